/*
 * Maps each constant to a code string and back; the static block fills the lookup map keyed by
 * toString, so each constant's code string becomes its key.
 */
package com.bralatro.iphone.common.model;

import java.util.HashMap;
import java.util.Map;

public enum ProductWrapperCode {

    NONE("None"),
    FX_REVAL("FxRevaluation"),
    NGSB("A-EOVH"),
    NGCFD("X-A");

    private static Map<String, ProductWrapperCode> s_idToValueMap = new HashMap<>();

    static {
        for (ProductWrapperCode value : ProductWrapperCode.values()) {
            s_idToValueMap.put(value.toString(), value);
        }
    }

    private String m_codeValue;

    ProductWrapperCode(String codeValue) {
        m_codeValue = codeValue;
    }

    /**
     * Looks up by code string such as "None", not by constant name; an unknown or null string
     * yields null.
     */
    public static ProductWrapperCode getProductWrapperCodeFromCodeStr(String codeStr) {
        return s_idToValueMap.get(codeStr);
    }

    public String getCodeValue() {
        return m_codeValue;
    }

    public String toString() {
        return m_codeValue;
    }
}
