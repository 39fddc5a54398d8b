/*
 * Opens ads the way a user does and checks what their detail screens show. Most tests go through
 * openAd with a search category position and a list row. One follows a link intent. The checks
 * cover the header, the price and the spec texts, a viewed record in JrDatabase, the shared link
 * reopening the same ad, and the dialog for an ad the server no longer has.
 */
package ru.norlemex.android.screens.detail;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import ru.norlemex.android.R;
import ru.norlemex.android.activities.MainActivity;
import ru.norlemex.android.db.JrDatabase;

/**
 * An ad's detail opened from its section's list: title, price and specs, marked viewed; each
 * section's own specs; its shared link opening the same ad; and a link to an ad that is gone.
 */
public class AdDetailTest extends DetailScreenTest {

    @Test
    public void aListRowOpensItsAdWithTitlePriceAndSpecsAndMarksItViewed() throws Exception {
        // Category 0 is the cars section; row 1 is its second ad.
        Fragment detail = openAd(launch(), 0, 1);
        View view = detail.requireView();
        assertEquals("CarsAdDetailFragment", detail.getClass().getSimpleName());
        assertEquals("Toyota Camry 2012", shownText(view, R.id.tvHeader));
        assertEquals("950\u00a0000 ₽", shownText(view, R.id.tvPrice));
        assertEquals("Двигатель: Бензин, 2500 см3", shownText(view, R.id.tvEngine));
        assertEquals("Коробка передач: Автомат", shownText(view, R.id.tvTransmission));
        // The viewed record is keyed by this ad id and the "cars" section; it is polled with await
        // rather than read once.
        String id = detail.requireArguments().getString("argument_ad_id");
        assertTrue(await(() -> !JrDatabase.getInstance(RuntimeEnvironment.getApplication())
                .adsViewedDao().getAll(id, "cars").isEmpty()));
    }

    @Test
    public void powerTyreTuningAndSoundAdsOpenWithTheirSpecs() throws Exception {
        MainActivity activity = launch();
        // The three arrays run in parallel: index i pairs a category position, a view id and its
        // text, e.g. i=1 is category 7, tvTyreSize, the tyre size.
        int[] categories = {5, 7, 8, 9};
        int[] specs = {R.id.tvWeight, R.id.tvTyreSize, R.id.tvName, R.id.tvModel};
        String[] shown = {"Вес: 19.5", "Размер шин: 205/55 R16", "Название: Спойлер на крышку багажника", "Модель: AVH-Z5200"};
        for (int i = 0; i < categories.length; i++) {
            assertEquals(shown[i], shownText(openAd(activity, categories[i], 0).requireView(), specs[i]));
            // Two back presses leave the detail and then the list, so the next openAd starts from
            // the category screen.
            activity.onBackPressed();
            activity.onBackPressed();
            idle();
        }
    }

    @Test
    public void theSharedLinkOfAnAdOpensTheSameAd() throws Exception {
        MainActivity activity = launch();
        Fragment detail = openAd(activity, 9, 0);
        detail.requireView().findViewById(R.id.tvShare).performClick();
        // The share tap starts a chooser; the ACTION_SEND intent is the one wrapped in its
        // EXTRA_INTENT.
        Intent share = shadowOf(activity).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());

        // The shared text itself is the link, launched as a browser would hand it over.
        Fragment linked = openLink(share.getStringExtra(Intent.EXTRA_TEXT));
        assertEquals("SoundAdDetailFragment", linked.getClass().getSimpleName());
        assertEquals(detail.requireArguments().getString("argument_ad_id"), linked.requireArguments().getString("argument_ad_id"));
        assertEquals(shownText(detail.requireView(), R.id.tvHeader), shownText(linked.requireView(), R.id.tvHeader));
    }

    @Test
    public void aLinkToAnAdThatIsGoneSaysSoAndCloseLeavesIt() throws Exception {
        // The link's ad id is one the server does not hold.
        MainActivity activity = launch(new Intent(Intent.ACTION_VIEW, Uri.parse("https://portal.example/cars/v99999.html")));
        // The dialog comes only after the server replies, so its appearance is polled, as is
        // whether it is showing.
        assertTrue(await(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog && ShadowDialog.getLatestDialog().isShowing()));
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("Объявление продано или снято с публикации", ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
        // The negative button closes the dialog and leaves the ad, landing on the categories
        // search screen.
        dialog.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        idle();
        assertEquals("CategoriesSearchFragment", shown(activity).getClass().getSimpleName());
    }
}
