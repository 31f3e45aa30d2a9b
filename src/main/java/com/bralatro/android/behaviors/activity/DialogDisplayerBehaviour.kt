/*
 * Shows dialogs for the host activity. While the activity is started, it listens to the app
 * model's current-dialog changes and passes each change event to a dialog handler. The
 * dependencies are injected in onCreate. The handler is built lazily from them, so it must not be
 * read before injection.
 */
package com.bralatro.android.behaviors.activity

import android.app.Activity
import android.os.Bundle

import com.bralatro.android.base.events.IEventDispatcher
import com.bralatro.android.ioc.di.getApplicationComponent
import com.bralatro.android.model.AppModel
import com.bralatro.android.model.BaseAppModel
import com.bralatro.android.util.ActivityDialogHandler.ActivityDialogHandler
import com.bralatro.android.util.ActivityDialogHandler.DialogCapableHandlerFromActivity
import com.fsbarata.behaviors.framework.AbstractActivityBehavior

import io.reactivex.disposables.Disposables

import javax.inject.Inject

import kotlin.LazyThreadSafetyMode

class DialogDisplayerBehaviour(private val activity: Activity) : AbstractActivityBehavior() {

    @Inject
    lateinit var appModel: AppModel
    @Inject
    lateinit var eventDispatcher: IEventDispatcher

    /**
     * Starts out disposed, so onStop can dispose it even when onStart never subscribed.
     */
    private var dialogChangedSubscription = Disposables.disposed()
    /**
     * Built on the first dialog event, after injection has set appModel and eventDispatcher; NONE
     * means the first access takes no lock.
     */
    private val activityDialogHandler: ActivityDialogHandler by lazy(LazyThreadSafetyMode.NONE) {
        ActivityDialogHandler(DialogCapableHandlerFromActivity(activity, appModel), eventDispatcher)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        getApplicationComponent().inject(this)
    }

    override fun onStart() {
        dialogChangedSubscription = appModel.currentDialogChangedPort.subscribe(this::handleNewDialog)
    }

    override fun onStop() {
        dialogChangedSubscription.dispose()
    }

    /**
     * A null event is passed on to the handler unchanged.
     */
    private fun handleNewDialog(event: BaseAppModel.CurrentDialogChangedEvent?) {
        activityDialogHandler.handle(event)
    }
}
