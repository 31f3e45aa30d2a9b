/*
 * Converts client regions between the app's model enum and the protocol enum. encode goes through
 * the region's integer value and the valueOf table. decodeContentType passes the protocol number
 * back to the model enum.
 */
package com.bralatro.iphone.transport.utils.messagetranslators.enums;

import com.bralatro.iphone.api.model.enums.ClientAppRegion;
import com.bralatro.iphone.api.protos.attributes.ClientAppRegionProto;

public class ClientRegionTranslator {

	public static ClientAppRegionProto encode(ClientAppRegion clientAppRegion) {
		// Null and UNKNOWN both give null, so callers must allow for a missing region. Any other
		// region is looked up by its integer value, so 9 gives FRANCE.
		return clientAppRegion != null && !clientAppRegion.equals(ClientAppRegion.UNKNOWN) ? valueOf(clientAppRegion.getIntVal().intValue()) : null;
	}

	public static ClientAppRegion decodeContentType(ClientAppRegionProto clientAppRegionProto) {
		// The argument must not be null, because getValue is called on it directly.
		return ClientAppRegion.valueOf(clientAppRegionProto.getValue());
	}

    public static ClientAppRegionProto valueOf(int value) {
        switch (value) {
            case 3:
                return ClientAppRegionProto.GERMANY;
            case 4:
                return ClientAppRegionProto.AUSTRIA;
            case 5:
                return ClientAppRegionProto.AUSTRALIA;
            case 6:
                return ClientAppRegionProto.SINGAPORE;
            case 7:
                return ClientAppRegionProto.NEW_ZEALAND;
            case 8:
                return ClientAppRegionProto.IRELAND;
            case 9:
                return ClientAppRegionProto.FRANCE;
            case 10:
                return ClientAppRegionProto.ITALY;
            case 11:
                return ClientAppRegionProto.SPAIN;
            case 12:
                return ClientAppRegionProto.NORWAY;
            case 13:
                return ClientAppRegionProto.SWEDEN;
            case 14:
                return ClientAppRegionProto.CANADA;
            case 15:
                return ClientAppRegionProto.POLAND;
            case 16:
                return ClientAppRegionProto.MARKET_COUNTERPARTY;
            case 17:
                return ClientAppRegionProto.GLOBAL;
            // 1 maps to UK, and so does every number outside 3 to 17, such as 0 or 2.
            case 1:
            default:
                return ClientAppRegionProto.UK;
        }
    }

}
