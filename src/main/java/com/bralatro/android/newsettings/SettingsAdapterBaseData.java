package com.bralatro.android.newsettings;

/**
 * One row of a settings information list: a title and its summary text, as BasicListAdapter shows
 * them.
 */
public class SettingsAdapterBaseData {
    private final String title;
    private final String summary;

    public SettingsAdapterBaseData(String title, String summary) {
        this.title = title;
        this.summary = summary;
    }

    public String getTitle() {
        return title;
    }

    public String getSummary() {
        return summary;
    }
}
