/*
 * Protocol Buffers message, handled with the Wire library, that bundles a bid request, a waterfall
 * and a count. It is also Parcelable on Android, through a CREATOR built from the same ADAPTER.
 * Instances are made through Builder or the constructors, and ProtoAdapter_WaterfallRequest turns
 * them to and from bytes by field tags 1, 2 and 3. Fields this class has no member for are kept as
 * unknownFields on decode and written back on encode, so a round trip does not drop them.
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

/**
 * 请求廣告
 */
public final class WaterfallRequest extends AndroidMessage<WaterfallRequest, WaterfallRequest.Builder> {
    public static final ProtoAdapter<WaterfallRequest> ADAPTER = new ProtoAdapter_WaterfallRequest();

    public static final Parcelable.Creator<WaterfallRequest> CREATOR = AndroidMessage.newCreator(ADAPTER);

    private static final long serialVersionUID = 0L;

    /**
     * Builder starts request_n at this value, so a message built or decoded without tag 3 reports
     * 0 rather than null.
     */
    public static final Integer DEFAULT_REQUEST_N = 0;

    @WireField(
            tag = 1,
            adapter = "com.czhj.sdk.common.models.BidRequest#ADAPTER"
    )
    public final BidRequest bidRequest;

    @WireField(
            tag = 2,
            adapter = "com.windmill.sdk.models.Waterfall#ADAPTER"
    )
    public final Waterfall waterfall;

    @WireField(
            tag = 3,
            adapter = "com.squareup.wire.ProtoAdapter#INT32"
    )
    public final Integer request_n;

    public WaterfallRequest(BidRequest bidRequest, Waterfall waterfall, Integer request_n) {
        this(bidRequest, waterfall, request_n, ByteString.EMPTY);
    }

    /**
     * unknownFields holds the raw bytes of fields this class has no member for; the three-argument
     * constructor passes ByteString.EMPTY.
     */
    public WaterfallRequest(BidRequest bidRequest, Waterfall waterfall, Integer request_n, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        this.bidRequest = bidRequest;
        this.waterfall = waterfall;
        this.request_n = request_n;
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) return true;
        if (!(other instanceof WaterfallRequest)) return false;
        WaterfallRequest o = (WaterfallRequest) other;
        // Two messages are equal only if their unknown-field bytes also match, so the same known
        // values carrying different extra fields compare unequal.
        return unknownFields().equals(o.unknownFields())
                && Internal.equals(bidRequest, o.bidRequest)
                && Internal.equals(waterfall, o.waterfall)
                && Internal.equals(request_n, o.request_n);
    }

    @Override
    public int hashCode() {
        // hashCode is a cached field inherited from Message, and 0 means it has not been computed
        // yet, so a message whose real hash is 0 recomputes it on every call. Each field is folded
        // in with a factor of 37, and a null field adds 0.
        int result = hashCode;
        if (result == 0) {
            result = unknownFields().hashCode();
            result = result * 37 + (bidRequest != null ? bidRequest.hashCode() : 0);
            result = result * 37 + (waterfall != null ? waterfall.hashCode() : 0);
            result = result * 37 + (request_n != null ? request_n.hashCode() : 0);
            hashCode = result;
        }
        return result;
    }

    @Override
    public Builder newBuilder() {
        Builder builder = new Builder();
        builder.bidRequest = bidRequest;
        builder.waterfall = waterfall;
        builder.request_n = request_n;
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        if (bidRequest != null) builder.append(", bidRequest=").append(bidRequest);
        if (waterfall != null) builder.append(", waterfall=").append(waterfall);
        if (request_n != null) builder.append(", request_n=").append(request_n);
        // Every present field is appended with a leading ", ", and replace(0, 2, ...) swaps that
        // first separator for the class name. With all fields null the buffer is empty, replace
        // clamps its end to the length, and the result is "WaterfallRequest{}".
        return builder.replace(0, 2, "WaterfallRequest{").append('}').toString();
    }

    public static final class Builder extends Message.Builder<WaterfallRequest, Builder> {
        public BidRequest bidRequest;

        public Waterfall waterfall;

        public Integer request_n;

        public Builder() {
            request_n = DEFAULT_REQUEST_N;
        }

        public Builder bidRequest(BidRequest bidRequest) {
            this.bidRequest = bidRequest;
            return this;
        }

        public Builder waterfall(Waterfall waterfall) {
            this.waterfall = waterfall;
            return this;
        }

        public Builder request_n(Integer request_n) {
            this.request_n = request_n;
            return this;
        }

        @Override
        public WaterfallRequest build() {
            return new WaterfallRequest(bidRequest, waterfall, request_n, super.buildUnknownFields());
        }
    }

    private static final class ProtoAdapter_WaterfallRequest extends ProtoAdapter<WaterfallRequest> {
        public ProtoAdapter_WaterfallRequest() {
            super(FieldEncoding.LENGTH_DELIMITED, WaterfallRequest.class);
        }

        @Override
        public int encodedSize(WaterfallRequest value) {
            // This sum must match exactly what encode writes: each field plus the stored unknown
            // bytes. A null field adds 0 and is not written.
            return BidRequest.ADAPTER.encodedSizeWithTag(1, value.bidRequest)
                    + Waterfall.ADAPTER.encodedSizeWithTag(2, value.waterfall)
                    + ProtoAdapter.INT32.encodedSizeWithTag(3, value.request_n)
                    + value.unknownFields().size();
        }

        @Override
        public void encode(ProtoWriter writer, WaterfallRequest value) throws IOException {
            BidRequest.ADAPTER.encodeWithTag(writer, 1, value.bidRequest);
            Waterfall.ADAPTER.encodeWithTag(writer, 2, value.waterfall);
            ProtoAdapter.INT32.encodeWithTag(writer, 3, value.request_n);
            writer.writeBytes(value.unknownFields());
        }

        @Override
        public WaterfallRequest decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            long token = reader.beginMessage();
            // nextTag returns -1 at the end of this message. beginMessage and endMessage bracket
            // the loop so that a nested message is read only within its own length.
            for (int tag; (tag = reader.nextTag()) != -1; ) {
                switch (tag) {
                    case 1:
                        builder.bidRequest(BidRequest.ADAPTER.decode(reader));
                        break;
                    case 2:
                        builder.waterfall(Waterfall.ADAPTER.decode(reader));
                        break;
                    case 3:
                        builder.request_n(ProtoAdapter.INT32.decode(reader));
                        break;
                    // Unrecognised tags are read with the raw adapter for their wire encoding and
                    // stored on the builder, which is how encode can write them back unchanged.
                    default:
                        FieldEncoding fieldEncoding = reader.peekFieldEncoding();
                        Object value = fieldEncoding.rawProtoAdapter().decode(reader);
                        builder.addUnknownField(tag, fieldEncoding, value);
                }
            }
            reader.endMessage(token);
            return builder.build();
        }

        @Override
        public WaterfallRequest redact(WaterfallRequest value) {
            Builder builder = value.newBuilder();
            if (builder.bidRequest != null) builder.bidRequest = BidRequest.ADAPTER.redact(builder.bidRequest);
            if (builder.waterfall != null) builder.waterfall = Waterfall.ADAPTER.redact(builder.waterfall);
            builder.clearUnknownFields();
            return builder.build();
        }
    }
}
