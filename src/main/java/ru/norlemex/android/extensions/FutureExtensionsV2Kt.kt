/*
 * Suspends until the Future completes. Its callback resumes with the result or rethrows its
 * exception, and cancelling the coroutine cancels the Future.
 */
package ru.norlemex.android.extensions

import android.util.Log

import com.koushikdutta.async.future.Future

import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException

import kotlinx.coroutines.suspendCancellableCoroutine

suspend fun <T> Future<T>.awaitV2(): T = suspendCancellableCoroutine { cont ->
    cont.invokeOnCancellation { e ->
        Log.d("Future", "invokeOnCancellation")
        Log.d("Future", "it $e")
        cancel(true)
    }

    setCallback { ex, result ->
        if (ex != null) cont.resumeWithException(ex) else cont.resume(result)
    }
}
