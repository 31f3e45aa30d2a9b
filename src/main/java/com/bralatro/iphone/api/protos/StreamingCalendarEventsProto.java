/*
 * Holds one streaming batch of economic calendar changes split into three lists: events to update,
 * to insert and to delete. The Builder gathers the lists, and build() passes the builder to the
 * private constructor, which stores each list in a final field. equals and hashCode compare and
 * hash all three lists in the same order. No field is required, so build() runs no required-field
 * check, and an empty builder still yields a message.
 */
package com.bralatro.iphone.api.protos;

import com.bralatro.iphone.api.protos.attributes.EconomicCalendarEventProto;
import com.google.protobuf.MessageOptions;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import java.util.Collections;
import java.util.List;

import static com.squareup.wire.Message.Label.REPEATED;

public final class StreamingCalendarEventsProto extends Message {
  /**
   * Public empty-list default for callers; the constructor does not substitute it for an unset
   * list itself.
   */
  public static final List<EconomicCalendarEventProto> DEFAULT_TOUPDATE = Collections.<EconomicCalendarEventProto>emptyList();
  @ProtoField( label = REPEATED , tag = 1) public final List<EconomicCalendarEventProto> toUpdate;
  public static final List<EconomicCalendarEventProto> DEFAULT_TOINSERT = Collections.<EconomicCalendarEventProto>emptyList();
  @ProtoField( label = REPEATED , tag = 2) public final List<EconomicCalendarEventProto> toInsert;
  public static final List<EconomicCalendarEventProto> DEFAULT_TODELETE = Collections.<EconomicCalendarEventProto>emptyList();
  @ProtoField( label = REPEATED , tag = 3) public final List<EconomicCalendarEventProto> toDelete;
	
  private StreamingCalendarEventsProto (Builder builder) {
    super(builder);
    this.toUpdate = immutableCopyOf(builder.toUpdate);
    this.toInsert = immutableCopyOf(builder.toInsert);
    this.toDelete = immutableCopyOf(builder.toDelete);
  }

  public static final class Builder extends Message.Builder<StreamingCalendarEventsProto> {
    public List<EconomicCalendarEventProto> toUpdate;
    public List<EconomicCalendarEventProto> toInsert;
    public List<EconomicCalendarEventProto> toDelete;
	
    public Builder() {
      super();
    }
	
    public Builder(StreamingCalendarEventsProto m) {
      super(m);
      if (m == null) return;
      this.toUpdate = copyOf(m.toUpdate);
      this.toInsert = copyOf(m.toInsert);
      this.toDelete = copyOf(m.toDelete);
    }
	
    /**
     * Each list setter runs checkForNulls on its argument and returns the builder so calls chain,
     * e.g. new Builder().toInsert(a).toDelete(b).build().
     */
    public Builder toUpdate(List<EconomicCalendarEventProto> toUpdate) {
      this.toUpdate = checkForNulls(toUpdate);
      return this;
    }
	
    public Builder toInsert(List<EconomicCalendarEventProto> toInsert) {
      this.toInsert = checkForNulls(toInsert);
      return this;
    }
	
    public Builder toDelete(List<EconomicCalendarEventProto> toDelete) {
      this.toDelete = checkForNulls(toDelete);
      return this;
    }

    @Override
    public StreamingCalendarEventsProto build() {
      return new StreamingCalendarEventsProto(this);
    }
  }

  public static final MessageOptions MESSAGE_OPTIONS = new MessageOptions.Builder()

      .setExtension(Ext_descriptor.extend, "StreamingMessage")
      .setExtension(Ext_descriptor.skipEqualsHashCode, true)
  .build();
	
  @Override
  public boolean equals(Object o) {
    if (o == this) return true;
    if (!(o instanceof StreamingCalendarEventsProto)) return false;
    // Equal only when all three lists match; the same events placed in toInsert rather than
    // toUpdate make two messages unequal.
    return equals(toUpdate			, ((StreamingCalendarEventsProto) o).toUpdate			)
			  && equals(toInsert			, ((StreamingCalendarEventsProto) o).toInsert			)
			  && equals(toDelete			, ((StreamingCalendarEventsProto) o).toDelete			);
  }

  @Override
  public int hashCode() {
    int result = hashCode;
    if (result == 0) {
      // Worked case with all three lists empty: 1, then 1*37+1=38, then 38*37+1=1407. Null lists
      // give the same 1407, because a null list and an empty List both hash to 1.
      result = ( toUpdate != null ? toUpdate.hashCode() : 1 );
      result = result * 37 + ( toInsert != null ? toInsert.hashCode() : 1 );
      result = result * 37 + ( toDelete != null ? toDelete.hashCode() : 1 );
      hashCode = result;
    }
    return result;
  }
}
