/*
 * Builds PriceInformationControl instances as IPriceInformationControl with no attributes,
 * differing only in the phone flag: create passes false, createForPhones passes true.
 */
package com.bralatro.android.controls;

import android.content.Context;

import com.bralatro.android.mvp.priceinfo.PriceInformationControl;

public class PriceInformationControlFactory {
    public IPriceInformationControl create(Context context) {
        return new PriceInformationControl(context, null /* attrs */, false /* isPhone */);
    }

    public IPriceInformationControl createForPhones(Context context) {
        return new PriceInformationControl(context, null /* attrs */, true /* isPhone */);
    }
}
