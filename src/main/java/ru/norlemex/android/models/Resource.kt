/*
 * Pairs an optional result of type T and an optional failure of type U with a Status. The
 * companion factories give each status a fixed shape: success and loading never hold a failure,
 * and error and networkError carry the failure passed in.
 */
package ru.norlemex.android.models

import ru.norlemex.android.models.Status.ERROR
import ru.norlemex.android.models.Status.LOADING
import ru.norlemex.android.models.Status.NETWORK_ERROR
import ru.norlemex.android.models.Status.SUCCESS

/**
 *
 * A generic class that holds a value with its loading status.
 */
data class Resource<out T, out U>(val status: Status, val data: T?, val failure: U?) {

    companion object {


        fun <T, U> success(data: T?): Resource<T, U> {
            return Resource(SUCCESS, data, null)
        }

        /**
         * data defaults to null, so callers can report an error without a result.
         */
        fun <T, U> error(failure: U?, data: T? = null): Resource<T, U> {
            return Resource(ERROR, data, failure)
        }

        fun <T, U> networkError(failure: U?, data: T? = null): Resource<T, U> {
            return Resource(NETWORK_ERROR, null, failure)
        }

        fun <T, U> loading(data: T?): Resource<T, U> {
            return Resource(
                LOADING,
                data,
                null
            )
        }
    }
}
