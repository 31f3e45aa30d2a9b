/*
 * Shows one speed-bet order as a list row: product, stake, target price, points difference,
 * current or settle price, open and settle times, and a payout button. The constructor inflates
 * the card layout and caches its child views. update(order) stores the order and sets every label,
 * then restyles the payout button and finally runs the points, strike and market-price helpers, so
 * their output replaces earlier settings for the same views. The countdown child is driven from
 * the same stored order. Highlight state and the last payout button style are cached so that
 * repeated calls touch views only when something changed.
 */
package com.bralatro.android.controls;

import android.content.Context;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableString;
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
import com.bralatro.android.enums.CountDownControlBetState;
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

public class SpeedBetOpenCellControl extends RelativeLayout {


    /**
     * Cached so setHighlighted can return early when nothing changes; because it starts false, a
     * first call with false leaves the colours untouched.
     */
    private boolean highlighted = false;
    /**
     * Last style applied to the payout button. INIT is never produced by updatePayoutBtnStyle, so
     * the first update always applies a background and text colour.
     */
    private PayoutButtonState payoutButtonState = PayoutButtonState.INIT;
    private Context context;
    private View inflatedView;

    private TextView productName;
    private Button payoutBtn;
    private TextView stakeTitle;
    private final SpeedBetCountDownControl countDownView;
    private TextView betTarget;
    private TextView points;
    private TextView currentLabel;
    private TextView timePlaced;
    private TextView timeFinished;
    private TextView payoutTitle;

    /**
     * Set by update; resumeTimers and the private helpers read this field, so update must run
     * before them.
     */
    private ISpeedBetOrder order;
    /**
     * Looked up in update and read by updateMarketPrice's guard.
     */
    private ProductModel productModel;
    private LinearLayout dateHeader;
    private TextView betDate;
    private View highlightLine;

    /**
     * Inflating with this control as root attaches the card's children here, and the inflater
     * returns that root, so inflatedView and this are the same view.
     */
    public SpeedBetOpenCellControl(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;

        inflatedView = LayoutInflater.from(context).inflate(R.layout.speedbet_card, this);

        countDownView = (SpeedBetCountDownControl) this.findViewById(R.id.speedbet_countdown);
        // Until an order arrives, the countdown shows the ghost state.
        countDownView.setBetState(CountDownControlBetState.GHOST);

        productName = (TextView)inflatedView.findViewById(R.id.speed_bet_product);
        points =(TextView)inflatedView.findViewById(R.id.speedbet_positions_points);
        stakeTitle = (TextView) inflatedView.findViewById(R.id.speedbet_positions_stake_title);
        betTarget = (TextView) inflatedView.findViewById(R.id.speedbet_position_target);
        currentLabel = (TextView) inflatedView.findViewById(R.id.speedbet_positions_current);
        timePlaced = (TextView) inflatedView.findViewById(R.id.speedbet_open_time);
        timeFinished= (TextView) inflatedView.findViewById(R.id.speedbet_closed_time);
        payoutTitle = (TextView) inflatedView.findViewById(R.id.speed_bet_payout);
        payoutBtn = (Button) inflatedView.findViewById(R.id.speedbet_payout_button);
        dateHeader = (LinearLayout) inflatedView.findViewById(R.id.speedbet_positions_header);
        betDate = (TextView) inflatedView.findViewById(R.id.listview_title);
        highlightLine = inflatedView.findViewById(R.id.highlight_line);

    }

    /**
     * Switches the row between the selected colours (accent line plus row background) and fully
     * transparent.
     */
    public void setHighlighted(boolean highlighted){

        if(this.highlighted==highlighted)
            return;

        if(highlighted){
            highlightLine.setBackgroundColor(context.getResources().getColor(R.color.C21));
            setBackgroundColor(context.getResources().getColor(R.color.list_row_selected_background));
        }else{
            highlightLine.setBackgroundColor(Color.TRANSPARENT);
            setBackgroundColor(Color.TRANSPARENT);
        }

        // Stored only after the colours change, so the early return above compares against what is
        // actually shown.
        this.highlighted =highlighted;
    }

    public void cancelTimers(){
        countDownView.cancelTimers();
    }

    /**
     * Restarts the countdown by handing the stored order back to it, which is null if update has
     * not run yet.
     */
    public void resumeTimers(){
        countDownView.updateWithOrder(order);
    }

    public View getRowView(){
        return inflatedView;
    }


    /**
     * The helpers read the order field, which update assigns before it calls this method.
     */
    private void updateDynamicValues(ISpeedBetOrder order){
        updatePointsLabel();
        updateStrikePrice();
        updateMarketPrice();
    }

    /**
     * Rebuilds the whole card from the order. The step order matters: the payout button style and
     * the dynamic values run last and override visibility, colours and text set earlier in this
     * method.
     */
    public void update(ISpeedBetOrder order) {
        this.order = order;

        int textColour;
        // BUY orders colour the target text C13; every other direction uses C28.
        if (order.getDirection() == Direction.BUY)
            textColour = context.getResources().getColor(R.color.C13);
        else
            textColour = context.getResources().getColor(R.color.C28);

        ViewHelper.setTextViewToColour(betTarget,textColour);
        countDownView.updateWithOrder(order);

        productModel = AppModel.instance.getProductModel(order.getProductKey());
        ViewHelper.setTextValue(productName, productModel.getAbbreviatedName());

        ViewHelper.setTextValue(stakeTitle, StringLiterals.instance.SPEEDBET_CARD_STAKE + " " + NumberUtils.instance.cashFromNumber(order.getStake(), LocaleUtils.instance.getCurrency(), RoundingMode.DOWN, false, 0));

        if (order.getPointsDifference() != null)
        {
            // Only a strictly positive difference gets a "+" prefix. Negative values already carry
            // their sign, and zero gets no prefix.
            String pointsPrefix =  BigDecimal.ZERO.compareTo(order.getPointsDifference()) < 0 ? "+" : "";
            String pointsString = pointsPrefix + NumberUtils.instance.stringFromNumber(order.getPointsDifference(), 10, true);
            ViewHelper.setTextValue(points, pointsString);
        }

        // Points show only for open or settled orders that are not suspended.
        int pointValueVisability;
        if(order.isSuspended()){
            pointValueVisability =View.INVISIBLE;
        }else{

            if(order.getState() == SpeedBetOrderState.STATE_OPEN || order.getState() == SpeedBetOrderState.STATE_SETTLED){
                pointValueVisability =View.VISIBLE;
            }else{
                pointValueVisability =View.INVISIBLE;
            }
        }
        // updatePointsLabel later resets this visibility from the same state and suspension rules,
        // and resets the colour as well.
        ViewHelper.setViewToVisibility(points,pointValueVisability);
        // Null or negative differences use the lose colour, positive the win colour and zero the
        // draw colour. updatePointsLabel later replaces this colour.
        ViewHelper.setTextViewToColour(points,getPointOfDifferentColor(order));

        ViewHelper.setTextValue(currentLabel, StringLiterals.instance.SPEEDBET_CARD_CURRENT.toString() );
        ViewHelper.setTextValue(payoutTitle, StringLiterals.instance.SPEEDBET_CARD_PAYOUT.toString());

        // This visibility is provisional; the payout checks just below set it again.
        ViewHelper.setViewToVisibility(payoutBtn, order.getResult() == SpeedBetOrderResult.RESULT_LOSE?View.INVISIBLE:View.VISIBLE);
        // The open-bet payout is stake times win ratio, for example 10 × 1.8 = 18. A missing ratio
        // leaves the button hidden with placeholder text.
        BigDecimal payout = order.getOpenBetWinPayout() != null ? (order.getStake().multiply(order.getOpenBetWinPayout())) : null;
        if (payout != null) {
            ViewHelper.setTextValue(payoutBtn, NumberUtils.instance.cashFromNumber(payout, LocaleUtils.instance.getCurrency(), RoundingMode.DOWN));
            ViewHelper.setViewToVisibility(payoutBtn, View.VISIBLE);
        } else {
            ViewHelper.setTextValue(payoutBtn, StringLiterals.instance.SPEEDBET_PAYOUT + " -");
            ViewHelper.setViewToVisibility(payoutBtn, View.INVISIBLE);
        }

        // A settle price marks the order as settled, so both times are shown and the payout
        // reflects the result.
        if (order.getSettlePrice() != null) {

            ViewHelper.setViewToVisibility(timePlaced, View.VISIBLE);

            ViewHelper.setTextValue(timePlaced,DateTimeUtils.getTimeSecondsStringStandard(order.getOpenTime()));
            ViewHelper.setViewToVisibility(timeFinished, View.VISIBLE);
            ViewHelper.setTextValue(timeFinished,DateTimeUtils.getTimeSecondsStringStandard(order.getSettleTime()));

            // The payout title and button appear only for WIN or DRAW results.
            int payoutVisable = (order.getResult() == SpeedBetOrderResult.RESULT_WIN || order.getResult() == SpeedBetOrderResult.RESULT_DRAW)? View.VISIBLE:View.INVISIBLE;

            ViewHelper.setViewToVisibility(payoutBtn, payoutVisable);
            ViewHelper.setViewToVisibility(payoutTitle, payoutVisable);

            // For a win, stake × win ratio; for a draw, stake × draw ratio (for example 10 × 1 =
            // 10). A cancelled or refused order returns the stake, and anything else shows zero.
            BigDecimal payoutValue = BigDecimal.ZERO;
            if(order.getResult() == SpeedBetOrderResult.RESULT_WIN){
                payoutValue = order.getStake().multiply(order.getOpenBetWinPayout());
            }else if(order.getResult() == SpeedBetOrderResult.RESULT_DRAW){
                payoutValue = order.getStake().multiply(order.getOpenBetDrawPayout());

            }else if(order.getState() == SpeedBetOrderState.STATE_CANCELLED || order.getState() == SpeedBetOrderState.STATE_REFUSED ){
                payoutValue = order.getStake();
            }

            ViewHelper.setTextValue(payoutBtn, NumberUtils.instance.cashFromNumber(payoutValue, LocaleUtils.instance.getCurrency(), RoundingMode.DOWN));

            // The label colour here (C0 when settled, C3 when open) is set again by
            // updateMarketPrice when a price is available.
            ViewHelper.setTextViewToColour(currentLabel,getResources().getColor(R.color.C0));
        }else{
            ViewHelper.setViewToVisibility(timePlaced, View.INVISIBLE);

            ViewHelper.setViewToVisibility(timeFinished, View.INVISIBLE);
            ViewHelper.setTextViewToColour(currentLabel,getResources().getColor(R.color.C3));
            // Cancelled or refused orders without a settle price show the stake as the amount
            // returned.
            if(order.getState() == SpeedBetOrderState.STATE_CANCELLED || order.getState() == SpeedBetOrderState.STATE_REFUSED ){
                BigDecimal payoutValue = order.getStake();
                ViewHelper.setTextValue(payoutBtn, NumberUtils.instance.cashFromNumber(payoutValue, LocaleUtils.instance.getCurrency(), RoundingMode.DOWN));
            }

        }

        // The button is styled before the dynamic values are written, and those values come last
        // so they win.
        updatePayoutBtnStyle();
        updateDynamicValues(order);
    }

    /**
     * Maps the order to a button style: WIN and DRAW from the result, VOID for any cancelled order
     * regardless of result, otherwise NONE. A refused order keeps its result-based style.
     * Drawables are changed only when the style differs from the cached one.
     */
    private void updatePayoutBtnStyle() {
        PayoutButtonState state = PayoutButtonState.NONE;
        switch (order.getResult()){
            case RESULT_WIN:
                state = PayoutButtonState.WIN;
                break;
            case RESULT_DRAW:
                state = PayoutButtonState.DRAW;
                break;
        }

        if(order.getState()==SpeedBetOrderState.STATE_CANCELLED){
            state = PayoutButtonState.VOID;
        }

        // Skips resetting the background and text colour when the style is unchanged between
        // updates.
        if(!state.equals(payoutButtonState)){
            switch (state){
                case WIN:
                    payoutBtn.setBackgroundResource(R.drawable.green_rounded_rect);
                    ViewHelper.setTextViewToColour(payoutBtn,getResources().getColor(R.color.white_text));
                    break;
                case VOID:
                    payoutBtn.setBackgroundResource(R.drawable.grey_hollow_rect);
                    ViewHelper.setTextViewToColour(payoutBtn, getResources().getColor(R.color.speedbet_ghost));
                    break;
                case DRAW:
                    payoutBtn.setBackgroundResource(R.drawable.blue_hollow_rect);
                    ViewHelper.setTextViewToColour(payoutBtn, getResources().getColor(R.color.speedbet_fs_draw_txt));
                    break;
                case NONE:
                    payoutBtn.setBackgroundResource(R.drawable.green_rounded_rect);
                    ViewHelper.setTextViewToColour(payoutBtn,getResources().getColor(R.color.white_text));
                    break;
                // INIT is only the starting value, so nothing is applied for it.
                case INIT:
                    break;
            }
            payoutButtonState = state;
        }
    }

    public ISpeedBetOrder getOrder() {
        return order;
    }


    /**
     * Writes the current-price label. A settle price takes precedence over the live best mid, and
     * the label wording depends on the state. If the product or its live price is missing, the
     * label is left as it was.
     */
    private void updateMarketPrice() {

        if (order != null && (productModel.getPrice() != null || order.getSettlePrice()!=null)) {
            // This local lookup shadows the field, so the checks below use a fresh product model.
            ProductModel productModel = AppModel.instance.getProductModel(order.getProductKey());

            if(productModel!=null && productModel.getPrice()!=null){
                // Decimal places come from the live price even when the settle price is shown.
                int midPointDecimalPoints = productModel.getPrice().getMidPriceDecimalPoints();
                BigDecimal quoteToUse;
                if(order.getSettlePrice()!=null){
                    quoteToUse = order.getSettlePrice();
                }else{
                    quoteToUse = productModel.getPrice().getBestMidPrice();
                }
                String priceMid = NumberUtils.instance.stringFromNumber(quoteToUse, midPointDecimalPoints);

                SpannableStringBuilder ssb = new SpannableStringBuilder();
                String currentText = "";

                // Cancelled orders show the settled wording with a dash instead of a price.
                if(order.getState() == SpeedBetOrderState.STATE_CANCELLED){
                    currentText = StringLiterals.instance.SPEEDBET_CARD_SETTLED.toString() + " -";
                }else if(order.getSettlePrice() != null) {
                    currentText = StringLiterals.instance.SPEEDBET_CARD_SETTLED.toString() +" " + priceMid;
                    ViewHelper.setTextViewToColour(currentLabel,getResources().getColor(R.color.C0));
                }else{
                    // With no quote, the text stays empty, and the extra-precision branch below is
                    // skipped because of its length check.
                    if(quoteToUse!=null){
                        currentText = StringLiterals.instance.SPEEDBET_CARD_CURRENT.toString() + " " + priceMid;
                    }

                    ViewHelper.setTextViewToColour(currentLabel,getResources().getColor(R.color.C3));
                }

                ssb.append(currentText);

                // Settlement pending replaces any built text with its own label in C3.
                if(order.getState() == SpeedBetOrderState.STATE_SETTLEMENT_PENDING) {
                    ViewHelper.setTextValue(currentLabel, StringLiterals.instance.SPEEDBET_CARD_SETTLEMENT_PENDING.toString());
                    currentLabel.setTextColor(getResources().getColor(R.color.C3));
                }else if(productModel.getPrice() != null && productModel.getPrice().isQuoteMidToExtraPrecision() && ssb.length() > 0) {
                    // Last digit is shown in a smaller style for extra-precision quotes
                    ssb.setSpan(new TextAppearanceSpan(context, R.style.CMCTextStyle_SpeedBet_8), ssb.length() == 0 ? 0 : ssb.length() - 1, ssb.length(), 0);
                    ViewHelper.setTextValue(currentLabel, ssb);
                } else {
                    // This plain text is also used when the builder is empty, in which case it
                    // clears the label.
                    ViewHelper.setTextValue(currentLabel, currentText);
                }
            }
        }
    }

    /**
     * Builds "above" or "below" (chosen by direction) followed by the strike price at the
     * product's mid-price decimal places. A missing strike shows a dash. If the product or its
     * price is missing, betTarget keeps its previous text.
     */
    private void updateStrikePrice() {


        BigDecimal strikePrice = order.getOpenBetStrikePrice();
        String betTargetTitleStr = (order.getDirection()==Direction.BUY)? StringLiterals.instance.SPEEDBET_CARD_ABOVE.toString() : StringLiterals.instance.SPEEDBET_CARD_BELOW.toString();
        betTargetTitleStr+=" ";

        if (strikePrice != null) {
            ProductModel productModel = AppModel.instance.getProductModel(order.getProductKey());
            if(productModel!=null  && productModel.getPrice()!=null){
                int decPoints =2;
                if(productModel.getPrice()!=null){
                    decPoints= productModel.getPrice().getMidPriceDecimalPoints();
                }
                String price = betTargetTitleStr + NumberUtils.instance.stringFromNumber(order.getOpenBetStrikePrice(), decPoints);
                if(productModel.getPrice().isQuoteMidToExtraPrecision()){

                    SpannableStringBuilder ssb = new  SpannableStringBuilder(price);
                    // The last character is styled smaller for extra-precision quotes; for
                    // example, in "… 1.23456" only the final 6 is restyled.
                    ssb.setSpan(new TextAppearanceSpan(context, R.style.CMCTextStyle_SpeedBet_8), price.length() -1  , price.length(),  0);
                    ViewHelper.setTextValue(betTarget, ssb);

                }else{
                    ViewHelper.setTextValue(betTarget, price);
                }
            }

        } else {
            ViewHelper.setTextValue(betTarget, betTargetTitleStr + "-");
        }
    }

    /**
     * Rewrites the points view as the signed difference followed by the points word. A null
     * difference is treated as zero, and the sign chooses both the "+" prefix and the winning,
     * losing or drawing colour.
     */
    private void updatePointsLabel() {
        BigDecimal pointsDifference  = order.getPointsDifference();
        if (pointsDifference == null) {
            pointsDifference = BigDecimal.ZERO;
        }
        String pointsString = StringLiterals.instance.SPEEDBET_CARD_POINTS.toString();
        String prefix = "";
        int pointsColourPosition;
        if (pointsDifference.compareTo(BigDecimal.ZERO) > 0) {
            pointsColourPosition = R.color.speedbet_winning;
            prefix = "+";
        }else if (pointsDifference.compareTo(BigDecimal.ZERO) < 0) {
            pointsColourPosition = R.color.speedbet_losing;
        }else {
            pointsColourPosition = R.color.speedbet_drawing;
        }
        String pointsLabel = prefix + NumberUtils.instance.stringFromNumber(pointsDifference, 10, true) + " " + pointsString;


        SpannableStringBuilder ssb = new SpannableStringBuilder(pointsLabel);

        // The span starts where the points word begins, so only that word is drawn at 60% size.
        // For "+5 " followed by the word, the number and the space keep full size.
        ssb.setSpan(new RelativeSizeSpan(0.6f),pointsLabel.length()-pointsString.length()  , pointsLabel.length(),  0);

        int visVale =View.VISIBLE;
        // Only open and settled orders that are not suspended show points.
        if(order.isSuspended() || (order.getState() != SpeedBetOrderState.STATE_OPEN && order.getState() != SpeedBetOrderState.STATE_SETTLED)){
            visVale = View.INVISIBLE;
        }
        ViewHelper.setViewToVisibility(points, visVale);
        ViewHelper.setTextValue(points, ssb);

        // These winning, losing and drawing colours replace the win, lose and draw colours set
        // earlier in update, because this runs afterwards.
        ViewHelper.setTextViewToColour(points, getResources().getColor(pointsColourPosition));
    }



    /**
     * GONE removes the header's space from the row, not just its content.
     */
    public void hideDateHeader() {
        dateHeader.setVisibility(View.GONE);
    }

    public void updateDateHeader(String dateLabel) {
        dateHeader.setVisibility(View.VISIBLE);
        ViewHelper.setTextValue(betDate, dateLabel);
    }


    /**
     * Formats the value with points + 1 decimals and styles the last points − 2 characters bold.
     * For example, points 5 gives 6 decimals and a bold last 3 characters, while points of 2 or
     * less gives no span.
     */
    private Spannable createSpannable(BigDecimal value, int points)
    {

        String resultString = NumberUtils.instance.priceFromNumber(value, points + 1);
        Spannable wordtoSpan = new SpannableString(resultString);

        int isize = 2;
        int pipStart = points>= isize?points - isize:0;

        int TIME_SIZE = R.style.CMCTextStyle_SpeedBet_3_bold;
        if (pipStart > 0 && resultString.length() >= pipStart) {

            wordtoSpan.setSpan(new TextAppearanceSpan(context, TIME_SIZE ), resultString.length() - pipStart, resultString.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return wordtoSpan;
    }


    /**
     * Maps a state to a label: open and settled use localized literals, cancelled and refused use
     * fixed English words, and any other state gets "-".
     */
    private String getSettledTitle(SpeedBetOrderState state) {
        String settledStr;
        switch (state) {
            case STATE_OPEN:
                settledStr =  StringLiterals.instance.SPEEDBET_CARD_CURRENT.toString();
                break;
            case STATE_SETTLED:
                settledStr = StringLiterals.instance.SPEEDBET_CARD_SETTLED.toString();
                break;
            case STATE_CANCELLED:
                settledStr = "Cancelled";
                break;
            case STATE_REFUSED:
                settledStr = "Refused";
                break;
            default:
                settledStr = "-";
                break;
        }
        return settledStr;
    }

    /**
     * A null difference gets the lose colour, the same as a negative one.
     */
    private int getPointOfDifferentColor(ISpeedBetOrder order) {
        if(order.getPointsDifference()==null){
            return getResources().getColor(R.color.speedbet_lose);
        }
        else if (BigDecimal.ZERO.compareTo(order.getPointsDifference()) < 0) {
            return getResources().getColor(R.color.speedbet_win);
        } else if (BigDecimal.ZERO.compareTo(order.getPointsDifference()) > 0) {
            return getResources().getColor(R.color.speedbet_lose);
        } else {
            return getResources().getColor(R.color.speedbet_draw);
        }

    }

    /**
     * Payout button styles, plus INIT, which exists only as the starting value of the cache.
     */
    enum PayoutButtonState{
        NONE,
        WIN,
        DRAW,
        VOID,
        INIT,
    }

}
