/*
 * Inflates the account switch layout into this row and sets its label from the shared string
 * literals.
 */
package com.bralatro.account.switch_.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import com.bralatro.android.R
import com.bralatro.android.model.StringLiterals

class AccountSwitchView : LinearLayout {

    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    /**
     * Runs for every constructor, and the label is set only here, never refreshed later.
     */
    init {
        inflate(context, R.layout.account_switch_view, this)
        (findViewById<View>(R.id.account_switch_text) as TextView)
            .text = StringLiterals.instance.MENU_ACCOUNT_SWITCH.toString()
    }
}
