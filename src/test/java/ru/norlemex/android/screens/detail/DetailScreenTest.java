package ru.norlemex.android.screens.detail;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.widget.ListView;

import androidx.fragment.app.Fragment;

import ru.norlemex.android.R;
import ru.norlemex.android.ScreenTest;
import ru.norlemex.android.activities.MainActivity;
import ru.norlemex.android.models.interfaces.AdI;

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

    /** Taps the detail's seller's-ads row: the seller's list, once it holds ads. */
    static Fragment openSellersList(MainActivity activity, Fragment detail) throws Exception {
        detail.requireView().findViewById(R.id.tvSellerAds).performClick();
        idle();
        Fragment sellers = shown(activity);
        assertEquals("search_seller_ads", sellers.requireArguments().getString("argument_search_mode"));
        ListView list = sellers.requireView().findViewById(R.id.lv);
        assertTrue(await(() -> list.getAdapter() != null && list.getAdapter().getCount() > list.getHeaderViewsCount()));
        idle();
        return sellers;
    }

    /** Taps the detail's seller's-ads row: the seller's list opens and holds the detail's ad alone. */
    static void assertSellersListHoldsOnlyTheAd(MainActivity activity, Fragment detail) throws Exception {
        ListView list = openSellersList(activity, detail).requireView().findViewById(R.id.lv);
        assertEquals(list.getHeaderViewsCount() + 1, list.getAdapter().getCount());
        AdI ad = (AdI) list.getAdapter().getItem(list.getHeaderViewsCount());
        assertEquals(detail.requireArguments().getString("argument_ad_id"), ad.getAdId());
    }
}
