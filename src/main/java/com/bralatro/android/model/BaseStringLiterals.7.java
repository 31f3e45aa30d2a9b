package com.bralatro.android.model;

import com.bralatro.android.base.MLString;

// Localisable string constants. Each field is an MLString built from a key, a locale and English text.
public class BaseStringLiterals {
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
}
