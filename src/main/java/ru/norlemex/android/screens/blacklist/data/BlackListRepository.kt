/*
 * Declares the suspend contract that loads a user's blacklist by email as a BlackListResponse.
 */
package ru.norlemex.android.screens.blacklist.data

import android.content.Context

import ru.norlemex.android.screens.blacklist.domain.BlackListResponse

interface BlackListRepository {
    suspend fun getBlackList(
        context: Context,
        email: String,
    ): BlackListResponse
}
