/*
 * Posts ads through the real forms as a signed-in user, then reads them back from the server's
 * view endpoints to check what was stored. The helpers build the flow step by step. openCarForm or
 * openNewAdForm opens a form. fillCarForm and fillTownAndPhone go through the mark, model and town
 * pickers and confirm a phone with the code the server logged. addPhoto returns a file as the
 * gallery's result. publish presses Done and waits for the after-publishing screen. Because
 * screens load asynchronously, each step waits until the form is shown and resumed again before it
 * touches the form's views.
 */
package ru.norlemex.android.screens.save;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.Adapter;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;
import android.widget.ListView;
import android.webkit.WebView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.InputStreamReader;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import ru.norlemex.android.R;
import ru.norlemex.android.ScreenTest;
import ru.norlemex.android.activities.GalleryActivity;
import ru.norlemex.android.activities.MainActivity;
import ru.norlemex.android.models.ad.AdSave;
import ru.norlemex.android.models.item.ItemCarModel;
import ru.norlemex.android.network.JrRequestHelper;
import ru.norlemex.android.screens.web.WebViewFragment;

/**
 * Posting an ad from the drafts tab's add button: the form's checks, the pickers, a phone confirmed
 * with its logged code, a photo from the gallery, the after-publishing screen and the form's top-up.
 */
public class SaveAdTest extends ScreenTest {

    @Test
    public void aCarAdWithTownPhoneAndPhotoReachesTheServer() throws Exception {
        MainActivity activity = launchSignedIn("poster@test.example");
        Fragment form = openCarForm(activity);
        // Done on an empty form is first refused by the town check's toast.
        form.requireView().findViewById(R.id.btnDone).performClick();
        idle();
        assertEquals("Необходимо выбрать город", ShadowToast.getTextOfLatestToast());

        // Each test confirms its own phone number, and the code is looked up by that number.
        fillCarForm(activity, form, "79145551234");
        addPhoto(activity, form);

        Fragment success = publish(activity, form);
        // The new ad's id comes from the after-publishing screen's arguments.
        JsonObject ad = serverJson("cars/view/" + success.requireArguments().getString("argument_ad_id"));
        assertEquals("Toyota", ad.get("mark").getAsString());
        assertEquals("Camry", ad.get("model").getAsString());
        assertEquals(2015, ad.get("ayear").getAsInt());
        assertEquals("950000", ad.get("price").getAsString());
        assertEquals("Москва", ad.get("name_town").getAsString());
        // One photo was uploaded, and its served file must be the four bytes addPhoto wrote.
        assertEquals(1, ad.get("photos_count").getAsInt());
        assertEquals(4, serverBytes(ad.getAsJsonArray("photo").get(0).getAsString()));
    }

    @Test
    public void aPhotoRemovedBeforePublishingIsNotUploaded() throws Exception {
        MainActivity activity = launchSignedIn("unphoto@test.example");
        Fragment form = openCarForm(activity);
        fillCarForm(activity, form, "79145551238");
        addPhoto(activity, form);
        // After addPhoto the count label reads one photo.
        assertEquals("1 фотография", shownText(form.requireView(), R.id.tvCount));

        // The photo opened from the photos screen and removed with the gallery's delete.
        form.requireView().findViewById(R.id.tvEdit).performClick();
        idle();
        // addPhoto left two cells in this grid; the first one is the photo, and after the delete
        // one cell remains.
        RecyclerView grid = shown(activity).requireView().findViewById(R.id.rv);
        assertTrue(await(() -> grid.findViewHolderForAdapterPosition(0) != null));
        grid.findViewHolderForAdapterPosition(0).itemView.performClick();
        // The gallery was started for a result; Robolectric recorded its intent, and the gallery
        // activity is built from that intent by hand.
        ShadowActivity.IntentForResult opened = shadowOf(activity).getNextStartedActivityForResult();
        GalleryActivity gallery = Robolectric.buildActivity(GalleryActivity.class, opened.intent).setup().get();
        // clickMenuItem returns true once delete is handled; the gallery's result code and intent
        // are then passed back to the main activity as if the gallery had finished.
        assertTrue(shadowOf(gallery).clickMenuItem(R.id.delete));
        shadowOf(activity).receiveResult(opened.intent, shadowOf(gallery).getResultCode(), shadowOf(gallery).getResultIntent());
        assertTrue(await(() -> grid.getAdapter().getItemCount() == 1));
        activity.getOnBackPressedDispatcher().onBackPressed();
        assertTrue(await(() -> shown(activity) == form && form.isResumed()));
        // With no photo left, the form shows its add-photo button again.
        assertTrue(form.requireView().findViewById(R.id.btnPhotoAdd).isShown());

        JsonObject ad = serverJson("cars/view/" + publish(activity, form).requireArguments().getString("argument_ad_id"));
        // photos_count of 0 shows that the removed photo was not uploaded.
        assertEquals(0, ad.get("photos_count").getAsInt());
    }

    @Test
    public void openMyAdAfterPublishingShowsTheNewAd() throws Exception {
        MainActivity activity = launchSignedIn("after@test.example");
        Fragment form = openCarForm(activity);
        fillCarForm(activity, form, "79145551235");
        String id = publish(activity, form).requireArguments().getString("argument_ad_id");

        shown(activity).requireView().findViewById(R.id.btnOpenMyAd).performClick();
        idle();
        Fragment detail = shown(activity);
        // The detail that opens is the ad whose id was just published.
        assertEquals(id, detail.requireArguments().getString("argument_ad_id"));
        // The header is awaited until it contains the mark and model chosen in fillCarForm.
        assertTrue(await(() -> String.valueOf(shownText(detail.requireView(), R.id.tvHeader)).contains("Toyota Camry")));
    }

    @Test
    public void theFormsTopUpOpensThePaymentPageAndTheBalanceStays() throws Exception {
        MainActivity activity = launchSignedIn("payer@test.example");
        // Five ads use up the section's free ones, so the form shows the paid block with its top-up.
        for (int i = 0; i < 5; i++) {
            // Each posted ad must come back with an id; otherwise fewer than five would count
            // against the free ones.
            AdSave<ItemCarModel> ad = new AdSave<>("cars");
            ad.getItemModel().setMarkId(1L);
            assertTrue(reply(JrRequestHelper.postAd(activity, false, "payer@test.example", "cars", ad, null)).getResult().has("id"));
        }
        Fragment form = openCarForm(activity);
        // A fresh account's balance is shown on the form with the rouble sign.
        assertTrue(await(() -> "0₽".equals(shownText(form.requireView(), R.id.tvBalance))));

        form.requireView().findViewById(R.id.btnRefillBalance).performClick();
        assertTrue(await(() -> shown(activity) instanceof WebViewFragment));
        WebView page = shown(activity).requireView().findViewById(R.id.wv);
        // Only the server's base URL is checked for this page.
        assertTrue(shadowOf(page).getLastLoadedUrl(), shadowOf(page).getLastLoadedUrl().startsWith(server.baseUrl()));

        activity.getOnBackPressedDispatcher().onBackPressed();
        assertTrue(await(() -> shown(activity) == form && form.isResumed()));
        // The balance is awaited again after returning, so any reload can finish before the check.
        assertTrue(await(() -> "0₽".equals(shownText(form.requireView(), R.id.tvBalance))));
    }

    @Test
    public void aMileageTooLargeForANumberIsAskedForAgain() throws Exception {
        MainActivity activity = launchSignedIn("mileage@test.example");
        Fragment form = openCarForm(activity);
        fillCarForm(activity, form, "79145551236");
        ((EditText) form.requireView().findViewById(R.id.etRun)).setText("3000000000");
        // 3000000000 is above 2147483647, the largest int; the form answers with its
        // mileage-required toast instead of saving.
        form.requireView().findViewById(R.id.btnDone).performClick();
        idle();
        assertEquals("Необходимо указать пробег автомобиля", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aTyreAdOfAnyYearReachesTheServerWithoutAYear() throws Exception {
        register("tyres@test.example", "secret1");
        MainActivity activity = launch();
        // The form lists the categories and seasons the tyre search's dialog has loaded, so that opens first.
        Fragment filter = openCategory(activity, 7).getChildFragmentManager().findFragmentById(R.id.fragmentFilter);
        // Category 7's filter opens the tyre dialog; its two dropdowns must list the passenger
        // category and summer season before it is dismissed.
        filter.requireView().findViewById(R.id.tvTyre).performClick();
        idle();
        DialogFragment tyreFilter = (DialogFragment) filter.getParentFragmentManager().findFragmentByTag("TyreDialogFragment");
        assertTrue(await(() -> entryPosition(tyreFilter.requireView().findViewById(R.id.actvTyreCategories), "Легковые") >= 0
                && entryPosition(tyreFilter.requireView().findViewById(R.id.actvTyreWeather), "Летние") >= 0));
        tyreFilter.dismiss();
        // Sign-in comes after the dialog's data has loaded; section 5 of the sections sheet then
        // opens the tyre form.
        signIn(activity, "tyres@test.example", "secret1");

        Fragment form = openNewAdForm(activity, 5);
        View root = form.requireView();
        choose(root.findViewById(R.id.actvTyreCategories), "Легковые");
        ((EditText) root.findViewById(R.id.actvTyreWidthsMetrical)).setText("205");
        ((EditText) root.findViewById(R.id.actvTyreHeightsMetrical)).setText("55");
        ((EditText) root.findViewById(R.id.actvTyreDiametersMetrical)).setText("16");
        choose(root.findViewById(R.id.actvTyreWeather), "Летние");
        // Choosing the "any" year sends no year, so the stored ad has no tr_year.
        choose(root.findViewById(R.id.actvYearsTyre), "любой");
        choose(root.findViewById(R.id.actvCompl), "4");
        ((EditText) root.findViewById(R.id.etPrice)).setText("12000");
        fillTownAndPhone(activity, form, "79145551237");

        JsonObject ad = serverJson("tyre/view/" + publish(activity, form).requireArguments().getString("argument_ad_id"));
        // The stored size joins width, height and diameter as 205/55 R16.
        assertEquals("205/55 R16", ad.get("tr_size").getAsString());
        assertNull(ad.get("tr_year"));
    }

    /** The drafts tab's add button, then the cars row of the sections sheet. */
    private static Fragment openCarForm(MainActivity activity) {
        Fragment form = openNewAdForm(activity, 0);
        // Section 0 must open the cars form, checked by simple class name.
        assertEquals("SaveCarsFragment", form.getClass().getSimpleName());
        return form;
    }

    /** Mark and model, year, volume, run and price, a town from the picker and a phone confirmed with its logged code. */
    private static void fillCarForm(MainActivity activity, Fragment form, String number) throws Exception {
        form.requireView().findViewById(R.id.vgMarkModel).performClick();
        // Mark and model come from two picker screens in turn; the form must be shown and resumed
        // again before its views are used.
        pick(activity, "Toyota");
        pick(activity, "Camry");
        assertTrue(await(() -> shown(activity) == form && form.isResumed()));
        View root = form.requireView();
        AutoCompleteTextView year = root.findViewById(R.id.actvYearsTech);
        // The dropdown is shown and idled so its adapter is filled; the row equal to "2015" is
        // selected and completed as a user's pick would be.
        year.showDropDown();
        idle();
        for (int i = 0; i < year.getAdapter().getCount(); i++)
            if ("2015".equals(year.getAdapter().getItem(i))) year.setListSelection(i);
        year.performCompletion();
        ((EditText) root.findViewById(R.id.etVolume)).setText("1800");
        ((EditText) root.findViewById(R.id.etRun)).setText("80000");
        ((EditText) root.findViewById(R.id.etPrice)).setText("950000");
        // Town and phone come last, after the car's own fields.
        fillTownAndPhone(activity, form, number);
    }

    /** A town from the picker and a phone confirmed with its logged code. */
    private static void fillTownAndPhone(MainActivity activity, Fragment form, String number) throws Exception {
        // The town picker is a separate screen; the form is awaited until it is resumed before the
        // phone step.
        form.requireView().findViewById(R.id.vgContactTown).performClick();
        pick(activity, "Москва");
        assertTrue(await(() -> shown(activity) == form && form.isResumed()));

        // Adding a phone opens its own fragment: get a code, then the confirm button appears.
        form.requireView().findViewById(R.id.tvPhoneAdd).performClick();
        idle();
        Fragment phone = shown(activity);
        ((EditText) phone.requireView().findViewById(R.id.actvPhone)).setText(number);
        phone.requireView().findViewById(R.id.btnGetCode).performClick();
        // getView is checked for null first because requireView throws while the fragment has no
        // view.
        assertTrue(await(() -> phone.getView() != null && phone.requireView().findViewById(R.id.btnConfirmPhone).isShown()));
        ((EditText) phone.requireView().findViewById(R.id.actvCode)).setText(server.loggedCode(number));
        // Confirming with the logged code returns to the form.
        phone.requireView().findViewById(R.id.btnConfirmPhone).performClick();
        assertTrue(await(() -> shown(activity) == form && form.isResumed()));
        ListView phones = form.requireView().findViewById(R.id.lvPhones);
        // Exactly one phone, the confirmed one, must be listed; it is then clicked to select it
        // for the ad.
        assertTrue(await(() -> phones.getAdapter() != null && phones.getAdapter().getCount() == 1));
        phones.performItemClick(phones.getAdapter().getView(0, null, phones), 0, phones.getAdapter().getItemId(0));
    }

    /** A photo picked from the phone's gallery on the photos screen, then back to the form. */
    private static void addPhoto(MainActivity activity, Fragment form) throws Exception {
        // The storage permissions are granted through the application's shadow, so the app's
        // permission checks pass.
        shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
        form.requireView().findViewById(R.id.btnPhotoAdd).performClick();
        // The add button shows a choice dialog; its choose-photo entry starts the gallery pick.
        assertTrue(await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()));
        ShadowDialog.getLatestDialog().findViewById(R.id.tvChoosePhoto).performClick();
        idle();
        File photo = new File(activity.getCacheDir(), "car.jpg");
        // The four bytes written here are what the server later serves for the uploaded photo.
        Files.write(photo.toPath(), new byte[]{(byte) 0xFF, (byte) 0xD8, (byte) 0xFF, (byte) 0xD9});
        ShadowActivity.IntentForResult gallery = shadowOf(activity).getNextStartedActivityForResult();
        // The recorded gallery intent gets a successful result carrying the file's URI.
        shadowOf(activity).receiveResult(gallery.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        Fragment photos = shown(activity);
        // The grid holds two cells once the picked photo is added.
        assertTrue(await(() -> ((RecyclerView) photos.requireView().findViewById(R.id.rv))
                .getAdapter().getItemCount() == 2));
        activity.getOnBackPressedDispatcher().onBackPressed();
        assertTrue(await(() -> shown(activity) == form && form.isResumed()));
    }

    /** Taps the picker's row of that name. */
    static void pick(MainActivity activity, String name) throws Exception {
        // Waits until the shown screen's list has a row with that name, since the picker may still
        // be opening or loading.
        assertTrue(await(() -> position(shown(activity).getView(), name) >= 0));
        ListView list = shown(activity).requireView().findViewById(R.id.lv);
        int position = position(list, name);
        // The row is clicked at its position, through a view built by its adapter, with item id 0.
        list.performItemClick(list.getAdapter().getView(position, null, list), position, 0);
        idle();
    }

    private static int position(View root, String name) {
        // A missing view, list or adapter gives -1, so pick's wait keeps polling.
        ListView list = root == null ? null : root.findViewById(R.id.lv);
        Adapter adapter = list == null ? null : list.getAdapter();
        for (int i = 0; adapter != null && i < adapter.getCount(); i++) {
            Object item = adapter.getItem(i);
            try {
                // Rows are matched by calling their getName method reflectively, so any item type
                // that has one works; items without it are skipped.
                if (item != null && name.equals(item.getClass().getMethod("getName").invoke(item))) return i;
            } catch (ReflectiveOperationException ignored) {
            }
        }
        // -1 means no row has that name.
        return -1;
    }

    /** Done, then the after-publishing screen. */
    static Fragment publish(MainActivity activity, Fragment form) throws Exception {
        form.requireView().findViewById(R.id.btnDone).performClick();
        // The latest toast is the assertion message, showing why a refused form did not publish.
        assertTrue(String.valueOf(ShadowToast.getTextOfLatestToast()),
                await(() -> shown(activity) instanceof SaveAdSuccessFragment));
        // The shown fragment is now the after-publishing screen, and its arguments hold the new
        // ad's id.
        return shown(activity);
    }

    private static JsonObject serverJson(String path) throws Exception {
        // Unlike MyAdsTest's ad, exceptions from the request or parsing go straight to the test.
        try (InputStreamReader in = new InputStreamReader(new URL(server.baseUrl() + path).openStream(), StandardCharsets.UTF_8)) {
            return JsonParser.parseReader(in).getAsJsonObject();
        }
    }

    private static int serverBytes(String url) throws Exception {
        // Reads the whole body at that URL and returns its length in bytes.
        return new URL(url).openStream().readAllBytes().length;
    }
}
