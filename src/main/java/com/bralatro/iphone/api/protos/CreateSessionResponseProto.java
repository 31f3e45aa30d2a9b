/*
 * Models the server's reply to a session-creation request as an immutable Wire message with twenty
 * tagged fields: session identifiers, direct-connection details, URLs, app properties, tenor and
 * binary-type lists, and compatibility strings. Callers fill the nested Builder, either empty or
 * seeded from an existing message, and then call build(). build() runs the required-field check
 * before the private constructor copies every builder value into a final field. equals compares
 * all twenty fields, and hashCode combines them in the same order and caches the result in the
 * inherited hashCode field. Static option constants attach descriptor extensions to the message as
 * a whole and to individual fields.
 */
package com.bralatro.iphone.api.protos;

import com.bralatro.iphone.api.protos.attributes.AccountMonitoringNotificationThresholdProto;
import com.bralatro.iphone.api.protos.attributes.BinaryTenorDetailsProto;
import com.bralatro.iphone.api.protos.attributes.BinaryTypeDetailsProto;
import com.bralatro.iphone.api.protos.attributes.FilterQuickLinkProto;
import com.bralatro.iphone.api.protos.attributes.TaggedStringV2Proto;
import com.bralatro.iphone.api.protos.attributes.TenorDetailsProto;
import com.google.protobuf.FieldOptions;
import com.google.protobuf.MessageOptions;
import com.squareup.wire.ByteString;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import java.util.Collections;
import java.util.List;

/**
 * Response msg sent to client on the creation of new session
 */
public final class CreateSessionResponseProto extends Message {

    /**
     * Message-level descriptor extensions, built once when the class loads. The extend key names
     * the string "NonGuarenteeableResponseMessage" (spelled as it stands) and skipEqualsHashCode
     * is set to true. No method in this class reads these options.
     */
    public static final MessageOptions MESSAGE_OPTIONS = new MessageOptions.Builder()
            .setExtension(Ext_descriptor.extend, "NonGuarenteeableResponseMessage")
            .setExtension(Ext_descriptor.skipEqualsHashCode, true)
            .build();

    /**
     * The sessionId field carries the most options of any field. They name a session model class
     * and a translator class, select the "skipWhenNull" flag style, give the alternate field name
     * "sessionID", and add one more keyed extension. Keep these class names in step if the session
     * type or its translator is renamed, because they are plain strings and the compiler will not
     * catch a mismatch.
     */
    public static final FieldOptions FIELD_OPTIONS_SESSIONID = new FieldOptions.Builder()
            .setExtension(Ext_descriptor.type, "com.bralatro.iphone.session.model.SessionID")
            .setExtension(Ext_descriptor.valueSetFlagType, "skipWhenNull")
            .setExtension(Ext_descriptor.otherName, "sessionID")
            .setExtension(Ext_descriptor.translator, "com.bralatro.iphone.api.translators.protobuf.custom.attributes.SessionIDToByteStringTranslator")
            .setExtension(Ext_descriptor.obfuscate, "session")
            .build();

    /**
     * Each FIELD_OPTIONS constant pairs with the field of the same name. valueSetFlagType is
     * "useFlag" for nine fields: the port, the server, paymentsURL, the app properties version,
     * the default tenor duration, the three compatibility strings and publicSessionId. sessionId,
     * deviceId and both registration URLs use "skipWhenNull" instead. connected and five of the
     * six repeated fields have no option constant at all.
     */
    public static final FieldOptions FIELD_OPTIONS_DIRECTCONNECTIONPORT = new FieldOptions.Builder()
            .setExtension(Ext_descriptor.valueSetFlagType, "useFlag")
            .build();

    public static final FieldOptions FIELD_OPTIONS_DIRECTCONNECTIONSERVER = new FieldOptions.Builder()
            .setExtension(Ext_descriptor.valueSetFlagType, "useFlag")
            .build();

    public static final FieldOptions FIELD_OPTIONS_PAYMENTSURL = new FieldOptions.Builder()
            .setExtension(Ext_descriptor.valueSetFlagType, "useFlag")
            .build();

    /**
     * deviceId is the only field whose options also set a defaultValue extension alongside its
     * flag style.
     */
    public static final FieldOptions FIELD_OPTIONS_DEVICEID = new FieldOptions.Builder()
            .setExtension(Ext_descriptor.defaultValue, "")
            .setExtension(Ext_descriptor.valueSetFlagType, "skipWhenNull")
            .build();

    public static final FieldOptions FIELD_OPTIONS_CURRAPPPROPERTIESVERSION = new FieldOptions.Builder()
            .setExtension(Ext_descriptor.valueSetFlagType, "useFlag")
            .build();

    /**
     * This option only names a model class as a string and sets no valueSetFlagType. That makes
     * accountMonitoringThresholds the one repeated field with an option constant.
     */
    public static final FieldOptions FIELD_OPTIONS_ACCOUNTMONITORINGTHRESHOLDS = new FieldOptions.Builder()
            .setExtension(Ext_descriptor.type, "com.bralatro.iphone.api.model.attributes.AccountMonitoringNotificationThresholdVO")
            .build();

    public static final FieldOptions FIELD_OPTIONS_DEMOREGURL = new FieldOptions.Builder()
            .setExtension(Ext_descriptor.valueSetFlagType, "skipWhenNull")
            .build();

    public static final FieldOptions FIELD_OPTIONS_LIVEREGURL = new FieldOptions.Builder()
            .setExtension(Ext_descriptor.valueSetFlagType, "skipWhenNull")
            .build();

    public static final FieldOptions FIELD_OPTIONS_DEFAULTTENORDURATIONSEC = new FieldOptions.Builder()
            .setExtension(Ext_descriptor.valueSetFlagType, "useFlag")
            .build();

    public static final FieldOptions FIELD_OPTIONS_COMPATIBILITYRESULT = new FieldOptions.Builder()
            .setExtension(Ext_descriptor.valueSetFlagType, "useFlag")
            .build();

    public static final FieldOptions FIELD_OPTIONS_COMPATIBILITYRESULTMSGKEY = new FieldOptions.Builder()
            .setExtension(Ext_descriptor.valueSetFlagType, "useFlag")
            .build();

    public static final FieldOptions FIELD_OPTIONS_COMPATIBILITYRESULTMSG = new FieldOptions.Builder()
            .setExtension(Ext_descriptor.valueSetFlagType, "useFlag")
            .build();

    public static final FieldOptions FIELD_OPTIONS_PUBLICSESSIONID = new FieldOptions.Builder()
            .setExtension(Ext_descriptor.valueSetFlagType, "useFlag")
            .build();

    /**
     * Per-field defaults by type: an empty ByteString, false, zero for integers, empty strings,
     * and Collections.emptyList() for the repeated fields. The constructor never substitutes
     * these, so a scalar left unset on the builder is still null in the built message.
     */
    public static final ByteString DEFAULT_SESSIONID = ByteString.EMPTY;
    public static final Boolean DEFAULT_CONNECTED = false;
    public static final Integer DEFAULT_DIRECTCONNECTIONPORT = 0;
    public static final String DEFAULT_DIRECTCONNECTIONSERVER = "";
    public static final String DEFAULT_PAYMENTSURL = "";
    public static final String DEFAULT_DEVICEID = "";
    public static final Integer DEFAULT_CURRAPPPROPERTIESVERSION = 0;
    /**
     * Collections.emptyList() returns a shared immutable list, so these list defaults cannot be
     * added to.
     */
    public static final List<TaggedStringV2Proto> DEFAULT_APPPROPERTIES = Collections.emptyList();
    public static final List<AccountMonitoringNotificationThresholdProto> DEFAULT_ACCOUNTMONITORINGTHRESHOLDS = Collections.emptyList();
    public static final String DEFAULT_DEMOREGURL = "";
    public static final String DEFAULT_LIVEREGURL = "";
    public static final List<TenorDetailsProto> DEFAULT_SPEEDBETTENORDETAILS = Collections.emptyList();
    public static final Integer DEFAULT_DEFAULTTENORDURATIONSEC = 0;
    public static final List<BinaryTenorDetailsProto> DEFAULT_BINARYTENORDETAILS = Collections.emptyList();
    public static final List<BinaryTypeDetailsProto> DEFAULT_AVAILABLEBINARYTYPES = Collections.emptyList();
    public static final List<FilterQuickLinkProto> DEFAULT_BINARYFILTERQUICKLINKS = Collections.emptyList();
    public static final String DEFAULT_COMPATIBILITYRESULT = "";
    public static final String DEFAULT_COMPATIBILITYRESULTMSGKEY = "";
    public static final String DEFAULT_COMPATIBILITYRESULTMSG = "";
    public static final String DEFAULT_PUBLICSESSIONID = "";

    /**
     * Session ID
     */
    @ProtoField(tag = 1, type = Datatype.BYTES)
    public final ByteString sessionId;

    /**
     * If server confirms connect request then "true" is returned
     */
    @ProtoField(label = Label.REQUIRED, tag = 2, type = Datatype.BOOL)
    public final Boolean connected;

    /**
     * Direct connection port
     */
    @ProtoField(tag = 3, type = Datatype.INT32)
    public final Integer directConnectionPort;

    /**
     * Direct connection server
     */
    @ProtoField(tag = 4, type = Datatype.STRING)
    public final String directConnectionServer;

    /**
     * URL to which the client needs to connect when launching the payments page
     */
    @ProtoField(tag = 5, type = Datatype.STRING)
    public final String paymentsURL;

    /**
     * Device unique identifier component.
     */
    @ProtoField(tag = 6, type = Datatype.STRING)
    public final String deviceId;

    /**
     * The current app properties version
     */
    @ProtoField(tag = 7, type = Datatype.INT32)
    public final Integer currAppPropertiesVersion;

    /**
     * collection of the current application properties
     */
    @ProtoField(label = Label.REPEATED, tag = 8)
    public final List<TaggedStringV2Proto> appProperties;

    /**
     * Account Monitoring Thresholds
     */
    @ProtoField(label = Label.REPEATED, tag = 9)
    public final List<AccountMonitoringNotificationThresholdProto> accountMonitoringThresholds;

    /**
     * URL to redirect the client to when registering a demo account
     */
    @ProtoField(tag = 10, type = Datatype.STRING)
    public final String demoRegURL;

    /**
     * URL to redirect the client to when registering a live account
     */
    @ProtoField(tag = 11, type = Datatype.STRING)
    public final String liveRegURL;

    /**
     * Collection of available Tenors
     */
    @ProtoField(label = Label.REPEATED, tag = 12)
    public final List<TenorDetailsProto> speedbetTenorDetails;

    /**
     * The default tenor (expiry) that the app should select
     */
    @ProtoField(tag = 13, type = Datatype.INT32)
    public final Integer defaultTenorDurationSec;

    /**
     * Each binary tenor's quote parameters
     */
    @ProtoField(label = Label.REPEATED, tag = 14)
    public final List<BinaryTenorDetailsProto> binaryTenorDetails;

    /**
     * List of Binary Contract Types
     */
    @ProtoField(label = Label.REPEATED, tag = 15)
    public final List<BinaryTypeDetailsProto> availableBinaryTypes;

    /**
     * List of the names of quick links displayed in the binary filter
     */
    @ProtoField(label = Label.REPEATED, tag = 16)
    public final List<FilterQuickLinkProto> binaryFilterQuickLinks;

    /**
     * string that defines API compatibility between client and server.
     */
    @ProtoField(tag = 17, type = Datatype.STRING)
    public final String compatibilityResult;

    /**
     * Message key for the compatibility result message.
     */
    @ProtoField(tag = 18, type = Datatype.STRING)
    public final String compatibilityResultMsgKey;

    /**
     * String identifying any conditions relating to API compatibility between client and server that must be displayed to the user.
     */
    @ProtoField(tag = 19, type = Datatype.STRING)
    public final String compatibilityResultMsg;

    /**
     * Public session identifier
     */
    @ProtoField(tag = 20, type = Datatype.STRING)
    public final String publicSessionId;

    /**
     * Only reachable through Builder.build(), which has already run checkRequiredFields. Scalar
     * values are assigned from the builder as they are, while the six repeated fields go through
     * immutableCopyOf. Adding a field means touching six places together: this constructor,
     * equals, hashCode, the Builder field, the Builder copy constructor and a setter.
     */
    private CreateSessionResponseProto(Builder paramBuilder) {
        super(paramBuilder);
        this.sessionId = paramBuilder.sessionId;
        this.connected = paramBuilder.connected;
        this.directConnectionPort = paramBuilder.directConnectionPort;
        this.directConnectionServer = paramBuilder.directConnectionServer;
        this.paymentsURL = paramBuilder.paymentsURL;
        this.deviceId = paramBuilder.deviceId;
        this.currAppPropertiesVersion = paramBuilder.currAppPropertiesVersion;
        this.appProperties = immutableCopyOf(paramBuilder.appProperties);
        this.accountMonitoringThresholds = immutableCopyOf(paramBuilder.accountMonitoringThresholds);
        this.demoRegURL = paramBuilder.demoRegURL;
        this.liveRegURL = paramBuilder.liveRegURL;
        this.speedbetTenorDetails = immutableCopyOf(paramBuilder.speedbetTenorDetails);
        this.defaultTenorDurationSec = paramBuilder.defaultTenorDurationSec;
        this.binaryTenorDetails = immutableCopyOf(paramBuilder.binaryTenorDetails);
        this.availableBinaryTypes = immutableCopyOf(paramBuilder.availableBinaryTypes);
        this.binaryFilterQuickLinks = immutableCopyOf(paramBuilder.binaryFilterQuickLinks);
        this.compatibilityResult = paramBuilder.compatibilityResult;
        this.compatibilityResultMsgKey = paramBuilder.compatibilityResultMsgKey;
        this.compatibilityResultMsg = paramBuilder.compatibilityResultMsg;
        this.publicSessionId = paramBuilder.publicSessionId;
    }

    /**
     * Identity short-circuits to true, and any object that is not a CreateSessionResponseProto
     * gives false. Otherwise the two messages must match on every one of the twenty fields.
     * Leaving a field out here would let messages that differ only in that field compare equal
     * while hashing differently.
     */
    public boolean equals(Object paramObject) {
        if (paramObject == this)
            return true;
        if (!(paramObject instanceof CreateSessionResponseProto))
            return false;
        CreateSessionResponseProto paramCreateSessionResponse = (CreateSessionResponseProto) paramObject;
        // The fields are compared in tag order with the inherited two-argument equals helper, and
        // && stops at the first field that differs. So comparing two responses with different
        // sessionId values never looks at the remaining nineteen fields.
        return equals(this.sessionId, paramCreateSessionResponse.sessionId)
                && equals(this.connected, paramCreateSessionResponse.connected)
                && equals(this.directConnectionPort, paramCreateSessionResponse.directConnectionPort)
                && equals(this.directConnectionServer, paramCreateSessionResponse.directConnectionServer)
                && equals(this.paymentsURL, paramCreateSessionResponse.paymentsURL)
                && equals(this.deviceId, paramCreateSessionResponse.deviceId)
                && equals(this.currAppPropertiesVersion, paramCreateSessionResponse.currAppPropertiesVersion)
                && equals(this.appProperties, paramCreateSessionResponse.appProperties)
                && equals(this.accountMonitoringThresholds, paramCreateSessionResponse.accountMonitoringThresholds)
                && equals(this.demoRegURL, paramCreateSessionResponse.demoRegURL)
                && equals(this.liveRegURL, paramCreateSessionResponse.liveRegURL)
                && equals(this.speedbetTenorDetails, paramCreateSessionResponse.speedbetTenorDetails)
                && equals(this.defaultTenorDurationSec, paramCreateSessionResponse.defaultTenorDurationSec)
                && equals(this.binaryTenorDetails, paramCreateSessionResponse.binaryTenorDetails)
                && equals(this.availableBinaryTypes, paramCreateSessionResponse.availableBinaryTypes)
                && equals(this.binaryFilterQuickLinks, paramCreateSessionResponse.binaryFilterQuickLinks)
                && equals(this.compatibilityResult, paramCreateSessionResponse.compatibilityResult)
                && equals(this.compatibilityResultMsgKey, paramCreateSessionResponse.compatibilityResultMsgKey)
                && equals(this.compatibilityResultMsg, paramCreateSessionResponse.compatibilityResultMsg)
                && equals(this.publicSessionId, paramCreateSessionResponse.publicSessionId);
    }

    /**
     * Uses the hashCode field inherited from Message as a cache, with 0 meaning not yet computed.
     * All fields are final, so once a non-zero result is stored, later calls return it without
     * recomputing.
     */
    public int hashCode() {
        int i = this.hashCode;
        // If the combined value happens to be exactly 0, the cache never fills and the sum is
        // recomputed on every call. The result is still the same each time.
        if (i == 0) {
            // Worked example of the fold: with sessionId null and connected TRUE, i goes 0, then
            // 0*37+1231 = 1231 (Boolean.TRUE hashes to 1231). A port of 8080 then gives
            // 1231*37+8080 = 53627, and each later field multiplies by 37 again before adding its
            // own hash.
            i = (this.sessionId != null) ? this.sessionId.hashCode() : 0;
            i = i * 37 + ((this.connected != null) ? this.connected.hashCode() : 0);
            i = i * 37 + ((this.directConnectionPort != null) ? this.directConnectionPort.hashCode() : 0);
            i = i * 37 + ((this.directConnectionServer != null) ? this.directConnectionServer.hashCode() : 0);
            i = i * 37 + ((this.paymentsURL != null) ? this.paymentsURL.hashCode() : 0);
            i = i * 37 + ((this.deviceId != null) ? this.deviceId.hashCode() : 0);
            i = i * 37 + ((this.currAppPropertiesVersion != null) ? this.currAppPropertiesVersion.hashCode() : 0);
            // Repeated fields add 1 when null, while scalar fields add 0. Keep this distinction
            // and the field order exactly as they are, so that equal messages keep producing equal
            // hashes.
            i = i * 37 + ((this.appProperties != null) ? this.appProperties.hashCode() : 1);
            i = i * 37 + ((this.accountMonitoringThresholds != null) ? this.accountMonitoringThresholds.hashCode() : 1);
            i = i * 37 + ((this.demoRegURL != null) ? this.demoRegURL.hashCode() : 0);
            i = i * 37 + ((this.liveRegURL != null) ? this.liveRegURL.hashCode() : 0);
            i = i * 37 + ((this.speedbetTenorDetails != null) ? this.speedbetTenorDetails.hashCode() : 1);
            i = i * 37 + ((this.defaultTenorDurationSec != null) ? this.defaultTenorDurationSec.hashCode() : 0);
            i = i * 37 + ((this.binaryTenorDetails != null) ? this.binaryTenorDetails.hashCode() : 1);
            i = i * 37 + ((this.availableBinaryTypes != null) ? this.availableBinaryTypes.hashCode() : 1);
            i = i * 37 + ((this.binaryFilterQuickLinks != null) ? this.binaryFilterQuickLinks.hashCode() : 1);
            i = i * 37 + ((this.compatibilityResult != null) ? this.compatibilityResult.hashCode() : 0);
            i = i * 37 + ((this.compatibilityResultMsgKey != null) ? this.compatibilityResultMsgKey.hashCode() : 0);
            i = i * 37 + ((this.compatibilityResultMsg != null) ? this.compatibilityResultMsg.hashCode() : 0);
            // int multiplication wraps silently on overflow, which is acceptable for a hash. After
            // the last field the result is stored so later calls skip the loop.
            i = i * 37 + ((this.publicSessionId != null) ? this.publicSessionId.hashCode() : 0);
            this.hashCode = i;
        }
        return i;
    }

    /**
     * A mutable staging object whose public fields mirror the message's twenty fields one for one.
     * Each setter stores its argument and returns this, so calls can be chained before build().
     * Assigning a public list field directly skips the checkForNulls step that the list setters
     * apply.
     */
    public static final class Builder extends Message.Builder<CreateSessionResponseProto> {
        public ByteString sessionId;
        public Boolean connected;
        public Integer directConnectionPort;
        public String directConnectionServer;
        public String paymentsURL;
        public String deviceId;
        public Integer currAppPropertiesVersion;
        public List<TaggedStringV2Proto> appProperties;
        public List<AccountMonitoringNotificationThresholdProto> accountMonitoringThresholds;
        public String demoRegURL;
        public String liveRegURL;
        public List<TenorDetailsProto> speedbetTenorDetails;
        public Integer defaultTenorDurationSec;
        public List<BinaryTenorDetailsProto> binaryTenorDetails;
        public List<BinaryTypeDetailsProto> availableBinaryTypes;
        public List<FilterQuickLinkProto> binaryFilterQuickLinks;
        public String compatibilityResult;
        public String compatibilityResultMsgKey;
        public String compatibilityResultMsg;
        public String publicSessionId;

        /**
         * Starts with every field null. connected must still be set before build() or the required
         * check will reject it.
         */
        public Builder() {
        }

        /**
         * Seeds a builder from an existing message so a modified copy can be built. super(message)
         * runs first, and a null message then leaves every field null. The six lists are taken
         * through copyOf rather than shared by plain assignment, unlike the scalars.
         */
        public Builder(CreateSessionResponseProto message) {
            super(message);
            if (message == null)
                return;
            this.sessionId = message.sessionId;
            this.connected = message.connected;
            this.directConnectionPort = message.directConnectionPort;
            this.directConnectionServer = message.directConnectionServer;
            this.paymentsURL = message.paymentsURL;
            this.deviceId = message.deviceId;
            this.currAppPropertiesVersion = message.currAppPropertiesVersion;
            this.appProperties = copyOf(message.appProperties);
            this.accountMonitoringThresholds = copyOf(message.accountMonitoringThresholds);
            this.demoRegURL = message.demoRegURL;
            this.liveRegURL = message.liveRegURL;
            this.speedbetTenorDetails = copyOf(message.speedbetTenorDetails);
            this.defaultTenorDurationSec = message.defaultTenorDurationSec;
            this.binaryTenorDetails = copyOf(message.binaryTenorDetails);
            this.availableBinaryTypes = copyOf(message.availableBinaryTypes);
            this.binaryFilterQuickLinks = copyOf(message.binaryFilterQuickLinks);
            this.compatibilityResult = message.compatibilityResult;
            this.compatibilityResultMsgKey = message.compatibilityResultMsgKey;
            this.compatibilityResultMsg = message.compatibilityResultMsg;
            this.publicSessionId = message.publicSessionId;
        }

        /**
         * The scalar setters store their argument as it is, null included. Passing null therefore
         * clears a value previously set on this builder.
         */
        public Builder sessionId(ByteString paramSessionID) {
            this.sessionId = paramSessionID;
            return this;
        }

        public Builder connected(Boolean paramConnected) {
            this.connected = paramConnected;
            return this;
        }

        public Builder directConnectionPort(Integer paramDirectConnectionPort) {
            this.directConnectionPort = paramDirectConnectionPort;
            return this;
        }

        public Builder directConnectionServer(String paramDirectConnectionServer) {
            this.directConnectionServer = paramDirectConnectionServer;
            return this;
        }

        public Builder paymentsURL(String paramPaymentsURL) {
            this.paymentsURL = paramPaymentsURL;
            return this;
        }

        public Builder deviceId(String paramDeviceId) {
            this.deviceId = paramDeviceId;
            return this;
        }

        public Builder currAppPropertiesVersion(Integer paramCurrAppPropertiesVersion) {
            this.currAppPropertiesVersion = paramCurrAppPropertiesVersion;
            return this;
        }

        /**
         * Every list setter passes its argument through checkForNulls before storing it, which
         * screens the list for null elements at set time. The same pattern repeats for the other
         * five repeated fields.
         */
        public Builder appProperties(List<TaggedStringV2Proto> paramTaggedStringV2List) {
            this.appProperties = checkForNulls(paramTaggedStringV2List);
            return this;
        }

        public Builder accountMonitoringThresholds(List<AccountMonitoringNotificationThresholdProto> paramAccountMonitoringNotificationThresholds) {
            this.accountMonitoringThresholds = checkForNulls(paramAccountMonitoringNotificationThresholds);
            return this;
        }

        public Builder demoRegURL(String paramDemoRegURL) {
            this.demoRegURL = paramDemoRegURL;
            return this;
        }

        public Builder liveRegURL(String paramLiveRegURL) {
            this.liveRegURL = paramLiveRegURL;
            return this;
        }

        public Builder speedbetTenorDetails(List<TenorDetailsProto> paramTenorDetails) {
            this.speedbetTenorDetails = checkForNulls(paramTenorDetails);
            return this;
        }

        public Builder defaultTenorDurationSec(Integer paramDefaultTenorDurationSec) {
            this.defaultTenorDurationSec = paramDefaultTenorDurationSec;
            return this;
        }

        public Builder binaryTenorDetails(List<BinaryTenorDetailsProto> paramBinaryTenorDetails) {
            this.binaryTenorDetails = checkForNulls(paramBinaryTenorDetails);
            return this;
        }

        public Builder availableBinaryTypes(List<BinaryTypeDetailsProto> paramBinaryTypeDetails) {
            this.availableBinaryTypes = checkForNulls(paramBinaryTypeDetails);
            return this;
        }

        public Builder binaryFilterQuickLinks(List<FilterQuickLinkProto> paramFilterQuickLinks) {
            this.binaryFilterQuickLinks = checkForNulls(paramFilterQuickLinks);
            return this;
        }

        public Builder compatibilityResult(String paramCompatibilityResult) {
            this.compatibilityResult = paramCompatibilityResult;
            return this;
        }

        public Builder compatibilityResultMsgKey(String paramCompatibilityResultMsgKey) {
            this.compatibilityResultMsgKey = paramCompatibilityResultMsgKey;
            return this;
        }

        public Builder compatibilityResultMsg(String paramCompatibilityResultMsg) {
            this.compatibilityResultMsg = paramCompatibilityResultMsg;
            return this;
        }

        public Builder publicSessionId(String paramPublicSessionId) {
            this.publicSessionId = paramPublicSessionId;
            return this;
        }


        /**
         * checkRequiredFields runs before construction. connected is the only field labelled
         * REQUIRED, so a builder with connected unset does not yield a message. Every other field
         * may be null in the result.
         */
        public CreateSessionResponseProto build() {
            checkRequiredFields();
            return new CreateSessionResponseProto(this);
        }
    }
}
