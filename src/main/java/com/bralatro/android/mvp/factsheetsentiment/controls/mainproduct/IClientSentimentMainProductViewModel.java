/*
 * Panel-level operations the main-product presenter calls to switch the view between display
 * modes.
 */
package com.bralatro.android.mvp.factsheetsentiment.controls.mainproduct;

import com.bralatro.android.mvp.base.IViewModel;

public interface IClientSentimentMainProductViewModel extends IViewModel {
    void hideInfoLabels();

    void setLiveAccountOnlyOverlayVisible(boolean visible);

    void showInfoLabels();
}
