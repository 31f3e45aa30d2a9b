/*
 * Sends a dashboard request to the server and hands the outcome to a consumer supplied by the
 * caller. execute passes the stored request event to serverMessage, and the @EventHandler method
 * receives the dashboard response. Time-out and cancel deliver null instead, so the consumer must
 * accept a null event as "no data". All three paths go through callResponseAction.
 */
package com.bralatro.android.tasks;

import com.bralatro.android.connection.EventHandler;
import com.bralatro.android.events.GetDashboardResponseEvent;
import com.bralatro.android.events.request.GetDashboardRequestEvent;
import com.bralatro.android.mvp.utils.schedulers.SchedulerHelper;
import com.bralatro.iphone.api.model.MessageType;

import io.reactivex.Observable;
import io.reactivex.functions.Consumer;

import java.lang.ref.WeakReference;

public class RequestDashboardDataTask extends AServerTask {

	private final GetDashboardRequestEvent event;
    /**
     * The consumer is held weakly, so the task does not keep the caller alive. If nothing else
     * references the consumer it may be collected, and the result is then dropped without notice.
     */
    private final WeakReference<Consumer<GetDashboardResponseEvent>> responseAction;


	public RequestDashboardDataTask(GetDashboardRequestEvent event, Consumer<GetDashboardResponseEvent> responseAction) {
		this.event = event;
        this.responseAction = new WeakReference<>(responseAction);
	}


	@Override
	protected void handleTimeout(MessageType m) {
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
	public void handleProductSearchResponse(GetDashboardResponseEvent event) {
		callResponseAction(event);
	}

    /**
     * Once the consumer has been read into the local action, that strong reference keeps it alive
     * until the main-thread delivery runs.
     */
    private void callResponseAction(final GetDashboardResponseEvent event) {
        if (this.responseAction == null || this.responseAction.get() == null)
            return;

        // The consumer runs on the main thread, so it may update UI state directly. The 0 only
        // triggers that hop, so a null event (time-out or cancel) reaches the consumer too.
        final Consumer<GetDashboardResponseEvent> action = responseAction.get();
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
