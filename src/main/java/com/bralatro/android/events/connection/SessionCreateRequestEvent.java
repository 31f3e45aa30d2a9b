/*
 * Builds the create-session request for the server, as a static helper rather than an event
 * object. create fills the proto from the device locale, app version, device identity, IP details,
 * build flavor, brand, region, partner id and time zone. It then adds a fixed dynamic app config
 * and wraps the result in a server message with a timeout override.
 */
package com.bralatro.android.events.connection;

import com.bralatro.android.buildfeatures.IBuildConfigProvider;
import com.bralatro.android.connection.ServerMessage;
import com.bralatro.feature.DebugTypesKt;
import com.bralatro.iphone.api.model.MessageType;
import com.bralatro.iphone.api.model.attributes.ClientAppVersion;
import com.bralatro.iphone.api.model.enums.ClientAppBrand;
import com.bralatro.iphone.api.model.enums.ClientAppRegion;
import com.bralatro.iphone.api.protos.CreateSessionRequestProto;
import com.bralatro.iphone.api.protos.attributes.ClientAppBrandProto;
import com.bralatro.iphone.api.protos.attributes.CompressionTypeProto;
import com.bralatro.iphone.api.protos.attributes.DynamicClientAppConfigProto;
import com.bralatro.iphone.api.protos.attributes.DynamicClientAppFeatureProto;
import com.bralatro.iphone.transport.utils.messagetranslators.enums.ClientAppTypeTranslator;
import com.bralatro.iphone.transport.utils.messagetranslators.enums.ClientRegionTranslator;
import com.bralatro.iphone.utils.LocaleUtils;

import java.util.Arrays;
import java.util.Locale;
import java.util.TimeZone;

/**
 * Builds the session create request message.
 */

public class SessionCreateRequestEvent {

    public static ServerMessage create(
            Locale deviceLocale,
            ClientAppVersion appVersion,
            int appPropVersion,
            String deviceId,
            String deviceFingerPrint,
            String currentIpDetails,
            boolean supportsMetaTrader,
            IBuildConfigProvider.BuildFlavor buildFlavor,
            ClientAppBrand clientAppBrand,
            ClientAppRegion region,
            CompressionTypeProto supportedCompressionType,
            String partnerId,
            TimeZone timeZone) {

        CreateSessionRequestProto.Builder builder = new CreateSessionRequestProto.Builder();

        builder.localeStr = LocaleUtils.getStrFromLocale(deviceLocale);
        // Region is optional; when it is null the field is left unset.
        if (region != null) {
            builder.clientAppRegion = ClientRegionTranslator.encode(region);
        }
        builder.currAppPropertiesVersion = appPropVersion;
        // appVersion must not be null, because its text form is read here.
        builder.clientAppVersion = appVersion.toString();
        builder.currAppPropertiesVersion = 0;

        builder.deviceId = deviceId;
        builder.deviceFingerPrint = deviceFingerPrint;
        builder.ipAddress = currentIpDetails;
        builder.deviceSupportsMT = supportsMetaTrader;

        builder.clientAppType = ClientAppTypeTranslator.encode(buildFlavor);
        // Brand is mapped by enum name, so each ClientAppBrand needs a ClientAppBrandProto
        // constant with the same name, or valueOf throws IllegalArgumentException.
        builder.clientAppBrand = ClientAppBrandProto.valueOf(clientAppBrand.name());
        builder.partnerId = partnerId;
        // A null time zone sends no time zone id instead of failing.
        builder.timeZone = timeZone != null ? timeZone.getID() : null;
        builder.dynamicClientAppConfig = getDynamicClientAppConfig();

        // Without a compression type, the builder keeps its default value for that field.
        if (supportedCompressionType != null) {
            builder.supportedCompressionType = supportedCompressionType;
        }

        return ServerMessage.create(builder.build(), 1, MessageType.CREATE_SESSION_REQUEST).setTimeout(-1L);
    }

    /**
     * Declares the same two dynamic features on every session and attaches the current debug
     * session properties.
     */
    private static DynamicClientAppConfigProto getDynamicClientAppConfig() {
        return new DynamicClientAppConfigProto.Builder()
                .dynamicClientAppFeatures(Arrays.asList(
                        DynamicClientAppFeatureProto.RIPM_ONBOARD_KNOWLEDGE_ASSESSMENT,
                        DynamicClientAppFeatureProto.CAPITAL_GAINS_TAX_GERMANY
                ))
                .debugProperties(DebugTypesKt.getDEBUG_SESSION_PROPERTIES().getProperties())
                .build();
    }
}
