/*
 * Shows the master list of settings entries, grouped under trading, platform, security and privacy
 * headers. onCreateView binds the header and item views from the layout. On tablets it also turns
 * on highlighting and selects a detail pane at once, using a preset id or falling back to account
 * details. updateUI fills in titles, icons, summaries, listeners and visibility. It runs on
 * resume, on security-settings change events received while the fragment is active, and when a
 * settings dialog is dismissed. A click opens a detail pane on tablets, or a dialog or new
 * activity on handsets.
 */
package com.bralatro.android.newsettings;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.bralatro.android.R;
import com.bralatro.android.base.binding.ModelDataBinding;
import com.bralatro.android.buildfeatures.BuildConfigProvider;
import com.bralatro.android.events.base.EventDispatcher;
import com.bralatro.android.events.navigate.NavigateEvent;
import com.bralatro.android.fragments.BaseFragment;
import com.bralatro.android.interfaces.OnChangeFragmentListener;
import com.bralatro.android.model.Activities;
import com.bralatro.android.model.AppConfigurationUtil;
import com.bralatro.android.model.AppModel;
import com.bralatro.android.model.StringLiterals;
import com.bralatro.android.mvp.customerhub.CustomerHubFragmentActivity;
import com.bralatro.android.newsettings.controls.SettingsHeader;
import com.bralatro.android.newsettings.controls.SettingsItem;
import com.bralatro.android.newsettings.factories.DetailedSettingsnavigationFactory;
import com.bralatro.android.newsettings.security.ChangePasswordDialogFragment;
import com.bralatro.android.newsettings.security.PromptForPasswordDialogFragment;
import com.bralatro.android.view.model.SecurityDetailSettingsViewModel;
import com.bralatro.feature.CCMSFeatureAvailabilityProvider;
import com.bralatro.iphone.api.protos.attributes.UserTypeProto;

public class MasterSettingsFragment extends BaseFragment implements SettingsDialogFragment.ICallBack {
    SettingsHeader tradingHeader;
    SettingsItem accountDetails;
    SettingsItem marketData;
    SettingsItem orderTicket;

    SettingsHeader plaformHeader;
    SettingsItem homescreen;
    SettingsItem dashboard;

    SettingsHeader securityHeader;
    SettingsItem changePassword;
    SettingsItem resumeMethod;
    SettingsItem tfa;
    SettingsItem promptPassword;

    SettingsHeader privacyHeader;
    SettingsItem marketingProfilingSettings;

    /**
     * The item currently drawn highlighted on tablets, or null when none is. replaceHighlighted
     * clears it before highlighting another item.
     */
    private SettingsItem highlightedSettingsItem = null;
    /**
     * The view id to select when a tablet creates the view. The default 0, like any id that
     * lookupSettingsViewById does not list, leads to the account-details fallback.
     */
    private int preselectedFragmentId = 0;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View toReturn = inflater.inflate(R.layout.settings_master_listview, container, false);

        tradingHeader = (SettingsHeader) toReturn.findViewById(R.id.settings_trading_header);
        accountDetails = (SettingsItem) toReturn.findViewById(R.id.settings_account_details_item);
        marketData = (SettingsItem) toReturn.findViewById(R.id.settings_market_data_item);
        orderTicket = (SettingsItem) toReturn.findViewById(R.id.settings_order_ticket_item);

        plaformHeader = (SettingsHeader) toReturn.findViewById(R.id.settings_plaform_header);
        homescreen = (SettingsItem) toReturn.findViewById(R.id.settings_homescreen_item);
        dashboard = (SettingsItem) toReturn.findViewById(R.id.settings_dashboard_item);

        securityHeader = (SettingsHeader) toReturn.findViewById(R.id.settings_security_header);
        changePassword = (SettingsItem) toReturn.findViewById(R.id.settings_change_password_item);
        resumeMethod = (SettingsItem) toReturn.findViewById(R.id.settings_resume_method_item);
        tfa = (SettingsItem) toReturn.findViewById(R.id.settings_tfa_item);
        promptPassword = (SettingsItem) toReturn.findViewById(R.id.settings_prompt_password_item);

        privacyHeader = (SettingsHeader) toReturn.findViewById(R.id.privacy_header);
        marketingProfilingSettings = (SettingsItem) toReturn.findViewById(R.id.marketing_profiling);

        // On tablets the list sits beside a detail pane, so one entry is selected immediately; on
        // handsets nothing is selected until a click.
        if(BuildConfigProvider.instance.isTablet()) {
            enableHighlights();// canHighlight must be before updateUI()
            // Only the eight ids listed in lookupSettingsViewById can be preselected. The
            // dashboard or privacy ids fall back to account details.
            View preselectedView = lookupSettingsViewById(preselectedFragmentId);
            if (preselectedView != null) {
                // TODO: this is somewhat ugly, should pass only widgets, not view id
                selectFragmentForTablet(preselectedFragmentId);
                replaceHighlighted(preselectedView);
            } else {
                // if not preselected view, default to the first item
                selectFragmentForTablet(R.id.settings_account_details_item);
                // Fallback example: with preselectedFragmentId still 0 the lookup returns null, so
                // the activity is told to show account details and that row is highlighted.
                replaceHighlighted(accountDetails);
            }
        }
        return toReturn;
    }

    /**
     * Allows each settings item except the privacy row to draw a highlight. Only the tablet path
     * calls this.
     */
    private void enableHighlights() {
        accountDetails.canHighlight(true);
        marketData.canHighlight(true);
        orderTicket.canHighlight(true);

        homescreen.canHighlight(true);
        dashboard.canHighlight(true);

        changePassword.canHighlight(true);
        resumeMethod.canHighlight(true);
        tfa.canHighlight(true);
        promptPassword.canHighlight(true);
    }

    @Override
    protected void activate() {
        super.activate();
        // listen for changes in order to change the text of the options (i.e. 'On', 'Off', 'Enabled', 'Disabled')
        AppModel.instance.securityDetailSettingsViewModel.updatedChangedPort.connectObject(this);
    }

    @Override
    protected void deactivate() {
        super.deactivate();
        // This disconnect pairs with the connect in activate, so change events stop reaching
        // updateUI once the fragment is inactive.
        AppModel.instance.securityDetailSettingsViewModel.updatedChangedPort.disconnectObject(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Refreshes on every resume, so the summaries reflect any app model change made while the
        // fragment was paused.
        updateUI();
    }

    /**
     * Called through the data binding when the security view model fires its changed port. It is
     * connected only between activate and deactivate.
     */
    @ModelDataBinding
    public void onSecurityDetailsSettingsChange(SecurityDetailSettingsViewModel.UpdatedChangedEvent evt) {
        updateUI();
    }

    /**
     * Rebuilds the list state from StringLiterals and the app model on every call, so repeated
     * calls just overwrite the same values.
     */
    private void updateUI() {
        tradingHeader.setTitle(StringLiterals.instance.SETTINGS_TRADING.toString());
        accountDetails.setTitle(StringLiterals.instance.ACCOUNT_DETAILS.toString());
        accountDetails.setIcon(R.drawable.ic_account_details_white_24dp);
        // The fragment itself is the listener, so clicks on these items are routed through onClick
        // below.
        accountDetails.setOnClickListener(this);

        marketData.setTitle(StringLiterals.instance.SETTINGS_PLANS.toString());
        marketData.setIcon(R.drawable.ic_market_data_feeds_white_24dp);
        marketData.setOnClickListener(this);

        orderTicket.setTitle(StringLiterals.instance.SETTINGS_ORDER_TICKETS.toString());
        orderTicket.setIcon(R.drawable.ic_watchlists_ticket_white_24dp);
        orderTicket.setOnClickListener(this);

        plaformHeader.setTitle(StringLiterals.instance.SETTINGS_PLATFORM.toString());
        homescreen.setTitle(StringLiterals.instance.SETTINGS_HOMESCREEN.toString());
        homescreen.setIcon(R.drawable.ic_home_screen_white_24dp);
        homescreen.setOnClickListener(this);

        dashboard.setTitle(StringLiterals.instance.SETTINGS_DASHBOARD.toString());
        dashboard.setIcon(R.drawable.ic_cmc_dashboard_white_24dp);
        dashboard.setOnClickListener(this);

        securityHeader.setTitle(StringLiterals.instance.SETTINGS_SECURITY.toString());
        changePassword.setTitle(StringLiterals.instance.SETTINGS_CHANGE_PASSWORD.toString());
        changePassword.setIcon(R.drawable.ic_mode_edit_white_24dp);
        changePassword.setOnClickListener(this);

        resumeMethod.setTitle(StringLiterals.instance.SETTINGS_UNLOCKMETHOD.toString());
        resumeMethod.setIcon(R.drawable.ic_lock_open_white_24dp);
        resumeMethod.setSummary(this.getResumeSummaryText());
        // With token-based login, the unlock-method row gets no listener and is disabled, so it
        // cannot be opened.
        resumeMethod.setOnClickListener(appModel.isTokenBasedLogin() ? null : this);
        resumeMethod.setEnabled(!appModel.isTokenBasedLogin());

        tfa.setTitle(StringLiterals.instance.TFA_2_STEP_VERIFICATION.toString());
        tfa.setIcon(R.drawable.ic_security_white_24dp);
        tfa.setOnClickListener(this);
        tfa.setSummary(this.getTFASummaryText());

        promptPassword.setTitle(StringLiterals.instance.SETTINGS_FORCE_PASSWORD.toString());
        promptPassword.setIcon(R.drawable.ic_prompt_for_password_white_24dp);
        promptPassword.setOnClickListener(this);
        // The summary is the stored ask-password delay value, exactly as the app model returns it.
        promptPassword.setSummary(appModel.getAskPasswordDelayValue());
        // The privacy rows are shown or hidden again on every refresh, depending on the customer
        // hub data.
        showPrivacySettings();

        CCMSFeatureAvailabilityProvider ccmsFeatureAvailabilityProvider = new CCMSFeatureAvailabilityProvider(BuildConfigProvider.instance, AppConfigurationUtil.instance);

        // The visibility rules are applied last. The market data row shows only for Live logins,
        // the two-factor row only when app configuration enables it, and the dashboard row only
        // when the CCMS feature provider reports it available.
        marketData.setVisibility(this.appModel.loginModel.getLoginType().equals(UserTypeProto.Live) ? View.VISIBLE : View.GONE);
        tfa.setVisibility(AppConfigurationUtil.instance.enable2FA() ? View.VISIBLE : View.GONE);
        dashboard.setVisibility(ccmsFeatureAvailabilityProvider.isDashboardAvailable() ? View.VISIBLE : View.GONE);
    }

    /**
     * When the customer hub reports privacy settings, the header and item are titled and shown,
     * and the item navigates to the customer hub privacy page. Otherwise both are hidden.
     */
    private void showPrivacySettings() {
        if (appModel.getCustomerHubDataManager().customerHubHasPrivacySettings()) {
            privacyHeader.setTitle(StringLiterals.instance.SETTINGS_PRIVACY.toString());
            marketingProfilingSettings.setIcon(R.drawable.ic_privacysettings_24dp);
            marketingProfilingSettings.setTitle(StringLiterals.instance.SETTINGS_PRIVACY_CUSTOMERHUBPRIVACYSETTINGS.toString());
            privacyHeader.setVisibility(View.VISIBLE);
            marketingProfilingSettings.setVisibility(View.VISIBLE);
            marketingProfilingSettings.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The bundle asks the customer hub activity to open its privacy settings
                    // section. This listener bypasses onClick, so it behaves the same on tablets
                    // and handsets.
                    Bundle bundle = CustomerHubFragmentActivity.createCustomerHubNavigationBundle("CustomerHubPrivacySettings");
                    EventDispatcher.instance.dispatch(NavigateEvent.create(Activities.CUSTOMER_HUB, this, bundle, null));
                }
            });
        } else {
            privacyHeader.setVisibility(View.GONE);
            marketingProfilingSettings.setVisibility(View.GONE);
        }
    }

    /**
     * Maps a layout id to the bound item view. Ids without a case, such as the dashboard or
     * privacy item, return null.
     */
    private View lookupSettingsViewById(int viewId){
        switch(viewId){
            case R.id.settings_account_details_item:
                return accountDetails;
            case R.id.settings_homescreen_item:
                return homescreen;
            case R.id.settings_order_ticket_item:
                return orderTicket;
            case R.id.settings_change_password_item:
                return changePassword;
            case R.id.settings_resume_method_item:
                return resumeMethod;
            case R.id.settings_market_data_item:
                return marketData;
            case R.id.settings_prompt_password_item:
                return promptPassword;
            case R.id.settings_tfa_item:
                return tfa;
            default:
                return null;
        }
    }

    /**
     * The clicked view's id decides which setting opens. Tablets swap the detail pane and move the
     * highlight; handsets open a dialog or a new activity.
     */
    @Override
    public void onClick(View v) {
        if(BuildConfigProvider.instance.isTablet()){
            selectFragmentForTablet(v.getId());
            replaceHighlighted(v);
        }else {
            runNewActivity(v.getId());
        }
    }

    /**
     * Clears the old highlight before setting the new one, so at most one item is highlighted. A
     * view that is not a SettingsItem leaves nothing highlighted.
     */
    private void replaceHighlighted(View clickedView) {
        if(highlightedSettingsItem != null) {
            highlightedSettingsItem.highLight(false);
        }
        if(clickedView instanceof SettingsItem) {
            highlightedSettingsItem = (SettingsItem) clickedView;
            highlightedSettingsItem.highLight(true);
        }else {
            highlightedSettingsItem = null;
        }
    }

    /**
     * The host activity must implement OnChangeFragmentListener; otherwise a ClassCastException
     * naming the activity is thrown. The item id is passed unchanged, and the activity picks the
     * detail fragment from it.
     */
    public void selectFragmentForTablet(int itemId){
        if (!(getActivity() instanceof OnChangeFragmentListener)) {
            throw new ClassCastException(getActivity().toString() + " must implement OnChangeFragmentListener");
        }
        ((OnChangeFragmentListener) getActivity()).onChangeFragment(itemId);
    }

    /**
     * This method is used in handsets so that a detailed settings activity will be pushed onto the stack via a new intent.
     */
    private void runNewActivity(int itemId){
        // Change password and prompt-for-password open as dialogs over this screen. Every other id
        // is turned into a detail-activity intent by the factory.
        if (itemId == R.id.settings_change_password_item) {
            ChangePasswordDialogFragment changePasswordDialogFragment = new ChangePasswordDialogFragment();
            runDialogFragment(changePasswordDialogFragment);
        } else if (itemId == R.id.settings_prompt_password_item) {
            PromptForPasswordDialogFragment promptForPasswordDialogFragment = new PromptForPasswordDialogFragment();
            runDialogFragment(promptForPasswordDialogFragment);
        } else {
            Intent intp = DetailedSettingsnavigationFactory.createDetailedSettingsIntent(itemId, getActivity());
            // The two-factor item also carries an ACTIVITY_TYPE extra naming the two-factor
            // selection screen.
            if (itemId == R.id.settings_tfa_item) {
                intp.putExtra("ACTIVITY_TYPE", Activities.SETTINGS_TWO_FACTOR_SELECTION);
            }
            // The activity is started only when the factory produced an intent.
            if (intp != null) {
                startActivity(intp);
            }
        }
    }

    /**
     * Any fragment already tagged "dialog" is removed in the same transaction, so only one
     * settings dialog shows at a time. The transaction goes on the back stack, so Back can reverse
     * it. The callback is set before show, so a dismissal reaches notifyDismissed.
     */
    private void runDialogFragment(SettingsDialogFragment dialogToRun) {
        FragmentTransaction transaction = getFragmentManager().beginTransaction();
        Fragment prev = getFragmentManager().findFragmentByTag("dialog");
        if (prev != null) {
            transaction.remove(prev);
        }
        transaction.addToBackStack(null);

        dialogToRun.setCallBackListener(this);
        dialogToRun.show(transaction, "dialog");
    }

    /**
     * Fingerprint takes precedence over swipe; if neither is enabled, the not-set text is shown.
     */
    private String getResumeSummaryText() {
        if (appModel.isFingerprintEnabled(getContext())) {
            return StringLiterals.instance.SETTINGS_UNLOCKMETHOD_FINGERPRINT_ANDROID.toString();
        } else if (appModel.getIsSwipeEnabled()) {
            return StringLiterals.instance.SETTINGS_UNLOCKMETHOD_SWIPE.toString();
        }

        return StringLiterals.instance.SETTINGS_UNLOCKMETHOD_NOTSET.toString();
    }

    /**
     * Reports activated when at least one two-factor credential type is available, and deactivated
     * when the list is empty.
     */
    private String getTFASummaryText() {
        return (AppModel.instance.getAvailable2FACredentialTypes().size() > 0 ? StringLiterals.instance.TFA_ACTIVATED : StringLiterals.instance.TFA_DEACTIVATED).toString();
    }

    @Override
    public void notifyDismissed() {
        updateUI();
    }

    /**
     * This takes effect only if called before onCreateView, which reads the id once, and only on
     * tablets.
     */
    public void setPreselectedFragment(int fragmentId) {
        this.preselectedFragmentId = fragmentId;
    }
}
