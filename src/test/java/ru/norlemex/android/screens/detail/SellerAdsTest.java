package ru.norlemex.android.screens.detail;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.ListView;

import androidx.fragment.app.Fragment;

import org.junit.Test;

import ru.norlemex.android.R;
import ru.norlemex.android.activities.MainActivity;
import ru.norlemex.android.models.interfaces.AdI;

/** A company seller's ads from one of its ads: the list holds that seller's ads only. */
public class SellerAdsTest extends DetailScreenTest {

    @Test
    public void theSellersListHoldsOnlyThatSellersAds() throws Exception {
        MainActivity activity = launch();
        // the cars list holds the company's ad and two of a private seller
        Fragment detail = openAd(activity, 0, 0);
        detail.requireView().findViewById(R.id.tvSellerAds).performClick();
        idle();
        Fragment sellers = shown(activity);
        assertEquals("search_seller_ads", sellers.requireArguments().getString("argument_search_mode"));
        ListView list = sellers.requireView().findViewById(R.id.lv);
        assertTrue(await(() -> list.getAdapter() != null && list.getAdapter().getCount() > list.getHeaderViewsCount()));
        idle();
        assertEquals(list.getHeaderViewsCount() + 1, list.getAdapter().getCount());
        AdI ad = (AdI) list.getAdapter().getItem(list.getHeaderViewsCount());
        assertEquals(detail.requireArguments().getString("argument_ad_id"), ad.getAdId());
    }
}
