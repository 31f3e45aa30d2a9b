/*
 * A compound view holding the positive and negative text buttons at the bottom of a dialog. Every
 * constructor runs init, which inflates the layout into this view and looks up both buttons, so
 * the button fields are set before any setter runs. The setters change one button's visibility,
 * text, listener or enabled state. Setting a button's text also makes it visible if it was hidden.
 */
package com.bralatro.android.newsettings;

import android.content.Context;
import android.support.annotation.NonNull;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bralatro.android.R;
import com.bralatro.android.util.ViewHelper;

public class DialogBottomButtonControl extends RelativeLayout {
    protected TextView positiveButton;
    protected TextView negativeButton;

    public DialogBottomButtonControl(Context context) {
        super(context);
        init(context);
    }

    public DialogBottomButtonControl(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public DialogBottomButtonControl(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        // attachToRoot is true, so the inflated views become children of this RelativeLayout and
        // the findViewById calls below can find them.
        LayoutInflater.from(context).inflate(R.layout.dialog_bottom_button_control, this, true);
        positiveButton = (TextView)findViewById(R.id.dialog_positive_button);
        negativeButton = (TextView)findViewById(R.id.dialog_negative_button);

        // The dialog padding dimension is converted to whole pixels and applied equally on all
        // four sides.
        int dialogPadding = getResources().getDimensionPixelSize(R.dimen.dialog_layout_padding);
        this.setPadding(dialogPadding, dialogPadding, dialogPadding, dialogPadding);
    }

    public void setShowPositiveButton(boolean value) {
        ViewHelper.setViewToVisibility(this.positiveButton, value, true);
    }

    public boolean isPositiveButtonShowing() {
        // Only VISIBLE counts as showing; INVISIBLE and GONE both return false.
        return this.positiveButton.getVisibility() == View.VISIBLE;
    }

    public void setPositiveButtonString(@NonNull String valueString) {
        ViewHelper.setTextValue(this.positiveButton, valueString);

        // Because setting the text also shows the button, callers need not call
        // setShowPositiveButton separately.
        if (!isPositiveButtonShowing()) {
            setShowPositiveButton(true);
        }
    }

    public void setPositiveButtonOnClickListener(@NonNull OnClickListener onClickListener) {
        this.positiveButton.setOnClickListener(onClickListener);
    }

    public void setPositiveButtonEnabled(boolean isEnabled) {
        this.positiveButton.setEnabled(isEnabled);
    }

    public void setShowNegativeButton(boolean value) {
        ViewHelper.setViewToVisibility(this.negativeButton, value, true);
    }

    public boolean isNegativeButtonShowing() {
        return this.negativeButton.getVisibility() == View.VISIBLE;
    }

    public void setNegativeButtonString(@NonNull String valueString) {
        ViewHelper.setTextValue(this.negativeButton, valueString);

        // The negative button follows the same rule: giving it text makes it visible.
        if (!isNegativeButtonShowing()) {
            setShowNegativeButton(true);
        }
    }

    public void setNegativeButtonOnClickListener(@NonNull OnClickListener onClickListener) {
        this.negativeButton.setOnClickListener(onClickListener);
    }

    public void setNegativeButtonEnabled(boolean isEnabled) {
        this.negativeButton.setEnabled(isEnabled);
    }
}
