/*
 * Reports app analytics through the mParticle SDK. Construction starts the SDK, fills a shared map
 * of common attributes, and configures push messaging and the Braze SDK. Each track overload then
 * turns one typed event into an mParticle event, commerce event or screen view, with the common
 * attributes merged in by appendCommonParams. Session events rewrite part of that shared map, so
 * attributes sent after a login or logout reflect the latest account. Every overload calls
 * MParticle.getInstance(), so it relies on the start performed during construction.
 */
package com.bralatro.android.util.analytics.mparticle

import android.content.Context
import android.webkit.WebView
import com.appboy.Appboy
import com.appboy.configuration.AppboyConfig
import com.bralatro.android.R
import com.bralatro.android.buildfeatures.IBuildConfigProvider
import com.bralatro.android.enums.AccountType
import com.bralatro.android.util.analytics.events.AdjustMParticleEvent
import com.bralatro.android.util.analytics.events.NavigationEvent
import com.bralatro.android.util.analytics.events.ScreenViewEvent
import com.bralatro.android.util.analytics.events.SessionEvent
import com.bralatro.android.util.analytics.events.TransactionEvent
import com.bralatro.android.util.analytics.events.UserEvent
import com.bralatro.iphone.api.model.enums.ClientAppBrand
import com.bralatro.iphone.api.protos.attributes.TradingTypeProto
import com.mparticle.MPEvent
import com.mparticle.MParticle
import com.mparticle.MParticleOptions
import com.mparticle.commerce.CommerceEvent
import com.mparticle.commerce.Product
import com.mparticle.commerce.TransactionAttributes
import com.mparticle.identity.IdentityApiRequest

class MParticleTracker(
        context: Context,
        key: String,
        secretKey: String,
        isMParticleProdEnv: Boolean,
        buildFlavor: IBuildConfigProvider.BuildFlavor,
        brand: ClientAppBrand,
        tradingType: TradingTypeProto,
        isReleaseBuildType: Boolean
) : IMParticleTracker {

    /**
     * Holds the attributes added to each reported event. Brand, account type and trading type are
     * fixed in init. The KEY_ACCUNT_FUNCTION entry is absent until the first login, then switches
     * between live or demo and none.
     */
    private val commonParams = mutableMapOf<String, String>()

    init {
        val environment = if (isMParticleProdEnv) {
            MParticle.Environment.Production
        } else {
            MParticle.Environment.Development
        }

        // Release builds switch SDK logging off; every other build logs at DEBUG.
        val mParticleLogLevel = if (isReleaseBuildType) {
            MParticle.LogLevel.NONE
        } else {
            MParticle.LogLevel.DEBUG
        }

        val options = MParticleOptions.builder(context)
                .credentials(key, secretKey)
                .logLevel(mParticleLogLevel)
                .environment(environment)
                .build()
        // The start must come before the MParticle.getInstance() calls below and in every track
        // method.
        MParticle.start(options)

        // Both when expressions over enums are exhaustive, so a new ClientAppBrand or
        // TradingTypeProto constant will not compile until it gets a mapping here.
        commonParams[KEY_BRAND] = when (brand) {
            ClientAppBrand.CMC -> BRAND_CMC
            ClientAppBrand.PARTNERS -> BRAND_PARTNERS
        }
        // The account type is always Standard. The login's account type is stored under the
        // separate KEY_ACCUNT_FUNCTION key instead.
        commonParams[KEY_ACCOUNT_TYPE] = ACCOUNT_TYPE_STANDARD
        commonParams[KEY_TRADING_TYPE] = when (tradingType) {
            TradingTypeProto.CFD -> TRADING_TYPE_CFD
            TradingTypeProto.SB -> TRADING_TYPE_SB
            TradingTypeProto.KO -> TRADING_TYPE_KO
        }

        // Enables Push Notifications from mParticle.
        MParticle.getInstance().Messaging().enablePushNotifications(context.getString(R.string.push_sender_id))

        // Configuring braze SDK.
        Appboy.configure(context, AppboyConfig.Builder()
                .setApiKey(context.getString(R.string.com_appboy_api_key))
                .setSmallNotificationIcon(context.resources.getResourceEntryName(R.drawable.notification_icon))
                .setHandlePushDeepLinksAutomatically(true)
                .build()
        )
    }

    override fun track(event: NavigationEvent) {
        MParticle.getInstance().logEvent(MPEvent.Builder(event.screenName, MParticle.EventType.Navigation)
                .info(appendCommonParams(event.params))
                .build())
    }

    /**
     * Logged as a Navigation event named by eventName. It carries only the common attributes and
     * no event-specific ones.
     */
    override fun track(event: AdjustMParticleEvent) {
        MParticle.getInstance().logEvent(MPEvent.Builder(event.eventName, MParticle.EventType.Navigation)
                .info(appendCommonParams(emptyMap()))
                .build())
    }

    override fun track(event: UserEvent) {
        MParticle.getInstance().logEvent(MPEvent.Builder(event.name, MParticle.EventType.Other)
                .info(appendCommonParams(event.params))
                .build())
    }

    override fun track(event: TransactionEvent) {
        // The product id serves as both name and SKU, and unit price and quantity are fixed at
        // 1.0, so the reported price is always 1.0 whatever the order.
        val product = Product.Builder(event.productId, event.productId, 1.0)
                .quantity(1.0)
                .category(event.productCategoryId)
                .build()
        val transactionAttributes = TransactionAttributes(event.productId)
        transactionAttributes.setId(event.productId)
        // Only NewOrder is reported as a purchase; every other TransactionEvent subtype falls
        // through to REFUND.
        val eventName = if (event is TransactionEvent.NewOrder) Product.PURCHASE else Product.REFUND
        MParticle.getInstance().logEvent(CommerceEvent.Builder(eventName, product)
                .customAttributes(appendCommonParams(event.params))
                .transactionAttributes(transactionAttributes)
                .build())
    }

    override fun track(event: ScreenViewEvent) {
        MParticle.getInstance().logScreen(event.screenName, appendCommonParams(event.params))
    }

    override fun track(event: SessionEvent) {
        when (event) {
            is SessionEvent.Login -> trackLogin(event)
            is SessionEvent.Logout -> trackLogout(event)
        }
    }

    override fun registerWebView(webView: WebView) {
        MParticle.getInstance().registerWebView(webView)
    }

    private fun trackLogin(event: SessionEvent.Login) {
        // Any account type other than LIVE is reported as demo. The value stays in commonParams
        // and is attached to every later event until logout.
        commonParams[KEY_ACCUNT_FUNCTION] = if (event.accountType == AccountType.LIVE) ACCOUNT_LIVE else ACCOUNT_DEMO
        val loginRequest = IdentityApiRequest.withEmptyUser()
                .email(event.email)
                .customerId(event.customerId.toString())
                .build()
        MParticle.getInstance().Identity().login(loginRequest)
    }

    private fun trackLogout(event: SessionEvent.Logout) {
        val request = IdentityApiRequest.withEmptyUser()
                .email(event.email)
                .customerId(event.customerId.toString())
                .build()
        MParticle.getInstance().Identity().logout(request)
        // The reset to none happens after the logout request is issued, so events logged later
        // report no account.
        commonParams[KEY_ACCUNT_FUNCTION] = ACCOUNT_NONE
    }

    /**
     * Copies the event's params, then writes the common ones over them, so a shared key takes the
     * common value. For example, params {brand=x, screen=home} with common brand cmc give
     * {brand=cmc, screen=home}. The caller's map is left unchanged.
     */
    private fun appendCommonParams(params: Map<String, String?>): Map<String, String?> {
        return params.toMutableMap().apply {
            putAll(commonParams)
        }
    }
}
