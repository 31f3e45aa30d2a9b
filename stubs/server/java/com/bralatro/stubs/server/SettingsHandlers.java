// Stand-in trading server (the real trading host cannot be had here): the user's stored settings
// (GET_DATA / UPLOAD_DATA), account settings (netting, close-out, loss limits) streamed back as
// STREAMING_ACCOUNT_DATA, account alias, market-data subscription plans and payment authentication
// (SettingsStateMachine, SubscriptionPlanStateMachine, TransferTokenStateMachine).
package com.bralatro.stubs.server;

import com.bralatro.iphone.api.model.MessageType;
import com.bralatro.iphone.api.protos.GetDataRequestProto;
import com.bralatro.iphone.api.protos.GetDataResponseV3Proto;
import com.bralatro.iphone.api.protos.PaymentAuthenticateRequestProto;
import com.bralatro.iphone.api.protos.PaymentAuthenticateResponseProto;
import com.bralatro.iphone.api.protos.StreamingAccountDataProto;
import com.bralatro.iphone.api.protos.StreamingSubscriptionPlanUpdateProto;
import com.bralatro.iphone.api.protos.SubscribeToPlanRequestProto;
import com.bralatro.iphone.api.protos.SubscribeToPlanResponseProto;
import com.bralatro.iphone.api.protos.SubscriptionPlanListResponseProto;
import com.bralatro.iphone.api.protos.UpdateAccountDataRequestProto;
import com.bralatro.iphone.api.protos.UpdateAccountDataResponseProto;
import com.bralatro.iphone.api.protos.UpdateTradingAccountAliasRequestProto;
import com.bralatro.iphone.api.protos.UpdateTradingAccountAliasResponseProto;
import com.bralatro.iphone.api.protos.UploadDataRequestV3Proto;
import com.bralatro.iphone.api.protos.UploadDataResponseProto;
import com.bralatro.iphone.api.protos.attributes.AccountLiquidationMethodProto;
import com.bralatro.iphone.api.protos.attributes.AccountLiquidationProto;
import com.bralatro.iphone.api.protos.attributes.AccountLossLimitProto;
import com.bralatro.iphone.api.protos.attributes.ActiveLossLimitProto;
import com.bralatro.iphone.api.protos.attributes.DefaultProductQuantityProto;
import com.bralatro.iphone.api.protos.attributes.IdentityProto;
import com.bralatro.iphone.api.protos.attributes.SettingsV2Proto;
import com.bralatro.iphone.api.protos.attributes.SubscriptionPlanDetailsProto;
import com.bralatro.iphone.api.protos.attributes.SubscriptionPlanGroupProto;
import com.bralatro.iphone.api.protos.attributes.SubscriptionTypeProto;
import com.bralatro.iphone.transport.utils.messagetranslators.attributes.DecimalUtils;
import com.squareup.wire.Message;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

final class SettingsHandlers {

    /** What one user has stored and chosen. */
    static final class UserSettings {
        SettingsV2Proto settings;
        List<DefaultProductQuantityProto> quantities = Collections.emptyList();
        /** Active plan ids. */
        final Set<String> plans = new HashSet<>();
    }

    /** Per trading account: what UPDATE_ACCOUNT_DATA sets. */
    static final class AccountSettings {
        boolean netting;
        AccountLiquidationProto liquidation = new AccountLiquidationProto.Builder()
                .liquidationMethod(AccountLiquidationMethodProto.FULL_CLOSURE).build();
        final Map<Object, ActiveLossLimitProto> lossLimits = new LinkedHashMap<>();
        boolean holdingCostsModifyGslo;
    }

    private final StubData data;
    private final Map<StubData.User, UserSettings> byUser = new ConcurrentHashMap<>();
    private final Map<Long, AccountSettings> byAccount = new ConcurrentHashMap<>();

    SettingsHandlers(StubData data) {
        this.data = data;
    }

    void register(Dispatcher d) {
        d.on(MessageType.GET_DATA_REQUEST, MessageType.GET_DATA_RESPONSE, this::getData);
        d.on(MessageType.UPLOAD_DATA_REQUEST, MessageType.UPLOAD_DATA_RESPONSE, this::uploadData);
        d.on(MessageType.UPDATE_ACCOUNT_DATA_REQUEST, MessageType.UPDATE_ACCOUNT_DATA_RESPONSE, this::updateAccountData);
        d.on(MessageType.UPDATE_TRADING_ACCOUNT_ALIAS_REQUEST, MessageType.UPDATE_TRADING_ACCOUNT_ALIAS_RESPONSE, this::alias);
        d.on(MessageType.SUBSCRIPTION_PLAN_LIST_REQUEST, MessageType.SUBSCRIPTION_PLAN_LIST_RESPONSE, this::planList);
        d.on(MessageType.SUBSCRIBE_TO_PLAN_REQUEST, MessageType.SUBSCRIBE_TO_PLAN_RESPONSE, this::subscribe);
        d.on(MessageType.PAYMENT_AUTHENTICATE_REQUEST, MessageType.PAYMENT_AUTHENTICATE_RESPONSE, this::paymentAuthenticate);
    }

    private UserSettings of(StubData.User user) {
        return byUser.computeIfAbsent(user, u -> new UserSettings());
    }

    SettingsV2Proto stored(StubData.User user) {
        UserSettings mine = of(user);
        synchronized (mine) {
            return mine.settings;
        }
    }

    boolean netting(StubData.Account account) {
        AccountSettings settings = of(account);
        synchronized (settings) {
            return settings.netting;
        }
    }

    List<ActiveLossLimitProto> lossLimits(StubData.Account account) {
        AccountSettings settings = of(account);
        synchronized (settings) {
            return new ArrayList<>(settings.lossLimits.values());
        }
    }

    private AccountSettings of(StubData.Account account) {
        return byAccount.computeIfAbsent(account.id, id -> new AccountSettings());
    }

    /**
     * The stored settings. The app asks at sign-in, so the account's
     * settings and its plans are streamed to the session then as well.
     */
    private Message getData(Request r) throws StubFault {
        r.parse(GetDataRequestProto.class);
        UserSettings mine = of(r.user());
        GetDataResponseV3Proto reply;
        synchronized (mine) {
            // Until the first upload: no groups, the defaults (the app reads settings at sign-in).
            SettingsV2Proto settings = mine.settings != null ? mine.settings : new SettingsV2Proto.Builder()
                    .groups(Collections.emptyList())
                    .quantityDesignator(SettingsV2Proto.DEFAULT_QUANTITYDESIGNATOR)
                    .transactionalBasedStopLoss(SettingsV2Proto.DEFAULT_TRANSACTIONALBASEDSTOPLOSS)
                    .build();
            reply = new GetDataResponseV3Proto.Builder()
                    .settings(settings)
                    .watchlists(r.user().watchlists)
                    .defaultProductQuantities(mine.quantities)
                    .build();
        }
        if (r.session().account != null) {
            r.session().push(MessageType.STREAMING_ACCOUNT_DATA, accountData(r.account()));
        }
        r.session().push(MessageType.STREAMING_SUBSCRIPTION_PLAN,
                new StreamingSubscriptionPlanUpdateProto.Builder().subscriptionPlanGroups(plans(mine)).build());
        return reply;
    }

    private Message uploadData(Request r) throws StubFault {
        UploadDataRequestV3Proto q = r.parse(UploadDataRequestV3Proto.class);
        UserSettings mine = of(r.user());
        synchronized (mine) {
            if (q.settings != null) {
                mine.settings = q.settings;
            }
            // A part the request leaves out (no has-flag and no items) stays as stored.
            if (Boolean.TRUE.equals(q.hasWatchlists) || !q.watchlists.isEmpty()) {
                r.user().watchlists = new ArrayList<>(q.watchlists);
            }
            if (Boolean.TRUE.equals(q.hasDefaultProductQuantities) || !q.defaultProductQuantities.isEmpty()) {
                mine.quantities = new ArrayList<>(q.defaultProductQuantities);
            }
        }
        return new UploadDataResponseProto.Builder().success(true).build();
    }

    /**
     * Stores netting, the close-out method, holding costs and the requested loss limits (a limit
     * must be above zero), then streams the account's settings back as the app reads them.
     */
    private Message updateAccountData(Request r) throws StubFault {
        UpdateAccountDataRequestProto q = r.parse(UpdateAccountDataRequestProto.class);
        StubData.Account account = r.account();
        AccountSettings settings = of(account);
        synchronized (settings) {
            if (q.accountLossLimits != null && q.accountLossLimits.requestedLossLimits != null) {
                for (ActiveLossLimitProto limit : q.accountLossLimits.requestedLossLimits) {
                    BigDecimal value = limit.currentLimit != null ? DecimalUtils.decodeBigDecimal(limit.currentLimit) : null;
                    if (value != null && value.signum() <= 0) {
                        throw new StubFault(StubFault.INVALID_REQUEST_PARAMETER, "A loss limit must be above zero.")
                                .withResponse(new UpdateAccountDataResponseProto.Builder().success(false).build());
                    }
                }
                for (ActiveLossLimitProto limit : q.accountLossLimits.requestedLossLimits) {
                    if (limit.currentLimit == null) {
                        settings.lossLimits.remove(limit.lossLimitPeriod);
                    } else {
                        settings.lossLimits.put(limit.lossLimitPeriod, limit);
                    }
                }
            }
            if (q.accountNettingEnabled != null) {
                settings.netting = q.accountNettingEnabled;
            }
            if (q.accountLiquidation != null) {
                settings.liquidation = q.accountLiquidation;
            }
            if (q.holdingCostsModifyGslo != null) {
                settings.holdingCostsModifyGslo = q.holdingCostsModifyGslo;
            }
        }
        r.session().push(MessageType.STREAMING_ACCOUNT_DATA, accountData(account));
        return new UpdateAccountDataResponseProto.Builder().success(true).build();
    }

    private StreamingAccountDataProto accountData(StubData.Account account) {
        AccountSettings settings = of(account);
        synchronized (settings) {
            return new StreamingAccountDataProto.Builder()
                    .salesTraderAccount(false)
                    .accountLiquidation(settings.liquidation)
                    .accountNettingEnabled(settings.netting)
                    .accountLossLimit(new AccountLossLimitProto.Builder()
                            .activeLossLimits(new ArrayList<>(settings.lossLimits.values())).build())
                    .holdingCostsModifyGslo(settings.holdingCostsModifyGslo)
                    .build();
        }
    }

    /** Only the user's own accounts can be renamed. */
    private Message alias(Request r) throws StubFault {
        UpdateTradingAccountAliasRequestProto q = r.parse(UpdateTradingAccountAliasRequestProto.class);
        StubData.Account account = q.accountId != null ? r.user().account(q.accountId) : null;
        if (account == null || q.alias == null || q.alias.trim().isEmpty()) {
            throw new StubFault(StubFault.INVALID_ACCOUNT_NUMBER, "The account cannot be renamed.")
                    .withResponse(new UpdateTradingAccountAliasResponseProto.Builder().success(false).build());
        }
        account.alias = q.alias.trim();
        return new UpdateTradingAccountAliasResponseProto.Builder().success(true).build();
    }

    /** The stand-in's plan groups with the user's active ones marked. */
    private List<SubscriptionPlanGroupProto> plans(UserSettings mine) {
        List<SubscriptionPlanGroupProto> groups = new ArrayList<>();
        synchronized (mine) {
            for (StubData.Plan group : data.plans) {
                List<SubscriptionPlanDetailsProto> details = new ArrayList<>();
                for (String[] plan : group.plans) {
                    Map<String, String> labels = new LinkedHashMap<>();
                    labels.put("PlanShortName", plan[1]);
                    labels.put("PlanLongName", plan[2]);
                    labels.put("InformationText", plan[2]);
                    labels.put("ConfirmSubscribe", "Subscribe to " + plan[1] + "?");
                    labels.put("ConfirmUnsubscribe", "Unsubscribe from " + plan[1] + "?");
                    labels.put("ConfirmSubscribeShort", "Subscribe to " + plan[1] + "?");
                    labels.put("ConfirmUnsubscribeShort", "Unsubscribe from " + plan[1] + "?");
                    labels.put("SubscribeSuccess", "You are subscribed to " + plan[1] + ".");
                    labels.put("UnsubscribeSuccess", "You are unsubscribed from " + plan[1] + ".");
                    details.add(new SubscriptionPlanDetailsProto.Builder()
                            .name(plan[1])
                            .subPlanId(plan[0])
                            .groupId(group.groupId)
                            .isActive(mine.plans.contains(plan[0]))
                            .isSubscribable(true)
                            .subscriptionType(SubscriptionTypeProto.PRICE_SUBSCRIPTION)
                            .textLabels(StubData.tagged(labels))
                            .accessLevel(plan[0])
                            .build());
                }
                groups.add(new SubscriptionPlanGroupProto.Builder()
                        .name(group.name)
                        .groupId(group.groupId)
                        .subscriptionPlanDetails(details)
                        .build());
            }
        }
        return groups;
    }

    private Message planList(Request r) throws StubFault {
        List<SubscriptionPlanGroupProto> groups = plans(of(r.user()));
        int count = 0;
        for (SubscriptionPlanGroupProto g : groups) {
            count += g.subscriptionPlanDetails.size();
        }
        return new SubscriptionPlanListResponseProto.Builder()
                .subscriptionPlanCount(count)
                .subscriptionPlanGroups(groups)
                .build();
    }

    /** One active plan per group: subscribing replaces the group's other plan. */
    private Message subscribe(Request r) throws StubFault {
        SubscribeToPlanRequestProto q = r.parse(SubscribeToPlanRequestProto.class);
        UserSettings mine = of(r.user());
        StubData.Plan group = data.planGroup(q.subPlanId);
        if (group == null) {
            throw new StubFault(StubFault.INVALID_REQUEST_PARAMETER, "Unknown subscription plan.")
                    .withResponse(new SubscribeToPlanResponseProto.Builder().success(false).build());
        }
        synchronized (mine) {
            if (Boolean.FALSE.equals(q.enable)) {
                mine.plans.remove(q.subPlanId);
            } else {
                for (String[] plan : group.plans) {
                    mine.plans.remove(plan[0]);
                }
                mine.plans.add(q.subPlanId);
            }
        }
        return new SubscribeToPlanResponseProto.Builder().success(true).subscriptionPlanGroups(plans(mine)).build();
    }

    /** The payments page is opened only after the user's password is confirmed again. */
    private Message paymentAuthenticate(Request r) throws StubFault {
        PaymentAuthenticateRequestProto q = r.parse(PaymentAuthenticateRequestProto.class);
        StubData.User user = r.user();
        if (q.password == null || !user.password.equals(q.password)) {
            throw new StubFault(StubFault.INVALID_CREDENTIALS, "The password you entered is incorrect.")
                    .withResponse(new PaymentAuthenticateResponseProto.Builder().multifactorRequired(false).build());
        }
        return new PaymentAuthenticateResponseProto.Builder()
                .identity(new IdentityProto.Builder().build())
                .multifactorRequired(false)
                .build();
    }
}
