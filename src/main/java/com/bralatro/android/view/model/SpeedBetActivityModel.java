/*
 * Activity model subclass that adds no state or behaviour of its own.
 */
package com.bralatro.android.view.model;

public class SpeedBetActivityModel extends ActivityModel {
}
