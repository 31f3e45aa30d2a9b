/*
 * Wire message holding a product's client sentiment: an optional overall long percentage, an
 * optional report time, and a list of ClientSentimentDetailsProto entries for related products. A
 * required enum tells whether that list holds trending or top-traded products. The nested Builder
 * collects values. Its list setter screens entries with checkForNulls, and build() checks the
 * required enum before the private constructor stores the list through immutableCopyOf. equals and
 * hashCode cover all four fields, and the hash is cached after first use.
 */
package com.bralatro.iphone.api.protos.attributes;

import com.bralatro.framework.api.protos.DateTimeProto;
import com.bralatro.framework.api.protos.DecimalProto;
import com.bralatro.iphone.api.protos.Ext_descriptor;
import com.google.protobuf.FieldOptions;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import java.util.Collections;
import java.util.List;

import static com.squareup.wire.Message.Datatype.ENUM;
import static com.squareup.wire.Message.Label.REPEATED;
import static com.squareup.wire.Message.Label.REQUIRED;

/**
 * Provides information about the sentiment of clients with regard to trading particular products.
 */
public final class ClientSentimentProto extends Message {

  /**
   * Tags longSentimentPct with the Ext_descriptor.type value java.math.BigDecimal, though the
   * field is held as DecimalProto.
   */
  public static final FieldOptions FIELD_OPTIONS_LONGSENTIMENTPCT = new FieldOptions.Builder()
    .setExtension(Ext_descriptor.type, "java.math.BigDecimal")
    .build();

  /**
   * Tags reportDate with the Ext_descriptor.type value java.util.Date, while the field itself is a
   * DateTimeProto.
   */
  public static final FieldOptions FIELD_OPTIONS_REPORTDATE = new FieldOptions.Builder()
    .setExtension(Ext_descriptor.type, "java.util.Date")
    .build();

  /**
   * Neither default is applied by the constructor. relatedClientSentimentType is REQUIRED, so
   * building without setting it fails even though TOP_TRADED is declared as its default.
   */
  public static final List<ClientSentimentDetailsProto> DEFAULT_RELATEDCLIENTSENTIMENTDETAILS = Collections.emptyList();
  public static final RelatedClientSentimentTypeProto DEFAULT_RELATEDCLIENTSENTIMENTTYPE = RelatedClientSentimentTypeProto.TOP_TRADED;

  /**
   * Percentage of clients long their proposition
   */
  @ProtoField(tag = 1)
  public final DecimalProto longSentimentPct;

  /**
   * Detailed client sentiment details on related products
   */
  @ProtoField(label = REPEATED, tag = 2)
  public final List<ClientSentimentDetailsProto> relatedClientSentimentDetails;

  /**
   * Flag representing related products client sentiments.
   * {@code TRENDING} represents that {@link #relatedClientSentimentDetails} contains trending related products.
   * {@code TOP_TRADED} represents that {@link #relatedClientSentimentDetails} contains top traded related products.
   */
  @ProtoField(label = REQUIRED, tag = 3, type = ENUM)
  public final RelatedClientSentimentTypeProto relatedClientSentimentType;

  /**
   * Date and time when sentiment was reported.
   */
  @ProtoField(tag = 4)
  public final DateTimeProto reportDate;

  /**
   * Called only from build(), after the required check. The list goes through immutableCopyOf
   * while the other fields are stored as given.
   */
  private ClientSentimentProto(Builder builder) {
    super(builder);
    this.longSentimentPct = builder.longSentimentPct;
    this.relatedClientSentimentDetails = immutableCopyOf(builder.relatedClientSentimentDetails);
    this.relatedClientSentimentType = builder.relatedClientSentimentType;
    this.reportDate = builder.reportDate;
  }

  /**
   * The list comparison follows List.equals and is order-sensitive: the same two detail entries in
   * swapped order make the messages unequal.
   */
  @Override public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof ClientSentimentProto)) return false;
    ClientSentimentProto o = (ClientSentimentProto) other;
    return equals(longSentimentPct, o.longSentimentPct)
        && equals(relatedClientSentimentDetails, o.relatedClientSentimentDetails)
        && equals(relatedClientSentimentType, o.relatedClientSentimentType)
        && equals(reportDate, o.reportDate);
  }

  /**
   * Unlike the scalar fields, a null list contributes 1, not 0. With every field null the result
   * is ((0*37 + 1)*37 + 0)*37 + 0 = 1369. A result of 0 is never cached and is recomputed on each
   * call.
   */
  @Override public int hashCode() {
    int result = hashCode;
    if (result == 0) {
      result = longSentimentPct != null ? longSentimentPct.hashCode() : 0;
      result = result * 37 + (relatedClientSentimentDetails != null ? relatedClientSentimentDetails.hashCode() : 1);
      result = result * 37 + (relatedClientSentimentType != null ? relatedClientSentimentType.hashCode() : 0);
      result = result * 37 + (reportDate != null ? reportDate.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  public static final class Builder extends Message.Builder<ClientSentimentProto> {

    public DecimalProto longSentimentPct;
    public List<ClientSentimentDetailsProto> relatedClientSentimentDetails;
    public RelatedClientSentimentTypeProto relatedClientSentimentType;
    public DateTimeProto reportDate;

    public Builder() {
    }

    /**
     * Starts a builder from an existing message. The list is taken through copyOf rather than by
     * assigning the message's field, and a null message leaves every field unset.
     */
    public Builder(ClientSentimentProto message) {
      super(message);
      if (message == null) return;
      this.longSentimentPct = message.longSentimentPct;
      this.relatedClientSentimentDetails = copyOf(message.relatedClientSentimentDetails);
      this.relatedClientSentimentType = message.relatedClientSentimentType;
      this.reportDate = message.reportDate;
    }

    public Builder longSentimentPct(DecimalProto longSentimentPct) {
      this.longSentimentPct = longSentimentPct;
      return this;
    }

    /**
     * Entries pass through checkForNulls before the list is stored, keeping null elements out of
     * the message.
     */
    public Builder relatedClientSentimentDetails(List<ClientSentimentDetailsProto> relatedClientSentimentDetails) {
      this.relatedClientSentimentDetails = checkForNulls(relatedClientSentimentDetails);
      return this;
    }

    public Builder relatedClientSentimentType(RelatedClientSentimentTypeProto relatedClientSentimentType) {
      this.relatedClientSentimentType = relatedClientSentimentType;
      return this;
    }

    public Builder reportDate(DateTimeProto reportDate) {
      this.reportDate = reportDate;
      return this;
    }

    @Override
    public ClientSentimentProto build() {
      // Only relatedClientSentimentType is REQUIRED here, so both the percentage and the report
      // date may be absent.
      checkRequiredFields();
      return new ClientSentimentProto(this);
    }
  }
}
