/*
 * Immutable protobuf message with three optional channel settings: a repeat-init flag (tag 1), an
 * app id (tag 2) and an app key (tag 3). Instances come from Builder or are decoded by ADAPTER,
 * which also backs the Parcelable CREATOR. Unknown tags met during decode are kept in
 * unknownFields and written back by encode, so a round trip preserves them. equals and hashCode
 * include those unknown fields.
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

public final class ChannelConfig extends AndroidMessage<ChannelConfig, ChannelConfig.Builder> {
  /**
   * This must be initialized before CREATOR, which reads it during static initialization;
   * reordering them would pass newCreator a null adapter.
   */
  public static final ProtoAdapter<ChannelConfig> ADAPTER = new ProtoAdapter_ChannelConfig();

  public static final Parcelable.Creator<ChannelConfig> CREATOR = AndroidMessage.newCreator(ADAPTER);

  private static final long serialVersionUID = 0L;

  /**
   * The Builder constructor applies this default; the public constructors accept null for the
   * flag.
   */
  public static final Boolean DEFAULT_IS_SUPPORT_REPEAT_INIT = false;

  public static final String DEFAULT_CHANNEL_APPID = "";

  public static final String DEFAULT_CHANNEL_APPKEY = "";

  /**
   * 是否支持重复初始化sdk 默认：false
   */
  @WireField(
      tag = 1,
      adapter = "com.squareup.wire.ProtoAdapter#BOOL"
  )
  public final Boolean is_support_repeat_init;

  /**
   * 渠道 appId
   */
  @WireField(
      tag = 2,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String channel_appId;

  /**
   * 渠道 appKey
   */
  @WireField(
      tag = 3,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String channel_appkey;

  /**
   * Builds a config with no unknown fields.
   */
  public ChannelConfig(Boolean is_support_repeat_init, String channel_appId, String channel_appkey) {
    this(is_support_repeat_init, channel_appId, channel_appkey, ByteString.EMPTY);
  }

  public ChannelConfig(Boolean is_support_repeat_init, String channel_appId, String channel_appkey,
      ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.is_support_repeat_init = is_support_repeat_init;
    this.channel_appId = channel_appId;
    this.channel_appkey = channel_appkey;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof ChannelConfig)) return false;
    ChannelConfig o = (ChannelConfig) other;
    // Two configs with equal known values but different extra wire data compare unequal.
    return unknownFields().equals(o.unknownFields())
        && Internal.equals(is_support_repeat_init, o.is_support_repeat_init)
        && Internal.equals(channel_appId, o.channel_appId)
        && Internal.equals(channel_appkey, o.channel_appkey);
  }

  @Override
  public int hashCode() {
    // The inherited hashCode field caches the result, and 0 means not yet computed, so a hash that
    // works out to 0 is recomputed on every call. Null fields contribute 0.
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + (is_support_repeat_init != null ? is_support_repeat_init.hashCode() : 0);
      result = result * 37 + (channel_appId != null ? channel_appId.hashCode() : 0);
      result = result * 37 + (channel_appkey != null ? channel_appkey.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.is_support_repeat_init = is_support_repeat_init;
    builder.channel_appId = channel_appId;
    builder.channel_appkey = channel_appkey;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    if (is_support_repeat_init != null) builder.append(", is_support_repeat_init=").append(is_support_repeat_init);
    if (channel_appId != null) builder.append(", channel_appId=").append(channel_appId);
    if (channel_appkey != null) builder.append(", channel_appkey=").append(channel_appkey);
    // Each present field is appended with a leading ", ", and replacing the first two characters
    // drops that separator. For example, a config with only channel_appId "a" gives
    // "ChannelConfig{channel_appId=a}". With all fields null, replace clamps to the empty length
    // and gives "ChannelConfig{}".
    return builder.replace(0, 2, "ChannelConfig{").append('}').toString();
  }

  public static final class Builder extends Message.Builder<ChannelConfig, Builder> {
    public Boolean is_support_repeat_init;

    public String channel_appId;

    public String channel_appkey;

    public Builder() {
      // The flag starts false here, so a built config has it null only if a caller sets null
      // explicitly.
      is_support_repeat_init = DEFAULT_IS_SUPPORT_REPEAT_INIT;
    }

    /**
     * 是否支持重复初始化sdk 默认：false
     */
    public Builder is_support_repeat_init(Boolean is_support_repeat_init) {
      this.is_support_repeat_init = is_support_repeat_init;
      return this;
    }

    /**
     * 渠道 appId
     */
    public Builder channel_appId(String channel_appId) {
      this.channel_appId = channel_appId;
      return this;
    }

    /**
     * 渠道 appKey
     */
    public Builder channel_appkey(String channel_appkey) {
      this.channel_appkey = channel_appkey;
      return this;
    }

    @Override
    public ChannelConfig build() {
      // This carries over unknown fields added by decode or by newBuilder.
      return new ChannelConfig(is_support_repeat_init, channel_appId, channel_appkey, super.buildUnknownFields());
    }
  }

  private static final class ProtoAdapter_ChannelConfig extends ProtoAdapter<ChannelConfig> {
    public ProtoAdapter_ChannelConfig() {
      super(FieldEncoding.LENGTH_DELIMITED, ChannelConfig.class);
    }

    @Override
    public int encodedSize(ChannelConfig value) {
      // This must agree with encode for the same value; null fields add nothing.
      return ProtoAdapter.BOOL.encodedSizeWithTag(1, value.is_support_repeat_init)
          + ProtoAdapter.STRING.encodedSizeWithTag(2, value.channel_appId)
          + ProtoAdapter.STRING.encodedSizeWithTag(3, value.channel_appkey)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, ChannelConfig value) throws IOException {
      ProtoAdapter.BOOL.encodeWithTag(writer, 1, value.is_support_repeat_init);
      ProtoAdapter.STRING.encodeWithTag(writer, 2, value.channel_appId);
      ProtoAdapter.STRING.encodeWithTag(writer, 3, value.channel_appkey);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public ChannelConfig decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      // nextTag returns -1 at the end of this message. Fields may arrive in any order, and a
      // repeated tag overwrites the earlier value.
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          case 1: builder.is_support_repeat_init(ProtoAdapter.BOOL.decode(reader)); break;
          case 2: builder.channel_appId(ProtoAdapter.STRING.decode(reader)); break;
          case 3: builder.channel_appkey(ProtoAdapter.STRING.decode(reader)); break;
          default: {
            // The raw adapter for the peeked encoding consumes the unknown field, so the reader
            // moves past it, and the value is kept for re-encoding.
            FieldEncoding fieldEncoding = reader.peekFieldEncoding();
            Object value = fieldEncoding.rawProtoAdapter().decode(reader);
            builder.addUnknownField(tag, fieldEncoding, value);
          }
        }
      }
      // This needs the token from beginMessage to close the length-delimited scope.
      reader.endMessage(token);
      return builder.build();
    }

    @Override
    public ChannelConfig redact(ChannelConfig value) {
      Builder builder = value.newBuilder();
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
