/*
 * Hosts the web sign-up form in a WebView and turns its progress into a stream of callback results
 * for a presenter. A JavaScript bridge named "AndroidDevice" gets messages the page posts, once
 * injected listeners forward them after the first page load finishes. Each page start can arm a
 * timer that later emits the current applicationStarted flag, and load errors emit WebLoadFailure.
 * The presenter is attached only between onStart and onStop. A received token is stored,
 * navigation to initial loading is dispatched, and a login task runs.
 */
package com.bralatro.android.fragments.registerandconnect.straighttodemo

import android.content.DialogInterface
import android.os.Bundle
import android.support.v7.app.AlertDialog
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.bralatro.android.R
import com.bralatro.android.events.navigate.NavigateEvent
import com.bralatro.android.fragments.registerandconnect.WebBasedSignupFragment
import com.bralatro.android.model.Activities
import com.bralatro.android.model.AppConfigurationUtil
import com.bralatro.android.model.AppModel
import com.bralatro.android.model.StringLiterals
import com.bralatro.android.mvp.utils.schedulers.MainThreadScheduler
import com.bralatro.android.tasks.LoginTask
import com.bralatro.android.tasks.PostClientReportTask
import com.bralatro.android.util.extensions.view.addJavaScriptEventListener
import com.bralatro.android.util.helpers.DialogActivityHelper
import com.bralatro.android.widgets.ContentLoadingProgressBar
import com.crashlytics.android.Crashlytics

import io.reactivex.subjects.PublishSubject
import io.reactivex.subjects.Subject

import java.util.Timer
import java.util.TimerTask

class StraightToDemoWebBasedSignUpFragment : WebBasedSignupFragment(), IStraightToDemoWebBasedView {

    /**
     * Serialized because onNext is called from the Timer's own thread as well as from bridge
     * callbacks and error handling, and a serialized subject keeps those emissions from
     * overlapping.
     */
    private val webViewCallbackSubject = PublishSubject.create<StraightToDemoCallbackResult>().toSerialized()
    override val webViewCallbackObservable: Subject<StraightToDemoCallbackResult> = webViewCallbackSubject

    private val presenter = StraightToDemoWebBasedPresenter(MainThreadScheduler())

    private lateinit var loaderView: ContentLoadingProgressBar
    private lateinit var curtainLoaderView: View

    private lateinit var signUpJavaScriptInterface: SignUpJavaScriptInterface

    /**
     * Volatile because a bridge callback writes it and the timer thread reads it when the timeout
     * fires.
     */
    @Volatile private var applicationStarted: Boolean = false
    /**
     * Makes sure listener injection and startListening run once per view, even when several pages
     * finish loading. onDestroyView resets it.
     */
    private var pageFinished = false

    private var timer: Timer? = null

    /**
     * Set from the page's back-button visibility message. When true, goBackInternal hands the back
     * press to the web form instead of the base class.
     */
    private var shouldNavigateBackWithinWebView = false

    private fun createSignUpJavaScriptInterface(): SignUpJavaScriptInterface {
        return SignUpJavaScriptInterface(object : SignUpJavaScriptInterface.SignUpWebFormListener {
            override fun onApplicationStarted(applicationStarted: Boolean) {
                this@StraightToDemoWebBasedSignUpFragment.applicationStarted = applicationStarted
                webViewCallbackSubject.onNext(StraightToDemoCallbackResult.JsOrTimerCallbackResult(applicationStarted))
            }

            override fun onOpenUrlReceived(openUrl: String) {
                DialogActivityHelper.instance.openExternalURL(activity!!, openUrl)
            }

            // The token is stored before LoginTask is created, and the navigation event is
            // dispatched before the task runs.
            override fun onTokenReceived(token: String) {
                appModel.setToken(token)
                val task = LoginTask(token)
                eventDispatcher.dispatch(NavigateEvent.create(Activities.INITIAL_LOADING))
                task.dispatch()
            }

            override fun onBackButtonVisibilityReceived(backButtonVisible: Boolean) {
                shouldNavigateBackWithinWebView = backButtonVisible
            }
        })
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val result = super.onCreateView(inflater, container, savedInstanceState)
        // If the base class builds no view, nothing here is set up and null is passed on.
        if (result != null) {
            signUpJavaScriptInterface = createSignUpJavaScriptInterface()
            // This name must match the first argument of every listener injected in
            // addJavaScriptInterfaces, or the page's messages reach nothing.
            webView.addJavascriptInterface(signUpJavaScriptInterface, "AndroidDevice")

            loaderView = result.findViewById<View>(R.id.loader) as ContentLoadingProgressBar
            curtainLoaderView = result.findViewById(R.id.curtain_loader_view)
        } else {
            return null
        }
        return result
    }

    override fun onPageStarted(url: String?) {
        super.onPageStarted(url)
        // The demo flag picks which configured timeout applies. For example, a demo form with
        // demoRegUrlTimeoutMs of 5000 arms a 5-second timer and shows the loader and curtain.
        val registrationTimeoutMs = if (isDemoForm()) AppConfigurationUtil.instance.demoRegUrlTimeoutMs else AppConfigurationUtil.instance.liveRegUrlTimeoutMs
        // A timeout of 0 arms no timer, and the loader visibility is left unchanged.
        if (registrationTimeoutMs != NO_TIMEOUT) {
            startTimer(registrationTimeoutMs)
            setLoadingAndCurtainVisibilityTo(true)
        }
    }

    private fun isDemoForm(): Boolean {
        return AppModel.instance.webBasedSignUpActivityViewModel.demo
    }

    private fun startTimer(timeoutMs: Int) {
        // Any earlier timer is cancelled first, so a new page start re-arms a single timer rather
        // than stacking several.
        cancelTimer()
        timer = Timer()
        timer!!.schedule(object : TimerTask() {
            override fun run() {
                // Fires once and sends whatever applicationStarted holds at that moment. If the
                // page has not reported a start yet, this is false.
                webViewCallbackSubject.onNext(StraightToDemoCallbackResult.JsOrTimerCallbackResult(this@StraightToDemoWebBasedSignUpFragment.applicationStarted))
            }
        }, timeoutMs.toLong())
    }

    /**
     * The spinner is hidden but the curtain stays, so the form stays covered behind a dialog that
     * cannot be cancelled.
     */
    override fun showError() {
        loaderView.visibility = View.GONE
        curtainLoaderView.visibility = View.VISIBLE
        showGenericConnectionErrorDialog()
    }

    private fun showGenericConnectionErrorDialog() {
        val alertDialog: AlertDialog = AlertDialog.Builder(activity!!).create()
        alertDialog.setMessage(StringLiterals.instance.CONNECTION_ERROR_GENERIC.toString())
        alertDialog.setCancelable(false)
        alertDialog.setButton(AlertDialog.BUTTON_POSITIVE, StringLiterals.instance.DIALOG_OK.toString(),
                object : DialogInterface.OnClickListener {
                    override fun onClick(dialog: DialogInterface, i: Int) {
                        dialog.dismiss()
                        // Confirming the error closes the whole hosting activity.
                        activity!!.finish()
                    }
                })
        alertDialog.show()
    }

    override fun onStart() {
        super.onStart()
        presenter.attach(this)
    }

    override fun onStop() {
        presenter.detach()
        super.onStop()
    }

    override fun onDestroyView() {
        // The bridge stops listening and the timer is cancelled before the base view is torn down,
        // and the flag is reset so a recreated view injects its listeners again.
        signUpJavaScriptInterface.stopListening()
        pageFinished = false
        cancelTimer()
        super.onDestroyView()
    }

    override fun setLoadingAndCurtainVisibilityTo(visibility: Boolean) {
        loaderView.visibility = if (visibility) View.VISIBLE else View.GONE
        curtainLoaderView.visibility = if (visibility) View.VISIBLE else View.GONE
    }

    override fun onPageFinished(url: String?) {
        super.onPageFinished(url)
        if (!pageFinished) {
            pageFinished = true
            signUpJavaScriptInterface.startListening()
            addJavaScriptInterfaces()
        }
    }

    override fun webPageLoadingError(errorCode: Int, description: String?, failingUrl: String?) {
        // The error is reported first, then the failure is emitted for the presenter.
        reportIncident(description, failingUrl)
        webViewCallbackSubject.onNext(StraightToDemoCallbackResult.WebLoadFailure)
    }

    private fun reportIncident(description: String?, failingUrl: String?) {
        PostClientReportTask.createWebErrorTask("Web Based Signup Error: \"$description\" for request \"$failingUrl\"").dispatch()
        Crashlytics.log("Web Based Signup Error: \"$description\" for request \"$failingUrl\"")
    }

    override fun cancelTimer() {
        timer?.cancel()
        // Purge drops the cancelled task, and clearing the field lets cancelTimer be called again
        // with no effect.
        timer?.purge()
        timer = null
    }

    override fun goBackInternal(): Boolean {
        cancelTimer()
        // The timer is cancelled on every back press. When the page shows its back button and the
        // model is displayed, the back action is posted into the page and true marks the press as
        // handled.
        return if (shouldNavigateBackWithinWebView && model.displayed) {
            webView.loadUrl(JAVASCRIPT_WINDOW_POST_MESSAGE_ACTION_BACK)
            true
        } else super.goBackInternal()
    }

    // Forwards the web form's posted messages to the "AndroidDevice" JavaScript interface
    private fun addJavaScriptInterfaces() {
        // Each call maps a field of the posted message's data to the named method on the bridge.
        webView.addJavaScriptEventListener("AndroidDevice", "onTokenReceived", "event.data.token")
        webView.addJavaScriptEventListener("AndroidDevice", "onBackButtonVisibleReceived", "event.data.buttonVisible")
        webView.addJavaScriptEventListener("AndroidDevice", "onOpenUrlReceived", "event.data.openUrl")
        webView.addJavaScriptEventListener("AndroidDevice", "onApplicationStartedReceived", "event.data.applicationStarted")
        webView.addJavaScriptEventListener("AndroidDevice", "onTokenReceived", "event.data.token")
    }

    companion object {
        /**
         * A configured timeout equal to this value turns off the page-load timer.
         */
        private val NO_TIMEOUT = 0

        /**
         * Loaded as a javascript: URL, it posts a message with action 'back' to the page's own
         * window, using '*' as the target origin.
         */
        private val JAVASCRIPT_WINDOW_POST_MESSAGE_ACTION_BACK = "javascript:window.postMessage({action: 'back'}, '*');"
    }
}
