/*
 * Compound view that inflates open_account_layout into itself and exposes setters for a title, an
 * icon image, an icon caption and a footer text. Both constructors call init, so the four child
 * references are bound before any setter, and each setter writes straight to its child view.
 */
package com.bralatro.android.controls;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bralatro.android.R;

public class OpenAccountView extends RelativeLayout {

    TextView titleLabel;
    ImageView icon;
    TextView icon_label;
    TextView footerLabel;

    public OpenAccountView(Context context) {
        super(context);
        init();
    }

    public OpenAccountView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        LayoutInflater inflater = LayoutInflater.from(getContext());
        // attachToRoot true adds the layout's views as children of this view, so the findViewById
        // calls below find them.
        inflater.inflate(R.layout.open_account_layout, this,true);

        titleLabel = findViewById(R.id.title_label);
        icon = findViewById(R.id.icon);
        icon_label = findViewById(R.id.icon_label);
        footerLabel = findViewById(R.id.footer_label);
    }


    public void setTitleLabel(String titleLabel) {
        this.titleLabel.setText(titleLabel);
    }

    /**
     * Takes a drawable resource id and passes it straight to setImageResource.
     */
    public void setIcon(int icon) {
        this.icon.setImageResource(icon);
    }

    public void setIcon_label(String icon_label) {
        this.icon_label.setText(icon_label);
    }

    public void setFooterLabel(String footerLabel) {
        this.footerLabel.setText(footerLabel);
    }
}
