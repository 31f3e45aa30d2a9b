/*
 * A compound row view that inflates a label-and-value layout into itself and lets callers set each
 * of the two texts separately. Each setter ignores null, so the text shown before stays in place.
 */
package com.bralatro.android.controls.account;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bralatro.android.R;
import com.bralatro.android.util.ViewHelper;

public class AccountSettingSection extends RelativeLayout {

	
	//child widgets
	TextView itemLabel;
	TextView itemValue;
	LinearLayout itemWrapper;
	
	//internal views
	private View rowView;

	public AccountSettingSection(Context context, AttributeSet attrs) {
		super(context, attrs);

		LayoutInflater li = LayoutInflater.from(context);
        // Passing this as the root attaches the inflated children to this view, which is why the
        // following findViewById calls on this view find them.
        rowView = li.inflate(R.layout.info_account_section_box, this);

        itemLabel = (TextView) findViewById(R.id.item_label);
        itemValue = (TextView) findViewById(R.id.item_value);
        itemWrapper = (LinearLayout) findViewById(R.id.item_wrapper);
	}

	public void setItemLabelText(String text){
		// A null text returns early rather than clearing the label, so the previous text remains
		// visible.
		if(text==null){
			return;
		}
        ViewHelper.setTextValue(itemLabel, text);
	}
	
	public void setItemValueString(String text){
		if(text==null){
			return;
		}
        ViewHelper.setTextValue(itemValue, text);
	}
}
