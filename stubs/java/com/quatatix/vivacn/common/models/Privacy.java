/*
 * Stand-in for the vivasg common library's Privacy message (outside code): a Wire message whose
 * adapter is built by the runtime from the annotated fields.
 */
package com.quatatix.vivacn.common.models;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.WireField;

/**
 * Unlike a Wire-generated message, this stub does not override equals or hashCode, so two Privacy
 * values with equal fields compare as different objects.
 */
public final class Privacy extends Message<Privacy, Privacy.Builder> {

    public static final ProtoAdapter<Privacy> ADAPTER = ProtoAdapter.newMessageAdapter(Privacy.class);

    @WireField(
            tag = 1,
            adapter = "com.squareup.wire.ProtoAdapter#UINT32")
    public final Integer age;

    @WireField(
            tag = 2,
            adapter = "com.squareup.wire.ProtoAdapter#UINT32")
    public final Integer child_protection;

    @WireField(
            tag = 3,
            adapter = "com.squareup.wire.ProtoAdapter#UINT32")
    public final Integer gdpr_consent;

    Privacy(Builder b) {
        super(ADAPTER, b.buildUnknownFields());
        age = b.age;
        child_protection = b.child_protection;
        gdpr_consent = b.gdpr_consent;
    }

    @Override
    public Builder newBuilder() {
        Builder builder = new Builder();
        builder.age = age;
        builder.child_protection = child_protection;
        builder.gdpr_consent = gdpr_consent;
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    public static final class Builder extends Message.Builder<Privacy, Builder> {
        public Integer age;
        public Integer child_protection;
        public Integer gdpr_consent;

        public Builder age(Integer age) {
            this.age = age;
            return this;
        }

        public Builder child_protection(Integer child_protection) {
            this.child_protection = child_protection;
            return this;
        }

        public Builder gdpr_consent(Integer gdpr_consent) {
            this.gdpr_consent = gdpr_consent;
            return this;
        }

        @Override
        public Privacy build() {
            return new Privacy(this);
        }
    }
}
