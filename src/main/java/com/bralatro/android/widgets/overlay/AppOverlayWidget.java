/*
 * Hosts the app's top bar and a login swipe panel, and forwards right-button clicks to an optional
 * delegate. The main menu view model drives the panel: swipe-mode change events call
 * swipeModehandler, which either creates and shows a SwipeLoginWidget or fades it out and removes
 * it. For the login-once mode, saveState hands the top bar's right button to the panel and
 * restoreState gives it back when the panel hides. activate and deactivate pair each port and
 * event connection, and destroy releases the login slot before dropping references.
 */
package com.bralatro.android.widgets.overlay;

import android.app.Activity;
import android.content.Context;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.inputmethod.InputMethodManager;

import com.bralatro.android.SecurityStateMachine;
import com.bralatro.android.activities.BaseActivity;
import com.bralatro.android.base.MLString;
import com.bralatro.android.base.ports.ISlot;
import com.bralatro.android.connection.EventHandler;
import com.bralatro.android.events.base.AlertDialogEvent;
import com.bralatro.android.events.base.EventDispatcher;
import com.bralatro.android.events.mainmenu.SendAlertDialogEvent;
import com.bralatro.android.events.navigate.StringLiteralUpdatedEvent;
import com.bralatro.android.model.AppModel;
import com.bralatro.android.model.StringLiterals;
import com.bralatro.android.model.SwipeLoginMode;
import com.bralatro.android.util.animation.Fade;
import com.bralatro.android.view.model.AppOverlayViewModel;
import com.bralatro.android.view.model.MainMenuViewModel;
import com.bralatro.android.view.model.MainMenuViewModelBase;
import com.bralatro.android.widget.AContainerWidget;
import com.bralatro.android.widget.ClickEvent;
import com.bralatro.android.widget.ContainerWidget;
import com.bralatro.android.widgets.mainmenu.WidgetMenuButtonType;
import com.bralatro.android.widgets.styles.CSSStyles;
import com.bralatro.android.widgets.swipe.SwipeLoginWidget;

public class AppOverlayWidget extends AContainerWidget {

    private static final boolean DISPLAY_LOGS = false;

    /**
     * Optional receiver; the right-click slot and the hidden callback check it for null before
     * use.
     */
    private AppOverlayDelegate delegate;

    private MainMenuViewModel model;
    private AppOverlayViewModel overlayViewModel;

    private AppTopBarWidget topBarWidget;

    private ISlot<ClickEvent> rightClickSlot;
    private SwipeLoginWidget swipe;
    private ISlot<ClickEvent> loginClickSlot;

    /**
     * When true, TrackWithConfirmation mode is kept hidden even if the model asks for it; other
     * non-None modes are still shown.
     */
    private boolean disableSwipeConfirmation = false;

    ViewGroup parent = null;

    public AppOverlayWidget(final AppOverlayViewModel overlayViewModel, final AppTopBarWidget.BarStyle barStyle) {

        super(CSSStyles.instance.mainMenu);

        model = AppModel.instance.mainMenuViewModel;

        this.overlayViewModel = overlayViewModel;

        topBarWidget = (AppTopBarWidget) addWidget(new AppTopBarWidget(overlayViewModel, barStyle));

        // Relays top-bar right clicks to the delegate; connected in activate and reconnected by
        // hideSwipe while the widget is active.
        rightClickSlot = new ISlot<ClickEvent>() {

            @Override
            public void receive(final ClickEvent message) {
                if (delegate != null) {
                    delegate.rightButtonClicked();
                }
            }
        };
    }

    public static int getTabBarHeight(final AppTopBarWidget.BarStyle barStyle) {
        return AppTopBarWidget.getBarHeight(barStyle);
    }

    @Override
    public void activate() {
        super.activate();

        EventDispatcher.instance.addEventListener(this);

        // These handler names are given as strings; they must match the method names below and the
        // strings used in deactivate for each disconnect to pair with its connect.
        model.isLoggedInChangedPort.connectObject(this, "onLoggedInChanged");
        model.sendAlert.connectObject(this, "sendAlertHandler");
        model.swipeModeChangedPort.connectObject(this, "swipeModehandler");

        topBarWidget.rightClick.connect(rightClickSlot);

        // by default the top bar is not clickable
        setMenuWidgetClickableState(false);

    }

    @Override
    public void deactivate() {
        super.deactivate();

        EventDispatcher.instance.removeEventListener(this);

        model.isLoggedInChangedPort.disconnectObject(this, "onLoggedInChanged");
        model.sendAlert.disconnectObject(this, "sendAlertHandler");
        model.swipeModeChangedPort.disconnectObject(this, "swipeModehandler");

        topBarWidget.rightClick.disconnect(rightClickSlot);
    }

    @Override
    public void destroy() {
        // The login slot is disconnected here, before topBarWidget is nulled, so a panel still
        // shown at destroy time does not leave it attached to the bar's port.
        if (loginClickSlot != null) {
            topBarWidget.rightClick.disconnect(loginClickSlot);
            loginClickSlot = null;
        }
        super.destroy();
        delegate = null;
        topBarWidget = null;
        model = null;
        rightClickSlot = null;
        swipe = null;
    }

    public boolean getRightButtonEnabled() {
        return topBarWidget.getRightButtonEnabled();
    }

    public String getRightButtonTitle() {
        return topBarWidget.getRightButtonTitle();
    }

    public WidgetMenuButtonType getRightButtonType() {
        return topBarWidget.getRightButtonType();
    }

    @EventHandler
    public void handleStringLiteralUpdate(final StringLiteralUpdatedEvent e) {
    }

    public void onLoggedInChanged(MainMenuViewModelBase.BooleanChangedEvent message) {
    }

    /**
     * Acts only on a change from disabled to enabled, and re-shows the panel when the model is in
     * TrackWithConfirmation, the one mode the flag suppresses.
     */
    public void enableSwipeConfirmation() {
        if (true == disableSwipeConfirmation) {
            disableSwipeConfirmation = false;
            if (model.getSwipeMode() == SwipeLoginMode.TrackWithConfirmation) {
                showSwipe();
            }
        }
    }

    /**
     * Acts only on a change to disabled, and hides the panel only if it is currently in
     * TrackWithConfirmation mode.
     */
    public void disableSwipeConfirmation() {
        if (false == disableSwipeConfirmation) {
            disableSwipeConfirmation = true;
            if (swipe != null && swipe.getMode() == SwipeLoginMode.TrackWithConfirmation) {
                hideSwipe();
            }
        }
    }

    /**
     * Null or None hides the panel, and TrackWithConfirmation hides it while confirmation is
     * disabled. Any other value, including Unset, goes to showSwipe, which ignores Unset.
     */
    public void swipeModehandler(MainMenuViewModelBase.SwipeModeChangedEvent message) {
        if (message.value == null || message.value == SwipeLoginMode.None) {
            hideSwipe();
        } else {
            if (message.value == SwipeLoginMode.TrackWithConfirmation && true == disableSwipeConfirmation) {
                hideSwipe();
            } else {
                showSwipe();
            }
        }
    }

    private void showSwipe() {
        if (view != null) {
            // Dismisses any soft keyboard so it does not cover the panel; skipped before the view
            // exists.
            InputMethodManager imm = (InputMethodManager) ((Activity) getContext()).getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(view.getWindowToken(), InputMethodManager.HIDE_IMPLICIT_ONLY | InputMethodManager.HIDE_NOT_ALWAYS);
        }

        // The panel is created lazily and kept invisible until a mode is applied below.
        if (swipe == null) {
            swipe = (SwipeLoginWidget) addWidget(new SwipeLoginWidget());
            swipe.setDelegate(SecurityStateMachine.instance);
            swipe.setVisible(false);
        }

        // Nothing happens unless the model's mode differs from the panel's and is not Unset, so
        // repeated events with the same mode do not rerun the setup or the delegate callback.
        if (swipe.getMode() != model.getSwipeMode() && model.getSwipeMode() != SwipeLoginMode.Unset) {

            // Captured before setMode so it reflects whether the panel was in None mode before
            // this switch.
            boolean hidden = (swipe.getMode() == SwipeLoginMode.None);

            swipe.setMode(model.getSwipeMode());

            if (swipe.getMode() == SwipeLoginMode.TrackOnceToLogin) {
                // Saves the bar's button first so that restoreState in hideSwipe can put back the
                // title, type, visibility and enabled flag this block overrides.
                topBarWidget.saveState();
                topBarWidget.setRightButtonType(WidgetMenuButtonType.BLACK);
                topBarWidget.rightButton.setVisible(true);
                topBarWidget.rightButton.setIncludeInLayout(true);
                topBarWidget.rightButton.setEnabled(true);
                setRightButtonTitle(StringLiterals.instance.TEXT_LOGIN);

                // Clicking the login button sets the model's mode to None, which swipeModehandler
                // handles by hiding the panel.
                loginClickSlot = new ISlot<ClickEvent>() {
                    @Override
                    public void receive(ClickEvent message) {
                        model.setSwipeMode(SwipeLoginMode.None);
                    }
                };
                topBarWidget.rightClick.connect(loginClickSlot);

                // In login-once mode the panel starts below the bar so the login button stays
                // reachable; other modes hide the action bar and cover from the top.
                swipe.setTop(topBarWidget.getHeight());
            } else {
                ((BaseActivity) getContext()).disableActionBar();
                swipe.setTop(0);
            }

            swipe.setBottom(0);
            swipe.invalidateLayout();

            // Only a switch from None into TrackWithConfirmation fades in over 300 ms; every other
            // switch appears at once.
            if (hidden && swipe.getMode() == SwipeLoginMode.TrackWithConfirmation) {
                new Fade(swipe, 300L).fadeIn();
            } else {
                swipe.setVisible(true);
            }

            topBarWidget.invalidateLayout(true);

            swipeDisplayed();
        }
    }

    private void hideSwipe() {
        if (swipe != null) {
            // The field is cleared right after the fade starts, so the listener works on this
            // local copy when it removes the panel at animation end.
            final SwipeLoginWidget tswipe = swipe;

            new Fade(swipe, 300L).fadeOut(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {
                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    // After destroy the children are already gone.
                    if (getChildren() != null) {
                        removeWidget(tswipe);
                    }
                    // The delegate learns the panel is hidden only after the fade completes, while
                    // getSwipeMode already reports None during the fade.
                    swipeHidden();
                }

                @Override
                public void onAnimationRepeat(Animation animation) {
                }
            });

            swipe = null;

            if (loginClickSlot != null) {
                topBarWidget.rightClick.disconnect(loginClickSlot);
                loginClickSlot = null;
            }

            // Has no effect unless saveState was called, which showSwipe does only for login-once
            // mode.
            topBarWidget.restoreState();

            // Reconnects only while active, since deactivate disconnects this slot and the next
            // activate connects it again.
            if (isActive()) {
                topBarWidget.rightClick.connect(rightClickSlot);
            }

            // Undoes the action bar hiding done in showSwipe, but only when the top bar is not
            // shown in its place.
            if (!topBarWidget.isVisible()) {
                ((BaseActivity) getContext()).enableActionBar();
            }
        }
    }

    public SwipeLoginMode getSwipeMode() {
        // Returns None whenever no panel exists, including from the moment hideSwipe starts its
        // fade.
        return swipe != null ? swipe.getMode() : SwipeLoginMode.None;
    }

    public void sendAlertHandler(SendAlertDialogEvent message) {
        // Rewraps the model's alert as a dispatched dialog event.
        EventDispatcher.instance.dispatch(AlertDialogEvent.create(message.getAlert()));
    }

    // Hide the top bar
    public void setHeaderHidden() {
        topBarWidget.setVisible(false);
        topBarWidget.setEnabled(false);
    }

    // UnHide the top bar
    public void setHeaderVisible() {
        topBarWidget.setVisible(true);
        topBarWidget.setEnabled(true);
    }

    public void setRightButtonEnabled(final boolean value) {
        // The value goes into the view model first because the top bar reads it back from there;
        // the bar applies it directly only when it holds no saved snapshot.
        overlayViewModel.setRightButtonEnabled(value);
        topBarWidget.setRightButtonEnabled();
    }

    public void setRightButtonTitle(final MLString value) {
        overlayViewModel.setRightButtonTitle(value);
        topBarWidget.setRightButtonTitle();
    }

    public void setRightButtonType(WidgetMenuButtonType buttonType) {
        topBarWidget.setRightButtonType(buttonType);
    }

    public void setRightMenuWidget(final ContainerWidget widget) {
        topBarWidget.setRightWidget(widget);
    }

    @Override
    protected void viewCreated() {
    }

    @Override
    protected void destroyView() {
    }

    ////////////////////////
    // ClickEvent Menu helper
    ////////////////////////
    private void setMenuWidgetClickableState(boolean isEnabled) {
        if (topBarWidget != null) {
            topBarWidget.setClickable(isEnabled);
        }
    }

    public boolean isSwipeDisplayed() {
        return (getSwipeMode() != SwipeLoginMode.None);
    }

    private void swipeDisplayed() {
        delegate.swipeViewDisplayed();
    }

    private void swipeHidden() {
        if (delegate != null) {
            delegate.swipeViewHidden();
        }
    }

    public AppOverlayDelegate getDelegate() {
        return delegate;
    }

    public void setDelegate(final AppOverlayDelegate delegate) {
        this.delegate = delegate;
    }
}
