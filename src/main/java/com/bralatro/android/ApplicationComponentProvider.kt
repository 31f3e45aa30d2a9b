/*
 * Exposes an ApplicationComponent through a single read-only property to whoever implements it.
 */
package com.bralatro.android

import com.bralatro.android.ioc.di.ApplicationComponent

interface ApplicationComponentProvider {
    val applicationComponent: ApplicationComponent
}
