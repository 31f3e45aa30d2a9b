/*
 * Builds the SMS two-factor settings screen, top to bottom: an explanation, a two-row box holding
 * a country row and a phone row with a right-aligned phone input, a test-message text, a hidden
 * verification section and a footer send button. The widget is the delegate of the country row
 * only, so tapping that row runs cellClicked, which opens country selection, marks the SMS as not
 * sent in the view model and clears all timers. setSMSSent switches the layout between the
 * before-send and after-send states. reloadData copies the phone number and country from AppModel
 * back into the rows. The inputs and buttons are public fields so outside code can connect to
 * their events.
 */
package com.bralatro.android.widgets.settings;

import android.content.Context;
import android.text.InputType;
import android.util.Log;
import android.view.Gravity;
import android.view.inputmethod.InputMethodManager;

import com.bralatro.android.R;
import com.bralatro.android.base.ports.ISlot;
import com.bralatro.android.events.base.EventDispatcher;
import com.bralatro.android.events.navigate.NavigateEvent;
import com.bralatro.android.model.Activities;
import com.bralatro.android.model.AppModel;
import com.bralatro.android.model.StringLiterals;
import com.bralatro.android.util.TimerUtil;
import com.bralatro.android.widget.ContainerWidget;
import com.bralatro.android.widget.Layout;
import com.bralatro.android.widget.StyleableContainerWidget;
import com.bralatro.android.widgets.AListItemWidget;
import com.bralatro.android.widgets.LabelButtonWidget;
import com.bralatro.android.widgets.LabelWidget;
import com.bralatro.android.widgets.SpacerWidget;
import com.bralatro.android.widgets.TextInputFocusOutEvent;
import com.bralatro.android.widgets.TextInputWidget;
import com.bralatro.android.widgets.styles.CSSStates;
import com.bralatro.android.widgets.styles.CSSStyles;

public class TwoFactorSettingsTextMessageOnWidget extends StyleableContainerWidget
        implements AListItemWidget.AListItemWidgetDelegate {

    /**
     * The only row given this widget as delegate, so it is the only source of cellClicked calls.
     */
    private final TwoFactorSettingsTextMessageOnViewListWidget countryCell;
    private final TwoFactorSettingsTextMessageOnViewListWidget phoneCell;
    public TextInputWidget phoneInput;
    private final LabelWidget explanationLabel;
    private final LabelWidget recievedLabel;
    private final ContainerWidget verifyContainer;
    public final TextInputWidget codeInputWidget;
    public final LabelButtonWidget verifyButton;
    public final LabelButtonWidget footerButton;

    public enum TextMessageOnViewCellType {
        TextMessageOnViewCellTypeCountry(0),
        TextMessageOnViewCellTypePhone(1);

        private final int value;

        TextMessageOnViewCellType(int value) {
            this.value = value;
        }
    }

    /**
     * Copies the current phone number and country from AppModel into the rows, then refreshes the
     * phone row's display after its input text changes.
     */
    public void reloadData() {
        phoneInput.setText(AppModel.instance.getMobilePhoneNumber2FA());
        phoneCell.updateDisplay();
        countryCell.setDetailText(AppModel.instance.settings.twoFactor.getCountry());
    }

    /**
     * Returns an empty string rather than null when there is no phone input.
     */
    public String getPhoneNumber() {
        String number = "";
        if (phoneInput != null) {
            number = phoneInput.getText();
        }
        return number;
    }

    /**
     * The filters and max length set in the constructor limit this to at most six digits, but
     * nothing checks the length here, so callers must handle shorter codes.
     */
    public String getVerificationCode() {
        String code = codeInputWidget.getText();
        return code;
    }

    public TwoFactorSettingsTextMessageOnWidget() {
        super();

        this.setLayout(Layout.VERTICAL_LAYOUT);
        this.setWidth(MATCH_PARENT);
        this.setHeight(WRAP_CONTENT);
        // Weight 1 lets this widget take the spare height of its parent, with the footer container
        // (weight 0) placed at its end.
        this.setWeight(1);

        LabelWidget explain = addWidget(new LabelWidget());
        explain.setHeight(WRAP_CONTENT);
        explain.getStyle().setTextColor(CSSStates.normal, CSSStyles.MEDIUM_GREY);
        explain.getStyle().setTypeface(CSSStates.normal, "HelveticaNeueLight");
        explain.getStyle().setTextSize(CSSStates.normal, 14);
        explain.setText(StringLiterals.instance.TFA_PROVIDE_MOBILE_PHONE_EXPLANATION);

        addWidget(new SpacerWidget(10, 10));

        // Row height from the style, shared by both rows and used to position the divider and the
        // phone row.
        int h = CSSStyles.instance.settingsTwoFactorTextMessageOnRow.getHeight(CSSStates.normal);

        // two rows separated by a 2px divider line
        StyleableContainerWidget c = addWidget(new StyleableContainerWidget());
        c.setLayout(Layout.BASIC_LAYOUT);
        // Basic layout positions children by their top offsets. For example, with h = 44 the box
        // is 90 tall: the country row covers 0–44, the divider 44–46 and the phone row starts at
        // 46.
        c.setHeight(h*2 + 2);

        countryCell = new TwoFactorSettingsTextMessageOnViewListWidget("country");
        countryCell.setType(TextMessageOnViewCellType.TextMessageOnViewCellTypeCountry);
        countryCell.setDelegate(this);
        countryCell.setDetailText(AppModel.instance.settings.twoFactor.getCountry());
        c.addWidget(countryCell);

        StyleableContainerWidget line = new StyleableContainerWidget();
        line.getStyle().setBackgroundColor(CSSStates.getDefault(), CSSStyles.DARKEST_GREY);
        line.setTop(h);
        line.setWidth(MATCH_PARENT);
        line.setHeight(2);
        c.addWidget(line);

        phoneCell = new TwoFactorSettingsTextMessageOnViewListWidget("phone");
        phoneCell.setType(TextMessageOnViewCellType.TextMessageOnViewCellTypePhone);
        // Starts below the 2px divider that begins at h.
        phoneCell.setTop(h + 2);
        c.addWidget(phoneCell);

        phoneInput = new TextInputWidget();
        phoneInput.setClearButtonVisible(false);
        // Takes the phone row's height as it stands at this point in construction.
        phoneInput.setHeight(phoneCell.getHeight());
        phoneInput.setWidth(120);
        phoneInput.setPadding(0, 2, 0, 0);
        phoneInput.setRight(0);
        phoneInput.setGravity(Gravity.RIGHT | Gravity.CENTER_VERTICAL);
        phoneInput.setInputType(InputType.TYPE_CLASS_PHONE);
        phoneInput.getStyle().setTextColor(CSSStates.normal, CSSStyles.WHITE_COLOR);
        phoneInput.getStyle().setTypeface(CSSStates.normal, "HelveticaNeueLight");
        phoneInput.getStyle().setTextSize(CSSStates.normal, 14);
        phoneInput.getStyle().setBackgroundImageResource(CSSStates.normal, R.drawable.blank);
        // When the phone input loses focus, the soft keyboard is hidden using the input view's
        // window token. HIDE_NOT_ALWAYS leaves the keyboard open if the user explicitly forced it
        // to show.
        phoneInput.focusOut.connect(new ISlot<TextInputFocusOutEvent>() {
            @Override
            public void receive(TextInputFocusOutEvent message) {
                Log.i("", "Hide Keyboard");
                InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(phoneInput.getView().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
            }

        });

        // The input is prefilled only when the model has a number; otherwise the hint set below
        // shows.
        if(AppModel.instance.getMobilePhoneNumber2FA() != null)
        {
            this.phoneInput.setText(AppModel.instance.getMobilePhoneNumber2FA());
        }

        phoneInput.setTextHint(StringLiterals.instance.TFA_ENTER_NUMBER.toString());
        phoneCell.addRightAlignedWidget(phoneInput);

        addWidget(new SpacerWidget(10,10));

        explanationLabel = addWidget(new LabelWidget());
        explanationLabel.setHeight(WRAP_CONTENT);
        explanationLabel.getStyle().setTextColor(CSSStates.normal, CSSStyles.WHITE_COLOR);
        explanationLabel.getStyle().setTypeface(CSSStates.normal, "HelveticaNeueLight");
        explanationLabel.getStyle().setTextSize(CSSStates.normal, 14);
        explanationLabel.setText(StringLiterals.instance.TFA_TEST_MESSAGE);

        recievedLabel = addWidget(new LabelWidget());
        recievedLabel.setHeight(WRAP_CONTENT);
        recievedLabel.getStyle().setTextColor(CSSStates.normal, CSSStyles.WHITE_COLOR);
        recievedLabel.getStyle().setTypeface(CSSStates.normal, "HelveticaNeueLight");
        recievedLabel.getStyle().setTextSize(CSSStates.normal, 14);
        // Starts outside the layout; setSMSSent swaps it in when explanationLabel is taken out.
        recievedLabel.setIncludeInLayout(false);
        recievedLabel.setText(StringLiterals.instance.TFA_ONCE_RECIEVED);

        addWidget(new SpacerWidget(10,10));

        verifyContainer = addWidget(new ContainerWidget());
        verifyContainer.setWidth(MATCH_PARENT);
        verifyContainer.setHeight(WRAP_CONTENT);
        verifyContainer.setLayout(Layout.VERTICAL_LAYOUT);
        // The code entry and verify button stay hidden until setSMSSent(true).
        verifyContainer.setIncludeInLayout(false);
        {
            codeInputWidget = verifyContainer.addWidget(new TextInputWidget(CSSStyles.instance.loginEdit));
            codeInputWidget.setWidth(MATCH_PARENT);
            codeInputWidget.setInputType(InputType.TYPE_CLASS_NUMBER);
            codeInputWidget.setTextHint(StringLiterals.instance.TFA_ENTER_CODE.toString());
            // The digit filter, numeric input type and max length of 6 together limit entry to a
            // six-digit numeric code.
            codeInputWidget.setCharFilters("0123456789", null, false);
            codeInputWidget.setMaxLength(6);
            codeInputWidget.setBottom(10);
            codeInputWidget.focusOut.connect(new ISlot<TextInputFocusOutEvent>() {
                @Override
                public void receive(TextInputFocusOutEvent message) {
                    Log.i("", "Hide Keyboard");
                    InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(codeInputWidget.getView().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                }

            });

            verifyButton = verifyContainer.addWidget(new LabelButtonWidget(CSSStyles.instance.loginButtonSubmit));
            // Starts disabled, and nothing in this class enables it.
            verifyButton.setEnabled(false);
            verifyButton.setText(StringLiterals.instance.TFA_VERIFY);
            verifyButton.setTop(12);
            verifyButton.setAutoSize(false);
        }

        ContainerWidget footerContainer = addWidget(new ContainerWidget());
        footerContainer.setLayout(Layout.BASIC_LAYOUT);
        footerContainer.setWeight(0);

        footerButton = footerContainer.addWidget(new LabelButtonWidget(CSSStyles.instance.loginButtonSubmit));
        footerButton.setText(StringLiterals.instance.TFA_SEND_SMS);
        footerButton.setBottom(0);
        footerButton.setAutoSize(false);
    }

    @Override
    public void selectedValueDidChanged(AListItemWidget cell) {

    }

    /**
     * Besides navigating to country selection, this resets the view model's SMS-sent flag and
     * clears every timer TimerUtil holds.
     */
    @Override
    public void cellClicked(AListItemWidget cell) {
        Log.i("", "CLICK");
        EventDispatcher.instance.dispatch(NavigateEvent.create(Activities.SETTINGS_TWO_FACTOR_COUNTRY_SELECTION));
        AppModel.instance.settingsTextMessageViewModel.setSmsSent(false);
        TimerUtil.getInstance().clearTimers();
    }

    @Override
    public void cellSwiped(AListItemWidget object) {

    }

    @Override
    public void cellSwipeActionClicked(AListItemWidget object) {

    }

    /**
     * With true, the code section and the received text are shown, the explanation is hidden and
     * the footer reads resend. With false, the reverse applies and the footer is re-enabled. With
     * true, the footer's enabled state is left unchanged.
     */
    public void setSMSSent(boolean isSent) {
        verifyContainer.setIncludeInLayout(isSent);
        explanationLabel.setIncludeInLayout(!isSent);
        recievedLabel.setIncludeInLayout(isSent);

        footerButton.setText(isSent ? StringLiterals.instance.TFA_RESEND_SMS : StringLiterals.instance.TFA_SEND_SMS);
        if(!isSent)
        {
            footerButton.setEnabled(true);
        }
    }
}
