/*
 * Contract for parcelable search filter parameters. They can be reset, rebuilt from subscription
 * params or a JSON string, given seller info, and turned into a string map for a named section.
 */
package ru.norlemex.android.interfaces

import android.os.Parcelable
import ru.norlemex.android.models.SellerInfo
import ru.norlemex.android.models.subscriptions.SubscriptionParams

interface IFilterParams: Parcelable {
    var producerCode: String?

    fun isDefault(): Boolean

    fun reset(): IFilterParams

    fun resetAndUpdate(params: SubscriptionParams): IFilterParams

    fun resetAndUpdate(json: String):  IFilterParams

    //Get selected car make
    fun getMark(): String

    fun setSellerInfo(sellerInfo: SellerInfo)

    fun toMap(section: String): Map<String, String>

}
