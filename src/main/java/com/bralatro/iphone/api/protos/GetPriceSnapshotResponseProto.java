/*
 * Immutable response message pairing a required quote ID with a repeated ladder of
 * PriceLadderLevelProto levels. The Builder collects both, build() checks the required ID, and the
 * private constructor stores the ladder through immutableCopyOf; equals and hashCode are defined
 * by both fields, with the hash cached after first computation.
 */
package com.bralatro.iphone.api.protos;

import com.bralatro.iphone.api.protos.attributes.PriceLadderLevelProto;
import com.google.protobuf.FieldOptions;
import com.google.protobuf.MessageOptions;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import java.util.Collections;
import java.util.List;

import static com.squareup.wire.Message.Datatype.STRING;
import static com.squareup.wire.Message.Label.REPEATED;
import static com.squareup.wire.Message.Label.REQUIRED;

public final class GetPriceSnapshotResponseProto extends Message {

  /**
   * Message options set extend to GuarenteeableResponseMessage and switch on the members, imports,
   * skipToString and skipEqualsHashCode flags; the ladder's own field option sets ignore.
   */
  public static final MessageOptions MESSAGE_OPTIONS = new MessageOptions.Builder()
      .setExtension(Ext_descriptor.extend, "GuarenteeableResponseMessage")
      .setExtension(Ext_descriptor.members, true)
      .setExtension(Ext_descriptor.imports, true)
      .setExtension(Ext_descriptor.skipToString, true)
      .setExtension(Ext_descriptor.skipEqualsHashCode, true)
      .build();

  public static final FieldOptions FIELD_OPTIONS_PRICELADDER = new FieldOptions.Builder()
      .setExtension(Ext_descriptor.ignore, true)
      .build();

  public static final String DEFAULT_PRICEQUOTEID = "";
  public static final List<PriceLadderLevelProto> DEFAULT_PRICELADDER = Collections.emptyList();

  @ProtoField(tag = 1, type = STRING, label = REQUIRED)
  public final String priceQuoteId;

  @ProtoField(tag = 2, label = REPEATED)
  public final List<PriceLadderLevelProto> priceLadder;

  private GetPriceSnapshotResponseProto(Builder builder) {
    super(builder);
    this.priceQuoteId = builder.priceQuoteId;
    // Only the ladder goes through immutableCopyOf; the ID is a plain reference assignment.
    this.priceLadder = immutableCopyOf(builder.priceLadder);
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof GetPriceSnapshotResponseProto)) return false;
    GetPriceSnapshotResponseProto o = (GetPriceSnapshotResponseProto) other;
    return equals(priceQuoteId, o.priceQuoteId)
        && equals(priceLadder, o.priceLadder);
  }

  @Override
  public int hashCode() {
    int result = hashCode;
    if (result == 0) {
      result = priceQuoteId != null ? priceQuoteId.hashCode() : 0;
      // A null ladder contributes 1, not 0; with the ID hashing to h and a null ladder, the result
      // is h times 37 plus 1.
      result = result * 37 + (priceLadder != null ? priceLadder.hashCode() : 1);
      hashCode = result;
    }
    return result;
  }

  public static final class Builder extends Message.Builder<GetPriceSnapshotResponseProto> {

    public String priceQuoteId;
    public List<PriceLadderLevelProto> priceLadder;

    public Builder() {
    }

    public Builder(GetPriceSnapshotResponseProto message) {
      super(message);
      if (message == null) return;
      this.priceQuoteId = message.priceQuoteId;
      // The ladder goes through copyOf while the ID is taken by reference; a null message leaves
      // both unset.
      this.priceLadder = copyOf(message.priceLadder);
    }

    /** REQUIRED **/
    public Builder priceQuoteId(String priceQuoteId) {
      this.priceQuoteId = priceQuoteId;
      return this;
    }

    public Builder priceLadder(List<PriceLadderLevelProto> priceLadder) {
      this.priceLadder = checkForNulls(priceLadder);
      return this;
    }

    @Override
    public GetPriceSnapshotResponseProto build() {
      // Fails when priceQuoteId is unset; the ladder has no REQUIRED label, so leaving it out
      // passes the check.
      checkRequiredFields();
      return new GetPriceSnapshotResponseProto(this);
    }
  }
}
