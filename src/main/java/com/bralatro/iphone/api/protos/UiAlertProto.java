/*
 * Immutable Wire message describing a UI alert. It has a required id and alert type, an optional
 * title, body, link and redisplay interval, and a repeated list of route items used as click
 * navigation. Values are gathered on the Builder, and build() checks the two required fields. The
 * private constructor then copies each value as set, replacing the route list with an immutable
 * copy. equals compares all seven fields null-safely, and hashCode folds them in declaration order
 * with multiplier 37, caching the result. The static options are descriptor metadata that this
 * class never reads.
 */
package com.bralatro.iphone.api.protos;

import com.bralatro.iphone.api.protos.attributes.UiAlertTypeProto;
import com.bralatro.iphone.api.protos.attributes.UiRouteItemProto;
import com.google.protobuf.FieldOptions;
import com.google.protobuf.MessageOptions;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import java.util.Collections;
import java.util.List;

import static com.squareup.wire.Message.Datatype.ENUM;
import static com.squareup.wire.Message.Datatype.INT32;
import static com.squareup.wire.Message.Datatype.STRING;
import static com.squareup.wire.Message.Label.REPEATED;
import static com.squareup.wire.Message.Label.REQUIRED;

public final class UiAlertProto extends Message {

    public static final MessageOptions MESSAGE_OPTIONS = new MessageOptions.Builder()
            .setExtension(Ext_descriptor.extend, "StreamingMessage")
            .build();
    /**
     * The valueSetFlagType options tag title and body with one value, and clickableLink and
     * daysTillRedisplay with another. They are metadata only and change nothing in build, equals
     * or hashCode.
     */
    public static final FieldOptions FIELD_OPTIONS_TITLE = new FieldOptions.Builder()
            .setExtension(Ext_descriptor.valueSetFlagType, "useNullCheck")
            .build();
    public static final FieldOptions FIELD_OPTIONS_BODY = new FieldOptions.Builder()
            .setExtension(Ext_descriptor.valueSetFlagType, "useNullCheck")
            .build();
    public static final FieldOptions FIELD_OPTIONS_CLICKABLELINK = new FieldOptions.Builder()
            .setExtension(Ext_descriptor.valueSetFlagType, "useFlag")
            .build();
    public static final FieldOptions FIELD_OPTIONS_DAYSTILLREDISPLAY = new FieldOptions.Builder()
            .setExtension(Ext_descriptor.valueSetFlagType, "useFlag")
            .build();
    /**
     * The constructor applies none of the DEFAULT_ constants. Unset optional fields stay null, and
     * an unset alertId or alertType makes build() fail rather than fall back to a default.
     */
    public static final String DEFAULT_ALERTID = "";

    public static final String DEFAULT_TITLE = "";
    public static final Integer DEFAULT_DAYSTILLREDISPLAY = 0;

    public static final String DEFAULT_BODY = "";

    public static final String DEFAULT_CLICKABLELINK = "";
    public static final UiAlertTypeProto DEFAULT_ALERTTYPE = UiAlertTypeProto.GENERIC_INFO_POPUP;

    public static final List<UiRouteItemProto> DEFAULT_ONCLICKNAVIGATION = Collections.emptyList();

    @ProtoField(tag = 1, type = STRING, label = REQUIRED)
    public final String alertId;

    @ProtoField(tag = 2, type = STRING)
    public final String title;

    @ProtoField(tag = 3, type = STRING)
    public final String body;

    @ProtoField(tag = 4, type = STRING)
    public final String clickableLink;

    /**
     * Optional. Null (not given) and an explicit 0 count as different values in equals, even
     * though DEFAULT_DAYSTILLREDISPLAY is 0.
     */
    @ProtoField(tag = 5, type = INT32)
    public final Integer daysTillRedisplay;

    @ProtoField(tag = 6, type = ENUM, label = REQUIRED)
    public final UiAlertTypeProto alertType;

    /**
     * The constructor stores this as an immutable copy, so the list exposed here cannot be changed
     * through the message.
     */
    @ProtoField(tag = 7, label = REPEATED)
    public final List<UiRouteItemProto> onClickNavigation;

    private UiAlertProto(Builder builder) {
        super(builder);
        this.alertId = builder.alertId;
        this.title = builder.title;
        this.body = builder.body;
        this.clickableLink = builder.clickableLink;
        this.daysTillRedisplay = builder.daysTillRedisplay;
        this.alertType = builder.alertType;
        this.onClickNavigation = immutableCopyOf(builder.onClickNavigation);
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) return true;
        if (!(o instanceof UiAlertProto)) return false;
        UiAlertProto other = (UiAlertProto) o;
        return equals(alertId, other.alertId)
                && equals(title, other.title)
                && equals(body, other.body)
                && equals(clickableLink, other.clickableLink)
                && equals(daysTillRedisplay, other.daysTillRedisplay)
                && equals(alertType, other.alertType)
                && equals(onClickNavigation, other.onClickNavigation);
    }

    @Override
    public int hashCode() {
        int result = hashCode;
        if (result == 0) {
            // Fields are folded in declaration order: each step multiplies by 37, then adds the
            // next field's hash, with 0 for null. As a result, swapping two different strings
            // between title and body changes the hash, and int overflow simply wraps.
            result = alertId != null ? alertId.hashCode() : 0;
            result = result * 37 + (title != null ? title.hashCode() : 0);
            result = result * 37 + (body != null ? body.hashCode() : 0);
            result = result * 37 + (clickableLink != null ? clickableLink.hashCode() : 0);
            result = result * 37 + (daysTillRedisplay != null ? daysTillRedisplay.hashCode() : 0);
            result = result * 37 + (alertType != null ? alertType.hashCode() : 0);
            result = result * 37 + (onClickNavigation != null ? onClickNavigation.hashCode() : 1);
            hashCode = result;
        }
        return result;
    }

    public static final class Builder extends Message.Builder<UiAlertProto> {

        public String alertId;
        public String title;
        public String body;
        public String clickableLink;
        public Integer daysTillRedisplay;
        public UiAlertTypeProto alertType;
        public List<UiRouteItemProto> onClickNavigation;

        public Builder() {
        }

        /**
         * Copies every field from an existing alert, including a separate copy of the route list.
         * A variant such as one with a new title can then be built without touching the original.
         * A null message yields an empty builder.
         */
        public Builder(UiAlertProto message) {
            super(message);
            if (message == null) return;
            this.alertId = message.alertId;
            this.title = message.title;
            this.body = message.body;
            this.clickableLink = message.clickableLink;
            this.daysTillRedisplay = message.daysTillRedisplay;
            this.alertType = message.alertType;
            this.onClickNavigation = copyOf(message.onClickNavigation);
        }

        public Builder alertId(String alertId) {
            this.alertId = alertId;
            return this;
        }

        public Builder title(String title) {
            this.title = title;
            return this;
        }

        public Builder body(String body) {
            this.body = body;
            return this;
        }

        public Builder clickableLink(String clickableLink) {
            this.clickableLink = clickableLink;
            return this;
        }

        public Builder daysTillRedisplay(Integer daysTillRedisplay) {
            this.daysTillRedisplay = daysTillRedisplay;
            return this;
        }

        public Builder alertType(UiAlertTypeProto alertType) {
            this.alertType = alertType;
            return this;
        }

        /**
         * checkForNulls fails on any null route item, so the built alert never holds one.
         */
        public Builder onClickNavigation(List<UiRouteItemProto> onClickNavigation) {
            this.onClickNavigation = checkForNulls(onClickNavigation);
            return this;
        }

        @Override
        public UiAlertProto build() {
            // Throws if alertId or alertType is null; the other five fields may be left unset.
            checkRequiredFields();
            return new UiAlertProto(this);
        }
    }
}
