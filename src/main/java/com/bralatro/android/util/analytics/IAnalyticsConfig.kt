/*
 * Declares the read-only settings an analytics implementation reads: Adjust configuration JSON, an
 * optional mParticle key pair with its environment flag, plus brand, trading type and build
 * flavor.
 */
package com.bralatro.android.util.analytics

import com.bralatro.android.buildfeatures.IBuildConfigProvider
import com.bralatro.iphone.api.model.enums.ClientAppBrand
import com.bralatro.iphone.api.protos.attributes.TradingTypeProto
import org.json.JSONObject

interface IAnalyticsConfig {
    val adjustConfig: JSONObject
    val brand: ClientAppBrand
    val buildFlavor: IBuildConfigProvider.BuildFlavor
    val mParticlePublicKey: String?
    val mParticleSecretKey: String?
    val isMParticleProdEnv: Boolean
    val tradingType: TradingTypeProto
}
