/*
 * Shows one speed bet order as a card and keeps it current from two feeds. Order change events
 * from the account's speed bet order model are filtered by order id and refresh the countdown,
 * points, strike, market price and payout button. Price updates for the subscribed product are
 * passed to the order model through SpeedBetPriceAdapter, and then the market price line is
 * redrawn. `setOrder` must be called before `onCreateView` for the card to be filled.
 * `setProductModel` replaces the shared price subscription set with that single product.
 */
package com.bralatro.android.fragments.speedbet;

import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.style.RelativeSizeSpan;
import android.text.style.TextAppearanceSpan;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bralatro.android.PriceUpdateStateMachine;
import com.bralatro.android.R;
import com.bralatro.android.controls.SpeedBetCountDownControl;
import com.bralatro.android.events.request.MultiplePriceUpdatesRequestEvent;
import com.bralatro.android.fragments.BaseFragment;
import com.bralatro.android.model.AppModel;
import com.bralatro.android.model.ProductModel;
import com.bralatro.android.model.StringLiterals;
import com.bralatro.android.model.speedbet.SpeedBetPriceAdapter;
import com.bralatro.android.model.speedbet.SpeedBetProductModel;
import com.bralatro.android.util.ViewHelper;
import com.bralatro.android.view.model.SpeedBetOrderViewModel;
import com.bralatro.iphone.transport.utils.messagetranslators.attributes.DateTimeUtils;
import com.bralatro.iphone.utils.LocaleUtils;
import com.bralatro.iphone.utils.NumberUtils;
import com.bralatro.orders.common.listeners.OrderModelListener;
import com.bralatro.orders.speedbet.model.ISpeedBetOrder;
import com.bralatro.orders.speedbet.model.SpeedBetOrderResult;
import com.bralatro.orders.speedbet.model.SpeedBetOrderState;
import com.bralatro.ticket.speedbet.model.ISpeedBetAdvancedOrderTicketModel;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import com.bralatro.common.model.Direction;

/**
 * A fragment that listens for order changes. Most private update methods dereference `order` and
 * the views without null checks, so they rely on the guards in `orderChangedEvent` and
 * `onCreateView`.
 */
public class SpeedBetOrderFragment extends BaseFragment<SpeedBetOrderViewModel> implements OrderModelListener<ISpeedBetOrder> {
    /**
     * The order shown on the card. Change events whose order id differs from this one are ignored.
     */
    private ISpeedBetOrder order;
    private ProductModel productModel;

    private Button payoutBtn;
    private TextView payoutTitle;
    /**
     * The last payout style applied. It starts as null, so the first call for a non-open order
     * always restyles, because no enum value equals null.
     */
    private PayoutButtonState payoutButtonState = null;
    private SpeedBetNewOrderOnClick mListener;

    private TextView betTarget;
    private TextView points;
    private TextView currentLabel;
    private TextView openingPriceLabel;
    private TextView closingPriceLabel;
    private TextView productTitle;
    private SpeedBetCountDownControl speedBetCountDown;
    private ISpeedBetAdvancedOrderTicketModel speedBetTicket;

    /**
     * Takes the shared view model singleton and hands its subscription set to the base class.
     * Every instance of this fragment therefore shares one subscription set.
     */
    public SpeedBetOrderFragment() {
        model = getModel();
        setPriceSubscriptionModel(model.subscriptions);
    }

    public void setOrder(ISpeedBetOrder order) {
        this.order = order;
    }

    public ISpeedBetOrder getOrder() {
        return order;
    }

    /**
     * Called for changes to any order in the model. It only acts when an order has been set and
     * the ids match.
     */
    @Override
    public void orderChangedEvent(ISpeedBetOrder order) {
        if (this.order != null && order.getOrderId().equals(this.order.getOrderId()))
        {
            updateDynamicValues(order);
        }
    }

    /**
     * The `isAdded` guard matters because the view fields are assigned in `onCreateView`, and
     * events can arrive while the fragment is detached. The payout step needs `payoutBtn`, which
     * is only assigned when an order was present at view creation.
     */
    private void updateDynamicValues(ISpeedBetOrder order) {
        if (isAdded()) {
            speedBetCountDown.updateWithOrder(order);
            updatePointsLabel();
            updateStrikePrice();
            updateMarketPrice();

            updatePayoutBtnStyle();

            BigDecimal winLossValue = BigDecimal.ZERO;
            if (order.getResult() == SpeedBetOrderResult.RESULT_WIN) {
                winLossValue =  order.getStake().multiply(order.getOpenBetWinPayout());
            }
            else if (order.getResult() == SpeedBetOrderResult.RESULT_DRAW) {
                winLossValue =  order.getStake().multiply(order.getOpenBetDrawPayout());
            }

        }
    }


    /**
     * Updates the title straight away if the view exists; otherwise `onCreateView` applies it
     * later. The subscription set becomes exactly this one product, so any product subscribed
     * before is dropped from it.
     */
    public void setProductModel(ProductModel productModel) {
        this.productModel = productModel;
        if (productTitle != null) {
            productTitle.setText(productModel.getAbbreviatedName());
        }
		Set<ProductModel> initialProducts = new HashSet<>();
		initialProducts.add(this.productModel);
		model.subscriptions.setSubscriptions(initialProducts);

    }

    public void setSpeedBetTicket(ISpeedBetAdvancedOrderTicketModel speedBetTicket) {
        this.speedBetTicket = speedBetTicket;
    }

    /**
     * Every instance reads the same view model from the app singleton.
     */
    public static SpeedBetOrderViewModel getModel() {
        return AppModel.instance.speedBetOrderViewModel;
    }

    /**
     * Implemented by the host to react to the card's new order button.
     */
    public interface SpeedBetNewOrderOnClick {
        void onNewOrderClick();
    }

    public void setListener(SpeedBetNewOrderOnClick _mListener) {
        mListener = _mListener;
    }

    /**
     * Formats the price with one more decimal than `priceDecimals` and styles the trailing
     * `priceDecimals - 2` characters. For example, `priceDecimals` 4 formats to five decimals such
     * as "1.23456", and the span covers "56". With two or fewer decimals no span is added.
     */
    private Spannable createSpannable(BigDecimal newPrice, int priceDecimals) {
        String text = NumberUtils.instance.priceFromNumber(newPrice, priceDecimals + 1);
        Spannable wordtoSpan = new SpannableString(text);
        int spanSize = 0;
        if (priceDecimals >= 2) {
            spanSize = priceDecimals - 2;
        }

        if (spanSize > 0 && text.length() >= spanSize) {
            wordtoSpan.setSpan(new TextAppearanceSpan(getActivity(), R.style.CMCTextStyle_SpeedBet_3_bold), text.length() - spanSize, text.length(),
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return wordtoSpan;
    }

    /**
     * Registers as an order listener, inflates the bet card and hides its positions header. The
     * parts that depend on the order are only filled when `order` is already set.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        if ( AppModel.instance.account.getSpeedBetOrderModel() != null ) {
            AppModel.instance.account.getSpeedBetOrderModel().addOrderModelListener(this);
        }

        View rootView = inflater.inflate(R.layout.speedbet_neworder_fragment, container, false);
        final View betcard = rootView.findViewById(R.id.orderticket_betcard);
        LinearLayout show = betcard.findViewById(R.id.speedbet_positions_header);
        show.setVisibility(View.GONE);

        Button newOrderBtn = rootView.findViewById(R.id.newOrderBtn);
        newOrderBtn.setText(StringLiterals.instance.NEW_ORDER.toString());
        newOrderBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // `mListener` comes from `setListener` and is not null-checked here.
                mListener.onNewOrderClick();
            }
        });
        speedBetCountDown = betcard.findViewById(R.id.speedbet_countdown);
        speedBetCountDown.setSize(SpeedBetCountDownControl.SpeedBetCountDownControlSize.REGULAR);

        productTitle = betcard.findViewById(R.id.speed_bet_product);
        if (productModel != null) {
            productTitle.setText(productModel.getAbbreviatedName());
        }

        points = betcard.findViewById(R.id.speedbet_positions_points);
        betTarget = betcard.findViewById(R.id.speedbet_position_target);

        currentLabel = betcard.findViewById(R.id.speedbet_positions_current);
        currentLabel.setText(StringLiterals.instance.SPEEDBET_CARD_CURRENT.toString());
        openingPriceLabel = betcard.findViewById(R.id.speedbet_open_time);
        closingPriceLabel = betcard.findViewById(R.id.speedbet_closed_time);

        payoutTitle = betcard.findViewById(R.id.speed_bet_payout);
        payoutTitle.setText(StringLiterals.instance.SPEEDBET_CARD_PAYOUT.toString());

        // Buy orders get one text colour for the target line; every other direction gets the
        // other.
        if (order != null) {
            int textColor = getResources().getColor(R.color.C28);
            if (order.getDirection() == Direction.BUY) {
                textColor = getResources().getColor(R.color.C13);
            }

            betTarget.setTextColor(textColor);


            TextView stakeTitle = betcard.findViewById(R.id.speedbet_positions_stake_title);
            // The stake label appends the stake formatted as cash in the locale currency, rounded
            // down.
            stakeTitle.setText(StringLiterals.instance.SPEEDBET_CARD_STAKE.toString() + " " + NumberUtils.instance.cashFromNumber(order.getStake(), LocaleUtils.instance.getCurrency(), RoundingMode.DOWN, false, 0));

            payoutBtn = betcard.findViewById(R.id.speedbet_payout_button);
            // Initial payout preview is stake times the win payout factor, e.g. 10 × 1.8 = 18. It
            // falls back to a dash placeholder when there is no factor.
            BigDecimal result = order.getOpenBetWinPayout() != null ? order.getStake().multiply(order.getOpenBetWinPayout()) : null;
            if (result != null ) {
                ViewHelper.setTextValue(payoutBtn, NumberUtils.instance.cashFromNumber(result, LocaleUtils.instance.getCurrency(), RoundingMode.DOWN));
            } else {
                ViewHelper.setTextValue(payoutBtn, StringLiterals.instance.SPEEDBET_PAYOUT + " -");
            }

            // Run last, because for non-open orders `updatePayoutBtnStyle` can overwrite the
            // payout text set just above.
            updateDynamicValues(order);

        }

        return rootView;
    }

    @Override
    protected void activate() {
        super.activate();
        if ( appModel.account.getSpeedBetOrderModel() != null ) {
            appModel.account.getSpeedBetOrderModel().addOrderModelListener(this);
        }
    }

    @Override
    protected void deactivate() {
        super.deactivate();
        // `account` is null-checked here before removing the listener.
        if (appModel.account != null && appModel.account.getSpeedBetOrderModel() != null ) {
            appModel.account.getSpeedBetOrderModel().removeOrderModelListener(this);
        }
    }

    /**
     * Builds an "above" or "below" prefix from the direction. It shows a dash when there is no
     * strike price yet. The product is looked up by the order's product key rather than taken from
     * the field. If that product or its price is missing, the label is left as it was.
     */
    private void updateStrikePrice() {
        BigDecimal openStrikePrice = order.getOpenBetStrikePrice();

        String betTargetTitleStr = ((order.getDirection() == Direction.BUY ? StringLiterals.instance.SPEEDBET_CARD_ABOVE.toString() : StringLiterals.instance.SPEEDBET_CARD_BELOW.toString()) +" ");

        if (openStrikePrice == null) {
            ViewHelper.setTextValue(betTarget, betTargetTitleStr+"-");
        }
        else {
            ProductModel productModel = AppModel.instance.getProductModel(order.getProductKey());

            if (productModel != null && productModel.getPrice() != null) {
                int decimals;
                if (productModel.getPrice() != null) {
                    decimals = productModel.getPrice().getMidPriceDecimalPoints();
                } else {
                    decimals = 2;
                }
                String strikePriceString = betTargetTitleStr + NumberUtils.instance.stringFromNumber(order.getOpenBetStrikePrice(), decimals);

                // For extra-precision quotes, only the last character gets the smaller style. For
                // example, "Above 1.23456" styles just the final "6".
                if (productModel.getPrice().isQuoteMidToExtraPrecision()) {
                    SpannableStringBuilder strikePrice = new SpannableStringBuilder(strikePriceString);
                    strikePrice.setSpan(new TextAppearanceSpan(getActivity(), R.style.CMCTextStyle_SpeedBet_8), strikePriceString.length() - 1, strikePriceString.length(), 0);
                    ViewHelper.setTextValue(betTarget, strikePrice);

                } else {
                    ViewHelper.setTextValue(betTarget, strikePriceString);
                }
            }
        }
    }

    /**
     * Prefers the settle price over the live best mid price. Once settled, it also fills the open
     * and close times. Cancelled, refused and settlement-pending states override the label text
     * regardless of price.
     */
    private void updateMarketPrice() {
        if (order != null && ( productModel.getPrice() != null || order.getSettlePrice() != null)) {
            ProductModel productModel = AppModel.instance.getProductModel(order.getProductKey());
            if (productModel != null && productModel.getPrice() != null){
                int decimals = productModel.getPrice().getMidPriceDecimalPoints();

                BigDecimal marketPrice = null;
                // A settle price means the order has finished, so it wins over any later live
                // price.
                if (order.getSettlePrice() != null) {
                    marketPrice = order.getSettlePrice();
                } else {
                    marketPrice = productModel.getPrice().getBestMidPrice();
                }

                String priceString = NumberUtils.instance.stringFromNumber(marketPrice, decimals);
                SpannableStringBuilder strikePrice = new SpannableStringBuilder();

                String labelText = "";
                if (order.getSettlePrice() != null) {
                    labelText = StringLiterals.instance.SPEEDBET_CARD_SETTLED.toString() + " " + priceString;
                    currentLabel.setTextColor(getResources().getColor(R.color.C0));

                    closingPriceLabel.setText(DateTimeUtils.getTimeSecondsStringStandard(order.getSettleTime()));
                    openingPriceLabel.setText(DateTimeUtils.getTimeSecondsStringStandard(order.getOpenTime()));

                } else {
                    // With no market price the label text stays empty, which is why the span
                    // branch below requires a non-empty builder.
                    if ( marketPrice != null) {
                        labelText = StringLiterals.instance.SPEEDBET_CARD_CURRENT.toString() + " " + priceString;
                    }
                    currentLabel.setTextColor(getResources().getColor(R.color.C3));
                }

                strikePrice.append(labelText);

                // These state checks come after the label is built, so they replace it. Cancelled
                // and refused orders show a settled dash instead of a price.
                if (order.getState() == SpeedBetOrderState.STATE_CANCELLED || order.getState() == SpeedBetOrderState.STATE_REFUSED) {
                    Log.d("LOGGER", "SpeedBetOrderFragment.updateMarketPrice");
                    ViewHelper.setTextValue(currentLabel, StringLiterals.instance.SPEEDBET_CARD_SETTLED.toString() + " -");
                    currentLabel.setTextColor(getResources().getColor(R.color.C3));
                } else if (order.getState() == SpeedBetOrderState.STATE_SETTLEMENT_PENDING) {
                    ViewHelper.setTextValue(currentLabel, StringLiterals.instance.SPEEDBET_CARD_SETTLEMENT_PENDING.toString());
                    currentLabel.setTextColor(getResources().getColor(R.color.C3));
                } else if (productModel.getPrice() != null && productModel.getPrice().isQuoteMidToExtraPrecision() && strikePrice.length() > 0) {
                    strikePrice.setSpan(new TextAppearanceSpan(getActivity(), R.style.CMCTextStyle_SpeedBet_8), strikePrice.length() - 1, strikePrice.length(), 0);
                    ViewHelper.setTextValue(currentLabel, strikePrice);
                } else {
                    currentLabel.setText(labelText);
                }
            }
        }
    }

    /**
     * A null difference is treated as zero. Positive values get a "+" prefix and the winning
     * colour, negative values the losing colour, and zero the drawing colour.
     */
    private void updatePointsLabel() {
        BigDecimal pointsDifference = order.getPointsDifference();
        if (pointsDifference == null)  {
            pointsDifference = BigDecimal.ZERO;
        }

        String postFix = StringLiterals.instance.SPEEDBET_CARD_POINTS.toString();
        String preFix = "";
        int priceColourRes = R.color.speedbet_winning;
        if (pointsDifference.compareTo(BigDecimal.ZERO) > 0) {
            priceColourRes = R.color.speedbet_winning;
            preFix = "+";
        } else if (pointsDifference.compareTo(BigDecimal.ZERO) < 0 ) {
            priceColourRes = R.color.speedbet_losing;
        }else {
            priceColourRes = R.color.speedbet_drawing;
        }

        // The number is formatted with 10 as the digit argument. The points suffix is appended
        // after a space.
        String pointString = preFix + NumberUtils.instance.stringFromNumber(pointsDifference, 10, true) + " "+ postFix;
        SpannableStringBuilder sb = new SpannableStringBuilder(pointString);
        // The span starts at the total length minus the suffix length, so it covers exactly the
        // points suffix and shrinks it to 60%.
        sb.setSpan(new RelativeSizeSpan(0.6f), pointString.length()-postFix.length(), pointString.length(), 0);

        int pointsVisibility = View.INVISIBLE;
        // Text and colour are set in every state, but the label is visible only for open or
        // settled orders.
        if (order.getState() == SpeedBetOrderState.STATE_OPEN || order.getState() == SpeedBetOrderState.STATE_SETTLED) {
            pointsVisibility = View.VISIBLE;
        }

        points.setVisibility(pointsVisibility);
        points.setText(sb);
        points.setTextColor(getResources().getColor(priceColourRes));
    }

    /**
     * Always requests the high/low/open/close, CS and dynamic speed bet product config flags. A
     * tenor list is attached only when the products model has a current tenor; otherwise tenors
     * are left unset.
     */
    @Override
    public PriceUpdateStateMachine.PriceSubscriptionParameters getPriceSubscriptionParameters() {
        List<Integer> durationList = new ArrayList<>();

        if (getProductsModel() != null && getProductsModel().getCurrentTenor() != null) {
            durationList.add(getProductsModel().getCurrentTenor().getDuration());
        }

        PriceUpdateStateMachine.PriceSubscriptionParameters params = new PriceUpdateStateMachine.PriceSubscriptionParameters();
        params.setFlags(MultiplePriceUpdatesRequestEvent.PRICE_SUBSCRIPTION_HLOC | MultiplePriceUpdatesRequestEvent.PRICE_SUBSCRIPTION_CS | MultiplePriceUpdatesRequestEvent.PRICE_SUBSCRIPTION_DYNAMIC_SPEEDBET_PRODUCT_CONFIG);
        if (durationList.size() > 0) {
            params.setTenors(durationList);
        }
        return params;
    }

    /**
     * The base class handles the update first. Each updated product is then fed into the order
     * model, and the market price line is redrawn once after the loop.
     */
    @Override
    public void handlePriceUpdates(Collection<ProductModel> toUpdate) {
        super.handlePriceUpdates(toUpdate);

        for (ProductModel productModel : toUpdate) {
            SpeedBetPriceAdapter.updatePrice(AppModel.instance.account.getSpeedBetOrderModel(), productModel);
        }
        updateMarketPrice();
    }

    public SpeedBetProductModel getProductsModel() {
        return AppModel.instance.speedbetActivityModel.getSpeedBetProductsModel();
    }

    /**
     * Tracks which payout style is on the button, so the background and colour are only changed
     * when the outcome changes.
     */
    enum PayoutButtonState {
        NONE,WIN,DRAW,VOID
    }

    /**
     * Does nothing while the order is open. A win or draw result maps to WIN or DRAW, and anything
     * else to NONE. A cancelled state overrides this to VOID, even when a result is present.
     */
    private void updatePayoutBtnStyle() {
        if (!order.getState().equals(SpeedBetOrderState.STATE_OPEN)) {
            PayoutButtonState newState = PayoutButtonState.NONE;
            switch (order.getResult()) {
                case RESULT_WIN:
                    newState = PayoutButtonState.WIN;
                    break;
                case RESULT_DRAW:
                    newState = PayoutButtonState.DRAW;
                    break;
                default:
                    break;
            }
            if (order.getState() == SpeedBetOrderState.STATE_CANCELLED) {
                newState = PayoutButtonState.VOID;
            }

            // Restyles and rewrites the text only when the computed state differs from the one
            // last applied. NONE hits the default branch and leaves the current style.
            if (!newState.equals(payoutButtonState)) {

                switch (newState) {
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
                    default:
                        break;
                }

                payoutButtonState = newState;

                // Payout is stake times the win factor for a win, or times the draw factor for a
                // draw. For example, 10 × 1 = 10 on a draw. Cancelled or refused orders without a
                // win or draw show the stake itself; otherwise the dash placeholder is shown.
                BigDecimal result = null;
                if (order.getResult() == SpeedBetOrderResult.RESULT_WIN) {
                    result = order.getStake().multiply(order.getOpenBetWinPayout());
                }
                else if (order.getResult() == SpeedBetOrderResult.RESULT_DRAW) {
                    result = order.getStake().multiply(order.getOpenBetDrawPayout());
                }
                else {
                    if (order.getState() == SpeedBetOrderState.STATE_CANCELLED || order.getState() == SpeedBetOrderState.STATE_REFUSED) {
                        result = order.getStake();
                    }
                }

                if (result != null) {
                    ViewHelper.setTextValue(payoutBtn, NumberUtils.instance.cashFromNumber(result, LocaleUtils.instance.getCurrency(), RoundingMode.DOWN));
                } else {
                    ViewHelper.setTextValue(payoutBtn, StringLiterals.instance.SPEEDBET_PAYOUT + " -");
                }
            }
            else {
                // On a repeat call with an unchanged state, the button and its title are shown
                // only for win or draw results and hidden otherwise.
                int visibility = View.INVISIBLE;
                if (order.getResult() == SpeedBetOrderResult.RESULT_WIN || order.getResult() == SpeedBetOrderResult.RESULT_DRAW) {
                    visibility = View.VISIBLE;
                }
                ViewHelper.setViewToVisibility(payoutBtn, visibility);
                ViewHelper.setViewToVisibility(payoutTitle, visibility);
            }
        }
    }
}
