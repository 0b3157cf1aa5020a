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
 * Wire protobuf message of a mediation app in a waterfall; no field of it is read yet, so all its fields are kept as unknown fields.
 */
public final class MediationApp extends AndroidMessage<MediationApp, MediationApp.Builder> {
  public static final ProtoAdapter<MediationApp> ADAPTER = new ProtoAdapter_MediationApp();

  public static final Parcelable.Creator<MediationApp> CREATOR = AndroidMessage.newCreator(ADAPTER);

  private static final long serialVersionUID = 0L;

  public MediationApp() {
    this(ByteString.EMPTY);
  }

  public MediationApp(ByteString unknownFields) {
    super(ADAPTER, unknownFields);
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof MediationApp)) return false;
    MediationApp o = (MediationApp) other;
    return unknownFields().equals(o.unknownFields());
  }

  @Override
  public int hashCode() {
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
    return builder.replace(0, 2, "MediationApp{").append('}').toString();
  }

  public static final class Builder extends Message.Builder<MediationApp, Builder> {
    public Builder() {
    }

    @Override
    public MediationApp build() {
      return new MediationApp(super.buildUnknownFields());
    }
  }

  private static final class ProtoAdapter_MediationApp extends ProtoAdapter<MediationApp> {
    public ProtoAdapter_MediationApp() {
      super(FieldEncoding.LENGTH_DELIMITED, MediationApp.class);
    }

    @Override
    public int encodedSize(MediationApp value) {
      return value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, MediationApp value) throws IOException {
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public MediationApp decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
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
    public MediationApp redact(MediationApp value) {
      Builder builder = value.newBuilder();
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
