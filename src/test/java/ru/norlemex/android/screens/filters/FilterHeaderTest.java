/*
 * Covers the filter header above the cars list: the mark and model pickers, and the recent-search
 * rows that the header keeps. Each filter is set through a dialog that helper methods fill in.
 * pickYearFrom uses the year picker and setPriceTo uses the price dialog; both read the latest
 * dialog that Robolectric recorded. Recent searches are located with row, which finds a row by
 * text in its title and also asserts that no second row holds the same text. The tests compare the
 * visible rows with the searches stored in the app database for the "cars" section. Other tests
 * reuse setPriceTo, which is why it is public.
 */
package ru.norlemex.android.screens.filters;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.EditText;
import android.widget.NumberPicker;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.util.Arrays;

import ru.norlemex.android.R;
import ru.norlemex.android.ScreenTest;
import ru.norlemex.android.activities.MainActivity;
import ru.norlemex.android.adapters.SearchHistoryRecyclerViewAdapter;
import ru.norlemex.android.db.JrDatabase;
import ru.norlemex.android.screens.list.AdsListTest;
import ru.norlemex.android.viewmodels.MainActivityViewModel;

/**
 * The filter header above a section's list: mark then model picked from the handbooks, and the
 * recent searches that a cleared filter or one left by going back leaves behind.
 */
public class FilterHeaderTest extends ScreenTest {

    @Test
    public void aMarkThenAModelPickedNarrowTheList() throws Exception {
        MainActivity activity = launch();
        Fragment list = openCategory(activity, 0);
        // Picking a mark opens the models handbook next, so the second pick happens on a screen
        // that the first one opened.
        filterOf(list).requireView().findViewById(R.id.tvMark).performClick();
        idle();
        assertEquals("HandbookMarksFragment", shown(activity).getClass().getSimpleName());
        ExtraFiltersTest.pick(shown(activity), "Toyota");
        assertEquals("HandbookModelsFragment", shown(activity).getClass().getSimpleName());
        ExtraFiltersTest.pick(shown(activity), "Camry");

        // After the model is picked, the app returns to the same list fragment instance, not a new
        // one.
        assertEquals(list, shown(activity));
        String tech = shownText(filterOf(list).requireView(), R.id.tvMark);
        assertTrue(tech, tech.contains("Toyota") && tech.contains("Camry"));
        assertTrue(await(() -> "Объявлений – 1".equals(AdsListTest.total(list))));
    }

    @Test
    public void clearedFiltersAreListedOneDeletedTheOtherReAppliedAndListedOnce() throws Exception {
        MainActivity activity = launch();
        Fragment list = openCategory(activity, 0);
        Fragment filter = filterOf(list);
        RecyclerView recent = filter.requireView().findViewById(R.id.rvSearch);
        // Only one cars ad matches a year from 2015, and clearing brings back all three. These
        // counts tell a filtered list apart from a cleared one.
        pickYearFrom(filter, "2015");
        assertTrue(await(() -> "Объявлений – 1".equals(AdsListTest.total(list))));
        filter.requireView().findViewById(R.id.tvClear).performClick();
        // Clearing an applied filter stores it as a recent search, so the 2015 row appears
        // together with the full list.
        assertTrue(await(() -> recent.isShown() && row(recent, "2015") >= 0 && "Объявлений – 3".equals(AdsListTest.total(list))));
        setPriceTo(filter, "450000");
        assertTrue(await(() -> "Объявлений – 1".equals(AdsListTest.total(list))));
        filter.requireView().findViewById(R.id.tvClear).performClick();
        assertTrue(await(() -> recent.isShown() && row(recent, "450") >= 0 && row(recent, "2015") >= 0));
        setPriceTo(filter, "600000");
        assertTrue(await(() -> "Объявлений – 1".equals(AdsListTest.total(list))));
        filter.requireView().findViewById(R.id.tvClear).performClick();
        // Rows go by title: "до 600000" follows "до 450000", so it takes that row's place once it goes.
        assertTrue(await(() -> recent.isShown() && row(recent, "600") == row(recent, "450") + 1 && row(recent, "2015") >= 0));

        // This is the number of rows before deleting. It is three at this point unless earlier
        // rows were already stored, so the deletes below compare against rows rather than a fixed
        // number.
        int rows = recent.getAdapter().getItemCount();
        recent.findViewHolderForAdapterPosition(row(recent, "450")).itemView.findViewById(R.id.ivDelete).performClick();
        assertTrue(await(() -> recent.getAdapter().getItemCount() == rows - 1 && row(recent, "450") == -1));
        // The stored count for "cars" has to fall with each delete, so the visible row is backed
        // by a removed database record.
        assertEquals(rows - 1, JrDatabase.getInstance(RuntimeEnvironment.getApplication()).searchDao().getCount("cars"));
        // A second delete on the same screen, on the row that moved up: that record goes, too.
        recent.findViewHolderForAdapterPosition(row(recent, "600")).itemView.findViewById(R.id.ivDelete).performClick();
        assertTrue(await(() -> recent.getAdapter().getItemCount() == rows - 2 && row(recent, "600") == -1));
        assertEquals(rows - 2, JrDatabase.getInstance(RuntimeEnvironment.getApplication()).searchDao().getCount("cars"));

        // Tapping a recent row applies its search again. Year 2015 comes back into the header and
        // the list returns to one ad.
        recent.findViewHolderForAdapterPosition(row(recent, "2015")).itemView.performClick();
        assertTrue(await(() -> "Объявлений – 1".equals(AdsListTest.total(list))));
        assertTrue(shownText(filter.requireView(), R.id.tvYear).contains("2015"));
        // Cleared again, the re-applied search replaces its own row.
        filter.requireView().findViewById(R.id.tvClear).performClick();
        assertTrue(await(() -> recent.isShown() && "Объявлений – 3".equals(AdsListTest.total(list))));
        // The row count stays at rows - 2 and a single 2015 row remains (row asserts uniqueness).
        // Storing the search again therefore replaced its earlier record instead of adding a
        // second one.
        assertTrue(await(() -> recent.getAdapter().getItemCount() == rows - 2 && row(recent, "2015") >= 0));
        assertEquals(rows - 2, JrDatabase.getInstance(RuntimeEnvironment.getApplication()).searchDao().getCount("cars"));
    }

    @Test
    public void aPriceFilterLeftByGoingBackIsListed() throws Exception {
        MainActivity activity = launch();
        // Back is pressed while the price filter is still applied; no clear is tapped first.
        setPriceTo(filterOf(openCategory(activity, 0)), "500000");
        activity.onBackPressed();
        // The left filter stores its search, then resets the params: a user reopens the list after that.
        MainActivityViewModel model = new ViewModelProvider(activity).get(MainActivityViewModel.class);
        assertTrue(await(() -> model.getJrApiParamsInstance("search_ads").isDefault()));

        Fragment reopened = filterOf(openCategory(activity, 0));
        RecyclerView recent = reopened.requireView().findViewById(R.id.rvSearch);
        // The reopened list shows the stored price search, found by the "500" in its title.
        assertTrue(await(() -> recent.isShown() && row(recent, "500") >= 0));
    }

    @Test
    public void aPriceFilterOutlivesARotation() throws Exception {
        // A controller, unlike launch, can drive the configuration change below.
        ActivityController<MainActivity> app = control(new Intent(Intent.ACTION_MAIN));
        Fragment list = openCategory(app.get(), 0);
        setPriceTo(filterOf(list), "450000");
        assertTrue(await(() -> "Объявлений – 1".equals(AdsListTest.total(list))));

        // Switching qualifiers to landscape and sending a configuration change recreates the
        // activity. The list is then taken again from the new activity.
        RuntimeEnvironment.setQualifiers("+land");
        app.configurationChange().visible();
        Fragment rotated = shown(app.get());
        assertTrue(await(() -> rotated.isResumed() && "Объявлений – 1".equals(AdsListTest.total(rotated))));
        // A year picked after the turn narrows the kept price: the one car from 2008 up to 450000, not all three from 2008.
        pickYearFrom(filterOf(rotated), "2008");
        // The first await only waits for a total line to appear. The exact value is then checked
        // once, so a wrong count fails immediately instead of timing out.
        assertTrue(await(() -> String.valueOf(AdsListTest.total(rotated)).startsWith("Объявлений")));
        assertEquals("Объявлений – 1", AdsListTest.total(rotated));
    }

    /** The position of the one recent search whose title holds the text, or -1. */
    private static int row(RecyclerView recent, String text) {
        // Example: with titles containing "450" at index 0 and "600" at index 1, row(recent,
        // "600") returns 1. A second title containing "600" would fail the assertion inside the
        // loop.
        int at = -1;
        for (int i = 0; i < recent.getAdapter().getItemCount(); i++)
            if (((SearchHistoryRecyclerViewAdapter) recent.getAdapter()).getItem(i).title.contains(text)) {
                assertEquals("one recent search with " + text, -1, at);
                at = i;
            }
        return at;
    }

    private static Fragment filterOf(Fragment list) {
        // The filter header is a child fragment of the list, found in its fragmentFilter
        // container.
        return list.getChildFragmentManager().findFragmentById(R.id.fragmentFilter);
    }

    private static void pickYearFrom(Fragment filter, String year) {
        filter.requireView().findViewById(R.id.tvYear).performClick();
        idle();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        NumberPicker from = dialog.findViewById(R.id.npYearFrom);
        // The year is chosen by its position among the displayed values. This assumes the picker's
        // values start at zero and that the year is one of the entries.
        from.setValue(Arrays.asList(from.getDisplayedValues()).indexOf(year));
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
    }

    public static void setPriceTo(Fragment filter, String price) {
        filter.requireView().findViewById(R.id.tvPrice).performClick();
        idle();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.etPriceTo)).setText(price);
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
    }
}
