/*
 * Shows the speed bet and binary loss-limit settings: onCreateView places the content view built
 * by the template superclass inside an inflated scrolling layout. refreshSettings rebuilds
 * settingsValues each time, with a description text, the three current limits and any pending
 * changes read from the account's loss-limit model. The rebuild runs on resume and again whenever
 * a LossLimitOnServerChangedEvent arrives while the fragment is active. After each rebuild the
 * list height is fixed to its rows, and the view scrolls to the bottom when limits or pending
 * changes exist.
 */
package com.bralatro.android.fragments.settings;

import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.bralatro.android.R;
import com.bralatro.android.activities.settings.SettingsMethodHandler;
import com.bralatro.android.activities.settings.SettingsObject;
import com.bralatro.android.base.MLString;
import com.bralatro.android.connection.EventHandler;
import com.bralatro.android.events.base.EventDispatcher;
import com.bralatro.android.events.settings.LossLimitOnServerChangedEvent;
import com.bralatro.android.model.AccountSettingsModel;
import com.bralatro.android.model.AppModel;
import com.bralatro.android.model.SettingsDetailType;
import com.bralatro.android.model.StringLiterals;
import com.bralatro.android.util.ListViewHelper;
import com.bralatro.android.view.model.SettingsActivityViewModel;

import java.util.ArrayList;

public class SpeedBetsLossLimitsFragment extends SettingsDetailsActivityTemplateFragment<SettingsActivityViewModel> {
    private View rootView;
    private TextView countDownInfoText;
    private ScrollView scrollView;

    public static SettingsActivityViewModel getModel() {
        return AppModel.instance.settingsActivityViewModel;
    }

    public SpeedBetsLossLimitsFragment() {
        super();
        this.model = getModel();
        this.settingsValues = new ArrayList<SettingsObject>();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        // Read before setContentView below replaces it with rootView, so the template's content
        // ends up nested inside loss_limits_layout.
        View contentView = getContentView();
        this.rootView = inflater.inflate(R.layout.speedbet_loss_limits_settings, container, false);
        LinearLayout linearLayout = (LinearLayout) rootView.findViewById(R.id.loss_limits_layout);
        linearLayout.addView(contentView);

        this.countDownInfoText = (TextView) rootView.findViewById(R.id.countdown_info_text);

        connectObject(appModel.subscriptionPlan.updatedChangedPort, "refreshPlan");
        this.setContentView(rootView);
        this.scrollView = (ScrollView) this.rootView.findViewById(R.id.lossLimitScrollView);

        return rootView;
    }

    private String getFormattedTitle() {
        String description;
        // Picks the description by which products the account supports; when neither is supported
        // it falls back to the all-binary-options text.
        if(appModel.getSpeedBetSupport()&&appModel.getBinarySupport()) {
            description = formatLiterals(StringLiterals.instance.LOSS_LIMITS_DESC_ALL_BINARY_OPTIONS);
        } else if(appModel.getSpeedBetSupport()) {
            description = formatLiterals(StringLiterals.instance.LOSS_LIMITS_DESC_SPEEDBETS_ONLY);
        } else if(appModel.getBinarySupport()) {
            description = formatLiterals(StringLiterals.instance.LOSS_LIMITS_DESC_BINARIES_ONLY);
        } else {
            description = formatLiterals(StringLiterals.instance.LOSS_LIMITS_DESC_ALL_BINARY_OPTIONS);
        }
        return description;
    }

    private String formatLiterals(MLString literal) {
        String accountCCYSymbol = StringLiterals.instance.getAccountCurrencySymbol();
        // Passes four arguments in a fixed order, each the account currency symbol followed by a
        // fixed amount. With a symbol of $ they become $10, $100, $10 and $70.
        return literal.format(accountCCYSymbol + "10", accountCCYSymbol + "100", accountCCYSymbol + "10", accountCCYSymbol + "70");
    }

    private void refreshSettings() {
        // Cleared so that repeated calls from onResume and server events replace the rows instead
        // of appending to them.
        settingsValues.clear();
        countDownInfoText.setText(getFormattedTitle());
        AccountSettingsModel accountSettingsModel = appModel.settings.account;

        settingsValues.add(new SettingsObject(StringLiterals.instance.LOSS_LIMITS_HEADER_CURRENT.toString(), SettingsMethodHandler.newMethodHandler(null, null, SettingsDetailType.SEPARATOR_HEADER)));
        // Each handler names a value by string, paired with a display type and an enable type. The
        // pending-message names match the getters used below without their get prefix; for
        // example, LossLimitDayPendingMessage matches getLossLimitDayPendingMessage. Keep the
        // strings and getter names in step.
        settingsValues.add(new SettingsObject(StringLiterals.instance.LOSS_LIMITS_PERIOD_24H.toString(),
                SettingsMethodHandler.newMethodHandler("LossLimit24hFormatted", accountSettingsModel.losslimits, SettingsDetailType.LOSS_LIMIT, SettingsDetailType.ENABLE_LOSS_LIMIT_24)));
        settingsValues.add(new SettingsObject(StringLiterals.instance.LOSS_LIMITS_PERIOD_7D.toString(),
                SettingsMethodHandler.newMethodHandler("LossLimit7dFormatted", accountSettingsModel.losslimits, SettingsDetailType.LOSS_LIMIT, SettingsDetailType.ENABLE_LOSS_LIMIT_7)));
        settingsValues.add(new SettingsObject(StringLiterals.instance.LOSS_LIMITS_PERIOD_30D.toString(),
                SettingsMethodHandler.newMethodHandler("LossLimit30dFormatted", accountSettingsModel.losslimits, SettingsDetailType.LOSS_LIMIT, SettingsDetailType.ENABLE_LOSS_LIMIT_30)));
        // The pending header depends on the count of active pendings, while each pending row below
        // depends on its own message being non-empty. The two checks are separate.
        if (accountSettingsModel.losslimits.getNumberOfActivePendings() > 0) {
            settingsValues.add(new SettingsObject(StringLiterals.instance.LOSS_LIMITS_HEADER_PENDING.toString(), SettingsMethodHandler.newMethodHandler(null, null, SettingsDetailType.SEPARATOR_HEADER)));
        }
        if (!accountSettingsModel.losslimits.getLossLimitDayPendingMessage().equals("")) {
            settingsValues.add(new SettingsObject(StringLiterals.instance.LOSS_LIMITS_PERIOD_24H.toString(),
                    SettingsMethodHandler.newMethodHandler("LossLimitDayPendingMessage", accountSettingsModel.losslimits, SettingsDetailType.PENDING_LOSS_LIMIT_24)));
        }
        if (!accountSettingsModel.losslimits.getLossLimitWeekPendingMessage().equals("")) {
            settingsValues.add(new SettingsObject(StringLiterals.instance.LOSS_LIMITS_PERIOD_7D.toString(),
                    SettingsMethodHandler.newMethodHandler("LossLimitWeekPendingMessage", accountSettingsModel.losslimits, SettingsDetailType.PENDING_LOSS_LIMIT_7)));
        }
        if (!accountSettingsModel.losslimits.getLossLimitCalendarMonthPendingMessage().equals("")) {
            settingsValues.add(new SettingsObject(StringLiterals.instance.LOSS_LIMITS_PERIOD_30D.toString(),
                    SettingsMethodHandler.newMethodHandler("LossLimitCalendarMonthPendingMessage", accountSettingsModel.losslimits, SettingsDetailType.PENDING_LOSS_LIMIT_30)));
        }
        // Sets the list height from its rows, since the list sits inside a ScrollView.
        ListViewHelper.setListViewHeightBasedOnChildren(this.listView, settingsValues);
        notifyDataSetChanged();
        if(accountSettingsModel.losslimits.getNumberOfActivePendings() > 0 || accountSettingsModel.losslimits.getNumberOfActiveLossLimits() > 0) {
            // Posted through a Handler with a 100 ms delay instead of scrolling at once, so the
            // scroll runs after the current work on the main thread has finished.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    scrollView.fullScroll(ScrollView.FOCUS_DOWN);
                }
            }, 100);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Rebuilds on every resume, so changes made while the fragment was hidden show up.
        refreshSettings();
    }

    @EventHandler
    public void handleSettingsChangeValue(LossLimitOnServerChangedEvent e) {
        // Rebuilds the whole list when the server reports a loss-limit change; this is delivered
        // only between activate and deactivate.
        refreshSettings();
    }

    @Override
    protected void activate() {
        super.activate();
        EventDispatcher.instance.addEventListener(this);
        // Refreshes the adapter on activation as well, without rebuilding settingsValues.
        notifyDataSetChanged();
    }

    @Override
    protected void deactivate() {
        super.deactivate();
        EventDispatcher.instance.removeEventListener(this);
    }
}
