/*
 * Lays out the manual-entry details for setting up an authenticator app. These are label/value
 * pairs for the code type, time period, output length, key encoding and hash algorithm, plus the
 * account name and the secret key. All labels are filled from StringLiterals during construction.
 * The key starts empty and is filled later through setSecretKey2FA. Tapping the key copies it to
 * the clipboard and requests a confirmation dialog through the event dispatcher.
 */
package com.bralatro.android.newsettings.twofactor;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bralatro.android.R;
import com.bralatro.android.SettingsStateMachine;
import com.bralatro.android.events.base.AlertDialogEvent;
import com.bralatro.android.events.base.EventDispatcher;
import com.bralatro.android.model.CMCAlertDialogInfo;
import com.bralatro.android.model.SettingsModel;
import com.bralatro.android.model.StringLiterals;
import com.bralatro.android.util.ViewHelper;

public class TwoFactSettingsManualEntry extends LinearLayout {
    TextView setupTv;
    TextView accountTitleTv;
    TextView accountTv;
    TextView keyTitleTv;
    /**
     * Holds the secret key. Its text is both what the user reads and what keyValueClicked copies
     * to the clipboard.
     */
    TextView keyTv;
    TextView typeTitleTv;
    TextView typeTv;
    TextView followingValuesTv;
    TextView timePeriodTitleTv;
    TextView timePeriodTv;
    TextView outputTitleTv;
    TextView ouputTv;
    TextView keyEncodeTitleTv;
    TextView keyEncodeTv;
    TextView hashEncodingTitleTv;
    TextView hasEncodingTv;


    public TwoFactSettingsManualEntry(Context context) {
        super(context);
        init();
    }

    public TwoFactSettingsManualEntry(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    /**
     * Inflates with attachToRoot true, so the views become children of this layout and the
     * findViewById calls below can find them on this view.
     */
    private void init() {
        LayoutInflater.from(getContext()).inflate(R.layout.twofactor_manual_entry_frame, this, true);

        setupTv = (TextView) findViewById(R.id.setup_tv);
        accountTitleTv = (TextView) findViewById(R.id.account_title_tv);
        accountTv = (TextView) findViewById(R.id.account_tv);
        keyTitleTv = (TextView) findViewById(R.id.key_title_tv);
        keyTv = (TextView) findViewById(R.id.key_tv);
        typeTitleTv = (TextView) findViewById(R.id.type_title_tv);
        typeTv = (TextView) findViewById(R.id.type_tv);
        followingValuesTv = (TextView) findViewById(R.id.following_values_tv);
        timePeriodTitleTv = (TextView) findViewById(R.id.time_period_title_tv);
        timePeriodTv = (TextView) findViewById(R.id.time_period_tv);
        outputTitleTv = (TextView) findViewById(R.id.output_title_tv);
        ouputTv = (TextView) findViewById(R.id.ouput_tv);
        keyEncodeTitleTv = (TextView) findViewById(R.id.key_encode_title_tv);
        keyEncodeTv = (TextView) findViewById(R.id.key_encode_tv);
        hashEncodingTitleTv = (TextView) findViewById(R.id.hash_encoding_title_tv);
        hasEncodingTv = (TextView) findViewById(R.id.has_encoding_tv);

        // settings and settings.account are both dereferenced below, so construction needs both to
        // be non-null.
        SettingsModel settings = SettingsStateMachine.instance.settings;

        ViewHelper.setTextValue(setupTv, StringLiterals.instance.TFA_SETUP_PROPERTIES_AS_FOLLOWS.toString());
        ViewHelper.setTextValue(accountTitleTv, StringLiterals.instance.TFA_ACCOUNT.toString());
        ViewHelper.setTextValue(accountTv, settings.account.getAccountUserName());
        ViewHelper.setTextValue(keyTitleTv, StringLiterals.instance.TFA_KEY.toString());
        // Stays blank until setSecretKey2FA supplies the key, so a tap before that copies an empty
        // string.
        ViewHelper.setTextValue(keyTv, "");
        keyTv.setOnClickListener(new View.OnClickListener() {
            @Override
        	public void onClick(View v) {
                keyValueClicked();
            }
        });
        ViewHelper.setTextValue(typeTitleTv,StringLiterals.instance.TFA_TYPE.toString());
        // These values are constant strings and do not depend on the key passed to
        // setSecretKey2FA.
        ViewHelper.setTextValue(typeTv, StringLiterals.instance.TFA_TOTP.toString());
        ViewHelper.setTextValue(followingValuesTv, StringLiterals.instance.TFA_FOLLOWING_VALUES.toString());
        ViewHelper.setTextValue(timePeriodTitleTv, StringLiterals.instance.TFA_TIME_PERIOD.toString());
        ViewHelper.setTextValue(timePeriodTv, StringLiterals.instance.TFA_30_SECONDS.toString());
        ViewHelper.setTextValue(outputTitleTv, StringLiterals.instance.TFA_OUTPUT_LENGTH.toString());
        ViewHelper.setTextValue(ouputTv, StringLiterals.instance.TFA_6_DIGITS.toString());
        ViewHelper.setTextValue(keyEncodeTitleTv, StringLiterals.instance.TFA_KEY_ENCODING.toString());
        ViewHelper.setTextValue(keyEncodeTv, StringLiterals.instance.TFA_BASE_32.toString());
        ViewHelper.setTextValue(hashEncodingTitleTv, StringLiterals.instance.TFA_HASH_ALGORITHM.toString());
        ViewHelper.setTextValue(hasEncodingTv, StringLiterals.instance.TFA_SHA_1.toString());
    }

    /**
     * Copies whatever keyTv shows at the moment of the tap. It then dispatches an AlertDialogEvent
     * rather than building a dialog itself, and the dialog's positive button only cancels the
     * dialog.
     */
    public void keyValueClicked() {
        ClipboardManager clipboard = (ClipboardManager) getContext().getSystemService(Context.CLIPBOARD_SERVICE);
        clipboard.setText(keyTv.getText());

        CMCAlertDialogInfo alertDialogInfo = new CMCAlertDialogInfo();
        alertDialogInfo.setMessage(StringLiterals.instance.TFA_KEY_COPIED_TO_CLIPBOARD.toString()).setPositiveButton(StringLiterals.instance.DIALOG_OK.toString(), new DialogInterface.OnClickListener(){
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.cancel();
            }
        });
        EventDispatcher.instance.dispatch(AlertDialogEvent.create(alertDialogInfo));
    }

    /**
     * Only changes the displayed text. The next tap on the key copies the new value because
     * keyValueClicked reads keyTv directly.
     */
    public void setSecretKey2FA(String secretKey2FA) {
        ViewHelper.setTextValue(keyTv, secretKey2FA);
    }
}
