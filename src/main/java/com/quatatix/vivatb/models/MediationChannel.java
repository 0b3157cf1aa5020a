/*
 * Holds one mediation channel record as an immutable protobuf message built on the Wire library,
 * with eighteen tagged fields, two of them string-to-string maps and one a nested AdapterConfig
 * message. Instances are normally made through the nested Builder, which starts every scalar at
 * its DEFAULT_ value, or by the nested adapter's decode, which fills a Builder tag by tag and then
 * calls build. The same adapter computes sizes, writes the wire form, and strips unknown fields
 * and nested data in redact. The Parcelable creator reuses that adapter, so a parcel carries the
 * protobuf bytes. Any new field has to be added in the constructors, equals, hashCode, newBuilder,
 * toString, encodedSize, encode, decode and the Builder, or it is lost or ignored in some path.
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

/**
 * Every field is final, and the two maps pass through Internal.immutableCopyOf in the constructor,
 * which is what lets hashCode cache its result after the first call.
 */
public final class MediationChannel extends AndroidMessage<MediationChannel, MediationChannel.Builder> {
    /**
     * This single codec instance is shared by the constructor's super call, the Parcelable creator
     * and every encode or decode of this type; AdapterConfig.ADAPTER plays the same role for the
     * nested field.
     */
    public static final ProtoAdapter<MediationChannel> ADAPTER = new ProtoAdapter_MediationChannel();

    /**
     * Parceling goes through ADAPTER, so the parcel payload is the same protobuf encoding that
     * encode writes, and unknown fields survive the round trip.
     */
    public static final Parcelable.Creator<MediationChannel> CREATOR = AndroidMessage.newCreator(ADAPTER);

    private static final long serialVersionUID = 0L;

    /**
     * The DEFAULT_ constants are read only by the Builder's field initializers, so a message from
     * decode of empty input gets 0, "" or false for every scalar, while one made with the
     * constructor can hold nulls.
     */
    public static final Integer DEFAULT_CHANNEL_ID = 0;

    public static final String DEFAULT_NAME = "";

    public static final Integer DEFAULT_AD_EXPIRE_TIME = 0;

    public static final Boolean DEFAULT_ENABLE_EXTRA_CLOSE_CALLBACK = false;

    public static final Boolean DEFAULT_IS_CUSTOM = false;

    public static final String DEFAULT_AD_INIT_CLASS = "";

    public static final String DEFAULT_AD_CLASS = "";

    public static final Integer DEFAULT_FILL_TYPE = 0;

    public static final String DEFAULT_CUR = "";

    public static final Integer DEFAULT_RATIO = 0;

    public static final String DEFAULT_MODULE_NAME = "";

    public static final Boolean DEFAULT_ENABLE_CLICK_AUTO_CLOSE = false;

    public static final Integer DEFAULT_COUNTDOWN_AUTO_CLOSE_TIMER = 0;

    public static final Integer DEFAULT_IS_READY = 0;

    public static final Boolean DEFAULT_IS_SAAS_ADX = false;

    /**
     * The tag numbers are the wire identity of each field and must stay the same for data already
     * encoded; only the Java name can change freely.
     */
    @WireField(
            tag = 1,
            adapter = "com.squareup.wire.ProtoAdapter#UINT32"
    )
    public final Integer channel_id;

    /**
     * Each field below pairs its tag with a scalar adapter that must match the one used for the
     * same tag in encodedSize, encode and decode.
     */
    @WireField(
            tag = 2,
            adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    public final String name;

    @WireField(
            tag = 3,
            adapter = "com.squareup.wire.ProtoAdapter#UINT32"
    )
    public final Integer ad_expire_time;

    @WireField(
            tag = 4,
            adapter = "com.squareup.wire.ProtoAdapter#BOOL"
    )
    public final Boolean enable_extra_close_callback;

    @WireField(
            tag = 5,
            adapter = "com.squareup.wire.ProtoAdapter#BOOL"
    )
    public final Boolean is_custom;

    @WireField(
            tag = 6,
            adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    public final String ad_init_class;

    @WireField(
            tag = 7,
            adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    public final String ad_class;

    /**
     * UINT32 values are kept in a signed Integer, so a wire value above Integer.MAX_VALUE shows up
     * negative in Java, for example 4294967295 reads back as -1.
     */
    @WireField(
            tag = 8,
            adapter = "com.squareup.wire.ProtoAdapter#UINT32"
    )
    public final Integer fill_type;

    @WireField(
            tag = 9,
            adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    public final String cur;

    /**
     * INT32 on the wire sign-extends a negative number, so a ratio of -1 takes ten varint bytes,
     * while a UINT32 field of the same value takes five.
     */
    @WireField(
            tag = 10,
            adapter = "com.squareup.wire.ProtoAdapter#INT32"
    )
    public final Integer ratio;

    @WireField(
            tag = 11,
            adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    public final String module_name;

    @WireField(
            tag = 12,
            adapter = "com.squareup.wire.ProtoAdapter#BOOL"
    )
    public final Boolean enable_click_auto_close;

    @WireField(
            tag = 13,
            adapter = "com.squareup.wire.ProtoAdapter#UINT32"
    )
    public final Integer countdown_auto_close_timer;

    @WireField(
            tag = 14,
            adapter = "com.squareup.wire.ProtoAdapter#INT32"
    )
    public final Integer is_ready;

    @WireField(
            tag = 15,
            adapter = "com.squareup.wire.ProtoAdapter#BOOL"
    )
    public final Boolean is_saas_adx;

    /**
     * hashCode, toString and encode call methods on this map without a null check, so it must
     * never be null; the Builder starts it as an empty map for that reason.
     */
    @WireField(
            tag = 16,
            keyAdapter = "com.squareup.wire.ProtoAdapter#STRING",
            adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    public final Map<String, String> saas_options;

    /**
     * The nested message is the only field without a DEFAULT_ constant and can be null; redact
     * recurses into it, and its size and bytes come from AdapterConfig.ADAPTER.
     */
    @WireField(
            tag = 17,
            adapter = "com.windmill.sdk.models.AdapterConfig#ADAPTER"
    )
    public final AdapterConfig adapter_config;

    /**
     * Like saas_options, this map is dereferenced without a null check in equals, hashCode,
     * toString and encode.
     */
    @WireField(
            tag = 18,
            keyAdapter = "com.squareup.wire.ProtoAdapter#STRING",
            adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    public final Map<String, String> options;

    /**
     * Passes ByteString.EMPTY, so a message made here carries no unknown fields.
     */
    public MediationChannel(Integer channel_id, String name, Integer ad_expire_time, Boolean enable_extra_close_callback, Boolean is_custom, String ad_init_class, String ad_class, Integer fill_type, String cur, Integer ratio, String module_name, Boolean enable_click_auto_close, Integer countdown_auto_close_timer, Integer is_ready, Boolean is_saas_adx, Map<String, String> saas_options, AdapterConfig adapter_config, Map<String, String> options) {
        this(channel_id, name, ad_expire_time, enable_extra_close_callback, is_custom, ad_init_class, ad_class, fill_type, cur, ratio, module_name, enable_click_auto_close, countdown_auto_close_timer, is_ready, is_saas_adx, saas_options, adapter_config, options, ByteString.EMPTY);
    }

    /**
     * The unknown-field bytes go to the superclass, which keeps them for unknownFields(), encode
     * and equals.
     */
    public MediationChannel(Integer channel_id, String name, Integer ad_expire_time, Boolean enable_extra_close_callback, Boolean is_custom, String ad_init_class, String ad_class, Integer fill_type, String cur, Integer ratio, String module_name, Boolean enable_click_auto_close, Integer countdown_auto_close_timer, Integer is_ready, Boolean is_saas_adx, Map<String, String> saas_options, AdapterConfig adapter_config, Map<String, String> options, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        this.channel_id = channel_id;
        this.name = name;
        this.ad_expire_time = ad_expire_time;
        this.enable_extra_close_callback = enable_extra_close_callback;
        this.is_custom = is_custom;
        this.ad_init_class = ad_init_class;
        this.ad_class = ad_class;
        this.fill_type = fill_type;
        this.cur = cur;
        this.ratio = ratio;
        this.module_name = module_name;
        this.enable_click_auto_close = enable_click_auto_close;
        this.countdown_auto_close_timer = countdown_auto_close_timer;
        this.is_ready = is_ready;
        this.is_saas_adx = is_saas_adx;
        // Both maps go through Internal.immutableCopyOf under their field names; every other field
        // is stored exactly as passed, null included.
        this.saas_options = Internal.immutableCopyOf("saas_options", saas_options);
        this.adapter_config = adapter_config;
        this.options = Internal.immutableCopyOf("options", options);
    }

    /**
     * Two messages are equal only if their unknown-field bytes also match, so one decoded from
     * data with an extra tag differs from one built by hand with the same known values.
     */
    public boolean equals(Object other) {
        if (other == this) {
            return true;
        } else if (!(other instanceof MediationChannel)) {
            return false;
        } else {
            MediationChannel o = (MediationChannel)other;
            // Internal.equals compares null-safely, except the last term, which calls
            // options.equals directly and relies on options never being null.
            return Internal.equals(this.unknownFields(),o.unknownFields()) && Internal.equals(this.channel_id,o.channel_id) && Internal.equals(this.name,o.name) && Internal.equals(this.ad_expire_time,o.ad_expire_time) && Internal.equals(this.enable_extra_close_callback,o.enable_extra_close_callback) && Internal.equals(this.is_custom,o.is_custom) && Internal.equals(this.ad_init_class,o.ad_init_class) && Internal.equals(this.ad_class,o.ad_class) && Internal.equals(this.fill_type,o.fill_type) && Internal.equals(this.cur,o.cur) && Internal.equals(this.ratio,o.ratio) && Internal.equals(this.module_name,o.module_name) && Internal.equals(this.enable_click_auto_close,o.enable_click_auto_close) && Internal.equals(this.countdown_auto_close_timer,o.countdown_auto_close_timer) && Internal.equals(this.is_ready,o.is_ready) && Internal.equals(this.is_saas_adx,o.is_saas_adx) && Internal.equals(this.saas_options,o.saas_options) && Internal.equals(this.adapter_config,o.adapter_config) && this.options.equals(o.options);
        }
    }

    /**
     * The result is cached in the inherited hashCode field, with 0 meaning not yet computed; a
     * message whose hash really comes out as 0 recomputes it on every call.
     */
    public int hashCode() {
        int result = this.hashCode;
        if (result == 0) {
            result = this.unknownFields().hashCode();
            // Each step multiplies by 37 and adds the next field's hash, with 0 for null; for
            // example, a running value of 1 followed by channel_id 5 gives 1 * 37 + 5 = 42.
            result = result * 37 + (this.channel_id != null ? this.channel_id.hashCode() : 0);
            result = result * 37 + (this.name != null ? this.name.hashCode() : 0);
            result = result * 37 + (this.ad_expire_time != null ? this.ad_expire_time.hashCode() : 0);
            result = result * 37 + (this.enable_extra_close_callback != null ? this.enable_extra_close_callback.hashCode() : 0);
            result = result * 37 + (this.is_custom != null ? this.is_custom.hashCode() : 0);
            result = result * 37 + (this.ad_init_class != null ? this.ad_init_class.hashCode() : 0);
            result = result * 37 + (this.ad_class != null ? this.ad_class.hashCode() : 0);
            result = result * 37 + (this.fill_type != null ? this.fill_type.hashCode() : 0);
            result = result * 37 + (this.cur != null ? this.cur.hashCode() : 0);
            result = result * 37 + (this.ratio != null ? this.ratio.hashCode() : 0);
            result = result * 37 + (this.module_name != null ? this.module_name.hashCode() : 0);
            result = result * 37 + (this.enable_click_auto_close != null ? this.enable_click_auto_close.hashCode() : 0);
            result = result * 37 + (this.countdown_auto_close_timer != null ? this.countdown_auto_close_timer.hashCode() : 0);
            result = result * 37 + (this.is_ready != null ? this.is_ready.hashCode() : 0);
            result = result * 37 + (this.is_saas_adx != null ? this.is_saas_adx.hashCode() : 0);
            // The maps are hashed without a null guard, matching how equals treats options.
            result = result * 37 + this.saas_options.hashCode();
            result = result * 37 + (this.adapter_config != null ? this.adapter_config.hashCode() : 0);
            result = result * 37 + this.options.hashCode();
            this.hashCode = result;
        }

        return result;
    }

    /**
     * The scalars and the nested message are shared by reference, which is harmless because they
     * are immutable values.
     */
    public MediationChannel.Builder newBuilder() {
        MediationChannel.Builder builder = new MediationChannel.Builder();
        builder.channel_id = this.channel_id;
        builder.name = this.name;
        builder.ad_expire_time = this.ad_expire_time;
        builder.enable_extra_close_callback = this.enable_extra_close_callback;
        builder.is_custom = this.is_custom;
        builder.ad_init_class = this.ad_init_class;
        builder.ad_class = this.ad_class;
        builder.fill_type = this.fill_type;
        builder.cur = this.cur;
        builder.ratio = this.ratio;
        builder.module_name = this.module_name;
        builder.enable_click_auto_close = this.enable_click_auto_close;
        builder.countdown_auto_close_timer = this.countdown_auto_close_timer;
        builder.is_ready = this.is_ready;
        builder.is_saas_adx = this.is_saas_adx;
        // The maps go through Internal.copyOf rather than being handed over directly, and the
        // unknown fields are carried across, so build on an unchanged builder gives a message
        // equal to this one.
        builder.saas_options = Internal.copyOf("saas_options", this.saas_options);
        builder.adapter_config = this.adapter_config;
        builder.options = Internal.copyOf("options", this.options);
        builder.addUnknownFields(this.unknownFields());
        return builder;
    }

    /**
     * Each present field is appended with a leading ", ", null scalars and empty maps are skipped,
     * and the first separator is replaced at the end.
     */
    public String toString() {
        StringBuilder builder = new StringBuilder();
        if (this.channel_id != null) {
            builder.append(", channel_id=").append(this.channel_id);
        }

        if (this.name != null) {
            builder.append(", name=").append(this.name);
        }

        if (this.ad_expire_time != null) {
            builder.append(", ad_expire_time=").append(this.ad_expire_time);
        }

        if (this.enable_extra_close_callback != null) {
            builder.append(", enable_extra_close_callback=").append(this.enable_extra_close_callback);
        }

        if (this.is_custom != null) {
            builder.append(", is_custom=").append(this.is_custom);
        }

        if (this.ad_init_class != null) {
            builder.append(", ad_init_class=").append(this.ad_init_class);
        }

        if (this.ad_class != null) {
            builder.append(", ad_class=").append(this.ad_class);
        }

        if (this.fill_type != null) {
            builder.append(", fill_type=").append(this.fill_type);
        }

        if (this.cur != null) {
            builder.append(", cur=").append(this.cur);
        }

        if (this.ratio != null) {
            builder.append(", ratio=").append(this.ratio);
        }

        if (this.module_name != null) {
            builder.append(", module_name=").append(this.module_name);
        }

        if (this.enable_click_auto_close != null) {
            builder.append(", enable_click_auto_close=").append(this.enable_click_auto_close);
        }

        if (this.countdown_auto_close_timer != null) {
            builder.append(", countdown_auto_close_timer=").append(this.countdown_auto_close_timer);
        }

        if (this.is_ready != null) {
            builder.append(", is_ready=").append(this.is_ready);
        }

        if (this.is_saas_adx != null) {
            builder.append(", is_saas_adx=").append(this.is_saas_adx);
        }

        // The maps are never null, so emptiness stands in for the null test used on the scalars.
        if (!this.saas_options.isEmpty()) {
            builder.append(", saas_options=").append(this.saas_options);
        }

        if (this.adapter_config != null) {
            builder.append(", adapter_config=").append(this.adapter_config);
        }

        if (!this.options.isEmpty()) {
            builder.append(", options=").append(this.options);
        }

        // replace(0, 2, ...) swaps the first ", " for the prefix; for example ", channel_id=5,
        // name=a" becomes "MediationChannel{channel_id=5, name=a}", and an empty builder yields
        // "MediationChannel{}" because StringBuilder clamps the end index.
        return builder.replace(0, 2, "MediationChannel{").append('}').toString();
    }

    /**
     * Both map adapters are created once per codec instance and reused for every message.
     */
    private static final class ProtoAdapter_MediationChannel extends ProtoAdapter<MediationChannel> {
        /**
         * newMapAdapter writes each entry as its own length-delimited record under the field's
         * tag, with the key and value inside it; decode therefore sees one tag-16 occurrence per
         * entry.
         */
        private final ProtoAdapter<Map<String, String>> saas_options = ProtoAdapter.newMapAdapter(ProtoAdapter.STRING, ProtoAdapter.STRING);

        private final ProtoAdapter<Map<String, String>> options = ProtoAdapter.newMapAdapter(ProtoAdapter.STRING, ProtoAdapter.STRING);

        public ProtoAdapter_MediationChannel() {
            // LENGTH_DELIMITED is what lets this message be embedded as a field in another
            // message.
            super(FieldEncoding.LENGTH_DELIMITED, MediationChannel.class);
        }

        /**
         * The size must equal exactly what encode writes, so the terms follow the same tags and
         * adapters, plus the raw length of the stored unknown-field bytes.
         */
        public int encodedSize(MediationChannel value) {
            return ProtoAdapter.UINT32.encodedSizeWithTag(1, value.channel_id) + ProtoAdapter.STRING.encodedSizeWithTag(2, value.name) + ProtoAdapter.UINT32.encodedSizeWithTag(3, value.ad_expire_time) + ProtoAdapter.BOOL.encodedSizeWithTag(4, value.enable_extra_close_callback) + ProtoAdapter.BOOL.encodedSizeWithTag(5, value.is_custom) + ProtoAdapter.STRING.encodedSizeWithTag(6, value.ad_init_class) + ProtoAdapter.STRING.encodedSizeWithTag(7, value.ad_class) + ProtoAdapter.UINT32.encodedSizeWithTag(8, value.fill_type) + ProtoAdapter.STRING.encodedSizeWithTag(9, value.cur) + ProtoAdapter.INT32.encodedSizeWithTag(10, value.ratio) + ProtoAdapter.STRING.encodedSizeWithTag(11, value.module_name) + ProtoAdapter.BOOL.encodedSizeWithTag(12, value.enable_click_auto_close) + ProtoAdapter.UINT32.encodedSizeWithTag(13, value.countdown_auto_close_timer) + ProtoAdapter.INT32.encodedSizeWithTag(14, value.is_ready) + ProtoAdapter.BOOL.encodedSizeWithTag(15, value.is_saas_adx) + this.saas_options.encodedSizeWithTag(16, value.saas_options) + AdapterConfig.ADAPTER.encodedSizeWithTag(17, value.adapter_config) + this.options.encodedSizeWithTag(18, value.options) + value.unknownFields().size();
        }

        /**
         * Fields are written in ascending tag order, and the unknown-field bytes are appended
         * unchanged after them, so tags this class does not know are passed on rather than
         * dropped.
         */
        public void encode(ProtoWriter writer, MediationChannel value) throws IOException {
            ProtoAdapter.UINT32.encodeWithTag(writer, 1, value.channel_id);
            ProtoAdapter.STRING.encodeWithTag(writer, 2, value.name);
            ProtoAdapter.UINT32.encodeWithTag(writer, 3, value.ad_expire_time);
            ProtoAdapter.BOOL.encodeWithTag(writer, 4, value.enable_extra_close_callback);
            ProtoAdapter.BOOL.encodeWithTag(writer, 5, value.is_custom);
            ProtoAdapter.STRING.encodeWithTag(writer, 6, value.ad_init_class);
            ProtoAdapter.STRING.encodeWithTag(writer, 7, value.ad_class);
            ProtoAdapter.UINT32.encodeWithTag(writer, 8, value.fill_type);
            ProtoAdapter.STRING.encodeWithTag(writer, 9, value.cur);
            ProtoAdapter.INT32.encodeWithTag(writer, 10, value.ratio);
            ProtoAdapter.STRING.encodeWithTag(writer, 11, value.module_name);
            ProtoAdapter.BOOL.encodeWithTag(writer, 12, value.enable_click_auto_close);
            ProtoAdapter.UINT32.encodeWithTag(writer, 13, value.countdown_auto_close_timer);
            ProtoAdapter.INT32.encodeWithTag(writer, 14, value.is_ready);
            ProtoAdapter.BOOL.encodeWithTag(writer, 15, value.is_saas_adx);
            this.saas_options.encodeWithTag(writer, 16, value.saas_options);
            AdapterConfig.ADAPTER.encodeWithTag(writer, 17, value.adapter_config);
            this.options.encodeWithTag(writer, 18, value.options);
            writer.writeBytes(value.unknownFields());
        }

        /**
         * beginMessage and endMessage must stay paired around the loop: nextTag returns -1 at the
         * end of this message's bounds, and only then is the builder built.
         */
        public MediationChannel decode(ProtoReader reader) throws IOException {
            MediationChannel.Builder builder = new MediationChannel.Builder();
            long token = reader.beginMessage();

            while(true) {
                while(true) {
                    int tag;
                    if ((tag = reader.nextTag()) == -1) {
                        reader.endMessage(token);
                        return builder.build();
                    }

                    FieldEncoding fieldEncoding;
                    switch(tag) {
                        // When a scalar tag occurs more than once, each occurrence overwrites the
                        // builder field, so the last value read is kept; tags never seen keep the
                        // builder's defaults.
                        case 1:
                            builder.channel_id(ProtoAdapter.UINT32.decode(reader));
                            break;
                        case 2:
                            builder.name(ProtoAdapter.STRING.decode(reader));
                            break;
                        case 3:
                            builder.ad_expire_time(ProtoAdapter.UINT32.decode(reader));
                            break;
                        case 4:
                            builder.enable_extra_close_callback(ProtoAdapter.BOOL.decode(reader));
                            break;
                        case 5:
                            builder.is_custom(ProtoAdapter.BOOL.decode(reader));
                            break;
                        case 6:
                            builder.ad_init_class(ProtoAdapter.STRING.decode(reader));
                            break;
                        case 7:
                            builder.ad_class(ProtoAdapter.STRING.decode(reader));
                            break;
                        case 8:
                            builder.fill_type(ProtoAdapter.UINT32.decode(reader));
                            break;
                        case 9:
                            builder.cur(ProtoAdapter.STRING.decode(reader));
                            break;
                        case 10:
                            builder.ratio(ProtoAdapter.INT32.decode(reader));
                            break;
                        case 11:
                            builder.module_name(ProtoAdapter.STRING.decode(reader));
                            break;
                        case 12:
                            builder.enable_click_auto_close(ProtoAdapter.BOOL.decode(reader));
                            break;
                        case 13:
                            builder.countdown_auto_close_timer(ProtoAdapter.UINT32.decode(reader));
                            break;
                        case 14:
                            builder.is_ready(ProtoAdapter.INT32.decode(reader));
                            break;
                        case 15:
                            builder.is_saas_adx(ProtoAdapter.BOOL.decode(reader));
                            break;
                        case 16:
                            // Each entry is merged into the builder's map with putAll, so entries
                            // from separate tag-16 records accumulate, and a repeated key takes
                            // the later value.
                            builder.saas_options.putAll(this.saas_options.decode(reader));
                            break;
                        case 17:
                            // A repeated tag 17 replaces the nested message rather than merging
                            // it.
                            builder.adapter_config(AdapterConfig.ADAPTER.decode(reader));
                            break;
                        case 18:
                            builder.options.putAll(this.options.decode(reader));
                            break;
                        default:
                            // Unrecognized tags are read with the raw adapter for their wire
                            // encoding and stored on the builder, which is how encode can write
                            // them back later.
                            fieldEncoding = reader.peekFieldEncoding();
                            Object value = fieldEncoding.rawProtoAdapter().decode(reader);
                            builder.addUnknownField(tag, fieldEncoding, value);
                    }
                }
            }
        }

        /**
         * Only the nested adapter_config is passed through its own redact, and all unknown fields
         * are dropped; the scalars and both maps are kept as they are.
         */
        public MediationChannel redact(MediationChannel value) {
            MediationChannel.Builder builder = value.newBuilder();
            if (builder.adapter_config != null) {
                builder.adapter_config = AdapterConfig.ADAPTER.redact(builder.adapter_config);
            }

            builder.clearUnknownFields();
            return builder.build();
        }
    }

    /**
     * The fields are public and mutable and can be set directly or through the chained setters;
     * build does no validation beyond what the constructor does.
     */
    public static final class Builder extends Message.Builder<MediationChannel, MediationChannel.Builder> {
        public Integer channel_id = DEFAULT_CHANNEL_ID;
        public String name = DEFAULT_NAME;
        public Integer ad_expire_time = DEFAULT_AD_EXPIRE_TIME;
        public Boolean enable_extra_close_callback = DEFAULT_ENABLE_EXTRA_CLOSE_CALLBACK;
        /**
         * The field order here differs from the message's tag order, but each field is set by
         * name, so the order has no effect.
         */
        public Integer is_ready = DEFAULT_IS_READY;
        public Boolean is_custom = DEFAULT_IS_CUSTOM;
        public String ad_init_class = DEFAULT_AD_INIT_CLASS;
        public String ad_class = DEFAULT_AD_CLASS;
        public Integer fill_type = DEFAULT_FILL_TYPE;
        public String cur = DEFAULT_CUR;
        public Integer ratio = DEFAULT_RATIO;
        public String module_name = DEFAULT_MODULE_NAME;
        public Boolean enable_click_auto_close = DEFAULT_ENABLE_CLICK_AUTO_CLOSE;
        public Integer countdown_auto_close_timer = DEFAULT_COUNTDOWN_AUTO_CLOSE_TIMER;
        public Boolean is_saas_adx = DEFAULT_IS_SAAS_ADX;
        /**
         * The maps start empty and mutable because decode adds entries to them with putAll instead
         * of replacing them.
         */
        public Map<String, String> saas_options = Internal.newMutableMap();
        /**
         * Without a default, this stays null unless a setter, decode or newBuilder supplies a
         * value.
         */
        public AdapterConfig adapter_config;
        public Map<String, String> options = Internal.newMutableMap();

        public Builder() {
        }

        /**
         * Each setter stores its argument as given, null included, and returns this so calls can
         * be chained.
         */
        public MediationChannel.Builder channel_id(Integer channel_id) {
            this.channel_id = channel_id;
            return this;
        }

        public MediationChannel.Builder name(String name) {
            this.name = name;
            return this;
        }

        public MediationChannel.Builder ad_expire_time(Integer ad_expire_time) {
            this.ad_expire_time = ad_expire_time;
            return this;
        }

        public MediationChannel.Builder enable_extra_close_callback(Boolean enable_extra_close_callback) {
            this.enable_extra_close_callback = enable_extra_close_callback;
            return this;
        }

        public MediationChannel.Builder is_custom(Boolean is_custom) {
            this.is_custom = is_custom;
            return this;
        }

        public MediationChannel.Builder ad_init_class(String ad_init_class) {
            this.ad_init_class = ad_init_class;
            return this;
        }

        public MediationChannel.Builder ad_class(String ad_class) {
            this.ad_class = ad_class;
            return this;
        }

        public MediationChannel.Builder fill_type(Integer fill_type) {
            this.fill_type = fill_type;
            return this;
        }

        public MediationChannel.Builder cur(String cur) {
            this.cur = cur;
            return this;
        }

        public MediationChannel.Builder ratio(Integer ratio) {
            this.ratio = ratio;
            return this;
        }

        public MediationChannel.Builder module_name(String module_name) {
            this.module_name = module_name;
            return this;
        }

        public MediationChannel.Builder enable_click_auto_close(Boolean enable_click_auto_close) {
            this.enable_click_auto_close = enable_click_auto_close;
            return this;
        }

        public MediationChannel.Builder countdown_auto_close_timer(Integer countdown_auto_close_timer) {
            this.countdown_auto_close_timer = countdown_auto_close_timer;
            return this;
        }

        public MediationChannel.Builder is_ready(Integer is_ready) {
            this.is_ready = is_ready;
            return this;
        }

        public MediationChannel.Builder is_saas_adx(Boolean is_saas_adx) {
            this.is_saas_adx = is_saas_adx;
            return this;
        }

        /**
         * The entries are checked with Internal.checkElementsNotNull, and then the caller's own
         * map object is stored, so changes the caller makes to it before build appear in the built
         * message.
         */
        public MediationChannel.Builder saas_options(Map<String, String> saas_options) {
            Internal.checkElementsNotNull(saas_options);
            this.saas_options = saas_options;
            return this;
        }

        public MediationChannel.Builder adapter_config(AdapterConfig adapter_config) {
            this.adapter_config = adapter_config;
            return this;
        }

        /**
         * Same handling as saas_options; a later decode into this builder would call putAll on the
         * map the caller passed in.
         */
        public MediationChannel.Builder options(Map<String, String> options) {
            Internal.checkElementsNotNull(options);
            this.options = options;
            return this;
        }

        /**
         * buildUnknownFields gathers whatever addUnknownFields or addUnknownField collected, and
         * the constructor applies Internal.immutableCopyOf to both maps.
         */
        public MediationChannel build() {
            return new MediationChannel(this.channel_id, this.name, this.ad_expire_time, this.enable_extra_close_callback, this.is_custom, this.ad_init_class, this.ad_class, this.fill_type, this.cur, this.ratio, this.module_name, this.enable_click_auto_close, this.countdown_auto_close_timer, this.is_ready, this.is_saas_adx, this.saas_options, this.adapter_config, this.options, this.buildUnknownFields());
        }
    }
}
