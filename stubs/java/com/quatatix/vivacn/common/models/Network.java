/*
 * Stand-in for the vivasg common library's Network message (outside code): a Wire message whose
 * adapter is built by the runtime from the annotated fields.
 */
package com.quatatix.vivacn.common.models;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.WireField;

/**
 * Unlike a Wire-generated message, this stub keeps Object's equals and hashCode, so equal values
 * compare as different.
 */
public final class Network extends Message<Network, Network.Builder> {

    public static final ProtoAdapter<Network> ADAPTER = ProtoAdapter.newMessageAdapter(Network.class);

    @WireField(
            tag = 1,
            adapter = "com.squareup.wire.ProtoAdapter#UINT32")
    public final Integer connection_type;

    Network(Builder b) {
        super(ADAPTER, b.buildUnknownFields());
        connection_type = b.connection_type;
    }

    @Override
    public Builder newBuilder() {
        Builder builder = new Builder();
        builder.connection_type = connection_type;
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    public static final class Builder extends Message.Builder<Network, Builder> {
        public Integer connection_type;

        public Builder connection_type(Integer connection_type) {
            this.connection_type = connection_type;
            return this;
        }

        @Override
        public Network build() {
            return new Network(this);
        }
    }
}
