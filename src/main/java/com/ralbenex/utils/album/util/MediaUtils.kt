/*
 * Decodes images from a media source into downsampled, orientation-corrected bitmaps, and holds
 * DCIM, camera and app-name values. decodeScaledBitmap drives the flow: it reads bounds only, then
 * picks an inSampleSize with calculateSampleSize or calculatePowerOfTwoScale. It decodes through
 * decodeBitmap, which samples more coarsely on OutOfMemoryError, and hands the result with the
 * orientation from readOrientation to rotateBitmap for the final transform and fit. A fresh
 * read-mode descriptor is opened for the bounds read, for each decode attempt and for the
 * orientation read.
 */
package com.ralbenex.utils.album.util

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.PaintFlagsDrawFilter
import android.os.Environment
import androidx.exifinterface.media.ExifInterface
import com.ralbenex.utils.album.source.BaseMediaSource
import com.blankj.utilcode.util.AppUtils
import java.io.File
import java.io.FileDescriptor
import java.io.IOException
import kotlin.math.roundToInt

object MediaUtils {

    val dcimPath: String =
        Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM).absolutePath
    val cameraPath: String =
        dcimPath + File.separator + "Camera"
    /**
     * Read on first use, with all spaces removed, so "My App" becomes "MyApp".
     */
    val appName: String by lazy {
        AppUtils.getAppName().replace(" ", "")
    }

    /**
     * 计算采样因子，节省内存
     */
    fun calculateSampleSize(imageWidth: Int, imageHeight: Int): Int {
        // 宽高取偶数
        var actualWidth = imageWidth
        var actualHeight = imageHeight
        if (actualWidth % 2 == 1) {
            actualWidth++
        }
        if (actualHeight % 2 == 1) {
            actualHeight++
        }
        val maxNumOfPixels = (actualWidth.coerceAtLeast(actualHeight)).toFloat()
        val minSideLength = (actualWidth.coerceAtMost(actualHeight)).toFloat()
        var minSampleSize = 1
        // The short-to-long ratio is at most 1. Near-square images (above 9/16) use bands on the
        // long side: 3000x4000 has ratio 0.75 and long side 4000, giving 2, while a long side of
        // 12000 gives 12000/1920 = 6.
        val ratio = minSideLength / maxNumOfPixels
        if (ratio <= 1 && ratio > 9f / 16f) {
            if (maxNumOfPixels < 1664) {
                minSampleSize = 1
            } else if (maxNumOfPixels in 1664f..4989f) {
                minSampleSize = 2
            } else if (maxNumOfPixels in 4991f..10239f) {
                minSampleSize = 4
            } else {
                minSampleSize = (maxNumOfPixels / 1920).toInt()
                if (minSampleSize < 1) minSampleSize = 1
            }
        } else if (ratio <= 9f / 16f && ratio > 0.5) {
            minSampleSize = (maxNumOfPixels / 1920).toInt()
            if (minSampleSize == 0) minSampleSize = 1
        } else {
            // At 0.5 and below, the 1920 limit grows by 1/ratio: 1000x4000 has ratio 0.25, so
            // ceil(4000/7680) = 1.
            minSampleSize =
                Math.ceil((maxNumOfPixels / (1920f / ratio)).toDouble())
                    .toInt()
        }
        return minSampleSize
    }

    fun decodeBitmap(
        inputSource: BaseMediaSource,
        options: BitmapFactory.Options,
        requestSize: Int
    ): Bitmap? {
        try {
            val fileDescriptor = inputSource.getFileDescriptor("r") ?: return null
            return BitmapFactory.decodeFileDescriptor(fileDescriptor, null, options)
        } catch (e: OutOfMemoryError) {
            // requestSize is the memory limit from decodeScaledBitmap. Once either measured side
            // falls below it, the error is rethrown rather than retried. Otherwise the sample size
            // doubles, for example from 2 to 4, which quarters the pixel count, and the decode
            // repeats.
            if (options.outWidth < requestSize || options.outHeight < requestSize) throw e
            options.inSampleSize *= 2
            return decodeBitmap(inputSource, options, requestSize)
        }
    }

    /**
     * Largest power of two that keeps length/scale at or above requestSize, or 1. Example: length
     * 4000 with request 1000 gives 4 (1000), and length 1500 gives 1. The exact fit to requestSize is
     * left to rotateBitmap.
     */
    fun calculatePowerOfTwoScale(length: Int, requestSize: Int): Int {
        var scale = 2
        // Length 3000 with request 1000 goes to scale 4 (750), misses 1000 exactly, and steps back
        // to 2.
        while (length / scale > requestSize) {
            scale *= 2
        }

        return if (length / scale == requestSize) {
            scale
        } else scale / 2
    }

    /**
     * Falls back to ORIENTATION_NORMAL when the descriptor is null, the tag is absent or reading
     * throws an IOException.
     */
    fun readOrientation(descriptor: FileDescriptor?): Int {
        try {
            if (null != descriptor) {
                return ExifInterface(descriptor).getAttributeInt(
                    ExifInterface.TAG_ORIENTATION,
                    ExifInterface.ORIENTATION_NORMAL
                )
            }
        } catch (e: IOException) {
            e.printStackTrace()
        }
        return ExifInterface.ORIENTATION_NORMAL
    }

    fun rotateBitmap(originBitmap: Bitmap, orientation: Int, requestSize: Int): Bitmap {
        val matrix = Matrix()
        // Moves the centre to the origin so the flip or rotation below turns about it; the later
        // translate places it at the output's centre.
        matrix.postTranslate(-originBitmap.width / 2.0f, -originBitmap.height / 2.0f)
        when (orientation) {
            ExifInterface.ORIENTATION_FLIP_HORIZONTAL -> {
                matrix.postScale(-1f, 1f)
            }

            ExifInterface.ORIENTATION_FLIP_VERTICAL -> {
                matrix.postScale(1f, -1f)
            }

            ExifInterface.ORIENTATION_ROTATE_90 -> {
                matrix.postRotate(90f)
            }

            ExifInterface.ORIENTATION_ROTATE_180 -> {
                matrix.postRotate(180f)
            }

            ExifInterface.ORIENTATION_ROTATE_270 -> {
                matrix.postRotate(270f)
            }

            ExifInterface.ORIENTATION_TRANSPOSE -> {
                matrix.postRotate(90f)
                matrix.postScale(-1f, 1f)
            }

            ExifInterface.ORIENTATION_TRANSVERSE -> {
                matrix.postRotate(270f)
                matrix.postScale(-1f, 1f)
            }
        }
        // EXIF values from TRANSPOSE upward (transpose, rotate 90, transverse, rotate 270) involve
        // a quarter turn, so width and height swap; lower values keep the source size.
        var outWidth = if (ExifInterface.ORIENTATION_TRANSPOSE > orientation) originBitmap.width else originBitmap.height
        var outHeight = if (ExifInterface.ORIENTATION_TRANSPOSE > orientation) originBitmap.height else originBitmap.width

        matrix.postTranslate(outWidth / 2.0f, outHeight / 2.0f)

        // Shrinks only when a side exceeds requestSize, scaling about the origin after centring:
        // 3000x2000 with request 1000 gets ratio 1/3 and becomes 1000x667.
        if (requestSize > 0 && (outWidth > requestSize || outHeight > requestSize)) {
            val ratio: Float
            if (outWidth > outHeight) {
                ratio = requestSize.toFloat() / outWidth.toFloat()
                outWidth = requestSize
                outHeight = (outHeight.toFloat() * ratio).roundToInt()
            } else {
                ratio = requestSize.toFloat() / outHeight.toFloat()
                outHeight = requestSize
                outWidth = (outWidth.toFloat() * ratio).roundToInt()
            }
            matrix.postScale(ratio, ratio, 0.0f, 0.0f)
        }
        try {
            val bitmap = Bitmap.createBitmap(outWidth, outHeight, Bitmap.Config.ARGB_8888)
            val canvas = Canvas(bitmap)
            canvas.setBitmap(bitmap)
            canvas.setDrawFilter(PaintFlagsDrawFilter(0, Paint.ANTI_ALIAS_FLAG or Paint.FILTER_BITMAP_FLAG))
            canvas.drawBitmap(originBitmap, matrix, null)
            // The source is recycled only after a successful draw, so callers must not reuse it.
            originBitmap.recycle()

            return bitmap
        } catch (e: OutOfMemoryError) {
            // If the output can't be allocated, the source comes back unrotated and unscaled.
            return originBitmap
        }
    }

    fun decodeScaledBitmap(
        inputSource: BaseMediaSource,
        requestSize: Int,
        memoryLimit: Int,
        inMutable: Boolean = false
    ): Bitmap? {
        try {
            // Any Exception yields null, but an OutOfMemoryError rethrown by decodeBitmap is an
            // Error and propagates.
            val fileDescriptor: FileDescriptor = inputSource.getFileDescriptor("r") ?: return null
            val option = BitmapFactory.Options()
            option.inJustDecodeBounds = true
            option.inSampleSize = 1

            BitmapFactory.decodeFileDescriptor(fileDescriptor, null, option)

            if (option.outWidth <= 0 || option.outHeight <= 0) return null

            // A requestSize of zero or less uses the heuristic. Otherwise the larger axis sample
            // is taken, e.g. 4000x3000 with request 1000 gives 4, which decodes to 1000x750.
            if (requestSize <= 0) {
                option.inSampleSize = calculateSampleSize(option.outWidth, option.outHeight)
            } else if (option.outWidth > requestSize || option.outHeight > requestSize) {
                val sampleSizeX = calculatePowerOfTwoScale(option.outWidth, requestSize)
                val sampleSizeY = calculatePowerOfTwoScale(option.outHeight, requestSize)
                option.inSampleSize = sampleSizeX.coerceAtLeast(sampleSizeY)
            }
            option.inJustDecodeBounds = false
            option.inMutable = inMutable
            // memoryLimit becomes decodeBitmap's floor, below which an OutOfMemoryError is no
            // longer retried.
            val originBitmap = decodeBitmap(inputSource, option, memoryLimit) ?: return null

            return rotateBitmap(originBitmap, readOrientation(inputSource.getFileDescriptor("r")), requestSize)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return null
    }
}
