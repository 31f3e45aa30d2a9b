/*
 * Asks for the name of a new watchlist in an alert dialog with a filtered text field. The confirm
 * button is disabled when the dialog is shown and enabled only while the field holds text. On
 * confirm, a rename action event with no existing watchlist is dispatched and the delegate gets
 * the typed name. The delegate also gets null on every dismissal.
 */
package com.bralatro.android.fragments.dialogs;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v7.app.AlertDialog;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;

import com.bralatro.android.R;
import com.bralatro.android.events.base.EventDispatcher;
import com.bralatro.android.events.watchlists.WatchlistRenameActionEvent;
import com.bralatro.android.model.StringLiterals;
import com.bralatro.android.util.StringBasedInputFilter;

public class WatchlistCreationDialog extends DialogFragment implements DialogInterface.OnShowListener, DialogInterface.OnDismissListener {

    /**
     * Gets the typed name after a confirm, and null from onDismiss on any close, including a
     * cancel or a pause.
     */
    public interface WatchlistCreationDialogDelegate {
        void watchlistCreateDialogDismissed(String newWatchlistName);
    }
    private WatchlistCreationDialogDelegate delegate;
    private AlertDialog alert;

    @Override public Dialog onCreateDialog(Bundle savedInstanceState) {
        RelativeLayout layout = (RelativeLayout) LayoutInflater.from(getActivity()).inflate(R.layout.watchlist_create_view, null);
        final EditText editText = (EditText) layout.findViewById(R.id.editText);
        // The rename dialog uses the same filter arguments; their meaning is defined by
        // StringBasedInputFilter.
        InputFilter filter = new StringBasedInputFilter("^~<>|\\\u00AC\u00A6`^!*%+=\";[]{}<>!\u00A1?\u00BF*_%\"\n\r\t\u03C0", new int[] {15, 14, 13, 18, 26, 25, 28, 27, 0}, true);
        InputFilter[] filters = new InputFilter[1];
        filters[0] = filter;
        // setFilters replaces any filters already on the field, so this filter is the only one.
        editText.setFilters(filters);
        editText.addTextChangedListener(new TextWatcher() {

            @Override
            public void afterTextChanged(Editable s) {
                // The alert field is assigned when the dialog is built, before the user can type,
                // so it is set by the time this runs.
                Button positiveButton = WatchlistCreationDialog.this.alert.getButton(android.app.AlertDialog.BUTTON_POSITIVE);

                // Any non-empty text enables confirm, including text that is only spaces.
                if (s.length() > 0) {
                    positiveButton.setEnabled(true);
                } else {
                    positiveButton.setEnabled(false);
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

        });

        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(getActivity());
        alertDialogBuilder.setTitle(StringLiterals.instance.ADD_NEW_WATCHLIST.toString())
        .setView(layout)
        .setPositiveButton(StringLiterals.instance.WATCHLIST_CREATE.toString(), new DialogInterface.OnClickListener() {

            @Override public void onClick(DialogInterface dialogInterface, int which) {
                dialogInterface.dismiss();
                // Passes null as the watchlist, where the rename dialog passes the watchlist being
                // renamed.
                EventDispatcher.instance.dispatch(WatchlistRenameActionEvent.create(null, editText.getText().toString()));
                if (delegate != null) {
                    delegate.watchlistCreateDialogDismissed(editText.getText().toString());
                }
            }
        })
        .setNegativeButton(StringLiterals.instance.DIALOG_CANCEL.toString(), new DialogInterface.OnClickListener() {

            @Override public void onClick(DialogInterface dialogInterface, int which) {
                dialogInterface.dismiss();
            }
        });

        alert = alertDialogBuilder.create();
        // The fragment itself handles show and dismiss, so the button state and the delegate call
        // stay in one place.
        alert.setOnShowListener(this);
        alert.setOnDismissListener(this);
        return alert;
    }

    public void setDelegate(WatchlistCreationDialogDelegate delegate) {
        this.delegate = delegate;
    }

    @Override public void onPause() {
        super.onPause();
        // Pausing closes the dialog, which also reaches the delegate with null through onDismiss.
        dismiss();
    }

    /**
     * The field starts empty, so confirm starts disabled; the text watcher enables it.
     */
    @Override public void onShow(DialogInterface dialogInterface) {
        Button positiveButton = alert.getButton(android.app.AlertDialog.BUTTON_POSITIVE);
        positiveButton.setEnabled(false);
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        // Runs on every close, so after a confirm the delegate sees both the typed name and this
        // null.
        if(delegate != null){
            delegate.watchlistCreateDialogDismissed(null);
        }
    }
}
