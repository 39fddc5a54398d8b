package ru.norlemex.android;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;
import android.widget.Filterable;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonArray;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.concurrent.Future;
import java.util.function.BooleanSupplier;

import ru.norlemex.android.activities.MainActivity;
import ru.norlemex.android.db.JrDatabase;
import ru.norlemex.android.models.JrApiParams;
import ru.norlemex.android.network.JrRequestHelper;
import ru.norlemex.android.screens.categories_save.presentation.CategoriesSaveFragment;
import ru.norlemex.android.screens.login.domain.UserManager;
import ru.norlemex.android.screens.login.presentation.LoginDialogFragment;
import ru.norlemex.stubserver.Server;

/**
 * A user's way through the screens: the stand-in server for the test class, MainActivity as a
 * launch starts it, and waiting on the main looper for what the screens show.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class ScreenTest {

    protected static Server server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = Host.startServer();
    }

    @AfterClass
    public static void stopServer() {
        Host.stopServer(server);
    }

    /**
     * The current user and the database are process-wide, so each test starts from a guest and this
     * test's database, opened at once so that a late caller of an earlier test can't reopen that test's.
     */
    @Before
    @After
    public void signOutAndDropTheDatabase() {
        UserManager.getInstance().removeCurrentUser();
        JrDatabase.getInstance(RuntimeEnvironment.getApplication()).close();
        JrDatabase.Companion.destroyInstance();
        JrDatabase.getInstance(RuntimeEnvironment.getApplication());
    }

    protected static MainActivity launch() {
        return launch(new Intent(Intent.ACTION_MAIN));
    }

    protected static MainActivity launch(Intent intent) {
        return control(intent).get();
    }

    /** The launch's controller, for a test that changes the configuration. */
    protected static ActivityController<MainActivity> control(Intent intent) {
        Host.setDeviceId();
        ActivityController<MainActivity> app = Robolectric.buildActivity(MainActivity.class, intent).setup();
        idle();
        return app;
    }

    protected static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Idles the main looper until the condition holds, for at most 20 seconds. */
    protected static boolean await(BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 20000;
        while (System.currentTimeMillis() < end) {
            idle();
            if (condition.getAsBoolean()) return true;
            Thread.sleep(50);
        }
        return false;
    }

    /** The fragment the shown tab's navigation host shows. */
    protected static Fragment shown(MainActivity activity) {
        return activity.findBottomNavigationFragment().getChildFragmentManager().getPrimaryNavigationFragment();
    }

    /** Creates an account through the app's request code, as the register screen does. */
    protected static void register(String email, String password) throws Exception {
        Host.setDeviceId();
        assertTrue(reply(JrRequestHelper.registerUser_(RuntimeEnvironment.getApplication(), email, password, null)).has("token"));
    }

    /** A request's reply, waited for with the main looper running: Ion may send the request from a post to it. */
    protected static <T> T reply(Future<T> request) throws Exception {
        assertTrue(await(request::isDone));
        return request.get();
    }

    /** A new account, then the app launched and signed in with it, its profile tab shown. */
    protected static MainActivity launchSignedIn(String email) throws Exception {
        register(email, "secret1");
        MainActivity activity = launch();
        signIn(activity, email, "secret1");
        return activity;
    }

    /** The server's cars ads, through the app's own list request, as the user sees them. */
    protected static JsonArray carsAdsOnServer(MainActivity activity, String email) throws Exception {
        return reply(JrRequestHelper.getAdsList_(activity, false, email, "cars", null, 1, 20,
                null, new JrApiParams(), null, (e, r) -> { })).getResult().getAsJsonObject().getAsJsonArray("data");
    }

    /** The profile tab's sign-in row tapped: the profile, with its login dialog shown. */
    protected static Fragment openLoginDialog(MainActivity activity) {
        activity.getBottomNavigationView().setSelectedItemId(R.id.tab_profile_full);
        idle();
        Fragment profile = shown(activity);
        profile.requireView().findViewById(R.id.tvOpenProfile).performClick();
        idle();
        return profile;
    }

    /** Signs in as a user does: the profile tab's sign-in row, then the login dialog's form. */
    protected static Fragment signIn(MainActivity activity, String email, String password) throws Exception {
        Fragment profile = openLoginDialog(activity);
        DialogFragment login = (DialogFragment) profile.getParentFragmentManager().findFragmentByTag(LoginDialogFragment.TAG);
        assertNotNull(login);
        View form = login.requireView();
        ((EditText) form.findViewById(R.id.etEmail)).setText(email);
        ((EditText) form.findViewById(R.id.etPassword)).setText(password);
        form.findViewById(R.id.btnSignInStep1).performClick();
        assertTrue(await(() -> UserManager.getInstance().getUser() != null
                && profile.getParentFragmentManager().findFragmentByTag(LoginDialogFragment.TAG) == null));
        return profile;
    }

    /** Taps a category row of the search tab and gives the list it opens. */
    protected static Fragment openCategory(MainActivity activity, int row) {
        RecyclerView categories = shown(activity).requireView().findViewById(R.id.rv);
        categories.scrollToPosition(row);
        idle();
        categories.findViewHolderForAdapterPosition(row).itemView.performClick();
        idle();
        return shown(activity);
    }

    /** Taps an ad row of the shown list, once the list holds it, and gives what it opens. */
    protected static Fragment openRow(MainActivity activity, int row) throws InterruptedException {
        ListView list = shown(activity).requireView().findViewById(R.id.lv);
        assertTrue(await(() -> list.getAdapter() != null && list.getAdapter().getCount() > list.getHeaderViewsCount() + row));
        int position = list.getHeaderViewsCount() + row;
        View item = list.getChildAt(position - list.getFirstVisiblePosition());
        list.performItemClick(item != null ? item : list.getAdapter().getView(position, null, list), position, 0);
        idle();
        return shown(activity);
    }

    /** The drafts tab's add button, then a row of the sections sheet: the new ad's form. */
    protected static Fragment openNewAdForm(MainActivity activity, int section) {
        activity.getBottomNavigationView().setSelectedItemId(R.id.tab_drafts);
        idle();
        Fragment drafts = shown(activity);
        drafts.requireView().findViewById(R.id.fab).performClick();
        idle();
        DialogFragment sections = (DialogFragment) drafts.getParentFragmentManager().findFragmentByTag(CategoriesSaveFragment.TAG);
        assertNotNull(sections);
        ListView rows = sections.requireView().findViewById(R.id.lv);
        rows.performItemClick(rows.getAdapter().getView(section, null, rows), section, 0);
        idle();
        return shown(activity);
    }

    /** The text of a view, or null when it is missing or not shown. */
    protected static String shownText(View root, int id) {
        TextView view = root.findViewById(id);
        return view != null && view.isShown() ? view.getText().toString() : null;
    }

    /** Opens the field's drop-down, once it holds that entry, and picks it. */
    protected static void choose(AutoCompleteTextView field, String entry) throws Exception {
        assertTrue(entry, await(() -> entryPosition(field, entry) >= 0));
        field.showDropDown();
        idle();
        field.setListSelection(entryPosition(field, entry));
        field.performCompletion();
        idle();
    }

    protected static int entryPosition(AutoCompleteTextView field, String entry) {
        ListAdapter adapter = field.getAdapter();
        for (int i = 0; adapter != null && i < adapter.getCount(); i++)
            if (entry.equals(String.valueOf(((Filterable) adapter).getFilter().convertResultToString(adapter.getItem(i))))) return i;
        return -1;
    }
}
