/*
 * Each test gets the database singleton in @Before and closes and drops it in @After, so each test
 * opens its own instance. The tests put small handbook sets in through the DAOs and check what the
 * queries return: how a section's marks split by country id, how a town found by a name pattern
 * carries its region's name, and how favourite categories are scoped to one user's e-mail. Where a
 * screen reads a Cursor, the column names are checked too.
 */
package ru.norlemex.android.db;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.database.Cursor;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.Arrays;
import java.util.List;

import ru.norlemex.android.db.entities.favorite.FavoriteCategoryEntity;
import ru.norlemex.android.db.entities.handbook.HandbookMarkEntity;
import ru.norlemex.android.db.entities.handbook.RegionEntity;
import ru.norlemex.android.db.entities.handbook.TownEntity;
import ru.norlemex.android.models.PlaceModel;

/**
 * The DAO rules the pickers and the favourites screens rest on, over the shipped database.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class HandbookDaoRulesTest {

    private JrDatabase database;

    @Before
    public void openDatabase() {
        database = JrDatabase.getInstance(RuntimeEnvironment.getApplication());
    }

    @After
    public void closeDatabase() {
        database.close();
        JrDatabase.Companion.destroyInstance();
    }

    /**
     * Every mark built here is in the cars section; idCountry may be null, as for the third mark
     * in the split test.
     */
    private static HandbookMarkEntity mark(long id, String name, Long idCountry) {
        HandbookMarkEntity mark = new HandbookMarkEntity();
        mark.setId(id);
        mark.setName(name);
        mark.setSection("cars");
        mark.setIdCountry(idCountry);
        return mark;
    }

    @Test
    public void marksSplitIntoJapaneseAndOthers() {
        database.handbookMarksDao().insertMany(Arrays.asList(
                mark(1, "Toyota", 2L), mark(2, "BMW", 5L), mark(3, "Lada", null), mark(4, "Audi", 5L)));

        // Only the mark with country id 2 is expected in the first list; the other three,
        // including the one with no country, in the second.
        List<HandbookMarkEntity> japanese = database.handbookMarksDao().getJapanMarks("cars");
        List<HandbookMarkEntity> others = database.handbookMarksDao().getNotJapanMarks("cars");
        assertEquals(1, japanese.size());
        assertEquals("Toyota", japanese.get(0).getName());
        // The expected order is by name, not by id or insertion: the ids come out as 4, 2, 3.
        assertEquals(Arrays.asList("Audi", "BMW", "Lada"), Arrays.asList(others.get(0).getName(), others.get(1).getName(), others.get(2).getName()));
        // getCount counts all four marks of the section, whatever their country.
        assertEquals(4L, database.handbookMarksDao().getCount("cars"));
    }

    @Test
    public void placesCarryTownAndRegionNames() {
        database.handbookPlaceDao().insertRegions(Arrays.asList(new RegionEntity(25L, "Приморский край")));
        TownEntity town = new TownEntity(300L, "Владивосток");
        town.setRegionId(25L);
        // regionId 25 matches the region inserted above, whose name the place is expected to
        // carry.
        database.handbookPlaceDao().insertTowns(Arrays.asList(town));

        // The expected hit is the town, by its id 300, even though a region was inserted as well.
        List<PlaceModel> places = database.handbookPlaceDao().getPlacesByQuery("Влад%", 10);
        assertEquals(1, places.size());
        assertEquals(300L, places.get(0).getId());
        assertEquals("Владивосток", places.get(0).getName());
        assertEquals("Приморский край", places.get(0).getRegionName());
        // The expected count is 1 although a region and a town were inserted.
        assertEquals(1L, database.handbookPlaceDao().getPlacesCount());
    }

    @Test
    public void favoriteCategoriesCursorHasTheColumnsTheScreenReads() {
        database.favoriteCategoryDao().insertMany(Arrays.asList(
                new FavoriteCategoryEntity(7L, "Запчасти", "user@mail.ru"),
                new FavoriteCategoryEntity(8L, "Авто", "other@mail.ru")));

        // Only the row saved under this e-mail is expected; the other user's row is left out.
        try (Cursor cursor = database.favoriteCategoryDao().getCursor("user@mail.ru")) {
            assertTrue(cursor.moveToFirst());
            assertEquals(1, cursor.getCount());
            assertEquals(7L, cursor.getLong(cursor.getColumnIndexOrThrow("category_id")));
            assertEquals("Запчасти", cursor.getString(cursor.getColumnIndexOrThrow("category_name")));
        }
        // The lookup by name is scoped by e-mail as well, and gives back id 7.
        assertEquals(7L, (long) database.favoriteCategoryDao().getEntityByName("Запчасти", "user@mail.ru").getId());
    }
}
