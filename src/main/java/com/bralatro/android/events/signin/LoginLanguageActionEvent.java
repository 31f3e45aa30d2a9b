/*
 * Field-less event; create returns a fresh instance on each call.
 */
package com.bralatro.android.events.signin;

import com.bralatro.android.base.events.AnEvent;

public class LoginLanguageActionEvent extends AnEvent
{
  public static LoginLanguageActionEvent create()
  {
    return new LoginLanguageActionEvent();
  }
}
