/*
 * Defines an immutable protobuf message with a nested BidRequest, a sign string, a
 * string-to-string slot_group map, request_type, auto_request and request_n, and keeps any
 * unrecognised fields as raw bytes. Messages are made through the Builder or the constructors.
 * ProtoAdapter_StrategyRequest sizes, writes and reads the tagged fields, and its decode fills a
 * fresh Builder field by field before calling build. ADAPTER also backs CREATOR, so Android Parcel
 * transport carries the protobuf encoding. newBuilder turns a message back into a Builder for
 * edits, and redact drops unknown fields and redacts the nested BidRequest.
 */
package com.quatatix.vivatb.models;

import android.os.Parcelable;

import com.quatatix.vivacn.common.models.BidRequest;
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

public final class StrategyRequest extends AndroidMessage<StrategyRequest, StrategyRequest.Builder> {
    /**
     * Shared codec for this type; it is declared before CREATOR because static fields initialise
     * in order and newCreator needs the adapter already set.
     */
    public static final ProtoAdapter<StrategyRequest> ADAPTER = new ProtoAdapter_StrategyRequest();

    /**
     * Parcel writing and reading go through ADAPTER, so a parcel holds the same bytes as the
     * protobuf encoding.
     */
    public static final Parcelable.Creator<StrategyRequest> CREATOR = AndroidMessage.newCreator(ADAPTER);

    private static final long serialVersionUID = 0L;

    /**
     * These defaults are applied only by the Builder constructor; the public constructors store
     * whatever is passed, nulls included.
     */
    public static final String DEFAULT_SIGN = "";

    public static final Integer DEFAULT_REQUEST_TYPE = 0;

    public static final Boolean DEFAULT_AUTO_REQUEST = false;

    public static final Integer DEFAULT_REQUEST_N = 0;

    /**
     * Tags 1 to 6 identify each field on the wire; changing one breaks compatibility with bytes
     * already encoded.
     */
    @WireField(
            tag = 1,
            adapter = "com.czhj.sdk.common.models.BidRequest#ADAPTER"
    )
    public final BidRequest bidRequest;

    @WireField(
            tag = 2,
            adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    public final String sign;

    /**
     * Map field sent as repeated key/value entries under tag 3; decoding merges every entry it
     * meets.
     */
    @WireField(
            tag = 3,
            keyAdapter = "com.squareup.wire.ProtoAdapter#STRING",
            adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    public final Map<String, String> slot_group;

    /**
     * UINT32 writes request_type as an unsigned varint, while request_n uses signed INT32, where
     * by the protobuf standard a negative value takes ten bytes.
     */
    @WireField(
            tag = 4,
            adapter = "com.squareup.wire.ProtoAdapter#UINT32"
    )
    public final Integer request_type;

    @WireField(
            tag = 5,
            adapter = "com.squareup.wire.ProtoAdapter#BOOL"
    )
    public final Boolean auto_request;

    @WireField(
            tag = 6,
            adapter = "com.squareup.wire.ProtoAdapter#INT32"
    )
    public final Integer request_n;

    public StrategyRequest(BidRequest bidRequest, String sign, Map<String, String> slot_group,
                           Integer request_type, Boolean auto_request, Integer request_n) {
        this(bidRequest, sign, slot_group, request_type, auto_request, request_n, ByteString.EMPTY);
    }

    public StrategyRequest(BidRequest bidRequest, String sign,
                           Map<String, String> slot_group, Integer request_type,
                           Boolean auto_request, Integer request_n,
                           ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        this.bidRequest = bidRequest;
        this.sign = sign;
        // slot_group, unlike the other fields, is read without null checks in equals, hashCode and
        // toString below.
        this.slot_group = Internal.immutableCopyOf("slot_group", slot_group);
        this.request_type = request_type;
        this.auto_request = auto_request;
        this.request_n = request_n;
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) return true;
        if (!(other instanceof StrategyRequest)) return false;
        StrategyRequest o = (StrategyRequest) other;
        // Unknown fields take part in equality, so two messages with the same known fields but
        // different unrecognised tags are not equal.
        return unknownFields().equals(o.unknownFields())
                && Internal.equals(bidRequest, o.bidRequest)
                && Internal.equals(sign, o.sign)
                && slot_group.equals(o.slot_group)
                && Internal.equals(request_type, o.request_type)
                && Internal.equals(auto_request, o.auto_request)
                && Internal.equals(request_n, o.request_n);
    }

    @Override
    public int hashCode() {
        // hashCode is a cached field inherited from Message; 0 means not yet computed, so a
        // message whose hash truly comes out as 0 recomputes on every call.
        int result = hashCode;
        if (result == 0) {
            result = unknownFields().hashCode();
            // Each step multiplies the running result by 37 and adds the next field's hash, with
            // null counting as 0, in the same field order as equals.
            result = result * 37 + (bidRequest != null ? bidRequest.hashCode() : 0);
            result = result * 37 + (sign != null ? sign.hashCode() : 0);
            result = result * 37 + slot_group.hashCode();
            result = result * 37 + (request_type != null ? request_type.hashCode() : 0);
            result = result * 37 + (auto_request != null ? auto_request.hashCode() : 0);
            result = result * 37 + (request_n != null ? request_n.hashCode() : 0);
            hashCode = result;
        }
        return result;
    }

    @Override
    public Builder newBuilder() {
        // Carries every field and the unknown fields over, so changing one value and calling build
        // keeps all the rest.
        Builder builder = new Builder();
        builder.bidRequest = bidRequest;
        builder.sign = sign;
        builder.slot_group = Internal.copyOf("slot_group", slot_group);
        builder.request_type = request_type;
        builder.auto_request = auto_request;
        builder.request_n = request_n;
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        // Each present field is prefixed with ", "; the final replace swaps those first two
        // characters for the type name, e.g. only sign "x" gives StrategyRequest{sign=x}, and with
        // nothing appended replace clamps to the empty buffer and yields StrategyRequest{}.
        if (bidRequest != null) builder.append(", bidRequest=").append(bidRequest);
        if (sign != null) builder.append(", sign=").append(sign);
        if (!slot_group.isEmpty()) builder.append(", slot_group=").append(slot_group);
        if (request_type != null) builder.append(", request_type=").append(request_type);
        if (auto_request != null) builder.append(", auto_request=").append(auto_request);
        if (request_n != null) builder.append(", request_n=").append(request_n);
        return builder.replace(0, 2, "StrategyRequest{").append('}').toString();
    }

    /**
     * Mutable builder whose public fields may be set directly or through the chaining setters;
     * build snapshots them into an immutable message.
     */
    public static final class Builder extends com.squareup.wire.Message.Builder<StrategyRequest, Builder> {
        public BidRequest bidRequest;

        public String sign;

        public Map<String, String> slot_group;

        public Integer request_type;

        public Boolean auto_request;

        public Integer request_n;

        /**
         * Every scalar except bidRequest starts at its declared default, and slot_group starts as
         * an empty mutable map that decode fills through putAll.
         */
        public Builder() {
            sign = DEFAULT_SIGN;
            request_type = DEFAULT_REQUEST_TYPE;
            auto_request = DEFAULT_AUTO_REQUEST;
            request_n = DEFAULT_REQUEST_N;
            slot_group = Internal.newMutableMap();
        }

        @SuppressWarnings("unchecked")
        public Builder bidRequest(BidRequest bidRequest) {
            this.bidRequest = bidRequest;
            return this;
        }

        @SuppressWarnings("unchecked")
        public Builder sign(String sign) {
            this.sign = sign;
            return this;
        }

        @SuppressWarnings("unchecked")
        public Builder slot_group(Map<String, String> slot_group) {
            // Replaces the whole map after checking its entries; decode does not go through here
            // and merges into the existing map instead.
            Internal.checkElementsNotNull(slot_group);
            this.slot_group = slot_group;
            return this;
        }

        @SuppressWarnings("unchecked")
        public Builder request_type(Integer request_type) {
            this.request_type = request_type;
            return this;
        }

        @SuppressWarnings("unchecked")
        public Builder auto_request(Boolean auto_request) {
            this.auto_request = auto_request;
            return this;
        }

        @SuppressWarnings("unchecked")
        public Builder request_n(Integer request_n) {
            this.request_n = request_n;
            return this;
        }

        @Override
        public StrategyRequest build() {
            // buildUnknownFields gathers the raw bytes added during decoding or copied in by
            // newBuilder.
            return new StrategyRequest(bidRequest, sign, slot_group, request_type, auto_request,
                    request_n, super.buildUnknownFields());
        }
    }

    private static final class ProtoAdapter_StrategyRequest extends ProtoAdapter<StrategyRequest> {
        /**
         * Map codec for tag 3, created once per adapter and reused for sizing, writing and
         * reading.
         */
        private final ProtoAdapter<Map<String, String>> slot_group = ProtoAdapter.newMapAdapter(ProtoAdapter.STRING, ProtoAdapter.STRING);

        public ProtoAdapter_StrategyRequest() {
            super(FieldEncoding.LENGTH_DELIMITED, StrategyRequest.class);
        }

        @Override
        public int encodedSize(StrategyRequest value) {
            // Sum of each field's tagged size plus the raw unknown bytes; in Wire a null field
            // adds 0 and is skipped by encode, so this must list the same fields and tags as
            // encode.
            return BidRequest.ADAPTER.encodedSizeWithTag(1, value.bidRequest)
                    + ProtoAdapter.STRING.encodedSizeWithTag(2, value.sign)
                    + slot_group.encodedSizeWithTag(3, value.slot_group)
                    + ProtoAdapter.UINT32.encodedSizeWithTag(4, value.request_type)
                    + ProtoAdapter.BOOL.encodedSizeWithTag(5, value.auto_request)
                    + ProtoAdapter.INT32.encodedSizeWithTag(6, value.request_n)
                    + value.unknownFields().size();
        }

        @Override
        public void encode(ProtoWriter writer, StrategyRequest value) throws IOException {
            // Known fields are written in tag order, then the unknown fields are appended as the
            // raw bytes they were read as.
            BidRequest.ADAPTER.encodeWithTag(writer, 1, value.bidRequest);
            ProtoAdapter.STRING.encodeWithTag(writer, 2, value.sign);
            slot_group.encodeWithTag(writer, 3, value.slot_group);
            ProtoAdapter.UINT32.encodeWithTag(writer, 4, value.request_type);
            ProtoAdapter.BOOL.encodeWithTag(writer, 5, value.auto_request);
            ProtoAdapter.INT32.encodeWithTag(writer, 6, value.request_n);
            writer.writeBytes(value.unknownFields());
        }

        @Override
        public StrategyRequest decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            // beginMessage and endMessage must pair up; the token marks where this message's bytes
            // end inside the reader.
            long token = reader.beginMessage();
            // nextTag returns -1 once the message is used up; a repeated scalar tag overwrites the
            // earlier value, so the last one wins.
            for (int tag; (tag = reader.nextTag()) != -1; ) {
                switch (tag) {
                    case 1:
                        builder.bidRequest(BidRequest.ADAPTER.decode(reader));
                        break;
                    case 2:
                        builder.sign(ProtoAdapter.STRING.decode(reader));
                        break;
                    case 3:
                        // Each tag-3 occurrence carries one map entry, so entries accumulate and a
                        // repeated key keeps the later value.
                        builder.slot_group.putAll(slot_group.decode(reader));
                        break;
                    case 4:
                        builder.request_type(ProtoAdapter.UINT32.decode(reader));
                        break;
                    case 5:
                        builder.auto_request(ProtoAdapter.BOOL.decode(reader));
                        break;
                    case 6:
                        builder.request_n(ProtoAdapter.INT32.decode(reader));
                        break;
                    default:
                        // Tags not listed here are read with the raw adapter for their wire
                        // encoding and kept, so re-encoding this message passes them on unchanged.
                        FieldEncoding fieldEncoding = reader.peekFieldEncoding();
                        Object value = fieldEncoding.rawProtoAdapter().decode(reader);
                        builder.addUnknownField(tag, fieldEncoding, value);
                }
            }
            reader.endMessage(token);
            return builder.build();
        }

        @Override
        public StrategyRequest redact(StrategyRequest value) {
            Builder builder = value.newBuilder();
            // Redaction recurses into the nested BidRequest only when it is present; the other
            // known fields are kept as they are.
            if (builder.bidRequest != null) builder.bidRequest = BidRequest.ADAPTER.redact(builder.bidRequest);
            builder.clearUnknownFields();
            return builder.build();
        }
    }
}
