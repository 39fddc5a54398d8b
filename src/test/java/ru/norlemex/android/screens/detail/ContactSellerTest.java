/*
 * Covers each way the ad detail offers to contact a seller, driven through MainActivity and the
 * DetailScreenTest helpers. For a private seller, the mail entry opens an in-app form that is
 * checked against the server's log. The seller signed in on his own ad does not see that entry.
 * The call dialog's phone list starts a dial intent. A listing the owner marks sold hides its
 * contacts behind a notice. For the company's ad, the same mail entry starts a mail app instead,
 * so the test registers one with Robolectric's package manager first.
 */
package ru.norlemex.android.screens.detail;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;

import org.junit.Test;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPackageManager;
import org.robolectric.shadows.ShadowToast;

import ru.norlemex.android.R;
import ru.norlemex.android.activities.MainActivity;
import ru.norlemex.android.screens.dialog.PhoneDialogFragment;
import ru.norlemex.android.screens.login.domain.UserManager;

/**
 * Contacting the seller from an ad's detail: the in-app mail form (not offered on one's own ad), a
 * phone from the call dialog, the notice of a sold ad that reveals its contacts, and the mail app
 * for a company seller.
 */
public class ContactSellerTest extends DetailScreenTest {

    /** Rows of the cars list: the company's ad, then two of Ivan, a private seller (the last one is sold below). */
    private static final int COMPANY_ROW = 0, PRIVATE_ROW = 1, SOLD_ROW = 2;

    @Test
    public void theMailFormReachesTheServerAndAnEmptyQuestionIsRefused() throws Exception {
        MainActivity activity = launch();
        Fragment detail = openAd(activity, 0, PRIVATE_ROW);
        // For a private seller's ad the mail entry opens an AlertDialog form inside the app.
        detail.requireView().findViewById(R.id.tvSendEmail).performClick();
        idle();
        AlertDialog form = (AlertDialog) ShadowDialog.getLatestDialog();
        EditText email = form.findViewById(R.id.etEmail), question = form.findViewById(R.id.etQuestion);
        email.setText("buyer@test.example");
        // With the question left empty, the positive button only sets an error; the form stays
        // open.
        form.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
        // getError returns a CharSequence, so it is turned into a String before comparing.
        assertEquals("Поле не может быть пустым", String.valueOf(question.getError()));
        assertTrue(form.isShowing());

        question.setText("Машина ещё продаётся?");
        form.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        String id = detail.requireArguments().getString("argument_ad_id");
        // The form closes only after the send, so its dismissal is awaited before the server log
        // is read.
        assertTrue(await(() -> !form.isShowing()));
        // The log line names the seller's address, this ad's id and the buyer's address, which
        // shows the request carried all three.
        assertTrue(server.logLines().contains("mail: to ivan@seller.example about ad " + id + " from buyer@test.example"));
    }

    @Test
    public void theSellerIsNotOfferedToMailHimselfOnHisOwnAd() throws Exception {
        MainActivity owner = searchAsIvan();
        View view = openAd(owner, 0, PRIVATE_ROW).requireView();
        // The contact block stays visible on the owner's ad; only the mail entry is hidden.
        assertTrue(view.findViewById(R.id.vgContact).isShown());
        assertFalse(view.findViewById(R.id.tvSendEmail).isShown());
    }

    @Test
    public void aPhoneInTheCallDialogStartsADial() throws Exception {
        MainActivity activity = launch();
        Fragment detail = openAd(activity, 0, PRIVATE_ROW);
        detail.requireView().findViewById(R.id.tvCall).performClick();
        idle();
        // The call dialog is a DialogFragment found by PhoneDialogFragment.TAG in the detail's
        // parent fragment manager.
        DialogFragment call = (DialogFragment) detail.getParentFragmentManager().findFragmentByTag(PhoneDialogFragment.TAG);
        ListView phones = call.requireDialog().findViewById(R.id.lvPhonesConfirm1);
        phones.performItemClick(phones.getChildAt(0), 0, 0);
        // The dial intent is wrapped in a chooser's EXTRA_INTENT, as with sharing.
        Intent dial = shadowOf(activity).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        // Non-digits are stripped from the tel: part, so spaces, dashes or a plus sign in the
        // number do not affect the check.
        assertEquals("79161112233", dial.getData().getSchemeSpecificPart().replaceAll("\\D", ""));
    }

    @Test
    public void aSoldAdShowsItsNoticeWhoseTapRevealsTheContacts() throws Exception {
        MainActivity owner = searchAsIvan();
        Fragment mine = openAd(owner, 0, SOLD_ROW);
        // The menu handler is called directly with a RoboMenuItem, so no options menu has to be
        // inflated.
        mine.onOptionsItemSelected(new RoboMenuItem(R.id.mark_as_sold));
        // The toast appears once marking sold has gone through; it is awaited before signing out.
        assertTrue(await(() -> "Объявление отмечено как проданное".equals(ShadowToast.getTextOfLatestToast())));
        // Signing out makes the link below open as a guest would see it, not as the owner.
        UserManager.getInstance().removeCurrentUser();

        String id = mine.requireArguments().getString("argument_ad_id");
        View view = openLink("https://portal.example/cars/v" + id + ".html").requireView();
        assertEquals("Объявление продано. Показать контакты продавца", shownText(view, R.id.tvNotifyArchiveAd));
        // While the sold notice shows, the contacts stay hidden.
        assertFalse(view.findViewById(R.id.vgContact).isShown());
        view.findViewById(R.id.tvNotifyArchiveAd).performClick();
        assertTrue(await(() -> view.findViewById(R.id.vgContact).isShown()));
        // After the tap, shownText gives null for the notice, since it is no longer shown.
        assertNull(shownText(view, R.id.tvNotifyArchiveAd));
        assertEquals(1, ((ListView) view.findViewById(R.id.lvPhonesConfirm)).getAdapter().getCount());
    }

    @Test
    public void theMailToACompanySellerCarriesTheAdsLink() throws Exception {
        MainActivity activity = launch();
        // the device has a mail app
        ComponentName mailApp = new ComponentName("org.example.mail", "org.example.mail.Compose");
        ShadowPackageManager packages = shadowOf(activity.getPackageManager());
        // Robolectric resolves only the activities registered here, so without this mail app and
        // its mailto SENDTO filter no activity could take the intent.
        packages.addActivityIfNotPresent(mailApp);
        IntentFilter mailto = new IntentFilter(Intent.ACTION_SENDTO);
        mailto.addCategory(Intent.CATEGORY_DEFAULT);
        mailto.addDataScheme("mailto");
        packages.addIntentFilterForActivity(mailApp, mailto);

        Fragment detail = openAd(activity, 0, COMPANY_ROW);
        // For the company's ad the same entry starts a mail intent rather than the in-app form.
        detail.requireView().findViewById(R.id.tvSendEmail).performClick();
        Intent mail = shadowOf(activity).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        String id = detail.requireArguments().getString("argument_ad_id");
        // The decoded URI is also the failure message, so a mismatch prints the whole mail text.
        assertTrue(Uri.decode(mail.getDataString()),
                Uri.decode(mail.getDataString()).endsWith("Ссылка:\nhttps://portal.example/cars/v" + id + ".html"));
    }

    /** Ivan, the private seller, signed in and back on the search tab. */
    private static MainActivity searchAsIvan() throws Exception {
        MainActivity owner = launch();
        signIn(owner, "ivan@seller.example", "ivan1234");
        // Signing in may leave another tab selected, so the search tab is selected again before
        // ads are opened.
        owner.getBottomNavigationView().setSelectedItemId(R.id.tab_search_full);
        idle();
        return owner;
    }
}
