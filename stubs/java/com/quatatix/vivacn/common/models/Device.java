/*
 * Stand-in for the vivasg common library's Device message (outside code): a Wire message whose
 * adapter is built by the runtime from the annotated fields.
 */
package com.quatatix.vivacn.common.models;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.WireField;

/**
 * Unlike a Wire-generated message, this stub does not override equals or hashCode, so devices with
 * equal fields compare as different objects.
 */
public final class Device extends Message<Device, Device.Builder> {

    public static final ProtoAdapter<Device> ADAPTER = ProtoAdapter.newMessageAdapter(Device.class);

    @WireField(
            tag = 1,
            adapter = "com.quatatix.vivacn.common.models.DeviceId#ADAPTER")
    public final DeviceId did;

    @WireField(
            tag = 2,
            adapter = "com.squareup.wire.ProtoAdapter#STRING")
    public final String model;

    @WireField(
            tag = 3,
            adapter = "com.squareup.wire.ProtoAdapter#STRING")
    public final String os_version;

    Device(Builder b) {
        super(ADAPTER, b.buildUnknownFields());
        did = b.did;
        model = b.model;
        os_version = b.os_version;
    }

    @Override
    public Builder newBuilder() {
        Builder builder = new Builder();
        builder.did = did;
        builder.model = model;
        builder.os_version = os_version;
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    public static final class Builder extends Message.Builder<Device, Builder> {
        public DeviceId did;
        public String model;
        public String os_version;

        public Builder did(DeviceId did) {
            this.did = did;
            return this;
        }

        public Builder model(String model) {
            this.model = model;
            return this;
        }

        public Builder os_version(String os_version) {
            this.os_version = os_version;
            return this;
        }

        @Override
        public Device build() {
            return new Device(this);
        }
    }
}
