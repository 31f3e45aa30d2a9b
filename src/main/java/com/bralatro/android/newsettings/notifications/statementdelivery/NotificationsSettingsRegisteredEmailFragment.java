/*
 * Lists the user's statement-delivery periods (daily, monthly and yearly) as switch rows beneath
 * the registered email. Views are bound in onCreateView and filled in onResume from the shared
 * notifications settings model, and each row appears only when the app configuration enables that
 * period. A row click flips its checkbox, writes the new value into the shared model and asks
 * SettingsStateMachine for an update request, keeping the returned event. The response handler
 * ignores every response except the one matching that request, and shows a snackbar if it failed.
 * Rows the server marks as always-send are then forced checked and disabled.
 */
package com.bralatro.android.newsettings.notifications.statementdelivery;

import android.os.Bundle;
import android.support.design.widget.Snackbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bralatro.android.R;
import com.bralatro.android.SettingsStateMachine;
import com.bralatro.android.connection.EventHandler;
import com.bralatro.android.events.settings.UpdateAlertPreferencesRequestEvent;
import com.bralatro.android.events.settings.UpdateAlertPreferencesResponseEvent;
import com.bralatro.android.fragments.BaseFragment;
import com.bralatro.android.model.AppConfigurationUtil;
import com.bralatro.android.model.StringLiterals;
import com.bralatro.android.newsettings.controls.SettingsHeader;
import com.bralatro.android.newsettings.controls.SettingsItem;
import com.bralatro.android.newsettings.controls.SettingsSwitchItem;
import com.bralatro.android.newsettings.notifications.networking.NotificationsSettingsModel;
import com.bralatro.android.newsettings.notifications.networking.StatementSettingsModel;
import com.bralatro.android.util.ViewHelper;

public class NotificationsSettingsRegisteredEmailFragment extends BaseFragment {

    SettingsSwitchItem daily;
    SettingsSwitchItem monthly;
    SettingsSwitchItem yearly;
    SettingsHeader header;
    SettingsItem registeredEmail;
    TextView textDisclaimer;
    /**
     * Only the newest request is kept. For example, two quick clicks create requests A and B; the
     * field then holds B, so the response to A is dropped by the id check in the handler.
     */
    private UpdateAlertPreferencesRequestEvent latesRequestToServer;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.notifications_set_statement_delivery_registered_email_fr, container, false);
        registeredEmail = view.findViewById(R.id.registered_email);
        daily = view.findViewById(R.id.daily);
        monthly = view.findViewById(R.id.monthly);
        header = view.findViewById(R.id.header);
        textDisclaimer = view.findViewById(R.id.text_disclaimer);
        yearly = view.findViewById(R.id.yearly);

        return view;
    }

    @Override
    public void onResume() {
        super.onResume();

        // Runs on every resume, so the checkbox states are reloaded from the model and the click
        // listeners are set again each time the screen returns.
        setUpViews();
    }

    private void setUpViews() {
        registeredEmail.setTitle(StringLiterals.instance.NOTIFICATIONS_STATEMENTS_EMAIL_REGISTERED.toString());
        registeredEmail.setSummary(appModel.getUsername());
        if(AppConfigurationUtil.instance.isShowStatementDeliveryRequestedDaily()){
            daily.setTitle(StringLiterals.instance.NOTIFICATIONS_STATEMENTS_EMAIL_PERIOD_DAILY.toString());
            daily.getCheckBox().setChecked(getNotificationModel().isDailyStatementRequested());
            daily.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The new state is the inverse of the checkbox's current state, so a click
                    // anywhere on the row toggles it.
                    boolean checked = !daily.getCheckBox().isChecked();
                    daily.getCheckBox().setChecked(checked);
                    // The model is changed before the request is made;
                    // updateAlertPreferencesRequest is given no values from this fragment.
                    getNotificationModel().setDailyStatementRequested(checked);
                    sendSaveNotificationModelRequestToServer();
                }
            });
            daily.setVisibility(View.VISIBLE);
        } else {
            daily.setVisibility(View.GONE);
        }

        if(AppConfigurationUtil.instance.isShowStatementDeliveryRequestedMonthly()){
            monthly.setTitle(StringLiterals.instance.NOTIFICATIONS_STATEMENTS_EMAIL_PERIOD_MONTHLY.toString());
            monthly.getCheckBox().setChecked(getNotificationModel().isMonthlyStatementRequested());
            monthly.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    boolean checked = !monthly.getCheckBox().isChecked();
                    monthly.getCheckBox().setChecked(checked);
                    getNotificationModel().setMonthlyStatementRequested(checked);
                    sendSaveNotificationModelRequestToServer();
                }
            });
            monthly.setVisibility(View.VISIBLE);
        } else {
            monthly.setVisibility(View.GONE);
        }

        if(AppConfigurationUtil.instance.isShowStatementDeliveryRequestedYearly()){
            yearly.setTitle(StringLiterals.instance.NOTIFICATIONS_STATEMENTS_EMAIL_PERIOD_YEARLY.toString());
            yearly.getCheckBox().setChecked(getNotificationModel().isYearlyStatementRequested());
            yearly.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    boolean checked = !yearly.getCheckBox().isChecked();
                    yearly.getCheckBox().setChecked(checked);
                    getNotificationModel().setYearlyStatementRequested(checked);
                    sendSaveNotificationModelRequestToServer();
                }
            });
            yearly.setVisibility(View.VISIBLE);
        } else {
            yearly.setVisibility(View.GONE);
        }

        header.setTitle(StringLiterals.instance.NOTIFICATIONS_STATEMENTS_EMAIL.toString());
        ViewHelper.setTextValue(textDisclaimer, StringLiterals.instance.NOTIFICATIONS_STATEMENTS_EMAIL_DESC.toString());

        // Runs last so that the forced checked state of mandatory rows overrides the values just
        // loaded from the model.
        setUpMandatoryViews();
    }

    private void setUpMandatoryViews() {
        StatementSettingsModel statementSettings = appModel.getNotificationsSettingsLocalAndServerModel()
                .getNotificationsSettingsModel().getStatementSettings();
        // These flags come from the statement settings inside the same shared model that the row
        // checkboxes read from.
        boolean isDailyMandatory = statementSettings.isAlwaysSendDaily();
        boolean isMonthlyMandatory = statementSettings.isAlwaysSendMonthly();
        boolean isYearlyMandatory = statementSettings.isAlwaysSendYearly();

        if(isDailyMandatory) setMandatory(daily);
        if(isMonthlyMandatory) setMandatory(monthly);
        if(isYearlyMandatory) setMandatory(yearly);
    }

    /**
     * Forces the checkbox on whatever the model says, dims it to 0.55 alpha, disables the row and
     * replaces its summary with the obligation text. It is applied even to a row hidden by
     * configuration.
     */
    private void setMandatory(SettingsSwitchItem item) {
        item.setSummary(StringLiterals.instance.NOTIFICATIONS_STATEMENTS_OBLIGIED_INFO.toString());
        item.getCheckBox().setChecked(true);
        item.getCheckBox().setAlpha(0.55f);
        item.setEnabled(false);
    }

    /**
     * Looked up through appModel on every call instead of being cached, so it always returns the
     * model object currently held there.
     */
    private NotificationsSettingsModel getNotificationModel() {
        return appModel.getNotificationsSettingsLocalAndServerModel().getNotificationsSettingsModel();
    }

    private void sendSaveNotificationModelRequestToServer(){
        latesRequestToServer = SettingsStateMachine.instance.updateAlertPreferencesRequest();
    }

    @EventHandler
    public void handleUpdateAlertPreferencesResponseEvent(UpdateAlertPreferencesResponseEvent event) {
        // Stays null until the first row click in this fragment, so responses that arrive before
        // then are ignored.
        if(latesRequestToServer == null){
            return;
        }
        if(latesRequestToServer.getRequestMessageId() != event.getRequestMessageId()){
            return;
        }

        // A successful response is handled silently; only a failure produces user feedback.
        if(!event.success){
            showSnackBar("Error while saving changes");
        }
    }

    private void showSnackBar(String msg){
        // Anchored to the activity's root content view rather than to this fragment's own view.
        Snackbar snackbar = Snackbar.make(getActivity().findViewById(android.R.id.content), msg, Snackbar.LENGTH_LONG);
        snackbar.setActionTextColor(getResources().getColor(R.color.C28));
        snackbar.show();
    }
}
