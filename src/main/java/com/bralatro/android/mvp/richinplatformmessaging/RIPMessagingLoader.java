/*
 * Fetches rich in-platform messages from the server one at a time, loads each message's page in an
 * off-screen WebView, and shows it in a dialog once the page's script asks to be shown.
 * checkForNewEvents schedules a fetch, and the network handler passes each response to handle,
 * which queues the message and runs processQueue. The currentlyProcessing flag keeps one message
 * loading or displayed at a time. nudgeLoadProcessed clears the flag and resumes the queue after a
 * timeout, failed validation or dialog dismissal. ripmHandledSubject is set to false when a fetch
 * is scheduled, and handleNoRIPM sets it to true when nothing is returned or a message cannot be
 * shown.
 */
package com.bralatro.android.mvp.richinplatformmessaging;

import android.os.Handler;
import android.os.Looper;
import android.support.v7.app.AppCompatActivity;
import android.util.Pair;

import com.bralatro.android.AlertsStatemachine;
import com.bralatro.android.LibraryStateMachine;
import com.bralatro.android.events.base.EventDispatcher;
import com.bralatro.android.events.ripmessaging.RichInPlatformMessageDisplayRequestEvent;
import com.bralatro.android.model.AppConfigurationUtil;
import com.bralatro.android.model.AppModel;
import com.bralatro.android.mvp.utils.ClientReportSender;
import com.bralatro.iphone.api.protos.attributes.RichInPlatformMessageProto;
import com.bralatro.iphone.api.protos.attributes.RichInPlatformMessageTypeProto;
import com.bralatro.iphone.utils.StringUtils;

import io.reactivex.Observable;
import io.reactivex.subjects.BehaviorSubject;

import java.util.Queue;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.atomic.AtomicBoolean;

public class RIPMessagingLoader {
  // Emits true once the RIPM queue has been handled
  private final BehaviorSubject<Boolean> ripmHandledSubject = BehaviorSubject.create();
  /**
   * Handler on the main looper; fetches, dialog display and delayed display all go through it,
   * because the page's script calls come in off the main thread.
   */
  private final Handler mainHandler;
  private final RIPMessagingNetworkEventHandler networkEventHandler;
  /**
   * Delay in milliseconds before each fetch, also reused before showing a dialog that had to wait
   * for CMC dialogs; it falls back to 0 when the configuration has no value.
   */
  private Integer fetchNextEventDelay;
  /**
   * Milliseconds the page has to ask for display before the load is abandoned; it falls back to
   * 10000 (10 seconds) when unset.
   */
  private Integer pageTimeout;

  /**
   * Both handlers are replaced for each message, and the callbacks read these fields later, so
   * they always refer to the message most recently taken from the queue.
   */
  private RIPMessagingWebViewHandler webViewHandler;
  private RIPMessagingInternalEventHandler internalEventHandler;

  /**
   * One-way flags: nothing in this class resets them, so once set, every later message is refused.
   */
  private final AtomicBoolean accountWasSwitched = new AtomicBoolean(false);
  private final AtomicBoolean accountWasLoggedOut = new AtomicBoolean(false);
  /**
   * True from the moment a message is polled until nudgeLoadProcessed, which guards against a
   * second load starting while one is in flight.
   */
  private final AtomicBoolean currentlyProcessing = new AtomicBoolean(false);
  /**
   * Messages waiting for the current one to finish; cleared on account switch or logout.
   */
  private final Queue<RichInPlatformMessageProto> nudgeQueue = new ConcurrentLinkedQueue<>();

  private RIPMInfoText reasonTexts = new RIPMInfoText();
  private UIRouteItemProtoNavigator routeItemProtoNavigator = null;


  public RIPMessagingLoader() {
    // BehaviorSubject replays its latest value, so a subscriber that arrives before any fetch
    // still receives false at once.
    ripmHandledSubject.onNext(false);
    mainHandler = new Handler(Looper.getMainLooper());
    // Server responses, including a null message when nothing is left, come back through handle.
    networkEventHandler = new RIPMessagingNetworkEventHandler(this::handle);
    fetchNextEventDelay = AppConfigurationUtil.instance.getRipmClientDisplayDelay();
    if (fetchNextEventDelay == null) {
      fetchNextEventDelay = 0;
    }
    pageTimeout = AppConfigurationUtil.instance.getRipmClientDisplayTimeout();
    if (pageTimeout == null) {
      pageTimeout = 10000;
    }
  }

  /**
   * Resets the subject to false, then fetches after fetchNextEventDelay ms. When no unlock method
   * has been set up and the unlock dialog was never confirmed, the fetch is unfiltered. Otherwise
   * it carries a filter on the unlock-method-set type, with the confirmed dialog id, which may be
   * null.
   */
  public void checkForNewEvents() {
    if (routeItemProtoNavigator == null) {
      routeItemProtoNavigator = new UIRouteItemProtoNavigator(AppModel.instance.getCustomerHubDataManager());
    }
    ripmHandledSubject.onNext(false);
    mainHandler.postDelayed(() -> {
      AppModel am = AppModel.instance;
      boolean userHasSetupResumeMethodAtLeastOnce = am.getUserHasSetupResumeMethodAtLeastOnce();
      String userHasConfirmedResumeMethodDialogId = am.getUserHasConfirmedResumeMethodDialogId();
      if (!userHasSetupResumeMethodAtLeastOnce && userHasConfirmedResumeMethodDialogId == null) {
        // If user has not setup an unlock method, and they have not dismissed the
        // 'Set an unlock method' dialog, then we fetch without filters.
        networkEventHandler.fetchNextEvent(null);
      } else {
        // Otherwise we filter the RIPM queue for RIPM_MESSAGE_TYPE_UNLOCK_METHOD_SET.
        networkEventHandler.fetchNextEvent(
            new Pair<>(RichInPlatformMessageTypeProto.RIPM_MESSAGE_TYPE_UNLOCK_METHOD_SET, userHasConfirmedResumeMethodDialogId));
      }
    }, fetchNextEventDelay);
  }

  public Observable<Boolean> getRipmHandledSubject() {
    return ripmHandledSubject;
  }

  private void handleNoRIPM() {
    // Call onNext only when all CMC dialogs are cleared
    AlertsStatemachine aStateMachine = LibraryStateMachine.instance.alertsStatemachine;
    if (aStateMachine.areCMCDialogsQueued()) {
      // The listener unregisters itself before emitting, so a single registration produces a
      // single true.
      aStateMachine.setEmptyDialogQueueListnener(() -> {
        aStateMachine.setEmptyDialogQueueListnener(null);
        ripmHandledSubject.onNext(true);
      });
    } else {
      ripmHandledSubject.onNext(true);
    }
  }

  /**
   * Entry point for each fetched message; it is also called with null when the server has nothing
   * more.
   */
  public void handle(RichInPlatformMessageProto nudge) {
    // Check if nudge is null before processing it
    // It can be null when there is no more notification to fetch from the server
    if (nudge == null || accountWasLoggedOut.get() || accountWasSwitched.get()) {
      handleNoRIPM();
      return;
    }
    // If another message is in progress, processQueue returns at once and this one waits until
    // nudgeLoadProcessed runs.
    nudgeQueue.add(nudge);
    processQueue();
  }

  private void processQueue() {
    if (currentlyProcessing.get()) {
      // check if there is currently a rich msg being loaded or displayed
      // the rich msg needs to be completed before the next one is processed
      // furthermore, the next nudge will be processed again when the dialog
      // is dismissed or the page load times out
      return;
    }
    // Messages without a website are reported as failed and skipped, and the loop goes on. The
    // first one with a URL starts a load and returns, leaving currentlyProcessing true. Example:
    // with queue [A without URL, B with URL], A is reported, true is emitted, and B loads.
    while (nudgeQueue.size() > 0) {
      currentlyProcessing.set(true);
      RichInPlatformMessageProto nextMsg = nudgeQueue.poll();

      internalEventHandler = new RIPMessagingInternalEventHandler(nextMsg,
          EventDispatcher.instance,
          routeItemProtoNavigator,
          AppModel.instance.getCustomerHubDataManager(),
          AppModel.instance);

      if (StringUtils.isEmpty(internalEventHandler.getRIPMessageWebsite())) {
        sendDisplayFailedEvent("No URL was provided to load");
        handleNoRIPM();
      } else {
        doLoad(internalEventHandler.getRIPMessageWebsite());
        return;
      }
    }
    // Reached only when the queue drained without starting a load.
    currentlyProcessing.set(false);
  }

  private void doLoad(String url) {
    // The previous page is disabled first, so its late script calls cannot show a stale dialog.
    disableWebViewHandler();

    webViewHandler = new RIPMessagingWebViewHandler(AppModel.getContext(), pageTimeout, new RIPMessagingWebViewHandler.RIPMWebViewListener() {
      @Override
      public void onShowRIPMCalled(String action, String defer, String close) {
        RIPMessagingLoader.this.onShowRIPMCalled(action, defer, close);
      }

      @Override
      public void onLoadTimeout() {
        RIPMessagingLoader.this.onLoadTimeout();
        RIPMessagingLoader.this.handleNoRIPM();
      }
    }, new ClientReportSender());
    webViewHandler.load(url);
  }

  private void disableWebViewHandler() {
    if (null != webViewHandler) {
      webViewHandler.disable();
      webViewHandler.clearWebView();
    }
  }

  private void onShowRIPMCalled(String action, String defer, String close) {
    // Marking the show as handled stops repeated script calls from opening a second dialog. The
    // context is rebased onto the current activity before the dialog uses the WebView.
    webViewHandler.notifyShowMessageHasBeenHandled();
    webViewHandler.setContext(AppModel.getContext());
    // Posted because the script interface calls this off the main thread, and dialogs must be
    // built on it.
    mainHandler.post(() -> showNudgeDialog(action, defer, close));
  }

  private void onLoadTimeout() {
    // Disabled before reporting, so a script call arriving after the timeout is ignored.
    disableWebViewHandler();
    String reason = String.format("Page timed out, actual loaded url was [%s]", webViewHandler.getLoadedUrl());
    sendDisplayFailedEvent(reason);
    nudgeLoadProcessed();
  }

  private void showNudgeDialog(String action, String defer, String close) {
    // On any validation failure the page is discarded, the queue advances, and true is emitted.
    if (!preDialogShowValidation(action, defer, close)) {
      disableWebViewHandler();
      nudgeLoadProcessed();
      handleNoRIPM();
      return;
    }

    // Reapplied because the current activity may have changed while this post was waiting.
    webViewHandler.setContext(AppModel.getContext());

    // Display the dialog only when all CMC dialogs are cleared
    AlertsStatemachine aStateMachine = LibraryStateMachine.instance.alertsStatemachine;
    if (aStateMachine.areCMCDialogsQueued()) {
      // When CMC dialogs are pending, the display waits until they clear and then for a further
      // fetchNextEventDelay ms.
      aStateMachine.setEmptyDialogQueueListnener(() -> {
        aStateMachine.setEmptyDialogQueueListnener(null);
        mainHandler.postDelayed(() -> displayDialogIfActivityNotDestroyedNorFinishing(action, defer, close)
          , fetchNextEventDelay);
      });
    } else {
      displayDialogIfActivityNotDestroyedNorFinishing(action, defer, close);
    }
  }

  private void displayDialogIfActivityNotDestroyedNorFinishing(String action, String defer, String close){
    // A dialog is shown only on a live AppCompatActivity. Any other context, or a finishing or
    // destroyed activity, takes the same cleanup path as a failed validation.
    if (AppModel.getContext() instanceof AppCompatActivity) {
      RIPMessagingDialog dialog = createWebViewDialog(action, defer, close);
      AppCompatActivity appCompatActivity = ((AppCompatActivity) AppModel.getContext());
      if(!appCompatActivity.isFinishing() && !appCompatActivity.isDestroyed()) {
        dialog.show();
        return;
      }
    }
    disableWebViewHandler();
    nudgeLoadProcessed();
    handleNoRIPM();
  }

  /**
   * Buttons 1, 2 and 3 map to action, defer and close. Each button's label is upper-cased, or null
   * when that choice is unavailable.
   */
  private RIPMessagingDialog createWebViewDialog(String action, String defer, String close) {
    final RIPMessagingDialog dialog = new RIPMessagingDialog(AppModel.getContext());
    dialog.setWebView(webViewHandler.getWebView());
    // Example: action "Continue" becomes the button text "CONTINUE".
    String actionStr = internalEventHandler.isActionAvailable(action) ? action.toUpperCase() : null;
    String deferStr = internalEventHandler.isDeferAvailable(defer) ? defer.toUpperCase() : null;
    String closeStr = internalEventHandler.isCloseAvailable(close) ? close.toUpperCase() : null;
    dialog.setButton1Text(actionStr);
    dialog.setButton2Text(deferStr);
    dialog.setButton3Text(closeStr);
    dialog.setCancelable(false);
    // A click is reported before internalDismiss, so the dismiss listener sees the dismissal as
    // internal and does not report it a second time as "Ignored".
    dialog.setDialogListener(clickedId -> {
      handleDialogButtonClick(clickedId);
      dialog.internalDismiss();
    });
    dialog.setOnShowListener(dialogInterface -> {
      String loadedUrl = webViewHandler.getLoadedUrl();
      String dialogDisplayed = String.format("URL was [%s]", loadedUrl);
      networkEventHandler.sendDisplayRequestEvent(internalEventHandler.onDialogDisplayed(dialogDisplayed));
    });
    // Every dismissal, internal or not, discards the page and advances the queue.
    dialog.setOnDismissListener(dialogInterface -> {
      disableWebViewHandler();
      if (!dialog.wasDismissedInternally())
        handleInvoluntaryDialogDismiss();
      nudgeLoadProcessed();
    });
    return dialog;
  }

  /**
   * Checks run in order, and only the first failure is reported. It returns true only when every
   * check passes, including the last one, which needs at least one of action, defer or close to be
   * available.
   */
  private boolean preDialogShowValidation(String action, String defer, String close) {
    // 1) Account was switched?
    if (accountWasSwitched.get()) {
      sendDisplayFailedEvent("Account was switched");
      return false;
    }
    // 1.5) Account was logged out?
    if (accountWasLoggedOut.get()) {
      sendDisplayFailedEvent("Account was logged out");
      return false;
    }
    // 2) Can we perform this action at all?
    if (!internalEventHandler.canAppHandleAction()) {
      sendDisplayFailedEvent("Invalid action");
      return false;
    }
    // 3) Can we perform this action on Customer Hub?
    if (!internalEventHandler.canCustomerHubHandleAction()) {
      sendDisplayFailedEvent("Customer Hub cannot handle action");
      return false;
    }
    // 4) Are action/defer/close parameters all empty?
    if (!internalEventHandler.isActionAvailable(action) && !internalEventHandler.isDeferAvailable(defer) && !internalEventHandler.isCloseAvailable(close)) {
      sendDisplayFailedEvent("No actions (action/defer/close) were specified");
      return false;
    }
    return true;
  }

  private void handleDialogButtonClick(Integer clickedId) {
    // Null and any id other than 1, 2 or 3 send no event.
    if (clickedId == null) return;
    switch (clickedId) {
      case 1:
        networkEventHandler.sendDisplayRequestEvent(internalEventHandler.onActionClicked("Primary"));
        break;
      case 2:
        networkEventHandler.sendDisplayRequestEvent(internalEventHandler.onDeferClicked("Deferred"));
        break;
      case 3:
        networkEventHandler.sendDisplayRequestEvent(internalEventHandler.onCloseClicked("Closed"));
        break;
    }
  }

  private void nudgeLoadProcessed() {
    currentlyProcessing.set(false);
    processQueue();
  }

  private void sendDisplayFailedEvent(String message) {
    // Built from the current message's internalEventHandler, so it must run after processQueue has
    // assigned one.
    RichInPlatformMessageDisplayRequestEvent event = internalEventHandler.onDisplayFailed(message);
    networkEventHandler.sendDisplayRequestEvent(event);
  }

  private void handleInvoluntaryDialogDismiss() {
    // If we got here, the dialog was involuntarily dismissed
    // Record the dismissal
    networkEventHandler.sendDisplayRequestEvent(internalEventHandler.onDialogDismissedExternally("Ignored"));
  }

  /**
   * Queued messages are dropped. A message already loading is stopped at preDialogShowValidation,
   * and later handle calls go straight to handleNoRIPM.
   */
  public void disableByAccountSwitch() {
    accountWasSwitched.set(true);
    nudgeQueue.clear();
  }

  public void disableByAccountLogout() {
    accountWasLoggedOut.set(true);
    nudgeQueue.clear();
  }
}
