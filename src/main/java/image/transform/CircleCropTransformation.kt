/*
 * Crops a bitmap to a circle cut from a square whose side is the source's shorter side. Equal
 * cache keys across instances make any two CircleCropTransformation objects compare equal.
 */
package image.transform

import android.graphics.Bitmap
import android.graphics.Canvas
import kotlin.math.min
import coil3.size.Size as TargetSize
import util.BitmapUtils

class CircleCropTransformation : BitmapTransformation() {

    private val cacheKey = CircleCropTransformation::class.qualifiedName.toString()

    override fun getCacheKey() = cacheKey

    override suspend fun transform(bitmap: Bitmap, options: TargetSize): Any? {
        // The side comes from the bitmap alone, e.g. 400x300 gives 300x300 with radius 150,
        // whatever size is requested.
        val size = min(bitmap.width, bitmap.height)

        val config = BitmapUtils.getSafeConfig(bitmap)

        val newBitmap = Bitmap.createBitmap(size, size, config)

        val canvas = Canvas(newBitmap)

        val paint = PaintUtils.createBitmapPaint(bitmap, size, size)

        val radius = size / 2f

        // Drawing a circle at the center leaves the corners outside it transparent or empty.
        canvas.drawCircle(radius, radius, radius, paint)

        return newBitmap
    }

}
