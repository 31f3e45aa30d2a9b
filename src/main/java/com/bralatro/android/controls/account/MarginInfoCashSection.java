/*
 * Displays the cash part of a margin account: cash balance, net unrealised profit/loss and, for
 * tax-liable accounts, gross profit/loss and reserved withholding tax. The constructor inflates
 * the layout, binds the widgets, sets the fixed labels and puts "-" in every value. It also makes
 * the tax container open TaxSettingsActivity when tapped. update(AccountModel) formats each amount
 * with the current locale currency, shows or hides the tax details group, and colours the balance
 * and net profit/loss by their sign.
 */
package com.bralatro.android.controls.account;

import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bralatro.android.R;
import com.bralatro.android.model.StringLiterals;
import com.bralatro.android.model.account.AccountModel;
import com.bralatro.android.newsettings.accountdetails.TaxSettingsActivity;
import com.bralatro.android.util.ViewHelper;
import com.bralatro.iphone.utils.LocaleUtils;
import com.bralatro.iphone.utils.NumberUtils;

import java.math.BigDecimal;
import java.math.RoundingMode;

public class MarginInfoCashSection extends RelativeLayout {

	
	//child widgets
	final TextView cashBalanceLabel;
	final TextView cashBalanceValueLabel;
	final TextView unrealisedLossLabel;
	final TextView unrealisedProfitLossValueLabel;
	final ViewGroup reserved_withholding_tax_container;
	
	final TextView gross_profitloss_label;
	final TextView reserved_withholding_tax_label;
	final TextView gross_profitloss_value;
	/**
	 * This group is visible only while the last model passed to update was tax liable.
	 */
	final ViewGroup unrealised_profitloss_details;
	final TextView reserved_withholding_tax_value;

	public MarginInfoCashSection(final Context context, AttributeSet attrs) {
        super(context, attrs);

        LayoutInflater li = LayoutInflater.from(context);
        li.inflate(R.layout.margin_info_cash_section, this);

        cashBalanceLabel = (TextView) findViewById(R.id.cash_value);
        cashBalanceValueLabel = (TextView) findViewById(R.id.cash_value_amount);
        unrealisedLossLabel = (TextView) findViewById(R.id.cash_value_detail_text);
        unrealisedProfitLossValueLabel = (TextView) findViewById(R.id.cash_value_detail_value_amount);
        unrealised_profitloss_details = (ViewGroup) findViewById(R.id.unrealised_profitloss_details);

        gross_profitloss_label = (TextView) findViewById(R.id.gross_profitloss_label);
        gross_profitloss_value = (TextView) findViewById(R.id.gross_profitloss_value);
        reserved_withholding_tax_label = (TextView) findViewById(R.id.reserved_withholding_tax_label);
        reserved_withholding_tax_value = (TextView) findViewById(R.id.reserved_withholding_tax_value);
        reserved_withholding_tax_container = (ViewGroup)findViewById(R.id.reserved_withholding_tax_container);

        ViewHelper.setTextValue(cashBalanceLabel, StringLiterals.instance.ACCOUNT_INFO_CASH_BALANCE.toString()
        		+StringLiterals.instance.COLON_CHAR.toString());
        
        ViewHelper.setTextValue(unrealisedLossLabel, StringLiterals.instance.ACCOUNT_INFO_UNREALISED_PNL.toString()
        		+StringLiterals.instance.COLON_CHAR.toString());
        
        gross_profitloss_label.setText(StringLiterals.instance.ACCOUNT_INFO_UNREALISED_PNL_TOTALPNL.toString());
        reserved_withholding_tax_label.setText(StringLiterals.instance.ACCOUNT_INFO_UNREALISED_PNL_WHTRESERVED.toString());
        
        // The lambda captures the constructor's context, which is why that parameter is final, and
        // starts the tax settings screen from it on each tap.
        reserved_withholding_tax_container.setOnClickListener(view -> {
            context.startActivity(new Intent(context, TaxSettingsActivity.class));
        });
        
        // All four values start as "-" and keep it until update receives a non-null model.
        ViewHelper.setTextValue(unrealisedProfitLossValueLabel, "-");
        ViewHelper.setTextValue(cashBalanceValueLabel, "-");
        ViewHelper.setTextValue(gross_profitloss_value, "-");
        ViewHelper.setTextValue(reserved_withholding_tax_value, "-");
	}
	
	
	public void update(final AccountModel accountModel){
		// A null model leaves every value, colour and visibility as it was.
		if(accountModel == null ){return;}
		
        BigDecimal cashBalance = accountModel.getCashBalance();
        BigDecimal grossPL = accountModel.getGrossProfitLoss();
        BigDecimal taxReserve = accountModel.getTaxReserve();
        BigDecimal netPL = accountModel.getNetProfitLoss();
        // A missing net figure is treated like a non-negative one, so a null or zero net P/L is
        // coloured C0.
        boolean isNetProfitAboveZero = (netPL==null) || (netPL.compareTo(BigDecimal.ZERO)>= 0);
        
        ViewHelper.setTextValue(unrealisedProfitLossValueLabel,
        		NumberUtils.instance.cashFromNumber(
        				netPL, LocaleUtils.instance.getCurrency(),
                        false));
        
        ViewHelper.setTextValue(cashBalanceValueLabel , 
        		NumberUtils.instance.cashFromNumber(
        	            cashBalance, LocaleUtils.instance.getCurrency(),
                        false));
        
        // Visibility is set on every update, so an account that stops being tax liable has its
        // details hidden again.
        ViewHelper.setViewToVisibility(unrealised_profitloss_details, accountModel.isTaxLiable()?View.VISIBLE:View.GONE);

        // When the account is not tax liable, the gross and reserve values are not rewritten; they
        // keep their earlier text but sit inside the hidden group.
        if(accountModel.isTaxLiable()){
            ViewHelper.setTextValue(gross_profitloss_value,
            		NumberUtils.instance.cashFromNumber(
            				grossPL, LocaleUtils.instance.getCurrency(),
                            false));

            // The tax reserve is the only amount here formatted with RoundingMode.CEILING, which
            // rounds toward positive infinity instead of using the default rounding of the other
            // calls.
            ViewHelper.setTextValue(reserved_withholding_tax_value,
                    NumberUtils.instance.cashFromNumber(
                    		taxReserve, LocaleUtils.instance.getCurrency(), RoundingMode.CEILING,
                            false));
        }
        
        int cashBalanceColor = R.color.C9;
        
        // the cash balance colour is left untouched when there is no balance
        if (cashBalance != null){
            // compareTo ignores scale, so 0.00 takes the final else branch and gets C0, as a
            // positive balance does. Only a negative balance, e.g. -12.50, gets C9.
            if (cashBalance.compareTo(BigDecimal.ZERO)>0){
                cashBalanceColor = R.color.C0;
            }
            else if (cashBalance.compareTo(BigDecimal.ZERO)<0) {
            	cashBalanceColor =  R.color.C9;
            }else{
            	cashBalanceColor = R.color.C0;
            }
            cashBalanceValueLabel.setTextColor(getContext()
                    .getResources().getColor(cashBalanceColor));
        }
        
        // The net P/L colour is always applied, even when the net figure is null.
        int profitlossColor = isNetProfitAboveZero ? R.color.C0 : R.color.C9;
        unrealisedProfitLossValueLabel.setTextColor(getContext()
        		.getResources().getColor(profitlossColor));
	}
}
