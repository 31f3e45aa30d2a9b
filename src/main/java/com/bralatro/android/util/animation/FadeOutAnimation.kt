/*
 * Pre-Lollipop fade-out that plays the R.anim.fadeout resource on the view.
 */
package com.bralatro.android.util.animation

import android.view.View
import com.bralatro.android.R

class FadeOutAnimation(view: View) : PreLollipopAnimation(view, R.anim.fadeout)
