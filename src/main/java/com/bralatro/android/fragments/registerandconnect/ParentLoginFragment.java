/*
 * Hosts the login screen, made of a language button, a footer and a content frame into which child
 * fragments are swapped. A BuildConfigProvider flag picks the layout and chooses between the V2
 * and the classic login and forgotten-password fragments. Every swap goes through
 * changeLoginContent, which replaces the child in the frame and then refreshes the labels. On
 * resume it also uses up a stored login token. It implements ForgottenPasswordInterface so that
 * children can switch between login and password recovery.
 */
package com.bralatro.android.fragments.registerandconnect;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;

import com.bralatro.android.R;
import com.bralatro.android.buildfeatures.BuildConfigProvider;
import com.bralatro.android.connection.EventHandler;
import com.bralatro.android.events.navigate.StringLiteralUpdatedEvent;
import com.bralatro.android.listeners.ForgottenPasswordInterface;
import com.bralatro.android.model.AppModel;
import com.bralatro.android.tasks.LoginTask;
import com.bralatro.android.util.extensions.ViewExtensionsKt;
import com.bralatro.android.view.model.LoginViewModel;
import com.bralatro.onboarding.ForgottenPasswordFragmentV2;
import com.bralatro.onboarding.IFragmentNewAccountAutoLogin;
import com.bralatro.onboarding.IRefreshLabelsView;
import com.bralatro.onboarding.LoginFragmentV2;

import io.reactivex.disposables.Disposable;

public class ParentLoginFragment extends LoginBaseFragment implements ForgottenPasswordInterface {
    private FrameLayout frameLayout;
    private Button languageBtn;
    private IRefreshLabelsView loginFooter;
    /**
     * Subscription to throttled clicks on the language button. It is disposed in onDestroyView.
     */
    private Disposable disposable;

    public ParentLoginFragment() {
        model = getModel();
    }

    public static LoginViewModel getModel() {
        return AppModel.instance.loginViewModel;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView;
        if (BuildConfigProvider.instance.isOnboardingStraightToDemoUIEnabled()) {
            rootView = inflater.inflate(R.layout.parent_login_fragment_v2, container, false);
        } else {
            rootView = inflater.inflate(R.layout.parent_login_fragment, container, false);
        }
        languageBtn = rootView.findViewById(R.id.login_language_button);
        loginFooter = (IRefreshLabelsView) rootView.findViewById(R.id.login_footer_control);
        frameLayout = rootView.findViewById(R.id.login_content);
        // throttleClicks limits how often rapid taps reach changeLanguageClicked.
        disposable = ViewExtensionsKt.throttleClicks(languageBtn)
                .subscribe(it -> changeLanguageClicked());
        updateLoginFrameLayout();
        return rootView;
    }

    @Override
    public void onDestroyView() {
        // Disposed before calling super so that the subscription does not outlive the button it
        // observes.
        disposable.dispose();
        super.onDestroyView();
    }

    public void updateLoginFrameLayout() {
        // The first content is always the login form, with auto-login turned off.
        Fragment loginFragment = createLoginFragment(false);

        changeLoginContent(loginFragment);
    }

    @NonNull
    private Fragment createLoginFragment(boolean newAccountAutoLogin) {
        IFragmentNewAccountAutoLogin newFragment;
        if (BuildConfigProvider.instance.isOnboardingStraightToDemoUIEnabled()) {
            newFragment = new LoginFragmentV2();
        } else {
            newFragment = new LoginFragment();
        }
        // The flag must be set here, before the child's view exists, because LoginFragment reads
        // it in onCreateView.
        newFragment.setNewAccountAutoLogin(newAccountAutoLogin);
        return newFragment.getFragment();
    }

    /**
     * With true, the classic LoginFragment tries to log in as soon as its view is created. The
     * footer labels are refreshed again after the swap.
     */
    public void addLoginFragment(boolean autoLogin) {
        changeLoginContent(createLoginFragment(autoLogin));

        loginFooter.refreshLabels();
    }

    @Override
    public void onResume() {
        super.onResume();

        refreshLabels();
        processEndLogin();
    }

    /**
     * Unlike LoginFragment's version, this one needs only a username, not a login type, before it
     * posts the token login 200 ms later. The token is cleared from the model either way.
     */
    private void processEndLogin() {
        if (model.getLoginToken() != null) {
            final String token = model.getLoginToken();
            final String userName = model.getUsername();

            model.setLoginToken(null);
            if (userName != null) {
                // Launch Login Task, wait 200 ms
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        new LoginTask(userName, null, token).dispatch();
                    }
                }, 200);
                return;
            }
        }

        if (!model.dontDisplaySwipe())
            LoginViewModel.getUserSelectedLogout(getContext());
    }

    private void changeLoginContent(Fragment fragment) {
        // Clears any views left in the frame before the transaction replaces its fragment.
        frameLayout.removeAllViews();

        FragmentManager fragmentManager = getChildFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        transaction.replace(R.id.login_content, fragment);
        transaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN);
        // commit is asynchronous, so the new child may not be attached yet when refreshLabels
        // runs. refreshLabels only touches this fragment's own button and footer.
        transaction.commit();

        refreshLabels();
    }

    private void refreshLabels() {
        refreshLanguage(languageBtn);

        loginFooter.refreshLabels();
    }

    @EventHandler
    public void handleStringLiteralUpdate(StringLiteralUpdatedEvent event) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                refreshLabels();
            }
        });
    }

    @Override
    public void goBackToLogin() {
        changeLoginContent(createLoginFragment(false));
    }

    @Override
    public void goToForgottenPasswordFragment() {
        changeLoginContent(BuildConfigProvider.instance.isOnboardingStraightToDemoUIEnabled() ?
                new ForgottenPasswordFragmentV2() :
                new ForgottenPasswordFragment());
    }

    @Override
    public void swipeViewHidden() {
        refreshLabels();
    }

}
