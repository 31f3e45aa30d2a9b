/*
 * Final login step. It announces LoginFinalized on the global event bus and records the login
 * type, plus the current trading account id for live users, for later automatic login. It then
 * returns a navigation event to the home screen, resolving a watchlist home screen to a concrete
 * watchlist when one is available.
 */
package com.bralatro.android.newlogin.states;

import com.bralatro.android.base.events.IEvent;
import com.bralatro.android.events.navigate.NavigateEvent;
import com.bralatro.android.model.Activities;
import com.bralatro.android.model.AppModel;
import com.bralatro.android.model.WatchlistSettingsItemModel;
import com.bralatro.android.mvp.common.GlobalEventBus.GlobalEvent;
import com.bralatro.android.mvp.common.GlobalEventBus.GlobalEventBus;
import com.bralatro.android.mvp.common.GlobalEventBus.GlobalEventType;
import com.bralatro.android.newlogin.LoginMachine;
import com.bralatro.android.newlogin.LoginState;
import com.bralatro.iphone.api.protos.attributes.UserTypeProto;

public class FinaliseLoginState extends BaseState implements LoginState {

    public FinaliseLoginState(LoginMachine loginMachine) {
        super(loginMachine);
    }

    @Override
    public IEvent onNext() {


        boolean autoSelectHomeScreen = getProvider().isAutoSelectHomeScreen();
        Activities homeScreen = getProvider().getHomeScreen();
        // Sent on every call, before the destination is chosen.
        GlobalEventBus.instance.send(new GlobalEvent(GlobalEventType.LoginFinalized));
        if (homeScreen.equals(Activities.WATCHLIST_FOR_ITEMS)) {
            WatchlistSettingsItemModel watchlistSettingsItemModel = null;
            // With auto-select on, the last visited watchlist is used; otherwise the personal one
            // is used. Either may be null, in which case the plain WATCHLIST screen opens instead.
            if (autoSelectHomeScreen) {
                watchlistSettingsItemModel = getProvider().getLastVisitedWatchlist();
            } else {
                watchlistSettingsItemModel = getProvider().getPersonalWatchlist();
            }
            storeAccountInfoForAutologin();
            if (watchlistSettingsItemModel != null) {
                return NavigateEvent.create(Activities.WATCHLIST_FOR_ITEMS, watchlistSettingsItemModel);
            } else {
                return NavigateEvent.create(Activities.WATCHLIST);
            }
        } else {
            storeAccountInfoForAutologin();
            return NavigateEvent.create(homeScreen);

        }


    }



    /**
     * The trading account id is stored only for Live logins, while the login type is stored for
     * every login. For example, a demo login leaves the earlier stored account id untouched and
     * updates only the type.
     */
    private void storeAccountInfoForAutologin(){
        if (AppModel.instance.loginModel.getLoginType() == UserTypeProto.Live){
            AppModel.instance.loginModel.setLastLoggedInTradingAccountId(AppModel.instance.getCurrentTradingAccountDetails().accountId);
        }
        AppModel.instance.loginModel.setLastLoggedInLoginType(AppModel.instance.loginModel.getLoginType());
    }
}
