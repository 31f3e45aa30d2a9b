/*
 * Intro screen panel that inflates the welcome layout into itself and exposes setters for its
 * title, icon and footer. Both constructors share init, so the child views exist whichever way the
 * view is created.
 */
package com.bralatro.android.controls;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bralatro.android.R;

public class AppIntroView extends RelativeLayout{

    TextView titleLabel;
    ImageView icon;
    TextView footerLabel;

    public AppIntroView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public AppIntroView(Context context) {
        super(context);
        init();
    }

    private void init() {
        // The attach flag true adds the inflated views as children of this layout.
        LayoutInflater.from(getContext()).inflate(R.layout.welcome_layout, this, true);
        titleLabel = (TextView) findViewById(R.id.title_label);
        icon = (ImageView) findViewById(R.id.icon);
        footerLabel = (TextView) findViewById(R.id.footer_label);
    }

    public void setTitleLabel(String titleLabel) {
        this.titleLabel.setText(titleLabel);
    }

    /**
     * Takes a drawable resource id and passes it straight to the image view.
     */
    public void setIcon(int source) {
        this.icon.setImageResource(source);
    }

    public void setFooterLabel(String footerLabel) {
        this.footerLabel.setText(footerLabel);
    }
}
