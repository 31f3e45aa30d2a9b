/*
 * Fragment model that adds no members to FragmentModel.
 */
package com.bralatro.android.view.model;

public class MultiAccountViewModel extends FragmentModel {
}
