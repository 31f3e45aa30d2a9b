/*
 * Shows one ChartProperty as a row in the technicals popup: a label with the property's localized
 * name, plus an editor picked by the runtime type of the property's value. setModel stores the
 * property and then calls refreshModel. refreshModel builds a numeric stepper for numbers and
 * strings, or a toggle button for booleans. Each editor's change signal writes the edited value
 * straight back into that same ChartProperty, so anyone holding the property sees the edit with no
 * further call. Edit mode and item position are ignored.
 */
package com.bralatro.android.widgets.factsheet.chart;

import com.bralatro.android.base.ports.ISlot;
import com.bralatro.android.events.chart.ChartWidgetValueChanged;
import com.bralatro.android.model.ChartProperty;
import com.bralatro.android.model.NumericStepperTypes;
import com.bralatro.android.model.StringLiterals;
import com.bralatro.android.widget.IItemRenderer;
import com.bralatro.android.widget.Layout;
import com.bralatro.android.widget.StyleableContainerWidget;
import com.bralatro.android.widgets.LabelWidget;
import com.bralatro.android.widgets.SelectEvent;
import com.bralatro.android.widgets.ToggleButtonWidget;
import com.bralatro.android.widgets.styles.CSSStates;
import com.bralatro.android.widgets.styles.CSSStyles;

public class TechnicalsPopupItemWidget extends StyleableContainerWidget implements IItemRenderer<ChartProperty> {
    /**
     * Shared with the change listeners below, which write the edited value back into it.
     */
    private ChartProperty viewModel;

    private LabelWidget label;
    private ToggleButtonWidget toggleButton;
    private ChartNumericStepperWidget chartNumericStepperWidget;

    public TechnicalsPopupItemWidget() {
        setStyle(CSSStyles.instance.chartTechnicalsPopupDefaultBar);
        setLayout(Layout.BASIC_LAYOUT);
        label = addWidget(new LabelWidget(CSSStyles.instance.chartTechnicalsPopupLabel));
    }

    @SuppressWarnings("UnnecessaryBoxing")
    @Override
    public void refreshModel() {

        // Requires viewModel to be set, which setModel does before calling this method.
        if (label != null) label.setText(StringLiterals.instance.getMLStringForKey(viewModel.name));

        // A value of any other type, or null, gets no editor, only the label.
        if (viewModel.value instanceof Number) {

            chartNumericStepperWidget = new ChartNumericStepperWidget();

            // Float and Double get a decimal stepper, and Integer and Long an integer one; any
            // other Number subclass keeps the stepper's default type.
            if (viewModel.value instanceof Float || viewModel.value instanceof Double)
                chartNumericStepperWidget.setType(NumericStepperTypes.FLOAT);
            else if (viewModel.value instanceof Integer || viewModel.value instanceof Long)
                chartNumericStepperWidget.setType(NumericStepperTypes.INTEGER);

            // For this property the stepper shows words instead of numbers: 1 is days, 2 weeks, 3
            // months, 4 years, and any other value shows "?".
            if (viewModel.name.equals("CHART_RSP_PIVOT_INTERVAL")) {
                chartNumericStepperWidget.labeler = new ChartNumericStepperWidget.ValueLabelerInterface() {
                    @Override
                    public String getLabelForValue(int value) {
                        String label;

                        switch (value) {
                            case 1:
                                label = StringLiterals.instance.CHART_PROPERTYLIST_VALUE_PIVOT_DAYS.toString();
                                break;
                            case 2:
                                label = StringLiterals.instance.CHART_PROPERTYLIST_VALUE_PIVOT_WEEKS.toString();
                                break;
                            case 3:
                                label = StringLiterals.instance.CHART_PROPERTYLIST_VALUE_PIVOT_MONTHS.toString();
                                break;
                            case 4:
                                label = StringLiterals.instance.CHART_PROPERTYLIST_VALUE_PIVOT_YEARS.toString();
                                break;
                            default:
                                label = "?";
                                break;
                        }
                        return label;
                    }
                };
            }

            // All numeric values pass through float, so valueStep, min and max must also be Number
            // instances or the casts fail.
            chartNumericStepperWidget.setValue(Float.valueOf(((Number) viewModel.value).floatValue()));
            chartNumericStepperWidget.setIncrement(((Number) viewModel.valueStep).floatValue());
            chartNumericStepperWidget.setMinValue(((Number) viewModel.min).floatValue());
            chartNumericStepperWidget.setMaxValue(((Number) viewModel.max).floatValue());


            // Converts the stepper's float back to the value's original boxed type, so a later
            // refresh still takes the same branch. For example, an Integer 14 stepped to 15.0f is
            // stored as Integer 15, and intValue would truncate 2.9f to 2.
            chartNumericStepperWidget.valueChanged.connect(new ISlot<ChartWidgetValueChanged>() {
                @Override
                public void receive(ChartWidgetValueChanged message) {
                    Float f = chartNumericStepperWidget.getFloatValue();

                    if (viewModel.value instanceof Float) {
                        viewModel.value = f;
                    } else if (viewModel.value instanceof Double) {
                        viewModel.value = Double.valueOf(f.doubleValue());
                    } else if (viewModel.value instanceof Integer) {
                        viewModel.value = Integer.valueOf(f.intValue());
                    } else if (viewModel.value instanceof Long) {
                        viewModel.value = Long.valueOf(f.longValue());
                    }

                }
            });

            addWidget(chartNumericStepperWidget);
        } else if (viewModel.value instanceof String) {

            // Strings reuse the stepper in STRING mode with no increment or limits, and the
            // listener stores getValue() back unchanged.
            chartNumericStepperWidget = new ChartNumericStepperWidget();
            chartNumericStepperWidget.setType(NumericStepperTypes.STRING);
            chartNumericStepperWidget.setValue((String) viewModel.value);
            chartNumericStepperWidget.valueChanged.connect(new ISlot<ChartWidgetValueChanged>() {
                @Override
                public void receive(ChartWidgetValueChanged message) {
                    viewModel.value = chartNumericStepperWidget.getValue();
                }
            });
            addWidget(chartNumericStepperWidget);

        } else if (viewModel.value instanceof Boolean) {

            // Boolean values become a toggle, and each selection change copies isSelected() into
            // the model.
            toggleButton = new ToggleButtonWidget(CSSStyles.instance.chartTechnicalsPopupCheckbox);
            toggleButton.setSelected((Boolean) viewModel.value);
            toggleButton.selected.connect(new ISlot<SelectEvent>() {
                @Override
                public void receive(SelectEvent message) {
                    Boolean b = toggleButton.isSelected();

                    viewModel.value = b;
                }
            });
            addWidget(toggleButton);

        }

    }

    /**
     * Row height comes from the default bar style in its default state; the method is static so
     * callers can size the list before any item exists.
     */
    static int getControlHeight() {
        return CSSStyles.instance.chartTechnicalsPopupDefaultBar.getHeight(CSSStates.getDefault());
    }

    /**
     * This item never enters edit mode, so setEdit and setItemPosition do nothing.
     */
    @Override
    public boolean getEdit() {
        return false;
    }

    @Override
    public void setEdit(boolean value) {
    }

    @Override
    public void setItemPosition(int index, int maxValue) {
    }

    @Override
    public void setModel(ChartProperty model) {
        viewModel = model;
        refreshModel();
    }
}
