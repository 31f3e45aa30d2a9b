/*
 * Plain model holding a name, a key and a selected flag, with setters that return this so calls
 * can be chained.
 */
package com.bralatro.android.model.setting;

import com.bralatro.android.base.model.AModelObject;

public class HomePersonalWatchlistElement extends AModelObject {

    private String name;
    private String key;
    /**
     * Boxed Boolean, so it can be null as well as true or false. Unboxing a null from
     * getSelected() throws NullPointerException.
     */
    private Boolean selected;

    /**
     * Narrows the return type to this class so chained setters keep the subtype.
     */
    @Override
    public HomePersonalWatchlistElement setId(String identifier) {
        this.id = identifier;
        return this;
    }

    public String getName() {
        return name;
    }

    public HomePersonalWatchlistElement setName(String name) {
        this.name = name;
        return this;
    }

    public String getKey() {
        return key;
    }

    public HomePersonalWatchlistElement setKey(String key) {
        this.key = key;
        return this;
    }

    public Boolean getSelected() {
        return selected;
    }

    public HomePersonalWatchlistElement setSelected(Boolean selected) {
        this.selected = selected;
        return this;
    }

}
