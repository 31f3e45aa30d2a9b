/*
 * Tells the account subcomponent which implementation to use for each account-level interface, and
 * builds the few objects that come from shared app state. Every binding is @AccountScope, so each
 * AccountComponent creates at most one of each, and a newly built component starts with new ones.
 * The companion object holds static @Provides methods for values Dagger cannot construct itself.
 */
package com.bralatro.android.ioc.di.account

import com.bralatro.account.balance.usecase.IAccountDetailsProvider
import com.bralatro.account.balance.usecase.IAccountStateProvider
import com.bralatro.account.config.IAccountRemoteConfig
import com.bralatro.account.injection.AccountScope
import com.bralatro.account.value.provider.AccountDetailsProvider
import com.bralatro.account.value.provider.AccountStateProvider
import com.bralatro.android.model.AccountSettingsModel
import com.bralatro.android.model.AppConfigurationUtil
import com.bralatro.android.model.AppModel
import com.bralatro.android.model.account.AccountModel
import com.bralatro.android.settings.SettingsApi
import com.bralatro.iphone.utils.LocaleUtils
import com.bralatro.persistence.service.PersistentDataSyncService
import com.bralatro.persistence.settings.AndroidPreferencesFactory
import com.bralatro.persistence.settings.usecase.IPreferencesFactory
import com.bralatro.product.api.IPricesApi
import com.bralatro.product.details.usecase.IProductDetailsProvider
import com.bralatro.product.details.usecase.ProductDetailsProvider
import com.bralatro.product.prices.usecase.IPricesProvider
import com.bralatro.product.prices.usecase.PricesProvider
import com.bralatro.products.prices.api.PricesApi
import com.bralatro.rx.retry.IRetryHandlerFactory
import com.bralatro.settings.api.ISettingsApi
import com.bralatro.trading.api.IOrdersApi
import com.bralatro.trading.usecase.IOrdersProvider
import com.bralatro.trading.usecase.OrdersApi
import com.bralatro.trading.usecase.TrailingUpdatedOrdersProvider

import dagger.Binds
import dagger.Module
import dagger.Provides

import io.reactivex.schedulers.Schedulers

@Module
internal abstract class AccountModule {

    @AccountScope
    @Binds
    abstract fun bindAccountDetailsProvider(
        accountDetailsProvider: AccountDetailsProvider
    ): IAccountDetailsProvider

    @AccountScope
    @Binds
    abstract fun bindAccountStateProvider(
        accountStateProvider: AccountStateProvider
    ): IAccountStateProvider

    @AccountScope
    @Binds
    abstract fun bindOrdersApi(
        ordersApi: OrdersApi
    ): IOrdersApi

    /**
     * Every IOrdersProvider request on account screens receives TrailingUpdatedOrdersProvider;
     * changing this line swaps the orders implementation for all of them.
     */
    @AccountScope
    @Binds
    abstract fun bindOrdersProvider(
        ordersProvider: TrailingUpdatedOrdersProvider
    ): IOrdersProvider

    @AccountScope
    @Binds
    abstract fun bindPreferencesFactory(
        androidPreferencesFactory: AndroidPreferencesFactory
    ): IPreferencesFactory

    @AccountScope
    @Binds
    abstract fun bindPriceProvider(
        pricesProvider: PricesProvider
        ): IPricesProvider

    @AccountScope
    @Binds
    abstract fun bindPricesApi(
        pricesApi: PricesApi
    ): IPricesApi

    @AccountScope
    @Binds
    abstract fun bindProductDetailsProvider(
        productDetailsProvider: ProductDetailsProvider
    ): IProductDetailsProvider

    @AccountScope
    @Binds
    abstract fun bindSettingsApi(
        settingsApi: SettingsApi
    ): ISettingsApi

    @Module
    companion object {
        /**
         * Reads appModel.account when first requested; because of the scope, later changes to that
         * property are not seen through this binding until a new component is built.
         */
        @AccountScope
        @Provides
        @JvmStatic
        fun provideAccountModel(appModel: AppModel): AccountModel {
            return appModel.account
        }

        /**
         * The scope caches whatever AppConfigurationUtil.instance returns at the first request,
         * for the life of the component.
         */
        @AccountScope
        @Provides
        @JvmStatic
        fun providerAccountRemoteConfig(): IAccountRemoteConfig {
            return AppConfigurationUtil.instance
        }

        @AccountScope
        @Provides
        @JvmStatic
        fun provideLocaleUtils(): LocaleUtils {
            return LocaleUtils.instance
        }

        /**
         * Built by hand so that a fixed scheduler can be passed in: Schedulers.computation() is
         * RxJava's shared pool sized to the CPU count. settingsApi arrives as SettingsApi through
         * bindSettingsApi, and IRetryHandlerFactory must be bound in this component or its parent.
         */
        @AccountScope
        @Provides
        @JvmStatic
        fun providePersistentDataSyncService(
            settingsApi: ISettingsApi,
            retryHandlerFactory: IRetryHandlerFactory
        ): PersistentDataSyncService {
            return PersistentDataSyncService(
                settingsApi, Schedulers.computation(), retryHandlerFactory
            )
        }

        /**
         * Like provideAccountModel, this reads appModel.settings.account once per component.
         */
        @AccountScope
        @Provides
        @JvmStatic
        fun provideAccountSettingsModel(appModel: AppModel): AccountSettingsModel {
            return appModel.settings.account
        }
    }
}
