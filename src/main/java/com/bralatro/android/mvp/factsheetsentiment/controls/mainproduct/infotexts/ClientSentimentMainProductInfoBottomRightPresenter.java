/*
 * Fills the bottom-right info block of the client-sentiment main product control through one
 * viewModel.setBottomRightData call per update. setupNormalMode asks haveData whether a usable
 * value exists and otherwise shows the insufficient-data state. With data, it updates the isLong
 * field via commonUtils, then picks a combined, all-clients or top-clients layout from the showAll
 * and showTop flags. Every layout reads the notional-based long percentage getters, with
 * isPositionalInfo set to false, and infoUtils builds all texts, icons and performance values.
 */
package com.bralatro.android.mvp.factsheetsentiment.controls.mainproduct.infotexts;

import com.bralatro.android.R;
import com.bralatro.android.model.StringLiterals;
import com.bralatro.android.model.product.ClientSentimentDataModel;
import com.bralatro.android.mvp.base.BaseData;
import com.bralatro.android.mvp.base.BasePresenter;
import com.bralatro.android.mvp.factsheetsentiment.ClientSentimentUtils;
import com.bralatro.android.mvp.factsheetsentiment.controls.mainproduct.ClientSentimentMainProductData;

public class ClientSentimentMainProductInfoBottomRightPresenter extends BasePresenter<IClientSentimentMainProductInfoViewModel> {

    private final ClientSentimentMainProductInfoUtils infoUtils;
    private final ClientSentimentUtils commonUtils;
    /**
     * Always false here; it goes to getIsLong and getBoughtSoldString, and haveData passes the
     * same false as the second getValue flag.
     */
    private final boolean isPositionalInfo = false;

    /**
     * Last getIsLong result, fed back as the previous value on the next update. Only
     * setCombinedClientsInfo reads it when building output.
     */
    private boolean isLong = false;

    public ClientSentimentMainProductInfoBottomRightPresenter(IClientSentimentMainProductInfoViewModel viewModel,
                                                              ClientSentimentMainProductInfoUtils infoUtils,
                                                              ClientSentimentUtils commonUtils) {
        super(viewModel);

        this.infoUtils = infoUtils;
        this.commonUtils = commonUtils;
    }

    /**
     * Always throws UnsupportedOperationException; this presenter is driven only through
     * setupNormalMode or setupInsufficientDataMode.
     */
    @Deprecated
    @Override
    public void setData(BaseData data) {
        throw new UnsupportedOperationException("Calling setData on this presenter is not supported!");
    }

    /**
     * Callers can call this directly: when haveData finds a null or -1 value, the block is
     * rendered as insufficient data instead of in a normal layout.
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
     * The no-value text goes in the third argument of setBottomRightData and is set only in
     * combined mode, along with the top-clients title. Outside combined mode every text is null,
     * the icon id is 0, and both colours stay grey.
     */
    public void setupInsufficientDataMode(ClientSentimentMainProductData data) {
        String bottomRightTitle = null;
        String bottomRightSubTitle = null;
        Integer titleColorId = R.color.factsheet_client_sentiment_title_grey_color;
        Integer sublineColorId = R.color.factsheet_client_sentiment_title_grey_color;
        String bottomRightPerformanceString = null;

        boolean isCombinedClients = data.isShowAllData() && data.isShowTopData();
        if (isCombinedClients) {
            bottomRightTitle = StringLiterals.instance.SENTIMENT_TOP_CLIENTS.toString();
            bottomRightPerformanceString = StringLiterals.instance.SENTIMENT_NO_VALUE.toString();
        }

        viewModel.setBottomRightData(bottomRightTitle, null, bottomRightPerformanceString, bottomRightSubTitle,
                0, titleColorId, sublineColorId);
    }

    /**
     * The first getValue flag is true only for all clients shown alone. Combined mode (showAll and
     * showTop both true) is therefore checked with false, like the top-clients-only case; null or
     * -1 counts as no data.
     */
    private boolean haveData(ClientSentimentMainProductData data) {
        boolean isCombinedClients = data.isShowAllData() && data.isShowTopData();
        boolean isShowAllData = data.isShowAllData() && !isCombinedClients;

        Integer positionsLong = data.getClientSentimentModel().getClientSentimentData().getValue(isShowAllData, false, false);
        return positionsLong != null && positionsLong != -1;
    }

    /**
     * The getIsLong call must come before dispatch, since the combined layout reads the refreshed
     * isLong for colour, text and performance.
     */
    private void showNormalMode(ClientSentimentMainProductData data) {
        boolean isCombinedClients = data.isShowAllData() && data.isShowTopData();

        isLong = commonUtils.getIsLong(data.isShowAllData(), data.isShowTopData(), isPositionalInfo,
                data.getClientSentimentModel().getClientSentimentData(), isLong);

        // Both flags set selects combined. Otherwise showAll selects all clients, and every
        // remaining state, including neither flag set, selects top clients.
        if (isCombinedClients) {
            setCombinedClientsInfo(data);
        } else if (data.isShowAllData()) {
            setAllClientsInfo(data);
        } else {
            setTopClientsInfo(data);
        }
    }

    /**
     * Reads top clients' notional long percentage and its end-of-day value. Colour, percent text,
     * subline and performance all follow isLong, and the performance string uses last flag false.
     */
    private void setCombinedClientsInfo(ClientSentimentMainProductData data) {
        final ClientSentimentDataModel clientSentimentData = data.getClientSentimentModel().getClientSentimentData();
        Integer longValue = clientSentimentData.getLongPercentNotionalTopClients();
        Integer longValuePrev = clientSentimentData.getEodLongPercentNotionalTopClients();

        String bottomLeftTitle = StringLiterals.instance.SENTIMENT_TOP_CLIENTS.toString();
        int bottomLeftTitleColor = (isLong) ? R.color.factsheet_client_sentiment_desc_top_long_color
                : R.color.factsheet_client_sentiment_desc_top_short_color;
        String bottomLeftSubTitle = infoUtils.getPercentStringForValue(longValue, isLong);
        String bottomLeftSubline = infoUtils.getBoughtSoldString(isLong, isPositionalInfo);
        int bottomLeftPerformance = infoUtils.getPerfValue(longValue, longValuePrev, isLong);
        int bottomLeftDrawableId = infoUtils.getDrawableBasedOnPerformance(bottomLeftPerformance);
        String bottomLeftPerformanceString = infoUtils.getFormattedAbsPerformanceString(bottomLeftPerformance, isLong, false);

        viewModel.setBottomRightData(bottomLeftTitle, bottomLeftSubTitle, bottomLeftSubline, bottomLeftPerformanceString,
                bottomLeftDrawableId, bottomLeftTitleColor, bottomLeftTitleColor);
    }

    /**
     * Reads the all-clients notional values with fixed direction false, so neither the percent
     * text nor the subline depends on the isLong field.
     */
    private void setAllClientsInfo(ClientSentimentMainProductData data) {
        final ClientSentimentDataModel clientSentimentData = data.getClientSentimentModel().getClientSentimentData();
        Integer shortValue = clientSentimentData.getLongPercentNotionalAllClients();
        Integer shortValuePrev = clientSentimentData.getEodLongPercentNotionalAllClients();

        String bottomLeftTitle = null;
        String bottomLeftSubTitle = infoUtils.getPercentStringForValue(shortValue, false);
        String bottomLeftSubLine = infoUtils.getBoughtSoldString(false, isPositionalInfo);
        String bottomLeftPerformanceString = null;
        int bottomLeftIconDrawableId = 0;

        // Performance is shown only below 50. For example, a value of 30 yields getPerfValue(30,
        // prev, false), an icon and a formatted string, while 50, 71 or null keep icon id 0 and a
        // null string.
        if (shortValue != null && shortValue < 50) {
            int bottomLeftPerformance = infoUtils.getPerfValue(shortValue, shortValuePrev, false);
            bottomLeftIconDrawableId = infoUtils.getDrawableBasedOnPerformance(bottomLeftPerformance);
            bottomLeftPerformanceString = infoUtils.getFormattedAbsPerformanceString(bottomLeftPerformance, false, true);
        }

        viewModel.setBottomRightData(bottomLeftTitle, bottomLeftSubTitle, bottomLeftSubLine, bottomLeftPerformanceString,
                bottomLeftIconDrawableId, R.color.factsheet_client_sentiment_desc_all_short_color,
                R.color.factsheet_client_sentiment_desc_all_short_color);
    }

    /**
     * Same steps as setAllClientsInfo on the top-clients notional values, coloured with the
     * top-short colour.
     */
    private void setTopClientsInfo(ClientSentimentMainProductData data) {
        final ClientSentimentDataModel clientSentimentData = data.getClientSentimentModel().getClientSentimentData();
        Integer shortValue = clientSentimentData.getLongPercentNotionalTopClients();
        Integer shortValuePrev = clientSentimentData.getEodLongPercentNotionalTopClients();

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

        viewModel.setBottomRightData(bottomLeftTitle, bottomLeftSubTitle, bottomLeftSubLine, bottomLeftPerformanceString,
                bottomLeftIconDrawableId, R.color.factsheet_client_sentiment_desc_top_short_color,
                R.color.factsheet_client_sentiment_desc_top_short_color);
    }
}
