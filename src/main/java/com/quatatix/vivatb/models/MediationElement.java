/*
 * Holds one mediation entry as an immutable protocol-buffer message of 27 optional fields, with a
 * Builder for assembling it and a ProtoAdapter for reading and writing the wire format. Decoding
 * streams tags from a ProtoReader into a fresh Builder, and build() passes everything to the full
 * constructor, which freezes the three collections. Encoding walks the same fields in tag order
 * and appends any unknown fields kept from decoding, so unrecognised data survives a round trip.
 * The static ADAPTER also backs the Parcelable CREATOR, equality, hashing and redaction.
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
 * Every field is nullable and null means the field is absent, except the two maps and the list,
 * which the constructor always sets to non-null immutable collections.
 */
public final class MediationElement extends AndroidMessage<MediationElement, MediationElement.Builder> {
  /**
   * This must stay declared before CREATOR, because static initialisers run top to bottom and
   * newCreator reads ADAPTER; reversing them would hand the creator a null adapter.
   */
  public static final ProtoAdapter<MediationElement> ADAPTER = new ProtoAdapter_MediationElement();

  /**
   * Parcelling goes through ADAPTER, so a parcelled instance is written as the same protobuf bytes
   * that encode produces and read back through decode.
   */
  public static final Parcelable.Creator<MediationElement> CREATOR = newCreator(ADAPTER);

  private static final long serialVersionUID = 0L;

  /**
   * These DEFAULT constants are the starting values of the matching Builder fields; a field left
   * untouched on the Builder is therefore present with this value rather than null.
   */
  public static final Integer DEFAULT_ELEMENT_ID = 0;

  public static final Integer DEFAULT_MEDIATION_APP_ID = 0;

  public static final Integer DEFAULT_FREQUENCY_DAY = 0;

  public static final Integer DEFAULT_FREQUENCY_HOUR = 0;

  public static final Integer DEFAULT_FREQUENCY_SECS = 0;

  public static final Integer DEFAULT_ECPM = 0;

  public static final Integer DEFAULT_PRICE = 0;

  public static final Integer DEFAULT_HB = 0;

  public static final Integer DEFAULT_BID_TYPE = 0;

  public static final Integer DEFAULT_TAG = 0;

  public static final Integer DEFAULT_SINGLE_CHANNEL_TIMEOUT = 0;

  public static final Boolean DEFAULT_WEIGHT_SWITCH = false;

  public static final Integer DEFAULT_RENDER_TYPE = 0;

  public static final Integer DEFAULT_BID_FLOOR = 0;

  public static final Integer DEFAULT_NO_HB_PRELOAD = 0;

  public static final Integer DEFAULT_SUB_AD_TYPE = 0;

  public static final Integer DEFAULT_REWARD_TYPE = 0;

  public static final Integer DEFAULT_ORDER = 0;

  /**
   * The Builder starts mask from null rather than from this constant, so a built message leaves
   * mask absent unless it is set.
   */
  public static final String DEFAULT_MASK = "";

  public static final String DEFAULT_BID_FLOOR_CUR = "";

  public static final Boolean DEFAULT_IS_PDB = false;

  public static final Integer DEFAULT_PDB_PRIORITY = 0;

  public static final String DEFAULT_REWARD_GUIDE_PROMPT = "";

  /**
   * A UINT32 field treats the Java int as unsigned 32 bits, so a stored -1 goes on the wire as
   * 4294967295 in a five-byte varint, and a wire value above 2147483647 comes back negative.
   */
  @WireField(
      tag = 1,
      adapter = "com.squareup.wire.ProtoAdapter#UINT32"
  )
  public final Integer element_id;

  @WireField(
      tag = 2,
      adapter = "com.squareup.wire.ProtoAdapter#UINT32"
  )
  public final Integer mediation_app_id;

  /**
   * A protobuf map travels as repeated entries under tag 3, each entry a small nested message
   * whose key is field 1 and whose value is field 2.
   */
  @WireField(
      tag = 3,
      keyAdapter = "com.squareup.wire.ProtoAdapter#STRING",
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final Map<String, String> options;

  @WireField(
      tag = 4,
      adapter = "com.squareup.wire.ProtoAdapter#UINT32"
  )
  public final Integer frequency_day;

  @WireField(
      tag = 5,
      adapter = "com.squareup.wire.ProtoAdapter#UINT32"
  )
  public final Integer frequency_hour;

  @WireField(
      tag = 6,
      adapter = "com.squareup.wire.ProtoAdapter#UINT32"
  )
  public final Integer frequency_secs;

  @WireField(
      tag = 7,
      adapter = "com.squareup.wire.ProtoAdapter#UINT32"
  )
  public final Integer ecpm;

  /**
   * This is a nested message written length-prefixed under tag 8; when absent it is null and
   * contributes no bytes.
   */
  @WireField(
      tag = 8,
      adapter = "com.windmill.sdk.models.HBResponse#ADAPTER"
  )
  public final HBResponse hb_response;

  @WireField(
      tag = 9,
      adapter = "com.squareup.wire.ProtoAdapter#UINT32"
  )
  public final Integer price;

  @WireField(
      tag = 10,
      adapter = "com.squareup.wire.ProtoAdapter#UINT32"
  )
  public final Integer hb;

  @WireField(
      tag = 11,
      adapter = "com.squareup.wire.ProtoAdapter#UINT32"
  )
  public final Integer bid_type;

  @WireField(
      tag = 12,
      adapter = "com.squareup.wire.ProtoAdapter#UINT32"
  )
  public final Integer tag;

  @WireField(
      tag = 13,
      adapter = "com.squareup.wire.ProtoAdapter#UINT32"
  )
  public final Integer single_channel_timeout;

  @WireField(
      tag = 14,
      adapter = "com.squareup.wire.ProtoAdapter#BOOL"
  )
  public final Boolean weight_switch;

  @WireField(
      tag = 15,
      adapter = "com.squareup.wire.ProtoAdapter#UINT32"
  )
  public final Integer render_type;

  /**
   * Fields 16 through 20 use signed INT32, so a negative value such as -1 is sign-extended and
   * takes a ten-byte varint, while small positive values stay one byte.
   */
  @WireField(
      tag = 16,
      adapter = "com.squareup.wire.ProtoAdapter#INT32"
  )
  public final Integer bid_floor;

  @WireField(
      tag = 17,
      adapter = "com.squareup.wire.ProtoAdapter#INT32"
  )
  public final Integer no_hb_preload;

  @WireField(
      tag = 18,
      adapter = "com.squareup.wire.ProtoAdapter#INT32"
  )
  public final Integer sub_ad_type;

  @WireField(
      tag = 19,
      adapter = "com.squareup.wire.ProtoAdapter#INT32"
  )
  public final Integer reward_type;

  @WireField(
      tag = 20,
      adapter = "com.squareup.wire.ProtoAdapter#INT32"
  )
  public final Integer order;

  @WireField(
      tag = 21,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String mask;

  @WireField(
      tag = 22,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String bid_floor_cur;

  /**
   * Each package name is written as its own tag-23 record; strings cannot be packed, so a list of
   * three names produces three separate records.
   */
  @WireField(
      tag = 23,
      adapter = "com.squareup.wire.ProtoAdapter#STRING",
      label = WireField.Label.REPEATED
  )
  public final List<String> ban_pkg_name;

  @WireField(
      tag = 24,
      adapter = "com.squareup.wire.ProtoAdapter#BOOL"
  )
  public final Boolean is_pdb;

  @WireField(
      tag = 25,
      adapter = "com.squareup.wire.ProtoAdapter#UINT32"
  )
  public final Integer pdb_priority;

  @WireField(
      tag = 26,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String reward_guide_prompt;

  @WireField(
      tag = 27,
      keyAdapter = "com.squareup.wire.ProtoAdapter#STRING",
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final Map<String, String> saas_options;

  /**
   * Convenience form that starts with no unknown fields; it delegates to the full constructor so
   * the collection copying happens in one place.
   */
  public MediationElement(Integer element_id, Integer mediation_app_id,
      Map<String, String> options, Integer frequency_day, Integer frequency_hour,
      Integer frequency_secs, Integer ecpm, HBResponse hb_response, Integer price, Integer hb,
      Integer bid_type, Integer tag, Integer single_channel_timeout, Boolean weight_switch,
      Integer render_type, Integer bid_floor, Integer no_hb_preload, Integer sub_ad_type,
      Integer reward_type, Integer order, String mask, String bid_floor_cur,
      List<String> ban_pkg_name, Boolean is_pdb, Integer pdb_priority,
      String reward_guide_prompt, Map<String, String> saas_options) {
    this(element_id, mediation_app_id, options, frequency_day, frequency_hour, frequency_secs, ecpm, hb_response, price, hb, bid_type, tag, single_channel_timeout, weight_switch, render_type, bid_floor, no_hb_preload, sub_ad_type, reward_type, order, mask, bid_floor_cur, ban_pkg_name, is_pdb, pdb_priority, reward_guide_prompt, saas_options, ByteString.EMPTY);
  }

  public MediationElement(Integer element_id, Integer mediation_app_id,
      Map<String, String> options, Integer frequency_day, Integer frequency_hour,
      Integer frequency_secs, Integer ecpm, HBResponse hb_response, Integer price, Integer hb,
      Integer bid_type, Integer tag, Integer single_channel_timeout, Boolean weight_switch,
      Integer render_type, Integer bid_floor, Integer no_hb_preload, Integer sub_ad_type,
      Integer reward_type, Integer order, String mask, String bid_floor_cur,
      List<String> ban_pkg_name, Boolean is_pdb, Integer pdb_priority,
      String reward_guide_prompt, Map<String, String> saas_options, ByteString unknownFields) {
    // The superclass keeps ADAPTER and the unknown-field bytes, which unknownFields(), encoding
    // and Parcelable writing read later.
    super(ADAPTER, unknownFields);
    this.element_id = element_id;
    this.mediation_app_id = mediation_app_id;
    // The map is frozen here, so later changes to a Builder's map cannot reach a message that is
    // already built.
    this.options = Internal.immutableCopyOf("options", options);
    this.frequency_day = frequency_day;
    this.frequency_hour = frequency_hour;
    this.frequency_secs = frequency_secs;
    this.ecpm = ecpm;
    this.hb_response = hb_response;
    this.price = price;
    this.hb = hb;
    this.bid_type = bid_type;
    this.tag = tag;
    this.single_channel_timeout = single_channel_timeout;
    this.weight_switch = weight_switch;
    this.render_type = render_type;
    this.bid_floor = bid_floor;
    this.no_hb_preload = no_hb_preload;
    this.sub_ad_type = sub_ad_type;
    this.reward_type = reward_type;
    this.order = order;
    this.mask = mask;
    this.bid_floor_cur = bid_floor_cur;
    // As with the maps, freezing the list keeps the message immutable; the Builder's own list
    // stays mutable for further use.
    this.ban_pkg_name = Internal.immutableCopyOf("ban_pkg_name", ban_pkg_name);
    this.is_pdb = is_pdb;
    this.pdb_priority = pdb_priority;
    this.reward_guide_prompt = reward_guide_prompt;
    this.saas_options = Internal.immutableCopyOf("saas_options", saas_options);
  }

  /**
   * Two messages are equal only if their unknown-field bytes also match, so a decoded message
   * carrying extra tags differs from one built by hand with the same known fields.
   */
  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof MediationElement)) return false;
    MediationElement o = (MediationElement) other;
    // The collections are compared with plain equals because the constructor never leaves them
    // null; the nullable fields go through Internal.equals so two nulls compare equal.
    return unknownFields().equals(o.unknownFields())
        && Internal.equals(element_id, o.element_id)
        && Internal.equals(mediation_app_id, o.mediation_app_id)
        && options.equals(o.options)
        && Internal.equals(frequency_day, o.frequency_day)
        && Internal.equals(frequency_hour, o.frequency_hour)
        && Internal.equals(frequency_secs, o.frequency_secs)
        && Internal.equals(ecpm, o.ecpm)
        && Internal.equals(hb_response, o.hb_response)
        && Internal.equals(price, o.price)
        && Internal.equals(hb, o.hb)
        && Internal.equals(bid_type, o.bid_type)
        && Internal.equals(tag, o.tag)
        && Internal.equals(single_channel_timeout, o.single_channel_timeout)
        && Internal.equals(weight_switch, o.weight_switch)
        && Internal.equals(render_type, o.render_type)
        && Internal.equals(bid_floor, o.bid_floor)
        && Internal.equals(no_hb_preload, o.no_hb_preload)
        && Internal.equals(sub_ad_type, o.sub_ad_type)
        && Internal.equals(reward_type, o.reward_type)
        && Internal.equals(order, o.order)
        && Internal.equals(mask, o.mask)
        && Internal.equals(bid_floor_cur, o.bid_floor_cur)
        && ban_pkg_name.equals(o.ban_pkg_name)
        && Internal.equals(is_pdb, o.is_pdb)
        && Internal.equals(pdb_priority, o.pdb_priority)
        && Internal.equals(reward_guide_prompt, o.reward_guide_prompt)
        && saas_options.equals(o.saas_options);
  }

  /**
   * The hash is computed once and cached, which relies on every field being final.
   */
  @Override
  public int hashCode() {
    // hashCode is the cache field inherited from Message, where zero means not yet computed.
    int result = hashCode;
    // If the combined hash really works out to zero, the cache never takes and the value is
    // recomputed on every call, at no cost to correctness.
    if (result == 0) {
      result = unknownFields().hashCode();
      // Each step multiplies by 37 and adds the next field's hash, with zero for null; for
      // example, after the unknown-field hash u, an element_id of 5 gives u*37+5, and a null
      // mediation_app_id then gives (u*37+5)*37.
      result = result * 37 + (element_id != null ? element_id.hashCode() : 0);
      result = result * 37 + (mediation_app_id != null ? mediation_app_id.hashCode() : 0);
      result = result * 37 + options.hashCode();
      result = result * 37 + (frequency_day != null ? frequency_day.hashCode() : 0);
      result = result * 37 + (frequency_hour != null ? frequency_hour.hashCode() : 0);
      result = result * 37 + (frequency_secs != null ? frequency_secs.hashCode() : 0);
      result = result * 37 + (ecpm != null ? ecpm.hashCode() : 0);
      result = result * 37 + (hb_response != null ? hb_response.hashCode() : 0);
      result = result * 37 + (price != null ? price.hashCode() : 0);
      result = result * 37 + (hb != null ? hb.hashCode() : 0);
      result = result * 37 + (bid_type != null ? bid_type.hashCode() : 0);
      result = result * 37 + (tag != null ? tag.hashCode() : 0);
      result = result * 37 + (single_channel_timeout != null ? single_channel_timeout.hashCode() : 0);
      result = result * 37 + (weight_switch != null ? weight_switch.hashCode() : 0);
      result = result * 37 + (render_type != null ? render_type.hashCode() : 0);
      result = result * 37 + (bid_floor != null ? bid_floor.hashCode() : 0);
      result = result * 37 + (no_hb_preload != null ? no_hb_preload.hashCode() : 0);
      result = result * 37 + (sub_ad_type != null ? sub_ad_type.hashCode() : 0);
      result = result * 37 + (reward_type != null ? reward_type.hashCode() : 0);
      result = result * 37 + (order != null ? order.hashCode() : 0);
      result = result * 37 + (mask != null ? mask.hashCode() : 0);
      result = result * 37 + (bid_floor_cur != null ? bid_floor_cur.hashCode() : 0);
      result = result * 37 + ban_pkg_name.hashCode();
      result = result * 37 + (is_pdb != null ? is_pdb.hashCode() : 0);
      result = result * 37 + (pdb_priority != null ? pdb_priority.hashCode() : 0);
      result = result * 37 + (reward_guide_prompt != null ? reward_guide_prompt.hashCode() : 0);
      result = result * 37 + saas_options.hashCode();
      // The result is stored only after every field has been folded in, so a concurrent reader
      // sees either zero, and recomputes, or the finished value.
      hashCode = result;
    }
    return result;
  }

  /**
   * Returns a Builder pre-filled from this message, so a caller can change a few fields and build
   * a new instance while this one stays unchanged.
   */
  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.element_id = element_id;
    builder.mediation_app_id = mediation_app_id;
    // The Builder gets mutable copies of the frozen collections, so adding entries on the Builder
    // neither fails nor affects this message.
    builder.options = Internal.copyOf("options", options);
    builder.frequency_day = frequency_day;
    builder.frequency_hour = frequency_hour;
    builder.frequency_secs = frequency_secs;
    builder.ecpm = ecpm;
    builder.hb_response = hb_response;
    builder.price = price;
    builder.hb = hb;
    builder.bid_type = bid_type;
    builder.tag = tag;
    builder.single_channel_timeout = single_channel_timeout;
    builder.weight_switch = weight_switch;
    builder.render_type = render_type;
    builder.bid_floor = bid_floor;
    builder.no_hb_preload = no_hb_preload;
    builder.sub_ad_type = sub_ad_type;
    builder.reward_type = reward_type;
    builder.order = order;
    builder.mask = mask;
    builder.bid_floor_cur = bid_floor_cur;
    builder.ban_pkg_name = Internal.copyOf("ban_pkg_name", ban_pkg_name);
    builder.is_pdb = is_pdb;
    builder.pdb_priority = pdb_priority;
    builder.reward_guide_prompt = reward_guide_prompt;
    builder.saas_options = Internal.copyOf("saas_options", saas_options);
    // Carrying the unknown fields over means a rebuilt message still re-encodes tags this class
    // does not know.
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  /**
   * Only present fields are listed: null scalars and empty collections are skipped, so the text
   * does not show which defaults were applied.
   */
  @Override
  public String toString() {
    // Every part is appended with a leading ", " separator, and the first one is swapped out at
    // the end instead of tracking whether a part is the first.
    StringBuilder builder = new StringBuilder();
    if (element_id != null) builder.append(", element_id=").append(element_id);
    if (mediation_app_id != null) builder.append(", mediation_app_id=").append(mediation_app_id);
    if (!options.isEmpty()) builder.append(", options=").append(options);
    if (frequency_day != null) builder.append(", frequency_day=").append(frequency_day);
    if (frequency_hour != null) builder.append(", frequency_hour=").append(frequency_hour);
    if (frequency_secs != null) builder.append(", frequency_secs=").append(frequency_secs);
    if (ecpm != null) builder.append(", ecpm=").append(ecpm);
    if (hb_response != null) builder.append(", hb_response=").append(hb_response);
    if (price != null) builder.append(", price=").append(price);
    if (hb != null) builder.append(", hb=").append(hb);
    if (bid_type != null) builder.append(", bid_type=").append(bid_type);
    if (tag != null) builder.append(", tag=").append(tag);
    if (single_channel_timeout != null) builder.append(", single_channel_timeout=").append(single_channel_timeout);
    if (weight_switch != null) builder.append(", weight_switch=").append(weight_switch);
    if (render_type != null) builder.append(", render_type=").append(render_type);
    if (bid_floor != null) builder.append(", bid_floor=").append(bid_floor);
    if (no_hb_preload != null) builder.append(", no_hb_preload=").append(no_hb_preload);
    if (sub_ad_type != null) builder.append(", sub_ad_type=").append(sub_ad_type);
    if (reward_type != null) builder.append(", reward_type=").append(reward_type);
    if (order != null) builder.append(", order=").append(order);
    if (mask != null) builder.append(", mask=").append(mask);
    if (bid_floor_cur != null) builder.append(", bid_floor_cur=").append(bid_floor_cur);
    if (!ban_pkg_name.isEmpty()) builder.append(", ban_pkg_name=").append(ban_pkg_name);
    if (is_pdb != null) builder.append(", is_pdb=").append(is_pdb);
    if (pdb_priority != null) builder.append(", pdb_priority=").append(pdb_priority);
    if (reward_guide_prompt != null) builder.append(", reward_guide_prompt=").append(reward_guide_prompt);
    if (!saas_options.isEmpty()) builder.append(", saas_options=").append(saas_options);
    // The first two characters, the leading ", ", become "MediationElement{"; when nothing was
    // appended the buffer is empty, replace clamps its end to the length, and the result is
    // "MediationElement{}".
    return builder.replace(0, 2, "MediationElement{").append('}').toString();
  }

  /**
   * A mutable collector with public fields; decode writes straight into its collections, and
   * build() snapshots everything into an immutable message, so one Builder can build several
   * messages.
   */
  public static final class Builder extends Message.Builder<MediationElement, Builder> {
    public Integer element_id = DEFAULT_ELEMENT_ID;

    public Integer mediation_app_id = DEFAULT_MEDIATION_APP_ID;

    /**
     * The three collection fields are created empty in the constructor rather than here, so they
     * are never null unless a caller assigns null to the public field directly.
     */
    public Map<String, String> options;

    public Integer frequency_day = DEFAULT_FREQUENCY_DAY;

    public Integer frequency_hour = DEFAULT_FREQUENCY_HOUR;

    public Integer frequency_secs = DEFAULT_FREQUENCY_SECS;

    public Integer ecpm = DEFAULT_ECPM;

    public HBResponse hb_response;

    public Integer price = DEFAULT_PRICE;

    public Integer hb = DEFAULT_HB;

    public Integer bid_type = DEFAULT_BID_TYPE;

    public Integer tag = DEFAULT_TAG;

    public Integer single_channel_timeout = DEFAULT_SINGLE_CHANNEL_TIMEOUT;

    public Boolean weight_switch = DEFAULT_WEIGHT_SWITCH;

    public Integer render_type = DEFAULT_RENDER_TYPE;

    public Integer bid_floor = DEFAULT_BID_FLOOR;

    public Integer no_hb_preload = DEFAULT_NO_HB_PRELOAD;

    public Integer sub_ad_type = DEFAULT_SUB_AD_TYPE;

    public Integer reward_type = DEFAULT_REWARD_TYPE;

    public Integer order = DEFAULT_ORDER;

    /**
     * mask and bid_floor_cur start null, so they stay absent in the built message unless set,
     * while the other scalar fields start from their DEFAULT constants.
     */
    public String mask;

    public String bid_floor_cur;

    public List<String> ban_pkg_name;

    public Boolean is_pdb = DEFAULT_IS_PDB;

    public Integer pdb_priority = DEFAULT_PDB_PRIORITY;

    /**
     * Unlike mask and bid_floor_cur, this string field starts from its DEFAULT constant and so is
     * present in any built message unless cleared to null.
     */
    public String reward_guide_prompt = DEFAULT_REWARD_GUIDE_PROMPT;

    public Map<String, String> saas_options;

    /**
     * Creating the collections here lets decode add to them with put and add without a null check.
     */
    public Builder() {
      options = Internal.newMutableMap();
      ban_pkg_name = Internal.newMutableList();
      saas_options = Internal.newMutableMap();
    }

    public Builder element_id(Integer element_id) {
      this.element_id = element_id;
      return this;
    }

    public Builder mediation_app_id(Integer mediation_app_id) {
      this.mediation_app_id = mediation_app_id;
      return this;
    }

    /**
     * Each entry is checked for null when the map is set, but the map itself is kept by reference,
     * so later changes to it by the caller show up in this Builder until build() copies it.
     */
    public Builder options(Map<String, String> options) {
      Internal.checkElementsNotNull(options);
      this.options = options;
      return this;
    }

    public Builder frequency_day(Integer frequency_day) {
      this.frequency_day = frequency_day;
      return this;
    }

    public Builder frequency_hour(Integer frequency_hour) {
      this.frequency_hour = frequency_hour;
      return this;
    }

    public Builder frequency_secs(Integer frequency_secs) {
      this.frequency_secs = frequency_secs;
      return this;
    }

    public Builder ecpm(Integer ecpm) {
      this.ecpm = ecpm;
      return this;
    }

    /**
     * Scalar and message setters accept null, which leaves that field absent in the built message.
     */
    public Builder hb_response(HBResponse hb_response) {
      this.hb_response = hb_response;
      return this;
    }

    public Builder price(Integer price) {
      this.price = price;
      return this;
    }

    public Builder hb(Integer hb) {
      this.hb = hb;
      return this;
    }

    public Builder bid_type(Integer bid_type) {
      this.bid_type = bid_type;
      return this;
    }

    public Builder tag(Integer tag) {
      this.tag = tag;
      return this;
    }

    public Builder single_channel_timeout(Integer single_channel_timeout) {
      this.single_channel_timeout = single_channel_timeout;
      return this;
    }

    public Builder weight_switch(Boolean weight_switch) {
      this.weight_switch = weight_switch;
      return this;
    }

    public Builder render_type(Integer render_type) {
      this.render_type = render_type;
      return this;
    }

    public Builder bid_floor(Integer bid_floor) {
      this.bid_floor = bid_floor;
      return this;
    }

    public Builder no_hb_preload(Integer no_hb_preload) {
      this.no_hb_preload = no_hb_preload;
      return this;
    }

    public Builder sub_ad_type(Integer sub_ad_type) {
      this.sub_ad_type = sub_ad_type;
      return this;
    }

    public Builder reward_type(Integer reward_type) {
      this.reward_type = reward_type;
      return this;
    }

    public Builder order(Integer order) {
      this.order = order;
      return this;
    }

    public Builder mask(String mask) {
      this.mask = mask;
      return this;
    }

    public Builder bid_floor_cur(String bid_floor_cur) {
      this.bid_floor_cur = bid_floor_cur;
      return this;
    }

    /**
     * The list is stored by reference after its elements are checked; build() makes the immutable
     * copy.
     */
    public Builder ban_pkg_name(List<String> ban_pkg_name) {
      Internal.checkElementsNotNull(ban_pkg_name);
      this.ban_pkg_name = ban_pkg_name;
      return this;
    }

    public Builder is_pdb(Boolean is_pdb) {
      this.is_pdb = is_pdb;
      return this;
    }

    public Builder pdb_priority(Integer pdb_priority) {
      this.pdb_priority = pdb_priority;
      return this;
    }

    public Builder reward_guide_prompt(String reward_guide_prompt) {
      this.reward_guide_prompt = reward_guide_prompt;
      return this;
    }

    public Builder saas_options(Map<String, String> saas_options) {
      Internal.checkElementsNotNull(saas_options);
      this.saas_options = saas_options;
      return this;
    }

    /**
     * Uses buildUnknownFields() so that unknown tags added during decode, or carried over by
     * newBuilder, are kept in the new message.
     */
    @Override
    public MediationElement build() {
      return new MediationElement(element_id, mediation_app_id, options, frequency_day, frequency_hour, frequency_secs, ecpm, hb_response, price, hb, bid_type, tag, single_channel_timeout, weight_switch, render_type, bid_floor, no_hb_preload, sub_ad_type, reward_type, order, mask, bid_floor_cur, ban_pkg_name, is_pdb, pdb_priority, reward_guide_prompt, saas_options, buildUnknownFields());
    }
  }

  /**
   * Serialises MediationElement; encodedSize and encode must visit the same fields with the same
   * adapters, or the length written ahead of a nested message would not match its body.
   */
  private static final class ProtoAdapter_MediationElement extends ProtoAdapter<MediationElement> {
    /**
     * Map adapters are built once per adapter instance and reused for both the size pass and the
     * write pass of fields 3 and 27.
     */
    private final ProtoAdapter<Map<String, String>> options = ProtoAdapter.newMapAdapter(STRING, STRING);

    private final ProtoAdapter<Map<String, String>> saas_options = ProtoAdapter.newMapAdapter(STRING, STRING);

    /**
     * LENGTH_DELIMITED means that when this message is nested in another it is written as a length
     * prefix followed by the bytes from encode.
     */
    public ProtoAdapter_MediationElement() {
      super(FieldEncoding.LENGTH_DELIMITED, MediationElement.class);
    }

    /**
     * Sums the size of each present field with its key; a null field adds zero, which is how
     * absent optional fields cost nothing.
     */
    @Override
    public int encodedSize(MediationElement value) {
      // Keys cost more above tag 15: field 1's key is (1<<3)|0 = 8 in one byte, so element_id 300
      // takes 1 key byte plus the two-byte varint of 300, 3 bytes, while field 16's key is 128 and
      // needs two bytes.
      return UINT32.encodedSizeWithTag(1, value.element_id)
          + UINT32.encodedSizeWithTag(2, value.mediation_app_id)
          + options.encodedSizeWithTag(3, value.options)
          + UINT32.encodedSizeWithTag(4, value.frequency_day)
          + UINT32.encodedSizeWithTag(5, value.frequency_hour)
          + UINT32.encodedSizeWithTag(6, value.frequency_secs)
          + UINT32.encodedSizeWithTag(7, value.ecpm)
          + HBResponse.ADAPTER.encodedSizeWithTag(8, value.hb_response)
          + UINT32.encodedSizeWithTag(9, value.price)
          + UINT32.encodedSizeWithTag(10, value.hb)
          + UINT32.encodedSizeWithTag(11, value.bid_type)
          + UINT32.encodedSizeWithTag(12, value.tag)
          + UINT32.encodedSizeWithTag(13, value.single_channel_timeout)
          + BOOL.encodedSizeWithTag(14, value.weight_switch)
          + UINT32.encodedSizeWithTag(15, value.render_type)
          + ProtoAdapter.INT32.encodedSizeWithTag(16, value.bid_floor)
          + ProtoAdapter.INT32.encodedSizeWithTag(17, value.no_hb_preload)
          + ProtoAdapter.INT32.encodedSizeWithTag(18, value.sub_ad_type)
          + ProtoAdapter.INT32.encodedSizeWithTag(19, value.reward_type)
          + ProtoAdapter.INT32.encodedSizeWithTag(20, value.order)
          + STRING.encodedSizeWithTag(21, value.mask)
          + STRING.encodedSizeWithTag(22, value.bid_floor_cur)
          + STRING.asRepeated().encodedSizeWithTag(23, value.ban_pkg_name)
          + BOOL.encodedSizeWithTag(24, value.is_pdb)
          + UINT32.encodedSizeWithTag(25, value.pdb_priority)
          + STRING.encodedSizeWithTag(26, value.reward_guide_prompt)
          + saas_options.encodedSizeWithTag(27, value.saas_options)
          + value.unknownFields().size();
    }

    /**
     * Writes fields in ascending tag order; null fields write nothing, and empty maps and lists
     * write no records.
     */
    @Override
    public void encode(ProtoWriter writer, MediationElement value) throws IOException {
      UINT32.encodeWithTag(writer, 1, value.element_id);
      UINT32.encodeWithTag(writer, 2, value.mediation_app_id);
      options.encodeWithTag(writer, 3, value.options);
      UINT32.encodeWithTag(writer, 4, value.frequency_day);
      UINT32.encodeWithTag(writer, 5, value.frequency_hour);
      UINT32.encodeWithTag(writer, 6, value.frequency_secs);
      UINT32.encodeWithTag(writer, 7, value.ecpm);
      HBResponse.ADAPTER.encodeWithTag(writer, 8, value.hb_response);
      UINT32.encodeWithTag(writer, 9, value.price);
      UINT32.encodeWithTag(writer, 10, value.hb);
      UINT32.encodeWithTag(writer, 11, value.bid_type);
      UINT32.encodeWithTag(writer, 12, value.tag);
      UINT32.encodeWithTag(writer, 13, value.single_channel_timeout);
      BOOL.encodeWithTag(writer, 14, value.weight_switch);
      UINT32.encodeWithTag(writer, 15, value.render_type);
      ProtoAdapter.INT32.encodeWithTag(writer, 16, value.bid_floor);
      ProtoAdapter.INT32.encodeWithTag(writer, 17, value.no_hb_preload);
      ProtoAdapter.INT32.encodeWithTag(writer, 18, value.sub_ad_type);
      ProtoAdapter.INT32.encodeWithTag(writer, 19, value.reward_type);
      ProtoAdapter.INT32.encodeWithTag(writer, 20, value.order);
      STRING.encodeWithTag(writer, 21, value.mask);
      STRING.encodeWithTag(writer, 22, value.bid_floor_cur);
      // The repeated adapter writes one tag-23 record per element, in list order.
      STRING.asRepeated().encodeWithTag(writer, 23, value.ban_pkg_name);
      BOOL.encodeWithTag(writer, 24, value.is_pdb);
      UINT32.encodeWithTag(writer, 25, value.pdb_priority);
      STRING.encodeWithTag(writer, 26, value.reward_guide_prompt);
      saas_options.encodeWithTag(writer, 27, value.saas_options);
      // The raw unknown-field bytes go last, so unrecognised tags from a decoded message reach the
      // output unchanged, though after all known fields.
      writer.writeBytes(value.unknownFields());
    }

    /**
     * Reads tags until the reader reports -1 at the end of this message's bounds; fields may
     * arrive in any order and more than once.
     */
    @Override
    public MediationElement decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      // The token from beginMessage must be handed to endMessage so the reader can restore the
      // bounds of any enclosing message; skipping it would leave the reader misaligned.
      long token = reader.beginMessage();
      // A scalar field that appears twice keeps its last value, because each case simply calls the
      // setter again.
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          case 1: builder.element_id(UINT32.decode(reader)); break;
          case 2: builder.mediation_app_id(UINT32.decode(reader)); break;
          // Each wire entry decodes as a one-entry map and is merged in, so repeated keys keep the
          // value read last.
          case 3: builder.options.putAll(options.decode(reader)); break;
          case 4: builder.frequency_day(UINT32.decode(reader)); break;
          case 5: builder.frequency_hour(UINT32.decode(reader)); break;
          case 6: builder.frequency_secs(UINT32.decode(reader)); break;
          case 7: builder.ecpm(UINT32.decode(reader)); break;
          // A second tag-8 record replaces the first one's decoded message instead of merging the
          // two.
          case 8: builder.hb_response(HBResponse.ADAPTER.decode(reader)); break;
          case 9: builder.price(UINT32.decode(reader)); break;
          case 10: builder.hb(UINT32.decode(reader)); break;
          case 11: builder.bid_type(UINT32.decode(reader)); break;
          case 12: builder.tag(UINT32.decode(reader)); break;
          case 13: builder.single_channel_timeout(UINT32.decode(reader)); break;
          case 14: builder.weight_switch(BOOL.decode(reader)); break;
          case 15: builder.render_type(UINT32.decode(reader)); break;
          case 16: builder.bid_floor(ProtoAdapter.INT32.decode(reader)); break;
          case 17: builder.no_hb_preload(ProtoAdapter.INT32.decode(reader)); break;
          case 18: builder.sub_ad_type(ProtoAdapter.INT32.decode(reader)); break;
          case 19: builder.reward_type(ProtoAdapter.INT32.decode(reader)); break;
          case 20: builder.order(ProtoAdapter.INT32.decode(reader)); break;
          case 21: builder.mask(STRING.decode(reader)); break;
          case 22: builder.bid_floor_cur(STRING.decode(reader)); break;
          // Each record appends one name, so the list keeps the wire order and any duplicates.
          case 23: builder.ban_pkg_name.add(STRING.decode(reader)); break;
          case 24: builder.is_pdb(BOOL.decode(reader)); break;
          case 25: builder.pdb_priority(UINT32.decode(reader)); break;
          case 26: builder.reward_guide_prompt(STRING.decode(reader)); break;
          case 27: builder.saas_options.putAll(saas_options.decode(reader)); break;
          // Unknown tags are read with the raw adapter for their wire type and kept as unknown
          // fields, so decoding never fails on a field this class does not know.
          default: {
            FieldEncoding fieldEncoding = reader.peekFieldEncoding();
            Object value = fieldEncoding.rawProtoAdapter().decode(reader);
            builder.addUnknownField(tag, fieldEncoding, value);
          }
        }
      }
      // If the reader's position does not match the message's declared end, endMessage is where
      // that mismatch surfaces as an IOException.
      reader.endMessage(token);
      return builder.build();
    }

    /**
     * Returns a copy for safe display: no field here is marked redacted, so every scalar and
     * collection is kept, the nested hb_response goes through its own redaction, and unknown
     * fields are dropped.
     */
    @Override
    public MediationElement redact(MediationElement value) {
      Builder builder = value.newBuilder();
      // The nested message is redacted only when present, since a null hb_response has nothing to
      // clean.
      if (builder.hb_response != null) builder.hb_response = HBResponse.ADAPTER.redact(builder.hb_response);
      // Unknown fields are cleared because their contents cannot be inspected for anything that
      // should be hidden.
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
