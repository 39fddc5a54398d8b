/*
 * Implements UserRepository on top of JrRequestHelper. Each call wraps either the returned JSON or
 * any thrown Exception in a response object, so callers check its failure field instead of
 * catching errors.
 */
package ru.norlemex.android.screens.login.data

import android.content.Context

import ru.norlemex.android.network.JrRequestHelper
import ru.norlemex.android.screens.login.domain.UserRepository
import ru.norlemex.android.screens.login.domain.UserResponse
import ru.norlemex.android.screens.login.domain.UserTokenResponse
import ru.braremex.utils.DLog

class UserRepositoryImpl : UserRepository {

    override suspend fun getToken(context: Context?, login: String?, password: String?, code: String?): UserTokenResponse {
        return try {
            val json = JrRequestHelper.getUserToken(context, login, password, code)
            DLog.d("UserRepositoryImpl", "json $json")
            // A null json gives a response whose fields all stay null.
            UserTokenResponse(json)
        } catch (e: Exception) {
            e.printStackTrace()
            // The exception is turned into a Failure rather than rethrown.
            UserTokenResponse(e)
        }
    }

    override suspend fun getProfile(context: Context?, login: String?): UserResponse {
        return try {
            val json = JrRequestHelper.getUserData(context, login)
            DLog.d("UserRepositoryImpl", "json $json")
            UserResponse(json)
        } catch (e: Exception) {
            e.printStackTrace()
            return UserResponse(e)
        }
    }
}
