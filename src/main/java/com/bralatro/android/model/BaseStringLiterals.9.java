package com.bralatro.android.model;

import com.bralatro.android.base.MLString;

/**
 * Each field pairs a key with its en_GB text. The first argument repeats the field name as a
 * string literal, so renaming a field leaves the key unchanged, and the two must be edited
 * together. The fields are instance members, so every instance of this class builds its own full
 * set of MLString objects. Entries are kept in ASCII key order. For example, LOSS_LIMITS_ sorts
 * before LOSS_LIMIT_ because 'S' precedes '_'. New keys should be placed to keep that order.
 */
public class BaseStringLiterals {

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
}
