/*
 * Plain event whose only payload is a client data response proto, which may be left null.
 */
package com.bralatro.android.events.settings;

import android.support.annotation.Nullable;

import com.bralatro.android.base.events.AnEvent;
import com.bralatro.android.base.events.IEvent;
import com.bralatro.iphone.api.protos.GetDataResponseV3Proto;

public class PreferencesGetClientDataResponseEvent extends AnEvent implements IEvent {
    @Nullable
    public GetDataResponseV3Proto data;
}
