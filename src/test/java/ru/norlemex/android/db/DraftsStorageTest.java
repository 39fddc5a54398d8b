/*
 * Opens the database the app ships, saves a draft through the drafts repository, then reads it
 * back through the DAO cursor the drafts screen uses, checking the id, title, section and ad JSON
 * by column name. The count and a delete by id finish the round trip, so the repository and the
 * cursor have to work on the same rows.
 */
package ru.norlemex.android.db;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.database.Cursor;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import ru.norlemex.android.db.entities.DraftEntity;
import ru.norlemex.android.screens.drafts.data.DraftsRepositoryImpl;

/**
 * The database opens from the shipped asset, and a draft saved the way the ad editor saves it is
 * listed the way the drafts screen reads it.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class DraftsStorageTest {

    private final Application application = RuntimeEnvironment.getApplication();

    @After
    public void closeDatabase() {
        // JrDatabase is a process-wide singleton; closing and dropping it makes the next test's
        // getInstance open a new one.
        JrDatabase.getInstance(application).close();
        JrDatabase.Companion.destroyInstance();
    }

    @Test
    public void savedDraftIsListedAndDeleted() {
        DBHelper1.renameDatabaseIfNeeded(application);
        JrDatabase database = JrDatabase.getInstance(application);
        // Pins the schema version the opened database reports.
        assertEquals(41, database.getOpenHelper().getReadableDatabase().getVersion());

        DraftsRepositoryImpl drafts = new DraftsRepositoryImpl(application);
        // insert returns the new row's id, which the cursor's _id column is expected to match.
        long draftId = drafts.insert(new DraftEntity(null, "Toyota Corolla 2008", "0", "{\"price\":\"500000\"}", "cars", 1700000000000L));

        try (Cursor cursor = database.draftsDao().getCursor()) {
            assertTrue(cursor.moveToFirst());
            assertEquals(1, cursor.getCount());
            assertEquals(draftId, cursor.getLong(cursor.getColumnIndexOrThrow("_id")));
            assertEquals("Toyota Corolla 2008", cursor.getString(cursor.getColumnIndexOrThrow("title")));
            assertEquals("cars", cursor.getString(cursor.getColumnIndexOrThrow("section")));
            assertEquals("{\"price\":\"500000\"}", cursor.getString(cursor.getColumnIndexOrThrow("ad")));
        }
        assertEquals(1L, drafts.getCount());

        // deleteById returns how many rows it removed: one here, after which the count is zero.
        assertEquals(1, drafts.deleteById(draftId));
        assertEquals(0L, drafts.getCount());
    }
}
