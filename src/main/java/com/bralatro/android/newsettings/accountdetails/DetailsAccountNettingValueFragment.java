/*
 * Shows the account netting toggle, writes a user's change to the shared netting view model, and
 * requests a server update once the model reports the change. Two flags coordinate this.
 * refreshingState makes the listener ignore changes while refreshState sets the toggle from the
 * model. updateServersideNetting marks a change as user-made, and handleSettingsChangeValue
 * dispatches UpdateAccountDetailsEvent only when it is set. refreshState(true) also disables the
 * toggle and shows a warning footer while the account has open long and short positions; it runs
 * at view creation, on account updates and on active order changes.
 */
package com.bralatro.android.newsettings.accountdetails;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.bralatro.android.R;
import com.bralatro.android.base.binding.ModelDataBinding;
import com.bralatro.android.events.account.UpdateAccountDetailsEvent;
import com.bralatro.android.events.account.UpdateAccountDetailsType;
import com.bralatro.android.events.base.EventDispatcher;
import com.bralatro.android.events.settings.SettingChangeValueEvent;
import com.bralatro.android.fragments.BaseFragment;
import com.bralatro.android.model.AccountNettingSettingsViewModelImpl;
import com.bralatro.android.model.AppModel;
import com.bralatro.android.model.SettingsDetailType;
import com.bralatro.android.model.StringLiterals;
import com.bralatro.android.model.account.AccountModel;
import com.bralatro.android.util.ViewHelper;
import com.bralatro.android.view.model.AccountNettingSettingsViewModel;

public class DetailsAccountNettingValueFragment extends BaseFragment<AccountNettingSettingsViewModelImpl> {
    private ToggleButton checkBox;
    private TextView nettingFooter;

    /**
     * Set by the listener and cleared after every model value-change event, so a change that comes
     * from elsewhere does not trigger a server update.
     */
    boolean updateServersideNetting = false;

    /** True while refreshState sets the checked state from the model, so the listener ignores it. */
    private boolean refreshingState = false;

    /**
     * This field initialiser runs after BaseFragment's constructor, so the inherited appModel must
     * already be set by then.
     */
    public AccountModel accountModel = appModel.account;

    public DetailsAccountNettingValueFragment() {
        this.model = getModel();
    }

    public static AccountNettingSettingsViewModelImpl getModel() {
        return AppModel.instance.accountNettingSettingsViewModel;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        View view = inflater.inflate(R.layout.settings_account_netting, container, false);
        ViewHelper.setTextValue((TextView) view.findViewById(R.id.nettingTitle), StringLiterals.instance.SETTINGS_ACCOUNT_NETTING.toString());
        ViewHelper.setTextValue((TextView) view.findViewById(R.id.nettingDescription), StringLiterals.instance.SETTINGS_ACCOUNT_NETTING_DESCRIPTION.toString());
        nettingFooter = view.findViewById(R.id.nettingFooter);
        ViewHelper.setTextValue(nettingFooter, StringLiterals.instance.SETTINGS_ACCOUNT_NETTING_UPDATE_ALLOWED.toString());
        setContentView(view, false);

        checkBox = (ToggleButton) view.findViewById(R.id.nettingCheckbox);
        // Runs before the listener is attached, so the first sync cannot reach the user-change
        // path.
        refreshState(true);
        checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                if (refreshingState) {
                    return;
                }
                // Marks the change as user-made so the server is updated once the model reports it
                updateServersideNetting = true;

                // The model is updated first; its value-change event then drives
                // handleSettingsChangeValue.
                model.setAccountNettingEnabled(isChecked);
                eventDispatcher.dispatch(SettingChangeValueEvent.create(SettingsDetailType.ACCOUNT_NETTING, Boolean.valueOf(isChecked)));
            }
        });

        // The handler is named by a string, so renaming onActiveOrdersChanged requires changing
        // this string too.
        connectObject(AppModel.instance.account.activeOrdersChangedPort, "onActiveOrdersChanged");

        return getContentView();
    }

    @ModelDataBinding
    public void handleSettingsChangeValue(AccountNettingSettingsViewModel.ValueChangedEvent event) {
        // Passes false, so the footer and the enabled state stay as they were; only the checked
        // state is synced.
        refreshState(false);
        if (updateServersideNetting) {
            EventDispatcher.instance.dispatch(UpdateAccountDetailsEvent.create(UpdateAccountDetailsType.ACCOUNT_NETTING));
        }
        // Cleared whether or not the update was dispatched, so each user change sends at most one
        // update.
        updateServersideNetting = false;
    }

    @ModelDataBinding
    public void accountUpdated(AccountModel.UpdatedChangedEvent event) {
        refreshState(true);
    }

    /**
     * refreshingState is set only around setChecked, because that is the one call here that can
     * fire the listener. With updateFooter true, open long and short positions turn the footer to
     * the disallowed text in color C9 and disable the toggle; otherwise the footer shows the
     * allowed text in color C3 and the toggle is enabled.
     */
    private void refreshState(boolean updateFooter) {
        refreshingState = true;
        checkBox.setChecked(model.getAccountNettingEnabled());
        refreshingState = false;
        if (updateFooter) {
            if (accountModel.hasOpenLongAndShortPositions()) {
                ViewHelper.setTextValue(nettingFooter, StringLiterals.instance.SETTINGS_ACCOUNT_NETTING_UPDATE_DISALLOWED.toString());
                nettingFooter.setTextColor(getResources().getColor(R.color.C9));
                checkBox.setEnabled(false);
            } else {
                ViewHelper.setTextValue(nettingFooter, StringLiterals.instance.SETTINGS_ACCOUNT_NETTING_UPDATE_ALLOWED.toString());
                nettingFooter.setTextColor(getResources().getColor(R.color.C3));
                checkBox.setEnabled(true);
            }
        }
    }

    public void onActiveOrdersChanged(AccountModel.ActiveOrdersChangedEvent event) {
        refreshState(true);
    }
}
