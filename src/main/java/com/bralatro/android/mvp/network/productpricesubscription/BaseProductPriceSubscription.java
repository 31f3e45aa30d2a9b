/*
 * Shared base for product price subscriptions, bridging a backend subscriber to a single
 * caller-supplied consumer. The constructor attaches two listeners to the backend's price stream,
 * one on the main thread and one on a private single background thread. Only the listener matching
 * observeOnBackgroundThread forwards updates. The consumer is held weakly, so updates stop and the
 * subscription unregisters itself once the caller drops its own reference.
 */
package com.bralatro.android.mvp.network.productpricesubscription;

import com.bralatro.android.PriceUpdateStateMachine;
import com.bralatro.android.model.ProductModel;
import com.bralatro.android.mvp.utils.schedulers.SchedulerHelper;

import io.reactivex.BackpressureStrategy;
import io.reactivex.Scheduler;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.lang.ref.WeakReference;
import java.util.Collection;

abstract class BaseProductPriceSubscription implements Disposable {
    protected boolean observeOnBackgroundThread = false;

    protected boolean isSubscribed = false;
    protected WeakReference<Consumer<Collection<ProductModel>>> externalSubAction;

    private int currentFlags;
    private Scheduler singleBackgroundThreadScheduler = SchedulerHelper.getInstance().newSingleBackgroundThreadScheduler();

    /**
     * Both listeners receive every update; this flag check is what makes exactly one of them
     * deliver it.
     */
    protected final Consumer<Collection<ProductModel>> internaMainThreadSubAction = new Consumer<Collection<ProductModel>>() {
        @Override
        public void accept(Collection<ProductModel> data) throws Exception {
            if (!observeOnBackgroundThread) onReceiveRawResults(data);
        }
    };

    protected final Consumer<Collection<ProductModel>> internaBackThreadSubAction = new Consumer<Collection<ProductModel>>() {
        @Override
        public void accept(Collection<ProductModel> data) throws Exception {
            if (observeOnBackgroundThread) {
                onReceiveRawResults(data);
            }
        }
    };

    protected final BackendProductSubscriber backendSubscriber = new BackendProductSubscriber();

    BaseProductPriceSubscription() {
        backendSubscriber.getPriceUpdateObservable().toFlowable(BackpressureStrategy.BUFFER)
                .observeOn(AndroidSchedulers.mainThread()).subscribe(internaMainThreadSubAction);

        backendSubscriber.getPriceUpdateObservable().toFlowable(BackpressureStrategy.BUFFER)
                .observeOn(singleBackgroundThreadScheduler)
                .subscribe(internaBackThreadSubAction);
    }

    protected int getCurrentFlags() {
        return currentFlags;
    }

    protected boolean isInCurrentFlags(int flag) {
        return (flag & currentFlags) != 0;
    }

    /**
     * XOR flips a bit only when its state differs from the request. With currentFlags 0b0101,
     * setting 0b0100 leaves it unchanged, while clearing it gives 0b0001.
     */
    protected void setFlagIntoCurrentFlags(int flag, boolean isSetNotReset) {
        if (isInCurrentFlags(flag) != isSetNotReset) {
            currentFlags = (currentFlags ^ flag);
        }
    }

    public BaseProductPriceSubscription setObserveOnBackgroundThread(boolean observeOnBackgroundThread) {
        this.observeOnBackgroundThread = observeOnBackgroundThread;
        // The flags are re-sent so the backend republishes a subscription change. A mask of 0
        // arrives as a one-element array, so it is stored as 0 rather than replaced by the normal
        // default.
        backendSubscriber.setFlags(currentFlags);
        return this;
    }

    /**
     * A null action is ignored. Registration with the state machine happens only once while
     * subscribed, and later calls just replace the consumer.
     */
    public BaseProductPriceSubscription subscribe(Consumer<Collection<ProductModel>> action) {

        if (action != null) {
            this.externalSubAction = new WeakReference<>(action);

            if (!isSubscribed) {
                PriceUpdateStateMachine.instance.subscribe(backendSubscriber, backendSubscriber);
                isSubscribed = true;
            }
        }
        return this;
    }

    @Override
    public boolean isDisposed() {
        return !isSubscribed;
    }

    @Override
    public void dispose() {
        PriceUpdateStateMachine.instance.unsubscribe(backendSubscriber);
        if (externalSubAction != null) {
            externalSubAction.clear();
        }
        isSubscribed = false;
    }

    /**
     * A cleared or collected consumer ends the subscription here, so the next subscribe call
     * registers again.
     */
    private void onReceiveRawResults(Collection<ProductModel> dto) throws Exception {
        if (externalSubAction != null && externalSubAction.get() != null) {
            externalSubAction.get().accept(dto);
        } else {
            PriceUpdateStateMachine.instance.unsubscribe(backendSubscriber);
            isSubscribed = false;
        }
    }
}
