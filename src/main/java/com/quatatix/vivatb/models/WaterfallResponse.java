/*
 * Protocol Buffers message, handled with Wire, that holds a response: a status code and error
 * text, the strings uid and sign, an optional waterfall, and two string-to-string option maps.
 * ProtoAdapter_WaterfallResponse encodes and decodes it by field tag, Builder assembles it, and
 * CREATOR reuses the adapter to make it Parcelable. The maps are copied into immutable form at
 * construction and copied back into mutable maps by newBuilder, so a built message and its
 * builders do not share a map. Unknown tags, tag 4 among them, survive a decode and encode round
 * trip through unknownFields.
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
import java.util.Map;

// 廣告集合
public final class WaterfallResponse extends AndroidMessage<WaterfallResponse, WaterfallResponse.Builder> {
    public static final ProtoAdapter<WaterfallResponse> ADAPTER = new ProtoAdapter_WaterfallResponse();

    public static final Parcelable.Creator<WaterfallResponse> CREATOR = AndroidMessage.newCreator(ADAPTER);

    private static final long serialVersionUID = 0L;

    /**
     * Builder starts code, error_message, uid and sign at these defaults, so fields absent from
     * the decoded bytes read as 0 or "" rather than null. waterfall has no default and stays null.
     */
    public static final Integer DEFAULT_CODE = 0;

    public static final String DEFAULT_ERROR_MESSAGE = "";

    public static final String DEFAULT_UID = "";

    public static final String DEFAULT_SIGN = "";

    /**
     * Declared as UINT32, so code is written as an unsigned varint.
     */
    @WireField(
            tag = 1,
            adapter = "com.squareup.wire.ProtoAdapter#UINT32"
    )
    public final Integer code;

    @WireField(
            tag = 2,
            adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    public final String error_message;

    @WireField(
            tag = 3,
            adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    public final String uid;

    @WireField(
            tag = 5,
            adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    public final String sign;

    @WireField(
            tag = 6,
            adapter = "com.windmill.sdk.models.Waterfall#ADAPTER"
    )
    public final Waterfall waterfall;

    /**
     * Map fields go on the wire as one tag-7 record per entry, each holding a string key and a
     * string value.
     */
    @WireField(
            tag = 7,
            keyAdapter = "com.squareup.wire.ProtoAdapter#STRING",
            adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    public final Map<String, String> dc_options;

    @WireField(
            tag = 8,
            keyAdapter = "com.squareup.wire.ProtoAdapter#STRING",
            adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    public final Map<String, String> saas_options;

    public WaterfallResponse(Integer code, String error_message, String uid, String sign, Waterfall waterfall, Map<String, String> dc_options, Map<String, String> saas_options) {
        this(code, error_message, uid, sign, waterfall, dc_options, saas_options, ByteString.EMPTY);
    }

    /**
     * Internal.immutableCopyOf takes an unmodifiable copy of each map, so later changes to a
     * Builder's map do not reach this message. It rejects a null map.
     */
    public WaterfallResponse(Integer code, String error_message, String uid, String sign, Waterfall waterfall, Map<String, String> dc_options, Map<String, String> saas_options, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        this.code = code;
        this.error_message = error_message;
        this.uid = uid;
        this.sign = sign;
        this.waterfall = waterfall;
        this.dc_options = Internal.immutableCopyOf("dc_options", dc_options);
        this.saas_options = Internal.immutableCopyOf("saas_options", saas_options);
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) return true;
        if (!(other instanceof WaterfallResponse)) return false;
        WaterfallResponse o = (WaterfallResponse) other;
        // The maps are compared with equals directly because they are never null after
        // construction; the other fields use Internal.equals, which allows null.
        return unknownFields().equals(o.unknownFields())
                && Internal.equals(code, o.code)
                && Internal.equals(error_message, o.error_message)
                && Internal.equals(uid, o.uid)
                && Internal.equals(sign, o.sign)
                && Internal.equals(waterfall, o.waterfall)
                && dc_options.equals(o.dc_options)
                && saas_options.equals(o.saas_options);
    }

    @Override
    public int hashCode() {
        // Cached the same way as in Message, where 0 means not yet computed. Each map contributes
        // its own hashCode, and an empty map gives 0.
        int result = hashCode;
        if (result == 0) {
            result = unknownFields().hashCode();
            result = result * 37 + (code != null ? code.hashCode() : 0);
            result = result * 37 + (error_message != null ? error_message.hashCode() : 0);
            result = result * 37 + (uid != null ? uid.hashCode() : 0);
            result = result * 37 + (sign != null ? sign.hashCode() : 0);
            result = result * 37 + (waterfall != null ? waterfall.hashCode() : 0);
            result = result * 37 + dc_options.hashCode();
            result = result * 37 + saas_options.hashCode();
            hashCode = result;
        }
        return result;
    }

    @Override
    public Builder newBuilder() {
        Builder builder = new Builder();
        builder.code = code;
        builder.error_message = error_message;
        builder.uid = uid;
        builder.sign = sign;
        builder.waterfall = waterfall;
        // Fresh mutable copies let the builder's setters and decode's putAll change the maps
        // without touching this immutable message.
        builder.dc_options = Internal.copyOf("dc_options", dc_options);
        builder.saas_options = Internal.copyOf("saas_options", saas_options);
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        if (code != null) builder.append(", code=").append(code);
        if (error_message != null) builder.append(", error_message=").append(error_message);
        if (uid != null) builder.append(", uid=").append(uid);
        if (sign != null) builder.append(", sign=").append(sign);
        if (waterfall != null) builder.append(", waterfall=").append(waterfall);
        // The maps are shown only when non-empty, since they are never null. For example, a
        // message from a default Builder prints "WaterfallResponse{code=0, error_message=, uid=,
        // sign=}", because the empty-string defaults are not null.
        if (!dc_options.isEmpty()) builder.append(", dc_options=").append(dc_options);
        if (!saas_options.isEmpty()) builder.append(", saas_options=").append(saas_options);
        return builder.replace(0, 2, "WaterfallResponse{").append('}').toString();
    }

    public static final class Builder extends Message.Builder<WaterfallResponse, Builder> {
        public Integer code;

        public String error_message;

        public String uid;

        public String sign;

        public Waterfall waterfall;

        public Map<String, String> dc_options;

        public Map<String, String> saas_options;

        public Builder() {
            code = DEFAULT_CODE;
            error_message = DEFAULT_ERROR_MESSAGE;
            uid = DEFAULT_UID;
            sign = DEFAULT_SIGN;
            // The maps start empty and mutable so that decode can putAll entries straight into
            // them.
            dc_options = Internal.newMutableMap();
            saas_options = Internal.newMutableMap();
        }

        public Builder code(Integer code) {
            this.code = code;
            return this;
        }

        public Builder error_message(String error_message) {
            this.error_message = error_message;
            return this;
        }

        public Builder uid(String uid) {
            this.uid = uid;
            return this;
        }

        public Builder sign(String sign) {
            this.sign = sign;
            return this;
        }

        public Builder waterfall(Waterfall waterfall) {
            this.waterfall = waterfall;
            return this;
        }

        /**
         * The given map must not contain null keys or values. It is kept by reference, so edits
         * made to it before build() still show up, and build() then copies it.
         */
        public Builder dc_options(Map<String, String> dc_options) {
            Internal.checkElementsNotNull(dc_options);
            this.dc_options = dc_options;
            return this;
        }

        public Builder saas_options(Map<String, String> saas_options) {
            Internal.checkElementsNotNull(saas_options);
            this.saas_options = saas_options;
            return this;
        }

        @Override
        public WaterfallResponse build() {
            return new WaterfallResponse(code, error_message, uid, sign, waterfall, dc_options, saas_options, super.buildUnknownFields());
        }
    }

    private static final class ProtoAdapter_WaterfallResponse extends ProtoAdapter<WaterfallResponse> {
        /**
         * One map adapter per map field, held on this adapter instance and reused for every encode
         * and decode.
         */
        private final ProtoAdapter<Map<String, String>> dc_options = ProtoAdapter.newMapAdapter(ProtoAdapter.STRING, ProtoAdapter.STRING);

        private final ProtoAdapter<Map<String, String>> saas_options = ProtoAdapter.newMapAdapter(ProtoAdapter.STRING, ProtoAdapter.STRING);

        public ProtoAdapter_WaterfallResponse() {
            super(FieldEncoding.LENGTH_DELIMITED, WaterfallResponse.class);
        }

        @Override
        public int encodedSize(WaterfallResponse value) {
            return ProtoAdapter.UINT32.encodedSizeWithTag(1, value.code)
                    + ProtoAdapter.STRING.encodedSizeWithTag(2, value.error_message)
                    + ProtoAdapter.STRING.encodedSizeWithTag(3, value.uid)
                    + ProtoAdapter.STRING.encodedSizeWithTag(5, value.sign)
                    + Waterfall.ADAPTER.encodedSizeWithTag(6, value.waterfall)
                    + dc_options.encodedSizeWithTag(7, value.dc_options)
                    + saas_options.encodedSizeWithTag(8, value.saas_options)
                    + value.unknownFields().size();
        }

        @Override
        public void encode(ProtoWriter writer, WaterfallResponse value) throws IOException {
            // Fields are written in tag order, followed by the unknown bytes. A null waterfall is
            // skipped, but the default strings and a code of 0 are written because they are not
            // null.
            ProtoAdapter.UINT32.encodeWithTag(writer, 1, value.code);
            ProtoAdapter.STRING.encodeWithTag(writer, 2, value.error_message);
            ProtoAdapter.STRING.encodeWithTag(writer, 3, value.uid);
            ProtoAdapter.STRING.encodeWithTag(writer, 5, value.sign);
            Waterfall.ADAPTER.encodeWithTag(writer, 6, value.waterfall);
            dc_options.encodeWithTag(writer, 7, value.dc_options);
            saas_options.encodeWithTag(writer, 8, value.saas_options);
            writer.writeBytes(value.unknownFields());
        }

        @Override
        public WaterfallResponse decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            long token = reader.beginMessage();
            for (int tag; (tag = reader.nextTag()) != -1;) {
                switch (tag) {
                    case 1: builder.code(ProtoAdapter.UINT32.decode(reader)); break;
                    case 2: builder.error_message(ProtoAdapter.STRING.decode(reader)); break;
                    case 3: builder.uid(ProtoAdapter.STRING.decode(reader)); break;
                    case 5: builder.sign(ProtoAdapter.STRING.decode(reader)); break;
                    case 6: builder.waterfall(Waterfall.ADAPTER.decode(reader)); break;
                    // Each tag-7 or tag-8 occurrence decodes to a map with one entry, and putAll
                    // merges it into the builder's map, so a key seen twice keeps the later value.
                    case 7: builder.dc_options.putAll(dc_options.decode(reader)); break;
                    case 8: builder.saas_options.putAll(saas_options.decode(reader)); break;
                    // Unrecognised tags, including 4, which has no member here, are kept raw so
                    // they survive re-encoding.
                    default: {
                        FieldEncoding fieldEncoding = reader.peekFieldEncoding();
                        Object value = fieldEncoding.rawProtoAdapter().decode(reader);
                        builder.addUnknownField(tag, fieldEncoding, value);
                    }
                }
            }
            reader.endMessage(token);
            return builder.build();
        }

        @Override
        public WaterfallResponse redact(WaterfallResponse value) {
            // Only waterfall goes through its adapter's redact. code, the strings and the maps are
            // kept, and unknown fields are dropped.
            Builder builder = value.newBuilder();
            if (builder.waterfall != null) builder.waterfall = Waterfall.ADAPTER.redact(builder.waterfall);
            builder.clearUnknownFields();
            return builder.build();
        }
    }
}
