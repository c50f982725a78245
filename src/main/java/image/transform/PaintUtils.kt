/*
 * Builds paints that draw a bitmap centred inside a given area.
 */
package image.transform

import android.graphics.Bitmap
import android.graphics.BitmapShader
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.Shader

object PaintUtils {
    /** A paint that fills with [bitmap] centred in a [width]×[height] area. */
    fun createBitmapPaint(bitmap: Bitmap, width: Int, height: Int): Paint {
        val shader = BitmapShader(bitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP)
        // Each offset is half the size difference: a 100×50 bitmap in a 200×200 area shifts by
        // (50, 75). A larger bitmap gets negative offsets and is cropped.
        shader.setLocalMatrix(Matrix().apply { setTranslate((width - bitmap.width) / 2f, (height - bitmap.height) / 2f) })
        return Paint(Paint.ANTI_ALIAS_FLAG or Paint.FILTER_BITMAP_FLAG).apply { this.shader = shader }
    }
}
