/*
 * Carries one trading account's details as an immutable Wire protobuf message of eighteen tagged
 * fields, four of them marked required. Callers fill the nested Builder through its chained
 * setters or its public fields, or seed it from an existing message. build() then checks the
 * required fields and hands the builder to the private constructor, which copies each value
 * across. The static DEFAULT_ constants and FIELD_OPTIONS_ descriptors sit beside the fields as
 * metadata, and the constructor does not apply them. equals compares all eighteen fields, and
 * hashCode caches its result in the inherited hashCode field.
 */
package com.bralatro.iphone.api.protos.attributes;

import com.bralatro.framework.api.protos.DateTimeProto;
import com.bralatro.iphone.api.protos.Ext_descriptor;
import com.google.protobuf.FieldOptions;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import java.util.Collections;
import java.util.List;

public final class TradingAccountDetailsProto extends Message {

    public static final String DEFAULT_ACCOUNTDESC = "";
    /**
     * Field options for openDate that set the Ext_descriptor.type extension to "java.util.Date"
     * for this DateTimeProto field.
     */
    public static final FieldOptions FIELD_OPTIONS_OPENDATE = new FieldOptions.Builder()
            .setExtension(Ext_descriptor.type, "java.util.Date")
        .build();
    public static final String DEFAULT_ALIAS = "";
    /**
     * alias is the only field given the "skipWhenNull" flag type. Eight later fields take
     * "useFlag" instead.
     */
    public static final FieldOptions FIELD_OPTIONS_ALIAS = new FieldOptions.Builder()
            .setExtension(Ext_descriptor.valueSetFlagType, "skipWhenNull")
        .build();
    /**
     * The defaultValue string "false" matches DEFAULT_ISCORPORATEACCOUNT below. The same pairing
     * holds for isDmaAccount ("false") and for isSupportedRegion and isSupportedLanguage ("true").
     * Changing one side without the other leaves the descriptor and the Java constant disagreeing.
     */
    public static final FieldOptions FIELD_OPTIONS_ISCORPORATEACCOUNT = new FieldOptions.Builder()
            .setExtension(Ext_descriptor.defaultValue, "false")
            .setExtension(Ext_descriptor.valueSetFlagType, "useFlag")
        .build();
    public static final FieldOptions FIELD_OPTIONS_TRADINGTYPE = new FieldOptions.Builder()
            .setExtension(Ext_descriptor.valueSetFlagType, "useFlag")
        .build();
    public static final String DEFAULT_CURRENCY = "";
    public static final FieldOptions FIELD_OPTIONS_CURRENCY = new FieldOptions.Builder()
            .setExtension(Ext_descriptor.valueSetFlagType, "useFlag")
        .build();
    public static final FieldOptions FIELD_OPTIONS_ISDMAACCOUNT = new FieldOptions.Builder()
            .setExtension(Ext_descriptor.defaultValue, "false")
            .setExtension(Ext_descriptor.valueSetFlagType, "useFlag")
        .build();
    public static final FieldOptions FIELD_OPTIONS_SOURCEPLATFORM = new FieldOptions.Builder()
            .setExtension(Ext_descriptor.valueSetFlagType, "useFlag")
        .build();
    public static final FieldOptions FIELD_OPTIONS_REASONTYPE = new FieldOptions.Builder()
            .setExtension(Ext_descriptor.valueSetFlagType, "useFlag")
        .build();
    public static final FieldOptions FIELD_OPTIONS_ISSUPPORTEDREGION = new FieldOptions.Builder()
            .setExtension(Ext_descriptor.defaultValue, "true")
            .setExtension(Ext_descriptor.valueSetFlagType, "useFlag")
        .build();
    public static final FieldOptions FIELD_OPTIONS_ISSUPPORTEDLANGUAGE = new FieldOptions.Builder()
            .setExtension(Ext_descriptor.defaultValue, "true")
            .setExtension(Ext_descriptor.valueSetFlagType, "useFlag")
        .build();
    public static final String DEFAULT_CUSTOMERDESC = "";
    /**
     * Scalar defaults. The constructor never falls back to them, so an unset field on a built
     * message reads as null, and a caller that needs a value must substitute these itself.
     */
    public static final Long DEFAULT_ACCOUNTID = 0L;
    public static final Boolean DEFAULT_ISOPEN = false;
    public static final Boolean DEFAULT_ISLIVE = false;
    public static final Long DEFAULT_CUSTOMERID = 0L;
    /**
     * Enum defaults name a specific constant rather than null. For example, DEFAULT_TRADINGTYPE is
     * CFD, whose getValue is 1.
     */
    public static final AccountTypeProto DEFAULT_ACCOUNTTYPE = AccountTypeProto.RETAIL;
    public static final Boolean DEFAULT_ISCORPORATEACCOUNT = false;
    public static final TradingTypeProto DEFAULT_TRADINGTYPE = TradingTypeProto.CFD;
    public static final Boolean DEFAULT_ISDMAACCOUNT = false;
    public static final SourcePlatformTypeProto DEFAULT_SOURCEPLATFORM = SourcePlatformTypeProto.NG;
    public static final NonSelectableAccountReasonTypeProto DEFAULT_REASONTYPE = NonSelectableAccountReasonTypeProto.EXCHANGE_CLASSIFICATION_NOT_CONFIRMED;
    /**
     * Unlike the other Boolean defaults, the two support flags default to true.
     */
    public static final Boolean DEFAULT_ISSUPPORTEDREGION = true;
    public static final Boolean DEFAULT_ISSUPPORTEDLANGUAGE = true;
    /**
     * Empty-list default for availableLanguages, the only repeated field.
     */
    public static final List<String> DEFAULT_AVAILABLELANGUAGES = Collections.emptyList();

    /**
     * Primary key
     */
    @ProtoField(tag = 1, type = Message.Datatype.INT64, label = Message.Label.REQUIRED)
    public final Long accountId;

    /**
     * Account description
     */
    @ProtoField(tag = 2, type = Message.Datatype.STRING, label = Message.Label.REQUIRED)
    public final String accountDesc;

    /**
     * Account is active
     */
    @ProtoField(tag = 3, type = Message.Datatype.BOOL, label = Message.Label.REQUIRED)
    public final Boolean isOpen;

    /**
     * Is a live money account
     */
    @ProtoField(tag = 4, type = Message.Datatype.BOOL, label = Message.Label.REQUIRED)
    public final Boolean isLive;

    /**
     * Customer ID
     */
    @ProtoField(tag = 5, type = Message.Datatype.INT64)
    public final Long customerId;

    /**
     * Customer Name
     */
    @ProtoField(tag = 6, type = Message.Datatype.STRING)
    public final String customerDesc;

    /**
     * Open date of the account
     */
    @ProtoField(tag = 7)
    public final DateTimeProto openDate;

    /**
     * Free form alias
     */
    @ProtoField(tag = 8, type = Message.Datatype.STRING)
    public final String alias;

    /**
     * Account type
     */
    @ProtoField(tag = 9, type = Message.Datatype.ENUM)
    public final AccountTypeProto accountType;

    /**
     * Is Corporate Account
     */
    @ProtoField(tag = 10, type = Message.Datatype.BOOL)
    public final Boolean isCorporateAccount;

    /**
     * Trading type
     */
    @ProtoField(tag = 11, type = Message.Datatype.ENUM)
    public final TradingTypeProto tradingType;

    /**
     * Currency
     */
    @ProtoField(tag = 12, type = Message.Datatype.STRING)
    public final String currency;

    /**
     * Is an DMA Account
     */
    @ProtoField(tag = 13, type = Message.Datatype.BOOL)
    public final Boolean isDmaAccount;

    /**
     * The source platform the account exists on.
     */
    @ProtoField(tag = 14, type = Message.Datatype.ENUM)
    public final SourcePlatformTypeProto sourcePlatform;

    /**
     * The reason why the account cannot be selected (if it can't be)
     */
    @ProtoField(tag = 15, type = Message.Datatype.ENUM)
    public final NonSelectableAccountReasonTypeProto reasonType;

    /**
     * Whether the account's region is supported.
     */
    @ProtoField(tag = 16, type = Message.Datatype.BOOL)
    public final Boolean isSupportedRegion;

    /**
     * Determines if there is a supported
     *     language available for selection.
     */
    @ProtoField(tag = 17, type = Message.Datatype.BOOL)
    public final Boolean isSupportedLanguage;

    /**
     * A collection of available languages.
     */
    @ProtoField(tag = 18, type = Message.Datatype.STRING, label = Message.Label.REPEATED)
    public final List<String> availableLanguages;

    /**
     * Private, so instances come only from Builder.build(), after its required-field check. Scalar
     * values are assigned as they are, with no default substitution. The repeated list goes
     * through the inherited immutableCopyOf rather than direct assignment.
     */
    private TradingAccountDetailsProto(Builder builder) {
        super(builder);
        this.accountId = builder.accountId;
        this.accountDesc = builder.accountDesc;
        this.isOpen = builder.isOpen;
        this.isLive = builder.isLive;
        this.customerId = builder.customerId;
        this.customerDesc = builder.customerDesc;
        this.openDate = builder.openDate;
        this.alias = builder.alias;
        this.accountType = builder.accountType;
        this.isCorporateAccount = builder.isCorporateAccount;
        this.tradingType = builder.tradingType;
        this.currency = builder.currency;
        this.isDmaAccount = builder.isDmaAccount;
        this.sourcePlatform = builder.sourcePlatform;
        this.reasonType = builder.reasonType;
        this.isSupportedRegion = builder.isSupportedRegion;
        this.isSupportedLanguage = builder.isSupportedLanguage;
        this.availableLanguages = immutableCopyOf(builder.availableLanguages);
    }

    /**
     * An identity match returns early. Because the class is final, instanceof admits only another
     * TradingAccountDetailsProto. The && chain then compares fields in tag order through the
     * inherited two-argument equals helper and stops at the first difference.
     */
    @Override public boolean equals(Object other) {
        if (other == this) return true;
        if (!(other instanceof TradingAccountDetailsProto)) return false;
        TradingAccountDetailsProto o = (TradingAccountDetailsProto)other;
        return equals(accountId, o.accountId)
        && equals(accountDesc, o.accountDesc)
        && equals(isOpen, o.isOpen)
        && equals(isLive, o.isLive)
        && equals(customerId, o.customerId)
        && equals(customerDesc, o.customerDesc)
        && equals(openDate, o.openDate)
        && equals(alias, o.alias)
        && equals(accountType, o.accountType)
        && equals(isCorporateAccount, o.isCorporateAccount)
        && equals(tradingType, o.tradingType)
        && equals(currency, o.currency)
        && equals(isDmaAccount, o.isDmaAccount)
        && equals(sourcePlatform, o.sourcePlatform)
        && equals(reasonType, o.reasonType)
        && equals(isSupportedRegion, o.isSupportedRegion)
        && equals(isSupportedLanguage, o.isSupportedLanguage)
        && equals(availableLanguages, o.availableLanguages);
    }

    /**
     * Lazily computes the hash and caches it in the inherited hashCode field, where 0 means not
     * yet computed. A message whose real hash is 0 is recomputed on every call, which costs time
     * but returns the same answer.
     */
    @Override public int hashCode() {
        int result = hashCode;
        if (result == 0) {
            // Folds the fields in tag order: each step multiplies the running value by 37 and adds
            // the next field's hash, and a null scalar adds 0. Int overflow wraps silently.
            // Example: with accountId 1L and accountDesc null, the first two steps give 1 and then
            // 1*37+0 = 37.
            result = accountId != null ? accountId.hashCode() : 0;
            result = result * 37 + (accountDesc != null ? accountDesc.hashCode() : 0);
            result = result * 37 + (isOpen != null ? isOpen.hashCode() : 0);
            result = result * 37 + (isLive != null ? isLive.hashCode() : 0);
            result = result * 37 + (customerId != null ? customerId.hashCode() : 0);
            result = result * 37 + (customerDesc != null ? customerDesc.hashCode() : 0);
            result = result * 37 + (openDate != null ? openDate.hashCode() : 0);
            result = result * 37 + (alias != null ? alias.hashCode() : 0);
            result = result * 37 + (accountType != null ? accountType.hashCode() : 0);
            result = result * 37 + (isCorporateAccount != null ? isCorporateAccount.hashCode() : 0);
            result = result * 37 + (tradingType != null ? tradingType.hashCode() : 0);
            result = result * 37 + (currency != null ? currency.hashCode() : 0);
            result = result * 37 + (isDmaAccount != null ? isDmaAccount.hashCode() : 0);
            result = result * 37 + (sourcePlatform != null ? sourcePlatform.hashCode() : 0);
            result = result * 37 + (reasonType != null ? reasonType.hashCode() : 0);
            result = result * 37 + (isSupportedRegion != null ? isSupportedRegion.hashCode() : 0);
            result = result * 37 + (isSupportedLanguage != null ? isSupportedLanguage.hashCode() : 0);
            // The repeated field contributes 1 rather than 0 when null, unlike every scalar field
            // above.
            result = result * 37 + (availableLanguages != null ? availableLanguages.hashCode() : 1);
            // Stores the result so later calls skip the fold. All fields are final, so the cached
            // value stays valid for the message's lifetime.
            hashCode = result;
        }
        return result;
    }

    /**
     * Mutable counterpart to the message. Its setters assign a value and return this for chaining.
     * The public fields can also be written directly, which bypasses the setters, including the
     * checkForNulls step on availableLanguages.
     */
    public static final class Builder extends Message.Builder<TradingAccountDetailsProto> {

        public Long accountId;
        public String accountDesc;
        public Boolean isOpen;
        public Boolean isLive;
        public Long customerId;
        public String customerDesc;
        public DateTimeProto openDate;
        public String alias;
        public AccountTypeProto accountType;
        public Boolean isCorporateAccount;
        public TradingTypeProto tradingType;
        public String currency;
        public Boolean isDmaAccount;
        public SourcePlatformTypeProto sourcePlatform;
        public NonSelectableAccountReasonTypeProto reasonType;
        public Boolean isSupportedRegion;
        public Boolean isSupportedLanguage;
        public List<String> availableLanguages;

        /**
         * Starts with every field null; the four required fields must be set before build().
         */
        public Builder() {
        }

        /**
         * Seeds a builder from an existing message so that a modified copy can be built. Scalars
         * are assigned directly, while availableLanguages goes through copyOf.
         */
        public Builder(TradingAccountDetailsProto message) {
            super(message);
            // A null source is allowed; the early return leaves every field null, as after the
            // no-argument constructor.
            if (message == null) return;
            this.accountId = message.accountId;
            this.accountDesc = message.accountDesc;
            this.isOpen = message.isOpen;
            this.isLive = message.isLive;
            this.customerId = message.customerId;
            this.customerDesc = message.customerDesc;
            this.openDate = message.openDate;
            this.alias = message.alias;
            this.accountType = message.accountType;
            this.isCorporateAccount = message.isCorporateAccount;
            this.tradingType = message.tradingType;
            this.currency = message.currency;
            this.isDmaAccount = message.isDmaAccount;
            this.sourcePlatform = message.sourcePlatform;
            this.reasonType = message.reasonType;
            this.isSupportedRegion = message.isSupportedRegion;
            this.isSupportedLanguage = message.isSupportedLanguage;
            this.availableLanguages = copyOf(message.availableLanguages);
        }

        /**
         * Each scalar setter stores its argument without validation, null included. Whether the
         * required fields are present is checked only in build().
         */
        public Builder accountId(Long accountId) {
            this.accountId = accountId;
            return this;
        }

        public Builder accountDesc(String accountDesc) {
            this.accountDesc = accountDesc;
            return this;
        }

        public Builder isOpen(Boolean isOpen) {
            this.isOpen = isOpen;
            return this;
        }

        public Builder isLive(Boolean isLive) {
            this.isLive = isLive;
            return this;
        }

        public Builder customerId(Long customerId) {
            this.customerId = customerId;
            return this;
        }

        public Builder customerDesc(String customerDesc) {
            this.customerDesc = customerDesc;
            return this;
        }

        public Builder openDate(DateTimeProto openDate) {
            this.openDate = openDate;
            return this;
        }

        public Builder alias(String alias) {
            this.alias = alias;
            return this;
        }

        public Builder accountType(AccountTypeProto accountType) {
            this.accountType = accountType;
            return this;
        }

        public Builder isCorporateAccount(Boolean isCorporateAccount) {
            this.isCorporateAccount = isCorporateAccount;
            return this;
        }

        public Builder tradingType(TradingTypeProto tradingType) {
            this.tradingType = tradingType;
            return this;
        }

        public Builder currency(String currency) {
            this.currency = currency;
            return this;
        }

        public Builder isDmaAccount(Boolean isDmaAccount) {
            this.isDmaAccount = isDmaAccount;
            return this;
        }

        public Builder sourcePlatform(SourcePlatformTypeProto sourcePlatform) {
            this.sourcePlatform = sourcePlatform;
            return this;
        }

        public Builder reasonType(NonSelectableAccountReasonTypeProto reasonType) {
            this.reasonType = reasonType;
            return this;
        }

        public Builder isSupportedRegion(Boolean isSupportedRegion) {
            this.isSupportedRegion = isSupportedRegion;
            return this;
        }

        public Builder isSupportedLanguage(Boolean isSupportedLanguage) {
            this.isSupportedLanguage = isSupportedLanguage;
            return this;
        }

        /**
         * Unlike the scalar setters, this one passes the list through checkForNulls before storing
         * it.
         */
        public Builder availableLanguages(List<String> availableLanguages) {
            this.availableLanguages = checkForNulls(availableLanguages);
            return this;
        }

        /**
         * checkRequiredFields runs first, so accountId, accountDesc, isOpen and isLive are checked
         * before the private constructor sees the builder. The optional fields may stay null.
         */
        @Override public TradingAccountDetailsProto build() {
            checkRequiredFields();
            return new TradingAccountDetailsProto(this);
        }
    }

}
