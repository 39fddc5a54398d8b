package ru.norlemex.android.screens;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.NumberPicker;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.badge.BadgeDrawable;
import com.google.android.material.bottomnavigation.BottomNavigationView;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.Arrays;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import ru.norlemex.android.Host;
import ru.norlemex.android.R;
import ru.norlemex.android.activities.MainActivity;
import ru.norlemex.android.db.JrDatabase;
import ru.norlemex.android.db.entities.DraftEntity;
import ru.norlemex.android.network.JrRequestHelper;
import ru.norlemex.android.screens.drafts.data.DraftsRepositoryImpl;
import ru.norlemex.android.screens.login.domain.UserManager;
import ru.norlemex.android.screens.login.presentation.LoginDialogFragment;
import ru.norlemex.android.viewmodels.MainActivityViewModel;
import ru.norlemex.stubserver.Server;

/**
 * A user's way through the screens from MainActivity: a year range picked in the cars filter, a
 * sign-in from the profile tab, and the drafts count on the drafts tab.
 */
@RunWith(RobolectricTestRunner.class)
public class UserJourneyTest {

    private static Server server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = Host.startServer();
    }

    @AfterClass
    public static void stopServer() {
        Host.stopServer(server);
    }

    /** The current user and the database are process-wide, so each test starts from a guest and this test's database. */
    @Before
    @After
    public void signOutAndDropTheDatabase() {
        UserManager.getInstance().removeCurrentUser();
        JrDatabase.getInstance(RuntimeEnvironment.getApplication()).close();
        JrDatabase.Companion.destroyInstance();
    }

    private static MainActivity launch() {
        Host.setDeviceId();
        MainActivity activity = Robolectric.buildActivity(MainActivity.class, new Intent(Intent.ACTION_MAIN)).setup().get();
        idle();
        return activity;
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Idles the main looper until the condition holds, for at most 20 seconds. */
    private static boolean await(BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 20000;
        while (System.currentTimeMillis() < end) {
            idle();
            if (condition.getAsBoolean()) return true;
            Thread.sleep(50);
        }
        return false;
    }

    private static Fragment shown(MainActivity activity) {
        return activity.findBottomNavigationFragment().getChildFragmentManager().getPrimaryNavigationFragment();
    }

    @Test
    public void aYearPickedInTheCarsFilterIsShownAndSearched() {
        MainActivity activity = launch();
        RecyclerView categories = shown(activity).requireView().findViewById(R.id.rv);
        categories.findViewHolderForAdapterPosition(0).itemView.performClick();
        idle();
        Fragment list = shown(activity);
        assertEquals("CarsAdsListFragment", list.getClass().getSimpleName());

        TextView tvYear = list.requireView().findViewById(R.id.tvYear);
        tvYear.performClick();
        idle();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        NumberPicker from = dialog.findViewById(R.id.npYearFrom);
        from.setValue(Arrays.asList(from.getDisplayedValues()).indexOf("2015"));
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();

        assertTrue(tvYear.getText().toString(), tvYear.getText().toString().contains("2015"));
        MainActivityViewModel model = new ViewModelProvider(activity).get(MainActivityViewModel.class);
        assertEquals(Integer.valueOf(2015), model.getJrApiParamsInstance("search_ads").getYearFrom());
        assertEquals(null, model.getJrApiParamsInstance("search_ads").getYearTo());
    }

    @Test
    public void aRegisteredUserSignsInFromTheProfileTab() throws Exception {
        Host.setDeviceId();
        String email = "pilot@test.example";
        assertTrue(JrRequestHelper.registerUser_(RuntimeEnvironment.getApplication(), email, "secret1", null)
                .get(20, TimeUnit.SECONDS).has("token"));

        MainActivity activity = launch();
        activity.getBottomNavigationView().setSelectedItemId(R.id.tab_profile_full);
        idle();
        Fragment profile = shown(activity);
        assertEquals("ProfileFragment", profile.getClass().getSimpleName());
        profile.requireView().findViewById(R.id.tvOpenProfile).performClick();
        idle();

        DialogFragment login = (DialogFragment) profile.getParentFragmentManager().findFragmentByTag(LoginDialogFragment.TAG);
        assertNotNull(login);
        View form = login.requireView();
        ((EditText) form.findViewById(R.id.etEmail)).setText(email);
        ((EditText) form.findViewById(R.id.etPassword)).setText("secret1");
        form.findViewById(R.id.btnSignInStep1).performClick();

        assertTrue(await(() -> {
            TextView name = profile.requireView().findViewById(R.id.tvContactName);
            return name != null && name.isShown() && "pilot".contentEquals(name.getText());
        }));
        assertTrue(await(() -> profile.getParentFragmentManager().findFragmentByTag(LoginDialogFragment.TAG) == null));
    }

    @Test
    public void aSavedDraftIsCountedOnTheDraftsTab() throws Exception {
        new DraftsRepositoryImpl(RuntimeEnvironment.getApplication())
                .insert(new DraftEntity(null, "Honda Fit", null, "{}", "cars", System.currentTimeMillis()));
        MainActivity activity = launch();
        BottomNavigationView tabs = activity.getBottomNavigationView();
        assertTrue(await(() -> {
            BadgeDrawable badge = tabs.getBadge(R.id.tab_drafts);
            return badge != null && badge.getNumber() == 1;
        }));
    }
}
