package com.bralatro.android.view.model;

/**
 * ModelView interface for Account Closeout fragment
 */
public class AccountCloseoutViewModel extends FragmentModel {
}
