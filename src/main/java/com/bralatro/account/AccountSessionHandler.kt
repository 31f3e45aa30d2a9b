/*
 * Ties sign-in and sign-out to an account-scoped dependency component. Login builds that component
 * from the first trading account in the response, then starts two services from inside it. Logout
 * stops them within the reset.
 */
package com.bralatro.account

import com.bralatro.account.details.types.AccountDetails
import com.bralatro.android.ioc.di.resetAccountComponent
import com.bralatro.android.ioc.di.setupAccountComponent
import com.bralatro.iphone.api.protos.SignInUserResponseV2Proto

import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class AccountSessionHandler @Inject constructor(){

    fun onLoggedIn(proto: SignInUserResponseV2Proto) {
        val accountDetails = proto.tradingAccountDetails
        // first() throws NoSuchElementException if the response lists no trading accounts.
        val activeDetail = accountDetails.first()
        val activeAccount = activeDetail.accountId.toLong()

        setupAccountComponent(AccountDetails(activeAccount)) {
            dataSyncService.start()
            dataCompat.start()
        }
    }

    fun onLoggedOut() {
        // The services stop in the reverse of their start order.
        resetAccountComponent {
            dataCompat.stop()
            dataSyncService.stop()
        }
    }
}
