/*
 * Two chart themes, each tied to an int, with a static map filled when the class loads so an int
 * can be turned back into a theme.
 */
package com.bralatro.android.view.model;

import java.util.HashMap;
import java.util.Map;

public enum ChartThemeType {


    CHART_THEME_DARK(0),
    CHART_THEME_LIGHT(1);

    public static Map<Integer, ChartThemeType> s_themeByValueMap = new HashMap<>();
    static {
        for (ChartThemeType theme : ChartThemeType.values()) {
            s_themeByValueMap.put(theme.getValue(), theme);
        }
    }

    /**
     * Returns null for an unknown int. For example, fromValue(1) gives CHART_THEME_LIGHT and
     * fromValue(2) gives null.
     */
    public static ChartThemeType fromValue(int value) {
        return s_themeByValueMap.get(value);
    }

    private int value; //value passed into constructor for each enum value created

    private ChartThemeType(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
