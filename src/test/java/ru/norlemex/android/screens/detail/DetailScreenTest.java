package ru.norlemex.android.screens.detail;

import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import androidx.fragment.app.Fragment;

import ru.norlemex.android.R;
import ru.norlemex.android.ScreenTest;
import ru.norlemex.android.activities.MainActivity;

/** Opening an ad as a user does: a search category, then a row of its list, or a link to the ad. */
abstract class DetailScreenTest extends ScreenTest {

    /** Taps the search tab's category at that position, then the list's row; the detail once its ad has loaded. */
    static Fragment openAd(MainActivity activity, int category, int row) throws Exception {
        openCategory(activity, category);
        return loaded(openRow(activity, row));
    }

    /** Starts the app with a link to an ad, as a browser hands it over; the detail once its ad has loaded. */
    static Fragment openLink(String url) throws Exception {
        return loaded(shown(launch(new Intent(Intent.ACTION_VIEW, Uri.parse(url)))));
    }

    static Fragment loaded(Fragment detail) throws Exception {
        assertTrue(detail.getClass().getSimpleName(),
                await(() -> !TextUtils.isEmpty(shownText(detail.requireView(), R.id.tvHeader))));
        return detail;
    }
}
