package com.bralatro.android.behaviors.lifecycle

import com.bralatro.android.model.AppModel
import com.bralatro.android.model.account.AccountModel

/**
 * Invokes the given callback whenever the user's account warning state changes.
 */
class AccountWarningLifecycleBehavior(
        action: (event: AccountModel.AccountWarningStateChangedEvent) -> Unit
) : PortLifecycleBehavior<AccountModel.AccountWarningStateChangedEvent>(
        port = AppModel.instance.account.accountWarningStateChangedPort,
        action = action
)
