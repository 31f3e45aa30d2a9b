/*
 * Dialog that hosts BinariesProductSortFragment as a child, under a title and a close icon. The
 * sort fragment reports that it has closed through this dialog's onClick, which tells the optional
 * OptionSelectedListener and then dismisses the dialog.
 */
package com.bralatro.android.fragments.binaries;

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
import com.bralatro.android.model.StringLiterals;

public class BinariesSortSelectorDialogFragment extends DialogFragment implements View.OnClickListener {

    private static final String BINARIES_SORT_FRAGMENT = "BINARIES_SORT_FRAGMENT";

    private BinariesProductSortFragment sortFragment;
    private OptionSelectedListener listener;

    public interface OptionSelectedListener {
        void onOptionSelected();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(DialogFragment.STYLE_NORMAL, R.style.Dialog);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View rootView = inflater.inflate(R.layout.closable_dialog_fragment_layout, container, false);

        TextView titleLabel = (TextView) rootView.findViewById(R.id.closable_dialog_fragment_title);
        titleLabel.setText(StringLiterals.instance.BINARIES_SORT_TITLE.toString());

        ImageView closeImage = (ImageView) rootView.findViewById(R.id.closable_dialog_fragment_close_image);
        closeImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The close icon dismisses the dialog without notifying the listener.
                dismiss();
            }
        });

        FragmentTransaction ft = getChildFragmentManager().beginTransaction();

        // Reuses a child fragment already registered under the tag, for example after recreation,
        // so a second one is not added. The transaction is committed only when a new fragment is
        // added.
        sortFragment = (BinariesProductSortFragment) getChildFragmentManager().findFragmentByTag(BINARIES_SORT_FRAGMENT);
        if (sortFragment == null) {
            sortFragment = new BinariesProductSortFragment();
            ft.add(R.id.closable_dialog_fragment_placeholder, sortFragment, BINARIES_SORT_FRAGMENT);
            ft.commit();
        }
        // The close listener is attached on every view creation, to either the new or the reused
        // fragment.
        sortFragment.setOnCloseListener(this);

        return rootView;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {

        Dialog dialog = super.onCreateDialog(savedInstanceState);
        // Removes the system title bar; the layout's own label shows the title.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

        return dialog;
    }

    public void setOnOptionSelectedListener(OptionSelectedListener listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(View v) {

        // The listener is optional; the dialog is dismissed either way.
        if (this.listener != null) {
            this.listener.onOptionSelected();
        }

        this.dismiss();
    }
}
