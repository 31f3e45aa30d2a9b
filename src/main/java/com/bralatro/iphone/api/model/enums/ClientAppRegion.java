/*
 * Lists the regions the client app can run in, each tying a numeric region id (from
 * ClientAppRegionProto for every constant but UNKNOWN) to country codes, a language, a currency, a
 * news language tag, a CCMS country code and a Locale built once in the constructor. A static
 * SparseArray, filled when the enum class loads, turns an int id back into its constant for
 * valueOf(int). getClientRegions gives the ids of every constant except UNKNOWN, in declaration
 * order.
 */
package com.bralatro.iphone.api.model.enums;

import android.util.SparseArray;

import com.bralatro.iphone.api.protos.attributes.ClientAppRegionProto;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * A base enum that defines the regional settings of the client application.
 */
public enum ClientAppRegion {
	UNKNOWN(-1, "", "", "", "", "en-US", "UK"),
	UK(ClientAppRegionProto.UK.getValue(), "GB", "GBR", "en", "GBP", "en-US", "UK"),
	GERMANY(ClientAppRegionProto.GERMANY.getValue(), "DE", "DEU", "de", "EUR", "de-DE", "DE"),
	AUSTRIA(ClientAppRegionProto.AUSTRIA.getValue(), "AT", "AUT", "de", "EUR", "de-DE", "AT"),
	AUSTRALIA(ClientAppRegionProto.AUSTRALIA.getValue(), "AU", "AUS", "en", "AUD", "en-US", "AU"),
	SINGAPORE(ClientAppRegionProto.SINGAPORE.getValue(), "SG", "SGP", "en", "SGD", "en-US", "SG"),
	NEW_ZEALAND(ClientAppRegionProto.NEW_ZEALAND.getValue(), "NZ", "NZL", "en", "NZD", "en-US", "NZ"),
	SB_IRELAND(ClientAppRegionProto.IRELAND.getValue(), "IE", "IRL", "en", "EUR", "en-IE", "IE"),
	FRANCE(ClientAppRegionProto.FRANCE.getValue(), "FR", "FRA", "fr", "EUR", "fr-FR", "FR"),
	ITALY(ClientAppRegionProto.ITALY.getValue(), "IT", "ITA", "it", "EUR", "it-IT", "IT"),
	SPAIN(ClientAppRegionProto.SPAIN.getValue(), "ES", "ESP", "es", "EUR", "es-ES", "ES"),
	NORWAY(ClientAppRegionProto.NORWAY.getValue(), "NO", "NOR", "no", "EUR", "no-NO", "NO"),
	SWEDEN(ClientAppRegionProto.SWEDEN.getValue(), "SE", "SWE", "sv", "EUR", "sv-SE", "SE"),
	CANADA(ClientAppRegionProto.CANADA.getValue(), "CA", "CAN", "en", "CAD", "en-CA", "CA"),
	POLAND(ClientAppRegionProto.POLAND.getValue(), "PL", "POL", "pl", "PLN", "pl-PL", "PL"),
	MC(ClientAppRegionProto.MARKET_COUNTERPARTY.getValue(), "MCPY", "MCPRY", "en", "GBP", "en-US", "GB"),
	GLOBAL(ClientAppRegionProto.GLOBAL.getValue(), "GLOBAL","","","", "en-US", "");

	/**
	 * Keyed by region id. It is filled in the static block below rather than from the constructor,
	 * because enum constants are built before the enum's other static fields are initialised, so
	 * the map would still be null inside the constructor.
	 */
	private static SparseArray<ClientAppRegion> s_idToValueMap = new SparseArray<>();
	static {
		for (ClientAppRegion v : values()) {
			// append is cheapest when keys arrive in rising order and otherwise falls back to put,
			// so the ids need not be sorted. If two constants shared an id, the one declared later
			// would replace the earlier.
			s_idToValueMap.append(v.getIntVal(), v);
		}
	}

	private int m_clientRegion;
	private String m_countryISO3, m_countryISO2, m_currency, m_language, m_newsLang, m_ccms_country_code;
	private Locale m_locale;

	ClientAppRegion(int clientRegion, String countryISO2, String countryISO3, String language, String currency, String newsLang, String ccms_country_code) {
		m_clientRegion = clientRegion;
		m_countryISO2 = countryISO2;
		m_countryISO3 = countryISO3;
		m_language = language;
		m_currency = currency;
		// The Locale pairs the language with the two-letter code; for example, UK gives language
		// "en" and country "GB".
		m_locale = new Locale(language, countryISO2);
		m_newsLang = newsLang;
		m_ccms_country_code = ccms_country_code;
	}

	/** getters */
	public Integer getIntVal() { return ClientAppRegion.this.m_clientRegion; }
	public String getCountryISO3() { return m_countryISO3; }
	public String getCountryISO2() { return m_countryISO2; }
	public String getLanguge() { return m_language; }
	public Locale getLocale() { return m_locale; }
	public String getCurrency() { return m_currency; }
	public String getNewsLanguage() { return m_newsLang; }
	public String getCcmsCountryCode() { return m_ccms_country_code; }

	/**
	 * @return the region with the given id, or null if there is none
	 */
	public static ClientAppRegion valueOf(final int idVal) {
		// indexOfKey returns a negative index when the id is absent, which is how the null result
		// below is chosen. Because this overload takes an int, it sits beside the enum's built-in
		// valueOf(String).
		int i = s_idToValueMap.indexOfKey(idVal);
		if (0 <= i) {
			return s_idToValueMap.valueAt(i);
		}
		return null;
	}

	/**
	 * @return a new list with the ids of all regions except UNKNOWN
	 */
	public static List<Integer> getClientRegions() {
		List<Integer> values = new ArrayList<>();
		ClientAppRegion[] ids = ClientAppRegion.values();
		for (int i = 0; i < ids.length; i++) {
			// Compares by name, so only UNKNOWN is left out and GLOBAL and MC are included; for
			// example, the list starts with UK's id and ends with GLOBAL's.
			if(!ids[i].name().equals(UNKNOWN.name())) {
				values.add(ids[i].getIntVal());
			}
		}
		return values;
	}
}
