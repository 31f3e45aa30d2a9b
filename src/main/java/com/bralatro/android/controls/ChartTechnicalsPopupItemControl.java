/*
 * One row of the technicals popup, bound to a single chart property. setChartProperty stores the
 * property, and refreshModel picks an editor from the runtime type of its value: numbers and
 * strings get the numeric stepper, booleans get the checkbox. The stepper and checkbox callbacks
 * write the edited value back into that same property object. The owner of the property therefore
 * sees changes without reading them from this view.
 */
package com.bralatro.android.controls;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bralatro.android.R;
import com.bralatro.android.model.ChartProperty;
import com.bralatro.android.model.NumericStepperTypes;
import com.bralatro.android.model.StringLiterals;
import com.bralatro.android.util.ViewHelper;

public class ChartTechnicalsPopupItemControl extends RelativeLayout
{

    TextView chartTechnicalsPopupItemTitle;
    CheckBox chartTechnicalsPopupItemRadio;
    ChartTechnicalsNumericStepperControl chartTechnicalsPopupStepper;

    /**
     * Set by setChartProperty; until then it is null, and a checkbox click would throw.
     */
    private ChartProperty chartProperty;

    public ChartTechnicalsPopupItemControl(Context context)
    {
        super(context);
        initaliseView();
    }

    public ChartTechnicalsPopupItemControl(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        initaliseView();
    }

    private void initaliseView()
    {
        LayoutInflater inflater = LayoutInflater.from(getContext());
        inflater.inflate(R.layout.chart_technicals_popup_item_container, this, true);
        this.chartTechnicalsPopupItemTitle = findViewById(R.id.chart_technicals_popup_item_title);
        this.chartTechnicalsPopupItemRadio = findViewById(R.id.chart_technicals_popup_item_radio);
        this.chartTechnicalsPopupStepper = findViewById(R.id.chart_technicals_popup_stepper);

        // This listener is attached once and reads the property at click time, so it keeps working
        // after the row is rebound to another property.
        this.chartTechnicalsPopupItemRadio.setOnClickListener(v -> {
            boolean checked = ChartTechnicalsPopupItemControl.this.chartTechnicalsPopupItemRadio.isChecked();
            ChartTechnicalsPopupItemControl.this.chartProperty.value = (Object) checked;
        });
    }

    /**
     * Called by setChartProperty after the property is stored; a null property throws. If the
     * value is not a Number, String or Boolean, no branch runs and the row keeps whichever editor
     * was last visible.
     */
    public void refreshModel()
    {
        // Title
        if (chartTechnicalsPopupItemTitle != null)
        {
            ViewHelper.setTextValue(chartTechnicalsPopupItemTitle, StringLiterals.instance.getMLStringForKey(chartProperty.name).toString());
        }

        // Model
        if (chartProperty.value instanceof Number)
        {
            // Float and Double get a decimal stepper, Integer and Long a whole-number one; any
            // other Number subclass leaves the stepper's previous type in place.
            if (chartProperty.value instanceof Float || chartProperty.value instanceof Double)
            {
                chartTechnicalsPopupStepper.setType(NumericStepperTypes.FLOAT);
            } else if (chartProperty.value instanceof Integer || chartProperty.value instanceof Long)
            {
                chartTechnicalsPopupStepper.setType(NumericStepperTypes.INTEGER);
            }

            // Special labeler
            if (chartProperty.name.equals("CHART_RSP_PIVOT_INTERVAL"))
            {
                // Only the pivot interval property gets labels. Stored values 1 to 4 show as days,
                // weeks, months and years, and any other value shows as a question mark.
                chartTechnicalsPopupStepper.labeler = new ChartTechnicalsNumericStepperControl.ValueLabelerInterface()
                {
                    @Override
                    public String getLabelForValue(int value)
                    {
                        switch (value)
                        {
                            case 1:
                                return StringLiterals.instance.CHART_PROPERTYLIST_VALUE_PIVOT_DAYS.toString();
                            case 2:
                                return StringLiterals.instance.CHART_PROPERTYLIST_VALUE_PIVOT_WEEKS.toString();
                            case 3:
                                return StringLiterals.instance.CHART_PROPERTYLIST_VALUE_PIVOT_MONTHS.toString();
                            case 4:
                                return StringLiterals.instance.CHART_PROPERTYLIST_VALUE_PIVOT_YEARS.toString();
                            default:
                                return "?";
                        }
                    }
                };
            }

            // The stepper works in floats, so the value is widened here. valueStep, min and max
            // must be Numbers, or the casts below throw.
            chartTechnicalsPopupStepper.setValue(Float.valueOf(((Number) chartProperty.value).floatValue()));

            chartTechnicalsPopupStepper.setIncrement(((Number) chartProperty.valueStep).floatValue());
            chartTechnicalsPopupStepper.setMinValue(((Number) chartProperty.min).floatValue());
            chartTechnicalsPopupStepper.setMaxValue(((Number) chartProperty.max).floatValue());
            chartTechnicalsPopupStepper.setListener(new ChartTechnicalsNumericStepperControlListener()
            {
                @Override
                public void notifyValueChanged()
                {
                    // Converts the stepper's float back to the boxed type the property already
                    // holds, so the value's class never changes through editing. For an Integer
                    // property, a stepper value of 15.0 becomes 15, and a fractional value such as
                    // 2.7 is truncated to 2 by intValue.
                    Float currentValue = chartTechnicalsPopupStepper.getFloatValue();
                    if (chartProperty.value instanceof Float) {
                        chartProperty.value = (Object) currentValue;
                    } else if (chartProperty.value instanceof Double)
                    {
                        chartProperty.value = (Object) currentValue.doubleValue();
                    } else if (chartProperty.value instanceof Integer)
                    {
                        chartProperty.value = (Object) currentValue.intValue();
                    } else if (chartProperty.value instanceof Long) {
                        chartProperty.value = (Object) currentValue.longValue();
                    }
                }
            });
            setViewMode(ViewMode.STEPPER_MODE);
        } else if (chartProperty.value instanceof String)
        {
            // String values reuse the stepper in its string mode; no increment or bounds are set
            // for them.
            chartTechnicalsPopupStepper.setType(NumericStepperTypes.STRING);
            chartTechnicalsPopupStepper.setValue((String) chartProperty.value);
            chartTechnicalsPopupStepper.setListener(new ChartTechnicalsNumericStepperControlListener()
            {
                @Override
                public void notifyValueChanged()
                {
                    chartProperty.value = (Object) chartTechnicalsPopupStepper.getValue();
                }
            });
            setViewMode(ViewMode.STEPPER_MODE);
        } else if (chartProperty.value instanceof Boolean)
        {
            // Booleans need no new listener here, because the checkbox click listener from
            // initaliseView already writes them back.
            chartTechnicalsPopupItemRadio.setChecked((Boolean)chartProperty.value);
            setViewMode(ViewMode.RADIO_BUTTON_MODE);
        }
    }

    private void setViewMode(ViewMode viewMode)
    {
        // Exactly one editor is visible at a time; the other is GONE, so it takes no space in the
        // row.
        switch (viewMode)
        {
            case STEPPER_MODE:
                chartTechnicalsPopupStepper.setVisibility(VISIBLE);
                chartTechnicalsPopupItemRadio.setVisibility(GONE);
                break;
            case RADIO_BUTTON_MODE:
                chartTechnicalsPopupStepper.setVisibility(GONE);
                chartTechnicalsPopupItemRadio.setVisibility(VISIBLE);
                break;
        }
    }

    public ChartProperty getChartProperty()
    {
        return chartProperty;
    }

    public void setChartProperty(ChartProperty chartProperty)
    {
        // Stores the caller's property reference, which is how edits made in this row reach the
        // owning set.
        this.chartProperty = chartProperty;
        refreshModel();
    }

    enum ViewMode
    {
        STEPPER_MODE, RADIO_BUTTON_MODE;
    }
}
