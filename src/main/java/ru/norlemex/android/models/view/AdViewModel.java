/*
 * Builds the full view of an ad from a server JSON object and passes it between Android components
 * as a Parcel. The JSON constructor reads each key on its own and keeps the field default when the
 * key is absent or JSON null. For several values it accepts one of two alternative keys. Price and
 * currency are derived together from the currency-type code, and the photo fields fall back on one
 * another. The Parcel constructor and writeToParcel must stay mirror images, each handling the
 * AdListModel part first.
 */
package ru.norlemex.android.models.view;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.annotations.SerializedName;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang.StringUtils;

import ru.norlemex.android.models.list.AdListModel;
import ru.norlemex.android.utils.DateUtils;
import ru.norlemex.android.utils.ParserUtils;

public abstract class AdViewModel extends AdListModel implements Parcelable {

	@SerializedName("used")
	protected Integer used;      //состояние
	@SerializedName("O_N")
	protected String usedON;
	@SerializedName("presence")
	protected String presence;
	/**
	 * The JSON constructor never sets markName, markId, modelName, modelId or usedON. They are
	 * filled from a Parcel or through setters.
	 */
	protected String markName;
	@SerializedName("id_mark")
	private Long markId;
	protected String modelName;
	@SerializedName("id_model")
	private Long modelId;
	private String photo;
	/**
	 * photos, photosPreview and photosForEdit stay null when their JSON source is absent.
	 * photosPreview may be the very same list object as photos.
	 */
	private ArrayList<String> photos;
	private ArrayList<String> photosPreview;
	private ArrayList<String> photosForEdit;
	private String sellerName;
	/**
	 * The field initializers here act as defaults when the matching JSON key is missing or null:
	 * saled stays 0, state stays "actual", countViews stays -1 and the flags stay false.
	 */
	private int saled = 0;
	private int idFavType;
	private long idFavCategory;
	private boolean isFavorites = false;
	private String noticeType;
	private boolean vid = false;
	private boolean glued = false;
	private boolean up = false;
	private String state = "actual";
	@SerializedName("real_datein_t")
	private long date;
	private String formattedDate;
	private String url;
	private int countViews = -1;
	@SerializedName("click_param")
	private String clickParam;

	public String getMarkName() {
		return markName;
	}

	public String getModelName() {
		return modelName;
	}

	public String getPhoto() {
		return photo;
	}

	public ArrayList<String> getPhotosForEdit() {
		return photosForEdit;
	}

	public ArrayList<String> getPhotos() {
		return photos;
	}

	public ArrayList<String> getPhotosPreview() {
		return photosPreview;
	}

	public String getSellerName() {
		return sellerName;
	}

	public int getSaled() {
		return saled;
	}

	public boolean isVid() {
		return vid;
	}

	public boolean isGlued() {
		return glued;
	}

	public boolean isUp() {
		return up;
	}

	public long getDate() {
		return date;
	}

	public String getFormattedDate() {
		return formattedDate;
	}

	public String getState() {
		return state;
	}

	public String getUrl() {
		return url;
	}

	public String getClickParam() {
		return clickParam;
	}

	public boolean isFavorites() {
		return isFavorites;
	}

	public String getNoticeType() {
		return noticeType;
	}

	public long getIdFavCategory() {
		return idFavCategory;
	}

	public int getIdFavType() {
		return idFavType;
	}

	public int getCountViews() {
		return countViews;
	}

	public void setFavorites(boolean favorites) {
		isFavorites = favorites;
	}

	public void setIdFavCategory(long idFavCategory) {
		this.idFavCategory = idFavCategory;
	}

	public Integer getUsed() {
		return used;
	}

	/**
	 * String.valueOf turns a null used into the text "null" before it is passed to ParserUtils.
	 */
	public String getConditionTranslated() {
		return ParserUtils.getConditionTranslated(String.valueOf(used));
	}

	public String getPresence() {
		return presence;
	}

	public void setPresence(String presence) {
		this.presence = presence;
	}

	public Long getMarkId() {
		return markId;
	}

	public void setMarkId(Long markId) {
		this.markId = markId;
	}

	public Long getModelId() {
		return modelId;
	}

	public void setModelId(Long modelId) {
		this.modelId = modelId;
	}

	/**
	 * Reads fields in exactly the order writeToParcel writes them, and each nullable boxed number
	 * is preceded by a byte where 0 means null. The three photo lists come back as new ArrayLists,
	 * so a photosPreview that shared the photos instance becomes a separate copy.
	 */
	protected AdViewModel(Parcel in) {
		super(in);
		if (in.readByte() == 0) {
			used = null;
		} else {
			used = in.readInt();
		}
		usedON = in.readString();
		presence = in.readString();
		markName = in.readString();
		if (in.readByte() == 0) {
			markId = null;
		} else {
			markId = in.readLong();
		}
		modelName = in.readString();
		if (in.readByte() == 0) {
			modelId = null;
		} else {
			modelId = in.readLong();
		}
		photo = in.readString();
		photos = in.createStringArrayList();
		photosPreview = in.createStringArrayList();
		photosForEdit = in.createStringArrayList();
		sellerName = in.readString();
		saled = in.readInt();
		idFavType = in.readInt();
		idFavCategory = in.readLong();
		isFavorites = in.readByte() != 0;
		noticeType = in.readString();
		url = in.readString();
		vid = in.readByte() != 0;
		glued = in.readByte() != 0;
		up = in.readByte() != 0;
		state = in.readString();
		date = in.readLong();
		formattedDate = in.readString();
		countViews = in.readInt();
		clickParam = in.readString();
	}


	/**
	 * A null jsonObject yields an object holding only the field defaults. The "id" key must be
	 * present, because it is read without the presence checks the other keys get.
	 */
	public AdViewModel(JsonObject jsonObject) {
		if (jsonObject != null) {
			JsonElement obj;

			//Идентификатор оффера
			setId(jsonObject.getAsJsonPrimitive("id").getAsLong());

			//Фирма
			obj = jsonObject.get("id_firms");
			if (obj != null && !obj.isJsonNull()) {
				idFirms = obj.getAsLong();
			}

			//Хеш разметки
			obj = jsonObject.get("hash");
			if (obj != null && !obj.isJsonNull()) {
				hash = obj.getAsString();
			}

			//сначала проверяем поле currency
			obj = jsonObject.get(jsonObject.has("currency") ? "currency" : "curr");
			if (obj != null && !obj.isJsonNull()) {
				currency = obj.getAsString();
			}

			//Код валюты; при -1 валюта приходит в цене, вида "2500 USD"
			obj = jsonObject.get("id_s_typecurrency");
			if (obj != null && !obj.isJsonNull()) {
				currencyType = obj.getAsInt();
			}

			obj = jsonObject.get("price");
			if (obj != null && !obj.isJsonNull()) {
				// currencyType must be read before this block. With -1 the price string is split
				// on spaces, and StringUtils.split merges adjacent spaces. "2500 USD" gives the
				// price from "2500" and the currency "USD". "2500" alone gives price 2500 and an
				// empty currency. Three or more tokens, such as "2 500 USD", match neither branch,
				// so price keeps its previous value and currency stays empty.
				if (currencyType == -1) {
					currency = "";
					String priceStr = obj.getAsString();
					if (priceStr.contains(" ")) {
						String priceAndCurrency[] = StringUtils.split(obj.getAsString(), " ");
						if (priceAndCurrency.length == 2) {
							price = ParserUtils.parsePrice(priceAndCurrency[0]);
							currency = priceAndCurrency[1];
						}
					} else {
						price = ParserUtils.parsePrice(obj.getAsString());
					}
				} else {
					// Any other currency type keeps the currency read above and parses the whole
					// string.
					price = ParserUtils.parsePrice(obj.getAsString());
				}
			}

			obj = jsonObject.get("presence");
			if (obj != null && !obj.isJsonNull()) {
				presence = obj.getAsString();
			}

			obj = jsonObject.get("used");
			if (obj != null && !obj.isJsonNull()) {
				used = obj.getAsInt();
			}

			obj = jsonObject.get("note");
			if (obj != null && !obj.isJsonNull()) {
				note = obj.getAsString().trim();
			}

			//Локальное обозначение автомобиля.
			obj = jsonObject.get("origcode");
			if (obj != null && !obj.isJsonNull()) {
				origcode = obj.getAsString();
			}

			//ID региона
			obj = jsonObject.get(jsonObject.has("place_id") ? "place_id" : "id_town");
			if (obj != null && !obj.isJsonNull()) {
				townId = obj.getAsLong();
			}

			//Имя региона
			obj = jsonObject.get(jsonObject.has("place_name") ? "place_name" : "name_town");
			if (obj != null && !obj.isJsonNull()) {
				townName = obj.getAsString();
			}

			//Имя контактного лица.
			obj = jsonObject.get(jsonObject.has("maincontact") ? "maincontact" : "name_seller");
			if (obj != null && !obj.isJsonNull()) {
				sellerName = obj.getAsString().trim();
			} else {
				// Unlike most fields, sellerName becomes an empty string rather than staying null
				// when no contact name arrives.
				sellerName = "";
			}

			//url на уменьшенное фото
			obj = jsonObject.get("resized_photo");
			// photo takes the first "small" resized image. If resized_photo has "small" but it is
			// an empty array, photo stays null and the raw "photo" key is not consulted.
			if (obj != null && !obj.isJsonNull() && obj.isJsonObject()
					&& obj.getAsJsonObject().has("small")) {
				JsonElement elemPhoto = obj.getAsJsonObject().get("small");
				if (elemPhoto.isJsonArray()) {
					if (elemPhoto.getAsJsonArray().size() > 0) {
						photo = elemPhoto.getAsJsonArray().get(0).getAsJsonPrimitive().getAsString();
					}
				} else if (elemPhoto.isJsonPrimitive()) {
					photo = elemPhoto.getAsJsonPrimitive().getAsString();
				}
			} else if (jsonObject.has("photo")) {  //если нет в resized_photo - берём первое фото
				JsonElement elemPhoto = jsonObject.get("photo");
				if (elemPhoto.isJsonArray() && elemPhoto.getAsJsonArray().size() > 0) {
					photo = elemPhoto.getAsJsonArray().get(0).getAsJsonPrimitive().getAsString();
				} else if (elemPhoto.isJsonPrimitive()) {
					photo = elemPhoto.getAsJsonPrimitive().getAsString();
				}
			}

			//изображение авто
			obj = jsonObject.get("photo");
			if (obj != null && !obj.isJsonNull() && obj.isJsonArray()) {
				// The anonymous TypeToken subclass captures List<String> so Gson can deserialize
				// the array into the list field.
				Type type = new TypeToken<List<String>>() {
				}.getType();
				photos = new Gson().fromJson(obj, type);
			}

			obj = jsonObject.get("resized_preview");
			// photosPreview must be parsed after photos. Without a resized_preview object holding
			// "medium", it reuses the photos list instance, so changes to one show in the other.
			// When "medium" is present but is not an array, photosPreview stays null.
			if (obj != null && !obj.isJsonNull() && obj.isJsonObject()
					&& obj.getAsJsonObject().has("medium")) {
				JsonElement elemPhoto = obj.getAsJsonObject().get("medium");
				if (elemPhoto.isJsonArray()) {
					Type type = new TypeToken<List<String>>() {
					}.getType();
					photosPreview = new Gson().fromJson(elemPhoto, type);  //для списка авто
				}
			} else {
				photosPreview = photos; //если resized_preview не пришло
			}

			//Картинки для редактирования
			obj = jsonObject.get("photo_for_edit");
			if (obj != null && !obj.isJsonNull() && obj.isJsonArray()) {
				Type type = new TypeToken<List<String>>() {
				}.getType();
				photosForEdit = new Gson().fromJson(obj, type);
			}

			obj = jsonObject.get("saled");
			if (obj != null && !obj.isJsonNull()) {
				saled = obj.getAsInt();
			}

			obj = jsonObject.get("fav_type_id");
			if (obj != null && !obj.isJsonNull()) {
				idFavType = obj.getAsInt();
			}

			obj = jsonObject.get("fav_category_id");
			if (obj != null && !obj.isJsonNull()) {
				idFavCategory = obj.getAsInt();
			}

			obj = jsonObject.get("is_favorites");
			if (obj != null && !obj.isJsonNull()) {
				isFavorites = obj.getAsBoolean();
			}

			obj = jsonObject.get("notice_type");
			if (obj != null && !obj.isJsonNull()) {
				noticeType = obj.getAsString();
			}


			obj = jsonObject.get("vid");
			if (obj != null && !obj.isJsonNull()) {
				vid = obj.getAsBoolean();
			}

			//У объявления стоит клей
			obj = jsonObject.get("glued");
			if (obj != null && !obj.isJsonNull()) {
				glued = obj.getAsBoolean();
			}


			//У объявления стоит поднятие
			obj = jsonObject.get("up");
			if (obj != null && !obj.isJsonNull()) {
				up = obj.getAsBoolean();
			}

			//дата публикации
			obj = jsonObject.get("real_datein_t");
			if (obj != null && !obj.isJsonNull()) {
				date = obj.getAsLong();
				// formattedDate is set only together with date. Without real_datein_t, date stays
				// 0 and formattedDate stays null.
				formattedDate = DateUtils.getDateFromTimestamp(date);   //преобразовываем дату из timestamp'a
			}

			//актуально ли объявление
			obj = jsonObject.get("state");
			if (obj != null && !obj.isJsonNull()) {
				state = obj.getAsString();
			}

			//ссылка на объявление на сайте
			obj = jsonObject.get("site_url");
			if (obj != null && !obj.isJsonNull()) {
				url = obj.getAsString();
			}

			//Кол-во просмотров
			obj = jsonObject.get("count_of_views");
			if (obj != null && !obj.isJsonNull()) {
				countViews = obj.getAsInt();
			}

			//Класс аналитики
			obj = jsonObject.get("click_param");
			if (obj != null && !obj.isJsonNull()) {
				clickParam = obj.getAsString();
			}
		}
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// Writes the AdListModel part first, then this class's fields. Any field added here needs
		// a matching read at the same position in the Parcel constructor.
		super.writeToParcel(dest, flags);
		if (used == null) {
			dest.writeByte((byte) 0);
		} else {
			dest.writeByte((byte) 1);
			dest.writeInt(used);
		}
		dest.writeString(usedON);
		dest.writeString(presence);
		dest.writeString(markName);
		if (markId == null) {
			dest.writeByte((byte) 0);
		} else {
			dest.writeByte((byte) 1);
			dest.writeLong(markId);
		}
		dest.writeString(modelName);
		if (modelId == null) {
			dest.writeByte((byte) 0);
		} else {
			dest.writeByte((byte) 1);
			dest.writeLong(modelId);
		}
		dest.writeString(photo);
		dest.writeStringList(photos);
		dest.writeStringList(photosPreview);
		dest.writeStringList(photosForEdit);
		dest.writeString(sellerName);
		dest.writeInt(saled);
		dest.writeInt(idFavType);
		dest.writeLong(idFavCategory);
		// Booleans travel as single bytes, 1 for true. The Parcel constructor reads any non-zero
		// byte back as true.
		dest.writeByte((byte) (isFavorites ? 1 : 0));
		dest.writeString(noticeType);
		dest.writeString(url);
		dest.writeByte((byte) (vid ? 1 : 0));
		dest.writeByte((byte) (glued ? 1 : 0));
		dest.writeByte((byte) (up ? 1 : 0));
		dest.writeString(state);
		dest.writeLong(date);
		dest.writeString(formattedDate);
		dest.writeInt(countViews);
		dest.writeString(clickParam);
	}
}
