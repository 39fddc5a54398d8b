/*
 * Exposes the previous-favourites table through FavoritesPrevDao, with every method forwarding its
 * arguments unchanged. The type argument selects a category of records, and the overloads that
 * also take a chapter narrow the query further. Reads come as an entity list or a Cursor, and the
 * delete methods return the count of removed rows.
 */
package ru.norlemex.android.repository

import android.app.Application
import android.database.Cursor
import ru.norlemex.android.db.JrDatabase
import ru.norlemex.android.db.dao.FavoritesPrevDao
import ru.norlemex.android.db.entities.favorite.FavoritePrevEntity

class FavoritesPrevRepository(application: Application) {
    lateinit var favoritesPrevDao: FavoritesPrevDao

    init {
        this.favoritesPrevDao = JrDatabase.getInstance(application).favoritesPrevDao()
    }

    fun getAll(type: Int): List<FavoritePrevEntity> {
        return favoritesPrevDao.getAll(type)
    }

    fun getAll(type: Int, chapter: String): List<FavoritePrevEntity> {
        return favoritesPrevDao.getAll(type, chapter)
    }

    fun getCursor(type: Int): Cursor {
        return favoritesPrevDao.getCursor(type)
    }

    fun getCursor(type: Int, chapter: String): Cursor {
        return favoritesPrevDao.getCursor(type, chapter)
    }

    fun deleteAll(type: Int): Int {
        return favoritesPrevDao.deleteAll(type)
    }

    fun deleteByRowId(rowId: Long): Int {
        return favoritesPrevDao.deleteByRowId(rowId)
    }
}
