/*
 * Supplies a string through one getter; any uniqueness rests on each implementation.
 */
package com.bralatro.android.interfaces;

public interface UniqueStringProvider {
    String getUniqueString();
}
