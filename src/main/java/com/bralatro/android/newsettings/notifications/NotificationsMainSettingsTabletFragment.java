/*
 * Hosts the tablet notification settings screen as two panes: a menu fragment in one container and
 * a detail fragment in another. The creating code may pass a starting feature in the arguments,
 * and it is handed on to the menu. Each later `runDetailFragment` call maps a feature to its
 * settings fragment and swaps it into the detail container. The two statement-delivery features
 * first go through a terms-of-use gate. If the terms are not yet accepted, the terms fragment is
 * shown, and its accept button records acceptance and then opens the fragment that was asked for.
 */
package com.bralatro.android.newsettings.notifications;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.bralatro.android.R;
import com.bralatro.android.fragments.BaseFragment;
import com.bralatro.android.mvp.newssettings.notifications.suspendedalerts.fragments.NotificationsSettingsSuspendAlertsFragment;
import com.bralatro.android.newsettings.notifications.email.NotificationsEmailSettingsFragment;
import com.bralatro.android.newsettings.notifications.myalerts.NotificationsSettingsBreakingNewsFragment;
import com.bralatro.android.newsettings.notifications.myalerts.NotificationsSettingsCalendarAlertsFragment;
import com.bralatro.android.newsettings.notifications.myalerts.NotificationsSettingsExecutionAlertsFragment;
import com.bralatro.android.newsettings.notifications.myalerts.NotificationsSettingsPriceAlertsFragment;
import com.bralatro.android.newsettings.notifications.myalerts.NotificationsSettingsPriceMoversFragment;
import com.bralatro.android.newsettings.notifications.registeredpushdevice.NotificationsSettingsRegisteredPushDeviceFragment;
import com.bralatro.android.newsettings.notifications.sms.NotificationsSettingsSmsFragment;
import com.bralatro.android.newsettings.notifications.statementdelivery.NotificationsSettingsRegisteredEmailFragment;
import com.bralatro.android.newsettings.notifications.statementdelivery.NotificationsSettingsSendToThirdPartyFragment;
import com.bralatro.android.newsettings.notifications.statementdelivery.NotificationsSettingsTermsOfUseFragment;
import com.bralatro.android.newsettings.notifications.tradeconfirmation.NotificationsSettingsTradeConfirmationFragment;

public class NotificationsMainSettingsTabletFragment extends BaseFragment {

    private NotificationsMainSettingsFragment menuFragment;
    /**
     * Last feature passed to `runDetailFragment`. `runDetailedFragment` tags every detail
     * transaction with `which.name()`, so this must be set before any detail fragment is shown.
     */
    private NotificationSettingsFeature which;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.settings_notifications_master_view, container,
                false);

        // With no arguments the feature stays null, and the menu fragment is then created without
        // arguments of its own.
        Bundle bundle = getArguments();
        NotificationSettingsFeature feature = null;
        if (bundle != null) {
            feature = (NotificationSettingsFeature) bundle.getSerializable(GenericNotificationSettingsFeatureActivity.FEATURE);
        }

        // The menu is built on every view creation, so each call replaces the menu fragment with a
        // fresh instance.
        setMenu(feature);

        return view;
    }

    @Override
    protected void activate() {
        super.activate();
    }

    private void setMenu(@Nullable NotificationSettingsFeature feature) {
        menuFragment = new NotificationsMainSettingsFragment();

        // The feature is passed on under the same `FEATURE` key it was read from, only when one
        // was supplied.
        if (feature != null) {
            Bundle bundle = new Bundle();
            bundle.putSerializable(GenericNotificationSettingsFeatureActivity.FEATURE, feature);
            menuFragment.setArguments(bundle);
        }

        // The activity's fragment manager is used rather than a child manager, so the menu is
        // placed in the activity-level `R.id.selection_menu` container. The commit is
        // asynchronous.
        getActivity().getSupportFragmentManager().beginTransaction().replace(R.id.selection_menu, menuFragment).commit();
    }

    /**
     * Entry point for showing a feature's detail pane. It records the feature first, because the
     * tag used by `runDetailedFragment` is read from `which`. Then it picks a new fragment
     * instance for that feature.
     */
    public void runDetailFragment(NotificationSettingsFeature which) {
        this.which = which;

        // Switching on an enum throws `NullPointerException` when `which` is null, so callers must
        // pass a feature.
        switch (this.which) {

            case EMAIL:
                runDetailedFragment(new NotificationsEmailSettingsFragment());
                break;
            case PRICE_ALERTS:
                runDetailedFragment(new NotificationsSettingsPriceAlertsFragment());
                break;

            case EXECUTION_ALERTS:
                runDetailedFragment(new NotificationsSettingsExecutionAlertsFragment());
                break;

            case CALENDAR_ALERTS:
                runDetailedFragment(new NotificationsSettingsCalendarAlertsFragment());
                break;

            case PRICE_MOVERS:
                runDetailedFragment(new NotificationsSettingsPriceMoversFragment());
                break;

            case BREAKING_NEWS:
                runDetailedFragment(new NotificationsSettingsBreakingNewsFragment());
                break;

            case SUSPEND_ALERTS:
                runDetailedFragment(new NotificationsSettingsSuspendAlertsFragment());
                break;

            case REGISTERED_PUSH_DEVICES:
                runDetailedFragment(new NotificationsSettingsRegisteredPushDeviceFragment());
                break;

            case SMS:
                runDetailedFragment(new NotificationsSettingsSmsFragment());
                break;

            // Both statement-delivery choices are routed through
            // `showStatementOfDeliveryForNotifications`, so they may show the terms fragment
            // first.
            case SEND_TO_REGISTERED_EMAIL:
                showStatementOfDeliveryForNotifications(new NotificationsSettingsRegisteredEmailFragment());
                break;

            case SEND_TO_ADDITIONAL_RECIPIENTS_STATEMENT_DELIVERY_SECTION:
                showStatementOfDeliveryForNotifications(new NotificationsSettingsSendToThirdPartyFragment());
                break;

            case STATEMENT_DELIVERY_SEND_TO_ADDITIONAL_RECIPIENTS:
                runDetailedFragment(new NotificationsSettingsTradeConfirmationFragment());
                break;

            // For any other feature the detail pane is left unchanged, but `which` has already
            // been updated.
            default:
                break;
        }
    }

    /**
     * Reads the acceptance flag from the shared app model. Once it is true, the requested fragment
     * opens directly. Otherwise the terms screen is shown first.
     */
    private void showStatementOfDeliveryForNotifications(Fragment fragment) {

        if (appModel.getNotificationsSettingsLocalAndServerModel().isAcceptedTermsAndConditionsForThirdPartyRegEmail()) {
            runDetailedFragment(fragment);
        } else {
            showTermsOfUseFragment(fragment);
        }
    }

    /**
     * Shows the terms fragment in the detail pane and keeps the requested fragment in the click
     * listener, so it can be opened after acceptance.
     */
    private void showTermsOfUseFragment(final Fragment fragmentToDisplayAfterTermsUse) {

        NotificationsSettingsTermsOfUseFragment soDTermOfUseFragment = new StatementDeliveryTermsOfUseFragment();
        soDTermOfUseFragment.setOnAcceptButtonListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // The flag is set before the switch, so later statement-delivery requests skip the
                // terms screen while the model keeps the value.
                appModel.getNotificationsSettingsLocalAndServerModel()
                        .setAcceptedTermsAndConditionsForThirdPartyRegEmail(true);
                // The transaction tag is taken from `which` when the button is clicked. That value
                // is whatever feature was last requested by then.
                runDetailedFragment(fragmentToDisplayAfterTermsUse);
            }
        });
        runDetailedFragment(soDTermOfUseFragment);
    }

    /**
     * A null fragment is ignored. Otherwise the fragment replaces the current content of
     * `R.id.detail_container`, and the commit is asynchronous.
     */
    private void runDetailedFragment(Fragment fragment) {

        if (fragment != null) {

            getActivity().getSupportFragmentManager().beginTransaction()
                    .replace(R.id.detail_container, fragment, which.name()).commit();
        }
    }
}
