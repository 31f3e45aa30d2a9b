/*
 * Shows the sort choices in a titled dialog with a close icon, embedding
 * SpeedBetProductSortFragment as a child. Picking an item calls the registered
 * IOnSortChangedListener, if there is one, then dismisses the dialog. Closing through the icon
 * dismisses without calling the listener.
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
import com.bralatro.android.model.StringLiterals;

public class SpeedBetSortSelectorDialogFragment extends DialogFragment {

    private static final String BINARIES_SORT_FRAGMENT = "BINARIES_SORT_FRAGMENT";
    private SpeedBetProductSortFragment sortFragment;
    private IOnSortChangedListener onSortChangedListener;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NORMAL, R.style.Dialog);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {


        View rootView = inflater.inflate(R.layout.closable_dialog_fragment_layout, container, false);

        TextView titleLabel = (TextView) rootView.findViewById(R.id.closable_dialog_fragment_title);
        titleLabel.setText(StringLiterals.instance.SPEEDBET_SORT_TITLE.toString());
        ImageView closeImage = (ImageView) rootView.findViewById(R.id.closable_dialog_fragment_close_image);
        closeImage.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        // The sort fragment is added through the child manager once and reused when restored, so its
        // click hook is set on each onCreateView.
        FragmentTransaction ft = getChildFragmentManager().beginTransaction();
        sortFragment = (SpeedBetProductSortFragment) getChildFragmentManager().findFragmentByTag(BINARIES_SORT_FRAGMENT);
        boolean isNewSortFragment = sortFragment == null;
        if (isNewSortFragment) sortFragment = new SpeedBetProductSortFragment();
        sortFragment.setOnItemClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
               onItemSelected();

            }
        });
        if (isNewSortFragment) ft.add(R.id.closable_dialog_fragment_placeholder,sortFragment,BINARIES_SORT_FRAGMENT);
        // Committed on every call; when the fragment was restored nothing is added, so the
        // transaction is empty.
        ft.commit();

        return rootView;
    }


    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        // The layout supplies its own title label. requestWindowFeature must come before the
        // dialog's content is set, which DialogFragment does after this method returns.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        return dialog;
    }

    /**
     * The listener is held only in a field, so a dialog recreated by the system has none until it
     * is set again. In that case onItemSelected only dismisses.
     */
    public void setOnSortChangedListener(IOnSortChangedListener onSortChangedListener) {
        this.onSortChangedListener = onSortChangedListener;
    }

    public static interface IOnSortChangedListener {
        void onSortChanged();
    }

    /**
     * The listener runs before dismiss, so the caller's text update happens while the dialog is
     * still attached.
     */
    public void onItemSelected() {
        if(onSortChangedListener != null) onSortChangedListener.onSortChanged();
        dismiss();
    }

}
