/*
 * Walks through the login dialog's register and recovery forms and the profile's change-password
 * form, each found by fragment tag or as the shown fragment. Forms are filled with type and
 * submitted by clicking. Each test then waits for the form to leave or for the login dialog to
 * reappear. signInFromTheDialog clears the toast record before submitting, so its wait ends on
 * either a signed-in user or a new error toast. Callers then assert which of the two happened.
 */
package ru.norlemex.android.screens.register;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import ru.norlemex.android.R;
import ru.norlemex.android.ScreenTest;
import ru.norlemex.android.activities.MainActivity;
import ru.norlemex.android.screens.login.domain.UserManager;
import ru.norlemex.android.screens.login.presentation.LoginDialogFragment;

/**
 * The account screens the login dialog and the profile lead to: register, recover a password and
 * change it, each ending in a sign-in with the password it leaves.
 */
public class RegisterRecoverTest extends ScreenTest {

    @Test
    public void aShortPasswordIsRefusedAndANewAccountSignsIn() throws Exception {
        // openLoginDialog's fragment shares its parent manager with the register and recovery
        // forms, so all of them are looked up through fm.
        FragmentManager fm = openLoginDialog(launch()).getParentFragmentManager();
        loginForm(fm).findViewById(R.id.btnRegister).performClick();
        idle();
        View form = fm.findFragmentByTag(RegisterUserFragment.TAG).requireView();
        type(form, R.id.etEmail, "newbie@test.example");
        // Five characters are too short: the length error is set on the password field, and the
        // form stays.
        type(form, R.id.etPassword, "12345");
        type(form, R.id.etPasswordConfirm, "12345");
        form.findViewById(R.id.btnRegister).performClick();
        idle();
        assertEquals(form.getContext().getString(R.string.error_invalid_password_length),
                String.valueOf(((EditText) form.findViewById(R.id.etPassword)).getError()));

        // Seven characters pass the length check.
        type(form, R.id.etPassword, "secret1");
        type(form, R.id.etPasswordConfirm, "secret1");
        form.findViewById(R.id.btnRegister).performClick();
        // Success removes the register form and keeps the login dialog; signing in with null types
        // nothing, so the dialog already holds the new account's email and password.
        assertTrue(await(() -> fm.findFragmentByTag(RegisterUserFragment.TAG) == null
                && fm.findFragmentByTag(LoginDialogFragment.TAG) != null));
        signInFromTheDialog(fm, null);
        assertEquals("newbie@test.example", UserManager.getInstance().getUser().getEmail());
    }

    @Test
    public void theRecoveredPasswordSignsInAndTheOldOneNoLonger() throws Exception {
        // The account exists on the server before the app starts.
        register("forgot@test.example", "secret1");
        FragmentManager fm = openLoginDialog(launch()).getParentFragmentManager();
        loginForm(fm).findViewById(R.id.btnForgotPassword).performClick();
        idle();
        View form = fm.findFragmentByTag(RecoveryPasswordFragment.TAG).requireView();
        type(form, R.id.etEmail, "forgot@test.example");
        form.findViewById(R.id.btnRecovery).performClick();
        assertTrue(await(() -> fm.findFragmentByTag(RecoveryPasswordFragment.TAG) == null
                && fm.findFragmentByTag(LoginDialogFragment.TAG) != null));
        // The server logs the generated password for this email as its code, and it must differ
        // from the old one.
        String newPassword = server.loggedCode("forgot@test.example");
        assertNotEquals("secret1", newPassword);

        type(loginForm(fm), R.id.etEmail, "forgot@test.example");
        // The old password is refused: no user is set, and the wrong-login toast appears.
        signInFromTheDialog(fm, "secret1");
        assertEquals(null, UserManager.getInstance().getUser());
        assertTrue(await(() -> String.valueOf(ShadowToast.getTextOfLatestToast()).startsWith("Неверный логин или пароль")));
        // The same dialog, with the email still typed, then accepts the new password.
        signInFromTheDialog(fm, newPassword);
        assertEquals("forgot@test.example", UserManager.getInstance().getUser().getEmail());
    }

    @Test
    public void changePasswordRefusesAWrongOneThenSignsOutForTheNewOne() throws Exception {
        MainActivity activity = launchSignedIn("changer@test.example");
        Fragment profile = shown(activity);
        ListView rows = profile.requireView().findViewById(R.id.lv);
        // Row 3 of the profile's list opens the change-password form, which is checked by simple
        // class name.
        rows.performItemClick(null, 3, 3);
        idle();
        Fragment change = shown(activity);
        assertEquals("ChangePasswordFragment", change.getClass().getSimpleName());
        View form = change.requireView();
        // A wrong current password is refused by a toast, and the form stays open for another try.
        type(form, R.id.etPasswordOld, "wrong1");
        type(form, R.id.etPasswordNew, "secret2");
        type(form, R.id.etPasswordConfirm, "secret2");
        form.findViewById(R.id.btnConfirm).performClick();
        assertTrue(await(() -> "Текущий пароль указан неверно".equals(ShadowToast.getTextOfLatestToast())));

        // Only the current password is retyped; the new and confirm fields keep secret2, and
        // secret1 is accepted as the current one.
        type(form, R.id.etPasswordOld, "secret1");
        form.findViewById(R.id.btnConfirm).performClick();
        FragmentManager fm = profile.getParentFragmentManager();
        // Success signs the user out, returns to the profile and opens the login dialog with the
        // new password already filled in.
        assertTrue(await(() -> shown(activity) == profile && fm.findFragmentByTag(LoginDialogFragment.TAG) != null));
        assertEquals(null, UserManager.getInstance().getUser());
        assertEquals("secret2", ((EditText) loginForm(fm).findViewById(R.id.etPassword)).getText().toString());
        signInFromTheDialog(fm, null);
        assertEquals("changer@test.example", UserManager.getInstance().getUser().getEmail());
    }

    private static View loginForm(FragmentManager fm) {
        // The login form is the dialog fragment's own view, looked up by tag on each call.
        return ((DialogFragment) fm.findFragmentByTag(LoginDialogFragment.TAG)).requireView();
    }

    private static void type(View form, int id, String text) {
        ((EditText) form.findViewById(id)).setText(text);
    }

    /** Submits the login dialog, with the password typed when given, and waits for its outcome. */
    private static void signInFromTheDialog(FragmentManager fm, String password) throws InterruptedException {
        View form = loginForm(fm);
        if (password != null) type(form, R.id.etPassword, password);
        // The reset comes first, so a toast left by an earlier attempt cannot end the wait below.
        ShadowToast.reset();
        form.findViewById(R.id.btnSignInStep1).performClick();
        // await's result is ignored; the caller checks whether a user or an error toast ended the
        // wait.
        await(() -> UserManager.getInstance().getUser() != null || ShadowToast.getTextOfLatestToast() != null);
    }
}
