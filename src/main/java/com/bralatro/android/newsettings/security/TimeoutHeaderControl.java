/*
 * Hosts the timeout header of the unlock-method settings list: it inflates a fixed layout, fills
 * its labels from StringLiterals, and changes what it shows with the authentication type the owner
 * passes in. Setting the type hides or shows the swipe-settings block and picks the timeout
 * message in one pass, so the two always match the latest state. The owner reaches the swipe row
 * through getSettingsSwipe and sets that row's summary through setSubtitle.
 */
package com.bralatro.android.newsettings.security;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bralatro.android.R;
import com.bralatro.android.model.StringLiterals;
import com.bralatro.android.newsettings.controls.SettingsItem;

public class TimeoutHeaderControl extends LinearLayout {

    TextView promptAuthLabel;

    TextView resumeMethodTimeText;

    TextView swipeSettingLabel;

    SettingsItem settingsSwipe;

    /**
     * Wraps the swipe label and swipe row, and is shown only for SWIPE, so both of them hide
     * together.
     */
    LinearLayout swipeSettingsLayout;
    private String subtitle;

    /**
     * Null until setAuthenticationState runs, and updateUI reads it on each call.
     */
    private AuthenticationType authenticationState;

    public TimeoutHeaderControl(Context context) {
        super(context);
        init(context);
    }


    public TimeoutHeaderControl(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    /**
     * Both constructors run this, so every view field is bound and every static label is set
     * before any setter can run.
     */
    private void init(Context context) {
        View.inflate(context, R.layout.timeout_listview_header, this);

        promptAuthLabel = (TextView) findViewById(R.id.prompt_auth_label);

        resumeMethodTimeText = (TextView) findViewById(R.id.resume_method_time_text);

        swipeSettingLabel = (TextView) findViewById(R.id.swipe_setting_label);

        settingsSwipe = (SettingsItem) findViewById(R.id.settings_swipe);

        swipeSettingsLayout = (LinearLayout) findViewById(R.id.swipe_settings_layout);

        swipeSettingLabel.setText(StringLiterals.instance.SETTINGS_UNLOCKMETHOD_SWIPE_SETTINGS.toString());

        settingsSwipe.setTitle(StringLiterals.instance.SETTINGS_UNLOCKMETHOD_SWIPE_SETTINGS_CTA_UPDATESWIPE.toString());

        promptAuthLabel.setText(StringLiterals.instance.SETTINGS_UNLOCKMETHOD_TIMEOUT.toString());
    }



    public SettingsItem getSettingsSwipe(){
        return settingsSwipe;
    }


    /**
     * The argument must not be null, because switching on a null enum throws NullPointerException
     * in updateUI.
     */
    public void setAuthenticationState(AuthenticationType authenticationState) {
        this.authenticationState = authenticationState;
        updateUI();
    }

    /**
     * Visibility and text are refreshed together from the one stored state. For example,
     * FINGERPRINT hides the swipe block and shows the general timeout message.
     */
    private void updateUI() {
        switch (authenticationState) {
            case TEXT:
                swipeSettingsLayout.setVisibility(GONE);
                break;
            case SWIPE:
                swipeSettingsLayout.setVisibility(VISIBLE);
                break;
            case FINGERPRINT:
                swipeSettingsLayout.setVisibility(GONE);
                break;
        }
        resumeMethodTimeText.setText(getResumeMethodText());
    }


    /**
     * TEXT gets the login-specific message, while SWIPE and FINGERPRINT share the general one. A
     * constant not listed here falls through to the empty string.
     */
    private String getResumeMethodText() {
       switch (authenticationState) {
           case TEXT:
               return StringLiterals.instance.SETTINGS_UNLOCKMETHOD_TIMEOUT_MSG_LOGIN.toString();
           case SWIPE:
               return StringLiterals.instance.SETTINGS_UNLOCKMETHOD_TIMEOUT_MSG.toString();
           case FINGERPRINT:
               return StringLiterals.instance.SETTINGS_UNLOCKMETHOD_TIMEOUT_MSG.toString();
       }
       return "";
    }


    /**
     * The subtitle is stored, and it is also shown at once as the summary of the swipe row.
     */
    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
        settingsSwipe.setSummary(this.subtitle);
    }
}
