/*
 * Plain model for one settings entry: an Activities value, an MLString name and an optional
 * SettingsDetailType. Each setter returns this so an entry can be built in one chained expression.
 */
package com.bralatro.android.model.setting;

import com.bralatro.android.base.MLString;
import com.bralatro.android.base.model.AModelObject;
import com.bralatro.android.model.Activities;
import com.bralatro.android.model.SettingsDetailType;

public class SettingsItemModel extends AModelObject {
    private Activities activity;
    private MLString name;
    /**
     * Starts as null, and getType() returns null until setType is called, so callers must handle
     * an entry with no detail type.
     */
    private SettingsDetailType type = null;

    /**
     * Narrows the return type to this class for chaining.
     */
    @Override
    public SettingsItemModel setId(String identifier) {
        this.id = identifier;
        return this;
    }

    public Activities getActivity() {
        return activity;
    }

    public SettingsItemModel setActivity(Activities activity) {
        this.activity = activity;
        return this;
    }

    public MLString getName() {
        return name;
    }

    public SettingsItemModel setName(MLString name) {
        this.name = name;
        return this;
    }

    public SettingsDetailType getType() {
        return type;
    }

    public SettingsItemModel setType(SettingsDetailType type) {
        this.type = type;
        return this;
    }
}
