/*
 * Decides whether the user must pick a language before the login document step. It compares the
 * client language with the offered languages and with the CCMS language.
 */
package com.bralatro.android.newlogin.states;

import android.util.Pair;

import com.bralatro.android.base.events.IEvent;
import com.bralatro.android.events.navigate.NavigateEvent;
import com.bralatro.android.model.Activities;
import com.bralatro.android.newlogin.ChangeLoginStateEvent;
import com.bralatro.android.newlogin.LoginMachine;
import com.bralatro.android.newlogin.LoginState;

public class LoginLanguageState extends BaseState implements LoginState {
    public LoginLanguageState(LoginMachine loginMachine) {
        super(loginMachine);
    }

    @Override
    public IEvent onNext() {

        // Selection is shown when languages are offered but none matches the client language. It
        // is also shown when the client and CCMS languages differ and no language has been chosen
        // yet. For example, with en and de offered and a client language of fr, the selection
        // screen opens.
        if ((availableLanguagesExist() && !availableLanguagesContains(getProvider().getClientLanguage()))
                || (isDeviceLanguageDifferentFromUserLanguage() && !getProvider().getLoginLanguageSelected())) {
            return NavigateEvent.create(Activities.LOGIN_LANGUAGE_SELECTION);
        }

        return new ChangeLoginStateEvent(loginMachine.getLoginDocumentState());
    }

    private boolean availableLanguagesContains(String localeLanguage)
    {

        // Matches on each pair's first value, ignoring case. This method is only called after
        // availableLanguagesExist returns true, and the && short-circuit keeps a null list from
        // being iterated here.
        for (Pair<String,String> availableLanguage : getProvider().availableLanguages())
        {

            if (availableLanguage.first.equalsIgnoreCase(localeLanguage))
            {
                return true;
            }
        }

        return false;
    }

    private boolean availableLanguagesExist()
    {
        return getProvider().availableLanguages() != null && getProvider().availableLanguages().size() > 0;
    }

    private boolean isDeviceLanguageDifferentFromUserLanguage()
    {

        return !getProvider().getClientLanguage().equalsIgnoreCase(getProvider().getCCMSLanguage());

    }
}
