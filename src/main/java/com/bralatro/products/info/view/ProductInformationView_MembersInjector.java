/*
 * Fills the injectable fields of an already constructed ProductInformationView: presenter,
 * order-screen navigation, app configuration util and price formatter. injectMembers() resolves
 * each provider once per call and passes the result to a static inject method. Each inject method
 * assigns the field directly, so those fields must be visible to this package rather than private.
 * Calling injectMembers() again overwrites every field with freshly resolved values. The static
 * inject methods let a caller set one field alone, for example in a test.
 */
package com.bralatro.products.info.view;

import com.bralatro.android.model.AppConfigurationUtil;
import com.bralatro.products.info.navigation.OrderScreenNavigation;
import com.bralatro.products.info.presenter.ProductInformationPresenter;
import com.bralatro.products.prices.PriceFormatter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ProductInformationView_MembersInjector implements MembersInjector<ProductInformationView> {
  private final Provider<ProductInformationPresenter> presenterProvider;

  private final Provider<OrderScreenNavigation> orderScreenNavigationProvider;

  private final Provider<AppConfigurationUtil> appConfigurationUtilProvider;

  private final Provider<PriceFormatter> priceFormatterProvider;

  public ProductInformationView_MembersInjector(
      Provider<ProductInformationPresenter> presenterProvider,
      Provider<OrderScreenNavigation> orderScreenNavigationProvider,
      Provider<AppConfigurationUtil> appConfigurationUtilProvider,
      Provider<PriceFormatter> priceFormatterProvider) {
    this.presenterProvider = presenterProvider;
    this.orderScreenNavigationProvider = orderScreenNavigationProvider;
    this.appConfigurationUtilProvider = appConfigurationUtilProvider;
    this.priceFormatterProvider = priceFormatterProvider;
  }

  public static MembersInjector<ProductInformationView> create(
      Provider<ProductInformationPresenter> presenterProvider,
      Provider<OrderScreenNavigation> orderScreenNavigationProvider,
      Provider<AppConfigurationUtil> appConfigurationUtilProvider,
      Provider<PriceFormatter> priceFormatterProvider) {
    return new ProductInformationView_MembersInjector(
        presenterProvider,
        orderScreenNavigationProvider,
        appConfigurationUtilProvider,
        priceFormatterProvider);
  }

  /**
   * Must run before the view reads any of these fields. The fields are set in a fixed order, so a
   * provider that throws leaves the fields after it untouched.
   */
  @Override
  public void injectMembers(ProductInformationView instance) {
    injectPresenter(instance, presenterProvider.get());
    injectOrderScreenNavigation(instance, orderScreenNavigationProvider.get());
    injectAppConfigurationUtil(instance, appConfigurationUtilProvider.get());
    injectPriceFormatter(instance, priceFormatterProvider.get());
  }

  public static void injectPresenter(ProductInformationView instance, ProductInformationPresenter presenter) {
    // Direct field write with no null check, so a null presenter is stored as given.
    instance.presenter = presenter;
  }

  public static void injectOrderScreenNavigation(
      ProductInformationView instance, OrderScreenNavigation orderScreenNavigation) {
    instance.orderScreenNavigation = orderScreenNavigation;
  }

  public static void injectAppConfigurationUtil(
      ProductInformationView instance, AppConfigurationUtil appConfigurationUtil) {
    instance.appConfigurationUtil = appConfigurationUtil;
  }

  public static void injectPriceFormatter(ProductInformationView instance, PriceFormatter priceFormatter) {
    instance.priceFormatter = priceFormatter;
  }
}
