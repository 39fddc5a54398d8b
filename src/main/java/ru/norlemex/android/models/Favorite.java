/*
 * Favorite ad model built from a JSON response and turned into ContentValues for local database
 * storage through getContentValues. The constructor reads each key only when it is present and not
 * JSON null, trims and capitalizes the description, and picks one photo URL from either a resized
 * small variant or a plain photo field. SerializedName annotations name the same JSON keys the
 * constructor reads by hand, while getContentValues uses different, local column names.
 */
package ru.norlemex.android.models;

import android.content.ContentValues;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.annotations.SerializedName;

import org.apache.commons.lang.StringUtils;

import ru.norlemex.android.interfaces.DatabaseOperation;
import ru.norlemex.android.utils.ParserUtils;

/**
 * Класс-модель объявления в избранном
 *
 */
public class Favorite extends BaseModel implements DatabaseOperation {

    @SerializedName("id_mother")
    private String adId;
    @SerializedName("subject_desc")
    private String description;
    @SerializedName("id_s_typecurrency")
    private int currencyType;
    @SerializedName("pricein")
    private Long price;
    @SerializedName("curr")
    private String currency;
    @SerializedName("name_town")
    private String town;
    @SerializedName("photo")
    private String photo;
    private String note;
    @SerializedName("id_favorites_category")
    private long categoryId;
    @SerializedName("id_msg_subject_type")
    private int typeId;
    @SerializedName("id_msg_subject_state")
    private int stateId;
    @SerializedName("real_datein_t")
    private long date;


    public Favorite(JsonObject jsonResponse) {
        if (jsonResponse != null) {
            JsonElement element = jsonResponse.get("id");
            if(element!=null && !element.isJsonNull()) setId(element.getAsLong());
            element = jsonResponse.get("id_mother");
            if(element!=null && !element.isJsonNull()) this.adId = element.getAsString();

            element = jsonResponse.get("subject_desc");
            // The description is trimmed and then gets its first letter upper-cased, so "  red
            // car" becomes "Red car"; a missing value becomes an empty string rather than null.
            if(element!=null && !element.isJsonNull()) this.description = StringUtils.capitalize(element.getAsString().trim());
            else this.description = "";
            element = jsonResponse.get("resized_photo");
            // resized_photo.small is preferred when resized_photo is an object with that key, and
            // the plain photo key is consulted only otherwise. In both branches an array gives its
            // first element, an empty array leaves photo null, and a small value that is neither
            // array nor primitive also leaves photo null without falling back.
            if(element!=null && !element.isJsonNull() && element.isJsonObject() && element.getAsJsonObject().has("small")) {
                JsonElement photo = element.getAsJsonObject().get("small");
                if(photo.isJsonArray()) {
                    if (photo.getAsJsonArray().size() > 0)
                        this.photo = photo.getAsJsonArray().get(0).getAsJsonPrimitive().getAsString();
                }
                else if(photo.isJsonPrimitive()) this.photo = photo.getAsJsonPrimitive().getAsString();
            }
            else if (jsonResponse.has("photo")) {
                // Reached only when resized_photo is missing, null, not an object or lacks small.
                JsonElement photo = jsonResponse.get("photo");
                if(photo.isJsonArray()) {
                    if (photo.getAsJsonArray().size() > 0)
                        this.photo = photo.getAsJsonArray().get(0).getAsJsonPrimitive().getAsString();
                }
                else if(photo.isJsonPrimitive()) this.photo = photo.getAsJsonPrimitive().getAsString();

            }

            element = jsonResponse.get("name_town");
            if(element!=null && !element.isJsonNull()) this.town = element.getAsString();
            element = jsonResponse.get("pricein");
            // pricein is read as a string and converted by ParserUtils.parsePrice rather than read
            // as a number.
            if(element!=null && !element.isJsonNull()) this.price = ParserUtils.parsePrice(element.getAsString());
            element = jsonResponse.get("id_s_typecurrency");
            if(element!=null && !element.isJsonNull()) this.currencyType = element.getAsInt();
            element = jsonResponse.get("curr");
            if(element!=null && !element.isJsonNull()) this.currency = element.getAsString();
            element = jsonResponse.get("note");
            if(element!=null && !element.isJsonNull()) this.note = element.getAsString();
            element = jsonResponse.get("id_favorites_category");
            if(element!=null && !element.isJsonNull()) this.categoryId = element.getAsLong();
            element = jsonResponse.get("id_msg_subject_type");
            if(element!=null && !element.isJsonNull()) this.typeId = element.getAsInt();
            element = jsonResponse.get("id_msg_subject_state");
            if(element!=null && !element.isJsonNull()) this.stateId = element.getAsInt();
            element = jsonResponse.get("real_datein_t");
            // real_datein_t is stored as the raw long with no unit conversion.
            if(element!=null && !element.isJsonNull()) this.date = element.getAsLong();
        }
    }

    public String getAdId() {
        return adId;
    }

    public String getDescription() {
        return description;
    }

    public String getTown() {
        return town;
    }

    public Long getPrice() {
        return price;
    }

    public int getCurrencyType() {
        return currencyType;
    }

    public String getCurrency() {
        return currency;
    }

    public String getNote() {
        return note;
    }

    public long getCategoryId() {
        return categoryId;
    }

    public int getTypeId() {
        return typeId;
    }

    public int getStateId() { return stateId; }

    public String getPhoto() { return photo; }

    public long getDate() { return date; }

    @Override
    public ContentValues getContentValues() {
        // Keys are the local table's columns: favorite_id holds the server id and ad_id the parent
        // ad id. A null price is put as null, while numeric fields missing from the JSON go in as
        // 0.
        ContentValues contentValues = new ContentValues();
        contentValues.put("favorite_id", getId());
        contentValues.put("ad_id", getAdId());
        contentValues.put("description", getDescription());
        contentValues.put("town_name", getTown());
        contentValues.put("price", getPrice());
        contentValues.put("currency_type", getCurrencyType());
        contentValues.put("currency", getCurrency());
        contentValues.put("note", getNote());
        contentValues.put("category_id", getCategoryId());
        contentValues.put("type_id", getTypeId());
        contentValues.put("state_id", getStateId());
        contentValues.put("photo", getPhoto());
        contentValues.put("date", getDate());
        return contentValues;
    }

}
