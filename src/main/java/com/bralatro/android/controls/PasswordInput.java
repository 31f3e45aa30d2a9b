/*
 * An EditText that masks its text and sets itself up as a single-line password field with no
 * suggestions and a Done action.
 */
package com.bralatro.android.controls;

import android.content.Context;
import android.support.v7.widget.AppCompatEditText;
import android.text.InputType;
import android.text.method.PasswordTransformationMethod;
import android.util.AttributeSet;
import android.view.inputmethod.EditorInfo;

public class PasswordInput extends AppCompatEditText {

    public PasswordInput(Context context) {
        super(context);
    }


    public PasswordInput(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PasswordInput(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Android calls onFinishInflate after XML inflation, so instances built in code keep the
     * default input settings.
     */
    @Override protected void onFinishInflate() {
        super.onFinishInflate();
        setTransformationMethod(PasswordTransformationMethod.getInstance());
        setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS);
        // Adds the password variation on top of the text class and no-suggestions flag set just
        // before.
        setInputType(getInputType() | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        setMaxLines(1);
        setImeOptions(EditorInfo.IME_ACTION_DONE);
    }
}
