package ru.norlemex.android.screens.promotion;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import androidx.fragment.app.Fragment;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import ru.norlemex.android.R;
import ru.norlemex.android.ScreenTest;
import ru.norlemex.android.activities.MainActivity;
import ru.norlemex.android.network.JrRequestHelper;
import ru.norlemex.android.screens.promotion.presentation.PromotionAdFragment;
import ru.norlemex.android.screens.save.MyAdsTest;

/** Promoting one's own ad from its detail: refused without balance, applied and paid with it. */
public class PromotionTest extends ScreenTest {

    @Test
    public void withoutBalanceTheRefusalShowsWithBalanceThePromotionIsPaid() throws Exception {
        MainActivity activity = launch();
        Fragment detail = MyAdsTest.openMyAd(activity);
        detail.requireView().findViewById(R.id.tvPromotion).performClick();
        idle();
        Fragment promotion = shown(activity);
        assertTrue(promotion instanceof PromotionAdFragment);
        View up = promotion.requireView().findViewById(R.id.vgPromoItemUp).findViewById(R.id.btn1);
        assertTrue(await(up::isEnabled));

        up.performClick();
        assertTrue(await(() -> String.valueOf(ShadowToast.getTextOfLatestToast()).startsWith("Недостаточно средств")));
        assertEquals(promotion, shown(activity));

        server.giveBalanceForTests("ivan@seller.example", 100);
        up.performClick();
        assertTrue(await(() -> shown(activity) == detail));
        assertEquals("Услуга «Закрепление вверху» подключена, списано 60 руб.", ShadowToast.getTextOfLatestToast());
        assertEquals("40", reply(JrRequestHelper.getUserData_(activity, "ivan@seller.example", null)).getResult().get("balance").getAsString());
    }
}
