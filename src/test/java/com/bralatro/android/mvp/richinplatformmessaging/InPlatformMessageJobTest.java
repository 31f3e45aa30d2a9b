package com.bralatro.android.mvp.richinplatformmessaging;

import static com.bralatro.android.mvp.P7Views.find;
import static com.bralatro.android.mvp.P7Views.tap;
import static com.bralatro.android.mvp.P7Views.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Rect;
import android.view.View;
import android.webkit.WebView;

import com.bralatro.android.InjectedApplication;
import com.bralatro.android.R;
import com.bralatro.android.model.Activities;
import com.bralatro.android.model.AppModel;
import com.bralatro.iphone.api.protos.attributes.UiRouteItemProto;
import com.bralatro.iphone.api.protos.attributes.UiRouteItemTypeProto;
import com.bralatro.main.view.MainActivity;
import com.bralatro.testing.AppHarness;

import java.lang.reflect.Field;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowWebView;

/**
 * After login the stand-in's first in-platform message is fetched, its page loaded
 * off screen and, once the page asks to be shown, it is shown in the message dialog with its buttons;
 * its action button opens the message's page in the app.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = InjectedApplication.class)
public class InPlatformMessageJobTest {

    @Test
    public void messageShownAndActioned() throws Exception {
        try (AppHarness app = AppHarness.startLoggedIn("demo@example.com", "Demo1234", false)) {
            app.follow(MainActivity.class);
            // The message's page loads in a web view of the loader's own, shown only in the dialog.
            Field handler = RIPMessagingLoader.class.getDeclaredField("webViewHandler");
            handler.setAccessible(true);
            WebView[] page = new WebView[1];
            app.waitUntil("the message's page", () -> {
                try {
                    RIPMessagingWebViewHandler h = (RIPMessagingWebViewHandler) handler.get(AppModel.instance.getRIPMessagingLoader());
                    page[0] = h == null ? null : h.getWebView();
                } catch (IllegalAccessException e) {
                    throw new AssertionError(e);
                }
                return page[0] != null && "https://messages.example.com/two-factor".equals(shadowOf(page[0]).getLastLoadedUrl());
            });

            // The page (a site that cannot be had here) asks to be shown, as its script does.
            ShadowWebView web = shadowOf(page[0]);
            web.getJavascriptInterface("Device").getClass().getMethod("handleMessage", String.class).invoke(web.getJavascriptInterface("Device"),
                    "{type:'display-rich-inplatform-message',labels:{action:'Set up',defer:'Later',close:'Close'}}");
            View action = text(app, "SET UP");
            app.read(text(app, "LATER"));
            app.read(text(app, "CLOSE"));
            assertTrue(find(app, "the page in the dialog", v -> v == page[0]).isShown());
            assertTrue(action.getRootView() == page[0].getRootView());
            // Robolectric's WebView lays itself out at 0 px: the holder it fills has the page's place.
            assertTrue("the page has room", find(app, R.id.webview_dialog_webview_holder).getGlobalVisibleRect(new Rect()));

            // Its action opens the message's page in the app.
            tap(app, action);
            assertFalse("the message closed", action.isShown());
            find(app, "the action's page", v -> v instanceof WebView && v != page[0] && v.isShown()
                    && "https://messages.example.com/two-factor".equals(shadowOf((WebView) v).getLastLoadedUrl()));

            // A message's in-app route to the watchlist opens the watchlist.
            Field navigator = RIPMessagingLoader.class.getDeclaredField("routeItemProtoNavigator");
            navigator.setAccessible(true);
            UiRouteItemProto watchlist = new UiRouteItemProto.Builder().routeItemType(UiRouteItemTypeProto.UI_ROUTE_WATCHLIST).build();
            assertEquals(Activities.WATCHLIST,
                    ((UIRouteItemProtoNavigator) navigator.get(AppModel.instance.getRIPMessagingLoader())).handle(watchlist).first);
        }
    }
}
