package com.bralatro.android.model;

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

    // ##############################
    // ACCOUNT_
    // ##############################

    public final MLString ACCOUNT_ACCOUNTVALUE = new MLString("ACCOUNT_ACCOUNTVALUE", "en_GB", "Account Value");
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
}
