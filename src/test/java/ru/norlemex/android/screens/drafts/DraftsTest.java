/*
 * Saves a new car ad form as a draft and works through the drafts tab. The tab's fragment is
 * captured first so later checks can see that saving and going back both return to that same
 * resumed fragment. The draft is then reopened with its price filled in and finally deleted
 * through the long-press menu.
 */
package ru.norlemex.android.screens.drafts;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.widget.EditText;
import android.widget.ListView;

import androidx.fragment.app.Fragment;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import ru.norlemex.android.R;
import ru.norlemex.android.ScreenTest;
import ru.norlemex.android.activities.MainActivity;

/** A form saved as a draft from its menu is listed on the drafts tab, reopens filled, and a long press deletes it. */
public class DraftsTest extends ScreenTest {

    @Test
    public void aSavedFormIsListedReopensFilledAndLongPressDeletesIt() throws Exception {
        MainActivity activity = launch();
        // The drafts tab is selected first, so the captured fragment is the one that saving and
        // going back must return to.
        activity.getBottomNavigationView().setSelectedItemId(R.id.tab_drafts);
        idle();
        Fragment drafts = shown(activity);
        // Position 0 of the new-ad form list is the cars form, which the subtitle and the reopened
        // fragment's class below confirm.
        Fragment form = openNewAdForm(activity, 0);
        ((EditText) form.requireView().findViewById(R.id.etPrice)).setText("123000");
        form.requireView().findViewById(R.id.btnSave).performClick();
        // Both identity and the resumed state are awaited, since the fragment may be shown before
        // it resumes.
        assertTrue(await(() -> shown(activity) == drafts && drafts.isResumed()));

        ListView list = drafts.requireView().findViewById(R.id.lvDrafts);
        assertTrue(await(() -> list.getAdapter().getCount() == 1));
        assertEquals("автомобили", shownText(list.getChildAt(0), R.id.tvSubtitle));
        // The draft's id comes from the adapter, so the row opens the stored draft.
        list.performItemClick(list.getChildAt(0), 0, list.getAdapter().getItemId(0));
        idle();
        Fragment reopened = shown(activity);
        assertEquals("SaveCarsFragment", reopened.getClass().getSimpleName());
        assertEquals("123000", ((EditText) reopened.requireView().findViewById(R.id.etPrice)).getText().toString());

        activity.getOnBackPressedDispatcher().onBackPressed();
        assertTrue(await(() -> shown(activity) == drafts && drafts.isResumed()));
        ListView again = drafts.requireView().findViewById(R.id.lvDrafts);
        // Child views are awaited, not only the adapter count, because the long press needs a
        // laid-out row.
        assertTrue(await(() -> again.getChildCount() == 1));
        again.getChildAt(0).performLongClick();
        idle();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getListView().performItemClick(null, 0, 0);
        assertTrue(await(() -> again.getAdapter().getCount() == 0));
    }
}
