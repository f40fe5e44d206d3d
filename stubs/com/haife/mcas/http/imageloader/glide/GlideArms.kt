/* Stand-in for com.haife.mcas (not obtainable): image requests, handed on to Glide. */
package com.haife.mcas.http.imageloader.glide

import android.content.Context
import com.bumptech.glide.*

object GlideArms {
    fun with(context: Context): RequestManager = Glide.with(context)
}
