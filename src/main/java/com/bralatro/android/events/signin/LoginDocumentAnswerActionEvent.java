/*
 * Records the user's answer to a login document through three factories: accept sets accepted,
 * option sets option, and decline leaves both false.
 */
package com.bralatro.android.events.signin;

import com.bralatro.android.base.events.AnEvent;

public class LoginDocumentAnswerActionEvent extends AnEvent
{
  public boolean accepted = false;
  public boolean option = false;

  public static LoginDocumentAnswerActionEvent accept()
  {
    LoginDocumentAnswerActionEvent event = new LoginDocumentAnswerActionEvent();
    event.accepted = true;
    return event;
  }

  /**
   * Decline is the case where both flags stay false.
   */
  public static LoginDocumentAnswerActionEvent decline()
  {
    return new LoginDocumentAnswerActionEvent();
  }

  public static LoginDocumentAnswerActionEvent option()
  {
      LoginDocumentAnswerActionEvent event = new LoginDocumentAnswerActionEvent();
    event.option = true;
    return event;
  }
}
