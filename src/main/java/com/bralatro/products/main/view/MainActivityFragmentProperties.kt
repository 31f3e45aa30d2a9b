/*
 * Holds an optional FabProperties value and a required scrollToolbar flag.
 */
package com.bralatro.products.main.view

import com.bralatro.main.view.FabProperties

data class MainActivityFragmentProperties(
        val fabProperties: FabProperties? = null,
        val scrollToolbar: Boolean
)
