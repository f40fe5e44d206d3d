/* Stand-in for com.haife.mcas (not obtainable): image requests, handed on to Glide. */
package com.haife.mcas.http.imageloader.glide

import android.content.Context
import com.bumptech.glide.Glide
import com.bumptech.glide.RequestManager

object GlideArms {
    fun with(context: Context): RequestManager = Glide.with(context)
}
