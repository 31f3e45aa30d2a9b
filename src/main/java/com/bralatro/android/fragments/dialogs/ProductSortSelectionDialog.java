/*
 * Builds a single-choice alert dialog over every ProductSortType constant, labelled by its
 * toString, with a title, and a cancel button that closes it without reporting anything.
 */
package com.bralatro.android.fragments.dialogs;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v7.app.AlertDialog;

import com.bralatro.android.activities.library.ISearchResultActivity;
import com.bralatro.android.model.StringLiterals;

/**
 * Lists the product sort orders with the current one checked. Tapping a row reports it to the
 * hosting activity through ISearchResultActivity.sortTypeSelected and closes the dialog.
 */
public class ProductSortSelectionDialog extends DialogFragment {

    /**
     * Stays null after the no-argument constructor, which is also the one the framework uses when
     * it recreates the fragment, so a recreated dialog checks no row.
     */
    private ProductSortType selectedSortType;

    public ProductSortSelectionDialog() {
        super();
    }

    @SuppressLint("ValidFragment")
    public ProductSortSelectionDialog(ProductSortType selectedSortType) {
        super();
        this.selectedSortType = selectedSortType;
    }

    @Override public Dialog onCreateDialog(Bundle savedInstanceState) {
        final ProductSortType[] sortTypes = ProductSortType.values();
        String[] labels = new String[sortTypes.length];
        // Labels follow ordinal order, so row i is sortTypes[i]; the third constant, ordinal 2, is
        // checked as row 2 and reported back from which == 2.
        for (int i = 0; i < sortTypes.length; i++) {
            labels[i] = sortTypes[i].toString();
        }
        // -1 checks no row, for a dialog opened without a current sort order.
        int checkedItem = (selectedSortType != null) ? selectedSortType.ordinal() : -1;

        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(getActivity());
        alertDialogBuilder.setTitle(StringLiterals.instance.PRODUCT_SORT_SORT_RESULTS.toString()).setSingleChoiceItems(labels, checkedItem, new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {
                selectedSortType = sortTypes[which];
                // An activity without ISearchResultActivity, or none at all (instanceof is false
                // for null), only closes the dialog.
                if (getActivity() instanceof ISearchResultActivity) {
                    ((ISearchResultActivity) getActivity()).sortTypeSelected(selectedSortType);
                }
                dismiss();
            }
        }).setNegativeButton(StringLiterals.instance.DIALOG_CANCEL.toString(), new DialogInterface.OnClickListener() {

            // Empty on purpose: the dialog's button closes the dialog by itself.
            @Override
            public void onClick(DialogInterface dialog, int which) {
            }
        });

        return alertDialogBuilder.create();
    }
}
