/*
 * Event holding a RegionAndCountry in a public field; unlike RegionAndCountrySelectEvent, its
 * create returns the concrete type, so country can be read without a cast.
 */
package com.bralatro.android.events.signin;

import com.bralatro.android.base.events.AnEvent;
import com.bralatro.android.model.RegionAndCountry;

public class RegionAndCountrySelectedActionEvent extends AnEvent {

    public RegionAndCountry country;

    public static RegionAndCountrySelectedActionEvent create(RegionAndCountry regionAndCountry) {
        RegionAndCountrySelectedActionEvent regionAndCountrySelect = new RegionAndCountrySelectedActionEvent();
        regionAndCountrySelect.country = regionAndCountry;
        return regionAndCountrySelect;
    }
}
