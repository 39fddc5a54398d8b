/*
 * A Throwable that carries an error from one of three sources: an API reply flagged as an error, a
 * caught exception, or a plain message. getErrorMessage prefers the API's error text, then the
 * stored message, then a fixed generic text. The companion create methods return null when there
 * is nothing to report.
 */
package ru.norlemex.android.models

import com.google.gson.JsonObject

import ru.norlemex.android.models.api.ApiResponseModel

class Failure : Throwable {

	private var errorMessage: String? = null
    var exception: Throwable? = null
        private set
    var apiResponse: ApiResponseModel? = null
        private set

    val isApiError: Boolean
        get() = apiResponse?.isError ?: false

    /**
     * withCode is passed to the API response, where it decides whether the error code goes into
     * the text.
     */
    fun getErrorMessage(withCode: Boolean = false): String {
        if (isApiError) {
            val errorMessageT : String? = apiResponse?.getErrorWithCodeMessage(withCode)
            if (!errorMessageT.isNullOrBlank()) {
                return errorMessageT
            }
        }
        if (!errorMessage.isNullOrBlank()) {
            return errorMessage!!
        }
        return "Произошла ошибка"
    }

    constructor(errorMessage: String): super() {
        this.errorMessage = errorMessage
    }

    private constructor(apiResponse: ApiResponseModel?): super() {
        this.apiResponse = apiResponse
    }

    /**
     * The exception's toString becomes the message, so getErrorMessage has text even without an
     * API response.
     */
    private constructor(e: Throwable): super() {
        errorMessage = e.toString()
        this.exception = e
    }

    /**
     * This sets the generic message only when no exception is given and the JSON parses as an
     * error. Otherwise both the message and apiResponse stay null.
     */
    private constructor(e: Throwable?, json: JsonObject?): super() {
        if ((e == null) && ApiResponseModel.create(json).isError) {
           errorMessage = "Произошла ошибка"
        }
    }

	companion object {
        val errorHandleData: String
            get() = "Ошибка обработки данных"

        @JvmStatic
        fun create(apiResponse: ApiResponseModel?): Failure? {
            // A reply that is not flagged as an error yields null rather than a Failure.
            return if (apiResponse != null && apiResponse.isError) {
                Failure(apiResponse)
            } else {
                null
            }
        }

        @JvmStatic
        fun create(e: Throwable?): Failure? {
            return if (e != null) {
                Failure(e)
            } else null
        }
    }

}
