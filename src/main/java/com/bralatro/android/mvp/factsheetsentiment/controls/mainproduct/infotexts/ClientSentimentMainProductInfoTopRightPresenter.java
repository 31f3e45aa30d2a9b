/*
 * Fills the top-right info slot of the main-product client sentiment view with text, colors and an
 * arrow drawable. Callers use setupNormalMode, which checks that the sentiment data has a usable
 * value and otherwise falls back to setupInsufficientDataMode. With usable data, showNormalMode
 * refreshes the long/short direction and then chooses one of three layouts from the show-all and
 * show-top flags: combined, all clients, or top clients. Each layout uses
 * ClientSentimentMainProductInfoUtils to format percentages, the buy/sell label and the
 * performance, then makes a single setTopRightData call.
 */
package com.bralatro.android.mvp.factsheetsentiment.controls.mainproduct.infotexts;

import com.bralatro.android.model.StringLiterals;
import com.bralatro.android.model.product.ClientSentimentDataModel;
import com.bralatro.android.mvp.base.BaseData;
import com.bralatro.android.mvp.base.BasePresenter;
import com.bralatro.android.mvp.factsheetsentiment.ClientSentimentUtils;
import com.bralatro.android.mvp.factsheetsentiment.controls.mainproduct.ClientSentimentMainProductData;

public class ClientSentimentMainProductInfoTopRightPresenter
        extends BasePresenter<IClientSentimentMainProductInfoViewModel> {

    private final ClientSentimentMainProductInfoUtils infoUtils;
    private final ClientSentimentUtils commonUtils;

    /**
     * Starts as long. It is passed back into getIsLong on every normal-mode render, so each
     * render's direction is computed with the previous one as input.
     */
    private boolean isLong = true;
    private final boolean isPositionalInfo = false;

    public ClientSentimentMainProductInfoTopRightPresenter(
            IClientSentimentMainProductInfoViewModel viewModel,
            ClientSentimentMainProductInfoUtils infoUtils,
            ClientSentimentUtils commonUtils) {
        super(viewModel);
        this.infoUtils = infoUtils;
        this.commonUtils = commonUtils;
    }

    /**
     * This presenter does not take generic data. Callers must use setupNormalMode or
     * setupInsufficientDataMode instead.
     */
    @Override
    @Deprecated
    public void setData(BaseData baseData) {
        throw new UnsupportedOperationException(
                "Calling setData on this presenter is not supported!");
    }

    public void setupNormalMode(ClientSentimentMainProductData data) {
        if (haveData(data)) {
            showNormalMode(data);
        } else {
            setupInsufficientDataMode(data);
        }
    }

    /**
     * Shows the no-value placeholder as the suffix, with the percentage and performance left null.
     * Level 0 is the same value getDrawableBasedOnPerformance returns for "no arrow". The title
     * appears only in combined mode, where it labels the row as all clients. The title and
     * percentage both use the disabled grey.
     */
    public void setupInsufficientDataMode(ClientSentimentMainProductData data) {
        String noValue = StringLiterals.instance.SENTIMENT_NO_VALUE.toString();
        int colorIdTitle = infoUtils.colorIdDisabled;
        int colorIdPercentTitle = infoUtils.colorIdDisabled;
        String leftTitle = null;
        if (data.isShowAllData() && data.isShowTopData()) {
            leftTitle = StringLiterals.instance.SENTIMENT_ALL_CLIENTS.toString();
        }
        viewModel.setTopRightData(
                leftTitle, null, noValue, null, 0, colorIdTitle, colorIdPercentTitle);
    }

    /**
     * A value of -1 is treated as missing, the same as null, which matches how the percent
     * formatter treats -1. The first argument to getValue reduces to isShowAllData(), because
     * isCombined can only be true when that flag is set.
     */
    private boolean haveData(ClientSentimentMainProductData data) {
        boolean haveData = false;
        if (data != null
                && data.getClientSentimentModel() != null
                && data.getClientSentimentModel().getClientSentimentData() != null) {
            boolean isCombined = data.isShowAllData() && data.isShowTopData();
            Integer value = data.getClientSentimentModel().getClientSentimentData().getValue(
                    isCombined || data.isShowAllData(), false, false);
            if (value != null && value != -1) {
                haveData = true;
            }
        }
        return haveData;
    }

    private void showNormalMode(final ClientSentimentMainProductData data) {
        boolean isCombined = data.isShowAllData() && data.isShowTopData();
        // This must run before the branch below, because setCombinedClientsInfo reads the updated
        // isLong to choose the percentage side, colors and label.
        isLong = commonUtils.getIsLong(data.isShowAllData(),
                data.isShowTopData(),
                false,
                data.getClientSentimentModel().getClientSentimentData(),
                isLong);
        if (isCombined) {
            setCombinedClientsInfo(data);
        } else if (data.isShowAllData()) {
            setAllClientsInfo(data);
        } else {
            setTopClientsInfo(data);
        }
    }

    /**
     * Only this layout follows isLong. When isLong is false it shows the short side. For example,
     * long 30 becomes "70%" with the sell label and the all-short color. Against a previous 40,
     * getPerfValue gives 70 - 60 = 10, which produces an up arrow and "10%" with no change-today
     * suffix.
     */
    private void setCombinedClientsInfo(ClientSentimentMainProductData data) {
        ClientSentimentDataModel sentimentData = data.getClientSentimentModel().getClientSentimentData();

        Integer allLongPercentValue = sentimentData.getLongPercentNotionalAllClients();
        String allTitle = StringLiterals.instance.SENTIMENT_ALL_CLIENTS.toString();
        String allDescription;
        int allColorId;
        if (isLong) {
            allDescription = infoUtils.getPercentStringForValue(allLongPercentValue, true);
            allColorId = infoUtils.colorIdAllLong;
        } else {
            allDescription = infoUtils.getPercentStringForValue(allLongPercentValue, false);
            allColorId = infoUtils.colorIdAllShort;
        }
        String buySellAll = infoUtils.getBoughtSoldString(isLong, false);
        Integer allPerformanceValue = sentimentData.getEodLongPercentNotionalAllClients();
        int allPerfVal = infoUtils.getPerfValue(allLongPercentValue, allPerformanceValue, isLong);
        int levelAll = infoUtils.getDrawableBasedOnPerformance(allPerfVal);
        String allPerfDesc = infoUtils.getFormattedAbsPerformanceString(allPerfVal, isLong, false);

        viewModel.setTopRightData(allTitle,
                allDescription,
                buySellAll,
                allPerfDesc,
                levelAll,
                allColorId,
                allColorId);
    }

    /**
     * This layout always shows the long side with the buy label and has no title. A long value of
     * 62 against a previous 58 gives 4, which produces an up arrow and "4%" followed by the
     * change-today text. If the long value is below 50 or null, the performance stays null and the
     * level stays 0, so no arrow is shown.
     */
    private void setAllClientsInfo(ClientSentimentMainProductData data) {
        ClientSentimentDataModel sentimentData = data.getClientSentimentModel().getClientSentimentData();

        Integer allLongPercentValue = sentimentData.getLongPercentNotionalAllClients();
        String allTitle = null;
        String allDescription = infoUtils.getPercentStringForValue(allLongPercentValue, true);
        String buySellAll = infoUtils.getBoughtSoldString(true, false);
        String allPerfDesc = null;
        int levelAll = 0;
        Integer allPerformanceValue = sentimentData.getEodLongPercentNotionalAllClients();
        if (allLongPercentValue != null && allLongPercentValue >= 50) {
            // When all clients is short, don't show changes
            int allPerfVal =
                    infoUtils.getPerfValue(allLongPercentValue, allPerformanceValue, true);
            levelAll = infoUtils.getDrawableBasedOnPerformance(allPerfVal);
            allPerfDesc = infoUtils.getFormattedAbsPerformanceString(allPerfVal, true, true);
        }

        viewModel.setTopRightData(allTitle,
                allDescription,
                buySellAll,
                allPerfDesc,
                levelAll,
                infoUtils.colorIdAllLong,
                infoUtils.colorIdAllLong);
    }

    /**
     * Mirrors setAllClientsInfo but reads the top-client fields and uses the top-long color. The
     * title is always null here.
     */
    private void setTopClientsInfo(ClientSentimentMainProductData data) {
        ClientSentimentDataModel sentimentData = data.getClientSentimentModel().getClientSentimentData();

        Integer topLongPercentValue = sentimentData.getLongPercentNotionalTopClients();
        String topDescription = infoUtils.getPercentStringForValue(topLongPercentValue, true);
        String buySellTop = infoUtils.getBoughtSoldString(true, false);
        String topPerfDesc = null;
        int levelTop = 0;
        Integer topPerformanceValue = sentimentData.getEodLongPercentNotionalTopClients();
        if (topLongPercentValue != null && topLongPercentValue >= 50) {
            // When top clients is short, don't show changes
            int topPerfValue =
                    infoUtils.getPerfValue(topLongPercentValue, topPerformanceValue, true);
            levelTop = infoUtils.getDrawableBasedOnPerformance(topPerfValue);
            topPerfDesc = infoUtils.getFormattedAbsPerformanceString(topPerfValue, true, true);
        }

        viewModel.setTopRightData(null,
                topDescription,
                buySellTop,
                topPerfDesc,
                levelTop,
                infoUtils.colorIdTopLong,
                infoUtils.colorIdTopLong);
    }
}
