/*
 * Edit page for a server URL inside a paged flow. The base edit fragment builds the view, and the
 * text field is then prefilled from the shared CustomServersModel's currently edited URL. Back
 * goes to page 0 of the parent, and confirm saves the text and goes to page 2. Hiding the fragment
 * also saves, so the typed value reaches the shared model whichever way the user leaves.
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

public class SetServerAddressFragment extends BasicEditValueFragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // This runs after super.onCreateView, because editText, title and the buttons are used
        // from that point on.
        ViewHelper.setTextValue(editText, CustomServersModel.getInstance().getCurrentlyEditedUrl());

        backButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                Fragment parent = getParentFragment();
                // When the parent does not implement PageControl, the click does nothing.
                if (parent instanceof PageControl) {
                    ((PageControl) parent).goToPage(0);
                }
            }
        });

        confirmButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                // The save happens before the page switch, so the next page reads the updated URL
                // from the shared model.
                saveVariable();
                Fragment parent = getParentFragment();
                if (parent instanceof PageControl) {
                    ((PageControl) parent).goToPage(2);
                }
            }
        });

        ViewHelper.setTextValue(title, "Server URL");
        return view;
    }


    private void saveVariable() {
        CustomServersModel.getInstance().setCurrentlyEditedUrl(editText.getText().toString());
    }


    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (!isVisibleToUser) {
            // setUserVisibleHint can be called before the view exists, so editText may still be
            // null here; in that case there is nothing to save.
            if (editText != null) {
                saveVariable();
            }
        }
    }
}
