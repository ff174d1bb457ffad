// Stand-in for AppMetrica's AndroidUtils: runs a block on a system service, and compares the API level.
package com.yandex.metrica.impl.ob

import android.content.Context
import android.os.Build
import android.util.Log

object AndroidUtils {
    /** Gives the block's result, or null when the service is missing or the block throws. */
    @JvmStatic
    fun <T, R> withSystemService(
        block: (T) -> R?,
        context: Context,
        serviceName: String,
        whileWhat: String,
        serviceDescription: String
    ): R? = try {
        @Suppress("UNCHECKED_CAST")
        val service = context.getSystemService(serviceName) as T?
        if (service == null) {
            Log.w("AppMetrica", "$serviceDescription is null while $whileWhat")
            null
        } else {
            block(service)
        }
    } catch (t: Throwable) {
        Log.w("AppMetrica", "Failed while $whileWhat", t)
        null
    }

    @JvmStatic
    fun isApiAtLeast(apiLevel: Int): Boolean = Build.VERSION.SDK_INT >= apiLevel
}
