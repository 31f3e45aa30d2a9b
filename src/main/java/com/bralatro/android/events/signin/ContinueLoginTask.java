/*
 * Field-less event; create just returns a new instance, so its type alone carries the meaning.
 */
package com.bralatro.android.events.signin;

import com.bralatro.android.base.events.AnEvent;
import com.bralatro.android.base.events.IEvent;

public class ContinueLoginTask extends AnEvent implements IEvent
{
    public static ContinueLoginTask create()
    {
        return new ContinueLoginTask();
    }
}
