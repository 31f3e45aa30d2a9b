/*
 * Holds the lazily built application component and the current account component as process-wide
 * state. Callers must run setupAccountComponent before getAccountComponent, and
 * resetAccountComponent clears it again.
 */
package com.bralatro.android.ioc.di

import com.bralatro.account.details.types.AccountDetails
import com.bralatro.android.InjectedApplication
import com.bralatro.android.ioc.di.account.AccountComponent
import com.crashlytics.android.Crashlytics
import com.jakewharton.processphoenix.ProcessPhoenix

private var currentAccountComponent: AccountComponent? = null

val applicationComponent: ApplicationComponent by lazy {
    DaggerApplicationComponent
        .builder()
        .applicationModule(ApplicationModule(InjectedApplication.getApplication()))
        .build()
}

private val NO_ACCOUNT_COMPONENT: AccountComponent by lazy {
    applicationComponent
        .createAccountComponentBuilder()
        .accountDetails(AccountDetails(-1))
        .build()
}

/**
 * When no component is set up, stores a placeholder built with AccountDetails(-1), logs
 * NoAccountException and restarts the process. It returns the placeholder so callers keep working
 * meanwhile, and later calls get the placeholder silently.
 */
fun getAccountComponent(): AccountComponent =
    currentAccountComponent ?: run {
        currentAccountComponent = NO_ACCOUNT_COMPONENT
        Crashlytics.logException(NoAccountException())
        ProcessPhoenix.triggerRebirth(InjectedApplication.getAppContext())
        NO_ACCOUNT_COMPONENT
    }

fun setupAccountComponent(
    accountDetails: AccountDetails,
    startup: AccountComponent.() -> Unit
) {
    // startup runs before the component is stored, so a getAccountComponent call made inside it
    // still sees the previous value.
    applicationComponent.createAccountComponentBuilder()
        .accountDetails(accountDetails)
        .build()
        .apply { startup(this) }
        .also { currentAccountComponent = it }
}

fun resetAccountComponent(
    tearDown: AccountComponent.() -> Unit
) {
    // tearDown is skipped when no component is set.
    currentAccountComponent?.apply { tearDown(this) }
    currentAccountComponent = null
}
