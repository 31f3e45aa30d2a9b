/*
 * Wraps only a Long account id, compared by value as a data class.
 */
package com.bralatro.account.details.types

data class AccountDetails(val id: Long)
