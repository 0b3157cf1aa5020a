/*
 * Immutable protobuf message under tags 1 to 7, built on the Wire runtime. It holds five string
 * fields, one byte-string field and an unsigned 32-bit error code. Builder gathers values and any
 * unknown fields, and build() produces the message. ProtoAdapter_HBResponse sizes, encodes and
 * decodes it, and decoding goes through a Builder, so absent fields keep the Builder's defaults.
 * ADAPTER also backs CREATOR, so parceling uses the same byte encoding. Equality and hashing cover
 * every field plus the retained unknown-field bytes.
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

public final class HBResponse extends AndroidMessage<HBResponse, HBResponse.Builder> {
  /**
   * Single shared adapter: encoding, decoding, parceling and the base message all route through
   * this instance.
   */
  public static final ProtoAdapter<HBResponse> ADAPTER = new ProtoAdapter_HBResponse();

  public static final Parcelable.Creator<HBResponse> CREATOR = AndroidMessage.newCreator(ADAPTER);

  private static final long serialVersionUID = 0L;

  public static final String DEFAULT_WIN_URL = "";

  public static final String DEFAULT_LOSE_URL = "";

  public static final String DEFAULT_BID_ID = "";

  public static final String DEFAULT_RESPONSE_STR = "";

  /**
   * Because the Builder starts from this default, a built message with response_bytes unset holds
   * a non-null empty ByteString.
   */
  public static final ByteString DEFAULT_RESPONSE_BYTES = ByteString.EMPTY;

  /**
   * Because the Builder starts from this boxed 0, a decoded message without tag 6 reports err_code
   * 0, not null.
   */
  public static final Integer DEFAULT_ERR_CODE = 0;

  public static final String DEFAULT_ERR_MSG = "";

  @WireField(
      tag = 1,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String win_url;

  @WireField(
      tag = 2,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String lose_url;

  @WireField(
      tag = 3,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String bid_id;

  @WireField(
      tag = 4,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String response_str;

  @WireField(
      tag = 5,
      adapter = "com.squareup.wire.ProtoAdapter#BYTES"
  )
  public final ByteString response_bytes;

  /**
   * Stored as a signed Java Integer but carried as unsigned on the wire. A wire value of
   * 4294967295 decodes to -1, and -1 encodes back to that same unsigned value.
   */
  @WireField(
      tag = 6,
      adapter = "com.squareup.wire.ProtoAdapter#UINT32"
  )
  public final Integer err_code;

  @WireField(
      tag = 7,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String err_msg;

  public HBResponse(String win_url, String lose_url, String bid_id, String response_str,
      ByteString response_bytes, Integer err_code, String err_msg) {
    // Passes empty unknown fields. Null arguments stay null here, unlike the Builder's non-null
    // defaults.
    this(win_url, lose_url, bid_id, response_str, response_bytes, err_code, err_msg, ByteString.EMPTY);
  }

  public HBResponse(String win_url, String lose_url, String bid_id, String response_str,
      ByteString response_bytes, Integer err_code, String err_msg, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.win_url = win_url;
    this.lose_url = lose_url;
    this.bid_id = bid_id;
    this.response_str = response_str;
    this.response_bytes = response_bytes;
    this.err_code = err_code;
    this.err_msg = err_msg;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof HBResponse)) return false;
    HBResponse o = (HBResponse) other;
    // Unknown-field bytes take part in equality, and response_bytes is compared by content through
    // ByteString equality.
    return unknownFields().equals(o.unknownFields())
        && Internal.equals(win_url, o.win_url)
        && Internal.equals(lose_url, o.lose_url)
        && Internal.equals(bid_id, o.bid_id)
        && Internal.equals(response_str, o.response_str)
        && Internal.equals(response_bytes, o.response_bytes)
        && Internal.equals(err_code, o.err_code)
        && Internal.equals(err_msg, o.err_msg);
  }

  @Override
  public int hashCode() {
    // Cached in the base message's hashCode field, where 0 means not yet computed. Immutability
    // keeps the cached value valid. Field order matters, because each step multiplies the running
    // value by 37.
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + (win_url != null ? win_url.hashCode() : 0);
      result = result * 37 + (lose_url != null ? lose_url.hashCode() : 0);
      result = result * 37 + (bid_id != null ? bid_id.hashCode() : 0);
      result = result * 37 + (response_str != null ? response_str.hashCode() : 0);
      result = result * 37 + (response_bytes != null ? response_bytes.hashCode() : 0);
      result = result * 37 + (err_code != null ? err_code.hashCode() : 0);
      result = result * 37 + (err_msg != null ? err_msg.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.win_url = win_url;
    builder.lose_url = lose_url;
    builder.bid_id = bid_id;
    builder.response_str = response_str;
    builder.response_bytes = response_bytes;
    builder.err_code = err_code;
    builder.err_msg = err_msg;
    // Unknown fields are copied so that newBuilder().build() yields a message equal to this one.
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    // Null fields are skipped, and each present field adds a leading ", " that the replace below
    // removes. For example, only err_code 3 gives ", err_code=3" and then HBResponse{err_code=3}.
    if (win_url != null) builder.append(", win_url=").append(win_url);
    if (lose_url != null) builder.append(", lose_url=").append(lose_url);
    if (bid_id != null) builder.append(", bid_id=").append(bid_id);
    if (response_str != null) builder.append(", response_str=").append(response_str);
    if (response_bytes != null) builder.append(", response_bytes=").append(response_bytes);
    if (err_code != null) builder.append(", err_code=").append(err_code);
    if (err_msg != null) builder.append(", err_msg=").append(err_msg);
    // With every field null the buffer is empty, and replace clamps its end index to 0, yielding
    // HBResponse{}.
    return builder.replace(0, 2, "HBResponse{").append('}').toString();
  }

  public static final class Builder extends Message.Builder<HBResponse, Builder> {
    public String win_url;

    public String lose_url;

    public String bid_id;

    public String response_str;

    public ByteString response_bytes;

    public Integer err_code;

    public String err_msg;

    /**
     * Every field starts at its DEFAULT_ constant. That is why decoded messages hold "", empty
     * bytes and 0 for tags not present, while null appears only through the setters or the public
     * constructors.
     */
    public Builder() {
      win_url = DEFAULT_WIN_URL;
      lose_url = DEFAULT_LOSE_URL;
      bid_id = DEFAULT_BID_ID;
      response_str = DEFAULT_RESPONSE_STR;
      response_bytes = DEFAULT_RESPONSE_BYTES;
      err_code = DEFAULT_ERR_CODE;
      err_msg = DEFAULT_ERR_MSG;
    }

    /**
     * win_url = 1;
     */
    public Builder win_url(String win_url) {
      this.win_url = win_url;
      return this;
    }

    /**
     * lose_url = 2;
     */
    public Builder lose_url(String lose_url) {
      this.lose_url = lose_url;
      return this;
    }

    /**
     * bid_id = 3;
     */
    public Builder bid_id(String bid_id) {
      this.bid_id = bid_id;
      return this;
    }

    /**
     * response_str = 4;
     */
    public Builder response_str(String response_str) {
      this.response_str = response_str;
      return this;
    }

    /**
     * response_bytes = 5;
     */
    public Builder response_bytes(ByteString response_bytes) {
      this.response_bytes = response_bytes;
      return this;
    }

    /**
     * err_code = 6;
     */
    public Builder err_code(Integer err_code) {
      this.err_code = err_code;
      return this;
    }

    /**
     * err_msg = 7;
     */
    public Builder err_msg(String err_msg) {
      this.err_msg = err_msg;
      return this;
    }

    @Override
    public HBResponse build() {
      // buildUnknownFields packs the unknown fields added to this builder into one ByteString for
      // the message.
      return new HBResponse(win_url, lose_url, bid_id, response_str, response_bytes, err_code, err_msg, super.buildUnknownFields());
    }
  }

  private static final class ProtoAdapter_HBResponse extends ProtoAdapter<HBResponse> {
    public ProtoAdapter_HBResponse() {
      // LENGTH_DELIMITED makes this message length-prefixed when it is embedded in another
      // message.
      super(FieldEncoding.LENGTH_DELIMITED, HBResponse.class);
    }

    @Override
    public int encodedSize(HBResponse value) {
      // Must add up exactly to what encode writes, and null fields count 0. The err_code varint
      // grows with magnitude: 0 costs 1 tag byte + 1 value byte = 2, while any negative Integer
      // costs 1 + 5 = 6 bytes.
      return ProtoAdapter.STRING.encodedSizeWithTag(1, value.win_url)
          + ProtoAdapter.STRING.encodedSizeWithTag(2, value.lose_url)
          + ProtoAdapter.STRING.encodedSizeWithTag(3, value.bid_id)
          + ProtoAdapter.STRING.encodedSizeWithTag(4, value.response_str)
          + ProtoAdapter.BYTES.encodedSizeWithTag(5, value.response_bytes)
          + ProtoAdapter.UINT32.encodedSizeWithTag(6, value.err_code)
          + ProtoAdapter.STRING.encodedSizeWithTag(7, value.err_msg)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, HBResponse value) throws IOException {
      // Only null fields are skipped, and the Builder's defaults are non-null, so they are still
      // written. A message built with nothing set therefore encodes to 14 bytes: two each for the
      // five empty strings and the empty bytes, plus two for err_code 0. Unknown bytes go last,
      // unchanged.
      ProtoAdapter.STRING.encodeWithTag(writer, 1, value.win_url);
      ProtoAdapter.STRING.encodeWithTag(writer, 2, value.lose_url);
      ProtoAdapter.STRING.encodeWithTag(writer, 3, value.bid_id);
      ProtoAdapter.STRING.encodeWithTag(writer, 4, value.response_str);
      ProtoAdapter.BYTES.encodeWithTag(writer, 5, value.response_bytes);
      ProtoAdapter.UINT32.encodeWithTag(writer, 6, value.err_code);
      ProtoAdapter.STRING.encodeWithTag(writer, 7, value.err_msg);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public HBResponse decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      // beginMessage and endMessage scope reading to this message, so nextTag returns -1 at its
      // end. The token from beginMessage must be handed back to endMessage.
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          // A tag seen twice keeps its last value, and absent tags keep the Builder defaults.
          case 1: builder.win_url(ProtoAdapter.STRING.decode(reader)); break;
          case 2: builder.lose_url(ProtoAdapter.STRING.decode(reader)); break;
          case 3: builder.bid_id(ProtoAdapter.STRING.decode(reader)); break;
          case 4: builder.response_str(ProtoAdapter.STRING.decode(reader)); break;
          case 5: builder.response_bytes(ProtoAdapter.BYTES.decode(reader)); break;
          // UINT32 decodes into a signed int, so wire values above 2147483647 arrive negative.
          case 6: builder.err_code(ProtoAdapter.UINT32.decode(reader)); break;
          case 7: builder.err_msg(ProtoAdapter.STRING.decode(reader)); break;
          default: {
            // Unrecognized tags are read raw by their wire encoding and stored, so re-encoding
            // writes them back after the known fields.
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
    public HBResponse redact(HBResponse value) {
      // No field is marked redacted, so only the unknown fields are dropped. All seven known
      // fields are kept, err_msg included.
      Builder builder = value.newBuilder();
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
