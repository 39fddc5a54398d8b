/*
 * Room entity for the "favorites" table: one saved ad for a login, with its description, photo,
 * town, price, currency, category, type and state ids, date, photo count and a promo value. The
 * JSON constructor parses a server object by hand, field by field, and tolerates absent or null
 * keys, while the @SerializedName names let Gson map the same keys directly. Room reads and writes
 * the private fields through the getter and setter pairs.
 */
package ru.norlemex.android.db.entities.favorite;

import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.Ignore;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.annotations.SerializedName;

import org.apache.commons.lang.StringUtils;

import ru.norlemex.android.db.entities.BaseEntity;
import ru.norlemex.android.utils.ParserUtils;

@Entity(tableName = "favorites")
public class FavoriteEntity extends BaseEntity {

    protected static final transient String LOG_TAG = "FavoriteEntity";

    @ColumnInfo(name = "favorite_id")
    private Long favoriteId;
    @SerializedName("id_mother")
    @ColumnInfo(name = "ad_id")
    private String adId;

    @SerializedName("subject_desc")
    private String description;

    @SerializedName("photo")
    private String photo;

    @SerializedName("name_town")
    @ColumnInfo(name = "town_name")
    private String town;

    @SerializedName("pricein")
    private String price;

    @SerializedName("id_s_typecurrency")
    @ColumnInfo(name = "currency_type")
    private Integer currencyType;

    @SerializedName("curr")
    private String currency;
    private String note;

    @SerializedName("id_favorites_category")
    @ColumnInfo(name = "category_id")
    private Long categoryId;

    @SerializedName("id_msg_subject_type")
    @ColumnInfo(name = "type_id")
    private Integer typeId;

    @SerializedName("id_msg_subject_state")
    @ColumnInfo(name = "state_id")
    private Integer stateId;

    @SerializedName("real_datein_t")
    private Long date;

    @SerializedName("photos_count")
    @ColumnInfo(name = "photos_count")
    private Integer photosCount;

    @SerializedName("promo_qx9")
    @ColumnInfo(name = "promo_qx9")
    private Integer promoQX9;

    /**
     * Not taken from the JSON; the constructor copies it from its login argument.
     */
    private String login;

    public FavoriteEntity() {

    }

    /**
     * Every field stays null when its key is missing or JSON null, except description, which
     * becomes an empty string; a null jsonObject leaves everything null, login included. Present
     * values of the wrong JSON type make the Gson getters throw; for example, a non-numeric "id"
     * string throws NumberFormatException.
     */
    @Ignore
    public FavoriteEntity(JsonObject jsonObject, String login) {
        if (jsonObject != null) {
            JsonElement jsonElementId = jsonObject.get("id");
            if (jsonElementId != null && !jsonElementId.isJsonNull()) {
                favoriteId = jsonElementId.getAsLong();
            }

            JsonElement jsonElementAdId = jsonObject.get("id_mother");
            if (jsonElementAdId != null && !jsonElementAdId.isJsonNull()) {
                adId = jsonElementAdId.getAsString();
            }

            JsonElement jsonElementDescription = jsonObject.get("subject_desc");
            if (jsonElementDescription != null && !jsonElementDescription.isJsonNull()) {
                // The text is trimmed and then its first character is upper-cased, so "  red bike
                // " becomes "Red bike".
                description = StringUtils.capitalize(jsonElementDescription.getAsString().trim());
            } else {
                description = "";
            }

            // Prefers resized_photo.small, taking the first element of an array or the value
            // itself if it is a primitive. The top-level "photo" key is used only when
            // resized_photo is absent, is not an object or lacks "small". If "small" exists but is
            // an empty array or an object, photo stays null with no fallback.
            JsonElement jsonElementResizedPhoto = jsonObject.get("resized_photo");
            if (jsonElementResizedPhoto != null && !jsonElementResizedPhoto.isJsonNull() && jsonElementResizedPhoto.isJsonObject()
                    && jsonElementResizedPhoto.getAsJsonObject().has("small")) {
                JsonElement jsonElementSmallPhoto = jsonElementResizedPhoto.getAsJsonObject().get("small");
                if (jsonElementSmallPhoto.isJsonArray()) {
                    JsonArray jsonPhotoArray = jsonElementSmallPhoto.getAsJsonArray();
                    if (jsonPhotoArray.size() > 0) {
                        // Array elements here and in the "photo" branch must be JSON primitives,
                        // otherwise getAsJsonPrimitive throws IllegalStateException.
                        photo = jsonPhotoArray.get(0).getAsJsonPrimitive().getAsString();
                    }
                } else if (jsonElementSmallPhoto.isJsonPrimitive()) {
                    photo = jsonElementSmallPhoto.getAsJsonPrimitive().getAsString();
                }
            } else if (jsonObject.has("photo")) {
                JsonElement jsonElementPhoto = jsonObject.get("photo");
                if (jsonElementPhoto.isJsonArray()) {
                    JsonArray jsonPhotoArray = jsonElementPhoto.getAsJsonArray();
                    if (jsonPhotoArray.size() > 0) {
                        photo = jsonPhotoArray.get(0).getAsJsonPrimitive().getAsString();
                    }
                } else if (jsonElementPhoto.isJsonPrimitive()) {
                    photo = jsonElementPhoto.getAsJsonPrimitive().getAsString();
                }
            }
            JsonElement jsonElementTown = jsonObject.get("name_town");
            if (jsonElementTown != null && !jsonElementTown.isJsonNull()) {
                town = jsonElementTown.getAsString();
            }

            // Price is normalised by parsing it to a Long and storing that value's decimal string;
            // when parsePrice returns null, price stays null rather than keeping the raw text.
            JsonElement jsonElementPrice = jsonObject.get("pricein");
            if (jsonElementPrice != null && !jsonElementPrice.isJsonNull()) {
                Long parsedPrice = ParserUtils.parsePrice(jsonElementPrice.getAsString());
                if (parsedPrice != null) {
                    price = parsedPrice.toString();
                }
            }

            JsonElement jsonElementCurrencyType = jsonObject.get("id_s_typecurrency");
            if (jsonElementCurrencyType != null && !jsonElementCurrencyType.isJsonNull()) {
                currencyType = jsonElementCurrencyType.getAsInt();
            }

            JsonElement jsonElementCurrency = jsonObject.get("curr");
            if (jsonElementCurrency != null && !jsonElementCurrency.isJsonNull()) {
                currency = jsonElementCurrency.getAsString();
            }

            JsonElement jsonElementNote = jsonObject.get("note");
            if (jsonElementNote != null && !jsonElementNote.isJsonNull()) {
                note = jsonElementNote.getAsString();
            }

            JsonElement jsonElementCategoryId = jsonObject.get("id_favorites_category");
            if (jsonElementCategoryId != null && !jsonElementCategoryId.isJsonNull()) {
                categoryId = jsonElementCategoryId.getAsLong();
            }

            JsonElement jsonElementTypeId = jsonObject.get("id_msg_subject_type");
            if (jsonElementTypeId != null && !jsonElementTypeId.isJsonNull()) {
                typeId = jsonElementTypeId.getAsInt();
            }

            JsonElement jsonElementStateId = jsonObject.get("id_msg_subject_state");
            if (jsonElementStateId != null && !jsonElementStateId.isJsonNull()) {
                stateId = jsonElementStateId.getAsInt();
            }

            // Stored as the raw long the server sends, with no unit conversion.
            JsonElement jsonElementDate = jsonObject.get("real_datein_t");
            if (jsonElementDate != null && !jsonElementDate.isJsonNull()) {
                date = jsonElementDate.getAsLong();
            }

            JsonElement jsonElementPhotosCount = jsonObject.get("photos_count");
            if (jsonElementPhotosCount != null && !jsonElementPhotosCount.isJsonNull()) {
                photosCount = jsonElementPhotosCount.getAsInt();
            }

            JsonElement jsonPromo = jsonObject.get("promo_qx9");
            if (jsonPromo != null && !jsonPromo.isJsonNull()) {
                promoQX9 = jsonPromo.getAsInt();
            }

            // Set only inside the null check, so a null jsonObject leaves login null even when a
            // login is passed.
            this.login = login;
        }
    }

    /**
     * Room maps private fields through accessors, so each stored field has both a getter and a
     * setter; Room needs both to read and write the column.
     */
    public String getAdId() {
        return adId;
    }

    public Long getFavoriteId() {
        return favoriteId;
    }

    public String getLogin() {
        return login;
    }

    public String getDescription() {
        return description;
    }

    public String getTown() {
        return town;
    }

    public String getPrice() {
        return price;
    }

    public Integer getCurrencyType() {
        return currencyType;
    }

    public String getCurrency() {
        return currency;
    }

    public String getNote() {
        return note;
    }

    public Long getCategoryId() {
        return categoryId;
    }

    public Integer getTypeId() {
        return typeId;
    }

    public Integer getStateId() {
        return stateId;
    }

    public String getPhoto() {
        return photo;
    }

    public Long getDate() {
        return date;
    }

    public void setAdId(String adId) {
        this.adId = adId;
    }

    public void setFavoriteId(Long favoriteId) {
        this.favoriteId = favoriteId;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setLogin(String login) {
        this.login = login;
    }

    public void setTown(String town) {
        this.town = town;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public void setCurrencyType(Integer currencyType) {
        this.currencyType = currencyType;
    }

    public void setCurrency(String currency) {
        this.currency = currency;
    }

    public void setNote(String note) {
        this.note = note;
    }

    public void setCategoryId(Long categoryId) {
        this.categoryId = categoryId;
    }

    public void setTypeId(Integer typeId) {
        this.typeId = typeId;
    }

    public void setStateId(Integer stateId) {
        this.stateId = stateId;
    }

    public void setPhoto(String photo) {
        this.photo = photo;
    }

    public void setDate(Long date) {
        this.date = date;
    }

    public Integer getPhotosCount() {
        return photosCount;
    }

    public void setPhotosCount(Integer photosCount) {
        this.photosCount = photosCount;
    }

    public Integer getPromoQX9() {
        return promoQX9;
    }

    public void setPromoQX9(Integer promoQX9) {
        this.promoQX9 = promoQX9;
    }
}
