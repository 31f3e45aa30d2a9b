package com.bralatro.iphone.utils;

import static org.junit.Assert.assertEquals;

import com.bralatro.iphone.api.model.enums.ClientAppRegion;

import java.util.Locale;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The currency once the account's is cleared at logout: the region locale's, or none for the GLOBAL region. */
@RunWith(RobolectricTestRunner.class)
public class LocaleUtilsTest {

    @Test
    public void withoutAnAccountCurrencyTheLocaleDecides() {
        LocaleUtils utils = new LocaleUtils();
        utils.setApplicationLocale(Locale.UK);
        assertEquals("GBP", utils.getCurrency().getCurrencyCode());

        // The GLOBAL region's locale has no country; defineLocale makes it the default locale too.
        Locale global = new Locale("en", ClientAppRegion.GLOBAL.getCountryISO2());
        utils.setApplicationLocale(global);
        utils.setDefaultLocale(global);
        assertEquals("XXX", utils.getCurrency().getCurrencyCode());
    }
}
