/*
 * Keeps the client's region, country and language in an application.properties file in app-private
 * storage, and loads the matching translated string bundle into StringLiterals. The bundle comes
 * from a saved binary file when one exists, otherwise from a compressed asset. Region and language
 * event handlers follow one pattern: merge the new keys into the stored properties, update the
 * model, reload strings, apply the locale, then usually navigate to the initial loading screen and
 * reopen the server session. The region picker list is built from a mapping document fetched
 * through DocumentStateMachine, falling back from the new document key to the old one. Server
 * bundle updates are merged into the loaded strings and written back to disk under the same
 * language and country file name. Most disk helpers do nothing when context is null, so handlers
 * rely on init having run first.
 */
package com.bralatro.android;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.res.AssetManager;
import android.content.res.Resources;

import com.bralatro.android.activities.BaseActivity;
import com.bralatro.android.base.MLString;
import com.bralatro.android.base.events.IEventDispatcher;
import com.bralatro.android.base.log.ShowLogMessageEvent;
import com.bralatro.android.buildfeatures.BuildConfigProvider;
import com.bralatro.android.buildfeatures.configs.ConfigKey;
import com.bralatro.android.connection.EventHandler;
import com.bralatro.android.events.base.EventDispatcher;
import com.bralatro.android.events.navigate.NavigateEvent;
import com.bralatro.android.events.navigate.StringLiteralUpdatedEvent;
import com.bralatro.android.events.request.GetLanguagePickerValuesRequestEvent;
import com.bralatro.android.events.request.LatestLanguageBundleRequestEvent;
import com.bralatro.android.events.request.PostClientReportEvent;
import com.bralatro.android.events.server.LatestLanguageBundleResponseEvent;
import com.bralatro.android.events.settings.SettingsSaveQueryEvent;
import com.bralatro.android.events.signin.LanguageDisplaySelectionActionEvent;
import com.bralatro.android.events.signin.RegionAndCountrySelectedActionEvent;
import com.bralatro.android.events.signin.RegionsAndCountriesDisplaySelectionActionEvent;
import com.bralatro.android.events.signin.SetRegionToMarketCounterParties;
import com.bralatro.android.events.signin.UpdateClientRegionActionEvent;
import com.bralatro.android.events.signin.UpdateLanguageActionEvent;
import com.bralatro.android.model.Activities;
import com.bralatro.android.model.AppConfigurationUtil;
import com.bralatro.android.model.AppModel;
import com.bralatro.android.model.RegionAndCountry;
import com.bralatro.android.model.StringLiterals;
import com.bralatro.android.util.CMCDigitsKeyListener;
import com.bralatro.android.view.model.ProductSearchViewHandler;
import com.bralatro.android.view.model.RegionsSelectionViewModel;
import com.bralatro.iphone.api.model.enums.ClientAppRegion;
import com.bralatro.iphone.api.protos.GetLatestLanguageBundleResponseV2Proto;
import com.bralatro.iphone.api.protos.attributes.ClientEventTypeProto;
import com.bralatro.iphone.api.protos.attributes.TaggedStringV2Proto;
import com.bralatro.iphone.api.protos.attributes.TradingTypeProto;
import com.bralatro.iphone.utils.LocaleUtils;
import com.bralatro.iphone.utils.NumberUtils;
import com.crashlytics.android.Crashlytics;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Properties;
import java.util.Set;
import java.util.zip.InflaterInputStream;

/**
 * Default-locale lint is suppressed for the class; it lowercases language codes and formats file
 * names with String.format and no explicit locale.
 */
@SuppressLint("DefaultLocale")
public class RegionsAndLanguagesStateMachine extends AbstractCMCStatemachine implements DocumentStateMachine.DocumentResponder {

    /**
     * Eagerly created shared instance; the constructor calls postConstruct before taking the
     * global EventDispatcher.
     */
    public static final RegionsAndLanguagesStateMachine instance = new RegionsAndLanguagesStateMachine();

    private static final String APPLICATION_PROPERTIES_NAME = "application.properties";
    private static final String APPLICATION_MLSTRINGS_PREFIX = "strings_";
    private static final String APPLICATION_MLSTRINGS_SUFFIX = ".bin";
    /**
     * Asset prefix without the country. For example, language "fr" with the CFD trading type
     * formats to "strings_fr_CFD_".
     */
    private static final String APPLICATION_MLSTRINGS_ZIP_FILENAME_NO_EXT = APPLICATION_MLSTRINGS_PREFIX + "%s_%s_";
    /**
     * Name of the saved bundle in app storage, e.g. "strings_fr_FR.bin". removeOldStrings deletes
     * every file matching this prefix and suffix.
     */
    private static final String APPLICATION_MLSTRINGS_FILENAME = APPLICATION_MLSTRINGS_PREFIX + "%s_%s" + APPLICATION_MLSTRINGS_SUFFIX;
    /**
     * Full asset name, e.g. "strings_fr_CFD_FR.zip", or "strings_fr_SB_FR.zip" when the build is
     * not a CFD trading type.
     */
    private static final String APPLICATION_MLSTRINGS_ZIP_FILENAME = APPLICATION_MLSTRINGS_ZIP_FILENAME_NO_EXT + "%s.zip";

    /**
     * Legacy single bundle file. Finding it makes removeOldStrings reset the stored region to UK.
     */
    private static final String OLD_APPLICATION_MLSTRINGS_FILENAME = "strings.bin";

    /**
     * Fallback key, requested only after the new key answers with null content.
     */
    public static final String REGION_DOCUMENT_KEY_OLD = "iPhone_Country_Region_Mapping";
    public static final String REGION_DOCUMENT_KEY_NEW = "FrontendChannels_CountryRegionMapping";

    /**
     * Keys in application.properties. The region is stored as the ClientAppRegion int value in
     * string form, and loadProperties parses it back with Integer.parseInt.
     */
    private static final String APPLICATION_REGION = "region";
    private static final String APPLICATION_COUNTRY = "country";
    private static final String APPLICATION_LANGUAGE = "language";

    /**
     * True while a region document request is pending. areRegionsDisplayed counts that as showing
     * the regions.
     */
    private boolean documentQueryMade = false;
    /**
     * One-time guards used by init, so repeated init calls do not reload the properties or the
     * defaults.
     */
    private boolean propertiesLoaded = false;
    private boolean defaultRegionLoaded = false;
    private boolean stringsLoaded = false;
    /**
     * Null until a bundle is loaded. loadStringsFromDisk sets it to 0 and a server update sets it
     * to the server version; loadLanguages sends it with the bundle request.
     */
    private Integer stringVersion = null;
    /**
     * Set by displayRegionSelection and cleared once the selection screen is opened, so document
     * responses nobody asked for do not navigate.
     */
    private boolean userRequestedDisplayRegionSelect = false;

    private IEventDispatcher eventDispatcher;

    public RegionsAndLanguagesStateMachine() {
        postConstruct();
        eventDispatcher = EventDispatcher.instance;
    }

    @Override
    protected void onLogout() {
        appModel.loginModel.setLocaleChanged(false);
    }


    @Override
    public void init(Activity context) {
        super.init(context);
        if (!propertiesLoaded) {
            // A saved properties file wins. Defaults apply only when none exists and defaults were
            // not applied earlier.
            if (propertiesExistsOnDisk()) {
                loadProperties();
                propertiesLoaded = true;
            } else if (!defaultRegionLoaded) {
                // For brand partners, the initial language is applied only when a bundled asset
                // exists for it. setRegionToGlobal then also writes the properties file, navigates
                // and reopens the session.
                if (BuildConfigProvider.instance.getConfig().isBrandPartners()) {
                    String targetLang = this.getInitialAvailableLanguage();
                    if (this.getAvailableLanguageName(targetLang, false) != null) { // if the expected language exists
                        appModel.setClientLanguage(targetLang);
                    }
                    setRegionToGlobal(null);
                } else {
                    // Non-partner builds set language, GLOBAL region and locale in memory only, so
                    // nothing is written and propertiesExistsOnDisk stays false.
                    String language = this.getInitialAvailableLanguage();
                    appModel.setClientLanguage(language);
                    appModel.setClientRegion(ClientAppRegion.GLOBAL);
                    defineLocale();
                }
                defaultRegionLoaded = true;
            }
        }

        if (!stringsLoaded) {
            // The flag is set before loading, so a failed load is not retried on later init calls.
            stringsLoaded = true;
            appModel.loginViewModel
                    .setUsername(appModel.getUsername()!= null?appModel.getUsername(): "");
            appModel.loginViewModel.setDontDisplaySwipe(false);
            loadStringsFromDisk(context);
            incrementProgressDialogId();
        }

    }

    @EventHandler
    public void setRegionToGlobal(SetRegionToMarketCounterParties response) {

        appModel.setClientRegion(ClientAppRegion.GLOBAL);
        appModel.setClientCountryCode(ClientAppRegion.GLOBAL.getCcmsCountryCode());

        Properties properties = null;
        // Reads the existing file so unrelated keys survive. A read failure is logged and the
        // handler starts from empty Properties.
        if (propertiesExistsOnDisk()) {
            try {
                properties = getApplicationProperties();
            } catch (Exception exception) {
                Crashlytics.logException(exception);
            }
        }
        if (properties == null) {
            properties = new Properties();
        }


        properties.setProperty(APPLICATION_LANGUAGE, appModel.getClientLanguage());
        properties.setProperty(APPLICATION_REGION, appModel.loginModel.getClientRegion().getIntVal().toString());
        properties.setProperty(APPLICATION_COUNTRY, appModel.getClientCountryCode());
        savePropertiesToDisk(properties);
        // The properties version is zeroed and AppConfigurationUtil cleared, the same reset that
        // the region and language selection handlers perform.
        AppModel.instance.setCurrAppPropertiesVersion(0);
        AppConfigurationUtil.instance.clear();
        // The model region was set above, and loadStringsFromDisk builds the file name from the
        // model, so this order picks the GLOBAL bundle.
        loadStringsFromDisk(this.context);
        incrementProgressDialogId();
        defineLocale();
        defaultRegionLoaded = true;

        eventDispatcher.dispatch(NavigateEvent.create(Activities.INITIAL_LOADING));
        serverReopenSession();

    }

    /**
     * Whether or not the regions are displayed.
     */
    public boolean areRegionsDisplayed() {
        // Regions count as displayed on either selection screen, or on any other screen while a
        // region document request is still pending.
        switch (appModel.getCurrentActivity()) {
            case REGIONS_SELECTION:
            case REGIONS_SELECTION_LOGIN:
                return true;
            default:
                if (documentQueryMade)
                    return true;
                else
                    return false;
        }
    }

    /**
     * @return true if an application.properties file exist on disk
     * and if the region selection was completed
     */
    public boolean isRegionSelected() {
        // Needs both a saved properties file and regions not being shown. For example, with the
        // file saved but the user on REGIONS_SELECTION, this returns false.
        if (propertiesExistsOnDisk()) {
            return !areRegionsDisplayed();
        }
        return false;
    }

    public void displayRegionSelection() {
        // The guard stops duplicate document requests. The answer arrives in onDocumentResponse,
        // which clears documentQueryMade and navigates because of the flag set here.
        if (!areRegionsDisplayed()) {
            documentQueryMade = true;

            userRequestedDisplayRegionSelect = true;
            DocumentStateMachine.instance.getDocument(RegionsAndLanguagesStateMachine.this, REGION_DOCUMENT_KEY_NEW);
        }
    }

    @EventHandler
    public void handleDisplayRegionsAndCountries(RegionsAndCountriesDisplaySelectionActionEvent action) {
        displayRegionSelection();
    }

    @EventHandler
    public void handleRegionAndCountrySelected(RegionAndCountrySelectedActionEvent action) {
        // Ignores events without a country. The region and country come from the chosen row; the
        // language is resolved in order: the row's language code, then the current client language
        // if its bundle exists, then the system language.
        if (action != null && action.country != null) {

            Properties properties = null;
            if (propertiesExistsOnDisk()) {
                try {
                    properties = getApplicationProperties();
                } catch (Exception exception) {
                    Crashlytics.logException(exception);
                }
            }
            if (properties == null) {
                properties = new Properties();
            }

            properties.setProperty(APPLICATION_REGION, action.country.getAppRegion().getIntVal().toString());
            properties.setProperty(APPLICATION_COUNTRY, action.country.getCountryCode());
            // Configuration is reset before the file is saved below, as in setRegionToGlobal.
            AppModel.instance.setCurrAppPropertiesVersion(0);
            AppConfigurationUtil.instance.clear();

            // The region must be in the model before the availability checks below, because
            // isLanguageAvailable(..., true) matches assets against the model region's country
            // code.
            appModel.setClientRegion(action.country.getAppRegion());
            appModel.setClientCountryCode(action.country.getCountryCode());

            String language = action.country.geLanguageCode();
            // An empty language code from the row is treated the same as a missing one.
            if (language != null && language.length() == 0) {
                language = null;
            }

            if (language == null) {
                language = appModel.getClientLanguage(true);
                // With filepathonly true, a language counts only if a bundled asset exists for it
                // and the newly set country.
                if (language != null && !isLanguageAvailable(language, true)) {
                    language = null;
                }
            }

            if (language == null) {
                // We didn't have a language, so let's try and use the system one

                Locale currLocale = LocaleUtils.instance.getSystemLocale();
                String lang = LocaleUtils.getLanguage(currLocale);

                if (isLanguageAvailable(lang, true)) {
                    language = lang;
                }
            }

            // With no usable language, the failure is logged and an empty language is stored.
            if (language == null) {
                Crashlytics.logException(new IllegalStateException("Could not find language for client " + action.country.getCountryName()));
            }

            // Properties cannot hold null values, so an empty string is stored; loadProperties
            // maps "" back to null.
            properties.setProperty(APPLICATION_LANGUAGE, language == null ? "" : language);

            savePropertiesToDisk(properties);

            appModel.setClientLanguage((language == null || language.length() == 0) ? null : language);

            loadStringsFromDisk(context);
            incrementProgressDialogId();
            defineLocale();

            eventDispatcher.dispatch(NavigateEvent.create(Activities.INITIAL_LOADING));

            serverReopenSession();
        }
    }


    @EventHandler
    public void updateRegion(UpdateClientRegionActionEvent action) {

        if (action.clientAppRegion != null) {
            Properties properties = null;

            if (propertiesExistsOnDisk()) {
                try {
                    properties = getApplicationProperties();
                } catch (Exception e) {
                    Crashlytics.logException(e);
                }
            }
            if (properties == null) {
                properties = new Properties();
            }
            ClientAppRegion clientRegion = appModel.loginModel.getClientRegion();
            boolean updateLanguage = action.clientAppRegion != null && !action.clientAppRegion.equals(clientRegion);

            appModel.setClientRegion(action.clientAppRegion);
            appModel.setClientCountryCode(action.clientAppRegion.getCountryISO2());

            properties.setProperty(APPLICATION_REGION, appModel.loginModel.getClientRegion().getIntVal().toString());
            properties.setProperty(APPLICATION_COUNTRY, appModel.loginModel.getClientRegion().getCountryISO2());

            savePropertiesToDisk(properties);

            if (updateLanguage) {
                loadLanguages();
            }
        }
    }


    /**
     * True when getAvailableLanguageName finds a name, with the same filepathonly meaning.
     */
    private boolean isLanguageAvailable(String language, boolean filepathonly) {
        return getAvailableLanguageName(language, filepathonly) != null;
    }

    /**
     * For "en", returns the UK-country asset name without checking assets, so English always
     * counts as available. Other languages scan the asset root for the first name starting with
     * the prefix. With filepathonly false, the prefix has no country, so "fr" matches
     * "strings_fr_CFD_" followed by any country. Returns null when nothing matches or listing
     * fails.
     */
    private String getAvailableLanguageName(String language, boolean filepathonly) {
        String zipName = null;

        if (language.equals("en")) {
            zipName = getStringsZipFilename(language, ClientAppRegion.UK.getCountryISO2());
        }

        if (zipName == null) {
            // Look for a bundled strings file for this language in the assets
            try {
                AssetManager am = context.getResources().getAssets();
                String[] list = am.list("");
                String prefix = getStringsZipFilename(language, filepathonly ? appModel.loginModel.getClientRegion().getCountryISO2() : "");

                for (String s : list) {
                    if (s.startsWith(prefix)) {
                        zipName = s;
                        break;
                    }
                }
            } catch (Exception e) {
                Crashlytics.logException(e);
            }
        }
        return zipName;
    }

    @EventHandler
    public void handleSelectLanguageEvent(LanguageDisplaySelectionActionEvent action) {
        if (action.language == null || !AppModel.instance.getClientLanguage().equals(action.language)) {
            Properties properties = null;
            if (propertiesExistsOnDisk()) {
                try {
                    properties = getApplicationProperties();
                } catch (Exception e) {
                    Crashlytics.logException(e);
                }
            }
            if (properties == null) {
                properties = new Properties();
            }

            String language = action.language == null? "" : action.language.toLowerCase();

            properties.setProperty(APPLICATION_REGION, appModel.loginModel.getClientRegion().getIntVal().toString());
            properties.setProperty(APPLICATION_COUNTRY, appModel.getClientCountryCode());
            properties.setProperty(APPLICATION_LANGUAGE, language);

            savePropertiesToDisk(properties);
            AppModel.instance.setCurrAppPropertiesVersion(0);
            AppConfigurationUtil.instance.clear();

            appModel.setClientLanguage(language);
            loadStringsFromDisk(context);
            incrementProgressDialogId();
            defineLocale();
            eventDispatcher.dispatch(NavigateEvent.create(Activities.INITIAL_LOADING));
            serverReopenSession();
        }
    }

    @EventHandler
    public void updateLanguage(UpdateLanguageActionEvent action) {
        Properties properties = null;

        if (propertiesExistsOnDisk()) {
            try {
                properties = getApplicationProperties();
            } catch (Exception e) {
                Crashlytics.logException(e);
            }
        }
        if (properties == null) {
            properties = new Properties();
        }
        properties.setProperty(APPLICATION_LANGUAGE, action.language);

        savePropertiesToDisk(properties);

        appModel.setClientLanguage(action.language);

        loadLanguages();
        loadStringsFromDisk(context);
        defineLocale();
        // Drawer data is cleared here, as after a bundle update, once the strings have changed.
        appModel.setDrawerItemsData(null);
    }


    /**
     * Applies the model locale to LocaleUtils, to the JVM default and to the digit characters of
     * CMCDigitsKeyListener. A null locale is logged and the previous locale stays in effect.
     */
    public void defineLocale(){
        Locale currLocale = appModel.getLocale();
        if(currLocale == null){
            Crashlytics.logException(new IllegalStateException("Locale cannot be null "+appModel.getClientLanguage()));
            return;
        }
        LocaleUtils.instance.setApplicationLocale(currLocale);
        Locale.setDefault(currLocale);
        CMCDigitsKeyListener.reloadCharacters(currLocale);
    }


    private void loadProperties() {
        Properties properties = null;

        if (propertiesExistsOnDisk()) {
            try {
                properties = getApplicationProperties();
            } catch (Exception e) {
                Crashlytics.logException(e);
            }
        }
        // Missing keys fall back to the GLOBAL region and country and to an empty language, which
        // becomes null in the model.
        if (properties != null) {

            String regionSaveString = properties.getProperty(APPLICATION_REGION, ClientAppRegion.GLOBAL.getIntVal().toString());
            String countryCode = properties.getProperty(APPLICATION_COUNTRY, ClientAppRegion.GLOBAL.getCountryISO2());
            String language = properties.getProperty(APPLICATION_LANGUAGE, "");

            ClientAppRegion region = ClientAppRegion.valueOf(Integer.parseInt(regionSaveString));

            appModel.setClientRegion(region);
            appModel.setClientCountryCode(countryCode);
            appModel.setClientLanguage((language == null || language.length() == 0) ? null : language);
            defineLocale();

        }
    }

    public void loadLanguages() {
        // The language picker values are always requested. The bundle request is skipped when the
        // build uses the default language files, and carries stringVersion, which may still be
        // null.
        serverMessage(GetLanguagePickerValuesRequestEvent.create(appModel.getLocaleLanguage()));

        if (!BuildConfigProvider.instance.getConfig().getSetting(ConfigKey.UseDefaultLanguageFiles)) {
            serverMessage(LatestLanguageBundleRequestEvent.create(appModel.getClientLanguage(), stringVersion));
        }
    }

    @EventHandler
    public void handleLanguageBundleUpdate(LatestLanguageBundleResponseEvent response) {
        if (response.success && response.words.size() > 0) {
            // reload the current language's strings before applying the update
            loadStringsFromDisk(context);
            stringVersion = response.version;
            // Server words go through the unescaped path, while words read from disk use the
            // escaped one.
            updateUnescapedStringFromList(response.words);

            EventDispatcher.instance
                    .dispatch(StringLiteralUpdatedEvent.create());

            // Saves the whole merged translation map, not just the update, under the current
            // language and country file name, so the next load starts from it.
            saveStringsToDisk();

            serverMessage(PostClientReportEvent
                    .create("Language bundle updated, language=" + appModel.getClientLanguage()
                                    + " region=" + appModel.loginModel.getClientRegion().getCountryISO2()
                                    + " version="+stringVersion,
                            ClientEventTypeProto.LANG_BUNDLE_VERSION_AUDIT));

            // Number suffixes are re-read from the new literals so formatted values use the new
            // translations.
            NumberUtils.instance.reset(
                    StringLiterals.instance.SUFFIX_BILLION.toString(),
                    StringLiterals.instance.SUFFIX_MILLION.toString(),
                    StringLiterals.instance.SUFFIX_THOUSAND.toString());

            appModel.setDrawerItemsData(null);
        }
    }

    /**
     * Get an initial language: the system one if it is bundled or configured as available, English otherwise
     */
    public String getInitialAvailableLanguage(){
        String systemLanguage = LocaleUtils.getLanguage(LocaleUtils.instance.getSystemLocale());
        if(isLanguageAvailable(systemLanguage, false)){
            return systemLanguage;
        }else{
            String englishLang = LocaleUtils.getLanguage(Locale.ENGLISH);
            String[] availableLanguage = AppConfigurationUtil.instance.availableLanguageCode();

            if(availableLanguage != null && availableLanguage.length != 0){
                List<String> languageList = new ArrayList<>(Arrays.asList(availableLanguage));
                if(languageList.contains(systemLanguage)){
                    return systemLanguage;
                }
            }

            return englishLang;
        }
    }

    /**
     * The COMPANY_FILTER static holds a copy of a literal, so it is refreshed after every batch;
     * otherwise it would keep the previous value.
     */
    private void updateUnescapedStringFromList(List<TaggedStringV2Proto> list) {
        String language = appModel.getClientLanguage();
        for (TaggedStringV2Proto entry : list) {
            StringLiterals.instance.addUnescapedTranslation(language, entry.tag, entry.word);
        }

        ProductSearchViewHandler.COMPANY_FILTER = StringLiterals.instance.LIBRARY_FILTER_TYPE_COMPANIES_ID.toString();
    }

    private void updateEscapedStringFromList(List<TaggedStringV2Proto> list) {
        String language = appModel.getClientLanguage();
        for (TaggedStringV2Proto entry : list) {
            StringLiterals.instance.addEscapedTranslation(language, entry.tag, entry.word);
        }
        ProductSearchViewHandler.COMPANY_FILTER = StringLiterals.instance.LIBRARY_FILTER_TYPE_COMPANIES_ID.toString();
    }

    @Override
    public void onDocumentResponse(String documentName, String content) {
        if (documentName != null && documentName.equals(REGION_DOCUMENT_KEY_NEW) && content == null) {
            // Fall back to the old region mapping
            documentQueryMade = false;
            DocumentStateMachine.instance.getDocument(RegionsAndLanguagesStateMachine.this, REGION_DOCUMENT_KEY_OLD);
        } else if (documentName != null && content != null && (documentName.equals(REGION_DOCUMENT_KEY_OLD) || documentName.equals(REGION_DOCUMENT_KEY_NEW))) {


            String[] rows = content.replace("\r", "").split("\n");

            //handle rows
            RegionsSelectionViewModel regionsViewModel = appModel.regionsSelectionViewModel;
            List allRegions = new ArrayList();
            TradingTypeProto configType = BuildConfigProvider.instance.getConfig().getTradingType();
            // Without saved properties, the system locale's country and language guide the guess;
            // with them, the saved country and language do.
            String systemCountry = propertiesExistsOnDisk() ? appModel.getClientCountryCode() : LocaleUtils.instance.getSystemLocale().getCountry();
            String selectedLanguage = propertiesExistsOnDisk() ? appModel.getClientLanguage(true) : null;
            String systemLanguage = LocaleUtils.getLanguage(LocaleUtils.instance.getSystemLocale());

            Resources res = context.getResources();

            List bestGuessRegions = new ArrayList();
            boolean doesPropertiesExist = propertiesExistsOnDisk();
            appModel.loginModel.setRegionExistsOnDisk(doesPropertiesExist);
            regionsViewModel.setSelectedRegion(null);

            boolean clientRegionFound = false;
            for (String r : rows) {
                RegionAndCountry rc = null;

                try{
                    // Rows that fail to parse are skipped, and only rows for this build's trading
                    // type are kept.
                    rc = new RegionAndCountry(res, r);
                }catch (Exception e){
                    //error parsing country
                }

                if (rc != null && (rc.getAppType() == configType)) {
                    allRegions.add(rc);

                    // Best-guess rule: the first row whose country matches clears any earlier
                    // language-only guesses, and after that only country matches are added. For
                    // example, with country "DE" and language "de", a Swiss German row added first
                    // is dropped when the "DE" row appears.
                    if (systemCountry.equals(rc.getCountryCode())) {
                        if (!clientRegionFound) {
                            bestGuessRegions.clear();
                            clientRegionFound = true;
                        }
                        bestGuessRegions.add(rc);
                    } else if (rc.getAppRegion() != null && systemLanguage.equals(rc.getAppRegion().getLanguge())) {
                        if (!clientRegionFound)
                            bestGuessRegions.add(rc);
                    }
                }
            }

            //All region country list sort A-Z
            if (allRegions.size() > 1) {
                RegionAndCountry[] regionsArray = (RegionAndCountry[]) allRegions.toArray(new RegionAndCountry[0]);
                Arrays.sort(regionsArray, new RegionAndCountryComparator());
                allRegions = Arrays.asList(regionsArray);
            }

            regionsViewModel.setRegionList(allRegions);
            appModel.loginModel.setRegionList(allRegions);

            // Prefers the best guess whose region language equals the saved language (or the
            // system language when none is saved), then the first best guess, then the first
            // sorted region.
            if (regionsViewModel.getSelectedRegion() == null) {
                if (!bestGuessRegions.isEmpty()) {
                    if (selectedLanguage == null) {
                        selectedLanguage = systemLanguage;
                    }
                    for (RegionAndCountry r : (List<RegionAndCountry>) bestGuessRegions) {
                        if (r.getAppRegion() != null && selectedLanguage.equals(r.getAppRegion().getLanguge())) {
                            regionsViewModel.setSelectedRegion(r);
                            break;
                        }
                    }
                    if (regionsViewModel.getSelectedRegion() == null) {
                        regionsViewModel.setSelectedRegion(((List<RegionAndCountry>) bestGuessRegions).get(0));
                    }
                } else if (!allRegions.isEmpty()) {
                    regionsViewModel.setSelectedRegion(((List<RegionAndCountry>) allRegions).get(0));
                } else if (!bestGuessRegions.isEmpty()) {
                    regionsViewModel.setSelectedRegion(((List<RegionAndCountry>) bestGuessRegions).get(0));
                }
            }

            // The request is finished here, so areRegionsDisplayed stops counting it.
            documentQueryMade = false;

            // Auto-selection applies the first sorted region at once, through the same handler a
            // user choice uses. Otherwise the screen opens only if displayRegionSelection asked
            // for it.
            if (appModel.loginModel.isAutoSelectedRegion()) {
                RegionAndCountrySelectedActionEvent autoSelectedRegion = RegionAndCountrySelectedActionEvent.create(((List<RegionAndCountry>) allRegions).get(0));
                this.handleRegionAndCountrySelected(autoSelectedRegion);
            } else if (userRequestedDisplayRegionSelect) {
                userRequestedDisplayRegionSelect = false;
                eventDispatcher.dispatch(NavigateEvent.create(Activities.REGIONS_SELECTION_LOGIN));
            }
        }
    }

    /**
     * Document timeouts and low-memory notifications are ignored.
     */
    @Override
    public void onDocumentTimeout(String documentName) {
    }

    @Override
    public void onLowMemory() {
    }

    /**
     * Orders rows by country name, ignoring case, with null names last. Equal countries are
     * ordered by language name the same way, so "france/French" sorts after "France/English".
     */
    private class RegionAndCountryComparator implements Comparator<RegionAndCountry> {

        @Override
        public int compare(RegionAndCountry arg0, RegionAndCountry arg1) {
            if (arg0.getCountryName() == null) {
                if (arg1.getCountryName() == null) {
                    return 0;
                } else {
                    return 1;
                }
            } else {
                if (arg1.getCountryName() == null) {
                    return -1;
                }
                int compareByCountry = arg0.getCountryName().compareToIgnoreCase(arg1.getCountryName());
                if (compareByCountry == 0) {
                    if (arg0.getLanguageName() == null) {
                        if (arg1.getLanguageName() == null) {
                            return 0;
                        } else {
                            return 1;
                        }
                    } else {
                        if (arg1.getLanguageName() == null) {
                            return -1;
                        }
                        return arg0.getLanguageName().compareToIgnoreCase(arg1.getLanguageName());
                    }
                }
                return compareByCountry;
            }
        }
    }

    /**
     * The saved file name comes from the model's current language and region country, e.g.
     * "strings_fr_FR.bin".
     */
    private String getStringsSaveFilename() {
        return String.format(APPLICATION_MLSTRINGS_FILENAME, appModel.getClientLanguage(), appModel.loginModel.getClientRegion().getCountryISO2());
    }

    private String getStringsZipFilename(String language, String clientCountryISO2) {
        // A null or empty country gives the prefix form used for asset scanning; otherwise the
        // full ".zip" asset name is returned.
        if (clientCountryISO2 == null || clientCountryISO2.length() == 0) {
            return String.format(APPLICATION_MLSTRINGS_ZIP_FILENAME_NO_EXT
                    , language, BuildConfigProvider.instance.getConfig().isTradingTypeCfd() ? "CFD" : "SB");
        } else {
            return String.format(APPLICATION_MLSTRINGS_ZIP_FILENAME
                    , language, BuildConfigProvider.instance.getConfig().isTradingTypeCfd() ? "CFD" : "SB"
                    , clientCountryISO2);
        }
    }

    private String getStringsZipFilename() {
        return getStringsZipFilename(appModel.getClientLanguage(), appModel.loginModel.getClientRegion().getCountryISO2());
    }

    /**
     * Rebuilds a bundle proto from the full StringLiterals map with the current stringVersion,
     * skipping null words. Errors are logged and shown as a quick info message.
     */
    private void saveStringsToDisk() {
        //save the content
        GetLatestLanguageBundleResponseV2Proto.Builder response
                = new GetLatestLanguageBundleResponseV2Proto.Builder();
        response.words = new ArrayList<TaggedStringV2Proto>();
        try {
            response.version = stringVersion;
            response.success = true;
            HashMap<String, MLString> translations = StringLiterals.instance
                    .getTranslations();
            Set<String> keys = translations.keySet();
            for (String key : keys) {
                TaggedStringV2Proto.Builder string = new TaggedStringV2Proto.Builder();
                String word = translations.get(key).toString();
                if (word != null) {
                    string.tag = key;
                    string.word = word;
                    response.words.add(string.build());
                }
            }
            saveStringsToDisk(response.build());
        } catch (Exception ex) {
            Crashlytics.logException(ex);
            eventDispatcher.dispatch(ShowLogMessageEvent.createQuickInfo("ERROR SAVING STRINGS"));
        }
    }

    /**
     * MODE_PRIVATE replaces any existing file of the same name, so each save overwrites the
     * previous bundle for that language and country.
     */
    private void saveStringsToDisk(GetLatestLanguageBundleResponseV2Proto update) {
        if (update == null || context == null) {
            return;
        }

        try {
            OutputStream stream = context.openFileOutput(getStringsSaveFilename(), Activity.MODE_PRIVATE);
            stream.write(update.toByteArray());
            stream.flush();
            stream.close();
        } catch (Exception e) {
            Crashlytics.logException(e);
            eventDispatcher.dispatch(ShowLogMessageEvent.createQuickInfo("ERROR SAVING STRINGS"));
        }
    }

    /**
     * Runs before every string load. A legacy strings.bin is deleted and the properties file is
     * rewritten with only the UK region and country. After a new application start, every saved
     * strings_*.bin is deleted so assets are read again. Both branches reset the start flag and
     * force a local settings save.
     */
    public void removeOldStrings() {
        if (fileExistsOnDisk(OLD_APPLICATION_MLSTRINGS_FILENAME)) {
            context.deleteFile(OLD_APPLICATION_MLSTRINGS_FILENAME);
            Properties properties = new Properties();
            properties.setProperty(APPLICATION_REGION, ClientAppRegion.UK.getIntVal().toString());
            properties.setProperty(APPLICATION_COUNTRY, ClientAppRegion.UK.getCountryISO2());
            savePropertiesToDisk(properties);
            appModel.resetNewApplicationStarted();
            EventDispatcher.instance.dispatch(SettingsSaveQueryEvent.createForForceLocalSave());
        } else if (appModel.isNewApplicationStarted()) {
            String[] list = context.fileList();
            if (list != null && list.length > 0) {
                for (String f : list) {
                    if (f.startsWith(APPLICATION_MLSTRINGS_PREFIX) && f.endsWith(APPLICATION_MLSTRINGS_SUFFIX)) {
                        context.deleteFile(f);
                    }
                }
            }
            appModel.resetNewApplicationStarted();
            EventDispatcher.instance.dispatch(SettingsSaveQueryEvent.createForForceLocalSave());
        }

    }

    /**
     * Loads the saved bundle if present, else the asset for the current language, region country
     * and trading type. If both fail, the translations already loaded stay as they are.
     */
    private void loadStringsFromDisk(Context targetContext) {
        if (targetContext == null) {
            return;
        }

        removeOldStrings();

        String filename = getStringsSaveFilename();
        GetLatestLanguageBundleResponseV2Proto response = null;

        if (fileExistsOnDisk(filename)) {
            // Reads the saved file, which is the raw bundle proto written by saveStringsToDisk.
            try (InputStream input = targetContext.openFileInput(filename)) {
                response = WireMessageParser.getInstance().parseFrom(input, GetLatestLanguageBundleResponseV2Proto.class);
            } catch (Exception e) {
                Crashlytics.logException(e);
                eventDispatcher.dispatch(ShowLogMessageEvent.createQuickInfo("ERROR LOADING STRINGS filename=[" + filename + "]"));
            }
        } else {
            //let's open from the assets
            filename = getStringsZipFilename();
            AssetManager assets = targetContext.getResources().getAssets();
            // InflaterInputStream with its default Inflater expects zlib-wrapped deflate data, so
            // the asset must hold that format rather than a ZIP archive.
            try (InputStream input = assets.open(filename);
                 InflaterInputStream is = new InflaterInputStream(input)) {

                int read;
                int blockSize = 4096;
                byte[] buffer = new byte[blockSize];

                ByteArrayOutputStream os = new ByteArrayOutputStream();

                // Collects the inflated bytes in 4096-byte chunks before parsing them as a bundle
                // proto.
                while (is.available() > 0) {
                    read = is.read(buffer, 0, blockSize);
                    if (read == 0) {
                        break;
                    }
                    os.write(buffer, 0, read);
                }
                response = WireMessageParser.getInstance().parseFrom(os.toByteArray(), GetLatestLanguageBundleResponseV2Proto.class);
            } catch (Exception e) {
                Crashlytics.logException(e);
                eventDispatcher.dispatch(ShowLogMessageEvent.createQuickInfo("ERROR LOADING STRINGS filename=[" + filename + "]"));
            }
        }

        if (response != null) {
            // Bundles from disk or assets count as version 0, which the next bundle request sends
            // to the server.
            this.stringVersion = 0;
            this.updateEscapedStringFromList(response.words);
        }

    }

    /**
     * A file counts as existing only if it opens and has at least one byte, so an empty file reads
     * as missing. A null context also gives false.
     */
    private boolean fileExistsOnDisk(String filename) {
        boolean fileFound = false;
        if (context != null) {
            try {
                InputStream is = context.openFileInput(filename);
                if (is.read() != -1) {
                    fileFound = true;
                }
                is.close();
            } catch (Exception e) {
                fileFound = false;
            }
        }
        return fileFound;
    }

    /**
     * Deletes any existing file, then writes the whole Properties object, so callers must pass
     * every key they want kept. Write errors are ignored.
     */
    private void savePropertiesToDisk(Properties properties) {
        if (context == null) {
            return;
        }

        if (propertiesExistsOnDisk()) {
            context.deleteFile(APPLICATION_PROPERTIES_NAME);
        }
        try {
            OutputStream output = context.openFileOutput(APPLICATION_PROPERTIES_NAME, Activity.MODE_PRIVATE);
            properties.store(output, null);
            output.flush();
            output.close();
        } catch (Exception e) {
        }
    }

    public boolean propertiesExistsOnDisk() {
        return fileExistsOnDisk(APPLICATION_PROPERTIES_NAME);
    }

    public Properties getApplicationProperties() throws Exception {
        return getApplicationProperties(false);
    }

    /**
     * With fromAssets true, or when no saved file exists, the bundled asset is read. If no stream
     * could be opened, load receives null and throws an exception that is not an IOException, so
     * it leaves this method; the handlers here catch Exception around the call and fall back to
     * empty Properties.
     */
    public Properties getApplicationProperties(boolean fromAssets) throws Exception {
        Properties props = null;
        InputStream input = null;
        try {
            input = loadPropertiesFromDisk(fromAssets);
            props = new Properties();
            props.load(input);
        } catch (IOException e) {
            Crashlytics.logException(e);
        } finally {
            if (input != null) {
                input.close();
            }
        }
        return props;
    }

    /**
     * Returns null when context is null or opening fails; the failure is logged.
     */
    private InputStream loadPropertiesFromDisk(boolean fromAssets) {
        InputStream input = null;
        if (context != null) {
            try {
                if (!fromAssets && propertiesExistsOnDisk()) {
                    input = context.openFileInput(APPLICATION_PROPERTIES_NAME);
                } else {
                    input = context.getResources().getAssets().open(APPLICATION_PROPERTIES_NAME);
                }
            } catch (Exception e) {
                Crashlytics.logException(e);
            }
        }
        return input;
    }

    /**
     * Only a BaseActivity context can increment the progress dialog id; other contexts are
     * skipped.
     */
    private void incrementProgressDialogId() {
        if (this.context != null) {
            if (this.context instanceof BaseActivity) {
                ((BaseActivity) context).incrementProgressDialogId();
            }
        }
    }



}
