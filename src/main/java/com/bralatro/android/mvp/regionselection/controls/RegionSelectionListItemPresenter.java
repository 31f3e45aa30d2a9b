/*
 * Turns a RegionSelectionListItemData into display values for one row. setData stores the data and
 * refreshes the view. The country name becomes the title and the language name the subtitle,
 * colors follow the selected state, and a flag is looked up by country code. Colors go to the view
 * as resource ids.
 */
package com.bralatro.android.mvp.regionselection.controls;

import com.bralatro.android.R;
import com.bralatro.android.mvp.base.BaseData;
import com.bralatro.android.mvp.base.BasePresenter;

import java.util.Locale;

public class RegionSelectionListItemPresenter extends BasePresenter<IRegionSelectionListItemViewModel> {

    private final int textDefaultColor = R.color.C0;
    private final int textSelectedColor = R.color.C7;
    private final int backgroundDefaultColor = R.color.C6;
    private final int backgroundSelectedColor = R.color.C21;
    private final int whiteColor = R.color.C0;
    private final int transparentColor = R.color.transparent;

    private RegionSelectionListItemData data;

    public RegionSelectionListItemPresenter(IRegionSelectionListItemViewModel viewModel) {
        super(viewModel);
    }

    @Override
    public void setData(BaseData data) {
        // Throws ClassCastException if given any other BaseData subtype.
        this.data = (RegionSelectionListItemData) data;
        updateView();
    }

    private void updateView() {
        // When setData passes null, the row is left unchanged.
        if (data == null) return;
        viewModel.setTitleText(data.getRegionAndCountry().getCountryName());
        viewModel.setSubtitleText(getSubtitleText(data.getRegionAndCountry().getLanguageName()));
        viewModel.setTitleTextColor(data.isSelected() ? textSelectedColor : textDefaultColor);
        viewModel.setViewBackgroundColor(data.isSelected() ? backgroundSelectedColor : backgroundDefaultColor);
        setFlagDrawableId(data.getRegionAndCountry().getCountryCode());
    }

    private String getSubtitleText(String subtitleText) {
        // An empty language name becomes null, so the view hides the subtitle instead of showing a
        // blank line.
        if (subtitleText == null || subtitleText.isEmpty()) return null;
        return subtitleText;
    }

    private void setFlagDrawableId(String countryCode) {
        int flagResourceId = 0;
        if (countryCode != null) {
            // For example, country code "DE" gives "flag_de". Locale.ROOT keeps the lowercasing
            // independent of the device locale.
            String flagName = "flag_" + countryCode.toLowerCase(Locale.ROOT);
            flagResourceId = viewModel.getDrawableIdByString(flagName);
        }
        // A null country code and a name with no matching drawable both leave the id at 0 and take
        // the fallback branch.
        if (flagResourceId > 0) {
            viewModel.setFlagDrawables(flagResourceId, transparentColor);
        } else {
            // no flag drawable found: empty image on a white background
            viewModel.setFlagDrawables(0, whiteColor);
        }
    }
}
