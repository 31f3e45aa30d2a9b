/*
 * Lets the user edit the phone number and dialing code used for SMS alerts, and send a throttled
 * test message. onCreateView binds the views, and onResume fetches the dialing-code list when the
 * app model has none and wires the spinner and input listeners. Edits to the number or the code
 * are written into the shared notification settings model. An update request goes through
 * SettingsStateMachine only when the value differs from the stored one. Responses are matched to
 * the latest request by message id. A runnable delayed on the base handler shows the send button
 * again once the throttle window after the last test send has passed.
 */
package com.bralatro.android.newsettings.notifications.sms;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.LayoutRes;
import android.support.annotation.NonNull;
import android.support.design.widget.FloatingActionButton;
import android.support.design.widget.Snackbar;
import android.support.design.widget.TextInputLayout;
import android.text.Editable;
import android.text.Spanned;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.bralatro.android.R;
import com.bralatro.android.SettingsStateMachine;
import com.bralatro.android.connection.EventHandler;
import com.bralatro.android.events.settings.SendTestPushResponseEvent;
import com.bralatro.android.events.settings.SendTestSMSPushRequestEvent;
import com.bralatro.android.events.settings.UpdateAlertPreferencesRequestEvent;
import com.bralatro.android.events.settings.UpdateAlertPreferencesResponseEvent;
import com.bralatro.android.fragments.BaseFragment;
import com.bralatro.android.model.AppConfigurationUtil;
import com.bralatro.android.model.PhoneCodeAndCountry;
import com.bralatro.android.model.StringLiterals;
import com.bralatro.android.newsettings.controls.SettingsHeader;
import com.bralatro.android.newsettings.notifications.NotificationDisclaimerDialog;
import com.bralatro.android.newsettings.notifications.PhoneValidator;
import com.bralatro.android.util.ViewHelper;
import com.bralatro.iphone.api.model.enums.ClientAppRegion;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class NotificationsSettingsSmsFragment extends BaseFragment implements SettingsStateMachine.PhoneCodeAndCountriesListChangeListener, AdapterView.OnItemSelectedListener {

    /**
     * Extra milliseconds added after the throttle window before the button comes back.
     * isOutsideThrottlePeriod uses a strict greater-than, so this makes the runnable fire after
     * that check has turned true.
     */
    public static final int SECOND = 1000;
    SettingsHeader titleLabel;
    Spinner countrySpinner;
    LinearLayout countryTelContainer;
    EditText inputField;
    TextInputLayout editTextLayout;
    TextView smsEditInstructions;
    TextView bottomInfoText;
    RelativeLayout bottomInfo;
    FloatingActionButton sendButton;
    TextView countryCodeTextLabel;
    private CountryCodeSpinnerArrayAdapter spinnerArrayAdapter;
    /**
     * Backing list for the spinner. The adapter holds this same list instance, so
     * addItemsToSpinnerList refills it in place, and indexes here match spinner positions.
     */
    private ArrayList<PhoneCodeAndCountry> phoneCodeAndCountriesadapterList = new ArrayList<>();
    private PhoneValidator phoneValidator;
    /**
     * Latest preference update request. Only a response whose message id matches it is handled, so
     * replies to earlier requests are ignored.
     */
    private UpdateAlertPreferencesRequestEvent latesRequestToServer;
    /**
     * Latest test SMS request, used the same way to match SendTestPushResponseEvent replies.
     */
    private SendTestSMSPushRequestEvent serverSendTestMessage;
    ImageView deleteTextButton;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.notifications_settings_sms_fragment, container, false);
        titleLabel = rootView.findViewById(R.id.title_label);
        countrySpinner = rootView.findViewById(R.id.country_spinner);
        countryTelContainer = rootView.findViewById(R.id.country_tel_container);
        inputField = rootView.findViewById(R.id.inout_field);
        editTextLayout = rootView.findViewById(R.id.new_edit_text_layout);
        smsEditInstructions = rootView.findViewById(R.id.sms_edit_instructions);
        bottomInfoText = rootView.findViewById(R.id.bottom_info_text);
        bottomInfo = rootView.findViewById(R.id.bottom_info);
        sendButton = rootView.findViewById(R.id.send_button);
        countryCodeTextLabel = rootView.findViewById(R.id.country_code_text_label);
        deleteTextButton = rootView.findViewById(R.id.delete_text_button);
        // The send time is recorded first, so the throttle check in setUpViews counts from this
        // click if the screen is reopened. The button and banner stay hidden until
        // showButtonRunnable runs.
        sendButton.setOnClickListener(view -> {
            appModel.setLastSMSTestTime(Calendar.getInstance().getTime().getTime());
            Toast.makeText(getActivity(), StringLiterals.instance.NOTIFICATIONS_COMMON_SENDING_MSG.toString(), Toast.LENGTH_LONG).show();
            sendButton.hide();
            bottomInfo.setVisibility(View.INVISIBLE);
            serverSendTestMessage = SettingsStateMachine.instance.sendTestSMSPushDetailsRequest();
            // For example, with a 60000 ms throttle the runnable is posted 61000 ms after the
            // click.
            handler.postDelayed(showButtonRunnable, AppConfigurationUtil.instance.getNotificationsAlertTestThrottleMs() + SECOND);
        });

        deleteTextButton.setOnClickListener(view -> {
            String inputText = editTextLayout.getEditText().getText().toString();
            // An empty field has nothing to delete, so no confirmation dialog is shown.
            if(inputText.equals("")) {
                return;
            }
            showDeleteEmailDialogBox();
        });

        // Starts hidden; refreshBottomInfo, called from onResume, decides whether to show them.
        bottomInfo.setVisibility(View.INVISIBLE);
        sendButton.hide();
        // Uses whatever the app model already holds. If that is null, the list stays empty until
        // listChanged delivers codes.
        addItemsToSpinnerList(appModel.getPhoneCodeAndCountriesList());
        ViewHelper.setTextValue(countryCodeTextLabel, StringLiterals.instance.NOTIFICATIONS_DETAILS_SMS_COUNTRY_CODE.toString());
        ViewHelper.setTextHintValue(editTextLayout, StringLiterals.instance.NOTIFICATIONS_DETAILS_SMS_FIELD_TITLE.toString());

        // The validation rule comes from PhoneValidator; this subclass only supplies the localized
        // error text shown on the input layout.
        phoneValidator = new PhoneValidator() {
            @Override
            public String errorMessage() {
                return StringLiterals.instance.NOTIFICATIONS_DETAILS_SMS_INVALID.toString();
            }
        };

        return rootView;
    }

    private void addItemsToSpinnerList(List<PhoneCodeAndCountry> phoneCodeAndCountries) {
        // Cleared first, so a null input leaves the spinner empty instead of showing old entries.
        phoneCodeAndCountriesadapterList.clear();
        if (phoneCodeAndCountries == null) {
            return;
        }

        // Sorts the caller's list in place by country name with the case-sensitive
        // String.compareTo, so the app model's list takes this order too.
        Collections.sort(phoneCodeAndCountries, new Comparator<PhoneCodeAndCountry>() {
            @Override
            public int compare(PhoneCodeAndCountry lhs, PhoneCodeAndCountry rhs) {
                return lhs.getCountryName().compareTo(rhs.getCountryName());
            }
        });

        for (PhoneCodeAndCountry phoneCodeAndCountry : phoneCodeAndCountries) {
            phoneCodeAndCountriesadapterList.add(phoneCodeAndCountry);
        }
    }

    private void requestPhoneCodeAndCountriesList() {
        // Only when no codes are cached does the fragment register for listChanged and ask the
        // state machine to fetch them. onStop unregisters it again.
        if(appModel.getPhoneCodeAndCountriesList() == null || appModel.getPhoneCodeAndCountriesList().isEmpty()) {
            SettingsStateMachine.instance.registerListener(this);
            SettingsStateMachine.instance.getInternationalDialingCodesForNotificationSmsScreen();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        requestPhoneCodeAndCountriesList();
        setUpViews();
    }

    @Override
    public void onStop() {
        super.onStop();
        SettingsStateMachine.instance.unregisterListener(this);
        // Dropping the pending runnable keeps it from touching views after the fragment has
        // stopped.
        handler.removeCallbacks(showButtonRunnable);
    }

    private void setUpViews() {
        // If the last test send is still inside the throttle window, the button is scheduled to
        // reappear after the remaining time plus one second.
        if (!isOutsideThrottlePeriod()) {
            // For example, with a 60000 ms throttle and a send 45000 ms ago, the delay is 60000 -
            // 45000 + 1000 = 16000 ms.
            long showButtonRunnableDelay = AppConfigurationUtil.instance.getNotificationsAlertTestThrottleMs() - getTimeBetweenLastSendAndNow() + SECOND;
            handler.postDelayed(showButtonRunnable, showButtonRunnableDelay);
        }
        refreshBottomInfo();

        // A new adapter is built on each resume over the same backing list.
        spinnerArrayAdapter = new CountryCodeSpinnerArrayAdapter(getContext(), R.layout.custom_simple_spinner_dropdown_selected_item, phoneCodeAndCountriesadapterList);
        spinnerArrayAdapter.setDropDownViewResource(R.layout.custom_simple_spinner_dropdown_item);
        countrySpinner.setAdapter(spinnerArrayAdapter);
        // From here on, selection changes that the spinner reports, including those made by
        // restoreSpinnerSelection, pass through saveCountryCode.
        countrySpinner.setOnItemSelectedListener(this);
        titleLabel.setTitle(StringLiterals.instance.NOTIFICATIONS_DETAILS_SMS.toString());
        smsEditInstructions.setText(StringLiterals.instance.NOTIFICATIONS_DETAILS_SMS_DESC.toString());

        final String mobileNumber = appModel.getNotificationsSettingsLocalAndServerModel().getNotificationsSettingsModel().getNotificationSms();
        // Shows the stored local number; the dialing code is held separately in the same settings
        // model.
        inputField.setText(mobileNumber);
        inputField.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // Leaving the field runs the same validate-and-save path as the Done key.
                if (!hasFocus) {
                    if(countrySpinner == null) {
                        return;
                    }

                    String number = editTextLayout.getEditText().getText().toString();
                    phoneNumberEditTextChanged(number);
                }
            }
        });

        inputField.addTextChangedListener(new TextWatcher() {

            // One span per watcher. Calling setSpan again with an attached span moves it instead
            // of adding another, so there is only ever one grey range.
            private final ForegroundColorSpan colorSpan = new ForegroundColorSpan(Color.GRAY);

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Grey out the leading zeros
                int newLength = 0;
                // Counts leading '0' characters. For "0071234" the loop stops at '7', so the first
                // two characters are greyed; for "123" the count is 0 and the span covers nothing.
                for (int i = 0; i < s.length(); i++) {
                    if (s.charAt(i) == '0') {
                        newLength++;
                    } else {
                        break;
                    }
                }

                // The range is recomputed on every edit, so the span never needs to grow on its
                // own.
                s.setSpan(colorSpan, 0, newLength, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        });

        inputField.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    String number = editTextLayout.getEditText().getText().toString();
                    phoneNumberEditTextChanged(number);
                }
                // Returning false lets the default Done handling still run.
                return false;
            }
        });

        restoreSpinnerSelection();
    }

    private void phoneNumberEditTextChanged(String number) {
        // Zeros are stripped and written back, so the field shows exactly what will be saved;
        // "0044" becomes "44". This setText also fires the TextWatcher again.
        number = removeLeadingZeros(number);
        inputField.setText(number);

        // A valid number clears the error, is saved, refreshes the banner and hides the keyboard.
        // An invalid one only shows the validator's message and is not saved.
        if (phoneValidator.validate(number)) {
            editTextLayout.setErrorEnabled(false);
            saveNumber(number);
            refreshBottomInfo();
            inputField.clearFocus();
            // Focus is handed to the container explicitly after it is cleared from the field.
            countryTelContainer.requestFocus();
            InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Activity.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(inputField.getWindowToken(), 0);
        } else {
            editTextLayout.setError(phoneValidator.errorMessage());
        }
    }

    /**
     * Selects the first entry whose phone code equals value and reports whether one matched. With
     * an empty list it returns false and leaves the spinner as it was.
     */
    public boolean selectSpinnerItemByValue(String value) {
        boolean valueSet = false;
        for (int i = 0; i < phoneCodeAndCountriesadapterList.size(); i++) {
            if (phoneCodeAndCountriesadapterList.get(i).getPhoneCode().equals(value)) {
                countrySpinner.setSelection(i);
                valueSet = true;
                break;
            }
        }
        return valueSet;
    }

    /**
     * Same scheme, but it matches the entry's country code against the region's ISO2 code. Callers
     * check that clientAppRegion is non-null first.
     */
    public boolean selectSpinnerItemByAppRegion(ClientAppRegion clientAppRegion) {
        boolean valueSet = false;
        for (int i = 0; i < phoneCodeAndCountriesadapterList.size(); i++) {
            if (phoneCodeAndCountriesadapterList.get(i).getCountryCode().equals(clientAppRegion.getCountryISO2())) {
                countrySpinner.setSelection(i);
                valueSet = true;
                break;
            }
        }
        return valueSet;
    }

    /**
     * Called from onItemSelected, when a position exists. The spinner and the backing list share
     * positions, so the entry is the one shown.
     */
    private String getSelectedCountryPhoneCode() {
        int selectedItem = countrySpinner.getSelectedItemPosition();
        PhoneCodeAndCountry phoneCodeAndCountry = phoneCodeAndCountriesadapterList.get(selectedItem);
        return phoneCodeAndCountry.getPhoneCode();
    }

    private void saveNumber(String number) {
        // Zeros are stripped again because callers may pass raw text. A request is sent only when
        // the number differs from the stored one, so a focus change with no edit sends nothing.
        number = removeLeadingZeros(number);
        if (!number.equals(appModel.getNotificationsSettingsLocalAndServerModel().getNotificationsSettingsModel().getNotificationSms())) {
            appModel.getNotificationsSettingsLocalAndServerModel().getNotificationsSettingsModel().setNotificationSms(number);
            sendUpdateToServer();
        }
    }

    /**
     * For example, "000" becomes "" and "" is returned unchanged.
     */
    private String removeLeadingZeros(String number) {
        if (number.length() > 0) {
            int newLength = 0;
            for (int i = 0; i < number.length(); i++) {
                if (number.charAt(i) == '0') {
                    newLength++;
                } else {
                    break;
                }
            }
            if (newLength > 0) {
                number = number.substring(newLength);
            }
        }
        return number;
    }

    private void sendUpdateToServer() {
        // The request takes no arguments, and every caller changes the settings model just before
        // calling it. Keeping the returned request lets the response handler ignore replies to
        // older ones.
        latesRequestToServer = SettingsStateMachine.instance.updateAlertPreferencesRequest();
    }

    @EventHandler
    public void handleUpdateAlertPreferencesResponseEvent(final UpdateAlertPreferencesResponseEvent e) {

        // Drops any response that is not for the latest request, and all responses while no
        // request has been sent.
        if (latesRequestToServer == null || latesRequestToServer.getRequestMessageId() != e.getRequestMessageId()) {
            return;
        }
        // Success is silent; only a failure shows a snackbar.
        if (!(e.success)) {
            showSnackBar("!Error while saving phone number");
        }
    }

   private void refreshBottomInfo() {
        // A null number and an empty number both hide the banner and the button. Otherwise the
        // banner text is reset to normal, but the banner and button are shown only outside the
        // throttle window. Inside it they keep their current visibility until showButtonRunnable
        // calls this again.
        if (appModel.getNotificationsSettingsLocalAndServerModel().getNotificationsSettingsModel().getNotificationSms() == null ||
                "".equals(appModel.getNotificationsSettingsLocalAndServerModel().getNotificationsSettingsModel().getNotificationSms())) {
            bottomInfo.setVisibility(View.GONE);
            sendButton.hide();
        } else {
            setBottomMessageToNormal();
            if (isOutsideThrottlePeriod()) {
                bottomInfo.setVisibility(View.VISIBLE);
                sendButton.show();
            }
        }

    }

    /**
     * Posted by the send click and by setUpViews, and removed in onStop.
     */
    private Runnable showButtonRunnable = new Runnable() {
        @Override
        public void run() {
            refreshBottomInfo();
        }
    };

    private boolean isOutsideThrottlePeriod() {
        // Strictly greater: at exactly the throttle length the send is still inside the window.
        return getTimeBetweenLastSendAndNow() > AppConfigurationUtil.instance.getNotificationsAlertTestThrottleMs();
    }

    private long getTimeBetweenLastSendAndNow() {
        // Wall-clock epoch milliseconds, the same base that the send click stores with
        // setLastSMSTestTime.
        return Calendar.getInstance().getTime().getTime() - appModel.getLastSMSTestTime();
    }

    @Override
    public void listChanged(List<PhoneCodeAndCountry> phoneCodeAndCountries) {
        // Called when the state machine delivers dialing codes. It refills the shared list,
        // notifies the adapter, then re-applies the selection, because new entries can shift
        // positions.
        addItemsToSpinnerList(phoneCodeAndCountries);
        spinnerArrayAdapter.notifyDataSetChanged();
        restoreSpinnerSelection();
    }

    /**
     * Prefers the stored international code, but only when a number is also stored. Otherwise, or
     * when no entry has that code, it falls back to the entry matching the login region's country.
     * If neither matches, the spinner keeps its position.
     */
    private void restoreSpinnerSelection() {
        final String mobileNumber = appModel.getNotificationsSettingsLocalAndServerModel().getNotificationsSettingsModel().getNotificationSms();
        boolean spinnerSet = false;
        if (mobileNumber != null && !mobileNumber.isEmpty()) {
            String selectedCode = appModel.getNotificationsSettingsLocalAndServerModel().getNotificationsSettingsModel().getNotificationSmsInternationalCode();
            if (selectedCode != null && !selectedCode.isEmpty()) {
                spinnerSet = selectSpinnerItemByValue(selectedCode);
            }
        }

        if (!spinnerSet) {
            ClientAppRegion clientAppRegion = appModel.loginModel.getClientRegion();
            if (clientAppRegion != null && (clientAppRegion.getCountryISO2() != null) && !clientAppRegion.getCountryISO2().isEmpty()) {
                selectSpinnerItemByAppRegion(clientAppRegion);
            }
        }
    }

    /**
     * Shows the text for LENGTH_LONG, anchored to the activity's content view.
     */
    private void showSnackBar(String text) {

        Snackbar snackbar = Snackbar
                .make(getActivity().findViewById(android.R.id.content), text, Snackbar.LENGTH_LONG);

        int snackbarMsgTextColor = getResources().getColor(R.color.C28);
        snackbar.setActionTextColor(snackbarMsgTextColor);
        snackbar.show();
    }


    // Spinner click listener
    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        // Saves the dialing code of the entry now at the selected position.
        saveCountryCode(getSelectedCountryPhoneCode());
    }

    private void saveCountryCode(String number) {
        // Sends an update only when the code changes, so selecting the already-stored code, as
        // restoreSpinnerSelection does, sends nothing.
        if (!number.equals(appModel.getNotificationsSettingsLocalAndServerModel().getNotificationsSettingsModel().getNotificationSmsInternationalCode())) {
            appModel.getNotificationsSettingsLocalAndServerModel().getNotificationsSettingsModel().setNotificationSmsInternationalCode(number);
            sendUpdateToServer();
        }
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {

    }

    @EventHandler
    public void handleSendTestPushResponseEvent(final SendTestPushResponseEvent e) {

        // Replies are matched by message id, as for preference updates. Success shows the full
        // number in a snackbar and resets the banner. Failure shows the error banner.
        if (serverSendTestMessage != null && serverSendTestMessage.getRequestMessageId() == e.getRequestMessageId()) {
            if (e.success) {
                showSnackBar(StringLiterals.instance.NOTIFICATIONS_DETAILS_SMS_SEND_SUCCESS.format(appModel.getNotificationsSettingsLocalAndServerModel().getNotificationsSettingsModel().getFullSMSPhoneNumber()));
                setBottomMessageToNormal();
            } else {
                seBottomMessageToError();
            }
        }

    }

    /**
     * Restores the banner's send-action text and its normal background colour.
     */
    private void setBottomMessageToNormal() {
        bottomInfoText.setText(StringLiterals.instance.NOTIFICATIONS_DETAILS_SMS_ACTION_SEND.toString());
        bottomInfo.setBackgroundColor(getResources().getColor(R.color.C4));
    }

    /**
     * Puts the full number into the failure text and forces the banner visible, even inside the
     * throttle window while the send button is still hidden.
     */
    private void seBottomMessageToError() {
        String phone = appModel.getNotificationsSettingsLocalAndServerModel().getNotificationsSettingsModel().getFullSMSPhoneNumber();
        bottomInfoText.setText(StringLiterals.instance.NOTIFICATIONS_DETAILS_SMS_SEND_FAILURE.format(phone));
        bottomInfo.setBackgroundColor(getResources().getColor(R.color.C9));
        bottomInfo.setVisibility(View.VISIBLE);
    }


    /**
     * Spinner adapter that shows only the dialing code in the closed spinner, and the country name
     * followed by a space and the code in each dropdown row.
     */
    class CountryCodeSpinnerArrayAdapter extends ArrayAdapter<PhoneCodeAndCountry> {

        /**
         * The list instance passed in, which is the fragment's backing list, so in-place refills
         * appear after notifyDataSetChanged.
         */
        private final List<PhoneCodeAndCountry> listOfData;
        private final int resource;

        public CountryCodeSpinnerArrayAdapter(@NonNull Context context, @LayoutRes int resource, @NonNull List<PhoneCodeAndCountry> objects) {
            super(context, resource, objects);
            this.listOfData = objects;
            this.resource = resource;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Reuses a recycled view when one is given; otherwise it inflates the selected-item
            // layout passed to the constructor.
            if (convertView == null) {
                convertView = LayoutInflater.from(getContext()).inflate(resource, parent, false);
            }

            TextView labelBtn = convertView.findViewById(android.R.id.text1);
            ViewHelper.setTextValue(labelBtn, listOfData.get(position).getPhoneCode());
            return convertView;
        }

        @Override
        public View getDropDownView(int position, View convertView, ViewGroup parent) {
            // super inflates the layout set with setDropDownViewResource; its text1 label is then
            // overwritten with name and code.
            convertView = super.getDropDownView(position, convertView, parent);
            TextView labelBtn = convertView.findViewById(android.R.id.text1);
            ViewHelper.setTextValue(labelBtn, listOfData.get(position).getCountryName() + " " + listOfData.get(position).getPhoneCode());

            return convertView;
        }

    }


    /**
     * Asks for confirmation before clearing the number, with the dialog's checkbox hidden. Decline
     * only dismisses the dialog.
     */
    private void showDeleteEmailDialogBox() {

        NotificationDisclaimerDialog dialog = new NotificationDisclaimerDialog(getContext());
        dialog.getCheckBox().setVisibility(View.GONE);
        dialog.setTitle(StringLiterals.instance.NOTIFICATIONS_DETAILS_SMS_DELETE_DIALOG_HEADER.toString());
        dialog.setContent(StringLiterals.instance.NOTIFICATIONS_DETAILS_SMS_DELETE_DIALOG_BODY.toString());

        dialog.setTextToAcceptButton(StringLiterals.instance.NOTIFICATIONS_COMMON_DIALOG_REMOVE.toString());
        dialog.setTextToDeclineButton(StringLiterals.instance.NOTIFICATIONS_COMMON_DIALOG_CANCEL.toString());

        dialog.setAcceptClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                // The field is cleared first, then phoneNumberEditTextChanged runs with "", so the
                // validator decides whether the empty number is saved and sent.
                editTextLayout.getEditText().setText("");
                phoneNumberEditTextChanged("");
            }
        });

        dialog.setDeclineClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        dialog.show();
    }
}
