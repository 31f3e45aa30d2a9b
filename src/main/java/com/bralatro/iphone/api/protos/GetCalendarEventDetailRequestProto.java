/*
 * Carries a request for one calendar event's detail, keyed by a required externalEventCode and
 * externalEventCodifier pair, with an optional maxHistoryEvents cap and an optional
 * filterOutEventDesc flag. Callers fill a Builder through chained setters or by copying an
 * existing message, then call build(). build() rejects a builder missing the code or codifier
 * before any message is created. The built message's final fields take the builder's values
 * unchanged, and equals and hashCode cover all four fields.
 */
package com.bralatro.iphone.api.protos;

import com.google.protobuf.FieldOptions;
import com.google.protobuf.MessageOptions;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import static com.squareup.wire.Message.Datatype.BOOL;
import static com.squareup.wire.Message.Datatype.INT32;
import static com.squareup.wire.Message.Datatype.STRING;
import static com.squareup.wire.Message.Label.REQUIRED;

public final class GetCalendarEventDetailRequestProto extends Message {

  /**
   * Fallback values for absent fields; the constructor does not apply them, so an unset
   * maxHistoryEvents or filterOutEventDesc stays null on the built message and readers wanting 0
   * or false must fall back to these constants.
   */
  public static final String DEFAULT_EXTERNALEVENTCODE = "";
  public static final String DEFAULT_EXTERNALEVENTCODIFIER = "";
  public static final Integer DEFAULT_MAXHISTORYEVENTS = 0;
  public static final Boolean DEFAULT_FILTEROUTEVENTDESC = false;

  /**
   * Options recorded from the schema definition; nothing in this class reads them.
   */
  public static final MessageOptions MESSAGE_OPTIONS = new MessageOptions.Builder()
    .setExtension(Ext_descriptor.extend, "Message")
    .build();
  public static final FieldOptions FIELD_OPTIONS_MAXHISTORYEVENTS = new FieldOptions.Builder()
    .setExtension(Ext_descriptor.valueSetFlagType, "useFlag")
    .build();

  @ProtoField(label = REQUIRED, type = STRING, tag = 1)
  public final String externalEventCode;

  @ProtoField(label = REQUIRED, type = STRING, tag = 2)
  public final String externalEventCodifier;

  @ProtoField(type = INT32, tag = 3)
  public final Integer maxHistoryEvents;

  @ProtoField(type = BOOL, tag = 4)
  public final Boolean filterOutEventDesc;

  /**
   * Reachable only through Builder.build(), so the required-field check has already run when this
   * executes.
   */
  private GetCalendarEventDetailRequestProto(Builder builder) {
    super(builder);
    this.externalEventCode = builder.externalEventCode;
    this.externalEventCodifier = builder.externalEventCodifier;
    this.maxHistoryEvents = builder.maxHistoryEvents;
    this.filterOutEventDesc = builder.filterOutEventDesc;
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) return true;
    if (!(o instanceof GetCalendarEventDetailRequestProto)) return false;
    GetCalendarEventDetailRequestProto other = (GetCalendarEventDetailRequestProto) o;
    return equals(externalEventCode, other.externalEventCode)
      && equals(externalEventCodifier, other.externalEventCodifier)
      && equals(maxHistoryEvents, other.maxHistoryEvents)
      && equals(filterOutEventDesc, other.filterOutEventDesc);
  }

  @Override
  public int hashCode() {
    // The hash is cached in the inherited hashCode field, with 0 meaning not yet computed, so a
    // message whose hash really is 0 recomputes it on each call. Example: null code and codifier,
    // maxHistoryEvents 5 and filterOutEventDesc true give 0, then 0, then 5, then 5*37+1231 =
    // 1416, which is stored.
    int result = hashCode;
    if (result == 0) {
      result = externalEventCode != null ? externalEventCode.hashCode() : 0;
      result = result * 37 + (externalEventCodifier != null ? externalEventCodifier.hashCode() : 0);
      result = result * 37 + (maxHistoryEvents != null ? maxHistoryEvents.hashCode() : 0);
      result = result * 37 + (filterOutEventDesc != null ? filterOutEventDesc.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  public static final class Builder extends Message.Builder<GetCalendarEventDetailRequestProto> {

    public String externalEventCode;

    public String externalEventCodifier;

    public Integer maxHistoryEvents;

    public Boolean filterOutEventDesc;

    public Builder() {
    }

    public Builder(GetCalendarEventDetailRequestProto message) {
      super(message);
      // A null message yields an empty builder with all four fields unset.
      if (message == null) return;
      this.externalEventCode = message.externalEventCode;
      this.externalEventCodifier = message.externalEventCodifier;
      this.maxHistoryEvents = message.maxHistoryEvents;
      this.filterOutEventDesc = message.filterOutEventDesc;
    }

    public Builder externalEventCode(String externalEventCode) {
      this.externalEventCode = externalEventCode;
      return this;
    }

    public Builder externalEventCodifier(String externalEventCodifier) {
      this.externalEventCodifier = externalEventCodifier;
      return this;
    }

    public Builder maxHistoryEvents(Integer maxHistoryEvents) {
      this.maxHistoryEvents = maxHistoryEvents;
      return this;
    }

    public Builder filterOutEventDesc(Boolean filterOutEventDesc) {
      this.filterOutEventDesc = filterOutEventDesc;
      return this;
    }

    @Override
    public GetCalendarEventDetailRequestProto build() {
      // Fails while externalEventCode or externalEventCodifier is null; the two optional fields
      // may stay unset.
      checkRequiredFields();
      return new GetCalendarEventDetailRequestProto(this);
    }
  }
}
