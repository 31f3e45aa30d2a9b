/*
 * Settings data holder whose setters each return the same object, so an id, watchlists and default
 * quantities can be set in one chained expression. The lists are held as given and stay null until
 * they are set.
 */
package com.bralatro.android.model.setting;

import com.bralatro.android.base.model.AModelObject;
import com.bralatro.android.model.WatchlistSettingsItemModel;
import com.bralatro.android.view.model.AccountDetailSettingsValueSelectorViewModel;

import java.util.List;

public class BaseSettingsModel extends AModelObject {
    /**
     * Created along with the model and never replaced, so every caller shares one selector per
     * settings model.
     */
    public final AccountDetailSettingsValueSelectorViewModel currentValueSelector = new AccountDetailSettingsValueSelectorViewModel();

    private List<WatchlistSettingsItemModel> watchlists;
    private List<DefaultQuantitySettingsItemModel> defaultProductQuantities;

    /**
     * Writes the id field inherited from AModelObject.
     */
    public BaseSettingsModel setId(String id) {
        this.id = id;
        return this;
    }

    public List<WatchlistSettingsItemModel> getWatchlists() {
        return watchlists;
    }

    public BaseSettingsModel setWatchlists(List<WatchlistSettingsItemModel> watchlist) {
        this.watchlists = watchlist;
        return this;
    }

    public List<DefaultQuantitySettingsItemModel> getDefaultProductQuantities() {
        return defaultProductQuantities;
    }

    public BaseSettingsModel setDefaultProductQuantities(List<DefaultQuantitySettingsItemModel> defaultProductQuantities) {
        this.defaultProductQuantities = defaultProductQuantities;
        return this;
    }
}
