/*
 * Loads content of the view's type when a view attaches, sorts it newest first and hands it to the
 * view on the main thread. The subscription is kept in a composite so that detach can cancel it.
 */
package com.bralatro.analysis.content.presenter

import com.bralatro.analysis.content.view.IContentListView
import com.bralatro.content.data.ContentFilterTO
import com.bralatro.information.content.usecase.ContentData
import com.bralatro.information.content.usecase.InformationProvider
import com.bralatro.mvp.IPresenter
import com.bralatro.rx.IMainThreadScheduler
import com.bralatro.rx.retry.IRetryHandlerFactory
import com.bralatro.rx.retry.handle
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.plusAssign
import javax.inject.Inject

class ContentListPresenter @Inject constructor(
    private val informationProvider: InformationProvider,
    private val mainThreadScheduler: IMainThreadScheduler,
    private val retryHandlerFactory: IRetryHandlerFactory
) : IPresenter<IContentListView> {

    private val compositeDisposable = CompositeDisposable()

    override fun attach(view: IContentListView) {
        compositeDisposable += informationProvider.getInformationObservable(
            ContentFilterTO(
                view.contentType(),
                emptyList(),
                50
            )
        ).map { contentList: List<ContentData> ->
            contentList.sortedByDescending {
                // sortedByDescending builds a new list with later publish times first, so a 10:00
                // item comes before a 09:00 one.
                it.publishedDateTime
            }
        }.observeOn(mainThreadScheduler.get()).doOnError { view.displayNetworkError() }
            .retryWhen { retryHandlerFactory.handle(it) }.subscribe {
                view.displayItems(it)
            }
    }

    override fun detach() {
        // clear disposes the running subscription but leaves the container usable, so a later
        // attach can subscribe again.
        compositeDisposable.clear()
    }
}
