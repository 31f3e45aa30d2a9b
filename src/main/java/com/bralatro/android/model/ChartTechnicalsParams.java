/*
 * Ties each technical indicator to a string name and to the ChartRenderSetupType used to draw it.
 * Lookup works in both directions through two static maps that are filled once when the enum class
 * initializes.
 */
package com.bralatro.android.model;

import java.util.HashMap;
import java.util.Map;

/**
 * Definitions of all possible technical indicators parameters. Each parameter
 * declares a unique name and the technical type it represents.
 */

public enum ChartTechnicalsParams {

    //@formatter:off
    SMA("SMA", ChartRenderSetupType.CHART_SETUP_STUDY_SMA),
    EMA("EMA", ChartRenderSetupType.CHART_SETUP_STUDY_EMA),
    /**
     * BOLL is the name, but the render setup is the BBANDS one.
     */
    BOLL("BOLL", ChartRenderSetupType.CHART_SETUP_STUDY_BBANDS),
    CHANDE_KROLL("CHANDE_KROLL", ChartRenderSetupType.CHART_SETUP_STUDY_CHANDE_KROLL),
    PSAR("PSAR", ChartRenderSetupType.CHART_SETUP_STUDY_PSAR),
    ICHIMOKU("ICHIMOKU", ChartRenderSetupType.CHART_SETUP_STUDY_ICHIMOKU),
    KELTNER("KELTNER", ChartRenderSetupType.CHART_SETUP_STUDY_KELTNER),
    PIVOT("PIVOT", ChartRenderSetupType.CHART_SETUP_STUDY_PIVOT),
    SUPERTREND("SUPERTREND", ChartRenderSetupType.CHART_SETUP_STUDY_SUPERTREND),
    MACD("MACD", ChartRenderSetupType.CHART_SETUP_STUDY_MACD),
    RSI("RSI", ChartRenderSetupType.CHART_SETUP_STUDY_RSI),
    SSTO("SSTO", ChartRenderSetupType.CHART_SETUP_STUDY_SSTO),
    /**
     * SLOW_STO maps to the FULL_STO setup, so getParamForType(CHART_SETUP_STUDY_FULL_STO) returns
     * SLOW_STO.
     */
    SLOW_STO("SLOW_STO", ChartRenderSetupType.CHART_SETUP_STUDY_FULL_STO),
    DMI("DMI", ChartRenderSetupType.CHART_SETUP_STUDY_DMI),
    ROC("ROC", ChartRenderSetupType.CHART_SETUP_STUDY_ROC),
    WILLIAMS("WILLIAMS", ChartRenderSetupType.CHART_SETUP_STUDY_WILLIAMS),
    AROON("AROON", ChartRenderSetupType.CHART_SETUP_STUDY_AROON),
    AWESOME("AWESOME", ChartRenderSetupType.CHART_SETUP_STUDY_AWESOME),
    CCI("CCI", ChartRenderSetupType.CHART_SETUP_STUDY_CCI),
    ELDER("ELDER", ChartRenderSetupType.CHART_SETUP_STUDY_ELDER),
    MESA("MESA", ChartRenderSetupType.CHART_SETUP_STUDY_MESA),
    TRIX("TRIX", ChartRenderSetupType.CHART_SETUP_STUDY_TRIX),
    ULTIMATE("ULTIMATE", ChartRenderSetupType.CHART_SETUP_STUDY_ULTIMATE),
    ADX("ADX", ChartRenderSetupType.CHART_SETUP_STUDY_ADX),
    ADXR("ADXR", ChartRenderSetupType.CHART_SETUP_STUDY_ADXR),
    DONCH_CHANNEL("DONCH_CHANNEL", ChartRenderSetupType.CHART_SETUP_STUDY_DONCH_CHANNEL),
    DEMA("DEMA", ChartRenderSetupType.CHART_SETUP_STUDY_DEMA),
    TEMA("TEMA", ChartRenderSetupType.CHART_SETUP_STUDY_TEMA),
    ATR("ATR", ChartRenderSetupType.CHART_SETUP_STUDY_ATR),
    WMA("WMA", ChartRenderSetupType.CHART_SETUP_STUDY_WMA),
    BBANDS_WIDTH("BBANDS_WIDTH", ChartRenderSetupType.CHART_SETUP_STUDY_BBANDS_WIDTH)
    ;

    // @formatter:on

    private String technicalName;
    private ChartRenderSetupType type;

    /**
     * Keyed by name. Lookups are exact and case-sensitive, so SMA matches but sma does not.
     */
    private static Map<String, ChartTechnicalsParams> s_idToValueMap = new HashMap<>();
    /**
     * Keyed by render setup. If two constants shared a setup, the one declared later would replace
     * the earlier one here.
     */
    private static Map<ChartRenderSetupType, ChartTechnicalsParams> s_typeToValueMap = new HashMap<>();

    static {
        // Enum constants are constructed before this block runs, so values() already holds all 31
        // and both maps are filled in one pass.
        for (ChartTechnicalsParams param : ChartTechnicalsParams.values()) {
            s_idToValueMap.put(param.getName(), param);
            s_typeToValueMap.put(param.getType(), param);
        }
    }

    /**
     * Only stores the two values. The static maps are not yet initialized while constructors run,
     * so registration is left to the static block.
     */
    ChartTechnicalsParams(String id, ChartRenderSetupType type) {
        technicalName = id;
        this.type = type;
    }


    /**
     * Returns the indicator for a render setup, or null when the setup belongs to no constant
     * here, such as a price chart setup.
     */
    public static ChartTechnicalsParams getParamForType(ChartRenderSetupType type) {
        if (s_typeToValueMap.containsKey(type)) {
            return s_typeToValueMap.get(type);
        }

        return null;
    }

    /**
     * Returns the indicator whose name equals id, or null for an unknown or differently cased
     * name.
     */
    public static ChartTechnicalsParams getTechnicalParams(String id) {
        if (s_idToValueMap.containsKey(id)) {
            return s_idToValueMap.get(id);
        }

        return null;
    }

    public ChartRenderSetupType getType() {
        return type;
    }

    public String getName() {
        return technicalName;
    }
}
