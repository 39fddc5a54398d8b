/*
 * Manages the types handbook, where a row with type_id -1 is kept as a default. Deletes can spare
 * it, searches list it first, and both inserts are overridden to IGNORE conflicts.
 */
package ru.norlemex.android.db.dao

import android.database.Cursor
import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import ru.norlemex.android.db.entities.handbook.TypeEntity

@Dao
interface HandbookTypeDao : EntityBasedDao<TypeEntity> {

    /**
     * IGNORE replaces the inherited REPLACE, so reloading over an existing row such as the default
     * keeps the stored row and returns -1 for it.
     */
    @Insert(onConflict = OnConflictStrategy.IGNORE)
    override fun insertMany(entities: List<TypeEntity>): List<Long>

    /**
     * The default row (type_id -1) survives this delete.
     */
    @Query("""
        delete from types
        where section = :section
        and type_id != -1
    """)
    fun deleteAllExcludingDefault(section: String): Int

    @Query("""
        delete from types
        where section = :section
    """)
    /**
     * Unlike deleteAllExcludingDefault, this also drops the type_id -1 row.
     */
    fun deleteAll(section: String): Int

    @Query("""
        select count(type_id) 
        from types 
        where section = :section
    """)
    fun getCount(section: String): Long

    @Query("""
        select rowid as _id, * 
        from types 
        order by type_name asc
        limit :limit
    """)
    /**
     * Ignores section, so rows of every section come back, and the default row sorts by its name
     * like any other.
     */
    fun getCursor(limit: Int): Cursor

    @Insert(onConflict = OnConflictStrategy.IGNORE)
    override fun insert(entity: TypeEntity): Long

    /**
     * The default row (type_id -1) comes first, then the rest in alphabetical order.
     */
    @Query("""
        select rowid as _id, * 
        from types 
        where type_name like :query
        order by type_id = -1 desc, type_name asc
        limit :limit
    """)
    /**
     * type_id = -1 gives 1 for the default row and 0 for the rest, so desc puts it first. For
     * example, rows B (id -1), A and C come back as B, A, C, but the default appears only if its
     * name matches query.
     */
    fun getCursorByQuery(query: String, limit: Int): Cursor

    @Query("""
        select * 
        from types
        order by type_name asc
        limit :limit
    """)
    /**
     * Ignores section, and unlike the search variants it does not put the default row first.
     */
    fun getAll(limit: Int): List<TypeEntity>

    @Query("""
        select * 
        from types 
        where type_name like :query
        order by type_id = -1 desc, type_name asc
        limit :limit
    """)
    fun getAllByQuery(query: String, limit: Int): List<TypeEntity>
}
