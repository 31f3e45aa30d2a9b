/*
 * Event carrying a chosen RegionAndCountry in a public field; create returns it typed as IEvent,
 * so callers must cast to read country.
 */
package com.bralatro.android.events.signin;

import com.bralatro.android.base.events.AnEvent;
import com.bralatro.android.base.events.IEvent;
import com.bralatro.android.model.RegionAndCountry;

public class RegionAndCountrySelectEvent extends AnEvent {

    public RegionAndCountry country;

    public static IEvent create(RegionAndCountry regionAndCountry) {
        RegionAndCountrySelectEvent regionAndCountrySelect = new RegionAndCountrySelectEvent();
        regionAndCountrySelect.country = regionAndCountry;
        return regionAndCountrySelect;
    }
}
