/*
 * Opens search category 11 and checks that its first ad row, rendered straight from the adapter,
 * shows the ad's title. It then opens that ad and checks its header and price, and checks that the
 * seller's list holds only this ad.
 */
package ru.norlemex.android.screens.detail;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import org.junit.Test;

import ru.norlemex.android.R;
import ru.norlemex.android.activities.MainActivity;

/** The search tab's moto row: the row and the ad show the ad's title, and the seller's list holds only the seller's ads. */
public class MotoAdTest extends DetailScreenTest {

    @Test
    public void aMotoAdOpensWithItsTitleAndPriceAndItsSellersAds() throws Exception {
        MainActivity activity = launch();
        ListView list = openCategory(activity, 11).requireView().findViewById(R.id.lv);
        // The adapter must hold more items than header rows before a data row can be read.
        assertTrue(await(() -> list.getAdapter() != null && list.getAdapter().getCount() > list.getHeaderViewsCount()));
        // The row is built with getView at the first position after the headers, so the check does
        // not depend on the list's layout.
        View row = list.getAdapter().getView(list.getHeaderViewsCount(), null, list);
        assertEquals("Yamaha YBR125 2015", ((TextView) row.findViewById(R.id.tvTitle)).getText().toString());

        Fragment detail = loaded(openRow(activity, 0));
        View view = detail.requireView();
        assertEquals("Yamaha YBR125 2015", shownText(view, R.id.tvHeader));
        // The price's thousands separator is a non-breaking space.
        assertEquals("120\u00a0000 ₽", shownText(view, R.id.tvPrice));

        assertSellersListHoldsOnlyTheAd(activity, detail);
    }
}
