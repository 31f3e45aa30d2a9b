/*
 * Shows a popup with the details of one history event that has a premium detail: a row of column
 * headers, a one-row list and a footer total. onCreateDialog sets the window's size. onCreateView
 * binds and captions the views. updateViewFromHistoryEvent fills them from the stored event.
 * setHistoryEvent may be called before or after the views exist, because the event is kept in a
 * field and drawn by whichever of the two runs last. The dialog dismisses itself whenever the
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
import com.bralatro.android.buildfeatures.BuildConfigProvider;
import com.bralatro.android.model.StringLiterals;
import com.bralatro.android.model.account.HistoryEvent;
import com.bralatro.android.mvp.historypopover.gslopremiumdialog.GsloPremiumDialogListItemData;
import com.bralatro.android.mvp.utils.adapters.BasicMVPAdapter;
import com.bralatro.android.util.ViewHelper;
import com.bralatro.android.util.helpers.HistoryHelper;
import com.bralatro.iphone.api.protos.attributes.TradingTypeProto;
import com.bralatro.iphone.utils.LocaleUtils;
import com.bralatro.iphone.utils.NumberUtils;

import java.util.ArrayList;
import java.util.List;

public class HistoryEventGsloPremiumInfoDialog extends DialogFragment {

    /**
     * Column header views bound in onCreateView. They stay null until then, which is why every
     * update is gated on viewInitialized.
     */
    TextView dialogTitle;
    TextView productNameLabel;
    TextView orderNumberLabel;
    TextView tradeNumberLabel;
    TextView premiumLabel;
    TextView unitsLabel;
    TextView refundLabel;
    TextView conversionRateLabel;
    TextView amountLabel;
    ListView infoList;
    ImageView closeButton;
    TextView footerTotalLabel;
    TextView footerTotalText;

    /**
     * Kept so the show listener can reach the window whose attributes it replaces.
     */
    private Dialog dialog;
    /**
     * Window attributes prepared in onCreateDialog and applied in the show listener: full screen
     * width less a small side margin, with height wrapping the content.
     */
    private WindowManager.LayoutParams dialogLayoutParams;
    /**
     * Turns true once the views are bound. Until then updateViewFromHistoryEvent returns early, so
     * an event set before the views exist is drawn by onCreateView instead.
     */
    private boolean viewInitialized = false;
    private HistoryEvent event;

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        // Removes the window title bar. The inflated layout carries its own title view, which is
        // filled per event.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

        dialogLayoutParams = new WindowManager.LayoutParams();
        // Starts from the window's current attributes so that only width, height and margin
        // differ.
        dialogLayoutParams.copyFrom(dialog.getWindow().getAttributes());
        dialogLayoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
        dialogLayoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        // horizontalMargin is a fraction of the screen width, so 5dp is converted to pixels and
        // divided by widthPixels. At density 2.0 on a 1080-pixel-wide screen that gives 10 / 1080,
        // about 0.0093.
        dialogLayoutParams.horizontalMargin = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 5, getResources().getDisplayMetrics()) / getResources().getDisplayMetrics().widthPixels;

        HistoryEventGsloPremiumInfoDialog.this.dialog = dialog;
        dialog.setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface dialogInterface) {
                // The prepared attributes are applied only once the dialog is showing, replacing
                // the size the window was created with.
                HistoryEventGsloPremiumInfoDialog.this.dialog.getWindow().setAttributes(dialogLayoutParams);
            }
        });

        return dialog;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = View.inflate(getContext(), R.layout.history_event_gslo_premium_info_dialog_layout, null);
        dialogTitle = (TextView) rootView.findViewById(R.id.history_event_holding_cost_dialog_title);
        productNameLabel = (TextView) rootView.findViewById(R.id.history_event_info_product_name_label);
        orderNumberLabel = (TextView) rootView.findViewById(R.id.history_event_info_order_number_label);
        tradeNumberLabel = (TextView) rootView.findViewById(R.id.history_event_info_trade_number_label);
        premiumLabel = (TextView) rootView.findViewById(R.id.history_event_info_premium_label);
        unitsLabel = (TextView) rootView.findViewById(R.id.history_event_info_units_label);
        refundLabel = (TextView) rootView.findViewById(R.id.history_event_info_refund_label);
        conversionRateLabel = (TextView) rootView.findViewById(R.id.history_event_info_conversion_rate_label);
        amountLabel = (TextView) rootView.findViewById(R.id.history_event_info_amount_label);
        infoList = (ListView) rootView.findViewById(R.id.history_event_info_list);
        footerTotalLabel = (TextView) rootView.findViewById(R.id.history_event_gslo_premium_footer_total_label);
        footerTotalText = (TextView) rootView.findViewById(R.id.history_event_gslo_premium_footer_total_text);
        closeButton = (ImageView) rootView.findViewById(R.id.close_button);
        closeButton.setOnClickListener(view -> dismiss());
        // Must be set before the update call below, which does nothing while this flag is false.
        viewInitialized = true;
        initLabels();
        updateViewFromHistoryEvent();
        // Lets the back key cancel the dialog as well as the close icon.
        setCancelable(true);
        return rootView;
    }

    /**
     * Only fixed captions are set here. The title depends on the event, so it is set in
     * updateViewFromHistoryEvent.
     */
    private void initLabels() {
        productNameLabel.setText(StringLiterals.instance.ACCOUNT_POPOVER_PRODUCT_NAME.toString());
        orderNumberLabel.setText(StringLiterals.instance.ACCOUNT_POPOVER_ORDER.toString());
        tradeNumberLabel.setText(StringLiterals.instance.HISTORY_POPOVER_TRADE_NUM.toString());
        premiumLabel.setText(StringLiterals.instance.ACCOUNT_POPOVER_PREMIUM.toString());
        unitsLabel.setText(StringLiterals.instance.HISTORY_POPOVER_UNITS.toString());
        refundLabel.setText(StringLiterals.instance.ACCOUNT_POPOVER_REFUND_PERCENT.toString());
        conversionRateLabel.setText(StringLiterals.instance.ACCOUNT_POPOVER_CONVERSION_RATE.toString());
        amountLabel.setText(StringLiterals.instance.ACCOUNT_POPOVER_CARRY_COST_AMOUNT.toString());
        footerTotalLabel.setText(StringLiterals.instance.HISTORY_POPOVER_AMOUNT.toString());
    }

    @Override
    public void onPause() {
        super.onPause();

        // Closes the dialog whenever the fragment pauses, so it does not reappear when the screen
        // resumes.
        dismiss();
    }

    /**
     * Stores the event and redraws at once if the views exist. Otherwise drawing waits for
     * onCreateView.
     */
    public void setHistoryEvent(HistoryEvent event)
    {
        this.event = event;
        updateViewFromHistoryEvent();
    }

    private void updateViewFromHistoryEvent()
    {
        // Nothing is drawn without bound views, an event and its premium detail. A later
        // setHistoryEvent call tries again.
        if (!viewInitialized || event == null || event.getGsloPremiumDetail() == null)
        {
            return;
        }

        dialogTitle.setText(HistoryHelper.eventNameFromEvent(event));

        List<GsloPremiumDialogListItemData> dataList = new ArrayList<>();
        // The list holds exactly one row, built from the event together with its premium detail.
        dataList.add(new GsloPremiumDialogListItemData(event, event.getGsloPremiumDetail()));
        // A new adapter replaces any earlier one on each update, so repeated calls do not add
        // rows.
        infoList.setAdapter(new BasicMVPAdapter(getContext(), R.layout.history_event_gslo_premium_row_layout, dataList));
        updateHeaderVisibility();

        // The footer shows the event's order amount in the currency from LocaleUtils, not a sum
        // over the list.
        ViewHelper.setTextValue(footerTotalText, NumberUtils.instance.cashFromNumber(event.getOrderAmount(), LocaleUtils.instance.getCurrency()));
    }

    private void updateHeaderVisibility() {
        // Builds whose trading type is SB hide the conversion-rate column header; every other
        // trading type shows it.
        if (BuildConfigProvider.instance.getConfig().getTradingType() == TradingTypeProto.SB) {
            conversionRateLabel.setVisibility(View.GONE);
        } else {
            conversionRateLabel.setVisibility(View.VISIBLE);
        }
    }

}
