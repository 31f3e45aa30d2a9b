/*
 * Looks up Android resource IDs by name through reflection over the nested classes of the
 * application's generated R class. It returns an empty string or zero when the class, field or
 * value can't be resolved, and for strings it then loads the text from the given Resources.
 */
package com.bralatro.iphone.utils;

import android.content.res.Resources;

import java.lang.reflect.Field;

public class RessourcesUtil {
    // Finds the nested R class (e.g. R.string) with the given simple name, or null
    private static Class<?> ressourceObjWithType(String type) {
        Class<?> classs = null;
        try {
            for (Class<?> cs : Class.forName("com.bralatro.android.R").getDeclaredClasses()) {
                if (cs.getSimpleName().equals(type)) {
                    classs = cs;
                    break;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return classs;
    }

    public static String stringRessourceNamed(Resources resources, String name) {
        String s = "";
        Class<?> classs = ressourceObjWithType("string");
        try {
            Field field = classs.getField(name);
            Integer value = (Integer) field.get(null);
            // Only a positive ID is loaded; zero or a negative value leaves the empty string.
            if (value > 0) {
                s = resources.getString(value);
            }
        }
        catch (Exception e) {
        }
        return s;
    }

    public static int drawableRessourceNamed(Resources resources, String name) {
        int i = 0;
        Class<?> classs = ressourceObjWithType("drawable");
        try {
            Field field = classs.getField(name);
            // If the nested class or the field isn't found, the exception is caught and 0 is
            // returned.
            i = (Integer)field.get(null);
        } catch (Exception e) {
        }
        return i;
    }
}
