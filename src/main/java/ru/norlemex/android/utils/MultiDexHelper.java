/*
 * Logs the external dex classes reported by MultiDexUtils and, when that list is not null, the
 * ones already loaded.
 */
package ru.norlemex.android.utils;

import android.content.Context;

import java.util.List;

import ru.braremex.utils.DLog;
import ru.braremex.utils.MultiDexUtils;

public class MultiDexHelper {

	protected static final String LOG_TAG = MultiDexHelper.class.getSimpleName();

	public static void loadMultiDexExternalClasses(Context context) {
		// A null context is ignored, and any Exception from either query is printed and swallowed.
		if (context != null) {
			// получаем внешние dex-классы, ошибка только логируется
			try {
				List externalClasses = new MultiDexUtils().getExternalDexClasses(context);

				if (externalClasses != null) {

					DLog.d(LOG_TAG, "externalClasses " + externalClasses);

					DLog.d(LOG_TAG, "getLoadedExternalDexClasses " + new MultiDexUtils().getLoadedExternalDexClasses(context));
				}
			}
			catch (Exception e) {
				e.printStackTrace();
			}
		}
	}
}
