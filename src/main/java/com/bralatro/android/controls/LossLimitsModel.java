/*
 * Keeps the client-side state of a user's loss limits for three periods (day, week, calendar
 * month), both active and pending, and turns that state into display strings and UI flags. Each
 * server snapshot goes through setPendingAndActiveLossLimits. It first diffs the incoming lists
 * against the stored per-period slots, then clears and refills those slots. It then uses the
 * before and after counts to recompute three flags that the UI reads through the is getters.
 * Getters format active amounts as locale currency or as plain two-decimal numbers, and build
 * status text for pending changes. Change requests are held in requestedLossLimits, which keeps
 * only the latest one.
 */
package com.bralatro.android.controls;

import com.bralatro.android.model.StringLiterals;
import com.bralatro.framework.api.protos.DecimalProto;
import com.bralatro.iphone.api.protos.attributes.ActiveLossLimitProto;
import com.bralatro.iphone.api.protos.attributes.LossLimitPeriodProto;
import com.bralatro.iphone.api.protos.attributes.PendingLossLimitProto;
import com.bralatro.iphone.transport.utils.messagetranslators.attributes.DateTimeUtils;
import com.bralatro.iphone.transport.utils.messagetranslators.attributes.DecimalUtils;
import com.bralatro.iphone.utils.LocaleUtils;
import com.bralatro.iphone.utils.NumberUtils;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class LossLimitsModel {

    /**
     * Used as both the minimum and maximum fraction digits in getFormatedBigDecimal, so every
     * plain amount shows exactly two decimals.
     */
    private static final int BIG_DECIMAL_NUMBER_OF_DECIMALS = 2;

    /**
     * Recomputed on every pending update: true after a later snapshot adds pendings, or keeps
     * their count but changes one still in cooling-off.
     */
    private boolean lossLimitInfoAlertDialog;
    /**
     * Recomputed on every active update: true when a later snapshot changes the number of active
     * limits or changes one of them.
     */
    private boolean startSpeedBetSettingsLossLimitsFragmentActivity;
    /**
     * True only on a first update that carries a pending whose cooling-off has finished, unless
     * the caller has already marked the dialog as prompted.
     */
    private boolean showConfirmAfterCoolingDownAlert;
    /**
     * Recomputed by updatePendings on each pending update; it is not cleared in between.
     */
    private boolean hasLossLimitsPengingsWaitingForApproval = false;

    /**
     * Holds the last list passed in. Null also means that no active snapshot has been stored yet,
     * which is what isFirstUpdate tests.
     */
    private List<ActiveLossLimitProto> activeLossLimits;
    private List<PendingLossLimitProto> pendingLossLimits;

    /**
     * Per-period slots filled from the latest lists; null means the latest list had no entry for
     * that period.
     */
    private PendingLossLimitProto lossLimitDayPending;
    private PendingLossLimitProto lossLimitWeekPending;
    private PendingLossLimitProto lossLimitCalendarMonthPending;

    private ActiveLossLimitProto lossLimitDay;
    private ActiveLossLimitProto lossLimitWeek;
    private ActiveLossLimitProto lossLimitCalendarMonth;
    /**
     * Replaced by a new single-element list on each request, so it never holds more than one item.
     */
    private ArrayList<ActiveLossLimitProto> requestedLossLimits;
    /**
     * Set by the caller; here it only suppresses showConfirmAfterCoolingDownAlert.
     */
    private boolean approveLimitLossDialogAlreadyPrompted = false;
    private LossLimitPeriodProto lossLimitPeriodToApprove;
    /**
     * Rewritten on each pending update and also exposed through isStreamToStreamPendingChanged.
     */
    public boolean streamToStreamPendingChanged;

    /**
     * Counts filled pending slots whatever their content, so the result is 0 to 3.
     */
    public int getNumberOfActivePendings() {
        int number = 0;
        number = number + (lossLimitDayPending == null ? 0 : 1);
        number = number + (lossLimitWeekPending == null ? 0 : 1);
        number = number + (lossLimitCalendarMonthPending == null ? 0 : 1);
        return number;
    }

    /**
     * A slot counts only when it also carries a currentLimit. For example, a day entry with a
     * limit plus a week entry without one gives 1.
     */
    public int getNumberOfActiveLossLimits() {
        int number = 0;
        number = number + ((lossLimitDay != null && lossLimitDay.currentLimit != null)? 1 : 0);
        number = number + ((lossLimitWeek != null && lossLimitWeek.currentLimit != null ) ? 1 : 0);
        number = number + ((lossLimitCalendarMonth != null && lossLimitCalendarMonth.currentLimit != null ) ? 1 : 0);;
        return number;
    }

    /**
     * Pendings must be set first. setPendingLossLimits reads isFirstUpdate from the active list
     * left by the previous call, and setActiveLossLimits replaces that list.
     */
    public void setPendingAndActiveLossLimits(List<PendingLossLimitProto> pendingLossLimitProtos, List<ActiveLossLimitProto> activeLossLimitProtos){
        setPendingLossLimits(pendingLossLimitProtos);
        setActiveLossLimits(activeLossLimitProtos);
    }

    private void setPendingLossLimits(List<PendingLossLimitProto> pendingLossLimitProtos) {
        // The count and the diff are both taken before clearing, because both read the slots of
        // the previous snapshot.
        int numberOfPendingsBeforeUpdate = getNumberOfActivePendings();
        streamToStreamPendingChanged = streamToStreamPendingLossLimitsChanged(pendingLossLimitProtos);

        clearPendingLossLimitsVariables();
        pendingLossLimits = pendingLossLimitProtos;

        // Runs after the clear, so periods missing from the new list stay null instead of keeping
        // old entries.
        hasLossLimitsPengingsWaitingForApproval = updatePendings(pendingLossLimitProtos);

        int numberOfPendingsAfterUpdate = getNumberOfActivePendings();

        // Example: going from 1 to 2 pendings gives true. Keeping 2 with one changed entry still
        // in cooling-off gives true. Going from 2 to 1 gives false even if an entry changed.
        lossLimitInfoAlertDialog = (!isFirstUpdate()) && ((numberOfPendingsBeforeUpdate < numberOfPendingsAfterUpdate) || (numberOfPendingsBeforeUpdate == numberOfPendingsAfterUpdate && streamToStreamPendingChanged));

        // The first-update test here still sees the active list from the previous call. That is
        // because setActiveLossLimits runs after this method.
        showConfirmAfterCoolingDownAlert = isFirstUpdate() && hasLossLimitsPengingsWaitingForApproval && !approveLimitLossDialogAlreadyPrompted;
    }
    /**
     * Puts each entry in the slot for its period; with duplicate periods the later entry wins, and
     * other periods are ignored. Returns true if any entry had finished cooling-off, even one
     * later overwritten. A null list leaves every slot null and returns false.
     */
    private boolean updatePendings(List<PendingLossLimitProto> pendingLossLimitProtos) {
        boolean hasLossLimitsPendingsWaitingForApproval = false;
        if (pendingLossLimitProtos == null) {
        } else {
            for (PendingLossLimitProto pendingLossLimit : pendingLossLimitProtos) {
                switch (pendingLossLimit.lossLimitPeriod) {
                    case LOSS_LIMIT_DAY:
                        this.lossLimitDayPending = pendingLossLimit;
                        if (this.lossLimitDayPending.coolingOffPeriodComplete) {
                            hasLossLimitsPendingsWaitingForApproval = true;
                        }
                        break;
                    case LOSS_LIMIT_WEEK:
                        this.lossLimitWeekPending = pendingLossLimit;
                        if (this.lossLimitWeekPending.coolingOffPeriodComplete) {
                            hasLossLimitsPendingsWaitingForApproval = true;
                        }
                        break;
                    case LOSS_LIMIT_CALENDAR_MONTH:
                        this.lossLimitCalendarMonthPending = pendingLossLimit;
                        if (this.lossLimitCalendarMonthPending.coolingOffPeriodComplete) {
                            hasLossLimitsPendingsWaitingForApproval = true;
                        }
                        break;
                }
            }
        }
        return hasLossLimitsPendingsWaitingForApproval;
    }

    /**
     * Compares each incoming entry with the stored slot for its period by equals. A period with an
     * empty slot counts as changed, since equals on an object returns false for null. Periods
     * dropped from the new list are not seen here, but the count comparison in setActiveLossLimits
     * catches them.
     */
    private boolean streamToStreamActiveLossLimitsChanged(List<ActiveLossLimitProto> activeLossLimitProtos) {
        boolean streamToStreamActiveLossLimitsChanged = false;
       if (activeLossLimitProtos == null) {
        }else {
            for (ActiveLossLimitProto activeLossLimit : activeLossLimitProtos) {
                switch (activeLossLimit.lossLimitPeriod) {
                    case LOSS_LIMIT_DAY:
                        if(!activeLossLimit.equals(this.lossLimitDay)) {
                            streamToStreamActiveLossLimitsChanged = true;
                        }
                        break;
                    case LOSS_LIMIT_WEEK:
                        if(!activeLossLimit.equals(this.lossLimitWeek)) {
                            streamToStreamActiveLossLimitsChanged = true;
                        }
                        break;
                    case LOSS_LIMIT_CALENDAR_MONTH:
                        if(!activeLossLimit.equals(this.lossLimitCalendarMonth)) {
                            streamToStreamActiveLossLimitsChanged = true;
                        }
                        break;
                }
            }
        }
        return streamToStreamActiveLossLimitsChanged;
    }


    /**
     * Works like the active diff, but only entries still in cooling-off can mark a change. An
     * entry whose cooling-off has completed never sets the result, even if it differs from the
     * stored one.
     */
    private boolean streamToStreamPendingLossLimitsChanged(List<PendingLossLimitProto> pendingLossLimitProtos) {
        boolean streamToStreamPendingLossLimitsChanged = false;
        if (pendingLossLimitProtos == null) {
        }else {
            for (PendingLossLimitProto pendingLossLimit : pendingLossLimitProtos) {
                switch (pendingLossLimit.lossLimitPeriod) {
                    case LOSS_LIMIT_DAY:
                        if(!pendingLossLimit.equals(this.lossLimitDayPending) && pendingLossLimit.coolingOffPeriodComplete == false) {
                            streamToStreamPendingLossLimitsChanged = true;
                        }
                        break;
                    case LOSS_LIMIT_WEEK:
                        if(!pendingLossLimit.equals(this.lossLimitWeekPending) && pendingLossLimit.coolingOffPeriodComplete == false) {
                            streamToStreamPendingLossLimitsChanged = true;
                        }
                        break;
                    case LOSS_LIMIT_CALENDAR_MONTH:
                        if(!pendingLossLimit.equals(this.lossLimitCalendarMonthPending) && pendingLossLimit.coolingOffPeriodComplete == false) {
                            streamToStreamPendingLossLimitsChanged = true;
                        }
                        break;
                }
            }
        }
        return streamToStreamPendingLossLimitsChanged;
    }

    public List<PendingLossLimitProto> getPendingLossLimits() {
        return pendingLossLimits;
    }

    /**
     * isFirstUpdate is captured before clearActiveLossLimitsVariables nulls activeLossLimits;
     * otherwise every update would look like the first.
     */
    private void setActiveLossLimits(List<ActiveLossLimitProto> activeLossLimits) {
        boolean isFirstUpdate = isFirstUpdate();
        boolean streamToStreamActiveLossLimitsChanged = streamToStreamActiveLossLimitsChanged(activeLossLimits);

        int numberOfActiveLossLimitsBeforeUpdate = getNumberOfActiveLossLimits();

        clearActiveLossLimitsVariables();
        updateActiveLossLimits(activeLossLimits);

        int numberOfActiveLossLimitsAfterUpdate = getNumberOfActiveLossLimits();

        // Any change in the count triggers this, in either direction: 2 to 1 gives true, while 2
        // to 2 gives true only if some entry differs. The result is always false on a first
        // update.
        startSpeedBetSettingsLossLimitsFragmentActivity = (!isFirstUpdate) && ((numberOfActiveLossLimitsBeforeUpdate != numberOfActiveLossLimitsAfterUpdate) || (numberOfActiveLossLimitsBeforeUpdate == numberOfActiveLossLimitsAfterUpdate && streamToStreamActiveLossLimitsChanged));

    }

    /**
     * A null list leaves all slots and activeLossLimits null, so the next call is still treated as
     * a first update.
     */
    private void updateActiveLossLimits(List<ActiveLossLimitProto> activeLossLimits) {
        this.activeLossLimits = activeLossLimits;
        if (activeLossLimits == null) {
        } else {
            for (ActiveLossLimitProto activeLossLimit : activeLossLimits) {
                switch (activeLossLimit.lossLimitPeriod) {
                    case LOSS_LIMIT_DAY:
                        this.lossLimitDay = activeLossLimit;
                        break;
                    case LOSS_LIMIT_WEEK:
                        this.lossLimitWeek = activeLossLimit;
                        break;
                    case LOSS_LIMIT_CALENDAR_MONTH:
                        this.lossLimitCalendarMonth = activeLossLimit;
                        break;
                }
            }
        }
    }

    /**
     * True until some call has stored a non-null active list, and again after any call that passes
     * null.
     */
    private boolean isFirstUpdate() {
        return activeLossLimits == null;
    }


    /**
     * Also nulls the list, so getPendingLossLimits never returns a stale list once an update has
     * started.
     */
    private void clearPendingLossLimitsVariables() {

        this.lossLimitDayPending = null;
        this.lossLimitWeekPending = null;
        this.lossLimitCalendarMonthPending = null;
        this.pendingLossLimits = null;
    }

    /**
     * Nulling activeLossLimits here is why setActiveLossLimits has to read isFirstUpdate before
     * this call.
     */
    private void clearActiveLossLimitsVariables() {
        this.lossLimitDay = null;
        this.lossLimitWeek = null;
        this.lossLimitCalendarMonth = null;
        this.activeLossLimits = null;
    }

    public List<ActiveLossLimitProto> getActiveLossLimits() {
        return activeLossLimits;
    }


    /**
     * Formats the day limit as currency in the LocaleUtils currency. It falls back to the inactive
     * text when the slot or its currentLimit is missing, matching getEnableLossLimit24.
     */
    public String getLossLimit24hFormatted(){
        String lossLimit24h = "";
        if( lossLimitDay != null && lossLimitDay.currentLimit != null) {
            BigDecimal value = DecimalUtils.decodeBigDecimal(lossLimitDay.currentLimit);
            lossLimit24h = NumberUtils.instance.cashFromNumber(value, LocaleUtils.instance.getCurrency());
        } else {
            lossLimit24h = StringLiterals.instance.LOSS_LIMITS_DETAIL_INACTIVE.toString();
        }
        return lossLimit24h;
    }

    /**
     * The same check as the formatted variant, but the amount is rendered with
     * getFormatedBigDecimal, with no currency and no grouping.
     */
    public String getLossLimit24h(){
        String lossLimit24h = "";
        if( lossLimitDay != null && lossLimitDay.currentLimit != null) {
            BigDecimal value = DecimalUtils.decodeBigDecimal(lossLimitDay.currentLimit);
            lossLimit24h = getFormatedBigDecimal(value);
        } else {
            lossLimit24h = StringLiterals.instance.LOSS_LIMITS_DETAIL_INACTIVE.toString();
        }
        return lossLimit24h;
    }

    /**
     * A new DecimalFormat uses the default locale's symbols and half-even rounding. For example,
     * 1234.5 becomes 1234.50 and 10.005 becomes 10.00 where the locale uses a dot.
     */
    private String getFormatedBigDecimal(BigDecimal value) {
            DecimalFormat df = new DecimalFormat();
            df.setMaximumFractionDigits(BIG_DECIMAL_NUMBER_OF_DECIMALS);
            df.setMinimumFractionDigits(BIG_DECIMAL_NUMBER_OF_DECIMALS);
            df.setGroupingUsed(false);

            return df.format(value);
     }
    /**
     * Works like getLossLimit24hFormatted, but on the week slot.
     */
    public String getLossLimit7dFormatted(){
        String lossLimit7d = "";
        if( lossLimitWeek != null && lossLimitWeek.currentLimit != null) {
            BigDecimal value = DecimalUtils.decodeBigDecimal(lossLimitWeek.currentLimit);
            lossLimit7d = NumberUtils.instance.cashFromNumber(value, LocaleUtils.instance.getCurrency());
        }else{
            lossLimit7d = StringLiterals.instance.LOSS_LIMITS_DETAIL_INACTIVE.toString();
        }
        return lossLimit7d;
    }
    /**
     * Plain two-decimal form of the week limit, or the inactive text.
     */
    public String getLossLimit7d(){
        String lossLimit7d = "";
        if( lossLimitWeek != null && lossLimitWeek.currentLimit != null) {
            BigDecimal value = DecimalUtils.decodeBigDecimal(lossLimitWeek.currentLimit);
            lossLimit7d = getFormatedBigDecimal(value);
        }else{
            lossLimit7d = StringLiterals.instance.LOSS_LIMITS_DETAIL_INACTIVE.toString();
        }
        return lossLimit7d;
    }
    /**
     * Works like getLossLimit24hFormatted, but on the calendar-month slot.
     */
    public String getLossLimit30dFormatted() {
        String lossLimit30d = "";
        if( lossLimitCalendarMonth != null && lossLimitCalendarMonth.currentLimit != null) {
            BigDecimal value = DecimalUtils.decodeBigDecimal(lossLimitCalendarMonth.currentLimit);
            lossLimit30d = NumberUtils.instance.cashFromNumber(value, LocaleUtils.instance.getCurrency());
        }else{
            lossLimit30d = StringLiterals.instance.LOSS_LIMITS_DETAIL_INACTIVE.toString();
        }
        return lossLimit30d;
    }
    /**
     * Plain two-decimal form of the calendar-month limit, or the inactive text.
     */
    public String getLossLimit30d() {
        String lossLimit30d = "";
        if( lossLimitCalendarMonth != null && lossLimitCalendarMonth.currentLimit != null) {
            BigDecimal value = DecimalUtils.decodeBigDecimal(lossLimitCalendarMonth.currentLimit);
            lossLimit30d = getFormatedBigDecimal(value);
        }else{
            lossLimit30d = StringLiterals.instance.LOSS_LIMITS_DETAIL_INACTIVE.toString();
        }
        return lossLimit30d;
    }

    /**
     * Starts from an empty prefix, so the result is only the widget text, or empty when no month
     * pending exists.
     */
    public String getLossLimitCalendarMonthPendingMessage() {
        String lossLimitCalendarMonthPendingMessage = "";
        return getMessageForWidget(getLossLimitCalendarMonthPending(), lossLimitCalendarMonthPendingMessage);
    }

    /**
     * Same as the month message, for the week pending slot.
     */
    public String getLossLimitWeekPendingMessage() {
        String lossLimitWeekPendingMessage = "";
        return getMessageForWidget(getLossLimitWeekPending(), lossLimitWeekPendingMessage);
    }

    /**
     * Same as the month message, for the day pending slot.
     */
    public String getLossLimitDayPendingMessage() {
        String lossLimitDayPendingMessage = "";
        return getMessageForWidget(getLossLimitDayPending(), lossLimitDayPendingMessage);
    }

    public PendingLossLimitProto getLossLimitDayPending() {
        return lossLimitDayPending;
    }
    public PendingLossLimitProto getLossLimitWeekPending() {
        return lossLimitWeekPending;
    }
    public PendingLossLimitProto getLossLimitCalendarMonthPending() {
        return lossLimitCalendarMonthPending;
    }

    /**
     * Holds the single most recent request made through the add or remove methods below, or null
     * if none was made.
     */
    public ArrayList<ActiveLossLimitProto> getRequestedLossLimits() {
        return requestedLossLimits;
    }

    /**
     * Queues the currently stored active limit for the period. The queued value is null when that
     * slot is empty or the period is not one of the three.
     */
    public void removePendingLimitLoss(LossLimitPeriodProto lossLimitPeriodProto) {
        addItemInRequestedLossLimits(getActiveLimitLoss(lossLimitPeriodProto));
    }

    /**
     * Queues a proto that has only its period set and no currentLimit.
     */
    public void removeLimitLoss(LossLimitPeriodProto lossLimitPeriodProto) {
        ActiveLossLimitProto.Builder activeLossLimitProtoBuilder = new ActiveLossLimitProto.Builder();
        activeLossLimitProtoBuilder.lossLimitPeriod = lossLimitPeriodProto;

        final ActiveLossLimitProto lossLimitProto = activeLossLimitProtoBuilder.build();
        addItemInRequestedLossLimits(lossLimitProto);
    }

    /**
     * The default branch maps any other period to null.
     */
    private ActiveLossLimitProto getActiveLimitLoss(LossLimitPeriodProto lossLimitPeriodProto) {
        ActiveLossLimitProto activeLimitLoss = null;
        switch (lossLimitPeriodProto) {
            case LOSS_LIMIT_DAY:
                activeLimitLoss = this.lossLimitDay;
                break;
            case LOSS_LIMIT_WEEK:
                activeLimitLoss = this.lossLimitWeek;
                break;
            case LOSS_LIMIT_CALENDAR_MONTH:
                activeLimitLoss = this.lossLimitCalendarMonth;
                break;
            default :
                activeLimitLoss = null;
                break;
        }
        return activeLimitLoss;
    }

    /**
     * The amount is encoded through createActiveLossLimitProto before being queued.
     */
    public void addPendingLimitLoss(LossLimitPeriodProto lossLimitPeriodProto, BigDecimal limit) {
        ActiveLossLimitProto activeLossLimitProto = createActiveLossLimitProto(lossLimitPeriodProto, limit);
        addItemInRequestedLossLimits(activeLossLimitProto);
    }

    /**
     * Builds an active-limit proto with both fields set. The BigDecimal is converted by
     * DecimalUtils.encodeBigDecimal.
     */
    public ActiveLossLimitProto createActiveLossLimitProto(LossLimitPeriodProto lossLimitPeriodProto, BigDecimal limit) {
        final DecimalProto lossLimitDecimal = DecimalUtils.encodeBigDecimal(limit);

        ActiveLossLimitProto.Builder activeLossLimitProtoBuilder = new ActiveLossLimitProto.Builder();
        activeLossLimitProtoBuilder.currentLimit(lossLimitDecimal);
        activeLossLimitProtoBuilder.lossLimitPeriod(lossLimitPeriodProto);
        return activeLossLimitProtoBuilder.build();
    }

    /**
     * Uses the same rule as getNumberOfActiveLossLimits: the entry and its currentLimit must both
     * be present.
     */
    public boolean getEnableLossLimit24() {
        return lossLimitDay != null && lossLimitDay.currentLimit != null;
    }

    public boolean getEnableLossLimit30() {
        return lossLimitCalendarMonth != null && lossLimitCalendarMonth.currentLimit != null;
    }

    public boolean getEnableLossLimit7() {
        return lossLimitWeek != null && lossLimitWeek.currentLimit != null;
    }

    /**
     * Replaces the list rather than appending. For example, addPendingLimitLoss followed by
     * removeLimitLoss leaves only the removal request.
     */
    private void addItemInRequestedLossLimits(ActiveLossLimitProto lossLimitProto) {
        requestedLossLimits = new ArrayList<>();
        requestedLossLimits.add(lossLimitProto);
    }

    /**
     * Picks one of four texts by whether pendingLimit is present and whether cooling-off is
     * complete. With no pendingLimit and cooling-off done it gives the remove-limit text plus " -
     * " plus the pending-confirmation text. With an amount still cooling off it gives the currency
     * amount, the cooling-off text and the end date. A null pending returns the message unchanged.
     */
    private String getMessageForWidget(PendingLossLimitProto pendingLossLimit, String message) {
        if(pendingLossLimit != null){
            if(pendingLossLimit.pendingLimit == null && pendingLossLimit.coolingOffPeriodComplete){
                message = message + StringLiterals.instance.LOSS_LIMITS_DETAIL_REMOVE_LIMIT.toString() + " - " + StringLiterals.instance.LOSS_LIMITS_DETAIL_PENDING_CONFIRMATION.toString();
            }else if(pendingLossLimit.pendingLimit == null && !pendingLossLimit.coolingOffPeriodComplete){
                // The cooling-off branches read coolingOffPeriodEndDate, so that field must be set
                // whenever cooling-off is not complete.
                message = message + StringLiterals.instance.LOSS_LIMITS_DETAIL_REMOVE_LIMIT.toString() + " - " + StringLiterals.instance.LOSS_LIMITS_DETAIL_PENDING_COOLINGOFF.toString() + " " + formatDateForLossLimits(new Date(pendingLossLimit.coolingOffPeriodEndDate.millisecondsSinceEpoch));
            }else if(pendingLossLimit.pendingLimit != null && pendingLossLimit.coolingOffPeriodComplete){
                message = message + NumberUtils.instance.cashFromNumber(DecimalUtils.decodeBigDecimal(pendingLossLimit.pendingLimit), LocaleUtils.instance.getCurrency()) + " - " +  StringLiterals.instance.LOSS_LIMITS_DETAIL_PENDING_CONFIRMATION.toString();
            }else if(pendingLossLimit.pendingLimit != null && !pendingLossLimit.coolingOffPeriodComplete){
                message = message + NumberUtils.instance.cashFromNumber(DecimalUtils.decodeBigDecimal(pendingLossLimit.pendingLimit), LocaleUtils.instance.getCurrency()) + " - " +  StringLiterals.instance.LOSS_LIMITS_DETAIL_PENDING_COOLINGOFF.toString() + " " + formatDateForLossLimits(new Date(pendingLossLimit.coolingOffPeriodEndDate.millisecondsSinceEpoch));
            }
        }
        return message;
    }

    /**
     * Delegates all date formatting to DateTimeUtils, so both cooling-off messages share one date
     * format.
     */
    private String formatDateForLossLimits(Date date) {
        return DateTimeUtils.getDateddMMMHHmmString(date);
    }

    /**
     * Only stored and returned in this class; nothing here reads it.
     */
    public LossLimitPeriodProto getLossLimitPeriodToApprove() {
        return lossLimitPeriodToApprove;
    }

    public void setLossLimitPeriodToApprove(LossLimitPeriodProto lossLimitPeriodToApprove) {
        this.lossLimitPeriodToApprove = lossLimitPeriodToApprove;
    }

    public boolean isStreamToStreamPendingChanged() {
        return streamToStreamPendingChanged;
    }

    /**
     * Uses the inactive text only when no slot has a currentLimit; one or more active limits give
     * the active text.
     */
    public String getLossLimitsSettingsStatusMessage() {
        String lossLimitStatusMessage = "";
        if(getNumberOfActiveLossLimits() == 0){
            lossLimitStatusMessage = lossLimitStatusMessage + StringLiterals.instance.SPEEDBET_SETTINGS_LOSS_LIMITS_INACTIVE.toString();
        }else{
            lossLimitStatusMessage = lossLimitStatusMessage + StringLiterals.instance.ACCOUNT_DETAILS_LOSS_LIMITS_ACTIVE.toString();
        }
        return lossLimitStatusMessage;
    }

    public void setApproveLimitLossDialogAlreadyPrompted(boolean approveLimitLossDialogAlreadyPrompted) {
        this.approveLimitLossDialogAlreadyPrompted = approveLimitLossDialogAlreadyPrompted;
    }

    public boolean isLossLimitInfoAlertDialog() {
        return lossLimitInfoAlertDialog;
    }

    public boolean isStartSpeedBetSettingsLossLimitsFragmentActivity() {
        return startSpeedBetSettingsLossLimitsFragmentActivity;
    }

    public boolean isShowConfirmAfterCoolingDownAlert() {
        return showConfirmAfterCoolingDownAlert;
    }

}
