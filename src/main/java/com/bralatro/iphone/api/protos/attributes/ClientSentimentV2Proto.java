/*
 * Wire message holding a product's aggregated client sentiment. It has a required
 * ClientSentimentDataProto, a list of ClientSentimentDetailsV2Proto entries for related products,
 * a required enum marking that list as trending or top-traded, and an optional report time. Values
 * flow through the nested Builder, whose list setter screens entries with checkForNulls. build()
 * checks the two required fields, and the private constructor then stores the list through
 * immutableCopyOf. equals and hashCode use all four fields, and the hash is cached after first
 * computation.
 */
package com.bralatro.iphone.api.protos.attributes;

import com.bralatro.framework.api.protos.DateTimeProto;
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
public final class ClientSentimentV2Proto extends Message {

  /**
   * Attaches the valueSetFlagType value useNullCheck to clientSentimentData; no code in this class
   * reads it.
   */
  public static final FieldOptions FIELD_OPTIONS_CLIENTSENTIMENTDATA = new FieldOptions.Builder()
    .setExtension(Ext_descriptor.valueSetFlagType, "useNullCheck")
    .build();

  /**
   * Carries two extensions for reportDate, the type value java.util.Date and the valueSetFlagType
   * value skipWhenNull, while the field stays a DateTimeProto.
   */
  public static final FieldOptions FIELD_OPTIONS_REPORTDATE = new FieldOptions.Builder()
    .setExtension(Ext_descriptor.type, "java.util.Date")
    .setExtension(Ext_descriptor.valueSetFlagType, "skipWhenNull")
    .build();

  /**
   * The constructor does not apply these defaults. Because relatedClientSentimentType is REQUIRED,
   * build() fails when it is unset even though TOP_TRADED is declared here.
   */
  public static final List<ClientSentimentDetailsV2Proto> DEFAULT_RELATEDCLIENTSENTIMENTDETAILS = Collections.emptyList();
  public static final RelatedClientSentimentTypeProto DEFAULT_RELATEDCLIENTSENTIMENTTYPE = RelatedClientSentimentTypeProto.TOP_TRADED;

  /**
   * Aggregated client sentiment data
   */
  @ProtoField(label = REQUIRED, tag = 1)
  public final ClientSentimentDataProto clientSentimentData;

  /**
   * Detailed related products client sentiment details
   */
  @ProtoField(label = REPEATED, tag = 2)
  public final List<ClientSentimentDetailsV2Proto> relatedClientSentimentDetails;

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
   * Reached only via build(), so clientSentimentData and relatedClientSentimentType are known to
   * be set; the list is stored through immutableCopyOf.
   */
  private ClientSentimentV2Proto(Builder builder) {
    super(builder);
    this.clientSentimentData = builder.clientSentimentData;
    this.relatedClientSentimentDetails = immutableCopyOf(builder.relatedClientSentimentDetails);
    this.relatedClientSentimentType = builder.relatedClientSentimentType;
    this.reportDate = builder.reportDate;
  }

  /**
   * Two messages are equal only when their related-details lists hold equal entries in the same
   * order, as List.equals requires.
   */
  @Override public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof ClientSentimentV2Proto)) return false;
    ClientSentimentV2Proto o = (ClientSentimentV2Proto) other;
    return equals(clientSentimentData, o.clientSentimentData)
        && equals(relatedClientSentimentDetails, o.relatedClientSentimentDetails)
        && equals(relatedClientSentimentType, o.relatedClientSentimentType)
        && equals(reportDate, o.reportDate);
  }

  /**
   * A null list adds 1 where other null fields add 0. With only relatedClientSentimentType null
   * and all else null, the result is ((0*37 + 1)*37 + 0)*37 + 0 = 1369. A zero result is never
   * cached, so it is recomputed on each call.
   */
  @Override public int hashCode() {
    int result = hashCode;
    if (result == 0) {
      result = clientSentimentData != null ? clientSentimentData.hashCode() : 0;
      result = result * 37 + (relatedClientSentimentDetails != null ? relatedClientSentimentDetails.hashCode() : 1);
      result = result * 37 + (relatedClientSentimentType != null ? relatedClientSentimentType.hashCode() : 0);
      result = result * 37 + (reportDate != null ? reportDate.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  public static final class Builder extends Message.Builder<ClientSentimentV2Proto> {

    public ClientSentimentDataProto clientSentimentData;
    public List<ClientSentimentDetailsV2Proto> relatedClientSentimentDetails;
    public RelatedClientSentimentTypeProto relatedClientSentimentType;
    public DateTimeProto reportDate;

    public Builder() {
    }

    /**
     * Builds an editable copy of an existing message, taking the list through copyOf; a null
     * message leaves every field unset.
     */
    public Builder(ClientSentimentV2Proto message) {
      super(message);
      if (message == null) return;
      this.clientSentimentData = message.clientSentimentData;
      this.relatedClientSentimentDetails = copyOf(message.relatedClientSentimentDetails);
      this.relatedClientSentimentType = message.relatedClientSentimentType;
      this.reportDate = message.reportDate;
    }

    public Builder clientSentimentData(ClientSentimentDataProto clientSentimentData) {
      this.clientSentimentData = clientSentimentData;
      return this;
    }

    /**
     * checkForNulls screens the list before it is kept, so null elements do not reach the built
     * message.
     */
    public Builder relatedClientSentimentDetails(List<ClientSentimentDetailsV2Proto> relatedClientSentimentDetails) {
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
    public ClientSentimentV2Proto build() {
      // Both clientSentimentData and relatedClientSentimentType must be set here, whereas the
      // related list and reportDate may be left empty or null.
      checkRequiredFields();
      return new ClientSentimentV2Proto(this);
    }
  }
}
