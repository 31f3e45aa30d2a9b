/*
 * Parses one country entry of the form code=phone into an upper-case country code, a dialling code
 * prefixed with + and a localised country name, and orders entries by that name. Equality and hash
 * use only the country code.
 */
package com.bralatro.android.model;

import android.content.res.Resources;

import com.bralatro.iphone.utils.LocaleUtils;

public class PhoneCodeAndCountry implements Comparable<PhoneCodeAndCountry> {

	private String countryCode = null;
	private String countryName = null;
	private String phoneCode = null;

	public PhoneCodeAndCountry(Resources resources, String key) {
		// A key of " ab = 1-2 " gives code AB and phone +12, since every non-digit is dropped; a
		// key that does not split into exactly two parts leaves all three fields null.
		String arr[] = key.split("=");
		if (arr.length == 2) {
			countryCode = arr[0].trim().toUpperCase();
			phoneCode = "+" + arr[1].replaceAll("[^\\d]", "");
			countryName = LocaleUtils.getCountryNameFromCode(resources, countryCode);
		}
	}

	public String getCountryCode() {
		return countryCode;
	}

	public String getCountryName() {
		return countryName;
	}

	public String getPhoneCode() {
		return phoneCode;
	}

	/**
	 * Sorting is by localised country name, while equals and hashCode use the country code.
	 */
	public int compareTo(PhoneCodeAndCountry another) {
		return getCountryName().compareTo(another.getCountryName());
	}

	@Override
	public boolean equals(Object o) {
		PhoneCodeAndCountry codeCountry = (PhoneCodeAndCountry) o;
		return getCountryCode().equals(codeCountry.getCountryCode());
	}

	@Override
	public int hashCode() {
		return getCountryCode().hashCode();
	}
}
