/*
 * Covers the list of the signed-in user's phones, opened from the second row of the profile list.
 * The first test goes through the screens: it adds a number, tries a wrong code, confirms with the
 * logged code and deletes the phone. The second test adds three confirmed phones through the
 * request code, then deletes two rows in a row from the list. Each result is checked three ways:
 * against the list rows, the phones cache in the app database and a fresh request to the server.
 */
package ru.norlemex.android.screens.phones;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.DialogInterface;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import com.google.android.material.textfield.TextInputLayout;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import ru.norlemex.android.R;
import ru.norlemex.android.ScreenTest;
import ru.norlemex.android.activities.MainActivity;
import ru.norlemex.android.db.JrDatabase;
import ru.norlemex.android.db.dao.PhonesDao;
import ru.norlemex.android.handlers.CustomHandler;
import ru.norlemex.android.models.Status;
import ru.norlemex.android.network.JrRequestHelper;
import ru.norlemex.android.viewmodels.PhonesViewModel;

/** My phones from the profile: add one, confirm it with the code the server logged, delete it. */
public class MyPhonesTest extends ScreenTest {

    @Test
    public void aPhoneConfirmedWithTheLoggedCodeIsListedAndDeleted() throws Exception {
        String email = "phones@test.example";
        MainActivity activity = launchSignedIn(email);
        Fragment profile = shown(activity);
        ((ListView) profile.requireView().findViewById(R.id.lv)).performItemClick(null, 1, 1);
        idle();
        Fragment phones = shown(activity);
        ListView list = phones.requireView().findViewById(R.id.lv);
        // A user adds a phone once the list has loaded (the add button is hidden while it loads).
        PhonesViewModel model = new ViewModelProvider(phones).get(PhonesViewModel.class);
        assertTrue(await(() -> model.phones().getValue() != null && model.phones().getValue().getStatus() == Status.SUCCESS));
        phones.requireView().findViewById(R.id.fab).performClick();
        idle();

        Fragment save = phones.getParentFragmentManager().findFragmentByTag(SavePhoneFragment.TAG);
        ((EditText) save.requireView().findViewById(R.id.actvPhone)).setText("8 914 555-00-25");
        save.requireView().findViewById(R.id.btnGetCode).performClick();
        // The view of the second step is read only after the shown phone appears, which is when
        // the save screen has moved on.
        assertTrue(await(() -> shownText(save.requireView(), R.id.tvPhone) != null));
        View step2 = save.requireView();
        assertEquals("+7 (914) 555-00-25", shownText(step2, R.id.tvPhone));
        String description = shownText(step2, R.id.tvDescription2);
        // The expiry must look like dd.mm.yyyy hh:mm followed by a period.
        assertTrue(description, description.matches("Код подтверждения действует до \\d\\d\\.\\d\\d\\.\\d{4} \\d\\d:\\d\\d\\."));

        String code = server.loggedCode("79145550025");
        ((EditText) step2.findViewById(R.id.actvCode)).setText(code.equals("0000") ? "1111" : "0000");
        step2.findViewById(R.id.btnConfirmPhone).performClick();
        TextInputLayout tilCode = step2.findViewById(R.id.tilCode);
        assertTrue(await(() -> "Неверный код подтверждения".equals(String.valueOf(tilCode.getError()))));
        ((EditText) step2.findViewById(R.id.actvCode)).setText(code);
        step2.findViewById(R.id.btnConfirmPhone).performClick();
        // After confirmation the app returns to the phones list, which must hold and draw exactly
        // one row.
        assertTrue(await(() -> shown(activity) == phones && list.getCount() == 1 && list.getChildCount() == 1));
        // Non-digits are stripped so the comparison does not depend on how the row formats the
        // number.
        assertEquals("79145550025", shownText(list.getChildAt(0), R.id.tvPhone).replaceAll("\\D", ""));

        list.getChildAt(0).findViewById(R.id.ivDelete).performClick();
        idle();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertTrue(await(() -> list.getCount() == 0));
        // A fresh request confirms the server deleted the phone, not only the list.
        assertEquals(0, reply(JrRequestHelper.getMyPhones_(RuntimeEnvironment.getApplication(), email, new CustomHandler() {})).getAsJsonArray().size());
    }

    @Test
    public void twoPhonesRemovedInQuickSuccessionLeaveExactlyTheThird() throws Exception {
        String email = "phones2@test.example";
        MainActivity activity = launchSignedIn(email);
        for (String number : new String[] { "79145550031", "79145550032", "79145550033" }) {
            // The phones are added and confirmed before the list opens, so it loads all three at
            // once.
            long id = reply(JrRequestHelper.phoneAdd_(activity, email, number, null)).getAsJsonObject().get("id").getAsLong();
            reply(JrRequestHelper.phoneConfirm_(activity, email, id, server.loggedCode(number), number, null));
        }
        ((ListView) shown(activity).requireView().findViewById(R.id.lv)).performItemClick(null, 1, 1);
        idle();
        ListView list = shown(activity).requireView().findViewById(R.id.lv);
        assertTrue(await(() -> list.getCount() == 3 && list.getChildCount() == 3));

        // The first two rows deleted, the second before the app has had the server's answer for the first.
        for (int row = 0; row < 2; row++) {
            // The second delete is confirmed straight after the first, with no idle in between.
            // Both requests are therefore in flight together.
            list.getChildAt(row).findViewById(R.id.ivDelete).performClick();
            ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        }
        PhonesDao cache = JrDatabase.getInstance(activity).phonesDao();
        // Waiting on the cache count first, then going idle, lets the list refresh before its rows
        // are counted.
        assertTrue(await(() -> cache.getCount(email) == 1));
        idle();
        assertEquals(1, list.getCount());
        assertEquals("79145550033", shownText(list.getChildAt(0), R.id.tvPhone).replaceAll("\\D", ""));
        assertEquals("79145550033", cache.getData(email).get(0).getPhoneNumber());
        assertEquals("79145550033", reply(JrRequestHelper.getMyPhones_(activity, email, new CustomHandler() {})).getAsJsonArray()
                .get(0).getAsJsonObject().get("phone_number").getAsString());
    }
}
