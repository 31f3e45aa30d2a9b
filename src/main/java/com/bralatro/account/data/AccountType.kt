/*
 * Lists the seven account kinds a trading account can report.
 */
package com.bralatro.account.data

enum class AccountType {
    RETAIL, CONTRA, JOINT,
    COMPANY, TRUST_INDIVIDUAL, TRUST_CORPORATE, PARTNERSHIP
}
