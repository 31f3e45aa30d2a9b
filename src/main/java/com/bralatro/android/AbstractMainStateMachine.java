/*
 * Drives the app's top-level session life cycle: it turns connection and session events into
 * blocking flags, loading stages and login-machine steps, and routes navigation events to the
 * hosting activity. Connection and session callbacks are registered in postConstruct and re-posted
 * to the main looper, so handleConnectionChange and onCreateSession run on the UI thread. A
 * created session loads the server's app properties, date formats and binary settings into the
 * shared app model, then requests languages and three config documents whose responders fill the
 * model later. Sub-machines are attached to and detached from each activity through init and
 * remove. A language request made before any context exists is held until init.
 */
package com.bralatro.android;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.support.annotation.UiThread;

import com.bralatro.android.activities.BaseActivity;
import com.bralatro.android.base.events.IEventDispatcher;
import com.bralatro.android.base.log.Logger;
import com.bralatro.android.base.log.ShowLogMessageEvent;
import com.bralatro.android.buildfeatures.BuildConfigProvider;
import com.bralatro.android.buildfeatures.IBuildConfigProvider;
import com.bralatro.android.connection.ConnectionStateHandler;
import com.bralatro.android.connection.EventHandler;
import com.bralatro.android.events.connection.ClientOSVerionErrorEvent;
import com.bralatro.android.events.connection.ConnectionEvent;
import com.bralatro.android.events.navigate.NavigateEvent;
import com.bralatro.android.events.navigate.StringLiteralUpdatedEvent;
import com.bralatro.android.events.server.CreateSessionResponseEvent;
import com.bralatro.android.events.server.GetLanguagePickerValuesResponseEvent;
import com.bralatro.android.events.server.SessionResumeResponseEvent;
import com.bralatro.android.events.signin.UpdateClientRegionActionEvent;
import com.bralatro.android.events.signin.UpdateLanguageActionEvent;
import com.bralatro.android.model.Activities;
import com.bralatro.android.model.AppConfigurationUtil;
import com.bralatro.android.model.AppModel;
import com.bralatro.android.model.BinaryTypeDetails;
import com.bralatro.android.model.FilterQuickLink;
import com.bralatro.android.model.MarketDataAttributionSource;
import com.bralatro.android.model.SettingsModel;
import com.bralatro.android.model.StringLiterals;
import com.bralatro.android.model.UIPickerValues;
import com.bralatro.android.util.analytics.Analytics;
import com.bralatro.android.util.analytics.AnalyticsConfig;
import com.bralatro.android.util.helpers.navigation.NavigationHelperFactory;
import com.bralatro.android.view.model.AboutUsViewModel;
import com.bralatro.android.view.model.ExecutionsFragmentViewModel;
import com.bralatro.iphone.api.model.enums.ClientAppRegion;
import com.bralatro.iphone.api.protos.attributes.BinaryTypeDetailsProto;
import com.bralatro.iphone.api.protos.attributes.FilterQuickLinkProto;
import com.bralatro.iphone.transport.utils.messagetranslators.attributes.DateTimeUtils;

import java.lang.reflect.Field;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public abstract class AbstractMainStateMachine extends AbstractCMCStatemachine {
   private static final boolean DISPLAY_LOGS = false;
   private static final Logger  log          = new Logger(AbstractMainStateMachine.class);

   public AbstractMainStateMachine() {
      super();
   }

   /**
    * The sub-machines mix shared singletons, read from their instance fields, with instances
    * created anew for each machine; processLowMemory reaches them through reflection over fields,
    * so their declared types decide which ones are notified.
    */
   public OrderTicketStateMachine orderTicketStateMachine = OrderTicketStateMachine.instance;
   public SettingsStateMachine settingsStateMachine = SettingsStateMachine.instance;
   public WebStateMachine webInternaleLoadingStateMachine = new WebStateMachine();
   public TransferTokenStateMachine transferTokenStateMachine = new TransferTokenStateMachine();
   public AlertsStatemachine alertsStatemachine = new AlertsStatemachine();
   public SecurityStateMachine securityStatemachine = SecurityStateMachine.instance;
   public ErrorStateMachine errorStatemachine = new ErrorStateMachine();
   public AccountStateMachine accountStateMachine = AccountStateMachine.instance;
   public WatchlistsStateMachine watchlistsStateMachine = new WatchlistsStateMachine();
   public ProductDetailsStateMachine productDetailsStateMachine = ProductDetailsStateMachine.instance;
   public PriceUpdateStateMachine priceUpdateStateMachine = PriceUpdateStateMachine.instance;
   public FactsheetStateMachine factsheetStateMachine = new FactsheetStateMachine();
   public DocumentStateMachine documentStateMachine = DocumentStateMachine.instance;
   public SignupStateMachine signupStateMachine = SignupStateMachine.instance;
   public RegionsAndLanguagesStateMachine languageStateMachine = RegionsAndLanguagesStateMachine.instance;
   public SubscriptionPlanStateMachine subscriptionPlan = SubscriptionPlanStateMachine.instance;
   public NewsStateMachine newsStateMachine = NewsStateMachine.instance;
   public EconomicCalendarStateMachine economicCalendarStateMachine = EconomicCalendarStateMachine.instance;
   public PriceAlertsStateMachine priceStateMachine = PriceAlertsStateMachine.instance;
   public BinariesTicketStateMachine binariesTicketStateMachine = BinariesTicketStateMachine.instance;
   public SpeedBetTicketStateMachine speedBetTicketStateMachine = SpeedBetTicketStateMachine.instance;

   protected IEventDispatcher eventDispatcher;

   /**
    * Set when a session is created while no context is attached; init reads it and replays the
    * language request once, then clears it.
    */
   private boolean waitingForContextToSetLogin = false;

   @Override
   protected void postConstruct() {
      super.postConstruct();
      // The handler is bound to the main looper, so each callback below is re-posted and runs
      // later on the UI thread rather than on the thread that raised the event.
      Handler handler = new Handler(Looper.getMainLooper());
      final AbstractMainStateMachine machine = this;
      ConnectionStateHandler.INSTANCE.registerForConnectionState(event -> {
         final Runnable task = () -> machine.handleConnectionChange(event);
         handler.post(task);
         // The callback must return a value, and nothing reads it, so null is returned once the
         // task is queued.
         return null;
      });
      ConnectionStateHandler.INSTANCE.registerForSession(event -> {
         final Runnable task = () -> machine.onCreateSession(event);
         handler.post(task);
         return null;
      });
   }

   public void handleConnectionChange(ConnectionEvent event) {
      // Every state except RESUMING and RESUMED signals that the user is logged out. DISCONNECTED
      // and OFFLINE always add this machine as a blocker; RESUMED always removes it.
      switch (event.state) {
         case CONNECTED:
            appModel.userSessionActivitySubject.onNext(Boolean.TRUE);
            // On connect, blocking stays while regions are not yet displayed. If they are
            // displayed, any block this machine placed earlier is lifted.
            if (!languageStateMachine.areRegionsDisplayed()) {
               appModel.addBlocking(this);
            } else if (true == appModel.isBlocking(this)){
               appModel.removeBlocking(this);
            }
            eventDispatcher.dispatch(ShowLogMessageEvent.createQuickInfo("CONNECTED"));
            securityStatemachine.signalUserIsLogedOut();
            break;
         case DISCONNECTED:
            appModel.userSessionActivitySubject.onNext(Boolean.FALSE);
            appModel.addBlocking(this);
            eventDispatcher.dispatch(ShowLogMessageEvent.createQuickInfo(StringLiterals.instance.DISCONNECTED.toString()));
            securityStatemachine.signalUserIsLogedOut();
            break;
         case RESUMING:
            appModel.userSessionActivitySubject.onNext(Boolean.TRUE);
            appModel.addBlocking(this);
            eventDispatcher.dispatch(ShowLogMessageEvent.createQuickInfo("RESUMING"));
            break;
         case RESUMED:
            appModel.userSessionActivitySubject.onNext(Boolean.TRUE);
            appModel.removeBlocking(this);
            eventDispatcher.dispatch(ShowLogMessageEvent.createQuickInfo("RESUMED SESSION"));
            break;
         case OFFLINE:
            // No break here: OFFLINE adds the block and then also runs the OFFLINE_SLEEP steps,
            // while OFFLINE_SLEEP alone leaves the blocking state as it was.
            appModel.addBlocking(this);
         case OFFLINE_SLEEP:
            eventDispatcher.dispatch(ShowLogMessageEvent.createQuickInfo("OFFLINE"));
            securityStatemachine.signalUserIsLogedOut();
            break;
         default:
            break;
      }
   }    //end handleConnectionChange

   @Override
   public void onLowMemory() {

   }

   @EventHandler
   public void onClientOSVersionError(ClientOSVerionErrorEvent event){
      // Lifts this machine's block so the loading screen can show the DISCONNECTED stage instead
      // of waiting.
      appModel.removeBlocking(this);
      appModel.initialLoadingActivityViewModel.setLoadingStage(StringLiterals.instance.DISCONNECTED);
   }

   public void onCreateSession(CreateSessionResponseEvent event) {
      // A response that is not connected is ignored, so none of the model below is touched.
      if (event.isConnected) {

         AppModel.instance.loginModel.setRegionSelected(languageStateMachine.isRegionSelected());
         // With no region chosen yet, the block is lifted and GLOBAL plus the first available
         // language are dispatched as defaults before the rest of the session setup runs.
         if(!languageStateMachine.isRegionSelected()){
            appModel.removeBlocking(this);
            //Select Global as default region
            eventDispatcher.dispatch(UpdateClientRegionActionEvent.create(ClientAppRegion.GLOBAL));
            //Select the initial available language
            String selectedLanguageID = languageStateMachine.getInitialAvailableLanguage();
            eventDispatcher.dispatch(UpdateLanguageActionEvent.create(selectedLanguageID));
         }

         serverSessionIsCreated();

         languageStateMachine.defineLocale();

         appModel.initialLoadingActivityViewModel.setLoadingStage(StringLiterals.instance.APPLICATION_REQUESTING_LANGUAGE_STRINGS);
         appModel.settings.account.setPaymentURL(event.paymentsURL);

         appModel.account.setIndependentAmount(BigDecimal.ZERO);

         // The properties must be loaded before the regional date formats are read just below,
         // since both formats come from this utility.
         AppConfigurationUtil.instance.init(event.appPropertiesList);
         appModel.setSessionId(event.sessionId);

         final String shortYearDateFormat = AppConfigurationUtil.instance.regionalDateFormatShortYear();
         final String longYearDateFormat = AppConfigurationUtil.instance.regionalDateFormatLongYear();

         // A null or empty format leaves DateTimeUtils with whatever format it already had.
         if (shortYearDateFormat != null && !shortYearDateFormat.isEmpty()) {
            DateTimeUtils.setShortYearDateFormat(shortYearDateFormat);
         }

         if (longYearDateFormat != null && !longYearDateFormat.isEmpty()) {
            DateTimeUtils.setLongYearDateFormat(longYearDateFormat);
         }

         appModel.setCurrAppPropertiesVersion(event.currAppPropertiesVersion);
         appModel.setDefaultTenorDuration(event.defaultTenorDurationSec);
         appModel.setBinaryTenorDetails(event.binaryTenorDetails);
         appModel.setSpeedbetTenorDetails(event.speedbetTenorDetails);
         // Both converters loop over the lists, so these event fields must be non-null; an empty
         // list yields an empty model list.
         appModel.binariesAppParentModel.setAvailableBinaryTypes(convertBinaryTypeDetailsFromProto(event.availableBinaryTypes));
         appModel.binariesAppParentModel.setAvailableFilterQuickLinks(convertFilterQuickLinkFromProto(event.binaryFilterQuickLinks));

         // May defer itself when no context is attached yet; the document requests below are sent
         // either way.
         requestLanguagesAndSetLoginState();
         appModel.setDrawerItemsData(null);

         sendAnalyticsDocumentRequest();
         sendExecutionsBlotterDocumentRequest();
         sendMarketDataAttributionRequest();
      }
   }

   @EventHandler
   public void handleSessionResumeResponse(SessionResumeResponseEvent event) {
   }

   /**
    * Prepare the response for RequestLanguages and set correct login state in the machine.
    */
   private void requestLanguagesAndSetLoginState() {
      // With no context the loading stage and login state cannot be advanced yet; the flag lets
      // init finish this call later.
      if (context == null) {
         // delayed request
         waitingForContextToSetLogin = true;
         return;
      }

      appModel.initialLoadingActivityViewModel.setLoadingStage(StringLiterals.instance.APPLICATION_LANGUAGES_RETRIEVED);
      appModel.removeBlocking(this);
      languageStateMachine.loadLanguages();
      // The login machine is put into its language-response state first, so the event returned by
      // onNext is the step that follows that state.
      appModel.loginMachine.setCurrentState(appModel.loginMachine.getLanguageResponseState());
      eventDispatcher.dispatch(appModel.loginMachine.onNext());
   }

   private final String analyticsDoc = "FrontendChannels_MarketingAnalyticsConfig";

   /**
    * Receives the analytics document asynchronously; a timeout is only logged, so analytics then
    * stays uninitialised for this session.
    */
   private DocumentStateMachine.DocumentResponder analyticsConfigResponder = new DocumentStateMachine.DocumentResponder(){

      @Override
      public void onDocumentTimeout(String documentName) {
         log.err(analyticsDoc+" timeout");
      }

      @Override
      public void onDocumentResponse(String documentName, String documentText) {
         initializeAnalytics(documentText);
      }
   };

   private void sendAnalyticsDocumentRequest() {
      // When analytics is disabled in the app properties, the document is never requested and
      // initializeAnalytics never runs.
      if (!AppConfigurationUtil.instance.isAnalyticsEnabled()) {
         return;
      }

      DocumentStateMachine.instance.getDocument(analyticsConfigResponder, analyticsDoc);
   }

   private void initializeAnalytics(String buf) {
      try {
         // Any failure, such as text that is not valid JSON, is caught below and only printed, so
         // a bad document leaves analytics off without stopping the session.
         JSONObject jsonDoc = new JSONObject(buf);
         AppConfigurationUtil instance = AppConfigurationUtil.instance;
         IBuildConfigProvider buildConfigProvider = BuildConfigProvider.instance;
         AnalyticsConfig analyticsConfig = new AnalyticsConfig(jsonDoc,
         instance.getAnalyticsMParticleApiKey(),
        instance.getAnalyticsMParticleApiSecret(),
         instance.isAnalyticsMParticleProdEnvironment(),
         buildConfigProvider.getConfig().getBrand(),
         buildConfigProvider.getConfig().getTradingType(),
         buildConfigProvider.getBuildFlavor());
         // Uses the context attached when the response arrives; the document text supplies the
         // config and the app properties supply the mParticle key, secret and environment.
         Analytics.initAnalytics(context, analyticsConfig);
      } catch (Exception e) {
         e.printStackTrace();
      }
   }


   //
   // Executions blotter config document
   //

   private final String executionsBlotterDoc = "FrontendChannels_ExecutionBlotterConfig";

   /**
    * Same pattern as the analytics responder: a timeout is logged with the document name and the
    * filter items are left unchanged.
    */
   private DocumentStateMachine.DocumentResponder executionsBlotterResponder = new DocumentStateMachine.DocumentResponder() {

      @Override
      public void onDocumentTimeout(String documentName) {
         log.err(executionsBlotterDoc + " timeout");
      }

      @Override
      public void onDocumentResponse(String documentName, String documentText) {
         handleExecutionsBlotterResponse(documentName, documentText);
      }
   };

   private void sendExecutionsBlotterDocumentRequest() {
      DocumentStateMachine.instance.getDocument(executionsBlotterResponder, executionsBlotterDoc);
   }


   private void handleExecutionsBlotterResponse(String documentName, String documentText) {
      // Carriage returns are removed so Windows line endings parse like plain ones; for example
      // "a\r\nb" becomes "a\nb" before it reaches the parser.
      documentText = documentText.replace("\r", "");
      appModel.executionsFragmentViewModel.setExecutionsFilterItems(ExecutionsFragmentViewModel.parseCCMSDocument(documentText));
   }

   //
   // Market Data Attribution
   //

   private final String marketDataAttributionDoc = "FrontendChannels_MarketDataAttribution";

   /**
    * On timeout the model keeps whatever attribution source it had before; only a response
    * replaces it.
    */
   private DocumentStateMachine.DocumentResponder marketDataAttributionResponder = new DocumentStateMachine.DocumentResponder() {

      @Override
      public void onDocumentTimeout(String documentName) {
         log.err(marketDataAttributionDoc + " timeout");
      }

      @Override
      public void onDocumentResponse(String documentName, String documentText) {
         handleMarketDataAttributionResponse(documentName, documentText);
      }
   };

   private void sendMarketDataAttributionRequest() {
      DocumentStateMachine.instance.getDocument(marketDataAttributionResponder, marketDataAttributionDoc);
   }

   private void handleMarketDataAttributionResponse(String documentName, String documentText) {
      // Line endings are normalised the same way as for the executions blotter document before
      // parsing.
      documentText = documentText.replace("\r", "");
      MarketDataAttributionSource marketDataSource = new MarketDataAttributionSource();
      marketDataSource.setMarketDataAttributionInfo(MarketDataAttributionSource.parseCCMSDocument(documentText));
      // A new source object is built each time, so a later response replaces the earlier one in
      // the model.
      appModel.setMarketDataAttributionSource(marketDataSource);
   }

   ////////////////////////////////////////////////////////
   // Convertors
   ////////////////////////////////////////////////////////

   private List<FilterQuickLink> convertFilterQuickLinkFromProto(List<FilterQuickLinkProto> input){
      // Converts each proto in order into a model object, one to one, so the output has the same
      // size as the input.
      final List<FilterQuickLink> output = new ArrayList<>();

      for(FilterQuickLinkProto proto: input){
         output.add(FilterQuickLink.createFrom(proto));
      }

      return output;
   }

   private List<BinaryTypeDetails> convertBinaryTypeDetailsFromProto(List<BinaryTypeDetailsProto> input){
      // Same one-to-one, order-preserving conversion as the quick-link converter.
      final List<BinaryTypeDetails> output = new ArrayList<>();

      for(BinaryTypeDetailsProto proto: input){
         output.add(BinaryTypeDetails.createFrom(proto));
      }

      return output;
   }

   ////////////////////////////////////////////////////////
   // END Convertors
   ////////////////////////////////////////////////////////

   @EventHandler
   public void handleGetLanguagePickerValuesResponse(GetLanguagePickerValuesResponseEvent event) {
      // A fault is shown only as a quick info message, and the picker values are left as they
      // were.
      if (event.getFault() != null) {
         eventDispatcher.dispatch(ShowLogMessageEvent.createQuickInfo("FAULT= " + event.getFault().faultMessage));
      } else {
         UIPickerValues.initWithValues(event.list);
      }
   }

   @EventHandler
   public void handleStringLiteralUpdate(StringLiteralUpdatedEvent event) {
      // Refreshes the loading stage so its text is rebuilt after the literals change.
      appModel.initialLoadingActivityViewModel.updateLoadingStage();
   }

   @EventHandler
   public void handleNavigate(NavigateEvent event) {
      // If hosted internally
      if (this.context instanceof BaseActivity) {
         // The current activity gets the first chance at the event; only an event it declines is
         // resolved into a target below.
         boolean takenByActivity = ((BaseActivity) context).takeEvent(event);

         if (!takenByActivity) {
            final Activities action = NavigationHelperFactory.getNavigationHelper().initActivity(this, event.to, event.sender, event.bundle);
            // A real target opens a new screen; SAME reloads the current activity with the bundle;
            // null or NONE does nothing.
            if (canNavigate(action)) {
               ((BaseActivity) context).handleNavigate(NavigateEvent.create(action, event.sender, event.bundle));
            } else if (action == Activities.SAME) {
               ((BaseActivity)context).handleNavigateToSameActivity(event.bundle);
            }
         }
      }
      // Otherwise, hosted in a plain Android context
      else if (AppModel.instance.isAppRunning()) {
         // Without a BaseActivity context, navigation happens only while the app is running, and a
         // SAME result is dropped.
         final Activities action = NavigationHelperFactory.getNavigationHelper().initActivity(this, event.to, event.sender, event.bundle);
         if (canNavigate(action)) {
            // Fragment blockers are cleared before the new activity opens from this non-activity
            // context.
            AppModel.instance.removeAllFragmentBlocking();
            NavigationHelperFactory.getNavigationHelper().openActivity(this.context, action, event.sender, event.bundle);
         }
      }
   }

   private boolean canNavigate(Activities action) {
      // Null, NONE and SAME all mean there is no new activity to open, so each returns false.
      return action != null && action != Activities.NONE && action != Activities.SAME;
   }

   @Override
   @UiThread
   public void init(Activity activitycontext) {
      // An activity the helper does not recognise maps to NONE and leaves the current activity
      // unchanged; an unchanged activity is not set again.
      Activities currentActivity = NavigationHelperFactory.getNavigationHelper().getActivities(activitycontext);

      if(currentActivity != Activities.NONE && currentActivity != appModel.getCurrentActivity()){
         appModel.setCurrentActivity(currentActivity);
      }

      // The base class is initialised before the sub-machines. This is the same set of eleven
      // sub-machines that remove detaches.
      super.init(activitycontext);
      settingsStateMachine.init(activitycontext);
      accountStateMachine.init(activitycontext);
      languageStateMachine.init(activitycontext);
      securityStatemachine.init(activitycontext);
      orderTicketStateMachine.init(activitycontext);
      economicCalendarStateMachine.init(activitycontext);
      priceStateMachine.init(activitycontext);
      watchlistsStateMachine.init(activitycontext);
      transferTokenStateMachine.init(activitycontext);
      alertsStatemachine.init(activitycontext);
      documentStateMachine.init(activitycontext);

      // Replays a language request that onCreateSession deferred because no context was attached;
      // the flag is cleared first so it runs only once.
      if (this.waitingForContextToSetLogin) {
         waitingForContextToSetLogin = false;
         requestLanguagesAndSetLoginState();
      }
   }

   @Override
   public void remove(Context activitycontext) {
      // Detaches the same eleven sub-machines as init, starting with the document machine, which
      // init attaches last.
      super.remove(activitycontext);
      documentStateMachine.remove(activitycontext);
      settingsStateMachine.remove(activitycontext);
      accountStateMachine.remove(activitycontext);
      languageStateMachine.remove(activitycontext);
      securityStatemachine.remove(activitycontext);
      orderTicketStateMachine.remove(activitycontext);
      economicCalendarStateMachine.remove(activitycontext);
      priceStateMachine.remove(activitycontext);
      watchlistsStateMachine.remove(activitycontext);
      transferTokenStateMachine.remove(activitycontext);
      alertsStatemachine.remove(activitycontext);
   }

   public void processLowMemory() {
      appModel.onLowMemory();

      // Only fields whose declared type is a state machine subtype are notified. Any exception,
      // including a null field value, is swallowed so one failing machine does not stop the rest.
      for (Field field : getRelevantFields()) {

         if (AbstractCMCStatemachine.class.isAssignableFrom(field.getType())) {
            try {
               AbstractCMCStatemachine machine = (AbstractCMCStatemachine) field.get(this);
               machine.onLowMemory();
            } catch (Exception ignored) {
            }
         }
      }
   }

   public void initAboutModel() {
      // Copies the account user name, user id and cash account id from the settings machine's
      // model into the About screen model; nothing else is copied.
      AboutUsViewModel model = appModel.aboutUsViewModel;
      SettingsModel settings = settingsStateMachine.settings;

      model.setAccountUserName(settings.account.getAccountUserName());
      model.setAccountUserId(settings.account.getAccountUserId());
      model.setCashAccountId(settings.account.getCashAccountId());
   }
}
