/*
 * Single shared store of typed key/value settings, kept as KeyedValueProto entries in three maps
 * chosen by GroupedSettingsTypeProto (account level, default, product). Each setValueForKey
 * overload wraps the value in a proto tagged with its value type, puts it in the group's map and
 * then sends an UpdatedEvent on updatedPort. Readers look up the proto by key and group and fall
 * back to a fixed value when the key is absent: false or a caller default, NOT_SET, an empty
 * string, or whatever DecimalUtils decodes from null.
 */
package com.bralatro.android.model.setting;

import android.util.Log;

import com.bralatro.android.base.binding.CachingActionPort;
import com.bralatro.android.base.events.AnEvent;
import com.bralatro.android.base.ports.IActionPort;
import com.bralatro.framework.api.protos.DateTimeProto;
import com.bralatro.iphone.api.protos.attributes.GroupedSettingsTypeProto;
import com.bralatro.iphone.api.protos.attributes.KeyedValueProto;
import com.bralatro.iphone.api.protos.attributes.KeyedValueTypeProto;
import com.bralatro.legacy.DecimalUtils;

import java.math.BigDecimal;
import java.util.HashMap;
import java.util.Map;

public class SettingsStore {
    /**
     * Returned by getIntegerValueForKey for a missing key, so a stored -1 cannot be told apart
     * from no setting.
     */
    public static final int NOT_SET = -1;
    /**
     * Each map holds one settings group, keyed by the same string that is stored in the proto's
     * key field.
     */
    private Map<String, KeyedValueProto> accountLevelSettings = new HashMap<String, KeyedValueProto>();
    private Map<String, KeyedValueProto> defaultSettings = new HashMap<String, KeyedValueProto>();
    private Map<String, KeyedValueProto> productSpecificSettings = new HashMap<String, KeyedValueProto>();
    /**
     * Every setValueForKey call sends a new, empty UpdatedEvent here. The event names no key, so
     * listeners must re-read the values they care about.
     */
    public final IActionPort<UpdatedEvent> updatedPort = new CachingActionPort<>( UpdatedEvent.class );

    // UpdatedEvent
    public static class UpdatedEvent extends AnEvent {}

    /**
     * Protected so that instances normally come from getInstance, while subclasses can still be
     * created.
     */
    protected SettingsStore() {}

    // getInstance
    private static SettingsStore instance = null;

    /**
     * Creates the instance on the first call and returns that same object on every later call.
     */
    public static SettingsStore getInstance() {
        if( instance == null )
            instance = new SettingsStore();
        return instance;
    }


    // settings maps getters and setters
    public Map<String, KeyedValueProto> getAccountLevelSettings() {
        // Returns the live map itself, so changes made through it skip updatedPort and send no
        // event.
        return accountLevelSettings;
    }

    /**
     * Replaces the map reference without sending an UpdatedEvent. If the argument is null, later
     * account-level reads and writes throw NullPointerException.
     */
    public void setAccountLevelSettings( Map<String, KeyedValueProto> accountLevelSettings ) {
        this.accountLevelSettings = accountLevelSettings;
    }

    public Map<String, KeyedValueProto> getDefaultSettings() {
        return defaultSettings;
    }

    // setValueForKey
    public void setValueForKey( String key, boolean value, GroupedSettingsTypeProto type ) {
        // A put replaces any earlier entry for the key in that group, whatever its value type. The
        // event is sent after the put, so listeners already see the new value.
        getSettingsMapForType( type ).put( key, createKeyValueProto( key, value ) );
        updatedPort.send( new UpdatedEvent() );
    }
    public void setValueForKey( String key, String value, GroupedSettingsTypeProto type ) {
        getSettingsMapForType( type ).put( key, createKeyValueProto( key, value ) );
        updatedPort.send( new UpdatedEvent() );
    }
    public void setValueForKey( String key, int value, GroupedSettingsTypeProto type ) {
        getSettingsMapForType( type ).put( key, createKeyValueProto( key, value ) );
        updatedPort.send( new UpdatedEvent() );
    }
    public void setValueForKey( String key, DateTimeProto dateTime, GroupedSettingsTypeProto type ) {
        getSettingsMapForType( type ).put( key, createKeyValueProto( key, dateTime ) );
        updatedPort.send( new UpdatedEvent() );
    }
    public void setValueForKey( String key, BigDecimal value, GroupedSettingsTypeProto type ) {
        getSettingsMapForType( type ).put( key, createKeyValueProto( key, value ) );
        updatedPort.send( new UpdatedEvent() );
    }

    // getBooleanValueForKey
    public boolean getBooleanValueForKey( String key, GroupedSettingsTypeProto type ) {
        return getBooleanValueForKey( key, type, false );
    }

    /**
     * Returns defaultValue only when the key is absent from the group's map.
     */
    public boolean getBooleanValueForKey( String key, GroupedSettingsTypeProto type, boolean defaultValue ) {
        KeyedValueProto protoValue = getKeyValueProtoForKey( key, type );
        return ( protoValue != null ) ? ( protoValue.boolVal ) : defaultValue;
    }

    // getIntegerValueForKey
    public Integer getIntegerValueForKey( String key, GroupedSettingsTypeProto type ) {
        KeyedValueProto protoValue = getKeyValueProtoForKey( key, type );
        // A missing key yields NOT_SET, boxed into the Integer result.
        return ( protoValue != null ) ? ( protoValue.intVal ) : NOT_SET;
    }

    // getStringValueForKey
    public String getStringValueForKey( String key, GroupedSettingsTypeProto type ) {
        KeyedValueProto protoValue = getKeyValueProtoForKey( key, type );
        // A missing key returns an empty string, not null.
        return ( protoValue != null ) ? ( protoValue.stringVal ) : "";
    }

    // getDecimalValueForKey
    public BigDecimal getDecimalValueForKey( String key, GroupedSettingsTypeProto type ) {
        KeyedValueProto protoValue = getKeyValueProtoForKey( key, type );
        // For a missing key, null is passed to decodeBigDecimal, so the result is whatever that
        // call returns for null.
        return DecimalUtils.decodeBigDecimal((protoValue != null) ? ( protoValue.decimalVal ) : null);
    }

    // Other types get a fresh, unstored map
    private Map<String, KeyedValueProto> getSettingsMapForType( GroupedSettingsTypeProto type )
    {
        // A null type throws NullPointerException here, because Java switches on an enum by
        // calling ordinal().
        switch( type )
        {
            case ACCOUNT_LEVEL: return accountLevelSettings;
            case DEFAULT: return defaultSettings;
            case PRODUCT: return productSpecificSettings;
        }
        Map<String, KeyedValueProto> map = new HashMap<String, KeyedValueProto>();
        return map;
    }

    // create KeyedValueProto
    private KeyedValueProto createKeyValueProto( String key, boolean value ) {
        // Each overload sets the key, a valueType tag that matches the payload, and exactly one
        // payload field.
        final KeyedValueProto.Builder builder = new KeyedValueProto.Builder();
        builder.key = key;
        builder.valueType = KeyedValueTypeProto.BOOL;
        builder.boolVal = value;
        return builder.build();
    }
    private KeyedValueProto createKeyValueProto( String key, String stringVal ) {
        final KeyedValueProto.Builder builder = new KeyedValueProto.Builder();
        builder.key = key;
        builder.valueType = KeyedValueTypeProto.STRING;
        builder.stringVal = stringVal;
        return builder.build();
    }
    private KeyedValueProto createKeyValueProto( String key, int value ) {
        final KeyedValueProto.Builder builder = new KeyedValueProto.Builder();
        builder.key = key;
        builder.valueType = KeyedValueTypeProto.INT;
        builder.intVal = value;
        return builder.build();
    }
    private KeyedValueProto createKeyValueProto( String key, BigDecimal decimal) {
        final KeyedValueProto.Builder builder = new KeyedValueProto.Builder();
        builder.key = key;
        builder.valueType = KeyedValueTypeProto.DECIMAL;
        // getDecimalValueForKey reads this field back through DecimalUtils.decodeBigDecimal.
        builder.decimalVal = DecimalUtils.encodeBigDecimal(decimal);
        return builder.build();
    }
    private KeyedValueProto createKeyValueProto( String key, DateTimeProto dateVal) {
        final KeyedValueProto.Builder builder = new KeyedValueProto.Builder();
        builder.key = key;
        builder.valueType = KeyedValueTypeProto.DATE_TIME;
        builder.dateVal = dateVal;
        return builder.build();
    }

    // getKeyValueProtoForKey
    private KeyedValueProto getKeyValueProtoForKey( String key, GroupedSettingsTypeProto type ) {
        KeyedValueProto valueProto = null;
        Map<String, KeyedValueProto> map = getSettingsMapForType( type );
        // The puts only ever store built protos, so a contained key gives a non-null value. Each
        // miss logs a warning, including reads that rely on a default.
        if( map.containsKey( key ) ) {
            valueProto = map.get( key );
        } else {
            Log.w( "BaseOrderSettingsModel", "No setting for key: " + key );
        }
        return valueProto;
    }
}
