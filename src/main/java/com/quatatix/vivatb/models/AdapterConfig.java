/*
 * Holds six optional strings naming the adapter implementation classes to use for config and for
 * each ad format, as an immutable protobuf message. Instances come from the constructors, from the
 * Builder, or from ADAPTER decoding bytes; ADAPTER also encodes them, and CREATOR reuses it for
 * Android parceling. Tags that this schema does not know are kept as unknownFields and written
 * back out by encode. Keeping those bytes lets a message round-trip without losing them.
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

/**
 * 广告适配器配置
 */
public final class AdapterConfig extends AndroidMessage<AdapterConfig, AdapterConfig.Builder> {
  /**
   * Must stay declared before CREATOR: static fields initialize in textual order, and CREATOR is
   * built from ADAPTER.
   */
  public static final ProtoAdapter<AdapterConfig> ADAPTER = new ProtoAdapter_AdapterConfig();

  public static final Parcelable.Creator<AdapterConfig> CREATOR = AndroidMessage.newCreator(ADAPTER);

  private static final long serialVersionUID = 0L;

  /**
   * These empty-string defaults are not read anywhere in this class; an absent field stays null
   * after construction or decoding.
   */
  public static final String DEFAULT_CONFIG_ADAPTER = "";

  public static final String DEFAULT_RV_ADAPTER = "";

  public static final String DEFAULT_SPLASH_ADAPTER = "";

  public static final String DEFAULT_INTERSTITIAL_ADAPTER = "";

  public static final String DEFAULT_NATIVE_ADAPTER = "";

  public static final String DEFAULT_BANNER_ADAPTER = "";

  /**
   * 依赖的config 适配器实现类
   */
  @WireField(
      tag = 1,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String config_adapter;

  /**
   * 依赖的激励视频适配器实现类
   */
  @WireField(
      tag = 2,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String rv_adapter;

  /**
   * 依赖的splash适配器实现类
   */
  @WireField(
      tag = 3,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String splash_adapter;

  /**
   * 依赖的插页广告适配器实现类
   */
  @WireField(
      tag = 4,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String interstitial_adapter;

  /**
   * 依赖的feeds广告适配器实现类
   */
  @WireField(
      tag = 5,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String native_adapter;

  /**
   * 依赖的banner广告适配器实现类
   */
  @WireField(
      tag = 6,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String banner_adapter;

  /**
   * Same as the full constructor with no unknown fields.
   */
  public AdapterConfig(String config_adapter, String rv_adapter, String splash_adapter,
      String interstitial_adapter, String native_adapter, String banner_adapter) {
    this(config_adapter, rv_adapter, splash_adapter, interstitial_adapter, native_adapter, banner_adapter, ByteString.EMPTY);
  }

  /**
   * Any field may be null, which means the field is absent. ADAPTER is handed to the base class,
   * which uses it for serialization.
   */
  public AdapterConfig(String config_adapter, String rv_adapter, String splash_adapter,
      String interstitial_adapter, String native_adapter, String banner_adapter,
      ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.config_adapter = config_adapter;
    this.rv_adapter = rv_adapter;
    this.splash_adapter = splash_adapter;
    this.interstitial_adapter = interstitial_adapter;
    this.native_adapter = native_adapter;
    this.banner_adapter = banner_adapter;
  }

  /**
   * Copies every field and the unknown fields, so building the result right away gives a message
   * equal to this one.
   */
  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.config_adapter = config_adapter;
    builder.rv_adapter = rv_adapter;
    builder.splash_adapter = splash_adapter;
    builder.interstitial_adapter = interstitial_adapter;
    builder.native_adapter = native_adapter;
    builder.banner_adapter = banner_adapter;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  /**
   * Unknown fields count toward equality. Two messages with the same six strings but different
   * unknown bytes are not equal.
   */
  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof AdapterConfig)) return false;
    AdapterConfig o = (AdapterConfig) other;
    return unknownFields().equals(o.unknownFields())
        && Internal.equals(config_adapter, o.config_adapter)
        && Internal.equals(rv_adapter, o.rv_adapter)
        && Internal.equals(splash_adapter, o.splash_adapter)
        && Internal.equals(interstitial_adapter, o.interstitial_adapter)
        && Internal.equals(native_adapter, o.native_adapter)
        && Internal.equals(banner_adapter, o.banner_adapter);
  }

  /**
   * The result is cached in the inherited hashCode field, where 0 means not yet computed; a true
   * hash of 0 is therefore recomputed on each call. Each null field adds 0 before the next
   * multiply by 37.
   */
  @Override
  public int hashCode() {
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + (config_adapter != null ? config_adapter.hashCode() : 0);
      result = result * 37 + (rv_adapter != null ? rv_adapter.hashCode() : 0);
      result = result * 37 + (splash_adapter != null ? splash_adapter.hashCode() : 0);
      result = result * 37 + (interstitial_adapter != null ? interstitial_adapter.hashCode() : 0);
      result = result * 37 + (native_adapter != null ? native_adapter.hashCode() : 0);
      result = result * 37 + (banner_adapter != null ? banner_adapter.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    // Each non-null field adds a leading ", ", and replace(0, 2, ...) swaps the first one for the
    // class prefix. With only rv_adapter set to X, ", rv_adapter=X" becomes
    // "AdapterConfig{rv_adapter=X}". With every field null, the empty builder yields
    // "AdapterConfig{}".
    StringBuilder builder = new StringBuilder();
    if (config_adapter != null) builder.append(", config_adapter=").append(config_adapter);
    if (rv_adapter != null) builder.append(", rv_adapter=").append(rv_adapter);
    if (splash_adapter != null) builder.append(", splash_adapter=").append(splash_adapter);
    if (interstitial_adapter != null) builder.append(", interstitial_adapter=").append(interstitial_adapter);
    if (native_adapter != null) builder.append(", native_adapter=").append(native_adapter);
    if (banner_adapter != null) builder.append(", banner_adapter=").append(banner_adapter);
    return builder.replace(0, 2, "AdapterConfig{").append('}').toString();
  }

  /**
   * A mutable, chainable builder whose public fields can also be set directly. decode fills one
   * through the setters.
   */
  public static final class Builder extends Message.Builder<AdapterConfig, Builder> {
    public String config_adapter;

    public String rv_adapter;

    public String splash_adapter;

    public String interstitial_adapter;

    public String native_adapter;

    public String banner_adapter;

    public Builder() {
    }

    public Builder config_adapter(String config_adapter) {
      this.config_adapter = config_adapter;
      return this;
    }

    public Builder rv_adapter(String rv_adapter) {
      this.rv_adapter = rv_adapter;
      return this;
    }

    public Builder splash_adapter(String splash_adapter) {
      this.splash_adapter = splash_adapter;
      return this;
    }

    public Builder interstitial_adapter(String interstitial_adapter) {
      this.interstitial_adapter = interstitial_adapter;
      return this;
    }

    public Builder native_adapter(String native_adapter) {
      this.native_adapter = native_adapter;
      return this;
    }

    public Builder banner_adapter(String banner_adapter) {
      this.banner_adapter = banner_adapter;
      return this;
    }

    @Override
    public AdapterConfig build() {
      // Unknown fields gathered by decode through addUnknownField reach the message here.
      return new AdapterConfig(config_adapter, rv_adapter, splash_adapter, interstitial_adapter, native_adapter, banner_adapter, super.buildUnknownFields());
    }
  }

  /**
   * The codec behind ADAPTER. It is length-delimited, so a message of this type nests inside
   * another as one length-prefixed field.
   */
  private static final class ProtoAdapter_AdapterConfig extends ProtoAdapter<AdapterConfig> {
    public ProtoAdapter_AdapterConfig() {
      super(FieldEncoding.LENGTH_DELIMITED, AdapterConfig.class);
    }

    @Override
    public int encodedSize(AdapterConfig value) {
      // Has to match encode field for field, because writers size the message before writing it.
      // Any tag added to one method must be added to the other.
      return ProtoAdapter.STRING.encodedSizeWithTag(1, value.config_adapter)
          + ProtoAdapter.STRING.encodedSizeWithTag(2, value.rv_adapter)
          + ProtoAdapter.STRING.encodedSizeWithTag(3, value.splash_adapter)
          + ProtoAdapter.STRING.encodedSizeWithTag(4, value.interstitial_adapter)
          + ProtoAdapter.STRING.encodedSizeWithTag(5, value.native_adapter)
          + ProtoAdapter.STRING.encodedSizeWithTag(6, value.banner_adapter)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, AdapterConfig value) throws IOException {
      // Writes known fields in tag order 1 to 6, then the retained unknown bytes last.
      ProtoAdapter.STRING.encodeWithTag(writer, 1, value.config_adapter);
      ProtoAdapter.STRING.encodeWithTag(writer, 2, value.rv_adapter);
      ProtoAdapter.STRING.encodeWithTag(writer, 3, value.splash_adapter);
      ProtoAdapter.STRING.encodeWithTag(writer, 4, value.interstitial_adapter);
      ProtoAdapter.STRING.encodeWithTag(writer, 5, value.native_adapter);
      ProtoAdapter.STRING.encodeWithTag(writer, 6, value.banner_adapter);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public AdapterConfig decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      // Reads tags until nextTag returns -1. A repeated known tag overwrites the earlier value, so
      // the last one wins. Any other tag is decoded raw by its wire encoding and kept; a varint at
      // tag 9, for example, is stored as an unknown field and emitted again by encode.
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          case 1: builder.config_adapter(ProtoAdapter.STRING.decode(reader)); break;
          case 2: builder.rv_adapter(ProtoAdapter.STRING.decode(reader)); break;
          case 3: builder.splash_adapter(ProtoAdapter.STRING.decode(reader)); break;
          case 4: builder.interstitial_adapter(ProtoAdapter.STRING.decode(reader)); break;
          case 5: builder.native_adapter(ProtoAdapter.STRING.decode(reader)); break;
          case 6: builder.banner_adapter(ProtoAdapter.STRING.decode(reader)); break;
          default: {
            FieldEncoding fieldEncoding = reader.peekFieldEncoding();
            Object value = fieldEncoding.rawProtoAdapter().decode(reader);
            builder.addUnknownField(tag, fieldEncoding, value);
          }
        }
      }
      // Closes the scope opened by beginMessage and has to get that same token.
      reader.endMessage(token);
      return builder.build();
    }

    @Override
    public AdapterConfig redact(AdapterConfig value) {
      // The six strings are kept as they are; only the unknown fields are dropped.
      Builder builder = value.newBuilder();
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
