/*
 * Immutable protobuf message holding four optional string fields under tags 1 to 4, built on the
 * Wire runtime. Messages are made through the constructors or through Builder, whose build() also
 * carries any unknown fields. ProtoAdapter_CommonEndpointsConfig sizes, encodes and decodes a
 * message, and decoding goes through a Builder before building. The same ADAPTER backs Parcelable
 * support through CREATOR, so a Parcel round trip uses that encoding. Equality and hashing cover
 * all four fields plus the retained unknown-field bytes.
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

public final class CommonEndpointsConfig extends AndroidMessage<CommonEndpointsConfig, CommonEndpointsConfig.Builder> {
  public static final ProtoAdapter<CommonEndpointsConfig> ADAPTER = new ProtoAdapter_CommonEndpointsConfig();

  /**
   * Parceling goes through ADAPTER, so a parcel holds the encoded bytes, and a field the adapter
   * does not write is lost across a parcel.
   */
  public static final Parcelable.Creator<CommonEndpointsConfig> CREATOR = AndroidMessage.newCreator(ADAPTER);

  private static final long serialVersionUID = 0L;

  /**
   * These defaults are applied only by the Builder constructor. The public constructors accept
   * null, so a directly constructed message may hold null where a decoded one holds an empty
   * string.
   */
  public static final String DEFAULT_LOG = "";

  public static final String DEFAULT_STRATEGY = "";

  public static final String DEFAULT_BIDDING_URL = "";

  public static final String DEFAULT_CONFIG = "";

  @WireField(
      tag = 1,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String log;

  @WireField(
      tag = 2,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String strategy;

  @WireField(
      tag = 3,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String bidding_url;

  @WireField(
      tag = 4,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String config;

  public CommonEndpointsConfig(String log, String strategy, String bidding_url, String config) {
    // Delegates with empty unknown fields, so a message made this way encodes to its known fields
    // only.
    this(log, strategy, bidding_url, config, ByteString.EMPTY);
  }

  public CommonEndpointsConfig(String log, String strategy, String bidding_url, String config,
      ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.log = log;
    this.strategy = strategy;
    this.bidding_url = bidding_url;
    this.config = config;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof CommonEndpointsConfig)) return false;
    CommonEndpointsConfig o = (CommonEndpointsConfig) other;
    // Unknown fields take part in equality: two messages with the same four strings but different
    // retained unknown bytes are unequal. Internal.equals treats two nulls as equal.
    return unknownFields().equals(o.unknownFields())
        && Internal.equals(log, o.log)
        && Internal.equals(strategy, o.strategy)
        && Internal.equals(bidding_url, o.bidding_url)
        && Internal.equals(config, o.config);
  }

  @Override
  public int hashCode() {
    // The cached hashCode field comes from the base message, where 0 means not yet computed. A
    // combination that really hashes to 0 is recomputed on every call. That stays correct because
    // the message is immutable.
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      // Field order matters, because each step multiplies the running value by 37 before adding
      // the next field. A null field adds 0.
      result = result * 37 + (log != null ? log.hashCode() : 0);
      result = result * 37 + (strategy != null ? strategy.hashCode() : 0);
      result = result * 37 + (bidding_url != null ? bidding_url.hashCode() : 0);
      result = result * 37 + (config != null ? config.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.log = log;
    builder.strategy = strategy;
    builder.bidding_url = bidding_url;
    builder.config = config;
    // Copying the unknown fields lets newBuilder().build() yield a message equal to this one.
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    // Null fields are left out. Each present field adds a leading ", " that the replace below
    // strips. For example, only log "a" gives ", log=a" and then CommonEndpointsConfig{log=a}.
    if (log != null) builder.append(", log=").append(log);
    if (strategy != null) builder.append(", strategy=").append(strategy);
    if (bidding_url != null) builder.append(", bidding_url=").append(bidding_url);
    if (config != null) builder.append(", config=").append(config);
    // When every field is null the buffer is empty, and replace clamps its end index to the
    // length, giving CommonEndpointsConfig{}.
    return builder.replace(0, 2, "CommonEndpointsConfig{").append('}').toString();
  }

  public static final class Builder extends Message.Builder<CommonEndpointsConfig, Builder> {
    public String log;

    public String strategy;

    public String bidding_url;

    public String config;

    /**
     * Fields start as empty strings, so a builder that sets nothing builds a message whose fields
     * are "" rather than null. The setters still accept null.
     */
    public Builder() {
      log = DEFAULT_LOG;
      strategy = DEFAULT_STRATEGY;
      bidding_url = DEFAULT_BIDDING_URL;
      config = DEFAULT_CONFIG;
    }

    /**
     * log = 1;
     */
    public Builder log(String log) {
      this.log = log;
      return this;
    }

    /**
     * strategy = 2;
     */
    public Builder strategy(String strategy) {
      this.strategy = strategy;
      return this;
    }

    /**
     * bidding_url = 3;
     */
    public Builder bidding_url(String bidding_url) {
      this.bidding_url = bidding_url;
      return this;
    }

    /**
     * config = 4;
     */
    public Builder config(String config) {
      this.config = config;
      return this;
    }

    @Override
    public CommonEndpointsConfig build() {
      // buildUnknownFields packs the unknown fields added to this builder into one ByteString for
      // the message.
      return new CommonEndpointsConfig(log, strategy, bidding_url, config, super.buildUnknownFields());
    }
  }

  private static final class ProtoAdapter_CommonEndpointsConfig extends ProtoAdapter<CommonEndpointsConfig> {
    public ProtoAdapter_CommonEndpointsConfig() {
      // LENGTH_DELIMITED makes this message length-prefixed when it is nested in another message.
      super(FieldEncoding.LENGTH_DELIMITED, CommonEndpointsConfig.class);
    }

    @Override
    public int encodedSize(CommonEndpointsConfig value) {
      // Each term is the tag byte, the length prefix and the UTF-8 bytes, and a null field counts
      // 0. For example, log "abc" alone costs 1 + 1 + 3 = 5 bytes. The total must match exactly
      // what encode writes.
      return ProtoAdapter.STRING.encodedSizeWithTag(1, value.log)
          + ProtoAdapter.STRING.encodedSizeWithTag(2, value.strategy)
          + ProtoAdapter.STRING.encodedSizeWithTag(3, value.bidding_url)
          + ProtoAdapter.STRING.encodedSizeWithTag(4, value.config)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, CommonEndpointsConfig value) throws IOException {
      // Null fields write nothing, and the empty-string defaults are non-null, so they are still
      // written. Known fields go in tag order, and the retained unknown bytes are appended last,
      // unchanged.
      ProtoAdapter.STRING.encodeWithTag(writer, 1, value.log);
      ProtoAdapter.STRING.encodeWithTag(writer, 2, value.strategy);
      ProtoAdapter.STRING.encodeWithTag(writer, 3, value.bidding_url);
      ProtoAdapter.STRING.encodeWithTag(writer, 4, value.config);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public CommonEndpointsConfig decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      // beginMessage and endMessage scope reading to this message, so nextTag returns -1 at its
      // end rather than at the end of the whole input.
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          // A tag seen twice keeps its last value. Tags never seen keep the Builder's empty-string
          // defaults.
          case 1: builder.log(ProtoAdapter.STRING.decode(reader)); break;
          case 2: builder.strategy(ProtoAdapter.STRING.decode(reader)); break;
          case 3: builder.bidding_url(ProtoAdapter.STRING.decode(reader)); break;
          case 4: builder.config(ProtoAdapter.STRING.decode(reader)); break;
          default: {
            // Unrecognized tags are read raw by their wire encoding and kept, so re-encoding the
            // decoded message reproduces them.
            FieldEncoding fieldEncoding = reader.peekFieldEncoding();
            Object value = fieldEncoding.rawProtoAdapter().decode(reader);
            builder.addUnknownField(tag, fieldEncoding, value);
          }
        }
      }
      reader.endMessage(token);
      return builder.build();
    }

    @Override
    public CommonEndpointsConfig redact(CommonEndpointsConfig value) {
      // No field is marked redacted, so redaction only drops unknown fields and keeps all four
      // strings.
      Builder builder = value.newBuilder();
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
