package com.bralatro.android.model;

import com.bralatro.android.base.MLString;

/**
 * Each field pairs a key, the locale tag "en_GB" and the English text for that key. The fields are
 * instance fields, not static. Every new BaseStringLiterals therefore builds its own full set of
 * MLString objects, although each reference is final once the constructor runs.
 */
public class BaseStringLiterals {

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
}
