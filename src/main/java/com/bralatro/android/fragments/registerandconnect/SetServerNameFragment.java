/*
 * Copies the model's name into the inherited editText when the view is created, and saveVariable
 * copies the text back. The write-back runs on confirm, before the parent moves to page 1. It also
 * runs whenever the pager hides this page, so leaving by a swipe keeps the typed text.
 */
package com.bralatro.android.fragments.registerandconnect;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.bralatro.android.controls.CustomServersModel;
import com.bralatro.android.listeners.PageControl;
import com.bralatro.android.util.ViewHelper;

/**
 * First page of the server editor: the name held in the shared CustomServersModel. It is written
 * back on confirm and whenever this page is hidden; back closes the editor.
 */
public class SetServerNameFragment extends BasicEditValueFragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        ViewHelper.setTextValue(editText, CustomServersModel.getInstance().getCurrentlyEditedName());

        backButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                // Back calls finish() directly, without calling saveVariable first.
                finish();
            }
        });

        confirmButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                saveVariable();
                Fragment parent = getParentFragment();
                // The page only moves when the parent implements PageControl. Otherwise confirm
                // saves the name and the page stays where it is.
                if (parent instanceof PageControl) {
                    ((PageControl) parent).goToPage(1);
                }
            }
        });

        ViewHelper.setTextValue(title, "Server name");
        return view;
    }

    private void saveVariable() {
        CustomServersModel.getInstance().setCurrentlyEditedName(editText.getText().toString());
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (!isVisibleToUser) {
            // setUserVisibleHint can arrive before onCreateView has set editText, and this check
            // skips the save in that case.
            if (editText != null) {
                saveVariable();
            }
        }
    }
}
