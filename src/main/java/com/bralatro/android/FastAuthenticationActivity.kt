/*
 * Screen that puts up a quick re-authentication view over its container and leaves only after the
 * authenticator reports it has finished. onCreate builds the authenticator and its listener.
 * onResume activates it and subscribes to user-session activity, and onPause undoes both. When
 * authentication finishes, the activity closes itself unless the authenticator's mode is Login. In
 * that case it dispatches a navigation to logout instead.
 */
package com.bralatro.android

import android.os.Bundle
import android.support.design.widget.CoordinatorLayout

import com.bralatro.android.authentication.fast.FastAuthenticationFactory
import com.bralatro.android.authentication.fast.FastAuthenticationMode
import com.bralatro.android.authentication.fast.IFastAuthenticationListener
import com.bralatro.android.authentication.fast.IFastAuthenticator
import com.bralatro.android.behaviors.activity.AnalyticsActivityBehavior
import com.bralatro.android.behaviors.activity.LegacySupportActivityBehaviour
import com.bralatro.android.behaviors.activity.LockOrientationActivityBehavior
import com.bralatro.android.behaviors.activity.LowMemoryActivityBehavior
import com.bralatro.android.events.base.EventDispatcher
import com.bralatro.android.events.navigate.NavigateEvent
import com.bralatro.android.model.Activities
import com.bralatro.android.model.AppModel
import com.bralatro.android.util.extensions.view.setEnterTransition
import com.fsbarata.behaviors.framework.BehaviorActivity

import io.reactivex.disposables.Disposable
import io.reactivex.disposables.Disposables
import io.reactivex.functions.Consumer

import android.widget.Toast

class FastAuthenticationActivity : BehaviorActivity() {

    /**
     * Assigned in onCreate, so onResume and onPause depend on onCreate having run first.
     */
    private lateinit var fastAuthenticator: IFastAuthenticator

    /**
     * Lazy so that findViewById runs only after setContentView, on first use inside the
     * subscription.
     */
    private val container by lazy {
        findViewById<CoordinatorLayout>(R.id.container)
    }
    /**
     * Starts as an already disposed placeholder, so onPause can call dispose before any
     * subscription exists.
     */
    private var userSessionDisposable: Disposable = Disposables.disposed()

    /**
     * Behaviors are added at construction, before any lifecycle callback runs.
     */
    init {
        addBehavior(LowMemoryActivityBehavior())
        addBehavior(LegacySupportActivityBehaviour(this))
        addBehavior(AnalyticsActivityBehavior())
        addBehavior(LockOrientationActivityBehavior(this))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.fast_authentication_activity)

        val authenticator = FastAuthenticationFactory.create(this)
        authenticator.setListener(object : IFastAuthenticationListener {
            override fun onError(message: String) {
                Toast.makeText(this@FastAuthenticationActivity, message, Toast.LENGTH_LONG).show()
            }

            override fun authenticationFinished() {
                if (!authenticator.hasFailedToAuthenticate()) {
                    finish()
                    // Zero animation ids make the activity close without a transition.
                    overridePendingTransition(0, 0)
                } else {
                    // A Login mode is taken as a failure, so the user is sent to logout rather
                    // than back to the previous screen.
                    EventDispatcher.instance.dispatch(NavigateEvent.create(Activities.LOGOUT))
                }
            }
        })
        fastAuthenticator = authenticator
        setEnterTransition(R.transition.fade_transition)
    }

    override fun onResume() {
        super.onResume()
        fastAuthenticator.activate()

        // The filter drops inactive values unless the current activity is LOGIN, and
        // distinctUntilChanged drops repeats: true, true shows the view once, while true, false on
        // LOGIN, true shows it three times.
        userSessionDisposable = AppModel.instance.userSessionActivitySubject
                .filter { isActive ->
                    isActive || AppModel.instance.currentActivity === Activities.LOGIN
                }.distinctUntilChanged()
                .subscribe(Consumer {
                    fastAuthenticator.showAuthenticationView(FastAuthenticationMode.OnWake,
                            container)
                })
    }

    override fun onPause() {
        // Dismisses any visible view before deactivating, and the subscription is disposed before
        // super.onPause.
        if (fastAuthenticator.isDisplayed) {
            fastAuthenticator.dismissView()
        }
        fastAuthenticator.deactivate()
        userSessionDisposable.dispose()
        super.onPause()
    }

    /**
     * True when the authenticator's mode is Login.
     */
    @Suppress("NOTHING_TO_INLINE")
    internal inline fun IFastAuthenticator.hasFailedToAuthenticate()= mode == FastAuthenticationMode.Login

    /**
     * The empty body swallows back presses; in this class, only authenticationFinished calls
     * finish.
     */
    override fun onBackPressed() {
    }
}
