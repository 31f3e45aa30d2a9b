/*
 * A dialog fragment that shows one error message in a custom layout, placed near the top of the
 * screen on a transparent window and dismissed by a tap on its content. The text is set before
 * showing, written to the saved state under "messageText", and read back when the fragment is
 * recreated without it.
 */
package com.bralatro.android.controls.orderticket;

import android.app.AlertDialog;
import android.app.Dialog;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.ContextThemeWrapper;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.bralatro.android.R;

public class SpeedBetErrorDialogControl extends DialogFragment
{
    private String messageText;

    /**
     * Must be called before the dialog is created; the text is kept across recreation via the saved state.
     */
    public void setMessageText(String messageText)
    {
        this.messageText = messageText;
    }

    @Override
    public void onSaveInstanceState(Bundle outState)
    {
        super.onSaveInstanceState(outState);
        outState.putString("messageText", messageText);
    }

    public Dialog onCreateDialog(Bundle savedInstanceState)
    {
        setStyle(DialogFragment.STYLE_NO_INPUT, 0);

        ContextThemeWrapper ctw = new ContextThemeWrapper(getActivity(), R.style.CustomDialog);
        AlertDialog.Builder builder = new AlertDialog.Builder(ctw);
        View rootView = getActivity().getLayoutInflater().inflate(R.layout.speedbet_ticket_validation_error, null);
        TextView message = (TextView) rootView.findViewById(R.id.error_message);
        // The field takes priority, so the saved copy is used only when the text was lost with the
        // previous fragment instance.
        if (messageText == null && savedInstanceState != null) {
            messageText = savedInstanceState.getString("messageText");
        }
        message.setText(messageText);
        builder.setView(rootView);

        // The listener is on the inflated root view, so a tap anywhere on the message content
        // closes the dialog.
        rootView.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                dismiss();
            }
        });
        Dialog dialog = builder.create();
        setDialogToAlignTop(dialog);
        // A transparent window background removes the default dialog frame, so only the layout's
        // own drawing is visible.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        return dialog;
    }

    private void setDialogToAlignTop(Dialog dialog) {
        WindowManager.LayoutParams wmlp = dialog.getWindow().getAttributes();
        // With Gravity.TOP, y is an offset down from the top of the screen.
        wmlp.gravity = Gravity.TOP;
        // Read as a dimension in pixels, so the gap from the top scales with screen density.
        wmlp.y = getResources().getDimensionPixelSize(R.dimen.speed_bet_confirm_dialog_position_y);
        dialog.getWindow().setAttributes(wmlp);
    }
}
