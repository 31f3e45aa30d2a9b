/*
 * Hosts the web sign-up page in a WebView, picking the demo or live registration URL from the
 * shared view model, adding tracking parameters, and deciding which navigations stay inside the
 * page. When a demo page navigates to a URL containing "token", the query is parsed into token,
 * username, language and country. Login then starts either at once or after a country/region
 * mapping document is fetched, and the response or timeout callback resumes the flow through
 * processDemoLogin. Links that are PDFs or point off the registration domain are passed to
 * registered listeners instead of loading. The final* fields carry the parsed values from openURL
 * across the asynchronous document callbacks.
 */
package com.bralatro.android.fragments.registerandconnect;

import android.annotation.SuppressLint;
import android.content.DialogInterface;
import android.content.res.Resources;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.bralatro.android.DocumentStateMachine;
import com.bralatro.android.RegionsAndLanguagesStateMachine;
import com.bralatro.android.activities.BaseActivity;
import com.bralatro.android.events.base.AlertDialogEvent;
import com.bralatro.android.events.base.EventDispatcher;
import com.bralatro.android.events.mainmenu.AlertDialogs;
import com.bralatro.android.events.navigate.NavigateEvent;
import com.bralatro.android.events.request.SignUpGetTransferTokenActionEvent;
import com.bralatro.android.events.settings.SettingsSaveQueryEvent;
import com.bralatro.android.events.signin.LanguageDisplaySelectionActionEvent;
import com.bralatro.android.events.signin.RegionAndCountrySelectedActionEvent;
import com.bralatro.android.fragments.FragmentListener;
import com.bralatro.android.fragments.WebFragment;
import com.bralatro.android.ioc.di.InjectorProviderKt;
import com.bralatro.android.model.Activities;
import com.bralatro.android.model.AppConfigurationUtil;
import com.bralatro.android.model.AppModel;
import com.bralatro.android.model.CMCAlertDialogInfo;
import com.bralatro.android.model.RegionAndCountry;
import com.bralatro.android.model.StringLiterals;
import com.bralatro.android.tasks.LoginTask;
import com.bralatro.android.tasks.PostClientReportTask;
import com.bralatro.android.util.URLUtils;
import com.bralatro.android.util.analytics.IAnalytics;
import com.bralatro.android.util.helpers.navigation.NavigationHelperFactory;
import com.bralatro.android.util.webview.WebViewUtilsKt;
import com.bralatro.android.view.model.WebBasedSignUpActivityViewModel;
import com.bralatro.iphone.api.protos.attributes.UserTypeProto;
import com.bralatro.iphone.utils.LocaleUtils;
import com.bralatro.iphone.utils.StringUtils;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class WebBasedSignupFragment extends WebFragment implements DocumentStateMachine.DocumentResponder {
    /**
     * Query parameter prefixes appended straight onto the registration URL; each starts with "&",
     * so they only form a valid query when the base URL already contains "?".
     */
    private static final String APP_ID_PARAM = "&appId=";
    private static final String ADVERTISER_ID_PARAM = "&advertiserId=";
    private static final String DEVICE_ID_PARAM = "&deviceId=";
    private static final String ADJUST_CLICK_PARAM = "&adjustClickId=";
    private static final String PARTNERS_ATTRIBUTE = "&IBID=";

    protected URLUtils urlUtils = new URLUtils();

    /**
     * Values parsed from the demo token URL in openURL; they stay set until processDemoLogin reads
     * them, possibly after the mapping document arrives, and are cleared on document timeout.
     */
    private String finalToken = null;
    private String finalUsername = null;
    private String finalLanguage = null;
    private String finalCountry = null;

    protected final EventDispatcher eventDispatcher = EventDispatcher.instance;
    protected final AppModel appModel = AppModel.instance;

    private final List<WebBasedSignupFragmentListener> listeners = new ArrayList<>();

    /**
     * Comes from the AppModel singleton, so its loaded and displayed flags outlive this fragment
     * instance and are shared with anything else using that model.
     */
    protected final WebBasedSignUpActivityViewModel model;

    public static WebBasedSignUpActivityViewModel getModel() {
        return AppModel.instance.webBasedSignUpActivityViewModel;
    }

    public WebBasedSignupFragment() {
        this.model = this.getModel();
    }

    @Override
    @SuppressLint("SetJavaScriptEnabled")
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The menu stays enabled only when the host activity is the sign-up activity itself.
        if (NavigationHelperFactory.getNavigationHelper().getActivities(getActivity()) != Activities.SIGN_UP) {
            ((BaseActivity) getActivity()).disableMenu();
        }
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Runs after super.onViewCreated so that webView exists before cookies and analytics are
        // attached to it.
        WebViewUtilsKt.acceptCookies(webView);
        getAnalytics().registerWebView(webView);
    }

    @Override
    public void onResume() {
        super.onResume();
        // The handler is named by string, so this literal and the one in onPause must match the
        // handleToken method name; the connection lives only between onResume and onPause.
        this.model.oneTimeTokenChangedPort.connectObject(this, "handleToken"); //$NON-NLS-1$
    }

    @Override
    public void onPause() {
        // Disconnected before super.onPause so no token event reaches this fragment while it is
        // paused.
        model.oneTimeTokenChangedPort.disconnectObject(this, "handleToken"); //$NON-NLS-1$
        super.onPause();
    }

    public void addListener(WebBasedSignupFragmentListener listener) {
        listeners.add(listener);
    }

    public void removeListener(WebBasedSignupFragmentListener listener) {
        listeners.remove(listener);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clearing the displayed flag lets the next view created from the shared model load the
        // page again through getWebURL.
        this.resetModel();
    }

    private void resetModel() {
        if (this.model != null) {
            this.model.setDisplayed(false);
        }
    }

    @Override
    public boolean openURL(String url) {
        if (url.contains("token") && model.getDemo()) { //$NON-NLS-1$
            Map<String, String> attributesMap = this.getAttributesFromUrl(url);
            finalToken = attributesMap.get("token");
            finalUsername = attributesMap.get("username");
            if (finalUsername != null && finalUsername.length() > 0 && finalToken != null && finalToken.length() > 0) {
                finalLanguage = attributesMap.get("l");
                finalCountry = attributesMap.get("c");
                // If either language or country is missing, country validation is skipped and
                // login goes ahead.
                if (finalCountry != null && finalLanguage != null) {
                    String appCountryCode = LocaleUtils.instance.getISOCode3CountryCode(getResources(), appModel.getClientCountryCode().toUpperCase());
                    // Two-letter codes are converted to three-letter ISO form so they compare with
                    // appCountryCode; other lengths are only upper-cased.
                    if (finalCountry.length() == 2) {
                        finalCountry = LocaleUtils.instance.getISOCode3CountryCode(getResources(), finalCountry.toUpperCase()).toUpperCase();
                    } else {
                        finalCountry = finalCountry.toUpperCase();
                    }
                    if (appCountryCode.equalsIgnoreCase(finalCountry)) {
                        processDemoLogin(null, true);
                    } else {
                        // A country mismatch needs the mapping document; the flow continues in
                        // onDocumentResponse or onDocumentTimeout.
                        DocumentStateMachine.instance.getDocument(this, "iPhone_Country_Region_Mapping");
                    }
                } else {
                    processDemoLogin(null, true);
                }
            } else {
                this.displayGenericErrorMessage();
            }
            // A token URL is always consumed, even when the username or token was missing and an
            // error was shown.
            return true;
        }

        boolean openURLOutsideApp = false;

        // PDF links are wrapped by embedInGoogleDoc and always sent outside the app.
        if (urlUtils.isPDFFileLink(url)) {
            url = embedInGoogleDoc(url);
            openURLOutsideApp = true;
        } else {
            URL registerUrl = null;
            try {
                registerUrl = model.getDemo() ? new URL(model.getDemoRegURL()) : new URL(model.getLiveRegURL());
            } catch (MalformedURLException e) {
                Log.w("", "MalformedURLException: " + e.getLocalizedMessage());
            }
            // With a malformed registration URL, openURLOutsideApp stays false and every non-PDF
            // link loads in the WebView.
            if (registerUrl != null) {
                String domain = registerUrl.getProtocol() + "://" + registerUrl.getAuthority();
                openURLOutsideApp = !url.startsWith(domain);
            }
        }
        if (!openURLOutsideApp) {
            // Continue to display the signup webpage
            return false;
        }
        // The cast holds because addListener is the only way into the list and it accepts only
        // WebBasedSignupFragmentListener.
        for (FragmentListener listener : listeners) {
            ((WebBasedSignupFragmentListener) listener).urlClicked(url);
        }
        return true;
    }

    @Override
    public void webPageLoadingError(int errorCode, String description, String failingUrl) {
        // The failure is reported to the server first, then a dialog offers Close and Contact,
        // where Contact also dials the support number.
        PostClientReportTask.createWebErrorTask(
                "Web Based Signup Error: \"" + description + "\" for request \"" + failingUrl + "\""
        ).dispatch();
        AlertDialogEvent event = AlertDialogEvent.create(AlertDialogs.ALERT_CUSTOM)
                .setBody(StringLiterals.instance.LIVE_REG_UNKNOWN_ERROR)
                .addButton(StringLiterals.instance.DIALOG_CLOSE.toString(), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.cancel();
                    }
                }).addButton(StringLiterals.instance.DIALOG_CONTACT, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.cancel();
                dialNumber(StringLiterals.instance.ABOUTUS_CONTACT_PHONE);
            }
        });
        eventDispatcher.dispatch(event);
    }

    @Override
    public String getWebURL() {
        // Returns null whenever nothing should load: model not loaded yet, page already displayed,
        // or a logged-in demo user, for whom a transfer-token request is dispatched instead.
        if (!this.model.getLoaded()) {
            return null;
        }

        if (this.model.getDisplayed()) {
            // Already loaded, don't reload
            return null;
        } else {
            if (appModel.loginModel.getLoginType() == UserTypeProto.Demo && appModel.mainMenuViewModel.getIsLoggedIn()) {
                eventDispatcher.dispatch(SignUpGetTransferTokenActionEvent.create());
                return null;
            }
            String url = null;
            if (this.model.getDemo()) {
                url = this.model.getDemoRegURL();
            } else {
                url = this.model.getLiveRegURL();
            }
            if (url != null) {
                url = addAnalyticsParametersToURL(url);
                return url;
            }
        }
        return null;
    }

    @Override
    public void onPageFinished(String url) {
        // Marks the page as displayed so getWebURL and handleToken will not reload it.
        if (this.model != null) {
            this.model.setDisplayed(true);
        }
    }

    /**
     * For a logged-in user in live mode, the token replaces "{0}" in the live URL before the
     * partner reference and tracking ids are appended. Example: token t1 and ".../reg?tok={0}"
     * give ".../reg?tok=t1&IBID=..." plus any tracking parameters.
     */
    public void handleToken(WebBasedSignUpActivityViewModel.OneTimeTokenChangedEvent event) {
        if (event.value != null && AppModel.instance.mainMenuViewModel.getIsLoggedIn() && !this.model.getDemo()) {
            if (this.model.getDisplayed()) {
                // Already loaded, don't reload
                return;
            }
            String url = this.model.getLiveRegURL().replace("{0}", event.value);
            String partnerId = AppModel.instance.getPartnerExternalReference();
            if (partnerId != null && !partnerId.isEmpty())
                url = url.concat(PARTNERS_ATTRIBUTE + partnerId); //$NON-NLS-1$
            url = addAnalyticsParametersToURL(url);
            webView.loadUrl(url);
        }
    }

    private IAnalytics getAnalytics() {
        return InjectorProviderKt.getApplicationComponent().analytics();
    }

    /**
     * Only the text between the first and second "?" is read, split on "&" and then "="; pairs
     * without a value are dropped, values are cut at a second "=", later duplicates win, and
     * nothing is URL-decoded. Example: "a?token=x&flag&b=" yields only token=x.
     */
    private Map<String, String> getAttributesFromUrl(String url) {
        Map<String, String> tokenFromUrl = new HashMap<>();
        if (url.contains("?")) {
            String attributesString[] = url.split("\\?");
            if (attributesString.length > 1) {
                String attributeString[] = attributesString[1].split("&");
                for (int i = 0; i < attributeString.length; i++) {
                    if (attributeString[i].contains("=")) {
                        String keyValueArray[] = attributeString[i].split("=");
                        if (keyValueArray.length > 1) {
                            tokenFromUrl.put(keyValueArray[0], keyValueArray[1]);
                        }
                    }
                }
            }
        }
        return tokenFromUrl;
    }

    @Override
    public void onDocumentTimeout(String documentName) {
        // Clearing the parsed values keeps a later flow from reusing stale credentials.
        finalToken = null;
        finalUsername = null;
        finalLanguage = null;
        finalCountry = null;
        displayGenericErrorMessage();
    }

    @Override
    public void onDocumentResponse(String documentName, String document) {
        // The map is built only for the mapping document; each line that parses becomes an entry
        // keyed by its three-letter country code, which matches the form of finalCountry. Lines
        // that throw are skipped, and a later line for the same country overwrites an earlier one.
        Map<String, RegionAndCountry> regionAndCountryMap = null;
        if (documentName != null) {
            if (documentName.equals("iPhone_Country_Region_Mapping")) {
                // Carriage returns are stripped so CRLF documents split into clean lines.
                String lines[] = document.replace("\r", "").split("\n"); //$NON-NLS-1$ //$NON-NLS-2$
                Resources resources = getResources();
                regionAndCountryMap = new HashMap<>();
                for (String line : lines) {
                    RegionAndCountry regionAndCountry = null;
                    try {
                        regionAndCountry = new RegionAndCountry(resources, line);
                    } catch (Exception ignored) {
                    }
                    if (regionAndCountry != null) {
                        regionAndCountryMap.put(LocaleUtils.instance.getISOCode3CountryCode(resources, regionAndCountry.getCountryCode().toUpperCase()), regionAndCountry);
                    }
                }
            }
        }
        processDemoLogin(regionAndCountryMap, false);
    }

    private void displayGenericErrorMessage() {
        CMCAlertDialogInfo alertDialogInfoBuilder = new CMCAlertDialogInfo();
        // The dialog cannot be dismissed by tapping outside, and Close finishes the host activity.
        alertDialogInfoBuilder.setTitle(StringLiterals.instance.DEMO_AUTOLOGIN_GENERIC_ERROR.toString()).setNegativeButton(StringLiterals.instance.DIALOG_CLOSE.toString(), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                WebBasedSignupFragment.this.getActivity().finish();
            }
        }).setCancelable(false);
        eventDispatcher.dispatch(AlertDialogEvent.create(alertDialogInfoBuilder));
    }

    /**
     * Any pending login token is cleared first. With a username and token: if the country matches
     * or validation is skipped and the language is absent or equal to the client's, login starts
     * at once. If the country matches but the language differs, the user is saved as Demo and,
     * when the language is supported, the token is kept while the display language is switched. If
     * the country differs but is in the map, the region is selected and the app reloads. Every
     * other path ends in the generic error.
     */
    private void processDemoLogin(Map<String, RegionAndCountry> regionAndCountryMap, boolean skipCountryValidation) {
        LoginFragment.getModel().setLoginToken(null);
        if (finalUsername != null && finalUsername.length() > 0 && finalToken != null && finalToken.length() > 0) {
            RegionAndCountry regionAndCountry = null;
            if (!skipCountryValidation) {
                regionAndCountry = regionAndCountryMap.get(finalCountry);
            }
            if (skipCountryValidation || regionAndCountry != null) {
                if (skipCountryValidation || regionAndCountry.getCountryCode().compareToIgnoreCase(appModel.getClientCountryCode()) == 0) {
                    if (finalLanguage == null || AppModel.instance.getClientLanguage().equals(finalLanguage)) {
                        new LoginTask(finalUsername, null, finalToken).dispatch();
                        return;
                    } else {
                        AppModel.instance.setUsername(finalUsername);
                        appModel.loginModel.setLoginType(UserTypeProto.Demo);
                        eventDispatcher.dispatch(SettingsSaveQueryEvent.createForForceLocalSave());

                        // An unsupported language falls through to the generic error at the end.
                        if (AppConfigurationUtil.instance.indexOfLanguageInSupportedLanguage(finalLanguage) != -1) {
                            LoginFragment.getModel().setLoginToken(finalToken);
                            eventDispatcher.dispatch(LanguageDisplaySelectionActionEvent.create(finalLanguage));
                            return;
                        }

                    }
                } else {
                    appModel.setUsername(finalUsername);
                    appModel.loginModel.setLoginType(UserTypeProto.Demo);
                    eventDispatcher.dispatch(SettingsSaveQueryEvent.createForForceLocalSave());
                    LoginFragment.getModel().setLoginToken(finalToken);
                    // The requested language travels with the selected region, so the reload uses
                    // both the new region and that language.
                    regionAndCountry.setLanguageCode(finalLanguage);
                    eventDispatcher.dispatch(RegionAndCountrySelectedActionEvent.create(regionAndCountry));
                    eventDispatcher.dispatch(NavigateEvent.create(Activities.INITIAL_LOADING));
                    RegionsAndLanguagesStateMachine.instance.serverReopenSession();
                    return;
                }
            }
        }
        this.displayGenericErrorMessage();
    }

    /**
     * Returns the URL unchanged when tracking is disabled; otherwise each non-empty id is appended
     * unencoded. Example: appId a1 with the other ids empty gives url + "&appId=a1".
     */
    private String addAnalyticsParametersToURL(String url) {
        IAnalytics analytics = getAnalytics();
        if (!analytics.isTrackingEnabled()) {
            return url;
        }

        StringBuilder stringBuilder = new StringBuilder(url);
        String appId = analytics.getAppId();
        if (!StringUtils.isEmpty(appId)) {
            stringBuilder.append(APP_ID_PARAM);
            stringBuilder.append(analytics.getAppId());
        }

        String advertisingId = analytics.getAdvertiserId();
        if (!StringUtils.isEmpty(advertisingId)) {
            stringBuilder.append(ADVERTISER_ID_PARAM);
            stringBuilder.append(analytics.getAdvertiserId());
        }

        String deviceId = analytics.getDeviceId();
        if (!StringUtils.isEmpty(deviceId)) {
            stringBuilder.append(DEVICE_ID_PARAM);
            stringBuilder.append(analytics.getDeviceId());
        }

        String adjustClickId = analytics.getAdjustClickId();
        if (!StringUtils.isEmpty(adjustClickId)) {
            stringBuilder.append(ADJUST_CLICK_PARAM);
            stringBuilder.append(analytics.getAdjustClickId());
        }

        return stringBuilder.toString();
    }

    /**
     * Receives links that openURL decides should leave the registration page.
     */
    public interface WebBasedSignupFragmentListener extends FragmentListener {
        void urlClicked(String url);
    }
}
