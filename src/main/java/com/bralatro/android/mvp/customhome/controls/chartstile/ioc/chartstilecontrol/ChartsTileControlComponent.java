/*
 * Dagger component that injects a ChartsTileControl using ChartsTileControlModule plus bindings
 * exposed by ApplicationComponent, under ChartTileControlScope.
 */
package com.bralatro.android.mvp.customhome.controls.chartstile.ioc.chartstilecontrol;

import com.bralatro.android.ioc.di.ApplicationComponent;
import com.bralatro.android.mvp.customhome.controls.chartstile.view.watchlistchart.chartstilecontrol.ChartsTileControl;

import dagger.Component;

@ChartTileControlScope
@Component(modules = {ChartsTileControlModule.class}, dependencies = ApplicationComponent.class)
public interface ChartsTileControlComponent {
    // Fills the target's injected members from this component's graph.
    void inject (ChartsTileControl target);
}
