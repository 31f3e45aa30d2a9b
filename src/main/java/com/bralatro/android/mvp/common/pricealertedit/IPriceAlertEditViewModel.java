package com.bralatro.android.mvp.common.pricealertedit;

import com.bralatro.android.mvp.base.IViewModel;
import com.bralatro.iphone.api.protos.attributes.AlertSubTypeProto;

import java.util.Date;

/**
 * The calls a presenter makes to update the price alert edit screen.
 */
public interface IPriceAlertEditViewModel extends IViewModel{

	/**
	 * Shows performance value (distance)
	 * @param value
	 */
	void setPerformanceValue(String value);

	/**
	 * Set color of performance value
	 * @param bid
	 */
	void setPerformanceValueColor(int bid);


	/**
	 * Sets the value of alert price (bid or offer)
	 * @param value
	 */
	void setAlertPriceValue(String value);


	/** Resets the value of the alert price */
	void setAlertPriceEmpty();

	/**
	 * Shows the trigger condition
	 * @param value
	 */
	void setTriggerValue(String value);

	/**
	 * Shows the expiry condition
	 * @param value
	 */
	void setExpiresValue(String value);

	/**
	 *
	 * @return current value for the alert price (bid or offer)
	 */
	String getPricePriceValue();

	/**
	 * Enables or disables the button to set the alert
	 * @param enabled
	 */
	void setAlertButtonEnabled(Boolean enabled);

	/**
	 * Offers the trigger types with the given type preselected.
	 */
	void showTriggerTypeAlert(AlertSubTypeProto alertSubTypProto);

	/**
	 * Show Date picker
	 * @param alertDate
	 */
	void showDatePicker(Date alertDate);

	void finishActivity();

	/**
	 * Puts the given text in the note field.
	 */
	void setAlertNotes(String alertNote);

	/**
	 * Update the number of characters remaining for price alert note
	 *
	 * @param noteLength
	 */
	void updateAlertNoteCounter(int noteLength);

}
