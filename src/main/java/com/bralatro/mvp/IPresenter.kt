/*
 * Presenter contract: attach binds a view, detach releases it.
 */
package com.bralatro.mvp

interface IPresenter<in T> {
    fun attach(view: T)
    fun detach()
}
