package com.bralatro.iphone.api.protos.attributes;

import com.bralatro.framework.api.protos.DecimalProto;
import com.bralatro.iphone.api.protos.Ext_descriptor;
import com.google.protobuf.FieldOptions;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import static com.squareup.wire.Message.Datatype.STRING;
import static com.squareup.wire.Message.Label.REQUIRED;

/**
 * A single Payment
 */
public final class PaymentDataProto extends Message {

  /**
   * The type option maps this DecimalProto field to java.math.BigDecimal. Gross, charge and net
   * amounts carry only this option because they are REQUIRED, so a built message always has them
   * set.
   */
  public static final FieldOptions FIELD_OPTIONS_GROSSAMOUNT = new FieldOptions.Builder()
      .setExtension(Ext_descriptor.type, "java.math.BigDecimal")
      .build();

  public static final FieldOptions FIELD_OPTIONS_CHARGE = new FieldOptions.Builder()
      .setExtension(Ext_descriptor.type, "java.math.BigDecimal")
      .build();

  public static final FieldOptions FIELD_OPTIONS_NETAMOUNT = new FieldOptions.Builder()
      .setExtension(Ext_descriptor.type, "java.math.BigDecimal")
      .build();

  /**
   * The skipWhenNull flag appears only on the fields without REQUIRED (tags 9 to 11). These are
   * the only fields that may be null in a built message.
   */
  public static final FieldOptions FIELD_OPTIONS_ORIGINALAMOUNT = new FieldOptions.Builder()
      .setExtension(Ext_descriptor.type, "java.math.BigDecimal")
      .setExtension(Ext_descriptor.valueSetFlagType, "skipWhenNull")
      .build();

  public static final FieldOptions FIELD_OPTIONS_CONVERSIONRATE = new FieldOptions.Builder()
      .setExtension(Ext_descriptor.type, "java.math.BigDecimal")
      .setExtension(Ext_descriptor.valueSetFlagType, "skipWhenNull")
      .build();

  /**
   * The currency is a plain string, so it has the skipWhenNull flag but no type mapping.
   */
  public static final FieldOptions FIELD_OPTIONS_ORIGINALAMOUNTCURRENCY = new FieldOptions.Builder()
      .setExtension(Ext_descriptor.valueSetFlagType, "skipWhenNull")
      .build();

  /**
   * The constructor never applies these defaults. An unset optional field stays null in the built
   * message, and an unset REQUIRED field makes build() fail.
   */
  public static final String DEFAULT_PAYMENTID = "";
  public static final String DEFAULT_PATMENTMETHOD = "";
  public static final String DEFAULT_PAYMENTTYPE = "";
  public static final String DEFAULT_CARDNUMBERMASKED = "";
  public static final String DEFAULT_BANKACCOUNTNUMBER = "";
  public static final String DEFAULT_ORIGINALAMOUNTCURRENCY = "";

  /**
   * Payment id from payment service and if paid by bank transfer has the bank account
   */
  @ProtoField(tag = 1, type = STRING, label = REQUIRED)
  public final String paymentId;

  /**
   * Where the payment method came from (Nexi, Balanced etc)
   */
  @ProtoField(tag = 2, type = STRING, label = REQUIRED)
  public final String patmentMethod;

  /**
   * payment action type (Payment, Withdrawal, CreditNote),uses PaymentTypes enumeration
   */
  @ProtoField(tag = 3, type = STRING, label = REQUIRED)
  public final String paymentType;

  /**
   * Total of this payment
   */
  @ProtoField(tag = 4, label = REQUIRED)
  public final DecimalProto grossAmount;

  /**
   * If charge applied to the payment
   */
  @ProtoField(tag = 5, label = REQUIRED)
  public final DecimalProto charge;

  /**
   * ( grossAmount - totalFees )
   */
  @ProtoField(tag = 6, label = REQUIRED)
  public final DecimalProto netAmount;

  /**
   * If paymentMethod is card, then this will contain the masked card details
   */
  @ProtoField(tag = 7, type = STRING, label = REQUIRED)
  public final String cardNumberMasked;

  /**
   * If paid by bank transfer this will contain the bank account number
   */
  @ProtoField(tag = 8, type = STRING, label = REQUIRED)
  public final String bankAccountNumber;

  /**
   * For EFT deposits using non base currency
   */
  @ProtoField(tag = 9)
  public final DecimalProto originalAmount;

  /**
   * For EFT deposits using non base currency
   */
  @ProtoField(tag = 10)
  public final DecimalProto conversionRate;

  /**
   * For EFT deposits using non base currency
   */
  @ProtoField(tag = 11, type = STRING)
  public final String originalAmountCurrency;

  /**
   * Reached only through build(), after the required-field check. Field values are assigned by
   * reference, so each DecimalProto is the same object the builder held.
   */
  private PaymentDataProto(Builder builder) {
    super(builder);
    this.paymentId = builder.paymentId;
    this.patmentMethod = builder.patmentMethod;
    this.paymentType = builder.paymentType;
    this.grossAmount = builder.grossAmount;
    this.charge = builder.charge;
    this.netAmount = builder.netAmount;
    this.cardNumberMasked = builder.cardNumberMasked;
    this.bankAccountNumber = builder.bankAccountNumber;
    this.originalAmount = builder.originalAmount;
    this.conversionRate = builder.conversionRate;
    this.originalAmountCurrency = builder.originalAmountCurrency;
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) return true;
    if (!(o instanceof PaymentDataProto)) return false;
    PaymentDataProto o1 = (PaymentDataProto) o;
    // All eleven fields take part, the optional ones included. A message with originalAmount unset
    // differs from one where it is set.
    return equals(this.paymentId, o1.paymentId)
        && equals(this.patmentMethod, o1.patmentMethod)
        && equals(this.paymentType, o1.paymentType)
        && equals(this.grossAmount, o1.grossAmount)
        && equals(this.charge, o1.charge)
        && equals(this.netAmount, o1.netAmount)
        && equals(this.cardNumberMasked, o1.cardNumberMasked)
        && equals(this.bankAccountNumber, o1.bankAccountNumber)
        && equals(this.originalAmount, o1.originalAmount)
        && equals(this.conversionRate, o1.conversionRate)
        && equals(this.originalAmountCurrency, o1.originalAmountCurrency);
  }

  @Override
  public int hashCode() {
    // The hash is cached in the inherited hashCode field, with 0 meaning "not yet computed". A
    // message whose hash really is 0 recomputes it on every call. All fields are final, so a
    // recomputation always yields the same value.
    int result = hashCode;
    if (result == 0) {
      // Each later step is result * 37 + field hash, and a null field counts as 0. For example,
      // field hashes 2 and 3 give 2 * 37 + 3 = 77. int overflow wraps silently.
      result = paymentId != null ? paymentId.hashCode() : 0;
      result = result * 37 + (patmentMethod != null ? patmentMethod.hashCode() : 0);
      result = result * 37 + (paymentType != null ? paymentType.hashCode() : 0);
      result = result * 37 + (grossAmount != null ? grossAmount.hashCode() : 0);
      result = result * 37 + (charge != null ? charge.hashCode() : 0);
      result = result * 37 + (netAmount != null ? netAmount.hashCode() : 0);
      result = result * 37 + (cardNumberMasked != null ? cardNumberMasked.hashCode() : 0);
      result = result * 37 + (bankAccountNumber != null ? bankAccountNumber.hashCode() : 0);
      result = result * 37 + (originalAmount != null ? originalAmount.hashCode() : 0);
      result = result * 37 + (conversionRate != null ? conversionRate.hashCode() : 0);
      result = result * 37 + (originalAmountCurrency != null ? originalAmountCurrency.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  public static final class Builder extends Message.Builder<PaymentDataProto> {

    public String paymentId;
    public String patmentMethod;
    public String paymentType;
    public DecimalProto grossAmount;
    public DecimalProto charge;
    public DecimalProto netAmount;
    public String cardNumberMasked;
    public String bankAccountNumber;
    public DecimalProto originalAmount;
    public DecimalProto conversionRate;
    public String originalAmountCurrency;

    public Builder() {
    }

    /**
     * A null message gives an empty builder. Otherwise the fields are shared with the message, not
     * copied.
     */
    public Builder(PaymentDataProto message) {
      super(message);
      if (message == null) return;
      this.paymentId = message.paymentId;
      this.patmentMethod = message.patmentMethod;
      this.paymentType = message.paymentType;
      this.grossAmount = message.grossAmount;
      this.charge = message.charge;
      this.netAmount = message.netAmount;
      this.cardNumberMasked = message.cardNumberMasked;
      this.bankAccountNumber = message.bankAccountNumber;
      this.originalAmount = message.originalAmount;
      this.conversionRate = message.conversionRate;
      this.originalAmountCurrency = message.originalAmountCurrency;
    }

    /**
     * Payment id from payment service and if paid by bank transfer has the bank account
     */
    public Builder paymentId(String paymentId) {
      this.paymentId = paymentId;
      return this;
    }

    /**
     * Where the payment method came from (Nexi, Balanced etc)
     */
    public Builder patmentMethod(String patmentMethod) {
      this.patmentMethod = patmentMethod;
      return this;
    }

    /**
     * payment action type (Payment, Withdrawal, CreditNote),uses PaymentTypes enumeration
     */
    public Builder paymentType(String paymentType) {
      this.paymentType = paymentType;
      return this;
    }

    /**
     * Total of this payment
     */
    public Builder grossAmount(DecimalProto grossAmount) {
      this.grossAmount = grossAmount;
      return this;
    }

    /**
     * If charge applied to the payment
     */
    public Builder charge(DecimalProto charge) {
      this.charge = charge;
      return this;
    }

    /**
     * ( grossAmount - totalFees )
     */
    public Builder netAmount(DecimalProto netAmount) {
      this.netAmount = netAmount;
      return this;
    }

    /**
     * If paymentMethod is card, then this will contain the masked card details
     */
    public Builder cardNumberMasked(String cardNumberMasked) {
      this.cardNumberMasked = cardNumberMasked;
      return this;
    }

    /**
     * If paid by bank transfer this will contain the bank account number
     */
    public Builder bankAccountNumber(String bankAccountNumber) {
      this.bankAccountNumber = bankAccountNumber;
      return this;
    }

    /**
     * For EFT deposits using non base currency
     */
    public Builder originalAmount(DecimalProto originalAmount) {
      this.originalAmount = originalAmount;
      return this;
    }

    /**
     * For EFT deposits using non base currency
     */
    public Builder conversionRate(DecimalProto conversionRate) {
      this.conversionRate = conversionRate;
      return this;
    }

    /**
     * For EFT deposits using non base currency
     */
    public Builder originalAmountCurrency(String originalAmountCurrency) {
      this.originalAmountCurrency = originalAmountCurrency;
      return this;
    }

    @Override
    public PaymentDataProto build() {
      // Fails while any REQUIRED field (tags 1 to 8) is still null. Tags 9 to 11 may stay null.
      checkRequiredFields();
      return new PaymentDataProto(this);
    }
  }
}
