/*
 * Opens one binaries filter option list directly in a closable dialog, chosen by the filter type
 * set before display. Type, Expiry and AssetClass each load their own option fragment. TypeExpiry
 * first copies the stored expiry and binary type into the shared grid cells model, titles the
 * dialog with the selected product's name, then loads a grid fragment. Every child reports clicks
 * back here: the clicked cell's binary type and tenor name are saved to AppModel, the optional
 * dismiss listener runs, and the dialog closes.
 */
package com.bralatro.android.fragments.binaries;

import android.app.Dialog;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;

import com.bralatro.android.R;
import com.bralatro.android.controls.BinariesTypeExpiryGridCellControl;
import com.bralatro.android.enums.BinariesProductsFilter;
import com.bralatro.android.model.AppModel;
import com.bralatro.android.model.ProductModel;
import com.bralatro.android.model.binaries.BinariesExpiryTypeGridCellsModel;
import com.bralatro.orders.binary.model.BinaryType;

public class BinariesFilterListDialogFragment extends DialogFragment implements AdapterView.OnItemClickListener {

    /**
     * Must be set through setFilterType before onCreateView, because the switch there unboxes it
     * and a null value throws NullPointerException.
     */
    private BinariesProductsFilter filterType;
    private static final String BINARIES_FILTER_OPTION_FRAGMENT = "BINARIES_FILTER_OPTION_FRAGMENT";
    /**
     * Optional and null-checked before it is called.
     */
    IOnDismissListner listener;

    public void setFilterType(BinariesProductsFilter filterType) {
        this.filterType = filterType;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(DialogFragment.STYLE_NORMAL, R.style.Dialog);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.closable_dialog_fragment_layout, container, false);
        ImageView closebutton = (ImageView) rootView.findViewById(R.id.closable_dialog_fragment_close_image);
        closebutton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }

            ;
        });
        TextView titleLabel = (TextView) rootView.findViewById(R.id.closable_dialog_fragment_title);
        // Default title from the filter's description; the TypeExpiry case overwrites it with the
        // product name.
        String title = BinariesProductsFilter.getDescriptionForFilter(filterType);
        titleLabel.setText(title);

        Fragment newFragment = null;

        switch (filterType) {
            case Type:
                newFragment = new BinaryTypeFilterFragment();
                ((BinaryTypeFilterFragment) newFragment).setListener(this);
                break;
            case Expiry:
                newFragment = new BinaryTenorFilterFragment();
                ((BinaryTenorFilterFragment) newFragment).setListener(this);
                break;
            case AssetClass:
                newFragment = new BinaryAssetClassFilterFragment();
                ((BinaryAssetClassFilterFragment) newFragment).setListener(this);
                break;
            case TypeExpiry:
                // Primes the shared grid model with the stored expiry and binary type before the
                // grid fragment is created.
                setupModels();
                titleLabel.setText(getTitleForTypeExpiry());
            newFragment = new BinaryGridFilterFragment();
            ((BinaryGridFilterFragment) newFragment).setListener(this);
            default:
                break;
        }

        // The fragment is added only when a case created one; otherwise the placeholder stays
        // empty.
        if (newFragment != null) {

            FragmentTransaction ft = this.getChildFragmentManager().beginTransaction();
            ft.add(R.id.closable_dialog_fragment_placeholder, newFragment, BINARIES_FILTER_OPTION_FRAGMENT);
            ft.commit();
        }

        return rootView;
    }

    private void setupModels() {
        this.getBinariesExpiryTypeGridCellsModel().setSelectedExpiry(AppModel.instance.getBinariesExpiryFilter());
        this.getBinariesExpiryTypeGridCellsModel().setSelectedBinaryType(AppModel.instance.getBinariesTypeFilter());
    }

    private BinariesExpiryTypeGridCellsModel getBinariesExpiryTypeGridCellsModel() {
        return AppModel.instance.binariesAppParentModel.binariesExpiryTypeGridCellsModel;
    }

    private ProductModel getProductModel() {
        return AppModel.instance.binariesAppParentModel.binariesProductsModel.getSelectedProductModel();
    }

    /**
     * Falls back to an empty title when no product is selected.
     */
    private String getTitleForTypeExpiry() {
        String title = "";
        ProductModel productModel = this.getProductModel();
        if (productModel != null) {
            title = productModel.getName();
        }
        return title;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

        return dialog;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

        // The selection is read from the clicked view itself, not from its position. The view must
        // therefore be a BinariesTypeExpiryGridCellControl, or the cast throws ClassCastException.
        BinaryType binaryType = ((BinariesTypeExpiryGridCellControl) view).getBinaryType();
        String tenorDetailName = ((BinariesTypeExpiryGridCellControl) view).getBinaryTenorDetailsName();

        AppModel.instance.setBinariesTypeFilter(binaryType);
        AppModel.instance.setBinariesExpiryFilter(tenorDetailName);

        // Called after both filters are written, so the listener sees the updated AppModel values
        // before the dialog is dismissed.
        if (listener != null)
            listener.onDismiss();

        this.dismiss();
    }

    public void setOnDismissListener(IOnDismissListner listener) {
        this.listener = listener;
    }

    public interface IOnDismissListner {
        void onDismiss();
    }
}
