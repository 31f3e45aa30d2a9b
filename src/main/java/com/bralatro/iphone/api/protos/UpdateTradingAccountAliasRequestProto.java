/*
 * Immutable request message carrying a required unsigned 64-bit accountId, an optional alias
 * string and an optional personId, built through the nested Builder. Callers fill the Builder with
 * its fluent setters and then call build. build checks the required field before the private
 * constructor copies each value across. equals and hashCode then compare and hash the three
 * fields, and the hash is cached in the inherited hashCode field.
 */
package com.bralatro.iphone.api.protos;

import com.google.protobuf.FieldOptions;
import com.google.protobuf.MessageOptions;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

public final class UpdateTradingAccountAliasRequestProto extends Message {
    /**
     * Static option tables that attach Ext_descriptor extension values to the message, the alias
     * field and the personId field; nothing in this class reads them.
     */
    public static final MessageOptions MESSAGE_OPTIONS = new MessageOptions.Builder()
        .setExtension(Ext_descriptor.extend,"Message")
        .setExtension(Ext_descriptor.skipEqualsHashCode,true)
        .build();
    public static final FieldOptions FIELD_OPTIONS_ALIAS = new FieldOptions.Builder()
        .setExtension(Ext_descriptor.valueSetFlagType,"skipWhenNull")
        .build();
    public static final FieldOptions FIELD_OPTIONS_PERSONID = new FieldOptions.Builder()
        .setExtension(Ext_descriptor.ignore,true)
        .build();
    /**
     * The builder never applies these defaults: a field left unset stays null in the built
     * message, so readers must handle null themselves.
     */
    public static final Long DEFAULT_ACCOUNTID = 0L;
    public static final String DEFAULT_ALIAS = "";
    public static final Long DEFAULT_PERSONID = 0L;

    @ProtoField(label = Message.Label.REQUIRED, tag = 1, type = Message.Datatype.UINT64)
    public final Long accountId;
    @ProtoField(tag = 2, type = Message.Datatype.STRING)
    public final String alias;
    @ProtoField(tag = 3, type = Message.Datatype.INT64)
    public final Long personId;

    /**
     * Each builder value is assigned as it stands; nothing here substitutes a default for a null.
     */
    private UpdateTradingAccountAliasRequestProto(Builder builder) {
        super(builder);
        this.accountId=builder.accountId;
        this.alias=builder.alias;
        this.personId=builder.personId;
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) return true;
        if (!(o instanceof UpdateTradingAccountAliasRequestProto)) return false;
        UpdateTradingAccountAliasRequestProto other=(UpdateTradingAccountAliasRequestProto)o;
        return equals(accountId,other.accountId) && equals(alias,other.alias) && equals(personId,other.personId);
    }

    @Override
    public int hashCode() {
        // A stored value of 0 means the hash is not yet computed, so a hash that really works out
        // to 0 is recomputed on every call.
        int z=hashCode;
        if (z!=0) return z;
        // Null fields add 0. Example: accountId 5, alias null and personId 2 give 5, then 5*37+0 =
        // 185, then 185*37+2 = 6847.
        z=(accountId!=null?accountId.hashCode():0);
        z=z*37+(alias!=null?alias.hashCode():0);
        z=z*37+(personId!=null?personId.hashCode():0);
        hashCode=z;
        return z;
    }

    
    public static final class Builder extends Message.Builder<UpdateTradingAccountAliasRequestProto> {
        public Long accountId;
        
        public String alias;
        
        public Long personId;

        public Builder() {
        }

        public Builder(UpdateTradingAccountAliasRequestProto message) {
            super(message);
            // A null message leaves all three fields unset, just as the no-argument constructor
            // does.
            if (message == null) return;
            this.accountId=message.accountId;
            this.alias=message.alias;
            this.personId=message.personId;
        }

        public Builder accountId(Long value) {
            this.accountId=value;
            return this;
        }
        public Builder alias(String value) {
            this.alias=value;
            return this;
        }
        public Builder personId(Long value) {
            this.personId=value;
            return this;
        }

        @Override
        public UpdateTradingAccountAliasRequestProto build() {
            // Fails while accountId, the only REQUIRED field, is still null; alias and personId
            // may be left unset.
            checkRequiredFields();
            return new UpdateTradingAccountAliasRequestProto(this);
        }
    }
}
