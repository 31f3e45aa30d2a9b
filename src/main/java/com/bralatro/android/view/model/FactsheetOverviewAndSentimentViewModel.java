/*
 * Overview-and-sentiment model that adds no members to FragmentModel.
 */
package com.bralatro.android.view.model;

public class FactsheetOverviewAndSentimentViewModel extends FragmentModel {
}
