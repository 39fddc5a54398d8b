/*
 * Builds and sends each HTTP request the app makes to its backend API through the Ion client, and
 * turns some replies into local handbook records. A public method builds an absolute URL from the
 * shared base address plus a path constant or a section-dependent path picked by the private
 * lookup helpers. It then attaches the common headers from createRequestHeaders, fills query or
 * form parameters, and sets a callback on the returned future. Methods given an email add an
 * X-WSSE header whose digest mixes a fresh nonce, a timestamp and the token saved by getUserToken,
 * so those calls depend on a token stored earlier. Ad lists and ad saves flatten model objects
 * into flat parameter maps through a Gson round trip, while the handbook loaders parse JSON arrays
 * into model records and hand them to a HandbookDataInterface for storage.
 */
package ru.norlemex.android;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.database.Cursor;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Base64;

import androidx.core.util.ObjectsCompat;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;
import com.google.gson.LongSerializationPolicy;
import com.google.gson.reflect.TypeToken;
import com.koushikdutta.async.future.Future;
import com.koushikdutta.async.future.FutureCallback;
import com.koushikdutta.async.http.BasicNameValuePair;
import com.koushikdutta.async.http.NameValuePair;
import com.koushikdutta.ion.Ion;
import com.koushikdutta.ion.ProgressCallback;
import com.koushikdutta.ion.Response;
import com.koushikdutta.ion.builder.Builders;
import com.koushikdutta.ion.future.ResponseFuture;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.lang.reflect.Modifier;
import java.lang.reflect.Type;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.CancellationException;
import java.util.concurrent.ExecutionException;

import ru.norlemex.android.extensions.ToastUtils;
import ru.norlemex.android.fragments.MyPhonesFragment;
import ru.norlemex.android.handlers.CustomFutureCallback;
import ru.norlemex.android.handlers.CustomHandler;
import ru.norlemex.android.handlers.HandbookFinishLoadCallback;
import ru.norlemex.android.interfaces.HandbookDataInterface;
import ru.norlemex.android.models.Phone;
import ru.norlemex.android.models.Photo;
import ru.norlemex.android.models.Sort;
import ru.norlemex.android.models.TownInfo;
import ru.norlemex.android.models.handbook.HandbookRecordDiameter;
import ru.norlemex.android.models.handbook.HandbookRecordMark;
import ru.norlemex.android.models.handbook.HandbookRecordModel;
import ru.norlemex.android.models.handbook.HandbookRecordSeller;
import ru.norlemex.android.models.handbook.HandbookRecordSynonym;
import ru.norlemex.android.models.handbook.HandbookRecordTyreDiameter;
import ru.norlemex.android.models.handbook.HandbookRecordTyreHeight;
import ru.norlemex.android.models.handbook.HandbookRecordTyreWidth;
import ru.norlemex.android.models.handbook.HandbookRecordWheelPCD;
import ru.norlemex.android.models.handbook.HandbookRecordWidth;
import ru.norlemex.android.models.handbook.RecordCategory;
import ru.norlemex.android.models.handbook.RecordColor;
import ru.norlemex.android.models.handbook.RecordSound;
import ru.norlemex.android.models.handbook.RecordSoundClass;
import ru.norlemex.android.models.handbook.RecordTuningType;
import ru.norlemex.android.models.handbook.RecordType;
import ru.norlemex.android.models.handbook.RecordTyreWeather;
import ru.norlemex.android.models.handbook.Region;
import ru.norlemex.android.models.handbook.Town;
import ru.norlemex.android.models.save.AdSaveModel;
import ru.norlemex.android.utils.DeviceUuidFactory;
import ru.norlemex.android.utils.MigrateUtils;
import ru.norlemex.android.utils.Security;
import ru.norlemex.android.utils.ThreadUtils;
import ru.norlemex.android.utils.Utilities;

/**
 * Abstract and made only of static members, so it is used without instances. A request method
 * given a null Context sends nothing and returns null, or simply returns for the void ones;
 * otherwise it returns the Ion future, whose callback receives either an exception or the parsed
 * reply. The section keys used throughout are "power", "cars", "sound", "partspower",
 * "parts_auto", "tuning" and "tyre", plus "parts_auto_oem" for lists and "wheel" for marks; a key
 * outside a helper's switch maps to an empty path.
 */
public abstract class JrRequestHelper {

	protected static final String LOG_TAG = "JrRequestHelper";

	/**
	 * Relative endpoint paths, each appended to SERVER_URL_NEW. Paths ending in a slash (view,
	 * regions, models, payment and the OEM producer list) expect the calling method to append an
	 * id, number or section; the others are used as they are or get "/" plus an id added by the
	 * caller.
	 */
	public static final String METHOD_REFILL = "refill";
	public static final String METHOD_POWER_LIST = "power/search";
	public static final String METHOD_WATER_LIST = "water/search";
	public static final String METHOD_CARS_LIST = "cars/search";
    public static final String METHOD_MOTO_LIST = "moto/search";
	public static final String METHOD_SOUND_LIST = "sound/search";
	public static final String METHOD_PARTSPOWER_LIST = "partspower/search";
	public static final String METHOD_PARTSAUTO_LIST = "partsauto/search";
	public static final String METHOD_PARTSAUTO_OEM_LIST = "partsoem/searchoem";
	/**
	 * The trailing slash lets getAdsList append the producer code directly; with an empty or null
	 * code the bare path is requested.
	 */
	public static final String METHOD_PARTSAUTO_OEM_GET_PRODUCER_LIST = "partsoem/getproducer/";
	public static final String METHOD_TUNING_LIST = "tuning/search";
	public static final String METHOD_TYRES_LIST = "tyre/search";
	public static final String METHOD_POWER_LIST_MY = "my/power";
	public static final String METHOD_WATER_LIST_MY = "my/water";
	public static final String METHOD_CARS_LIST_MY = "my/cars";
    public static final String METHOD_MOTO_LIST_MY = "my/moto";
	public static final String METHOD_SOUND_LIST_MY = "my/sound";
	public static final String METHOD_PARTSPOWER_LIST_MY = "my/partspower";
	public static final String METHOD_PARTSAUTO_LIST_MY = "my/partsauto";
	public static final String METHOD_TUNING_LIST_MY = "my/tuning";
	public static final String METHOD_TYRES_LIST_MY = "my/tyre";
	public static final String METHOD_POWER_VIEW = "power/view/";
	public static final String METHOD_WATER_VIEW = "water/view/";
	public static final String METHOD_CARS_VIEW = "cars/view/";
    public static final String METHOD_MOTO_VIEW = "moto/view/";
	public static final String METHOD_SOUND_VIEW = "sound/view/";
	public static final String METHOD_PARTSPOWER_VIEW = "partspower/view/";
	public static final String METHOD_PARTSAUTO_VIEW = "partsauto/view/";
	public static final String METHOD_TUNING_VIEW = "tuning/view/";
	public static final String METHOD_TYRES_VIEW = "tyre/view/";
	public static final String METHOD_POWER_ADD = "power/add";
	public static final String METHOD_WATER_ADD = "water/add";
	public static final String METHOD_CARS_ADD = "cars/add";
    public static final String METHOD_MOTO_ADD = "moto/add";
	public static final String METHOD_SOUND_ADD = "sound/add";
	public static final String METHOD_PARTSPOWER_ADD = "partspower/add";
	public static final String METHOD_PARTSAUTO_ADD = "partsauto/add";
	public static final String METHOD_TUNING_ADD = "tuning/add";
	public static final String METHOD_TYRES_ADD = "tyre/add";
	public static final String METHOD_POWER_EDIT = "power/edit";
	public static final String METHOD_WATER_EDIT = "water/edit";
	public static final String METHOD_CARS_EDIT = "cars/edit";
    public static final String METHOD_MOTO_EDIT = "moto/edit";
	public static final String METHOD_SOUND_EDIT = "sound/edit";
	public static final String METHOD_PARTSPOWER_EDIT = "partspower/edit";
	public static final String METHOD_PARTSAUTO_EDIT = "partsauto/edit";
	public static final String METHOD_TUNING_EDIT = "tuning/edit";
	public static final String METHOD_TYRES_EDIT = "tyre/edit";
	public static final String METHOD_POWER_DELETE = "power/delete";
	public static final String METHOD_WATER_DELETE = "water/delete";
	public static final String METHOD_CARS_DELETE = "cars/delete";
    public static final String METHOD_MOTO_DELETE = "moto/delete";
	public static final String METHOD_SOUND_DELETE = "sound/delete";
	public static final String METHOD_PARTSPOWER_DELETE = "partspower/delete";
	public static final String METHOD_PARTSAUTO_DELETE = "partsauto/delete";
	public static final String METHOD_TUNING_DELETE = "tuning/delete";
	public static final String METHOD_TYRES_DELETE = "tyre/delete";
	public static final String METHOD_HANDBOOK_COUNTRIES = "countries";
	public static final String METHOD_HANDBOOK_REGIONS = "regions/";
	public static final String METHOD_HANDBOOK_TOWNS = "towns/";
	public static final String METHOD_HANDBOOK_MARKS_POWER = "firms/power";
	public static final String METHOD_HANDBOOK_MARKS_CAR = "firms/auto";
	public static final String METHOD_HANDBOOK_MARKS_CAR_PARTS_AUTO = "partsauto/marks/auto";
	public static final String METHOD_HANDBOOK_MARKS_SOUND = "firms/sound";
	public static final String METHOD_HANDBOOK_MARKS_TYRE = "firms/tyre";
	public static final String METHOD_HANDBOOK_MARKS_WHEEL = "firms/wheel";
	/**
	 * getHandbookModels builds "marks/" + markId + "/auto" from this, for example "marks/15/auto"
	 * for markId 15.
	 */
	public static final String METHOD_HANDBOOK_MODELS = "marks/";
	public static final String METHOD_HANDBOOK_SELLERS = "sellers";
	public static final String METHOD_HANDBOOK_TYPES_CAR = "types_auto";
	public static final String METHOD_HANDBOOK_TYPES_SOUND = "typesound";
	public static final String METHOD_HANDBOOK_TYPES_TUNING = "typetuning";
	public static final String METHOD_HANDBOOK_COLORS = "colors";
	public static final String METHOD_HANDBOOK_WHEEL_WIDTHS = "wheel_width";
	public static final String METHOD_HANDBOOK_WHEEL_PCD = "wheel_pcd";
	public static final String METHOD_HANDBOOK_WHEEL_HOLES = "wheel_holes";
	/**
	 * Unlike the other size paths this one carries a fixed trailing segment, and
	 * getHandbookDiameters uses it for every section other than "tyre".
	 */
	public static final String METHOD_HANDBOOK_WHEEL_DIAMETERS = "typetyre_size03/1";
	/**
	 * The numeric suffixes do not line up between the two systems: metric widths use size01 and
	 * imperial widths size02, heights are the other way round, and diameters use size03 in both.
	 * Code must therefore go through these constants rather than build a path from the system
	 * name.
	 */
	public static final String METHOD_HANDBOOK_TYRE_WIDTHS_METRICAL = "typetyre_metrical_size01";
	public static final String METHOD_HANDBOOK_TYRE_WIDTHS_IMPERIAL = "typetyre_imperial_size02";
	public static final String METHOD_HANDBOOK_TYRE_DIAMETERS_METRICAL = "typetyre_metrical_size03";
	public static final String METHOD_HANDBOOK_TYRE_DIAMETERS_IMPERIAL = "typetyre_imperial_size03";
	public static final String METHOD_HANDBOOK_TYRE_HEIGHTS_METRICAL = "typetyre_metrical_size02";
	public static final String METHOD_HANDBOOK_TYRE_HEIGHTS_IMPERIAL = "typetyre_imperial_size01";
	public static final String METHOD_HANDBOOK_TYRE_WEATHER = "typetyre_weather";
	public static final String METHOD_HANDBOOK_TYPES_POWER = "typepower";
	public static final String METHOD_HANDBOOK_MODELS_POWER = "models_by_type/power";
	public static final String METHOD_HANDBOOK_MODELS_CAR = "models_by_type/auto";
	public static final String METHOD_HANDBOOK_SYNONYMS = "synonyms";
	public static final String METHOD_CLICK_CONTACT = "click_contact";
	public static final String METHOD_HANDBOOK_CATEGORIES_TYRES = "typetyre_category";
	public static final String METHOD_HANDBOOK_CATEGORIES_TUNING = "typetuning_category";
	public static final String METHOD_HANDBOOK_SOUND_CLASSES = "sound_class";
	public static final String METHOD_HANDBOOK_SOUND_SIZES = "sound_size";
	public static final String METHOD_USER_PROFILE = "profile";
	public static final String METHOD_USER_TOKEN = "token";
	public static final String METHOD_SUBSCRIPTIONS = "subscriptions";
	public static final String METHOD_SUBSCRIPTIONS_ADD = "subscriptions/add";
	public static final String METHOD_SUBSCRIPTIONS_REMOVE = "subscriptions/remove";
    public static final String METHOD_SUBSCRIPTIONS_SET_PERIOD = "subscriptions/setperiod";
    public static final String METHOD_SUBSCRIPTIONS_SWITCH_NOTIFY = "subscriptions/switchnotify";
	public static final String METHOD_BLACKLIST = "my/blacklist";
	public static final String METHOD_BLACKLIST_ADD = "my/blacklist/add";
	public static final String METHOD_BLACKLIST_DELETE = "my/blacklist/del";
	public static final String METHOD_COMPLAIN = "complain";
	public static final String METHOD_FILE_UPLOAD = "fileupload";
	public static final String METHOD_FAVORITES = "favorites/my";
	public static final String METHOD_FAVORITES_CATEGORIES = "favorites/categories";
	public static final String METHOD_FAVORITES_NOTE = "favorites/note";
	public static final String METHOD_FAVORITES_ADD = "favorites/add";
	public static final String METHOD_FAVORITES_ADDBULK = "favorites/addbulk";
	public static final String METHOD_FAVORITES_REMOVE = "favorites/remove";
	public static final String METHOD_FAVORITES_REMOVE_CATEGORY = "favorites/removecategory";
	/**
	 * getPaymentInfo appends the section here, writing "partsauto" for the "parts_auto" key, so
	 * "cars" gives "my/payment/cars".
	 */
	public static final String METHOD_PAYMENT_INFO = "my/payment/";
	public static final String METHOD_PHONES = "my/phones";
	public static final String METHOD_PHONE_CONFIRM = "my/confirm_phone";
	public static final String METHOD_PHONE_ADD = "my/add_phone";
	public static final String METHOD_PHONE_REMOVE = "my/remove_phone";
	public static final String METHOD_ACCOUNT_RECOVERY_PASSWORD = "rem";
	public static final String METHOD_ACCOUNT_REGISTER = "reg";

	/**
	 * Header name for the WSSE credential; createRequestHeaders adds it only when it is given a
	 * non-empty email.
	 */
	private static final String HEADER_XWSSE = "X-WSSE";
	/**
	 * Same path as METHOD_FILE_UPLOAD; fileUpload uses this constant and postPhotos the public
	 * one, so both reach one endpoint.
	 */
	private static final String FILE_UPLOAD = "fileupload";

	/**
	 * Base for every request URL. It ends in a slash, so the path constants are written without a
	 * leading one; a path starting with "/" would produce a double slash in the URL.
	 */
	private static final String SERVER_URL_NEW = "https://api.norlemex.ru/";

	//*****************************************************************************************************************************
	private static String getListMethod(String section, boolean myAds) {
		// Maps a section key to its search path, choosing the user's own-ads variant when myAds is
		// true; "parts_auto_oem" has a single path and ignores myAds. An unknown key keeps the
		// empty default, so the request goes to the bare base URL. A switch on a null String
		// throws NullPointerException, so callers must pass a key. Example: ("cars", true) gives
		// "my/cars", ("cars", false) gives "cars/search".
		String method = "";
		switch (section) {
			case "power":
				method = myAds ? METHOD_POWER_LIST_MY : METHOD_POWER_LIST;
				break;
			case "cars":
				method = myAds ? METHOD_CARS_LIST_MY : METHOD_CARS_LIST;
				break;
			case "sound":
				method = myAds ? METHOD_SOUND_LIST_MY : METHOD_SOUND_LIST;
				break;
			case "partspower":
				method = myAds ? METHOD_PARTSPOWER_LIST_MY : METHOD_PARTSPOWER_LIST;
				break;
			case "parts_auto":
				method = myAds ? METHOD_PARTSAUTO_LIST_MY : METHOD_PARTSAUTO_LIST;
				break;
			case "parts_auto_oem":
				method = METHOD_PARTSAUTO_OEM_LIST;
				break;
			case "tuning":
				method = myAds ? METHOD_TUNING_LIST_MY : METHOD_TUNING_LIST;
				break;
			case "tyre":
				method = myAds ? METHOD_TYRES_LIST_MY : METHOD_TYRES_LIST;
				break;
		}

		return method;
	}

    /**
     * ObjectsCompat.equals tolerates a null mode. Only the exact value "search_oem_ads" selects
     * the OEM ad search; null or any other mode selects the producer-list path, which getAdsList
     * then extends with a producer code.
     */
    private static String getOemListMethod(String oemSearchMode) {
        return ObjectsCompat.equals(oemSearchMode, "search_oem_ads") ? METHOD_PARTSAUTO_OEM_LIST : METHOD_PARTSAUTO_OEM_GET_PRODUCER_LIST;
    }

	//*****************************************************************************************************************************
	private static String getViewMethod(String section) {
		// Returns the view path for a section. Each path ends in "/" so getAdData can append the
		// ad id, e.g. "tyre" with id "abc" gives "tyre/view/abc". There is no OEM entry, and an
		// unknown key gives "", which leaves only the id after the base URL.
		String method = "";
		switch (section) {
			case "power":
				method = METHOD_POWER_VIEW;
				break;
			case "cars":
				method = METHOD_CARS_VIEW;
				break;
			case "sound":
				method = METHOD_SOUND_VIEW;
				break;
			case "partspower":
				method = METHOD_PARTSPOWER_VIEW;
				break;
			case "parts_auto":
				method = METHOD_PARTSAUTO_VIEW;
				break;
			case "tuning":
				method = METHOD_TUNING_VIEW;
				break;
			case "tyre":
				method = METHOD_TYRES_VIEW;
				break;
		}

		return method;
	}

	//*****************************************************************************************************************************
	private static String getAddEditMethod(String section, boolean edit) {
		// Picks the edit path when edit is true and the add path otherwise; postAd posts the
		// flattened ad there. It covers the same seven keys as getViewMethod, with the same empty
		// default for any other key.
		String method = "";
		switch (section) {
			case "power":
				method = edit ? METHOD_POWER_EDIT : METHOD_POWER_ADD;
				break;
			case "cars":
				method = edit ? METHOD_CARS_EDIT : METHOD_CARS_ADD;
				break;
			case "sound":
				method = edit ? METHOD_SOUND_EDIT : METHOD_SOUND_ADD;
				break;
			case "partspower":
				method = edit ? METHOD_PARTSPOWER_EDIT : METHOD_PARTSPOWER_ADD;
				break;
			case "parts_auto":
				method = edit ? METHOD_PARTSAUTO_EDIT : METHOD_PARTSAUTO_ADD;
				break;
			case "tuning":
				method = edit ? METHOD_TUNING_EDIT : METHOD_TUNING_ADD;
				break;
			case "tyre":
				method = edit ? METHOD_TYRES_EDIT : METHOD_TYRES_ADD;
				break;
		}

		return method;
	}

	//*****************************************************************************************************************************
	private static String getDeleteMethod(String section) {
		// Delete path per section. For "parts_auto" deleteAd also appends "/" and the ad id; for
		// the other sections it sends the hash as a form field instead.
		String method = "";
		switch (section) {
			case "power":
				method = METHOD_POWER_DELETE;
				break;
			case "cars":
				method = METHOD_CARS_DELETE;
				break;
			case "sound":
				method = METHOD_SOUND_DELETE;
				break;
			case "partspower":
				method = METHOD_PARTSPOWER_DELETE;
				break;
			case "parts_auto":
				method = METHOD_PARTSAUTO_DELETE;
				break;
			case "tuning":
				method = METHOD_TUNING_DELETE;
				break;
			case "tyre":
				method = METHOD_TYRES_DELETE;
				break;
		}

		return method;
	}

	//*****************************************************************************************************************************
	private static String getMarksMethod(String section) {
		// Several sections share one marks list: "partspower" reuses the power path and "tuning"
		// reuses the car path, while "parts_auto" has its own. "wheel" is accepted only here.
		// getHandbookMarks compares the returned path against these constants to decide whether to
		// add its country query, so changing a mapping here also changes that query.
		String method = "";
		switch (section) {
			case "power":
				method = METHOD_HANDBOOK_MARKS_POWER;
				break;
			case "cars":
				method = METHOD_HANDBOOK_MARKS_CAR;
				break;
			case "sound":
				method = METHOD_HANDBOOK_MARKS_SOUND;
				break;
			case "partspower":
				method = METHOD_HANDBOOK_MARKS_POWER;
				break;
			case "parts_auto":
				method = METHOD_HANDBOOK_MARKS_CAR_PARTS_AUTO;
				break;
			case "tuning":
				method = METHOD_HANDBOOK_MARKS_CAR;
				break;
			case "tyre":
				method = METHOD_HANDBOOK_MARKS_TYRE;
				break;
			case "wheel":
				method = METHOD_HANDBOOK_MARKS_WHEEL;
				break;
		}

		return method;
	}

	//*****************************************************************************************************************************
	private static String getModelsMethod(String section) {
		// Only power, cars, tuning, partspower and parts_auto have a models-by-type path; the
		// power-like keys share one path and the car-like keys the other. "sound", "tyre" and any
		// other key get an empty path.
		String method = "";
		switch (section) {
			case "power":
				method = METHOD_HANDBOOK_MODELS_POWER;
				break;
			case "cars":
				method = METHOD_HANDBOOK_MODELS_CAR;
				break;
			case "tuning":
				method = METHOD_HANDBOOK_MODELS_CAR;
				break;
			case "partspower":
				method = METHOD_HANDBOOK_MODELS_POWER;
				break;
			case "parts_auto":
				method = METHOD_HANDBOOK_MODELS_CAR;
				break;
		}

		return method;
	}

	/**
	 * "sound" maps to the sound types path, the same one getTypesMethod returns, so sound
	 * categories and sound types come from one endpoint. Keys other than tuning, tyre and sound
	 * give "".
	 */
	private static String getCategoriesMethod(String section) {
		String method = "";
		switch (section) {
			case "tuning":
				method = METHOD_HANDBOOK_CATEGORIES_TUNING;
				break;
			case "tyre":
				method = METHOD_HANDBOOK_CATEGORIES_TYRES;
				break;
			case "sound":
				method = METHOD_HANDBOOK_TYPES_SOUND;
				break;
		}
		return method;
	}

	/**
	 * Types exist only for power, cars and sound; any other key yields an empty path.
	 */
	private static String getTypesMethod(String section) {
		String method = "";
		switch (section) {
			case "power":
				method = METHOD_HANDBOOK_TYPES_POWER;
				break;
			case "cars":
				method = METHOD_HANDBOOK_TYPES_CAR;
				break;
			case "sound":
				method = METHOD_HANDBOOK_TYPES_SOUND;
				break;
		}
		return method;
	}
	//*****************************************************************************************************************************
	public static Future<JsonObject> registerUser(Context context, String email, String password, FutureCallback<JsonObject> callback) {
		// Sends the email and password as a form-encoded POST body with the device headers and no
		// WSSE header. The JSON reply goes to the callback unread; this method does not check it
		// for error codes.
		DLog.d(LOG_TAG, "registerUser");

		Future<JsonObject> future = null;

		if (context != null) {
			String url = SERVER_URL_NEW + METHOD_ACCOUNT_REGISTER;

			Builders.Any.B builder = Ion.with(context).load("POST", url).setHeader(createRequestHeaders(context));
			// setBodyParameters takes a map from each field name to a list of values; singleton
			// lists send each field exactly once.
			Map<String, List<String>> parameters = new HashMap<>();
			parameters.put("email", Collections.singletonList(email));
			parameters.put("password", Collections.singletonList(password));
			Builders.Any.U uBuilder = builder.setBodyParameters(parameters);
			future = uBuilder.asJsonObject();
			// asJsonObject returns a ResponseFuture, so this cast succeeds; the callback is
			// attached only after the request has been built.
			ResponseFuture<JsonObject> responseFuture = (ResponseFuture<JsonObject>) future;
			responseFuture.setCallback(callback);
		}
		return future;
	}

	//*****************************************************************************************************************************
	public static Future<JsonObject> recoveryPassword(final Context context, final String email, FutureCallback<JsonObject> callback) {
		// Same flow as registerUser with the email as the only form field; the server's reply goes
		// unchanged to the callback.
		DLog.d(LOG_TAG, "recoveryPassword");

		Future<JsonObject> future = null;

		if (context != null) {
			String url = SERVER_URL_NEW + METHOD_ACCOUNT_RECOVERY_PASSWORD;

			DLog.d(LOG_TAG, "url " + url);

			Builders.Any.B builder = Ion.with(context).load("POST", url).setHeader(createRequestHeaders(context));
			Map<String, List<String>> parameters = new HashMap<>();
			parameters.put("email", Collections.singletonList(email));
			Builders.Any.U uBuilder = builder.setBodyParameters(parameters);
			future = uBuilder.asJsonObject();
			ResponseFuture<JsonObject> responseFuture = (ResponseFuture<JsonObject>) future;
			responseFuture.setCallback(callback);
		}
		return future;
	}

	//*****************************************************************************************************************************
	private static NameValuePair[] createRequestHeaders(Context context) {
		// Headers for calls that need no user credential: device id, client type and portal, with
		// no X-WSSE entry.
		return createRequestHeaders(context, null);
	}

	//*****************************************************************************************************************************
	private static NameValuePair[] createRequestHeaders(Context context, String email) {
		// TextUtils.isEmpty treats null and "" alike, so both leave out the WSSE header.
		boolean addWsseHeader = !TextUtils.isEmpty(email);

		// The array length follows the flag: 3 fixed headers, or 4 with the WSSE header in the
		// last slot. Adding a fixed header means changing both sizes and the index used for the
		// WSSE entry.
		NameValuePair[] headers = new NameValuePair[addWsseHeader ? 4 : 3];
		// A new DeviceUuidFactory is created on each call; the "uid" header carries the UUID it
		// returns for this device.
		DeviceUuidFactory deviceUuidFactory = new DeviceUuidFactory(context);
		UUID deviceUUID = deviceUuidFactory.getDeviceUuid();
		headers[0] = new BasicNameValuePair("uid", deviceUUID.toString());
		headers[1] = new BasicNameValuePair("client-type", "android");
		headers[2] = new BasicNameValuePair("portal", "norlemex.ru");
		if (addWsseHeader) {
			headers[3] = new BasicNameValuePair(HEADER_XWSSE, createXWSSEHeaderValue(email));
		}
		DLog.d(LOG_TAG, "headers " + Arrays.toString(headers));

		return headers;
	}

	//*****************************************************************************************************************************
	private static String createXWSSEHeaderValue(String email) {
		// Builds a WSSE UsernameToken value from a nonce derived from a hashed unique id, a local
		// timestamp, and a Base64 SHA-1 digest over nonce, timestamp and the stored token. Each
		// call produces a new nonce and time, so every request carries a different value.
		DLog.d(LOG_TAG, "createXWSSEHeaderValue");

		// Read afresh on every call, so a token newly saved by getUserToken takes effect on the
		// next request that passes an email.
		String token = JrToken.getTokenFromPrefs();

		String unique_hash = Security.uniqid(true);
		String nonce = null;
		try {
			// The nonce is the SHA-512 hex text of a fresh unique id, then Base64 of that text's
			// UTF-8 bytes without line breaks.
			String generateHashHex = Security.generateHashHex("SHA-512", unique_hash);
			nonce = new String(Base64.encode(generateHashHex.getBytes("UTF-8"), Base64.NO_WRAP), "UTF-8");
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}

		DLog.d(LOG_TAG, "nonce = " + nonce);

		// Local-time timestamp with two fractional-second digits and no zone suffix, formatted
		// with the device's default locale.
		SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SS", Locale.getDefault());
		String created = formatter.format(new Date());
		DLog.d(LOG_TAG, "created = " + created);

		String decode = null;
		try {
			// Decoding the Base64 nonce gives back the hex text, so decode holds the hex string
			// that goes into both the digest and the Nonce field.
			decode = new String(Base64.decode(nonce, Base64.NO_WRAP), "UTF-8");
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		DLog.d(LOG_TAG, "decode " + decode);

		String prepare = null;
		String digestWithBase64Tag = null;
		try {
			// The digest input is plain concatenation in this order: hex nonce, then created, then
			// token. The SHA-1 bytes are Base64-encoded with NO_WRAP so the result fits on one
			// header line.
			prepare = decode + created + token;
			digestWithBase64Tag = new String(Base64.encode(Security.generateHashBinary("SHA-1", prepare), Base64.NO_WRAP), "UTF-8");
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		DLog.d(LOG_TAG, "digest = " + digestWithBase64Tag);

		// Shape of the result: UsernameToken Username="…", PasswordDigest="…", Nonce="…",
		// Created="…", with the Nonce field carrying the hex text rather than its Base64 form.
		String value = "UsernameToken " + "Username=\"" + email + "\", "
				+ "PasswordDigest=\"" + digestWithBase64Tag + "\", "
				+ "Nonce=\"" + decode + "\", "
				+ "Created=\"" + created + "\"";
		DLog.d(LOG_TAG, "value = " + value);

		return value;
	}

	//*****************************************************************************************************************************
	public static void fileUpload(final Context context, File file, FutureCallback<JsonObject> callback) {
		// Uploads one file as the multipart field "files[]" with the device headers only.
		// setHandler(null) stops Ion from posting the callback to the main thread, so the callback
		// runs on a background thread and must not touch views directly.
		if (context != null) {
			String url = SERVER_URL_NEW + FILE_UPLOAD;

			Ion.with(context).load("POST", url)
					.setHeader(createRequestHeaders(context))
					.setHandler(null)
					.setMultipartFile("files[]", file)
					.asJsonObject()
					.setCallback(callback);
		}
	}

	//*****************************************************************************************************************************
	public static Future<JsonObject> getUserToken(final Context context, String email, String pass, final FutureCallback<JsonObject> callback, CustomHandler onFinish) {
		// Login without an SMS code; delegates with smsCode null, so no smscode field is sent.
		return getUserToken(context, email, pass, null, callback, onFinish);
	}

	//*****************************************************************************************************************************
	public static Future<JsonObject> getUserToken(final Context context, String login, String pass, String smsCode, FutureCallback<JsonObject> callback, final CustomHandler onFinish) {
		// Posts the login and password, plus an optional SMS code, to the token endpoint. When the
		// caller passes no callback, a default one saves the returned token and reports the
		// outcome to onFinish; when a callback is passed, this method neither saves the token nor
		// uses onFinish.
		DLog.d(LOG_TAG, "getUserToken");

		Future<JsonObject> future = null;

		if (context != null) {
			String url = SERVER_URL_NEW + METHOD_USER_TOKEN;

			DLog.d(LOG_TAG, "url " + url);

			Builders.Any.B builder = Ion.with(context).load("POST", url)
					.setHeader(createRequestHeaders(context))
					.setTimeout(30000);

			Map<String, List<String>> parameters = new HashMap<>();
			parameters.put("user", Collections.singletonList(login));
			parameters.put("pass", Collections.singletonList(pass));
			// An empty or null code leaves the smscode field out entirely.
			if (!TextUtils.isEmpty(smsCode)) {
				parameters.put("smscode", Collections.singletonList(smsCode));
			}

			// callback is replaced only when null, which is why that parameter is not final while
			// onFinish is.
			if (callback == null) {
				callback = new FutureCallback<JsonObject>() {
					@Override
					public void onCompleted(Exception e, JsonObject result) {
						boolean success = false;
						String error = null;

						if (e != null) {
							e.printStackTrace();
							DLog.d(LOG_TAG, "e " + e.toString());
							error = e.toString();

						} else if (result != null) {
							DLog.d(LOG_TAG, "result " + result);

							// A missing "code" counts as 0 and takes the success branch. Codes of
							// 1000 or more are errors: {"code":1001,"msg":"x"} yields error "x",
							// and {"code":1001} with no msg yields the fixed fallback text.
							int errorCode = result.get("code") != null ? result.get("code").getAsInt() : 0;
							if (errorCode >= 1000) {
								error = result.get("msg") != null ? result.get("msg").getAsString() : "Что-то пошло не так.";
							} else {
								// The success branch requires a "token" field; its value is stored
								// through JrToken and later signs every WSSE header.
								String token = result.get("token").getAsString();
								JrToken.saveTokenInPrefs(token);
								success = true;
							}
						}
						// onFinish receives (false, message) on failure, (true, null) after the
						// token is saved, and (false, null) when Ion reports neither an error nor
						// a result.
						if (onFinish != null) {
							onFinish.onCompleted(success, error);
						}
					}
				};
			}

			Builders.Any.U uBuilder = builder.setBodyParameters(parameters);
			future = uBuilder.asJsonObject();
			ResponseFuture<JsonObject> responseFuture = (ResponseFuture<JsonObject>) future;
			responseFuture.setCallback(callback);
		}

		return future;
	}

	//*****************************************************************************************************************************
	public static Future<Response<JsonObject>> getUserData(Context context, final String email, FutureCallback<Response<JsonObject>> callback) {
		// Loads the profile with a WSSE header built from email. withResponse wraps the parsed
		// body together with the HTTP response, so the callback can also read status and headers.
		DLog.d(LOG_TAG, "getUserData");

		Future<Response<JsonObject>> future = null;

		if (context != null) {
			String url = SERVER_URL_NEW + METHOD_USER_PROFILE;

			DLog.d(LOG_TAG, "url " + url);

			future = Ion.with(context).load("GET", url)
					.setHeader(createRequestHeaders(context, email))
					.asJsonObject()
					.withResponse();
			future.setCallback(callback);
		}

		return future;
	}

	//*****************************************************************************************************************************
	public static Future<Response<JsonElement>> getAdsList(Context context, boolean myAds, String email, String section,
	                                                       int currentPage, int onPage, TownInfo townInfo,
	                                                       JrApiParams jrApiParams, Sort sort, FutureCallback<Response<JsonElement>> callback) {
		// Public entry point: always sends the paging, filter, location and sort query (firstTime
		// true); only the OEM producer branch of the private overload drops it.
		return getAdsList(context, myAds, true, email, section, currentPage, onPage, townInfo, jrApiParams, sort, callback);
	}

	//*****************************************************************************************************************************
	private static Future<Response<JsonElement>> getAdsList(Context context, boolean myAds, boolean firstTime, String email, String section,
	                                                        int currentPage, int onPage, TownInfo townInfo,
	                                                        JrApiParams jrApiParams, Sort sort, FutureCallback<Response<JsonElement>> callback) {
		// Builds the search request for a section. Filters come from jrApiParams, flattened to a
		// map and translated key by key into the query names the server expects, followed by photo
		// size, location and sort parameters. section must be non-null, and for "parts_auto_oem"
		// jrApiParams must be too, since its mode is read before any query is built.
		DLog.d(LOG_TAG, "getAdsList");
		DLog.d(LOG_TAG, "withParams " + firstTime);
		DLog.d(LOG_TAG, "section " + section);
		DLog.d(LOG_TAG, "page " + currentPage);
		DLog.d(LOG_TAG, "onPage " + onPage);
		DLog.d(LOG_TAG, "townInfo " + townInfo);
		DLog.d(LOG_TAG, "sort " + sort);

		Future<Response<JsonElement>> future = null;

		if (context != null) {
			String url = "";
			// OEM searches choose their path from the search mode instead of getListMethod.
			if (section.equals("parts_auto_oem")) {
				String method = getOemListMethod(jrApiParams.getOemSearchMode());
				url = SERVER_URL_NEW + method;
				// The producer list takes its producer code as a path segment and, with firstTime
				// forced to false, skips paging, filters, location and sort; code "X1" gives
				// "partsoem/getproducer/X1".
				if (method.equals(METHOD_PARTSAUTO_OEM_GET_PRODUCER_LIST)) {
					String producerCode = jrApiParams.getProducerCode();
					if (!TextUtils.isEmpty(producerCode)) {
						url += producerCode;
					}
					firstTime = false;
				}
			} else {
				url = SERVER_URL_NEW + getListMethod(section, myAds);
			}

			// setHandler(null) makes the callback run off the main thread; the WSSE header is
			// included only when email is non-empty.
			Builders.Any.B builder = Ion.with(context).load("GET", url)
					.setHeader(createRequestHeaders(context, email))
					.setHandler(null);

			// Everything in this block goes into the query string; a GET request carries no form
			// body.
			if (firstTime) {
				builder.addQuery("page", String.valueOf(currentPage));
				builder.addQuery("onpage", String.valueOf(onPage));

				// Long and boxed Integer values leave this Gson as JSON strings, the first through
				// the policy and the second through the serializer. Parsed back into Map<String,
				// Object> they stay strings; a JSON number would instead come back as a Double,
				// and an id of 5 would be sent as "5.0".
				GsonBuilder gsonBuilder = new GsonBuilder();
				Gson gson = gsonBuilder
						.setLongSerializationPolicy(LongSerializationPolicy.STRING)
						.registerTypeAdapter(Integer.class, new JsonSerializer<Integer>() {
							@Override
							public JsonElement serialize(Integer src, Type typeOfSrc, JsonSerializationContext context) {
								DLog.d(LOG_TAG, "serialize");
								DLog.d(LOG_TAG, "src " + src);
								DLog.d(LOG_TAG, "typeOfSrc " + typeOfSrc);

								return new JsonPrimitive(String.valueOf(src));
							}
						})
						.create();
				Type mapType = new TypeToken<Map<String, Object>>() {
				}.getType();
				// The round trip turns the params object into nested maps and lists. Gson leaves
				// out null fields by default, so an unset filter sends no query parameter at all.
				String toJson = gson.toJson(jrApiParams);
				Map<String, Object> params = gson.fromJson(toJson, mapType);

				DLog.d(LOG_TAG, "params " + params);

				// Each entry becomes zero, one or more query parameters. Scalar keys not named
				// below pass through unchanged, so a new field in the params class is sent under
				// its serialized name.
				for (Map.Entry<String, Object> entry : params.entrySet()) {
					// List values repeat a bracketed key once per element, e.g. seller ["3", "7"]
					// gives sellers[]=3&sellers[]=7. Lists under keys other than seller, region,
					// place and towns send nothing.
					if (entry.getValue() instanceof List<?>) {
						for (Object object : (List<?>) entry.getValue()) {
							if (entry.getKey().equals("seller")) {
								builder.addQuery("sellers[]", String.valueOf(object));
							} else if (entry.getKey().equals("region")) {
								builder.addQuery("region[]", String.valueOf(object));
							} else if (entry.getKey().equals("place")) {
								builder.addQuery("place[]", String.valueOf(object));
							} else if (entry.getKey().equals("towns")) {
								DLog.d(LOG_TAG, "equals(towns)");
								// Each town element is a map, and only its "id" is sent: as
								// place[] for parts_auto and as id_town[] for other sections.
								Object idTown = ((Map) object).get("id");

								String query = "id_town[]";

								if (section.equals("parts_auto")) {
									query = "place[]";
								}

								builder.addQuery(query, String.valueOf(idTown));
							}
						}
					} else {
						// The name filter is sent twice with the same value, once as name_part and
						// once as name.
						if (entry.getKey().equals("name")) {
							builder.addQuery("name_part", String.valueOf(entry.getValue()));
							builder.addQuery("name", String.valueOf(entry.getValue()));
						} else if (entry.getKey().equals("model")) {
							if (section.equals("parts_auto")) {
								builder.addQuery("models", String.valueOf(entry.getValue()));
							} else {
								builder.addQuery("model", String.valueOf(entry.getValue()));
							}
						} else if (entry.getKey().equals("sellerInfo")) {
							String sellerInfoId = String.valueOf(((Map) entry.getValue()).get("id"));
							String sellerInfoName = String.valueOf(((Map) entry.getValue()).get("name"));

							if (section.equals("parts_auto")) {
								builder.addQuery("seller", sellerInfoId);
							} else {
								builder.addQuery("id_firms", sellerInfoId);
							}

							builder.addQuery("seller_text", sellerInfoName);
						} else if (entry.getKey().equals("condition")) {
							builder.addQuery("used", String.valueOf(entry.getValue()));
							builder.addQuery("use", String.valueOf(entry.getValue()));
							builder.addQuery("condition", String.valueOf(entry.getValue()));
						} else if (entry.getKey().equals("fr")) {
							builder.addQuery("fr", String.valueOf(entry.getValue()));
							builder.addQuery("F_R", String.valueOf(entry.getValue()));
						} else if (entry.getKey().equals("rl")) {
							builder.addQuery("rl", String.valueOf(entry.getValue()));
							builder.addQuery("R_L", String.valueOf(entry.getValue()));
						} else if (entry.getKey().equals("ud")) {
							builder.addQuery("ud", String.valueOf(entry.getValue()));
							builder.addQuery("U_L", String.valueOf(entry.getValue()));
						} else if (entry.getKey().equals("carType")) {
							builder.addQuery("id_type", String.valueOf(((Map) entry.getValue()).get("id")));
						} else if (entry.getKey().equals("typepower")) {
							Map<String, Object> map = (Map<String, Object>) entry.getValue();
							Object value = map.get("id");
							builder.addQuery(entry.getKey(), String.valueOf(value));
						} else if (entry.getKey().equals("cattuning")) {
							Map<String, Object> map = (Map<String, Object>) entry.getValue();
							Object value = map.get("id");
							builder.addQuery(entry.getKey(), String.valueOf(value));
						} else if (entry.getKey().equals("typetuning")) {
							Map<String, Object> map = (Map<String, Object>) entry.getValue();
							Object value = map.get("id");
							builder.addQuery(entry.getKey(), String.valueOf(value));
						} else if (entry.getKey().equals("sound_type")) {
							Map<String, Object> map = (Map<String, Object>) entry.getValue();
							Object value = map.get("id");
							builder.addQuery(entry.getKey(), String.valueOf(value));
						} else if (entry.getKey().equals("sound_class")) {
							Map<String, Object> map = (Map<String, Object>) entry.getValue();
							Object value = map.get("id");
							builder.addQuery(entry.getKey(), String.valueOf(value));
						} else if (entry.getKey().equals("sound_size")) {
							Map<String, Object> map = (Map<String, Object>) entry.getValue();
							Object value = map.get("id");
							builder.addQuery(entry.getKey(), String.valueOf(value));
						} else if (entry.getKey().equals("tyre_category")) {
							Map<String, Object> map = (Map<String, Object>) entry.getValue();
							Object value = map.get("id");
							builder.addQuery(entry.getKey(), String.valueOf(value));
						} else if (entry.getKey().equals("tyre_weather")) {
							Map<String, Object> map = (Map<String, Object>) entry.getValue();
							Object value = map.get("id");
							builder.addQuery(entry.getKey(), String.valueOf(value));
						} else if (entry.getKey().equals("year_from")) {
							String query = section.equals("tyre") ? "tyre_year_from" : entry.getKey();
							builder.addQuery(query, String.valueOf(entry.getValue()));
						} else if (entry.getKey().equals("year_to")) {
							String query = section.equals("tyre") ? "tyre_year_to" : entry.getKey();
							builder.addQuery(query, String.valueOf(entry.getValue()));
						} else if (!entry.getKey().equals("mOemSearchMode")) {
							builder.addQuery(entry.getKey(), String.valueOf(entry.getValue()));
						}
					}
				}

				// Asks for small photos at 320x240 in every list reply, whatever the section.
				builder.addQuery("photo_sizes[small]", "320x240");

				// A region wins over towns: towns are sent only when no region is set. Example:
				// region 12 for "cars" gives id_region=12, while towns 4 and 9 with no region give
				// id_town[]=4&id_town[]=9, or place[] for parts_auto. Distance accompanies the
				// towns only.
				if (townInfo != null) {
					if (townInfo.getRegion() != null) {
						if (section.equals("parts_auto")) {
							builder.addQuery("region", String.valueOf(townInfo.getRegion().getId()));
						} else {
							builder.addQuery("id_region", String.valueOf(townInfo.getRegion().getId()));
						}
					} else if (townInfo.getTowns() != null && !townInfo.getTowns().isEmpty()) {
						for (int i = 0; i < townInfo.getTowns().size(); i++) {
							if (section.equals("parts_auto")) {
								builder.addQuery("place[]", String.valueOf(townInfo.getTowns().get(i).getId()));
							} else {
								builder.addQuery("id_town[]", String.valueOf(townInfo.getTowns().get(i).getId()));
							}

						}

						// add distance param if needed
						if (townInfo.getTownDistance() != null) {
							builder.addQuery("distance", String.valueOf(townInfo.getTownDistance()));
						}
					}
				}
				// Sorting adds orderby and orderhow, both taken from the Sort object; with a null
				// sort neither parameter is sent.
				if (sort != null) {
					builder.addQuery("orderby", sort.getOrderBy());
					builder.addQuery("orderhow", sort.getOrderHow());
				}
			}

			DLog.d(LOG_TAG, "request " + builder);
			DLog.d(LOG_TAG, "url " + url);

			// The reply is parsed as a generic JsonElement so the callback can receive either an
			// object or an array, and withResponse adds the HTTP status and headers.
			future = builder.as(JsonElement.class).withResponse();
			future.setCallback(callback);
		}

		return future;
	}

	//*****************************************************************************************************************************
	public static Future<JsonElement> getAdData(Context context, String email, String section, String id, FutureCallback<JsonElement> callback) {
		// Fetches one ad from the section's view path plus the id, with the caller's WSSE header
		// and a request for 640x480 preview images.
		DLog.d(LOG_TAG, "getAdData");

		Future<JsonElement> future = null;

		if (context != null) {
			// The id is appended as given, so it must already be in the form the view path
			// expects.
			DLog.d(LOG_TAG, "adId " + id);

			String url = SERVER_URL_NEW + getViewMethod(section) + id;

			DLog.d(LOG_TAG, "url " + url);

			Builders.Any.B builder = Ion.with(context).load("GET", url).setHeader(createRequestHeaders(context, email));
			builder.addQuery("preview_sizes[medium]", "640x480");
			future = builder.as(JsonElement.class);
			future.setCallback(callback);
		}

		return future;
	}

	//*****************************************************************************************************************************
	public static void postPhotos(final Context context, final int currentIndex, final List<Photo> photos, final CustomFutureCallback<JsonObject> callback) {
		// Uploads a list of photos one at a time, starting at currentIndex, behind a horizontal
		// progress dialog. Each upload is waited on in a background thread, and the callback runs
		// on the UI thread once per index with the parsed reply, or with nulls for a photo already
		// uploaded. A failure, or Cancel on the dialog, reports the exception for that index and
		// stops the loop.
		DLog.d(LOG_TAG, "postPhotos");

		if (context != null) {
			// Shared group tag: each upload below joins this group, so a single cancelAll call
			// ends whichever upload is running.
			final Object imageGroup = new Object();

			// The dialog is created here but shown and updated only from the UI thread inside the
			// loop and through Ion's upload progress hooks; progress runs from 0 to 100.
			final ProgressDialog progressDialog = new ProgressDialog(context);
			progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
			progressDialog.setMax(100);
			// Back presses and outside touches do not close the dialog, so the negative button is
			// the only way to stop the uploads from it.
			progressDialog.setCancelable(false);
			progressDialog.setCanceledOnTouchOutside(false);
			// Canceling the group ends the upload currently being waited on; the background loop
			// then takes its failure path and stops.
			progressDialog.setButton(DialogInterface.BUTTON_NEGATIVE, context.getString(R.string.title_cancel), new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialog, int which) {
					if (which == DialogInterface.BUTTON_NEGATIVE) {
						DLog.d(LOG_TAG, "cancel");
						// cancel an outstanding group
						Ion.getDefault(context).cancelAll(imageGroup);
					}
				}
			});

			// Runs on a background thread because future.get blocks until each upload finishes,
			// which also makes the uploads happen strictly one after another.
			ThreadUtils.runOnBackgroundThread(new Runnable() {
				@Override
				public void run() {
					// Starting at currentIndex lets a caller resume after a failure without
					// sending earlier photos again.
					for (int i = currentIndex; i < photos.size(); i++) {
						DLog.d(LOG_TAG, "top");
						DLog.d(LOG_TAG, "i = " + i);

						final Photo photo = photos.get(i);
						// A photo that already has an upload URL is not sent again; its index is
						// reported with both exception and result null.
						if (photo.getUploadImageURL() == null) {
							File image = new File(photo.getImageLocalPath());
							// A missing or empty local file is skipped with no callback for its
							// index.
							if (image.exists() && image.length() > 0) {
								final int finalI = i;
								ThreadUtils.runOnUiThread(new Runnable() {
									@Override
									public void run() {
										// The title shows a one-based position, e.g. "3/5" for
										// index 2 of five photos, and progress restarts at 0 for
										// each file.
										progressDialog.setTitle("Загрузка фотографий " + (finalI + 1) + "/" + photos.size());
										progressDialog.setProgress(0);
										progressDialog.show();
									}
								});

								Builders.Any.M builder = Ion.with(context).load("POST", SERVER_URL_NEW + METHOD_FILE_UPLOAD)
										.setHeader(createRequestHeaders(context))
										.uploadProgressDialog(progressDialog)
										.uploadProgressHandler(new ProgressCallback() {
											@Override
											public void onProgress(long downloaded, long total) {
												DLog.d(LOG_TAG, "isMainThread() " + ThreadUtils.isMainThread());
												DLog.d(LOG_TAG, "total = " + total + ", downloaded(uploaded) = " + downloaded);
												// Percentage of bytes sent: 512 of 2048 gives (512 *
												// 100) / 2048 = 25. The multiplication runs in long,
												// so large files do not overflow before the
												// division.
												int progress = (int) ((downloaded * 100) / total);
												progressDialog.setProgress(progress);
											}
										})
										.setMultipartFile("files[]", "image/jpeg", image);

								DLog.d(LOG_TAG, "url " + SERVER_URL_NEW + METHOD_FILE_UPLOAD);

								// Tagging the request with imageGroup puts it within reach of the
								// Cancel button.
								Future<JsonObject> future = builder.group(imageGroup).asJsonObject();
								try {
									// Blocks this background thread until the upload finishes or
									// fails.
									final JsonObject result = future.get();

									final int finalI1 = i;
									ThreadUtils.runOnUiThread(new Runnable() {
										@Override
										public void run() {
											// The dialog is closed after the last index succeeds,
											// or once the loop ends; between photos it stays open
											// and is reset to 0.
											if (finalI1 == photos.size() - 1) {
												progressDialog.dismiss();
											}
											// Reports success for this index on the UI thread,
											// after the dismissal check above.
											callback.onCompleted(null, result, finalI1);
										}
									});

								} catch (InterruptedException | ExecutionException e) {
									// Any failure, including interruption, is reported with the
									// index of the failed photo, and the break leaves all later
									// photos unsent.
									final Exception finalE = e;
									ThreadUtils.runOnUiThread(new Runnable() {
										@Override
										public void run() {
											progressDialog.dismiss();
											callback.onCompleted(finalE, null, finalI);
										}
									});

									break;
								}
							}
						} else {
							// The index is captured in a final local because the Runnable runs
							// later on the UI thread, after the loop variable has moved on.
							final int finalI = i;
							ThreadUtils.runOnUiThread(new Runnable() {
								@Override
								public void run() {
									callback.onCompleted(null, null, finalI);
								}
							});
						}

						DLog.d(LOG_TAG, "bottom");
					}

					// Runs after the loop whether it ended normally or through break;
					// Dialog.dismiss on a dialog that is not showing does nothing.
					ThreadUtils.runOnUiThread(new Runnable() {
						@Override
						public void run() {
							progressDialog.dismiss();
						}
					});
				}
			});
		}
	}

	//*****************************************************************************************************************************
	public static Future<Response<JsonObject>> postAd(final Context context, final boolean edit, String email, String section, AdSaveModel adSaveModel, FutureCallback<Response<JsonObject>> callback) {
		// Saves an ad: the model is flattened through Gson into a map, each entry becomes one or
		// more form fields named as the server expects, and the request goes to the section's add
		// or edit path with the WSSE header.
		DLog.d(LOG_TAG, "postAd");

		Future<Response<JsonObject>> future = null;

		if (context != null) {
			DLog.d(LOG_TAG, "adSaveModel " + adSaveModel);

			if (!edit) {
				DLog.d(LOG_TAG, "add");

			} else {
				DLog.d(LOG_TAG, "edit");
			}

			GsonBuilder gsonBuilder = new GsonBuilder();
			// Fields marked transient never reach the form. Long and boxed Integer values become
			// strings, so they come back from the map as "5" rather than 5.0.
			Gson gson = gsonBuilder
					.excludeFieldsWithModifiers(Modifier.TRANSIENT)
					.setLongSerializationPolicy(LongSerializationPolicy.STRING)
					.registerTypeAdapter(Integer.class, new JsonSerializer<Integer>() {
						@Override
						public JsonElement serialize(Integer src, Type typeOfSrc, JsonSerializationContext context) {
							DLog.d(LOG_TAG, "serialize");
							DLog.d(LOG_TAG, "src " + src);
							DLog.d(LOG_TAG, "typeOfSrc " + typeOfSrc);

							return new JsonPrimitive(String.valueOf(src));
						}
					})
					.create();
			Type mapType = new TypeToken<Map<String, Object>>() {
			}.getType();
			String toJson = gson.toJson(adSaveModel);
			Map<String, Object> params = gson.fromJson(toJson, mapType);

			DLog.d(LOG_TAG, "params " + params);

			// An unknown section gives an empty path, so the post would go to the bare base URL.
			String url = SERVER_URL_NEW + getAddEditMethod(section, edit);
			Builders.Any.B builder = Ion.with(context).load("POST", url);
			builder.setHeader(createRequestHeaders(context, email));

			// List entries become repeated fields or nested ids, some scalar keys are renamed for
			// parts_auto, and every other scalar goes out under its own key.
			for (Map.Entry<String, Object> entry : params.entrySet()) {
				if (entry.getValue() instanceof List<?>) {
					DLog.d(LOG_TAG, "entry.getKey() " + entry.getKey());

					for (Object object : (List<?>) entry.getValue()) {
						DLog.d(LOG_TAG, "object " + object);
						DLog.d(LOG_TAG, "object.getClass() " + object.getClass());

						if (object instanceof Photo) {
							// Photo objects are skipped
						} else if (object instanceof Map) {
							// Each photo map contributes its uploadImageURL as one photo[] value,
							// so every photo needs its upload URL set before the ad is saved.
							if (entry.getKey().equals("photos")) {
								Object uploadImageURL = ((Map) object).get("uploadImageURL");
								String photoUrl = uploadImageURL.toString();
								builder.setBodyParameter("photo[]", photoUrl);
								DLog.d(LOG_TAG, "photo " + photoUrl);
							}
							// For trans, driving_gear, helm, engine_type and color the list holds
							// maps, and each element's "id" is sent under the list's key.
							if (entry.getKey().equals("trans")) {
								builder.setBodyParameter("trans", String.valueOf(((Map) object).get("id")));
							}
							if (entry.getKey().equals("driving_gear")) {
								Map<String, Object> map = (Map<String, Object>) object;
								Object value = map.get("id");
								builder.setBodyParameter(entry.getKey(), String.valueOf(value));
							}
							if (entry.getKey().equals("helm")) {
								Map<String, Object> map = (Map<String, Object>) object;
								Object value = map.get("id");
								builder.setBodyParameter(entry.getKey(), String.valueOf(value));
							}
							if (entry.getKey().equals("engine_type")) {
								Map<String, Object> map = (Map<String, Object>) object;
								Object value = map.get("id");
								builder.setBodyParameter(entry.getKey(), String.valueOf(value));
							}
							if (entry.getKey().equals("color")) {
								Map<String, Object> map = (Map<String, Object>) object;
								Object value = map.get("id");
								builder.setBodyParameter(entry.getKey(), String.valueOf(value));
							}
						} else {
							// Plain list values are used only for phones, sent as cont_phone[],
							// and for sound_options[]; the cast requires them to be strings.
							if (entry.getKey().equals("phones")) {
								builder.setBodyParameter("cont_phone[]", (String) object);
							}
							if (entry.getKey().equals("sound_options[]")) {
								builder.setBodyParameter(entry.getKey(), (String) object);
							}
						}
					}

					DLog.d(LOG_TAG, "list " + entry);

				} else {
					DLog.d(LOG_TAG, "entry " + entry);
					DLog.d(LOG_TAG, "entry.getValue().getClass() " + entry.getValue().getClass());
					// Key renames for parts_auto: price becomes price_add and currencyType becomes
					// typecurrency, while cont_town keeps its name; other sections use price,
					// currency_t and id_town.
					if (entry.getKey().equals("price")) {
						builder.setBodyParameter(section.equals("parts_auto") ? "price_add" : "price", String.valueOf(entry.getValue()));
					} else if (entry.getKey().equals("currencyType")) {
						builder.setBodyParameter(section.equals("parts_auto") ? "typecurrency" : "currency_t", String.valueOf(entry.getValue()));
					} else if (entry.getKey().equals("cont_town")) {
						builder.setBodyParameter(section.equals("parts_auto") ? "cont_town" : "id_town", String.valueOf(entry.getValue()));
					} else if (entry.getKey().equals("typepower")) {
						// Object-valued entries from here to tyre_weather send only their nested
						// "id", under the entry's own key.
						Map<String, Object> map = (Map<String, Object>) entry.getValue();
						Object value = map.get("id");
						builder.setBodyParameter(entry.getKey(), String.valueOf(value));
					} else if (entry.getKey().equals("typetuning")) {
						Map<String, Object> map = (Map<String, Object>) entry.getValue();
						Object value = map.get("id");
						builder.setBodyParameter(entry.getKey(), String.valueOf(value));
					} else if (entry.getKey().equals("sound_type")) {
						Map<String, Object> map = (Map<String, Object>) entry.getValue();
						Object value = map.get("id");
						builder.setBodyParameter(entry.getKey(), String.valueOf(value));
					} else if (entry.getKey().equals("sound_class")) {
						Map<String, Object> map = (Map<String, Object>) entry.getValue();
						Object value = map.get("id");
						builder.setBodyParameter(entry.getKey(), String.valueOf(value));
					} else if (entry.getKey().equals("sound_size")) {
						Map<String, Object> map = (Map<String, Object>) entry.getValue();
						Object value = map.get("id");
						builder.setBodyParameter(entry.getKey(), String.valueOf(value));
					} else if (entry.getKey().equals("tyre_category")) {
						Map<String, Object> map = (Map<String, Object>) entry.getValue();
						Object value = map.get("id");
						builder.setBodyParameter(entry.getKey(), String.valueOf(value));
					} else if (entry.getKey().equals("tyre_weather")) {
						Map<String, Object> map = (Map<String, Object>) entry.getValue();
						Object value = map.get("id");
						builder.setBodyParameter(entry.getKey(), String.valueOf(value));
					} else {
						// All remaining scalars are sent as String.valueOf of the map value, so a
						// boolean field goes out as "true" or "false".
						builder.setBodyParameter(entry.getKey(), String.valueOf(entry.getValue()));
					}
				}
			}

			DLog.d(LOG_TAG, "request " + builder);
			DLog.d(LOG_TAG, "url " + url);

			// withResponse lets the callback see the HTTP status along with the parsed JSON.
			future = builder.asJsonObject().withResponse();
			future.setCallback(callback);
		}

		return future;
	}

	//*****************************************************************************************************************************
	public static Future<JsonObject> markAdAsSold(final Context context, final String email, final String section, final String adId, FutureCallback<JsonObject> callback) {
		// Marks an ad sold by posting its identifier as the "hash" field to the section key
		// followed by "/sell". The key goes into the path exactly as given, e.g. "cars" gives
		// "cars/sell".
		DLog.d(LOG_TAG, "deleteAd");
		Future<JsonObject> future = null;

		if (context != null) {
			String url = SERVER_URL_NEW + section + "/sell";

			Builders.Any.B builder = Ion.with(context).load("POST", url).setHeader(createRequestHeaders(context, email));
			builder.setBodyParameter("hash", adId);

			DLog.d(LOG_TAG, "url " + url);

			future = builder.asJsonObject();
			future.setCallback(callback);
		}

		return future;
	}

	//*****************************************************************************************************************************
	public static Future<JsonObject> deleteAd(final Context context, final String email, final String section, final String adId, final String hash, FutureCallback<JsonObject> callback) {
		// Two addressing schemes. For parts_auto the ad id is appended to the path and no form
		// body is sent, e.g. id 77 posts to "partsauto/delete/77"; for other sections the path is
		// fixed and hash goes in the body, leaving adId out of the request.
		DLog.d(LOG_TAG, "deleteAd");

		Future<JsonObject> future = null;

		if (context != null) {
			DLog.d(LOG_TAG, "adId " + adId);

			String url = SERVER_URL_NEW + getDeleteMethod(section);
			if (section.equals("parts_auto")) {
				url += "/" + adId;
			}
			Builders.Any.B builder = Ion.with(context).load("POST", url).setHeader(createRequestHeaders(context, email));

			if (!section.equals("parts_auto")) {
				builder.setBodyParameter("hash", hash);
			}

			DLog.d(LOG_TAG, "url " + url);

			future = builder.asJsonObject();
			future.setCallback(callback);
		}

		return future;
	}

	//*****************************************************************************************************************************
	public static Future<JsonElement> getFavorites(Context context, String email, Long categoryId, FutureCallback<JsonElement> callback) {
		// A null categoryId lists all favorites; a value is added as a path segment, e.g. 4 gives
		// "favorites/my/4". The callback is optional here, so a caller may wait on the returned
		// future instead; with setHandler(null) a callback runs off the main thread.
		DLog.d(LOG_TAG, "getFavorites");

		Future<JsonElement> future = null;

		if (context != null) {
			String url;
			if (categoryId == null) {
				url = SERVER_URL_NEW + METHOD_FAVORITES;
			} else {
				url = SERVER_URL_NEW + METHOD_FAVORITES + "/" + categoryId;
			}

			DLog.d(LOG_TAG, "url " + url);

			Builders.Any.B builder = Ion.with(context).load("GET", url).setHeader(createRequestHeaders(context, email)).setHandler(null);
			builder.addQuery("photo_sizes[small]", "320x240");
			future = builder.as(JsonElement.class);
			if (callback != null) {
				future.setCallback(callback);
			}
		}

		return future;
	}

	//*****************************************************************************************************************************
	public static Future<Response<JsonElement>> getFavoritesCategories(Context context, String email, FutureCallback<Response<JsonElement>> callback) {
		// Loads the user's favorite categories; the response wrapper exposes the HTTP status next
		// to the JSON.
		DLog.d(LOG_TAG, "favoritesCategories");

		Future<Response<JsonElement>> future = null;

		if (context != null) {
			String url = SERVER_URL_NEW + METHOD_FAVORITES_CATEGORIES;

			DLog.d(LOG_TAG, "url " + url);

			future = Ion.with(context).load("GET", url).setHeader(createRequestHeaders(context, email)).as(JsonElement.class).withResponse();
			future.setCallback(callback);
		}

		return future;
	}

	//*****************************************************************************************************************************
	public static Future<JsonObject> favoritesAdd(Context context, String email, String id, int type, long categoryId, String categoryName, String note, FutureCallback<JsonObject> callback) {
		// Adds one ad to favorites. id, type and categoryId are always sent, categoryName and note
		// only when non-empty. The small photo size is added with addQuery, so on this POST it
		// travels in the URL rather than the body.
		DLog.d(LOG_TAG, "favoritesAdd");
		DLog.d(LOG_TAG, "adId " + id);
		DLog.d(LOG_TAG, "typeId " + type);
		DLog.d(LOG_TAG, "categoryId " + categoryId);
		DLog.d(LOG_TAG, "categoryName " + categoryName);
		DLog.d(LOG_TAG, "note " + note);

		Future<JsonObject> future = null;

		if (context != null) {
			String url = SERVER_URL_NEW + METHOD_FAVORITES_ADD;

			DLog.d(LOG_TAG, "url " + url);

			Builders.Any.B builder = Ion.with(context).load("POST", url).setHeader(createRequestHeaders(context, email));
			builder.setBodyParameter("id", id);
			builder.setBodyParameter("type", String.valueOf(type));
			builder.setBodyParameter("categoryId", String.valueOf(categoryId));
			if (!TextUtils.isEmpty(categoryName)) {
				builder.setBodyParameter("categoryName", categoryName);
			}
			if (!TextUtils.isEmpty(note)) {
				builder.setBodyParameter("note", note);
			}
			builder.addQuery("photo_sizes[small]", "320x240");

			DLog.d(LOG_TAG, "request " + builder);

			future = builder.asJsonObject();
			future.setCallback(callback);
		}

		return future;
	}

	//*****************************************************************************************************************************
	public static Future<JsonObject> favoritesAddBulk(Context context, String email, Cursor cursor, FutureCallback<JsonObject> callback) {
		// Uploads many favorites in one POST, one indexed group per cursor row: row 0 becomes
		// items[0][id], items[0][type], items[0][categoryId] and items[0][categoryName]. The
		// cursor is read from first row to last but not closed, so the caller keeps ownership. A
		// null or empty cursor still sends a request with no items.
		Future<JsonObject> future = null;

		if (context != null) {
			String url = SERVER_URL_NEW + METHOD_FAVORITES_ADDBULK;

			DLog.d(LOG_TAG, "url " + url);

			Builders.Any.B builder = Ion.with(context).load("POST", url).setHeader(createRequestHeaders(context, email));
			int i = 0;
			if (cursor != null && cursor.moveToFirst()) {
				do {
					// The cursor must have ad_id and chapter columns; getColumnIndex returns -1
					// for a missing column and reading that index fails.
					String id = cursor.getString(cursor.getColumnIndex("ad_id"));
					String chapter = cursor.getString(cursor.getColumnIndex("chapter"));
					builder.setBodyParameter("items[" + i + "][" + "id" + "]", id);
					// The favorite type id is derived from the chapter text by MigrateUtils.
					builder.setBodyParameter("items[" + i + "][" + "type" + "]", String.valueOf(MigrateUtils.getFavoriteTypeIdFromChapter(chapter)));
					builder.setBodyParameter("items[" + i + "][" + "categoryId" + "]", String.valueOf(-1));
					// Every item sent this way goes to category -1 under the same fixed category
					// name.
					builder.setBodyParameter("items[" + i + "][" + "categoryName" + "]", "Архив");
					i++;
				} while (cursor.moveToNext());
			}

			DLog.d(LOG_TAG, "request " + builder);

			future = builder.asJsonObject();
			future.setCallback(callback);
		}

		return future;
	}

	//*****************************************************************************************************************************
	public static Future<JsonObject> favoritesAddNote(Context context, String email, String id, int typeId, long categoryId, String note, FutureCallback<JsonObject> callback) {
		// Sets the note on one favorite; unlike favoritesAdd, the note field is sent even when
		// empty.
		DLog.d(LOG_TAG, "favoritesAddNote");
		DLog.d(LOG_TAG, "adId " + id);
		DLog.d(LOG_TAG, "typeId " + typeId);
		DLog.d(LOG_TAG, "categoryId " + categoryId);
		DLog.d(LOG_TAG, "note " + note);

		Future<JsonObject> future = null;

		if (context != null) {
			String url = SERVER_URL_NEW + METHOD_FAVORITES_NOTE;

			DLog.d(LOG_TAG, "url " + url);

			Builders.Any.B builder = Ion.with(context).load("POST", url).setHeader(createRequestHeaders(context, email));
			builder.setBodyParameter("id", id);
			builder.setBodyParameter("type", String.valueOf(typeId));
			builder.setBodyParameter("categoryId", String.valueOf(categoryId));
			builder.setBodyParameter("note", note);

			DLog.d(LOG_TAG, "request " + builder);

			future = builder.asJsonObject();
			future.setCallback(callback);
		}

		return future;
	}

	//*****************************************************************************************************************************
	public static Future<JsonObject> favoritesRemove(Context context, String email, String id, int typeId, long categoryId, FutureCallback<JsonObject> callback) {
		// Removes one favorite, identified by ad id, type and category id sent as form fields.
		DLog.d(LOG_TAG, "favoritesRemove");

		Future<JsonObject> future = null;

		if (context != null) {
			String url = SERVER_URL_NEW + METHOD_FAVORITES_REMOVE;

			DLog.d(LOG_TAG, "url " + url);
			DLog.d(LOG_TAG, "adId " + id);
			DLog.d(LOG_TAG, "typeId " + typeId);
			DLog.d(LOG_TAG, "categoryId " + categoryId);

			Builders.Any.B builder = Ion.with(context).load("POST", url).setHeader(createRequestHeaders(context, email));
			builder.setBodyParameter("id", id);
			builder.setBodyParameter("type", String.valueOf(typeId));
			builder.setBodyParameter("categoryId", String.valueOf(categoryId));

			DLog.d(LOG_TAG, "request " + builder);

			future = builder.asJsonObject();
			future.setCallback(callback);
		}

		return future;
	}

	//*****************************************************************************************************************************
	public static Future<JsonObject> favoritesRemoveCategory(Context context, String email, long type, long categoryId, FutureCallback<JsonObject> callback) {
		// Both ids go into the path, e.g. type 2 and category 5 give
		// "favorites/removecategory/2/5"; no form body is sent.
		DLog.d(LOG_TAG, "favoritesRemoveCategory");

		Future<JsonObject> future = null;

		if (context != null) {
			String url = SERVER_URL_NEW + METHOD_FAVORITES_REMOVE_CATEGORY + "/" + type + "/" + categoryId;

			DLog.d(LOG_TAG, "url " + url);

			future = Ion.with(context).load("POST", url).setHeader(createRequestHeaders(context, email)).asJsonObject();
			future.setCallback(callback);
		}

		return future;
	}

	//*****************************************************************************************************************************
	public static Future<? extends JsonElement> getSubscriptions(Context context, String email, FutureCallback<JsonObject> callback) {
		// Fetches the user's subscriptions as a JSON object; with setHandler(null) the callback
		// runs off the main thread.
		DLog.d(LOG_TAG, "getSubscriptions");

		Future<JsonObject> future = null;

		if (context != null) {
			String url = SERVER_URL_NEW + METHOD_SUBSCRIPTIONS;

			DLog.d(LOG_TAG, "url " + url);

			future = Ion.with(context).load("GET", url).setHeader(createRequestHeaders(context, email)).setHandler(null).asJsonObject();
			future.setCallback(callback);
		}
		return future;
	}

	//*****************************************************************************************************************************
	public static Future<Response<JsonObject>> subscriptionsAdd(Context context, String email, String param, FutureCallback<Response<JsonObject>> callback) {
		// Sends the subscription definition as one opaque "param" string that this method neither
		// builds nor checks.
		DLog.d(LOG_TAG, "subscriptionsAdd");

		Future<Response<JsonObject>> future = null;

		if (context != null) {
			String url = SERVER_URL_NEW + METHOD_SUBSCRIPTIONS_ADD;

			DLog.d(LOG_TAG, "url " + url);

			Builders.Any.B builder = Ion.with(context).load("POST", url).setHeader(createRequestHeaders(context, email));
			builder.setBodyParameter("param", param);

			DLog.d(LOG_TAG, "request " + builder);

			future = builder.asJsonObject().withResponse();
			future.setCallback(callback);
		}

		return future;
	}

	//*****************************************************************************************************************************
	public static Future<JsonObject> subscriptionsRemove(Context context, String email, long subscriptionId, FutureCallback<JsonObject> callback) {
		// The subscription id goes into the path, e.g. 42 gives "subscriptions/remove/42".
		DLog.d(LOG_TAG, "subscriptionsRemove");

		Future<JsonObject> future = null;

		if (context != null) {
			String url = SERVER_URL_NEW + METHOD_SUBSCRIPTIONS_REMOVE + "/" + subscriptionId;

			DLog.d(LOG_TAG, "url " + url);

			future = Ion.with(context).load("POST", url).setHeader(createRequestHeaders(context, email)).asJsonObject();
			future.setCallback(callback);
		}

		return future;
	}

	//*****************************************************************************************************************************
	public static Future<JsonObject> subscriptionsSetPeriod(Context context, String email, long id, int period, FutureCallback<JsonObject> callback) {
		// Sends the subscription id and its period as form fields; period is passed through
		// without checks.
		DLog.d(LOG_TAG, "subscriptionsSetPeriod");

		Future<JsonObject> future = null;

		if (context != null) {
			String url = SERVER_URL_NEW + METHOD_SUBSCRIPTIONS_SET_PERIOD;

			DLog.d(LOG_TAG, "url " + url);

			Builders.Any.B builder = Ion.with(context).load("POST", url).setHeader(createRequestHeaders(context, email));
			builder.setBodyParameter("id", String.valueOf(id));
			builder.setBodyParameter("period", String.valueOf(period));

			DLog.d(LOG_TAG, "request " + builder);

			future = builder.asJsonObject();
			future.setCallback(callback);
		}

		return future;
	}

	//*****************************************************************************************************************************
	public static Future<JsonObject> subscriptionsSwitchNotify(Context context, String email, long id, boolean isEnabled, FutureCallback<JsonObject> callback) {
		DLog.d(LOG_TAG, "subscriptionsSwitchNotify");

		Future<JsonObject> future = null;

		if (context != null) {
			String url = SERVER_URL_NEW + METHOD_SUBSCRIPTIONS_SWITCH_NOTIFY;

			DLog.d(LOG_TAG, "url " + url);

			Builders.Any.B builder = Ion.with(context).load("POST", url).setHeader(createRequestHeaders(context, email));
			builder.setBodyParameter("id", String.valueOf(id));
			// The flag is sent as a number produced by Utilities.boolToInt rather than as "true"
			// or "false".
			builder.setBodyParameter("switchto", String.valueOf(Utilities.boolToInt(isEnabled)));

			DLog.d(LOG_TAG, "request " + builder);

			future = builder.asJsonObject();
			future.setCallback(callback);
		}

		return future;
	}

	//*****************************************************************************************************************************
	public static Future<? extends JsonElement> getMyBlackList(Context context, String email, FutureCallback<JsonObject> callback) {
		// Fetches the user's blacklist as a JSON object with the WSSE header.
		DLog.d(LOG_TAG, "getMyBlackList");

		Future<JsonObject> future = null;

		if (context != null) {
			String url = SERVER_URL_NEW + METHOD_BLACKLIST;

			DLog.d(LOG_TAG, "url " + url);

			future = Ion.with(context).load("GET", url).setHeader(createRequestHeaders(context, email)).asJsonObject();
			future.setCallback(callback);
		}
		return future;
	}

	//*****************************************************************************************************************************
	public static Future<JsonObject> blackListAdd(Context context, String email, long firmId, long sellerId, String type, String note, FutureCallback<JsonObject> callback) {
		// Adds a blacklist entry. The firm id is always sent; a sellerId of 0 leaves the seller
		// field out, and the note is sent only when non-empty.
		DLog.d(LOG_TAG, "blackListAdd");
		DLog.d(LOG_TAG, "firmId " + firmId);
		DLog.d(LOG_TAG, "sellerId " + sellerId);
		DLog.d(LOG_TAG, "type " + type);
		DLog.d(LOG_TAG, "note " + note);

		Future<JsonObject> future = null;

		if (context != null) {
			String url = SERVER_URL_NEW + METHOD_BLACKLIST_ADD;

			DLog.d(LOG_TAG, "url " + url);

			Builders.Any.B builder = Ion.with(context).load("POST", url).setHeader(createRequestHeaders(context, email));
			builder.setBodyParameter("blacklist_id_firms", String.valueOf(firmId));
			if (sellerId != 0) {
				builder.setBodyParameter("blacklist_seller_id", String.valueOf(sellerId));
			}
			builder.setBodyParameter("blacklist_type", type);
			if (!TextUtils.isEmpty(note)) {
				builder.setBodyParameter("blacklist_note", note);
			}

			DLog.d(LOG_TAG, "request " + builder);

			future = builder.asJsonObject();
			future.setCallback(callback);
		}

		return future;
	}

	//*****************************************************************************************************************************
	public static Future<JsonObject> blackListDelete(final Context context, String email, long id, final CustomHandler onFinish) {
		// Removes a blacklist entry and reports through onFinish, which must be non-null when a
		// reply arrives: (true, null, 0) on success or (false, null, code) for codes of 1000 or
		// more. A network error is shown as a toast and onFinish is not called.
		DLog.d(LOG_TAG, "blackListDelete");

		Future<JsonObject> future = null;

		if (context != null) {
			String url = SERVER_URL_NEW + METHOD_BLACKLIST_DELETE;

			DLog.d(LOG_TAG, "url " + url);

			Builders.Any.B builder = Ion.with(context).load("POST", url).setHeader(createRequestHeaders(context, email));
			builder.setBodyParameter("id", String.valueOf(id));

			future = builder.asJsonObject();
			future.setCallback(new FutureCallback<JsonObject>() {
				@Override
				public void onCompleted(Exception e, JsonObject result) {
					if (e != null) {
						e.printStackTrace();
						ToastUtils.showToast(context, Utilities.getErrorMessage(e));

					} else if (result != null) {
						DLog.d(LOG_TAG, "result " + result);

						int errorCode = result.get("code") != null ? result.get("code").getAsInt() : 0;
						if (errorCode >= 1000) {
							onFinish.onCompleted(false, null, errorCode);
						} else {
							onFinish.onCompleted(true, null, 0);
						}
					}
				}
			});
		}

		return future;
	}

	//*****************************************************************************************************************************
	public static Future<JsonObject> complain(Context context, String email, String id, String type, String queryBody,
	                                          FutureCallback<JsonObject> callback) {
		// Posts a complaint about item id of the given type, with the free text sent as
		// query_body.
		DLog.d(LOG_TAG, "complain");

		Future<JsonObject> future = null;

		if (context != null) {
			String url = SERVER_URL_NEW + METHOD_COMPLAIN;

			DLog.d(LOG_TAG, "url " + url);

			Builders.Any.B builder = Ion.with(context).load("POST", url).setHeader(createRequestHeaders(context, email));
			builder.setBodyParameter("id", id);
			builder.setBodyParameter("type", type);
			builder.setBodyParameter("query_body", queryBody);

			future = builder.asJsonObject();
			future.setCallback(callback);
		}

		return future;
	}

	//*****************************************************************************************************************************
	public static Future<JsonElement> getMyPhones(final Context context, String email, final CustomHandler onFinish) {
		// Loads the user's phones. An array reply is turned into Phone records, stored through
		// MyPhonesFragment and reported as success, also when empty; an object reply with a code
		// of 1000 or more is reported with that code. A canceled request is not reported, while
		// other errors go to onFinish with a message.
		DLog.d(LOG_TAG, "getMyPhones");

		Future<JsonElement> future = null;

		if (context != null) {
			String url = SERVER_URL_NEW + METHOD_PHONES;

			DLog.d(LOG_TAG, "url " + url);

			future = Ion.with(context).load("GET", url).setHeader(createRequestHeaders(context, email)).as(JsonElement.class);
			future.setCallback(new FutureCallback<JsonElement>() {
				@Override
				public void onCompleted(Exception e, JsonElement result) {
					if (e != null) {
						e.printStackTrace();
						if (!(e instanceof CancellationException)) {
							onFinish.onCompleted(false, Utilities.getErrorMessage(e), 0);
						}

					} else if (result != null) {
						DLog.d(LOG_TAG, "result " + result);
						DLog.d(LOG_TAG, "result.isJsonObject() " + result.isJsonObject());
						DLog.d(LOG_TAG, "result.isJsonArray() " + result.isJsonArray());

						if (result.isJsonObject()) {
							JsonObject jsonObject = result.getAsJsonObject();
							// A missing or JSON-null code counts as 0.
							int errorCode = jsonObject.get("code") != null && !jsonObject.get("code").isJsonNull() ? jsonObject.get("code").getAsInt() : 0;
							if (errorCode >= 1000) {
								onFinish.onCompleted(false, null, errorCode);
							}

						} else if (result.isJsonArray()) {
							JsonArray jsonArray = result.getAsJsonArray();
							if (jsonArray.size() > 0) {
								List<Phone> records = new ArrayList<>();
								for (JsonElement jsonElement : jsonArray) {
									records.add(new Phone(jsonElement.getAsJsonObject()));
								}
								MyPhonesFragment.insertRecordsInDB(records);
								// The list is emptied as soon as the insert call returns, so
								// anything holding on to it afterwards sees no records.
								records.clear();
							}
							onFinish.onCompleted(true, null, 0);
						}
					}
				}
			});
		}

		return future;
	}

	//*****************************************************************************************************************************
	public static Future<? extends JsonElement> phoneAdd(Context context, String email, String phone, FutureCallback<JsonObject> callback) {
		// Adds a phone number to the account; the reply goes unchanged to the callback.
		DLog.d(LOG_TAG, "phoneAdd");

		Future<JsonObject> future = null;

		if (context != null) {
			String url = SERVER_URL_NEW + METHOD_PHONE_ADD;

			DLog.d(LOG_TAG, "url " + url);
			DLog.d(LOG_TAG, "phone " + phone);

			Builders.Any.B builder = Ion.with(context).load("POST", url).setHeader(createRequestHeaders(context, email));
			builder.setBodyParameter("phone", phone);

			future = builder.asJsonObject();
			future.setCallback(callback);
		}
		return future;
	}

	//*****************************************************************************************************************************
	public static Future<? extends JsonElement> phoneConfirm(Context context, String email, long id, String smsCode, String phone, FutureCallback<JsonObject> callback) {
		// Confirms a phone, sending its id, the SMS code and the number together as form fields.
		DLog.d(LOG_TAG, "phoneConfirm");

		Future<JsonObject> future = null;

		if (context != null) {
			String url = SERVER_URL_NEW + METHOD_PHONE_CONFIRM;

			DLog.d(LOG_TAG, "url " + url);
			DLog.d(LOG_TAG, "id " + id);
			DLog.d(LOG_TAG, "code " + smsCode);
			DLog.d(LOG_TAG, "phone " + phone);

			Builders.Any.B builder = Ion.with(context).load("POST", url).setHeader(createRequestHeaders(context, email));
			builder.setBodyParameter("id", String.valueOf(id));
			builder.setBodyParameter("code", smsCode);
			builder.setBodyParameter("phone", phone);

			future = builder.asJsonObject();
			future.setCallback(callback);
		}
		return future;
	}

	//*****************************************************************************************************************************
	public static Future<? extends JsonElement> phoneRemove(Context context, String email, long id, FutureCallback<JsonObject> callback) {
		// Removes a phone by its id, sent as a form field.
		DLog.d(LOG_TAG, "phoneRemove");

		Future<JsonObject> future = null;

		if (context != null) {
			String url = SERVER_URL_NEW + METHOD_PHONE_REMOVE;

			DLog.d(LOG_TAG, "url " + url);
			DLog.d(LOG_TAG, "id " + id);

			Builders.Any.B builder = Ion.with(context).load("POST", url).setHeader(createRequestHeaders(context, email));
			builder.setBodyParameter("id", String.valueOf(id));

			future = builder.asJsonObject();
			future.setCallback(callback);
		}
		return future;
	}

	//*****************************************************************************************************************************
	public static Future<? extends JsonElement> getHandbookSynonyms(final Context context, final Uri contentUri,
	                                                                final HandbookDataInterface handbookDataInterface, final HandbookFinishLoadCallback callback) {
		// Loads synonyms, which arrive as an object holding a "synonyms" array. A non-empty array
		// is converted and stored through handbookDataInterface when one is given. The callback
		// gets null on failure and on success alike, so callers learn only that loading has
		// finished and read the records from storage.
		DLog.d(LOG_TAG, "getHandbookSynonyms");

		Future<JsonObject> future = null;

		if (context != null) {
			String url = SERVER_URL_NEW + METHOD_HANDBOOK_SYNONYMS;

			DLog.d(LOG_TAG, "url " + url);

			// The handbook loaders all use setHandler(null), so parsing and the storage calls run
			// off the main thread.
			future = Ion.with(context).load("GET", url).setHeader(createRequestHeaders(context)).setHandler(null).asJsonObject();
			future.setCallback(new FutureCallback<JsonObject>() {
				@Override
				public void onCompleted(Exception e, JsonObject result) {
					if (e != null) {
						e.printStackTrace();
						DLog.d(LOG_TAG, "e.toString() " + e.toString());
						ToastUtils.showToast(context, Utilities.getErrorMessage(e));
						callback.onCompleted(null);

					} else if (result != null) {
						DLog.d(LOG_TAG, "result " + result);
						DLog.d(LOG_TAG, "result.size() " + result.size());

						if (result.isJsonObject()) {
							JsonArray jsonArray = result.getAsJsonObject().get("synonyms").getAsJsonArray();
							if (jsonArray != null && jsonArray.size() > 0) {
								DLog.d(LOG_TAG, "jsonArray.size() " + result.size());
								List<HandbookRecordSynonym> records = new ArrayList<>(result.size());
								for (JsonElement jsonElement : jsonArray) {
									records.add(new HandbookRecordSynonym(jsonElement.getAsJsonObject()));
								}
								if (handbookDataInterface != null) {
									handbookDataInterface.insertRecordsInDB(contentUri, records);
								}
							}
							callback.onCompleted(null);
						}
					}
				}
			});
		}

		return future;
	}

	//*****************************************************************************************************************************
	public static Future<? extends JsonElement> getHandbookCountries(final Context context, final Uri contentUri,
	                                                                 final HandbookDataInterface handbookDataInterface, final HandbookFinishLoadCallback callback) {
		// Requests the country list with the device headers only; a failure shows a toast and
		// passes null to the callback.
		DLog.d(LOG_TAG, "getHandbookCountries");

		Future<JsonArray> future = null;

		if (context != null) {
			String url = SERVER_URL_NEW + METHOD_HANDBOOK_COUNTRIES;

			DLog.d(LOG_TAG, "url " + url);

			future = Ion.with(context).load("GET", url).setHeader(createRequestHeaders(context)).setHandler(null).asJsonArray();
			future.setCallback(new FutureCallback<JsonArray>() {
				@Override
				public void onCompleted(Exception e, JsonArray result) {
					if (e != null) {
						e.printStackTrace();
						DLog.d(LOG_TAG, "e.toString() " + e.toString());
						ToastUtils.showToast(context, Utilities.getErrorMessage(e));
						callback.onCompleted(null);

					} else if (result != null) {
						DLog.d(LOG_TAG, "result " + result);
						DLog.d(LOG_TAG, "result.size() " + result.size());

					}
				}
			});
		}

		return future;
	}

	//*****************************************************************************************************************************
	public static Future<? extends JsonElement> getHandbookRegions(final Context context, final Uri contentUri,
	                                                               final HandbookDataInterface handbookDataInterface, final HandbookFinishLoadCallback callback) {
		// The handbook loaders from here on share one shape: a GET with device headers, then on
		// failure a toast and callback(null), and on success one model per array element, stored
		// through handbookDataInterface when non-null and passed to the callback. An empty array
		// gives an empty list, which callers can tell apart from the null of a failure.
		DLog.d(LOG_TAG, "getHandbookRegions");

		Future<JsonArray> future = null;

		if (context != null) {
			// The region list always asks for the path with the fixed value 1 appended.
			String url = SERVER_URL_NEW + METHOD_HANDBOOK_REGIONS + 1;

			DLog.d(LOG_TAG, "url " + url);

			future = Ion.with(context).load("GET", url).setHeader(createRequestHeaders(context)).setHandler(null).asJsonArray();
			future.setCallback(new FutureCallback<JsonArray>() {
				@Override
				public void onCompleted(Exception e, JsonArray result) {
					if (e != null) {
						e.printStackTrace();
						DLog.d(LOG_TAG, "e.toString() " + e.toString());
						ToastUtils.showToast(context, Utilities.getErrorMessage(e));
						callback.onCompleted(null);

					} else if (result != null) {
						DLog.d(LOG_TAG, "result " + result);
						DLog.d(LOG_TAG, "result.size() " + result.size());
						List<Region> records = new ArrayList<>(result.size());
						for (JsonElement jsonElement : result) {
							records.add(new Region(jsonElement.getAsJsonObject()));
						}
						if (handbookDataInterface != null) {
							handbookDataInterface.insertRecordsInDB(contentUri, records);
						}
						callback.onCompleted(records);
					}
				}
			});
		}

		return future;
	}

	//*****************************************************************************************************************************
	public static Future<? extends JsonElement> getHandbookTowns(final Context context, long regionId, final Uri contentUri, final HandbookDataInterface handbookDataInterface,
	                                                             final HandbookFinishLoadCallback callback) {
		// Towns are filtered through the query, not the path: id_country is always 1, and
		// id_region is added for any regionId other than -1.
		DLog.d(LOG_TAG, "getHandbookTowns");

		Future<JsonArray> future = null;

		if (context != null) {
			String url = SERVER_URL_NEW + METHOD_HANDBOOK_TOWNS;

			DLog.d(LOG_TAG, "url " + url);

			Builders.Any.B builder = Ion.with(context).load("GET", url).setHeader(createRequestHeaders(context)).setHandler(null);

			builder.addQuery("id_country", String.valueOf(1));
			// -1 means no region filter
			if (regionId != -1L) {
				builder.addQuery("id_region", String.valueOf(regionId));
			}

			future = builder.asJsonArray();
			future.setCallback(new FutureCallback<JsonArray>() {
				@Override
				public void onCompleted(Exception e, JsonArray result) {
					if (e != null) {
						e.printStackTrace();
						DLog.d(LOG_TAG, "e.toString() " + e.toString());
						ToastUtils.showToast(context, Utilities.getErrorMessage(e));
						callback.onCompleted(null);

					} else if (result != null) {
						DLog.d(LOG_TAG, "result " + result);
						DLog.d(LOG_TAG, "result.size() " + result.size());
						List<Town> records = new ArrayList<>(result.size());
						for (JsonElement jsonElement : result) {
							records.add(new Town(jsonElement.getAsJsonObject()));
						}
						if (handbookDataInterface != null) {
							handbookDataInterface.insertRecordsInDB(contentUri, records);
						}
						callback.onCompleted(records);
					}
				}
			});
		}

		return future;
	}

	//*****************************************************************************************************************************
	public static Future<? extends JsonElement> getHandbookMarks(final Context context, final String section, final Uri contentUri,
	                                                             final HandbookDataInterface handbookDataInterface, final HandbookFinishLoadCallback callback) {
		// Loads marks for a section and tags each record with it. The id_country=2 query is added
		// for the car, parts_auto and power mark paths, except when the section is "partspower",
		// which shares the power path. So "power", "cars", "tuning" and "parts_auto" add it, while
		// "partspower", "sound", "tyre" and "wheel" do not.
		DLog.d(LOG_TAG, "getHandbookMarks");

		Future<JsonArray> future = null;

		if (context != null) {
			String method = getMarksMethod(section);

			String url = SERVER_URL_NEW + method;

			DLog.d(LOG_TAG, "url " + url);
			DLog.d(LOG_TAG, "section " + section);

			Builders.Any.B builder = Ion.with(context).load("GET", url).setHeader(createRequestHeaders(context)).setHandler(null);

			if ((method.equals(METHOD_HANDBOOK_MARKS_CAR) || method.equals(METHOD_HANDBOOK_MARKS_CAR_PARTS_AUTO) || method.equals(METHOD_HANDBOOK_MARKS_POWER))
					&& !section.equals("partspower")) {
				builder.addQuery("id_country", String.valueOf(2));
			}
			future = builder.asJsonArray();
			future.setCallback(new FutureCallback<JsonArray>() {
				@Override
				public void onCompleted(Exception e, JsonArray result) {
					if (e != null) {
						e.printStackTrace();
						DLog.d(LOG_TAG, "e.toString() " + e.toString());
						ToastUtils.showToast(context, Utilities.getErrorMessage(e));
						callback.onCompleted(null);

					} else if (result != null) {
						DLog.d(LOG_TAG, "result " + result);
						DLog.d(LOG_TAG, "result.size() " + result.size());
						List<HandbookRecordMark> records = new ArrayList<>(result.size());
						for (JsonElement jsonElement : result) {
							records.add(new HandbookRecordMark(jsonElement.getAsJsonObject(), section));
						}
						if (handbookDataInterface != null) {
							handbookDataInterface.insertRecordsInDB(contentUri, records);
						}
						callback.onCompleted(records);
					}
				}
			});
		}

		return future;
	}

	//*****************************************************************************************************************************
	public static Future<? extends JsonElement> getHandbookModels(final Context context, long markId, final String section, final Uri contentUri,
	                                                              final HandbookDataInterface handbookDataInterface, final HandbookFinishLoadCallback callback) {
		// markId 0 selects the section's models-by-type path; any other id selects that mark's
		// models, e.g. 15 gives "marks/15/auto", whatever the section. The request is a POST with
		// no body, and each record is tagged with the section.
		DLog.d(LOG_TAG, "getHandbookModels");

		Future<JsonArray> future = null;

		if (context != null) {
			String url;
			if (markId == 0) {
				String method = getModelsMethod(section);
				url = SERVER_URL_NEW + method;
			} else {
				url = SERVER_URL_NEW + METHOD_HANDBOOK_MODELS + markId + "/auto";
			}

			DLog.d(LOG_TAG, "url " + url);
			DLog.d(LOG_TAG, "section " + section);

			Builders.Any.B builder = Ion.with(context).load("POST", url).setHeader(createRequestHeaders(context)).setHandler(null);

			future = builder.asJsonArray();
			future.setCallback(new FutureCallback<JsonArray>() {
				@Override
				public void onCompleted(Exception e, JsonArray result) {
					if (e != null) {
						e.printStackTrace();
						DLog.d(LOG_TAG, "e.toString() " + e.toString());
						ToastUtils.showToast(context, Utilities.getErrorMessage(e));
						callback.onCompleted(null);

					} else if (result != null) {
						DLog.d(LOG_TAG, "result " + result);
						DLog.d(LOG_TAG, "result.size() " + result.size());
						List<HandbookRecordModel> records = new ArrayList<>(result.size());
						for (JsonElement jsonElement : result) {
							records.add(new HandbookRecordModel(jsonElement.getAsJsonObject(), section));
						}
						if (handbookDataInterface != null) {
							handbookDataInterface.insertRecordsInDB(contentUri, records);
						}
						callback.onCompleted(records);
					}
				}
			});
		}

		return future;
	}

	//*****************************************************************************************************************************
	public static Future<? extends JsonElement> getHandbookSellers(final Context context, final Uri contentUri,
	                                                               final HandbookDataInterface handbookDataInterface, final HandbookFinishLoadCallback callback) {
		// Loads the seller list, one HandbookRecordSeller per element, with no section or filter.
		DLog.d(LOG_TAG, "getHandbookSellers");

		Future<JsonArray> future = null;

		if (context != null) {
			String url = SERVER_URL_NEW + METHOD_HANDBOOK_SELLERS;

			DLog.d(LOG_TAG, "url " + url);

			future = Ion.with(context).load("GET", url).setHeader(createRequestHeaders(context)).setHandler(null).asJsonArray();
			future.setCallback(new FutureCallback<JsonArray>() {
				@Override
				public void onCompleted(Exception e, JsonArray result) {
					if (e != null) {
						e.printStackTrace();
						DLog.d(LOG_TAG, "e.toString() " + e.toString());
						ToastUtils.showToast(context, Utilities.getErrorMessage(e));
						callback.onCompleted(null);

					} else if (result != null) {
						DLog.d(LOG_TAG, "result " + result);
						DLog.d(LOG_TAG, "result.size() " + result.size());
						List<HandbookRecordSeller> records = new ArrayList<>(result.size());
						for (JsonElement jsonElement : result) {
							records.add(new HandbookRecordSeller(jsonElement.getAsJsonObject()));
						}
						if (handbookDataInterface != null) {
							handbookDataInterface.insertRecordsInDB(contentUri, records);
						}
						callback.onCompleted(records);
					}
				}
			});
		}

		return future;
	}

	//*****************************************************************************************************************************
	public static Future<? extends JsonElement> getHandbookTypes(final Context context, final String section, final Uri contentUri,
	                                                             final HandbookDataInterface handbookDataInterface, final HandbookFinishLoadCallback callback) {
		// Types come from the section's type path, so only power, cars and sound have one; each
		// record carries the section it was loaded for.
		DLog.d(LOG_TAG, "getHandbookTypes");

		Future<JsonArray> future = null;

		if (context != null) {
			String method = getTypesMethod(section);

			String url = SERVER_URL_NEW + method;

			DLog.d(LOG_TAG, "url " + url);

			future = Ion.with(context).load("GET", url).setHeader(createRequestHeaders(context)).setHandler(null).asJsonArray();
			future.setCallback(new FutureCallback<JsonArray>() {
				@Override
				public void onCompleted(Exception e, JsonArray result) {
					if (e != null) {
						e.printStackTrace();
						DLog.d(LOG_TAG, "e.toString() " + e.toString());
						ToastUtils.showToast(context, Utilities.getErrorMessage(e));
						callback.onCompleted(null);

					} else if (result != null) {
						DLog.d(LOG_TAG, "result " + result);
						DLog.d(LOG_TAG, "result.size() " + result.size());
						List<RecordType> records = new ArrayList<>(result.size());
						for (JsonElement jsonElement : result) {
							records.add(new RecordType(jsonElement.getAsJsonObject(), section));
						}
						if (handbookDataInterface != null) {
							handbookDataInterface.insertRecordsInDB(contentUri, records);
						}
						callback.onCompleted(records);
					}
				}
			});
		}

		return future;
	}

	//*****************************************************************************************************************************
	public static Future<? extends JsonElement> getHandbookCategories(final Context context, final String section, final Uri contentUri,
	                                                                  final HandbookDataInterface handbookDataInterface, final HandbookFinishLoadCallback callback) {
		// Categories come from getCategoriesMethod, so "sound" reads the sound types endpoint;
		// each record is tagged with the section.
		DLog.d(LOG_TAG, "getHandbookCategories");

		Future<JsonArray> future = null;

		if (context != null) {
			String method = getCategoriesMethod(section);

			String url = SERVER_URL_NEW + method;

			DLog.d(LOG_TAG, "url " + url);

			future = Ion.with(context).load("GET", url).setHeader(createRequestHeaders(context)).setHandler(null).asJsonArray();
			future.setCallback(new FutureCallback<JsonArray>() {
				@Override
				public void onCompleted(Exception e, JsonArray result) {
					if (e != null) {
						e.printStackTrace();
						DLog.d(LOG_TAG, "e.toString() " + e.toString());
						ToastUtils.showToast(context, Utilities.getErrorMessage(e));
						callback.onCompleted(null);

					} else if (result != null) {
						DLog.d(LOG_TAG, "result " + result);
						DLog.d(LOG_TAG, "result.size() " + result.size());
						List<RecordCategory> records = new ArrayList<>(result.size());
						for (JsonElement jsonElement : result) {
							records.add(new RecordCategory(jsonElement.getAsJsonObject(), section));
						}
						if (handbookDataInterface != null) {
							handbookDataInterface.insertRecordsInDB(contentUri, records);
						}
						callback.onCompleted(records);
					}
				}
			});
		}

		return future;
	}

	//*****************************************************************************************************************************
	public static Future<? extends JsonElement> getHandbookColors(final Context context, final Uri contentUri,
	                                                              final HandbookDataInterface handbookDataInterface, final HandbookFinishLoadCallback callback) {
		// Loads colors, one RecordColor per array element.
		DLog.d(LOG_TAG, "getHandbookColors");

		Future<JsonArray> future = null;

		if (context != null) {
			String url = SERVER_URL_NEW + METHOD_HANDBOOK_COLORS;

			DLog.d(LOG_TAG, "url " + url);

			future = Ion.with(context).load("GET", url).setHeader(createRequestHeaders(context)).setHandler(null).asJsonArray();
			future.setCallback(new FutureCallback<JsonArray>() {
				@Override
				public void onCompleted(Exception e, JsonArray result) {
					if (e != null) {
						e.printStackTrace();
						DLog.d(LOG_TAG, "e.toString() " + e.toString());
						ToastUtils.showToast(context, Utilities.getErrorMessage(e));
						callback.onCompleted(null);

					} else if (result != null) {
						DLog.d(LOG_TAG, "result " + result);
						DLog.d(LOG_TAG, "result.size() " + result.size());
						List<RecordColor> records = new ArrayList<>(result.size());
						for (JsonElement jsonElement : result) {
							records.add(new RecordColor(jsonElement.getAsJsonObject()));
						}
						if (handbookDataInterface != null) {
							handbookDataInterface.insertRecordsInDB(contentUri, records);
						}
						callback.onCompleted(records);
					}
				}
			});
		}

		return future;
	}

	//*****************************************************************************************************************************
	public static Future<? extends JsonElement> getHandbookWidths(final Context context, final String section, final Uri contentUri,
	                                                              final String systemMeasurement,
	                                                              final HandbookDataInterface handbookDataInterface, final HandbookFinishLoadCallback callback) {
		// Tyre widths depend on the measurement system: exactly "metrical" picks the metric path
		// and any other value the imperial one, and systemMeasurement must be non-null for tyres.
		// Every other section gets wheel widths. The list is typed Object because it holds either
		// HandbookRecordTyreWidth or HandbookRecordWidth depending on the section.
		DLog.d(LOG_TAG, "getHandbookWidths");

		Future<JsonArray> future = null;

		if (context != null) {
			String method = "";
			if (section.equals("tyre")) {
				method = systemMeasurement.equals("metrical") ? METHOD_HANDBOOK_TYRE_WIDTHS_METRICAL : METHOD_HANDBOOK_TYRE_WIDTHS_IMPERIAL;
			} else {
				method = METHOD_HANDBOOK_WHEEL_WIDTHS;
			}

			String url = SERVER_URL_NEW + method;

			DLog.d(LOG_TAG, "url " + url);

			future = Ion.with(context).load("GET", url).setHeader(createRequestHeaders(context)).setHandler(null).asJsonArray();
			future.setCallback(new FutureCallback<JsonArray>() {
				@Override
				public void onCompleted(Exception e, JsonArray result) {
					if (e != null) {
						e.printStackTrace();
						DLog.d(LOG_TAG, "e.toString() " + e.toString());
						ToastUtils.showToast(context, Utilities.getErrorMessage(e));
						callback.onCompleted(null);

					} else if (result != null) {
						DLog.d(LOG_TAG, "result " + result);
						DLog.d(LOG_TAG, "result.size() " + result.size());
						List<Object> records = new ArrayList<>(result.size());
						for (JsonElement jsonElement : result) {
							records.add(section.equals("tyre") ?
									new HandbookRecordTyreWidth(jsonElement.getAsJsonObject(), systemMeasurement) :
									new HandbookRecordWidth(jsonElement));
						}
						if (handbookDataInterface != null) {
							handbookDataInterface.insertRecordsInDB(contentUri, records);
						}
						callback.onCompleted(records);
					}
				}
			});
		}

		return future;
	}

	//*****************************************************************************************************************************
	public static Future<? extends JsonElement> getHandbookDiameters(final Context context, final String section, final Uri contentUri,
	                                                                 final String systemMeasurement, final HandbookDataInterface handbookDataInterface, final HandbookFinishLoadCallback callback) {
		// Same selection as getHandbookWidths: tyres by measurement system, any other section the
		// fixed wheel diameter path; both record types read the element as a JSON object.
		DLog.d(LOG_TAG, "getHandbookDiameters");

		Future<JsonArray> future = null;

		if (context != null) {
			String method = "";
			if (section.equals("tyre")) {
				method = systemMeasurement.equals("metrical") ? METHOD_HANDBOOK_TYRE_DIAMETERS_METRICAL : METHOD_HANDBOOK_TYRE_DIAMETERS_IMPERIAL;
			} else {
				method = METHOD_HANDBOOK_WHEEL_DIAMETERS;
			}

			String url = SERVER_URL_NEW + method;

			DLog.d(LOG_TAG, "url " + url);

			future = Ion.with(context).load("GET", url).setHeader(createRequestHeaders(context)).setHandler(null).asJsonArray();
			future.setCallback(new FutureCallback<JsonArray>() {
				@Override
				public void onCompleted(Exception e, JsonArray result) {
					if (e != null) {
						e.printStackTrace();
						DLog.d(LOG_TAG, "e.toString() " + e.toString());
						ToastUtils.showToast(context, Utilities.getErrorMessage(e));
						callback.onCompleted(null);

					} else if (result != null) {
						DLog.d(LOG_TAG, "result " + result);
						DLog.d(LOG_TAG, "result.size() " + result.size());
						List<Object> records = new ArrayList<>(result.size());
						for (JsonElement jsonElement : result) {
							records.add(section.equals("tyre") ?
									new HandbookRecordTyreDiameter(jsonElement.getAsJsonObject(), systemMeasurement) :
									new HandbookRecordDiameter(jsonElement.getAsJsonObject()));
						}
						if (handbookDataInterface != null) {
							handbookDataInterface.insertRecordsInDB(contentUri, records);
						}
						callback.onCompleted(records);
					}
				}
			});
		}

		return future;
	}

	//*****************************************************************************************************************************
	public static Future<? extends JsonElement> getHandbookTyreHeights(final Context context, final Uri contentUri,
	                                                                   final String systemMeasurement, final HandbookDataInterface handbookDataInterface, final HandbookFinishLoadCallback callback) {
		// Tyre heights exist only for tyres, so there is no section argument; exactly "metrical"
		// selects the metric path and anything else the imperial one.
		DLog.d(LOG_TAG, "getHandbookTyreHeights");

		Future<JsonArray> future = null;

		if (context != null) {
			String method = systemMeasurement.equals("metrical") ? METHOD_HANDBOOK_TYRE_HEIGHTS_METRICAL : METHOD_HANDBOOK_TYRE_HEIGHTS_IMPERIAL;

			String url = SERVER_URL_NEW + method;

			DLog.d(LOG_TAG, "url " + url);

			future = Ion.with(context).load("GET", url).setHeader(createRequestHeaders(context)).setHandler(null).asJsonArray();
			future.setCallback(new FutureCallback<JsonArray>() {
				@Override
				public void onCompleted(Exception e, JsonArray result) {
					if (e != null) {
						e.printStackTrace();
						DLog.d(LOG_TAG, "e.toString() " + e.toString());
						ToastUtils.showToast(context, Utilities.getErrorMessage(e));
						callback.onCompleted(null);

					} else if (result != null) {
						DLog.d(LOG_TAG, "result " + result);
						DLog.d(LOG_TAG, "result.size() " + result.size());
						List<HandbookRecordTyreHeight> records = new ArrayList<>(result.size());
						for (JsonElement jsonElement : result) {
							records.add(new HandbookRecordTyreHeight(jsonElement.getAsJsonObject(), systemMeasurement));
						}
						if (handbookDataInterface != null) {
							handbookDataInterface.insertRecordsInDB(contentUri, records);
						}
						callback.onCompleted(records);
					}
				}
			});
		}

		return future;
	}

	//*****************************************************************************************************************************
	public static Future<? extends JsonElement> getHandbookTyreWeather(final Context context, final Uri contentUri,
	                                                                   final HandbookDataInterface handbookDataInterface, final HandbookFinishLoadCallback callback) {
		// Loads tyre weather values from a single fixed path, one RecordTyreWeather per element.
		DLog.d(LOG_TAG, "getHandbookTyreWeather");

		Future<JsonArray> future = null;

		if (context != null) {
			String method = METHOD_HANDBOOK_TYRE_WEATHER;

			String url = SERVER_URL_NEW + method;

			DLog.d(LOG_TAG, "url " + url);

			future = Ion.with(context).load("GET", url).setHeader(createRequestHeaders(context)).setHandler(null).asJsonArray();
			future.setCallback(new FutureCallback<JsonArray>() {
				@Override
				public void onCompleted(Exception e, JsonArray result) {
					if (e != null) {
						e.printStackTrace();
						DLog.d(LOG_TAG, "e.toString() " + e.toString());
						ToastUtils.showToast(context, Utilities.getErrorMessage(e));
						callback.onCompleted(null);

					} else if (result != null) {
						DLog.d(LOG_TAG, "result " + result);
						DLog.d(LOG_TAG, "result.size() " + result.size());
						List<RecordTyreWeather> records = new ArrayList<>(result.size());
						for (JsonElement jsonElement : result) {
							records.add(new RecordTyreWeather(jsonElement.getAsJsonObject()));
						}
						if (handbookDataInterface != null) {
							handbookDataInterface.insertRecordsInDB(contentUri, records);
						}
						callback.onCompleted(records);
					}
				}
			});
		}

		return future;
	}

	//*****************************************************************************************************************************
	public static Future<? extends JsonElement> getHandbookWheelPCD(final Context context, final Uri contentUri,
	                                                                final HandbookDataInterface handbookDataInterface, final HandbookFinishLoadCallback callback) {
		// Loads wheel PCD values; each record is built from the raw element.
		DLog.d(LOG_TAG, "getHandbookWheelPCD");

		Future<JsonArray> future = null;

		if (context != null) {
			String url = SERVER_URL_NEW + METHOD_HANDBOOK_WHEEL_PCD;

			DLog.d(LOG_TAG, "url " + url);

			future = Ion.with(context).load("GET", url).setHeader(createRequestHeaders(context)).setHandler(null).asJsonArray();
			future.setCallback(new FutureCallback<JsonArray>() {
				@Override
				public void onCompleted(Exception e, JsonArray result) {
					if (e != null) {
						e.printStackTrace();
						DLog.d(LOG_TAG, "e.toString() " + e.toString());
						ToastUtils.showToast(context, Utilities.getErrorMessage(e));
						callback.onCompleted(null);

					} else if (result != null) {
						DLog.d(LOG_TAG, "result " + result);
						DLog.d(LOG_TAG, "result.size() " + result.size());
						List<HandbookRecordWheelPCD> records = new ArrayList<>(result.size());
						for (JsonElement jsonElement : result) {
							records.add(new HandbookRecordWheelPCD(jsonElement));
						}
						if (handbookDataInterface != null) {
							handbookDataInterface.insertRecordsInDB(contentUri, records);
						}
						callback.onCompleted(records);
					}
				}
			});
		}

		return future;
	}

	//*****************************************************************************************************************************
	public static Future<? extends JsonElement> getHandbookTuningTypes(final Context context, final long categoryId, final Uri contentUri,
	                                                                   final HandbookDataInterface handbookDataInterface, final HandbookFinishLoadCallback callback) {
		// Tuning types are loaded per category: the id forms the path, e.g. 3 gives
		// "typetuning/3", and is also stored on each record.
		DLog.d(LOG_TAG, "getHandbookSoundClasses");

		Future<JsonArray> future = null;

		if (context != null) {
			String url = SERVER_URL_NEW + "typetuning/" + categoryId;

			DLog.d(LOG_TAG, "url " + url);

			future = Ion.with(context).load("GET", url).setHeader(createRequestHeaders(context)).setHandler(null).asJsonArray();
			future.setCallback(new FutureCallback<JsonArray>() {
				@Override
				public void onCompleted(Exception e, JsonArray result) {
					if (e != null) {
						e.printStackTrace();
						DLog.d(LOG_TAG, "e.toString() " + e.toString());
						ToastUtils.showToast(context, Utilities.getErrorMessage(e));
						callback.onCompleted(null);

					} else if (result != null) {
						DLog.d(LOG_TAG, "result " + result);
						DLog.d(LOG_TAG, "result.size() " + result.size());
						List<RecordTuningType> records = new ArrayList<>(result.size());
						for (JsonElement jsonElement : result) {
							records.add(new RecordTuningType(jsonElement, categoryId));
						}
						if (handbookDataInterface != null) {
							handbookDataInterface.insertRecordsInDB(contentUri, records);
						}
						callback.onCompleted(records);
					}
				}
			});
		}

		return future;
	}

	//*****************************************************************************************************************************
	public static Future<? extends JsonElement> getHandbookSoundClasses(final Context context, final long sectionId, final Uri contentUri,
	                                                                    final HandbookDataInterface handbookDataInterface, final HandbookFinishLoadCallback callback) {
		// Sound classes for one section id, which forms the path as "sound_class/" plus the id and
		// is stored on each record.
		DLog.d(LOG_TAG, "getHandbookSoundClasses");

		Future<JsonArray> future = null;

		if (context != null) {
			String url = SERVER_URL_NEW + METHOD_HANDBOOK_SOUND_CLASSES + "/" + sectionId;

			DLog.d(LOG_TAG, "url " + url);

			future = Ion.with(context).load("GET", url).setHeader(createRequestHeaders(context)).setHandler(null).asJsonArray();
			future.setCallback(new FutureCallback<JsonArray>() {
				@Override
				public void onCompleted(Exception e, JsonArray result) {
					if (e != null) {
						e.printStackTrace();
						DLog.d(LOG_TAG, "e.toString() " + e.toString());
						ToastUtils.showToast(context, Utilities.getErrorMessage(e));
						callback.onCompleted(null);

					} else if (result != null) {
						DLog.d(LOG_TAG, "result " + result);
						DLog.d(LOG_TAG, "result.size() " + result.size());
						List<RecordSoundClass> records = new ArrayList<>(result.size());
						for (JsonElement jsonElement : result) {
							records.add(new RecordSoundClass(jsonElement, sectionId));
						}
						if (handbookDataInterface != null) {
							handbookDataInterface.insertRecordsInDB(contentUri, records);
						}
						callback.onCompleted(records);
					}
				}
			});
		}

		return future;
	}

	//*****************************************************************************************************************************
	public static Future<? extends JsonElement> getHandbookSoundSizes(final Context context, final long typeId, final Uri contentUri,
	                                                                  final HandbookDataInterface handbookDataInterface, final HandbookFinishLoadCallback callback) {
		// Sound sizes for one type id, which forms the path as "sound_size/" plus the id and is
		// stored on each record.
		DLog.d(LOG_TAG, "getHandbookSoundSizes");

		Future<JsonArray> future = null;

		if (context != null) {
			String url = SERVER_URL_NEW + METHOD_HANDBOOK_SOUND_SIZES + "/" + typeId;

			DLog.d(LOG_TAG, "url " + url);

			future = Ion.with(context).load("GET", url).setHeader(createRequestHeaders(context)).setHandler(null).asJsonArray();
			future.setCallback(new FutureCallback<JsonArray>() {
				@Override
				public void onCompleted(Exception e, JsonArray result) {
					if (e != null) {
						e.printStackTrace();
						DLog.d(LOG_TAG, "e.toString() " + e.toString());
						ToastUtils.showToast(context, Utilities.getErrorMessage(e));
						callback.onCompleted(null);

					} else if (result != null) {
						DLog.d(LOG_TAG, "result " + result);
						DLog.d(LOG_TAG, "result.size() " + result.size());
						List<RecordSound> records = new ArrayList<>(result.size());
						for (JsonElement jsonElement : result) {
							records.add(new RecordSound(jsonElement, typeId));
						}
						if (handbookDataInterface != null) {
							handbookDataInterface.insertRecordsInDB(contentUri, records);
						}
						callback.onCompleted(records);
					}
				}
			});
		}

		return future;
	}

	//*****************************************************************************************************************************
	public static Future<? extends JsonElement> sendMailToSeller(Context context, String id, String section, String message, String email, String phone, FutureCallback<JsonObject> callback) {
		// Sends a message to an ad's seller at "sendmail/" + section + "/" + id, writing
		// "partsauto" for the parts_auto key. Only device headers are sent; the sender's email
		// goes in the form body, and the phone as contact only when non-empty.
		DLog.d(LOG_TAG, "sendMailToSeller");

		Future<JsonObject> future = null;

		if (context != null) {
			String url = SERVER_URL_NEW + "sendmail/" + (section.equals("parts_auto") ? "partsauto" : section) + "/" + id;

			DLog.d(LOG_TAG, "url " + url);

			Builders.Any.B builder = Ion.with(context).load("POST", url).setHeader(createRequestHeaders(context));
			builder.setBodyParameter("query", message);
			builder.setBodyParameter("email", email);
			if (!TextUtils.isEmpty(phone)) {
				builder.setBodyParameter("contact", phone);
			}
			future = builder.asJsonObject();
			future.setCallback(callback);
		}

		return future;
	}

	//*****************************************************************************************************************************
	public static Future<? extends JsonElement> sendFeedback(Context context, String subject, String message, String name, String email, FutureCallback<JsonObject> callback) {
		// Posts a feedback message with subject, text, name and email as form fields and device
		// headers only.
		DLog.d(LOG_TAG, "sendFeedback");

		Future<JsonObject> future = null;

		if (context != null) {
			String url = SERVER_URL_NEW + "reportbug";

			DLog.d(LOG_TAG, "url " + url);

			Builders.Any.B builder = Ion.with(context).load("POST", url).setHeader(createRequestHeaders(context));
			builder.setBodyParameter("subject", subject);
			builder.setBodyParameter("query", message);
			builder.setBodyParameter("name", name);
			builder.setBodyParameter("email", email);

			future = builder.asJsonObject();
			future.setCallback(callback);
		}

		return future;
	}

	//*****************************************************************************************************************************
	public static Future<? extends JsonElement> getPaymentInfo(Context context, String user, String section, FutureCallback<JsonObject> callback) {
		// Needs both context and user, otherwise nothing is sent and null is returned. user also
		// serves as the WSSE user name, and the section path writes "partsauto" for the parts_auto
		// key.
		DLog.d(LOG_TAG, "getPaymentInfo");

		Future<JsonObject> future = null;

		if (context != null && user != null) {
			String url = SERVER_URL_NEW + METHOD_PAYMENT_INFO + (section.equals("parts_auto") ? "partsauto" : section);

			DLog.d(LOG_TAG, "url " + url);

			future = Ion.with(context).load("GET", url).setHeader(createRequestHeaders(context, user)).asJsonObject();
			future.setCallback(callback);
		}
		return future;
	}

	//*****************************************************************************************************************************
	public static Future<? extends JsonElement> getRefillBalanceUrl(Context context, String email, FutureCallback<JsonObject> callback) {
		// Asks for a balance refill URL; with a null email nothing is sent, since the email signs
		// the WSSE header.
		DLog.d(LOG_TAG, "getRefillBalanceUrl");

		Future<JsonObject> future = null;

		if (context != null && email != null) {
			String url = SERVER_URL_NEW + METHOD_REFILL;

			DLog.d(LOG_TAG, "url " + url);

			future = Ion.with(context).load("GET", url).setHeader(createRequestHeaders(context, email)).asJsonObject();
			future.setCallback(callback);
		}
		return future;
	}

	//*****************************************************************************************************************************
	public static Future<? extends JsonElement> getContactArchiveAd(Context context, String email, String params, FutureCallback<JsonObject> callback) {
		// Posts an opaque params string to the contact-click endpoint with the user's WSSE header.
		DLog.d(LOG_TAG, "getContactArchiveAd");

		Future<JsonObject> future = null;

		if (context != null) {
			String url = SERVER_URL_NEW + METHOD_CLICK_CONTACT;
			DLog.d(LOG_TAG, "url " + url);

			Builders.Any.B builder = Ion.with(context).load("POST", url).setHeader(createRequestHeaders(context, email));
			builder.setBodyParameter("params", params);

			future = builder.asJsonObject();
			future.setCallback(callback);
		}
		return future;
	}

	public static Future<? extends JsonElement> getHandbook(Context context, Builders.Any.B builder) {
        return null;
	}
}
