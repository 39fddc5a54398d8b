/*
 * Holds the current User for the whole process as a lazily created singleton. It keeps the user in
 * memory and loads it from preferences when none is held.
 */
package ru.norlemex.android.screens.login.domain

class UserManager private constructor() {

    private var user: User? = null

    fun setUser(user: User) {
        this.user = user
    }

    // Falls back to the user stored in preferences when none is set
    fun getUser(): User? {
        if (user == null)
            user = getSavedUser()
        return user
    }

    fun removeCurrentUser() {
        // The user is reset and dropped, so the next getUser call loads from preferences again.
        user?.reset()
        user = null
    }

    fun saveCurrentUser() {
        // Does nothing when no user is held.
        user?.saveDataInPrefs()
    }

    private fun getSavedUser(): User? {
        return User.createFromPrefs()
    }

    companion object {

        @Volatile
        private var INSTANCE: UserManager? = null

        val instance: UserManager
            @JvmStatic get() {
                // Double-checked locking with a @Volatile field, so at most one instance is
                // created across threads.
                if (INSTANCE == null) {
                    synchronized(UserManager::class) {
                        if (INSTANCE == null) {
                            INSTANCE = UserManager()
                        }
                    }
                }
                return INSTANCE!!
            }
    }

}
