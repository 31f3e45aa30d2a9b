/*
 * Shows a popup itemising the holding costs of one history event: column headers, one list row per
 * carry-cost detail, and three footer totals summed over those rows. onCreateDialog sizes the
 * window. onCreateView binds the views and sets fixed captions, including the title.
 * updateViewFromHistoryEvent builds the rows and totals from the stored event. setHistoryEvent may
 * be called before or after the views exist, since the event is kept and drawn by whichever runs
 * last. The dialog dismisses itself when the fragment pauses.
 */
package com.bralatro.android.fragments.dialogs;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.bralatro.android.R;
import com.bralatro.android.model.StringLiterals;
import com.bralatro.android.model.account.HistoryEvent;
import com.bralatro.android.model.account.HistoryEventCarryCostDetails;
import com.bralatro.android.mvp.historypopover.holdingcostdialog.HoldingCostDialogListItemData;
import com.bralatro.android.mvp.utils.adapters.BasicMVPAdapter;
import com.bralatro.android.util.ViewHelper;
import com.bralatro.iphone.utils.LocaleUtils;
import com.bralatro.iphone.utils.NumberUtils;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

public class HistoryEventHoldingCostInfoDialog extends DialogFragment {

    /**
     * Header and footer views bound in onCreateView. They are null before that, which is why
     * updates are gated on viewInitialized.
     */
    TextView dialogTitle;
    TextView productNameLabel;
    TextView orderIdLabel;
    TextView directionLabel;
    TextView amountLabel;
    TextView holdingRateLabel;
    TextView conversionRateLabel;
    TextView holdingCostLabel;
    TextView offsetLabel;
    TextView totalLabel;
    ListView infoList;
    ImageView closeButton;
    TextView footerTotalLabel;
    /**
     * Footer cells for the summed holding cost, the summed offset and the summed total, each
     * formatted as cash.
     */
    TextView footerHoldingCostTotal;
    TextView footerOffsetTotal;
    TextView footerTotal;

    /**
     * Kept so the show listener can reach the window it resizes.
     */
    private Dialog dialog;
    /**
     * Window attributes built in onCreateDialog and applied when the dialog shows: full width less
     * a side margin, height wrapping the content.
     */
    private WindowManager.LayoutParams dialogLayoutParams;
    /**
     * Turns true once the views are bound. updateViewFromHistoryEvent returns early until then.
     */
    private boolean viewInitialized = false;
    private HistoryEvent event;

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        // Removes the window title bar; the layout has its own title view.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

        dialogLayoutParams = new WindowManager.LayoutParams();
        // Copies the window's current attributes so only width, height and margin change.
        dialogLayoutParams.copyFrom(dialog.getWindow().getAttributes());
        dialogLayoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
        dialogLayoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        // horizontalMargin is a fraction of screen width, so 5dp in pixels is divided by
        // widthPixels. At density 3.0 on a 1440-pixel screen that is 15 / 1440, about 0.0104.
        dialogLayoutParams.horizontalMargin = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 5, getResources().getDisplayMetrics()) / getResources().getDisplayMetrics().widthPixels;

        HistoryEventHoldingCostInfoDialog.this.dialog = dialog;
        dialog.setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface dialogInterface) {
                // The prepared size takes effect only once the dialog is showing, replacing the
                // window's initial attributes.
                HistoryEventHoldingCostInfoDialog.this.dialog.getWindow().setAttributes(dialogLayoutParams);
            }
        });

        return dialog;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = View.inflate(getContext(), R.layout.history_event_holding_cost_info_dialog_layout, null);
        dialogTitle = (TextView) rootView.findViewById(R.id.history_event_holding_cost_dialog_title);
        productNameLabel = (TextView) rootView.findViewById(R.id.history_event_info_product_name_label);
        orderIdLabel = (TextView) rootView.findViewById(R.id.history_event_info_order_id_label);
        directionLabel = (TextView) rootView.findViewById(R.id.history_event_info_direction_label);
        amountLabel = (TextView) rootView.findViewById(R.id.history_event_info_amount_label);
        holdingRateLabel = (TextView) rootView.findViewById(R.id.history_event_info_holding_rate_label);
        conversionRateLabel = (TextView) rootView.findViewById(R.id.history_event_info_conversion_rate_label);
        holdingCostLabel = (TextView) rootView.findViewById(R.id.history_event_info_holding_cost_label);
        offsetLabel = (TextView) rootView.findViewById(R.id.history_event_info_offset_label);
        totalLabel = (TextView) rootView.findViewById(R.id.history_event_info_total_label);
        infoList = (ListView) rootView.findViewById(R.id.history_event_info_row_list);
        footerTotalLabel = (TextView) rootView.findViewById(R.id.history_event_holding_cost_footer_total_label);
        footerHoldingCostTotal = (TextView) rootView.findViewById(R.id.history_event_holding_cost_footer_holding_cost_total_text);
        footerOffsetTotal = (TextView) rootView.findViewById(R.id.history_event_holding_cost_footer_offset_total_text);
        footerTotal = (TextView) rootView.findViewById(R.id.history_event_holding_cost_footer_total_text);
        closeButton = (ImageView) rootView.findViewById(R.id.close_button);
        closeButton.setOnClickListener(view -> dismiss());
        // Must be true before the update call below, or that call returns without drawing.
        viewInitialized = true;
        initLabels();
        updateViewFromHistoryEvent();
        // Lets the back key cancel the dialog as well as the close icon.
        setCancelable(true);
        return rootView;
    }

    private void initLabels()
    {
        // Unlike the other history dialogs, this title is fixed rather than derived from the
        // event.
        dialogTitle.setText(StringLiterals.instance.HISTORY_EVENT_OVERNIGHT_SETTLEMENT.toString());
        productNameLabel.setText(StringLiterals.instance.ACCOUNT_POPOVER_PRODUCT_NAME.toString());
        orderIdLabel.setText(StringLiterals.instance.ACCOUNT_POPOVER_ORDER.toString());
        directionLabel.setText(StringLiterals.instance.ACCOUNT_POPOVER_BUY_SELL.toString());
        amountLabel.setText(StringLiterals.instance.ACCOUNT_POPOVER_CARRY_COST_AMOUNT.toString());
        holdingRateLabel.setText(StringLiterals.instance.ACCOUNT_POPOVER_CARRY_COST_HOLDING_RATE.toString());
        conversionRateLabel.setText(StringLiterals.instance.ACCOUNT_POPOVER_CONVERSION_RATE.toString());
        holdingCostLabel.setText(StringLiterals.instance.ACCOUNT_POPOVER_CARRY_COST_HOLDING_COST.toString());
        offsetLabel.setText(StringLiterals.instance.ACCOUNT_POPOVER_CARRY_COST_HOLDING_OFFSET.toString());
        totalLabel.setText(StringLiterals.instance.ACCOUNT_POPOVER_TOTAL.toString());
        footerTotalLabel.setText(StringLiterals.instance.ACCOUNT_POPOVER_TOTAL.toString());
    }

    @Override
    public void onPause() {
        super.onPause();

        // Closes the dialog whenever the fragment pauses, so it does not come back on resume.
        dismiss();
    }

    /**
     * Stores the event and redraws at once if the views exist; otherwise onCreateView draws it.
     */
    public void setHistoryEvent(HistoryEvent event)
    {
        this.event = event;
        updateViewFromHistoryEvent();
    }

    private void updateViewFromHistoryEvent()
    {
        // Requires bound views, an event and a carry-cost list. An empty list still passes and
        // yields no rows and zero totals.
        if (!viewInitialized || event == null || event.getCarryCostDetails() == null)
        {
            return;
        }

        // Three running sums start at zero, so an empty detail list shows zero in every footer
        // cell.
        BigDecimal totalHoldingCost = BigDecimal.ZERO;
        BigDecimal totalHoldindCostOffset = BigDecimal.ZERO;
        BigDecimal total = BigDecimal.ZERO;

        List<HoldingCostDialogListItemData> adapterList = new ArrayList<>();
        // Each detail adds to all three sums and contributes one row, in list order. For example,
        // holding costs of 1.50 and 2.25 with offsets of -0.25 and 0 give footer values of 3.75
        // and -0.25, while the total comes from each detail's own total field.
        for (HistoryEventCarryCostDetails carryCostDetails : event.getCarryCostDetails())
        {
            totalHoldingCost = totalHoldingCost.add(carryCostDetails.getHoldingCost());
            totalHoldindCostOffset = totalHoldindCostOffset.add(carryCostDetails.getHoldingCostOffset());
            // The footer total is the sum of each detail's own total, not holding cost plus offset
            // computed here.
            total = total.add(carryCostDetails.getHoldingCostTotal());

            adapterList.add(new HoldingCostDialogListItemData(carryCostDetails));
        }

        // Totals are formatted in the currency from LocaleUtils, the same for all three cells.
        ViewHelper.setTextValue(footerHoldingCostTotal, NumberUtils.instance.cashFromNumber(totalHoldingCost, LocaleUtils.instance.getCurrency()));
        ViewHelper.setTextValue(footerOffsetTotal, NumberUtils.instance.cashFromNumber(totalHoldindCostOffset, LocaleUtils.instance.getCurrency()));
        ViewHelper.setTextValue(footerTotal, NumberUtils.instance.cashFromNumber(total, LocaleUtils.instance.getCurrency()));

        // A new adapter replaces any earlier one, so repeated updates do not duplicate rows.
        infoList.setAdapter(new BasicMVPAdapter(getContext(), R.layout.history_event_holding_cost_row_layout, adapterList));
    }

}
