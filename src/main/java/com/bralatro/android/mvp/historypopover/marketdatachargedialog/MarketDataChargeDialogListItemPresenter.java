/*
 * Formats one history event's market-data charge details for a list row and pushes the results
 * into the row view model. Setting data stores it and redraws straight away. The net, revalued and
 * gross amounts use default cash formatting without a currency argument; the currency code is
 * shown as a separate field instead. Tax rate and tax amount fall back to "-" when missing.
 */
package com.bralatro.android.mvp.historypopover.marketdatachargedialog;

import com.bralatro.android.model.account.HistoryEventMarketChargeDetails;
import com.bralatro.android.mvp.base.BaseData;
import com.bralatro.android.mvp.base.BasePresenter;
import com.bralatro.iphone.transport.utils.messagetranslators.attributes.DateTimeUtils;
import com.bralatro.iphone.utils.NumberUtils;

import java.math.BigDecimal;

public class MarketDataChargeDialogListItemPresenter extends BasePresenter<IMarketDataChargeDialogListItemViewModel> {

    private MarketDataChargeDialogListItemData data;

    public MarketDataChargeDialogListItemPresenter(IMarketDataChargeDialogListItemViewModel viewModel) {
        super(viewModel);
    }

    /**
     * The cast is unchecked, so passing a different data type throws ClassCastException. Passing
     * null is stored and results in no update.
     */
    @Override
    public void setData(BaseData data) {
        this.data = (MarketDataChargeDialogListItemData) data;
        updateView();
    }

    private void updateView() {
        if (data == null || data.getMarketChargeDetails() == null) {
            return;
        }

        HistoryEventMarketChargeDetails details = data.getMarketChargeDetails();

        viewModel.setChargePeriodText(getChargePeriodText(details));

        // Description and currency code are passed through without formatting.
        viewModel.setDescription(details.description);
        viewModel.setCurrency(details.netAmountCurrency);
        viewModel.setCost(NumberUtils.instance.cashFromNumber(details.netAmount));
        viewModel.setCostRevalued(NumberUtils.instance.cashFromNumber(details.netAmountInUserCurrency));
        viewModel.setTaxRate(getTaxRate(details));
        viewModel.setTaxAdded(getTaxAdded(details));
        viewModel.setTotalCost(NumberUtils.instance.cashFromNumber(details.grossAmount));
    }

    /**
     * Joins the formatted start and end dates with " - ", giving text of the form "start - end".
     */
    private String getChargePeriodText(HistoryEventMarketChargeDetails details) {
        return DateTimeUtils.getDateLongYearString(details.startPeriod)
                + " - "
                + DateTimeUtils.getDateLongYearString(details.endPeriod)
                ;
    }

    /**
     * The rate is a fraction, multiplied by 100 and then shown with two decimals, so 0.2 becomes
     * 20 before formatting.
     */
    private String getTaxRate(HistoryEventMarketChargeDetails details) {
        if (details.taxRate != null) {
            return NumberUtils.instance.percentageFromNumber(
                    NumberUtils.safeMultiply(details.taxRate, BigDecimal.valueOf(100)),
                    2,
                    true
            );
        }
        return "-";
    }

    /**
     * The amount keeps its own scale as the number of decimals, so 1.250, with scale 3, is shown
     * with three decimals.
     */
    private String getTaxAdded(HistoryEventMarketChargeDetails details) {
        if (details.taxAmount != null) {
            return NumberUtils.instance.amountFromNumber(details.taxAmount, details.taxAmount.scale(), true);
        }
        return "-";
    }

}
