package com.bralatro.android.model;

import androidx.annotation.NonNull;

import com.bralatro.android.base.MLString;

/**
 * Holds user-facing texts as final MLString fields. Each is built from three parts: a lookup key,
 * the locale tag "en_GB" and the English text for that locale. These are instance fields, not
 * static ones, so every BaseStringLiterals object creates its own set of MLString objects. Each
 * key equals its field name with any leading "_HMMMM_" removed. Keep the two in step when
 * renaming, because MLString receives the key string, not the Java name.
 */
public class BaseStringLiterals {

    /**
     * The WeakerAccess suppression silences the IDE inspection that suggests narrowing access, so
     * these fields can stay public. Fields without the suppression behave the same at runtime.
     */
    @SuppressWarnings("WeakerAccess")
    @NonNull
    public final MLString _HMMMM_SIGNUPv2_APPINTRO_OPEN_BTN_DEMO = new MLString("SIGNUPv2_APPINTRO_OPEN_BTN_DEMO", "en_GB", "Open a demo account");
    @SuppressWarnings("WeakerAccess")
    @NonNull
    public final MLString _HMMMM_SIGNUPv2_APPINTRO_OPEN_BTN_LIVE = new MLString("SIGNUPv2_APPINTRO_OPEN_BTN_LIVE", "en_GB", "Open a live account");
    @SuppressWarnings("WeakerAccess")
    @NonNull
    public final MLString _HMMMM_SIGNUPv2_APPINTRO_OPEN_BTN_LIVE_TOOLTIP = new MLString("SIGNUPv2_APPINTRO_OPEN_BTN_LIVE_TOOLTIP", "en_GB", "All trading involves risk");
    /**
     * The "60 seconds" is fixed in the text and nothing computes it, so any change to it is a
     * manual text edit.
     */
    @SuppressWarnings("WeakerAccess")
    @NonNull
    public final MLString _HMMMM_SIGNUPv2_APPINTRO_P1_BODY = new MLString("SIGNUPv2_APPINTRO_P1_BODY", "en_GB", "Complete our simple online form and get a response within 60 seconds");
    @SuppressWarnings("WeakerAccess")
    @NonNull
    public final MLString _HMMMM_SIGNUPv2_APPINTRO_P1_TITLE = new MLString("SIGNUPv2_APPINTRO_P1_TITLE", "en_GB", "1. Apply");
    @SuppressWarnings("WeakerAccess")
    @NonNull
    public final MLString _HMMMM_SIGNUPv2_APPINTRO_P2_BODY = new MLString("SIGNUPv2_APPINTRO_P2_BODY", "en_GB", "Log in and fund your account easily and securely via the app");
    @SuppressWarnings("WeakerAccess")
    @NonNull
    public final MLString _HMMMM_SIGNUPv2_APPINTRO_P2_TITLE = new MLString("SIGNUPv2_APPINTRO_P2_TITLE", "en_GB", "2. Fund");
    @SuppressWarnings("WeakerAccess")
    @NonNull
    public final MLString _HMMMM_SIGNUPv2_APPINTRO_P3_BODY = new MLString("SIGNUPv2_APPINTRO_P3_BODY", "en_GB", "Find the instrument you want to trade in the product library and place your first trade");
    @SuppressWarnings("WeakerAccess")
    @NonNull
    public final MLString _HMMMM_SIGNUPv2_APPINTRO_P3_TITLE = new MLString("SIGNUPv2_APPINTRO_P3_TITLE", "en_GB", "3. Trade");
    /**
     * The "3" here matches the three numbered page titles P1 to P3 ("1. Apply", "2. Fund", "3.
     * Trade"). Adding or removing a page means changing this count and that numbering together.
     */
    @SuppressWarnings("WeakerAccess")
    @NonNull
    public final MLString _HMMMM_SIGNUPv2_APPINTRO_TITLE = new MLString("SIGNUPv2_APPINTRO_TITLE", "en_GB", "Open an account in 3 easy steps");
    @SuppressWarnings("WeakerAccess")
    @NonNull
    public final MLString _HMMMM_SIGNUPv2_STARTACCT_BTN_SUBMIT = new MLString("SIGNUPv2_STARTACCT_BTN_SUBMIT", "en_GB", "Submit");
    @SuppressWarnings("WeakerAccess")
    @NonNull
    public final MLString _HMMMM_SIGNUPv2_STARTACCT_CTA_EMAIL = new MLString("SIGNUPv2_STARTACCT_CTA_EMAIL", "en_GB", "Email");
    @SuppressWarnings("WeakerAccess")
    @NonNull
    public final MLString _HMMMM_SIGNUPv2_STARTACCT_CTA_PASSWORD = new MLString("SIGNUPv2_STARTACCT_CTA_PASSWORD", "en_GB", "Password");
    @SuppressWarnings("WeakerAccess")
    @NonNull
    public final MLString _HMMMM_SIGNUPv2_STARTACCT_CTA_PASSWORD_CONFIRM = new MLString("SIGNUPv2_STARTACCT_CTA_PASSWORD_CONFIRM", "en_GB", "Confirm Password");
    @SuppressWarnings("WeakerAccess")
    @NonNull
    public final MLString _HMMMM_SIGNUPv2_STARTACCT_CTA_PASSWORD_CONFIRM_ERR_NONMATCHING = new MLString("SIGNUPv2_STARTACCT_CTA_PASSWORD_CONFIRM_ERR_NONMATCHING", "en_GB", "Your passwords do not match.");
    @SuppressWarnings("WeakerAccess")
    @NonNull
    public final MLString _HMMMM_SIGNUPv2_STARTACCT_DIALOG_EXISTING_BODY = new MLString("SIGNUPv2_STARTACCT_DIALOG_EXISTING_BODY", "en_GB", "You already have a Northwind Launchpad demo account, please proceed to log in.");
    @SuppressWarnings("WeakerAccess")
    @NonNull
    public final MLString _HMMMM_SIGNUPv2_STARTACCT_DIALOG_EXISTING_HEADER = new MLString("SIGNUPv2_STARTACCT_DIALOG_EXISTING_HEADER", "en_GB", "Already Registered");
    @SuppressWarnings("WeakerAccess")
    @NonNull
    public final MLString _HMMMM_SIGNUPv2_STARTACCT_DIALOG_SUCCESS_BODY = new MLString("SIGNUPv2_STARTACCT_DIALOG_SUCCESS_BODY", "en_GB", "Your Northwind Launchpad demo account has been created.");
    @SuppressWarnings("WeakerAccess")
    @NonNull
    public final MLString _HMMMM_SIGNUPv2_STARTACCT_DIALOG_SUCCESS_HEADER = new MLString("SIGNUPv2_STARTACCT_DIALOG_SUCCESS_HEADER", "en_GB", "Registration successful");
    @SuppressWarnings("WeakerAccess")
    @NonNull
    public final MLString _HMMMM_SIGNUPv2_STARTACCT_DIALOG_VERIFYEMAIL_BODY = new MLString("SIGNUPv2_STARTACCT_DIALOG_VERIFYEMAIL_BODY", "en_GB", "We've sent a verification link to the email address you used to create your account. You will need to click the link provided before you can access your account.");
    @SuppressWarnings("WeakerAccess")
    @NonNull
    public final MLString _HMMMM_SIGNUPv2_STARTACCT_DIALOG_VERIFYEMAIL_HEADER = new MLString("SIGNUPv2_STARTACCT_DIALOG_VERIFYEMAIL_HEADER", "en_GB", "Check your email");
    /**
     * The <a>...</a> pair wraps "Forgot Password?" as an anchor inside the literal. Edits must
     * keep both tags and the words between them intact.
     */
    @SuppressWarnings("WeakerAccess")
    @NonNull
    public final MLString _HMMMM_SIGNUPv2_STARTACCT_LNK_FORGTPWD = new MLString("SIGNUPv2_STARTACCT_LNK_FORGTPWD", "en_GB", "This email address is already registered with Northwind Trading - please enter your existing password to continue. <a>Forgot Password?</a>.");
    @SuppressWarnings("WeakerAccess")
    @NonNull
    public final MLString _HMMMM_SIGNUPv2_STARTACCT_LOGIN_CTA = new MLString("SIGNUPv2_STARTACCT_LOGIN_CTA", "en_GB", "Already have a Northwind Launchpad account?");
    @SuppressWarnings("WeakerAccess")
    @NonNull
    public final MLString _HMMMM_SIGNUPv2_STARTACCT_TITLE = new MLString("SIGNUPv2_STARTACCT_TITLE", "en_GB", "Create a Northwind Launchpad account");
    /**
     * Time units come as a short symbol plus long singular and plural words. The key suffix and
     * the text need not match: TIMEUNIT_m holds "min". Seconds have only the short form and the
     * long plural form in this class.
     */
    @SuppressWarnings("WeakerAccess")
    @NonNull
    public final MLString _HMMMM_TIMEUNIT_h = new MLString("TIMEUNIT_h", "en_GB", "h");
    @SuppressWarnings("WeakerAccess")
    @NonNull
    public final MLString _HMMMM_TIMEUNIT_h_LONG = new MLString("TIMEUNIT_h_LONG", "en_GB", "hour");
    @SuppressWarnings("WeakerAccess")
    @NonNull
    public final MLString _HMMMM_TIMEUNIT_h_LONG_PLURAL = new MLString("TIMEUNIT_h_LONG_PLURAL", "en_GB", "hours");
    @SuppressWarnings("WeakerAccess")
    @NonNull
    public final MLString _HMMMM_TIMEUNIT_m = new MLString("TIMEUNIT_m", "en_GB", "min");
    @SuppressWarnings("WeakerAccess")
    @NonNull
    public final MLString _HMMMM_TIMEUNIT_m_LONG = new MLString("TIMEUNIT_m_LONG", "en_GB", "minute");
    @SuppressWarnings("WeakerAccess")
    @NonNull
    public final MLString _HMMMM_TIMEUNIT_m_LONG_PLURAL = new MLString("TIMEUNIT_m_LONG_PLURAL", "en_GB", "minutes");
    @SuppressWarnings("WeakerAccess")
    @NonNull
    public final MLString _HMMMM_TIMEUNIT_s = new MLString("TIMEUNIT_s", "en_GB", "s");
    @SuppressWarnings("WeakerAccess")
    @NonNull
    public final MLString _HMMMM_TIMEUNIT_s_LONG_PLURAL = new MLString("TIMEUNIT_s_LONG_PLURAL", "en_GB", "seconds");

    /**
     * Fields from here on carry no "_HMMMM_" prefix, so the key string is exactly the field name.
     */
    @NonNull
    public final MLString SETTINGS_PRIVACY = new MLString("SETTINGS_PRIVACY", "en_GB", "Privacy");
    @NonNull
    public final MLString SETTINGS_PRIVACY_CUSTOMERHUBPRIVACYSETTINGS = new MLString("SETTINGS_PRIVACY_CUSTOMERHUBPRIVACYSETTINGS", "en_GB", "Marketing and Profiling Preferences");

    @NonNull
    @SuppressWarnings("WeakerAccess")
    public final MLString PRODUCTSv2 = new MLString("PRODUCTSv2", "en_GB", "Products");
    @NonNull
    @SuppressWarnings("WeakerAccess")
    public final MLString PRODUCTSv2_TOPICAL = new MLString("PRODUCTSv2_TOPICAL", "en_GB", "Topical");
    @NonNull
    @SuppressWarnings("WeakerAccess")
    public final MLString PRODUCTSv2_TOPICAL_FILTER_FALLERS = new MLString("PRODUCTSv2_TOPICAL_FILTER_FALLERS", "en_GB", "Biggest Fallers");
    @NonNull
    @SuppressWarnings("WeakerAccess")
    public final MLString PRODUCTSv2_TOPICAL_FILTER_HOT = new MLString("PRODUCTSv2_TOPICAL_FILTER_HOT", "en_GB", "Hot Products");
    @NonNull
    @SuppressWarnings("WeakerAccess")
    public final MLString PRODUCTSv2_TOPICAL_FILTER_MENTIONS = new MLString("PRODUCTSv2_TOPICAL_FILTER_MENTIONS", "en_GB", "Mentions");
    @NonNull
    @SuppressWarnings("WeakerAccess")
    public final MLString PRODUCTSv2_TOPICAL_FILTER_POPULAR = new MLString("PRODUCTSv2_TOPICAL_FILTER_POPULAR", "en_GB", "Popular Products");
    @NonNull
    @SuppressWarnings("WeakerAccess")
    public final MLString PRODUCTSv2_TOPICAL_FILTER_PRICEMOVERS = new MLString("PRODUCTSv2_TOPICAL_FILTER_PRICEMOVERS", "en_GB", "Price Movers");
    @NonNull
    @SuppressWarnings("WeakerAccess")
    public final MLString PRODUCTSv2_TOPICAL_FILTER_RISERS = new MLString("PRODUCTSv2_TOPICAL_FILTER_RISERS", "en_GB", "Biggest Risers");
    @NonNull
    @SuppressWarnings("WeakerAccess")
    public final MLString PRODUCTSv2_TOPICAL_CTA_SEARCH = new MLString("PRODUCTSv2_TOPICAL_CTA_SEARCH", "en_GB", "Search All Products");
    /**
     * Same text as PRODUCTSv2_WATCHLISTS_CTA_ADD and PRODUCTSv2_WATCHLISTS_MSG_CREATENEW_TITLE,
     * but each has its own key. Changing one text leaves the other two unchanged.
     */
    @NonNull
    public final MLString PRODUCTSv2_ACTIONS_WATCHLIST_ADD = new MLString("PRODUCTSv2_ACTIONS_WATCHLIST_ADD", "en_GB", "Create New Watchlist");
    @NonNull
    @SuppressWarnings("WeakerAccess")
    public final MLString PRODUCTSv2_ACTIONS_WATCHLISTS_EDIT = new MLString("PRODUCTSv2_ACTIONS_WATCHLISTS_EDIT", "en_GB", "Edit Watchlists");
    @NonNull
    @SuppressWarnings("WeakerAccess")
    public final MLString PRODUCTSv2_ACTIONS_SETTINGS_ORDER = new MLString("PRODUCTSv2_ACTIONS_SETTINGS_ORDER", "en_GB", "Order Settings");
    @NonNull
    @SuppressWarnings("WeakerAccess")
    public final MLString PRODUCTSv2_ACTIONS_SETTINGS_NOTIFICATION = new MLString("PRODUCTSv2_ACTIONS_SETTINGS_NOTIFICATION", "en_GB", "Notification Settings");
    @NonNull
    @SuppressWarnings("WeakerAccess")
    public final MLString PRODUCTSv2_ACTIONS_HOMESCREEN = new MLString("PRODUCTSv2_ACTIONS_HOMESCREEN", "en_GB", "Set as Homescreen");
    @NonNull
    @SuppressWarnings("WeakerAccess")
    public final MLString PRODUCTSv2_ACTIONS_INFO = new MLString("PRODUCTSv2_ACTIONS_INFO", "en_GB", "Info");

    @NonNull
    @SuppressWarnings("WeakerAccess")
    public final MLString PRODUCTSv2_ACTIONS_CANCEL = new MLString("PRODUCTSv2_ACTIONS_CANCEL", "en_GB", "Cancel");
    @NonNull
    @SuppressWarnings("WeakerAccess")
    public final MLString PRODUCTSv2_ACTIONS_WATCHLIST_EDIT = new MLString("PRODUCTSv2_ACTIONS_WATCHLIST_EDIT", "en_GB", "Edit Watchlist");
    @NonNull
    @SuppressWarnings("WeakerAccess")
    public final MLString PRODUCTSv2_ACTIONS_SETTINGS_CELLSTYLE = new MLString("PRODUCTSv2_ACTIONS_SETTINGS_CELLSTYLE", "en_GB", "Style Settings");
    @NonNull
    @SuppressWarnings("WeakerAccess")
    public final MLString PRODUCTSv2_ACTIONS_PRODUCT_TO_WATCHLIST = new MLString("PRODUCTSv2_ACTIONS_PRODUCT_TO_WATCHLIST", "en_GB", "Add to Watchlist");
    @NonNull
    @SuppressWarnings("WeakerAccess")
    public final MLString PRODUCTSv2_ACTIONS_SORT = new MLString("PRODUCTSv2_ACTIONS_SORT", "en_GB", "Sort");

    @NonNull
    public final MLString PRODUCTSv2_WATCHLISTS = new MLString("PRODUCTSv2_WATCHLISTS", "en_GB", "Watchlists");
    /**
     * Differs only in case from PRODUCTSv2_TOPICAL_CTA_SEARCH ("Search all products" vs "Search
     * All Products"). They are separate keys, so their casing is kept separately.
     */
    @NonNull
    @SuppressWarnings("WeakerAccess")
    public final MLString PRODUCTSv2_WATCHLISTS_CTA_SEARCH = new MLString("PRODUCTSv2_WATCHLISTS_CTA_SEARCH", "en_GB", "Search all products");
    @NonNull
    @SuppressWarnings("WeakerAccess")
    public final MLString PRODUCTSv2_WATCHLISTS_CTA_EDIT = new MLString("PRODUCTSv2_WATCHLISTS_CTA_EDIT", "en_GB", "Edit");
    @NonNull
    @SuppressWarnings("WeakerAccess")
    public final MLString PRODUCTSv2_WATCHLISTS_CTA_ADD = new MLString("PRODUCTSv2_WATCHLISTS_CTA_ADD", "en_GB", "Create New Watchlist");
    @NonNull
    @SuppressWarnings("WeakerAccess")
    public final MLString PRODUCTSv2_WATCHLISTS_MSG_EMPTY_TITLE = new MLString("PRODUCTSv2_WATCHLISTS_MSG_EMPTY_TITLE", "en_GB", "Create a Watchlist");
    @NonNull
    @SuppressWarnings("WeakerAccess")
    public final MLString PRODUCTSv2_WATCHLISTS_MSG_EMPTY_BODY = new MLString("PRODUCTSv2_WATCHLISTS_MSG_EMPTY_BODY", "en_GB", "Use watchlists to create custom groupings of your favourite products");
    @NonNull
    @SuppressWarnings("WeakerAccess")
    public final MLString PRODUCTSv2_WATCHLISTS_MSG_EMPTY_BTN_CREATE = new MLString("PRODUCTSv2_WATCHLISTS_MSG_EMPTY_BTN_CREATE", "en_GB", "Create");

    @NonNull
    @SuppressWarnings("WeakerAccess")
    public final MLString PRODUCTSv2_WATCHLISTS_MSG_CREATENEW_TITLE = new MLString("PRODUCTSv2_WATCHLISTS_MSG_CREATENEW_TITLE", "en_GB", "Create New Watchlist");
    /**
     * Same text as PRODUCTSv2_WATCHLISTS_MSG_RENAME_BODY under a separate key, so the create and
     * rename prompts can be worded differently without touching each other.
     */
    @NonNull
    @SuppressWarnings("WeakerAccess")
    public final MLString PRODUCTSv2_WATCHLISTS_MSG_CREATENEW_BODY = new MLString("PRODUCTSv2_WATCHLISTS_MSG_CREATENEW_BODY", "en_GB", "Enter watchlist name");
    @NonNull
    @SuppressWarnings("WeakerAccess")
    public final MLString PRODUCTSv2_WATCHLISTS_MSG_RENAME_TITLE = new MLString("PRODUCTSv2_WATCHLISTS_MSG_RENAME_TITLE", "en_GB", "Rename Watchlist");
    @NonNull
    @SuppressWarnings("WeakerAccess")
    public final MLString PRODUCTSv2_WATCHLISTS_MSG_RENAME_BODY = new MLString("PRODUCTSv2_WATCHLISTS_MSG_RENAME_BODY", "en_GB", "Enter watchlist name");

    @NonNull
    @SuppressWarnings("WeakerAccess")
    public final MLString DIALOG_SAVE = new MLString("DIALOG_SAVE", "en_GB", "Save");
    /**
     * "%@" is a placeholder token inside the text, and the escaped quotes around it are part of
     * the displayed text. Java's String.format does not accept "%@" and throws
     * UnknownFormatConversionException on it, so passing this text straight to String.format
     * fails.
     */
    @NonNull
    @SuppressWarnings("WeakerAccess")
    public final MLString PRODUCTSv2_WATCHLISTS_ERR_NAME_DUPLICATE = new MLString("PRODUCTSv2_WATCHLISTS_ERR_NAME_DUPLICATE", "en_GB", "The watchlist \"%@\" already exists");
    @NonNull
    @SuppressWarnings("WeakerAccess")
    public final MLString PRODUCTSv2_WATCHLISTS_ERR_UNKNOWN = new MLString("PRODUCTSv2_WATCHLISTS_ERR_UNKNOWN", "en_GB", "Unknown Error");

    @NonNull
    @SuppressWarnings("WeakerAccess")
    public final MLString PRODUCTSv2_WATCHLIST_MSG_EMPTY_TITLE = new MLString("PRODUCTSv2_WATCHLIST_MSG_EMPTY_TITLE", "en_GB", "Add Products");
    @NonNull
    @SuppressWarnings("WeakerAccess")
    public final MLString PRODUCTSv2_WATCHLISTS_EDIT_CTA_DONE = new MLString("PRODUCTSv2_WATCHLISTS_EDIT_CTA_DONE", "en_GB", "Done");
    @NonNull
    @SuppressWarnings("WeakerAccess")
    public final MLString PRODUCTSv2_WATCHLISTS_EDIT_CTA_DELETE = new MLString("PRODUCTSv2_WATCHLISTS_EDIT_CTA_DELETE", "en_GB", "Delete");
    /**
     * Same "%@" token as the duplicate-name error. Replacing it with a count of 4, for example,
     * gives "4 selected".
     */
    @NonNull
    @SuppressWarnings("WeakerAccess")
    public final MLString PRODUCTSv2_WATCHLISTS_EDIT_SELECTED = new MLString("PRODUCTSv2_WATCHLISTS_EDIT_SELECTED", "en_GB", "%@ selected");
    @NonNull
    @SuppressWarnings("WeakerAccess")
    public final MLString PRODUCTSv2_WATCHLISTS_EDIT_CTA_MARK = new MLString("PRODUCTSv2_WATCHLISTS_EDIT_CTA_MARK", "en_GB", "Mark All");
    @NonNull
    @SuppressWarnings("WeakerAccess")
    public final MLString PRODUCTSv2_WATCHLISTS_EDIT_CTA_MOVE = new MLString("PRODUCTSv2_WATCHLISTS_EDIT_CTA_MOVE", "en_GB", "Move To");

    @NonNull
    public final MLString PRODUCTSv2_SHARES_CTA_SEARCH = new MLString("PRODUCTSv2_SHARES_CTA_SEARCH", "en_GB", "Search all shares");
    /**
     * The capitals in these section headers are part of the stored text. "BY CATEGORY" recurs
     * under separate keys for commodities, currencies, indices and treasuries, and each copy must
     * be edited on its own.
     */
    @NonNull
    @SuppressWarnings("WeakerAccess")
    public final MLString PRODUCTSv2_SHARES_COUNTRIES_POPULAR = new MLString("PRODUCTSv2_SHARES_COUNTRIES_POPULAR", "en_GB", "POPULAR COUNTRIES");
    @NonNull
    @SuppressWarnings("WeakerAccess")
    public final MLString PRODUCTSv2_SHARES_COUNTRIES_OTHER = new MLString("PRODUCTSv2_SHARES_COUNTRIES_OTHER", "en_GB", "OTHER COUNTRIES");

    @NonNull
    @SuppressWarnings("WeakerAccess")
    public final MLString PRODUCTSv2_COMMODITIES_CTA_SEARCH = new MLString("PRODUCTSv2_COMMODITIES_CTA_SEARCH", "en_GB", "Search all commodities");
    @NonNull
    @SuppressWarnings("WeakerAccess")
    public final MLString PRODUCTSv2_COMMODITIES_CATEGORY = new MLString("PRODUCTSv2_COMMODITIES_CATEGORY", "en_GB", "BY CATEGORY");
    @NonNull
    @SuppressWarnings("WeakerAccess")
    public final MLString PRODUCTSv2_COMMODITIES_INDUSTRY = new MLString("PRODUCTSv2_COMMODITIES_INDUSTRY", "en_GB", "BY INDUSTRY");
    @NonNull
    @SuppressWarnings("WeakerAccess")
    public final MLString PRODUCTSv2_COMMODITIES_CATEGORY_POPULAR = new MLString("PRODUCTSv2_COMMODITIES_CATEGORY_POPULAR", "en_GB", "Popular Commodities");
    @NonNull
    @SuppressWarnings("WeakerAccess")
    public final MLString PRODUCTSv2_COMMODITIES_CATEGORY_ALL = new MLString("PRODUCTSv2_COMMODITIES_CATEGORY_ALL", "en_GB", "All Commodities");
    @NonNull
    @SuppressWarnings("WeakerAccess")
    public final MLString PRODUCTSv2_COMMODITIES_CATEGORY_CASH = new MLString("PRODUCTSv2_COMMODITIES_CATEGORY_CASH", "en_GB", "Cash Commodities");
    @NonNull
    @SuppressWarnings("WeakerAccess")
    public final MLString PRODUCTSv2_COMMODITIES_CATEGORY_FORWARDS = new MLString("PRODUCTSv2_COMMODITIES_CATEGORY_FORWARDS", "en_GB", "Forward Commodities");

    @NonNull
    public final MLString PRODUCTSv2_CURRENCIES_CTA_SEARCH = new MLString("PRODUCTSv2_CURRENCIES_CTA_SEARCH", "en_GB", "Search all currencies");
    @NonNull
    @SuppressWarnings("WeakerAccess")
    public final MLString PRODUCTSv2_CURRENCIES_CATEGORY = new MLString("PRODUCTSv2_CURRENCIES_CATEGORY", "en_GB", "BY CATEGORY");
    @NonNull
    @SuppressWarnings("WeakerAccess")
    public final MLString PRODUCTSv2_CURRENCIES_MAJORFX = new MLString("PRODUCTSv2_CURRENCIES_MAJORFX", "en_GB", "MAJOR PAIRS");
    @NonNull
    @SuppressWarnings("WeakerAccess")
    public final MLString PRODUCTSv2_CURRENCIES_CATEGORY_POPULARPAIRS = new MLString("PRODUCTSv2_CURRENCIES_CATEGORY_POPULARPAIRS", "en_GB", "Popular Pairs");
    @NonNull
    @SuppressWarnings("WeakerAccess")
    public final MLString PRODUCTSv2_CURRENCIES_CATEGORY_ALL = new MLString("PRODUCTSv2_CURRENCIES_CATEGORY_ALL", "en_GB", "All Currencies");
    @NonNull
    @SuppressWarnings("WeakerAccess")
    public final MLString PRODUCTSv2_CURRENCIES_CATEGORY_CASH = new MLString("PRODUCTSv2_CURRENCIES_CATEGORY_CASH", "en_GB", "Cash Currencies");
    @NonNull
    @SuppressWarnings("WeakerAccess")
    public final MLString PRODUCTSv2_CURRENCIES_CATEGORY_FORWARDS = new MLString("PRODUCTSv2_CURRENCIES_CATEGORY_FORWARDS", "en_GB", "Forward Currencies");
    /**
     * Each major-pair label is a currency code, a hyphen and the currency name, and the code
     * matches the key suffix. For example, PRODUCTSv2_CURRENCIES_MAJORFX_GBP reads "GBP - Pound
     * Sterling".
     */
    @NonNull
    @SuppressWarnings("WeakerAccess")
    public final MLString PRODUCTSv2_CURRENCIES_MAJORFX_EUR = new MLString("PRODUCTSv2_CURRENCIES_MAJORFX_EUR", "en_GB", "EUR - Euro");
    @NonNull
    @SuppressWarnings("WeakerAccess")
    public final MLString PRODUCTSv2_CURRENCIES_MAJORFX_GBP = new MLString("PRODUCTSv2_CURRENCIES_MAJORFX_GBP", "en_GB", "GBP - Pound Sterling");
    @NonNull
    @SuppressWarnings("WeakerAccess")
    public final MLString PRODUCTSv2_CURRENCIES_MAJORFX_USD = new MLString("PRODUCTSv2_CURRENCIES_MAJORFX_USD", "en_GB", "USD - US Dollar");
    @NonNull
    @SuppressWarnings("WeakerAccess")
    public final MLString PRODUCTSv2_CURRENCIES_MAJORFX_AUD = new MLString("PRODUCTSv2_CURRENCIES_MAJORFX_AUD", "en_GB", "AUD - Australian Dollar");

    @NonNull
    public final MLString PRODUCTSv2_INDICIES_CTA_SEARCH = new MLString("PRODUCTSv2_INDICIES_CTA_SEARCH", "en_GB", "Search all indices");
    @NonNull
    @SuppressWarnings("WeakerAccess")
    public final MLString PRODUCTSv2_INDICIES_CATEGORY = new MLString("PRODUCTSv2_INDICIES_CATEGORY", "en_GB", "BY CATEGORY");
    @NonNull
    @SuppressWarnings("WeakerAccess")
    public final MLString PRODUCTSv2_INDICIES_REGION = new MLString("PRODUCTSv2_INDICIES_REGION", "en_GB", "BY REGION");
    @NonNull
    @SuppressWarnings("WeakerAccess")
    public final MLString PRODUCTSv2_INDICIES_CATEGORY_POPULAR = new MLString("PRODUCTSv2_INDICIES_CATEGORY_POPULAR", "en_GB", "Popular Indices");
    @NonNull
    @SuppressWarnings("WeakerAccess")
    public final MLString PRODUCTSv2_INDICIES_CATEGORY_ALL = new MLString("PRODUCTSv2_INDICIES_CATEGORY_ALL", "en_GB", "All Indices");
    @NonNull
    @SuppressWarnings("WeakerAccess")
    public final MLString PRODUCTSv2_INDICIES_CATEGORY_CASH = new MLString("PRODUCTSv2_INDICIES_CATEGORY_CASH", "en_GB", "Cash Indices");
    @NonNull
    @SuppressWarnings("WeakerAccess")
    public final MLString PRODUCTSv2_INDICIES_CATEGORY_FORWARDS = new MLString("PRODUCTSv2_INDICIES_CATEGORY_FORWARDS", "en_GB", "Forward Indices");

    /**
     * Unlike the other product groups, the treasuries search text reads "Search within" rather
     * than "Search all". It has its own key, so it can be reworded without affecting the other
     * search prompts.
     */
    @NonNull
    @SuppressWarnings("WeakerAccess")
    public final MLString PRODUCTSv2_TREASURIES_CTA_SEARCH = new MLString("PRODUCTSv2_TREASURIES_CTA_SEARCH", "en_GB", "Search within treasuries");
    @NonNull
    @SuppressWarnings("WeakerAccess")
    public final MLString PRODUCTSv2_TREASURIES_CATEGORY = new MLString("PRODUCTSv2_TREASURIES_CATEGORY", "en_GB", "BY CATEGORY");

}
