/*
 * Loads an article for each content id the view emits, formats it as HTML and shows either the
 * content or an empty state. switchMapSingle drops any pending load when a new id arrives. The
 * subscription is held in a CompositeDisposable, so each attach needs a matching detach.
 */
package com.bralatro.analysis.article.presenter

import com.bralatro.analysis.article.view.IArticleView
import com.bralatro.information.content.usecase.InformationProvider
import com.bralatro.mvp.IPresenter
import com.bralatro.rx.IMainThreadScheduler
import com.bralatro.rx.retry.IRetryHandlerFactory
import com.bralatro.rx.retry.handle
import io.reactivex.Single
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.plusAssign
import javax.inject.Inject

class ArticlePresenter @Inject constructor(
        private val articleFormatter: ArticleFormatter,
        private val informationProvider: InformationProvider,
        private val mainThreadScheduler: IMainThreadScheduler,
        private val retryHandlerFactory: IRetryHandlerFactory) : IPresenter<IArticleView> {

    private val compositeDisposable: CompositeDisposable = CompositeDisposable()

    override fun attach(view: IArticleView) {
        // A blank body completes empty, skips formatting and ends as an empty string. Load or
        // format errors go to the retry handler, and because doOnSubscribe sits above retryWhen,
        // the loader is shown again on each retry.
        compositeDisposable += view.contentIdObservable
                .switchMapSingle { contentId ->
                    informationProvider.getContentItem(contentId)
                            .doOnSubscribe { view.displayLoader() }
                            .filter { !it.body.isBlank() }
                            .flatMapSingleElement { contentItem ->
                                articleFormatter.format(contentItem.body, contentItem.formattingHints)
                            }
                            .retryWhen { errors -> retryHandlerFactory.handle(errors, mainThreadScheduler.get()) }
                            .switchIfEmpty(Single.just(""))
                }
                .observeOn(mainThreadScheduler.get())
                .subscribe { content ->
                    if (content.isNotEmpty()) {
                        view.displayContent(content)
                    } else {
                        // Also reached when formatting itself produces an empty string.
                        view.displayNoContent()
                    }
                }
    }

    override fun detach() {
        // clear disposes the subscription but keeps the container usable for a later attach.
        compositeDisposable.clear()
    }

}
