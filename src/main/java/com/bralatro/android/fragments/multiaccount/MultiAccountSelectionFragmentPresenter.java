/*
 * Decides once, at construction, whether the multi-account screen offers live sign-up, and tells
 * its view to show or hide the button. The five flags are read from MultiAccountModelMapper in the
 * constructor and never change, and setData ignores its argument, so nothing recomputes them
 * later.
 */
package com.bralatro.android.fragments.multiaccount;

import android.support.annotation.NonNull;

import com.bralatro.android.fragments.multiaccount.data.MultiAccountModelMapper;
import com.bralatro.android.mvp.base.BaseData;
import com.bralatro.android.mvp.base.BasePresenter;

public class MultiAccountSelectionFragmentPresenter extends BasePresenter<MultiAccountSelectionView> {

    private final MultiAccountSelectionView viewModel;

    private final boolean doesUserHaveLiveAccount;
    private final boolean isCustomerHubAvailable;
    private final boolean isThirdPartyPlatformAccount;
    private final boolean accountOpeningModuleEnabled;
    private final boolean isUserLoggedIn;

    public MultiAccountSelectionFragmentPresenter(@NonNull MultiAccountSelectionView viewModel,
                                                  @NonNull MultiAccountModelMapper modelMapper) {
        super(viewModel);
        this.viewModel = viewModel;
        doesUserHaveLiveAccount = modelMapper.isDoesUserHaveLiveAccount();
        isCustomerHubAvailable = modelMapper.isCustomerHubAvailable();
        isThirdPartyPlatformAccount = modelMapper.isThirdPartyPlatformAccount();
        accountOpeningModuleEnabled = modelMapper.isAccountOpeningModuleEnabled();
        isUserLoggedIn = modelMapper.isUserLoggedIn();

        initState();
    }

    @Override
    public void setData(BaseData data) {}

    private void initState(){
        if(showSignUpButton()) {
            viewModel.showSignUpButton();
        } else {
            viewModel.hideSignUpButton();
        }
    }

    /**
     * All five conditions must hold: for example, a logged-in user with no live account, no
     * customer hub and no third-party platform, with account opening enabled, sees the button, and
     * any one change hides it.
     */
    private boolean showSignUpButton() {
        return isUserLoggedIn &&
               !isCustomerHubAvailable &&
               !isThirdPartyPlatformAccount &&
               !doesUserHaveLiveAccount &&
               accountOpeningModuleEnabled;
    }

}
