package com.ralbenex.commonbase.utils

import kotlinx.coroutines.CancellableContinuation
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException

/**
 * Resumes only while the continuation still waits, so a second callback or one after cancelling
 * is dropped.
 */
fun <T> CancellableContinuation<T>.resumeSafely(value: T) {
    if (isActive) resume(value)
}

fun <T> CancellableContinuation<T>.resumeWithExceptionSafely(e: Throwable) {
    if (isActive) resumeWithException(e)
}
