/*
 * Holds a message with no known fields. Every field it reads is kept as an unknown field and
 * written back unchanged, so a round trip through ADAPTER keeps its bytes. Equality, the hash and
 * the builder all depend only on those unknown fields.
 */
package com.quatatix.vivatb.models;

import android.os.Parcelable;
import com.squareup.wire.AndroidMessage;
import com.squareup.wire.FieldEncoding;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.ProtoReader;
import com.squareup.wire.ProtoWriter;
import okio.ByteString;

import java.io.IOException;

/**
 * Wire protobuf message of the mt channel element of a waterfall; no field of it is read yet, so all its fields are kept as unknown fields.
 */
public final class MtElementInfo extends AndroidMessage<MtElementInfo, MtElementInfo.Builder> {
  /**
   * Encodes, decodes and redacts the message; CREATOR builds on it for parceling.
   */
  public static final ProtoAdapter<MtElementInfo> ADAPTER = new ProtoAdapter_MtElementInfo();

  public static final Parcelable.Creator<MtElementInfo> CREATOR = AndroidMessage.newCreator(ADAPTER);

  private static final long serialVersionUID = 0L;

  public MtElementInfo() {
    this(ByteString.EMPTY);
  }

  public MtElementInfo(ByteString unknownFields) {
    super(ADAPTER, unknownFields);
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof MtElementInfo)) return false;
    MtElementInfo o = (MtElementInfo) other;
    return unknownFields().equals(o.unknownFields());
  }

  @Override
  public int hashCode() {
    // The hash is cached in the message's hashCode field. A computed hash of 0 looks the same as
    // "not yet computed", so it is worked out again on each call.
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      hashCode = result;
    }
    return result;
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    // There are no fields to list, so the builder is empty and replace clamps its end to the
    // length; the result is always "MtElementInfo{}".
    return builder.replace(0, 2, "MtElementInfo{").append('}').toString();
  }

  public static final class Builder extends Message.Builder<MtElementInfo, Builder> {
    public Builder() {
    }

    @Override
    public MtElementInfo build() {
      return new MtElementInfo(super.buildUnknownFields());
    }
  }

  private static final class ProtoAdapter_MtElementInfo extends ProtoAdapter<MtElementInfo> {
    public ProtoAdapter_MtElementInfo() {
      super(FieldEncoding.LENGTH_DELIMITED, MtElementInfo.class);
    }

    @Override
    public int encodedSize(MtElementInfo value) {
      // Only the unknown fields' bytes count, so an empty message encodes to 0 bytes.
      return value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, MtElementInfo value) throws IOException {
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public MtElementInfo decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      // nextTag returns -1 at the end of this message. Each tag, whatever its number, is read raw
      // with its wire encoding and kept, so it can be encoded again.
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          default: {
            FieldEncoding fieldEncoding = reader.peekFieldEncoding();
            Object value = fieldEncoding.rawProtoAdapter().decode(reader);
            builder.addUnknownField(tag, fieldEncoding, value);
          }
        }
      }
      // The token from beginMessage must be passed back here to close this nested message.
      reader.endMessage(token);
      return builder.build();
    }

    @Override
    public MtElementInfo redact(MtElementInfo value) {
      Builder builder = value.newBuilder();
      // With no known fields, redaction leaves an empty message.
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
