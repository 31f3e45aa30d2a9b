/*
 * Pre-Lollipop fade-in that plays the R.anim.fadein resource on the view.
 */
package com.bralatro.android.util.animation

import android.view.View
import com.bralatro.android.R

class FadeInAnimation(view: View) : PreLollipopAnimation(view, R.anim.fadein)
