/*
 * Shows the account's margin information as a set of section views that redraw from the shared
 * account model. Full redraws come from cash change notifications while the fragment is active and
 * once when the view is created; account warning changes and streaming account data events refresh
 * only the closeout section. A display account values checkbox, also toggled by tapping its
 * container, starts from the app setting and reports each change to every registered listener.
 */
package com.bralatro.android.fragments.account;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.bralatro.android.R;
import com.bralatro.android.activities.BaseActivity;
import com.bralatro.android.base.ports.ISlot;
import com.bralatro.android.connection.EventHandler;
import com.bralatro.android.controls.account.MarginInfoAccountSection;
import com.bralatro.android.controls.account.MarginInfoCashSection;
import com.bralatro.android.controls.account.MarginInfoCloseoutSection;
import com.bralatro.android.controls.account.MarginInfoMarginSection;
import com.bralatro.android.controls.account.OpenValueSection;
import com.bralatro.android.events.settings.StreamingAccountDataUpdatedEvent;
import com.bralatro.android.fragments.BaseFragment;
import com.bralatro.android.fragments.FragmentListener;
import com.bralatro.android.model.AppModel;
import com.bralatro.android.model.StringLiterals;
import com.bralatro.android.model.account.AccountModel;
import com.bralatro.android.view.model.MarginInformationViewModel;

public class MarginInformationFragmentNew extends BaseFragment<MarginInformationViewModel> implements View.OnTouchListener {

    /**
     * Every listener registered with this fragment must implement this interface, because
     * checkBoxSelected casts each one to it.
     */
    public interface MarginInformationFragmentListener extends FragmentListener {

        void onCheckBoxValueChanged(boolean checked);

    }

    MarginInfoAccountSection marginInfoAccountSection;
    MarginInfoCashSection marginInfoCashSection;
    MarginInfoMarginSection marginInfoMarginSection;
    MarginInfoCloseoutSection marginInfoCloseoutSection;
    ImageView marginSeparator;
    CheckBox checkBoxButton;
    private AccountModel accountModel;
    private ISlot<AccountModel.UpdateCashChangedEvent> cashChangedSlot;
    OpenValueSection openValueSection;
    RelativeLayout toggleContainer;



    public MarginInformationFragmentNew() {
        super();

        model = getModel();

        accountModel = AppModel.instance.account;

        // Redraws all sections on each cash change, but only while activate has connected the
        // slot.
        cashChangedSlot = new ISlot<AccountModel.UpdateCashChangedEvent>() {
            @Override
            public void receive(AccountModel.UpdateCashChangedEvent value) {
                updateViews(accountModel);
            }
        };
    }

    /**
     * Each section is null-checked, so a call made before onCreateView has found the views simply
     * does nothing.
     */
    public void updateViews(AccountModel accountModel) {

        if(marginInfoAccountSection != null) {
            marginInfoAccountSection.update(accountModel);
        }
        if(marginInfoCashSection != null) {
            marginInfoCashSection.update(accountModel);
        }
        if(marginInfoMarginSection != null) {
            marginInfoMarginSection.update(accountModel);
        }
        if(marginInfoCloseoutSection != null) {
            marginInfoCloseoutSection.update(accountModel);
        }
        if(openValueSection != null) {
            openValueSection.update(accountModel);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        super.onCreateView(inflater, container, savedInstanceState);

        accountModel = AppModel.instance.account;

        View v = inflater.inflate(R.layout.margin_information_fragment, container, false);

        marginInfoAccountSection    = (MarginInfoAccountSection)v.findViewById(R.id.MarginInfoAccountSection);
        marginInfoCashSection       = (MarginInfoCashSection)v.findViewById(R.id.MarginInfoCashSection);
        marginInfoMarginSection     = (MarginInfoMarginSection)v.findViewById(R.id.MarginInfoMarginSection);
        marginInfoCloseoutSection   = (MarginInfoCloseoutSection)v.findViewById(R.id.MarginInfoCloseoutSection);
        marginSeparator             = (ImageView)v.findViewById(R.id.margin_information_fr_margin_separator);
        checkBoxButton              = (CheckBox)v.findViewById(R.id.checkBoxButton);
        openValueSection            = (OpenValueSection)v.findViewById(R.id.OpenValueSection);
        toggleContainer             = (RelativeLayout)v.findViewById(R.id.toggleContainer);

        // A tap anywhere in the container clicks the checkbox, which toggles it and fires its
        // change listener.
        toggleContainer.setOnClickListener(view -> {
            checkBoxButton.performClick();
        });

        // The handler is given by name as a string, so onAccountWarningStateChanged must keep
        // exactly this name.
        connectObject(accountModel.accountWarningStateChangedPort, "onAccountWarningStateChanged");

        // The saved state is applied before the listener is attached, so restoring it does not
        // notify listeners.
        checkBoxButton.setChecked(AppModel.instance.getDisplayAccountValues((BaseActivity)getActivity()));
        checkBoxButton.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                checkBoxSelected(isChecked);
            }
        });

        checkBoxButton.setText(StringLiterals.instance.MENU_DISPLAY_ACCOUNT_VALUE.toString());

        // Hides the open value section and leaves the others visible.
        hideShowSections();
        // Fills the sections straight away instead of waiting for the first cash change.
        updateViews(accountModel);

        return v;
    }

    private void hideShowSections() {
        openValueSection.setVisibility(View.GONE);
    }

    public void onAccountWarningStateChanged(AccountModel.AccountWarningStateChangedEvent event) {
        // A warning state change refreshes only the closeout section's breach display.
        marginInfoCloseoutSection.refreshBreachDisplayStatus(accountModel);
    }
    @EventHandler
    public void handleStreamingAccountDataUpdatedEvent(StreamingAccountDataUpdatedEvent event) {
        // Streaming account data updates redraw only the closeout section.
        marginInfoCloseoutSection.update(accountModel);
    }
    /**
     * Passes the new checked state to each listener in turn; a listener that does not implement
     * MarginInformationFragmentListener fails the cast.
     */
    public void checkBoxSelected(boolean checkBoxState) {

        for (FragmentListener l: listeners) {

            MarginInformationFragmentListener listener = (MarginInformationFragmentListener) l;

            listener.onCheckBoxValueChanged(checkBoxState);
        }
    }

    public static MarginInformationViewModel getModel() {
        return AppModel.instance.marginInformationViewModel;
    }

    @Override
    public void activate() {
        super.activate();
        // Cash updates reach the sections only between activate and deactivate.
        accountModel.updateCashChangedPort.connect(cashChangedSlot);
    }

    @Override
    public void deactivate() {
        super.deactivate();
        accountModel.updateCashChangedPort.disconnect(cashChangedSlot);
    }

}
