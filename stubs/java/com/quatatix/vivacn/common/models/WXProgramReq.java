/*
 * Stand-in for the vivasg common library's WXProgramReq message (outside code): a Wire message whose
 * adapter is built by the runtime from the annotated fields.
 */
package com.quatatix.vivacn.common.models;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;

public final class WXProgramReq extends Message<WXProgramReq, WXProgramReq.Builder> {

    public static final ProtoAdapter<WXProgramReq> ADAPTER = ProtoAdapter.newMessageAdapter(WXProgramReq.class);

    WXProgramReq(Builder b) {
        super(ADAPTER, b.buildUnknownFields());
    }

    @Override
    public Builder newBuilder() {
        Builder builder = new Builder();
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    public static final class Builder extends Message.Builder<WXProgramReq, Builder> {

        @Override
        public WXProgramReq build() {
            return new WXProgramReq(this);
        }
    }
}
