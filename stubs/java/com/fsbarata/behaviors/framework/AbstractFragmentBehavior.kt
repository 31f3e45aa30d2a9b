// Stand-in for the fsbarata behaviors library, which no registry serves: a behavior of a fragment.
package com.fsbarata.behaviors.framework

import android.content.Context

/**
 * A behavior with the callbacks that only a fragment has.
 */
abstract class AbstractFragmentBehavior : AbstractLifecycleBehavior() {

    open fun onAttach(context: Context) {}

    open fun onDetach() {}
}
