/*
 * Settings detail screen for one loss limit period, chosen by the view model's selected type: 24
 * hours, 7 days or 30 days. It builds three rows (a header, an enable toggle and an amount), and
 * the amount row at index 2 is enabled only while that limit is on. A toggle event records the
 * requested state and activates the submit button only when that state differs from the saved one.
 * Submitting dispatches a SettingChangeValueEvent. When the model's updatedChangedPort fires, or
 * on resume, the rows are rebuilt from the saved account settings. Toggle events are received only
 * between activate and deactivate.
 */
package com.bralatro.android.fragments.speedbet;

import android.annotation.TargetApi;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bralatro.android.R;
import com.bralatro.android.activities.settings.SettingsMethodHandler;
import com.bralatro.android.activities.settings.SettingsObject;
import com.bralatro.android.connection.EventHandler;
import com.bralatro.android.events.base.EventDispatcher;
import com.bralatro.android.events.settings.LossLimitEnableDisableEvent;
import com.bralatro.android.events.settings.SettingChangeValueEvent;
import com.bralatro.android.fragments.settings.SettingsDetailsActivityTemplateFragment;
import com.bralatro.android.model.AccountSettingsModel;
import com.bralatro.android.model.AppModel;
import com.bralatro.android.model.SettingsDetailType;
import com.bralatro.android.model.StringLiterals;
import com.bralatro.android.view.model.CountdownLossLimitSettingsViewModel;

import java.util.ArrayList;

public class LossLimitChangeFragment extends SettingsDetailsActivityTemplateFragment<CountdownLossLimitSettingsViewModel> {

    private TextView countDownInfoText;
    private Button submitButton;
    private View rootView;
    /**
     * Saved enable state of the selected period, refreshed by refreshSettings and applied to the
     * amount row.
     */
    private boolean active;
    /**
     * State last requested through the toggle; this is the value sent on submit.
     */
    private boolean toggleButtonActive;

    public LossLimitChangeFragment() {
        model = getModel();
        // Rows are built here already; listView is still null at this point, so the delayed enable
        // step is skipped.
        refreshSettings();
    }

    private AccountSettingsModel getAccountSettingsModel() {
        return appModel.settings.account;
    }

    /**
     * Replaces settingsValues on every call. A selected type other than the three periods leaves
     * the list empty and active unchanged.
     */
    private void refreshSettings() {
        settingsValues = new ArrayList<>();

        AccountSettingsModel accountSettingsModel = getAccountSettingsModel();

        switch(model.getSelectedType()) {

            case ENABLE_LOSS_LIMIT_24:
                //Header Section
                settingsValues.add(new SettingsObject(
                        StringLiterals.instance.LOSS_LIMIT_HEADER_24H.toString(),
                        SettingsMethodHandler.newMethodHandler(null, null, SettingsDetailType.SEPARATOR_HEADER)));

                //Enabled Toggle Section
                settingsValues.add(new SettingsObject(
                        StringLiterals.instance.LOSS_LIMIT_ENABLE.toString(),
                        SettingsMethodHandler.newMethodHandler("enableLossLimit24", accountSettingsModel.losslimits, SettingsDetailType.ENABLE_LOSS_LIMIT_24)));

                //Amount Section
                settingsValues.add(new SettingsObject(
                        StringLiterals.instance.LOSS_LIMIT_AMOUNT.toString(),
                        SettingsMethodHandler.newMethodHandler("LossLimit24hFormatted", accountSettingsModel.losslimits, SettingsDetailType.LOSS_LIMIT_AMOUNT_24)));

                // The saved state decides whether the amount row starts enabled.
                active = accountSettingsModel.losslimits.getEnableLossLimit24();
                break;

            case ENABLE_LOSS_LIMIT_7:
                //Header Section
                settingsValues.add(new SettingsObject(
                        StringLiterals.instance.LOSS_LIMIT_HEADER_7D.toString(),
                        SettingsMethodHandler.newMethodHandler(null, null, SettingsDetailType.SEPARATOR_HEADER)));

                //Enabled Toggle Section
                settingsValues.add(new SettingsObject(
                        StringLiterals.instance.LOSS_LIMIT_ENABLE.toString(),
                        SettingsMethodHandler.newMethodHandler("enableLossLimit7", accountSettingsModel.losslimits, SettingsDetailType.ENABLE_LOSS_LIMIT_7)));

                //Amount Section
                settingsValues.add(new SettingsObject(
                        StringLiterals.instance.LOSS_LIMIT_AMOUNT.toString(),
                        SettingsMethodHandler.newMethodHandler("LossLimit7dFormatted", accountSettingsModel.losslimits, SettingsDetailType.LOSS_LIMIT_AMOUNT_7)));

                active = accountSettingsModel.losslimits.getEnableLossLimit7();

                break;

            case ENABLE_LOSS_LIMIT_30:
                //Header Section
                settingsValues.add(new SettingsObject(
                        StringLiterals.instance.LOSS_LIMIT_HEADER_20D.toString(),
                        SettingsMethodHandler.newMethodHandler(null, null, SettingsDetailType.SEPARATOR_HEADER)));

                //Enabled Toggle Section
                settingsValues.add(new SettingsObject(
                        StringLiterals.instance.LOSS_LIMIT_ENABLE.toString(),
                        SettingsMethodHandler.newMethodHandler("enableLossLimit30", accountSettingsModel.losslimits, SettingsDetailType.ENABLE_LOSS_LIMIT_30)));

                //Amount Section
                settingsValues.add(new SettingsObject(
                        StringLiterals.instance.LOSS_LIMIT_AMOUNT.toString(),
                        SettingsMethodHandler.newMethodHandler("LossLimit30dFormatted", accountSettingsModel.losslimits, SettingsDetailType.LOSS_LIMIT_AMOUNT_30)));

                active = accountSettingsModel.losslimits.getEnableLossLimit30();

                break;
        }

        notifyDataSetChanged();

        // listView is null until the view exists, as when this runs from the constructor.
        if(listView != null) {
            Handler handler = new Handler();
            // The amount row at index 2 takes the saved state after a 100 ms delay on this
            // thread's Handler, not at once; the null check skips it if no widget is at index 2 by
            // then.
            handler.postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        if (listView.getWidgetAtIndex(2) != null) {
                                            listView.getWidgetAtIndex(2).setEnabled(active);
                                        }
                                    }
                                },
                    100);
        }
    }

    public static CountdownLossLimitSettingsViewModel getModel() {
        return AppModel.instance.countdownLossLimitSettingsViewModel;
    }

    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // super.onCreateView runs first so that getContentView can be placed inside this
        // fragment's own layout.
        super.onCreateView(inflater, container, savedInstanceState);

        View contentView = getContentView();

        rootView = inflater.inflate(R.layout.speedbet_loss_limits_detail_settings, container, false);

        LinearLayout linearLayout = (LinearLayout) rootView.findViewById(R.id.loss_limits_layout);

        linearLayout.addView(contentView);

        countDownInfoText = (TextView) rootView.findViewById(R.id.countdown_info_text);
        countDownInfoText.setText(StringLiterals.instance.LOSS_LIMIT_FOOTER_DESC.toString());

        submitButton = (Button) rootView.findViewById(R.id.submit_button);
        submitButton.setText(StringLiterals.instance.LOSS_LIMIT_ACTION_SUBMIT.toString());
        // The activated flag, not the enabled flag, gates submitting: the button still receives
        // taps, and the listener ignores them while it is inactive.
        submitButton.setActivated(false);

        submitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(submitButton.isActivated()) {
                    // Sends the selected period together with the requested state, not the saved
                    // one.
                    eventDispatcher.dispatch(SettingChangeValueEvent.create(model.getSelectedType(), toggleButtonActive, "Server"));
                }
            }
        });

        setContentView(rootView);

        // Wired by method name, so the string must match handleSettingsChangeValue below.
        connectObject(model.updatedChangedPort, "handleSettingsChangeValue");

        return rootView;
    }

    @EventHandler
    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    public void handleLossLimitLossLimitDisabledEvent(LossLimitEnableDisableEvent event) {
        AccountSettingsModel accountSettingsModel = getAccountSettingsModel();

        toggleButtonActive = event.active;

        listView.getWidgetAtIndex(2).setEnabled(toggleButtonActive);

        switch (event.detailType) {
            case ENABLE_LOSS_LIMIT_24:
                submitButton.setActivated(accountSettingsModel.losslimits.getEnableLossLimit24() != event.active);
                break;
            case ENABLE_LOSS_LIMIT_7:
                submitButton.setActivated(accountSettingsModel.losslimits.getEnableLossLimit7() != event.active);
                break;
            case ENABLE_LOSS_LIMIT_30:
                submitButton.setActivated(accountSettingsModel.losslimits.getEnableLossLimit30() != event.active);
                break;
        }
    }

    /**
     * The limits changed on the server: the rows show the saved state again.
     */
    public void handleSettingsChangeValue(CountdownLossLimitSettingsViewModel.UpdatedChangedEvent event) {
        // Only the rows and active are reset; toggleButtonActive and the submit button's activated
        // state stay as they were.
        refreshSettings();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Each resume reloads the rows from the current account settings.
        refreshSettings();
    }

    @Override
    protected void activate() {
        super.activate();
        // Registering makes the @EventHandler method receive LossLimitEnableDisableEvent;
        // deactivate removes the registration again.
        EventDispatcher.instance.addEventListener(this);
    }

    @Override
    protected void deactivate() {
        super.deactivate();
        EventDispatcher.instance.removeEventListener(this);
    }
}
