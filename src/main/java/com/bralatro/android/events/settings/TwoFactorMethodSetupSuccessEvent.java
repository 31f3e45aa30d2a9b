/*
 * Field-less event whose arrival signals that a two-factor method setup succeeded.
 */
package com.bralatro.android.events.settings;

import com.bralatro.android.base.events.AnEvent;

public class TwoFactorMethodSetupSuccessEvent extends AnEvent{

    public static TwoFactorMethodSetupSuccessEvent create(){
        return new TwoFactorMethodSetupSuccessEvent();
    }

}
