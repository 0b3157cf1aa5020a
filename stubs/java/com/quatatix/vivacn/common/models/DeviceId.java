/*
 * Stand-in for the vivasg common library's DeviceId message (outside code): a Wire message whose
 * adapter is built by the runtime from the annotated fields.
 */
package com.quatatix.vivacn.common.models;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.WireField;

public final class DeviceId extends Message<DeviceId, DeviceId.Builder> {

    public static final ProtoAdapter<DeviceId> ADAPTER = ProtoAdapter.newMessageAdapter(DeviceId.class);

    @WireField(
            tag = 1,
            adapter = "com.squareup.wire.ProtoAdapter#STRING")
    public final String user_id;

    DeviceId(Builder b) {
        super(ADAPTER, b.buildUnknownFields());
        user_id = b.user_id;
    }

    @Override
    public Builder newBuilder() {
        Builder builder = new Builder();
        builder.user_id = user_id;
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    public static final class Builder extends Message.Builder<DeviceId, Builder> {
        public String user_id;

        public Builder user_id(String user_id) {
            this.user_id = user_id;
            return this;
        }

        @Override
        public DeviceId build() {
            return new DeviceId(this);
        }
    }
}
