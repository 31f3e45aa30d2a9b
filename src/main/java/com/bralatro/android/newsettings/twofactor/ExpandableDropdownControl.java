/*
 * Builds a collapsible section: a tapped top bar toggles the body frame's visibility and swaps the
 * chevron image. Callers set the title text and add content views to the body frame. The open or
 * closed state lives only in isExpanded, which each tap flips.
 */
package com.bralatro.android.newsettings.twofactor;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bralatro.android.R;
import com.bralatro.android.util.ViewHelper;

public class ExpandableDropdownControl extends LinearLayout {

    TextView mainTitle;

    ImageView chevron;

    FrameLayout bodyFl;

    RelativeLayout topBarRl;

    /**
     * Starts false, so the first tap calls setExpanded(true) and shows the body.
     */
    boolean isExpanded = false;

    public ExpandableDropdownControl(Context context) {
        super(context);
        init();
    }

    public ExpandableDropdownControl(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public void setMainTitleText(String mainTitleText) {
        ViewHelper.setTextValue(mainTitle, mainTitleText);
    }

    /**
     * Each call adds another child to the body frame, and nothing here removes earlier children.
     */
    public void setMainBodyFrameLayout(View frameLayout) {
        bodyFl.addView(frameLayout);
    }

    private void init() {
        LayoutInflater inflater = LayoutInflater.from(getContext());
        inflater.inflate(R.layout.expandable_dropdown_layout, this, true);

        mainTitle = (TextView) findViewById(R.id.main_title_tv);
        chevron = (ImageView) findViewById(R.id.chevron_iv);
        bodyFl = (FrameLayout) findViewById(R.id.body_fl);
        topBarRl = (RelativeLayout) findViewById(R.id.top_bar_rl);

        // Each tap passes the inverse of the current state, so taps alternate between open and
        // closed.
        topBarRl.setOnClickListener(new OnClickListener() { @Override public void onClick(View v) { setExpanded(!isExpanded); } });
    }

    /**
     * The flag, the body visibility and the chevron are updated together so they can't fall out of
     * step. Expanded shows the arrow drawable and collapsed shows arrow_up.
     */
    private void setExpanded(boolean expanded) {
        isExpanded = expanded;

        bodyFl.setVisibility(isExpanded ? VISIBLE : GONE);

        chevron.setImageDrawable(isExpanded ? getResources().getDrawable(R.drawable.arrow) : getResources()
                .getDrawable(R.drawable.arrow_up));
    }
}
