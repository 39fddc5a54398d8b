/*
 * Section name constants for ad categories, a source-retained StringDef that lint uses to check
 * annotated values, and a mapper from an opened URI's path segments to one of these sections. The
 * mapper picks one of two URL layouts depending on App.isQx9App(). In each layout the number of
 * segments and then the first segment choose the table, and in one branch the second segment
 * matters too. Matching is exact and case-sensitive, and the returned constant can differ from the
 * segment text.
 */
package ru.norlemex.android.annotations;

import android.net.Uri;

import androidx.annotation.StringDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.List;

import ru.norlemex.android.application.App;

public abstract class Sections {

	@Retention(RetentionPolicy.SOURCE)
	@StringDef({CARS, POWER, MOTO, TYRE, PARTS_POWER, PARTS_MOTO, PARTS_AUTO, SOUND,
			WHEEL, TUNING, CARS_FOR_PARTS, PTS, FISHING, PARTS_AUTO_OEM, PARTS_AUTO_OEM_PRODUCERS,
			TYRE, WATER, PARTS_WATER, MOTO_BICYCLE, MOTO_ATV, MOTO_SNOW, MOTO_PARTSEQUIP})
	public @interface Section {
	}

	public static final String CARS = "cars";
	public static final String POWER = "power";
	public static final String MOTO = "moto";
	public static final String TYRE = "tyre";
	public static final String PARTS_POWER = "partspower";
	public static final String PARTS_MOTO = "partsmoto";
	public static final String PARTS_AUTO = "parts_auto";
	public static final String SOUND = "sound";
	public static final String WHEEL = "wheel";
	public static final String TUNING = "tuning";
	public static final String CARS_FOR_PARTS = "auto2parts";
	public static final String PTS = "pts";
	public static final String FISHING = "fishing";
	public static final String PARTS_AUTO_OEM = "partsoem";
	public static final String PARTS_AUTO_OEM_PRODUCERS = "partsoem_producers";
	public static final String WATER = "water";
	public static final String PARTS_WATER = "partswater";
	public static final String MOTO_BICYCLE = "motobicycle";
	public static final String MOTO_ATV = "motoatv";
	public static final String MOTO_SNOW = "motosnow";
	public static final String MOTO_PARTSEQUIP = "motopartsequip";

	// Maps the path segments of an opened URI to a section, or null if none matches
	@SuppressWarnings("ConstantConditions")
	public static @Section
	String getSectionFromUriIntent(Uri openUri) {
		// Stays null for a null URI, for 0 or 1 segments, and for any segment name not listed
		// below.
		@Section String currentSection = null;
		if (openUri != null) {
			final List<String> paths = openUri.getPathSegments();
			if (App.isQx9App()) {
				// With exactly two segments only the first decides: "partsauto/x" gives PARTS_AUTO
				// ("parts_auto"), and "partsPower" must match with its capital P.
				if (paths.size() == 2) {
					switch (paths.get(0)) {
						case "partsPower":
							currentSection = PARTS_POWER;
							break;
						case "partsauto":
							currentSection = PARTS_AUTO;
							break;
						case "autopts":
							currentSection = PTS;
							break;
						case "tuning":
							currentSection = TUNING;
							break;
						case "sound":
							currentSection = SOUND;
							break;
						case "tyre":
							currentSection = TYRE;
							break;
					}
				} else if (paths.size() >= 3) {
					switch (paths.get(0)) {
						case "truck":
							currentSection = POWER;
							break;
						case "auto":
							currentSection = CARS;
							break;
						case "auto2parts":
							currentSection = CARS_FOR_PARTS;
							break;
					}
				}
			} else {
				// With two segments in this layout, for example "parts/x" gives PARTS_AUTO and
				// "power/x" gives POWER.
				if (paths.size() == 2) {
					switch (paths.get(0)) {
						case "power":
							currentSection = POWER;
							break;
						case "cars":
							currentSection = CARS;
							break;
						case "parts":
							currentSection = PARTS_AUTO;
							break;
						case "tyre":
							currentSection = TYRE;
							break;
						case "tuning":
							currentSection = TUNING;
							break;
					}
				} else if (paths.size() >= 3) {
					// With three or more segments the second one also counts, except for "pts",
					// which maps on the first segment alone.
					switch (paths.get(0)) {
						case "parts": {
							if (paths.get(1).equals("cars4parts")) {
								// Control then falls into the "power" case, whose checks only
								// overwrite the result for a second segment of "parts" or "sound".
								currentSection = CARS_FOR_PARTS;
							}
						}
						// falls through
						case "power": {
							// Reached from both "parts" and "power" first segments:
							// "parts/parts/x" and "power/parts/x" both give PARTS_POWER, and
							// "parts/cars4parts/x" keeps CARS_FOR_PARTS because neither check
							// matches.
							if (paths.get(1).equals("parts")) {
								currentSection = PARTS_POWER;
							} else if (paths.get(1).equals("sound")) {
								currentSection = SOUND;
							}
							break;
						}
						case "tuning": {
							if (paths.get(1).equals("sound")) {
								currentSection = SOUND;
							}
							break;
						}
						// Any second segment is accepted here, so "pts/a/b" gives PTS.
						case "pts":
							currentSection = PTS;
							break;
					}
				}
			}
		}
		return currentSection;
	}

}
