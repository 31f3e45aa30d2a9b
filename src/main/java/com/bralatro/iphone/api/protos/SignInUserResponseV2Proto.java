/*
 * Holds the reply to a user sign-in as an immutable Wire protobuf message with fifty-two tagged
 * fields, two of which, success and communityUserId, are required. Values are gathered in the
 * nested Builder, either from scratch or copied from an existing message. build() then checks the
 * required fields and hands the builder to the private constructor, which copies every value and
 * freezes the repeated lists. equals and hashCode walk all fields in tag order, and hashCode
 * caches its result in the inherited hashCode field. The static MESSAGE_OPTIONS and
 * FIELD_OPTIONS_* constants carry descriptor extensions that nothing in this class reads.
 */
package com.bralatro.iphone.api.protos;

import com.bralatro.framework.api.protos.DecimalProto;
import com.bralatro.iphone.api.protos.attributes.AccountMonitoringNotificationThresholdProto;
import com.bralatro.iphone.api.protos.attributes.AccountPermissionTypeProto;
import com.bralatro.iphone.api.protos.attributes.BinaryTenorDetailsProto;
import com.bralatro.iphone.api.protos.attributes.BinaryTypeDetailsProto;
import com.bralatro.iphone.api.protos.attributes.CarryCostOffsetDetailsProto;
import com.bralatro.iphone.api.protos.attributes.ClientAppRegionProto;
import com.bralatro.iphone.api.protos.attributes.FilterQuickLinkProto;
import com.bralatro.iphone.api.protos.attributes.MinPrimeMarginTypeProto;
import com.bralatro.iphone.api.protos.attributes.SearchGroupConfigurationProto;
import com.bralatro.iphone.api.protos.attributes.SessionTypeProto;
import com.bralatro.iphone.api.protos.attributes.StandardMarginStrategyProto;
import com.bralatro.iphone.api.protos.attributes.TaggedStringV2Proto;
import com.bralatro.iphone.api.protos.attributes.TenorDetailsProto;
import com.bralatro.iphone.api.protos.attributes.TradingAccountDetailsProto;
import com.bralatro.iphone.api.protos.attributes.TradingDeskProto;
import com.bralatro.iphone.api.protos.attributes.UserNameTypeProto;
import com.bralatro.iphone.api.protos.attributes.UserTypeProto;
import com.google.protobuf.FieldOptions;
import com.google.protobuf.MessageOptions;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import java.util.Collections;
import java.util.List;

import static com.squareup.wire.Message.Datatype.BOOL;
import static com.squareup.wire.Message.Datatype.ENUM;
import static com.squareup.wire.Message.Datatype.INT32;
import static com.squareup.wire.Message.Datatype.INT64;
import static com.squareup.wire.Message.Datatype.STRING;
import static com.squareup.wire.Message.Datatype.UINT64;
import static com.squareup.wire.Message.Label.REPEATED;
import static com.squareup.wire.Message.Label.REQUIRED;

/**
 * Final and built only through Builder.build(), because the constructor is private. Every field is
 * final, so a built instance never changes; to alter one, copy it with new Builder(message),
 * change the builder and build again. Adding a field means touching six places in step: the field,
 * the constructor, equals, hashCode, the Builder field, and the Builder copy constructor plus its
 * setter.
 */
public final class SignInUserResponseV2Proto extends Message {

   /**
    * These string defaults are plain constants. The constructor never substitutes them, so a
    * string field left unset in the builder stays null in the message rather than becoming the
    * empty string.
    */
   public static final String DEFAULT_COMMUNITYUSERID = "";
   public static final String DEFAULT_DEMOREGURL = "";
   public static final String DEFAULT_GUARANTEEDSTOPLOSSORDERSTYLE = "";
   public static final String DEFAULT_LIVEREGURL = "";
   public static final String DEFAULT_MARKETCOUNTERPARTYSHORTCODE = "";
   public static final String DEFAULT_PARTNEREXTERNALREFERENCE = "";
   public static final String DEFAULT_PARTNERID = "";
   public static final String DEFAULT_PARTNERNAME = "";
   public static final String DEFAULT_PAYMENTSURL = "";
   public static final String DEFAULT_PLATFORMURLSUBDOMAIN = "";
   public static final String DEFAULT_PRIMARYCURRENCY = "";
   public static final String DEFAULT_USERFULLNAME = "";
   public static final String DEFAULT_USERNAME = "";

   /**
    * Message-level descriptor option: a single extension value attached through
    * Ext_descriptor.extend. It is built once when the class loads and is only data; no method here
    * consults it.
    */
   public static final MessageOptions MESSAGE_OPTIONS = new MessageOptions.Builder()
      .setExtension( Ext_descriptor.extend, "GuarenteeableResponseMessage" ).build();

   /**
    * The only field option here that sets Ext_descriptor.translator, naming a translator class by
    * its fully qualified string. The string is not resolved or loaded in this class, so a renamed
    * class would not be caught here.
    */
   public static final FieldOptions FIELD_OPTIONS_USERTYPE = new FieldOptions.Builder()
      .setExtension( Ext_descriptor.translator,
                     "com.bralatro.iphone.api.translators.protobuf.custom.attributes.UserTypeTranslator" )
      .setExtension( Ext_descriptor.valueSetFlagType, "skipWhenNull" ).build();

   /**
    * The valueSetFlagType extension takes one of three string values across this class:
    * "skipWhenNull", "useFlag" or "useNullCheck". These options only label the field; the
    * constructor, equals and hashCode treat every field the same whatever its label.
    */
   public static final FieldOptions FIELD_OPTIONS_PRIMARYCURRENCY = new FieldOptions.Builder()
      .setExtension( Ext_descriptor.valueSetFlagType, "skipWhenNull" ).build();

   /**
    * Pairs otherName "numberOfDecimals" with the field noOfDecimals, so the field is known under a
    * second name besides its Java name. The Java field and the tag-4 wire field stay noOfDecimals
    * either way.
    */
   public static final FieldOptions FIELD_OPTIONS_NOOFDECIMALS = new FieldOptions.Builder()
      .setExtension( Ext_descriptor.otherName, "numberOfDecimals" )
      .setExtension( Ext_descriptor.valueSetFlagType, "useFlag" ).build();

   /**
    * The defaultValue option holds the string "1", while the Java constant DEFAULT_COMMUNITYUSERID
    * is the empty string. They are separate values, and neither is applied by the builder or
    * constructor.
    */
   public static final FieldOptions FIELD_OPTIONS_COMMUNITYUSERID = new FieldOptions.Builder()
      .setExtension( Ext_descriptor.defaultValue, "1" ).build();

   public static final FieldOptions FIELD_OPTIONS_LOCALEHASCHANGED = new FieldOptions.Builder()
      .setExtension( Ext_descriptor.valueSetFlagType, "useFlag" ).build();

   /**
    * The type extension records the string "java.math.BigDecimal" against a field whose Java type
    * is DecimalProto. The same pairing appears for primeMarginBuffer, knockoutAccountMinBalance,
    * minPrimeMarginValue and currencyConversionHaircut. No conversion to BigDecimal happens in
    * this class.
    */
   public static final FieldOptions FIELD_OPTIONS_INDEPENDANTMARGIN = new FieldOptions.Builder()
      .setExtension( Ext_descriptor.type, "java.math.BigDecimal" )
      .setExtension( Ext_descriptor.valueSetFlagType, "useNullCheck" ).build();

   /**
    * The type extension here names a model class for the repeated accountMonitoringThresholds
    * field. That field itself holds AccountMonitoringNotificationThresholdProto elements; only the
    * option string refers to the other type.
    */
   public static final FieldOptions FIELD_OPTIONS_ACCOUNTMONITORINGTHRESHOLDS = new FieldOptions.Builder()
      .setExtension( Ext_descriptor.type,
                     "com.bralatro.iphone.api.model.attributes.AccountMonitoringNotificationThresholdVO" )
      .build();

   public static final FieldOptions FIELD_OPTIONS_TRADINGACCOUNTDETAILS = new FieldOptions.Builder()
      .setExtension( Ext_descriptor.valueSetFlagType, "skipWhenNull" ).build();

   public static final FieldOptions FIELD_OPTIONS_CARRYCOSTOFFSETDETAILS = new FieldOptions.Builder()
      .setExtension( Ext_descriptor.valueSetFlagType, "useNullCheck" ).build();

   public static final FieldOptions FIELD_OPTIONS_CURRENCYCONVERSIONHAIRCUT = new FieldOptions.Builder()
      .setExtension( Ext_descriptor.type, "java.math.BigDecimal" ).build();

   public static final FieldOptions FIELD_OPTIONS_PARTNEREXTERNALREFERENCE = new FieldOptions.Builder()
      .setExtension( Ext_descriptor.valueSetFlagType, "skipWhenNull" ).build();

   public static final FieldOptions FIELD_OPTIONS_PERSONID = new FieldOptions.Builder()
      .setExtension( Ext_descriptor.valueSetFlagType, "useFlag" ).build();

   public static final FieldOptions FIELD_OPTIONS_MULTIFACTORAUTHENTICATIONDETAILS = new FieldOptions.Builder()
      .setExtension( Ext_descriptor.valueSetFlagType, "useNullCheck" ).build();

   public static final FieldOptions FIELD_OPTIONS_ISSALESTRADERACCOUNT = new FieldOptions.Builder()
      .setExtension( Ext_descriptor.valueSetFlagType, "useFlag" ).build();

   /**
    * Carries defaultValue "Allowed" as a string option, while DEFAULT_GUARANTEEDSTOPLOSSORDERSTYLE
    * is the empty string. Neither one fills the field when the builder leaves it null.
    */
   public static final FieldOptions FIELD_OPTIONS_GUARANTEEDSTOPLOSSORDERSTYLE = new FieldOptions.Builder()
      .setExtension( Ext_descriptor.defaultValue, "Allowed" ).build();

   public static final FieldOptions FIELD_OPTIONS_PRIMEMARGINBUFFER = new FieldOptions.Builder()
      .setExtension( Ext_descriptor.type, "java.math.BigDecimal" )
      .setExtension( Ext_descriptor.valueSetFlagType, "useNullCheck" ).build();

   /**
    * Sets defaultValue "true" and valueSetFlagType "useFlag" together. The matching Java constant
    * DEFAULT_SUPPORTSSPEEDBETS is false; the two are independent. The same pattern holds for
    * forcePasswordChange and supportsBinaries.
    */
   public static final FieldOptions FIELD_OPTIONS_SUPPORTSSPEEDBETS = new FieldOptions.Builder()
      .setExtension( Ext_descriptor.defaultValue, "true" )
      .setExtension( Ext_descriptor.valueSetFlagType, "useFlag" ).build();

   public static final FieldOptions FIELD_OPTIONS_FORCEPASSWORDCHANGE = new FieldOptions.Builder()
      .setExtension( Ext_descriptor.defaultValue, "true" )
      .setExtension( Ext_descriptor.valueSetFlagType, "useFlag" ).build();

   public static final FieldOptions FIELD_OPTIONS_USERNAMETYPE = new FieldOptions.Builder()
      .setExtension( Ext_descriptor.valueSetFlagType, "skipWhenNull" ).build();

   public static final FieldOptions FIELD_OPTIONS_PARTNERID = new FieldOptions.Builder()
      .setExtension( Ext_descriptor.valueSetFlagType, "skipWhenNull" ).build();

   public static final FieldOptions FIELD_OPTIONS_USERFULLNAME = new FieldOptions.Builder()
      .setExtension( Ext_descriptor.valueSetFlagType, "skipWhenNull" ).build();

   public static final FieldOptions FIELD_OPTIONS_SUPPORTSBINARIES = new FieldOptions.Builder()
      .setExtension( Ext_descriptor.defaultValue, "true" )
      .setExtension( Ext_descriptor.valueSetFlagType, "useFlag" ).build();

   public static final FieldOptions FIELD_OPTIONS_DEMOREGURL = new FieldOptions.Builder()
      .setExtension( Ext_descriptor.valueSetFlagType, "skipWhenNull" ).build();

   public static final FieldOptions FIELD_OPTIONS_LIVEREGURL = new FieldOptions.Builder()
      .setExtension( Ext_descriptor.valueSetFlagType, "skipWhenNull" ).build();

   public static final FieldOptions FIELD_OPTIONS_PAYMENTSURL = new FieldOptions.Builder()
      .setExtension( Ext_descriptor.valueSetFlagType, "useFlag" ).build();

   public static final FieldOptions FIELD_OPTIONS_DEFAULTTENORDURATIONSEC = new FieldOptions.Builder()
      .setExtension( Ext_descriptor.valueSetFlagType, "useFlag" ).build();

   public static final FieldOptions FIELD_OPTIONS_KNOCKOUTACCOUNTMINBALANCE = new FieldOptions.Builder()
      .setExtension( Ext_descriptor.type, "java.math.BigDecimal" )
      .setExtension( Ext_descriptor.valueSetFlagType, "useNullCheck" ).build();

   public static final FieldOptions FIELD_OPTIONS_USERNAME = new FieldOptions.Builder()
      .setExtension( Ext_descriptor.valueSetFlagType, "skipWhenNull" ).build();

   /**
    * One of three options setting useWrapper to true; the others are hasSelectableDemoAccount and
    * hasSelectableLiveAccount. All three are on Boolean fields and pair it with "skipWhenNull".
    * useWrapper is the only extension here given a boolean rather than a string.
    */
   public static final FieldOptions FIELD_OPTIONS_APPLYKOFORWARDROLLOVERCOSTS = new FieldOptions.Builder()
      .setExtension( Ext_descriptor.useWrapper, true )
      .setExtension( Ext_descriptor.valueSetFlagType, "skipWhenNull" ).build();

   public static final FieldOptions FIELD_OPTIONS_IDENTITY = new FieldOptions.Builder()
      .setExtension( Ext_descriptor.valueSetFlagType, "useFlag" ).build();

   public static final FieldOptions FIELD_OPTIONS_MINPRIMEMARGINVALUE = new FieldOptions.Builder()
      .setExtension( Ext_descriptor.type, "java.math.BigDecimal" )
      .setExtension( Ext_descriptor.valueSetFlagType, "useNullCheck" ).build();

   public static final FieldOptions FIELD_OPTIONS_PARTNERNAME = new FieldOptions.Builder()
      .setExtension( Ext_descriptor.valueSetFlagType, "skipWhenNull" ).build();

   public static final FieldOptions FIELD_OPTIONS_MARKETCOUNTERPARTYSHORTCODE = new FieldOptions.Builder()
      .setExtension( Ext_descriptor.valueSetFlagType, "skipWhenNull" ).build();

   public static final FieldOptions FIELD_OPTIONS_PLATFORMURLSUBDOMAIN = new FieldOptions.Builder()
      .setExtension( Ext_descriptor.valueSetFlagType, "skipWhenNull" ).build();

   public static final FieldOptions FIELD_OPTIONS_HASSELECTABLEDEMOACCOUNT = new FieldOptions.Builder()
      .setExtension( Ext_descriptor.useWrapper, true )
      .setExtension( Ext_descriptor.valueSetFlagType, "skipWhenNull" ).build();

   public static final FieldOptions FIELD_OPTIONS_HASSELECTABLELIVEACCOUNT = new FieldOptions.Builder()
      .setExtension( Ext_descriptor.useWrapper, true )
      .setExtension( Ext_descriptor.valueSetFlagType, "skipWhenNull" ).build();

   /**
    * Typed defaults for scalar, enum and list fields. As with the string defaults, the constructor
    * copies builder values as they are, so these constants are never written into a built message.
    */
   public static final Boolean DEFAULT_SUCCESS = false;
   public static final UserTypeProto DEFAULT_USERTYPE = UserTypeProto.Demo;
   public static final Integer DEFAULT_NOOFDECIMALS = 0;
   public static final Boolean DEFAULT_LOCALEHASCHANGED = false;
   /**
    * Each list default is Collections.emptyList(), which is immutable. Anyone reusing one of these
    * constants as a starting list must copy it before adding elements, or the add throws
    * UnsupportedOperationException.
    */
   public static final List<AccountMonitoringNotificationThresholdProto> DEFAULT_ACCOUNTMONITORINGTHRESHOLDS = Collections.emptyList();
   public static final List<TradingAccountDetailsProto> DEFAULT_TRADINGACCOUNTDETAILS = Collections.emptyList();
   public static final Boolean DEFAULT_SHOWSWITCHACCOUNT = false;
   /**
    * The only Boolean default that is true. A message whose builder never set fullySignedIn still
    * holds null in that field, not true.
    */
   public static final Boolean DEFAULT_FULLYSIGNEDIN = true;
   public static final Long DEFAULT_PERSONID = 0L;
   public static final Boolean DEFAULT_ISSALESTRADERACCOUNT = false;
   public static final Boolean DEFAULT_ACCOUNTINBREACH = false;
   public static final Boolean DEFAULT_SUPPORTSSPEEDBETS = false;
   public static final Boolean DEFAULT_FORCEPASSWORDCHANGE = false;
   public static final UserNameTypeProto DEFAULT_USERNAMETYPE = UserNameTypeProto.EMAIL_ADDRESS;
   public static final List<AccountPermissionTypeProto> DEFAULT_ACCOUNTPERMISSIONTYPES = Collections.emptyList();
   public static final Boolean DEFAULT_SUPPORTSBINARIES = false;
   public static final List<TaggedStringV2Proto> DEFAULT_APPPROPERTIES = Collections.emptyList();
   public static final Integer DEFAULT_DEFAULTTENORDURATIONSEC = 0;
   public static final List<TenorDetailsProto> DEFAULT_SPEEDBETTENORDETAILS = Collections.emptyList();
   public static final List<BinaryTenorDetailsProto> DEFAULT_BINARYTENORDETAILS = Collections.emptyList();
   public static final List<BinaryTypeDetailsProto> DEFAULT_AVAILABLEBINARYTYPES = Collections.emptyList();
   public static final List<FilterQuickLinkProto> DEFAULT_BINARYFILTERQUICKLINKS = Collections.emptyList();
   /**
    * Enum defaults name one constant from each enum type. Because an unset enum field stays null
    * in the message, code reading usertype, userNameType, clientAppRegion, sessionType,
    * minPrimeMarginType or standardMarginStrategy must handle null itself.
    */
   public static final ClientAppRegionProto DEFAULT_CLIENTAPPREGION = ClientAppRegionProto.UK;
   public static final SessionTypeProto DEFAULT_SESSIONTYPE = SessionTypeProto.NORMAL;
   public static final Boolean DEFAULT_APPLYKOFORWARDROLLOVERCOSTS = false;
   public static final Long DEFAULT_IDENTITY = 0L;
   public static final List<TradingDeskProto> DEFAULT_AUTHORISEDDESKS = Collections.emptyList();
   public static final MinPrimeMarginTypeProto DEFAULT_MINPRIMEMARGINTYPE = MinPrimeMarginTypeProto.MIN_PRIME_MARGIN_NONE;
   public static final Boolean DEFAULT_HASSELECTABLEDEMOACCOUNT = false;
   public static final Boolean DEFAULT_HASSELECTABLELIVEACCOUNT = false;
   public static final StandardMarginStrategyProto DEFAULT_STANDARDMARGINSTRATEGY = StandardMarginStrategyProto.NETTING_WITH_CURRENT_PRICE;

   /**
    * Tag 1 is one of two REQUIRED fields. Builder.build() runs checkRequiredFields first, so a
    * null success stops the build before any instance exists. A false value passes, because only
    * presence is checked.
    */
   @ProtoField(label = REQUIRED, tag = 1, type = BOOL)
   public final Boolean success;

   /**
    * Tag numbers, not Java names, identify fields on the wire. Renaming a field keeps
    * compatibility with already encoded data, but changing its tag or type breaks decoding of
    * earlier messages.
    */
   @ProtoField(tag = 2, type = ENUM)
   public final UserTypeProto usertype;

   @ProtoField(tag = 3, type = STRING)
   public final String primaryCurrency;

   @ProtoField(tag = 4, type = INT32)
   public final Integer noOfDecimals;

   /**
    * The second REQUIRED field. Any non-null string passes the required check, including the empty
    * string; only null makes build() fail.
    */
   @ProtoField(label = REQUIRED, tag = 5, type = STRING)
   public final String communityUserId;

   @ProtoField(tag = 6, type = BOOL)
   public final Boolean localeHasChanged;

   /**
    * Decimal amounts travel as nested DecimalProto messages with no declared type in the
    * annotation. For message-typed fields, Wire derives the type from the Java field type.
    */
   @ProtoField(tag = 7)
   public final DecimalProto independantMargin;

   /**
    * Repeated message field. In a built instance it is never null, because the constructor runs
    * the builder's list through immutableCopyOf; the list cannot be modified through this
    * reference.
    */
   @ProtoField(label = REPEATED, tag = 8)
   public final List<AccountMonitoringNotificationThresholdProto> accountMonitoringThresholds;

   @ProtoField(label = REPEATED, tag = 9)
   public final List<TradingAccountDetailsProto> tradingAccountDetails;

   @ProtoField(tag = 10)
   public final CarryCostOffsetDetailsProto carryCostOffsetDetails;

   @ProtoField(tag = 11, type = BOOL)
   public final Boolean showSwitchAccount;

   @ProtoField(tag = 12, type = BOOL)
   public final Boolean fullySignedIn;

   @ProtoField(tag = 13)
   public final DecimalProto currencyConversionHaircut;

   @ProtoField(tag = 14, type = STRING)
   public final String partnerExternalReference;

   @ProtoField(tag = 15, type = INT64)
   public final Long personId;

   @ProtoField(tag = 16)
   public final MultifactorAuthenticationDetailsProto multifactorAuthenticationDetails;

   @ProtoField(tag = 17, type = BOOL)
   public final Boolean isSalesTraderAccount;

   @ProtoField(tag = 18, type = STRING)
   public final String guaranteedStopLossOrderStyle;

   @ProtoField(tag = 19)
   public final DecimalProto primeMarginBuffer;

   @ProtoField(tag = 20, type = BOOL)
   public final Boolean accountInBreach;

   @ProtoField(tag = 21, type = BOOL)
   public final Boolean supportsSpeedbets;

   @ProtoField(tag = 22, type = BOOL)
   public final Boolean forcePasswordChange;

   @ProtoField(tag = 23, type = ENUM)
   public final UserNameTypeProto userNameType;

   @ProtoField(tag = 24, type = STRING)
   public final String partnerId;

   /**
    * Repeated enum field. Unlike the other lists, it names its element type as ENUM, because the
    * elements are enum constants rather than nested messages.
    */
   @ProtoField(label = REPEATED, tag = 25, type = ENUM)
   public final List<AccountPermissionTypeProto> accountPermissionTypes;

   @ProtoField(tag = 26, type = STRING)
   public final String userFullName;

   @ProtoField(tag = 27, type = BOOL)
   public final Boolean supportsBinaries;

   @ProtoField(label = REPEATED, tag = 28)
   public final List<TaggedStringV2Proto> appProperties;

   @ProtoField(tag = 29, type = STRING)
   public final String demoRegURL;

   @ProtoField(tag = 30, type = STRING)
   public final String liveRegURL;

   @ProtoField(tag = 31, type = STRING)
   public final String paymentsURL;

   @ProtoField(tag = 32, type = INT32)
   public final Integer defaultTenorDurationSec;

   @ProtoField(label = REPEATED, tag = 33)
   public final List<TenorDetailsProto> speedbetTenorDetails;

   @ProtoField(label = REPEATED, tag = 34)
   public final List<BinaryTenorDetailsProto> binaryTenorDetails;

   @ProtoField(label = REPEATED, tag = 35)
   public final List<BinaryTypeDetailsProto> availableBinaryTypes;

   @ProtoField(label = REPEATED, tag = 36)
   public final List<FilterQuickLinkProto> binaryFilterQuickLinks;

   @ProtoField(tag = 37, type = ENUM)
   public final ClientAppRegionProto clientAppRegion;

   @ProtoField(tag = 38)
   public final DecimalProto knockoutAccountMinBalance;

   @ProtoField(tag = 39, type = ENUM)
   public final SessionTypeProto sessionType;

   @ProtoField(tag = 40, type = STRING)
   public final String username;

   @ProtoField(tag = 41, type = BOOL)
   public final Boolean applyKoForwardRolloverCosts;

   /**
    * Encoded as an unsigned 64-bit integer but held in a signed Java Long. A wire value above
    * Long.MAX_VALUE therefore reads as a negative Long; for example 2^63 shows up as
    * Long.MIN_VALUE. Callers must treat the bits as unsigned, for instance with
    * Long.toUnsignedString.
    */
   @ProtoField(tag = 42, type = UINT64)
   public final Long identity;

   @ProtoField(label = REPEATED, tag = 43)
   public final List<TradingDeskProto> authorisedDesks;

   @ProtoField(tag = 44, type = ENUM)
   public final MinPrimeMarginTypeProto minPrimeMarginType;

   @ProtoField(tag = 45)
   public final DecimalProto minPrimeMarginValue;

   @ProtoField(tag = 46, type = STRING)
   public final String partnerName;

   @ProtoField(tag = 47, type = STRING)
   public final String marketCounterpartyShortCode;

   @ProtoField(tag = 48, type = STRING)
   public final String platformUrlSubDomain;

   @ProtoField(tag = 49, type = BOOL)
   public final Boolean hasSelectableDemoAccount;

   @ProtoField(tag = 50, type = BOOL)
   public final Boolean hasSelectableLiveAccount;

   @ProtoField(tag = 51, type = ENUM)
   public final StandardMarginStrategyProto standardMarginStrategy;

   /**
    * Tag 52 is the highest tag, and it has no FIELD_OPTIONS constant. New fields need tags above
    * 52, because reusing a number already taken would change what existing data decodes into.
    */
   @ProtoField(tag = 52)
   public final SearchGroupConfigurationProto productSearchGroupConfiguration;

   //~ Constructors -------------------------------------------------------------------------------

   private SignInUserResponseV2Proto( final Builder builder )
   {

      // Passing the builder to the Wire base constructor lets the base Message take over builder
      // state that is not a declared field here, such as any unknown fields. This must happen
      // before the field copies because Java requires the super call first.
      super( builder );

      // Scalars, enums and nested messages are assigned by reference with no null check or
      // default. Whatever the builder holds, null included, becomes the message value.
      success = builder.success;
      usertype = builder.usertype;
      primaryCurrency = builder.primaryCurrency;
      noOfDecimals = builder.noOfDecimals;
      communityUserId = builder.communityUserId;
      localeHasChanged = builder.localeHasChanged;
      independantMargin = builder.independantMargin;
      // Every repeated field goes through immutableCopyOf rather than plain assignment. That way,
      // later changes to the builder's list cannot reach into a built message, and a null builder
      // list becomes an empty list.
      accountMonitoringThresholds = immutableCopyOf( builder.accountMonitoringThresholds );
      tradingAccountDetails = immutableCopyOf( builder.tradingAccountDetails );
      carryCostOffsetDetails = builder.carryCostOffsetDetails;
      showSwitchAccount = builder.showSwitchAccount;
      fullySignedIn = builder.fullySignedIn;
      currencyConversionHaircut = builder.currencyConversionHaircut;
      partnerExternalReference = builder.partnerExternalReference;
      personId = builder.personId;
      multifactorAuthenticationDetails = builder.multifactorAuthenticationDetails;
      isSalesTraderAccount = builder.isSalesTraderAccount;
      guaranteedStopLossOrderStyle = builder.guaranteedStopLossOrderStyle;
      primeMarginBuffer = builder.primeMarginBuffer;
      accountInBreach = builder.accountInBreach;
      supportsSpeedbets = builder.supportsSpeedbets;
      forcePasswordChange = builder.forcePasswordChange;
      userNameType = builder.userNameType;
      partnerId = builder.partnerId;
      accountPermissionTypes = immutableCopyOf( builder.accountPermissionTypes );
      userFullName = builder.userFullName;
      supportsBinaries = builder.supportsBinaries;
      appProperties = immutableCopyOf( builder.appProperties );
      demoRegURL = builder.demoRegURL;
      liveRegURL = builder.liveRegURL;
      paymentsURL = builder.paymentsURL;
      defaultTenorDurationSec = builder.defaultTenorDurationSec;
      speedbetTenorDetails = immutableCopyOf( builder.speedbetTenorDetails );
      binaryTenorDetails = immutableCopyOf( builder.binaryTenorDetails );
      availableBinaryTypes = immutableCopyOf( builder.availableBinaryTypes );
      binaryFilterQuickLinks = immutableCopyOf( builder.binaryFilterQuickLinks );
      clientAppRegion = builder.clientAppRegion;
      knockoutAccountMinBalance = builder.knockoutAccountMinBalance;
      sessionType = builder.sessionType;
      username = builder.username;
      applyKoForwardRolloverCosts = builder.applyKoForwardRolloverCosts;
      identity = builder.identity;
      authorisedDesks = immutableCopyOf( builder.authorisedDesks );
      minPrimeMarginType = builder.minPrimeMarginType;
      minPrimeMarginValue = builder.minPrimeMarginValue;
      partnerName = builder.partnerName;
      marketCounterpartyShortCode = builder.marketCounterpartyShortCode;
      platformUrlSubDomain = builder.platformUrlSubDomain;
      hasSelectableDemoAccount = builder.hasSelectableDemoAccount;
      hasSelectableLiveAccount = builder.hasSelectableLiveAccount;
      standardMarginStrategy = builder.standardMarginStrategy;
      productSearchGroupConfiguration = builder.productSearchGroupConfiguration;
   }

   //~ Methods ------------------------------------------------------------------------------------

   @Override public boolean equals( final Object obj ) {

      // Identity short-circuit: comparing an instance with itself returns true without visiting
      // the fifty-two fields.
      if ( obj == this ) {

         return true;
      }

      // A null argument also fails the instanceof test, so equals(null) returns false here rather
      // than throwing.
      if ( !( obj instanceof SignInUserResponseV2Proto) ) {

         return false;
      }

      final SignInUserResponseV2Proto other = (SignInUserResponseV2Proto) obj;

      // Comparison runs in tag order and stops at the first difference. The equals(a, b) calls are
      // Wire's inherited helpers, which handle null on either side. Only the declared fields take
      // part; no other message state is compared.
      return equals( success, other.success )
             && equals( usertype, other.usertype )
             && equals( primaryCurrency, other.primaryCurrency )
             && equals( noOfDecimals, other.noOfDecimals )
             && equals( communityUserId, other.communityUserId )
             && equals( localeHasChanged, other.localeHasChanged )
             && equals( independantMargin, other.independantMargin )
             && equals( accountMonitoringThresholds, other.accountMonitoringThresholds )
             && equals( tradingAccountDetails, other.tradingAccountDetails )
             && equals( carryCostOffsetDetails, other.carryCostOffsetDetails )
             && equals( showSwitchAccount, other.showSwitchAccount )
             && equals( fullySignedIn, other.fullySignedIn )
             && equals( currencyConversionHaircut, other.currencyConversionHaircut )
             && equals( partnerExternalReference, other.partnerExternalReference )
             && equals( personId, other.personId )
             && equals( multifactorAuthenticationDetails, other.multifactorAuthenticationDetails )
             && equals( isSalesTraderAccount, other.isSalesTraderAccount )
             && equals( guaranteedStopLossOrderStyle, other.guaranteedStopLossOrderStyle )
             && equals( primeMarginBuffer, other.primeMarginBuffer )
             && equals( accountInBreach, other.accountInBreach )
             && equals( supportsSpeedbets, other.supportsSpeedbets )
             && equals( forcePasswordChange, other.forcePasswordChange )
             && equals( userNameType, other.userNameType )
             && equals( partnerId, other.partnerId )
             && equals( accountPermissionTypes, other.accountPermissionTypes )
             && equals( userFullName, other.userFullName )
             && equals( supportsBinaries, other.supportsBinaries )
             && equals( appProperties, other.appProperties )
             && equals( demoRegURL, other.demoRegURL )
             && equals( liveRegURL, other.liveRegURL )
             && equals( paymentsURL, other.paymentsURL )
             && equals( defaultTenorDurationSec, other.defaultTenorDurationSec )
             && equals( speedbetTenorDetails, other.speedbetTenorDetails )
             && equals( binaryTenorDetails, other.binaryTenorDetails )
             && equals( availableBinaryTypes, other.availableBinaryTypes )
             && equals( binaryFilterQuickLinks, other.binaryFilterQuickLinks )
             && equals( clientAppRegion, other.clientAppRegion )
             && equals( knockoutAccountMinBalance, other.knockoutAccountMinBalance )
             && equals( sessionType, other.sessionType )
             && equals( username, other.username )
             && equals( applyKoForwardRolloverCosts, other.applyKoForwardRolloverCosts )
             && equals( identity, other.identity )
             && equals( authorisedDesks, other.authorisedDesks )
             && equals( minPrimeMarginType, other.minPrimeMarginType )
             && equals( minPrimeMarginValue, other.minPrimeMarginValue )
             && equals( partnerName, other.partnerName )
             && equals( marketCounterpartyShortCode, other.marketCounterpartyShortCode )
             && equals( platformUrlSubDomain, other.platformUrlSubDomain )
             && equals( hasSelectableDemoAccount, other.hasSelectableDemoAccount )
             && equals( hasSelectableLiveAccount, other.hasSelectableLiveAccount )
             && equals( standardMarginStrategy, other.standardMarginStrategy )
             && equals( productSearchGroupConfiguration, other.productSearchGroupConfiguration );
   }

   @Override public int hashCode() {

      // Reads the cached value from the inherited hashCode field. Zero means not yet computed, so
      // the full calculation runs only on the first call for an instance.
      int result = hashCode;

      // Because zero doubles as the "not computed" marker, a message whose real hash works out to
      // exactly 0 is recomputed on every call. The result is still the same each time.
      if ( result == 0 ) {

         // Seeds the hash from success. Boolean.TRUE hashes to 1231 and Boolean.FALSE to 1237,
         // while null contributes 0.
         result = ( success != null ? success.hashCode() : 0 );
         // Each step multiplies the running value by 37 and adds the next field's hash, so field
         // order changes the result. Example: with success true and usertype null, 1231 becomes
         // 37*1231 + 0 = 45547. The next step gives 37*45547 = 1685239, and int overflow later
         // wraps silently.
         result = ( 37 * result ) + ( usertype != null ? usertype.hashCode() : 0 );
         result = ( 37 * result ) + ( primaryCurrency != null ? primaryCurrency.hashCode() : 0 );
         result = ( 37 * result ) + ( noOfDecimals != null ? noOfDecimals.hashCode() : 0 );
         result = ( 37 * result ) + ( communityUserId != null ? communityUserId.hashCode() : 0 );
         result = ( 37 * result ) + ( localeHasChanged != null ? localeHasChanged.hashCode() : 0 );
         result = ( 37 * result ) + ( independantMargin != null ? independantMargin.hashCode() : 0 );
         // Repeated fields add 1 when null instead of 0. An empty List also hashes to 1, so a null
         // list and an empty list contribute the same value. That keeps the hash consistent with
         // equals for those two cases.
         result = ( 37 * result ) + ( accountMonitoringThresholds != null ? accountMonitoringThresholds.hashCode() : 1 );
         result = ( 37 * result ) + ( tradingAccountDetails != null ? tradingAccountDetails.hashCode() : 1 );
         result = ( 37 * result ) + ( carryCostOffsetDetails != null ? carryCostOffsetDetails.hashCode() : 0 );
         result = ( 37 * result ) + ( showSwitchAccount != null ? showSwitchAccount.hashCode() : 0 );
         result = ( 37 * result ) + ( fullySignedIn != null ? fullySignedIn.hashCode() : 0 );
         result = ( 37 * result ) + ( currencyConversionHaircut != null ? currencyConversionHaircut.hashCode() : 0 );
         result = ( 37 * result ) + ( partnerExternalReference != null ? partnerExternalReference.hashCode() : 0 );
         result = ( 37 * result ) + ( personId != null ? personId.hashCode() : 0 );
         // The null guard works as for the other nested-message fields and is only split over two
         // lines. A null multifactorAuthenticationDetails adds 0.
         result = ( 37 * result ) + ( multifactorAuthenticationDetails != null
                                      ? multifactorAuthenticationDetails.hashCode() : 0 );
         result = ( 37 * result ) + ( isSalesTraderAccount != null ? isSalesTraderAccount.hashCode() : 0 );
         result = ( 37 * result ) + ( guaranteedStopLossOrderStyle != null ? guaranteedStopLossOrderStyle.hashCode() : 0 );
         result = ( 37 * result ) + ( primeMarginBuffer != null ? primeMarginBuffer.hashCode() : 0 );
         result = ( 37 * result ) + ( accountInBreach != null ? accountInBreach.hashCode() : 0 );
         result = ( 37 * result ) + ( supportsSpeedbets != null ? supportsSpeedbets.hashCode() : 0 );
         result = ( 37 * result ) + ( forcePasswordChange != null ? forcePasswordChange.hashCode() : 0 );
         result = ( 37 * result ) + ( userNameType != null ? userNameType.hashCode() : 0 );
         result = ( 37 * result ) + ( partnerId != null ? partnerId.hashCode() : 0 );
         result = ( 37 * result ) + ( accountPermissionTypes != null ? accountPermissionTypes.hashCode() : 1 );
         result = ( 37 * result ) + ( userFullName != null ? userFullName.hashCode() : 0 );
         result = ( 37 * result ) + ( supportsBinaries != null ? supportsBinaries.hashCode() : 0 );
         result = ( 37 * result ) + ( appProperties != null ? appProperties.hashCode() : 1 );
         result = ( 37 * result ) + ( demoRegURL != null ? demoRegURL.hashCode() : 0 );
         result = ( 37 * result ) + ( liveRegURL != null ? liveRegURL.hashCode() : 0 );
         result = ( 37 * result ) + ( paymentsURL != null ? paymentsURL.hashCode() : 0 );
         result = ( 37 * result ) + ( defaultTenorDurationSec != null ? defaultTenorDurationSec.hashCode() : 0 );
         result = ( 37 * result ) + ( speedbetTenorDetails != null ? speedbetTenorDetails.hashCode() : 1 );
         result = ( 37 * result ) + ( binaryTenorDetails != null ? binaryTenorDetails.hashCode() : 1 );
         result = ( 37 * result ) + ( availableBinaryTypes != null ? availableBinaryTypes.hashCode() : 1 );
         result = ( 37 * result ) + ( binaryFilterQuickLinks != null ? binaryFilterQuickLinks.hashCode() : 1 );
         result = ( 37 * result ) + ( clientAppRegion != null ? clientAppRegion.hashCode() : 0 );
         result = ( 37 * result ) + ( knockoutAccountMinBalance != null ? knockoutAccountMinBalance.hashCode() : 0 );
         result = ( 37 * result ) + ( sessionType != null ? sessionType.hashCode() : 0 );
         result = ( 37 * result ) + ( username != null ? username.hashCode() : 0 );
         result = ( 37 * result ) + ( applyKoForwardRolloverCosts != null ? applyKoForwardRolloverCosts.hashCode() : 0 );
         result = ( 37 * result ) + ( identity != null ? identity.hashCode() : 0 );
         result = ( 37 * result ) + ( authorisedDesks != null ? authorisedDesks.hashCode() : 1 );
         result = ( 37 * result ) + ( minPrimeMarginType != null ? minPrimeMarginType.hashCode() : 0 );
         result = ( 37 * result ) + ( minPrimeMarginValue != null ? minPrimeMarginValue.hashCode() : 0 );
         result = ( 37 * result ) + ( partnerName != null ? partnerName.hashCode() : 0 );
         result = ( 37 * result ) + ( marketCounterpartyShortCode != null ? marketCounterpartyShortCode.hashCode() : 0 );
         result = ( 37 * result ) + ( platformUrlSubDomain != null ? platformUrlSubDomain.hashCode() : 0 );
         result = ( 37 * result ) + ( hasSelectableDemoAccount != null ? hasSelectableDemoAccount.hashCode() : 0 );
         result = ( 37 * result ) + ( hasSelectableLiveAccount != null ? hasSelectableLiveAccount.hashCode() : 0 );
         result = ( 37 * result ) + ( standardMarginStrategy != null ? standardMarginStrategy.hashCode() : 0 );
         // Last of the fifty-two fields folded in. A new field must be added to this chain as well
         // as to equals, or equal messages may still hash alike but unequal ones will collide more
         // often.
         result = ( 37 * result ) + ( productSearchGroupConfiguration != null
                                      ? productSearchGroupConfiguration.hashCode() : 0 );
         // Storing into the inherited field caches the value for later calls. The fields are
         // final, so the cached value never goes stale.
         hashCode = result;
      }

      // Returns the local result, which is correct both when it came from the cache and when it
      // was just computed.
      return result;
   }

   //~ Inner Classes ------------------------------------------------------------------------------

   public static final class Builder
    extends Message.Builder<SignInUserResponseV2Proto>
   {

      /**
       * Builder fields are public and mutable, so callers may assign them directly. A direct
       * assignment to a list field skips the checkForNulls test that the matching setter performs,
       * and a null element then only surfaces later.
       */
      public Boolean success;

      public UserTypeProto usertype;

      public String primaryCurrency;

      public Integer noOfDecimals;

      public String communityUserId;

      public Boolean localeHasChanged;

      public DecimalProto independantMargin;

      public List<AccountMonitoringNotificationThresholdProto> accountMonitoringThresholds;

      public List<TradingAccountDetailsProto> tradingAccountDetails;

      public CarryCostOffsetDetailsProto carryCostOffsetDetails;

      public Boolean showSwitchAccount;

      public Boolean fullySignedIn;

      public DecimalProto currencyConversionHaircut;

      public String partnerExternalReference;

      public Long personId;

      public MultifactorAuthenticationDetailsProto multifactorAuthenticationDetails;

      public Boolean isSalesTraderAccount;

      public String guaranteedStopLossOrderStyle;

      public DecimalProto primeMarginBuffer;

      public Boolean accountInBreach;

      public Boolean supportsSpeedbets;

      public Boolean forcePasswordChange;

      public UserNameTypeProto userNameType;

      public String partnerId;

      public List<AccountPermissionTypeProto> accountPermissionTypes;

      public String userFullName;

      public Boolean supportsBinaries;

      public List<TaggedStringV2Proto> appProperties;

      public String demoRegURL;

      public String liveRegURL;

      public String paymentsURL;

      public Integer defaultTenorDurationSec;

      public List<TenorDetailsProto> speedbetTenorDetails;

      public List<BinaryTenorDetailsProto> binaryTenorDetails;

      public List<BinaryTypeDetailsProto> availableBinaryTypes;

      public List<FilterQuickLinkProto> binaryFilterQuickLinks;

      public ClientAppRegionProto clientAppRegion;

      public DecimalProto knockoutAccountMinBalance;

      public SessionTypeProto sessionType;

      public String username;

      public Boolean applyKoForwardRolloverCosts;

      public Long identity;

      public List<TradingDeskProto> authorisedDesks;

      public MinPrimeMarginTypeProto minPrimeMarginType;

      public DecimalProto minPrimeMarginValue;

      public String partnerName;

      public String marketCounterpartyShortCode;

      public String platformUrlSubDomain;

      public Boolean hasSelectableDemoAccount;

      public Boolean hasSelectableLiveAccount;

      public StandardMarginStrategyProto standardMarginStrategy;

      public SearchGroupConfigurationProto productSearchGroupConfiguration;

      //~ Constructors ---------------------------------------------------------------------------

      public Builder() {

      }

      /**
       * Copy constructor used to derive a changed message from an existing one. The super call
       * lets the Wire base builder take whatever state it keeps from the message before the field
       * copies run.
       */
      public Builder( final SignInUserResponseV2Proto message ) {
         super( message );

         // A null source leaves every field null, so the result matches new Builder(). That is
         // still a valid starting point, but build() will fail until success and communityUserId
         // are set.
         if ( message == null ) {

            return;
         }

         // Single values are shared by reference with the source message. Nested message fields
         // such as independantMargin or carryCostOffsetDetails point to the same objects as the
         // original.
         success = message.success;
         usertype = message.usertype;
         primaryCurrency = message.primaryCurrency;
         noOfDecimals = message.noOfDecimals;
         communityUserId = message.communityUserId;
         localeHasChanged = message.localeHasChanged;
         independantMargin = message.independantMargin;
         // Lists go through Wire's copyOf, which gives the builder its own ArrayList rather than
         // the message's unmodifiable one. Editing the builder list therefore neither throws nor
         // changes the source message.
         accountMonitoringThresholds = copyOf( message.accountMonitoringThresholds );
         tradingAccountDetails = copyOf( message.tradingAccountDetails );
         carryCostOffsetDetails = message.carryCostOffsetDetails;
         showSwitchAccount = message.showSwitchAccount;
         fullySignedIn = message.fullySignedIn;
         currencyConversionHaircut = message.currencyConversionHaircut;
         partnerExternalReference = message.partnerExternalReference;
         personId = message.personId;
         multifactorAuthenticationDetails = message.multifactorAuthenticationDetails;
         isSalesTraderAccount = message.isSalesTraderAccount;
         guaranteedStopLossOrderStyle = message.guaranteedStopLossOrderStyle;
         primeMarginBuffer = message.primeMarginBuffer;
         accountInBreach = message.accountInBreach;
         supportsSpeedbets = message.supportsSpeedbets;
         forcePasswordChange = message.forcePasswordChange;
         userNameType = message.userNameType;
         partnerId = message.partnerId;
         accountPermissionTypes = copyOf( message.accountPermissionTypes );
         userFullName = message.userFullName;
         supportsBinaries = message.supportsBinaries;
         appProperties = copyOf( message.appProperties );
         demoRegURL = message.demoRegURL;
         liveRegURL = message.liveRegURL;
         paymentsURL = message.paymentsURL;
         defaultTenorDurationSec = message.defaultTenorDurationSec;
         speedbetTenorDetails = copyOf( message.speedbetTenorDetails );
         binaryTenorDetails = copyOf( message.binaryTenorDetails );
         availableBinaryTypes = copyOf( message.availableBinaryTypes );
         binaryFilterQuickLinks = copyOf( message.binaryFilterQuickLinks );
         clientAppRegion = message.clientAppRegion;
         knockoutAccountMinBalance = message.knockoutAccountMinBalance;
         sessionType = message.sessionType;
         username = message.username;
         applyKoForwardRolloverCosts = message.applyKoForwardRolloverCosts;
         identity = message.identity;
         authorisedDesks = copyOf( message.authorisedDesks );
         minPrimeMarginType = message.minPrimeMarginType;
         minPrimeMarginValue = message.minPrimeMarginValue;
         partnerName = message.partnerName;
         marketCounterpartyShortCode = message.marketCounterpartyShortCode;
         platformUrlSubDomain = message.platformUrlSubDomain;
         hasSelectableDemoAccount = message.hasSelectableDemoAccount;
         hasSelectableLiveAccount = message.hasSelectableLiveAccount;
         standardMarginStrategy = message.standardMarginStrategy;
         productSearchGroupConfiguration = message.productSearchGroupConfiguration;
      }

      //~ Methods --------------------------------------------------------------------------------

      /**
       * Sets success
       *
       * @param success the field to set
       *
       * @return the same builder instance
       */
      public SignInUserResponseV2Proto.Builder success( final Boolean success ) {
         // Setters return this so calls can be chained, as in new
         // Builder().success(true).communityUserId(id).build(). Passing null clears a field that
         // was set earlier.
         this.success = success;
         return this;
      }

      /**
       * Sets usertype
       *
       * @param usertype the field to set
       *
       * @return the same builder instance
       */
      public SignInUserResponseV2Proto.Builder usertype( final UserTypeProto usertype ) {
         this.usertype = usertype;
         return this;
      }

      /**
       * Sets primaryCurrency
       *
       * @param primaryCurrency the field to set
       *
       * @return the same builder instance
       */
      public SignInUserResponseV2Proto.Builder primaryCurrency( final String primaryCurrency ) {
         this.primaryCurrency = primaryCurrency;
         return this;
      }

      /**
       * Sets noOfDecimals
       *
       * @param noOfDecimals the field to set
       *
       * @return the same builder instance
       */
      public SignInUserResponseV2Proto.Builder noOfDecimals( final Integer noOfDecimals ) {
         this.noOfDecimals = noOfDecimals;
         return this;
      }

      /**
       * Sets communityUserId
       *
       * @param communityUserId the field to set
       *
       * @return the same builder instance
       */
      public SignInUserResponseV2Proto.Builder communityUserId( final String communityUserId ) {
         // The value set here must be non-null by the time build() runs, because communityUserId
         // is REQUIRED. Setting it to null and then building throws from checkRequiredFields.
         this.communityUserId = communityUserId;
         return this;
      }

      /**
       * Sets localeHasChanged
       *
       * @param localeHasChanged the field to set
       *
       * @return the same builder instance
       */
      public SignInUserResponseV2Proto.Builder localeHasChanged( final Boolean localeHasChanged ) {
         this.localeHasChanged = localeHasChanged;
         return this;
      }

      /**
       * Sets independantMargin
       *
       * @param independantMargin the field to set
       *
       * @return the same builder instance
       */
      public SignInUserResponseV2Proto.Builder independantMargin( final DecimalProto independantMargin ) {
         this.independantMargin = independantMargin;
         return this;
      }

      /**
       * Sets accountMonitoringThresholds
       *
       * @param accountMonitoringThresholds the field to set
       *
       * @return the same builder instance
       */
      public SignInUserResponseV2Proto.Builder accountMonitoringThresholds( final List<AccountMonitoringNotificationThresholdProto> accountMonitoringThresholds ) {
         // checkForNulls scans the list and throws a NullPointerException at the first null
         // element, so the bad list is never stored. A null list itself is accepted and becomes an
         // empty list when the message is built.
         this.accountMonitoringThresholds = checkForNulls( accountMonitoringThresholds );
         return this;
      }

      /**
       * Sets tradingAccountDetails
       *
       * @param tradingAccountDetails the field to set
       *
       * @return the same builder instance
       */
      public SignInUserResponseV2Proto.Builder tradingAccountDetails( final List<TradingAccountDetailsProto> tradingAccountDetails ) {
         this.tradingAccountDetails = checkForNulls( tradingAccountDetails );
         return this;
      }

      /**
       * Sets carryCostOffsetDetails
       *
       * @param carryCostOffsetDetails the field to set
       *
       * @return the same builder instance
       */
      public SignInUserResponseV2Proto.Builder carryCostOffsetDetails( final CarryCostOffsetDetailsProto carryCostOffsetDetails ) {
         // Nested-message setters store the given object as it is, without copying or validating
         // it. The built message shares that same instance.
         this.carryCostOffsetDetails = carryCostOffsetDetails;
         return this;
      }

      /**
       * Sets showSwitchAccount
       *
       * @param showSwitchAccount the field to set
       *
       * @return the same builder instance
       */
      public SignInUserResponseV2Proto.Builder showSwitchAccount( final Boolean showSwitchAccount ) {
         this.showSwitchAccount = showSwitchAccount;
         return this;
      }

      /**
       * Sets fullySignedIn
       *
       * @param fullySignedIn the field to set
       *
       * @return the same builder instance
       */
      public SignInUserResponseV2Proto.Builder fullySignedIn( final Boolean fullySignedIn ) {
         this.fullySignedIn = fullySignedIn;
         return this;
      }

      /**
       * Sets currencyConversionHaircut
       *
       * @param currencyConversionHaircut the field to set
       *
       * @return the same builder instance
       */
      public SignInUserResponseV2Proto.Builder currencyConversionHaircut( final DecimalProto currencyConversionHaircut ) {
         this.currencyConversionHaircut = currencyConversionHaircut;
         return this;
      }

      /**
       * Sets partnerExternalReference
       *
       * @param partnerExternalReference the field to set
       *
       * @return the same builder instance
       */
      public SignInUserResponseV2Proto.Builder partnerExternalReference( final String partnerExternalReference ) {
         this.partnerExternalReference = partnerExternalReference;
         return this;
      }

      /**
       * Sets personId
       *
       * @param personId the field to set
       *
       * @return the same builder instance
       */
      public SignInUserResponseV2Proto.Builder personId( final Long personId ) {
         // personId is a signed 64-bit field, so any Long value, including negatives, is kept and
         // encoded as given.
         this.personId = personId;
         return this;
      }

      /**
       * Sets multifactorAuthenticationDetails
       *
       * @param multifactorAuthenticationDetails the field to set
       *
       * @return the same builder instance
       */
      public SignInUserResponseV2Proto.Builder multifactorAuthenticationDetails( final MultifactorAuthenticationDetailsProto multifactorAuthenticationDetails ) {
         this.multifactorAuthenticationDetails = multifactorAuthenticationDetails;
         return this;
      }

      /**
       * Sets isSalesTraderAccount
       *
       * @param isSalesTraderAccount the field to set
       *
       * @return the same builder instance
       */
      public SignInUserResponseV2Proto.Builder isSalesTraderAccount( final Boolean isSalesTraderAccount ) {
         this.isSalesTraderAccount = isSalesTraderAccount;
         return this;
      }

      /**
       * Sets guaranteedStopLossOrderStyle
       *
       * @param guaranteedStopLossOrderStyle the field to set
       *
       * @return the same builder instance
       */
      public SignInUserResponseV2Proto.Builder guaranteedStopLossOrderStyle( final String guaranteedStopLossOrderStyle ) {
         this.guaranteedStopLossOrderStyle = guaranteedStopLossOrderStyle;
         return this;
      }

      /**
       * Sets primeMarginBuffer
       *
       * @param primeMarginBuffer the field to set
       *
       * @return the same builder instance
       */
      public SignInUserResponseV2Proto.Builder primeMarginBuffer( final DecimalProto primeMarginBuffer ) {
         this.primeMarginBuffer = primeMarginBuffer;
         return this;
      }

      /**
       * Sets accountInBreach
       *
       * @param accountInBreach the field to set
       *
       * @return the same builder instance
       */
      public SignInUserResponseV2Proto.Builder accountInBreach( final Boolean accountInBreach ) {
         this.accountInBreach = accountInBreach;
         return this;
      }

      /**
       * Sets supportsSpeedbets
       *
       * @param supportsSpeedbets the field to set
       *
       * @return the same builder instance
       */
      public SignInUserResponseV2Proto.Builder supportsSpeedbets( final Boolean supportsSpeedbets ) {
         this.supportsSpeedbets = supportsSpeedbets;
         return this;
      }

      /**
       * Sets forcePasswordChange
       *
       * @param forcePasswordChange the field to set
       *
       * @return the same builder instance
       */
      public SignInUserResponseV2Proto.Builder forcePasswordChange( final Boolean forcePasswordChange ) {
         this.forcePasswordChange = forcePasswordChange;
         return this;
      }

      /**
       * Sets userNameType
       *
       * @param userNameType the field to set
       *
       * @return the same builder instance
       */
      public SignInUserResponseV2Proto.Builder userNameType( final UserNameTypeProto userNameType ) {
         this.userNameType = userNameType;
         return this;
      }

      /**
       * Sets partnerId
       *
       * @param partnerId the field to set
       *
       * @return the same builder instance
       */
      public SignInUserResponseV2Proto.Builder partnerId( final String partnerId ) {
         this.partnerId = partnerId;
         return this;
      }

      /**
       * Sets accountPermissionTypes
       *
       * @param accountPermissionTypes the field to set
       *
       * @return the same builder instance
       */
      public SignInUserResponseV2Proto.Builder accountPermissionTypes( final List<AccountPermissionTypeProto> accountPermissionTypes ) {
         // Enum lists pass through the same null-element check as message lists. For example, a
         // list such as [SOME_TYPE, null] throws here instead of producing a message with a null
         // entry.
         this.accountPermissionTypes = checkForNulls( accountPermissionTypes );
         return this;
      }

      /**
       * Sets userFullName
       *
       * @param userFullName the field to set
       *
       * @return the same builder instance
       */
      public SignInUserResponseV2Proto.Builder userFullName( final String userFullName ) {
         this.userFullName = userFullName;
         return this;
      }

      /**
       * Sets supportsBinaries
       *
       * @param supportsBinaries the field to set
       *
       * @return the same builder instance
       */
      public SignInUserResponseV2Proto.Builder supportsBinaries( final Boolean supportsBinaries ) {
         this.supportsBinaries = supportsBinaries;
         return this;
      }

      /**
       * Sets appProperties
       *
       * @param appProperties the field to set
       *
       * @return the same builder instance
       */
      public SignInUserResponseV2Proto.Builder appProperties( final List<TaggedStringV2Proto> appProperties ) {
         this.appProperties = checkForNulls( appProperties );
         return this;
      }

      /**
       * Sets demoRegURL
       *
       * @param demoRegURL the field to set
       *
       * @return the same builder instance
       */
      public SignInUserResponseV2Proto.Builder demoRegURL( final String demoRegURL ) {
         this.demoRegURL = demoRegURL;
         return this;
      }

      /**
       * Sets liveRegURL
       *
       * @param liveRegURL the field to set
       *
       * @return the same builder instance
       */
      public SignInUserResponseV2Proto.Builder liveRegURL( final String liveRegURL ) {
         this.liveRegURL = liveRegURL;
         return this;
      }

      /**
       * Sets paymentsURL
       *
       * @param paymentsURL the field to set
       *
       * @return the same builder instance
       */
      public SignInUserResponseV2Proto.Builder paymentsURL( final String paymentsURL ) {
         this.paymentsURL = paymentsURL;
         return this;
      }

      /**
       * Sets defaultTenorDurationSec
       *
       * @param defaultTenorDurationSec the field to set
       *
       * @return the same builder instance
       */
      public SignInUserResponseV2Proto.Builder defaultTenorDurationSec( final Integer defaultTenorDurationSec ) {
         // Integer setters take any int value; nothing here checks range or sign, so zero or a
         // negative duration is stored unchanged.
         this.defaultTenorDurationSec = defaultTenorDurationSec;
         return this;
      }

      /**
       * Sets speedbetTenorDetails
       *
       * @param speedbetTenorDetails the field to set
       *
       * @return the same builder instance
       */
      public SignInUserResponseV2Proto.Builder speedbetTenorDetails( final List<TenorDetailsProto> speedbetTenorDetails ) {
         this.speedbetTenorDetails = checkForNulls( speedbetTenorDetails );
         return this;
      }

      /**
       * Sets binaryTenorDetails
       *
       * @param binaryTenorDetails the field to set
       *
       * @return the same builder instance
       */
      public SignInUserResponseV2Proto.Builder binaryTenorDetails( final List<BinaryTenorDetailsProto> binaryTenorDetails ) {
         this.binaryTenorDetails = checkForNulls( binaryTenorDetails );
         return this;
      }

      /**
       * Sets availableBinaryTypes
       *
       * @param availableBinaryTypes the field to set
       *
       * @return the same builder instance
       */
      public SignInUserResponseV2Proto.Builder availableBinaryTypes( final List<BinaryTypeDetailsProto> availableBinaryTypes ) {
         this.availableBinaryTypes = checkForNulls( availableBinaryTypes );
         return this;
      }

      /**
       * Sets binaryFilterQuickLinks
       *
       * @param binaryFilterQuickLinks the field to set
       *
       * @return the same builder instance
       */
      public SignInUserResponseV2Proto.Builder binaryFilterQuickLinks( final List<FilterQuickLinkProto> binaryFilterQuickLinks ) {
         this.binaryFilterQuickLinks = checkForNulls( binaryFilterQuickLinks );
         return this;
      }

      /**
       * Sets clientAppRegion
       *
       * @param clientAppRegion the field to set
       *
       * @return the same builder instance
       */
      public SignInUserResponseV2Proto.Builder clientAppRegion( final ClientAppRegionProto clientAppRegion ) {
         this.clientAppRegion = clientAppRegion;
         return this;
      }

      /**
       * Sets knockoutAccountMinBalance
       *
       * @param knockoutAccountMinBalance the field to set
       *
       * @return the same builder instance
       */
      public SignInUserResponseV2Proto.Builder knockoutAccountMinBalance( final DecimalProto knockoutAccountMinBalance ) {
         this.knockoutAccountMinBalance = knockoutAccountMinBalance;
         return this;
      }

      /**
       * Sets sessionType
       *
       * @param sessionType the field to set
       *
       * @return the same builder instance
       */
      public SignInUserResponseV2Proto.Builder sessionType( final SessionTypeProto sessionType ) {
         this.sessionType = sessionType;
         return this;
      }

      /**
       * Sets username
       *
       * @param username the field to set
       *
       * @return the same builder instance
       */
      public SignInUserResponseV2Proto.Builder username( final String username ) {
         this.username = username;
         return this;
      }

      /**
       * Sets applyKoForwardRolloverCosts
       *
       * @param applyKoForwardRolloverCosts the field to set
       *
       * @return the same builder instance
       */
      public SignInUserResponseV2Proto.Builder applyKoForwardRolloverCosts( final Boolean applyKoForwardRolloverCosts ) {
         this.applyKoForwardRolloverCosts = applyKoForwardRolloverCosts;
         return this;
      }

      /**
       * Sets identity
       *
       * @param identity the field to set
       *
       * @return the same builder instance
       */
      public SignInUserResponseV2Proto.Builder identity( final Long identity ) {
         // The Long passed here is what the unsigned 64-bit tag-42 field will carry, so a negative
         // value is encoded as a large unsigned number. For example, -1L goes out as 2^64 - 1.
         this.identity = identity;
         return this;
      }

      /**
       * Sets authorisedDesks
       *
       * @param authorisedDesks the field to set
       *
       * @return the same builder instance
       */
      public SignInUserResponseV2Proto.Builder authorisedDesks( final List<TradingDeskProto> authorisedDesks ) {
         // Same null-element check as the other repeated setters. Direct assignment to the public
         // authorisedDesks field would skip it.
         this.authorisedDesks = checkForNulls( authorisedDesks );
         return this;
      }

      /**
       * Sets minPrimeMarginType
       *
       * @param minPrimeMarginType the field to set
       *
       * @return the same builder instance
       */
      public SignInUserResponseV2Proto.Builder minPrimeMarginType( final MinPrimeMarginTypeProto minPrimeMarginType ) {
         this.minPrimeMarginType = minPrimeMarginType;
         return this;
      }

      /**
       * Sets minPrimeMarginValue
       *
       * @param minPrimeMarginValue the field to set
       *
       * @return the same builder instance
       */
      public SignInUserResponseV2Proto.Builder minPrimeMarginValue( final DecimalProto minPrimeMarginValue ) {
         this.minPrimeMarginValue = minPrimeMarginValue;
         return this;
      }

      /**
       * Sets partnerName
       *
       * @param partnerName the field to set
       *
       * @return the same builder instance
       */
      public SignInUserResponseV2Proto.Builder partnerName( final String partnerName ) {
         this.partnerName = partnerName;
         return this;
      }

      /**
       * Sets marketCounterpartyShortCode
       *
       * @param marketCounterpartyShortCode the field to set
       *
       * @return the same builder instance
       */
      public SignInUserResponseV2Proto.Builder marketCounterpartyShortCode( final String marketCounterpartyShortCode ) {
         this.marketCounterpartyShortCode = marketCounterpartyShortCode;
         return this;
      }

      /**
       * Sets platformUrlSubDomain
       *
       * @param platformUrlSubDomain the field to set
       *
       * @return the same builder instance
       */
      public SignInUserResponseV2Proto.Builder platformUrlSubDomain( final String platformUrlSubDomain ) {
         this.platformUrlSubDomain = platformUrlSubDomain;
         return this;
      }

      /**
       * Sets hasSelectableDemoAccount
       *
       * @param hasSelectableDemoAccount the field to set
       *
       * @return the same builder instance
       */
      public SignInUserResponseV2Proto.Builder hasSelectableDemoAccount( final Boolean hasSelectableDemoAccount ) {
         this.hasSelectableDemoAccount = hasSelectableDemoAccount;
         return this;
      }

      /**
       * Sets hasSelectableLiveAccount
       *
       * @param hasSelectableLiveAccount the field to set
       *
       * @return the same builder instance
       */
      public SignInUserResponseV2Proto.Builder hasSelectableLiveAccount( final Boolean hasSelectableLiveAccount ) {
         this.hasSelectableLiveAccount = hasSelectableLiveAccount;
         return this;
      }

      /**
       * Sets standardMarginStrategy
       *
       * @param standardMarginStrategy the field to set
       *
       * @return the same builder instance
       */
      public SignInUserResponseV2Proto.Builder standardMarginStrategy( final StandardMarginStrategyProto standardMarginStrategy ) {
         this.standardMarginStrategy = standardMarginStrategy;
         return this;
      }

      /**
       * Sets productSearchGroupConfiguration
       *
       * @param productSearchGroupConfiguration the field to set
       *
       * @return the same builder instance
       */
      public SignInUserResponseV2Proto.Builder productSearchGroupConfiguration( final SearchGroupConfigurationProto productSearchGroupConfiguration ) {
         // Last setter, for the tag-52 field. Like the other nested-message setters, it keeps the
         // reference it is given.
         this.productSearchGroupConfiguration = productSearchGroupConfiguration;
         return this;
      }

      /**
       * The only way to obtain an instance, because the message constructor is private. Each call
       * creates a new message, so one builder can produce several messages, changed between calls.
       */
      @Override public SignInUserResponseV2Proto build() {
         // Runs before construction so a message missing success or communityUserId is never
         // created. Wire's checkRequiredFields throws IllegalStateException naming the absent
         // required fields.
         checkRequiredFields();
         // The constructor copies the lists, so the builder can be changed or reused after this
         // call without affecting the message just returned.
         return new SignInUserResponseV2Proto(this);
      }

   }

}
