/*
 * Delivers an image as a Drawable through a callback, from either a remote URL fetched with
 * Picasso or a bundled drawable resource. The URL variant can call the callback more than once:
 * first with the placeholder, then with the loaded bitmap or the error drawable. The resource
 * variant calls it once, before returning.
 */
package com.bralatro.android.drawer

import android.content.Context
import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.support.v4.content.ContextCompat
import com.bralatro.android.R
import com.squareup.picasso.Picasso
import com.squareup.picasso.Target

sealed class ImageLoader {
    abstract fun load(
        context: Context,
        callback: (Drawable?) -> Unit
    ): Any

    data class Url(val url: String) : ImageLoader() {
        override fun load(
            context: Context,
            callback: (Drawable?) -> Unit
        ): Target {
            val target = object : Target {
                override fun onBitmapLoaded(
                    bitmap: Bitmap,
                    loadedFrom: Picasso.LoadedFrom
                ) {
                    callback(BitmapDrawable(context.resources, bitmap))
                }

                override fun onBitmapFailed(
                    e: Exception?,
                    errorDrawable: Drawable?
                ) {
                    // Here errorDrawable is the empty resource set by error() below, so the
                    // callback gets that drawable rather than the failure.
                    callback(errorDrawable)
                }

                override fun onPrepareLoad(drawable: Drawable?) {
                    // Called before loading starts, with the empty placeholder set below.
                    callback(drawable)
                }
            }

            Picasso.get()
                .load(url)
                .placeholder(R.drawable.empty)
                .error(R.drawable.empty)
                .into(target)
            // The target goes back to the caller to keep, because Picasso holds targets only
            // weakly and an unreferenced one can be collected before the image arrives.
            return target
        }
    }

    data class ResourceId(val resourceId: Int) : ImageLoader() {
        /**
         * Returns Unit, which meets the Any return type; there is no request to keep alive.
         */
        override fun load(context: Context, callback: (Drawable?) -> Unit) {
            callback(ContextCompat.getDrawable(context, resourceId))
        }
    }
}
