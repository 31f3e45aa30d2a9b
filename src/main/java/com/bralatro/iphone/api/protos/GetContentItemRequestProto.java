/*
 * Requests content items by a list of content IDs, with an optional fundamentals instrument and
 * product code. None of the three fields is required, so build() constructs without a
 * required-field check and an empty builder is accepted. The ID list goes through immutableCopyOf
 * in the constructor and copyOf in the copying Builder. The string and product code are carried
 * across as they are. equals and hashCode combine all three fields in declaration order.
 */
package com.bralatro.iphone.api.protos;

import com.bralatro.iphone.api.protos.attributes.ProductCodeProto;
import com.google.protobuf.FieldOptions;
import com.google.protobuf.MessageOptions;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import java.util.Collections;
import java.util.List;

import static com.squareup.wire.Message.Datatype.STRING;
import static com.squareup.wire.Message.Label.REPEATED;

public final class GetContentItemRequestProto extends Message {

  /**
   * Fallbacks for absent fields; an unset fundamentalsInstrument remains null on the built message
   * because the constructor copies it unchanged.
   */
  public static final String DEFAULT_FUNDAMENTALSINSTRUMENT = "";
  public static final List<String> DEFAULT_CONTENTIDS = Collections.emptyList();

  public static final MessageOptions MESSAGE_OPTIONS = new MessageOptions.Builder()
    .setExtension(Ext_descriptor.extend, "Message")
    .setExtension(Ext_descriptor.skipEqualsHashCode, true)
    .build();
  /**
   * Per-field schema options for the two fundamentals fields; this class stores them without
   * reading them.
   */
  public static final FieldOptions FIELD_OPTIONS_FUNDAMENTALSINSTRUMENT = new FieldOptions.Builder()
    .setExtension(Ext_descriptor.valueSetFlagType, "useFlag")
    .build();
  public static final FieldOptions FIELD_OPTIONS_FUNDAMENTALSPRODUCTCODE = new FieldOptions.Builder()
    .setExtension(Ext_descriptor.valueSetFlagType, "useFlag")
    .build();

  @ProtoField(label = REPEATED, type = STRING, tag = 1)
  public final List<String> contentIDs;

  @ProtoField(type = STRING, tag = 2)
  public final String fundamentalsInstrument;

  @ProtoField(tag = 3)
  public final ProductCodeProto fundamentalsProductCode;

  private GetContentItemRequestProto(Builder builder) {
    super(builder);
    this.contentIDs = immutableCopyOf(builder.contentIDs);
    this.fundamentalsInstrument = builder.fundamentalsInstrument;
    this.fundamentalsProductCode = builder.fundamentalsProductCode;
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) return true;
    if (!(o instanceof GetContentItemRequestProto)) return false;
    GetContentItemRequestProto other = (GetContentItemRequestProto) o;
    return equals(contentIDs, other.contentIDs)
      && equals(fundamentalsInstrument, other.fundamentalsInstrument)
      && equals(fundamentalsProductCode, other.fundamentalsProductCode);
  }

  @Override
  public int hashCode() {
    int result = hashCode;
    if (result == 0) {
      // The list contributes 1 when null, and each later field multiplies the running value by 37.
      // Example: contentIDs null, fundamentalsInstrument "AB" (hash 2081) and no product code give
      // 1, then 1*37+2081 = 2118, then 2118*37+0 = 78366.
      result = contentIDs != null ? contentIDs.hashCode() : 1;
      result = result * 37 + (fundamentalsInstrument != null ? fundamentalsInstrument.hashCode() : 0);
      result = result * 37 + (fundamentalsProductCode != null ? fundamentalsProductCode.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  public static final class Builder extends Message.Builder<GetContentItemRequestProto> {

    public List<String> contentIDs;

    public String fundamentalsInstrument;

    public ProductCodeProto fundamentalsProductCode;

    public Builder() {
    }

    public Builder(GetContentItemRequestProto message) {
      super(message);
      if (message == null) return;
      this.contentIDs = copyOf(message.contentIDs);
      this.fundamentalsInstrument = message.fundamentalsInstrument;
      this.fundamentalsProductCode = message.fundamentalsProductCode;
    }

    public Builder contentIDs(List<String> contentIDs) {
      // checkForNulls screens the given list; the copying constructor fills this field with copyOf
      // instead and does not call it.
      this.contentIDs = checkForNulls(contentIDs);
      return this;
    }

    public Builder fundamentalsInstrument(String fundamentalsInstrument) {
      this.fundamentalsInstrument = fundamentalsInstrument;
      return this;
    }

    public Builder fundamentalsProductCode(ProductCodeProto fundamentalsProductCode) {
      this.fundamentalsProductCode = fundamentalsProductCode;
      return this;
    }

    @Override
    public GetContentItemRequestProto build() {
      return new GetContentItemRequestProto(this);
    }
  }
}
