/*
 * Fills an account tile view model from AppModel. The constructor sets the fixed labels and the
 * account-type label, then connects a slot to the account's update-cash-changed port. Each event
 * from that port runs update, which refreshes value text, colours and warning state, so values
 * first appear only after an event arrives. onRemoved must be called when the tile goes away to
 * disconnect that slot.
 */
package com.bralatro.android.mvp.customhome.implementations.accountheader;

import com.bralatro.android.R;
import com.bralatro.android.base.ports.ISlot;
import com.bralatro.android.buildfeatures.IBuildConfigProvider;
import com.bralatro.android.model.AppModel;
import com.bralatro.android.model.StringLiterals;
import com.bralatro.android.model.account.AccountModel;
import com.bralatro.android.model.account.AccountWarningState;
import com.bralatro.android.mvp.base.BaseData;
import com.bralatro.android.mvp.base.BasePresenter;
import com.bralatro.iphone.api.protos.attributes.AccountTypeProto;
import com.bralatro.iphone.api.protos.attributes.TradingAccountDetailsProto;

import java.math.BigDecimal;

class AccountTilePresenter extends BasePresenter<IAccountTileViewModel> {
    private final AppModel appModel;
    private final IBuildConfigProvider buildConfigProvider;
    /**
     * Kept as a field so that the same slot instance can be disconnected in onRemoved.
     */
    private ISlot<AccountModel.UpdateCashChangedEvent> accountChangeSlot;

    public AccountTilePresenter(IAccountTileViewModel viewModel, AppModel appModel, IBuildConfigProvider buildConfigProvider) {
        super(viewModel);
        this.appModel = appModel;
        this.buildConfigProvider = buildConfigProvider;
        setupView();
    }

    /**
     * Labels and account type are set once here; values are not set until the first
     * update-cash-changed event.
     */
    private void setupView() {
        setLabels();
        setAccountTypeLabel();
        accountChangeSlot = new ISlot<AccountModel.UpdateCashChangedEvent>() {
            @Override
            public void receive(AccountModel.UpdateCashChangedEvent updateCashChangedEvent) {
                update();
            }
        };
        appModel.account.updateCashChangedPort.connect(accountChangeSlot);
    }

    private void setLabels() {
        viewModel.setAccountNumber(String.valueOf(appModel.settings.account.getAccountUserId()));
        viewModel.setAccountValueLabel(StringLiterals.instance.DASHBOARD_TILE_ACCOUNT_VALUE.toString());
        viewModel.setProfitLossLabel(StringLiterals.instance.DASHBOARD_TILE_ACCOUNT_VALUE_PROFIT.toString());
        viewModel.setTotalMarginLabel(StringLiterals.instance.DASHBOARD_TILE_ACCOUNT_VALUE_MARGIN.toString());
        viewModel.setAvailableMarginLabel(StringLiterals.instance.DASHBOARD_TILE_ACCOUNT_VALUE_AVAILABLE.toString());
        viewModel.setCashLabel(StringLiterals.instance.DASHBOARD_TILE_ACCOUNT_VALUE_CASH.toString());
    }

    private void update(){
        updateText();
        updateColors();
        updateAccountState();
    }

    /**
     * The sign of getProfitLossIsInProfit picks the label. For example, -1 shows the loss label,
     * while 0 or a positive value shows the profit label, replacing the one setLabels set.
     */
    private void updateText() {
        viewModel.setAvailableMarginValue(appModel.account.getAvailableMarginString());
        viewModel.setTotalMarginValue(appModel.account.getTotalMarginString());
        viewModel.setAccountValue(appModel.account.getAccountValueString());

        int accountProfitLoss = appModel.account.getProfitLossIsInProfit();
        viewModel.setProfitLossValue(appModel.account.getProfitLossString());

        viewModel.setCash(appModel.account.getCashString());
        if (accountProfitLoss < 0){
            viewModel.setProfitLossLabel(StringLiterals.instance.DASHBOARD_TILE_ACCOUNT_VALUE_LOSS.toString());
        } else {
            viewModel.setProfitLossLabel(StringLiterals.instance.DASHBOARD_TILE_ACCOUNT_VALUE_PROFIT.toString());
        }
    }

    /**
     * Colours are passed as resource ids. Available margin is negative: cash_negative; positive:
     * C0 on tablets and cash_margin_light otherwise; zero: C0. Cash is cash_negative when negative
     * and C0 otherwise. Profit/loss uses cash_negative, cash_positive or C0 for negative, positive
     * or zero. A null account value leaves its colour unchanged, and a signum of 0 or 1 gives C0.
     */
    private void updateColors() {
        BigDecimal accountValue = appModel.account.getAccountValue();
        if (appModel.account.getAvailableMarginIsPositive() < 0){
            viewModel.setAvailableMarginValueColor(R.color.cash_negative);
        } else if (appModel.account.getAvailableMarginIsPositive() > 0) {
            if (buildConfigProvider.isTablet()) {
                viewModel.setAvailableMarginValueColor(R.color.C0);
            } else {
                viewModel.setAvailableMarginValueColor(R.color.cash_margin_light);
            }
        } else {
            viewModel.setAvailableMarginValueColor(R.color.C0);
        }
        int accountProfitLoss = appModel.account.getProfitLossIsInProfit();
        if (appModel.account.getCashIsPositive() < 0){
            viewModel.setCashColor(R.color.cash_negative);
        } else if (appModel.account.getCashIsPositive() > 0) {
            viewModel.setCashColor(R.color.C0);
        } else {
            viewModel.setCashColor(R.color.C0);
        }

        if (accountProfitLoss < 0){
            viewModel.setProfitLossValueColor(R.color.cash_negative);
        } else if (accountProfitLoss > 0) {
            viewModel.setProfitLossValueColor(R.color.cash_positive);
        } else {
            viewModel.setProfitLossValueColor(R.color.C0);
        }

        if (accountValue != null) {
            if (accountValue.signum() < 0) {
                viewModel.setAccountValueColor(R.color.cash_negative);
            } else {
                viewModel.setAccountValueColor(R.color.C0);
            }
        }

    }

    /**
     * The second colour argument is C0 whenever the warning state is anything but None, and null
     * otherwise. A null trading-account record sets nothing. A contra account gets the contra
     * texts, and otherwise isLive chooses live or demo texts, with the partners brand switching to
     * partner colours.
     */
    private void setAccountTypeLabel() {
        TradingAccountDetailsProto contraProto = appModel.getCurrentTradingAccountDetails();
        Integer fontResourceId = null;
        if (appModel.account.getAccountWarningState() != AccountWarningState.None) {
            fontResourceId = R.color.C0;
        }

        if (contraProto != null){
            if (contraProto.accountType == AccountTypeProto.CONTRA){
                viewModel.setAccountType(StringLiterals.instance.CONTRA_ACCOUNT.toString(), StringLiterals.instance.CONTRA.toString());
                viewModel.setAccountTypeColor(R.color.contra_account_color, fontResourceId);
            } else {
                if ((contraProto.isLive)) {
                    viewModel.setAccountType(StringLiterals.instance.DASHBOARD_TILE_ACCOUNT_TYPE_LIVE.toString(), StringLiterals.instance.DASHBOARD_TILE_ACCOUNT_TYPE_SHORT_LIVE.toString());
                    if (buildConfigProvider.getConfig().isBrandPartners()){
                        viewModel.setAccountTypeColor(R.color.live_partners_account_color, fontResourceId);
                    } else {
                        viewModel.setAccountTypeColor(R.color.live_account_color, fontResourceId);
                    }
                } else {
                    if (buildConfigProvider.getConfig().isBrandPartners()){
                        viewModel.setAccountTypeColor(R.color.demo_partners_account_color, fontResourceId);
                    } else {
                        viewModel.setAccountTypeColor(R.color.demo_account_color, fontResourceId);
                    }
                    viewModel.setAccountType(StringLiterals.instance.DASHBOARD_TILE_ACCOUNT_TYPE_DEMO.toString(), StringLiterals.instance.DASHBOARD_TILE_ACCOUNT_TYPE_SHORT_DEMO.toString());
                }
            }
        }
    }

    private void updateAccountState(){
        viewModel.setAccountState(appModel.account.getAccountWarningState());
    }

    /**
     * Pairs with the connect in setupView and should run once, when the tile is removed.
     */
    public void onRemoved() {
        appModel.account.updateCashChangedPort.disconnect(accountChangeSlot);
    }

    @Override
    public void setData(BaseData data) {

    }
}
