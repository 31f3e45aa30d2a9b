/*
 * Supplies the account scope's currency and trading account details, both read once when the
 * provider is built, so later locale or app model changes are not seen within that scope.
 */
package com.bralatro.account.value.provider

import com.bralatro.account.data.TradingAccountDetailsTO
import com.bralatro.account.balance.usecase.IAccountDetailsProvider
import com.bralatro.account.injection.AccountScope
import com.bralatro.account.translateToData
import com.bralatro.android.model.AppModel
import com.bralatro.iphone.utils.LocaleUtils
import java.util.Currency
import javax.inject.Inject

@AccountScope
class AccountDetailsProvider @Inject constructor(
        localeUtils: LocaleUtils
) : IAccountDetailsProvider {

    override val currency: Currency = localeUtils.currency

    /**
     * The !! throws if the app model has no current trading account details at construction time.
     */
    override val tradingAccountDetails: TradingAccountDetailsTO = translateToData(AppModel.instance.currentTradingAccountDetails!!)
}
