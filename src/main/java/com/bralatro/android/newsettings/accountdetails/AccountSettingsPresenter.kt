/*
 * Pushes the accrued withholding tax total from the account settings model to an
 * IAccountSettingsView while attached. attach subscribes, and detach drops that subscription but
 * keeps the container ready for the next attach.
 */
package com.bralatro.android.newsettings.accountdetails

import com.bralatro.account.injection.AccountScope
import com.bralatro.android.model.AppModel
import com.bralatro.mvp.IPresenter
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.plusAssign
import javax.inject.Inject

@AccountScope
class AccountSettingsPresenter @Inject constructor(
        private val appModel: AppModel
) : IPresenter<IAccountSettingsView> {

    private val compositeDisposable = CompositeDisposable()

    override fun attach(view: IAccountSettingsView) {
        compositeDisposable += appModel.settings.account.germanTaxObservable
                .subscribe {
                    // A missing wrapped value still reaches the view as a null amount instead of
                    // skipping the update, so the view has to accept null.
                    view.showWithholdingTaxPaid(it.value?.accruedTotalTaxAmount)
                }
    }

    override fun detach() {
        // Scoped presenter is re-attached later, so keep the container usable
        compositeDisposable.clear()
    }
}
