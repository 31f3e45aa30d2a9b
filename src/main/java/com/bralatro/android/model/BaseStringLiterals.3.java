package com.bralatro.android.model;

import com.bralatro.android.base.MLString;

/**
 * Localised string literals, each built from an MLString with its key and the en_GB text.
 */
public class BaseStringLiterals {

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

    public final MLString BTN_LEGAL_LBL =
            new MLString("BTN_LEGAL_LBL", "en_GB", "Legal Information");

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
}
