/*
 * Delay in milliseconds and scroll margin used by the terms checkbox logic.
 */
@file:JvmName("TermsAndConditionsFragKt")

package com.bralatro.android.fragments.registerandconnect

const val DELAY_TO_ALLOW_WEBVIEW_TO_FINISH_RENDERING = 1000L
const val DISTANCE_FROM_BOTTOM_BEFORE_ENABLING_CHECKBOX = 150
