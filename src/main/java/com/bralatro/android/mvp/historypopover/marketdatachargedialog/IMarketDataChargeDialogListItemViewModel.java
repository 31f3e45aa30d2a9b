/*
 * Lists the setters through which the market-data charge row presenter sends its preformatted text
 * values to the view.
 */
package com.bralatro.android.mvp.historypopover.marketdatachargedialog;

import com.bralatro.android.mvp.base.IViewModel;

public interface IMarketDataChargeDialogListItemViewModel extends IViewModel {

    void setChargePeriodText(String dateFormatted);

    void setDescription(String description);

    void setCurrency(String currencyFormatted);

    void setCost(String costFormatted);

    void setCostRevalued(String costFormatted);

    void setTaxRate(String taxRateFormatted);

    void setTaxAdded(String taxAmountFormatted);

    void setTotalCost(String costFormatted);

}
