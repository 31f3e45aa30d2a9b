package com.bralatro.android.model;

import com.bralatro.android.base.MLString;

/**
 * Holds the en_GB default text for each key. Every field passes its own name as the first
 * argument, spelled exactly as the field, including odd spellings such as SETIMENNT. Renaming a
 * field without changing that string, or the reverse, leaves the two out of step. The fields are
 * instance fields, not static, so each instance of this class builds its own set of MLString
 * objects.
 */
public class BaseStringLiterals {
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
    public final MLString SENTIMENT_VIEW_COMBINED = new MLString("SENTIMENT_VIEW_COMBINED", "en_GB", "Combined");
    public final MLString SERVER_MAINTENANCE_INFO = new MLString("SERVER_MAINTENANCE_INFO", "en_GB", "Sorry, our trading application is currently unavailable.");
    public final MLString SETIMENNT_CHANGE_TODAY = new MLString("SETIMENNT_CHANGE_TODAY", "en_GB", "today");
    public final MLString SETTINGS_ACCOUNT_ACCOUNTID = new MLString("SETTINGS_ACCOUNT_ACCOUNTID", "en_GB", "Account ID:");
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
    public final MLString SETTINGS_BOUNDARY_DISTANCE_FULL_DESCRIPTION = new MLString("SETTINGS_BOUNDARY_DISTANCE_FULL_DESCRIPTION", "en_GB", "Please select a default Boundary distance to be automatically set on new orders.");
    public final MLString SETTINGS_BOUNDARY_DISTANCE_TITLE = new MLString("SETTINGS_BOUNDARY_DISTANCE_TITLE", "en_GB", "Default Boundary Distance");
    public final MLString SETTINGS_BOUNDARY_ENABLE_DESCRIPTION = new MLString("SETTINGS_BOUNDARY_ENABLE_DESCRIPTION", "en_GB", "Boundaries Enabled");
    /**
     * Shown in place of a distance value when no default boundary is chosen.
     */
    public final MLString SETTINGS_BOUNDARY_NO_DEFAULT = new MLString("SETTINGS_BOUNDARY_NO_DEFAULT", "en_GB", "No Default");
    public final MLString SETTINGS_CHANGE_PASSWORD = new MLString("SETTINGS_CHANGE_PASSWORD", "en_GB", "Change Password");
    public final MLString SETTINGS_CHANGE_PASSWORD_SUCCESS = new MLString("SETTINGS_CHANGE_PASSWORD_SUCCESS", "en_GB", "Your password has been changed successfully.");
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
}
