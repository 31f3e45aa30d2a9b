/*
 * Implemented by views to hand out their presenter.
 */
package com.bralatro.android.mvp.base;

public interface IViewModel {
    BasePresenter getPresenter();
}
