/*
 * Bundles account-level settings for a streamed update into an immutable Wire message. It holds
 * three optional Boolean flags and five nested messages for declaration, liquidation, loss limit,
 * product configuration and tax data. Values are set on the nested Builder, either through chained
 * setters or by copying an existing message. build() passes the builder to the private constructor
 * without checking any field. equals compares all eight fields with a null-tolerant helper, and
 * hashCode folds the same eight in tag order, caching the result in the inherited hashCode field.
 */
package com.bralatro.iphone.api.protos;

import com.bralatro.iphone.api.protos.attributes.AccountLiquidationProto;
import com.bralatro.iphone.api.protos.attributes.AccountLossLimitProto;
import com.bralatro.iphone.api.protos.attributes.GermanTaxProto;
import com.bralatro.iphone.api.protos.attributes.ManualProductConfigProto;
import com.bralatro.iphone.api.protos.attributes.PeriodicDeclarationProto;
import com.google.protobuf.FieldOptions;
import com.google.protobuf.MessageOptions;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

public final class StreamingAccountDataProto extends Message {

	/**
	 * The constructor never writes these false defaults into the message, so a flag left unset
	 * stays null and equals() sees null and false as different values.
	 */
	public static final Boolean DEFAULT_SALESTRADERACCOUNT = false;
	public static final Boolean DEFAULT_ACCOUNTNETTINGENABLED = false;
	public static final Boolean DEFAULT_HOLDINGCOSTSMODIFYGSLO = false;

	/**
	 * These options are static data built when the class loads; nothing in this class reads them.
	 */
	public static final MessageOptions MESSAGE_OPTIONS = new MessageOptions.Builder()
		.setExtension(Ext_descriptor.extend, "StreamingMessage")
		.setExtension(Ext_descriptor.skipEqualsHashCode, true)
		.build();

	public static final FieldOptions FIELD_OPTIONS_SALESTRADERACCOUNT = new FieldOptions.Builder()
		.setExtension(Ext_descriptor.useWrapper, true)
		.build();

	public static final FieldOptions FIELD_OPTIONS_ACCOUNTNETTINGENABLED = new FieldOptions.Builder()
		.setExtension(Ext_descriptor.valueSetFlagType, "skipWhenNull")
		.setExtension(Ext_descriptor.useWrapper, true)
		.build();

	public static final FieldOptions FIELD_OPTIONS_HOLDINGCOSTSMODIFYGSLO = new FieldOptions.Builder()
		.setExtension(Ext_descriptor.valueSetFlagType, "skipWhenNull")
		.setExtension(Ext_descriptor.useWrapper, true)
		.build();

	/**
	 * Tags 1 to 8 fix each field's position in the encoded form, so a new field needs a new,
	 * unused tag rather than a renumbering of existing ones.
	 */
	@ProtoField(tag = 1)
	public final PeriodicDeclarationProto periodicDeclaration;

	@ProtoField(tag = 2, type = Message.Datatype.BOOL)
	public final Boolean salesTraderAccount;

	@ProtoField(tag = 3)
	public final AccountLiquidationProto accountLiquidation;

	@ProtoField(tag = 4, type = Message.Datatype.BOOL)
	public final Boolean accountNettingEnabled;

	@ProtoField(tag = 5)
	public final AccountLossLimitProto accountLossLimit;

	@ProtoField(tag = 6, type = Message.Datatype.BOOL)
	public final Boolean holdingCostsModifyGslo;

	@ProtoField(tag = 7)
	public final ManualProductConfigProto manualProductConfig;

	@ProtoField(tag = 8)
	public final GermanTaxProto germanTax;

	/**
	 * Nested messages are assigned by reference, so the built message and its builder share those
	 * objects.
	 */
	private StreamingAccountDataProto(Builder builder) {
		super(builder);
		this.periodicDeclaration = builder.periodicDeclaration;
		this.salesTraderAccount = builder.salesTraderAccount;
		this.accountLiquidation = builder.accountLiquidation;
		this.accountNettingEnabled = builder.accountNettingEnabled;
		this.accountLossLimit = builder.accountLossLimit;
		this.holdingCostsModifyGslo = builder.holdingCostsModifyGslo;
		this.manualProductConfig = builder.manualProductConfig;
		this.germanTax = builder.germanTax;
	}

	@Override
	public boolean equals(Object other) {
		if (other == this) {
			return true;
		}
		if (!(other instanceof StreamingAccountDataProto)) {
			return false;
		}
		StreamingAccountDataProto o = (StreamingAccountDataProto) other;
		// The && chain stops at the first field that differs, so later fields are compared only
		// when every earlier one matched.
		return equals(periodicDeclaration, o.periodicDeclaration)
				&& equals(salesTraderAccount, o.salesTraderAccount)
				&& equals(accountLiquidation, o.accountLiquidation)
				&& equals(accountNettingEnabled, o.accountNettingEnabled)
				&& equals(accountLossLimit, o.accountLossLimit)
				&& equals(holdingCostsModifyGslo, o.holdingCostsModifyGslo)
				&& equals(manualProductConfig, o.manualProductConfig)
				&& equals(germanTax, o.germanTax);
	}

	@Override
	public int hashCode() {
		// Each step computes result*37 plus the field's hash, with 0 for null. Example: with only
		// salesTraderAccount set to true (hash 1231), the value goes 0, then 1231, and is then
		// multiplied by 37 six more times, wrapping on int overflow as Java allows. If the final
		// value is 0, it is not cached and is recomputed on each call.
		int result = hashCode;
		if (result == 0) {
			result = periodicDeclaration != null ? periodicDeclaration.hashCode() : 0;
			result = result * 37 + (salesTraderAccount != null ? salesTraderAccount.hashCode() : 0);
			result = result * 37 + (accountLiquidation != null ? accountLiquidation.hashCode() : 0);
			result = result * 37 + (accountNettingEnabled != null ? accountNettingEnabled.hashCode() : 0);
			result = result * 37 + (accountLossLimit != null ? accountLossLimit.hashCode() : 0);
			result = result * 37 + (holdingCostsModifyGslo != null ? holdingCostsModifyGslo.hashCode() : 0);
			result = result * 37 + (manualProductConfig != null ? manualProductConfig.hashCode() : 0);
			result = result * 37 + (germanTax != null ? germanTax.hashCode() : 0);
			hashCode = result;
		}
		return result;
	}

	public static final class Builder extends com.squareup.wire.Message.Builder<StreamingAccountDataProto> {

		public PeriodicDeclarationProto periodicDeclaration;
		public Boolean salesTraderAccount;
		public AccountLiquidationProto accountLiquidation;
		public Boolean accountNettingEnabled;
		public AccountLossLimitProto accountLossLimit;
		public Boolean holdingCostsModifyGslo;
		public ManualProductConfigProto manualProductConfig;
		public GermanTaxProto germanTax;

		public Builder() {
		}

		/**
		 * super(message) must be the first statement, so the null check follows it; a null source
		 * leaves every field null.
		 */
		public Builder(StreamingAccountDataProto message) {
			super(message);
			if (message == null) return;
			this.periodicDeclaration = message.periodicDeclaration;
			this.salesTraderAccount = message.salesTraderAccount;
			this.accountLiquidation = message.accountLiquidation;
			this.accountNettingEnabled = message.accountNettingEnabled;
			this.accountLossLimit = message.accountLossLimit;
			this.holdingCostsModifyGslo = message.holdingCostsModifyGslo;
			this.manualProductConfig = message.manualProductConfig;
			this.germanTax = message.germanTax;
		}

		/**
		 * Each setter returns the same builder so that calls can be chained, and passing null
		 * clears a field again.
		 */
		public Builder periodicDeclaration(PeriodicDeclarationProto periodicDeclaration) {
			this.periodicDeclaration = periodicDeclaration;
			return this;
		}

		public Builder salesTraderAccount(Boolean salesTraderAccount) {
			this.salesTraderAccount = salesTraderAccount;
			return this;
		}

		public Builder accountLiquidation(AccountLiquidationProto accountLiquidation) {
			this.accountLiquidation = accountLiquidation;
			return this;
		}

		public Builder accountNettingEnabled(Boolean accountNettingEnabled) {
			this.accountNettingEnabled = accountNettingEnabled;
			return this;
		}

		public Builder accountLossLimit(AccountLossLimitProto accountLossLimit) {
			this.accountLossLimit = accountLossLimit;
			return this;
		}

		public Builder holdingCostsModifyGslo(Boolean holdingCostsModifyGslo) {
			this.holdingCostsModifyGslo = holdingCostsModifyGslo;
			return this;
		}

		public Builder manualProductConfig(ManualProductConfigProto manualProductConfig) {
			this.manualProductConfig = manualProductConfig;
			return this;
		}

		public Builder germanTax(GermanTaxProto germanTax) {
			this.germanTax = germanTax;
			return this;
		}

		/**
		 * No required-field check happens here, so an empty builder produces a message with all
		 * eight fields null.
		 */
		@Override
		public StreamingAccountDataProto build() {
			return new StreamingAccountDataProto(this);
		}
	}

}
