/*
 * Adapts PriceInformationModule's provider method to Dagger's Factory interface. get() passes the
 * stored module through provideInstance to the proxy method, which calls the module and checks the
 * result. create and the constructor only store the module, so no presenter is built until get()
 * is called.
 */
package com.bralatro.android.mvp.priceinfo.ioc;

import com.bralatro.android.mvp.priceinfo.PriceInformationPresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class PriceInformationModule_ProvidePriceInformationPresenterFactory implements Factory<PriceInformationPresenter> {
    private final PriceInformationModule module;

    public PriceInformationModule_ProvidePriceInformationPresenterFactory(PriceInformationModule priceInformationModule) {
        this.module = priceInformationModule;
    }

    public PriceInformationPresenter get() {
        return provideInstance(this.module);
    }

    public static PriceInformationPresenter provideInstance(PriceInformationModule priceInformationModule) {
        return proxyProvidePriceInformationPresenter(priceInformationModule);
    }

    public static PriceInformationModule_ProvidePriceInformationPresenterFactory create(PriceInformationModule priceInformationModule) {
        return new PriceInformationModule_ProvidePriceInformationPresenterFactory(priceInformationModule);
    }

    public static PriceInformationPresenter proxyProvidePriceInformationPresenter(PriceInformationModule priceInformationModule) {
        // A null result from the module throws NullPointerException with this message instead of
        // being injected.
        return Preconditions.checkNotNull(priceInformationModule.providePriceInformationPresenter(), "Cannot return null from a non-@Nullable @Provides method");
    }
}
