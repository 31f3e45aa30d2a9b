/*
 * Event with no fields; create returns a new instance whose type is its whole message.
 */
package com.bralatro.android.events.signin;

import com.bralatro.android.base.events.AnEvent;

public class GetRegionsAndCountriesActionEvent extends AnEvent
{
  public static GetRegionsAndCountriesActionEvent create()
  {
    return new GetRegionsAndCountriesActionEvent();
  }
}
