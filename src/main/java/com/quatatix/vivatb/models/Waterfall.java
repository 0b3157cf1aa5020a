/*
 * Holds one immutable protobuf message with 28 tagged fields and converts it to and from the wire
 * format and Android parcels. The fields are four lists (three of nested messages, one of
 * strings), three string-keyed maps, three single nested messages, and a range of string, integer
 * and boolean settings. Builder collects values, starting with empty mutable collections and most
 * scalars preset, and build() passes them to the full constructor, which freezes each list and map
 * into an immutable copy. ProtoAdapter_Waterfall handles the bytes: decode fills a Builder tag by
 * tag, while encode writes fields in ascending tag order and must stay in step with encodedSize.
 * Unrecognized tags are kept as unknown fields and written back after the known ones.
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
import java.util.List;
import java.util.Map;

/**
 * Instances are value objects. Every field is final, and equals and hashCode cover every field
 * plus the unknown fields. To change a value, call newBuilder(), edit the Builder, then call
 * build() to get a new instance.
 */
public final class Waterfall extends AndroidMessage<Waterfall, Waterfall.Builder> {
  /**
   * Message is Serializable. Pinning the UID keeps it from being derived from the class shape, so
   * adding or removing members does not change it.
   */
  private static final long serialVersionUID = 0L;

  /**
   * Shared codec for this type. The constructor hands it to the superclass, and CREATOR,
   * ADAPTER.encode and ADAPTER.decode all route through it, so any tag or type change belongs in
   * ProtoAdapter_Waterfall.
   */
  public static final ProtoAdapter<Waterfall> ADAPTER = new ProtoAdapter_Waterfall();

  /**
   * Parcel support is built from ADAPTER, so a Waterfall crosses an Android Parcel in its
   * protobuf-encoded form. Any change to tags or field types also changes what is parcelled.
   */
  public static final Parcelable.Creator<Waterfall> CREATOR = AndroidMessage.newCreator(ADAPTER);

  /**
   * These defaults are what a fresh Builder starts with. The constructors do not apply them, so a
   * Waterfall built directly can hold null where a Builder-made one would hold these values.
   */
  public static final Integer DEFAULT_SINGLE_CHANNEL_TIMEOUT = 0;

  public static final Boolean DEFAULT_ENABLE_AB_TEST = false;

  public static final String DEFAULT_STRATEGY_ID = "";

  public static final String DEFAULT_RULE_ID = "";

  public static final String DEFAULT_RV_CALLBACK_URL = "";

  /**
   * This is an Integer rather than a Long because tag 10 is encoded as UINT32; see the field for
   * how the unsigned range maps onto it.
   */
  public static final Integer DEFAULT_STRATEGY_EXPIRE_TIMESTAMP = 0;

  public static final String DEFAULT_PRIVACY_URL = "";

  public static final Boolean DEFAULT_USEMEDIATION = false;

  public static final Boolean DEFAULT_FORBIDPLUGINUPDATE = false;

  public static final Boolean DEFAULT_STRATEGY_REALTIME_REFRESH = false;

  public static final Boolean DEFAULT_CLIENT_BIDDING_SWITCH = false;

  public static final Integer DEFAULT_TIME_TYPE = 0;

  /**
   * This is a Long to match the INT64 encoding of tag 22, so values beyond the int range
   * round-trip intact.
   */
  public static final Long DEFAULT_TIMESTAMP = 0L;

  public static final Integer DEFAULT_CHECK_MASK = 0;

  public static final String DEFAULT_MABC_URL = "";

  public static final String DEFAULT_M = "";

  public static final Boolean DEFAULT_INCENTIVE_ABNORMAL_SHUTDOWN = false;

  public static final Boolean DEFAULT_IS_ENABLE_TRACKING_READY_LOG = false;

  /**
   * Repeated message field at tag 1. Each occurrence on the wire adds one element in decode order.
   * The constructor stores an immutable copy, so the list never changes after construction and is
   * never null.
   */
  @WireField(
      tag = 1,
      adapter = "com.windmill.sdk.models.MediationElement#ADAPTER",
      label = WireField.Label.REPEATED
  )
  public final List<MediationElement> elements;

  /**
   * Repeated message field at tag 2. It is filled and frozen the same way as elements.
   */
  @WireField(
      tag = 2,
      adapter = "com.windmill.sdk.models.MediationApp#ADAPTER",
      label = WireField.Label.REPEATED
  )
  public final List<MediationApp> apps;

  /**
   * 单请求超时时间
   */
  @WireField(
      tag = 3,
      adapter = "com.squareup.wire.ProtoAdapter#UINT32"
  )
  public final Integer single_channel_timeout;

  /**
   * Repeated message field at tag 4. Each tag-4 record appends one channel; records are not
   * merged.
   */
  @WireField(
      tag = 4,
      adapter = "com.windmill.sdk.models.MediationChannel#ADAPTER",
      label = WireField.Label.REPEATED
  )
  public final List<MediationChannel> channels;

  /**
   * ab实验开关
   */
  @WireField(
      tag = 5,
      adapter = "com.squareup.wire.ProtoAdapter#BOOL"
  )
  public final Boolean enable_ab_test;

  /**
   * Single nested message at tag 6. It is null when absent, because neither the Builder nor the
   * constructor supplies a default, and redact() passes it through its own adapter.
   */
  @WireField(
      tag = 6,
      adapter = "com.windmill.sdk.models.StrategyWaterFall#ADAPTER"
  )
  public final StrategyWaterFall strategy_waterfall;

  /**
   * Optional string at tag 7. A null value means absent and is skipped by encode and toString. A
   * Builder presets it to DEFAULT_STRATEGY_ID, so a decoded message without tag 7 carries that
   * default rather than null.
   */
  @WireField(
      tag = 7,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String strategy_id;

  /**
   * Optional string at tag 8. It behaves like strategy_id: null is absent, otherwise it is
   * written.
   */
  @WireField(
      tag = 8,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String rule_id;

  /**
   * Optional string at tag 9. It is preset by the Builder and written whenever it is non-null.
   */
  @WireField(
      tag = 9,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String rv_callback_url;

  /**
   * Encoded as UINT32 but held in a signed Integer, so wire values above 2147483647 read back as
   * negative. For example, 4294967295 becomes -1. Use Integer.toUnsignedLong when the full range
   * matters.
   */
  @WireField(
      tag = 10,
      adapter = "com.squareup.wire.ProtoAdapter#UINT32"
  )
  public final Integer strategy_expire_timestamp;

  /**
   * Repeated string at tag 11. Each tag-11 record appends one string, and duplicates are kept in
   * order.
   */
  @WireField(
      tag = 11,
      adapter = "com.squareup.wire.ProtoAdapter#STRING",
      label = WireField.Label.REPEATED
  )
  public final List<String> track_url;

  /**
   * Single nested message at tag 12. It starts null in a Builder and is redacted through its own
   * adapter.
   */
  @WireField(
      tag = 12,
      adapter = "com.windmill.sdk.models.TemplateSetting#ADAPTER"
  )
  public final TemplateSetting template_setting;

  /**
   * 隐私政策地址
   */
  @WireField(
      tag = 13,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String privacy_url;

  /**
   * 加量聚合开关
   */
  @WireField(
      tag = 14,
      adapter = "com.squareup.wire.ProtoAdapter#BOOL"
  )
  public final Boolean useMediation;

  /**
   * Map at tag 15, encoded as repeated key/value entry records. During decode, each entry is
   * merged in with putAll, so a key seen twice keeps its last value.
   */
  @WireField(
      keyAdapter = "com.squareup.wire.ProtoAdapter#STRING",
      adapter = "com.squareup.wire.ProtoAdapter#STRING",
      tag = 15
  )
  public final Map<String, String> ssp_options;

  /**
   * Boolean at tag 16. Null, true and false are three distinct states for equals, hashCode and
   * encoding.
   */
  @WireField(
      tag = 16,
      adapter = "com.squareup.wire.ProtoAdapter#BOOL"
  )
  public final Boolean forbidPluginUpdate;

  /**
   * 实时刷新策略
   */
  @WireField(
      tag = 17,
      adapter = "com.squareup.wire.ProtoAdapter#BOOL"
  )
  public final Boolean strategy_realtime_refresh;

  /**
   * 开关bidding, 为true bidding
   */
  @WireField(
      tag = 18,
      adapter = "com.squareup.wire.ProtoAdapter#BOOL"
  )
  public final Boolean client_bidding_switch;

  /**
   * 货币汇率
   */
  @WireField(
      adapter = "com.squareup.wire.ProtoAdapter#FLOAT",
      keyAdapter = "com.squareup.wire.ProtoAdapter#STRING",
      tag = 19
  )
  public final Map<String, Float> currency_setting;

  /**
   * Signed INT32 at tag 20. A negative value is written as a ten-byte varint, unlike tags 3 and
   * 10, which use UINT32.
   */
  @WireField(
      tag = 20,
      adapter = "com.squareup.wire.ProtoAdapter#INT32"
  )
  public final Integer time_type;

  /**
   * 客制化数值适配
   */
  @WireField(
      keyAdapter = "com.squareup.wire.ProtoAdapter#STRING",
      adapter = "com.squareup.wire.ProtoAdapter#STRING",
      tag = 21
  )
  public final Map<String, String> custom_setting;

  /**
   * INT64 at tag 22, held as a Long, so the full 64-bit range round-trips.
   */
  @WireField(
      tag = 22,
      adapter = "com.squareup.wire.ProtoAdapter#INT64"
  )
  public final Long timestamp;

  /**
   * INT32 at tag 23. It is preset by the Builder, and a negative value costs ten bytes on the
   * wire.
   */
  @WireField(
      tag = 23,
      adapter = "com.squareup.wire.ProtoAdapter#INT32"
  )
  public final Integer check_mask;

  /**
   * Optional string at tag 24. It is preset by the Builder and skipped on encode only when null.
   */
  @WireField(
      tag = 24,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String mabc_url;

  @WireField(
      tag = 25,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String m;

  /**
   * Boolean at tag 26. Unlike most scalars, a fresh Builder leaves it null, so it is encoded only
   * when set explicitly or read from the wire.
   */
  @WireField(
      tag = 26,
      adapter = "com.squareup.wire.ProtoAdapter#BOOL"
  )
  public final Boolean incentive_abnormal_shutdown;

  /**
   * Boolean at tag 27. A fresh Builder also leaves this null, so it is absent from encode and
   * toString unless set.
   */
  @WireField(
      tag = 27,
      adapter = "com.squareup.wire.ProtoAdapter#BOOL"
  )
  public final Boolean is_enable_tracking_ready_log;

  /**
   * Single nested message at tag 28. It starts null in a Builder and is redacted through its own
   * adapter.
   */
  @WireField(
      tag = 28,
      adapter = "com.windmill.sdk.models.MtElementInfo#ADAPTER"
  )
  public final MtElementInfo mt_channel;

  /**
   * Delegates with ByteString.EMPTY, so an instance made here carries no unknown fields. It equals
   * another instance only if the other also has none.
   */
  public Waterfall(List<MediationElement> elements, List<MediationApp> apps,
      Integer single_channel_timeout, List<MediationChannel> channels, Boolean enable_ab_test,
      StrategyWaterFall strategy_waterfall, String strategy_id, String rule_id,
      String rv_callback_url, Integer strategy_expire_timestamp, List<String> track_url,
      TemplateSetting template_setting, String privacy_url, Boolean useMediation,
      Map<String, String> ssp_options, Boolean forbidPluginUpdate, Boolean strategy_realtime_refresh,
      Boolean client_bidding_switch, Map<String, Float> currency_setting, Integer time_type,
      Map<String, String> custom_setting, Long timestamp, Integer check_mask, String mabc_url,
      String m, Boolean incentive_abnormal_shutdown, Boolean is_enable_tracking_ready_log,
      MtElementInfo mt_channel) {
    this(elements, apps, single_channel_timeout, channels, enable_ab_test, strategy_waterfall,
        strategy_id, rule_id, rv_callback_url, strategy_expire_timestamp, track_url,
        template_setting, privacy_url, useMediation, ssp_options, forbidPluginUpdate,
        strategy_realtime_refresh, client_bidding_switch, currency_setting, time_type,
        custom_setting, timestamp, check_mask, mabc_url, m, incentive_abnormal_shutdown,
        is_enable_tracking_ready_log, mt_channel, ByteString.EMPTY);
  }

  /**
   * Used by Builder.build() and the shorter constructor. The unknownFields argument holds the raw
   * bytes of unrecognized tags, so they survive a decode-then-encode round trip.
   */
  public Waterfall(List<MediationElement> elements, List<MediationApp> apps,
      Integer single_channel_timeout, List<MediationChannel> channels, Boolean enable_ab_test,
      StrategyWaterFall strategy_waterfall, String strategy_id, String rule_id,
      String rv_callback_url, Integer strategy_expire_timestamp, List<String> track_url,
      TemplateSetting template_setting, String privacy_url, Boolean useMediation,
      Map<String, String> ssp_options, Boolean forbidPluginUpdate, Boolean strategy_realtime_refresh,
      Boolean client_bidding_switch, Map<String, Float> currency_setting, Integer time_type,
      Map<String, String> custom_setting, Long timestamp, Integer check_mask, String mabc_url,
      String m, Boolean incentive_abnormal_shutdown, Boolean is_enable_tracking_ready_log,
      MtElementInfo mt_channel, ByteString unknownFields) {
    // The superclass stores ADAPTER and the unknown bytes, which equals, hashCode, encode and
    // newBuilder later read back.
    super(ADAPTER, unknownFields);
    // Each list and map is copied into an immutable collection, so later edits to the caller's or
    // Builder's collection do not show through. Wire's copy throws on a null collection, so pass
    // an empty one instead; equals, hashCode and toString rely on these never being null.
    this.elements = Internal.immutableCopyOf("elements", elements);
    this.apps = Internal.immutableCopyOf("apps", apps);
    // Scalars and nested messages are stored as given, null included, and are shared by reference
    // rather than copied.
    this.single_channel_timeout = single_channel_timeout;
    this.channels = Internal.immutableCopyOf("channels", channels);
    this.enable_ab_test = enable_ab_test;
    this.strategy_waterfall = strategy_waterfall;
    this.strategy_id = strategy_id;
    this.rule_id = rule_id;
    this.rv_callback_url = rv_callback_url;
    this.strategy_expire_timestamp = strategy_expire_timestamp;
    this.track_url = Internal.immutableCopyOf("track_url", track_url);
    this.template_setting = template_setting;
    this.privacy_url = privacy_url;
    this.useMediation = useMediation;
    this.ssp_options = Internal.immutableCopyOf("ssp_options", ssp_options);
    this.forbidPluginUpdate = forbidPluginUpdate;
    this.strategy_realtime_refresh = strategy_realtime_refresh;
    this.client_bidding_switch = client_bidding_switch;
    this.currency_setting = Internal.immutableCopyOf("currency_setting", currency_setting);
    this.time_type = time_type;
    this.custom_setting = Internal.immutableCopyOf("custom_setting", custom_setting);
    this.timestamp = timestamp;
    this.check_mask = check_mask;
    this.mabc_url = mabc_url;
    this.m = m;
    this.incentive_abnormal_shutdown = incentive_abnormal_shutdown;
    this.is_enable_tracking_ready_log = is_enable_tracking_ready_log;
    this.mt_channel = mt_channel;
  }

  /**
   * Returns a Builder whose lists and maps are fresh mutable copies, so adding to builder.elements
   * or putting into builder.ssp_options never touches this immutable instance. Scalars and nested
   * messages are shared by reference.
   */
  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.elements = Internal.copyOf("elements", elements);
    builder.apps = Internal.copyOf("apps", apps);
    builder.single_channel_timeout = single_channel_timeout;
    builder.channels = Internal.copyOf("channels", channels);
    builder.enable_ab_test = enable_ab_test;
    builder.strategy_waterfall = strategy_waterfall;
    builder.strategy_id = strategy_id;
    builder.rule_id = rule_id;
    builder.rv_callback_url = rv_callback_url;
    builder.strategy_expire_timestamp = strategy_expire_timestamp;
    builder.track_url = Internal.copyOf("track_url", track_url);
    builder.template_setting = template_setting;
    builder.privacy_url = privacy_url;
    builder.useMediation = useMediation;
    builder.ssp_options = Internal.copyOf("ssp_options", ssp_options);
    builder.forbidPluginUpdate = forbidPluginUpdate;
    builder.strategy_realtime_refresh = strategy_realtime_refresh;
    builder.client_bidding_switch = client_bidding_switch;
    builder.currency_setting = Internal.copyOf("currency_setting", currency_setting);
    builder.time_type = time_type;
    builder.custom_setting = Internal.copyOf("custom_setting", custom_setting);
    builder.timestamp = timestamp;
    builder.check_mask = check_mask;
    builder.mabc_url = mabc_url;
    builder.m = m;
    builder.incentive_abnormal_shutdown = incentive_abnormal_shutdown;
    builder.is_enable_tracking_ready_log = is_enable_tracking_ready_log;
    builder.mt_channel = mt_channel;
    // Carries the unknown bytes across, so calling build() on an unchanged Builder yields an
    // instance equal to this one.
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  /**
   * Compares the unknown fields first, then every field in tag order. Collections use their own
   * equals, since the constructor keeps them non-null. Scalars and nested messages go through
   * Internal.equals, which treats two nulls as equal and a null against a value as different.
   */
  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    // The instanceof check also rejects null, so equals(null) returns false without reaching the
    // casts below.
    if (!(other instanceof Waterfall)) return false;
    Waterfall o = (Waterfall) other;
    return unknownFields().equals(o.unknownFields())
        && elements.equals(o.elements)
        && apps.equals(o.apps)
        && Internal.equals(single_channel_timeout, o.single_channel_timeout)
        && channels.equals(o.channels)
        && Internal.equals(enable_ab_test, o.enable_ab_test)
        && Internal.equals(strategy_waterfall, o.strategy_waterfall)
        && Internal.equals(strategy_id, o.strategy_id)
        && Internal.equals(rule_id, o.rule_id)
        && Internal.equals(rv_callback_url, o.rv_callback_url)
        && Internal.equals(strategy_expire_timestamp, o.strategy_expire_timestamp)
        && track_url.equals(o.track_url)
        && Internal.equals(template_setting, o.template_setting)
        && Internal.equals(privacy_url, o.privacy_url)
        && Internal.equals(useMediation, o.useMediation)
        && ssp_options.equals(o.ssp_options)
        && Internal.equals(forbidPluginUpdate, o.forbidPluginUpdate)
        && Internal.equals(strategy_realtime_refresh, o.strategy_realtime_refresh)
        && Internal.equals(client_bidding_switch, o.client_bidding_switch)
        && currency_setting.equals(o.currency_setting)
        && Internal.equals(time_type, o.time_type)
        && custom_setting.equals(o.custom_setting)
        && Internal.equals(timestamp, o.timestamp)
        && Internal.equals(check_mask, o.check_mask)
        && Internal.equals(mabc_url, o.mabc_url)
        && Internal.equals(m, o.m)
        && Internal.equals(incentive_abnormal_shutdown, o.incentive_abnormal_shutdown)
        && Internal.equals(is_enable_tracking_ready_log, o.is_enable_tracking_ready_log)
        && Internal.equals(mt_channel, o.mt_channel);
  }

  /**
   * Caches the result in the inherited hashCode field, where 0 means "not yet computed". A message
   * whose hash really is 0 is therefore recomputed on every call. Caching holds because every
   * field is final and every collection is immutable.
   */
  @Override
  public int hashCode() {
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      // Each step multiplies by 37 and adds the next field's hash, with int overflow wrapping
      // around. For example, if unknownFields hashes to u, an empty elements list (which hashes to
      // 1 by the List contract) gives u*37+1.
      result = result * 37 + elements.hashCode();
      result = result * 37 + apps.hashCode();
      // A null scalar contributes 0, the same as Integer 0, so null and 0 collide here. equals
      // still tells them apart.
      result = result * 37 + (single_channel_timeout != null ? single_channel_timeout.hashCode() : 0);
      result = result * 37 + channels.hashCode();
      result = result * 37 + (enable_ab_test != null ? enable_ab_test.hashCode() : 0);
      result = result * 37 + (strategy_waterfall != null ? strategy_waterfall.hashCode() : 0);
      result = result * 37 + (strategy_id != null ? strategy_id.hashCode() : 0);
      result = result * 37 + (rule_id != null ? rule_id.hashCode() : 0);
      result = result * 37 + (rv_callback_url != null ? rv_callback_url.hashCode() : 0);
      result = result * 37 + (strategy_expire_timestamp != null ? strategy_expire_timestamp.hashCode() : 0);
      result = result * 37 + track_url.hashCode();
      result = result * 37 + (template_setting != null ? template_setting.hashCode() : 0);
      result = result * 37 + (privacy_url != null ? privacy_url.hashCode() : 0);
      result = result * 37 + (useMediation != null ? useMediation.hashCode() : 0);
      result = result * 37 + ssp_options.hashCode();
      result = result * 37 + (forbidPluginUpdate != null ? forbidPluginUpdate.hashCode() : 0);
      result = result * 37 + (strategy_realtime_refresh != null ? strategy_realtime_refresh.hashCode() : 0);
      result = result * 37 + (client_bidding_switch != null ? client_bidding_switch.hashCode() : 0);
      result = result * 37 + currency_setting.hashCode();
      result = result * 37 + (time_type != null ? time_type.hashCode() : 0);
      result = result * 37 + custom_setting.hashCode();
      result = result * 37 + (timestamp != null ? timestamp.hashCode() : 0);
      result = result * 37 + (check_mask != null ? check_mask.hashCode() : 0);
      result = result * 37 + (mabc_url != null ? mabc_url.hashCode() : 0);
      result = result * 37 + (m != null ? m.hashCode() : 0);
      result = result * 37 + (incentive_abnormal_shutdown != null ? incentive_abnormal_shutdown.hashCode() : 0);
      result = result * 37 + (is_enable_tracking_ready_log != null ? is_enable_tracking_ready_log.hashCode() : 0);
      result = result * 37 + (mt_channel != null ? mt_channel.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  /**
   * Appends only present fields, meaning non-null scalars and non-empty collections, each with a
   * leading ", ". It then swaps the first two characters for the class prefix.
   */
  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    if (!elements.isEmpty()) builder.append(", elements=").append(elements);
    if (!apps.isEmpty()) builder.append(", apps=").append(apps);
    if (single_channel_timeout != null) builder.append(", single_channel_timeout=").append(single_channel_timeout);
    if (!channels.isEmpty()) builder.append(", channels=").append(channels);
    if (enable_ab_test != null) builder.append(", enable_ab_test=").append(enable_ab_test);
    if (strategy_waterfall != null) builder.append(", strategy_waterfall=").append(strategy_waterfall);
    if (strategy_id != null) builder.append(", strategy_id=").append(strategy_id);
    if (rule_id != null) builder.append(", rule_id=").append(rule_id);
    if (rv_callback_url != null) builder.append(", rv_callback_url=").append(rv_callback_url);
    if (strategy_expire_timestamp != null) builder.append(", strategy_expire_timestamp=").append(strategy_expire_timestamp);
    if (!track_url.isEmpty()) builder.append(", track_url=").append(track_url);
    if (template_setting != null) builder.append(", template_setting=").append(template_setting);
    if (privacy_url != null) builder.append(", privacy_url=").append(privacy_url);
    if (useMediation != null) builder.append(", useMediation=").append(useMediation);
    if (!ssp_options.isEmpty()) builder.append(", ssp_options=").append(ssp_options);
    if (forbidPluginUpdate != null) builder.append(", forbidPluginUpdate=").append(forbidPluginUpdate);
    if (strategy_realtime_refresh != null) builder.append(", strategy_realtime_refresh=").append(strategy_realtime_refresh);
    if (client_bidding_switch != null) builder.append(", client_bidding_switch=").append(client_bidding_switch);
    if (!currency_setting.isEmpty()) builder.append(", currency_setting=").append(currency_setting);
    if (time_type != null) builder.append(", time_type=").append(time_type);
    if (!custom_setting.isEmpty()) builder.append(", custom_setting=").append(custom_setting);
    if (timestamp != null) builder.append(", timestamp=").append(timestamp);
    if (check_mask != null) builder.append(", check_mask=").append(check_mask);
    if (mabc_url != null) builder.append(", mabc_url=").append(mabc_url);
    if (m != null) builder.append(", m=").append(m);
    if (incentive_abnormal_shutdown != null) builder.append(", incentive_abnormal_shutdown=").append(incentive_abnormal_shutdown);
    if (is_enable_tracking_ready_log != null) builder.append(", is_enable_tracking_ready_log=").append(is_enable_tracking_ready_log);
    if (mt_channel != null) builder.append(", mt_channel=").append(mt_channel);
    // replace(0, 2, ...) removes the leading ", " of the first entry, so ", rule_id=x" becomes
    // "Waterfall{rule_id=x}". If nothing is present the buffer is empty; replace clamps the end to
    // the length and the result is "Waterfall{}".
    return builder.replace(0, 2, "Waterfall{").append('}').toString();
  }

  /**
   * Mutable staging area whose public fields can be set directly or through the chained setters.
   * decode() writes into it and build() turns it into an immutable Waterfall. It has no
   * synchronization, so fill one Builder from one thread at a time.
   */
  public static final class Builder extends Message.Builder<Waterfall, Builder> {
    /**
     * Collections start as empty mutable instances so decode() can add to them directly. Replacing
     * one through a setter swaps in the caller's own object, which build() then copies.
     */
    public List<MediationElement> elements;

    public List<MediationApp> apps;

    public Integer single_channel_timeout;

    public List<MediationChannel> channels;

    public Boolean enable_ab_test;

    public StrategyWaterFall strategy_waterfall;

    public String strategy_id;

    public String rule_id;

    public String rv_callback_url;

    public Integer strategy_expire_timestamp;

    public List<String> track_url;

    public TemplateSetting template_setting;

    public String privacy_url;

    public Boolean useMediation;

    public Map<String, String> ssp_options;

    public Boolean forbidPluginUpdate;

    public Boolean strategy_realtime_refresh;

    public Boolean client_bidding_switch;

    public Map<String, Float> currency_setting;

    public Integer time_type;

    public Map<String, String> custom_setting;

    public Long timestamp;

    public Integer check_mask;

    public String mabc_url;

    public String m;

    public Boolean incentive_abnormal_shutdown;

    public Boolean is_enable_tracking_ready_log;

    public MtElementInfo mt_channel;

    /**
     * Presets the collections and most scalars. strategy_waterfall, template_setting, mt_channel,
     * incentive_abnormal_shutdown and is_enable_tracking_ready_log are not touched and start as
     * null.
     */
    public Builder() {
      // build() copies this list rather than adopting it, so the same Builder can be built
      // repeatedly and later edits do not reach earlier results.
      elements = Internal.newMutableList();
      apps = Internal.newMutableList();
      single_channel_timeout = DEFAULT_SINGLE_CHANNEL_TIMEOUT;
      channels = Internal.newMutableList();
      enable_ab_test = DEFAULT_ENABLE_AB_TEST;
      strategy_id = DEFAULT_STRATEGY_ID;
      rule_id = DEFAULT_RULE_ID;
      rv_callback_url = DEFAULT_RV_CALLBACK_URL;
      strategy_expire_timestamp = DEFAULT_STRATEGY_EXPIRE_TIMESTAMP;
      track_url = Internal.newMutableList();
      privacy_url = DEFAULT_PRIVACY_URL;
      useMediation = DEFAULT_USEMEDIATION;
      ssp_options = Internal.newMutableMap();
      forbidPluginUpdate = DEFAULT_FORBIDPLUGINUPDATE;
      strategy_realtime_refresh = DEFAULT_STRATEGY_REALTIME_REFRESH;
      client_bidding_switch = DEFAULT_CLIENT_BIDDING_SWITCH;
      currency_setting = Internal.newMutableMap();
      time_type = DEFAULT_TIME_TYPE;
      custom_setting = Internal.newMutableMap();
      timestamp = DEFAULT_TIMESTAMP;
      check_mask = DEFAULT_CHECK_MASK;
      mabc_url = DEFAULT_MABC_URL;
      m = DEFAULT_M;
    }

    /**
     * Throws NullPointerException for a null list or any null element before storing it. The list
     * is kept as given, so changes the caller makes to it before build() show up in the built
     * message.
     */
    public Builder elements(List<MediationElement> elements) {
      Internal.checkElementsNotNull(elements);
      this.elements = elements;
      return this;
    }

    /**
     * Same null rules as elements(): neither the list nor any element may be null.
     */
    public Builder apps(List<MediationApp> apps) {
      Internal.checkElementsNotNull(apps);
      this.apps = apps;
      return this;
    }

    /**
     * 单请求超时时间
     */
    public Builder single_channel_timeout(Integer single_channel_timeout) {
      // Nothing is checked here. Passing null clears the preset default and leaves tag 3 absent on
      // encode.
      this.single_channel_timeout = single_channel_timeout;
      return this;
    }

    /**
     * Rejects a null list or null element, then stores the caller's list until build() copies it.
     */
    public Builder channels(List<MediationChannel> channels) {
      Internal.checkElementsNotNull(channels);
      this.channels = channels;
      return this;
    }

    /**
     * ab实验开关
     */
    public Builder enable_ab_test(Boolean enable_ab_test) {
      // The last call wins; decode calls this once per tag-5 record, so the final record decides
      // the value.
      this.enable_ab_test = enable_ab_test;
      return this;
    }

    public Builder strategy_waterfall(StrategyWaterFall strategy_waterfall) {
      // Replaces any earlier value. During decode, a repeated tag 6 therefore keeps only the last
      // message rather than merging the two.
      this.strategy_waterfall = strategy_waterfall;
      return this;
    }

    public Builder strategy_id(String strategy_id) {
      // The last write wins, as with every scalar setter. Passing null makes tag 7 absent.
      this.strategy_id = strategy_id;
      return this;
    }

    public Builder rule_id(String rule_id) {
      this.rule_id = rule_id;
      return this;
    }

    public Builder rv_callback_url(String rv_callback_url) {
      this.rv_callback_url = rv_callback_url;
      return this;
    }

    /**
     * Takes the raw Integer. To store an unsigned value above 2147483647, pass its
     * two's-complement int, for example (int) 3000000000L.
     */
    public Builder strategy_expire_timestamp(Integer strategy_expire_timestamp) {
      this.strategy_expire_timestamp = strategy_expire_timestamp;
      return this;
    }

    /**
     * Each element must be non-null; an empty list is allowed and encodes to nothing.
     */
    public Builder track_url(List<String> track_url) {
      Internal.checkElementsNotNull(track_url);
      this.track_url = track_url;
      return this;
    }

    public Builder template_setting(TemplateSetting template_setting) {
      this.template_setting = template_setting;
      return this;
    }

    /**
     * 隐私政策地址
     */
    public Builder privacy_url(String privacy_url) {
      this.privacy_url = privacy_url;
      return this;
    }

    /**
     * 加量聚合开关
     */
    public Builder useMediation(Boolean useMediation) {
      this.useMediation = useMediation;
      return this;
    }

    public Builder ssp_options(Map<String, String> ssp_options) {
      // For maps, the null check covers the map itself, every key and every value. The map is kept
      // as given until build() copies it.
      Internal.checkElementsNotNull(ssp_options);
      this.ssp_options = ssp_options;
      return this;
    }

    public Builder forbidPluginUpdate(Boolean forbidPluginUpdate) {
      this.forbidPluginUpdate = forbidPluginUpdate;
      return this;
    }

    /**
     * 实时刷新策略
     */
    public Builder strategy_realtime_refresh(Boolean strategy_realtime_refresh) {
      this.strategy_realtime_refresh = strategy_realtime_refresh;
      return this;
    }

    /**
     * 开关bidding, 为true bidding
     */
    public Builder client_bidding_switch(Boolean client_bidding_switch) {
      this.client_bidding_switch = client_bidding_switch;
      return this;
    }

    /**
     * 货币汇率
     */
    public Builder currency_setting(Map<String, Float> currency_setting) {
      // Only null keys and values are rejected; a Float value may still be NaN or infinite.
      Internal.checkElementsNotNull(currency_setting);
      this.currency_setting = currency_setting;
      return this;
    }

    public Builder time_type(Integer time_type) {
      this.time_type = time_type;
      return this;
    }

    /**
     * 客制化数值适配
     */
    public Builder custom_setting(Map<String, String> custom_setting) {
      // Same checks as ssp_options: the map, its keys and its values must all be non-null.
      Internal.checkElementsNotNull(custom_setting);
      this.custom_setting = custom_setting;
      return this;
    }

    public Builder timestamp(Long timestamp) {
      // Accepts any Long, and null marks tag 22 as absent.
      this.timestamp = timestamp;
      return this;
    }

    public Builder check_mask(Integer check_mask) {
      // INT32 setter: any Integer is accepted, and null makes tag 23 absent.
      this.check_mask = check_mask;
      return this;
    }

    public Builder mabc_url(String mabc_url) {
      this.mabc_url = mabc_url;
      return this;
    }

    public Builder m(String m) {
      this.m = m;
      return this;
    }

    public Builder incentive_abnormal_shutdown(Boolean incentive_abnormal_shutdown) {
      this.incentive_abnormal_shutdown = incentive_abnormal_shutdown;
      return this;
    }

    public Builder is_enable_tracking_ready_log(Boolean is_enable_tracking_ready_log) {
      this.is_enable_tracking_ready_log = is_enable_tracking_ready_log;
      return this;
    }

    public Builder mt_channel(MtElementInfo mt_channel) {
      this.mt_channel = mt_channel;
      return this;
    }

    /**
     * Passes every Builder field and the accumulated unknown bytes to the full constructor.
     * Because the constructor copies the collections, the Builder can keep being edited and built
     * again. A collection left null here makes the constructor throw.
     */
    @Override
    public Waterfall build() {
      return new Waterfall(elements, apps, single_channel_timeout, channels, enable_ab_test,
          strategy_waterfall, strategy_id, rule_id, rv_callback_url, strategy_expire_timestamp, track_url, template_setting, privacy_url, useMediation, ssp_options, forbidPluginUpdate, strategy_realtime_refresh, client_bidding_switch, currency_setting, time_type, custom_setting, timestamp, check_mask, mabc_url, m, incentive_abnormal_shutdown, is_enable_tracking_ready_log, mt_channel, super.buildUnknownFields());
    }
  }

  /**
   * Codec for the whole message. encodedSize and encode walk the fields in the same tag order,
   * decode rebuilds through a Builder, and redact strips nested data and unknown fields.
   */
  private static final class ProtoAdapter_Waterfall extends ProtoAdapter<Waterfall> {
    /**
     * The map adapters are built once per adapter instance and reused. Each map entry is written
     * as its own tag-15 record holding a key and a value.
     */
    private final ProtoAdapter<Map<String, String>> ssp_options = ProtoAdapter.newMapAdapter(ProtoAdapter.STRING, ProtoAdapter.STRING);

    private final ProtoAdapter<Map<String, Float>> currency_setting = ProtoAdapter.newMapAdapter(ProtoAdapter.STRING, ProtoAdapter.FLOAT);

    private final ProtoAdapter<Map<String, String>> custom_setting = ProtoAdapter.newMapAdapter(ProtoAdapter.STRING, ProtoAdapter.STRING);

    public ProtoAdapter_Waterfall() {
      // LENGTH_DELIMITED because a Waterfall embedded in another message is written as a
      // length-prefixed byte block.
      super(FieldEncoding.LENGTH_DELIMITED, Waterfall.class);
    }

    /**
     * Sums each field's tagged size plus the raw unknown bytes; a null field, empty list or empty
     * map adds 0. The total must match encode() byte for byte, because an enclosing message writes
     * this number as the length prefix before the encode() bytes.
     */
    @Override
    public int encodedSize(Waterfall value) {
      return MediationElement.ADAPTER.asRepeated().encodedSizeWithTag(1, value.elements)
          + MediationApp.ADAPTER.asRepeated().encodedSizeWithTag(2, value.apps)
          + ProtoAdapter.UINT32.encodedSizeWithTag(3, value.single_channel_timeout)
          + MediationChannel.ADAPTER.asRepeated().encodedSizeWithTag(4, value.channels)
          + ProtoAdapter.BOOL.encodedSizeWithTag(5, value.enable_ab_test)
          + StrategyWaterFall.ADAPTER.encodedSizeWithTag(6, value.strategy_waterfall)
          + ProtoAdapter.STRING.encodedSizeWithTag(7, value.strategy_id)
          + ProtoAdapter.STRING.encodedSizeWithTag(8, value.rule_id)
          + ProtoAdapter.STRING.encodedSizeWithTag(9, value.rv_callback_url)
          + ProtoAdapter.UINT32.encodedSizeWithTag(10, value.strategy_expire_timestamp)
          + ProtoAdapter.STRING.asRepeated().encodedSizeWithTag(11, value.track_url)
          + TemplateSetting.ADAPTER.encodedSizeWithTag(12, value.template_setting)
          + ProtoAdapter.STRING.encodedSizeWithTag(13, value.privacy_url)
          + ProtoAdapter.BOOL.encodedSizeWithTag(14, value.useMediation)
          + ssp_options.encodedSizeWithTag(15, value.ssp_options)
          + ProtoAdapter.BOOL.encodedSizeWithTag(16, value.forbidPluginUpdate)
          + ProtoAdapter.BOOL.encodedSizeWithTag(17, value.strategy_realtime_refresh)
          + ProtoAdapter.BOOL.encodedSizeWithTag(18, value.client_bidding_switch)
          + currency_setting.encodedSizeWithTag(19, value.currency_setting)
          + ProtoAdapter.INT32.encodedSizeWithTag(20, value.time_type)
          + custom_setting.encodedSizeWithTag(21, value.custom_setting)
          + ProtoAdapter.INT64.encodedSizeWithTag(22, value.timestamp)
          + ProtoAdapter.INT32.encodedSizeWithTag(23, value.check_mask)
          + ProtoAdapter.STRING.encodedSizeWithTag(24, value.mabc_url)
          + ProtoAdapter.STRING.encodedSizeWithTag(25, value.m)
          + ProtoAdapter.BOOL.encodedSizeWithTag(26, value.incentive_abnormal_shutdown)
          + ProtoAdapter.BOOL.encodedSizeWithTag(27, value.is_enable_tracking_ready_log)
          + MtElementInfo.ADAPTER.encodedSizeWithTag(28, value.mt_channel)
          + value.unknownFields().size();
    }

    /**
     * Writes the known fields in ascending tag order and appends the unknown fields last. Unknown
     * tags therefore move after the known ones on re-encode, even if they were interleaved in the
     * input.
     */
    @Override
    public void encode(ProtoWriter writer, Waterfall value) throws IOException {
      MediationElement.ADAPTER.asRepeated().encodeWithTag(writer, 1, value.elements);
      MediationApp.ADAPTER.asRepeated().encodeWithTag(writer, 2, value.apps);
      ProtoAdapter.UINT32.encodeWithTag(writer, 3, value.single_channel_timeout);
      MediationChannel.ADAPTER.asRepeated().encodeWithTag(writer, 4, value.channels);
      ProtoAdapter.BOOL.encodeWithTag(writer, 5, value.enable_ab_test);
      StrategyWaterFall.ADAPTER.encodeWithTag(writer, 6, value.strategy_waterfall);
      ProtoAdapter.STRING.encodeWithTag(writer, 7, value.strategy_id);
      ProtoAdapter.STRING.encodeWithTag(writer, 8, value.rule_id);
      ProtoAdapter.STRING.encodeWithTag(writer, 9, value.rv_callback_url);
      ProtoAdapter.UINT32.encodeWithTag(writer, 10, value.strategy_expire_timestamp);
      // Repeated strings are written unpacked, as one tag-11 record per element, since protobuf
      // packs only numeric scalars.
      ProtoAdapter.STRING.asRepeated().encodeWithTag(writer, 11, value.track_url);
      TemplateSetting.ADAPTER.encodeWithTag(writer, 12, value.template_setting);
      ProtoAdapter.STRING.encodeWithTag(writer, 13, value.privacy_url);
      ProtoAdapter.BOOL.encodeWithTag(writer, 14, value.useMediation);
      ssp_options.encodeWithTag(writer, 15, value.ssp_options);
      ProtoAdapter.BOOL.encodeWithTag(writer, 16, value.forbidPluginUpdate);
      ProtoAdapter.BOOL.encodeWithTag(writer, 17, value.strategy_realtime_refresh);
      ProtoAdapter.BOOL.encodeWithTag(writer, 18, value.client_bidding_switch);
      currency_setting.encodeWithTag(writer, 19, value.currency_setting);
      ProtoAdapter.INT32.encodeWithTag(writer, 20, value.time_type);
      custom_setting.encodeWithTag(writer, 21, value.custom_setting);
      ProtoAdapter.INT64.encodeWithTag(writer, 22, value.timestamp);
      ProtoAdapter.INT32.encodeWithTag(writer, 23, value.check_mask);
      ProtoAdapter.STRING.encodeWithTag(writer, 24, value.mabc_url);
      ProtoAdapter.STRING.encodeWithTag(writer, 25, value.m);
      ProtoAdapter.BOOL.encodeWithTag(writer, 26, value.incentive_abnormal_shutdown);
      ProtoAdapter.BOOL.encodeWithTag(writer, 27, value.is_enable_tracking_ready_log);
      MtElementInfo.ADAPTER.encodeWithTag(writer, 28, value.mt_channel);
      writer.writeBytes(value.unknownFields());
    }

    /**
     * Reads tags until nextTag() returns -1 at the end of this message's bounds. Repeated and map
     * fields accumulate across occurrences, while scalars and nested messages keep the last value
     * seen.
     */
    @Override
    public Waterfall decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      // beginMessage returns a token that endMessage must receive to restore the reader's limits
      // for the enclosing message. Leaving endMessage out would leave the caller's reader
      // mispositioned.
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          // Elements are added straight to the Builder's list rather than through the setter, so
          // no null check runs on this path.
          case 1: builder.elements.add(MediationElement.ADAPTER.decode(reader)); break;
          case 2: builder.apps.add(MediationApp.ADAPTER.decode(reader)); break;
          // UINT32 decoding yields a signed Integer; see the field for how large values appear.
          case 3: builder.single_channel_timeout(ProtoAdapter.UINT32.decode(reader)); break;
          case 4: builder.channels.add(MediationChannel.ADAPTER.decode(reader)); break;
          case 5: builder.enable_ab_test(ProtoAdapter.BOOL.decode(reader)); break;
          case 6: builder.strategy_waterfall(StrategyWaterFall.ADAPTER.decode(reader)); break;
          case 7: builder.strategy_id(ProtoAdapter.STRING.decode(reader)); break;
          case 8: builder.rule_id(ProtoAdapter.STRING.decode(reader)); break;
          case 9: builder.rv_callback_url(ProtoAdapter.STRING.decode(reader)); break;
          case 10: builder.strategy_expire_timestamp(ProtoAdapter.UINT32.decode(reader)); break;
          case 11: builder.track_url.add(ProtoAdapter.STRING.decode(reader)); break;
          case 12: builder.template_setting(TemplateSetting.ADAPTER.decode(reader)); break;
          case 13: builder.privacy_url(ProtoAdapter.STRING.decode(reader)); break;
          case 14: builder.useMediation(ProtoAdapter.BOOL.decode(reader)); break;
          // On the wire a map field is a sequence of single-entry records. Each decode returns one
          // entry, and putAll lets a later entry with the same key overwrite an earlier one.
          case 15: builder.ssp_options.putAll(ssp_options.decode(reader)); break;
          case 16: builder.forbidPluginUpdate(ProtoAdapter.BOOL.decode(reader)); break;
          case 17: builder.strategy_realtime_refresh(ProtoAdapter.BOOL.decode(reader)); break;
          case 18: builder.client_bidding_switch(ProtoAdapter.BOOL.decode(reader)); break;
          case 19: builder.currency_setting.putAll(currency_setting.decode(reader)); break;
          case 20: builder.time_type(ProtoAdapter.INT32.decode(reader)); break;
          case 21: builder.custom_setting.putAll(custom_setting.decode(reader)); break;
          case 22: builder.timestamp(ProtoAdapter.INT64.decode(reader)); break;
          case 23: builder.check_mask(ProtoAdapter.INT32.decode(reader)); break;
          case 24: builder.mabc_url(ProtoAdapter.STRING.decode(reader)); break;
          case 25: builder.m(ProtoAdapter.STRING.decode(reader)); break;
          case 26: builder.incentive_abnormal_shutdown(ProtoAdapter.BOOL.decode(reader)); break;
          case 27: builder.is_enable_tracking_ready_log(ProtoAdapter.BOOL.decode(reader)); break;
          case 28: builder.mt_channel(MtElementInfo.ADAPTER.decode(reader)); break;
          // For an unknown tag, the wire type is peeked so the raw value can be read with the
          // matching adapter. The value is then stored for re-encoding instead of being dropped.
          default: {
            FieldEncoding fieldEncoding = reader.peekFieldEncoding();
            Object value = fieldEncoding.rawProtoAdapter().decode(reader);
            builder.addUnknownField(tag, fieldEncoding, value);
          }
        }
      }
      reader.endMessage(token);
      // build() here copies the accumulated collections into immutable ones and attaches the
      // collected unknown fields.
      return builder.build();
    }

    /**
     * Returns a copy in which the nested messages, both in the three lists and in the three single
     * message fields, are redacted through their own adapters, and unknown fields are removed.
     * Strings, numbers, booleans and maps carry over unchanged. The input is not modified, because
     * newBuilder() supplies fresh collections.
     */
    @Override
    public Waterfall redact(Waterfall value) {
      Builder builder = value.newBuilder();
      Internal.redactElements(builder.elements, MediationElement.ADAPTER);
      Internal.redactElements(builder.apps, MediationApp.ADAPTER);
      Internal.redactElements(builder.channels, MediationChannel.ADAPTER);
      // These fields have no Builder default and are often absent, so each is redacted only when
      // non-null.
      if (builder.strategy_waterfall != null) builder.strategy_waterfall = StrategyWaterFall.ADAPTER.redact(builder.strategy_waterfall);
      if (builder.template_setting != null) builder.template_setting = TemplateSetting.ADAPTER.redact(builder.template_setting);
      if (builder.mt_channel != null) builder.mt_channel = MtElementInfo.ADAPTER.redact(builder.mt_channel);
      // After clearing, anything stored under an unrecognized tag is missing from the redacted
      // copy. If the input had any such fields, the copy no longer equals it even when no known
      // field changed.
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
