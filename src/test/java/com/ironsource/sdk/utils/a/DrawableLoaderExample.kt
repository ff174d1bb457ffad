package com.ironsource.sdk.utils.a

import android.graphics.Bitmap
import java.io.File
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Loads a drawable from a PNG file, then tries a missing file and an http URL, which is read as a path. */
@RunWith(RobolectricTestRunner::class)
class DrawableLoaderExample {
    @Test
    fun run() {
        val png = File.createTempFile("logo", ".png")
        // PNG ignores the quality argument; the 8x5 size is what the printed drawable size can be
        // checked against.
        png.outputStream().use { Bitmap.createBitmap(8, 5, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) }
        val loader: d = c()
        loader.a(png.path).onSuccess { println("${png.name}: ${it.intrinsicWidth}x${it.intrinsicHeight} drawable") }
        // A path that was never created and an http URL.
        for (url in listOf(File(png.parent, "none.png").path, "http://localhost/logo.png")) {
            println("$url: ${loader.a(url).exceptionOrNull()?.message}")
        }
        // Deleted here, so the file stays behind if a call above throws.
        png.delete()
    }
}
