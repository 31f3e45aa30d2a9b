/*
 * Immutable Wire response holding a list of speedbet items plus an optional page specifier. The
 * Builder gathers both, and build() runs no required-field check because neither field is
 * required. The constructor freezes the list with an immutable copy, so later changes to the
 * builder's list do not reach the message. equals compares the list element by element along with
 * the page specifier, and hashCode combines both and caches the result.
 */
package com.bralatro.iphone.api.protos;

import com.bralatro.iphone.api.protos.attributes.PageSpecifierProto;
import com.bralatro.iphone.api.protos.attributes.SpeedbetListItemProto;
import com.google.protobuf.FieldOptions;
import com.google.protobuf.MessageOptions;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import java.util.Collections;
import java.util.List;

public final class GetSpeedbetsResponseProto extends Message {
    public static final MessageOptions MESSAGE_OPTIONS = new MessageOptions.Builder()
            .setExtension(Ext_descriptor.extend, "GuarenteeableResponseMessage")
            .build();
    public static final FieldOptions FIELD_OPTIONS_PAGESPECIFIER = new FieldOptions.Builder()
            .setExtension(Ext_descriptor.valueSetFlagType, "skipWhenNull")
            .build();
    /**
     * Empty-list default for the repeated field; the builder does not assign it.
     */
    public static final List<SpeedbetListItemProto> DEFAULT_SPEEDBETLISTITEMS = Collections.emptyList();
    public final @ProtoField(
            tag = 1,
            label = Message.Label.REPEATED
    ) List<SpeedbetListItemProto> speedbetListItems;
    public final @ProtoField(tag = 2) PageSpecifierProto pageSpecifier;

    private GetSpeedbetsResponseProto(Builder builder) {
        super(builder);
        // Copies into an immutable list, so the message is unaffected if the caller keeps changing
        // the list it passed to the builder.
        this.speedbetListItems = immutableCopyOf(builder.speedbetListItems);
        this.pageSpecifier = builder.pageSpecifier;
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) {
            return true;
        } else if (!(other instanceof GetSpeedbetsResponseProto)) {
            return false;
        }
        GetSpeedbetsResponseProto o = (GetSpeedbetsResponseProto) other;
        return equals(speedbetListItems, o.speedbetListItems)
                && equals(pageSpecifier, o.pageSpecifier);
    }

    @Override
    public int hashCode() {
        int result = hashCode;
        if (result == 0) {
            // A null list starts the hash at 1 rather than 0, and the page specifier is then
            // folded in with multiplier 37; a null list with a null page specifier gives 1 * 37 +
            // 0 = 37.
            result = speedbetListItems != null ? speedbetListItems.hashCode() : 1;
            result = result * 37 + (pageSpecifier != null ? pageSpecifier.hashCode() : 0);
            hashCode = result;
        }
        return result;
    }

    public static final class Builder extends Message.Builder<GetSpeedbetsResponseProto> {
        public List<SpeedbetListItemProto> speedbetListItems;
        public PageSpecifierProto pageSpecifier;

        public Builder() {
        }

        public Builder(GetSpeedbetsResponseProto message) {
            super(message);
            if (message != null) {
                // Takes a copy of the message's list, so edits through this builder leave the
                // original message's list untouched.
                this.speedbetListItems = copyOf(message.speedbetListItems);
                this.pageSpecifier = message.pageSpecifier;
            }
        }

        public Builder speedbetListItems(List<SpeedbetListItemProto> speedbetListItems) {
            // checkForNulls rejects a list that contains null elements; the list is held by
            // reference until build() copies it.
            this.speedbetListItems = checkForNulls(speedbetListItems);
            return this;
        }

        public Builder pageSpecifier(PageSpecifierProto pageSpecifier) {
            this.pageSpecifier = pageSpecifier;
            return this;
        }

        public GetSpeedbetsResponseProto build() {
            return new GetSpeedbetsResponseProto(this);
        }
    }
}
