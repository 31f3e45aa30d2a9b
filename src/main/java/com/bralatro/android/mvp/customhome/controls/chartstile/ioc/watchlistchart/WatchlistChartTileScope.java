/*
 * Defines a scope annotation, kept at runtime, that marks bindings cached for the life of one
 * watchlist chart tile component.
 */
package com.bralatro.android.mvp.customhome.controls.chartstile.ioc.watchlistchart;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import javax.inject.Scope;

@Scope
@Retention(RetentionPolicy.RUNTIME)
public @interface WatchlistChartTileScope {
}
