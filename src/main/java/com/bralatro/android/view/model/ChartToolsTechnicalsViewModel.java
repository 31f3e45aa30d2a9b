/*
 * Holds a map of selected chart technicals keyed by string, with a chainable setter.
 */
package com.bralatro.android.view.model;

import com.bralatro.android.base.model.AModelObject;

import java.util.Map;

/**
 * ModelView interface for technicals
 */
public class ChartToolsTechnicalsViewModel extends AModelObject {

    /**
     * Null until set. The setter keeps the caller's map itself, so later edits to that map show
     * through the getter.
     */
    private Map<String, ChartTechnicals> selectedTechnicals;

    public ChartToolsTechnicalsViewModel setId(String value) {
        id = value;
        return this;
    }

    public Map<String, ChartTechnicals> getSelectedTechnicals() {
        return selectedTechnicals;
    }

    public ChartToolsTechnicalsViewModel setSelectedTechnicals(Map<String, ChartTechnicals> values) {
        selectedTechnicals = values;
        return this;
    }

}
