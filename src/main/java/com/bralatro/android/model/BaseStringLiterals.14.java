package com.bralatro.android.model;

import com.bralatro.android.base.MLString;

/**
 * Each field pairs a key, the locale "en_GB" and its English text. In every entry here the key
 * string equals the field name, so renaming a field without its key, or the other way round,
 * breaks that match. The fields are final but not static, so each new BaseStringLiterals builds
 * its own set of MLString objects.
 */
public class BaseStringLiterals
{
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
    public final MLString SWIPE_TITLE_CREATE =
            new MLString("SWIPE_TITLE_CREATE", "en_GB", "Swipe the screen to create your login gesture");
    public final MLString SWIPE_TITLE_REPEAT =
            new MLString("SWIPE_TITLE_REPEAT", "en_GB", "Swipe the screen again to confirm");
    public final MLString SWIPE_NO_MATCH =
            new MLString("SWIPE_NO_MATCH", "en_GB", "Your swipe codes didn't match. Please try again.");
    public final MLString SWIPE_TOO_SHORT =
            new MLString("SWIPE_TOO_SHORT", "en_GB", "Your swipe needs to cover at least four consecutive tiles. Please swipe again.");
    public final MLString SWIPE_LOGIN_PROMPT =
            new MLString("SWIPE_LOGIN_PROMPT", "en_GB", "Please enter your swipe code to login");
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
}
