/*
 * Plain event without fields; unlike the request events, it builds no server message.
 */
package com.bralatro.android.events.signin;

import com.bralatro.android.base.events.AnEvent;

public class LoginChangeLanguageConfirmRequest extends AnEvent
{
  public static LoginChangeLanguageConfirmRequest create()
  {
    return new LoginChangeLanguageConfirmRequest();
  }
}
