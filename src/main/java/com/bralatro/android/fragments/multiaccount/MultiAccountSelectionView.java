/*
 * Two commands the presenter uses to show or hide the sign-up button.
 */
package com.bralatro.android.fragments.multiaccount;

import com.bralatro.android.mvp.base.IViewModel;

public interface MultiAccountSelectionView extends IViewModel {

    void showSignUpButton();
    void hideSignUpButton();
}
