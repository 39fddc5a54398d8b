/*
 * Drives the app's section lists into their extended filter screens and checks what those screens
 * show and send. ScreenTest's helpers launch the activity, settle pending work, poll conditions
 * and expose the request log of the test server. Every test reaches an extended filter by the same
 * path: a category row of the search tab opens a section list, then the filter header's
 * extended-filters link opens the screen. openExtraFilter wraps that path and returns whichever
 * fragment is shown afterwards. pick and assertReadable have package access, so the other filter
 * tests reuse them.
 */
package ru.norlemex.android.screens.filters;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;

import org.junit.Test;
import org.robolectric.annotation.GraphicsMode;

import ru.norlemex.android.R;
import ru.norlemex.android.ScreenTest;
import ru.norlemex.android.activities.MainActivity;
import ru.norlemex.android.db.entities.PairEntity;
import ru.norlemex.android.screens.list.AdsListTest;

/**
 * The extended filters, opened from a section list's filter header: every section's opens, a value
 * set there re-searches the list, the parts one names its first two fields and takes a seller from
 * its picker, and the cars one lists each body type once; in the tyre dialog, a spike box that
 * another weather unticked stays off.
 */
public class ExtraFiltersTest extends ScreenTest {

    /** Category rows of the search tab whose sections have an extended filter. */
    private static final int[] SECTIONS_WITH_EXTRA_FILTERS = {0, 1, 3, 5, 6, 7, 8, 9, 10, 11};

    @Test
    public void aFuelTypeSetInTheCarsExtendedFilterReSearchesTheList() throws Exception {
        MainActivity activity = launch();
        Fragment extra = openExtraFilter(activity, 0);
        // Row 0 opens the cars list, as the class-name check below confirms. Ticking diesel only
        // changes the filter state; the search runs once done is pressed.
        extra.requireView().findViewById(R.id.rbFuelDiesel).performClick();
        activity.findViewById(R.id.vgDone).performClick();
        idle();

        Fragment list = shown(activity);
        assertEquals("CarsAdsListFragment", list.getClass().getSimpleName());
        // The total drops to one ad, and the log shows that the cars search carried an engine_type
        // parameter.
        assertTrue(await(() -> "Объявлений – 1".equals(AdsListTest.total(list))));
        assertTrue(server.logLines().stream().anyMatch(l -> l.startsWith("GET /cars/search") && l.contains("engine_type")));
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE) // measures text as drawn, for the presence row
    public void everyExtendedFilterOpensAndThePartsOneTakesTheSellerPicked() throws Exception {
        MainActivity activity = launch();
        // Each pass opens two screens, the section list and its extended filter. The two back
        // presses at the end of the loop undo both.
        for (int row : SECTIONS_WITH_EXTRA_FILTERS) {
            Fragment extra = openExtraFilter(activity, row);
            // Passing the class name as the assertion message shows which section opened the wrong
            // screen.
            assertTrue(extra.getClass().getSimpleName(), extra.getClass().getSimpleName().startsWith("ExtraFilter"));
            if (row == 3) {
                assertEquals("Номер модели", ((TextView) extra.requireView().findViewById(R.id.etModelNumber)).getHint().toString());
                assertEquals("Производитель", ((TextView) extra.requireView().findViewById(R.id.etProducer)).getHint().toString());
                // Each presence option must fit on one line inside its group with no ellipsis.
                // This is why the test asks for native graphics.
                for (int id : new int[]{R.id.rbPresenceAll, R.id.rbPresenceInStock, R.id.rbPresenceOnOrder, R.id.rbPresenceInTransit})
                    assertReadable(extra.requireView().findViewById(id));
                // The seller row opens a handbook list. pick taps "АвтоРазбор" there, which
                // returns to the parts filter with that seller written in its sellers field.
                extra.requireView().findViewById(R.id.vgSeller).performClick();
                idle();
                pick(shown(activity), "АвтоРазбор");
                Fragment back = shown(activity);
                assertEquals("ExtraFilterPartsCarFragment", back.getClass().getSimpleName());
                assertEquals("АвтоРазбор", shownText(back.requireView(), R.id.tvSellers));
            }
            activity.onBackPressed();
            idle();
            activity.onBackPressed();
            idle();
        }
    }

    @Test
    public void theCarsExtendedFilterListsEachBodyTypeOnceEveryTime() throws Exception {
        MainActivity activity = launch();
        // The screen is opened twice so that a second opening cannot append the body types again.
        // The exact count of 5 must hold both times.
        for (int opening = 0; opening < 2; opening++) {
            Fragment extra = openExtraFilter(activity, 0);
            AutoCompleteTextView types = extra.requireView().findViewById(R.id.actvTypesCar);
            // The drop-down fills asynchronously, so the test first waits for any entry and then
            // checks the exact count.
            assertTrue(await(() -> types.getAdapter().getCount() > 0));
            // "любой" and the server's four body types
            assertEquals(5, types.getAdapter().getCount());
            activity.onBackPressed();
            idle();
            activity.onBackPressed();
            idle();
        }
    }

    @Test
    public void aSellersPartsAdsExtendedFilterHidesOnlyTheSellerRow() throws Exception {
        MainActivity activity = launch();
        ListView ads = openCategory(activity, 3).requireView().findViewById(R.id.lv);
        // Header rows come before the ads in the ListView, so the first ad sits at adapter
        // position getHeaderViewsCount().
        int first = ads.getHeaderViewsCount();
        assertTrue(await(() -> ads.getCount() > first));
        // Scrolling to the row makes it a child view. getChildAt then takes the visible index,
        // which is the adapter position minus the first visible position.
        ads.setSelection(first);
        idle();
        ads.performItemClick(ads.getChildAt(first - ads.getFirstVisiblePosition()), first, 0);
        idle();
        View detail = shown(activity).requireView();
        assertTrue(await(() -> detail.findViewById(R.id.tvSellerAds).isShown()));
        // The seller's-ads link opens a list limited to that seller. Its extended filter is opened
        // from this list, not from the search tab.
        detail.findViewById(R.id.tvSellerAds).performClick();
        idle();
        Fragment filter = shown(activity).getChildFragmentManager().findFragmentById(R.id.fragmentFilter);
        filter.requireView().findViewById(R.id.tvExtraFilters).performClick();
        idle();

        View extra = shown(activity).requireView();
        assertEquals("ExtraFilterPartsCarFragment", shown(activity).getClass().getSimpleName());
        // The seller is already fixed in this list, so the seller row is hidden while the model
        // number field stays visible.
        assertFalse(extra.findViewById(R.id.vgSeller).isShown());
        assertTrue(extra.findViewById(R.id.etModelNumber).isShown());
    }

    @Test
    public void theSpikeBoxUntickedByAnotherWeatherStaysOffInTheSearch() throws Exception {
        MainActivity activity = launch();
        Fragment list = openCategory(activity, 7);
        View filter = list.getChildFragmentManager().findFragmentById(R.id.fragmentFilter).requireView();
        filter.findViewById(R.id.tvTyre).performClick();
        idle();
        View dialog = ((DialogFragment) list.getChildFragmentManager().findFragmentByTag("TyreDialogFragment")).requireView();
        AutoCompleteTextView weather = dialog.findViewById(R.id.actvTyreWeather);
        CheckBox spike = dialog.findViewById(R.id.cbTyreWithSpike);
        // The order is winter, tick spike, summer, then winter again. The switch to summer unticks
        // the box, and coming back to winter must show it unticked, not restore the tick.
        pickWeather(weather, "Зимние");
        spike.performClick();
        pickWeather(weather, "Летние");
        pickWeather(weather, "Зимние");
        assertTrue(spike.isShown() && !spike.isChecked());
        dialog.findViewById(R.id.btnDone).performClick();
        idle();

        assertEquals("Зимние", shownText(filter, R.id.tvTyre));
        // The tyre search is awaited with the weather parameter. The next line then checks,
        // without waiting, that none of the logged tyre searches carried a spike parameter.
        assertTrue(await(() -> server.logLines().stream().anyMatch(l -> l.startsWith("GET /tyre/search") && l.contains("tyre_weather"))));
        assertFalse(server.logLines().stream().anyMatch(l -> l.startsWith("GET /tyre/search") && l.contains("tyre_spike")));
    }

    /** Picks a weather from the tyre dialog's drop-down, once the drop-down holds it. */
    private static void pickWeather(AutoCompleteTextView weather, String name) throws Exception {
        // The assertion fails the test if choose left any other text in the field.
        choose(weather, name);
        assertEquals(name, weather.getText().toString());
    }

    /** Waits until a radio button lies wholly inside its group and shows its whole label on one line. */
    static void assertReadable(RadioButton button) throws InterruptedException {
        // A null layout means the button has not been measured yet. Such a state fails the
        // condition, and await re-checks it rather than throwing.
        assertTrue(button.getText().toString(), await(() -> button.getLayout() != null && button.getLayout().getLineCount() == 1
                && button.getLayout().getEllipsisCount(0) == 0 && button.getLeft() >= 0
                && button.getRight() <= ((View) button.getParent()).getWidth()));
    }

    /** Opens a category row of the search tab, then its list's extended filter. */
    static Fragment openExtraFilter(MainActivity activity, int row) {
        Fragment filter = openCategory(activity, row).getChildFragmentManager().findFragmentById(R.id.fragmentFilter);
        filter.requireView().findViewById(R.id.tvExtraFilters).performClick();
        // The returned fragment is whatever is shown after the click. Callers check its class,
        // because this helper does not.
        idle();
        return shown(activity);
    }

    /** Taps the row of a handbook list that names the given record, once the list holds it. */
    static void pick(Fragment handbook, String name) throws InterruptedException {
        ListView lv = handbook.requireView().findViewById(R.id.lv);
        // A one-element array lets the lambda record the matching position, since a captured local
        // must be effectively final.
        int[] at = {-1};
        assertTrue(name, await(() -> {
            for (int i = 0; i < lv.getCount(); i++)
                if (lv.getItemAtPosition(i) instanceof PairEntity && name.equals(((PairEntity) lv.getItemAtPosition(i)).getName())) {
                    at[0] = i;
                    return true;
                }
            return false;
        }));
        // The clicked view is the visible child for that position, and the row's own item id is
        // passed along. The search matches on name only, so the first row with that name is taken.
        lv.performItemClick(lv.getChildAt(at[0] - lv.getFirstVisiblePosition()), at[0], lv.getItemIdAtPosition(at[0]));
        idle();
    }
}
