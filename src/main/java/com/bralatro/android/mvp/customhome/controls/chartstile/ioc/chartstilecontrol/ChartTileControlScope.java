/*
 * Dagger scope annotation, kept at runtime, that ties bindings to one component instance.
 */
package com.bralatro.android.mvp.customhome.controls.chartstile.ioc.chartstilecontrol;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import javax.inject.Scope;

@Scope
@Retention(RetentionPolicy.RUNTIME)
public @interface ChartTileControlScope {
}
