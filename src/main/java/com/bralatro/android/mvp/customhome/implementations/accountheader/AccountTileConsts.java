/*
 * Map key and string values used to save and restore the tile's expanded flag.
 */
package com.bralatro.android.mvp.customhome.implementations.accountheader;

abstract class AccountTileConsts {
    final static String IS_EXPANDED_KEY = "IS_EXPANDED";
    final static String IS_EXPANDED_VALUE_TRUE = "true";
    final static String IS_EXPANDED_VALUE_FALSE = "false";
}
