/*
 * Stand-in for the vivasg common library's User message (outside code): a Wire message whose
 * adapter is built by the runtime from the annotated fields.
 */
package com.quatatix.vivacn.common.models;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.WireField;

/**
 * Unlike a Wire-generated message, this stub does not override equals or hashCode, so two User
 * values with the same flags compare as different objects.
 */
public final class User extends Message<User, User.Builder> {

    public static final ProtoAdapter<User> ADAPTER = ProtoAdapter.newMessageAdapter(User.class);

    @WireField(
            tag = 1,
            adapter = "com.squareup.wire.ProtoAdapter#BOOL")
    public final Boolean is_minor;

    @WireField(
            tag = 2,
            adapter = "com.squareup.wire.ProtoAdapter#BOOL")
    public final Boolean disable_personalized_recommendation;

    @WireField(
            tag = 3,
            adapter = "com.squareup.wire.ProtoAdapter#BOOL")
    public final Boolean change_recommendation_state;

    User(Builder b) {
        super(ADAPTER, b.buildUnknownFields());
        is_minor = b.is_minor;
        disable_personalized_recommendation = b.disable_personalized_recommendation;
        change_recommendation_state = b.change_recommendation_state;
    }

    @Override
    public Builder newBuilder() {
        Builder builder = new Builder();
        builder.is_minor = is_minor;
        builder.disable_personalized_recommendation = disable_personalized_recommendation;
        builder.change_recommendation_state = change_recommendation_state;
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    public static final class Builder extends Message.Builder<User, Builder> {
        public Boolean is_minor;
        public Boolean disable_personalized_recommendation;
        public Boolean change_recommendation_state;

        public Builder is_minor(Boolean is_minor) {
            this.is_minor = is_minor;
            return this;
        }

        public Builder disable_personalized_recommendation(Boolean disable_personalized_recommendation) {
            this.disable_personalized_recommendation = disable_personalized_recommendation;
            return this;
        }

        public Builder change_recommendation_state(Boolean change_recommendation_state) {
            this.change_recommendation_state = change_recommendation_state;
            return this;
        }

        @Override
        public User build() {
            return new User(this);
        }
    }
}
