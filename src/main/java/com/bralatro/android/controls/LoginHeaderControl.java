/*
 * A login header that inflates its layout, exposes the language button so callers can attach
 * behaviour to it, and forces the logo to a fixed size.
 */
package com.bralatro.android.controls;

import android.content.Context;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.bralatro.android.R;

public class LoginHeaderControl extends RelativeLayout{

    Button loginLanguageButton;
    ImageView actionBarLogo;

    public LoginHeaderControl(Context context) {
        super(context);
        init();
    }

    public LoginHeaderControl(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public Button getLoginLanguageButton() {
        return loginLanguageButton;
    }

    private void init() {
        LayoutInflater inflater = LayoutInflater.from(getContext());
        inflater.inflate(R.layout.login_header_layout, this);

        loginLanguageButton = (Button) findViewById(R.id.login_language_button);
        actionBarLogo = (ImageView) findViewById(R.id.cmc_logo);

        // The logo is sized to 80 by 40 dp converted to whole pixels, dropping any fraction; at a
        // density of 1.5 that is 120 by 60 pixels, and at 2.0 it is 160 by 80. Editing the
        // existing layout params and setting them back keeps every other field from the layout
        // file.
        ViewGroup.LayoutParams params = actionBarLogo.getLayoutParams();
        DisplayMetrics metrics = getResources().getDisplayMetrics();
        int px80 = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 80, metrics);
        int px40 = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 40, metrics);
        params.width = px80;
        params.height = px40;
        actionBarLogo.setLayoutParams(params);
    }
}
