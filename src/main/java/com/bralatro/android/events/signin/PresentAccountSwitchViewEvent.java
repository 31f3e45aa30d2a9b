/*
 * Data-free event whose create factory hands back a new instance every time.
 */
package com.bralatro.android.events.signin;

import com.bralatro.android.base.events.AnEvent;

public class PresentAccountSwitchViewEvent extends AnEvent {

    public static PresentAccountSwitchViewEvent create() {
        return new PresentAccountSwitchViewEvent();
    }
}
