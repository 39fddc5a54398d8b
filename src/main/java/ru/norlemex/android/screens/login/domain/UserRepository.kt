/*
 * Suspend contract for fetching a login token and a profile, each answered with a response object.
 */
package ru.norlemex.android.screens.login.domain

import android.content.Context

interface UserRepository {

    suspend fun getToken(context: Context?, login: String?, password: String?, code: String?): UserTokenResponse

    suspend fun getProfile(context: Context?, login: String?): UserResponse
}
