/*
 * Runs the app's server connection as an Android service. Bound clients send Messages to
 * mMessenger, and IncomingHandler turns them into connect, pause, resume, stream and session
 * actions on one static ConnectionDispatcher. Status changes go back to the UI through
 * EventDispatcher. The server address comes from network.properties, read from the app's private
 * files with the bundled asset as fallback, and a server selector can be shown before the first
 * connect. Binding resumes the connection, while unbinding pauses it and schedules a delayed stop
 * through Handler runnables that recheck isPaused. onException stores numbered crash reports with
 * screenshots, which are uploaded once a session is created.
 */
package com.bralatro.android.connection;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.NotificationManager;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.graphics.Bitmap;
import android.os.BatteryManager;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.os.Messenger;
import android.util.Pair;
import android.view.View;
import android.view.Window;

import com.bralatro.android.LibraryStateMachine;
import com.bralatro.android.base.log.Logger;
import com.bralatro.android.buildfeatures.BuildConfigProvider;
import com.bralatro.android.events.base.AlertDialogEvent;
import com.bralatro.android.events.base.EventDispatcher;
import com.bralatro.android.events.connection.ConnectionEvent;
import com.bralatro.android.events.connection.DisplayConnectionSelectorEvent;
import com.bralatro.android.events.connection.ServiceChangedEvent;
import com.bralatro.android.events.mainmenu.AlertDialogs;
import com.bralatro.android.events.request.PostClientReportEvent;
import com.bralatro.android.events.settings.SetServerParametersEvent;
import com.bralatro.android.events.signin.BatteryLevelChengedEvent;
import com.bralatro.android.model.AppModel;
import com.bralatro.android.model.StringLiterals;
import com.bralatro.android.util.DeviceUtilResolver;
import com.bralatro.iphone.api.model.attributes.ClientAppVersion;
import com.bralatro.iphone.api.protos.attributes.ClientEventTypeProto;
import com.bralatro.network.StreamingSubscriptionDetails;
import com.crashlytics.android.Crashlytics;
import com.google.protobuf.ByteString;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Properties;

public class NetworkService
extends Service {
  private static final Logger log = new Logger(NetworkService.class);
  /**
   * Used both for the bundled asset holding defaults and for the app-private file holding the
   * chosen server. loadPropertiesFromDisk decides which of the two is opened.
   */
  private static final String NETWORK_PROPERTIES_NAME = "network.properties";
  private static final String NETWORK_PROPERTIES_SERVER_NAME = "server_address";
  private static final String NETWORK_PROPERTIES_SERVER_PORT = "server_port";
  /**
   * Read only from the bundled asset in canConnect, never from the saved file, so a saved server
   * choice cannot turn the selector off.
   */
  private static final String NETWORK_PROPERTIES_DISPLAY_SECTOR = "display_selector";
  /**
   * Suffix appended to a report name for its screenshot, so crashreport_2.txt gets
   * crashreport_2.txt.jpg. grabScreen writes the same suffix as a literal.
   */
  private static final String CRASH_EXTENSION_FILENAME = ".jpg";
  /**
   * Milliseconds passed to postDelayed. 600000 is ten minutes before stopService runs, and
   * GOES_TO_SLEEP uses a fifth of it, 120000 or two minutes, for sleepService.
   */
  private static final int KILL_SERVICE_DELAY = 600000;
  /**
   * Values of Message.what understood by IncomingHandler. Where a payload is needed, senders put
   * it in Message.obj.
   */
  public static final int NORMAL_MESSAGE = 1;
  public static final int PAUSE_MESSAGE = 2;
  public static final int UNLOCK_NETWORK = 4;
  public static final int START_NETWORK = 5;
  public static final int SESSION_CREATED = 6;
  public static final int GOES_TO_SLEEP = 7;
  public static final int AWAKES_FROM_SLEEP = 8;
  public static final int REOPEN_SESSION = 9;
  public static final int LOGIN_MESSAGE = 10;
  public static final int SUBSCRIBE_STREAM = 11;
  public static final int UNSUBSCRIBE_STREAM = 12;
  private static final boolean DISPLAY_LOGS = false;
  /**
   * Static, set in the constructor and cleared in onDestroy, so isServiceCreated reports whether
   * an instance exists in this process.
   */
  private static boolean isStarted = false;
  /**
   * True between pause() and the next resume or connect. The delayed runnables check it, so they
   * do nothing if the connection came back first.
   */
  private boolean isPaused = false;
  /**
   * Set on the first unknown-host failure and never cleared in this class. The no-connectivity
   * alert therefore appears at most once per service instance while retries continue.
   */
  private boolean isMessageDiaplayed = false;
  private static final int NOTIFICATION_ID = 1000;
  private Handler handler = new Handler();
  /**
   * Static. Once START_NETWORK sets it, canConnect skips the selector check for the rest of the
   * process.
   */
  private static boolean connectionDispatherDisplayed = false;
  
  private NotificationManager mNotificationManager;
  private final Messenger mMessenger = new Messenger(new IncomingHandler());
  
  /**
   * Static, so the dispatcher outlives a single service instance within the same process. onCreate
   * resumes it if one already exists.
   */
  private static ConnectionDispatcher connectionDispatcher = null;
  
  /**
   * Posted by pauseNetwork. It stops the service only if the service is still paused when the
   * delay ends.
   */
  private Runnable stopService;
  private Runnable sleepService;
  private Runnable connectService;

  public static boolean isServiceCreated() {
    return isStarted;
  }

  public NetworkService() {
    isStarted = true;
    stopService = new Runnable() {
      @Override
      public void run() {
        if (isPaused) {
          stopSelf();
        }
      };
    };
    // Closes and drops the dispatcher. The next resume() then creates a new one through connect().
    sleepService = new Runnable() {
      @Override
      public void run() {
        if (isPaused) {
          if (connectionDispatcher != null) {
            connectionDispatcher.setEventDispatcher(null);
            connectionDispatcher.disconnect(true);
            connectionDispatcher.destroy();
          }
          connectionDispatcher = null;
        }
      };
    };
    // Retry target posted by connect after an unknown-host failure. resume() falls into connect()
    // again because the dispatcher is null by then.
    connectService = new Runnable() {
      @Override
      public void run() {
        resume();
      };
    };
  }
  
  @Override
  public void onCreate() {
    // Registers this instance with CrashHandler, and onDestroy clears it again. Crash handling in
    // onException reads the live dispatcher through this instance.
    CrashHandler.getInstance().setService(this);
    // Starts the UI in the offline state. A connected event follows only once connect gets as far
    // as building or resuming a dispatcher.
    EventDispatcher.instance.dispatchUI(ConnectionEvent.createOffline());
    // A dispatcher left from an earlier instance in the same process goes through connect's else
    // branch and is resumed rather than rebuilt.
    if (connectionDispatcher != null) {
      connect();
    }
    // ACTION_BATTERY_CHANGED is a sticky broadcast, so batteryReceiver gets the current reading
    // right after registering.
    registerReceiver(batteryReceiver, new IntentFilter(Intent.ACTION_BATTERY_CHANGED));
    showNotification();
  }
  
  @Override
  public void onTaskRemoved(Intent rootIntent) {
    super.onTaskRemoved(rootIntent);
    // Removing the app's task stops the service.
    stopSelf();
  }

  /**
   * Returns false only when the selector was shown. connect then bails out until START_NETWORK
   * sets connectionDispatherDisplayed and calls connect again. The display_selector flag comes
   * from the bundled defaults, while name and port come from the saved file when it has content.
   * Example: display_selector=true with a saved host and port connects directly unless
   * forceDisplayDialog holds.
   */
  private boolean canConnect() {
    if (!NetworkService.this.connectionDispatherDisplayed) {
      Properties properties = null;

      boolean displaySelector = false;
      String serverName = "";
      String serverPort = "";

      try {
        properties = getNetworkProperties(true);
        String displaySelectorProperties = properties.getProperty(NETWORK_PROPERTIES_DISPLAY_SECTOR, "false");
        displaySelector = displaySelectorProperties.equalsIgnoreCase("true");
      } catch (Exception e) {
        displaySelector = false;
        e.printStackTrace();
      }

      try {
        // When no saved file exists, the defaults loaded above are reused for name and port.
        if (propertiesExistsOnDisk()) {
          properties = getNetworkProperties(false);
        }
        serverName = new StringBuilder(properties.getProperty(NETWORK_PROPERTIES_SERVER_NAME, "")).toString();
        serverPort = new StringBuilder(properties.getProperty(NETWORK_PROPERTIES_SERVER_PORT, "")).toString();
      } catch (Exception e) {
        e.printStackTrace();
      }
      if (displaySelector) {
        if (forceDisplayDialog() || serverName.length() == 0 || serverPort.length() == 0) {
          return displayConnectionSelector();

        }
      }
    }
    return true;
  }

  /**
   * Reads the saved settings, falling back to the bundled asset; this is the form connect uses.
   */
  public Properties getNetworkProperties()
      throws Exception {
    return getNetworkProperties(false);
  }

  /**
   * True reads the bundled asset; false reads the saved file, or the asset if the file is missing
   * or empty. Only IOException is caught here and the stream is closed in finally. Every caller in
   * this class wraps the call in its own catch for other exceptions.
   */
  public Properties getNetworkProperties(boolean defaultValue)
      throws Exception {
    InputStream is = null;
    Properties networkProperties = null;
    try {
      is = loadPropertiesFromDisk(defaultValue);
      networkProperties = new Properties();
      networkProperties.load(is);
    } catch (IOException e) {
      e.printStackTrace();
    } finally {
      if (is != null) {
        is.close();
      }
    }
    return networkProperties;
  }

  /**
   * An existing but empty file counts as absent, because the first read must return a byte. Any
   * open or read error also gives false.
   */
  public boolean propertiesExistsOnDisk() {
    boolean ret;
    try {
      InputStream is = openFileInput(NETWORK_PROPERTIES_NAME);
      ret = is.read() != -1;
      is.close();
    } catch (Exception e) {
      ret = false;
    }
    return ret;
  }

  /**
   * Returns null when the chosen source cannot be opened.
   */
  private InputStream loadPropertiesFromDisk(boolean defaultValue) {
    InputStream is = null;
    try {
      if (defaultValue || !propertiesExistsOnDisk()) {
        is = getResources().getAssets().open(NETWORK_PROPERTIES_NAME);
      } else {
        is = openFileInput(NETWORK_PROPERTIES_NAME);
      }
    } catch (Exception e) {
    }
    return is;
  }

  /**
   * Replaces the whole saved file with just the given keys. Write errors are swallowed, so a
   * failed save is silent.
   */
  public void savePropertiesToDisk(Properties properties) {
    try {
      if (propertiesExistsOnDisk()) {
        deleteFile(NETWORK_PROPERTIES_NAME);
      }

      OutputStream os = openFileOutput(NETWORK_PROPERTIES_NAME, Context.MODE_PRIVATE);
      properties.store(os, null);
      os.flush();
      os.close();
    } catch (Exception e) {
    }
  }

  /**
   * Builds a dispatcher when none exists, or else resumes the existing one. Connecting needs a
   * server name, a port that parses as an integer, and an app version from AppModel or the package
   * versionName. If any of these is missing, no dispatcher is created. Only an
   * UnknownHostException leads to a retry, 5000 ms later through connectService.
   */
  private void connect() {
    if (!canConnect()) {
      return;
    }

    // isPaused is cleared before the dispatcher is built or resumed. Its old value decides below
    // whether a resumed dispatcher sends a connected event. An early return from canConnect leaves
    // isPaused as it was.
    boolean previousPaused = isPaused;
    isPaused = false;

    if (connectionDispatcher == null) {
      try {
        DeviceUtilResolver.instance.generateSignatures(this);
        String clientAppVersion = AppModel.instance.clientAppVersion;
        String networkPropertiesServerName = null;
        Integer networkPropertiesServerPort = null;

        try {
          Properties properties = getNetworkProperties();
          networkPropertiesServerName = properties.getProperty(NETWORK_PROPERTIES_SERVER_NAME);
          // Integer.valueOf throws on a missing or non-numeric port. The port then stays null and
          // the connection below is skipped.
          networkPropertiesServerPort = Integer.valueOf(properties.getProperty(NETWORK_PROPERTIES_SERVER_PORT));
        } catch (Exception e) {
          Crashlytics.logException(e);
          e.printStackTrace();
        }

        if (clientAppVersion == null) {
          try {
            PackageInfo info = getPackageManager().getPackageInfo(getPackageName(), 0);
            clientAppVersion = info.versionName;
          } catch (Exception e) {
            Crashlytics.logException(e);
            e.printStackTrace();
          }
          // Caches the version so later connects skip the package lookup. If the lookup failed,
          // null is stored.
          AppModel.instance.clientAppVersion = clientAppVersion;
        }

        if ((networkPropertiesServerName != null) && (networkPropertiesServerPort != null)
            && (clientAppVersion != null)) {
          // Put at the front of the UI queue, so it is handled ahead of UI events already waiting
          // there.
          EventDispatcher.instance.dispatchUIAtFrontOfQueue(ServiceChangedEvent.createConnected());

          connectionDispatcher = new ConnectionDispatcher();
          connectionDispatcher.setEventDispatcher(EventDispatcher.instance);
          connectionDispatcher.connectTo(networkPropertiesServerName, networkPropertiesServerPort,
              AppModel.instance.getLocale(), BuildConfigProvider.instance.getBuildFlavor(),
              BuildConfigProvider.instance.getConfig().getBrand(),
              AppModel.instance.loginModel.getClientRegion(),
              new ClientAppVersion(clientAppVersion));

          // Read after connecting and reported together with the active values in
          // SetServerParametersEvent. A failure here leaves the defaults null but does not undo
          // the connection.
          String defaultNetworkPropertiesServerName = null;
          Integer defaultNetworkPropertiesServerPort = null;
          try {
            Properties properties = getNetworkProperties(true);
            defaultNetworkPropertiesServerName = properties.getProperty(NETWORK_PROPERTIES_SERVER_NAME);
            defaultNetworkPropertiesServerPort = Integer.valueOf(properties.getProperty(NETWORK_PROPERTIES_SERVER_PORT));
          } catch (Exception e) {
            e.printStackTrace();
          }

          EventDispatcher.instance.dispatchUI(SetServerParametersEvent.create(networkPropertiesServerName,
              networkPropertiesServerPort, defaultNetworkPropertiesServerName, defaultNetworkPropertiesServerPort));
        }
      } catch (UnknownHostException e) {
        e.printStackTrace();
        // Drops any dispatcher built before the failure, so the retry through connectService takes
        // the creation path again.
        if (connectionDispatcher != null) {
          connectionDispatcher.setEventDispatcher(null);
        }
        connectionDispatcher = null;
        if (!isMessageDiaplayed) {
          isMessageDiaplayed = true;
          EventDispatcher.instance
              .dispatchUI(AlertDialogEvent.create(AlertDialogs.ALERT_ERROR_MESSAGE)
                  .setTitle(StringLiterals.instance.NO_CONNECTIVITY)
                  .setBody(StringLiterals.instance.NO_CONNECTIVITY_INFO));
        }
        handler.postDelayed(connectService, 5000);
      }
    } else {
      // A connected event is sent only when this call ends a pause.
      if (previousPaused) {
        EventDispatcher.instance.dispatchUIAtFrontOfQueue(ServiceChangedEvent.createConnected());
      }
      connectionDispatcher.resume();
    }
  }

  /**
   * A second call while paused changes nothing and sends no second disconnected event. No teardown
   * is scheduled here; pauseNetwork adds that.
   */
  public void pause() {
    if (!isPaused) {
      isPaused = true;
      if (connectionDispatcher != null) {
        connectionDispatcher.pause();
      }
      EventDispatcher.instance.dispatchUIAtFrontOfQueue(ServiceChangedEvent.createDisconnected());
    }
  }

  /**
   * With no dispatcher, connect() rebuilds one and handles isPaused itself. With a dispatcher, it
   * is resumed only if paused, and the pending stopService is cancelled. sleepService stays posted
   * but does nothing once isPaused is false.
   */
  private void resume() {
    if (isPaused) {
      EventDispatcher.instance.dispatchUIAtFrontOfQueue(ServiceChangedEvent.createConnected());
    }
    if (connectionDispatcher == null) {
      connect();
    } else if (isPaused) {
      isPaused = false;
      handler.removeCallbacks(stopService);
      connectionDispatcher.resume();
    }
  }

  private void resumeNetwork() {
    resume();
  }

  /**
   * Cancels a pending reconnect and any earlier sleep teardown before scheduling the ten-minute
   * stop check.
   */
  private void pauseNetwork() {
    pause();
    handler.removeCallbacks(connectService);
    handler.removeCallbacks(sleepService);
    handler.postDelayed(stopService, KILL_SERVICE_DELAY);
  }

  @Override
  public IBinder onBind(Intent intent) {
    resumeNetwork();
    return mMessenger.getBinder();
  }

  /**
   * Returning true makes the system call onRebind rather than onBind when a client binds again
   * later.
   */
  @Override
  public boolean onUnbind(Intent intent) {
    pauseNetwork();
    return true;
  }

  @Override
  public void onRebind(Intent intent) {
    resumeNetwork();
  }

  /**
   * The first switch handles messages that must work without a dispatcher. Every other message is
   * ignored while connectionDispatcher is null.
   */
  class IncomingHandler
      extends Handler {
    @Override
    public void handleMessage(Message msg) {
      switch (msg.what) {
        // Uses break rather than return, so control goes on to the second switch. That switch has
        // no case for this code and passes it to the default branch when a dispatcher exists.
        case AWAKES_FROM_SLEEP:
          if (isPaused) {
            resumeNetwork();
          }
          break;
        case GOES_TO_SLEEP:
          if (!isPaused) {
            pauseNetwork();
            // Two minutes after going to sleep, sleepService tears down the dispatcher if the
            // service is still paused. The service itself stops at ten minutes through
            // stopService.
            handler.postDelayed(sleepService, KILL_SERVICE_DELAY / 5);
          }
          return;
        case UNLOCK_NETWORK:
          if (isPaused) {
            EventDispatcher.instance.dispatchUIAtFrontOfQueue(ServiceChangedEvent.createConnected());
          }

          // msg.obj must be a non-null Boolean. False throws away the current dispatcher so
          // resume() builds a new one through connect; true keeps it and resumes it.
          if (!((boolean) msg.obj)) {
            if (connectionDispatcher != null) {
              connectionDispatcher.destroy();
            }
            connectionDispatcher = null;
          }
          resume();
          return;
        case START_NETWORK:
          // msg.obj may be null, or a Pair of host and port strings that replaces the saved file
          // before connecting. A bad payload is ignored and the old settings are used.
          try {
            if (msg.obj != null) {
              Pair<String, String> m = (Pair<String, String>) msg.obj;
              Properties p = new Properties();
              p.setProperty(NETWORK_PROPERTIES_SERVER_NAME, m.first);
              p.setProperty(NETWORK_PROPERTIES_SERVER_PORT, m.second);
              savePropertiesToDisk(p);
            }
          } catch (Exception e) {
          }
          // Marks the selector as done, so this connect() and later ones skip it.
          NetworkService.connectionDispatherDisplayed = true;
          connect();
          return;
      }
      if (connectionDispatcher == null) {
        return;
      }
      switch (msg.what) {
        case NORMAL_MESSAGE:
          // While paused, normal messages are dropped without notice, whereas LOGIN_MESSAGE below
          // cancels its message.
          if (!isPaused) {
            connectionDispatcher.dispatchEvent((ServerMessage) msg.obj);
          }
          break;
        case PAUSE_MESSAGE:
          pause();
          break;
        case SUBSCRIBE_STREAM:
          connectionDispatcher.subscribe((StreamingSubscriptionDetails) msg.obj);
          break;
        case UNSUBSCRIBE_STREAM:
          connectionDispatcher.unsubscribe((StreamingSubscriptionDetails) msg.obj);
          break;
        // A new session is the point at which stored crash reports are uploaded through the
        // dispatcher.
        case SESSION_CREATED:
          sendAllCrashReports();
          break;
        // Tears down and recreates the dispatcher. connect() may show the selector again unless
        // START_NETWORK has already run.
        case REOPEN_SESSION:
          if (connectionDispatcher != null) {
            connectionDispatcher.disconnect(true);
            connectionDispatcher.destroy();
            connectionDispatcher = null;
          }
          connect();
          break;
        case LOGIN_MESSAGE:
          if (!isPaused) {
            connectionDispatcher.dispatchEvent((ServerMessage) msg.obj);
          } else {
            ((ServerMessage) msg.obj).cancel();
          }
          break;
        default:
          super.handleMessage(msg);
      }
    }
  }

  /**
   * The literal "null" marks a report written while no dispatcher existed.
   */
  private String getSessionId() {
    return connectionDispatcher != null ? connectionDispatcher.getSessionId() : "null";
  }

  /**
   * Probes crashreport_0.txt, crashreport_1.txt and so on, returning the first name that cannot be
   * opened. Example: with indices 0 and 1 present, crashreport_2.txt is returned. Because sent
   * reports are deleted, freed indices are reused.
   */
  @SuppressLint("DefaultLocale")
  private String getNewReportFilename()
      throws IOException {
    int reportIndex = 0;
    boolean found = false;
    while (!found) {
      FileInputStream fis = null;
      try {
        fis = openFileInput(String.format("crashreport_%d.txt", reportIndex));
        if (fis == null) {
          found = true;
        } else {
          reportIndex++;
        }
      } catch (FileNotFoundException e) {
        // no report with this index yet, so the name is free
        found = true;
      } finally {
        if (fis != null) {
          try {
            fis.close();
          } catch (Exception ex) {
          }
        }

      }
    }
    return String.format("crashreport_%d.txt", reportIndex);
  }

  /**
   * Matches only the text part of a report. A screenshot such as crashreport_2.txt.jpg ends in
   * .jpg, so it is skipped here and read through its report instead.
   */
  private boolean isReportFilename(String filename) {
    return (filename != null) && (filename.startsWith("crashreport_")) && (filename.endsWith(".txt"));
  }

  /**
   * Writes a report of fingerprint, session id, date, memory and the stack traces of the exception
   * and its whole cause chain. It then cancels pending stop and sleep runnables, saves the report
   * with a screenshot, pauses the dispatcher and stops the service. Each step has its own catch,
   * so a failure in one still lets the rest run.
   */
  public void onException(Thread thread, Throwable exception) {

    StringBuffer result = new StringBuffer();
    StringWriter sw = new StringWriter();
    PrintWriter pw = new PrintWriter(sw);
    try {
      result.append("Device : \n======= \n");
      result.append("\nFingerPrint : ");
      result.append(DeviceUtilResolver.instance.getFingerPrint());
      result.append("\n");

      result.append("\nSession : \n======= \n");
      result.append("Sessionid:" + getSessionId() + "\n" + "Date:" + new Date() + "\n");
      result.append("\nMemory : \n======= \n");
      result.append("Total Internal memory : ");
      result.append(CrashHandler.getInstance().getTotalInternalMemorySize());
      result.append("\n");
      result.append("Available Internal memory : ");
      result.append(CrashHandler.getInstance().getAvailableInternalMemorySize());
      result.append("\n");
      result.append("======= \n");
      result.append("\nappModel : ");
      result.append("\n");

      result.append("\nStack : \n======= \n");
      exception.printStackTrace(pw);
      result.append(sw.toString());
      // Clears the shared writer after each trace, so the next append holds only that cause's
      // trace and not the earlier ones again.
      sw.getBuffer().setLength(0);
      Throwable cause = exception.getCause();
      if (cause != null) {
        result.append("\nCause : \n======= \n");
        while (cause != null) {
          cause.printStackTrace(pw);
          result.append(sw.toString());
          sw.getBuffer().setLength(0);
          cause = cause.getCause();
        }
      }
      pw.close();
    } catch (Exception ex) {
    }

    try {
      handler.removeCallbacks(stopService);
    } catch (Exception ex) {
      Crashlytics.logException(ex);
    }
    try {
      handler.removeCallbacks(sleepService);
    } catch (Exception ex) {
      Crashlytics.logException(ex);
    }

    try {
      if (mNotificationManager != null) {
        mNotificationManager.cancel(NOTIFICATION_ID);
      }
    } catch (Exception ex) {
      Crashlytics.logException(ex);
    }

    try {
      String crashReportFilename = getNewReportFilename();
      OutputStream outputStream = openFileOutput(crashReportFilename, Context.MODE_PRIVATE);
      outputStream.write(result.toString().getBytes("utf-8"));
      outputStream.flush();
      outputStream.close();

      grabScreen(crashReportFilename);

    } catch (Exception ex) {
      Crashlytics.logException(ex);
    }

    // Pause is set directly rather than through pause(), so no disconnected event is sent.
    isPaused = true;
    if (connectionDispatcher != null) {
      connectionDispatcher.pause();
    }

    stopSelf();
  }

  /**
   * Saves a quality-60 JPEG of the current activity's decor view next to the report. A missing
   * activity, window or view skips the screenshot silently.
   */
  private void grabScreen(String reportFileName) {
    try {
      Activity currentActivity = LibraryStateMachine.instance.getCurrentContext();
      if (currentActivity == null) {
        return;
      }
      Window currentWindow = currentActivity.getWindow();
      if (currentWindow == null) {
        return;
      }
      View currentView = currentWindow.getDecorView();
      if (currentView == null) {
        return;
      }
      currentView.setDrawingCacheEnabled(true);
      // The cache bitmap is copied before the next line disables the cache, since disabling it
      // releases the cache.
      Bitmap bitmap = Bitmap.createBitmap(currentView.getDrawingCache());
      currentView.setDrawingCacheEnabled(false);
      if (bitmap == null) {
        return;
      }
      OutputStream outputStream = openFileOutput(reportFileName + ".jpg", Context.MODE_PRIVATE);
      bitmap.compress(Bitmap.CompressFormat.JPEG, 60, outputStream);
      outputStream.flush();
      outputStream.close();
    } catch (Exception ex) {
    }
  }

  /**
   * For each report file, reads the text and its optional screenshot and sends them as a FAULT
   * client report. Files are deleted only when the text was read and the dispatch did not throw;
   * anything else stays for the next SESSION_CREATED. This method is called only after
   * IncomingHandler's null check on connectionDispatcher.
   */
  private void sendAllCrashReports() {
    String[] fileNames = fileList();
    if (fileNames != null) {
      if (fileNames.length > 0) {
        for (String filename : fileNames) {
          if (isReportFilename(filename)) {
            boolean reportReadSuccess = false;
            boolean imageReadSuccess = false;
            String textInfo = null;
            ByteString imageInfo = null;
            FileInputStream fis = null;
            try {
              fis = openFileInput(filename);
              BufferedReader streamReader = new BufferedReader(new InputStreamReader(fis));
              StringBuilder textBuilder = new StringBuilder();

              String line;
              while ((line = streamReader.readLine()) != null) {
                // readLine drops line ends, so each line is rejoined with a newline.
                textBuilder.append(line).append("\n");
              }
              reportReadSuccess = true;
              textInfo = textBuilder.toString();
            } catch (Exception ex) {
            } finally {
              if (fis != null) {
                try {
                  fis.close();
                } catch (Exception ex) {
                }
              }
            }

            try {
              fis = openFileInput(filename + CRASH_EXTENSION_FILENAME);
              ByteArrayOutputStream bos = new ByteArrayOutputStream();
              byte[] buf = new byte[1024];
              // Copies the screenshot in 1024-byte chunks. An empty file leaves imageInfo null, so
              // the report goes without an image.
              for (int readNum; (readNum = fis.read(buf)) != -1;) {
                bos.write(buf, 0, readNum);
              }
              imageReadSuccess = true;
              if (bos.size() > 0) {
                imageInfo = ByteString.copyFrom(bos.toByteArray());
              }
            } catch (Exception ex) {
              imageReadSuccess = fis != null;
            } finally {
              if (fis != null) {
                try {
                  fis.close();
                } catch (Exception ex) {
                }
              }
            }
            boolean messageSended = false;
            try {
              if (textInfo != null) {
                connectionDispatcher.dispatchEvent(PostClientReportEvent
                    .create(textInfo, imageInfo, ClientEventTypeProto.FAULT).createMessage());
                messageSended = true;
              }
            } catch (Exception ex) {
            }

            if (reportReadSuccess && messageSended) {
              deleteFile(filename);
              if (imageReadSuccess) {
                deleteFile(filename + CRASH_EXTENSION_FILENAME);
              }
            }

          }
        }
      }
    }
  }

  @Override
  public int onStartCommand(Intent intent, int flags, int startId) {
    // START_STICKY asks the system to recreate the service after it is killed for memory.
    return START_STICKY;
  }

  /**
   * Builds the selector list from the bundled asset. It returns false after dispatching the list,
   * or true when the list is empty so that connect proceeds. The current item is the entry
   * matching the active host and port, or -1 when none does, and the last event argument says
   * whether a match exists.
   */
  private boolean displayConnectionSelector() {
    List<Pair<String, String>> resultArray = new ArrayList<Pair<String, String>>();
    List<String> displayArray = new ArrayList<String>();
    int currentItem = -1;
    InputStream is = null;
    try {
      is = loadPropertiesFromDisk(false);
      Properties networkProperties = new Properties();
      networkProperties.load(is);
      is.close();
      is = loadPropertiesFromDisk(true);
      String networkPropertiesServerName = networkProperties.getProperty(NETWORK_PROPERTIES_SERVER_NAME);
      String networkPropertiesServerPort = networkProperties.getProperty(NETWORK_PROPERTIES_SERVER_PORT);
      java.io.InputStreamReader isr = new java.io.InputStreamReader(is);
      BufferedReader br = new BufferedReader(isr);
      String line;
      // selectable servers are listed in the default file as "# <name> <host>:<port>"
      while ((line = br.readLine()) != null) {
        // Lines of ten characters or fewer are skipped.
        if (line.length() > 10) {
          // Tabs become spaces and runs of up to four spaces collapse to one, so the split on
          // single spaces gives clean fields.
          line = line.replace("\t", " ").replace("  ", " ").replace("  ", " ");
          // Example: "# Staging example-host:443" splits into #, Staging and example-host:443. The
          // third field then splits into host example-host and port 443, and the entry is shown as
          // Staging.
          String[] nameArray = line.split("\\ ");
          if ((nameArray.length >= 3) && (nameArray[0].equals("#"))) {
            String[] serverNames = nameArray[2].split("\\:");
            if (serverNames.length == 2) {
              displayArray.add(nameArray[1]);
              resultArray.add(new Pair<String, String>(serverNames[0], serverNames[1]));
              if ((serverNames[0].equals(networkPropertiesServerName))
                  && (serverNames[1].equals(networkPropertiesServerPort))) {
                currentItem = resultArray.size() - 1;
              }
            }
          }
        }
      }
    } catch (Exception e) {
      Crashlytics.logException(e);
    } finally {
      if (is != null) {
        try {
          is.close();
        } catch (Exception ex) {
          ex.printStackTrace();
        }
      }
    }
    if (resultArray.size() > 0) {
      EventDispatcher.instance.dispatchUI(DisplayConnectionSelectorEvent.create(resultArray, displayArray, currentItem,
          currentItem == -1 ? false : true));
      return false;
    }
    return true;
  }

  private boolean forceDisplayDialog() {
    // Both AppModel checks must hold for the selector to show even when a host and port are
    // already set.
    return AppModel.instance.isTASUser() && AppModel.instance.isUsernameAuthenticated();
  }

  private void showNotification() {
    if (mNotificationManager == null) {
      return;
    }
  }

  /**
   * Sends a battery event only when level, scale or status changed. The -1 starting values never
   * match a real reading, so the first broadcast always goes through. Missing level and scale
   * extras read as 0.
   */
  public BroadcastReceiver batteryReceiver = new BroadcastReceiver() {
    private int scale = -1;
    private int level = -1;
    private int status = -1;

    @Override
    public void onReceive(Context context, Intent intent) {
      int new_level = intent.getIntExtra(BatteryManager.EXTRA_LEVEL, 0);
      int new_scale = intent.getIntExtra(BatteryManager.EXTRA_SCALE, 0);
      int new_status = intent.getIntExtra(BatteryManager.EXTRA_STATUS, BatteryManager.BATTERY_STATUS_UNKNOWN);
      if ((new_level == level) && (new_scale == scale) && (new_status == status)) {
      } else {
        level = new_level;
        scale = new_scale;
        status = new_status;
        EventDispatcher.instance.dispatchUI(BatteryLevelChengedEvent.create(scale, level, status));
      }
    }
  };

  @Override
  public void onDestroy() {
    if (batteryReceiver != null) {
      unregisterReceiver(batteryReceiver);
      batteryReceiver = null;
    }
    if (mNotificationManager != null) {
      mNotificationManager.cancel(NOTIFICATION_ID);
      mNotificationManager = null;
    }
    CrashHandler.getInstance().setService(null);
    EventDispatcher.instance.dispatchUIAtFrontOfQueue(ServiceChangedEvent.createDestroyed());
    isStarted = false;
    try {
      handler.removeCallbacks(stopService);
    } catch (Exception ex) {
      Crashlytics.logException(ex);
    }
    try {
      handler.removeCallbacks(connectService);
    } catch (Exception ex) {
      Crashlytics.logException(ex);
    }
    try {
      handler.removeCallbacks(sleepService);
    } catch (Exception ex) {
      Crashlytics.logException(ex);
    }
    connectService = null;
    stopService = null;
    sleepService = null;
    handler = null;
    if (connectionDispatcher != null) {
      connectionDispatcher.setEventDispatcher(null);
      connectionDispatcher.disconnect(true);
      connectionDispatcher.destroy();
      connectionDispatcher = null;
    }
    // System.exit ends the whole process, so static state such as connectionDispatcher and
    // connectionDispatherDisplayed starts fresh on the next launch.
    System.exit(0);
  }
}
