/*
 * Loads a Drawable from an HTTPS address, through a pluggable stream opener, or from a local file
 * path. Failures come back as Result.failure instead of as thrown exceptions. The public
 * constructor uses the URL-based opener, and the private one accepts any opener.
 */
package com.ironsource.sdk.utils.a

import android.graphics.drawable.Drawable
import android.webkit.URLUtil
import java.io.File
import java.io.IOException

class c private constructor(private val connectionFactory: a) : d {
    constructor() : this(b)

    override fun a(url: String): Result<Drawable> {
        return try {
            // Only https addresses go to the network. Anything else, including plain http, is
            // treated as a file path.
            if (URLUtil.isHttpsUrl(url)) {
                loadFromUrl(url)
            } else {
                val file = File(url)
                if (file.exists().not()) return Result.failure(Exception("file does not exists"))
                Drawable.createFromPath(file.path)
                    ?.let { Result.success(it) }
                    ?: Result.failure(Exception("failed to create a drawable"))
            }
        } catch (e: Exception) {
            Result.failure(e)
        }
    }

    @Throws(IOException::class)
    private fun loadFromUrl(url: String): Result<Drawable> {
        return connectionFactory.a(url).use { stream ->
            Drawable.createFromStream(stream, File(url).name)
                ?.let { Result.success(it) }
                ?: return Result.failure(Exception("failed to create a drawable"))
        }
    }
}
