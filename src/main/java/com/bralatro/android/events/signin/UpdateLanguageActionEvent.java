/*
 * Carries a language string as a plain event with no server message; create is the factory that
 * sets its only field.
 */
package com.bralatro.android.events.signin;

import com.bralatro.android.base.events.AnEvent;

public class UpdateLanguageActionEvent extends AnEvent
{
    public String language;

    public static UpdateLanguageActionEvent create(String language)
    {
        UpdateLanguageActionEvent loadLanguageInfoFromServerEvent = new UpdateLanguageActionEvent();
        loadLanguageInfoFromServerEvent.language = language;
        return loadLanguageInfoFromServerEvent;
    }
}
