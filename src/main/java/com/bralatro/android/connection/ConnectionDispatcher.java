package com.bralatro.android.connection;

import android.os.Handler;
import android.os.Message;

import com.bralatro.android.InvalidWireProtocolBufferException;
import com.bralatro.android.WireMessageParser;
import com.bralatro.android.base.events.IEvent;
import com.bralatro.android.base.events.IEventDispatcher;
import com.bralatro.android.base.log.Logger;
import com.bralatro.android.buildfeatures.IBuildConfigProvider;
import com.bralatro.android.events.connection.ClientOSVerionErrorEvent;
import com.bralatro.android.events.connection.ConnectionEvent;
import com.bralatro.android.events.connection.MessageTimeoutEvent;
import com.bralatro.android.events.connection.ServerFaultMessageEvent;
import com.bralatro.android.events.connection.ServerIncidentErrorEvent;
import com.bralatro.android.events.connection.ServerMaintenanceErrorEvent;
import com.bralatro.android.events.connection.SessionCreateRequestEvent;
import com.bralatro.android.events.connection.SystemIsInFailureModeErrorEvent;
import com.bralatro.android.events.request.KeepAliveRequestEvent;
import com.bralatro.android.events.request.PostClientReportEvent;
import com.bralatro.android.events.request.SessionResumeRequestEvent;
import com.bralatro.android.events.server.CreateSessionResponseEvent;
import com.bralatro.android.events.server.IServerEvent;
import com.bralatro.android.events.server.ServerAccountCloseMessage;
import com.bralatro.android.events.server.ServerAlertEvent;
import com.bralatro.android.events.server.SessionResumeResponseEvent;
import com.bralatro.android.events.signin.SessionUserContextClearedMessage;
import com.bralatro.android.events.signin.SignInResponseEvent;
import com.bralatro.android.model.AppConfigurationUtil;
import com.bralatro.android.model.AppModel;
import com.bralatro.android.tasks.PostClientReportTask;
import com.bralatro.android.util.DeviceUtilResolver;
import com.bralatro.feature.DebugTypesKt;
import com.bralatro.feature.IConnectionTweaker;
import com.bralatro.iphone.api.model.MessageType;
import com.bralatro.iphone.api.model.attributes.ClientAppVersion;
import com.bralatro.iphone.api.model.enums.ClientAppBrand;
import com.bralatro.iphone.api.model.enums.ClientAppRegion;
import com.bralatro.iphone.api.model.enums.FaultCode;
import com.bralatro.iphone.api.protos.KeepAliveAckProto;
import com.bralatro.iphone.api.protos.attributes.ClientEventTypeProto;
import com.bralatro.iphone.api.protos.attributes.UiAlertTypeProto;
import com.bralatro.iphone.transport.protos.iPhoneMessageProto;
import com.bralatro.iphone.transport.protos.iPhonePacketProto;
import com.bralatro.legacy.DateTimeTranslators;
import com.bralatro.network.StreamingSubscriptionDetails;
import com.crashlytics.android.Crashlytics;
import com.google.protobuf.ByteString;
import com.google.protobuf.UninitializedMessageException;
import com.squareup.wire.Wire;

import java.lang.reflect.InvocationTargetException;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Enumeration;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentLinkedQueue;

import kotlin.collections.CollectionsKt;

/**
 * Keeps the session state machine for one server connection. It holds the pending requests
 * (returns), the outgoing queue and the streaming subscriptions. The timer flushes the queue every
 * 100 ms, and only while a session exists.
 */
public class ConnectionDispatcher implements IConnectionListener
{
	/** Internal debug flag */
	private final static boolean DISPLAY_LOGS = false;

	/** Minimum age in ms of a pending message before it is resent after a reconnect */
	private final static int RESEND_THRESOLD_TIME = 500;
	/** Object: A response task to be executed. */
	private final static int MSG_RESPONDER_MESSAGE = 1;
	/** Object: A fully populated response object. */
	private final static int MSG_RESPONSE_MESSAGES = 2;
	/** Object: A server message object to be unblocked */
	private final static int MSG_UNBLOCK_UI = 3;
	/** Object: An event object to be send to UI */
	private final static int MSG_UI_MESSAGE = 4;
	/** Object: A long object with time difference between the client and the server */
	private final static int MSG_DEFINE_SERVER_DELAY = 5;
	/** Object: Any protobuf exception with a given message */
	private final static int MSG_PROTOBUFFER_EXCEPTION = 6;


	/** Logger */
	final private static Logger log = new Logger( ConnectionDispatcher.class );

	/**
	 * Static, because the static uiHandler reads it. Setting it on any instance replaces it for
	 * all instances.
	 */
	private static IEventDispatcher eventDispatcher;


	/** Finalised clientbrand for this instance. */
	private ClientAppBrand clientAppBrand;
	/** Finalised clientregion for this instance. */
	private ClientAppRegion clientAppRegion;
	/**
	 * The build flavor to use for this instance.
	 */
	private IBuildConfigProvider.BuildFlavor clientAppType;
	private ClientAppVersion clientAppVersion;
	/**
	 * Sets the client current locale
	 */
	private Locale clientLocale;

	/**
	 * Encapsulated timer for the dispatcher.
	 */
	private Timer timer;

	/** The connect handler is created during the connect() */
	private ConnectionHandler connectionHandler;
	/** The threatand runnable for ConnectionHandler */
	private Thread connectionThread;

	/**
	 * Reset on every connect and resume. It drives the five-minute inactivity check in the timer.
	 */
	private long lastReceivedMessageTime;
	private ByteString sessionId;
	private MessageMonitor messageMonitor;
	/**
	 * Instances are numbered 1, 2, 3 in construction order.
	 */
	private int inst = 0;

	/**
	 * OFFLINE goes to WAITING_FOR_SESSION in onConnect, then to HAVE_SESSION on a create-session
	 * response. HAVE_SESSION goes to RESUMING_SESSION on disconnect. From there it returns to
	 * HAVE_SESSION on a successful reconnect response, or to OFFLINE otherwise.
	 */
	private enum AuthState
	{
		OFFLINE,
		WAITING_FOR_SESSION,
		HAVE_SESSION,
		RESUMING_SESSION
	}

	private AuthState state = AuthState.OFFLINE;

	/**
	 * Filled by dispatchMessage and drained only by the timer while in HAVE_SESSION.
	 */
	private ConcurrentLinkedQueue<ServerMessage> messageQueue = new ConcurrentLinkedQueue<ServerMessage>();
	/** Messages waiting for returns mapped by id */
	private Map<Integer,ServerMessage> returns = new ConcurrentHashMap<Integer,ServerMessage>();

	/** List of current streaming subscriptions */
	private List<StreamingSubscriptionDetails> streamingSubscriptions = Collections.emptyList();

	private int lastReceivedMessageId = 0;
	/**
	 * Request ids start at 1. Each new id also becomes the key in returns.
	 */
	private Integer lastRequestMessageId = new Integer( 0 );

	private boolean canReconnect = true;
	private boolean reconnectOnResume = true;

	private boolean isPaused = false;
	private boolean wasPaused = false;

	private boolean isLoggedIn = false;

	private static int instCount = 0;
	private long lastSentKeepalive = 0;
	private long lastTimeoutCheck = 0;
	private boolean usedDirect = false;
	private String serverName = null;
	private int serverPort = 0;
	private String directServerName = null;
	private int directServerPort = 0;
	/** Round trip time of the last acknowledged keepalive */
	private long lastKeepAliveRoundtripTime = 0;
	/**
	 * A handler for the UI thread.
	 */
	protected static final Handler uiHandler = new Handler()
	{

		// A Handler built with no Looper binds to the thread that runs this static initialiser.
		// The class must therefore first be initialised on the UI thread for these cases to run
		// there.
		@Override
		public void handleMessage( Message msg )
		{
			// The message kind travels in arg1, not in what. Unknown values are ignored.
			switch( msg.arg1 )
			{
				// ResponseMessage
				case MSG_RESPONDER_MESSAGE:
					ResponseTask responseTask = (ResponseTask)msg.obj;
					// The task runs before the blocking entry for its request is removed.
					responseTask.execute();
					// Schedule UI unblock
					AppModel.instance.removeBlocking( responseTask.serverResponse );
					break;

				// IServerEvent
				case MSG_RESPONSE_MESSAGES:
					IServerEvent event = (IServerEvent)msg.obj;
					if( null != eventDispatcher )
					{
						eventDispatcher.dispatch( event );
					}
					// The event is released even when no dispatcher is set.
					event.releaseObject();
					break;

				case MSG_UNBLOCK_UI:
					AppModel.instance.removeBlocking( msg.obj );
					break;

				case MSG_UI_MESSAGE:
					IEvent uiEvent = (IEvent)msg.obj;
					if( null != eventDispatcher )
					{
						eventDispatcher.dispatch( uiEvent );
					}
					break;

				case MSG_DEFINE_SERVER_DELAY:
					// The object for this message must be a Long.
					AppModel.instance.setServerTimeDifference( ((Long)msg.obj).longValue() );
					break;

				case MSG_PROTOBUFFER_EXCEPTION:
					PostClientReportTask protobuffExtask = (PostClientReportTask)msg.obj;

					if( null != protobuffExtask )
					{
						protobuffExtask.dispatch();
					}
					break;
			}
		}
	};

	private final IConnectionTweaker debugTweaker = DebugTypesKt.getCONNECTION_TWEAKER();
	private List<MessageType> m_allowedMessageTypes = new ArrayList<MessageType>();

	public ConnectionDispatcher()
	{
		// These types may be sent before sign-in. While isLoggedIn is false, isMessageValid drops
		// every other type at send time.
		m_allowedMessageTypes.add( MessageType.KEEP_ALIVE );
		m_allowedMessageTypes.add( MessageType.CREATE_SESSION_REQUEST );
		m_allowedMessageTypes.add( MessageType.SESSION_RECONNECT_REQUEST );
		m_allowedMessageTypes.add( MessageType.SIGN_IN_USER_REQUEST );
		m_allowedMessageTypes.add( MessageType.REGISTER_USER_REQUEST );
		m_allowedMessageTypes.add( MessageType.GET_LATEST_LANGUAGE_BUNDLE_REQUEST );
		m_allowedMessageTypes.add( MessageType.CREATE_IDENTITY_REQUEST );
		m_allowedMessageTypes.add( MessageType.FORGOTTEN_PASSWORD_REQUEST );
		m_allowedMessageTypes.add( MessageType.ADDRESS_LOOKUP_REQUEST );
		m_allowedMessageTypes.add( MessageType.ADDRESS_MATCHES_REQUEST );
		m_allowedMessageTypes.add( MessageType.ADDRESS_VERIFICATION_REQUEST );
		m_allowedMessageTypes.add( MessageType.GET_REGN_UI_PICKER_VALUES_REQUEST );
		m_allowedMessageTypes.add( MessageType.SUBMIT_APPLICATION_REQUEST );
		m_allowedMessageTypes.add( MessageType.AUTHENTICATE_REQUEST );
		m_allowedMessageTypes.add( MessageType.SIGN_OUT_USER_REQUEST );
		m_allowedMessageTypes.add( MessageType.CLIENT_EVENT_REPORTING_REQUEST );
		m_allowedMessageTypes.add( MessageType.BANK_DETAILS_VALIDATION_REQUEST );
		m_allowedMessageTypes.add( MessageType.GEN_LIVE_APPLICATION_DOC_REQUEST );
		m_allowedMessageTypes.add( MessageType.EDUCATION_VIDEOS_REQUEST );
		m_allowedMessageTypes.add( MessageType.GET_DOCUMENT_REQUEST );
		m_allowedMessageTypes.add( MessageType.PRE_SIGN_IN_USER_REQUEST );
		m_allowedMessageTypes.add( MessageType.STREAMING_MESSAGE_CHECKPOINT_REPORT );
		m_allowedMessageTypes.add( MessageType.UPDATE_SESSION_REQUEST );
		m_allowedMessageTypes.add( MessageType.START_CREATE_ACCOUNT_REQUEST );
		m_allowedMessageTypes.add( MessageType.START_USERNAME_EXISTS_REQUEST );
		instCount++;
		inst = instCount;
		messageMonitor = new MessageMonitor( this );
	}

	/**
	 * A setter for the event dispatcher.
	 *
	 * @param eventDispatcher
	 */
	public void setEventDispatcher( IEventDispatcher eventDispatcher )
	{
		ConnectionDispatcher.eventDispatcher = eventDispatcher;
	}

	/**
	 *
	 * Connect to the server using the given name/port and app details.
	 */
	public void connectTo( String name, int port, Locale clientLocale, IBuildConfigProvider.BuildFlavor clientAppType, ClientAppBrand clientAppBrand, ClientAppRegion clientAppRegion, ClientAppVersion clientAppVersion ) throws UnknownHostException
	{
		// These details are used by onConnect to build the create-session request.
		this.clientLocale = clientLocale;
		this.clientAppType = clientAppType;
		this.clientAppBrand = clientAppBrand;
		this.clientAppRegion = clientAppRegion;
		this.clientAppVersion = clientAppVersion;

		isPaused = false;
		wasPaused = false;
		serverName = name;
		serverPort = port;

		// The timer starts before the connection thread, so keepalives and timeouts are active as
		// soon as it connects.
		startTimer();

		connect();
	}

	/**
	 * Method call when the app goes into the background.
	 */
	public synchronized void pause()
	{
		// Stop all our internal timed events.
		if( false == isPaused )
		{
			// Stopping the timer halts keepalives, timeouts and queue flushing while in the
			// background.
			isPaused = true;
			wasPaused = false;

			stopTimer();

		}

		// release our threadhandler
		if( connectionThread != null )
		{
			// Close the socket
			connectionHandler.stop();
			// The handler is assumed non-null whenever the thread reference is set.
			// onDisconnect(false) moves HAVE_SESSION to RESUMING_SESSION without a UI event, so
			// resume() sends a resume request.
			connectionHandler.setConnectionHandler( null );
			connectionHandler = null;
			// Kill our thread and related objects
			connectionThread = null;

			// This should clear any waiting messages,
			// request and fire timeout event listeners.
			onDisconnect( false );

		}
	}

	/**
	 * Method call when the app returns to the foreground.
	 */
	public synchronized void resume()
	{
		if( true == isPaused )
		{
			isPaused = false;
			wasPaused = true;

			if( true == reconnectOnResume )
			{
				// Without this reset, a long time in the background would trip the inactivity
				// check on the first timer tick.
				lastReceivedMessageTime = System.currentTimeMillis();
				startTimer();

				// Make a new connection
				connect();
			}
		}
	}

	/**
	 * Async connect via internal thread call.
	 */
	private synchronized void connect()
	{
		// Create the connection object
		if( connectionHandler == null )
		{
			// An existing handler and thread are reused; only missing ones are created. A direct
			// server address is passed as well, if one was learned.
			connectionHandler = new ConnectionHandler( this );
			connectionHandler.setServer( serverName, serverPort );

			connectionHandler.setDirectServer( directServerName, directServerPort );
		}

		// fire up a new thread to run our connection handler
		if( connectionThread == null )
		{
			connectionThread = new Thread( connectionHandler );
			connectionThread.start();
		}

	}

	/**
	 * Kill any objects still waiting for a server response
	 * and release them.
	 */
	private void releaseQueues()
	{
		releaseQueues( false );
	}

	/**
	 * With force the cleanup runs synchronously on the calling thread. Otherwise unblocking and
	 * cancel callbacks are posted to the UI thread. The queue and the monitor are cleared in both
	 * cases.
	 */
	private void releaseQueues( boolean force )
	{
		// Clean up old message for any still showing on screen, fire with error and remove listeners
		for( Integer key : returns.keySet() )
		{
			ServerMessage sm = returns.get( key );
			if( true == sm.blocking )
			{
				if( true == force )
				{
					// This will clear any wait cursors triggered by the task.
					AppModel.instance.removeBlocking( sm );
				} else
				{
					sendNewUIMessage( MSG_UNBLOCK_UI, sm );
				}
			}
			if( sm.hasResponders() )
			{
				// release the listeners
				if( true == force )
				{
					sm.cancel();
				} else
				{
					sendNewUIMessage( MSG_RESPONDER_MESSAGE, sm.createResponseTask( ServerResponseStatus.Canceled ) );
				}
			}
		}
		// Remove all old messages
		returns.clear();
		messageQueue.clear();
		messageMonitor.clear();
	}

	/**
	 * Client wants to kill the connection.
	 *
	 * @param canResume
	 */
	public void disconnect( boolean canResume )
	{
		// canReconnect false makes broadcastDisconnect report offline instead of disconnect.
		// OFFLINE makes the next connection create a new session. Queues and sessionId are left as
		// they are.
		reconnectOnResume = canResume;
		canReconnect = false;
		state = AuthState.OFFLINE;

		if( null != connectionHandler )
		{
			// Close the socket
			connectionHandler.stop();
			connectionHandler.setConnectionHandler( null );
			connectionHandler = null;
			// Kill our thread and related objects
			connectionThread = null;
		}

		stopTimer();
	}

	/**
	 * Called when we know we are already disconnected from the server
	 * <br/><br/>
	 * It should be called when you know what the destruction process involves and you are in control of the situation:
	 * memory leak, re-initialisation, etc.
	 */
	public void destroy()
	{
		if( timer != null )
		{
			timer.cancel();
		}

		// Unlike disconnect, this cancels every pending request immediately on the calling thread.
		releaseQueues( true );
	}

	/**
	 * Add a streaming subscription to this connection.
	 *
	 * @param details
	 */
	public void subscribe( StreamingSubscriptionDetails details )
	{
		// A new list is built each time, so broadcasts keep iterating the list they started with.
		streamingSubscriptions = CollectionsKt.plus( streamingSubscriptions, details );
	}

	/**
	 * Remove a streaming subscription from this connection.
	 *
	 * @param details
	 */
	public void unsubscribe( StreamingSubscriptionDetails details )
	{
		// Only the first equal entry is removed, so a subscription added twice needs two calls.
		streamingSubscriptions = CollectionsKt.minus( streamingSubscriptions, details );
	}

	/**
	 * Returns the first non-loopback address of this host, or the loopback address if there is none.
	 *
	 * @return
	 */
	private String getLocalIpAddress()
	{
		// Interfaces and addresses are taken in enumeration order, so the result may be an IPv6 or
		// link-local address. A SocketException falls back to loopback.
		try
		{
			for( Enumeration<NetworkInterface> en = NetworkInterface.getNetworkInterfaces() ; en.hasMoreElements() ; )
			{
				NetworkInterface intf = en.nextElement();
				for( Enumeration<InetAddress> enumIpAddr = intf.getInetAddresses() ; enumIpAddr.hasMoreElements() ; )
				{
					InetAddress inetAddress = enumIpAddr.nextElement();

					if( false == inetAddress.isLoopbackAddress() )
					{
						return inetAddress.getHostAddress().toString();
					}
				}
			}
		} catch( SocketException ex )
		{
		}

		// Return non routable address
		return "127.0.0.1";
	}

	/**
	 * Helper function: returns the hex string for the current sessionid.
	 *
	 * @return A String. An empty string is returned if no sessionid.
	 */
	public String getSessionId()
	{
		StringBuffer ret = new StringBuffer();

		int count = (sessionId == null) ? 0 : sessionId.size();
		for( int i = 0 ; i < count ; i++ )
		{
			// Each byte is written in hex without zero padding. Example: bytes 0x0A 0x01 give
			// "a1", so the length varies with content.
			ret.append( String.format( "%x", sessionId.byteAt( i ) ) );
		}

		return ret.toString();
	}


	private void removeMessage( ServerMessage msg )
	{
		try
		{
			// A message without an id makes the map throw on a null key. This is caught so the
			// queue removal still runs.
			returns.remove( msg.getRequestMessageId() );
		} catch( Exception ex )
		{
			Crashlytics.logException( ex );
		}

		try
		{
			messageQueue.remove( msg );
		} catch( Exception ex )
		{
			Crashlytics.logException( ex );
		}
	}
	/**
	 * Called by the ConnectionHandler when connected
	 */
	@Override
	public void onConnect( Locale locale, ClientAppRegion clientAppRegion )
	{
		// The locale and region reported by the handler replace the ones given to connectTo.
		clientLocale = locale;
		this.clientAppRegion = clientAppRegion;

		// Tracks if we were able to connect
		canReconnect = true;
		reconnectOnResume = true;
		lastReceivedMessageTime = System.currentTimeMillis();

		// Get our ip address
		String localIpAddress = getLocalIpAddress();

		switch( state )
		{
			// The session id is cleared first so the create request goes out without one. It is
			// sent immediately, because the timer only flushes in HAVE_SESSION. If sending fails
			// it is removed from the queue and returns again, and the state still advances to
			// waiting.
			case OFFLINE:
			{
				// We dont have a sessionid, create one.

				sessionId = null;

				// Logged out.
				isLoggedIn = false;

				// Create a message for the user and broadcast it to any listeners
				ServerMessage sm = SessionCreateRequestEvent.create( locale,
																	 clientAppVersion,
																	 AppModel.instance.getCurrAppPropertiesVersion(),
																	 DeviceUtilResolver.instance.getDeviceID(),
																	 DeviceUtilResolver.instance.getFingerPrint(),
																	 localIpAddress,
																	 true,
																	 clientAppType,
																	 clientAppBrand,
																	 clientAppRegion,
																	 ConnectionHandler.compressionType,
																	 AppModel.instance.getPartnerId(),
																	 TimeZone.getDefault() );

				// Dispatch the message (this checks if we are connected and gives any after router internal responses.)
				if( !dispatchMessage( sm, true ) )
				{
					// Couldnt send remove that message
					removeMessage( sm );
				}

				// Wait until the Session responds.
				state = AuthState.WAITING_FOR_SESSION;
			}
			break;

			case HAVE_SESSION:
				// If we are here something has gone wrong. We should be using onResumeSession.
				Crashlytics.logException( new IllegalStateException( "onConnect() called when session exists" ) );
				break;

			case RESUMING_SESSION:
			{
				// We have dropped the connection and need to resume our session.
				// We will resend any messages sent between the last recieved and now.

				int startid = 0;
				// Resume starts after the last numbered message received, or at 0 if none.
				// Example: last received 41 gives start id 42.
				if( lastReceivedMessageId > 0 )
				{
					startid = lastReceivedMessageId + 1;
				}

				// Try and resume our session.
				ServerMessage sm = SessionResumeRequestEvent.create( sessionId,
																	 DeviceUtilResolver.instance.getDeviceID(),
																	 localIpAddress,
																	 startid );

				// Dispatch the message (this checks if we are connected and gives any after router internal responses.)
				if( !dispatchMessage( sm, true ) )
				{
					// Couldnt send remove that message
					removeMessage( sm );
				}
			}
			break;
		}
	}

	/**
	 * Dispatch a disconnect message to the UI
	 */
	private void broadcastDisconnect()
	{
		// Clears the client/server time offset shown by the UI.
		sendNewUIMessage( MSG_DEFINE_SERVER_DELAY, Long.valueOf( 0 ) );

		if( null != eventDispatcher )
		{
			if( true == canReconnect )
			{
				eventDispatcher.dispatchUI( ConnectionEvent.createDisconnect() );
			} else
			{
				eventDispatcher.dispatchUI( ConnectionEvent.createOffline() );
			}
		}
	}

	@Override
	public void onDisconnect()
	{
		onDisconnect( true );
	}

	@Override
	public void showWait( ServerMessage message )
	{
		// Blocking is added on the calling thread, while cancelWait removes it through the UI
		// queue.
		AppModel.instance.addBlocking( message );
	}

	@Override
	public void cancelWait( ServerMessage message )
	{
		sendNewUIMessage( MSG_UNBLOCK_UI, message );
	}

	/**
	 * Called when the current connection is brought down.
	 *
	 * @param sendUIEvent
	 *            Do not send any UI reconnect/offline messages if false. This
	 *            is to support resume.
	 */
	private void onDisconnect( boolean sendUIEvent )
	{
		// WAITING_FOR_SESSION and any other state without a case reach OFFLINE or stay unchanged.
		// When already resuming, a further drop discards the direct server so the next attempt
		// uses the main address.
		switch( state )
		{
			case OFFLINE:
				break;

			case WAITING_FOR_SESSION:
				// Unexpected disconnect; release all current requests etc.
				state = AuthState.OFFLINE;

				releaseQueues();
				break;

			case HAVE_SESSION:
				state = AuthState.RESUMING_SESSION;
				break;

			case RESUMING_SESSION:
				sendNewUIMessage( MSG_DEFINE_SERVER_DELAY, Long.valueOf( 0 ) );

				// If we were using the direct server address kill it.
				if( true == usedDirect )
				{
					usedDirect = false;
					// Reset our direct server info
					if( null != connectionHandler )
					{
						connectionHandler.setDirectServer( null, 0 );
						directServerName = null;
						directServerPort = 0;
					}
				}
				break;
		}

		if( sendUIEvent )
		{
			// This switch sees the state after the transition above. For example, a drop in
			// HAVE_SESSION is reported as offline-resuming.
			switch( state )
			{
				case HAVE_SESSION:
				case RESUMING_SESSION:
					// If have or are resuming our session broadcast a disconnect event until
					// we decide a profile has been lost.
					if( null != eventDispatcher )
					{
						eventDispatcher.dispatchUI( ConnectionEvent.createOfflineResuming() );
					}
					break;

				default:
					broadcastDisconnect();
					break;
			}
		}
	}

	private void stopTimer()
	{
		if( timer != null )
		{
			try
			{
				timer.cancel();
				timer = null;
			} catch( Exception ex )
			{
				ex.printStackTrace();
			}
		}
	}

	private void startTimer()
	{
		if( timer == null )
		{
			try
			{
				timer = new Timer();
				// First run after 100 ms, then every 100 ms. Calling this again while the timer
				// exists does nothing.
				timer.schedule( new ConnectionDispatcherTimerTask(), 100, 100 );
			} catch( Exception ex )
			{
				ex.printStackTrace();
			}
		}
	}

	/**
	 * Check the ServerMessage is valid to be sent to the Server
	 * at this time.
	 *
	 * @param message
	 * @return
	 */
	private boolean isMessageValid( ServerMessage message )
	{
		if( null == message )
		{
			Crashlytics.logException( new IllegalStateException( "Validating null message" ) );
			return false;
		}

		// Checked at send time, not when queued. A message queued before sign-out can still be
		// dropped later.
		if( !isLoggedIn && !m_allowedMessageTypes.contains( message.type ) )
		{
			return false;
		}

		return true;
	}

	public void dispatchEvent( ServerMessage message )
	{
		// The debug tweaker sees the message before it gets an id. The queued result is not
		// reported to the caller.
		debugTweaker.simulateTimeout(message);
		dispatchMessage( message, false );
	}

	/**
	 * Attempts to send the given ServerMessage to the Server.
	 *
	 * @param message
	 * @param resuming
	 *            If true the message is sent immediately, otherwise it is
	 *            queued for the timer to send.
	 * @return False if an immediate send failed and the message was queued.
	 */
	private synchronized boolean dispatchMessage( ServerMessage message, boolean resuming )
	{
		boolean sent = false;

		// The id is assigned before anything else so the returns key and the wire messageId match.
		message.setRequestMessageId( ++lastRequestMessageId );

		if( true == message.blocking )
		{
			// Only blocking messages are tracked by the message monitor.
			MessageMonitor.MessageCountDown messageCountDown = messageMonitor.new MessageCountDown( message, 1000, 1000 );

			messageMonitor.monitorRequest( messageCountDown );
		}

		// If this message needs a respnse store it in our list
		// for meaching.
		if( message.isAnswerNeeded() )
		{
			// The message is registered before sending, so a fast reply on the connection thread
			// finds it.
			returns.put( message.getRequestMessageId(), message );
		}

		//If we have a connection send the message
		if( true == resuming )
		{
			// Force message to send
			if( !sendMessage( message ) )
			{
				messageQueue.add( message );
			} else
			{
				sent = true;
			}
		} else
		{
			// Queued messages report success even though nothing has been sent yet.
			messageQueue.add( message );
			sent = true;
		}

		return sent;
	}

	/** Returns a new pdu packet object */
	private iPhonePacketProto.Builder newPacketProtoBuilder()
	{
		iPhonePacketProto.Builder newProto = new iPhonePacketProto.Builder();

		// Add SentTime
		newProto.sentTime = DateTimeTranslators.encodeDateTimeMS( System.currentTimeMillis() );

		// Messages
		newProto.messageList = new ArrayList<iPhoneMessageProto>();

		if( null != sessionId )
		{
			// Converts the protobuf ByteString to Wire's ByteString for the packet. Without a
			// session id the field is left unset.
			newProto.sessionId = com.squareup.wire.ByteString.of( sessionId.toByteArray() );
		}

		return newProto;
	}

	/**
	 * Send the given proto object to the server
	 *
	 * @param proto
	 * @return
	 */
	private boolean sendPacketProtoBuilder( iPhonePacketProto.Builder proto )
	{
		// Send to server
		if( connectionHandler != null )
		{
			return connectionHandler.sendMessage( proto.build().toByteArray() );
		}

		return false;
	}

	/** add a ServerMessage to the current UtilPacketProto */
	private void addMessageToPaquet( iPhonePacketProto.Builder proto, ServerMessage sm )
	{
		iPhoneMessageProto.Builder msg = new iPhoneMessageProto.Builder();

		msg.messageType = Integer.valueOf( sm.type.getIntVal() );
		msg.messagePayloadVersion = sm.version;
		// A message without an id gets a fresh one on the wire only; it is not stored back on the
		// message.
		msg.messageId = (sm.getRequestMessageId() != null) ? sm.getRequestMessageId() : ++lastRequestMessageId;
		try
		{
			msg.payload = com.squareup.wire.ByteString.of( sm.message.toByteArray() );

			// sentTime is set only when the payload serialises. A message that fails to serialise
			// keeps 0 and is skipped by the timeout and resend checks.
			sm.sentTime = System.currentTimeMillis();

			proto.messageList.add( msg.build() );
		} catch( Throwable ex )
		{
			Crashlytics.logException( ex );
		}
	}

	/**
	 * Send all pending messages to the server.
	 *
	 * @param messages
	 * @return
	 */
	private boolean sendMessages( ConcurrentLinkedQueue<ServerMessage> messages )
	{
		if( messages.isEmpty() )
		{
			return false;
		}

		// The whole queue goes into one packet. Messages that fail validation are dropped, not
		// requeued.
		iPhonePacketProto.Builder packet = newPacketProtoBuilder();

		while( !messages.isEmpty() )
		{
			ServerMessage sm = messages.poll();

			if( sm != null )
			{

				if( true == isMessageValid( sm ) )
				{
					Crashlytics.log( "Sending message " + sm.type + " Id: " + sm.getRequestMessageId() );
					// Add message to paket
					addMessageToPaquet( packet, sm );
				} else
				{
					log.err( "skipping message (isLoggedIn = false)", sm.type, sm.getRequestMessageId() );
				}
			}
		}

		if( packet.messageList.size() > 0 )
		{
			if( sendPacketProtoBuilder( packet ) )
			{
				return true;
			} else
			{
				// If the packet fails to send, the queued copies are gone. Entries in returns
				// remain and later time out or are resent.
				Crashlytics.logException( new Exception( "Message queue failed to send and lost" ) );
			}
		}

		return false;
	}

	/**
	 * Send and individual message to the server.
	 *
	 * @param sm
	 * @return
	 */
	private boolean sendMessage( ServerMessage sm )
	{
		// Invalid or unserialisable messages return false, just like a failed send.
		if( true == isMessageValid( sm ) )
		{
			// Create a new packet
			iPhonePacketProto.Builder packet = newPacketProtoBuilder();

			addMessageToPaquet( packet, sm );

			if( packet.messageList.size() > 0 )
			{
				return sendPacketProtoBuilder( packet );
			}
		} else
		{
			log.err( "skipping message (isLoggedIn = false)", sm.type, sm.getRequestMessageId() );
		}

		return false;
	}

	/**
	 * Create a new message to be sent to the UI thread.
	 *
	 * @param messageId
	 *            One of the ConnectionDispatcher defined messages.
	 * @param object
	 *            The object associated with the message.
	 */
	private void sendNewUIMessage( int messageId, Object object )
	{
		// Create  UI message
		Message newUIMessage = Message.obtain();
		// Define the destination message.
		newUIMessage.arg1 = messageId;
		// Add the object associated with the message
		newUIMessage.obj = object;

		// Post the UI message at the end of the queue.
		uiHandler.sendMessage( newUIMessage );
	}

	// This handles any data send to us from the server the connection handler.
	@Override
	public void handleMessage( byte[] message, byte compressionType )
	{
		try
		{
			// Create a pdu
			iPhonePacketProto pdu = WireMessageParser.getInstance().parseFrom( message, iPhonePacketProto.class );
			boolean resend = false;

			// Process all messages in the packet
			for( iPhoneMessageProto msg : pdu.messageList )
			{
				// Update the message counter
				lastReceivedMessageId = Wire.get(msg.messageId, lastReceivedMessageId);
				lastReceivedMessageTime = System.currentTimeMillis();

				MessageType messageType= MessageType.valueOf(msg.messageType);

				Crashlytics.log( "Received message RequestId: " + msg.requestMessageId + " Type: " + msg.messageType +
				                 " Fault: " + ((msg.fault != null) ? msg.fault.faultId : null) );

				if( msg.fault != null )
				{
					switch( FaultCode.valueOf( msg.fault.faultId ) )
					{
						case SESSION_DOES_NOT_EXIST:
						{
							// Only the first SESSION_DOES_NOT_EXIST while a session exists resets
							// state. The connection is closed either way, so the next onConnect
							// sees OFFLINE and requests a new session.
							if( null != sessionId )
							{
								// Request we retry to create a session.
								sessionId = null;
								// Logged out.
								isLoggedIn = false;
								// Shutdown
								state = AuthState.OFFLINE;
								// Dispatch a disconnect message
								broadcastDisconnect();
								releaseQueues();
							}

							// Dump the connection handler to make a new connection.
							if( connectionHandler != null )
							{
								connectionHandler.requestClose();
							}
						}
						break;

						case OBSOLETE_CLIENT_APP_VERSION:
							// Log out
							sendNewUIMessage( MSG_UI_MESSAGE, ClientOSVerionErrorEvent.create() );
							releaseQueues();
							// Passing true keeps reconnectOnResume. Maintenance and incident modes
							// pass false, so resume() will not reconnect.
							disconnect( true );
							break;

						case SYSTEM_IS_IN_MAINTENANCE_MODE:
							// Log out
							if( null != eventDispatcher )
							{
								eventDispatcher.dispatchUI( ServerMaintenanceErrorEvent.create() );
							}
							// Kill off anthing waiting
							releaseQueues();
							disconnect( false );
							break;

						case SYSTEM_IS_IN_INCIDENT_MODE:
							// Log out
							if( null != eventDispatcher )
							{
								eventDispatcher.dispatchUI( ServerIncidentErrorEvent.create() );
							}
							// Kill off anthing waiting
							releaseQueues();
							disconnect( false );
							break;

						// Failure mode only notifies the UI. The connection, session and queues
						// are kept.
						case SYSTEM_IS_IN_FAILURE_MODE:
							if( null != eventDispatcher )
							{
								eventDispatcher.dispatchUI( SystemIsInFailureModeErrorEvent.create() );
							}
							break;
					}
				}

				IServerResponse response = null;
				IServerEvent responseEvent = null;
				Exception exception = null;

				switch( messageType )
				{
					case SESSION_USERCONTEXT_CLEARED_MESSAGE:
						isLoggedIn = false;
						if( null != eventDispatcher && !AppModel.instance.didSwipeAuthenticationFail() )
						{
							if( (msg.fault != null) && (msg.fault.localisedErrorText != null) && (!msg.fault.localisedErrorText.isEmpty()) )
							{
								eventDispatcher.dispatchUI( SessionUserContextClearedMessage.create( msg.fault.localisedErrorText ) );
							} else
							{
								eventDispatcher.dispatchUI( SessionUserContextClearedMessage.create() );
							}
						}
						// The flag is reset whether or not an event was dispatched. The case then
						// falls through to NO_MESSAGE.
						AppModel.instance.setDidSwipeAuthenticationFail( false );
						// falls through: nothing to decode

					case NO_MESSAGE:
						break;

					// The ack is never decoded into a response, so its entry in returns is not
					// removed here. The timer's keepalive sweep removes it once anything has been
					// received after it was sent.
					case KEEP_ALIVE_ACK:
						// Special; calculate the time offset between us and the server.
						Long diff = Long.valueOf( 0 );
						long localtime = System.currentTimeMillis();

						// Offset = server send time + half the round trip - local arrival time.
						// Example: keepalive sent at local 10,000, ack arrives at 10,200, so the
						// round trip is 200. With a packet sentTime of 15,100 the offset is 15,100
						// + 100 - 10,200 = 4,900, meaning the server is about 4.9 s ahead.
						try
						{
							// calculate the server delta time.
							KeepAliveAckProto keepalive = WireMessageParser.getInstance().parseFrom( msg.payload.toByteArray(), KeepAliveAckProto.class );

							// Record last keepalive roundtrip time
							lastKeepAliveRoundtripTime = localtime - keepalive.keepAliveSentTime.millisecondsSinceEpoch;
							// calculate keep alive time
							diff = Long.valueOf( pdu.sentTime.millisecondsSinceEpoch + (lastKeepAliveRoundtripTime / 2) - localtime );
						} catch( Exception ex )
						{
							exception = ex;
						}

						// An offset of exactly 0, or a failed parse (diff stays 0), does not
						// update the UI.
						if( 0 != diff )
						{
							// Notify UI that there is a new delta;
							sendNewUIMessage( MSG_DEFINE_SERVER_DELAY, diff );
						}
						break;

					default:
						try
						{
							response = ResponseMessageDecoder.instance.decode( msg );

							Crashlytics.log( "Response message is type " + response.getMessage().getClass() );

						} catch( UninitializedMessageException ex )
						{
							exception = ex;
						} catch( InvalidWireProtocolBufferException ex )
						{
							exception = ex;
						} catch( SecurityException ex )
						{
							exception = ex;
						} catch( IllegalArgumentException ex )
						{
							exception = ex;
						}
				}
				// Conversion errors are recorded like decode errors. They only stop this message,
				// not the rest of the packet.
				try
				{

					if( response != null )
					{
						responseEvent = ResponseMessageDecoder.instance.convertToEvent( response );
					}
				} catch( IllegalAccessException  ex) //Can't handle exception, swallow
				{
					exception = ex;
				} catch ( InstantiationException ex )
				{
					exception = ex;
				} catch( InvocationTargetException ex )
				{
					exception = ex;
				}

				// A decode failure is reported to the server through the normal queue. It
				// therefore goes out on a later timer tick, and only once a session exists.
				if( exception != null )
				{
					Crashlytics.logException( exception );
					// post the exception to the server
					dispatchMessage( PostClientReportEvent.create( "parseFromData exception. Class=" + ResponseMessageDecoder.instance.getDecoderClassName( msg ) + " Exception=" + exception.getMessage(),
					                                               ClientEventTypeProto.FAULT ).createMessage(), false );
				}

				// Post a response handler message to the UI with the ServerResponse object for any faults.
				if( response != null && msg.fault != null )
				{
					// Some faults we don't want to dispach, we want to handle or we have alrdady dispatched them
					switch( FaultCode.valueOf( response.getFault().faultId ) )
					{
						// These faults are either handled in the first fault switch or not meant
						// for the UI. Any other fault is shown only if its request is still
						// pending.
						case SESSION_DOES_NOT_EXIST:
						case UNAUTHORISED_REQUEST:
						case OBSOLETE_CLIENT_APP_VERSION:
						case SYSTEM_IS_IN_MAINTENANCE_MODE:
						case SYSTEM_IS_IN_INCIDENT_MODE:
							// Do nothing.
							break;

						default:
							if( null != msg.requestMessageId )
							{
								if( true == returns.containsKey( msg.requestMessageId ) )
								{
									// If the message has a returns dispatch the fault to the UI.
									sendNewUIMessage( MSG_UI_MESSAGE, ServerFaultMessageEvent.create( response ) );
								}
							}
							break;
					}
				}

				// Some messages we need here to reformat/cleanup the response event
				switch( messageType )
				{
					case SESSION_RECONNECT_RESPONSE:
						// A reconnect response counts only while resuming. The resend is deferred
						// until the whole packet has been processed.
						if( state == AuthState.RESUMING_SESSION && null != responseEvent )
						{
							if( true == ((SessionResumeResponseEvent)responseEvent).isConnected )
							{
								// Marked current state as connected.
								state = AuthState.HAVE_SESSION;
								// NOTIFY UI
								if( null != eventDispatcher )
								{
									eventDispatcher.dispatchUI( ConnectionEvent.createReConnect() );
								}
								// resend previousmessages
								resend = true;
							} else
							{
								// We were unable to resume the session.
								// kill off any current messages we are holding.
								releaseQueues();
								// Stop trying.
								state = AuthState.OFFLINE;
							}
						}
						break;

					case CREATE_SESSION_RESPONSE:
						// A create-session response counts only while waiting for one. Setting
						// usedDirect makes a later failed resume drop this direct address.
						if( state == AuthState.WAITING_FOR_SESSION && null != responseEvent )
						{
							CreateSessionResponseEvent response2 = (CreateSessionResponseEvent)responseEvent;

							sessionId = response2.sessionId;
							// We are connected
							state = AuthState.HAVE_SESSION;

							// Specify the new direct server address as provided by the server.
							directServerName = response2.directConnectionIPAddress;
							directServerPort = response2.directConnectionPort;

							// This assumes the connection handler still exists when the response
							// arrives.
							connectionHandler.setDirectServer( directServerName, directServerPort );
							usedDirect = true;

							// Send a single CONNECT event which will initiate some requests
							// on the screen controller side.
							sendNewUIMessage( MSG_UI_MESSAGE, ConnectionEvent.createConnect() );
						}
						break;

					case SIGN_IN_USER_RESPONSE:
						if( state == AuthState.HAVE_SESSION && null != responseEvent )
						{
							SignInResponseEvent response2 = (SignInResponseEvent)responseEvent;

							// Only logged in users may send the restricted message types
							isLoggedIn = response2.success;
						}
						break;

					//After SignOut, only the allowed message types are sent
					case SIGN_OUT_USER_RESPONSE:
						isLoggedIn = false;
						break;

					// Streaming prices are dispatched here on the connection thread, ahead of the
					// UI-thread post of the same event further down.
					case STREAMING_PRICE:
						if( null != eventDispatcher && responseEvent != null )
						{
							eventDispatcher.dispatch( responseEvent );
						}
						break;

					// For an account close-out, setting response to null skips everything below
					// for this message. No responder is called, the returns entry stays, and no
					// event is posted.
					case UI_ALERT:
						if( response != null && responseEvent != null )
						{
							ServerAlertEvent alertEvent = (ServerAlertEvent)responseEvent;
							if( alertEvent.alertType != null && alertEvent.alertType == UiAlertTypeProto.ACCOUNT_CLOSE_OUT )
							{
								if( null != eventDispatcher )
								{
									eventDispatcher.dispatchUI( ServerAccountCloseMessage.create() );
								}
								response = null;
							}
						}
						break;
				}

				// Post a response handler message to the UI thread if we havent had an exception parsing the data.
				if( null != response )
				{
					// Remove the waiting cursor, we got movement!
					if( true == wasPaused )
					{
						if( null != eventDispatcher )
						{
							eventDispatcher.dispatchUI( ConnectionEvent.createReConnect() );
						}

						wasPaused = false;
					}
					// Attempt to get the original message from the returns list.
					ServerMessage dispatchBackTo = null;
					// A response without a requestMessageId is unsolicited and goes only to
					// streaming subscribers. A response whose request already timed out gets no
					// responder, but its event is still posted.
					if( null != msg.requestMessageId )
					{
						dispatchBackTo = returns.get( msg.requestMessageId );

						if( null != dispatchBackTo )
						{
							// Remove the waiting message.
							returns.remove( msg.requestMessageId );

							// If we have a valid requestevent add it to the response.
							if( responseEvent != null )
							{
								responseEvent.setRequestEvent( dispatchBackTo.requestEvent );
							}

							// Send a UI update imediatly so cursors can disapper etc.
							if( true == dispatchBackTo.hasResponders() )
							{
								if( null != response )
								{
									sendNewUIMessage( MSG_RESPONDER_MESSAGE, dispatchBackTo.createResponseTask( response ) );
								}
							}

							if( true == dispatchBackTo.blocking )
							{
								messageMonitor.responseReceived( dispatchBackTo );
							}
						}
					} else
					{
						broadcastResponseToStreamingSubscribers( response );
					}

					// Don't add null message as message handler
					if( responseEvent != null )
					{
						// Generate any new PROCESS_OBJECTS messages.
						sendNewUIMessage( MSG_RESPONSE_MESSAGES, responseEvent );
					}
				} // Message was not processed correctly;
				else if( exception != null && msg.requestMessageId != null )
				{
					// When decoding fails for a pending request, it is cancelled, not left to time
					// out. The blocking cursor is released through the UI queue.
					ServerMessage dispatchBackTo = returns.get( msg.requestMessageId );

					// If we have a matching pending request notify the blocking component
					if( dispatchBackTo != null )
					{
						// Remove from pending.
						returns.remove( msg.requestMessageId );

						// If the sender wants a return call it.
						if( dispatchBackTo.hasResponders() )
						{
							// Notify the responsetask, for what ever purpose.
							sendNewUIMessage( MSG_RESPONDER_MESSAGE, dispatchBackTo.createResponseTask( ServerResponseStatus.Canceled ) );
						}
						if( null != eventDispatcher )
						{
							eventDispatcher.dispatchUI( MessageTimeoutEvent.createCanceled( dispatchBackTo ) );
						}
						// If the message is a blocking message release the cursor and ignore the result.
						if( dispatchBackTo.blocking )
						{
							sendNewUIMessage( MSG_UNBLOCK_UI, dispatchBackTo );
						}
					}
					else
					{
						broadcastCancelToStreamingSubscribers( messageType );
					}
				}
			}

			/*
			 * The bit for resending pending messages from the session started
			 * message.
			 */
			if( true == resend )
			{
				Long currTime = Long.valueOf( System.currentTimeMillis() );

				// Resent any / all messages sent more than RESEND_THRESOLD_TIME ago
				for( ServerMessage sm : returns.values() )
				{
					// Only pending requests that were actually sent, are not keepalives, and are
					// older than RESEND_THRESOLD_TIME are resent, with their original ids.
					// Example: a message sent at 1,000 ms and reconnected at 1,400 ms is skipped,
					// because 400 is not more than 500.
					if( 0 != sm.sentTime && sm.type != null && sm.type != MessageType.KEEP_ALIVE && ((currTime - sm.sentTime) > RESEND_THRESOLD_TIME) )
					{
						// sendMessage restamps sentTime, so the timeout of a resent message starts
						// again.
						if( !sendMessage( sm ) )
						{
							if( null != sm )
							{
								Crashlytics.logException( new Exception( "Message not resent " + sm.getRequestMessageId() + " " + sm.type ) );
							}
						}
					}
				}
			}
		} catch( InvalidWireProtocolBufferException ex )
		{
			Crashlytics.logException( ex );
			sendNewUIMessage( MSG_PROTOBUFFER_EXCEPTION, PostClientReportTask.createProtoExceptionTask( ex.getMessage() ) );
		}
		catch (SecurityException ex)
		{
			Crashlytics.logException(ex);
		}
		catch (IllegalArgumentException ex)
		{
			Crashlytics.logException(ex);
		}
	}

	private void broadcastResponseToStreamingSubscribers( IServerResponse response )
	{
		for( StreamingSubscriptionDetails subscription : streamingSubscriptions )
		{
			if( subscription.getMessageType() == response.getType() )
			{
				subscription.getResponder().result( response );
			}
		}
	}

	private void broadcastCancelToStreamingSubscribers( MessageType messageType )
	{
		for( StreamingSubscriptionDetails subscription : streamingSubscriptions )
		{
			if( subscription.getMessageType() == messageType )
			{
				subscription.getResponder().canceled( messageType );
			}
		}
	}

	/**
	 * Timer task that manages inactivity, keepalives, message timeouts
	 * and sending of queued messages.
	 */
	private class ConnectionDispatcherTimerTask extends TimerTask
	{
		/**
		 * Order requests use the configured order confirmation timeout,
		 * everything else times out after one minute.
		 */
		private long getTimeOutForMessageType( MessageType type )
		{
			// Order requests use the configured confirmation timeout. Everything else uses 60,000
			// ms.
			switch( type )
			{
				case PLACE_ORDER_REQUEST:
				case MODIFY_ORDER_REQUEST:
				case CLOSE_POSITIONS_REQUEST:
				case CANCEL_ORDER_REQUEST:
				case ROLLOVER_ORDERS_REQUEST:
					return AppConfigurationUtil.instance.orderTicketConfirmTimeoutInMs();

				default:
					return 60000;
			}
		}

		/** Timout check */
		@Override
		public void run()
		{
			// The whole tick is skipped unless the handler reports CONNECTED, including the queue
			// flush.
			long time = System.currentTimeMillis();

			if( null != connectionHandler && (null != connectionHandler.state && connectionHandler.state == ConnectionHandler.ConnectionState.CONNECTED) )
			{
				/*
				 * Check for socket inactivity timeout: nothing received for
				 * five minutes means the connection is treated as lost.
				 */
				if( (time - lastReceivedMessageTime) > (60000 * 5) )
				{
					// Nothing received for 300,000 ms counts as a drop. The public onDisconnect
					// sends the UI event, and the rest of the tick is skipped.
					onDisconnect();

					if( connectionHandler != null )
					{
						connectionHandler.requestClose();
					}

					return;
				}

				/*
				 * Check for keepalive send
				 */
				if( (time - lastSentKeepalive) > (1000 * 15) && state == AuthState.HAVE_SESSION )
				{
					// One keepalive every 15,000 ms in HAVE_SESSION, sent immediately. The stamp
					// is set first, so a failed send waits the full interval.
					lastSentKeepalive = time;
					dispatchMessage( KeepAliveRequestEvent.create( lastReceivedMessageId, lastKeepAliveRoundtripTime ).createMessage(), true );
				}

				// Check timeouts at most every five seconds
				if( (time - lastTimeoutCheck) > 5000 && state == AuthState.HAVE_SESSION )
				{
					// Mark that we have checked all timeouts
					lastTimeoutCheck = time;

					// Check for Kill off any messages with keepalive apply time.
					List<Integer> removekeep = null;
					List<Integer> removetimeout = null;

					// Iterate through message list;
					for( Iterator<Integer> it = returns.keySet().iterator() ; it.hasNext() ; )
					{
						Integer key = it.next();
						ServerMessage sm = returns.get( key );

						if( null != sm )
						{
							// Keepalives, unsent messages, messages without an id and messages
							// without a positive timeout never time out. Keepalives are removed
							// once anything has been received after they were sent.
							if( sm.timeout <= 0 || sm.type == MessageType.KEEP_ALIVE || sm.sentTime == 0 || null == sm.getRequestMessageId() )
							{
								// Message should still be lurking but isnt!
								if( sm.type == MessageType.KEEP_ALIVE && sm.sentTime != 0 )
								{
									if( lastReceivedMessageTime > sm.sentTime ) // received something since
									{
										if( null == removekeep )
										{
											removekeep = new ArrayList<Integer>();
										}

										// Kill off any message that have been obsolete for some time.
										removekeep.add( key );
									}
								}
								continue;
							}

							// Get timeout for message issued
							long timeout = getTimeOutForMessageType( sm.type );

							// Found a valid message
							long diff = lastTimeoutCheck - sm.sentTime;
							// Checks run every 5 s, so a 60,000 ms timeout fires between 60 and
							// about 65 s after sending.
							if( diff > 0 && diff > timeout )
							{
								if( null == removetimeout )
								{
									removetimeout = new ArrayList<Integer>();
								}

								removetimeout.add( key );
							}
						}
					}

					if( null != removekeep )
					{
						for( Integer key : removekeep )
						{
							returns.remove( key );
						}

						removekeep = null;
					}

					if( null != removetimeout )
					{
						for( Integer key : removetimeout )
						{
							// Get the reference to the message
							ServerMessage sm = returns.get( key );

							if( null != sm )
							{
								// Remove message from list
								returns.remove( key );

								Crashlytics.log( "Timed out message id: " + sm.getRequestMessageId() );

								// Notify the requestor of a timeout condition.
								if( true == sm.hasResponders() )
								{
									sendNewUIMessage( MSG_RESPONDER_MESSAGE, sm.createResponseTask( ServerResponseStatus.Timeout ) );
								}

								if( null != eventDispatcher )
								{
									eventDispatcher.dispatchUI( MessageTimeoutEvent.create( sm ) );
								}

								// clean up if needed
								if( sm.blocking )
								{
									sendNewUIMessage( MSG_UNBLOCK_UI, sm );
								}

							}
						}
						removetimeout = null;
					}
				}

				/*
				 * Send all queued messages
				 */
				if( state == AuthState.HAVE_SESSION )
				{
					// Messages queued while resuming stay queued until the session is back.
					sendMessages( messageQueue );
				}
			}
		}
	}
}
