/*
 * Immutable Wire protobuf message that carries the app's saved settings. It holds a nested
 * server-settings message, chart settings, two repeated lists of tagged dates, and scalar strings,
 * flags, an integer, an enum and a date. Values are gathered in the mutable Builder, either field
 * by field or by copying an existing message, and build() passes the builder to the private
 * constructor. Equality compares all sixteen fields, and the hash code is computed from the same
 * fields and cached.
 */
package com.bralatro.android.api.protos;

import com.bralatro.android.api.protos.attributes.AndroidChartSettingsProto;
import com.bralatro.framework.api.protos.DateTimeProto;
import com.bralatro.iphone.api.protos.Ext_descriptor;
import com.bralatro.iphone.api.protos.GetDataResponseV3Proto;
import com.bralatro.iphone.api.protos.attributes.TaggedDateProto;
import com.bralatro.iphone.api.protos.attributes.UserTypeProto;
import com.google.protobuf.FieldOptions;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import java.util.Collections;
import java.util.List;

import static com.squareup.wire.Message.Datatype.BOOL;
import static com.squareup.wire.Message.Datatype.ENUM;
import static com.squareup.wire.Message.Datatype.INT32;
import static com.squareup.wire.Message.Datatype.STRING;
import static com.squareup.wire.Message.Label.REPEATED;

public final class AndroidSettingsDataProto extends Message {

  /**
   * The DEFAULT_ constants give each field's proto default. The constructor does not apply them,
   * so a field that was never set stays null.
   */
  public static final String DEFAULT_APPVERSION = "";
  public static final String DEFAULT_ASKPASSWORDDELAY = "";
  public static final String DEFAULT_GOOGLECLOUDREGISTRATIONID = "";
  public static final String DEFAULT_PARTNERID = "";
  public static final String DEFAULT_SELECTDHOMESCREEN = "";
  public static final String DEFAULT_USERNAME = "";
  /**
   * The ignore extension is set to true in the options of both the serverMessages and
   * plateformNotifications fields.
   */
  public static final FieldOptions FIELD_OPTIONS_SERVERMESSAGES = new FieldOptions.Builder()
    .setExtension(Ext_descriptor.ignore, true)
    .build();
  public static final FieldOptions FIELD_OPTIONS_PLATEFORMNOTIFICATIONS = new FieldOptions.Builder()
    .setExtension(Ext_descriptor.ignore, true)
    .build();
  /**
   * The type extension names java.util.Date for lastPasswordDate, whose value is carried as a
   * DateTimeProto.
   */
  public static final FieldOptions FIELD_OPTIONS_LASTPASSWORDDATE = new FieldOptions.Builder()
    .setExtension(Ext_descriptor.type, "java.util.Date")
    .build();
  public static final List<TaggedDateProto> DEFAULT_SERVERMESSAGES = Collections.emptyList();
  public static final Integer DEFAULT_SELECTEDTIMERANGE = 0;
  public static final UserTypeProto DEFAULT_CONNECTIONTYPE = UserTypeProto.Demo;
  public static final List<TaggedDateProto> DEFAULT_PLATEFORMNOTIFICATIONS = Collections.emptyList();
  /**
   * The flags are boxed Booleans, so an unset flag is null rather than false. In hashCode a null
   * flag adds 0, while false adds 1237.
   */
  public static final Boolean DEFAULT_ISSWIPEINITED = false;
  public static final Boolean DEFAULT_ISSWIPEENABLED = false;
  public static final Boolean DEFAULT_USERNAMEAUTHENTICATED = false;
  /**
   * Tag numbers 1 to 16 identify the fields on the wire; renumbering one breaks reading data
   * written with the old number.
   */
  @ProtoField(tag = 1)
  public final GetDataResponseV3Proto serverSettings;
  @ProtoField(label = REPEATED, tag = 2)
  public final List<TaggedDateProto> serverMessages;
  /**
   * serverSettings and chartSettings are nested messages, so their own equals and hashCode feed
   * into this class's equals and hashCode.
   */
  @ProtoField(tag = 3)
  public final AndroidChartSettingsProto chartSettings;
  @ProtoField(type = STRING, tag = 4)
  public final String selectdHomeScreen;
  /**
   * This is a boxed Integer. In hashCode a null adds 0, the same as the value 0, so hashing alone
   * cannot tell unset from 0.
   */
  @ProtoField(type = INT32, tag = 5)
  public final Integer selectedTimeRange;
  @ProtoField(type = STRING, tag = 6)
  public final String userName;
  /**
   * An enum's hashCode is Object's identity hash, which can differ between runs, so the cached
   * hash below should not be stored or sent anywhere.
   */
  @ProtoField(type = ENUM, tag = 7)
  public final UserTypeProto connectionType;
  /**
   * This second list of tagged dates is handled exactly like serverMessages in the builder, equals
   * and hashCode.
   */
  @ProtoField(label = REPEATED, tag = 8)
  public final List<TaggedDateProto> plateformNotifications;
  @ProtoField(type = BOOL, tag = 9)
  public final Boolean isSwipeInited;
  @ProtoField(type = BOOL, tag = 10)
  public final Boolean isSwipeEnabled;
  @ProtoField(type = STRING, tag = 11)
  public final String askPasswordDelay;
  @ProtoField(tag = 12)
  public final DateTimeProto lastPasswordDate;
  @ProtoField(type = STRING, tag = 13)
  public final String appVersion;
  @ProtoField(type = STRING, tag = 14)
  public final String GoogleCloudRegistrationId;
  @ProtoField(type = STRING, tag = 15)
  public final String partnerId;
  @ProtoField(type = BOOL, tag = 16)
  public final Boolean usernameAuthenticated;

  /**
   * Only the two lists pass through immutableCopyOf; every other field, including the nested
   * messages, is assigned by reference from the builder.
   */
  private AndroidSettingsDataProto(Builder builder) {
    super(builder);
    this.serverSettings = builder.serverSettings;
    this.serverMessages = immutableCopyOf(builder.serverMessages);
    this.chartSettings = builder.chartSettings;
    this.selectdHomeScreen = builder.selectdHomeScreen;
    this.selectedTimeRange = builder.selectedTimeRange;
    this.userName = builder.userName;
    this.connectionType = builder.connectionType;
    this.plateformNotifications = immutableCopyOf(builder.plateformNotifications);
    this.isSwipeInited = builder.isSwipeInited;
    this.isSwipeEnabled = builder.isSwipeEnabled;
    this.askPasswordDelay = builder.askPasswordDelay;
    this.lastPasswordDate = builder.lastPasswordDate;
    this.appVersion = builder.appVersion;
    this.GoogleCloudRegistrationId = builder.GoogleCloudRegistrationId;
    this.partnerId = builder.partnerId;
    this.usernameAuthenticated = builder.usernameAuthenticated;
  }

  @Override
  public boolean equals(Object o) {
    // The identity and type checks come first. Fields are then compared in tag order, and the
    // chain stops at the first mismatch.
    if (o == this) return true;
    if (!(o instanceof AndroidSettingsDataProto)) return false;
    AndroidSettingsDataProto other = (AndroidSettingsDataProto) o;
    return equals(serverSettings, other.serverSettings)
        && equals(serverMessages, other.serverMessages)
        && equals(chartSettings, other.chartSettings)
        && equals(selectdHomeScreen, other.selectdHomeScreen)
        && equals(selectedTimeRange, other.selectedTimeRange)
        && equals(userName, other.userName)
        && equals(connectionType, other.connectionType)
        && equals(plateformNotifications, other.plateformNotifications)
        && equals(isSwipeInited, other.isSwipeInited)
        && equals(isSwipeEnabled, other.isSwipeEnabled)
        && equals(askPasswordDelay, other.askPasswordDelay)
        && equals(lastPasswordDate, other.lastPasswordDate)
        && equals(appVersion, other.appVersion)
        && equals(GoogleCloudRegistrationId, other.GoogleCloudRegistrationId)
        && equals(partnerId, other.partnerId)
        && equals(usernameAuthenticated, other.usernameAuthenticated);
  }

  @Override
  public int hashCode() {
    int result = hashCode;
    // Zero marks an empty cache, so a hash that truly comes out as 0 is recomputed on every call.
    // Each step multiplies by 37 and adds the next field's hash, with null counting as 0 for
    // single fields and 1 for lists. With only selectedTimeRange set to 3, the running value goes
    // 0, 1, 37, 1369, then 1369*37+3 = 50656. Overflow simply wraps around in int.
    if (result == 0) {
      result = serverSettings != null ? serverSettings.hashCode() : 0;
      result = result * 37 + (serverMessages != null ? serverMessages.hashCode() : 1);
      result = result * 37 + (chartSettings != null ? chartSettings.hashCode() : 0);
      result = result * 37 + (selectdHomeScreen != null ? selectdHomeScreen.hashCode() : 0);
      result = result * 37 + (selectedTimeRange != null ? selectedTimeRange.hashCode() : 0);
      result = result * 37 + (userName != null ? userName.hashCode() : 0);
      result = result * 37 + (connectionType != null ? connectionType.hashCode() : 0);
      result = result * 37 + (plateformNotifications != null ? plateformNotifications.hashCode() : 1);
      result = result * 37 + (isSwipeInited != null ? isSwipeInited.hashCode() : 0);
      result = result * 37 + (isSwipeEnabled != null ? isSwipeEnabled.hashCode() : 0);
      result = result * 37 + (askPasswordDelay != null ? askPasswordDelay.hashCode() : 0);
      result = result * 37 + (lastPasswordDate != null ? lastPasswordDate.hashCode() : 0);
      result = result * 37 + (appVersion != null ? appVersion.hashCode() : 0);
      result = result * 37 + (GoogleCloudRegistrationId != null ? GoogleCloudRegistrationId.hashCode() : 0);
      result = result * 37 + (partnerId != null ? partnerId.hashCode() : 0);
      result = result * 37 + (usernameAuthenticated != null ? usernameAuthenticated.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  /**
   * The fields are public and may be assigned directly or through the chained setters, each of
   * which returns this builder.
   */
  public static final class Builder extends Message.Builder<AndroidSettingsDataProto> {

    public GetDataResponseV3Proto serverSettings;
    /**
     * A list assigned straight to this field skips the null-element check that the serverMessages
     * setter applies.
     */
    public List<TaggedDateProto> serverMessages;
    public AndroidChartSettingsProto chartSettings;
    public String selectdHomeScreen;
    public Integer selectedTimeRange;
    public String userName;
    public UserTypeProto connectionType;
    public List<TaggedDateProto> plateformNotifications;
    public Boolean isSwipeInited;
    public Boolean isSwipeEnabled;
    public String askPasswordDelay;
    public DateTimeProto lastPasswordDate;
    public String appVersion;
    public String GoogleCloudRegistrationId;
    public String partnerId;
    public Boolean usernameAuthenticated;

    public Builder() {
    }

    /**
     * Starts from an existing message so that a changed copy can be built. Lists go through copyOf
     * instead of being shared, and a null message leaves every field null.
     */
    public Builder(AndroidSettingsDataProto message) {
      super(message);
      if (message == null) return;
      this.serverSettings = message.serverSettings;
      this.serverMessages = copyOf(message.serverMessages);
      this.chartSettings = message.chartSettings;
      this.selectdHomeScreen = message.selectdHomeScreen;
      this.selectedTimeRange = message.selectedTimeRange;
      this.userName = message.userName;
      this.connectionType = message.connectionType;
      this.plateformNotifications = copyOf(message.plateformNotifications);
      this.isSwipeInited = message.isSwipeInited;
      this.isSwipeEnabled = message.isSwipeEnabled;
      this.askPasswordDelay = message.askPasswordDelay;
      this.lastPasswordDate = message.lastPasswordDate;
      this.appVersion = message.appVersion;
      this.GoogleCloudRegistrationId = message.GoogleCloudRegistrationId;
      this.partnerId = message.partnerId;
      this.usernameAuthenticated = message.usernameAuthenticated;
    }

    /**
     * Nested messages are stored by reference, so the builder and any message built from it point
     * to the same object.
     */
    public Builder serverSettings(GetDataResponseV3Proto serverSettings) {
      this.serverSettings = serverSettings;
      return this;
    }

    /**
     * checkForNulls is applied only in the two list setters; every other setter stores its
     * argument as given, null included.
     */
    public Builder serverMessages(List<TaggedDateProto> serverMessages) {
      this.serverMessages = checkForNulls(serverMessages);
      return this;
    }

    public Builder chartSettings(AndroidChartSettingsProto chartSettings) {
      this.chartSettings = chartSettings;
      return this;
    }

    public Builder selectdHomeScreen(String selectdHomeScreen) {
      this.selectdHomeScreen = selectdHomeScreen;
      return this;
    }

    public Builder selectedTimeRange(Integer selectedTimeRange) {
      this.selectedTimeRange = selectedTimeRange;
      return this;
    }

    public Builder userName(String userName) {
      this.userName = userName;
      return this;
    }

    public Builder connectionType(UserTypeProto connectionType) {
      this.connectionType = connectionType;
      return this;
    }

    public Builder plateformNotifications(List<TaggedDateProto> plateformNotifications) {
      this.plateformNotifications = checkForNulls(plateformNotifications);
      return this;
    }

    public Builder isSwipeInited(Boolean isSwipeInited) {
      this.isSwipeInited = isSwipeInited;
      return this;
    }

    public Builder isSwipeEnabled(Boolean isSwipeEnabled) {
      this.isSwipeEnabled = isSwipeEnabled;
      return this;
    }

    public Builder askPasswordDelay(String askPasswordDelay) {
      this.askPasswordDelay = askPasswordDelay;
      return this;
    }

    /**
     * This takes the DateTimeProto form; the java.util.Date type named in
     * FIELD_OPTIONS_LASTPASSWORDDATE is not converted here.
     */
    public Builder lastPasswordDate(DateTimeProto lastPasswordDate) {
      this.lastPasswordDate = lastPasswordDate;
      return this;
    }

    public Builder appVersion(String appVersion) {
      this.appVersion = appVersion;
      return this;
    }

    public Builder GoogleCloudRegistrationId(String GoogleCloudRegistrationId) {
      this.GoogleCloudRegistrationId = GoogleCloudRegistrationId;
      return this;
    }

    public Builder partnerId(String partnerId) {
      this.partnerId = partnerId;
      return this;
    }

    public Builder usernameAuthenticated(Boolean usernameAuthenticated) {
      this.usernameAuthenticated = usernameAuthenticated;
      return this;
    }

    /**
     * Each call builds a new message from the builder's current values, so the builder can go on
     * being changed and built again.
     */
    @Override
    public AndroidSettingsDataProto build() {
      return new AndroidSettingsDataProto(this);
    }
  }
}
