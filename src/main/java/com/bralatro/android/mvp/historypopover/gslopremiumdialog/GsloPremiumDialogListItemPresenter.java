/*
 * Formats one premium history entry for its row. setData stores the data and refreshes the view
 * only when the premium detail is present. Order, trade and refund text depend on whether a
 * positive refund percent exists, and premium text depends on the trading type given at
 * construction.
 */
package com.bralatro.android.mvp.historypopover.gslopremiumdialog;

import com.bralatro.android.model.OrderUtils;
import com.bralatro.android.model.StringLiterals;
import com.bralatro.android.model.account.HistoryEvent;
import com.bralatro.android.model.account.HistoryEventGsloPremiumDetail;
import com.bralatro.android.mvp.base.BaseData;
import com.bralatro.android.mvp.base.BasePresenter;
import com.bralatro.iphone.api.protos.attributes.TradingTypeProto;
import com.bralatro.iphone.utils.NumberUtils;

import java.math.BigDecimal;
import java.math.RoundingMode;

public class GsloPremiumDialogListItemPresenter extends BasePresenter<IGsloPremiumDialogListItemViewModel> {

    private final TradingTypeProto clientAppType;
    private GsloPremiumDialogListItemData data;

    public GsloPremiumDialogListItemPresenter(final IGsloPremiumDialogListItemViewModel viewModel, final TradingTypeProto clientAppType) {
        super(viewModel);
        this.clientAppType = clientAppType;
    }

    /**
     * The cast throws if any other BaseData subclass is passed, and a null argument leaves the row
     * unchanged.
     */
    @Override
    public void setData(final BaseData data) {
        this.data = (GsloPremiumDialogListItemData) data;
        this.updateView();
    }

    private void updateView() {
        if (this.data != null && data.getGsloDetail() != null) {
            final HistoryEvent historyEvent = data.getHistoryEvent();
            final HistoryEventGsloPremiumDetail gsloDetail = data.getGsloDetail();

            setOrderTradeAndRefundText(gsloDetail);
            setPremiumAndConversionText(historyEvent, gsloDetail);

            viewModel.setProduct(historyEvent.getProductName());
            // Quantity is formatted with 6 decimal places, matching the per-unit premium formatted
            // below.
            viewModel.setUnits(NumberUtils.instance.amountFromNumber(gsloDetail.quantity, 6, true));
            viewModel.setAmount(NumberUtils.instance.cashFromNumber(historyEvent.getOrderAmount()));
        }
    }

    /**
     * A refund counts only when the percent is non-null and strictly above zero. Refunded rows
     * show the order id and the closing trade id, with the percent formatted to 2 decimals using
     * FLOOR rounding; all other rows show the opening order and trade ids and "-" as the refund.
     */
    private void setOrderTradeAndRefundText(final HistoryEventGsloPremiumDetail gsloDetail) {
        final boolean wasRefunded = gsloDetail.premiumRefundPercent != null && gsloDetail.premiumRefundPercent.compareTo(BigDecimal.ZERO) > 0;
        final String orderId;
        final String tradeId;
        final String refundText;
        if (wasRefunded) {
            orderId = gsloDetail.gsloOrderId;
            tradeId = gsloDetail.closingTradeId;
            refundText = NumberUtils.instance.amountFromNumber(gsloDetail.premiumRefundPercent, 2, true, RoundingMode.FLOOR);
        } else {
            orderId = gsloDetail.openTradeOrderId;
            tradeId = gsloDetail.openingTradeId;
            refundText = "-";
        }
        viewModel.setOrderNumber(OrderUtils.getDisplayOrderId(orderId));
        viewModel.setTradeNumber(OrderUtils.getDisplayOrderId(tradeId));
        viewModel.setRefund(refundText);
    }

    private void setPremiumAndConversionText(final HistoryEvent historyEvent, final HistoryEventGsloPremiumDetail gsloDetail) {
        // Premium per unit of instrument will be premiumInPremiumCurrency / quantity and rendered with premiumCurrency
        final BigDecimal premiumPerUnitOfInstrument = NumberUtils.safeDivide(gsloDetail.premiumInPremiumCurrency, gsloDetail.quantity);
        final String premiumText = NumberUtils.instance.priceFromNumber(premiumPerUnitOfInstrument, 6, true, true);

        final String premium;
        final String revalRate;
        // SB builds show the premium in points and hide the conversion rate; all other builds add
        // the premium currency and show the revaluation rate, or "-" when that rate is null, zero
        // or negative.
        if (this.clientAppType == TradingTypeProto.SB) {
            premium = premiumText + StringLiterals.instance.ACCOUNT_POPOVER_POINTS.toString();
            this.viewModel.setConversionRateVisible(false);
        } else {
            premium = premiumText + " " + gsloDetail.premiumCurrency;
            revalRate = gsloDetail.fxRevaluationRate == null || gsloDetail.fxRevaluationRate.compareTo(BigDecimal.ZERO) <= 0
                    ? "-"
                    : NumberUtils.instance.amountFromNumber(gsloDetail.fxRevaluationRate, 6, true);
            this.viewModel.setConversionRateVisible(true);
            this.viewModel.setConversionRate(revalRate);
        }
        viewModel.setPremium(premium);
    }
}
