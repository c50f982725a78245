/*
 * Bundles the executors and the DiffUtil item callback used for background list diffing. The
 * Builder takes the callback up front and lets callers assign executors through its public fields.
 * build() fills in a shared background pool when none was given.
 */
package app.list.diff

import androidx.recyclerview.widget.DiffUtil.ItemCallback
import java.util.concurrent.Executor
import java.util.concurrent.Executors

class AsyncDiffConfig<T>(
     val mainThreadExecutor: Executor?,
    val backgroundThreadExecutor: Executor,
    /**
     * ItemCallback that supports creating DiffUtil.
     *
     * @return ItemCallback
     */
    val diffCallback: ItemCallback<T>
) {
    class Builder<T> constructor(
        mDiffCallback: ItemCallback<T>
    ) {
        /**
         * May stay null; build() passes it through unchanged.
         */
        var mMainThreadExecutor: Executor? = null
        var mBackgroundThreadExecutor: Executor? = null
        private val mDiffCallback: ItemCallback<T>

        /**
         * Creates an AsyncDiffConfig with the given parameters.
         *
         * @return A new AsyncDiffConfig.
         */
        fun build(): AsyncDiffConfig<T> {
            // Lazily creates one fixed pool of two threads, shared by every Builder in the
            // process, and guards its creation with sExecutorLock.
            if (mBackgroundThreadExecutor == null) {
                synchronized(sExecutorLock) {
                    if (sDiffExecutor == null) {
                        sDiffExecutor = Executors.newFixedThreadPool(2)
                    }
                }
                mBackgroundThreadExecutor = sDiffExecutor
            }
            // The background executor is non-null here: either the caller's own or the shared
            // pool.
            return AsyncDiffConfig(
                mMainThreadExecutor,
                mBackgroundThreadExecutor!!,
                mDiffCallback
            )
        }

        companion object {
            private val sExecutorLock = Any()
            private var sDiffExecutor: Executor? = null
        }

        /**
         * Required - ItemCallback that supports creating DiffUtil.
         *
         * @param mDiffCallback ItemCallback
         */
        init {
            this.mDiffCallback = mDiffCallback
        }
    }
}
