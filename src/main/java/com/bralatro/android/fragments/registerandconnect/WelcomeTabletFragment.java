/*
 * Runs the tablet welcome screen: a swipeable promo image carousel with a dots indicator, beside a
 * child login fragment hosted in a frame layout. onCreateView binds the views, links page changes
 * and page counts to the dots, installs the login fragment, and starts promo loading for the
 * current language. Promo loading first tries a single initial image URL; if there is none, or it
 * fails, it chains through up to three numbered images, with each success starting the next. The
 * lastUsedLanguage field is shared by all load callbacks, so loads begun for a different language,
 * or still pending after onPause, are dropped. String-literal update events refresh labels and
 * restart loading when the language has changed, and onResume may show the fast authenticator over
 * the coordinator layout.
 */
package com.bralatro.android.fragments.registerandconnect;

import android.graphics.Matrix;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.CoordinatorLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.bralatro.android.R;
import com.bralatro.android.activities.BaseActivity;
import com.bralatro.android.authentication.fast.FastAuthenticationMode;
import com.bralatro.android.authentication.fast.IFastAuthenticator;
import com.bralatro.android.base.MLString;
import com.bralatro.android.connection.EventHandler;
import com.bralatro.android.controls.LoginFooterControl;
import com.bralatro.android.controls.LoginHeaderControl;
import com.bralatro.android.events.navigate.StringLiteralUpdatedEvent;
import com.bralatro.android.listeners.ForgottenPasswordInterface;
import com.bralatro.android.model.AppConfigurationUtil;
import com.bralatro.android.mvp.common.DotsPageIndicator.DotsPageIndicator;
import com.bralatro.android.mvp.common.HorizontalPageSwipeView.HorizontalPageSwipeView;
import com.bralatro.android.mvp.utils.Action1;
import com.bralatro.iphone.utils.StringUtils;
import com.squareup.picasso.Callback;
import com.squareup.picasso.MemoryPolicy;
import com.squareup.picasso.NetworkPolicy;
import com.squareup.picasso.Picasso;

import java.util.Set;

public class WelcomeTabletFragment extends LoginBaseFragment implements ForgottenPasswordInterface {

    HorizontalPageSwipeView welcomeSwipeview;
    DotsPageIndicator swipeDots;
    FrameLayout loginFramelayout;
    LoginHeaderControl loginHeader;
    RelativeLayout llLogin;
    CoordinatorLayout coordinatorLayout;
    RelativeLayout pageviewLayout;
    LoginFooterControl loginFooterControl;
    ImageView splashImageview;
    /**
     * True when the configuration disables promo image caching, which makes every promo URL get a
     * random query suffix; onCreateView overwrites this default.
     */
    private boolean forceImageCachingBreak = true;
    /**
     * Language that the running promo load belongs to, which load callbacks compare against their
     * own language; onPause nulls it, so pending loads are discarded and the next string update
     * always reloads.
     */
    private String lastUsedLanguage = null;

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.welcome_tablet_layout, container, false);


        welcomeSwipeview = (HorizontalPageSwipeView) view.findViewById(R.id.welcome_swipeview);
        swipeDots = (DotsPageIndicator) view.findViewById(R.id.swipe_dots);
        loginFramelayout = (FrameLayout) view.findViewById(R.id.login_framelayout);
        loginHeader = (LoginHeaderControl) view.findViewById(R.id.login_header);
        llLogin = (RelativeLayout) view.findViewById(R.id.rl_login);
        coordinatorLayout = (CoordinatorLayout) view.findViewById(R.id.coordinatorLayout);
        pageviewLayout = (RelativeLayout) view.findViewById(R.id.pageview_layout);
        loginFooterControl = (LoginFooterControl) view.findViewById(R.id.login_footer_control);
        splashImageview = (ImageView) view.findViewById(R.id.splash_imageview);


        // With a single promo page, no dots are drawn.
        swipeDots.setShowIndicatorIfOnlyOnePage(false);

        welcomeSwipeview.addOnPageChangeListener(new Action1<Set<Integer>>() {
            @Override
            public void call(Set<Integer> pages) {
                swipeDots.setCurrentPage(pages);
            }
        });

        // The page count grows as promo images are added one by one, so the dots are resized on
        // each change.
        welcomeSwipeview.addNumberOfPagesChangedListener(new Action1<Integer>() {
            @Override
            public void call(Integer pageCount) {
                swipeDots.setMaxNumberOfPages(pageCount);
            }
        });

        swipeDots.setDotsDrawables(R.drawable.accent_circle, R.drawable.accent_circle_hollow);

        loginHeader.getLoginLanguageButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                changeLanguageClicked();
            }
        });

        // Inverts the configuration flag, so caching disabled means the cache break is forced on.
        forceImageCachingBreak = !AppConfigurationUtil.instance.doLoginPromoPodImageCaching();

        // The child login fragment is installed before labels are refreshed and promos start
        // loading.
        updateLoginFrameLayout();

        refreshLabels();

        // The language is recorded before loading starts so that this load's callbacks pass their
        // language check.
        lastUsedLanguage = MLString.getCurrentLanguage();

        loadInitialPromoPod(lastUsedLanguage);

        return view;
    }

    @Override
    public void onPause() {
        super.onPause();

        lastUsedLanguage = null;
    }

    @Override
    public void onResume() {
        super.onResume();

        // Checked on every resume, not only on first creation.
        checkFastAuthentication();
    }


    public void updateLoginFrameLayout() {
        setLoginFramelayoutFragment(getLoginFragment());
    }

    /**
     * Overridable hook used by updateLoginFrameLayout to choose the hosted login fragment.
     */
    public Fragment getLoginFragment() {
        return new LoginFragment();
    }


    private void checkFastAuthentication() {
        //-----------------------------------------------------------------------
        // we can display the authentication window if necessary. 2 cases:
        //      -> the user has not tried to login and the pin has been set to a positive
        //      -> the user decides to re-login
        //-----------------------------------------------------------------------
        IFastAuthenticator fastAuthenticatorView = ((BaseActivity) getActivity()).getFastAuthenticatorView();
        // Both conditions must hold: the authenticator allows display and the user did not
        // explicitly log out.
        if (fastAuthenticatorView.canDisplayAuthenticator() && !((BaseActivity) getActivity()).userExplicitlyLoggedOut()){
            fastAuthenticatorView.showAuthenticationView(FastAuthenticationMode.Login, coordinatorLayout);
        }
    }


    @EventHandler
    public void handleStringLiteralUpdate(StringLiteralUpdatedEvent event) {

        // The work is posted through handler rather than run inline, because it touches views.
        handler.post(new Runnable() {
            @Override
            public void run() {
                refreshLabels();
                // Reloads only when the language really changed or was cleared by onPause. A
                // case-only difference such as "en" versus "EN" does not reload.
                if (lastUsedLanguage == null || !lastUsedLanguage.equalsIgnoreCase(MLString.getCurrentLanguage())){
                    lastUsedLanguage = MLString.getCurrentLanguage();
                    loadInitialPromoPod(lastUsedLanguage);
                }
            }
        });
    }

    private void refreshLabels() {
        loginFooterControl.refreshLabels();
        refreshLanguage(loginHeader.getLoginLanguageButton());
    }


    public void setLoginFramelayoutFragment(Fragment fragment) {
        // Existing child views are cleared before the replace transaction is queued.
        loginFramelayout.removeAllViews();
        FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
        transaction.replace(R.id.login_framelayout, fragment);
        transaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN);
        transaction.commit();
        // commit only schedules the transaction, so the footer is refreshed independently of when
        // the new fragment appears.
        loginFooterControl.refreshLabels();
    }

    private void loadInitialPromoPod(final String loadingLanguage) {

        String initialPromoURL = getInitialPromoURL();
        // A null or empty initial URL skips straight to the numbered chain, starting from page 1
        // on an emptied carousel.
        if (initialPromoURL == null || initialPromoURL.length() == 0) {
            welcomeSwipeview.removeAllViews();
            loadPromoPods(1, loadingLanguage);
        } else {
            String promoUrl = initialPromoURL + generateUrlCachingBreakString();

            // Clears the pages already shown before adding the new one.
            welcomeSwipeview.removeAllViews();
            final ImageView promoView = new ImageView(getContext());
            promoView.setBackgroundColor(getResources().getColor(R.color.C6));

            // Picasso is told neither to read nor to write its disk and memory caches.
            Picasso.get().load(promoUrl)
                    .networkPolicy(NetworkPolicy.NO_CACHE, NetworkPolicy.NO_STORE)
                    .memoryPolicy(MemoryPolicy.NO_CACHE, MemoryPolicy.NO_STORE)
                    .into(promoView, new Callback() {
                        @Override
                        public void onSuccess() {
                            if((loadingLanguage != null) && !loadingLanguage.equals(lastUsedLanguage)){
                                //User has changed language, so abort promo loading
                                return;
                            }
                            // On success the initial image becomes the only page, and the numbered
                            // chain is not started.
                            setImageMatrixCentreTop(promoView);
                            welcomeSwipeview.addView(promoView);
                            splashImageview.setVisibility(View.GONE);
                        }

                        @Override
                        public void onError(Exception e) {
                            //Load first promo page
                            if((loadingLanguage != null) && !loadingLanguage.equals(lastUsedLanguage)){
                                //User has changed language, so abort promo loading
                                return;
                            }
                            // On failure, falls back to the numbered images starting at page 1.
                            loadPromoPods(1, loadingLanguage);
                        }
                    });
        }
    }

    private String generateUrlCachingBreakString() {
        if (!forceImageCachingBreak){
            return "";
        }
        else{
            // Seven random alphanumeric characters after "?", so each request URL differs from the
            // last.
            return "?" + StringUtils.getRandomAlphaNumericString(7);
        }
    }

    /**
     * Loads one numbered page, then recurses from its success callback. Pages are therefore
     * fetched strictly one at a time and in order.
     */
    private void loadPromoPods(final int pageNumber, final String loadingLanguage) {

        String promoUrl = getPromoURLIndex(pageNumber);
        // A missing URL ends the chain, and the splash is shown only if no page was added. Page 4
        // always ends here, because getPromoURLIndex returns "".
        if (promoUrl == null || promoUrl.length() == 0) {
            if (welcomeSwipeview.getNumberOfPages() == 0){
                splashImageview.setVisibility(View.VISIBLE);
            }
            return;
        }

        final String promoUrlWithBreak = promoUrl + generateUrlCachingBreakString();

        final ImageView promoView = new ImageView(getContext());
        promoView.setBackgroundColor(getResources().getColor(R.color.C6));

        Picasso.get().load(promoUrlWithBreak)
                .networkPolicy(NetworkPolicy.NO_CACHE, NetworkPolicy.NO_STORE)
                .memoryPolicy(MemoryPolicy.NO_CACHE, MemoryPolicy.NO_STORE)
                .into(promoView, new Callback() {
                    @Override
                    public void onSuccess() {
                        if((loadingLanguage != null) && !loadingLanguage.equals(lastUsedLanguage)){
                            //User has changed language, so abort promo loading
                            return;
                        }
                        setImageMatrixCentreTop(promoView);
                        welcomeSwipeview.addView(promoView);
                        splashImageview.setVisibility(View.GONE);
                        // The next number comes from the current page count. For example, with
                        // URLs 1 and 2 set and 3 empty: page 1 loads, the count becomes 1, page 2
                        // is requested and loads, the count becomes 2, page 3 is requested, its
                        // URL is empty, and the chain stops with the splash hidden.
                        loadPromoPods(welcomeSwipeview.getNumberOfPages() + 1, loadingLanguage);
                    }

                    @Override
                    public void onError(Exception e) {
                        //If we didn't find the last page, we still want to display partial promo image set
                        if (welcomeSwipeview.getNumberOfPages() == 0){
                            splashImageview.setVisibility(View.VISIBLE);
                        }
                    }
                });
    }

    /**
     * Maps the drawable's intrinsic bounds onto the view's current width and height using
     * ScaleToFit.CENTER, which keeps the aspect ratio and centres the image on both axes.
     */
    private void setImageMatrixCentreTop(ImageView imageView) {
        Drawable drawable = imageView.getDrawable();
        Matrix promoMatrix = imageView.getImageMatrix();

        promoMatrix.setRectToRect(new RectF(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight()),
                new RectF(0, 0, imageView.getWidth(), imageView.getHeight()),
                Matrix.ScaleToFit.CENTER);

        imageView.setImageMatrix(promoMatrix);
    }


    private String getInitialPromoURL() {
        return AppConfigurationUtil.instance.getInitialLoginPromoPodImageURL();
    }

    private String getPromoURLIndex(int index) {

        // Only indexes 1 to 3 map to configured URLs; any other index yields "", which terminates
        // loadPromoPods.
        switch (index) {
            case 1:
                return AppConfigurationUtil.instance.getLoginPromoPodImageURL1();
            case 2:
                return AppConfigurationUtil.instance.getLoginPromoPodImageURL2();
            case 3:
                return AppConfigurationUtil.instance.getLoginPromoPodImageURL3();
            default:
                return "";
        }
    }


    @Override
    public void goBackToLogin() {
        setLoginFramelayoutFragment(new LoginFragment());
    }


    @Override
    public void goToForgottenPasswordFragment() {
        setLoginFramelayoutFragment(new ForgottenPasswordFragment());
    }
}
