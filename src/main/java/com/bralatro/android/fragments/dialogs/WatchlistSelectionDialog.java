/*
 * Lists watchlists in a single-choice dialog, with an add-new-watchlist row first. An optional
 * current watchlist and the displaySelf flag decide which saved watchlists appear. Tapping any row
 * passes that row and the pending products to the delegate, then closes the dialog.
 */
package com.bralatro.android.fragments.dialogs;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v7.app.AlertDialog;

import com.bralatro.android.R;
import com.bralatro.android.adapters.WatchlistPopupListAdapter;
import com.bralatro.android.model.AppModel;
import com.bralatro.android.model.ProductModel;
import com.bralatro.android.model.StringLiterals;
import com.bralatro.android.model.WatchlistSettingsItemModel;

import java.util.List;

public class WatchlistSelectionDialog extends DialogFragment {

    public interface WatchlistSelectionDialogDelegate {
        void onWatchlistSelected(WatchlistSettingsItemModel selectedWatchlist, List<ProductModel> productsToAdd);
    }
    private WatchlistSelectionDialogDelegate delegate;
    private WatchlistPopupListAdapter adapter;
    /**
     * Handed to the delegate unchanged; null if setProductsToAdd was never called.
     */
    private List<ProductModel> productsToAdd;
    private WatchlistSettingsItemModel watchlist;
    /**
     * When true, every saved watchlist is listed, and the watchlist field is ignored.
     */
    private boolean displaySelf = true;

    /**
     * Leaves displaySelf true, so all saved watchlists are shown.
     */
    public WatchlistSelectionDialog (){
        super();
    }

    @SuppressLint("ValidFragment")
    public WatchlistSelectionDialog (WatchlistSettingsItemModel watchlist, boolean displaySelf){
        super();
        this.watchlist = watchlist;
        this.displaySelf = displaySelf;
    }

    public List<ProductModel> getProductsToAdd() {
        return this.productsToAdd;
    }

    public void setProductsToAdd(List<ProductModel> productsToAdd) {
        this.productsToAdd = productsToAdd;
    }

    @Override public Dialog onCreateDialog(Bundle savedInstanceState) {
        adapter = new WatchlistPopupListAdapter(getActivity(), R.layout.watchlist_selection_row);
        // Synthetic row at index 0; its name and id are both the localized add-new text.
        WatchlistSettingsItemModel createNewRow = new WatchlistSettingsItemModel();
        createNewRow.setName(StringLiterals.instance.ADD_NEW_WATCHLIST.toString());
        createNewRow.setWatchlistId(StringLiterals.instance.ADD_NEW_WATCHLIST.toString());
        adapter.add(createNewRow);
        // With displaySelf false, only watchlists not equal to the given one are added; if that
        // watchlist is null, only the add-new row remains.
        for (WatchlistSettingsItemModel w : AppModel.instance.settings.getWatchlists()) {
            if(displaySelf){
                adapter.add(w);
            } else if (watchlist != null){
                if(!w.equals(watchlist)){
                    adapter.add(w);
                }
            }
        }

        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(getActivity());
        // -1 leaves no row checked at the start.
        alertDialogBuilder.setTitle(StringLiterals.instance.LIBRARY_RESULT_ADD_TO_WATCHLIST.toString()).setSingleChoiceItems(adapter, -1, new DialogInterface.OnClickListener() {

            @SuppressWarnings("synthetic-access") @Override
            public void onClick(DialogInterface dialog, int which) {
                if(delegate != null ){
                    // The add-new row reaches the delegate like any watchlist, at index 0.
                    delegate.onWatchlistSelected(adapter.getItem(which), productsToAdd);
                }
                dismiss();
            }
        }).setNegativeButton(StringLiterals.instance.DIALOG_CANCEL.toString(), new DialogInterface.OnClickListener() {

            // Nothing to do here; the alert dialog closes itself when the button is pressed.
            @Override
            public void onClick(DialogInterface dialog, int which) {
            }
        });

        return alertDialogBuilder.create();
    }

    public void setDelegate(WatchlistSelectionDialogDelegate delegate) {
        this.delegate = delegate;
    }

}
