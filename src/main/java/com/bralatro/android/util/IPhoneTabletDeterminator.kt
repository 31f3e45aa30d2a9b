/*
 * Abstracts the phone-or-tablet check so callers need not read resources.
 */
package com.bralatro.android.util

interface IPhoneTabletDeterminator {
    val isTablet: Boolean
}
