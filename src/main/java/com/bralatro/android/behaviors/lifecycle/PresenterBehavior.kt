package com.bralatro.android.behaviors.lifecycle

import com.bralatro.mvp.IPresenter
import com.fsbarata.behaviors.framework.AbstractLifecycleBehavior

/**
 * Attaches the view to its presenter while the host is started and detaches it when stopped. The
 * presenter is read through a function each time, because hosts add this behavior before their
 * presenter is injected.
 */
class PresenterBehavior<V>(
        private val view: V,
        private val presenter: () -> IPresenter<V>
) : AbstractLifecycleBehavior() {

    override fun onStart() {
        presenter().attach(view)
    }

    override fun onStop() {
        presenter().detach()
    }
}
