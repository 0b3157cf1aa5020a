/*
 * Stand-in for the vivasg common library's App message (outside code): a Wire message whose
 * adapter is built by the runtime from the annotated fields.
 */
package com.quatatix.vivacn.common.models;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.WireField;

public final class App extends Message<App, App.Builder> {

    public static final ProtoAdapter<App> ADAPTER = ProtoAdapter.newMessageAdapter(App.class);

    @WireField(
            tag = 1,
            adapter = "com.squareup.wire.ProtoAdapter#STRING")
    public final String app_id;

    App(Builder b) {
        super(ADAPTER, b.buildUnknownFields());
        app_id = b.app_id;
    }

    @Override
    public Builder newBuilder() {
        Builder builder = new Builder();
        builder.app_id = app_id;
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    public static final class Builder extends Message.Builder<App, Builder> {
        public String app_id;

        public Builder app_id(String app_id) {
            this.app_id = app_id;
            return this;
        }

        @Override
        public App build() {
            return new App(this);
        }
    }
}
