/*
 * Wraps the single shared configuration store and turns its raw string entries into typed answers:
 * booleans, ints, parsed dates, URLs, language lists, grace periods and notification delivery
 * criteria. init loads the attributes into the store and then asks the settings to finish their
 * pending tasks, so answers reflect the server values only after init has run. clear empties the
 * store for every reader. Several answers mix configuration with live AppModel state such as
 * sales-trader status, TAS status, login type, client version and client language. The Observable
 * methods re-evaluate on each emission of the store's observable, so UI can follow configuration
 * changes.
 */
package com.bralatro.android.model;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.Log;
import android.util.Pair;

import com.bralatro.account.config.IAccountRemoteConfig;
import com.bralatro.android.buildfeatures.BuildConfigProvider;
import com.bralatro.android.mvp.cmctwitter.fragments.CmcTwitterUtils;
import com.bralatro.android.newsettings.notifications.NotificationsCCMS;
import com.bralatro.android.newsettings.notifications.NotificationsDeliveryCriteria;
import com.bralatro.android.util.extensions.ContextExtensionsKt;
import com.bralatro.feature.AppConfigKey;
import com.bralatro.feature.AppConfiguration;
import com.bralatro.iphone.api.protos.attributes.TaggedStringV2Proto;
import com.bralatro.iphone.api.protos.attributes.TradingTypeProto;
import com.bralatro.iphone.api.protos.attributes.UserTypeProto;
import com.bralatro.iphone.utils.LocaleUtils;
import com.bralatro.iphone.utils.StringUtils;
import com.bralatro.onboarding.CreateAccountUrlAppender;
import com.bralatro.types.Optional;
import com.bralatro.types.OptionalKt;

import io.reactivex.Observable;
import io.reactivex.annotations.Nullable;

import java.net.URL;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;

@SuppressLint("DefaultLocale")
public class AppConfigurationUtil implements NotificationsCCMS, IAccountRemoteConfig {

    /**
     * Shared instance that other code and this class itself use, for example in the language index
     * helpers and URL appending; any other instance still reads the same store, because the
     * constructor binds each one to AppConfiguration.INSTANCE.
     */
    public static AppConfigurationUtil instance = new AppConfigurationUtil();

    /**
     * Empties the shared store, so every instance returns missing values until init supplies
     * attributes again.
     */
    public void clear() {
        appConfiguration.clear();
    }

    /**
     * Fallback for getMaxMobileDemoPriceAlerts when the configured value is missing, zero or
     * negative.
     */
    static private final int kDefaultMaxMobileDemoPriceAlerts = 20;

    static public final String EQUALS_STRING = "=";
    static private final String DEFAULTOPTEDOUT = "DEFAULTOPTEDOUT";
    static private final String NUMERIC = "NUMERIC";
    static private final String ANYCHARACTER = "ANYCHARACTER";
    static private final String ALPHANUMERIC = "ALPHANUMERIC";
    static public final String DEFAULT_LANGUAGE_CODE = "en";

    /**
     * Fixed id written into the account settings' seen-notification list to record the one-time
     * price alert and economic calendar message; it shares that list with the composite ids built
     * in shouldShowNotification.
     */
    static private final int kIdPricAlertsAndEcCaleniPhone = 1003;

    /**
     * Final reference that every getter reads; the constructor always points it at the shared
     * singleton store.
     */
    private final AppConfiguration appConfiguration;
    /**
     * Fills the store before notifying the settings, so any settings task that reads configuration
     * sees the new attributes rather than the previous ones.
     */
    public void init(List<TaggedStringV2Proto> attributes) {
        appConfiguration.setAll(attributes);
        AppModel.instance.settings.completeTasksAfterAppConfigRecieved();
    }

    public AppConfigurationUtil() {
        this.appConfiguration = AppConfiguration.INSTANCE;
    }

    public String countryISO2() {
        return appConfiguration.getString(AppConfigKey.countryISO2);
    }

    public String countryISO3() {
        return appConfiguration.getString(AppConfigKey.countryISO3);
    }

    public String currency() {
        return appConfiguration.getString(AppConfigKey.currency);
    }

    public String language() {
        return appConfiguration.getString(AppConfigKey.language);
    }

    public String getLegalContent() { return appConfiguration.getString(AppConfigKey.mobileLegalsDoc); }

    public String ccyCodeSymbol() {
        return appConfiguration.getString(AppConfigKey.ccyCodeSymbol);
    }

    public boolean showPaymentsModule () {
        return appConfiguration.getBoolean(AppConfigKey.showPaymentsModule);
    }

    public boolean hideAndroidPaymentsModule () {
        return appConfiguration.getBoolean(AppConfigKey.hideAndroidPaymentsModule);
    }

    public boolean showInsightsModule () {
        return appConfiguration.getBoolean(AppConfigKey.showInsightsModule);
    }

    public boolean isAnalyticsEnabled() {
        return appConfiguration.getBoolean(AppConfigKey.analyticsEnabled);
    }

    public String getGoogleAPIKey() {
        return appConfiguration.getString(AppConfigKey.googleAPIKey_ANDROID);
    }

    public boolean demoLiveRegPhoneNumberNumericOnly() {
        return appConfiguration.getBoolean(AppConfigKey.demoLiveRegPhoneNumberNumericOnly);
    }

    public Integer demoLiveRegPhoneNumberValidationMinLength() {
        return appConfiguration.getInt(AppConfigKey.demoLiveRegPhoneNumberValidationMinLength);
    }

    /**
     * Sales traders read their own key, and the expiry date, live-only flag and message getters
     * make the same split, so all four describe the same notification for a given user. The result
     * may be null, which shouldShowNotification treats as no notification id.
     */
    public Integer platformNotificationID() {
        if(AppModel.instance.isSalesTrader())
            return appConfiguration.getInt(AppConfigKey.platformNotificationIDSalesTrader);
        else
            return appConfiguration.getInt(AppConfigKey.platformNotificationID);
    }

    /**
     * Parses day/month/two-digit-year in the application locale and the default time zone, giving
     * midnight of that day; SimpleDateFormat places a two-digit year within the 80 years before
     * and 20 years after now.
     */
    public Date platformNotificationExpiryDate() {
        SimpleDateFormat formatter = new SimpleDateFormat("dd/MM/yy", LocaleUtils.instance.getApplicationLocale());
        String expiryDate = null;

        if (AppModel.instance.isSalesTrader()) {
            expiryDate = appConfiguration.getString(AppConfigKey.platformNotificationExpiryDateSalesTrader);
        } else {
            expiryDate = appConfiguration.getString(AppConfigKey.platformNotificationExpiryDate);
        }

        // Null, empty and unparseable values all yield null, which shouldShowNotification treats
        // as "do not show" rather than "never expires".
        if (expiryDate != null && expiryDate.length() > 0) {
            try {
                return formatter.parse(expiryDate);
            } catch (ParseException e) {
                return null;
            }
        }
        return null;
    }

    public boolean platformNotificationLiveAccountsOnly() {
        if(AppModel.instance.isSalesTrader())
            return appConfiguration.getBoolean(AppConfigKey.platformNotificationLiveAccountsOnlySalesTrader);
        else
            return appConfiguration.getBoolean(AppConfigKey.platformNotificationLiveAccountsOnly);
    }

    public String platformNotificationMessage() {
        if(AppModel.instance.isSalesTrader())
            return appConfiguration.getString(AppConfigKey.platformNotificationMessageSalesTrader);
        else
            return appConfiguration.getString(AppConfigKey.platformNotificationMessage);
    }

    /**
     * Decides whether the platform notification is displayed. TAS users need only a message or an
     * id. Everyone else needs a positive id, a login allowed by the live-only flag, an id not yet
     * seen for this account and person, a client version within the configured bounds, and a
     * parseable expiry date whose whole day has not passed yet.
     */
    public boolean shouldShowNotification() {

        boolean hasNotificationMessage = !StringUtils.isEmpty(platformNotificationMessage());
        boolean hasNotificationId = platformNotificationID() != null;

        AppModel appModel = AppModel.instance;

        // TAS users skip the seen, version and expiry checks entirely, so for them the
        // notification keeps showing while either value is configured.
        if (appModel.isTASUser() && (hasNotificationMessage || hasNotificationId)) {
            return true;
        }

        Integer platformNotificationID = platformNotificationID();
        // Nested ternary: if the live-only flag is false the result is true; if it is true the
        // result is false only for a Demo login. So a live-only notification with a Demo login
        // gives false and nothing is shown.
        boolean platformNotificationLiveAccountsOnly = platformNotificationLiveAccountsOnly() ? appModel.loginModel.getLoginType().equals(UserTypeProto.Demo) ? false : true : true;

        // Zero or negative ids never display for non-TAS users, even with a message configured.
        if(platformNotificationID != null && platformNotificationID > 0 && platformNotificationLiveAccountsOnly) {

            Long accountID = appModel.getCurrentTradingAccountDetails().accountId;
            Long personId  = appModel.getPersonId();
            // Seen key joins notification, account and person, e.g. id 42, account 7 and person 9
            // give "42_7_9", so the same notification is shown once per account per person; a null
            // account or person id becomes the text "null" in the key.
            String platformNotificationIDWithAccountAndPerson = platformNotificationID + "_" + accountID + "_" + personId;

            if (!appModel.settings.account.platformNotificationIDSeen(platformNotificationIDWithAccountAndPerson)) {

                // The version bounds are checked before the expiry date is parsed; failing either
                // suppresses the notification.
                if (notificationVersionValidForDisplay()) {
                    Date platformNotificationExpiryDate = platformNotificationExpiryDate();
                    if (platformNotificationExpiryDate != null) {
                        // Both calendars use the default zone, so the comparison is between the
                        // device's now and the device-local end of the expiry day.
                        Calendar nowCalendar = Calendar.getInstance(); //We don't need to take into account timezone etc , every check is relative to current globally correct.
                        Calendar expiryDateCalendar = Calendar.getInstance();
                        expiryDateCalendar.setTime(platformNotificationExpiryDate);
                        // Moves the expiry to 23:59:59 of its day, so the notification remains
                        // visible throughout the expiry day; the milliseconds stay 0 from the
                        // parsed midnight.
                        expiryDateCalendar.set(Calendar.HOUR_OF_DAY, 23);
                        expiryDateCalendar.set(Calendar.MINUTE, 59);
                        expiryDateCalendar.set(Calendar.SECOND, 59);

                        // Zero or negative means now is at or before the end of the expiry day,
                        // e.g. one hour before gives minus 3600000 and the notification shows.
                        long diff = nowCalendar.getTimeInMillis() - expiryDateCalendar.getTimeInMillis();
                        if (diff <= 0) {
                            return true;
                        }

                    }
                }
            }
        }
        return false;
    }

    /**
     * In-memory acknowledgement used only when debugAlerts is true; it is not persisted, so it
     * resets whenever this object is recreated.
     */
    private boolean acknowledgedPriceAlertAndEconomicCalendar = false;

    /**
     * Special case notification: instead of the normal notification, a one time message is displayed.
     * Returns true if that message has already been acknowledged.
     * <p>
     * With debugAlerts the acknowledgement is only kept in memory, in
     * acknowledgedPriceAlertAndEconomicCalendar, so that the alert fires only once.
     */
    public boolean acknowledgePriceAlertAndEconomicCalendar() {

        boolean result = false;

        // With debugAlerts false, the acknowledgement is read from persisted account settings
        // under the fixed id.
        if (debugAlerts) {
            result = acknowledgedPriceAlertAndEconomicCalendar;
        } else {
            result = AppModel.instance.settings.account.platformNotificationIDSeen(String.valueOf(kIdPricAlertsAndEcCaleniPhone));
        }

        return result;
    }

    /**
     * Chooses between the in-memory and the persisted acknowledgement; both acknowledge methods
     * branch on it, so it must not change between setting and reading or the acknowledgement is
     * read from the wrong place.
     */
    private boolean debugAlerts = false;

    /**
     * Counterpart of acknowledgePriceAlertAndEconomicCalendar: records the acknowledgement in the
     * same place that method reads from.
     */
    public void setAcknowledgedPriceAlertAndEconomicCalendar() {

        if (debugAlerts) {
            acknowledgedPriceAlertAndEconomicCalendar = true;
        } else {
            AppModel.instance.settings.account.setPlatformNotificationID(String.valueOf(kIdPricAlertsAndEcCaleniPhone));
        }
    }


    public String platformNotificationiOSMinVersion() {
        return appConfiguration.getString(AppConfigKey.platformNotificationiOSMinVersion);

    }

    public String platformNotificationiOSMaxVersion() {
        return appConfiguration.getString(AppConfigKey.platformNotificationiOSMaxVersion);
    }

    /**
     * True when the client version lies between the optional minimum and maximum, inclusive; a
     * missing or empty bound is unbounded. Example: client "6.2", min "6.0", max "6.1": the
     * minimum passes, then for the maximum 6 equals 6 and 2 exceeds 1, so the result is false.
     */
    public boolean notificationVersionValidForDisplay() {
        String minVersion = platformNotificationiOSMinVersion();
        String maxVersion = platformNotificationiOSMaxVersion();

        boolean greaterThanOrEqualToMin = true, lessThanOrEqualToMax = true;

        AppModel appModel = AppModel.instance;

        // Splits on a literal dot; the escape is needed because a bare "." in a regex would match
        // every character.
        String[] splitVersion = appModel.clientAppVersion.split("\\.");

        if (minVersion != null && minVersion.length() > 0) {
            String[] splitMinVersion = minVersion.split("\\.");

            // Compares only the shorter length so array indexes stay in bounds; the helper settles
            // the remaining tail by comparing lengths.
            int iterationSize = splitMinVersion.length <= splitVersion.length ? splitMinVersion.length : splitVersion.length;

            greaterThanOrEqualToMin = greaterThanOrEqualToMin(splitMinVersion, splitVersion, iterationSize);
        }

        if (maxVersion != null && maxVersion.length() > 0) {
            String[] splitMaxVersion = maxVersion.split("\\.");

            int iterationSize = splitMaxVersion.length <= splitVersion.length ? splitMaxVersion.length : splitVersion.length;

            // When the minimum already failed, the maximum is forced false without parsing; the
            // final AND would be false either way.
            if (greaterThanOrEqualToMin == true) {
                lessThanOrEqualToMax = lessThanOrEqualToMax(splitMaxVersion, splitVersion, iterationSize);
            } else {
                lessThanOrEqualToMax = false;
            }
        }

        return greaterThanOrEqualToMin && lessThanOrEqualToMax;
    }

    /**
     * greaterThanOrEqualToMin
     * like min/max the easiest way to do this is compare integers so 6.0 < 6.1 just compare 6 with 6 and 0 with 1 and 1 > 0. To do this we string split on . and compare the integer values.
     */
    private boolean greaterThanOrEqualToMin(String[] splitMinVersion, String[] splitVersion, int iterationSize) {

        // Stays false only until the loop or the length test assigns it; every path through the
        // try block sets it or returns.
        boolean result = false;

        try {
            // The first differing component decides. After an equal common prefix the length test
            // applies: min "6.0", client "6.0.1" passes (2 <= 3), while min "6.0.1", client "6.0"
            // fails (3 <= 2 is false), and so does min "6.0.0" against client "6.0".
            for (int i = 0; i < iterationSize; i++) {
                Integer minVersion = Integer.parseInt(splitMinVersion[i]);
                Integer currentVersion = Integer.parseInt(splitVersion[i]);

                if (currentVersion < minVersion) {
                    return false;
                } else if (currentVersion > minVersion) {
                    return true;
                }
            }

            //If we get here this means min version and current app version are up to the shortest common lenth equal.
            //If current version is longer this means it is 6.0.x.y and 6.0.x is greater than 6.0 (if we just ran up to shortest length we would return true rather than find x > 0) so check lengths.
            result = splitMinVersion.length <= splitVersion.length;

        } catch (NumberFormatException e) {
            // Any non-numeric component within the compared range, such as a dev suffix on the
            // client version, makes the minimum check pass; components beyond that range are never
            // parsed.
            Log.i("", "greaterThanOrEqualToMin check failed. This is expected if the build is a dev build as the app version contains non numeric characters");
            result = true;
        }

        return result;
    }

    /**
     * lessThanOrEqualToMax
     * like min/max the easiest way to do this is compare integers so 6.0 < 6.1 just compare 6 with 6 and 0 with 1 and 1 > 0. To do this we string split on . and compare the integer values.
     */
    private boolean lessThanOrEqualToMax(String[] splitMaxVersion, String[] splitVersion, int iterationSize) {

        // Mirrors greaterThanOrEqualToMin with the comparisons reversed.
        boolean result = false;

        try {
            // The first differing component decides. After an equal prefix: client "6.0", max
            // "6.0.1" passes (3 >= 2), while client "6.0.1", max "6.0" fails (2 >= 3 is false).
            for (int i = 0; i < iterationSize; i++) {
                Integer maxVersion = Integer.parseInt(splitMaxVersion[i]);
                Integer currentVersion = Integer.parseInt(splitVersion[i]);

                if (currentVersion > maxVersion) {
                    return false;
                } else if (currentVersion < maxVersion) {
                    return true;
                }
            }

            //If we get here this means max version and current app version are up to the shortest common length equal.
            //If current version is longer this means it is 6.0.x.y and 6.0 is less than 6.0.x (if we just ran up to shortest length we would return true rather than find x > 0) so check lengths.
            result = splitMaxVersion.length >= splitVersion.length;

        } catch (NumberFormatException e) {
            // As with the minimum, a non-numeric component in the compared range makes the maximum
            // check pass.
            Log.i("", "lessThanOrEqualToMax check failed. This is expected if the build is a dev build as the app version contains non numeric characters");
            result = true;
        }

        return result;
    }



    public boolean watchlistSharingVisible() {
        return appConfiguration.getBoolean(AppConfigKey.watchlistSharingVisible);
    }

    public boolean chartWeeklyIntervalAlignment() {
        return appConfiguration.getBoolean(AppConfigKey.iOSChartWeeklyIntervalAlignment);
    }

    /**
     * Converts the configured New York carry time, "17:00" when missing, into device-local HH:mm
     * text. Example: device on UTC+1 without daylight saving and New York on standard time: offset
     * = 3600000 - (-18000000) = 6 hours, so "17:00" becomes "23:00"; "20:00" becomes "02:00"
     * because only the time of day is formatted. Returns "-" when parsing fails.
     */
    public String financingCarryTime() {
        String carryTime = appConfiguration.getString(AppConfigKey.financingCarryTimeInNYTime);
        if (carryTime == null) {
            carryTime = "17:00";
        }

        String carryTimeAsLocalTime = "-";
        try {
            /*
                In order to operate, this function depends on two things:
                1. the time zone of the America/NY time provided by the server
                2. the device clock
                Function:
                1. Parse the time in HH:mm format
                2. Calculate the current offset between America/NY and the users device time zone
                3. Manually shift the parsed NY time by that offset
                4. Return the shifted time formatted as HH:mm.

             */

            String tzNY = "America/New_York";

            TimeZone tzDefault = TimeZone.getDefault();
            TimeZone utc = TimeZone.getTimeZone("UTC");
            TimeZone tzNewYork = TimeZone.getTimeZone(tzNY);

            Date currentDate = new Date();

            // Despite its name this is the device offset minus the New York offset, both raw; the
            // next two steps add each zone's daylight saving as it applies right now.
            int offsetFromUTC = tzDefault.getRawOffset() - tzNewYork.getRawOffset();
            if (tzDefault.inDaylightTime(currentDate)) {
                offsetFromUTC += tzDefault.getDSTSavings();
            }
            if (tzNewYork.inDaylightTime(currentDate)) {
                offsetFromUTC -= tzNewYork.getDSTSavings();
            }

            SimpleDateFormat parseTimeSDF = new SimpleDateFormat("HH:mm", Locale.US);
            // Parsing and formatting both use UTC, so the only shift applied is the manual offset;
            // "17:00" parses to 17 hours after the epoch.
            parseTimeSDF.setTimeZone(utc);
            Date carryDate = parseTimeSDF.parse(carryTime);

            carryDate.setTime(carryDate.getTime() + offsetFromUTC);

            // HH keeps 24-hour output whatever the application locale.
            SimpleDateFormat formatTimeSDF = new SimpleDateFormat("HH:mm", LocaleUtils.instance.getApplicationLocale());
            formatTimeSDF.setTimeZone(utc);
            carryTimeAsLocalTime = formatTimeSDF.format(carryDate);

        } catch (ParseException e) {
            Log.w("", "Couldn't parse financingCarryTime: " + e.getMessage());
        }

        return carryTimeAsLocalTime;
    }

    public List<Pair<String, String>> mobileSupportedLanguages() {
        return availableLanguages(AppConfigKey.mobileSupportedLanguages);
    }

    public List<Pair<String, String>> availableLanguages() {
        return availableLanguages(AppConfigKey.availableLanguages);
    }

    /**
     * Parses "code=label" entries separated by commas into (code, label) pairs, trimming the
     * region after "_". Example: "en_AU=English,de=Deutsch" gives (en, English) and (de, Deutsch).
     * Entries without exactly one "=" are dropped; "en_AU" and "en_GB" both become "en" and both
     * are kept; null or empty config gives an empty list.
     */
    public List<Pair<String, String>> availableLanguages(AppConfigKey language) {
        List<Pair<String, String>> langSet = new ArrayList<>();
        String availableLangs = appConfiguration.getString(language);
        if (availableLangs != null) {
            String[] pairs = availableLangs.split("\\,");
            for (String pair : pairs) {
                if (pair.length() > 0) {
                    String[] langInfo = pair.split("\\=");
                    if (langInfo.length == 2) {
                        String languageCode = langInfo[0];
                        // cheap way to remove the region from things like en_AU
                        if (languageCode.contains("_")) {
                            languageCode = languageCode.substring(0, languageCode.indexOf("_"));
                        }
                        langSet.add(new Pair<>(languageCode, langInfo[1]));
                    }
                }
            }
        }
        return langSet;
    }

    public int indexOfLanguageInSupportedLanguage(String languageCode) {
        return findInLanguageSet(languageCode, mobileSupportedLanguages());
    }

    public int indexOfLanguageInAvailableLanguage(String languageCode) {
        return findInLanguageSet(languageCode, availableLanguages());
    }

    /**
     * Case-insensitive match on the code; returns the index of the first matching pair, or -1 for
     * an empty list, no match or a null code.
     */
    private int findInLanguageSet(String languageCode, List<Pair<String, String>> languageSet) {
        if (languageSet != null && languageSet.size() > 0) {
            for (Pair<String, String> language : languageSet) {
                if (language.first.equalsIgnoreCase(languageCode)) {
                    return languageSet.indexOf(language);
                }
            }
        }
        return -1;
    }

    public String[] availableLanguageStrings() {
        return availableLanguages(Language.DISPLAY_STRING, availableLanguages());
    }

    public String[] mobileSupportedLanguageStrings() {
        return availableLanguages(Language.DISPLAY_STRING, mobileSupportedLanguages());
    }

    public String[] availableLanguageCode() {
        return availableLanguages(Language.CODE, availableLanguages());
    }

    public String[] mobileSupportedLanguageCode() {
        return availableLanguages(Language.CODE, mobileSupportedLanguages());
    }

    /**
     * Returns null rather than an empty array when there are no languages, so callers must check
     * for null, as availableLanguagesContains does.
     */
    public String[] availableLanguages(Language language, List<Pair<String, String>> languages) {
        if (languages.size() > 0) {
            String[] result = new String[languages.size()];
            int index = 0;
            for (Pair<String, String> pair : languages) {
                result[index++] = language == Language.CODE
                        ? pair.first
                        : pair.second;
            }
            return result;
        } else {
            return null;
        }
    }

    /**
     * -1 (client language not configured) falls back to index 0, the first configured language; an
     * empty list also gives 0.
     */
    public int selectedLanguageIndexInSupportedLanguages() {
        String clientLanguage = AppModel.instance.getClientLanguage();
        int selectedLanguageIndex = AppConfigurationUtil.instance.indexOfLanguageInSupportedLanguage(clientLanguage);
        selectedLanguageIndex = selectedLanguageIndex == -1 ? 0 : selectedLanguageIndex;
        return selectedLanguageIndex;
    }

    public int selectedLanguageIndexInAvailableLanguages() {
        String clientLanguage = AppModel.instance.getClientLanguage();
        int selectedLanguageIndex = AppConfigurationUtil.instance.indexOfLanguageInAvailableLanguage(clientLanguage);
        selectedLanguageIndex = selectedLanguageIndex == -1 ? 0 : selectedLanguageIndex;
        return selectedLanguageIndex;
    }

    /**
     * Matches against display labels, not codes, case-sensitively.
     */
    public boolean availableLanguagesContains(String language) {
        String[] languages = availableLanguageStrings();
        return languages != null && Arrays.asList(languages).contains(language);
    }

    public boolean disableLiveReg () {
        return appConfiguration.getBoolean(AppConfigKey.DISABLE_LIVE_REG);
    }

    public boolean defaultForwardsSettingToCashSettle() {
        return appConfiguration.getBoolean(AppConfigKey.FORWARDS_SETTING_TO_CASH_SETTLE);
    }

    public boolean accountCloseOutCalculationUseMid() {
        return appConfiguration.getBoolean(AppConfigKey.ACCOUNT_CLOSE_OUT_CALCULATION_USE_MID);
    }

    /**
     * Returns the configured value, or true if the value is not set.
     */
    public boolean enableCustomStopOrderTriggeringBehaviours() {
        // A missing or empty value means enabled; otherwise the store's boolean parsing decides.
        String property = appConfiguration.getString(AppConfigKey.ENABLE_CUSTOM_STOP_LOSS_TRIGGERING);
        return (property != null && property.length() > 0) ? appConfiguration.getBoolean(AppConfigKey.ENABLE_CUSTOM_STOP_LOSS_TRIGGERING) : true;
    }

    public boolean requiresSecondaryToBConfirmation() {
        return appConfiguration.getBoolean(AppConfigKey.requiresSecondaryToBConfirmation);
    }

    /**
     * Splits on commas and trims each entry. An empty entry is dropped, but an entry of spaces
     * only becomes an empty string because length is checked before trimming, e.g. "GB, US, ,FR"
     * gives GB, US, "", FR.
     */
    public List<String> getEconomicCalendarAllCountries() {
        List<String> result = new ArrayList<>();
        String allCountries = appConfiguration.getString(AppConfigKey.ecoCalendarAllCountries);
        if (allCountries != null) {
            String[] countries = allCountries.split("\\,");
            for (String country : countries) {
                if (country.length() > 0) {
                    result.add(country.trim());
                }
            }
        }
        return result;
    }

    /**
     * 0 when unset; a non-numeric value throws NumberFormatException from getIntProperty.
     */
    public int productOrderSubmissionThrottleTime() {
        return getIntProperty(AppConfigKey.productOrderSubmissionThrottleMs);
    }

    public int binaryOrderSubmissionThrottleTime() {
        return getIntProperty(AppConfigKey.binaryOrderSubmissionThrottleMs);
    }

    /**
     * Null when not configured.
     */
    public Integer speedBetPositionsLookbackInSec() {
        String property = appConfiguration.getString(AppConfigKey.speedBetPositionsLookbackInSec);
        // Missing or empty gives null; a non-numeric value throws NumberFormatException from
        // Integer.valueOf.
        return (property != null && property.length() > 0) ? Integer.valueOf(property) : null;
    }

    public String binariesHelpURL() {
        return getURL(AppConfigKey.binariesHelpURL);
    }

    public String speedBetHelpURL() {
        return getURL(AppConfigKey.speedBetHelpURL);
    }

    public String reutersWebSiteURL() {
        return getURL(AppConfigKey.REUTER_WEB_SITE_URL);
    }

    public String reutersRestrictionURL() {
        return getURL(AppConfigKey.REUTER_RESTRICTION_URL);
    }

    public boolean hideMobilePriceAlerts() {
        return appConfiguration.getBoolean(AppConfigKey.HIDE_MOBILE_PRICE_ALERTS);
    }

    /**
     * Return the maximum number of price alert for demo account
     * default to kDefaultMaxMobileDemoPriceAlerts if the instance value is not set.
     */
    public int getMaxMobileDemoPriceAlerts() {
        // "50" gives 50; "0", "-3" or a missing value give the default of 20; a non-numeric value
        // throws NumberFormatException.
        int maxMobileDemoPriceAlerts = 0;

        String property = appConfiguration.getString(AppConfigKey.MAX_MOBILE_DEMO_PRICE_ALERT);

        if (property != null && property.length() > 0) {
            maxMobileDemoPriceAlerts = Integer.parseInt(property);
        }

        return maxMobileDemoPriceAlerts > 0 ? maxMobileDemoPriceAlerts : kDefaultMaxMobileDemoPriceAlerts;
    }

    public String periodicDeclarationURL() {
        return getURL(AppConfigKey.periodicDeclarationUrl);
    }

    public String retailLegalDocumentUrl() {
        return getURL(AppConfigKey.retailLegalDocumentUrl);
    }

    public String salesTraderLegalDocumentUrl() {
        return getURL(AppConfigKey.salesTraderLegalDocumentUrl);
    }

    public String regionalDateFormatShortYear() {
        return appConfiguration.getString(AppConfigKey.regionalDateFormatShortYear);
    }

    public String regionalDateFormatLongYear() {
        return appConfiguration.getString(AppConfigKey.regionalDateFormatLongYear);
    }

    private String mobileAccountOpeningBlockedCountries() {
        return appConfiguration.getString(AppConfigKey.mobileAccountOpeningBlockedCountries);
    }

    /**
     * Arrays.asList gives a fixed-size list, so callers cannot add or remove entries. Entries are
     * not trimmed, so "gb, fr" holds " fr", which would not match in enableAccountOpeningOptions.
     */
    public List<String> mobileAccountOpeningBlockedCountriesList () {
        List<String> result = new ArrayList<>();
        String countries = mobileAccountOpeningBlockedCountries();
        if (countries != null && !countries.isEmpty()) {
            result = Arrays.asList(countries.split(","));
        }
        return result;
    }

    public boolean enableAccountOpeningOptions() {
        // Compares the lower-cased client country with the raw list entries, so configured codes
        // only match when they are lower case with no spaces.
        return !mobileAccountOpeningBlockedCountriesList().contains(AppModel.instance.getClientCountryCode().toLowerCase());
    }

    /**
     * Order ticket order confirm wait timer in Ms
     */
    public Integer orderTicketConfirmTimeoutInMs() {
        // Defaults to 60000 ms when unset.
        return appConfiguration.getInt(AppConfigKey.orderTicketConfirmTimeoutInMs, 60000);
    }

    public boolean closeOutOptionsAvailableForAbsLiqLevel() {
        return appConfiguration.getBoolean(AppConfigKey.closeOutOptionsAvailableForAbsLiqLevel);
    }

    /**
     * Simple AppConfig wrappers to display and provide a risk warning link
     */
    public String riskWarningLegalLabel() {
        return appConfiguration.getString(AppConfigKey.riskWarningLegalLabel);
    }

    public String riskWarningLegalURL() {
        return appConfiguration.getString(AppConfigKey.riskWarningLegalURL);
    }

    public boolean hasRiskWarningLegalURL() {
        String riskWarningURL = riskWarningLegalURL();
        return riskWarningURL != null && !riskWarningURL.isEmpty();
    }

    public String riskWarningContactUsLabel() {
        return appConfiguration.getString(AppConfigKey.riskWarningContactUsLabel);
    }

    public String riskWarningContactUsURL() {
        return appConfiguration.getString(AppConfigKey.riskWarningContactUsURL);
    }

    public boolean hasRiskWarningContactUsURL() {
        String riskWarningContactUsURL = riskWarningContactUsURL();
        return riskWarningContactUsURL != null && !riskWarningContactUsURL.isEmpty();
    }

    public boolean enable2FA() {
        return appConfiguration.getBoolean(AppConfigKey.enable2FA);
    }

    public boolean enhancedRiskManagementOptions() {
        return appConfiguration.getBoolean(AppConfigKey.enhancedRiskManagementOptions);
    }

    public String twoFactorURL() {
        return appConfiguration.getString(AppConfigKey.TWOFAInfoURL);
    }

    /**
     * Only an absent key (null) means available; any present value, even an empty one, is passed
     * to getBoolean, unlike enableCustomStopOrderTriggeringBehaviours which also treats empty as
     * enabled.
     */
    public boolean accountNettingSettingAvailable() {
        boolean result = true;

        if ((appConfiguration.getString(AppConfigKey.accountNettingSettingAvailable)) != null) {
            result = appConfiguration.getBoolean(AppConfigKey.accountNettingSettingAvailable);
        }
        return result;
    }

    public boolean isGsloAvailable() {
        boolean result = true;

        if ((appConfiguration.getString(AppConfigKey.enableGsloAvailability)) != null) {
            result = appConfiguration.getBoolean(AppConfigKey.enableGsloAvailability);
        }
        return result;
    }

    public boolean enableBinaryAvailability() {
        boolean result = true;

        // As for GSLO: an absent key leaves binaries available.
        if ((appConfiguration.getString(AppConfigKey.enableBinaryAvailability)) != null) {
            result = appConfiguration.getBoolean(AppConfigKey.enableBinaryAvailability);
        }
        return result;
    }

    public boolean enableSpeedBetAvailability() {
        boolean result = true;

        if ((appConfiguration.getString(AppConfigKey.enableSpeedBetAvailability)) != null) {
            result = appConfiguration.getBoolean(AppConfigKey.enableSpeedBetAvailability);
        }
        return result;
    }

    public String gsloHelpURL() {
        return appConfiguration.getString(AppConfigKey.gsloHelpURL);
    }

    /**
     * Test the module is flagged to show.
     */
    public boolean showNewsModule() {
        return appConfiguration.getBoolean(AppConfigKey.showNewsModule);
    }

    /**
     * Test if the module is flagged to show.
     */
    public boolean showCalendarModule() {
        return appConfiguration.getBoolean(AppConfigKey.showCalendarModule);
    }

    /**
     * Only checks that the URL is non-empty; showCmcTvObservable additionally requires a parseable
     * URL, so the two can differ.
     */
    public boolean showCmcTv() {
        return !StringUtils.isEmpty(appConfiguration.getString(AppConfigKey.cmcYoutubeMarketAnalysisURL));
    }

    public boolean showCmcTwitter() {
        boolean result = false;

        // && binds tighter than ||, so each URL is checked as a pair: non-empty and parseable to a
        // non-null first component. Any one of the three URLs is enough.
        if ((!StringUtils.isEmpty(appConfiguration.getString(AppConfigKey.cmcTwitterURL))) && (CmcTwitterUtils.parseRawTwitterUrlToUserIdAndList(appConfiguration.getString(AppConfigKey.cmcTwitterURL)).first != null)
                || (!StringUtils.isEmpty(appConfiguration.getString(AppConfigKey.cmcTwitter2URL))) && (CmcTwitterUtils.parseRawTwitterUrlToUserIdAndList(appConfiguration.getString(AppConfigKey.cmcTwitter2URL)).first != null)
                || (!StringUtils.isEmpty(appConfiguration.getString(AppConfigKey.cmcTwitter3URL))) && (CmcTwitterUtils.parseRawTwitterUrlToUserIdAndList(appConfiguration.getString(AppConfigKey.cmcTwitter3URL)).first != null)) {
            result = true;
        }

        return result;
    }

    public boolean showMarketAnalysis() {
        return !StringUtils.isEmpty(appConfiguration.getString(AppConfigKey.cmcMarketAnalysisURL));
    }

    public boolean showCmcPlatformTours() {
        return !StringUtils.isEmpty(appConfiguration.getString(AppConfigKey.cmcPlatformToursURL));
    }

    public boolean showCmcTradingStrategy() {
        return !StringUtils.isEmpty(appConfiguration.getString(AppConfigKey.cmcTradingStrategyURL));
    }

    public boolean showCmcEducation() {
        return !StringUtils.isEmpty(appConfiguration.getString(AppConfigKey.cmcEducationURL));
    }

    public boolean showCmcTradingSmartSeries() {
        return !StringUtils.isEmpty(appConfiguration.getString(AppConfigKey.cmcTradingSmartSeriesURL));
    }

    /**
     * Test the module is flagged to show.
     */
    public boolean showClientSentimentModule() {
        return appConfiguration.getBoolean(AppConfigKey.showClientSentiment);
    }

    /**
     * Test the module is flagged to show.
     */
    public boolean showMorningStarModule() {
        return appConfiguration.getBoolean(AppConfigKey.showMorningStar);
    }

    /**
     * Test the module is flagged to show.
     */
    public boolean showNotificationsModule() {
        // Defaults to true when unset, unlike the sibling module flags, which use the
        // single-argument getBoolean.
        return appConfiguration.getBoolean(AppConfigKey.showNotificationsModule,true);
    }

    /**
     * Test the module is flagged to show.
     */
    public boolean showTradeSplittingModule() {
        return appConfiguration.getBoolean(AppConfigKey.showTradeSplitting);
    }

    /**
     * Test the module is flagged to show.
     */
    public boolean showForgottenPasswordForm() {
        return appConfiguration.getBoolean(AppConfigKey.showForgottenPasswordForm);
    }

    /**
     * Test the module is flagged to show.
     */
    public boolean showTermsOfUseModule() {
        return appConfiguration.getBoolean(AppConfigKey.showTermsOfUseModule);
    }

    /**
     * Test the module is flagged to show.
     */
    public boolean showAccountOpeningModule() {
        return appConfiguration.getBoolean(AppConfigKey.showAccountOpeningModule);
    }

    public String getPackageNameAndroidRetailSB() {
        return appConfiguration.getString(AppConfigKey.packageNameAndroidRetailSB);
    }

    public String getPackageNameAndroidRetailCFD() {
        return appConfiguration.getString(AppConfigKey.packageNameAndroidRetailCFD);
    }

    public String getPackageNameAndroidRetailKO() {
        return appConfiguration.getString(AppConfigKey.packageNameAndroidRetailKO);
    }

    public String getPackageUrlKO() {
        return appConfiguration.getString(AppConfigKey.packageURLAndroidRetailKO);
    }

    public String getPackageUrlSB() {
        return appConfiguration.getString(AppConfigKey.packageURLAndroidRetailSB);
    }

    public String getPackageUrlCFD() {
        return appConfiguration.getString(AppConfigKey.packageURLAndroidRetailCFD);
    }

    public String getPackageUrlPartnersCFD() {
        return appConfiguration.getString(AppConfigKey.packageURLAndroidPartnersCFD);
    }

    public String getPackageNameAndroidPartnersCFD() {
        return appConfiguration.getString(AppConfigKey.packageNameAndroidPartnersCFD);
    }

    public String getCmcTvString() {
        return appConfiguration.getString(AppConfigKey.cmcYoutubeMarketAnalysisURL);
    }

    public String getCmcTwitterString() {
        return appConfiguration.getString(AppConfigKey.cmcTwitterURL);
    }

    public String getCmcTwitter2String() {
        return appConfiguration.getString(AppConfigKey.cmcTwitter2URL);
    }

    public String getCmcTwitter3String() {
        return appConfiguration.getString(AppConfigKey.cmcTwitter3URL);
    }

    public String getCmcMarketAnalysisURL() {
        return appConfiguration.getString(AppConfigKey.cmcMarketAnalysisURL);
    }

    public String getCmcPlatformToursURL() {
        return appConfiguration.getString(AppConfigKey.cmcPlatformToursURL);
    }

    public String getCmcTradingStrategyURL() {
        return appConfiguration.getString(AppConfigKey.cmcTradingStrategyURL);
    }

    public String getCmcEducationURL() {
        return appConfiguration.getString(AppConfigKey.cmcEducationURL);
    }

    public String getCmcTradingSmartSeriesURL() {
        return appConfiguration.getString(AppConfigKey.cmcTradingSmartSeriesURL);
    }

    @Nullable public String getAnalyticsMParticleApiKey() {
        return appConfiguration.getString(AppConfigKey.analyticsMParticleApiKey);
    }

    @Nullable public String getAnalyticsMParticleApiSecret() {
        return appConfiguration.getString(AppConfigKey.analyticsMParticleApiSecret);
    }

    private static final String MPARTICLE_ENV_PROD = "PROD";
    public boolean isAnalyticsMParticleProdEnvironment() {
        // Calling equalsIgnoreCase on the constant means a missing environment gives false instead
        // of throwing.
        return MPARTICLE_ENV_PROD.equalsIgnoreCase(appConfiguration.getString(AppConfigKey.analyticsMParticleApiEnvironment));
    }

    /**
     * Parse the string retrieved from AppConfig to an integer. If null/zero length then return 0
     */
    private int getIntProperty(AppConfigKey key) {
        String property = appConfiguration.getString(key);
        // A non-numeric value throws NumberFormatException; callers get 0 only for a missing or
        // empty value.
        return (property != null && property.length() > 0) ? Integer.parseInt(property) : 0;
    }

    /**
     * Return the url string retrieved from AppConfig and handling for null or url missing http.
     */
    private String getURL(AppConfigKey stringKey) {
        String url = appConfiguration.getString(stringKey);

        if (url != null && url.startsWith("http://") == false && url.startsWith("https://") == false)
            url = "http://" + url;

        return url;
    }

    /**
     * SB ignores isThirdParty; any other trading type leaves "" because the switch has no default,
     * and a null tradingType throws NullPointerException as for any switch on an enum.
     */
    public String getPackageNameFor(TradingTypeProto tradingType, boolean isThirdParty) {
        String appConfigValue = "";

        switch (tradingType) {
            case CFD:
                if (isThirdParty) {
                    appConfigValue = getPackageNameAndroidPartnersCFD();
                } else {
                    appConfigValue = getPackageNameAndroidRetailCFD();
                }
                break;

            case SB:
                appConfigValue = getPackageNameAndroidRetailSB();
                break;
        }

        return appConfigValue;
    }

    /**
     * Same selection as getPackageNameFor, returning store URLs instead of package names.
     */
    public String getPackageUrlFor(TradingTypeProto tradingType, boolean isThirdParty) {
        String appConfigValue = "";

        switch (tradingType) {
            case CFD:
                if (isThirdParty) {
                    appConfigValue = getPackageUrlPartnersCFD();
                } else {
                    appConfigValue = getPackageUrlCFD();
                }
                break;

            case SB:
                appConfigValue = getPackageUrlSB();
                break;
        }

        return appConfigValue;
    }

    public String getPaymentsURL() {
        return appConfiguration.getString(AppConfigKey.paymentsURL);
    }

    public boolean getPaymentsForceLegacy_ANDROID() {
        return appConfiguration.getBoolean(AppConfigKey.paymentsForceLegacy_ANDROID, false);
    }

    public int getPaymentsLoadingTimeoutMs() {
        return appConfiguration.getInt(AppConfigKey.paymentsLoadingTimeoutMs);
    }

    /**
     * These interface implementations default to true when the key is unset; note
     * isShowCalendarModule defaults to true while showCalendarModule uses the single-argument
     * getBoolean, so the two can disagree for a missing key.
     */
    @Override
    public boolean isShowNotificationsModule() { return showNotificationsModule(); }
    @Override
    public boolean isNotificationsMyAlertsAvailable() { return appConfiguration.getBoolean(AppConfigKey.notificationsMyAlertsAvailable, true); }
    @Override
    public boolean isNotificationsTradeConfirmationsAvailable() { return appConfiguration.getBoolean(AppConfigKey.notificationsTradeConfirmationsAvailable, true); }
    @Override
    public boolean isNotificationsStatementDeliveryAvailable() { return appConfiguration.getBoolean(AppConfigKey.notificationsStatementDeliveryAvailable, true); }
    @Override
    public boolean isNotificationsMarketingPreferencesAvailable() { return appConfiguration.getBoolean(AppConfigKey.notificationsMarketingPreferencesAvailable, true); }
    @Override
    public boolean isEnablePendingOrderExecutionAlerts() { return appConfiguration.getBoolean(AppConfigKey.enablePendingOrderExecutionAlerts, true); }

    @Override
    public boolean isShowPriceAlertsModule() { return appConfiguration.getBoolean(AppConfigKey.showPriceAlertsModule, true); }
    @Override
    public boolean isShowCalendarModule() { return appConfiguration.getBoolean(AppConfigKey.showCalendarModule, true); }
    @Override
    public boolean isShowInsightsModule() { return appConfiguration.getBoolean(AppConfigKey.showInsightsModule, true); }

    public int getNotificationsAlertTestThrottleMs() {
        // The null check before unboxing gives 50 ms when the value is missing.
        Integer test = appConfiguration.getInt(AppConfigKey.notificationsAlertTestThrottleMs);
        return null != test ? test : 50;
    }

    @Override
    public NotificationsDeliveryCriteria getNotificationsDelivery_PUSH() {
        try {
            // valueOf needs the exact, case-sensitive constant name; a missing value
            // (NullPointerException) or an unknown name (IllegalArgumentException) both fall back
            // to ALL, and the email and SMS getters below follow the same pattern.
            return NotificationsDeliveryCriteria.valueOf(appConfiguration.getString(AppConfigKey.notificationsDelivery_PUSH));
        } catch (IllegalArgumentException | NullPointerException ex) {
            return NotificationsDeliveryCriteria.ALL;
        }
    }

    @Override
    public NotificationsDeliveryCriteria getNotificationsDelivery_EMAIL() {
        try {
            return NotificationsDeliveryCriteria.valueOf(appConfiguration.getString(AppConfigKey.notificationsDelivery_EMAIL));
        } catch (IllegalArgumentException | NullPointerException ex) {
            return NotificationsDeliveryCriteria.ALL;
        }
    }

    @Override
    public NotificationsDeliveryCriteria getNotificationsDelivery_SMS() {
        try {
            return NotificationsDeliveryCriteria.valueOf(appConfiguration.getString(AppConfigKey.notificationsDelivery_SMS));
        } catch (IllegalArgumentException | NullPointerException ex) {
            return NotificationsDeliveryCriteria.ALL;
        }
    }

    public String getPartnerPrimaryColor() {
        return appConfiguration.getString(AppConfigKey.partner_primary_color);
    }

    public String getPartnerSecondaryColor() {
        return appConfiguration.getString(AppConfigKey.partner_secondary_color);
    }

    public String getPartnerPrimaryTextColor() {
        return appConfiguration.getString(AppConfigKey.partners_primary_text_colour);
    }

    public String getPartnerSecondaryTextColor() {
        return appConfiguration.getString(AppConfigKey.partners_secondary_text_colour);
    }

    public String getInitialLoginPromoPodImageURL() {
        return appConfiguration.getString(AppConfigKey.loginPromoPodInitialImageURL);
    }

    public String getLoginPromoPodImageURL1() {
        return appConfiguration.getString(AppConfigKey.loginPromoPodImageURL_1);
    }

    public String getLoginPromoPodImageURL2() {
        return appConfiguration.getString(AppConfigKey.loginPromoPodImageURL_2);
    }

    public String getLoginPromoPodImageURL3() {
        return appConfiguration.getString(AppConfigKey.loginPromoPodImageURL_3);
    }

    public boolean doLoginPromoPodImageCaching() {
        // Caching is off unless the key is explicitly enabled.
        return appConfiguration.getBoolean(AppConfigKey.loginPromoPodImageCaching, false);
    }

    // If this date as epoch time is not later than "now", then return true
    public boolean isShowStatementDeliveryRequestedDaily() {
        boolean result = false;
        String date = appConfiguration.getString(AppConfigKey.statementCentreFirstDailyStartDate);
        // An empty or missing date, or one that fails to parse (the -1 sentinel), keeps the option
        // hidden; a parsed time at or before now shows it.
        if (date != null && date.length() != 0) {
            long timeStamp = getStatementDeliveryTimestamp(date);
            if (timeStamp != -1 && timeStamp <= System.currentTimeMillis()) {
                result = true;
            }
        }
        return result;
    }

    // If this date as epoch time is not later than "now", then return true
    public boolean isShowStatementDeliveryRequestedMonthly() {
        boolean result = false;
        // The month key is parsed with the same full timestamp pattern, so it must be written as a
        // complete date and time.
        String date = appConfiguration.getString(AppConfigKey.statementCentreFirstMonthlyStartMonth);
        if (date != null && date.length() != 0) {
            long timeStamp = getStatementDeliveryTimestamp(date);
            if (timeStamp != -1 && timeStamp <= System.currentTimeMillis()) {
                result = true;
            }
        }
        return result;
    }

    // If this date as epoch time is not later than "now", then return true
    public boolean isShowStatementDeliveryRequestedYearly() {
        boolean result = false;
        // The year key also needs the full timestamp pattern to be shown at all.
        String date = appConfiguration.getString(AppConfigKey.statementCentreFirstYearlyStartYear);
        if (date != null && date.length() != 0) {
            long timeStamp = getStatementDeliveryTimestamp(date);
            if (timeStamp != -1 && timeStamp <= System.currentTimeMillis()) {
                result = true;
            }
        }
        return result;
    }

    /**
     * Parses "yyyy/MM/dd HH:mm:ss" in the default time zone and returns epoch milliseconds, or -1
     * when parsing fails; trailing text after a valid timestamp is ignored by
     * SimpleDateFormat.parse.
     */
    private long getStatementDeliveryTimestamp(String input) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss", LocaleUtils.instance.getValidApplicationLocale());
        try {
            Date date = format.parse(input);
            return date.getTime();
        } catch (ParseException e) {
            Log.e("MIPE", "Unable to parse statement delivery timestamp: " + input);
        }

        // something failed
        return -1;
    }

    /**
     * Grace period intervals configured as "seconds=stringKey" entries separated by commas.
     * Returns the seconds part of each entry.
     */
    public List<Integer> getGracePeriodValues() {
        // For "30=keyA,60=keyB" the values are [30, 60] and getGracePeriodStrings gives the
        // lookups of keyA and keyB; both lists come from the same split, so their indexes line up.
        // An entry without "=" gives 0 and "", and a non-numeric seconds part throws
        // NumberFormatException.
        List<Integer> graceTimesInSeconds = new ArrayList<>();
        for (String graceString : getGracePeriodList()) {
            graceTimesInSeconds.add(gracePeriodValue(graceString));
        }
        return graceTimesInSeconds;
    }

    public List<String> getGracePeriodStrings() {
        List<String> graceTimesInStrings = new ArrayList<>();
        for (String graceString : getGracePeriodList()) {
            graceTimesInStrings.add(gracePeriodString(graceString));
        }
        return graceTimesInStrings;
    }

    private String[] getGracePeriodList() {
        String[] graceList = new String[0];

        // A missing key gives an empty array; an empty string splits into one empty entry, which
        // becomes 0 and "".
        String appConfigString = appConfiguration.getString(AppConfigKey.grace_period_valid_intervals_sec);
        if (appConfigString != null) {
            graceList = appConfigString.split("\\,");
        }

        return graceList;
    }

    /**
     * Takes the text before the first "=", e.g. "30=keyA" gives 30.
     */
    private static int gracePeriodValue(String graceString) {
        return graceString.contains("=") ? Integer.valueOf (graceString.substring(0, graceString.indexOf("="))) : 0;
    }

    private static String gracePeriodString(String graceString) {
        // Everything after the first "=" is the lookup key, so a key may itself contain "=".
        return graceString.contains("=") ? StringLiterals.instance.getStringForKey(graceString.substring(graceString.indexOf("=") + 1)) : "";
    }

    public String getPriceAlertsMaxAllowed_LIVE() {
        return appConfiguration.getString(AppConfigKey.priceAlertsMaxAllowed_LIVE);
    }

    public String getPriceAlertsMaxAllowed_DEMO() {
        return appConfiguration.getString(AppConfigKey.priceAlertsMaxAllowed_DEMO);
    }

    public boolean getCustomerHubEnabled() {
        return appConfiguration.getBoolean(AppConfigKey.customerHubEnabled, true);
    }

    /**
     * The caller's UI timeout is used when the store has no value.
     */
    public int getCustomerHubTimeout(int uiTimeout) {
        return appConfiguration.getInt(AppConfigKey.customerHubDisplay_TimeoutMs, uiTimeout);
    }

    /**
     * Returns the app config value for how long to delay short code esm RIPMs once there have been no page changes.
     * Returns null if the value is missing or invalid.
     */
    public Integer getRipmClientDisplayDelay () {
        Integer result = null;
        try {
            // A missing value makes Integer.valueOf throw NumberFormatException, which is caught
            // along with bad numbers and turns into null.
            result = Integer.valueOf(appConfiguration.getString(AppConfigKey.ripmClientDisplay_DelayMs));
        }
        catch (Exception e) {
            Log.d(getClass().getSimpleName(), "RIPM client display delay was an invalid value, returning null");
        }
        return result;
    }

    /**
     * Returns the app config value for when to timeout short code esm RIPMs, calculated from when they were first shown
     * Returns null if the value is missing or invalid.
     */
    public Integer getRipmClientDisplayTimeout () {
        Integer result = null;
        try {
            // Same rules as the display delay: missing or non-numeric gives null.
            result = Integer.valueOf(appConfiguration.getString(AppConfigKey.ripmClientDisplay_TimeoutMs));
        }
        catch (Exception e) {
            Log.d(getClass().getSimpleName(), "RIPM client display timeout was an invalid value, returning null");
        }
        return result;
    }

    /**
     * Shows the quick onboarding marketing disclaimer with link to T&Cs.
     */
    public boolean getQuickOnBoardingMarketingDisclaimer () {
        return appConfiguration.getBoolean(AppConfigKey.showQuickOnboardingMarketingDisclaimer, true);
    }

    /**
     * With the straight-to-demo form disabled, the web live URL is returned as is. Otherwise the
     * mobile live URL gets country and language parameters, falling back to the web URL when the
     * mobile key is missing or empty.
     */
    public String getLiveRegURL(Context context) {
        String regLiveWebUrlPrefix = appConfiguration.getString(AppConfigKey.webLiveRegURL);
        if (BuildConfigProvider.instance.isMobileStraightToDemoFormEnabled() == false) {
            return regLiveWebUrlPrefix;
        }
        else {
            String mobileRegLiveUrl = getAppendedUrlFor(appConfiguration.getString(AppConfigKey.mobileLiveRegURL), context);

            if (mobileRegLiveUrl != null) {
                return mobileRegLiveUrl;
            } else {
                return regLiveWebUrlPrefix;
            }
        }
    }

    /**
     * Appends the configured country parameter with the device user country and the language
     * parameter with the client language; returns null for a null or empty base URL so callers can
     * fall back to the web URL.
     */
    @Nullable
    private String getAppendedUrlFor(String url, Context context) {
        if (url != null && !url.isEmpty()) {
            return new CreateAccountUrlAppender(url).append(
                    instance.getRegURLParamCountry(), ContextExtensionsKt.getUserCountry(context),
                    instance.getRegURLParamLang(), AppModel.instance.getClientLanguage());
        }

        return null;
    }

    /**
     * Same flow as getLiveRegURL, using the demo keys.
     */
    public String getDemoRegURL(Context context) {
        String regDemoWebUrlPrefix = appConfiguration.getString(AppConfigKey.webDemoRegURL);
        if (BuildConfigProvider.instance.isMobileStraightToDemoFormEnabled() == false) {
            return regDemoWebUrlPrefix;
        }
        else {
            String url = getAppendedUrlFor(appConfiguration.getString(AppConfigKey.mobileDemoRegURL), context);

            if (url != null) {
                return url;
            } else {
                return regDemoWebUrlPrefix;
            }
        }
    }

    public String getRegURLParamCountry() {
        return appConfiguration.getString(AppConfigKey.regURLParamCountry);
    }

    public String getRegURLParamLang() {
        return appConfiguration.getString(AppConfigKey.regURLParamLang);
    }

    public int getDemoRegUrlTimeoutMs() {
        // 0 is returned when unset.
        return appConfiguration.getInt(AppConfigKey.demoRegUrlTimeoutMs, 0);
    }

    public int getLiveRegUrlTimeoutMs() {
        return appConfiguration.getInt(AppConfigKey.liveRegUrlTimeoutMs, 0);
    }

    public boolean getShowDashboard() {
        return appConfiguration.getBoolean(AppConfigKey.showDashboardsModule, true);
    }

    public boolean isCombinedLibraryWatchlistViewEnabled() {
        return appConfiguration.getBoolean(AppConfigKey.mobileFeatureCombinedLibraryWatchlistViewEnabled, true);
    }

    @Override
    public int getMaxProductsInWatchlist() {
        // Integer.MAX_VALUE when unset, so no practical limit applies.
        return appConfiguration.getInt(AppConfigKey.maxProductsInWatchlist, Integer.MAX_VALUE);
    }

    public Observable<Optional<TwitterApiKeys>> getTwitterApiKeysObservable() {
        // Maps each store emission to keys only when both are present; empty strings pass, since
        // only null is checked.
        return appConfiguration.getObservable().map(map -> {
            String consumerKey = map.get(AppConfigKey.twitterAPIKey);
            String consumerSecret = map.get(AppConfigKey.twitterAPISecret);
            if (consumerKey != null && consumerSecret != null) {
                return new Optional<>(new TwitterApiKeys(consumerKey, consumerSecret));
            } else {
                return OptionalKt.emptyOptional();
            }
        });
    }

    public Observable<Boolean> showDashboardObservable() {
        // The emitted map is ignored and the store is queried again, so the value reflects the
        // store at mapping time; the other boolean observables below do the same.
        return appConfiguration
                .getObservable()
                .map(map -> appConfiguration.getBoolean(AppConfigKey.showDashboardsModule));
    }

    public Observable<Boolean> showNewsObservable() {
        return appConfiguration
                .getObservable()
                .map(map -> appConfiguration.getBoolean(AppConfigKey.showNewsModule));
    }

    public Observable<Boolean> showTwitterObservable() {
        // Unlike the other observables, this reads the emitted map itself, through
        // containsTwitterTabs.
        return appConfiguration
                .getObservable()
                .map(this::containsTwitterTabs);
    }

    public Observable<Boolean> showInsightsObservable() {
        return appConfiguration
                .getObservable()
                .map(map -> appConfiguration.getBoolean(AppConfigKey.showInsightsModule));
    }

    public Observable<Boolean> showMarketCalendarObservable() {
        return appConfiguration
                .getObservable()
                .map(map -> appConfiguration.getBoolean(AppConfigKey.showCalendarModule));
    }

    public Observable<Boolean> showCmcTvObservable() {
        return appConfiguration
                .getObservable()
                .map(map -> hasValidUrl(map, AppConfigKey.cmcYoutubeMarketAnalysisURL));
    }

    /**
     * True only when the key exists and its value builds a URL that converts to a URI; any
     * exception, including one from a null value, gives false.
     */
    private boolean hasValidUrl(Map<AppConfigKey, String> map, AppConfigKey key) {
        if (map.containsKey(key)) {
            try {
                new URL(map.get(key)).toURI();
                return true;
            } catch (Exception e) {
                return false;
            }
        }
        return false;
    }

    private boolean containsTwitterTabs(Map<AppConfigKey, String> configData) {
        return containsTwitterUrl(configData, AppConfigKey.cmcTwitterURL) ||
                containsTwitterUrl(configData, AppConfigKey.cmcTwitter2URL) ||
                containsTwitterUrl(configData, AppConfigKey.cmcTwitter3URL);
    }

    /**
     * Unlike showCmcTwitter, the value goes to the parser without an emptiness check first; only a
     * non-null first component counts.
     */
    private boolean containsTwitterUrl(Map<AppConfigKey, String> configData, AppConfigKey key) {
        return CmcTwitterUtils.parseRawTwitterUrlToUserIdAndList(configData.get(key)).first != null;
    }

    /**
     * Selects which half of each language pair availableLanguages(Language, List) returns: CODE
     * gives the first (code), DISPLAY_STRING the second (label).
     */
    private enum Language {
        DISPLAY_STRING,
        CODE,
    }
}
