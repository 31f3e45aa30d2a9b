/*
 * Empty subclass of FragmentModel, adding no state or behaviour.
 */
package com.bralatro.android.view.model;

public class TwoFactorSelectionViewModel extends FragmentModel {
}
