/*
 * Works like the name page, but for the port. onCreateView loads the model's port into a
 * number-only editText, and saveVariable writes the text back as a String. Confirm writes the
 * port, then calls save() on the model, then calls finish(). Back moves the parent to page 1
 * without saving, although a later setUserVisibleHint(false) still writes the port.
 */
package com.bralatro.android.fragments.registerandconnect;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.InputType;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.bralatro.android.controls.CustomServersModel;
import com.bralatro.android.listeners.PageControl;
import com.bralatro.android.util.ViewHelper;

/**
 * Last page of the server editor: the port held in the shared CustomServersModel. Confirm stores
 * the edited name, URL and port as a server and closes the editor; back returns to the URL page.
 */
public class SetServerPortFragment extends BasicEditValueFragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // TYPE_CLASS_NUMBER only changes the keyboard: the value is still read and stored as text.
        editText.setInputType(InputType.TYPE_CLASS_NUMBER);
        ViewHelper.setTextValue(editText, CustomServersModel.getInstance().getCurrentlyEditedPort());

        backButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                Fragment parent = getParentFragment();
                if (parent instanceof PageControl) {
                    ((PageControl) parent).goToPage(1);
                }
            }
        });

        confirmButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                // This call must come before save(), or the stored server would carry the previous
                // port instead of the edited text.
                saveVariable();
                CustomServersModel.getInstance().save();
                finish();
            }
        });

        ViewHelper.setTextValue(title, "Server port");
        return view;
    }

    private void saveVariable() {
        CustomServersModel.getInstance().setCurrentlyEditedPort(editText.getText().toString());
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (!isVisibleToUser) {
            // Guards against a visibility change that arrives before onCreateView has set
            // editText.
            if (editText != null) {
                saveVariable();
            }
        }
    }
}
