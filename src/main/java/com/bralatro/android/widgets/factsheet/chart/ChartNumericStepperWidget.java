/*
 * A plus/minus stepper that either moves a float or integer value between minValue and maxValue,
 * or walks through a list of MLString entries. The setters store state and call updateValue, which
 * writes the label text and disables a button once its bound is reached; updateValue does nothing
 * until setType has been given a non-null type. Button clicks go through increaseValue or
 * decreaseValue, which also send a ChartWidgetValueChanged through the valueChanged port. A long
 * press starts a runnable that reposts itself and keeps stepping until the touch listener sees the
 * finger lift or the touch cancel.
 */
package com.bralatro.android.widgets.factsheet.chart;

import android.view.MotionEvent;
import android.view.View;

import com.bralatro.android.base.MLString;
import com.bralatro.android.base.ports.ActionPort;
import com.bralatro.android.events.chart.ChartWidgetValueChanged;
import com.bralatro.android.model.NumericStepperTypes;
import com.bralatro.android.widget.AContainerWidget;
import com.bralatro.android.widget.Layout;
import com.bralatro.android.widget.StyleableContainerWidget;
import com.bralatro.android.widgets.LabelButtonWidget;
import com.bralatro.android.widgets.LabelWidget;
import com.bralatro.android.widgets.styles.CSSStates;
import com.bralatro.android.widgets.styles.CSSStyles;
import com.bralatro.iphone.utils.LocaleUtils;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.List;
import java.util.Locale;

public class ChartNumericStepperWidget extends AContainerWidget
{
	/**
	 * Both methods return null here, and updateValue uses the int overload for INTEGER and the
	 * float overload for FLOAT. A subclass therefore overrides the one its type needs, and the
	 * other one would put null text in the label.
	 */
	public static class ValueLabelerInterface
	{
		public String getLabelForValue(int pValue) { return null; }
		public String getLabelForValue(float pValue) { return null; }
	}

	/*********************
	 ***** INTERFACE *****
	 *********************/

	private LabelButtonWidget minusButton;
	private LabelWidget valueLabel;
	private LabelButtonWidget plusButton;

	/*********************
	 ***** PROPERTIES ****
	 **********************/

	private float maxValue;
	private float minValue;
	private float increment = 1f;
	/**
	 * Stays 1 for single clicks. It becomes 5 once a held button has stepped more than 20 times,
	 * and goes back to 1 on touch up or cancel.
	 */
	private float incrementMultiplyer = 1f;
	private float numericValue;
	
	private MLString valueMLString;
	private DecimalFormatSymbols floatSymbols;
	private DecimalFormat floatNumberFormatter;
	
	/**
	 * Holds the text last written to the label, and getValue returns it.
	 */
	private String value;
	/**
	 * True only in numeric mode. setType recomputes it, while setValue(MLString) and setValuesList
	 * force list mode.
	 */
	private boolean isNumeric = true;
	public ActionPort<ChartWidgetValueChanged> valueChanged = new ActionPort<ChartWidgetValueChanged>(ChartWidgetValueChanged.class);
	private NumericStepperTypes type;
	private List<MLString> valuesList;
	/**
	 * Index of valueMLString in valuesList. It is used to disable the buttons at the ends of the
	 * list and to step through it.
	 */
	private int posInList = 0;
	public ValueLabelerInterface labeler = null;

	/*******************
	 ***** METHODS *****
	 *******************/

	public ChartNumericStepperWidget()
	{
		super();
		setStyle(CSSStyles.instance.chartNumericStepper);
		setLayout(Layout.HORIZONTAL_LAYOUT);

		minusButton = addWidget(new LabelButtonWidget(CSSStyles.instance.chartNumericStepperButtons));
		minusButton.setText("-");
		minusButton.setRight(4);
		minusButton.setPadding(0, 0, 0, 0);

		StyleableContainerWidget valueContainer = addWidget(new StyleableContainerWidget(CSSStyles.instance.chartNumericStepperValueContainer));
		valueContainer.setLayout(Layout.BASIC_LAYOUT);
		valueLabel = valueContainer.addWidget(new LabelWidget(CSSStyles.instance.chartNumericStepperValueLabel));

		valueContainer.setRight(4);

		plusButton = addWidget(new LabelButtonWidget(CSSStyles.instance.chartNumericStepperButtons));
		plusButton.setText("+");
		plusButton.setRight(0);
		plusButton.setPadding(0, 0, 0, 0);

		setupListeners();
		
		Locale loc = LocaleUtils.instance.getApplicationLocale();
		floatSymbols = new DecimalFormatSymbols(loc);
		// Uses an ASCII hyphen for negatives whatever the locale's own minus sign is.
		floatSymbols.setMinusSign('-');
		// Keeps two decimals and groups thousands, so in an English locale 1234.5 shows as
		// "1,234.50".
		floatNumberFormatter = new DecimalFormat("###,###,##0.00", floatSymbols);
	}

	private Runnable runnableInc;
	private Runnable runnableDec;
	private View.OnLongClickListener longClickListener;
	private View.OnClickListener clickListener;
	private View.OnTouchListener touchListener;
	private int counter = 0;
	private void setupListeners(){
		// While a button is held the value keeps stepping; after 20 steps the step grows fivefold.
		runnableInc = new Runnable() {       
		    @Override
		    public void run() {
               increaseValue();
               counter++;
		       // Reposts every 5 ms. With increment 0.5, steps 1 to 21 move 0.5 each; counter
		       // reaches 21 on the 21st run, so from the 22nd step on each move is 2.5.
		       view.postDelayed(runnableInc, 5);
		       if(counter > 20)incrementMultiplyer = 5f;
		    }
		}; 
		runnableDec = new Runnable() {       
		    @Override
		    public void run() {
		       decreaseValue();
		       counter++;
		       view.postDelayed(runnableDec, 5);
		       if(counter > 20)incrementMultiplyer = 5f;
		    }
		}; 
		clickListener = new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Both buttons share this listener, so the clicked view decides the direction.
				if(v.equals(plusButton.getView()))increaseValue();
				else if(v.equals(minusButton.getView()))decreaseValue();
			}
		};
		plusButton.setOnClickListener(clickListener);
		minusButton.setOnClickListener(clickListener);
		
		longClickListener = new View.OnLongClickListener() {
			@Override
			public boolean onLongClick(View v) {
				if(v.equals(plusButton.getView())){
					view.post(runnableInc);
				}
				else if(v.equals(minusButton.getView())){
					view.post(runnableDec);
				}
				// Returns false, so the long click is not reported as consumed.
				return false;
			}
		};
		plusButton.setOnLongClickListener(longClickListener);
		minusButton.setOnLongClickListener(longClickListener);
		
		touchListener = new View.OnTouchListener() {
		    @Override
		    public boolean onTouch(View v, MotionEvent event) {
		        // Stops only the loop that belongs to the released button and resets the
		        // acceleration. Returning false leaves the button's own click and long-click
		        // handling in place.
		        if(event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) { 
		        	if(v.equals(plusButton.getView())){
		        		v.removeCallbacks(runnableInc);
		        		counter = 0;
		        		incrementMultiplyer = 1f;
		            }
		        	else if(v.equals(minusButton.getView())){
		        		v.removeCallbacks(runnableDec);
		        		counter = 0;
		        		incrementMultiplyer = 1f;
		            }
		        }
		        return false;
		    }
		};
		plusButton.setOnTouchListener(touchListener);
		minusButton.setOnTouchListener(touchListener);
	}

	@Override
	public void activate(){
		super.activate();
	}

	@Override
	public void deactivate() {
		super.deactivate();
	}

	@Override
	public void destroy() {
		super.destroy();
		minusButton = null;
		plusButton = null;
		valueLabel = null;
	}

	public float getIncrement()
	{
		return increment;
	}

	public float getMaxValue()
	{
		return maxValue;
	}

	public float getMinValue()
	{
		return minValue;
	}

	public NumericStepperTypes getType()
	{
		return type;
	}

	public String getValue()
	{
		return value;
	}

	public float getFloatValue()
	{
		return numericValue;
	}

	public List<MLString> getValuesList()
	{
		return valuesList;
	}

	public void setIncrement(float pValue)
	{
		increment = pValue;
		updateValue();
	}

	public void setMaxValue(float pValue)
	{
		maxValue = pValue;
		updateValue();
	}

	public void setMinValue(float pValue)
	{
		minValue = pValue;
		updateValue();
	}

	public void setType(NumericStepperTypes pValue)
	{
		type = pValue;
		// Any other type, including null, puts the widget in list mode.
		isNumeric = type == NumericStepperTypes.FLOAT || type == NumericStepperTypes.INTEGER;
		updateValue();
	}

	/**
	 * Only changes the displayed text. It leaves numericValue and posInList as they were and sends
	 * no notification.
	 */
	public void setValue(String pValue)
	{
		value = pValue;
		if(valueLabel != null)valueLabel.setText(pValue);
	}

	public void setValue(MLString pValue)
	{
		isNumeric = false;
		valueMLString = pValue;
		setPosInList();
		updateValue();
	}

	/**
	 * The value is stored without clamping; updateValue only sets the button states. A null
	 * argument throws NullPointerException when it is unboxed.
	 */
	public void setValue(Float pValue)
	{
		numericValue = pValue;
		updateValue();
	}

	public void setValuesList(List<MLString> pValue)
	{
		valuesList = pValue;
		isNumeric = false;
		setPosInList();
		updateValue();
	}

	@Override
	protected void createChildren()
	{
		super.createChildren();
	}

	protected void decreaseValue()
	{
		if (isNumeric)
		{
			// Example: value 1, increment 0.5, multiplier 5 and min 0 give 1 - 2.5 = -1.5, which
			// is clamped to 0.
			numericValue -= increment * incrementMultiplyer;
			if (numericValue < minValue) numericValue = minValue;
		}
		else if (posInList > 0)
		{
			--posInList;
			valueMLString = valuesList.get(posInList);
		}
		updateValue();
		// Sends a notification on every call, even when the value was already at its bound or at
		// index 0 and did not change.
		notifyValueChanged();
	}

	protected void notifyValueChanged()
	{
		// The event carries only the sender, so listeners read the new value through the getters.
		ChartWidgetValueChanged event = new ChartWidgetValueChanged();
		event.sender = this;
		valueChanged.send(event);
	}

	@Override
	protected void destroyView() {
	}

	protected void increaseValue()
	{
		if (isNumeric)
		{
			numericValue += increment * incrementMultiplyer;
			if (numericValue > maxValue) numericValue = maxValue;
		}
		else if (posInList < valuesList.size() - 1)
		{
			++posInList;
			valueMLString = valuesList.get(posInList);
		}
		updateValue();
		notifyValueChanged();
	}

	@Override
	protected void viewCreated() {
	}

	// Finds the current value in the list by reference.
	private void setPosInList()
	{
		// Compares by reference, not equals. If the entry is missing, the index ends at size: with
		// 3 entries it becomes 3, which disables plus, and the next decrease moves to index 2. If
		// either field is null, the index is left unchanged.
		if (valueMLString != null && valuesList != null)
		{
			posInList = 0;
			for (MLString ml : valuesList)
			{
				if (ml == valueMLString) break;
				else posInList += 1;
			}
		}
	}

	private void updateValue()
	{
		if (type == null) return;
		if (isNumeric)
		{
			String newValue = "";
			if (type == NumericStepperTypes.FLOAT)
			{
				if(labeler != null){
					newValue = labeler.getLabelForValue(numericValue);
				}
				else{
					newValue = floatNumberFormatter.format(numericValue);
				}
			}
			else if (type == NumericStepperTypes.INTEGER)
			{
				if(labeler != null){
					// Math.round rounds halves up, so 2.5 shows as 3 and -2.5 as -2.
					newValue = labeler.getLabelForValue(Math.round(numericValue));
				}
				else{
					newValue = Integer.toString(Math.round(numericValue));
				}
			}
			setValue(newValue);
			// A button is disabled at or beyond its bound, which also covers values set outside
			// the range.
			minusButton.setCurrentState(numericValue <= minValue ? CSSStates.disabled : CSSStates.normal);
			plusButton.setCurrentState(numericValue >= maxValue ? CSSStates.disabled : CSSStates.normal);
		}
		else
		{
			// In list mode nothing is written until both the current entry and the list are set.
			if (valueMLString != null && valuesList != null)
			{
				setValue(valueMLString.toString());
				minusButton.setCurrentState(posInList <= 0 ? CSSStates.disabled : CSSStates.normal);
				plusButton.setCurrentState(posInList >= valuesList.size() - 1 ? CSSStates.disabled : CSSStates.normal);
			}
		}
	}
}
