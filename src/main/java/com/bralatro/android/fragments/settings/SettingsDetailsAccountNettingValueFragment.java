/*
 * Shows one toggle for account netting, with a title, a description and a footer saying whether
 * the setting may be changed. The toggle mirrors the shared view model's netting flag. When the
 * user flips it, the new value is written to the model and a setting change event is dispatched.
 * The model's ValueChangedEvent then reaches handleSettingsChangeValue, which re-syncs the toggle
 * and sends an account-details update, but only when the user started the change. Account updates
 * and active-order changes run a full refresh, which disables the toggle while the account holds
 * both long and short open positions.
 */
package com.bralatro.android.fragments.settings;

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
import com.bralatro.android.view.model.AccountNettingSettingsViewModel;

public class SettingsDetailsAccountNettingValueFragment extends BaseFragment<AccountNettingSettingsViewModelImpl>
{
    private ToggleButton checkBox;
    private TextView nettingFooter;
    /**
     * Set just before a user-driven model write, so the next ValueChangedEvent pushes the change
     * to the server. It is cleared once that event is handled, so changes from elsewhere only
     * re-sync the toggle.
     */
    boolean updateServersideNetting = false;

    /**
     * Captured when the fragment is constructed; refreshState reads its open positions to decide
     * whether netting may be changed.
     */
    public AccountModel accountModel = appModel.account;

    public static AccountNettingSettingsViewModelImpl getModel()
    {
        return AppModel.instance.accountNettingSettingsViewModel;
    }

    public SettingsDetailsAccountNettingValueFragment()
    {
        super();
        // Uses the app-wide view model instance, so the netting flag is held outside this
        // fragment.
        model = getModel();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        super.onCreateView(inflater, container, savedInstanceState);

        View view = inflater.inflate(R.layout.settings_account_netting, container, false);


        // Title
        TextView title = (TextView) view.findViewById(R.id.nettingTitle);
        title.setText(StringLiterals.instance.SETTINGS_ACCOUNT_NETTING.toString());


        // Description
        TextView nettingDescription = (TextView) view.findViewById(R.id.nettingDescription);
        nettingDescription.setText(StringLiterals.instance.SETTINGS_ACCOUNT_NETTING_DESCRIPTION.toString());

        // Footer
        nettingFooter = (TextView) view.findViewById(R.id.nettingFooter);
        nettingFooter.setText(StringLiterals.instance.SETTINGS_ACCOUNT_NETTING_UPDATE_ALLOWED.toString());

        setContentView(view, false);

        // Checkbox
        checkBox = (ToggleButton) view.findViewById(R.id.nettingCheckbox);
        // Syncs the toggle and footer before the listener is attached, so this first setChecked
        // cannot trigger a model write or a server update.
        refreshState(true);
        checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener()
        {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked)
            {
                // refreshState calls setChecked with the model's own value, which fires this
                // listener again. Returning when the values already match stops programmatic syncs
                // from writing back or marking a server update.
                if (isChecked == model.getAccountNettingEnabled())
                {
                    return;
                }
                updateServersideNetting = true;
                model.setAccountNettingEnabled(isChecked);
                eventDispatcher.dispatch(SettingChangeValueEvent.create(SettingsDetailType.ACCOUNT_NETTING, Boolean.valueOf(isChecked)));
            }
        });

        // The handler is passed by name, so renaming onActiveOrdersChanged means updating this
        // string.
        connectObject(AppModel.instance.account.activeOrdersChangedPort, "onActiveOrdersChanged");

        return getContentView();
    }

    @ModelDataBinding
    public void handleSettingsChangeValue(AccountNettingSettingsViewModel.ValueChangedEvent e)
    {
        // A partial refresh is enough here: only the checked state can have changed, while
        // positions, footer and enabled state are untouched.
        refreshState(false);
        if (updateServersideNetting)
        {
            EventDispatcher.instance.dispatch(UpdateAccountDetailsEvent.create(UpdateAccountDetailsType.ACCOUNT_NETTING));
        }
        // Reset even when no update was sent, so the next model change starts from a clean flag.
        updateServersideNetting = false;
    }

    @ModelDataBinding
    public void accountUpdated(AccountModel.UpdatedChangedEvent event) {
        refreshState(true);
    }

    /**
     * fullRefresh false only re-syncs the checked state. With true, the position check also runs.
     * For example, with one long and one short open position, the footer shows the disallowed text
     * in colour C9 and the toggle is disabled; otherwise it shows the allowed text in C3 and is
     * enabled.
     */
    private void refreshState(boolean fullRefresh)
    {
        checkBox.setChecked(model.getAccountNettingEnabled());

        if (fullRefresh)
        {
            if (accountModel.hasOpenLongAndShortPositions())
            {
                nettingFooter.setText(StringLiterals.instance.SETTINGS_ACCOUNT_NETTING_UPDATE_DISALLOWED.toString());
                nettingFooter.setTextColor(getResources().getColor(R.color.C9));
                checkBox.setEnabled(false);
            }
            else
            {
                nettingFooter.setText(StringLiterals.instance.SETTINGS_ACCOUNT_NETTING_UPDATE_ALLOWED.toString());
                nettingFooter.setTextColor(getResources().getColor(R.color.C3));
                checkBox.setEnabled(true);
            }
        }
    }

    /**
     * Public because connectObject reaches it by its name.
     */
    public void onActiveOrdersChanged(AccountModel.ActiveOrdersChangedEvent message)
    {
        refreshState(true);
    }
}
