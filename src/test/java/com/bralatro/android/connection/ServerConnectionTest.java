package com.bralatro.android.connection;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.bralatro.android.DocumentStateMachine;
import com.bralatro.android.InjectedApplication;
import com.bralatro.android.LibraryStateMachine;
import com.bralatro.android.events.base.EventDispatcher;
import com.bralatro.android.events.connection.ConnectionEvent;
import com.bralatro.android.events.connection.ServerFaultMessageEvent;
import com.bralatro.android.events.server.Fault;
import com.bralatro.android.events.server.GetDocumentResponseEvent;
import com.bralatro.android.ioc.di.ApplicationModule_ProvideServiceMessengerFactory;
import com.bralatro.android.model.AppModel;
import com.bralatro.config.api.DocumentApi;
import com.bralatro.config.api.DocumentApi_Factory;
import com.bralatro.config.api.GetDocumentRequestTO;
import com.bralatro.config.api.GetDocumentResponseTO;
import com.bralatro.fault.FaultError;
import com.bralatro.iphone.api.protos.GetDocumentResponseProto;
import com.bralatro.network.RequestHandler_Factory;
import com.bralatro.testing.AppHarness;

import io.reactivex.observers.TestObserver;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * Requests from the started app over its TLS socket to the stand-in server and back: through the
 * event path (a state machine's ServerMessage, NetworkService, ConnectionDispatcher, the reply
 * event) and through RequestHandler as the application graph builds it; fault replies; a dropped
 * socket.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = InjectedApplication.class)
public class ServerConnectionTest {

    private static final String KEY = "FrontEndChannels_InternationalDialingCodes";
    private static final String MISSING = "NoSuchDocument";

    /** Hears what ConnectionDispatcher hands the app's listeners (a reply event is cleared once handled). */
    public static class Heard {
        final Map<String, Object> replies = new ConcurrentHashMap<>();
        final Map<String, Fault> faults = new ConcurrentHashMap<>();
        final List<String> faultTexts = new ArrayList<>();

        @EventHandler
        public void onReply(GetDocumentResponseEvent event) {
            replies.put(event.key, event.getMessage());
            if (event.getFault() != null) {
                faults.put(event.key, event.getFault());
            }
        }

        @EventHandler
        public void onFault(ServerFaultMessageEvent event) {
            faultTexts.add(event.getLocalisedErrorText());
        }
    }

    @Test
    public void bothRequestPathsGetRepliesAndFaultsAndOutliveADroppedSocket() throws Exception {
        // One start per test class: the app's statics (AppModel, NetworkService) outlive a test.
        try (AppHarness app = AppHarness.startLoggedIn("demo@example.com", "Demo1234", false)) {
            String document = app.server.data().documents().get(KEY);

            // The event path: DocumentStateMachine's ServerMessage, answered as a reply event.
            Heard heard = new Heard();
            EventDispatcher.instance.addEventListener(heard);
            Map<String, String> documents = new ConcurrentHashMap<>();
            DocumentStateMachine.DocumentResponder responder = new DocumentStateMachine.DocumentResponder() {
                @Override
                public void onDocumentResponse(String key, String text) {
                    documents.put(key, String.valueOf(text));
                }

                @Override
                public void onDocumentTimeout(String key) {
                    documents.put(key, "timeout");
                }
            };
            DocumentStateMachine.instance.getDocument(responder, KEY);
            DocumentStateMachine.instance.getDocument(responder, MISSING);
            app.waitUntil("both documents", () -> documents.size() == 2);

            assertEquals(document, documents.get(KEY));
            assertTrue(heard.replies.get(KEY) instanceof GetDocumentResponseProto);
            assertNull(heard.faults.get(KEY));
            // The fault comes with the reply, and to the app's listeners as a fault event.
            assertEquals("null", documents.get(MISSING));
            assertEquals(27, heard.faults.get(MISSING).faultId);
            app.waitUntil("the fault event", () -> !heard.faultTexts.isEmpty());
            assertEquals("There is no document " + MISSING + ".", heard.faultTexts.get(0));
            EventDispatcher.instance.removeEventListener(heard);

            // RequestHandler as DaggerApplicationComponent wires it: the service messenger that
            // sends through AppModel's messenger to NetworkService.
            DocumentApi api = DocumentApi_Factory.create(
                    RequestHandler_Factory.create(ApplicationModule_ProvideServiceMessengerFactory.create())).get();
            TestObserver<GetDocumentResponseTO> found = api.getDocumentSingle(new GetDocumentRequestTO(KEY, null)).test();
            TestObserver<GetDocumentResponseTO> missing = api.getDocumentSingle(new GetDocumentRequestTO(MISSING, null)).test();
            app.waitUntil("both replies", () -> done(found) && done(missing));

            found.assertNoErrors();
            assertEquals(document, found.values().get(0).getDocumentText());
            FaultError fault = (FaultError) missing.errors().get(0);
            assertNull(fault.getType());
            assertEquals("There is no document " + MISSING + ".", fault.getLocalizedErrorMessage());
            assertEquals(MISSING, ((GetDocumentResponseProto) fault.getResponse()).key);

            // A dropped socket: ConnectionHandler reconnects after 2 s and SESSION_RECONNECT
            // resumes the signed-in session; a request made meanwhile is answered on it.
            String session = AppModel.instance.getSessionId();
            List<ConnectionEvent.State> states = new ArrayList<>();
            ConnectionStateHandler.INSTANCE.registerForConnectionState(event -> {
                states.add(event.state);
                return kotlin.Unit.INSTANCE;
            });
            states.clear(); // the replayed last state
            app.server.dropConnections();
            TestObserver<GetDocumentResponseTO> meanwhile = api.getDocumentSingle(new GetDocumentRequestTO(KEY, null)).test();
            app.waitUntil("the resumed session", () -> states.contains(ConnectionEvent.State.RESUMED));

            assertEquals(ConnectionEvent.State.RESUMING, states.get(0));
            assertEquals(session, AppModel.instance.getSessionId());
            assertTrue(AppModel.instance.isLoggedIn());
            assertFalse(AppModel.instance.isBlocking(LibraryStateMachine.instance));
            app.waitUntil("the reply on the resumed session", () -> done(meanwhile));
            assertEquals(document, meanwhile.values().get(0).getDocumentText());
        }
    }

    private static boolean done(TestObserver<?> observer) {
        return observer.valueCount() + observer.errorCount() > 0;
    }
}
