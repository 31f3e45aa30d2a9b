/*
 * Final-field Wire message describing one product's client sentiment: a required product code and
 * short name, an optional long name, and a required long-position percentage held as a
 * DecimalProto. Values are collected in the nested Builder through chainable setters. build()
 * checks the REQUIRED fields before the private constructor copies each builder field across.
 * equals and hashCode both use the same four fields, and the hash is cached after its first
 * computation.
 */
package com.bralatro.iphone.api.protos.attributes;

import com.bralatro.framework.api.protos.DecimalProto;
import com.bralatro.iphone.api.protos.Ext_descriptor;
import com.google.protobuf.FieldOptions;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import static com.squareup.wire.Message.Datatype.STRING;
import static com.squareup.wire.Message.Label.REQUIRED;

public final class ClientSentimentDetailsProto extends Message {

  /**
   * Option metadata that tags longSentimentPct with the Ext_descriptor.type value
   * java.math.BigDecimal; the field itself is still typed as DecimalProto.
   */
  public static final FieldOptions FIELD_OPTIONS_LONGSENTIMENTPCT = new FieldOptions.Builder()
    .setExtension(Ext_descriptor.type, "java.math.BigDecimal")
    .build();

  /**
   * The constructor never applies these defaults, so a productNameExt left unset on the builder is
   * null in the built message.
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
   * Percentage of long positions
   */
  @ProtoField(label = REQUIRED, tag = 4)
  public final DecimalProto longSentimentPct;

  /**
   * Reached only through Builder.build(), so checkRequiredFields has already run; each value is
   * taken from the builder as it stands.
   */
  private ClientSentimentDetailsProto(Builder builder) {
    super(builder);
    this.productCode = builder.productCode;
    this.productName = builder.productName;
    this.productNameExt = builder.productNameExt;
    this.longSentimentPct = builder.longSentimentPct;
  }

  @Override public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof ClientSentimentDetailsProto)) return false;
    ClientSentimentDetailsProto o = (ClientSentimentDetailsProto) other;
    return equals(productCode, o.productCode)
        && equals(productName, o.productName)
        && equals(productNameExt, o.productNameExt)
        && equals(longSentimentPct, o.longSentimentPct);
  }

  /**
   * Zero in the inherited hashCode field means the hash is not yet computed, so a message whose
   * real hash is 0 recomputes it on every call. The value is ((code*37 + name)*37 + nameExt)*37 +
   * pct, where null fields count 0 and int overflow wraps.
   */
  @Override public int hashCode() {
    int result = hashCode;
    if (result == 0) {
      result = productCode != null ? productCode.hashCode() : 0;
      result = result * 37 + (productName != null ? productName.hashCode() : 0);
      result = result * 37 + (productNameExt != null ? productNameExt.hashCode() : 0);
      result = result * 37 + (longSentimentPct != null ? longSentimentPct.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  public static final class Builder extends Message.Builder<ClientSentimentDetailsProto> {

    public ProductCodeProto productCode;
    public String productName;
    public String productNameExt;
    public DecimalProto longSentimentPct;

    public Builder() {
    }

    /**
     * Seeds a builder from an existing message so a changed copy can be built; for a null message
     * every field stays null.
     */
    public Builder(ClientSentimentDetailsProto message) {
      super(message);
      if (message == null) return;
      this.productCode = message.productCode;
      this.productName = message.productName;
      this.productNameExt = message.productNameExt;
      this.longSentimentPct = message.longSentimentPct;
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

    public Builder longSentimentPct(DecimalProto longSentimentPct) {
      this.longSentimentPct = longSentimentPct;
      return this;
    }

    @Override
    public ClientSentimentDetailsProto build() {
      // Fails the build when productCode, productName or longSentimentPct is still unset, before
      // any message object is created.
      checkRequiredFields();
      return new ClientSentimentDetailsProto(this);
    }
  }
}
