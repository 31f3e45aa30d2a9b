/*
 * Declares a code generator's custom protobuf options as Wire Extension constants, one option per
 * constant. Each constant binds a name under the generator package and a field tag to one of
 * protobuf's descriptor option types: FileOptions, MessageOptions, FieldOptions or EnumOptions.
 * The message classes in this package pass these constants to setExtension when they build their
 * static MESSAGE_OPTIONS and FIELD_OPTIONS values. Tags are grouped by the options type they
 * extend, starting at 50000 for files, 51000 for messages, 52000 for fields and 53000 for enums.
 * All constants are static finals created once when the class initialises.
 */
package com.bralatro.iphone.api.protos;

import com.google.protobuf.EnumOptions;
import com.google.protobuf.FieldOptions;
import com.google.protobuf.FileOptions;
import com.google.protobuf.MessageOptions;
import com.squareup.wire.Extension;

/**
 * Holds only static extension descriptors. Each is made by the same builder chain: a type-specific
 * factory, then setName, then setTag, then buildOptional. buildOptional makes every extension
 * optional, so an options message that lacks it is still valid.
 */
@SuppressWarnings({"ConstantConditions"})
public final class Ext_descriptor {
  // File-level options use tags 50000 to 50010. A tag must stay unique among the extensions of
  // FileOptions, because the tag, not the name, identifies the value on the wire. Renumbering an
  // option changes how already encoded option data is read.
  public static final Extension<FileOptions, String> java_package =
    Extension.stringExtending(FileOptions.class)
      .setName("generator.java_package")
      .setTag(50000)
      .buildOptional();

  public static final Extension<FileOptions, String> android_package =
    Extension.stringExtending(FileOptions.class)
      .setName("generator.android_package")
      .setTag(50001)
      .buildOptional();

  public static final Extension<FileOptions, String> model_package =
    Extension.stringExtending(FileOptions.class)
      .setName("generator.model_package")
      .setTag(50002)
      .buildOptional();

  public static final Extension<FileOptions, String> translator_package =
    Extension.stringExtending(FileOptions.class)
      .setName("generator.translator_package")
      .setTag(50003)
      .buildOptional();

  public static final Extension<FileOptions, String> api_type =
    Extension.stringExtending(FileOptions.class)
      .setName("generator.api_type")
      .setTag(50004)
      .buildOptional();

  public static final Extension<FileOptions, String> group =
    Extension.stringExtending(FileOptions.class)
      .setName("generator.group")
      .setTag(50005)
      .buildOptional();

  public static final Extension<FileOptions, String> service =
    Extension.stringExtending(FileOptions.class)
      .setName("generator.service")
      .setTag(50006)
      .buildOptional();

  // Boolean options like this one are optional too. An unset one is absent rather than false, and
  // readers have to tell the two apart.
  public static final Extension<FileOptions, Boolean> service_generic_fault =
    Extension.boolExtending(FileOptions.class)
      .setName("generator.service_generic_fault")
      .setTag(50007)
      .buildOptional();

  public static final Extension<FileOptions, Boolean> service_fault_template =
    Extension.boolExtending(FileOptions.class)
      .setName("generator.service_fault_template")
      .setTag(50008)
      .buildOptional();

  // Integer options use sint32, whose ZigZag encoding keeps small negative numbers short on the
  // wire: -1 encodes as 1 and 1 encodes as 2. The Java type is still Integer, but the bytes differ
  // from int32.
  public static final Extension<FileOptions, Integer> message_type_ordinal =
    Extension.sint32Extending(FileOptions.class)
      .setName("generator.message_type_ordinal")
      .setTag(50009)
      .buildOptional();

  public static final Extension<FileOptions, Boolean> service_template =
    Extension.boolExtending(FileOptions.class)
      .setName("generator.service_template")
      .setTag(50010)
      .buildOptional();

  // Message-level options start at 51000. The request and response classes in this package set
  // this option to "Message" or "GuarenteeableResponseMessage", usually together with messageType.
  public static final Extension<MessageOptions, String> extend =
    Extension.stringExtending(MessageOptions.class)
      .setName("generator.extend")
      .setTag(51000)
      .buildOptional();

  public static final Extension<MessageOptions, String> implement =
    Extension.stringExtending(MessageOptions.class)
      .setName("generator.implement")
      .setTag(51001)
      .buildOptional();

  public static final Extension<MessageOptions, Boolean> imports =
    Extension.boolExtending(MessageOptions.class)
      .setName("generator.imports")
      .setTag(51002)
      .buildOptional();

  public static final Extension<MessageOptions, Boolean> members =
    Extension.boolExtending(MessageOptions.class)
      .setName("generator.members")
      .setTag(51003)
      .buildOptional();

  public static final Extension<MessageOptions, Boolean> clone =
    Extension.boolExtending(MessageOptions.class)
      .setName("generator.clone")
      .setTag(51004)
      .buildOptional();

  // Message option tags run 51000 to 51004 and then 51006 to 51010, so 51005 has no extension in
  // this class.
  public static final Extension<MessageOptions, Boolean> skipToString =
    Extension.boolExtending(MessageOptions.class)
      .setName("generator.skipToString")
      .setTag(51006)
      .buildOptional();

  public static final Extension<MessageOptions, Boolean> skipEqualsHashCode =
    Extension.boolExtending(MessageOptions.class)
      .setName("generator.skipEqualsHashCode")
      .setTag(51007)
      .buildOptional();

  // The request and response classes set this option to a constant-style string such as
  // FORGOTTEN_PASSWORD_REQUEST. The two GetAlertDeviceRegistrations classes set only extend.
  public static final Extension<MessageOptions, String> messageType =
    Extension.stringExtending(MessageOptions.class)
      .setName("generator.messageType")
      .setTag(51008)
      .buildOptional();

  public static final Extension<MessageOptions, String> toStringStyle =
    Extension.stringExtending(MessageOptions.class)
      .setName("generator.toStringStyle")
      .setTag(51009)
      .buildOptional();

  public static final Extension<MessageOptions, String> translatorTemplate =
    Extension.stringExtending(MessageOptions.class)
      .setName("generator.translatorTemplate")
      .setTag(51010)
      .buildOptional();

  // Field-level options run from 52000 to 52023, the largest group here. Most are booleans or
  // strings attached to a single field's FieldOptions.
  public static final Extension<FieldOptions, Boolean> excludeToString =
    Extension.boolExtending(FieldOptions.class)
      .setName("generator.excludeToString")
      .setTag(52000)
      .buildOptional();

  public static final Extension<FieldOptions, Boolean> excludeEqualsHashCode =
    Extension.boolExtending(FieldOptions.class)
      .setName("generator.excludeEqualsHashCode")
      .setTag(52001)
      .buildOptional();

  public static final Extension<FieldOptions, Boolean> skipGetter =
    Extension.boolExtending(FieldOptions.class)
      .setName("generator.skipGetter")
      .setTag(52002)
      .buildOptional();

  public static final Extension<FieldOptions, Boolean> skipSetter =
    Extension.boolExtending(FieldOptions.class)
      .setName("generator.skipSetter")
      .setTag(52003)
      .buildOptional();

  // The TOTP response class sets this option to "skipWhenNull" on its two optional image fields.
  public static final Extension<FieldOptions, String> valueSetFlagType =
    Extension.stringExtending(FieldOptions.class)
      .setName("generator.valueSetFlagType")
      .setTag(52004)
      .buildOptional();

  public static final Extension<FieldOptions, Boolean> deprecated =
    Extension.boolExtending(FieldOptions.class)
      .setName("generator.deprecated")
      .setTag(52005)
      .buildOptional();

  public static final Extension<FieldOptions, Boolean> ignore =
    Extension.boolExtending(FieldOptions.class)
      .setName("generator.ignore")
      .setTag(52006)
      .buildOptional();

  public static final Extension<FieldOptions, String> type =
    Extension.stringExtending(FieldOptions.class)
      .setName("generator.type")
      .setTag(52007)
      .buildOptional();

  public static final Extension<FieldOptions, String> defaultValue =
    Extension.stringExtending(FieldOptions.class)
      .setName("generator.defaultValue")
      .setTag(52008)
      .buildOptional();

  public static final Extension<FieldOptions, String> otherName =
    Extension.stringExtending(FieldOptions.class)
      .setName("generator.otherName")
      .setTag(52009)
      .buildOptional();

  public static final Extension<FieldOptions, Boolean> useWrapper =
    Extension.boolExtending(FieldOptions.class)
      .setName("generator.useWrapper")
      .setTag(52010)
      .buildOptional();

  public static final Extension<FieldOptions, String> name =
    Extension.stringExtending(FieldOptions.class)
      .setName("generator.name")
      .setTag(52011)
      .buildOptional();

  public static final Extension<FieldOptions, String> translator =
    Extension.stringExtending(FieldOptions.class)
      .setName("generator.translator")
      .setTag(52012)
      .buildOptional();

  public static final Extension<FieldOptions, String> api =
    Extension.stringExtending(FieldOptions.class)
      .setName("generator.api")
      .setTag(52013)
      .buildOptional();

  // Unlike the scalar options, this one carries a whole LengthValidator message. messageExtending
  // takes the value class first and the extended options class second, the reverse of the order of
  // the Extension type arguments.
  public static final Extension<FieldOptions, LengthValidator> lengthValidator =
    Extension.messageExtending(LengthValidator.class, FieldOptions.class)
      .setName("generator.lengthValidator")
      .setTag(52014)
      .buildOptional();

  public static final Extension<FieldOptions, PatternValidator> patternValidator =
    Extension.messageExtending(PatternValidator.class, FieldOptions.class)
      .setName("generator.patternValidator")
      .setTag(52015)
      .buildOptional();

  public static final Extension<FieldOptions, DigitsValidator> digitsValidator =
    Extension.messageExtending(DigitsValidator.class, FieldOptions.class)
      .setName("generator.digitsValidator")
      .setTag(52016)
      .buildOptional();

  public static final Extension<FieldOptions, Boolean> notNull =
    Extension.boolExtending(FieldOptions.class)
      .setName("generator.notNull")
      .setTag(52017)
      .buildOptional();

  public static final Extension<FieldOptions, Boolean> notBlank =
    Extension.boolExtending(FieldOptions.class)
      .setName("generator.notBlank")
      .setTag(52018)
      .buildOptional();

  public static final Extension<FieldOptions, Boolean> notRequired =
    Extension.boolExtending(FieldOptions.class)
      .setName("generator.notRequired")
      .setTag(52019)
      .buildOptional();

  // Another message-valued field option; it uses the same messageExtending argument order as
  // lengthValidator.
  public static final Extension<FieldOptions, ProductCodeValidator> productCodeValidator =
    Extension.messageExtending(ProductCodeValidator.class, FieldOptions.class)
      .setName("generator.productCodeValidator")
      .setTag(52020)
      .buildOptional();

  public static final Extension<FieldOptions, Boolean> binary =
    Extension.boolExtending(FieldOptions.class)
      .setName("generator.binary")
      .setTag(52021)
      .buildOptional();

  // The email address and secret key fields in this package set this option to "default".
  public static final Extension<FieldOptions, String> obfuscate =
    Extension.stringExtending(FieldOptions.class)
      .setName("generator.obfuscate")
      .setTag(52022)
      .buildOptional();

  public static final Extension<FieldOptions, Boolean> ignoreJsonTranslator =
    Extension.boolExtending(FieldOptions.class)
      .setName("generator.ignoreJsonTranslator")
      .setTag(52023)
      .buildOptional();

  // Enum-level options start at 53000. defaultPropertyValue and propertyValueOffset below are
  // sint32, like message_type_ordinal, so negative offsets stay compact.
  public static final Extension<EnumOptions, String> template =
    Extension.stringExtending(EnumOptions.class)
      .setName("generator.template")
      .setTag(53000)
      .buildOptional();

  public static final Extension<EnumOptions, String> defaultProperty =
    Extension.stringExtending(EnumOptions.class)
      .setName("generator.defaultProperty")
      .setTag(53001)
      .buildOptional();

  public static final Extension<EnumOptions, Integer> defaultPropertyValue =
    Extension.sint32Extending(EnumOptions.class)
      .setName("generator.defaultPropertyValue")
      .setTag(53002)
      .buildOptional();

  public static final Extension<EnumOptions, Integer> propertyValueOffset =
    Extension.sint32Extending(EnumOptions.class)
      .setName("generator.propertyValueOffset")
      .setTag(53003)
      .buildOptional();

  public static final Extension<EnumOptions, Boolean> upperCase =
    Extension.boolExtending(EnumOptions.class)
      .setName("generator.upperCase")
      .setTag(53004)
      .buildOptional();

  // The private constructor blocks instantiation from outside; the class serves only as a
  // namespace for the constants.
  private Ext_descriptor() {
  }
}
