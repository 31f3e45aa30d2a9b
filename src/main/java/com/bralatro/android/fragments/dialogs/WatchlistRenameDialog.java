/*
 * Lets the user rename an existing watchlist in an alert dialog whose text field is filled with
 * the current name. It uses the same filter and text watcher as the creation dialog. Confirm
 * dispatches a rename action event with the watchlist and the new text. The delegate is told on
 * confirm and again on every dismissal, and pausing the fragment closes the dialog.
 */
package com.bralatro.android.fragments.dialogs;

import android.annotation.SuppressLint;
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
import com.bralatro.android.model.WatchlistSettingsItemModel;
import com.bralatro.android.util.StringBasedInputFilter;
import com.bralatro.android.util.ViewHelper;

@SuppressLint("ValidFragment")
public class WatchlistRenameDialog extends DialogFragment implements DialogInterface.OnShowListener, DialogInterface.OnDismissListener {


    public interface WatchlistRenameDialogDelegate {
        void watchlistRenameDialogDismissed();
    }

    /**
     * Gets no name back, only a signal that the dialog closed.
     */
    private WatchlistRenameDialogDelegate delegate;
    private AlertDialog alert;
    private WatchlistSettingsItemModel watchlist;

    /**
     * The watchlist must not be null: onCreateDialog reads its name without a check.
     */
    public WatchlistRenameDialog(WatchlistSettingsItemModel watchlist){
        this.watchlist = watchlist;
    }

    @Override public Dialog onCreateDialog(Bundle savedInstanceState) {
        RelativeLayout linearLayout = (RelativeLayout) LayoutInflater.from(getActivity()).inflate(R.layout.watchlist_create_view, null);
        final EditText editText = (EditText) linearLayout.findViewById(R.id.editText);
        // The text is filled in before the watcher is added, so prefilling does not fire it.
        ViewHelper.setTextValue(editText, watchlist.getName());
        InputFilter filter = new StringBasedInputFilter("^~<>|\\\u00AC\u00A6`^!*%+=\";[]{}<>!\u00A1?\u00BF*_%\"\n\r\t\u03C0", new int[] {15, 14, 13, 18, 26, 25, 28, 27, 0}, true);
        InputFilter[] filters = new InputFilter[1];
        filters[0] = filter;
        editText.setFilters(filters);
        editText.addTextChangedListener(new TextWatcher() {

            @Override
            public void afterTextChanged(Editable s) {
                // Reads the alert field assigned when the dialog is built, before any typing can
                // happen.
                Button positiveButton = WatchlistRenameDialog.this.alert.getButton(android.app.AlertDialog.BUTTON_POSITIVE);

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
        alertDialogBuilder.setTitle(StringLiterals.instance.RENAME_WATCHLIST.toString())
        .setView(linearLayout)
        .setPositiveButton(StringLiterals.instance.WATCHLISTS_RENAME_BUTTON.toString(), new DialogInterface.OnClickListener() {
            @Override public void onClick(DialogInterface dialogInterface, int i) {
                dialogInterface.dismiss();
                // The text is read at click time, so it is the name currently in the field.
                EventDispatcher.instance.dispatch(WatchlistRenameActionEvent.create(watchlist, editText.getText().toString()));
                // The delegate is called here and again from onDismiss, so one confirm reaches it
                // twice.
                if(delegate != null){
                    delegate.watchlistRenameDialogDismissed();
                }
            }
        })
        .setNegativeButton(StringLiterals.instance.DIALOG_CANCEL.toString(), new DialogInterface.OnClickListener() {

            @Override public void onClick(DialogInterface dialogInterface, int which) {
                dialogInterface.dismiss();
            }
        });

        alert = alertDialogBuilder.create();
        alert.setOnShowListener(this);
        alert.setOnDismissListener(this);
        return alert;
    }

    public void setDelegate(WatchlistRenameDialogDelegate delegate) {
        this.delegate = delegate;
    }

    /**
     * Confirm starts disabled even though the field holds the current name; the first edit that
     * leaves text enables it, so the unchanged name cannot be sent at once.
     */
    @Override public void onShow(DialogInterface dialogInterface) {
        Button positiveButton = alert.getButton(android.app.AlertDialog.BUTTON_POSITIVE);
        positiveButton.setEnabled(false);
    }

    /**
     * Pausing closes the dialog, which in turn calls the delegate through onDismiss.
     */
    @Override public void onPause() {
        super.onPause();
        dismiss();
    }

    /**
     * Runs for a confirm, a cancel or a pause alike.
     */
    @Override public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        if(delegate != null){
            delegate.watchlistRenameDialogDismissed();
        }
    }
}
