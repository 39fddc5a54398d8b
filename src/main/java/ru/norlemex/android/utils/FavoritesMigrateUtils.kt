/*
 * Moves saved searches from the favorites_prev table into the search table, one section at a time,
 * and reports whether older favourite rows remain. Section codes map to Russian chapter labels and
 * back, and unknown values fall back to the parts chapter. migrateSearchFromAppVer3IfNeeded first
 * checks, on a background thread, that the app flavour matches, the table exists and kind-1 rows
 * exist for the chapter. It then converts each row's JSON filter into a SearchEntity, bulk-inserts
 * the converted entities and deletes the old rows. completionHandler is called after the rows are
 * processed, or when there is nothing to move.
 */
package ru.norlemex.android.utils

import android.content.Context
import android.text.TextUtils

import com.google.gson.Gson

import kotlinx.coroutines.CoroutineScope

import ru.norlemex.android.application.App
import ru.norlemex.android.db.JrDatabase
import ru.norlemex.android.db.entities.SearchEntity
import ru.norlemex.android.handlers.CustomHandler
import ru.norlemex.android.models.JrApiParams
import ru.norlemex.android.models._JCApiParams
import ru.braremex.utils.DLog
import ru.braremex.utils.DateUtils
import ru.braremex.utils.ThreadUtils

abstract class FavoritesMigrateUtils {
    companion object {
        /**
         * This is re-evaluated on every read, and javaClass here is the companion object's class,
         * not FavoritesMigrateUtils.
         */
        private val TAG: String
            get() = javaClass.simpleName

        /**
         * Any unrecognised section falls back to the parts chapter, e.g. "moto" gives
         * "Автозапчасти".
         */
        private fun getChapterFromSection(section: String): String {
            return when (section) {
                "parts_auto" -> "Автозапчасти"
                "tyre" -> "Шины и диски"
                "power" -> "Спецтехника и грузовики"
                "cars" -> "Автомобили"
                else -> "Автозапчасти"
            }
        }

        /**
         * This is the inverse of getChapterFromSection. A null, empty or unknown chapter yields
         * "parts_auto", so the result is always one of the four codes.
         */
        private fun getSectionFromChapter(chapter: String?): String {
            if (!TextUtils.isEmpty(chapter)) {
                when (chapter) {
                    "Автозапчасти" -> return "parts_auto"
                    "Шины и диски" -> return "tyre"
                    "Спецтехника и грузовики" -> return "power"
                    "Автомобили" -> return "cars"
                }
            }
            return "parts_auto"
        }

        /**
         * Maps a chapter label to a numeric type id, e.g. "Шины и диски" gives 3. A null, empty or
         * unknown chapter gives 0.
         */
        @JvmStatic
        fun getFavoriteTypeIdFromChapter(chapter: String?): Int {
            if (!TextUtils.isEmpty(chapter)) {
                when (chapter) {
                    "Автозапчасти" -> return 11
                    "Шины и диски" -> return 3
                    "Спецтехника и грузовики" -> return 7
                    "Автомобили" -> return 2
                }
            }
            return 0
        }

        @JvmStatic
        suspend fun shouldMigrateFavoritesFromAppVer3(scope: CoroutineScope): Boolean {
            val favoritesDao =
                JrDatabase.getInstance(App.getInstance()).favoritesPrevDao()
            if ((App.isJrFullApp() || App.isQx9App()) && JrDatabase.isTableExists(
                scope,
                favoritesDao,
                "favorites_prev"
            )
            ) {
                val rowsCount = favoritesDao.getCount(2)
                DLog.d(TAG, "rowsCount $rowsCount")
                return rowsCount > 0
            }
            return false
        }

        /**
         * Same gate as the favourites check, but it counts only kind-1 rows whose chapter matches
         * the section.
         */
        private fun shouldMigrateSearchFromAppVer3(scope: CoroutineScope, section: String): Boolean {
            val favoritesDao =
                JrDatabase.getInstance(App.getInstance()).favoritesPrevDao()
            if ((App.isJrFullApp() || App.isQx9App()) && JrDatabase.isTableExists(
                scope,
                favoritesDao,
                "favorites_prev"
            )
            ) {
                val rowsCount = favoritesDao.getCount(
                    1,
                    getChapterFromSection(section)
                )
                DLog.d(TAG, "rowsCount $rowsCount")
                return rowsCount > 0
            }
            return false
        }

        /**
         * When context is null, nothing runs and completionHandler is never called.
         */
        private fun migrateSearchFromAppVer3(
            context: Context?,
            section: String,
            searchMode: String,
            completionHandler: CustomHandler
        ) {
            DLog.d(TAG, "migrateSearchFromAppVer3")
            if (context != null) {
                ThreadUtils.runOnBackgroundThread {
                    val chapter = getChapterFromSection(section)
                    val oldSearches = JrDatabase
                        .getInstance(context)
                        .favoritesPrevDao()
                        .getAll(1, chapter)
                    // completionHandler is called on both branches, so callers are notified even
                    // when the chapter has no rows.
                    if (!oldSearches.isEmpty()) {
                        val newSearches: MutableList<SearchEntity> = ArrayList<SearchEntity>()
                        for (each in oldSearches) {
                            val filter = each.filter
                            // A row is not carried over if its filter is empty or
                            // SearchEntity.create returns null. The delete below still reuses the
                            // kind and chapter of the read, not the list of converted rows.
                            if (!TextUtils.isEmpty(filter)) {
                                // Malformed JSON makes Gson throw. That ends this task before the
                                // insert, the delete and the completion call.
                                val jrFilter = Gson().fromJson(filter, _JCApiParams::class.java)
                                val apiFilter = JrApiParams.convert(jrFilter, section)
                                val normalized = SearchEntity.create(
                                    context,
                                    getSectionFromChapter(each.chapter),
                                    searchMode,
                                    apiFilter,
                                    DateUtils.getTimestampFromDate(each.dateUpdated)
                                )
                                if (normalized != null) newSearches.add(normalized)
                            }

                        }
                        // The insert runs before the delete, so old rows are removed only after
                        // the new ones are written. If the insert throws, the old rows stay.
                        JrDatabase
                            .getInstance(context)
                            .searchDao()
                            .insertMany(newSearches)
                        val rowsDeleted = JrDatabase
                            .getInstance(context)
                            .favoritesPrevDao()
                            .deleteAll(1, getChapterFromSection(section))
                        DLog.d(TAG, "rowsInserted " + newSearches.size)
                        DLog.d(TAG, "rowsDeleted $rowsDeleted")
                        completionHandler.onCompleted()
                    } else {
                        completionHandler.onCompleted()
                    }
                }
            }
        }

        @JvmStatic
        suspend fun migrateSearchFromAppVer3IfNeeded(
            context: Context?,
            scope: CoroutineScope,
            section: String,
            searchMode: String,
            completionHandler: CustomHandler
        ) {
            // The migration check itself hits the database, so it runs inside a background task as
            // well.
            ThreadUtils.runOnBackgroundThread {
                if (context != null && shouldMigrateSearchFromAppVer3(scope, section)) {
                    // migrateSearchFromAppVer3 posts another background task of its own, so the
                    // copy runs one level deeper still.
                    ThreadUtils.runOnBackgroundThread {
                        migrateSearchFromAppVer3(
                            context,
                            section,
                            searchMode,
                            completionHandler
                        )
                    }
                } else {
                    completionHandler.onCompleted()
                }
            }
        }
    }
}
