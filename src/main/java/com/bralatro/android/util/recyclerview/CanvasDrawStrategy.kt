/*
 * Draws into a canvas rectangle given by pixel edges, as the swipe background.
 */
package com.bralatro.android.util.recyclerview

import android.content.Context
import android.graphics.Canvas

interface CanvasDrawStrategy {
    fun draw(context: Context, canvas: Canvas, left: Int, top: Int, right: Int, bottom: Int)
}
