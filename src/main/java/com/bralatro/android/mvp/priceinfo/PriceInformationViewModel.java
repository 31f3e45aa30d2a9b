/*
 * The callbacks PriceInformationPresenter uses to render price state. PriceInformationControl
 * implements them and receives them during its update path.
 */
package com.bralatro.android.mvp.priceinfo;

import java.math.BigDecimal;

public interface PriceInformationViewModel {
    void setPriceInformation(PriceInformationData data);

    void showPerformanceViews(boolean isIncreased, boolean isIndice, BigDecimal pointsValue, BigDecimal percentage);

    void hidePerformanceViews();

    void showError(String errorText);

    void showEmptyError();

    void setPriceIsStale(boolean priceIsStale);
}
