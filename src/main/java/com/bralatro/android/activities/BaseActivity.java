/*
 * Provides the shared base for the app's screens: it wraps each screen's content view in a common
 * layout with a toolbar, a navigation drawer and an options menu, and ties the screen lifecycle to
 * app-wide services. onCreate decides whether a relaunched instance must close, starts the network
 * service and sizes the screen; setContentView then builds the drawer and action bar around the
 * content. onResume and onPause pair event-bus subscriptions, the network receiver and the
 * notification listener. activate and deactivate pair the state machines, ports, dialog handling
 * and price subscriptions, and activate replays any navigation queued while inactive. Much state
 * is static and shared by every screen: root-activity tracking, the account value control, the
 * status bar height and the cached display scale in Settings.
 */
package com.bralatro.android.activities;

import android.annotation.SuppressLint;
import android.app.SearchManager;
import android.app.SearchableInfo;
import android.content.ComponentName;
import android.content.Context;
import android.graphics.Color;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.ServiceConnection;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.graphics.PixelFormat;
import android.net.ConnectivityManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.os.Messenger;
import android.support.design.widget.CoordinatorLayout;
import android.support.v4.view.MenuItemCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBar;
import android.support.v7.app.ActionBarDrawerToggle;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.WindowDecorActionBar;
import android.support.v7.widget.SearchView;
import android.support.v7.widget.Toolbar;
import android.util.DisplayMetrics;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.bralatro.android.AccountStateMachine;
import com.bralatro.android.FastAuthenticationActivity;
import com.bralatro.android.LibraryStateMachine;
import com.bralatro.android.PriceUpdateStateMachine;
import com.bralatro.android.R;
import com.bralatro.android.SettingsStateMachine;
import com.bralatro.android.SignupStateMachine;
import com.bralatro.android.authentication.fast.FastAuthenticationDetector;
import com.bralatro.android.authentication.fast.FastAuthenticationFactory;
import com.bralatro.android.authentication.fast.IFastAuthenticator;
import com.bralatro.android.base.MLString;
import com.bralatro.android.base.Settings;
import com.bralatro.android.base.events.IEvent;
import com.bralatro.android.base.events.IEventDispatcher;
import com.bralatro.android.base.log.ShowLogMessageEvent;
import com.bralatro.android.base.ports.ActionPortGroup;
import com.bralatro.android.base.ports.IActionPort;
import com.bralatro.android.base.ports.ISlot;
import com.bralatro.android.buildfeatures.BuildConfigProvider;
import com.bralatro.android.connection.EventHandler;
import com.bralatro.android.connection.NetworkService;
import com.bralatro.android.connection.NetworkStateReceiver;
import com.bralatro.android.controls.AccountValueControl;
import com.bralatro.android.events.base.EventDispatcher;
import com.bralatro.android.events.mainmenu.AlertDialogs;
import com.bralatro.android.events.navigate.NavigateEvent;
import com.bralatro.android.events.request.MultiplePriceUpdatesRequestEvent;
import com.bralatro.android.fragments.BaseFragment;
import com.bralatro.android.fragments.FragmentListener;
import com.bralatro.android.fragments.library.SearchFragmentSimple;
import com.bralatro.android.ioc.di.InjectorProviderKt;
import com.bralatro.android.model.Activities;
import com.bralatro.android.model.AppConfigurationUtil;
import com.bralatro.android.model.AppModel;
import com.bralatro.android.model.BaseAppModel;
import com.bralatro.android.model.CMCAlertDialog;
import com.bralatro.android.model.ProductModel;
import com.bralatro.android.model.ProductPriceSubscriptionModel;
import com.bralatro.android.model.StringLiterals;
import com.bralatro.android.model.TransitionType;
import com.bralatro.android.model.account.AccountModel;
import com.bralatro.android.mvp.actiondrawer.ActionBarPosition;
import com.bralatro.android.mvp.actiondrawer.ActionDrawerCollapsableItemData;
import com.bralatro.android.mvp.actiondrawer.ActionDrawerCollapsableSectionData;
import com.bralatro.android.mvp.actiondrawer.ActionDrawerCollapsableSectionListAdapter;
import com.bralatro.android.mvp.actiondrawer.DrawerItemCreator;
import com.bralatro.android.mvp.common.GlobalEventBus.GlobalEvent;
import com.bralatro.android.mvp.common.GlobalEventBus.GlobalEventBus;
import com.bralatro.android.mvp.common.GlobalEventBus.GlobalEventType;
import com.bralatro.android.mvp.customerhub.datamanager.CustomerHubData;
import com.bralatro.android.mvp.network.productpricesubscription.IPriceUpdateResponder;
import com.bralatro.android.notifications.INotificationListener;
import com.bralatro.android.notifications.NotificationManager;
import com.bralatro.android.ui.AnActivity;
import com.bralatro.android.util.ActivityDialogHandler.ActivityDialogHandler;
import com.bralatro.android.util.ActivityDialogHandler.DialogCapableHandlerFromActivity;
import com.bralatro.android.util.ExternalFileWriter;
import com.bralatro.android.util.analytics.Analytics;
import com.bralatro.android.util.analytics.events.NavigationEvent;
import com.bralatro.android.util.analytics.events.UserEvent;
import com.bralatro.android.util.analytics.helpers.NavigationAnalyticsTracker;
import com.bralatro.android.util.helpers.DialogActivityHelper;
import com.bralatro.android.util.helpers.HardwareAccelerationHelper;
import com.bralatro.android.util.helpers.navigation.NavigationHelperFactory;
import com.bralatro.android.view.model.ActivityModel;
import com.bralatro.android.view.model.LoginViewModel;
import com.bralatro.android.view.model.SearchShowResult;
import com.bralatro.feature.CCMSFeatureAvailabilityProvider;
import com.bralatro.iphone.api.protos.attributes.UserTypeProto;
import com.jakewharton.processphoenix.ProcessPhoenix;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.disposables.Disposables;
import io.reactivex.functions.Consumer;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Subclasses supply the model type T and override hooks such as getActionBarPosition,
 * goBackInternal, validateKeyDown, handleMessages and onNewBundle; the defaults here do nothing or
 * return fixed values.
 */
public abstract class BaseActivity<T extends ActivityModel> extends AnActivity<T> implements INotificationListener, IPriceUpdateResponder, View.OnClickListener, View.OnTouchListener, View.OnFocusChangeListener, FragmentListener, ISlot<SearchShowResult>, NetworkStateReceiver.NetworkStateReceiverListener {
    /**
     * Intent extra key whose presence marks a launch from a notification; its Activities value
     * becomes the screen to open after login.
     */
    public static final String ACTIVITY_TO_REDIRECT = "ACTIVITY_TO_REDIRECT";
    public static final String FORCE_LOGOUT_ALERT_ID = "forceLogoutAlertId";
    /**
     * Status bar height in pixels, measured once by the first started screen and then shared by
     * all; null until measured.
     */
    protected static Integer statusBarHeight;
    /**
     * Reference sizes in dips that phones scale against in computeActivitySize: 320 in portrait,
     * 520 in landscape.
     */
    private static final int REFERENCE_ACTIVITY_WIDTH = 320;
    private static final int REFERENCE_ACTIVITY_HEIGHT = 520;
    /**
     * Static generation number for the progress dialog; bumping it makes each screen rebuild its
     * dialog on its next showProgress.
     */
    private static int progressDialogId = AlertDialogs.DIALOG_PROGRESS.getId();
    /**
     * Swipe thresholds in pixels; computeActivitySize rescales them from the display scale only
     * while SWIPE_MAX_OFF_PATH is 0.
     */
    private static int SWIPE_MIN_DISTANCE = 60;
    private static int SWIPE_MAX_OFF_PATH = 60;
    private static final int SWIPE_THRESHOLD_VELOCITY = 100;
    /**
     * Request code matched in onRequestPermissionsResult.
     */
    private static final int REQUEST_WRITE_STORAGE = 112;
    /**
     * Root tracking shared by all screens: rootJustSet is raised by resetRootActivityTracking or
     * onRootNavigation and is consumed by the next created screen, which then counts as root.
     * prevRootActivity and currRootActivity hold the last two root destinations, which the back
     * key handling reads.
     */
    private static boolean rootJustSet = false;
    private static Activities prevRootActivity;
    private static Activities currRootActivity;
    /**
     * One drawer header control shared across screens, created lazily by the first screen that
     * builds the drawer.
     */
    private static AccountValueControl accountView;
    private boolean isRootActivity = false;
    /**
     * True only between onPostResume and onPause, when fragment transactions can commit without
     * losing state.
     */
    private boolean safeFragmentCommit = false;
    private NavigationAnalyticsTracker navigationAnalyticsTracker = null;
    /**
     * A drawer item click only records the target and closes the drawer; the navigation itself
     * runs in drawerListener.onDrawerClosed, so it starts once the drawer is fully shut. An item
     * click carries its own bundle, while a bare position clears any earlier bundle.
     */
    private Consumer<GlobalEvent> drawerClickAction = new Consumer<GlobalEvent>() {
        @Override
        public void accept(GlobalEvent globalEvent) {
            if (globalEvent.getData() instanceof ActionDrawerCollapsableItemData) {
                ActionDrawerCollapsableItemData actionDrawerCollapsableItemData = (ActionDrawerCollapsableItemData) globalEvent.getData();
                clickedActionBarPosition = actionDrawerCollapsableItemData.getPosition();
                clickedActionBarBundle = actionDrawerCollapsableItemData.getBundle();
                mDrawerLayout.closeDrawer(mDrawerList);
            } else if (globalEvent.getData() instanceof ActionBarPosition) {
                clickedActionBarPosition = (ActionBarPosition) globalEvent.getData();
                clickedActionBarBundle = null;
                mDrawerLayout.closeDrawer(mDrawerList);
            }
        }
    };
    /**
     * Scrolls a just-expanded drawer section into view; events without section data are ignored.
     */
    private Consumer<GlobalEvent> groupCollapsedOrExpandedAction = new Consumer<GlobalEvent>() {
        @Override
        public void accept(GlobalEvent globalEvent) {
            if (globalEvent != null && globalEvent.getData() instanceof ActionDrawerCollapsableSectionData) {
                onDrawerGroupStateChange(((ActionDrawerCollapsableSectionData) globalEvent.getData()));
            }
        }
    };
    /**
     * Rebuilds the drawer whenever the customer hub data changes, since the drawer entries are
     * built from that data.
     */
    private Consumer<GlobalEvent> onCustomerHubDataUpdatedAction = new Consumer<GlobalEvent>() {
        @Override
        public void accept(GlobalEvent globalEvent) {
            setupActionDrawerItems();
        }
    };
    protected IFastAuthenticator fastAuthenticatorView;
    protected DrawerLayout mDrawerLayout;
    protected ListView mDrawerList;
    protected ActionBarDrawerToggle mDrawerToggle;
    private ActionDrawerCollapsableSectionListAdapter adapter;
    private AlertDialog appCloseDialog;
    private ActionBarPosition clickedActionBarPosition;
    private Bundle clickedActionBarBundle;
    private List<ActionDrawerCollapsableSectionData> drawerItems;
    private CoordinatorLayout coordinatorLayout;
    private Toolbar toolBar;
    private Menu mainMenu;
    /**
     * Keeps the shared account control active while the drawer is visible, and refreshes the
     * options menu on open and close because onPrepareOptionsMenu hides every item while the
     * drawer is open.
     */
    private DrawerLayout.DrawerListener drawerListener = new DrawerLayout.DrawerListener() {

        @Override
        public void onDrawerSlide(View drawerView, float slideOffset) {
            if (!accountView.isActive()) accountView.setActive(true);
        }

        @Override
        public void onDrawerOpened(View drawerView) {
            accountView.setActive(true);
            supportInvalidateOptionsMenu();
            trackDrawerOpened();
        }

        @Override
        public void onDrawerClosed(View drawerView) {
            supportInvalidateOptionsMenu();
            accountView.setActive(false);

            // Navigates only when an item was picked and it is not this screen's own position.
            // onResume presets the clicked position to the current one, so closing the drawer
            // without a pick does nothing. Both pending fields are cleared so a later close can't
            // repeat the trip.
            if (clickedActionBarPosition != null && clickedActionBarPosition != getActionBarPosition()) {
                selectMenuItem(clickedActionBarPosition, clickedActionBarBundle);
                getNavigationAnalyticsTracker().trackItemSelected(clickedActionBarPosition);
                clickedActionBarPosition = null;
                clickedActionBarBundle = null;
            }
        }

        @Override
        public void onDrawerStateChanged(int newState) {
        }
    };
    private Date lastBackPressTime = null;
    /**
     * Event-bus subscriptions made in onResume; onPause clears them, so each resume starts with
     * none.
     */
    private final CompositeDisposable baseActivitySubscriptions = new CompositeDisposable();
    /**
     * Starts out disposed, so the dispose() in deactivate has no effect if it runs before the
     * first activate.
     */
    private Disposable dialogChangedSubscription = Disposables.disposed();

    CMCAlertDialog cmcAlert = null;
    private boolean hasMenu = true;
    private boolean disableSwipeConfirmation = false;
    /**
     * Maps drawer positions to the screens they open; filled in onCreate by
     * setupActionBarActivityMap and read by selectMenuItem and by the checked-row lookup.
     */
    private Map<ActionBarPosition, Activities> actionBarActivityMap = new HashMap<>();
    /**
     * Absolute paths deleted in onDestroy; null until the first addTempFile.
     */
    private List<String> filesToDelete;
    AlertDialog currentDialog = null;
    public AppModel appModel = AppModel.instance;
    /**
     * Routes app-model dialog changes to this screen through the shared event dispatcher.
     */
    private ActivityDialogHandler activityDialogHandler = new ActivityDialogHandler(new DialogCapableHandlerFromActivity(this, appModel), EventDispatcher.instance);
    private View contentView = null;
    /**
     * Container that holds the content view; created by updateMenuLayout and attached into
     * activity_main's content_frame.
     */
    protected RelativeLayout layout;
    /**
     * Whether NetworkService is bound; set from bindService's result and from the connection
     * callbacks, and cleared on unbind.
     */
    private boolean mBound = false;
    private boolean autoClose = false;
    /**
     * Pixels per custom dip, as set by computeActivitySize. activityWidth and activityHeight are
     * in those dips; the Pixels fields hold the same sizes rounded up to pixels.
     */
    protected float scaleRatio;
    protected int activityWidth = 0;
    protected int activityHeight = 0;
    protected int activityWidthPixels = 0;
    protected int activityHeightPixels = 0;
    /**
     * True while blocking state asks for the loading widget. It stays true even while the widget
     * is disabled, so enableLoadingWidget can show the widget again.
     */
    private boolean loading;
    private boolean allowLoadingWidget = true;
    /**
     * Set when executeDefaultKeyDownAction handles a back key; onBackPressed and onKeyDown read it
     * to finish once and swallow repeats.
     */
    private boolean goBackHandled = false;
    /**
     * Transition type recorded on the last non-finishing FADE transition and restored when back is
     * pressed.
     */
    private TransitionType previousTransitionType = TransitionType.FADE;

    private NetworkStateReceiver networkStateReceiver;

    /**
     * Called by the networkStateReceiver registered in onResume. Losing connectivity shows the
     * loading widget and regaining it hides the widget, using the same loading flag as
     * blockingChanged.
     */
    @Override
    public void networkAvailable() {
        Log.i("", "networkAvailable");
        hideSpinner();
    }

    @Override
    public void networkUnavailable() {
        Log.i("", "networkUnavailable");
        showSpinner();

    }


    /**
     * Callback through which fragments report completion to their host, with or without a result
     * string.
     */
    public interface IBaseFragmentActivity {
        void fragmentFinished(BaseFragment current, String result);

        void fragmentFinished(BaseFragment current);
    }

    /**
     * Listener that onRequestPermissionsResult runs when the write-storage request is granted.
     */
    public interface PermissionRequestListener {
        void permissionGranted();
    }

    protected IEventDispatcher eventDispatcher = EventDispatcher.instance;
    /**
     * Records why the screen is going away; onBackPressed checks it for BACK_PRESSED.
     */
    private DeactivateType deactivateType = DeactivateType.UNKNOWN;
    /**
     * Navigation requested while the screen is inactive; activate replays it.
     */
    private NavigateEvent lastNavigation = null;
    /**
     * Ports connected through connectObject; enabled in activate and dropped in onDestroy.
     */
    protected ActionPortGroup portGroup = new ActionPortGroup();
    private boolean hideActionItems = false;

    protected boolean displayHomeAsUpEnabled = true;
    protected boolean homeButtonEnabled = true;
    private PermissionRequestListener permissionRequestListener;

    /**
     * Reason for leaving the screen: unknown, a back press, or a finish() call.
     */
    protected enum DeactivateType {
        UNKNOWN,
        BACK_PRESSED,
        FINISHED
    }

    public boolean getAutoClose() {
        return autoClose;
    }

    @Override
    public void setAutoClose(boolean autoClose) {
        this.autoClose = autoClose;
    }

    /**
     * Returns 0 on platforms before HONEYCOMB_MR1, where the configuration has no smallest width.
     */
    public int getSmallestScreenWidthDp() {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.HONEYCOMB_MR1) {
            return 0;
        }
        int screenLayout = this.getResources().getConfiguration().screenLayout;
        return this.getResources().getConfiguration().smallestScreenWidthDp;
    }

    public Menu getMainMenu() {
        return mainMenu;
    }

    public float getScaleRatio() {
        return scaleRatio;
    }

    public int getActivityWidth() {
        return activityWidth;
    }

    public int getActivityHeight() {
        return activityHeight;
    }

    /**
     * Sizes are recomputed only once computeActivitySize has already run, which a nonzero width
     * shows.
     */
    public void disableMenu() {
        hasMenu = false;
        if (getActivityWidth() != 0) {
            computeActivitySize();
        }
    }

    public IFastAuthenticator getFastAuthenticatorView() {
        return fastAuthenticatorView;
    }

    /**
     * Runs disableMenu first, then recomputes the sizes again with the menu flag back on.
     */
    public void enableMenu() {
        disableMenu();
        hasMenu = true;
        if (getActivityWidth() != 0) {
            computeActivitySize();
        }
    }

    /**
     * The loading flag stays set, so only the dialog is hidden; enableLoadingWidget shows the
     * dialog again if loading is still on.
     */
    public void disableLoadingWidget() {
        allowLoadingWidget = false;
        if (loading) {
            stopLoading();
        }
    }

    public void enableLoadingWidget() {
        allowLoadingWidget = true;
        if (loading) {
            startLoading();
        }
    }


    /**
     * False while no fast authenticator exists, which is the case until the first activate.
     */
    public boolean isSwipeDisplayed() {
        if (fastAuthenticatorView != null) {
            return fastAuthenticatorView.isDisplayed();
        } else {
            return false;
        }
    }

    /**
     * Price subscription set owned by the subclass; registered with PriceUpdateStateMachine in
     * activate and unregistered in deactivate.
     */
    private ProductPriceSubscriptionModel subscriptions = null;

    protected ProductPriceSubscriptionModel getSubscriptions() {
        return this.subscriptions;
    }

    protected void setPriceSubscriptionModel(ProductPriceSubscriptionModel subscriptions) {
        this.subscriptions = subscriptions;
    }

    /**
     * Replaces the whole subscription set with this single product; does nothing if either the
     * model or the product is null.
     */
    protected void subscribePrice(ProductModel product) {
        if (null != subscriptions && null != product) {
            Set<ProductModel> sub = new HashSet<>(Arrays.asList(product));
            subscriptions.setSubscriptions(sub);
        }
    }

    protected void subscribePrices(Set<ProductModel> products) {
        if (null != subscriptions && null != products) {
            subscriptions.setSubscriptions(products);
        }
    }

    /**
     * Empties the set by passing null; the model stays registered until deactivate.
     */
    protected void unsubscribePrices() {
        if (null != subscriptions) {
            subscriptions.setSubscriptions(null);
        }
    }

    /**
     * Default parameters with the normal subscription flags; subclasses may return other
     * parameters.
     */
    @Override
    public PriceUpdateStateMachine.PriceSubscriptionParameters getPriceSubscriptionParameters() {
        PriceUpdateStateMachine.PriceSubscriptionParameters parameters = new PriceUpdateStateMachine.PriceSubscriptionParameters();
        parameters.setFlags(MultiplePriceUpdatesRequestEvent.PRICE_SUBSCRIPTION_NORMAL);
        return parameters;
    }

    /**
     * True if the launching intent carries userLoggedOut=true or the stored logout choice is set;
     * a missing extra counts as false.
     */
    public boolean userExplicitlyLoggedOut() {
        boolean userLoggedOutFromIntent = false;
        if (getIntent().hasExtra("userLoggedOut")) {
            userLoggedOutFromIntent = getIntent().getBooleanExtra("userLoggedOut", false);
        }

        boolean userLoggedOutFromApp = LoginViewModel.getUserSelectedLogout(this);

        return userLoggedOutFromIntent || userLoggedOutFromApp;
    }

    /**
     * On densities other than medium and low, requests a 32-bit RGBA_8888 window surface.
     */
    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        DisplayMetrics metrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(metrics);
        int density = metrics.densityDpi;
        if (density != DisplayMetrics.DENSITY_MEDIUM && density != DisplayMetrics.DENSITY_LOW) {
            Window window = this.getWindow();
            if (window != null) {
                window.setFormat(PixelFormat.RGBA_8888);
            }
        }
    }

    /**
     * Set in onCreate when a launcher relaunch reaches an app that has already started; onStart
     * then skips its work and this instance closes.
     */
    private boolean needToCloseActivity = false;

    protected boolean activityIsNotValid() {
        return needToCloseActivity;
    }

    public void reinstantiateFastAuthenticatorClass() {
        this.fastAuthenticatorView = FastAuthenticationFactory.create(this);
    }

    @SuppressLint("NewApi")
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Must run first: it consumes the static rootJustSet flag raised by the navigation that
        // created this screen.
        setIsRootActivityFromOnCreate();

        setupActionBarActivityMap();

        Intent intentData = getIntent();
        String action = intentData.getAction();

        Activities actualCurrentActivity = null;

        // The first screen of the process only marks the app as started. A later screen launched
        // from the launcher without an ACTIVITY_TYPE extra counts as a stray relaunch and will
        // close.
        if (!AppModel.hasAppStarted()) {
            AppModel.setAppStarted();
        } else if (null != action && action.equals(Intent.ACTION_MAIN)) {
            Set<String> categories = intentData.getCategories();
            if (null != categories && categories.contains(Intent.CATEGORY_LAUNCHER)) {
                needToCloseActivity = intentData.getSerializableExtra("ACTIVITY_TYPE") == null;

                // If the screen that was current before the relaunch is a no-history one, it is
                // reopened and the current screen is reset to NONE. Otherwise
                // actualCurrentActivity is dropped and the process restarts further down.
                if (needToCloseActivity) {
                    actualCurrentActivity = appModel.getCurrentActivity();
                    if (null != actualCurrentActivity && actualCurrentActivity.noHistory()) {
                        appModel.setCurrentActivity(Activities.NONE);
                    } else {
                        actualCurrentActivity = null;
                    }
                }
            }
        }
        // The network service is started, and the temp folder purged, only when no service exists
        // yet.
        if (!needToCloseActivity) {
            if (!NetworkService.isServiceCreated()) {
                startService(new Intent(this, NetworkService.class));
                purgeTempFolder();
            }
        }

        // Sizing runs before postCreate, so subclasses can use activityWidth and activityHeight
        // there.
        computeActivitySize();
        overrideTransition(false);
        postCreate();

        // A notification launch stores its target so that screen opens after login.
        if (wasRunFromNotification(intentData)) {
            Activities activityToRedirectTo = getActivityToRedirectTo(intentData);
            appModel.setActivityToRunWhenLoggedIn(activityToRedirectTo);
        }

        // Either reopens the lost no-history screen and finishes this one after a short delay, or
        // restarts the whole process into InitialLoadingFragmentActivity with a cleared task.
        if (needToCloseActivity) {
            if (null != actualCurrentActivity) {
                handleNavigate(NavigateEvent.create(actualCurrentActivity));
                safeFinish();
            } else
                ProcessPhoenix.triggerRebirth(
                        this,
                        new Intent(this, InitialLoadingFragmentActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));
        }
        setStatusBarColor();
    }

    /**
     * On LOLLIPOP and later, tints the status bar with the demo color for demo logins and with C8
     * for all others.
     */
    private void setStatusBarColor() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {

            int statusBardColorId = AppModel.instance.loginModel.getLoginType() == UserTypeProto.Demo ?
                    R.color.demo_account_color_statusbar :
                    R.color.C8;

            getWindow().setStatusBarColor(getResources().getColor(statusBardColorId));
        }
    }

    /**
     * Takes the pending root mark: the first screen created after it was raised becomes root and
     * lowers the mark, so later screens are not root.
     */
    private void setIsRootActivityFromOnCreate() {
        if (rootJustSet) {
            isRootActivity = true;
            rootJustSet = false;
        } else {
            isRootActivity = false;
        }
    }

    private boolean getIsCurrentActivityRoot() {
        return isRootActivity;
    }

    /**
     * Starts tracking afresh with rootActivity and no previous root; the next created screen
     * becomes root.
     */
    public static final void resetRootActivityTracking(Activities rootActivity) {
        prevRootActivity = null;
        currRootActivity = rootActivity;
        rootJustSet = true;
    }

    /**
     * Only root destinations shift curr into prev. Example: from DASHBOARD, navigating to a root
     * WATCHLIST leaves prev at DASHBOARD and curr at WATCHLIST, which onKeyDown uses to send back
     * to the dashboard.
     */
    public static final void onRootNavigation(Activities rootActivity) {
        if (getIsRoot(rootActivity)) {
            prevRootActivity = currRootActivity;
            currRootActivity = rootActivity;
            rootJustSet = true;
        }
    }

    /**
     * Only called after wasRunFromNotification has found the key, so getExtras is non-null here.
     */
    private Activities getActivityToRedirectTo(Intent mainIntent) {
        return (Activities) mainIntent.getExtras().getSerializable(ACTIVITY_TO_REDIRECT);
    }

    private boolean wasRunFromNotification(Intent mainIntent) {
        Bundle extras = mainIntent.getExtras();
        if (null == extras) return false;

        return extras.containsKey(ACTIVITY_TO_REDIRECT);
    }

    /**
     * Paired with unregisterFromNetworkUpdates in onPause; a new receiver is created on each
     * resume.
     */
    private void registerForNetworkUpdates() {
        // register BroadcastReceiver to track NETWORK connect/disconnect
        networkStateReceiver = new NetworkStateReceiver();
        networkStateReceiver.addListener(this);
        registerReceiver(networkStateReceiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
    }

    private void registerForNotificationUpdateEvent() {
        NotificationManager.getInstance().registerForNotificationUpdateEvent(this);
    }

    private void unregisterForNotificationUpdateEvent() {
        NotificationManager.getInstance().unregisterForNotificationUpdateEvent(this);
    }

    @Override
    public void notificationsUpdated() {
        updateDrawerBadgeCounts();
    }

    /**
     * Copies each item's notification count onto its badge and redraws the list; items without a
     * notification type are skipped. Needs drawerItems and adapter, which setupActionDrawerItems
     * sets.
     */
    private void updateDrawerBadgeCounts() {
        for (ActionDrawerCollapsableSectionData section : drawerItems) {
            for (ActionDrawerCollapsableItemData itemData : section.getItemData()) {
                if (itemData.getNotificationType() == null) continue;
                itemData.setBadgeCount(NotificationManager.getInstance().getNumberOfNotificationsFor(itemData.getNotificationType()));
            }
        }

        adapter.notifyDataSetChanged();
    }

    public CoordinatorLayout getCoordinatorLayout() {
        return coordinatorLayout;
    }

    public Toolbar getToolbar() {
        return toolBar;
    }

    /**
     * Puts layout, which holds the screen's content view, into activity_main's content frame at
     * full size.
     */
    private void setupContentFrame() {
        coordinatorLayout = (CoordinatorLayout) findViewById(R.id.coordinatorLayout);
        FrameLayout frameLayout = (FrameLayout) findViewById(R.id.content_frame);
        frameLayout.addView(layout, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    /**
     * Looks up activity_main's toolbar, drawer layout and drawer list, so it must follow
     * super.setContentView(R.layout.activity_main).
     */
    private void setupActionDrawerLayout() {
        toolBar = (Toolbar) findViewById(R.id.main_toolbar);
        mDrawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout);
        mDrawerList = (ListView) findViewById(R.id.left_drawer);
    }

    protected void setupActionBarDrawer() {
        // Screens with action bar tabs keep their theme's window action bar: a toolbar one holds no tabs.
        if (getSupportActionBar() instanceof WindowDecorActionBar) {
            toolBar.setVisibility(View.GONE);
        } else {
            setSupportActionBar(toolBar);
        }
        // Whichever action bar is now in place gets the model title, or an empty title when there
        // is no model, and the home settings from the two protected flags.
        ActionBar actionBar = getSupportActionBar();
        setActionBarTitle(model != null ? model.getTitle() : "");
        actionBar.setDisplayHomeAsUpEnabled(displayHomeAsUpEnabled);
        actionBar.setHomeButtonEnabled(homeButtonEnabled);

        mDrawerToggle =
                new ActionBarDrawerToggle(
                        this, mDrawerLayout, com.bralatro.android.R.string.drawer_open_content_description, com.bralatro.android.R.string.drawer_close_content_description);

        // The drawer indicator shows only on root screens; other screens show an up arrow instead.
        mDrawerToggle.setDrawerIndicatorEnabled(getIsRoot());
    }

    /**
     * Called on every content view setup, on every resume and on each hub update. The drawer
     * sections are cached in appModel and rebuilt only when none are cached, or when non-empty hub
     * data has not yet been built into the drawer. That data is then marked initialized, so later
     * calls reuse the cache.
     */
    private void setupActionDrawerItems() {
        if (null == accountView) {
            accountView = new AccountValueControl(this, null);
        }
        accountView.setExpanded(AppModel.instance.getDisplayAccountValues(this));

        List<ActionDrawerCollapsableSectionData> drawerItemsData = appModel.getDrawerItemsData();
        boolean shouldRebuildDrawerItems =
                drawerItemsData == null ||
                        (!appModel.getCustomerHubDataManager().getData().equals(CustomerHubData.empty()) && !appModel.getCustomerHubDataManager().getData().getDrawerInitialized());

        if (shouldRebuildDrawerItems) {
            drawerItems = createDrawerItems();
            accountView.updateLabels();
            accountView.updateAccountTypeLabel();
            appModel.setDrawerItemsData(drawerItems);
            if (!appModel.getCustomerHubDataManager().getData().equals(CustomerHubData.empty())) {
                appModel.getCustomerHubDataManager().getData().setDrawerInitialized(true);
            }
        } else {
            drawerItems = appModel.getDrawerItemsData();
            accountView.updateLabels();
            accountView.updateAccountTypeLabel();
        }

        mDrawerLayout.setDrawerShadow(R.drawable.drawer_shadow, Gravity.START);
        adapter = new ActionDrawerCollapsableSectionListAdapter(this, drawerItems, accountView);
        mDrawerList.setAdapter(adapter);
        mDrawerList.setCacheColorHint(Color.TRANSPARENT);

        // Checks the list row at this screen's index in the map's key iteration. Keys are counted
        // until the current position is met, so a position absent from the map ends at the key
        // count.
        if (getActionBarPosition() != ActionBarPosition.AB_NOT_IN_ACTION_BAR) {
            List<ActionBarPosition> positions = new ArrayList<>(actionBarActivityMap.keySet());
            Iterator<ActionBarPosition> it = positions.iterator();
            int position = 0;
            while (it.hasNext()) {
                ActionBarPosition pos = it.next();
                if (pos.equals(getActionBarPosition())) break;
                position++;
            }
            mDrawerList.setItemChecked(position, true);
        }

        // Removing each listener before adding it keeps a single registration across the repeated
        // calls.
        mDrawerLayout.removeDrawerListener(mDrawerToggle);
        mDrawerLayout.addDrawerListener(mDrawerToggle);
        mDrawerLayout.removeDrawerListener(drawerListener);
        mDrawerLayout.addDrawerListener(drawerListener);
    }

    private void trackDrawerOpened() {
        InjectorProviderKt.getApplicationComponent().analytics().trackEvent(NavigationEvent.MainMenuOpened.INSTANCE);
    }

    /**
     * Created on first use with the hub data current at that time.
     */
    private NavigationAnalyticsTracker getNavigationAnalyticsTracker() {
        if (navigationAnalyticsTracker == null) {
            navigationAnalyticsTracker = new NavigationAnalyticsTracker(InjectorProviderKt.getApplicationComponent().analytics(), appModel.getCustomerHubDataManager().getData());
        }
        return navigationAnalyticsTracker;
    }

    public void setActionBarTitle(String title) {
        ActionBar actionBar = getSupportActionBar();
        if (null != actionBar) {
            actionBar.setTitle(title);
        }
    }

    private List<ActionDrawerCollapsableSectionData> createDrawerItems() {
        return new DrawerItemCreator(this, AppModel.instance, new CCMSFeatureAvailabilityProvider(BuildConfigProvider.instance, AppConfigurationUtil.instance), AppModel.instance.getCustomerHubDataManager(), BuildConfigProvider.instance).createDrawerItems();
    }

    /**
     * Acts only on an expanded section with a recorded bottom. Example: a list top at y 200 with
     * height 1000 gives a bottom of 1200; a section ending at 1350 scrolls the list by 150 pixels
     * over 10 ms.
     */
    private void onDrawerGroupStateChange(ActionDrawerCollapsableSectionData data) {
        if (!data.isCollapsed()) {
            if (data.getTempViewBottomPos() > 0) {
                int expandedSectionViewPos = data.getTempViewBottomPos();
                int[] drawerListPos = new int[2];


                mDrawerList.getLocationOnScreen(drawerListPos);
                int drawerViewYBottomPos = drawerListPos[1] + mDrawerList.getHeight();

                if (expandedSectionViewPos > drawerViewYBottomPos) {
                    mDrawerList.smoothScrollBy((expandedSectionViewPos - drawerViewYBottomPos), 10);
                }
            }
        }
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
        LibraryStateMachine.instance.processLowMemory();
    }

    /**
     * Keeps getIntent in step with the latest delivery and applies the entry transition.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        overrideTransition(true);
        setIntent(intent);
    }

    /**
     * activateOnStart is set before super.onStart(); a closing instance sets it to false and
     * returns before any service work.
     */
    @Override
    protected void onStart() {
        activateOnStart = !needToCloseActivity;
        super.onStart();
        if (needToCloseActivity) return;

        // Measured 500 ms later, after layout, and only once per process: the hardware
        // acceleration flag, and the status bar height as screen height minus content height.
        // Example: 1920 − 1850 gives 70 pixels; a result over 100, such as from an unmeasured
        // content view, is replaced by 25.
        if (Settings.isHarwareAccelerationActivated == null) {
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    Settings.isHarwareAccelerationActivated = HardwareAccelerationHelper
                            .isHardwareAccelerationActivated(getContentView());
                    if (statusBarHeight == null) {
                        DisplayMetrics dm = new DisplayMetrics();
                        int contentViewHeight = getContentView().getMeasuredHeight();
                        BaseActivity.this.getWindowManager().getDefaultDisplay().getMetrics(dm);
                        statusBarHeight = dm.heightPixels - contentViewHeight;
                        if (statusBarHeight > 100) {
                            statusBarHeight = 25;
                        }
                    }
                }
            }, 500);
        }
        // Binding uses BIND_AUTO_CREATE, and mConnection hands the service's binder to appModel as
        // a Messenger.
        if (!NetworkService.isServiceCreated()) {
            startService(new Intent(this, NetworkService.class));
        }
        // mBound is set when binding succeeds and cleared in onStop after unbinding.
        if (!mBound) {
            try {
                mBound = bindService(new Intent(this, NetworkService.class), mConnection, BIND_AUTO_CREATE);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    protected boolean isSafeFragmentCommit() {
        return safeFragmentCommit;
    }

    /**
     * From here until onPause, fragment commits don't lose state.
     */
    @Override
    protected void onPostResume() {
        super.onPostResume();
        safeFragmentCommit = true;
    }

    /**
     * Unbinds in onStop, mirroring the bind in onStart; unbind errors are printed and the flag is
     * cleared anyway.
     */
    @Override
    protected void onStop() {
        super.onStop();
        if (mBound) {
            try {
                unbindService(mConnection);
            } catch (Exception e) {
                e.printStackTrace();
            }
            mBound = false;
        }
    }

    private void unregisterFromNetworkUpdates() {
        unregisterReceiver(networkStateReceiver);
        networkStateReceiver.removeListener(this);
    }

    /**
     * While the screen is inactive, only the latest request is kept and activate replays it. When
     * active, fragment blocking is cleared before the navigation helper opens the target.
     */
    public void handleNavigate(NavigateEvent navigateEvent) {
        if (!isActivated()) {
            lastNavigation = navigateEvent;
        } else {
            appModel.removeAllFragmentBlocking();
            NavigationHelperFactory.getNavigationHelper().openActivity(this, navigateEvent.to, navigateEvent.sender, navigateEvent.bundle);
        }
    }

    /**
     * Passes the bundle to the onNewBundle hook instead of opening a new screen.
     */
    public final void handleNavigateToSameActivity(Bundle bundle) {
        onNewBundle(bundle);
    }

    /**
     * Binds the named method of this screen to the port inside portGroup, so activate and
     * onDestroy control it along with the group.
     */
    public <T extends IEvent> void connectObject(IActionPort<T> port, String portName) {
        portGroup.add(port, this, portName);
    }

    public <T extends IEvent> void disconnectObject(IActionPort<T> port, String portName) {
        port.setEnabled(true);// can't disconnect property if it is
        // blocked
        portGroup.remove(port, this, portName);
    }

    /**
     * Sets activityWidth and activityHeight in custom dips, and scaleRatio in pixels per custom
     * dip. The first call in the process derives the scale and caches the metrics in Settings.dm;
     * later calls reuse that density. It then removes the status bar and any visible action bar
     * from the height, swaps sides on tablets so the width is the larger, and publishes the
     * results to Settings.
     */
    public void computeActivitySize() {
        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);

        if (Settings.dm == null) {
            Settings.scaleDensity = dm.density;
            scaleRatio = dm.density;
        } else {
            scaleRatio = Settings.dm.density;
        }

        activityWidth = (int) (dm.widthPixels / dm.density);
        activityHeight = (int) (dm.heightPixels / dm.density);

        boolean isPortrait = getActivityWidth() < getActivityHeight();
        if (Settings.dm == null) {

            // Phones scale against a reference size of 320x520 dips,
            // tablets against a 320 dip share of the screen.

            if (!BuildConfigProvider.instance.isTablet()) {
                // Example, phone in portrait, 1080 px wide at density 3: reference 320 is 960 px,
                // difference 120, scaleRatio 3 + 120/320 = 3.375, factor 1.125, width 1080/3.375 =
                // 320. The width thus comes out near 320 dips in portrait and 520 in landscape.
                int reference = (isPortrait ? REFERENCE_ACTIVITY_WIDTH : REFERENCE_ACTIVITY_HEIGHT);
                int reference_in_pixels = (int) (reference * getScaleRatio());
                int difference = dm.widthPixels - reference_in_pixels;
                if (difference != 0) {
                    scaleRatio += difference / (float) reference;

                    float newRatio = getScaleRatio() / dm.density;
                    dm.density = getScaleRatio();
                    activityWidth = (int) (dm.widthPixels / getScaleRatio());
                    activityHeight = (int) (dm.heightPixels / getScaleRatio());
                    Settings.scaleRatioUpdated = true;
                    Settings.scaleRatioFactor = newRatio;
                } else {
                    Settings.scaleRatioUpdated = false;
                    Settings.scaleRatioFactor = 1;
                }
            } else {
                // Tablets size against a share of the width (landscape) or height (portrait), less
                // 12 scaled dips. The share is screensRatio/(screensRatio + 2), with screensRatio
                // 0.95 on xlarge screens and 1.18 otherwise.
                float screensRatio = 1.18f;
                if ((getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK)
                        == Configuration.SCREENLAYOUT_SIZE_XLARGE) {
                    screensRatio = 0.95f;
                }

                float screens = screensRatio + 2;
                if (!isPortrait) {
                    // Example, landscape at 2560 px, density 2 and ratio 1.18: (2560 − 24) ×
                    // 1.18/3.18 is 941, minus 640 gives 301. scaleRatio becomes 2 + 301/320 ≈ 2.94
                    // and the width 2560/2.94 ≈ 870 dips, so the share is about 320 dips.
                    int reference_in_pixels = (int) (REFERENCE_ACTIVITY_WIDTH * getScaleRatio());
                    int difference = (int) ((dm.widthPixels - 12 * getScaleRatio()) * (screensRatio / screens))
                            - reference_in_pixels;
                    if (difference != 0) {
                        scaleRatio += difference / (float) REFERENCE_ACTIVITY_WIDTH;
                        float newRatio = getScaleRatio() / dm.density;
                        dm.density = getScaleRatio();
                        activityWidth = (int) (dm.widthPixels / getScaleRatio());
                        activityHeight = (int) (dm.heightPixels / getScaleRatio());
                        Settings.scaleRatioUpdated = true;
                        Settings.scaleRatioFactor = newRatio;
                    } else {
                        Settings.scaleRatioUpdated = false;
                        Settings.scaleRatioFactor = 1;
                    }
                } else {
                    int reference_in_pixels = (int) (REFERENCE_ACTIVITY_WIDTH * getScaleRatio());
                    int difference = (int) ((dm.heightPixels - 12 * getScaleRatio()) * (screensRatio / screens))
                            - reference_in_pixels;
                    if (difference != 0) {
                        scaleRatio += difference / (float) REFERENCE_ACTIVITY_WIDTH;
                        float newRatio = getScaleRatio() / dm.density;
                        dm.density = getScaleRatio();
                        activityWidth = (int) (dm.widthPixels / getScaleRatio());
                        activityHeight = (int) (dm.heightPixels / getScaleRatio());
                        Settings.scaleRatioUpdated = true;
                        Settings.scaleRatioFactor = newRatio;
                    } else {
                        Settings.scaleRatioFactor = 1;
                        Settings.scaleRatioUpdated = false;
                    }
                }
            }
            // Cached statically: every later screen reuses this scale instead of the live density.
            Settings.dm = dm;
        } else {
            // Later calls keep the cached scale and only divide the current pixel sizes by it, for
            // example after rotation.
            activityWidth = (int) (dm.widthPixels / getScaleRatio());
            activityHeight = (int) (dm.heightPixels / getScaleRatio());
        }

        // Without FLAG_FULLSCREEN the status bar is removed: through pixels when its measured
        // height is known, otherwise as 25 dips. Example: 700 dips at 3.375 is 2363 px rounded up;
        // minus 70 gives 2293, or 679 dips.
        int flag = getWindow().getAttributes().flags;
        if ((flag & WindowManager.LayoutParams.FLAG_FULLSCREEN) == 0) {
            if (statusBarHeight != null && statusBarHeight != 0 && getScaleRatio() != 0) {
                activityHeight = (int) ((Math.ceil(getActivityHeight() * getScaleRatio()) - statusBarHeight) / getScaleRatio());
            } else {
                activityHeight = getActivityHeight() - 25;
            }
        }

        // The action bar's pixel height is converted to dips before it is subtracted.
        if (getSupportActionBar() != null && getSupportActionBar().isShowing()) {
            activityHeight = (int) (getActivityHeight() - (getActionBarHeight() / getScaleRatio()));
        }

        // Stored before the tablet swap below, so it holds the usable height for the current
        // orientation.
        Settings.fullActivityHeight = getActivityHeight();


        // Tablets keep the longer side as the width whatever the orientation.
        if (BuildConfigProvider.instance.isTablet() && activityWidth < activityHeight) {
            int tempDimension = activityWidth;
            activityWidth = activityHeight;
            activityHeight = tempDimension;
        }

        Settings.activityWidth = getActivityWidth();
        Settings.activityHeight = getActivityHeight();

        // Pixel sizes are rounded up so they cover the whole dip area.
        activityWidthPixels = (int) Math.ceil(getActivityWidth() * getScaleRatio());
        activityHeightPixels = (int) Math.ceil(getActivityHeight() * getScaleRatio());

        // Scaled from 100 and 150 dips only while SWIPE_MAX_OFF_PATH is 0.
        if (SWIPE_MAX_OFF_PATH == 0) {
            SWIPE_MAX_OFF_PATH = (int) (100 * getScaleRatio());
            SWIPE_MIN_DISTANCE = (int) (150 * getScaleRatio());
        }

        Log.i("", "ACTIVITY WIDTH: " + activityWidth);
        Log.i("", "ACTIVITY HEIGHT: " + activityHeight);

    }

    /**
     * Converts platform dips to custom dips by the factor computeActivitySize stored. Example:
     * factor 1.125 turns 100 into 112 after truncation.
     */
    public int convertSystemDipsToCustomDips(int dips) {
        return (int) (dips * Settings.scaleRatioFactor);
    }

    /**
     * Before layout the bar reports 0, so the theme's actionBarSize is resolved instead; if that
     * fails, 0 is returned.
     */
    private int getActionBarHeight() {
        int actionBarHeight = getSupportActionBar().getHeight();
        if (actionBarHeight == 0) {
            TypedValue tv = new TypedValue();
            if (getTheme().resolveAttribute(android.R.attr.actionBarSize, tv, true)) {
                actionBarHeight = TypedValue.complexToDimensionPixelSize(tv.data, getResources().getDisplayMetrics());
            }
        }
        return actionBarHeight;
    }

    /**
     * Phones return early; only tablets sync the drawer toggle and recompute the sizes on
     * configuration changes.
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);

        if (!BuildConfigProvider.instance.isTablet()) {
            return;
        }

        mDrawerToggle.onConfigurationChanged(newConfig);
        computeActivitySize();
    }

    /**
     * Every setContentView overload ends in setContentViewInternal, which wraps the view in the
     * common layout.
     */
    @Override
    public void setContentView(View view) {
        setContentViewInternal(view);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        setContentViewInternal(view);
    }

    /**
     * The view is inflated without a parent, so its root carries no layout params and
     * updateMenuLayout supplies match-parent ones.
     */
    @Override
    public void setContentView(int layoutResID) {
        Log.i("", "Adding Content View in Android fashion");
        LayoutInflater layoutInflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        setContentView(layoutInflater.inflate(layoutResID, null));
    }

    public View getContentView() {
        return contentView;
    }

    /**
     * Moves focus off any focused child onto the content view. In touch mode it first uses
     * requestFocusFromTouch and repeats a plain requestFocus 500 ms later. Nothing happens when no
     * view has focus or no content view is set.
     */
    public void clearFocus() {
        if (getCurrentFocus() == null) {
            return;
        }
        final View v = getContentView();
        if (v == null) {
            return;
        }
        if (v.isInTouchMode()) {
            v.requestFocusFromTouch();
            v.postDelayed(new Runnable() {
                @Override
                public void run() {
                    v.requestFocus();
                }
            }, 500);
        } else {
            v.requestFocus();
        }
    }

    /**
     * When a plain container gains focus (RelativeLayout, ScrollView, HorizontalScrollView,
     * LinearLayout, or a direct subclass of one), the soft keyboard is hidden using the focused
     * view's window token, or else the layout's.
     */
    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        if (v == null || !hasFocus) {
            return;
        }
        Class viewClass = v.getClass();
        Class superClass = v.getClass().getSuperclass();
        if (viewClass.equals(RelativeLayout.class) || viewClass.equals(ScrollView.class)
                || viewClass.equals(HorizontalScrollView.class) || viewClass.equals(LinearLayout.class)
                || superClass.equals(RelativeLayout.class) || superClass.equals(ScrollView.class)
                || superClass.equals(HorizontalScrollView.class) || superClass.equals(LinearLayout.class)) {
            InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);

            View current = getCurrentFocus();
            imm.hideSoftInputFromWindow((current == null ? layout.getWindowToken() : current.getWindowToken()), 0);
        }
    }


    private MotionEvent lastEvent = null;
    private boolean isCursorDown = false;

    /**
     * Clears focus on a tap that went down and up without a cancel; returns false so the touch
     * still reaches the view's other handlers.
     */
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_CANCEL:
                isCursorDown = false;
                break;
            case MotionEvent.ACTION_DOWN:
                isCursorDown = true;
                break;
            case MotionEvent.ACTION_UP:
                if (isCursorDown) {
                    clearFocus();
                }
                isCursorDown = false;
                break;
        }
        return false;
    }

    @Override
    public void onClick(View v) {
        clearFocus();
    }

    /**
     * Creates layout on first use, and gives the content view RelativeLayout params copied from
     * its own, or match-parent ones when it has none.
     */
    public void updateMenuLayout() {
        if (contentView == null) {
            return;
        }

        if (layout == null) {
            layout = new RelativeLayout(this);
        }

        RelativeLayout.LayoutParams params = contentView.getLayoutParams() != null ? new RelativeLayout.LayoutParams(
                contentView.getLayoutParams()) : new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
        contentView.setLayoutParams(params);
    }

    /**
     * Order matters: updateMenuLayout creates layout before the content is added to it;
     * activity_main must be set before its views are looked up; the toolbar must be found before
     * the action bar is set up; and the drawer list must exist before items fill it. The content
     * view's id is the activity's hashCode.
     */
    private void setContentViewInternal(View view) {
        contentView = view;
        contentView.setId(hashCode());
        updateMenuLayout();
        contentView.setFocusable(true);
        contentView.setOnClickListener(this);
        contentView.setOnTouchListener(this);
        contentView.setOnFocusChangeListener(this);
        layout.addView(view);

        super.setContentView(R.layout.activity_main);
        setupContentFrame();
        setupActionDrawerLayout();
        setupActionBarDrawer();
        setupActionDrawerItems();

        contentView.requestFocus();
    }

    /**
     * Localized titles come from StringLiterals, and the search view uses this activity's
     * searchable info. The menu is kept for setNotificationBellVisibility.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        super.onCreateOptionsMenu(menu);

        MenuInflater inflater = getMenuInflater();
        inflater.inflate(R.menu.main_menu, menu);

        SearchView searchView = null;
        SearchManager searchManager = (SearchManager) getSystemService(Context.SEARCH_SERVICE);
        ComponentName cn = this.getComponentName();
        SearchableInfo info = searchManager.getSearchableInfo(cn);

        MenuItem searchViewItem = menu.findItem(R.id.action_search);

        searchViewItem.setTitle(StringLiterals.instance.SEARCH_PRODUCTS.toString());
        searchView = (SearchView) MenuItemCompat.getActionView(searchViewItem);

        searchView.setQueryHint(StringLiterals.instance.SEARCH_PRODUCTS.toString());
        searchView.setSearchableInfo(searchManager.getSearchableInfo(cn));

        MenuItem accountSettingsViewItem = menu.findItem(R.id.action_settings);
        accountSettingsViewItem.setTitle(StringLiterals.instance.MENU_SETTINGS.toString());

        MenuItem logoutViewItem = menu.findItem(R.id.action_logout);
        logoutViewItem.setTitle(StringLiterals.instance.MENU_LOGOUT.toString());

        mainMenu = menu;
        return true;
    }

    /**
     * Runs after each supportInvalidateOptionsMenu. An open drawer or hideActionItems hides every
     * item. Otherwise search is shown, and when logged out the settings, logout and search items
     * are hidden. An expanded search view is collapsed each time.
     */
    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        if (mDrawerLayout.isDrawerOpen(mDrawerList) || hideActionItems) {
            hideMenuItems(menu);
        } else {
            showMenuItems(menu);
            // hide settings, logout and search (inclusive) unless we are
            // authenticated
            if (!AppModel.instance.isLoggedIn()) {
                menu.findItem(R.id.action_settings).setVisible(false);
                menu.findItem(R.id.action_logout).setVisible(false);
                menu.findItem(R.id.action_search).setVisible(false);
            }
        }

        MenuItem item = menu.findItem(R.id.action_search);
        if (MenuItemCompat.isActionViewExpanded(item)) {
            MenuItemCompat.collapseActionView(item);
        }

        return super.onPrepareOptionsMenu(menu);
    }

    /**
     * Overridable; the base shows only the search item, so items hidden earlier stay hidden unless
     * a subclass shows them.
     */
    protected void showMenuItems(Menu menu) {
        MenuItem searchViewItem = menu.findItem(R.id.action_search);
        searchViewItem.setTitle(StringLiterals.instance.SEARCH_PRODUCTS.toString());
        searchViewItem.setVisible(true);
    }

    private void hideMenuItems(Menu menu) {
        for (int i = 0; i < menu.size(); i++) {
            if (menu.getItem(i).isVisible()) {
                menu.getItem(i).setVisible(false);
            }
        }
    }

    /**
     * The drawer toggle gets the first chance and takes the home tap on root screens, where the
     * indicator is on; otherwise home goes to onUpPressed. Items that return true stop here, while
     * those that break, such as buy, sell, mail and full screen, also reach super.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (mDrawerToggle.onOptionsItemSelected(item)) {
            return true;
        }

        switch (item.getItemId()) {
            case android.R.id.home:
                onUpPressed();
                return true;

            case R.id.action_notification_bell:
                EventDispatcher.instance.dispatchUI(NavigateEvent.create(Activities.NOTIFICATIONS_MAIN_SETTINGS));
                break;

            case R.id.action_settings:
                EventDispatcher.instance.dispatchUI(NavigateEvent.create(Activities.SETTINGS));
                return true;

            case R.id.action_binaries_settings:
                EventDispatcher.instance.dispatchUI(NavigateEvent.create(Activities.BINARY_SETTINGS));
                return true;

            case R.id.action_speedbet_settings:
                EventDispatcher.instance.dispatchUI(NavigateEvent.create(Activities.SETTINGS_SPEEDBETS));
                return true;

            case R.id.action_sell:
                actionSellClicked();
                break;

            case R.id.action_buy:
                actionBuyClicked();
                break;

            case R.id.action_search:
                InjectorProviderKt.getApplicationComponent().analytics().trackEvent(UserEvent.SearchIconTapped.INSTANCE);
                return true;

            case R.id.action_account_settings:
                EventDispatcher.instance.dispatch(NavigateEvent.create(Activities.SETTINGS_ACCOUNT));
                return true;

            case R.id.action_logout:
                LoginViewModel.setUserSelectedLogout(this, true);
                EventDispatcher.instance.dispatch(NavigateEvent.create(Activities.LOGOUT));
                return true;

            case R.id.action_edit:
                editButtonClicked();
                return true;

            case R.id.action_mail:
                mailButtonClicked();
                break;

            case R.id.action_expand:
                GlobalEventBus.instance.send(new GlobalEvent(GlobalEventType.ExpandColapseButtonClicked));
                break;

            case R.id.action_show_fullscreen:
                showFullScreen();
                break;

            case R.id.action_hide_fullscreen:
                hideFullScreen();
                break;

        }

        return super.onOptionsItemSelected(item);
    }

    /**
     * Empty hooks that subclasses override for the buy and sell menu items.
     */
    protected void actionBuyClicked() {
    }

    protected void actionSellClicked() {
    }

    /**
     * Several hub positions map to the same screen. The legal information and contact entries are
     * added only when the build configuration's brand check passes.
     */
    private void setupActionBarActivityMap() {
        actionBarActivityMap.put(ActionBarPosition.AB_HEADER_ACCOUNT_VALUE, Activities.ACCOUNT_MARGIN_INFORMATION);
        actionBarActivityMap.put(ActionBarPosition.AB_POSITIONS, Activities.ACCOUNT_POSITIONS);
        actionBarActivityMap.put(ActionBarPosition.AB_ORDERS, Activities.ACCOUNT_ORDERS);
        actionBarActivityMap.put(ActionBarPosition.AB_EXECUTIONS, Activities.ACCOUNT_EXECUTIONS);
        actionBarActivityMap.put(ActionBarPosition.AB_SWITCH_ACCOUNT, Activities.INITIAL_LOADING);
        actionBarActivityMap.put(ActionBarPosition.AB_PAYMENTS, Activities.PAYMENTS);
        actionBarActivityMap.put(ActionBarPosition.AB_HISTORY, Activities.ACCOUNT_HISTORY);

        actionBarActivityMap.put(ActionBarPosition.AB_DASHBOARD, Activities.DASHBOARD);
        actionBarActivityMap.put(ActionBarPosition.AB_OPEN_A_LIVE_ACCOUNT, Activities.SIGN_UP_LIVE);
        actionBarActivityMap.put(ActionBarPosition.AB_CUSTOMER_HUB_POS_01, Activities.CUSTOMER_HUB);
        actionBarActivityMap.put(ActionBarPosition.AB_CUSTOMER_HUB_POS_02, Activities.CUSTOMER_HUB);
        actionBarActivityMap.put(ActionBarPosition.AB_CUSTOMER_HUB_POS_03, Activities.CUSTOMER_HUB);
        actionBarActivityMap.put(ActionBarPosition.AB_CUSTOMER_HUB_POS_04, Activities.CUSTOMER_HUB);
        actionBarActivityMap.put(ActionBarPosition.AB_CUSTOMER_HUB_POS_05, Activities.CUSTOMER_HUB);
        actionBarActivityMap.put(ActionBarPosition.AB_CUSTOMER_HUB_POS_06, Activities.CUSTOMER_HUB);
        actionBarActivityMap.put(ActionBarPosition.AB_CUSTOMER_HUB_POS_07, Activities.CUSTOMER_HUB);
        actionBarActivityMap.put(ActionBarPosition.AB_CUSTOMER_HUB_POS_08, Activities.CUSTOMER_HUB);
        actionBarActivityMap.put(ActionBarPosition.AB_CUSTOMER_HUB_POS_09, Activities.CUSTOMER_HUB);
        actionBarActivityMap.put(ActionBarPosition.AB_CUSTOMER_HUB_POS_10, Activities.CUSTOMER_HUB);
        actionBarActivityMap.put(ActionBarPosition.AB_LIBRARY, Activities.LIBRARY_SEARCH);
        actionBarActivityMap.put(ActionBarPosition.AB_WATCHLISTS, Activities.WATCHLIST);
        actionBarActivityMap.put(ActionBarPosition.AB_PRICE_ALERTS, Activities.PRICE_ALERT);
        actionBarActivityMap.put(ActionBarPosition.AB_NEWS, Activities.NEWS);
        actionBarActivityMap.put(ActionBarPosition.AB_INSIGHTS, Activities.INSIGHTS);
        actionBarActivityMap.put(ActionBarPosition.AB_CALENDAR, Activities.ECONOMIC_CALENDAR);
        actionBarActivityMap.put(ActionBarPosition.AB_SETTINGS, Activities.SETTINGS);
        actionBarActivityMap.put(ActionBarPosition.AB_CMC_TV, Activities.CMC_TV);
        actionBarActivityMap.put(ActionBarPosition.AB_CMC_TWITTER, Activities.CMC_TWITTER);
        actionBarActivityMap.put(ActionBarPosition.AB_CMC_MARKET_ANALYSIS, Activities.CMC_MARKETS_BLOG);
        actionBarActivityMap.put(ActionBarPosition.AB_CMC_PLATFORM_TOURS, Activities.CMC_PLATFORM_TOURS);
        actionBarActivityMap.put(ActionBarPosition.AB_CMC_TRADING_STRATEGY, Activities.CMC_TRADING_STRATEGY);
        actionBarActivityMap.put(ActionBarPosition.AB_CMC_LIVE_TRADER_EVENTS, Activities.CMC_LIVE_TRADER_EVENTS);
        actionBarActivityMap.put(ActionBarPosition.AB_CMC_TRADING_SMART, Activities.CMC_TRADING_SMART_SERIES);
        actionBarActivityMap.put(ActionBarPosition.AB_SETTINGS, Activities.SETTINGS);
        actionBarActivityMap.put(ActionBarPosition.AB_NOTIFICATIONS_EMAIL_SETTINGS, Activities.NOTIFICATIONS_EMAIL_SETTINGS);
        actionBarActivityMap.put(ActionBarPosition.AB_NOTIFICATIONS_MAIN_SETTINGS, Activities.NOTIFICATIONS_MAIN_SETTINGS);
        actionBarActivityMap.put(ActionBarPosition.AB_TERMS_OF_USE, Activities.TERMS_OF_USE);


        if (BuildConfigProvider.instance.getConfig().isBrandCMC()) {
            actionBarActivityMap.put(ActionBarPosition.AB_LEGAL_INFORMATION, Activities.ABOUT_US_LEGAL);
            actionBarActivityMap.put(ActionBarPosition.AB_CONTACT_US, Activities.ABOUT_US_CONTACTS);
        }

    }

    /**
     * Builds the navigation bundle: RESET_ROOT_TRACKING always, ACCOUNT_SWITCH_BUNDLE_KEY when
     * switching accounts, then the item's own bundle, whose keys win on clashes. The event carries
     * the position and this screen as sender.
     */
    private void selectMenuItem(ActionBarPosition actionBarItem, Bundle bundle) {
        Bundle resetBundle = new Bundle();
        if (actionBarItem.equals(ActionBarPosition.AB_SWITCH_ACCOUNT)) {
            resetBundle.putBoolean("ACCOUNT_SWITCH_BUNDLE_KEY", true);
        }

        resetBundle.putBoolean("RESET_ROOT_TRACKING", true);

        if (null != bundle) {
            resetBundle.putAll(bundle);
        }

        NavigateEvent event = NavigateEvent.create(actionBarActivityMap.get(actionBarItem), this, resetBundle, actionBarItem);

        EventDispatcher.instance.dispatch(event);

    }

    /**
     * Empty hooks for the mail, edit and right buttons, for subclasses to override.
     */
    public void mailButtonClicked() {
        Log.i("", "MAIL BUTTON CLICKED - OVERRIDE WHERE NECESSARY");
    }

    public void editButtonClicked() {
    }

    public void rightButtonClicked() {
    }

    /**
     * Receives events through the dispatcher this screen registers with in activate; shows a toast
     * only in debug error mode and only logs otherwise.
     */
    @EventHandler
    public void showLogMessage(ShowLogMessageEvent event) {
        if (appModel.getDebugErrorMessages()) {
            Toast.makeText(this, event.message, event.length).show();
        } else {
            Log.d("ShowLogMessageEvent", "message: [" + event.message + "]");
        }
    }

    /**
     * Dismiss errors are ignored; the dialog and cmcAlert references are dropped either way.
     */
    void hideCurrentDialog() {
        if (null != currentDialog) {
            cmcAlert = null;
            try {
                currentDialog.dismiss();
            } catch (Exception e) {
            }
            currentDialog = null;
        }
    }

    public void handleNewDialog(BaseAppModel.CurrentDialogChangedEvent dialogEvent) {
        activityDialogHandler.handle(dialogEvent);
    }

    /**
     * Runs when the screen becomes active. It registers with the state machines, opens the ports,
     * and listens for dialog changes, account cash and warning updates and dispatched events, and
     * it subscribes prices. It then replays any navigation queued while inactive, and last creates
     * a new fast authenticator, which deactivate relies on.
     */
    @Override
    protected void activate() {
        super.activate();
        LibraryStateMachine.instance.init(this);
        SettingsStateMachine.instance.init(this);
        AccountStateMachine.instance.init(this);
        SignupStateMachine.instance.init(this);
        portGroup.setEnabled(true);

        SearchFragmentSimple.getModel().showResult.connect(this);

        dialogChangedSubscription = appModel.currentDialogChangedPort.subscribe(
                new Consumer<BaseAppModel.CurrentDialogChangedEvent>() {
                    @Override
                    public void accept(BaseAppModel.CurrentDialogChangedEvent change) throws Exception {
                        handleNewDialog(change);
                    }
                },
                new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        log.exception(throwable);
                    }
                });

        // Account cash updates are posted to the shared account control; warning changes refresh
        // its breach status.
        AppModel.instance.account.updateCashChangedPort.connectObject(this, "accountValueUpdated");
        AppModel.instance.account.accountWarningStateChangedPort.setEnabled(true);
        connectObject(AppModel.instance.account.accountWarningStateChangedPort, "onAccountWarningStateChanged");
        accountView.refreshBreachDisplayStatus();

        eventDispatcher.addEventListener(this);
        if (null != subscriptions) {
            PriceUpdateStateMachine.instance.subscribe(subscriptions, this);
        }

        // handleNavigate now sees the screen active and navigates; the field is cleared so the
        // navigation runs once.
        if (lastNavigation != null) {
            handleNavigate(lastNavigation);
            lastNavigation = null;
        }

        initFastAuthenticationView();

    }


    /**
     * Bumps the shared id so the next showProgress builds a new dialog; if loading is on, the
     * dialog is shown again at once.
     */
    public void incrementProgressDialogId() {
        destroyProgress();
        progressDialogId++;
        if (loading)
            startLoading();
    }

    /**
     * Undoes what activate set up: state machines, the search result port, the fast authenticator,
     * dialogs and the loading widget, the dialog subscription, blocking ports, account ports, the
     * event listener and the price subscription. Loading is reset so the next activation starts
     * without the widget.
     */
    @Override
    protected void deactivate() {
        super.deactivate();
        LibraryStateMachine.instance.remove(this);
        AccountStateMachine.instance.remove(this);
        SettingsStateMachine.instance.remove(this);
        SignupStateMachine.instance.remove(this);
        portGroup.setEnabled(true);

        SearchFragmentSimple.getModel().showResult.disconnect(this);

        fastAuthenticatorView.deactivate();
        if (fastAuthenticatorView.isDisplayed())
            fastAuthenticatorView.dismissView();

        hideCurrentDialog();
        loading = false;
        try {
            hideProgress();
        } catch (Exception e) {
            e.printStackTrace();
        }

        dialogChangedSubscription.dispose();
        appModel.blockingChangedPort.disconnectObject(this, "blockingChanged");
        appModel.fragmentBlockingChangedPort.disconnectObject(this, "fragmentBlockingChanged");

        AppModel.instance.account.updateCashChangedPort.disconnectObject(this, "accountValueUpdated");
        disconnectObject(AppModel.instance.account.accountWarningStateChangedPort, "onAccountWarningStateChanged");

        eventDispatcher.removeEventListener(this);
        if (null != subscriptions) {
            PriceUpdateStateMachine.instance.unsubscribe(subscriptions);
        }
    }

    /**
     * The subscriptions, notification listener, network receiver and active-count increment made
     * here are each undone in onPause. The drawer is rebuilt before its badges are updated,
     * because the update needs the adapter.
     */
    @Override
    protected void onResume() {
        AppModel.setContext(this);

        baseActivitySubscriptions.add(GlobalEventBus.instance.subscribe(onCustomerHubDataUpdatedAction, new GlobalEventType[]{GlobalEventType.CustomerHubDataUpdated}));
        baseActivitySubscriptions.add(GlobalEventBus.instance.subscribe(groupCollapsedOrExpandedAction, new GlobalEventType[]{GlobalEventType.ActionDrawerGroupExpandedCollapsed}));
        baseActivitySubscriptions.add(GlobalEventBus.instance.subscribe(drawerClickAction, new GlobalEventType[]{GlobalEventType.ActionDrawerItemClicked}));

        registerForNotificationUpdateEvent();
        setupActionDrawerItems();
        updateDrawerBadgeCounts();
        registerForNetworkUpdates();


        mDrawerToggle.syncState();
        AppModel.incActiveActivityCount();
        Analytics.instance().onActivityResumed();
        super.onResume();

        // Stamps the model with this instance's hash.
        if (null != model)
            model.setActivityHash(String.valueOf(hashCode()));

        // Presets the pending drawer target to this screen, so closing the drawer without a pick
        // does not navigate.
        resetActionBarItemClickedIndex();
        supportInvalidateOptionsMenu();
        // Same row lookup as in setupActionDrawerItems, applied again after resume.
        List<ActionBarPosition> positions = new ArrayList<>(actionBarActivityMap.keySet());
        Iterator<ActionBarPosition> it = positions.iterator();
        int position = 0;
        while (it.hasNext()) {
            ActionBarPosition pos = it.next();
            if (pos.equals(getActionBarPosition())) break;
            position++;
        }
        if (getActionBarPosition() != ActionBarPosition.AB_NOT_IN_ACTION_BAR) {
            mDrawerList.setItemChecked(position, true);
        }
    }


    /**
     * Each activation creates a fresh authenticator. The fast authentication screen opens only if
     * the detector asks for it, this class does not implement ExcludedFromBaseActivityFastAuth,
     * the authenticator can display, and the user did not log out explicitly.
     */
    private void initFastAuthenticationView() {
        this.fastAuthenticatorView = FastAuthenticationFactory.create(this);
        this.fastAuthenticatorView.activate();

        boolean shouldDisplayFastAuth = FastAuthenticationDetector.INSTANCE.getShouldDisplay()
                && !(this instanceof ExcludedFromBaseActivityFastAuth)
                && this.fastAuthenticatorView.canDisplayAuthenticator()
                && !userExplicitlyLoggedOut();

        if (shouldDisplayFastAuth) {
            Intent intent = new Intent(this, FastAuthenticationActivity.class);
            startActivity(intent);
        }
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        // Sync the toggle state after onRestoreInstanceState has occurred.
        mDrawerToggle.syncState();
    }

    /**
     * Clearing disposes the subscriptions made on resume; safeFragmentCommit drops only after
     * super.onPause.
     */
    @Override
    protected void onPause() {
        baseActivitySubscriptions.clear();
        AppModel.decActiveActivityCount();
        unregisterFromNetworkUpdates();
        unregisterForNotificationUpdateEvent();
        if (appCloseDialog != null) {
            appCloseDialog.dismiss();
            appCloseDialog = null;
        }
        Analytics.instance().onActivityPaused();
        super.onPause();
        safeFragmentCommit = false;
    }

    protected void addTempFile(File f) {
        if (f != null) {
            addTempFile(f.getAbsolutePath());
        }
    }

    /**
     * Records a path for deletion in onDestroy; null paths are ignored and duplicates are kept.
     */
    protected void addTempFile(String f) {
        if (f != null) {
            if (filesToDelete == null) {
                filesToDelete = new ArrayList<String>();
            }
            filesToDelete.add(f);
        }
    }

    /**
     * Only REQUEST_WRITE_STORAGE is handled; on a grant, the listener given to
     * requestForPermission is called.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           String permissions[], int[] grantResults) {
        switch (requestCode) {
            case REQUEST_WRITE_STORAGE: {
                // If request is cancelled, the result arrays are empty.
                if (grantResults.length > 0
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    permissionRequestListener.permissionGranted();
                }
                return;
            }
        }
    }

    /**
     * Stores the listener for a later grant result.
     */
    public void requestForPermission(PermissionRequestListener listener) {
        this.permissionRequestListener = listener;
    }

    /**
     * Deletes the files directly inside the temp folder; a null listing or a failed delete is
     * swallowed by the catch.
     */
    private void purgeTempFolder() {
        File tmpFolder = makeTmpFolder(false);
        if (tmpFolder != null) {
            try {
                for (File file : tmpFolder.listFiles()) {
                    file.delete();
                }
            } catch (Exception e) {
            }
        }
    }

    /**
     * The folder sits on external storage, named tmp_ plus the package name with dots turned into
     * underscores, for example tmp_com_example_app. It is created only when storage is writable.
     * The File is returned whether or not it exists, and is null only if creation throws.
     */
    protected File makeTmpFolder(boolean createIfNotExists) {
        File tmp = new File(Environment.getExternalStorageDirectory() + File.separator + "tmp_"
                + appModel.packageName.replace(".", "_"));
        if (!tmp.exists()) {
            try {
                if (Environment.getExternalStorageDirectory().canWrite()) {
                    tmp.mkdirs();
                }
            } catch (Exception e) {
                e.printStackTrace();
                tmp = null;
            }
        }
        return tmp;
    }

    /**
     * Returns a file in the temp folder that is empty or absent, since File.length() gives 0 for a
     * missing file. If the name is taken, counter suffixes go before the extension: report.pdf
     * tries report_0.pdf, report_1.pdf and so on, and a name without a dot gets the suffix at its
     * end.
     */
    protected File getTempFile(String name) {
        File tmp = makeTmpFolder(true);
        File file = new File(tmp, name);
        if (file.length() > 0) {
            int pos = name.lastIndexOf(".");
            if (pos < 0) {
                pos = name.length();
            }
            String namePart = name.substring(0, pos);
            String ext = name.substring(pos);
            int counter = 0;
            while (true) {
                try {
                    file = new File(tmp, namePart + "_" + counter + ext);
                    if (file.length() == 0) {
                        break;
                    }
                } catch (Exception e) {
                    if (counter > 200) {
                        file = null;
                        break;
                    }
                }
                counter++;
            }
        }
        return file;
    }

    /**
     * Deletes the registered temp files, ignoring failures, then drops the ports and the progress
     * dialog. appModel is nulled at the end, which overrideTransition and mConnection check for.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (filesToDelete != null) {
            for (String filename : filesToDelete) {
                try {
                    new File(filename).delete();
                } catch (Exception e) {
                }
            }
            filesToDelete = null;
        }
        portGroup.diconnect();
        destroyProgress();
        layout = null;
        appModel = null;
        model = null;
        eventDispatcher = null;
    }

    public boolean fragmentBack() {
        return true;
    }

    public int getMeasuredWidth() {
        return -1;
    }

    public boolean isTablet() {
        return BuildConfigProvider.instance.isTablet();
    }

    protected boolean shouldForceFactsheetOnTicketNavigate() {
        return BuildConfigProvider.instance.isTablet();
    }

    /**
     * Ignored while inactive. A non-empty blocking set shows the loading widget once, when loading
     * turns on, and an empty set hides it once, when loading turns off; the flag keeps repeated
     * events from restarting it.
     */
    public void blockingChanged(BaseAppModel.BlockingChangedEvent event) {
        if (!isActivated()) {
            return;
        }
        if (event.value.size() > 0) {
            if (!loading) {
                startLoading();
            }
            loading = true;
        } else {
            if (loading) {
                stopLoading();
            }
            loading = false;
        }
    }

    private void showSpinner() {
        if (!loading) {
            startLoading();
        }
        loading = true;
    }

    private void hideSpinner() {
        if (loading) {
            stopLoading();
        }
        loading = false;
    }

    /**
     * Fragment blocking drives the same loading widget as screen blocking.
     */
    public void fragmentBlockingChanged(BaseAppModel.FragmentBlockingChangedEvent event) {
        blockingChanged(event);
    }

    /**
     * Hook for messages sent to handler; empty by default.
     */
    protected void handleMessages(Message message) {
    }

    private AlertDialog progressDialog = null;
    private int currentProgressDialogId = 0;

    /**
     * Rebuilds the dialog when the shared id has changed since this screen last showed one;
     * otherwise a new dialog is built only when none is showing. The dialog is not cancelable, and
     * build or show errors are printed.
     */
    protected void showProgress() {
        if (currentProgressDialogId != progressDialogId) {
            currentProgressDialogId = progressDialogId;
            if (progressDialog != null) {
                destroyProgress();
            }
        }

        if (progressDialog == null || !progressDialog.isShowing()) {
            try {
                View v = getLayoutInflater().inflate(R.layout.please_wait_dialog, null);
                progressDialog = new AlertDialog.Builder(BaseActivity.this).setView(v).setCancelable(false).create();
                ((TextView) v.findViewById(R.id.message)).setText(StringLiterals.instance.LOADING_PLEASE_WAIT.toString());
                progressDialog.show();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    private void hideProgress() {
        if (progressDialog != null) {
            try {
                progressDialog.dismiss();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Dismisses and drops the dialog, so the next showProgress builds a new one.
     */
    private void destroyProgress() {
        hideProgress();
        if (progressDialog != null) {
            try {
                progressDialog.dismiss();
                progressDialog = null;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Does nothing while the widget is disabled; loading stays as the caller sets it.
     */
    private void startLoading() {
        if (!allowLoadingWidget) {
            return;
        }
        showProgress();
    }

    private void stopLoading() {
        hideProgress();
    }

    protected DeactivateType getDeactivateType() {
        return deactivateType;
    }

    /**
     * Marks FINISHED before super.finish, then applies the exit transition.
     */
    @Override
    public void finish() {
        deactivateType = DeactivateType.FINISHED;
        super.finish();
        overrideTransition(true);
    }

    /**
     * Does nothing before HONEYCOMB_MR1 or after onDestroy has nulled appModel. FADE uses the fade
     * pair both ways and records itself as the previous type on entry; SLIDE picks the direction
     * from isFinish.
     */
    private void overrideTransition(boolean isFinish) {
        if (android.os.Build.VERSION.SDK_INT < android.os.Build.VERSION_CODES.HONEYCOMB_MR1 || appModel == null)
            return;
        switch (appModel.getTransitionType()) {
            case FADE:
                this.overridePendingTransition(com.bralatro.android.R.anim.fadein,
                        com.bralatro.android.R.anim.fadeout);
                if (!isFinish) {
                    previousTransitionType = appModel.getTransitionType();
                }
                break;
            case SLIDE:
                if (isFinish) {
                    overridePendingTransition(com.bralatro.android.R.anim.transition_to_right,
                            com.bralatro.android.R.anim.transition_to_left);
                } else {
                    overridePendingTransition(com.bralatro.android.R.anim.transition_from_left,
                            com.bralatro.android.R.anim.transition_from_right);
                }
                break;
        }
    }

    /**
     * Subclasses return false to veto the default back or search action.
     */
    protected boolean validateKeyDown(int keyCode) {
        return true;
    }

    protected void executeDefaultKeyDownAction(int keyCode) {
        executeDefaultKeyDownAction(keyCode, false);
    }

    public void setGoBackHandled(boolean flag) {
        goBackHandled = flag;
    }

    /**
     * After a handled back key, finishes directly; otherwise the platform's back runs, followed by
     * the exit transition.
     */
    @Override
    public void onBackPressed() {
        if (goBackHandled && getDeactivateType() == DeactivateType.BACK_PRESSED) {
            finish();
        } else {
            super.onBackPressed();
            overrideTransition(true);
        }
    }

    /**
     * Subclasses return true when they have consumed back themselves, which stops onKeyDown at
     * once.
     */
    public boolean goBackInternal() {
        return false;
    }

    /**
     * Root screens, and screens without a model or parent, behave like back; otherwise the parent
     * screen from the model is opened.
     */
    protected void onUpPressed() {
        if (getIsRoot() || model == null) {
            onBackPressed();
        } else {
            Activities parentActivity = model.getParent();
            if (parentActivity == null) {
                onBackPressed();
            } else {
                NavigateEvent event = NavigateEvent.create(parentActivity, this);
                eventDispatcher.dispatch(event);
            }
        }
    }

    /**
     * BACK marks the screen as leaving by back and restores the transition type saved on entry;
     * unconfirmed calls also finish after 200 ms. SEARCH opens library search unless it is already
     * the current screen.
     */
    protected void executeDefaultKeyDownAction(int keyCode, boolean confirmed) {
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                goBackHandled = true;
                deactivateType = DeactivateType.BACK_PRESSED;
                appModel.setTransitionType(previousTransitionType);
                if (!confirmed) {
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            finish();
                        }
                    }, 200);
                }
                break;
            case KeyEvent.KEYCODE_SEARCH:
                if (appModel.getCurrentActivity() != Activities.LIBRARY_SEARCH) {
                    NavigateEvent event = NavigateEvent.create(Activities.LIBRARY_SEARCH);
                    eventDispatcher.dispatch(event);
                }
                break;
        }
    }

    /**
     * Back is handled in this order: the subclass's goBackInternal; then a root screen whose
     * previous root was DASHBOARD returns there while logged in; other roots go to the background.
     * Non-root screens swallow repeats and vetoes, or else run the default action and pass the key
     * to super, so the platform's back handling reaches onBackPressed, which finishes because
     * goBackHandled is set.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                if (goBackInternal()) {
                    return true;
                }
                if (getIsCurrentActivityRoot() && prevRootActivity == Activities.DASHBOARD && currRootActivity != Activities.DASHBOARD && appModel.isLoggedIn()) {
                    eventDispatcher.dispatch(NavigateEvent.create(Activities.DASHBOARD));
                } else if (getIsRoot()) {
                    // Login and startup screens leave without asking; other roots show a
                    // confirmation dialog first.
                    if (activityDoesNotNeedCloseDialog()) {
                        moveTaskToBack(true);
                    } else {
                        // The dialog clears appCloseDialog on either button and on any dismissal;
                        // onPause also dismisses it.
                        appCloseDialog = new AlertDialog.Builder(BaseActivity.this)
                                .setTitle(StringLiterals.instance.CLOSE_APP_MSG.toString())
                                .setCancelable(true)
                                .setPositiveButton(StringLiterals.instance.CLOSE_APP_CONFIRM.toString(),
                                        new DialogInterface.OnClickListener() {

                                            @Override
                                            public void onClick(DialogInterface dialog, int which) {
                                                appCloseDialog.dismiss();
                                                appCloseDialog = null;
                                                moveTaskToBack(true);
                                            }
                                        })
                                .setNegativeButton(StringLiterals.instance.CLOSE_APP_CANCEL.toString(),
                                        new DialogInterface.OnClickListener() {
                                            public void onClick(DialogInterface dialog, int which) {
                                                appCloseDialog.dismiss();
                                                appCloseDialog = null;
                                            }
                                        }).create();
                        appCloseDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                            public void onDismiss(DialogInterface dialog) {
                                appCloseDialog = null;
                            }
                        });
                        appCloseDialog.show();
                    }
                    return true;
                }
                if (goBackHandled) {
                    return true;
                }
                if (!validateKeyDown(keyCode)) {
                    return true;
                }
                executeDefaultKeyDownAction(keyCode, true);
                break;
            // Search pressed away from library search runs the default action and returns false;
            // on library search the key goes to super.
            case KeyEvent.KEYCODE_SEARCH:
                if (appModel.getCurrentActivity() != Activities.LIBRARY_SEARCH) {
                    if (validateKeyDown(keyCode)) {
                        executeDefaultKeyDownAction(keyCode, true);
                    }
                    return false;
                }
                break;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Screens of the login and startup flow leave the app without a confirmation.
     */
    private boolean activityDoesNotNeedCloseDialog() {
        Activities currentActivity = getActivityId();
        return currentActivity == Activities.INITIAL_LOADING || currentActivity == Activities.LOGIN
                || currentActivity == Activities.PRE_LOGIN || currentActivity == Activities.WELCOME_SCREEN
                || currentActivity == Activities.REGIONS_SELECTION_LOGIN || currentActivity == Activities.REGIONS_SELECTION
                || currentActivity == Activities.LOGIN_DOCUMENT || currentActivity == Activities.PLATFORM_DOWN
                || currentActivity == Activities.SIGN_UP;
    }

    /**
     * Root status comes from the navigation helper for this screen's Activities id.
     */
    private boolean getIsRoot() {
        return getIsRoot(getActivityId());
    }

    private static boolean getIsRoot(Activities activity) {
        return NavigationHelperFactory.getNavigationHelper().isActivityRoot(activity);
    }

    public void toggleDrawerLayoutExpanded() {
        if (mDrawerLayout.isDrawerOpen(mDrawerList)) {
            mDrawerLayout.closeDrawer(mDrawerList);
        } else {
            mDrawerLayout.openDrawer(mDrawerList);
        }
    }

    private Activities getActivityId() {
        return NavigationHelperFactory.getNavigationHelper().getActivities(this);
    }

    /**
     * By default this screen takes no navigation events.
     */
    public boolean takeEvent(NavigateEvent event) {
        return false;
    }

    /**
     * These helpers delegate to DialogActivityHelper, passing this screen as the context where the
     * call needs one.
     */
    public boolean openExternalURL(String url) {
        return DialogActivityHelper.instance.openExternalURL(this, url);
    }

    public void askToCallNumber(String number) {
        DialogActivityHelper.instance.askToCallNumber(this, number);
    }

    public boolean composeEmail(String[] emails, String subject, String body, boolean isHtml, String title) {
        return DialogActivityHelper.instance.composeEmail(this, emails, subject, body, isHtml, title);
    }

    public boolean composeEmail(String[] emails, String subject, String body, boolean isHtml, String title,
                                File attachment) {
        return DialogActivityHelper.instance.composeEmail(this, emails, subject, body, isHtml, title, attachment);
    }

    public void displayStandardOkDialog(MLString title, MLString message) {
        DialogActivityHelper.instance.displayStandardOkDialog(title, message);
    }

    public void displayStandardOkDialog(String englishTitle, String englishMessage) {
        DialogActivityHelper.instance.displayStandardOkDialog(englishTitle, englishMessage);
    }

    public void displayStandardErrorDialog(MLString title, MLString message) {
        DialogActivityHelper.instance.displayStandardErrorDialog(title, message);
    }

    public void displayStandardErrorDialog(String title, String message) {
        DialogActivityHelper.instance.displayStandardErrorDialog(title, message);
    }

    public void openPDF(String url) {
        DialogActivityHelper.instance.openPDF(this, url);
    }

    /**
     * Writes the bytes to path through a new ExternalFileWriter, and the listener receives the
     * outcome.
     */
    public void savePDFData(String path, byte[] bytes, ExternalFileWriter.FileWriteListener listener) {
        ExternalFileWriter externalFileWriter = new ExternalFileWriter(this);
        externalFileWriter.writeToFile(path, bytes, listener);
    }

    @Override
    public void handlePriceUpdates(Collection<ProductModel> products) {

    }

    /**
     * Finishes 100 ms later through handler, so the current call completes first.
     */
    public void safeFinish() {
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                finish();
            }
        }, 100);
    }

    /**
     * True only while the menu is enabled and the user is logged out.
     */
    protected boolean displayMenu() {
        return hasMenu && !appModel.isLoggedIn();
    }

    /**
     * Default for screens outside the drawer; drawer screens override it so their row is checked
     * and reopening the same screen is skipped.
     */
    public ActionBarPosition getActionBarPosition() {
        return ActionBarPosition.AB_NOT_IN_ACTION_BAR;
    }

    /**
     * Hiding the bar also locks the drawer closed; showActionBar unlocks it.
     */
    public void hideActionBar() {
        if (getSupportActionBar() != null) {
            getSupportActionBar().hide();
            lockNavDrawer();
        }
    }

    public void showActionBar() {
        getSupportActionBar().show();
        unLockNavDrawer();
    }

    public void lockNavDrawer() {
        if (mDrawerLayout != null)
            mDrawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
    }

    public void unLockNavDrawer() {
        if (mDrawerLayout != null)
            mDrawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED);
    }

    /**
     * Hides home, title and items and locks the drawer; enableActionBar reverses each step.
     */
    public void disableActionBar() {
        getSupportActionBar().setDisplayShowHomeEnabled(false);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        getSupportActionBar().setHomeButtonEnabled(false);
        lockNavDrawer();
        hideActionBarItems();
        supportInvalidateOptionsMenu();
    }

    public void enableActionBar() {
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);
        unLockNavDrawer();
        showActionBarItems();
        supportInvalidateOptionsMenu();
    }

    /**
     * onPrepareOptionsMenu reads hideActionItems, and the invalidate call triggers it.
     */
    public void hideActionBarItems() {
        hideActionItems = true;
        supportInvalidateOptionsMenu();
    }

    public void showActionBarItems() {
        hideActionItems = false;
        supportInvalidateOptionsMenu();
    }

    private void resetActionBarItemClickedIndex() {
        clickedActionBarPosition = getActionBarPosition();
    }

    // Opens the search result screen when a search result is shown.
    @Override
    public void receive(SearchShowResult result) {
        NavigateEvent event = NavigateEvent.create(Activities.LIBRARY_SEARCH_RESULT);
        eventDispatcher.dispatch(event);
    }

    /**
     * Posted to the account control so the update runs on its UI thread; the same Runnable is
     * reused for each update.
     */
    public void accountValueUpdated(AccountModel.UpdateCashChangedEvent updateCashChangedEvent) {
        accountView.post(priceUpdate);
    }

    private final Runnable priceUpdate = new Runnable() {
        @Override
        public void run() {
            updateAccountView();
        }
    };

    private void updateAccountView() {
        accountView.update();
    }

    public void onAccountWarningStateChanged(AccountModel.AccountWarningStateChangedEvent ev) {
        Log.i("", "onAccountWarningStateChanged");
        accountView.refreshBreachDisplayStatus();
    }

    /**
     * Reapplies the stored expand choice to the shared account control.
     */
    public void sharedPreferencesUpdated() {
        accountView.setExpanded(AppModel.instance.getDisplayAccountValues(this));
    }

    /**
     * Does nothing before the menu has been created.
     */
    protected void setNotificationBellVisibility(boolean visible) {
        Menu menu = getMainMenu();
        if (menu == null) return;

        MenuItem bellMenuItem = menu.findItem(R.id.action_notification_bell);
        bellMenuItem.setVisible(visible);
    }

    protected void showFullScreen() {
    }

    protected void hideFullScreen() {
    }

    /**
     * Bound to the looper of the thread that builds the activity; serves the delayed finishes and
     * measurements and forwards messages to handleMessages.
     */
    public final Handler handler = new Handler() {
        @Override
        public void handleMessage(final Message msg) {
            handleMessages(msg);
        }
    };
    /**
     * Hands the service's binder to appModel as a Messenger and removes it on disconnect; appModel
     * is null after onDestroy, hence the checks.
     */
    private ServiceConnection mConnection = new ServiceConnection() {
        public void onServiceConnected(ComponentName className, IBinder service) {
            if (appModel != null) {
                appModel.setMessenger(new Messenger(service));
            }
            mBound = true;
        }

        public void onServiceDisconnected(ComponentName className) {
            if (appModel != null) {
                appModel.setMessenger(null);
            }
            mBound = false;
        }
    };

    /**
     * Hook that receives the bundle from handleNavigateToSameActivity; empty by default.
     */
    protected void onNewBundle(Bundle bundleParam) {
    }
}
