/*
 * Checks a section list opened from the search tab and the OEM number search. Each test starts
 * from the test server's data, either as it stands or with ads posted beforehand. In the OEM test,
 * the header's OEM dialog loads a producers list, a tapped producer opens the offers list, and an
 * offer's contact button opens a seller sheet. total, price and titles read results straight from
 * the list's adapters. Other tests reuse total for the totals line.
 */
package ru.norlemex.android.screens.list;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.view.View;
import android.widget.AbsListView;
import android.widget.EditText;
import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;

import com.google.android.material.button.MaterialButton;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import ru.norlemex.android.R;
import ru.norlemex.android.ScreenTest;
import ru.norlemex.android.activities.MainActivity;
import ru.norlemex.android.models.ad.AdModel;
import ru.norlemex.android.models.ad.AdSave;
import ru.norlemex.android.models.interfaces.AdI;
import ru.norlemex.android.models.item.ItemCarModel;
import ru.norlemex.android.network.JrRequestHelper;
import ru.norlemex.android.screens.dialog.OemDialogFragment;
import ru.norlemex.android.screens.dialog.SortDialogFragment;
import ru.norlemex.android.screens.dialog.bottom.PartsCarOemAdDetailBottomSheetDialogFragment;
import ru.norlemex.android.utils.TokenHelper;

/**
 * A section's list from the search tab: the server's ads with their total, the next page on
 * scrolling to the end, the sort dialog; and the OEM search from number to producer, offers and
 * an offer's seller.
 */
public class AdsListTest extends ScreenTest {

    @Test
    public void aSectionListShowsTheTotalPagesOnAndSorts() throws Exception {
        // These 18 ads join the three cars ads that the server already holds, for a total of 21.
        // The first page holds 20, so the 21st arrives only when the next page loads.
        postCarsAds("dealer@test.example", 18);
        MainActivity activity = launch();
        BaseAdsListFragment<?, ?> list = (BaseAdsListFragment<?, ?>) openCategory(activity, 0);
        assertTrue(await(() -> "Объявлений – 21".equals(total(list)) && list.getListAdapter().getCount() == 20));

        ListView lv = list.requireView().findViewById(R.id.lv);
        // The scroll listener is called directly with an idle state after the last row is
        // selected. That is the moment the list loads its next page, which brings the count from
        // 20 to 21.
        lv.setSelection(lv.getCount() - 1);
        idle();
        list.onScrollStateChanged(lv, AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
        assertTrue(await(() -> list.getListAdapter().getCount() == 21));

        lv.setSelection(0);
        idle();
        list.requireView().findViewById(R.id.tvSort).performClick();
        idle();
        DialogFragment sort = (DialogFragment) list.getParentFragmentManager().findFragmentByTag(SortDialogFragment.TAG);
        sort.requireDialog().findViewById(R.id.rbSortPriceAsc).performClick();
        // Sorting by ascending price reloads the first page. Its cheapest entry is 100000, the
        // first posted ad, and the loop checks that every price is no lower than the one before
        // it.
        assertTrue(await(() -> list.getListAdapter().getCount() == 20 && price(list, 0) == 100000));
        for (int i = 1; i < 20; i++) assertTrue(price(list, i - 1) <= price(list, i));
    }

    @Test
    public void anOemNumberGivesProducersThenOffersWithSubstitutesAndTheSeller() throws Exception {
        MainActivity activity = launch();
        BaseAdsListFragment<?, ?> producers = (BaseAdsListFragment<?, ?>) openCategory(activity, 4);
        Fragment filter = producers.getChildFragmentManager().findFragmentById(R.id.fragmentFilter);
        filter.requireView().findViewById(R.id.tvOem).performClick();
        idle();
        // The OEM dialog is registered by tag with the filter's parent manager, so it is looked up
        // there rather than among the filter's own children.
        AlertDialog oem = (AlertDialog) ((DialogFragment) filter.getParentFragmentManager()
                .findFragmentByTag(OemDialogFragment.TAG)).requireDialog();
        ((EditText) oem.findViewById(R.id.etOEM)).setText("90915-YZZE1");
        oem.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        assertTrue(await(() -> titles(producers.getListAdapter()).contains("TOYOTA 90915-YZZE1")));

        ListView lv = producers.requireView().findViewById(R.id.lv);
        int row = lv.getHeaderViewsCount();
        // The first producer after the header rows is tapped. Its title was checked above to
        // contain the requested number.
        lv.performItemClick(lv.getChildAt(row - lv.getFirstVisiblePosition()), row, 0);
        idle();
        BaseAdsListFragment<?, ?> offers = (BaseAdsListFragment<?, ?>) shown(activity);
        assertEquals("PartsCarOemAdsListFragment", offers.getClass().getSimpleName());
        assertTrue(await(() -> offers.getListAdapter().getCount() == 4));
        List<String> titles = titles(offers.getListAdapter());
        // Besides the ads, the offers list holds heading items: one for the requested number at
        // index 0 and one for substitutes at index 2. The substitute offer follows at index 3.
        assertEquals("Запрошенный номер TOYOTA 90915-YZZE1", titles.get(0));
        assertEquals("Заменители для номера TOYOTA 90915-YZZE1", titles.get(2));
        assertTrue(titles.get(3), titles.get(3).contains("W6811"));

        ListView offersLv = offers.requireView().findViewById(R.id.lv);
        // Index 1 is the first offer, directly after the heading at index 0. Its row is selected
        // first so that it exists as a visible child.
        int offerRow = offersLv.getHeaderViewsCount() + 1;
        offersLv.setSelection(offerRow);
        idle();
        MaterialButton contact = offersLv.getChildAt(offerRow - offersLv.getFirstVisiblePosition()).findViewById(R.id.btnContact);
        // The contact button must be drawn with an outline, meaning a stroke wider than zero.
        assertTrue(contact.getStrokeWidth() > 0);
        contact.performClick();
        idle();
        DialogFragment sheet = (DialogFragment) offers.getParentFragmentManager()
                .findFragmentByTag(PartsCarOemAdDetailBottomSheetDialogFragment.TAG);
        // getRootView climbs to the sheet's top view so the search covers the whole sheet, not
        // just the name's own parent.
        View card = sheet.requireDialog().findViewById(R.id.tvName).getRootView();
        assertEquals("АвтоРазбор", shownText(card, R.id.tvName));
        assertTrue(card.findViewById(R.id.tvUrl).isShown());
    }

    /** A dealer's cars ads posted through the app's request code, paid beyond the free ones. */
    private static void postCarsAds(String email, int count) throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        register(email, "secret1");
        // The request code signs in as this dealer, and the token it returns is saved so that the
        // posts below are sent as this user.
        TokenHelper.saveTokenInPrefs(reply(JrRequestHelper.getUserToken_(context, email, "secret1", null)).get("token").getAsString());
        // The balance is 100 per ad, so 1800 for the 18 posted.
        server.giveBalanceForTests(email, 100 * count);
        for (int i = 0; i < count; i++) {
            AdSave<ItemCarModel> ad = new AdSave<>("cars");
            ad.getItemModel().setMarkId(3L);
            ad.getItemModel().setModelId(121L);
            // Prices rise by 1000 per ad, from 100000 for i = 0 to 117000 for i = 17.
            ad.setPrice(100000L + 1000L * i);
            assertTrue(reply(JrRequestHelper.postAd(context, false, email, "cars", ad, null)).getResult().has("id"));
        }
    }

    /** The list's line of totals, kept among the list's header rows. */
    public static String total(Fragment list) {
        ListView lv = list.requireView().findViewById(R.id.lv);
        HeaderViewListAdapter rows = (HeaderViewListAdapter) lv.getAdapter();
        for (int i = 0; i < rows.getHeadersCount(); i++) {
            // Each header row's view is built and searched for the totals field. The first match
            // is returned, or null if no header has one yet.
            TextView total = rows.getView(i, null, lv).findViewById(R.id.tvTotalAds);
            if (total != null) return total.getText().toString();
        }
        return null;
    }

    private static long price(BaseAdsListFragment<?, ?> list, int i) {
        // Assumes the list holds AdModel items at the given adapter position, which does not count
        // header rows.
        return ((AdModel<?>) list.getListAdapter().getItem(i)).getPrice();
    }

    private static List<String> titles(ListAdapter adapter) {
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < adapter.getCount(); i++) titles.add(((AdI) adapter.getItem(i)).getTitle());
        return titles;
    }
}
