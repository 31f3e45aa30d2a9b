/*
 * Holds chart preferences for an account. It copies the chart type, interval, magnification and
 * theme entries from the account-level groups of a settings message into the map shared through
 * SettingsStore. It also translates between stored codes and the labels, render setups and icon
 * names the screens use. Each translation rests on parallel lists that are built on first use and
 * matched by index, so the nth entry of a value list pairs with the nth entry of its label, render
 * or image list. Reads of the stored choice come from the base class and fall back to a fixed
 * default when the stored value is not in the list. Arbitrary time-range codes are snapped to the
 * nearest entry of a short fixed list.
 */
package com.bralatro.android.model;

import android.util.Log;

import com.bralatro.android.model.setting.BaseChartSettingsModel;
import com.bralatro.android.model.setting.SettingsStore;
import com.bralatro.android.util.TimeCodeUtil;
import com.bralatro.android.view.model.ChartThemeType;
import com.bralatro.iphone.api.protos.attributes.GroupedSettingsProto;
import com.bralatro.iphone.api.protos.attributes.GroupedSettingsTypeProto;
import com.bralatro.iphone.api.protos.attributes.KeyedValueProto;
import com.bralatro.iphone.api.protos.attributes.KeyedValueTypeProto;
import com.bralatro.iphone.api.protos.attributes.SettingsV2Proto;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class ChartSettingsModel extends BaseChartSettingsModel {


    /**
     * Chart type lists: the int codes, display names, render setups and icon names are four
     * parallel lists of 13 entries, so an index found in one is valid in the others. All start
     * null and are filled on first request.
     */
    private List<String> defaultChartTypeStringValues = null;
    private List<Integer> defaultChartTypeValues = null;
    private List<ChartRenderSetupType> defaultChartRenderTypeValues = null;
    private List<String> defaultChartTypeImages = null;

    /**
     * Interval lists: 11 parallel entries of code, long label and short label, filled by
     * getDefaultChartIntervalList and getDefaultChartIntervalStringList.
     */
    private List<String> defaultChartIntervalStringValues = null;
    private List<String> defaultChartIntervalSmallStringValues = null;
    private List<String> defaultChartIntervalValues = null;

    /**
     * Time-range lists: codes and their day counts are built together by getChartTimeCode, and
     * labels are built from the codes by getChartTimeLabels.
     */
    private List<String> chartTimeCodes = null;
    private List<String> chartTimeLabels = null;
    private List<Integer> chartTimeDays = null;


    public ChartSettingsModel() {
    }

    /**
     * Builds a fresh model and runs updateFrom on it; the object returned is that same new model.
     */
    public static ChartSettingsModel createFrom(SettingsV2Proto data) {
        return new ChartSettingsModel().updateFrom(data);
    }

    /**
     * Only groups of type ACCOUNT_LEVEL are read. Within them the four chart keys are written into
     * the account-level map held by SettingsStore, replacing any earlier entry with the same key,
     * and every other key is ignored. A value of the wrong type is still stored, only with a
     * logged warning. Any exception, such as from a null key or null groups, ends the scan
     * quietly, and entries already written stay in place. Returns this so calls can be chained.
     */
    public ChartSettingsModel updateFrom(SettingsV2Proto data) {
        try {
            // The map is held by the store rather than by this object, so writes here are seen by
            // every reader of account-level settings.
            Map<String, KeyedValueProto> accountLevelSettings = SettingsStore.getInstance().getAccountLevelSettings();
            List<GroupedSettingsProto> groups = data.groups;

            for (GroupedSettingsProto setting : groups) {
                if (setting.type != GroupedSettingsTypeProto.ACCOUNT_LEVEL) {
                    continue;
                }

                for (KeyedValueProto msg : setting.values) {
                    if (msg.key.equals(KEY_CHART_TYPE_SELECTED)) {
                        accountLevelSettings.put(KEY_CHART_TYPE_SELECTED, msg);

                        if (msg.valueType != KeyedValueTypeProto.INT) {
                            Log.w("ChartSettingsModel", "KEY_CHART_TYPE_SELECTED not a int!!!");
                        }
                    } else if (msg.key.equals(KEY_CHART_INTERVAL_SELECTED)) {
                        accountLevelSettings.put(KEY_CHART_INTERVAL_SELECTED, msg);

                        if (msg.valueType != KeyedValueTypeProto.STRING) {
                            Log.w("ChartSettingsModel", "KEY_CHART_INTERVAL_SELECTED not a string!!!");
                        }
                    } else if (msg.key.equals(KEY_CHART_MAGNIFICATION_GLASS)) {
                        accountLevelSettings.put(KEY_CHART_MAGNIFICATION_GLASS, msg);

                        if (msg.valueType != KeyedValueTypeProto.STRING) {
                            Log.w("ChartSettingsModel", "KEY_CHART_MAGNIFICATION_GLASS not a string!!!");
                        }
                    } else if (msg.key.equals(KEY_CHART_THEME)) {
                        accountLevelSettings.put(KEY_CHART_THEME, msg);

                        if (msg.valueType != KeyedValueTypeProto.INT) {
                            Log.w("ChartSettingsModel", "KEY_CHART_THEME not an integer!!!");
                        }
                    }
                }
            }
        } catch(Exception err) {
            //TODO: need to handle this exception
        }

        return this;
    }

    /**
     * Both lazy lists are built first because their fields may still be null. The stored type's
     * position picks its display name. An unknown stored value falls back to the position of
     * ChartTypeLineMid, which is index 1, so the result is the second name.
     */
    public String getDefaultChartTypeValue() {
        getDefaultChartTypeList();
        getDefaultChartTypeStringList();

        int index = defaultChartTypeValues.indexOf(getDefaultChartType());
        if (-1 == index) {
            index = defaultChartTypeValues.indexOf(ChartTypePreference.ChartTypeLineMid);
        }

        return defaultChartTypeStringValues.get(index);
    }

    /**
     * Same lookup as getDefaultChartTypeValue, but it returns the render setup at that index.
     * getDefaultChartTypeList fills the render list in the same step as the value list, so it is
     * ready here.
     */
    public ChartRenderSetupType getDefaultChartRenderTypeValue() {
        getDefaultChartTypeList();
        getDefaultChartTypeStringList();

        int index = defaultChartTypeValues.indexOf(getDefaultChartType());
        if (-1 == index) {
            index = defaultChartTypeValues.indexOf(ChartTypePreference.ChartTypeLineMid);
        }

        return defaultChartRenderTypeValues.get(index);
    }

    /**
     * Reverse lookup from a display name to its int code. A name not found in the list leaves the
     * stored type unchanged.
     */
    public void setDefaultChartTypeValue(String selectedValue) {
        getDefaultChartTypeList();
        getDefaultChartTypeStringList();
        int index = defaultChartTypeStringValues.indexOf(selectedValue);
        if (-1 != index) {
            setDefaultChartType(defaultChartTypeValues.get(index));
        }
    }

    /**
     * Fills the type codes and the render setups in one branch, keyed only on the value list being
     * null, so the two keep the same length and order. Adding a type means adding it at the same
     * position here, in the display names and in the icon names.
     */
    public List<Integer> getDefaultChartTypeList() {

        if (defaultChartTypeValues == null) {
            //The order here for the layout of chart
            defaultChartTypeValues = new ArrayList<>();
            defaultChartTypeValues.add(ChartTypePreference.ChartTypeLineBuy);
            defaultChartTypeValues.add(ChartTypePreference.ChartTypeLineMid);
            defaultChartTypeValues.add(ChartTypePreference.ChartTypeLineSell);
            defaultChartTypeValues.add(ChartTypePreference.ChartTypeCandlesBuy);
            defaultChartTypeValues.add(ChartTypePreference.ChartTypeCandlesMid);
            defaultChartTypeValues.add(ChartTypePreference.ChartTypeCandlesSell);
            defaultChartTypeValues.add(ChartTypePreference.ChartTypeOHLCBuy);
            defaultChartTypeValues.add(ChartTypePreference.ChartTypeOHLCMid);
            defaultChartTypeValues.add(ChartTypePreference.ChartTypeOHLCSell);
            defaultChartTypeValues.add(ChartTypePreference.ChartTypeHashiBuy);
            defaultChartTypeValues.add(ChartTypePreference.ChartTypeHashiMid);
            defaultChartTypeValues.add(ChartTypePreference.ChartTypeHashiSell);
            defaultChartTypeValues.add(ChartTypePreference.ChartTypeLineSpread);

            defaultChartRenderTypeValues = new ArrayList<>();
            defaultChartRenderTypeValues.add(ChartRenderSetupType.CHART_SETUP_PRICE_LINE_BUY);
            defaultChartRenderTypeValues.add(ChartRenderSetupType.CHART_SETUP_PRICE_LINE_MID);
            defaultChartRenderTypeValues.add(ChartRenderSetupType.CHART_SETUP_PRICE_LINE_SELL);
            defaultChartRenderTypeValues.add(ChartRenderSetupType.CHART_SETUP_PRICE_CANDLE_BUY);
            defaultChartRenderTypeValues.add(ChartRenderSetupType.CHART_SETUP_PRICE_CANDLE_MID);
            defaultChartRenderTypeValues.add(ChartRenderSetupType.CHART_SETUP_PRICE_CANDLE_SELL);
            defaultChartRenderTypeValues.add(ChartRenderSetupType.CHART_SETUP_PRICE_OHLC_BUY);
            defaultChartRenderTypeValues.add(ChartRenderSetupType.CHART_SETUP_PRICE_OHLC_MID);
            defaultChartRenderTypeValues.add(ChartRenderSetupType.CHART_SETUP_PRICE_OHLC_SELL);
            defaultChartRenderTypeValues.add(ChartRenderSetupType.CHART_SETUP_PRICE_HEIKEN_ASHI_BUY);
            defaultChartRenderTypeValues.add(ChartRenderSetupType.CHART_SETUP_PRICE_HEIKEN_ASHI_MID);
            defaultChartRenderTypeValues.add(ChartRenderSetupType.CHART_SETUP_PRICE_HEIKEN_ASHI_SELL);
            defaultChartRenderTypeValues.add(ChartRenderSetupType.CHART_SETUP_PRICE_LINE_SPREAD);
        }

        return defaultChartTypeValues;
    }

    /**
     * 13 display names in the same order as the type codes. StringLiterals is read once, at the
     * first call, and the strings are kept afterwards.
     */
    public List<String> getDefaultChartTypeStringList() {

        if (defaultChartTypeStringValues == null) {
            //The order here for the layout of chart
            defaultChartTypeStringValues = new ArrayList<>();
            defaultChartTypeStringValues.add(StringLiterals.instance.CHART_TOOL_BUY.toString());
            defaultChartTypeStringValues.add(StringLiterals.instance.CHART_TOOL_TYPE_MID.toString());
            defaultChartTypeStringValues.add(StringLiterals.instance.CHART_TOOL_SELL.toString());
            defaultChartTypeStringValues.add(StringLiterals.instance.CHART_TOOL_CANDLE_BUY.toString());
            defaultChartTypeStringValues.add(StringLiterals.instance.CHART_TOOL_CANDLE_MID.toString());
            defaultChartTypeStringValues.add(StringLiterals.instance.CHART_TOOL_CANDLE_SELL.toString());
            defaultChartTypeStringValues.add(StringLiterals.instance.CHART_TOOL_OHLC_BUY.toString());
            defaultChartTypeStringValues.add(StringLiterals.instance.CHART_TOOL_OHLC_MID.toString());
            defaultChartTypeStringValues.add(StringLiterals.instance.CHART_TOOL_OHLC_SELL.toString());
            defaultChartTypeStringValues.add(StringLiterals.instance.CHART_TOOL_HEIKEN_ASHI_BUY.toString());
            defaultChartTypeStringValues.add(StringLiterals.instance.CHART_TOOL_HEIKEN_ASHI_MID.toString());
            defaultChartTypeStringValues.add(StringLiterals.instance.CHART_TOOL_HEIKEN_ASHI_SELL.toString());
            defaultChartTypeStringValues.add(StringLiterals.instance.CHART_TOOL_SPREAD.toString());
        }

        return defaultChartTypeStringValues;
    }

    /**
     * Finds the type's index in the code list and prefixes the matching icon name, so
     * ChartTypeCandlesMid at index 4 yields m_chart_type_candlemid. A type not in the list gives
     * null.
     */
    public String getChartTypeIconId(Integer chartType) {
        // Needed because defaultChartTypeValues is read below and may not have been built yet.
        getDefaultChartTypeList();

        // Get the image name corresponding to the Integer
        if (defaultChartTypeImages == null) {
            defaultChartTypeImages = new ArrayList<>();
            defaultChartTypeImages.add("linebuy");
            defaultChartTypeImages.add("linemid");
            defaultChartTypeImages.add("linesell");
            defaultChartTypeImages.add("candlebuy");
            defaultChartTypeImages.add("candlemid");
            defaultChartTypeImages.add("candlesell");
            defaultChartTypeImages.add("ohlcbuy");
            defaultChartTypeImages.add("ohlcmid");
            defaultChartTypeImages.add("ohlcsell");
            defaultChartTypeImages.add("haikinbuy");
            defaultChartTypeImages.add("haikinmid");
            defaultChartTypeImages.add("haikinsell");
            defaultChartTypeImages.add("spread");
        }

        int index = defaultChartTypeValues.indexOf(chartType);

        if (index != -1) {
            String name = defaultChartTypeImages.get(index);

            if (name != null) {
                return "m_chart_type_" + name;
            }
        }
        return null;
    }

    /**
     * Looks up the stored interval code and returns its long label. An unknown code falls back to
     * 30m at index 6, giving the 30-minute label.
     */
    public String getDefaultChartIntervalValue() {
        getDefaultChartIntervalList();
        getDefaultChartIntervalStringList();

        int index = defaultChartIntervalValues.indexOf(getDefaultChartInterval());
        if (-1 == index) {
            index = defaultChartIntervalValues.indexOf("30m");
        }

        return defaultChartIntervalStringValues.get(index);
    }

    /**
     * Same as getDefaultChartIntervalValue, but it returns the short label from the list filled
     * alongside the long one.
     */
    public String getDefaultSmallChartIntervalValue() {
        getDefaultChartIntervalList();
        getDefaultChartIntervalStringList();

        int index = defaultChartIntervalValues.indexOf(getDefaultChartInterval());
        if (-1 == index) {
            index = defaultChartIntervalValues.indexOf("30m");
        }

        return defaultChartIntervalSmallStringValues.get(index);
    }

    /**
     * A label that is not in the long-label list is ignored, and the stored interval stays as it
     * was.
     */
    public void setDefaultChartIntervalValue(String selectedValue) {
        getDefaultChartIntervalList();
        getDefaultChartIntervalStringList();

        int index = defaultChartIntervalStringValues.indexOf(selectedValue);
        if (-1 != index) {
            setDefaultChartInterval(defaultChartIntervalValues.get(index));
        }
    }

    /**
     * Maps a code such as 1h, at index 7, to its long label. A null or unknown code gives an empty
     * string rather than null.
     */
    public String getChartIntervalStringFromCode(String chartIntervalCode) {
        getDefaultChartIntervalList();
        getDefaultChartIntervalStringList();

        String description = "";
        if (chartIntervalCode != null) {
            int index = defaultChartIntervalValues.indexOf(chartIntervalCode);
            if (-1 != index) {
                description = defaultChartIntervalStringValues.get(index);
            }
        }
        return description;
    }

    /**
     * Short-label twin of getChartIntervalStringFromCode, with the same empty-string result for a
     * null or unknown code.
     */
    public String getSmallChartIntervalStringFromCode(String chartIntervalCode) {
        getDefaultChartIntervalList();
        getDefaultChartIntervalStringList();

        String description = "";
        if (chartIntervalCode != null) {
            int index = defaultChartIntervalValues.indexOf(chartIntervalCode);
            if (-1 != index) {
                description = defaultChartIntervalSmallStringValues.get(index);
            }
        }
        return description;
    }

    /**
     * 11 interval codes from 5s to 1W. Lookups are case-sensitive, so 1D and 1d are different
     * codes.
     */
    public List<String> getDefaultChartIntervalList() {

        if (defaultChartIntervalValues == null) {
            //The order here for the layout of chart
            defaultChartIntervalValues = new ArrayList<>();
            defaultChartIntervalValues.add("5s");
            defaultChartIntervalValues.add("10s");
            defaultChartIntervalValues.add("30s");
            defaultChartIntervalValues.add("1m");
            defaultChartIntervalValues.add("5m");
            defaultChartIntervalValues.add("15m");
            defaultChartIntervalValues.add("30m");
            defaultChartIntervalValues.add("1h");
            defaultChartIntervalValues.add("4h");
            defaultChartIntervalValues.add("1D");
            defaultChartIntervalValues.add("1W");
        }

        return defaultChartIntervalValues;
    }

    /**
     * Builds both the long and short label lists under one null check, which is why callers that
     * need the short list also call this method first.
     */
    public List<String> getDefaultChartIntervalStringList() {
        if (defaultChartIntervalStringValues == null) {
            defaultChartIntervalStringValues = new ArrayList<>();
            defaultChartIntervalStringValues.add("5 " + StringLiterals.instance.TIMEUNIT_s_LONG_PLURAL);
            defaultChartIntervalStringValues.add("10 " + StringLiterals.instance.TIMEUNIT_s_LONG_PLURAL);
            defaultChartIntervalStringValues.add("30 " + StringLiterals.instance.TIMEUNIT_s_LONG_PLURAL);
            defaultChartIntervalStringValues.add("1 " + StringLiterals.instance.TIMEUNIT_m_LONG);
            defaultChartIntervalStringValues.add("5 " + StringLiterals.instance.TIMEUNIT_m_LONG_PLURAL);
            defaultChartIntervalStringValues.add("15 " + StringLiterals.instance.TIMEUNIT_m_LONG_PLURAL);
            defaultChartIntervalStringValues.add("30 " + StringLiterals.instance.TIMEUNIT_m_LONG_PLURAL);
            defaultChartIntervalStringValues.add("1 " + StringLiterals.instance.TIMEUNIT_h_LONG);
            defaultChartIntervalStringValues.add("4 " + StringLiterals.instance.TIMEUNIT_h_LONG_PLURAL);
            defaultChartIntervalStringValues.add("1 " + StringLiterals.instance.TIMEUNIT_D_LONG);
            defaultChartIntervalStringValues.add("1 " + StringLiterals.instance.TIMEUNIT_W_LONG);

            defaultChartIntervalSmallStringValues = new ArrayList<>();
            defaultChartIntervalSmallStringValues.add("5 " + StringLiterals.instance.TIMEUNIT_s);
            defaultChartIntervalSmallStringValues.add("10 " + StringLiterals.instance.TIMEUNIT_s);
            defaultChartIntervalSmallStringValues.add("30 " + StringLiterals.instance.TIMEUNIT_s);
            defaultChartIntervalSmallStringValues.add("1 " + StringLiterals.instance.TIMEUNIT_m);
            defaultChartIntervalSmallStringValues.add("5 " + StringLiterals.instance.TIMEUNIT_m);
            defaultChartIntervalSmallStringValues.add("15 " + StringLiterals.instance.TIMEUNIT_m);
            defaultChartIntervalSmallStringValues.add("30 " + StringLiterals.instance.TIMEUNIT_m);
            defaultChartIntervalSmallStringValues.add("1 " + StringLiterals.instance.TIMEUNIT_h);
            defaultChartIntervalSmallStringValues.add("4 " + StringLiterals.instance.TIMEUNIT_h);
            defaultChartIntervalSmallStringValues.add("1 " + StringLiterals.instance.TIMEUNIT_D);
            defaultChartIntervalSmallStringValues.add("1 " + StringLiterals.instance.TIMEUNIT_W);
        }
        return defaultChartIntervalStringValues;
    }

    /**
     * Returns an index into getChartTimeCode() for a code. That method must have been called
     * first, since this one reads chartTimeCodes and chartTimeDays without building them. An exact
     * match returns its own index. Otherwise the code is read as a number followed by one unit
     * letter, converted to days, and matched to the nearest of the first four entries.
     */
    public int getClosestTimeCodeIndex(String timeCode) {

        int result = 0;

        if (!chartTimeCodes.contains(timeCode)) {

            // A null code throws at length(). A code shorter than two characters, or one with a
            // non-numeric prefix, throws from substring or parseInt.
            final int timeCodeLength = timeCode.length();
            final int timeCodeValue = Integer.parseInt(timeCode.substring(0, timeCodeLength - 1));
            final String code = timeCode.substring(timeCode.length() - 1);

            Log.w("FIND TIME CODE", "code=" + code + " value=" + timeCodeValue);

            // Days are taken as the plain value unless the unit scales them
            int days = timeCodeValue;

            // Unit letters are matched ignoring case, so m means months here just as M does. Any
            // other letter, including D or h, leaves days equal to the number.
            if (code.equalsIgnoreCase("W")) {
                days = timeCodeValue * 7;
            } else if (code.equalsIgnoreCase("M")) {
                // Months count as 31 days, so 2M becomes 62 days.
                days = timeCodeValue * 31;
            } else if (code.equalsIgnoreCase("Y")) {
                days = timeCodeValue * 365;
            } else if (code.equalsIgnoreCase("X")) {
                //this is the case when days do not matter and we want the
                //last element of the list (probably quote history)
                return chartTimeCodes.size() - 1;
            }

            // Leaves the last two entries, 1Y and 1X, out of the scan. With six codes this is 4,
            // so the loop compares indices 1 to 3 after starting from index 0.
            final int length = chartTimeCodes.size() - 2;

            // Negative while the candidate is shorter than the request.
            int bestDiff = chartTimeDays.get(0) - days;
            int bestIndex = 0;

            // Stops at the first entry longer than the request and picks whichever of it and the
            // previous entry is closer, with ties going to the longer one. For 4D the diffs are
            // -3, -1, then 3 at 1W, and 3 > 1 picks 3D at index 1. For 5D the diffs at 3D and 1W
            // are -2 and 2, and the tie picks 1W at index 2.
            for (int i = 1; i < length; i += 1) {
                int curDiff = chartTimeDays.get(i) - days;

                if (curDiff > 0) {
                    if (Math.abs(curDiff) > Math.abs(bestDiff)) {
                        bestIndex = i - 1;
                    } else {
                        bestIndex = i;
                    }

                    break;
                }

                bestDiff = curDiff;
            }

            // bestIndex stays 0 when no compared entry exceeds days, for example "6M" at 186 days,
            // beyond 1M's 30. It then maps to length, the 1Y index. A nearest match of 1D keeps
            // index 0.
            if (bestIndex == 0 && chartTimeDays.get(length - 1) <= days) {
                bestIndex = length;
            }

            result = bestIndex;

        } else {
            result = chartTimeCodes.indexOf(timeCode);
        }

        return result;
    }

    /**
     * Builds the six time-range codes and their day counts in matching order. 1X carries -1 days
     * and is reached only by an exact match or by the X unit in getClosestTimeCodeIndex.
     */
    public List<String> getChartTimeCode() {
        if (chartTimeCodes == null) {
            chartTimeCodes = new ArrayList<>();
            chartTimeCodes.add("1D");
            chartTimeCodes.add("3D");
            chartTimeCodes.add("1W");
            chartTimeCodes.add("1M");
            chartTimeCodes.add("1Y");
            chartTimeCodes.add("1X");

            chartTimeDays = new ArrayList<>();
            chartTimeDays.add(1);
            chartTimeDays.add(3);
            chartTimeDays.add(7);
            chartTimeDays.add(30);
            chartTimeDays.add(365);
            chartTimeDays.add(-1);
        }

        return chartTimeCodes;
    }

    /**
     * Localized long labels, one per code and in the same order, computed once and then returned
     * from the cache.
     */
    public List<String> getChartTimeLabels() {
        if (chartTimeLabels == null) {
            chartTimeLabels = new ArrayList<>();
            List<String> codes = getChartTimeCode();

            for (String s : codes) {
                chartTimeLabels.add(TimeCodeUtil.instance.localizedTimeCodeLong(s));
            }
        }

        return chartTimeLabels;
    }

    /**
     * Returns the stored theme if it lies between the integer values of CHART_THEME_DARK and
     * CHART_THEME_LIGHT inclusive, otherwise the dark value.
     */
    public int getChartThemeValue() {
        int chartTheme = getChartTheme();

        if (chartTheme < ChartThemeType.CHART_THEME_DARK.getValue() || chartTheme > ChartThemeType.CHART_THEME_LIGHT.getValue()) {
            return ChartThemeType.CHART_THEME_DARK.getValue();
        }

        return chartTheme;
    }
}
