/*
 * Popup showing the details of one buy or sell history event, with an optional price-depth ladder
 * taken from a price snapshot. setHistoryEvent stores the event and fills the views, but only
 * after onCreateView has bound them and set viewInitialized. Because onCreateView also fills the
 * views, the event can be supplied before or after the view exists. Filling the views either
 * dispatches a snapshot request, whose reply arrives through responseAction, or goes straight to
 * the no-data state. onGetPriceSnapshotResponse then shows either the ladder or the no-data label.
 * The dialog dismisses itself whenever it is paused.
 */
package com.bralatro.android.fragments.dialogs;

import android.app.Dialog;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bralatro.android.R;
import com.bralatro.android.buildfeatures.BuildConfigProvider;
import com.bralatro.android.controls.PriceDepthLadderControl;
import com.bralatro.android.events.GetPriceSnapshotResponseEvent;
import com.bralatro.android.events.request.GetPriceSnapshotRequestEvent;
import com.bralatro.android.model.ProductPriceLevelModel;
import com.bralatro.android.model.StringLiterals;
import com.bralatro.android.model.account.HistoryEvent;
import com.bralatro.android.tasks.GetPriceSnapshotRequestTask;
import com.bralatro.android.util.ViewHelper;
import com.bralatro.android.util.helpers.HistoryHelper;
import com.bralatro.iphone.transport.utils.messagetranslators.attributes.DateTimeUtils;
import com.bralatro.iphone.utils.NumberUtils;

import io.reactivex.functions.Consumer;

import java.math.BigDecimal;
import java.util.List;

public class HistoryEventBuySellInfoDialog extends DialogFragment {

    /**
     * The view fields below are bound in onCreateView and stay null until then.
     */
    TextView dialogTitle;

    TextView typeLabel;

    TextView datetimeLabel;

    TextView orderLabel;

    TextView tradeLabel;

    TextView typeText;

    TextView datetimeText;

    TextView orderText;

    TextView tradeText;

    TextView unitsLabel;

    TextView priceLabel;

    TextView boundaryLabel;

    TextView stoplossLabel;

    TextView takeprofitLabel;

    TextView valueLabel;

    TextView amountLabel;

    TextView unitsText;

    TextView priceText;

    TextView boundaryText;

    TextView stoplossText;

    TextView takeprofitText;

    TextView valueText;

    TextView amountText;

    LinearLayout mainContainer;

    /**
     * Shown or hidden opposite to priceDepthLadder by onGetPriceSnapshotResponse.
     */
    View noLadderDataContainer;

    TextView noLadderDataLabel;

    /**
     * Its visibility follows HistoryHelper.hasLevel2History and is set in
     * updateViewFromHistoryEvent.
     */
    RelativeLayout ladderContainer;

    PriceDepthLadderControl priceDepthLadder;

    ImageView closeButton;

    /**
     * Not saved across recreation; it is supplied only through setHistoryEvent.
     */
    private HistoryEvent event;

    /**
     * Guards updateViewFromHistoryEvent so setHistoryEvent can run before the views are bound.
     */
    private boolean viewInitialized = false;

    /**
     * Callback given to the snapshot request task, which forwards each reply to
     * onGetPriceSnapshotResponse.
     */
    private Consumer<GetPriceSnapshotResponseEvent> responseAction = new Consumer<GetPriceSnapshotResponseEvent>() {
        @Override
        public void accept(GetPriceSnapshotResponseEvent responseEvent) {
            onGetPriceSnapshotResponse(responseEvent);
        }
    };

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        // The window title is removed; the layout's own title view shows the product name instead.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

        return dialog;
    }

    @Override
    public @Nullable
    View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated with no parent; DialogFragment places the returned view inside the dialog.
        View root = View.inflate(getContext(), R.layout.history_event_buy_sell_info_dialog_layout, null);

        dialogTitle = (TextView) root.findViewById(R.id.history_event_buy_sell_info_title);

        typeLabel = (TextView) root.findViewById(R.id.history_event_buy_sell_info_type_label);
        datetimeLabel = (TextView) root.findViewById(R.id.history_event_buy_sell_info_datetime_label);
        orderLabel = (TextView) root.findViewById(R.id.history_event_buy_sell_info_order_label);
        tradeLabel = (TextView) root.findViewById(R.id.history_event_buy_sell_info_trade_label);

        typeText = (TextView) root.findViewById(R.id.history_event_buy_sell_info_type_text);
        datetimeText = (TextView) root.findViewById(R.id.history_event_buy_sell_info_datetime_text);
        orderText = (TextView) root.findViewById(R.id.history_event_buy_sell_info_order_text);
        tradeText = (TextView) root.findViewById(R.id.history_event_buy_sell_info_trade_text);

        unitsLabel = (TextView) root.findViewById(R.id.history_event_buy_sell_info_units_label);
        priceLabel = (TextView) root.findViewById(R.id.history_event_buy_sell_info_price_label);
        boundaryLabel = (TextView) root.findViewById(R.id.history_event_buy_sell_info_boundary_label);
        stoplossLabel = (TextView) root.findViewById(R.id.history_event_buy_sell_info_stoploss_label);
        takeprofitLabel = (TextView) root.findViewById(R.id.history_event_buy_sell_info_takeprofit_label);
        valueLabel = (TextView) root.findViewById(R.id.history_event_buy_sell_info_value_label);
        amountLabel = (TextView) root.findViewById(R.id.history_event_buy_sell_info_amount_label);

        unitsText = (TextView) root.findViewById(R.id.history_event_buy_sell_info_units_text);
        priceText = (TextView) root.findViewById(R.id.history_event_buy_sell_info_price_text);
        boundaryText = (TextView) root.findViewById(R.id.history_event_buy_sell_info_boundary_text);
        stoplossText = (TextView) root.findViewById(R.id.history_event_buy_sell_info_stoploss_text);
        takeprofitText = (TextView) root.findViewById(R.id.history_event_buy_sell_info_takeprofit_text);
        valueText = (TextView) root.findViewById(R.id.history_event_buy_sell_info_value_text);
        amountText = (TextView) root.findViewById(R.id.history_event_buy_sell_info_amount_text);

        mainContainer = (LinearLayout) root.findViewById(R.id.history_event_buy_sell_info_main_container);
        noLadderDataContainer = root.findViewById(R.id.history_event_buy_sell_info_no_ladder_data_container);
        noLadderDataLabel = (TextView) root.findViewById(R.id.history_event_buy_sell_info_no_ladder_data_label);
        ladderContainer = (RelativeLayout) root.findViewById(R.id.history_event_buy_sell_info_ladder_container);
        priceDepthLadder = (PriceDepthLadderControl) root.findViewById(R.id.history_event_buy_sell_info_price_depth_ladder);

        closeButton = (ImageView) root.findViewById(R.id.close_button);
        closeButton.setOnClickListener(clickedView -> dismiss());

        // Set before the call below, so updateViewFromHistoryEvent is not skipped; every view
        // field is bound at this point.
        viewInitialized = true;

        initLabels();
        updateViewFromHistoryEvent();


        // Lets the back button close the dialog.
        setCancelable(true);

        return root;
    }

    private void initLabels() {
        // initialize labels base on StringLiterals
        ViewHelper.setTextValue(typeLabel, StringLiterals.instance.HISTORY_POPOVER_TYPE.toString());
        ViewHelper.setTextValue(datetimeLabel, StringLiterals.instance.HISTORY_POPOVER_DATE_TIME.toString());
        ViewHelper.setTextValue(orderLabel, StringLiterals.instance.HISTORY_POPOVER_ORDER_NUM.toString());
        ViewHelper.setTextValue(tradeLabel, StringLiterals.instance.HISTORY_POPOVER_TRADE_NUM.toString());

        // CFD builds label the quantity as units; all other builds label it as stake.
        if (BuildConfigProvider.instance.getConfig().isTradingTypeCfd()) {
            ViewHelper.setTextValue(unitsLabel, StringLiterals.instance.HISTORY_POPOVER_UNITS.toString());
        } else {
            ViewHelper.setTextValue(unitsLabel, StringLiterals.instance.HISTORY_POPOVER_STAKE.toString());
        }

        ViewHelper.setTextValue(priceLabel, StringLiterals.instance.HISTORY_POPOVER_PRICE.toString());
        ViewHelper.setTextValue(boundaryLabel, StringLiterals.instance.HISTORY_POPOVER_BOUNDARY_PRICE.toString());
        ViewHelper.setTextValue(stoplossLabel, StringLiterals.instance.HISTORY_POPOVER_STOP_LOSS.toString());
        ViewHelper.setTextValue(takeprofitLabel, StringLiterals.instance.HISTORY_POPOVER_TAKE_PROFIT.toString());

        // The value and amount labels append the account currency symbol in parentheses after the
        // literal text.
        ViewHelper.setTextValue(valueLabel, StringLiterals.instance.HISTORY_POPOVER_VALUE.toString()
                + " (" + StringLiterals.instance.getAccountCurrencySymbol() + ")");
        ViewHelper.setTextValue(amountLabel, StringLiterals.instance.HISTORY_POPOVER_AMOUNT.toString()
                + " (" + StringLiterals.instance.getAccountCurrencySymbol() + ")");

        ViewHelper.setTextValue(noLadderDataLabel, StringLiterals.instance.PRICE_SNAPSHOT_NO_DATA.toString());
    }

    @Override
    public void onPause() {
        super.onPause();
        // Closing on pause stops the dialog from coming back later without its event, since the
        // event is not saved.
        dismiss();
    }

    /**
     * Safe to call before the view exists; the views are then filled later by onCreateView.
     */
    public void setHistoryEvent(HistoryEvent event) {
        this.event = event;
        updateViewFromHistoryEvent();
    }

    private void updateViewFromHistoryEvent() {

        // Both conditions are needed: the view fields are dereferenced below, and so is the event.
        if (viewInitialized && event != null) {
            // Sent before the texts are filled. In the branch with no request, the no-data state
            // is set right away.
            sendPriceSnapshotRequest();

            ViewHelper.setTextValue(dialogTitle, event.getProductName());

            ViewHelper.setTextValue(typeText, HistoryHelper.eventNameFromEvent(event));
            typeText.setTextColor(HistoryHelper.eventColorFromType(event));

            // The event time is shown as day, month, year and 24-hour time.
            final String eventTime = DateTimeUtils.getDateddMMMyyyTimeh24MinutesString(event.getEventTime());
            ViewHelper.setTextValue(datetimeText, eventTime);

            ViewHelper.setTextValue(orderText, event.getOrderId());

            ViewHelper.setTextValue(tradeText, event.getTradeId());

            // get formatted value for units
            String formattedUnits = NumberUtils.instance.priceFromNumber(event.getUnits(), event.getQuantityNumberOfDecimals(), false);
            ViewHelper.setTextValue(unitsText, formattedUnits);

            // get formatted value for price
            String formattedPrice = NumberUtils.instance.priceFromNumber(event.getPrice(), event.getPriceNumberOfDecimals(), false);
            ViewHelper.setTextValue(priceText, formattedPrice);

            // get formatted value for boundary
            String formattedBoundaryPrice = NumberUtils.instance.priceFromNumber(event.getBoundaryPrice(), event.getPriceNumberOfDecimals(), false);
            ViewHelper.setTextValue(boundaryText, formattedBoundaryPrice);

            // get formatted value for stoploss
            String formattedStopLoss = NumberUtils.instance.priceFromNumber(event.getStopLoss(), event.getPriceNumberOfDecimals(), false);
            ViewHelper.setTextValue(stoplossText, formattedStopLoss);

            // get formatted value for takeprofit
            String takeProfit = NumberUtils.instance.priceFromNumber(event.getTakeprofit(), event.getPriceNumberOfDecimals(), false);
            ViewHelper.setTextValue(takeprofitText, takeProfit);

            // get formatted value for value
            String activity = NumberUtils.instance.cashFromNumber(event.getActivity());
            ViewHelper.setTextValue(valueText, activity);

            // get formatted value for amount
            String orderAmount = NumberUtils.instance.cashFromNumber(event.getOrderAmount());
            ViewHelper.setTextValue(amountText, orderAmount);

            // The container's visibility uses HistoryHelper's check, while the decision to send a
            // request uses the local hasLevel2History below.
            if (HistoryHelper.hasLevel2History(event)) {
                ViewHelper.setViewToVisibility(ladderContainer, View.VISIBLE);
                // when snapshot response is back
                // initial UI for depth ladder for a fill event
            } else {
                ViewHelper.setViewToVisibility(ladderContainer, View.GONE);
            }
        }
    }

    private void sendPriceSnapshotRequest() {
        // When no request is sent, the handler is called directly with null, which shows the
        // no-data label.
        if (hasLevel2History(event)) {
            // construct get price snapshot request
            GetPriceSnapshotRequestEvent req = new GetPriceSnapshotRequestEvent();
            req.setPriceQuoteId(event.getPriceQuoteId());
            req.setSBVolumeScaleFactor(event.getSbVolumeScaleFactor());
            req.setInstrumentId(event.getInstrumentId());
            req.setPriceBandOffset(event.getPriceBandOffset());
            // send request
            new GetPriceSnapshotRequestTask(req, responseAction).dispatch();
        } else {
            onGetPriceSnapshotResponse(null);
        }
    }

    /**
     * A request needs a quote id, an instrument id and a strictly positive scale factor; a scale
     * factor of 0 or below, or any missing field, means no snapshot.
     */
    private boolean hasLevel2History(HistoryEvent event) {
        return event.getPriceQuoteId() != null
                && event.getInstrumentId() != null
                && event.getSbVolumeScaleFactor() != null
                && event.getSbVolumeScaleFactor().compareTo(BigDecimal.ZERO) > 0;
    }


    private void onGetPriceSnapshotResponse(GetPriceSnapshotResponseEvent responseEvent) {
        // Returns without change if either view is not bound.
        if (noLadderDataContainer == null || priceDepthLadder == null) {
            return;
        }

        // A reply with an empty level list is treated the same as no reply.
        if (responseEvent != null && responseEvent.getLevelList().size() > 0) {
            // there is valid snapshot result
            // show the price depth ladder
            noLadderDataContainer.setVisibility(View.GONE);
            priceDepthLadder.setVisibility(View.VISIBLE);

            // intValue truncates the units: 2.75 units become 2 on the ladder.
            priceDepthLadder.setupPriceDepth(
                    event.getUnits().intValue(),
                    isBuySide(event, responseEvent.getLevelList()));

            priceDepthLadder.setPriceDepthLadder(responseEvent.getLevelList());
        } else {
            // there is no valid snapshot result
            // only show no data label
            noLadderDataContainer.setVisibility(View.VISIBLE);
            priceDepthLadder.setVisibility(View.GONE);
        }
    }

    /**
     * Walks the levels in order. The first level whose buy price equals the event price gives
     * true; one whose sell price matches gives false. Within a level, the buy side is checked
     * first. compareTo ignores scale, so 1.50 matches 1.5. If no level matches, the default is
     * true.
     */
    private static boolean isBuySide(final HistoryEvent historyEvent,
                                     final List<ProductPriceLevelModel> snapshotList) {
        final BigDecimal historyPrice = historyEvent.getPrice();
        for (final ProductPriceLevelModel snapshot : snapshotList) {
            if (snapshot.hasBuyLevel() && historyPrice.compareTo(snapshot.getBuyPrice()) == 0) {
                return true;
            }
            if (snapshot.hasSellLevel() && historyPrice.compareTo(snapshot.getSellPrice()) == 0) {
                return false;
            }
        }
        return true;
    }

}
