/*
 * Picks the tablet welcome fragment: the traderoom variant when the build config marks brand
 * partners, otherwise the plain one.
 */
package com.bralatro.android.activities.registerandconnect.tablet;

import com.bralatro.android.buildfeatures.BuildConfigProvider;
import com.bralatro.android.fragments.registerandconnect.WelcomeTabletFragment;
import com.bralatro.android.fragments.registerandconnect.WelcomeTraderoomTabletFragment;

class WelcomeFragmentFactory
{
    /**
     * The base return type lets callers treat either variant the same way.
     */
    public static WelcomeTabletFragment create()
    {
        if (BuildConfigProvider.instance.getConfig().isBrandPartners())
        {
            return new WelcomeTraderoomTabletFragment();
        }

        return new WelcomeTabletFragment();
    }
}
