/*
 * Reads five login and configuration flags once, in the constructor, from the app model, its login
 * model, its customer hub data manager and the configuration utility, and exposes them through
 * plain getters. Nothing is re-read later, so a change in login state or configuration after
 * construction is not reflected by an existing instance.
 */
package com.bralatro.android.fragments.multiaccount.data;

import android.support.annotation.NonNull;

import com.bralatro.android.ioc.di.scopes.ActivityScope;
import com.bralatro.android.model.AppConfigurationUtil;
import com.bralatro.android.model.AppModel;
import com.bralatro.android.model.LoginModel;
import com.bralatro.iphone.api.protos.attributes.UserNameTypeProto;

import javax.inject.Inject;

@ActivityScope
public class MultiAccountModelMapper {

    private boolean isUserLoggedIn;
    private boolean doesUserHaveLiveAccount;
    private boolean isThirdPartyPlatformAccount;
    private boolean enableAccountOpeningModule;
    private boolean isCustomerHubAvailable;

    /**
     * Every flag is computed here; the login model is dereferenced directly, so a null login model
     * throws NullPointerException.
     */
    @Inject
    public MultiAccountModelMapper(@NonNull AppModel appModel,
                                   @NonNull AppConfigurationUtil appConfigurationUtil) {

        LoginModel loginModel = appModel.loginModel;
        isUserLoggedIn = appModel.isLoggedIn();
        doesUserHaveLiveAccount = loginModel.hasLiveAccount();
        // equals is called on the returned user name type, so a null type throws
        // NullPointerException rather than yielding false.
        isThirdPartyPlatformAccount = loginModel.getUserNameType().equals(UserNameTypeProto.MARKET_COUNTERPARTY_ID);
        enableAccountOpeningModule = appConfigurationUtil.enableAccountOpeningOptions();
        isCustomerHubAvailable = appModel.getCustomerHubDataManager().customerHubHasMyAccountPage();
    }

    public boolean isUserLoggedIn() {
        return isUserLoggedIn;
    }

    public boolean isDoesUserHaveLiveAccount() {
        return doesUserHaveLiveAccount;
    }

    public boolean isThirdPartyPlatformAccount() {
        return isThirdPartyPlatformAccount;
    }

    public boolean isAccountOpeningModuleEnabled() {
        return enableAccountOpeningModule;
    }

    public boolean isCustomerHubAvailable() {
        return isCustomerHubAvailable;
    }
}
