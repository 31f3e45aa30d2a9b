/*
 * Requests the next rich in-platform message with a prepared event and delivers the decoded reply
 * to a consumer on the main thread, passing null instead on time-out or cancel. The task does not
 * block the app model. It keeps the consumer only weakly, so a consumer with no other strong
 * reference may be collected and miss the reply.
 */
package com.bralatro.android.tasks;

import android.support.annotation.NonNull;

import com.bralatro.android.connection.EventHandler;
import com.bralatro.android.events.ripmessaging.GetNextRichInPlatformMessageRequestEvent;
import com.bralatro.android.events.ripmessaging.GetNextRichInPlatformMessageResponseEvent;
import com.bralatro.android.mvp.utils.schedulers.SchedulerHelper;
import com.bralatro.iphone.api.model.MessageType;

import io.reactivex.Observable;
import io.reactivex.functions.Consumer;

import java.lang.ref.WeakReference;

public class GetNextRichInPlatformMessageTask extends AServerTask {

    @NonNull
    private final GetNextRichInPlatformMessageRequestEvent event;
    @NonNull
    private final WeakReference<Consumer<GetNextRichInPlatformMessageResponseEvent>> responseActionRef;

    public GetNextRichInPlatformMessageTask(@NonNull GetNextRichInPlatformMessageRequestEvent event,
                                            @NonNull Consumer<GetNextRichInPlatformMessageResponseEvent> responseAction) {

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
     * Routing depends on the parameter type alone; result calls this for a decoded
     * GetNextRichInPlatformMessageResponseEvent.
     */
    @EventHandler
    public void handleProductSearchResponse(GetNextRichInPlatformMessageResponseEvent responseEvent) {
        callResponseAction(responseEvent);
    }

    private void callResponseAction(GetNextRichInPlatformMessageResponseEvent responseEvent) {
        // Emits a placeholder 0 solely to hop threads; the consumer is looked up after the hop, so
        // it can be collected between the reply arriving and delivery.
        Observable.just(0)
                .observeOn(SchedulerHelper.getInstance().mainThread())
                .subscribe(integer -> {
                    Consumer<GetNextRichInPlatformMessageResponseEvent> responseAction = responseActionRef.get();
                    if (responseAction != null) {
                        responseAction.accept(responseEvent);
                    }
                });
    }
}
