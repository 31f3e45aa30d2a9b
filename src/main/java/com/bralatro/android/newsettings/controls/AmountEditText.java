/*
 * Custom LinearLayout that wraps an EditText for money amounts and a TextView for error messages.
 * Each edit is parsed to a BigDecimal and checked by a pluggable ITextValidator, which decides the
 * text colour and whether the error shows, and the result is reported to a TextChangeListener.
 * Losing focus or pressing Done rewrites the text in cash format, rounded with FLOOR and with
 * minus signs stripped, while gaining focus clears the zero placeholder. setAmount records a
 * starting value so isAmountChanged can compare it with the current one.
 */
package com.bralatro.android.newsettings.controls;

import android.content.Context;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bralatro.android.R;
import com.bralatro.android.util.CMCDigitsKeyListener;
import com.bralatro.android.util.ViewHelper;
import com.bralatro.iphone.utils.NullsafeComparator;
import com.bralatro.iphone.utils.NumberUtils;

import java.math.BigDecimal;
import java.math.RoundingMode;

public class AmountEditText extends LinearLayout {

    /**
     * Zero in cash format, used as a placeholder: focusing the field clears it, and a non-empty
     * edit that starts from it counts as a change even when the text is the same.
     */
    private static final String BASE_VALUE = NumberUtils.instance.cashFromNumber(new BigDecimal("0.00"));
    EditText amountEditText;
    TextView errorMessage;
    /**
     * Text equal to exactly this string, including its spaces, is treated as no input in
     * afterTextChanged.
     */
    protected final String dash = " - ";
    private String startAmount;
    private ITextValidator validator;
    /**
     * The no-op defaults here and below let both listeners be called without null checks until
     * callers install their own.
     */
    private TextChangeListener textChangeListener = new TextChangeListener() {
        @Override
        public void onTextChangeIsValid(boolean isValid) {
            // do nothing
        }
    };
    private OnFocusChangeListener listener = new OnFocusChangeListener() {

        @Override
        public void onFocusChange(View arg0, boolean arg1) {
            // do nothing

        }
    };


    public AmountEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The default accepts every number, so no error is shown until setValidator installs a
        // stricter validator.
        validator = new ITextValidator() {

            @Override
            public String getErrorMessage() {
                return "The number is not valid";
            }

            @Override
            public boolean isValid(BigDecimal bg) {
                return true;
            }
        };

        LayoutInflater layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = layoutInflater.inflate(R.layout.amount_edit_text, this, true);
        amountEditText = (EditText) view.findViewById(R.id.amount_edit_text);
        errorMessage = (TextView) view.findViewById(R.id.error_message);

        amountEditText.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
        // Must follow setInputType, because applyCommaHack decides what to do from the input type
        // flags set on the line above.
        applyCommaHack(amountEditText);
        setUp();
    }

    public void setValidator(ITextValidator validator) {
        this.validator = validator;
    }

    public void setTextChangeListener(TextChangeListener textChangeListener) {
        this.textChangeListener = textChangeListener;
    }

    public void setAmount(String amount) {
        // The only place startAmount is set; it is the baseline that isAmountChanged compares
        // against.
        startAmount = amount;
        ViewHelper.setTextValue(amountEditText, amount);
    }

    public void initialseDefaultAmountValue() {
        ViewHelper.setTextValue(amountEditText, BASE_VALUE);
    }

    public void setInputFilter(InputFilter[] filters) {
        amountEditText.setFilters(filters);
    }

    private void setUp() {
        ViewHelper.setTextValue(amountEditText, "");

        // Gives the wrapper itself a click handler that does nothing.
        setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View arg0) {
                // do nothing
            }
        });

        amountEditText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView view, int actionId, KeyEvent event) {
                // On Done, the field loses focus and the keyboard is hidden before the text is
                // formatted; clearing focus can also trigger the focus listener below, which
                // formats as well.
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    // Remove focus
                    clearFocus();
                    // Hide Keyboard
                    InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(AmountEditText.this.getWindowToken(), 0);

                    formatAndSaveText();
                }
                // Returning false leaves the editor's own handling of the action in place.
                return false;
            }
        });

        amountEditText.addTextChangedListener(new TextWatcher() {
            private String beforeString;

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // do nothing
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                // Saved so afterTextChanged can tell a real change from text that was rewritten to
                // the same value.
                beforeString = s.toString();
            }

            @Override
            public void afterTextChanged(Editable editable) {

                // A change is text that differs from before, is non-empty and is not the dash. Any
                // non-empty, non-dash edit that starts from BASE_VALUE also counts.
                boolean amountEditTextHasChanged = editable != null
                        && editable.toString().length() > 0
                        && !editable.toString().equals(dash)
                        && (beforeString == null || !editable.toString().equals(beforeString)
                        || beforeString.equalsIgnoreCase(BASE_VALUE));

                if (amountEditTextHasChanged) {
                    BigDecimal inputValue = NumberUtils.instance.bigDecimalFromString(editable.toString());
                    // If parsing gives null, the colour, the error and the listener are all left
                    // as they are.
                    if (inputValue != null) {
                        if (validator.isValid(inputValue)) {
                            errorMessage.setVisibility(View.GONE);
                            amountEditText.setTextColor(getContext().getResources().getColor(R.color.C0));
                        } else {
                            errorMessage.setVisibility(View.VISIBLE);
                            amountEditText.setTextColor(getContext().getResources().getColor(R.color.C9));
                            ViewHelper.setTextValue(errorMessage, validator.getErrorMessage());
                        }
                        // isValid runs a second time here, so a validator must give the same
                        // answer for the same value.
                        textChangeListener.onTextChangeIsValid(validator.isValid(inputValue));
                    }
                } else {
                    // Empty text, the dash, or an unchanged text that did not start from
                    // BASE_VALUE are all reported as invalid.
                    textChangeListener.onTextChangeIsValid(false);
                }
            }
        });

        amountEditText.setOnFocusChangeListener(new OnFocusChangeListener() {

            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    TextView textView = (TextView) v;
                    // Only the placeholder, compared ignoring case, is cleared, so the user types
                    // a fresh amount instead of adding digits to the zero.
                    if (textView.getText().toString().equalsIgnoreCase(BASE_VALUE)) {
                        ViewHelper.setTextValue(textView, "");
                    }
                } else {
                    formatAndSaveText();
                }

                // The custom listener runs after the internal handling, for both gaining and
                // losing focus.
                listener.onFocusChange(v, hasFocus);
            }
        });
    }

    public boolean isAmountValid() {
        return validator.isValid(getValue());
    }

    public boolean isAmountChanged() {
        // A nonzero comparison means changed; if setAmount was never called, startAmount is null
        // when it is parsed.
        return NullsafeComparator.bigDecimalCompareTo(NumberUtils.instance.bigDecimalFromString(startAmount), getValue()) != 0;
    }

    public void setCustomOnFocusChangeListener(OnFocusChangeListener listener) {
        this.listener = listener;
    }

    private void formatAndSaveText() {
        // Whitespace is removed before parsing, so "1 234.5" is read as "1234.5". FLOOR rounds
        // toward negative infinity, so for a negative input the size of the number rounds upward
        // before the minus sign is dropped.
        String stringValue = amountEditText.getText().toString().replaceAll("\\s+", "");
        BigDecimal value = NumberUtils.instance.bigDecimalFromString(stringValue);
        String newString = NumberUtils.instance.cashFromNumber(value, null, RoundingMode.FLOOR, false).replace("-", "");
        ViewHelper.setTextValue(amountEditText, newString);
    }

    public BigDecimal getValue() {
        return NumberUtils.instance.bigDecimalFromString(amountEditText.getText().toString());
    }

    /**
     * Replaces the key listener of decimal number fields where the
     * platform one does not accept the locale's decimal separator.
     *
     * @param editText2
     */
    protected void applyCommaHack(EditText editText2) {
        // The masks pick the class and flags out of the input type. The constructor sets number
        // class plus the decimal flag and no signed flag, so when needToHack agrees, false is
        // passed as the first argument.
        if (
                (editText2.getInputType() & InputType.TYPE_MASK_CLASS) == InputType.TYPE_CLASS_NUMBER &&
                        (editText2.getInputType() & InputType.TYPE_NUMBER_FLAG_DECIMAL) == InputType.TYPE_NUMBER_FLAG_DECIMAL &&
                        CMCDigitsKeyListener.needToHack()) {
            editText2.setKeyListener(CMCDigitsKeyListener.getInstance((editText2.getInputType() & InputType.TYPE_NUMBER_FLAG_SIGNED) != 0, true));
        }
    }

    /**
     * afterTextChanged calls isValid only with a non-null parsed value, while isAmountValid passes
     * getValue directly, and that value can be null.
     */
    public interface ITextValidator {
        boolean isValid(BigDecimal inputDecimal);

        String getErrorMessage();
    }

    /**
     * Receives true only for parsed values the validator accepts; empty, dash-only or unchanged
     * text reports false.
     */
    public interface TextChangeListener {
        void onTextChangeIsValid(boolean isValid);
    }

}
