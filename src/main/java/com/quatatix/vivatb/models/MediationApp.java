/*
 * Immutable Wire message with three fields (tags 1, 2 and 3) plus any unknown fields; Builder
 * collects values, and ProtoAdapter_MediationApp encodes, decodes and redacts them. Instances come
 * from the constructors or from decode, which fills a Builder tag by tag. Unknown tags are kept as
 * raw values and written after the known fields on encode, so a round trip keeps fields this class
 * does not declare.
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
 * Wire protobuf message of a mediation app in a waterfall: the network account an element
 * (MediationElement.mediation_app_id) loads with, its channel and the options its network's init
 * proxy gets (e.g. "appId", "apiKey", "custom_info").
 */
public final class MediationApp extends AndroidMessage<MediationApp, MediationApp.Builder> {
  /**
   * The shared codec; CREATOR below uses it to make the message Parcelable.
   */
  public static final ProtoAdapter<MediationApp> ADAPTER = new ProtoAdapter_MediationApp();

  public static final Parcelable.Creator<MediationApp> CREATOR = AndroidMessage.newCreator(ADAPTER);

  private static final long serialVersionUID = 0L;

  /**
   * uint32 on the wire but held as an Integer, so a value above 2147483647 reads back negative;
   * null means absent and is not written.
   */
  @WireField(
      tag = 1,
      adapter = "com.squareup.wire.ProtoAdapter#UINT32"
  )
  public final Integer mediation_app_id;

  @WireField(
      tag = 2,
      adapter = "com.squareup.wire.ProtoAdapter#UINT32"
  )
  public final Integer channel_id;

  /**
   * Held as an immutable copy, so later changes to the map passed in do not show here.
   */
  @WireField(
      tag = 3,
      keyAdapter = "com.squareup.wire.ProtoAdapter#STRING",
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final Map<String, String> options;

  public MediationApp(Integer mediation_app_id, Integer channel_id, Map<String, String> options) {
    // A message built this way has no unknown fields.
    this(mediation_app_id, channel_id, options, ByteString.EMPTY);
  }

  public MediationApp(Integer mediation_app_id, Integer channel_id, Map<String, String> options, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.mediation_app_id = mediation_app_id;
    this.channel_id = channel_id;
    this.options = Internal.immutableCopyOf("options", options);
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof MediationApp)) return false;
    MediationApp o = (MediationApp) other;
    return unknownFields().equals(o.unknownFields())
        && Internal.equals(mediation_app_id, o.mediation_app_id)
        && Internal.equals(channel_id, o.channel_id)
        && options.equals(o.options);
  }

  @Override
  public int hashCode() {
    // hashCode is Message's cache field; 0 means not yet computed, so a message whose hash really
    // is 0 computes it again on each call.
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      // Each field is folded in with multiplier 37, and a null field counts as 0.
      result = result * 37 + (mediation_app_id != null ? mediation_app_id.hashCode() : 0);
      result = result * 37 + (channel_id != null ? channel_id.hashCode() : 0);
      result = result * 37 + options.hashCode();
      hashCode = result;
    }
    return result;
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.mediation_app_id = mediation_app_id;
    builder.channel_id = channel_id;
    // The builder gets a mutable copy, so editing it leaves this message unchanged.
    builder.options = Internal.copyOf("options", options);
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    if (mediation_app_id != null) builder.append(", mediation_app_id=").append(mediation_app_id);
    if (channel_id != null) builder.append(", channel_id=").append(channel_id);
    if (!options.isEmpty()) builder.append(", options=").append(options);
    // Every part starts with ", ", and replace swaps the first two characters for the class name,
    // e.g. "MediationApp{channel_id=5}"; with no field set the result is "MediationApp{}".
    return builder.replace(0, 2, "MediationApp{").append('}').toString();
  }

  public static final class Builder extends Message.Builder<MediationApp, Builder> {
    public Integer mediation_app_id;

    public Integer channel_id;

    public Map<String, String> options;

    public Builder() {
      // Starts as an empty mutable map, so decode can merge entries into it directly.
      options = Internal.newMutableMap();
    }

    public Builder mediation_app_id(Integer mediation_app_id) {
      this.mediation_app_id = mediation_app_id;
      return this;
    }

    public Builder channel_id(Integer channel_id) {
      this.channel_id = channel_id;
      return this;
    }

    public Builder options(Map<String, String> options) {
      // Rejects a map with null keys or values.
      Internal.checkElementsNotNull(options);
      this.options = options;
      return this;
    }

    @Override
    public MediationApp build() {
      // The unknown fields gathered by addUnknownField are attached to the new message.
      return new MediationApp(mediation_app_id, channel_id, options, super.buildUnknownFields());
    }
  }

  private static final class ProtoAdapter_MediationApp extends ProtoAdapter<MediationApp> {
    /**
     * Map adapter for tag 3; each entry is written as its own length-delimited key/value record.
     */
    private final ProtoAdapter<Map<String, String>> options = ProtoAdapter.newMapAdapter(ProtoAdapter.STRING, ProtoAdapter.STRING);

    public ProtoAdapter_MediationApp() {
      super(FieldEncoding.LENGTH_DELIMITED, MediationApp.class);
    }

    @Override
    public int encodedSize(MediationApp value) {
      // The sum must match what encode writes, including the raw unknown bytes.
      return ProtoAdapter.UINT32.encodedSizeWithTag(1, value.mediation_app_id)
          + ProtoAdapter.UINT32.encodedSizeWithTag(2, value.channel_id)
          + options.encodedSizeWithTag(3, value.options)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, MediationApp value) throws IOException {
      ProtoAdapter.UINT32.encodeWithTag(writer, 1, value.mediation_app_id);
      ProtoAdapter.UINT32.encodeWithTag(writer, 2, value.channel_id);
      options.encodeWithTag(writer, 3, value.options);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public MediationApp decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      // nextTag gives -1 at the end of this message, whose bounds the token from beginMessage
      // marks.
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          case 1: builder.mediation_app_id(ProtoAdapter.UINT32.decode(reader)); break;
          case 2: builder.channel_id(ProtoAdapter.UINT32.decode(reader)); break;
          // Each map entry arrives as a separate tag-3 record, so entries are merged; when a key
          // repeats, the last value stays.
          case 3: builder.options.putAll(options.decode(reader)); break;
          default: {
            // An unknown tag is read in its own wire encoding and kept, not skipped.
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
    public MediationApp redact(MediationApp value) {
      Builder builder = value.newBuilder();
      // Only the unknown fields are dropped; no field here is marked redacted, so all three stay.
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
