/*
 * Builds the authenticator-app setup screen: explanatory text, two expandable sections holding the
 * manual-entry details and the QR code, and a code field with a verify button. The parent supplies
 * the secret key and the QR bytes through set2FAData, which forwards them to the two child views
 * created in init. The verify button is enabled only while the typed code has at least six
 * characters. Callers get the field and the button through the getters to read the code and handle
 * the tap.
 */
package com.bralatro.android.newsettings.twofactor;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bralatro.android.R;
import com.bralatro.android.model.StringLiterals;
import com.bralatro.android.util.ViewHelper;

import java.util.List;

public class TwoFactorSettingsAuthenticatorOn extends LinearLayout {
    TextView infoTv;
    TextView installTv;
    ExpandableDropdownControl scanBarcodeControl;
    ExpandableDropdownControl manualEntryControl;
    TextView instructionTv;
    EditText codeInputEt;
    Button verifyBtn;
    private TwoFactScanBarcode twoFactScanBarcode;
    private TwoFactSettingsManualEntry twoFactSettingsManualEntry;

    /**
     * Starts false, so the button stays disabled until the input reaches six characters.
     */
    private boolean vertifyBtnEnabled;

    public TwoFactorSettingsAuthenticatorOn(Context context) {
        super(context);
        init();
    }

    public TwoFactorSettingsAuthenticatorOn(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    /**
     * Exposed so the host can attach a click handler. The enabled state is still driven here by
     * the text watcher.
     */
    public Button getVerifyBtn() {
        return verifyBtn;
    }

    public EditText getCodeInputEt() {
        return codeInputEt;
    }

    private void init() {
        LayoutInflater.from(getContext()).inflate(R.layout.twofactor_setting_auth_on, this, true);

        infoTv = (TextView) findViewById(R.id.info_tv);
        installTv = (TextView) findViewById(R.id.install_tv);
        manualEntryControl = (ExpandableDropdownControl) findViewById(R.id.manual_entry_control);
        scanBarcodeControl = (ExpandableDropdownControl) findViewById(R.id.scan_barcode_control);
        instructionTv =(TextView) findViewById(R.id.instruction_tv);
        codeInputEt = (EditText) findViewById(R.id.code_input_et);
        verifyBtn = (Button) findViewById(R.id.verify_btn);

        ViewHelper.setTextValue(infoTv, StringLiterals.instance.TFA_PROVIDE_AUTH_EXPLANATION.toString());
        // The Java literal "\\\\n" is the three characters backslash, backslash, n, and each
        // occurrence is replaced with a real line break.
        ViewHelper.setTextValue(installTv, StringLiterals.instance.TFA_INSTALL_AUTHENTICATOR.toString().replace("\\\\n", "\n"));

        manualEntryControl.setMainTitleText(StringLiterals.instance.TFA_MANUAL_ENTRY.toString());
        // The child views are created in code and handed to the dropdown controls, and kept in
        // fields so set2FAData can reach them.
        twoFactSettingsManualEntry = new TwoFactSettingsManualEntry(getContext());
        manualEntryControl.setMainBodyFrameLayout(twoFactSettingsManualEntry);

        scanBarcodeControl.setMainTitleText(StringLiterals.instance.TFA_SCAN_BARCODE.toString());
        twoFactScanBarcode = new TwoFactScanBarcode(getContext());
        scanBarcodeControl.setMainBodyFrameLayout(twoFactScanBarcode);
        ViewHelper.setTextValue(instructionTv, StringLiterals.instance.TFA_AUTHENTICATOR_USE_APP.toString());
        codeInputEt.setHint(StringLiterals.instance.TFA_ENTER_CODE.toString());
        codeInputEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start,
                                          int count, int after) {
            }
            @Override
            public void onTextChanged(CharSequence s, int start,
                                      int before, int count) {
            }
            @Override
            public void afterTextChanged(Editable s) {
                // Counts characters, not digits: "12345" keeps the button disabled, while "123456"
                // or "1234567" enables it.
                if (s.toString().length() >= 6) {
                    vertifyBtnEnabled = true;
                } else {
                    vertifyBtnEnabled = false;
                }
                updateVerificationButtonEnabled();
            }
        });

        ViewHelper.setTextValue(verifyBtn, StringLiterals.instance.TFA_VERIFY.toString());
        // Applies the initial false state, since no text change has happened yet.
        updateVerificationButtonEnabled();
    }

	/**
	 * Both child views exist once construction finishes. The key goes to the manual-entry view and
	 * the image bytes go to the barcode view.
	 */
	public void set2FAData(String secretKey2FA, List<Byte> qrImageData) {
        twoFactSettingsManualEntry.setSecretKey2FA(secretKey2FA);
        twoFactScanBarcode.setQRImageData(qrImageData);
	}

    private void updateVerificationButtonEnabled() {
        verifyBtn.setEnabled(vertifyBtnEnabled);
    }
}
