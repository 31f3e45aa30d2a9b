/*
 * Answers the tablet check from the context's is_tablet boolean resource.
 */
package com.bralatro.android.util

import android.content.Context
import com.bralatro.android.R

class PhoneTabletDeterminator(context: Context) : IPhoneTabletDeterminator {

    /**
     * Resolved once, on first access, then cached.
     */
    override val isTablet: Boolean by lazy {
        context.resources.getBoolean(R.bool.is_tablet)
    }
}
