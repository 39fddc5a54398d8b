/*
 * Starts the local API server, launches MainActivity under Robolectric as the launcher does, and
 * records the first screen as text and as a picture. The texts come from a depth-first walk of the
 * decor view that keeps only shown TextViews with text, and the picture is drawn from the same
 * view, so both describe one laid-out state. Results go to files under target/ and to standard
 * output. The server is stopped in a finally block, so a failed launch still clears the server URL
 * property.
 */
package ru.norlemex.android;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import ru.norlemex.android.activities.MainActivity;
import ru.norlemex.stubserver.Server;

/**
 * The program's start: the stand-in API server on this machine, then, under Robolectric, the app
 * from its manifest (App.onCreate) and the launcher MainActivity as a launch starts them. What the
 * first screen shows goes to target/start-screen.txt and target/start-screen.png.
 * Run: mvn test -Dtest=Start
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Start {

    @Test
    public void start() throws Exception {
        Server server = Host.startServer();
        // Set before the activity is built, as ScreenTest.control does.
        Host.setDeviceId();
        try {
            Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
            MainActivity activity = Robolectric.buildActivity(MainActivity.class, launch).setup().get();
            // Runs the work posted during startup, so the screen recorded is the one after it
            // settles.
            shadowOf(Looper.getMainLooper()).idle();

            View screen = activity.getWindow().getDecorView();
            List<String> texts = new ArrayList<>();
            visibleTexts(screen, texts);
            File out = new File("target");
            out.mkdirs();
            Files.write(new File(out, "start-screen.txt").toPath(), texts, StandardCharsets.UTF_8);
            // Needs a laid-out decor view: createBitmap throws on a zero width or height.
            Bitmap picture = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
            // Real pixels come from the NATIVE graphics mode set on the class.
            screen.draw(new Canvas(picture));
            try (OutputStream png = new FileOutputStream(new File(out, "start-screen.png"))) {
                picture.compress(Bitmap.CompressFormat.PNG, 100, png);
            }
            System.out.println("API server: " + server.baseUrl());
            System.out.println("First screen (target/start-screen.png):");
            texts.forEach(text -> System.out.println("  " + text));
        } finally {
            Host.stopServer(server);
        }
    }

    static void visibleTexts(View view, List<String> texts) {
        // isShown also checks every ancestor, and returning here skips the recursion, so a hidden
        // group drops its whole subtree.
        if (!view.isShown()) return;
        // Buttons and other TextView subclasses count as well; empty ones are left out.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) visibleTexts(group.getChildAt(i), texts);
        }
    }
}
