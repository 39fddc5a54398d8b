/*
 * Shape of an ad list response: the page's items, a total count, an optional subscription, and a
 * failure when loading failed.
 */
package ru.norlemex.android.models.ad

import ru.norlemex.android.models.Failure
import ru.norlemex.android.models.interfaces.AdI
import ru.norlemex.android.models.subscriptions.Subscription

interface IAdsListResponse<T : AdI> {
    var list: MutableList<T>?
    var count:Int
    var subscription: Subscription?
    val failure: Failure?
}
