package ru.norlemex.android.network;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.TimeUnit;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import ru.norlemex.android.Host;
import ru.norlemex.android.models.JrApiParams;
import ru.norlemex.android.models.ad.AdSave;
import ru.norlemex.android.models.item.ItemCarModel;
import ru.norlemex.android.utils.TokenHelper;
import ru.norlemex.stubserver.Server;

/**
 * Registration, login, saving a car ad and a search, each through the app's request code against
 * the stand-in server: the search finds the ad the server stored from the save call, and the
 * signed calls pass its X-WSSE check.
 */
@RunWith(RobolectricTestRunner.class)
public class AccountAdSearchRequestTest {

    private static Server server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = Host.startServer();
    }

    @AfterClass
    public static void stopServer() {
        Host.stopServer(server);
    }

    @Test
    public void savedAdIsFoundBySearch() throws Exception {
        Host.setDeviceId();
        Context context = RuntimeEnvironment.getApplication();
        String email = "driver@test.example";
        assertTrue(JrRequestHelper.registerUser_(context, email, "secret1", null).get(20, TimeUnit.SECONDS).has("token"));
        JsonObject token = JrRequestHelper.getUserToken_(context, email, "secret1", null).get(20, TimeUnit.SECONDS);
        TokenHelper.saveTokenInPrefs(token.get("token").getAsString());

        AdSave<ItemCarModel> ad = new AdSave<>("cars");
        ad.getItemModel().setMarkId(3L);
        ad.getItemModel().setModelId(121L);
        ad.getItemModel().setYear(2011);
        ad.setPrice(480000L);
        JsonObject saved = JrRequestHelper.postAd(context, false, email, "cars", ad, null)
                .get(20, TimeUnit.SECONDS).getResult();

        JrApiParams filter = new JrApiParams();
        filter.setMarkId(3L);
        JsonElement found = BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, continuation) ->
                JrRequestHelper.getAdsList(context, false, true, email, "cars", 1, 20, null, filter, null, continuation));
        JsonArray data = found.getAsJsonObject().getAsJsonArray("data");
        assertEquals(1, data.size());
        assertEquals(saved.get("id").getAsLong(), data.get(0).getAsJsonObject().get("id").getAsLong());
        assertEquals("Fit", data.get(0).getAsJsonObject().get("model").getAsString());
    }
}
