/*
 * Kotlin-lambda helpers for TextView: text-change listeners built from optional lambdas, and a
 * setter that shows text at a maximum size and then turns on uniform auto-size. The three
 * single-event functions hand one lambda, by named argument, to addTextChangedListener.
 */
package com.bralatro.android.util.extensions.view

import android.support.v4.widget.TextViewCompat
import android.text.Editable
import android.text.TextWatcher
import android.util.TypedValue
import android.widget.TextView

fun TextView.beforeTextChanged(action: (text: CharSequence, start: Int, count: Int, after: Int) -> Unit): TextWatcher = addTextChangedListener(beforeTextChanged = action)

fun TextView.onTextChanged(action: (text: CharSequence, start: Int, before: Int, count: Int) -> Unit): TextWatcher = addTextChangedListener(onTextChanged = action)

fun TextView.afterTextChanged(action: (text: Editable) -> Unit): TextWatcher = addTextChangedListener(afterTextChanged = action)

/**
 * Any lambda left null is skipped for its event. The watcher is returned so the caller can later
 * pass it to removeTextChangedListener.
 */
fun TextView.addTextChangedListener(
    beforeTextChanged: ((text: CharSequence, start: Int, count: Int, after: Int) -> Unit)? = null,
    onTextChanged: ((text: CharSequence, start: Int, before: Int, count: Int) -> Unit)? = null,
    afterTextChanged: ((text: Editable) -> Unit)? = null
): TextWatcher {

    val watcher = object : TextWatcher {
        override fun beforeTextChanged(text: CharSequence, start: Int, count: Int, after: Int) {
            beforeTextChanged?.invoke(text, start, count, after)
        }

        override fun onTextChanged(text: CharSequence, start: Int, before: Int, count: Int) {
            onTextChanged?.invoke(text, start, before, count)
        }

        override fun afterTextChanged(text: Editable) {
            afterTextChanged?.invoke(text)
        }
    }

    // This calls TextView's own member overload, because members take precedence over extensions,
    // so it does not recurse.
    this.addTextChangedListener(watcher)
    return watcher
}

fun TextView.setAutoSize(
    text: String,
    autoSizeMinTextSize: Int,
    autoSizeMaxTextSize: Int,
    autoSizeStepGranularity: Int = 2
) {
    // Auto-size is switched off first, because TextView ignores setTextSize while auto-size is on.
    // The max size (sp) and the text are then applied, and uniform auto-size in sp is turned back
    // on in a posted block that runs after this call returns.
    TextViewCompat.setAutoSizeTextTypeWithDefaults(
        this,
        TextViewCompat.AUTO_SIZE_TEXT_TYPE_NONE
    )
    setTextSize(TypedValue.COMPLEX_UNIT_SP, autoSizeMaxTextSize.toFloat())
    setText(text)

    post {
        TextViewCompat.setAutoSizeTextTypeUniformWithConfiguration(this,
            autoSizeMinTextSize,
            autoSizeMaxTextSize,
            autoSizeStepGranularity,
            TypedValue.COMPLEX_UNIT_SP)
    }
}
