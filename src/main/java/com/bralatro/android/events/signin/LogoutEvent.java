/*
 * Carries no data; each create call returns a new instance.
 */
package com.bralatro.android.events.signin;

import com.bralatro.android.base.events.AnEvent;

public class LogoutEvent extends AnEvent
{
  public static LogoutEvent create()
  {
    return new LogoutEvent();
  }
}
