/*
 * Lets the user pick a boundary type (no default, percentage or points) with three radio buttons
 * and, for the numeric types, a boundary distance from a NumberPicker. radioClicked only
 * dispatches a BOUNDARY_TYPE change. The picker is filled in handleSettingsChangeValue, when the
 * model answers with a SelectedValueChangedEvent whose value is a BoundaryType. currentType and
 * currentValue snapshot the stored order settings at view creation, and onPause dispatches the
 * picked value and then the type, each only where it differs from that snapshot. Leaving the
 * fragment with an UNKNOWN deactivate type also asks for the settings to be saved.
 */
package com.bralatro.android.newsettings.orderticket;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.NumberPicker;
import android.widget.RadioButton;
import android.widget.TextView;

import com.bralatro.android.R;
import com.bralatro.android.events.settings.SettingChangeValueEvent;
import com.bralatro.android.events.settings.SettingsSaveQueryEvent;
import com.bralatro.android.fragments.BaseFragment;
import com.bralatro.android.model.AppModel;
import com.bralatro.android.model.BoundaryType;
import com.bralatro.android.model.SettingsDetailType;
import com.bralatro.android.model.StringLiterals;
import com.bralatro.android.util.ViewHelper;
import com.bralatro.android.view.model.AccountDetailSettingsValueSelectorViewModel;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

public class SettingsDetailsValueBoundariesFragment extends BaseFragment<AccountDetailSettingsValueSelectorViewModel> {

    /**
     * Stored type and distance read in onCreateView; onPause compares against them to decide what
     * to dispatch.
     */
    private BoundaryType currentType = null;
    private BigDecimal currentValue;
    /**
     * Type last reported by the model; it stays null until the first BoundaryType event, and while
     * null saveType sends nothing.
     */
    private BoundaryType selectedType;
    /**
     * Values for selectedType; while null, before any type event, saveValue does nothing.
     */
    private List<BigDecimal> boundaryDataSource;

    TextView boundaryTitle;
    TextView boundarySubtitle;
    RadioButton noDefaultRadioButton;
    RadioButton percentageRadioButton;
    RadioButton pointsRadioButton;
    NumberPicker numberPicker;

    public SettingsDetailsValueBoundariesFragment() {
        model = getModel();
    }

    public static AccountDetailSettingsValueSelectorViewModel getModel() {
        return AppModel.instance.settings.currentValueSelector;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);

        View view = inflater.inflate(R.layout.settings_boundaries_view, container, false);
        boundaryTitle = (TextView) view.findViewById(R.id.boundary_title);
        boundarySubtitle = (TextView) view.findViewById(R.id.boundary_subtitle);
        noDefaultRadioButton = (RadioButton) view.findViewById(R.id.no_default_radio_button);
        percentageRadioButton = (RadioButton) view.findViewById(R.id.percentage_radio_button);
        pointsRadioButton = (RadioButton) view.findViewById(R.id.points_radio_button);
        numberPicker = (NumberPicker) view.findViewById(R.id.number_picker);

        noDefaultRadioButton.setOnClickListener(this);
        percentageRadioButton.setOnClickListener(this);
        pointsRadioButton.setOnClickListener(this);

        ViewHelper.setTextValue(boundaryTitle, StringLiterals.instance.SETTINGS_BOUNDARY_DISTANCE_TITLE.toString());
        ViewHelper.setTextValue(boundarySubtitle, StringLiterals.instance.SETTINGS_BOUNDARY_DISTANCE_FULL_DESCRIPTION.toString());
        ViewHelper.setTextValue(noDefaultRadioButton, " " + StringLiterals.instance.SETTINGS_BOUNDARY_NO_DEFAULT.toString());
        // Each button carries its BoundaryType as its tag, which radioClicked sends as the new
        // value.
        noDefaultRadioButton.setTag(BoundaryType.NoDefault);
        ViewHelper.setTextValue(percentageRadioButton, " " + StringLiterals.instance.BOUNDARY_PERCENT_UNIT.toString());
        percentageRadioButton.setTag(BoundaryType.Percentage);
        ViewHelper.setTextValue(pointsRadioButton, " " + StringLiterals.instance.BOUNDARY_PTS_UNIT.toString());
        pointsRadioButton.setTag(BoundaryType.Points);


        // The picker is not set up here; handleSettingsChangeValue does that once a type event
        // arrives.
        currentType = appModel.settings.order.getBoundaryType();
        currentValue = appModel.settings.order.getBoundaryDistance();

        noDefaultRadioButton.setChecked(currentType == BoundaryType.NoDefault);
        percentageRadioButton.setChecked(currentType == BoundaryType.Percentage);
        pointsRadioButton.setChecked(currentType == BoundaryType.Points);

        this.connectObject(this.model.selectedValueChangedPort, "handleSettingsChangeValue");

        return view;
    }

    @Override
    protected void deactivate() {
        super.deactivate();
        // when leaving the fragment, ask for the settings to be saved
        if(getDeactivateType() == DeactivateType.UNKNOWN) {
            eventDispatcher.dispatch(SettingsSaveQueryEvent.create());
        }
    }

    public void radioClicked(RadioButton radioButton) {
        // isSelected reads the view's selected state, which is separate from the radio button's
        // checked state.
        if(!radioButton.isSelected()) {
            eventDispatcher.dispatch(SettingChangeValueEvent.create(SettingsDetailType.BOUNDARY_TYPE, radioButton.getTag(), null));
        }
    }

    /**
     * Turns each value into its BigDecimal.toString form, so [0.5, 1] gives {"0.5", "1"}; a null
     * list gives null.
     */
    private String[] bigDecimalToStringList(List<BigDecimal> bigDecimalList) {
        if(bigDecimalList == null) {
            return null;
        }

        List<String> stringList = new ArrayList<>();
        for(BigDecimal i : bigDecimalList) {
            stringList.add(String.valueOf(i));
        }
        String[] stringArrayList = new String[bigDecimalList.size()];
        stringArrayList =  stringList.toArray(stringArrayList);

        return stringArrayList;
    }

    public void handleSettingsChangeValue(AccountDetailSettingsValueSelectorViewModel.SelectedValueChangedEvent ev) {
        // getClass().equals means only values whose class is exactly BoundaryType are handled; all
        // other events are ignored.
        if(ev.value != null && ev.value.getClass().equals(BoundaryType.class)) {
            this.selectedType = (BoundaryType) ev.value;
            // Show/hide picker
            numberPicker.setVisibility(selectedType == BoundaryType.NoDefault ? View.INVISIBLE : View.VISIBLE);

            // Values are fetched for NoDefault too; in that case the picker is only hidden.
            boundaryDataSource = appModel.settings.order.getBoundaryValues(selectedType);
            numberPicker.setMinValue(0);
            // Percentage shows the values' strings with the max set to length - 1, so three values
            // give positions 0 to 2. Points clears any labels left from a percentage selection
            // before setting the range to size - 1.
            if (selectedType == BoundaryType.Percentage) {
                String[] boundaries = bigDecimalToStringList(boundaryDataSource);
                numberPicker.setMaxValue(boundaries.length - 1);
                numberPicker.setDisplayedValues(boundaries);
            } else if (selectedType == BoundaryType.Points) {
                numberPicker.setDisplayedValues(null);
                numberPicker.setMaxValue(boundaryDataSource.size() - 1);
            }
            numberPicker.setValue(this.getCurrentSelectedIndex());
            numberPicker.setWrapSelectorWheel(false);
        }
    }

    /**
     * For the stored type, this returns the stored distance's position, found with
     * BigDecimal.equals, so the scale must match and -1 means absent. For any other type it
     * returns position 1.
     */
    private int getCurrentSelectedIndex() {
        if (currentType == selectedType){
            return boundaryDataSource.indexOf(currentValue);
        }else{
            // Return Default selected index
            return 1;
        }
    }

    private void saveValue(){
        if (boundaryDataSource!=null) {
            // The picker's position indexes the list; compareTo ignores scale, so 1.0 against a
            // stored 1.00 sends nothing.
            BigDecimal newBoundarySelected = boundaryDataSource.get(numberPicker.getValue());
            if( newBoundarySelected.compareTo(this.currentValue) != 0 ) {
                eventDispatcher.dispatch(SettingChangeValueEvent.create(SettingsDetailType.BOUNDARY_VALUE, newBoundarySelected, null));
            }
        }
    }

    private void saveType(){
        if(selectedType!=null && selectedType!=currentType){
            eventDispatcher.dispatch(SettingChangeValueEvent.create(SettingsDetailType.BOUNDARY_TYPE, selectedType, null));
        }
    }

    @Override
    public void onPause(){
        super.onPause();
        // The value is dispatched before the type.
        saveValue();
        saveType();
    }
}
