/*
 * Defines an event type with no members, adding nothing to AnEvent.
 */
package com.bralatro.android.widget;

import com.bralatro.android.base.events.AnEvent;

public class MeasureEvent extends AnEvent{

}
