/*
 * Shows a level 2 price ladder section for an order ticket. The constructor inflates the section
 * layout and labels the footer button and column headers, with units for CFD trading builds and
 * stake otherwise. initNewControl then binds a Level2ListAdapter over the new ticket to the
 * ListView. On a ticket update, the whole list is reloaded when the ladder size differs from the
 * last size seen. Otherwise the visible rows are refreshed in place through updateAllRows, which
 * pairs each child view with its ladder entry. The optional roll type picks the leg that
 * getControlTicket returns, and a NEXT-leg section ignores the general level 2 visibility toggle.
 */
package com.bralatro.android.controls.orderticket;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.bralatro.android.R;
import com.bralatro.android.adapters.Level2ListAdapter;
import com.bralatro.android.buildfeatures.BuildConfigProvider;
import com.bralatro.android.controls.BaseOrderTicketRowControl;
import com.bralatro.android.model.StringLiterals;
import com.bralatro.android.util.ViewHelper;
import com.bralatro.ticket.standard.model.IOrderTicketModel;
import com.bralatro.ticket.standard.model.enums.RollProductType;

public class OrderTicketLevel2Control extends BaseOrderTicketRowControl {

    /**
     * Only assigned in initNewControl, so the update and visibility methods that use it need that
     * call to have run first.
     */
    protected Level2ListAdapter adapter;

    /**
     * Null for a plain ticket, so getControlTicket returns the model unchanged. CURRENT or NEXT
     * picks the roll leg, and NEXT makes level2VisibilityChanged a no-op.
     */
    protected AbstractOrderTicketRollTradeStakeControl.RollDataViewType rollType = null;

    protected TextView sellTitle, buyTitle, sellStakeTitle, buyStakeTitle;

    protected Button button;

    /**
     * Ladder size at the last reload. It starts at -1, which no list size can equal, so the first
     * ticket update always reloads the list.
     */
    private int previousPriceLadderSize = -1;
    ListView listView;

    public OrderTicketLevel2Control(final Context context, final AttributeSet attrs,
            AbstractOrderTicketRollTradeStakeControl.RollDataViewType type) {
        super(context, attrs);

        this.rollType = type;

        LayoutInflater.from(context).inflate(R.layout.order_ticket_level2_section, this);
        button = findViewById(R.id.level2_footer_button);
        ViewHelper.setTextValue(button, StringLiterals.instance.LEVEL2_TAP_TO_HIDE.toString());
        // The roll type, possibly null, is kept on the button as its tag.
        button.setTag(type);

        listView = findViewById(R.id.list_view);

        sellTitle = findViewById(R.id.level2_header_sell_title);
        buyTitle = findViewById(R.id.level2_header_buy_title);
        sellStakeTitle = findViewById(R.id.level2_header_sell_stake_title);
        buyStakeTitle = findViewById(R.id.level2_header_buy_stake_title);

        ViewHelper.setTextValue(sellTitle, StringLiterals.instance.LEVEL2_SELL_PRICE.toString());
        ViewHelper.setTextValue(buyTitle, StringLiterals.instance.LEVEL2_BUY_PRICE.toString());

        if (BuildConfigProvider.instance.getConfig().isTradingTypeCfd()) {
            ViewHelper.setTextValue(sellStakeTitle, StringLiterals.instance.LEVEL2_UNITS.toString());
            ViewHelper.setTextValue(buyStakeTitle, StringLiterals.instance.LEVEL2_UNITS.toString());
        }
        else {
            ViewHelper.setTextValue(sellStakeTitle, StringLiterals.instance.LEVEL2_STAKE.toString());
            ViewHelper.setTextValue(buyStakeTitle, StringLiterals.instance.LEVEL2_STAKE.toString());
        }
    }

    public OrderTicketLevel2Control(Context context, AttributeSet attrs) {
        // Builds a plain, non-roll section by passing a null roll type.
        this(context, attrs, null);
    }

    protected void initNewControl(IOrderTicketModel model) {
        super.initNewControl(model);
        // Each call builds a fresh adapter over getNewTicket() and replaces any adapter set
        // before.
        adapter = new Level2ListAdapter(getContext(),
                R.layout.order_ticket_level2_list_row,
                getNewTicket());

        listView.setAdapter(adapter);

    }


    protected int getLayout() {
        return R.layout.order_ticket_level2_section;
    }

    protected void refreshAdaptorOrderList() {

    }

    @Override
    protected void directionUpdated() {
        // A hidden section skips the row refresh; level2VisibilityChanged reloads the list when it
        // is shown again.
        if (getVisibility() == View.VISIBLE) {
            updateAllRows();
        }
    }

    @Override
    public void orderTypeUpdated() {

    }

    @Override
    public void orderTicketUpdated(IOrderTicketModel model) {

        // Returns before the base class sees the model, so the stored ladder size is also left
        // unchanged.
        if (!areUpdatesEnabled()) {
            return;
        }

        super.orderTicketUpdated(model);

        // Example: a ladder growing from 5 to 6 entries reloads the list through the adapter,
        // while a same-size update with new prices only rewrites the rows already bound.
        int newPriceLadderSize = getNewTicket().getPrice().getPriceLadder().size();

        if(getVisibility() == View.VISIBLE) {
            if(newPriceLadderSize != previousPriceLadderSize) {
                previousPriceLadderSize =  newPriceLadderSize;
                adapter.notifyDataSetChanged();
            } else {
                updateAllRows();
            }
        } else {
            // While hidden, a size change is still recorded and the adapter notified, so the row
            // count is right when the section is shown; same-size updates are dropped here.
            if(newPriceLadderSize != previousPriceLadderSize) {
                previousPriceLadderSize =  newPriceLadderSize;
                adapter.notifyDataSetChanged();
            }
        }

    }

    /**
     * Child i is paired with ladder entry first visible position + i. Children that are not laid
     * out come back null and are skipped.
     */
    protected void updateAllRows() {

        // The loop runs up to the adapter count, but the ListView only holds children for rows
        // that are laid out.
        for(int i = 0; i < adapter.getCount(); i++) {
            IOrderTicketLevel2RowControl control = (IOrderTicketLevel2RowControl) listView.getChildAt(i);
            if (control == null) {
                continue;
            }
            int position = listView.getFirstVisiblePosition() + i;

            // Skips a row whose position is past the end of a ladder that has shrunk. Example:
            // first visible 3 and child 2 give position 5, which is skipped when the ladder has 5
            // entries.
            if(! (getNewTicket().getPrice().getPriceLadder().size() > position)) {
                continue;
            }

            control.update(getNewTicket().getPrice().getPriceLadder().get(position), position);
        }
    }

    public void newTicketPriceChanged(IOrderTicketModel model) {
        if (getVisibility() == View.VISIBLE) {
            updateAllRows();
        }
    }

    public void level2VisibilityChanged(int visibilityMode) {
        // The NEXT leg follows level2RollToVisibilityChanged in OrderTicketLevel2RollControl
        // instead.
        if(rollType != null && rollType.equals(AbstractOrderTicketRollTradeStakeControl.RollDataViewType.NEXT)) return;

        if(visibilityMode == View.VISIBLE) {
            // Reloads before showing, so rows pick up same-size updates that arrived while the
            // section was hidden.
            adapter.notifyDataSetChanged();
        }

        setVisibility(visibilityMode);
    }

    protected IOrderTicketModel getControlTicket(IOrderTicketModel model) {
        if(rollType == null) {
            return model;
        }
        // CURRENT maps to RollProductType.CURRENT and any other roll type to RollProductType.NEXT.
        return model.getTicketModelForRollProductType(rollType == AbstractOrderTicketRollTradeStakeControl.RollDataViewType.CURRENT ? RollProductType.CURRENT : RollProductType.NEXT);
    }
}
