/*
 * Wraps the number-entry settings view in a scrolling layout with a submit button, for editing a
 * loss limit amount. Each LossLimitEditedValueEvent stores the edited detail type and value. The
 * handler checks that the value is above zero and differs from the stored limit, and sets the
 * button's activated state to match; an invalid value opens an error dialog. Pressing the button
 * while it is activated dispatches a SettingChangeValueEvent with the last stored type and value.
 */
package com.bralatro.android.fragments.settings;

import android.annotation.TargetApi;
import android.app.AlertDialog;
import android.os.Build;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ScrollView;
import android.widget.TextView;

import com.bralatro.android.R;
import com.bralatro.android.connection.EventHandler;
import com.bralatro.android.events.settings.LossLimitEditedValueEvent;
import com.bralatro.android.events.settings.SettingChangeValueEvent;
import com.bralatro.android.model.AccountSettingsModel;
import com.bralatro.android.model.SettingsDetailType;
import com.bralatro.android.model.StringLiterals;

import java.math.BigDecimal;

public class LossLimitsSettingsDetailsNumberEntryWithButtonFragment extends SettingsDetailsNumberEntryFragment {

    private Button submitButton;

    private View rootView;

    /**
     * This field and newValue are set only by the edit-event handler and stay null until the first
     * event; the submit listener reads them when clicked.
     */
    private SettingsDetailType detailType;

    private String newValue;

    private AlertDialog errorDialog;

    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The superclass builds the number-entry view and sets it as content. It is read back with
        // getContentView before this method replaces the content with the wrapping layout.
        super.onCreateView(inflater, container, savedInstanceState);
        View numberEntryView = getContentView();
        rootView = inflater.inflate(R.layout.speedbet_loss_limits_details_num_entry, container, false);

        ScrollView layout = (ScrollView) rootView.findViewById(R.id.scrollView);
        layout.addView(numberEntryView);

        submitButton = (Button) rootView.findViewById(R.id.submit_button);
        submitButton.setText(StringLiterals.instance.LOSS_LIMIT_ACTION_SUBMIT.toString());
        // The activated state works as the enabled flag. The button still receives clicks, but the
        // listener dispatches only while it is activated, and it starts inactive until a valid
        // changed value arrives.
        submitButton.setActivated(false);
        submitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                 if (submitButton.isActivated()) {
                    eventDispatcher.dispatch(SettingChangeValueEvent.create(detailType,newValue,"Server"));
                }
            }
        });
        title.setGravity(Gravity.LEFT);

        setContentView(rootView);
        return getContentView();
    }

    @EventHandler
    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    public void handleLossLimitLossLimitDisabledEvent(LossLimitEditedValueEvent event) {
        AccountSettingsModel accountSettingsModel = getAccountSettingsModel();
        this.detailType = event.detailType;
        this.newValue = event.value;

        // Each of the three amount types is compared with its own stored limit. The comparison is
        // on strings, so a stored "100.00" and an entered "100.00" leave the button inactive,
        // while an entered "100" differs as text and activates it. Other detail types still update
        // the stored fields but leave the button unchanged.
        switch (event.detailType){
            case LOSS_LIMIT_AMOUNT_7:
                if (isValueValidForLossLimits(newValue)) {
                    submitButton.setActivated(accountSettingsModel.losslimits.getLossLimit7d().equals(newValue) ? false : true);
                } else {
                    showErrorMessage(StringLiterals.instance.LOSS_LIMIT_AMOUNT_ERROR_ZEROORLESS.format("0.00"));
                    submitButton.setActivated(false);
                }
                break;
            case LOSS_LIMIT_AMOUNT_24:
                if (isValueValidForLossLimits(newValue)) {
                    submitButton.setActivated(accountSettingsModel.losslimits.getLossLimit24h().equals(newValue) ? false : true);
                } else {
                    showErrorMessage(StringLiterals.instance.LOSS_LIMIT_AMOUNT_ERROR_ZEROORLESS.format("0.00"));
                    submitButton.setActivated(false);
                }
                break;
            case LOSS_LIMIT_AMOUNT_30:
                if (isValueValidForLossLimits(newValue)) {
                    submitButton.setActivated(accountSettingsModel.losslimits.getLossLimit30d().equals(newValue) ? false : true);
                } else {
                    showErrorMessage(StringLiterals.instance.LOSS_LIMIT_AMOUNT_ERROR_ZEROORLESS.format("0.00"));
                    submitButton.setActivated(false);
                }
                break;
            default:
                break;
        }
    }

    /**
     * Accepts only values strictly above zero: "0.01" passes, while "0" and "-5" fail. new
     * BigDecimal throws NumberFormatException for text that is not a decimal number, and neither
     * that nor a null is handled here.
     */
    private boolean isValueValidForLossLimits(String newValue) {
        BigDecimal decimal = new BigDecimal(newValue);
        return decimal.compareTo(BigDecimal.ZERO) > 0;
    }
    private void showErrorMessage(String message)
    {
        // The dialog is built once and then reused, so its message text is the one from the first
        // call; the cancel button only dismisses it.
        if (errorDialog == null) {
            AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(getActivity());
            LayoutInflater inflater = getActivity().getLayoutInflater();
            View layout = inflater.inflate(R.layout.loss_limits_validation_error, null);

            TextView errorMessageView = (TextView) layout.findViewById(R.id.error_message);
            errorMessageView.setText(message);

            Button cancelbutton = (Button) layout.findViewById(R.id.loss_limits_close_button);
            cancelbutton.setText(StringLiterals.instance.LOSS_LIMITS_ACTION_CANCEL.toString());
            cancelbutton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    errorDialog.dismiss();
                }
            });
            dialogBuilder.setView(layout);
            errorDialog = dialogBuilder.create();

        }

        // Placement is applied again on every call: the dialog is pinned to the top with a
        // vertical offset from a dimension resource. It is shown only if it is not already
        // visible, so repeated invalid entries do not stack dialogs.
        WindowManager.LayoutParams wmlp = errorDialog.getWindow().getAttributes();
        wmlp.gravity = Gravity.TOP;
        wmlp.y = getResources().getDimensionPixelSize(R.dimen.speed_bet_confirm_dialog_position_y);
        errorDialog.getWindow().setAttributes(wmlp);
        if (!errorDialog.isShowing()) {
            errorDialog.show();
        }

    }

    /**
     * Reads the account settings from the shared app model on each call, so comparisons use the
     * current stored limits.
     */
    private AccountSettingsModel getAccountSettingsModel() {
        return appModel.settings.account;
    }
}
