/*
 * Carries one language string, which create stores exactly as given in the public language field,
 * null included.
 */
package com.bralatro.android.events.signin;

import com.bralatro.android.base.events.AnEvent;

public class LanguageDisplaySelectionActionEvent extends AnEvent
{
  public String language;

  public static LanguageDisplaySelectionActionEvent create(String stringExtra)
  {
    LanguageDisplaySelectionActionEvent event = new LanguageDisplaySelectionActionEvent();
    event.language = stringExtra;
    return event;
  }
}
