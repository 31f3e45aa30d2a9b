/*
 * Lets an adapter ask its host list for checked rows and visible row indexes.
 */
package com.bralatro.android.adapters;

import android.util.SparseBooleanArray;

import java.util.List;

public interface ListAdapterDelegate
{
  SparseBooleanArray getCheckedRowArray();
  
  List<Integer> getVisibleRowIndexes();
}
