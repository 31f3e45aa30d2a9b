/*
 * Overlay that hosts a SwipeView for swipe-pattern authentication and attaches itself full-size to
 * a given parent. showAuthenticationView records the mode and parent and adds the overlay only
 * while the swipe attempt limit allows it and it is not already shown. It also subscribes to
 * CloseSwipe events on the global event bus. Those events, the top bar's right button and
 * hideAuthenticationView all remove the overlay through removeSwipeView, which then tells the
 * listener that authentication finished.
 */
package com.bralatro.android.authentication.fast.swipe;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.LinearLayout;

import com.bralatro.android.R;
import com.bralatro.android.SecurityStateMachine;
import com.bralatro.android.authentication.fast.FastAuthenticationFactory;
import com.bralatro.android.authentication.fast.FastAuthenticationMode;
import com.bralatro.android.authentication.fast.IFastAuthenticationListener;
import com.bralatro.android.authentication.fast.IFastAuthenticator;
import com.bralatro.android.buildfeatures.BuildConfigProvider;
import com.bralatro.android.controls.TopBarView;
import com.bralatro.android.model.AppModel;
import com.bralatro.android.model.StringLiterals;
import com.bralatro.android.mvp.common.GlobalEventBus.GlobalEvent;
import com.bralatro.android.mvp.common.GlobalEventBus.GlobalEventBus;
import com.bralatro.android.mvp.common.GlobalEventBus.GlobalEventType;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

public class SwipeAuthenticationOverlayView extends LinearLayout
        implements IFastAuthenticator {

    /**
     * Set on every instance in init, so isDisplayed can find an attached overlay by looking the
     * tag up under the parent.
     */
    public static final String SWIPE_ID = "swipeId";
    TopBarView topBarView;
    SwipeView swipeView;

    /**
     * Starts as EMPTY so that removeSwipeView can notify it without a null check before
     * setListener is called.
     */
    private IFastAuthenticationListener listener = IFastAuthenticationListener.EMPTY;

    private Disposable subscription;
    private FastAuthenticationMode mode;
    private ViewGroup parentView;

    public SwipeAuthenticationOverlayView(Context context) {
        super(context);
        init();
    }

    public SwipeAuthenticationOverlayView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        inflate(getContext(), R.layout.app_overlay_layout, this);
        this.topBarView = (TopBarView) findViewById(R.id.app_overlay_top_bar_view);
        this.swipeView = (SwipeView) findViewById(R.id.app_overlay_swipe_view);

        topBarView.setRightButtonTitle(StringLiterals.instance.LOGINv2_HEADER_BTN_TEXTLOGIN.toString());
        topBarView.setOnRightClickButtonListener(new Runnable() {
            @Override
            public void run() {
                removeSwipeView();
            }
        });
        swipeView.setDelegate(SecurityStateMachine.instance);

        setTag(SWIPE_ID);
    }

    @Override
    public void showAuthenticationView(FastAuthenticationMode mode, ViewGroup parentView) {
        this.mode = mode;
        this.parentView = parentView;
        // Once attempts are exhausted, nothing is shown, but mode and parent are still stored.
        if (AppModel.instance.withinNumberOfAllowedSwipeAttempts() && !isDisplayed()) {
            addSubscription();
            this.parentView.addView(this, new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            swipeView.setMode(mode);
            setHeaderVisibility();
        }
    }

    public void hideAuthenticationView() {
        removeSwipeView();
    }

    @Override
    public boolean canDisplayAuthenticator() {
        return SecurityStateMachine.instance.doesUsableSwipeFileExist();
    }

    @Override
    public boolean isDisplayed() {
        // Looks the tag up under the stored parent instead of checking getParent, so any overlay
        // carrying SWIPE_ID under that parent counts.
        return parentView != null && parentView.findViewWithTag(SWIPE_ID) != null;
    }

    @Override
    public void activate() {
        // Re-subscribes after deactivate; in None mode the overlay stays unsubscribed.
        if (mode != FastAuthenticationMode.None) {
            addSubscription();
        }
    }

    @Override
    public void deactivate() {
        if (subscription != null) {
            // Nulling after dispose lets a later addSubscription create a fresh subscription.
            subscription.dispose();
            subscription = null;
        }
    }

    @Override
    public FastAuthenticationMode getMode() {
        return mode;
    }

    @Override
    public void setListener(IFastAuthenticationListener listener) {
        this.listener = listener;
    }

    @Override
    public FastAuthenticationFactory.FastAuthenticationType getType() {
        return FastAuthenticationFactory.FastAuthenticationType.SWIPE;
    }

    @Override
    public void dismissView() {
        // Unlike removeSwipeView, this removes the overlay only from the stored parent and does
        // not call listener.authenticationFinished.
        if (parentView != null) {
            parentView.removeView(this);
        }
    }

    private void removeSwipeView() {
        ViewParent parent = getParent();
        if (parent != null && parent instanceof ViewGroup) {
            ((ViewGroup) parent).removeView(this);
        }
        // The listener is notified even when the overlay had no parent to be removed from.
        listener.authenticationFinished();
    }

    private void setHeaderVisibility() {
        topBarView.setVisibility(mode == FastAuthenticationMode.Login ? View.VISIBLE : View.GONE);
        // On tablets, INVISIBLE keeps the logo's space in the bar; outside Login mode, GONE drops
        // the whole bar.
        topBarView.getLogo().setVisibility(BuildConfigProvider.instance.isTablet() ? View.INVISIBLE : View.VISIBLE);
    }

    private void addSubscription() {
        // The null check keeps at most one bus subscription, so repeated show or activate calls do
        // not stack handlers.
        if (subscription == null) {
            subscription = GlobalEventBus.instance.subscribe(onSwipeCloseAction
                    , GlobalEventType.CloseSwipe);
        }
    }

    private Consumer<GlobalEvent> onSwipeCloseAction = new Consumer<GlobalEvent>() {
        @Override
        public void accept(GlobalEvent event) {
            // Events without a Boolean payload count as forced. SwipeView sends false only when
            // the attempt limit is reached and sends no payload after a pattern is set.
            boolean wasForced = event.getData() != null && event.getData() instanceof Boolean
                    ? (boolean) event.getData()
                    : true;

            // In OnWake, a forced close always removes the overlay, and an unforced one removes it
            // only when the user is not logged in. For example, a false payload while still logged
            // in leaves the overlay up; every other mode removes it.
            switch (mode) {
                case OnWake:
                    if (wasForced || !AppModel.instance.isLoggedIn()) {
                        removeSwipeView();
                    }
                    break;
                default:
                    removeSwipeView();
                    break;
            }
        }
    };
}
