/*
 * Copies a sign-in response into the application model. setModels first records identity,
 * two-factor details, account flags, trading accounts and login type. It then branches: a fully
 * signed-in response also fills the account margin settings, marks the user logged in and sets
 * currency and number formatting. A response that is not fully signed in may instead prepare the
 * two-factor verification screen. Most optional response fields are copied only when present, so
 * earlier values stay in the model when a response omits them.
 */
package com.bralatro.android.newlogin;

import com.bralatro.android.events.signin.SignInResponseEvent;
import com.bralatro.android.fragments.library.SearchFragmentSimple;
import com.bralatro.android.model.Activities;
import com.bralatro.android.model.AppModel;
import com.bralatro.android.model.StringLiterals;
import com.bralatro.android.model.search.SearchViewState;
import com.bralatro.feature.AppConfiguration;
import com.bralatro.iphone.api.protos.attributes.MinPrimeMarginTypeProto;
import com.bralatro.iphone.api.protos.attributes.TradingAccountDetailsProto;
import com.bralatro.iphone.api.protos.attributes.UserTypeProto;
import com.bralatro.iphone.utils.LocaleUtils;
import com.bralatro.iphone.utils.NumberUtils;

import java.util.ArrayList;
import java.util.List;

public class SignInResponseModelHelper {
    /**
     * Some steps use AppModel.instance rather than the model argument, so the shared instance
     * changes whatever model is passed.
     */
    public static void setModels(SignInResponseEvent ssr, AppModel model) {

        if (ssr.hasPartnerId()) {
            model.setPartnerId(ssr.getPartnerId());
        }

        // Any sign-in response finishes a two-factor step that was INITIATED; other two-factor
        // states are left as they are.
        if (AppModel.instance.loginModel.getTwoFactorState() == AppModel.TwoFactorFlags.INITIATED) {
            AppModel.instance.loginModel.setTwoFactorState(AppModel.TwoFactorFlags.COMPLETED);
        }
        if (ssr.getHasAvailable2FACredentialTypes()) {
            // The list is copied into a new ArrayList, so later changes to the response's list do
            // not reach the model.
            model.loginModel.setAvailable2FACredentialTypes(new ArrayList<>(ssr.getAvailable2FACredentialTypes()));
        }

        if (ssr.hasInternationalCode2FA()) {
            model.setInternationalCode2FA(ssr.getInternationalCode2FA());
        }

        if (ssr.hasMobilePhoneNumber2FA()) {
            model.setMobilePhoneNumber2FA(ssr.getMobilePhoneNumber2FA());
        }

        if (ssr.hasCountryCode2FA()){
            model.setCountryCode2FA(ssr.getCountryCode2FA());
        }

        model.setUsernameAuthenticated(true);
        model.setIsSalesTrader(ssr.isSalesTraderAccount);
        // Both flags are false when the original proto is missing or its field is null or false;
        // Boolean.TRUE.equals avoids unboxing a null.
        model.setBinarySupport(ssr.originalProto != null && Boolean.TRUE.equals(ssr.originalProto.supportsBinaries));
        model.setSpeedBetSupport(ssr.originalProto != null && Boolean.TRUE.equals(ssr.originalProto.supportsSpeedbets));

        model.setShowSwitchAccount(ssr.showSwitchAccount);
        model.setUsername(ssr.getUsername());
        model.loginModel.setUserNameType(ssr.getUserNameType());
        model.loginModel.setMultifactorMandatory(ssr.isMultifactorMandatory());
        model.loginModel.setForcePasswordChange(ssr.forcePasswordChange);
        model.loginModel.setFullySignedIn(ssr.fullySignedIn);
        model.loginModel.setMultiFactorAvailable(ssr.multiFactorAvailable);
        model.loginModel.setMultiFactoryComplete(ssr.multiFactorComplete);
        // The login type must be stored before the fully signed-in branch below, because that
        // branch reads it to set the live flag on the main menu.
        setTradingAccountDetailsList(ssr, model);
        setUserType(ssr, model);


        model.setHasLiveAccount(ssr.isHasLiveAccounts());

        // Relies on setFullySignedIn above, so this check reads the value just copied from the
        // response.
        if (model.loginModel.isFullySignedIn()) {

            AppModel.instance.clearTwoFactorLoginAttempts();

            model.account.setIndependentAmount(ssr.indepedentMargin);

            if (ssr.hasGuaranteedStopLossOrderStyle()) {
                model.account.setGuaranteedStopLossOrderStyle(ssr.getGuaranteedStopLossOrderStyle());
            }
            if (ssr.hasPrimeMarginBuffer()) {
                model.account.setPrimeMarginBuffer(ssr.getPrimeMarginBuffer());
            }
            // Unlike the other optional fields, a missing minimum prime margin type is reset to
            // MIN_PRIME_MARGIN_NONE instead of keeping the previous value.
            if (ssr.hasMinPrimeMarginType()) {
                model.account.setMinPrimeMarginType(ssr.getMinPrimeMarginType());
            } else {
                model.account.setMinPrimeMarginType(MinPrimeMarginTypeProto.MIN_PRIME_MARGIN_NONE);
            }
            if (ssr.hasMinPrimeMarginValue()) {
                model.account.setMinPrimeMarginValue(ssr.getMinPrimeMarginValue());
            }
            if (ssr.hasPartnerExternalReference()) {
                model.setPartnerExternalReference(ssr.getPartnerExternalReference());
            }
            if (ssr.hasPersonId()) {
                model.setPersonId(ssr.getPersonId());
            }

            model.setLoggedIn(true);
            model.mainMenuViewModel.setIsLive(model.loginModel.getLoginType() == UserTypeProto.Live);
            model.loginModel.setLocaleChanged(ssr.localeChanged);
            // The account currency goes to the settings model, LocaleUtils and NumberUtils;
            // NumberUtils also receives the currency symbol from StringLiterals.
            model.settings.account.setAccountCurrency(ssr.accountCurrency);
            AppConfiguration.INSTANCE.setAll(ssr.appPropertiesList);
            LocaleUtils.instance.setCurrency(ssr.accountCurrency);
            NumberUtils.instance.setCurrency(ssr.accountCurrency, StringLiterals.instance.getAccountCurrencySymbol());
            model.setUserHasMultipleAccounts(ssr.showSwitchAccount);
            // Setting the drawer data to null drops any drawer items stored earlier.
            model.setDrawerItemsData(null);

            // Reloads the billion, million and thousand number suffixes from StringLiterals.
            NumberUtils.instance.reset(StringLiterals.instance.SUFFIX_BILLION.toString(),
                    StringLiterals.instance.SUFFIX_MILLION.toString(),
                    StringLiterals.instance.SUFFIX_THOUSAND.toString());

            // Resets the shared search model to the SEARCH state.
            SearchFragmentSimple.getModel().setState(SearchViewState.SEARCH);

        } else if (model.loginModel.allowTwoFactorVertification()) {
            // Reached only when the user is not fully signed in and the login model allows
            // two-factor verification. The verification screen is told that the request came from
            // LOGIN.
            model.twoFactorVerifyViewModel.setRequestingActivity(Activities.LOGIN);
            model.prepare2FAVerificationScreen();
        }
    }

    private static void setUserType(SignInResponseEvent ssr, AppModel model) {
        model.loginModel.setLoginType(ssr.usertype);
    }

    private static void setTradingAccountDetailsList(SignInResponseEvent ssr, AppModel model) {
        // A null or empty list leaves the previous trading account list in place. Otherwise the
        // entries are copied one by one into a new list sized to match.
        if (ssr.tradingAccountDetailsList != null && ssr.tradingAccountDetailsList.size() > 0) {
            List<TradingAccountDetailsProto> intermList = new ArrayList<>(ssr.tradingAccountDetailsList.size());
            for (TradingAccountDetailsProto ta : ssr.tradingAccountDetailsList) {
                intermList.add(ta);
            }
            model.loginModel.setTradingAccountDetailsList(intermList);
        }
    }
}
