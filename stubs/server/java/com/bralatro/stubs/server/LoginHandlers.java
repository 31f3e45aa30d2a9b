// Stand-in trading server (the real trading host cannot be had here): what the app's login chain
// asks before and at sign-in (RegionsAndLanguagesStateMachine, newlogin/**, tasks/LoginTask): the
// session's language and its bundle, picker values, sign-in and sign-out.
package com.bralatro.stubs.server;

import com.bralatro.framework.api.protos.DecimalProto;
import com.bralatro.iphone.api.model.MessageType;
import com.bralatro.iphone.api.protos.GetLatestLanguageBundleRequestProto;
import com.bralatro.iphone.api.protos.GetLatestLanguageBundleResponseV2Proto;
import com.bralatro.iphone.api.protos.GetRegnUIPickerValuesRequestProto;
import com.bralatro.iphone.api.protos.GetRegnUIPickerValuesResponseV2Proto;
import com.bralatro.iphone.api.protos.PreSignInUserRequestProto;
import com.bralatro.iphone.api.protos.PreSignInUserResponseProto;
import com.bralatro.iphone.api.protos.SignInUserRequestProto;
import com.bralatro.iphone.api.protos.SignInUserResponseV2Proto;
import com.bralatro.iphone.api.protos.SignOutUserResponseProto;
import com.bralatro.iphone.api.protos.UpdateSessionRequestProto;
import com.bralatro.iphone.api.protos.UpdateSessionResponseProto;
import com.bralatro.iphone.api.protos.attributes.AccountTypeProto;
import com.bralatro.iphone.api.protos.attributes.TaggedStringV2Proto;
import com.bralatro.iphone.api.protos.attributes.TradingAccountDetailsProto;
import com.bralatro.iphone.api.protos.attributes.TradingTypeProto;
import com.bralatro.iphone.api.protos.attributes.UIPickerValuesV2Proto;
import com.bralatro.iphone.api.protos.attributes.UserNameTypeProto;
import com.bralatro.iphone.api.protos.attributes.UserTypeProto;
import com.squareup.wire.Message;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

final class LoginHandlers {

    private final StubData data;
    /** Per session: the language picked with UPDATE_SESSION (else its locale's). */
    private final Map<Session, String> languages = Collections.synchronizedMap(new WeakHashMap<>());
    /** Per session: the language whose bundle it was last sent; another language's comes whole. */
    private final Map<Session, String> bundleLanguages = Collections.synchronizedMap(new WeakHashMap<>());
    /** Per session: the user whose second factor it verified, until sign-out. */
    private final Map<Session, StubData.User> verified = Collections.synchronizedMap(new WeakHashMap<>());

    LoginHandlers(StubData data) {
        this.data = data;
    }

    void register(Dispatcher d) {
        d.on(MessageType.UPDATE_SESSION_REQUEST, MessageType.UPDATE_SESSION_RESPONSE, this::updateSession);
        d.on(MessageType.GET_LATEST_LANGUAGE_BUNDLE_REQUEST, MessageType.GET_LATEST_LANGUAGE_BUNDLE_RESPONSE, this::languageBundle);
        d.on(MessageType.GET_REGN_UI_PICKER_VALUES_REQUEST, MessageType.GET_REGN_UI_PICKER_VALUES_RESPONSE, this::pickerValues);
        d.on(MessageType.PRE_SIGN_IN_USER_REQUEST, MessageType.PRE_SIGN_IN_USER_RESPONSE, this::preSignIn);
        d.on(MessageType.SIGN_IN_USER_REQUEST, MessageType.SIGN_IN_USER_RESPONSE, this::signIn);
        d.on(MessageType.SIGN_OUT_USER_REQUEST, MessageType.SIGN_OUT_USER_RESPONSE, this::signOut);
    }

    private String language(Session session) {
        String language = languages.get(session);
        return language != null ? language : session.language();
    }

    /**
     * A language picked before sign-in; it must be one the server offers. The session takes it, and
     * the answer carries the configuration in it (the app reads it as its whole configuration).
     */
    private Message updateSession(Request r) throws StubFault {
        UpdateSessionRequestProto q = r.parse(UpdateSessionRequestProto.class);
        if (!data.offersLanguage(q.language)) {
            throw new StubFault(StubFault.INVALID_REQUEST_PARAMETER, "This language is not offered.")
                    .withResponse(new UpdateSessionResponseProto.Builder().success(false).build());
        }
        languages.put(r.session(), q.language);
        return new UpdateSessionResponseProto.Builder()
                .success(true)
                .appProperties(StubData.tagged(data.appProperties(q.language)))
                .build();
    }

    /**
     * Words only for a client that holds an older version of the language's bundle (the version it
     * names is of the bundle this session was last sent); handleLanguageBundleUpdate skips an empty
     * list.
     */
    private Message languageBundle(Request r) throws StubFault {
        GetLatestLanguageBundleRequestProto q = r.parse(GetLatestLanguageBundleRequestProto.class);
        String language = q.languageId != null && !q.languageId.isEmpty() ? q.languageId : language(r.session());
        int held = q.currentVersion != null ? q.currentVersion : 0;
        boolean sameLanguage = language.equals(bundleLanguages.put(r.session(), language));
        boolean current = held >= data.languageBundleVersion && sameLanguage;
        List<TaggedStringV2Proto> words = current
                ? Collections.<TaggedStringV2Proto>emptyList()
                : StubData.tagged(data.languageWords(language));
        return new GetLatestLanguageBundleResponseV2Proto.Builder()
                .success(true)
                .version(data.languageBundleVersion)
                .words(words)
                .build();
    }

    private Message pickerValues(Request r) throws StubFault {
        GetRegnUIPickerValuesRequestProto q = r.parse(GetRegnUIPickerValuesRequestProto.class);
        List<UIPickerValuesV2Proto> pickers = new ArrayList<>();
        for (Map.Entry<String, Map<String, String>> e : data.pickerValues(q.language).entrySet()) {
            pickers.add(new UIPickerValuesV2Proto.Builder()
                    .pickerName(e.getKey())
                    .pickerValues(StubData.tagged(e.getValue()))
                    .build());
        }
        return new GetRegnUIPickerValuesResponseV2Proto.Builder().pickerValues(pickers).build();
    }

    /** Username check (PreLoginResponseState): the stand-in's users sign in by e-mail address. */
    private Message preSignIn(Request r) throws StubFault {
        PreSignInUserRequestProto q = r.parse(PreSignInUserRequestProto.class);
        PreSignInUserResponseProto.Builder reply = new PreSignInUserResponseProto.Builder()
                .userNameType(UserNameTypeProto.EMAIL_ADDRESS);
        if (data.user(q.username) == null) {
            throw new StubFault(StubFault.USER_ID_DOES_NOT_EXIST, "There is no account with this username.")
                    .withResponse(reply.build());
        }
        return reply
                .availableLanguages(StubData.tagged(Collections.singletonMap("en", "English")))
                .build();
    }

    /**
     * A wrong username or password answers INVALID_CREDENTIALS (a pop-up fault in the app's
     * ErrorStateMachine) with success=false. Otherwise the session is signed in: fully, on the asked
     * or only account (listed first, as AccountSessionHandler takes the first), or partly, when the
     * app asks for a partial sign-in, the user has several accounts and none was named, or the user
     * has a second factor and no right code came with the password (nor with an earlier sign-in of
     * the session: a server keeps the session's verified second factor). A one-time token
     * (GET_ONE_TIME_TOKEN) stands in for the password and the second factor.
     */
    private Message signIn(Request r) throws StubFault {
        SignInUserRequestProto q = r.parse(SignInUserRequestProto.class);
        StubData.User user = data.user(q.username);
        boolean byToken = user != null && q.sessionTransferToken != null
                && user.username.equals(data.oneTimeTokens.remove(q.sessionTransferToken));
        if (user == null || !byToken && (q.password == null || !user.password.equals(q.password))) {
            throw new StubFault(StubFault.INVALID_CREDENTIALS, "The username or password you entered is incorrect.")
                    .withResponse(new SignInUserResponseV2Proto.Builder().success(false).communityUserId("").build());
        }
        // A second factor set up: the password alone, or a wrong code, signs in only partly.
        Session session = r.session();
        boolean secondFactorDone = !AuthHandlers.hasSecondFactor(user) || byToken || verified.get(session) == user
                || AuthHandlers.codeValid(user, q.multifactorAuthCredentialType, q.multiFactorAuthCode);
        if (secondFactorDone) {
            verified.put(session, user);
        }
        StubData.Account account = q.tradingAccountId != null ? user.account(q.tradingAccountId) : null;
        if (account == null && user.accounts.size() == 1) {
            account = user.accounts.get(0);
        }
        boolean fully = account != null && !Boolean.TRUE.equals(q.doPartialSignIn) && secondFactorDone;

        session.user = user;
        session.account = fully ? account : null;

        List<TradingAccountDetailsProto> details = new ArrayList<>();
        if (fully) {
            details.add(details(account, data));
        }
        for (StubData.Account a : user.accounts) {
            if (a != session.account) {
                details.add(details(a, data));
            }
        }
        StubData.Account main = fully ? account : user.accounts.get(0);
        return new SignInUserResponseV2Proto.Builder()
                .success(true)
                .usertype(user.live ? UserTypeProto.Live : UserTypeProto.Demo)
                .primaryCurrency(main.currency)
                .noOfDecimals(2)
                .communityUserId("")
                .localeHasChanged(false)
                .independantMargin(decimal(BigDecimal.ZERO))
                .guaranteedStopLossOrderStyle("Allowed")
                .tradingAccountDetails(details)
                .showSwitchAccount(user.accounts.size() > 1)
                .fullySignedIn(fully)
                .personId(user.identity)
                .identity(user.identity)
                .isSalesTraderAccount(false)
                .accountInBreach(false)
                .supportsSpeedbets(true)
                .supportsBinaries(true)
                .forcePasswordChange(user.forcePasswordChange)
                .guaranteedStopLossOrderStyle("Allowed")
                .multifactorAuthenticationDetails(AuthHandlers.hasSecondFactor(user)
                        ? AuthHandlers.details(user, secondFactorDone) : null)
                .userNameType(UserNameTypeProto.EMAIL_ADDRESS)
                .userFullName(user.fullName)
                .username(user.username)
                .appProperties(StubData.tagged(data.appProperties(language(session))))
                .paymentsURL(data.paymentsUrl)
                .demoRegURL(data.demoRegUrl)
                .liveRegURL(data.liveRegUrl)
                .clientAppRegion(session.region)
                .hasSelectableDemoAccount(!user.live)
                .hasSelectableLiveAccount(user.live)
                .guaranteedStopLossOrderStyle("Allowed")
                .build();
    }

    private Message signOut(Request r) {
        Session session = r.session();
        verified.remove(session);
        session.user = null;
        session.account = null;
        return new SignOutUserResponseProto.Builder().success(true).build();
    }

    static TradingAccountDetailsProto details(StubData.Account a, StubData data) {
        String opened = data.accountOpenDates.get(a.id);
        return new TradingAccountDetailsProto.Builder()
                .accountId(a.id)
                .openDate(opened == null ? null : com.bralatro.legacy.DateTimeTranslators.encodeDate(
                        java.sql.Date.valueOf(opened)))
                .accountDesc(a.description)
                .alias(a.alias)
                .isOpen(true)
                .isLive(a.live)
                .accountType(AccountTypeProto.RETAIL)
                .tradingType(TradingTypeProto.CFD)
                .currency(a.currency)
                .isCorporateAccount(false)
                .isSupportedRegion(true)
                .isSupportedLanguage(true)
                .build();
    }

    static DecimalProto decimal(BigDecimal value) {
        return com.bralatro.iphone.transport.utils.messagetranslators.attributes.DecimalUtils.encodeBigDecimal(value);
    }
}
