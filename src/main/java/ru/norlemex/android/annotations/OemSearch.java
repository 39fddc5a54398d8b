/*
 * Two string modes for OEM search, with a source-retained StringDef that lets lint check annotated
 * values.
 */
package ru.norlemex.android.annotations;

import androidx.annotation.StringDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public abstract class OemSearch {

	@Retention(RetentionPolicy.SOURCE)
	@StringDef({SEARCH_PRODUCERS, SEARCH_OEM_ADS})
	public @interface Mode {
	}

	public static final String SEARCH_PRODUCERS = "search_producers";
	public static final String SEARCH_OEM_ADS = "search_oem_ads";

}
