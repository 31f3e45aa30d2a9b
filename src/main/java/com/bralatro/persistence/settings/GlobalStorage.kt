/*
 * Reads and writes two string entries in the default shared preferences. When an entry is absent,
 * getTwitterKeys falls back to a bundled string resource. Each entry falls back on its own, so a
 * stored key can be paired with the default secret.
 */
package com.bralatro.persistence.settings

import android.content.Context
import android.content.SharedPreferences
import android.preference.PreferenceManager
import androidx.core.content.edit
import com.bralatro.android.R
import com.bralatro.android.model.TwitterApiKeys
import javax.inject.Inject
import javax.inject.Singleton

/**
 * Storage for global persistent values such as Twitter API keys
 */
@Singleton
class GlobalStorage @Inject constructor(private val context: Context) {
    private val preferences: SharedPreferences = PreferenceManager.getDefaultSharedPreferences(context)

    fun getTwitterKeys(): TwitterApiKeys {
        // Passing null as the default makes a missing entry trigger the resource fallback.
        val consumerKey     = preferences.getString(KEY_TWITTER_CONSUMER_KEY, null)
                ?: context.getString(R.string.default_twitter_api_key)

        val consumerSecret  = preferences.getString(KEY_TWITTER_CONSUMER_SECRET, null)
                ?: context.getString(R.string.default_twitter_api_secret)

        return TwitterApiKeys(consumerKey, consumerSecret)
    }

    fun setTwitterKeys(value: TwitterApiKeys) {
        // The core-ktx edit block puts both strings in one editor and applies them together,
        // asynchronously by default.
        preferences.edit {
            putString(KEY_TWITTER_CONSUMER_KEY, value.consumerKey)
            putString(KEY_TWITTER_CONSUMER_SECRET, value.consumerSecret)
        }
    }

    // –––––––––––––––––––––––––––––––––––––––– Const properties ––––––––––––––––––––––––––––––––––––––––
    companion object {
        /**
         * These names are the stored keys; renaming them leaves existing values unread, so the
         * resource defaults apply.
         */
        private const val KEY_TWITTER_CONSUMER_KEY      = "twitterConsumerKey"
        private const val KEY_TWITTER_CONSUMER_SECRET   = "twitterConsumerSecret"
    }
}
