/*
 * Runs the app signed in as one test user, filters a category of the full search tab by a part
 * number, and adds a subscription from the toolbar menu. Each step is then checked twice, on
 * screen and by asking the server for its count. The test deletes the listed row twice, first with
 * the server address pointed at a port that cannot answer, then with the real address restored.
 */
package ru.norlemex.android.screens.subscriptions;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.MenuItem;
import android.widget.EditText;
import android.widget.ListView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;

import com.google.gson.JsonElement;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.Future;

import ru.norlemex.android.R;
import ru.norlemex.android.ScreenTest;
import ru.norlemex.android.activities.MainActivity;
import ru.norlemex.android.network.JrRequestHelper;

/**
 * A subscription made from the parts list filtered by an OEM number, through the list's menu,
 * listed on the subscriptions tab and deleted there; a delete without a network shows its error
 * and keeps the row.
 */
public class SubscriptionsTest extends ScreenTest {

    private static final String EMAIL = "subs@test.example";

    @Test
    public void aFilteredListsSubscriptionIsListedAndDeleted() throws Exception {
        MainActivity activity = launchSignedIn(EMAIL);
        activity.getBottomNavigationView().setSelectedItemId(R.id.tab_search_full);
        idle();
        Fragment list = openCategory(activity, 3);
        list.requireView().findViewById(R.id.tvOEM).performClick();
        idle();
        // Tapping the OEM field opens a dialog, and the latest dialog shown is that filter dialog.
        AlertDialog oem = (AlertDialog) ShadowDialog.getLatestDialog();
        ((EditText) oem.findViewById(R.id.etOEM)).setText("28100-28041");
        oem.getButton(AlertDialog.BUTTON_POSITIVE).performClick();

        Toolbar toolbar = activity.findViewById(R.id.toolbar);
        // The add item is polled until it exists and is visible, because the menu is not ready at
        // once after the filter is submitted.
        assertTrue(await(() -> {
            MenuItem item = toolbar.getMenu().findItem(R.id.subscription_add);
            return item != null && item.isVisible();
        }));
        toolbar.getMenu().performIdentifierAction(R.id.subscription_add, 0);
        // Once added, the list no longer offers it.
        assertTrue(await(() -> !toolbar.getMenu().findItem(R.id.subscription_add).isVisible()));
        // The server's own count is checked, so a subscription that only appeared on screen would
        // fail here.
        assertEquals(1, subscriptionsOnServer(activity));

        activity.getBottomNavigationView().setSelectedItemId(R.id.tab_subscriptions);
        idle();
        ListView subscriptions = shown(activity).requireView().findViewById(R.id.lv);
        // Both the adapter count and a laid-out child are awaited, because the lines below read
        // getChildAt(0).
        assertTrue(await(() -> subscriptions.getAdapter().getCount() == 1 && subscriptions.getChildCount() == 1));
        assertTrue(shownText(subscriptions.getChildAt(0), R.id.tvTitle).contains("28100-28041"));

        // Without a network the delete shows the error and keeps the row; with it, the row goes.
        String url = System.getProperty("norlemex.server.url");
        // Port 1 on the loopback address refuses connections, so the delete request fails and its
        // error toast is the one awaited.
        System.setProperty("norlemex.server.url", "http://127.0.0.1:1/");
        ShadowToast.reset();
        try {
            delete(subscriptions);
            assertTrue(await(() -> ShadowToast.getTextOfLatestToast() != null));
        } finally {
            // The address is restored in finally, so a failed await does not leave later requests
            // pointed at the dead port.
            System.setProperty("norlemex.server.url", url);
        }
        assertEquals(1, subscriptions.getAdapter().getCount());
        delete(subscriptions);
        assertTrue(await(() -> subscriptions.getAdapter().getCount() == 0));
        assertEquals(0, subscriptionsOnServer(activity));
    }

    /**
     * This helper always acts on the first row, and the positive button of the confirmation dialog
     * sends the delete.
     */
    private static void delete(ListView subscriptions) {
        subscriptions.getChildAt(0).findViewById(R.id.ivDelete).performClick();
        idle();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
    }

    /**
     * This helper asks the server directly for the test user's subscriptions, polls the future
     * until it is done, and reads the count field of the answer.
     */
    private static int subscriptionsOnServer(MainActivity activity) throws Exception {
        Future<? extends JsonElement> listed = JrRequestHelper.getSubscriptions_(activity, EMAIL, null);
        assertTrue(await(listed::isDone));
        return listed.get().getAsJsonObject().get("count").getAsInt();
    }
}
