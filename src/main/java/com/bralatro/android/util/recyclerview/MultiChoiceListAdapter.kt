/*
 * Base adapter whose selection state lives in a lazily created MultiChoiceHelper, saved inside the
 * superclass's state bundle next to the items. Binding hands the helper and position to each
 * holder, and a visibility flag flipped by show/hide rebinds every row through
 * notifyDataSetChanged.
 */
package com.bralatro.android.util.recyclerview

import android.os.Bundle
import android.support.v7.app.AppCompatActivity
import android.support.v7.util.DiffUtil

import com.bralatro.android.util.recyclerview.multichoice.MultiChoiceHelper

/**
 * Base list adapter that keeps its multi-choice state in a [MultiChoiceHelper].
 */
abstract class MultiChoiceListAdapter<T, VH : MultiChoiceHelper.ViewHolder>(
    activity: AppCompatActivity,
    diffCallback: DiffUtil.ItemCallback<T> = EqualsDiffItemCallback()
) : RecyclerViewListAdapter<T, VH>(diffCallback) {

    companion object {
        private const val KEY_MULTI_CHOICE_STATE = "multichoice_state_adapter"
    }

    var actionModeVisible = false
        private set
    /**
     * Lazy because the helper takes this adapter as an argument, so it is only built once the
     * adapter exists.
     */
    val multiChoiceHelper: MultiChoiceHelper by lazy {
        MultiChoiceHelper(activity, this)
    }

    override fun saveState(): Bundle =
        super.saveState().apply {
            putParcelable(KEY_MULTI_CHOICE_STATE, multiChoiceHelper.savedState)
        }

    /**
     * The superclass restores the items first, so the selection is applied after the list is back
     * in place.
     */
    override fun restoreState(state: Bundle) {
        super.restoreState(state)
        multiChoiceHelper.onRestoreInstanceState(state.getParcelable(KEY_MULTI_CHOICE_STATE))
    }

    fun onDestroyView() {
        multiChoiceHelper.clearChoices()
    }

    fun showActionModeComponents() {
        actionModeVisible = true
        notifyDataSetChanged()
    }

    fun hideActionModeComponents() {
        actionModeVisible = false
        notifyDataSetChanged()
    }

    /**
     * Choices are cleared before the rebind triggered by hiding, so no row is redrawn as selected.
     */
    fun finishActionMode() {
        multiChoiceHelper.clearChoices()
        hideActionModeComponents()
    }

    override fun onBindViewHolder(holder: VH, position: Int) {
        holder.bind(multiChoiceHelper, position)
    }
}
