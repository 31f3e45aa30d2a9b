/*
 * Holds one row of a multi-account list: a row type, a title and the trading account proto behind
 * it, all fixed at construction.
 */
package com.bralatro.android.model;

import com.bralatro.android.enums.MultiAccountCellObjectType;
import com.bralatro.iphone.api.protos.attributes.TradingAccountDetailsProto;

public class MultiAccountCellObject {

    private MultiAccountCellObjectType type;
    private String title;
    private TradingAccountDetailsProto proto;

    public MultiAccountCellObject(MultiAccountCellObjectType type,
                                  String title,
                                  TradingAccountDetailsProto proto) {
        this.type = type;
        this.title = title;
        this.proto = proto;
    }

    public TradingAccountDetailsProto getProto() {
        return proto;
    }

    public String getTitle() {
        return title;
    }

    public MultiAccountCellObjectType getType() {
        return type;
    }

    public String getAccountDisplayName() {
        // Prefers the account alias and falls back to the account description only when the alias
        // is null. An empty alias is still returned.
        return proto.alias != null ? proto.alias : proto.accountDesc;
    }
}
