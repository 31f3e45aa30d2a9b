/*
 * Immutable value holder that implements IAnalyticsConfig, with equality, hashCode, copy and
 * toString generated from its seven properties.
 */
package com.bralatro.android.util.analytics

import com.bralatro.android.buildfeatures.IBuildConfigProvider
import com.bralatro.iphone.api.model.enums.ClientAppBrand
import com.bralatro.iphone.api.protos.attributes.TradingTypeProto
import org.json.JSONObject

/**
 * copy() passes adjustConfig by reference, and JSONObject is mutable, so copies share one config
 * object.
 */
data class AnalyticsConfig(
    override val adjustConfig: JSONObject,
    override val mParticlePublicKey: String?,
    override val mParticleSecretKey: String?,
    override val isMParticleProdEnv: Boolean,
    override val brand: ClientAppBrand,
    override val tradingType: TradingTypeProto,
    override val buildFlavor: IBuildConfigProvider.BuildFlavor
) : IAnalyticsConfig
