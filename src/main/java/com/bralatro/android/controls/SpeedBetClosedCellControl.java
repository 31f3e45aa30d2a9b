/*
 * Shows one speed bet order as a list card. The constructor inflates the layout once and keeps the
 * child views. After that, update(order) binds the fixed fields (product, stake, target colour,
 * payout, times) and then calls private helpers that refresh the points, strike and market price
 * text. update stores the order and its product model in fields that the helpers read without
 * taking them again, so update must run before any of them. Two other fields remember the last
 * highlight and payout style, so repeated binds skip restyling that would change nothing.
 */
package com.bralatro.android.controls;

import android.content.Context;
import android.graphics.Color;
import android.text.SpannableStringBuilder;
import android.text.style.RelativeSizeSpan;
import android.text.style.TextAppearanceSpan;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bralatro.android.R;
import com.bralatro.android.model.AppModel;
import com.bralatro.android.model.ProductModel;
import com.bralatro.android.model.StringLiterals;
import com.bralatro.android.util.ViewHelper;
import com.bralatro.iphone.transport.utils.messagetranslators.attributes.DateTimeUtils;
import com.bralatro.iphone.utils.LocaleUtils;
import com.bralatro.iphone.utils.NumberUtils;
import com.bralatro.orders.speedbet.model.ISpeedBetOrder;
import com.bralatro.orders.speedbet.model.SpeedBetOrderResult;
import com.bralatro.orders.speedbet.model.SpeedBetOrderState;

import java.math.BigDecimal;
import java.math.RoundingMode;

import com.bralatro.common.model.Direction;

public class SpeedBetClosedCellControl extends RelativeLayout {

    /**
     * Visual style of the payout button worked out from the order's result and state. NONE has no
     * styling case, so moving to NONE leaves the button's earlier background and text colour in
     * place.
     */
    enum PayoutButtonState {
        NONE,
        WIN, //Green
        DRAW, //Blue
        VOID //Disabled Grey
    }

    private ProductModel productModel;
    /**
     * Last style applied to the payout button. It starts at NONE, so the first WIN, DRAW or VOID
     * bind always restyles the button.
     */
    private PayoutButtonState payoutButtonState = PayoutButtonState.NONE;
    /**
     * Starts false, so calling setHighlighted(false) before any call with true changes nothing.
     */
    private boolean highlighted = false;

    private View rowView;

    /**
     * Taken from the inflated card. Its timers run apart from update and are stopped only through
     * cancelTimers.
     */
    private final SpeedBetCountDownControl countDownView;
    private Context context;
    private TextView productName, points, stakeTitle, betTarget, currentLabel,
        timePlaced, timeFinished, payoutTitle;
    private Button payoutBtn;
    private LinearLayout dateHeader;
    private TextView betDate;
    private View highlightLine;

    /**
     * Set by update. The points, strike and payout-style helpers dereference it with no null
     * check, so they are only safe after update has run.
     */
    private ISpeedBetOrder order;

    public SpeedBetClosedCellControl(Context context, AttributeSet attrs){
        super(context, attrs);
        this.context = context;

        // Inflating with this as root attaches the card's views to this control and returns this,
        // so rowView is the control itself.
        rowView = LayoutInflater.from(context).inflate(R.layout.speedbet_card, this);

        countDownView = (SpeedBetCountDownControl)findViewById(R.id.speedbet_countdown);
        productName = (TextView)rowView.findViewById(R.id.speed_bet_product);

        points = (TextView)rowView.findViewById(R.id.speedbet_positions_points);
        stakeTitle = (TextView)rowView.findViewById(R.id.speedbet_positions_stake_title);

        betTarget = (TextView)rowView.findViewById(R.id.speedbet_position_target);
        currentLabel = (TextView)rowView.findViewById(R.id.speedbet_positions_current);

        timePlaced = (TextView)rowView.findViewById(R.id.speedbet_open_time);
        timeFinished = (TextView)rowView.findViewById(R.id.speedbet_closed_time);

        payoutTitle = (TextView)rowView.findViewById(R.id.speed_bet_payout);
        payoutBtn = (Button)rowView.findViewById(R.id.speedbet_payout_button);

        dateHeader = (LinearLayout) rowView.findViewById(R.id.speedbet_positions_header);
        betDate = (TextView)rowView.findViewById(R.id.listview_title);

        highlightLine = rowView.findViewById(R.id.highlight_line);
    }

    /**
     * Only the countdown child holds timers, so stopping them is all that is needed to halt
     * background ticking for this card.
     */
    public void cancelTimers(){
        countDownView.cancelTimers();
    }

    public View getRowView(){
        return this.rowView;
    }

    /**
     * Order matters: the market price step runs last because it may overwrite the currentLabel
     * text and colour that update set.
     */
    private void updateDynamicValues(ISpeedBetOrder order){
        updatePointsLabel();
        updateStrikePrice();
        updateMarketPrice();
    }

    /**
     * Recolours only when the value changes. Highlight on paints the side line C21 and the card
     * the selected background; highlight off makes both transparent.
     */
    public void setHighlighted(boolean highlighted){
        if(this.highlighted != highlighted){
            if(highlighted){
                highlightLine.setBackgroundColor(context.getResources().getColor(R.color.C21));
                this.setBackgroundColor(context.getResources().getColor(R.color.list_row_selected_background));
            }else{
                highlightLine.setBackgroundColor(Color.TRANSPARENT);
                this.setBackgroundColor(Color.TRANSPARENT);
            }
            this.highlighted = highlighted;
        }
    }

    /**
     * Rebinds every field for the given order. The order must be non-null and its product must be
     * known to AppModel. The stake must be non-null; a null win payout shows "-" for an open order.
     */
    public void update(ISpeedBetOrder order){
        // Stored first because the helpers called at the end read this field rather than the
        // parameter.
        this.order = order;
        countDownView.updateWithOrder(order);
        // Cached for updateMarketPrice's guard. A null product model would fail on the next line.
        productModel = AppModel.instance.getProductModel(order.getProductKey());

        ViewHelper.setTextValue(productName, productModel.getAbbreviatedName());
        ViewHelper.setTextValue(stakeTitle, StringLiterals.instance.SPEEDBET_CARD_STAKE + " " + NumberUtils.instance.cashFromNumber(order.getStake(), LocaleUtils.instance.getCurrency(), RoundingMode.DOWN, false, 0));

        int targetColor;
        // Only BUY gets C13. Every other direction falls to C28.
        if (order.getDirection() == Direction.BUY){
            targetColor = context.getResources().getColor(R.color.C13);
        }
        else {
            targetColor = context.getResources().getColor(R.color.C28);
        }
        ViewHelper.setTextViewToColour(betTarget, targetColor);

        // Placeholder only. updateMarketPrice replaces this text whenever a live or settle price
        // exists.
        ViewHelper.setTextValue(currentLabel, StringLiterals.instance.SPEEDBET_CARD_CURRENT.toString() + "");

        ViewHelper.setTextValue(payoutTitle, StringLiterals.instance.SPEEDBET_CARD_PAYOUT.toString());
        // The stake times the win multiplier, rounded down when formatted. For example, stake 10
        // with a win payout of 1.8 gives 18.
        BigDecimal payoutValue = order.getOpenBetWinPayout() != null ? order.getStake().multiply(order.getOpenBetWinPayout()) : null;
        if (payoutValue != null) {
            ViewHelper.setTextValue(payoutBtn, NumberUtils.instance.cashFromNumber(payoutValue, LocaleUtils.instance.getCurrency(), RoundingMode.DOWN));
        } else {
            ViewHelper.setTextValue(payoutBtn, StringLiterals.instance.SPEEDBET_PAYOUT + " -");
        }

        // A settle price marks the order as finished: both times are shown, and the payout text
        // switches from the potential win to the settled amount.
        if(order.getSettlePrice() != null){
            ViewHelper.setViewToVisibility(timePlaced, VISIBLE);
            ViewHelper.setTextValue(timePlaced, DateTimeUtils.getTimeSecondsStringStandard(order.getOpenTime()));

            ViewHelper.setViewToVisibility(timeFinished, VISIBLE);
            ViewHelper.setTextValue(timeFinished, DateTimeUtils.getTimeSecondsStringStandard(order.getSettleTime()));

            // INVISIBLE rather than GONE, so a losing card keeps the same layout height as a
            // winning one.
            int visibility = (order.getResult() == SpeedBetOrderResult.RESULT_WIN || order.getResult() == SpeedBetOrderResult.RESULT_DRAW) ? VISIBLE : INVISIBLE;
            ViewHelper.setViewToVisibility(payoutBtn, visibility);
            ViewHelper.setViewToVisibility(payoutTitle, visibility);

            // Any result other than win or draw stays zero. The button is hidden in that case, but
            // it still gets the zero text.
            BigDecimal settlePayout = BigDecimal.ZERO;
            if(order.getResult() == SpeedBetOrderResult.RESULT_WIN){
                // For a win, getOpenBetWinPayout must be non-null here, because
                // BigDecimal.multiply(null) throws. For a draw, stake 10 times a draw payout of 1
                // gives 10.
                settlePayout = order.getStake().multiply(order.getOpenBetWinPayout());
            }else if(order.getResult() == SpeedBetOrderResult.RESULT_DRAW){
                settlePayout = order.getStake().multiply(order.getOpenBetDrawPayout());
            }
            ViewHelper.setTextValue(payoutBtn, NumberUtils.instance.cashFromNumber(settlePayout, LocaleUtils.instance.getCurrency(), RoundingMode.DOWN));
            ViewHelper.setTextViewToColour(currentLabel, getResources().getColor(R.color.C0));
        }else{
            // Open branch: there are no times yet, and the potential payout from above stays
            // visible.
            ViewHelper.setViewToVisibility(timePlaced, INVISIBLE);
            ViewHelper.setViewToVisibility(timeFinished, INVISIBLE);
            ViewHelper.setViewToVisibility(payoutBtn, VISIBLE);
            ViewHelper.setViewToVisibility(payoutTitle, VISIBLE);
            ViewHelper.setTextViewToColour(currentLabel, getResources().getColor(R.color.C3));
        }
        updatePayoutBtnStyle();

        // Runs after the branch above so the live price text and colour take precedence over the
        // ones just set.
        updateDynamicValues(order);
    }

    /**
     * The result picks WIN or DRAW, and a cancelled state then overrides either one with VOID.
     */
    private void updatePayoutBtnStyle(){
        PayoutButtonState newState = PayoutButtonState.NONE;
        // Switching on an enum throws if getResult returns null, so every order needs a non-null
        // result.
        switch (order.getResult()){
            case RESULT_WIN:
                newState = PayoutButtonState.WIN;
                break;
            case RESULT_DRAW:
                newState = PayoutButtonState.DRAW;
                break;
            default:
                break;
        }

        if(order.getState() == SpeedBetOrderState.STATE_CANCELLED){
            newState = PayoutButtonState.VOID;
        }

        // The drawable and colours are reset only on a change, so a rebind with the same outcome
        // leaves the button as it was.
        if(!newState.equals(payoutButtonState)){
            switch (newState){
                case WIN:
                    payoutBtn.setBackgroundResource(R.drawable.green_rounded_rect);
                    ViewHelper.setTextViewToColour(payoutBtn, getResources().getColor(R.color.white_text));
                    break;
                case DRAW:
                    payoutBtn.setBackgroundResource(R.drawable.blue_hollow_rect);
                    ViewHelper.setTextViewToColour(payoutBtn, getResources().getColor(R.color.speedbet_fs_draw_txt));
                    break;
                case VOID:
                    payoutBtn.setBackgroundResource(R.drawable.grey_hollow_rect);
                    ViewHelper.setTextViewToColour(payoutBtn, getResources().getColor(R.color.speedbet_ghost));
                    break;
            }
            payoutButtonState = newState;
        }
    }

    private void updateStrikePrice(){
        // The BUY direction reads "above" the strike and every other direction "below". The
        // trailing space separates the label from the number.
        String betTargetTitleStr = (order.getDirection() == Direction.BUY ? StringLiterals.instance.SPEEDBET_CARD_ABOVE.toString() : StringLiterals.instance.SPEEDBET_CARD_BELOW.toString()) + " ";
        BigDecimal openStrikePrice = order.getOpenBetStrikePrice();
        if (openStrikePrice == null){
            ViewHelper.setTextValue(betTarget, betTargetTitleStr + "-");
        }
        else{
            // Fetched again here instead of using the cached field. Its price sets the number of
            // decimals shown.
            ProductModel productModel = AppModel.instance.getProductModel(order.getProductKey());

            int decimals;
            if (productModel.getPrice() != null){
                decimals = productModel.getPrice().getMidPriceDecimalPoints();
            }
            else {
                // Without a live price there is no precision to follow, so two decimals are used.
                decimals = 2;
            }
            String strikePriceString = betTargetTitleStr + NumberUtils.instance.stringFromNumber(order.getOpenBetStrikePrice(), decimals);
            // With extra-precision quotes, only the last character takes the SpeedBet_8 text
            // style, for example the final 6 in "Above 1.23456". The zero-length guard stops a
            // start index of -1.
            if ((productModel.getPrice() != null) && productModel.getPrice().isQuoteMidToExtraPrecision()){
                SpannableStringBuilder sb = new SpannableStringBuilder(strikePriceString);
                sb.setSpan(new TextAppearanceSpan(context, R.style.CMCTextStyle_SpeedBet_8), strikePriceString.length() == 0 ? 0 : strikePriceString.length() - 1, strikePriceString.length(), 0);
                ViewHelper.setTextValue(betTarget, sb);
            }
            else{
                ViewHelper.setTextValue(betTarget, strikePriceString);
            }
        }
    }

    private void updatePointsLabel(){
        // Only open and settled orders show the points. Other states, such as cancelled or
        // settlement pending, still get text and colour but stay INVISIBLE.
        int visible = (order.getState() == SpeedBetOrderState.STATE_OPEN || order.getState() == SpeedBetOrderState.STATE_SETTLED) ? VISIBLE : INVISIBLE;

        int colorID;
        BigDecimal difference = order.getPointsDifference();
        String preFix = "";
        String postFix = StringLiterals.instance.SPEEDBET_CARD_POINTS.toString();

        // A null difference counts as a draw for colouring. Only a strictly positive value gets
        // the explicit "+" prefix.
        if (difference != null && difference.compareTo(BigDecimal.ZERO) > 0){
            colorID =  R.color.speedbet_winning;
            preFix = "+";
        } else if (difference != null && difference.compareTo(BigDecimal.ZERO) < 0){
            colorID = R.color.speedbet_losing;
        }
        else{
            colorID = R.color.speedbet_drawing;
        }
        String differenceString = preFix + NumberUtils.instance.stringFromNumber(difference, 10, true) + " " + postFix;
        SpannableStringBuilder sb = new SpannableStringBuilder(differenceString);
        // The span starts where the postfix begins. If the text were "+3 pts", its length 6 minus
        // postfix length 3 gives a span from 3 to 6, drawn at 60% size.
        sb.setSpan(new RelativeSizeSpan(0.6f), differenceString.length()-postFix.length(), differenceString.length(), 0);

        ViewHelper.setViewToVisibility(points, visible);

        ViewHelper.setTextValue(points, sb);
        ViewHelper.setTextViewToColour(points, getResources().getColor(colorID));
    }

    private void updateMarketPrice(){
        // Skipped entirely when there is neither a live price nor a settle price, which leaves the
        // placeholder from update. The check reads the productModel cached by update.
        if(order != null && (this.productModel.getPrice() != null || order.getSettlePrice() != null)){
            ProductModel productModel = AppModel.instance.getProductModel(order.getProductKey());

            int decimals;
            if (productModel.getPrice() != null){
                decimals = productModel.getPrice().getMidPriceDecimalPoints();
            }
            else {
                decimals = 2;
            }


            BigDecimal price;
            // Once settled, the settle price is shown instead of the moving mid price.
            if (order.getSettlePrice() != null) {
                price = order.getSettlePrice();
            } else {
                price = productModel.getPrice().getBestMidPrice();
            }
            String priceString = NumberUtils.instance.stringFromNumber(price, decimals);

            SpannableStringBuilder sb = new SpannableStringBuilder();

            String labelText = "";
            if (order.getSettlePrice() != null) {
                labelText = StringLiterals.instance.SPEEDBET_CARD_SETTLED.toString() + " " + priceString;
                ViewHelper.setTextViewToColour(currentLabel, getResources().getColor(R.color.C0));
            } else {
                // A null mid price leaves the label empty rather than showing the prefix alone.
                if (price != null) {
                    labelText = StringLiterals.instance.SPEEDBET_CARD_CURRENT.toString() + " " + priceString;
                }
                ViewHelper.setTextViewToColour(currentLabel, getResources().getColor(R.color.C3));
            }

            sb.append(labelText);
            // Settlement pending replaces the text with a status message and C3 colour, and the
            // built price text is dropped.
            if(order.getState() == SpeedBetOrderState.STATE_SETTLEMENT_PENDING){
                ViewHelper.setTextValue(currentLabel, StringLiterals.instance.SPEEDBET_CARD_SETTLEMENT_PENDING.toString());
                ViewHelper.setTextViewToColour(currentLabel, getResources().getColor(R.color.C3));
            }else if (productModel.getPrice() != null && productModel.getPrice().isQuoteMidToExtraPrecision() && sb.length() > 0) {
                sb.setSpan(new TextAppearanceSpan(context, R.style.CMCTextStyle_SpeedBet_8), sb.length() - 1, sb.length(), 0);
                ViewHelper.setTextValue(currentLabel, sb);
            } else {
                ViewHelper.setTextValue(currentLabel, labelText);
            }
        }
    }

    public void updateDateHeader(String dateString){
        ViewHelper.setViewToVisibility(dateHeader, VISIBLE);
        ViewHelper.setTextValue(betDate, dateString);
    }

    /**
     * GONE, unlike the INVISIBLE used elsewhere, so a hidden header takes no space in the list
     * row.
     */
    public void hideDateHeader(){
        dateHeader.setVisibility(GONE);
    }

    /**
     * Picks speedbet_win for a positive difference, speedbet_lose for a negative one and
     * speedbet_draw for zero. A null difference makes compareTo throw.
     */
    private int getPointOfDifferentColor(ISpeedBetOrder order){
        return BigDecimal.ZERO.compareTo(order.getPointsDifference()) < 0 ? getResources().getColor(R.color.speedbet_win) : BigDecimal.ZERO.compareTo(order.getPointsDifference()) > 0 ? getResources().getColor(R.color.speedbet_lose) : getResources().getColor(R.color.speedbet_draw);
    }
}
