/*
 * Maps each chart technical indicator constant to two localized MLString values held on the shared
 * StringLiterals instance: a modal title and a tool label. Neither function keeps state of its
 * own. Each reads the StringLiterals singleton on every call, so the text returned reflects
 * whatever that instance holds at that moment. Neither when has an else branch, so the compiler
 * requires every ChartTechnicalsParams constant to be listed. Adding a constant therefore means
 * adding a line to both functions.
 */
package com.bralatro.android.chart

import com.bralatro.android.base.MLString
import com.bralatro.android.model.ChartTechnicalsParams
import com.bralatro.android.model.StringLiterals

/**
 * Picks the MODAL_TITLE_* entry for the indicator; for example, RSI gives MODAL_TITLE_RSI. The key
 * usually matches the constant name but not in every case, so look up the branch rather than
 * building the key from the name.
 */
fun getTitleFromParams(chartTechnicalsParams: ChartTechnicalsParams): MLString = when (chartTechnicalsParams) {
    ChartTechnicalsParams.SMA -> StringLiterals.instance.MODAL_TITLE_SMA
    ChartTechnicalsParams.EMA -> StringLiterals.instance.MODAL_TITLE_EMA
    // BOLL reads the key MODAL_TITLE_BB here, while its label key below keeps the BOLL suffix.
    ChartTechnicalsParams.BOLL -> StringLiterals.instance.MODAL_TITLE_BB
    ChartTechnicalsParams.CHANDE_KROLL -> StringLiterals.instance.MODAL_TITLE_CHANDE_KROLL
    ChartTechnicalsParams.PSAR -> StringLiterals.instance.MODAL_TITLE_PSAR
    ChartTechnicalsParams.ICHIMOKU -> StringLiterals.instance.MODAL_TITLE_ICHIMOKU
    ChartTechnicalsParams.KELTNER -> StringLiterals.instance.MODAL_TITLE_KELTNER
    ChartTechnicalsParams.PIVOT -> StringLiterals.instance.MODAL_TITLE_PIVOT
    ChartTechnicalsParams.SUPERTREND -> StringLiterals.instance.MODAL_TITLE_SUPERTREND
    ChartTechnicalsParams.MACD -> StringLiterals.instance.MODAL_TITLE_MACD
    ChartTechnicalsParams.RSI -> StringLiterals.instance.MODAL_TITLE_RSI
    ChartTechnicalsParams.SSTO -> StringLiterals.instance.MODAL_TITLE_SSTO
    // SLOW_STO reads MODAL_TITLE_FULL_STO, a key whose suffix differs from the constant, whereas
    // its label key below is CHART_TOOL_TECHNICALS_SLOW_STO.
    ChartTechnicalsParams.SLOW_STO -> StringLiterals.instance.MODAL_TITLE_FULL_STO
    ChartTechnicalsParams.DMI -> StringLiterals.instance.MODAL_TITLE_DMI
    ChartTechnicalsParams.ROC -> StringLiterals.instance.MODAL_TITLE_ROC
    ChartTechnicalsParams.WILLIAMS -> StringLiterals.instance.MODAL_TITLE_WILLIAMS
    ChartTechnicalsParams.AROON -> StringLiterals.instance.MODAL_TITLE_AROON
    ChartTechnicalsParams.AWESOME -> StringLiterals.instance.MODAL_TITLE_AWESOME
    ChartTechnicalsParams.CCI -> StringLiterals.instance.MODAL_TITLE_CCI
    ChartTechnicalsParams.ELDER -> StringLiterals.instance.MODAL_TITLE_ELDER
    ChartTechnicalsParams.MESA -> StringLiterals.instance.MODAL_TITLE_MESA
    ChartTechnicalsParams.TRIX -> StringLiterals.instance.MODAL_TITLE_TRIX
    ChartTechnicalsParams.ULTIMATE -> StringLiterals.instance.MODAL_TITLE_ULTIMATE
    // ADX and ADXR read separate keys, so each is titled independently.
    ChartTechnicalsParams.ADX -> StringLiterals.instance.MODAL_TITLE_ADX
    ChartTechnicalsParams.ADXR -> StringLiterals.instance.MODAL_TITLE_ADXR
    ChartTechnicalsParams.DONCH_CHANNEL -> StringLiterals.instance.MODAL_TITLE_DONCH_CHANNEL
    ChartTechnicalsParams.DEMA -> StringLiterals.instance.MODAL_TITLE_DEMA
    ChartTechnicalsParams.TEMA -> StringLiterals.instance.MODAL_TITLE_TEMA
    ChartTechnicalsParams.ATR -> StringLiterals.instance.MODAL_TITLE_ATR
    ChartTechnicalsParams.WMA -> StringLiterals.instance.MODAL_TITLE_WMA
    // The order of branches has no effect on the result because each constant matches exactly one
    // branch.
    ChartTechnicalsParams.BBANDS_WIDTH -> StringLiterals.instance.MODAL_TITLE_BBANDS_WIDTH
}

/**
 * Same shape as getTitleFromParams but returns the CHART_TOOL_TECHNICALS_* entry. Keep the two
 * lists in step when adding or renaming an indicator, since each when is checked for completeness
 * separately.
 */
fun getLabelFromParams(chartTechnicalsParams: ChartTechnicalsParams): MLString = when (chartTechnicalsParams) {
    // SMA maps to CHART_TOOL_TECHNICALS_SMA, and most branches follow this pattern of using the
    // constant name as the suffix.
    ChartTechnicalsParams.SMA -> StringLiterals.instance.CHART_TOOL_TECHNICALS_SMA
    ChartTechnicalsParams.EMA -> StringLiterals.instance.CHART_TOOL_TECHNICALS_EMA
    ChartTechnicalsParams.BOLL -> StringLiterals.instance.CHART_TOOL_TECHNICALS_BOLL
    ChartTechnicalsParams.CHANDE_KROLL -> StringLiterals.instance.CHART_TOOL_TECHNICALS_CHANDE_KROLL
    ChartTechnicalsParams.PSAR -> StringLiterals.instance.CHART_TOOL_TECHNICALS_PSAR
    ChartTechnicalsParams.ICHIMOKU -> StringLiterals.instance.CHART_TOOL_TECHNICALS_ICHIMOKU
    ChartTechnicalsParams.KELTNER -> StringLiterals.instance.CHART_TOOL_TECHNICALS_KELTNER
    ChartTechnicalsParams.PIVOT -> StringLiterals.instance.CHART_TOOL_TECHNICALS_PIVOT
    ChartTechnicalsParams.SUPERTREND -> StringLiterals.instance.CHART_TOOL_TECHNICALS_SUPERTREND
    ChartTechnicalsParams.MACD -> StringLiterals.instance.CHART_TOOL_TECHNICALS_MACD
    ChartTechnicalsParams.RSI -> StringLiterals.instance.CHART_TOOL_TECHNICALS_RSI
    ChartTechnicalsParams.SSTO -> StringLiterals.instance.CHART_TOOL_TECHNICALS_SSTO
    ChartTechnicalsParams.SLOW_STO -> StringLiterals.instance.CHART_TOOL_TECHNICALS_SLOW_STO
    ChartTechnicalsParams.DMI -> StringLiterals.instance.CHART_TOOL_TECHNICALS_DMA
    ChartTechnicalsParams.ROC -> StringLiterals.instance.CHART_TOOL_TECHNICALS_ROC
    ChartTechnicalsParams.WILLIAMS -> StringLiterals.instance.CHART_TOOL_TECHNICALS_WILLIAMS
    ChartTechnicalsParams.AROON -> StringLiterals.instance.CHART_TOOL_TECHNICALS_AROON
    ChartTechnicalsParams.AWESOME -> StringLiterals.instance.CHART_TOOL_TECHNICALS_AWESOME
    ChartTechnicalsParams.CCI -> StringLiterals.instance.CHART_TOOL_TECHNICALS_CCI
    ChartTechnicalsParams.ELDER -> StringLiterals.instance.CHART_TOOL_TECHNICALS_ELDER
    ChartTechnicalsParams.MESA -> StringLiterals.instance.CHART_TOOL_TECHNICALS_MESA
    ChartTechnicalsParams.TRIX -> StringLiterals.instance.CHART_TOOL_TECHNICALS_TRIX
    ChartTechnicalsParams.ULTIMATE -> StringLiterals.instance.CHART_TOOL_TECHNICALS_ULTIMATE
    ChartTechnicalsParams.ADX -> StringLiterals.instance.CHART_TOOL_TECHNICALS_ADX
    ChartTechnicalsParams.ADXR -> StringLiterals.instance.CHART_TOOL_TECHNICALS_ADXR
    ChartTechnicalsParams.DONCH_CHANNEL -> StringLiterals.instance.CHART_TOOL_TECHNICALS_DONCH_CHANNEL
    ChartTechnicalsParams.DEMA -> StringLiterals.instance.CHART_TOOL_TECHNICALS_DEMA
    ChartTechnicalsParams.TEMA -> StringLiterals.instance.CHART_TOOL_TECHNICALS_TEMA
    ChartTechnicalsParams.ATR -> StringLiterals.instance.CHART_TOOL_TECHNICALS_ATR
    ChartTechnicalsParams.WMA -> StringLiterals.instance.CHART_TOOL_TECHNICALS_WMA
    // BBANDS_WIDTH gets its own label key rather than sharing the BOLL one.
    ChartTechnicalsParams.BBANDS_WIDTH -> StringLiterals.instance.CHART_TOOL_TECHNICALS_BBANDS_WIDTH
}
