/*
 * Drawer header view that shows the trading account summary: account value, total and available
 * margin, profit or loss, cash, account type, and a warning or breach highlight. Callers push
 * formatted strings plus a sign value through the setters, and the setters choose text colours
 * from that sign. The deprecated update path instead pulls every value from AppModel's account,
 * and does so only while the control is marked active. Touch releases are forwarded as a drawer
 * item click on the global event bus, and setExpanded collapses or shows the value rows.
 */
package com.bralatro.android.controls;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bralatro.android.R;
import com.bralatro.android.buildfeatures.BuildConfigProvider;
import com.bralatro.android.model.AppModel;
import com.bralatro.android.model.StringLiterals;
import com.bralatro.android.model.account.AccountWarningState;
import com.bralatro.android.mvp.actiondrawer.ActionBarPosition;
import com.bralatro.android.mvp.common.GlobalEventBus.GlobalEvent;
import com.bralatro.android.mvp.common.GlobalEventBus.GlobalEventBus;
import com.bralatro.android.mvp.common.GlobalEventBus.GlobalEventType;
import com.bralatro.android.util.ViewHelper;
import com.bralatro.iphone.api.protos.attributes.AccountTypeProto;
import com.bralatro.iphone.api.protos.attributes.TradingAccountDetailsProto;

public class AccountValueControl extends RelativeLayout {
    /**
     * Package-visible, unlike the other views, and setProfit rewrites its text to read either
     * profit or loss.
     */
    TextView profitLossLabel;

    private final RelativeLayout accountValueBackground;
    private final ImageView warningBreachIcon;
    private final TextView availableMarginValue;
    private final TextView totalMarginValue;
    private final TextView profitLossValue;
    private final TextView accountValue;
    private final TextView cash;
    private final TextView accountType;
    /**
     * Gates the deprecated update method; it stays false until setActive(true) is called.
     */
    private boolean isActive = false;
    private final ImageView indicator;
    private final TextView accountValueLabel;
    private final TextView totalMarginLabel;
    private final TextView cashLabel;
    private final View subValuesHolder;
    private final View accountValueDivider;
    /**
     * Starts true, so a first setExpanded(true) does nothing and only setExpanded(false) changes
     * visibility.
     */
    private boolean isExpanded = true;

	public AccountValueControl(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Inflates into this layout itself, so every view below is looked up among this control's
        // own children.
        LayoutInflater.from(context).inflate(R.layout.menu_account_view, this);

        indicator = (ImageView) findViewById(R.id.disclosureImg);

        accountValueBackground = (RelativeLayout) findViewById(R.id.mainAccountValueHolder);

        warningBreachIcon = (ImageView) findViewById(R.id.warningBreachIcon);

        accountValueLabel = (TextView) findViewById(R.id.accountValueLabel);
        accountValueDivider = findViewById(R.id.accountValueDivider);
        totalMarginLabel = (TextView) findViewById(R.id.totalMarginLabel);
        accountValue = (TextView) findViewById(R.id.accountValue);
        totalMarginValue = (TextView) findViewById(R.id.totalMarginValue);
        profitLossValue = (TextView) findViewById(R.id.profitValue);
        cash = (TextView) findViewById(R.id.cashValue);
        profitLossLabel = (TextView) findViewById(R.id.profitLabel);
        accountType = (TextView) findViewById(R.id.accountType);
        // Total margin keeps this fixed colour; no setter changes it later.
        totalMarginValue.setTextColor(getResources().getColor(R.color.cash_margin_dark));

        availableMarginValue = (TextView) findViewById(R.id.availableMarginValue);
        cashLabel = (TextView) findViewById(R.id.cashLabel);

        subValuesHolder = findViewById(R.id.subValuesHolder);

        // Fills the label texts from StringLiterals; the value texts stay as inflated until a
        // setter or update runs.
        updateLabels();

        // Starts in normal mode, with the disclosure indicator shown and the control clickable.
        setNewMode(false);
    }

    /**
     * True hides the disclosure indicator and makes the control non-clickable; false restores
     * both.
     */
    public void setNewMode(boolean mode) {
        indicator.setVisibility(mode ? View.GONE : View.VISIBLE);
        setClickable(!mode);
    }

    public void updateLabels() {
        ViewHelper.setTextValue(accountValueLabel, StringLiterals.instance.ACCOUNT_ACCOUNTVALUE.toString());
        ViewHelper.setTextValue(profitLossLabel, StringLiterals.instance.ACCOUNT_PROFIT.toString());
        ViewHelper.setTextValue(totalMarginLabel, StringLiterals.instance.ACCOUNT_MARGIN.toString());
        // The available margin label has no field, so it is looked up again on every call.
        ViewHelper.setTextValue((TextView) findViewById(R.id.availableMarginLabel), StringLiterals.instance.ACCOUNT_MARGIN_AVAILABLE.toString());
        ViewHelper.setTextValue(cashLabel, StringLiterals.instance.ACCOUNT_CASH_AVAILABLE.toString());
    }

    @Override
    public boolean onTouchEvent (MotionEvent ev) {
        // Only ACTION_UP posts the click event, so one press and release sends it once; the event
        // still goes to the superclass, which keeps normal touch handling and its return value.
        if(ev.getAction() == MotionEvent.ACTION_UP) {
            GlobalEventBus.instance.send(new GlobalEvent(GlobalEventType.ActionDrawerItemClicked, ActionBarPosition.AB_HEADER_ACCOUNT_VALUE));
        }
        return super.onTouchEvent(ev);
    }

    @Deprecated
    public void update() {
        // Does nothing while inactive, so setActive(true) is what first fills the values.
        if(isActive == false) {
            return;
        }

        // The getters return already formatted strings, and the ...Is... getters supply the int
        // sign the setters use to choose colours (negative, positive or zero).
        setAvailableMargin(AppModel.instance.account.getAvailableMarginString(), AppModel.instance.account.getAvailableMarginIsPositive());
        updateText(AppModel.instance.account.getTotalMarginString(), AppModel.instance.account.getAccountValueString(), AppModel.instance.account.getProfitLossString(), AppModel.instance.account.getProfitLossIsInProfit());

        setCash(AppModel.instance.account.getCashString(), AppModel.instance.account.getCashIsPositive());
    }

    public void setExpanded(boolean expanded){
        // Acts only on an actual change, so repeated calls with the same value trigger no layout
        // pass.
        if (this.isExpanded != expanded){
            this.isExpanded = expanded;
            if (expanded) {
                subValuesHolder.setVisibility(View.VISIBLE);
                accountValue.setVisibility(View.VISIBLE);
                accountValueDivider.setVisibility(View.VISIBLE);
            }else{
                // Uses GONE rather than INVISIBLE, so the collapsed rows take no space and the
                // header shrinks.
                subValuesHolder.setVisibility(View.GONE);
                accountValue.setVisibility(View.GONE);
                accountValueDivider.setVisibility(View.GONE);
            }
            requestLayout();
        }
    }

    @Deprecated
    public void refreshBreachDisplayStatus() {
        Log.i("", "REFRESHING BREACH STATUS: ");
        // Reads the state from AppModel's account; setAccountWarningState can also be called
        // directly with a state.
        setAccountWarningState(AppModel.instance.account.getAccountWarningState());
    }

    public void setAccountWarningState(AccountWarningState accountWarningState){
        // EndWarning looks the same as None. Warning shows the icon unselected on the warning
        // background, and Close shows it selected on the breach background, so within the icon
        // itself the selected state is the only thing that tells the two apart.
        switch (accountWarningState){
            case None:
            case EndWarning:
                warningBreachIcon.setVisibility(View.GONE);
                warningBreachIcon.setSelected(false);
                accountValueBackground.setBackgroundColor(Color.TRANSPARENT);
                Log.i("", "NONE");
                break;
            case Warning:
                warningBreachIcon.setSelected(false);
                warningBreachIcon.setVisibility(View.VISIBLE);
                accountValueBackground.setBackgroundColor(getResources().getColor(R.color.warning_color_background));
                Log.i("", "WARNING");
                break;
            case Close:
                warningBreachIcon.setSelected(true);
                warningBreachIcon.setVisibility(View.VISIBLE);
                accountValueBackground.setBackgroundColor(getResources().getColor(R.color.breach_color_background));
                Log.i("", "CLOSE");
                break;
            // Any other state falls back to the same look as None.
            default:
                warningBreachIcon.setVisibility(View.GONE);
                warningBreachIcon.setSelected(false);
                accountValueBackground.setBackgroundColor(Color.TRANSPARENT);
                Log.i("", "NONE");
                break;
        }

        // Both views are asked to lay out again after the visibility and background changes.
        accountValueBackground.requestLayout();
        warningBreachIcon.requestLayout();
    }

    public void setAvailableMargin(String availableMargin, int margin) {
        ViewHelper.setTextValue(availableMarginValue, availableMargin);
        // Only the sign picks the colour, not the size: for example, -5 gives cash_negative, 3
        // gives cash_margin_light and 0 gives C0.
        if (margin < 0){
            availableMarginValue.setTextColor(getResources().getColor(R.color.cash_negative));
        }else if (margin > 0){
            availableMarginValue.setTextColor(getResources().getColor(R.color.cash_margin_light));
        }else{
            availableMarginValue.setTextColor(getResources().getColor(R.color.C0));
        }
    }

    public void setTotalMargin(String totalMargin) {
        ViewHelper.setTextValue(totalMarginValue, totalMargin);
    }

    public void setProfit(String profit, int plus) {
        ViewHelper.setTextValue(profitLossValue, profit);

        // Besides the colour, the label switches between loss and profit text; at zero the label
        // keeps whatever the last non-zero value or updateLabels set.
        if (plus < 0){
            ViewHelper.setTextValue(profitLossLabel, StringLiterals.instance.ACCOUNT_LOSS.toString());
            profitLossValue.setTextColor(getResources().getColor(R.color.cash_negative));
        }else if (plus > 0){
            ViewHelper.setTextValue(profitLossLabel, StringLiterals.instance.ACCOUNT_PROFIT.toString());
            profitLossValue.setTextColor(getResources().getColor(R.color.cash_positive));
        }else{
            profitLossValue.setTextColor(getResources().getColor(R.color.C0));
        }
    }

    public void setCash(String cashText, int plus) {
        ViewHelper.setTextValue(cash, cashText);
        // Follows the same sign rule as setProfit's colours, but never changes a label.
        if (plus < 0){
            cash.setTextColor(getResources().getColor(R.color.cash_negative));
        }else if (plus > 0){
            cash.setTextColor(getResources().getColor(R.color.cash_positive));
        }else{
            cash.setTextColor(getResources().getColor(R.color.C0));
        }
    }

    public void setAccountValue(String accValue) {
        ViewHelper.setTextValue(accountValue, accValue);
    }

    /**
     * Groups the three setters that the deprecated update uses.
     */
    private void updateText(String totalMargin, String accountValue, String profit, int plus) {
        setTotalMargin(totalMargin);
        setAccountValue(accountValue);
        setProfit(profit, plus);
    }
    @Deprecated
    public void updateAccountTypeLabel() {
        TradingAccountDetailsProto currentTradingAccount = AppModel.instance.getCurrentTradingAccountDetails();
        // With no current trading account, the label is left as it was.
        if(currentTradingAccount != null) {
            AccountTypeProto accountType = currentTradingAccount.accountType;
            boolean islive = currentTradingAccount.isLive;
            setAccountType(accountType, islive);
        }
    }
    public void setAccountType(AccountTypeProto accountType, boolean islive) {
        // CONTRA takes precedence over isLive, so a contra account shows the contra text even when
        // live. Otherwise live or demo text is chosen, and the colour also depends on whether the
        // build is a partners brand.
        if(accountType == AccountTypeProto.CONTRA) {
            ViewHelper.setTextValue(this.accountType, StringLiterals.instance.CONTRA.toString());
            this.accountType.setTextColor(getResources().getColor(R.color.contra_account_color));
        } else if (islive) {
            ViewHelper.setTextValue(this.accountType, StringLiterals.instance.LIVE_ACCOUNT.toString());
            if(BuildConfigProvider.instance.getConfig().isBrandPartners()) {
                this.accountType.setTextColor(getResources().getColor(R.color.live_partners_account_color));
            } else {
                this.accountType.setTextColor(getResources().getColor(R.color.live_account_color));
            }
        } else {
            if(BuildConfigProvider.instance.getConfig().isBrandPartners()) {
                this.accountType.setTextColor(getResources().getColor(R.color.demo_partners_account_color));
            } else {
                this.accountType.setTextColor(getResources().getColor(R.color.demo_account_color));
            }
            ViewHelper.setTextValue(this.accountType, StringLiterals.instance.DEMO_ACCOUNT.toString());
        }
    }
    @Deprecated
    public boolean isActive() {
        return isActive;
    }
    @Deprecated
    public void setActive(boolean isActive) {
        this.isActive = isActive;
        if(isActive)
            update();
    }
}
