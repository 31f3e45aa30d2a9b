/*
 * Declares the login-related facts and flags an implementer must expose, such as session and
 * sign-in status, region and language data, login document and platform notification answers, home
 * screen and watchlists. Nearly every member is a query; only the requested-login-document and
 * login-language-selected flags can also be written through it.
 */
package com.bralatro.android.newlogin;

import android.util.Pair;

import com.bralatro.android.model.Activities;
import com.bralatro.android.model.AppModel;
import com.bralatro.android.model.RegionAndCountry;
import com.bralatro.android.model.WatchlistSettingsItemModel;
import com.bralatro.android.newsettings.notifications.networking.AlertDeviceRegistrationsModel;
import com.bralatro.android.newsettings.notifications.networking.NotificationsSettingsModel;
import com.bralatro.android.view.model.LoginDocumentActivityViewModel;
import com.bralatro.iphone.api.protos.attributes.UserNameTypeProto;
import com.bralatro.iphone.api.protos.attributes.UserTypeProto;

import java.util.List;

public interface ILoginMachineObjectProvider {

    String getClientLanguage();

    String getCCMSLanguage();

    boolean isLoggedIn();

    boolean isRegionExistsOnDisk();

    List<RegionAndCountry> getRegionList();

    boolean hasPreviouslyLoggedIn();

    /**
     * Read side of the flag written by setHaveRequestedLoginDocument, so the two form one stored
     * boolean.
     */
    boolean haveRequestedLoginDocument();

    void setHaveRequestedLoginDocument(boolean b);

    boolean isFullySignedIn();

    boolean localeChanged();

    boolean needsMultiFactorSetup();

    boolean isMarketCounterParty();

    boolean requiresSecondaryToBConfirmation();

    boolean allowTwoFactorVertification();

    /**
     * Read side of the flag written by setLoginLanguageSelected.
     */
    boolean getLoginLanguageSelected();

    void setLoginLanguageSelected(boolean b);

    LoginDocumentActivityViewModel getLoginDocumentAcitivityViewModel();

    boolean isDocumentAccepted();

    boolean isDocumentAcceptOptionClicked();

    int getLoginAttempts();

    boolean isDocumentDeclineOptionClicked();

    boolean isAutoSelectHomeScreen();

    boolean isPlatformNotificationDontShowAgainClicked();

    boolean isPlatformNotificationRemindMeLaterClicked();

    boolean shouldShowNotification();

    Activities getHomeScreen();

    NotificationsSettingsModel getNotificationsSettingsModel();

    AlertDeviceRegistrationsModel getAlertDeviceRegistrationsModel();

    boolean isForcePasswordChange();

    /**
     * Despite the "is" prefix this returns an AppModel.SendPushNotificationFlag value rather than
     * a boolean.
     */
    AppModel.SendPushNotificationFlag isSendPushNotificationDeviceDetails();

    UserNameTypeProto getUserNameType();

    WatchlistSettingsItemModel getLastVisitedWatchlist();

    WatchlistSettingsItemModel getPersonalWatchlist();

    UserTypeProto getLoginType();

    Activities getCurrentActivity();

    /**
     * Each language is given as a pair of two strings rather than as a single value.
     */
    List<Pair<String, String>> availableLanguages();
}
