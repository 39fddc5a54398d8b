/*
 * Drives MainActivity through ScreenTest's launch. It visits each bottom tab and checks the root
 * fragment that tab's navigation host shows, then opens a category, leaves the tab and comes back
 * to find the list still on top. It also checks that back on the search root shows a dialog, and
 * that a view intent with an ad URL opens that ad's detail. Screens are matched by simple class
 * name.
 */
package ru.norlemex.android.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;

import androidx.fragment.app.Fragment;

import com.google.android.material.bottomnavigation.BottomNavigationView;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import ru.norlemex.android.R;
import ru.norlemex.android.ScreenTest;

/**
 * MainActivity started as a launch starts it: the five tabs, each keeping its own back stack, a
 * category's list from the search tab, the close dialog on the search root, and an ad link.
 */
public class MainActivityTest extends ScreenTest {

    @Test
    public void tabsKeepTheirStacksAndACategoryOpensItsList() {
        MainActivity activity = launch();
        assertEquals("CategoriesSearchFragment", shown(activity).getClass().getSimpleName());

        BottomNavigationView tabs = activity.getBottomNavigationView();
        // The two arrays pair by index: each tab id with the root fragment expected on it.
        int[] ids = {R.id.tab_favorites, R.id.tab_subscriptions, R.id.tab_drafts, R.id.tab_profile_full};
        String[] roots = {"FavoritesRootFragment", "SubscriptionsFragment", "DraftsFragment", "ProfileFragment"};
        for (int i = 0; i < ids.length; i++) {
            tabs.setSelectedItemId(ids[i]);
            idle();
            assertEquals(roots[i], shown(activity).getClass().getSimpleName());
        }

        tabs.setSelectedItemId(R.id.tab_search_full);
        idle();
        assertEquals("CarsAdsListFragment", openCategory(activity, 0).getClass().getSimpleName());

        // Leaving and coming back is expected to keep the search tab's own stack, with the list
        // still on top.
        tabs.setSelectedItemId(R.id.tab_profile_full);
        idle();
        tabs.setSelectedItemId(R.id.tab_search_full);
        idle();
        assertEquals("CarsAdsListFragment", shown(activity).getClass().getSimpleName());
    }

    @Test
    public void backOnTheSearchRootAsksBeforeClosing() {
        MainActivity activity = launch();
        activity.onBackPressed();
        idle();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertNotNull(dialog);
        assertTrue(dialog.isShowing());
        // Back only raised the dialog; the activity is not finishing.
        assertFalse(activity.isFinishing());
    }

    @Test
    public void anAdLinkOpensItsDetail() {
        // The ad id is expected to come from the link's last path segment: v1.html gives "1".
        MainActivity activity = launch(new Intent(Intent.ACTION_VIEW, Uri.parse("https://autoboard.example/cars/v1.html")));
        Fragment detail = shown(activity);
        assertEquals("CarsAdDetailFragment", detail.getClass().getSimpleName());
        assertEquals("1", detail.requireArguments().getString("argument_ad_id"));
    }
}
