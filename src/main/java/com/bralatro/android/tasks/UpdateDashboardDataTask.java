/*
 * Sends a dashboard update request and reports the result to a consumer on the main thread.
 * execute hands the stored request to serverMessage, and the @EventHandler method passes the
 * response on. Time-out and cancel pass null, so a null argument means the update got no reply.
 * Every path goes through callResponseAction.
 */
package com.bralatro.android.tasks;

import com.bralatro.android.connection.EventHandler;
import com.bralatro.android.events.UpdateDashboardResponseEvent;
import com.bralatro.android.events.request.UpdateDashboardRequestEvent;
import com.bralatro.android.mvp.utils.schedulers.SchedulerHelper;
import com.bralatro.iphone.api.model.MessageType;

import io.reactivex.Observable;
import io.reactivex.functions.Consumer;

import java.lang.ref.WeakReference;

public class UpdateDashboardDataTask extends AServerTask {

    private final UpdateDashboardRequestEvent event;
    /**
     * The weak reference never extends the consumer's lifetime. A consumer with no other strong
     * reference may be collected, and it then receives nothing.
     */
    private final WeakReference<Consumer<UpdateDashboardResponseEvent>> responseAction;


    public UpdateDashboardDataTask(UpdateDashboardRequestEvent event, Consumer<UpdateDashboardResponseEvent> responseAction) {
        this.event = event;
        this.responseAction = new WeakReference<>(responseAction);
    }


    @Override
    protected void handleTimeout(MessageType m) {
        // A time-out is reported as a null event, the same way as a cancel.
        callResponseAction(null);
    }

    @Override
    protected void handleCanceled(MessageType m) {
        callResponseAction(null);
    }

    @Override
    protected void execute() {
        this.serverMessage(this.event);
    }

    @EventHandler
    public void handleProductSearchResponse(UpdateDashboardResponseEvent event) {
        callResponseAction(event);
    }

    /**
     * The local action holds a strong reference to the consumer from the point it is read until
     * the main-thread callback runs.
     */
    private void callResponseAction(final UpdateDashboardResponseEvent event) {
        if (this.responseAction == null || this.responseAction.get() == null)
            return;

        // The consumer runs on the main thread, so it may update UI state directly. The 0 only
        // triggers that hop, so a null event (time-out or cancel) reaches the consumer too.
        final Consumer<UpdateDashboardResponseEvent> action = responseAction.get();
        Observable.just(0)
                .observeOn(SchedulerHelper.getInstance().mainThread())
                .subscribe(integer -> action.accept(event), new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable)  {
                        throw new java.lang.NullPointerException("MIPE" + throwable.getMessage());
                    }
                });
    }

    @Override
    public boolean isBlocking() {
        return false;
    }

}
