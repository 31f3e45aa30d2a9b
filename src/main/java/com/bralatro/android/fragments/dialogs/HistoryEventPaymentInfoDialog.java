/*
 * Shows the payment details of one history event in a dialog that fills the screen width and sizes
 * its height to its content. The dialog and its window settings are made in onCreateDialog and the
 * views are bound in onCreateView. The event can be set through setHistoryEvent before or after
 * the view exists. updateViewFromHistoryEvent runs on both paths and draws only once the views and
 * the payment data are both present. The dialog closes on the close button, on a cancel and
 * whenever the fragment pauses.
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
import com.bralatro.android.model.account.HistoryEventPaymentData;
import com.bralatro.android.mvp.historypopover.paymentinfodialog.PaymentInfoDialogListItemData;
import com.bralatro.android.mvp.utils.adapters.BasicMVPAdapter;
import com.bralatro.android.util.ViewHelper;
import com.bralatro.android.util.helpers.HistoryHelper;

import java.util.ArrayList;
import java.util.List;

public class HistoryEventPaymentInfoDialog extends DialogFragment {

    TextView dialogTitle;

    /**
     * Caption labels, filled once with localized text by initLabels; only the title and the list
     * change with the event.
     */
    TextView paymentMethodLabel;
    TextView paymentTypeLabel;
    TextView originalAmountLabel;
    TextView conversionRateLabel;
    TextView cardNumberLabel;
    TextView amountLabel;
    TextView chargeLabel;
    TextView netAmountLabel;

    ListView paymentInfoList;
    ImageView closeButton;

    /**
     * Kept so the show listener can reach the window of the dialog made in onCreateDialog.
     */
    private Dialog dialog;

    /**
     * Built in onCreateDialog but applied only when the dialog is first shown.
     */
    private WindowManager.LayoutParams dialogLayoutParams;

    private HistoryEvent event;

    /**
     * Set only after the views are bound, so updateViewFromHistoryEvent never touches null views.
     */
    private boolean viewInitialized = false;

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        final Dialog dialog = super.onCreateDialog(savedInstanceState);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

        dialogLayoutParams = new WindowManager.LayoutParams();
        // Starts from the window's current attributes so that only width, height and margin differ
        // from the defaults.
        dialogLayoutParams.copyFrom(dialog.getWindow().getAttributes());
        dialogLayoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        dialogLayoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        // The margin is a fraction of the screen width, not pixels: at density 2 on a 1080 px wide
        // screen, 5 dp is 10 px, giving 10 / 1080 ≈ 0.0093.
        dialogLayoutParams.horizontalMargin = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 5, getResources().getDisplayMetrics()) / getResources().getDisplayMetrics().widthPixels;

        this.dialog = dialog;

        dialog.setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(final DialogInterface dialogInterface) {
                // Applied at show time, when the dialog window is in place, so the width and
                // margin take effect.
                HistoryEventPaymentInfoDialog.this.dialog.getWindow().setAttributes(dialogLayoutParams);
            }
        });

        return dialog;
    }

    @Nullable @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        final View view = View.inflate(getContext(), R.layout.history_event_payment_info_dialog_layout, null);

        dialogTitle = (TextView) view.findViewById(R.id.history_event_holding_cost_dialog_title);
        paymentMethodLabel = (TextView) view.findViewById(R.id.history_event_info_payment_method_label);
        paymentTypeLabel = (TextView) view.findViewById(R.id.history_event_info_payment_type_label);
        originalAmountLabel = (TextView) view.findViewById(R.id.history_event_info_original_amount_label);
        conversionRateLabel = (TextView) view.findViewById(R.id.history_event_info_conversion_rate_label);
        cardNumberLabel = (TextView) view.findViewById(R.id.history_event_info_card_number_label);
        amountLabel = (TextView) view.findViewById(R.id.history_event_info_amount_label);
        chargeLabel = (TextView) view.findViewById(R.id.history_event_info_charge_label);
        netAmountLabel = (TextView) view.findViewById(R.id.history_event_info_net_amount_label);
        paymentInfoList = (ListView) view.findViewById(R.id.history_event_info_payment_info_list);
        closeButton = (ImageView) view.findViewById(R.id.close_button);

        // Must come before the update call, otherwise an event set before the view existed would
        // never be drawn.
        viewInitialized = true;
        // Needs the label fields bound by the lookups above.
        initLabels();
        updateViewFromHistoryEvent();

        closeButton.setOnClickListener(v -> dismiss());

        setCancelable(true);
        return view;
    }

    private void initLabels() {
        paymentMethodLabel.setText(StringLiterals.instance.ACCOUNT_POPOVER_PAYMENT_METHOD.toString());
        paymentTypeLabel.setText(StringLiterals.instance.ACCOUNT_POPOVER_PAYMENT_TYPE.toString());
        originalAmountLabel.setText(StringLiterals.instance.ACCOUNT_POPOVER_ORIGINAL_AMOUNT.toString());
        conversionRateLabel.setText(StringLiterals.instance.ACCOUNT_POPOVER_CONVERSION_RATE.toString());
        cardNumberLabel.setText(StringLiterals.instance.ACCOUNT_POPOVER_PAYMENT_CARDNUMBER.toString());
        amountLabel.setText(StringLiterals.instance.ACCOUNT_POPOVER_CARRY_COST_AMOUNT.toString());
        chargeLabel.setText(StringLiterals.instance.ACCOUNT_POPOVER_PAYMENT_CHARGE.toString());
        netAmountLabel.setText(StringLiterals.instance.ACCOUNT_POPOVER_PAYMENT_NETAMOUNT.toString());
    }

    /**
     * Closes the dialog whenever the fragment pauses, so it does not come back when the screen
     * resumes.
     */
    @Override public void onPause() {
        super.onPause();
        dismiss();
    }

    /**
     * May be called before the view exists; the event is then kept and drawn when onCreateView
     * runs.
     */
    public void setHistoryEvent(final HistoryEvent event) {
        this.event = event;
        updateViewFromHistoryEvent();
    }

    private void updateViewFromHistoryEvent() {
        // If the views are not ready, there is no event, or the event has no payment data, the
        // title and list are left as they were.
        if (viewInitialized && event != null && event.getPaymentData() != null) {
            ViewHelper.setTextValue(dialogTitle, HistoryHelper.eventNameFromEvent(event));

            final List<PaymentInfoDialogListItemData> paymentInfoDialogListItemData = new ArrayList<>();

            // One row per payment entry, in the event's order; an empty payment list gives an
            // empty list view.
            for (final HistoryEventPaymentData eventPaymentInfo : event.getPaymentData()) {
                paymentInfoDialogListItemData.add(new PaymentInfoDialogListItemData(eventPaymentInfo));
            }

            // A new adapter is built on each call, so setting another event replaces every row.
            BasicMVPAdapter adapter = new BasicMVPAdapter(getContext(), R.layout.history_event_payment_info_row_layout, paymentInfoDialogListItemData);
            paymentInfoList.setAdapter(adapter);
        }
    }

}
