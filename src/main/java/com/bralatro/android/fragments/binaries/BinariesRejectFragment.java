/*
 * Shows an order rejection: an error message, an "X" button on the left and an amend-order button
 * on the right. The caller sets the listeners, the action type and the left-button visibility
 * through setters before the view is created, because onCreateView reads them only once. The error
 * text comes from the arguments bundle, built with getBundleForEvent.
 */
package com.bralatro.android.fragments.binaries;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.bralatro.android.R;
import com.bralatro.android.controls.orderticket.BinariesOrderTicketQuoteControl;
import com.bralatro.android.events.server.AServerReplyEvent;
import com.bralatro.android.fragments.BaseFragment;
import com.bralatro.android.model.StringLiterals;
import com.bralatro.android.util.ViewHelper;

public class BinariesRejectFragment extends BaseFragment {

    private static final String ERROR_MESSAGE = "errorMessage";

    private TextView errorMessage;
    private Button leftButton;
    private Button rightButton;
    private View.OnClickListener leftButtonListener;
    private View.OnClickListener rightButtonListener;
    private BinariesOrderTicketQuoteControl.ActionType type;
    /**
     * Defaults to 0, which equals View.VISIBLE, so the left button is shown unless the caller sets
     * another value.
     */
    private int leftButtonVisibility;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment

        View rootView = inflater.inflate(R.layout.binaries_reject_fragment, container, false);

        errorMessage = (TextView) rootView.findViewById(R.id.error_message);
        leftButton = (Button) rootView.findViewById(R.id.binaries_reject_left_button);
        leftButton.setText("X");
        leftButton.setVisibility(this.leftButtonVisibility);
        leftButton.setOnClickListener(leftButtonListener);

        rightButton = (Button) rootView.findViewById(R.id.binaries_reject_right_button);
        rightButton.setText(StringLiterals.instance.BINARIES_ERROR_ACTION_AMEND_ORDER.toString());
        rightButton.setOnClickListener(rightButtonListener);
        // The action type must be set before the view is created: a switch on a null enum throws
        // NullPointerException.
        initRightButtonBackground(type);

        handleExtras(getArguments());

        return rootView;
    }

    private void handleExtras(Bundle bundle) {

        if (bundle != null) {
            ViewHelper.setTextValue(this.errorMessage, bundle.getString(ERROR_MESSAGE));

        }

    }

    private void initRightButtonBackground(BinariesOrderTicketQuoteControl.ActionType type) {

        Drawable drawable = null;

        // Any type other than BUY or SELL leaves the drawable as null.
        switch (type) {
            case BUY: {
                drawable = this.getResources().getDrawable(R.drawable.binaries_confirm_buy_button_drawable);
                break;
            }
            case SELL: {
                drawable = this.getResources().getDrawable(R.drawable.binaries_confirm_sell_button_drawable);
                break;
            }
        }

        rightButton.setBackgroundDrawable(drawable);
    }

    public void setLeftButtonListener(View.OnClickListener leftButtonListener) {
        this.leftButtonListener = leftButtonListener;
    }

    public void setRightButtonListener(View.OnClickListener rightButtonListener) {
        this.rightButtonListener = rightButtonListener;
    }

    public void setActionType(BinariesOrderTicketQuoteControl.ActionType type) {
        this.type = type;
    }

    /**
     * Valid only after onCreateView; before then the button fields are null.
     */
    public int getLeftButtonId() {
        return leftButton.getId();
    }

    public int getRightButtonId() {
        return rightButton.getId();
    }

    public static Bundle getBundleForEvent(AServerReplyEvent event, Bundle extras) {

        if (extras == null) {
            extras = new Bundle();
        }

        // A passed-in bundle is reused and gains this key; the fixed text is used when the event
        // has no localised error.
        extras.putString(ERROR_MESSAGE, event.getLocalisedErrorText() != null ? event.getLocalisedErrorText() : "!Unknown Error");

        return extras;
    }

    public void setLeftButtonVisibility(int leftButtonVisibility) {
        this.leftButtonVisibility = leftButtonVisibility;
    }

}
