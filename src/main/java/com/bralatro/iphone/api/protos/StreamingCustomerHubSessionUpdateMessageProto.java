/*
 * Tells the client about a customer hub session: an optional session id string and a list of the
 * views available in it. Values go into the Builder, and build() passes it to the private
 * constructor. equals and hashCode work over both fields in declaration order. Neither field is
 * required, so build() does no check, and either field may be left unset.
 */
package com.bralatro.iphone.api.protos;

import com.bralatro.iphone.api.protos.attributes.CustomerHubViewProto;
import com.google.protobuf.MessageOptions;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import java.util.Collections;
import java.util.List;

import static com.squareup.wire.Message.Datatype.STRING;
import static com.squareup.wire.Message.Label.REPEATED;

public final class StreamingCustomerHubSessionUpdateMessageProto extends Message {
  public static final String DEFAULT_CUSTOMERHUBSESSIONID = "";
  /**
   * Optional STRING at tag 1. If it is never set it stays null, since the constructor stores the
   * builder's value as it is.
   */
  @ProtoField( tag = 1, type = STRING ) public final String customerHubSessionId;
  public static final List<CustomerHubViewProto> DEFAULT_AVAILABLEVIEWS = Collections.<CustomerHubViewProto>emptyList();
  @ProtoField( label = REPEATED , tag = 2) public final List<CustomerHubViewProto> availableViews;
	
  private StreamingCustomerHubSessionUpdateMessageProto (Builder builder) {
    super(builder);
    this.customerHubSessionId = builder.customerHubSessionId;
    this.availableViews = immutableCopyOf(builder.availableViews);
  }

  public static final class Builder extends Message.Builder<StreamingCustomerHubSessionUpdateMessageProto> {
    public String customerHubSessionId;
    public List<CustomerHubViewProto> availableViews;
	
    public Builder() {
      super();
    }
	
    public Builder(StreamingCustomerHubSessionUpdateMessageProto m) {
      super(m);
      if (m == null) return;
      this.customerHubSessionId = m.customerHubSessionId;
      this.availableViews = copyOf(m.availableViews);
    }
	
    public Builder customerHubSessionId(String customerHubSessionId) {
      // Unlike the list setter, the id is stored without any check, so null is accepted.
      this.customerHubSessionId = customerHubSessionId;
      return this;
    }
	
    public Builder availableViews(List<CustomerHubViewProto> availableViews) {
      this.availableViews = checkForNulls(availableViews);
      return this;
    }

    @Override
    public StreamingCustomerHubSessionUpdateMessageProto build() {
      return new StreamingCustomerHubSessionUpdateMessageProto(this);
    }
  }

  public static final MessageOptions MESSAGE_OPTIONS = new MessageOptions.Builder()

      .setExtension(Ext_descriptor.extend, "StreamingMessage")
  .build();
	
  @Override
  public boolean equals(Object o) {
    if (o == this) return true;
    if (!(o instanceof StreamingCustomerHubSessionUpdateMessageProto)) return false;
    return equals(customerHubSessionId			, ((StreamingCustomerHubSessionUpdateMessageProto) o).customerHubSessionId			)
			  && equals(availableViews			, ((StreamingCustomerHubSessionUpdateMessageProto) o).availableViews			);
  }

  @Override
  public int hashCode() {
    // 0 marks the cache as empty, so a message whose true hash is 0 recomputes it on every call.
    int result = hashCode;
    if (result == 0) {
      // A null id adds 0 while a null list adds 1; with no id and an empty list the hash is
      // 0*37+1=1.
      result = ( customerHubSessionId != null ? customerHubSessionId.hashCode() : 0 );
      result = result * 37 + ( availableViews != null ? availableViews.hashCode() : 1 );
      hashCode = result;
    }
    return result;
  }
}
