/*
 * Fills the bottom-left info block of the client-sentiment main product control, sending a title,
 * texts, colour resource ids and an icon id through a single viewModel.setBottomLeftData call.
 * setupNormalMode uses haveData to decide whether there is a usable value. If there is none, it
 * falls back to setupInsufficientDataMode. Otherwise it refreshes the isLong field through
 * commonUtils and picks a combined, all-clients or top-clients layout from the two show flags.
 * Formatting is delegated to infoUtils, and every layout reads the position-based long percentage
 * getters.
 */
package com.bralatro.android.mvp.factsheetsentiment.controls.mainproduct.infotexts;

import com.bralatro.android.R;
import com.bralatro.android.model.StringLiterals;
import com.bralatro.android.model.product.ClientSentimentDataModel;
import com.bralatro.android.mvp.base.BaseData;
import com.bralatro.android.mvp.base.BasePresenter;
import com.bralatro.android.mvp.factsheetsentiment.ClientSentimentUtils;
import com.bralatro.android.mvp.factsheetsentiment.controls.mainproduct.ClientSentimentMainProductData;

public class ClientSentimentMainProductInfoBottomLeftPresenter extends BasePresenter<IClientSentimentMainProductInfoViewModel> {

    private final ClientSentimentMainProductInfoUtils infoUtils;
    private final ClientSentimentUtils commonUtils;
    /**
     * Always true here; it is handed to getIsLong and getBoughtSoldString, and haveData passes the
     * same value as the second getValue flag.
     */
    private final boolean isPositionalInfo = true;

    /**
     * Holds the last getIsLong result and is passed back in as the previous value on the next
     * update, so state carries over between calls on one instance.
     */
    private boolean isLong = false;

    public ClientSentimentMainProductInfoBottomLeftPresenter(IClientSentimentMainProductInfoViewModel viewModel,
                                                             ClientSentimentMainProductInfoUtils infoUtils,
                                                             ClientSentimentUtils commonUtils) {
        super(viewModel);

        this.infoUtils = infoUtils;
        this.commonUtils = commonUtils;
    }

    /**
     * Always throws; updates must go through setupNormalMode or setupInsufficientDataMode, which
     * take ClientSentimentMainProductData rather than BaseData.
     */
    @Deprecated
    @Override
    public void setData(BaseData data) {
        throw new UnsupportedOperationException("Calling setData on this presenter is not supported!");
    }

    /**
     * Main entry point: callers need not check for data first, because a null or -1 value from
     * haveData routes to the insufficient-data rendering instead.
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
     * Both colours are grey. Only when all and top clients are shown together does the block get a
     * top-clients title and a no-value subline; otherwise every text argument is null and the icon
     * id is 0.
     */
    public void setupInsufficientDataMode(ClientSentimentMainProductData data) {
        String title = null;
        String subline = null;
        Integer titleColorId = R.color.factsheet_client_sentiment_title_grey_color;
        Integer sublineColorId = R.color.factsheet_client_sentiment_title_grey_color;

        boolean isCombinedClients = data.isShowAllData() && data.isShowTopData();
        if (isCombinedClients) {
            title = StringLiterals.instance.SENTIMENT_TOP_CLIENTS.toString();
            subline = StringLiterals.instance.SENTIMENT_NO_VALUE.toString();
        }

        viewModel.setBottomLeftData(title, null, subline, null, 0, titleColorId, sublineColorId);
    }

    /**
     * The first getValue flag is true only when all clients are shown alone. In combined mode
     * (both flags true) it is false, the same as in the top-clients-only case.
     */
    private boolean haveData(ClientSentimentMainProductData data) {
        boolean isCombinedClients = data.isShowAllData() && data.isShowTopData();
        boolean isShowAllData = data.isShowAllData() && !isCombinedClients;

        Integer positionsLong = data.getClientSentimentModel().getClientSentimentData().getValue(isShowAllData, true, false);
        return positionsLong != null && positionsLong != -1;
    }

    /**
     * isLong must be updated before the layout method runs, because setCombinedClientsInfo reads
     * it for colour, percentage, subline and performance.
     */
    private void showNormalMode(ClientSentimentMainProductData data) {
        boolean isCombinedClients = data.isShowAllData() && data.isShowTopData();

        isLong = commonUtils.getIsLong(data.isShowAllData(), data.isShowTopData(), isPositionalInfo,
                data.getClientSentimentModel().getClientSentimentData(), isLong);

        // Combined wins when both flags are set; any state without showAll, including both flags
        // false, ends in the top-clients layout.
        if (isCombinedClients) {
            setCombinedClientsInfo(data);
        } else if (data.isShowAllData()) {
            setAllClientsInfo(data);
        } else {
            setTopClientsInfo(data);
        }
    }

    /**
     * Shows top clients' long position percentage and its change against the end-of-day value.
     * Title and subline share one colour chosen by isLong, and the performance string is formatted
     * with its last flag false.
     */
    private void setCombinedClientsInfo(ClientSentimentMainProductData data) {
        final ClientSentimentDataModel clientSentimentData = data.getClientSentimentModel().getClientSentimentData();
        Integer longValue = clientSentimentData.getLongPercentPositionsTopClients();
        Integer longValuePrev = clientSentimentData.getEodLongPercentPositionsTopClients();

        String bottomLeftTitle = StringLiterals.instance.SENTIMENT_TOP_CLIENTS.toString();
        int bottomLeftTitleColor = (isLong) ? R.color.factsheet_client_sentiment_desc_top_long_color
                : R.color.factsheet_client_sentiment_desc_top_short_color;
        String bottomLeftSubTitle = infoUtils.getPercentStringForValue(longValue, isLong);
        String bottomLeftSubline = infoUtils.getBoughtSoldString(isLong, isPositionalInfo);
        int bottomLeftPerformance = infoUtils.getPerfValue(longValue, longValuePrev, isLong);
        int bottomLeftDrawableId = infoUtils.getDrawableBasedOnPerformance(bottomLeftPerformance);
        String bottomLeftPerformanceString = infoUtils.getFormattedAbsPerformanceString(bottomLeftPerformance, isLong, false);

        viewModel.setBottomLeftData(bottomLeftTitle, bottomLeftSubTitle, bottomLeftSubline, bottomLeftPerformanceString,
                bottomLeftDrawableId, bottomLeftTitleColor, bottomLeftTitleColor);
    }

    /**
     * Uses fixed direction false for the percent and bought/sold text, so the isLong field has no
     * effect on this layout.
     */
    private void setAllClientsInfo(ClientSentimentMainProductData data) {
        final ClientSentimentDataModel clientSentimentData = data.getClientSentimentModel().getClientSentimentData();
        Integer shortValue = clientSentimentData.getLongPercentPositionsAllClients();
        Integer shortValuePrev = clientSentimentData.getEodLongPercentPositionsAllClients();

        String bottomLeftTitle = null;
        String bottomLeftSubTitle = infoUtils.getPercentStringForValue(shortValue, false);
        String bottomLeftSubLine = infoUtils.getBoughtSoldString(false, isPositionalInfo);
        String bottomLeftPerformanceString = null;
        int bottomLeftIconDrawableId = 0;

        // The change icon and text appear only below 50. For example, 42 gets a performance value
        // from 42 and its end-of-day value, while 50, 63 or null leave icon id 0 and a null
        // performance string.
        if (shortValue != null && shortValue < 50) {
            int bottomLeftPerformance = infoUtils.getPerfValue(shortValue, shortValuePrev, false);
            bottomLeftIconDrawableId = infoUtils.getDrawableBasedOnPerformance(bottomLeftPerformance);
            bottomLeftPerformanceString = infoUtils.getFormattedAbsPerformanceString(bottomLeftPerformance, false, true);
        }

        viewModel.setBottomLeftData(bottomLeftTitle, bottomLeftSubTitle, bottomLeftSubLine, bottomLeftPerformanceString,
                bottomLeftIconDrawableId, R.color.factsheet_client_sentiment_desc_all_short_color,
                R.color.factsheet_client_sentiment_desc_all_short_color);
    }

    /**
     * Mirrors setAllClientsInfo, but reads the top-clients position values and colours title and
     * subline with the top-short colour.
     */
    private void setTopClientsInfo(ClientSentimentMainProductData data) {
        final ClientSentimentDataModel clientSentimentData = data.getClientSentimentModel().getClientSentimentData();
        Integer shortValue = clientSentimentData.getLongPercentPositionsTopClients();
        Integer shortValuePrev = clientSentimentData.getEodLongPercentPositionsTopClients();

        String bottomLeftTitle = null;
        String bottomLeftSubTitle = infoUtils.getPercentStringForValue(shortValue, false);
        String bottomLeftSubLine = infoUtils.getBoughtSoldString(false, isPositionalInfo);
        String bottomLeftPerformanceString = null;
        int bottomLeftIconDrawableId = 0;

        if (shortValue != null && shortValue < 50) {
            int bottomLeftPerformance = infoUtils.getPerfValue(shortValue, shortValuePrev, false);
            bottomLeftIconDrawableId = infoUtils.getDrawableBasedOnPerformance(bottomLeftPerformance);
            bottomLeftPerformanceString = infoUtils.getFormattedAbsPerformanceString(bottomLeftPerformance, false, true);
        }

        viewModel.setBottomLeftData(bottomLeftTitle, bottomLeftSubTitle, bottomLeftSubLine, bottomLeftPerformanceString,
                bottomLeftIconDrawableId, R.color.factsheet_client_sentiment_desc_top_short_color,
                R.color.factsheet_client_sentiment_desc_top_short_color);
    }
}
