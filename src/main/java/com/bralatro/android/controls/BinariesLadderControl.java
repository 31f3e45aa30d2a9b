/*
 * Shows one strike (or pair of strike prices) of a binary product with bid/ask buttons, and writes
 * the user's pick into shared models held on AppModel.instance. update() stores the strike prices
 * and expiry, works out a trading status, locks or greys the row, formats the price text and
 * passes prices to the buttons. A row click or long click writes expiry, strike and a NEW_ORDER
 * ticket type, and a long click then swaps pages on a BinariesPageControl fragment. The bid/ask
 * buttons also write the direction, open the ticket screen on phones and send a local broadcast.
 * Clicks read the fields set by update(), so update() must run first for them to carry real
 * values.
 */
package com.bralatro.android.controls;

import android.content.Context;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.content.LocalBroadcastManager;
import android.text.Spannable;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bralatro.android.R;
import com.bralatro.android.activities.BaseActivity;
import com.bralatro.android.activities.binaries.BinariesTicketFragmentActivity;
import com.bralatro.android.controls.orderticket.BinariesOrderTicketQuoteControl;
import com.bralatro.android.enums.BinaryTradingStatus;
import com.bralatro.android.enums.BinaryTypeUtil;
import com.bralatro.android.fragments.binaries.BinariesTicketFragment;
import com.bralatro.android.interfaces.binaries.BinariesPageControl;
import com.bralatro.android.model.AppModel;
import com.bralatro.android.model.BinariesSelectedStrikeDataModel;
import com.bralatro.android.model.ProductModel;
import com.bralatro.android.model.account.BinaryTypeProtoUtil;
import com.bralatro.android.model.binaries.BinariesSelectedDirectionUpdateModel;
import com.bralatro.android.model.binaries.BinariesSelectedExpiryModel;
import com.bralatro.android.model.binaries.BinariesSelectedStrikeUpdateModel;
import com.bralatro.android.model.binaries.BinariesTicketTypeModel;
import com.bralatro.android.model.binaries.BinariesTicketTypeOrdersModel;
import com.bralatro.android.model.product.BinaryStrikePriceLadderModel;
import com.bralatro.android.util.BinariesUtils;
import com.bralatro.orders.binary.model.BinaryType;
import com.nineoldandroids.view.ViewHelper;

import java.math.BigDecimal;
import java.util.Date;

public class BinariesLadderControl extends RelativeLayout {
    private final BinariesBidAskButtonsControl bidAskButtons;
    /**
     * Starts true and is changed only by updateStatus; it gates row clicks and long clicks but not
     * the bid/ask buttons.
     */
    private boolean backgroundClickable = true;
    private View rowView;
    /**
     * Still false when the constructor passes it to the buttons, so the tablet layout applies only
     * after setIsTablet is called.
     */
    private boolean isTablet = false;
    /**
     * strike, expiry and strikeAdditional stay null until update() runs, and a click before then
     * writes those nulls into the models.
     */
    private BigDecimal strike;
    private Date expiry;
    private BigDecimal strikeAdditional;
    private final Context context;
    private final TextView priceRange;
    private final RelativeLayout parentLayout;
    /**
     * Resolved once in the constructor from the product selected at that time and never refreshed,
     * so the price text keeps that type's format.
     */
    private final BinaryType binaryType;
    public static final String BID_ASK_BUTTON_BROADCAST_EVENT = "Binaries.BinariesLadderControl.BID_ASK_BUTTON_BROADCAST_EVENT";
    /**
     * The extra under this key is true for BUY and false for SELL.
     */
    public static final String BID_ASK_BUTTON_BROADCAST_EVENT_EXTRA_KEY = "BUY_DIRECTION";

    public BinariesLadderControl(Context context, AttributeSet attrs) {
        super(context, attrs);

        this.context = context;
        // Inflating with this as root attaches the layout and returns this control, so rowView is
        // the control itself.
        rowView = LayoutInflater.from(context).inflate(R.layout.binaries_ladder_row, this);

        parentLayout = (RelativeLayout) rowView.findViewById(R.id.parent_layout);
        priceRange = (TextView) rowView.findViewById(R.id.price_range);

        bidAskButtons = (BinariesBidAskButtonsControl) rowView.findViewById(R.id.bid_ask_buttons);
        bidAskButtons.setIsTablet(isTablet);
        // The bid button maps to SELL and the ask button to BUY.
        bidAskButtons.setOnBidClickedListener(getListenerForDirection(BinariesOrderTicketQuoteControl.ActionType.SELL));
        bidAskButtons.setOnAskClickedListener(getListenerForDirection(BinariesOrderTicketQuoteControl.ActionType.BUY));

        rowView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                handleStrikeClick();
            }
        });

        rowView.setLongClickable(true);

        rowView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                // The context must be a BaseActivity for this cast to succeed.
                for (Fragment currentFragment : ((BaseActivity)getContext()).getSupportFragmentManager().getFragments()) {
                    if (currentFragment instanceof BinariesPageControl) {
                        // handleStrikeClick runs once for each BinariesPageControl fragment found;
                        // the first time it succeeds the pages swap and the loop ends, so at most
                        // one swap happens.
                        if (handleStrikeClick()) {
                            ((BinariesPageControl) currentFragment).swapPages();
                            return true;
                        }
                    }
                }
                // Returning false leaves the long press unconsumed when no page fragment exists or
                // the row is not clickable.
                return false;
            }
        });

        // The selected product is dereferenced here with no null check, so one must be selected
        // before the row is built.
        binaryType = BinaryTypeProtoUtil.fromProto(BinariesLadderControl.this.getSelectedProductModel().getCode().getBinaryType());
    }

    /**
     * Returns whether the pick was applied; it writes expiry, strike and ticket type but no
     * direction, unlike the bid/ask handlers.
     */
    private boolean handleStrikeClick() {
        if (isBackgroundClickable()) {
            updateExpiry();
            updateStrikeInModel();
            updateTicketType();
            return true;
        }
        return false;
    }

    private View.OnClickListener getListenerForDirection(final BinariesOrderTicketQuoteControl.ActionType direction) {
        return new OnClickListener() {
            @Override
            public void onClick(View view) {
                // Same writes as handleStrikeClick plus the direction, and they run even when the
                // row background is not clickable.
                updateExpiry();
                updateStrikeInModel();
                updateDirectionInModel(direction);
                updateTicketType();

                // Only phones open the ticket screen; CLEAR_TOP with SINGLE_TOP reuses a ticket
                // activity already on the stack rather than stacking another.
                if (!isTablet) {
                    Intent binariesTicketFragmentActivityIntent = new Intent(context, BinariesTicketFragmentActivity.class);
                    binariesTicketFragmentActivityIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    binariesTicketFragmentActivityIntent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                    context.startActivity(binariesTicketFragmentActivityIntent);
                }

                // The broadcast is sent on phones and tablets alike.
                Intent intent = new Intent(BID_ASK_BUTTON_BROADCAST_EVENT);
                intent.putExtra(BID_ASK_BUTTON_BROADCAST_EVENT_EXTRA_KEY, direction.equals(BinariesOrderTicketQuoteControl.ActionType.BUY));
                LocalBroadcastManager.getInstance(BinariesLadderControl.this.context).sendBroadcast(intent);
            }
        };
    }

    private void updateExpiry() {
        getBinariesSelectedExpiryModel().setVariableToUpdate(expiry);
    }

    public void setIsTablet(boolean isTablet) {
        this.isTablet = isTablet;
        if (bidAskButtons != null) {
            bidAskButtons.setIsTablet(isTablet);
        }
    }

    private void updateTicketType() {
        // Every click resets the ticket to a new order, replacing any close-orders state set
        // elsewhere.
        getBinariesTicketTypeOrdersModel().setVariableToUpdate(new BinariesTicketTypeModel(BinariesTicketFragment.TicketType.NEW_ORDER));
    }

    private BinariesTicketTypeOrdersModel getBinariesTicketTypeOrdersModel() {
        return AppModel.instance.binariesAppParentModel.binariesTicketTypeOrdersModel;
    }

    private void updateStrikeInModel() {
        // Expiry, strike and additional strike are sent together as one value.
        getBinariesSelectedStrikeUpdateModel().setVariableToUpdate(new BinariesSelectedStrikeDataModel(expiry, strike, strikeAdditional));
    }

    private BinariesSelectedStrikeUpdateModel getBinariesSelectedStrikeUpdateModel() {
        return AppModel.instance.binariesAppParentModel.binariesSelectedStrikeUpdateModel;
    }

    private void updateDirectionInModel(final BinariesOrderTicketQuoteControl.ActionType direction) {
        getBinariesSelectedDirectionUpdateModel().setVariableToUpdate(new BinariesSelectedDirectionUpdateModel.SelectedDirectionUpdateData(direction));
    }

    private BinariesSelectedDirectionUpdateModel getBinariesSelectedDirectionUpdateModel() {
        return AppModel.instance.binariesAppParentModel.binariesSelectedDirectionUpdateModel;
    }

    private BinariesSelectedExpiryModel getBinariesSelectedExpiryModel() {
        return AppModel.instance.binariesAppParentModel.binariesSelectedExpiryModel;
    }

    public View getRowView() {
        return rowView;
    }

    public void setHighlighted(boolean highlighted) {
        parentLayout.setBackgroundResource(highlighted ? R.drawable.binaries_cell_highlighted_drawable : R.color.binaries_background_dark);
    }

    public boolean isBackgroundClickable() {
        return backgroundClickable;
    }

    private void setBackgroundClickable(boolean backgroundClickable) {
        this.backgroundClickable = backgroundClickable;
    }

    /**
     * The strike argument must not be null, since its getters are called straight after logging.
     */
    public void update(final BinaryStrikePriceLadderModel strike, final Date expiry) {
        addLogging(strike);

        this.expiry = expiry;

        this.strike = strike.getStrikePrice();
        this.strikeAdditional = strike.getStrikePriceAdditional();

        // The status from the feed is adjusted against the expiry by BinariesUtils and may come
        // back null, which updateStatus tolerates.
        BinaryTradingStatus status = BinariesUtils.getCorrectTradingStatus(BinaryTradingStatus.map(strike.getTradingStatus()), this.expiry);
        // A suspended product overrides any strike status in updateStatus.
        boolean productSuspended = getSelectedProductModel() != null && getSelectedProductModel().getTradingSuspended();

        updateStatus(status, productSuspended);
        setPriceRangeText();
        bidAskButtons.update(strike.getAskPrice(), strike.getBidPrice(), expiry, status, productSuspended);
    }

    /**
     * Suspended: locked and greyed. OK or REDUCE_ONLY: clickable and normal. PRE_SETTLEMENT:
     * locked but not greyed. UNTRADABLE, SETTLED or PENDING_SETTLEMENT: locked and greyed. A null
     * or other status leaves the earlier state as it was.
     */
    private void updateStatus(BinaryTradingStatus statusToUse, final boolean productSuspended) {

        if (productSuspended) {
            setBackgroundClickable(false);
            setStrikeTextGrayOut(true);
        } else if (statusToUse != null) {

            switch (statusToUse) {
                case OK:
                    setBackgroundClickable(true);
                    setStrikeTextGrayOut(false);
                    break;
                case REDUCE_ONLY:
                    setBackgroundClickable(true);
                    setStrikeTextGrayOut(false);
                    break;
                case PRE_SETTLEMENT:
                    setBackgroundClickable(false);
                    setStrikeTextGrayOut(false);
                    break;
                case UNTRADABLE:
                    setBackgroundClickable(false);
                    setStrikeTextGrayOut(true);
                    break;
                case SETTLED:
                    setBackgroundClickable(false);
                    setStrikeTextGrayOut(true);
                    break;
                case PENDING_SETTLEMENT:
                    setBackgroundClickable(false);
                    setStrikeTextGrayOut(true);
                    break;
                default:
                    break;
            }
        }
    }

    private void setStrikeTextGrayOut(boolean grayedout) {
        // Only the price text fades to 30% opacity; the bid/ask buttons handle their own state.
        ViewHelper.setAlpha(priceRange, grayedout ? 0.3f : 1.0f);
    }

    private void setPriceRangeText() {
        ProductModel productModel = getSelectedProductModel();
        // With no selected product the price text keeps its previous value.
        if(productModel != null) {
            Spannable formattedStrikeText = BinariesUtils.getFormattedPrice(context, strike, productModel);
            Spannable formattedStrikeAdditionalText = BinariesUtils.getFormattedPrice(context, strikeAdditional, productModel);
            // binaryType decides how the strike and additional strike combine into the short
            // label.
            priceRange.setText(BinaryTypeUtil.getShortStrikeTextForType(binaryType, formattedStrikeText, formattedStrikeAdditionalText));
        }
    }

    private ProductModel getSelectedProductModel() {
        return AppModel.instance.binariesAppParentModel.binariesProductsModel.getSelectedProductModel();
    }

    /**
     * Builds one info log line for a price change, each part added only when it is non-null. For
     * strike 100, additional 110, bid 40, ask 45 and a status, the line reads "Handle event
     * [BINARY_STRIKE_PRICE_CHANGE] [100][110] with value [40][45][status]"; bid comes before ask.
     */
    private static void addLogging(final BinaryStrikePriceLadderModel binaryStrikePriceModel) {
        if (binaryStrikePriceModel != null) {
            // 512 is only the initial capacity; the builder grows if the text is longer.
            StringBuilder stringBuilder = new StringBuilder(512);

            stringBuilder.append("Handle event [BINARY_STRIKE_PRICE_CHANGE] ");

            if (binaryStrikePriceModel.getStrikePrice() != null) {
                stringBuilder.append("[");
                stringBuilder.append(binaryStrikePriceModel.getStrikePrice().toPlainString());
                stringBuilder.append("]");
            }
            if (binaryStrikePriceModel.getStrikePriceAdditional() != null) {
                stringBuilder.append("[");
                stringBuilder.append(binaryStrikePriceModel.getStrikePriceAdditional().toPlainString());
                stringBuilder.append("]");
            }

            stringBuilder.append(" with value ");

            if (binaryStrikePriceModel.getBidPrice() != null) {
                stringBuilder.append("[");
                stringBuilder.append(binaryStrikePriceModel.getBidPrice().toPlainString());
                stringBuilder.append("]");
            }
            if (binaryStrikePriceModel.getAskPrice() != null) {
                stringBuilder.append("[");
                stringBuilder.append(binaryStrikePriceModel.getAskPrice().toPlainString());
                stringBuilder.append("]");
            }
            if (binaryStrikePriceModel.getTradingStatus() != null) {
                stringBuilder.append("[");
                stringBuilder.append(binaryStrikePriceModel.getTradingStatus().toString());
                stringBuilder.append("]");
            }

            Log.i("Info", stringBuilder.toString());
        }
    }
}
