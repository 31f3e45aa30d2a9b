/*
 * Setters through which AccountTilePresenter pushes label text, value text, colour resource ids
 * and the account warning state into a view; AccountTabletTile implements them.
 */
package com.bralatro.android.mvp.customhome.implementations.accountheader;

import com.bralatro.android.model.account.AccountWarningState;
import com.bralatro.android.mvp.base.IViewModel;

public interface IAccountTileViewModel extends IViewModel {
    void setAccountNumber(String text);

    void setAccountValueLabel(String text);

    void setProfitLossLabel(String text);

    void setTotalMarginLabel(String text);

    void setAvailableMarginLabel(String text);

    void setCashLabel(String text);

    void setTotalMarginValue(String text);

    void setAccountValue(String text);

    void setAccountValueColor(int color);

    void setProfitLossValue(String text);

    void setAvailableMarginValue(String text);

    void setCash(String text);

    void setTotalMarginValueColor(int color);

    void setAvailableMarginValueColor(int color);

    void setCashColor(int color);

    void setProfitLossValueColor(int color);

    void setAccountType(String text, String shortTitle);

    /**
     * The presenter passes a colour resource id or null as the second argument.
     */
    void setAccountTypeColor(int accountColorId, Integer character);

    void setAccountState(AccountWarningState accountWarningState);

}
