/*
 * Picks an enum constant of the given class uniformly at random.
 */
package com.bralatro.iphone.utils;

import java.util.Random;

public class EnumUtils {

    public static <T extends Enum<?>> T randomEnum(Class<T> clazz) {
        // An enum with no constants makes nextInt(0) throw IllegalArgumentException.
        int x = new Random().nextInt(clazz.getEnumConstants().length);
        return clazz.getEnumConstants()[x];
    }

}
