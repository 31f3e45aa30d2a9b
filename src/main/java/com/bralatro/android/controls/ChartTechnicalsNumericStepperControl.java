/*
 * A plus/minus stepper that either moves a float or integer value by an increment between a
 * minimum and a maximum, or walks through a list of MLString choices. A tap steps once. A long
 * press starts a runnable that keeps stepping every 5 ms until the button is released or a bound
 * is reached, and it speeds up after a while. Each setter ends in updateValue, which redraws the
 * text and enables a button only while a further step in its direction is possible. Only the step
 * methods notify the listener.
 */
package com.bralatro.android.controls;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bralatro.android.R;
import com.bralatro.android.base.MLString;
import com.bralatro.android.model.NumericStepperTypes;
import com.bralatro.android.util.ViewHelper;
import com.bralatro.iphone.utils.LocaleUtils;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

/**
 * MUST HAVE type set, then either:
 * -increment + min + max (for float & integer)
 * or
 * -valuesList + value (to pick from value list)
 * @function setListener()	ChartTechnicalsNumericStepperControlListener.notifyValueChanged() is called after the value is changed, handles for both TYPE.
 */
public class ChartTechnicalsNumericStepperControl extends LinearLayout {
	
	Button chartTechnicalsNumericStepperMinus;
	TextView chartTechnicalsNumericStepperValue;
	Button chartTechnicalsNumericStepperPlus;

	private float minValue;
	private float maxValue;
	private float increment=1;
	private float incrementMultiplyer = 1;
	private NumericStepperTypes type;
	private String value;
	private float numericValue;
	private MLString valueMLString;
	private List<MLString> valuesList;
	private boolean isNumeric = true;
	private int posInList=0;
	private ChartTechnicalsNumericStepperControlListener listener;
	private DecimalFormat floatNumberFormatter;
	private DecimalFormatSymbols floatSymbols;
	/**
	 * Both default overloads return null. When labeler is assigned, updateValue shows its text in
	 * place of the number formatting.
	 */
	public static class ValueLabelerInterface {
		public String getLabelForValue(int value) {
			return null;
		}
		public String getLabelForValue(float value) {
			return null;
		}
	}
	public ValueLabelerInterface labeler = null;

	public ChartTechnicalsNumericStepperControl(Context context) {
		super(context);
		initaliseView();
	}

	public ChartTechnicalsNumericStepperControl(Context context, AttributeSet attrs) {
		super(context, attrs);
		initaliseView();
	}

	private void initaliseView() {
		LayoutInflater.from(getContext()).inflate(R.layout.chart_technicals_numeric_stepper, this, true);
		chartTechnicalsNumericStepperMinus = (Button)findViewById(R.id.chart_technicals_numeric_stepper_minus);
		chartTechnicalsNumericStepperPlus = (Button)findViewById(R.id.chart_technicals_numeric_stepper_plus);
		chartTechnicalsNumericStepperValue = (TextView)findViewById(R.id.chart_technicals_numeric_stepper_value);
		setupListeners();
		final Locale locale = LocaleUtils.instance.getApplicationLocale();
		floatSymbols = new DecimalFormatSymbols(locale);
		floatSymbols.setMinusSign('-');
		// Two fixed decimals with the app locale's separators, e.g. 1234.5 becomes "1,234.50"
		// where comma grouping applies. The minus sign is forced to '-' whatever the locale.
		floatNumberFormatter = new DecimalFormat("###,###,##0.00", floatSymbols);
	}

	private void setupListeners() {
		// Each run steps once and reposts itself while below the maximum. Once the counter passes
		// 20, the multiplier becomes 5, so with increment 1 each later step adds 5.
		runnableInc = new Runnable() {
			@Override
			public void run() {
				increaseValue();
				if(numericValue < maxValue) {
					counter++;
					postDelayed(this, 5);
					if(counter > 20) {
						incrementMultiplyer = 5;
					}
				}
			}
		};
		runnableDec = new Runnable() {
			@Override
			public void run() {
				decreaseValue();
				if(numericValue > minValue) {
					counter++;
					postDelayed(this, 5);
					if(counter > 20) {
						incrementMultiplyer = 5;
					}
				}
			}
		};
		clickListener = new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				if(v.equals(chartTechnicalsNumericStepperPlus)) {
					increaseValue();
				}
				else if(v.equals(chartTechnicalsNumericStepperMinus)) {
					decreaseValue();
				}
			}
		};
		chartTechnicalsNumericStepperPlus.setOnClickListener(clickListener);
		chartTechnicalsNumericStepperMinus.setOnClickListener(clickListener);

		longClickListener = new View.OnLongClickListener() {

			@Override
			public boolean onLongClick(View v) {
				if(v.equals(chartTechnicalsNumericStepperPlus)) {
					// Starts the repeating runnable; the touch listener below stops it.
					post(runnableInc);
				}
				else if(v.equals(chartTechnicalsNumericStepperMinus)) {
					post(runnableDec);
				}
				return false;
			}
		};
		chartTechnicalsNumericStepperPlus.setOnLongClickListener(longClickListener);
		chartTechnicalsNumericStepperMinus.setOnLongClickListener(longClickListener);

		touchListener = new View.OnTouchListener() {

			@Override
			public boolean onTouch(View v, MotionEvent event) {
				// Release or cancel removes the pending repeat and resets the counter and
				// multiplier, so the next press starts slowly again. Returning false lets the
				// button go on handling the touch.
				if(event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
					if(v.equals(chartTechnicalsNumericStepperPlus)) {
						v.removeCallbacks(runnableInc);
						counter = 0;
						incrementMultiplyer = 1;
					}
					else if(v.equals(chartTechnicalsNumericStepperMinus)) {
						v.removeCallbacks(runnableDec);
						counter = 0;
						incrementMultiplyer = 1;
					}
				}
				return false;
			}
		};
		chartTechnicalsNumericStepperPlus.setOnTouchListener(touchListener);
		chartTechnicalsNumericStepperMinus.setOnTouchListener(touchListener);
	}

	public ChartTechnicalsNumericStepperControlListener getListener() {
		return listener;
	}

	public void setListener(ChartTechnicalsNumericStepperControlListener listener) {
		this.listener = listener;
	}

	public float getIncrement() {
		return increment;
	}
	public float getMaxValue() {
		return maxValue;
	}
	public float getMinValue() {
		return minValue;
	}
	public NumericStepperTypes getType() {
		return type;
	}
	public String getValue() {
		return value;
	}
	public float getFloatValue() {
		return numericValue;
	}
	public List<MLString> getValuesList() {
		return valuesList;
	}
	public void setIncrement(float increment) {
		this.increment = increment;
		updateValue();
	}
	public void setMaxValue(float maxValue) {
		this.maxValue = maxValue;
		updateValue();
	}
	public void setMinValue(float minValue) {
		this.minValue = minValue;
		updateValue();
	}
	public void setType(NumericStepperTypes type) {
		this.type = type;
		// FLOAT and INTEGER select numeric mode; any other type depends on a values list.
		this.isNumeric = (type == NumericStepperTypes.FLOAT ||type == NumericStepperTypes.INTEGER);
		updateValue();
	}
	/**
	 * Only stores and shows the text; it neither checks bounds nor notifies the listener.
	 */
	public void setValue(String value) {
		this.value = value;
		ViewHelper.setTextValue(chartTechnicalsNumericStepperValue, value);
	}
	/**
	 * Switches to list mode and finds the value's position in valuesList by identity.
	 */
	public void setValue(MLString value) {
		this.isNumeric = false;
		this.valueMLString = value;
		this.setPosInList();
		updateValue();
	}
	/**
	 * Not clamped here; bounds are applied only when stepping and when the buttons are enabled.
	 */
	public void setValue(Float value) {
		this.numericValue = value;
		updateValue();
	}
	public void setValuesList(List<MLString> valuesList) {
		this.valuesList = valuesList;
		this.isNumeric = false;
		this.setPosInList();
		updateValue();
	}

	/**
	 * Counts the repeats of the current long press and is reset on release.
	 */
	private int counter = 0;
	private Runnable runnableInc;
	private Runnable runnableDec;
	private View.OnClickListener clickListener;
	private View.OnLongClickListener longClickListener;
	private View.OnTouchListener touchListener;

	/**
	 * Numeric mode subtracts increment times multiplier and then clamps: value 3, min 0, increment
	 * 1 and multiplier 5 give -2, which is stored as 0. List mode moves back one entry and stops
	 * at the first.
	 */
	protected void decreaseValue() {
		if(isNumeric) {
			numericValue -= (increment*incrementMultiplyer);
			if(numericValue<minValue) {
				numericValue = minValue;
			}
		}
		else if(posInList>0) {
			posInList--;
			valueMLString = valuesList.get(posInList);
		}
		updateValue();
		notifyValueChanged();
	}

	/**
	 * Notify listener
	 */
	protected void notifyValueChanged() {
		if (listener != null) {
			listener.notifyValueChanged();
		}
	}

	/**
	 * List mode needs valuesList to be set, because its size is read before the position is
	 * compared.
	 */
	protected void increaseValue() {
		if(isNumeric) {
			numericValue += (increment*incrementMultiplyer);
			if(numericValue>maxValue) {
				numericValue = maxValue;
			}
		}
		else if(posInList < (valuesList.size()-1)) {
			posInList++;
			valueMLString = valuesList.get(posInList);
		}
		updateValue();
		notifyValueChanged();
	}

	/**
	 * Compares with !=, so the value must be the very instance held in the list; when it is not
	 * found, posInList ends equal to the list size. Does nothing until both the value and the list
	 * are set.
	 */
	private void setPosInList() {
		if(valueMLString != null && valuesList != null) {
			posInList = 0;
			Iterator<MLString> iterator = valuesList.iterator();
			while(iterator.hasNext() && iterator.next() != valueMLString) {
				posInList++;
			}
		}
	}

	private void updateValue() {
		// Nothing is drawn until setType has run.
		if(type == null) {
			return;
		}
		if(isNumeric) {
			String valueString = "";
			if(type == NumericStepperTypes.FLOAT) {
				if(labeler != null){
					valueString = labeler.getLabelForValue(numericValue);
				}
				else {
					valueString = floatNumberFormatter.format(numericValue);
				}
			}
			else if(type == NumericStepperTypes.INTEGER) {
				if(labeler != null){
					// Math.round rounds half up, so 2.5 shows as 3 and -2.5 as -2.
					valueString = labeler.getLabelForValue(Math.round(numericValue));
				}
				else {
					valueString = String.valueOf(Math.round(numericValue));
				}
			}
			setValue(valueString);
			// A value at or past a bound disables that side's button, e.g. a value equal to the
			// max disables plus.
			chartTechnicalsNumericStepperMinus.setEnabled(!(numericValue<=minValue));
			chartTechnicalsNumericStepperPlus.setEnabled(!(numericValue>=maxValue));
		}
		else if(valueMLString != null && valuesList != null) {
			setValue(valueMLString.toString());
			// In list mode the first and last entries disable the matching button.
			chartTechnicalsNumericStepperMinus.setEnabled(posInList>0);
			chartTechnicalsNumericStepperPlus.setEnabled(posInList<(valuesList.size()-1));
		}
	}
}
