/*
 * Sends one grouped chart data request and routes the matching reply to a caller-supplied consumer
 * on a chosen scheduler. Call `createRequest` and `setChartDataResponseHandler` before
 * `execute()`. The request event's info wrapper must be set before the reply arrives, or the reply
 * is discarded. Incoming replies reach `handleGroupedProductChartDataResponse`, and timeouts reach
 * `handleTimeout`. Both funnel into `callActionResponse`, which forwards only a reply whose
 * request message id equals the request's.
 */
package com.bralatro.android.mvp.customhome.controls.chartstile.network;

import android.support.annotation.NonNull;

import com.bralatro.android.connection.EventHandler;
import com.bralatro.android.mvp.utils.schedulers.SchedulerHelper;
import com.bralatro.android.tasks.AServerTask;
import com.bralatro.iphone.api.model.MessageType;

import io.reactivex.Observable;
import io.reactivex.Scheduler;
import io.reactivex.functions.Consumer;

import java.util.Objects;

import javax.inject.Inject;

public class GroupedProductChartDataRequestTask extends AServerTask {
    private GroupedProductChartDataRequestEvent requestEvent;
    private Consumer<GroupedProductChartDataResponseEvent> responseAction;
    /**
     * The consumer runs on the IO thread unless `setSchedulerToObserveOn` swaps in another
     * scheduler.
     */
    private Scheduler scheduler = SchedulerHelper.getInstance().ioThread();

    @Inject
    GroupedProductChartDataRequestTask() {
    }

    public void setSchedulerToObserveOn(@NonNull Scheduler scheduler) {
        Objects.requireNonNull(scheduler);
        this.scheduler = scheduler;
    }

    @Override
    protected void execute() {
        // The message is sent only when both a request and a handler are present; otherwise
        // `execute()` returns without contacting the server.
        if (requestEvent != null) {
            if (responseAction == null) return;
            serverMessage(requestEvent);
        }
    }

    /**
     * Cancellation is not reported to the consumer.
     */
    @Override
    protected void handleCanceled(MessageType messageType) {

    }

    @Override
    protected void handleTimeout(MessageType messageType) {
        // Passes null, which `callActionResponse` drops, so the consumer is never invoked on
        // timeout.
        callActionResponse(null);
    }

    @EventHandler
    public void handleGroupedProductChartDataResponse(GroupedProductChartDataResponseEvent productChartDataResponseEvent) {
        callActionResponse(productChartDataResponseEvent);
    }

    private void callActionResponse(GroupedProductChartDataResponseEvent productChartDataResponseEvent) {
        // Dereferences `requestEvent`, so a reply must only arrive after `createRequest` has been
        // called.
        if (requestEvent.getEventInfoWrapper() == null) return;

        if (productChartDataResponseEvent == null) return;

        // Replies to other requests of the same message type are ignored by comparing request
        // message ids.
        if (productChartDataResponseEvent.getRequestMessageId() == requestEvent.getEventInfoWrapper().getRequestMessageId()) {
            // Re-emits the reply on the chosen scheduler so the consumer does not run on the
            // thread that delivered the event.
            Observable.just(productChartDataResponseEvent).observeOn(scheduler).subscribe(responseAction);
        }
    }

    @Override
    public boolean isBlocking() {
        return false;
    }

    public void setChartDataResponseHandler(Consumer<GroupedProductChartDataResponseEvent> responseAction) {
        this.responseAction = responseAction;
    }

    public void createRequest(GroupedProductChartDataRequestEvent requestEvent) {
        this.requestEvent = requestEvent;
    }
}
