/*
 * Shows the onboarding intro screen with an intro animation, a call-to-action, a risk warning and
 * buttons that start live or demo sign-up. onCreateView looks up the views, sets their labels from
 * StringLiterals and subscribes to throttled clicks on both buttons; onDestroyView clears those
 * subscriptions. Labels are set again on every onStart and whenever a StringLiteralUpdatedEvent
 * arrives, which is posted through handler. The animation is started in onResume and stopped in
 * onPause.
 */
package com.bralatro.onboarding

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView

import com.bralatro.android.R
import com.bralatro.android.connection.EventHandler
import com.bralatro.android.events.navigate.NavigateEvent
import com.bralatro.android.events.navigate.StringLiteralUpdatedEvent
import com.bralatro.android.events.registerandconnect.OpenLiveAccountActionEvent
import com.bralatro.android.fragments.BaseFragment
import com.bralatro.android.model.Activities
import com.bralatro.android.model.AppConfigurationUtil
import com.bralatro.android.model.StringLiterals
import com.bralatro.android.util.ViewHelper
import com.bralatro.android.util.analytics.Analytics
import com.bralatro.android.util.analytics.AnalyticsEventType
import com.bralatro.android.util.extensions.throttleClicks
import com.bralatro.android.view.model.FragmentModel

import io.reactivex.disposables.CompositeDisposable

class AppIntroFragmentV2 : BaseFragment<FragmentModel>() {
    private lateinit var appIntroAnimationView: AppIntroAnimationView
    private lateinit var allTradingInvolvesRisk: TextView
    private lateinit var openYourAccount: TextView
    private lateinit var createLiveAccountBtn: Button
    private lateinit var createDemoAccountBtn: Button
    /**
     * Created once per fragment instance and kept across view recreation, so onDestroyView uses
     * clear() rather than dispose(): a disposed container would immediately dispose every
     * subscription added by a later onCreateView.
     */
    private val compositeDisposable = CompositeDisposable()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val root = inflater.inflate(R.layout.app_intro_layout_v2, container, false)
        appIntroAnimationView = root.findViewById(R.id.introAnimation)
        allTradingInvolvesRisk = root.findViewById(R.id.all_trading_involves_risk)
        openYourAccount = root.findViewById(R.id.open_your_account)
        setLabelsOnTextViews()
        createLiveAccountBtn = root.findViewById(R.id.create_live_account_btn)
        createDemoAccountBtn = root.findViewById(R.id.create_demo_account_btn)
        // Must come after the two button lookups above, because reading an unassigned lateinit
        // button throws.
        setButtonLabels()

        compositeDisposable.addAll(
            createLiveAccountBtn.throttleClicks().subscribe { onLiveButtonClicked() },
            createDemoAccountBtn.throttleClicks().subscribe { onDemoAccountClicked() }
        )

        return root
    }

    override fun onDestroyView() {
        // Ends both click subscriptions so that taps can no longer reach this fragment's handlers
        // once its view is gone.
        compositeDisposable.clear()
        super.onDestroyView()
    }

    private fun setButtonLabels() {
        ViewHelper.setTextValue(createDemoAccountBtn, StringLiterals.instance.APPINTROv2_SIGNUP_BTN_DEMO.toString())
        ViewHelper.setTextValue(createLiveAccountBtn, StringLiterals.instance.APPINTROv2_SIGNUP_BTN_LIVE.toString())
    }

    private fun setLabelsOnTextViews() {
        openYourAccount.text = StringLiterals.instance.APPINTROv2_SIGNUP_CTA.toString()
        allTradingInvolvesRisk.text = StringLiterals.instance.APPINTROv2_SIGNUP_RISKWARNING.toString()
    }


    private fun onLiveButtonClicked() {
        // When live registration is enabled, the tap is tracked and the live sign-up activity is
        // opened. When it is disabled, only OpenLiveAccountActionEvent is dispatched and no
        // analytics event is sent.
        if (!AppConfigurationUtil.instance.disableLiveReg()) {
            Analytics.instance().trackEvent(AnalyticsEventType.OpenLiveAccountFromLoginScreenTapped)
            eventDispatcher.dispatch(NavigateEvent.create(Activities.SIGN_UP_LIVE))
        } else {
            eventDispatcher.dispatch(OpenLiveAccountActionEvent.create())
        }
    }

    private fun onDemoAccountClicked() {
        Analytics.instance().trackEvent(AnalyticsEventType.OpenDemoAccountFromLoginScreenTapped)
        eventDispatcher.dispatch(NavigateEvent.create(Activities.SIGN_UP_LOGIN))
    }

    override fun onResume() {
        super.onResume()
        appIntroAnimationView.startAnimation()
    }

    override fun onPause() {
        appIntroAnimationView.stopAnimation()
        super.onPause()
    }

    override fun onStart() {
        super.onStart()
        // Pending label refreshes are dropped in onStop, so labels are re-applied here.
        setButtonLabels()
        setLabelsOnTextViews()
    }

    override fun onStop() {
        super.onStop();
        // The null argument clears every pending item on handler, including label refreshes posted
        // by handleStringLiteralUpdate.
        handler.removeCallbacksAndMessages(null);
    }

    @EventHandler
    fun handleStringLiteralUpdate(e: StringLiteralUpdatedEvent) {
        // The refresh is queued on handler rather than run inline, so it runs where handler's work
        // runs and can be cancelled by onStop.
        handler.post {
            setButtonLabels()
            setLabelsOnTextViews()
        }
    }
}
