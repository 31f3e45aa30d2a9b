/*
 * Abstract fragment that shows a radio group built from an ordered key-to-label map supplied by
 * the subclass. It can also show detail text above the group and a bottom button control that the
 * subclass sets up. onCreateView reads the map once, shows or hides the detail text, hands the
 * buttons to setUpDialogButtonControl and then inflates one radio button per entry. Checking a
 * button reports its key and label through onItemSelected.
 */
package com.bralatro.android.newsettings.controls;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.AppCompatRadioButton;
import android.support.v7.widget.AppCompatTextView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.RadioGroup;

import com.bralatro.android.R;
import com.bralatro.android.fragments.BaseFragment;
import com.bralatro.android.newsettings.DialogBottomButtonControl;
import com.bralatro.android.util.ViewHelper;

import java.util.LinkedHashMap;

/*
   An abstract class for displaying lists of RadioGroup items in newsettings/dialog format.
   Uses picker_* control format.
   All the details of the Radio Button Group are controlled by concrete implementations.
 */

public abstract class AItemRadioPicker<T> extends BaseFragment {

    AppCompatTextView pickerDetailText;
    RadioGroup pickerRadioGroup;
    DialogBottomButtonControl pickerBottomButtons;

    /**
     * Read once in onCreateView; LinkedHashMap keeps insertion order, and that order becomes the
     * order of the buttons on screen.
     */
    private LinkedHashMap<T, String> keyValueMap;

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.a_radio_picker_fragment, container, false);

        pickerDetailText = (AppCompatTextView) view.findViewById(R.id.picker_detail_text);
        pickerRadioGroup = (RadioGroup) view.findViewById(R.id.picker_radio_group);
        pickerBottomButtons = (DialogBottomButtonControl) view.findViewById(R.id.picker_bottom_buttons);

        keyValueMap = getKeyValueMap();
        String detailText = getDetailText();

        // A null detail text hides the view and skips setting text; any non-null string, even an
        // empty one, keeps the view visible.
        ViewHelper.setViewToVisibility(pickerDetailText, detailText != null, true);
        if (detailText != null)
            ViewHelper.setTextValue(pickerDetailText, detailText);

        setUpDialogButtonControl(pickerBottomButtons);

        generateRadioButtons();

        return view;
    }

    @NonNull
    public abstract LinkedHashMap<T, String> getKeyValueMap();

    @Nullable
    public abstract String getDetailText();

    public abstract void setUpDialogButtonControl(DialogBottomButtonControl pickerBottomButtons);

    @NonNull
    public abstract T getSelectedItemKey();

    public abstract void onItemSelected(T key, String value);

    /**
     * Must run after keyValueMap is assigned in onCreateView, because it iterates that map.
     */
    private void generateRadioButtons() {

        final LayoutInflater inflater = LayoutInflater.from(getContext());

        for (final T key : keyValueMap.keySet()) {
            final String value = keyValueMap.get(key);

            // create radio button
            AppCompatRadioButton radioButton = (AppCompatRadioButton) inflater.inflate(R.layout.a_radio_picker_item, pickerRadioGroup, false);

            radioButton.setText(value);

            // The listener also fires when a button is unchecked, so only the newly checked button
            // reports a selection.
            radioButton.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    if (isChecked)
                        onItemSelected(key, value);
                }
            });

            // The button joins the group before setChecked, so the RadioGroup can uncheck the
            // other buttons. Setting the preselected button to checked fires the listener above,
            // so onItemSelected is called for that key while the view is still being built.
            pickerRadioGroup.addView(radioButton);

            // check if the current button matches the selected one
            radioButton.setChecked(getSelectedItemKey().equals(key));
        }
    }
}
