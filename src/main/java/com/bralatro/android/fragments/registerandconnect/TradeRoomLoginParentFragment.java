/*
 * Hosts the login screen and swaps its content area between three child fragments: username entry
 * (pre-login), password login, and forgotten password. It also serves as the callback target those
 * children reach through the username-change, submit and forgotten-password interfaces. The first
 * content depends on whether the app model already holds a username, and the footer is shown only
 * in that case. On each resume it refreshes the language button and, if the model holds a login
 * token, consumes it and starts a token-based LoginTask. A build flag picks the V2 variants of the
 * login and forgotten-password children.
 */
package com.bralatro.android.fragments.registerandconnect;

import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.bralatro.android.R;
import com.bralatro.android.buildfeatures.BuildConfigProvider;
import com.bralatro.android.connection.EventHandler;
import com.bralatro.android.controls.LoginFooterControl;
import com.bralatro.android.enums.LoginScreenContent;
import com.bralatro.android.events.base.EventDispatcher;
import com.bralatro.android.events.navigate.StringLiteralUpdatedEvent;
import com.bralatro.android.events.signin.PreLoginRequestEvent;
import com.bralatro.android.events.signin.SetRegionToMarketCounterParties;
import com.bralatro.android.fragments.BaseFragment;
import com.bralatro.android.listeners.ForgottenPasswordInterface;
import com.bralatro.android.listeners.OnSubmitListener;
import com.bralatro.android.listeners.OnUsernameChange;
import com.bralatro.android.model.AppModel;
import com.bralatro.android.newlogin.LoginBaseActivity;
import com.bralatro.android.tasks.LoginTask;
import com.bralatro.android.view.model.LoginViewModel;
import com.bralatro.iphone.api.protos.attributes.UserTypeProto;
import com.bralatro.onboarding.ForgottenPasswordFragmentV2;
import com.bralatro.onboarding.TradeRoomLoginFragmentV2;

public class TradeRoomLoginParentFragment extends LoginBaseFragment implements OnUsernameChange, OnSubmitListener, ForgottenPasswordInterface {

    private LoginFooterControl loginFooterControl;

    /**
     * The last content requested through changeLoginContent. It is set right after the transaction
     * is committed.
     */
    private LoginScreenContent screenContent;

    public static LoginViewModel getModel() {
        return AppModel.instance.loginViewModel;
    }

    public TradeRoomLoginParentFragment(){
        // The model field comes from LoginBaseFragment and is bound to the shared login view model
        // at construction.
        model = getModel();
    }


    /**
     * Set only when the Login content is chosen, and keeps the most recently created login child.
     */
    private BaseFragment loginFragment;

    private Button languageBtn;

    public LoginScreenContent getScreenContent() {
        return screenContent;
    }

    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container,
                             Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.trade_room_login_fragment, container, false);

        languageBtn = (Button) view.findViewById(R.id.login_language_button);
        languageBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                changeLanguageClicked();
            }
        });

        loginFooterControl = (LoginFooterControl) view.findViewById(R.id.login_footer_control);
        // The footer's visibility is decided only here, so later content switches leave it as set
        // at view creation.
        if (appModel.isUsernameNullOrEmpty()) {
            changeLoginContent(LoginScreenContent.PreLogin);
            loginFooterControl.setVisibility(View.GONE);
        } else {
            changeLoginContent(LoginScreenContent.Login);
            loginFooterControl.setVisibility(View.VISIBLE);
        }

        hideActionBar();

        return view;
    }

    @Override
    public void onResume() {
        super.onResume();

        refreshLabels();
        processEndLogin();
    }

    private void processEndLogin(){
        // The token is cleared before anything else, so a later resume cannot reuse it. If the
        // username or login type is null, the token is dropped without logging in.
        if(this.model.getLoginToken()!=null){
            final String token = this.model.getLoginToken();
            final String userName =  this.model.getUsername();
            final UserTypeProto userTypeProto = AppModel.instance.loginModel.getLoginType();
            this.model.setLoginToken(null);

            if((userName!=null)&&(userTypeProto!=null)) {
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        (new LoginTask(userName, null, token)).dispatch();
                    }
                }, 200L);
            }
        }
    }



    private void changeLoginContent(LoginScreenContent screenContent) {
        FragmentTransaction transaction = getChildFragmentManager().beginTransaction();

        switch (screenContent) {
            case PreLogin:
                transaction.replace(R.id.trade_room_login_content, new PreLoginFragment());
                break;
            case Login:
                loginFragment = BuildConfigProvider.instance.isOnboardingStraightToDemoUIEnabled() ? new TradeRoomLoginFragmentV2() : new TradeRoomLoginFragment();
                transaction.replace(R.id.trade_room_login_content, loginFragment);
                break;
            case ForgottenPassword:
                transaction.replace(R.id.trade_room_login_content, BuildConfigProvider.instance.isOnboardingStraightToDemoUIEnabled() ? new ForgottenPasswordFragmentV2() : new ForgottenPasswordFragment());
                break;
            // An unlisted value replaces nothing, but the empty transaction is still committed and
            // screenContent still updated.
            default:

                break;
        }
        transaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN);
        transaction.commit();
        // commit() schedules the transaction asynchronously, so screenContent may change before
        // the new child is actually shown.
        this.screenContent = screenContent;
    }

    private void refreshLabels() {
        refreshLanguage(languageBtn);
    }

    @EventHandler
    public void handleStringLiteralUpdate(StringLiteralUpdatedEvent e) {
        handler.post(new Runnable() {
            public void run() {
                refreshLabels();
            }
        });
    }

    @Override
    public void onUsernameChangeClicked() {
        ((LoginBaseActivity) getActivity()).resetAndSaveUsername();

        EventDispatcher.instance.dispatch(SetRegionToMarketCounterParties.create());
        changeLoginContent(LoginScreenContent.PreLogin);
    }

    @Override
    public void onSubmitClick(String username) {
        Log.d("debug", "TradeRoomLoginParentFragment.onSubmitClick");
        // Only dispatches the pre-login request and leaves the current content unchanged.
        EventDispatcher.instance.dispatch(PreLoginRequestEvent.create(username));
    }

    @Override
    public void goBackToLogin() {
        // Creates a fresh login child each time instead of reusing loginFragment.
        changeLoginContent(LoginScreenContent.Login);
    }

    @Override
    public void goToForgottenPasswordFragment() {
        changeLoginContent(LoginScreenContent.ForgottenPassword);
    }
}
