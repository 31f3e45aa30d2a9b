/*
 * Immutable response carrying a required username string and two required signed 64-bit ids,
 * account_id and cash_account_id, built through the nested Builder. build checks that all three
 * are set before the private constructor copies them. equals compares the three fields, and
 * hashCode combines them into a value cached in the inherited hashCode field.
 */
package com.bralatro.iphone.api.protos;

import com.google.protobuf.MessageOptions;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

public final class UserAccountResponseProto extends Message {
    public static final MessageOptions MESSAGE_OPTIONS = new MessageOptions.Builder()
        .setExtension(Ext_descriptor.extend,"GuarenteeableResponseMessage")
        .build();
    /**
     * The builder never applies these defaults; every field is REQUIRED, so leaving any one unset
     * makes build fail rather than fall back to them.
     */
    public static final String DEFAULT_USERNAME = "";
    public static final Long DEFAULT_ACCOUNT_ID = 0L;
    public static final Long DEFAULT_CASH_ACCOUNT_ID = 0L;

    @ProtoField(label = Message.Label.REQUIRED, tag = 1, type = Message.Datatype.STRING)
    public final String username;
    @ProtoField(label = Message.Label.REQUIRED, tag = 2, type = Message.Datatype.INT64)
    public final Long account_id;
    @ProtoField(label = Message.Label.REQUIRED, tag = 3, type = Message.Datatype.INT64)
    public final Long cash_account_id;

    private UserAccountResponseProto(Builder builder) {
        super(builder);
        this.username=builder.username;
        this.account_id=builder.account_id;
        this.cash_account_id=builder.cash_account_id;
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) return true;
        if (!(o instanceof UserAccountResponseProto)) return false;
        UserAccountResponseProto other=(UserAccountResponseProto)o;
        return equals(username,other.username) && equals(account_id,other.account_id) && equals(cash_account_id,other.cash_account_id);
    }

    @Override
    public int hashCode() {
        // A stored 0 marks an uncomputed hash.
        int z=hashCode;
        if (z!=0) return z;
        // Example: username "a" (hash 97), account_id 3 and cash_account_id 4 give 97, then
        // 97*37+3 = 3592, then 3592*37+4 = 132908.
        z=(username!=null?username.hashCode():0);
        z=z*37+(account_id!=null?account_id.hashCode():0);
        z=z*37+(cash_account_id!=null?cash_account_id.hashCode():0);
        hashCode=z;
        return z;
    }

    
    public static final class Builder extends Message.Builder<UserAccountResponseProto> {
        public String username;
        
        public Long account_id;
        
        public Long cash_account_id;

        public Builder() {
        }

        public Builder(UserAccountResponseProto message) {
            super(message);
            // A null source leaves all three fields unset, and build would then fail.
            if (message == null) return;
            this.username=message.username;
            this.account_id=message.account_id;
            this.cash_account_id=message.cash_account_id;
        }

        public Builder username(String value) {
            this.username=value;
            return this;
        }
        public Builder account_id(Long value) {
            this.account_id=value;
            return this;
        }
        public Builder cash_account_id(Long value) {
            this.cash_account_id=value;
            return this;
        }

        @Override
        public UserAccountResponseProto build() {
            // Fails unless username, account_id and cash_account_id are all non-null.
            checkRequiredFields();
            return new UserAccountResponseProto(this);
        }
    }
}
