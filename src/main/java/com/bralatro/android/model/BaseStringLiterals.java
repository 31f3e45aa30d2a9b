package com.bralatro.android.model;

import android.support.annotation.NonNull;

import com.bralatro.android.base.MLString;

/**
 * Table of British English default texts, one public final MLString per key. The fields are
 * instance fields, not static, so each new BaseStringLiterals builds its own full set of MLString
 * objects. Each constructor call passes the key, the locale "en_GB" and the default text, in that
 * order. The key matches its field name exactly, including unusual spellings. When adding or
 * renaming an entry, change the field and the key together.
 */
public class BaseStringLiterals {
    /**
     * These dashboard tile entries come before the first section header. Each later section is
     * headed by its key prefix, and its entries are sorted alphabetically by key. New entries
     * should go in the section matching their prefix.
     */
    public final MLString DASHBOARD_TILE_WLSENTIMENT = new MLString("DASHBOARD_TILE_WLSENTIMENT", "en_GB", "Sentiment");
    /**
     * The "…" here is a single ellipsis character, not three dots. Non-ASCII text like this and
     * the curly quotes further down depends on the compiler reading the source with the right
     * encoding.
     */
    public final MLString DASHBOARD_TILE_WLSENTIMENT_CLIPMESSAGE_ERROR = new MLString("DASHBOARD_TILE_WLSENTIMENT_CLIPMESSAGE_ERROR", "en_GB", "Unable to load data…");
    public final MLString DASHBOARD_TILE_WLSENTIMENT_CLIPMESSAGE_MORE = new MLString("DASHBOARD_TILE_WLSENTIMENT_CLIPMESSAGE_MORE", "en_GB", "View remaining");
    /**
     * Each CLIPMESSAGE state has a pair of entries: a short message, and a _CTA entry with the
     * follow-up text shown with it. Keep the pairs together when adding a state.
     */
    public final MLString DASHBOARD_TILE_WLSENTIMENT_CLIPMESSAGE_MORE_CTA = new MLString("DASHBOARD_TILE_WLSENTIMENT_CLIPMESSAGE_MORE_CTA", "en_GB", "Products");
    public final MLString DASHBOARD_TILE_WLSENTIMENT_CLIPMESSAGE_NOPRODUCTS = new MLString("DASHBOARD_TILE_WLSENTIMENT_CLIPMESSAGE_NOPRODUCTS", "en_GB", "Watchlist contains no products.");
    public final MLString DASHBOARD_TILE_WLSENTIMENT_CLIPMESSAGE_NOPRODUCTS_CTA = new MLString("DASHBOARD_TILE_WLSENTIMENT_CLIPMESSAGE_NOPRODUCTS_CTA", "en_GB", "Add products to a watchlist from the Product Library");
    public final MLString DASHBOARD_TILE_WLSENTIMENT_CLIPMESSAGE_SELECT = new MLString("DASHBOARD_TILE_WLSENTIMENT_CLIPMESSAGE_SELECT", "en_GB", "No watchlist selected");
    public final MLString DASHBOARD_TILE_WLSENTIMENT_CLIPMESSAGE_SELECT_CTA = new MLString("DASHBOARD_TILE_WLSENTIMENT_CLIPMESSAGE_SELECT_CTA", "en_GB", "Tap to select a watchist");
    public final MLString DASHBOARD_TILE_WLSENTIMENT_CLIPMESSAGE_TAC = new MLString("DASHBOARD_TILE_WLSENTIMENT_CLIPMESSAGE_TAC", "en_GB", "Notification");
    public final MLString DASHBOARD_TILE_WLSENTIMENT_CLIPMESSAGE_TAC_CTA = new MLString("DASHBOARD_TILE_WLSENTIMENT_CLIPMESSAGE_TAC_CTA", "en_GB", "Tap here to accept Terms and Conditions");

    // ##############################
    // ABOUTUS_
    // ##############################

    public final MLString ABOUTUS_ACCOUNT_LBL = new MLString("ABOUTUS_ACCOUNT_LBL", "en_GB", "Account");
    public final MLString ABOUTUS_ACCOUNT_TEXT = new MLString("ABOUTUS_ACCOUNT_TEXT", "en_GB", "View your account overview, open positions, orders and account history.");
    public final MLString ABOUTUS_ALERTS_LBL = new MLString("ABOUTUS_ALERTS_LBL", "en_GB", "Price Alerts");
    public final MLString ABOUTUS_CALENDAR_LBL = new MLString("ABOUTUS_CALENDAR_LBL", "en_GB", "Economic Calendar");
    public final MLString ABOUTUS_CALENDAR_TEXT = new MLString("ABOUTUS_CALENDAR_TEXT", "en_GB", "Follow upcoming economic announcements and set alerts for the events that matter to you.");
    public final MLString ABOUTUS_CONTACT_EMAIL = new MLString("ABOUTUS_CONTACT_EMAIL", "en_GB", "contact@broker.example");
    /**
     * The number is one unbroken string with a leading + and no spaces or separators. Any
     * reformatting changes the exact text this entry provides.
     */
    public final MLString ABOUTUS_CONTACT_PHONE = new MLString("ABOUTUS_CONTACT_PHONE", "en_GB", "+441632960000");
    /**
     * This is an absolute https address with a trailing path and slash. It is stored as display
     * text like every other entry.
     */
    public final MLString ABOUTUS_CONTACT_WEB = new MLString("ABOUTUS_CONTACT_WEB", "en_GB", "https://www.broker.example/en-gb/");
    public final MLString ABOUTUS_FEATURES_LBL = new MLString("ABOUTUS_FEATURES_LBL", "en_GB", "Features");
    public final MLString ABOUTUS_FEEDBACK_EMAIL = new MLString("ABOUTUS_FEEDBACK_EMAIL", "en_GB", "feedback@broker.example");
    public final MLString ABOUTUS_INSIGHTS_LBL = new MLString("ABOUTUS_INSIGHTS_LBL", "en_GB", "Insights");
    public final MLString ABOUTUS_LIBRARY_LBL = new MLString("ABOUTUS_LIBRARY_LBL", "en_GB", "Product Library");
    public final MLString ABOUTUS_LIBRARY_TEXT = new MLString("ABOUTUS_LIBRARY_TEXT", "en_GB", "Browse and search the full range of products, with live prices and factsheets.");
    public final MLString ABOUTUS_NEWS_LBL = new MLString("ABOUTUS_NEWS_LBL", "en_GB", "News");
    public final MLString ABOUTUS_NEWS_TEXT = new MLString("ABOUTUS_NEWS_TEXT", "en_GB", "Read the latest market news, filtered by the products you follow.");
    public final MLString ABOUTUS_PAYMENTS_LBL = new MLString("ABOUTUS_PAYMENTS_LBL", "en_GB", "Payments");
    public final MLString ABOUTUS_PAYMENTS_TEXT = new MLString("ABOUTUS_PAYMENTS_TEXT", "en_GB", "Fund your account quickly and securely.");
    public final MLString ABOUTUS_SETTINGS_LBL = new MLString("ABOUTUS_SETTINGS_LBL", "en_GB", "Settings");
    public final MLString ABOUTUS_SETTINGS_TEXT = new MLString("ABOUTUS_SETTINGS_TEXT", "en_GB", "Set your order ticket defaults, home screen, charts, notifications and security options.");
    public final MLString ABOUTUS_WATCHLIST_LBL = new MLString("ABOUTUS_WATCHLIST_LBL", "en_GB", "Watchlists");
    public final MLString ABOUTUS_WATCHLIST_TEXT = new MLString("ABOUTUS_WATCHLIST_TEXT", "en_GB", "Create your own watchlists to follow the products you trade most.");
    public final MLString ABOUT_CMC_LBL = new MLString("ABOUT_CMC_LBL", "en_GB", "About Us");
    public final MLString ABOUT_CMC_TEXT = new MLString("ABOUT_CMC_TEXT", "en_GB", "We provide online trading on a wide range of financial products through our web and mobile platforms.");
    public final MLString ABOUT_US_ALERTS = new MLString("ABOUT_US_ALERTS", "en_GB", "Be notified by push notification, SMS or email when a product reaches your chosen price.");
    public final MLString ABOUT_US_INSIGHTS = new MLString("ABOUT_US_INSIGHTS", "en_GB", "Read market analysis and trading ideas from our analysts.");

    // ##############################
    // ACCOUNT_
    // ##############################

    public final MLString ACCOUNT_ACCOUNTVALUE = new MLString("ACCOUNT_ACCOUNTVALUE", "en_GB", "Account Value");
    public final MLString ACCOUNT_ACTIVITIES = new MLString("ACCOUNT_ACTIVITIES", "en_GB", "Activities");
    public final MLString ACCOUNT_ACTIVITY = new MLString("ACCOUNT_ACTIVITY", "en_GB", "Activity");
    public final MLString ACCOUNT_CANCEL_ORDER_CONFIRMATION = new MLString("ACCOUNT_CANCEL_ORDER_CONFIRMATION", "en_GB", "Are you sure you want to cancel this order?");
    /**
     * ACCOUNT_INFO_CASH_BALANCE has the same text. The keys are kept separate so each screen's
     * wording can change on its own; do not merge them.
     */
    public final MLString ACCOUNT_CASH_AVAILABLE = new MLString("ACCOUNT_CASH_AVAILABLE", "en_GB", "Cash");
    public final MLString ACCOUNT_CLOSE_OUT_ALTERNATE = new MLString("ACCOUNT_CLOSE_OUT_ALTERNATE", "en_GB", "Alternative Account Close-Out");
    /**
     * The ‘ ’ marks here and in the LPLF and LPMF descriptions are typographic single quotes.
     * Replacing them with ASCII apostrophes changes the displayed text.
     */
    public final MLString ACCOUNT_CLOSE_OUT_FOOTER_DESC = new MLString("ACCOUNT_CLOSE_OUT_FOOTER_DESC", "en_GB", "If at Account Close-Out you have an open Position in a Product that is greater than the maximum Trade size in that Product, then Account Close-Out will be performed on a ‘last in, first out’ basis, irrespective of which Account Close-Out method has been selected.");
    /**
     * "Standard" is the short label for the method described in the _DESC entry below it.
     * ACCOUNT_CLOSE_OUT_STANTARD and ACCOUNT_DETAILS_ACCOUNT_CLOSE_OUT_STANDARD are separate keys
     * with longer wording.
     */
    public final MLString ACCOUNT_CLOSE_OUT_FULL_CLOSURE = new MLString("ACCOUNT_CLOSE_OUT_FULL_CLOSURE", "en_GB", "Standard");
    public final MLString ACCOUNT_CLOSE_OUT_FULL_CLOSURE_DESC = new MLString("ACCOUNT_CLOSE_OUT_FULL_CLOSURE_DESC", "en_GB", "Close all Trades on your Account in respect of the Products that are within their applicable Trading Hours and where trading is not otherwise suspended, at the first Price available for a Market Order for the relevant Product (taking into account the number of Units for the Trade). After this Initial Close-Out, Subsequent Close-Outs may be carried out until your Account Revaluation Amount increases above the Close-Out Level.");
    public final MLString ACCOUNT_CLOSE_OUT_HEADER_DESC = new MLString("ACCOUNT_CLOSE_OUT_HEADER_DESC", "en_GB", "Please select the Account Close-Out method you wish to be applied to this account.");
    public final MLString ACCOUNT_CLOSE_OUT_IN_LIQUIDATION_MESSAGE = new MLString("ACCOUNT_CLOSE_OUT_IN_LIQUIDATION_MESSAGE", "en_GB", "Your Account is currently undergoing an Account Close-Out. As such, the Account Close-Out method cannot be changed at this time.");
    public final MLString ACCOUNT_CLOSE_OUT_LIFO = new MLString("ACCOUNT_CLOSE_OUT_LIFO", "en_GB", "Last in, first out");
    /**
     * The \n splits the text into a main sentence and a bracketed trading-hours note on its own
     * line. LPLF_DESC and LPMF_DESC use the same layout and should stay consistent with it.
     */
    public final MLString ACCOUNT_CLOSE_OUT_LIFO_DESC = new MLString("ACCOUNT_CLOSE_OUT_LIFO_DESC", "en_GB", "Will first close the whole or a portion of your most recent Trade, then the whole or a portion of your next most recent Trade, continuing this process as necessary in order to attempt to increase your Account Revaluation Amount above the Reset Level.\n(In respect of the Products that are within their applicable Trading Hours and where trading is not otherwise suspended.)");
    public final MLString ACCOUNT_CLOSE_OUT_LPLF = new MLString("ACCOUNT_CLOSE_OUT_LPLF", "en_GB", "Largest Position loss first");
    public final MLString ACCOUNT_CLOSE_OUT_LPLF_DESC = new MLString("ACCOUNT_CLOSE_OUT_LPLF_DESC", "en_GB", "Will first close those Positions for which the Unrealised Loss is largest, continuing as necessary in order to attempt to increase your Account Revaluation Amount above the Reset Level. Where only one Position remains, Trades comprising that Position will be closed on a ‘first in, first out’ basis.\n(In respect of the Products that are within their applicable Trading Hours and where trading is not otherwise suspended.)");
    public final MLString ACCOUNT_CLOSE_OUT_LPMF = new MLString("ACCOUNT_CLOSE_OUT_LPMF", "en_GB", "Largest Position Margin first");
    public final MLString ACCOUNT_CLOSE_OUT_LPMF_DESC = new MLString("ACCOUNT_CLOSE_OUT_LPMF_DESC", "en_GB", "Will first close those Positions for which the Position Margin is largest, continuing as necessary in order to attempt to increase your Account Revaluation Amount above the Reset Level. Where only one Position remains, Trades comprising that Position will be closed on a ‘first in, first out’ basis.\n(In respect of the Products that are within their applicable Trading Hours and where trading is not otherwise suspended.)");
    public final MLString ACCOUNT_CLOSE_OUT_STANTARD = new MLString("ACCOUNT_CLOSE_OUT_STANTARD", "en_GB", "Standard Account Close-Out");
    /**
     * ACCOUNT_DETAILS_ACCOUNT_CLOSE_OUT_METHOD has identical text under its own key.
     */
    public final MLString ACCOUNT_CLOSE_OUT_TITLE = new MLString("ACCOUNT_CLOSE_OUT_TITLE", "en_GB", "Account Close-Out method");
    /**
     * %@ marks where the close-out amount goes in this message. It is the only entry here with a
     * placeholder. Translations must keep exactly one %@, or the amount will be missing or
     * doubled.
     */
    public final MLString ACCOUNT_CLOSE_OUT_WARNING_POPUP_TEXT = new MLString("ACCOUNT_CLOSE_OUT_WARNING_POPUP_TEXT", "en_GB", "Account Close-Out will occur when your Account Revaluation Amount drops below %@");
    public final MLString ACCOUNT_DETAILS = new MLString("ACCOUNT_DETAILS", "en_GB", "Account Details");
    public final MLString ACCOUNT_DETAILS_ACCOUNT_CLOSE_OUT = new MLString("ACCOUNT_DETAILS_ACCOUNT_CLOSE_OUT", "en_GB", "Account Close-Out");
    public final MLString ACCOUNT_DETAILS_ACCOUNT_CLOSE_OUT_ABSOLUTE = new MLString("ACCOUNT_DETAILS_ACCOUNT_CLOSE_OUT_ABSOLUTE", "en_GB", "Absolute Close-Out Levels");
    /**
     * ACCOUNT_INFO_CLOSE_OUT_LEVEL_ABSOLUTE has the same text. The PRIME and STANDARD level
     * entries in the ACCOUNT_INFO_ group differ from their ACCOUNT_DETAILS_ counterparts: the
     * ACCOUNT_INFO_ texts have no "Percentage".
     */
    public final MLString ACCOUNT_DETAILS_ACCOUNT_CLOSE_OUT_ABSOLUTE_LEVEL = new MLString("ACCOUNT_DETAILS_ACCOUNT_CLOSE_OUT_ABSOLUTE_LEVEL", "en_GB", "Absolute Close-Out Level");
    public final MLString ACCOUNT_DETAILS_ACCOUNT_CLOSE_OUT_ABSOLUTE_WARNING = new MLString("ACCOUNT_DETAILS_ACCOUNT_CLOSE_OUT_ABSOLUTE_WARNING", "en_GB", "Absolute Close-Out Warning Level");
    public final MLString ACCOUNT_DETAILS_ACCOUNT_CLOSE_OUT_METHOD = new MLString("ACCOUNT_DETAILS_ACCOUNT_CLOSE_OUT_METHOD", "en_GB", "Account Close-Out method");
    public final MLString ACCOUNT_DETAILS_ACCOUNT_CLOSE_OUT_PRIME = new MLString("ACCOUNT_DETAILS_ACCOUNT_CLOSE_OUT_PRIME", "en_GB", "Prime Close-Out Levels");
    public final MLString ACCOUNT_DETAILS_ACCOUNT_CLOSE_OUT_PRIME_LEVEL = new MLString("ACCOUNT_DETAILS_ACCOUNT_CLOSE_OUT_PRIME_LEVEL", "en_GB", "Prime Close-Out Percentage Level");
    public final MLString ACCOUNT_DETAILS_ACCOUNT_CLOSE_OUT_PRIME_RESET = new MLString("ACCOUNT_DETAILS_ACCOUNT_CLOSE_OUT_PRIME_RESET", "en_GB", "Prime Close-Out Reset Level");
    public final MLString ACCOUNT_DETAILS_ACCOUNT_CLOSE_OUT_PRIME_WARNING = new MLString("ACCOUNT_DETAILS_ACCOUNT_CLOSE_OUT_PRIME_WARNING", "en_GB", "Prime Close-Out Warning Level");
    public final MLString ACCOUNT_DETAILS_ACCOUNT_CLOSE_OUT_STANDARD = new MLString("ACCOUNT_DETAILS_ACCOUNT_CLOSE_OUT_STANDARD", "en_GB", "Standard Close-Out Levels");
    public final MLString ACCOUNT_DETAILS_ACCOUNT_CLOSE_OUT_STANDARD_LEVEL = new MLString("ACCOUNT_DETAILS_ACCOUNT_CLOSE_OUT_STANDARD_LEVEL", "en_GB", "Standard Close-Out Percentage Level");
    public final MLString ACCOUNT_DETAILS_ACCOUNT_CLOSE_OUT_STANDARD_RESET = new MLString("ACCOUNT_DETAILS_ACCOUNT_CLOSE_OUT_STANDARD_RESET", "en_GB", "Standard Close-Out Reset Level");
    public final MLString ACCOUNT_DETAILS_ACCOUNT_CLOSE_OUT_STANDARD_WARNING = new MLString("ACCOUNT_DETAILS_ACCOUNT_CLOSE_OUT_STANDARD_WARNING", "en_GB", "Standard Close-Out Warning Level");
    public final MLString ACCOUNT_DETAILS_CURRENCY = new MLString("ACCOUNT_DETAILS_CURRENCY", "en_GB", "Account Currency");
    /**
     * The key and field say HARICUT, but the text is "Level 1 Mid-Price". Both are kept as they
     * are, because the key, not the text, identifies the entry.
     */
    public final MLString ACCOUNT_DETAILS_CURRENCY_CONVERSION_HARICUT = new MLString("ACCOUNT_DETAILS_CURRENCY_CONVERSION_HARICUT", "en_GB", "Level 1 Mid-Price");
    public final MLString ACCOUNT_DETAILS_CURRENCY_CONVERSION_RATE = new MLString("ACCOUNT_DETAILS_CURRENCY_CONVERSION_RATE", "en_GB", "Currency Conversion Rate");
    public final MLString ACCOUNT_DETAILS_GSLO_AVAILABILITY = new MLString("ACCOUNT_DETAILS_GSLO_AVAILABILITY", "en_GB", "Guaranteed Stop Loss Orders");
    public final MLString ACCOUNT_DETAILS_GSLO_AVAILABILITY_ALLOWED = new MLString("ACCOUNT_DETAILS_GSLO_AVAILABILITY_ALLOWED", "en_GB", "Allowed");
    public final MLString ACCOUNT_DETAILS_GSLO_AVAILABILITY_DISALLOWED = new MLString("ACCOUNT_DETAILS_GSLO_AVAILABILITY_DISALLOWED", "en_GB", "Not Allowed");
    public final MLString ACCOUNT_DETAILS_GSLO_AVAILABILITY_MANDATORY = new MLString("ACCOUNT_DETAILS_GSLO_AVAILABILITY_MANDATORY", "en_GB", "Mandated");
    public final MLString ACCOUNT_DETAILS_HOLDING_COST_RATES = new MLString("ACCOUNT_DETAILS_HOLDING_COST_RATES", "en_GB", "Holding Cost Rates");
    public final MLString ACCOUNT_DETAILS_LOSS_LIMITS = new MLString("ACCOUNT_DETAILS_LOSS_LIMITS", "en_GB", "Loss Limits");
    public final MLString ACCOUNT_DETAILS_LOSS_LIMITS_ACTIVE = new MLString("ACCOUNT_DETAILS_LOSS_LIMITS_ACTIVE", "en_GB", "Active");
    public final MLString ACCOUNT_DETAILS_OFFSET_RATE = new MLString("ACCOUNT_DETAILS_OFFSET_RATE", "en_GB", "Offset Rate");
    public final MLString ACCOUNT_DETAILS_OFFSET_THRESHOLD = new MLString("ACCOUNT_DETAILS_OFFSET_THRESHOLD", "en_GB", "Offset Threshold");
    public final MLString ACCOUNT_EMPTY_MESSAGE_HISTORY = new MLString("ACCOUNT_EMPTY_MESSAGE_HISTORY", "en_GB", "Currently you have no history items");
    public final MLString ACCOUNT_EMPTY_MESSAGE_ORDERS = new MLString("ACCOUNT_EMPTY_MESSAGE_ORDERS", "en_GB", "Currently you have no outstanding orders");
    public final MLString ACCOUNT_EMPTY_MESSAGE_POSITIONS = new MLString("ACCOUNT_EMPTY_MESSAGE_POSITIONS", "en_GB", "Currently you have no outstanding transactions or positions");
    public final MLString ACCOUNT_HEADER_BUY = new MLString("ACCOUNT_HEADER_BUY", "en_GB", "Buy");
    public final MLString ACCOUNT_HEADER_DIRECTION = new MLString("ACCOUNT_HEADER_DIRECTION", "en_GB", "B/S");
    public final MLString ACCOUNT_HEADER_EXEC_PRICE = new MLString("ACCOUNT_HEADER_EXEC_PRICE", "en_GB", "Order Price");
    public final MLString ACCOUNT_HEADER_EXPIRY = new MLString("ACCOUNT_HEADER_EXPIRY", "en_GB", "Expiry");
    public final MLString ACCOUNT_HEADER_SELL = new MLString("ACCOUNT_HEADER_SELL", "en_GB", "Sell");
    public final MLString ACCOUNT_HEADER_UNITS = new MLString("ACCOUNT_HEADER_UNITS", "en_GB", "Units");
    public final MLString ACCOUNT_HISTORY = new MLString("ACCOUNT_HISTORY", "en_GB", "History");
    public final MLString ACCOUNT_HISTORY_EMAIL_ACTIVITY = new MLString("ACCOUNT_HISTORY_EMAIL_ACTIVITY", "en_GB", "Activity");
    public final MLString ACCOUNT_HISTORY_EMAIL_AMOUNT = new MLString("ACCOUNT_HISTORY_EMAIL_AMOUNT", "en_GB", "Amount");
    public final MLString ACCOUNT_HISTORY_EMAIL_BALANCE = new MLString("ACCOUNT_HISTORY_EMAIL_BALANCE", "en_GB", "Balance");
    public final MLString ACCOUNT_HISTORY_EMAIL_DATE = new MLString("ACCOUNT_HISTORY_EMAIL_DATE", "en_GB", "Date");
    public final MLString ACCOUNT_HISTORY_EMAIL_PRODUCT_NAME = new MLString("ACCOUNT_HISTORY_EMAIL_PRODUCT_NAME", "en_GB", "Product Name");
    public final MLString ACCOUNT_HISTORY_EMAIL_TYPE = new MLString("ACCOUNT_HISTORY_EMAIL_TYPE", "en_GB", "Type");
    public final MLString ACCOUNT_HISTORY_PRODUCT_ACCOUNT = new MLString("ACCOUNT_HISTORY_PRODUCT_ACCOUNT", "en_GB", "Account");
    public final MLString ACCOUNT_INFO_ACTIVE_MARGIN = new MLString("ACCOUNT_INFO_ACTIVE_MARGIN", "en_GB", "Total Position Margin");
    public final MLString ACCOUNT_INFO_AVAILABLE_MARGIN = new MLString("ACCOUNT_INFO_AVAILABLE_MARGIN", "en_GB", "Available Equity");
    public final MLString ACCOUNT_INFO_CASH_BALANCE = new MLString("ACCOUNT_INFO_CASH_BALANCE", "en_GB", "Cash");
    public final MLString ACCOUNT_INFO_CLOSE_OUT_LEVEL_ABSOLUTE = new MLString("ACCOUNT_INFO_CLOSE_OUT_LEVEL_ABSOLUTE", "en_GB", "Absolute Close-Out Level");
    public final MLString ACCOUNT_INFO_CLOSE_OUT_LEVEL_BREACHED = new MLString("ACCOUNT_INFO_CLOSE_OUT_LEVEL_BREACHED", "en_GB", "One of your Close-Out Levels has been breached");
    public final MLString ACCOUNT_INFO_CLOSE_OUT_LEVEL_FOOTER = new MLString("ACCOUNT_INFO_CLOSE_OUT_LEVEL_FOOTER", "en_GB", "Account Close-Out will attempt to increase your Account Revaluation Amount above the appropriate Reset Level.");
    /**
     * The plural and singular headers differ only in "any of the following Close-Out Levels"
     * versus "the following". The plural fits when several levels are listed and the singular when
     * only one is. Both end with a semicolon before the list.
     */
    public final MLString ACCOUNT_INFO_CLOSE_OUT_LEVEL_HEADER_PLURAL = new MLString("ACCOUNT_INFO_CLOSE_OUT_LEVEL_HEADER_PLURAL", "en_GB", "Account Close-Out will occur when your Account Revaluation Amount drops below any of the following Close-Out Levels;");
    public final MLString ACCOUNT_INFO_CLOSE_OUT_LEVEL_HEADER_SINGULAR = new MLString("ACCOUNT_INFO_CLOSE_OUT_LEVEL_HEADER_SINGULAR", "en_GB", "Account Close-Out will occur when your Account Revaluation Amount drops below the following;");
    public final MLString ACCOUNT_INFO_CLOSE_OUT_LEVEL_PRIME = new MLString("ACCOUNT_INFO_CLOSE_OUT_LEVEL_PRIME", "en_GB", "Prime Close-Out Level");
    public final MLString ACCOUNT_INFO_CLOSE_OUT_LEVEL_STANDARD = new MLString("ACCOUNT_INFO_CLOSE_OUT_LEVEL_STANDARD", "en_GB", "Standard Close-Out Level");
    public final MLString ACCOUNT_INFO_CLOSE_OUT_VALUE = new MLString("ACCOUNT_INFO_CLOSE_OUT_VALUE", "en_GB", "Account Revaluation Amount");
    public final MLString ACCOUNT_INFO_INDEPENDENT_MARGIN = new MLString("ACCOUNT_INFO_INDEPENDENT_MARGIN", "en_GB", "Independent Margin");
    public final MLString ACCOUNT_INFO_PRIME_MARGIN = new MLString("ACCOUNT_INFO_PRIME_MARGIN", "en_GB", "Total Prime Margin");
    /**
     * ACCOUNT_MARGIN below has the same "Total Margin" text under a separate key.
     */
    public final MLString ACCOUNT_INFO_TOTAL_MARGIN = new MLString("ACCOUNT_INFO_TOTAL_MARGIN", "en_GB", "Total Margin");
    public final MLString ACCOUNT_INFO_UNREALISED_PNL = new MLString("ACCOUNT_INFO_UNREALISED_PNL", "en_GB", "Unrealised Profit/Loss");
    public final MLString ACCOUNT_LIQUIDATION_UPDATE_ERROR = new MLString("ACCOUNT_LIQUIDATION_UPDATE_ERROR", "en_GB", "Sorry there was a problem updating your Account details.");
    public final MLString ACCOUNT_LOSS = new MLString("ACCOUNT_LOSS", "en_GB", "Loss");
    public final MLString ACCOUNT_MARGIN = new MLString("ACCOUNT_MARGIN", "en_GB", "Total Margin");
    public final MLString ACCOUNT_MARGIN_AVAILABLE = new MLString("ACCOUNT_MARGIN_AVAILABLE", "en_GB", "Available");
    public final MLString ACCOUNT_POSITIONS_ITEM = new MLString("ACCOUNT_POSITIONS_ITEM", "en_GB", "Item");
    public final MLString ACCOUNT_POSITIONS_ITEMS = new MLString("ACCOUNT_POSITIONS_ITEMS", "en_GB", "Items");

    /**
     * All fields are instance fields, not static. Each BaseStringLiterals object therefore builds
     * its own full set of MLString objects. In every entry the first argument repeats the field
     * name exactly, and "en_GB" marks the locale of the third argument. A renamed field with an
     * unchanged key, or the reverse, leaves the two out of step.
     */
    public final MLString ACCOUNT_REDUCE_ONLY_HEADER = new MLString("ACCOUNT_REDUCE_ONLY_HEADER", "en_GB", "Account in Reduce Only");
    public final MLString ACCOUNT_REDUCE_ONLY_BODY = new MLString("ACCOUNT_REDUCE_ONLY_BODY", "en_GB", "Your Account has been set to Reduce Only, which means you will only be permitted to place Orders to close Positions and/or cancel your Pending Orders.\u00a0 \n\nTo reset your Account,  please contact our client management team on +44 (0) 000 000 0000.");
    public final MLString ACCOUNT_SWITCH_HEADER_ACCOUNT = new MLString("ACCOUNT_SWITCH_HEADER_ACCOUNT", "en_GB", "Account");
    public final MLString ACCOUNT_SWITCH_HEADER_ACCOUNT_ID = new MLString("ACCOUNT_SWITCH_HEADER_ACCOUNT_ID", "en_GB", "Account ID");
    public final MLString ACCOUNT_SWITCH_HEADER_OPEN_DATE = new MLString("ACCOUNT_SWITCH_HEADER_OPEN_DATE", "en_GB", "Open Date");
    public final MLString ACCOUNT_SWITCH_HEADER_TYPE = new MLString("ACCOUNT_SWITCH_HEADER_TYPE", "en_GB", "Type");
    public final MLString ACCOUNT_SWITCH_POPUP_SETUP_NOT_COMPLETE = new MLString("ACCOUNT_SWITCH_POPUP_SETUP_NOT_COMPLETE", "en_GB", "Your account set-up has not yet been completed, please contact our Client Management Team on +44 (0) 000 000 0000.");
    public final MLString ACCOUNT_SWITCH_DOWNLOAD_APP_CFD = new MLString("ACCOUNT_SWITCH_DOWNLOAD_APP_CFD", "en_GB", "In order to access this account, you will need to download our CFD Trading app from your local app store.");
    public final MLString ACCOUNT_SWITCH_DOWNLOAD_APP_KO = new MLString("ACCOUNT_SWITCH_DOWNLOAD_APP_KO", "en_GB", "In order to access this account, you will need to download our Knock-Outs Trading app from your local app store.");
    public final MLString ACCOUNT_SWITCH_DOWNLOAD_APP_SB = new MLString("ACCOUNT_SWITCH_DOWNLOAD_APP_SB", "en_GB", "In order to access this account, you will need to download our Spread Bet Trading app from your local app store.");
    /**
     * These defaults are upper case. The order labels further down are mixed case, so each entry
     * keeps its own casing.
     */
    public final MLString ACCOUNT_POSITIONS_SELL = new MLString("ACCOUNT_POSITIONS_SELL", "en_GB", "SELL");
    public final MLString ACCOUNT_POSITIONS_BUY = new MLString("ACCOUNT_POSITIONS_BUY", "en_GB", "BUY");
    public final MLString ACCOUNT_ORDERS_LIMIT_SELL = new MLString("ACCOUNT_ORDERS_LIMIT_SELL", "en_GB", "Limit Sell");
    public final MLString ACCOUNT_ORDERS_LIMIT_BUY = new MLString("ACCOUNT_ORDERS_LIMIT_BUY", "en_GB", "Limit Buy");
    public final MLString ACCOUNT_ORDERS_STOP_ENTRY_SELL = new MLString("ACCOUNT_ORDERS_STOP_ENTRY_SELL", "en_GB", "SE Sell");
    public final MLString ACCOUNT_ORDERS_STOP_ENTRY_BUY = new MLString("ACCOUNT_ORDERS_STOP_ENTRY_BUY", "en_GB", "SE Buy");
    public final MLString ACCOUNT_PROFIT = new MLString("ACCOUNT_PROFIT", "en_GB", "Profit");
    public final MLString ACCOUNT_PROPERTIES = new MLString("ACCOUNT_PROPERTIES", "en_GB", "Account Properties");
    public final MLString ACCOUNT_OPENVALUE = new MLString("ACCOUNT_OPENVALUE", "en_GB", "Opening Value");
    public final MLString ACCOUNT_POSITIONS = new MLString("ACCOUNT_POSITIONS", "en_GB", "Positions");
    public final MLString ACCOUNT_ORDERS = new MLString("ACCOUNT_ORDERS", "en_GB", "Orders");
    public final MLString ACCOUNT_TRANSACTIONS = new MLString("ACCOUNT_TRANSACTIONS", "en_GB", "Trades");
    /**
     * These two entries are section headers for the position list. Each holds only its own short
     * label.
     */
    public final MLString ACCOUNT_POSITIONS_GSLO_HEADER = new MLString("ACCOUNT_POSITIONS_GSLO_HEADER", "en_GB", "GSLO");
    public final MLString ACCOUNT_POSITIONS_STANDARD_HEADER = new MLString("ACCOUNT_POSITIONS_STANDARD_HEADER", "en_GB", "Standard");
    public final MLString ACCOUNT_TRANSFER_BUTTON = new MLString("ACCOUNT_TRANSFER_BUTTON", "en_GB", "Transfer");
    public final MLString ACCOUNT_TYPE_COMPANY = new MLString("ACCOUNT_TYPE_COMPANY", "en_GB", "Company");
    public final MLString ACCOUNT_TYPE_CORPORATE = new MLString("ACCOUNT_TYPE_CORPORATE", "en_GB", "Corporate");
    public final MLString ACCOUNT_TYPE_INDIVIDUAL = new MLString("ACCOUNT_TYPE_INDIVIDUAL", "en_GB", "Individual");
    public final MLString ACCOUNT_TYPE_JOINT = new MLString("ACCOUNT_TYPE_JOINT", "en_GB", "Joint");
    public final MLString ACCOUNT_TYPE_PARTNERSHIP = new MLString("ACCOUNT_TYPE_PARTNERSHIP", "en_GB", "Partnership");
    public final MLString APPLICATION_NEW_VERSION_AVAILABLE = new MLString("APPLICATION_NEW_VERSION_AVAILABLE", "en_GB", "A newer version of the application is available. Click Upgrade now to get the latest version from the App Store!");
    public final MLString APPLICATION_UPGRADE_NOW = new MLString("APPLICATION_UPGRADE_NOW", "en_GB", "Upgrade");
    /**
     * The key ends in LATER, but the default label reads "Cancel". The text, not the key, is what
     * the label shows.
     */
    public final MLString APPLICATION_UPGRADE_LATER = new MLString("APPLICATION_UPGRADE_LATER", "en_GB", "Cancel");
    /**
     * These three defaults are written in upper case in the text itself. This class applies no
     * case change.
     */
    public final MLString APPLICATION_CONNECTING = new MLString("APPLICATION_CONNECTING", "en_GB", "CONNECTING");
    public final MLString APPLICATION_REQUESTING_LANGUAGE_STRINGS = new MLString("APPLICATION_REQUESTING_LANGUAGE_STRINGS", "en_GB", "SYNCHRONISING");
    public final MLString APPLICATION_LANGUAGES_RETRIEVED = new MLString("APPLICATION_LANGUAGES_RETRIEVED", "en_GB", "LAUNCHING");
    public final MLString ACCOUNT_POPOVER_BUY_SELL = new MLString("ACCOUNT_POPOVER_BUY_SELL", "en_GB", "Buy/Sell");
    public final MLString ACCOUNT_POPOVER_ORIGINAL_AMOUNT = new MLString("ACCOUNT_POPOVER_ORIGINAL_AMOUNT", "en_GB", "Original Amount");
    public final MLString ACCOUNT_POPOVER_PRODUCT_NAME = new MLString("ACCOUNT_POPOVER_PRODUCT_NAME", "en_GB", "Product name");
    public final MLString ACCOUNT_POPOVER_ORDER = new MLString("ACCOUNT_POPOVER_ORDER", "en_GB", "Order #");
    public final MLString ACCOUNT_POPOVER_MARKET_DESCRIPTION = new MLString("ACCOUNT_POPOVER_MARKET_DESCRIPTION", "en_GB", "Description");
    public final MLString ACCOUNT_POPOVER_MARKET_COST = new MLString("ACCOUNT_POPOVER_MARKET_COST", "en_GB", "Cost");
    public final MLString ACCOUNT_POPOVER_MARKET_CHARGE_PERIOD = new MLString("ACCOUNT_POPOVER_MARKET_CHARGE_PERIOD", "en_GB", "Charge period");
    /**
     * This is a unit suffix with no leading space. Any spacing from the number comes from whatever
     * joins the two.
     */
    public final MLString ACCOUNT_POPOVER_POINTS = new MLString("ACCOUNT_POPOVER_POINTS", "en_GB", "pts");
    public final MLString ACCOUNT_POPOVER_PREMIUM = new MLString("ACCOUNT_POPOVER_PREMIUM", "en_GB", "Premium");
    public final MLString ACCOUNT_POPOVER_MARKET_TOTAL = new MLString("ACCOUNT_POPOVER_MARKET_TOTAL", "en_GB", "Total Cost");
    public final MLString ACCOUNT_POPOVER_TOTAL = new MLString("ACCOUNT_POPOVER_TOTAL", "en_GB", "Total");
    public final MLString ACCOUNT_POPOVER_MARKET_CURRENCY = new MLString("ACCOUNT_POPOVER_MARKET_CURRENCY", "en_GB", "Currency");
    public final MLString ACCOUNT_POPOVER_CONVERSION_RATE = new MLString("ACCOUNT_POPOVER_CONVERSION_RATE", "en_GB", "Conversion Rate");
    public final MLString ACCOUNT_POPOVER_MARKET_TAX = new MLString("ACCOUNT_POPOVER_MARKET_TAX", "en_GB", "Tax Added");
    public final MLString ACCOUNT_POPOVER_MARKET_TAX_RATE = new MLString("ACCOUNT_POPOVER_MARKET_TAX_RATE", "en_GB", "Tax Rate");
    public final MLString ACCOUNT_POPOVER_MARKET_REVAL_COST = new MLString("ACCOUNT_POPOVER_MARKET_REVAL_COST", "en_GB", "Cost (Revalued)");
    public final MLString ACCOUNT_POPOVER_REFUND_PERCENT = new MLString("ACCOUNT_POPOVER_REFUND_PERCENT", "en_GB", "Refund %");
    public final MLString ACCOUNT_POPOVER_PAYMENT_TYPE = new MLString("ACCOUNT_POPOVER_PAYMENT_TYPE", "en_GB", "Payment Type");
    public final MLString ACCOUNT_POPOVER_PAYMENT_METHOD = new MLString("ACCOUNT_POPOVER_PAYMENT_METHOD", "en_GB", "Payment Method");
    public final MLString ACCOUNT_POPOVER_PAYMENT_CHARGE = new MLString("ACCOUNT_POPOVER_PAYMENT_CHARGE", "en_GB", "Charge");
    public final MLString ACCOUNT_POPOVER_PAYMENT_CARDNUMBER = new MLString("ACCOUNT_POPOVER_PAYMENT_CARDNUMBER", "en_GB", "Card Number");
    public final MLString ACCOUNT_POPOVER_PAYMENT_NETAMOUNT = new MLString("ACCOUNT_POPOVER_PAYMENT_NETAMOUNT", "en_GB", "Net Amount");
    public final MLString ACCOUNT_POPOVER_CARRY_COST_AMOUNT = new MLString("ACCOUNT_POPOVER_CARRY_COST_AMOUNT", "en_GB", "Amount");
    public final MLString ACCOUNT_POPOVER_CARRY_COST_HOLDING_COST = new MLString("ACCOUNT_POPOVER_CARRY_COST_HOLDING_COST", "en_GB", "Holding Cost");
    public final MLString ACCOUNT_POPOVER_CARRY_COST_HOLDING_RATE = new MLString("ACCOUNT_POPOVER_CARRY_COST_HOLDING_RATE", "en_GB", "Holding Rate");
    public final MLString ACCOUNT_POPOVER_CARRY_COST_HOLDING_OFFSET = new MLString("ACCOUNT_POPOVER_CARRY_COST_HOLDING_OFFSET", "en_GB", "Offset");
    public final MLString BACK = new MLString("BACK", "en_GB", "Back");
    /**
     * The colon belongs to the default text. The "_IN_LINE" variants end with one, while
     * BINARIES_AMOUNT below has none. A translation has to carry its own punctuation for each
     * variant.
     */
    public final MLString BINARIES_CLOSE_IN_LINE = new MLString("BINARIES_CLOSE_IN_LINE", "en_GB", "Close:");
    /**
     * This key sits among the BINARIES entries, but its default text concerns account value.
     */
    public final MLString BID_PRICE_ACCOUNT_VALUE_EXPLANATION = new MLString("BID_PRICE_ACCOUNT_VALUE_EXPLANATION", "en_GB", "Calculated using Level 1 Prices");
    public final MLString BINARIES_MAX_PROFIT = new MLString("BINARIES_MAX_PROFIT", "en_GB", "Max Profit");
    public final MLString BINARIES_AMOUNT_IN_LINE = new MLString("BINARIES_AMOUNT_IN_LINE", "en_GB", "Amount:");
    public final MLString BINARIES_AMOUNT = new MLString("BINARIES_AMOUNT", "en_GB", "Amount");
    public final MLString ADVANCED_SEARCH_APPLY = new MLString("ADVANCED_SEARCH_APPLY", "en_GB", "Apply");
    public final MLString BINARIES_ASSET_CLASS_OPTION_ALL = new MLString("BINARIES_ASSET_CLASS_OPTION_ALL", "en_GB", "All");
    public final MLString BINARIES_ASSET_CLASS_TITLE = new MLString("BINARIES_ASSET_CLASS_TITLE", "en_GB", "Asset Class");
    public final MLString BINARIES_FILTERS = new MLString("BINARIES_FILTERS", "en_GB", "Filters");
    public final MLString BINARIES_ACTION_PLACE_BUY_ONETOUCH_ORDER = new MLString("BINARIES_ACTION_PLACE_BUY_ONETOUCH_ORDER", "en_GB", "Place Buy One Touch Order");
    public final MLString BINARIES_ACTION_RETURN_TO_POSITIONS = new MLString("BINARIES_ACTION_RETURN_TO_POSITIONS", "en_GB", "Return to Positions");
    public final MLString BINARIES_ACTION_RETURN_TO_STRIKELIST = new MLString("BINARIES_ACTION_RETURN_TO_STRIKELIST", "en_GB", "Return to Strike List");
    public final MLString BINARIES_ACTION_PLACE_BUY_LADDER_ORDER = new MLString("BINARIES_ACTION_PLACE_BUY_LADDER_ORDER", "en_GB", "Place Buy Ladder Order");
    public final MLString BINARIES_ACTION_PLACE_BUY_RANGE_ORDER = new MLString("BINARIES_ACTION_PLACE_BUY_RANGE_ORDER", "en_GB", "Place Buy Range Order");
    public final MLString BINARIES_ACTION_PLACE_BUY_UPDOWN_ORDER = new MLString("BINARIES_ACTION_PLACE_BUY_UPDOWN_ORDER", "en_GB", "Place Buy Up/Down Order");
    public final MLString BINARIES_ACTION_REDUCE_BUY_TRADE = new MLString("BINARIES_ACTION_REDUCE_BUY_TRADE", "en_GB", "Reduce Buy Trade");
    public final MLString BINARIES_ACTION_CLOSE_BUY_TRADE = new MLString("BINARIES_ACTION_CLOSE_BUY_TRADE", "en_GB", "Close Buy Trade");
    public final MLString BINARIES_ACTION_REDUCE_BUY_POSITION = new MLString("BINARIES_ACTION_REDUCE_BUY_POSITION", "en_GB", "Reduce Buy Position");
    public final MLString BINARIES_ACTION_CLOSE_BUY_POSITION = new MLString("BINARIES_ACTION_CLOSE_BUY_POSITION", "en_GB", "Close Buy Position");
    public final MLString BINARIES_ACTION_PLACE_SELL_ONETOUCH_ORDER = new MLString("BINARIES_ACTION_PLACE_SELL_ONETOUCH_ORDER", "en_GB", "Place Sell One Touch Order");
    public final MLString BINARIES_ACTION_PLACE_SELL_LADDER_ORDER = new MLString("BINARIES_ACTION_PLACE_SELL_LADDER_ORDER", "en_GB", "Place Sell Ladder Order");
    public final MLString BINARIES_ACTION_PLACE_SELL_RANGE_ORDER = new MLString("BINARIES_ACTION_PLACE_SELL_RANGE_ORDER", "en_GB", "Place Sell Range Order");
    public final MLString BINARIES_ACTION_PLACE_SELL_UPDOWN_ORDER = new MLString("BINARIES_ACTION_PLACE_SELL_UPDOWN_ORDER", "en_GB", "Place Sell Up/Down Order");
    public final MLString BINARIES_ACTION_REDUCE_SELL_TRADE = new MLString("BINARIES_ACTION_REDUCE_SELL_TRADE", "en_GB", "Reduce Sell Trade");
    public final MLString BINARIES_ACTION_CLOSE_SELL_TRADE = new MLString("BINARIES_ACTION_CLOSE_SELL_TRADE", "en_GB", "Close Sell Trade");
    public final MLString BINARIES_ACTION_REDUCE_SELL_POSITION = new MLString("BINARIES_ACTION_REDUCE_SELL_POSITION", "en_GB", "Reduce Sell Position");
    public final MLString BINARIES_ACTION_CLOSE_SELL_POSITION = new MLString("BINARIES_ACTION_CLOSE_SELL_POSITION", "en_GB", "Close Sell Position");
    public final MLString BINARIES_ERROR_ACTION_AMEND_ORDER = new MLString("BINARIES_ERROR_ACTION_AMEND_ORDER", "en_GB", "Return to Ticket");
    /**
     * This is a one-letter short form of the buy label. BINARIES_DIRECTION_COLUMN_HEADER_TEXT
     * pairs it with "B/S" as the column header.
     */
    public final MLString BINARIES_BUY_TEXT_SHORT = new MLString("BINARIES_BUY_TEXT_SHORT", "en_GB", "B");
    public final MLString BINARIES_LOSS = new MLString("BINARIES_LOSS", "en_GB", "Loss");
    public final MLString BINARIES_DIRECTION_COLUMN_HEADER_TEXT = new MLString("BINARIES_DIRECTION_COLUMN_HEADER_TEXT", "en_GB", "B/S");
    public final MLString BINARIES_HISTORY_NO_ITEMS = new MLString("BINARIES_HISTORY_NO_ITEMS", "en_GB", "There are no closed or settled Digital 100s on this Account");
    public final MLString BINARIES_HISTORY_NO_ITEMS_TOOLTIP = new MLString("BINARIES_HISTORY_NO_ITEMS_TOOLTIP", "en_GB", "New Digital 100 orders can be placed via the Product list");
    public final MLString BINARIES_NEW_BINARY_COLLAPSED = new MLString("BINARIES_NEW_BINARY_COLLAPSED", "en_GB", "Open Digital 100 Ticket");
    public final MLString BINARIES_NEW_BINARY_EXPANDED = new MLString("BINARIES_NEW_BINARY_EXPANDED", "en_GB", "Collapse Digital 100 Ticket");
    public final MLString BINARIES_CONFIRM_SUB_HEADLINE_SELL = new MLString("BINARIES_CONFIRM_SUB_HEADLINE_SELL", "en_GB", "You Sold");
    public final MLString BINARIES_CONFIRM_SUB_HEADLINE_BUY = new MLString("BINARIES_CONFIRM_SUB_HEADLINE_BUY", "en_GB", "You Bought");
    public final MLString BINARIES_CONFIRM_SUB_HEADLINE_CLOSE = new MLString("BINARIES_CONFIRM_SUB_HEADLINE_CLOSE", "en_GB", "You Closed");
    /**
     * The trailing colon is stored in the text, as in the confirmation labels that follow.
     */
    public final MLString BINARIES_CONFIRM_HEADLINE = new MLString("BINARIES_CONFIRM_HEADLINE", "en_GB", "ORDER CONFIRMATION:");
    public final MLString BINARIES_CONFIRM_LABEL_BUY_PRICE = new MLString("BINARIES_CONFIRM_LABEL_BUY_PRICE", "en_GB", "Buy Price:");
    public final MLString BINARIES_CONFIRM_LABEL_SELL_PRICE = new MLString("BINARIES_CONFIRM_LABEL_SELL_PRICE", "en_GB", "Sell Price:");
    public final MLString BINARIES_CONFIRM_LABEL_CLOSE_BUY_PRICE = new MLString("BINARIES_CONFIRM_LABEL_CLOSE_BUY_PRICE", "en_GB", "Close Buy Price:");
    public final MLString BINARIES_CONFIRM_LABEL_CLOSE_SELL_PRICE = new MLString("BINARIES_CONFIRM_LABEL_CLOSE_SELL_PRICE", "en_GB", "Close Sell Price:");
    public final MLString BINARIES_CHART_SCROLL_STRIKES_TEXT = new MLString("BINARIES_CHART_SCROLL_STRIKES_TEXT", "en_GB", "Tap to view next available strike");
    /**
     * The APPINTRO keys number the pages P0 to P3. P0 carries only the create-account button; P1
     * to P3 each have a title and a body.
     */
    public final MLString APPINTRO_LOGIN_CTA = new MLString("APPINTRO_LOGIN_CTA", "en_GB", "Already have an account with us?");
    public final MLString APPINTRO_LOGIN_BTN = new MLString("APPINTRO_LOGIN_BTN", "en_GB", "Login");
    public final MLString APPINTRO_P0_BTN_CREATEACCOUNT = new MLString("APPINTRO_P0_BTN_CREATEACCOUNT", "en_GB", "Create Account");
    public final MLString APPINTRO_P1_TITLE = new MLString("APPINTRO_P1_TITLE", "en_GB", "Trade with an award-winning, global provider");
    public final MLString APPINTRO_P2_TITLE = new MLString("APPINTRO_P2_TITLE", "en_GB", "Thousands of instruments at your fingertips");
    public final MLString APPINTRO_P3_TITLE = new MLString("APPINTRO_P3_TITLE", "en_GB", "Get started in minutes");
    /**
     * The apostrophe in "years’" is the typographic character U+2019, not ASCII. The source file
     * must be compiled with an encoding that keeps it, or the default text changes.
     */
    public final MLString APPINTRO_P1_BODY = new MLString("APPINTRO_P1_BODY", "en_GB", "Over 28 years’ trading experience and listed on the London Stock Exchange");
    public final MLString APPINTRO_P2_BODY = new MLString("APPINTRO_P2_BODY", "en_GB", "Trade forex, indices, commodities, shares and treasuries ");
    public final MLString APPINTRO_P3_BODY = new MLString("APPINTRO_P3_BODY", "en_GB", "Complete our simple online form and get a response within 60 seconds");
    /**
     * The key text is matched as written, so the field names and key strings in this group must
     * stay identical, letter for letter.
     */
    public final MLString APPROPIATENESS_POPUP_HEADER = new MLString("APPROPIATENESS_POPUP_HEADER", "en_GB", "Appropriateness Assessment");
    public final MLString APPROPIATENESS_POPUP_BODY = new MLString("APPROPIATENESS_POPUP_BODY", "en_GB", "In order to complete your application for a Live account, we are required to ask that you complete an Appropriateness Assessment.");
    public final MLString APPROPIATENESS_POPUP_ACTION_COMPLETE = new MLString("APPROPIATENESS_POPUP_ACTION_COMPLETE", "en_GB", "Complete Assessment");
    public final MLString APPROPIATENESS_POPUP_ACTION_COMPLETE_SHORT = new MLString("APPROPIATENESS_POPUP_ACTION_COMPLETE_SHORT", "en_GB", "Complete");
    public final MLString APPLICATION_VERSION = new MLString("APPLICATION_VERSION", "en_GB", "Version");
    public final MLString APPLICATION_LOCKED_INFO = new MLString("APPLICATION_LOCKED_INFO", "en_GB", "A newer version of the application is available and you must upgrade before continuing to trade.");
    public final MLString APPLICATION_LOADING = new MLString("APPLICATION_LOADING", "en_GB", "LOADING");
    public final MLString APPLICATION_MISSING_PLUGIN_PDF = new MLString("APPLICATION_MISSING_PLUGIN_PDF", "en_GB", "No application available for viewing PDF documents");
    /**
     * The default here is an address rather than display text. It is still held as a keyed
     * MLString with an en_GB default, like the labels around it.
     */
    public final MLString ANDROID_APPSTORE_URL = new MLString("ANDROID_APPSTORE_URL", "en_GB", "https://market.android.com/details?id=com.bralatro.android.cfd");
    public final MLString ADD_NEW_WATCHLIST = new MLString("ADD_NEW_WATCHLIST", "en_GB", "Create new Watchlist");

    /**
     * These are instance fields, not static ones, so every BaseStringLiterals instance builds its
     * own full set of MLString objects. Each first argument repeats the field name exactly, and
     * the second is always "en_GB".
     */
    public final MLString BINARIES_ORDER_ASK_PRICE_BUTTON_TEXT =
            new MLString("BINARIES_ORDER_ASK_PRICE_BUTTON_TEXT", "en_GB", "BUY");

    public final MLString BINARIES_ORDER_BID_PRICE_BUTTON_TEXT =
            new MLString("BINARIES_ORDER_BID_PRICE_BUTTON_TEXT", "en_GB", "SELL");

    public final MLString BINARIES_OVERVIEW_HEADER_LIMITS =
            new MLString("BINARIES_OVERVIEW_HEADER_LIMITS", "en_GB", "Trading and Position Limits");

    public final MLString BINARIES_OVERVIEW_HEADER_TRADING_HOURS =
            new MLString("BINARIES_OVERVIEW_HEADER_TRADING_HOURS", "en_GB", "Trading Hours");

    /**
     * The trailing "*" points to the footnote in BINARIES_OVERVIEW_MAX_EXPOSURE_LIMIT_TOOLTIP,
     * which opens with the same "*". Change both together so the label and footnote still match.
     */
    public final MLString BINARIES_OVERVIEW_MAX_EXPOSURE_LIMIT =
            new MLString("BINARIES_OVERVIEW_MAX_EXPOSURE_LIMIT", "en_GB", "Maximum Exposure Limit*");

    /**
     * This opens with "*" to match the marked label in BINARIES_OVERVIEW_MAX_EXPOSURE_LIMIT.
     */
    public final MLString BINARIES_OVERVIEW_MAX_EXPOSURE_LIMIT_TOOLTIP =
            new MLString("BINARIES_OVERVIEW_MAX_EXPOSURE_LIMIT_TOOLTIP", "en_GB", "*The maximum potential return possible per Digital 100 type and digital 100 Expiry.");

    public final MLString BINARIES_OVERVIEW_MAX_SIZE =
            new MLString("BINARIES_OVERVIEW_MAX_SIZE", "en_GB", "Maximum Size");

    public final MLString BINARIES_OVERVIEW_MIN_SIZE =
            new MLString("BINARIES_OVERVIEW_MIN_SIZE", "en_GB", "Minimum Size");

    public final MLString BINARIES_OVERVIEW_POSITION_SIZE_LIMIT =
            new MLString("BINARIES_OVERVIEW_POSITION_SIZE_LIMIT", "en_GB", "Position Size Limit");

    /**
     * The single %@ marker takes the pre-close length in seconds. With 30 the text reads
     * "Pre-Close Period: 30 seconds prior to the end of the Digital 100 Expiry." followed by the
     * second sentence unchanged.
     */
    public final MLString BINARIES_OVERVIEW_PRE_CLOSE_TOOLTIP =
            new MLString("BINARIES_OVERVIEW_PRE_CLOSE_TOOLTIP", "en_GB", "Pre-Close Period: %@ seconds prior to the end of the Digital 100 Expiry. You will be unable to open, close or amend a Digital 100 during this time.");

    public final MLString BINARIES_OVERVIEW_TYPE_DESCRIPTION_LADDER =
            new MLString("BINARIES_OVERVIEW_TYPE_DESCRIPTION_LADDER", "en_GB", "Will the Settlement Price be at or above the Strike Price at the end of the Digital 100 Expiry?");

    public final MLString BINARIES_OVERVIEW_TYPE_DESCRIPTION_ONETOUCH =
            new MLString("BINARIES_OVERVIEW_TYPE_DESCRIPTION_ONETOUCH", "en_GB", "Will the Settlement Price reach the Strike Price before or at the end of the Digital 100 Expiry?");

    public final MLString BINARIES_OVERVIEW_TYPE_DESCRIPTION_RANGE =
            new MLString("BINARIES_OVERVIEW_TYPE_DESCRIPTION_RANGE", "en_GB", "Will the Settlement Price be within the specified range (at or above the lower range Strike Price and below the upper range Strike Price) at the end of the Digital 100 Expiry?\n");

    /**
     * This has the same en_GB text as BINARIES_OVERVIEW_TYPE_DESCRIPTION_LADDER under a separate
     * key, so each type's description can be translated on its own.
     */
    public final MLString BINARIES_OVERVIEW_TYPE_DESCRIPTION_UPDOWN =
            new MLString("BINARIES_OVERVIEW_TYPE_DESCRIPTION_UPDOWN", "en_GB", "Will the Settlement Price be at or above the Strike Price at the end of the Digital 100 Expiry?");

    public final MLString BINARIES_PENDING_SETTLEMENT =
            new MLString("BINARIES_PENDING_SETTLEMENT", "en_GB", "Pending Settlement");

    public final MLString BINARIES_POSITIONS_NO_ITEMS =
            new MLString("BINARIES_POSITIONS_NO_ITEMS", "en_GB", "You currently have no open Digital 100s");

    public final MLString BINARIES_POSITIONS_NO_ITEMS_TOOLTIP =
            new MLString("BINARIES_POSITIONS_NO_ITEMS_TOOLTIP", "en_GB", "New Digital 100 orders can be placed via the Product list");

    public final MLString BINARIES_PRE_CLOSE_PERIOD =
            new MLString("BINARIES_PRE_CLOSE_PERIOD", "en_GB", "Pre-Close Period");

    /**
     * The "\n" breaks the label over two lines. BINARIES_PRE_CLOSE_PERIOD holds the same words on
     * one line for places that need a single line.
     */
    public final MLString BINARIES_PRE_CLOSE_PERIOD_SPLIT =
            new MLString("BINARIES_PRE_CLOSE_PERIOD_SPLIT", "en_GB", "Pre-Close\nPeriod");

    public final MLString BINARIES_PRE_ORDER_CONFIRM =
            new MLString("BINARIES_PRE_ORDER_CONFIRM", "en_GB", "Tap again to place your Digital 100 order.");

    public final MLString BINARIES_PRE_ORDER_CONFIRM_SUPPRESS =
            new MLString("BINARIES_PRE_ORDER_CONFIRM_SUPPRESS", "en_GB", "This confirmation message can be disabled within Digital 100 Settings.");

    public final MLString BINARIES_PRICE_COLUMN_HEADER_TEXT =
            new MLString("BINARIES_PRICE_COLUMN_HEADER_TEXT", "en_GB", "Price");

    public final MLString BINARIES_PRODUCTS_NO_ITEMS =
            new MLString("BINARIES_PRODUCTS_NO_ITEMS", "en_GB", "There are currently no available products matching your filter criteria.");

    public final MLString BINARIES_PROFIT =
            new MLString("BINARIES_PROFIT", "en_GB", "Profit");

    public final MLString BINARIES_PROFIT_LOSS_COLUMN_HEADER_TEXT =
            new MLString("BINARIES_PROFIT_LOSS_COLUMN_HEADER_TEXT", "en_GB", "P/L");

    public final MLString BINARIES_QUICK_FILTER_TITLE =
            new MLString("BINARIES_QUICK_FILTER_TITLE", "en_GB", "QUICK FILTERS");

    /**
     * This is the single-letter counterpart of BUY_B. It is distinct from
     * BINARIES_ORDER_BID_PRICE_BUTTON_TEXT, which holds the full word.
     */
    public final MLString BINARIES_SELL_TEXT_SHORT =
            new MLString("BINARIES_SELL_TEXT_SHORT", "en_GB", "S");

    public final MLString BINARIES_SETTINGS =
            new MLString("BINARIES_SETTINGS", "en_GB", "Digital 100 Settings");

    public final MLString BINARIES_SETTINGS_CHARTTYPE_BAR =
            new MLString("BINARIES_SETTINGS_CHARTTYPE_BAR", "en_GB", "OHLC Bar");

    public final MLString BINARIES_SETTINGS_CHARTTYPE_CANDLE =
            new MLString("BINARIES_SETTINGS_CHARTTYPE_CANDLE", "en_GB", "Candlestick");

    public final MLString BINARIES_SETTINGS_CHARTTYPE_FOOTER =
            new MLString("BINARIES_SETTINGS_CHARTTYPE_FOOTER", "en_GB", "Digital 100 charts will always open using the selected chart type.");

    public final MLString BINARIES_SETTINGS_CHARTTYPE_HEADER =
            new MLString("BINARIES_SETTINGS_CHARTTYPE_HEADER", "en_GB", "Digital 100 Chart Type");

    public final MLString BINARIES_SETTINGS_CHARTTYPE_LINE =
            new MLString("BINARIES_SETTINGS_CHARTTYPE_LINE", "en_GB", "Line");

    public final MLString BINARIES_SETTINGS_CHART_THEME =
            new MLString("BINARIES_SETTINGS_CHART_THEME", "en_GB", "Digital 100 Chart Theme");

    public final MLString BINARIES_SETTINGS_CHART_THEME_DARK =
            new MLString("BINARIES_SETTINGS_CHART_THEME_DARK", "en_GB", "Dark");

    public final MLString BINARIES_SETTINGS_CHART_THEME_LIGHT =
            new MLString("BINARIES_SETTINGS_CHART_THEME_LIGHT", "en_GB", "Light");

    public final MLString BINARIES_SETTINGS_ORDER_CONFIRMATION =
            new MLString("BINARIES_SETTINGS_ORDER_CONFIRMATION", "en_GB", "Place Digital 100 Confirmation");

    public final MLString BINARIES_SETTINGS_ORDER_HEADER =
            new MLString("BINARIES_SETTINGS_ORDER_HEADER", "en_GB", "Digital 100 Order Settings");

    public final MLString BINARIES_SETTINGS_ORDER_REMEMBER_SIZE =
            new MLString("BINARIES_SETTINGS_ORDER_REMEMBER_SIZE", "en_GB", "Remember Size");

    /**
     * This is a single paragraph with no line breaks. It names the four types that match the
     * BINARIES_TYPE_OPTION_* keys.
     */
    public final MLString BINARIES_SETTINGS_OVERVIEW =
            new MLString("BINARIES_SETTINGS_OVERVIEW", "en_GB", "A digital 100 is a limited-risk product which allows you to speculate whether a specified event will occur within a set time frame. Simply select your Expiry and Strike Price from a selection of four digital 100 types: Ladder, One Touch, Up/Down and Range, with the added flexibility of being able to close your Digital 100 prior to its Pre-Close Period.");

    public final MLString BINARIES_SETTINGS_OVERVIEW_LEARN_MORE =
            new MLString("BINARIES_SETTINGS_OVERVIEW_LEARN_MORE", "en_GB", "Learn More");

    /**
     * This text already includes its trailing colon.
     */
    public final MLString BINARIES_SETTLE_IN_LINE =
            new MLString("BINARIES_SETTLE_IN_LINE", "en_GB", "Settle:");

    public final MLString BINARIES_SIZE =
            new MLString("BINARIES_SIZE", "en_GB", "Size");

    /**
     * This has the same en_GB text as BINARIES_SIZE, kept under its own key so the column header
     * can be translated apart from the field label.
     */
    public final MLString BINARIES_SIZE_COLUMN_HEADER_TEXT =
            new MLString("BINARIES_SIZE_COLUMN_HEADER_TEXT", "en_GB", "Size");

    /**
     * Like the other _IN_LINE keys, the text already ends with its colon, so appended values
     * follow it directly.
     */
    public final MLString BINARIES_SIZE_IN_LINE =
            new MLString("BINARIES_SIZE_IN_LINE", "en_GB", "Size:");

    public final MLString BINARIES_SIZE_VALIDATION_INSUFFICIENT_FUNDS =
            new MLString("BINARIES_SIZE_VALIDATION_INSUFFICIENT_FUNDS", "en_GB", "The requested Size results in an Amount that exceeds your Available Cash");

    /**
     * Both %@ markers are filled by position, and the wording puts the lower bound first, so a
     * translation has to keep two markers in the same order. Java's String.format rejects %@ with
     * UnknownFormatConversionException, so these texts cannot be passed to it as they stand.
     */
    public final MLString BINARIES_SIZE_VALIDATION_OUTSIDE_ALLOWED_RANGE =
            new MLString("BINARIES_SIZE_VALIDATION_OUTSIDE_ALLOWED_RANGE", "en_GB", "The requested Size must be between %@ and %@");

    public final MLString BINARIES_SORT_OPTION_NAME_A_Z =
            new MLString("BINARIES_SORT_OPTION_NAME_A_Z", "en_GB", "Product A-Z");

    public final MLString BINARIES_SORT_OPTION_PERFORMANCE_BEST =
            new MLString("BINARIES_SORT_OPTION_PERFORMANCE_BEST", "en_GB", "Best Performers");

    public final MLString BINARIES_SORT_OPTION_PERFORMANCE_WORSE =
            new MLString("BINARIES_SORT_OPTION_PERFORMANCE_WORSE", "en_GB", "Worst Performers");

    public final MLString BINARIES_SORT_TITLE =
            new MLString("BINARIES_SORT_TITLE", "en_GB", "Sort");

    public final MLString BINARIES_STATUS_VOID =
            new MLString("BINARIES_STATUS_VOID", "en_GB", "VOID");

    public final MLString BINARIES_STRIKELIST_NO_STRIKES_MSG =
            new MLString("BINARIES_STRIKELIST_NO_STRIKES_MSG", "en_GB", "No strikes available");

    /**
     * The en_GB text is the bare %@ marker, so in this locale the strike value is shown as passed
     * in. The ONETOUCH and UPDOWN keys below behave the same.
     */
    public final MLString BINARIES_STRIKE_SYMBOL_LADDER =
            new MLString("BINARIES_STRIKE_SYMBOL_LADDER", "en_GB", "%@");

    public final MLString BINARIES_STRIKE_SYMBOL_ONETOUCH =
            new MLString("BINARIES_STRIKE_SYMBOL_ONETOUCH", "en_GB", "%@");

    /**
     * The two strike values are joined by an en dash (U+2013) with two spaces on each side. The
     * source has to be compiled as UTF-8, or the dash turns into different characters in the built
     * string.
     */
    public final MLString BINARIES_STRIKE_SYMBOL_RANGE =
            new MLString("BINARIES_STRIKE_SYMBOL_RANGE", "en_GB", "%@  –  %@");

    public final MLString BINARIES_STRIKE_SYMBOL_UPDOWN =
            new MLString("BINARIES_STRIKE_SYMBOL_UPDOWN", "en_GB", "%@");

    public final MLString BINARIES_STRIKE_TEXT_LADDER =
            new MLString("BINARIES_STRIKE_TEXT_LADDER", "en_GB", "%@");

    public final MLString BINARIES_STRIKE_TEXT_ONETOUCH =
            new MLString("BINARIES_STRIKE_TEXT_ONETOUCH", "en_GB", "%@");

    /**
     * This has the same text and separator as BINARIES_STRIKE_SYMBOL_RANGE but its own key, so the
     * two can be translated apart. It keeps two %@ markers in the same order.
     */
    public final MLString BINARIES_STRIKE_TEXT_RANGE =
            new MLString("BINARIES_STRIKE_TEXT_RANGE", "en_GB", "%@  –  %@");

    public final MLString BINARIES_STRIKE_TEXT_UPDOWN =
            new MLString("BINARIES_STRIKE_TEXT_UPDOWN", "en_GB", "%@");

    public final MLString BINARIES_TAB_HISTORY =
            new MLString("BINARIES_TAB_HISTORY", "en_GB", "History");

    public final MLString BINARIES_TAB_POSITIONS =
            new MLString("BINARIES_TAB_POSITIONS", "en_GB", "Positions");

    public final MLString BINARIES_TAB_PRODUCTS =
            new MLString("BINARIES_TAB_PRODUCTS", "en_GB", "Products");

    public final MLString BINARIES_TENOR =
            new MLString("BINARIES_TENOR", "en_GB", "Expiry");

    public final MLString BINARIES_TENOR_TIME =
            new MLString("BINARIES_TENOR_TIME", "en_GB", "Expiry Time");

    public final MLString BINARIES_TYPE =
            new MLString("BINARIES_TYPE", "en_GB", "Type");

    public final MLString BINARIES_TYPE_IN_LINE =
            new MLString("BINARIES_TYPE_IN_LINE", "en_GB", "Type:");

    public final MLString BINARIES_TYPE_OPTION_LADDER =
            new MLString("BINARIES_TYPE_OPTION_LADDER", "en_GB", "Ladder");

    public final MLString BINARIES_TYPE_OPTION_ONETOUCH =
            new MLString("BINARIES_TYPE_OPTION_ONETOUCH", "en_GB", "One Touch");

    public final MLString BINARIES_TYPE_OPTION_RANGE =
            new MLString("BINARIES_TYPE_OPTION_RANGE", "en_GB", "Range");

    public final MLString BINARIES_TYPE_OPTION_UPDOWN =
            new MLString("BINARIES_TYPE_OPTION_UPDOWN", "en_GB", "Up/Down");

    public final MLString BINARIES_VOID_IN_LINE =
            new MLString("BINARIES_VOID_IN_LINE", "en_GB", "Void:");

    /**
     * This is a bare "%" used as a unit suffix, not a format marker. Given to String.format as a
     * format string, it throws UnknownFormatConversionException.
     */
    public final MLString BOUNDARY_PERCENT_UNIT =
            new MLString("BOUNDARY_PERCENT_UNIT", "en_GB", "%");

    public final MLString BOUNDARY_PTS_UNIT =
            new MLString("BOUNDARY_PTS_UNIT", "en_GB", "pts");

    public final MLString BTN_CONTACT_LBL =
            new MLString("BTN_CONTACT_LBL", "en_GB", "Contact Us");
    public final MLString BTN_FEEDBACK_LBL = new MLString("BTN_FEEDBACK_LBL", "en_GB", "Feedback");

    public final MLString BTN_LEGAL_LBL =
            new MLString("BTN_LEGAL_LBL", "en_GB", "Legal Information");
    public final MLString BTN_TELL_A_FRIEND_LBL = new MLString("BTN_TELL_A_FRIEND_LBL", "en_GB", "Tell a Friend");

    public final MLString BUY =
            new MLString("BUY", "en_GB", "Buy");

    public final MLString BUY_B =
            new MLString("BUY_B", "en_GB", "B");

    public final MLString CALL_NUMBER =
            new MLString("CALL_NUMBER", "en_GB", "Call");

    public final MLString CANCEL =
            new MLString("CANCEL", "en_GB", "Cancel");

    /**
     * This abbreviation includes its trailing colon, as does CELL_TAKE_PROFIT_ABREV.
     */
    public final MLString CELL_STOP_LOSS_ABREV =
            new MLString("CELL_STOP_LOSS_ABREV", "en_GB", "SL:");

    public final MLString CELL_TAKE_PROFIT_ABREV =
            new MLString("CELL_TAKE_PROFIT_ABREV", "en_GB", "TP:");

    /**
     * This has the same en_GB text as CANCEL under a chart-specific key, so chart wording can
     * change without touching CANCEL.
     */
    public final MLString CHART_CANCEL =
            new MLString("CHART_CANCEL", "en_GB", "Cancel");

    public final MLString CHART_CONFIRM =
            new MLString("CHART_CONFIRM", "en_GB", "Confirm");

    public final MLString CHART_MENU_DRAWING_DIALOG_HEADER_CLEARALL =
            new MLString("CHART_MENU_DRAWING_DIALOG_HEADER_CLEARALL", "en_GB", "Clear Drawings");

    public final MLString CHART_MENU_DRAWING_DIALOG_MESSAGE_CLEARALL =
            new MLString("CHART_MENU_DRAWING_DIALOG_MESSAGE_CLEARALL", "en_GB", "This action will remove all drawings from the chart.");

    public final MLString CHART_MENU_DRAWING_HEADER_CLEARALL =
            new MLString("CHART_MENU_DRAWING_HEADER_CLEARALL", "en_GB", "Clear All");

    public final MLString CHART_MENU_DRAWING_HEADER_DONE =
            new MLString("CHART_MENU_DRAWING_HEADER_DONE", "en_GB", "Done");

    public final MLString CHART_MENU_DRAWING_HEADER_DRAWING =
            new MLString("CHART_MENU_DRAWING_HEADER_DRAWING", "en_GB", "Drawing");

    public final MLString CHART_MENU_INTERVAL_HEADER_INTERVAL =
            new MLString("CHART_MENU_INTERVAL_HEADER_INTERVAL", "en_GB", "Interval");

    public final MLString CHART_MENU_INTERVAL_HEADER_TIMERANGE =
            new MLString("CHART_MENU_INTERVAL_HEADER_TIMERANGE", "en_GB", "Time Range");

    public final MLString CHART_MENU_INTERVAL_LABEL_DAY =
            new MLString("CHART_MENU_INTERVAL_LABEL_DAY", "en_GB", "day");

    public final MLString CHART_MENU_INTERVAL_LABEL_HOUR =
            new MLString("CHART_MENU_INTERVAL_LABEL_HOUR", "en_GB", "hour");

    public final MLString CHART_MENU_INTERVAL_LABEL_MAX =
            new MLString("CHART_MENU_INTERVAL_LABEL_MAX", "en_GB", "max");

    /**
     * The minute and second labels use the short forms "min" and "sec", while the other interval
     * labels are full words.
     */
    public final MLString CHART_MENU_INTERVAL_LABEL_MINUTE =
            new MLString("CHART_MENU_INTERVAL_LABEL_MINUTE", "en_GB", "min");

    public final MLString CHART_MENU_INTERVAL_LABEL_MONTH =
            new MLString("CHART_MENU_INTERVAL_LABEL_MONTH", "en_GB", "month");

    public final MLString CHART_MENU_INTERVAL_LABEL_SECOND =
            new MLString("CHART_MENU_INTERVAL_LABEL_SECOND", "en_GB", "sec");

    public final MLString CHART_MENU_INTERVAL_LABEL_TO =
            new MLString("CHART_MENU_INTERVAL_LABEL_TO", "en_GB", "to");

    public final MLString CHART_MENU_INTERVAL_LABEL_WEEK =
            new MLString("CHART_MENU_INTERVAL_LABEL_WEEK", "en_GB", "week");

    public final MLString CHART_MENU_INTERVAL_LABEL_YEAR =
            new MLString("CHART_MENU_INTERVAL_LABEL_YEAR", "en_GB", "year");

    public final MLString CHART_MENU_MAIN_CLOSE =
            new MLString("CHART_MENU_MAIN_CLOSE", "en_GB", "Close");

    public final MLString CHART_MENU_MAIN_DRAWING =
            new MLString("CHART_MENU_MAIN_DRAWING", "en_GB", "Drawing");

    public final MLString CHART_MENU_MAIN_INTERVAL =
            new MLString("CHART_MENU_MAIN_INTERVAL", "en_GB", "Interval");

    public final MLString CHART_MENU_MAIN_MORE =
            new MLString("CHART_MENU_MAIN_MORE", "en_GB", "More");

    public final MLString CHART_MENU_MAIN_OPTIONS =
            new MLString("CHART_MENU_MAIN_OPTIONS", "en_GB", "Options");

    public final MLString CHART_MENU_MAIN_PRESET =
            new MLString("CHART_MENU_MAIN_PRESET", "en_GB", "Preset");

    public final MLString CHART_MENU_MAIN_TECHNICALS =
            new MLString("CHART_MENU_MAIN_TECHNICALS", "en_GB", "Technicals");

    public final MLString CHART_MENU_MORE_HEADER_MORE =
            new MLString("CHART_MENU_MORE_HEADER_MORE", "en_GB", "More");

    public final MLString CHART_MENU_MORE_LABEL_ACTIVE_POINTERS =
            new MLString("CHART_MENU_MORE_LABEL_ACTIVE_POINTERS", "en_GB", "Pointers");

    public final MLString CHART_MENU_MORE_LABEL_CHARTTYPE =
            new MLString("CHART_MENU_MORE_LABEL_CHARTTYPE", "en_GB", "Chart Type");

    public final MLString CHART_MENU_MORE_LABEL_CROSSHAIR =
            new MLString("CHART_MENU_MORE_LABEL_CROSSHAIR", "en_GB", "Crosshair");

    /**
     * This is an abbreviated label, as is CHART_MENU_MORE_LABEL_MIGNIFYINGGLASS below. A
     * translation should stay at a similar length.
     */
    public final MLString CHART_MENU_MORE_LABEL_DYNAMICLINE =
            new MLString("CHART_MENU_MORE_LABEL_DYNAMICLINE", "en_GB", "Dynam. Ln.");

    public final MLString CHART_MENU_MORE_LABEL_MIGNIFYINGGLASS =
            new MLString("CHART_MENU_MORE_LABEL_MIGNIFYINGGLASS", "en_GB", "Mag. Glass");

    public final MLString CHART_MENU_MORE_LABEL_RELATEDPRODUCTS =
            new MLString("CHART_MENU_MORE_LABEL_RELATEDPRODUCTS", "en_GB", "Related Products");

    public final MLString CHART_MENU_MORE_LABEL_RESETCHART =
            new MLString("CHART_MENU_MORE_LABEL_RESETCHART", "en_GB", "Reset");

    public final MLString CHART_MENU_MORE_LABEL_SHOWTRADES =
            new MLString("CHART_MENU_MORE_LABEL_SHOWTRADES", "en_GB", "Show Trades");

    public final MLString CHART_MENU_PRESET_DIALOG_HEADER =
            new MLString("CHART_MENU_PRESET_DIALOG_HEADER", "en_GB", "Preset");

    /**
     * The first argument repeats the field name character for character, and this holds for every
     * entry in the class. When adding or renaming an entry, change the field name and the key
     * together so the two stay identical.
     */
    public final MLString CHART_MENU_PRESET_DIALOG_MESAGE_RENAME = new MLString("CHART_MENU_PRESET_DIALOG_MESAGE_RENAME", "en_GB", "Enter a new  name for this preset.");
    public final MLString CHART_MENU_PRESET_DIALOG_MESSAGE_CLEAR = new MLString("CHART_MENU_PRESET_DIALOG_MESSAGE_CLEAR", "en_GB", "Are you sure you want to clear this preset?");
    /**
     * The preset dialog messages cover rename, clear, new, overwrite and save, each under its own
     * key.
     */
    public final MLString CHART_MENU_PRESET_DIALOG_MESSAGE_NEW = new MLString("CHART_MENU_PRESET_DIALOG_MESSAGE_NEW", "en_GB", "Create new preset?");
    public final MLString CHART_MENU_PRESET_DIALOG_MESSAGE_OVERWRITE = new MLString("CHART_MENU_PRESET_DIALOG_MESSAGE_OVERWRITE", "en_GB", "Overwite preset with current settings?");
    public final MLString CHART_MENU_PRESET_DIALOG_MESSAGE_SAVE = new MLString("CHART_MENU_PRESET_DIALOG_MESSAGE_SAVE", "en_GB", "Save current settings to preset?");
    public final MLString CHART_MENU_PRESET_HEADER_DONE = new MLString("CHART_MENU_PRESET_HEADER_DONE", "en_GB", "Done");
    public final MLString CHART_MENU_PRESET_HEADER_EDIT = new MLString("CHART_MENU_PRESET_HEADER_EDIT", "en_GB", "Edit");
    public final MLString CHART_MENU_PRESET_HEADER_PRESET = new MLString("CHART_MENU_PRESET_HEADER_PRESET", "en_GB", "Preset");
    public final MLString CHART_MENU_PRESET_LABEL_DEFAULT = new MLString("CHART_MENU_PRESET_LABEL_DEFAULT", "en_GB", "Default");
    public final MLString CHART_MENU_PRESET_LABEL_EMPTY = new MLString("CHART_MENU_PRESET_LABEL_EMPTY", "en_GB", "Empty");
    /**
     * Keep the "%@" token intact in this text and in any translation of it. It marks where the
     * caller inserts a value, and java.util.Formatter does not accept "%@" as a conversion.
     */
    public final MLString CHART_MENU_PRESET_LABEL_PRESET = new MLString("CHART_MENU_PRESET_LABEL_PRESET", "en_GB", "Preset %@");
    public final MLString CHART_MENU_PRESET_LABEL_WATCHLIST = new MLString("CHART_MENU_PRESET_LABEL_WATCHLIST", "en_GB", "Watchlist");
    public final MLString CHART_MENU_TECHNICALS_HEADER_OVERLAYS = new MLString("CHART_MENU_TECHNICALS_HEADER_OVERLAYS", "en_GB", "Overlays");
    public final MLString CHART_MENU_TECHNICALS_HEADER_STUDIES = new MLString("CHART_MENU_TECHNICALS_HEADER_STUDIES", "en_GB", "Studies");
    public final MLString CHART_NOT_AVALIABLE = new MLString("CHART_NOT_AVALIABLE", "en_GB", "No Charting Data Available");
    /**
     * This text and the one above both report missing chart data, but they are distinct keys and
     * are kept apart.
     */
    public final MLString CHART_ONLY_FOR_SUBSCRIBED_USERS = new MLString("CHART_ONLY_FOR_SUBSCRIBED_USERS", "en_GB", "No chart data currently available");
    public final MLString CHART_ONLY_IN_LIVE_AVAILABLE = new MLString("CHART_ONLY_IN_LIVE_AVAILABLE", "en_GB", "Chart only available in Live Account");
    /**
     * The four pivot period values (Days, Months, Weeks, Years) are separate keys, one per period.
     */
    public final MLString CHART_PROPERTYLIST_VALUE_PIVOT_DAYS = new MLString("CHART_PROPERTYLIST_VALUE_PIVOT_DAYS", "en_GB", "Days");
    public final MLString CHART_PROPERTYLIST_VALUE_PIVOT_MONTHS = new MLString("CHART_PROPERTYLIST_VALUE_PIVOT_MONTHS", "en_GB", "Months");
    public final MLString CHART_PROPERTYLIST_VALUE_PIVOT_WEEKS = new MLString("CHART_PROPERTYLIST_VALUE_PIVOT_WEEKS", "en_GB", "Weeks");
    public final MLString CHART_PROPERTYLIST_VALUE_PIVOT_YEARS = new MLString("CHART_PROPERTYLIST_VALUE_PIVOT_YEARS", "en_GB", "Years");
    public final MLString CHART_SETTINGS_EXTENSIONS = new MLString("CHART_SETTINGS_EXTENSIONS", "en_GB", "Extension Intervals");
    public final MLString CHART_SETTINGS_THEME = new MLString("CHART_SETTINGS_THEME", "en_GB", "Chart Theme");
    /**
     * Dark and Light are the two theme values offered under CHART_SETTINGS_THEME.
     */
    public final MLString CHART_SETTINGS_THEME_DARK = new MLString("CHART_SETTINGS_THEME_DARK", "en_GB", "Dark");
    public final MLString CHART_SETTINGS_THEME_LIGHT = new MLString("CHART_SETTINGS_THEME_LIGHT", "en_GB", "Light");
    /**
     * "Buy" and "Sell" appear under several keys: plain tool, candle, OHLC and drawing arrow. Each
     * key is separate, so each context can carry its own text. Merging them into one field would
     * tie those contexts to a single value.
     */
    public final MLString CHART_TOOL_BUY = new MLString("CHART_TOOL_BUY", "en_GB", "Buy");
    public final MLString CHART_TOOL_CANDLE_BUY = new MLString("CHART_TOOL_CANDLE_BUY", "en_GB", "Buy");
    public final MLString CHART_TOOL_CANDLE_MID = new MLString("CHART_TOOL_CANDLE_MID", "en_GB", "Mid");
    public final MLString CHART_TOOL_CANDLE_SELL = new MLString("CHART_TOOL_CANDLE_SELL", "en_GB", "Sell");
    public final MLString CHART_TOOL_DRAWINGS_ARROW = new MLString("CHART_TOOL_DRAWINGS_ARROW", "en_GB", "Arrow");
    public final MLString CHART_TOOL_DRAWINGS_ARROW_BUY = new MLString("CHART_TOOL_DRAWINGS_ARROW_BUY", "en_GB", "Buy");
    public final MLString CHART_TOOL_DRAWINGS_ARROW_SELL = new MLString("CHART_TOOL_DRAWINGS_ARROW_SELL", "en_GB", "Sell");
    public final MLString CHART_TOOL_DRAWINGS_CHANNEL = new MLString("CHART_TOOL_DRAWINGS_CHANNEL", "en_GB", "Channel");
    /**
     * This text begins with "!", as do the ones on the next line and on the Range entry. The "!"
     * is part of the value handed to MLString, so removing it changes what is stored for this key.
     */
    public final MLString CHART_TOOL_DRAWINGS_ELLIOTTWAVE_FULL = new MLString("CHART_TOOL_DRAWINGS_ELLIOTTWAVE_FULL", "en_GB", "!Full Wave");
    public final MLString CHART_TOOL_DRAWINGS_ELLIOTTWAVE_MID = new MLString("CHART_TOOL_DRAWINGS_ELLIOTTWAVE_MID", "en_GB", "!Mid Wave");
    public final MLString CHART_TOOL_DRAWINGS_FIBONACCI = new MLString("CHART_TOOL_DRAWINGS_FIBONACCI", "en_GB", "Fibonacci");
    public final MLString CHART_TOOL_DRAWINGS_FIBONACCI_FAN = new MLString("CHART_TOOL_DRAWINGS_FIBONACCI_FAN", "en_GB", "Fib Fan");
    public final MLString CHART_TOOL_DRAWINGS_FIBONACCI_PRICE = new MLString("CHART_TOOL_DRAWINGS_FIBONACCI_PRICE", "en_GB", "Fib Price");
    public final MLString CHART_TOOL_DRAWINGS_LINE = new MLString("CHART_TOOL_DRAWINGS_LINE", "en_GB", "Line");
    public final MLString CHART_TOOL_DRAWINGS_OVAL = new MLString("CHART_TOOL_DRAWINGS_OVAL", "en_GB", "Oval");
    public final MLString CHART_TOOL_DRAWINGS_RAFFCHANNEL = new MLString("CHART_TOOL_DRAWINGS_RAFFCHANNEL", "en_GB", "Raff");
    public final MLString CHART_TOOL_DRAWINGS_RANGE = new MLString("CHART_TOOL_DRAWINGS_RANGE", "en_GB", "!Range");
    public final MLString CHART_TOOL_DRAWINGS_RECTANGLE = new MLString("CHART_TOOL_DRAWINGS_RECTANGLE", "en_GB", "Rectangle");
    public final MLString CHART_TOOL_DRAWINGS_SUPPORT = new MLString("CHART_TOOL_DRAWINGS_SUPPORT", "en_GB", "S/R Line");
    public final MLString CHART_TOOL_DRAWINGS_TREND = new MLString("CHART_TOOL_DRAWINGS_TREND", "en_GB", "Trend");
    public final MLString CHART_TOOL_DRAWINGS_TRIANGLE = new MLString("CHART_TOOL_DRAWINGS_TRIANGLE", "en_GB", "Triangle");
    /**
     * The "HA" prefix belongs to the text of these three entries. The candle and OHLC entries use
     * bare "Buy", "Mid" and "Sell".
     */
    public final MLString CHART_TOOL_HEIKEN_ASHI_BUY = new MLString("CHART_TOOL_HEIKEN_ASHI_BUY", "en_GB", "HA Buy");
    public final MLString CHART_TOOL_HEIKEN_ASHI_MID = new MLString("CHART_TOOL_HEIKEN_ASHI_MID", "en_GB", "HA Mid");
    public final MLString CHART_TOOL_HEIKEN_ASHI_SELL = new MLString("CHART_TOOL_HEIKEN_ASHI_SELL", "en_GB", "HA Sell");
    public final MLString CHART_TOOL_OHLC_BUY = new MLString("CHART_TOOL_OHLC_BUY", "en_GB", "Buy");
    public final MLString CHART_TOOL_OHLC_MID = new MLString("CHART_TOOL_OHLC_MID", "en_GB", "Mid");
    public final MLString CHART_TOOL_OHLC_SELL = new MLString("CHART_TOOL_OHLC_SELL", "en_GB", "Sell");
    public final MLString CHART_TOOL_SELL = new MLString("CHART_TOOL_SELL", "en_GB", "Sell");
    public final MLString CHART_TOOL_SPREAD = new MLString("CHART_TOOL_SPREAD", "en_GB", "Spread");
    /**
     * These technical-indicator labels are kept as short abbreviations, for example "S Stoch",
     * "Donch C." and "Supertnd.". The abbreviation is the stored text itself, not something
     * derived from a longer name.
     */
    public final MLString CHART_TOOL_TECHNICALS_ADX = new MLString("CHART_TOOL_TECHNICALS_ADX", "en_GB", "ADX");
    public final MLString CHART_TOOL_TECHNICALS_ADXR = new MLString("CHART_TOOL_TECHNICALS_ADXR", "en_GB", "ADXR");
    public final MLString CHART_TOOL_TECHNICALS_AROON = new MLString("CHART_TOOL_TECHNICALS_AROON", "en_GB", "Aroon");
    public final MLString CHART_TOOL_TECHNICALS_ATR = new MLString("CHART_TOOL_TECHNICALS_ATR", "en_GB", "ATR");
    public final MLString CHART_TOOL_TECHNICALS_AWESOME = new MLString("CHART_TOOL_TECHNICALS_AWESOME", "en_GB", "Awesome");
    public final MLString CHART_TOOL_TECHNICALS_BBANDS_WIDTH = new MLString("CHART_TOOL_TECHNICALS_BBANDS_WIDTH", "en_GB", "BB Width");
    public final MLString CHART_TOOL_TECHNICALS_BOLL = new MLString("CHART_TOOL_TECHNICALS_BOLL", "en_GB", "BOLL");
    public final MLString CHART_TOOL_TECHNICALS_CCI = new MLString("CHART_TOOL_TECHNICALS_CCI", "en_GB", "CCI");
    public final MLString CHART_TOOL_TECHNICALS_CHANDE_KROLL = new MLString("CHART_TOOL_TECHNICALS_CHANDE_KROLL", "en_GB", "Chande K");
    public final MLString CHART_TOOL_TECHNICALS_DEMA = new MLString("CHART_TOOL_TECHNICALS_DEMA", "en_GB", "DEMA");
    public final MLString CHART_TOOL_TECHNICALS_DMA = new MLString("CHART_TOOL_TECHNICALS_DMA", "en_GB", "DMI");
    public final MLString CHART_TOOL_TECHNICALS_DONCH_CHANNEL = new MLString("CHART_TOOL_TECHNICALS_DONCH_CHANNEL", "en_GB", "Donch C.");
    public final MLString CHART_TOOL_TECHNICALS_ELDER = new MLString("CHART_TOOL_TECHNICALS_ELDER", "en_GB", "Elder Ray");
    public final MLString CHART_TOOL_TECHNICALS_EMA = new MLString("CHART_TOOL_TECHNICALS_EMA", "en_GB", "EMA");
    public final MLString CHART_TOOL_TECHNICALS_ICHIMOKU = new MLString("CHART_TOOL_TECHNICALS_ICHIMOKU", "en_GB", "Ichi Moku");
    public final MLString CHART_TOOL_TECHNICALS_KELTNER = new MLString("CHART_TOOL_TECHNICALS_KELTNER", "en_GB", "Keltner");
    public final MLString CHART_TOOL_TECHNICALS_MACD = new MLString("CHART_TOOL_TECHNICALS_MACD", "en_GB", "MACD");
    public final MLString CHART_TOOL_TECHNICALS_MESA = new MLString("CHART_TOOL_TECHNICALS_MESA", "en_GB", "MESA");
    public final MLString CHART_TOOL_TECHNICALS_PIVOT = new MLString("CHART_TOOL_TECHNICALS_PIVOT", "en_GB", "Pivot");
    public final MLString CHART_TOOL_TECHNICALS_PSAR = new MLString("CHART_TOOL_TECHNICALS_PSAR", "en_GB", "PSAR");
    public final MLString CHART_TOOL_TECHNICALS_ROC = new MLString("CHART_TOOL_TECHNICALS_ROC", "en_GB", "ROC");
    public final MLString CHART_TOOL_TECHNICALS_RSI = new MLString("CHART_TOOL_TECHNICALS_RSI", "en_GB", "RSI");
    public final MLString CHART_TOOL_TECHNICALS_SLOW_STO = new MLString("CHART_TOOL_TECHNICALS_SLOW_STO", "en_GB", "S Stoch");
    public final MLString CHART_TOOL_TECHNICALS_SMA = new MLString("CHART_TOOL_TECHNICALS_SMA", "en_GB", "SMA");
    public final MLString CHART_TOOL_TECHNICALS_SSTO = new MLString("CHART_TOOL_TECHNICALS_SSTO", "en_GB", "STOCH");
    public final MLString CHART_TOOL_TECHNICALS_SUPERTREND = new MLString("CHART_TOOL_TECHNICALS_SUPERTREND", "en_GB", "Supertnd.");
    public final MLString CHART_TOOL_TECHNICALS_TEMA = new MLString("CHART_TOOL_TECHNICALS_TEMA", "en_GB", "TEMA");
    public final MLString CHART_TOOL_TECHNICALS_TRIX = new MLString("CHART_TOOL_TECHNICALS_TRIX", "en_GB", "TRIX Sig");
    public final MLString CHART_TOOL_TECHNICALS_ULTIMATE = new MLString("CHART_TOOL_TECHNICALS_ULTIMATE", "en_GB", "Ultimate");
    public final MLString CHART_TOOL_TECHNICALS_WILLIAMS = new MLString("CHART_TOOL_TECHNICALS_WILLIAMS", "en_GB", "Williams");
    public final MLString CHART_TOOL_TECHNICALS_WMA = new MLString("CHART_TOOL_TECHNICALS_WMA", "en_GB", "WMA");
    /**
     * This key shares its text, "Mid", with the candle and OHLC mid entries, but it is a separate
     * key and can change on its own.
     */
    public final MLString CHART_TOOL_TYPE_MID = new MLString("CHART_TOOL_TYPE_MID", "en_GB", "Mid");
    /**
     * The cancel key maps to "No" and the confirm key to "Yes". These are the two answers to the
     * question in CLOSE_APP_MSG, so any rewording has to keep them matching that question.
     */
    public final MLString CLOSE_APP_CANCEL = new MLString("CLOSE_APP_CANCEL", "en_GB", "No");
    public final MLString CLOSE_APP_CONFIRM = new MLString("CLOSE_APP_CONFIRM", "en_GB", "Yes");
    public final MLString CLOSE_APP_MSG = new MLString("CLOSE_APP_MSG", "en_GB", "Do you wish to exit and log out of the app");
    public final MLString CLOSE_ORDER = new MLString("CLOSE_ORDER", "en_GB", "Cancel Order");
    /**
     * The colon is held as a one-character string under its own key, not as a char constant. It
     * goes through MLString like every other entry.
     */
    public final MLString COLON_CHAR = new MLString("COLON_CHAR", "en_GB", ":");
    public final MLString CONNECTION_ERROR_GENERIC = new MLString("CONNECTION_ERROR_GENERIC", "en_GB", "Sorry, there was a connection problem while processing the request, please try again.");
    /**
     * This message embeds a contact number inside the literal itself. A different number for
     * another region needs its own text for this key.
     */
    public final MLString CONNECTION_ERROR_NO_NETWORK_BODY = new MLString("CONNECTION_ERROR_NO_NETWORK_BODY", "en_GB", "Internet connectivity is required to use this application. For urgent assistance please contact our Customer Management Team on +440000000000.");
    public final MLString CONNECTION_ERROR_NO_NETWORK_HEADER = new MLString("CONNECTION_ERROR_NO_NETWORK_HEADER", "en_GB", "No data network found");
    public final MLString CONTACT_EMAIL_LBL = new MLString("CONTACT_EMAIL_LBL", "en_GB", "Email");
    public final MLString CONTACT_TEL_LBL = new MLString("CONTACT_TEL_LBL", "en_GB", "Telephone");
    public final MLString CONTACT_WEBSITE_LBL = new MLString("CONTACT_WEBSITE_LBL", "en_GB", "Website");
    public final MLString CONTRA = new MLString("CONTRA", "en_GB", "Contra");
    public final MLString CONTRA_ACCOUNT = new MLString("CONTRA_ACCOUNT", "en_GB", "Contra Account");
    public final MLString COUNTRY_LBL = new MLString("COUNTRY_LBL", "en_GB", "Country");
    public final MLString CS_RETRY = new MLString("CS_RETRY", "en_GB", "Retry");
    public final MLString CS_TEASER_PRODUCT = new MLString("CS_TEASER_PRODUCT", "en_GB", "Product");
    /**
     * "GBP" is the ISO 4217 three-letter code and sits alongside the en_GB locale tag used for
     * every entry here.
     */
    public final MLString CURRENCY_CODE = new MLString("CURRENCY_CODE", "en_GB", "GBP");
    public final MLString CURRENCY_LBL = new MLString("CURRENCY_LBL", "en_GB", "Currency");
    public final MLString CUSTOMERHUB_ERROR = new MLString("CUSTOMERHUB_ERROR", "en_GB", "Sorry, My Northwind is not available at the moment. Please try again later.");
    public final MLString CUSTOMERHUB_LOADING = new MLString("CUSTOMERHUB_LOADING", "en_GB", "Loading My Northwind \u2026");
    public final MLString DASHBOARD_TILEGROUP_ABOUT = new MLString("DASHBOARD_TILEGROUP_ABOUT", "en_GB", "About");
    public final MLString DASHBOARD_TILEGROUP_ACCOUNT = new MLString("DASHBOARD_TILEGROUP_ACCOUNT", "en_GB", "Account");
    public final MLString DASHBOARD_TILEGROUP_MARKETPULSE = new MLString("DASHBOARD_TILEGROUP_MARKETPULSE", "en_GB", "Market Pulse");
    public final MLString DASHBOARD_TILEGROUP_SETTINGS = new MLString("DASHBOARD_TILEGROUP_SETTINGS", "en_GB", "Settings");
    public final MLString DASHBOARD_TILEGROUP_TRADINGTOOLS = new MLString("DASHBOARD_TILEGROUP_TRADINGTOOLS", "en_GB", "Trading Tools");
    public final MLString DASHBOARD_TILEGROUP_WATCHLIST = new MLString("DASHBOARD_TILEGROUP_WATCHLIST", "en_GB", "Watchlist");
    public final MLString DASHBOARD_TILE_ACCOUNT_TYPE_DEMO = new MLString("DASHBOARD_TILE_ACCOUNT_TYPE_DEMO", "en_GB", "Demo Account");
    public final MLString DASHBOARD_TILE_ACCOUNT_TYPE_LIVE = new MLString("DASHBOARD_TILE_ACCOUNT_TYPE_LIVE", "en_GB", "Live Account");
    /**
     * The short forms "Demo" and "Live" are separate keys from the longer "Demo Account" and "Live
     * Account" above. Changing one pair does not change the other.
     */
    public final MLString DASHBOARD_TILE_ACCOUNT_TYPE_SHORT_DEMO = new MLString("DASHBOARD_TILE_ACCOUNT_TYPE_SHORT_DEMO", "en_GB", "Demo");
    public final MLString DASHBOARD_TILE_ACCOUNT_TYPE_SHORT_LIVE = new MLString("DASHBOARD_TILE_ACCOUNT_TYPE_SHORT_LIVE", "en_GB", "Live");
    public final MLString DASHBOARD_TILE_ACCOUNT_VALUE = new MLString("DASHBOARD_TILE_ACCOUNT_VALUE", "en_GB", "Account Value");
    public final MLString DASHBOARD_TILE_ACCOUNT_VALUE_AVAILABLE = new MLString("DASHBOARD_TILE_ACCOUNT_VALUE_AVAILABLE", "en_GB", "Available");
    public final MLString DASHBOARD_TILE_ACCOUNT_VALUE_CASH = new MLString("DASHBOARD_TILE_ACCOUNT_VALUE_CASH", "en_GB", "Cash");
    public final MLString DASHBOARD_TILE_ACCOUNT_VALUE_LOSS = new MLString("DASHBOARD_TILE_ACCOUNT_VALUE_LOSS", "en_GB", "Loss");
    public final MLString DASHBOARD_TILE_ACCOUNT_VALUE_MARGIN = new MLString("DASHBOARD_TILE_ACCOUNT_VALUE_MARGIN", "en_GB", "Total Margin");
    public final MLString DASHBOARD_TILE_ACCOUNT_VALUE_OPEN = new MLString("DASHBOARD_TILE_ACCOUNT_VALUE_OPEN", "en_GB", "Opening Value");
    public final MLString DASHBOARD_TILE_ACCOUNT_VALUE_PROFIT = new MLString("DASHBOARD_TILE_ACCOUNT_VALUE_PROFIT", "en_GB", "Profit");
    public final MLString DASHBOARD_TILE_BINARIES = new MLString("DASHBOARD_TILE_BINARIES", "en_GB", "Digital 100s");
    public final MLString DASHBOARD_TILE_BINARIES_CLIPMESSAGE_MORE = new MLString("DASHBOARD_TILE_BINARIES_CLIPMESSAGE_MORE", "en_GB", "View remaining");

    /*****************************************************************/
    /**** DASHBOARD *** DASHBOARD *** DASHBOARD *** DASHBOARD *******/
    /*****************************************************************/
    public final MLString DASHBOARD_TILE_BINARIES_CLIPMESSAGE_MORE_CTA                         = new MLString("DASHBOARD_TILE_BINARIES_CLIPMESSAGE_MORE_CTA",                              "en_GB", "Digital 100s");
    /**
     * The NONE and NONE_CTA keys come in pairs: one line saying a list is empty, then a line
     * pointing to where items can be added. Keep the two texts consistent when changing either
     * one.
     */
    public final MLString DASHBOARD_TILE_BINARIES_CLIPMESSAGE_NONE                              = new MLString("DASHBOARD_TILE_BINARIES_CLIPMESSAGE_NONE",                                  "en_GB", "You have no open Digital 100s");
    public final MLString DASHBOARD_TILE_BINARIES_CLIPMESSAGE_NONE_CTA                          = new MLString("DASHBOARD_TILE_BINARIES_CLIPMESSAGE_NONE_CTA",                              "en_GB", "Open new Digital 100 positions from the Digital 100 board");
    public final MLString DASHBOARD_TILE_CALENDAR                                               = new MLString("DASHBOARD_TILE_CALENDAR",                                                   "en_GB", "Calendar");
    /**
     * The trailing "…" is a single ellipsis character, not three full stops. It only survives if
     * the source file is compiled with the same character encoding it was saved in.
     */
    public final MLString DASHBOARD_TILE_CALENDAR_CLIPMESSAGE_ERROR                             = new MLString("DASHBOARD_TILE_CALENDAR_CLIPMESSAGE_ERROR",                                 "en_GB", "Unable to load data…");
    /**
     * "View remaining" appears under several tiles, but each tile has its own key. Changing the
     * text here changes only the Calendar tile.
     */
    public final MLString DASHBOARD_TILE_CALENDAR_CLIPMESSAGE_MORE                              = new MLString("DASHBOARD_TILE_CALENDAR_CLIPMESSAGE_MORE",                                  "en_GB", "View remaining");
    public final MLString DASHBOARD_TILE_CALENDAR_CLIPMESSAGE_MORE_CTA                          = new MLString("DASHBOARD_TILE_CALENDAR_CLIPMESSAGE_MORE_CTA",                              "en_GB", "Events");
    /**
     * The Calendar and Price Alerts tiles each carry their own copy of the same TAC texts. Editing
     * one copy leaves the other unchanged.
     */
    public final MLString DASHBOARD_TILE_CALENDAR_CLIPMESSAGE_TAC                               = new MLString("DASHBOARD_TILE_CALENDAR_CLIPMESSAGE_TAC",                                   "en_GB", "Notification");
    public final MLString DASHBOARD_TILE_CALENDAR_CLIPMESSAGE_TAC_CTA                           = new MLString("DASHBOARD_TILE_CALENDAR_CLIPMESSAGE_TAC_CTA",                               "en_GB", "Tap here to accept Terms and Conditions");
    public final MLString DASHBOARD_TILE_CALENDAR_DUE                                           = new MLString("DASHBOARD_TILE_CALENDAR_DUE",                                               "en_GB", "Due");
    public final MLString DASHBOARD_TILE_CALENDAR_FORECAST                                      = new MLString("DASHBOARD_TILE_CALENDAR_FORECAST",                                          "en_GB", "Forecast");
    public final MLString DASHBOARD_TILE_CALENDAR_PREVIOUS                                      = new MLString("DASHBOARD_TILE_CALENDAR_PREVIOUS",                                          "en_GB", "Previous");
    public final MLString DASHBOARD_TILE_CLOCK                                                  = new MLString("DASHBOARD_TILE_CLOCK",                                                      "en_GB", "Clock");
    public final MLString DASHBOARD_TILE_CMCTV                                                  = new MLString("DASHBOARD_TILE_CMCTV",                                                      "en_GB", "CMC TV");
    public final MLString DASHBOARD_TILE_CONTACTUS                                              = new MLString("DASHBOARD_TILE_CONTACTUS",                                                  "en_GB", "Contact Us");
    public final MLString DASHBOARD_TILE_COUNTDOWNS                                             = new MLString("DASHBOARD_TILE_COUNTDOWNS",                                                 "en_GB", "Countdowns");
    public final MLString DASHBOARD_TILE_COUNTDOWNS_CLIPMESSAGE_MORE                            = new MLString("DASHBOARD_TILE_COUNTDOWNS_CLIPMESSAGE_MORE",                                "en_GB", "View remaining");
    public final MLString DASHBOARD_TILE_COUNTDOWNS_CLIPMESSAGE_MORE_CTA                        = new MLString("DASHBOARD_TILE_COUNTDOWNS_CLIPMESSAGE_MORE_CTA",                            "en_GB", "Countdowns");
    public final MLString DASHBOARD_TILE_COUNTDOWNS_CLIPMESSAGE_NONE                            = new MLString("DASHBOARD_TILE_COUNTDOWNS_CLIPMESSAGE_NONE",                                "en_GB", "You have no open Countdowns");
    public final MLString DASHBOARD_TILE_COUNTDOWNS_CLIPMESSAGE_NONE_CTA                        = new MLString("DASHBOARD_TILE_COUNTDOWNS_CLIPMESSAGE_NONE_CTA",                            "en_GB", "Open new Countdown positions from the Countdown board");
    public final MLString DASHBOARD_TILE_EXECUTIONS                                             = new MLString("DASHBOARD_TILE_EXECUTIONS",                                                 "en_GB", "Executions");
    public final MLString DASHBOARD_TILE_EXECUTIONS_CLIPMESSAGE_MORE                            = new MLString("DASHBOARD_TILE_EXECUTIONS_CLIPMESSAGE_MORE",                                "en_GB", "View remaining");
    public final MLString DASHBOARD_TILE_EXECUTIONS_CLIPMESSAGE_MORE_CTA                        = new MLString("DASHBOARD_TILE_EXECUTIONS_CLIPMESSAGE_MORE_CTA",                            "en_GB", "Executions");
    public final MLString DASHBOARD_TILE_EXECUTIONS_CLIPMESSAGE_NONE                            = new MLString("DASHBOARD_TILE_EXECUTIONS_CLIPMESSAGE_NONE",                                "en_GB", "You have no recent executions");
    /**
     * The text is a literal "@ " followed by the "%@" token, which stands in for the execution
     * price. "%@" is not a conversion that java.util.Formatter recognises.
     */
    public final MLString DASHBOARD_TILE_EXECUTIONS_EXECUTIONPRICE                              = new MLString("DASHBOARD_TILE_EXECUTIONS_EXECUTIONPRICE",                                  "en_GB", "@ %@");
    public final MLString DASHBOARD_TILE_HISTORY                                                = new MLString("DASHBOARD_TILE_HISTORY",                                                    "en_GB", "History");
    public final MLString DASHBOARD_TILE_INSIGHTS                                               = new MLString("DASHBOARD_TILE_INSIGHTS",                                                   "en_GB", "Insights");
    public final MLString DASHBOARD_TILE_INSIGHTS_CLIPMESSAGE_NONE                              = new MLString("DASHBOARD_TILE_INSIGHTS_CLIPMESSAGE_NONE",                                  "en_GB", "There are no recent insights");
    /**
     * The key says BULLETIN_SPECIAL but the text reads "INTRADAY UPDATE". Find uses by the key,
     * not by the wording. The upper case is part of the text itself, so each translation must
     * supply its own capitals; the same applies to the three CALL entries below.
     */
    public final MLString DASHBOARD_TILE_INSIGHTS_TYPE_BULLETIN_SPECIAL                         = new MLString("DASHBOARD_TILE_INSIGHTS_TYPE_BULLETIN_SPECIAL",                             "en_GB", "INTRADAY UPDATE");
    public final MLString DASHBOARD_TILE_INSIGHTS_TYPE_CALL_AFTERNOON                           = new MLString("DASHBOARD_TILE_INSIGHTS_TYPE_CALL_AFTERNOON",                               "en_GB", "AFTERNOON CALL");
    public final MLString DASHBOARD_TILE_INSIGHTS_TYPE_CALL_EVENING                             = new MLString("DASHBOARD_TILE_INSIGHTS_TYPE_CALL_EVENING",                                 "en_GB", "EVENING CALL");
    public final MLString DASHBOARD_TILE_INSIGHTS_TYPE_CALL_MORNING                             = new MLString("DASHBOARD_TILE_INSIGHTS_TYPE_CALL_MORNING",                                 "en_GB", "MORNING CALL");
    public final MLString DASHBOARD_TILE_LEGAL                                                  = new MLString("DASHBOARD_TILE_LEGAL",                                                      "en_GB", "Legal");
    public final MLString DASHBOARD_TILE_LOGOUT                                                 = new MLString("DASHBOARD_TILE_LOGOUT",                                                     "en_GB", "Logout");
    /**
     * This general News title has the same text as DASHBOARD_TILE_WLNEWS but is a separate key.
     * The two can be worded differently without affecting each other.
     */
    public final MLString DASHBOARD_TILE_NEWS                                                   = new MLString("DASHBOARD_TILE_NEWS",                                                       "en_GB", "News");
    public final MLString DASHBOARD_TILE_NEWS_CLIPMESSAGE_ERROR                                 = new MLString("DASHBOARD_TILE_NEWS_CLIPMESSAGE_ERROR",                                     "en_GB", "Unable to load data…");
    public final MLString DASHBOARD_TILE_NOTIFICATIONS                                          = new MLString("DASHBOARD_TILE_NOTIFICATIONS",                                              "en_GB", "Notifications");
    public final MLString DASHBOARD_TILE_ORDERS                                                 = new MLString("DASHBOARD_TILE_ORDERS",                                                     "en_GB", "Orders");
    public final MLString DASHBOARD_TILE_ORDERS_CANCELLED                                       = new MLString("DASHBOARD_TILE_ORDERS_CANCELLED",                                           "en_GB", "Order Cancelled");
    public final MLString DASHBOARD_TILE_ORDERS_CLIPMESSAGE_MORE                                = new MLString("DASHBOARD_TILE_ORDERS_CLIPMESSAGE_MORE",                                    "en_GB", "View remaining");
    public final MLString DASHBOARD_TILE_ORDERS_CLIPMESSAGE_MORE_CTA                            = new MLString("DASHBOARD_TILE_ORDERS_CLIPMESSAGE_MORE_CTA",                                "en_GB", "Orders");
    public final MLString DASHBOARD_TILE_ORDERS_CLIPMESSAGE_NONE                                = new MLString("DASHBOARD_TILE_ORDERS_CLIPMESSAGE_NONE",                                    "en_GB", "You have no pending orders");
    public final MLString DASHBOARD_TILE_ORDERS_CLIPMESSAGE_NONE_CTA                            = new MLString("DASHBOARD_TILE_ORDERS_CLIPMESSAGE_NONE_CTA",                                "en_GB", "Place a new Order from the Product Library");
    public final MLString DASHBOARD_TILE_ORDERS_CLOSED                                          = new MLString("DASHBOARD_TILE_ORDERS_CLOSED",                                              "en_GB", "Order Closed");
    /**
     * The bracketed one-letter direction markers are repeated under the Positions keys. Orders and
     * Positions can therefore be shortened or translated independently.
     */
    public final MLString DASHBOARD_TILE_ORDERS_DIRECTION_BUY                                   = new MLString("DASHBOARD_TILE_ORDERS_DIRECTION_BUY",                                       "en_GB", "[B]");
    public final MLString DASHBOARD_TILE_ORDERS_DIRECTION_SELL                                  = new MLString("DASHBOARD_TILE_ORDERS_DIRECTION_SELL",                                      "en_GB", "[S]");
    public final MLString DASHBOARD_TILE_ORDERS_EXECUTED                                        = new MLString("DASHBOARD_TILE_ORDERS_EXECUTED",                                            "en_GB", "Executed");
    public final MLString DASHBOARD_TILE_ORDERS_EXPIRED                                         = new MLString("DASHBOARD_TILE_ORDERS_EXPIRED",                                             "en_GB", "Order Expired");
    public final MLString DASHBOARD_TILE_ORDERS_REJECTED                                        = new MLString("DASHBOARD_TILE_ORDERS_REJECTED",                                            "en_GB", "Order Rejected");
    /**
     * "SL:" and "TP:" end with a colon and no trailing space. Any gap before the value must come
     * from the code that joins them.
     */
    public final MLString DASHBOARD_TILE_ORDERS_SL                                              = new MLString("DASHBOARD_TILE_ORDERS_SL",                                                  "en_GB", "SL:");
    /**
     * "(G)" and "(T)" are bare abbreviations. Any translation should stay just as short, because
     * each one sits beside the "SL:" label.
     */
    public final MLString DASHBOARD_TILE_ORDERS_SL_GSLO                                         = new MLString("DASHBOARD_TILE_ORDERS_SL_GSLO",                                             "en_GB", "(G)");
    public final MLString DASHBOARD_TILE_ORDERS_SL_TSL                                          = new MLString("DASHBOARD_TILE_ORDERS_SL_TSL",                                              "en_GB", "(T)");
    public final MLString DASHBOARD_TILE_ORDERS_TP                                              = new MLString("DASHBOARD_TILE_ORDERS_TP",                                                  "en_GB", "TP:");
    public final MLString DASHBOARD_TILE_ORDERS_TYPE_LIM                                        = new MLString("DASHBOARD_TILE_ORDERS_TYPE_LIM",                                            "en_GB", "Limit");
    public final MLString DASHBOARD_TILE_ORDERS_TYPE_SE                                         = new MLString("DASHBOARD_TILE_ORDERS_TYPE_SE",                                             "en_GB", "Stop Entry");
    public final MLString DASHBOARD_TILE_PAYMENTS                                               = new MLString("DASHBOARD_TILE_PAYMENTS",                                                   "en_GB", "Payments");
    public final MLString DASHBOARD_TILE_POSITIONS                                              = new MLString("DASHBOARD_TILE_POSITIONS",                                                  "en_GB", "Positions");
    public final MLString DASHBOARD_TILE_POSITIONS_CLIPMESSAGE_MORE                             = new MLString("DASHBOARD_TILE_POSITIONS_CLIPMESSAGE_MORE",                                 "en_GB", "View remaining");
    public final MLString DASHBOARD_TILE_POSITIONS_CLIPMESSAGE_MORE_CTA                         = new MLString("DASHBOARD_TILE_POSITIONS_CLIPMESSAGE_MORE_CTA",                             "en_GB", "Positions");
    public final MLString DASHBOARD_TILE_POSITIONS_CLIPMESSAGE_NONE                             = new MLString("DASHBOARD_TILE_POSITIONS_CLIPMESSAGE_NONE",                                 "en_GB", "You have no open positions");
    public final MLString DASHBOARD_TILE_POSITIONS_CLIPMESSAGE_NONE_CTA                         = new MLString("DASHBOARD_TILE_POSITIONS_CLIPMESSAGE_NONE_CTA",                             "en_GB", "Open a new Position from the Product Library");
    public final MLString DASHBOARD_TILE_POSITIONS_CLOSED                                       = new MLString("DASHBOARD_TILE_POSITIONS_CLOSED",                                           "en_GB", "Position Closed");
    public final MLString DASHBOARD_TILE_POSITIONS_DIRECTION_BUY                                = new MLString("DASHBOARD_TILE_POSITIONS_DIRECTION_BUY",                                    "en_GB", "[B]");
    /**
     * The Positions tile has a third direction marker, "[-]", alongside DIRECTION_NET. The Orders
     * tile has only buy and sell.
     */
    public final MLString DASHBOARD_TILE_POSITIONS_DIRECTION_NET                                = new MLString("DASHBOARD_TILE_POSITIONS_DIRECTION_NET",                                    "en_GB", "[-]");
    public final MLString DASHBOARD_TILE_POSITIONS_DIRECTION_SELL                               = new MLString("DASHBOARD_TILE_POSITIONS_DIRECTION_SELL",                                   "en_GB", "[S]");
    public final MLString DASHBOARD_TILE_POSITIONS_NET                                          = new MLString("DASHBOARD_TILE_POSITIONS_NET",                                              "en_GB", "Net");
    public final MLString DASHBOARD_TILE_POSITIONS_SL                                           = new MLString("DASHBOARD_TILE_POSITIONS_SL",                                               "en_GB", "SL:");
    public final MLString DASHBOARD_TILE_POSITIONS_SL_GSLO                                      = new MLString("DASHBOARD_TILE_POSITIONS_SL_GSLO",                                          "en_GB", "(G)");
    public final MLString DASHBOARD_TILE_POSITIONS_SL_TSL                                       = new MLString("DASHBOARD_TILE_POSITIONS_SL_TSL",                                           "en_GB", "(T)");
    public final MLString DASHBOARD_TILE_POSITIONS_TP                                           = new MLString("DASHBOARD_TILE_POSITIONS_TP",                                               "en_GB", "TP:");
    public final MLString DASHBOARD_TILE_PRICEALERTS                                            = new MLString("DASHBOARD_TILE_PRICEALERTS",                                                "en_GB", "Price Alerts");
    public final MLString DASHBOARD_TILE_PRICEALERTS_CLIPMESSAGE_MORE                           = new MLString("DASHBOARD_TILE_PRICEALERTS_CLIPMESSAGE_MORE",                               "en_GB", "View remaining");
    public final MLString DASHBOARD_TILE_PRICEALERTS_CLIPMESSAGE_MORE_CTA                       = new MLString("DASHBOARD_TILE_PRICEALERTS_CLIPMESSAGE_MORE_CTA",                           "en_GB", "Price Alerts");
    public final MLString DASHBOARD_TILE_PRICEALERTS_CLIPMESSAGE_NONE                           = new MLString("DASHBOARD_TILE_PRICEALERTS_CLIPMESSAGE_NONE",                               "en_GB", "You have no price alerts");
    public final MLString DASHBOARD_TILE_PRICEALERTS_CLIPMESSAGE_NONE_CTA                       = new MLString("DASHBOARD_TILE_PRICEALERTS_CLIPMESSAGE_NONE_CTA",                           "en_GB", "Create new Price Alerts from the Product Library");
    public final MLString DASHBOARD_TILE_PRICEALERTS_CLIPMESSAGE_TAC                            = new MLString("DASHBOARD_TILE_PRICEALERTS_CLIPMESSAGE_TAC",                                "en_GB", "Notification");
    public final MLString DASHBOARD_TILE_PRICEALERTS_CLIPMESSAGE_TAC_CTA                        = new MLString("DASHBOARD_TILE_PRICEALERTS_CLIPMESSAGE_TAC_CTA",                            "en_GB", "Tap here to accept Terms and Conditions");
    public final MLString DASHBOARD_TILE_PRICEALERTS_STATUS_EXPIRES                             = new MLString("DASHBOARD_TILE_PRICEALERTS_STATUS_EXPIRES",                                 "en_GB", "Expires");
    public final MLString DASHBOARD_TILE_PRICEALERTS_STATUS_TRIGGERED                           = new MLString("DASHBOARD_TILE_PRICEALERTS_STATUS_TRIGGERED",                               "en_GB", "Triggered");
    public final MLString DASHBOARD_TILE_PRODUCTLIBRARY                                         = new MLString("DASHBOARD_TILE_PRODUCTLIBRARY",                                             "en_GB", "Product Library");
    public final MLString DASHBOARD_TILE_SETTINGS                                               = new MLString("DASHBOARD_TILE_SETTINGS",                                                   "en_GB", "Settings");
    public final MLString DASHBOARD_TILE_SWITCHACCOUNT                                          = new MLString("DASHBOARD_TILE_SWITCHACCOUNT",                                              "en_GB", "Switch Account");
    public final MLString DASHBOARD_TILE_TERMSOFUSE                                             = new MLString("DASHBOARD_TILE_TERMSOFUSE",                                                 "en_GB", "Terms of Use");
    /**
     * The text is a single space character, so a check for an empty string sees it as not empty.
     */
    public final MLString DASHBOARD_TILE_UNSUPPORTED                                            = new MLString("DASHBOARD_TILE_UNSUPPORTED",                                                "en_GB", " ");
    /**
     * This body text and the header on the next entry are separate keys and can be translated
     * separately from the UNSUPPORTED title.
     */
    public final MLString DASHBOARD_TILE_UNSUPPORTED_MSGBODY                                    = new MLString("DASHBOARD_TILE_UNSUPPORTED_MSGBODY",                                        "en_GB", "This tile is not available in this version of the app.");
    public final MLString DASHBOARD_TILE_UNSUPPORTED_MSGHEADER                                  = new MLString("DASHBOARD_TILE_UNSUPPORTED_MSGHEADER",                                      "en_GB", "Unsupported Tile");
    public final MLString DASHBOARD_TILE_WLCHARTS                                               = new MLString("DASHBOARD_TILE_WLCHARTS",                                                   "en_GB", "Charts");
    public final MLString DASHBOARD_TILE_WLCHARTS_CLIPMESSAGE_ERROR                             = new MLString("DASHBOARD_TILE_WLCHARTS_CLIPMESSAGE_ERROR",                                 "en_GB", "Unable to load data…");
    public final MLString DASHBOARD_TILE_WLCHARTS_CLIPMESSAGE_MORE                              = new MLString("DASHBOARD_TILE_WLCHARTS_CLIPMESSAGE_MORE",                                  "en_GB", "View remaining");
    public final MLString DASHBOARD_TILE_WLCHARTS_CLIPMESSAGE_MORE_CTA                          = new MLString("DASHBOARD_TILE_WLCHARTS_CLIPMESSAGE_MORE_CTA",                              "en_GB", "Products");
    /**
     * Charts and WLNEWS both show "Watchlist contains no products." but use different key
     * suffixes, NOPRODUCTS here and NONE under WLNEWS. A search by suffix finds only one of them.
     */
    public final MLString DASHBOARD_TILE_WLCHARTS_CLIPMESSAGE_NOPRODUCTS                        = new MLString("DASHBOARD_TILE_WLCHARTS_CLIPMESSAGE_NOPRODUCTS",                            "en_GB", "Watchlist contains no products.");
    public final MLString DASHBOARD_TILE_WLCHARTS_CLIPMESSAGE_NOPRODUCTS_CTA                    = new MLString("DASHBOARD_TILE_WLCHARTS_CLIPMESSAGE_NOPRODUCTS_CTA",                        "en_GB", "Add products to a watchlist from the Product Library");
    /**
     * The SELECT and SELECT_CTA pair covers the case where no watchlist has been chosen, which is
     * separate from a chosen watchlist that is empty.
     */
    public final MLString DASHBOARD_TILE_WLCHARTS_CLIPMESSAGE_SELECT                            = new MLString("DASHBOARD_TILE_WLCHARTS_CLIPMESSAGE_SELECT",                                "en_GB", "No watchlist selected");
    public final MLString DASHBOARD_TILE_WLCHARTS_CLIPMESSAGE_SELECT_CTA                        = new MLString("DASHBOARD_TILE_WLCHARTS_CLIPMESSAGE_SELECT_CTA",                            "en_GB", "Tap to select a watchlist");
    public final MLString DASHBOARD_TILE_WLNEWS                                                 = new MLString("DASHBOARD_TILE_WLNEWS",                                                     "en_GB", "News");
    public final MLString DASHBOARD_TILE_WLNEWS_CLIPMESSAGE_ERROR                               = new MLString("DASHBOARD_TILE_WLNEWS_CLIPMESSAGE_ERROR",                                   "en_GB", "Unable to load data…");
    public final MLString DASHBOARD_TILE_WLNEWS_CLIPMESSAGE_NONE                                = new MLString("DASHBOARD_TILE_WLNEWS_CLIPMESSAGE_NONE",                                    "en_GB", "Watchlist contains no products.");
    public final MLString DASHBOARD_TILE_WLNEWS_CLIPMESSAGE_NONE_CTA                            = new MLString("DASHBOARD_TILE_WLNEWS_CLIPMESSAGE_NONE_CTA",                                "en_GB", "Add products to a watchlist from the Product Library");
    public final MLString DASHBOARD_TILE_WLNEWS_CLIPMESSAGE_SELECT                              = new MLString("DASHBOARD_TILE_WLNEWS_CLIPMESSAGE_SELECT",                                  "en_GB", "No watchlist selected");
    public final MLString DASHBOARD_TILE_WLNEWS_CLIPMESSAGE_SELECT_CTA                          = new MLString("DASHBOARD_TILE_WLNEWS_CLIPMESSAGE_SELECT_CTA",                              "en_GB", "Tap to select a watchist");
    /**
     * The edit-dialog strings are grouped under WLNEWS, so they sort after every other tile key.
     */
    public final MLString DASHBOARD_TILE_WLNEWS_EDITDIALOG_SELECTWL                             = new MLString("DASHBOARD_TILE_WLNEWS_EDITDIALOG_SELECTWL",                                 "en_GB", "Select watchlist");
    public final MLString DASHBOARD_TILE_WLNEWS_EDITDIALOG_SELECTWL_CTA_DONE                    = new MLString("DASHBOARD_TILE_WLNEWS_EDITDIALOG_SELECTWL_CTA_DONE",                        "en_GB", "Done");

  /**
   * Each field repeats its own name as the first argument, followed by the locale "en_GB" and the
   * English text. When renaming a field or adding one, keep the key string identical to the field
   * name.
   */
  public final MLString DASHBOARD_TILE_WLPRICES = new MLString("DASHBOARD_TILE_WLPRICES", "en_GB", "Prices");
  public final MLString DASHBOARD_TILE_WLPRICES_CLIPMESSAGE_MORE = new MLString("DASHBOARD_TILE_WLPRICES_CLIPMESSAGE_MORE", "en_GB", "View remaining");
  public final MLString DASHBOARD_TILE_WLPRICES_CLIPMESSAGE_MORE_CTA = new MLString("DASHBOARD_TILE_WLPRICES_CLIPMESSAGE_MORE_CTA", "en_GB", "Products");
  public final MLString DASHBOARD_TILE_WLPRICES_CLIPMESSAGE_NONE = new MLString("DASHBOARD_TILE_WLPRICES_CLIPMESSAGE_NONE", "en_GB", "Watchlist contains no products.");
  public final MLString DASHBOARD_TILE_WLPRICES_CLIPMESSAGE_NONE_CTA = new MLString("DASHBOARD_TILE_WLPRICES_CLIPMESSAGE_NONE_CTA", "en_GB", "Add products to a watchlist from the Product Library");
  public final MLString DASHBOARD_TILE_WLPRICES_CLIPMESSAGE_SELECT = new MLString("DASHBOARD_TILE_WLPRICES_CLIPMESSAGE_SELECT", "en_GB", "No watchlist selected");

  public final MLString DASHBOARD_TILE_WLPRICES_CLIPMESSAGE_SELECT_CTA = new MLString("DASHBOARD_TILE_WLPRICES_CLIPMESSAGE_SELECT_CTA", "en_GB", "Tap to select a watchist");
  /**
   * BUY and SELL are stored in capitals, so no case change is needed to show them that way. A
   * lowercase entry here would appear in lowercase.
   */
  public final MLString DASHBOARD_TILE_WLPRICES_DIRECTION_BUY = new MLString("DASHBOARD_TILE_WLPRICES_DIRECTION_BUY", "en_GB", "BUY");
  public final MLString DASHBOARD_TILE_WLPRICES_DIRECTION_SELL = new MLString("DASHBOARD_TILE_WLPRICES_DIRECTION_SELL", "en_GB", "SELL");
  public final MLString DASHBOARD_TILE_WLPRICES_EDITDIALOG_SELECTWL = new MLString("DASHBOARD_TILE_WLPRICES_EDITDIALOG_SELECTWL", "en_GB", "Select watchlist");
  public final MLString DASHBOARD_VIEW = new MLString("DASHBOARD_VIEW", "en_GB", "Northfield Trading");
  public final MLString DECLARATION_FAILED_BODY = new MLString("DECLARATION_FAILED_BODY", "en_GB", "There has been an issue with the client information review for your Account.\u00a0Please contact our Client Management Team on +44 (0) 200 000 0000 or at support@northfield.example.");
  public final MLString DEFAULT_EXPIRY_SUBTITLE = new MLString("DEFAULT_EXPIRY_SUBTITLE", "en_GB", "Sets the default expiration time for Limit Orders (this can be changed in the ticket when each order is placed).");
  public final MLString DEMO = new MLString("DEMO", "en_GB", "Demo");
  public final MLString DEMO_ACCOUNT = new MLString("DEMO_ACCOUNT", "en_GB", "Demo Account");
  public final MLString DEMO_AUTOLOGIN_GENERIC_ERROR = new MLString("DEMO_AUTOLOGIN_GENERIC_ERROR", "en_GB", "Sorry, there was a problem with your registration, please try again or contact our Customer Management Team on +442000000000.");
  /**
   * The two sentences are separated by two spaces. Like every other character, they belong to the
   * value, so the text shown is exactly this.
   */
  public final MLString DEMO_LIVE_FORMS_GO_BACK_WARN = new MLString("DEMO_LIVE_FORMS_GO_BACK_WARN", "en_GB", "Are you sure you want to leave the form?  Any unsubmitted data you have entered will be discarded.");

  public final MLString DIALOG_CANCEL = new MLString("DIALOG_CANCEL", "en_GB", "Cancel");
  public final MLString DIALOG_CLOSE = new MLString("DIALOG_CLOSE", "en_GB", "Close");
  public final MLString DIALOG_CONTACT = new MLString("DIALOG_CONTACT", "en_GB", "Call Us");
  public final MLString DIALOG_DONE = new MLString("DIALOG_DONE", "en_GB", "Done");
  public final MLString DIALOG_LATER = new MLString("DIALOG_LATER", "en_GB", "Maybe Later");
  public final MLString DIALOG_NO = new MLString("DIALOG_NO", "en_GB", "No");
  public final MLString DIALOG_OK = new MLString("DIALOG_OK", "en_GB", "OK");
  public final MLString DIALOG_SETTINGS = new MLString("DIALOG_SETTINGS", "en_GB", "Settings");
  public final MLString DIALOG_UPDATE = new MLString("DIALOG_UPDATE", "en_GB", "Update Now");
  public final MLString DIALOG_VIEW = new MLString("DIALOG_VIEW", "en_GB", "View");
  public final MLString DIALOG_YES = new MLString("DIALOG_YES", "en_GB", "Yes");
  public final MLString DISCONNECTED = new MLString("DISCONNECTED", "en_GB", "Disconnected");
  /**
   * This has the same text as DIALOG_DONE but its own key, so editing one leaves the other
   * unchanged.
   */
  public final MLString DONE = new MLString("DONE", "en_GB", "Done");

  /**
   * These three alert choices are None, Single and Reoccurring. Each has its own key, so the
   * spelling of the key and of the text can change apart from each other.
   */
  public final MLString ECONOMIC_CALENDAR_ACTION_ALERT_NONE = new MLString("ECONOMIC_CALENDAR_ACTION_ALERT_NONE", "en_GB", "No Alert");
  public final MLString ECONOMIC_CALENDAR_ACTION_ALERT_REOCCURRING = new MLString("ECONOMIC_CALENDAR_ACTION_ALERT_REOCCURRING", "en_GB", "Reoccurring Alert");
  public final MLString ECONOMIC_CALENDAR_ACTION_ALERT_SINGLE = new MLString("ECONOMIC_CALENDAR_ACTION_ALERT_SINGLE", "en_GB", "Single Alert");
  public final MLString ECONOMIC_CALENDAR_ACTION_SELECT_DATE = new MLString("ECONOMIC_CALENDAR_ACTION_SELECT_DATE", "en_GB", "Select Date");
  public final MLString ECONOMIC_CALENDAR_ACTION_SELECT_RANGE = new MLString("ECONOMIC_CALENDAR_ACTION_SELECT_RANGE", "en_GB", "Select Range");
  public final MLString ECONOMIC_CALENDAR_ACTION_SELECT_TRIGGER = new MLString("ECONOMIC_CALENDAR_ACTION_SELECT_TRIGGER", "en_GB", "Select Trigger");
  public final MLString ECONOMIC_CALENDAR_ACTION_SUBSCRIBE = new MLString("ECONOMIC_CALENDAR_ACTION_SUBSCRIBE", "en_GB", "Subscribe");
  public final MLString ECONOMIC_CALENDAR_ACTION_UNSELECT_TRIGGER = new MLString("ECONOMIC_CALENDAR_ACTION_UNSELECT_TRIGGER", "en_GB", "Unselect Trigger");
  public final MLString ECONOMIC_CALENDAR_ACTION_UNSUBSCRIBE = new MLString("ECONOMIC_CALENDAR_ACTION_UNSUBSCRIBE", "en_GB", "Unsubscribe");
  /**
   * The body ends with two newlines and then the %@ marker, so the substituted list sits below a
   * blank line. %@ is not a valid conversion for Java's String.format, which throws
   * UnknownFormatConversionException on it. The marker has to be replaced as plain text, and the
   * value should not be passed to String.format as a format string.
   */
  public final MLString ECONOMIC_CALENDAR_ALERT_NEW_COUNTRY_BODY = new MLString("ECONOMIC_CALENDAR_ALERT_NEW_COUNTRY_BODY", "en_GB", "The following new Countries are now available and have been added to your filter list.\n\n%@");
  public final MLString ECONOMIC_CALENDAR_ALERT_NEW_COUNTRY_TITLE = new MLString("ECONOMIC_CALENDAR_ALERT_NEW_COUNTRY_TITLE", "en_GB", "New countries available");
  public final MLString ECONOMIC_CALENDAR_ALERT_TITLE = new MLString("ECONOMIC_CALENDAR_ALERT_TITLE", "en_GB", "Calendar");
  public final MLString ECONOMIC_CALENDAR_ALERT_UNSCHEDULE_ACTION = new MLString("ECONOMIC_CALENDAR_ALERT_UNSCHEDULE_ACTION", "en_GB", "Remove");
  public final MLString ECONOMIC_CALENDAR_ALERT_UNSCHEDULE_BODY = new MLString("ECONOMIC_CALENDAR_ALERT_UNSCHEDULE_BODY", "en_GB", "Do you want to remove the alert for this event?");
  public final MLString ECONOMIC_CALENDAR_ALERT_UNSCHEDULE_TITLE = new MLString("ECONOMIC_CALENDAR_ALERT_UNSCHEDULE_TITLE", "en_GB", "Remove Alert");
  public final MLString ECONOMIC_CALENDAR_DUE = new MLString("ECONOMIC_CALENDAR_DUE", "en_GB", "DUE");
  public final MLString ECONOMIC_CALENDAR_EMPTY_CALENDAR_LIST = new MLString("ECONOMIC_CALENDAR_EMPTY_CALENDAR_LIST", "en_GB", "There are no events for the selected dates and filters.");
  public final MLString ECONOMIC_CALENDAR_EMPTY_CALENDAR_SUBSCRIPTION = new MLString("ECONOMIC_CALENDAR_EMPTY_CALENDAR_SUBSCRIPTION", "en_GB", "You have not subscribed to any events.");
  public final MLString ECONOMIC_CALENDAR_FILTER_HIGH = new MLString("ECONOMIC_CALENDAR_FILTER_HIGH", "en_GB", "High");
  public final MLString ECONOMIC_CALENDAR_FILTER_LOW = new MLString("ECONOMIC_CALENDAR_FILTER_LOW", "en_GB", "Low");
  public final MLString ECONOMIC_CALENDAR_FILTER_MID = new MLString("ECONOMIC_CALENDAR_FILTER_MID", "en_GB", "Mid");
  /**
   * The column headers ACTUAL, FORECAST and PREVIOUS are stored in capitals, like
   * ECONOMIC_CALENDAR_DUE. Their case comes from the value itself.
   */
  public final MLString ECONOMIC_CALENDAR_HEADER_ACTUAL = new MLString("ECONOMIC_CALENDAR_HEADER_ACTUAL", "en_GB", "ACTUAL");
  public final MLString ECONOMIC_CALENDAR_HEADER_FORECAST = new MLString("ECONOMIC_CALENDAR_HEADER_FORECAST", "en_GB", "FORECAST");
  public final MLString ECONOMIC_CALENDAR_HEADER_PREVIOUS = new MLString("ECONOMIC_CALENDAR_HEADER_PREVIOUS", "en_GB", "PREVIOUS");
  public final MLString ECONOMIC_CALENDAR_PERIOD_DAY = new MLString("ECONOMIC_CALENDAR_PERIOD_DAY", "en_GB", "Day");
  public final MLString ECONOMIC_CALENDAR_PERIOD_MONTH = new MLString("ECONOMIC_CALENDAR_PERIOD_MONTH", "en_GB", "Month");
  public final MLString ECONOMIC_CALENDAR_PERIOD_WEEK = new MLString("ECONOMIC_CALENDAR_PERIOD_WEEK", "en_GB", "Week");
  public final MLString ECONOMIC_CALENDAR_REVISED_FLAG = new MLString("ECONOMIC_CALENDAR_REVISED_FLAG", "en_GB", "(R)");
  public final MLString ECONOMIC_CALENDAR_SECTION_MARKET_COUNTRIES = new MLString("ECONOMIC_CALENDAR_SECTION_MARKET_COUNTRIES", "en_GB", "Countries");

  public final MLString ECONOMIC_CALENDAR_SECTION_MARKET_IMPACT = new MLString("ECONOMIC_CALENDAR_SECTION_MARKET_IMPACT", "en_GB", "Market Impact");
  public final MLString ECONOMIC_CALENDAR_SETTINGS_AUTO_REMOVE = new MLString("ECONOMIC_CALENDAR_SETTINGS_AUTO_REMOVE", "en_GB", "Remove Entries");
  public final MLString ECONOMIC_CALENDAR_SETTINGS_AUTO_REMOVE_DESCRIPTION = new MLString("ECONOMIC_CALENDAR_SETTINGS_AUTO_REMOVE_DESCRIPTION", "en_GB", "Automatically remove calendar entries that are older than the selected time interval.");
  public final MLString ECONOMIC_CALENDAR_SETTINGS_AUTO_REMOVE_TITLE = new MLString("ECONOMIC_CALENDAR_SETTINGS_AUTO_REMOVE_TITLE", "en_GB", "Remove Entries");
  public final MLString ECONOMIC_CALENDAR_SETTINGS_NEW_COUNTRY_POPUP = new MLString("ECONOMIC_CALENDAR_SETTINGS_NEW_COUNTRY_POPUP", "en_GB", "Notify me of new countries");
  public final MLString ECONOMIC_CALENDAR_SETTINGS_SECTION_CAL = new MLString("ECONOMIC_CALENDAR_SETTINGS_SECTION_CAL", "en_GB", "Calendar");
  public final MLString ECONOMIC_CALENDAR_SETTINGS_TIMER = new MLString("ECONOMIC_CALENDAR_SETTINGS_TIMER", "en_GB", "Alert Timer");
  public final MLString ECONOMIC_CALENDAR_SETTINGS_TIMER_DESCRIPTION = new MLString("ECONOMIC_CALENDAR_SETTINGS_TIMER_DESCRIPTION", "en_GB", "Alerts can be triggered either when the announcement is due, or at a preconfigured time interval prior to the announcement.");
  public final MLString ECONOMIC_CALENDAR_SETTINGS_TIMER_TITLE = new MLString("ECONOMIC_CALENDAR_SETTINGS_TIMER_TITLE", "en_GB", "Alert Timer");
  public final MLString ECONOMIC_CALENDAR_SETTINGS_TITLE = new MLString("ECONOMIC_CALENDAR_SETTINGS_TITLE", "en_GB", "Economic Calendar");

  /**
   * The timer option fields are declared in alphabetical order by name, not by length. 1D comes
   * before 1H and 20M, so no duration order can be taken from where they appear here. The suffix
   * of each name matches its text: 10M is "10 minutes" and 1D is "1 day".
   */
  public final MLString ECONOMIC_CALENDAR_TIMER_OPTION_10M = new MLString("ECONOMIC_CALENDAR_TIMER_OPTION_10M", "en_GB", "10 minutes");
  public final MLString ECONOMIC_CALENDAR_TIMER_OPTION_1D = new MLString("ECONOMIC_CALENDAR_TIMER_OPTION_1D", "en_GB", "1 day");
  public final MLString ECONOMIC_CALENDAR_TIMER_OPTION_1H = new MLString("ECONOMIC_CALENDAR_TIMER_OPTION_1H", "en_GB", "1 hour");
  public final MLString ECONOMIC_CALENDAR_TIMER_OPTION_20M = new MLString("ECONOMIC_CALENDAR_TIMER_OPTION_20M", "en_GB", "20 minutes");
  public final MLString ECONOMIC_CALENDAR_TIMER_OPTION_30M = new MLString("ECONOMIC_CALENDAR_TIMER_OPTION_30M", "en_GB", "30 minutes");
  public final MLString ECONOMIC_CALENDAR_TIMER_OPTION_ON_TIME = new MLString("ECONOMIC_CALENDAR_TIMER_OPTION_ON_TIME", "en_GB", "At time of event");

  public final MLString ECONOMIC_CALENDAR_TITLE_ALL = new MLString("ECONOMIC_CALENDAR_TITLE_ALL", "en_GB", "All");
  public final MLString ECONOMIC_CALENDAR_TITLE_FILTER = new MLString("ECONOMIC_CALENDAR_TITLE_FILTER", "en_GB", "Filter");
  public final MLString ECONOMIC_CALENDAR_TITLE_SELECTED = new MLString("ECONOMIC_CALENDAR_TITLE_SELECTED", "en_GB", "Alerts");
  /**
   * This has the same text as ECONOMIC_CALENDAR_SETTINGS_TIMER_TITLE, but the keys are separate,
   * so each can be changed on its own.
   */
  public final MLString ECONOMIC_CALENDAR_TITLE_TIMER = new MLString("ECONOMIC_CALENDAR_TITLE_TIMER", "en_GB", "Alert Timer");
  public final MLString EDIT = new MLString("EDIT", "en_GB", "Edit");
  public final MLString EDIT_ACCOUNT_ALIAS = new MLString("EDIT_ACCOUNT_ALIAS", "en_GB", "Edit Account Alias");
  /**
   * This value is a file name, not a sentence. The ".html" extension is part of the text, so it
   * goes into the attachment name exactly as written.
   */
  public final MLString EMAIL_ATTACHMENT_ACCOUNT_HISTORY = new MLString("EMAIL_ATTACHMENT_ACCOUNT_HISTORY", "en_GB", "accounthistory.html");
  public final MLString EMAIL_BODY_HISTORY = new MLString("EMAIL_BODY_HISTORY", "en_GB", "Account History is attached");
  public final MLString EMAIL_SBJ_ACCOUNT_HISTORY = new MLString("EMAIL_SBJ_ACCOUNT_HISTORY", "en_GB", "Account History");

  public final MLString ERROR_NO_PRICE_AVAILABLE_CLICKED = new MLString("ERROR_NO_PRICE_AVAILABLE_CLICKED", "en_GB", "Sorry, not all price data is available for this product currently.");

  public final MLString ERROR_PRICE_IN_SUSPENSION_CLICKED = new MLString("ERROR_PRICE_IN_SUSPENSION_CLICKED", "en_GB", "Sorry, trading is currently suspended for this product.");
  public final MLString ERROR_PRICE_RESTRICTED_FOR_DEMO_CLICKED = new MLString("ERROR_PRICE_RESTRICTED_FOR_DEMO_CLICKED", "en_GB", "Sorry, this product is only available for Live Accounts.");
  public final MLString ERROR_PRICE_RESTRICTED_FOR_SUBSCRIBERS_CLICKED = new MLString("ERROR_PRICE_RESTRICTED_FOR_SUBSCRIBERS_CLICKED", "en_GB", "To trade this product you need to activate live market data via your settings.");
  public final MLString ERROR_PRODUCT_DIRTY = new MLString("ERROR_PRODUCT_DIRTY", "en_GB", "Sorry, there is a problem with the selected product. Please try again later.");
  public final MLString ERROR_RETRIEVING_PRODUCT_CONFIGURATION = new MLString("ERROR_RETRIEVING_PRODUCT_CONFIGURATION", "en_GB", "There was a problem with the selected product. Please try again.");

  public final MLString EXECUTIONS_HEADER_DATE_TIME = new MLString("EXECUTIONS_HEADER_DATE_TIME", "en_GB", "Date - Time");
  public final MLString EXECUTIONS_HEADER_PRICE = new MLString("EXECUTIONS_HEADER_PRICE", "en_GB", "Price");
  public final MLString EXECUTIONS_HEADER_PRODUCT = new MLString("EXECUTIONS_HEADER_PRODUCT", "en_GB", "Product");
  public final MLString EXECUTIONS_HEADER_PROFIT_LOSS = new MLString("EXECUTIONS_HEADER_PROFIT_LOSS", "en_GB", "Profit/Loss");
  public final MLString EXECUTIONS_HEADER_TYPE = new MLString("EXECUTIONS_HEADER_TYPE", "en_GB", "Type");

  public final MLString EXECUTIONS_HEADER_UNITS_AMOUNT = new MLString("EXECUTIONS_HEADER_UNITS_AMOUNT", "en_GB", "Units/Amount");
  /**
   * The three Digital 100 titles differ only in the last word: Closed, Opened or Settled. Each is
   * a separate entry, not one text with a word filled in.
   */
  public final MLString EXECUTION_ALERT_BINARY_CLOSED_TITLE = new MLString("EXECUTION_ALERT_BINARY_CLOSED_TITLE", "en_GB", "Digital 100 Closed");
  public final MLString EXECUTION_ALERT_BINARY_OPENED_TITLE = new MLString("EXECUTION_ALERT_BINARY_OPENED_TITLE", "en_GB", "Digital 100 Opened");
  public final MLString EXECUTION_ALERT_BINARY_SETTLED_TITLE = new MLString("EXECUTION_ALERT_BINARY_SETTLED_TITLE", "en_GB", "Digital 100 Settled");
  /**
   * Bought, Sold, Opened and Closed are single words with their own keys. Any sentence built
   * around them is not stored in this class.
   */
  public final MLString EXECUTION_ALERT_BOUGHT = new MLString("EXECUTION_ALERT_BOUGHT", "en_GB", "Bought");
  public final MLString EXECUTION_ALERT_CLOSED = new MLString("EXECUTION_ALERT_CLOSED", "en_GB", "Closed");

  public final MLString EXECUTION_ALERT_CLOSE_BET_EXECUTED_TITLE = new MLString("EXECUTION_ALERT_CLOSE_BET_EXECUTED_TITLE", "en_GB", "Close Bet");
  public final MLString EXECUTION_ALERT_CLOSE_TRADE_EXECUTED_TITLE = new MLString("EXECUTION_ALERT_CLOSE_TRADE_EXECUTED_TITLE", "en_GB", "Close Trade");
  public final MLString EXECUTION_ALERT_COUNTDOWN_ABOVE_OPENED_TITLE = new MLString("EXECUTION_ALERT_COUNTDOWN_ABOVE_OPENED_TITLE", "en_GB", "Above Countdown Opened");
  public final MLString EXECUTION_ALERT_COUNTDOWN_BELOW_OPENED_TITLE = new MLString("EXECUTION_ALERT_COUNTDOWN_BELOW_OPENED_TITLE", "en_GB", "Below Countdown Opened");
  public final MLString EXECUTION_ALERT_COUNTDOWN_SETTLED_TITLE = new MLString("EXECUTION_ALERT_COUNTDOWN_SETTLED_TITLE", "en_GB", "Countdown Settled");
  public final MLString EXECUTION_ALERT_KO_BEAR_OPENED_TITLE = new MLString("EXECUTION_ALERT_KO_BEAR_OPENED_TITLE", "en_GB", "Bear Opened");
  public final MLString EXECUTION_ALERT_KO_BULL_OPENED_TITLE = new MLString("EXECUTION_ALERT_KO_BULL_OPENED_TITLE", "en_GB", "Bull Opened");
  public final MLString EXECUTION_ALERT_KO_CLOSED_TITLE = new MLString("EXECUTION_ALERT_KO_CLOSED_TITLE", "en_GB", "KO Closed");
  public final MLString EXECUTION_ALERT_KO_SETTLED_TITLE = new MLString("EXECUTION_ALERT_KO_SETTLED_TITLE", "en_GB", "KO Settled");
  public final MLString EXECUTION_ALERT_LIMIT_ORDER_EXECUTED_TITLE = new MLString("EXECUTION_ALERT_LIMIT_ORDER_EXECUTED_TITLE", "en_GB", "Limit Order");
  public final MLString EXECUTION_ALERT_MARKET_ORDER_EXECUTED_TITLE = new MLString("EXECUTION_ALERT_MARKET_ORDER_EXECUTED_TITLE", "en_GB", "Market Order");
  public final MLString EXECUTION_ALERT_MISSED_BODY = new MLString("EXECUTION_ALERT_MISSED_BODY", "en_GB", "One or more Order Executions have occurred since you last logged out.");
  public final MLString EXECUTION_ALERT_MISSED_TITLE = new MLString("EXECUTION_ALERT_MISSED_TITLE", "en_GB", "Execution");
  public final MLString EXECUTION_ALERT_OPENED = new MLString("EXECUTION_ALERT_OPENED", "en_GB", "Opened");
  /**
   * The value ends with two spaces, and they are part of it. Trimming them changes the displayed
   * text and any length or equality check made against it.
   */
  public final MLString EXECUTION_ALERT_ROLLOVER_CLOSE_EXECUTED_TITLE = new MLString("EXECUTION_ALERT_ROLLOVER_CLOSE_EXECUTED_TITLE", "en_GB", "Roll-Over Close  ");
  public final MLString EXECUTION_ALERT_ROLLOVER_OPEN_EXECUTED_TITLE = new MLString("EXECUTION_ALERT_ROLLOVER_OPEN_EXECUTED_TITLE", "en_GB", "Roll-Over Open");
  public final MLString EXECUTION_ALERT_SOLD = new MLString("EXECUTION_ALERT_SOLD", "en_GB", "Sold");
  public final MLString EXECUTION_ALERT_STOP_ENTRY_ORDER_EXECUTED_TITLE = new MLString("EXECUTION_ALERT_STOP_ENTRY_ORDER_EXECUTED_TITLE", "en_GB", "Stop Entry Order");

  public final MLString EXECUTION_ALERT_STOP_LOSS_EXECUTED_TITLE = new MLString("EXECUTION_ALERT_STOP_LOSS_EXECUTED_TITLE", "en_GB", "Stop Loss");
  public final MLString EXECUTION_ALERT_TAKE_PROFIT_EXECUTED_TITLE = new MLString("EXECUTION_ALERT_TAKE_PROFIT_EXECUTED_TITLE", "en_GB", "Take Profit");
  /**
   * This has the same text as EXECUTION_ALERT_MISSED_TITLE under a different key. Changing one
   * does not affect the other.
   */
  public final MLString EXECUTION_ALERT_TITLE = new MLString("EXECUTION_ALERT_TITLE", "en_GB", "Execution");

  public final MLString FACTSHEET = new MLString("FACTSHEET", "en_GB", "Factsheet");
  public final MLString FACTSHEET_ADDITIONALMARGINBUFFER = new MLString("FACTSHEET_ADDITIONALMARGINBUFFER", "en_GB", "Additional Margin Buffer");
  public final MLString FACTSHEET_CHART = new MLString("FACTSHEET_CHART", "en_GB", "Chart");
  public final MLString FACTSHEET_CHART_DOUBLE_TAP_INFO = new MLString("FACTSHEET_CHART_DOUBLE_TAP_INFO", "en_GB", "Double tap the chart to view it in full screen.");
  public final MLString FACTSHEET_CHART_INFO = new MLString("FACTSHEET_CHART_INFO", "en_GB", "Tap the chart to view it in full screen.");
  /**
   * "Perf" and "Vol" are deliberately short labels with their own keys. The full wording is not
   * stored here, so a longer label needs a separate entry.
   */
  public final MLString FACTSHEET_CHART_PERFORMANCE_SHORT = new MLString("FACTSHEET_CHART_PERFORMANCE_SHORT", "en_GB", "Perf");
  public final MLString FACTSHEET_CHART_SETTINGS_SHOW_DRAWINGS = new MLString("FACTSHEET_CHART_SETTINGS_SHOW_DRAWINGS", "en_GB", "Show Drawings");
  public final MLString FACTSHEET_CHART_SETTINGS_SHOW_DYNAMIC_LINE = new MLString("FACTSHEET_CHART_SETTINGS_SHOW_DYNAMIC_LINE", "en_GB", "Show Dynamic Price Line");
  public final MLString FACTSHEET_CHART_SETTINGS_SHOW_MAGNIFICATION_GLASS = new MLString("FACTSHEET_CHART_SETTINGS_SHOW_MAGNIFICATION_GLASS", "en_GB", "Show Magnifying Glass");
  public final MLString FACTSHEET_CHART_VOLATILITY_SHORT = new MLString("FACTSHEET_CHART_VOLATILITY_SHORT", "en_GB", "Vol");
  public final MLString FACTSHEET_COMMISSION_LBL = new MLString("FACTSHEET_COMMISSION_LBL", "en_GB", "Commission");

    /**
     * The fields are instance fields, not static, so every new BaseStringLiterals builds its own
     * set of MLString objects. The second constructor argument is the locale of the English
     * default text, and it is en_GB for every entry here.
     */
    public final MLString FACTSHEET_FIRST_TRADING_DATE = new MLString("FACTSHEET_FIRST_TRADING_DATE", "en_GB", "First Trade Opening Date");
    /**
     * The leading asterisk marks this as a footnote line; FACTSHEET_GSLOPREMIUMREFUND starts the
     * same way.
     */
    public final MLString FACTSHEET_GSLOMANDATORYACCOUNT = new MLString("FACTSHEET_GSLOMANDATORYACCOUNT", "en_GB", "* For this Account, Guaranteed Stop Loss Orders are mandatory for all Open Orders.");
    public final MLString FACTSHEET_GSLOMINIMUMDISTANCE = new MLString("FACTSHEET_GSLOMINIMUMDISTANCE", "en_GB", "GSLO Minimum Distance");
    public final MLString FACTSHEET_GSLOMINIMUMDISTANCEPTS = new MLString("FACTSHEET_GSLOMINIMUMDISTANCEPTS", "en_GB", "pts");
    /**
     * Each %@ is a slot filled in order, so this text takes two values and a translation must keep
     * exactly two. java.util.Formatter has no %@ conversion, so passing this text straight to
     * String.format would throw UnknownFormatConversionException.
     */
    public final MLString FACTSHEET_GSLOPREMIUM = new MLString("FACTSHEET_GSLOPREMIUM", "en_GB", "%@ %@ per unit");
    /**
     * Three slots here against two in FACTSHEET_GSLOPREMIUM. The third slot stands where that
     * entry has the fixed word "unit".
     */
    public final MLString FACTSHEET_GSLOPREMIUMFX = new MLString("FACTSHEET_GSLOPREMIUMFX", "en_GB", "%@ %@ per %@");
    /**
     * One slot, placed before "of the GSLO Premium", so it holds the refunded share. The leading
     * asterisk makes this a footnote line, like FACTSHEET_GSLOMANDATORYACCOUNT.
     */
    public final MLString FACTSHEET_GSLOPREMIUMREFUND = new MLString("FACTSHEET_GSLOPREMIUMREFUND", "en_GB", "* If an open order is closed without utilising an attached Guaranteed Stop Loss Order, then %@ of the GSLO Premium will be refunded to your account.");
    public final MLString FACTSHEET_GSLOPREMIUMTEXT = new MLString("FACTSHEET_GSLOPREMIUMTEXT", "en_GB", "GSLO Premium");
    public final MLString FACTSHEET_GUARANTEEDSTOPLOSS = new MLString("FACTSHEET_GUARANTEEDSTOPLOSS", "en_GB", "Guaranteed Stop Loss Orders (GSLO)");
    public final MLString FACTSHEET_GUARANTEEDSTOPLOSSORDER = new MLString("FACTSHEET_GUARANTEEDSTOPLOSSORDER", "en_GB", "Guaranteed Stop Loss Order");
    public final MLString FACTSHEET_HOLDING_BORROW_RATE_LBL = new MLString("FACTSHEET_HOLDING_BORROW_RATE_LBL", "en_GB", "(Incl. Borrow Rate)");
    public final MLString FACTSHEET_HOLDING_COST_BUY_LBL = new MLString("FACTSHEET_HOLDING_COST_BUY_LBL", "en_GB", "Buy");
    public final MLString FACTSHEET_HOLDING_COST_DAILY_PTS_LBL = new MLString("FACTSHEET_HOLDING_COST_DAILY_PTS_LBL", "en_GB", "DAILY PTS");
    public final MLString FACTSHEET_HOLDING_COST_LBL = new MLString("FACTSHEET_HOLDING_COST_LBL", "en_GB", "Last Holding Rate (Yearly)");
    public final MLString FACTSHEET_HOLDING_COST_PAID = new MLString("FACTSHEET_HOLDING_COST_PAID", "en_GB", "(Charged)");
    /**
     * One slot for the number before "pts". FACTSHEET_GSLOMINIMUMDISTANCEPTS holds the bare word
     * "pts" with no slot, so the two are not interchangeable.
     */
    public final MLString FACTSHEET_HOLDING_COST_PTS_LBL = new MLString("FACTSHEET_HOLDING_COST_PTS_LBL", "en_GB", "%@ pts");
    public final MLString FACTSHEET_HOLDING_COST_RECEIVED = new MLString("FACTSHEET_HOLDING_COST_RECEIVED", "en_GB", "(Received)");
    public final MLString FACTSHEET_HOLDING_COST_SELL_LBL = new MLString("FACTSHEET_HOLDING_COST_SELL_LBL", "en_GB", "Sell");
    public final MLString FACTSHEET_HOLDING_COST_YEARLY_PCT_LBL = new MLString("FACTSHEET_HOLDING_COST_YEARLY_PCT_LBL", "en_GB", "YEARLY %");
    public final MLString FACTSHEET_HOLDING_TIME_LBL = new MLString("FACTSHEET_HOLDING_TIME_LBL", "en_GB", "Holding Time");
    public final MLString FACTSHEET_KEY_DATES_LBL = new MLString("FACTSHEET_KEY_DATES_LBL", "en_GB", "Key Dates");
    public final MLString FACTSHEET_KEY_INFORMATION_DOCUMENTS = new MLString("FACTSHEET_KEY_INFORMATION_DOCUMENTS", "en_GB", "Key Information Document");
    public final MLString FACTSHEET_LARGER_POS_SIZES = new MLString("FACTSHEET_LARGER_POS_SIZES", "en_GB", "For larger sizes please contact our Client Management Team");
    public final MLString FACTSHEET_LAST_ROLLOVER_DATE = new MLString("FACTSHEET_LAST_ROLLOVER_DATE", "en_GB", "Last Roll-Over Date");
    /**
     * The key says TRADING_DAY while the text reads "Last Trade Opening Date", which pairs it with
     * FACTSHEET_FIRST_TRADING_DATE rather than with a trading-day label.
     */
    public final MLString FACTSHEET_LAST_TRADING_DAY = new MLString("FACTSHEET_LAST_TRADING_DAY", "en_GB", "Last Trade Opening Date");
    public final MLString FACTSHEET_LIMITORDER = new MLString("FACTSHEET_LIMITORDER", "en_GB", "Limit Order");
    public final MLString FACTSHEET_MARGIN_LBL = new MLString("FACTSHEET_MARGIN_LBL", "en_GB", "Margin");
    public final MLString FACTSHEET_MARKETORDER = new MLString("FACTSHEET_MARKETORDER", "en_GB", "Market Order");
    public final MLString FACTSHEET_MARKET_HOURS_24H = new MLString("FACTSHEET_MARKET_HOURS_24H", "en_GB", "24 Hours");
    public final MLString FACTSHEET_MAXGUARANTEEDSTOPLOSS = new MLString("FACTSHEET_MAXGUARANTEEDSTOPLOSS", "en_GB", "Maximum covered by GSLO");
    public final MLString FACTSHEET_MORNINGSTAR_RESEARCH = new MLString("FACTSHEET_MORNINGSTAR_RESEARCH", "en_GB", "Morningstar Research");
    public final MLString FACTSHEET_NEWS = new MLString("FACTSHEET_NEWS", "en_GB", "News");
    public final MLString FACTSHEET_ORDERCLUSTERING = new MLString("FACTSHEET_ORDERCLUSTERING", "en_GB", "Order Clustering");
    public final MLString FACTSHEET_ORDERTYPES = new MLString("FACTSHEET_ORDERTYPES", "en_GB", "Order Types");
    public final MLString FACTSHEET_OVERVIEW = new MLString("FACTSHEET_OVERVIEW", "en_GB", "Overview");
    public final MLString FACTSHEET_POSITIONINCREASINGALLOWED = new MLString("FACTSHEET_POSITIONINCREASINGALLOWED", "en_GB", "Position Increasing Allowed");
    public final MLString FACTSHEET_POSITIONLIMITS = new MLString("FACTSHEET_POSITIONLIMITS", "en_GB", "Position Limits");
    public final MLString FACTSHEET_POSITION_INCREASE_NOT_ALLOWED = new MLString("FACTSHEET_POSITION_INCREASE_NOT_ALLOWED", "en_GB", "Position increasing not allowed");
    public final MLString FACTSHEET_POSITION_SHORTING_NOT_ALLOWED = new MLString("FACTSHEET_POSITION_SHORTING_NOT_ALLOWED", "en_GB", "Shorting not allowed");
    public final MLString FACTSHEET_ROLLOVER_SPREAD_LBL = new MLString("FACTSHEET_ROLLOVER_SPREAD_LBL", "en_GB", "Roll-Over Spread");
    public final MLString FACTSHEET_SENTIMENT = new MLString("FACTSHEET_SENTIMENT", "en_GB", "Sentiment");
    /**
     * The key says SETTLEMENT while the text reads "Expiry Date". The key identifies the entry, so
     * the wording can change without a new key.
     */
    public final MLString FACTSHEET_SETTLEMENT = new MLString("FACTSHEET_SETTLEMENT", "en_GB", "Expiry Date");
    public final MLString FACTSHEET_SETTLEMENT_SPREAD_LBL = new MLString("FACTSHEET_SETTLEMENT_SPREAD_LBL", "en_GB", "Settlement Spread");
    public final MLString FACTSHEET_SHORTINGALLOWED = new MLString("FACTSHEET_SHORTINGALLOWED", "en_GB", "Shorting Allowed");
    public final MLString FACTSHEET_STOPENTRYORDER = new MLString("FACTSHEET_STOPENTRYORDER", "en_GB", "Stop Entry Order");
    public final MLString FACTSHEET_STOPLOSSORDER = new MLString("FACTSHEET_STOPLOSSORDER", "en_GB", "Stop Loss Order");
    /**
     * Bare "Allowed" with no subject, unlike FACTSHEET_SHORTINGALLOWED and
     * FACTSHEET_POSITIONINCREASINGALLOWED, which name what is allowed.
     */
    public final MLString FACTSHEET_STOP_ENTRY_ALLOWED = new MLString("FACTSHEET_STOP_ENTRY_ALLOWED", "en_GB", "Allowed");
    /**
     * Bare "Not Allowed", the counterpart of FACTSHEET_STOP_ENTRY_ALLOWED; it is distinct from
     * FACTSHEET_POSITION_SHORTING_NOT_ALLOWED and FACTSHEET_POSITION_INCREASE_NOT_ALLOWED, which
     * name what is blocked.
     */
    public final MLString FACTSHEET_STOP_ENTRY_NOT_ALLOWED = new MLString("FACTSHEET_STOP_ENTRY_NOT_ALLOWED", "en_GB", "Not Allowed");
    public final MLString FACTSHEET_TAKEPROFITORDER = new MLString("FACTSHEET_TAKEPROFITORDER", "en_GB", "Take Profit Order");
    public final MLString FACTSHEET_TRADELIMITS = new MLString("FACTSHEET_TRADELIMITS", "en_GB", "Trading / Position Limits");
    /**
     * The "(2)" marker must match the "(2)" that opens FACTSHEET_TRADELIMITS_CLUSTERRANGE_DESC.
     * Renumbering one without the other points the label at the wrong note.
     */
    public final MLString FACTSHEET_TRADELIMITS_CLUSTERRANGE = new MLString("FACTSHEET_TRADELIMITS_CLUSTERRANGE", "en_GB", "Order Cluster Range (2)");
    /**
     * Worked numbers from this text: a 5 point range checks 2.5 points each side of the order
     * price, and a 2% range checks 1% each side, so the range is always split in half around the
     * price. The \n breaks and bullet characters are part of the string, so the layout travels
     * with every translation of it.
     */
    public final MLString FACTSHEET_TRADELIMITS_CLUSTERRANGE_DESC = new MLString("FACTSHEET_TRADELIMITS_CLUSTERRANGE_DESC", "en_GB", "(2) The range around the price of any given Order, excluding Market Orders, within which other Open Orders in the same direction will be considered as part of an Order Cluster.\n\nExpressed as:\n• Points, the range is defined as a total number of points within which Orders must not exceed the Order Cluster Limit.\n• Percentage, the range is defined as a percentage multiplied by the price of the requested Order.\n\nFor example:\n• An Order Cluster Range of 5 points will check Open Orders in the same direction within 2.5 points each side of the requested Order Price.\n• An Order Cluster Range of 2% will check Open Orders in the same direction within 1% each side of the requested Order Price.");
    /**
     * Same text as FACTSHEET_HOLDING_COST_PTS_LBL under a separate key, with one slot for the
     * number before "pts".
     */
    public final MLString FACTSHEET_TRADELIMITS_CLUSTERRANGE_POINTS = new MLString("FACTSHEET_TRADELIMITS_CLUSTERRANGE_POINTS", "en_GB", "%@ pts");
    /**
     * The "(1)" marker pairs with the "(1)" that opens FACTSHEET_TRADELIMITS_CLUSTERVOL_DESC, and
     * the two must change together.
     */
    public final MLString FACTSHEET_TRADELIMITS_CLUSTERVOL = new MLString("FACTSHEET_TRADELIMITS_CLUSTERVOL", "en_GB", "Order Cluster Limit (1)");
    public final MLString FACTSHEET_TRADELIMITS_CLUSTERVOL_DESC = new MLString("FACTSHEET_TRADELIMITS_CLUSTERVOL_DESC", "en_GB", "(1) The maximum total quantity allowed across all orders falling within a single Order Cluster Range.");
    /**
     * One slot for the quantity. FACTSHEET_TRADELIMITS_MAXBUYUNITS and
     * FACTSHEET_TRADELIMITS_MAXSELLUNITS carry the same text under their own keys.
     */
    public final MLString FACTSHEET_TRADELIMITS_CLUSTERVOL_VALUE = new MLString("FACTSHEET_TRADELIMITS_CLUSTERVOL_VALUE", "en_GB", "%@ units");
    public final MLString FACTSHEET_TRADELIMITS_MAXBUY = new MLString("FACTSHEET_TRADELIMITS_MAXBUY", "en_GB", "Max Buy Position Limit*");
    public final MLString FACTSHEET_TRADELIMITS_MAXBUYUNITS = new MLString("FACTSHEET_TRADELIMITS_MAXBUYUNITS", "en_GB", "%@ units");
    public final MLString FACTSHEET_TRADELIMITS_MAXSELL = new MLString("FACTSHEET_TRADELIMITS_MAXSELL", "en_GB", "Max Sell Position Limit*");
    public final MLString FACTSHEET_TRADELIMITS_MAXSELLUNITS = new MLString("FACTSHEET_TRADELIMITS_MAXSELLUNITS", "en_GB", "%@ units");
    public final MLString FACTSHEET_TRADEQUANTITY = new MLString("FACTSHEET_TRADEQUANTITY", "en_GB", "Trade Quantity");
    public final MLString FACTSHEET_TRAILINGSTOPLOSSORDER = new MLString("FACTSHEET_TRAILINGSTOPLOSSORDER", "en_GB", "Trailing Stop Loss Order");
    public final MLString FEEDBACK_SUBJECT = new MLString("FEEDBACK_SUBJECT", "en_GB", "App Feedback");
    public final MLString FORCE_PASSWORD_SUBTITLE = new MLString("FORCE_PASSWORD_SUBTITLE", "en_GB", "Sets the number of days after which you will be required to type in your password when using the swipe login (for added security).");
    public final MLString FORWARDS = new MLString("FORWARDS", "en_GB", "Forwards");
    public final MLString FORWARDS_CASH = new MLString("FORWARDS_CASH", "en_GB", "Cash");
    public final MLString FORWARDS_NORMAL_SPREAD = new MLString("FORWARDS_NORMAL_SPREAD", "en_GB", "Normal Spread");
    public final MLString FORWARDS_ROLL_CONFIRM = new MLString("FORWARDS_ROLL_CONFIRM", "en_GB", "Roll");
    public final MLString FORWARDS_ROLL_MARGIN = new MLString("FORWARDS_ROLL_MARGIN", "en_GB", "Roll Margin");
    public final MLString FORWARDS_ROLL_SAVING = new MLString("FORWARDS_ROLL_SAVING", "en_GB", "Roll Saving");
    public final MLString FORWARDS_ROLL_SPREAD = new MLString("FORWARDS_ROLL_SPREAD", "en_GB", "Roll Spread");
    public final MLString FRIDAY_SHORT = new MLString("FRIDAY_SHORT", "en_GB", "Fri");
    public final MLString GSLO_SYMBOL = new MLString("GSLO_SYMBOL", "en_GB", "G");
    /**
     * The HISTORY_EVENT_ texts are all upper case in the English default, unlike the
     * HISTORY_HEADER_ texts that follow.
     */
    public final MLString HISTORY_EVENT_ADJUSTMENT = new MLString("HISTORY_EVENT_ADJUSTMENT", "en_GB", "ADJUSTMENT");
    public final MLString HISTORY_EVENT_BET_FINANCING_COST = new MLString("HISTORY_EVENT_BET_FINANCING_COST", "en_GB", "BET FINANCING COST");
    public final MLString HISTORY_EVENT_BUY_BET_MODIFIED = new MLString("HISTORY_EVENT_BUY_BET_MODIFIED", "en_GB", "BUY BET MODIFIED");
    public final MLString HISTORY_EVENT_BUY_ORDER = new MLString("HISTORY_EVENT_BUY_ORDER", "en_GB", "BUY ORDER");
    /**
     * The text says LIMIT ORDER although the key does not; HISTORY_EVENT_SELL_ORDER_MODIFIED
     * follows the same pattern.
     */
    public final MLString HISTORY_EVENT_BUY_ORDER_MODIFIED = new MLString("HISTORY_EVENT_BUY_ORDER_MODIFIED", "en_GB", "BUY LIMIT ORDER MODIFIED");
    public final MLString HISTORY_EVENT_CLOSE_TRADE = new MLString("HISTORY_EVENT_CLOSE_TRADE", "en_GB", "CLOSE TRADE");
    public final MLString HISTORY_EVENT_CORPORATE_ACTIONS = new MLString("HISTORY_EVENT_CORPORATE_ACTIONS", "en_GB", "CORPORATE ACTIONS");
    public final MLString HISTORY_EVENT_LIMIT_ORDER_BUY_BET = new MLString("HISTORY_EVENT_LIMIT_ORDER_BUY_BET", "en_GB", "LIMIT ORDER BUY BET");
    public final MLString HISTORY_EVENT_LIMIT_ORDER_SELL_BET = new MLString("HISTORY_EVENT_LIMIT_ORDER_SELL_BET", "en_GB", "LIMIT ORDER SELL BET");
    public final MLString HISTORY_EVENT_ORDER_CANCELLED = new MLString("HISTORY_EVENT_ORDER_CANCELLED", "en_GB", "ORDER CANCELLED");
    public final MLString HISTORY_EVENT_ORDER_CLOSED = new MLString("HISTORY_EVENT_ORDER_CLOSED", "en_GB", "ORDER CLOSED");
    public final MLString HISTORY_EVENT_ORDER_EXPIRED = new MLString("HISTORY_EVENT_ORDER_EXPIRED", "en_GB", "ORDER EXPIRED");
    public final MLString HISTORY_EVENT_ORDER_PLACED = new MLString("HISTORY_EVENT_ORDER_PLACED", "en_GB", "ORDER PLACED");
    /**
     * The key says OVERNIGHT_SETTLEMENT while the text reads "HOLDING COST". Search by key, not by
     * text, when tracing where this label is used.
     */
    public final MLString HISTORY_EVENT_OVERNIGHT_SETTLEMENT = new MLString("HISTORY_EVENT_OVERNIGHT_SETTLEMENT", "en_GB", "HOLDING COST");
    public final MLString HISTORY_EVENT_PAYMENTS_IN = new MLString("HISTORY_EVENT_PAYMENTS_IN", "en_GB", "PAYMENT IN");
    public final MLString HISTORY_EVENT_PRICE_ADJUSTMENT = new MLString("HISTORY_EVENT_PRICE_ADJUSTMENT", "en_GB", "PRICE ADJUSTMENT");
    public final MLString HISTORY_EVENT_SELL_BET_MODIFIED = new MLString("HISTORY_EVENT_SELL_BET_MODIFIED", "en_GB", "SELL BET MODIFIED");
    public final MLString HISTORY_EVENT_SELL_ORDER = new MLString("HISTORY_EVENT_SELL_ORDER", "en_GB", "SELL ORDER");
    public final MLString HISTORY_EVENT_SELL_ORDER_MODIFIED = new MLString("HISTORY_EVENT_SELL_ORDER_MODIFIED", "en_GB", "SELL LIMIT ORDER MODIFIED");
    public final MLString HISTORY_EVENT_STOP_ENTRY_ORDER_BUY_BET = new MLString("HISTORY_EVENT_STOP_ENTRY_ORDER_BUY_BET", "en_GB", "SE ORDER BUY BET");
    public final MLString HISTORY_EVENT_STOP_ENTRY_ORDER_BUY_TRADE = new MLString("HISTORY_EVENT_STOP_ENTRY_ORDER_BUY_TRADE", "en_GB", "SE ORDER BUY TRADE");
    public final MLString HISTORY_EVENT_STOP_ENTRY_ORDER_SELL_BET = new MLString("HISTORY_EVENT_STOP_ENTRY_ORDER_SELL_BET", "en_GB", "SE ORDER SELL BET");
    public final MLString HISTORY_EVENT_STOP_ENTRY_ORDER_SELL_TRADE = new MLString("HISTORY_EVENT_STOP_ENTRY_ORDER_SELL_TRADE", "en_GB", "SE ORDER SELL TRADE");
    public final MLString HISTORY_EVENT_STOP_LOSS = new MLString("HISTORY_EVENT_STOP_LOSS", "en_GB", "STOP LOSS");
    public final MLString HISTORY_EVENT_STOP_LOSS_MODIFIED = new MLString("HISTORY_EVENT_STOP_LOSS_MODIFIED", "en_GB", "STOP LOSS MODIFIED");
    public final MLString HISTORY_EVENT_TAKE_PROFIT = new MLString("HISTORY_EVENT_TAKE_PROFIT", "en_GB", "TAKE PROFIT");
    public final MLString HISTORY_EVENT_TAKE_PROFIT_MODIFIED = new MLString("HISTORY_EVENT_TAKE_PROFIT_MODIFIED", "en_GB", "TAKE PROFIT MODIFIED");
    public final MLString HISTORY_EVENT_UNKNOWN = new MLString("HISTORY_EVENT_UNKNOWN", "en_GB", "UNKNOWN");
    public final MLString HISTORY_EVENT_WITHDRAWAL = new MLString("HISTORY_EVENT_WITHDRAWAL", "en_GB", "WITHDRAWAL");
    public final MLString HISTORY_HEADER_AMOUNT = new MLString("HISTORY_HEADER_AMOUNT", "en_GB", "Amount");
    /**
     * Same English text as HISTORY_HEADER_AMOUNT but under its own key, so the two headers can be
     * translated apart. Merging them would force one wording on both.
     */
    public final MLString HISTORY_HEADER_AMOUNT_PL = new MLString("HISTORY_HEADER_AMOUNT_PL", "en_GB", "Amount");
    public final MLString HISTORY_HEADER_BALANCE = new MLString("HISTORY_HEADER_BALANCE", "en_GB", "Balance");
    public final MLString HISTORY_HEADER_BOUNDARY = new MLString("HISTORY_HEADER_BOUNDARY", "en_GB", "Boundary");
    public final MLString HISTORY_HEADER_DATE = new MLString("HISTORY_HEADER_DATE", "en_GB", "Date");
    public final MLString HISTORY_HEADER_EVENT_NAME = new MLString("HISTORY_HEADER_EVENT_NAME", "en_GB", "Event Type");
    public final MLString HISTORY_HEADER_KO_PRICE = new MLString("HISTORY_HEADER_KO_PRICE", "en_GB", "KO Price");
    public final MLString HISTORY_HEADER_KO_STRIKE_PRICE = new MLString("HISTORY_HEADER_KO_STRIKE_PRICE", "en_GB", "Strike Price");
    public final MLString HISTORY_HEADER_ORDER_NO = new MLString("HISTORY_HEADER_ORDER_NO", "en_GB", "Order #");
    public final MLString HISTORY_HEADER_PRICE = new MLString("HISTORY_HEADER_PRICE", "en_GB", "Price");
    public final MLString HISTORY_HEADER_PRODUCT = new MLString("HISTORY_HEADER_PRODUCT", "en_GB", "Product");
    public final MLString HISTORY_HEADER_PROFIT_LOSS = new MLString("HISTORY_HEADER_PROFIT_LOSS", "en_GB", "P/L");
    public final MLString HISTORY_HEADER_STAKE = new MLString("HISTORY_HEADER_STAKE", "en_GB", "Stake");
    public final MLString HISTORY_HEADER_STOP_LOSS = new MLString("HISTORY_HEADER_STOP_LOSS", "en_GB", "Stop Loss");

    /**
     * The header and popover entries for Take Profit have the same English text under different
     * keys, so each can be translated or changed on its own.
     */
    public final MLString HISTORY_HEADER_TAKE_PROFIT =
    new MLString("HISTORY_HEADER_TAKE_PROFIT", "en_GB", "Take Profit");

    /**
     * "Units" also appears under HISTORY_POPOVER_UNITS and, in capitals, under LEVEL2_UNITS. These
     * are separate keys, so changing one leaves the others as they are.
     */
    public final MLString HISTORY_HEADER_UNITS =
    new MLString("HISTORY_HEADER_UNITS", "en_GB", "Units");

    public final MLString HISTORY_HEADER_UNITS_AMOUNT =
    new MLString("HISTORY_HEADER_UNITS_AMOUNT", "en_GB", "Units/Amount");

    /**
     * The text ends in a colon and a space, so a price can be appended directly with no separator
     * of its own.
     */
    public final MLString HISTORY_KO_DETAIL_REF_PRICE =
    new MLString("HISTORY_KO_DETAIL_REF_PRICE", "en_GB", "Ref. Price: ");

    public final MLString HISTORY_POPOVER_AMOUNT =
    new MLString("HISTORY_POPOVER_AMOUNT", "en_GB", "Amount");

    public final MLString HISTORY_POPOVER_BOUNDARY_PRICE =
    new MLString("HISTORY_POPOVER_BOUNDARY_PRICE", "en_GB", "Boundary");

    public final MLString HISTORY_POPOVER_DATE_TIME =
    new MLString("HISTORY_POPOVER_DATE_TIME", "en_GB", "Date/Time");

    public final MLString HISTORY_POPOVER_EVENT_TYPE =
    new MLString("HISTORY_POPOVER_EVENT_TYPE", "en_GB", "Event Type");

    public final MLString HISTORY_POPOVER_EXPIRY =
    new MLString("HISTORY_POPOVER_EXPIRY", "en_GB", "Expiry");

    public final MLString HISTORY_POPOVER_OPEN =
    new MLString("HISTORY_POPOVER_OPEN", "en_GB", "Open");

    public final MLString HISTORY_POPOVER_ORDER_NUM =
    new MLString("HISTORY_POPOVER_ORDER_NUM", "en_GB", "Order#");

    public final MLString HISTORY_POPOVER_PAYOUT_DRAW =
    new MLString("HISTORY_POPOVER_PAYOUT_DRAW", "en_GB", "Draw Payout");

    /**
     * "%@" takes one value placed before the "(+stake)" suffix. A translation must keep exactly
     * one "%@".
     */
    public final MLString HISTORY_POPOVER_PAYOUT_WIN_ADD_STAKE =
    new MLString("HISTORY_POPOVER_PAYOUT_WIN_ADD_STAKE", "en_GB", "%@ (+stake)");

    public final MLString HISTORY_POPOVER_PRICE =
    new MLString("HISTORY_POPOVER_PRICE", "en_GB", "Price");

    public final MLString HISTORY_POPOVER_RELATED_ORDER_NUM =
    new MLString("HISTORY_POPOVER_RELATED_ORDER_NUM", "en_GB", "Related Order#");

    public final MLString HISTORY_POPOVER_SETTLE_PAYOUT =
    new MLString("HISTORY_POPOVER_SETTLE_PAYOUT", "en_GB", "Payout");

    public final MLString HISTORY_POPOVER_SETTLE_PRICE =
    new MLString("HISTORY_POPOVER_SETTLE_PRICE", "en_GB", "Settlement Price");

    public final MLString HISTORY_POPOVER_SETTLE_RESULT =
    new MLString("HISTORY_POPOVER_SETTLE_RESULT", "en_GB", "Result");

    public final MLString HISTORY_POPOVER_SETTLE_RESULT_DRAW =
    new MLString("HISTORY_POPOVER_SETTLE_RESULT_DRAW", "en_GB", "Draw");

    public final MLString HISTORY_POPOVER_SETTLE_RESULT_LOSE =
    new MLString("HISTORY_POPOVER_SETTLE_RESULT_LOSE", "en_GB", "Lose");

    public final MLString HISTORY_POPOVER_SETTLE_RESULT_WIN =
    new MLString("HISTORY_POPOVER_SETTLE_RESULT_WIN", "en_GB", "Win");

    public final MLString HISTORY_POPOVER_SETTLE_TIME =
    new MLString("HISTORY_POPOVER_SETTLE_TIME", "en_GB", "Settlement");

    public final MLString HISTORY_POPOVER_SIZE =
    new MLString("HISTORY_POPOVER_SIZE", "en_GB", "Size");

    public final MLString HISTORY_POPOVER_STAKE =
    new MLString("HISTORY_POPOVER_STAKE", "en_GB", "Stake");

    public final MLString HISTORY_POPOVER_STOP_LOSS =
    new MLString("HISTORY_POPOVER_STOP_LOSS", "en_GB", "Stop Loss");

    public final MLString HISTORY_POPOVER_STRIKE =
    new MLString("HISTORY_POPOVER_STRIKE", "en_GB", "Strike");

    public final MLString HISTORY_POPOVER_TAKE_PROFIT =
    new MLString("HISTORY_POPOVER_TAKE_PROFIT", "en_GB", "Take Profit");

    public final MLString HISTORY_POPOVER_TARGET =
    new MLString("HISTORY_POPOVER_TARGET", "en_GB", "Target");

    public final MLString HISTORY_POPOVER_TRADE_NUM =
    new MLString("HISTORY_POPOVER_TRADE_NUM", "en_GB", "Trade#");

    public final MLString HISTORY_POPOVER_TYPE =
    new MLString("HISTORY_POPOVER_TYPE", "en_GB", "Type");

    public final MLString HISTORY_POPOVER_UNITS =
    new MLString("HISTORY_POPOVER_UNITS", "en_GB", "Units");

    public final MLString HISTORY_POPOVER_VALUE =
    new MLString("HISTORY_POPOVER_VALUE", "en_GB", "Value");

    public final MLString HOLDING_COST_SPLASH_ACCOUNT_SETTINGS =
    new MLString("HOLDING_COST_SPLASH_ACCOUNT_SETTINGS", "en_GB", "Account Settings");

    /**
     * The paragraphs are separated by "\n\n", so the view showing this text has to render embedded
     * newlines for the breaks to appear. The text speaks of the Account Settings choice that
     * HOLDING_COST_SPLASH_ACCOUNT_SETTINGS labels.
     */
    public final MLString HOLDING_COST_SPLASH_BODY =
    new MLString("HOLDING_COST_SPLASH_BODY", "en_GB", "By default, holding costs are paid for by adjusting the strike price of your open position. \n\nThis means that there will be no further draw on your cash balance in relation to the position. \n\nYou may elect, via Account Settings, to have holding costs paid from your cash balance so that the Strike Price remains constant. \n\nIn instances where a debit would bring the account into negative equity (or below a minimum account value), the account will revert to adjusting the Strike Price until additional funds have been made available.");

    public final MLString HOLDING_COST_SPLASH_CLOSE =
    new MLString("HOLDING_COST_SPLASH_CLOSE", "en_GB", "Close");

    public final MLString HOLDING_COST_SPLASH_DO_NOT_SHOW_AGAIN =
    new MLString("HOLDING_COST_SPLASH_DO_NOT_SHOW_AGAIN", "en_GB", "Don't show me again");

    public final MLString HOLDING_COST_SPLASH_TITLE =
    new MLString("HOLDING_COST_SPLASH_TITLE", "en_GB", "Overnight Holding Costs");

    public final MLString INSIGHTS_ALERT_NEWS_TITLE =
    new MLString("INSIGHTS_ALERT_NEWS_TITLE", "en_GB", "Breaking News");

    public final MLString INSIGHTS_ALERT_PRICE_TITLE =
    new MLString("INSIGHTS_ALERT_PRICE_TITLE", "en_GB", "Price Mover");

    public final MLString INSIGHTS_LOADING_INSIGHTS =
    new MLString("INSIGHTS_LOADING_INSIGHTS", "en_GB", "Loading...");

    public final MLString INSIGHTS_NO_INSIGHTS =
    new MLString("INSIGHTS_NO_INSIGHTS", "en_GB", "No Insights found");

    /**
     * The "%@" placeholder comes before the word, so a translation that reorders the sentence must
     * keep exactly one "%@".
     */
    public final MLString ITEMS_SELECTED =
    new MLString("ITEMS_SELECTED", "en_GB", "%@ selected");

    public final MLString LANGUAGE_SELECTOR_TITLE =
    new MLString("LANGUAGE_SELECTOR_TITLE", "en_GB", "Select Language");

    public final MLString LEGAL_DOCS_BODY =
    new MLString("LEGAL_DOCS_BODY", "en_GB", "For your benefit and protection you should take sufficient time to read the important legal documentation and information, particularly our Terms of Business, available on our Website via the following link:");

    public final MLString LEGAL_DOCS_HEADER =
    new MLString("LEGAL_DOCS_HEADER", "en_GB", "Important Documents and Information");

    /**
     * The LEVEL2 column labels for price and quantity are in capitals, while LEVEL2_LEVEL and
     * LEVEL2_TAP_TO_HIDE are not. The case is part of the text and is not applied later.
     */
    public final MLString LEVEL2_BUY_PRICE =
    new MLString("LEVEL2_BUY_PRICE", "en_GB", "BUY PRICE");

    public final MLString LEVEL2_LEVEL =
    new MLString("LEVEL2_LEVEL", "en_GB", "Level");

    public final MLString LEVEL2_SELL_PRICE =
    new MLString("LEVEL2_SELL_PRICE", "en_GB", "SELL PRICE");

    public final MLString LEVEL2_STAKE =
    new MLString("LEVEL2_STAKE", "en_GB", "STAKE");

    public final MLString LEVEL2_TAP_TO_HIDE =
    new MLString("LEVEL2_TAP_TO_HIDE", "en_GB", "Tap to hide Price Depth");

    public final MLString LEVEL2_UNITS =
    new MLString("LEVEL2_UNITS", "en_GB", "UNITS");

    public final MLString LIBRARY_ADD =
    new MLString("LIBRARY_ADD", "en_GB", "Add to");

    public final MLString LIBRARY_ALL =
    new MLString("LIBRARY_ALL", "en_GB", "Select All");

    public final MLString LIBRARY_BUTTON_RESET =
    new MLString("LIBRARY_BUTTON_RESET", "en_GB", "Reset");

    public final MLString LIBRARY_FILTER_CAPTION_PREFIX =
    new MLString("LIBRARY_FILTER_CAPTION_PREFIX", "en_GB", "Filter by");

    public final MLString LIBRARY_FILTER_COUNTRY_NAME =
    new MLString("LIBRARY_FILTER_COUNTRY_NAME", "en_GB", "Country");

    public final MLString LIBRARY_FILTER_FLOPS =
    new MLString("LIBRARY_FILTER_FLOPS", "en_GB", "Show Fallers");

    public final MLString LIBRARY_FILTER_SUBTYPE_NAME =
    new MLString("LIBRARY_FILTER_SUBTYPE_NAME", "en_GB", "Subtype");

    public final MLString LIBRARY_FILTER_TOPS =
    new MLString("LIBRARY_FILTER_TOPS", "en_GB", "Show Risers");

    public final MLString LIBRARY_FILTER_TYPE_COMMODITIES =
    new MLString("LIBRARY_FILTER_TYPE_COMMODITIES", "en_GB", "Commodities");

    /**
     * The "_ID" entries pair with the display name in the entry just above each. Their text keeps
     * the same "A-" pattern rather than readable words, unlike every other value here.
     */
    public final MLString LIBRARY_FILTER_TYPE_COMMODITIES_ID =
    new MLString("LIBRARY_FILTER_TYPE_COMMODITIES_ID", "en_GB", "A-BCEV");

    public final MLString LIBRARY_FILTER_TYPE_COMPANIES =
    new MLString("LIBRARY_FILTER_TYPE_COMPANIES", "en_GB", "Shares");

    public final MLString LIBRARY_FILTER_TYPE_COMPANIES_ID =
    new MLString("LIBRARY_FILTER_TYPE_COMPANIES_ID", "en_GB", "A-BCFC");

    public final MLString LIBRARY_FILTER_TYPE_CURRENCIES =
    new MLString("LIBRARY_FILTER_TYPE_CURRENCIES", "en_GB", "Currencies");

    public final MLString LIBRARY_FILTER_TYPE_CURRENCIES_ID =
    new MLString("LIBRARY_FILTER_TYPE_CURRENCIES_ID", "en_GB", "A-BCEX");

    public final MLString LIBRARY_FILTER_TYPE_INDICIES =
    new MLString("LIBRARY_FILTER_TYPE_INDICIES", "en_GB", "Indices");

    public final MLString LIBRARY_FILTER_TYPE_INDICIES_ID =
    new MLString("LIBRARY_FILTER_TYPE_INDICIES_ID", "en_GB", "A-BCFA");

    public final MLString LIBRARY_FILTER_TYPE_NAME =
    new MLString("LIBRARY_FILTER_TYPE_NAME", "en_GB", "Type");

    /**
     * The key says SPEEDBETS but the text names the product "Countdowns", the same name used in
     * LOSS_LIMITS_DESC_ALL_BINARY_OPTIONS.
     */
    public final MLString LIBRARY_FILTER_TYPE_SPEEDBETS_DESCRIPTION =
    new MLString("LIBRARY_FILTER_TYPE_SPEEDBETS_DESCRIPTION", "en_GB", "Countdowns are limited-risk trades on timeframes from as little as 30 seconds.  Just decide whether you think a products Open price will be higher or lower than the Settlement price at the end of your chosen timeframe.");

    public final MLString LIBRARY_FILTER_TYPE_TREASURIES =
    new MLString("LIBRARY_FILTER_TYPE_TREASURIES", "en_GB", "Treasuries");

    public final MLString LIBRARY_FILTER_TYPE_TREASURIES_ID =
    new MLString("LIBRARY_FILTER_TYPE_TREASURIES_ID", "en_GB", "A-BCEZ");

    /**
     * This is the short form of LIBRARY_RANGE_FILTER_NAME below, so a wording change there may
     * need a matching change here.
     */
    public final MLString LIBRARY_RANGE_FILTER_HEADLINE_SHORT =
    new MLString("LIBRARY_RANGE_FILTER_HEADLINE_SHORT", "en_GB", "Perf. & Volatility");

    public final MLString LIBRARY_RANGE_FILTER_NAME =
    new MLString("LIBRARY_RANGE_FILTER_NAME", "en_GB", "Performance & Volatility");

    public final MLString LIBRARY_RANGE_FILTER_PERFORMANCE =
    new MLString("LIBRARY_RANGE_FILTER_PERFORMANCE", "en_GB", "Performance");

    public final MLString LIBRARY_RANGE_FILTER_TIMERANGE =
    new MLString("LIBRARY_RANGE_FILTER_TIMERANGE", "en_GB", "Time Range");

    /**
     * This is a lone lowercase word, so it reads as the joint between two values, as in a range,
     * and not as a label.
     */
    public final MLString LIBRARY_RANGE_FILTER_TO =
    new MLString("LIBRARY_RANGE_FILTER_TO", "en_GB", "to");

    public final MLString LIBRARY_RANGE_FILTER_VOLATILITY =
    new MLString("LIBRARY_RANGE_FILTER_VOLATILITY", "en_GB", "Volatility");

    public final MLString LIBRARY_RESULT_ADD_TO_WATCHLIST =
    new MLString("LIBRARY_RESULT_ADD_TO_WATCHLIST", "en_GB", "Add to watchlist");

    public final MLString LIBRARY_SORT =
    new MLString("LIBRARY_SORT", "en_GB", "Sort");

    /**
     * This uses "%i" for an integer, unlike the "%@" placeholders elsewhere here. Its lowercase
     * opening "of" means it reads as the tail of a phrase that begins before it.
     */
    public final MLString LIBRARY_TOTAL_ITEMS =
    new MLString("LIBRARY_TOTAL_ITEMS", "en_GB", "of %i items");

    public final MLString LIBRARY_TYPE_ALL =
    new MLString("LIBRARY_TYPE_ALL", "en_GB", "All");

    public final MLString LIBRARY_TYPE_CASH =
    new MLString("LIBRARY_TYPE_CASH", "en_GB", "Cash");

    public final MLString LIBRARY_TYPE_FORWARDS =
    new MLString("LIBRARY_TYPE_FORWARDS", "en_GB", "Forwards");

    public final MLString LIMIT_DISTANCE_IN_PERCENT_SUBTITLE =
    new MLString("LIMIT_DISTANCE_IN_PERCENT_SUBTITLE", "en_GB", "Sets the default distance for Limit Orders as a % of the actual price (this can be changed in the ticket when each order is placed).");

    public final MLString LIVE =
    new MLString("LIVE", "en_GB", "Live");

    public final MLString LIVE_ACCOUNT =
    new MLString("LIVE_ACCOUNT", "en_GB", "Live Account");

    public final MLString LIVE_ACCOUNT_NOT_IMPLEMENTED_ANDROID =
    new MLString("LIVE_ACCOUNT_NOT_IMPLEMENTED_ANDROID", "en_GB", "To open a Live Account on the Example Broker trading platform please visit https://www.broker.example/en-gb/ and follow the links to our Live Account sign-up form.");

    public final MLString LIVE_REG_UNKNOWN_ERROR =
    new MLString("LIVE_REG_UNKNOWN_ERROR", "en_GB", "Sorry, there was a problem with your registration. Please try again or contact our Customer Management Team on +442079460000.");

    public final MLString LIVE_REG_VALID_EMAIL =
    new MLString("LIVE_REG_VALID_EMAIL", "en_GB", "Please enter a valid email address and try again.");

    public final MLString LOADING_PLEASE_WAIT =
    new MLString("LOADING_PLEASE_WAIT", "en_GB", "Please wait\u2026");
    public final MLString LOGIN_BUTTON_RESET = new MLString("LOGIN_BUTTON_RESET", "en_GB", "Reset");
    public final MLString LOGIN_BUTTON_SUBMIT = new MLString("LOGIN_BUTTON_SUBMIT", "en_GB", "Submit");
    public final MLString LOGIN_CHANGE_PASSWORD_CONFIRM_NEW = new MLString("LOGIN_CHANGE_PASSWORD_CONFIRM_NEW", "en_GB", "Confirm New Password");

    public final MLString LOGIN_CHANGE_PASSWORD_DESC =
    new MLString("LOGIN_CHANGE_PASSWORD_DESC", "en_GB", "Your existing password must be changed before you can access the trading platform.");
    public final MLString LOGIN_CHANGE_PASSWORD_ENTER_NEW = new MLString("LOGIN_CHANGE_PASSWORD_ENTER_NEW", "en_GB", "Enter New Password");
    public final MLString LOGIN_CHANGE_PASSWORD_SUBMIT = new MLString("LOGIN_CHANGE_PASSWORD_SUBMIT", "en_GB", "Change Password");

    public final MLString LOGIN_CHANGE_PASSWORD_TITLE =
    new MLString("LOGIN_CHANGE_PASSWORD_TITLE", "en_GB", "Change Password");

    /**
     * Its paragraphs are split by "\n \n" with a space between the newlines, unlike the "\n\n" in
     * the entries below. Code that splits on blank lines will see these as different.
     */
    public final MLString LOGIN_PLATFORMUNAVAILABLE_BODY =
    new MLString("LOGIN_PLATFORMUNAVAILABLE_BODY", "en_GB", "We apologise that due to technical reasons the trading platform is temporarily unavailable. Please be assured we are working to restore this as quickly as possible.\n \nDuring this time we are unable to accept any orders to enter new positions, if you have open positions please call our Client Management team on +44 (0) 207 946 0000 or email us immediately at support@broker.example with details of the product and quantity you wish to close out of.\n \nFurther information may be published on our website or sent to your registered email address.\n \nPlease try and log into your account shortly.");

    /**
     * The "_MCPTY" entries give no phone number or email for the client to use. The unsuffixed
     * entries do, so any contact change touches only those two.
     */
    public final MLString LOGIN_PLATFORMUNAVAILABLE_BODY_MCPTY =
    new MLString("LOGIN_PLATFORMUNAVAILABLE_BODY_MCPTY", "en_GB", "We apologise that due to technical reasons the trading platform is temporarily unavailable. Please be assured we are working to restore this as quickly as possible.\n\nDuring this time we are unable to accept any orders to enter new positions, if you have open positions please contact us immediately with details of the product and quantity you wish to close out of.\n\nPlease try and log into your account shortly.");

    /**
     * This is a shorter form of the body text above, with the same contact details. Changes to
     * those details have to be made in both.
     */
    public final MLString LOGIN_PLATFORMUNAVAILABLE_BODY_SHORT =
    new MLString("LOGIN_PLATFORMUNAVAILABLE_BODY_SHORT", "en_GB", "We apologise that due to technical reasons the trading platform is temporarily unavailable. We are unable to accept any orders to enter new positions, if you have open positions please contact us on +44 (0) 207 946 0000 or support@broker.example immediately with details of the product and quantity you wish to close.");

    public final MLString LOGIN_PLATFORMUNAVAILABLE_BODY_SHORT_MCPTY =
    new MLString("LOGIN_PLATFORMUNAVAILABLE_BODY_SHORT_MCPTY", "en_GB", "We apologise that due to technical reasons the trading platform is temporarily unavailable. We are unable to accept any orders to enter new positions, if you have open positions please contact us immediately with details of the product and quantity you wish to close.");

    public final MLString LOGIN_PLATFORMUNAVAILABLE_BUTTON =
    new MLString("LOGIN_PLATFORMUNAVAILABLE_BUTTON", "en_GB", "Try Again");

    public final MLString LOGIN_PLATFORMUNAVAILABLE_TITLE =
    new MLString("LOGIN_PLATFORMUNAVAILABLE_TITLE", "en_GB", "Platform Temporarily Unavailable");

    public final MLString LOGOUT_FORCED =
    new MLString("LOGOUT_FORCED", "en_GB", "You have been logged out. Please log back in to continue trading.");

    public final MLString LOSS_LIMITS =
    new MLString("LOSS_LIMITS", "en_GB", "Loss Limits");

    /**
     * The apply and delete actions both act on a pending change. LOSS_LIMITS_ACTION_CANCEL has no
     * object in its text.
     */
    public final MLString LOSS_LIMITS_ACTION_APPLY =
    new MLString("LOSS_LIMITS_ACTION_APPLY", "en_GB", "Apply pending change");

    public final MLString LOSS_LIMITS_ACTION_CANCEL =
    new MLString("LOSS_LIMITS_ACTION_CANCEL", "en_GB", "Cancel");

    public final MLString LOSS_LIMITS_ACTION_DELETE =
    new MLString("LOSS_LIMITS_ACTION_DELETE", "en_GB", "Delete pending change");

    /**
     * This text carries four "%@" placeholders that are filled in order: two limit amounts in the
     * sentence setting them, then the same two in the sentence applying them. A translation must
     * keep all four in that order. The text ends in spaces and a newline after "follows:", so
     * anything appended starts on a fresh line.
     */
    public final MLString LOSS_LIMITS_DESC_ALL_BINARY_OPTIONS =
    new MLString("LOSS_LIMITS_DESC_ALL_BINARY_OPTIONS", "en_GB", "This feature allows you to set limits restricting the maximum losses you can incur on this Account within selected timeframes from Countdowns and Digital 100s. (Loss limits are calculated by netting winnings against losses). Where required, loss limits must be set individually per Account.\n\nYou will be prevented from placing an Order where the maximum potential loss that could be realised by placing the Order, together with the maximum potential loss of any existing open Orders and/or realised losses from closed Orders breaches a loss limit.\n\nThe selected timeframe will commence as soon as the loss limit amount has been set. Multiple timeframes can be simultaneously selected, and where this is the case the lowest limit will prevail i.e. if a 24 hour limit of %@ and a 7 day limit of %@ has been set, then a maximum of %@ every 24 hours and %@ every 7 days can be lost.\n\nThe loss limits for this Account are currently set as follows:     \n");

    /**
     * This matches the entry above word for word except for the list of products covered. An edit
     * to the shared wording has to be made in both, and this one also has the four "%@"
     * placeholders.
     */
    public final MLString LOSS_LIMITS_DESC_BINARIES_ONLY =
    new MLString("LOSS_LIMITS_DESC_BINARIES_ONLY", "en_GB", "This feature allows you to set limits restricting the maximum losses you can incur on this Account within selected timeframes from Digital 100s. (Loss limits are calculated by netting winnings against losses). Where required, loss limits must be set individually per Account.\n\nYou will be prevented from placing an Order where the maximum potential loss that could be realised by placing the Order, together with the maximum potential loss of any existing open Orders and/or realised losses from closed Orders breaches a loss limit.\n\nThe selected timeframe will commence as soon as the loss limit amount has been set. Multiple timeframes can be simultaneously selected, and where this is the case the lowest limit will prevail i.e. if a 24 hour limit of %@ and a 7 day limit of %@ has been set, then a maximum of %@ every 24 hours and %@ every 7 days can be lost.\n\nThe loss limits for this Account are currently set as follows:     \n");

    /**
     * This text takes four %@ values in a fixed order: the 24 hour limit, then the 7 day limit,
     * then the same two again in the closing clause. Reordering the sentences means reordering the
     * arguments too. The text ends with a colon, trailing spaces and \n, so anything appended
     * starts on a new line. The key keeps SPEEDBETS while the visible word is Countdowns, matching
     * MENU_SPEEDBETS.
     */
    public final MLString LOSS_LIMITS_DESC_SPEEDBETS_ONLY = new MLString("LOSS_LIMITS_DESC_SPEEDBETS_ONLY","en_GB","This feature allows you to set limits restricting the maximum losses you can incur on this Account within selected timeframes from Countdowns. (Loss limits are calculated by netting winnings against losses). Where required, loss limits must be set individually per Account.\n\nYou will be prevented from placing an Order where the maximum potential loss that could be realised by placing the Order, together with the maximum potential loss of any existing open Orders and/or realised losses from closed Orders breaches a loss limit.\n\nThe selected timeframe will commence as soon as the loss limit amount has been set. Multiple timeframes can be simultaneously selected, and where this is the case the lowest limit will prevail i.e. if a 24 hour limit of %@ and a 7 day limit of %@ has been set, then a maximum of %@ every 24 hours and %@ every 7 days can be lost.\n\nThe loss limits for this Account are currently set as follows:     \n");
    public final MLString LOSS_LIMITS_DETAIL_INACTIVE = new MLString("LOSS_LIMITS_DETAIL_INACTIVE","en_GB","No limit set");
    public final MLString LOSS_LIMITS_DETAIL_PENDING_CONFIRMATION = new MLString("LOSS_LIMITS_DETAIL_PENDING_CONFIRMATION","en_GB","Awaiting Confirmation");
    /**
     * The text ends with a colon, so the time it refers to follows as a separate value.
     */
    public final MLString LOSS_LIMITS_DETAIL_PENDING_COOLINGOFF = new MLString("LOSS_LIMITS_DETAIL_PENDING_COOLINGOFF","en_GB","Confirm After:");
    public final MLString LOSS_LIMITS_DETAIL_REMOVE_LIMIT = new MLString("LOSS_LIMITS_DETAIL_REMOVE_LIMIT","en_GB","Remove Limit");
    public final MLString LOSS_LIMITS_HEADER_CURRENT = new MLString("LOSS_LIMITS_HEADER_CURRENT","en_GB","Current Loss Limits");
    public final MLString LOSS_LIMITS_HEADER_PENDING = new MLString("LOSS_LIMITS_HEADER_PENDING","en_GB","Pending Changes");
    /**
     * Header, body, cancel and confirm texts for one prompt share the
     * LOSS_LIMITS_PENDING_NOTIFICATION_ prefix. Changing the body's question may call for matching
     * button labels.
     */
    public final MLString LOSS_LIMITS_PENDING_NOTIFICATION_BODY = new MLString("LOSS_LIMITS_PENDING_NOTIFICATION_BODY","en_GB","There are one or more pending Loss Limits awaiting confirmation. Do you want to do this now?");
    public final MLString LOSS_LIMITS_PENDING_NOTIFICATION_CANCEL = new MLString("LOSS_LIMITS_PENDING_NOTIFICATION_CANCEL","en_GB","Not now");
    public final MLString LOSS_LIMITS_PENDING_NOTIFICATION_CONFIRM = new MLString("LOSS_LIMITS_PENDING_NOTIFICATION_CONFIRM","en_GB","Yes please");
    public final MLString LOSS_LIMITS_PENDING_NOTIFICATION_HEADER = new MLString("LOSS_LIMITS_PENDING_NOTIFICATION_HEADER","en_GB","Loss Limit confirmations required");
    public final MLString LOSS_LIMITS_PERIOD_24H = new MLString("LOSS_LIMITS_PERIOD_24H","en_GB","24 hours");
    public final MLString LOSS_LIMITS_PERIOD_30D = new MLString("LOSS_LIMITS_PERIOD_30D","en_GB","30 days");
    public final MLString LOSS_LIMITS_PERIOD_7D = new MLString("LOSS_LIMITS_PERIOD_7D","en_GB","7 days");
    public final MLString LOSS_LIMIT_ACTION_SUBMIT = new MLString("LOSS_LIMIT_ACTION_SUBMIT","en_GB","Submit changes");
    public final MLString LOSS_LIMIT_AMOUNT = new MLString("LOSS_LIMIT_AMOUNT","en_GB","Loss Limit Amount");
    /**
     * Despite the key name, the text takes one %@, the amount that entries must exceed. It does
     * not state zero itself.
     */
    public final MLString LOSS_LIMIT_AMOUNT_ERROR_ZEROORLESS = new MLString("LOSS_LIMIT_AMOUNT_ERROR_ZEROORLESS","en_GB","Loss Limit amounts must be above %@");
    public final MLString LOSS_LIMIT_ENABLE = new MLString("LOSS_LIMIT_ENABLE","en_GB","Enable Loss Limit");
    /**
     * The 24 hour cooling period is written into this text, not passed in. If the period changes,
     * this text and LOSS_LIMIT_NOTIFICATION_PENDING_BODY both need editing by hand.
     */
    public final MLString LOSS_LIMIT_FOOTER_DESC = new MLString("LOSS_LIMIT_FOOTER_DESC","en_GB","Requests to increase or disable a loss limit will be subject to a 24 hour cooling period (starting from the time of the request), after which you will be required to confirm that you wish to proceed with the change before the change can take effect. Until such time, the existing loss limit settings will continue to apply.\n\nRequests to reduce or enable a loss limit will be effective immediately.");
    public final MLString LOSS_LIMIT_HEADER_20D = new MLString("LOSS_LIMIT_HEADER_20D","en_GB","30 days");
    public final MLString LOSS_LIMIT_HEADER_24H = new MLString("LOSS_LIMIT_HEADER_24H","en_GB","24 hours");
    public final MLString LOSS_LIMIT_HEADER_7D = new MLString("LOSS_LIMIT_HEADER_7D","en_GB","7 days");
    public final MLString LOSS_LIMIT_NOTIFICATION_PENDING_BODY = new MLString("LOSS_LIMIT_NOTIFICATION_PENDING_BODY","en_GB","The new Loss Limit will only take effect once you have confirmed your request after the 24 hour cooling off period has expired.");
    public final MLString LOSS_LIMIT_NOTIFICATION_PENDING_OK = new MLString("LOSS_LIMIT_NOTIFICATION_PENDING_OK","en_GB","OK");
    /**
     * This body belongs with the LOSS_LIMIT_WARNING_PENDING_ header, cancel and OK texts, which
     * form one dialog.
     */
    public final MLString LOSS_LIMIT_WARNING_PENDING_BODY = new MLString("LOSS_LIMIT_WARNING_PENDING_BODY","en_GB","This request will replace your current pending Loss Limit and restart any required cooling off period.");
    public final MLString LOSS_LIMIT_WARNING_PENDING_CANCEL = new MLString("LOSS_LIMIT_WARNING_PENDING_CANCEL","en_GB","Cancel");
    public final MLString LOSS_LIMIT_WARNING_PENDING_HEADER = new MLString("LOSS_LIMIT_WARNING_PENDING_HEADER","en_GB","Existing Loss Limit change pending");
    public final MLString LOSS_LIMIT_WARNING_PENDING_OK = new MLString("LOSS_LIMIT_WARNING_PENDING_OK","en_GB","OK");
    public final MLString MARGIN_CALL_DAYS = new MLString("MARGIN_CALL_DAYS","en_GB","days");
    /**
     * The one %@ is the count of consecutive 24 hour periods and sits before the word
     * "consecutive". MARGIN_CALL_DAYS supplies the unit word separately and is not part of this
     * sentence.
     */
    public final MLString MARGIN_CALL_DESC = new MLString("MARGIN_CALL_DESC","en_GB","The Account Close-Out procedure will be initiated if your Account has been on margin call for greater than %@ consecutive 24 hour periods.");
    public final MLString MARGIN_CALL_LABEL = new MLString("MARGIN_CALL_LABEL","en_GB","Margin Call Duration");
    public final MLString MARGIN_CALL_TITLE = new MLString("MARGIN_CALL_TITLE","en_GB","Time Based Account Close-Out");
    public final MLString MARGIN_TIER1_LABEL = new MLString("MARGIN_TIER1_LABEL","en_GB","(Tier 1)");
    /**
     * The one %@ is the source name and follows "Source: " on the same line.
     */
    public final MLString MARKET_DATA_SRC_IN_LINE = new MLString("MARKET_DATA_SRC_IN_LINE","en_GB","Source: %@");
    public final MLString MENU_ABOUT = new MLString("MENU_ABOUT","en_GB","About");
    public final MLString MENU_ACCOUNT = new MLString("MENU_ACCOUNT","en_GB","Account");
    public final MLString MENU_ACCOUNT_CUSTOMERHUB = new MLString("MENU_ACCOUNT_CUSTOMERHUB","en_GB","My CMC");
    public final MLString MENU_ACCOUNT_CUSTOMERHUBKNOWLEDGEASSESSMENT = new MLString("MENU_ACCOUNT_CUSTOMERHUBKNOWLEDGEASSESSMENT","en_GB","Appropriateness Assessment");
    public final MLString MENU_ACCOUNT_SWITCH = new MLString("MENU_ACCOUNT_SWITCH","en_GB","Switch Account");
    public final MLString MENU_APP_VERSION = new MLString("MENU_APP_VERSION","en_GB","Version");
    public final MLString MENU_BINARIES = new MLString("MENU_BINARIES","en_GB","Digital 100s");
    public final MLString MENU_CALENDAR = new MLString("MENU_CALENDAR","en_GB","Calendar");
    public final MLString MENU_CMC_MARKETS_BLOG = new MLString("MENU_CMC_MARKETS_BLOG","en_GB","CMC Markets Blog");
    public final MLString MENU_CMC_TV = new MLString("MENU_CMC_TV","en_GB","CMC TV");
    public final MLString MENU_CMC_TWITTER = new MLString("MENU_CMC_TWITTER","en_GB","CMC Twitter");
    public final MLString MENU_CONTACT_US = new MLString("MENU_CONTACT_US","en_GB","Contact Us");
    public final MLString MENU_DASHBOARD = new MLString("MENU_DASHBOARD","en_GB","Dashboard");
    public final MLString MENU_DISPLAY_ACCOUNT_VALUE = new MLString("MENU_DISPLAY_ACCOUNT_VALUE","en_GB","Display Account summary in menu");
    public final MLString MENU_EXECUTIONS = new MLString("MENU_EXECUTIONS","en_GB","Executions");
    public final MLString MENU_HISTORY = new MLString("MENU_HISTORY","en_GB","History");
    public final MLString MENU_INSIGHTS = new MLString("MENU_INSIGHTS","en_GB","Insights");
    public final MLString MENU_LEGAL_INFO = new MLString("MENU_LEGAL_INFO","en_GB","Legal Information");
    public final MLString MENU_LIBRARY = new MLString("MENU_LIBRARY","en_GB","Product Library");
    public final MLString MENU_LOGIN = new MLString("MENU_LOGIN","en_GB","Login");
    public final MLString MENU_LOGOUT = new MLString("MENU_LOGOUT","en_GB","Logout");
    public final MLString MENU_MARKET_PULSE = new MLString("MENU_MARKET_PULSE","en_GB","Market Pulse");
    public final MLString MENU_MARKET_PULSE_CALENDAR = new MLString("MENU_MARKET_PULSE_CALENDAR","en_GB","Market Calendar");
    public final MLString MENU_MARKET_PULSE_INSIGHTS = new MLString("MENU_MARKET_PULSE_INSIGHTS","en_GB","CMC Insights");
    public final MLString MENU_MARKET_PULSE_NEWS = new MLString("MENU_MARKET_PULSE_NEWS","en_GB","Reuters News");
    public final MLString MENU_NEWS = new MLString("MENU_NEWS","en_GB","News");
    public final MLString MENU_NOTIFICATIONS = new MLString("MENU_NOTIFICATIONS","en_GB","Notifications");
    public final MLString MENU_ORDERS = new MLString("MENU_ORDERS","en_GB","Orders");
    public final MLString MENU_POSITIONS = new MLString("MENU_POSITIONS","en_GB","Positions");
    public final MLString MENU_PRICE_ALERTS = new MLString("MENU_PRICE_ALERTS","en_GB","Price Alerts");
    public final MLString MENU_SETTINGS = new MLString("MENU_SETTINGS","en_GB","Settings");
    public final MLString MENU_SIGNUP = new MLString("MENU_SIGNUP","en_GB","Sign up");
    /**
     * The key keeps SPEEDBETS while the displayed name is Countdowns.
     * LOSS_LIMITS_DESC_SPEEDBETS_ONLY uses the same displayed name in its body.
     */
    public final MLString MENU_SPEEDBETS = new MLString("MENU_SPEEDBETS","en_GB","Countdowns");
    public final MLString MENU_SUPPORT = new MLString("MENU_SUPPORT","en_GB","Support");
    public final MLString MENU_SUPPORT_PLATFORM_TOURS = new MLString("MENU_SUPPORT_PLATFORM_TOURS","en_GB","Platform Tours");
    public final MLString MENU_SUPPORT_TRADER_EVENTS = new MLString("MENU_SUPPORT_TRADER_EVENTS","en_GB","Live Trader Events");
    public final MLString MENU_SUPPORT_TRADING_SMART = new MLString("MENU_SUPPORT_TRADING_SMART","en_GB","Trading Smart Series");
    public final MLString MENU_SUPPORT_TRADING_STRATEGY = new MLString("MENU_SUPPORT_TRADING_STRATEGY","en_GB","Trading Strategy");
    public final MLString MENU_TAG_WEBPAYMENT = new MLString("MENU_TAG_WEBPAYMENT","en_GB","Payments");
    public final MLString MENU_TERMS_OF_USE = new MLString("MENU_TERMS_OF_USE","en_GB","Terms of Use");
    public final MLString MENU_TRADING_TOOLS = new MLString("MENU_TRADING_TOOLS","en_GB","Trading");
    /**
     * MENU_WATCHLIST and MENU_WATCHLISTS hold the same text under separate keys. Editing one does
     * not change the other.
     */
    public final MLString MENU_WATCHLIST = new MLString("MENU_WATCHLIST","en_GB","Watchlists");
    public final MLString MENU_WATCHLISTS = new MLString("MENU_WATCHLISTS","en_GB","Watchlists");
    public final MLString MID_PRICE_ACCOUNT_VALUE_EXPLANATION = new MLString("MID_PRICE_ACCOUNT_VALUE_EXPLANATION","en_GB","Calculated using Level 1 Mid-Prices");
    public final MLString MODAL_TITLE_ADX = new MLString("MODAL_TITLE_ADX","en_GB","ADX");
    public final MLString MODAL_TITLE_ADXR = new MLString("MODAL_TITLE_ADXR","en_GB","ADXR");
    public final MLString MODAL_TITLE_AROON = new MLString("MODAL_TITLE_AROON","en_GB","Aroon");
    public final MLString MODAL_TITLE_ATR = new MLString("MODAL_TITLE_ATR","en_GB","ATR");
    public final MLString MODAL_TITLE_AWESOME = new MLString("MODAL_TITLE_AWESOME","en_GB","Awesome Oscillator");
    public final MLString MODAL_TITLE_BB = new MLString("MODAL_TITLE_BB","en_GB","Bollinger Bands");
    public final MLString MODAL_TITLE_BBANDS_WIDTH = new MLString("MODAL_TITLE_BBANDS_WIDTH","en_GB","Bollinger Bandwidth");
    public final MLString MODAL_TITLE_CCI = new MLString("MODAL_TITLE_CCI","en_GB","Commodity Channel Index");
    public final MLString MODAL_TITLE_CHANDE_KROLL = new MLString("MODAL_TITLE_CHANDE_KROLL","en_GB","Chande Kroll Stop");
    public final MLString MODAL_TITLE_DEMA = new MLString("MODAL_TITLE_DEMA","en_GB","DEMA");
    public final MLString MODAL_TITLE_DMI = new MLString("MODAL_TITLE_DMI","en_GB","Directional Movement Index");
    public final MLString MODAL_TITLE_DONCH_CHANNEL = new MLString("MODAL_TITLE_DONCH_CHANNEL","en_GB","Donchian Channel");
    public final MLString MODAL_TITLE_ELDER = new MLString("MODAL_TITLE_ELDER","en_GB","Elder Ray");
    public final MLString MODAL_TITLE_EMA = new MLString("MODAL_TITLE_EMA","en_GB","Exponential Moving Average");
    public final MLString MODAL_TITLE_FULL_STO = new MLString("MODAL_TITLE_FULL_STO","en_GB","Slow Stochastic");
    public final MLString MODAL_TITLE_ICHIMOKU = new MLString("MODAL_TITLE_ICHIMOKU","en_GB","Ichi Moku Clouds");
    public final MLString MODAL_TITLE_KELTNER = new MLString("MODAL_TITLE_KELTNER","en_GB","Keltner Channels");
    public final MLString MODAL_TITLE_MACD = new MLString("MODAL_TITLE_MACD","en_GB","Moving Avg Converge/Diverge");
    public final MLString MODAL_TITLE_MESA = new MLString("MODAL_TITLE_MESA","en_GB","MESA Sine Wave");
    public final MLString MODAL_TITLE_PIVOT = new MLString("MODAL_TITLE_PIVOT","en_GB","Pivot");
    public final MLString MODAL_TITLE_PSAR = new MLString("MODAL_TITLE_PSAR","en_GB","Parabolic SAR");
    public final MLString MODAL_TITLE_ROC = new MLString("MODAL_TITLE_ROC","en_GB","Rate of Change");
    public final MLString MODAL_TITLE_RSI = new MLString("MODAL_TITLE_RSI","en_GB","Relative Strength Index");
    public final MLString MODAL_TITLE_SMA = new MLString("MODAL_TITLE_SMA","en_GB","Simple Moving Average");
    public final MLString MODAL_TITLE_SSTO = new MLString("MODAL_TITLE_SSTO","en_GB","Stochastic");
    public final MLString MODAL_TITLE_SUPERTREND = new MLString("MODAL_TITLE_SUPERTREND","en_GB","Supertrend");
    public final MLString MODAL_TITLE_TEMA = new MLString("MODAL_TITLE_TEMA","en_GB","TEMA");
    public final MLString MODAL_TITLE_TRIX = new MLString("MODAL_TITLE_TRIX","en_GB","Triple Exp Avg Signal");
    public final MLString MODAL_TITLE_ULTIMATE = new MLString("MODAL_TITLE_ULTIMATE","en_GB","Ultimate Oscillator");
    /**
     * The % here is part of the indicator name, not a placeholder. This text has no %@ and takes
     * no arguments. Passed to String.format, %R would be read as a conversion.
     */
    public final MLString MODAL_TITLE_WILLIAMS = new MLString("MODAL_TITLE_WILLIAMS","en_GB","Williams %R");
    public final MLString MODAL_TITLE_WMA = new MLString("MODAL_TITLE_WMA","en_GB","WMA");
    public final MLString MODULE_INSIGHTS_AFTERNOON_CALL = new MLString("MODULE_INSIGHTS_AFTERNOON_CALL","en_GB","Afternoon Call");
    public final MLString MODULE_INSIGHTS_BREAKING_NEWS = new MLString("MODULE_INSIGHTS_BREAKING_NEWS","en_GB","Breaking News");
    public final MLString MODULE_INSIGHTS_EVENING_CALL = new MLString("MODULE_INSIGHTS_EVENING_CALL","en_GB","Evening Call");
    public final MLString MODULE_INSIGHTS_MORNING_CALL = new MLString("MODULE_INSIGHTS_MORNING_CALL","en_GB","Morning Call");
    public final MLString MODULE_INSIGHTS_PRICE_MOVER = new MLString("MODULE_INSIGHTS_PRICE_MOVER","en_GB","Price Mover");
    public final MLString MODULE_INSIGHTS_RELATED_PRODUCTS = new MLString("MODULE_INSIGHTS_RELATED_PRODUCTS","en_GB","Related Products");
    public final MLString MODULE_INSIGHTS_SPECIAL_BULLETIN = new MLString("MODULE_INSIGHTS_SPECIAL_BULLETIN","en_GB","Intraday Update");
    public final MLString MONDAY_SHORT = new MLString("MONDAY_SHORT","en_GB","Mon");
    public final MLString MORNINGSTAR_DISCLAIMER_ACCEPT = new MLString("MORNINGSTAR_DISCLAIMER_ACCEPT","en_GB","Accept");
    public final MLString MORNINGSTAR_DISCLAIMER_BODY = new MLString("MORNINGSTAR_DISCLAIMER_BODY","en_GB","© %@ Morningstar. All Rights Reserved. The information, data, analyses and opinions (“Information”) contained herein provided by Morningstar, an external source: \n\n(1) include the proprietary information of Morningstar and its content providers; \n(2) may not be copied or redistributed except as specifically authorised; \n(3) do not constitute investment advice; \n(4) are provided solely for informational purposes; \n(5) are not warranted to be complete, accurate or timely;\nand (6) may be drawn from fund data published on various dates. \n\nNeither Morningstar nor we are responsible for any trading decisions, damages or other losses related to the Information or its use. The Information is not intended as and does not constitute an offer or solicitation for the purchase or sale of any financial instrument. We do not endorse or recommend any Information contained within the publication. You should use your own judgement when using this service. We do recommend that you use as many different sources of information as possible when analysing market developments and we do not warrant the suitability of this service as a trading aid.  Please verify all of the Information before using it and don’t make any investment decision except upon the advice of a professional financial adviser. Past performance is no guarantee of future results. The value and income derived from investments may go down as well as up.\n\nYou hereby acknowledge and agree that any Information shall only be available in the English language, irrespective of any language preference you have specified on the Platform. \n\nPowered by Morningstar.\n");
    public final MLString MORNINGSTAR_DISCLAIMER_CANCEL = new MLString("MORNINGSTAR_DISCLAIMER_CANCEL","en_GB","Cancel");
    public final MLString MORNINGSTAR_DISCLAIMER_DECLINE = new MLString("MORNINGSTAR_DISCLAIMER_DECLINE","en_GB","Decline");
    /**
     * This is a fixed message with no placeholder. It is separate from the disclaimer body and its
     * Accept, Decline and Cancel labels.
     */
    public final MLString MORNINGSTAR_DISCLAIMER_DEMO = new MLString("MORNINGSTAR_DISCLAIMER_DEMO","en_GB","A Live Account is required in order to view a Morningstar Research report.");
    public final MLString MORNINGSTAR_DISCLAIMER_HEADER = new MLString("MORNINGSTAR_DISCLAIMER_HEADER","en_GB","Disclaimer");
    public final MLString MORNINGSTAR_DISCLAIMER_SAMPLE = new MLString("MORNINGSTAR_DISCLAIMER_SAMPLE","en_GB","View a sample report");

    /**
     * Each entry passes its field name as the key, then the locale tag "en_GB", then the English
     * text. Keep the key and the field name identical when adding or renaming an entry. Entries
     * are sorted by key in plain character order, where '_' sorts after letters, so every NEWS_
     * key comes before NEW_ORDER and DEVICES comes before DEVICE_MENU. The fields are instance
     * fields, so each BaseStringLiterals object builds its own set of MLString objects. The "©" is
     * a non-ASCII literal, so the source must be compiled as UTF-8 or the character is mangled.
     * The "%@" token here and in other texts is not a java.util.Formatter conversion. Passing the
     * text straight to String.format throws UnknownFormatConversionException, so whatever fills
     * the token must replace it itself.
     */
    public final MLString NEWS_COPYRIGHT_TEXT = new MLString("NEWS_COPYRIGHT_TEXT","en_GB","© Thomson Reuters %@. Click for Restrictions.");
    public final MLString NEWS_GENERAL_NEWS_TITLE = new MLString("NEWS_GENERAL_NEWS_TITLE","en_GB","General News");
    public final MLString NEWS_HEADER_FILTER_TITLE = new MLString("NEWS_HEADER_FILTER_TITLE", "en_GB", "Filter");
    public final MLString NEWS_LOADING_NEWS = new MLString("NEWS_LOADING_NEWS", "en_GB", "Loading News...");
    public final MLString NEWS_NO_CONTENT = new MLString("NEWS_NO_CONTENT","en_GB","This news story contains no content");
    public final MLString NEWS_NO_NEWS = new MLString("NEWS_NO_NEWS","en_GB","No News found");
    public final MLString NEWS_POPOVER_FILTER_TITLE = new MLString("NEWS_POPOVER_FILTER_TITLE","en_GB","Select News Filter");
    /**
     * The single "%@" follows "Watchlist: ", so a translation must keep one token and the text
     * around it.
     */
    public final MLString NEWS_WATCHLIST_NEWS_TITLE = new MLString("NEWS_WATCHLIST_NEWS_TITLE","en_GB","Watchlist: %@");
    public final MLString NEW_ORDER = new MLString("NEW_ORDER","en_GB","New Order");
    public final MLString NO = new MLString("NO","en_GB","No");
    public final MLString NOTIFICATIONS_ALERTS_CALENDAR = new MLString("NOTIFICATIONS_ALERTS_CALENDAR","en_GB","Calendar Alerts");
    /**
     * The "\n \n" puts a line holding one space between the paragraphs, not a bare empty line.
     * This description and the four other alert descriptions below repeat the same disclaimer
     * paragraph word for word, so a change to that wording must be made in all five.
     */
    public final MLString NOTIFICATIONS_ALERTS_CALENDAR_DESC = new MLString("NOTIFICATIONS_ALERTS_CALENDAR_DESC","en_GB","Receive event reminders at a pre-selected time interval prior to the calendar event or final announcement figures at the time of the event via the delivery options listed. If you choose to receive event reminders, you will also recieve the final announcement figures for those calendar events. \n \nAlerts are for general information only and are not intended to provide investment advice. Acme Trading accepts no liability for this service.");
    public final MLString NOTIFICATIONS_ALERTS_EXECUTION = new MLString("NOTIFICATIONS_ALERTS_EXECUTION","en_GB","Execution Alerts");
    public final MLString NOTIFICATIONS_ALERTS_EXECUTION_DESC = new MLString("NOTIFICATIONS_ALERTS_EXECUTION_DESC","en_GB","Receive Order execution alerts for this Account via the delivery options listed. Orders placed by you which result in an immediate execution will not trigger an alert.\n \nAlerts are for general information only and are not intended to provide investment advice. Acme Trading accepts no liability for this service.");
    public final MLString NOTIFICATIONS_ALERTS_INSIGHTSNEWS = new MLString("NOTIFICATIONS_ALERTS_INSIGHTSNEWS","en_GB","Breaking News");
    public final MLString NOTIFICATIONS_ALERTS_INSIGHTSNEWS_DESC = new MLString("NOTIFICATIONS_ALERTS_INSIGHTSNEWS_DESC","en_GB","Receive alerts on breaking economic news when it happens via the delivery options listed. \n \nAlerts are for general information only and are not intended to provide investment advice. Acme Trading accepts no liability for this service.");
    public final MLString NOTIFICATIONS_ALERTS_INSIGHTSPRICE = new MLString("NOTIFICATIONS_ALERTS_INSIGHTSPRICE","en_GB","Price Movers");
    public final MLString NOTIFICATIONS_ALERTS_INSIGHTSPRICE_DESC = new MLString("NOTIFICATIONS_ALERTS_INSIGHTSPRICE_DESC","en_GB","Receive alerts on major price movements when they happen via the delivery options listed. \n \nAlerts are for general information only and are not intended to provide investment advice. Acme Trading accepts no liability for this service.");
    public final MLString NOTIFICATIONS_ALERTS_PRICE = new MLString("NOTIFICATIONS_ALERTS_PRICE","en_GB","Price Alerts");
    public final MLString NOTIFICATIONS_ALERTS_PRICE_DESC = new MLString("NOTIFICATIONS_ALERTS_PRICE_DESC","en_GB","Receive Price alerts for this Account via the delivery options listed.\n \nAlerts are for general information only and are not intended to provide investment advice. Acme Trading accepts no liability for this service.");
    public final MLString NOTIFICATIONS_ALERTS_SUSPEND = new MLString("NOTIFICATIONS_ALERTS_SUSPEND","en_GB","Suspend Alerts");
    public final MLString NOTIFICATIONS_ALERTS_SUSPEND_DESC = new MLString("NOTIFICATIONS_ALERTS_SUSPEND_DESC","en_GB","Schedule a time period to suspend Push, SMS, and Email alerts for this Account. (Trade Confirmation emails are excluded from the alert suspension).");
    /**
     * This has the same English text as NOTIFICATIONS_STATEMENTS_3RDPARTY_ENABLE but a separate
     * key, so each can be translated on its own. Merging them would force both screens to use one
     * wording.
     */
    public final MLString NOTIFICATIONS_ALERTS_SUSPEND_ENABLE = new MLString("NOTIFICATIONS_ALERTS_SUSPEND_ENABLE","en_GB","Enable");
    public final MLString NOTIFICATIONS_ALERTS_SUSPEND_END = new MLString("NOTIFICATIONS_ALERTS_SUSPEND_END","en_GB","End");
    /**
     * The message states that End must be more than one hour after Start. If the allowed gap
     * changes, this text must change with it.
     */
    public final MLString NOTIFICATIONS_ALERTS_SUSPEND_END_INVALID = new MLString("NOTIFICATIONS_ALERTS_SUSPEND_END_INVALID","en_GB","The End date/time must be more than 1 hour from the Start date/time.");
    public final MLString NOTIFICATIONS_ALERTS_SUSPEND_START = new MLString("NOTIFICATIONS_ALERTS_SUSPEND_START","en_GB","Start");
    public final MLString NOTIFICATIONS_ALERTS_SUSPEND_START_INVALID = new MLString("NOTIFICATIONS_ALERTS_SUSPEND_START_INVALID","en_GB","The Start date and time is invalid");
    public final MLString NOTIFICATIONS_COMMON_ALERTCHANNEL_EMAIL = new MLString("NOTIFICATIONS_COMMON_ALERTCHANNEL_EMAIL","en_GB","Email");
    public final MLString NOTIFICATIONS_COMMON_ALERTCHANNEL_EMAIL_NONE_HINT = new MLString("NOTIFICATIONS_COMMON_ALERTCHANNEL_EMAIL_NONE_HINT","en_GB","No notification email set for Email alerts");
    public final MLString NOTIFICATIONS_COMMON_ALERTCHANNEL_INPLATFORM = new MLString("NOTIFICATIONS_COMMON_ALERTCHANNEL_INPLATFORM","en_GB","In-Platform");
    public final MLString NOTIFICATIONS_COMMON_ALERTCHANNEL_INPLATFORM_SOUND = new MLString("NOTIFICATIONS_COMMON_ALERTCHANNEL_INPLATFORM_SOUND","en_GB","In-Platform Sound");
    public final MLString NOTIFICATIONS_COMMON_ALERTCHANNEL_INPLATFORM_SOUND_HINT = new MLString("NOTIFICATIONS_COMMON_ALERTCHANNEL_INPLATFORM_SOUND_HINT","en_GB","In-Platform alerts must be enabled");
    /**
     * This is only a label. Whether a channel is limited to live accounts is decided outside this
     * class.
     */
    public final MLString NOTIFICATIONS_COMMON_ALERTCHANNEL_LIVE_ONLY = new MLString("NOTIFICATIONS_COMMON_ALERTCHANNEL_LIVE_ONLY","en_GB","Live Account Only");
    public final MLString NOTIFICATIONS_COMMON_ALERTCHANNEL_PUSH = new MLString("NOTIFICATIONS_COMMON_ALERTCHANNEL_PUSH","en_GB","Push");
    public final MLString NOTIFICATIONS_COMMON_ALERTCHANNEL_SMS = new MLString("NOTIFICATIONS_COMMON_ALERTCHANNEL_SMS","en_GB","SMS");
    public final MLString NOTIFICATIONS_COMMON_ALERTCHANNEL_SMS_NONE_HINT = new MLString("NOTIFICATIONS_COMMON_ALERTCHANNEL_SMS_NONE_HINT","en_GB","No mobile phone number set for SMS alerts");
    public final MLString NOTIFICATIONS_COMMON_DIALOG_CANCEL = new MLString("NOTIFICATIONS_COMMON_DIALOG_CANCEL","en_GB","Cancel");
    public final MLString NOTIFICATIONS_COMMON_DIALOG_OK = new MLString("NOTIFICATIONS_COMMON_DIALOG_OK","en_GB","OK");
    public final MLString NOTIFICATIONS_COMMON_DIALOG_REMOVE = new MLString("NOTIFICATIONS_COMMON_DIALOG_REMOVE","en_GB","Remove");
    public final MLString NOTIFICATIONS_COMMON_DISCLAIMER_ACCEPT = new MLString("NOTIFICATIONS_COMMON_DISCLAIMER_ACCEPT","en_GB","Accept");
    public final MLString NOTIFICATIONS_COMMON_EMAIL_ERROR_IDENTICAL = new MLString("NOTIFICATIONS_COMMON_EMAIL_ERROR_IDENTICAL","en_GB","You cannot enter an identical email address");
    /**
     * The "…" is a single ellipsis character, not three dots. Like "©" above, it depends on the
     * source file being read as UTF-8.
     */
    public final MLString NOTIFICATIONS_COMMON_SENDING_MSG = new MLString("NOTIFICATIONS_COMMON_SENDING_MSG","en_GB","Sending …");
    public final MLString NOTIFICATIONS_COMMON_SETTINGS_OFF = new MLString("NOTIFICATIONS_COMMON_SETTINGS_OFF","en_GB","Off");
    public final MLString NOTIFICATIONS_COMMON_SETTINGS_ON = new MLString("NOTIFICATIONS_COMMON_SETTINGS_ON","en_GB","On");
    public final MLString NOTIFICATIONS_DETAILS_DEVICES = new MLString("NOTIFICATIONS_DETAILS_DEVICES","en_GB","Registered Devices");
    /**
     * Here the paragraph break is "\n\n" with no space between, unlike the alert descriptions, and
     * the text ends in a space. Keep each text's own spacing when editing.
     */
    public final MLString NOTIFICATIONS_DETAILS_DEVICES_DESC = new MLString("NOTIFICATIONS_DETAILS_DEVICES_DESC","en_GB","To receive push alerts to a mobile device, you must have our mobile app downloaded to the device, with push notifications enabled in the application. \n\nYour registered devices are listed above. Verify your push notification set-up by using the more menu to send a test push alert to a selected device. ");
    /**
     * The trailing spaces and the two final line breaks belong to the text and leave empty space
     * after the message when it is shown unchanged. Trimming them changes that layout.
     */
    public final MLString NOTIFICATIONS_DETAILS_DEVICES_EMPTY_MSG = new MLString("NOTIFICATIONS_DETAILS_DEVICES_EMPTY_MSG","en_GB","There are no registered devices for this Account.\n\nTo register a mobile device to allow you to receive push alerts, you must have our mobile app downloaded to the device, with push notifications enabled in the application.   \n\n");
    public final MLString NOTIFICATIONS_DETAILS_DEVICES_THIS_DEVICE_HINT = new MLString("NOTIFICATIONS_DETAILS_DEVICES_THIS_DEVICE_HINT","en_GB","(This device)");
    public final MLString NOTIFICATIONS_DETAILS_DEVICES_UNKNOWN_ANDROID_HINT = new MLString("NOTIFICATIONS_DETAILS_DEVICES_UNKNOWN_ANDROID_HINT","en_GB","Android Device");
    public final MLString NOTIFICATIONS_DETAILS_DEVICES_UNKNOWN_IOS_HINT = new MLString("NOTIFICATIONS_DETAILS_DEVICES_UNKNOWN_IOS_HINT","en_GB","iOS Device");
    public final MLString NOTIFICATIONS_DETAILS_DEVICE_MENU_RENAME = new MLString("NOTIFICATIONS_DETAILS_DEVICE_MENU_RENAME","en_GB","Rename Device");
    public final MLString NOTIFICATIONS_DETAILS_DEVICE_MENU_SEND_PUSH = new MLString("NOTIFICATIONS_DETAILS_DEVICE_MENU_SEND_PUSH","en_GB","Send Test Push Alert");
    public final MLString NOTIFICATIONS_DETAILS_DEVICE_MENU_UNREGISTER = new MLString("NOTIFICATIONS_DETAILS_DEVICE_MENU_UNREGISTER","en_GB","Unregister Device");
    /**
     * Each SEND_FAILURE and SEND_SUCCESS text, for devices, email and SMS, holds exactly one "%@"
     * after "to: ". Translations must keep exactly one, in a place where a single target value
     * still reads correctly.
     */
    public final MLString NOTIFICATIONS_DETAILS_DEVICE_SEND_PUSH_FAILURE = new MLString("NOTIFICATIONS_DETAILS_DEVICE_SEND_PUSH_FAILURE","en_GB","Error: Test Push alert failed to send to: %@");
    public final MLString NOTIFICATIONS_DETAILS_DEVICE_SEND_PUSH_SUCCESS = new MLString("NOTIFICATIONS_DETAILS_DEVICE_SEND_PUSH_SUCCESS","en_GB","Test Push alert sent to: %@");
    /**
     * This matches NOTIFICATIONS_COMMON_ALERTCHANNEL_EMAIL in English, and
     * NOTIFICATIONS_DETAILS_SMS matches NOTIFICATIONS_COMMON_ALERTCHANNEL_SMS. The separate keys
     * let the details screen and the channel labels be worded apart.
     */
    public final MLString NOTIFICATIONS_DETAILS_EMAIL = new MLString("NOTIFICATIONS_DETAILS_EMAIL","en_GB","Email");
    public final MLString NOTIFICATIONS_DETAILS_EMAIL_ACTION_SEND = new MLString("NOTIFICATIONS_DETAILS_EMAIL_ACTION_SEND","en_GB","Send Test Email");
    public final MLString NOTIFICATIONS_DETAILS_EMAIL_DELETE_DIALOG_BODY = new MLString("NOTIFICATIONS_DETAILS_EMAIL_DELETE_DIALOG_BODY","en_GB","If you remove the notifications email for this trading account, you will no longer receive any email alerts or trade confirmation emails.");
    public final MLString NOTIFICATIONS_DETAILS_EMAIL_DELETE_DIALOG_HEADER = new MLString("NOTIFICATIONS_DETAILS_EMAIL_DELETE_DIALOG_HEADER","en_GB","Are you sure you want to remove your notification email?");
    /**
     * The trailing space is part of the stored value, as it is in the SMS description and the two
     * 3RDPARTY messages that end in a space. Trimming it changes the text compared against
     * existing translations.
     */
    public final MLString NOTIFICATIONS_DETAILS_EMAIL_DESC = new MLString("NOTIFICATIONS_DETAILS_EMAIL_DESC","en_GB","Email alerts and trade confirmation emails for this Account will be sent to the notification email address above. ");
    public final MLString NOTIFICATIONS_DETAILS_EMAIL_EMPTY = new MLString("NOTIFICATIONS_DETAILS_EMAIL_EMPTY","en_GB","No email set");
    public final MLString NOTIFICATIONS_DETAILS_EMAIL_INVALID = new MLString("NOTIFICATIONS_DETAILS_EMAIL_INVALID","en_GB","Please enter a valid email address");
    public final MLString NOTIFICATIONS_DETAILS_EMAIL_MENU_USEREGISTERED = new MLString("NOTIFICATIONS_DETAILS_EMAIL_MENU_USEREGISTERED","en_GB","Use Registered Email");
    public final MLString NOTIFICATIONS_DETAILS_EMAIL_SEND_FAILURE = new MLString("NOTIFICATIONS_DETAILS_EMAIL_SEND_FAILURE","en_GB","Error: Test email failed to send to: %@");
    public final MLString NOTIFICATIONS_DETAILS_EMAIL_SEND_SUCCESS = new MLString("NOTIFICATIONS_DETAILS_EMAIL_SEND_SUCCESS","en_GB","A test email has been sent to: %@");
    public final MLString NOTIFICATIONS_DETAILS_SMS = new MLString("NOTIFICATIONS_DETAILS_SMS","en_GB","SMS");
    public final MLString NOTIFICATIONS_DETAILS_SMS_ACTION_SEND = new MLString("NOTIFICATIONS_DETAILS_SMS_ACTION_SEND","en_GB","Send Test SMS Message");
    public final MLString NOTIFICATIONS_DETAILS_SMS_COUNTRY_CODE = new MLString("NOTIFICATIONS_DETAILS_SMS_COUNTRY_CODE","en_GB","Country code");
    public final MLString NOTIFICATIONS_DETAILS_SMS_DELETE_DIALOG_BODY = new MLString("NOTIFICATIONS_DETAILS_SMS_DELETE_DIALOG_BODY","en_GB","If you remove the mobile phone number for this trading account, you will no longer receive any SMS alerts.");
    public final MLString NOTIFICATIONS_DETAILS_SMS_DELETE_DIALOG_HEADER = new MLString("NOTIFICATIONS_DETAILS_SMS_DELETE_DIALOG_HEADER","en_GB","Are you sure you want to remove your SMS phone number?");
    public final MLString NOTIFICATIONS_DETAILS_SMS_DESC = new MLString("NOTIFICATIONS_DETAILS_SMS_DESC","en_GB","Text (SMS) alerts for this Account will be sent to the mobile phone number provided above. ");
    public final MLString NOTIFICATIONS_DETAILS_SMS_EMPTY = new MLString("NOTIFICATIONS_DETAILS_SMS_EMPTY","en_GB","No phone number set");
    public final MLString NOTIFICATIONS_DETAILS_SMS_FIELD_TITLE = new MLString("NOTIFICATIONS_DETAILS_SMS_FIELD_TITLE","en_GB","Phone Number");
    public final MLString NOTIFICATIONS_DETAILS_SMS_INVALID = new MLString("NOTIFICATIONS_DETAILS_SMS_INVALID","en_GB","Please enter a valid mobile phone number");
    public final MLString NOTIFICATIONS_DETAILS_SMS_SEND_FAILURE = new MLString("NOTIFICATIONS_DETAILS_SMS_SEND_FAILURE","en_GB","Error: Test SMS message failed to send to: %@");
    public final MLString NOTIFICATIONS_DETAILS_SMS_SEND_SUCCESS = new MLString("NOTIFICATIONS_DETAILS_SMS_SEND_SUCCESS","en_GB","A test SMS message has been sent to: %@");
    public final MLString NOTIFICATIONS_MENU_ALERTS = new MLString("NOTIFICATIONS_MENU_ALERTS","en_GB","My Alerts");
    public final MLString NOTIFICATIONS_MENU_DETAILS = new MLString("NOTIFICATIONS_MENU_DETAILS","en_GB","Notification Details");
    /**
     * This shares its English text with NOTIFICATIONS_DETAILS_DEVICES. Keep both keys so the menu
     * entry and the screen heading can be worded differently in other locales.
     */
    public final MLString NOTIFICATIONS_MENU_DETAILS_DEVICES = new MLString("NOTIFICATIONS_MENU_DETAILS_DEVICES","en_GB","Registered Devices");
    public final MLString NOTIFICATIONS_MENU_DETAILS_DEVICES_NUM = new MLString("NOTIFICATIONS_MENU_DETAILS_DEVICES_NUM","en_GB","Devices");
    public final MLString NOTIFICATIONS_MENU_STATEMENTS = new MLString("NOTIFICATIONS_MENU_STATEMENTS","en_GB","Statement Delivery");
    public final MLString NOTIFICATIONS_MENU_STATEMENTS_EMAIL = new MLString("NOTIFICATIONS_MENU_STATEMENTS_EMAIL","en_GB","Send to Registered Email");
    public final MLString NOTIFICATIONS_MENU_TRADECONFIRMS = new MLString("NOTIFICATIONS_MENU_TRADECONFIRMS","en_GB","Trade Confirmations");
    public final MLString NOTIFICATIONS_MENU_TRADECONFIRMS_EMAIL = new MLString("NOTIFICATIONS_MENU_TRADECONFIRMS_EMAIL","en_GB","Send via Email");
    public final MLString NOTIFICATIONS_STATEMENTS_3RDPARTY_ADD_RECIPIENT_HINT = new MLString("NOTIFICATIONS_STATEMENTS_3RDPARTY_ADD_RECIPIENT_HINT","en_GB","Add Email Address");
    public final MLString NOTIFICATIONS_STATEMENTS_3RDPARTY_ADD_RECIPIENT_MSG = new MLString("NOTIFICATIONS_STATEMENTS_3RDPARTY_ADD_RECIPIENT_MSG","en_GB","Add recipient email ");
    public final MLString NOTIFICATIONS_STATEMENTS_3RDPARTY_CHANGE_DESC = new MLString("NOTIFICATIONS_STATEMENTS_3RDPARTY_CHANGE_DESC","en_GB","Changes to these settings will come into effect from your next available statement to be sent.");
    public final MLString NOTIFICATIONS_STATEMENTS_3RDPARTY_DESC = new MLString("NOTIFICATIONS_STATEMENTS_3RDPARTY_DESC","en_GB","I consent to a copy of Account statements that are sent to my registered email address to be sent via email to the additional recipients listed below.");
    /**
     * This text tells the user that disabling the setting clears the recipient list. Any change to
     * what disabling does must be reflected here.
     */
    public final MLString NOTIFICATIONS_STATEMENTS_3RDPARTY_DISABLE_DIALOG_BODY = new MLString("NOTIFICATIONS_STATEMENTS_3RDPARTY_DISABLE_DIALOG_BODY","en_GB","If you disable this setting, the additional recipient email list will be cleared.");
    public final MLString NOTIFICATIONS_STATEMENTS_3RDPARTY_DISABLE_DIALOG_HEADER = new MLString("NOTIFICATIONS_STATEMENTS_3RDPARTY_DISABLE_DIALOG_HEADER","en_GB","Are you sure you want to change this setting?");
    public final MLString NOTIFICATIONS_STATEMENTS_3RDPARTY_ENABLE = new MLString("NOTIFICATIONS_STATEMENTS_3RDPARTY_ENABLE","en_GB","Enable");
    public final MLString NOTIFICATIONS_STATEMENTS_3RDPARTY_RECIPIENTS = new MLString("NOTIFICATIONS_STATEMENTS_3RDPARTY_RECIPIENTS","en_GB","Additional Recipient Emails");
    public final MLString NOTIFICATIONS_STATEMENTS_3RDPARTY_RECIPIENTS_EMPTY_MSG = new MLString("NOTIFICATIONS_STATEMENTS_3RDPARTY_RECIPIENTS_EMPTY_MSG","en_GB","No additional recipients set ");
    public final MLString NO_ACCOUNT_HISTORY_MESSAGE = new MLString("NO_ACCOUNT_HISTORY_MESSAGE", "en_GB", "There is no account history to send.");

    /**
     * Fields are instance members, not static, so each new BaseStringLiterals builds its own set
     * of MLString objects. In every field the key equals the field name. A renamed field should
     * keep its old key string so that existing lookups by key still match.
     */
    public final MLString NO_CONNECTIVITY = new MLString("NO_CONNECTIVITY", "en_GB", "No data network found");

    public final MLString NO_CONNECTIVITY_INFO = new MLString("NO_CONNECTIVITY_INFO", "en_GB", "Sorry, we could not connect you to the trading platform. Internet connectivity is required to use this application. For urgent assistance please contact our Customer Management Team on +440000000000.");
    public final MLString NO_ORDERS_MESSAGE = new MLString("NO_ORDERS_MESSAGE", "en_GB", "You currently have no open orders.");
    public final MLString NO_POSITIONS_MESSAGE = new MLString("NO_POSITIONS_MESSAGE", "en_GB", "You currently have no open positions.");

    public final MLString OK = new MLString("OK", "en_GB", "OK");

    public final MLString NOTIFICATIONS_STATEMENTS_HEADER = new MLString("NOTIFICATIONS_STATEMENTS_HEADER", "en_GB", "Statement Delivery");

    public final MLString NOTIFICATIONS_STATEMENTS_EMAIL = new MLString("NOTIFICATIONS_STATEMENTS_EMAIL", "en_GB", "Send to Registered Email");

    public final MLString NOTIFICATIONS_STATEMENTS_EMAIL_DESC = new MLString("NOTIFICATIONS_STATEMENTS_EMAIL_DESC", "en_GB", "Deliver the above statements to my registered email address when available. Changes to these settings will come into affect from your next available statement to be sent.");

    public final MLString NOTIFICATIONS_STATEMENTS_EMAIL_REGISTERED = new MLString("NOTIFICATIONS_STATEMENTS_EMAIL_REGISTERED", "en_GB", "Registered Email");

    public final MLString NOTIFICATIONS_STATEMENTS_EMAIL_PERIOD_DAILY = new MLString("NOTIFICATIONS_STATEMENTS_EMAIL_PERIOD_DAILY", "en_GB", "Daily");

    public final MLString NOTIFICATIONS_STATEMENTS_EMAIL_PERIOD_MONTHLY = new MLString("NOTIFICATIONS_STATEMENTS_EMAIL_PERIOD_MONTHLY", "en_GB", "Monthly");

    public final MLString NOTIFICATIONS_STATEMENTS_EMAIL_PERIOD_YEARLY = new MLString("NOTIFICATIONS_STATEMENTS_EMAIL_PERIOD_YEARLY", "en_GB", "Yearly");

    public final MLString NOTIFICATIONS_STATEMENTS_3RDPARTY_RECIPIENTS_LIMIT_MSG = new MLString("NOTIFICATIONS_STATEMENTS_3RDPARTY_RECIPIENTS_LIMIT_MSG", "en_GB", "You have reached the maximum number of recipients.");

    public final MLString NOTIFICATIONS_STATEMENTS_3RDPARTY_RECIPIENTS_MENU_EDIT = new MLString("NOTIFICATIONS_STATEMENTS_3RDPARTY_RECIPIENTS_MENU_EDIT", "en_GB", "Edit Email");

    public final MLString NOTIFICATIONS_TEST_PUSH_ALERT_TITLE = new MLString("NOTIFICATIONS_TEST_PUSH_ALERT_TITLE", "en_GB", "Test Push Alert");

    public final MLString NOTIFICATIONS_STATEMENTS_OBLIGIED_INFO = new MLString("NOTIFICATIONS_STATEMENTS_OBLIGIED_INFO", "en_GB", "CMC Markets is legally obliged to send you these statements.");

    /**
     * The \n\n pairs split the text into four paragraphs. The curly quotes are non-ASCII, so the
     * file must be compiled with a source encoding that keeps them intact.
     */
    public final MLString NOTIFICATIONS_STATEMENTS_DISCLAIMER_BODY = new MLString("NOTIFICATIONS_STATEMENTS_DISCLAIMER_BODY", "en_GB", "We provide Account statements on an “as is” and “if available” basis. Any Account statement is only accurate at the time stated and is generated for information purposes only.\n\nIf you enable the third party statement delivery settings and include the email address of a third party or parties, you are expressly consenting to us disclosing your Account statements and any personal information contained within them to the specified third party or parties. You may disable or change the third party statement delivery settings at any time.\n\nWe will not be responsible for any loss, arising from any action based on the information contained in any Account statements and/or resulting from the disclosure of any Account statements to any third party or parties specified by you.\n\nNothing shall prevent us from disclosing any of your Account statements as required by Applicable Law or an Official Body.");

    public final MLString NOTIFICATIONS_STATEMENTS_DISCLAIMER_TITLE = new MLString("NOTIFICATIONS_STATEMENTS_DISCLAIMER_TITLE", "en_GB", "Statements Terms of Use");

    public final MLString NO_ACCOUNT = new MLString("NO_ACCOUNT", "en_GB", "This functionality requires you to be logged in to a Demo or a Live Account.");

    public final MLString OPEN_UP_A_LIVE_ACCOUNT = new MLString("OPEN_UP_A_LIVE_ACCOUNT", "en_GB", "Open Live Account");

    public final MLString ORDER_BOUGHT = new MLString("ORDER_BOUGHT", "en_GB", "Bought");

    public final MLString ORDER_SOLD = new MLString("ORDER_SOLD", "en_GB", "Sold");

    public final MLString ORDER_PROFIT_LOSS = new MLString("ORDER_PROFIT_LOSS", "en_GB", "Profit / Loss");

    public final MLString ORDERS_HEADER_ORDER_NUMBER = new MLString("ORDERS_HEADER_ORDER_NUMBER", "en_GB", "Order#");

    public final MLString ORDERS_HEADER_TYPE = new MLString("ORDERS_HEADER_TYPE", "en_GB", "Type");

    public final MLString ORDERS_HEADER_UNITS = new MLString("ORDERS_HEADER_UNITS", "en_GB", "Units");

    public final MLString ORDERS_HEADER_PRICE = new MLString("ORDERS_HEADER_PRICE", "en_GB", "Price");

    public final MLString ORDERS_HEADER_STAKE = new MLString("ORDERS_HEADER_STAKE", "en_GB", "Stake");

    public final MLString ORDERS_HEADER_PRODUCT = new MLString("ORDERS_HEADER_PRODUCT", "en_GB", "Product");

    /**
     * The trailing space is part of the default value. Trimming it, or adding another space in a
     * caller, changes what is shown.
     */
    public final MLString ORDERS_HEADER_TRIGGER_DISTANCE = new MLString("ORDERS_HEADER_TRIGGER_DISTANCE", "en_GB", "Trigger Distance ");

    public final MLString ORDERS_TRIGGER_POINTS = new MLString("ORDERS_TRIGGER_POINTS", "en_GB", "pts");

    public final MLString OPEN_ENDED = new MLString("OPEN_ENDED", "en_GB", "GTC");

    public final MLString ORDER_BULL = new MLString("ORDER_BULL", "en_GB", "BULL");

    public final MLString ORDER_BEAR = new MLString("ORDER_BEAR", "en_GB", "BEAR");

    public final MLString ORDER_LEVERAGE = new MLString("ORDER_LEVERAGE", "en_GB", "Leverage");

    public final MLString ORDER_BOUNDARY_LVL = new MLString("ORDER_BOUNDARY_LVL", "en_GB", "Boundary Px");

    public final MLString ORDER_BID = new MLString("ORDER_BID", "en_GB", "KO BID");

    public final MLString ORDER_BOUNDARY_POINTS = new MLString("ORDER_BOUNDARY_POINTS", "en_GB", "Boundary Pts");

    public final MLString ORDER_OFFER = new MLString("ORDER_OFFER", "en_GB", "KO OFFER");

    /**
     * This shares the en_GB text "B" with ORDER_TICKET_CLUSTER_BUYNOTATION but not its key, so the
     * two letters can differ in another language.
     */
    public final MLString ORDER_BOUNDARY_PREFIX = new MLString("ORDER_BOUNDARY_PREFIX", "en_GB", "B");

    public final MLString ORDER_STOP_LOSS = new MLString("ORDER_STOP_LOSS", "en_GB", "Stop Loss");

    public final MLString ORDER_CURRENT_MARKET = new MLString("ORDER_CURRENT_MARKET", "en_GB", "Ref. Price");

    public final MLString ORDER_STRIKE_PRICE = new MLString("ORDER_STRIKE_PRICE", "en_GB", "Strike Price");

    /**
     * This has the same en_GB text as ORDERS_HEADER_STAKE under a different key. ORDER_STOP_LOSS
     * and ORDER_STOP_LOSS_SUMMARY_REGULAR are paired the same way, and each pair should stay as
     * two fields.
     */
    public final MLString ORDER_STAKE = new MLString("ORDER_STAKE", "en_GB", "Stake");

    public final MLString ORDER_BOUNDARY = new MLString("ORDER_BOUNDARY", "en_GB", "Boundary");

    public final MLString ORDER_POINTS = new MLString("ORDER_POINTS", "en_GB", "Points");

    /**
     * This has the same en_GB text as OPEN_ENDED but its own key, so the two can be translated
     * differently. Merging the fields would tie them to one key.
     */
    public final MLString ORDER_GTC = new MLString("ORDER_GTC", "en_GB", "GTC");

    public final MLString ORDER_TICKET_ACTION_MODIFY_BEAR_TRADE = new MLString("ORDER_TICKET_ACTION_MODIFY_BEAR_TRADE", "en_GB", "Modify Bear Knock-Out");

    public final MLString ORDER_TICKET_ACTION_MODIFY_BULL_TRADE = new MLString("ORDER_TICKET_ACTION_MODIFY_BULL_TRADE", "en_GB", "Modify Bull Knock-Out");

    public final MLString ORDER_TICKET_ACTION_CLOSE_BEAR_TRADE = new MLString("ORDER_TICKET_ACTION_CLOSE_BEAR_TRADE", "en_GB", "Close Bear Knock-Out");

    public final MLString ORDER_TICKET_ACTION_CLOSE_BULL_TRADE = new MLString("ORDER_TICKET_ACTION_CLOSE_BULL_TRADE", "en_GB", "Close Bull Knock-Out");

    public final MLString ORDER_TICKET_ACTION_REDUCE_BEAR_TRADE = new MLString("ORDER_TICKET_ACTION_REDUCE_BEAR_TRADE", "en_GB", "Reduce Bear Knock-Out");

    public final MLString ORDER_TICKET_ACTION_REDUCE_BULL_TRADE = new MLString("ORDER_TICKET_ACTION_REDUCE_BULL_TRADE", "en_GB", "Reduce Bull Knock-Out");

    public final MLString ORDER_TICKET_ACTION_PLACE_BULL_MARKET = new MLString("ORDER_TICKET_ACTION_PLACE_BULL_MARKET", "en_GB", "Place Bull Market Order");

    public final MLString ORDER_TICKET_ACTION_PLACE_BEAR_MARKET = new MLString("ORDER_TICKET_ACTION_PLACE_BEAR_MARKET", "en_GB", "Place Bear Market Order");

    /**
     * The %@ token is not a java.util.Formatter conversion, so String.format would throw on these
     * texts. The placeholder has to be replaced by a separate substitution step. The same holds
     * for the stop-loss and take-profit summaries below.
     */
    public final MLString ORDER_TICKET_COSTS_PANEL_TOTAL = new MLString("ORDER_TICKET_COSTS_PANEL_TOTAL", "en_GB", "Estimated Costs (%@)");

    public final MLString ORDER_TICKET_COSTS_PANEL_COMMISSION = new MLString("ORDER_TICKET_COSTS_PANEL_COMMISSION", "en_GB", "Commission (%@)");

    public final MLString ORDER_TICKET_COSTS_PANEL_KO_PREMIUM = new MLString("ORDER_TICKET_COSTS_PANEL_KO_PREMIUM", "en_GB", "Knock-Out Premium (%@)");

    public final MLString ORDER_TICKET_COSTS_PANEL_GSLO_PREMIUM = new MLString("ORDER_TICKET_COSTS_PANEL_GSLO_PREMIUM", "en_GB", "GSLO Premium (%@)");

    /**
     * These confirmation labels carry their trailing colon inside the text, unlike labels such as
     * ORDER_TICKET_CLUSTER_TYPE. Callers must not add another colon.
     */
    public final MLString ORDER_TICKET_CONFIRMATION_TYPE = new MLString("ORDER_TICKET_CONFIRMATION_TYPE", "en_GB", "Type:");

    public final MLString ORDER_TICKET_CONFIRMATION_PRICE = new MLString("ORDER_TICKET_CONFIRMATION_PRICE", "en_GB", "Price:");

    public final MLString ORDER_TICKET_CONFIRMATION_AMOUNT = new MLString("ORDER_TICKET_CONFIRMATION_AMOUNT", "en_GB", "Amount:");

    public final MLString ORDER_TICKET_CONFIRMATION_UNITS = new MLString("ORDER_TICKET_CONFIRMATION_UNITS", "en_GB", "Units:");

    public final MLString ORDER_TICKET_CONFIRMATION_LEVERAGE = new MLString("ORDER_TICKET_CONFIRMATION_LEVERAGE", "en_GB", "Leverage:");

    public final MLString ORDER_TICKET_CONFIRMATION_DATE = new MLString("ORDER_TICKET_CONFIRMATION_DATE", "en_GB", "Date:");

    public final MLString ORDER_TICKET_CONFIRMATION_STOP_LOSS = new MLString("ORDER_TICKET_CONFIRMATION_STOP_LOSS", "en_GB", "Stop Loss:");

    public final MLString ORDER_TICKET_CONFIRMATION_STOP_LOSS_GUARANTEED = new MLString("ORDER_TICKET_CONFIRMATION_STOP_LOSS_GUARANTEED", "en_GB", "Guaranteed Stop Loss:");

    public final MLString ORDER_TICKET_CONFIRMATION_STOP_LOSS_TRAILING = new MLString("ORDER_TICKET_CONFIRMATION_STOP_LOSS_TRAILING", "en_GB", "Trailing Stop Loss:");

    public final MLString ORDER_TICKET_CONFIRMATION_TAKE_PROFIT = new MLString("ORDER_TICKET_CONFIRMATION_TAKE_PROFIT", "en_GB", "Take Profit:");

    public final MLString ORDER_ALERT_CONFIRM_ORDER = new MLString("ORDER_ALERT_CONFIRM_ORDER", "en_GB", "Are you sure you want to place this order?");

    public final MLString ORDER_ALERT_MARKET_ORDER = new MLString("ORDER_ALERT_MARKET_ORDER", "en_GB", "Order will be executed at the first available price at the time of receipt.");

    public final MLString ORDER_ALERT_CONFIRM_ORDER_SETTINGS_HINT = new MLString("ORDER_ALERT_CONFIRM_ORDER_SETTINGS_HINT", "en_GB", "You can disable this message in your settings");

    public final MLString ORDER_MODIFY = new MLString("ORDER_MODIFY", "en_GB", "Modify");

    public final MLString ORDER_CANCEL = new MLString("ORDER_CANCEL", "en_GB", "Cancel");

    public final MLString ORDER_STOP_LOSS_ADD = new MLString("ORDER_STOP_LOSS_ADD", "en_GB", "Add Stop Loss");

    public final MLString ORDER_STOP_LOSS_SUMMARY_REGULAR = new MLString("ORDER_STOP_LOSS_SUMMARY_REGULAR", "en_GB", "Stop Loss");

    /**
     * This text has two %@ placeholders with a space on each side of the slash. The take-profit
     * summary has no spaces there, so one pattern cannot serve both without changing one of the
     * displayed texts.
     */
    public final MLString ORDER_STOP_LOSS_SUMMARY_AMOUNT_POINTS = new MLString("ORDER_STOP_LOSS_SUMMARY_AMOUNT_POINTS", "en_GB", "%@ / %@ pts");

    public final MLString ORDER_STOP_LOSS_TRAILING = new MLString("ORDER_STOP_LOSS_TRAILING", "en_GB", "Trailing");

    public final MLString ORDER_STOP_LOSS_SUMMARY_TRAILING = new MLString("ORDER_STOP_LOSS_SUMMARY_TRAILING", "en_GB", "Trailing Stop Loss");

    public final MLString ORDER_TAKE_PROFIT_ADD = new MLString("ORDER_TAKE_PROFIT_ADD", "en_GB", "Add Take Profit");

    public final MLString ORDER_TAKE_PROFIT = new MLString("ORDER_TAKE_PROFIT", "en_GB", "Take Profit");

    public final MLString ORDER_TAKE_PROFIT_SUMMARY_AMOUNT_POINTS = new MLString("ORDER_TAKE_PROFIT_SUMMARY_AMOUNT_POINTS", "en_GB", "%@/%@ pts");

    public final MLString ORDER_TICKET_FORWARD_EXPIRY = new MLString("ORDER_TICKET_FORWARD_EXPIRY", "en_GB", "This product has passed its Cash Settlement Date and is no longer tradable.");

    public final MLString ORDER_CONFIRM_MULTILINE = new MLString("ORDER_CONFIRM_MULTILINE", "en_GB", "Confirm");

    public final MLString ORDER_TICKET_CLUSTER_BUYNOTATION = new MLString("ORDER_TICKET_CLUSTER_BUYNOTATION", "en_GB", "B");

    public final MLString ORDER_TICKET_CLUSTER_SELLNOTATION = new MLString("ORDER_TICKET_CLUSTER_SELLNOTATION", "en_GB", "S");

    public final MLString ORDER_TICKET_CLUSTER_RANGE = new MLString("ORDER_TICKET_CLUSTER_RANGE", "en_GB", "Cluster Range");

    public final MLString ORDER_TICKET_CLUSTER_BREACHHEADER = new MLString("ORDER_TICKET_CLUSTER_BREACHHEADER", "en_GB", "ORDER CLUSTER BREACH");

    public final MLString ORDER_TICKET_CLUSTER_BUYPRICE = new MLString("ORDER_TICKET_CLUSTER_BUYPRICE", "en_GB", "Buy Price:");

    public final MLString ORDER_TICKET_CLUSTER_SELLPRICE = new MLString("ORDER_TICKET_CLUSTER_SELLPRICE", "en_GB", "Sell Price:");

    public final MLString ORDER_TICKET_CLUSTER_TYPE = new MLString("ORDER_TICKET_CLUSTER_TYPE", "en_GB", "Type");

    public final MLString ORDER_TICKET_CLUSTER_TYPEMARKET = new MLString("ORDER_TICKET_CLUSTER_TYPEMARKET", "en_GB", "Market");

    public final MLString ORDER_TICKET_CLUSTER_TYPELIMIT = new MLString("ORDER_TICKET_CLUSTER_TYPELIMIT", "en_GB", "Limit");

    public final MLString ORDER_TICKET_CLUSTER_PRICE = new MLString("ORDER_TICKET_CLUSTER_PRICE", "en_GB", "Price");

    public final MLString ORDER_TICKET_CLUSTER_BUYSELL = new MLString("ORDER_TICKET_CLUSTER_BUYSELL", "en_GB", "B/S");

    public final MLString ORDER_TICKET_CLUSTER_TYPETP = new MLString("ORDER_TICKET_CLUSTER_TYPETP", "en_GB", "TP");

    public final MLString ORDER_TICKET_CLUSTER_TYPESL = new MLString("ORDER_TICKET_CLUSTER_TYPESL", "en_GB", "SL");

    public final MLString ORDER_TICKET_CLUSTER_TYPESE = new MLString("ORDER_TICKET_CLUSTER_TYPESE", "en_GB", "SE");

    public final MLString ORDER_TICKET_CLUSTER_INFO = new MLString("ORDER_TICKET_CLUSTER_INFO", "en_GB", "Your Order has been rejected because it causes a breach to the Order Cluster Limit within the below Order Cluster Range(s).");

    public final MLString ORDER_TICKET_CLUSTER_INSTRUCTION = new MLString("ORDER_TICKET_CLUSTER_INSTRUCTION", "en_GB", "Please amend and resubmit your Order.");

    public final MLString ORDER_TICKET_CLUSTER_AMEND = new MLString("ORDER_TICKET_CLUSTER_AMEND", "en_GB", "Amend");

    public final MLString ORDER_ALERT_CONFIRM_CLOSE_WINDOW = new MLString("ORDER_ALERT_CONFIRM_CLOSE_WINDOW", "en_GB", "Are you sure you want to close the attached ticket?");

    public final MLString NOTIFICATIONS_TRADECONFIRMS_EMAIL = new MLString("NOTIFICATIONS_TRADECONFIRMS_EMAIL", "en_GB", "Send to Email");

    public final MLString NOTIFICATIONS_TRADECONFIRMS_EMAIL_DESC = new MLString("NOTIFICATIONS_TRADECONFIRMS_EMAIL_DESC", "en_GB", "Send per trade confirmation emails to the notification email set for this Account.");

    public final MLString NOTIFICATIONS_TRADECONFIRMS_EMAIL_ENABLE = new MLString("NOTIFICATIONS_TRADECONFIRMS_EMAIL_ENABLE", "en_GB", "Enable");

    public final MLString NOTIFICATIONS_TRADECONFIRMS_EMAIL_NONE_HINT = new MLString("NOTIFICATIONS_TRADECONFIRMS_EMAIL_NONE_HINT", "en_GB", "No notification email set for this account");

    public final MLString NOTIFICATIONS_TRADECONFIRMS_3RDPARTY = new MLString("NOTIFICATIONS_TRADECONFIRMS_3RDPARTY", "en_GB", "Send to Additional Recipients");

    /**
     * The count of five exists only in this text, and nothing in this class enforces a recipient
     * limit. A change to the limit elsewhere needs this wording changed too.
     */
    public final MLString NOTIFICATIONS_TRADECONFIRMS_3RDPARTY_DESC = new MLString("NOTIFICATIONS_TRADECONFIRMS_3RDPARTY_DESC", "en_GB", "Send per trade confirmation emails for this Account to up to five additional recipients.");

    public final MLString NOTIFICATIONS_TRADECONFIRMS_RECIPIENTS = new MLString("NOTIFICATIONS_TRADECONFIRMS_RECIPIENTS", "en_GB", "Additional Recipient Emails");

    public final MLString NOTIFICATIONS_TRADECONFIRMS_3RDPARTY_ENABLE = new MLString("NOTIFICATIONS_TRADECONFIRMS_3RDPARTY_ENABLE", "en_GB", "Enable");

    /**
     * This text ends with a space, as does the add-recipient text below. Both spaces are part of
     * the default values.
     */
    public final MLString NOTIFICATIONS_TRADECONFIRMS_RECIPIENTS_EMPTY_MSG = new MLString("NOTIFICATIONS_TRADECONFIRMS_RECIPIENTS_EMPTY_MSG", "en_GB", "No additional recipients set ");

    public final MLString NOTIFICATIONS_TRADECONFIRMS_ADD_RECIPIENT_MSG = new MLString("NOTIFICATIONS_TRADECONFIRMS_ADD_RECIPIENT_MSG", "en_GB", "Add recipient email ");

    /**
     * This matches the statements recipients-limit text word for word but uses its own key.
     * Statement and trade-confirmation screens can therefore word it differently. The edit-menu
     * text below pairs with its statements counterpart the same way.
     */
    public final MLString NOTIFICATIONS_TRADECONFIRMS_RECIPIENTS_LIMIT_MSG = new MLString("NOTIFICATIONS_TRADECONFIRMS_RECIPIENTS_LIMIT_MSG", "en_GB", "You have reached the maximum number of recipients.");

    public final MLString NOTIFICATIONS_TRADECONFIRMS_RECIPIENTS_MENU_EDIT = new MLString("NOTIFICATIONS_TRADECONFIRMS_RECIPIENTS_MENU_EDIT", "en_GB", "Edit Email");

    /**
     * These are instance fields, not static ones. Every new BaseStringLiterals builds its own
     * MLString objects. In every entry the first argument repeats the field name and the second is
     * "en_GB".
     */
    public final MLString ORDER_TICKET_FORWARD_NOT_YET_TRADABLE = new MLString("ORDER_TICKET_FORWARD_NOT_YET_TRADABLE", "en_GB", "This product has not yet begun trading.");
    /**
     * The %@ tokens in these texts mark where one value is placed. %@ is not a valid
     * java.util.Formatter conversion, so passing such a text straight to String.format throws
     * UnknownFormatConversionException. It has to be replaced in some other way.
     */
    public final MLString ORDER_TICKET_MARGIN_PANEL_PRIME = new MLString("ORDER_TICKET_MARGIN_PANEL_PRIME", "en_GB", "Prime Margin (%@)");
    public final MLString ORDER_TICKET_MARGIN_PANEL_STANDARD = new MLString("ORDER_TICKET_MARGIN_PANEL_STANDARD", "en_GB", "Position Margin (%@)");
    public final MLString ORDER_TICKET_MARGIN_PANEL_TOTAL = new MLString("ORDER_TICKET_MARGIN_PANEL_TOTAL", "en_GB", "Estimated Margin (%@)");
    /**
     * This pair and the four Target Price texts below come in inclusive ("at, or") and strict
     * forms. Swapping an inclusive key for a strict one changes what the user is told is a valid
     * boundary.
     */
    public final MLString ORDER_TICKET_VALIDATION_BOUNDARY_ABOVE_OR_AT = new MLString("ORDER_TICKET_VALIDATION_BOUNDARY_ABOVE_OR_AT", "en_GB", "The Boundary Price must be at, or above: %@");
    public final MLString ORDER_TICKET_VALIDATION_BOUNDARY_BELOW_OR_AT = new MLString("ORDER_TICKET_VALIDATION_BOUNDARY_BELOW_OR_AT", "en_GB", "The Boundary Price must be at, or below: %@");
    public final MLString ORDER_TICKET_VALIDATION_BOUNDARY_NOT_SET = new MLString("ORDER_TICKET_VALIDATION_BOUNDARY_NOT_SET", "en_GB", "A Boundary level must be specified when this feature is enabled.");
    public final MLString ORDER_TICKET_VALIDATION_GSLO_MANDATED_BUT_NOT_SUPPORTED = new MLString("ORDER_TICKET_VALIDATION_GSLO_MANDATED_BUT_NOT_SUPPORTED", "en_GB", "This product does not support Guaranteed Stop Loss Orders, which are mandated for this account.");
    public final MLString ORDER_TICKET_VALIDATION_MKT_CLOSED_FOR_ORDER_TYPE = new MLString("ORDER_TICKET_VALIDATION_MKT_CLOSED_FOR_ORDER_TYPE", "en_GB", "This order type is not available while the market is closed or currently suspended.");
    public final MLString ORDER_TICKET_VALIDATION_NO_OPENING_ORDER_TYPES = new MLString("ORDER_TICKET_VALIDATION_NO_OPENING_ORDER_TYPES", "en_GB", "There are no opening order types currently available for this product.");
    /**
     * A mirror of ORDER_TICKET_VALIDATION_PLACE_BULL_WITH_BEAR with the two directions swapped.
     * Keep the two texts consistent when editing either.
     */
    public final MLString ORDER_TICKET_VALIDATION_PLACE_BEAR_WITH_BULL = new MLString("ORDER_TICKET_VALIDATION_PLACE_BEAR_WITH_BULL", "en_GB", "You may not open a Bear trade on a product with an existing Bull position.");
    public final MLString ORDER_TICKET_VALIDATION_PLACE_BULL_WITH_BEAR = new MLString("ORDER_TICKET_VALIDATION_PLACE_BULL_WITH_BEAR", "en_GB", "You may not open a Bull trade on a product with an existing Bear position.");
    /**
     * The strict form: the price has to be strictly above the value given in %@. PRICE_ABOVE_OR_AT
     * also accepts the value itself.
     */
    public final MLString ORDER_TICKET_VALIDATION_PRICE_ABOVE = new MLString("ORDER_TICKET_VALIDATION_PRICE_ABOVE", "en_GB", "The Target Price must be above: %@");
    public final MLString ORDER_TICKET_VALIDATION_PRICE_ABOVE_OR_AT = new MLString("ORDER_TICKET_VALIDATION_PRICE_ABOVE_OR_AT", "en_GB", "The Target Price must be at, or above: %@");
    public final MLString ORDER_TICKET_VALIDATION_PRICE_BELOW = new MLString("ORDER_TICKET_VALIDATION_PRICE_BELOW", "en_GB", "The Target Price must be below: %@");
    public final MLString ORDER_TICKET_VALIDATION_PRICE_BELOW_OR_AT = new MLString("ORDER_TICKET_VALIDATION_PRICE_BELOW_OR_AT", "en_GB", "The Target Price must be at, or below: %@");
    /**
     * The single-unit form is kept apart from ORDER_TRAILING_STOP_LOSS_UNIT, so singular and
     * plural can be worded differently.
     */
    public final MLString ORDER_TRAILING_STOP_LOSS_ONE_UNIT = new MLString("ORDER_TRAILING_STOP_LOSS_ONE_UNIT", "en_GB", "pt");
    /**
     * A one-letter prefix for trailing stop values, kept separate from the unit texts so each can
     * be changed alone.
     */
    public final MLString ORDER_TRAILING_STOP_LOSS_PREFIX = new MLString("ORDER_TRAILING_STOP_LOSS_PREFIX", "en_GB", "T");
    public final MLString ORDER_TRAILING_STOP_LOSS_UNIT = new MLString("ORDER_TRAILING_STOP_LOSS_UNIT", "en_GB", "pts");
    public final MLString ORDER_TRIGGERED_FOR_MANUAL_PROCESSING = new MLString("ORDER_TRIGGERED_FOR_MANUAL_PROCESSING", "en_GB", "This order has been triggered and is now being manually processed");
    public final MLString ORDER_TYPE_LIMIT = new MLString("ORDER_TYPE_LIMIT", "en_GB", "Limit");
    public final MLString ORDER_TYPE_MARKET = new MLString("ORDER_TYPE_MARKET", "en_GB", "Market");
    /**
     * Differs from ORDER_TYPE_MARKET only by the trailing word. Both exist as separate keys.
     */
    public final MLString ORDER_TYPE_MARKET_ORDER = new MLString("ORDER_TYPE_MARKET_ORDER", "en_GB", "Market Order");
    public final MLString ORDER_TYPE_STOP_ENTRY = new MLString("ORDER_TYPE_STOP_ENTRY", "en_GB", "Stop Entry");
    public final MLString ORDER_UNITS = new MLString("ORDER_UNITS", "en_GB", "Units");
    public final MLString ORDER_VALID_UNTIL = new MLString("ORDER_VALID_UNTIL", "en_GB", "Valid Until");
    public final MLString ORDER_VALUE = new MLString("ORDER_VALUE", "en_GB", "Value");
    /**
     * The leading "+ " is part of the text itself, as in OVERFLOW_ITEM_WATCHLIST. It is not added
     * elsewhere in this class.
     */
    public final MLString OVERFLOW_ITEM_PRICE_ALERT = new MLString("OVERFLOW_ITEM_PRICE_ALERT", "en_GB", "+ Price Alert");
    public final MLString OVERFLOW_ITEM_PRODUCT_CHART = new MLString("OVERFLOW_ITEM_PRODUCT_CHART", "en_GB", "Live Chart");
    public final MLString OVERFLOW_ITEM_PRODUCT_NEWS = new MLString("OVERFLOW_ITEM_PRODUCT_NEWS", "en_GB", "Reuters News");
    public final MLString OVERFLOW_ITEM_PRODUCT_OVERVIEW = new MLString("OVERFLOW_ITEM_PRODUCT_OVERVIEW", "en_GB", "Product Overview");
    public final MLString OVERFLOW_ITEM_PRODUCT_SENTIMENT = new MLString("OVERFLOW_ITEM_PRODUCT_SENTIMENT", "en_GB", "Client Sentiment");
    public final MLString OVERFLOW_ITEM_STRIKE_LIST = new MLString("OVERFLOW_ITEM_STRIKE_LIST", "en_GB", "Strike List");
    public final MLString OVERFLOW_ITEM_WATCHLIST = new MLString("OVERFLOW_ITEM_WATCHLIST", "en_GB", "+ Watchlist");
    public final MLString OVERVIEW_TRADING_HOURS = new MLString("OVERVIEW_TRADING_HOURS", "en_GB", "Trading Hours");
    public final MLString PAGINATION_HEADLINES = new MLString("PAGINATION_HEADLINES", "en_GB", "Headlines");
    public final MLString PAGINATION_NEXT = new MLString("PAGINATION_NEXT", "en_GB", "Next");
    public final MLString PAGINATION_PREVIOUS = new MLString("PAGINATION_PREVIOUS", "en_GB", "Prev");
    public final MLString PAYMENTS_DEPOSITS = new MLString("PAYMENTS_DEPOSITS", "en_GB", "Deposits");
    /**
     * Takes exactly one value, the contact number. The text has no other token, so any further
     * argument would have nowhere to go.
     */
    public final MLString PAYMENTS_ERROR_BODY = new MLString("PAYMENTS_ERROR_BODY", "en_GB", "Sorry, the payments service is temporarily unavailable, for urgent assistance please contact our Client Management Team on %@.");
    public final MLString PAYMENTS_ERROR_TITLE = new MLString("PAYMENTS_ERROR_TITLE", "en_GB", "Payments Error");
    public final MLString PAYMENTS_HELP = new MLString("PAYMENTS_HELP", "en_GB", "Help");
    public final MLString PAYMENTS_MESSAGE = new MLString("PAYMENTS_MESSAGE", "en_GB", "Please re-enter your password to access the payments module");
    /**
     * Unlike PAYMENTS_ERROR_BODY, the contact number here is written into the text with no %@
     * token. Changing the number means editing this literal, and no argument is expected.
     */
    public final MLString PAYMENTS_NOT_AVAILABEL = new MLString("PAYMENTS_NOT_AVAILABEL", "en_GB", "Payments are not available at this time. Please try again or contact our Customer Management Team on +441632960000.");
    public final MLString PAYMENTS_WITHDRAWALS = new MLString("PAYMENTS_WITHDRAWALS", "en_GB", "Withdrawals");
    public final MLString PERFORMANCE_PTS = new MLString("PERFORMANCE_PTS", "en_GB", "pts");
    public final MLString PER_POINT_SMALL = new MLString("PER_POINT_SMALL", "en_GB", "/pt");
    public final MLString PLACE_ORDER = new MLString("PLACE_ORDER", "en_GB", "Place Order");
    public final MLString PLACE_ORDER_CLOSE = new MLString("PLACE_ORDER_CLOSE", "en_GB", "Close");
    public final MLString PLATFORMNOTIFICATION_DONT_TELL_AGAIN_MSG = new MLString("PLATFORMNOTIFICATION_DONT_TELL_AGAIN_MSG", "en_GB", "Don't show me again");
    public final MLString PLATFORMNOTIFICATION_PLATFORM_INFO_TITLE = new MLString("PLATFORMNOTIFICATION_PLATFORM_INFO_TITLE", "en_GB", "Platform Information");
    public final MLString PLATFORMNOTIFICATION_REMIND_ME_MSG = new MLString("PLATFORMNOTIFICATION_REMIND_ME_MSG", "en_GB", "Remind me later");
    /**
     * These are in capitals, while PRODUCT_LIBRARY_BEAR and PRODUCT_LIBRARY_BULL are in title
     * case. They are separate keys, so changing one pair does not change the other.
     */
    public final MLString POSITIONS_BEAR = new MLString("POSITIONS_BEAR", "en_GB", "BEAR");
    public final MLString POSITIONS_BULL = new MLString("POSITIONS_BULL", "en_GB", "BULL");
    public final MLString POSITIONS_HEADER_AMOUNT = new MLString("POSITIONS_HEADER_AMOUNT", "en_GB", "Amount");
    public final MLString POSITIONS_HEADER_BUY = new MLString("POSITIONS_HEADER_BUY", "en_GB", "Buy");
    public final MLString POSITIONS_HEADER_KNOCKOUT_BID = new MLString("POSITIONS_HEADER_KNOCKOUT_BID", "en_GB", "KO Bid");
    public final MLString POSITIONS_HEADER_KNOCKOUT_OFFER = new MLString("POSITIONS_HEADER_KNOCKOUT_OFFER", "en_GB", "KO Offer");
    public final MLString POSITIONS_HEADER_KNOCKOUT_PRICE = new MLString("POSITIONS_HEADER_KNOCKOUT_PRICE", "en_GB", "KO Price");
    public final MLString POSITIONS_HEADER_OPEN_VALUE = new MLString("POSITIONS_HEADER_OPEN_VALUE", "en_GB", "Opening Value");
    public final MLString POSITIONS_HEADER_ORDER_DATE = new MLString("POSITIONS_HEADER_ORDER_DATE", "en_GB", "Order#/Date");
    public final MLString POSITIONS_HEADER_ORDER_NO_DATE = new MLString("POSITIONS_HEADER_ORDER_NO_DATE", "en_GB", "Order No. / Date");
    /**
     * Has the same English text as POSITIONS_HEADER_POSITION but a different key. Editing one
     * leaves the other as it is.
     */
    public final MLString POSITIONS_HEADER_ORDER_POSITION = new MLString("POSITIONS_HEADER_ORDER_POSITION", "en_GB", "Position");
    public final MLString POSITIONS_HEADER_POSITION = new MLString("POSITIONS_HEADER_POSITION", "en_GB", "Position");
    public final MLString POSITIONS_HEADER_PRICE = new MLString("POSITIONS_HEADER_PRICE", "en_GB", "Price");
    public final MLString POSITIONS_HEADER_PRICE_MARGIN = new MLString("POSITIONS_HEADER_PRICE_MARGIN", "en_GB", "Margin");
    public final MLString POSITIONS_HEADER_PRICE_PL = new MLString("POSITIONS_HEADER_PRICE_PL", "en_GB", "Profit/Loss");
    public final MLString POSITIONS_HEADER_SELL = new MLString("POSITIONS_HEADER_SELL", "en_GB", "Sell");
    public final MLString POSITIONS_HEADER_STAKE = new MLString("POSITIONS_HEADER_STAKE", "en_GB", "Stake");
    public final MLString POSITIONS_HEADER_STOP_LOSS = new MLString("POSITIONS_HEADER_STOP_LOSS", "en_GB", "Stop Loss");
    /**
     * An abbreviation of POSITIONS_HEADER_STOP_LOSS for narrower space. The two keys are separate,
     * so they have to be kept in step by hand.
     */
    public final MLString POSITIONS_HEADER_STOP_LOSS_ABBREVIATED = new MLString("POSITIONS_HEADER_STOP_LOSS_ABBREVIATED", "en_GB", "SL");
    public final MLString POSITIONS_HEADER_TAKE_PROFIT = new MLString("POSITIONS_HEADER_TAKE_PROFIT", "en_GB", "Take Profit");
    public final MLString POSITIONS_HEADER_TAKE_PROFIT_ABBREVIATED = new MLString("POSITIONS_HEADER_TAKE_PROFIT_ABBREVIATED", "en_GB", "TP");
    public final MLString POSITIONS_HEADER_UNDERLYING = new MLString("POSITIONS_HEADER_UNDERLYING", "en_GB", "Ref. Price");
    public final MLString POSITIONS_HEADER_UNITS = new MLString("POSITIONS_HEADER_UNITS", "en_GB", "Units");
    public final MLString POSITIONS_LABEL_KNOCKOUT_BID = new MLString("POSITIONS_LABEL_KNOCKOUT_BID", "en_GB", "KO Bid");
    public final MLString POSITIONS_LABEL_KNOCKOUT_PRICE = new MLString("POSITIONS_LABEL_KNOCKOUT_PRICE", "en_GB", "@%@");
    public final MLString POSITIONS_LABEL_STRIKE_PRICE = new MLString("POSITIONS_LABEL_STRIKE_PRICE", "en_GB", "Strike Price");
    public final MLString POSITION_ACTION_CLOSE = new MLString("POSITION_ACTION_CLOSE", "en_GB", "Reduce Position");
    public final MLString POSITION_ACTION_CLOSE_BUY_EXPOSURE = new MLString("POSITION_ACTION_CLOSE_BUY_EXPOSURE", "en_GB", "Reduce Buy exposure");
    public final MLString POSITION_ACTION_CLOSE_SELL_EXPOSURE = new MLString("POSITION_ACTION_CLOSE_SELL_EXPOSURE", "en_GB", "Reduce Sell exposure");
    public final MLString POSITION_ACTION_ROLL = new MLString("POSITION_ACTION_ROLL", "en_GB", "Roll Position");
    public final MLString POSITION_ACTION_ROLL_BUY_EXPOSURE = new MLString("POSITION_ACTION_ROLL_BUY_EXPOSURE", "en_GB", "Roll Buy exposure");
    public final MLString POSITION_ACTION_ROLL_SELL_EXPOSURE = new MLString("POSITION_ACTION_ROLL_SELL_EXPOSURE", "en_GB", "Roll Sell exposure");
    public final MLString POSITION_ROLL = new MLString("POSITION_ROLL", "en_GB", "Roll");
    public final MLString PRICE_ALERTS = new MLString("PRICE_ALERTS", "en_GB", "Price Alerts");
    public final MLString PRICE_ALERTS_DELETE = new MLString("PRICE_ALERTS_DELETE", "en_GB", "Delete Alert");
    public final MLString PRICE_ALERTS_DUPLICATE = new MLString("PRICE_ALERTS_DUPLICATE", "en_GB", "Copy Alert");
    public final MLString PRICE_ALERTS_HEADER_DISTANCE = new MLString("PRICE_ALERTS_HEADER_DISTANCE", "en_GB", "Distance");
    public final MLString PRICE_ALERTS_HEADER_EXPIRES = new MLString("PRICE_ALERTS_HEADER_EXPIRES", "en_GB", "Expires");
    public final MLString PRICE_ALERTS_HEADER_TRIGGER = new MLString("PRICE_ALERTS_HEADER_TRIGGER", "en_GB", "Trigger");
    public final MLString PRICE_ALERTS_LIMIT_MESSAGE = new MLString("PRICE_ALERTS_LIMIT_MESSAGE", "en_GB", "You have reached the limit of allowed price alerts. Please remove existing alerts to add more.");
    public final MLString PRICE_ALERTS_LIMIT_TITLE = new MLString("PRICE_ALERTS_LIMIT_TITLE", "en_GB", "Limit Reached");
    public final MLString PRICE_ALERTS_LIVE_ACCOUNT_ONLY = new MLString("PRICE_ALERTS_LIVE_ACCOUNT_ONLY", "en_GB", "Available on live accounts only");
    public final MLString PRICE_ALERTS_NO_ALERTS = new MLString("PRICE_ALERTS_NO_ALERTS", "en_GB", "You have not yet added any Price Alerts. Please search using the Product Library and save the result as a Price Alert.");
    public final MLString PRICE_ALERTS_RESET = new MLString("PRICE_ALERTS_RESET", "en_GB", "Reset Alert");
    public final MLString PRICE_ALERTS_TRIGGERED = new MLString("PRICE_ALERTS_TRIGGERED", "en_GB", "Triggered");
    /**
     * Has the same text as POSITIONS_HEADER_BUY and PRICE_ALERT_SELL's counterpart in positions,
     * but its own key, so the price alert screen can word it apart from the positions header.
     */
    public final MLString PRICE_ALERT_BUY = new MLString("PRICE_ALERT_BUY", "en_GB", "Buy");
    /**
     * "alert(s)" lets one text cover both a single alert and several, so no count has to be passed
     * in.
     */
    public final MLString PRICE_ALERT_CREATED_SUCCESSFULLY = new MLString("PRICE_ALERT_CREATED_SUCCESSFULLY", "en_GB", "Price alert(s) successfully created");
    /**
     * The colon is part of this text, while PRICE_ALERTS_HEADER_DISTANCE has none. Pick the key
     * that matches the layout rather than adding punctuation around it.
     */
    public final MLString PRICE_ALERT_DISTANCE = new MLString("PRICE_ALERT_DISTANCE", "en_GB", "Distance:");
    public final MLString PRICE_ALERT_EMAIL = new MLString("PRICE_ALERT_EMAIL", "en_GB", "Email");
    public final MLString PRICE_ALERT_EXPIRES = new MLString("PRICE_ALERT_EXPIRES", "en_GB", "Expires");
    public final MLString PRICE_ALERT_MESSAGE_TITLE = new MLString("PRICE_ALERT_MESSAGE_TITLE", "en_GB", "Price Alert");
    public final MLString PRICE_ALERT_MID = new MLString("PRICE_ALERT_MID", "en_GB", "Mid");
    public final MLString PRICE_ALERT_NOTE = new MLString("PRICE_ALERT_NOTE", "en_GB", "Notes");
    public final MLString PRICE_ALERT_NOTE_HINT = new MLString("PRICE_ALERT_NOTE_HINT", "en_GB", "Add a note to this price alert");
    public final MLString PRICE_ALERT_PRICE = new MLString("PRICE_ALERT_PRICE", "en_GB", "Alert Price");
    public final MLString PRICE_ALERT_SELL = new MLString("PRICE_ALERT_SELL", "en_GB", "Sell");
    public final MLString PRICE_ALERT_SET = new MLString("PRICE_ALERT_SET", "en_GB", "Set Alert");
    /**
     * Has the same text as PRICE_ALERT_MESSAGE_TITLE. Each key changes on its own.
     */
    public final MLString PRICE_ALERT_TITLE = new MLString("PRICE_ALERT_TITLE", "en_GB", "Price Alert");
    public final MLString PRICE_ALERT_TRIGGER = new MLString("PRICE_ALERT_TRIGGER", "en_GB", "Trigger");
    /**
     * Long and short forms share the same English text here, unlike the other long/short pairs
     * below. Both keys still exist, so a shorter wording can be given to one alone.
     */
    public final MLString PRICE_FOR_SUBSCRIBED_ONLY = new MLString("PRICE_FOR_SUBSCRIBED_ONLY", "en_GB", "Not Activated");
    public final MLString PRICE_FOR_SUBSCRIBED_ONLY_SHORT = new MLString("PRICE_FOR_SUBSCRIBED_ONLY_SHORT", "en_GB", "Not Activated");
    public final MLString PRICE_IN_LIVE_ACCOUNT_ONLY = new MLString("PRICE_IN_LIVE_ACCOUNT_ONLY", "en_GB", "In Live Account only");
    public final MLString PRICE_IN_LIVE_ACCOUNT_ONLY_SHORT = new MLString("PRICE_IN_LIVE_ACCOUNT_ONLY_SHORT", "en_GB", "Live Account");
    public final MLString PRICE_NOT_YET_TRADEABLE = new MLString("PRICE_NOT_YET_TRADEABLE", "en_GB", "Not Yet Tradable");
    /**
     * The short form says something different from the long form ("Unavailable" against "Not Yet
     * Tradable"), not just fewer words. PRICE_NO_LONGER_TRADEABLE_SHORT does the same with
     * "Expired".
     */
    public final MLString PRICE_NOT_YET_TRADEABLE_SHORT = new MLString("PRICE_NOT_YET_TRADEABLE_SHORT", "en_GB", "Unavailable");
    public final MLString PRICE_NO_LONGER_TRADEABLE = new MLString("PRICE_NO_LONGER_TRADEABLE", "en_GB", "No Longer Tradable");
    public final MLString PRICE_NO_LONGER_TRADEABLE_SHORT = new MLString("PRICE_NO_LONGER_TRADEABLE_SHORT", "en_GB", "Expired");
    public final MLString PRICE_SNAPSHOT_NO_DATA = new MLString("PRICE_SNAPSHOT_NO_DATA", "en_GB", "No Data Available");
    public final MLString PRICE_TRADING_SUSPENDED = new MLString("PRICE_TRADING_SUSPENDED", "en_GB", "Trading Suspended");
    public final MLString PRICE_TRADING_SUSPENDED_SHORT = new MLString("PRICE_TRADING_SUSPENDED_SHORT", "en_GB", "Suspended");
    public final MLString PRODUCTS_DESTINATION = new MLString("PRODUCTS_DESTINATION", "en_GB", "Add products to");
    public final MLString PRODUCT_LIBRARY_ADVANCED_OVERFLOW = new MLString("PRODUCT_LIBRARY_ADVANCED_OVERFLOW", "en_GB", "Advanced Search");
    public final MLString PRODUCT_LIBRARY_ALL_PRODUCTS = new MLString("PRODUCT_LIBRARY_ALL_PRODUCTS", "en_GB", "All Products");
    public final MLString PRODUCT_LIBRARY_BEAR = new MLString("PRODUCT_LIBRARY_BEAR", "en_GB", "Bear");
    public final MLString PRODUCT_LIBRARY_BULL = new MLString("PRODUCT_LIBRARY_BULL", "en_GB", "Bull");

    /**
     * The ellipsis is the single character "…", not three dots, so the text is 10 characters long,
     * not 12.
     */
    public final MLString PRODUCT_LIBRARY_SEARCHING = new MLString("PRODUCT_LIBRARY_SEARCHING", "en_GB", "Searching…");
    public final MLString PRODUCT_LIBRARY_SIMPLE_OVERFLOW = new MLString("PRODUCT_LIBRARY_SIMPLE_OVERFLOW", "en_GB", "Quick Search");
    /**
     * The text marks its slots with %@, not a Java conversion such as %s, so whatever fills them
     * has to replace %@ itself. Handing this text straight to String.format throws
     * UnknownFormatConversionException. The two slots are filled in order, with the shown count
     * first and the total second: 20 and 134 give "View 20 of 134 results".
     */
    public final MLString PRODUCT_LIBRARY_VIEW_RESULTS = new MLString("PRODUCT_LIBRARY_VIEW_RESULTS", "en_GB", "View %@ of %@ results");
    /**
     * Same %@ convention as the other templates, with two slots filled in order, shown count then
     * total: 5 and 12 give "5 of 12".
     */
    public final MLString PRODUCT_LIST_ITEMS = new MLString("PRODUCT_LIST_ITEMS", "en_GB", "%@ of %@");
    public final MLString PRODUCT_SORT_A_Z = new MLString("PRODUCT_SORT_A_Z", "en_GB", "Product A-Z");
    public final MLString PRODUCT_SORT_BEST_PERFORMERS = new MLString("PRODUCT_SORT_BEST_PERFORMERS", "en_GB", "Best Performers");
    public final MLString PRODUCT_SORT_SORT_RESULTS = new MLString("PRODUCT_SORT_SORT_RESULTS", "en_GB", "Sort Results");
    public final MLString PRODUCT_SORT_WORST_PERFORMERS = new MLString("PRODUCT_SORT_WORST_PERFORMERS", "en_GB", "Worst Performers");
    public final MLString PRODUCT_SORT_Z_A = new MLString("PRODUCT_SORT_Z_A", "en_GB", "Product Z-A");
    /**
     * The colon is part of the text, so a caller appends the value directly. The LVL prefix below
     * has no colon.
     */
    public final MLString QUOTE_HIGH_PREFIX = new MLString("QUOTE_HIGH_PREFIX", "en_GB", "H:");
    public final MLString QUOTE_LOW_PREFIX = new MLString("QUOTE_LOW_PREFIX", "en_GB", "L:");
    /**
     * Unlike the H: and L: prefixes, this carries no colon or trailing space.
     */
    public final MLString QUOTE_LVL_PREFIX = new MLString("QUOTE_LVL_PREFIX", "en_GB", "Lv");
    public final MLString REGION_INFO = new MLString("REGION_INFO", "en_GB", "Your country of residence will not be stored now but it is required for later if you decide to open up a live account.");
    /**
     * This and the _2 entry below read as one phrase only when shown in this order, "Please
     * confirm your Country" then "of residence". Neither half carries the separator between them,
     * and a translation has to keep the split at the same point.
     */
    public final MLString REGION_SELECT_COUNTRY_CONFIRM_1 = new MLString("REGION_SELECT_COUNTRY_CONFIRM_1", "en_GB", "Please confirm your Country");
    public final MLString REGION_SELECT_COUNTRY_CONFIRM_2 = new MLString("REGION_SELECT_COUNTRY_CONFIRM_2", "en_GB", "of residence");
    public final MLString RENAME_WATCHLIST = new MLString("RENAME_WATCHLIST", "en_GB", "Rename Watchlist");
    public final MLString SATURDAY_SHORT = new MLString("SATURDAY_SHORT", "en_GB", "Sat");
    public final MLString SEARCH_PRODUCTS = new MLString("SEARCH_PRODUCTS", "en_GB", "Product Library");
    public final MLString SECURITY_SWIPE_DEFINED = new MLString("SECURITY_SWIPE_DEFINED", "en_GB", "Swipe set");
    public final MLString SECURITY_SWIPE_NOT_AVAILABLE = new MLString("SECURITY_SWIPE_NOT_AVAILABLE", "en_GB", "The swipe feature settings will be available next time you log in (this requires your password to be re-entered).");
    public final MLString SECURITY_SWIPE_UNDEFINED = new MLString("SECURITY_SWIPE_UNDEFINED", "en_GB", "Not set");
    public final MLString SELL = new MLString("SELL", "en_GB", "Sell");
    /**
     * A one-letter short form of SELL, for places where the full word does not fit.
     */
    public final MLString SELL_S = new MLString("SELL_S", "en_GB", "S");
    public final MLString SENTIMENT_ALL_CLIENTS = new MLString("SENTIMENT_ALL_CLIENTS", "en_GB", "All Clients");
    public final MLString SENTIMENT_ALSO_TRADED = new MLString("SENTIMENT_ALSO_TRADED", "en_GB", "Also Being Traded");
    public final MLString SENTIMENT_BUTTON_ACTIVATE = new MLString("SENTIMENT_BUTTON_ACTIVATE", "en_GB", "Activate");
    public final MLString SENTIMENT_BUY = new MLString("SENTIMENT_BUY", "en_GB", "Buy");
    /**
     * The body is three paragraphs separated by "\n\n" inside one literal. Splitting it into
     * several keys would change every place that shows it whole.
     */
    public final MLString SENTIMENT_DISCLAIMER_BODY = new MLString("SENTIMENT_DISCLAIMER_BODY", "en_GB", "Client Sentiment is provided by Northwind Trading for general information only and is not intended to provide any form of trading or investment advice – it must not form the basis of your trading or investment decisions. All information contained within the Client Sentiment feature is indicative, has inherent limitations and may be out of date at any given time. All analysis, resulting conclusions and observations in the Client Sentiment feature are based upon historical information and patterns which are in turn based upon historical trading data and not data relating to the ultimate underlying instrument(s). \n\nNorthwind Trading shall not be responsible for any loss incurred, either directly or indirectly, arising from any investment based on any information contained within this Client Sentiment feature. Any information relating to past performance of an investment does not necessarily guarantee future performance. \n\nSpread betting, CFDs and FX are leveraged products and carry a high level of risk to your capital as prices may move rapidly against you. It is possible to lose more than your investment and you may be required to make further payments. These products may not be suitable for all clients therefore ensure you understand the risks and seek independent advice.");
    public final MLString SENTIMENT_DISCLAIMER_HEADER = new MLString("SENTIMENT_DISCLAIMER_HEADER", "en_GB", "Disclaimer");
    public final MLString SENTIMENT_HEADER_COUNT = new MLString("SENTIMENT_HEADER_COUNT", "en_GB", "Number of Clients");
    public final MLString SENTIMENT_HEADER_EXPOSURE = new MLString("SENTIMENT_HEADER_EXPOSURE", "en_GB", "Position Value");
    /**
     * The wording refers to an inner circle and an outer circle of the graphic. A change to that
     * graphic needs the matching change here and in SENTIMENT_INFO_TOP_BODY.
     */
    public final MLString SENTIMENT_INFO_ALL_BODY = new MLString("SENTIMENT_INFO_ALL_BODY", "en_GB", "The total number of clients with open Positions in this Product, as a percentage of bought to sold as at the time of measurement. This statistic is available in respect of ’All Clients’ or ’Top Clients’ (both as further described below), either at 22:00 (UK time) on the previous day of trading (represented by the inner circle of the graphic) or as at the most recent measurement for the current day’s trading (represented by the outer circle of the graphic). We aim to update this information every minute during Trading Hours with any new data.");
    /**
     * Same text as SENTIMENT_HEADER_COUNT, but it is a separate key, so the two can change
     * independently. Merging them would tie the sentiment header to the info sheet header.
     */
    public final MLString SENTIMENT_INFO_ALL_HEADER = new MLString("SENTIMENT_INFO_ALL_HEADER", "en_GB", "Number of Clients");
    public final MLString SENTIMENT_INFO_ALSO_TRADED_BODY = new MLString("SENTIMENT_INFO_ALSO_TRADED_BODY", "en_GB", "‘All Clients’ and ‘Top Clients’ views are displayed together in the main visual for easier comparison. The darker shade in the graphic represents the ‘All Clients’ view and the lighter shade represents the ‘Top Clients’ view.");
    public final MLString SENTIMENT_INFO_ALSO_TRADED_HEADER = new MLString("SENTIMENT_INFO_ALSO_TRADED_HEADER", "en_GB", "Combined view");
    /**
     * The text ends with a trailing space. It is kept verbatim, so any comparison or length check
     * on it includes that space.
     */
    public final MLString SENTIMENT_INFO_BODY = new MLString("SENTIMENT_INFO_BODY", "en_GB", "Client Sentiment, which includes data on number of clients, client Position value and a combined view, is a graphical representation of clients with an open Position in this Product by reference to the direction of their Position (buy or sell). ");
    /**
     * Ends with a single newline. The popular-products body ends with two and the netting
     * description with two, and these carry into layout wherever the text is shown as-is.
     */
    public final MLString SENTIMENT_INFO_COMBINED_BODY = new MLString("SENTIMENT_INFO_COMBINED_BODY", "en_GB", "The default ’All Clients’ view displays data from all clients with an open Position in this Product and is used to display the relevant ‘Number of clients’ or ‘Position value’ statistic.\n\nThe ‘Top Clients’ view will only display data from clients who have made an overall Account profit over the last three months (taking into account spreads and commissions), with an open Position in this Product, is used to display the relevant ‘Number of clients’ or ‘Position value’ statistic. 'Top clients' refers to overall Account performance and is not specific to performance in that Product.\n");
    public final MLString SENTIMENT_INFO_COMBINED_HEADER = new MLString("SENTIMENT_INFO_COMBINED_HEADER", "en_GB", "All & Top Client views");
    public final MLString SENTIMENT_INFO_DISCLAIMER_BODY = new MLString("SENTIMENT_INFO_DISCLAIMER_BODY", "en_GB", "Client Sentiment is provided by Northwind Trading for general information only, is historical in nature and is not intended to provide any form of trading or investment advice – it must not form the basis of your trading or investment decisions.");
    /**
     * Same text as SENTIMENT_DISCLAIMER_HEADER, kept as a separate key.
     */
    public final MLString SENTIMENT_INFO_DISCLAIMER_HEADER = new MLString("SENTIMENT_INFO_DISCLAIMER_HEADER", "en_GB", "Disclaimer");
    public final MLString SENTIMENT_INFO_HEADER = new MLString("SENTIMENT_INFO_HEADER", "en_GB", "Information");
    /**
     * The two trailing newlines are part of the value and count toward its length.
     */
    public final MLString SENTIMENT_INFO_POPULAR_BODY = new MLString("SENTIMENT_INFO_POPULAR_BODY", "en_GB", "Beneath the main sentiment graphic is a selection of Products that are also being traded by clients with open Positions in the current selected Product. If there is not enough data to populate the ‘also being traded’ section, a selection of our most popular products will be displayed.\n\n");
    public final MLString SENTIMENT_INFO_POPULAR_HEADER = new MLString("SENTIMENT_INFO_POPULAR_HEADER", "en_GB", "Also Being Traded & Popular Products");
    /**
     * Uses the same inner and outer circle wording as SENTIMENT_INFO_ALL_BODY, so the two should
     * be edited together.
     */
    public final MLString SENTIMENT_INFO_TOP_BODY = new MLString("SENTIMENT_INFO_TOP_BODY", "en_GB", "The total Position value (Units * Level 1 Mid-Price) of open Positions in this Product, as a percentage of buy to sell, as at the time of measurement. This statistic is available in respect of ‘All clients’ or ‘Top clients’ (both as further described below), either at 22:00 (UK time) on the previous day of trading (represented by the inner circle of the graphic) or as at the most recent measurement for the current day’s trading (represented by the outer circle of the graphic). We aim to update this information every minute during Trading Hours with any new data.");
    /**
     * Same text as SENTIMENT_HEADER_EXPOSURE, kept as its own key for the same reason.
     */
    public final MLString SENTIMENT_INFO_TOP_HEADER = new MLString("SENTIMENT_INFO_TOP_HEADER", "en_GB", "Position Value");
    /**
     * The key says LONG but the text is "Bought", and SENTIMENT_SHORT carries "Sold". Match on the
     * key, not on the wording.
     */
    public final MLString SENTIMENT_LONG = new MLString("SENTIMENT_LONG", "en_GB", "Bought");
    public final MLString SENTIMENT_MESSAGE_ACTIVATE_MESSAGE = new MLString("SENTIMENT_MESSAGE_ACTIVATE_MESSAGE", "en_GB", "Click here to activate client sentiment data");
    public final MLString SENTIMENT_MESSAGE_ERROR_MESSAGE = new MLString("SENTIMENT_MESSAGE_ERROR_MESSAGE", "en_GB", "Client sentiment could not be loaded.");
    public final MLString SENTIMENT_MESSAGE_LIVE_ONLY = new MLString("SENTIMENT_MESSAGE_LIVE_ONLY", "en_GB", "A Live Account is required to view client sentiment data");
    public final MLString SENTIMENT_NO_VALUE = new MLString("SENTIMENT_NO_VALUE", "en_GB", "No participants");
    public final MLString SENTIMENT_POPULAR = new MLString("SENTIMENT_POPULAR", "en_GB", "Popular Products");
    /**
     * Same text as SELL, but kept under its own key for the sentiment screen.
     */
    public final MLString SENTIMENT_SELL = new MLString("SENTIMENT_SELL", "en_GB", "Sell");
    public final MLString SENTIMENT_SHORT = new MLString("SENTIMENT_SHORT", "en_GB", "Sold");
    public final MLString SENTIMENT_TITLE = new MLString("SENTIMENT_TITLE", "en_GB", "Client Sentiment");
    public final MLString SENTIMENT_TOP_CLIENTS = new MLString("SENTIMENT_TOP_CLIENTS", "en_GB", "Top Clients");
    public final MLString SENTIMENT_VIEW_ALL_CLIENTS = new MLString("SENTIMENT_VIEW_ALL_CLIENTS", "en_GB", "All Clients");
    public final MLString SENTIMENT_VIEW_COMBINED = new MLString("SENTIMENT_VIEW_COMBINED", "en_GB", "Combined");
    public final MLString SENTIMENT_VIEW_TOP_CLIENTS = new MLString("SENTIMENT_VIEW_TOP_CLIENTS", "en_GB", "Top Clients");
    public final MLString SERVER_MAINTENANCE_INFO = new MLString("SERVER_MAINTENANCE_INFO", "en_GB", "Sorry, our trading application is currently unavailable.");
    public final MLString SETIMENNT_CHANGE_TODAY = new MLString("SETIMENNT_CHANGE_TODAY", "en_GB", "today");
    public final MLString SETTINGS_ACCOUNT_ACCOUNTID = new MLString("SETTINGS_ACCOUNT_ACCOUNTID", "en_GB", "Account ID:");
    public final MLString SETTINGS_ACCOUNT_CASH_ACCOUNTID = new MLString("SETTINGS_ACCOUNT_CASH_ACCOUNTID", "en_GB", "Cash Account ID:");
    public final MLString SETTINGS_ACCOUNT_NETTING = new MLString("SETTINGS_ACCOUNT_NETTING", "en_GB", "Account Netting");
    /**
     * The single %@ stands where the new netting state reads in the sentence. The Enabled and
     * Disabled texts below are single words that fit that slot grammatically.
     */
    public final MLString SETTINGS_ACCOUNT_NETTING_CHANGED = new MLString("SETTINGS_ACCOUNT_NETTING_CHANGED", "en_GB", "Account Netting has been set to %@ for this account.");
    /**
     * Paragraphs are separated by "\n\n" inside the literal, and the value also ends with "\n\n".
     */
    public final MLString SETTINGS_ACCOUNT_NETTING_DESCRIPTION = new MLString("SETTINGS_ACCOUNT_NETTING_DESCRIPTION", "en_GB", "With Account Netting enabled, any executed Orders will close out any open Trades in the same Product in the opposing direction. Once this process has taken place, any remaining Orders will then be used to open a new Trade in the same Product.\n\nWith Account Netting disabled, any executed Orders used to enter Trades (e.g. opening Market Order, Limit Order or Stop Entry Order) in the same Product will open a new Trade, even if there is already an open Trade in the same Product in the opposing direction. Open Positions or Trades can only be closed by the execution of an Order specifically linked to that Position or Trade (e.g. Market Order to close, Take Profit Order, Stop Loss Order).\n\n");
    public final MLString SETTINGS_ACCOUNT_NETTING_DISABLED = new MLString("SETTINGS_ACCOUNT_NETTING_DISABLED", "en_GB", "Disabled");
    public final MLString SETTINGS_ACCOUNT_NETTING_ENABLED = new MLString("SETTINGS_ACCOUNT_NETTING_ENABLED", "en_GB", "Enabled");
    public final MLString SETTINGS_ACCOUNT_NETTING_UPDATE_ALLOWED = new MLString("SETTINGS_ACCOUNT_NETTING_UPDATE_ALLOWED", "en_GB", "Disabling Account Netting will affect the execution behaviour of Buy and Sell Orders, excluding Stop Loss Orders and Take Profit Orders.");
    public final MLString SETTINGS_ACCOUNT_NETTING_UPDATE_DISALLOWED = new MLString("SETTINGS_ACCOUNT_NETTING_UPDATE_DISALLOWED", "en_GB", "The Account Netting setting cannot be changed whilst you have Buy and Sell Trades open in the same Product.");
    public final MLString SETTINGS_ACCOUNT_SCREEN = new MLString("SETTINGS_ACCOUNT_SCREEN", "en_GB", "Account");
    public final MLString SETTINGS_ACCOUNT_SETTING_CHANGED = new MLString("SETTINGS_ACCOUNT_SETTING_CHANGED", "en_GB", "Account Setting changed");
    public final MLString SETTINGS_ACCOUNT_USERNAME = new MLString("SETTINGS_ACCOUNT_USERNAME", "en_GB", "Username:");
    public final MLString SETTINGS_ACTIVE = new MLString("SETTINGS_ACTIVE", "en_GB", "Active");
    public final MLString SETTINGS_BOUNDARIES = new MLString("SETTINGS_BOUNDARIES", "en_GB", "Boundaries");
    public final MLString SETTINGS_BOUNDARY_DISTANCE_DESCRIPTION = new MLString("SETTINGS_BOUNDARY_DISTANCE_DESCRIPTION", "en_GB", "Boundary Distance");
    public final MLString SETTINGS_BOUNDARY_DISTANCE_FULL_DESCRIPTION = new MLString("SETTINGS_BOUNDARY_DISTANCE_FULL_DESCRIPTION", "en_GB", "Please select a default Boundary distance to be automatically set on new orders.");
    public final MLString SETTINGS_BOUNDARY_DISTANCE_TITLE = new MLString("SETTINGS_BOUNDARY_DISTANCE_TITLE", "en_GB", "Default Boundary Distance");
    public final MLString SETTINGS_BOUNDARY_ENABLE_DESCRIPTION = new MLString("SETTINGS_BOUNDARY_ENABLE_DESCRIPTION", "en_GB", "Boundaries Enabled");
    /**
     * Shown in place of a distance value when no default boundary is chosen.
     */
    public final MLString SETTINGS_BOUNDARY_NO_DEFAULT = new MLString("SETTINGS_BOUNDARY_NO_DEFAULT", "en_GB", "No Default");
    public final MLString SETTINGS_CHANGE_PASSWORD = new MLString("SETTINGS_CHANGE_PASSWORD", "en_GB", "Change Password");
    public final MLString SETTINGS_CHANGE_PASSWORD_EMPTYFIELDS = new MLString("SETTINGS_CHANGE_PASSWORD_EMPTYFIELDS", "en_GB", "Please fill in all fields.");
    public final MLString SETTINGS_CHANGE_PASSWORD_NOT_MATCHED = new MLString("SETTINGS_CHANGE_PASSWORD_NOT_MATCHED", "en_GB", "The new passwords do not match.");
    public final MLString SETTINGS_CHANGE_PASSWORD_SUCCESS = new MLString("SETTINGS_CHANGE_PASSWORD_SUCCESS", "en_GB", "Your password has been changed successfully.");
    public final MLString SETTINGS_CHANGE_SWIPE = new MLString("SETTINGS_CHANGE_SWIPE", "en_GB", "Change Swipe");
    public final MLString SETTINGS_CHART_DEFAULTS = new MLString("SETTINGS_CHART_DEFAULTS", "en_GB", "Chart Defaults");
    public final MLString SETTINGS_CHART_SETTINGS = new MLString("SETTINGS_CHART_SETTINGS", "en_GB", "Chart Settings");
    public final MLString SETTINGS_CONFIGURE_SWIPE = new MLString("SETTINGS_CONFIGURE_SWIPE", "en_GB", "Swipe");
    public final MLString SETTINGS_CONFIRM_PASSWORD = new MLString("SETTINGS_CONFIRM_PASSWORD", "en_GB", "Confirm Password");
    public final MLString SETTINGS_CURRENT_PASSWORD = new MLString("SETTINGS_CURRENT_PASSWORD", "en_GB", "Current Password");
    public final MLString SETTINGS_DASHBOARD = new MLString("SETTINGS_DASHBOARD", "en_GB", "Dashboard Settings");
    public final MLString SETTINGS_DASHBOARD_WATCHLIST = new MLString("SETTINGS_DASHBOARD_WATCHLIST", "en_GB", "Watchlist view settings");
    public final MLString SETTINGS_DASHBOARD_WATCHLIST_SHOW_HL = new MLString("SETTINGS_DASHBOARD_WATCHLIST_SHOW_HL", "en_GB", "Show daily high/low");
    public final MLString SETTINGS_DASHBOARD_WATCHLIST_SHOW_PERF = new MLString("SETTINGS_DASHBOARD_WATCHLIST_SHOW_PERF", "en_GB", "Show daily performance");
    public final MLString SETTINGS_DEFAULT_DISTANCE_STYLE = new MLString("SETTINGS_DEFAULT_DISTANCE_STYLE", "en_GB", "Default Distance Style");
    public final MLString SETTINGS_DEFAULT_EXPIRY = new MLString("SETTINGS_DEFAULT_EXPIRY", "en_GB", "Default Expiry");
    public final MLString SETTINGS_DISTANCE = new MLString("SETTINGS_DISTANCE", "en_GB", "Default Distance");
    public final MLString SETTINGS_DISTANCE_IN_PERCENT = new MLString("SETTINGS_DISTANCE_IN_PERCENT", "en_GB", "Default Distance in %");
    /**
     * The number is part of the text itself, not a slot, so a different day count needs a new key.
     */
    public final MLString SETTINGS_FIVE_DAYS = new MLString("SETTINGS_FIVE_DAYS", "en_GB", "5 days");
    public final MLString SETTINGS_FORCE_PASSWORD = new MLString("SETTINGS_FORCE_PASSWORD", "en_GB", "Prompt for password");
    public final MLString SETTINGS_FORWARDS_DESCRIPTION = new MLString("SETTINGS_FORWARDS_DESCRIPTION", "en_GB", "Forwards Settlement");
    public final MLString SETTINGS_FORWARDS_NOT_EDITABLE = new MLString("SETTINGS_FORWARDS_NOT_EDITABLE", "en_GB", "You currently have existing open Forward orders or positions. Please close these before changing your default settlement behaviour.");
    public final MLString SETTINGS_HOLDING_COSTS = new MLString("SETTINGS_HOLDING_COSTS", "en_GB", "Overnight Holding Costs");
    public final MLString SETTINGS_HOLDING_COSTS_ACCOUNT_DEBIT = new MLString("SETTINGS_HOLDING_COSTS_ACCOUNT_DEBIT", "en_GB", "Debit Account");
    /**
     * Pairs with the ACCOUNT_DEBIT label above. One of the two DESC texts below follows it,
     * depending on whether a minimum applies.
     */
    public final MLString SETTINGS_HOLDING_COSTS_ACCOUNT_DEBIT_DESCRIPTION = new MLString("SETTINGS_HOLDING_COSTS_ACCOUNT_DEBIT_DESCRIPTION", "en_GB", "Holding Costs are paid from your cash balance so the Strike Price remains consistent.");
    public final MLString SETTINGS_HOLDING_COSTS_ACCOUNT_DEBIT_DESC_NO_MINIMUM = new MLString("SETTINGS_HOLDING_COSTS_ACCOUNT_DEBIT_DESC_NO_MINIMUM", "en_GB", "In instances where a debit would bring the account into negative equity, the account will revert to adjusting the Strike Price until additional funds are added.");
    /**
     * The single %@ takes the minimum amount the account must stay above. The NO_MINIMUM text
     * above has no slot and covers the case with no minimum, so a caller picks one of the two
     * rather than joining them.
     */
    public final MLString SETTINGS_HOLDING_COSTS_ACCOUNT_DEBIT_DESC_WITH_MINIMUM = new MLString("SETTINGS_HOLDING_COSTS_ACCOUNT_DEBIT_DESC_WITH_MINIMUM", "en_GB", "In instances where a debit would bring the account below %@, the account will revert to adjusting the Strike Price until additional funds are added.");
    public final MLString SETTINGS_HOLDING_COSTS_ADJUST_STRIKE_PRICE = new MLString("SETTINGS_HOLDING_COSTS_ADJUST_STRIKE_PRICE", "en_GB", "Adjust Strike Price");
    public final MLString SETTINGS_HOLDING_COSTS_ADJUST_STRIKE_PRICE_DESCRIPTION = new MLString("SETTINGS_HOLDING_COSTS_ADJUST_STRIKE_PRICE_DESCRIPTION", "en_GB", "Holding Costs are paid for by adjusting your Strike Price. Using this method means that there will be no further draw on your cash balance in relation to the position.");
    public final MLString SETTINGS_HOLDING_COSTS_DESCRIPTION = new MLString("SETTINGS_HOLDING_COSTS_DESCRIPTION", "en_GB", "Please select how Holding Costs should be settled for this account.");
    public final MLString SETTINGS_HOMESCREEN = new MLString("SETTINGS_HOMESCREEN", "en_GB", "Home Screen");
    public final MLString SETTINGS_HOMESCREEN_AUTOSELECT = new MLString("SETTINGS_HOMESCREEN_AUTOSELECT", "en_GB", "Auto-Select");
    public final MLString SETTINGS_HOMESCREEN_MAIN_SECTION = new MLString("SETTINGS_HOMESCREEN_MAIN_SECTION", "en_GB", "Main Views");
    public final MLString SETTINGS_HOMESCREEN_SECTION = new MLString("SETTINGS_HOMESCREEN_SECTION", "en_GB", "Home Screen");
    public final MLString SETTINGS_HOMESCREEN_SELECT_TEXT = new MLString("SETTINGS_HOMESCREEN_SELECT_TEXT", "en_GB", "Select the screen to show after login");
    public final MLString SETTINGS_HOMESCREEN_WATCHLIST_SECTION = new MLString("SETTINGS_HOMESCREEN_WATCHLIST_SECTION", "en_GB", "Watchlists");
    public final MLString SETTINGS_INACTIVE = new MLString("SETTINGS_INACTIVE", "en_GB", "Inactive");
    public final MLString SETTINGS_LIBRARY_SCREEN = new MLString("SETTINGS_LIBRARY_SCREEN", "en_GB", "Product Library");
    public final MLString SETTINGS_LIMIT_ORDERS = new MLString("SETTINGS_LIMIT_ORDERS", "en_GB", "Limit Orders");
    public final MLString SETTINGS_NEW_PASSWORD = new MLString("SETTINGS_NEW_PASSWORD", "en_GB", "New Password");
    public final MLString SETTINGS_ONE_DAY = new MLString("SETTINGS_ONE_DAY", "en_GB", "1 Day");
    public final MLString SETTINGS_ONE_MONTH = new MLString("SETTINGS_ONE_MONTH", "en_GB", "1 Month");
    public final MLString SETTINGS_ONE_WEEK = new MLString("SETTINGS_ONE_WEEK", "en_GB", "1 Week");
    public final MLString SETTINGS_ORDER_TICKETS = new MLString("SETTINGS_ORDER_TICKETS", "en_GB", "Order Tickets");
    public final MLString SETTINGS_PASSWORD_SETTINGS = new MLString("SETTINGS_PASSWORD_SETTINGS", "en_GB", "Password Settings");
    public final MLString SETTINGS_PLACING_AN_ORDER = new MLString("SETTINGS_PLACING_AN_ORDER", "en_GB", "Placing an Order");
    public final MLString SETTINGS_PLANS = new MLString("SETTINGS_PLANS", "en_GB", "Market Data");
    public final MLString SETTINGS_PLANS_NOTSUBSCRIBED = new MLString("SETTINGS_PLANS_NOTSUBSCRIBED", "en_GB", "Not Subscribed");
    public final MLString SETTINGS_PLANS_SUBSCRIBE = new MLString("SETTINGS_PLANS_SUBSCRIBE", "en_GB", "Subscribe");
    public final MLString SETTINGS_PLANS_SUBSCRIBED = new MLString("SETTINGS_PLANS_SUBSCRIBED", "en_GB", "Subscribed");
    public final MLString SETTINGS_PLANS_UNSUBSCRIBE = new MLString("SETTINGS_PLANS_UNSUBSCRIBE", "en_GB", "Unsubscribe");
    public final MLString SETTINGS_PLATFORM = new MLString("SETTINGS_PLATFORM", "en_GB", "Platform");
    public final MLString SETTINGS_PRE_ORDER_CONFIRMATION = new MLString("SETTINGS_PRE_ORDER_CONFIRMATION", "en_GB", "Pre-Order Confirmation");
    public final MLString SETTINGS_PRE_ORDER_CONFIRMATION_MARKET_ORDER_ALERT = new MLString("SETTINGS_PRE_ORDER_CONFIRMATION_MARKET_ORDER_ALERT", "en_GB", "Market Orders are always shown a confirmation before they are placed.");
    public final MLString SETTINGS_QD_SELECT_TEXT = new MLString("SETTINGS_QD_SELECT_TEXT", "en_GB", "Select how the order quantity is entered");
    public final MLString SETTINGS_QUANTITY_DESIGNATOR = new MLString("SETTINGS_QUANTITY_DESIGNATOR", "en_GB", "Quantity Designator");
    public final MLString SETTINGS_REMEMBER_LAST_QUANTITY_SHORT = new MLString("SETTINGS_REMEMBER_LAST_QUANTITY_SHORT", "en_GB", "Remember Last Quantity");
    public final MLString SETTINGS_SAVE = new MLString("SETTINGS_SAVE", "en_GB", "Save");
    public final MLString SETTINGS_SECURITY = new MLString("SETTINGS_SECURITY", "en_GB", "Security");
    public final MLString SETTINGS_SE_ORDERS = new MLString("SETTINGS_SE_ORDERS", "en_GB", "Stop Entry Orders");
    public final MLString SETTINGS_SE_TRIGGERING_CROSS = new MLString("SETTINGS_SE_TRIGGERING_CROSS", "en_GB", "The Stop Entry Order is triggered when the opposite side of the price crosses the target price.");
    public final MLString SETTINGS_SE_TRIGGERING_DESCRIPTION = new MLString("SETTINGS_SE_TRIGGERING_DESCRIPTION", "en_GB", "Stop Entry Triggering");
    public final MLString SETTINGS_SE_TRIGGERING_DESCRIPTION_FULL = new MLString("SETTINGS_SE_TRIGGERING_DESCRIPTION_FULL", "en_GB", "Default Stop Entry Order Triggering");
    public final MLString SETTINGS_SE_TRIGGERING_MID = new MLString("SETTINGS_SE_TRIGGERING_MID", "en_GB", "The Stop Entry Order is triggered when the mid price reaches the target price.");
    public final MLString SETTINGS_SE_TRIGGERING_STANDARD = new MLString("SETTINGS_SE_TRIGGERING_STANDARD", "en_GB", "The Stop Entry Order is triggered when the buy price (for Buy Orders) or the sell price (for Sell Orders) reaches the target price.");
    public final MLString SETTINGS_SL_TYPE_BY_DEFAULT = new MLString("SETTINGS_SL_TYPE_BY_DEFAULT", "en_GB", "Default Stop Loss Type");
    public final MLString SETTINGS_STOP_LOSS_BY_DEFAULT = new MLString("SETTINGS_STOP_LOSS_BY_DEFAULT", "en_GB", "Stop Loss by Default");
    public final MLString SETTINGS_STOP_LOSS_MARGIN = new MLString("SETTINGS_STOP_LOSS_MARGIN", "en_GB", "Stop Loss Orders");
    public final MLString SETTINGS_STOP_LOSS_TRIGGERING_CROSS = new MLString("SETTINGS_STOP_LOSS_TRIGGERING_CROSS", "en_GB", "The Stop Loss Order is triggered when the opposite side of the price crosses the target price.");
    public final MLString SETTINGS_STOP_LOSS_TRIGGERING_DESCRIPTION = new MLString("SETTINGS_STOP_LOSS_TRIGGERING_DESCRIPTION", "en_GB", "Stop Loss Triggering");
    public final MLString SETTINGS_STOP_LOSS_TRIGGERING_DESCRIPTION_FULL = new MLString("SETTINGS_STOP_LOSS_TRIGGERING_DESCRIPTION_FULL", "en_GB", "Default Stop Loss Order Triggering");
    public final MLString SETTINGS_STOP_LOSS_TRIGGERING_MID = new MLString("SETTINGS_STOP_LOSS_TRIGGERING_MID", "en_GB", "The Stop Loss Order is triggered when the mid price reaches the target price.");
    public final MLString SETTINGS_STOP_LOSS_TRIGGERING_STANDARD = new MLString("SETTINGS_STOP_LOSS_TRIGGERING_STANDARD", "en_GB", "The Stop Loss Order is triggered when the sell price (for Buy positions) or the buy price (for Sell positions) reaches the target price.");
    public final MLString SETTINGS_STOP_ORDER_ENABLE_DESCRIPTION = new MLString("SETTINGS_STOP_ORDER_ENABLE_DESCRIPTION", "en_GB", "Custom Stop Order Triggering");
    public final MLString SETTINGS_STOP_ORDER_POPUP_ACCEPT = new MLString("SETTINGS_STOP_ORDER_POPUP_ACCEPT", "en_GB", "Accept");
    public final MLString SETTINGS_STOP_ORDER_POPUP_CANCEL = new MLString("SETTINGS_STOP_ORDER_POPUP_CANCEL", "en_GB", "Cancel");
    public final MLString SETTINGS_STOP_ORDER_POPUP_TEXT = new MLString("SETTINGS_STOP_ORDER_POPUP_TEXT", "en_GB", "Changing how your Stop Orders are triggered applies to new orders and may change when they execute. Do you want to continue?");
    public final MLString SETTINGS_STOP_ORDER_POPUP_TITLE = new MLString("SETTINGS_STOP_ORDER_POPUP_TITLE", "en_GB", "Stop Order Triggering");
    public final MLString SETTINGS_SWIPE_ENABLED = new MLString("SETTINGS_SWIPE_ENABLED", "en_GB", "Swipe Enabled");
    public final MLString SETTINGS_TAKE_PROFIT = new MLString("SETTINGS_TAKE_PROFIT", "en_GB", "Take Profit Orders");
    public final MLString SETTINGS_TAKE_PROFIT_BY_DEFAULT = new MLString("SETTINGS_TAKE_PROFIT_BY_DEFAULT", "en_GB", "Take Profit by Default");
    public final MLString SETTINGS_TERMS_OF_USE = new MLString("SETTINGS_TERMS_OF_USE", "en_GB", "Terms of Use");
    public final MLString SETTINGS_TERMS_OF_USE_COMPLETE_DECLARATION = new MLString("SETTINGS_TERMS_OF_USE_COMPLETE_DECLARATION", "en_GB", "Complete Declaration");
    public final MLString SETTINGS_THREE_DAYS = new MLString("SETTINGS_THREE_DAYS", "en_GB", "3 Days");
    public final MLString SETTINGS_TICKET_DISPLAY = new MLString("SETTINGS_TICKET_DISPLAY", "en_GB", "Ticket Display");
    public final MLString SETTINGS_TRADING = new MLString("SETTINGS_TRADING", "en_GB", "Trading");
    public final MLString SETTINGS_TRIGGERING = new MLString("SETTINGS_TRIGGERING", "en_GB", "Triggering");
    public final MLString SETTINGS_UNLOCKMETHOD = new MLString("SETTINGS_UNLOCKMETHOD", "en_GB", "Resume Method");
    public final MLString SETTINGS_UNLOCKMETHOD_FINGERPRINT_ANDROID = new MLString("SETTINGS_UNLOCKMETHOD_FINGERPRINT_ANDROID", "en_GB", "Fingerprint");
    public final MLString SETTINGS_UNLOCKMETHOD_FINGERPRINT_NOTENABLED_ANDROID = new MLString("SETTINGS_UNLOCKMETHOD_FINGERPRINT_NOTENABLED_ANDROID", "en_GB", "Fingerprint not set up");
    public final MLString SETTINGS_UNLOCKMETHOD_FINGERPRINT_NOTENABLED_ANDROID_MSG = new MLString("SETTINGS_UNLOCKMETHOD_FINGERPRINT_NOTENABLED_ANDROID_MSG", "en_GB", "To use your fingerprint, first add a fingerprint in your device's security settings.");
    public final MLString SETTINGS_UNLOCKMETHOD_FINGERPRINT_SETUP = new MLString("SETTINGS_UNLOCKMETHOD_FINGERPRINT_SETUP", "en_GB", "Set Up Fingerprint");
    public final MLString SETTINGS_UNLOCKMETHOD_FINGERPRINT_SETUP_ERR_ENCRYPT_FAILED = new MLString("SETTINGS_UNLOCKMETHOD_FINGERPRINT_SETUP_ERR_ENCRYPT_FAILED", "en_GB", "Your fingerprint could not be set up. Please try again.");
    public final MLString SETTINGS_UNLOCKMETHOD_FINGERPRINT_SETUP_MSG = new MLString("SETTINGS_UNLOCKMETHOD_FINGERPRINT_SETUP_MSG", "en_GB", "Touch the fingerprint sensor to confirm.");
    public final MLString SETTINGS_UNLOCKMETHOD_LOGIN = new MLString("SETTINGS_UNLOCKMETHOD_LOGIN", "en_GB", "Login");
    public final MLString SETTINGS_UNLOCKMETHOD_NOTSET = new MLString("SETTINGS_UNLOCKMETHOD_NOTSET", "en_GB", "Not Set");
    public final MLString SETTINGS_UNLOCKMETHOD_SWIPE = new MLString("SETTINGS_UNLOCKMETHOD_SWIPE", "en_GB", "Swipe");
    public final MLString SETTINGS_UNLOCKMETHOD_SWIPE_SETTINGS = new MLString("SETTINGS_UNLOCKMETHOD_SWIPE_SETTINGS", "en_GB", "Swipe Settings");
    public final MLString SETTINGS_UNLOCKMETHOD_SWIPE_SETTINGS_CTA_UPDATESWIPE = new MLString("SETTINGS_UNLOCKMETHOD_SWIPE_SETTINGS_CTA_UPDATESWIPE", "en_GB", "Update Swipe");
    public final MLString SETTINGS_UNLOCKMETHOD_TIMEOUT = new MLString("SETTINGS_UNLOCKMETHOD_TIMEOUT", "en_GB", "Timeout");
    public final MLString SETTINGS_UNLOCKMETHOD_TIMEOUT_MSG = new MLString("SETTINGS_UNLOCKMETHOD_TIMEOUT_MSG", "en_GB", "After this period of inactivity you will be asked to confirm your identity to resume.");
    public final MLString SETTINGS_UNLOCKMETHOD_TIMEOUT_MSG_LOGIN = new MLString("SETTINGS_UNLOCKMETHOD_TIMEOUT_MSG_LOGIN", "en_GB", "After this period of inactivity you will be asked to log in again.");
    public final MLString SETTINGS_WATCHLISTS_SCREEN = new MLString("SETTINGS_WATCHLISTS_SCREEN", "en_GB", "Watchlists");
    public final MLString SETTING_DEFAULT_CHART_INTERVAL = new MLString("SETTING_DEFAULT_CHART_INTERVAL", "en_GB", "Default Chart Interval");
    public final MLString SETTING_DEFAULT_CHART_INTERVAL_DESCRIPTION = new MLString("SETTING_DEFAULT_CHART_INTERVAL_DESCRIPTION", "en_GB", "Select the default chart interval");
    public final MLString SETTING_DEFAULT_CHART_TYPE = new MLString("SETTING_DEFAULT_CHART_TYPE", "en_GB", "Default Chart Type");
    public final MLString SETTING_DEFAULT_CHART_TYPE_DESCRIPTION = new MLString("SETTING_DEFAULT_CHART_TYPE_DESCRIPTION", "en_GB", "Select the default chart type");
    public final MLString SHARED_PRICE_ALERTS_ECONOMIC_CALENDAR_DISCLAIMER = new MLString("SHARED_PRICE_ALERTS_ECONOMIC_CALENDAR_DISCLAIMER", "en_GB", "Alerts are provided for information only. Delivery of alerts is not guaranteed and may be delayed, so do not rely on them to manage your positions.");
    public final MLString SHARED_PRICE_ALERTS_ECONOMIC_CALENDAR_DISCLAIMER_LBL = new MLString("SHARED_PRICE_ALERTS_ECONOMIC_CALENDAR_DISCLAIMER_LBL", "en_GB", "Disclaimer");
    public final MLString SHORTING_ALLOWED = new MLString("SHORTING_ALLOWED", "en_GB", "Shorting allowed");
    public final MLString SHORTING_NOT_ALLOWED = new MLString("SHORTING_NOT_ALLOWED", "en_GB", "Shorting not allowed");
    public final MLString SIGNIN_BACK_TO_LOGIN = new MLString("SIGNIN_BACK_TO_LOGIN", "en_GB", "Back to Login");
    public final MLString SPEEDBET_ABOVE = new MLString("SPEEDBET_ABOVE", "en_GB", "Above");
    public final MLString SPEEDBET_ABOVE_BUTTONDETAIL = new MLString("SPEEDBET_ABOVE_BUTTONDETAIL", "en_GB", "Price will finish above");
    public final MLString SPEEDBET_ASSET_CLASS_OPTION_ALL = new MLString("SPEEDBET_ASSET_CLASS_OPTION_ALL", "en_GB", "All");
    public final MLString SPEEDBET_ASSET_CLASS_TITLE = new MLString("SPEEDBET_ASSET_CLASS_TITLE", "en_GB", "Asset Class");
    public final MLString SPEEDBET_AVAILABLE_FUNDS = new MLString("SPEEDBET_AVAILABLE_FUNDS", "en_GB", "Available Funds:");
    public final MLString SPEEDBET_BELOW = new MLString("SPEEDBET_BELOW", "en_GB", "Below");
    public final MLString SPEEDBET_BELOW_BUTTONDETAIL = new MLString("SPEEDBET_BELOW_BUTTONDETAIL", "en_GB", "Price will finish below");
    public final MLString SPEEDBET_CARD_ABOVE = new MLString("SPEEDBET_CARD_ABOVE", "en_GB", "Above");
    public final MLString SPEEDBET_CARD_BELOW = new MLString("SPEEDBET_CARD_BELOW", "en_GB", "Below");
    public final MLString SPEEDBET_CARD_CURRENT = new MLString("SPEEDBET_CARD_CURRENT", "en_GB", "Current");
    public final MLString SPEEDBET_CARD_PAYOUT = new MLString("SPEEDBET_CARD_PAYOUT", "en_GB", "Payout");
    public final MLString SPEEDBET_CARD_POINTS = new MLString("SPEEDBET_CARD_POINTS", "en_GB", "pts");
    public final MLString SPEEDBET_CARD_SETTLED = new MLString("SPEEDBET_CARD_SETTLED", "en_GB", "Settled");
    public final MLString SPEEDBET_CARD_SETTLEMENT_PENDING = new MLString("SPEEDBET_CARD_SETTLEMENT_PENDING", "en_GB", "Settlement Pending");
    public final MLString SPEEDBET_CARD_STAKE = new MLString("SPEEDBET_CARD_STAKE", "en_GB", "Stake");
    public final MLString SPEEDBET_COUNTDOWN_STATUS_DRAW = new MLString("SPEEDBET_COUNTDOWN_STATUS_DRAW", "en_GB", "Draw");
    public final MLString SPEEDBET_COUNTDOWN_STATUS_LOSE = new MLString("SPEEDBET_COUNTDOWN_STATUS_LOSE", "en_GB", "Lose");
    public final MLString SPEEDBET_COUNTDOWN_STATUS_VOID = new MLString("SPEEDBET_COUNTDOWN_STATUS_VOID", "en_GB", "Void");
    public final MLString SPEEDBET_COUNTDOWN_STATUS_WIN = new MLString("SPEEDBET_COUNTDOWN_STATUS_WIN", "en_GB", "Win");
    public final MLString SPEEDBET_DIALOG_ACTION_CANCEL = new MLString("SPEEDBET_DIALOG_ACTION_CANCEL", "en_GB", "Cancel");
    public final MLString SPEEDBET_DIALOG_ACTION_CONFIRM = new MLString("SPEEDBET_DIALOG_ACTION_CONFIRM", "en_GB", "Confirm");
    public final MLString SPEEDBET_DIALOG_ACTION_OK = new MLString("SPEEDBET_DIALOG_ACTION_OK", "en_GB", "OK");
    public final MLString SPEEDBET_DIALOG_BODY_ORDER_CONFIRM = new MLString("SPEEDBET_DIALOG_BODY_ORDER_CONFIRM", "en_GB", "Do you want to place this Countdown?");
    public final MLString SPEEDBET_DIALOG_HEADER_ERROR = new MLString("SPEEDBET_DIALOG_HEADER_ERROR", "en_GB", "Error");
    public final MLString SPEEDBET_DIALOG_HEADER_PLACE_ABOVE = new MLString("SPEEDBET_DIALOG_HEADER_PLACE_ABOVE", "en_GB", "Place Above Countdown");
    public final MLString SPEEDBET_DIALOG_HEADER_PLACE_BELOW = new MLString("SPEEDBET_DIALOG_HEADER_PLACE_BELOW", "en_GB", "Place Below Countdown");
    public final MLString SPEEDBET_FEATURE_NAME = new MLString("SPEEDBET_FEATURE_NAME", "en_GB", "Countdowns");
    public final MLString SPEEDBET_FILTERS = new MLString("SPEEDBET_FILTERS", "en_GB", "Filters");

    /**
     * The key keeps its SPEEDWAY prefix while the shown text is about the Close-Out Level. Change
     * wording in the third argument, not in the key.
     */
    public final MLString SPEEDWAY_ACCOUNT_CLOSE =
            new MLString("SPEEDWAY_ACCOUNT_CLOSE", "en_GB", "Your Close-Out Level has been breached.");
    /**
     * Keys keep the SPEEDBET prefix while the displayed product word is "Countdown". Rewording
     * belongs in the third argument; the key string stays as it is.
     */
    public final MLString SPEEDBET_SETTINGS =
            new MLString("SPEEDBET_SETTINGS", "en_GB", "Countdown Settings");
    public final MLString SPEEDBET_SETTINGS_CHART_THEME =
            new MLString("SPEEDBET_SETTINGS_CHART_THEME", "en_GB", "Countdown Chart Theme");
    public final MLString SPEEDBET_SETTINGS_CHART_THEME_LIGHT =
            new MLString("SPEEDBET_SETTINGS_CHART_THEME_LIGHT", "en_GB", "Light");
    public final MLString SPEEDBET_SETTINGS_CHART_THEME_DARK =
            new MLString("SPEEDBET_SETTINGS_CHART_THEME_DARK", "en_GB", "Dark");
    public final MLString SPEEDBET_SETTINGS_CHARTTYPE_HEADER =
            new MLString("SPEEDBET_SETTINGS_CHARTTYPE_HEADER", "en_GB", "Countdown Chart Type");
    public final MLString SPEEDBET_SETTINGS_CHARTTYPE_LINE =
            new MLString("SPEEDBET_SETTINGS_CHARTTYPE_LINE", "en_GB", "Line");
    public final MLString SPEEDBET_SETTINGS_CHARTTYPE_BAR =
            new MLString("SPEEDBET_SETTINGS_CHARTTYPE_BAR", "en_GB", "OHLC Bar");
    public final MLString SPEEDBET_SETTINGS_CHARTTYPE_CANDLE =
            new MLString("SPEEDBET_SETTINGS_CHARTTYPE_CANDLE", "en_GB", "Candlestick");
    public final MLString SPEEDBET_SETTINGS_CHARTTYPE_FOOTER =
            new MLString("SPEEDBET_SETTINGS_CHARTTYPE_FOOTER", "en_GB",
                         "Countdown charts will always open using the selected chart type.");
    public final MLString SPEEDBET_SETTINGS_ORDER_HEADER =
            new MLString("SPEEDBET_SETTINGS_ORDER_HEADER", "en_GB", "Countdown Settings");
    public final MLString SPEEDBET_SETTINGS_ORDER_REMEMBER_STAKE =
            new MLString("SPEEDBET_SETTINGS_ORDER_REMEMBER_STAKE", "en_GB", "Remember Stake");
    public final MLString SPEEDBET_SETTINGS_ORDER_CONFIRMATION =
            new MLString("SPEEDBET_SETTINGS_ORDER_CONFIRMATION", "en_GB", "Place Countdown Confirmation");
    public final MLString SPEEDBET_NEW_BET =
            new MLString("SPEEDBET_NEW_BET", "en_GB", "New Countdown");
    public final MLString SPEEDBET_STAKE =
            new MLString("SPEEDBET_STAKE", "en_GB", "Stake");
    public final MLString SPEEDBET_TENOR =
            new MLString("SPEEDBET_TENOR", "en_GB", "Expiry");
    public final MLString SPEEDBET_POSITIONS_NO_ITEMS =
            new MLString("SPEEDBET_POSITIONS_NO_ITEMS", "en_GB", "You currently have no open Countdowns");
    public final MLString SPEEDBET_PAYOUT =
            new MLString("SPEEDBET_PAYOUT", "en_GB", "Payout");
    public final MLString SPEEDBET_STAKE_VALIDATION_OUTSIDE_ALLOWED_RANGE =
            new MLString("SPEEDBET_STAKE_VALIDATION_OUTSIDE_ALLOWED_RANGE", "en_GB", "The requested Stake must be between %@ and %@");
    public final MLString SPEEDBET_STAKE_VALIDATION_INSUFFICIENT_FUNDS =
            new MLString("SPEEDBET_STAKE_VALIDATION_INSUFFICIENT_FUNDS", "en_GB", "The requested Stake cannot exceed your Available Cash");
    public final MLString SPEEDBET_OVERVIEW_HEADER_TENOR =
            new MLString("SPEEDBET_OVERVIEW_HEADER_TENOR", "en_GB", "Expiry");
    public final MLString SPEEDBET_OVERVIEW_HEADER_DRAW =
            new MLString("SPEEDBET_OVERVIEW_HEADER_DRAW", "en_GB", "Draw");
    public final MLString SPEEDBET_OVERVIEW_HEADER_WIN =
            new MLString("SPEEDBET_OVERVIEW_HEADER_WIN", "en_GB", "Win");
    public final MLString SPEEDBET_OVERVIEW_HEADER_STAKE =
            new MLString("SPEEDBET_OVERVIEW_HEADER_STAKE", "en_GB", "Trading and Position Limits");
    public final MLString SPEEDBET_OVERVIEW_STAKE_MIN =
            new MLString("SPEEDBET_OVERVIEW_STAKE_MIN", "en_GB", "Minimum Stake");
    public final MLString SPEEDBET_OVERVIEW_STAKE_MAX =
            new MLString("SPEEDBET_OVERVIEW_STAKE_MAX", "en_GB", "Maximum Stake");
    public final MLString SPEEDBET_OVERVIEW_STAKE_MAX_TOTAL_ABOVE =
            new MLString("SPEEDBET_OVERVIEW_STAKE_MAX_TOTAL_ABOVE", "en_GB", "Position Limit (Above)");
    public final MLString SPEEDBET_OVERVIEW_STAKE_MAX_TOTAL_BELOW =
            new MLString("SPEEDBET_OVERVIEW_STAKE_MAX_TOTAL_BELOW", "en_GB", "Position Limit (Below)");
    public final MLString SPEEDBET_PRODUCT_CELL_ACTIVATE =
            new MLString("SPEEDBET_PRODUCT_CELL_ACTIVATE", "en_GB", "Tap to\nActivate Prices");
    public final MLString SPEEDBET_PRODUCT_CELL_LIVE_ACCOUNT_ONLY =
            new MLString("SPEEDBET_PRODUCT_CELL_LIVE_ACCOUNT_ONLY", "en_GB", "In Live\nAccount only");
    public final MLString SPEEDBET_OPEN_BET_TICKET =
            new MLString("SPEEDBET_OPEN_BET_TICKET", "en_GB", "Open Countdown Ticket");
    public final MLString SPEEDBET_OVERVIEW_HEADER_TRADING_HOURS =
            new MLString("SPEEDBET_OVERVIEW_HEADER_TRADING_HOURS", "en_GB", "Trading Hours");
    public final MLString SPEEDBET_OVERVIEW_PAYOUT_TOOLTIP =
            new MLString("SPEEDBET_OVERVIEW_PAYOUT_TOOLTIP", "en_GB", "For winning Countdowns, the Stake will be returned along with the Payout. The Stake is not returned for Countdowns which draw.");
    public final MLString SPEEDBET_POSITIONS_NO_ITEMS_TOOLTIP =
            new MLString("SPEEDBET_POSITIONS_NO_ITEMS_TOOLTIP", "en_GB", "New Countdowns can be placed via the Product list");
    public final MLString SPEEDBET_PRODUCT_CELL_TENOR_NOT_AVAILABLE =
            new MLString("SPEEDBET_PRODUCT_CELL_TENOR_NOT_AVAILABLE", "en_GB", "Expiry not\navailable");
    public final MLString SPEEDBET_PRODUCT_CELL_TRADING_SUSPENDED =
            new MLString("SPEEDBET_PRODUCT_CELL_TRADING_SUSPENDED", "en_GB", "Trading\nSuspended");
    public final MLString SPEEDBET_PRODUCT_CELL_PAYOUT =
            new MLString("SPEEDBET_PRODUCT_CELL_PAYOUT", "en_GB", "Payout");
    public final MLString SPEEDBET_PAYOUT_INCL_STAKE =
            new MLString("SPEEDBET_PAYOUT_INCL_STAKE", "en_GB", "(Inc. Stake)");
    public final MLString SPEEDBET_SETTINGS_OVERVIEW_LEARN_MORE =
            new MLString("SPEEDBET_SETTINGS_OVERVIEW_LEARN_MORE", "en_GB", "Learn More");
    public final MLString SPEEDBET_TENOR_NOT_AVAILABLE_NOW =
            new MLString("SPEEDBET_TENOR_NOT_AVAILABLE_NOW", "en_GB", "Expiry not available at this time");
    public final MLString SPEEDBET_TENOR_NOT_AVAILABLE =
            new MLString("SPEEDBET_TENOR_NOT_AVAILABLE", "en_GB", "Expiry not available");
    public final MLString SPEEDBET_HISTORY_NO_ITEMS_TOOLTIP =
            new MLString("SPEEDBET_HISTORY_NO_ITEMS_TOOLTIP", "en_GB", "New Countdowns can be placed via the Product list");
    public final MLString SPEEDBET_TAB_PRODUCTS =
            new MLString("SPEEDBET_TAB_PRODUCTS", "en_GB", "Products");
    public final MLString SPEEDBET_TAB_POSITIONS =
            new MLString("SPEEDBET_TAB_POSITIONS", "en_GB", "Positions");
    public final MLString SPEEDBET_TAB_HISTORY =
            new MLString("SPEEDBET_TAB_HISTORY", "en_GB", "History");
    public final MLString SPEEDBET_SORT_TITLE =
            new MLString("SPEEDBET_SORT_TITLE", "en_GB", "Sort");
    public final MLString SPEEDBET_SORT_OPTION_NAME_A_Z =
            new MLString("SPEEDBET_SORT_OPTION_NAME_A_Z", "en_GB", "Product A-Z");
    public final MLString SPEEDBET_SORT_OPTION_PERFORMANCE_BEST =
            new MLString("SPEEDBET_SORT_OPTION_PERFORMANCE_BEST", "en_GB", "Best Performers");
    public final MLString SPEEDBET_SORT_OPTION_PERFORMANCE_WORSE =
            new MLString("SPEEDBET_SORT_OPTION_PERFORMANCE_WORSE", "en_GB", "Worst Performers");
    public final MLString SPEEDBET_SORT_OPTION_TREND_UP =
            new MLString("SPEEDBET_SORT_OPTION_TREND_UP", "en_GB", "Latest Uptrend");
    public final MLString SPEEDBET_SORT_OPTION_TREND_DOWN =
            new MLString("SPEEDBET_SORT_OPTION_TREND_DOWN", "en_GB", "Latest Downtrend");
    public final MLString SPEEDBET_SORT_OPTION_PAYOUT =
            new MLString("SPEEDBET_SORT_OPTION_PAYOUT", "en_GB", "Highest Payout");
    public final MLString SPEEDBET_SETTINGS_LOSS_LIMITS_INACTIVE =
            new MLString("SPEEDBET_SETTINGS_LOSS_LIMITS_INACTIVE", "en_GB", "No limits set");
    /**
     * Seconds has only a plural form, while minute and hour have both singular and plural. A
     * duration of exactly one second therefore has no singular entry to pick.
     */
    public final MLString SPEEDBET_TENOR_DURATION_SECONDS =
            new MLString("SPEEDBET_TENOR_DURATION_SECONDS", "en_GB", "seconds");
    public final MLString SPEEDBET_TENOR_DURATION_MINUTE =
            new MLString("SPEEDBET_TENOR_DURATION_MINUTE", "en_GB", "minute");
    public final MLString SPEEDBET_TENOR_DURATION_MINUTES =
            new MLString("SPEEDBET_TENOR_DURATION_MINUTES", "en_GB", "minutes");
    public final MLString SPEEDBET_TENOR_DURATION_HOUR =
            new MLString("SPEEDBET_TENOR_DURATION_HOUR", "en_GB", "hour");
    public final MLString SPEEDBET_TENOR_DURATION_HOURS =
            new MLString("SPEEDBET_TENOR_DURATION_HOURS", "en_GB", "hours");
    public final MLString STOPLOSS_DISTANCE_STYLE = new MLString("STOPLOSS_DISTANCE_STYLE", "en_GB", "Stop Loss Distance Style");
    /**
     * One-letter magnitude suffixes for thousand, million and billion. A longer translation
     * lengthens any figure they are attached to.
     */
    public final MLString SUFFIX_THOUSAND =
            new MLString("SUFFIX_THOUSAND", "en_GB", "K");
    public final MLString SUFFIX_MILLION =
            new MLString("SUFFIX_MILLION", "en_GB", "M");
    public final MLString SUFFIX_BILLION =
            new MLString("SUFFIX_BILLION", "en_GB", "B");
    public final MLString SUB_TYPE_LBL =
            new MLString("SUB_TYPE_LBL", "en_GB", "Sub Type");
    public final MLString SPREAD_LBL =
            new MLString("SPREAD_LBL", "en_GB", "Spread");
    public final MLString SWIPE_CONFIRM_SETUP_MESSAGE = new MLString("SWIPE_CONFIRM_SETUP_MESSAGE", "en_GB", "Your swipe pattern has been set up. You can now use it to log in.");
    public final MLString SWIPE_EXPLANATION = new MLString("SWIPE_EXPLANATION", "en_GB", "Swipe lets you log in quickly by drawing a pattern instead of typing your password.");
    public final MLString SWIPE_MATCH = new MLString("SWIPE_MATCH", "en_GB", "The swipe patterns match.");
    public final MLString SWIPE_NOT_NOW = new MLString("SWIPE_NOT_NOW", "en_GB", "Not Now");
    public final MLString SWIPE_NO_THANKS_MESSAGE = new MLString("SWIPE_NO_THANKS_MESSAGE", "en_GB", "You can set up Swipe later in Settings.");
    public final MLString SWIPE_PASSWORD_INFO = new MLString("SWIPE_PASSWORD_INFO", "en_GB", "You will still need your password if you forget your swipe pattern.");
    public final MLString SWIPE_TITLE_CREATE =
            new MLString("SWIPE_TITLE_CREATE", "en_GB", "Swipe the screen to create your login gesture");
    public final MLString SWIPE_TITLE_REPEAT =
            new MLString("SWIPE_TITLE_REPEAT", "en_GB", "Swipe the screen again to confirm");
    public final MLString SWIPE_NO_MATCH =
            new MLString("SWIPE_NO_MATCH", "en_GB", "Your swipe codes didn't match. Please try again.");
    public final MLString SWIPE_TITLE_WHAT_IS_SWIPE = new MLString("SWIPE_TITLE_WHAT_IS_SWIPE", "en_GB", "What is Swipe?");
    public final MLString SWIPE_TOO_SHORT =
            new MLString("SWIPE_TOO_SHORT", "en_GB", "Your swipe needs to cover at least four consecutive tiles. Please swipe again.");
    public final MLString SWIPE_LOGIN_PROMPT =
            new MLString("SWIPE_LOGIN_PROMPT", "en_GB", "Please enter your swipe code to login");
    public final MLString SWIPE_UNLOCK_ATTEMPT_FIRST_FAIL = new MLString("SWIPE_UNLOCK_ATTEMPT_FIRST_FAIL", "en_GB", "Incorrect swipe pattern. Please try again.");
    public final MLString SWIPE_UNLOCK_PROMPT =
            new MLString("SWIPE_UNLOCK_PROMPT", "en_GB", "Please enter your swipe code to unlock");
    public final MLString SWIPE_MATCH_TITLE =
            new MLString("SWIPE_MATCH_TITLE", "en_GB", "Swipe code updated");
    public final MLString SWIPE_INCORRECT =
            new MLString("SWIPE_INCORRECT", "en_GB", "Incorrect swipe. For security reasons you will now be required to log in manually.");
    public final MLString SPREADBET_PT_ABBREVIATION =
            new MLString("SPREADBET_PT_ABBREVIATION", "en_GB", "pt");
    public final MLString SUNDAY_SHORT =
            new MLString("SUNDAY_SHORT", "en_GB", "Sun");

    public final MLString STOP_ENTRY_DISTANCE_IN_PERCENT_SUBTITLE =
            new MLString("STOP_ENTRY_DISTANCE_IN_PERCENT_SUBTITLE", "en_GB", "Sets the default distance for Stop Entry Orders as a % of the actual price (this can be changed in the ticket when each order is placed).");
    public final MLString STOP_ENTRY_DEFAULT_EXPIRY_SUBTITLE =
            new MLString("STOP_ENTRY_DEFAULT_EXPIRY_SUBTITLE", "en_GB", "Sets the default expiration time for Stop Entry Orders (this can be changed in the ticket when each order is placed).");
    public final MLString SWIPE_USE_IT = new MLString("SWIPE_USE_IT", "en_GB", "Use Swipe");

    public final MLString TAKE_PROFIT_DISTANCE_IN_PERCENT_SUBTITLE =
            new MLString("TAKE_PROFIT_DISTANCE_IN_PERCENT_SUBTITLE", "en_GB", "Sets the default distance for Take Profit as a % of the actual price (this can be changed in the ticket when each order is placed).");
    public final MLString TAKE_PROFIT_DISTANCE_IN_AMOUNT_SUBTITLE =
            new MLString("TAKE_PROFIT_DISTANCE_IN_AMOUNT_SUBTITLE", "en_GB", "Sets the default distance for Take Profit as an amount (this can be changed in the ticket when each order is placed).");
    public final MLString TAKE_PROFIT_DISTANCE_IN_POINTS_SUBTITLE =
            new MLString("TAKE_PROFIT_DISTANCE_IN_POINTS_SUBTITLE", "en_GB", "Sets the default distance for Take Profit in points (this can be changed in the ticket when each order is placed). ");

    public final MLString STOPLOSS_DISTANCE_STYLE_DESCRIPTION =
            new MLString("STOPLOSS_DISTANCE_STYLE_DESCRIPTION", "en_GB", "Set the default distance by the Trade Margin requirement, by a set percentage of the Price, by amount, or by points.");

    public final MLString STOP_DISTANCE_IN_PERCENT_SUBTITLE =
            new MLString("STOP_DISTANCE_IN_PERCENT_SUBTITLE", "en_GB", "Sets the default distance for Stop Losses as a % of the actual price (this can be changed in the ticket when each order is placed).");
    public final MLString STOP_DISTANCE_IN_AMOUNT_SUBTITLE =
            new MLString("STOP_DISTANCE_IN_AMOUNT_SUBTITLE", "en_GB", "Sets the default distance for Stop Losses as an amount (this can be changed in the ticket when each order is placed).");
    public final MLString STOP_DISTANCE_IN_POINTS_SUBTITLE =
            new MLString("STOP_DISTANCE_IN_POINTS_SUBTITLE", "en_GB", "Sets the default distance for Stop Losses in points (this can be changed in the ticket when each order is placed).");

    public final MLString STOP_LOSS_BY_DEFAULT_TITLE =
            new MLString("STOP_LOSS_BY_DEFAULT_TITLE", "en_GB", "Stop Loss Order by Default");
    public final MLString STOP_LOSS_BY_DEFAULT_SUBTITLE =
            new MLString("STOP_LOSS_BY_DEFAULT_SUBTITLE", "en_GB", "Choose the type of Stop Loss Order to be added to a new order ticket by default.");

    public final MLString STOP_LOSS_TYPE_GSLO_SHORT =
            new MLString("STOP_LOSS_TYPE_GSLO_SHORT", "en_GB", "GSLO");
    public final MLString STOP_LOSS_TYPE_GSLO_FOOTNOTE =
            new MLString("STOP_LOSS_TYPE_GSLO_FOOTNOTE", "en_GB", "Note: The ability to place a Guaranteed Stop Loss Order may not be available on all products, or when the market is closed. Where this is the case, no Stop Loss Order will be added by default to your order ticket.");
    public final MLString STOP_LOSS_TYPE_STOP_LOSS_FOOTNOTE =
            new MLString("STOP_LOSS_TYPE_STOP_LOSS_FOOTNOTE", "en_GB", "Note: The ability to place a Stop Loss Order may not be available on all products. Where this is the case, no Stop Loss Order will be added by default to your order ticket.");
    public final MLString STOP_LOSS_TYPE_TRAILING_FOOTNOTE =
            new MLString("STOP_LOSS_TYPE_TRAILING_FOOTNOTE", "en_GB", "Note: The ability to place a Trailing Stop Loss Order may not be available on all products. Where this is the case, no Stop Loss Order will be added by default to your order ticket.");
    public final MLString STOP_LOSS_TYPE_NONE_FOOTNOTE =
            new MLString("STOP_LOSS_TYPE_NONE_FOOTNOTE", "en_GB", " ");

    public final MLString STRIKE_LIST_PRIORITY_LEVERAGE =
            new MLString("STRIKE_LIST_PRIORITY_LEVERAGE", "en_GB", "Leverage");
    public final MLString STRIKE_LIST_PRIORITY_STRIKE_PRICE =
            new MLString("STRIKE_LIST_PRIORITY_STRIKE_PRICE", "en_GB", "Strike Price");
    public final MLString STRIKE_LIST_BEAR =
            new MLString("STRIKE_LIST_BEAR", "en_GB", "Bear");
    /**
     * "KO" appears only in these column labels. STRIKE_PRICE_DISTANCE_IN_LEVERAGE_SUBTITLE spells
     * it out as Knock-Out.
     */
    public final MLString STRIKE_LIST_BID =
            new MLString("STRIKE_LIST_BID", "en_GB", "KO Bid");
    public final MLString STRIKE_LIST_BULL =
            new MLString("STRIKE_LIST_BULL", "en_GB", "Bull");
    /**
     * "%@" takes one value, the number of strikes, so 12 gives "12 strikes". String.format cannot
     * fill it, as with the stake range text.
     */
    public final MLString STRIKE_LIST_COUNT =
            new MLString("STRIKE_LIST_COUNT", "en_GB", "%@ strikes");
    public final MLString STRIKE_LIST_HIGH =
            new MLString("STRIKE_LIST_HIGH", "en_GB", "High");
    public final MLString STRIKE_LIST_LEVERAGE =
            new MLString("STRIKE_LIST_LEVERAGE", "en_GB", "Leverage");
    public final MLString STRIKE_LIST_LOW =
            new MLString("STRIKE_LIST_LOW", "en_GB", "Low");
    public final MLString STRIKE_LIST_NOT_AVAILABLE =
            new MLString("STRIKE_LIST_NOT_AVAILABLE", "en_GB", "No Strike List Data Available");
    public final MLString STRIKE_LIST_OFFER =
            new MLString("STRIKE_LIST_OFFER", "en_GB", "KO Offer");
    public final MLString STRIKE_LIST_PCT_FROM_MARKET =
            new MLString("STRIKE_LIST_PCT_FROM_MARKET", "en_GB", "KO in %");
    public final MLString STRIKE_LIST_STRIKE_PRICE =
            new MLString("STRIKE_LIST_STRIKE_PRICE", "en_GB", "Strike Price");
    public final MLString STRIKE_LIST_UNDERLYING =
            new MLString("STRIKE_LIST_UNDERLYING", "en_GB", "Ref. Price");
    public final MLString STRIKE_PRICE_DISTANCE_STYLE_DESCRIPTION =
            new MLString("STRIKE_PRICE_DISTANCE_STYLE_DESCRIPTION", "en_GB", "Set the default distance to no default, or by a set leverage factor, by a set percentage of the underlying market price, by amount, or by points.");

    public final MLString STRIKE_PRICE_DISTANCE_IN_PERCENT_SUBTITLE =
            new MLString("STRIKE_PRICE_DISTANCE_IN_PERCENT_SUBTITLE", "en_GB", "Sets the Strike Price to maintain the default % distance from the reference price (this can be changed in the ticket when each order is placed).");
    public final MLString STRIKE_PRICE_DISTANCE_IN_LEVERAGE_SUBTITLE =
            new MLString("STRIKE_PRICE_DISTANCE_IN_LEVERAGE_SUBTITLE", "en_GB", "Sets the Strike Price to maintain the default leverage factor between the Knock-Out offer price and reference price (this can be changed in the ticket when each order is placed).");
    public final MLString STRIKE_PRICE_DISTANCE_IN_POINTS_SUBTITLE =
            new MLString("STRIKE_PRICE_DISTANCE_IN_POINTS_SUBTITLE", "en_GB", "Sets the Strike Price to maintain the default points distance from the reference price (this can be changed in the ticket when each order is placed).");

    public final MLString TAKE_PROFIT_DISTANCE_STYLE_DESCRIPTION = new MLString("TAKE_PROFIT_DISTANCE_STYLE_DESCRIPTION", "en_GB", "Set the default distance by a set percentage of the Price, by amount, or by points.");
    public final MLString TELL_A_FRIEND_SUBJECT = new MLString("TELL_A_FRIEND_SUBJECT", "en_GB", "Take a look at this trading app");
    public final MLString TERMS_AND_CONDITION_ACCEPT = new MLString("TERMS_AND_CONDITION_ACCEPT", "en_GB", "Accept");
    public final MLString TERMS_AND_CONDITION_DECLINE = new MLString("TERMS_AND_CONDITION_DECLINE", "en_GB", "Decline");
    public final MLString TEXT_LOGIN = new MLString("TEXT_LOGIN", "en_GB", "Login");
    public final MLString TFA_2_STEP_VERIFICATION = new MLString("TFA_2_STEP_VERIFICATION", "en_GB", "2-Step Verification");
    public final MLString TFA_30_SECONDS = new MLString("TFA_30_SECONDS", "en_GB", "30 Seconds");
    public final MLString TFA_6_DIGITS = new MLString("TFA_6_DIGITS", "en_GB", "6 Digits");
    public final MLString TFA_ACCOUNT = new MLString("TFA_ACCOUNT", "en_GB", "Account:");
    public final MLString TFA_ACTIVATED = new MLString("TFA_ACTIVATED", "en_GB", "Activated");
    public final MLString TFA_AUTHENTICATOR_SELECT_CELL_TITLE = new MLString("TFA_AUTHENTICATOR_SELECT_CELL_TITLE", "en_GB", "Mobile App");
    /**
     * The text contains "\n\n" paragraph breaks. Views that show it must allow multiple lines or
     * the note after the breaks will be cut off.
     */
    public final MLString TFA_AUTHENTICATOR_USE_APP = new MLString("TFA_AUTHENTICATOR_USE_APP", "en_GB", "Once you have configured your Authenticator app, please enter the generated 6-digit verification code below:\n\nNote: Only one Authenticator app can be configured at any one time. Verifying a new Authenticator app will invalidate any previously configured apps.");
    public final MLString TFA_AUTHENTICATOR_VERIFY_INFO = new MLString("TFA_AUTHENTICATOR_VERIFY_INFO", "en_GB", "Enter the code shown in your authenticator app.");
    public final MLString TFA_BASE_32 = new MLString("TFA_BASE_32", "en_GB", "base32");
    public final MLString TFA_CALL_VERIFY_INFO = new MLString("TFA_CALL_VERIFY_INFO", "en_GB", "You will receive a phone call with your verification code.");
    public final MLString TFA_CONFIRM_DISABLE_TFA_METHOD = new MLString("TFA_CONFIRM_DISABLE_TFA_METHOD", "en_GB", "Are you sure you wish to disable this method of two factor authentication?");
    public final MLString TFA_COUNTRY_REGION = new MLString("TFA_COUNTRY_REGION", "en_GB", "Country/Region");
    public final MLString TFA_DEACTIVATED = new MLString("TFA_DEACTIVATED", "en_GB", "Deactivated");
    public final MLString TFA_ENTER_CODE = new MLString("TFA_ENTER_CODE", "en_GB", "Enter code");
    public final MLString TFA_ENTER_NUMBER = new MLString("TFA_ENTER_NUMBER", "en_GB", "Enter Number");
    public final MLString TFA_FOLLOWING_VALUES = new MLString("TFA_FOLLOWING_VALUES", "en_GB", "Depending on the specific Authentication App you are using, you may also be required to set some of the following values;");
    public final MLString TFA_GUIDELINES_MESSAGE = new MLString("TFA_GUIDELINES_MESSAGE", "en_GB", "In order to meet local regulatory guidelines, you are obliged to enable either Mobile App or Text Message (SMS) based verification for your account.");
    public final MLString TFA_HASH_ALGORITHM = new MLString("TFA_HASH_ALGORITHM", "en_GB", "Hash Algorithm:");
    public final MLString TFA_INCORRECT_VERIFICATION_CODE_MESSAGE_BODY_AUTHENTICATOR = new MLString("TFA_INCORRECT_VERIFICATION_CODE_MESSAGE_BODY_AUTHENTICATOR", "en_GB", "Tip: Codes are time dependent. Make sure that your device is set to the correct local time.");
    /**
     * The five-minute validity appears only in this text. Nothing in this class enforces it, so it
     * must be kept in line with the real expiry by hand.
     */
    public final MLString TFA_INCORRECT_VERIFICATION_CODE_MESSAGE_BODY_CALL = new MLString("TFA_INCORRECT_VERIFICATION_CODE_MESSAGE_BODY_CALL", "en_GB", "Tip: Codes provided by our Client Management Team are only valid for 5 minutes. After this time, please request a new code.");
    public final MLString TFA_INCORRECT_VERIFICATION_CODE_MESSAGE_BODY_MOBILE_PHONE = new MLString("TFA_INCORRECT_VERIFICATION_CODE_MESSAGE_BODY_MOBILE_PHONE", "en_GB", "Tip: Codes provided by SMS are only valid for 5 minutes. After this time, you will need to re-login to generate a new code.");
    public final MLString TFA_INCORRECT_VERIFICATION_CODE_MESSAGE_HEADER = new MLString("TFA_INCORRECT_VERIFICATION_CODE_MESSAGE_HEADER", "en_GB", "The verification code you entered was incorrect. Please try again.");
    public final MLString TFA_INSTALL_AUTHENTICATOR = new MLString("TFA_INSTALL_AUTHENTICATOR", "en_GB", "Install the Google Authenticator app for your device.\n\nNow open and configure the Google Authenticator app, using one of the following options.");
    public final MLString TFA_KEY = new MLString("TFA_KEY", "en_GB", "Key:");
    public final MLString TFA_KEY_COPIED_TO_CLIPBOARD = new MLString("TFA_KEY_COPIED_TO_CLIPBOARD", "en_GB", "Key copied to clipboard");
    public final MLString TFA_KEY_ENCODING = new MLString("TFA_KEY_ENCODING", "en_GB", "Key Encoding:");
    public final MLString TFA_LEARN_MORE = new MLString("TFA_LEARN_MORE", "en_GB", "To learn more about 2-Step Verification, tap here");
    public final MLString TFA_MANUAL_ENTRY = new MLString("TFA_MANUAL_ENTRY", "en_GB", "Manual Entry");
    public final MLString TFA_MOBILE_SELECT_CELL_TITLE = new MLString("TFA_MOBILE_SELECT_CELL_TITLE", "en_GB", "Text Message (SMS)");
    public final MLString TFA_MOBILE_SETUP_SUCCESS = new MLString("TFA_MOBILE_SETUP_SUCCESS", "en_GB", "Verification code correct.\nYou may now receive verification codes via text (sms) messages.");
    public final MLString TFA_MOBILE_VERIFY_INFO = new MLString("TFA_MOBILE_VERIFY_INFO", "en_GB", "Enter the code sent by SMS to %@.");
    /**
     * The key keeps the spelling "RECIEVED". The same rule applies as for any key: the field name
     * and the first argument stay identical.
     */
    public final MLString TFA_ONCE_RECIEVED = new MLString("TFA_ONCE_RECIEVED", "en_GB", "Once you have received the test SMS message, please enter the 6-digit verification code below:");
    public final MLString TFA_OUTPUT_LENGTH = new MLString("TFA_OUTPUT_LENGTH", "en_GB", "Output Length:");
    public final MLString TFA_PHONE_NUMBER = new MLString("TFA_PHONE_NUMBER", "en_GB", "Phone Number");
    public final MLString TFA_PLEASE_ENTER_VALID_PHONE = new MLString("TFA_PLEASE_ENTER_VALID_PHONE", "en_GB", "Please enter a valid phone number");
    public final MLString TFA_PROBLEM_WITH_CODE = new MLString("TFA_PROBLEM_WITH_CODE", "en_GB", "Problem with your code?");
    public final MLString TFA_PROVIDE_AUTH_EXPLANATION = new MLString("TFA_PROVIDE_AUTH_EXPLANATION", "en_GB", "These instructions are based on using the free Google Authenticator app, however, you may use any OTP generating app which complies with RFC 6238 (TOTP:Time-Based One-Time Password Algorithm).");
    public final MLString TFA_PROVIDE_AUTH_EXPLANATION_OFF = new MLString("TFA_PROVIDE_AUTH_EXPLANATION_OFF", "en_GB", "3rd party One Time Password (OTP) generating apps such as the Google Authenticator app for Android, iPhone, or Blackberry can be configured to generate verification codes for you account. These will work even when your device has no phone or data connectivity.");
    public final MLString TFA_PROVIDE_MOBILE_PHONE_EXPLANATION = new MLString("TFA_PROVIDE_MOBILE_PHONE_EXPLANATION", "en_GB", "Please provide a mobile phone number to where we can send verification codes via text (SMS) message. This number will be only used for account security.");
    public final MLString TFA_PROVIDE_MOBILE_PHONE_EXPLANATION_OFF = new MLString("TFA_PROVIDE_MOBILE_PHONE_EXPLANATION_OFF", "en_GB", "We can send verification codes directly to your mobile phone via text (sms) message.");
    public final MLString TFA_RESEND_SMS = new MLString("TFA_RESEND_SMS", "en_GB", "Resend SMS Message");
    public final MLString TFA_SCAN_BARCODE = new MLString("TFA_SCAN_BARCODE", "en_GB", "Scan Barcode");
    public final MLString TFA_SCAN_THIS_BARCODE = new MLString("TFA_SCAN_THIS_BARCODE", "en_GB", "Use your phone's camera to scan this barcode.");
    public final MLString TFA_SEND_SMS = new MLString("TFA_SEND_SMS", "en_GB", "Send SMS Message");
    /**
     * The text ends with ";" because it introduces the list of verification methods shown after
     * it. A translation must still read as a lead-in to that list.
     */
    public final MLString TFA_SETTINGS_INFO = new MLString("TFA_SETTINGS_INFO", "en_GB", "2-Step Verification makes signing in to your account safer by protecting it with something that you know (your password) and something that you have (your phone).\n\nWhenever you sign-in you'll enter your username and password as usual. Then, you'll be asked for a code that will be provided through one of the following methods;");
    public final MLString TFA_SETTINGS_TABLE_FOOTER = new MLString("TFA_SETTINGS_TABLE_FOOTER", "en_GB", "To ensure timely access to your account, it is advisable to set up both the Mobile App and Text Message (SMS) verification methods for your account.");
    public final MLString TFA_SETUP_PROPERTIES_AS_FOLLOWS = new MLString("TFA_SETUP_PROPERTIES_AS_FOLLOWS", "en_GB", "Within the manual set-up page, set the properties as follows;");
    /**
     * Same sentence as TFA_INCORRECT_VERIFICATION_CODE_MESSAGE_HEADER but with a line break before
     * "Please try again." The two entries are not interchangeable where layout matters.
     */
    public final MLString TFA_SETUP_VERIFICATION_CODE_INCORRECT = new MLString("TFA_SETUP_VERIFICATION_CODE_INCORRECT", "en_GB", "The verification code you entered was incorrect. \nPlease try again.");
    /**
     * Algorithm names such as "SHA-1" and "base32" are the exact words users type into other apps.
     * Translations should leave them unchanged.
     */
    public final MLString TFA_SHA_1 = new MLString("TFA_SHA_1", "en_GB", "SHA-1");
    /**
     * "%@" marks where a value goes. It is not a java.util.Formatter conversion, so passing this
     * text straight to String.format throws UnknownFormatConversionException. Whatever fills it
     * must replace the token itself, and translations must keep "%@" exactly as written.
     */
    public final MLString TFA_SMS_RESENT = new MLString("TFA_SMS_RESENT", "en_GB", "The SMS message has been resent to %@.");
    public final MLString TFA_SMS_SEND_FAILURE = new MLString("TFA_SMS_SEND_FAILURE", "en_GB", "Unable to send SMS messages at this time. Please try again later.");
    /**
     * Same "%@" token as TFA_SMS_RESENT, but here it follows a colon. The two messages can be
     * worded differently per language, so they stay separate entries even though they fill the
     * same value.
     */
    public final MLString TFA_SMS_SENT = new MLString("TFA_SMS_SENT", "en_GB", "The SMS message has been sent to: %@");
    public final MLString TFA_TEST_MESSAGE = new MLString("TFA_TEST_MESSAGE", "en_GB", "Before you can use a phone number for login verification using SMS, we must send your phone a test message.");
    /**
     * TFA_TIME_PERIOD, TFA_OUTPUT_LENGTH, TFA_HASH_ALGORITHM and TFA_KEY_ENCODING are labels.
     * TFA_30_SECONDS, TFA_6_DIGITS, TFA_SHA_1 and TFA_BASE_32 are the values shown beside them for
     * manual authenticator setup. These are display text only, and editing them does not change
     * how codes are checked. If the shown values disagree with the key's real parameters, a
     * manually configured app will produce codes that never match.
     */
    public final MLString TFA_TIME_PERIOD = new MLString("TFA_TIME_PERIOD", "en_GB", "Time Period:");
    /**
     * The key is spelled "TOPT", not "TOTP", and the key string repeats that spelling. Renaming
     * the field alone leaves the old key, so change both together or neither.
     */
    public final MLString TFA_TOPT_SETUP_SUCCESS = new MLString("TFA_TOPT_SETUP_SUCCESS", "en_GB", "Verification code correct.\nYou may now use your Authenticator app to generate login verification codes.");
    public final MLString TFA_TOTP = new MLString("TFA_TOTP", "en_GB", "Time-Based One-Time Password (TOTP)");
    public final MLString TFA_TRY_ONE_OF_THESE = new MLString("TFA_TRY_ONE_OF_THESE", "en_GB", "Try one of these other methods:");
    public final MLString TFA_TYPE = new MLString("TFA_TYPE", "en_GB", "Type:");
    public final MLString TFA_USERNAME = new MLString("TFA_USERNAME", "en_GB", "Username:");
    public final MLString TFA_VERIFY = new MLString("TFA_VERIFY", "en_GB", "Verify");
    public final MLString THURSDAY_SHORT = new MLString("THURSDAY_SHORT", "en_GB", "Thur");
    public final MLString TICKET_AMOUNT = new MLString("TICKET_AMOUNT", "en_GB", "Amount");
    /**
     * The six close confirmations cover buy and sell across Exposure, Position and Trade. Each
     * gets its own sentence so word order and agreement can differ per language.
     */
    public final MLString TICKET_CLOSE_CONFIRM_REDUCE_EXPOSURE_BUY = new MLString("TICKET_CLOSE_CONFIRM_REDUCE_EXPOSURE_BUY", "en_GB", "Are you sure you want to close (or reduce) the buy exposure on this Position?");
    public final MLString TICKET_CLOSE_CONFIRM_REDUCE_EXPOSURE_SELL = new MLString("TICKET_CLOSE_CONFIRM_REDUCE_EXPOSURE_SELL", "en_GB", "Are you sure you want to close (or reduce) the sell exposure on this Position?");
    public final MLString TICKET_CLOSE_CONFIRM_REDUCE_POSITION_BUY = new MLString("TICKET_CLOSE_CONFIRM_REDUCE_POSITION_BUY", "en_GB", "Are you sure you want to close (or reduce) this buy Position?");
    public final MLString TICKET_CLOSE_CONFIRM_REDUCE_POSITION_SELL = new MLString("TICKET_CLOSE_CONFIRM_REDUCE_POSITION_SELL", "en_GB", "Are you sure you want to close (or reduce) this sell Position?");
    public final MLString TICKET_CLOSE_CONFIRM_REDUCE_TRADE_BUY = new MLString("TICKET_CLOSE_CONFIRM_REDUCE_TRADE_BUY", "en_GB", "Are you sure you want to close (or reduce) this buy Trade?");
    public final MLString TICKET_CLOSE_CONFIRM_REDUCE_TRADE_SELL = new MLString("TICKET_CLOSE_CONFIRM_REDUCE_TRADE_SELL", "en_GB", "Are you sure you want to close (or reduce) this sell Trade?");
    /**
     * This warning holds a phone number inside the text. Changing the number means editing this
     * string and every translation of it.
     */
    public final MLString TICKET_CLOSE_WARNING_ACCOUNT_CLOSE_OUT = new MLString("TICKET_CLOSE_WARNING_ACCOUNT_CLOSE_OUT", "en_GB", "Warning: Submitting this Order may trigger an Account Close-Out.\n\nCall our Client Management Team on +44 (0) 20 0000 0000 for more details.");
    /**
     * "%@" is filled with a unit count here, not text. Translators must keep the token and the
     * word "units" next to each other so the number still reads as a quantity.
     */
    public final MLString TICKET_CLOSE_WARNING_MAX_TRADE_SIZE_EXCEEDED = new MLString("TICKET_CLOSE_WARNING_MAX_TRADE_SIZE_EXCEEDED", "en_GB", "The maximum that can be closed within a single order for this product is: %@ units.");
    public final MLString TICKET_CONFIRM_BUY_PRICE = new MLString("TICKET_CONFIRM_BUY_PRICE", "en_GB", "Buy Price:");
    public final MLString TICKET_CONFIRM_CLOSING_BEAR = new MLString("TICKET_CONFIRM_CLOSING_BEAR", "en_GB", "Closing Bear Trade");
    public final MLString TICKET_CONFIRM_CLOSING_BULL = new MLString("TICKET_CONFIRM_CLOSING_BULL", "en_GB", "Closing Bull Trade");
    public final MLString TICKET_CONFIRM_OPENING_BEAR = new MLString("TICKET_CONFIRM_OPENING_BEAR", "en_GB", "Opening Bear Trade");
    public final MLString TICKET_CONFIRM_OPENING_BULL = new MLString("TICKET_CONFIRM_OPENING_BULL", "en_GB", "Opening Bull Trade");
    public final MLString TICKET_CONFIRM_ROLL_SUCCESSFUL = new MLString("TICKET_CONFIRM_ROLL_SUCCESSFUL", "en_GB", "Your Roll-Over was successful");
    public final MLString TICKET_CONFIRM_SELL_PRICE = new MLString("TICKET_CONFIRM_SELL_PRICE", "en_GB", "Sell Price:");
    public final MLString TICKET_CONFIRM_SERVICE_FAIL = new MLString("TICKET_CONFIRM_SERVICE_FAIL", "en_GB", "Sorry, your request could not be confirmed. Please check your account for confirmation.");
    public final MLString TICKET_CONFIRM_SE_BOUNDARY = new MLString("TICKET_CONFIRM_SE_BOUNDARY", "en_GB", "Boundary:");
    public final MLString TICKET_CONFIRM_STAKE = new MLString("TICKET_CONFIRM_STAKE", "en_GB", "Stake");
    public final MLString TICKET_CONFIRM_STRIKE_PRICE = new MLString("TICKET_CONFIRM_STRIKE_PRICE", "en_GB", "Strike Price:");
    public final MLString TICKET_CONFIRM_UNITS = new MLString("TICKET_CONFIRM_UNITS", "en_GB", "Units");
    public final MLString TICKET_CONFIRM_YOUR_ORDER_CONFIRMATION = new MLString("TICKET_CONFIRM_YOUR_ORDER_CONFIRMATION", "en_GB", "YOUR ORDER CONFIRMATION");
    public final MLString TICKET_CONFIRM_YOU_BOUGHT = new MLString("TICKET_CONFIRM_YOU_BOUGHT", "en_GB", "You Bought");
    public final MLString TICKET_CONFIRM_YOU_BOUGHT_LIMIT = new MLString("TICKET_CONFIRM_YOU_BOUGHT_LIMIT", "en_GB", "You placed a Limit Order to Buy");
    public final MLString TICKET_CONFIRM_YOU_BOUGHT_STOP_ENTRY = new MLString("TICKET_CONFIRM_YOU_BOUGHT_STOP_ENTRY", "en_GB", "You placed a Stop Entry order to Buy");
    public final MLString TICKET_CONFIRM_YOU_CANCELLED_ORDER = new MLString("TICKET_CONFIRM_YOU_CANCELLED_ORDER", "en_GB", "Order cancelled");
    public final MLString TICKET_CONFIRM_YOU_MODIFIED = new MLString("TICKET_CONFIRM_YOU_MODIFIED", "en_GB", "Order Modified");
    public final MLString TICKET_CONFIRM_YOU_SOLD = new MLString("TICKET_CONFIRM_YOU_SOLD", "en_GB", "You Sold");
    public final MLString TICKET_CONFIRM_YOU_SOLD_LIMIT = new MLString("TICKET_CONFIRM_YOU_SOLD_LIMIT", "en_GB", "You placed a Limit Order to Sell");
    public final MLString TICKET_CONFIRM_YOU_SOLD_STOP_ENTRY = new MLString("TICKET_CONFIRM_YOU_SOLD_STOP_ENTRY", "en_GB", "You placed a Stop Entry order to Sell");
    public final MLString TICKET_MODIFY_BOUGHT_AT = new MLString("TICKET_MODIFY_BOUGHT_AT", "en_GB", "Bought at");
    public final MLString TICKET_MODIFY_SOLD_AT = new MLString("TICKET_MODIFY_SOLD_AT", "en_GB", "Sold at");
    public final MLString TICKET_MODIFY_TIME = new MLString("TICKET_MODIFY_TIME", "en_GB", "Time:");
    public final MLString TICKET_PRICE_LIMIT_PRICE = new MLString("TICKET_PRICE_LIMIT_PRICE", "en_GB", "Limit");
    /**
     * TICKET_AMOUNT and TICKET_QUANTITY_AMOUNT both read "Amount". TICKET_CONFIRM_UNITS,
     * TICKET_QUANTITY_UNITS and TIERED_MARGIN_HEADER_UNITS all read "Units". Separate keys let
     * each screen's wording be translated on its own, so matching English text is not a reason to
     * merge them.
     */
    public final MLString TICKET_QUANTITY_AMOUNT = new MLString("TICKET_QUANTITY_AMOUNT", "en_GB", "Amount");
    public final MLString TICKET_QUANTITY_UNITS = new MLString("TICKET_QUANTITY_UNITS", "en_GB", "Units");
    public final MLString TICKET_REGULAR = new MLString("TICKET_REGULAR", "en_GB", "Regular");
    public final MLString TIERED_MARGIN_HEADER = new MLString("TIERED_MARGIN_HEADER", "en_GB", "Margin Tiers");
    public final MLString TIERED_MARGIN_HEADER_RATE = new MLString("TIERED_MARGIN_HEADER_RATE", "en_GB", "Rate");
    public final MLString TIERED_MARGIN_HEADER_STAKE = new MLString("TIERED_MARGIN_HEADER_STAKE", "en_GB", "Stake");
    public final MLString TIERED_MARGIN_HEADER_TIER = new MLString("TIERED_MARGIN_HEADER_TIER", "en_GB", "Tier");
    public final MLString TIERED_MARGIN_HEADER_UNITS = new MLString("TIERED_MARGIN_HEADER_UNITS", "en_GB", "Units");
    public final MLString TIERED_MARGIN_INFO_TEXT = new MLString("TIERED_MARGIN_INFO_TEXT", "en_GB", "The Margin Rate(s) applicable depend on the size of your Position. Only the portion of your Position that falls within each Tier is subject to the Margin Rate applicable for that Tier.");
    /**
     * The ">" symbol is an entry so a locale can replace it, for example with a word or a
     * differently placed sign.
     */
    public final MLString TIERED_MARGIN_LABEL_GREATER_THAN = new MLString("TIERED_MARGIN_LABEL_GREATER_THAN", "en_GB", ">");
    public final MLString TIERED_MARGIN_LABEL_INITIAL = new MLString("TIERED_MARGIN_LABEL_INITIAL", "en_GB", "Initial");
    public final MLString TIERED_MARGIN_LABEL_OVER = new MLString("TIERED_MARGIN_LABEL_OVER", "en_GB", "Over");
    public final MLString TIMECODE_1D = new MLString("TIMECODE_1D", "en_GB", "1d");
    /**
     * The key says "1MTH" while the others say "3M" and "6M". All three show a lowercase "m"
     * meaning months, which is why "1m" here is one month and not one minute.
     */
    public final MLString TIMECODE_1MTH = new MLString("TIMECODE_1MTH", "en_GB", "1m");
    public final MLString TIMECODE_1W = new MLString("TIMECODE_1W", "en_GB", "1w");
    public final MLString TIMECODE_1Y = new MLString("TIMECODE_1Y", "en_GB", "1y");
    public final MLString TIMECODE_3M = new MLString("TIMECODE_3M", "en_GB", "3m");
    public final MLString TIMECODE_6M = new MLString("TIMECODE_6M", "en_GB", "6m");
    public final MLString TIMECODE_LIVE = new MLString("TIMECODE_LIVE", "en_GB", "LIVE");
    public final MLString TIMEUNIT_D = new MLString("TIMEUNIT_D", "en_GB", "d");
    /**
     * The singular and the plural of "day" are separate entries. Each language can then supply its
     * own plural form rather than having a suffix added to the singular.
     */
    public final MLString TIMEUNIT_D_LONG = new MLString("TIMEUNIT_D_LONG", "en_GB", "day");
    public final MLString TIMEUNIT_D_LONG_PLURAL = new MLString("TIMEUNIT_D_LONG_PLURAL", "en_GB", "days");
    public final MLString TIMEUNIT_M_LONG = new MLString("TIMEUNIT_M_LONG", "en_GB", "month");
    public final MLString TIMEUNIT_W = new MLString("TIMEUNIT_W", "en_GB", "w");
    public final MLString TIMEUNIT_W_LONG = new MLString("TIMEUNIT_W_LONG", "en_GB", "week");

	/**
	 * These are final instance fields, not static ones, so every BaseStringLiterals instance
	 * builds its own set of MLString objects. The first constructor argument is the key, the
	 * second the locale, and the third the en_GB text for that key.
	 */
	public final MLString TIMEUNIT_W_LONG_PLURAL = new MLString("TIMEUNIT_W_LONG_PLURAL", "en_GB", "weeks");
	/**
	 * The X unit's long form is the word "Maximum" rather than a count-based unit, so it takes no
	 * plural.
	 */
	public final MLString TIMEUNIT_X_LONG = new MLString("TIMEUNIT_X_LONG", "en_GB", "Maximum");
	public final MLString TITLE_ACCOUNT = new MLString("TITLE_ACCOUNT", "en_GB", "Account");
	public final MLString TOOLTIP_AUTOROLL = new MLString("TOOLTIP_AUTOROLL", "en_GB", "Auto Roll-Over");
	public final MLString TOOLTIP_CASH_SETTLE = new MLString("TOOLTIP_CASH_SETTLE", "en_GB", "Cash Settlement");
	public final MLString TOOLTIP_TRIGGER_ON_BUY = new MLString("TOOLTIP_TRIGGER_ON_BUY", "en_GB", "Trigger on BUY price");
	public final MLString TOOLTIP_TRIGGER_ON_MID = new MLString("TOOLTIP_TRIGGER_ON_MID", "en_GB", "Trigger on MID price");
	public final MLString TOOLTIP_TRIGGER_ON_SELL = new MLString("TOOLTIP_TRIGGER_ON_SELL", "en_GB", "Trigger on SELL price");
	public final MLString TRADING_HOURS_MARKET_CLOSED = new MLString("TRADING_HOURS_MARKET_CLOSED", "en_GB", "Closed");
	/**
	 * The value is a single-character marker, unlike the other entries, which hold words or
	 * sentences.
	 */
	public final MLString TRAILING_STOP_SYMBOL = new MLString("TRAILING_STOP_SYMBOL", "en_GB", "T");
	public final MLString TUESDAY_SHORT = new MLString("TUESDAY_SHORT", "en_GB", "Tue");
	public final MLString TWITTER_FEED_NAME = new MLString("TWITTER_FEED_NAME", "en_GB", "Northwind Twitter Round Up");
	public final MLString TWITTER_FEED_NAME_2 = new MLString("TWITTER_FEED_NAME_2", "en_GB", "Northwind Analysts");
	public final MLString TWITTER_FEED_NAME_3 = new MLString("TWITTER_FEED_NAME_3", "en_GB", "Northwind Trading UK");
	public final MLString TYPE_LBL = new MLString("TYPE_LBL", "en_GB", "Type");
	/**
	 * Lower-case "units" is the full-word form. UNITS_SMALL and UNIT_SMALL are the abbreviated
	 * forms.
	 */
	public final MLString UNITS = new MLString("UNITS", "en_GB", "units");
	/**
	 * Plural short form. UNIT_SMALL below is the singular. Choosing between them by count is left
	 * to the code that reads them.
	 */
	public final MLString UNITS_SMALL = new MLString("UNITS_SMALL", "en_GB", "Uts");
	public final MLString UNIT_SMALL = new MLString("UNIT_SMALL", "en_GB", "Ut");
	public final MLString WATCHLISTS = new MLString("WATCHLISTS", "en_GB", "Watchlists");
	/**
	 * The add action reads "New" here, while WATCHLIST_CREATE uses "Add" under its own key. Each
	 * key keeps its own text.
	 */
	public final MLString WATCHLISTS_ACTION_ADD = new MLString("WATCHLISTS_ACTION_ADD", "en_GB", "New");
	public final MLString WATCHLISTS_ACTION_EDIT = new MLString("WATCHLISTS_ACTION_EDIT", "en_GB", "Edit");
	/**
	 * The key string differs in spelling from the usual word order of the field's other keys. It
	 * must stay exactly as written, because the key, not the field name, is what this entry is
	 * keyed on.
	 */
	public final MLString WATCHLISTS_ALERT_EMTPY = new MLString("WATCHLISTS_ALERT_EMTPY", "en_GB", "This watchlist does not yet contain any items. You can search for products and add them to your watchlists from the Library.");
	public final MLString WATCHLISTS_BAR_TITLE_CHOOSE_WATCHLIST = new MLString("WATCHLISTS_BAR_TITLE_CHOOSE_WATCHLIST", "en_GB", "Choose a Watchlist for these items:");
	public final MLString WATCHLISTS_NAME_ALREADY_EXIST_ALERT = new MLString("WATCHLISTS_NAME_ALREADY_EXIST_ALERT", "en_GB", "Sorry, a watchlist with this name already exists.");
	public final MLString WATCHLISTS_NAME_EMPTY = new MLString("WATCHLISTS_NAME_EMPTY", "en_GB", "Please enter a watchlist name.");
	/**
	 * The trailing space after the final full stop is part of the value. Trimming it changes the
	 * stored text.
	 */
	public final MLString WATCHLISTS_NO_ITEMS = new MLString("WATCHLISTS_NO_ITEMS", "en_GB", "You currently have no Watchlists set-up for this account. ");
	public final MLString WATCHLISTS_RENAME_BUTTON = new MLString("WATCHLISTS_RENAME_BUTTON", "en_GB", "Rename");
	public final MLString WATCHLISTS_WIDGET_CREATE_BUTTON = new MLString("WATCHLISTS_WIDGET_CREATE_BUTTON", "en_GB", "Create New Watchlist");
	/**
	 * This has the same en_GB text as WATCHLISTS_ACTION_EDIT but a distinct key. The two can carry
	 * different translations, so they must not be merged just because the English matches.
	 */
	public final MLString WATCHLIST_ACTION_EDIT = new MLString("WATCHLIST_ACTION_EDIT", "en_GB", "Edit");
	public final MLString WATCHLIST_CREATE = new MLString("WATCHLIST_CREATE", "en_GB", "Add");
	public final MLString WATCHLIST_PRODUCTS_ADDED_SUCCESSFULLY = new MLString("WATCHLIST_PRODUCTS_ADDED_SUCCESSFULLY", "en_GB", "Product(s) successfully added to watchlist");
	public final MLString WEDNESDAY_SHORT = new MLString("WEDNESDAY_SHORT", "en_GB", "Wed");
	public final MLString YES = new MLString("YES", "en_GB", "Yes");
	public final MLString LOGINv2_2FA_BTN_RESEND_SMS = new MLString("LOGINv2_2FA_BTN_RESEND_SMS", "en_GB", "Resend SMS Message");
	public final MLString LOGINv2_2FA_BTN_VERIFY = new MLString("LOGINv2_2FA_BTN_VERIFY", "en_GB", "Verify");
	public final MLString LOGINv2_2FA_CTA_VERIFICATION_CODE = new MLString("LOGINv2_2FA_CTA_VERIFICATION_CODE", "en_GB", "Verification Code");
	public final MLString LOGINv2_2FA_LNK_CHANGE_METHOD = new MLString("LOGINv2_2FA_LNK_CHANGE_METHOD", "en_GB", "Problems with your code?");
	public final MLString LOGINv2_2FA_MSG_APP = new MLString("LOGINv2_2FA_MSG_APP", "en_GB", "Use your mobile authentication app to generate a verification code.");
	public final MLString LOGINv2_2FA_MSG_CMT = new MLString("LOGINv2_2FA_MSG_CMT", "en_GB", "Call our Client Management Team on +44 (0) 20 7946 0000 to request a verification code.");
	/**
	 * The %@ token is part of the text. java.util.Formatter rejects %@ with
	 * UnknownFormatConversionException, so String.format cannot fill this value. Whatever fills it
	 * has to replace the literal token.
	 */
	public final MLString LOGINv2_2FA_MSG_SMS = new MLString("LOGINv2_2FA_MSG_SMS", "en_GB", "Send a verification code by SMS to your registered phone: %@");
	/**
	 * This uses the same %@ token as the SMS message above, with the same rule: replace it
	 * literally rather than passing the text through String.format.
	 */
	public final MLString LOGINv2_2FA_MSG_SMS_RESENT = new MLString("LOGINv2_2FA_MSG_SMS_RESENT", "en_GB", "The SMS message has been resent to %@.");
	public final MLString LOGINv2_2FA_SUBTITLE_CHANGE_METHOD = new MLString("LOGINv2_2FA_SUBTITLE_CHANGE_METHOD", "en_GB", "Try one of these verification methods..");
	public final MLString LOGINv2_2FA_TITLE = new MLString("LOGINv2_2FA_TITLE", "en_GB", "2-Step Verification");
	public final MLString LOGINv2_DEMOACCT_SIGNUP_BTN_LIVE = new MLString("LOGINv2_DEMOACCT_SIGNUP_BTN_LIVE", "en_GB", "Open a live account");
	public final MLString LOGINv2_DEMOACCT_SIGNUP_CTA = new MLString("LOGINv2_DEMOACCT_SIGNUP_CTA", "en_GB", "Ready to trade for real?");
	/**
	 * This Cancel key is distinct from the marketing-consent Cancel below, so each dialog's button
	 * text can be translated separately.
	 */
	public final MLString LOGINv2_DIALOG_BTN_CANCEL = new MLString("LOGINv2_DIALOG_BTN_CANCEL", "en_GB", "Cancel");
	public final MLString LOGINv2_DIALOG_BTN_OK = new MLString("LOGINv2_DIALOG_BTN_OK", "en_GB", "OK");
	public final MLString LOGINv2_DIALOG_MARKETING_CONSENT_BTN_AGREE = new MLString("LOGINv2_DIALOG_MARKETING_CONSENT_BTN_AGREE", "en_GB", "I Agree");
	public final MLString LOGINv2_DIALOG_MARKETING_CONSENT_BTN_CANCEL = new MLString("LOGINv2_DIALOG_MARKETING_CONSENT_BTN_CANCEL", "en_GB", "Cancel");
	public final MLString LOGINv2_DIALOG_MARKETING_CONSENT_MSG = new MLString("LOGINv2_DIALOG_MARKETING_CONSENT_MSG", "en_GB", "By creating a demo account, you agree that Northwind Trading can contact you in connection with your account or for marketing purposes.");
	public final MLString LOGINv2_FOOTER_LNK_CONTACT = new MLString("LOGINv2_FOOTER_LNK_CONTACT", "en_GB", "Contact");
	public final MLString LOGINv2_FOOTER_LNK_LEGAL = new MLString("LOGINv2_FOOTER_LNK_LEGAL", "en_GB", "Legal");
	/**
	 * "Submit" appears under three keys: forgot-password, sign-in and terms acceptance. Each
	 * screen's button can diverge without touching the others.
	 */
	public final MLString LOGINv2_FORGOTPWD_BTN_SUBMIT = new MLString("LOGINv2_FORGOTPWD_BTN_SUBMIT", "en_GB", "Submit");
	public final MLString LOGINv2_FORGOTPWD_CTA_EMAIL = new MLString("LOGINv2_FORGOTPWD_CTA_EMAIL", "en_GB", "Enter your email");
	public final MLString LOGINv2_FORGOTPWD_CTA_EMAIL_TOOLTIP = new MLString("LOGINv2_FORGOTPWD_CTA_EMAIL_TOOLTIP", "en_GB", "Please confirm your registered email address and you will be sent a link with details on how to reset your password.");
	public final MLString LOGINv2_FORGOTPWD_DIALOG_SUCCESS_BODY = new MLString("LOGINv2_FORGOTPWD_DIALOG_SUCCESS_BODY", "en_GB", "You will shortly receive an email containing instructions to help you reset your password.");
	public final MLString LOGINv2_FORGOTPWD_LNK_TOLOGIN = new MLString("LOGINv2_FORGOTPWD_LNK_TOLOGIN", "en_GB", "Back to login");
	public final MLString LOGINv2_FORGOTPWD_TITLE = new MLString("LOGINv2_FORGOTPWD_TITLE", "en_GB", "Reset Password");
	public final MLString LOGINv2_HEADER_BTN_TEXTLOGIN = new MLString("LOGINv2_HEADER_BTN_TEXTLOGIN", "en_GB", "Text Login");
	public final MLString LOGINv2_HTMLVIEW_TITLE_CONTACT = new MLString("LOGINv2_HTMLVIEW_TITLE_CONTACT", "en_GB", "Contact");
	public final MLString LOGINv2_HTMLVIEW_TITLE_LEGAL = new MLString("LOGINv2_HTMLVIEW_TITLE_LEGAL", "en_GB", "Legal");
	public final MLString LOGINv2_LEGALS_RISKWARNING_CMC_CFD = new MLString("LOGINv2_LEGALS_RISKWARNING_CMC_CFD", "en_GB", "Investing in derivatives products carries significant risks and is not suitable for all investors. You could lose substantially more than your deposits. You do not own, or have any interest in, the underlying assets. We recommend that you seek independent advice and ensure you fully understand the risks involved before trading.");
	/**
	 * This short sentence is a separate key from the full CFD warning above. Either can be shown
	 * on its own, and the full warning does not contain this sentence.
	 */
	public final MLString LOGINv2_LEGALS_RISKWARNING_CMC_CFD_START = new MLString("LOGINv2_LEGALS_RISKWARNING_CMC_CFD_START", "en_GB", "Your capital is at risk.");
	public final MLString LOGINv2_LEGALS_RISKWARNING_CMC_KO = new MLString("LOGINv2_LEGALS_RISKWARNING_CMC_KO", "en_GB", "When trading CFD Knock-Outs you risk losing the capital deposited with us in order to open the trade should the markets move against you, in addition to any applicable trading costs. Invest only what you can afford to lose.");
	public final MLString LOGINv2_LEGALS_RISKWARNING_CMC_SB = new MLString("LOGINv2_LEGALS_RISKWARNING_CMC_SB", "en_GB", "Spread bets, Digital 100s and Countdowns carry a level of risk to your capital. Spread betting is a leveraged product and losses can exceed your deposits. Invest only what you can afford to lose. Ensure you understand the risks.");
	/**
	 * The double spaces between sentences are part of the value. Normalising them changes the
	 * stored text.
	 */
	public final MLString LOGINv2_LEGALS_RISKWARNING_PARTNERS_CFD = new MLString("LOGINv2_LEGALS_RISKWARNING_PARTNERS_CFD", "en_GB", "Contracts for Difference (CFDs) are leveraged products.  Losses can exceed your deposits.  CFDs may not be suitable for everyone, so ensure you understand the risks.");
	public final MLString LOGINv2_LIVEACCT_SIGNUP_BTN_DEMO = new MLString("LOGINv2_LIVEACCT_SIGNUP_BTN_DEMO", "en_GB", "Demo");
	public final MLString LOGINv2_LIVEACCT_SIGNUP_BTN_LIVE = new MLString("LOGINv2_LIVEACCT_SIGNUP_BTN_LIVE", "en_GB", "Live");
	public final MLString LOGINv2_LIVEACCT_SIGNUP_CTA = new MLString("LOGINv2_LIVEACCT_SIGNUP_CTA", "en_GB", "Open a new account");
	public final MLString LOGINv2_SELECTACCT_GROUP_ALTERNATE_APP = new MLString("LOGINv2_SELECTACCT_GROUP_ALTERNATE_APP", "en_GB", "Requires alternate Apps");
	public final MLString LOGINv2_SELECTACCT_GROUP_CORPORATE = new MLString("LOGINv2_SELECTACCT_GROUP_CORPORATE", "en_GB", "Corporate");
	public final MLString LOGINv2_SELECTACCT_GROUP_INDIVIDUAL = new MLString("LOGINv2_SELECTACCT_GROUP_INDIVIDUAL", "en_GB", "Individual");
	public final MLString LOGINv2_SELECTACCT_MSG = new MLString("LOGINv2_SELECTACCT_MSG", "en_GB", "Please select the account you would like to access from the list of available accounts below.");
	/**
	 * The three product labels here are short names, while the LEGALS_RISKWARNING entries carry
	 * the full risk text for the matching product family.
	 */
	public final MLString LOGINv2_SELECTACCT_PRODUCT_CFD = new MLString("LOGINv2_SELECTACCT_PRODUCT_CFD", "en_GB", "CFD");
	public final MLString LOGINv2_SELECTACCT_PRODUCT_KO = new MLString("LOGINv2_SELECTACCT_PRODUCT_KO", "en_GB", "Knock-Out");
	public final MLString LOGINv2_SELECTACCT_PRODUCT_SB = new MLString("LOGINv2_SELECTACCT_PRODUCT_SB", "en_GB", "Spread bet");
	public final MLString LOGINv2_SELECTACCT_SIGNUP_BTN_LIVE = new MLString("LOGINv2_SELECTACCT_SIGNUP_BTN_LIVE", "en_GB", "Open a live account");
	public final MLString LOGINv2_SELECTACCT_TITLE = new MLString("LOGINv2_SELECTACCT_TITLE", "en_GB", "Account Selection");
	/**
	 * The four account-type labels sit alongside the INDIVIDUAL and CORPORATE group labels above,
	 * which are separate keys for section headings.
	 */
	public final MLString LOGINv2_SELECTACCT_TYPE_COMPANY = new MLString("LOGINv2_SELECTACCT_TYPE_COMPANY", "en_GB", "Company");
	public final MLString LOGINv2_SELECTACCT_TYPE_CONTRA = new MLString("LOGINv2_SELECTACCT_TYPE_CONTRA", "en_GB", "Contra");
	public final MLString LOGINv2_SELECTACCT_TYPE_JOINT = new MLString("LOGINv2_SELECTACCT_TYPE_JOINT", "en_GB", "Joint");
	public final MLString LOGINv2_SELECTACCT_TYPE_PARTNERSHIP = new MLString("LOGINv2_SELECTACCT_TYPE_PARTNERSHIP", "en_GB", "Partnership");
	public final MLString LOGINv2_SELECTLANG_MSG = new MLString("LOGINv2_SELECTLANG_MSG", "en_GB", "Sorry, the current platform language is not supported for your trading account. Please select from the available list below.");
	public final MLString LOGINv2_SELECTLANG_TITLE = new MLString("LOGINv2_SELECTLANG_TITLE", "en_GB", "Change Language");
	public final MLString LOGINv2_SIGNIN_BTN_LOGIN = new MLString("LOGINv2_SIGNIN_BTN_LOGIN", "en_GB", "Log In");
	public final MLString LOGINv2_SIGNIN_BTN_SUBMIT = new MLString("LOGINv2_SIGNIN_BTN_SUBMIT", "en_GB", "Submit");
	public final MLString LOGINv2_SIGNIN_CTA_EMAIL = new MLString("LOGINv2_SIGNIN_CTA_EMAIL", "en_GB", "Email");
	public final MLString LOGINv2_SIGNIN_CTA_PASSWORD = new MLString("LOGINv2_SIGNIN_CTA_PASSWORD", "en_GB", "Password");
	public final MLString LOGINv2_SIGNIN_CTA_USERNAME = new MLString("LOGINv2_SIGNIN_CTA_USERNAME", "en_GB", "Username");
	public final MLString LOGINv2_SIGNIN_CTA_USERNAME_TOOLTIP = new MLString("LOGINv2_SIGNIN_CTA_USERNAME_TOOLTIP", "en_GB", "In order to access the TradeRoom app, you should already have been assigned a username.");
	public final MLString LOGINv2_SIGNIN_LNK_FORGOTPWD = new MLString("LOGINv2_SIGNIN_LNK_FORGOTPWD", "en_GB", "Forgot password?");
	public final MLString LOGINv2_SIGNIN_TITLE_LOGIN = new MLString("LOGINv2_SIGNIN_TITLE_LOGIN", "en_GB", "Log in to your account");
	public final MLString LOGINv2_SIGNIN_TITLE_USERNAME = new MLString("LOGINv2_SIGNIN_TITLE_USERNAME", "en_GB", "Enter your username");
	public final MLString LOGINv2_STARTACCT_SIGNUP_BTN_DEMO = new MLString("LOGINv2_STARTACCT_SIGNUP_BTN_DEMO", "en_GB", "Create a Northwind Start account now");
	public final MLString LOGINv2_STARTACCT_SIGNUP_CTA = new MLString("LOGINv2_STARTACCT_SIGNUP_CTA", "en_GB", "Not yet registered?");
	public final MLString LOGINv2_TOBSACCEPT_BTN_SUBMIT = new MLString("LOGINv2_TOBSACCEPT_BTN_SUBMIT", "en_GB", "Submit");
	public final MLString LOGINv2_TOBSACCEPT_CHK_DECLARATION = new MLString("LOGINv2_TOBSACCEPT_CHK_DECLARATION", "en_GB", "By checking this box, I agree to be bound by each of the above declarations.");
	public final MLString LOGINv2_TOBSACCEPT_TITLE = new MLString("LOGINv2_TOBSACCEPT_TITLE", "en_GB", "Terms and Conditions");
	public final MLString LOGINv2_UNLOCK = new MLString("LOGINv2_UNLOCK", "en_GB", "Unlock");
	public final MLString LOGINv2_UNLOCK_CTA_TOUCH_SENSOR = new MLString("LOGINv2_UNLOCK_CTA_TOUCH_SENSOR", "en_GB", "Touch Sensor");
	public final MLString LOGINv2_UNLOCK_ERR_DECRYPT_FAILED = new MLString("LOGINv2_UNLOCK_ERR_DECRYPT_FAILED", "en_GB", "Failed to decrypt password");
	/**
	 * The \n is a real newline in the value, so the message shows on two lines wherever the view
	 * honours line breaks.
	 */
	public final MLString LOGINv2_UNLOCK_ERR_FINGERPRINT_UNRECOGNISED = new MLString("LOGINv2_UNLOCK_ERR_FINGERPRINT_UNRECOGNISED", "en_GB", "Fingerprint not recognised.\nPlease try again");
	public final MLString LOGINv2_UNLOCK_ERR_SWIPE_INCORRECT = new MLString("LOGINv2_UNLOCK_ERR_SWIPE_INCORRECT", "en_GB", "You entered an incorrect swipe code. Please try again.");
	public final MLString LOGINv2_UNLOCK_MSG_FINGERPRINT = new MLString("LOGINv2_UNLOCK_MSG_FINGERPRINT", "en_GB", "Scan your fingerprint to unlock");
	public final MLString LOGINv2_UNLOCK_MSG_FINGERPRINT_SUCCESS = new MLString("LOGINv2_UNLOCK_MSG_FINGERPRINT_SUCCESS", "en_GB", "Fingerprint recognised");
	public final MLString LOGINv2_UNLOCK_MSG_SWIPECODE = new MLString("LOGINv2_UNLOCK_MSG_SWIPECODE", "en_GB", "Enter your swipe code to unlock");

    /**
     * The WeakerAccess suppression silences the IDE inspection that suggests narrowing access, so
     * these fields can stay public. Fields without the suppression behave the same at runtime.
     */
    @SuppressWarnings("WeakerAccess")
    @NonNull
    public final MLString SIGNUPv2_APPINTRO_OPEN_BTN_DEMO = new MLString("SIGNUPv2_APPINTRO_OPEN_BTN_DEMO", "en_GB", "Open a demo account");
    @SuppressWarnings("WeakerAccess")
    @NonNull
    public final MLString SIGNUPv2_APPINTRO_OPEN_BTN_LIVE = new MLString("SIGNUPv2_APPINTRO_OPEN_BTN_LIVE", "en_GB", "Open a live account");
    @SuppressWarnings("WeakerAccess")
    @NonNull
    public final MLString SIGNUPv2_APPINTRO_OPEN_BTN_LIVE_TOOLTIP = new MLString("SIGNUPv2_APPINTRO_OPEN_BTN_LIVE_TOOLTIP", "en_GB", "All trading involves risk");
    /**
     * The "60 seconds" is fixed in the text and nothing computes it, so any change to it is a
     * manual text edit.
     */
    @SuppressWarnings("WeakerAccess")
    @NonNull
    public final MLString SIGNUPv2_APPINTRO_P1_BODY = new MLString("SIGNUPv2_APPINTRO_P1_BODY", "en_GB", "Complete our simple online form and get a response within 60 seconds");
    @SuppressWarnings("WeakerAccess")
    @NonNull
    public final MLString SIGNUPv2_APPINTRO_P1_TITLE = new MLString("SIGNUPv2_APPINTRO_P1_TITLE", "en_GB", "1. Apply");
    @SuppressWarnings("WeakerAccess")
    @NonNull
    public final MLString SIGNUPv2_APPINTRO_P2_BODY = new MLString("SIGNUPv2_APPINTRO_P2_BODY", "en_GB", "Log in and fund your account easily and securely via the app");
    @SuppressWarnings("WeakerAccess")
    @NonNull
    public final MLString SIGNUPv2_APPINTRO_P2_TITLE = new MLString("SIGNUPv2_APPINTRO_P2_TITLE", "en_GB", "2. Fund");
    @SuppressWarnings("WeakerAccess")
    @NonNull
    public final MLString SIGNUPv2_APPINTRO_P3_BODY = new MLString("SIGNUPv2_APPINTRO_P3_BODY", "en_GB", "Find the instrument you want to trade in the product library and place your first trade");
    @SuppressWarnings("WeakerAccess")
    @NonNull
    public final MLString SIGNUPv2_APPINTRO_P3_TITLE = new MLString("SIGNUPv2_APPINTRO_P3_TITLE", "en_GB", "3. Trade");
    /**
     * The "3" here matches the three numbered page titles P1 to P3 ("1. Apply", "2. Fund", "3.
     * Trade"). Adding or removing a page means changing this count and that numbering together.
     */
    @SuppressWarnings("WeakerAccess")
    @NonNull
    public final MLString SIGNUPv2_APPINTRO_TITLE = new MLString("SIGNUPv2_APPINTRO_TITLE", "en_GB", "Open an account in 3 easy steps");
    @SuppressWarnings("WeakerAccess")
    @NonNull
    public final MLString SIGNUPv2_STARTACCT_BTN_SUBMIT = new MLString("SIGNUPv2_STARTACCT_BTN_SUBMIT", "en_GB", "Submit");
    @SuppressWarnings("WeakerAccess")
    @NonNull
    public final MLString SIGNUPv2_STARTACCT_CTA_EMAIL = new MLString("SIGNUPv2_STARTACCT_CTA_EMAIL", "en_GB", "Email");
    @SuppressWarnings("WeakerAccess")
    @NonNull
    public final MLString SIGNUPv2_STARTACCT_CTA_PASSWORD = new MLString("SIGNUPv2_STARTACCT_CTA_PASSWORD", "en_GB", "Password");
    @SuppressWarnings("WeakerAccess")
    @NonNull
    public final MLString SIGNUPv2_STARTACCT_CTA_PASSWORD_CONFIRM = new MLString("SIGNUPv2_STARTACCT_CTA_PASSWORD_CONFIRM", "en_GB", "Confirm Password");
    @SuppressWarnings("WeakerAccess")
    @NonNull
    public final MLString SIGNUPv2_STARTACCT_CTA_PASSWORD_CONFIRM_ERR_NONMATCHING = new MLString("SIGNUPv2_STARTACCT_CTA_PASSWORD_CONFIRM_ERR_NONMATCHING", "en_GB", "Your passwords do not match.");
    @SuppressWarnings("WeakerAccess")
    @NonNull
    public final MLString SIGNUPv2_STARTACCT_DIALOG_EXISTING_BODY = new MLString("SIGNUPv2_STARTACCT_DIALOG_EXISTING_BODY", "en_GB", "You already have a Northwind Launchpad demo account, please proceed to log in.");
    @SuppressWarnings("WeakerAccess")
    @NonNull
    public final MLString SIGNUPv2_STARTACCT_DIALOG_EXISTING_HEADER = new MLString("SIGNUPv2_STARTACCT_DIALOG_EXISTING_HEADER", "en_GB", "Already Registered");
    @SuppressWarnings("WeakerAccess")
    @NonNull
    public final MLString SIGNUPv2_STARTACCT_DIALOG_SUCCESS_BODY = new MLString("SIGNUPv2_STARTACCT_DIALOG_SUCCESS_BODY", "en_GB", "Your Northwind Launchpad demo account has been created.");
    @SuppressWarnings("WeakerAccess")
    @NonNull
    public final MLString SIGNUPv2_STARTACCT_DIALOG_SUCCESS_HEADER = new MLString("SIGNUPv2_STARTACCT_DIALOG_SUCCESS_HEADER", "en_GB", "Registration successful");
    @SuppressWarnings("WeakerAccess")
    @NonNull
    public final MLString SIGNUPv2_STARTACCT_DIALOG_VERIFYEMAIL_BODY = new MLString("SIGNUPv2_STARTACCT_DIALOG_VERIFYEMAIL_BODY", "en_GB", "We've sent a verification link to the email address you used to create your account. You will need to click the link provided before you can access your account.");
    @SuppressWarnings("WeakerAccess")
    @NonNull
    public final MLString SIGNUPv2_STARTACCT_DIALOG_VERIFYEMAIL_HEADER = new MLString("SIGNUPv2_STARTACCT_DIALOG_VERIFYEMAIL_HEADER", "en_GB", "Check your email");
    /**
     * The <a>...</a> pair wraps "Forgot Password?" as an anchor inside the literal. Edits must
     * keep both tags and the words between them intact.
     */
    @SuppressWarnings("WeakerAccess")
    @NonNull
    public final MLString SIGNUPv2_STARTACCT_LNK_FORGTPWD = new MLString("SIGNUPv2_STARTACCT_LNK_FORGTPWD", "en_GB", "This email address is already registered with Northwind Trading - please enter your existing password to continue. <a>Forgot Password?</a>.");
    @SuppressWarnings("WeakerAccess")
    @NonNull
    public final MLString SIGNUPv2_STARTACCT_LOGIN_CTA = new MLString("SIGNUPv2_STARTACCT_LOGIN_CTA", "en_GB", "Already have a Northwind Launchpad account?");
    @SuppressWarnings("WeakerAccess")
    @NonNull
    public final MLString SIGNUPv2_STARTACCT_TITLE = new MLString("SIGNUPv2_STARTACCT_TITLE", "en_GB", "Create a Northwind Launchpad account");
    /**
     * Time units come as a short symbol plus long singular and plural words. The key suffix and
     * the text need not match: TIMEUNIT_m holds "min". Seconds have only the short form and the
     * long plural form in this class.
     */
    @SuppressWarnings("WeakerAccess")
    @NonNull
    public final MLString TIMEUNIT_h = new MLString("TIMEUNIT_h", "en_GB", "h");
    @SuppressWarnings("WeakerAccess")
    @NonNull
    public final MLString TIMEUNIT_h_LONG = new MLString("TIMEUNIT_h_LONG", "en_GB", "hour");
    @SuppressWarnings("WeakerAccess")
    @NonNull
    public final MLString TIMEUNIT_h_LONG_PLURAL = new MLString("TIMEUNIT_h_LONG_PLURAL", "en_GB", "hours");
    @SuppressWarnings("WeakerAccess")
    @NonNull
    public final MLString TIMEUNIT_m = new MLString("TIMEUNIT_m", "en_GB", "min");
    @SuppressWarnings("WeakerAccess")
    @NonNull
    public final MLString TIMEUNIT_m_LONG = new MLString("TIMEUNIT_m_LONG", "en_GB", "minute");
    @SuppressWarnings("WeakerAccess")
    @NonNull
    public final MLString TIMEUNIT_m_LONG_PLURAL = new MLString("TIMEUNIT_m_LONG_PLURAL", "en_GB", "minutes");
    @SuppressWarnings("WeakerAccess")
    @NonNull
    public final MLString TIMEUNIT_s = new MLString("TIMEUNIT_s", "en_GB", "s");
    @SuppressWarnings("WeakerAccess")
    @NonNull
    public final MLString TIMEUNIT_s_LONG_PLURAL = new MLString("TIMEUNIT_s_LONG_PLURAL", "en_GB", "seconds");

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

    public final MLString PRODUCTSv2_TREASURIES_REGION = new MLString("PRODUCTSv2_TREASURIES_REGION", "en_GB", "BY REGION");

    public final MLString PRODUCTSv2_TREASURIES_CATEGORY_POPULAR = new MLString("PRODUCTSv2_TREASURIES_CATEGORY_POPULAR", "en_GB", "Popular Treasuries");

    public final MLString PRODUCTSv2_TREASURIES_CATEGORY_ALL = new MLString("PRODUCTSv2_TREASURIES_CATEGORY_ALL", "en_GB", "All Treasuries");

    public final MLString PRODUCTSv2_TREASURIES_CATEGORY_CASH = new MLString("PRODUCTSv2_TREASURIES_CATEGORY_CASH", "en_GB", "Cash Treasuries");

    public final MLString PRODUCTSv2_TREASURIES_CATEGORY_FORWARDS = new MLString("PRODUCTSv2_TREASURIES_CATEGORY_FORWARDS", "en_GB", "Forward Treasuries");

    public final MLString PRODUCTSv2_CRYPTOS_CTA_SEARCH = new MLString("PRODUCTSv2_CRYPTOS_CTA_SEARCH", "en_GB", "Search within crypto currencies");

    public final MLString PRODUCTSv2_CRYPTOS_BYCATEGORY = new MLString("PRODUCTSv2_CRYPTOS_BYCATEGORY", "en_GB", "BY CATEGORY");

    /**
     * The default matches PRODUCTSv2_TREASURIES_REGION. Each section keeps its own key, so it can
     * be reworded on its own.
     */
    public final MLString PRODUCTSv2_CRYPTOS_REGION = new MLString("PRODUCTSv2_CRYPTOS_REGION", "en_GB", "BY REGION");

    public final MLString PRODUCTSv2_CRYPTOS_CATEGORY_POPULAR = new MLString("PRODUCTSv2_CRYPTOS_CATEGORY_POPULAR", "en_GB", "Popular cryptos");

    public final MLString PRODUCTSv2_CRYPTOS_CATEGORY_ALL = new MLString("PRODUCTSv2_CRYPTOS_CATEGORY_ALL", "en_GB", "All cryptos");

    public final MLString PRODUCTSv2_ACTIONS_SORT_MOST_RELEVANT = new MLString("PRODUCTSv2_ACTIONS_SORT_MOST_RELEVANT", "en_GB", "Sort by most relevant");

    public final MLString PRODUCTSv2_ACTIONS_SORT_NAME_A_Z = new MLString("PRODUCTSv2_ACTIONS_SORT_NAME_A_Z", "en_GB", "A to Z");

    public final MLString PRODUCTSv2_ACTIONS_SORT_NAME_Z_A = new MLString("PRODUCTSv2_ACTIONS_SORT_NAME_Z_A", "en_GB", "Z to A");

    public final MLString PRODUCTSv2_ACTIONS_SORT_PERFORMERS_BEST = new MLString("PRODUCTSv2_ACTIONS_SORT_PERFORMERS_BEST", "en_GB", "Best Performers");

    public final MLString PRODUCTSv2_ACTIONS_SORT_PERFORMERS_WORST = new MLString("PRODUCTSv2_ACTIONS_SORT_PERFORMERS_WORST", "en_GB", "Worst Performers");

    public final MLString PRODUCTSv2_ACTIONS_PRODUCT_CELL_EXPAND_ALL = new MLString("PRODUCTSv2_ACTIONS_PRODUCT_CELL_EXPAND_ALL", "en_GB", "Expand All");

    public final MLString PRODUCTSv2_WATCHLIST_MSG_EMPTY_BODY = new MLString("PRODUCTSv2_WATCHLIST_MSG_EMPTY_BODY", "en_GB", "You have no products in the watchlist");

    public final MLString PRODUCTSv2_WATCHLIST_TOAST_REMOVED_SUCCESSFULLY = new MLString("PRODUCTSv2_WATCHLIST_TOAST_REMOVED_SUCCESSFULLY", "en_GB", "Product removed from the watchlist");

    public final MLString PRODUCTSv2_WATCHLIST_TOAST_REMOVED_SUCCESSFULLY_CTA_UNDO = new MLString("PRODUCTSv2_WATCHLIST_TOAST_REMOVED_SUCCESSFULLY_CTA_UNDO", "en_GB", "Undo");

    /**
     * This key uses "PRODUCTSV2" with a capital V, unlike the "PRODUCTSv2" keys around it. Keys
     * are compared as exact strings, so normalising the case would give a different key.
     */
    public final MLString PRODUCTSV2_WATCHLIST_PRODUCTS_CTA_DONE = new MLString("PRODUCTSV2_WATCHLIST_PRODUCTS_CTA_DONE", "en_GB", "Done");

    public final MLString PRODUCTSv2_WATCHLIST_MSG_DELETE_TITLE = new MLString("PRODUCTSv2_WATCHLIST_MSG_DELETE_TITLE", "en_GB", "Delete selected watchlists?");

    public final MLString PRODUCTSv2_WATCHLIST_ERR_SAVE_FAILURE = new MLString("PRODUCTSv2_WATCHLIST_ERR_SAVE_FAILURE", "en_GB", "We couldn't save your watchlist but we'll keep on trying");

    public final MLString PRODUCTSv2_WATCHLISTS_PRODUCTS_CTA_SEARCH = new MLString("PRODUCTSv2_WATCHLISTS_PRODUCTS_CTA_SEARCH", "en_GB", "Search all products");

    /**
     * The "%@" placeholder is not a java.util.Formatter conversion, so passing this text straight
     * to String.format throws UnknownFormatConversionException. Whatever fills it in must replace
     * "%@" itself, and every translation must keep exactly one "%@".
     */
    public final MLString PRODUCTSv2_ACTIONS_SEARCH = new MLString("PRODUCTSv2_ACTIONS_SEARCH", "en_GB", "Search Within %@");

    public final MLString PRODUCTSv2_PRODUCTS_SEARCH_ERR_NO_RESULTS = new MLString("PRODUCTSv2_PRODUCTS_SEARCH_ERR_NO_RESULTS", "en_GB", "There are currently no available products matching your filter criteria.");

    /**
     * This text also holds a single "%@" and needs the same "%@" substitution, not String.format.
     * Translations must keep the placeholder or the inserted value is lost.
     */
    public final MLString PRODUCTSv2_PRODUCTS_SEARCH_ERR_NO_CONNECTIVITY = new MLString("PRODUCTSv2_PRODUCTS_SEARCH_ERR_NO_CONNECTIVITY", "en_GB", "Sorry, we could not connect you to the trading platform. Internet connectivity is required to use this application. For urgent assistance please contact our Customer Management Team on %@.");

    public final MLString PRODUCTSv2_PRODUCTCELL_ERR_CHART_DATA_UNAVAILABLE = new MLString("PRODUCTSv2_PRODUCTCELL_ERR_CHART_DATA_UNAVAILABLE", "en_GB", "No chart data currently available");

    public final MLString PRODUCTSv2_WATCHLIST_ERR_EMPTYNAME = new MLString("PRODUCTSv2_WATCHLIST_ERR_EMPTYNAME", "en_GB", "Please enter a name for the watchlist");

    public final MLString PRODUCTSv2_WATCHLIST_MSG_ERR_EMPTYNAME_TITLE = new MLString("PRODUCTSv2_WATCHLIST_MSG_ERR_EMPTYNAME_TITLE", "en_GB", "Rename Watchlist");

    /**
     * The body repeats the text of PRODUCTSv2_WATCHLIST_ERR_EMPTYNAME, yet the two keys are
     * independent. Keep them in step by hand if both should read the same.
     */
    public final MLString PRODUCTSv2_WATCHLIST_MSG_ERR_EMPTYNAME_BODY = new MLString("PRODUCTSv2_WATCHLIST_MSG_ERR_EMPTYNAME_BODY", "en_GB", "Please enter a name for the watchlist");

    public final MLString PRODUCTSv2_WATCHLIST_MSG_ERR_EMPTYNAME_BTN_OK = new MLString("PRODUCTSv2_WATCHLIST_MSG_ERR_EMPTYNAME_BTN_OK", "en_GB", "OK");

    public final MLString PRODUCTSv2_WATCHLIST_MSG_ERR_EMPTYNAME_BTN_CANCEL = new MLString("PRODUCTSv2_WATCHLIST_MSG_ERR_EMPTYNAME_BTN_CANCEL", "en_GB", "Cancel");

    public final MLString PRODUCTSv2_WATCHLISTS_MSG_ERR_NAME_DUPLICATE_TITLE = new MLString("PRODUCTSv2_WATCHLISTS_MSG_ERR_NAME_DUPLICATE_TITLE", "en_GB", "Rename Watchlist");

    /**
     * The "%@" sits inside literal double quotes, escaped as \" in Java. Translations must keep
     * one "%@" so the duplicate name can still be shown.
     */
    public final MLString PRODUCTSv2_WATCHLISTS_MSG_ERR_NAME_DUPLICATE_BODY = new MLString("PRODUCTSv2_WATCHLISTS_MSG_ERR_NAME_DUPLICATE_BODY", "en_GB", "The watchlist \"%@\" already exists");

    public final MLString PRODUCTSv2_WATCHLISTS_MSG_ERR_NAME_DUPLICATE_BTN_OK = new MLString("PRODUCTSv2_WATCHLISTS_MSG_ERR_NAME_DUPLICATE_BTN_OK", "en_GB", "OK");

    public final MLString PRODUCTSv2_WATCHLISTS_MSG_ERR_NAME_DUPLICATE_BTN_CANCEL = new MLString("PRODUCTSv2_WATCHLISTS_MSG_ERR_NAME_DUPLICATE_BTN_CANCEL", "en_GB", "Cancel");

    public final MLString PRODUCTSv2_PRODUCTCELL_ERR_UNKNOWN = new MLString("PRODUCTSv2_PRODUCTCELL_ERR_UNKNOWN", "en_GB", "Unknown Error");

    public final MLString PRODUCTSv2_WATCHLISTS_EDIT_CTA_COPY = new MLString("PRODUCTSv2_WATCHLISTS_EDIT_CTA_COPY", "en_GB", "Copy to");

    public final MLString PRODUCTSv2_PRODUCT_MSG_COPYTOWATCHLIST_TITLE = new MLString("PRODUCTSv2_PRODUCT_MSG_COPYTOWATCHLIST_TITLE", "en_GB", "Add to watchlist");

    public final MLString PRODUCTSv2_PRODUCT_MSG_COPYTOWATCHLIST_BTN_CREATE = new MLString("PRODUCTSv2_PRODUCT_MSG_COPYTOWATCHLIST_BTN_CREATE", "en_GB", "Create New Watchlist");

    public final MLString PRODUCTSv2_WATCHLIST_TOAST_ADDED_SUCCESSFULLY = new MLString("PRODUCTSv2_WATCHLIST_TOAST_ADDED_SUCCESSFULLY", "en_GB", "Product(s) successfully added to watchlist");

    /**
     * Unlike the "Product(s)" wording in the added toast, this text is singular.
     */
    public final MLString PRODUCTSv2_WATCHLIST_TOAST_MAXPRODUCTS = new MLString("PRODUCTSv2_WATCHLIST_TOAST_MAXPRODUCTS", "en_GB", "The product could not be added to this watchlist. This watchlist already contains the maximum number of products allowed.");

    public final MLString PRODUCTSv2_WATCHLIST_MSG_NOTAVAILABLE_TITLE = new MLString("PRODUCTSv2_WATCHLIST_MSG_NOTAVAILABLE_TITLE", "en_GB", "Add to watchlist:");

    /**
     * The text ends in a newline. Its layout changes if the newline is dropped or if the text is
     * trimmed.
     */
    public final MLString PRODUCTSv2_WATCHLIST_MSG_NOTAVAILABLE_BODY = new MLString("PRODUCTSv2_WATCHLIST_MSG_NOTAVAILABLE_BODY", "en_GB", "There is currently no available watchlist to add this product to\n");

    public final MLString PRODUCTSv2_WATCHLIST_MSG_NOTAVAILABLE_BTN_CREATE = new MLString("PRODUCTSv2_WATCHLIST_MSG_NOTAVAILABLE_BTN_CREATE", "en_GB", "Create New Watchlist");

    //====== APPINTROv2 ======//
    public final MLString APPINTROv2_LOGIN_BTN = new MLString("APPINTROv2_LOGIN_BTN", "en_GB", "Log in");

    public final MLString APPINTROv2_LOGIN_CTA = new MLString("APPINTROv2_LOGIN_CTA", "en_GB", "Already registered?");

    /**
     * The hyphen in "award‑winning" is not the ASCII one. Retyping it changes the stored text.
     */
    public final MLString APPINTROv2_P1_HEADER = new MLString("APPINTROv2_P1_HEADER", "en_GB", "Trade with an award‑winning provider");

    public final MLString APPINTROv2_P2_HEADER = new MLString("APPINTROv2_P2_HEADER", "en_GB", "Thousands of instruments at your fingertips");

    public final MLString APPINTROv2_P3_HEADER = new MLString("APPINTROv2_P3_HEADER", "en_GB", "Experience our app with a demo account first");

    public final MLString APPINTROv2_SIGNUP_BTN_DEMO = new MLString("APPINTROv2_SIGNUP_BTN_DEMO", "en_GB", "Demo");

    public final MLString APPINTROv2_SIGNUP_BTN_LIVE = new MLString("APPINTROv2_SIGNUP_BTN_LIVE", "en_GB", "Live account");

    public final MLString APPINTROv2_SIGNUP_CTA = new MLString("APPINTROv2_SIGNUP_CTA", "en_GB", "Not yet registered? Open your account now");

    public final MLString APPINTROv2_SIGNUP_RISKWARNING = new MLString("APPINTROv2_SIGNUP_RISKWARNING", "en_GB", "All trading involves risk");

    //====== LOGINv3 ======//
    public final MLString LOGINv3_FOOTER_LNK_CONTACT = new MLString("LOGINv3_FOOTER_LNK_CONTACT", "en_GB", "Contact");

    public final MLString LOGINv3_FOOTER_LNK_LEGAL = new MLString("LOGINv3_FOOTER_LNK_LEGAL", "en_GB", "Legal");

    public final MLString LOGINv3_FORGOTPWD_BTN_SUBMIT = new MLString("LOGINv3_FORGOTPWD_BTN_SUBMIT", "en_GB", "Reset password");

    public final MLString LOGINv3_FORGOTPWD_CTA_EMAIL = new MLString("LOGINv3_FORGOTPWD_CTA_EMAIL", "en_GB", "Enter your email");

    public final MLString LOGINv3_FORGOTPWD_CTA_EMAIL_TOOLTIP = new MLString("LOGINv3_FORGOTPWD_CTA_EMAIL_TOOLTIP", "en_GB", "Please confirm your registered email address and you will be sent a link with details on how to reset your password.");

    public final MLString LOGINv3_FORGOTPWD_LNK_TOLOGIN = new MLString("LOGINv3_FORGOTPWD_LNK_TOLOGIN", "en_GB", "Back to Login");

    public final MLString LOGINv3_HTMLVIEW_TITLE_CONTACT = new MLString("LOGINv3_HTMLVIEW_TITLE_CONTACT", "en_GB", "Contact");

    public final MLString LOGINv3_HTMLVIEW_TITLE_LEGAL = new MLString("LOGINv3_HTMLVIEW_TITLE_LEGAL", "en_GB", "Legal");

    public final MLString LOGINv3_SIGNIN_BTN_SUBMIT = new MLString("LOGINv3_SIGNIN_BTN_SUBMIT", "en_GB", "Log In");

    public final MLString LOGINv3_SIGNIN_CTA_EMAIL = new MLString("LOGINv3_SIGNIN_CTA_EMAIL", "en_GB", "Email");

    public final MLString LOGINv3_SIGNIN_CTA_PASSWORD = new MLString("LOGINv3_SIGNIN_CTA_PASSWORD", "en_GB", "Password");

    public final MLString LOGINv3_SIGNIN_CTA_USERNAME = new MLString("LOGINv3_SIGNIN_CTA_USERNAME", "en_GB", "Username");

    public final MLString LOGINv3_SIGNIN_LNK_FORGOTPWD = new MLString("LOGINv3_SIGNIN_LNK_FORGOTPWD", "en_GB", "Forgot password?");

    public final MLString LOGINv3_SIGNIN_LNK_SIGNUP = new MLString("LOGINv3_SIGNIN_LNK_SIGNUP", "en_GB", "Sign up");

    public final MLString LOGINv3_SIGNIN_SIGNUP_CTA = new MLString("LOGINv3_SIGNIN_SIGNUP_CTA", "en_GB", "Not yet registered?");

    public final MLString LOGINv3_SIGNIN_TITLE_USERNAME = new MLString("LOGINv3_SIGNIN_TITLE_USERNAME", "en_GB", "Enter your username");

    //====== Account Details ======//
    public final MLString ACCOUNT_DETAILS_WHT = new MLString("ACCOUNT_DETAILS_WHT", "en_GB", "Withholding Tax");

    public final MLString ACCOUNT_DETAILS_WHT_RATE = new MLString("ACCOUNT_DETAILS_WHT_RATE", "en_GB", "Withholding Tax Rate");

    public final MLString ACCOUNT_DETAILS_WHT_PAID = new MLString("ACCOUNT_DETAILS_WHT_PAID", "en_GB", "Withholding Tax Paid");

    public final MLString ACCOUNT_DETAILS_WHT_RATE_CGT = new MLString("ACCOUNT_DETAILS_WHT_RATE_CGT", "en_GB", "Capital Gains Tax");

    public final MLString ACCOUNT_DETAILS_WHT_RATE_SOL = new MLString("ACCOUNT_DETAILS_WHT_RATE_SOL", "en_GB", "Solidarity Surcharge");

    public final MLString ACCOUNT_DETAILS_WHT_RATE_CHR = new MLString("ACCOUNT_DETAILS_WHT_RATE_CHR", "en_GB", "Church Tax");

    public final MLString ACCOUNT_INFO_UNREALISED_PNL_TOTALPNL = new MLString("ACCOUNT_INFO_UNREALISED_PNL_TOTALPNL", "en_GB", "Total P&L");

    public final MLString ACCOUNT_INFO_UNREALISED_PNL_WHTRESERVED = new MLString("ACCOUNT_INFO_UNREALISED_PNL_WHTRESERVED", "en_GB", "Reserved for Withholding Tax");

    /**
     * This repeats the text of ACCOUNT_INFO_UNREALISED_PNL_WHTRESERVED under another key. They are
     * separate objects, so editing one default leaves the other unchanged.
     */
    public final MLString ACCOUNT_DETAILS_WHT_RESERVED = new MLString("ACCOUNT_DETAILS_WHT_RESERVED", "en_GB", "Reserved for Withholding Tax");

    public final MLString ACCOUNT_DETAILS_WHT_RESERVED_TOOLTIP = new MLString("ACCOUNT_DETAILS_WHT_RESERVED_TOOLTIP", "en_GB", "Net potential tax liability for all open trades currently");

    public final MLString ACCOUNT_DETAILS_WHT_CAPITALGAIN = new MLString("ACCOUNT_DETAILS_WHT_CAPITALGAIN", "en_GB", "Capital Gain [YTD]");

    /**
     * The tooltip ends in "e.g;" and leads into the row labels that follow (ROW_TPL to ROW_CG).
     * Changing this sentence without those labels can make them read out of step. The apostrophe
     * in "it’s" is a typographic one, not ASCII.
     */
    public final MLString ACCOUNT_DETAILS_WHT_CAPITALGAIN_TOOLTIP = new MLString("ACCOUNT_DETAILS_WHT_CAPITALGAIN_TOOLTIP", "en_GB", "Capital Gain is defined as the Total P&L of a trade, inclusive of any turnover accrued through it’s lifetime, e.g;");

    public final MLString ACCOUNT_DETAILS_WHT_CAPITALGAIN_TOOLTIP_ROW_TPL = new MLString("ACCOUNT_DETAILS_WHT_CAPITALGAIN_TOOLTIP_ROW_TPL", "en_GB", "TOTAL P&L");

    public final MLString ACCOUNT_DETAILS_WHT_CAPITALGAIN_TOOLTIP_ROW_THC = new MLString("ACCOUNT_DETAILS_WHT_CAPITALGAIN_TOOLTIP_ROW_THC", "en_GB", "Total Holding Costs");

    public final MLString ACCOUNT_DETAILS_WHT_CAPITALGAIN_TOOLTIP_ROW_TCM = new MLString("ACCOUNT_DETAILS_WHT_CAPITALGAIN_TOOLTIP_ROW_TCM", "en_GB", "Total Commission");

    public final MLString ACCOUNT_DETAILS_WHT_CAPITALGAIN_TOOLTIP_ROW_TDV = new MLString("ACCOUNT_DETAILS_WHT_CAPITALGAIN_TOOLTIP_ROW_TDV", "en_GB", "Total Dividends");

    public final MLString ACCOUNT_DETAILS_WHT_CAPITALGAIN_TOOLTIP_ROW_TGP = new MLString("ACCOUNT_DETAILS_WHT_CAPITALGAIN_TOOLTIP_ROW_TGP", "en_GB", "Total GSLO Premium");

    public final MLString ACCOUNT_DETAILS_WHT_CAPITALGAIN_TOOLTIP_ROW_CG = new MLString("ACCOUNT_DETAILS_WHT_CAPITALGAIN_TOOLTIP_ROW_CG", "en_GB", "CAPITAL GAIN");

    public final MLString ACCOUNT_INFO_WHT_ALLOWANCE = new MLString("ACCOUNT_INFO_WHT_ALLOWANCE", "en_GB", "Capital Gain Allowance");

    public final MLString ACCOUNT_INFO_WHT_ALLOWANCE_AVAIL = new MLString("ACCOUNT_INFO_WHT_ALLOWANCE_AVAIL", "en_GB", "Unused Allowance:");

    public final MLString ACCOUNT_DETAILS_WHT_TAXABLEGAIN = new MLString("ACCOUNT_DETAILS_WHT_TAXABLEGAIN", "en_GB", "Taxable Gain [YTD]");

    public final MLString ACCOUNT_DETAILS_WHT_TAXABLEGAIN_TOOLTIP = new MLString("ACCOUNT_DETAILS_WHT_TAXABLEGAIN_TOOLTIP", "en_GB", "Net taxable Capital Gain for the current year, taking into account any applicable Capital Losses and tax free allowance.");

    //====== KID ======//
    public final MLString KID_ERROR_MSG_DOWNLOAD_FAILURE = new MLString("KID_ERROR_MSG_DOWNLOAD_FAILURE", "en_GB", "kid_error_msg_download_failure");

    public final MLString KID_ERROR_MSG_ACTION_OK = new MLString("KID_ERROR_MSG_ACTION_OK", "en_GB", "kid_error_msg_action_ok");
}
