/*
 * Settings row whose value is edited in place. The constructor inflates a label, an EditText
 * wrapped in a TextInputLayout, an icon, an error text view and a support text view, then setUp
 * wires focus and keyboard handling. Title, summary and support text are what this control
 * renders; the summary goes into the EditText and is also kept in originalText. Callers reach the
 * field and its wrapper through the getters, for example to add text watchers or to set errors on
 * the TextInputLayout.
 */
package com.bralatro.android.newsettings.controls;

import android.content.Context;
import android.support.design.widget.TextInputLayout;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bralatro.android.R;

public class SettingsEditBox extends LinearLayout implements ISettingsControl {

    /**
     * Callback shape that takes the entered text as a plain string.
     */
    public interface IActionDone {
        void insertedText(String text);
    }

    public TextView title;
    EditText editText;
    ImageView icon;
    TextView errorMessage;
    TextView supportText;
    TextInputLayout newEditTextLayout;
    LinearLayout editTextWrapper;
    /**
     * Holds the last value given to setSummary, with null already turned into an empty string.
     * Typing in the field does not change it.
     */
    private String originalText;

    /**
     * Passes an InputType flag combination straight to the EditText, for example to switch the
     * soft keyboard to digits.
     */
    public void setInputType(int type) {
        editText.setInputType(type);
    }

    public SettingsEditBox(Context context, AttributeSet attrs) {
        super(context, attrs);

        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // With attachToRoot true, the inflater returns this view itself, so the lookups below
        // search the newly added children.
        View mainView = inflater.inflate(R.layout.new_settings_edit_box_control, this, true);

        title = (TextView) mainView.findViewById(R.id.title);
        editText = (EditText) mainView.findViewById(R.id.summary);
        icon = (ImageView) mainView.findViewById(R.id.icon);
        errorMessage = (TextView) mainView.findViewById(R.id.error_message);
        supportText = (TextView)mainView.findViewById(R.id.support_text);
        newEditTextLayout = (TextInputLayout) mainView.findViewById(R.id.new_edit_text_layout);
        editTextWrapper = (LinearLayout) mainView.findViewById(R.id.edit_text_wrapper);

        setUp();
    }

    private void setUp() {

        // Tapping the label moves focus into the field, so the label also works as a tap target
        // for editing.
        title.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                editText.requestFocus();
            }
        });

        editText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
                // On the keyboard's Done action, focus is dropped and the soft keyboard is hidden
                // using this view's window token. Returning false leaves the action unconsumed, so
                // the EditText still runs its default handling.
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    clearFocus();
                    InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(getWindowToken(), 0);
                }
                return false;
            }
        });

    }

    public EditText getEditText() {
        return editText;
    }

    public TextInputLayout getNewEditTextLayout() {
        return newEditTextLayout;
    }

    @Override
    public void setTitle(String setingTitle) {
        title.setText(setingTitle);
    }

    @Override
    public void setSummary(String setingSummary) {
        // Null becomes an empty string before it is stored, so the field shows blank text and
        // originalText never holds null after this call.
        if (setingSummary == null)
            setingSummary = "";
        originalText = setingSummary;
        editText.setText(setingSummary);
    }

    @Override
    public void setSummaryExpandable(boolean expandable, boolean expanded) {

    }

    @Override
    public void animatedSetSummaryVisible(boolean visible) {

    }

    @Override
    public CompoundButton getCheckBox() {
        return null;
    }

    @Override
    public void setIcon(int ressourceIcon) {

    }

    public void setSupportText(String text){
        supportText.setText(text);
    }

    @Override
    public void canHighlight(boolean highlight) {

    }

    @Override
    public View getView() {
        return null;
    }
}
