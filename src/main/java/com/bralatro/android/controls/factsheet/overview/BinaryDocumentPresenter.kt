/*
 * Loads a document for the view and shows either its bytes or an error. attach takes the first key
 * pair from the view and fetches the document from DocumentProvider. It keeps the document only if
 * its media type contains pdf and it has bytes, and delivers results on the main thread.
 */
package com.bralatro.android.controls.factsheet.overview

import com.bralatro.account.injection.AccountScope
import com.bralatro.config.document.usecase.DocumentProvider
import com.bralatro.fault.FaultError
import com.bralatro.fault.FaultType
import com.bralatro.mvp.IPresenter
import com.bralatro.rx.IMainThreadScheduler
import com.bralatro.rx.retry.IRetryHandlerFactory
import com.bralatro.rx.retry.handle

import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.plusAssign

import javax.inject.Inject

@AccountScope
class BinaryDocumentPresenter @Inject constructor(
    private val documentProvider: DocumentProvider,
    private val retryHandlerFactory: IRetryHandlerFactory,
    private val mainThreadScheduler: IMainThreadScheduler
) : IPresenter<IBinaryDocumentView> {

    private val compositeDisposable = CompositeDisposable()

    override fun attach(view: IBinaryDocumentView) {
        // Rejected documents and KID_SERVICE_FAILURE faults both complete empty, which shows the
        // error. onErrorComplete comes before retryWhen, so that fault is never retried, while
        // other errors go to the factory's handler. After each result or empty completion, repeat
        // resubscribes and takes the view's first key again.
        compositeDisposable += view.binaryInformationDocument
            .firstOrError()
            .flatMapMaybe { (instrumentReferenceKey, keyType) ->
                documentProvider.getBinaryDocumentSingle(instrumentReferenceKey, keyType)
                    .filter { it.mediaType.contains("pdf") && it.documentBytes != null }
                    .onErrorComplete { it is FaultError && it.type == FaultType.KID_SERVICE_FAILURE }
                    .observeOn(mainThreadScheduler.get())
                    .doOnComplete {
                        view.showDocumentError()
                    }
                    .retryWhen {
                        retryHandlerFactory.handle(it)
                    }
            }
            .repeat()
            .observeOn(mainThreadScheduler.get())
            .subscribe({
                view.showDocument(it.documentBytes)
            }, {
                view.showDocumentError()
            })
    }

    override fun detach() {
        // Unlike dispose, clear leaves the container usable for a later attach.
        compositeDisposable.clear()
    }
}
