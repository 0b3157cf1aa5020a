/*
 * Holds fifteen tagged Android-side settings as an immutable Wire protobuf message and converts it
 * to and from the wire format. Values are collected in the nested Builder, which starts from the
 * DEFAULT_ constants, and build() freezes them into an Android instance. ProtoAdapter_Android
 * sizes, writes and reads the bytes. Decoding fills a Builder tag by tag and then calls build().
 * Tags the adapter does not know are kept as raw bytes and written back out, and CREATOR reuses
 * the same adapter so a Parcel carries the protobuf encoding.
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

public final class Android extends AndroidMessage<Android, com.quatatix.vivatb.models.Android.Builder> {
  private static final long serialVersionUID = 0L;

  /**
   * Shared codec for this message, used by the superclass, by CREATOR and by Builder.build through
   * the constructor.
   */
  public static final ProtoAdapter<com.quatatix.vivatb.models.Android> ADAPTER = new ProtoAdapter_Android();

  /**
   * Declared after ADAPTER on purpose: static fields initialize top to bottom, so moving this line
   * above ADAPTER would hand newCreator a null adapter.
   */
  public static final Parcelable.Creator<com.quatatix.vivatb.models.Android> CREATOR = AndroidMessage.newCreator(ADAPTER);

  /**
   * These constants are only applied by the Builder constructor. Calling the message constructor
   * directly with null keeps null, and the encoder then omits that tag.
   */
  public static final Integer DEFAULT_REPORT_LOG = 0;

  public static final Integer DEFAULT_DISABLE_UP_OAID = 0;

  public static final Boolean DEFAULT_ENABLE_PERMISSION = false;

  public static final Boolean DEFAULT_ENABLE_REPORT_CRASH = false;

  public static final Boolean DEFAULT_OAID_API_IS_DISABLE = false;

  public static final Boolean DEFAULT_DISABLE_BOOT_MARK = false;

  public static final Boolean DEFAULT_ENABLE_REWARD_NDK = false;

  public static final Boolean DEFAULT_ENABLE_NDK_CRASH = false;

  public static final Integer DEFAULT_INIT_SYNC_TIMEOUT = 2000;

  public static final Integer DEFAULT_GM_PRICE_PERCENT = 0;

  public static final Integer DEFAULT_GM_PRICE_CACHE_SWITCH = 0;

  /**
   * UINT32 values live in a signed Integer, so a decoded value above 2147483647 shows up as
   * negative. For example, 4294967295 on the wire reads back as -1.
   */
  @WireField(
      tag = 1,
      adapter = "com.squareup.wire.ProtoAdapter#UINT32"
  )
  public final Integer report_log;

  @WireField(
      tag = 2,
      adapter = "com.squareup.wire.ProtoAdapter#UINT32"
  )
  public final Integer disable_up_oaid;

  @WireField(
      tag = 3,
      adapter = "com.squareup.wire.ProtoAdapter#BOOL"
  )
  public final Boolean enable_permission;

  @WireField(
      tag = 4,
      adapter = "com.squareup.wire.ProtoAdapter#BOOL"
  )
  public final Boolean enable_report_crash;

  @WireField(
      tag = 5,
      adapter = "com.squareup.wire.ProtoAdapter#BOOL"
  )
  public final Boolean oaid_api_is_disable;

  /**
   * This field and the next two are not final, so they can be reassigned on a built message. The
   * initializer runs before the constructor body, and the constructor's assignment always replaces
   * it, even when the argument is null.
   */
  @WireField(
      tag = 6,
      adapter = "com.squareup.wire.ProtoAdapter#BOOL"
  )
  public Boolean disable_boot_mark = DEFAULT_DISABLE_BOOT_MARK;

  @WireField(
      tag = 7,
      adapter = "com.squareup.wire.ProtoAdapter#BOOL"
  )
  public Boolean enable_reward_ndk = DEFAULT_ENABLE_REWARD_NDK;

  @WireField(
      tag = 8,
      adapter = "com.squareup.wire.ProtoAdapter#BOOL"
  )
  public Boolean enable_ndk_crash = DEFAULT_ENABLE_NDK_CRASH;

  @WireField(
      tag = 9,
      adapter = "com.squareup.wire.ProtoAdapter#UINT32"
  )
  public final Integer init_sync_timeout;

  @WireField(
      tag = 10,
      adapter = "com.squareup.wire.ProtoAdapter#UINT32"
  )
  public final Integer gm_price_percent;

  /**
   * Repeated field: each element goes on the wire under its own tag 11, and element order is
   * preserved.
   */
  @WireField(
      tag = 11,
      adapter = "com.squareup.wire.ProtoAdapter#STRING",
      label = WireField.Label.REPEATED
  )
  public final List<String> gm_price_packages;

  @WireField(
      tag = 12,
      adapter = "com.squareup.wire.ProtoAdapter#UINT32"
  )
  public final Integer gm_price_cache_switch;

  @WireField(
      tag = 13,
      adapter = "com.squareup.wire.ProtoAdapter#STRING",
      label = WireField.Label.REPEATED
  )
  public final List<String> quick_app_schema;

  @WireField(
      tag = 14,
      adapter = "com.squareup.wire.ProtoAdapter#BOOL"
  )
  public final Boolean redirect_link_collection_switch;

  @WireField(
      tag = 15,
      adapter = "com.squareup.wire.ProtoAdapter#UINT32"
  )
  public final Integer redirect_link_collection_ratio;

  /**
   * Convenience form for messages with no unknown fields; it passes ByteString.EMPTY to the full
   * constructor.
   */
  public Android(Integer report_log, Integer disable_up_oaid, Boolean enable_permission,
      Boolean enable_report_crash, Boolean oaid_api_is_disable, Boolean disable_boot_mark,
      Boolean enable_reward_ndk, Boolean enable_ndk_crash, Integer init_sync_timeout,
      Integer gm_price_percent, List<String> gm_price_packages, Integer gm_price_cache_switch,
      List<String> quick_app_schema, Boolean redirect_link_collection_switch,
      Integer redirect_link_collection_ratio) {
    this(report_log, disable_up_oaid, enable_permission, enable_report_crash, oaid_api_is_disable, disable_boot_mark, enable_reward_ndk, enable_ndk_crash, init_sync_timeout, gm_price_percent, gm_price_packages, gm_price_cache_switch, quick_app_schema, redirect_link_collection_switch, redirect_link_collection_ratio, ByteString.EMPTY);
  }

  public Android(Integer report_log, Integer disable_up_oaid, Boolean enable_permission,
      Boolean enable_report_crash, Boolean oaid_api_is_disable, Boolean disable_boot_mark,
      Boolean enable_reward_ndk, Boolean enable_ndk_crash, Integer init_sync_timeout,
      Integer gm_price_percent, List<String> gm_price_packages, Integer gm_price_cache_switch,
      List<String> quick_app_schema, Boolean redirect_link_collection_switch,
      Integer redirect_link_collection_ratio, ByteString unknownFields) {
    // Hands ADAPTER and the unknown bytes to the superclass, which keeps them for unknownFields()
    // and for the cached hashCode field used below.
    super(ADAPTER, unknownFields);
    this.report_log = report_log;
    this.disable_up_oaid = disable_up_oaid;
    this.enable_permission = enable_permission;
    this.enable_report_crash = enable_report_crash;
    this.oaid_api_is_disable = oaid_api_is_disable;
    this.disable_boot_mark = disable_boot_mark;
    this.enable_reward_ndk = enable_reward_ndk;
    this.enable_ndk_crash = enable_ndk_crash;
    this.init_sync_timeout = init_sync_timeout;
    this.gm_price_percent = gm_price_percent;
    // Both lists are stored through Internal.immutableCopyOf. equals, hashCode and toString later
    // call methods on them without a null check, so these fields must never be null.
    this.gm_price_packages = Internal.immutableCopyOf("gm_price_packages", gm_price_packages);
    this.gm_price_cache_switch = gm_price_cache_switch;
    this.quick_app_schema = Internal.immutableCopyOf("quick_app_schema", quick_app_schema);
    this.redirect_link_collection_switch = redirect_link_collection_switch;
    this.redirect_link_collection_ratio = redirect_link_collection_ratio;
  }

  /**
   * Two messages are equal only when their unknown bytes and all fifteen fields match. A field set
   * to its default therefore does not equal the same field left null.
   */
  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof com.quatatix.vivatb.models.Android)) return false;
    com.quatatix.vivatb.models.Android o = (com.quatatix.vivatb.models.Android) other;
    // Unknown bytes are compared first. Scalars go through Internal.equals so two nulls match, and
    // the lists use List.equals, which is order-sensitive.
    return unknownFields().equals(o.unknownFields())
        && Internal.equals(report_log, o.report_log)
        && Internal.equals(disable_up_oaid, o.disable_up_oaid)
        && Internal.equals(enable_permission, o.enable_permission)
        && Internal.equals(enable_report_crash, o.enable_report_crash)
        && Internal.equals(oaid_api_is_disable, o.oaid_api_is_disable)
        && Internal.equals(disable_boot_mark, o.disable_boot_mark)
        && Internal.equals(enable_reward_ndk, o.enable_reward_ndk)
        && Internal.equals(enable_ndk_crash, o.enable_ndk_crash)
        && Internal.equals(init_sync_timeout, o.init_sync_timeout)
        && Internal.equals(gm_price_percent, o.gm_price_percent)
        && gm_price_packages.equals(o.gm_price_packages)
        && Internal.equals(gm_price_cache_switch, o.gm_price_cache_switch)
        && quick_app_schema.equals(o.quick_app_schema)
        && Internal.equals(redirect_link_collection_switch, o.redirect_link_collection_switch)
        && Internal.equals(redirect_link_collection_ratio, o.redirect_link_collection_ratio);
  }

  /**
   * The result is cached in the inherited hashCode field, where 0 means not yet computed. A
   * message whose hash really works out to 0 is recomputed on every call.
   */
  @Override
  public int hashCode() {
    int result = hashCode;
    if (result == 0) {
      // The hash starts from the unknown-field hash u. After the first field it is u*37 +
      // report_log's hash, and every later field multiplies by 37 before adding, so the field
      // order is part of the hash. A null scalar adds 0.
      result = unknownFields().hashCode();
      result = result * 37 + (report_log != null ? report_log.hashCode() : 0);
      result = result * 37 + (disable_up_oaid != null ? disable_up_oaid.hashCode() : 0);
      result = result * 37 + (enable_permission != null ? enable_permission.hashCode() : 0);
      result = result * 37 + (enable_report_crash != null ? enable_report_crash.hashCode() : 0);
      result = result * 37 + (oaid_api_is_disable != null ? oaid_api_is_disable.hashCode() : 0);
      result = result * 37 + (disable_boot_mark != null ? disable_boot_mark.hashCode() : 0);
      result = result * 37 + (enable_reward_ndk != null ? enable_reward_ndk.hashCode() : 0);
      result = result * 37 + (enable_ndk_crash != null ? enable_ndk_crash.hashCode() : 0);
      result = result * 37 + (init_sync_timeout != null ? init_sync_timeout.hashCode() : 0);
      result = result * 37 + (gm_price_percent != null ? gm_price_percent.hashCode() : 0);
      result = result * 37 + gm_price_packages.hashCode();
      result = result * 37 + (gm_price_cache_switch != null ? gm_price_cache_switch.hashCode() : 0);
      result = result * 37 + quick_app_schema.hashCode();
      result = result * 37 + (redirect_link_collection_switch != null ? redirect_link_collection_switch.hashCode() : 0);
      result = result * 37 + (redirect_link_collection_ratio != null ? redirect_link_collection_ratio.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  /**
   * Copies every field, including the unknown bytes, into a fresh Builder, so build() on an
   * unchanged copy gives a message equal to this one.
   */
  @Override
  public com.quatatix.vivatb.models.Android.Builder newBuilder() {
    com.quatatix.vivatb.models.Android.Builder builder = new com.quatatix.vivatb.models.Android.Builder();
    builder.report_log = report_log;
    builder.disable_up_oaid = disable_up_oaid;
    builder.enable_permission = enable_permission;
    builder.enable_report_crash = enable_report_crash;
    builder.oaid_api_is_disable = oaid_api_is_disable;
    builder.disable_boot_mark = disable_boot_mark;
    builder.enable_reward_ndk = enable_reward_ndk;
    builder.enable_ndk_crash = enable_ndk_crash;
    builder.init_sync_timeout = init_sync_timeout;
    builder.gm_price_percent = gm_price_percent;
    // The lists go to the builder through Internal.copyOf rather than as the stored immutable
    // lists, so the builder can append to them.
    builder.gm_price_packages = Internal.copyOf("gm_price_packages", gm_price_packages);
    builder.gm_price_cache_switch = gm_price_cache_switch;
    builder.quick_app_schema = Internal.copyOf("quick_app_schema", quick_app_schema);
    builder.redirect_link_collection_switch = redirect_link_collection_switch;
    builder.redirect_link_collection_ratio = redirect_link_collection_ratio;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    if (report_log != null) builder.append(", report_log=").append(report_log);
    if (disable_up_oaid != null) builder.append(", disable_up_oaid=").append(disable_up_oaid);
    if (enable_permission != null) builder.append(", enable_permission=").append(enable_permission);
    if (enable_report_crash != null) builder.append(", enable_report_crash=").append(enable_report_crash);
    if (oaid_api_is_disable != null) builder.append(", oaid_api_is_disable=").append(oaid_api_is_disable);
    if (disable_boot_mark != null) builder.append(", disable_boot_mark=").append(disable_boot_mark);
    if (enable_reward_ndk != null) builder.append(", enable_reward_ndk=").append(enable_reward_ndk);
    if (enable_ndk_crash != null) builder.append(", enable_ndk_crash=").append(enable_ndk_crash);
    if (init_sync_timeout != null) builder.append(", init_sync_timeout=").append(init_sync_timeout);
    if (gm_price_percent != null) builder.append(", gm_price_percent=").append(gm_price_percent);
    if (!gm_price_packages.isEmpty()) builder.append(", gm_price_packages=").append(gm_price_packages);
    if (gm_price_cache_switch != null) builder.append(", gm_price_cache_switch=").append(gm_price_cache_switch);
    if (!quick_app_schema.isEmpty()) builder.append(", quick_app_schema=").append(quick_app_schema);
    if (redirect_link_collection_switch != null) builder.append(", redirect_link_collection_switch=").append(redirect_link_collection_switch);
    if (redirect_link_collection_ratio != null) builder.append(", redirect_link_collection_ratio=").append(redirect_link_collection_ratio);
    // The first two characters are the ", " before the first printed field. With nothing printed,
    // the builder is empty, replace inserts at position 0, and the result is "Android{}".
    // Null fields and empty lists are not printed.
    return builder.replace(0, 2, "Android{").append('}').toString();
  }

  /**
   * Codec for Android. encodedSize, encode and decode must agree on the same tag numbers and
   * adapters, or the bytes will not read back.
   */
  private static final class ProtoAdapter_Android extends ProtoAdapter<com.quatatix.vivatb.models.Android> {
    public ProtoAdapter_Android() {
      // LENGTH_DELIMITED is how this message is framed when it sits inside another message: a byte
      // count, then the body.
      super(FieldEncoding.LENGTH_DELIMITED, com.quatatix.vivatb.models.Android.class);
    }

    /**
     * The sum must equal exactly what encode writes, because callers use it to write length
     * prefixes. A null field adds 0 here and is skipped by encode. Each list element is counted
     * with its own tag, and the unknown bytes are added as-is.
     */
    @Override
    public int encodedSize(com.quatatix.vivatb.models.Android value) {
      return ProtoAdapter.UINT32.encodedSizeWithTag(1, value.report_log)
          + ProtoAdapter.UINT32.encodedSizeWithTag(2, value.disable_up_oaid)
          + ProtoAdapter.BOOL.encodedSizeWithTag(3, value.enable_permission)
          + ProtoAdapter.BOOL.encodedSizeWithTag(4, value.enable_report_crash)
          + ProtoAdapter.BOOL.encodedSizeWithTag(5, value.oaid_api_is_disable)
          + ProtoAdapter.BOOL.encodedSizeWithTag(6, value.disable_boot_mark)
          + ProtoAdapter.BOOL.encodedSizeWithTag(7, value.enable_reward_ndk)
          + ProtoAdapter.BOOL.encodedSizeWithTag(8, value.enable_ndk_crash)
          + ProtoAdapter.UINT32.encodedSizeWithTag(9, value.init_sync_timeout)
          + ProtoAdapter.UINT32.encodedSizeWithTag(10, value.gm_price_percent)
          + ProtoAdapter.STRING.asRepeated().encodedSizeWithTag(11, value.gm_price_packages)
          + ProtoAdapter.UINT32.encodedSizeWithTag(12, value.gm_price_cache_switch)
          + ProtoAdapter.STRING.asRepeated().encodedSizeWithTag(13, value.quick_app_schema)
          + ProtoAdapter.BOOL.encodedSizeWithTag(14, value.redirect_link_collection_switch)
          + ProtoAdapter.UINT32.encodedSizeWithTag(15, value.redirect_link_collection_ratio)
          + value.unknownFields().size();
    }

    /**
     * Fields are written in ascending tag order, one call per field. A null scalar is skipped, and
     * an empty list writes nothing.
     */
    @Override
    public void encode(ProtoWriter writer, com.quatatix.vivatb.models.Android value)
        throws IOException {
      ProtoAdapter.UINT32.encodeWithTag(writer, 1, value.report_log);
      ProtoAdapter.UINT32.encodeWithTag(writer, 2, value.disable_up_oaid);
      ProtoAdapter.BOOL.encodeWithTag(writer, 3, value.enable_permission);
      ProtoAdapter.BOOL.encodeWithTag(writer, 4, value.enable_report_crash);
      ProtoAdapter.BOOL.encodeWithTag(writer, 5, value.oaid_api_is_disable);
      ProtoAdapter.BOOL.encodeWithTag(writer, 6, value.disable_boot_mark);
      ProtoAdapter.BOOL.encodeWithTag(writer, 7, value.enable_reward_ndk);
      ProtoAdapter.BOOL.encodeWithTag(writer, 8, value.enable_ndk_crash);
      ProtoAdapter.UINT32.encodeWithTag(writer, 9, value.init_sync_timeout);
      ProtoAdapter.UINT32.encodeWithTag(writer, 10, value.gm_price_percent);
      // Each string in the list is written as a separate tag-11 record. Strings cannot be packed,
      // so two elements give two records.
      ProtoAdapter.STRING.asRepeated().encodeWithTag(writer, 11, value.gm_price_packages);
      ProtoAdapter.UINT32.encodeWithTag(writer, 12, value.gm_price_cache_switch);
      ProtoAdapter.STRING.asRepeated().encodeWithTag(writer, 13, value.quick_app_schema);
      ProtoAdapter.BOOL.encodeWithTag(writer, 14, value.redirect_link_collection_switch);
      ProtoAdapter.UINT32.encodeWithTag(writer, 15, value.redirect_link_collection_ratio);
      // Unknown fields always go last, after tag 15, whatever position they had in the input.
      // Re-encoding can therefore reorder bytes without changing content.
      writer.writeBytes(value.unknownFields());
    }

    /**
     * The Builder starts from the defaults, so any missing tag keeps its default. For example,
     * input without tag 9 yields init_sync_timeout 2000, while missing tags 14 and 15 stay null.
     * If the reader throws, the partly filled builder is dropped.
     */
    @Override
    public com.quatatix.vivatb.models.Android decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      // The token from beginMessage must be passed to endMessage once the loop ends. That pairing
      // is how the reader knows where this message's bytes stop.
      long token = reader.beginMessage();
      // nextTag returns -1 at the end of this message's bytes. If a scalar tag appears twice, the
      // setter overwrites, so the last value wins.
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          case 1: builder.report_log(ProtoAdapter.UINT32.decode(reader)); break;
          case 2: builder.disable_up_oaid(ProtoAdapter.UINT32.decode(reader)); break;
          case 3: builder.enable_permission(ProtoAdapter.BOOL.decode(reader)); break;
          case 4: builder.enable_report_crash(ProtoAdapter.BOOL.decode(reader)); break;
          case 5: builder.oaid_api_is_disable(ProtoAdapter.BOOL.decode(reader)); break;
          case 6: builder.disable_boot_mark(ProtoAdapter.BOOL.decode(reader)); break;
          case 7: builder.enable_reward_ndk(ProtoAdapter.BOOL.decode(reader)); break;
          case 8: builder.enable_ndk_crash(ProtoAdapter.BOOL.decode(reader)); break;
          case 9: builder.init_sync_timeout(ProtoAdapter.UINT32.decode(reader)); break;
          case 10: builder.gm_price_percent(ProtoAdapter.UINT32.decode(reader)); break;
          // Repeated tags append, one element per occurrence. Input with tag 11 "a" then tag 11
          // "b" gives the list ["a", "b"].
          case 11: builder.gm_price_packages.add(ProtoAdapter.STRING.decode(reader)); break;
          case 12: builder.gm_price_cache_switch(ProtoAdapter.UINT32.decode(reader)); break;
          case 13: builder.quick_app_schema.add(ProtoAdapter.STRING.decode(reader)); break;
          case 14: builder.redirect_link_collection_switch(ProtoAdapter.BOOL.decode(reader)); break;
          case 15: builder.redirect_link_collection_ratio(ProtoAdapter.UINT32.decode(reader)); break;
          // Any tag outside 1 through 15 is read with the raw adapter for its wire type and kept
          // in the builder, so encode can write it back unchanged.
          default: {
            FieldEncoding fieldEncoding = reader.peekFieldEncoding();
            Object value = fieldEncoding.rawProtoAdapter().decode(reader);
            builder.addUnknownField(tag, fieldEncoding, value);
          }
        }
      }
      reader.endMessage(token);
      return builder.build();
    }

    /**
     * No field here is marked redacted, so redaction keeps all fifteen known fields and drops only
     * the unknown bytes.
     */
    @Override
    public com.quatatix.vivatb.models.Android redact(com.quatatix.vivatb.models.Android value) {
      Builder builder = value.newBuilder();
      builder.clearUnknownFields();
      return builder.build();
    }
  }

  /**
   * A mutable collector for one message. Setters return this so calls can be chained, and build()
   * may be called more than once.
   */
  public static final class Builder extends Message.Builder<com.quatatix.vivatb.models.Android, com.quatatix.vivatb.models.Android.Builder> {
    public Integer report_log;

    public Integer disable_up_oaid;

    public Boolean enable_permission;

    public Boolean enable_report_crash;

    public Boolean oaid_api_is_disable;

    public Boolean disable_boot_mark;

    public Boolean enable_reward_ndk;

    public Boolean enable_ndk_crash;

    public Integer init_sync_timeout;

    public Integer gm_price_percent;

    /**
     * The public fields can also be assigned directly, which skips the null-element check that the
     * list setters do.
     */
    public List<String> gm_price_packages;

    public Integer gm_price_cache_switch;

    public List<String> quick_app_schema;

    public Boolean redirect_link_collection_switch;

    public Integer redirect_link_collection_ratio;

    /**
     * Applies the DEFAULT_ constants to thirteen fields and starts both lists empty.
     * redirect_link_collection_switch and redirect_link_collection_ratio get no default and stay
     * null until set.
     */
    public Builder() {
      report_log = DEFAULT_REPORT_LOG;
      disable_up_oaid = DEFAULT_DISABLE_UP_OAID;
      enable_permission = DEFAULT_ENABLE_PERMISSION;
      enable_report_crash = DEFAULT_ENABLE_REPORT_CRASH;
      oaid_api_is_disable = DEFAULT_OAID_API_IS_DISABLE;
      disable_boot_mark = DEFAULT_DISABLE_BOOT_MARK;
      enable_reward_ndk = DEFAULT_ENABLE_REWARD_NDK;
      enable_ndk_crash = DEFAULT_ENABLE_NDK_CRASH;
      init_sync_timeout = DEFAULT_INIT_SYNC_TIMEOUT;
      gm_price_percent = DEFAULT_GM_PRICE_PERCENT;
      gm_price_packages = Internal.newMutableList();
      gm_price_cache_switch = DEFAULT_GM_PRICE_CACHE_SWITCH;
      quick_app_schema = Internal.newMutableList();
    }

    public com.quatatix.vivatb.models.Android.Builder report_log(Integer report_log) {
      this.report_log = report_log;
      return this;
    }

    public com.quatatix.vivatb.models.Android.Builder disable_up_oaid(Integer disable_up_oaid) {
      this.disable_up_oaid = disable_up_oaid;
      return this;
    }

    public com.quatatix.vivatb.models.Android.Builder enable_permission(Boolean enable_permission) {
      this.enable_permission = enable_permission;
      return this;
    }

    public com.quatatix.vivatb.models.Android.Builder enable_report_crash(
        Boolean enable_report_crash) {
      this.enable_report_crash = enable_report_crash;
      return this;
    }

    public com.quatatix.vivatb.models.Android.Builder oaid_api_is_disable(
        Boolean oaid_api_is_disable) {
      this.oaid_api_is_disable = oaid_api_is_disable;
      return this;
    }

    public com.quatatix.vivatb.models.Android.Builder disable_boot_mark(Boolean disable_boot_mark) {
      this.disable_boot_mark = disable_boot_mark;
      return this;
    }

    public com.quatatix.vivatb.models.Android.Builder enable_reward_ndk(Boolean enable_reward_ndk) {
      this.enable_reward_ndk = enable_reward_ndk;
      return this;
    }

    public com.quatatix.vivatb.models.Android.Builder enable_ndk_crash(Boolean enable_ndk_crash) {
      this.enable_ndk_crash = enable_ndk_crash;
      return this;
    }

    public com.quatatix.vivatb.models.Android.Builder init_sync_timeout(Integer init_sync_timeout) {
      this.init_sync_timeout = init_sync_timeout;
      return this;
    }

    public com.quatatix.vivatb.models.Android.Builder gm_price_percent(Integer gm_price_percent) {
      this.gm_price_percent = gm_price_percent;
      return this;
    }

    /**
     * Rejects null elements up front, then keeps the caller's list object itself. Later changes to
     * that list before build() are visible to the builder.
     */
    public com.quatatix.vivatb.models.Android.Builder gm_price_packages(List<String> gm_price_packages) {
      Internal.checkElementsNotNull(gm_price_packages);
      this.gm_price_packages = gm_price_packages;
      return this;
    }

    public com.quatatix.vivatb.models.Android.Builder gm_price_cache_switch(
        Integer gm_price_cache_switch) {
      this.gm_price_cache_switch = gm_price_cache_switch;
      return this;
    }

    public com.quatatix.vivatb.models.Android.Builder quick_app_schema(List<String> quick_app_schema) {
      Internal.checkElementsNotNull(quick_app_schema);
      this.quick_app_schema = quick_app_schema;
      return this;
    }

    public com.quatatix.vivatb.models.Android.Builder redirect_link_collection_switch(
        Boolean redirect_link_collection_switch) {
      this.redirect_link_collection_switch = redirect_link_collection_switch;
      return this;
    }

    public com.quatatix.vivatb.models.Android.Builder redirect_link_collection_ratio(
        Integer redirect_link_collection_ratio) {
      this.redirect_link_collection_ratio = redirect_link_collection_ratio;
      return this;
    }

    /**
     * Passes the current field values and any unknown fields collected through addUnknownField or
     * addUnknownFields to the full constructor. The constructor takes immutable copies of both
     * lists, so the built message is not tied to the builder's lists.
     */
    @Override
    public com.quatatix.vivatb.models.Android build() {
      return new com.quatatix.vivatb.models.Android(report_log, disable_up_oaid, enable_permission, enable_report_crash, oaid_api_is_disable, disable_boot_mark, enable_reward_ndk, enable_ndk_crash, init_sync_timeout, gm_price_percent, gm_price_packages, gm_price_cache_switch, quick_app_schema, redirect_link_collection_switch, redirect_link_collection_ratio, super.buildUnknownFields());
    }
  }
}
