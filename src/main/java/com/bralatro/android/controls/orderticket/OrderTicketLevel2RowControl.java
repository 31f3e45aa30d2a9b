/*
 * Draws one row of the level 2 ladder: the sell and buy price and volume of a PriceLevelProvider,
 * its level number counted from 1, and highlight colours for the ticket's current buy and sell
 * levels. The list calls update(model, position), which stores the entry and redraws; the row
 * hides itself when it has no entry or ticket. Highlighting uses the direction from
 * getCurrentTicketDirection and the levels from currentBuyLevel and currentSellLevel, all of which
 * subclasses may override. The highlight setters cache the last flags and direction so an
 * unchanged row can skip recolouring, and text is only written when it differs from what is shown.
 */
package com.bralatro.android.controls.orderticket;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bralatro.android.R;
import com.bralatro.android.util.ViewHelper;
import com.bralatro.common.model.Direction;
import com.bralatro.iphone.utils.NumberUtils;
import com.bralatro.ticket.standard.model.IOrderTicketModel;
import com.bralatro.ticket.standard.providers.PriceLevelProvider;
import com.bralatro.trading.api3.protos.DirectionProto;

import java.math.BigDecimal;
import java.util.Objects;

public class OrderTicketLevel2RowControl
        extends RelativeLayout
        implements IOrderTicketLevel2RowControl {

    /**
     * Ticket fixed for the row's lifetime; it supplies the direction, current levels and price
     * decimal places.
     */
    protected final IOrderTicketModel ticket;

    TextView buyPrice, buyStake, sellPrice, sellStake;

    View buyBackground, sellBackground;

    private final TextView level;

    /**
     * Direction used in the latest redraw and the one before it. Comparing the two lets the
     * highlight setters repaint when the direction flips, even if the level flags are unchanged.
     */
    private DirectionProto direction, prevDirection;

    /**
     * Highlight flags last applied by the setters; the same-named private methods recompute them
     * from the stored entry instead.
     */
    private boolean
            isCurrentBuyLevel = false, isCurrentSellLevel = false,
            isInitialised = false;

    /**
     * Ladder entry being shown; it is null until the first update, and a null entry hides the row.
     */
    private PriceLevelProvider model;

    public OrderTicketLevel2RowControl(Context context, AttributeSet attrs, IOrderTicketModel ticket) {
        super(context, attrs);

        this.ticket = ticket;

        LayoutInflater.from(context).inflate(R.layout.order_ticket_level2_list_row, this);

        buyBackground = findViewById(R.id.level2_row_buy_background);
        sellBackground = findViewById(R.id.level2_row_sell_background);

        level = findViewById(R.id.level2_row_level_label);

        sellPrice = findViewById(R.id.level2_row_sell_price);
        sellStake = findViewById(R.id.level2_row_sell_stake);
        buyPrice = findViewById(R.id.level2_row_buy_price);
        buyStake = findViewById(R.id.level2_row_buy_stake);

        // Direction is still null here, so both resets only set the price and volume cells to C0
        // with clear backgrounds and leave the level label as inflated.
        resetLevel2RowBuySide();
        resetLevel2RowSellSide();
    }

    private void update() {

        boolean buySideDataExists, sellSideDataExists;

        // With no entry or ticket the row goes INVISIBLE, which keeps its space in the list,
        // instead of showing old values.
        if (model == null || ticket == null) {
            ViewHelper.setViewToVisibility(this, View.INVISIBLE);
            return;
        }

        // A side counts only with a price and a strictly positive volume. For example, a volume of
        // 0 leaves both of its cells blank.
        buySideDataExists =
                model != null
                        && model.getSellPrice() != null
                        && model.getSellVolume() != null
                        && model.getSellVolume().compareTo(BigDecimal.ZERO) > 0;
        if (buySideDataExists == true) {
            setTextValue(sellStake, NumberUtils.instance.stringFromLargeNumber(model.getSellVolume()));
            setTextValue(sellPrice, NumberUtils.instance.stringFromNumber(model.getSellPrice(), getPriceDecimalPoints()));
        } else {
            setTextValue(sellStake, "");
            setTextValue(sellPrice, "");
        }

        sellSideDataExists =
                model != null
                        && model.getBuyPrice() != null
                        && model.getBuyVolume() != null
                        && model.getBuyVolume().compareTo(BigDecimal.ZERO) > 0;
        if (sellSideDataExists == true) {
            setTextValue(buyStake, NumberUtils.instance.stringFromLargeNumber(model.getBuyVolume()));
            setTextValue(buyPrice, NumberUtils.instance.stringFromNumber(model.getBuyPrice(), getPriceDecimalPoints()));
        } else {
            setTextValue(buyStake, "");
            setTextValue(buyPrice, "");
        }

        // Example: an entry with getLevel() 0 and data on either side shows "1"; with data on
        // neither side the label is blank.
        if (model == null || (buySideDataExists == false && sellSideDataExists == false)) {
            setTextValue(level, "");
        } else {
            setTextValue(level, (model.getLevel() + 1) + "");
        }

        if (ticket == null) {
            return;
        }

        // The old direction is saved before the new one is read so the setters can detect a flip.
        prevDirection = direction;
        direction = getCurrentTicketDirection(ticket);

        boolean currentBuyLevel = isCurrentBuyLevel();
        boolean currentSellLevel = isCurrentSellLevel();


        // The buy side is painted first, then the sell side. Each setter checks the other side
        // through the recomputing isCurrentSellLevel/isCurrentBuyLevel methods, not the cached
        // flags.
        setAsCurrentBuyLevel(currentBuyLevel);
        setAsCurrentSellLevel(currentSellLevel);

        ViewHelper.setViewToVisibility(this, View.VISIBLE);
    }

    @Override
    public void update(PriceLevelProvider model, final int position) {
        this.model = model;
        update();
    }

    private boolean isCurrentBuyLevel() {
        // Compares the entry's zero-based ladder level with the ticket's current buy level; a null
        // entry is never current.
        return model != null && model.getLevel() == currentBuyLevel();
    }

    private boolean isCurrentSellLevel() {
        return model != null && model.getLevel() == currentSellLevel();
    }

    protected DirectionProto getCurrentTicketDirection(IOrderTicketModel model) {
        return model.getDirection().equals(Direction.BUY) ? DirectionProto.BUY : DirectionProto.SELL;
    }

    /**
     * Overridable; the roll row returns 0 here for its NEXT leg.
     */
    protected int currentBuyLevel() {
        return ticket.getPrice().getBuyPriceLevel();
    }

    protected int currentSellLevel() {
        return ticket.getPrice().getSellPriceLevel();
    }

    private int getPriceDecimalPoints() {
        // Uses 2 decimal places when the row has no ticket.
        return ticket != null ? ticket.getPrice().getDecimalPoints() : 2;
    }


    /**
     * Paints or clears the buy-side highlight. For a current row with direction BUY, the level
     * label turns C0 on C13. With any other direction the label is cleared only if this row is not
     * also the current sell level, so a sell highlight on the label is kept. The buy cells then
     * take C13 text on a C8 background. A current flag with a null direction goes to the reset
     * branch.
     */
    private void setAsCurrentBuyLevel(boolean currentLevel) {

        // The early return is only possible while isInitialised is false; the first pass past it
        // sets isInitialised.
        if (isInitialised == false && currentLevel == isCurrentBuyLevel && prevDirection == direction) {
            return;
        }

        isCurrentBuyLevel = currentLevel;
        isInitialised = true;

        if (currentLevel == true && direction != null) {
            if (direction.equals(DirectionProto.BUY)) {
                level.setTextColor(getResources().getColor(R.color.C0));
                level.setBackgroundColor(getResources().getColor(R.color.C13));
            } else {
                if (isCurrentSellLevel() == false) {
                    level.setTextColor(getResources().getColor(R.color.C4));
                    level.setBackgroundColor(getResources().getColor(R.color.transparent));
                }
            }
            buyPrice.setTextColor(getResources().getColor(R.color.C13));
            buyStake.setTextColor(getResources().getColor(R.color.C13));
            buyBackground.setBackgroundColor(getResources().getColor(R.color.C8));
        } else if (currentLevel == false) {
            resetLevel2RowBuySide();
        } else {
            resetLevel2RowBuySide();
        }
    }

    private void setAsCurrentSellLevel(boolean currentLevel) {
        // Unlike the buy side, this check has no isInitialised condition, so the sell side skips
        // work whenever its flag and the direction are unchanged.
        if (currentLevel == isCurrentSellLevel && prevDirection == direction) {
            return;
        }

        isCurrentSellLevel = currentLevel;

        // Mirror of the buy side: the level label turns C0 on C16 for direction SELL, and the sell
        // cells take C16 text on C8.
        if (currentLevel == true && direction != null) {
            if (direction.equals(DirectionProto.SELL)) {
                level.setTextColor(getResources().getColor(R.color.C0));
                level.setBackgroundColor(getResources().getColor(R.color.C16));
            } else {
                if (isCurrentBuyLevel() == false) {
                    level.setTextColor(getResources().getColor(R.color.C4));
                    level.setBackgroundColor(getResources().getColor(R.color.transparent));
                }
            }
            sellPrice.setTextColor(getResources().getColor(R.color.C16));
            sellStake.setTextColor(getResources().getColor(R.color.C16));
            sellBackground.setBackgroundColor(getResources().getColor(R.color.C8));
        } else if (currentLevel == false) {
            resetLevel2RowSellSide();
        } else {
            resetLevel2RowSellSide();
        }
    }

    private void resetLevel2RowBuySide() {

        // The label is reset only when a direction is set and the row is not current for that
        // direction's side; with a null direction the label is left as it is.
        if (Objects.equals(direction, DirectionProto.SELL) == true && isCurrentSellLevel() == false) {
            level.setTextColor(getResources().getColor(R.color.C4));
            level.setBackgroundColor(getResources().getColor(R.color.transparent));
        } else if (Objects.equals(direction, DirectionProto.BUY) && isCurrentBuyLevel() == false) {
            level.setTextColor(getResources().getColor(R.color.C4));
            level.setBackgroundColor(getResources().getColor(R.color.transparent));
        }

        buyPrice.setTextColor(getResources().getColor(R.color.C0));
        buyStake.setTextColor(getResources().getColor(R.color.C0));
        buyBackground.setBackgroundColor(getResources().getColor(R.color.transparent));
    }

    private void resetLevel2RowSellSide() {

        if (Objects.equals(direction, DirectionProto.BUY) == true && isCurrentBuyLevel() == false) {
            level.setTextColor(getResources().getColor(R.color.C4));
            level.setBackgroundColor(getResources().getColor(R.color.transparent));
        } else if (Objects.equals(direction, DirectionProto.SELL) && isCurrentSellLevel() == false) {
            level.setTextColor(getResources().getColor(R.color.C4));
            level.setBackgroundColor(getResources().getColor(R.color.transparent));
        }

        sellStake.setTextColor(getResources().getColor(R.color.C0));
        sellPrice.setTextColor(getResources().getColor(R.color.C0));
        sellBackground.setBackgroundColor(getResources().getColor(R.color.transparent));

    }

    /**
     * A null value replaces non-null text, because equals never matches null.
     */
    protected void setTextValue(final TextView textView, final String value) {
        /*
         * Only changes the text value if it differs from the current one.
         */

        String currentValue = null;

        if (textView.getText() != null) {
            currentValue = textView.getText().toString();
        }

        if (currentValue == null && value == null) {
            return; // Both values are null don't change it
        } else if (currentValue == null) {
            ViewHelper.setTextValue(textView, value);
        } else if (currentValue.equals(value) == false) {
            ViewHelper.setTextValue(textView, value);
        }
    }

    @Override
    public View getView() {
        return this;
    }
}
