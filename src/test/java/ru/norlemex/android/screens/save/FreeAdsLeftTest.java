package ru.norlemex.android.screens.save;

import static org.junit.Assert.assertTrue;

import android.widget.ListView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;

import org.junit.Test;

import ru.norlemex.android.R;
import ru.norlemex.android.ScreenTest;
import ru.norlemex.android.activities.MainActivity;
import ru.norlemex.android.screens.categories_save.presentation.CategoriesSaveFragment;

/** A new ad's form tells a signed-in user how many free ads are left in its section. */
public class FreeAdsLeftTest extends ScreenTest {

    @Test
    public void theCarsFormShowsTheFreeAdsLeft() throws Exception {
        register("free@test.example", "secret1");
        MainActivity activity = launch();
        signIn(activity, "free@test.example", "secret1");
        activity.getBottomNavigationView().setSelectedItemId(R.id.tab_drafts);
        idle();
        Fragment drafts = shown(activity);
        drafts.requireView().findViewById(R.id.fab).performClick();
        idle();
        ListView sections = ((DialogFragment) drafts.getParentFragmentManager()
                .findFragmentByTag(CategoriesSaveFragment.TAG)).requireView().findViewById(R.id.lv);
        sections.performItemClick(sections.getChildAt(0), 0, 0);
        idle();
        Fragment form = shown(activity);
        // The stand-in gives each section's free ads from its handbook: five for cars.
        assertTrue(await(() -> "5 шт.".equals(shownText(form.requireView(), R.id.tvAdCountFree))));
    }
}
