package com.bralatro.android.activities

/**
 * Activities implementing this interface won't be covered by fast auth.
 */
interface ExcludedFromBaseActivityFastAuth
