/*
 * Fills one row of the binaries history list from a HistoryEvent and its
 * BinaryHistoryDetailsModel. Child views and the profit and loss drawables and colours are looked
 * up once at construction. updateCell then drives the countdown control, date header, type icon,
 * tenor, strike text, open and settled details and payout through private helpers. When the event
 * has no details model, only the product name is updated and every other view keeps what an
 * earlier update set. setHighlighted, disableResponseOnCLick and setDateHeaderVisibility change
 * appearance apart from the data.
 */
package com.bralatro.android.controls;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bralatro.android.R;
import com.bralatro.android.enums.BinaryTypeUtil;
import com.bralatro.android.enums.CountDownControlBetState;
import com.bralatro.android.model.AppModel;
import com.bralatro.android.model.StringLiterals;
import com.bralatro.android.model.account.BinaryHistoryDetailsModel;
import com.bralatro.android.model.account.HistoryEvent;
import com.bralatro.android.util.ViewHelper;
import com.bralatro.android.util.helpers.HistoryHelper;
import com.bralatro.iphone.transport.utils.messagetranslators.attributes.DateTimeUtils;
import com.bralatro.iphone.utils.LocaleUtils;
import com.bralatro.iphone.utils.NumberUtils;
import com.bralatro.orders.binary.model.BinaryType;

import java.math.BigDecimal;
import java.util.Date;

/**
 * Control used to represent a cell in the binaries history page
 */
public class BinariesHistoryCell extends LinearLayout {
    private TextView dateSectionHeader;
    private BinariesCountDownControl countdownControl;
    private TextView openTradeTime;
    private TextView closedTradeTime;
    private TextView productName;
    private ImageView typeIcon;
    private TextView strikePrice;
    private TextView openDetails;
    private TextView settledValue;
    private Button payoutButton;
    private TextView tenorName;
    private TextView resultLabel;
    private LinearLayout parentLayout;

    /**
     * These four are filled by loadAssets and picked in pairs by setPayoutLabelAndValue from the
     * sign of the trade's profit or loss.
     */
    Drawable profitResultBackground;
    Drawable lossResultBackground;
    int profitResultTextColor;
    int lossResultTextColor;

    public BinariesHistoryCell(Context context) {
        super(context);

        // Skipped in the layout editor preview, so no child views or assets exist there.
        if (!isInEditMode()) {
            initialiseView();
        }
    }

    public BinariesHistoryCell(Context context, AttributeSet attrs) {
        super(context, attrs);
        if (!isInEditMode()) {
            initialiseView();
        }
    }

    private void initialiseView() {
        //Inflate view
        View rootView = LayoutInflater.from(this.getContext()).inflate(R.layout.binaries_history_cell, this);

        //Grab views from xml
        dateSectionHeader = (TextView) rootView.findViewById(R.id.binaries_history_cell_date_header);
        // The layout must declare this view as a BinariesCountDownControl, or the cast throws.
        countdownControl = (BinariesCountDownControl) rootView.findViewById(R.id.binaries_history_countdown_control);
        parentLayout = (LinearLayout) rootView.findViewById(R.id.history_cell_parent_layout);
        openTradeTime = (TextView) rootView.findViewById(R.id.binaries_history_open_tradetime);
        closedTradeTime = (TextView) rootView.findViewById(R.id.binaries_history_closed_tradetime);
        productName = (TextView) rootView.findViewById(R.id.binaries_history_product_name);
        typeIcon = (ImageView) rootView.findViewById(R.id.binaries_history_type_icon);
        strikePrice = (TextView) rootView.findViewById(R.id.binaries_history_ladder_value);
        openDetails = (TextView) rootView.findViewById(R.id.binaries_history_opening_details);
        settledValue = (TextView) rootView.findViewById(R.id.binaries_history_settled_details);
        payoutButton = (Button) rootView.findViewById(R.id.binaries_history_payout_button);
        resultLabel = (TextView) rootView.findViewById(R.id.binaries_history_result_label);
        // Looked up on this rather than rootView; inflating into this as parent returns this, so
        // both find the same view.
        tenorName = (TextView) findViewById(R.id.binaries_history_tenor);

        loadAssets();
    }

    /**
     * Grab drawables and colours from xml
     */
    private void loadAssets() {
        //Drawables
        profitResultBackground = getResources().getDrawable(R.drawable.green_rounded_rect);
        // The loss background is transparent, so a loss is marked only by its text colour.
        lossResultBackground = getResources().getDrawable(R.drawable.transparent_background);

        //Colours
        profitResultTextColor = getResources().getColor(R.color.white_text);
        lossResultTextColor = getResources().getColor(R.color.binaries_lose);
    }

    /**
     * Replaces the inner layout's background from the layout file with a plain transparent colour;
     * does nothing if the layout lacks that id.
     */
    public void disableResponseOnCLick() {
        if (parentLayout != null) {
            parentLayout.setBackgroundColor(this.getContext().getResources().getColor(R.color.transparent));
        }
    }
    /**
     * Applied to the cell itself, not parentLayout: a drawable when highlighted, otherwise a solid
     * dark colour.
     */
    public void setHighlighted(boolean highlighted) {
        if (highlighted) {
            this.setBackgroundDrawable(getResources().getDrawable(R.drawable.binaries_cell_highlighted_drawable));
        } else {
            this.setBackgroundColor(getResources().getColor(R.color.binaries_background_dark));
        }
    }


    /**
     * Update a cell using a history event
     *
     * @param event The history event to use for the update
     */
    public void updateCell(HistoryEvent event) {
        // event must be non-null; the product name line at the end also dereferences it.
        BinaryHistoryDetailsModel detailsModel = event.getBinaryHistoryDetailsModel();

        if (detailsModel != null) {
            // The countdown is updated only when tenor start, settle and event times are all
            // present; otherwise it keeps its earlier state.
            if (detailsModel.getTenorStartTime() != null && detailsModel.getSettleTime() != null && event.getEventTime() != null) {
                // For a one-touch trade that settled the countdown runs up to the settle time
                if (detailsModel.getBinaryType() == BinaryType.ONETOUCH && event.getEventType() == HistoryHelper.HistoryBinarySettled) {
                    // Passing the settle time twice makes the end point the settle time rather
                    // than the event time.
                    countdownControl.update(detailsModel.getTradeProfitLoss(), detailsModel.getTenorStartTime(),
                                            detailsModel.getSettleTime(), detailsModel.getSettleTime());
                } else {
                    // Other cases end at the event time, so for example a closed trade's countdown
                    // stops when it was closed.
                    countdownControl.update(detailsModel.getTradeProfitLoss(), detailsModel.getTenorStartTime(), detailsModel.getSettleTime(),
                                            event.getEventTime());
                }
            }

            // Must run for every event. Besides returning the label, it switches the countdown to
            // the void state for a void binary.
            String settledTradeType = getTradeTypeAndSetCountdownType(event.getEventType());

            // The date header comes from the event time and is shown or hidden by
            // setDateHeaderVisibility.
            dateSectionHeader.setText(DateTimeUtils.getDateddMMMyyyyString(event.getEventTime()));
            typeIcon.setImageDrawable(getResources().getDrawable(BinaryTypeUtil.getIconForFilter(detailsModel.getBinaryType())));

            // The tenor's short name is mapped to its display string and wrapped in square
            // brackets.
            tenorName.setText("[" + AppModel.instance.binariesAppParentModel.binariesProductsModel.tenorShortNameToDisplayString(detailsModel.getTenor()) + "]");
            // Both strike prices use the event's decimal count; the type decides whether the
            // additional strike appears in the text.
            int numDecimals = event.getPriceNumberOfDecimals();
            String strikePriceString = NumberUtils.instance.priceFromNumber(detailsModel.getStrikePrice(), numDecimals);
            String strikePriceAdditionalString = NumberUtils.instance.priceFromNumber(detailsModel.getStrikePriceAdditional(), numDecimals);
            strikePrice.setText(BinaryTypeUtil.getShortStrikeTextForType(detailsModel.getBinaryType(),
                                                                         strikePriceString, strikePriceAdditionalString));
            String direction = detailsModel.getOpenTradeDirection();
            // Quantities use two decimals while the opening price and the settled price use one.
            String tradeQuantity = NumberUtils.instance.amountFromNumber(detailsModel.getOpeningTradeQuantity(), 2, true);
            String tradePrice = NumberUtils.instance.amountFromNumber(detailsModel.getOpeningTradePrice(), 1, true);// 1 decimals instead of 2
            String closedQuantity = NumberUtils.instance.amountFromNumber(event.getAmount(), 2, true);

            // direction must be non-null; both helpers compare it to buy ignoring case and treat
            // anything else as sell.
            setOpenClosedTimeInView(direction, detailsModel.getOpenTradeTime(), event.getEventTime());
            setOpenDetailsTextAndColor(direction, tradeQuantity, tradePrice);

            setPayoutLabelAndValue(detailsModel);
            // Builds the settled line as label, space, closed amount, " @ ", then the event price
            // with one decimal.
            settledValue.setText(settledTradeType + " " + closedQuantity + " @ " + NumberUtils.instance.priceFromNumber(event.getPrice(), 1));
        }
        // Runs even without a details model, so a row always gets its product name.
        productName.setText(event.getAbbreviatedName());
    }

    /**
     * Set the opening and closed times of a trade into the view
     *
     * @param direction The direction of the trade
     * @param open The opening time of the trade
     * @param closed The closed time of a trade
     */
    private void setOpenClosedTimeInView(String direction, Date open, Date closed) {
        // The open time comes from the details model, the closed time from the event time.
        openTradeTime.setText(DateTimeUtils.getTimeSecondsStringStandard(open));
        closedTradeTime.setText(DateTimeUtils.getTimeSecondsStringStandard(closed));

        // Only the open time is coloured by direction; the closed time keeps its layout colour.
        int textColor = (direction.equalsIgnoreCase("buy") ? getResources().getColor(R.color.binaries_buy) : getResources().getColor(
                R.color.binaries_sell));
        openTradeTime.setTextColor(textColor);
    }

    /**
     * Set the text for the trade direction in its view
     *
     * @param direction The trade direction
     * @param tradeQuantity The quantity traded
     * @param tradePrice the price traded
     */
    private void setOpenDetailsTextAndColor(String direction, String tradeQuantity, String tradePrice) {
        String directionString;
        int textColor;

        // Any value other than buy, in any case, gets the sell label and colour, including
        // unexpected strings.
        if (direction.equalsIgnoreCase("buy")) {
            directionString = StringLiterals.instance.BUY.toString();
            textColor = getResources().getColor(R.color.binaries_buy);
        } else {
            directionString = StringLiterals.instance.SELL.toString();
            textColor = getResources().getColor(R.color.binaries_sell);
        }

        openDetails.setText(directionString + ": " + tradeQuantity + " @ " + tradePrice);
        openDetails.setTextColor(textColor);
    }

    /**
     * Get a trade label for a history entry and set the countdown control
     *
     * @param eventType The type of trade taking place
     * @return The label for the trade label in a string
     */
    private String getTradeTypeAndSetCountdownType(int eventType) {
        // Any other type, settled included, is labelled as settle.
        String tradeType;

        // Only a void event changes the countdown state; closed keeps it, and the default covers
        // settled and any unknown type.
        switch (eventType) {
            case HistoryHelper.HistoryBinaryClosed:
                tradeType = StringLiterals.instance.BINARIES_CLOSE_IN_LINE.toString();
                break;
            case HistoryHelper.HistoryBinaryVoid:
                // In updateCell this runs after countdownControl.update, so the void state is
                // applied last.
                countdownControl.setBetState(CountDownControlBetState.VOID);
                tradeType = StringLiterals.instance.BINARIES_VOID_IN_LINE.toString();
                break;
            default:
                tradeType = StringLiterals.instance.BINARIES_SETTLE_IN_LINE.toString();
                break;
        }
        return tradeType;
    }

    /**
     * Set the profit loss into the view
     *
     * @param detailsModel The details model containing information about the trade entry
     */
    private void setPayoutLabelAndValue(BinaryHistoryDetailsModel detailsModel) {
        String labelText, valueText;
        int valueTextColor;
        Drawable valueBackground;

        // Zero counts as profit. A loss is shown as a positive amount with the loss label, e.g.
        // -12.5 gives the loss label and 12.50 in the locale currency.
        if (detailsModel.getTradeProfitLoss().compareTo(BigDecimal.ZERO) < 0) {
            labelText = StringLiterals.instance.BINARIES_LOSS.toString();
            valueText = NumberUtils.instance.cashFromNumber(detailsModel.getTradeProfitLoss().negate(), LocaleUtils.instance.getCurrency(), 2);
            valueTextColor = lossResultTextColor;
            valueBackground = lossResultBackground;
        } else {
            labelText = StringLiterals.instance.BINARIES_PROFIT.toString();
            valueText = NumberUtils.instance.cashFromNumber(detailsModel.getTradeProfitLoss(), LocaleUtils.instance.getCurrency(), 2);
            valueTextColor = profitResultTextColor;
            valueBackground = profitResultBackground;
        }

        ViewHelper.setTextValue(resultLabel, labelText);
        // The payout Button serves only as a styled value label here; its text, colour and
        // background all follow the sign.
        ViewHelper.setTextValue(payoutButton, valueText);
        ViewHelper.setTextViewToColour(payoutButton, valueTextColor);
        payoutButton.setBackgroundDrawable(valueBackground);
    }

    /**
     * Set the visibility of the date header
     *
     * @param visibility New visibility state of the header
     */
    public void setDateHeaderVisibility(boolean visibility) {
        // GONE frees the header's space, so rows without a date header collapse rather than
        // leaving a gap.
        dateSectionHeader.setVisibility(visibility ? View.VISIBLE : View.GONE);
    }
}
