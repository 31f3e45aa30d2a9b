package com.bralatro.android.controls;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.support.v4.content.LocalBroadcastManager;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bralatro.android.R;
import com.bralatro.android.activities.BaseActivity;
import com.bralatro.android.enums.BinaryTradingStatus;
import com.bralatro.android.fragments.binaries.BinariesTicketFragment;
import com.bralatro.android.model.AppModel;
import com.bralatro.android.model.ProductModel;
import com.bralatro.android.model.StringLiterals;
import com.bralatro.android.model.binaries.BinariesTicketTypeModel;
import com.bralatro.android.model.binaries.BinariesTicketTypeOrdersModel;
import com.bralatro.android.util.BinariesUtils;
import com.bralatro.android.util.ViewHelper;
import com.bralatro.iphone.utils.NumberUtils;
import com.bralatro.orders.binary.model.BinaryOrderState;
import com.bralatro.orders.binary.model.IBinaryPosition;

import java.math.BigDecimal;
import java.math.RoundingMode;

import com.bralatro.common.model.Direction;

/**
 * BinariesNetPositionControl class exposes the information and controls available for UI
 * implementations of a single Net Position item within the Net Position Expandable ListView.
 * </p>
 * The software implementation also expose the methods to handle how the UI is to be updated by the
 * Binaries Positions Data model.
 * </p>
 *
 */
public class BinariesNetPositionControl extends LinearLayout {
    private ImageButton closeItemButton;
    private IBinaryPosition iBinaryPosition;
    private boolean expandable = true;
    private TextView orderCount;
    private TextView direction;
    private TextView unitValue;
    private TextView priceValue;
    private TextView profitLossValue;
    private ImageButton productItemToggle;
    private OnClickListener listener;
    private View rowView;
    /**
     * Defaults to visible until setCloseOrderVisibility is called.
     */
    private int closeOrderVisibility = VISIBLE;
    private View parentLayout;
    private boolean highlighted = false;
    private final Context context;

    public BinariesNetPositionControl(Context context) {
        super(context);
        this.context = context;
        initaliseView();
    }

    public BinariesNetPositionControl(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initaliseView();
    }

    public void setExpandableEnabled(boolean expandableEnabled) {
        this.expandable = expandableEnabled;
        setExpandableToggleVisibility();
    }

    public void setOnCloseClickListener(OnClickListener onCloseClickListener) {
        this.listener = onCloseClickListener;
    }

    private void initaliseView() {
        rowView = LayoutInflater.from(getContext()).inflate(R.layout.binaries_net_position_view, this);

        parentLayout = rowView.findViewById(R.id.binaries_net_position_layout);
        orderCount = (TextView) rowView.findViewById(R.id.tvbinaries_order_count);
        productItemToggle = (ImageButton) rowView.findViewById(R.id.binaries_product_item_toggle);
        direction = (TextView) rowView.findViewById(R.id.binaries_direction);
        unitValue = (TextView) rowView.findViewById(R.id.binaries_units_value);
        priceValue = (TextView) rowView.findViewById(R.id.binaries_price_value);
        profitLossValue = (TextView) rowView.findViewById(R.id.binaries_profit_loss_value);

        // Dashes and "[0]" stay until updateParentItem receives a position with at least one
        // order.
        initPlaceholderSetup();

        closeItemButton = (ImageButton) rowView.findViewById(R.id.binaries_close_item_btn);
        // Closing relies on updateParentItem having stored a non-null position, because
        // setProductModelWith dereferences it. The ticket model is set and the position's product
        // selected before the broadcast goes out.
        closeItemButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                // Update position details in model.
                getBinariesTicketTypeOrdersModel().setVariableToUpdate(new BinariesTicketTypeModel(BinariesTicketFragment.TicketType.CLOSE_ORDERS, iBinaryPosition));
                setProductModelWith(iBinaryPosition);
                Intent closeBinariesPositionEventIntent = new Intent("BinariesPositionsFragmentTabletEnabled.CLOSE_BINARIES_POSITION_EVENT");
                LocalBroadcastManager.getInstance(BinariesNetPositionControl.this.context).sendBroadcast(closeBinariesPositionEventIntent);
                if (listener != null) {
                    // The external listener is called with a null view, not the button.
                    listener.onClick(null);
                }
            }
        });
        // Applies the defaults, expandable and visible, once the views exist.
        setExpandableToggleVisibility();
        setCloseOrderVisiblity();
    }

    private void initPlaceholderSetup() {
        direction.setText("-");
        unitValue.setText("-");
        priceValue.setText("-");
        profitLossValue.setText("-");
        ViewHelper.setTextValue(orderCount, "[0]");
    }

    private void setProductModelWith(final IBinaryPosition binaryPosition) {
        final ProductModel productModel = AppModel.instance.getProductModel(binaryPosition.getProductKey());
        AppModel.instance.binariesAppParentModel.binariesProductsModel.setSelectedProductModel(productModel);
    }

    /**
     * Sets the enabled state and visibility of the toggle arrow button shown on each row of Net Positions.
     */
    private void setExpandableToggleVisibility() {
        productItemToggle.setEnabled(expandable);
        // INVISIBLE rather than GONE, so the row keeps the toggle's space.
        productItemToggle.setVisibility(expandable ? View.VISIBLE : View.INVISIBLE);
    }

    private BinariesTicketTypeOrdersModel getBinariesTicketTypeOrdersModel() {
        return AppModel.instance.binariesAppParentModel.binariesTicketTypeOrdersModel;
    }

    /**
     * The method to handle the update of the UI for the current Net Position Control when the selected model is updated.
     *
     * @param list           The Net positions listview which the Net position item exist in
     * @param groupPosition  The position of the net position item in the expandable Net Position list
     * @param binaryPosition The binary Position data model to display information for this Net position
     */
    public void updateParentItem(final ViewGroup list, final int groupPosition, final IBinaryPosition binaryPosition) {
        // Stored even when null or without orders. In that case every label and the close button
        // keep whatever they showed before.
        iBinaryPosition = binaryPosition;

        if ((binaryPosition != null) && (binaryPosition.getOrders().size() > 0)) {
            BinaryTradingStatus tradingStatus = BinaryTradingStatus.map(binaryPosition.getTradingStatus());
            tradingStatus = BinariesUtils.getCorrectTradingStatus(tradingStatus, binaryPosition.getExpiryTime());
            // A missing status counts as PENDING_SETTLEMENT, which disables closing and can hide
            // profit/loss.
            if (tradingStatus == null) {
                tradingStatus = BinaryTradingStatus.PENDING_SETTLEMENT;
            }

            // Closing is enabled only for an unsuspended position whose status is none of the four
            // settlement or untradable states, for example OK or REDUCE_ONLY.
            if (!binaryPosition.isTradingSuspended() && (tradingStatus != BinaryTradingStatus.SETTLED)
                    && (tradingStatus != BinaryTradingStatus.PENDING_SETTLEMENT)
                    && (tradingStatus != BinaryTradingStatus.UNTRADABLE)
                    && (tradingStatus != BinaryTradingStatus.PRE_SETTLEMENT)) {
                closeItemButton.setEnabled(true);
                com.nineoldandroids.view.ViewHelper.setAlpha(closeItemButton, 1.0f);
            } else {
                closeItemButton.setEnabled(false);
                com.nineoldandroids.view.ViewHelper.setAlpha(closeItemButton, 0.3f);
            }

            int mainContentColor;

            // Any direction other than BUY gets the sell colour.
            if (binaryPosition.getDirection().equals(Direction.BUY)) {
                mainContentColor = getResources().getColor(R.color.binaries_buy);
            } else {
                mainContentColor = getResources().getColor(R.color.binaries_sell);
            }

            // The label for count of sub-positions in this strike price
            ViewHelper.setTextValue(orderCount,"[" + String.valueOf(binaryPosition.getOrders().size()) + "]");

            // The label for direction of this strike price
            ViewHelper.setTextValue(direction,binaryPosition.getDirection().equals(Direction.BUY) ? StringLiterals.instance.BINARIES_BUY_TEXT_SHORT.toString() : StringLiterals.instance.BINARIES_SELL_TEXT_SHORT.toString());
            ViewHelper.setTextViewToColour(direction,mainContentColor);

            // The label for unit value of this strike
            ViewHelper.setTextValue(unitValue,NumberUtils.instance.stringFromNumber(binaryPosition.getQuantity(),2,true));
            ViewHelper.setTextViewToColour(unitValue,mainContentColor);

            // The label for price value of this strike
            ViewHelper.setTextValue(priceValue,NumberUtils.instance.amountFromNumber(binaryPosition.getAvgOpenPrice(), 1, false, RoundingMode.UNNECESSARY));
            ViewHelper.setTextViewToColour(priceValue,mainContentColor);

            // The label for profit/loss value of this strike
            setProfitLoss(tradingStatus, binaryPosition.getState(), binaryPosition.getProfitLoss());
        }

        // The listener is replaced on every update because it captures this call's list and
        // groupPosition. list must be an ExpandableListView for the casts to succeed.
        productItemToggle.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                ((ExpandableListView)list).smoothScrollToPosition(groupPosition);
                if (((ExpandableListView)list).isGroupExpanded(groupPosition)) {
                    ((ExpandableListView)list).collapseGroup(groupPosition);
                    // The arrow icon is switched to match the group's new state after the toggle.
                    productItemToggle.setImageResource(R.drawable.asset_contract_down_4c4c4c);
                }
                else
                {
                    // The animated overload is used only above API level 14; level 14 and below
                    // use the plain call.
                    if (Build.VERSION.SDK_INT > Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
                        ((ExpandableListView)list).expandGroup(groupPosition, true);
                    } else {
                        ((ExpandableListView)list).expandGroup(groupPosition);
                    }
                    productItemToggle.setImageResource(R.drawable.asset_contract_up_4c4c4c);
                }
            }
        });
    }

    private void setProfitLoss(BinaryTradingStatus tradingStatus, BinaryOrderState state, BigDecimal bigDecimal) {
        // Profit/loss shows a dash when it is null, or when the status is PENDING_SETTLEMENT and
        // the order state is open. For example, a settled position at -12.50 shows the amount in
        // the lose colour.
        if ((bigDecimal != null) && (!BinaryTradingStatus.PENDING_SETTLEMENT.equals(tradingStatus) || !BinaryOrderState.STATE_OPEN.equals(state))) {
            ViewHelper.setTextValue(profitLossValue,NumberUtils.instance.amountFromNumber(bigDecimal,2,false));
            // Zero counts as a win for colouring; only negative values use the lose colour.
            ViewHelper.setTextViewToColour(profitLossValue,NumberUtils.isNegative(bigDecimal) ? getResources().getColor(R.color.binaries_lose) : getResources().getColor(R.color.binaries_win));
        } else  {
            ViewHelper.setTextValue(profitLossValue,"-");
            ViewHelper.setTextViewToColour(profitLossValue,getResources().getColor(R.color.C0));
        }
    }

    /**
     * The method to set the visibility state of the Close Order button on this UI control
     *
     * @param closeOrderVisibility A value of View.Visible if the view is to be visible
     *                             A value of View.Invisible if the view is to be hidden and reserve space
     *                             A value of View.Gone if the view is to be hidden and no space to be reserved
     */
    public void setCloseOrderVisibility(int closeOrderVisibility) {
        this.closeOrderVisibility = closeOrderVisibility;
        setCloseOrderVisiblity();
    }
    
    private void setCloseOrderVisiblity() {
        closeItemButton.setVisibility(closeOrderVisibility);
    }

    public void setHighlighted(boolean highlighted) {
        // Only tablets track highlighting; on phones the flag and background stay unchanged.
        // context must be a BaseActivity.
        if(((BaseActivity)context).isTablet()) {
            this.highlighted = highlighted;
            // Non-expandable rows never show the selected background.
            if (this.highlighted && expandable) {
                ViewHelper.setBackgroundResource(parentLayout,R.drawable.binaries_position_selected);
            } else {
                ViewHelper.setBackgroundResource(parentLayout,R.drawable.binary_color_drawable);
            }
        }
    }
}
