// Stand-in trading server (the real trading host cannot be had here): its own small data, a demo
// and a live user with passwords, their trading accounts, a few products with prices, and the
// app configuration the server hands out.
package com.bralatro.stubs.server;

import com.bralatro.iphone.api.protos.attributes.ClientAppRegionProto;
import com.bralatro.iphone.api.protos.attributes.ContentSubTypeProto;
import com.bralatro.iphone.api.protos.attributes.ContentTypeProto;
import com.bralatro.iphone.api.protos.attributes.MarketImpactProto;
import com.bralatro.iphone.api.protos.attributes.RichInPlatformMessageTypeProto;
import com.bralatro.iphone.api.protos.attributes.TaggedStringV2Proto;
import com.bralatro.iphone.api.protos.attributes.BinaryTenorDetailsProto;
import com.bralatro.iphone.api.protos.attributes.BinaryTypeDetailsProto;
import com.bralatro.iphone.api.protos.attributes.BinaryTypeProto;
import com.bralatro.iphone.api.protos.attributes.TaggedStringV2Proto;
import com.bralatro.iphone.api.protos.attributes.TenorDetailsProto;
import com.bralatro.iphone.api.protos.attributes.TimeUnitProto;
import com.bralatro.iphone.api.protos.attributes.WatchlistElementProto;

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
        /** The name the user gave it (null until renamed); settings handlers set it. */
        public volatile String alias;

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
        /** Changed by a credential change. */
        public volatile String password;
        public final boolean live;
        public final long identity;
        public final String fullName;
        public final List<Account> accounts;
        /** Base32 TOTP secret of an authenticator set up for two-factor sign-in, or null. */
        public volatile String totpSecret;
        /** Verified mobile number for SMS two-factor sign-in, or null. */
        public volatile String mobileNumber;
        public volatile String mobileInternationalCode;
        public volatile String mobileCountryCode;
        /** The last one-time code sent to the user's phone (set-up or sign-in), until it is used. */
        public volatile String smsCode;
        /** The next sign-in must change the password first. */
        public volatile boolean forcePasswordChange;
        /** Version of the login document the user last accepted (0: none). */
        public volatile int acceptedLoginDocumentVersion;
        /** The watchlists the app last uploaded (UPLOAD_DATA), handed back by GET_DATA. */
        public volatile List<WatchlistElementProto> watchlists = Collections.emptyList();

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
        /** Share of a trade's value held as margin: the product's one margin tier. */
        public volatile BigDecimal marginRate = new BigDecimal("0.05");
        /** A forward expires; it names the code of the next expiry it rolls into (null for the last one). */
        public boolean forward;
        public String nextExpiry;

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
                    new Account(200001L, "Live CFD", true, "GBP", new BigDecimal("2500.00"))),
            withTotp(new User("twofactor@example.com", "Twofa1234", false, 1003L, "Tom Twofactor",
                    new Account(100003L, "Demo CFD", false, "GBP", new BigDecimal("10000.00"))),
                    "JBSWY3DPEHPK3PXP"),
            forcingPasswordChange(new User("change@example.com", "Change1234", false, 1004L, "Chris Change",
                    new Account(100004L, "Demo CFD", false, "GBP", new BigDecimal("10000.00")))),
            new User("multi@example.com", "Multi1234", false, 1005L, "Morgan Multi",
                    new Account(100005L, "Demo CFD", false, "GBP", new BigDecimal("10000.00")),
                    new Account(100006L, "Demo Spread bet", false, "GBP", new BigDecimal("5000.00"))),
            withTotp(new User("multi2fa@example.com", "Multi1234", false, 1006L, "Max Multi",
                    new Account(100007L, "Demo CFD", false, "GBP", new BigDecimal("10000.00")),
                    new Account(100008L, "Demo Spread bet", false, "GBP", new BigDecimal("5000.00"))),
                    "JBSWY3DPEHPK3PXP"));

    private static User withTotp(User user, String secret) {
        user.totpSecret = secret;
        return user;
    }

    private static User forcingPasswordChange(User user) {
        user.forcePasswordChange = true;
        return user;
    }

    public final List<Product> products = Arrays.asList(
            new Product("UK100", "UK 100", "GBP", 1, "7650.2", "7651.2"),
            new Product("GER40", "Germany 40", "EUR", 1, "15820.4", "15821.6"),
            new Product("EURUSD", "EUR/USD", "USD", 5, "1.08512", "1.08519"),
            new Product("GBPUSD", "GBP/USD", "USD", 5, "1.26431", "1.26440"),
            new Product("GOLD", "Gold", "USD", 2, "1985.30", "1985.65"));

    /** Forwards, kept apart from the product library's list: an oil forward and the next expiry it rolls into. */
    public final List<Product> forwards = Arrays.asList(
            forward(new Product("OILDEC", "US Crude Oil Dec", "USD", 2, "71.20", "71.26"), "OILJAN"),
            forward(new Product("OILJAN", "US Crude Oil Jan", "USD", 2, "71.45", "71.51"), null));

    private static Product forward(Product p, String nextExpiry) {
        p.forward = true;
        p.nextExpiry = nextExpiry;
        return p;
    }

    public final String paymentsUrl = "https://payments.example.com/";
    public final String demoRegUrl = "https://www.example.com/demo-account?channel=app";
    public final String liveRegUrl = "https://www.example.com/live-account?channel=app";

    /** The video tab's and the platform tours' pages (no playlist id: they open in a web view). */
    public final String cmcTvUrl = "https://www.example.com/tv";
    public final String platformToursUrl = "https://www.example.com/platform-tours";

    /** Version of the app configuration below (CreateSessionResponse.currAppPropertiesVersion). */
    public final int appPropertiesVersion = 1;

    /** Server app configuration (tags of feature/AppConfigKey.2.kt), sent at session and sign-in. */
    public Map<String, String> appProperties() {
        return appProperties("en");
    }

    /** The configuration for a session in the given language (English where it is not offered). */
    public Map<String, String> appProperties(String language) {
        Map<String, String> p = new LinkedHashMap<>();
        p.put("countryISO2", "GB");
        p.put("countryISO3", "GBR");
        p.put("language", offersLanguage(language) ? language : "en");
        p.put("currency", "GBP");
        p.put("ccyCodeSymbol", "£");
        p.put("availableLanguages", "en=English");
        p.put("mobileSupportedLanguages", SUPPORTED_LANGUAGES);
        p.put("regionalDateFormatShortYear", "dd/MM/yy");
        p.put("regionalDateFormatLongYear", "dd/MM/yyyy");
        p.put("orderTicketConfirmTimeoutInMs", "60000");
        p.put("analyticsEnabled", "false");
        p.put("enable2FA", "true");
        // seconds=the bundle's key of its label, for the security settings' timeout list
        p.put("gracePeriodValidIntervalsSec", "0=GRACE_PERIOD_IMMEDIATELY,60=GRACE_PERIOD_1_MINUTE,"
                + "300=GRACE_PERIOD_5_MINUTES,1800=GRACE_PERIOD_30_MINUTES");
        p.put("showForgottenPasswordForm", "true");
        p.put("showTermsOfUseModule", "true");
        p.put("showNewsModule", "true");
        p.put("showInsightsModule", "true");
        p.put("showCalendarModule", "true");
        p.put("showPriceAlertsModule", "true");
        p.put("showNotificationsModule", "true");
        p.put("showDashboardsModule", "true");
        p.put("showPaymentsModule", "true");
        p.put("showClientSentimentModule", "true");
        p.put("paymentsURL", paymentsUrl);
        p.put("mobileDemoRegURL", demoRegUrl);
        p.put("mobileLiveRegURL", liveRegUrl);
        p.put("webDemoRegURL", demoRegUrl);
        p.put("webLiveRegURL", liveRegUrl);
        p.put("mobileRegURLParamCountry", "country");
        p.put("mobileRegURLParamLang", "lang");
        p.put("MAX_MOBILE_DEMO_PRICE_ALERT", "20");
        p.put("maxProductsInWatchlist", "50");
        p.put("paymentsLoadingTimeoutMs", "30000");
        p.put("mobileLegalsDoc", "<p>Legal information of the stand-in server.</p>");
        p.put("maxMobileDemoPriceAlerts", "20");
        p.put("maxProductsInWatchlist", "50");
        p.put("paymentsLoadingTimeoutMs", "30000");
        p.put("priceAlertsMaxAllowed_DEMO", "20");
        p.put("priceAlertsMaxAllowed_LIVE", "50");
        p.put("legalDocumentURL_retail", "https://www.example.com/legal/retail-documents");
        p.put("mobileLegalsDoc", "Legal information\nThe stand-in trading server: demo prices, no real trading.\nsupport@example.com");
        p.put("speedBetPositionsLookbackInSec", "30");
        p.put("cmcYouTubeMarketAnalysisURL", cmcTvUrl);
        p.put("cmcTwitterURL", "https://twitter.com/examplemarkets");
        p.put("cmcPlatformToursURL", platformToursUrl);
        return p;
    }

    /** Version of the language bundle; a client holding it gets no words. */
    public final int languageBundleVersion = 1;

    /** Every literal the app has (its StringLiterals), with the English text the app has for it. */
    private static final Map<String, String> APP_LITERALS = appLiterals();

    /** Read once, as the stand-in first starts, while the app's texts are still its English ones. */
    private static Map<String, String> appLiterals() {
        Map<String, String> literals = new java.util.TreeMap<>();
        for (Map.Entry<String, com.bralatro.android.base.MLString> e
                : new com.bralatro.android.model.StringLiterals().getTranslations().entrySet()) {
            literals.put(e.getKey(), e.getValue().toString());
        }
        return literals;
    }

    /** The languages the stand-in offers (mobileSupportedLanguages), code=name. */
    private static final String SUPPORTED_LANGUAGES = "en=English,de=Deutsch";

    public boolean offersLanguage(String language) {
        return language != null && ("," + SUPPORTED_LANGUAGES).contains("," + language + "=");
    }

    /**
     * An offered language's bundle: every literal of the app, in the language where the stand-in
     * has a translation and in English where it has none, with the texts of the stand-in's own
     * faults; none for a language it does not offer.
     */
    public Map<String, String> languageWords(String language) {
        Map<String, String> w = new LinkedHashMap<>();
        if (!offersLanguage(language)) {
            return w;
        }
        w.putAll(APP_LITERALS);
        { // the stand-in's own texts, in English
            w.put("CONNECTION_ERROR_SIGN_IN_USER_RESPONSE_6", "The username or password you entered is incorrect.");
            w.put("CONNECTION_ERROR_PRE_SIGN_IN_USER_RESPONSE_50", "There is no account with this username.");
            // Order-ticket settings (OrderSettingsModel looks them up by key).
            w.put("LBL_QD_UNITS", "Units");
            w.put("LBL_QD_AMOUNT", "Amount");
            w.put("LBL_QD_AMOUNT_PER_POINT", "Amount per point");
            w.put("LBL_TRIGGER_STANDARD", "Standard");
            w.put("LBL_TRIGGER_MID", "Mid price");
            w.put("LBL_TRIGGER_CROSS_SPREAD", "Cross spread");
            w.put("SETTINGS_OPEN_ENDED", "Open ended");
            w.put("SETTINGS_TWO_WEEKS", "2 weeks");
            w.put("SETTINGS_THREE_WEEKS", "3 weeks");
            w.put("SETTINGS_FOUR_WEEKS", "4 weeks");
            w.put("STOP_LOSS_TYPE_NONE", "None");
            w.put("STOP_LOSS_TYPE_STOP_LOSS", "Stop loss");
            w.put("STOP_LOSS_TYPE_TRAILING", "Trailing stop loss");
            w.put("STOP_LOSS_TYPE_GSLO", "Guaranteed stop loss");
            w.put("STOPLOSS_DISTANCE_STYLE_POINTS", "Points");
            w.put("STOPLOSS_DISTANCE_STYLE_PERCENTAGE", "Percentage");
            w.put("STOPLOSS_DISTANCE_STYLE_AMOUNT", "Amount");
            w.put("STOPLOSS_DISTANCE_STYLE_MINIMUM_MARGIN", "Minimum margin");
            w.put("TAKE_PROFIT_DISTANCE_STYLE_POINTS", "Points");
            w.put("TAKE_PROFIT_DISTANCE_STYLE_PERCENTAGE", "Percentage");
            w.put("TAKE_PROFIT_DISTANCE_STYLE_AMOUNT", "Amount");
            w.put("FORWARDS_SETTINGS_AUTOROLL_VALUE", "Auto-roll");
            w.put("FORWARDS_SETTINGS_CASH_SETTLE_VALUE", "Cash settle");
            // Binary tenors by name (BinariesProductsModel looks them up as "BINARIES_TENOR_OPTION_"
            // LONG, SPLIT or SHORT + a tenor of binaryTenors(), or ALL, the filter's "any expiry").
            String[][] tenors = {{"ALL", "All Expiries", "All\nExpiries", "All"}, {"5M", "5 Minutes", "5\nMinutes", "5m"}, {"2H", "2 Hours", "2\nHours", "2h"}, {"D1", "1 Day", "1\nDay", "1d"}};
            for (String[] t : tenors) {
                w.put("BINARIES_TENOR_OPTION_LONG_" + t[0], t[1]);
                w.put("BINARIES_TENOR_OPTION_SPLIT_" + t[0], t[2]);
                w.put("BINARIES_TENOR_OPTION_SHORT_" + t[0], t[3]);
            }
            // The security settings' timeout choices (gracePeriodValidIntervalsSec).
            w.put("GRACE_PERIOD_IMMEDIATELY", "Immediately");
            w.put("GRACE_PERIOD_1_MINUTE", "1 minute");
            w.put("GRACE_PERIOD_5_MINUTES", "5 minutes");
            w.put("GRACE_PERIOD_30_MINUTES", "30 minutes");
        }
        if ("de".equals(language)) {
            w.put("CONNECTION_ERROR_SIGN_IN_USER_RESPONSE_6", "Benutzername oder Passwort ist falsch.");
            w.put("CONNECTION_ERROR_PRE_SIGN_IN_USER_RESPONSE_50", "Zu diesem Benutzernamen gibt es kein Konto.");
            // The welcome and login screens.
            w.put("APPINTROv2_LOGIN_CTA", "Bereits registriert?");
            w.put("APPINTROv2_LOGIN_BTN", "Anmelden");
            w.put("APPINTROv2_SIGNUP_CTA", "Noch nicht registriert? Eröffnen Sie jetzt Ihr Konto");
            w.put("APPINTROv2_SIGNUP_BTN_LIVE", "Live-Konto");
            w.put("LOGINv2_SIGNIN_TITLE_LOGIN", "Bei Ihrem Konto anmelden");
            w.put("LOGINv2_SIGNIN_CTA_EMAIL", "E-Mail");
            w.put("LOGINv2_SIGNIN_CTA_PASSWORD", "Passwort");
            w.put("LOGINv2_SIGNIN_BTN_SUBMIT", "Absenden");
            w.put("LOGINv2_SIGNIN_LNK_FORGOTPWD", "Passwort vergessen?");
            w.put("LOGINv2_DEMOACCT_SIGNUP_BTN_LIVE", "Live-Konto eröffnen");
            w.put("LOGINv3_SIGNIN_BTN_SUBMIT", "Anmelden");
            w.put("LOGINv3_SIGNIN_CTA_EMAIL", "E-Mail");
            w.put("LOGINv3_SIGNIN_CTA_PASSWORD", "Passwort");
            w.put("LOGINv3_SIGNIN_LNK_FORGOTPWD", "Passwort vergessen?");
            w.put("LOGINv3_SIGNIN_SIGNUP_CTA", "Noch nicht registriert?");
            w.put("LOGINv3_SIGNIN_LNK_SIGNUP", "Registrieren");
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

    /** The login document live users accept before trading (LOG_IN_DOCUMENT_REQUEST). */
    public final String loginDocumentName = "TermsOfBusiness";
    public final int loginDocumentVersion = 3;
    public final String loginDocumentTitle = "Terms of business";
    public final String loginDocumentBody = "<p>These terms govern your use of the trading platform.</p>";

    /** Documents by key (GET_DOCUMENT), as the app's parsers read them. */
    public Map<String, String> documents() {
        Map<String, String> d = new LinkedHashMap<>();
        // title,colour (hex RGB),type,id per execution filter (ExecutionsFragmentViewModel): the
        // executions list keeps the history events whose name is a title (TradingHandlers' event names).
        d.put("FrontendChannels_ExecutionBlotterConfig", "Buy Trade,2E7D32,OPEN,1\nSell Trade,C62828,OPEN,2\nClose Trade,1565C0,CLOSE,3");
        // header line, then instrument,friendly name,attribution URL (MarketDataAttributionSource).
        StringBuilder attribution = new StringBuilder("instrument,name,url");
        for (Product p : products) {
            attribution.append('\n').append(p.code).append(',').append(p.name).append(',');
        }
        d.put("FrontendChannels_MarketDataAttribution", attribution.toString());
        d.put("FrontendChannels_MarketingAnalyticsConfig", "{}");
        // application,country-language,region per row (RegionAndCountry), the regions clients pick from.
        d.put("FrontendChannels_CountryRegionMapping", "CFD, gb-en, " + ClientAppRegionProto.UK.getValue()
                + "\nCFD, de-de, " + ClientAppRegionProto.GERMANY.getValue()
                + "\nCFD, au-en, " + ClientAppRegionProto.AUSTRALIA.getValue());
        // The same rows under the older key, which the sign-up page's demo login reads.
        d.put("iPhone_Country_Region_Mapping", d.get("FrontendChannels_CountryRegionMapping"));
        // country=dialling code per row (PhoneCodeAndCountry), for the SMS two-factor set-up.
        d.put("FrontEndChannels_InternationalDialingCodes", "gb=(44)\nde=(49)\nau=(61)");
        // The page news and insights articles are shown in (ArticleFormatter: ${CONTENT} and the hints).
        d.put("FrontendChannels_ArticleTemplate_Dark_AndroidCustomer", "<html><body>${CONTENT}</body></html>");
        return d;
    }

    /** Version of every document above. */
    public final int documentVersion = 1;

    /** One-time sign-in tokens (GET_ONE_TIME_TOKEN) not yet used, by token: the user's name. */
    public final Map<String, String> oneTimeTokens = new java.util.concurrent.ConcurrentHashMap<>();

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
        for (Product p : forwards) {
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

    /** Asset class of each product (the app's AssetDetailsType codes) and its opening price of the day. */
    private final Map<String, String> assetTypes = new LinkedHashMap<>();
    private final Map<String, BigDecimal> opens = new LinkedHashMap<>();
    {
        assetTypes.put("UK100", "A-BCFA");
        assetTypes.put("GER40", "A-BCFA");
        assetTypes.put("EURUSD", "A-BCEX");
        assetTypes.put("GBPUSD", "A-BCEX");
        assetTypes.put("GOLD", "A-BCEV");
        assetTypes.put("OILDEC", "A-BCEV");
        assetTypes.put("OILJAN", "A-BCEV");
        opens.put("UK100", new BigDecimal("7600.0"));
        opens.put("GER40", new BigDecimal("15900.0"));
        opens.put("EURUSD", new BigDecimal("1.08000"));
        opens.put("GBPUSD", new BigDecimal("1.26500"));
        opens.put("GOLD", new BigDecimal("1960.00"));
        opens.put("OILDEC", new BigDecimal("70.90"));
        opens.put("OILJAN", new BigDecimal("71.10"));
    }

    public String assetType(Product p) {
        return assetTypes.get(p.code);
    }

    /** The names people read for the asset classes, by class id. */
    private final Map<String, String> assetClassNames = new LinkedHashMap<>();
    {
        assetClassNames.put("A-BCEV", "Commodities");
        assetClassNames.put("A-BCEX", "Currencies");
        assetClassNames.put("A-BCFA", "Indices");
    }

    public String assetClassName(String assetClassId) {
        return assetClassNames.get(assetClassId);
    }

    public BigDecimal open(Product p) {
        return opens.get(p.code);
    }

    /** Trading hours of every product (UTC minutes of the day), Monday to Friday. */
    public final int marketOpensMinute = 7 * 60;
    public final int marketClosesMinute = 21 * 60;

    /** The day's change in percent, from the opening price to the bid. */
    public BigDecimal change(Product p) {
        BigDecimal open = open(p);
        return p.bid.subtract(open).multiply(BigDecimal.valueOf(100)).divide(open, 4, java.math.RoundingMode.HALF_UP);
    }

    // Information: dashboard tiles, news and insights, economic calendar, customer hub, messages

    /** A dashboard tile: its type (the app's TileNames) and place in grid cells. */
    public static final class Tile {
        public final String type;
        public final int x, y, width, height;

        public Tile(String type, int x, int y, int width, int height) {
            this.type = type;
            this.x = x;
            this.y = y;
            this.width = width;
            this.height = height;
        }
    }

    /** The layout a user starts with: the account header, then news, clock, calendar, insights. */
    public List<Tile> defaultDashboard(boolean tablet) {
        return tablet
                ? Arrays.asList(new Tile("ACCOUNT_VALUE", 0, 0, 8, 1), new Tile("NEWS", 0, 0, 4, 1),
                        new Tile("CALENDAR", 4, 0, 4, 1), new Tile("CLOCK", 0, 1, 1, 1), new Tile("INSIGHTS", 1, 1, 3, 1))
                : Arrays.asList(new Tile("ACCOUNT_VALUE", 0, 0, 4, 1), new Tile("NEWS", 0, 0, 3, 1),
                        new Tile("CLOCK", 3, 0, 1, 1), new Tile("CALENDAR", 0, 1, 4, 1), new Tile("INSIGHTS", 0, 2, 4, 1));
    }

    /** A news story or insight article. product is the instrument code it is about, or null. */
    public static final class ContentItem {
        public final String id;
        public final ContentTypeProto type;
        public final ContentSubTypeProto subType;
        public final String headline;
        public final String body;
        public final String product;
        public final long published;

        public ContentItem(String id, ContentTypeProto type, ContentSubTypeProto subType, String headline, String body,
                           String product, long published) {
            this.id = id;
            this.type = type;
            this.subType = subType;
            this.headline = headline;
            this.body = body;
            this.product = product;
            this.published = published;
        }
    }

    private final long started = System.currentTimeMillis();
    private final List<ContentItem> content = new ArrayList<>(Arrays.asList(
            new ContentItem("N1", ContentTypeProto.NEWS, null, "FTSE opens higher as miners rally",
                    "<p>London shares rose at the open, led by mining stocks.</p>", "UK100", started - 3600000L),
            new ContentItem("N2", ContentTypeProto.NEWS, null, "Euro steady ahead of ECB minutes",
                    "<p>The euro held its ground against the dollar before the minutes.</p>", "EURUSD", started - 1800000L),
            new ContentItem("N3", ContentTypeProto.NEWS, null, "Gold edges up on softer dollar",
                    "<p>Gold gained as the dollar eased.</p>", "GOLD", started - 600000L),
            new ContentItem("I1", ContentTypeProto.INSIGHTS, ContentSubTypeProto.INSIGHTS_MORNING_CALL, "Morning call: risk appetite returns",
                    "<p>Markets start the day on a firmer footing.</p>", null, started - 7200000L),
            new ContentItem("I2", ContentTypeProto.INSIGHTS, ContentSubTypeProto.INSIGHTS_PRICE_MOVERS, "Price movers: sterling slips",
                    "<p>Sterling fell after weaker retail sales.</p>", "GBPUSD", started - 900000L)));
    private final List<java.util.function.Consumer<ContentItem>> contentListeners = new java.util.concurrent.CopyOnWriteArrayList<>();

    public synchronized List<ContentItem> contentNewestFirst() {
        List<ContentItem> list = new ArrayList<>(content);
        list.sort((a, b) -> Long.compare(b.published, a.published));
        return list;
    }

    public synchronized ContentItem contentItem(String id) {
        for (ContentItem c : content) {
            if (c.id.equals(id)) {
                return c;
            }
        }
        return null;
    }

    /** Adds a story; those listening for its kind get it streamed. */
    public void publishContent(ContentItem item) {
        synchronized (this) {
            content.add(item);
        }
        for (java.util.function.Consumer<ContentItem> l : contentListeners) {
            l.accept(item);
        }
    }

    void onContentPublished(java.util.function.Consumer<ContentItem> listener) {
        contentListeners.add(listener);
    }

    /** Codifier of the calendar's external event codes. */
    public static final String CALENDAR_CODIFIER = "STUB";

    /** An economic calendar event; code is its external event code (alerts name it). */
    public static final class CalendarEvent {
        public final String id;
        public final String code;
        public final long time;
        public final MarketImpactProto impact;
        public final String country;
        public final String name;
        public final String figure;
        public final BigDecimal forecast;
        public final BigDecimal previous;
        public final BigDecimal actual;
        public final boolean percent;

        public CalendarEvent(String id, String code, long time, MarketImpactProto impact, String country, String name,
                             String figure, String forecast, String previous, String actual, boolean percent) {
            this.id = id;
            this.code = code;
            this.time = time;
            this.impact = impact;
            this.country = country;
            this.name = name;
            this.figure = figure;
            this.forecast = forecast != null ? new BigDecimal(forecast) : null;
            this.previous = previous != null ? new BigDecimal(previous) : null;
            this.actual = actual != null ? new BigDecimal(actual) : null;
            this.percent = percent;
        }
    }

    /** Local midnight of the server's start day: the calendar's day view shows all its events. */
    private final long startDay = java.time.LocalDate.now().atStartOfDay(java.time.ZoneId.systemDefault()).toInstant().toEpochMilli();

    /** Events of the server's start day (one with its actual figure), from three countries and of each impact. */
    private final List<CalendarEvent> calendar = Arrays.asList(
            new CalendarEvent("E1", "GB-CPI", startDay + 7 * 3600000L, MarketImpactProto.MARKET_IMPACT_HIGH, "GB",
                    "Consumer Price Index", "CPI (YoY)", "2.1", "2.3", "2.2", true),
            new CalendarEvent("E5", "GB-RETAIL", startDay + 7 * 3600000L + 1800000L, MarketImpactProto.MARKET_IMPACT_MID, "GB",
                    "Retail Sales", "Retail Sales (MoM)", "0.3", "-0.2", null, true),
            new CalendarEvent("E3", "DE-IFO", startDay + 9 * 3600000L, MarketImpactProto.MARKET_IMPACT_MID, "DE",
                    "Ifo Business Climate", "Index", "87.5", "87.1", null, false),
            new CalendarEvent("E2", "US-NFP", startDay + 13 * 3600000L + 1800000L, MarketImpactProto.MARKET_IMPACT_HIGH, "US",
                    "Non-Farm Payrolls", "Payrolls", "180", "175", null, false),
            new CalendarEvent("E4", "US-JOBLESS", startDay + 15 * 3600000L, MarketImpactProto.MARKET_IMPACT_LOW, "US",
                    "Initial Jobless Claims", "Claims", "215", "220", null, false));

    /** In time order. */
    public List<CalendarEvent> calendarEvents() {
        return calendar;
    }

    public CalendarEvent calendarEventByCode(String code) {
        for (CalendarEvent e : calendar) {
            if (e.code.equals(code)) {
                return e;
            }
        }
        return null;
    }

    /** A group of market-data subscription plans: each plan is {id, short name, long name}. */
    public static final class Plan {
        public final String groupId;
        public final String name;
        public final List<String[]> plans;

        public Plan(String groupId, String name, String[]... plans) {
            this.groupId = groupId;
            this.name = name;
            this.plans = Collections.unmodifiableList(Arrays.asList(plans));
        }
    }

    public final List<Plan> plans = Arrays.asList(
            new Plan("UKEQ", "UK equities",
                    new String[]{"UKEQ-L1", "LSE Level 1", "London Stock Exchange prices, level 1"},
                    new String[]{"UKEQ-L2", "LSE Level 2", "London Stock Exchange prices, level 2"}),
            new Plan("USEQ", "US equities",
                    new String[]{"USEQ-L1", "NYSE and Nasdaq", "US exchange prices, level 1"}));

    /** The group a plan id belongs to, or null. */
    public Plan planGroup(String planId) {
        for (Plan g : plans) {
            for (String[] p : g.plans) {
                if (p[0].equals(planId)) {
                    return g;
                }
            }
        }
        return null;
    }

    public final String customerHubUrl = "https://hub.example.com/";

    /** The customer hub's pages: name, shown text. */
    public Map<String, String> customerHubViews() {
        Map<String, String> v = new LinkedHashMap<>();
        v.put("PROFILE", "Profile");
        v.put("DOCUMENTS", "Documents");
        v.put("MESSAGES", "Messages");
        return v;
    }

    /** Source named on the stand-in's in-platform messages. */
    public static final String MESSAGE_SOURCE = "STUB";

    /** A rich in-platform message: a page (url) the app shows over its screens. */
    public static final class InPlatformMessage {
        public final String id;
        public final RichInPlatformMessageTypeProto type;
        public final String url;

        public InPlatformMessage(String id, RichInPlatformMessageTypeProto type, String url) {
            this.id = id;
            this.type = type;
            this.url = url;
        }
    }

    public List<InPlatformMessage> inPlatformMessages() {
        return Arrays.asList(
                new InPlatformMessage("M1", RichInPlatformMessageTypeProto.RIPM_MESSAGE_TYPE_2FA_SET, "https://messages.example.com/two-factor"),
                new InPlatformMessage("M2", RichInPlatformMessageTypeProto.RIPM_MESSAGE_TYPE_UNLOCK_METHOD_SET, "https://messages.example.com/unlock"));
    }
    /** A device each user registered for push alerts earlier (name by username); its token is "device-" + identity. */
    public final Map<String, String> pushDevices = Collections.singletonMap("demo@example.com", "Dana's tablet");
    /** Speed bet tenors (CreateSessionResponse.speedbetTenorDetails): 30 s, 1 min and 5 min. */
    public List<TenorDetailsProto> speedBetTenors() {
        List<TenorDetailsProto> tenors = new ArrayList<>();
        tenors.add(new TenorDetailsProto.Builder().durationSec(30).displayUnit(TimeUnitProto.SECONDS).findable(true).defaultChartIntervalSec(1).build());
        tenors.add(new TenorDetailsProto.Builder().durationSec(60).displayUnit(TimeUnitProto.MINUTES).findable(true).defaultChartIntervalSec(2).build());
        tenors.add(new TenorDetailsProto.Builder().durationSec(300).displayUnit(TimeUnitProto.MINUTES).findable(true).defaultChartIntervalSec(10).build());
        return tenors;
    }

    /** Every speed bet's stake limits (its product details' speed bet configuration), in whole pounds. */
    public final int speedBetMinStake = 2;
    public final int speedBetMaxStake = 500;

    /** Binary tenors (CreateSessionResponse.binaryTenorDetails), in display order. */
    public List<BinaryTenorDetailsProto> binaryTenors() {
        List<BinaryTenorDetailsProto> tenors = new ArrayList<>();
        tenors.add(new BinaryTenorDetailsProto.Builder().name("5M").displayOrder(1).findable(true).defaultChartIntervalSec(5).timerCountDownInSec(60).build());
        tenors.add(new BinaryTenorDetailsProto.Builder().name("2H").displayOrder(2).findable(true).defaultChartIntervalSec(60).timerCountDownInSec(300).build());
        tenors.add(new BinaryTenorDetailsProto.Builder().name("D1").displayOrder(3).findable(true).defaultChartIntervalSec(300).timerCountDownInSec(900).build());
        return tenors;
    }

    /**
     * Every binary's stake limits: its configuration's minimum and maximum stake (product details)
     * and the share of the maximum one binary may take (the binary price stream's
     * maxTradeSizeProportion), so one binary's stake lies between 2 and 250.
     */
    public final BigDecimal binaryMinStake = new BigDecimal("2");
    public final BigDecimal binaryMaxStake = new BigDecimal("1000");
    public final BigDecimal binaryMaxTradeSizeProportion = new BigDecimal("0.25");

    /** Binary types offered (CreateSessionResponse.availableBinaryTypes), in display order. */
    public List<BinaryTypeDetailsProto> binaryTypes() {
        List<BinaryTypeDetailsProto> types = new ArrayList<>();
        int order = 1;
        for (BinaryTypeProto type : BinaryTypeProto.values()) {
            types.add(new BinaryTypeDetailsProto.Builder().binaryType(type).displayOrder(order++).build());
        }
        return types;
    }

    /** Addresses a password-reset e-mail went to (FORGOTTEN_PASSWORD), in order. */
    public final List<String> passwordResetMails = new java.util.concurrent.CopyOnWriteArrayList<>();

    /** When each trading account was opened (TradingAccountDetails.openDate; account choice sorts by it). */
    public final Map<Long, String> accountOpenDates = new LinkedHashMap<>();
    {
        accountOpenDates.put(100001L, "2019-04-01");
        accountOpenDates.put(200001L, "2020-09-15");
        accountOpenDates.put(100003L, "2021-01-10");
        accountOpenDates.put(100004L, "2021-05-20");
        accountOpenDates.put(100005L, "2018-02-12");
        accountOpenDates.put(100006L, "2022-11-03");
        accountOpenDates.put(100007L, "2019-06-17");
        accountOpenDates.put(100008L, "2023-02-08");
    }

    /**
     * The bulk data each user starts with (GET_BULK_DATA) until the app uploads its own: the
     * default chart preset, an interval chart (of the app's default interval).
     */
    public Map<String, com.bralatro.iphone.api.protos.attributes.BulkDataProto> bulkData() {
        String key = "chartpreset/DEFAULT_CHART_PRESET";
        com.bralatro.common.charting._ChartPreset preset = new com.bralatro.common.charting._ChartPreset.Builder()
                .timeSelectionMode(com.bralatro.common.charting.ChartTimeSelectionMode.TimeSelectionModeInterval).build();
        Map<String, com.bralatro.iphone.api.protos.attributes.BulkDataProto> data = new LinkedHashMap<>();
        data.put(key, new com.bralatro.iphone.api.protos.attributes.BulkDataProto.Builder().key(key)
                .bulkDataType(com.bralatro.iphone.api.protos.attributes.BulkDataTypeProto.CHART_SETTING_PROTO_V1)
                .payload(com.squareup.wire.ByteString.of(preset.toByteArray())).build());
        return data;
    }
}
