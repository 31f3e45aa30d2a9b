/*
 * Hosts the binaries filter UI in a closable dialog whose placeholder shows either the top-level
 * filter list or one option list at a time, swapped by child fragment transactions. The dialog
 * registers itself as the item and close listener of each child it creates, so a single
 * onItemClick serves both levels. A click while the top-level list is visible opens the matching
 * option list. Any other click counts as a finished choice: it notifies the filter-change listener
 * and dismisses. The back key is intercepted to return from an option list to a fresh top-level
 * list instead of closing.
 */
package com.bralatro.android.fragments.binaries;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;

import com.bralatro.android.R;
import com.bralatro.android.enums.BinariesProductsFilter;
import com.bralatro.android.model.StringLiterals;

public class BinariesFilterDialogFragment extends DialogFragment implements AdapterView.OnItemClickListener, View.OnClickListener {

    private static final String BINARIES_FILTER_FRAGMENT = "BINARIES_FILTER_FRAGMENT";
    private static final String BINARIES_FILTER_OPTION_FRAGMENT = "BINARIES_FILTER_OPTION_FRAGMENT";
    /**
     * Optional and null-checked before each call, so the dialog works without a listener set.
     */
    private FilterChangeListener filterChangeListener;

    public interface FilterChangeListener{
        public void onFiltersChanged();
    }

    private ImageView closeImage;
    private Dialog dialog;
    /**
     * Holds the current top-level list. Its isVisible() result tells both the back-key handler and
     * onItemClick whether an option list is on screen instead.
     */
    private BinariesFilterFragment filterFragment;
    private TextView titleTextView;

    @Override
    public void onCreate (Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setStyle has to run here, before onCreateDialog builds the dialog, for the theme to
        // apply.
        setStyle(DialogFragment.STYLE_NORMAL, R.style.Dialog);
    }

    @Override
    public View onCreateView (LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.closable_dialog_fragment_layout, container, false);

        titleTextView = (TextView)rootView.findViewById(R.id.closable_dialog_fragment_title);
        titleTextView.setText(StringLiterals.instance.BINARIES_FILTERS.toString());

        closeImage = (ImageView)rootView.findViewById(R.id.closable_dialog_fragment_close_image);
        closeImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            };
        });

        // Both listeners point back to this dialog. Category clicks drive navigation in
        // onItemClick, and quick-filter picks arrive in onClick.
        filterFragment = new BinariesFilterFragment();
        filterFragment.setItemListener(this);
        filterFragment.setCloseListener(this);

        // The child fragment manager ties the nested list to this dialog's lifecycle rather than
        // the activity's.
        FragmentTransaction ft = this.getChildFragmentManager().beginTransaction();
        ft.add(R.id.closable_dialog_fragment_placeholder, filterFragment, BINARIES_FILTER_FRAGMENT);
        ft.commit();

        return rootView;
    }

    @Override
    public Dialog onCreateDialog (Bundle savedInstanceState) {
        dialog = super.onCreateDialog(savedInstanceState);
        // Drops the platform title bar; the inflated layout supplies its own title view.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Hook the back key listener, so that we can show the filter fragment
        dialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialogInterface, int keyCode, KeyEvent keyEvent) {
                boolean handled = false;

                // Acts only when an option list has replaced the top-level list. While the
                // top-level list is visible, the key is left unhandled and the dialog's default
                // back handling closes it.
                if ((keyCode == KeyEvent.KEYCODE_BACK) && !filterFragment.isVisible()) {
                    titleTextView.setText(StringLiterals.instance.BINARIES_FILTERS.toString());

                    // Swap out fragment
                    BinariesFilterFragment newFragment = new BinariesFilterFragment();
                    filterFragment = newFragment;
                    filterFragment.setItemListener(BinariesFilterDialogFragment.this);
                    filterFragment.setCloseListener(BinariesFilterDialogFragment.this);

                    FragmentTransaction ft = getChildFragmentManager().beginTransaction();
                    ft.replace(R.id.closable_dialog_fragment_placeholder, filterFragment, BINARIES_FILTER_OPTION_FRAGMENT);
                    ft.commit();

                    handled = true;
                }

                // True consumes the key so the dialog stays open on the restored list.
                return handled;
            }
        });

        return dialog;
    }

    @Override
    public void onItemClick (AdapterView<?> parent, View view, int position, long id) {
        Fragment newFragment = null;

        FragmentTransaction ft = this.getChildFragmentManager().beginTransaction();

        // A visible top-level list means the click chose a filter category. Otherwise the click
        // came from an option list, which shares this listener.
        if (filterFragment.isVisible()) {
            String title = BinariesProductsFilter.getDescriptionForFilter(BinariesProductsFilter.fromInt(position));
            titleTextView.setText(title);

            // Positions 0, 1 and 2 open the type, tenor and asset class lists. Any other position
            // leaves newFragment null, so the title changes but the content does not.
            switch (position) {
                case 0:
                    newFragment = new BinaryTypeFilterFragment();
                    ((BinaryTypeFilterFragment) newFragment).setListener(this);
                    break;

                case 1:
                    newFragment = new BinaryTenorFilterFragment();
                    ((BinaryTenorFilterFragment) newFragment).setListener(this);
                    break;

                case 2:
                    newFragment = new BinaryAssetClassFilterFragment();
                    ((BinaryAssetClassFilterFragment) newFragment).setListener(this);
                    break;
            }

            if (newFragment != null) {
                ft.replace(R.id.closable_dialog_fragment_placeholder, newFragment, BINARIES_FILTER_OPTION_FRAGMENT);
            }
        }
        else {
            // An option was picked: the title is reset, the listener is told, and the dialog
            // closes.
            titleTextView.setText(StringLiterals.instance.BINARIES_FILTERS.toString());

            if(this.filterChangeListener != null)
            {
                filterChangeListener.onFiltersChanged();
            }

            this.dismiss();
        }

        // Committed on both branches; in the dismissal branch nothing was added, so the commit
        // carries no change.
        ft.commit();

    }

    public void setFilterChangeListener(FilterChangeListener filterChangeListener)
    {
        this.filterChangeListener = filterChangeListener;
    }

    @Override
    public void onClick(View v) {
        if(this.filterChangeListener != null)
        {
            filterChangeListener.onFiltersChanged();
        }

        this.dismiss();
    }
}
