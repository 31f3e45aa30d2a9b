/*
 * Shows a popup listing the market data charges of one history event: column headers, one list row
 * per charge detail, and a footer total. onCreateDialog sizes the window. onCreateView binds the
 * views and sets the fixed captions. updateViewFromHistoryEvent sets the event-based title, the
 * footer amount and the rows. setHistoryEvent may be called before or after the views exist, since
 * the event is kept and drawn by whichever runs last. The dialog dismisses itself when the
 * fragment pauses.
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
import com.bralatro.android.model.account.HistoryEventMarketChargeDetails;
import com.bralatro.android.mvp.historypopover.marketdatachargedialog.MarketDataChargeDialogListItemData;
import com.bralatro.android.mvp.utils.adapters.BasicMVPAdapter;
import com.bralatro.android.util.ViewHelper;
import com.bralatro.android.util.helpers.HistoryHelper;
import com.bralatro.iphone.utils.LocaleUtils;
import com.bralatro.iphone.utils.NumberUtils;

import java.util.ArrayList;
import java.util.List;

public class HistoryEventMarketDataChargeInfoDialog extends DialogFragment
{
    /**
     * Header, title and footer views bound in onCreateView. They are null before that, which is
     * why updates check viewInitialized.
     */
    TextView dialogTitle;
    TextView chargePerdiodLabel;
    TextView descriptionLabel;
    TextView currencyLabel;
    TextView costLabel;
    TextView costRevaluedLabel;
    TextView taxRateLabel;
    TextView taxAddedLabel;
    TextView totalCostLabel;
    /**
     * List with one row per market charge detail of the event.
     */
    ListView dataListView;
    ImageView closeButton;
    TextView footerTotalLabel;
    TextView footerTotalText;

    /**
     * Kept so the show listener can reach the window it resizes.
     */
    private Dialog dialog;
    /**
     * Attributes built in onCreateDialog and applied on show: full width less a side margin,
     * wrapped height.
     */
    private WindowManager.LayoutParams dialogLayoutParams;
    /**
     * Turns true once views are bound. Until then updateViewFromHistoryEvent draws nothing.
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
        // Copies the window's current attributes so only width, height and margin are changed.
        dialogLayoutParams.copyFrom(dialog.getWindow().getAttributes());
        dialogLayoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
        dialogLayoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        // horizontalMargin is a fraction of screen width, so 5dp in pixels is divided by
        // widthPixels. At density 2.0 on a 720-pixel screen that is 10 / 720, about 0.0139.
        dialogLayoutParams.horizontalMargin = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 5, getResources().getDisplayMetrics()) / getResources().getDisplayMetrics().widthPixels;

        HistoryEventMarketDataChargeInfoDialog.this.dialog = dialog;
        dialog.setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface dialogInterface) {
                // Applies the prepared size once the dialog is showing, replacing the window's
                // initial attributes.
                HistoryEventMarketDataChargeInfoDialog.this.dialog.getWindow().setAttributes(dialogLayoutParams);
            }
        });

        return dialog;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = View.inflate(getContext(), R.layout.history_event_market_data_charge_info_dialog_layout, null);
        dialogTitle = (TextView) rootView.findViewById(R.id.history_event_holding_cost_dialog_title);
        chargePerdiodLabel = (TextView) rootView.findViewById(R.id.history_event_info_charge_period_label);
        descriptionLabel = (TextView) rootView.findViewById(R.id.history_event_info_description_label);
        currencyLabel = (TextView) rootView.findViewById(R.id.history_event_info_currency_label);
        costLabel = (TextView) rootView.findViewById(R.id.history_event_info_cost_label);
        costRevaluedLabel = (TextView) rootView.findViewById(R.id.history_event_info_cost_revalued_label);
        taxRateLabel = (TextView) rootView.findViewById(R.id.history_event_info_tax_rate_label);
        taxAddedLabel = (TextView) rootView.findViewById(R.id.history_event_info_tax_added_label);
        totalCostLabel = (TextView) rootView.findViewById(R.id.history_event_info_total_cost_label);
        dataListView = (ListView) rootView.findViewById(R.id.history_event_info_list);
        footerTotalLabel = (TextView) rootView.findViewById(R.id.history_event_gslo_premium_footer_total_label);
        footerTotalText = (TextView) rootView.findViewById(R.id.history_event_gslo_premium_footer_total_text);
        closeButton = (ImageView) rootView.findViewById(R.id.close_button);
        closeButton.setOnClickListener(view -> dismiss());
        // Must be true before the update call below, which otherwise draws nothing.
        viewInitialized = true;
        initLabels();
        updateViewFromHistoryEvent();
        // Lets the back key cancel the dialog as well as the close icon.
        setCancelable(true);
        return rootView;
    }

    /**
     * Sets only the fixed column captions and footer caption; the title depends on the event and
     * is set during the update.
     */
    private void initLabels() {
        ViewHelper.setTextValue(chargePerdiodLabel, StringLiterals.instance.ACCOUNT_POPOVER_MARKET_CHARGE_PERIOD.toString());
        ViewHelper.setTextValue(descriptionLabel, StringLiterals.instance.ACCOUNT_POPOVER_MARKET_DESCRIPTION.toString());
        ViewHelper.setTextValue(currencyLabel, StringLiterals.instance.ACCOUNT_POPOVER_MARKET_CURRENCY.toString());
        ViewHelper.setTextValue(costLabel, StringLiterals.instance.ACCOUNT_POPOVER_MARKET_COST.toString());
        ViewHelper.setTextValue(costRevaluedLabel, StringLiterals.instance.ACCOUNT_POPOVER_MARKET_REVAL_COST.toString());
        ViewHelper.setTextValue(taxRateLabel, StringLiterals.instance.ACCOUNT_POPOVER_MARKET_TAX_RATE.toString());
        ViewHelper.setTextValue(taxAddedLabel, StringLiterals.instance.ACCOUNT_POPOVER_MARKET_TAX.toString());
        ViewHelper.setTextValue(totalCostLabel, StringLiterals.instance.ACCOUNT_POPOVER_MARKET_TOTAL.toString());
        ViewHelper.setTextValue(footerTotalLabel, StringLiterals.instance.ACCOUNT_POPOVER_TOTAL.toString());
    }

    @Override
    public void onPause() {
        super.onPause();

        // Closes the dialog whenever the fragment pauses, so it does not reappear on resume.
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
        // Draws only with bound views, an event and a charge-detail list. An empty list still
        // passes, leaving the list with no rows while the title and footer are filled.
        if (viewInitialized && (event != null) && (event.getMarketChargeDetails() != null))
        {
            ViewHelper.setTextValue(dialogTitle, HistoryHelper.eventNameFromEvent(event));
            // The footer shows the event's order amount in the LocaleUtils currency. It is not a
            // sum of the rows below.
            ViewHelper.setTextValue(footerTotalText,
                                    NumberUtils.instance.cashFromNumber(event.getOrderAmount(), LocaleUtils.instance.getCurrency()));

            List<MarketDataChargeDialogListItemData> adapterList = new ArrayList<>();
            // One row per charge detail, kept in the order the event returns them.
            for (HistoryEventMarketChargeDetails marketChargeDetails : event.getMarketChargeDetails())
            {
                adapterList.add(new MarketDataChargeDialogListItemData(marketChargeDetails));
            }

            // A fresh adapter replaces any earlier one, so repeated updates do not duplicate rows.
            dataListView.setAdapter(new BasicMVPAdapter(getContext(), R.layout.history_event_market_data_charge_row_layout, adapterList));
        }
    }
}
