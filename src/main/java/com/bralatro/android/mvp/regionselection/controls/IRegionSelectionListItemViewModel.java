/*
 * Defines the view operations a region list row offers its presenter: text, colors, a flag image,
 * and lookup of a drawable id by resource name.
 */
package com.bralatro.android.mvp.regionselection.controls;

import com.bralatro.android.mvp.base.IViewModel;

public interface IRegionSelectionListItemViewModel extends IViewModel {

    void setFlagDrawables(int flagDrawableId, int backgroundColorId);

    int getDrawableIdByString(String flagName);

    void setTitleText(String text);

    void setTitleTextColor(int color);

    void setViewBackgroundColor(int color);

    void setSubtitleText(String text);
}
