/*
 * Supplies the price-information presenter for the component, built around the view model passed
 * to the module's constructor.
 */
package com.bralatro.android.mvp.priceinfo.ioc;

import com.bralatro.android.ioc.di.scopes.ActivityScope;
import com.bralatro.android.mvp.priceinfo.PriceInformationPresenter;
import com.bralatro.android.mvp.priceinfo.PriceInformationViewModel;

import dagger.Module;
import dagger.Provides;

@Module
public class PriceInformationModule {

    private final PriceInformationViewModel priceInformationViewModel;

    public PriceInformationModule(PriceInformationViewModel priceInformationViewModel) {
        this.priceInformationViewModel = priceInformationViewModel;
    }

    /**
     * The scope annotation makes the component keep one presenter per component instance, even
     * though each call to this method builds a new one.
     */
    @ActivityScope
    @Provides
    PriceInformationPresenter providePriceInformationPresenter() {
        return new PriceInformationPresenter(priceInformationViewModel);
    }
}
