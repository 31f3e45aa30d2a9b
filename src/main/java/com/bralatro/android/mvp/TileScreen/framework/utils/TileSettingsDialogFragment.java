/*
 * A dialog fragment that hosts a tile configuration view in a titleless dialog with a bottom
 * button bar. setView must run before onCreateView for the view to be placed. It also wires the
 * view's dismiss action and a way to show nested dialogs through this fragment's fragment manager.
 * The view is told of dismissal before the fragment's own dismiss handling, and pausing the
 * fragment dismisses it.
 */
package com.bralatro.android.mvp.TileScreen.framework.utils;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import com.bralatro.android.R;
import com.bralatro.android.model.StringLiterals;
import com.bralatro.android.mvp.TileScreen.framework.TileSpec.ITileConfigView;
import com.bralatro.android.mvp.utils.Action1;
import com.bralatro.android.newsettings.DialogBottomButtonControl;

public class TileSettingsDialogFragment extends DialogFragment {

    private ITileConfigView view = null;

    /**
     * view must not be null, since both callbacks are set on it at once.
     */
    public void setView(ITileConfigView view) {
        this.view = view;
        this.view.setDismissAction(new Runnable() {
            @Override
            public void run() {
                TileSettingsDialogFragment.this.dismiss();
            }
        });
        this.view.setLaunchDialogFragmentAction(new Action1<DialogFragment>() {
            @Override
            public void call(DialogFragment dialogFragment) {
                // Nested dialogs share this fragment's fragment manager, under a fixed tag.
                dialogFragment.show(TileSettingsDialogFragment.this.getFragmentManager(), "SETTINGS_SUB_DIALOG");
            }
        });
    }

    @Override
    @NonNull
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE); // Hiding the dialog title
        return dialog;
    }

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View dialogView = inflater.inflate(R.layout.tile_settings_dialog_fragment_layout, container, false);

        DialogBottomButtonControl buttonControl = (DialogBottomButtonControl) dialogView.findViewById(R.id.settings_button_control);
        // The positive slot carries the cancel label and does nothing but dismiss.
        buttonControl.setPositiveButtonString(StringLiterals.instance.DIALOG_CANCEL.toString());
        buttonControl.setPositiveButtonOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        ViewGroup contentPlaceholder = (ViewGroup) dialogView.findViewById(R.id.frame_layout_placeholder);
        // Without a view set beforehand, the placeholder stays empty.
        if (view != null) {
            contentPlaceholder.addView(view.getView());
        }

        return dialogView;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        // Lets the configuration view react before the fragment finishes its own dismissal.
        if (view != null) {
            view.onDismiss();
        }

        super.onDismiss(dialog);
    }

    @Override
    public void onPause() {
        super.onPause();

        // Dismissing on every pause means the dialog does not outlive the fragment being paused,
        // including for configuration changes.
        dismiss();
    }
}
