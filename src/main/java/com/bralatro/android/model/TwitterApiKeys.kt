/*
 * Holds a consumer key and secret together as one immutable value.
 */
package com.bralatro.android.model

data class TwitterApiKeys(val consumerKey: String, val consumerSecret: String)
