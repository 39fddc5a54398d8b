/*
 * Tests the promotion screen opened from a seller's own ad detail, reached signed in as that
 * seller through MyAdsTest.openMyAd or the search tab. Balances are set on the server between
 * taps. Results are read from toasts, from which fragment is shown, and from the balance fetched
 * back with JrRequestHelper.getUserData_. The double-tap test sends real touch events through tap,
 * which only clicks an enabled view. It counts server log lines after a recorded index with
 * loggedSince to show that just one charge happened.
 */
package ru.norlemex.android.screens.promotion;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import androidx.fragment.app.Fragment;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import ru.norlemex.android.R;
import ru.norlemex.android.ScreenTest;
import ru.norlemex.android.activities.MainActivity;
import ru.norlemex.android.network.JrRequestHelper;
import ru.norlemex.android.screens.promotion.presentation.PromotionAdFragment;
import ru.norlemex.android.screens.save.MyAdsTest;

/** Promoting one's own ad from its detail: refused without balance, applied and paid with it, once for a double tap; a moto ad's prices shown. */
public class PromotionTest extends ScreenTest {

    @Test
    public void withoutBalanceTheRefusalShowsWithBalanceThePromotionIsPaid() throws Exception {
        MainActivity activity = launch();
        Fragment detail = MyAdsTest.openMyAd(activity);
        detail.requireView().findViewById(R.id.tvPromotion).performClick();
        idle();
        Fragment promotion = shown(activity);
        assertTrue(promotion instanceof PromotionAdFragment);
        // btn1 inside the "up" block is that service's buy button; it is awaited because it only
        // turns on once the prices have loaded.
        View up = promotion.requireView().findViewById(R.id.vgPromoItemUp).findViewById(R.id.btn1);
        assertTrue(await(up::isEnabled));

        // With too little balance the purchase is refused by a toast, and the promotion screen
        // stays shown.
        up.performClick();
        assertTrue(await(() -> String.valueOf(ShadowToast.getTextOfLatestToast()).startsWith("Недостаточно средств")));
        assertEquals(promotion, shown(activity));

        // 100 covers the 60 charge; once paid, the screen returns to the detail, and the check
        // expects 100 − 60 = 40.
        server.giveBalanceForTests("ivan@seller.example", 100);
        up.performClick();
        assertTrue(await(() -> shown(activity) == detail));
        assertEquals("Услуга «Закрепление вверху» подключена, списано 60 руб.", ShadowToast.getTextOfLatestToast());
        assertEquals("40", reply(JrRequestHelper.getUserData_(activity, "ivan@seller.example", null)).getResult().get("balance").getAsString());
    }

    @Test
    public void aDoubleTapOnAPaidPromotionPaysOnce() throws Exception {
        MainActivity activity = launch();
        Fragment detail = MyAdsTest.openMyAd(activity);
        // The balance is read first, so the final check holds whatever the seller already had.
        int before = reply(JrRequestHelper.getUserData_(activity, "ivan@seller.example", null)).getResult().get("balance").getAsInt();
        server.giveBalanceForTests("ivan@seller.example", 120);
        // The log size is taken before the screen opens, so loggedSince counts only the lines this
        // test causes.
        int logged = server.logLines().size();
        detail.requireView().findViewById(R.id.tvPromotion).performClick();
        idle();
        View up = shown(activity).requireView().findViewById(R.id.vgPromoItemUp).findViewById(R.id.btn1);
        // the screen has loaded the prices of the four services
        assertTrue(await(() -> loggedSince(logged, "GET /\\w+/promotion \\[type\\]") == 4));
        assertTrue(await(up::isEnabled));

        // tap clicks only if the button is still enabled, so the second tap, posted behind the
        // first, checks that the pending purchase blocks a repeat.
        tap(up);
        up.post(() -> tap(up)); // the second tap comes right behind the first, before its answer
        assertTrue(await(() -> !(shown(activity) instanceof PromotionAdFragment)));
        // One 60 charge: for example, a starting balance of 0 gives 0 + 120 − 60 = 60.
        assertEquals("balance after one 60 rub. service", before + 120 - 60, reply(JrRequestHelper.getUserData_(activity, "ivan@seller.example", null)).getResult().get("balance").getAsInt());
        // Exactly one promotion line since the recorded index means the server handled one
        // purchase.
        assertEquals(1, loggedSince(logged, "promotion up of .*"));
        assertEquals(detail, shown(activity));
    }

    @Test
    public void aMotoAdsPricesAreShownAndItsBuyButtonsTurnOn() throws Exception {
        MainActivity activity = launch();
        signIn(activity, "ivan@seller.example", "ivan1234");
        activity.getBottomNavigationView().setSelectedItemId(R.id.tab_search_full);
        idle();
        // Category 11 is the section whose first row is the moto ad whose header is checked below.
        openCategory(activity, 11);
        Fragment detail = openRow(activity, 0);
        assertTrue(await(() -> "Yamaha YBR125 2015".equals(shownText(detail.requireView(), R.id.tvHeader))));
        detail.requireView().findViewById(R.id.tvPromotion).performClick();
        idle();
        Fragment promotion = shown(activity);
        assertTrue(promotion instanceof PromotionAdFragment);
        // The loaded prices are announced in a toast that includes the up service's price.
        assertTrue(await(() -> String.valueOf(ShadowToast.getTextOfLatestToast()).contains("Закрепление вверху: 60 руб.")));
        // The loop checks three of the service blocks; each buy button must be on once the prices
        // are in.
        for (int block : new int[]{R.id.vgPromoItemUp, R.id.vgPromoItemDraw, R.id.vgPromoItemVip})
            assertTrue(promotion.requireView().findViewById(block).findViewById(R.id.btn1).isEnabled());
    }

    /** The server's log lines from that index on that match the pattern. */
    private static long loggedSince(int from, String pattern) {
        List<String> lines = server.logLines();
        // String.matches needs the whole line to match, so patterns must cover the full line;
        // subList throws if from is past the end.
        return lines.subList(from, lines.size()).stream().filter(line -> line.matches(pattern)).count();
    }

    /** A finger's tap: touch down and up on the view, which then clicks only if it is enabled. */
    private static void tap(View view) {
        // Both events use one timestamp as their down time and event time, and they land at the
        // view's center.
        long now = SystemClock.uptimeMillis();
        for (int action : new int[]{MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP}) {
            MotionEvent event = MotionEvent.obtain(now, now, action, view.getWidth() / 2f, view.getHeight() / 2f, 0);
            view.dispatchTouchEvent(event);
            // Each obtained event is recycled after dispatch, returning it to MotionEvent's pool.
            event.recycle();
        }
    }
}
