/*
 * Holds three chart display flags as an immutable Wire protocol-buffer message, with value-based
 * equality, a cached hash and a mutable Builder that is the only way to construct it. Callers fill
 * the Builder, optionally seeded from an existing message, and call build, which checks the
 * required tags before copying the fields into a new message.
 */
package com.bralatro.android.api.protos.attributes;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

public final class AndroidChartSettingsProto extends Message {

  /**
   * Default values declared for each flag; the private constructor does not apply them, so an
   * unset field stays null on the built message.
   */
  public static final Boolean DEFAULT_DEFAULTSHOWDRAWINGS = false;
  public static final Boolean DEFAULT_DEFAULTSHOWTRADEPLOTS = false;
  public static final Boolean DEFAULT_DEFAULTSHOWDYNAMICLINE = false;

  /**
   * Tags 1 and 2 are REQUIRED, so build fails when either is null; tag 3 is optional and may stay
   * null.
   */
  @ProtoField(label = Label.REQUIRED, tag = 1, type = Message.Datatype.BOOL)
  public final Boolean defaultShowDrawings;
  @ProtoField(label = Label.REQUIRED, tag = 2, type = Message.Datatype.BOOL)
  public final Boolean defaultShowTradePlots;
  @ProtoField(tag = 3, type = Message.Datatype.BOOL)
  public final Boolean defaultShowDynamicLine;

  private AndroidChartSettingsProto(Builder builder) {
    super(builder);
    this.defaultShowDrawings = builder.defaultShowDrawings;
    this.defaultShowTradePlots = builder.defaultShowTradePlots;
    this.defaultShowDynamicLine = builder.defaultShowDynamicLine;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof AndroidChartSettingsProto)) return false;
    AndroidChartSettingsProto o = (AndroidChartSettingsProto) other;
    return equals(defaultShowDrawings, o.defaultShowDrawings)
        && equals(defaultShowTradePlots, o.defaultShowTradePlots)
        && equals(defaultShowDynamicLine, o.defaultShowDynamicLine);
  }

  @Override
  public int hashCode() {
    // The hash is computed lazily and stored in the inherited hashCode field, where 0 means not
    // yet computed; with all three flags false (Boolean.FALSE hashes to 1237) the steps give 1237,
    // then 1237*37+1237=47006, then 47006*37+1237=1740459. If every field is null the result is 0,
    // so it is recomputed on each call.
    int result = hashCode;
    if (result == 0) {
      result = defaultShowDrawings != null ? defaultShowDrawings.hashCode() : 0;
      result = result * 37 + (defaultShowTradePlots != null ? defaultShowTradePlots.hashCode() : 0);
      result = result * 37 + (defaultShowDynamicLine != null ? defaultShowDynamicLine.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  public static final class Builder extends Message.Builder<AndroidChartSettingsProto> {

    public Boolean defaultShowDrawings;
    public Boolean defaultShowTradePlots;
    public Boolean defaultShowDynamicLine;

    public Builder() {
    }

    /**
     * Copies an existing message's fields so a modified copy can be built; a null message leaves
     * all fields null.
     */
    public Builder(AndroidChartSettingsProto message) {
      super(message);
      if (message == null) return;
      this.defaultShowDrawings = message.defaultShowDrawings;
      this.defaultShowTradePlots = message.defaultShowTradePlots;
      this.defaultShowDynamicLine = message.defaultShowDynamicLine;
    }

    public Builder defaultShowDrawings(Boolean defaultShowDrawings) {
      this.defaultShowDrawings = defaultShowDrawings;
      return this;
    }

    public Builder defaultShowTradePlots(Boolean defaultShowTradePlots) {
      this.defaultShowTradePlots = defaultShowTradePlots;
      return this;
    }

    public Builder defaultShowDynamicLine(Boolean defaultShowDynamicLine) {
      this.defaultShowDynamicLine = defaultShowDynamicLine;
      return this;
    }

    @Override
    public AndroidChartSettingsProto build() {
      // Throws if tag 1 or 2 is unset, before any message object is created.
      checkRequiredFields();
      return new AndroidChartSettingsProto(this);
    }
  }
}
