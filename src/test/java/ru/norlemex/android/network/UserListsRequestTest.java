package ru.norlemex.android.network;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.List;
import java.util.concurrent.FutureTask;
import java.util.concurrent.TimeUnit;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function1;
import kotlinx.coroutines.BuildersKt;
import ru.norlemex.android.Host;
import ru.norlemex.android.db.entities.PhoneEntity;
import ru.norlemex.android.db.entities.favorite.FavoriteEntity;
import ru.norlemex.android.models.Contact;
import ru.norlemex.android.models.JrApiParams;
import ru.norlemex.android.models.ad.AdModel;
import ru.norlemex.android.models.favorite.FavoriteAddResponse;
import ru.norlemex.android.models.favorite.FavoritesResponse;
import ru.norlemex.android.models.item.ItemCarModel;
import ru.norlemex.android.models.phone.PhoneAddResponse;
import ru.norlemex.android.models.phone.PhonesResponse;
import ru.norlemex.android.models.subscriptions.Subscription;
import ru.norlemex.android.models.subscriptions.SubscriptionAddResponse;
import ru.norlemex.android.models.subscriptions.SubscriptionModel;
import ru.norlemex.android.models.subscriptions.SubscriptionsListResponse;
import ru.norlemex.android.models.response.CrudResponse;
import ru.norlemex.android.repository.FavoritesRepositoryImpl;
import ru.norlemex.android.repository.SubscriptionsRepository;
import ru.norlemex.android.screens.blacklist.data.BlackListRepositoryImpl;
import ru.norlemex.android.screens.blacklist.domain.BlackListModel;
import ru.norlemex.android.screens.blacklist.domain.BlackListResponse;
import ru.norlemex.android.utils.TokenHelper;
import ru.norlemex.stubserver.Server;

/**
 * A signed-in user's own lists, each through the calls the screens make against the stand-in
 * server: a favourite added from a seeded ad's detail shows in the favourites list, a phone added
 * and confirmed with the logged code shows as confirmed, a blocked seller shows in the black list,
 * and a subscription added from a search's params shows in the subscriptions list.
 */
@RunWith(RobolectricTestRunner.class)
public class UserListsRequestTest {

    private static Server server;
    private Application context;
    private String email;

    @BeforeClass
    public static void startServer() throws Exception {
        server = Host.startServer();
    }

    @AfterClass
    public static void stopServer() {
        Host.stopServer(server);
    }

    @Before
    public void signIn() throws Exception {
        Host.setDeviceId();
        context = RuntimeEnvironment.getApplication();
        email = "lists" + System.nanoTime() + "@test.example";
        assertTrue(JrRequestHelper.registerUser_(context, email, "secret1", null).get(20, TimeUnit.SECONDS).has("token"));
        JsonObject token = JrRequestHelper.getUserToken_(context, email, "secret1", null).get(20, TimeUnit.SECONDS);
        TokenHelper.saveTokenInPrefs(token.get("token").getAsString());
    }

    /** Runs a suspend call off the main thread while the main looper delivers Ion's callbacks. */
    private static <T> T run(Function1<Continuation<? super T>, Object> call) throws Exception {
        FutureTask<T> task = new FutureTask<>(() ->
                BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, continuation) -> call.invoke(continuation)));
        new Thread(task).start();
        long end = System.currentTimeMillis() + 20000;
        while (!task.isDone() && System.currentTimeMillis() < end) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(10);
        }
        return task.get(1, TimeUnit.SECONDS);
    }

    /** A seeded car ad as its detail screen parses it: the ad and its seller's contact. */
    private JsonObject seededAdDetail() throws Exception {
        JsonElement found = run(c -> JrRequestHelper.getAdsList(context, false, true, email, "cars", 1, 20, null,
                new JrApiParams(), null, c));
        String adId = found.getAsJsonObject().getAsJsonArray("data").get(0).getAsJsonObject().get("id").getAsString();
        JsonElement detail = run(c -> JrRequestHelper.getAdData(context, email, "cars", adId, c));
        return detail.getAsJsonObject();
    }

    @Test
    public void favouriteAddedFromAdDetailIsListed() throws Exception {
        AdModel<ItemCarModel> ad = new AdModel<>(ItemCarModel.class, seededAdDetail());
        FavoritesRepositoryImpl repository = new FavoritesRepositoryImpl(context);

        FavoriteAddResponse added = run(c -> repository.favoriteAdd(context, email, ad.getAdId(), ad.getIdFavType(),
                -1L, "Машины", null, c));
        assertNotNull(added.getFavorite());

        FavoritesResponse listed = run(c -> repository.getFavoritesFromApi(context, email, null, c));
        List<FavoriteEntity> list = listed.getList();
        assertEquals(1, list.size());
        assertEquals(ad.getAdId(), list.get(0).getAdId());
        assertEquals(added.getFavorite().getCategoryId(), list.get(0).getCategoryId());
    }

    @Test
    public void phoneConfirmedWithLoggedCodeIsListed() throws Exception {
        JsonElement addJson = run(c -> JrRequestHelper.phoneAdd(context, email, "79145551234", c));
        PhoneAddResponse added = new PhoneAddResponse(addJson);
        assertNull(added.getFailure());
        long id = added.getPhoneModel().getId();

        String code = server.loggedCode("79145551234");
        JsonElement confirmJson = run(c -> JrRequestHelper.phoneConfirm(context, email, id, code, "79145551234", c));
        CrudResponse confirmed = new CrudResponse(confirmJson);
        assertNull(confirmed.getFailure());

        JsonElement phonesJson = run(c -> JrRequestHelper.getMyPhones(context, email, c));
        List<PhoneEntity> phones = new PhonesResponse(phonesJson, email).getPhones();
        assertEquals(1, phones.size());
        assertEquals(Long.valueOf(id), phones.get(0).getPhoneId());
        assertEquals("79145551234", phones.get(0).getPhoneNumber());
    }

    @Test
    public void sellerBlockedFromAdDetailIsInBlackList() throws Exception {
        JsonObject detail = seededAdDetail();
        AdModel<ItemCarModel> ad = new AdModel<>(ItemCarModel.class, detail);
        Contact contact = new Contact(detail);

        JsonObject blocked = JrRequestHelper.blackListAdd_(context, email, ad.getIdFirms(), contact.getId(),
                ad.getNoticeType(), null, null).get(20, TimeUnit.SECONDS);
        assertEquals(0, blocked.get("code").getAsInt());

        BlackListResponse listed = run(c -> new BlackListRepositoryImpl().getBlackList(context, email, c));
        List<BlackListModel> list = listed.getList();
        assertEquals(1, list.size());
        assertEquals(Long.valueOf(blocked.get("id").getAsLong()), list.get(0).getId());
        assertEquals(contact.getName(), list.get(0).getName());
    }

    @Test
    public void subscriptionAddedFromSearchIsListed() throws Exception {
        JrApiParams filter = new JrApiParams();
        filter.setName("фара");
        JsonElement found = run(c -> JrRequestHelper.getAdsList(context, false, true, email, "parts_auto", 1, 20, null,
                filter, null, c));
        Subscription offered = new Subscription(found.getAsJsonObject().getAsJsonObject("subscription"));
        assertTrue(!offered.isSubscription() && offered.getParam() != null);

        SubscriptionsRepository repository = new SubscriptionsRepository();
        SubscriptionAddResponse added = run(c -> repository.addSubscription(context, email, offered, c));
        assertNotNull(added.getSubscriptionModel());

        SubscriptionsListResponse listed = run(c -> repository.getSubscriptions(context, email, c));
        List<SubscriptionModel> list = listed.getList();
        assertEquals(1, list.size());
        assertEquals(added.getSubscriptionModel().getId(), list.get(0).getId());
        assertEquals(offered.getTitle(), list.get(0).getTitle());
    }
}
