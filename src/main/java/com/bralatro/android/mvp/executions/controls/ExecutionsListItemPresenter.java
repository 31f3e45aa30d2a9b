/*
 * Fills one executions row from an ExecutionsListItemData: date, localised event type coloured by
 * its filter, product, quantity, price and profit/loss. Each setData call either pushes all six
 * fields or blanks them when the data, its event or its filter item is missing. The event and
 * filter item are copied into fields at the start of each update and the helper methods read those
 * fields, so updateViewModel must set them first. Profit/loss is shown only for filter type
 * "CLOSE", taken from the event's order amount with a currency symbol and coloured by its sign.
 */
package com.bralatro.android.mvp.executions.controls;

import com.bralatro.android.R;
import com.bralatro.android.model.account.HistoryEvent;
import com.bralatro.android.mvp.base.BaseData;
import com.bralatro.android.mvp.base.BasePresenter;
import com.bralatro.android.mvp.executions.fragments.ExecutionsUtils;
import com.bralatro.android.util.helpers.HistoryHelper;
import com.bralatro.android.view.model.ExecutionsFragmentViewModel;
import com.bralatro.iphone.transport.utils.messagetranslators.attributes.DateTimeUtils;
import com.bralatro.iphone.utils.LocaleUtils;
import com.bralatro.iphone.utils.NumberUtils;

import java.math.BigDecimal;

public class ExecutionsListItemPresenter extends BasePresenter<IExecutionsListItemViewModel> {

    /**
     * These are colour resource ids, not colour values; the view resolves them in
     * setProfitLossTextColorId.
     */
    private int whiteTextColor = R.color.C0;
    private int greenTextColor = R.color.C12;
    private int redTextColor = R.color.C10;

    private ExecutionsListItemData data;

    /**
     * Set by updateViewModel before any helper runs; when a row is blanked they keep the previous
     * event's values.
     */
    private HistoryEvent event;
    private ExecutionsFragmentViewModel.ExecutionsHistoryFilterItem filterItem;
    private final LocaleUtils localeUtils;

    public ExecutionsListItemPresenter(IExecutionsListItemViewModel viewModel, LocaleUtils localeUtils) {

        super(viewModel);

        this.localeUtils = localeUtils;
    }

    @Override
    public void setData(BaseData data) {

        // Any other BaseData subtype fails this cast with a ClassCastException; null passes the
        // cast and ends in a blank row.
        this.data = (ExecutionsListItemData)data;

        updateView();
    }

    //region View Update related methods
    private void updateView() {
        if (dataHasHistoryEvent()) {

            updateViewModel();

        }
        else {

            // Clears all six texts so the row shows none of a previous event's text.
            setViewModelFieldsToBlank();
        }
    }

    private void setViewModelFieldsToBlank () {
        viewModel.setDateTimeText("");
        viewModel.setTypeText("");
        viewModel.setProductText("");
        viewModel.setUnitsText("");
        viewModel.setPriceText("");
        viewModel.setProfitLossText("");

    }

    private boolean dataHasHistoryEvent() {

        // The filter item is required too, because the type check and the type colour both read
        // from it.
        return data != null && data.getHistoryEvent() != null && data.getFilterItem() != null;
    }

    private void updateViewModel() {

        // get data into properties
        event = data.getHistoryEvent();
        filterItem = data.getFilterItem();

        updateDate();

        updateEventType();

        updateProductText();

        updateUnit();

        updatePrice();

        // Runs last; it reads filterItem.type to choose between a real profit/loss and the "-"
        // placeholder.
        calculateProfitLossForClosedEvents();
    }

    private void calculateProfitLossForClosedEvents() {
        if (isHistoryEventClosedEvent()) {
            updateProfitLossTrades();
        }
        else {
            updateProfitLossValueToNull();
        }
    }

    private boolean isHistoryEventClosedEvent() {
        // Exact, case-sensitive match on the filter's type, not on the event's own type name.
        return filterItem.type.equals("CLOSE");
    }

    private void updateProfitLossValueToNull() {
        // Non-closing events get "-" with the default colour, so a previous row's colour is
        // replaced.
        viewModel.setProfitLossText("-");
        viewModel.setProfitLossTextColorId(whiteTextColor);
    }

    private void updateProfitLossTrades() {

        BigDecimal orderAmount = event.getOrderAmount();

        // The amount is formatted to two decimals, then the locale's currency symbol is inserted;
        // for example "-12.50" with "$" becomes "-$12.50" and "12.50" becomes "$12.50".
        viewModel.setProfitLossText(ExecutionsUtils.formatPLWithCurrencyCode(NumberUtils.instance.priceFromNumber(orderAmount, 2), localeUtils.getCurrency().getSymbol()));

        updateColorForProfitLoss(orderAmount);
    }

    private void updateColorForProfitLoss(BigDecimal orderAmount) {
        int color ;
        if (orderAmount != null) {
            // Zero counts as a profit and is shown green; only a strictly negative amount is red,
            // and a null amount keeps the default colour.
            if (orderAmount.compareTo(BigDecimal.ZERO) >= 0) {
                color = greenTextColor;
            } else {
                color = redTextColor;
            }
        } else {
            color = whiteTextColor;
        }

        viewModel.setProfitLossTextColorId(color);
    }

    private void updatePrice() {

        if (event.getPrice() != null) {
            // Uses the event's own number of decimals; the "" + turns the formatter's result into
            // a String. A missing price shows "-".
            viewModel.setPriceText("" + NumberUtils.instance.priceFromNumber(event.getPrice(), event.getPriceNumberOfDecimals(), true, false));
        }
        else {
            viewModel.setPriceText("-");
        }
    }

    private void updateUnit() {
        viewModel.setUnitsText(HistoryHelper.quantityStringFromHistoryEvent(event));
    }

    private void updateProductText() {
        viewModel.setProductText(event.getProductName());
    }

    private void updateEventType() {
        // localised event type name, coloured with the filter item's colour
        viewModel.setTypeText(event.getEventTypeLocalName());
        // This is a colour value, not a resource id; the view leaves the current colour when it is
        // null.
        viewModel.setTypeTextColor(filterItem.color);
    }

    private void updateDate() {

        // get date string from the event time
        viewModel.setDateTimeText(DateTimeUtils.getDateLongYearTimeh24String(event.getEventTime()));
    }

    //endregion
}
