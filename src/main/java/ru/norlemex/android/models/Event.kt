package ru.norlemex.android.models

/**
 * A value handed out through LiveData that is meant to be acted on once, such as a navigation or a
 * message. getContentIfNotHandled gives the content to the first reader only; peekContent always
 * gives it, without using it up.
 */
open class Event<out T>(private val content: T) {

    var hasBeenHandled = false
        private set

    /**
     * Returns the content the first time and null after that. A null content also gives null.
     */
    fun getContentIfNotHandled(): T? {
        return if (hasBeenHandled) {
            null
        } else {
            hasBeenHandled = true
            content
        }
    }

    fun peekContent(): T = content
}
