package com.bralatro.android.controls;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.bralatro.android.R;
import com.bralatro.android.model.StringLiterals;
import com.bralatro.ticket.speedbet.model.ISpeedBetAdvancedOrderTicketModel;

import com.bralatro.common.model.Direction;

/**
 * Confirmation dialog for placing a speed bet. Call setOrderTicket before showing it, because
 * onCreateDialog reads the ticket's direction. Call setClickListener before the user can confirm.
 */
public class SpeedBetConfirmDialogControl extends DialogFragment{
    /* Receives the confirm click of this dialog; set through setClickListener.
 * The method passes the DialogFragment in case the receiver needs to query it. */
    public interface SpeedBetDialogListener {
        void onDialogPositiveClick(DialogFragment dialog);
    }

    // Use this instance of the interface to deliver action events
    private SpeedBetDialogListener mListener;
    private ISpeedBetAdvancedOrderTicketModel orderTicket;

    public void setOrderTicket(ISpeedBetAdvancedOrderTicketModel orderTicket){
        this.orderTicket = orderTicket;
    }

    public void setClickListener(SpeedBetDialogListener mListener){
        this.mListener = mListener;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Recreated by the framework (after a rotation, say), the dialog has no ticket to confirm
        // nor a listener to tell, so it closes.
        if (orderTicket == null) {
            dismiss();
            return super.onCreateDialog(savedInstanceState);
        }

        // Use the Builder class for convenient dialog construction
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        // Get the layout inflater
        LayoutInflater inflater = getActivity().getLayoutInflater();

        // Pass null as the parent view because its going in the dialog layout
        final View rootView = inflater.inflate(R.layout.speedbet_dialog_view, null);

        // The direction chooses the title, the arrow icon and the colour shared by the title and
        // the divider.
        boolean isBuy = orderTicket.getDirection() == Direction.BUY;
        int mainColor = isBuy ? R.color.C13 : R.color.C16;

        TextView message = (TextView)rootView.findViewById(R.id.speedbet_message);
        message.setText(StringLiterals.instance.SPEEDBET_DIALOG_BODY_ORDER_CONFIRM.toString());

        TextView alertTitle = (TextView)rootView.findViewById(R.id.alertTitle);
        alertTitle.setText(isBuy ? StringLiterals.instance.SPEEDBET_DIALOG_HEADER_PLACE_ABOVE.toString() : StringLiterals.instance.SPEEDBET_DIALOG_HEADER_PLACE_BELOW.toString());
        alertTitle.setTextColor(getResources().getColor(mainColor));

        ImageView icon = (ImageView) rootView.findViewById(R.id.icon);
        icon.setImageDrawable(isBuy ? getResources().getDrawable(R.drawable.sp_icon_arrow_above) : getResources().getDrawable(R.drawable.sp_icon_arrow_below));

        View titleDivider = rootView.findViewById(R.id.titleDivider);
        titleDivider.setBackgroundColor(getResources().getColor(mainColor));

        // Set the layout for the dialog
        builder.setView(rootView)
            // Add action buttons
            .setPositiveButton(StringLiterals.instance.SPEEDBET_DIALOG_ACTION_CONFIRM.toString(), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int id) {
                    // Send the positive button event back to the listener
                    mListener.onDialogPositiveClick(SpeedBetConfirmDialogControl.this);
                }
            })
            .setNegativeButton(StringLiterals.instance.SPEEDBET_DIALOG_ACTION_CANCEL.toString(), new DialogInterface.OnClickListener() {
                // Cancel only closes the dialog. The listener is not told.
                public void onClick(DialogInterface dialog, int id) {
                    dialog.dismiss();
                }
            });
        Dialog dialog = builder.create();
        // Applied to the window before returning, so the dialog first appears at the top position.
        setDialogToAlignTop(dialog);
        return dialog;
    }

    /**
     * With TOP gravity, y is a pixel offset down from the top edge, taken from a dimension
     * resource.
     */
    private void setDialogToAlignTop(Dialog dialog) {
        WindowManager.LayoutParams params = dialog.getWindow().getAttributes();
        params.gravity = Gravity.TOP;
        params.y = getResources().getDimensionPixelSize(R.dimen.speed_bet_confirm_dialog_position_y);
        // Changes to the attributes copy take effect only once they are set back on the window.
        dialog.getWindow().setAttributes(params);
    }
}
