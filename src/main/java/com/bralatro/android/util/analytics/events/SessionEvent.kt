/*
 * Login and Logout session events carry customer details, and only Login records an account type.
 */
package com.bralatro.android.util.analytics.events

import com.bralatro.android.enums.AccountType

sealed class SessionEvent {
    data class Login(val customerId: Long, val email: String, val accountType: AccountType) : SessionEvent()
    data class Logout(val customerId: Long, val email: String) : SessionEvent()
}
