/*
 * Parses a comma-separated value made of an application name, a country code with an optional
 * -language suffix, and a region number. From it the class derives the app region, trading type,
 * display names and a flag asset path. The constructor does all the parsing; when the string does
 * not split into exactly three parts, every field keeps its null or -1 default. Failed country and
 * language name lookups are reported to Crashlytics, not thrown, so callers must expect null
 * names. getAssetsFlagPath probes the app assets and falls back to an empty flag image.
 */
package com.bralatro.android.model;

import android.annotation.SuppressLint;
import android.content.res.Resources;

import com.bralatro.iphone.api.model.enums.ClientAppRegion;
import com.bralatro.iphone.api.protos.attributes.TradingTypeProto;
import com.bralatro.iphone.utils.LocaleUtils;
import com.crashlytics.android.Crashlytics;

@SuppressLint("DefaultLocale")
public class RegionAndCountry
{
    private String application;
    private String countryCode;
    private String countryName;
    private String languageCode;
    private String languageName;
    private int region;
    private TradingTypeProto appType;
    private ClientAppRegion appRegion;
    private String flagPath;

    public RegionAndCountry(final Resources resources, String regionAndCountry)
    {
        // Defaults are set first, so malformed input still yields an object with region -1 and
        // null fields.
        this.region = -1;
        this.countryCode = null;
        this.countryName = null;
        this.languageCode = null;
        this.languageName = null;
        this.flagPath = null;
        this.application = null;
        this.appType = null;
        this.appRegion = null;

        // For example, "CFD, GB-EN, 2" gives application CFD, country GB, language EN and region
        // 2; any part count other than three skips everything below.
        String[] parts = regionAndCountry.split("\\,");
        if (parts.length == 3)
        {
            this.application = parts[0].trim();
            this.countryCode = parts[1].trim().toUpperCase();
            // The code is uppercased before the split, so the language part is uppercase too;
            // geLanguageCode lowercases it again on the way out.
            int pos = countryCode.indexOf("-");
            if (pos != -1)
            {
                this.languageCode = countryCode.substring(pos + 1);
                this.countryCode = countryCode.substring(0, pos);
            }
            try
            {
                // A non-numeric region is logged and region stays -1, and that -1 is still passed
                // to ClientAppRegion.valueOf below.
                this.region = Integer.parseInt(parts[2].trim());
            }
            catch (Exception ex)
            {
                Crashlytics.logException(ex);
            }

            setAppRegion(ClientAppRegion.valueOf(region));
            setAppType(getAppTypeFromApplication(application));

            // Only the country part, without the language suffix, is used for the name lookup and
            // the flag.
            this.countryName = LocaleUtils.getCountryNameFromCode(resources, countryCode);
            if (this.countryName == null)
            {
                Crashlytics.logException(new IllegalStateException("Could not find country name from " + countryCode));
            }

            if (languageCode != null && languageCode.length() > 0)
            {
                this.languageName = LocaleUtils.getLanguageNameFromCode(resources, languageCode);
                if (this.languageName == null || this.languageName.isEmpty())
                {
                    Crashlytics.logException(new IllegalStateException("Could not find language from " + languageCode));
                }
            }

            this.setFlagPath(getAssetsFlagPath(resources, countryCode));
        }
    }

    public static String getAssetsFlagPath(final Resources resources, String countryCode)
    {
        String assetFileName = getAssetsFileName(countryCode);

        try
        {
            // check if this code has flag associated
            resources.getAssets().open(assetFileName).close();
            return assetFileName;
        }
        catch (Exception ignored)
        {
        }
        return "images/flags/flag_empty.png";
    }

    public static String getAssetsFileName(String countryCode)
    {
        // Country code GB gives images/flags/flag_gb.png; toLowerCase uses the default locale.
        return "images/flags/flag_" + countryCode.toLowerCase() + ".png";
    }

    private TradingTypeProto getAppTypeFromApplication(String app)
    {
        // The match ignores case. A third accepted name also maps to CFD, and any other value,
        // including null, gives a null trading type.
        if ("CFD".equalsIgnoreCase(app))
        {
            return TradingTypeProto.CFD;
        }
        else if ("SB".equalsIgnoreCase(app))
        {
            return TradingTypeProto.SB;
        }
        else if ("CMCS".equalsIgnoreCase(app))
        {
            return TradingTypeProto.CFD;
        }
        return null;
    }

    public TradingTypeProto getAppType()
    {
        return appType;
    }

    private void setAppType(TradingTypeProto appType)
    {
        this.appType = appType;
    }

    public ClientAppRegion getAppRegion()
    {
        return appRegion;
    }

    public void setAppRegion(ClientAppRegion appRegion)
    {
        this.appRegion = appRegion;
    }

    public String getCountryCode()
    {
        return countryCode;
    }

    public void setCountryCode(String code)
    {
        this.countryCode = code;
    }

    public String getCountryName()
    {
        return countryName;
    }

    public String geLanguageCode()
    {
        if (languageCode == null)
        {
            return null;
        }

        return languageCode.toLowerCase();
    }

    public void setLanguageCode(String languageCode)
    {
        this.languageCode = languageCode;
        this.languageName = languageCode;
    }

    public String getLanguageName()
    {
        return languageName;
    }

    public String getFlagPath()
    {
        return flagPath;
    }

    private void setFlagPath(String flagPath)
    {
        // Each non-overlapping "//" in the path becomes a single "/".
        this.flagPath = flagPath.replace("//", "/");
    }
}
