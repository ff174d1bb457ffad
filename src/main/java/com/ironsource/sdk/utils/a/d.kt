/*
 * Loads a Drawable from an address or path, returning a Result instead of throwing.
 */
package com.ironsource.sdk.utils.a

import android.graphics.drawable.Drawable

interface d {
    fun a(url: String): Result<Drawable>
}
