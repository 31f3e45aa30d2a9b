package com.bralatro.android.model;

/**
 * Keys for chart render-setup properties. The trailing comment on a constant names the value type
 * that key carries, and keys without one leave it open. Declaration order fixes each ordinal(), so
 * moving or inserting a constant renumbers every key after it.
 */
public enum ChartRenderSetupPropertyId {
    // OVERVIEW
    CHART_RSP_MID_OVERVIEW_HIGHLIGHT_RANGE_START,    // double
    CHART_RSP_MID_OVERVIEW_HIGHLIGHT_RANGE_END,    // double
    CHART_RSP_MID_OVERVIEW_HIGHLIGHT_MIN_PIXEL_WIDTH,    // int
    // BBANDS
    CHART_RSP_BBANDS_PERIOD,    // int
    CHART_RSP_BBANDS_DEVIATION,    // int
    // KELTNER
    CHART_RSP_KELTNER_ATR_LENGTH,    // int
    CHART_RSP_KELTNER_EMA_PERIOD,    // int
    CHART_RSP_KELTNER_SHIFT_VALUE,    // double
    // EMA
    CHART_RSP_EMA_PERIOD,    // int
    /**
     * The three-line EMA has its own periods A, B and C, separate from the single EMA_PERIOD
     * above, and the SMA keys below follow the same pattern.
     */
    CHART_RSP_3_EMA_PERIOD_A,    // int
    CHART_RSP_3_EMA_PERIOD_B,    // int
    CHART_RSP_3_EMA_PERIOD_C,    // int
    // SMA
    CHART_RSP_SMA_PERIOD,    // int
    CHART_RSP_3_SMA_PERIOD_A,    // int
    CHART_RSP_3_SMA_PERIOD_B,    // int
    CHART_RSP_3_SMA_PERIOD_C,    // int
    // STD
    CHART_RSP_PSAR_STEP_PERIOD,    // int
    CHART_RSP_PSAR_MAX_STEP_PERIOD,    // int
    CHART_RSP_DMI_DMI_PERIOD,    // int
    CHART_RSP_DMI_ADX_PERIOD,    // int
    CHART_RSP_MACD_SHORT_PERIOD,    // int
    CHART_RSP_MACD_LONG_PERIOD,    // int
    CHART_RSP_MACD_EMA_PERIOD,    // int
    CHART_RSP_RSI_PERIOD,    // int
    CHART_RSP_RSI_OVERBOUGHT,    // double
    CHART_RSP_RSI_OVERSOLD,    // double
    CHART_RSP_SSTO_K_PERIOD,    // int
    CHART_RSP_SSTO_D_PERIOD,    // int
    CHART_RSP_SSTO_OVERBOUGHT,    // double
    CHART_RSP_SSTO_OVERSOLD,    // double
    CHART_RSP_FULL_STO_K_PERIOD,    // int
    CHART_RSP_FULL_STO_K_SMOOTH_PERIOD,    // int
    CHART_RSP_FULL_STO_D_PERIOD,    // int
    CHART_RSP_FULL_STO_OVERBOUGHT,    // double
    CHART_RSP_FULL_STO_OVERSOLD,    // double
    CHART_RSP_WILLIAMS_PERIOD,    // int
    CHART_RSP_ULTIMATE_AVG_1,    // int
    CHART_RSP_ULTIMATE_AVG_2,    // int
    CHART_RSP_ULTIMATE_AVG_3,    // int
    CHART_RSP_ULTIMATE_OVERBOUGHT,    // double
    CHART_RSP_ULTIMATE_OVERSOLD,    // double
    CHART_RSP_AWESOME_SMA_PERIOD,    // int
    CHART_RSP_ROC_PERIOD,    // int
    CHART_RSP_ATR_PERIOD,    // int
    CHART_RSP_PIVOT_INTERVAL,    // int
    CHART_RSP_AROON_PERIOD,    // int
    CHART_RSP_AROON_OVERBOUGHT,    // double
    CHART_RSP_AROON_OVERSOLD,    // double
    CHART_RSP_ELDER_PERIOD,    // int
    CHART_RSP_CCI_PERIOD,    // int
    CHART_RSP_CCI_AVG_LENGTH,    // int
    CHART_RSP_CCI_OVERBOUGHT,    // double
    CHART_RSP_CCI_OVERSOLD,    // double
    CHART_RSP_TRIX_PERIOD,    // int
    CHART_RSP_TRIX_SIGNAL_PERIOD,    // int
    /**
     * Ichimoku keys are boolean switches, one per line, not periods.
     */
    CHART_RSP_ICHIMOKU_KINJUN_ENABLED,    // boolean
    CHART_RSP_ICHIMOKU_TENKAN_ENABLED,    // boolean
    CHART_RSP_ICHIMOKU_CHIKOU_ENABLED,    // boolean
    CHART_RSP_ICHIMOKU_SENKOU_ENABLED,    // boolean
    CHART_RSP_CHANDE_KROLL_PERIOD,    // int
    CHART_RSP_CHANDE_KROLL_MULTIPLIER,    // int
    CHART_RSP_CHANDE_KROLL_LENGTH,    // int
    CHART_RSP_SUPERTREND_PERIOD,    // int
    CHART_RSP_SUPERTREND_MULTIPLIER,    // double
    CHART_RSP_WILDERS_PERIOD,    // int
    CHART_RSP_MESA_PERIOD,    // int
    // special properties
    CHART_RSP_CROSSHAIR_STATE,                // State
    /**
     * Each crosshair touch point, A and B, carries X and Y as float and its display time in
     * milliseconds.
     */
    CHART_RSP_CROSSHAIR_TOUCH_A_X,            // float
    CHART_RSP_CROSSHAIR_TOUCH_A_Y,            // float
    CHART_RSP_CROSSHAIR_TOUCH_A_DISPLAY_TIME, // TimeInMilliseconds
    CHART_RSP_CROSSHAIR_TOUCH_B_X,            // float
    CHART_RSP_CROSSHAIR_TOUCH_B_Y,            // float
    CHART_RSP_CROSSHAIR_TOUCH_B_DISPLAY_TIME, // TimeInMilliseconds
    /**
     * Colours are packed ARGB ints with alpha in the top byte, for example 0xFF0000FF for opaque
     * blue.
     */
    CHART_RSP_CROSSHAIR_RIGHT_COLOR,          // argb int
    CHART_RSP_CROSSHAIR_SET_SLAVE_MODE,

    CHART_RSP_VALUE_MARKER_VALUE,                // double
    CHART_RSP_VALUE_MARKER_COLOR,                // argb int
    CHART_RSP_VALUE_MARKER_MARGIN_OFFSET,        // float
    CHART_RSP_VALUE_MARKER_MARGIN_SCALE,        // float
    CHART_RSP_VALUE_MARKER_IS_FIXED,            // boolean
    CHART_RSP_VALUE_MARKER_SHADOW_ENABLE,        // boolean
    CHART_RSP_VALUE_MARKER_DASHED_ENABLE,        // boolean
    CHART_RSP_VALUE_MARKER_IS_SELECTED,            // boolean

    // TOOLBAR
    CHART_RSP_DRAWING_TOOL_EDIT_ENABLE,
    CHART_RSP_DRAWING_TOOLS_TOOL_SELECT,
    CHART_RSP_DRAWING_TOOLS_CLEAR,
    CHART_RSP_PERFORMANCE_VOLATILITY_PERFORMANCE,
    CHART_RSP_PERFORMANCE_VOLATILITY_VOLATILITY,

    CHART_RSP_PLOTS_SELECTED_PLOT_KEY,
    CHART_RSP_CURRENT_PRICE_BUY_KEY,
    CHART_RSP_CURRENT_PRICE_SELL_KEY,
    CHART_RSP_CURRENT_PRICE_SELECTOR,

    CHART_RSP_DRAWINGTOOL_NOTE_TEXT,

    CHART_RSP_MAG_VIEW_MIN_SAFE_Y, // MagViewMinimumSafeY property for PlotVolume

    CHART_RSP_CS_TOP_CLIENT_ENABLED,
    CHART_RSP_CS_ALL_CLIENT_ENABLED,
    CHART_RSP_CS_TOP_NOTIONAL_ENABLED,
    CHART_RSP_CS_ALL_NOTIONAL_ENABLED,

    // Preset Save As
    CHART_RSP_PRESET_SAVE_AS_CUSTOM,
    CHART_RSP_PRESET_SAVE_AS_DEFAULT,
    CHART_RSP_PRESET_SAVE_AS_PRESET1,
    CHART_RSP_PRESET_SAVE_AS_PRESET2,
    CHART_RSP_PRESET_SAVE_AS_PRESET3,
    CHART_RSP_PRESET_SAVE_AS_PRESET4,
    CHART_RSP_PRESET_SAVE_AS_PRESET5,
    CHART_RSP_PRESET_SAVE_AS_SELECTED_PRESET_TYPE,

    // Speed/Binary markers
    CHART_RSP_BINARY_OPTION_MARKER_MID_PRICE, // the mid price when the option bet/trade is placed
    CHART_RSP_BINARY_OPTION_MARKER_STRIKE_PRICE,
    CHART_RSP_BINARY_OPTION_MARKER_STRIKE_PRICE_ADDITIONAL,
    CHART_RSP_BINARY_OPTION_MARKER_START_TIME,
    CHART_RSP_BINARY_OPTION_MARKER_SETTLE_TIME,
    CHART_RSP_BINARY_OPTION_MARKER_EXEC_TIME,
    CHART_RSP_BINARY_OPTION_MARKER_DIRECTION,
    CHART_RSP_BINARY_OPTION_MARKER_SETTLE_PRICE,
    CHART_RSP_BINARY_OPTION_IS_CANCELLED,
    CHART_RSP_BINARY_OPTION_MARKER_DISPLAY_START_TIME,
    CHART_RSP_BINARY_OPTION_MARKER_DISPLAY_SETTLE_TIME,
    CHART_RSP_BINARY_OPTION_SHOW_SETTLEMENT_BAR,
    CHART_RSP_BINARY_OPTION_PRICE_OVERRIDES_MARKER,
    CHART_RSP_BINARY_OPTION_OPENING_PRICE,   // the opening price of the underlying ONLY for binary option

    CHART_RSP_CURRENT_PRICE_MID_KEY,

    CHART_RSP_DYNAMIC_LINE_VISUAL_MODE_KEY,

    /**
     * This is the last key of the block the ATTENTION note guards. It sits at ordinal 122, and the
     * keys below start at 123. Adding any key above this point, such as one more MACD period,
     * makes this key 123 and pushes ADX_PERIOD to 124. Keys that must keep their ordinal stay
     * above the note, and new conditionally buildable ones go below it.
     */
    CHART_RSP_PLOTS_INTERACTIVITY, // interactivity policy for plots PlotInteractivityPolicy

    // ********************** ATTENTION!!!!!!! ********************
    // ********************** do not add any conditionally buildable plot params before these line

    // ADX
    CHART_RSP_ADX_PERIOD,  // int
    /**
     * From here on the keys belong to conditionally buildable plots, and new ones of that kind are
     * appended in this tail, after the note.
     */
    CHART_RSP_ADX_CROSSOVER, // double
    // ADXR
    CHART_RSP_ADXR_PERIOD,  // int
    CHART_RSP_ADXR_CROSSOVER, // double
    // BBANDS Width
    CHART_RSP_BBANDS_WIDTH_PERIOD, // int
    CHART_RSP_BBANDS_WIDTH_DEVIATION, // int
    // WMA
    CHART_RSP_WMA_PERIOD, // int
    // TEMA
    CHART_RSP_TEMA_PERIOD, // int
    // Donch Channel
    CHART_RSP_DONCH_CHANNEL_PERIOD, // int
    // DEMA
    CHART_RSP_DEMA_PERIOD, // int
}
