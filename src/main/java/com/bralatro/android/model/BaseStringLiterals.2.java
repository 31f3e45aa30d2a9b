package com.bralatro.android.model;

import com.bralatro.android.base.MLString;

/**
 * Localised UI strings, each keyed by its identifier with an en_GB default text.
 */
public class BaseStringLiterals {
    /**
     * All fields are instance fields, not static. Each BaseStringLiterals object therefore builds
     * its own full set of MLString objects. In every entry the first argument repeats the field
     * name exactly, and "en_GB" marks the locale of the third argument. A renamed field with an
     * unchanged key, or the reverse, leaves the two out of step.
     */
    public final MLString ACCOUNT_REDUCE_ONLY_HEADER = new MLString("ACCOUNT_REDUCE_ONLY_HEADER", "en_GB", "Account in Reduce Only");
    public final MLString ACCOUNT_REDUCE_ONLY_BODY = new MLString("ACCOUNT_REDUCE_ONLY_BODY", "en_GB", "Your Account has been set to Reduce Only, which means you will only be permitted to place Orders to close Positions and/or cancel your Pending Orders.\u00a0 \n\nTo reset your Account,  please contact our client management team on +44 (0) 000 000 0000.");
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
}
