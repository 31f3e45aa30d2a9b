/*
 * Builds the two-factor SMS settings panel: it inflates its layout, fills every label from
 * StringLiterals, fills the country and stored phone number from AppModel, and then hides the
 * code-entry part. The class attaches no click handlers to its send button, verify button or
 * country row. A host fetches them through the getters and wires them itself. The host then drives
 * the panel with setSMSSent, which swaps between the send state and the code-entry state, and with
 * reloadData, which repaints the number, phone label and country from AppModel.
 */
package com.bralatro.android.widgets.settings;

import android.content.Context;
import android.text.InputType;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bralatro.android.R;
import com.bralatro.android.model.AppModel;
import com.bralatro.android.model.StringLiterals;
import com.bralatro.android.util.ViewHelper;

public class TwoFactorSettingsTextMessageOnNonWidget extends RelativeLayout {
    ImageView chevronIv;
    EditText codeInputEt;
    ViewGroup countryRegionRl;
    TextView countryRegionTv;
    TextView footerTv;
    TextView headerTv;
    EditText phoneNoEt;
    RelativeLayout phoneNoFl;
    TextView phoneNoTv;
    TextView receivedTv;
    TextView regionTv;
    Button sendBtn;
    Button vertificationBtn;

    public TwoFactorSettingsTextMessageOnNonWidget(Context context) {
        super(context);
        init();
    }

    public TwoFactorSettingsTextMessageOnNonWidget(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    /**
     * Runs first in both constructors. Inflating with attachToRoot true puts the layout's views
     * under this widget, so the findViewById calls below and every getter can resolve them.
     */
    private void init() {
        LayoutInflater.from(getContext()).inflate(R.layout.twofactor_sms_settings_layout, this, true);
        this.headerTv = (TextView) findViewById(R.id.header_tv);
        this.countryRegionTv = (TextView) findViewById(R.id.country_region_tv);
        this.regionTv = (TextView) findViewById(R.id.region_tv);
        this.chevronIv = (ImageView) findViewById(R.id.chevron_iv);
        this.countryRegionRl = (ViewGroup) findViewById(R.id.country_region_rl);
        this.phoneNoTv = (TextView) findViewById(R.id.phone_no_tv);
        this.phoneNoEt = (EditText) findViewById(R.id.phone_no_et);
        this.phoneNoFl = (RelativeLayout) findViewById(R.id.phone_no_fl);
        this.footerTv = (TextView) findViewById(R.id.footer_tv);
        this.sendBtn = (Button) findViewById(R.id.send_btn);
        this.receivedTv = (TextView) findViewById(R.id.received_tv);
        this.codeInputEt = (EditText) findViewById(R.id.code_input_et);
        this.vertificationBtn = (Button) findViewById(R.id.vertification_btn);
        ViewHelper.setTextValue(this.headerTv, StringLiterals.instance.TFA_PROVIDE_MOBILE_PHONE_EXPLANATION.toString());
        ViewHelper.setTextValue(this.countryRegionTv, StringLiterals.instance.TFA_COUNTRY_REGION.toString());
        ViewHelper.setTextValue(this.regionTv, AppModel.instance.settings.twoFactor.getCountry());
        // The enum tags let one handler shared by the country and phone rows tell them apart
        // through getTag().
        this.countryRegionRl.setTag(TextMessageOnViewCellType.TextMessageOnViewCellTypeCountry);
        this.phoneNoFl.setTag(TextMessageOnViewCellType.TextMessageOnViewCellTypePhone);
        // With no stored number, the field is left empty so its hint shows.
        if (AppModel.instance.getMobilePhoneNumber2FA() != null) {
            ViewHelper.setTextValue(this.phoneNoEt, AppModel.instance.getMobilePhoneNumber2FA());
        }
        this.phoneNoEt.setHint(StringLiterals.instance.TFA_ENTER_NUMBER.toString());
        this.phoneNoEt.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // On the IME "done" action: drop focus and hide the keyboard
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    TwoFactorSettingsTextMessageOnNonWidget.this.phoneNoEt.clearFocus();
                    ((InputMethodManager) TwoFactorSettingsTextMessageOnNonWidget.this.getContext().getSystemService("input_method")).hideSoftInputFromWindow(TwoFactorSettingsTextMessageOnNonWidget.this.phoneNoEt.getWindowToken(), 0);
                }
                // Returning false leaves the action unconsumed, so the editor's default handling
                // still runs.
                return false;
            }
        });
        ViewHelper.setTextValue(this.footerTv, StringLiterals.instance.TFA_TEST_MESSAGE.toString());
        ViewHelper.setTextValue(this.receivedTv, StringLiterals.instance.TFA_ONCE_RECIEVED.toString());
        // Code entry stays hidden until setSMSSent(true).
        this.receivedTv.setVisibility(View.GONE);
        this.codeInputEt.setHint(StringLiterals.instance.TFA_ENTER_CODE.toString());
        // A numeric keyboard for the code.
        this.codeInputEt.setInputType(InputType.TYPE_CLASS_NUMBER);
        this.codeInputEt.setVisibility(View.GONE);
        // Starts disabled, and setSMSSent never enables it, so enabling it is up to whoever holds
        // it through getVertificationBtn.
        this.vertificationBtn.setEnabled(false);
        ViewHelper.setTextValue(this.vertificationBtn, StringLiterals.instance.TFA_VERIFY.toString());
        this.vertificationBtn.setVisibility(View.GONE);
        ViewHelper.setTextValue(this.sendBtn, StringLiterals.instance.TFA_SEND_SMS.toString());
    }

    /**
     * Unlike init, this writes the stored number without a null check. It is also the only place
     * the phone label gets text, so that label keeps whatever the layout gave it until the first
     * call.
     */
    public void reloadData() {
        ViewHelper.setTextValue(this.phoneNoEt, AppModel.instance.getMobilePhoneNumber2FA());
        ViewHelper.setTextValue(this.phoneNoTv, getPhoneLabelText());
        ViewHelper.setTextValue(this.regionTv, AppModel.instance.settings.twoFactor.getCountry());
    }

    public Button getSendButton() {
        return this.sendBtn;
    }

    public EditText getCodeInputEt() {
        return this.codeInputEt;
    }

    public Button getVertificationBtn() {
        return this.vertificationBtn;
    }

    public EditText getPhoneNoEt() {
        return this.phoneNoEt;
    }

    /**
     * Appends the stored country code in brackets when one exists. A code of "+1" gives the
     * TFA_PHONE_NUMBER text followed by " (+1)", and a null code gives the bare text.
     */
    private String getPhoneLabelText() {
        String countryCode = AppModel.instance.settings.twoFactor.getCode();
        if (countryCode != null) {
            return StringLiterals.instance.TFA_PHONE_NUMBER.toString() + " (" + countryCode + ")";
        }
        return StringLiterals.instance.TFA_PHONE_NUMBER.toString();
    }

    public String getPhoneNumber() {
        // Yields an empty string instead of failing when the field was never bound.
        return this.phoneNoEt != null ? this.phoneNoEt.getText().toString() : "";
    }

    public ViewGroup getCountryRegionRl() {
        return this.countryRegionRl;
    }

    public void setPhoneNumber(String phoneNumber) {
        this.phoneNoEt.setText(phoneNumber);
    }

    /**
     * true hides the footer, shows the received note, code field and verify button, and relabels
     * send as resend; false restores the initial arrangement. Send is re-enabled only on false, so
     * if the caller disabled it while a message is out, it stays disabled through
     * setSMSSent(true).
     */
    public void setSMSSent(boolean sent) {
        this.footerTv.setVisibility(sent ? View.GONE : View.VISIBLE);
        this.receivedTv.setVisibility(sent ? View.VISIBLE : View.GONE);
        this.codeInputEt.setVisibility(sent ? View.VISIBLE : View.GONE);
        this.vertificationBtn.setVisibility(sent ? View.VISIBLE : View.GONE);
        ViewHelper.setTextValue(this.sendBtn, (sent ? StringLiterals.instance.TFA_RESEND_SMS : StringLiterals.instance.TFA_SEND_SMS).toString());
        if (!sent) {
            this.sendBtn.setEnabled(true);
        }
    }

    /**
     * Values set as tags on the country and phone rows in init.
     */
    public enum TextMessageOnViewCellType {
        TextMessageOnViewCellTypeCountry(0),
        TextMessageOnViewCellTypePhone(1);
        
        private final int value;

        private TextMessageOnViewCellType(int value) {
            this.value = value;
        }
    }
}
