package com.bralatro.analysis

import java.text.SimpleDateFormat
import java.util.Locale

val COPYRIGHT_DATE_FORMATTER = SimpleDateFormat("yyyy", Locale.UK)

/**
 * Locale.UK keeps month abbreviations English whatever the device locale. Three spaces separate
 * date from time.
 */
val NEWS_PUBLISHED_DATETIME_FORMATTER = SimpleDateFormat("dd MMM yyyy   HH:mm", Locale.UK)
