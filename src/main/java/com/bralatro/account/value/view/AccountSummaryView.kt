/*
 * Shows an account's summary figures by passing values from an injected presenter to an inflated
 * AccountValueControl. Each constructor inflates the layout, injects the presenter and finds the
 * control, so both are ready before the view is attached. The presenter is attached when the view
 * joins a window and detached when it leaves. Between those calls it drives the setters. Each
 * setter formats an amount with its currency into cash text, and some also pass the amount's sign.
 */
package com.bralatro.account.value.view

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import com.bralatro.account.balance.usecase.AccountWarningState
import com.bralatro.account.data.AccountType
import com.bralatro.account.translateToProto
import com.bralatro.account.value.presenter.AccountSummaryPresenter
import com.bralatro.android.R
import com.bralatro.android.controls.AccountValueControl
import com.bralatro.android.ioc.di.getAccountComponent
import com.bralatro.android.model.AppModel
import com.bralatro.iphone.utils.NumberUtils
import java.math.BigDecimal
import java.util.Currency
import javax.inject.Inject

class AccountSummaryView : FrameLayout, IAccountSummaryView {
    @Inject
    lateinit var presenter: AccountSummaryPresenter

    /**
     * Looked up in each constructor right after inflation, which puts the control into this view's
     * hierarchy.
     */
    private val accountView: AccountValueControl

    constructor(context: Context) : super(context) {
        inflate(context, R.layout.account_value_view, this)
        getAccountComponent().inject(this)
        accountView = findViewById(R.id.account_value_control)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        inflate(context, R.layout.account_value_view, this)
        getAccountComponent().inject(this)
        accountView = findViewById(R.id.account_value_control)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        inflate(context, R.layout.account_value_view, this)
        getAccountComponent().inject(this)
        accountView = findViewById(R.id.account_value_control)
    }

    /**
     * Sets up the control before attaching the presenter, so any values the presenter pushes land
     * on a control that is already in new mode and expanded or collapsed by the stored display
     * preference.
     */
    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        accountView.setNewMode(true)
        accountView.setExpanded(AppModel.instance.getDisplayAccountValues(context))
        presenter.attach(this)
    }

    /**
     * Detaches the presenter before the superclass teardown, so the presenter stops calling the
     * setters once the view has left the window.
     */
    override fun onDetachedFromWindow() {
        presenter.detach()
        super.onDetachedFromWindow()
    }

    override fun setAccountType(accountType: AccountType?, isLive: Boolean) {
        // A null account type is passed on as null and is not translated.
        accountView.setAccountType(accountType?.let { translateToProto(it) }, isLive)
    }

    override fun setBalance(balance: BigDecimal, currency: Currency) {
        accountView.setAccountValue(NumberUtils.instance.cashFromNumber(balance, currency))
    }

    override fun setProfit(profit: BigDecimal, currency: Currency) {
        // BigDecimal.compareTo gives -1, 0 or 1 and ignores scale. A profit of 0.00 counts as
        // zero, and -5.20 gives -1.
        accountView.setProfit(NumberUtils.instance.cashFromNumber(profit, currency), profit.compareTo(BigDecimal.ZERO))
    }

    override fun setAvailableMargin(availableMargin: BigDecimal, currency: Currency) {
        accountView.setAvailableMargin(NumberUtils.instance.cashFromNumber(availableMargin, currency), availableMargin.compareTo(BigDecimal.ZERO))
    }

    override fun setTotalMargin(totalMargin: BigDecimal, currency: Currency) {
        accountView.setTotalMargin(NumberUtils.instance.cashFromNumber(totalMargin, currency))
    }

    override fun setCash(cash: BigDecimal, currency: Currency) {
        accountView.setCash(NumberUtils.instance.cashFromNumber(cash, currency), cash.compareTo(BigDecimal.ZERO))
    }

    override fun setAccountWarningState(accountWarningState: AccountWarningState) {
        // The when is exhaustive over the use-case enum, so a new constant will not compile until
        // it is mapped to the control's own warning state.
        accountView.setAccountWarningState(when(accountWarningState) {
            AccountWarningState.NONE -> com.bralatro.android.model.account.AccountWarningState.None
            AccountWarningState.WARNING -> com.bralatro.android.model.account.AccountWarningState.Warning
            AccountWarningState.END_WARNING -> com.bralatro.android.model.account.AccountWarningState.EndWarning
            AccountWarningState.CLOSE -> com.bralatro.android.model.account.AccountWarningState.Close
        })
    }
}
