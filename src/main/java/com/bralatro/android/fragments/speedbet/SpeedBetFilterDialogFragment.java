/*
 * A dialog that runs a two-level filter flow inside one child placeholder. First it shows the list
 * of filter options. Choosing an option replaces the list with the tenor filter or the asset-class
 * filter, and the title changes to match. Picking a value in either sub-filter notifies the
 * registered OnFilterChangedListener and then dismisses the dialog. Pressing Back while a
 * sub-filter is shown brings the option list back instead of closing the dialog.
 */
package com.bralatro.android.fragments.speedbet;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentTransaction;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import com.bralatro.android.R;
import com.bralatro.android.enums.SpeedBetProductFilter;
import com.bralatro.android.listeners.speedbet.ITenorChanged;
import com.bralatro.android.model.StringLiterals;

public class SpeedBetFilterDialogFragment extends DialogFragment implements SpeedBetFilterSelectFragment.IFilterOptionSelectedListener, SpeedBetAssetClassFilterFragment.IOnAssetClassClickListener, ITenorChanged
{
    /**
     * Always the most recently created option list. The Back handler checks it to tell whether a
     * sub-filter is showing.
     */
    private SpeedBetFilterSelectFragment speedBetProductFilterFragment;
    private TextView titleLabel;
    private OnFilterChangedListener listener;
    private Dialog dialog;

    public interface OnFilterChangedListener {
        public void onFilterChanged();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Applies the dialog style before the dialog is created in onCreateDialog.
        setStyle(DialogFragment.STYLE_NORMAL, R.style.Dialog);
    }

    @Override
    public View onCreateView(final LayoutInflater inflater,
                             final ViewGroup container,
                             final Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.closable_dialog_fragment_layout, container, false);

        titleLabel = (TextView) rootView.findViewById(R.id.closable_dialog_fragment_title);
        titleLabel.setText(StringLiterals.instance.SPEEDBET_FILTERS.toString());

        ImageView closeImage = (ImageView) rootView.findViewById(R.id.closable_dialog_fragment_close_image);
        closeImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        // The option list is the first content. titleLabel is already set here, so the title is
        // reset as well.
        showFilterFragment();

        return rootView;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        dialog = super.onCreateDialog(savedInstanceState);
        // Removes the window title because the layout carries its own title label and close image.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

        // Back from a sub-filter returns to the filter list instead of closing the dialog.
        dialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    // When the option list is not visible, a sub-filter is showing: the list is
                    // restored and the key is consumed. Returning false leaves Back to its default
                    // handling, which closes the dialog.
                    if (!speedBetProductFilterFragment.isVisible()) {
                        showFilterFragment();
                        return true;
                    }
                }
                return false;
            }
        });

        return dialog;
    }

    /**
     * Optional. notifyListner skips the call when no listener is set.
     */
    public void setFilterChangedListner(OnFilterChangedListener onFilterChangedListener){
        this.listener = onFilterChangedListener;
    }

    protected void showFilterFragment() {
        // Guarded because this method can run before onCreateView has set titleLabel.
        if(titleLabel != null){
            titleLabel.setText(StringLiterals.instance.SPEEDBET_FILTERS.toString());
        }
        FragmentTransaction ft = getChildFragmentManager().beginTransaction();
        // A new list replaces whatever occupies the placeholder, and this dialog receives its
        // option choices.
        speedBetProductFilterFragment = new SpeedBetFilterSelectFragment();
        speedBetProductFilterFragment.setListener(this);
        ft.replace(R.id.closable_dialog_fragment_placeholder, speedBetProductFilterFragment, "SPEEDBET_FILTER_FRAGMENT");
        ft.setCustomAnimations(android.R.anim.slide_in_left, android.R.anim.slide_out_right);
        ft.commit();
    }

    private void showExpiryFilterFragment() {
        titleLabel.setText(StringLiterals.instance.SPEEDBET_OVERVIEW_HEADER_TENOR.toString());
        FragmentTransaction ft = getChildFragmentManager().beginTransaction();
        SpeedBetTenorFilterFragment tenorFilterFragment = new SpeedBetTenorFilterFragment();
        tenorFilterFragment.setTenorChangeListener(this);
        ft.replace(R.id.closable_dialog_fragment_placeholder, tenorFilterFragment, "TENOR_FILTER_FRAGMENT");
        ft.setCustomAnimations(android.R.anim.slide_in_left, android.R.anim.slide_out_right);
        ft.commit();
    }

    private void showAssetClassFilterFragment() {
        titleLabel.setText(StringLiterals.instance.SPEEDBET_ASSET_CLASS_TITLE.toString());
        FragmentTransaction ft = getChildFragmentManager().beginTransaction();
        SpeedBetAssetClassFilterFragment assetClassFilterFragment = new SpeedBetAssetClassFilterFragment();
        assetClassFilterFragment.setOnAssetClassClickListener(this);
        ft.replace(R.id.closable_dialog_fragment_placeholder, assetClassFilterFragment, "ASSET_CLASS_FILTER_FRAGMENT");
        ft.setCustomAnimations(android.R.anim.slide_in_left, android.R.anim.slide_out_right);
        ft.commit();
    }

    @Override
    public void onOptionSelected(SpeedBetProductFilter filterType) {
        // Only Expiry and AssetClass open a sub-filter. Any other value leaves the option list in
        // place.
        switch (filterType) {
            case Expiry:
                showExpiryFilterFragment();
                break;
            case AssetClass:
                showAssetClassFilterFragment();
                break;
            default:
                break;
        }
    }

    @Override
    public void onAssetClassClicked() {
        // The listener is told before the dialog is dismissed. The tenor path below follows the
        // same order.
        notifyListner();
        dismiss();
    }


    @Override
    public void tenorClicked(){
        notifyListner();
        dismiss();
    }

    private void notifyListner(){
        if(listener != null){
            listener.onFilterChanged();
        }
    }
}
