/*
 * Stand-in for androidx.emoji:emoji-bundled (class androidx.emoji.bundled.BundledEmojiCompatConfig),
 * which no package registry reachable here serves. The real one loads an emoji font bundled in the
 * library; this one is the configuration alone, the platform's fonts drawing the emoji.
 */
package androidx.emoji.bundled;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.emoji.text.EmojiCompat;

public class BundledEmojiCompatConfig extends EmojiCompat.Config {

    public BundledEmojiCompatConfig(@NonNull Context context) {
    }
}
