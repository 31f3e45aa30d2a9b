/*
 * Field-less event whose arrival alone signals that streaming account data was updated.
 */
package com.bralatro.android.events.settings;

import com.bralatro.android.base.events.AnEvent;

public class StreamingAccountDataUpdatedEvent extends AnEvent {
    
    public static StreamingAccountDataUpdatedEvent create(){
        return new StreamingAccountDataUpdatedEvent();
    }

}
