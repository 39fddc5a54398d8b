package ru.norlemex.android.screens.save;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.text.TextUtils;
import android.widget.EditText;
import android.widget.ListView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.Test;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.InputStreamReader;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import ru.norlemex.android.R;
import ru.norlemex.android.ScreenTest;
import ru.norlemex.android.activities.MainActivity;

/** A seller's own ad from the profile's "my ads": edited through the form, marked as sold, deleted. */
public class MyAdsTest extends ScreenTest {

    @Test
    public void editSoldAndDeleteReachTheServer() throws Exception {
        MainActivity activity = launch();
        Fragment detail = openMyAd(activity);
        String id = detail.requireArguments().getString("argument_ad_id");

        detail.onOptionsItemSelected(new RoboMenuItem(R.id.edit));
        idle();
        Fragment form = shown(activity);
        EditText price = form.requireView().findViewById(R.id.etPrice);
        assertEquals("950000", price.getText().toString());
        price.setText("900000");
        ListView phones = form.requireView().findViewById(R.id.lvPhones);
        assertTrue(await(() -> phones.getAdapter() != null && phones.getAdapter().getCount() > 0));
        phones.performItemClick(phones.getAdapter().getView(0, null, phones), 0, phones.getAdapter().getItemId(0));
        form.requireView().findViewById(R.id.btnDone).performClick();
        assertTrue(String.valueOf(ShadowToast.getTextOfLatestToast()), await(() -> shown(activity) instanceof SaveAdSuccessFragment));
        assertEquals("900000", ad(id).get("price").getAsString());

        shown(activity).requireView().findViewById(R.id.btnOpenMyAd).performClick();
        assertTrue(await(() -> shown(activity) == detail && detail.isResumed()
                && !TextUtils.isEmpty(shownText(detail.requireView(), R.id.tvHeader))));
        detail.onOptionsItemSelected(new RoboMenuItem(R.id.mark_as_sold));
        assertTrue(await(() -> ad(id).get("saled").getAsInt() == 1));

        detail.onOptionsItemSelected(new RoboMenuItem(R.id.delete));
        idle();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        assertTrue(await(() -> ad(id).size() == 0));
    }

    /** Profile, "my ads", the cars row, then the list's first ad, once its detail has loaded. */
    public static Fragment openMyAd(MainActivity activity) throws Exception {
        Fragment profile = signIn(activity, "ivan@seller.example", "ivan1234");
        ListView rows = profile.requireView().findViewById(R.id.lv);
        assertTrue(await(() -> rows.getAdapter() != null && rows.getAdapter().getCount() > 0));
        rows.performItemClick(rows.getAdapter().getView(0, null, rows), 0, 0);
        idle();
        openCategory(activity, 0);
        Fragment detail = openRow(activity, 0);
        assertTrue(await(() -> !TextUtils.isEmpty(shownText(detail.requireView(), R.id.tvHeader))));
        return detail;
    }

    /** The ad as the stand-in's API answers it; {} once it is gone. */
    private static JsonObject ad(String id) {
        try (InputStreamReader in = new InputStreamReader(new URL(server.baseUrl() + "cars/view/" + id).openStream(), StandardCharsets.UTF_8)) {
            return JsonParser.parseReader(in).getAsJsonObject();
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }
}
