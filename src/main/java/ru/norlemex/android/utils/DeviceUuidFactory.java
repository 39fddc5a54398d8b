package ru.norlemex.android.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.provider.Settings;

import java.io.UnsupportedEncodingException;
import java.util.UUID;

import ru.braremex.utils.DLog;

/**
 * One UUID per process, cached in a static field, also persisted so it stays the same across
 * restarts.
 */
public class DeviceUuidFactory {
    protected static final String PREFS_FILE = "device_id";
    protected static final String PREFS_DEVICE_ID = "device_id";
    protected static UUID sUuid;

    public DeviceUuidFactory(Context context) {
        if (sUuid == null) {
            // Re-checked under the class lock so that concurrent first constructions compute and
            // store the id only once.
            synchronized (DeviceUuidFactory.class) {
                if (sUuid == null) {
                    final SharedPreferences prefs = context.getSharedPreferences(PREFS_FILE, Context.MODE_PRIVATE);
                    final String id = prefs.getString(PREFS_DEVICE_ID, null);

                    // A stored id always wins over recomputing. A malformed stored string makes
                    // UUID.fromString throw.
                    if (id != null) {
                        // Use the ids previously computed and stored in the prefs file
                        sUuid = UUID.fromString(id);

                    } else {

                        final String androidId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);

                        DLog.d("TAG", "androidId " + androidId);
                        // Use the Android ID unless it's the known broken value, in which case
                        // fall back on a random UUID which we store to a prefs file
                        try {
                            DLog.d("TAG", "UUID.nameUUIDFromBytes() " + UUID.nameUUIDFromBytes(androidId.getBytes("utf8")));
                            // Name-based UUID: the same ANDROID_ID always yields the same UUID.
                            // For this one literal value the code uses a random UUID instead, and
                            // that UUID stays stable only because it is persisted below.
                            if (!"9774d56d682e549c".equals(androidId)) {
                                sUuid = UUID.nameUUIDFromBytes(androidId.getBytes("utf8"));
                            } else {
                                sUuid = UUID.randomUUID();
                            }
                        } catch (UnsupportedEncodingException e) {
                            throw new RuntimeException(e);
                        }

                        // Write the value out to the prefs file
                        prefs.edit().putString(PREFS_DEVICE_ID, sUuid.toString()).commit();
                    }
                }
            }
        }
    }


    public UUID getDeviceUuid() {
        return sUuid;
    }
}
