/*
 * Turns one history event's carry-cost details into display strings and pushes them into the row
 * view model. setData accepts only holding-cost row data and redraws immediately, so every new
 * value replaces all ten fields at once. Amounts use two decimals, the holding rate is shown as a
 * percentage, and the three cost figures are formatted in the user's locale currency.
 */
package com.bralatro.android.mvp.historypopover.holdingcostdialog;

import com.bralatro.android.R;
import com.bralatro.android.model.OrderUtils;
import com.bralatro.android.model.StringLiterals;
import com.bralatro.android.model.account.HistoryEventCarryCostDetails;
import com.bralatro.android.mvp.base.BaseData;
import com.bralatro.android.mvp.base.BasePresenter;
import com.bralatro.iphone.utils.LocaleUtils;
import com.bralatro.iphone.utils.NumberUtils;
import com.bralatro.trading.api3.protos.DirectionProto;

public class HoldingCostDialogListItemPresenter extends BasePresenter<IHoldingCostDialogListItemViewModel> {

    private HoldingCostDialogListItemData data = null;

    public HoldingCostDialogListItemPresenter(IHoldingCostDialogListItemViewModel viewModel) {
        super(viewModel);
    }

    /**
     * Any other data type is silently ignored. The previously stored data and the current view
     * contents remain as they were.
     */
    @Override
    public void setData(BaseData data) {
        if (data instanceof HoldingCostDialogListItemData) {
            this.data = (HoldingCostDialogListItemData) data;
            updateView();
        }
    }

    private void updateView() {
        // With no data or no details, nothing is set, and the row keeps whatever text it had.
        if (data != null && data.getCarryCostDetails() != null) {

            HistoryEventCarryCostDetails carryCostDetails = data.getCarryCostDetails();

            viewModel.setProductName(carryCostDetails.getProductName());
            viewModel.setOrderId(OrderUtils.getDisplayOrderId(carryCostDetails.getOrderId()));
            // Only BUY gets the buy label; every other direction value, including an unset one, is
            // shown as sell.
            viewModel.setDirection((carryCostDetails.getDirection() == DirectionProto.BUY ? StringLiterals.instance.BUY : StringLiterals.instance.SELL).toString());
            viewModel.setDirectionColorResource((carryCostDetails.getDirection() == DirectionProto.BUY ? R.color.C22 : R.color.C16));
            viewModel.setAmount(NumberUtils.instance.amountFromNumber(carryCostDetails.getOpenTradeAmount(), 2, false));
            // The rate is a fraction, so it is scaled by 100 before formatting with five decimals;
            // for example 0.00015 becomes 0.015. A null rate is passed on as null.
            viewModel.setHoldingRate(NumberUtils.instance.percentageFromNumber(carryCostDetails.getHoldingRate() != null ? carryCostDetails.getHoldingRate().scaleByPowerOfTen(2) : null, 5, false, false));
            // The rate is shown without trailing zeros and without an exponent, so 1.2500 shows as
            // 1.25 and 1E+1 shows as 10.
            viewModel.setConversionRate(carryCostDetails.getConvertionRate().stripTrailingZeros().toPlainString());
            viewModel.setHoldingCost(NumberUtils.instance.cashFromNumber(carryCostDetails.getHoldingCost(), LocaleUtils.instance.getCurrency()));
            viewModel.setHoldingCostOffset(NumberUtils.instance.cashFromNumber(carryCostDetails.getHoldingCostOffset(), LocaleUtils.instance.getCurrency()));
            viewModel.setTotal(NumberUtils.instance.cashFromNumber(carryCostDetails.getHoldingCostTotal(), LocaleUtils.instance.getCurrency()));
        }
    }

}
