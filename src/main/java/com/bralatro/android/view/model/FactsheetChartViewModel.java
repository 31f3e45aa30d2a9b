/*
 * Factsheet chart model that adds no members to BaseFactsheetViewModel.
 */
package com.bralatro.android.view.model;

public class FactsheetChartViewModel extends BaseFactsheetViewModel {
}
