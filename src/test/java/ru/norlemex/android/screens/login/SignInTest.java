/*
 * Covers sign-in through the login dialog on the profile tab. Before launch, the account is
 * registered and given a confirmed phone with SMS sign-in turned on, using the same request calls
 * the app makes. Against that account, a wrong password must show the server's error message as a
 * toast. The right password must open an SMS code dialog, and entering the code the server logged
 * completes the sign-in. The login and SMS dialogs are found by tag in the profile fragment's
 * parent manager.
 */
package ru.norlemex.android.screens.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.view.View;
import android.widget.EditText;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import ru.norlemex.android.R;
import ru.norlemex.android.ScreenTest;
import ru.norlemex.android.activities.MainActivity;
import ru.norlemex.android.network.JrRequestHelper;
import ru.norlemex.android.screens.dialog.SmsInputDialogFragment;
import ru.norlemex.android.screens.login.domain.UserManager;
import ru.norlemex.android.screens.login.presentation.LoginDialogFragment;
import ru.norlemex.android.utils.TokenHelper;

/** Sign-in from the profile tab's login dialog: the server's refusal, and the SMS code step. */
public class SignInTest extends ScreenTest {

    @Test
    public void aWrongPasswordShowsTheServersMessageAndAnSmsAccountSignsInWithTheLoggedCode() throws Exception {
        String email = "sms@test.example";
        register(email, "secret1");
        // The account has to require SMS before launch, so that the correct password leads to the
        // code step instead of signing straight in.
        smsSignInSwitchedOn(email, "secret1", "79145550019");

        MainActivity activity = launch();
        activity.getBottomNavigationView().setSelectedItemId(R.id.tab_profile_full);
        idle();
        Fragment profile = shown(activity);
        profile.requireView().findViewById(R.id.tvOpenProfile).performClick();
        idle();
        FragmentManager fm = profile.getParentFragmentManager();
        View form = ((DialogFragment) fm.findFragmentByTag(LoginDialogFragment.TAG)).requireView();
        ((EditText) form.findViewById(R.id.etEmail)).setText(email);
        ((EditText) form.findViewById(R.id.etPassword)).setText("wrong1");
        form.findViewById(R.id.btnSignInStep1).performClick();
        // String.valueOf turns a missing toast into "null", so the condition stays false until the
        // message appears rather than throwing.
        assertTrue(await(() -> String.valueOf(ShadowToast.getTextOfLatestToast()).startsWith("Неверный логин или пароль")));

        ((EditText) form.findViewById(R.id.etPassword)).setText("secret1");
        form.findViewById(R.id.btnSignInStep1).performClick();
        // The SMS dialog opens only after the server replies, so the test waits for its tag before
        // reading its view.
        assertTrue(await(() -> fm.findFragmentByTag(SmsInputDialogFragment.TAG) != null));
        View sms = ((DialogFragment) fm.findFragmentByTag(SmsInputDialogFragment.TAG)).requireView();
        ((EditText) sms.findViewById(R.id.etCode)).setText(server.loggedCode(email));
        sms.findViewById(R.id.btnSignInStep2).performClick();

        // Sign-in is complete once a user is set and the login dialog has been removed from the
        // manager.
        assertTrue(await(() -> UserManager.getInstance().getUser() != null
                && fm.findFragmentByTag(LoginDialogFragment.TAG) == null));
        assertEquals(email, UserManager.getInstance().getUser().getEmail());
        // The profile screen then shows the signed-in contact name.
        assertTrue(await(() -> "sms".equals(shownText(profile.requireView(), R.id.tvContactName))));
    }

    /** A confirmed phone with SMS sign-in on, through the app's request code as the phones screen sends it. */
    private static void smsSignInSwitchedOn(String email, String password, String phone) throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        JsonObject token = reply(JrRequestHelper.getUserToken_(context, email, password, null));
        TokenHelper.saveTokenInPrefs(token.get("token").getAsString());
        // The id of the added phone is needed to confirm the number and to switch SMS on for it.
        long id = reply(JrRequestHelper.phoneAdd_(context, email, phone, null))
                .getAsJsonObject().get("id").getAsLong();
        // The confirmation code is the one the server logged for that phone number.
        assertNotNull(reply(JrRequestHelper.phoneConfirm_(context, email, id, server.loggedCode(phone), phone, null)));
        assertTrue(reply(JrRequestHelper.phoneSwitchSms_(context, email, id, "on", null))
                .getAsJsonObject().get("sms").getAsBoolean());
    }
}
