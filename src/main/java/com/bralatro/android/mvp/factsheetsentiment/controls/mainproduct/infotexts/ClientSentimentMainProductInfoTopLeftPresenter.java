/*
 * Fills the top-left info block of the client-sentiment main product control through
 * viewModel.setTopLeftData. setupNormalMode checks for a usable value via haveData and otherwise
 * shows the insufficient-data state. With data, it refreshes isLong through commonUtils and picks
 * a combined, all-clients or top-clients layout from the show flags. The combined layout shows the
 * all-clients group. The single-group layouts use the long direction and show performance only at
 * 50 or above, and all layouts read the position-based long percentages.
 */
package com.bralatro.android.mvp.factsheetsentiment.controls.mainproduct.infotexts;

import com.bralatro.android.R;
import com.bralatro.android.model.StringLiterals;
import com.bralatro.android.model.product.ClientSentimentDataModel;
import com.bralatro.android.mvp.base.BaseData;
import com.bralatro.android.mvp.base.BasePresenter;
import com.bralatro.android.mvp.factsheetsentiment.ClientSentimentUtils;
import com.bralatro.android.mvp.factsheetsentiment.controls.mainproduct.ClientSentimentMainProductData;

public class ClientSentimentMainProductInfoTopLeftPresenter extends BasePresenter<IClientSentimentMainProductInfoViewModel> {

    private final ClientSentimentMainProductInfoUtils infoUtils;
    private final ClientSentimentUtils commonUtils;
    /**
     * Always true; it is handed to getIsLong and getBoughtSoldString, and haveData passes true as
     * the second getValue flag.
     */
    private final boolean isPositionalInfo = true;

    /**
     * Last getIsLong result, passed back in as the previous value on each update. Only the
     * combined layout reads it for output.
     */
    private boolean isLong = false;

    public ClientSentimentMainProductInfoTopLeftPresenter(IClientSentimentMainProductInfoViewModel viewModel,
                                                          ClientSentimentMainProductInfoUtils infoUtils,
                                                          ClientSentimentUtils commonUtils) {
        super(viewModel);

        this.infoUtils = infoUtils;
        this.commonUtils = commonUtils;
    }

    /**
     * Always throws; use setupNormalMode or setupInsufficientDataMode with
     * ClientSentimentMainProductData instead.
     */
    @Deprecated
    @Override
    public void setData(BaseData data) {
        throw new UnsupportedOperationException("Calling setData on this presenter is not supported!");
    }

    /**
     * When haveData reports null or -1, the insufficient-data rendering is used, so callers need
     * no separate check.
     */
    public void setupNormalMode(ClientSentimentMainProductData data) {
        boolean haveData = haveData(data);
        if (haveData) {
            showNormalMode(data);
        } else {
            setupInsufficientDataMode(data);
        }
    }

    /**
     * The no-value text is always passed as the third argument, and both colours are grey. Only
     * combined mode adds the all-clients title; otherwise the title is null and the icon id is 0.
     */
    public void setupInsufficientDataMode(ClientSentimentMainProductData data) {
        String topLeftPerformanceString = StringLiterals.instance.SENTIMENT_NO_VALUE.toString();
        Integer titleColorId = R.color.factsheet_client_sentiment_title_grey_color;
        Integer sublineColorId = R.color.factsheet_client_sentiment_title_grey_color;

        String topLeftTitle = null;
        boolean isCombinedClients = data.isShowAllData() && data.isShowTopData();
        if (isCombinedClients) {
            topLeftTitle = StringLiterals.instance.SENTIMENT_ALL_CLIENTS.toString();
        }

        viewModel.setTopLeftData(topLeftTitle, null, topLeftPerformanceString, null, 0, titleColorId, sublineColorId);
    }

    /**
     * Since combined mode requires showAll, the first getValue flag equals showAll. For example,
     * showAll and showTop both true give true here, and showAll false gives false.
     */
    private boolean haveData(ClientSentimentMainProductData data) {
        boolean isCombinedClients = data.isShowAllData() && data.isShowTopData();

        Integer positionsLong = data.getClientSentimentModel().getClientSentimentData()
                .getValue(data.isShowAllData() || isCombinedClients, true, false);
        return positionsLong != null && positionsLong != -1;
    }

    /**
     * isLong is recomputed first because setCombinedClientsInfo reads it right after dispatch.
     */
    private void showNormalMode(ClientSentimentMainProductData data) {
        boolean isCombinedClients = data.isShowAllData() && data.isShowTopData();

        isLong = commonUtils.getIsLong(data.isShowAllData(), data.isShowTopData(), isPositionalInfo,
                data.getClientSentimentModel().getClientSentimentData(), isLong);

        // Both flags select combined. Otherwise showAll selects all clients, and any other state,
        // including neither flag, falls to top clients.
        if (isCombinedClients) {
            setCombinedClientsInfo(data);
        } else if (data.isShowAllData()) {
            setAllClientsInfo(data);
        } else {
            setTopClientsInfo(data);
        }
    }

    /**
     * Reads the all-clients long position percentage and its end-of-day value. Colour switches
     * between the all-long and all-short colour by isLong, and the performance string is formatted
     * with last flag false.
     */
    private void setCombinedClientsInfo(ClientSentimentMainProductData data) {
        final ClientSentimentDataModel clientSentimentData = data.getClientSentimentModel().getClientSentimentData();
        Integer longValue = clientSentimentData.getLongPercentPositionsAllClients();
        Integer longValuePrev = clientSentimentData.getEodLongPercentPositionsAllClients();

        String topLeftTitle = StringLiterals.instance.SENTIMENT_ALL_CLIENTS.toString();
        int topLefTtitleColorId = (isLong) ? R.color.factsheet_client_sentiment_desc_all_long_color
                : R.color.factsheet_client_sentiment_desc_all_short_color;
        String topLeftSubTitle = infoUtils.getPercentStringForValue(longValue, isLong);
        int topLeftPerformance = infoUtils.getPerfValue(longValue, longValuePrev, isLong);
        int topLeftDrawableId = infoUtils.getDrawableBasedOnPerformance(topLeftPerformance);
        String topLefteftPerformanceString = infoUtils.getFormattedAbsPerformanceString(topLeftPerformance, isLong, false);
        String topLeftSubline = infoUtils.getBoughtSoldString(isLong, isPositionalInfo);

        viewModel.setTopLeftData(topLeftTitle, topLeftSubTitle, topLeftSubline, topLefteftPerformanceString,
                topLeftDrawableId, topLefTtitleColorId, topLefTtitleColorId);
    }

    /**
     * Uses fixed direction true and the all-long colour, so the isLong field has no effect here.
     */
    private void setAllClientsInfo(ClientSentimentMainProductData data) {
        final ClientSentimentDataModel clientSentimentData = data.getClientSentimentModel().getClientSentimentData();
        Integer longValue = clientSentimentData.getLongPercentPositionsAllClients();
        Integer longValuePrev = clientSentimentData.getEodLongPercentPositionsAllClients();

        String topLeftTitle = null;
        int topLeftTitleColor = R.color.factsheet_client_sentiment_desc_all_long_color;
        String topLeftSubTitle = infoUtils.getPercentStringForValue(longValue, true);
        String topLeftSubline = infoUtils.getBoughtSoldString(true, isPositionalInfo);

        String topLeftPerformanceString = null;
        int topLeftDrawableId = 0;
        // Performance is shown only at 50 or above. For example, 50 or 68 yield an icon and a
        // formatted string from getPerfValue(value, prev, true), while 49 or null leave icon id 0
        // and a null string.
        if (longValue != null && longValue >= 50) {
            int topLeftPerformance = infoUtils.getPerfValue(longValue, longValuePrev, true);
            topLeftDrawableId = infoUtils.getDrawableBasedOnPerformance(topLeftPerformance);
            topLeftPerformanceString = infoUtils.getFormattedAbsPerformanceString(topLeftPerformance, true, true);
        }

        viewModel.setTopLeftData(topLeftTitle, topLeftSubTitle, topLeftSubline, topLeftPerformanceString,
                topLeftDrawableId, topLeftTitleColor, topLeftTitleColor);
    }

    /**
     * Same as setAllClientsInfo on the top-clients position values, coloured with the top-long
     * colour.
     */
    private void setTopClientsInfo(ClientSentimentMainProductData data) {
        final ClientSentimentDataModel clientSentimentData = data.getClientSentimentModel().getClientSentimentData();
        Integer longValue = clientSentimentData.getLongPercentPositionsTopClients();
        Integer longValuePrev = clientSentimentData.getEodLongPercentPositionsTopClients();

        String topLeftTitle = null;
        int topLeftTitleColor = R.color.factsheet_client_sentiment_desc_top_long_color;
        String topLeftSubTitle = infoUtils.getPercentStringForValue(longValue, true);
        String topLeftSubline = infoUtils.getBoughtSoldString(true, isPositionalInfo);

        String topLeftPerformanceString = null;
        int topLeftDrawableId = 0;
        if (longValue != null && longValue >= 50) {
            int topLeftPerformance = infoUtils.getPerfValue(longValue, longValuePrev, true);
            topLeftDrawableId = infoUtils.getDrawableBasedOnPerformance(topLeftPerformance);
            topLeftPerformanceString = infoUtils.getFormattedAbsPerformanceString(topLeftPerformance, true, true);
        }

        viewModel.setTopLeftData(topLeftTitle, topLeftSubTitle, topLeftSubline, topLeftPerformanceString,
                topLeftDrawableId, topLeftTitleColor, topLeftTitleColor);
    }
}
