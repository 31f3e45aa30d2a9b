package com.bralatro.testing;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.Settings;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.TextView;

import com.bralatro.android.activities.InitialLoadingFragmentActivity;
import com.bralatro.android.activities.multiaccount.MultiAccountSelectionFragmentActivity;
import com.bralatro.android.activities.registerandconnect.LoginFragmentActivity;
import com.bralatro.android.activities.registerandconnect.WelcomeScreenFragmentActivity;
import com.bralatro.android.activities.registerandconnect.tablet.WelcomeScreenTabletActivity;
import com.bralatro.android.base.events.IEvent;
import com.bralatro.android.chart.GLView;
import com.bralatro.android.connection.NetworkService;
import com.bralatro.android.events.base.EventDispatcher;
import com.bralatro.android.events.navigate.NavigateEvent;
import com.bralatro.android.model.Activities;
import com.bralatro.android.model.AppModel;
import com.bralatro.stubs.server.StubServer;
import com.squareup.picasso.PicassoProvider;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowActivity;

/**
 * Starts the app under Robolectric, its host here, as Android would: the stand-in trading server on
 * a free port of this machine, the app's private network.properties pointing at it, the
 * NetworkService that BaseActivity starts and binds (Robolectric runs no service by itself), and
 * the launcher activity. The application itself, InjectedApplication, Robolectric creates before
 * the test starts: tests that use the harness say {@code @Config(application =
 * InjectedApplication.class)}. Activities that the app starts are started in turn while the
 * harness waits, as the system would.
 */
public final class AppHarness implements AutoCloseable {

    private static final long TIMEOUT_MILLIS = 20_000;

    public final StubServer server = new StubServer();
    public final Application application = RuntimeEnvironment.getApplication();
    private final List<ActivityController<? extends Activity>> activities = new ArrayList<>();
    private final Set<ActivityController<? extends Activity>> stopped = new HashSet<>();
    private ServiceController<NetworkService> service;
    private Canvas frame;
    /** The request codes of the activities started for a result, by their intents. */
    private final Map<Intent, Integer> requestCodes = new IdentityHashMap<>();
    /** An activity started for a result, with the one that waits for it and the intent it asked with. */
    private final Map<ActivityController<? extends Activity>, Object[]> resultsFor = new HashMap<>();

    private AppHarness() {
    }

    /** The app from its launcher, as a user starts it. */
    public static AppHarness start() throws IOException {
        return start(new Intent());
    }

    /**
     * The app from its launcher with the given intent extras, e.g. the auto-login extras that
     * InitialLoadingFragmentActivity reads ("username", "password", "isLive").
     */
    public static AppHarness start(Intent launch) throws IOException {
        AppHarness app = new AppHarness();
        // A device has an Android id; Robolectric's settings start without one.
        Settings.Secure.putString(app.application.getContentResolver(), Settings.Secure.ANDROID_ID, "5eed5eed5eed5eed");
        // The system creates the manifest's content providers when the process starts; Robolectric
        // only when one is first queried (Picasso's holds the context Picasso.get() takes).
        Robolectric.setupContentProvider(PicassoProvider.class, "com.bralatro.android.com.squareup.picasso");
        app.pointAtServer(app.server.start(0));
        // The service first: a provider that binds it as it starts (the search suggestions') connects.
        app.startNetworkService();
        app.installContentProviders();
        launch.setClass(app.application, InitialLoadingFragmentActivity.class)
                .setAction(Intent.ACTION_MAIN)
                .addCategory(Intent.CATEGORY_LAUNCHER);
        app.launch(InitialLoadingFragmentActivity.class, launch);
        return app;
    }

    /** Logs in through the app's own auto-login from the launcher and waits for the home screen (or the account choice). */
    public static AppHarness startLoggedIn(String username, String password, boolean live) throws IOException {
        AppHarness app = start(new Intent()
                .putExtra("username", username)
                .putExtra("password", password)
                .putExtra("isLive", live));
        // A first start shows the welcome screen; the user taps its login button (a tablet's welcome
        // screen is its login screen, and logs in by itself).
        app.waitUntil("the welcome screen", () -> !(app.current() instanceof InitialLoadingFragmentActivity));
        if (app.current() instanceof WelcomeScreenFragmentActivity) {
            app.dispatch(NavigateEvent.create(Activities.LOGIN));
        }
        // Signed in is not finished: the login screen (on a tablet, the welcome screen itself) hands
        // on to the home screen (or a step that waits for the user) only after its last step, which
        // it alone listens for.
        // A user with several accounts is logged in only once one is chosen: the choice waits for the user.
        app.waitUntil("the login to finish", () -> (AppModel.instance.isLoggedIn()
                || app.current() instanceof MultiAccountSelectionFragmentActivity) && !(app.current() instanceof LoginFragmentActivity)
                && !(app.current() instanceof WelcomeScreenTabletActivity));
        return app;
    }

    private void pointAtServer(int port) throws IOException {
        try (OutputStream out = application.openFileOutput("network.properties", Context.MODE_PRIVATE)) {
            out.write(("server_address=localhost\nserver_port=" + port + "\n").getBytes("ISO-8859-1"));
        }
    }

    /** Android creates the manifest's content providers as the process starts; Robolectric only on first use. */
    private void installContentProviders() throws IOException {
        try {
            ProviderInfo[] providers = application.getPackageManager()
                    .getPackageInfo(application.getPackageName(), PackageManager.GET_PROVIDERS).providers;
            for (ProviderInfo provider : providers == null ? new ProviderInfo[0] : providers) {
                application.getContentResolver().acquireContentProviderClient(provider.authority).close();
            }
        } catch (PackageManager.NameNotFoundException e) {
            throw new IOException(e);
        }
    }

    private void startNetworkService() {
        Intent intent = new Intent(application, NetworkService.class);
        service = Robolectric.buildService(NetworkService.class, intent).create();
        shadowOf(application).setComponentNameAndServiceForBindService(
                new ComponentName(application, NetworkService.class), service.get().onBind(intent));
        // On a device an unbind does not disconnect: that is only reported when the service's process dies.
        shadowOf(application).setUnbindServiceCallsOnServiceDisconnected(false);
    }

    /**
     * Starts an activity as the system would: the one below is paused, then stopped once the new
     * one is resumed; CLEAR_TASK and CLEAR_TOP remove the activities they name first.
     */
    private <T extends Activity> T launch(Class<T> type, Intent intent) {
        int flags = intent.getFlags();
        // The cleared ones are ended once the new one is resumed, as on a device (else the app
        // would seem to go to the background for a moment, and pause its network).
        List<ActivityController<? extends Activity>> cleared = new ArrayList<>();
        if ((flags & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0) {
            pauseTop();
            cleared.addAll(activities);
            activities.clear();
        } else if ((flags & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0) {
            for (int i = activities.size() - 1; i >= 0; i--) {
                if (activities.get(i).get().getClass() == type) {
                    while (activities.size() > i + 1) {
                        retire(activities.get(activities.size() - 1));
                    }
                    ActivityController<? extends Activity> existing = activities.get(i);
                    if ((flags & Intent.FLAG_ACTIVITY_SINGLE_TOP) != 0) {
                        if (stopped.remove(existing)) {
                            existing.restart();
                        }
                        existing.newIntent(intent).resume();
                        idle();
                        return type.cast(existing.get());
                    }
                    retire(existing);
                    break;
                }
            }
        }
        ActivityController<? extends Activity> below = activities.isEmpty() ? null : activities.get(activities.size() - 1);
        if (below != null && !stopped.contains(below)) {
            below.pause();
        }
        ActivityController<T> controller = Robolectric.buildActivity(type, intent).setup();
        activities.add(controller);
        if (below != null && requestCodes.getOrDefault(intent, -1) >= 0) {
            resultsFor.put(controller, new Object[] {below, intent});
        }
        if (below != null && stopped.add(below)) {
            below.stop();
        }
        endPaused(cleared);
        idle();
        return controller.get();
    }

    private void pauseTop() {
        if (!activities.isEmpty() && !stopped.contains(activities.get(activities.size() - 1))) {
            activities.get(activities.size() - 1).pause();
        }
    }

    /** Stops (unless stopped) and destroys activities already paused, top first. */
    private void endPaused(List<ActivityController<? extends Activity>> ended) {
        for (int i = ended.size() - 1; i >= 0; i--) {
            if (!stopped.remove(ended.get(i))) {
                ended.get(i).stop();
            }
            ended.get(i).destroy();
        }
    }

    /** Ends an activity: paused and stopped if it was not, then destroyed. */
    private void retire(ActivityController<? extends Activity> controller) {
        if (!stopped.remove(controller)) {
            controller.pause().stop();
        }
        controller.destroy();
        activities.remove(controller);
    }

    /**
     * Destroys the activities that finished and resumes the one that comes back on top; as on a
     * device, that one starts before the finished ones stop, so the app never passes the background.
     */
    private void reapFinished() {
        List<ActivityController<? extends Activity>> finished = new ArrayList<>();
        for (int i = activities.size() - 1; i >= 0 && activities.size() - finished.size() > 1; i--) {
            if (activities.get(i).get().isFinishing()) {
                finished.add(0, activities.get(i));
            }
        }
        for (ActivityController<? extends Activity> controller : finished) {
            if (!stopped.contains(controller)) {
                controller.pause();
            }
        }
        activities.removeAll(finished);
        ActivityController<? extends Activity> top = activities.get(activities.size() - 1);
        boolean restart = !finished.isEmpty() && stopped.remove(top);
        if (restart) {
            top.restart();
        }
        // As the system does, an activity started for a result hands it to the one that started it
        // (it comes back to the front: its result arrives before it resumes).
        for (ActivityController<? extends Activity> ended : finished) {
            Object[] waiting = resultsFor.remove(ended);
            if (waiting != null && activities.contains(waiting[0])) {
                ShadowActivity result = shadowOf(ended.get());
                shadowOf(((ActivityController<?>) waiting[0]).get())
                        .receiveResult((Intent) waiting[1], result.getResultCode(), result.getResultIntent());
            }
        }
        if (restart) {
            top.resume();
        }
        endPaused(finished);
    }

    /** The activity on top. */
    public Activity current() {
        return activities.get(activities.size() - 1).get();
    }

    /** Sends an event through the app's own dispatcher, as its screens do (e.g. a NavigateEvent). */
    public void dispatch(IEvent event) {
        EventDispatcher.instance.dispatch(event);
        idle();
        startRequestedActivities();
    }

    /** Waits until the activity on top is of the given type (the app navigates by itself). */
    public <T extends Activity> T follow(Class<T> type) {
        waitUntil("an activity " + type.getSimpleName(), () -> type.isInstance(current()));
        return type.cast(current());
    }

    /** Starts the activities the app asked for, as the system would. */
    private void startRequestedActivities() {
        reapFinished();
        ShadowActivity.IntentForResult forResult;
        while ((forResult = shadowOf(current()).getNextStartedActivityForResult()) != null) {
            requestCodes.put(forResult.intent, forResult.requestCode);
        }
        Intent next;
        while ((next = shadowOf(application).getNextStartedActivity()) != null) {
            if (next.getComponent() == null) {
                continue; // not one of the app's screens (a browser, a dialler)
            }
            try {
                launch(Class.forName(next.getComponent().getClassName(), true, application.getClassLoader())
                        .asSubclass(Activity.class), next);
            } catch (ClassNotFoundException e) {
                throw new AssertionError(e);
            }
        }
        requestCodes.clear();
        reapFinished();
    }

    /**
     * Runs the main looper until the condition holds; the server answers on its own threads. A condition
     * that fails (a control it reads not shown yet) has not held yet; its reason is told if time runs out.
     */
    public void waitUntil(String what, BooleanSupplier condition) {
        long end = System.currentTimeMillis() + TIMEOUT_MILLIS;
        while (true) {
            AssertionError reason = null;
            try {
                if (condition.getAsBoolean()) {
                    break;
                }
            } catch (AssertionError notYet) {
                reason = notYet;
            }
            startRequestedActivities();
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting for " + what
                        + (reason == null ? "" : ": " + reason.getMessage())
                        + " (on top: " + current().getClass().getSimpleName() + ")", reason);
            }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            draw();
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                throw new AssertionError(e);
            }
        }
        idle();
    }

    /**
     * The user leaves the app (home button) and comes back to it: the screen on top is paused and
     * stopped, then, a moment later (the app times its re-login grace period from the leaving),
     * restarted.
     */
    public void leaveAndReturn() throws InterruptedException {
        ActivityController<? extends Activity> top = activities.get(activities.size() - 1);
        top.pause().stop();
        idle();
        Thread.sleep(10);
        top.restart().resume();
        startRequestedActivities();
        idle();
    }

    public void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Taps the view as a finger does: scrolls it into the window where a scrolling view holds it,
     * fails unless it is then shown, enabled and with an area inside the window, and clicks it, or
     * the nearest clickable view around it, which takes the touch on a device.
     */
    public void tap(View view) {
        onScreen(view);
        View target = view;
        while (!target.isClickable() && target.getParent() instanceof View) {
            target = (View) target.getParent();
        }
        if (!target.isClickable() || !target.isEnabled()) {
            throw new AssertionError("a tap on " + name(view) + " reaches no enabled control");
        }
        target.performClick();
        idle();
        startRequestedActivities();
    }

    /**
     * Touches the middle of the view's area in the window as a finger does: a down and an up event
     * go to the window's root, so the view that lies on top there takes them (a list's row, or a
     * focusable view inside it) and the touch does what it does on a device.
     */
    public void touch(View view) {
        onScreen(view);
        Rect visible = new Rect();
        view.getGlobalVisibleRect(visible);
        View root = view.getRootView();
        long down = SystemClock.uptimeMillis();
        for (int action : new int[] {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP}) {
            MotionEvent event = MotionEvent.obtain(down, SystemClock.uptimeMillis(), action, visible.exactCenterX(),
                    visible.exactCenterY(), 0);
            root.dispatchTouchEvent(event);
            event.recycle();
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ViewConfiguration.getTapTimeout()));
        }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ViewConfiguration.getPressedStateDuration()));
        startRequestedActivities();
    }

    /** The view's text as a person reads it: fails unless the view is shown with an area inside the window. */
    public String read(View view) {
        onScreen(view);
        return ((TextView) view).getText().toString();
    }

    /** Scrolls the view into its window as a person would, and fails unless it then shows there. */
    private void onScreen(View view) {
        layout(view);
        view.requestRectangleOnScreen(new Rect(0, 0, view.getWidth(), view.getHeight()), true);
        layout(view);
        Rect visible = new Rect();
        if (!view.isShown()) {
            throw new AssertionError(name(view) + " is not shown");
        }
        if (!view.getGlobalVisibleRect(visible) || visible.isEmpty()) {
            throw new AssertionError(name(view) + " has no area inside the window (" + view.getWidth() + "x"
                    + view.getHeight() + " px)");
        }
    }

    /** Lays the view's window out if a layout is pending, as the next frame would. */
    private void layout(View view) {
        if (view.getRootView().isLayoutRequested()) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        }
    }

    /**
     * Draws the window on top, as a device draws each frame: scrolls and slides (a pager's page, a
     * drawer) step as views draw, and Robolectric draws nothing by itself. Nor does it give a GL
     * view (the chart) a surface, so the chart's frames are drawn here as its GL thread would.
     */
    private void draw() {
        View window = current().getWindow().getDecorView();
        if (frame == null || frame.getWidth() != window.getWidth() || frame.getHeight() != window.getHeight()) {
            frame = new Canvas(Bitmap.createBitmap(Math.max(window.getWidth(), 1), Math.max(window.getHeight(), 1),
                    Bitmap.Config.ARGB_8888));
        }
        window.draw(frame);
        drawGL(window);
    }

    /** A frame of each shown GL view under root (hidden mode only clears the screen; no GL here). */
    private static void drawGL(View root) {
        if (root instanceof GLView && root.isShown() && !((GLView) root).isHiddenMode()) {
            ((GLView) root).onDrawFrame(null);
        } else if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                drawGL(((ViewGroup) root).getChildAt(i));
            }
        }
    }

    private static String name(View view) {
        try {
            return view.getId() == View.NO_ID ? view.toString() : view.getResources().getResourceEntryName(view.getId());
        } catch (RuntimeException e) {
            return view.toString();
        }
    }

    /** Taps the list's row at the position, as the list's own item click does. */
    public static void click(AdapterView<?> list, int position) {
        list.performItemClick(list.getAdapter().getView(position, null, list), position, list.getItemIdAtPosition(position));
    }

    /** The first view of the type in the tree under root, depth first, or null. */
    public static <T extends View> T find(View root, Class<T> type) {
        if (type.isInstance(root)) {
            return type.cast(root);
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                T found = find(((ViewGroup) root).getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /**
     * How the view stands out where it is drawn: the highest contrast of a pixel drawn in it to
     * the colour drawn most there (a text's to its ground, a button's art to the button). Under 2
     * a person can neither read nor find it.
     */
    public static double contrast(View view) {
        View root = view.getRootView();
        Bitmap drawn = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(drawn));
        Rect area = new Rect();
        assertTrue(view.getGlobalVisibleRect(area) && area.intersect(0, 0, drawn.getWidth(), drawn.getHeight()));
        Map<Integer, Integer> count = new HashMap<>();
        for (int y = area.top; y < area.bottom; y++) {
            for (int x = area.left; x < area.right; x++) {
                count.merge(drawn.getPixel(x, y), 1, Integer::sum);
            }
        }
        double ground = Color.luminance(Collections.max(count.entrySet(), Map.Entry.comparingByValue()).getKey()) + 0.05;
        double most = 1;
        for (int pixel : count.keySet()) {
            double lit = Color.luminance(pixel) + 0.05;
            most = Math.max(most, Math.max(lit / ground, ground / lit));
        }
        return most;
    }

    /** Saves what the top activity shows as target/screens/NAME.png (needs native graphics). */
    public File screenshot(String name) throws IOException {
        View root = current().getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(Math.max(root.getWidth(), 1), Math.max(root.getHeight(), 1),
                Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File file = new File("target/screens", name + ".png");
        file.getParentFile().mkdirs();
        try (OutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }

    @Override
    public void close() {
        while (!activities.isEmpty()) {
            retire(activities.get(activities.size() - 1));
        }
        // The service is left alive: its onDestroy ends the process, as on a device.
        server.stop();
    }
}
