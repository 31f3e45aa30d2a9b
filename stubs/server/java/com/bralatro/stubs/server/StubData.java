// Stand-in trading server (the real trading host cannot be had here): its own small data, a demo
// and a live user with passwords, their trading accounts, a few products with prices, and the
// app configuration the server hands out.
package com.bralatro.stubs.server;

import com.bralatro.iphone.api.protos.attributes.BinaryTenorDetailsProto;
import com.bralatro.iphone.api.protos.attributes.BinaryTypeDetailsProto;
import com.bralatro.iphone.api.protos.attributes.BinaryTypeProto;
import com.bralatro.iphone.api.protos.attributes.TaggedStringV2Proto;
import com.bralatro.iphone.api.protos.attributes.TenorDetailsProto;
import com.bralatro.iphone.api.protos.attributes.TimeUnitProto;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class StubData {

    public static final class Account {
        public final long id;
        public final String description;
        public final boolean live;
        public final String currency;
        /** Cash balance; trading handlers change it. */
        public volatile BigDecimal cash;

        public Account(long id, String description, boolean live, String currency, BigDecimal cash) {
            this.id = id;
            this.description = description;
            this.live = live;
            this.currency = currency;
            this.cash = cash;
        }
    }

    public static final class User {
        public final String username;
        public final String password;
        public final boolean live;
        public final long identity;
        public final String fullName;
        public final List<Account> accounts;

        public User(String username, String password, boolean live, long identity, String fullName, Account... accounts) {
            this.username = username;
            this.password = password;
            this.live = live;
            this.identity = identity;
            this.fullName = fullName;
            this.accounts = Collections.unmodifiableList(Arrays.asList(accounts));
        }

        public Account account(long id) {
            for (Account a : accounts) {
                if (a.id == id) {
                    return a;
                }
            }
            return null;
        }
    }

    public static final class Product {
        public final String code;
        public final String name;
        public final String currency;
        public final int decimals;
        /** Current prices; a price stream moves them. */
        public volatile BigDecimal bid;
        public volatile BigDecimal ask;

        public Product(String code, String name, String currency, int decimals, String bid, String ask) {
            this.code = code;
            this.name = name;
            this.currency = currency;
            this.decimals = decimals;
            this.bid = new BigDecimal(bid);
            this.ask = new BigDecimal(ask);
        }
    }

    public final List<User> users = Arrays.asList(
            new User("demo@example.com", "Demo1234", false, 1001L, "Dana Demo",
                    new Account(100001L, "Demo CFD", false, "GBP", new BigDecimal("10000.00"))),
            new User("live@example.com", "Live1234", true, 1002L, "Lee Live",
                    new Account(200001L, "Live CFD", true, "GBP", new BigDecimal("2500.00"))));

    public final List<Product> products = Arrays.asList(
            new Product("UK100", "UK 100", "GBP", 1, "7650.2", "7651.2"),
            new Product("GER40", "Germany 40", "EUR", 1, "15820.4", "15821.6"),
            new Product("EURUSD", "EUR/USD", "USD", 5, "1.08512", "1.08519"),
            new Product("GBPUSD", "GBP/USD", "USD", 5, "1.26431", "1.26440"),
            new Product("GOLD", "Gold", "USD", 2, "1985.30", "1985.65"));

    public final String paymentsUrl = "https://payments.example.com/";
    public final String demoRegUrl = "https://www.example.com/demo-account";
    public final String liveRegUrl = "https://www.example.com/live-account";

    /** Version of the app configuration below (CreateSessionResponse.currAppPropertiesVersion). */
    public final int appPropertiesVersion = 1;

    /** Server app configuration (tags of feature/AppConfigKey.2.kt), sent at session and sign-in. */
    public Map<String, String> appProperties() {
        Map<String, String> p = new LinkedHashMap<>();
        p.put("countryISO2", "GB");
        p.put("countryISO3", "GBR");
        p.put("language", "en");
        p.put("currency", "GBP");
        p.put("ccyCodeSymbol", "£");
        p.put("availableLanguages", "en=English");
        p.put("mobileSupportedLanguages", "en=English");
        p.put("regionalDateFormatShortYear", "dd/MM/yy");
        p.put("regionalDateFormatLongYear", "dd/MM/yyyy");
        p.put("orderTicketConfirmTimeoutInMs", "60000");
        p.put("analyticsEnabled", "false");
        p.put("enable2FA", "false");
        p.put("showForgottenPasswordForm", "true");
        p.put("showTermsOfUseModule", "true");
        p.put("showNewsModule", "true");
        p.put("showInsightsModule", "true");
        p.put("showCalendarModule", "true");
        p.put("showPriceAlertsModule", "true");
        p.put("showNotificationsModule", "true");
        p.put("showDashboardsModule", "true");
        p.put("showPaymentsModule", "true");
        p.put("showClientSentiment", "true");
        p.put("paymentsURL", paymentsUrl);
        p.put("mobileDemoRegURL", demoRegUrl);
        p.put("mobileLiveRegURL", liveRegUrl);
        p.put("MAX_MOBILE_DEMO_PRICE_ALERT", "20");
        p.put("maxProductsInWatchlist", "50");
        return p;
    }

    /** Version of the language bundle; a client holding it gets no words. */
    public final int languageBundleVersion = 1;

    /** A small language bundle: the texts of the stand-in's own faults, English only. */
    public Map<String, String> languageWords(String language) {
        Map<String, String> w = new LinkedHashMap<>();
        if ("en".equals(language)) {
            w.put("CONNECTION_ERROR_SIGN_IN_USER_RESPONSE_6", "The username or password you entered is incorrect.");
            w.put("CONNECTION_ERROR_PRE_SIGN_IN_USER_RESPONSE_50", "There is no account with this username.");
        }
        return w;
    }

    /** UI picker values (model/UIPickerValues): currency symbols and the tell-a-friend text. */
    public Map<String, Map<String, String>> pickerValues(String language) {
        Map<String, Map<String, String>> pickers = new LinkedHashMap<>();
        Map<String, String> symbols = new LinkedHashMap<>();
        symbols.put("GBP", "£");
        symbols.put("EUR", "€");
        symbols.put("USD", "$");
        pickers.put("Iphone_CCY_CODE_SYMBOL", symbols);
        pickers.put("Android_Tell_A_Friend", Collections.singletonMap("1", "Have a look at this trading app."));
        return pickers;
    }

    public User user(String username) {
        if (username == null) {
            return null;
        }
        for (User u : users) {
            if (u.username.equalsIgnoreCase(username.trim())) {
                return u;
            }
        }
        return null;
    }

    public Product product(String code) {
        for (Product p : products) {
            if (p.code.equalsIgnoreCase(code)) {
                return p;
            }
        }
        return null;
    }

    static List<TaggedStringV2Proto> tagged(Map<String, String> map) {
        List<TaggedStringV2Proto> list = new ArrayList<>();
        for (Map.Entry<String, String> e : map.entrySet()) {
            list.add(new TaggedStringV2Proto.Builder().tag(e.getKey()).word(e.getValue()).build());
        }
        return list;
    }

    /** Speed bet tenors (CreateSessionResponse.speedbetTenorDetails): 30 s, 1 min and 5 min. */
    public List<TenorDetailsProto> speedBetTenors() {
        List<TenorDetailsProto> tenors = new ArrayList<>();
        tenors.add(new TenorDetailsProto.Builder().durationSec(30).displayUnit(TimeUnitProto.SECONDS).findable(true).defaultChartIntervalSec(1).build());
        tenors.add(new TenorDetailsProto.Builder().durationSec(60).displayUnit(TimeUnitProto.MINUTES).findable(true).defaultChartIntervalSec(2).build());
        tenors.add(new TenorDetailsProto.Builder().durationSec(300).displayUnit(TimeUnitProto.MINUTES).findable(true).defaultChartIntervalSec(10).build());
        return tenors;
    }

    /** Binary tenors (CreateSessionResponse.binaryTenorDetails), in display order. */
    public List<BinaryTenorDetailsProto> binaryTenors() {
        List<BinaryTenorDetailsProto> tenors = new ArrayList<>();
        tenors.add(new BinaryTenorDetailsProto.Builder().name("5M").displayOrder(1).findable(true).defaultChartIntervalSec(5).timerCountDownInSec(60).build());
        tenors.add(new BinaryTenorDetailsProto.Builder().name("2H").displayOrder(2).findable(true).defaultChartIntervalSec(60).timerCountDownInSec(300).build());
        tenors.add(new BinaryTenorDetailsProto.Builder().name("D1").displayOrder(3).findable(true).defaultChartIntervalSec(300).timerCountDownInSec(900).build());
        return tenors;
    }

    /** Binary types offered (CreateSessionResponse.availableBinaryTypes), in display order. */
    public List<BinaryTypeDetailsProto> binaryTypes() {
        List<BinaryTypeDetailsProto> types = new ArrayList<>();
        int order = 1;
        for (BinaryTypeProto type : BinaryTypeProto.values()) {
            types.add(new BinaryTypeDetailsProto.Builder().binaryType(type).displayOrder(order++).build());
        }
        return types;
    }
}
