/*
 * Sets PriceAlertsFragment's factsheetNavigation field from a Provider. Each injectMembers call
 * takes a fresh get() from the provider, and the static create method simply wraps the provider in
 * a new injector.
 */
package com.bralatro.android.fragments.pricealerts;

import com.bralatro.products.info.navigation.FactsheetNavigation;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PriceAlertsFragment_MembersInjector implements MembersInjector<PriceAlertsFragment> {

    private final Provider<FactsheetNavigation> factsheetNavigationProvider;

    public PriceAlertsFragment_MembersInjector(final Provider<FactsheetNavigation> factsheetNavigationProvider) {
        this.factsheetNavigationProvider = factsheetNavigationProvider;
    }

    public static MembersInjector<PriceAlertsFragment> create(
            final Provider<FactsheetNavigation> factsheetNavigationProvider) {
        return new PriceAlertsFragment_MembersInjector(factsheetNavigationProvider);
    }

    @Override
    public void injectMembers(final PriceAlertsFragment instance) {
        injectFactsheetNavigation(instance, factsheetNavigationProvider.get());
    }

    /**
     * Writes the field directly, so factsheetNavigation must stay non-private and in this package.
     */
    public static void injectFactsheetNavigation(final PriceAlertsFragment instance, final FactsheetNavigation factsheetNavigation) {
        instance.factsheetNavigation = factsheetNavigation;
    }
}
