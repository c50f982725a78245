package util

import android.graphics.Bitmap
import android.os.Build

object BitmapUtils {
    /** The bitmap's config, or ARGB_8888 where it has none or one that can't be drawn into. */
    fun getSafeConfig(bitmap: Bitmap): Bitmap.Config {
        val config = bitmap.config ?: return Bitmap.Config.ARGB_8888
        return if (Build.VERSION.SDK_INT >= 26 && config == Bitmap.Config.HARDWARE) Bitmap.Config.ARGB_8888 else config
    }
}
