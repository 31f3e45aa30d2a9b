/*
 * Keeps the server's streaming price subscriptions matched to what registered subscribers want,
 * and delivers incoming price ticks back to them. doUpdateSubscriptions merges each subscriber's
 * products and flags into pricedProducts and requests only new or changed products, grouped by
 * flag value. Dropped products wait in unsubscribingList until a 2-second sweep unsubscribes them
 * after more than 10 seconds. Price and subscription answers update the ProductModel and queue it
 * in priceUpdates; a 500 ms timer drains that queue on one background thread and hands it to
 * responders on the main thread. subscriberLock is taken before PriceUpdateSharedLock or the
 * unsubscribingList monitor.
 */
package com.bralatro.android;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.util.Pair;
import android.util.SparseArray;

import com.bralatro.android.base.log.Logger;
import com.bralatro.android.buildfeatures.BuildConfigProvider;
import com.bralatro.android.buildfeatures.configs.ConfigKey;
import com.bralatro.android.connection.EventHandler;
import com.bralatro.android.events.request.MultiplePriceUpdatesRequestEvent;
import com.bralatro.android.events.request.StreamingMessageCheckpointReportEvent;
import com.bralatro.android.events.server.BinariesStreamingPriceEvent;
import com.bralatro.android.events.server.Fault;
import com.bralatro.android.events.server.MultiplePriceUpdatesResponseEvent;
import com.bralatro.android.events.server.StreamingPriceV3Event;
import com.bralatro.android.events.signin.FinalizeLoginEvent;
import com.bralatro.android.model.AppModel;
import com.bralatro.android.model.ProductCode;
import com.bralatro.android.model.ProductModel;
import com.bralatro.android.model.ProductPriceModel;
import com.bralatro.android.model.product.BinaryProductPrice;
import com.bralatro.android.mvp.network.productpricesubscription.IPriceSubscriber;
import com.bralatro.android.mvp.network.productpricesubscription.IPriceUpdateResponder;
import com.bralatro.android.mvp.utils.schedulers.SchedulerHelper;
import com.bralatro.android.view.model.SubscriptionsChangedEvent;
import com.bralatro.iphone.api.model.MessageType;
import com.bralatro.iphone.api.protos.StreamingPriceV3Proto;
import com.bralatro.iphone.api.protos.attributes.MessageCheckpointProto;
import com.bralatro.iphone.api.protos.attributes.MessageCheckpointTypeProto;
import com.bralatro.iphone.api.protos.attributes.StreamingPriceSubscriptionProto;
import com.bralatro.iphone.api.protos.attributes.UserTypeProto;
import com.bralatro.legacy.DateTimeTranslators;
import com.crashlytics.android.Crashlytics;

import io.reactivex.BackpressureStrategy;
import io.reactivex.Observable;
import io.reactivex.Scheduler;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.subjects.PublishSubject;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;

/**
 * Also acts as a ProductsRetainer, so the product details machine can ask which product codes are
 * currently subscribed here.
 */
public class PriceUpdateStateMachine extends AbstractCMCStatemachine
        implements IPriceUpdateStateMachine, ProductDetailsStateMachine.ProductsRetainer {

    /**
     * updateSubscriptions synchronizes on this shared instance, so rebuilds on any instance are
     * serialized on this one monitor.
     */
    public static final PriceUpdateStateMachine instance = new PriceUpdateStateMachine();

    /**
     * Once a priced product's getPriceUpdateDifferenceMillis passes this, doProcessPriceUpdates
     * re-requests it once.
     */
    private static final int PRICE_STALE_DELAY = 120000;        // 120 seconds
    /**
     * Past this with the re-request already made, the product's prices are cleared, which gives
     * the re-request about 10 seconds to bring a tick.
     */
    private static final int PRICE_CLEAR_DELAY = 130000;        // 130 seconds
    /**
     * In handleStreamingPrice, a quiet period whose delay exceeds this many milliseconds is reset
     * and the product is unsubscribed.
     */
    private static final int PRICE_QUIET_REQUERY_DELAY = 10000; // 10 seconds


    private static final Logger log = new Logger(PriceUpdateStateMachine.class);

    private static final boolean DISPLAY_LOGS = false;

    /**
     * Both first delay and period of priceUpdateTimer, which runs the stale checks and flushes
     * priceUpdates to responders.
     */
    private static final int PricingInternalUpdateInterval = 500; // period of checks for creating requests or emptying queue, in millis
    /**
     * Both first delay and period of wastedPriceTimer; a product dropped when the timer starts is
     * unsubscribed on the sweep at about 10 or 12 seconds, since it needs more than 10000 ms of
     * age.
     */
    private static final int PricingInternalWasteInterval = 2000; // period of checks for requests and updates validity, in millis

    /**
     * Iterated and changed inside synchronized(subscribers).
     */
    private final Set<IPriceSubscriber> subscribers = new HashSet<>();
    /**
     * Products currently requested from the server, each mapped to the OR of its subscribers'
     * flags. doUpdateSubscriptions replaces the whole map under subscriberLock.
     */
    private Map<ProductModel, Integer> pricedProducts = new HashMap<>();

    /**
     * Products whose price or status changed and still need delivering. Price handlers add to it
     * and the background thread drains it, so it must stay thread-safe. It can hold the same
     * product more than once.
     */
    private ConcurrentLinkedQueue<ProductModel> priceUpdates = new ConcurrentLinkedQueue<>();
    /**
     * Products dropped from pricedProducts, each mapped to the millisecond time it was first
     * dropped. It is guarded by its own monitor, and every use in this class also holds
     * subscriberLock.
     */
    private Map<ProductModel, Long> unsubscribingList = new HashMap<>();

    /**
     * Both timer fields are created and cancelled only under lock, so at most one of each exists.
     */
    private Timer priceUpdateTimer = null;
    private Timer wastedPriceTimer = null;

    /**
     * Guards only the two timer fields.
     */
    private final ReentrantLock lock = new ReentrantLock();
    /**
     * Guards pricedProducts and is always taken before PriceUpdateSharedLock.
     */
    private final Lock subscriberLock = new ReentrantLock();

    /**
     * Holds each subscriber's subscription to its change observable, so unsubscribe can dispose
     * it.
     */
    private Map<IPriceSubscriber, Disposable> subscriptionsMap = new HashMap<>();

    /**
     * Event-driven rebuilds and timer-driven price processing both run on this one thread, so
     * those two never overlap.
     */
    private Scheduler singleThreadBackgroundScheduler;

    /**
     * Receives every subscriber's SubscriptionsChangedEvent. The constructor coalesces them into
     * few updateSubscriptions calls.
     */
    PublishSubject<Object> subscriptionUpdateBufferable;

    /**
     * Main-looper handler used to deliver price updates to responders on the UI thread.
     */
    private Handler handler;

    public PriceUpdateStateMachine() {
        singleThreadBackgroundScheduler = SchedulerHelper.getInstance().newSingleBackgroundThreadScheduler();
        subscriptionUpdateBufferable = PublishSubject.create();
        handler = new Handler(Looper.getMainLooper());
        // LATEST backpressure with an observeOn buffer of one keeps only the newest pending events
        // while a rebuild runs. A burst of changes therefore leads to a few rebuilds rather than
        // one per event.
        subscriptionUpdateBufferable
                .toFlowable(BackpressureStrategy.LATEST)
                .observeOn(singleThreadBackgroundScheduler, false, 1)
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object o) {
                        updateSubscriptions();
                    }
                });

        postConstruct();
    }

    @Override
    public void onLowMemory() {
        appModel.clearProductModels(priceUpdates);
    }

    @EventHandler
    public void handleFinalizeLogin(FinalizeLoginEvent event) {

        // Registration lets ProductDetailsStateMachine query retainedProducts.
        ProductDetailsStateMachine.instance.addProductRetainer(this);

        boolean hasPricedProducts = false;

        subscriberLock.lock();

        try {

            hasPricedProducts = pricedProducts.size() > 0;
        } catch(RuntimeException e) {
            Crashlytics.logException(e);
            throw e;
        }
        finally {
            subscriberLock.unlock();
        }

        // Products already priced before login finished are requested again now. With none,
        // nothing is sent here.
        if (hasPricedProducts) {
            updateSubscriptions();
        }
    }

    /**
     * Forgets what is priced but keeps the subscribers. The next updateSubscriptions then treats
     * every wanted product as new and requests all of them again with their flags. Nothing goes to
     * unsubscribingList because the old set is empty.
     */
    public void onAccountSwitch() {
        subscriberLock.lock();

        try {
            this.pricedProducts.clear();
        } finally {
            subscriberLock.unlock();
        }
    }

    @Override
    protected void onLogout() {
        // removeWastedTimer also empties unsubscribingList, so no deferred unsubscribe is sent
        // after logout.
        removeUpdateTimer();
        removeWastedTimer();

        subscriberLock.lock();

        try {
            pricedProducts.clear();
        } finally {
            subscriberLock.unlock();
        }

        // Subscribers must call subscribe again after logout to be priced.
        synchronized (subscribers)
        {
            subscribers.clear();
        }
    }

    @Override
    protected void onServiceDisconnected() {
        removeUpdateTimer();
        removeWastedTimer();

        // Clears every priced product's prices, queues the product and empties pricedProducts. The
        // broadcast follows at once because the update timer that normally flushes the queue has
        // just stopped.
        clearAllPrice();
        broadcastPriceUpdate();
    }

    @Override
    protected void onServiceConnected() {
        // pricedProducts was emptied on disconnect, so this rebuild requests every wanted product
        // again.
        updateSubscriptions();
    }

    @Override
    protected void onServiceDestroyed() {
        // Destruction tears down the same state as a logout.
        onLogout();
    }

    // ProductsRetainer interface

    @Override
    public Collection<ProductCode> retainedProducts()
    {
        // Returns an empty list when nothing is priced.
        List<ProductCode> result = new ArrayList<>();

        for (ProductModel product : pricedProducts.keySet())
        {
            result.add(product.getCode());
        }

        return result;
    }

    // IPriceUpdateStateMachine interface

    @Override
    public void subscribe(final IPriceSubscriber subscriber, IPriceUpdateResponder responder)
    {
        // A subscriber that is already registered is left unchanged and keeps its first responder.
        if (!subscribers.contains(subscriber))
        {
            try
            {
                // Each change the subscriber announces goes into the shared subject, where it is
                // coalesced before a rebuild on the background thread.
                Disposable subscriptionDisposable =
                        subscriber.getSubscriptionChangedObservable()
                                  .subscribe(new Consumer<SubscriptionsChangedEvent>() {
                                      @Override public void accept(SubscriptionsChangedEvent subscriptionsChangedEvent) throws Exception {
                                          subscriptionUpdateBufferable.onNext(subscriptionsChangedEvent);
                                      }
                                  });

                // The responder is set before the subscriber joins the set, so the rebuild below
                // reads its flags from this responder.
                subscriber.setResponder(responder);

                // Keep subscription so that we can clean it up once we are done with the responder
                Disposable oldSubscription = subscriptionsMap.put(subscriber, subscriptionDisposable);
                // Disposes a leftover change subscription for the same subscriber, so its events
                // are not forwarded twice.
                if(oldSubscription != null) {
                    oldSubscription.dispose();
                }

                synchronized (subscribers) {
                    subscribers.add(subscriber);
                }

                // Rebuilds at once on the caller's thread, so the new subscriber's products are
                // requested without waiting for a change event.
                updateSubscriptions();
            }
            catch(Exception ex)
            {
                Crashlytics.logException(ex);
                ex.printStackTrace();
            }
        }
    }

    @Override
    public void unsubscribe(IPriceSubscriber subscriber) {
        // Subscribers that are not registered are ignored.
        if (subscribers.contains(subscriber)) {

            try
            {
                // Check if the unsubscribing price subscriber has an ongoing subscription and if so
                // we should dispose of its subscription first so we don't have leaks.
                if(subscriptionsMap.containsKey(subscriber))
                {
                    subscriptionsMap.remove(subscriber).dispose();
                }

                synchronized (subscribers)
                {
                    subscribers.remove(subscriber);
                }

                // With the responder cleared, main-thread deliveries already posted for this
                // subscriber skip it.
                subscriber.setResponder(null);

                // The rebuild moves products no remaining subscriber wants into unsubscribingList.
                updateSubscriptions();
            }
            catch(Exception ex)
            {
                Crashlytics.logException(ex);
                ex.printStackTrace();
            }
        }
    }



    private void updateSubscriptions() {

        // Serializes rebuilds from the event thread with direct calls from subscribe, unsubscribe
        // and the service callbacks.
        synchronized(PriceUpdateStateMachine.instance) {

            try
            {
                doUpdateSubscriptions();
            }
            catch(Exception e)  // keeping this broad to catch all errors in order to log failures to crashlytics
            {
                Crashlytics.logException(e);
                Log.e(PriceUpdateStateMachine.class.getSimpleName(), "price update subscriptions threw an exception!");
            }

        }
    }

    private void doUpdateSubscriptions()
    {

        // Without a connection nothing is requested and state is unchanged; onServiceConnected
        // rebuilds later.
        if (!serviceConnected)
        {
            Crashlytics.logException(new Exception("Service not connected when updating subscriptions"));
            return;
        }

        // Passed to any ProductPriceModel created for a product that has none.
        boolean tradingTypeCfd = BuildConfigProvider.instance.getConfig().isTradingTypeCfd();
        boolean showExtraPrecision = BuildConfigProvider.instance.getConfig().getSetting(ConfigKey.midPriceShowExtraPrecision);

        HashSet<ProductModel> allInterestedProducts = new HashSet<>();
        Map<ProductModel, Integer> masterFlagsMap = new HashMap<>();

        synchronized (subscribers) {

            for (IPriceSubscriber entry : subscribers) {
                // A subscriber with a null set adds neither products nor flags.
                Set<ProductModel> interestedProducts = entry.getSubscriptions();

                if (interestedProducts != null) {
                    allInterestedProducts.addAll(interestedProducts);

                    IPriceUpdateResponder responder = entry.getResponder();
                    // A subscriber without a responder contributes flag 0. This leaves a shared
                    // product's flags unchanged and gives a product it alone wants 0.
                    int cumulativeFlags = 0;

                    if (responder != null) {
                        cumulativeFlags = responder.getPriceSubscriptionParameters().getFlags();
                    }

                    // Flags for a product shared by subscribers are OR'd together. One asking for
                    // 1 and another for 2 gives 3, so the product is requested once with the
                    // union.
                    for (ProductModel interestedProduct : interestedProducts) {
                        if (masterFlagsMap.containsKey(interestedProduct)) {
                            int existing = masterFlagsMap.get(interestedProduct);
                            int updated = existing | cumulativeFlags;

                            if (existing != updated) {
                                masterFlagsMap.put(interestedProduct, updated);
                            }
                        } else {
                            masterFlagsMap.put(interestedProduct, cumulativeFlags);
                        }

                    }
                }
            }
        }

        // SUBSCRIBE TO NEW LIST

        SparseArray<HashSet<ProductModel>> masterList;

        subscriberLock.lock();

        try
        {
            // No longer interested in anything...
            if (allInterestedProducts.size() == 0 && pricedProducts.size() == 0)
            {
                // With nothing wanted and nothing priced, no request is sent and the timers are
                // left alone.
                return;
            }

            // A list by flags of the subscriptions to process.

            masterList = createSubscriptionMap();

            // Built from the current wants only; it becomes pricedProducts below.
            Map<ProductModel, Integer> newPricedProducts = new HashMap<>();

            for (ProductModel product : allInterestedProducts)
            {

                // Never null here, because each product in allInterestedProducts was also put in
                // masterFlagsMap in the loop above.
                Integer flags = masterFlagsMap.get(product);

                // ensure model has price object

                ensureProductHasPriceObjects(product, tradingTypeCfd, showExtraPrecision);

                // if the product is not subscribed with the same flags, resubscribe

                if (!((pricedProducts.containsKey(product) &&
                        (pricedProducts.get(product).equals(flags)))))
                {
                    // Only new products and products whose flags changed are requested. For
                    // example, a product priced with 1 and now wanted with 3 goes into bucket 3.
                    // Unchanged products are not sent again.
                    addToSubscriptionMap(masterList, flags, product);
                }

                newPricedProducts.put(product, flags);
            }

            // WHAT WE ARE LEAVING BEHIND

            // GET THE OLD LIST

            HashSet<ProductModel> oldProducts = new HashSet<>(pricedProducts.keySet());

            // REMOVE THE NEW LIST FROM IT

            oldProducts.removeAll(newPricedProducts.keySet());

            // LET THE NEW LIST REPLACE THE OLD.

            pricedProducts.clear();
            // Products dropped here stay subscribed on the server until processWastedPriceUpdates
            // unsubscribes them.
            pricedProducts.putAll(newPricedProducts);

            // ADD TO THE WASTED UPDATE LIST TO BE CLEANED UP LATER

            synchronized (unsubscribingList)
            {
                if (oldProducts.size() > 0)
                {
                    // One timestamp serves this whole batch.
                    Long nsec = System.currentTimeMillis();

                    for (ProductModel model : oldProducts)
                    {
                        // An earlier timestamp is kept, so dropping a product again does not
                        // restart its countdown.
                        if (!unsubscribingList.containsKey(model))
                        {
                            unsubscribingList.put(model, nsec);
                        }
                    }
                }

                // Products that are priced again are no longer being left behind.

                for (ProductModel model : pricedProducts.keySet())
                {
                    if (unsubscribingList.containsKey(model))
                    {
                        unsubscribingList.remove(model);
                    }
                }

                // Something is left behind, so start the cleanup timer.

                if (unsubscribingList.size() > 0)
                {
                    // addWastedTimer starts the sweep only if it is not already running.
                    addWastedTimer();
                }
            }
        }
        catch(RuntimeException e)
        {
            Crashlytics.logException(e);
            throw e;
        }
        finally {
            subscriberLock.unlock();
        }

        // Requests go out after subscriberLock is released, one per flag value, in this fixed
        // order. A bucket keyed by a value not in this list is not sent, so a new flag combination
        // must be added here and in doProcessPriceUpdates.
        subscribeToPricelist(masterList, 0);
        subscribeToPricelist(masterList, 1);
        subscribeToPricelist(masterList, 2);
        subscribeToPricelist(masterList, 4);
        subscribeToPricelist(masterList, 8);
        subscribeToPricelist(masterList, 16);
        subscribeToPricelist(masterList, 3);
        subscribeToPricelist(masterList, 11);
        subscribeToPricelist(masterList, 6);
        subscribeToPricelist(masterList, 7);
        subscribeToPricelist(masterList, 15);
        subscribeToPricelist(masterList, 5);
        subscribeToPricelist(masterList, 9);
        subscribeToPricelist(masterList, 13);
        subscribeToPricelist(masterList, 12);
        subscribeToPricelist(masterList, 10);
        subscribeToPricelist(masterList, 14);
        subscribeToPricelist(masterList, 18);
        subscribeToPricelist(masterList, 50);
        subscribeToPricelist(masterList, 22);
        subscribeToPricelist(masterList, 54);


        // The update timer must run while anything is priced, both for the stale checks and to
        // flush priceUpdates.
        if ((pricedProducts.size() > 0))
        {
            if (priceUpdateTimer == null)
            {
                addUpdateTimer();
            }
        }
    }

    /**
     * Creates a price model only when one is missing, so an existing model keeps its values.
     */
    private void ensureProductHasPriceObjects(ProductModel product, boolean tradingTypeCfd, boolean showExtraPrecision) {
        if (product.getPrice() == null) {
            product.setPrice(new ProductPriceModel(tradingTypeCfd, showExtraPrecision));
        }
    }

    private SparseArray<HashSet<ProductModel>> createSubscriptionMap() {
        return new SparseArray<>();
    }

    /**
     * Groups products into sets keyed by their int flag value; a null list or product adds
     * nothing.
     */
    private void addToSubscriptionMap(SparseArray<HashSet<ProductModel>> masterList, Integer flags, ProductModel product) {

        if (masterList == null || product == null)
            return;

        HashSet<ProductModel> subscriptions = masterList.get(flags);

        if (subscriptions == null) {
            subscriptions = new HashSet<>();
            masterList.put(flags, subscriptions);
        }

        if (!subscriptions.contains(product)) {
            subscriptions.add(product);
        }
    }

    /**
     * A null masterList or an empty bucket sends nothing. The set is copied before it goes into
     * the request.
     */
    private void subscribeToPricelist(SparseArray<HashSet<ProductModel>> masterList, Integer flags) {
        if (masterList == null) {
            return;
        }

        final HashSet<ProductModel> productModels = masterList.get(flags);

        if (productModels != null && productModels.size() > 0) {
            HashSet<ProductModel> list = new HashSet<>(productModels);

            if (list.size() > 0) {
                serverMessage(MultiplePriceUpdatesRequestEvent.subscribe(list, flags));
            }
        }
    }

    @EventHandler
    public void handleSubscriptionsAnswer(MultiplePriceUpdatesResponseEvent event)
    {
        // Demo status decides whether a demo-price fault marks the product restricted or is only
        // logged.
        boolean isDemo = appModel.loginModel.getLoginType() == UserTypeProto.Demo;

        // Answers to revoke requests are not processed.
        if (event.getRequestEvent() != null) {
            if (event.getRequestEvent() instanceof MultiplePriceUpdatesRequestEvent) {
                MultiplePriceUpdatesRequestEvent request = (MultiplePriceUpdatesRequestEvent) event.getRequestEvent();
                if (!request.isEnable()) {
                    return;
                }
            }
        }

        for (StreamingPriceSubscriptionProto subscription : event.subscriptions) {
            ProductModel product = appModel.getProductModel(subscription.productCode);

            // Answers for product codes the app model does not know are skipped.
            if (product == null) {
                continue;
            }

            ProductPriceModel price = product.getPrice();

            if (price != null && pricedProducts != null) {
                subscriberLock.lock();
                try {
                    // A product priced with flags whose lowest bit is clear has its price ladder
                    // cut to level 1.
                    if (pricedProducts.containsKey(product) && !(1 == (pricedProducts.get(product) & 0x1))) {
                        price.setPriceLadderToLevel1();
                    }
                } finally {
                    subscriberLock.unlock();
                }
            }

            boolean restricted = false;
            boolean requiresSubscriptionPlan = false;

            // The restricted and plan flags start false for each entry, so an entry with no fault
            // clears restrictions set by an earlier answer.
            if (subscription.faultCode != null) {

                if (subscription.faultCode == Fault.FaultId.InvalidProductCode.getId()) {
                    product.setDirty(true);
                } else if (subscription.faultCode == Fault.FaultId.ProductPriceDisabledForDemo.getId()) {
                    if (isDemo) {
                        restricted = true;
                    } else {
                        log.err("Ooops: restriced Price on live Account!", product.getName());
                    }
                } else if (subscription.faultCode == Fault.FaultId.PriceRequiresSubscriptionPlan.getId() ) {
                    requiresSubscriptionPlan = true;
                }
            }

            product.setRestricted(restricted);
            product.setRequiresSubscriptionPlan(requiresSubscriptionPlan);

            // Queued only; no timer is started here, so delivery waits for the update timer or
            // another broadcast.
            priceUpdates.add(product);
        }

    }

    /**
     * A binary price tick updates the product's binary price (made with the first tick) and goes
     * to the responders with the other price updates.
     */
    @EventHandler
    public void handleStreamingBinaryPrice(BinariesStreamingPriceEvent event) {
        final ProductModel product = appModel.getProductModel(event.vo.productCode);

        PriceUpdateSharedLock.lockWrite();
        try {
            if (product.getBinaryProductPrice() == null) {
                product.setBinaryProductPrice(new BinaryProductPrice());
            }
            product.getBinaryProductPrice().updateWithPriceProto(event.vo, product.getTradingSuspended());
            product.getBinaryProductPrice().setUpdateMessageId(event.getId());
        } finally {
            PriceUpdateSharedLock.unlockWrite();
        }

        // Unlike handleStreamingPrice, every binary tick is queued and the update timer is
        // ensured.
        priceUpdates.add(product);
        addUpdateTimer();
    }

    @EventHandler
    public void handleStreamingPrice(StreamingPriceV3Event event) {
        StreamingPriceV3Proto vo = event.vo;

        final ProductModel product = appModel.getProductModel(vo.productCode);

        boolean priceUpdated = false;

        subscriberLock.lock();
        try {

            PriceUpdateSharedLock.lockWrite();

            try {

                // Each status flag comes from this tick's fault alone, so a tick with no fault
                // clears states that an earlier tick set.
                Fault fault = event.getFault();

                boolean forwardsNoLongerTradable = false;
                boolean forwardsNotYetTradable = false;
                boolean tradingSuspended = false;
                boolean priceRequiresActivation = false;
                boolean restricted = false;
                boolean requiresSubscriptionPlan = false;

                if (fault != null)
                {
                    if (fault.faultId == Fault.FaultId.PriceRequiresSubscriptionPlan.getId()) {
                        requiresSubscriptionPlan = true;
                    } else if (fault.faultId == Fault.FaultId.ForwardsNotYetTradable.getId()) {
                        forwardsNotYetTradable = true;
                    } else if (fault.faultId == Fault.FaultId.ForwardsNoLongerTradable.getId()) {
                        forwardsNoLongerTradable = true;
                    } else if (fault.faultId == Fault.FaultId.TradingSuspended.getId()) {
                        tradingSuspended = true;
                    } else if (fault.faultId == Fault.FaultId.ProductPriceRequiresActivation.getId()) {
                        priceRequiresActivation = true;
                    } else if (fault.faultId == Fault.FaultId.ProductPriceDisabledForDemo.getId()) {
                        restricted = true;
                    }
                }

                try
                {
                    product.setForwardsNoLongerTradable(forwardsNoLongerTradable);
                    product.setForwardsNotYetTradable(forwardsNotYetTradable);
                    product.setTradingSuspended(tradingSuspended);
                    product.setPriceRequiresActivation(priceRequiresActivation);
                    product.setRequiresSubscriptionPlan(requiresSubscriptionPlan);
                    product.setRestricted(restricted);


                    // Untradable states reset any price and still count as an update, so
                    // subscribers see the change. The plan and demo states do not reset the price.
                    if (forwardsNoLongerTradable || forwardsNotYetTradable || tradingSuspended || priceRequiresActivation)
                    {
                        if (product.getPrice() != null)
                        {
                            product.getPrice().reset();
                        }

                        priceUpdated = true;
                    }

                    // Only products currently subscribed take the tick's prices.
                    if (pricedProducts.containsKey(product))
                    {
                        ProductPriceModel price = product.getPrice();

                        if (price != null)
                        {
                            price.updateFrom(vo, tradingSuspended || requiresSubscriptionPlan);

                            // A tick that leaves the product with a price resets its bad-update
                            // count and records the message id.
                            if (product.hasPrice())
                            {
                                product.setBadPriceUpdateCount(0);
                                price.setUpdateMessageId(event.getId());
                                priceUpdated = true;
                            }
                            else
                            {
                                // A tradable product still without a price after the tick, and not
                                // being unsubscribed, goes through the quiet-period logic to
                                // decide between asking again and giving up.
                                if (!forwardsNotYetTradable
                                        && !forwardsNoLongerTradable
                                        && !tradingSuspended)
                                {
                                    boolean containsProduct = false;

                                    synchronized (unsubscribingList)
                                    {
                                        containsProduct = unsubscribingList.containsKey(product);
                                    }

                                    if (!containsProduct)
                                    {
                                        // When startQuietPeriod returns true, the product is
                                        // requested again with its current flags. Otherwise, once
                                        // getQuietPeriodDelay passes 10000 ms, the period is reset
                                        // and an unsubscribe is sent.
                                        if (price.startQuietPeriod())
                                        {
                                            serverMessage(MultiplePriceUpdatesRequestEvent.subscribe(product, pricedProducts.get(product)));
                                        } else
                                        {
                                            if (price.getQuietPeriodDelay() > PRICE_QUIET_REQUERY_DELAY) {
                                                // Looks like the quiet request didn't work. No tick found.

                                                price.resetQuietPeriod();

                                                serverMessage(MultiplePriceUpdatesRequestEvent.unsubscribe(product));
                                            }
                                        }

                                    }
                                    else
                                    {
                                        // Products on their way out stop any quiet period instead
                                        // of being requested again.
                                        price.stopQuietPeriod();
                                    }
                                }
                            }
                        }
                    }
                    else
                    {
                        boolean processPrice = false;

                        synchronized (unsubscribingList)
                        {
                            processPrice = unsubscribingList.containsKey(product);
                        }

                        // Ticks for products on their way out are accepted silently; others count
                        // as bad updates.
                        if (!processPrice)
                        {
                            // Price update for a product that is neither subscribed nor being unsubscribed.
                            product.setBadPriceUpdateCount(product.getBadPriceUpdateCount()+1);

                            // The count is reset only when a price arrives or is cleared. The
                            // third such tick, and every later one, sends an unsubscribe.
                            if (product.getBadPriceUpdateCount() >= 3)
                            {
                                serverMessage(MultiplePriceUpdatesRequestEvent.unsubscribe(product));
                            }
                        }
                    }
                }
                catch(Exception exception)
                {
                    exception.printStackTrace();
                }
            } finally {
                PriceUpdateSharedLock.unlockWrite();
            }

        } finally {
            subscriberLock.unlock();
        }

        // Queued after both locks are released.
        if (priceUpdated) {
            priceUpdates.add(product);
            addUpdateTimer();
        }

        // Checkpoints are reported for every tick that carries them, whether or not it was priced.
        if ((vo.messageCheckpoints != null) && (!(vo.messageCheckpoints.isEmpty())))
            handlePriceMessageCheckpoints(vo, event.getId());

        // Every tick is forwarded, whether or not it changed a price.
        ProductDetailsStateMachine.instance.handleStreamingPrice(product.getCode());
        AccountStateMachine.instance.handleStreamingPrice(event);
    }

    private void handlePriceMessageCheckpoints(StreamingPriceV3Proto vo, int messageId) {
        // Receipt time is shifted by the app's server time difference, so it is on the same clock
        // as the server's checkpoints.
        Date receivedAt = new Date(System.currentTimeMillis() + AppModel.instance.getServerTimeDifference());

        // Add a corresponding Received Checkpoint to what the server sent us.
        List<MessageCheckpointProto> messageCheckpoints = new ArrayList<>(vo.messageCheckpoints);
        MessageCheckpointProto.Builder newCheckpoint = new MessageCheckpointProto.Builder();
        newCheckpoint.checkpointType = MessageCheckpointTypeProto.MESSAGE_RECEIVED;
        newCheckpoint.checkpointTime = DateTimeTranslators.encodeDateTime(receivedAt);
        // Working on a copy leaves vo.messageCheckpoints unchanged while the received checkpoint
        // is added at the end.
        messageCheckpoints.add(newCheckpoint.build());

        // The report is tied to the tick's message id.
        serverMessage(StreamingMessageCheckpointReportEvent.create(messageCheckpoints, messageId, MessageType.STREAMING_PRICE));
    }


    /**
     * Per-responder request options. doUpdateSubscriptions reads only the flags, OR-ing them
     * across all subscribers of a product.
     */
    public static class PriceSubscriptionParameters {
        /**
         * Bit flags; merged with | per product and used as the grouping key for subscribe
         * requests.
         */
        private int flags;

        public int getFlags() {
            return flags;
        }

        public void setFlags(int flags) {
            this.flags = flags;
        }

        private List<Integer> tenors;
        private Map<ProductModel, Set<Pair<BigDecimal, BigDecimal>>> strikeBandSubscriptions;

        /**
         * Tenor durations in seconds of the binary or speed bet prices wanted.
         */
        public List<Integer> getTenors() {
            return tenors;
        }

        public void setTenors(List<Integer> tenors) {
            this.tenors = tenors;
        }

        /**
         * Per product, the strike bands (low, high) of the binary prices wanted.
         */
        public Map<ProductModel, Set<Pair<BigDecimal, BigDecimal>>> getStrikeBandSubscriptions() {
            return strikeBandSubscriptions;
        }

        public void setStrikeBandSubscriptions(Map<ProductModel, Set<Pair<BigDecimal, BigDecimal>>> strikeBandSubscriptions) {
            this.strikeBandSubscriptions = strikeBandSubscriptions;
        }
    }

    /**
     * The timer runs processWastedPriceUpdates on its own Timer thread, first after 2000 ms and
     * then every 2000 ms.
     */
    private void addWastedTimer()
    {
        lock.lock();

        try
        {
            if (wastedPriceTimer == null)
            {
                wastedPriceTimer = new Timer();

                wastedPriceTimer.schedule(new TimerTask()
                {
                    @Override
                    public void run()
                    {
                        processWastedPriceUpdates();
                    }
                }, PricingInternalWasteInterval, PricingInternalWasteInterval);
            }
        }
        finally
        {
            lock.unlock();
        }
    }

    private void removeWastedTimer()
    {
        lock.lock();

        try
        {
            if (wastedPriceTimer != null)
            {
                // Cancelling ends the Timer's thread. When this is called from
                // processWastedPriceUpdates, the sweep already running is the last.
                wastedPriceTimer.cancel();
                wastedPriceTimer = null;
            }
        }
        catch(RuntimeException e)
        {
            Crashlytics.logException(e);
            throw e;
        }
        finally
        {
            lock.unlock();
        }

        subscriberLock.lock();

        try
        {
            synchronized (unsubscribingList)
            {
                // Emptying the list drops every pending deferred unsubscribe, which is why logout
                // and disconnect send none.
                unsubscribingList.clear();
            }
        }
        catch(RuntimeException e)
        {
            Crashlytics.logException(e);
            throw e;
        }
        finally {
            subscriberLock.unlock();
        }
    }

    /**
     * Runs on wastedPriceTimer's thread.
     */
    private void processWastedPriceUpdates()
    {
        subscriberLock.lock();

        try
        {
            synchronized (unsubscribingList)
            {
                if (unsubscribingList.size() == 0)
                {
                    // An empty list stops the sweep. Both locks are re-entrant, so
                    // removeWastedTimer can take them again here.
                    removeWastedTimer();
                    return;
                }

                ArrayList<ProductModel> madeForOblivion = null;
                Long cachednsec = System.currentTimeMillis();

                Iterator<?> iterator = unsubscribingList.entrySet().iterator();

                while (iterator.hasNext())
                {
                    Map.Entry<?, ?> entry = (Map.Entry<?, ?>) iterator.next();

                    Long nstamp = (Long) entry.getValue();
                    ProductModel product = (ProductModel) entry.getKey();

                    // For example, a product dropped at 1000 ms is unsubscribed by a sweep at
                    // 11500 ms (10500 > 10000) but left alone by one at 10500 ms.
                    if (cachednsec - nstamp > 10000)
                    {
                        if (madeForOblivion == null)
                        {
                            madeForOblivion = new ArrayList<>();
                        }

                        madeForOblivion.add(product);

                        // Clears the price and the bad-update count, so a later subscribe starts
                        // fresh.
                        if (product.getPrice() != null)
                        {
                            product.getPrice().reset();
                            product.setBadPriceUpdateCount(0);
                        }

                        iterator.remove(); // avoids a ConcurrentModificationException
                    }
                }

                if ((madeForOblivion != null) && (madeForOblivion.size() > 0))
                {
                    // All products expiring in one sweep go out in a single unsubscribe request.
                    serverMessage(MultiplePriceUpdatesRequestEvent.unsubscribe(madeForOblivion));

                    for (ProductModel wasted : madeForOblivion)
                    {
                        unsubscribingList.remove(wasted);
                    }
                }
            }
        }
        catch(RuntimeException e)
        {
            Crashlytics.logException(e);
            throw e;
        }
        finally
        {
            subscriberLock.unlock();
        }
    }

    /**
     * The timer runs processPriceUpdates every 500 ms; that method moves the work off the Timer
     * thread.
     */
    private void addUpdateTimer()
    {
        lock.lock();

        try
        {
            if (priceUpdateTimer == null)
            {
                priceUpdateTimer = new Timer();

                priceUpdateTimer.schedule(new TimerTask()
                {
                    @Override
                    public void run()
                    {
                        processPriceUpdates();
                    }
                }, PricingInternalUpdateInterval, PricingInternalUpdateInterval);
            }
        }
        catch(RuntimeException e)
        {
            Crashlytics.logException(e);
            throw e;
        }
        finally {
            lock.unlock();
        }
    }

    private void removeUpdateTimer()
    {
        lock.lock();

        try
        {
            if (priceUpdateTimer != null)
            {
                priceUpdateTimer.cancel();
                priceUpdateTimer = null;
            }
        }
        finally
        {
            lock.unlock();
        }
    }

    private void processPriceUpdates() {

        // Moves the work onto the single background thread, so it never overlaps a coalesced
        // subscription rebuild.
        Observable.just(0).observeOn(singleThreadBackgroundScheduler).subscribe(new Consumer<Object>() {
            @Override
            public void accept(Object o) {
                doProcessPriceUpdates();
            }
        });
    }

    private void doProcessPriceUpdates() {
        subscriberLock.lock();

        boolean keepChecking = false;
        SparseArray<HashSet<ProductModel>> masterList = null;

        try
        {
            // Lock for reading so we can enter the guts and see where products are hanging around for too long
            PriceUpdateSharedLock.lockRead();

            try
            {
                // Only unrestricted products with a price that has had an update are tracked. Any
                // such product keeps the timer alive.
                for(ProductModel model : pricedProducts.keySet())
                {
                    ProductPriceModel price = model.getPrice();

                    if (!model.getRestricted() &&
                            !model.getRequiresSubscriptionPlan() &&
                            model.hasPrice() &&
                            price != null &&
                            price.hasPriceUpdate())
                    {
                        keepChecking = true;

                        // A product first past 120000 ms is marked queried and requested again
                        // once with its flags. After that, past 130000 ms, its prices are cleared
                        // and it is queued.
                        if (!price.isPriceUpdateQueried() &&
                                price.getPriceUpdateDifferenceMillis() > PRICE_STALE_DELAY)
                        {
                            if (masterList == null)
                            {
                                masterList = createSubscriptionMap();
                            }

                            price.setPriceUpdateQueried();

                            addToSubscriptionMap(masterList,
                                    pricedProducts.get(model), model);

                        }
                        else if (true == price.isPriceUpdateQueried() &&
                                price.getPriceUpdateDifferenceMillis() > PRICE_CLEAR_DELAY)
                        {
                            price.clearPrices();

                            model.setBadPriceUpdateCount(0);

                            if (!priceUpdates.contains(model))
                            {
                                priceUpdates.add(model);
                            }
                        }
                    }
                }
            } finally {
                PriceUpdateSharedLock.unlockRead();
            }

            // With nothing to watch the timer stops; addUpdateTimer restarts it on a later queued
            // tick or on a rebuild with priced products.
            if (!keepChecking)
            {
                removeUpdateTimer();
            }
        } catch (RuntimeException e) {
            Crashlytics.logException(e);
            throw e;
        }
        finally
        {
            subscriberLock.unlock();
        }

        // masterList stays null when nothing is stale, which makes every call a no-op.
        subscribeToPricelist(masterList, 0);
        subscribeToPricelist(masterList, 1);
        subscribeToPricelist(masterList, 2);
        subscribeToPricelist(masterList, 4);
        subscribeToPricelist(masterList, 8);
        subscribeToPricelist(masterList, 16);
        subscribeToPricelist(masterList, 3);
        subscribeToPricelist(masterList, 11);
        subscribeToPricelist(masterList, 6);
        subscribeToPricelist(masterList, 7);
        subscribeToPricelist(masterList, 15);
        subscribeToPricelist(masterList, 5);
        subscribeToPricelist(masterList, 9);
        subscribeToPricelist(masterList, 13);
        subscribeToPricelist(masterList, 12);
        subscribeToPricelist(masterList, 10);
        subscribeToPricelist(masterList, 14);
        subscribeToPricelist(masterList, 18);
        subscribeToPricelist(masterList, 50);
        subscribeToPricelist(masterList, 22);
        subscribeToPricelist(masterList, 54);

        // Flushes the queue on every tick, including products cleared above.
        broadcastPriceUpdate();
    }

    /**
     * Called from onServiceDisconnected after both timers are stopped.
     */
    private void clearAllPrice()
    {
        subscriberLock.lock();

        try
        {
            PriceUpdateSharedLock.lockWrite();

            try
            {
                for(ProductModel model : pricedProducts.keySet())
                {
                    ProductPriceModel price = model.getPrice();

                    if (model.hasPrice())
                    {
                        price.clearPrices();
                        model.setBadPriceUpdateCount(0);

                        if (!priceUpdates.contains(model))
                        {
                            priceUpdates.add(model);
                        }
                    }
                }
            }
            finally
            {
                PriceUpdateSharedLock.unlockWrite();
            }

            // Emptied without adding to unsubscribingList, so no unsubscribe is sent for these
            // products.
            pricedProducts.clear();
        } catch (RuntimeException e) {
            Crashlytics.logException(e);
            throw e;
        } finally {
            subscriberLock.unlock();
        }
    }

    private void broadcastPriceUpdate() {
        if (priceUpdates.size() == 0)
            return;

        Map<IPriceSubscriber,Collection<ProductModel>> toUpdate = new HashMap<>();
        boolean tradingTypeCfd = BuildConfigProvider.instance.getConfig().isTradingTypeCfd();
        boolean showExtraPrecision = BuildConfigProvider.instance.getConfig().getSetting(ConfigKey.midPriceShowExtraPrecision);

        ProductModel productModel = null;

        // Drains the queue. A product no subscriber wants now is dropped, and a product queued
        // twice is listed twice for each subscriber.
        while ((productModel = priceUpdates.poll()) != null) {
            synchronized (subscribers) {

                for (IPriceSubscriber entry : subscribers) {

                    Set<ProductModel> interestedProducts = entry.getSubscriptions();

                    if (interestedProducts == null)
                        continue;

                    if (interestedProducts.contains(productModel)) {
                        Collection<ProductModel> list = null;

                        if (!toUpdate.containsKey(entry)) {
                            list = new ArrayList<>();
                            toUpdate.put(entry, list);
                        } else {
                            list = toUpdate.get(entry);
                        }

                        // Ensures every delivered product has a price model.
                        ensureProductHasPriceObjects(productModel, tradingTypeCfd, showExtraPrecision);
                        list.add(productModel);
                    }
                }
            }
        }

        broadcastPriceUpdate(toUpdate);
    }

    private void broadcastPriceUpdate(final Map<IPriceSubscriber,Collection<ProductModel>> toUpdate) {
        if (toUpdate == null || toUpdate.size() <= 0)
            return;

        // Responders are read at run time on the main thread, so a subscriber whose responder was
        // cleared in between gets nothing.
        handler.post(new Runnable() {
            @Override
            public void run() {
                for (IPriceSubscriber s : toUpdate.keySet()) {
                    try {
                        IPriceUpdateResponder responder = s.getResponder();
                        if(responder != null)
                            responder.handlePriceUpdates(toUpdate.get(s));
                    } catch (Throwable t) {
                        Crashlytics.logException(t);
                        t.printStackTrace();
                    }
                }
            }
        });
    }
}
