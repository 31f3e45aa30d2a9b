/*
 * Shows a product's summary chart line, or a not-available placeholder, inside a FrameLayout
 * driven by an injected presenter. Callers push a product code through setProductCode into a
 * replaying subject that the presenter reads. The presenter answers through renderSummaryChart or
 * showNotAvailableState. The presenter is tied to the host activity's behaviors while the view is
 * attached to a window. Line colours come from XML attributes and configure the mapper that turns
 * chart data into render data.
 */
package com.bralatro.android.mvp.charts

import android.content.Context
import android.content.res.TypedArray
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout

import com.bralatro.android.R
import com.bralatro.android.behaviors.lifecycle.PresenterBehavior
import com.bralatro.android.ioc.di.getAccountComponent
import com.bralatro.android.mvp.customhome.controls.chartstile.interactor.ChartLineRenderInteractor
import com.bralatro.android.util.extensions.getBehaviorActivity
import com.bralatro.charts.presenter.SummaryChartPresenter
import com.bralatro.charts.usecase.SummaryChartData
import com.bralatro.charts.view.ISummaryChartView
import com.bralatro.common.summarychart.datamappers.SummaryChartLineRenderLivePriceAggregator
import com.bralatro.common.summarychart.linepricetext.LineRendererPositioningLayout
import com.bralatro.product.data.ProductCodeTO
import com.bralatro.ui.FlingVelocityListener

import io.reactivex.Observable
import io.reactivex.subjects.BehaviorSubject

import java.math.BigDecimal

import javax.inject.Inject

class SummaryChartView : FrameLayout, ISummaryChartView {

    /**
     * Property initializers run before this body, so the mapper and presenter behavior already
     * exist. The layout must be inflated before findViewById can locate its children.
     */
    constructor(context: Context) : super(context) {
        inflateLayout()
        getAccountComponent().inject(this)
        line_renderer_positioning_layout = findViewById(R.id.line_renderer_positioning_layout)
        summary_chart_not_available_state = findViewById(R.id.summary_chart_not_available_state)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        inflateLayout()
        getAccountComponent().inject(this)
        line_renderer_positioning_layout = findViewById(R.id.line_renderer_positioning_layout)
        summary_chart_not_available_state = findViewById(R.id.summary_chart_not_available_state)

        // The TypedArray is recycled in finally, so it is returned even if parsing throws.
        val typedArray = context.obtainStyledAttributes(attrs, R.styleable.SummaryChartView, 0, 0)
        try {
            parseAttributes(typedArray)
        } finally {
            typedArray.recycle()
        }
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        inflateLayout()
        getAccountComponent().inject(this)
        line_renderer_positioning_layout = findViewById(R.id.line_renderer_positioning_layout)
        summary_chart_not_available_state = findViewById(R.id.summary_chart_not_available_state)

        val typedArray = context.obtainStyledAttributes(attrs, R.styleable.SummaryChartView, defStyleAttr, 0)
        try {
            parseAttributes(typedArray)
        } finally {
            typedArray.recycle()
        }
    }

    @Inject lateinit var presenter: SummaryChartPresenter
    /**
     * A BehaviorSubject replays the latest code, so a presenter that subscribes after
     * setProductCode, for example when the view is attached later, still receives it.
     */
    override val productCodeObservable = BehaviorSubject.create<ProductCodeTO>()

    /**
     * Walks up the parent chain to the nearest FlingVelocityListener ancestor. Because of lazy,
     * the first access fixes the result. If no ancestor matches, or parent is still null, the
     * stream is an error.
     */
    override val flingObservable by lazy {
        val potentialParent = generateSequence(parent, { it.parent }).find { it is FlingVelocityListener } as? FlingVelocityListener
        potentialParent?.flingObservable ?: Observable.error(Exception("Flinging not supported"))
    }

    /**
     * The lambda delays reading the lateinit presenter, because this initializer runs before the
     * constructor body performs the injection.
     */
    private val presenterBehavior = PresenterBehavior(this@SummaryChartView, { presenter })
    private val lineRenderDataMapper = ChartLineRenderInteractor()

    private val line_renderer_positioning_layout: LineRendererPositioningLayout
    private val summary_chart_not_available_state: View

    private fun inflateLayout() {
        inflate(context, R.layout.summarychart_layout, this)
    }

    // Indices into the R.styleable.SummaryChartView attribute array
    private fun parseAttributes(styles: TypedArray) {
        // A missing attribute falls back to colour value 0.
        styles.run {
            lineRenderDataMapper.setPrevColor(getColor(2, 0))
            lineRenderDataMapper.setCurrentBottomColor(getColor(0, 0))
            lineRenderDataMapper.setCurrentTopColor(getColor(1, 0))
        }
    }

    /**
     * Clearing the old render data and showing the placeholder first stops the previous product's
     * line from showing until data for the new code arrives.
     */
    fun setProductCode(productCode: ProductCodeTO) {
        line_renderer_positioning_layout.clearRenderData()
        showNotAvailableState()
        productCodeObservable.onNext(productCode)
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Attaching adds the presenter behavior, and detaching removes it before super, so the
        // presenter only runs while the view is in a window.
        getBehaviorActivity().addBehavior(presenterBehavior)
    }

    override fun onDetachedFromWindow() {
        getBehaviorActivity().removeBehavior(presenterBehavior)
        super.onDetachedFromWindow()
    }

    /**
     * Chart data is mapped to line render data, then the live mid price is merged in. A null
     * result from that step switches to the not-available state instead of drawing.
     */
    override fun renderSummaryChart(summaryChartData: SummaryChartData, midPrice: BigDecimal?) {
        lineRenderDataMapper
                .mapToLineRenderData(summaryChartData)
                .let { lineRenderData ->
                    SummaryChartLineRenderLivePriceAggregator().addLivePriceToData(lineRenderData, midPrice)
                }
                .let { lineRenderDataWithLiveTick ->
                    if (lineRenderDataWithLiveTick == null) {
                        showNotAvailableState()
                    } else {
                        showAvailableState()
                        line_renderer_positioning_layout.setRenderData(lineRenderDataWithLiveTick)
                    }
                }
    }

    override fun showNotAvailableState() {
        // INVISIBLE keeps the chart's layout space, whereas the placeholder is made GONE when data
        // is available.
        line_renderer_positioning_layout.visibility = View.INVISIBLE
        summary_chart_not_available_state.visibility = View.VISIBLE
    }

    private fun showAvailableState() {
        line_renderer_positioning_layout.visibility = View.VISIBLE
        summary_chart_not_available_state.visibility = View.GONE
    }
}
