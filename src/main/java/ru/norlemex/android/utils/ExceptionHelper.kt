/*
 * Turns network failures into fixed Russian user-facing texts: a connection-error title and a hint
 * to check the internet connection. Anything else falls back to null for the title, or to the
 * exception's own message.
 */
package ru.norlemex.android.utils

import com.koushikdutta.async.http.ConnectionClosedException

import java.net.SocketException
import java.net.UnknownHostException
import java.util.concurrent.TimeoutException

abstract class ExceptionHelper {
    companion object {
        @JvmStatic
        fun getTitleFromException(e: Exception): String? {
            // Only the cause is inspected, never e itself, so a TimeoutException thrown directly
            // with no cause yields null.
            val cause = e.cause
            if (cause is TimeoutException || cause is SocketException || cause is UnknownHostException || cause is ConnectionClosedException
                || cause?.javaClass?.simpleName == "GaiException"
            ) {
                return "Ошибка подключения"
            }
            return null
        }

        @JvmStatic
        fun getLocalizedMessageFromException(e: Exception): String? {
            // Unlike the title lookup, this uses e itself when it has no cause. GaiException is
            // matched by simple class name, so a class with that name from any package counts.
            val cause = e.cause ?: e
            if (cause is TimeoutException || cause is SocketException || cause is UnknownHostException || cause is ConnectionClosedException
                || cause.javaClass.simpleName == "GaiException"
            ) {
                return "Проверьте соединение с интернетом"
            }
            return e.message
        }
    }
}
