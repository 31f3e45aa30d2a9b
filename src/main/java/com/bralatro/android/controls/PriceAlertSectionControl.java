/*
 * Draws one price alert row and handles its taps. update styles the row from the alert's triggered
 * and selected state and picks the trigger icon by alert type. It then builds the expiry text,
 * calls updatePrices to show the target price and its distance from the current market price, and
 * posts an acknowledgement for triggered alerts not yet acknowledged. update also stores the alert
 * as the tag of the cell and the action button, and the click handlers read those tags. Until
 * update has run, a cell tap finds no alert and does nothing.
 */
package com.bralatro.android.controls;

import android.content.Context;
import android.support.v7.widget.PopupMenu;
import android.text.SpannableStringBuilder;
import android.text.style.RelativeSizeSpan;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bralatro.android.R;
import com.bralatro.android.activities.pricealerts.PriceAlertsPopupFactory;
import com.bralatro.android.events.base.EventDispatcher;
import com.bralatro.android.events.pricealerts.DisplayPriceAlertActionEvent;
import com.bralatro.android.events.pricealerts.PriceAlertAcknowledgedActionEvent;
import com.bralatro.android.model.AppModel;
import com.bralatro.android.model.PriceAlertModel;
import com.bralatro.android.model.ProductModel;
import com.bralatro.android.model.StringLiterals;
import com.bralatro.android.util.ViewHelper;
import com.bralatro.iphone.transport.utils.messagetranslators.attributes.DateTimeUtils;
import com.bralatro.iphone.utils.NumberUtils;
import com.bralatro.iphone.utils.RoundingUtils;

import java.math.BigDecimal;

public class PriceAlertSectionControl extends RelativeLayout {
    RelativeLayout cell;
    private ImageView infoIcon;
    private TextView priceLabel;
    private TextView performanceLabel;
    private ImageView actionButton;
    private TextView expiryLabel;
    private ImageView triggerIcon;
    /**
     * Set through setPopupDismissListener and attached to each popup as it is opened; while null,
     * popups get no dismiss listener.
     */
    private PopupMenu.OnDismissListener dismissListener;

    public PriceAlertSectionControl(Context context, AttributeSet attrs) {
        super(context, attrs);

        LayoutInflater.from(context).inflate(R.layout.price_alert_information_view, this);
        cell = (RelativeLayout) findViewById(R.id.price_alert_info_cell);

        // priceAlertClicked reads the PriceAlertModel that update stores with cell.setTag, so a
        // tap before the first update finds a null tag and is ignored.
        cell.setOnClickListener(v -> priceAlertClicked(v));

        infoIcon = (ImageView) findViewById(R.id.price_alert_info_icon);
        priceLabel = (TextView) findViewById(R.id.price_alert_info_price);
        performanceLabel = (TextView) findViewById(R.id.price_alert_info_performance);
        actionButton = (ImageView) findViewById(R.id.price_alert_info_action_button);
        expiryLabel = (TextView) findViewById(R.id.price_alert_info_expires);
        triggerIcon = (ImageView) findViewById(R.id.price_alert_info_trigger_icon);

        // The action button also carries the alert as its tag, set in update, and the popup
        // factory is handed this view.
        actionButton.setOnClickListener(v -> actionButtonClicked(v));
    }

    public void update(final ProductModel item, final PriceAlertModel priceAlert, int position) {
        // A row counts as selected when its alert equals the one held by the details view model.
        boolean isSelected = priceAlert.equals(AppModel.instance.priceAlerDetailsViewModel.getPriceAlert());

        // The highlight flag only affects infoIcon's selected state, and only on the selected row.
        boolean hightlightSelectedRows = AppModel.instance.priceAlertsViewModel.isHightlightSelectedRows();

        cell.setTag(priceAlert);

        // A triggered alert disables the icon and price label, and its expiry text uses a
        // different color from an untriggered one.
        if (priceAlert.isTriggered()) {
            expiryLabel.setTextColor(getContext().getResources().getColor(R.color.C3));
            infoIcon.setEnabled(false);
            priceLabel.setEnabled(false);
        } else {
            expiryLabel.setTextColor(getContext().getResources().getColor(R.color.C4));
            infoIcon.setEnabled(true);
            priceLabel.setEnabled(true);
        }

        // The selected background takes precedence over the triggered background, so a selected
        // triggered alert looks like any other selected row.
        if (isSelected) {
            cell.setBackgroundColor(getContext().getResources().getColor(R.color.C8));
            infoIcon.setSelected(hightlightSelectedRows);
        } else {
            if (priceAlert.isTriggered()) {
                cell.setBackgroundColor(getContext().getResources().getColor(R.color.price_alert_triggered_color));
            } else {
                cell.setBackgroundColor(getContext().getResources().getColor(R.color.C6));
            }
            infoIcon.setSelected(false);
            priceLabel.setSelected(false);
        }

        actionButton.setTag(priceAlert);

        // This sets the outer view's background, separate from the inner cell's background chosen
        // above.
        setBackgroundColor(getContext().getResources().getColor(R.color.C7));

        // The icon follows the side the alert watches: offer uses the buy symbol and bid uses the
        // sell symbol. Any other type leaves the icon resource unchanged.
        switch (priceAlert.getPriceAlertType()) {
            case PRICE_OFFER:
                this.triggerIcon.setBackgroundResource(R.drawable.asset_symbol_buy);
                break;
            case PRICE_MID:
                this.triggerIcon.setBackgroundResource(R.drawable.asset_symbol_mid);
                break;
            case PRICE_BID:
                this.triggerIcon.setBackgroundResource(R.drawable.asset_symbol_sell);
                break;
            default:
                break;
        }

        String textToAdd = priceAlert.isTriggered() ? StringLiterals.instance.PRICE_ALERTS_TRIGGERED.toString() : "";
        // There are three cases. With no alert date the text is the open-ended literal. A
        // triggered alert with a date shows the triggered literal, a newline, then day, month,
        // hour and minute. An untriggered alert with a date shows day, month and year.
        String expires = (priceAlert.getAlertDate() != null) ? priceAlert.isTriggered() ?
                (textToAdd + "\n" + DateTimeUtils.getDateddMMMHHmmString(priceAlert.getAlertDate())) : DateTimeUtils.getDateddMMMyyyyString(priceAlert.getAlertDate()) : StringLiterals.instance.OPEN_ENDED.toString();

        ViewHelper.setTextValue(this.expiryLabel, expires);

        // This runs after the state styling, and it may replace the price label with "-" when
        // price data is missing.
        updatePrices(item, priceAlert);

        // Placed last so the rest of the row is filled in before the acknowledgement is queued.
        handleAlertAck(item, priceAlert);
    }

    private void priceAlertClicked(View view) {
        PriceAlertModel priceAlert = (PriceAlertModel)view.getTag();
        // Triggered alerts do not open the details display; only untriggered ones dispatch the
        // event.
        if (priceAlert != null && !priceAlert.isTriggered()) {
            EventDispatcher.instance.dispatch(DisplayPriceAlertActionEvent.create(priceAlert));
        }
    }

    private void actionButtonClicked(View view) {
        PopupMenu popup = PriceAlertsPopupFactory.INSTANCE.create(view);
        // The factory may return null, and then no popup is shown.
        if (popup != null) {
            if (dismissListener != null) {
                popup.setOnDismissListener(dismissListener);
            }

            popup.show();
        }
    }

    private void handleAlertAck(final ProductModel item, final PriceAlertModel priceAlert) {
        // post defers the dispatch to the view's message queue, so the event does not fire from
        // inside update. Each update of a still-unacknowledged triggered alert queues another
        // event.
        if (true == priceAlert.isTriggered() && !priceAlert.isAcknowledged()) {
            post(new Runnable()
            {
                @Override
                public void run() {
                    EventDispatcher.instance.dispatch(PriceAlertAcknowledgedActionEvent.create(priceAlert));
                }
            });
        }
    }

    public void updatePrices(final ProductModel item, final PriceAlertModel priceAlert) {
        // If the alert, its price or the product price is missing, both labels show "-" and the
        // performance text takes the neutral color.
        if (priceAlert == null || priceAlert.getPrice() == null || item.getPrice() == null) {
            ViewHelper.setTextValue(this.priceLabel, "-");
            ViewHelper.setTextValue(this.performanceLabel, "-");
            this.performanceLabel.setTextColor(getContext().getResources()
                    .getColor(R.color.C0));
            return;
        }

        // The price label shows the alert's target price, formatted with the product's decimal
        // places.
        setPrice(priceAlert.getPrice(), item.getPrice().getDecimalPoints());

        BigDecimal alertPrice = null;
        // The market price is taken from the side the alert watches: offer uses buy, mid uses mid
        // and bid uses sell. Any other type leaves alertPrice null, which leads to the dash branch
        // below.
        switch (priceAlert.getPriceAlertType()) {
            case PRICE_OFFER:
                alertPrice = item.getPrice().getBuyPrice();
                break;
            case PRICE_MID:
                alertPrice = item.getPrice().getMidPrice();
                break;
            case PRICE_BID:
                alertPrice = item.getPrice().getSellPrice();
                break;
        }

        // This also overwrites the price that setPrice just wrote, so with no market price both
        // labels read "-".
        if (alertPrice == null) {
            ViewHelper.setTextValue(this.priceLabel, "-");
            ViewHelper.setTextValue(this.performanceLabel, "-");
            this.performanceLabel.setTextColor(getContext().getResources()
                    .getColor(R.color.C0));
            return;
        }

        // The difference is target minus market, so a target above the market is positive and
        // shown in green with "+". For example, a target of 105 against a market of 100 gives 5.
        BigDecimal ptsDecimal = priceAlert.getPrice().subtract(alertPrice);
        int numberOfDecimals = item.getPrice().getDecimalPoints();
        // A zero difference shows "-" instead of "+ 0".
        if (ptsDecimal != null && ptsDecimal.signum() != 0) {
            boolean isPtsNegative = (ptsDecimal.signum() == -1);
            ptsDecimal = isPtsNegative ? ptsDecimal.negate() : ptsDecimal;

            // The percentage is the absolute difference times 100, divided by the market price and
            // rounded down to 4 places. For example, 5 × 100 / 100 gives 5.0000.
            BigDecimal percentageDecimal = RoundingUtils.roundDown(NumberUtils.safeDivide(ptsDecimal.scaleByPowerOfTen(2),
                            alertPrice),
                    4);

            // For indices the raw point difference is shown, with no "pts" literal. Other assets
            // scale the difference by the product's point multiplier, so a difference of 0.0050
            // with a multiplier of 10000 shows 50.
            boolean isIndices = (item.getAssetType() != null && item.getAssetType().equals(StringLiterals.instance.LIBRARY_FILTER_TYPE_INDICIES_ID.toString()));
            BigDecimal value = ptsDecimal.multiply(isIndices ? BigDecimal.ONE : item.getPrice().getPointMultiplier());

            // If the formatter returns null, the code falls through to the dash branch below.
            String pts = NumberUtils.instance.priceFromNumber(value, 2, false, true);
            String percentage = NumberUtils.instance.percentageFromNumber(percentageDecimal, 2);

            int green = getContext().getResources().getColor(R.color.C11);
            int red = getContext().getResources().getColor(R.color.C9);

            if (null != pts) {
                String perfAsString = (isIndices ? String.format("%s %s\n", isPtsNegative ? "-" : "+", pts) : String.format("%s %s %s\n", isPtsNegative ? "-" : "+", pts, StringLiterals.instance.PERFORMANCE_PTS));
                String both = perfAsString + String.format("%s", percentage);
                SpannableStringBuilder ssb = new SpannableStringBuilder(both);
                // The span ends one character before the newline, so the whole first line, the
                // points part, is drawn at 85% size and the percentage keeps full size. For "+
                // 5\n" the span covers indices 0 to 3.
                ssb.setSpan(new RelativeSizeSpan(0.85f), 0, perfAsString.length() - 1, 0);
                ViewHelper.setTextValue(this.performanceLabel, ssb);
                this.performanceLabel.setTextColor(isPtsNegative ? red:green);
            } else {
                ViewHelper.setTextValue(this.performanceLabel, "-");
                this.performanceLabel.setTextColor(getContext().getResources()
                        .getColor(R.color.C0));
            }
        } else {
            ViewHelper.setTextValue(this.performanceLabel, "-");
            this.performanceLabel.setTextColor(getContext().getResources()
                    .getColor(R.color.C0));
        }
    }

    /**
     * A price with a fractional part is rounded to one more decimal place than the product uses,
     * and the formatter is asked to draw its decimals smaller. With 4 product decimals, 1.23456 is
     * shown to 5 places. A whole number keeps the product's decimal count with normal-size digits.
     */
    private void setPrice(BigDecimal price, int decimals) {
        int decimalPlacesToRound = decimals;
        boolean shouldPaintDecimalSmaller = false;

        boolean isWholeNumber = NumberUtils.isBigDecimalWholeNumber(price);
        if (!isWholeNumber){
            shouldPaintDecimalSmaller = true;
            decimalPlacesToRound++;
        }

        String result = NumberUtils.instance.stringFromNumber(price,decimalPlacesToRound, shouldPaintDecimalSmaller);

        ViewHelper.setTextValue(this.priceLabel, result);
    }

    /**
     * This routes the listener to the action button and the cell instead of this view. It replaces
     * the handlers set in the constructor, so afterwards neither the display event nor the popup
     * fires from those taps.
     */
    @Override
    public void setOnClickListener(OnClickListener onClickListener) {
        actionButton.setOnClickListener(onClickListener);
        cell.setOnClickListener(onClickListener);
    }

    /**
     * This only affects popups opened after the call.
     */
    public void setPopupDismissListener(PopupMenu.OnDismissListener listener) {
        dismissListener = listener;
    }

    private enum Comparison {
        Same,
        Ascending,
        Descending
    }
}
