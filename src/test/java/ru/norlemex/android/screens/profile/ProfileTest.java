/*
 * Drives the profile screen in a launched MainActivity and checks what it shows against
 * UserManager's user and the server's answers. Tests seed the server with registrations and
 * balances before or between UI actions. They then poll with await, because the screen's loads
 * finish asynchronously. One test covers the shown figures, a refresh and logging out through the
 * menu list. The others cover the top-up opening the payment web page and coming back, the
 * feedback dialog's checks and send, and the rate row's view intent.
 */
package ru.norlemex.android.screens.profile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ListView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import ru.norlemex.android.R;
import ru.norlemex.android.ScreenTest;
import ru.norlemex.android.activities.MainActivity;
import ru.norlemex.android.screens.login.domain.UserManager;
import ru.norlemex.android.screens.web.WebViewFragment;

/** The profile tab: the account's figures, refresh, log out, top-up, feedback and the store's rate page. */
public class ProfileTest extends ScreenTest {

    @Test
    public void theProfileShowsTheAccountRefreshesItsBalanceAndLogsOut() throws Exception {
        // The account is signed in from launch, so the shown fragment is the profile, and the
        // contact name below is expected to be the part of the email before the @.
        MainActivity activity = launchSignedIn("figures@test.example");
        Fragment profile = shown(activity);
        View root = profile.requireView();
        assertEquals("figures", shownText(root, R.id.tvContactName));
        // The firm id is read back from UserManager rather than written in, so the check holds for
        // whatever id the server assigned.
        assertEquals(String.valueOf(UserManager.getInstance().getUser().getIdFirms()), shownText(root, R.id.tvIdFirms));
        // A fresh account's balance shows as a plain "0", with no currency sign.
        assertEquals("0", shownText(root, R.id.tvBalance));

        // Only the server's balance changes here; the screen keeps showing 0 until something
        // fetches the profile again.
        server.giveBalanceForTests("figures@test.example", 750);
        ((SwipeRefreshLayout.OnRefreshListener) profile).onRefresh();
        // onRefresh is called directly, as a pull on the SwipeRefreshLayout would call it; await
        // polls until the balance view reads 750.
        assertTrue(await(() -> "750".equals(shownText(root, R.id.tvBalance))));

        ((ListView) root.findViewById(R.id.lv)).performItemClick(null, 4, 4);
        // Row 4 of the profile's list logs out; the open-profile text appearing marks the switch
        // to the signed-out layout.
        assertTrue(await(() -> shownText(root, R.id.tvOpenProfile) != null));
        // After logout UserManager holds no user, and the signed-in views are gone, so shownText
        // gives null for them.
        assertNull(UserManager.getInstance().getUser());
        assertNull(shownText(root, R.id.tvContactName));
        assertNull(shownText(root, R.id.tvRefillBalance));
    }

    @Test
    public void theOneTopUpControlOpensThePaymentPageAndTheBalanceStays() throws Exception {
        // The account is registered and given 300 before the activity starts, so the balance is in
        // place when the profile first loads after the UI sign-in.
        register("payer@test.example", "secret1");
        server.giveBalanceForTests("payer@test.example", 300);
        MainActivity activity = launch();
        Fragment profile = signIn(activity, "payer@test.example", "secret1");
        // Only the text-style top-up is present; the button-style one must be absent, which is the
        // "one control" the test name refers to.
        assertNull(shownText(profile.requireView(), R.id.btnRefillBalance));
        profile.requireView().findViewById(R.id.tvRefillBalance).performClick();
        // The payment page is added to the profile's own fragment manager and is found there by
        // WebViewFragment's tag.
        assertTrue(await(() -> profile.getParentFragmentManager().findFragmentByTag(WebViewFragment.TAG) != null));

        WebView page = profile.getParentFragmentManager().findFragmentByTag(WebViewFragment.TAG).requireView().findViewById(R.id.wv);
        long account = UserManager.getInstance().getUser().getIdFirms();
        // The URL must start with the server's pay path and this firm id, for example
        // "pay?account=12" for firm 12; the message argument prints the actual URL on failure.
        assertTrue(shadowOf(page).getLastLoadedUrl(), shadowOf(page).getLastLoadedUrl().startsWith(server.baseUrl() + "pay?account=" + account));

        // The log count is compared with >= 2 rather than == 2, so further profile loads do not
        // fail the wait.
        activity.onBackPressed();
        // back on the profile, its figures are fetched again and the balance stays
        assertTrue(await(() -> shown(activity) == profile
                && server.logLines().stream().filter(l -> l.startsWith("GET /profile")).count() >= 2
                && !((SwipeRefreshLayout) profile.requireView().findViewById(R.id.swipeRefreshLayout)).isRefreshing()
                && "300".equals(shownText(profile.requireView(), R.id.tvBalance))));
    }

    @Test
    public void feedbackNeedsItsFieldsThenReachesTheServer() throws Exception {
        // Feedback needs no sign-in: the profile tab is selected on a plain launch.
        MainActivity activity = launch();
        activity.getBottomNavigationView().setSelectedItemId(R.id.tab_profile_full);
        idle();
        shown(activity).requireView().findViewById(R.id.tvFeedback).performClick();
        idle();
        // The dialog is the latest one Robolectric recorded; pressing its positive button with
        // every field empty leaves it open and puts the empty-field error on the subject.
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertEquals("Поле не может быть пустым", String.valueOf(((EditText) dialog.findViewById(R.id.etSubject)).getError()));

        ((EditText) dialog.findViewById(R.id.etSubject)).setText("Вопрос");
        ((EditText) dialog.findViewById(R.id.etQuestion)).setText("Как продвинуть объявление?");
        ((EditText) dialog.findViewById(R.id.etName)).setText("Пётр");
        ((EditText) dialog.findViewById(R.id.etEmail)).setText("petr@test.example");
        // With subject, question, name and email all filled, the positive button sends the
        // feedback and the dialog closes.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertTrue(await(() -> !dialog.isShowing()));
        // The server logs each feedback as its subject and the sender's email, so this exact line
        // shows the request arrived.
        assertTrue(server.logLines().contains("feedback: Вопрос from petr@test.example"));
    }

    @Test
    public void theRateRowOpensTheStorePage() {
        MainActivity activity = launch();
        activity.getBottomNavigationView().setSelectedItemId(R.id.tab_profile_full);
        idle();
        shown(activity).requireView().findViewById(R.id.tvRate).performClick();
        // Robolectric records the started activity instead of launching it, and
        // getNextStartedActivity hands back its intent.
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        // The data must be the store's details page for this app's package id.
        assertEquals("https://play.google.com/store/apps/details?id=ru.norlemex.android", intent.getDataString());
    }
}
