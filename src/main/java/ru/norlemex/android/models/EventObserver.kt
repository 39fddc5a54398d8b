package ru.norlemex.android.models

import androidx.lifecycle.Observer

/**
 * Passes each Event's content to onEventUnhandledContent once: an event already handled, for
 * example one redelivered after a configuration change, is skipped. A null content is passed on
 * like any other.
 */
class EventObserver<T>(private val onEventUnhandledContent: (T) -> Unit) : Observer<Event<T>> {

    override fun onChanged(value: Event<T>) {
        if (!value.hasBeenHandled) {
            onEventUnhandledContent(value.getContentIfNotHandled() as T)
        }
    }
}
