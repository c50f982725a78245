/*
 * Captures a Compose drawing as an ImageBitmap on request. A caller suspends in captureBitmap, and
 * the next drawCaptured call, made from a draw pass, renders its block into an off-screen canvas
 * and resumes that caller with the image. The waiting continuation is kept in snapshot state, so
 * draw or composition code that reads it through hasContinuation is observed and can run again
 * once a request arrives. On API 26 and above the block is drawn into an ImageReader surface's
 * hardware canvas and read back with PixelCopy. Below that, or after any exception, it is drawn
 * into a software ARGB_8888 bitmap.
 */
package app.common

import android.graphics.Bitmap
import android.graphics.PixelFormat
import android.media.ImageReader
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.view.PixelCopy
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.graphics.Canvas
import androidx.compose.ui.graphics.ImageBitmap
import androidx.compose.ui.graphics.ImageBitmapConfig
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.graphics.drawscope.DrawScope
import com.blankj.utilcode.util.LogUtils
import java.util.concurrent.atomic.AtomicBoolean
import kotlin.coroutines.Continuation
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.createCoroutine
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine
import kotlin.math.roundToInt
import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.suspendCancellableCoroutine

/**
 * 截屏绑定util
 *
 * @constructor 创建[BitmapCapturer]
 */
class BitmapCapturer : ContentPickRequest {

    /**
     * Holds at most one waiting request; a newer captureBitmap call replaces it and then passes
     * its own result on to the one it replaced.
     */
    private val continuationState = mutableStateOf<Continuation<ImageBitmap>?>(null)

    override suspend fun captureBitmap(): ImageBitmap {
        // The earlier waiter is read before this call's continuation overwrites it, so it is not
        // dropped.
        val cleanup = getContinuation()
        // Suspends until drawCaptured resumes the stored continuation; runCatching keeps a failed
        // capture as a Result so it can be forwarded to the earlier waiter before being rethrown
        // here.
        val result = runCatching { suspendCoroutine<ImageBitmap> { setContinuation(it) } }
        // 先前挂起的请求也拿到同一结果
        cleanup?.resumeWith(result)
        return result.getOrThrow()
    }


    suspend fun awaitImageAvailable(
        reader: ImageReader,
        handler: Handler
    ) {
        // Prevents a second resume when several images arrive before the listener is removed.
        val fired = AtomicBoolean(false)
        try {
            suspendCancellableCoroutine { cont ->
                reader.setOnImageAvailableListener(
                    ImageAvailableListener(cont, fired),
                    handler
                )
            }
        } finally {
            // Clearing the listener in finally also runs on cancellation, so the reader no longer
            // references the continuation afterwards.
            reader.setOnImageAvailableListener(null, handler)
        }
    }

    suspend fun awaitPixelCopy(reader: ImageReader): Bitmap {
        // Both the image listener and the PixelCopy callback are delivered on the main thread
        // through this handler.
        val handler = Handler(Looper.getMainLooper())

        // 确保至少有一帧画面写入 Surface
        awaitImageAvailable(reader, handler)

        val bitmap = Bitmap.createBitmap(
            reader.width,
            reader.height,
            Bitmap.Config.ARGB_8888
        )

        val resultCode = suspendCancellableCoroutine { cont ->
            PixelCopy.request(
                reader.surface,
                bitmap,
                PixelCopyListener(cont),
                handler
            )
        }

        // On a non-success code the bitmap is recycled and an IllegalStateException is thrown, so
        // the caller never gets a partial image.
        if (resultCode != PixelCopy.SUCCESS) {
            bitmap.recycle()
            error("PixelCopy failed with code: $resultCode")
        }

        return bitmap
    }

    // 回调监听
    private class PixelCopyListener(
        private val cont: CancellableContinuation<Int>
    ) : PixelCopy.OnPixelCopyFinishedListener {

        override fun onPixelCopyFinished(result: Int) {
            cont.resume(result)
        }
    }

    private class ImageAvailableListener(
        private val cont: CancellableContinuation<Unit>,
        private val fired: AtomicBoolean
    ) : ImageReader.OnImageAvailableListener {

        override fun onImageAvailable(reader: ImageReader) {
            // isActive skips a continuation that has already been cancelled.
            if (cont.isActive && fired.compareAndSet(false, true)) {
                cont.resume(Unit)
            }
        }
    }

    private fun getContinuation() = continuationState.value

    private fun setContinuation(value: Continuation<ImageBitmap>?) {
        continuationState.value = value
    }

    /**
     * 是否有[Continuation]回调
     */
    fun hasContinuation() = getContinuation() != null


    /**
     * 绘制回调
     */
    fun drawCaptured(drawScope: DrawScope, block: () -> Unit) {

        // Taking and clearing the continuation first means each request is served by at most one
        // draw pass; later passes see null and do nothing.
        getContinuation()?.let { cont ->
            setContinuation(null)
            // Adding Dispatchers.Main.immediate makes the bitmap coroutine run on the main thread,
            // and it does so without a dispatch when the call is already on it.
            val context = cont.context + Dispatchers.Main.immediate
            val bitmap: suspend () -> ImageBitmap = {
                try {
                    // Below API 26 the software path is used. An empty size makes either helper
                    // return null, and the !! then throws; the catch turns this into one software
                    // retry that fails the same way, so the waiter receives the exception.
                    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
                        drawScope.softwareBitmap(block)!!
                    } else {
                        drawScope.captureHardwareBitmap(block)!!
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                    drawScope.softwareBitmap(block)!!
                }
            }
            // Forwards the finished bitmap or failure to the waiting caller, while exposing the
            // merged context the started coroutine runs in.
            class DelegatingContinuation(override val context: CoroutineContext) :
                Continuation<ImageBitmap> {
                override fun resumeWith(result: Result<ImageBitmap>) {
                    cont.resumeWith(result)
                }
            }
            // createCoroutine only builds the coroutine; resume(Unit) starts it.
            bitmap.createCoroutine(DelegatingContinuation(context)).resume(Unit)
        }
    }

    /**
     * 使用 ImageReader + HardwareCanvas 对绘制上下文进行捕获。
     *
     * 该方法在配置了有效 [DrawScope] 大小后，通过 ImageReader 输出的 Surface 获取硬件 Canvas，
     * 将给定的绘制操作执行到硬件 Canvas 上，并在提交 Surface 后将渲染结果转换为 [ImageBitmap]。
     * 大小为空时返回 null。
     */
    suspend fun DrawScope.captureHardwareBitmap(block: () -> Unit): ImageBitmap? {
        if (this.size.isEmpty()) {
            LogUtils.i("withPickDrawContextByHardware size is empty", this.size)
            return null
        }
        // Dimensions are rounded, so 100.4 × 50.6 px becomes 100 × 51. The reader holds one
        // RGB_565 image, while the copy made from it is ARGB_8888.
        val imageReader = ImageReader.newInstance(
            this.size.width.roundToInt(),
            this.size.height.roundToInt(),
            PixelFormat.RGB_565,
            1
        )
        try {
            val hardwareCanvas = imageReader.surface.lockHardwareCanvas()
            val hardCanvas = androidx.compose.ui.graphics.Canvas(hardwareCanvas)
            // The scope's canvas is swapped temporarily so that block's draw calls land on the
            // capture canvas. The finally restores it even if block throws, and posting the canvas
            // produces the frame that awaitPixelCopy waits for.
            val oldCanvas: Canvas = this.drawContext.canvas
            try {
                this.drawContext.canvas = hardCanvas
                block()
            } finally {
                this.drawContext.canvas = oldCanvas
                imageReader.surface.unlockCanvasAndPost(hardwareCanvas)
            }
            return awaitPixelCopy(imageReader).asImageBitmap()
        } finally {
            // Closing the reader in finally releases its surface whether the copy succeeds, fails
            // or is cancelled.
            imageReader.close()
        }
    }


    /**软件位图*/
    private fun DrawScope.softwareBitmap(block: () -> Unit): ImageBitmap? {
        if (this.size.isEmpty()) return null
        val imageBitmap = ImageBitmap(
            this.size.width.roundToInt(),
            this.size.height.roundToInt(),
            ImageBitmapConfig.Argb8888
        )
        // Uses the same canvas swap as the hardware path, but block draws straight into the
        // ImageBitmap, so no readback is needed.
        val hardCanvas = androidx.compose.ui.graphics.Canvas(imageBitmap)

        val oldCanvas: Canvas = this.drawContext.canvas
        try {
            this.drawContext.canvas = hardCanvas
            block()
        } finally {
            this.drawContext.canvas = oldCanvas
        }
        return imageBitmap
    }
}
