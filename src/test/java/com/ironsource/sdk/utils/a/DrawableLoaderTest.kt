/*
 * The tests write a 4 by 3 PNG with Bitmap.compress into a temporary folder and expect c().a on
 * its path to give a drawable of intrinsic size 4 by 3. A path where no file was created must fail
 * with exactly the message "file does not exists".
 */
package com.ironsource.sdk.utils.a

import android.graphics.Bitmap
import java.io.File
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class DrawableLoaderTest {
    @get:Rule val folder = TemporaryFolder()

    @Test
    fun loadsALocalImageFile() {
        val png = folder.newFile("logo.png")
        png.outputStream().use {
            Bitmap.createBitmap(4, 3, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it)
        }
        val drawable = c().a(png.path).getOrThrow()
        assertEquals(4, drawable.intrinsicWidth)
        assertEquals(3, drawable.intrinsicHeight)
    }

    @Test
    fun aMissingFileFailsWithItsOwnMessage() {
        val result = c().a(File(folder.root, "none.png").path)
        assertEquals("file does not exists", result.exceptionOrNull()?.message)
    }
}
