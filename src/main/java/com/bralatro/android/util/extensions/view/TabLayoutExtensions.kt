/*
 * Returns the first direct child that is a ViewGroup, or null when none is.
 */
package com.bralatro.android.util.extensions.view

import android.support.design.widget.TabLayout
import android.view.ViewGroup
import androidx.core.view.children

fun TabLayout.tabStrip(): ViewGroup? = children.mapNotNull { it as? ViewGroup }.firstOrNull()
