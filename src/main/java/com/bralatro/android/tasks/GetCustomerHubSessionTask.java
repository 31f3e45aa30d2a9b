/*
 * Sends a prepared customer-hub session request and passes the decoded reply to a consumer on the
 * main thread, without blocking. Time-out and cancel pass null to the same consumer. The consumer
 * is held only through a WeakReference, so if nothing else keeps it alive the reply is dropped
 * without notice.
 */
package com.bralatro.android.tasks;

import android.support.annotation.NonNull;

import com.bralatro.android.connection.EventHandler;
import com.bralatro.android.events.customerhub.GetCustomerHubSessionResponseEvent;
import com.bralatro.android.events.request.GetCustomerHubSessionsRequestEvent;
import com.bralatro.android.mvp.utils.schedulers.SchedulerHelper;
import com.bralatro.iphone.api.model.MessageType;

import io.reactivex.Observable;
import io.reactivex.functions.Consumer;

import java.lang.ref.WeakReference;

public class GetCustomerHubSessionTask extends AServerTask {

    @NonNull
    private final GetCustomerHubSessionsRequestEvent event;
    @NonNull
    private final WeakReference<Consumer<GetCustomerHubSessionResponseEvent>> responseActionRef;

    public GetCustomerHubSessionTask(@NonNull GetCustomerHubSessionsRequestEvent event,
                                     @NonNull Consumer<GetCustomerHubSessionResponseEvent> responseAction) {

        this.event = event;
        this.responseActionRef = new WeakReference<>(responseAction);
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
     * Selected by its parameter type: result invokes it for any decoded
     * GetCustomerHubSessionResponseEvent, whatever the method's name.
     */
    @EventHandler
    public void handleProductSearchResponse(GetCustomerHubSessionResponseEvent responseEvent) {
        callResponseAction(responseEvent);
    }

    private void callResponseAction(GetCustomerHubSessionResponseEvent responseEvent) {
        // The 0 is a dummy emission used to move delivery onto the main-thread scheduler; the weak
        // reference is resolved only there, at delivery time.
        Observable.just(0)
                  .observeOn(SchedulerHelper.getInstance().mainThread())
                  .subscribe(integer -> {
                      Consumer<GetCustomerHubSessionResponseEvent> responseAction = responseActionRef.get();
                      if (responseAction != null) {
                          responseAction.accept(responseEvent);
                      }

                  });
    }
}
