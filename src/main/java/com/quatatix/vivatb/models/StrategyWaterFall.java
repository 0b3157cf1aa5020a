/*
 * Defines an immutable protobuf message on the Wire library with twenty-one fields, one of them a
 * repeated list of ids, and converts it to and from the protobuf wire format and Android parcels.
 * Values are gathered in the mutable Builder, which starts from the DEFAULT_ constants, and
 * build() freezes them into a message; newBuilder() goes the other way when a message must be
 * edited. The nested adapter handles all binary I/O: decode reads tags into a fresh Builder, while
 * encode and encodedSize walk the same fields in tag order. Tags not declared here are kept as raw
 * bytes so they survive a decode and re-encode. The shared ADAPTER also backs CREATOR, so a parcel
 * holds the same protobuf bytes.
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

public final class StrategyWaterFall extends AndroidMessage<StrategyWaterFall, StrategyWaterFall.Builder> {
  private static final long serialVersionUID = 0L;

  /**
   * Single adapter instance used by the base class, by CREATOR and by callers that encode or
   * decode; it is declared before CREATOR so static initialization has already set it when
   * newCreator reads it.
   */
  public static final ProtoAdapter<StrategyWaterFall> ADAPTER = new ProtoAdapter_StrategyWaterFall();

  /**
   * Parcels a message by writing its protobuf bytes through ADAPTER and restores it by decoding
   * them, so parcel contents follow the tag layout declared below.
   */
  public static final Parcelable.Creator<StrategyWaterFall> CREATOR = AndroidMessage.newCreator(ADAPTER);

  /**
   * Defaults copied into each new Builder; a decoded message gets these values for any tag missing
   * from the input, while a message made by calling the constructor directly may hold null
   * instead.
   */
  public static final Integer DEFAULT_AB_FLAG = 0;

  public static final Integer DEFAULT_TRAFFIC_WEIGHT = 0;

  public static final Integer DEFAULT_CONCURRENT_COUNT = 0;

  public static final Integer DEFAULT_LOAD_TIMEOUT = 0;

  public static final Integer DEFAULT_EXPERIMENT_ID = 0;

  public static final Integer DEFAULT_TYPE = 0;

  public static final Integer DEFAULT_SUB_EXPERIMENT_ID = 0;

  public static final Integer DEFAULT_REFRESH_INTERVAL = 0;

  public static final Integer DEFAULT_BID_FLOOR = 0;

  public static final Boolean DEFAULT_PLAYING_AUTO_LOAD = false;

  public static final Boolean DEFAULT_BID_BOTTOM_LINE_SWITCH = false;

  public static final Integer DEFAULT_BIDDING_TIMEOUT = 0;

  public static final Integer DEFAULT_FREQUENCY_DAY = 0;

  public static final Integer DEFAULT_FREQUENCY_HOUR = 0;

  public static final Integer DEFAULT_FREQUENCY_SECS = 0;

  public static final Integer DEFAULT_FILL_TYPE = 0;

  public static final Boolean DEFAULT_ENABLE_CONCURRENCY = false;

  /**
   * The only non-zero default, so a Builder, and therefore a decode of input without tag 19,
   * reports 8 rather than 0.
   */
  public static final Integer DEFAULT_MAX_CONCURRENT_COUNT = 8;

  public static final Boolean DEFAULT_NOTIFY_BID_RESULT_SWITCH = false;

  /**
   * Every field declared with the UINT32 adapter holds an unsigned 32-bit value in a signed
   * Integer, so a wire value above 2147483647 reads back negative; for example 4294967295 decodes
   * to -1.
   */
  @WireField(
      adapter = "com.squareup.wire.ProtoAdapter#UINT32",
      tag = 1
  )
  public final Integer ab_flag;

  /**
   * builder流量分配权重
   */
  @WireField(
      adapter = "com.squareup.wire.ProtoAdapter#UINT32",
      tag = 2
  )
  public final Integer traffic_weight;

  /**
   * builder 流量配置下的，并发广告数量
   */
  @WireField(
      adapter = "com.squareup.wire.ProtoAdapter#UINT32",
      tag = 3
  )
  public final Integer concurrent_count;

  /**
   * Repeated field whose values are unsigned like the scalars around it; the constructor stores it
   * through Internal.immutableCopyOf, and equals, hashCode and toString call methods on it without
   * a null check.
   */
  @WireField(
      adapter = "com.squareup.wire.ProtoAdapter#UINT32",
      label = WireField.Label.REPEATED,
      tag = 4
  )
  public final List<Integer> element_ids;

  @WireField(
      adapter = "com.squareup.wire.ProtoAdapter#UINT32",
      tag = 5
  )
  public final Integer load_timeout;

  @WireField(
      adapter = "com.squareup.wire.ProtoAdapter#UINT32",
      tag = 6
  )
  public final Integer experiment_id;

  @WireField(
      adapter = "com.squareup.wire.ProtoAdapter#UINT32",
      tag = 7
  )
  public final Integer type;

  /**
   * builder_子实验id
   */
  @WireField(
      adapter = "com.squareup.wire.ProtoAdapter#UINT32",
      tag = 8
  )
  public final Integer sub_experiment_id;

  /**
   * Signed INT32, unlike the UINT32 fields around it, so negative values keep their sign; protobuf
   * encodes a negative int32 as a ten-byte varint, and bid_floor below uses the same adapter.
   */
  @WireField(
      adapter = "com.squareup.wire.ProtoAdapter#INT32",
      tag = 9
  )
  public final Integer refresh_interval;

  /**
   * 出价底线
   */
  @WireField(
      adapter = "com.squareup.wire.ProtoAdapter#INT32",
      tag = 10
  )
  public final Integer bid_floor;

  @WireField(
      adapter = "com.squareup.wire.ProtoAdapter#BOOL",
      tag = 11
  )
  public final Boolean playing_auto_load;

  /**
   * 是否透传底线出价
   */
  @WireField(
      adapter = "com.squareup.wire.ProtoAdapter#BOOL",
      tag = 12
  )
  public final Boolean bid_bottom_line_switch;

  @WireField(
      adapter = "com.squareup.wire.ProtoAdapter#UINT32",
      tag = 13
  )
  public final Integer bidding_timeout;

  /**
   * 每天覆盖的频次
   */
  @WireField(
      adapter = "com.squareup.wire.ProtoAdapter#UINT32",
      tag = 14
  )
  public final Integer frequency_day;

  /**
   * 每小时覆盖的频次
   */
  @WireField(
      adapter = "com.squareup.wire.ProtoAdapter#UINT32",
      tag = 15
  )
  public final Integer frequency_hour;

  /**
   * 间隔覆盖秒数
   */
  @WireField(
      adapter = "com.squareup.wire.ProtoAdapter#UINT32",
      tag = 16
  )
  public final Integer frequency_secs;

  @WireField(
      adapter = "com.squareup.wire.ProtoAdapter#UINT32",
      tag = 17
  )
  public final Integer fill_type;

  /**
   * 是否开启并发请求
   */
  @WireField(
      adapter = "com.squareup.wire.ProtoAdapter#BOOL",
      tag = 18
  )
  public final Boolean enable_concurrency;

  /**
   * 最大并发请求数
   */
  @WireField(
      adapter = "com.squareup.wire.ProtoAdapter#UINT32",
      tag = 19
  )
  public final Integer max_concurrent_count;

  @WireField(
      adapter = "com.squareup.wire.ProtoAdapter#BOOL",
      tag = 20
  )
  public final Boolean notify_bid_result_switch;

  /**
   * The only string field; the Builder starts it as an empty string rather than null, so a decoded
   * message lacking tag 21 has an empty notify_url, not a null one.
   */
  @WireField(
      adapter = "com.squareup.wire.ProtoAdapter#STRING",
      tag = 21
  )
  public final String notify_url;

  /**
   * Convenience form for callers with no unknown fields: it delegates with ByteString.EMPTY, so
   * the message re-encodes to exactly its declared fields.
   */
  public StrategyWaterFall(Integer ab_flag, Integer traffic_weight, Integer concurrent_count,
      List<Integer> element_ids, Integer load_timeout, Integer experiment_id, Integer type,
      Integer sub_experiment_id, Integer refresh_interval, Integer bid_floor,
      Boolean playing_auto_load, Boolean bid_bottom_line_switch, Integer bidding_timeout,
      Integer frequency_day, Integer frequency_hour, Integer frequency_secs, Integer fill_type,
      Boolean enable_concurrency, Integer max_concurrent_count,
      Boolean notify_bid_result_switch, String notify_url) {
    this(ab_flag, traffic_weight, concurrent_count, element_ids, load_timeout, experiment_id, type, sub_experiment_id, refresh_interval, bid_floor, playing_auto_load, bid_bottom_line_switch, bidding_timeout, frequency_day, frequency_hour, frequency_secs, fill_type, enable_concurrency, max_concurrent_count, notify_bid_result_switch, notify_url, ByteString.EMPTY);
  }

  /**
   * Main constructor, reached by build() and therefore by decode; unknownFields carries the raw
   * bytes of tags this class does not declare.
   */
  public StrategyWaterFall(Integer ab_flag, Integer traffic_weight, Integer concurrent_count,
      List<Integer> element_ids, Integer load_timeout, Integer experiment_id, Integer type,
      Integer sub_experiment_id, Integer refresh_interval, Integer bid_floor,
      Boolean playing_auto_load, Boolean bid_bottom_line_switch, Integer bidding_timeout,
      Integer frequency_day, Integer frequency_hour, Integer frequency_secs, Integer fill_type,
      Boolean enable_concurrency, Integer max_concurrent_count,
      Boolean notify_bid_result_switch, String notify_url, ByteString unknownFields) {
    // Passing ADAPTER up lets the base class encode, parcel and serialize this message, and keeps
    // unknownFields for re-encoding and for equals.
    super(ADAPTER, unknownFields);
    this.ab_flag = ab_flag;
    this.traffic_weight = traffic_weight;
    this.concurrent_count = concurrent_count;
    // Only the list goes through a copying call; every other field is a boxed value or String
    // stored as given, nulls included.
    this.element_ids = Internal.immutableCopyOf("element_ids", element_ids);
    this.load_timeout = load_timeout;
    this.experiment_id = experiment_id;
    this.type = type;
    this.sub_experiment_id = sub_experiment_id;
    this.refresh_interval = refresh_interval;
    this.bid_floor = bid_floor;
    this.playing_auto_load = playing_auto_load;
    this.bid_bottom_line_switch = bid_bottom_line_switch;
    this.bidding_timeout = bidding_timeout;
    this.frequency_day = frequency_day;
    this.frequency_hour = frequency_hour;
    this.frequency_secs = frequency_secs;
    this.fill_type = fill_type;
    this.enable_concurrency = enable_concurrency;
    this.max_concurrent_count = max_concurrent_count;
    this.notify_bid_result_switch = notify_bid_result_switch;
    this.notify_url = notify_url;
  }

  @Override
  public boolean equals(Object other) {
    // The same instance is equal at once; the instanceof test also turns away null and other
    // message types.
    if (other == this) return true;
    if (!(other instanceof StrategyWaterFall)) return false;
    StrategyWaterFall o = (StrategyWaterFall) other;
    // Unknown fields count too, so two messages with identical declared values differ if only one
    // was decoded from input with extra tags; Internal.equals treats two nulls as equal, so an
    // unset ab_flag matches another unset one but not an ab_flag of 0.
    return unknownFields().equals(o.unknownFields())
        && Internal.equals(ab_flag, o.ab_flag)
        && Internal.equals(traffic_weight, o.traffic_weight)
        && Internal.equals(concurrent_count, o.concurrent_count)
        && element_ids.equals(o.element_ids)
        && Internal.equals(load_timeout, o.load_timeout)
        && Internal.equals(experiment_id, o.experiment_id)
        && Internal.equals(type, o.type)
        && Internal.equals(sub_experiment_id, o.sub_experiment_id)
        && Internal.equals(refresh_interval, o.refresh_interval)
        && Internal.equals(bid_floor, o.bid_floor)
        && Internal.equals(playing_auto_load, o.playing_auto_load)
        && Internal.equals(bid_bottom_line_switch, o.bid_bottom_line_switch)
        && Internal.equals(bidding_timeout, o.bidding_timeout)
        && Internal.equals(frequency_day, o.frequency_day)
        && Internal.equals(frequency_hour, o.frequency_hour)
        && Internal.equals(frequency_secs, o.frequency_secs)
        && Internal.equals(fill_type, o.fill_type)
        && Internal.equals(enable_concurrency, o.enable_concurrency)
        && Internal.equals(max_concurrent_count, o.max_concurrent_count)
        && Internal.equals(notify_url, o.notify_url)
        && Internal.equals(notify_bid_result_switch, o.notify_bid_result_switch);
  }

  @Override
  public int hashCode() {
    // The hash is cached in the inherited hashCode field, where 0 means not yet computed; a
    // message whose hash works out to 0 recomputes it on each call, and since every field is final
    // the result is the same each time.
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      // Each step multiplies the running value by 37 and adds the next field's hash, with null
      // counted as 0; for example, if the unknown-field hash is h and ab_flag is 1, the value
      // after this line is h*37+1.
      result = result * 37 + (ab_flag != null ? ab_flag.hashCode() : 0);
      result = result * 37 + (traffic_weight != null ? traffic_weight.hashCode() : 0);
      result = result * 37 + (concurrent_count != null ? concurrent_count.hashCode() : 0);
      result = result * 37 + element_ids.hashCode();
      result = result * 37 + (load_timeout != null ? load_timeout.hashCode() : 0);
      result = result * 37 + (experiment_id != null ? experiment_id.hashCode() : 0);
      result = result * 37 + (type != null ? type.hashCode() : 0);
      result = result * 37 + (sub_experiment_id != null ? sub_experiment_id.hashCode() : 0);
      result = result * 37 + (refresh_interval != null ? refresh_interval.hashCode() : 0);
      result = result * 37 + (bid_floor != null ? bid_floor.hashCode() : 0);
      result = result * 37 + (playing_auto_load != null ? playing_auto_load.hashCode() : 0);
      result = result * 37 + (bid_bottom_line_switch != null ? bid_bottom_line_switch.hashCode() : 0);
      result = result * 37 + (bidding_timeout != null ? bidding_timeout.hashCode() : 0);
      result = result * 37 + (frequency_day != null ? frequency_day.hashCode() : 0);
      result = result * 37 + (frequency_hour != null ? frequency_hour.hashCode() : 0);
      result = result * 37 + (frequency_secs != null ? frequency_secs.hashCode() : 0);
      result = result * 37 + (fill_type != null ? fill_type.hashCode() : 0);
      result = result * 37 + (enable_concurrency != null ? enable_concurrency.hashCode() : 0);
      result = result * 37 + (max_concurrent_count != null ? max_concurrent_count.hashCode() : 0);
      result = result * 37 + (notify_bid_result_switch != null ? notify_bid_result_switch.hashCode() : 0);
      // Storing the result here lets later calls skip the loop over fields.
      hashCode = result;
    }
    return result;
  }

  @Override
  public Builder newBuilder() {
    // A fresh Builder first loads the DEFAULT_ values and every line below overwrites them, so a
    // null in this message stays null in the builder instead of reverting to its default.
    Builder builder = new Builder();
    builder.ab_flag = ab_flag;
    builder.traffic_weight = traffic_weight;
    builder.concurrent_count = concurrent_count;
    // The builder gets its own mutable list, so adding to builder.element_ids never touches the
    // list held by this message.
    builder.element_ids = Internal.copyOf("element_ids", element_ids);
    builder.load_timeout = load_timeout;
    builder.experiment_id = experiment_id;
    builder.type = type;
    builder.sub_experiment_id = sub_experiment_id;
    builder.refresh_interval = refresh_interval;
    builder.bid_floor = bid_floor;
    builder.playing_auto_load = playing_auto_load;
    builder.bid_bottom_line_switch = bid_bottom_line_switch;
    builder.bidding_timeout = bidding_timeout;
    builder.frequency_day = frequency_day;
    builder.frequency_hour = frequency_hour;
    builder.frequency_secs = frequency_secs;
    builder.fill_type = fill_type;
    builder.enable_concurrency = enable_concurrency;
    builder.max_concurrent_count = max_concurrent_count;
    builder.notify_bid_result_switch = notify_bid_result_switch;
    builder.notify_url = notify_url;
    // Carries unknown fields across so a rebuilt message still re-encodes them; redact depends on
    // clearing them only after this copy.
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public String toString() {
    // Each present field is appended with a leading ", "; null fields and an empty element_ids
    // list are left out, and unknown fields are never shown.
    StringBuilder builder = new StringBuilder();
    if (ab_flag != null) builder.append(", ab_flag=").append(ab_flag);
    if (traffic_weight != null) builder.append(", traffic_weight=").append(traffic_weight);
    if (concurrent_count != null) builder.append(", concurrent_count=").append(concurrent_count);
    if (!element_ids.isEmpty()) builder.append(", element_ids=").append(element_ids);
    if (load_timeout != null) builder.append(", load_timeout=").append(load_timeout);
    if (experiment_id != null) builder.append(", experiment_id=").append(experiment_id);
    if (type != null) builder.append(", type=").append(type);
    if (sub_experiment_id != null) builder.append(", sub_experiment_id=").append(sub_experiment_id);
    if (refresh_interval != null) builder.append(", refresh_interval=").append(refresh_interval);
    if (bid_floor != null) builder.append(", bid_floor=").append(bid_floor);
    if (playing_auto_load != null) builder.append(", playing_auto_load=").append(playing_auto_load);
    if (bid_bottom_line_switch != null) builder.append(", bid_bottom_line_switch=").append(bid_bottom_line_switch);
    if (bidding_timeout != null) builder.append(", bidding_timeout=").append(bidding_timeout);
    if (frequency_day != null) builder.append(", frequency_day=").append(frequency_day);
    if (frequency_hour != null) builder.append(", frequency_hour=").append(frequency_hour);
    if (frequency_secs != null) builder.append(", frequency_secs=").append(frequency_secs);
    if (fill_type != null) builder.append(", fill_type=").append(fill_type);
    if (enable_concurrency != null) builder.append(", enable_concurrency=").append(enable_concurrency);
    if (max_concurrent_count != null) builder.append(", max_concurrent_count=").append(max_concurrent_count);
    if (notify_bid_result_switch != null) builder.append(", notify_bid_result_switch=").append(notify_bid_result_switch);
    if (notify_url != null) builder.append(", notify_url=").append(notify_url);
    // Replaces the first two characters, the ", " before the first field, with the type name: with
    // only ab_flag 1 set the text is "StrategyWaterFall{ab_flag=1}", and with nothing to show the
    // empty buffer becomes "StrategyWaterFall{}".
    return builder.replace(0, 2, "StrategyWaterFall{").append('}').toString();
  }

  /**
   * Mutable holder of field values with no synchronization; each setter returns the builder for
   * chaining, and build() may be called more than once, each call making a new message from the
   * current values.
   */
  public static final class Builder extends Message.Builder<StrategyWaterFall, Builder> {
    /**
     * Fields are public, so code such as decode can reach element_ids directly; assigning a field
     * bypasses any check its setter performs.
     */
    public Integer ab_flag;

    public Integer traffic_weight;

    public Integer concurrent_count;

    public List<Integer> element_ids;

    public Integer load_timeout;

    public Integer experiment_id;

    public Integer type;

    public Integer sub_experiment_id;

    public Integer refresh_interval;

    public Integer bid_floor;

    public Boolean playing_auto_load;

    public Boolean bid_bottom_line_switch;

    public Integer bidding_timeout;

    public Integer frequency_day;

    public Integer frequency_hour;

    public Integer frequency_secs;

    public Integer fill_type;

    public Boolean enable_concurrency;

    public Integer max_concurrent_count;

    public Boolean notify_bid_result_switch;

    public String notify_url;

    /**
     * Starting every field at its default means build() with no setter calls gives ab_flag 0,
     * max_concurrent_count 8, an empty notify_url and an empty element_ids list.
     */
    public Builder() {
      ab_flag = DEFAULT_AB_FLAG;
      traffic_weight = DEFAULT_TRAFFIC_WEIGHT;
      concurrent_count = DEFAULT_CONCURRENT_COUNT;
      load_timeout = DEFAULT_LOAD_TIMEOUT;
      experiment_id = DEFAULT_EXPERIMENT_ID;
      type = DEFAULT_TYPE;
      sub_experiment_id = DEFAULT_SUB_EXPERIMENT_ID;
      refresh_interval = DEFAULT_REFRESH_INTERVAL;
      bid_floor = DEFAULT_BID_FLOOR;
      playing_auto_load = DEFAULT_PLAYING_AUTO_LOAD;
      bid_bottom_line_switch = DEFAULT_BID_BOTTOM_LINE_SWITCH;
      bidding_timeout = DEFAULT_BIDDING_TIMEOUT;
      frequency_day = DEFAULT_FREQUENCY_DAY;
      frequency_hour = DEFAULT_FREQUENCY_HOUR;
      frequency_secs = DEFAULT_FREQUENCY_SECS;
      fill_type = DEFAULT_FILL_TYPE;
      enable_concurrency = DEFAULT_ENABLE_CONCURRENCY;
      max_concurrent_count = DEFAULT_MAX_CONCURRENT_COUNT;
      notify_bid_result_switch = DEFAULT_NOTIFY_BID_RESULT_SWITCH;
      notify_url = "";
      // Must be a mutable list because decode appends to it with add rather than through the
      // setter.
      element_ids = Internal.newMutableList();
    }

    /**
     * Setters accept null; a null stored here is carried into the message and then left out when
     * it is encoded.
     */
    public StrategyWaterFall.Builder ab_flag(Integer ab_flag) {
      this.ab_flag = ab_flag;
      return this;
    }

    /**
     * 是否透传底线出价
     */
    public StrategyWaterFall.Builder bid_bottom_line_switch(Boolean bid_bottom_line_switch) {
      this.bid_bottom_line_switch = bid_bottom_line_switch;
      return this;
    }

    /**
     * 出价底线
     */
    public StrategyWaterFall.Builder bid_floor(Integer bid_floor) {
      this.bid_floor = bid_floor;
      return this;
    }

    public StrategyWaterFall.Builder bidding_timeout(Integer bidding_timeout) {
      this.bidding_timeout = bidding_timeout;
      return this;
    }

    @Override
    public StrategyWaterFall build() {
      // buildUnknownFields gathers the raw tags added by decode or copied by newBuilder; the
      // constructor then copies element_ids, so later changes to this builder's list do not reach
      // the built message.
      return new StrategyWaterFall(ab_flag, traffic_weight, concurrent_count, element_ids, load_timeout, experiment_id, type, sub_experiment_id, refresh_interval, bid_floor, playing_auto_load, bid_bottom_line_switch, bidding_timeout, frequency_day, frequency_hour, frequency_secs, fill_type, enable_concurrency, max_concurrent_count, notify_bid_result_switch, notify_url, super.buildUnknownFields());
    }

    /**
     * builder 流量配置下的，并发广告数量
     */
    public StrategyWaterFall.Builder concurrent_count(Integer concurrent_count) {
      this.concurrent_count = concurrent_count;
      return this;
    }

    public StrategyWaterFall.Builder element_ids(List<Integer> element_ids) {
      // Rejects null entries before they reach a message; the list itself is stored as given, so
      // it is shared with the caller until build(), and a later builder.element_ids.add needs that
      // list to be mutable.
      Internal.checkElementsNotNull(element_ids);
      this.element_ids = element_ids;
      return this;
    }

    /**
     * 是否开启并发请求
     */
    public StrategyWaterFall.Builder enable_concurrency(Boolean enable_concurrency) {
      this.enable_concurrency = enable_concurrency;
      return this;
    }

    public StrategyWaterFall.Builder experiment_id(Integer experiment_id) {
      this.experiment_id = experiment_id;
      return this;
    }

    public StrategyWaterFall.Builder fill_type(Integer fill_type) {
      this.fill_type = fill_type;
      return this;
    }

    /**
     * 每天覆盖的频次
     */
    public StrategyWaterFall.Builder frequency_day(Integer frequency_day) {
      this.frequency_day = frequency_day;
      return this;
    }

    /**
     * 每小时覆盖的频次
     */
    public StrategyWaterFall.Builder frequency_hour(Integer frequency_hour) {
      this.frequency_hour = frequency_hour;
      return this;
    }

    /**
     * 间隔覆盖秒数
     */
    public StrategyWaterFall.Builder frequency_secs(Integer frequency_secs) {
      this.frequency_secs = frequency_secs;
      return this;
    }

    public StrategyWaterFall.Builder load_timeout(Integer load_timeout) {
      this.load_timeout = load_timeout;
      return this;
    }

    /**
     * 最大并发请求数
     */
    public StrategyWaterFall.Builder max_concurrent_count(Integer max_concurrent_count) {
      // Replaces the default of 8; nothing here relates it to concurrent_count or
      // enable_concurrency.
      this.max_concurrent_count = max_concurrent_count;
      return this;
    }

    public StrategyWaterFall.Builder notify_bid_result_switch(Boolean notify_bid_result_switch) {
      this.notify_bid_result_switch = notify_bid_result_switch;
      return this;
    }

    /**
     * Accepts null, which replaces the empty-string default and drops tag 21 from the encoding.
     */
    public StrategyWaterFall.Builder notify_url(String notify_url) {
      this.notify_url = notify_url;
      return this;
    }

    public StrategyWaterFall.Builder playing_auto_load(Boolean playing_auto_load) {
      this.playing_auto_load = playing_auto_load;
      return this;
    }

    public StrategyWaterFall.Builder refresh_interval(Integer refresh_interval) {
      this.refresh_interval = refresh_interval;
      return this;
    }

    /**
     * builder_子实验id
     */
    public StrategyWaterFall.Builder sub_experiment_id(Integer sub_experiment_id) {
      this.sub_experiment_id = sub_experiment_id;
      return this;
    }

    /**
     * builder流量分配权重
     */
    public StrategyWaterFall.Builder traffic_weight(Integer traffic_weight) {
      this.traffic_weight = traffic_weight;
      return this;
    }

    public StrategyWaterFall.Builder type(Integer type) {
      this.type = type;
      return this;
    }
  }

  /**
   * Translates between messages and protobuf bytes; LENGTH_DELIMITED tells Wire that this message
   * is written with a length prefix when nested inside another message.
   */
  private static final class ProtoAdapter_StrategyWaterFall extends ProtoAdapter<StrategyWaterFall> {
    public ProtoAdapter_StrategyWaterFall() {
      super(FieldEncoding.LENGTH_DELIMITED, StrategyWaterFall.class);
    }

    @Override
    public int encodedSize(StrategyWaterFall value) {
      // Must agree with encode field for field, since Wire takes length prefixes from this sum; a
      // null field adds 0 and unknown fields add their raw byte count.
      return ProtoAdapter.UINT32.encodedSizeWithTag(1, value.ab_flag)
          + ProtoAdapter.UINT32.encodedSizeWithTag(2, value.traffic_weight)
          + ProtoAdapter.UINT32.encodedSizeWithTag(3, value.concurrent_count)
          + ProtoAdapter.UINT32.asRepeated().encodedSizeWithTag(4, value.element_ids)
          + ProtoAdapter.UINT32.encodedSizeWithTag(5, value.load_timeout)
          + ProtoAdapter.UINT32.encodedSizeWithTag(6, value.experiment_id)
          + ProtoAdapter.UINT32.encodedSizeWithTag(7, value.type)
          + ProtoAdapter.UINT32.encodedSizeWithTag(8, value.sub_experiment_id)
          + ProtoAdapter.INT32.encodedSizeWithTag(9, value.refresh_interval)
          + ProtoAdapter.INT32.encodedSizeWithTag(10, value.bid_floor)
          + ProtoAdapter.BOOL.encodedSizeWithTag(11, value.playing_auto_load)
          + ProtoAdapter.BOOL.encodedSizeWithTag(12, value.bid_bottom_line_switch)
          + ProtoAdapter.UINT32.encodedSizeWithTag(13, value.bidding_timeout)
          + ProtoAdapter.UINT32.encodedSizeWithTag(14, value.frequency_day)
          + ProtoAdapter.UINT32.encodedSizeWithTag(15, value.frequency_hour)
          + ProtoAdapter.UINT32.encodedSizeWithTag(16, value.frequency_secs)
          + ProtoAdapter.UINT32.encodedSizeWithTag(17, value.fill_type)
          + ProtoAdapter.BOOL.encodedSizeWithTag(18, value.enable_concurrency)
          + ProtoAdapter.UINT32.encodedSizeWithTag(19, value.max_concurrent_count)
          + ProtoAdapter.BOOL.encodedSizeWithTag(20, value.notify_bid_result_switch)
          + ProtoAdapter.STRING.encodedSizeWithTag(21, value.notify_url)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, StrategyWaterFall value) throws IOException {
      // Writes declared tags in ascending order and skips null fields, so a message with every
      // field null except ab_flag encodes to tag 1 alone plus any unknown bytes.
      ProtoAdapter.UINT32.encodeWithTag(writer, 1, value.ab_flag);
      ProtoAdapter.UINT32.encodeWithTag(writer, 2, value.traffic_weight);
      ProtoAdapter.UINT32.encodeWithTag(writer, 3, value.concurrent_count);
      // asRepeated writes each element under its own tag-4 entry rather than as one packed block.
      ProtoAdapter.UINT32.asRepeated().encodeWithTag(writer, 4, value.element_ids);
      ProtoAdapter.UINT32.encodeWithTag(writer, 5, value.load_timeout);
      ProtoAdapter.UINT32.encodeWithTag(writer, 6, value.experiment_id);
      ProtoAdapter.UINT32.encodeWithTag(writer, 7, value.type);
      ProtoAdapter.UINT32.encodeWithTag(writer, 8, value.sub_experiment_id);
      ProtoAdapter.INT32.encodeWithTag(writer, 9, value.refresh_interval);
      ProtoAdapter.INT32.encodeWithTag(writer, 10, value.bid_floor);
      ProtoAdapter.BOOL.encodeWithTag(writer, 11, value.playing_auto_load);
      ProtoAdapter.BOOL.encodeWithTag(writer, 12, value.bid_bottom_line_switch);
      ProtoAdapter.UINT32.encodeWithTag(writer, 13, value.bidding_timeout);
      ProtoAdapter.UINT32.encodeWithTag(writer, 14, value.frequency_day);
      ProtoAdapter.UINT32.encodeWithTag(writer, 15, value.frequency_hour);
      ProtoAdapter.UINT32.encodeWithTag(writer, 16, value.frequency_secs);
      ProtoAdapter.UINT32.encodeWithTag(writer, 17, value.fill_type);
      ProtoAdapter.BOOL.encodeWithTag(writer, 18, value.enable_concurrency);
      ProtoAdapter.UINT32.encodeWithTag(writer, 19, value.max_concurrent_count);
      ProtoAdapter.BOOL.encodeWithTag(writer, 20, value.notify_bid_result_switch);
      ProtoAdapter.STRING.encodeWithTag(writer, 21, value.notify_url);
      // Unknown fields always go last, so a decode and re-encode can move unknown tags behind the
      // declared ones while keeping their bytes.
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public StrategyWaterFall decode(ProtoReader reader) throws IOException {
      // Starting from a fresh Builder means each tag missing from the input keeps its default; an
      // empty input decodes to max_concurrent_count 8 and an empty notify_url, not nulls.
      Builder builder = new Builder();
      // The token from beginMessage must be handed back to endMessage, which closes reading of
      // this message's bytes.
      long token = reader.beginMessage();
      int tag;
      // nextTag returns -1 once this message's bytes are used up; a scalar tag seen twice
      // overwrites the earlier value, so the last one wins.
      while ((tag = reader.nextTag()) != -1) {
        switch (tag) {
          case 1: builder.ab_flag(ProtoAdapter.UINT32.decode(reader)); break;
          case 2: builder.traffic_weight(ProtoAdapter.UINT32.decode(reader)); break;
          case 3: builder.concurrent_count(ProtoAdapter.UINT32.decode(reader)); break;
          // Appends rather than sets, so every tag-4 entry accumulates in input order.
          case 4: builder.element_ids.add(ProtoAdapter.UINT32.decode(reader)); break;
          case 5: builder.load_timeout(ProtoAdapter.UINT32.decode(reader)); break;
          case 6: builder.experiment_id(ProtoAdapter.UINT32.decode(reader)); break;
          case 7: builder.type(ProtoAdapter.UINT32.decode(reader)); break;
          case 8: builder.sub_experiment_id(ProtoAdapter.UINT32.decode(reader)); break;
          case 9: builder.refresh_interval(ProtoAdapter.INT32.decode(reader)); break;
          case 10: builder.bid_floor(ProtoAdapter.INT32.decode(reader)); break;
          case 11: builder.playing_auto_load(ProtoAdapter.BOOL.decode(reader)); break;
          case 12: builder.bid_bottom_line_switch(ProtoAdapter.BOOL.decode(reader)); break;
          case 13: builder.bidding_timeout(ProtoAdapter.UINT32.decode(reader)); break;
          case 14: builder.frequency_day(ProtoAdapter.UINT32.decode(reader)); break;
          case 15: builder.frequency_hour(ProtoAdapter.UINT32.decode(reader)); break;
          case 16: builder.frequency_secs(ProtoAdapter.UINT32.decode(reader)); break;
          case 17: builder.fill_type(ProtoAdapter.UINT32.decode(reader)); break;
          case 18: builder.enable_concurrency(ProtoAdapter.BOOL.decode(reader)); break;
          case 19: builder.max_concurrent_count(ProtoAdapter.UINT32.decode(reader)); break;
          case 20: builder.notify_bid_result_switch(ProtoAdapter.BOOL.decode(reader)); break;
          case 21: builder.notify_url(ProtoAdapter.STRING.decode(reader)); break;
          default: {
            // Tags with no case are read by their wire encoding and kept as raw values, so fields
            // this class does not declare still re-encode and still count in equals.
            FieldEncoding fieldEncoding = reader.peekFieldEncoding();
            Object value = fieldEncoding.rawProtoAdapter().decode(reader);
            builder.addUnknownField(tag, fieldEncoding, value);
          }
        }
      }
      reader.endMessage(token);
      // build() runs the constructor, which makes the decoded element_ids list immutable.
      return builder.build();
    }

    @Override
    public StrategyWaterFall redact(StrategyWaterFall value) {
      // Every declared field is kept, since none is marked redacted here; only unknown fields are
      // stripped from the copy.
      Builder builder = value.newBuilder();
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
