/*
 * Top bar with a logo and a right-hand text button whose click runs a Runnable set by the caller.
 * The two constructors that take attributes inflate the top_bar_layout layout and wire up the
 * button, and init skips this inside the layout editor preview.
 */
package com.bralatro.android.controls;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bralatro.android.R;
import com.bralatro.android.util.ViewHelper;

public class TopBarView extends LinearLayout {

    TextView topBarRightButton;
    ImageView logo;
    private Runnable rightButtonAction = null;
    
    public TopBarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.init(context);
    }

    public TopBarView(final Context context, final AttributeSet attrs, final int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.init(context);
    }

    /**
     * Does not call init, so no layout is inflated and the button and logo fields stay null.
     */
    public TopBarView(final Context context) {
        super(context);
    }

    private void init(final Context context) {
        if (isInEditMode()) {
            return;
        }

        View.inflate(context, R.layout.top_bar_layout, this);
        this.topBarRightButton = (TextView) findViewById(R.id.top_bar_right_button);
        this.logo = (ImageView) findViewById(R.id.logo);
        topBarRightButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The action is read at click time, so it can be set or replaced after the view is
                // built; with none set, a click does nothing.
                if (rightButtonAction != null) {
                    rightButtonAction.run();
                }
            }
        });
    }

    public ImageView getLogo() {
        return this.logo;
    }

    public void setRightButtonTitle(final String title) {
        ViewHelper.setTextValue(topBarRightButton, title);
    }

    public void setOnRightClickButtonListener(final Runnable r) {
        this.rightButtonAction = r;
    }
}
