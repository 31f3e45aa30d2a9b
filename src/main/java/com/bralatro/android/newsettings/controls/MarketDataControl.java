/*
 * Compound view row that shows a title, a subtitle and an active/inactive status line. Both
 * constructors run init, so the child views are bound before any setter runs. Each setter passes
 * its text to ViewHelper instead of writing to the TextView itself.
 */
package com.bralatro.android.newsettings.controls;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bralatro.android.R;
import com.bralatro.android.model.StringLiterals;
import com.bralatro.android.util.ViewHelper;

public class MarketDataControl extends RelativeLayout {

	TextView subTitle;
	TextView activeState;
	ImageView chevonIcon;
	LinearLayout llShareState;
	TextView title;

	public MarketDataControl(Context context, AttributeSet attrs) {
		super(context, attrs);

		init();
	}

	public MarketDataControl(Context context) {
		super(context);

		init();
	}

	private void init() {
		// Inflating with attachToRoot true makes the layout's views children of this
		// RelativeLayout, which is why findViewById on this finds them on the next lines.
		LayoutInflater.from(getContext()).inflate(R.layout.market_data_layout, this, true);
	    subTitle = (TextView)findViewById(R.id.subTitle);
		activeState = (TextView)findViewById(R.id.activeState);
		chevonIcon = (ImageView)findViewById(R.id.chevonIcon);
		llShareState = (LinearLayout)findViewById(R.id.llShareState);
		title = (TextView)findViewById(R.id.title);
	}

	public void setSubTitle(String title) {
		ViewHelper.setTextValue(subTitle, title);
	}

    public void setSubscriptionTitle(String title) {
        ViewHelper.setTextValue(this.title, title);
    }

	/**
	 * Maps the flag to one of two StringLiterals entries and writes the result to activeState, not
	 * to subTitle. For example, true shows the active text and false shows the inactive text.
	 */
	public void setShareState(boolean isShared) {
        String subTitleText;
		if(isShared) {
			subTitleText = StringLiterals.instance.SETTINGS_ACTIVE.toString();
		}
		else {
            subTitleText =  StringLiterals.instance.SETTINGS_INACTIVE.toString();
		}

		ViewHelper.setTextValue(activeState, subTitleText);
	}
}
