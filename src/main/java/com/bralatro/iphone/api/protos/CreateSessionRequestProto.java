/*
 * Holds the data for a create-session request as a Wire protobuf message with nineteen final
 * fields, each tied to a wire tag by @ProtoField. A caller fills the nested mutable Builder,
 * either through chained setters, by assigning its public fields, or by copying an existing
 * message. It then calls build(), which checks the REQUIRED fields and passes the builder to the
 * private constructor, which copies every field across. A field left unset stays null in the
 * message, because the DEFAULT_ constants and the option objects are static data that no code in
 * this class reads. equals compares all nineteen fields, and hashCode combines them and caches the
 * result in the inherited hashCode field.
 */
package com.bralatro.iphone.api.protos;

import com.bralatro.iphone.api.protos.attributes.ClientAppBrandProto;
import com.bralatro.iphone.api.protos.attributes.ClientAppRegionProto;
import com.bralatro.iphone.api.protos.attributes.ClientAppTypeProto;
import com.bralatro.iphone.api.protos.attributes.CompressionTypeProto;
import com.bralatro.iphone.api.protos.attributes.DeviceMetricsProto;
import com.bralatro.iphone.api.protos.attributes.DynamicClientAppConfigProto;
import com.bralatro.iphone.api.protos.attributes.SourcePlatformTypeProto;
import com.google.protobuf.FieldOptions;
import com.google.protobuf.MessageOptions;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

public final class CreateSessionRequestProto extends Message {

  /**
   * Defaults for seventeen of the fields; the two nested-message fields have none. Nothing in this
   * class applies them: an unset field reads as null, not as its default. For example, a message
   * built without deviceSupportsMT holds null there rather than false, so readers wanting a
   * fallback must substitute these constants themselves.
   */
  public static final String DEFAULT_IPADDRESS = "";
  public static final String DEFAULT_DEVICEID = "";
  public static final String DEFAULT_LOCALESTR = "";
  public static final String DEFAULT_CLIENTAPPVERSION = "";
  public static final String DEFAULT_TENANTID = "";
  public static final String DEFAULT_DEVICEFINGERPRINT = "";
  public static final Boolean DEFAULT_DEVICESUPPORTSMT = false;
  public static final ClientAppTypeProto DEFAULT_CLIENTAPPTYPE = ClientAppTypeProto.IPHONE_SB;
  public static final ClientAppRegionProto DEFAULT_CLIENTAPPREGION = ClientAppRegionProto.UK;
  public static final String DEFAULT_PARTNERID = "";
  public static final Integer DEFAULT_CURRAPPPROPERTIESVERSION = 0;
  public static final CompressionTypeProto DEFAULT_SUPPORTEDCOMPRESSIONTYPE = CompressionTypeProto.ZIP;
  public static final ClientAppBrandProto DEFAULT_CLIENTAPPBRAND = ClientAppBrandProto.CMC;
  public static final Integer DEFAULT_ONBEHALFOFSOURCECHANNELID = 0;
  public static final String DEFAULT_MARKETCOUNTERPARTYSHORTCODE = "";
  public static final String DEFAULT_TIMEZONE = "";
  public static final SourcePlatformTypeProto DEFAULT_SOURCEPLATFORMTYPE = SourcePlatformTypeProto.NG;

  /**
   * Message-level option values, keyed by the Ext_descriptor extensions. They are kept as plain
   * static data; construction, equals and hashCode never consult them.
   */
  public static final MessageOptions MESSAGE_OPTIONS = new MessageOptions.Builder()
    .setExtension(Ext_descriptor.extend, "Message")
    .setExtension(Ext_descriptor.members, true)
    .setExtension(Ext_descriptor.imports, true)
    .setExtension(Ext_descriptor.skipEqualsHashCode, true)
    .build();
  /**
   * One FIELD_OPTIONS_ constant exists per field name (ipAddress here), each holding per-field
   * extension values such as a default text and a value-set flag type. Like MESSAGE_OPTIONS, none
   * of them is read by the code in this class, so editing them changes no behaviour here.
   */
  public static final FieldOptions FIELD_OPTIONS_IPADDRESS = new FieldOptions.Builder()
    .setExtension(Ext_descriptor.defaultValue, "")
    .setExtension(Ext_descriptor.valueSetFlagType, "useFlag")
    .build();
  public static final FieldOptions FIELD_OPTIONS_DEVICEID = new FieldOptions.Builder()
    .setExtension(Ext_descriptor.defaultValue, "")
    .setExtension(Ext_descriptor.valueSetFlagType, "useFlag")
    .build();
  /**
   * For localeStr the options record a different name and a Java type as strings. The field itself
   * stays a String, and no conversion happens in this class.
   */
  public static final FieldOptions FIELD_OPTIONS_LOCALESTR = new FieldOptions.Builder()
    .setExtension(Ext_descriptor.name, "locale")
    .setExtension(Ext_descriptor.type, "java.util.Locale")
    .setExtension(Ext_descriptor.valueSetFlagType, "useFlag")
    .build();
  public static final FieldOptions FIELD_OPTIONS_CLIENTAPPVERSION = new FieldOptions.Builder()
    .setExtension(Ext_descriptor.type, "com.bralatro.iphone.api.model.attributes.ClientAppVersion")
    .setExtension(Ext_descriptor.valueSetFlagType, "skipWhenNull")
    .build();
  public static final FieldOptions FIELD_OPTIONS_TENANTID = new FieldOptions.Builder()
    .setExtension(Ext_descriptor.defaultValue, "")
    .setExtension(Ext_descriptor.valueSetFlagType, "useFlag")
    .build();
  public static final FieldOptions FIELD_OPTIONS_DEVICEFINGERPRINT = new FieldOptions.Builder()
    .setExtension(Ext_descriptor.defaultValue, "")
    .setExtension(Ext_descriptor.valueSetFlagType, "useFlag")
    .build();
  /**
   * The default recorded here is a string expression, kept apart from the DEFAULT_CLIENTAPPREGION
   * constant above. Nothing in this class evaluates it, and an unset clientAppRegion still stops
   * build() because the field is REQUIRED.
   */
  public static final FieldOptions FIELD_OPTIONS_CLIENTAPPREGION = new FieldOptions.Builder()
    .setExtension(Ext_descriptor.defaultValue, "ClientAppRegion.valueOf(ClientAppRegion.UNKNOWN)")
    .build();
  public static final FieldOptions FIELD_OPTIONS_PARTNERID = new FieldOptions.Builder()
    .setExtension(Ext_descriptor.valueSetFlagType, "skipWhenNull")
    .build();
  public static final FieldOptions FIELD_OPTIONS_CURRAPPPROPERTIESVERSION = new FieldOptions.Builder()
    .setExtension(Ext_descriptor.valueSetFlagType, "useFlag")
    .build();
  /**
   * These options record their own default text and a skipSetter flag. The Builder below still has
   * a supportedCompressionType setter, and these values affect nothing in this class.
   */
  public static final FieldOptions FIELD_OPTIONS_SUPPORTEDCOMPRESSIONTYPE = new FieldOptions.Builder()
    .setExtension(Ext_descriptor.defaultValue, "CompressionType.NONE")
    .setExtension(Ext_descriptor.skipSetter, true)
    .build();
  public static final FieldOptions FIELD_OPTIONS_CLIENTAPPBRAND = new FieldOptions.Builder()
    .setExtension(Ext_descriptor.valueSetFlagType, "skipWhenNull")
    .build();
  public static final FieldOptions FIELD_OPTIONS_ONBEHALFOFSOURCECHANNELID = new FieldOptions.Builder()
    .setExtension(Ext_descriptor.valueSetFlagType, "skipWhenNull")
    .setExtension(Ext_descriptor.useWrapper, true)
    .build();
  public static final FieldOptions FIELD_OPTIONS_MARKETCOUNTERPARTYSHORTCODE = new FieldOptions.Builder()
    .setExtension(Ext_descriptor.valueSetFlagType, "skipWhenNull")
    .build();
  public static final FieldOptions FIELD_OPTIONS_DEVICEMETRICS = new FieldOptions.Builder()
    .setExtension(Ext_descriptor.valueSetFlagType, "useFlag")
    .build();
  public static final FieldOptions FIELD_OPTIONS_TIMEZONE = new FieldOptions.Builder()
    .setExtension(Ext_descriptor.valueSetFlagType, "skipWhenNull")
    .build();
  public static final FieldOptions FIELD_OPTIONS_DYNAMICCLIENTAPPCONFIG = new FieldOptions.Builder()
    .setExtension(Ext_descriptor.valueSetFlagType, "skipWhenNull")
    .build();
  public static final FieldOptions FIELD_OPTIONS_SOURCEPLATFORMTYPE = new FieldOptions.Builder()
    .setExtension(Ext_descriptor.valueSetFlagType, "skipWhenNull")
    .build();

  /**
   * Each field's tag number is its identity on the wire, so changing a tag changes the encoding.
   * The tags run 1 to 20 with 6 unused. Fields without label = REQUIRED are optional and may stay
   * null.
   */
  @ProtoField(tag = 1, type = Message.Datatype.STRING)
  public final String ipAddress;

  /**
   * deviceId is one of five REQUIRED fields, with localeStr, clientAppVersion, clientAppType and
   * clientAppRegion. build() refuses to create the message while any of them is unset.
   */
  @ProtoField(tag = 2, type = Message.Datatype.STRING, label = Message.Label.REQUIRED)
  public final String deviceId;

  @ProtoField(tag = 3, type = Message.Datatype.STRING, label = Message.Label.REQUIRED)
  public final String localeStr;

  @ProtoField(tag = 4, type = Message.Datatype.STRING, label = Message.Label.REQUIRED)
  public final String clientAppVersion;

  @ProtoField(tag = 5, type = Message.Datatype.STRING)
  public final String tenantID;

  @ProtoField(tag = 7, type = Message.Datatype.STRING)
  public final String deviceFingerPrint;

  /**
   * deviceSupportsMT is a boxed Boolean, so null (absent) stays distinct from false. The same
   * holds for the boxed Integer fields at tags 12 and 15.
   */
  @ProtoField(tag = 8, type = Message.Datatype.BOOL)
  public final Boolean deviceSupportsMT;

  @ProtoField(tag = 9, type = Message.Datatype.ENUM, label = Message.Label.REQUIRED)
  public final ClientAppTypeProto clientAppType;

  @ProtoField(tag = 10, type = Message.Datatype.ENUM, label = Message.Label.REQUIRED)
  public final ClientAppRegionProto clientAppRegion;

  @ProtoField(tag = 11, type = Message.Datatype.STRING)
  public final String partnerId;

  @ProtoField(tag = 12, type = Message.Datatype.INT32)
  public final Integer currAppPropertiesVersion;

  @ProtoField(tag = 13, type = Message.Datatype.ENUM)
  public final CompressionTypeProto supportedCompressionType;

  @ProtoField(tag = 14, type = Message.Datatype.ENUM)
  public final ClientAppBrandProto clientAppBrand;

  @ProtoField(tag = 15, type = Message.Datatype.INT32)
  public final Integer onBehalfOfSourceChannelId;

  @ProtoField(tag = 16, type = Message.Datatype.STRING)
  public final String marketCounterpartyShortCode;

  /**
   * No type is given, unlike the scalar and enum fields, because the field's Java type is itself a
   * message class. The same applies to dynamicClientAppConfig at tag 19.
   */
  @ProtoField(tag = 17)
  public final DeviceMetricsProto deviceMetrics;

  @ProtoField(tag = 18, type = Message.Datatype.STRING)
  public final String timeZone;

  @ProtoField(tag = 19)
  public final DynamicClientAppConfigProto dynamicClientAppConfig;

  @ProtoField(tag = 20, type = Message.Datatype.ENUM)
  public final SourcePlatformTypeProto sourcePlatformType;

  /**
   * The constructor is private, so Builder.build() is the only way to create an instance, and the
   * required-field check there is the only validation. The builder goes to the Message base first,
   * and then each field reference is copied as is. Later changes to the builder therefore do not
   * reach this message, but nested messages are shared by reference.
   */
  private CreateSessionRequestProto(CreateSessionRequestProto.Builder builder) {
    super(builder);
    this.ipAddress = builder.ipAddress;
    this.deviceId = builder.deviceId;
    this.localeStr = builder.localeStr;
    this.clientAppVersion = builder.clientAppVersion;
    this.tenantID = builder.tenantID;
    this.deviceFingerPrint = builder.deviceFingerPrint;
    this.deviceSupportsMT = builder.deviceSupportsMT;
    this.clientAppType = builder.clientAppType;
    this.clientAppRegion = builder.clientAppRegion;
    this.partnerId = builder.partnerId;
    this.currAppPropertiesVersion = builder.currAppPropertiesVersion;
    this.supportedCompressionType = builder.supportedCompressionType;
    this.clientAppBrand = builder.clientAppBrand;
    this.onBehalfOfSourceChannelId = builder.onBehalfOfSourceChannelId;
    this.marketCounterpartyShortCode = builder.marketCounterpartyShortCode;
    this.deviceMetrics = builder.deviceMetrics;
    this.timeZone = builder.timeZone;
    this.dynamicClientAppConfig = builder.dynamicClientAppConfig;
    this.sourcePlatformType = builder.sourcePlatformType;
  }

  @Override
  public boolean equals(Object other) {
    // The identity check returns early for the same object. instanceof also rejects null and
    // unrelated types, and since the class is final no subclass can pass it.
    if (other == this) return true;
    if (!(other instanceof CreateSessionRequestProto)) return false;
    CreateSessionRequestProto o = (CreateSessionRequestProto)other;
    // Fields are compared in declaration order through the two-argument helper inherited from
    // Message, stopping at the first mismatch. Nested messages such as deviceMetrics are compared
    // by their own equals. Any field added to the class must be added here and in hashCode
    // together, or equal messages could hash differently.
    return equals(ipAddress, o.ipAddress)
      && equals(deviceId, o.deviceId)
      && equals(localeStr, o.localeStr)
      && equals(clientAppVersion, o.clientAppVersion)
      && equals(tenantID, o.tenantID)
      && equals(deviceFingerPrint, o.deviceFingerPrint)
      && equals(deviceSupportsMT, o.deviceSupportsMT)
      && equals(clientAppType, o.clientAppType)
      && equals(clientAppRegion, o.clientAppRegion)
      && equals(partnerId, o.partnerId)
      && equals(currAppPropertiesVersion, o.currAppPropertiesVersion)
      && equals(supportedCompressionType, o.supportedCompressionType)
      && equals(clientAppBrand, o.clientAppBrand)
      && equals(onBehalfOfSourceChannelId, o.onBehalfOfSourceChannelId)
      && equals(marketCounterpartyShortCode, o.marketCounterpartyShortCode)
      && equals(deviceMetrics, o.deviceMetrics)
      && equals(timeZone, o.timeZone)
      && equals(dynamicClientAppConfig, o.dynamicClientAppConfig)
      && equals(sourcePlatformType, o.sourcePlatformType);
  }

  @Override
  public int hashCode() {
    // Zero in the cached hashCode field means "not yet computed". If the combined hash really is
    // 0, for example when every field is null, it is recomputed on each call; the result is still
    // correct. Two threads may both compute it, but they store the same value.
    int result = hashCode;
    if (result == 0) {
      // A null field contributes 0, and each step multiplies the running value by 37 before adding
      // the next field. For example, with ipAddress "a" (hash 97) and deviceId "b" (hash 98), the
      // value after the deviceId step is 97*37+98 = 3687. Each of the remaining seventeen steps
      // multiplies by 37 again, with int overflow wrapping silently.
      result = ipAddress != null ? ipAddress.hashCode() : 0;
      result = result * 37 + (deviceId != null ? deviceId.hashCode() : 0);
      result = result * 37 + (localeStr != null ? localeStr.hashCode() : 0);
      result = result * 37 + (clientAppVersion != null ? clientAppVersion.hashCode() : 0);
      result = result * 37 + (tenantID != null ? tenantID.hashCode() : 0);
      result = result * 37 + (deviceFingerPrint != null ? deviceFingerPrint.hashCode() : 0);
      result = result * 37 + (deviceSupportsMT != null ? deviceSupportsMT.hashCode() : 0);
      result = result * 37 + (clientAppType != null ? clientAppType.hashCode() : 0);
      result = result * 37 + (clientAppRegion != null ? clientAppRegion.hashCode() : 0);
      result = result * 37 + (partnerId != null ? partnerId.hashCode() : 0);
      result = result * 37 + (currAppPropertiesVersion != null ? currAppPropertiesVersion.hashCode() : 0);
      result = result * 37 + (supportedCompressionType != null ? supportedCompressionType.hashCode() : 0);
      result = result * 37 + (clientAppBrand != null ? clientAppBrand.hashCode() : 0);
      result = result * 37 + (onBehalfOfSourceChannelId != null ? onBehalfOfSourceChannelId.hashCode() : 0);
      result = result * 37 + (marketCounterpartyShortCode != null ? marketCounterpartyShortCode.hashCode() : 0);
      result = result * 37 + (deviceMetrics != null ? deviceMetrics.hashCode() : 0);
      result = result * 37 + (timeZone != null ? timeZone.hashCode() : 0);
      result = result * 37 + (dynamicClientAppConfig != null ? dynamicClientAppConfig.hashCode() : 0);
      result = result * 37 + (sourcePlatformType != null ? sourcePlatformType.hashCode() : 0);
      // The hash is stored only after every field is folded in, so a partial value is never
      // cached.
      hashCode = result;
    }
    return result;
  }

  /**
   * The Builder is the mutable staging area for one message. Its fields are public, so callers may
   * assign them directly instead of using the chained setters. Either way, nothing is checked
   * until build().
   */
  public static final class Builder extends Message.Builder<CreateSessionRequestProto> {

    public String ipAddress;

    public String deviceId;

    public String localeStr;

    public String clientAppVersion;

    public String tenantID;

    public String deviceFingerPrint;

    public Boolean deviceSupportsMT;

    public ClientAppTypeProto clientAppType;

    public ClientAppRegionProto clientAppRegion;

    public String partnerId;

    public Integer currAppPropertiesVersion;

    public CompressionTypeProto supportedCompressionType;

    public ClientAppBrandProto clientAppBrand;

    public Integer onBehalfOfSourceChannelId;

    public String marketCounterpartyShortCode;

    public DeviceMetricsProto deviceMetrics;

    public String timeZone;

    public DynamicClientAppConfigProto dynamicClientAppConfig;

    public SourcePlatformTypeProto sourcePlatformType;

    public Builder() {
    }

    /**
     * The copy constructor hands the message to the base builder and then copies every field
     * reference, so a builder made from a message rebuilds an equal message. A null message
     * returns early and leaves every field null, the same as the no-argument constructor.
     */
    public Builder(CreateSessionRequestProto message) {
      super(message);
      if (message == null) return;
      this.ipAddress = message.ipAddress;
      this.deviceId = message.deviceId;
      this.localeStr = message.localeStr;
      this.clientAppVersion = message.clientAppVersion;
      this.tenantID = message.tenantID;
      this.deviceFingerPrint = message.deviceFingerPrint;
      this.deviceSupportsMT = message.deviceSupportsMT;
      this.clientAppType = message.clientAppType;
      this.clientAppRegion = message.clientAppRegion;
      this.partnerId = message.partnerId;
      this.currAppPropertiesVersion = message.currAppPropertiesVersion;
      this.supportedCompressionType = message.supportedCompressionType;
      this.clientAppBrand = message.clientAppBrand;
      this.onBehalfOfSourceChannelId = message.onBehalfOfSourceChannelId;
      this.marketCounterpartyShortCode = message.marketCounterpartyShortCode;
      this.deviceMetrics = message.deviceMetrics;
      this.timeZone = message.timeZone;
      this.dynamicClientAppConfig = message.dynamicClientAppConfig;
      this.sourcePlatformType = message.sourcePlatformType;
    }

    /**
     * Every setter stores its argument unchanged, including null, which clears the field, and
     * returns this so calls can be chained. No setter validates, so a missing required value shows
     * up only when build() runs.
     */
    public CreateSessionRequestProto.Builder ipAddress(String ipAddress) {
      this.ipAddress = ipAddress;
      return this;
    }

    public CreateSessionRequestProto.Builder deviceId(String deviceId) {
      this.deviceId = deviceId;
      return this;
    }

    public CreateSessionRequestProto.Builder localeStr(String localeStr) {
      this.localeStr = localeStr;
      return this;
    }

    public CreateSessionRequestProto.Builder clientAppVersion(String clientAppVersion) {
      this.clientAppVersion = clientAppVersion;
      return this;
    }

    public CreateSessionRequestProto.Builder tenantID(String tenantID) {
      this.tenantID = tenantID;
      return this;
    }

    public CreateSessionRequestProto.Builder deviceFingerPrint(String deviceFingerPrint) {
      this.deviceFingerPrint = deviceFingerPrint;
      return this;
    }

    public CreateSessionRequestProto.Builder deviceSupportsMT(Boolean deviceSupportsMT) {
      this.deviceSupportsMT = deviceSupportsMT;
      return this;
    }

    /**
     * clientAppType and clientAppRegion, like deviceId, localeStr and clientAppVersion, must be
     * non-null by the time build() is called. Otherwise the required-field check rejects the
     * builder.
     */
    public CreateSessionRequestProto.Builder clientAppType(ClientAppTypeProto clientAppType) {
      this.clientAppType = clientAppType;
      return this;
    }

    public CreateSessionRequestProto.Builder clientAppRegion(ClientAppRegionProto clientAppRegion) {
      this.clientAppRegion = clientAppRegion;
      return this;
    }

    public CreateSessionRequestProto.Builder partnerId(String partnerId) {
      this.partnerId = partnerId;
      return this;
    }

    public CreateSessionRequestProto.Builder currAppPropertiesVersion(Integer currAppPropertiesVersion) {
      this.currAppPropertiesVersion = currAppPropertiesVersion;
      return this;
    }

    /**
     * Setting supportedCompressionType to null makes the built message carry null rather than
     * DEFAULT_SUPPORTEDCOMPRESSIONTYPE.
     */
    public CreateSessionRequestProto.Builder supportedCompressionType(CompressionTypeProto supportedCompressionType) {
      this.supportedCompressionType = supportedCompressionType;
      return this;
    }

    public CreateSessionRequestProto.Builder clientAppBrand(ClientAppBrandProto clientAppBrand) {
      this.clientAppBrand = clientAppBrand;
      return this;
    }

    /**
     * onBehalfOfSourceChannelId is kept as an Integer, so 0 and unset (null) stay distinguishable
     * in equals and hashCode.
     */
    public CreateSessionRequestProto.Builder onBehalfOfSourceChannelId(Integer onBehalfOfSourceChannelId) {
      this.onBehalfOfSourceChannelId = onBehalfOfSourceChannelId;
      return this;
    }

    public CreateSessionRequestProto.Builder marketCounterpartyShortCode(String marketCounterpartyShortCode) {
      this.marketCounterpartyShortCode = marketCounterpartyShortCode;
      return this;
    }

    public CreateSessionRequestProto.Builder deviceMetrics(DeviceMetricsProto deviceMetrics) {
      this.deviceMetrics = deviceMetrics;
      return this;
    }

    public CreateSessionRequestProto.Builder timeZone(String timeZone) {
      this.timeZone = timeZone;
      return this;
    }

    public CreateSessionRequestProto.Builder dynamicClientAppConfig(DynamicClientAppConfigProto dynamicClientAppConfig) {
      this.dynamicClientAppConfig = dynamicClientAppConfig;
      return this;
    }

    public CreateSessionRequestProto.Builder sourcePlatformType(SourcePlatformTypeProto sourcePlatformType) {
      this.sourcePlatformType = sourcePlatformType;
      return this;
    }

    @Override
    public CreateSessionRequestProto build() {
      // The required-field check runs before construction, so a message missing a REQUIRED field
      // is never created. For example, a builder with everything set except clientAppRegion throws
      // here. Once the check passes, the builder may be reused or changed without affecting the
      // returned message's field values.
      checkRequiredFields();
      return new CreateSessionRequestProto(this);
    }
  }
}
