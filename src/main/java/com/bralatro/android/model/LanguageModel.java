/*
 * Holds a map from translation id to translated text; it starts empty, and the setter stores the
 * caller's map itself in place of the current one.
 */
package com.bralatro.android.model;

import com.bralatro.android.base.model.AModelObject;

import java.util.HashMap;
import java.util.Map;

public class LanguageModel extends AModelObject {
    private Map<String, String> translationsById = new HashMap<>();

    public Map<String, String> getTranslationsById() {
        return translationsById;
    }

    public void setTranslationsById(Map<String, String> translationsById) {
        this.translationsById = translationsById;
    }
}
