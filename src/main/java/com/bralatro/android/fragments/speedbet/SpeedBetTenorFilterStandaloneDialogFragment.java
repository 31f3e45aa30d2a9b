/*
 * Hosts a SpeedBetTenorFilterFragment inside a titled, closable dialog and sits between that
 * fragment and an outside listener. The child reports a tenor choice to this dialog, which
 * forwards it to the listener set through setListener and then dismisses itself. onCreateDialog
 * removes the window's own title, and the tenor heading is shown in the layout's label instead.
 */
package com.bralatro.android.fragments.speedbet;

import android.app.Dialog;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import com.bralatro.android.R;
import com.bralatro.android.listeners.speedbet.ITenorChanged;
import com.bralatro.android.model.StringLiterals;

/**
 * The tenor filter alone in a closable dialog (tablet ticket). Choosing a tenor notifies the
 * listener and closes the dialog.
 */
public class SpeedBetTenorFilterStandaloneDialogFragment extends DialogFragment implements ITenorChanged {

    private ITenorChanged listener;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setStyle only takes effect if it runs before the dialog is created, and onCreate runs
        // before onCreateDialog.
        setStyle(DialogFragment.STYLE_NORMAL, R.style.Dialog);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.closable_dialog_fragment_layout, container, false);

        TextView titleLabel = (TextView) rootView.findViewById(R.id.closable_dialog_fragment_title);
        titleLabel.setText(StringLiterals.instance.SPEEDBET_OVERVIEW_HEADER_TENOR.toString());

        ImageView closeImage = (ImageView) rootView.findViewById(R.id.closable_dialog_fragment_close_image);
        closeImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        SpeedBetTenorFilterFragment tenorFilterFragment = new SpeedBetTenorFilterFragment();
        // The child reports to this dialog rather than to listener, which lets tenorClicked
        // dismiss the dialog after forwarding the choice.
        tenorFilterFragment.setTenorChangeListener(this);
        FragmentTransaction ft = getChildFragmentManager().beginTransaction();
        // Using replace rather than add means a recreated view still ends up with exactly one
        // filter fragment in the placeholder.
        ft.replace(R.id.closable_dialog_fragment_placeholder, tenorFilterFragment, "TENOR_FILTER_FRAGMENT");
        ft.commit();

        return rootView;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        // FEATURE_NO_TITLE has to be requested before the dialog's content is set, which is why it
        // is done here on the newly created dialog.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        return dialog;
    }

    public void setListener(ITenorChanged listener) {
        this.listener = listener;
    }

    @Override
    public void tenorClicked() {
        // listener may never have been set, in which case a choice only closes the dialog.
        if (listener != null) {
            listener.tenorClicked();
        }
        dismiss();
    }
}
