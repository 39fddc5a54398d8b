/*
 * Picks the location permission by Android version. For a given location, it reverse-geocodes on a
 * background thread, looks up the town matching the address locality, and reports that town or
 * null to the handler, calling the handler from that background thread.
 */
package ru.norlemex.android.utils;

import android.Manifest;
import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.os.Build;

import java.util.Arrays;
import java.util.List;
import java.util.Locale;

import ru.norlemex.android.db.JrDatabase;
import ru.norlemex.android.db.entities.handbook.TownEntity;
import ru.norlemex.android.handlers.CustomHandler;
import ru.braremex.utils.DLog;
import ru.braremex.utils.ThreadUtils;

public abstract class LocationHelper {

	private static final String LOG_TAG = LocationHelper.class.getSimpleName();

	/**
	 * разрешение на определение местоположения пользователя
	 *
	 * @return имя разрешения для текущей версии Android
	 */
	public static String getLocationPermission() {
		// From Android 12 (API level S) up the coarse permission is returned; on older versions
		// the fine one is.
		return (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S)
				? Manifest.permission.ACCESS_COARSE_LOCATION
				: Manifest.permission.ACCESS_FINE_LOCATION;
	}

	public static void parseLocation(Context context, final Location location, final CustomHandler handler) {

		DLog.d(LOG_TAG, "parseLocation");

		// With a null context nothing is scheduled, and the handler is never called, not even with
		// null.
		if (context != null) {
			ThreadUtils.runOnBackgroundThread(new Runnable() {
				@Override
				public void run() {

					DLog.d(LOG_TAG, "ThreadUtils.isMainThread() " + ThreadUtils.isMainThread());

					if (location != null) {

						DLog.d(LOG_TAG, "location " + location);

						try {
							// The fixed Russian locale decides the language of the returned
							// locality string, which is then matched as is against town names by
							// getFirstByName. Only the first address is requested and used.
							Geocoder geocoder = new Geocoder(context, new Locale("ru", "RU"));

							List<Address> addresses = geocoder.getFromLocation(location.getLatitude(), location.getLongitude(), 1);

							DLog.d(LOG_TAG, "addresses " + addresses);

							if (addresses != null && addresses.size() > 0) {

								DLog.d(LOG_TAG, "Arrays.toString(addresses.toArray()) " + Arrays.toString(addresses.toArray()));
								DLog.d(LOG_TAG, "addresses.get(0).getLocality() " + addresses.get(0).getLocality());

								TownEntity localTown = JrDatabase.getInstance(context).handbookTownDao()
										.getFirstByName(addresses.get(0).getLocality());

								handler.onCompleted(localTown);
							}
							else {
								handler.onCompleted((TownEntity) null);
							}
						}
						catch (Exception e) {
							// Any exception, including geocoder I/O errors, is reported the same
							// way as no match: onCompleted with null.
							e.printStackTrace();
							handler.onCompleted((TownEntity) null);
						}
					}
					else {
						handler.onCompleted((TownEntity) null);

					}
				}
			});
		}

	}

}
