package ru.norlemex.android.screens.favorites;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.database.Cursor;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.cursoradapter.widget.SimpleCursorAdapter;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;
import java.util.concurrent.Future;

import ru.norlemex.android.R;
import ru.norlemex.android.ScreenTest;
import ru.norlemex.android.activities.MainActivity;
import ru.norlemex.android.db.JrDatabase;
import ru.norlemex.android.db.entities.favorite.FavoriteCategoryEntity;
import ru.norlemex.android.network.JrRequestHelper;
import ru.norlemex.android.screens.dialog.FavoritesCategoriesDialogFragment;

/**
 * Favourites: on a new account (no category yet) an ad's star from its detail opens the categories dialog; once its
 * list has loaded, the ad goes into a new category named in the shown name field, a second ad into that category
 * typed by name (the tab shows both, once), and a second tap takes it out; the favourites tab shows a page for each
 * category with its ads, and a row's delete icon takes the ad out of the server's list.
 */
public class FavoritesTest extends ScreenTest {

    private static final String EMAIL = "fav@test.example";
    private static final String EMAIL_TAB = "tab@test.example";

    @Test
    public void twoAdsIntoOneCategoryByNameThenASecondTapRemoves() throws Exception {
        MainActivity activity = launchSignedIn(EMAIL);
        activity.getBottomNavigationView().setSelectedItemId(R.id.tab_search_full);
        idle();
        openCategory(activity, 0);

        addToCategory(activity, 0, "Машины");
        activity.onBackPressed();
        addToCategory(activity, 1, "Машины");

        JsonArray favorites = favoritesOnServer(EMAIL);
        assertEquals(2, favorites.size());
        long category = favorites.get(0).getAsJsonObject().get("id_favorites_category").getAsLong();
        assertEquals(category, favorites.get(1).getAsJsonObject().get("id_favorites_category").getAsLong());
        List<FavoriteCategoryEntity> local = JrDatabase.getInstance(RuntimeEnvironment.getApplication())
                .favoriteCategoryDao().getAll(EMAIL);
        assertEquals(1, local.size());
        assertEquals(Long.valueOf(category), local.get(0).getId());

        // The favourites tab shows that one category with both ads, each once.
        activity.getBottomNavigationView().setSelectedItemId(R.id.tab_favorites);
        idle();
        Fragment root = shown(activity);
        assertTrue(await(() -> pageList(root, 0) != null && pageList(root, 0).getAdapter().getCount() == 2));
        activity.getBottomNavigationView().setSelectedItemId(R.id.tab_search_full);
        idle();
        TextView star = shown(activity).requireView().findViewById(R.id.tvFavorite);
        star.performClick();
        assertTrue(await(() -> "В избранное".equals(star.getText().toString())));
        assertEquals(1, favoritesOnServer(EMAIL).size());
    }

    @Test
    public void aPagePerCategoryAndARemovedAdLeavesTheServer() throws Exception {
        MainActivity activity = launchSignedIn(EMAIL_TAB);
        // Two seeded car ads (type 2) put into two new categories through the app's request code.
        JsonArray ads = carsAdsOnServer(activity, EMAIL_TAB);
        String first = ads.get(0).getAsJsonObject().get("id").getAsString();
        String second = ads.get(1).getAsJsonObject().get("id").getAsString();
        assertTrue(await(JrRequestHelper.favoritesAdd_(activity, EMAIL_TAB, first, 2, -1, "Машины", null, null)::isDone));
        assertTrue(await(JrRequestHelper.favoritesAdd_(activity, EMAIL_TAB, second, 2, -1, "Купить", null, null)::isDone));

        activity.getBottomNavigationView().setSelectedItemId(R.id.tab_favorites);
        idle();
        Fragment root = shown(activity);
        ViewPager pager = root.requireView().findViewById(R.id.viewpager);
        TabLayout tabs = root.requireView().findViewById(R.id.tabs);
        assertTrue(await(() -> pager.getAdapter() != null && pager.getAdapter().getCount() == 2));
        assertEquals("Купить", tabs.getTabAt(0).getText().toString());
        assertEquals("Машины", tabs.getTabAt(1).getText().toString());
        assertTrue(await(() -> second.equals(adOnPage(root, 0)) && first.equals(adOnPage(root, 1))));

        ListView page = pageList(root, 0);
        page.getChildAt(0).findViewById(R.id.ivDelete).performClick();
        idle();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        assertTrue(await(() -> page.getAdapter().getCount() == 0));
        JsonArray favorites = favoritesOnServer(EMAIL_TAB);
        assertEquals(1, favorites.size());
        assertEquals(first, favorites.get(0).getAsJsonObject().get("id_mother").getAsString());
    }

    /** Opens the list's row as a user does and puts its ad into the category typed by name once the dialog's list has loaded. */
    private static TextView addToCategory(MainActivity activity, int row, String category) throws Exception {
        idle();
        Fragment detail = openRow(activity, row);
        TextView star = detail.requireView().findViewById(R.id.tvFavorite);
        // The star does nothing until the ad has loaded, so it is tapped until the dialog opens.
        assertTrue(await(() -> detail.getParentFragmentManager().findFragmentByTag(FavoritesCategoriesDialogFragment.TAG) != null
                || !star.performClick()));
        View form = ((DialogFragment) detail.getParentFragmentManager()
                .findFragmentByTag(FavoritesCategoriesDialogFragment.TAG)).requireView();
        // A user reads the list first: its refresh has stopped and its cursor (empty for a new user) is in.
        assertTrue(await(() -> !((SwipeRefreshLayout) form.findViewById(R.id.swipeRefreshLayout)).isRefreshing()
                && ((SimpleCursorAdapter) ((ListView) form.findViewById(R.id.lv)).getAdapter()).getCursor() != null));
        EditText name = form.findViewById(R.id.etCategoryName);
        assertTrue(name.isShown());
        name.setText(category);
        form.findViewById(R.id.fab).performClick();
        assertTrue(await(() -> "В избранном".equals(star.getText().toString())));
        return star;
    }

    /** The list of the favourites page at that tab: the page whose category is the tab's; null until the pager has it. */
    private static ListView pageList(Fragment root, int index) {
        FragmentPagerAdapter pages = (FragmentPagerAdapter) ((ViewPager) root.requireView().findViewById(R.id.viewpager)).getAdapter();
        if (pages == null || pages.getCount() <= index) return null;
        long category = pages.getItemId(index);
        for (Fragment child : root.getChildFragmentManager().getFragments())
            if (child.getView() != null && child.requireArguments().getLong(FavoritesChildFragment.ARGUMENT_CATEGORY_ID) == category)
                return child.requireView().findViewById(R.id.lv);
        return null;
    }

    /** The ad id of the one row on that page, or null while it holds another count. */
    private static String adOnPage(Fragment root, int index) {
        ListView list = pageList(root, index);
        if (list == null || list.getAdapter() == null || list.getAdapter().getCount() != 1) return null;
        Cursor row = (Cursor) list.getAdapter().getItem(0);
        return row.getString(row.getColumnIndexOrThrow("ad_id"));
    }

    private static JsonArray favoritesOnServer(String email) throws Exception {
        Future<JsonElement> favorites = JrRequestHelper.getFavorites_(RuntimeEnvironment.getApplication(), email, null, null);
        assertTrue(await(favorites::isDone));
        return favorites.get().getAsJsonArray();
    }
}
