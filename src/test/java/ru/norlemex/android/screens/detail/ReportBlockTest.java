/*
 * A guest who taps Report on a car ad is sent to sign in first. The account is registered before
 * launch so those credentials work. Once signed in, the report dialog is sent and checked in the
 * server log. The seller is then blocked, checked through getMyBlackList_, and unblocked with the
 * snackbar's action until the server's list is empty.
 */
package ru.norlemex.android.screens.detail;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;

import com.google.gson.JsonArray;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import ru.norlemex.android.R;
import ru.norlemex.android.activities.MainActivity;
import ru.norlemex.android.network.JrRequestHelper;
import ru.norlemex.android.screens.login.domain.UserManager;
import ru.norlemex.android.screens.login.presentation.LoginDialogFragment;

/** Reporting an ad and blocking its seller from the detail: a guest signs in first. */
public class ReportBlockTest extends DetailScreenTest {

    private static final String EMAIL = "judge@test.example";

    @Test
    public void aGuestSignsInAndReportsThenBlocksAndUnblocksTheSeller() throws Exception {
        // The account must exist on the server before the login dialog is filled in.
        register(EMAIL, "secret1");
        MainActivity activity = launch();
        Fragment detail = openAd(activity, 0, 1);
        View view = detail.requireView();
        // As a guest, Report opens the login dialog rather than the report form.
        view.findViewById(R.id.tvReportAd).performClick();
        idle();
        // The login dialog is a DialogFragment found by LoginDialogFragment.TAG in the detail's
        // parent fragment manager.
        View login = ((DialogFragment) detail.getParentFragmentManager().findFragmentByTag(LoginDialogFragment.TAG)).requireView();
        ((EditText) login.findViewById(R.id.etEmail)).setText(EMAIL);
        ((EditText) login.findViewById(R.id.etPassword)).setText("secret1");
        login.findViewById(R.id.btnSignInStep1).performClick();
        // Both are awaited: the user is set and the report AlertDialog has opened after the
        // sign-in.
        assertTrue(await(() -> UserManager.getInstance().getUser() != null && ShadowDialog.getLatestDialog() instanceof AlertDialog));

        AlertDialog report = (AlertDialog) ShadowDialog.getLatestDialog();
        ((EditText) report.findViewById(R.id.etReport)).setText("Продан, а объявление висит");
        report.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        String id = detail.requireArguments().getString("argument_ad_id");
        // The log line names this ad's id and its section.
        assertTrue(await(() -> server.logLines().contains("complaint: about ad " + id + " in cars")));

        view.findViewById(R.id.tvBlockSeller).performClick();
        // The snackbar's action view appears once blocking is done, which is the signal that the
        // server list can be read.
        assertTrue(await(() -> activity.findViewById(com.google.android.material.R.id.snackbar_action) != null));
        JsonArray blocked = blackList();
        assertEquals(1, blocked.size());
        assertEquals("Иван", blocked.get(0).getAsJsonObject().get("name").getAsString());
        // The snackbar action undoes the block; the server list is then polled until it is empty.
        activity.findViewById(com.google.android.material.R.id.snackbar_action).performClick();
        assertTrue(await(() -> {
            try {
                return blackList().size() == 0;
            } catch (Exception e) {
                throw new AssertionError(e);
            }
        }));
    }

    private static JsonArray blackList() throws Exception {
        return reply(JrRequestHelper.getMyBlackList_(RuntimeEnvironment.getApplication(), EMAIL, null)).getAsJsonObject().getAsJsonArray("data");
    }
}
