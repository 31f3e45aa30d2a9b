/*
 * Immutable reply to a session update: a REQUIRED success flag, a repeated list of tagged string
 * properties and an optional search group configuration. Callers fill the Builder, and build
 * checks the required flag before the private constructor runs. The constructor copies the scalars
 * by reference and the list into an unmodifiable copy. The Builder's copying constructor takes its
 * own copy of the list, so editing the builder's list leaves the source message untouched. equals
 * compares all three fields, and hashCode folds them with 37 and caches the result in the
 * inherited field.
 */
package com.bralatro.iphone.api.protos;

import com.bralatro.iphone.api.protos.attributes.SearchGroupConfigurationProto;
import com.bralatro.iphone.api.protos.attributes.TaggedStringV2Proto;
import com.google.protobuf.FieldOptions;
import com.google.protobuf.MessageOptions;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import java.util.Collections;
import java.util.List;

public final class UpdateSessionResponseProto extends Message {

  public static final MessageOptions MESSAGE_OPTIONS = new MessageOptions.Builder()
      .setExtension(Ext_descriptor.extend, "GuarenteeableResponseMessage")
      .setExtension(Ext_descriptor.skipEqualsHashCode, true)
      .build();

  public static final FieldOptions FIELD_OPTIONS_PRODUCTSEARCHGROUPCONFIGURATION = new FieldOptions.Builder()
      .setExtension(Ext_descriptor.valueSetFlagType, "skipWhenNull")
      .build();

  public static final Boolean DEFAULT_SUCCESS = false;
  /**
   * Constant only; the constructor reads builder.appProperties, not this default.
   */
  public static final List<TaggedStringV2Proto> DEFAULT_APPPROPERTIES = Collections.emptyList();

  @ProtoField(label = Label.REQUIRED, tag = 1, type = Datatype.BOOL)
  public final Boolean success;

  @ProtoField(label = Label.REPEATED, tag = 2)
  public final List<TaggedStringV2Proto> appProperties;

  @ProtoField(tag = 3)
  public final SearchGroupConfigurationProto productSearchGroupConfiguration;

  private UpdateSessionResponseProto(Builder builder) {
    super(builder);
    this.success = builder.success;
    // An unmodifiable copy, so later changes to the builder's list cannot alter a built message.
    this.appProperties = immutableCopyOf(builder.appProperties);
    this.productSearchGroupConfiguration = builder.productSearchGroupConfiguration;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof UpdateSessionResponseProto)) return false;
    UpdateSessionResponseProto o = (UpdateSessionResponseProto) other;
    return equals(success, o.success)
        && equals(appProperties, o.appProperties)
        && equals(productSearchGroupConfiguration, o.productSearchGroupConfiguration);
  }

  @Override
  public int hashCode() {
    int result = hashCode;
    if (result == 0) {
      result = success != null ? success.hashCode() : 0;
      // A null list contributes 1, the same as an empty list, whose List hashCode is 1. Example:
      // success true with no properties and no configuration gives 1231, then 1231*37+1 = 45548,
      // then 45548*37 = 1685276.
      result = result * 37 + (appProperties != null ? appProperties.hashCode() : 1);
      result = result * 37 + (productSearchGroupConfiguration != null ? productSearchGroupConfiguration.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  public static final class Builder extends Message.Builder<UpdateSessionResponseProto> {

    public Boolean success;
    public List<TaggedStringV2Proto> appProperties;
    public SearchGroupConfigurationProto productSearchGroupConfiguration;

    public Builder() {
    }

    public Builder(UpdateSessionResponseProto message) {
      super(message);
      if (message == null) return;
      this.success = message.success;
      // Copied so that list edits through this builder do not reach the source message.
      this.appProperties = copyOf(message.appProperties);
      this.productSearchGroupConfiguration = message.productSearchGroupConfiguration;
    }

    public Builder success(Boolean success) {
      this.success = success;
      return this;
    }

    public Builder appProperties(List<TaggedStringV2Proto> appProperties) {
      // Rejects a list that contains a null element, so each stored property is non-null.
      this.appProperties = checkForNulls(appProperties);
      return this;
    }

    public Builder productSearchGroupConfiguration(SearchGroupConfigurationProto productSearchGroupConfiguration) {
      this.productSearchGroupConfiguration = productSearchGroupConfiguration;
      return this;
    }

    @Override
    public UpdateSessionResponseProto build() {
      // Checks only success; a missing or empty property list and a null configuration are
      // accepted.
      checkRequiredFields();
      return new UpdateSessionResponseProto(this);
    }
  }
}
