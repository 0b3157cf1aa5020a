/*
 * Holds the answer to the config request: two optional nested messages, plus a map from channel id
 * to that channel's config. The message is immutable once built. The map is never null: the
 * builder starts with an empty one, and the message keeps its own unmodifiable copy of it.
 * Decoding fills the builder's map entry by entry, build copies it into the message, and
 * newBuilder hands back a mutable copy for changes.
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
import java.util.Map;

/**
 * Wire protobuf message of the SDK config answer: the common settings (endpoints, log black list), the Android settings and the config of each channel by id.
 */
public final class SdkConfigResponse extends AndroidMessage<SdkConfigResponse, SdkConfigResponse.Builder> {
  public static final ProtoAdapter<SdkConfigResponse> ADAPTER = new ProtoAdapter_SdkConfigResponse();

  public static final Parcelable.Creator<SdkConfigResponse> CREATOR = AndroidMessage.newCreator(ADAPTER);

  private static final long serialVersionUID = 0L;

  @WireField(
      tag = 1,
      adapter = "com.quatatix.vivatb.models.Common#ADAPTER"
  )
  public final Common common;

  @WireField(
      tag = 2,
      adapter = "com.quatatix.vivatb.models.Android#ADAPTER"
  )
  public final Android android;

  /**
   * Each entry is a pair of a uint32 key and a ChannelConfig value, sent under tag 3.
   */
  @WireField(
      tag = 3,
      keyAdapter = "com.squareup.wire.ProtoAdapter#UINT32",
      adapter = "com.quatatix.vivatb.models.ChannelConfig#ADAPTER"
  )
  public final Map<Integer, ChannelConfig> channel_configs;

  public SdkConfigResponse(Common common, Android android, Map<Integer, ChannelConfig> channel_configs) {
    this(common, android, channel_configs, ByteString.EMPTY);
  }

  public SdkConfigResponse(Common common, Android android, Map<Integer, ChannelConfig> channel_configs, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.common = common;
    this.android = android;
    // An unmodifiable copy, so later changes to the passed map do not reach the message.
    this.channel_configs = Internal.immutableCopyOf("channel_configs", channel_configs);
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof SdkConfigResponse)) return false;
    SdkConfigResponse o = (SdkConfigResponse) other;
    return unknownFields().equals(o.unknownFields())
        && Internal.equals(common, o.common)
        && Internal.equals(android, o.android)
        && channel_configs.equals(o.channel_configs);
  }

  @Override
  public int hashCode() {
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + (common != null ? common.hashCode() : 0);
      result = result * 37 + (android != null ? android.hashCode() : 0);
      result = result * 37 + channel_configs.hashCode();
      hashCode = result;
    }
    return result;
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.common = common;
    builder.android = android;
    // A mutable copy, so edits to the builder's map leave this message untouched.
    builder.channel_configs = Internal.copyOf("channel_configs", channel_configs);
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    if (common != null) builder.append(", common=").append(common);
    if (android != null) builder.append(", android=").append(android);
    // An empty map is left out, in the same way as a null part.
    if (!channel_configs.isEmpty()) builder.append(", channel_configs=").append(channel_configs);
    return builder.replace(0, 2, "SdkConfigResponse{").append('}').toString();
  }

  public static final class Builder extends Message.Builder<SdkConfigResponse, Builder> {
    public Common common;

    public Android android;

    public Map<Integer, ChannelConfig> channel_configs;

    public Builder() {
      // Starts with an empty map, so decode can putAll into it and build never receives null.
      channel_configs = Internal.newMutableMap();
    }

    public Builder common(Common common) {
      this.common = common;
      return this;
    }

    public Builder android(Android android) {
      this.android = android;
      return this;
    }

    public Builder channel_configs(Map<Integer, ChannelConfig> channel_configs) {
      // Rejects a null map, key or value. The map given is stored as is, and is only copied when
      // build runs.
      Internal.checkElementsNotNull(channel_configs);
      this.channel_configs = channel_configs;
      return this;
    }

    @Override
    public SdkConfigResponse build() {
      return new SdkConfigResponse(common, android, channel_configs, super.buildUnknownFields());
    }
  }

  private static final class ProtoAdapter_SdkConfigResponse extends ProtoAdapter<SdkConfigResponse> {
    /**
     * One adapter handles the whole map; each entry is its own length-delimited record under tag
     * 3.
     */
    private final ProtoAdapter<Map<Integer, ChannelConfig>> channel_configs = ProtoAdapter.newMapAdapter(ProtoAdapter.UINT32, ChannelConfig.ADAPTER);

    public ProtoAdapter_SdkConfigResponse() {
      super(FieldEncoding.LENGTH_DELIMITED, SdkConfigResponse.class);
    }

    @Override
    public int encodedSize(SdkConfigResponse value) {
      return Common.ADAPTER.encodedSizeWithTag(1, value.common)
          + Android.ADAPTER.encodedSizeWithTag(2, value.android)
          + channel_configs.encodedSizeWithTag(3, value.channel_configs)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, SdkConfigResponse value) throws IOException {
      Common.ADAPTER.encodeWithTag(writer, 1, value.common);
      Android.ADAPTER.encodeWithTag(writer, 2, value.android);
      channel_configs.encodeWithTag(writer, 3, value.channel_configs);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public SdkConfigResponse decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          case 1: builder.common(Common.ADAPTER.decode(reader)); break;
          case 2: builder.android(Android.ADAPTER.decode(reader)); break;
          // Each tag-3 record holds one entry and is merged into the map; if a channel id repeats,
          // the later entry wins.
          case 3: builder.channel_configs.putAll(channel_configs.decode(reader)); break;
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

    @Override
    public SdkConfigResponse redact(SdkConfigResponse value) {
      Builder builder = value.newBuilder();
      if (builder.common != null) builder.common = Common.ADAPTER.redact(builder.common);
      // Common and Android are redacted by their own adapters, then the unknown fields are
      // dropped.
      if (builder.android != null) builder.android = Android.ADAPTER.redact(builder.android);
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
