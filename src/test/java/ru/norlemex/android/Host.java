package ru.norlemex.android;

import android.provider.Settings;

import org.robolectric.RuntimeEnvironment;

import java.io.IOException;

import ru.norlemex.stubserver.Server;

/**
 * What a device and its network give the app here: the stand-in API server on this machine, with
 * the request code pointed at it, and the device's ANDROID_ID, which Robolectric leaves unset.
 */
public final class Host {

    private Host() {}

    public static Server startServer() throws IOException {
        Server server = Server.start(0);
        System.setProperty("norlemex.server.url", server.baseUrl());
        return server;
    }

    public static void stopServer(Server server) {
        System.clearProperty("norlemex.server.url");
        server.stop();
    }

    /** Call once the test's application exists (in a test or its @Before). */
    public static void setDeviceId() {
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(),
                Settings.Secure.ANDROID_ID, "5f1c2a9e7d3b4c60");
    }
}
