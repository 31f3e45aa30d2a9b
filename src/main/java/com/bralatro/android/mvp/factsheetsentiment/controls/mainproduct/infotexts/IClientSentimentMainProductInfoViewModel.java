/*
 * Defines the view contract for the four info slots of the main-product sentiment view. All four
 * setters take the same parameters: a title, the percentage text, a suffix label, the performance
 * text, a drawable ID for the level arrow (0 for none), and the color resource IDs for the title
 * and the percentage.
 */
package com.bralatro.android.mvp.factsheetsentiment.controls.mainproduct.infotexts;

import com.bralatro.android.mvp.base.IViewModel;

public interface IClientSentimentMainProductInfoViewModel extends IViewModel {
    /**
     * Any string argument may be null. The presenter in this package passes null titles and null
     * performance text whenever there is nothing to show.
     */
    void setTopLeftData(String leftTitle,
            String leftPercentage,
            String leftPercentageSuffix,
            String leftPerformance,
            int levelView,
            int titleColorId,
            int percentageColorId);

    void setBottomLeftData(String leftTitle,
            String leftPercentage,
            String leftPercentageSuffix,
            String leftPerformance,
            int levelView,
            int titleColorId,
            int percentageColorId);

    void setTopRightData(String rightTitle,
            String rightPercentage,
            String rightPercentageSuffix,
            String rightPerformance,
            int levelView,
            int titleColorId,
            int percentageColorId);

    void setBottomRightData(String rightTitle,
            String rightPercentage,
            String rightPercentageSuffix,
            String rightPerformance,
            int levelView,
            int titleColorId,
            int percentageColorId);

}
