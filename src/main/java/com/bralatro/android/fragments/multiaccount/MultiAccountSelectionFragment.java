/*
 * Lists the logged-in user's trading accounts and acts on a tap. A tap can log into another
 * account of this app, hand off to a different app for an account of another trading type, or open
 * a dialog to rename the account. onCreateView binds the views, injects the presenter and fills
 * dataSource through getData, which filters by the individual/corporate radio buttons when both
 * kinds exist and sorts with getComparator. Renames take two steps: the dialog's OK button caches
 * the new alias and asks AccountStateMachine to update it, then
 * handleTradingAccountAliasUpdatedEvent writes the cached alias into the login model and refreshes
 * the list. The presenter decides whether the sign-up button is shown.
 */
package com.bralatro.android.fragments.multiaccount;

import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.text.InputFilter;
import android.text.InputType;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.bralatro.android.AccountStateMachine;
import com.bralatro.android.InjectedApplication;
import com.bralatro.android.R;
import com.bralatro.android.adapters.AccountSwitchAdapter;
import com.bralatro.android.buildfeatures.BuildConfigProvider;
import com.bralatro.android.connection.EventHandler;
import com.bralatro.android.controls.AppSwitchCell;
import com.bralatro.android.events.account.TradingAccountAliasUpdatedEvent;
import com.bralatro.android.events.base.AlertDialogEvent;
import com.bralatro.android.events.mainmenu.AlertDialogs;
import com.bralatro.android.events.navigate.NavigateEvent;
import com.bralatro.android.fragments.BaseFragment;
import com.bralatro.android.fragments.multiaccount.ioc.DaggerMultiAccountSelectionComponent;
import com.bralatro.android.fragments.multiaccount.ioc.MultiAccountSelectionComponent;
import com.bralatro.android.fragments.multiaccount.ioc.MultiAccountSelectionModule;
import com.bralatro.android.interfaces.IItemClickCallBack;
import com.bralatro.android.model.Activities;
import com.bralatro.android.model.AppConfigurationUtil;
import com.bralatro.android.model.AppModel;
import com.bralatro.android.model.StringLiterals;
import com.bralatro.android.mvp.base.BasePresenter;
import com.bralatro.android.tasks.LoginTask;
import com.bralatro.android.util.AppSwitcher;
import com.bralatro.android.util.StringBasedInputFilter;
import com.bralatro.android.util.ViewHelper;
import com.bralatro.android.util.analytics.Analytics;
import com.bralatro.android.util.analytics.AnalyticsEventType;
import com.bralatro.iphone.api.protos.attributes.TradingAccountDetailsProto;
import com.bralatro.iphone.api.protos.attributes.TradingTypeProto;
import com.bralatro.iphone.api.protos.attributes.UserTypeProto;
import com.bralatro.legacy.DateTimeTranslators;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import javax.inject.Inject;

public class MultiAccountSelectionFragment extends BaseFragment implements MultiAccountSelectionView {

    /**
     * Longest alias the edit dialog accepts, enforced by the LengthFilter in displayEditDialog;
     * input past 25 characters is cut off.
     */
    public static final int MAX_ALIAS_LENGTH = 25;

    /**
     * Optional hook for a tap on the account the user is already logged into; without one the
     * fragment calls safeFinish instead.
     */
    public interface MultiAccountSelectionListener {
        void onSameAccountSelected();
    }

    /**
     * Holds the account id and new alias between the dialog's OK tap and the alias-updated event
     * that applies them; only one is held, so a second OK before the event replaces the first.
     */
    class CachedAlias {
        private long accountId;
        private String alias;

        public CachedAlias(long accountId, String alias) {
            this.setAccountId(accountId);
            this.setAlias(alias);
        }

        public long getAccountId() {
            return this.accountId;
        }

        public void setAccountId(long accountId) {
            this.accountId = accountId;
        }

        public String getAlias() {
            return this.alias;
        }

        public void setAlias(String alias) {
            this.alias = alias;
        }
    }

    /**
     * Selects which half of the list getData shows when the user has both corporate and individual
     * accounts.
     */
    private enum AccountType {
        CORPORATE, INDIVIDUAL
    }

    private AccountSwitchAdapter adapter;
    /**
     * The adapter is built with this same list instance, and refreshAccountList clears and refills
     * it in place, so the adapter sees changes and click positions index the rows shown.
     */
    private List<TradingAccountDetailsProto> dataSource;

    private MultiAccountSelectionListener listener = null;

    TextView headerLabel;
    ListView listView;
    RadioGroup radioGroup;
    RadioButton individualAccountRB, corporateAccountRB;
    Button signUpBtn;

    @Inject
    MultiAccountSelectionFragmentPresenter presenter;

    /**
     * Pending rename, set by the dialog's OK button and cleared by
     * handleTradingAccountAliasUpdatedEvent; null means nothing is pending.
     */
    private CachedAlias cachedAlias;

    @Override
    public BasePresenter getPresenter() {
        return presenter;
    }

    @Override
    public void showSignUpButton() {
        setSignUpButtonStyle();
        signUpBtn.setVisibility(View.VISIBLE);
        signUpBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                eventDispatcher.dispatch(NavigateEvent.create(Activities.SIGN_UP_LIVE));
                trackOpenLiveClickEvent();
            }
        });
    }

    @Override
    public void hideSignUpButton() {
        signUpBtn.setVisibility(View.GONE);
    }

    public void setListener(MultiAccountSelectionListener listener) {
        this.listener = listener;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view;

        // Tablets get a separate layout; both must contain every id looked up below, because the
        // results are cast and used without null checks.
        if(BuildConfigProvider.instance.isTablet()) {
            view = inflater.inflate(R.layout.account_switch_tablet_layout, container, false);
        } else {
            view = inflater.inflate(R.layout.account_switch_layout, container, false);
        }

        headerLabel = (TextView) view.findViewById(R.id.headerLabel);
        listView = (ListView) view.findViewById(R.id.list_view);
        individualAccountRB = (RadioButton) view.findViewById(R.id.individualAccountRB);
        corporateAccountRB = (RadioButton) view.findViewById(R.id.corporateAccountRB);
        radioGroup = (RadioGroup) view.findViewById(R.id.radio_group);
        signUpBtn = (Button) view.findViewById(R.id.signUpBtn);
        // Both radio buttons just reload the list; getData reads which button is checked rather
        // than taking it as an argument.
        individualAccountRB.setOnClickListener(v -> MultiAccountSelectionFragment.this.radioButtonClickEvent());
        corporateAccountRB.setOnClickListener(v -> MultiAccountSelectionFragment.this.radioButtonClickEvent());

        // The module is given this fragment, and building the presenter calls showSignUpButton or
        // hideSignUpButton on its view, which in this fragment use signUpBtn, so the views are
        // bound before injection.
        getMultiAccountSelectionComponent().inject(MultiAccountSelectionFragment.this);

        ViewHelper.setTextValue(headerLabel, StringLiterals.instance.LOGINv2_SELECTACCT_MSG.toString());

        ViewHelper.setTextValue(individualAccountRB, StringLiterals.instance.LOGINv2_SELECTACCT_GROUP_INDIVIDUAL.toString());
        ViewHelper.setTextValue(corporateAccountRB, StringLiterals.instance.LOGINv2_SELECTACCT_GROUP_CORPORATE.toString());

        // Filled before the adapter is created; the adapter keeps this list, so later refreshes
        // must change its contents rather than assign a new list.
        dataSource = new ArrayList<>();
        dataSource.addAll(getData());

        adapter = new AccountSwitchAdapter(getActivity(), R.layout.account_switch_cell, dataSource);
        listView.setAdapter(adapter);

        // The radio group appears only when both corporate and individual accounts exist;
        // otherwise getData shows every account unfiltered.
        radioGroup.setVisibility(hasCorporateAndIndividualAccounts() ? View.VISIBLE : View.GONE);
        adapter.setItemClickListener(new IItemClickCallBack() {
            @Override
            public void onItemClick(View view, int position, boolean isComplete) {
                // Accounts whose setup is not complete only get an explanatory alert; no login or
                // app switch happens.
                if(!isComplete) {
                    displayAlertDialogAccountNotComplete();
                    return;
                }

                if (view instanceof AppSwitchCell) {
                    // User has selected to switch between multiple accounts
                    AppSwitchCell appSwitchCell = (AppSwitchCell)view;
                    TradingTypeProto tradingType = appSwitchCell.getTradingType();
                    String pName = AppConfigurationUtil.instance.getPackageNameFor(tradingType, BuildConfigProvider.instance.getConfig().isBrandPartners());
                    String pURL  = AppConfigurationUtil.instance.getPackageUrlFor(tradingType, BuildConfigProvider.instance.getConfig().isBrandPartners());

                    // An account whose trading type matches this build stays in this app; any
                    // other type goes to AppSwitcher with that type's package name and URL plus
                    // the stored username and password.
                    boolean sameAppSelected = BuildConfigProvider.instance.getConfig().getTradingType()==tradingType;

                    if( sameAppSelected ) {
                        TradingAccountDetailsProto tradingAccountsDetailsProto = dataSource.get(position);
                        // The login type follows the tapped account, Live for live accounts and
                        // Demo otherwise, and is set before either branch below runs.
                        appModel.loginModel.setLoginType(tradingAccountsDetailsProto.isLive ? UserTypeProto.Live : UserTypeProto.Demo);

                        TradingAccountDetailsProto currentTradingAccount = appModel.getCurrentTradingAccountDetails();
                        // The tapped account counts as current only after a successful login with
                        // current details present; ids are compared null-safely, so two null ids
                        // also match.
                        boolean isSameAccount = appModel.isLoginSuccess() &&
                                                currentTradingAccount != null &&
                                                (currentTradingAccount.accountId == null
                                                        ? tradingAccountsDetailsProto.accountId == null
                                                        : currentTradingAccount.accountId.equals(tradingAccountsDetailsProto.accountId));

                        if (isSameAccount) {
                            if (MultiAccountSelectionFragment.this.listener != null) {
                                MultiAccountSelectionFragment.this.listener.onSameAccountSelected();
                            } else {
                                safeFinish();
                            }
                        } else {
                            // Logging into another account reuses the stored username, password
                            // and token with the tapped account's id, keeps the
                            // fast-authentication flag, and navigates to the loading screen before
                            // the task is dispatched.
                            LoginTask loginTask = new LoginTask(tradingAccountsDetailsProto.accountId, appModel.getUsername(), appModel.getPassword(), appModel.getToken());
                            loginTask.setUsedFastAuthenticationLogin(appModel.isUsedFastAuthenticationLogin());
                            eventDispatcher.dispatch(NavigateEvent.create(Activities.INITIAL_LOADING));
                            loginTask.dispatch();
                        }
                    } else {
                        new AppSwitcher(getActivity()).startAppFlavour(pName, pURL, appModel.getUsername(), appModel.getPassword(), appSwitchCell.isLive(), tradingType);
                    }
                } else if (view instanceof ImageView) {
                    // User has selected to edit the account display name
                    long accountId = dataSource.get(position).accountId;
                    String accountAlias = AccountSwitchAdapter.getAccountDisplayName(dataSource.get(position));
                    displayEditDialog(accountId, accountAlias);
                }
            }
        });
        return view;
    }

    private void radioButtonClickEvent() {
        refreshAccountList();
    }

    /**
     * Builds the Dagger component from the application-wide component, so the hosting activity's
     * application must be an InjectedApplication.
     */
    private MultiAccountSelectionComponent getMultiAccountSelectionComponent() {
        return DaggerMultiAccountSelectionComponent.builder()
                .applicationComponent(((InjectedApplication) MultiAccountSelectionFragment.this.getActivity().getApplication()).getApplicationComponent())
                .multiAccountSelectionModule(new MultiAccountSelectionModule(MultiAccountSelectionFragment.this))
                .build();
    }

    private void displayAlertDialogAccountNotComplete() {
        // One-button alert whose OK only cancels the dialog.
        AlertDialogEvent event = AlertDialogEvent.create(AlertDialogs.ALERT_OK_MESSAGE)
                .setBody(StringLiterals.instance.ACCOUNT_SWITCH_POPUP_SETUP_NOT_COMPLETE)
                .addButton(StringLiterals.instance.DIALOG_OK.toString(), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.cancel();
                    }
                });
        eventDispatcher.dispatch(event);
    }

    private void trackOpenLiveClickEvent() {
        AnalyticsEventType openLiveAccountTapEventType = AnalyticsEventType.OpenLiveAccountFromAccountTapped;
        Analytics.instance().trackEvent(openLiveAccountTapEventType);
    }

    /**
     * Brand-partner builds get the accent background with white text; all others get the yellow
     * rounded background with the C7 colour.
     */
    private void setSignUpButtonStyle() {
        ViewHelper.setTextValue(signUpBtn, StringLiterals.instance.LOGINv2_SELECTACCT_SIGNUP_BTN_LIVE.toString());
        if (BuildConfigProvider.instance.getConfig().isBrandPartners()) {
            signUpBtn.setBackgroundDrawable(getResources().getDrawable(R.drawable.accent_btn_bg));
            signUpBtn.setTextColor(getResources().getColor(R.color.white_text));
        } else {
            signUpBtn.setBackgroundDrawable(getResources().getDrawable(R.drawable.yellow_rounded_rect));
            signUpBtn.setTextColor(getResources().getColor(R.color.C7));
        }
    }

    /**
     * Rebuilds the rows from the login model and the current radio selection without replacing the
     * list object.
     */
    private void refreshAccountList() {
        dataSource.clear();
        dataSource.addAll(getData());
        adapter.notifyDataSetChanged();
    }

    /**
     * When both account kinds exist, only open accounts of the checked kind are returned, and
     * corporate is used whenever the individual button is not checked. Otherwise every account in
     * the login model is returned, open or not. Either way the result is sorted with
     * getComparator.
     */
    private List<TradingAccountDetailsProto> getData() {
        List<TradingAccountDetailsProto> dataSource = new ArrayList<>();
        if (hasCorporateAndIndividualAccounts()) {
            AccountType accountType = individualAccountRB.isChecked() ? AccountType.INDIVIDUAL : AccountType.CORPORATE;
            dataSource.addAll(getAccounts(accountType));
        } else {
            dataSource.addAll(appModel.loginModel.getTradingAccountDetailsList());
        }
        Collections.sort(dataSource, this.getComparator());
        return dataSource;
    }

    private boolean hasCorporateAndIndividualAccounts() {
        // Returns as soon as one of each kind has been seen; an empty list, or one holding a
        // single kind, gives false.
        boolean hasCorporateAccount = false, hasIndividualAccount = false;
        for (TradingAccountDetailsProto tradingAccountsDetailsProto : appModel.loginModel.getTradingAccountDetailsList()) {
            if (tradingAccountsDetailsProto.isCorporateAccount) {
                hasCorporateAccount = true;
            } else {
                hasIndividualAccount = true;
            }
            if (hasCorporateAccount && hasIndividualAccount) {
                return true;
            }
        }
        return false;
    }

    private List<TradingAccountDetailsProto> getAccounts(AccountType accountType) {
        List<TradingAccountDetailsProto> accounts = new ArrayList<>();
        for (TradingAccountDetailsProto tradingAccountsDetailsProto : appModel.loginModel.getTradingAccountDetailsList()) {
            // Keeps an account only if it is open and its corporate flag matches the requested
            // type.
            if (tradingAccountsDetailsProto.isOpen && (accountType == AccountType.CORPORATE ?
                    tradingAccountsDetailsProto.isCorporateAccount :
                    !tradingAccountsDetailsProto.isCorporateAccount)) {
                accounts.add(tradingAccountsDetailsProto);
            }
        }
        return accounts;
    }

    /**
     * Each key is consulted only when all earlier ones tie: this build's trading type first, then
     * the natural order of trading type, then closed before open, then live before demo, then
     * newest open date first. Example: two open live accounts of this build's type tie on the
     * first four keys, so the one opened later sorts first.
     */
    public Comparator<TradingAccountDetailsProto> getComparator() {
        return new Comparator<TradingAccountDetailsProto>() {
            @Override
            public int compare(TradingAccountDetailsProto lhs, TradingAccountDetailsProto rhs) {
                int rvalue = sortByIsCurrentAppFlavor(lhs, rhs);
                if (rvalue == 0) rvalue = sortByAppFlavor(lhs, rhs);
                if (rvalue == 0) rvalue = sortByIsOpen(lhs, rhs);
                if (rvalue == 0) rvalue = sortByIsLive(lhs, rhs);
                if (rvalue == 0) rvalue = sortByOpenDate(lhs, rhs);
                return rvalue;
            }
        };
    }

    private int sortByIsCurrentAppFlavor(TradingAccountDetailsProto lhs, TradingAccountDetailsProto rhs) {
        final Boolean lhsTrue = BuildConfigProvider.instance.getConfig().isTradeTypeEqualCurrentBuildType(lhs.tradingType);
        final Boolean rhsTrue = BuildConfigProvider.instance.getConfig().isTradeTypeEqualCurrentBuildType(rhs.tradingType);
        // The operands are swapped so that true sorts before false, putting accounts of this
        // build's trading type first.
        return rhsTrue.compareTo(lhsTrue);
    }

    private int sortByAppFlavor(TradingAccountDetailsProto lhs, TradingAccountDetailsProto rhs) {
        return lhs.tradingType.compareTo(rhs.tradingType);
    }

    private int sortByIsOpen(TradingAccountDetailsProto lhs, TradingAccountDetailsProto rhs) {
        // Boolean natural order puts false first, so closed accounts precede open ones.
        return lhs.isOpen.compareTo(rhs.isOpen);
    }

    private int sortByIsLive(TradingAccountDetailsProto lhs, TradingAccountDetailsProto rhs) {
        // The operands are swapped so that live accounts (true) come before demo ones.
        return rhs.isLive.compareTo(lhs.isLive);
    }

    /**
     * Both openDate values are decoded on every comparison; with the operands swapped, the later
     * date sorts first.
     */
    private int sortByOpenDate(TradingAccountDetailsProto lhs, TradingAccountDetailsProto rhs) {
        //Reverse order
        return DateTimeTranslators.decodeDate(rhs.openDate).compareTo(DateTimeTranslators.decodeDate(lhs.openDate));
    }

    /**
     * Shows a text field prefilled with the current display name. OK caches the alias and sends an
     * update only if the text differs from the account's accountDesc, while cancel changes
     * nothing.
     */
    private void displayEditDialog(final long accountId, String accountAlias) {
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(getActivity());
        alertDialogBuilder.setTitle(StringLiterals.instance.EDIT_ACCOUNT_ALIAS.toString());

        View view = View.inflate(getActivity(), R.layout.account_switch_edit_name_dialog_layout, null);
        final EditText input = (EditText) view.findViewById(R.id.account_switch_edit_name_text);
        ImageView closeImage = (ImageView) view.findViewById(R.id.account_switch_edit_name_close_image);

        ViewHelper.setTextValue(input, accountAlias);
        input.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS);

        // Symbols that are not accepted in an account alias
        String notAcceptedSymbols = "^~<>|\\¬¦`^!*%+=\";[]{}<>!¡?¿*_%\"\n\r\t" +  "π";
        // StringBasedInputFilter gets the symbol string, an int array and a flag; filters run in
        // array order, so this one acts before the 25-character cap.
        final StringBasedInputFilter filterDigits = new StringBasedInputFilter(notAcceptedSymbols, new int[]{15, 14, 13, 18, 26, 25, 28, 27, 0}, true);
        input.setFilters( new InputFilter[] { filterDigits, new InputFilter.LengthFilter (MAX_ALIAS_LENGTH)  });

        // Puts the cursor after the prefilled text, which relies on the field holding accountAlias
        // exactly as set above.
        input.setSelection(accountAlias.length());
        alertDialogBuilder.setView(view);

        closeImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clearing the field shows the account's description as a hint; saving the empty
                // field then sends an empty alias unless accountDesc is itself empty, and the
                // update handler stores it as null.
                ViewHelper.setTextValue(input, "");
                TradingAccountDetailsProto tradingAccountDetails = AppModel.instance.getTradingAccountDetailsForAccountId(accountId);
                input.setHint(tradingAccountDetails.accountDesc);
            }
        });

        alertDialogBuilder.setPositiveButton(StringLiterals.instance.DIALOG_OK.toString(), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                String newAlias = input.getText()
                                       .toString();
                // The pair is cached even when no update request goes out, and stays until the
                // next alias-updated event applies it.
                cachedAlias = new CachedAlias(accountId, newAlias);

                // The text is compared with accountDesc rather than the current alias, so entering
                // the plain description sends no request.
                if (!AppModel.instance.getTradingAccountDetailsForAccountId(accountId).accountDesc.equals(newAlias)) {
                    AccountStateMachine.instance.updateTradingAccountAlias(accountId, newAlias, AppModel.instance.getPersonId());
                }
            }
        });

        alertDialogBuilder.setNegativeButton(StringLiterals.instance.DIALOG_CANCEL.toString(), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                //Do nothing
            }
        });

        alertDialogBuilder.show();
    }

    @EventHandler
    public void handleTradingAccountAliasUpdatedEvent(TradingAccountAliasUpdatedEvent tradingAccountAliasUpdatedEvent) {
        // The event's own contents are not read. This applies cachedAlias, and does nothing when
        // it is null.
        if (cachedAlias == null) {
            return;
        }
        // The stored details are copied into a builder so that only the alias differs in the
        // replacement proto.
        TradingAccountDetailsProto tradingAccountDetailsProto = AppModel.instance.getTradingAccountDetailsForAccountId(cachedAlias.getAccountId());

        TradingAccountDetailsProto.Builder builder = new TradingAccountDetailsProto.Builder(tradingAccountDetailsProto);
        String alias = cachedAlias.getAlias();

        // A null or empty alias is stored as null; for example, a cleared field saved as "" leaves
        // the account with no alias rather than an empty one.
        if (alias == null || alias.isEmpty()) {
            builder.alias = null;
        }
        else {
            builder.alias = alias;
        }

        AppModel.instance.loginModel.replaceExistingTradingAccountDetailsProtoWithProto(builder.build());
        // Cleared before the refresh so a later event cannot reapply the same rename; the refresh
        // then rebuilds the rows from the updated login model.
        cachedAlias = null;
        refreshAccountList();
    }
}
