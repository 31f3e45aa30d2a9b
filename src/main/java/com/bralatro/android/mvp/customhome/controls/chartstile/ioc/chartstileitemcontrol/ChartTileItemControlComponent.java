/*
 * Declares the Dagger component that fills the injected members of a ChartsTileItemControl, taking
 * shared objects from ApplicationComponent and the presenter from ChartTileItemControlModule.
 */
package com.bralatro.android.mvp.customhome.controls.chartstile.ioc.chartstileitemcontrol;

import com.bralatro.android.ioc.di.ApplicationComponent;
import com.bralatro.android.mvp.customhome.controls.chartstile.ioc.chartstilecontrol.ChartTileControlScope;
import com.bralatro.android.mvp.customhome.controls.chartstile.view.watchlistchart.chartstilecontrol.chartstileitemcontrol.ChartsTileItemControl;

import dagger.Component;

@ChartTileControlScope
@Component(
    dependencies = ApplicationComponent.class,
    modules = {ChartTileItemControlModule.class}
)
public interface ChartTileItemControlComponent {

    // Sets the view's presenter; within one component instance every call hands over the same
    // scoped presenter.
    void inject(ChartsTileItemControl view);
}
