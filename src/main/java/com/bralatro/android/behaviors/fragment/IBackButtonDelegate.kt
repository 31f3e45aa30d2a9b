package com.bralatro.android.behaviors.fragment

/**
 * Delegation contract between Activities and fragments that make use of back-button behaviors, such as
 * [BackButtonFragmentBehavior].
 */
interface IBackButtonDelegate {

    /**
     * Listeners are keyed by function instance.
     */
    fun addListener(backButtonListener: () -> Boolean)

    /**
     * Pass the same function instance that was added.
     */
    fun removeListener(backButtonListener: () -> Boolean)
}
