/*
 * Holds the attribute keys and fixed values that MParticleTracker writes into its common
 * attributes. Editing any string here changes what every reported event carries.
 */
@file:JvmName("MParticleTrackerKt")

package com.bralatro.android.util.analytics.mparticle

const val KEY_BRAND = "brand"
const val KEY_ACCOUNT_TYPE = "account_type"
const val KEY_TRADING_TYPE = "trading_type"
const val KEY_ACCUNT_FUNCTION = "account_function"

const val BRAND_CMC = "cmc"
const val BRAND_PARTNERS = "partners"

const val ACCOUNT_TYPE_STANDARD = "Standard"

const val TRADING_TYPE_CFD = "cfd"
const val TRADING_TYPE_SB = "spreadbet"
const val TRADING_TYPE_KO = "knockouts"

const val ACCOUNT_NONE = "none"
const val ACCOUNT_DEMO = "demo"
const val ACCOUNT_LIVE = "live"
