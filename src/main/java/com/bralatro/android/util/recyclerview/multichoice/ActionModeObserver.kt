/*
 * Callback pair told when the multi-choice action mode starts and ends.
 */
package com.bralatro.android.util.recyclerview.multichoice

interface ActionModeObserver {
    fun onActionModeActivated()
    fun onActionModeDeactivated()
}
