/*
 * Stand-in for the vivasg common library's AdSlot message (outside code): a Wire message whose
 * adapter is built by the runtime from the annotated fields.
 */
package com.quatatix.vivacn.common.models;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.WireField;
import com.squareup.wire.internal.Internal;
import java.util.List;

public final class AdSlot extends Message<AdSlot, AdSlot.Builder> {

    public static final ProtoAdapter<AdSlot> ADAPTER = ProtoAdapter.newMessageAdapter(AdSlot.class);

    @WireField(
            tag = 1,
            adapter = "com.squareup.wire.ProtoAdapter#STRING")
    public final String adslot_id;

    @WireField(
            tag = 2,
            adapter = "com.squareup.wire.ProtoAdapter#UINT32",
            label = WireField.Label.REPEATED)
    public final List<Integer> adslot_type;

    AdSlot(Builder b) {
        super(ADAPTER, b.buildUnknownFields());
        adslot_id = b.adslot_id;
        adslot_type = Internal.immutableCopyOf("adslot_type", b.adslot_type);
    }

    @Override
    public Builder newBuilder() {
        Builder builder = new Builder();
        builder.adslot_id = adslot_id;
        // The builder gets the message's own immutable list here, so adding to builder.adslot_type
        // throws; Wire-generated code gives the builder a mutable copy instead.
        builder.adslot_type = adslot_type;
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    public static final class Builder extends Message.Builder<AdSlot, Builder> {
        public String adslot_id;
        public List<Integer> adslot_type = Internal.newMutableList();

        public Builder adslot_id(String adslot_id) {
            this.adslot_id = adslot_id;
            return this;
        }

        public Builder adslot_type(List<Integer> adslot_type) {
            this.adslot_type = adslot_type;
            return this;
        }

        @Override
        public AdSlot build() {
            return new AdSlot(this);
        }
    }
}
