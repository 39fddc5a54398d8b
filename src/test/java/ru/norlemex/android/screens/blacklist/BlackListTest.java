/*
 * Exercises the profile's black list against the test server. A signed-in account first blocks
 * each seller of the seeded car ads through JrRequestHelper.blackListAdd_, waiting on every
 * returned future. Only then is the profile's list row opened, so the black list loads with both
 * entries. One row is tapped and confirmed, and the test checks that the adapter and a fresh
 * server query each hold only the remaining seller.
 */
package ru.norlemex.android.screens.blacklist;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.ListView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.util.concurrent.Future;

import ru.norlemex.android.R;
import ru.norlemex.android.ScreenTest;
import ru.norlemex.android.activities.MainActivity;
import ru.norlemex.android.network.JrRequestHelper;

/**
 * The profile's black list: the sellers the user blocked are listed; a row tapped and confirmed
 * unblocks its seller on the server.
 */
public class BlackListTest extends ScreenTest {

    /**
     * The same account signs in and is passed to every request, so the server's black list checked
     * at the end is this account's.
     */
    private static final String EMAIL = "black@test.example";

    @Test
    public void blockedSellersAreListedAndOneIsUnblocked() throws Exception {
        MainActivity activity = launchSignedIn(EMAIL);
        // The fragment shown right after a signed-in launch is taken as the profile.
        Fragment profile = shown(activity);
        // Both seed sellers blocked through the app's request code, as an ad's detail blocks one.
        for (JsonElement ad : carsAdsOnServer(activity, EMAIL))
            assertTrue(await(JrRequestHelper.blackListAdd_(activity, EMAIL, ad.getAsJsonObject().get("id_firms").getAsLong(),
                    0, "cars", null, null)::isDone));

        ListView rows = profile.requireView().findViewById(R.id.lv);
        // Position 2 of the profile's list is the black-list entry; the click replaces the shown
        // fragment, so it is looked up again below.
        rows.performItemClick(rows.getChildAt(2), 2, 2);
        // The fragment transaction must run before shown() is read, or the profile would be
        // returned again.
        idle();
        ListView blocked = shown(activity).requireView().findViewById(R.id.lv);
        // Both counts are awaited: getChildAt needs laid-out child views, not only adapter items.
        assertTrue(await(() -> blocked.getAdapter().getCount() == 2 && blocked.getChildCount() == 2));
        assertEquals("АвтоРазбор", shownText(blocked.getChildAt(0), R.id.tvName));
        assertEquals("Иван", shownText(blocked.getChildAt(1), R.id.tvName));

        // The tap opens a confirmation dialog; idle lets it show before getLatestDialog reads it.
        blocked.performItemClick(blocked.getChildAt(0), 0, 0);
        idle();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        assertTrue(await(() -> blocked.getAdapter().getCount() == 1));
        // A fresh server request, independent of the adapter, so a row removed only on screen
        // would fail the check.
        Future<? extends JsonElement> left = JrRequestHelper.getMyBlackList_(activity, EMAIL, null);
        assertTrue(await(left::isDone));
        JsonArray list = left.get().getAsJsonObject().getAsJsonArray("data");
        assertEquals(1, list.size());
        assertEquals("Иван", list.get(0).getAsJsonObject().get("name").getAsString());
    }
}
