/*
 * Shows a single account-value row: a fixed label, an amount and an explanation line. The
 * constructor inflates the layout, fills the label and explanation from StringLiterals and puts
 * "-" in the amount. update(AccountModel) then replaces the amount with a formatted currency value
 * and recolours it. It shows the account value when present and falls back to the cash figure
 * otherwise.
 */
package com.bralatro.android.controls.account;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bralatro.android.R;
import com.bralatro.android.model.StringLiterals;
import com.bralatro.android.model.account.AccountModel;
import com.bralatro.android.util.ViewHelper;
import com.bralatro.iphone.utils.LocaleUtils;
import com.bralatro.iphone.utils.NumberUtils;

import java.math.BigDecimal;

public class MarginInfoAccountSection extends RelativeLayout {

	//child widgets
	TextView accountValue;
	TextView accountValueAmount;
	TextView accountValueDetailText;
	ImageView accountValueSeparator;
	
	//internal views
	private View rowView;
	
	public MarginInfoAccountSection(Context context, AttributeSet attrs) {
        super(context, attrs);

        LayoutInflater li = LayoutInflater.from(context);        
        rowView = li.inflate(R.layout.margin_info_account_section, this);
        
        // Inflating with a root returns that root, so looking up through rowView finds the same
        // children as looking up through this view.
        accountValue = (TextView)rowView.findViewById(R.id.account_value);
        accountValueAmount = (TextView)rowView.findViewById(R.id.account_value_amount);
        accountValueDetailText = (TextView)rowView.findViewById(R.id.account_value_detail_text);
        accountValueSeparator = (ImageView)rowView.findViewById(R.id.account_value_separator);

        ViewHelper.setTextValue(accountValue, 
        		StringLiterals.instance.ACCOUNT_ACCOUNTVALUE.toString() + StringLiterals.instance.COLON_CHAR.toString());
        // The "-" placeholder stays until update receives a non-null model.
        ViewHelper.setTextValue(accountValueAmount, "-");
        ViewHelper.setTextValue(accountValueDetailText, StringLiterals.instance.BID_PRICE_ACCOUNT_VALUE_EXPLANATION.toString());
	}
	
	public void update(final AccountModel accountModel){
		// A null model leaves the current amount and colour unchanged.
		if(accountModel==null){return;}
		
		if(accountValueAmount!=null){

			
			BigDecimal accountValue = accountModel.getAccountValue();
			BigDecimal cashBalance = accountModel.getCash();


			
			// The account value takes precedence over cash: with an account value of null and cash
			// of 250, the cash figure 250 is formatted; if both are null the amount stays "-".
			if (accountValue!=null){
				cashBalance = accountValue;
			}

			String cashVal = "-";
			if(cashBalance != null){
				
                cashVal = NumberUtils.instance.cashFromNumber(
                        cashBalance, LocaleUtils.instance.getCurrency(),
                        false);
			}
			
			ViewHelper.setTextValue(accountValueAmount, cashVal);
			
			// The colour is decided from the account value alone, not the cash fallback. A zero
			// account value counts as C0, and a null account value gives C9 even when a cash
			// amount is shown.
			int numberColor = (accountValue!=null && accountValue.compareTo(BigDecimal.ZERO)>= 0)?R.color.C0:R.color.C9;
            accountValueAmount.setTextColor(getContext()
                    .getResources().getColor(numberColor));
		}
	}
}
