/*
 * Lets the user pick one of four close-out (liquidation) methods from an expandable list with
 * radio buttons, and sends the choice back to the account settings model. The constructor fills
 * the option titles, descriptions and subtitles. onCreateView builds the layout and footer.
 * onActivityCreated attaches the adapter and, after a short delay, selects the saved method and
 * sets which buttons can be clicked. Streaming account updates and warning-state changes re-run
 * that same selection and clickability refresh. A radio click stores the new method and schedules
 * one update event.
 */
package com.bralatro.android.fragments.account;

import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;
import android.widget.TextView;

import com.bralatro.android.R;
import com.bralatro.android.adapters.ExpandableButtonListAdapter;
import com.bralatro.android.connection.EventHandler;
import com.bralatro.android.events.account.UpdateAccountDetailsEvent;
import com.bralatro.android.events.account.UpdateAccountDetailsType;
import com.bralatro.android.events.base.EventDispatcher;
import com.bralatro.android.events.navigate.OpenInternalWebPageEvent;
import com.bralatro.android.events.settings.StreamingAccountDataUpdatedEvent;
import com.bralatro.android.fragments.BaseFragment;
import com.bralatro.android.model.AccountLiquidationMethodType;
import com.bralatro.android.model.AccountSettingsModel;
import com.bralatro.android.model.AppConfigurationUtil;
import com.bralatro.android.model.AppModel;
import com.bralatro.android.model.StringLiterals;
import com.bralatro.android.model.account.AccountModel;
import com.bralatro.android.model.account.AccountWarningState;
import com.bralatro.android.util.ViewHelper;
import com.bralatro.android.view.model.AccountCloseoutViewModel;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AccountCloseoutFragment extends BaseFragment<AccountCloseoutViewModel>
        implements View.OnTouchListener, ExpandableButtonListAdapter.RadioButtonListDelegate {

    /**
     * These positions must match the order in which the constructor adds to closeOutTypes;
     * onRadioButtonClicked uses the same order as plain literals 0 to 3.
     */
    private static final int GROUP_POSITION_STANDARD_CLOSE_OUT = 0;
    private static final int GROUP_POSITION_LAST_IN_FIRST_OUT = 1;
    private static final int GROUP_POSITION_LARGEST_MARGIN_FIRST = 2;
    private static final int GROUP_POSITION_LARGEST_LOSS_FIRST = 3;

    /**
     * Static, so every instance of this fragment shares it; while true, further clicks change only
     * the model and do not schedule another dispatch.
     */
    private static volatile boolean updatePending = false;
    private List<String> closeOutTypes = new ArrayList<String>();
    private Map<String, String> closeOutDescriptionsByType = new HashMap<String, String>();
    /**
     * Only groups 0 and 1 get a subtitle; groups 2 and 3 have no entry.
     */
    private Map<Integer, String> subTitles = new HashMap<Integer, String>();
    private ExpandableButtonListAdapter listAdapter;

    private AccountSettingsModel accountSettingsModel;
    private TextView openPositionText;
    private TextView legalUrl;

    TextView title;
    TextView instructionText;
    TextView accountBreachText;
    ExpandableListView listView;

    public AccountCloseoutFragment() {
        this.model = getModel();
        accountSettingsModel = AppModel.instance.settings.account;
        // The order of these add calls fixes each option's group position.
        closeOutTypes.add(StringLiterals.instance.ACCOUNT_CLOSE_OUT_FULL_CLOSURE.toString());
        closeOutTypes.add(StringLiterals.instance.ACCOUNT_CLOSE_OUT_LIFO.toString());
        closeOutTypes.add(StringLiterals.instance.ACCOUNT_CLOSE_OUT_LPMF.toString());
        closeOutTypes.add(StringLiterals.instance.ACCOUNT_CLOSE_OUT_LPLF.toString());
        closeOutDescriptionsByType.put(StringLiterals.instance.ACCOUNT_CLOSE_OUT_FULL_CLOSURE.toString(), StringLiterals.instance.ACCOUNT_CLOSE_OUT_FULL_CLOSURE_DESC.toString());
        closeOutDescriptionsByType.put(StringLiterals.instance.ACCOUNT_CLOSE_OUT_LIFO.toString(), StringLiterals.instance.ACCOUNT_CLOSE_OUT_LIFO_DESC.toString());
        closeOutDescriptionsByType.put(StringLiterals.instance.ACCOUNT_CLOSE_OUT_LPMF.toString(), StringLiterals.instance.ACCOUNT_CLOSE_OUT_LPMF_DESC.toString());
        closeOutDescriptionsByType.put(StringLiterals.instance.ACCOUNT_CLOSE_OUT_LPLF.toString(), StringLiterals.instance.ACCOUNT_CLOSE_OUT_LPLF_DESC.toString());
        subTitles.put(GROUP_POSITION_STANDARD_CLOSE_OUT,  StringLiterals.instance.ACCOUNT_CLOSE_OUT_STANTARD.toString());
        subTitles.put(GROUP_POSITION_LAST_IN_FIRST_OUT, StringLiterals.instance.ACCOUNT_CLOSE_OUT_ALTERNATE.toString());
    }

    public static AccountCloseoutViewModel getModel() {
        return AppModel.instance.accountCloseoutViewModel;
    }

    //region overrides

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);

        View view = inflater.inflate(R.layout.settings_close_out_method, container, false);
        title = (TextView) view.findViewById(R.id.settings_close_out_method_title);
        instructionText = (TextView) view.findViewById(R.id.settings_close_out_method_text);
        listView = (ExpandableListView) view.findViewById(R.id.close_out_method_expandable_list);
        accountBreachText = (TextView) view.findViewById(R.id.settings_account_breach_text);

        ViewHelper.setTextValue(title, StringLiterals.instance.ACCOUNT_CLOSE_OUT_TITLE.toString());
        ViewHelper.setTextValue(instructionText, StringLiterals.instance.ACCOUNT_CLOSE_OUT_HEADER_DESC.toString());
        ViewHelper.setTextValue(accountBreachText, StringLiterals.instance.ACCOUNT_CLOSE_OUT_IN_LIQUIDATION_MESSAGE.toString());
        // Stays hidden until refreshDisplayStatus finds the Close warning state.
        accountBreachText.setVisibility(View.GONE);
        listView.setGroupIndicator(null);
        listView.setChoiceMode(ExpandableListView.CHOICE_MODE_SINGLE);

        // The footer is added here, before setAdapter runs in onActivityCreated, because older
        // ListView versions reject footers added after an adapter is set.
        addFooterView(inflater);

        setContentView(view, false);

        // The handler method below is named by string here, so the two names must stay the same.
        connectObject(AppModel.instance.account.accountWarningStateChangedPort, "onAccountWarningStateChanged");

        return getContentView();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Passing this as the delegate routes radio clicks to onRadioButtonClicked.
        listAdapter = new ExpandableButtonListAdapter(getActivity(), closeOutTypes, closeOutDescriptionsByType, this,
                subTitles);
        listView.setAdapter(listAdapter);
        Handler handler = new Handler();
        // Selection and clickability are applied about 50 ms later as a posted task on this
        // thread, not inline.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                updateListSelection();
                refreshDisplayStatus();
            }
        }, 50);
    }

    //endregion

    //region events

    @EventHandler
    public void handleStreamingAccountDataUpdatedEvent(StreamingAccountDataUpdatedEvent streamingAccountDataUpdatedEvent) {
        // Re-syncs the selection as well as clickability, so a method changed elsewhere shows
        // here.
        updateListSelection();
        refreshDisplayStatus();
    }

    public void onAccountWarningStateChanged(AccountModel.AccountWarningStateChangedEvent event) {
        refreshDisplayStatus();
    }

    //endregion

    //region private methods

    private void addFooterView(LayoutInflater inflater) {
        View footerView = inflater.inflate(R.layout.settings_close_out_method_footer, null, false);
        openPositionText = (TextView) footerView.findViewById(R.id.settings_close_out_open_position_text);
        legalUrl = (TextView) footerView.findViewById(R.id.settings_legal_url_link);

        ViewHelper.setTextValue(openPositionText, StringLiterals.instance.ACCOUNT_CLOSE_OUT_FOOTER_DESC.toString());

        // The legal link is shown only for logins that are not market counterparties, and its URL
        // depends on whether the account is a sales-trader account.
        if (!AppModel.instance.loginModel.isMarketCounterParty()) {
            String legalUrlText = accountSettingsModel.isSalesTraderAccount() ?
                    AppConfigurationUtil.instance.salesTraderLegalDocumentUrl() : AppConfigurationUtil.instance.retailLegalDocumentUrl();

            ViewHelper.setTextValue(legalUrl, legalUrlText);
            legalUrl.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The link's displayed text is dispatched as the page address, so that text
                    // must stay the bare URL.
                    EventDispatcher.instance.dispatch(OpenInternalWebPageEvent.create( String.valueOf(legalUrl.getText()), "" ));
                }
            });
            legalUrl.setVisibility(View.VISIBLE);
        } else {
            legalUrl.setVisibility(View.GONE);
        }
        listView.addFooterView(footerView);
    }

    /**
     * Maps the saved liquidation method to a group position; any method without a case here leaves
     * the current selection unchanged.
     */
    private void updateListSelection() {
        switch (accountSettingsModel.getLiquidationMethod()) {
            case FULL_CLOSURE:
                listAdapter.setSelectedGroupPosition(GROUP_POSITION_STANDARD_CLOSE_OUT);
                break;
            case LIFO:
                listAdapter.setSelectedGroupPosition(GROUP_POSITION_LAST_IN_FIRST_OUT);
                break;
            case LARGEST_MARGIN_FIRST:
                listAdapter.setSelectedGroupPosition(GROUP_POSITION_LARGEST_MARGIN_FIRST);
                break;
            case LARGEST_LOSS_FIRST:
                listAdapter.setSelectedGroupPosition(GROUP_POSITION_LARGEST_LOSS_FIRST);
                break;
        }
    }

    private void refreshDisplayStatus() {

        // Starts enabled; a Close warning state shows the breach text and disables every radio
        // button. For example, Close together with an absolute liquidation type leaves all four
        // buttons unclickable.
        boolean enableRadioButtons = true;

        if (AppModel.instance.account.getAccountWarningState().equals(AccountWarningState.Close)) {
            accountBreachText.setVisibility(View.VISIBLE);
            enableRadioButtons = false;
        } else {
            accountBreachText.setVisibility(View.GONE);
        }

        // with an absolute liquidation type only the standard close-out option stays clickable
        for (int i = 0; i < closeOutTypes.size(); i++) {
            if (accountSettingsModel.isLiquidationTypeAbsolute()) {
                if (i == 0) {
                    listAdapter.setRadioButtonClickable(i, enableRadioButtons, getContentView());
                }
                else {
                    listAdapter.setRadioButtonClickable(i, false, getContentView());
                }
            } else {
                listAdapter.setRadioButtonClickable(i, enableRadioButtons, getContentView());
            }
        }
        // Redraws the rows so the new clickability takes effect.
        listAdapter.notifyDataSetChanged();
    }

    //endregion

    //region onClickListeners

    @Override
    public void onRadioButtonClicked(int position) {
        // A position outside 0 to 3 leaves the method unchanged but still schedules the update
        // event below.
        switch (position) {
            case 0:
                accountSettingsModel.setLiquidationMethod(AccountLiquidationMethodType.FULL_CLOSURE);
                break;
            case  1:
                accountSettingsModel.setLiquidationMethod(AccountLiquidationMethodType.LIFO);
                break;
            case 2:
                accountSettingsModel.setLiquidationMethod(AccountLiquidationMethodType.LARGEST_MARGIN_FIRST);
                break;
            case 3:
                accountSettingsModel.setLiquidationMethod(AccountLiquidationMethodType.LARGEST_LOSS_FIRST);
                break;
        }
        // Debounces rapid clicks into one event. A click on LIFO at 0 ms followed by one on
        // largest-loss-first at 20 ms gives a single dispatch at about 50 ms. By then the model
        // holds largest-loss-first.
        if (!updatePending) {
            updatePending = true;
            Handler handler = new Handler();
            handler.postDelayed(new Runnable() {
                public void run() {
                    EventDispatcher.instance.dispatch(UpdateAccountDetailsEvent.create(UpdateAccountDetailsType.LIQUIDATION_METHOD));
                    updatePending = false;
                }
            }, 50);
        }
    }

    //endregion
}
