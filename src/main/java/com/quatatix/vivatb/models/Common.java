/*
 * Defines an immutable protobuf message holding configuration values: an endpoints sub-message,
 * several unsigned integers and booleans, and a repeated list of unsigned integers. The class, its
 * Builder and a private Wire ProtoAdapter work together. Decoding reads tags into a Builder
 * preloaded with defaults, and build() turns the Builder into a Common. Encoding and size
 * calculation walk the same tag numbers in the same order. ADAPTER is shared by the message
 * constructor, the Parcelable CREATOR and every serialization path, so the tag numbers in the
 * annotations, encodedSize, encode and decode must stay in step.
 */
package com.quatatix.vivatb.models;

import android.os.Parcelable;

import com.squareup.wire.AndroidMessage;
import com.squareup.wire.FieldEncoding;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.ProtoReader;
import com.squareup.wire.ProtoWriter;
import com.squareup.wire.WireField;
import com.squareup.wire.internal.Internal;
import okio.ByteString;

import java.io.IOException;
import java.util.List;

public final class Common extends AndroidMessage<Common, Common.Builder> {
  /**
   * Declared before CREATOR on purpose: static fields initialize top to bottom, so moving CREATOR
   * above this line would hand newCreator a null adapter.
   */
  public static final ProtoAdapter<Common> ADAPTER = new ProtoAdapter_Common();

  /**
   * Lets Android parcel this message by way of ADAPTER's protobuf encoding instead of
   * field-by-field Parcel writes.
   */
  public static final Parcelable.Creator<Common> CREATOR = AndroidMessage.newCreator(ADAPTER);

  private static final long serialVersionUID = 0L;

  /**
   * Only the Builder constructor applies these defaults. A Common built through its public
   * constructor keeps whatever values, including null, the caller passes.
   */
  public static final Integer DEFAULT_CONFIGREFRESH = 0;

  public static final Boolean DEFAULT_IS_GDPR_REGION = false;

  public static final Integer DEFAULT_MAX_SEND_LOG_RECORDS = 100;

  public static final Integer DEFAULT_SEND_LOG_INTERVAL = 3;

  public static final Boolean DEFAULT_ENABLE_DEBUG_LEVEL = false;

  public static final Integer DEFAULT_READY_EXPIRE_TIMESTAMP = 900;

  public static final Integer DEFAULT_LOAD_INTERVAL = 0;

  public static final Boolean DEFAULT_DISABLE_UP_LOCATION = false;

  public static final Boolean DEFAULT_LOG_ENC = false;

  public static final Integer DEFAULT_TRACKING_EXPIRATION_TIME = 0;

  public static final Integer DEFAULT_TRACKING_RETRY_INTERVAL = 0;

  /**
   * Tag numbers run 1 to 7 and 9 to 14. Tag 8 has no field here, so decode keeps any tag-8 data as
   * an unknown field, which encode then writes back out.
   */
  @WireField(
      tag = 1,
      adapter = "com.windmill.sdk.models.CommonEndpointsConfig#ADAPTER"
  )
  public final CommonEndpointsConfig endpoints;

  @WireField(
      tag = 2,
      adapter = "com.squareup.wire.ProtoAdapter#UINT32"
  )
  public final Integer configRefresh;

  @WireField(
      tag = 3,
      adapter = "com.squareup.wire.ProtoAdapter#BOOL"
  )
  public final Boolean is_gdpr_region;

  @WireField(
      tag = 4,
      adapter = "com.squareup.wire.ProtoAdapter#UINT32"
  )
  public final Integer max_send_log_records;

  @WireField(
      tag = 5,
      adapter = "com.squareup.wire.ProtoAdapter#UINT32"
  )
  public final Integer send_log_interval;

  /**
   * Repeated field. Unlike the scalar fields it is never null after construction, so equals,
   * hashCode and toString use it without null checks.
   */
  @WireField(
      tag = 6,
      adapter = "com.squareup.wire.ProtoAdapter#UINT32",
      label = WireField.Label.REPEATED
  )
  public final List<Integer> dclog_blacklist;

  @WireField(
      tag = 7,
      adapter = "com.squareup.wire.ProtoAdapter#BOOL"
  )
  public final Boolean enable_debug_level;

  @WireField(
      tag = 9,
      adapter = "com.squareup.wire.ProtoAdapter#UINT32"
  )
  public final Integer ready_expire_timestamp;

  @WireField(
      tag = 10,
      adapter = "com.squareup.wire.ProtoAdapter#UINT32"
  )
  public final Integer load_interval;

  @WireField(
      tag = 11,
      adapter = "com.squareup.wire.ProtoAdapter#BOOL"
  )
  public final Boolean disable_up_location;

  @WireField(
      tag = 12,
      adapter = "com.squareup.wire.ProtoAdapter#BOOL"
  )
  public final Boolean log_enc;

  @WireField(
      tag = 13,
      adapter = "com.squareup.wire.ProtoAdapter#UINT32"
  )
  public final Integer tracking_expiration_time;

  @WireField(
      tag = 14,
      adapter = "com.squareup.wire.ProtoAdapter#UINT32"
  )
  public final Integer tracking_retry_interval;

  public Common(CommonEndpointsConfig endpoints, Integer configRefresh, Boolean is_gdpr_region,
      Integer max_send_log_records, Integer send_log_interval, List<Integer> dclog_blacklist,
      Boolean enable_debug_level, Integer ready_expire_timestamp, Integer load_interval,
      Boolean disable_up_location, Boolean log_enc, Integer tracking_expiration_time,
      Integer tracking_retry_interval) {
    // Convenience form for callers that have no unknown fields to carry; it passes an empty
    // ByteString.
    this(endpoints, configRefresh, is_gdpr_region, max_send_log_records, send_log_interval, dclog_blacklist, enable_debug_level, ready_expire_timestamp, load_interval, disable_up_location, log_enc, tracking_expiration_time, tracking_retry_interval, ByteString.EMPTY);
  }

  public Common(CommonEndpointsConfig endpoints, Integer configRefresh, Boolean is_gdpr_region,
      Integer max_send_log_records, Integer send_log_interval, List<Integer> dclog_blacklist,
      Boolean enable_debug_level, Integer ready_expire_timestamp, Integer load_interval,
      Boolean disable_up_location, Boolean log_enc, Integer tracking_expiration_time,
      Integer tracking_retry_interval, ByteString unknownFields) {
    // The superclass keeps the adapter and the unknown bytes. Those bytes count in equals and
    // hashCode and are re-emitted by encode.
    super(ADAPTER, unknownFields);
    this.endpoints = endpoints;
    this.configRefresh = configRefresh;
    this.is_gdpr_region = is_gdpr_region;
    this.max_send_log_records = max_send_log_records;
    this.send_log_interval = send_log_interval;
    // Stores an immutable copy under the field name. The message therefore stays unchanged if the
    // caller later edits its own list, and equals, hashCode and toString can rely on a list being
    // present.
    this.dclog_blacklist = Internal.immutableCopyOf("dclog_blacklist", dclog_blacklist);
    this.enable_debug_level = enable_debug_level;
    this.ready_expire_timestamp = ready_expire_timestamp;
    this.load_interval = load_interval;
    this.disable_up_location = disable_up_location;
    this.log_enc = log_enc;
    this.tracking_expiration_time = tracking_expiration_time;
    this.tracking_retry_interval = tracking_retry_interval;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof Common)) return false;
    Common o = (Common) other;
    // Compares unknown fields first, then each field with null-aware Internal.equals. The list is
    // the exception and uses its own equals, since it is never null.
    return unknownFields().equals(o.unknownFields())
        && Internal.equals(endpoints, o.endpoints)
        && Internal.equals(configRefresh, o.configRefresh)
        && Internal.equals(is_gdpr_region, o.is_gdpr_region)
        && Internal.equals(max_send_log_records, o.max_send_log_records)
        && Internal.equals(send_log_interval, o.send_log_interval)
        && dclog_blacklist.equals(o.dclog_blacklist)
        && Internal.equals(enable_debug_level, o.enable_debug_level)
        && Internal.equals(ready_expire_timestamp, o.ready_expire_timestamp)
        && Internal.equals(load_interval, o.load_interval)
        && Internal.equals(disable_up_location, o.disable_up_location)
        && Internal.equals(log_enc, o.log_enc)
        && Internal.equals(tracking_expiration_time, o.tracking_expiration_time)
        && Internal.equals(tracking_retry_interval, o.tracking_retry_interval);
  }

  @Override
  public int hashCode() {
    // The hash is cached in the inherited hashCode field, where 0 means not yet computed. A
    // message whose hash really comes out as 0 is recomputed on every call, which gives the same
    // answer each time because every field is final.
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      // Each step multiplies by 37 and adds the field's hash, with null counting as 0. For
      // example, a running value r with configRefresh = 5 becomes r*37 + 5, and a later
      // is_gdpr_region = true adds Boolean's 1231 after the next multiply.
      result = result * 37 + (endpoints != null ? endpoints.hashCode() : 0);
      result = result * 37 + (configRefresh != null ? configRefresh.hashCode() : 0);
      result = result * 37 + (is_gdpr_region != null ? is_gdpr_region.hashCode() : 0);
      result = result * 37 + (max_send_log_records != null ? max_send_log_records.hashCode() : 0);
      result = result * 37 + (send_log_interval != null ? send_log_interval.hashCode() : 0);
      result = result * 37 + dclog_blacklist.hashCode();
      result = result * 37 + (enable_debug_level != null ? enable_debug_level.hashCode() : 0);
      result = result * 37 + (ready_expire_timestamp != null ? ready_expire_timestamp.hashCode() : 0);
      result = result * 37 + (load_interval != null ? load_interval.hashCode() : 0);
      result = result * 37 + (disable_up_location != null ? disable_up_location.hashCode() : 0);
      result = result * 37 + (log_enc != null ? log_enc.hashCode() : 0);
      result = result * 37 + (tracking_expiration_time != null ? tracking_expiration_time.hashCode() : 0);
      result = result * 37 + (tracking_retry_interval != null ? tracking_retry_interval.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.endpoints = endpoints;
    builder.configRefresh = configRefresh;
    builder.is_gdpr_region = is_gdpr_region;
    builder.max_send_log_records = max_send_log_records;
    builder.send_log_interval = send_log_interval;
    // The Builder gets its own mutable list so that adding elements during editing does not try to
    // change this message's immutable list.
    builder.dclog_blacklist = Internal.copyOf("dclog_blacklist", dclog_blacklist);
    builder.enable_debug_level = enable_debug_level;
    builder.ready_expire_timestamp = ready_expire_timestamp;
    builder.load_interval = load_interval;
    builder.disable_up_location = disable_up_location;
    builder.log_enc = log_enc;
    builder.tracking_expiration_time = tracking_expiration_time;
    builder.tracking_retry_interval = tracking_retry_interval;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    if (endpoints != null) builder.append(", endpoints=").append(endpoints);
    if (configRefresh != null) builder.append(", configRefresh=").append(configRefresh);
    if (is_gdpr_region != null) builder.append(", is_gdpr_region=").append(is_gdpr_region);
    if (max_send_log_records != null) builder.append(", max_send_log_records=").append(max_send_log_records);
    if (send_log_interval != null) builder.append(", send_log_interval=").append(send_log_interval);
    if (!dclog_blacklist.isEmpty()) builder.append(", dclog_blacklist=").append(dclog_blacklist);
    if (enable_debug_level != null) builder.append(", enable_debug_level=").append(enable_debug_level);
    if (ready_expire_timestamp != null) builder.append(", ready_expire_timestamp=").append(ready_expire_timestamp);
    if (load_interval != null) builder.append(", load_interval=").append(load_interval);
    if (disable_up_location != null) builder.append(", disable_up_location=").append(disable_up_location);
    if (log_enc != null) builder.append(", log_enc=").append(log_enc);
    if (tracking_expiration_time != null) builder.append(", tracking_expiration_time=").append(tracking_expiration_time);
    if (tracking_retry_interval != null) builder.append(", tracking_retry_interval=").append(tracking_retry_interval);
    return builder.replace(0, 2, "Common{").append('}').toString();
  }

  /**
   * Mutable staging object: setters return this for chaining, and build() creates the immutable
   * Common. Its public fields can also be assigned directly, as decode and redact do.
   */
  public static final class Builder extends Message.Builder<Common, Builder> {
    public CommonEndpointsConfig endpoints;

    public Integer configRefresh;

    public Boolean is_gdpr_region;

    public Integer max_send_log_records;

    public Integer send_log_interval;

    public List<Integer> dclog_blacklist;

    public Boolean enable_debug_level;

    public Integer ready_expire_timestamp;

    public Integer load_interval;

    public Boolean disable_up_location;

    public Boolean log_enc;

    public Integer tracking_expiration_time;

    public Integer tracking_retry_interval;

    /**
     * A new Builder starts from the declared defaults, while endpoints stays null. So decoding
     * bytes that lack tag 4 still yields max_send_log_records = 100, and bytes lacking tag 9 yield
     * ready_expire_timestamp = 900.
     */
    public Builder() {
      this.configRefresh = DEFAULT_CONFIGREFRESH;
      this.is_gdpr_region = DEFAULT_IS_GDPR_REGION;
      this.max_send_log_records = DEFAULT_MAX_SEND_LOG_RECORDS;
      this.send_log_interval = DEFAULT_SEND_LOG_INTERVAL;
      this.enable_debug_level = DEFAULT_ENABLE_DEBUG_LEVEL;
      this.ready_expire_timestamp = DEFAULT_READY_EXPIRE_TIMESTAMP;
      this.load_interval = DEFAULT_LOAD_INTERVAL;
      this.disable_up_location = DEFAULT_DISABLE_UP_LOCATION;
      this.log_enc = DEFAULT_LOG_ENC;
      this.tracking_expiration_time = DEFAULT_TRACKING_EXPIRATION_TIME;
      this.tracking_retry_interval = DEFAULT_TRACKING_RETRY_INTERVAL;
      // Must start as a mutable list because decode appends tag-6 values straight into it, one
      // element per occurrence.
      this.dclog_blacklist = Internal.newMutableList();
    }

    public Builder endpoints(CommonEndpointsConfig endpoints) {
      this.endpoints = endpoints;
      return this;
    }

    public Builder configRefresh(Integer configRefresh) {
      this.configRefresh = configRefresh;
      return this;
    }

    public Builder is_gdpr_region(Boolean is_gdpr_region) {
      this.is_gdpr_region = is_gdpr_region;
      return this;
    }

    public Builder max_send_log_records(Integer max_send_log_records) {
      this.max_send_log_records = max_send_log_records;
      return this;
    }

    public Builder send_log_interval(Integer send_log_interval) {
      this.send_log_interval = send_log_interval;
      return this;
    }

    public Builder dclog_blacklist(List<Integer> dclog_blacklist) {
      // Rejects a list containing null elements, but keeps the caller's list object itself. Edits
      // the caller makes to that list before build() are therefore still picked up.
      Internal.checkElementsNotNull(dclog_blacklist);
      this.dclog_blacklist = dclog_blacklist;
      return this;
    }

    public Builder enable_debug_level(Boolean enable_debug_level) {
      this.enable_debug_level = enable_debug_level;
      return this;
    }

    public Builder ready_expire_timestamp(Integer ready_expire_timestamp) {
      this.ready_expire_timestamp = ready_expire_timestamp;
      return this;
    }

    public Builder load_interval(Integer load_interval) {
      this.load_interval = load_interval;
      return this;
    }

    public Builder disable_up_location(Boolean disable_up_location) {
      this.disable_up_location = disable_up_location;
      return this;
    }

    public Builder log_enc(Boolean log_enc) {
      this.log_enc = log_enc;
      return this;
    }

    public Builder tracking_expiration_time(Integer tracking_expiration_time) {
      this.tracking_expiration_time = tracking_expiration_time;
      return this;
    }

    public Builder tracking_retry_interval(Integer tracking_retry_interval) {
      this.tracking_retry_interval = tracking_retry_interval;
      return this;
    }

    @Override
    public Common build() {
      // Builds with any unknown fields gathered through addUnknownField or addUnknownFields. The
      // constructor then takes an immutable copy of the list.
      return new Common(endpoints, configRefresh, is_gdpr_region, max_send_log_records, send_log_interval, dclog_blacklist, enable_debug_level, ready_expire_timestamp, load_interval, disable_up_location, log_enc, tracking_expiration_time, tracking_retry_interval, super.buildUnknownFields());
    }
  }

  /**
   * Translates between Common and the protobuf wire format. It is the single adapter behind
   * ADAPTER, CREATOR and the Message base class.
   */
  private static final class ProtoAdapter_Common extends ProtoAdapter<Common> {
    public ProtoAdapter_Common() {
      // A message is encoded as a length-delimited field when it is nested inside another message.
      super(FieldEncoding.LENGTH_DELIMITED, Common.class);
    }

    @Override
    public int encodedSize(Common value) {
      // Sums the tagged size of every field plus the raw unknown bytes. Null scalar fields
      // contribute nothing, so this must list exactly the fields encode writes, or the length
      // prefix of an enclosing message would be wrong.
      return CommonEndpointsConfig.ADAPTER.encodedSizeWithTag(1, value.endpoints)
          + ProtoAdapter.UINT32.encodedSizeWithTag(2, value.configRefresh)
          + ProtoAdapter.BOOL.encodedSizeWithTag(3, value.is_gdpr_region)
          + ProtoAdapter.UINT32.encodedSizeWithTag(4, value.max_send_log_records)
          + ProtoAdapter.UINT32.encodedSizeWithTag(5, value.send_log_interval)
          + ProtoAdapter.UINT32.asRepeated().encodedSizeWithTag(6, value.dclog_blacklist)
          + ProtoAdapter.BOOL.encodedSizeWithTag(7, value.enable_debug_level)
          + ProtoAdapter.UINT32.encodedSizeWithTag(9, value.ready_expire_timestamp)
          + ProtoAdapter.UINT32.encodedSizeWithTag(10, value.load_interval)
          + ProtoAdapter.BOOL.encodedSizeWithTag(11, value.disable_up_location)
          + ProtoAdapter.BOOL.encodedSizeWithTag(12, value.log_enc)
          + ProtoAdapter.UINT32.encodedSizeWithTag(13, value.tracking_expiration_time)
          + ProtoAdapter.UINT32.encodedSizeWithTag(14, value.tracking_retry_interval)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, Common value) throws IOException {
      // Writes fields in ascending tag order and then appends the unknown bytes unchanged. Any
      // field added here also needs matching entries in encodedSize and decode.
      CommonEndpointsConfig.ADAPTER.encodeWithTag(writer, 1, value.endpoints);
      ProtoAdapter.UINT32.encodeWithTag(writer, 2, value.configRefresh);
      ProtoAdapter.BOOL.encodeWithTag(writer, 3, value.is_gdpr_region);
      ProtoAdapter.UINT32.encodeWithTag(writer, 4, value.max_send_log_records);
      ProtoAdapter.UINT32.encodeWithTag(writer, 5, value.send_log_interval);
      ProtoAdapter.UINT32.asRepeated().encodeWithTag(writer, 6, value.dclog_blacklist);
      ProtoAdapter.BOOL.encodeWithTag(writer, 7, value.enable_debug_level);
      ProtoAdapter.UINT32.encodeWithTag(writer, 9, value.ready_expire_timestamp);
      ProtoAdapter.UINT32.encodeWithTag(writer, 10, value.load_interval);
      ProtoAdapter.BOOL.encodeWithTag(writer, 11, value.disable_up_location);
      ProtoAdapter.BOOL.encodeWithTag(writer, 12, value.log_enc);
      ProtoAdapter.UINT32.encodeWithTag(writer, 13, value.tracking_expiration_time);
      ProtoAdapter.UINT32.encodeWithTag(writer, 14, value.tracking_retry_interval);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public Common decode(ProtoReader reader) throws IOException {
      // Decoding starts from a default-filled Builder, so fields absent from the input keep the
      // defaults rather than becoming null.
      Builder builder = new Builder();
      // beginMessage and endMessage bound the read to this message's length, so nextTag returns -1
      // at the end of this message rather than at the end of an enclosing one.
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          case 1: builder.endpoints(CommonEndpointsConfig.ADAPTER.decode(reader)); break;
          // For a scalar tag that appears more than once, each setter call overwrites the previous
          // value, so the last occurrence wins.
          case 2: builder.configRefresh(ProtoAdapter.UINT32.decode(reader)); break;
          case 3: builder.is_gdpr_region(ProtoAdapter.BOOL.decode(reader)); break;
          case 4: builder.max_send_log_records(ProtoAdapter.UINT32.decode(reader)); break;
          case 5: builder.send_log_interval(ProtoAdapter.UINT32.decode(reader)); break;
          // Appends rather than replaces, so three tag-6 entries in the input produce a
          // three-element list in their input order.
          case 6: builder.dclog_blacklist.add(ProtoAdapter.UINT32.decode(reader)); break;
          case 7: builder.enable_debug_level(ProtoAdapter.BOOL.decode(reader)); break;
          case 9: builder.ready_expire_timestamp(ProtoAdapter.UINT32.decode(reader)); break;
          case 10: builder.load_interval(ProtoAdapter.UINT32.decode(reader)); break;
          case 11: builder.disable_up_location(ProtoAdapter.BOOL.decode(reader)); break;
          case 12: builder.log_enc(ProtoAdapter.BOOL.decode(reader)); break;
          case 13: builder.tracking_expiration_time(ProtoAdapter.UINT32.decode(reader)); break;
          case 14: builder.tracking_retry_interval(ProtoAdapter.UINT32.decode(reader)); break;
          default: {
            // Unrecognized tags, including tag 8, are read with the raw adapter for their wire
            // type and kept as unknown fields instead of being dropped.
            FieldEncoding fieldEncoding = reader.peekFieldEncoding();
            Object value = fieldEncoding.rawProtoAdapter().decode(reader);
            builder.addUnknownField(tag, fieldEncoding, value);
          }
        }
      }
      // Must pair with the token from beginMessage; reading past a malformed boundary surfaces
      // here as an IOException.
      reader.endMessage(token);
      return builder.build();
    }

    @Override
    public Common redact(Common value) {
      Builder builder = value.newBuilder();
      if (builder.endpoints != null) builder.endpoints = CommonEndpointsConfig.ADAPTER.redact(builder.endpoints);
      // Unknown fields are dropped because their contents cannot be checked, so a redacted copy
      // encodes only the declared fields.
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
