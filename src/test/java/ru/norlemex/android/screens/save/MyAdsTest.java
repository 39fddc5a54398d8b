/*
 * Opens a seller's own ad through the profile's "my ads" list and drives the detail's options
 * menu. Each change is checked by reading the ad back from the server's view endpoint with ad.
 * Menu actions are sent straight to onOptionsItemSelected with a RoboMenuItem instead of opening
 * the menu. openMyAd is also used by PromotionTest, and the copy test reuses SaveAdTest's pick and
 * publish to fill and send the form.
 */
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
import ru.norlemex.android.models.ad.AdSave;
import ru.norlemex.android.models.item.ItemCarForPartsModel;
import ru.norlemex.android.network.JrRequestHelper;

/** A seller's own ad from the profile's "my ads": edited through the form, marked as sold, deleted, copied. */
public class MyAdsTest extends ScreenTest {

    @Test
    public void editSoldAndDeleteReachTheServer() throws Exception {
        MainActivity activity = launch();
        Fragment detail = openMyAd(activity);
        // The detail's argument holds the ad id, which is used to read the ad back from the
        // server.
        String id = detail.requireArguments().getString("argument_ad_id");

        detail.onOptionsItemSelected(new RoboMenuItem(R.id.edit));
        idle();
        Fragment form = shown(activity);
        EditText price = form.requireView().findViewById(R.id.etPrice);
        // The edit form opens filled with the ad's current price.
        assertEquals("950000", price.getText().toString());
        price.setText("900000");
        ListView phones = form.requireView().findViewById(R.id.lvPhones);
        assertTrue(await(() -> phones.getAdapter() != null && phones.getAdapter().getCount() > 0));
        // A phone is picked from the first row once the list's adapter has rows; the row is
        // clicked through its adapter view.
        phones.performItemClick(phones.getAdapter().getView(0, null, phones), 0, phones.getAdapter().getItemId(0));
        form.requireView().findViewById(R.id.btnDone).performClick();
        // The latest toast is the assertion message, so a refused save shows its reason.
        assertTrue(String.valueOf(ShadowToast.getTextOfLatestToast()), await(() -> shown(activity) instanceof SaveAdSuccessFragment));
        // The server now stores the new price, 900000.
        assertEquals("900000", ad(id).get("price").getAsString());

        shown(activity).requireView().findViewById(R.id.btnOpenMyAd).performClick();
        // The same detail instance must be back, resumed and with its header loaded, before the
        // next menu action is sent to it.
        assertTrue(await(() -> shown(activity) == detail && detail.isResumed()
                && !TextUtils.isEmpty(shownText(detail.requireView(), R.id.tvHeader))));
        detail.onOptionsItemSelected(new RoboMenuItem(R.id.mark_as_sold));
        // Marking the ad as sold sets its saled field to 1.
        assertTrue(await(() -> ad(id).get("saled").getAsInt() == 1));

        detail.onOptionsItemSelected(new RoboMenuItem(R.id.delete));
        idle();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // After the delete is confirmed, the view endpoint answers an empty object, so its size is
        // 0.
        assertTrue(await(() -> ad(id).size() == 0));
    }

    @Test
    public void aCopiedCarForPartsAdReachesTheServer() throws Exception {
        MainActivity activity = launch();
        Fragment profile = signIn(activity, "ivan@seller.example", "ivan1234");
        AdSave<ItemCarForPartsModel> own = new AdSave<>("auto2parts");
        own.getItemModel().setMarkId(2L);
        own.getItemModel().setModelId(111L);
        // A car-for-parts ad is posted straight through JrRequestHelper, so that section's list
        // has one to copy.
        assertTrue(reply(JrRequestHelper.postAd(activity, false, "ivan@seller.example", "auto2parts", own, null)).getResult().has("id"));
        // Section 1 of "my ads" is the car-for-parts list, and its first row is the ad just
        // posted.
        Fragment detail = openMyAd(activity, profile, 1);
        String original = detail.requireArguments().getString("argument_ad_id");

        // The copy keeps the town; mark, model, year, volume, price and phone are chosen again, the half position is left alone.
        detail.onOptionsItemSelected(new RoboMenuItem(R.id.copy));
        idle();
        Fragment form = shown(activity);
        // Copying opens the car-for-parts form, checked by simple class name.
        assertEquals("SaveCarsForPartsFragment", form.getClass().getSimpleName());
        form.requireView().findViewById(R.id.vgMarkModel).performClick();
        SaveAdTest.pick(activity, "Toyota");
        SaveAdTest.pick(activity, "Camry");
        assertTrue(await(() -> shown(activity) == form && form.isResumed()));
        choose(form.requireView().findViewById(R.id.actvYearsTech), "2006");
        ((EditText) form.requireView().findViewById(R.id.etVolume)).setText("2000");
        ((EditText) form.requireView().findViewById(R.id.etPrice)).setText("150000");
        ListView phones = form.requireView().findViewById(R.id.lvPhones);
        assertTrue(await(() -> phones.getAdapter() != null && phones.getAdapter().getCount() > 0));
        phones.performItemClick(phones.getAdapter().getView(0, null, phones), 0, phones.getAdapter().getItemId(0));
        String id = SaveAdTest.publish(activity, form).requireArguments().getString("argument_ad_id");
        // The copy must be a new ad with a different id; the message shows the id.
        assertTrue(id, !id.equals(original));
        JsonObject copy = ad("auto2parts", id);
        assertEquals("Toyota", copy.get("mark").getAsString());
        assertEquals("Camry", copy.get("model").getAsString());
        assertEquals(2006, copy.get("ayear").getAsInt());
        assertEquals("150000", copy.get("price").getAsString());
        // The original still has the mark posted with it (mark id 2), so publishing the copy left
        // it unchanged.
        assertEquals("Nissan", ad("auto2parts", original).get("mark").getAsString());
    }

    /** Profile, "my ads", the cars row, then the list's first ad, once its detail has loaded. */
    public static Fragment openMyAd(MainActivity activity) throws Exception {
        // Signs in as the seller and opens section 0, the cars list.
        return openMyAd(activity, signIn(activity, "ivan@seller.example", "ivan1234"), 0);
    }

    /** The profile's "my ads", that section's row, then the list's first ad, once its detail has loaded. */
    private static Fragment openMyAd(MainActivity activity, Fragment profile, int section) throws Exception {
        ListView rows = profile.requireView().findViewById(R.id.lv);
        // Row 0 of the profile's list is "my ads"; it is clicked only after the adapter has rows.
        assertTrue(await(() -> rows.getAdapter() != null && rows.getAdapter().getCount() > 0));
        rows.performItemClick(rows.getAdapter().getView(0, null, rows), 0, 0);
        idle();
        openCategory(activity, section);
        Fragment detail = openRow(activity, 0);
        // The detail is returned only once its header text is non-empty.
        assertTrue(await(() -> !TextUtils.isEmpty(shownText(detail.requireView(), R.id.tvHeader))));
        return detail;
    }

    /** The cars ad as the stand-in's API answers it; {} once it is gone. */
    private static JsonObject ad(String id) {
        return ad("cars", id);
    }

    private static JsonObject ad(String section, String id) {
        // Any failure, including a bad status or a body that cannot be parsed, is rethrown as an
        // AssertionError, so ad can be called inside await lambdas that cannot throw checked
        // exceptions.
        try (InputStreamReader in = new InputStreamReader(new URL(server.baseUrl() + section + "/view/" + id).openStream(), StandardCharsets.UTF_8)) {
            return JsonParser.parseReader(in).getAsJsonObject();
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }
}
