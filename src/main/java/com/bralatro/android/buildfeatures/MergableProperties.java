package com.bralatro.android.buildfeatures;

import com.bralatro.android.buildfeatures.configs.ConfigKey;

import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A class to load values into and override properties from another MergableProperty.
 * Each property is given a unique key in the reference to prevent conflicts. The purpose of this
 * is to override settings that may be inherited in different configurations files, such as
 * phone/tablet, trade type and then different build flavours.
 *
 * The values may be overridden with another MergableProperties object
 */
public class MergableProperties {

    private JSONObject properties = null;

    public MergableProperties() {
        properties = new JSONObject();
    }

    /**
     * Construct the class with a pre-existing instance of the properties.
     * Note: Changes to the data in this instance may impact this class, it should not be used again.
     */
    public MergableProperties(JSONObject properties) {
        // The object is kept by reference, not copied.
        this.properties = properties;
    }

    /**
     * Load data into the property from JSON
     */
    public MergableProperties(String json) {
        try {
            // Malformed JSON gives empty properties instead of an exception. For the default file,
            // verifyKeys then throws.
            properties = new JSONObject(json);
        } catch (JSONException e) {
            e.printStackTrace();
            properties = new JSONObject();
        }
    }

    /* Getters */

    /**
     * Return a boolean value
     */
    public Boolean getBoolean(ConfigKey key) {
        try {
            // This looks at the top level only. recursiveCheckIfExists also searches nested
            // objects, so a nested-only key passes verification but returns null here. It also
            // returns null for a missing or non-boolean value.
            return properties.getBoolean(key.key());
        } catch (JSONException e) {
            return null;
        }
    }

    /**
     * Return a long value
     */
    public Long getLong(ConfigKey key) {
        try {
            return properties.getLong(key.key());
        } catch (JSONException e) {
            return null;
        }
    }

    /**
     * Return an integer value
     */
    public Integer getInteger(ConfigKey key) {
        try {
            return properties.getInt(key.key());
        } catch (JSONException e) {
            return null;
        }
    }

    /**
     * Return a double value
     */
    public Double getDouble(ConfigKey key) {
        try {
            return properties.getDouble(key.key());
        } catch (JSONException e) {
            return null;
        }
    }

    /**
     * Return a string value
     */
    public String getString(ConfigKey key) {
        try {
            return properties.getString(key.key());
        } catch (JSONException e) {
            return null;
        }
    }

    /**
     * Return a properties object
     */
    public MergableProperties getProperties(ConfigKey key) {
        try {
            // The returned instance wraps the child object itself. Writes through it change this
            // object too.
            return new MergableProperties(properties.getJSONObject(key.key()));
        } catch (JSONException e) {
            return null;
        }
    }

    /**
     * Setter
     */
    public boolean set(ConfigKey key, Object value) {
        try {
            // This returns false when org.json rejects the value, such as NaN or an infinite
            // number.
            properties.put(key.key(), value);
            return true;
        } catch (JSONException e) {
            return false;
        }
    }

    /* Configuration overriding */

    /**
     * Overrides the current properties with the passed in MergableProperty's values, if any don't
     * exist, then they are added to the current object.
     */
    public final void overrideWith(MergableProperties overrideProperties) {
        // A null override leaves these properties unchanged.
        if (overrideProperties == null) {
            return;
        }
        overrideJson(this.properties, overrideProperties.properties);
    }

    /**
     * Nested objects merge recursively, and any other value replaces the old one. Merging
     * {"a":{"y":3}} into {"a":{"x":1,"y":2}} gives {"a":{"x":1,"y":3}}.
     */
    private static void overrideJson(JSONObject baseJson, JSONObject overridingJson) {
        try {
            Iterator<String> it = overridingJson.keys();
            while (it.hasNext()) {
                String key = it.next();
                Object value = overridingJson.get(key);

                if (baseJson.has(key)) {
                    // jsonObject already contains the key
                    Object valueBase = baseJson.get(key);
                    // Arrays and mixed types are not merged. The overriding value replaces the
                    // base whole.
                    if (valueBase instanceof JSONObject && value instanceof JSONObject) {
                        JSONObject value1 = (JSONObject) valueBase;
                        overrideJson(value1, (JSONObject) value);
                    } else {
                        baseJson.put(key, value);
                    }

                } else {
                    // key not in jsonObject, add the key to jsonObject
                    baseJson.put(key, value);
                }
            }
        } catch (JSONException e) {
            // Keys merged before the failure stay merged, so the base can end up partly
            // overridden.
            e.printStackTrace();
        }
    }

    /**
     * Concatenate the string forms of the top-level property values
     */
    @Override
    public String toString() {
        StringBuilder data = new StringBuilder();

        Iterator<String> it = properties.keys();
        while (it.hasNext()) {
            String key = it.next();
            try {
                data.append(properties.get(key).toString());
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return data.toString();
    }

    /**
     * Override the properties with this JSONObject's values.
     * Beware: This JSONObject instance will be tied to this class from now on
     */
    public void loadFromJSON(JSONObject json) {
        // Later changes to json are visible here, and the reverse.
        properties = json;
    }

    /**
     * Used to check if a key exists in any sub-set key of this Properties object.
     */
    public boolean recursiveCheckIfExists(ConfigKey key) {
        return recursiveCheckJSONForKey(properties, key);
    }

    private static boolean recursiveCheckJSONForKey(JSONObject json, ConfigKey key) {
        // A top-level hit returns at once without scanning the children.
        if (json.has(key.key())) {
            return true;
        }

        boolean hasKey = false;
        Iterator<String> it = json.keys();
        while (it.hasNext()) {
            String subKey = it.next();
            try {
                Object object = json.get(subKey);
                if (object instanceof JSONObject) {
                    // Once found, later children are not searched, but the loop still runs to the
                    // end.
                    if (!hasKey && !recursiveCheckJSONForKey((JSONObject) object, key)) {
                        // if key not found yet, then keep looking; once found, it stays found
                        continue;
                    }
                    hasKey = true;
                }
            } catch (JSONException e) {}
        }
        return hasKey;
    }

    public int recursiveKeyCount() {
        return recursiveJSONKeyCount(properties);
    }

    /**
     * Container keys count as well as their children. For example, {"a":1,"b":{"c":2}} counts 3.
     */
    private static int recursiveJSONKeyCount(JSONObject json) {
        int keyCount = 0;
        Iterator<String> it = json.keys();

        while (it.hasNext()) {
            String subKey = it.next();
            keyCount++;
            try {
                Object object = json.get(subKey);
                if (object instanceof JSONObject) {
                    keyCount += recursiveJSONKeyCount((JSONObject) object);
                }
            } catch (JSONException e) {}
        }
        return keyCount;
    }
}
