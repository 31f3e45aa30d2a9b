/*
 * Immutable Wire message carrying a cash account number and its current balance as a DecimalProto,
 * both REQUIRED. The nested Builder collects the two values, and build() checks that neither is
 * null before the private constructor copies them. equals and hashCode combine the account number
 * and the balance, with the hash cached after first use.
 */
package com.bralatro.iphone.api.protos;

import com.bralatro.framework.api.protos.DecimalProto;
import com.google.protobuf.FieldOptions;
import com.google.protobuf.MessageOptions;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

public final class CashBalanceUpdateProto extends Message {

  /**
   * Message-level option extensions held as data; this class still defines its own equals and
   * hashCode.
   */
  public static final MessageOptions MESSAGE_OPTIONS = new MessageOptions.Builder()
      .setExtension(Ext_descriptor.extend, "StreamingMessage")
      .setExtension(Ext_descriptor.skipEqualsHashCode, true)
      .setExtension(Ext_descriptor.members, true)
      .build();
  /**
   * Names a BigDecimal type and default for currentBalance as strings only. The field itself stays
   * a DecimalProto and receives no default here.
   */
  public static final FieldOptions FIELD_OPTIONS_CURRENTBALANCE = new FieldOptions.Builder()
      .setExtension(Ext_descriptor.defaultValue, "BigDecimal.ZERO")
      .setExtension(Ext_descriptor.type, "java.math.BigDecimal")
      .build();
  /**
   * Proto default for the account number, unused by the constructor; a missing value makes build()
   * fail rather than become 0.
   */
  public static final Long DEFAULT_CASHACCOUNTNUMBER = 0L;

  @ProtoField(label = Message.Label.REQUIRED, type = Message.Datatype.INT64, tag = 1)
  public final Long cashAccountNumber;

  /**
   * REQUIRED as well, so every built update has both an account number and a balance.
   */
  @ProtoField(label = Message.Label.REQUIRED, tag = 2)
  public final DecimalProto currentBalance;

  private CashBalanceUpdateProto(Builder builder) {
    super(builder);
    this.cashAccountNumber = builder.cashAccountNumber;
    this.currentBalance = builder.currentBalance;
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) return true;
    if (!(o instanceof CashBalanceUpdateProto)) return false;
    CashBalanceUpdateProto o1 = (CashBalanceUpdateProto)o;
    return equals(cashAccountNumber, o1.cashAccountNumber) 
        && equals(currentBalance, o1.currentBalance);
  }

  @Override
  public int hashCode() {
    int result = hashCode;
    if (result == 0) {
      // Example: account number 5L has Long hash 5, so with balance hash b the result is 5 * 37 +
      // b = 185 + b.
      result = cashAccountNumber != null ? cashAccountNumber.hashCode() : 0;
      result = result * 37 + (currentBalance != null ? currentBalance.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  public static final class Builder extends Message.Builder<CashBalanceUpdateProto> {

    public Long cashAccountNumber;
    public DecimalProto currentBalance;

    public Builder() {
    }

    /**
     * Copies both references from an existing message; a null message leaves both unset, so
     * build() would fail until they are filled.
     */
    public Builder(CashBalanceUpdateProto message) {
      super(message);
      if (message == null) return;
      this.cashAccountNumber = message.cashAccountNumber;
      this.currentBalance = message.currentBalance;
    }

    public Builder cashAccountNumber(Long cashAccountNumber) {
      this.cashAccountNumber = cashAccountNumber;
      return this;
    }

    public Builder currentBalance(DecimalProto currentBalance) {
      this.currentBalance = currentBalance;
      return this;
    }

    @Override
    public CashBalanceUpdateProto build() {
      // Fails when either cashAccountNumber or currentBalance is null.
      checkRequiredFields();
      return new CashBalanceUpdateProto(this);
    }
  }
}
