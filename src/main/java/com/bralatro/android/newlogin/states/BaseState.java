/*
 * Base for login states: it keeps the owning machine and gives subclasses that machine's provider,
 * fetched anew on each getProvider call.
 */
package com.bralatro.android.newlogin.states;

import com.bralatro.android.newlogin.ILoginMachineObjectProvider;
import com.bralatro.android.newlogin.LoginMachine;

public class BaseState {

    LoginMachine loginMachine;

    public BaseState(LoginMachine loginMachine) {
        this.loginMachine = loginMachine;

    }

    public ILoginMachineObjectProvider getProvider() {
        return loginMachine.getLoginMachineObjectProvider();
    }
}
