/*
 * Title setters an account screen offers for positions and pending orders, with or without a
 * count.
 */
package com.bralatro.account.account.view

interface IAccountView {
    fun setPositionTitle()

    fun setPositionTitleWithCount(openPositionsCount: Int)

    fun setOrdersTitle()

    fun setOrdersTitleWithCount(openOrdersCount: Int)
}
