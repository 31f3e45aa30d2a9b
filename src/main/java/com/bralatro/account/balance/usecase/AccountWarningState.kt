/*
 * Warning levels an account can be in, as emitted by accountWarningsObservable.
 */
package com.bralatro.account.balance.usecase

enum class AccountWarningState {

    NONE,
    END_WARNING,
    WARNING,
    CLOSE,
}
