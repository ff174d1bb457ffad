/*
 * Parses the string as a java.net.URL and returns its opened stream; the caller must close it.
 */
package com.ironsource.sdk.utils.a

import java.io.IOException
import java.io.InputStream
import java.net.URL

internal object b : a {
    @Throws(IOException::class)
    override fun a(url: String): InputStream {
        return URL(url).openStream()
    }
}
