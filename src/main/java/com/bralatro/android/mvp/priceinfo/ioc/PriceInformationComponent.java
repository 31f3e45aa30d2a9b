/*
 * Declares the activity-scoped component contract that injects a presenter, built from
 * PriceInformationModule, into a PriceInformationControl.
 */
package com.bralatro.android.mvp.priceinfo.ioc;

import com.bralatro.android.ioc.di.scopes.ActivityScope;
import com.bralatro.android.mvp.priceinfo.PriceInformationControl;

import dagger.Component;

@ActivityScope
@Component(
        modules = PriceInformationModule.class
)
public interface PriceInformationComponent {

    void inject(PriceInformationControl priceInformationControl);
}
