package ru.norlemex.android.screens.detail;

import static org.junit.Assert.assertTrue;

import androidx.fragment.app.Fragment;

import org.junit.Test;

import ru.norlemex.android.R;
import ru.norlemex.android.activities.MainActivity;
import ru.norlemex.android.screens.filters.FilterHeaderTest;
import ru.norlemex.android.screens.list.AdsListTest;

/**
 * A seller's ads from one of its ads: the list holds that seller's ads only, and a filter cleared
 * in its header lists them all again.
 */
public class SellerAdsTest extends DetailScreenTest {

    @Test
    public void theSellersListHoldsOnlyThatSellersAds() throws Exception {
        MainActivity activity = launch();
        // the cars list holds the company's ad and two of a private seller
        Fragment detail = openAd(activity, 0, 0);
        assertSellersListHoldsOnlyTheAd(activity, detail);
    }

    @Test
    public void aPriceClearedInTheSellersFilterListsAllItsAdsAgain() throws Exception {
        MainActivity activity = launch();
        // the private seller's two cars, at 950 000 and 410 000
        Fragment sellers = openSellersList(activity, openAd(activity, 0, 1));
        assertTrue(await(() -> "Объявлений – 2".equals(AdsListTest.total(sellers))));
        Fragment filter = sellers.getChildFragmentManager().findFragmentById(R.id.fragmentFilter);
        FilterHeaderTest.setPriceTo(filter, "500000");
        assertTrue(await(() -> "Объявлений – 1".equals(AdsListTest.total(sellers))));

        filter.requireView().findViewById(R.id.tvClear).performClick();
        assertTrue(await(() -> "Объявлений – 2".equals(AdsListTest.total(sellers))));
    }
}
