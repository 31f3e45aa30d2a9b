/*
 * A RecyclerView that hosts a ProductWithChartAdapter and matches chart expansion to a stored
 * setting. It also publishes the current fling velocity through flingObservable. Both
 * subscriptions are made in onAttachedToWindow and disposed in onDetachedFromWindow, so they live
 * only while the view is attached. Injection in init must finish before the first attach, because
 * attach reads productsSettingsProvider.
 */
package com.bralatro.products.listing.view

import android.content.Context
import android.support.v7.widget.RecyclerView
import android.util.AttributeSet
import com.bralatro.android.ioc.di.getAccountComponent
import com.bralatro.persistence.settings.usecase.ProductsSettingsProvider
import com.bralatro.products.info.view.IProductInformationListener
import com.bralatro.products.info.view.ProductInformationListenerWrapper
import com.bralatro.rxbinding.flingEvents
import com.bralatro.rxbinding.scrollEvents
import com.bralatro.rxbinding.scrollStateChanges
import com.bralatro.ui.FlingVelocityListener
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.disposables.Disposables
import io.reactivex.rxkotlin.Observables
import io.reactivex.subjects.BehaviorSubject
import java.util.concurrent.TimeUnit
import javax.inject.Inject

class ProductWithChartListView @JvmOverloads constructor(
        context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : RecyclerView(context, attrs, defStyleAttr), FlingVelocityListener {

    @Inject
    lateinit var productsSettingsProvider: ProductsSettingsProvider

    /**
     * The adapter reads this through the wrapper lambda at each callback, so it can be set or
     * changed after construction.
     */
    var itemListener: IProductInformationListener? = null

    /**
     * Starting as already disposed lets onDetachedFromWindow call dispose even if no subscription
     * was ever made.
     */
    private var expandedDisposable: Disposable = Disposables.disposed()
    private var flingDisposable: Disposable = Disposables.disposed()

    /**
     * Late subscribers get the latest velocity at once, and 0 before any fling.
     */
    override val flingObservable: BehaviorSubject<Int> = BehaviorSubject.createDefault(0)

    val adapter: ProductWithChartAdapter = ProductWithChartAdapter(
            ProductInformationListenerWrapper { itemListener }
    )

    init {
        setAdapter(adapter)
        getAccountComponent().inject(this)
    }

    /**
     * Fling velocity example: a fling with velocityY 3000 while scrolling emits 3000. A change to
     * SCROLL_STATE_IDLE emits 0, and 200 ms with no scroll events also emits 0.
     * distinctUntilChanged drops the repeated 0, and combineLatest waits for both a fling and a
     * state change before it emits.
     */
    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // true expands every chart group and false collapses them. Results are moved to the main
        // thread before the adapter is touched.
        expandedDisposable = productsSettingsProvider.chartExpansionReference.settingObservable
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe { expanded ->
                    if (expanded) adapter.expandAll()
                    else adapter.collapseAll()
                }

        // Fling velocity while scrolling, reset to 0 when the list goes idle or after scrolling stops
        flingDisposable = Observable.merge(
                Observables.combineLatest(flingEvents().map { it.velocityY }, scrollStateChanges()) { velocityY, scrollState ->
                    if (scrollState == SCROLL_STATE_IDLE) 0
                    else velocityY
                },
                scrollEvents().debounce(DEBOUNCE_TIMEOUT, TimeUnit.MILLISECONDS).map { 0 }
        )
                .distinctUntilChanged()
                .subscribe(flingObservable::onNext)
    }

    override fun onDetachedFromWindow() {
        expandedDisposable.dispose()
        flingDisposable.dispose()
        super.onDetachedFromWindow()
    }

    companion object {
        /**
         * The quiet time after the last scroll event before the velocity is reset to 0.
         */
        internal const val DEBOUNCE_TIMEOUT = 200L //ms
    }
}
