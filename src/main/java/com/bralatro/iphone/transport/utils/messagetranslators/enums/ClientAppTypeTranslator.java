/*
 * Maps the app's build flavor to the client app type used in protocol messages: only SpreadBet
 * gets the SB type, and every other flavor gets the CFD type.
 */
package com.bralatro.iphone.transport.utils.messagetranslators.enums;

import com.bralatro.android.buildfeatures.IBuildConfigProvider;
import com.bralatro.iphone.api.protos.attributes.ClientAppTypeProto;

public class ClientAppTypeTranslator {

    public static ClientAppTypeProto encode(IBuildConfigProvider.BuildFlavor buildFlavor) {
        // A null flavor returns the CFD type here, because a switch on a null enum would throw.
        if (buildFlavor == null) {
            return ClientAppTypeProto.ANDROID_CFD;
        }

        switch (buildFlavor) {
            case CFD:
            case Partners:
                return ClientAppTypeProto.ANDROID_CFD;
            case SpreadBet:
                return ClientAppTypeProto.ANDROID_SB;
            default:
                return ClientAppTypeProto.ANDROID_CFD;
        }
    }
}
