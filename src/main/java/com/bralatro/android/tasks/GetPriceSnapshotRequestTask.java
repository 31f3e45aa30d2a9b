/*
 * Sends a prepared price snapshot request and forwards the decoded reply to a consumer on the main
 * thread without blocking the app model; on time-out and cancel it forwards null. The consumer is
 * stored as a WeakReference, but callResponseAction takes a strong reference before scheduling, so
 * once delivery is scheduled it is not lost.
 */
package com.bralatro.android.tasks;

import android.support.annotation.NonNull;

import com.bralatro.android.connection.EventHandler;
import com.bralatro.android.events.GetPriceSnapshotResponseEvent;
import com.bralatro.android.events.request.GetPriceSnapshotRequestEvent;
import com.bralatro.android.mvp.utils.schedulers.SchedulerHelper;
import com.bralatro.iphone.api.model.MessageType;

import io.reactivex.Observable;
import io.reactivex.functions.Consumer;

import java.lang.ref.WeakReference;

public class GetPriceSnapshotRequestTask extends AServerTask {

    @NonNull
    private final GetPriceSnapshotRequestEvent event;
    @NonNull
    private final WeakReference<Consumer<GetPriceSnapshotResponseEvent>> responseAction;

    public GetPriceSnapshotRequestTask(@NonNull GetPriceSnapshotRequestEvent event,
                                       @NonNull Consumer<GetPriceSnapshotResponseEvent> responseAction) {
        this.event = event;
        this.responseAction = new WeakReference<>(responseAction);
    }

    @Override
    protected void handleTimeout(MessageType messageType) {
        callResponseAction(null);
    }

    @Override
    protected void handleCanceled(MessageType messageType) {
        callResponseAction(null);
    }

    @Override
    protected void execute() {
        serverMessage(event);
    }

    @Override
    public boolean isBlocking() {
        return false;
    }

    /**
     * Chosen by result through its parameter type, not its name.
     */
    @EventHandler
    public void handleProductSearchResponse(final GetPriceSnapshotResponseEvent responseEvent) {
        callResponseAction(responseEvent);
    }

    private void callResponseAction(GetPriceSnapshotResponseEvent responseEvent) {
        // Unlike the sibling tasks, the consumer is resolved before the main-thread hop and is
        // held strongly by the subscription until delivery. The 0 only triggers that hop, so a
        // null event (time-out or cancel) reaches the consumer too.
        final Consumer<GetPriceSnapshotResponseEvent> action = (responseAction != null) ? responseAction.get() : null;
        // If the consumer was already collected when the reply arrives, nothing is scheduled at
        // all.
        if (action != null) {
            Observable.just(0)
                      .observeOn(SchedulerHelper.getInstance().mainThread())
                      .subscribe(integer -> action.accept(responseEvent), new Consumer<Throwable>() {
                          @Override
                          public void accept(Throwable t) {
                              throw new NullPointerException("MIPE" + t.getMessage());
                          }
                      });
        }
    }

}
