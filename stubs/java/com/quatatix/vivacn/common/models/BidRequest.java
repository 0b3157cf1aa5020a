/*
 * Stand-in for the vivasg common library's BidRequest message (outside code): a Wire message whose
 * adapter is built by the runtime from the annotated fields.
 */
package com.quatatix.vivacn.common.models;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.WireField;
import com.squareup.wire.internal.Internal;
import java.util.List;
import java.util.Map;

/**
 * Unlike a Wire-generated message, this stub does not override equals or hashCode, so two requests
 * with the same fields still compare as different objects.
 */
public final class BidRequest extends Message<BidRequest, BidRequest.Builder> {

    public static final ProtoAdapter<BidRequest> ADAPTER = ProtoAdapter.newMessageAdapter(BidRequest.class);

    @WireField(
            tag = 1,
            adapter = "com.quatatix.vivacn.common.models.App#ADAPTER")
    public final App app;

    @WireField(
            tag = 2,
            adapter = "com.quatatix.vivacn.common.models.Device#ADAPTER")
    public final Device device;

    @WireField(
            tag = 3,
            adapter = "com.quatatix.vivacn.common.models.Network#ADAPTER")
    public final Network network;

    @WireField(
            tag = 4,
            adapter = "com.quatatix.vivacn.common.models.AdSlot#ADAPTER",
            label = WireField.Label.REPEATED)
    public final List<AdSlot> slots;

    @WireField(
            tag = 5,
            adapter = "com.quatatix.vivacn.common.models.Privacy#ADAPTER")
    public final Privacy privacy;

    @WireField(
            tag = 6,
            adapter = "com.quatatix.vivacn.common.models.User#ADAPTER")
    public final User user;

    @WireField(
            tag = 7,
            adapter = "com.quatatix.vivacn.common.models.StrategyReq#ADAPTER")
    public final StrategyReq strategy_req;

    @WireField(
            tag = 8,
            adapter = "com.quatatix.vivacn.common.models.WXProgramReq#ADAPTER")
    public final WXProgramReq wx_program_req;

    @WireField(
            tag = 9,
            keyAdapter = "com.squareup.wire.ProtoAdapter#STRING",
            adapter = "com.squareup.wire.ProtoAdapter#STRING")
    public final Map<String, String> ext_options;

    @WireField(
            tag = 10,
            keyAdapter = "com.squareup.wire.ProtoAdapter#STRING",
            adapter = "com.squareup.wire.ProtoAdapter#STRING")
    public final Map<String, String> options;

    @WireField(
            tag = 11,
            adapter = "com.squareup.wire.ProtoAdapter#BOOL")
    public final Boolean disable_mediation;

    BidRequest(Builder b) {
        super(ADAPTER, b.buildUnknownFields());
        app = b.app;
        device = b.device;
        network = b.network;
        slots = Internal.immutableCopyOf("slots", b.slots);
        privacy = b.privacy;
        user = b.user;
        strategy_req = b.strategy_req;
        wx_program_req = b.wx_program_req;
        ext_options = Internal.immutableCopyOf("ext_options", b.ext_options);
        options = Internal.immutableCopyOf("options", b.options);
        disable_mediation = b.disable_mediation;
    }

    @Override
    public Builder newBuilder() {
        Builder builder = new Builder();
        builder.app = app;
        builder.device = device;
        builder.network = network;
        // Here and for ext_options and options the builder gets the message's own immutable
        // collections, so adding to them throws, whereas Wire-generated code hands the builder
        // mutable copies.
        builder.slots = slots;
        builder.privacy = privacy;
        builder.user = user;
        builder.strategy_req = strategy_req;
        builder.wx_program_req = wx_program_req;
        builder.ext_options = ext_options;
        builder.options = options;
        builder.disable_mediation = disable_mediation;
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    public static final class Builder extends Message.Builder<BidRequest, Builder> {
        public App app;
        public Device device;
        public Network network;
        public List<AdSlot> slots = Internal.newMutableList();
        public Privacy privacy;
        public User user;
        public StrategyReq strategy_req;
        public WXProgramReq wx_program_req;
        public Map<String, String> ext_options = Internal.newMutableMap();
        public Map<String, String> options = Internal.newMutableMap();
        public Boolean disable_mediation;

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

        /**
         * Wire-generated setters reject a null list or null elements at once; this stub stores
         * either, and it fails only when build() copies the list.
         */
        public Builder slots(List<AdSlot> slots) {
            this.slots = slots;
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

        public Builder strategy_req(StrategyReq strategy_req) {
            this.strategy_req = strategy_req;
            return this;
        }

        public Builder wx_program_req(WXProgramReq wx_program_req) {
            this.wx_program_req = wx_program_req;
            return this;
        }

        public Builder ext_options(Map<String, String> ext_options) {
            this.ext_options = ext_options;
            return this;
        }

        public Builder options(Map<String, String> options) {
            this.options = options;
            return this;
        }

        public Builder disable_mediation(Boolean disable_mediation) {
            this.disable_mediation = disable_mediation;
            return this;
        }

        @Override
        public BidRequest build() {
            return new BidRequest(this);
        }
    }
}
