package image.transform

import android.graphics.Bitmap
import coil3.size.Size as TargetSize

abstract class BitmapTransformation {

    /**
     * Returns the cache key for this transformation.
     */
    abstract fun getCacheKey(): String

    /**
     * Applies this transformation to the [bitmap].
     */
    abstract suspend fun transform(bitmap: Bitmap, size: TargetSize): Any?

    override fun equals(other: Any?) =
        this === other || other is BitmapTransformation && getCacheKey() == other.getCacheKey()

    /**
     * Equality and hash come only from the cache key, so instances with equal keys are
     * interchangeable in sets and maps.
     */
    override fun hashCode() = getCacheKey().hashCode()

    override fun toString(): String {
        return "${this::class.simpleName}(cacheKey=${getCacheKey()})"
    }

}
