package com.bralatro.iphone.api.protos.attributes;

import com.bralatro.framework.api.protos.DateTimeProto;
import com.bralatro.iphone.api.protos.Ext_descriptor;
import com.google.protobuf.FieldOptions;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import java.util.Collections;
import java.util.List;

import static com.squareup.wire.Message.Datatype.BOOL;
import static com.squareup.wire.Message.Datatype.STRING;
import static com.squareup.wire.Message.Label.REPEATED;
import static com.squareup.wire.Message.Label.REQUIRED;

/**
 * Grouping of attributes relating to periodic declaration and supervisory processes and periods of time.
 */
public final class PeriodicDeclarationProto extends Message {

  /**
   * useWrapper is set only on tags 3 and 7. The other Boolean fields carry no options.
   */
  public static final FieldOptions FIELD_OPTIONS_ALLOWPOSITIONINCREASE = new FieldOptions.Builder()
      .setExtension(Ext_descriptor.useWrapper, true)
      .build();

  /**
   * Both remediation dates are optional and map to java.util.Date. A built message may have either
   * one null.
   */
  public static final FieldOptions FIELD_OPTIONS_NEXTREMEDIATIONDATE = new FieldOptions.Builder()
      .setExtension(Ext_descriptor.type, "java.util.Date")
      .build();

  public static final FieldOptions FIELD_OPTIONS_NEXTREMEDIATIONALERTDATE = new FieldOptions.Builder()
      .setExtension(Ext_descriptor.type, "java.util.Date")
      .build();

  /**
   * The defaultValue Boolean.FALSE matches DEFAULT_ONLINEDECLARATION; keep the two in step.
   * Neither is applied by the constructor, so an unset value stays null.
   */
  public static final FieldOptions FIELD_OPTIONS_ONLINEDECLARATION = new FieldOptions.Builder()
      .setExtension(Ext_descriptor.defaultValue, "Boolean.FALSE")
      .setExtension(Ext_descriptor.useWrapper, true)
      .build();

  /**
   * The constructor does not apply these defaults. The REQUIRED fields (tags 1 to 4) make build()
   * fail when unset instead of taking these values.
   */
  public static final String DEFAULT_PERIODICDECLARATIONSTATE = "";
  public static final Boolean DEFAULT_PERIODICDECLARATIONALERT = false;
  public static final Boolean DEFAULT_ALLOWPOSITIONINCREASE = false;
  public static final Boolean DEFAULT_SHOWPERIODICDECLARATIONBUTTON = false;
  public static final Boolean DEFAULT_ONLINEDECLARATION = false;
  /**
   * A shared, unmodifiable empty list.
   */
  public static final List<String> DEFAULT_REDUCEONLYREASONS = Collections.emptyList();

  /**
   * = PeriodicDeclarationEnum
   */
  @ProtoField(tag = 1, type = STRING, label = REQUIRED)
  public final String periodicDeclarationState;

  /**
   * Whether the user should see the PeriodicDeclaraion alert
   */
  @ProtoField(tag = 2, type = BOOL, label = REQUIRED)
  public final Boolean periodicDeclarationAlert;

  /**
   * Whether or not it is permitted to increase the size of a position, e.g. a reduce only entity cannot open new Live Positions.
   * Where it is absolutely enforced an error will be returned if the user attempts to increase their position
   */
  @ProtoField(tag = 3, type = BOOL, label = REQUIRED)
  public final Boolean allowPositionIncrease;

  /**
   * We should show the “Periodic Declaration” link on account information screens.
   */
  @ProtoField(tag = 4, type = BOOL, label = REQUIRED)
  public final Boolean showPeriodicDeclarationButton;

  /**
   * The date (midnight GMT) on which the client is due to remedy the situation which has resulted in their entity to have moved into reduce only mode, i.e. the end of their grace period.
   */
  @ProtoField(tag = 5)
  public final DateTimeProto nextRemediationDate;

  /**
   * The date (midnight GMT) on which the client alert is due to show, i.e. the beginning of their remediation period.
   */
  @ProtoField(tag = 6)
  public final DateTimeProto nextRemediationAlertDate;

  /**
   * Optional, so a built message may hold null here even though its options declare a false
   * default.
   */
  @ProtoField(tag = 7, type = BOOL)
  public final Boolean onlineDeclaration;

  /**
   * Reason(s) the entity is in ReduceOnly mode. List of the tags ReasonEnum. More than one may be returned.
   */
  @ProtoField(tag = 8, type = STRING, label = REPEATED)
  public final List<String> reduceOnlyReasons;

  private PeriodicDeclarationProto(Builder builder) {
    super(builder);
    this.periodicDeclarationState = builder.periodicDeclarationState;
    this.periodicDeclarationAlert = builder.periodicDeclarationAlert;
    this.allowPositionIncrease = builder.allowPositionIncrease;
    this.showPeriodicDeclarationButton = builder.showPeriodicDeclarationButton;
    this.nextRemediationDate = builder.nextRemediationDate;
    this.nextRemediationAlertDate = builder.nextRemediationAlertDate;
    this.onlineDeclaration = builder.onlineDeclaration;
    // Only the list is copied, into an immutable list, so later changes to the builder's list
    // cannot reach this message. The other fields are shared references.
    this.reduceOnlyReasons = immutableCopyOf(builder.reduceOnlyReasons);
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) return true;
    if (!(o instanceof PeriodicDeclarationProto)) return false;
    PeriodicDeclarationProto o1 = (PeriodicDeclarationProto) o;
    // All eight fields take part, including the optional dates and the reason list.
    return equals(this.periodicDeclarationState, o1.periodicDeclarationState)
        && equals(this.periodicDeclarationAlert, o1.periodicDeclarationAlert)
        && equals(this.allowPositionIncrease, o1.allowPositionIncrease)
        && equals(this.showPeriodicDeclarationButton, o1.showPeriodicDeclarationButton)
        && equals(this.nextRemediationDate, o1.nextRemediationDate)
        && equals(this.nextRemediationAlertDate, o1.nextRemediationAlertDate)
        && equals(this.onlineDeclaration, o1.onlineDeclaration)
        && equals(this.reduceOnlyReasons, o1.reduceOnlyReasons);
  }

  @Override
  public int hashCode() {
    // Cached in the inherited hashCode field, with 0 meaning "not yet computed". A real hash of 0
    // is recomputed on every call.
    int result = hashCode;
    if (result == 0) {
      result = periodicDeclarationState != null ? periodicDeclarationState.hashCode() : 0;
      result = result * 37 + (periodicDeclarationAlert != null ? periodicDeclarationAlert.hashCode() : 0);
      result = result * 37 + (allowPositionIncrease != null ? allowPositionIncrease.hashCode() : 0);
      result = result * 37 + (showPeriodicDeclarationButton != null ? showPeriodicDeclarationButton.hashCode() : 0);
      result = result * 37 + (nextRemediationDate != null ? nextRemediationDate.hashCode() : 0);
      result = result * 37 + (nextRemediationAlertDate != null ? nextRemediationAlertDate.hashCode() : 0);
      result = result * 37 + (onlineDeclaration != null ? onlineDeclaration.hashCode() : 0);
      // A null list adds 1 rather than 0. By the List.hashCode contract an empty list also hashes
      // to 1, so null and empty contribute the same amount.
      result = result * 37 + (reduceOnlyReasons != null ? reduceOnlyReasons.hashCode() : 1);
      hashCode = result;
    }
    return result;
  }

  public static final class Builder extends Message.Builder<PeriodicDeclarationProto> {

    public String periodicDeclarationState;
    public Boolean periodicDeclarationAlert;
    public Boolean allowPositionIncrease;
    public Boolean showPeriodicDeclarationButton;
    public DateTimeProto nextRemediationDate;
    public DateTimeProto nextRemediationAlertDate;
    public Boolean onlineDeclaration;
    public List<String> reduceOnlyReasons;

    public Builder() {
    }

    public Builder(PeriodicDeclarationProto message) {
      super(message);
      if (message == null) return;
      this.periodicDeclarationState = message.periodicDeclarationState;
      this.periodicDeclarationAlert = message.periodicDeclarationAlert;
      this.allowPositionIncrease = message.allowPositionIncrease;
      this.showPeriodicDeclarationButton = message.showPeriodicDeclarationButton;
      this.nextRemediationDate = message.nextRemediationDate;
      this.nextRemediationAlertDate = message.nextRemediationAlertDate;
      this.onlineDeclaration = message.onlineDeclaration;
      // copyOf gives the builder its own list, so editing the builder leaves the message's list
      // untouched.
      this.reduceOnlyReasons = copyOf(message.reduceOnlyReasons);
    }

    /**
     * = PeriodicDeclarationEnum
     */
    public Builder periodicDeclarationState(String periodicDeclarationState) {
      this.periodicDeclarationState = periodicDeclarationState;
      return this;
    }

    /**
     * Whether the user should see the PeriodicDeclaraion alert
     */
    public Builder periodicDeclarationAlert(Boolean periodicDeclarationAlert) {
      this.periodicDeclarationAlert = periodicDeclarationAlert;
      return this;
    }

    /**
     * Whether or not it is permitted to increase the size of a position, e.g. a reduce only entity cannot open new Live Positions.
     * Where it is absolutely enforced an error will be returned if the user attempts to increase their position
     */
    public Builder allowPositionIncrease(Boolean allowPositionIncrease) {
      this.allowPositionIncrease = allowPositionIncrease;
      return this;
    }

    /**
     * We should show the “Periodic Declaration” link on account information screens.
     */
    public Builder showPeriodicDeclarationButton(Boolean showPeriodicDeclarationButton) {
      this.showPeriodicDeclarationButton = showPeriodicDeclarationButton;
      return this;
    }

    /**
     * The date (midnight GMT) on which the client is due to remedy the situation which has resulted in their entity to have moved into reduce only mode, i.e. the end of their grace period.
     */
    public Builder nextRemediationDate(DateTimeProto nextRemediationDate) {
      this.nextRemediationDate = nextRemediationDate;
      return this;
    }

    /**
     * The date (midnight GMT) on which the client alert is due to show, i.e. the beginning of their remediation period.
     */
    public Builder nextRemediationAlertDate(DateTimeProto nextRemediationAlertDate) {
      this.nextRemediationAlertDate = nextRemediationAlertDate;
      return this;
    }

    public Builder onlineDeclaration(Boolean onlineDeclaration) {
      this.onlineDeclaration = onlineDeclaration;
      return this;
    }

    /**
     * Reason(s) the entity is in ReduceOnly mode. List of the tags ReasonEnum. More than one may be returned.
     */
    public Builder reduceOnlyReasons(List<String> reduceOnlyReasons) {
      // checkForNulls rejects a list that holds a null element. The accepted list is stored as
      // given until build() copies it.
      this.reduceOnlyReasons = checkForNulls(reduceOnlyReasons);
      return this;
    }

    @Override
    public PeriodicDeclarationProto build() {
      // Fails while any of tags 1 to 4 is null. The dates, onlineDeclaration and reduceOnlyReasons
      // may be absent.
      checkRequiredFields();
      return new PeriodicDeclarationProto(this);
    }
  }
}
