/*
 * Immutable record of a filter criteria string, its hit count and an id, all set once in the
 * constructor.
 */
package com.bralatro.android.model;

public class FilterHitCountDataModel {

    public final String criteria;
    public final int count;
    public final String id;

    public FilterHitCountDataModel(String criteria, int count, String id) {
        this.criteria = criteria;
        this.count = count;
        this.id = id;
    }
}
