/*
 * A list cell that inflates the country selection layout, fills its two text views from a
 * PhoneCodeAndCountry via update, and implements Checkable by keeping a boolean that decides
 * whether the tick image is shown. Both setChecked and toggle change the flag and then redraw the
 * tick, so the tick always matches what isChecked reports.
 */
package com.bralatro.android.controls;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.Checkable;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bralatro.android.R;
import com.bralatro.android.model.PhoneCodeAndCountry;
import com.bralatro.android.util.ViewHelper;

/**
 * A checkable cell showing a country name and its phone code
 */
public class CountryPhoneSelectionCellControl extends RelativeLayout implements Checkable {

	private TextView countryName;
	private TextView phoneCode;
	private ImageView tickView;
	/**
	 * Starts unchecked, so the tick stays hidden until setChecked or toggle is called.
	 */
	private boolean checked = false;

	/**
	 * Constructor
	 * @param context The context
	 * @param attrs Attributes
	 */
	public CountryPhoneSelectionCellControl(Context context, AttributeSet attrs) {
		super(context, attrs);

		LayoutInflater inflater = LayoutInflater.from(context);
		// Inflating with this as the root attaches the layout's children directly to this cell,
		// which is why findViewById below can find them.
		inflater.inflate(R.layout.country_selection_cell, this); // Add the layout on top of this

		countryName = (TextView) findViewById(R.id.countryName);
		phoneCode = (TextView) findViewById(R.id.phoneCode);
		tickView = (ImageView) findViewById(R.id.tickView);
	}

	@SuppressWarnings("deprecation")
	public void update(PhoneCodeAndCountry code) {
		ViewHelper.setTextValue(countryName, code.getCountryName());
		ViewHelper.setTextValue(phoneCode, code.getPhoneCode());
	}

	@Override
	public void setChecked(boolean checked) {
		this.checked = checked;
		updateTickVisibility();
	}

	@Override
	public boolean isChecked() {
		return checked;
	}

	@Override
	public void toggle() {
		checked = !checked;
		updateTickVisibility();
	}

	private void updateTickVisibility() {
		// INVISIBLE rather than GONE keeps the tick's space in the layout, so the text does not
		// shift when the cell is checked or unchecked.
		tickView.setVisibility(checked ? VISIBLE : INVISIBLE);
	}
}
