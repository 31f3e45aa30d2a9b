/*
 * Shows a titled NumberPicker with an optional footer inside a parent DialogFragment and, on
 * pause, dispatches the picked value as a SettingChangeValueEvent for settingDetailType. Callers
 * configure it through the setters before the view is created, since onCreateView copies title,
 * range, current value and labels into the picker once. With display values, the saved string is
 * the label at the picked position; without them, it is the position number itself. The footer
 * follows the picker through currentValue, which the change listener keeps current.
 */
package com.bralatro.android.newsettings.orderticket;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.bralatro.android.R;
import com.bralatro.android.events.base.EventDispatcher;
import com.bralatro.android.events.settings.SettingChangeValueEvent;
import com.bralatro.android.fragments.BaseFragment;
import com.bralatro.android.model.SettingsDetailType;
import com.bralatro.android.util.ViewHelper;

public class SettingsPickerFragment extends BaseFragment {

    TextView titleText;
    NumberPicker numberPicker;
    TextView footer;

    private String   titleHeader;
    private int      minValue;
    private int      maxValue;
    /**
     * Starting position, then the live picker value kept by the change listener; it also indexes
     * footerText.
     */
    private int      currentValue;
    /**
     * Labels for positions; when set, saveSelection sends the label instead of the number.
     */
    private String[] displayValues;
    private SettingsDetailType settingDetailType;
    /**
     * One footer per position; a single entry applies to every position.
     */
    private String[] footerText;

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.limit_order_default_distance_layout, container, false);

        this.titleText = (TextView) view.findViewById(R.id.title_text);
        this.numberPicker = (NumberPicker) view.findViewById(R.id.number_picker);
        this.footer = (TextView) view.findViewById(R.id.footer);

        ViewHelper.setTextValue(titleText, titleHeader);
        numberPicker.setMinValue(minValue);
        numberPicker.setMaxValue(maxValue);
        numberPicker.setValue(currentValue);
        numberPicker.setWrapSelectorWheel(false);
        // Labels are applied after the range; setDisplayValues has already set maxValue to length
        // - 1 to match.
        if(displayValues!=null) {
            numberPicker.setDisplayedValues(displayValues);
        }
        numberPicker.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                currentValue = newVal;
                updateFooterTextField();
            }
        });

        updateFooterTextField();

        // Requires this fragment to be a child of a DialogFragment whose dialog exists; the soft
        // keyboard is kept hidden.
        DialogFragment dialogFragment = ((DialogFragment)getParentFragment());
        Window window = dialogFragment.getDialog().getWindow();
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);

        return view;
    }

    /**
     * Returns early until the view exists, so a setFooterText call made earlier only stores the
     * text. Out-of-range positions are clamped: with three footers, position 5 shows the third and
     * -1 shows the first.
     */
    private void updateFooterTextField() {
        if (footer==null) {
            return;
        }
        if (footerText == null) {
            ViewHelper.setTextValue(footer,"");
        } else {
            int selectedIndex = currentValue;
            if (selectedIndex<0) {
                selectedIndex=0;
            } else if (selectedIndex>=footerText.length) {
                selectedIndex=footerText.length-1;
            }
            ViewHelper.setTextValue(footer, footerText[selectedIndex]);
        }
    }

    public void setTitleHeader(String titleHeader) {
        this.titleHeader = titleHeader;
    }

    public void setFooterText(String footerText) { setFooterText(new String[]{footerText}); }

    public void setFooterText(String[] footerText) {
        this.footerText = footerText;
        updateFooterTextField();
    }

    public void setMinValue(int minValue) {
        this.minValue = minValue;
    }

    public void setMaxValue(int maxValue) {
        this.maxValue = maxValue;
    }

    public void setCurrentValue(int currentValue) {
        this.currentValue = currentValue;
    }

    public void setSettingDetailType(SettingsDetailType settingDetailType) {
        this.settingDetailType = settingDetailType;
    }

    /**
     * Also sets maxValue to length - 1, so three labels give positions 0 to 2; a later setMaxValue
     * call overrides this.
     */
    public void setDisplayValues(String[] displayValues) {
        this.displayValues = displayValues;
        maxValue = displayValues.length - 1;
    }

    @Override
    public void onPause() {
        super.onPause();
        saveSelection();
    }

    private void saveSelection() {
        int currentSelectedItem = numberPicker.getValue();
        // With labels {"A","B","C"} and the picker at 1, "B" is sent; without labels the same
        // position sends "1". Labels are indexed by the raw picker value, which matches the
        // position only while minValue is 0.
        String saveValue = (displayValues == null ? String.valueOf(currentSelectedItem) : displayValues[numberPicker.getValue()]);

        EventDispatcher.instance.dispatch(SettingChangeValueEvent.create(settingDetailType, saveValue));
    }
}
