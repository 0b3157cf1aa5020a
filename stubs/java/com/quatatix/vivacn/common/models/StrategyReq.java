/*
 * Stand-in for the vivasg common library's StrategyReq message (outside code): a Wire message whose
 * adapter is built by the runtime from the annotated fields.
 */
package com.quatatix.vivacn.common.models;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.WireField;

/**
 * Unlike a Wire-generated message, this stub keeps Object's equals and hashCode, so requests with
 * equal fields compare as different.
 */
public final class StrategyReq extends Message<StrategyReq, StrategyReq.Builder> {

    public static final ProtoAdapter<StrategyReq> ADAPTER = ProtoAdapter.newMessageAdapter(StrategyReq.class);

    @WireField(
            tag = 1,
            adapter = "com.squareup.wire.ProtoAdapter#BOOL")
    public final Boolean strategy_init;

    @WireField(
            tag = 2,
            adapter = "com.squareup.wire.ProtoAdapter#STRING")
    public final String last_strategy_id;

    StrategyReq(Builder b) {
        super(ADAPTER, b.buildUnknownFields());
        strategy_init = b.strategy_init;
        last_strategy_id = b.last_strategy_id;
    }

    @Override
    public Builder newBuilder() {
        Builder builder = new Builder();
        builder.strategy_init = strategy_init;
        builder.last_strategy_id = last_strategy_id;
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    public static final class Builder extends Message.Builder<StrategyReq, Builder> {
        public Boolean strategy_init;
        public String last_strategy_id;

        public Builder strategy_init(Boolean strategy_init) {
            this.strategy_init = strategy_init;
            return this;
        }

        public Builder last_strategy_id(String last_strategy_id) {
            this.last_strategy_id = last_strategy_id;
            return this;
        }

        @Override
        public StrategyReq build() {
            return new StrategyReq(this);
        }
    }
}
