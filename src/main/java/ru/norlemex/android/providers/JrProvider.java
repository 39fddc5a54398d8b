/*
 * Exposes tables of lookup and user data under one content authority, with a directory URI and a
 * numbered item URI for each of 28 paths. The static uriMatcher, filled once in the static block,
 * turns an incoming URI into an integer code; getType maps every code to a MIME type, and
 * getTableNameForUri maps only the directory codes to a table name. delete, insert, update and
 * bulkInsert first resolve the table name, so a bad URI throws before anything else, and they then
 * report zero rows or an id of -1; all but bulkInsert send a change notification. query fills in a
 * default sort order, reads the count or limit parameter and returns null.
 */
package ru.norlemex.android.providers;

import android.content.ContentProvider;
import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.UriMatcher;
import android.database.Cursor;
import android.net.Uri;
import android.provider.BaseColumns;
import android.text.TextUtils;

import ru.norlemex.android.db.JrDatabase;
import ru.braremex.utils.DLog;

/**
 * Instances keep no fields of their own; every call reads the class-level constants and the shared
 * uriMatcher, which exist before any instance does.
 */
@Deprecated
public class JrProvider extends ContentProvider {
	/**
	 * Tag for the DLog calls in onCreate, getType and the four write methods; query and the two
	 * lookup helpers do not log.
	 */
	private static final String LOG_TAG = "JrProvider";

	// content://AUTHORITY/TABLE
	private static final String COMMA = ",";
	/**
	 * Separates the authority from the path in every MIME type string below.
	 */
	private static final String DOT = ".";
	/**
	 * The authority ends with LOG_TAG, so it reads "ru.norlemex.android.provider.JrProvider".
	 * Renaming the log tag therefore changes the authority, every content URI, every MIME type and
	 * every matcher entry, and it would have to agree with the provider declaration again.
	 */
	private static final String AUTHORITY = "ru.norlemex.android.provider." + LOG_TAG;
	/**
	 * Each PATH_ string does three jobs: it is the URI segment, the suffix of both MIME types, and
	 * the table name returned by getTableNameForUri. Renaming one changes all three at once.
	 */
	private static final String PATH_SYNONYMS = "synonyms";
	private static final String PATH_MARKS = "marks";
	private static final String PATH_MODELS = "models";
	private static final String PATH_REGIONS = "regions";
	private static final String PATH_TOWNS = "towns";
	private static final String PATH_FAVORITES = "favorites";
	/**
	 * A separate single segment, not a child of favorites, so UriMatcher treats favorites_prev and
	 * favorites as unrelated paths with their own codes.
	 */
	private static final String PATH_FAVORITES_PREV = "favorites_prev";
	/**
	 * Also a single segment: favorites_categories/3 matches the item code for this path, never
	 * anything under favorites.
	 */
	private static final String PATH_FAVORITES_CATEGORIES = "favorites_categories";
	private static final String PATH_SELLERS = "sellers";
	private static final String PATH_DRAFTS = "drafts";
	private static final String PATH_PHONES = "phones";
	private static final String PATH_SEARCH = "search";
	private static final String PATH_TYPES = "types";
	private static final String PATH_CATEGORIES = "categories";
	private static final String PATH_COLORS = "colors";
	private static final String PATH_TUNING_TYPES = "tuning_types";
	private static final String PATH_SOUND_CLASSES = "sound_classes";
	private static final String PATH_SOUND_SIZES = "sound_sizes";
	private static final String PATH_TYRE_WIDTHS = "tyre_widths";
	private static final String PATH_TYRE_HEIGHTS = "tyre_heights";
	private static final String PATH_TYRE_DIAMETERS = "tyre_diameters";
	private static final String PATH_TYRE_WEATHER = "tyre_weather";
	private static final String PATH_WHEEL_WIDTHS = "wheel_widths";
	private static final String PATH_WHEEL_PCD = "wheel_pcd";
	private static final String PATH_WHEEL_DIAMETERS = "wheel_diameters";
	private static final String PATH_HISTORY_MARKS_MODELS = "history_marks_models";
	private static final String PATH_HISTORY_BODIES = "history_bodies";
	private static final String PATH_HISTORY_ENGINES = "history_engines";

	public static final Uri CONTENT_URI_SYNONYMS =
			Uri.parse("content://" + AUTHORITY + "/" + PATH_SYNONYMS);
	public static final Uri CONTENT_URI_MARKS =
			Uri.parse("content://" + AUTHORITY + "/" + PATH_MARKS);
	public static final Uri CONTENT_URI_MODELS =
			Uri.parse("content://" + AUTHORITY + "/" + PATH_MODELS);
	public static final Uri CONTENT_URI_REGIONS =
			Uri.parse("content://" + AUTHORITY + "/" + PATH_REGIONS);
	public static final Uri CONTENT_URI_TOWNS =
			Uri.parse("content://" + AUTHORITY + "/" + PATH_TOWNS);
	public static final Uri CONTENT_URI_FAVORITES =
			Uri.parse("content://" + AUTHORITY + "/" + PATH_FAVORITES);
	public static final Uri CONTENT_URI_FAVORITES_PREV =
			Uri.parse("content://" + AUTHORITY + "/" + PATH_FAVORITES_PREV);
	public static final Uri CONTENT_URI_FAVORITES_CATEGORIES =
			Uri.parse("content://" + AUTHORITY + "/" + PATH_FAVORITES_CATEGORIES);
	public static final Uri CONTENT_URI_SELLERS =
			Uri.parse("content://" + AUTHORITY + "/" + PATH_SELLERS);
	public static final Uri CONTENT_URI_DRAFTS =
			Uri.parse("content://" + AUTHORITY + "/" + PATH_DRAFTS);
	public static final Uri CONTENT_URI_PHONES =
			Uri.parse("content://" + AUTHORITY + "/" + PATH_PHONES);
	public static final Uri CONTENT_URI_SEARCH =
			Uri.parse("content://" + AUTHORITY + "/" + PATH_SEARCH);
	public static final Uri CONTENT_URI_TYPES =
			Uri.parse("content://" + AUTHORITY + "/" + PATH_TYPES);
	public static final Uri CONTENT_URI_CATEGORIES =
			Uri.parse("content://" + AUTHORITY + "/" + PATH_CATEGORIES);
	public static final Uri CONTENT_URI_COLORS =
			Uri.parse("content://" + AUTHORITY + "/" + PATH_COLORS);
	public static final Uri CONTENT_URI_TUNING_TYPES =
			Uri.parse("content://" + AUTHORITY + "/" + PATH_TUNING_TYPES);
	public static final Uri CONTENT_URI_SOUND_CLASSES =
			Uri.parse("content://" + AUTHORITY + "/" + PATH_SOUND_CLASSES);
	public static final Uri CONTENT_URI_SOUND_SIZES =
			Uri.parse("content://" + AUTHORITY + "/" + PATH_SOUND_SIZES);
	public static final Uri CONTENT_URI_TYRE_WIDTHS =
			Uri.parse("content://" + AUTHORITY + "/" + PATH_TYRE_WIDTHS);
	public static final Uri CONTENT_URI_TYRE_HEIGHTS =
			Uri.parse("content://" + AUTHORITY + "/" + PATH_TYRE_HEIGHTS);
	public static final Uri CONTENT_URI_TYRE_DIAMETERS =
			Uri.parse("content://" + AUTHORITY + "/" + PATH_TYRE_DIAMETERS);
	public static final Uri CONTENT_URI_TYRE_WEATHER =
			Uri.parse("content://" + AUTHORITY + "/" + PATH_TYRE_WEATHER);
	public static final Uri CONTENT_URI_WHEEL_WIDTHS =
			Uri.parse("content://" + AUTHORITY + "/" + PATH_WHEEL_WIDTHS);
	public static final Uri CONTENT_URI_WHEEL_PCD =
			Uri.parse("content://" + AUTHORITY + "/" + PATH_WHEEL_PCD);
	public static final Uri CONTENT_URI_WHEEL_DIAMETERS =
			Uri.parse("content://" + AUTHORITY + "/" + PATH_WHEEL_DIAMETERS);
	public static final Uri CONTENT_URI_HISTORY_MARKS_MODELS =
			Uri.parse("content://" + AUTHORITY + "/" + PATH_HISTORY_MARKS_MODELS);
	public static final Uri CONTENT_URI_HISTORY_BODIES =
			Uri.parse("content://" + AUTHORITY + "/" + PATH_HISTORY_BODIES);
	public static final Uri CONTENT_URI_HISTORY_ENGINES =
			Uri.parse("content://" + AUTHORITY + "/" + PATH_HISTORY_ENGINES);

	// Special query parameters
	public static final String QUERY_PARAMETER_COUNT = "count";
	/**
	 * Public so callers can add them as query parameters, for example CONTENT_URI_MARKS with
	 * ?limit=10; query only reads limit when count is absent.
	 */
	public static final String QUERY_PARAMETER_LIMIT = "limit";

	/**
	 * These constants follow the platform MIME convention: the base type, then "/vnd.", the
	 * authority, a dot and the path. For marks the directory type is
	 * "vnd.android.cursor.dir/vnd.ru.norlemex.android.provider.JrProvider.marks". The item type is
	 * the same string with "item" in place of "dir".
	 */
	private static final String CONTENT_DIR_TYPE_SYNONYMS =
			ContentResolver.CURSOR_DIR_BASE_TYPE + "/vnd." + AUTHORITY + DOT + PATH_SYNONYMS;
	/**
	 * Returned by getType for a numbered URI such as .../synonyms/7, while the DIR constant above
	 * answers for .../synonyms itself.
	 */
	private static final String CONTENT_ITEM_TYPE_SYNONYMS =
			ContentResolver.CURSOR_ITEM_BASE_TYPE + "/vnd." + AUTHORITY + DOT + PATH_SYNONYMS;
	private static final String CONTENT_DIR_TYPE_MARKS =
			ContentResolver.CURSOR_DIR_BASE_TYPE + "/vnd." + AUTHORITY + DOT + PATH_MARKS;
	private static final String CONTENT_ITEM_TYPE_MARKS =
			ContentResolver.CURSOR_ITEM_BASE_TYPE + "/vnd." + AUTHORITY + DOT + PATH_MARKS;
	private static final String CONTENT_DIR_TYPE_MODELS =
			ContentResolver.CURSOR_DIR_BASE_TYPE + "/vnd." + AUTHORITY + DOT + PATH_MODELS;
	private static final String CONTENT_ITEM_TYPE_MODELS =
			ContentResolver.CURSOR_ITEM_BASE_TYPE + "/vnd." + AUTHORITY + DOT + PATH_MODELS;
	private static final String CONTENT_DIR_TYPE_REGIONS =
			ContentResolver.CURSOR_DIR_BASE_TYPE + "/vnd." + AUTHORITY + DOT + PATH_REGIONS;
	private static final String CONTENT_ITEM_TYPE_REGIONS =
			ContentResolver.CURSOR_ITEM_BASE_TYPE + "/vnd." + AUTHORITY + DOT + PATH_REGIONS;
	private static final String CONTENT_DIR_TYPE_TOWNS =
			ContentResolver.CURSOR_DIR_BASE_TYPE + "/vnd." + AUTHORITY + DOT + PATH_TOWNS;
	private static final String CONTENT_ITEM_TYPE_TOWNS =
			ContentResolver.CURSOR_ITEM_BASE_TYPE + "/vnd." + AUTHORITY + DOT + PATH_TOWNS;
	private static final String CONTENT_DIR_TYPE_FAVORITES =
			ContentResolver.CURSOR_DIR_BASE_TYPE + "/vnd." + AUTHORITY + DOT + PATH_FAVORITES;
	private static final String CONTENT_ITEM_TYPE_FAVORITES =
			ContentResolver.CURSOR_ITEM_BASE_TYPE + "/vnd." + AUTHORITY + DOT + PATH_FAVORITES;
	private static final String CONTENT_DIR_TYPE_FAVORITES_PREV =
			ContentResolver.CURSOR_DIR_BASE_TYPE + "/vnd." + AUTHORITY + DOT + PATH_FAVORITES_PREV;
	private static final String CONTENT_ITEM_TYPE_FAVORITES_PREV =
			ContentResolver.CURSOR_ITEM_BASE_TYPE + "/vnd." + AUTHORITY + DOT + PATH_FAVORITES_PREV;
	private static final String CONTENT_DIR_TYPE_FAVORITES_CATEGORIES =
			ContentResolver.CURSOR_DIR_BASE_TYPE + "/vnd." + AUTHORITY + DOT + PATH_FAVORITES_CATEGORIES;
	private static final String CONTENT_ITEM_TYPE_FAVORITES_CATEGORIES =
			ContentResolver.CURSOR_ITEM_BASE_TYPE + "/vnd." + AUTHORITY + DOT + PATH_FAVORITES_CATEGORIES;
	private static final String CONTENT_DIR_TYPE_SELLERS =
			ContentResolver.CURSOR_DIR_BASE_TYPE + "/vnd." + AUTHORITY + DOT + PATH_SELLERS;
	private static final String CONTENT_ITEM_TYPE_SELLERS =
			ContentResolver.CURSOR_ITEM_BASE_TYPE + "/vnd." + AUTHORITY + DOT + PATH_SELLERS;
	private static final String CONTENT_DIR_TYPE_DRAFTS =
			ContentResolver.CURSOR_DIR_BASE_TYPE + "/vnd." + AUTHORITY + DOT + PATH_DRAFTS;
	private static final String CONTENT_ITEM_TYPE_DRAFTS =
			ContentResolver.CURSOR_ITEM_BASE_TYPE + "/vnd." + AUTHORITY + DOT + PATH_DRAFTS;
	private static final String CONTENT_DIR_TYPE_PHONES =
			ContentResolver.CURSOR_DIR_BASE_TYPE + "/vnd." + AUTHORITY + DOT + PATH_PHONES;
	private static final String CONTENT_ITEM_TYPE_PHONES =
			ContentResolver.CURSOR_ITEM_BASE_TYPE + "/vnd." + AUTHORITY + DOT + PATH_PHONES;
	private static final String CONTENT_DIR_TYPE_SEARCH =
			ContentResolver.CURSOR_DIR_BASE_TYPE + "/vnd." + AUTHORITY + DOT + PATH_SEARCH;
	private static final String CONTENT_ITEM_TYPE_SEARCH =
			ContentResolver.CURSOR_ITEM_BASE_TYPE + "/vnd." + AUTHORITY + DOT + PATH_SEARCH;
	private static final String CONTENT_DIR_TYPE_TYPES =
			ContentResolver.CURSOR_DIR_BASE_TYPE + "/vnd." + AUTHORITY + DOT + PATH_TYPES;
	private static final String CONTENT_ITEM_TYPE_TYPES =
			ContentResolver.CURSOR_ITEM_BASE_TYPE + "/vnd." + AUTHORITY + DOT + PATH_TYPES;
	private static final String CONTENT_DIR_TYPE_CATEGORIES =
			ContentResolver.CURSOR_DIR_BASE_TYPE + "/vnd." + AUTHORITY + DOT + PATH_CATEGORIES;
	private static final String CONTENT_ITEM_TYPE_CATEGORIES =
			ContentResolver.CURSOR_ITEM_BASE_TYPE + "/vnd." + AUTHORITY + DOT + PATH_CATEGORIES;
	private static final String CONTENT_DIR_TYPE_COLORS =
			ContentResolver.CURSOR_DIR_BASE_TYPE + "/vnd." + AUTHORITY + DOT + PATH_COLORS;
	private static final String CONTENT_ITEM_TYPE_COLORS =
			ContentResolver.CURSOR_ITEM_BASE_TYPE + "/vnd." + AUTHORITY + DOT + PATH_COLORS;
	private static final String CONTENT_DIR_TYPE_TUNING_TYPES =
			ContentResolver.CURSOR_DIR_BASE_TYPE + "/vnd." + AUTHORITY + DOT + PATH_TUNING_TYPES;
	private static final String CONTENT_ITEM_TYPE_TUNING_TYPES =
			ContentResolver.CURSOR_ITEM_BASE_TYPE + "/vnd." + AUTHORITY + DOT + PATH_TUNING_TYPES;
	private static final String CONTENT_DIR_TYPE_SOUND_CLASSES =
			ContentResolver.CURSOR_DIR_BASE_TYPE + "/vnd." + AUTHORITY + DOT + PATH_SOUND_CLASSES;
	private static final String CONTENT_ITEM_TYPE_SOUND_CLASSES =
			ContentResolver.CURSOR_ITEM_BASE_TYPE + "/vnd." + AUTHORITY + DOT + PATH_SOUND_CLASSES;
	private static final String CONTENT_DIR_TYPE_SOUND_SIZES =
			ContentResolver.CURSOR_DIR_BASE_TYPE + "/vnd." + AUTHORITY + DOT + PATH_SOUND_SIZES;
	private static final String CONTENT_ITEM_TYPE_SOUND_SIZES =
			ContentResolver.CURSOR_ITEM_BASE_TYPE + "/vnd." + AUTHORITY + DOT + PATH_SOUND_SIZES;
	private static final String CONTENT_DIR_TYPE_TYRE_WIDTHS =
			ContentResolver.CURSOR_DIR_BASE_TYPE + "/vnd." + AUTHORITY + DOT + PATH_TYRE_WIDTHS;
	private static final String CONTENT_ITEM_TYPE_TYRE_WIDTHS =
			ContentResolver.CURSOR_ITEM_BASE_TYPE + "/vnd." + AUTHORITY + DOT + PATH_TYRE_WIDTHS;
	private static final String CONTENT_DIR_TYPE_TYRE_HEIGHTS =
			ContentResolver.CURSOR_DIR_BASE_TYPE + "/vnd." + AUTHORITY + DOT + PATH_TYRE_HEIGHTS;
	private static final String CONTENT_ITEM_TYPE_TYRE_HEIGHTS =
			ContentResolver.CURSOR_ITEM_BASE_TYPE + "/vnd." + AUTHORITY + DOT + PATH_TYRE_HEIGHTS;
	private static final String CONTENT_DIR_TYPE_TYRE_DIAMETERS =
			ContentResolver.CURSOR_DIR_BASE_TYPE + "/vnd." + AUTHORITY + DOT + PATH_TYRE_DIAMETERS;
	private static final String CONTENT_ITEM_TYPE_TYRE_DIAMETERS =
			ContentResolver.CURSOR_ITEM_BASE_TYPE + "/vnd." + AUTHORITY + DOT + PATH_TYRE_DIAMETERS;
	private static final String CONTENT_DIR_TYPE_TYRE_WEATHER =
			ContentResolver.CURSOR_DIR_BASE_TYPE + "/vnd." + AUTHORITY + DOT + PATH_TYRE_WEATHER;
	private static final String CONTENT_ITEM_TYPE_TYRE_WEATHER =
			ContentResolver.CURSOR_ITEM_BASE_TYPE + "/vnd." + AUTHORITY + DOT + PATH_TYRE_WEATHER;
	private static final String CONTENT_DIR_TYPE_WHEEL_WIDTHS =
			ContentResolver.CURSOR_DIR_BASE_TYPE + "/vnd." + AUTHORITY + DOT + PATH_WHEEL_WIDTHS;
	private static final String CONTENT_ITEM_TYPE_WHEEL_WIDTHS =
			ContentResolver.CURSOR_ITEM_BASE_TYPE + "/vnd." + AUTHORITY + DOT + PATH_WHEEL_WIDTHS;
	private static final String CONTENT_DIR_TYPE_WHEEL_PCD =
			ContentResolver.CURSOR_DIR_BASE_TYPE + "/vnd." + AUTHORITY + DOT + PATH_WHEEL_PCD;
	private static final String CONTENT_ITEM_TYPE_WHEEL_PCD =
			ContentResolver.CURSOR_ITEM_BASE_TYPE + "/vnd." + AUTHORITY + DOT + PATH_WHEEL_PCD;
	private static final String CONTENT_DIR_TYPE_WHEEL_DIAMETERS =
			ContentResolver.CURSOR_DIR_BASE_TYPE + "/vnd." + AUTHORITY + DOT + PATH_WHEEL_DIAMETERS;
	private static final String CONTENT_ITEM_TYPE_WHEEL_DIAMETERS =
			ContentResolver.CURSOR_ITEM_BASE_TYPE + "/vnd." + AUTHORITY + DOT + PATH_WHEEL_DIAMETERS;
	private static final String CONTENT_DIR_TYPE_HISTORY_MARKS_MODELS =
			ContentResolver.CURSOR_DIR_BASE_TYPE + "/vnd." + AUTHORITY + DOT + PATH_HISTORY_MARKS_MODELS;
	private static final String CONTENT_ITEM_TYPE_HISTORY_MARKS_MODELS =
			ContentResolver.CURSOR_ITEM_BASE_TYPE + "/vnd." + AUTHORITY + DOT + PATH_HISTORY_MARKS_MODELS;
	private static final String CONTENT_DIR_TYPE_HISTORY_BODIES =
			ContentResolver.CURSOR_DIR_BASE_TYPE + "/vnd." + AUTHORITY + DOT + PATH_HISTORY_BODIES;
	private static final String CONTENT_ITEM_TYPE_HISTORY_BODIES =
			ContentResolver.CURSOR_ITEM_BASE_TYPE + "/vnd." + AUTHORITY + DOT + PATH_HISTORY_BODIES;
	private static final String CONTENT_DIR_TYPE_HISTORY_ENGINES =
			ContentResolver.CURSOR_DIR_BASE_TYPE + "/vnd." + AUTHORITY + DOT + PATH_HISTORY_ENGINES;
	private static final String CONTENT_ITEM_TYPE_HISTORY_ENGINES =
			ContentResolver.CURSOR_ITEM_BASE_TYPE + "/vnd." + AUTHORITY + DOT + PATH_HISTORY_ENGINES;

	/**
	 * Codes come in pairs: each directory code is odd and the item code for the same path is that
	 * value plus one, so marks is 3 and marks/# is 4. New pairs need unused values, because
	 * getType switches on all of them and Java rejects duplicate case labels.
	 */
	private static final int URI_SYNONYMS = 1;
	private static final int URI_SYNONYMS_ID = 2;
	private static final int URI_MARKS = 3;
	private static final int URI_MARKS_ID = 4;
	private static final int URI_MODELS = 5;
	private static final int URI_MODELS_ID = 6;
	private static final int URI_REGIONS = 7;
	private static final int URI_REGIONS_ID = 8;
	private static final int URI_TOWNS = 9;
	private static final int URI_TOWNS_ID = 10;
	private static final int URI_FAVORITES = 11;
	private static final int URI_FAVORITES_ID = 12;
	private static final int URI_FAVORITES_PREV = 13;
	private static final int URI_FAVORITES_PREV_ID = 14;
	private static final int URI_FAVORITES_CATEGORIES = 15;
	private static final int URI_FAVORITES_CATEGORIES_ID = 16;
	private static final int URI_SELLERS = 17;
	private static final int URI_SELLERS_ID = 18;
	private static final int URI_DRAFTS = 19;
	private static final int URI_DRAFTS_ID = 20;
	private static final int URI_PHONES = 21;
	private static final int URI_PHONES_ID = 22;
	private static final int URI_SEARCH = 23;
	private static final int URI_SEARCH_ID = 24;
	private static final int URI_TYPES = 25;
	private static final int URI_TYPES_ID = 26;
	private static final int URI_CATEGORIES = 27;
	private static final int URI_CATEGORIES_ID = 28;
	private static final int URI_COLORS = 29;
	private static final int URI_COLORS_ID = 30;
	private static final int URI_TUNING_TYPES = 31;
	private static final int URI_TUNING_TYPES_ID = 32;
	private static final int URI_SOUND_CLASSES = 33;
	private static final int URI_SOUND_CLASSES_ID = 34;
	private static final int URI_SOUND_SIZES = 35;
	private static final int URI_SOUND_SIZES_ID = 36;
	private static final int URI_TYRE_WIDTHS = 37;
	private static final int URI_TYRE_WIDTHS_ID = 38;
	private static final int URI_TYRE_HEIGHTS = 39;
	private static final int URI_TYRE_HEIGHTS_ID = 40;
	private static final int URI_TYRE_DIAMETERS = 41;
	private static final int URI_TYRE_DIAMETERS_ID = 42;
	private static final int URI_TYRE_WEATHER = 43;
	private static final int URI_TYRE_WEATHER_ID = 44;
	private static final int URI_WHEEL_WIDTHS = 45;
	private static final int URI_WHEEL_WIDTHS_ID = 46;
	/**
	 * Numbering puts wheel_diameters before wheel_pcd, while the static block registers pcd first;
	 * this is harmless because matching goes by path string, not by code value.
	 */
	private static final int URI_WHEEL_DIAMETERS = 47;
	private static final int URI_WHEEL_DIAMETERS_ID = 48;
	private static final int URI_WHEEL_PCD = 49;
	private static final int URI_WHEEL_PCD_ID = 50;
	private static final int URI_HISTORY_MARKS_MODELS = 51;
	private static final int URI_HISTORY_MARKS_MODELS_ID = 52;
	private static final int URI_HISTORY_BODIES = 53;
	private static final int URI_HISTORY_BODIES_ID = 54;
	private static final int URI_HISTORY_ENGINES = 55;
	private static final int URI_HISTORY_ENGINES_ID = 56;

	/**
	 * NO_MATCH (-1) is the code for the bare authority, and match returns it for any URI not
	 * registered below, which sends such URIs to the default branches that throw.
	 */
	private static final UriMatcher uriMatcher = new UriMatcher(UriMatcher.NO_MATCH);

	static {
		// This block must stay after the uriMatcher declaration: static initializers run in
		// textual order, and above it the field would still be null here.
		uriMatcher.addURI(AUTHORITY, PATH_SYNONYMS, URI_SYNONYMS);
		// "#" matches exactly one segment of digits, so .../synonyms/7 yields 2, while
		// .../synonyms/abc or .../synonyms/7/8 yields NO_MATCH.
		uriMatcher.addURI(AUTHORITY, PATH_SYNONYMS + "/#", URI_SYNONYMS_ID);
		uriMatcher.addURI(AUTHORITY, PATH_MARKS, URI_MARKS);
		uriMatcher.addURI(AUTHORITY, PATH_MARKS + "/#", URI_MARKS_ID);
		uriMatcher.addURI(AUTHORITY, PATH_MODELS, URI_MODELS);
		uriMatcher.addURI(AUTHORITY, PATH_MODELS + "/#", URI_MODELS_ID);
		uriMatcher.addURI(AUTHORITY, PATH_REGIONS, URI_REGIONS);
		uriMatcher.addURI(AUTHORITY, PATH_REGIONS + "/#", URI_REGIONS_ID);
		uriMatcher.addURI(AUTHORITY, PATH_TOWNS, URI_TOWNS);
		uriMatcher.addURI(AUTHORITY, PATH_TOWNS + "/#", URI_TOWNS_ID);
		uriMatcher.addURI(AUTHORITY, PATH_FAVORITES, URI_FAVORITES);
		uriMatcher.addURI(AUTHORITY, PATH_FAVORITES + "/#", URI_FAVORITES_ID);
		uriMatcher.addURI(AUTHORITY, PATH_FAVORITES_PREV, URI_FAVORITES_PREV);
		uriMatcher.addURI(AUTHORITY, PATH_FAVORITES_PREV + "/#", URI_FAVORITES_PREV_ID);
		uriMatcher.addURI(AUTHORITY, PATH_FAVORITES_CATEGORIES, URI_FAVORITES_CATEGORIES);
		uriMatcher.addURI(AUTHORITY, PATH_FAVORITES_CATEGORIES + "/#", URI_FAVORITES_CATEGORIES_ID);
		uriMatcher.addURI(AUTHORITY, PATH_SELLERS, URI_SELLERS);
		uriMatcher.addURI(AUTHORITY, PATH_SELLERS + "/#", URI_SELLERS_ID);
		uriMatcher.addURI(AUTHORITY, PATH_DRAFTS, URI_DRAFTS);
		uriMatcher.addURI(AUTHORITY, PATH_DRAFTS + "/#", URI_DRAFTS_ID);
		uriMatcher.addURI(AUTHORITY, PATH_PHONES, URI_PHONES);
		uriMatcher.addURI(AUTHORITY, PATH_PHONES + "/#", URI_PHONES_ID);
		uriMatcher.addURI(AUTHORITY, PATH_SEARCH, URI_SEARCH);
		uriMatcher.addURI(AUTHORITY, PATH_SEARCH + "/#", URI_SEARCH_ID);
		uriMatcher.addURI(AUTHORITY, PATH_TYPES, URI_TYPES);
		uriMatcher.addURI(AUTHORITY, PATH_TYPES + "/#", URI_TYPES_ID);
		uriMatcher.addURI(AUTHORITY, PATH_CATEGORIES, URI_CATEGORIES);
		uriMatcher.addURI(AUTHORITY, PATH_CATEGORIES + "/#", URI_CATEGORIES_ID);
		uriMatcher.addURI(AUTHORITY, PATH_COLORS, URI_COLORS);
		uriMatcher.addURI(AUTHORITY, PATH_COLORS + "/#", URI_COLORS_ID);
		uriMatcher.addURI(AUTHORITY, PATH_TUNING_TYPES, URI_TUNING_TYPES);
		uriMatcher.addURI(AUTHORITY, PATH_TUNING_TYPES + "/#", URI_TUNING_TYPES_ID);
		uriMatcher.addURI(AUTHORITY, PATH_SOUND_CLASSES, URI_SOUND_CLASSES);
		uriMatcher.addURI(AUTHORITY, PATH_SOUND_CLASSES + "/#", URI_SOUND_CLASSES_ID);
		uriMatcher.addURI(AUTHORITY, PATH_SOUND_SIZES, URI_SOUND_SIZES);
		uriMatcher.addURI(AUTHORITY, PATH_SOUND_SIZES + "/#", URI_SOUND_SIZES_ID);
		uriMatcher.addURI(AUTHORITY, PATH_TYRE_WIDTHS, URI_TYRE_WIDTHS);
		uriMatcher.addURI(AUTHORITY, PATH_TYRE_WIDTHS + "/#", URI_TYRE_WIDTHS_ID);
		uriMatcher.addURI(AUTHORITY, PATH_TYRE_HEIGHTS, URI_TYRE_HEIGHTS);
		uriMatcher.addURI(AUTHORITY, PATH_TYRE_HEIGHTS + "/#", URI_TYRE_HEIGHTS_ID);
		uriMatcher.addURI(AUTHORITY, PATH_TYRE_DIAMETERS, URI_TYRE_DIAMETERS);
		uriMatcher.addURI(AUTHORITY, PATH_TYRE_DIAMETERS + "/#", URI_TYRE_DIAMETERS_ID);
		uriMatcher.addURI(AUTHORITY, PATH_TYRE_WEATHER, URI_TYRE_WEATHER);
		uriMatcher.addURI(AUTHORITY, PATH_TYRE_WEATHER + "/#", URI_TYRE_WEATHER_ID);
		uriMatcher.addURI(AUTHORITY, PATH_WHEEL_WIDTHS, URI_WHEEL_WIDTHS);
		uriMatcher.addURI(AUTHORITY, PATH_WHEEL_WIDTHS + "/#", URI_WHEEL_WIDTHS_ID);
		uriMatcher.addURI(AUTHORITY, PATH_WHEEL_PCD, URI_WHEEL_PCD);
		uriMatcher.addURI(AUTHORITY, PATH_WHEEL_PCD + "/#", URI_WHEEL_PCD_ID);
		uriMatcher.addURI(AUTHORITY, PATH_WHEEL_DIAMETERS, URI_WHEEL_DIAMETERS);
		uriMatcher.addURI(AUTHORITY, PATH_WHEEL_DIAMETERS + "/#", URI_WHEEL_DIAMETERS_ID);
		uriMatcher.addURI(AUTHORITY, PATH_HISTORY_MARKS_MODELS, URI_HISTORY_MARKS_MODELS);
		uriMatcher.addURI(AUTHORITY, PATH_HISTORY_MARKS_MODELS + "/#", URI_HISTORY_MARKS_MODELS_ID);
		uriMatcher.addURI(AUTHORITY, PATH_HISTORY_BODIES, URI_HISTORY_BODIES);
		uriMatcher.addURI(AUTHORITY, PATH_HISTORY_BODIES + "/#", URI_HISTORY_BODIES_ID);
		uriMatcher.addURI(AUTHORITY, PATH_HISTORY_ENGINES, URI_HISTORY_ENGINES);
		uriMatcher.addURI(AUTHORITY, PATH_HISTORY_ENGINES + "/#", URI_HISTORY_ENGINES_ID);
	}

	/**
	 * Returns false without opening anything; the database is first touched in query, and only
	 * when the count parameter is present.
	 */
	@Override
	public boolean onCreate() {
		DLog.d(LOG_TAG, "onCreate");
		return false;
	}

	/**
	 * Covers all 56 registered codes, both directory and item forms, unlike getTableNameForUri,
	 * which accepts only the 28 directory codes.
	 */
	@Override
	public String getType(Uri uri) {
		DLog.d(LOG_TAG, "getType, " + uri.toString());
		// Example: .../towns/12 matches URI_TOWNS_ID (10) and returns the item type for towns;
		// .../towns returns the directory type.
		switch (uriMatcher.match(uri)) {
			case URI_SYNONYMS:
				return CONTENT_DIR_TYPE_SYNONYMS;
			case URI_SYNONYMS_ID:
				return CONTENT_ITEM_TYPE_SYNONYMS;
			case URI_MARKS:
				return CONTENT_DIR_TYPE_MARKS;
			case URI_MARKS_ID:
				return CONTENT_ITEM_TYPE_MARKS;
			case URI_MODELS:
				return CONTENT_DIR_TYPE_MODELS;
			case URI_MODELS_ID:
				return CONTENT_ITEM_TYPE_MODELS;
			case URI_REGIONS:
				return CONTENT_DIR_TYPE_REGIONS;
			case URI_REGIONS_ID:
				return CONTENT_ITEM_TYPE_REGIONS;
			case URI_TOWNS:
				return CONTENT_DIR_TYPE_TOWNS;
			case URI_TOWNS_ID:
				return CONTENT_ITEM_TYPE_TOWNS;
			case URI_FAVORITES:
				return CONTENT_DIR_TYPE_FAVORITES;
			case URI_FAVORITES_ID:
				return CONTENT_ITEM_TYPE_FAVORITES;
			case URI_FAVORITES_PREV:
				return CONTENT_DIR_TYPE_FAVORITES_PREV;
			case URI_FAVORITES_PREV_ID:
				return CONTENT_ITEM_TYPE_FAVORITES_PREV;
			case URI_FAVORITES_CATEGORIES:
				return CONTENT_DIR_TYPE_FAVORITES_CATEGORIES;
			case URI_FAVORITES_CATEGORIES_ID:
				return CONTENT_ITEM_TYPE_FAVORITES_CATEGORIES;
			case URI_SELLERS:
				return CONTENT_DIR_TYPE_SELLERS;
			case URI_SELLERS_ID:
				return CONTENT_ITEM_TYPE_SELLERS;
			case URI_DRAFTS:
				return CONTENT_DIR_TYPE_DRAFTS;
			case URI_DRAFTS_ID:
				return CONTENT_ITEM_TYPE_DRAFTS;
			case URI_PHONES:
				return CONTENT_DIR_TYPE_PHONES;
			case URI_PHONES_ID:
				return CONTENT_ITEM_TYPE_PHONES;
			case URI_SEARCH:
				return CONTENT_DIR_TYPE_SEARCH;
			case URI_SEARCH_ID:
				return CONTENT_ITEM_TYPE_SEARCH;
			case URI_TYPES:
				return CONTENT_DIR_TYPE_TYPES;
			case URI_TYPES_ID:
				return CONTENT_ITEM_TYPE_TYPES;
			case URI_CATEGORIES:
				return CONTENT_DIR_TYPE_CATEGORIES;
			case URI_CATEGORIES_ID:
				return CONTENT_ITEM_TYPE_CATEGORIES;
			case URI_COLORS:
				return CONTENT_DIR_TYPE_COLORS;
			case URI_COLORS_ID:
				return CONTENT_ITEM_TYPE_COLORS;
			case URI_TUNING_TYPES:
				return CONTENT_DIR_TYPE_TUNING_TYPES;
			case URI_TUNING_TYPES_ID:
				return CONTENT_ITEM_TYPE_TUNING_TYPES;
			case URI_SOUND_CLASSES:
				return CONTENT_DIR_TYPE_SOUND_CLASSES;
			case URI_SOUND_CLASSES_ID:
				return CONTENT_ITEM_TYPE_SOUND_CLASSES;
			case URI_SOUND_SIZES:
				return CONTENT_DIR_TYPE_SOUND_SIZES;
			case URI_SOUND_SIZES_ID:
				return CONTENT_ITEM_TYPE_SOUND_SIZES;
			case URI_TYRE_WIDTHS:
				return CONTENT_DIR_TYPE_TYRE_WIDTHS;
			case URI_TYRE_WIDTHS_ID:
				return CONTENT_ITEM_TYPE_TYRE_WIDTHS;
			case URI_TYRE_HEIGHTS:
				return CONTENT_DIR_TYPE_TYRE_HEIGHTS;
			case URI_TYRE_HEIGHTS_ID:
				return CONTENT_ITEM_TYPE_TYRE_HEIGHTS;
			case URI_TYRE_DIAMETERS:
				return CONTENT_DIR_TYPE_TYRE_DIAMETERS;
			case URI_TYRE_DIAMETERS_ID:
				return CONTENT_ITEM_TYPE_TYRE_DIAMETERS;
			case URI_TYRE_WEATHER:
				return CONTENT_DIR_TYPE_TYRE_WEATHER;
			case URI_TYRE_WEATHER_ID:
				return CONTENT_ITEM_TYPE_TYRE_WEATHER;
			case URI_WHEEL_WIDTHS:
				return CONTENT_DIR_TYPE_WHEEL_WIDTHS;
			case URI_WHEEL_WIDTHS_ID:
				return CONTENT_ITEM_TYPE_WHEEL_WIDTHS;
			case URI_WHEEL_PCD:
				return CONTENT_DIR_TYPE_WHEEL_PCD;
			case URI_WHEEL_PCD_ID:
				return CONTENT_ITEM_TYPE_WHEEL_PCD;
			case URI_WHEEL_DIAMETERS:
				return CONTENT_DIR_TYPE_WHEEL_DIAMETERS;
			case URI_WHEEL_DIAMETERS_ID:
				return CONTENT_ITEM_TYPE_WHEEL_DIAMETERS;
			case URI_HISTORY_MARKS_MODELS:
				return CONTENT_DIR_TYPE_HISTORY_MARKS_MODELS;
			case URI_HISTORY_MARKS_MODELS_ID:
				return CONTENT_ITEM_TYPE_HISTORY_MARKS_MODELS;
			case URI_HISTORY_BODIES:
				return CONTENT_DIR_TYPE_HISTORY_BODIES;
			case URI_HISTORY_BODIES_ID:
				return CONTENT_ITEM_TYPE_HISTORY_BODIES;
			case URI_HISTORY_ENGINES:
				return CONTENT_DIR_TYPE_HISTORY_ENGINES;
			case URI_HISTORY_ENGINES_ID:
				return CONTENT_ITEM_TYPE_HISTORY_ENGINES;
			default:
				// A URI outside the matcher throws UnsupportedOperationException here, whereas
				// getTableNameForUri throws IllegalArgumentException for the same URI.
				throw new UnsupportedOperationException("Unknown uri: " + uri);
		}
	}

	/**
	 * Static, so it needs no instance, and every write method calls it first. Only the 28
	 * directory codes are listed, so an item URI such as .../marks/5 (code 4) falls to the default
	 * branch and throws, just as an unknown path does. For .../marks it returns "marks", the same
	 * string as the path.
	 */
	public static String getTableNameForUri(Uri uri) {
		final String tableName;
		switch (uriMatcher.match(uri)) {
			case URI_SYNONYMS:
				tableName = PATH_SYNONYMS;
				break;
			case URI_MARKS:
				tableName = PATH_MARKS;
				break;
			case URI_MODELS:
				tableName = PATH_MODELS;
				break;
			case URI_REGIONS:
				tableName = PATH_REGIONS;
				break;
			case URI_TOWNS:
				tableName = PATH_TOWNS;
				break;
			case URI_FAVORITES:
				tableName = PATH_FAVORITES;
				break;
			case URI_FAVORITES_CATEGORIES:
				tableName = PATH_FAVORITES_CATEGORIES;
				break;
			case URI_SELLERS:
				tableName = PATH_SELLERS;
				break;
			case URI_DRAFTS:
				tableName = PATH_DRAFTS;
				break;
			case URI_PHONES:
				tableName = PATH_PHONES;
				break;
			case URI_SEARCH:
				tableName = PATH_SEARCH;
				break;
			case URI_TYPES:
				tableName = PATH_TYPES;
				break;
			case URI_CATEGORIES:
				tableName = PATH_CATEGORIES;
				break;
			case URI_COLORS:
				tableName = PATH_COLORS;
				break;
			case URI_TUNING_TYPES:
				tableName = PATH_TUNING_TYPES;
				break;
			case URI_SOUND_CLASSES:
				tableName = PATH_SOUND_CLASSES;
				break;
			case URI_SOUND_SIZES:
				tableName = PATH_SOUND_SIZES;
				break;
			case URI_TYRE_WIDTHS:
				tableName = PATH_TYRE_WIDTHS;
				break;
			case URI_TYRE_HEIGHTS:
				tableName = PATH_TYRE_HEIGHTS;
				break;
			case URI_TYRE_DIAMETERS:
				tableName = PATH_TYRE_DIAMETERS;
				break;
			case URI_TYRE_WEATHER:
				tableName = PATH_TYRE_WEATHER;
				break;
			case URI_WHEEL_WIDTHS:
				tableName = PATH_WHEEL_WIDTHS;
				break;
			case URI_WHEEL_PCD:
				tableName = PATH_WHEEL_PCD;
				break;
			case URI_WHEEL_DIAMETERS:
				tableName = PATH_WHEEL_DIAMETERS;
				break;
			case URI_HISTORY_MARKS_MODELS:
				tableName = PATH_HISTORY_MARKS_MODELS;
				break;
			case URI_HISTORY_BODIES:
				tableName = PATH_HISTORY_BODIES;
				break;
			case URI_HISTORY_ENGINES:
				tableName = PATH_HISTORY_ENGINES;
				break;
			// Listed last, out of registration order; case order in a switch has no effect on
			// which branch runs.
			case URI_FAVORITES_PREV:
				tableName = PATH_FAVORITES_PREV;
				break;
			default:
				// This throw is what rejects item URIs and foreign URIs in delete, insert, update
				// and bulkInsert before any notification goes out.
				throw new IllegalArgumentException("Wrong URI: " + uri);
		}
		return tableName;
	}

	/**
	 * Used by query when the caller gives no sort order. The match result is discarded, so every
	 * URI, even one the matcher rejects, gets the same order and nothing throws here.
	 */
	private String getSortOrderForUri(Uri uri) {
		uriMatcher.match(uri);
		// BaseColumns._ID is "_id", so the result is "_id ASC".
		return BaseColumns._ID + " ASC";
	}

	@Override
	public int delete(Uri uri, String selection, String[] selectionArgs) {
		DLog.d(LOG_TAG, "delete, " + uri.toString());
		// Called for its check as well as its value: a URI that is not a registered directory
		// throws here, before notifyChange runs.
		String tableName = getTableNameForUri(uri);

		// Stays 0 on every path through this method; the selection and its arguments are not read.
		int deletedCount = 0;

		// getContext is null until the provider is attached, so the guard keeps notifyChange from
		// running on a null Context.
		if (getContext() != null) {
			// Notifies the directory URI itself; a null observer means the change is reported to
			// every registered observer of this URI.
			getContext().getContentResolver().notifyChange(uri, null);
		}

		DLog.d(LOG_TAG, "deletedCount " + deletedCount);

		return deletedCount;
	}

	@Override
	public Uri insert(Uri uri, ContentValues values) {
		DLog.d(LOG_TAG, "insert, " + uri.toString());

		// Same check as in delete: an item or unknown URI throws before the result URI is built.
		String tableName = getTableNameForUri(uri);
		// Appends -1 as the last segment, so for .../marks the result is .../marks/-1, and that is
		// both the notified URI and the return value.
		Uri resultUri = ContentUris.withAppendedId(uri, -1);

		// Because the notification names .../marks/-1 rather than .../marks, observers of the
		// directory get it only if they registered with notifyForDescendants set.
		if (getContext() != null) {
			getContext().getContentResolver().notifyChange(resultUri, null);
		}

		DLog.d(LOG_TAG, "resultUri = " + resultUri.toString());

		return resultUri;
	}

	@Override
	public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
		DLog.d(LOG_TAG, "update, " + uri.toString());

		// Validates the URI the same way; the values, selection and arguments are not read.
		String tableName = getTableNameForUri(uri);
		int updatedCount = 0;

		// Sent for every valid directory URI, although updatedCount is still 0 when it goes out.
		if (getContext() != null) {
			getContext().getContentResolver().notifyChange(uri, null);
		}

		DLog.d(LOG_TAG, "updatedCount " + updatedCount);

		return updatedCount;
	}

	/**
	 * Differs from the other write methods in one step: it resolves and logs the table name but
	 * sends no change notification.
	 */
	@Override
	public int bulkInsert(Uri uri, ContentValues[] values) {
		DLog.d(LOG_TAG, "bulkInsert " + uri.toString());
		// An empty or null values array still goes through this check, so a bad URI throws even
		// when nothing would be inserted.
		String tableName = getTableNameForUri(uri);

		DLog.d(LOG_TAG, "tableName " + tableName);
		// Returned as 0 whatever the length of values.
		int numInserted = 0;

		DLog.d(LOG_TAG, "numInserted " + numInserted);
		return numInserted;
	}

	/**
	 * Does not call getTableNameForUri, so an unknown or item URI does not throw here; it goes
	 * through the same steps and yields the same null result.
	 */
	@Override
	public Cursor query(Uri uri, String[] projection, String selection,
	                    String[] selectionArgs, String sortOrder) {
		// TextUtils.isEmpty treats both null and "" as empty, so either one becomes "_id ASC".
		if (TextUtils.isEmpty(sortOrder)) {
			sortOrder = getSortOrderForUri(uri);
		}

		// No cursor is ever built here; the provider only keeps the old contract.
		Cursor cursor = null;
		// Tests presence, not value: ?count= with an empty value gives "" rather than null and
		// still takes this branch.
		if (uri.getQueryParameter(QUERY_PARAMETER_COUNT) != null) {
			// Asks the helper returned by JrDatabase for a readable database; the returned handle
			// is not kept, and no query runs on it.
			JrDatabase.getInstance(getContext()).getOpenHelper().getReadableDatabase();
		} else {
			// Null when the parameter is missing; otherwise the raw text, such as "10" for
			// ?limit=10, with no parsing into a number.
			String limit = uri.getQueryParameter(QUERY_PARAMETER_LIMIT);
		}

		// Both checks matter: cursor is null on every path above, and getContext is null before
		// the provider is attached.
		if (cursor != null && getContext() != null) {
			cursor.setNotificationUri(getContext().getContentResolver(), uri);
		}

		// Callers going through ContentResolver receive null for every URI this method accepts.
		return cursor;
	}
}
