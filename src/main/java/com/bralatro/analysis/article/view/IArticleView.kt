/*
 * Contract for the article screen: content ids out, display states in.
 */
package com.bralatro.analysis.article.view

import io.reactivex.Observable

interface IArticleView {

    val contentIdObservable: Observable<String>

    fun displayLoader()

    fun displayContent(content: String)

    fun displayNoContent()
}
