package ru.norlemex.android.screens.detail;

import androidx.fragment.app.Fragment;

import org.junit.Test;

import ru.norlemex.android.activities.MainActivity;

/** A company seller's ads from one of its ads: the list holds that seller's ads only. */
public class SellerAdsTest extends DetailScreenTest {

    @Test
    public void theSellersListHoldsOnlyThatSellersAds() throws Exception {
        MainActivity activity = launch();
        // the cars list holds the company's ad and two of a private seller
        Fragment detail = openAd(activity, 0, 0);
        assertSellersListHoldsOnlyTheAd(activity, detail);
    }
}
