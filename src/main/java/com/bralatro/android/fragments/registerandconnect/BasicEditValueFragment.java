/*
 * Base screen for editing a single value. It inflates a text field, back and confirm buttons and a
 * title into protected fields for subclasses to wire up, and limits which characters the field
 * accepts.
 */
package com.bralatro.android.fragments.registerandconnect;

import android.os.Bundle;
import android.text.InputFilter;
import android.text.Spanned;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.bralatro.android.R;
import com.bralatro.android.fragments.BaseFragment;

public class BasicEditValueFragment extends BaseFragment {
    protected EditText editText;
    protected TextView backButton;
    protected TextView confirmButton;
    protected TextView title;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View leftMenuView = inflater.inflate(R.layout.server_item_edit_fragment, container, false);
        editText = (EditText) leftMenuView.findViewById(R.id.server_edit_item_edit_text);
        backButton = (TextView) leftMenuView.findViewById(R.id.back);
        confirmButton = (TextView) leftMenuView.findViewById(R.id.confirm);
        title = (TextView) leftMenuView.findViewById(R.id.title);
        setInputFilter();
        return leftMenuView;
    }

    private void setInputFilter() {
        InputFilter noWhitespaceFilter = new InputFilter() {
            @Override
            public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                // Rejects an edit whose inserted text holds any character that is whitespace but
                // not a Unicode space char, such as a tab or newline, while an ordinary space
                // passes. Returning "" drops the whole inserted range, so pasting "ab\tc" inserts
                // nothing, while null keeps the input unchanged.
                for (int i = start; i < end; i++) {
                    char toCheck = source.charAt(i);
                    if (Character.isWhitespace(toCheck) && !Character.isSpaceChar(toCheck)) {
                        return "";
                    }
                }
                return null;
            }
        };

        // setFilters replaces the field's whole filter array, so this becomes its only input
        // filter.
        editText.setFilters(new InputFilter[]{noWhitespaceFilter});
    }
}
