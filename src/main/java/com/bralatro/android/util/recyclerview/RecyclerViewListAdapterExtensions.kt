/*
 * Exposes an adapter of serializable items as a SaveInstanceStateBehavior.IRestoreable by
 * forwarding save and restore to the adapter's own Bundle methods.
 */
@file:JvmName("RecyclerViewListAdapterKt")

package com.bralatro.android.util.recyclerview

import android.os.Bundle
import android.support.v7.widget.RecyclerView

import com.fsbarata.behaviors.SaveInstanceStateBehavior

import java.io.Serializable

fun <T : Serializable, VH : RecyclerView.ViewHolder> RecyclerViewListAdapter<T, VH>.asRestorable(): SaveInstanceStateBehavior.IRestoreable<Bundle> =
    object : SaveInstanceStateBehavior.IRestoreable<Bundle> {
        override fun saveState(): Bundle = this@asRestorable.saveState()
        override fun restoreState(state: Bundle) = this@asRestorable.restoreState(state)
    }
