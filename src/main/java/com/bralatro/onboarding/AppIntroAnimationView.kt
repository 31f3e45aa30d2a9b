/*
 * Plays a looping Lottie intro and, at each loop start, steps three localized captions through a
 * TextSwitcher. The Lottie start and repeat callbacks restart a java.util.Timer. The Timer's ticks
 * run on a background thread and are posted to the main thread, where counter indexes captions
 * until it reaches their count and the timer stops. startAnimation fills captions before the
 * Lottie animation starts, and stopAnimation tears down the timer, the Lottie animation and any
 * pending posts. While the view is attached it listens for string-literal updates and restarts
 * everything if the client language has changed.
 */
package com.bralatro.onboarding

import android.animation.Animator
import android.content.Context
import android.os.Handler
import android.os.Looper
import android.support.constraint.ConstraintLayout
import android.support.v4.widget.TextViewCompat
import android.util.AttributeSet
import android.util.TypedValue
import android.view.animation.AnimationUtils
import android.widget.TextSwitcher
import android.widget.TextView
import com.airbnb.lottie.LottieAnimationView
import com.airbnb.lottie.LottieDrawable
import com.bralatro.android.R
import com.bralatro.android.connection.EventHandler
import com.bralatro.android.events.base.EventDispatcher
import com.bralatro.android.events.navigate.StringLiteralUpdatedEvent
import com.bralatro.android.model.AppModel
import com.bralatro.android.model.StringLiterals
import java.util.Timer
import java.util.TimerTask

internal class AppIntroAnimationView : ConstraintLayout {

    private val lottieAnimation: LottieAnimationView
    private val textSwitcher: TextSwitcher
    /**
     * Index of the next caption to show. It is reset at each start and at each Lottie repeat, and
     * it equals captions.size once every caption has been shown.
     */
    private var counter = 0
    /**
     * The running caption timer, or null when stopped. A cancelled Timer cannot take new tasks, so
     * each start creates a fresh one.
     */
    private var timer: Timer? = null
    /**
     * Empty until setSlideCaptions runs, and rebuilt at every startAnimation so the text follows
     * the current language.
     */
    private var captions: Array<String> = emptyArray()
    /**
     * Main-thread handler that carries timer ticks and event reactions onto the UI thread. It is
     * also the queue that stopAnimation clears.
     */
    private val handlerUI = Handler(Looper.getMainLooper())
    /**
     * The language the captions were last built for, compared on each string-literal update.
     */
    private var language = AppModel.instance.clientLanguage

    /**
     * All three constructors repeat the same setup, so a change to one must be made in the others
     * too.
     */
    constructor(context: Context) : super(context) {
        inflate(context, R.layout.lottie_animation_view, this)
        lottieAnimation = findViewById(R.id.lottie_animation_view)
        // Infinite repeat makes onAnimationRepeat fire on every loop, which restarts the captions
        // from the first one.
        lottieAnimation.repeatCount = LottieDrawable.INFINITE
        lottieAnimation.addAnimatorListener(object : Animator.AnimatorListener {
            override fun onAnimationStart(animation: Animator) {
                startCaptionAnimation()
            }

            override fun onAnimationEnd(animation: Animator) {

            }

            override fun onAnimationCancel(animation: Animator) {

            }

            override fun onAnimationRepeat(animation: Animator) {
                counter = 0
                startCaptionAnimation()
            }
        })

        textSwitcher = findViewById(R.id.fading_text_switcher)
        // TextSwitcher calls this factory for each of its two child views, and each call inflates
        // a separate caption TextView.
        textSwitcher.setFactory {
            inflate(context, R.layout.caption_text_view, null)
                    .findViewById<TextView>(R.id.caption)
        }
    }

    /**
     * Same setup as the single-argument constructor; this is the form used when the view is
     * inflated from XML.
     */
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        inflate(context, R.layout.lottie_animation_view, this)
        lottieAnimation = findViewById(R.id.lottie_animation_view)
        lottieAnimation.repeatCount = LottieDrawable.INFINITE
        lottieAnimation.addAnimatorListener(object : Animator.AnimatorListener {
            override fun onAnimationStart(animation: Animator) {
                startCaptionAnimation()
            }

            override fun onAnimationEnd(animation: Animator) {

            }

            override fun onAnimationCancel(animation: Animator) {

            }

            override fun onAnimationRepeat(animation: Animator) {
                counter = 0
                startCaptionAnimation()
            }
        })

        textSwitcher = findViewById(R.id.fading_text_switcher)
        textSwitcher.setFactory {
            inflate(context, R.layout.caption_text_view, null)
                    .findViewById<TextView>(R.id.caption)
        }
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        inflate(context, R.layout.lottie_animation_view, this)
        lottieAnimation = findViewById(R.id.lottie_animation_view)
        lottieAnimation.repeatCount = LottieDrawable.INFINITE
        lottieAnimation.addAnimatorListener(object : Animator.AnimatorListener {
            override fun onAnimationStart(animation: Animator) {
                startCaptionAnimation()
            }

            override fun onAnimationEnd(animation: Animator) {

            }

            override fun onAnimationCancel(animation: Animator) {

            }

            override fun onAnimationRepeat(animation: Animator) {
                counter = 0
                startCaptionAnimation()
            }
        })

        textSwitcher = findViewById(R.id.fading_text_switcher)
        textSwitcher.setFactory {
            inflate(context, R.layout.caption_text_view, null).findViewById<TextView>(R.id.caption)
        }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        EventDispatcher.instance.addEventListener(this)
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Undoes the registration made in onAttachedToWindow.
        EventDispatcher.instance.removeEventListener(this)
    }

    /**
     * Captions are filled before the Lottie animation starts because its start callback launches
     * the caption timer, whose first tick reads captions.
     */
    fun startAnimation() {
        setTextAnimationFadeInOut()
        counter = 0
        setSlideCaptions()
        startIntroAnimations()
    }

    /**
     * TextSwitcher plays the in animation on the incoming view and the out animation on the
     * outgoing view at each setText.
     */
    private fun setTextAnimationFadeInOut() {
        val slideIn = AnimationUtils.loadAnimation(context, R.anim.slide_up)
        val slideOut = AnimationUtils.loadAnimation(context, R.anim.fade_out)

        textSwitcher.setInAnimation(slideIn)
        textSwitcher.setOutAnimation(slideOut)
    }

    /**
     * The timer is stopped before the handler queue is cleared. Otherwise a tick posted in between
     * could still change the caption after stopping.
     */
    fun stopAnimation() {
        stopTimer()
        lottieAnimation.cancelAnimation()
        handlerUI.removeCallbacksAndMessages(null)
    }

    /**
     * Works when no timer exists. purge drops the cancelled task from the timer's queue.
     */
    private fun stopTimer() {
        timer?.cancel()
        timer?.purge()
        timer = null
    }

    private fun startIntroAnimations() {
        // Resetting progress makes a restart play from the first frame.
        lottieAnimation.progress = 0f
        lottieAnimation.playAnimation()
    }

    private fun setSlideCaptions() {
        captions = arrayOf(
                StringLiterals.instance.APPINTROv2_P1_HEADER.toString(),
                StringLiterals.instance.APPINTROv2_P2_HEADER.toString(),
                StringLiterals.instance.APPINTROv2_P3_HEADER.toString()
        )
    }

    /**
     * Any earlier timer is stopped first, so a repeat or restart never leaves two timers ticking.
     */
    private fun startCaptionAnimation() {
        stopTimer()

        val newTimer = Timer()
        val timerTask = object : TimerTask() {
            override fun run() {
                // TimerTask.run executes on the timer's own thread, so the view update is posted
                // to the main looper.
                handlerUI.post {
                    onCaptionTimerTicked()
                }
            }
        }
        // With a delay of 0 and a period of 5000, ticks fall at 0, 5000, 10000 and 15000 ms. The
        // first three show captions 0, 1 and 2, and the fourth finds the counter capped and stops
        // the timer.
        newTimer.schedule(timerTask, CAPTION_ANIMATION_DELAY_INTERVAL_MILLIS, CAPTION_ANIMATION_REPEAT_INTERVAL_MILLIS)
        timer = newTimer
    }

    private fun onCaptionTimerTicked() {
        if (!isCounterCapped()) {
            updateTextView()
            incrementCounter()
        } else {
            stopTimer()
        }
    }

    /**
     * With empty captions this is true at the first tick, so nothing is shown and the timer stops.
     */
    private fun isCounterCapped(): Boolean {
        return counter == captions.size
    }

    private fun incrementCounter() {
        counter += 1
    }

    private fun updateTextView() {
        // nextView is the off-screen child that setText fills and swaps in. Autosizing is switched
        // off and the text size set to the maximum first, so the new caption is measured from the
        // largest size instead of the size left over from the previous caption.
        val nextTextView = textSwitcher.nextView as TextView
        resetTextViewToNotAutoSizeable(nextTextView)
        textSwitcher.setText(captions[counter])
        makeTextViewAutoSizeable(nextTextView)
    }

    private fun resetTextViewToNotAutoSizeable(textView: TextView) {
        TextViewCompat.setAutoSizeTextTypeWithDefaults(textView, TextViewCompat.AUTO_SIZE_TEXT_TYPE_NONE)
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, resources.getInteger(R.integer.caption_max_size).toFloat())
    }

    private fun makeTextViewAutoSizeable(textView: TextView) {
        // Posting defers autosizing until after setText has run on the main thread. The text then
        // shrinks uniformly in 2 sp steps between the min and max sizes.
        textView.post {
            TextViewCompat.setAutoSizeTextTypeUniformWithConfiguration(
                    textView,
                    resources.getInteger(R.integer.caption_min_size),
                    resources.getInteger(R.integer.caption_max_size),
                    2,
                    TypedValue.COMPLEX_UNIT_SP)
        }
    }

    @EventHandler
    @Suppress("UNUSED_PARAMETER")
    fun handleStringLiteralUpdate(e: StringLiteralUpdatedEvent) {
        // Posted to the main thread because a restart touches views and the handler queue.
        handlerUI.post { restartAnimationOnLanguageChange() }
    }

    /**
     * Nothing happens unless the language differs from the one recorded. After the restart
     * rebuilds the captions, the new language is recorded so repeated updates in the same language
     * are ignored.
     */
    private fun restartAnimationOnLanguageChange() {
        if (language != AppModel.instance.clientLanguage) {
            stopAnimation()
            startAnimation()
            language = AppModel.instance.clientLanguage
        }
    }

    companion object {
        /**
         * The first caption appears as soon as a loop starts, and each further caption follows
         * 5000 ms later.
         */
        private const val CAPTION_ANIMATION_DELAY_INTERVAL_MILLIS: Long = 0
        private const val CAPTION_ANIMATION_REPEAT_INTERVAL_MILLIS: Long = 5000
    }
}
