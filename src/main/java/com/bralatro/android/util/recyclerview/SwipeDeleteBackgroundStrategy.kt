/*
 * Fills a swipe-to-delete background with the delete_red color. The canvas is clipped to the given
 * bounds first, because drawColor paints the whole current clip area.
 */
package com.bralatro.android.util.recyclerview

import android.content.Context
import android.graphics.Canvas
import android.support.v4.content.ContextCompat

import com.bralatro.android.R

object SwipeDeleteBackgroundStrategy : CanvasDrawStrategy {
    override fun draw(
        context: Context,
        canvas: Canvas,
        left: Int,
        top: Int,
        right: Int,
        bottom: Int
    ) {
        val backgroundColor = ContextCompat.getColor(context, R.color.delete_red)
        canvas.clipRect(left, top, right, bottom)
        canvas.drawColor(backgroundColor)
    }
}
