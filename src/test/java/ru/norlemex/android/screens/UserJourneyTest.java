/*
 * Runs three user paths on top of ScreenTest, each starting from a guest and a fresh database. One
 * opens the first search category, picks a lower year bound in the year dialog, and checks both
 * the label and the search parameters held in the activity's MainActivityViewModel. One registers
 * through the request code, then signs in through the profile tab and waits for the contact name.
 * One saves a draft before launch and waits for the drafts tab badge to count it.
 */
package ru.norlemex.android.screens;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.NumberPicker;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import com.google.android.material.badge.BadgeDrawable;
import com.google.android.material.bottomnavigation.BottomNavigationView;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.Arrays;

import ru.norlemex.android.R;
import ru.norlemex.android.ScreenTest;
import ru.norlemex.android.activities.MainActivity;
import ru.norlemex.android.db.entities.DraftEntity;
import ru.norlemex.android.screens.drafts.data.DraftsRepositoryImpl;
import ru.norlemex.android.viewmodels.MainActivityViewModel;

/**
 * A user's way through the screens from MainActivity: a year range picked in the cars filter, a
 * sign-in from the profile tab, and the drafts count on the drafts tab.
 */
public class UserJourneyTest extends ScreenTest {

    @Test
    public void aYearPickedInTheCarsFilterIsShownAndSearched() {
        MainActivity activity = launch();
        Fragment list = openCategory(activity, 0);
        assertEquals("CarsAdsListFragment", list.getClass().getSimpleName());

        TextView tvYear = list.requireView().findViewById(R.id.tvYear);
        tvYear.performClick();
        idle();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // The picker's value is an index into its displayed values, so the year text is looked up
        // first.
        NumberPicker from = dialog.findViewById(R.id.npYearFrom);
        from.setValue(Arrays.asList(from.getDisplayedValues()).indexOf("2015"));
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();

        assertTrue(tvYear.getText().toString(), tvYear.getText().toString().contains("2015"));
        // A ViewModelProvider on the activity gives the activity-scoped model, which is expected
        // to hold what the list screen set.
        MainActivityViewModel model = new ViewModelProvider(activity).get(MainActivityViewModel.class);
        assertEquals(Integer.valueOf(2015), model.getJrApiParamsInstance("search_ads").getYearFrom());
        // Only the lower bound was picked, so the upper bound is expected to stay unset.
        assertEquals(null, model.getJrApiParamsInstance("search_ads").getYearTo());
    }

    @Test
    public void aRegisteredUserSignsInFromTheProfileTab() throws Exception {
        register("pilot@test.example", "secret1");
        MainActivity activity = launch();
        Fragment profile = signIn(activity, "pilot@test.example", "secret1");
        assertEquals("ProfileFragment", profile.getClass().getSimpleName());
        // The expected name is the part of the address before the @, waited for because the
        // profile fills in after sign-in.
        assertTrue(await(() -> "pilot".equals(shownText(profile.requireView(), R.id.tvContactName))));
    }

    @Test
    public void aSavedDraftIsCountedOnTheDraftsTab() throws Exception {
        // Inserted before launch, so the count is already there when the activity starts.
        new DraftsRepositoryImpl(RuntimeEnvironment.getApplication())
                .insert(new DraftEntity(null, "Honda Fit", null, "{}", "cars", System.currentTimeMillis()));
        MainActivity activity = launch();
        BottomNavigationView tabs = activity.getBottomNavigationView();
        // Polled rather than checked once, since the badge may be set after the first idle.
        assertTrue(await(() -> {
            BadgeDrawable badge = tabs.getBadge(R.id.tab_drafts);
            return badge != null && badge.getNumber() == 1;
        }));
    }
}
