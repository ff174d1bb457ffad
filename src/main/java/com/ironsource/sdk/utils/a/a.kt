/*
 * Declares how to open an InputStream from a URL string, failing with IOException.
 */
package com.ironsource.sdk.utils.a

import java.io.IOException
import java.io.InputStream

interface a {
    @Throws(IOException::class)
    fun a(url: String): InputStream
}
