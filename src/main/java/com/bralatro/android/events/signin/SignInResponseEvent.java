/*
 * Turns the server's sign-in reply proto into an event object. buildFrom copies each field and
 * uses Wire.get to fall back to the proto's default, or false, where an optional value is unset;
 * encoded decimals are decoded with DecimalUtils. It also changes shared state as it goes: it
 * clears the liquidation type in AppModel's account settings and pushes the currency-conversion
 * haircut and carry-cost offset values into the UserRelatedInfo singleton instead of this event.
 * Some optional values carry a separate "has" flag that only their setter raises; others use null
 * to mean absent.
 */
package com.bralatro.android.events.signin;

import com.bralatro.android.connection.EventBuilder;
import com.bralatro.android.events.connection.ServerEventMessageType;
import com.bralatro.android.events.server.AServerReplyEvent;
import com.bralatro.android.model.AppModel;
import com.bralatro.android.model.UserRelatedInfo;
import com.bralatro.iphone.api.model.MessageType;
import com.bralatro.iphone.api.model.enums.ClientAppRegion;
import com.bralatro.iphone.api.protos.MultifactorAuthenticationDetailsProto;
import com.bralatro.iphone.api.protos.SignInUserResponseV2Proto;
import com.bralatro.iphone.api.protos.attributes.CarryCostOffsetDetailsProto;
import com.bralatro.iphone.api.protos.attributes.MinPrimeMarginTypeProto;
import com.bralatro.iphone.api.protos.attributes.MultifactorAuthCredentialTypeProto;
import com.bralatro.iphone.api.protos.attributes.TaggedStringV2Proto;
import com.bralatro.iphone.api.protos.attributes.TradingAccountDetailsProto;
import com.bralatro.iphone.api.protos.attributes.UserNameTypeProto;
import com.bralatro.iphone.api.protos.attributes.UserTypeProto;
import com.bralatro.iphone.transport.utils.messagetranslators.enums.ClientRegionTranslator;
import com.bralatro.legacy.DecimalUtils;
import com.bralatro.search.SearchTranslatorsKt;
import com.bralatro.search.data.SearchGroupConfigurationTO;
import com.squareup.wire.Wire;

import java.math.BigDecimal;
import java.util.List;

@ServerEventMessageType(messageType = MessageType.SIGN_IN_USER_RESPONSE, proto = SignInUserResponseV2Proto.class)
public class SignInResponseEvent extends AServerReplyEvent
{
    /**
     * Kept so callers can reach proto fields that buildFrom does not copy out; getOriginalProto
     * returns it.
     */
    public SignInUserResponseV2Proto originalProto;
    /**
     * buildFrom overwrites this ZERO with the decoded proto value every time, whether or not the
     * proto set it.
     */
    public BigDecimal indepedentMargin = BigDecimal.ZERO;
    public List<TradingAccountDetailsProto> tradingAccountDetailsList;
    public UserTypeProto usertype;
    public List<TaggedStringV2Proto> appPropertiesList;
    private String username;

    private UserNameTypeProto userNameType;
    public String accountCurrency;
    public String communityUserId;
    private String partnerId;
    public boolean localeChanged;
    /**
     * personId is a primitive long, so 0 cannot signal absence; this flag becomes true only
     * through setPersonId and nothing here clears it.
     */
    private boolean hasPersonId = false;
    private long personId;
    /**
     * Stays false, with the list left null, when the proto's credential-type list is empty,
     * because buildFrom only calls the setter for a non-empty list.
     */
    private boolean hasAvailable2FACredentialTypes = false;
    private List<MultifactorAuthCredentialTypeProto> available2FACredentialTypes;
    public boolean multiFactorAvailable = false;
    public boolean multiFactorComplete = false;
    private boolean hasMobilePhoneNumber2FA = false;
    private String mobilePhoneNumber2FA;
    private boolean multifactorMandatory = false;
    private boolean hasInternationalCode2FA = false;
    private String internationalCode2FA;
    private boolean hasCountryCode2FA = false;
    private String countryCode2FA;
    /**
     * Boxed, so null means the proto omitted the identity.
     */
    private Long identity;
    private ClientAppRegion clientAppRegion;
    private BigDecimal primeMarginBuffer;
    private String guaranteedStopLossOrderStyle;
    private MinPrimeMarginTypeProto minPrimeMarginType;
    private BigDecimal minPrimeMarginValue;
    private boolean hasLiveAccounts;
    private boolean hasDemoAccounts;
    private String partnerExternalReference;
    private SearchGroupConfigurationTO productSearchGroupConfiguration;


    public boolean success;
    public boolean isSalesTraderAccount = false;
    public boolean showSwitchAccount;
    public boolean fullySignedIn;
    public boolean accountInBreach = false;
    public boolean forcePasswordChange = false;


    /**
     * Falls back to the proto's DEFAULT_NOOFDECIMALS when the reply leaves it unset.
     */
    public int numberOfDecimals;

    @SuppressWarnings("boxing")
    @EventBuilder
    public SignInResponseEvent buildFrom(SignInUserResponseV2Proto proto)
    {
        // The raw proto is stored before anything else, so it is always available alongside the
        // copied fields.
        this.originalProto = proto;

        this.usertype = proto.usertype;
        this.success = proto.success;
        this.accountCurrency = proto.primaryCurrency;
        this.communityUserId = proto.communityUserId;


        // Wire.get returns its first argument unless that is null, in which case it returns the
        // default. For example, an unset noOfDecimals yields DEFAULT_NOOFDECIMALS.
        this.numberOfDecimals = Wire.get(proto.noOfDecimals, SignInUserResponseV2Proto.DEFAULT_NOOFDECIMALS);
        this.indepedentMargin = DecimalUtils.decodeBigDecimal(proto.independantMargin);
        this.localeChanged = Wire.get(proto.localeHasChanged, SignInUserResponseV2Proto.DEFAULT_LOCALEHASCHANGED);
        this.tradingAccountDetailsList = proto.tradingAccountDetails;
        this.showSwitchAccount = Wire.get(proto.showSwitchAccount, SignInUserResponseV2Proto.DEFAULT_SHOWSWITCHACCOUNT);
        this.fullySignedIn = Wire.get(proto.fullySignedIn, SignInUserResponseV2Proto.DEFAULT_FULLYSIGNEDIN);
        // These two fall back to a literal false rather than a proto default constant.
        this.isSalesTraderAccount = Wire.get(proto.isSalesTraderAccount, false);
        this.forcePasswordChange = Wire.get(proto.forcePasswordChange, false);


        // The region is translated only when present; otherwise clientAppRegion stays null and
        // getClientAppRegion returns null.
        if(proto.clientAppRegion != null) {
            clientAppRegion = ClientRegionTranslator.decodeContentType(proto.clientAppRegion);
        }
        this.identity = proto.identity;
        this.appPropertiesList = proto.appProperties;
        this.username = proto.username;

        if(proto.userNameType != null)
        {
            this.userNameType = proto.userNameType;
        }

        // Clears the global liquidation type on every sign-in reply, successful or not, before any
        // reply field is read.
        AppModel.instance.settings.account.setLiquidationType(null);
        // The null check comes first so a missing Boolean is never unboxed; this only ever raises
        // accountInBreach and never sets it back to false.
        if(proto.accountInBreach != null && proto.accountInBreach) {
            this.accountInBreach = true;
        }

        // Without details the whole block is skipped, leaving both multifactor flags,
        // multifactorMandatory and every 2FA "has" flag false.
        if(proto.multifactorAuthenticationDetails != null)
        {
            MultifactorAuthenticationDetailsProto detailsProto = proto.multifactorAuthenticationDetails;

            this.multiFactorAvailable = Wire.get(detailsProto.multifactorAvailable, MultifactorAuthenticationDetailsProto.DEFAULT_MULTIFACTORAVAILABLE);
            this.multiFactorComplete = Wire.get(detailsProto.multifactorComplete, MultifactorAuthenticationDetailsProto.DEFAULT_MULTIFACTORCOMPLETE);


            // The list is read without a null check; an empty list leaves
            // hasAvailable2FACredentialTypes false.
            if(detailsProto.availableCredentialTypes.size() > 0)
            {
                setAvailable2FACredentialTypes(detailsProto.availableCredentialTypes);
            }

            // Each 2FA string goes through its setter, so its "has" flag turns true only when the
            // proto carried that value.
            if(detailsProto.mobilePhoneNumber != null)
            {
                setMobilePhoneNumber2FA(detailsProto.mobilePhoneNumber);
            }

            if(detailsProto.countryCode != null)
            {
                setCountryCode2FA(detailsProto.countryCode);
            }
            if(detailsProto.internationalCode != null)
            {
                setInternationalCode2FA(detailsProto.internationalCode);
            }
            this.multifactorMandatory = Wire.get(detailsProto.multifactorMandatory, MultifactorAuthenticationDetailsProto.DEFAULT_MULTIFACTORMANDATORY);
        }


        // The haircut goes to the UserRelatedInfo singleton, not to this event; when it is absent,
        // the singleton keeps whatever value it held before.
        if(proto.currencyConversionHaircut != null)
        {
            UserRelatedInfo.getInstance().setCurrencyConversionHaircut(DecimalUtils.decodeBigDecimal(proto.currencyConversionHaircut));
        }

        // Threshold and rate are checked and stored separately, so a reply carrying only one
        // leaves the other's earlier singleton value untouched.
        if(proto.carryCostOffsetDetails != null)
        {
            CarryCostOffsetDetailsProto details = proto.carryCostOffsetDetails;
            if(details.carryCostOffsetThreshhold != null)
            {
                UserRelatedInfo.getInstance().setOffsetThreshold(DecimalUtils.decodeBigDecimal(details.carryCostOffsetThreshhold));
            }
            if(details.carryCostOffsetRate != null)
            {
                UserRelatedInfo.getInstance().setOffsetRate(DecimalUtils.decodeBigDecimal(details.carryCostOffsetRate));
            }

        }

        if(proto.partnerId != null)
        {
            this.partnerId = proto.partnerId;
        }
        if (proto.partnerExternalReference != null) {
            this.partnerExternalReference = proto.partnerExternalReference;
        }

        // Routed through setPersonId so hasPersonId becomes true; the null check keeps a missing
        // value from being unboxed.
        if(proto.personId != null)
        {
            setPersonId(proto.personId);
        }

        if(proto.guaranteedStopLossOrderStyle != null)
        {
            this.guaranteedStopLossOrderStyle = proto.guaranteedStopLossOrderStyle;
        }

        // primeMarginBuffer stays null when absent, and hasPrimeMarginBuffer relies on that null.
        if(proto.primeMarginBuffer  != null)
        {
            this.primeMarginBuffer = DecimalUtils.decodeBigDecimal(proto.primeMarginBuffer);
        }

        if(proto.minPrimeMarginType != null)
        {
            this.minPrimeMarginType = proto.minPrimeMarginType;
        }

        if(proto.minPrimeMarginValue != null)
        {
            this.minPrimeMarginValue = DecimalUtils.decodeBigDecimal(proto.minPrimeMarginValue);
        }

        // Both flags default to false when the reply leaves them unset.
        this.hasDemoAccounts = Wire.get(proto.hasSelectableDemoAccount, false);
        this.hasLiveAccounts = Wire.get(proto.hasSelectableLiveAccount, false);
        if (proto.productSearchGroupConfiguration != null) {
            this.productSearchGroupConfiguration = SearchTranslatorsKt.translateToData(proto.productSearchGroupConfiguration);
        }

        // Returns the same instance it filled in, not a new event.
        return this;
    }

    public SignInUserResponseV2Proto getOriginalProto()
    {
        return originalProto;
    }
    
    public String getPartnerExternalReference() {
        return this.partnerExternalReference;
    }
    
    public void setPartnerExternalReference(String partnerExternalReference) {
        this.partnerExternalReference = partnerExternalReference;
    }

    /**
     * Treats an empty string the same as null, unlike the null-only checks such as
     * hasGuaranteedStopLossOrderStyle.
     */
    public boolean hasPartnerExternalReference() {
        String ref = this.getPartnerExternalReference();
        return !(ref == null || ref.isEmpty());
    }

    public boolean hasPersonId()
    {
        return this.hasPersonId;
    }

    public void setPersonId(long personId)
    {
        this.hasPersonId = true;
        this.personId = personId;
    }

    public long getPersonId()
    {
        return this.personId;
    }

    /**
     * Marks the types as present even when called directly with a null or empty list.
     */
    public void setAvailable2FACredentialTypes(List<MultifactorAuthCredentialTypeProto> newTypes)
    {
        this.hasAvailable2FACredentialTypes = true;
        this.available2FACredentialTypes = newTypes;
    }

    public boolean getHasAvailable2FACredentialTypes()
    {
        return this.hasAvailable2FACredentialTypes;
    }

    public List<MultifactorAuthCredentialTypeProto> getAvailable2FACredentialTypes()
    {
        return this.available2FACredentialTypes;
    }

    public String getMobilePhoneNumber2FA()
    {
        return this.mobilePhoneNumber2FA;
    }

    public void setMobilePhoneNumber2FA(String phoneNumber)
    {
        this.hasMobilePhoneNumber2FA = true;
        this.mobilePhoneNumber2FA = phoneNumber;
    }

    public boolean hasMobilePhoneNumber2FA()
    {
        return this.hasMobilePhoneNumber2FA;
    }

    public boolean isMultifactorMandatory() {
        return this.multifactorMandatory;
    }

    public void setMultifactorMandatory(boolean mandatory) {
        this.multifactorMandatory = mandatory;
    }

    public String getInternationalCode2FA()
    {
        return this.internationalCode2FA;
    }

    public void setInternationalCode2FA(String code)
    {
        this.hasInternationalCode2FA = true;
        this.internationalCode2FA = code;
    }

    public boolean hasInternationalCode2FA()
    {
        return this.hasInternationalCode2FA;
    }

    public String getCountryCode2FA()
    {
        return this.countryCode2FA;
    }

    public void setCountryCode2FA(String code)
    {
        this.hasCountryCode2FA = true;
        this.countryCode2FA = code;
    }

    public boolean hasCountryCode2FA()
    {
        return this.hasCountryCode2FA;
    }

    public BigDecimal getPrimeMarginBuffer() {
        return primeMarginBuffer;
    }

    public boolean hasPrimeMarginBuffer() { return primeMarginBuffer != null; }

    public MinPrimeMarginTypeProto getMinPrimeMarginType() {
        return minPrimeMarginType;
    }

    public boolean hasMinPrimeMarginType() {
        return minPrimeMarginType != null;
    }

    public BigDecimal getMinPrimeMarginValue() {
        return minPrimeMarginValue;
    }

    public boolean hasMinPrimeMarginValue() { return minPrimeMarginValue != null;  }

    public String getGuaranteedStopLossOrderStyle() {
        return guaranteedStopLossOrderStyle;
    }

    public boolean hasGuaranteedStopLossOrderStyle() { return guaranteedStopLossOrderStyle != null;  }

    /**
     * An empty partner id counts as missing, matching hasPartnerExternalReference.
     */
    public boolean hasPartnerId()
    {
        String partnerId = this.getPartnerId();
        return !(partnerId == null || partnerId.isEmpty());
    }

    public String getPartnerId()
    {
        return partnerId;
    }

    public void setPartnerId(String partnerId)
    {
        this.partnerId = partnerId;
    }

    public UserNameTypeProto getUserNameType() {
        return userNameType;
    }

    public Long getIdentity()
    {
        return identity;
    }

    public ClientAppRegion getClientAppRegion()
    {
        return clientAppRegion;
    }

    /**
     * Reflects the proto's hasSelectableLiveAccount, which is false when the reply leaves it
     * unset.
     */
    public boolean isHasLiveAccounts() {
        return hasLiveAccounts;
    }

    public boolean isHasDemoAccounts() {
        return hasDemoAccounts;
    }

    public SearchGroupConfigurationTO getProductSearchGroupConfiguration() { return productSearchGroupConfiguration; }

    public String getUsername()
    {
        return username;
    }
}
