/*
 * Fills the two injected fields of a TopicalFragment, its TopicalPresenter and its
 * ProductsSettingsProvider. injectMembers resolves both providers on each call and assigns the
 * results through the static per-field methods, which other code can use to set a single field.
 */
package com.bralatro.products.topical.view;

import com.bralatro.persistence.settings.usecase.ProductsSettingsProvider;
import com.bralatro.products.topical.TopicalPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class TopicalFragment_MembersInjector implements MembersInjector<TopicalFragment> {
    private final Provider<TopicalPresenter> presenterProvider;
    /**
     * Holds the provider of the ProductsSettingsProvider value, not the settings object itself.
     */
    private final Provider<ProductsSettingsProvider> productsSettingsProvider;

    public TopicalFragment_MembersInjector(Provider<TopicalPresenter> presenterProvider,
            Provider<ProductsSettingsProvider> productsSettingsProvider) {
        this.presenterProvider = presenterProvider;
        this.productsSettingsProvider = productsSettingsProvider;
    }

    public static MembersInjector<TopicalFragment> create(Provider<TopicalPresenter> presenterProvider,
            Provider<ProductsSettingsProvider> productsSettingsProvider) {
        return new TopicalFragment_MembersInjector(presenterProvider, productsSettingsProvider);
    }

    @Override
    public void injectMembers(TopicalFragment instance) {
        // The presenter is resolved and assigned before the settings provider is queried, so if
        // presenterProvider.get throws, neither field changes.
        injectPresenter(instance, presenterProvider.get());
        injectProductsSettingsProvider(instance, productsSettingsProvider.get());
    }

    public static void injectPresenter(TopicalFragment instance, TopicalPresenter presenter) {
        instance.presenter = presenter;
    }

    public static void injectProductsSettingsProvider(TopicalFragment instance,
            ProductsSettingsProvider productsSettingsProvider) {
        // Field must be non-private; a null is stored as given.
        instance.productsSettingsProvider = productsSettingsProvider;
    }
}
