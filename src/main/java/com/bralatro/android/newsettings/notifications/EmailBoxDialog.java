/*
 * An email entry dialog whose accept button is enabled only while the typed text passes two
 * checks: first an optional extra validator set by the caller, then an email format check that
 * rejects empty input. Each text change reaches emailChanged through the watcher, and setContent
 * also calls it directly, so the button state and the error shown under the field follow the
 * current text. Callers supply the title, button texts and listeners, and read the result with
 * getContent.
 */
package com.bralatro.android.newsettings.notifications;

import android.app.Dialog;
import android.content.Context;
import android.support.annotation.NonNull;
import android.support.design.widget.TextInputLayout;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.bralatro.android.R;
import com.bralatro.android.model.StringLiterals;

public class EmailBoxDialog extends Dialog {

    TextView title;
    EditText editTextBox;
    Button accept;
    Button decline;
    TextInputLayout newEditTextLayout;

    /**
     * Default extra check that passes every value, so until setAdditionalValidator replaces it
     * only the email format decides. Its message is not shown while it passes.
     */
    @NonNull
    private IValidator additionalValidator = new IValidator() {
        @Override
        public boolean validate(String content) {
            return true;
        }

        @Override
        public String errorMessage() {
            return "Error";
        }
    };

    private final EmailValidator validator;

    public EmailBoxDialog(final Context context) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.email_edit_box_dialog);
        title = (TextView) findViewById(R.id.title);
        editTextBox = (EditText) findViewById(R.id.edit_text_box);
        accept = (Button) findViewById(R.id.accept);
        decline = (Button) findViewById(R.id.decline);
        newEditTextLayout = (TextInputLayout) findViewById(R.id.new_edit_text_layout);
        // Passing false makes an empty field invalid, and the subclass replaces the blank default
        // message with the localized invalid-email text.
        validator = new EmailValidator(false) {
            @Override
            public String errorMessage() {
                return StringLiterals.instance.NOTIFICATIONS_DETAILS_EMAIL_INVALID.toString();
            }
        };

        //init validation
        accept.setEnabled(false);
        newEditTextLayout.getEditText().addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                emailChanged(s.toString());
            }
        });
    }

    /**
     * update accept enabled status based on input
     */
    private void emailChanged(String email) {
        // The extra validator runs first and its error wins: when both checks fail, the field
        // shows the extra message, not the email one. The error area is turned off and accept
        // enabled only when both checks pass.
        if (!additionalValidator.validate(email)) {
            newEditTextLayout.setError(additionalValidator.errorMessage());
            accept.setEnabled(false);
        } else if (validator.validate(email)) {
            newEditTextLayout.setErrorEnabled(false);
            accept.setEnabled(true);
        } else {
            newEditTextLayout.setError(validator.errorMessage());
            accept.setEnabled(false);
        }
    }

    @Override
    public void setTitle(CharSequence title) {
        this.title.setText(title);
    }

    /**
     * Runs validation at once, so a prefilled value sets the accept state and the error
     * immediately.
     */
    public void setContent(String content) {
        this.editTextBox.setText(content);
        emailChanged(content);
    }

    public void setAcceptButtonText(String text) {
        this.accept.setText(text);
    }

    public void setDeclineButtonText(String text) {
        this.decline.setText(text);
    }

    public void setAcceptClickListener(View.OnClickListener listener) {
        this.accept.setOnClickListener(listener);
    }

    public void setDeclineClickListener(View.OnClickListener listener) {
        this.decline.setOnClickListener(listener);
    }

    public String getContent() {
        return editTextBox.getText().toString();
    }

    public void setAdditionalValidator(@NonNull IValidator additionalValidator) {
        this.additionalValidator = additionalValidator;
    }
}
