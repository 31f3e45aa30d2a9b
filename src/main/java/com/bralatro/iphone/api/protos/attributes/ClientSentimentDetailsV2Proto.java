/*
 * Final-field Wire message for one related product: a required product code and short name, an
 * optional long name, and an optional ClientSentimentDataProto block in place of a single
 * percentage. The nested Builder gathers values through chainable setters. build() checks the two
 * required fields before the private constructor copies all four. equals and hashCode cover the
 * same four fields, and the hash is cached once computed. Lists of these messages are carried by
 * ClientSentimentV2Proto.
 */
package com.bralatro.iphone.api.protos.attributes;

import com.bralatro.iphone.api.protos.Ext_descriptor;
import com.google.protobuf.FieldOptions;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import static com.squareup.wire.Message.Datatype.STRING;
import static com.squareup.wire.Message.Label.REQUIRED;

public final class ClientSentimentDetailsV2Proto extends Message {

  /**
   * Option metadata that marks productNameExt with the valueSetFlagType value skipWhenNull;
   * nothing in this class acts on it.
   */
  public static final FieldOptions FIELD_OPTIONS_PRODUCTNAMEEXT = new FieldOptions.Builder()
    .setExtension(Ext_descriptor.valueSetFlagType, "skipWhenNull")
    .build();

  /**
   * These defaults are not applied by the constructor, so an unset productNameExt or productName
   * is null in the builder and in the message.
   */
  public static final String DEFAULT_PRODUCTNAME = "";
  public static final String DEFAULT_PRODUCTNAMEEXT = "";

  /**
   * Product code
   */
  @ProtoField(label = REQUIRED, tag = 1)
  public final ProductCodeProto productCode;

  /**
   * Product name
   */
  @ProtoField(label = REQUIRED, tag = 2, type = STRING)
  public final String productName;

  /**
   * Product name ext
   * Optional field which is a long version of the short {@link #productName} field.
   * If {@literal productNameExt} is missing then {@link #productName} has to be used.
   */
  @ProtoField(tag = 3, type = STRING)
  public final String productNameExt;

  /**
   * Client sentiment data
   */
  @ProtoField(tag = 4)
  public final ClientSentimentDataProto clientSentimentData;

  /**
   * Only Builder.build() calls this, after the required-field check; fields are copied as they
   * are, so a null clientSentimentData stays null.
   */
  private ClientSentimentDetailsV2Proto(Builder builder) {
    super(builder);
    this.productCode = builder.productCode;
    this.productName = builder.productName;
    this.productNameExt = builder.productNameExt;
    this.clientSentimentData = builder.clientSentimentData;
  }

  @Override public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof ClientSentimentDetailsV2Proto)) return false;
    ClientSentimentDetailsV2Proto o = (ClientSentimentDetailsV2Proto) other;
    return equals(productCode, o.productCode)
        && equals(productName, o.productName)
        && equals(productNameExt, o.productNameExt)
        && equals(clientSentimentData, o.clientSentimentData);
  }

  /**
   * Zero marks the cached hash as not yet computed. Example: code hash 5 with every other field
   * null gives ((5*37 + 0)*37 + 0)*37 + 0 = 253265. Nulls add 0, and overflow wraps silently.
   */
  @Override public int hashCode() {
    int result = hashCode;
    if (result == 0) {
      result = productCode != null ? productCode.hashCode() : 0;
      result = result * 37 + (productName != null ? productName.hashCode() : 0);
      result = result * 37 + (productNameExt != null ? productNameExt.hashCode() : 0);
      result = result * 37 + (clientSentimentData != null ? clientSentimentData.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  public static final class Builder extends Message.Builder<ClientSentimentDetailsV2Proto> {

    public ProductCodeProto productCode;
    public String productName;
    public String productNameExt;
    public ClientSentimentDataProto clientSentimentData;

    public Builder() {
    }

    /**
     * Copies every field of an existing message into a fresh builder; a null message leaves all
     * four fields unset.
     */
    public Builder(ClientSentimentDetailsV2Proto message) {
      super(message);
      if (message == null) return;
      this.productCode = message.productCode;
      this.productName = message.productName;
      this.productNameExt = message.productNameExt;
      this.clientSentimentData = message.clientSentimentData;
    }

    public Builder productCode(ProductCodeProto productCode) {
      this.productCode = productCode;
      return this;
    }

    public Builder productName(String productName) {
      this.productName = productName;
      return this;
    }

    public Builder productNameExt(String productNameExt) {
      this.productNameExt = productNameExt;
      return this;
    }

    public Builder clientSentimentData(ClientSentimentDataProto clientSentimentData) {
      this.clientSentimentData = clientSentimentData;
      return this;
    }

    @Override
    public ClientSentimentDetailsV2Proto build() {
      // Only productCode and productName are checked here, so a message may be built with no
      // clientSentimentData and no long name.
      checkRequiredFields();
      return new ClientSentimentDetailsV2Proto(this);
    }
  }
}
