package com.bralatro.android.behaviors.lifecycle

import com.bralatro.android.model.AppModel
import com.bralatro.android.model.account.AccountModel

/**
 * Invokes the given callback whenever the user's account cash is updated.
 */
class AccountCashUpdatedLifecycleBehavior(
        action: (event: AccountModel.UpdateCashChangedEvent) -> Unit
) : PortLifecycleBehavior<AccountModel.UpdateCashChangedEvent>(
        port = AppModel.instance.account.updateCashChangedPort,
        action = action
)
