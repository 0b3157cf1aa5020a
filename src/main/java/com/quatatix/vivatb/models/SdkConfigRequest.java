/*
 * Holds the five parts of the request under tags 1 to 5. Each part is optional and is a nested
 * message with its own adapter. Messages are immutable: to change one, newBuilder copies its
 * fields and unknown fields into a Builder, and build makes a new message from them. ADAPTER
 * writes the fields in tag order and then the unknown fields. When reading, it keeps any tag it
 * does not know, so that tag survives a re-encode.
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
import com.quatatix.vivacn.common.models.App;
import com.quatatix.vivacn.common.models.Device;
import com.quatatix.vivacn.common.models.Network;
import com.quatatix.vivacn.common.models.Privacy;
import com.quatatix.vivacn.common.models.User;

import java.io.IOException;

/**
 * Wire protobuf message of the SDK config request: the app, the device and the privacy state.
 */
public final class SdkConfigRequest extends AndroidMessage<SdkConfigRequest, SdkConfigRequest.Builder> {
  /**
   * The one adapter used for encoding, decoding, redaction and parceling.
   */
  public static final ProtoAdapter<SdkConfigRequest> ADAPTER = new ProtoAdapter_SdkConfigRequest();

  /**
   * Rebuilds a message from a parcel by running its bytes through ADAPTER.
   */
  public static final Parcelable.Creator<SdkConfigRequest> CREATOR = AndroidMessage.newCreator(ADAPTER);

  private static final long serialVersionUID = 0L;

  /**
   * Any part may be null: encoding writes nothing for it and toString leaves it out.
   */
  @WireField(
      tag = 1,
      adapter = "com.quatatix.vivacn.common.models.App#ADAPTER"
  )
  public final App app;

  @WireField(
      tag = 2,
      adapter = "com.quatatix.vivacn.common.models.Device#ADAPTER"
  )
  public final Device device;

  @WireField(
      tag = 3,
      adapter = "com.quatatix.vivacn.common.models.Network#ADAPTER"
  )
  public final Network network;

  @WireField(
      tag = 4,
      adapter = "com.quatatix.vivacn.common.models.Privacy#ADAPTER"
  )
  public final Privacy privacy;

  @WireField(
      tag = 5,
      adapter = "com.quatatix.vivacn.common.models.User#ADAPTER"
  )
  public final User user;

  public SdkConfigRequest(App app, Device device, Network network, Privacy privacy, User user) {
    // Starts with no unknown fields, as a message built in code does.
    this(app, device, network, privacy, user, ByteString.EMPTY);
  }

  public SdkConfigRequest(App app, Device device, Network network, Privacy privacy, User user, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.app = app;
    this.device = device;
    this.network = network;
    this.privacy = privacy;
    this.user = user;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof SdkConfigRequest)) return false;
    SdkConfigRequest o = (SdkConfigRequest) other;
    // Unknown fields count toward equality. Two requests with the same five parts but different
    // unread tags are therefore not equal.
    return unknownFields().equals(o.unknownFields())
        && Internal.equals(app, o.app)
        && Internal.equals(device, o.device)
        && Internal.equals(network, o.network)
        && Internal.equals(privacy, o.privacy)
        && Internal.equals(user, o.user);
  }

  @Override
  public int hashCode() {
    // The hash is cached in hashCode, where 0 means "not computed", so a hash that really is 0 is
    // worked out again each time. A null part adds 0 before the next multiply by 37.
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + (app != null ? app.hashCode() : 0);
      result = result * 37 + (device != null ? device.hashCode() : 0);
      result = result * 37 + (network != null ? network.hashCode() : 0);
      result = result * 37 + (privacy != null ? privacy.hashCode() : 0);
      result = result * 37 + (user != null ? user.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  @Override
  public Builder newBuilder() {
    // The builder refers to the same nested message objects as this message.
    Builder builder = new Builder();
    builder.app = app;
    builder.device = device;
    builder.network = network;
    builder.privacy = privacy;
    builder.user = user;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    if (app != null) builder.append(", app=").append(app);
    if (device != null) builder.append(", device=").append(device);
    if (network != null) builder.append(", network=").append(network);
    if (privacy != null) builder.append(", privacy=").append(privacy);
    if (user != null) builder.append(", user=").append(user);
    // Each present field adds a leading ", ", and replace swaps the first two characters for the
    // name and brace. With only app set, ", app=X" becomes "SdkConfigRequest{app=X}". With no
    // field set, the empty builder gives "SdkConfigRequest{}".
    return builder.replace(0, 2, "SdkConfigRequest{").append('}').toString();
  }

  public static final class Builder extends Message.Builder<SdkConfigRequest, Builder> {
    public App app;

    public Device device;

    public Network network;

    public Privacy privacy;

    public User user;

    public Builder() {
    }

    public Builder app(App app) {
      this.app = app;
      return this;
    }

    public Builder device(Device device) {
      this.device = device;
      return this;
    }

    public Builder network(Network network) {
      this.network = network;
      return this;
    }

    public Builder privacy(Privacy privacy) {
      this.privacy = privacy;
      return this;
    }

    public Builder user(User user) {
      this.user = user;
      return this;
    }

    @Override
    public SdkConfigRequest build() {
      // Unknown fields added to the builder are turned into bytes here and stored on the new
      // message.
      return new SdkConfigRequest(app, device, network, privacy, user, super.buildUnknownFields());
    }
  }

  private static final class ProtoAdapter_SdkConfigRequest extends ProtoAdapter<SdkConfigRequest> {
    public ProtoAdapter_SdkConfigRequest() {
      super(FieldEncoding.LENGTH_DELIMITED, SdkConfigRequest.class);
    }

    @Override
    public int encodedSize(SdkConfigRequest value) {
      // A parent message writes this size as the message's length, so it must match exactly what
      // encode writes.
      return App.ADAPTER.encodedSizeWithTag(1, value.app)
          + Device.ADAPTER.encodedSizeWithTag(2, value.device)
          + Network.ADAPTER.encodedSizeWithTag(3, value.network)
          + Privacy.ADAPTER.encodedSizeWithTag(4, value.privacy)
          + User.ADAPTER.encodedSizeWithTag(5, value.user)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, SdkConfigRequest value) throws IOException {
      // Writes tags in order 1 to 5, then the unknown fields' raw bytes; a null part writes
      // nothing.
      App.ADAPTER.encodeWithTag(writer, 1, value.app);
      Device.ADAPTER.encodeWithTag(writer, 2, value.device);
      Network.ADAPTER.encodeWithTag(writer, 3, value.network);
      Privacy.ADAPTER.encodeWithTag(writer, 4, value.privacy);
      User.ADAPTER.encodeWithTag(writer, 5, value.user);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public SdkConfigRequest decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      // nextTag returns -1 at the end of this message. If a tag appears twice, its last value is
      // kept, because each case replaces the builder's field.
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          case 1: builder.app(App.ADAPTER.decode(reader)); break;
          case 2: builder.device(Device.ADAPTER.decode(reader)); break;
          case 3: builder.network(Network.ADAPTER.decode(reader)); break;
          case 4: builder.privacy(Privacy.ADAPTER.decode(reader)); break;
          case 5: builder.user(User.ADAPTER.decode(reader)); break;
          // Unknown tags are read with the encoding they came with and kept, so a re-encode writes
          // them back.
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
    public SdkConfigRequest redact(SdkConfigRequest value) {
      Builder builder = value.newBuilder();
      // Each present part is redacted by its own adapter, and then the unknown fields are dropped.
      if (builder.app != null) builder.app = App.ADAPTER.redact(builder.app);
      if (builder.device != null) builder.device = Device.ADAPTER.redact(builder.device);
      if (builder.network != null) builder.network = Network.ADAPTER.redact(builder.network);
      if (builder.privacy != null) builder.privacy = Privacy.ADAPTER.redact(builder.privacy);
      if (builder.user != null) builder.user = User.ADAPTER.redact(builder.user);
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
