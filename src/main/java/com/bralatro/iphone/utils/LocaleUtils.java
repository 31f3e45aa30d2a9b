package com.bralatro.iphone.utils;

import android.annotation.SuppressLint;
import android.content.res.Resources;
import android.support.annotation.NonNull;
import android.util.Log;

import com.crashlytics.android.Crashlytics;

import java.util.Arrays;
import java.util.Currency;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.StringTokenizer;

@SuppressLint("DefaultLocale")
public class LocaleUtils
{
	public static final LocaleUtils instance = new LocaleUtils();

	/**
	 * Holds each locale passed to getValidLocale with its result, unchanged ones included; entries
	 * are never removed.
	 */
	private static Map<Locale, Locale> alreadyCorrectedLocales = new HashMap<>();

	public static final Currency EURO_CURRENCY = Currency.getInstance("EUR");

	/** @return a {@link Locale} Object built from a string like <language>_<country>
	 */
	public static Locale getLocaleFromStr(String strLocale)
	{
		// Only the first two tokens are used, so "en_GB_x" gives en_GB; "" or "_" gives null, and
		// null input throws NullPointerException.
		StringTokenizer tkz = new StringTokenizer(strLocale, "_");
		if (tkz.countTokens() >= 2)
		{
			String language = tkz.nextToken();
			String country = tkz.nextToken();
			return new Locale(language, country);
		}
		if (tkz.countTokens() == 1)
		{
			String language = tkz.nextToken();
			return new Locale(language);
		}
		return null;
	}
	/**
	 * The language part is lower-cased, so "EN", "GB" gives "en_GB". A null locale throws
	 * NullPointerException on getCountry.
	 */
	public static String getStrFromLocale(Locale locale)
	{
		StringBuffer sb = new StringBuffer();
		sb.append(LocaleUtils.getLanguage(locale)).append("_").append(locale.getCountry());
		return sb.toString();
	}

	private Locale applicationLocale = null;

	public Locale getApplicationLocale()
	{
		return applicationLocale;
	}

	public void setApplicationLocale(Locale applicationLocale)
	{
		this.applicationLocale = applicationLocale;
	}

	/**
	 * the locale to use over system default locale
	 */
	private Locale defaultLocale = null;

	/**
	 * An explicit override wins over the system default locale.
	 */
	public Locale getDefaultLocale()
	{
		if (defaultLocale != null)
		{
			return defaultLocale;
		}

		return getSystemLocale();
	}

	public Locale getSystemLocale()
	{
		return Locale.getDefault();
	}

	public void setDefaultLocale(Locale pDefaultLocale)
	{
		defaultLocale = pDefaultLocale;
	}

	/**
	 * Client currency code
	 */
	private String currencyCode = null;

	@NonNull
	public Currency getCurrency()
	{
		// Fallback order is the client currency code, then the application locale, then the
		// default locale, then XXX (no currency), as the platform's formats do for a locale without
		// a country: the GLOBAL region's locale has none, and defineLocale makes it the default.
		try 
		{
			 return Currency.getInstance(currencyCode);
		} catch (IllegalArgumentException | NullPointerException iae) 
		{
			Log.d(LocaleUtils.class.getSimpleName(), "Currency code " +
					currencyCode + " was not a valid code, falling back");
			try
			{
				return Currency.getInstance(applicationLocale);
			}
			catch (IllegalArgumentException | NullPointerException nap)
			{
				Log.d(LocaleUtils.class.getSimpleName(), "Currency code " +
						"(from app locale) " +	applicationLocale + " " +
						"was not a valid code, falling back");
				try
				{
					return Currency.getInstance(getDefaultLocale());
				}
				catch (IllegalArgumentException noCountry)
				{
					return Currency.getInstance("XXX");
				}
			}
		}
	}

	public Currency getCurrency(String code)
	{
		return Currency.getInstance(code);
	}

	public void setCurrency(String pCurrencyCode)
	{
		Crashlytics.log("Client currency is " + pCurrencyCode);
		currencyCode = pCurrencyCode;
	}


	public String getISOCode3CountryCode(Resources r, String pIsoCode2)
	{
		return getLocalizedStringValue(r, "iso_country_" + pIsoCode2);
	}


	/**
	 * Lookup order: client language with the upper-cased two-letter code, then client language
	 * with the ISO3 code from the iso_country_ resource, then English with the two-letter code,
	 * then English with the ISO3 code.
	 */
	public static String getCountryNameFromCode(Resources r, String code)
	{
		// Stays "" when code or r is null.
		String result = "";
		if (LocaleUtils.instance != null && code != null && r != null)
		{
			String lang = LocaleUtils.instance.getClientLanguage().toLowerCase();
			String iso3 = null;
			String isoCode = code.toUpperCase();
			result = getLocalizedStringValue(r, "country_"+lang+"_"+isoCode);
			if (result == null || result.length() == 0)
			{
				iso3 = LocaleUtils.instance.getISOCode3CountryCode(r, isoCode);
				result = getLocalizedStringValue(r, "country_"+lang+"_"+iso3);
			}
			if (result == null || result.length() == 0)
			{
				if (!lang.equals("en"))
				{
					result = getLocalizedStringValue(r, "country_en_"+isoCode);
					if (result == null || result.length() == 0)
					{
						result = getLocalizedStringValue(r, "country_en_"+iso3);
					}
				}
			}
		}
		return result;
	}

	public static String getLanguageNameFromCode(Resources r, String code)
	{
		// Stays "" when code or r is null; otherwise the client-language name is tried before the
		// English one.
		String result = "";
		if (LocaleUtils.instance != null && code != null && r != null)
		{
			String lang = LocaleUtils.instance.getClientLanguage().toLowerCase();
			String expandedLanguage = getLocalizedStringValue(r, "language_"+lang+"_"+code.toLowerCase());
			if (expandedLanguage == null || expandedLanguage.length() == 0)
			{
				if (!lang.equals("en"))
				{
					expandedLanguage = getLocalizedStringValue(r, "language_en_"+code.toLowerCase());
				}
			}
			result = expandedLanguage;
		}
		return result;
	}

	/**
	 * Returns "" without a lookup when key or r is null.
	 */
	protected static String getLocalizedStringValue(Resources r, String key)
	{
		String result = "";
		if (key != null && r != null)
		{
			result = RessourcesUtil.stringRessourceNamed(r, key);
		}
		return result;
	}

	/** @return the language alpha2 id of the given locale
	 */
	public static String getLanguage(Locale locale)
	{
		String result = "";
		if (locale != null)
		{
			result = locale.getLanguage().toLowerCase();
		}
		return result;
	}

	/**
	 * Preferred client language, used over the locale-derived one when set
	 */
	private String clientLanguage = null;
	/**
	 * Precedence is the explicitly set client language, then the application locale, then
	 * getDefaultLocale.
	 */
	public String getClientLanguage()
	{
		if (clientLanguage == null)
		{
			if (applicationLocale == null)
			{
				return getLanguage(getDefaultLocale());
			}
			else
			{
				return getLanguage(applicationLocale);
			}

		}
		return clientLanguage;
	}

	public void setClientLanguage(String pClientLanguage)
	{
		clientLanguage = pClientLanguage;
	}


	/**
	 * @return a valid locale if the given locale is not valid
	 * ie getCountry() for tw_TW is TW, but the only available
	 * locale with country TW is zh_TW
	 * */
	public static Locale getValidLocale(Locale userPrefLocale)
	{
		Locale result = null;
		if (alreadyCorrectedLocales.containsKey(userPrefLocale))
		{
			// avoid unuseful search of the first slots in this array
			return alreadyCorrectedLocales.get(userPrefLocale);
		}
		Locale[] listLocales = Locale.getAvailableLocales();
		// Only locales that are not available are replaced; a null argument throws
		// NullPointerException in the country scan below.
		if (!Arrays.asList(listLocales).contains(userPrefLocale))
		{
			int len = listLocales.length;
			// The first available locale with the same country wins, so tw_TW becomes zh_TW. A
			// locale with no country matches the first available locale that also has none.
			for (int i = 0; i < len; i++)
			{
				Locale avLoc = listLocales[i];
				if (avLoc.getCountry().equalsIgnoreCase(userPrefLocale.getCountry()))
				{
					result = avLoc;
					alreadyCorrectedLocales.put(userPrefLocale, result);
					return result;
				}
			}
		}
		result = userPrefLocale;
		alreadyCorrectedLocales.put(userPrefLocale, result);
		return result;
	}

	
	/**
	 * Falls back to the system locale, skipping the defaultLocale override.
	 */
	public Locale getValidApplicationLocale()
	{
		Locale appLoc = getApplicationLocale();
		if (appLoc == null)
		{
			appLoc = getSystemLocale();
		}
		return getValidLocale(appLoc);
	}


}
