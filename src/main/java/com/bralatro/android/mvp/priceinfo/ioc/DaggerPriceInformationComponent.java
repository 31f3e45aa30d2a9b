/*
 * Builds the price-information dependency graph and injects a presenter into a
 * PriceInformationControl. A caller gets a Builder from builder(), must supply a
 * PriceInformationModule, then calls build(). The constructor wires one cached presenter provider
 * from that module. Every inject call on one component hands the same presenter instance to the
 * control.
 */
package com.bralatro.android.mvp.priceinfo.ioc;

import com.bralatro.android.mvp.priceinfo.PriceInformationControl;
import com.bralatro.android.mvp.priceinfo.PriceInformationControl_MembersInjector;
import com.bralatro.android.mvp.priceinfo.PriceInformationPresenter;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerPriceInformationComponent implements PriceInformationComponent {
    private Provider<PriceInformationPresenter> providePriceInformationPresenterProvider;

    public static final class Builder {
        private PriceInformationModule priceInformationModule;

        private Builder() {
        }

        public Builder priceInformationModule(PriceInformationModule priceInformationModule) {
            // Passing null throws here, at once, rather than later when build() runs.
            this.priceInformationModule = Preconditions.checkNotNull(priceInformationModule);
            return this;
        }

        public PriceInformationComponent build() {
            if (this.priceInformationModule != null) {
                return new DaggerPriceInformationComponent(this);
            }
            // Reached when priceInformationModule(...) was never called, because build() will not
            // create a component without a module.
            throw new IllegalStateException(PriceInformationModule.class.getCanonicalName() + " must be set");
        }
    }

    private void initialize(Builder builder) {
        // DoubleCheck wraps the factory so the module method runs once, on the first get(). Later
        // calls return that same presenter.
        this.providePriceInformationPresenterProvider = DoubleCheck.provider(PriceInformationModule_ProvidePriceInformationPresenterFactory.create(builder.priceInformationModule));
    }

    public void inject(PriceInformationControl priceInformationControl) {
        injectPriceInformationControl(priceInformationControl);
    }

    private PriceInformationControl injectPriceInformationControl(PriceInformationControl priceInformationControl) {
        PriceInformationControl_MembersInjector.injectPresenter(priceInformationControl, this.providePriceInformationPresenterProvider.get());
        return priceInformationControl;
    }

    private DaggerPriceInformationComponent(Builder builder) {
        initialize(builder);
    }

    public static Builder builder() {
        return new Builder();
    }
}
