/*
 * Binds a settings entry to a property of some object through reflection. The constructor looks
 * for a public no-argument method whose name is "get" plus the given name, ignoring case, and
 * keeps that method and its return type. getValue calls the getter on each request, so it reads
 * the current value. Type, sub-type and tag are stored unchanged for callers to use. The three
 * factories differ only in whether the sub-type and tag are given or default to NONE and null.
 */
package com.bralatro.android.activities.settings;

import com.bralatro.android.model.SettingsDetailType;

import java.lang.reflect.Method;

public class SettingsMethodHandler {
    private String methodName = null;
    private Object object = null;
    private SettingsDetailType settingType = SettingsDetailType.NONE;
    private SettingsDetailType settingSubType = SettingsDetailType.NONE;
    private Object tag = null;
    private Method getter = null;
    private boolean hasGetter = false;

    private Class<?> returnType;

    private SettingsMethodHandler(String methodName, Object object,
                                 SettingsDetailType settingType, SettingsDetailType settingSubType, Object tag) {
        this.object = object;
        this.methodName = methodName;
        this.settingType = settingType;
        this.settingSubType = settingSubType;
        this.tag = tag;

        if (this.object != null && this.methodName != null) {
            // For example, "Leverage" becomes "getLeverage", and because the match ignores case, a
            // method named "getleverage" also matches.
            String getterName = String.format("get%s", methodName);
            // getMethods lists public methods, including inherited ones. The loop stops at the
            // first match, and the array's order is not specified.
            Method[] methods = object.getClass().getMethods();
            for (Method method : methods) {
                // Requiring zero parameters skips same-named getters that take arguments.
                if (method.getName().equalsIgnoreCase(getterName) && method.getParameterTypes().length == 0) {
                    this.hasGetter = true;
                    this.getter = method;
                    break;
                }
            }

            if (this.hasGetter) {
                // returnType stays null when the object or name is null or no getter is found.
                this.returnType = this.getter.getReturnType();
            }
        }
    }

    public static SettingsMethodHandler newMethodHandler(String methodName, Object object,
                                          SettingsDetailType settingType) {
        return new SettingsMethodHandler(methodName, object, settingType, SettingsDetailType.NONE, null);
    }

    public static SettingsMethodHandler newMethodHandler(String methodName, Object object,
                                          SettingsDetailType settingType,
                                          SettingsDetailType settingSubType) {
        return new SettingsMethodHandler(methodName, object, settingType, settingSubType, null);
    }

    public static SettingsMethodHandler newMethodHandler(String methodName, Object object,
                                          SettingsDetailType settingType,
                                          SettingsDetailType settingSubType, Object tag) {
        return new SettingsMethodHandler(methodName, object, settingType, settingSubType, tag);
    }

    public Object getValue() {
        if (this.hasGetter) {
            Object returnValue = null;
            try {
                // Any reflective failure is printed and null is returned, so a null result can
                // mean no getter, a failed call or a real null value.
                returnValue = this.getter.invoke(object);
            } catch (Exception e) {
                // Exit gracefully
                e.printStackTrace();
            }
            return returnValue;
        }
        return null;
    }

    public SettingsDetailType getSettingType() {
        return settingType;
    }

    public SettingsDetailType getSettingSubType() {
        return settingSubType;
    }

    public Object getTag() {
        return tag;
    }

    public Class<?> getReturnType() {
        return returnType;
    }

    public String getMethodName() {
        return methodName;
    }
}
