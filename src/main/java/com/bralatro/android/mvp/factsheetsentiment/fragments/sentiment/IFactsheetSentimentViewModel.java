/*
 * View-model contract that the sentiment presenter drives: overlay visibility, pane weights, the
 * graph-type label and its stepping, and scrolling back to the top.
 */
package com.bralatro.android.mvp.factsheetsentiment.fragments.sentiment;

import com.bralatro.android.mvp.base.IViewModel;

public interface IFactsheetSentimentViewModel extends IViewModel {
    void acceptClientSentimentTAC();

    void setSentimentVisible(boolean visible);

    void setOptionsBarEnabled(boolean enabled);

    void setAlsoTradedSectionVisible(boolean visible);

    void setGraphTypeText(String text);

    void setInfoOverlayVisible(boolean visible);

    void setActivationOverlayVisible(boolean visible);

    void setDisclaimerOverlayVisible(boolean visible);

    void setTabletPaneWeights(float largePaneWeight, float smallPaneWeight);

    /**
     * Receives the signed step from swipe gestures, +1 or -1.
     */
    void changeCurrentGraphTypeBy(int index);

    void scrollToTop();
}
