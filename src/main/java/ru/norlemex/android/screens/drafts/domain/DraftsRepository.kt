/*
 * Declares the drafts storage operations the domain code depends on, with deletion keyed by row
 * id.
 */
package ru.norlemex.android.screens.drafts.domain

import ru.norlemex.android.db.entities.DraftEntity

interface DraftsRepository {
    fun insert(entity: DraftEntity): Long
    fun update(entity: DraftEntity): Int
    fun deleteById(rowId: Long): Int
    fun getCount(): Long
}
