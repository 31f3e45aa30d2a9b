package com.bralatro.android.ioc.di

import com.bralatro.android.ioc.di.account.AccountComponent

/**
 * The application component, for Kotlin callers that ask for it as a function. Java reaches the
 * same component through InjectorProviderKt.getApplicationComponent().
 */
fun getApplicationComponent(): ApplicationComponent = applicationComponent

/**
 * The current account component, as getAccountComponent() gives it.
 */
val accountComponent: AccountComponent
    get() = getAccountComponent()
