package ru.norlemex.android.network;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.net.Uri;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import ru.norlemex.android.Host;
import ru.norlemex.android.db.entities.PairEntity;
import ru.norlemex.android.db.entities.handbook.HandbookMarkEntity;
import ru.norlemex.android.handlers.HandbookFinishLoadCallback;
import ru.norlemex.stubserver.Server;

/**
 * The car marks handbook is fetched through JrRequestHelper from the stand-in server at the
 * configured base URL, and each mark comes back parsed, tagged with the section it was loaded for.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class HandbookMarksRequestTest {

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
    public void carMarksAreLoadedAndParsed() throws Exception {
        Host.setDeviceId();
        final List<PairEntity> marks = new ArrayList<>();
        final CountDownLatch loaded = new CountDownLatch(1);

        JrRequestHelper.getHandbookMarks_(RuntimeEnvironment.getApplication(), "cars", Uri.EMPTY, null,
                new HandbookFinishLoadCallback() {
                    @Override
                    public void onCompleted(List<? extends PairEntity> itemsList) {
                        if (itemsList != null) marks.addAll(itemsList);
                        loaded.countDown();
                    }
                }).get(20, TimeUnit.SECONDS);

        assertTrue("no answer from " + server.baseUrl(), loaded.await(20, TimeUnit.SECONDS));
        assertTrue(marks.size() > 3);
        HandbookMarkEntity toyota = (HandbookMarkEntity) marks.get(0);
        assertEquals(Long.valueOf(1), toyota.getId());
        assertEquals("Toyota", toyota.getName());
        assertEquals("cars", toyota.getSection());
    }
}
