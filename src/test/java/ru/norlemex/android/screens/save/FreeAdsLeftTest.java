package ru.norlemex.android.screens.save;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import androidx.fragment.app.Fragment;

import org.junit.Test;

import ru.norlemex.android.R;
import ru.norlemex.android.ScreenTest;
import ru.norlemex.android.activities.MainActivity;

/** A new ad's form tells a signed-in user how many free ads are left in its section, beside a caption. */
public class FreeAdsLeftTest extends ScreenTest {

    @Test
    public void theCarsFormShowsTheFreeAdsLeft() throws Exception {
        MainActivity activity = launchSignedIn("free@test.example");
        Fragment form = openNewAdForm(activity, 0);
        // The stand-in gives each section's free ads from its handbook: five for cars.
        assertTrue(await(() -> "5 шт.".equals(shownText(form.requireView(), R.id.tvAdCountFree))));
        assertEquals(activity.getString(R.string.label_ad_count_free), shownText(form.requireView(), R.id.tvAdCountFreeTitle));
    }
}
