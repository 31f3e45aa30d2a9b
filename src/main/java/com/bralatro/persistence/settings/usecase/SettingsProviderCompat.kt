/*
 * Splits one stored settings stream into two views by key: a legacy part holding the keys in
 * OLD_SETTINGS_KEYS, and a new part holding every other key. Each stored value is split, both
 * halves are cached in two fields under the instance lock, and each half is published as its own
 * deduplicated, replayed stream. A write to either part replaces only that cached half and then
 * stores the merged whole through the wrapped provider. If the other half was never cached, the
 * upload first takes one stored value to fill it in.
 */
package com.bralatro.persistence.settings.usecase

import com.bralatro.account.injection.AccountScope
import com.bralatro.collections.group
import com.bralatro.persistence.settings.types.GroupId
import com.bralatro.persistence.settings.types.SettingKey
import com.bralatro.persistence.settings.types.SettingKey.*
import com.bralatro.persistence.settings.types.SettingValue
import com.bralatro.persistence.settings.types.Settings
import io.reactivex.Completable
import io.reactivex.Observable
import javax.inject.Inject

@AccountScope
class SettingsProviderCompat @Inject constructor(private val settingsProvider: SettingsProvider) : ISettingsProvider {

    /**
     * This chain is not shared, so each derived stream that is subscribed repeats the split and
     * the cache update for every stored value. A later stored value overwrites halves that were
     * posted locally.
     */
    private val jointSettingsObservable: Observable<LegacyAndNewSettings> = settingsProvider.settingsObservable
        .map { LegacyAndNewSettings(it.splitLegacySettings(), it.splitNewSettings()) }
        .doOnNext { synchronized(this) {
            // Inside this lambda, `this` is the enclosing instance, so it takes the same lock as
            // the write methods.
            legacySettings = it.legacySettings
            newSettings = it.newSettings
        } }

    /**
     * uploadSettings reads both fields. If either is still unset, it is first filled from the
     * stored settings.
     */
    private lateinit var legacySettings: Settings
    private lateinit var newSettings: Settings

    /**
     * distinctUntilChanged compares the split Settings, so a stored change that touches only
     * legacy keys emits nothing here. replay(1) hands the latest half to late subscribers.
     */
    override val settingsObservable: Observable<Settings> = jointSettingsObservable
        .map(LegacyAndNewSettings::newSettings)
        .distinctUntilChanged()
        .replay(1)
        .refCount()

    val legacySettingsObservable: Observable<Settings> = jointSettingsObservable
        .map(LegacyAndNewSettings::legacySettings)
        .distinctUntilChanged()
        .replay(1)
        .refCount()

    fun postLegacySettings(settings: Settings): Completable {
        // Only legacy keys are kept, so any new key in `settings` is ignored. For example, posting
        // {g: {CHART_THEME, X}} keeps only CHART_THEME.
        synchronized(this) { legacySettings = settings.splitLegacySettings() }
        return uploadSettings()
    }

    override fun storeSettings(settings: Settings): Completable {
        // Any legacy key in `settings` is dropped, which leaves the legacy half unchanged.
        synchronized(this) { newSettings = settings.splitNewSettings() }
        return uploadSettings()
    }

    // Legacy and new settings are stored together as one settings object.
    private fun uploadSettings(): Completable = synchronized(this) {
        if (!::legacySettings.isInitialized || !::newSettings.isInitialized) {
            // If the stored stream completes without emitting, firstOrError fails and the returned
            // Completable errors without storing.
            return@synchronized settingsProvider.settingsObservable.firstOrError().flatMapCompletable { stored ->
                synchronized(this) {
                    if (!::legacySettings.isInitialized) legacySettings = stored.splitLegacySettings()
                    if (!::newSettings.isInitialized) newSettings = stored.splitNewSettings()
                }
                // Both fields are set by now, so this second call goes straight to the merge.
                uploadSettings()
            }
        }
        val mergedGroups = merge(legacySettings.groups, newSettings.groups)
        // Both fields come from the legacy half. filterKeys keeps them from whatever Settings last
        // filled that half.
        val mergedSettings = Settings(mergedGroups, legacySettings.quantityDesignator, legacySettings.transactionalBasedStopLoss)
        // The merge is built when this method is called, not when the Completable is subscribed.
        settingsProvider.storeSettings(mergedSettings)
    }

    // Joins the values of groups that have the same id; for a key in both, the second map's value wins.
    private fun merge(legacyGroups: Map<GroupId, Map<SettingKey, SettingValue>>, newGroups: Map<GroupId, Map<SettingKey, SettingValue>>)
            : Map<GroupId, Map<SettingKey, SettingValue>> {
        // flatMap then toMap lets later pairs overwrite earlier ones. Legacy {g: {A: 1}} and new
        // {g: {B: 2}} give {g: {A: 1, B: 2}}.
        return (legacyGroups.toList() + newGroups.toList()).group()
            .mapValues { (_, v) ->
                v.flatMap(Map<SettingKey, SettingValue>::toList).toMap()
            }
    }

    private fun Settings.splitLegacySettings() = filterKeys { it in OLD_SETTINGS_KEYS }

    private fun Settings.splitNewSettings() = filterKeys { it !in OLD_SETTINGS_KEYS }

    /**
     * A group whose keys are all filtered out stays in the map as an empty map.
     */
    private fun Settings.filterKeys(predicate: (SettingKey) -> Boolean): Settings =
        copy(groups = groups.mapValues { (_, values) -> values.filterKeys(predicate) })

    private data class LegacyAndNewSettings(val legacySettings: Settings, val newSettings: Settings)

    companion object {

        // Keys kept in the legacy settings; all other keys belong to the new settings.
        private val OLD_SETTINGS_KEYS = listOf(
            SELECTED_CALENDAR_RANGE,
            CALENDAR_ALERT_TIMER,
            CALENDAR_MARKET_TIMER,
            CALENDAR_EXCLUDED_COUNTRIES,
            CALENDAR_LOCAL_COUNTRIES,
            SCHEDULED_EVENTS_AUTO_REMOVE_DELAY,
            DISPLAY_MESSAGE_ON_NEW_COUNTRY,
            PLACING_AN_ORDER,
            DEFAULT_EXPIRY_LIMIT,
            DEFAULT_EXPIRY_SE,
            LIMIT_DISTANCE_IN_POINTS,
            SE_DISTANCE_IN_POINTS,
            STOP_DISTANCE,
            TRANSACTION_BASED_STOPLOSS,
            MARGIN_STOP_LOSS_DISTANCE,
            STOP_LOSS_DISTANCE_TYPE,
            STOP_LOSS_BY_DEFAULT,
            STOP_LOSS_BY_DEFAULT_TYPE,
            TAKE_PROFIT_BY_DEFAULT,
            TAKE_PROFIT_DISTANCE_TYPE,
            TAKE_PROFIT_DISTANCE_IN_POINTS,
            REMEMBER_QUANTITY,
            BOUNDARIES_ENABLED,
            BOUNDARY_DISTANCE,
            BOUNDARY_DISTANCE_TYPE,
            STOP_ORDER_TRIGGERING_ENABLED,
            DEFAULT_SE_TRIGGERING_SIDE,
            DEFAULT_STOP_LOSS_TRIGGERING_SIDE,
            FORWARDS_EXPIRY_TYPE,
            CLIENT_SENTIMENT_ACTIVATED,
            MIN_LIMIT_ORDER_DISTANCE,
            MAX_LIMIT_ORDER_DISTANCE,
            STOP_LOSS_LIMIT_24,
            CHART_TYPE_SELECTED,
            CHART_INTERVAL_SELECTED,
            CHART_MAGNIFICATION_GLASS,
            CHART_THEME,
            ACCOUNT_NETTING_ENABLED,
            DASHBOARD_WATCHLIST_PRICES_SHOW_HIGHLOW,
            DASHBOARD_WATCHLIST_PRICES_SHOW_PERFORMANCE,
            MOBILE_HOME_SCREEN
        )
    }
}
