/*
 * Base for presenters: it keeps the view model passed at construction, and setData does nothing
 * unless a subclass overrides it.
 */
package com.bralatro.android.mvp.base;

public abstract class BasePresenter<T extends IViewModel> {
    protected final T viewModel;

    public BasePresenter(T viewModel) {
        this.viewModel = viewModel;
    }

    public void setData(BaseData data) {

    }

}
