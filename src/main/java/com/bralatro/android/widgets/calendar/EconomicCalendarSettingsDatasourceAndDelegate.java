/*
 * Supplies the rows of an economic calendar settings list and handles taps on them, using the
 * calendar settings model held by AppModel. refreshData copies the model's market impacts and
 * countries into local lists. getCount, getCellType and getWidgetAtIndex lay those lists out as an
 * impact header, the impact rows, a countries header and the country rows. A tap on an impact or
 * country row toggles its exclusion in the model and then calls the abstract settingsChanged. A
 * row shows as checked when it is not excluded.
 */
package com.bralatro.android.widgets.calendar;

import android.util.Pair;

import com.bralatro.android.R;
import com.bralatro.android.model.AppModel;
import com.bralatro.android.model.EconomicCalendarSettingModel;
import com.bralatro.android.model.RegionAndCountry;
import com.bralatro.android.model.StringLiterals;
import com.bralatro.android.view.model.MarketImpact;
import com.bralatro.android.widget.AWidget;
import com.bralatro.android.widget.ContainerWidget;
import com.bralatro.android.widgets.AListItemWidget;
import com.bralatro.android.widgets.ListItemWidget;

import java.util.ArrayList;
import java.util.List;

public abstract class EconomicCalendarSettingsDatasourceAndDelegate implements ListItemWidget.IListDataSource, ListItemWidget.IListDelegate {
    private static final String SETTINGS_HEADER_KEY = "SETTINGS_HEADER_KEY";
    private static final String SETTINGS_IMPACTS_KEY = "SETTINGS_IMPACTS_KEY";
    private static final String SETTINGS_COUNTRY_KEY = "SETTINGS_COUNTRY_KEY";

    private static final String[] allKeys = {
            SETTINGS_HEADER_KEY, SETTINGS_IMPACTS_KEY, SETTINGS_COUNTRY_KEY,
    };

    private List<Integer> marketImpacts = new ArrayList<>();
    private List<String> marketImpactStrings = new ArrayList<>();
    /**
     * Each pair holds the shown country text first and the value used for flags and exclusions
     * second.
     */
    private List<Pair<String, String>> allCountries = new ArrayList<Pair<String, String>>();
    private EconomicCalendarSettingModel calendar;

    public EconomicCalendarSettingsDatasourceAndDelegate() {
        this.calendar = AppModel.instance.settings.calendar;
        this.refreshData();
    }

    @Override
    public void destroy() {

    }

    /**
     * Rebuilds all three lists from the model, so it can run again after the model changes; the
     * second country list needs at least as many entries as the first.
     */
    public void refreshData() {
        marketImpacts.clear();
        marketImpactStrings.clear();
        allCountries.clear();

        this.marketImpacts.addAll(calendar.getMarketImpactNumbers());
        this.marketImpactStrings.addAll(calendar.getMarketImpactValues());

        List<String> countries = this.calendar.getAllCountriesValueStrings();
        List<String> countrieStrings = this.calendar.getAllCountriesValues();
        for (int i = 0; i < countries.size(); i++) {
            this.allCountries.add(new Pair<String, String>(countries.get(i), countrieStrings.get(i)));
        }
    }

    @Override
    public int getCount(ListItemWidget list) {
        // For example, 3 impacts and 5 countries give 4 + 6 = 10 rows; with no countries the
        // second header is left out and 3 impacts give 4.
        int count = this.marketImpacts.size() + 1;
        if (this.allCountries.size() > 0) {
            count += this.allCountries.size() + 1;
        }
        return count;
    }

    @Override
    public Integer getCellSize(ListItemWidget list) {
        return AWidget.WRAP_CONTENT;
    }

    @Override
    public ContainerWidget getHeader(ListItemWidget list) {
        return null;
    }

    @Override
    public int getCellSizeAtIndex(ListItemWidget list, int index) {
        return 0;
    }

    @Override
    public String getCellType(ListItemWidget list, int index) {
        // With n impacts, indexes 0 and n + 1 are headers, 1 to n are impacts and anything above n
        // + 1 is a country; with n = 3, index 4 is the countries header.
        if (index == 0 || index == this.marketImpacts.size() + 1) {
            return allKeys[0];
        } else {
            if (index > this.marketImpacts.size() + 1) {
                return allKeys[2];
            } else {
                return allKeys[1];
            }
        }
    }

    @Override
    public long getCellId(ListItemWidget list, int index) {
        // Every cell of one type shares the same id, the hash of its type key.
        return getCellType(list, index).hashCode();
    }

    @Override
    public AListItemWidget getWidgetAtIndex(ListItemWidget list, AListItemWidget cellWidget, int index) {
        String key = getCellType(list, index);
        // A recycled cell must be this row widget type; each branch resets header mode and data,
        // since the cell may have shown another type.
        EconomicCalendarSettingsItemWidget w = (EconomicCalendarSettingsItemWidget) cellWidget;
        if (w == null) {
            w = new EconomicCalendarSettingsItemWidget(key);
        }
        if (key.equals(SETTINGS_HEADER_KEY)) {
            w.setHeader(true);
            // Index 0 is the impact header; the 0 icon is passed because header mode hides the
            // icon.
            w.setData(index == 0 ? StringLiterals.instance.ECONOMIC_CALENDAR_SECTION_MARKET_IMPACT.toString() : StringLiterals.instance.ECONOMIC_CALENDAR_SECTION_MARKET_COUNTRIES.toString(),
                    0);
        } else if (key.equals(SETTINGS_IMPACTS_KEY)) {
            int impact = this.marketImpacts.get(index - 1);
            String title = this.marketImpactStrings.get(index - 1);
            int flag;
            w.setHeader(false);
            if (impact == MarketImpact.High.getValue()) {
                flag = R.drawable.economic_calendar_impact_high;
            } else if (impact == MarketImpact.Medium.getValue()) {
                flag = R.drawable.economic_calendar_impact_medium;
            } else {
                flag = R.drawable.economic_calendar_impact_low;
            }
            w.setData(title, flag);
            // The excluded impacts form a bit mask, and the row is checked unless all its bits are
            // set; for example, mask 5 with impact 4 gives 4, unchecked, while impact 2 gives 0,
            // checked.
            w.setChecked(impact != (calendar.getExcludedMarketImpact() & impact));
        } else if (key.equals(SETTINGS_COUNTRY_KEY)) {
            // Skips both headers and the n impacts, so index n + 2 is country 0.
            Pair<String, String> country = this.allCountries.get(index - 2 - this.marketImpacts.size());
            w.setHeader(false);
            w.setData(country.first, RegionAndCountry.getAssetsFlagPath(list.getContext().getResources(), country.second));
            w.setChecked(calendar.getExcludedCountries().contains(country.second) ? false : true);
        }

        return w;
    }

    @Override
    public Object getModelAtIndex(int index) {
        return null;
    }

    @Override
    public String[] getAllKeys() {
        return allKeys;
    }

    @Override
    public void visibleCellUpdated(ListItemWidget list) {

    }

    @Override
    public void cellClicked(ListItemWidget list, int index) {
        // Header taps match neither branch and change nothing.
        String key = getCellType(list, index);
        if (key.equals(SETTINGS_IMPACTS_KEY)) {
            int impact = this.marketImpacts.get(index - 1);
            this.calendar.toggleExcludedMarketImpact(impact);
            this.settingsChanged();
        } else if (key.equals(SETTINGS_COUNTRY_KEY)) {
            Pair<String, String> country = this.allCountries.get(index - 2 - this.marketImpacts.size());
            this.calendar.toggleExcludedCountry(country.second);
            this.settingsChanged();
        }
    }

    @Override
    public void cellSwiped(ListItemWidget list, int index) {

    }

    @Override
    public void cellSwipeActionClicked(ListItemWidget list, int index) {

    }

    @Override
    public void cellSelected(ListItemWidget list, int index) {

    }

    public abstract void settingsChanged();
}
