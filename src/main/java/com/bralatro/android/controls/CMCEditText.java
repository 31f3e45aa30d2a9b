/*
 * Edit field that carries a validation message and error flag: setting a message turns on a custom
 * drawable state so the background can show the error, and clearing it turns the state off.
 * displayValidationMessage shows the message in a custom toast only while the field has an error
 * and focus, then re-shows it on a timer for as long as both still hold. Once a toast has been
 * inflated, later message changes are written straight into its text view.
 */
package com.bralatro.android.controls;

import android.content.Context;
import android.os.CountDownTimer;
import android.support.v7.widget.AppCompatEditText;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.bralatro.android.R;
import com.bralatro.android.buildfeatures.BuildConfigProvider;
import com.bralatro.android.util.ViewHelper;

/**
 * EditText that supports error messages displayed inside a toast
 */
public class CMCEditText extends AppCompatEditText
{
    /**
     * Custom drawable state added while the field has a validation error, so state-list drawables
     * can style the error.
     */
    private static final int[] STATE_VALIDATION_ERROR = { R.attr.state_validation_error };

    public CMCEditText(Context context, AttributeSet attrs)
    {
        super(context, attrs);
    }

    @Override
    protected int[] onCreateDrawableState(int extraSpace) {
        // one extra slot for the validation error state
        if (validationError) {
            // Asks for one extra slot before merging, so the array has room for the error state.
            final int[] drawableState = super.onCreateDrawableState(extraSpace + 1);
            mergeDrawableStates(drawableState, STATE_VALIDATION_ERROR);
            return drawableState;
        } else {
            return super.onCreateDrawableState(extraSpace);
        }
    }

    private boolean validationError;

    /**
     * Refreshes the drawable state only when the flag actually changes.
     */
    private void setValidationError(boolean error)
    {
        if (validationError != error)
        {
            validationError = error;
            refreshDrawableState();
        }
    }

    public boolean hasValidationError()
    {
        return validationError;
    }

    private String validationMessage;

    public String getValidationMessage()
    {
        return validationMessage;
    }

    /**
     * Null clears both the flag and the message. An unchanged message does nothing. A new message
     * sets the error and updates the text of a toast shown earlier.
     */
    public void setValidationMessage(String message)
    {
        if (message == null)
        {
            setValidationError(false);
            validationMessage = message;
        }
        else if (!message.equals(validationMessage))
        {
            validationMessage = message;
            setValidationError(true);
            if (text != null)
                ViewHelper.setTextValue(text, validationMessage);
        }
    }

    public void clearValidationMessage()
    {
        setValidationMessage(null);
    }

     /**
      * Text view of the last inflated toast; null until displayValidationMessage has run once.
      */
     private TextView text;

    /**
     * Does nothing unless the field has both an error and focus.
     */
    public void displayValidationMessage()
    {
        if (hasValidationError() && hasFocus())
        {
            int[] location = new int[2];
            this.getLocationOnScreen(location);

            LayoutInflater inflater = LayoutInflater.from(getContext());
            View layout = inflater.inflate(R.layout.validation_error, (ViewGroup) findViewById(R.id.validation_view));

            text = (TextView) layout.findViewById(R.id.validation_text);
            ViewHelper.setTextValue(text, getValidationMessage());

            final Toast toast = new Toast(getContext());

            // On tablets the toast lines up with the field's x position on screen, 40 pixels from
            // the top. On phones it is centred horizontally, 35 pixels from the top.
            if (BuildConfigProvider.instance.isTablet())
                toast.setGravity(Gravity.TOP | Gravity.LEFT, location[0], 40);
            else
                toast.setGravity(Gravity.TOP | Gravity.CENTER_HORIZONTAL, 0, 35);

            toast.setDuration(Toast.LENGTH_SHORT);
            toast.setView(layout);
            toast.show();

            // re-shows the toast while the error persists and the field keeps focus
            final int times = 6;
            // The timer runs 6 × 1500 = 9000 ms and ticks every 1500 ms. Each tick and the finish
            // show the toast again only if the error and focus still hold, so clearing the error
            // or moving focus stops further showings, though the timer itself still runs to the
            // end.
            final int delta = 1500;
            new CountDownTimer(delta*times, delta)
            {
                @Override
                public void onTick(long millisUntilFinished)
                {
                    if (hasValidationError() && hasFocus())
                        toast.show();
                }

                @Override
                public void onFinish()
                {
                    if (hasValidationError() && hasFocus())
                        toast.show();
                }

            }.start();
        }
    }
}
