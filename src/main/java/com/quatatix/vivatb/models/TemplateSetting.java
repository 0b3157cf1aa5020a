/*
 * Defines an immutable protobuf message holding three unsigned integers, close_style,
 * close_position and mistake_click_rate, and keeps any unrecognised fields as raw bytes. A Builder
 * supplies zero defaults and build turns it into a message. ProtoAdapter_TemplateSetting sizes,
 * writes and reads the tagged fields, with decode filling a fresh Builder until the reader runs
 * out of tags. ADAPTER also backs CREATOR, so a Parcel carries the protobuf encoding, and redact
 * returns a copy without unknown fields.
 */
package com.quatatix.vivatb.models;

import android.os.Parcelable;

import com.squareup.wire.AndroidMessage;
import com.squareup.wire.FieldEncoding;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.ProtoReader;
import com.squareup.wire.ProtoWriter;
import com.squareup.wire.WireField;
import com.squareup.wire.internal.Internal;
import okio.ByteString;

import java.io.IOException;

public final class TemplateSetting extends AndroidMessage<TemplateSetting, TemplateSetting.Builder> {
    /**
     * Declared before CREATOR because static fields initialise in order and newCreator needs the
     * adapter already set.
     */
    public static final ProtoAdapter<TemplateSetting> ADAPTER = new ProtoAdapter_TemplateSetting();

    public static final Parcelable.Creator<TemplateSetting> CREATOR = AndroidMessage.newCreator(ADAPTER);

    private static final long serialVersionUID = 0L;

    /**
     * Zero defaults are used only by the Builder constructor; the public constructors keep nulls
     * as given.
     */
    public static final Integer DEFAULT_CLOSE_STYLE = 0;

    public static final Integer DEFAULT_CLOSE_POSITION = 0;

    public static final Integer DEFAULT_MISTAKE_CLICK_RATE = 0;

    /**
     * All three fields use UINT32, so each is written as an unsigned varint under tags 1 to 3;
     * changing a tag breaks data already encoded.
     */
    @WireField(
            tag = 1,
            adapter = "com.squareup.wire.ProtoAdapter#UINT32"
    )
    public final Integer close_style;

    @WireField(
            tag = 2,
            adapter = "com.squareup.wire.ProtoAdapter#UINT32"
    )
    public final Integer close_position;

    @WireField(
            tag = 3,
            adapter = "com.squareup.wire.ProtoAdapter#UINT32"
    )
    public final Integer mistake_click_rate;

    public TemplateSetting(Integer close_style, Integer close_position, Integer mistake_click_rate) {
        this(close_style, close_position, mistake_click_rate, ByteString.EMPTY);
    }

    public TemplateSetting(Integer close_style, Integer close_position,
                           Integer mistake_click_rate, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        this.close_style = close_style;
        this.close_position = close_position;
        this.mistake_click_rate = mistake_click_rate;
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) return true;
        if (!(other instanceof TemplateSetting)) return false;
        TemplateSetting o = (TemplateSetting) other;
        // Unknown fields count toward equality along with the three values, each of which is
        // compared null-safely.
        return unknownFields().equals(o.unknownFields())
                && Internal.equals(close_style, o.close_style)
                && Internal.equals(close_position, o.close_position)
                && Internal.equals(mistake_click_rate, o.mistake_click_rate);
    }

    @Override
    public int hashCode() {
        // Reuses the inherited cached hash; 0 means not computed yet, so a true hash of 0 is
        // recomputed on each call.
        int result = hashCode;
        if (result == 0) {
            result = unknownFields().hashCode();
            result = result * 37 + (close_style != null ? close_style.hashCode() : 0);
            result = result * 37 + (close_position != null ? close_position.hashCode() : 0);
            result = result * 37 + (mistake_click_rate != null ? mistake_click_rate.hashCode() : 0);
            hashCode = result;
        }
        return result;
    }

    @Override
    public Builder newBuilder() {
        // Copies all three values and the unknown fields, so rebuilding after a single change
        // keeps everything else.
        Builder builder = new Builder();
        builder.close_style = close_style;
        builder.close_position = close_position;
        builder.mistake_click_rate = mistake_click_rate;
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        if (close_style != null) builder.append(", close_style=").append(close_style);
        if (close_position != null) builder.append(", close_position=").append(close_position);
        if (mistake_click_rate != null)
            builder.append(", mistake_click_rate=").append(mistake_click_rate);
        // Drops the leading ", " and prefixes the type name, e.g. only close_style 2 set gives
        // TemplateSetting{close_style=2}, and with every field null the result is
        // TemplateSetting{}.
        return builder.replace(0, 2, "TemplateSetting{").append('}').toString();
    }

    public static final class Builder extends Message.Builder<TemplateSetting, Builder> {
        public Integer close_style;

        public Integer close_position;

        public Integer mistake_click_rate;

        /**
         * Every field starts at 0, so build without setters yields non-null zeros, unlike the
         * public constructors.
         */
        public Builder() {
            close_style = DEFAULT_CLOSE_STYLE;
            close_position = DEFAULT_CLOSE_POSITION;
            mistake_click_rate = DEFAULT_MISTAKE_CLICK_RATE;
        }

        @SuppressWarnings("unchecked")
        public Builder close_style(Integer close_style) {
            this.close_style = close_style;
            return this;
        }

        @SuppressWarnings("unchecked")
        public Builder close_position(Integer close_position) {
            this.close_position = close_position;
            return this;
        }

        @SuppressWarnings("unchecked")
        public Builder mistake_click_rate(Integer mistake_click_rate) {
            this.mistake_click_rate = mistake_click_rate;
            return this;
        }

        @Override
        public TemplateSetting build() {
            // buildUnknownFields returns the raw bytes gathered by addUnknownField or
            // addUnknownFields.
            return new TemplateSetting(close_style, close_position, mistake_click_rate, super.buildUnknownFields());
        }
    }

    private static final class ProtoAdapter_TemplateSetting extends ProtoAdapter<TemplateSetting> {
        public ProtoAdapter_TemplateSetting() {
            super(FieldEncoding.LENGTH_DELIMITED, TemplateSetting.class);
        }

        @Override
        public int encodedSize(TemplateSetting value) {
            // Must match encode field for field: each tagged size plus the raw unknown bytes.
            return ProtoAdapter.UINT32.encodedSizeWithTag(1, value.close_style)
                    + ProtoAdapter.UINT32.encodedSizeWithTag(2, value.close_position)
                    + ProtoAdapter.UINT32.encodedSizeWithTag(3, value.mistake_click_rate)
                    + value.unknownFields().size();
        }

        @Override
        public void encode(ProtoWriter writer, TemplateSetting value) throws IOException {
            ProtoAdapter.UINT32.encodeWithTag(writer, 1, value.close_style);
            ProtoAdapter.UINT32.encodeWithTag(writer, 2, value.close_position);
            ProtoAdapter.UINT32.encodeWithTag(writer, 3, value.mistake_click_rate);
            // Unknown fields go last, written as the raw bytes kept from decoding.
            writer.writeBytes(value.unknownFields());
        }

        @Override
        public TemplateSetting decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            // The token from beginMessage is handed to endMessage once nextTag returns -1, closing
            // this message's bytes.
            long token = reader.beginMessage();
            for (int tag; (tag = reader.nextTag()) != -1; ) {
                switch (tag) {
                    case 1:
                        builder.close_style(ProtoAdapter.UINT32.decode(reader));
                        break;
                    case 2:
                        builder.close_position(ProtoAdapter.UINT32.decode(reader));
                        break;
                    case 3:
                        builder.mistake_click_rate(ProtoAdapter.UINT32.decode(reader));
                        break;
                    default:
                        // Unlisted tags are decoded by their wire encoding and stored, so they
                        // survive a decode and re-encode.
                        FieldEncoding fieldEncoding = reader.peekFieldEncoding();
                        Object value = fieldEncoding.rawProtoAdapter().decode(reader);
                        builder.addUnknownField(tag, fieldEncoding, value);
                }
            }
            reader.endMessage(token);
            return builder.build();
        }

        @Override
        public TemplateSetting redact(TemplateSetting value) {
            Builder builder = value.newBuilder();
            // Only unknown fields are dropped; the three integer fields are kept as they are.
            builder.clearUnknownFields();
            return builder.build();
        }
    }
}
