/*
 * Builds a detailed ad from a server JSON object, filling its own fields and the inherited ones
 * from AdListModel and AdBaseModel, and carries the whole set across a Parcel. The JSON
 * constructor reads one key at a time, and an optional key that is absent or JSON null is skipped,
 * so the field keeps its declared default. Several values accept either of two key names and
 * prefer one whenever it is present. Parceling writes the superclass data first and then this
 * class's fields in a fixed order that the Parcel constructor reads back identically, so a new
 * field must be added at the same position in both.
 */
package ru.norlemex.android.models.ad;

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

import ru.norlemex.android.utils.ParserUtils;
import ru.braremex.utils.DateUtils;

@Deprecated
public abstract class AdDetailModel extends AdListModel implements Parcelable {

    @SerializedName("presence")
    private String presence;
    @SerializedName("id_presence")
    private int presenceId;
    @SerializedName("id_mark")
    private Long markId;
    @SerializedName("id_model")
    private Long modelId;
    @SerializedName("photos_count")
    private int photosCount;
    @SerializedName("cnt_comment")
    private int commentsCount;
    @SerializedName("link_comment")
    private String linkComment;

    @SerializedName("used")
    protected Integer used;
    @SerializedName("O_N")
    protected String usedON;

    /**
     * One image string: the first small resized photo, or failing that the first plain photo.
     */
    private String photo;
    private ArrayList<String> photos;
    /**
     * Either the medium resized previews or, when no resized_preview object with a medium key
     * exists, the very same list object as photos, so changing one list then changes the other.
     */
    private ArrayList<String> photosPreview;
    private ArrayList<String> photosForEdit;

    private String sellerName;
    private int saled = 0;
    private int idFavType;
    private long idFavCategory;
    private boolean isFavorites = false;
    private String noticeType;
    private boolean vid = false;
    private boolean glued = false;
    private boolean up = false;
    @SerializedName("real_datein_t")
    private long date;
    /**
     * Set only together with date; stays null when real_datein_t is missing.
     */
    private String formattedDate;
    /**
     * Defaults to "actual"; isArchive only looks for "archive", so any other value counts as not
     * archived.
     */
    private String state = "actual";
    private String url;
    /**
     * Stays -1 when count_of_views is missing or null, which keeps it apart from a real count of
     * zero.
     */
    private int countViews = -1;
    @SerializedName("click_param")
    private String clickParam;

    /**
     * The JSON constructor never assigns markName or modelName; in this class only the Parcel
     * constructor sets them.
     */
    protected String markName;
    protected String modelName;

    /**
     * A null jsonObject leaves every field at its declared default. Otherwise id is read with no
     * presence check, so the object must carry id as a JSON primitive or the call throws.
     */
    public AdDetailModel(JsonObject jsonObject) {
        if (jsonObject != null) {
            setId(jsonObject.getAsJsonPrimitive("id").getAsLong());

            JsonElement jsonIdFirms = jsonObject.get("id_firms");
            if (jsonIdFirms != null && !jsonIdFirms.isJsonNull()) {
                this.idFirms = jsonIdFirms.getAsLong();
            }

            JsonElement jsonHash = jsonObject.get("hash");
            if (jsonHash != null && !jsonHash.isJsonNull()) {
                this.hash = jsonHash.getAsString();
            }

            // currency wins over curr when both exist. has() is also true for an explicit JSON
            // null, in which case curr is not tried and currency stays unset; the same rule holds
            // for the other key pairs below.
            JsonElement jsonCurrency = null;
            String currencyKey = "";
            if (!jsonObject.has("currency")) {
                currencyKey = "curr";
            } else {
                currencyKey = "currency";
            }
            jsonCurrency = jsonObject.get(currencyKey);
            if (jsonCurrency != null && !jsonCurrency.isJsonNull()) {
                this.currency = jsonCurrency.getAsString();
            }

            // Must run before the price block, which branches on the currency type read here.
            JsonElement jsonCurrencyType = jsonObject.get("id_s_typecurrency");
            if (jsonCurrencyType != null && !jsonCurrencyType.isJsonNull()) {
                this.currencyType = jsonCurrencyType.getAsInt();
            }

            JsonElement jsonPrice = jsonObject.get("price");
            if (jsonPrice != null && !jsonPrice.isJsonNull()) {
                //noinspection ConstantConditions
                if (getCurrencyType() == -1) {
                    currency = "";
                    if (jsonPrice.getAsString().contains(" ")) {
                        String[] mas = StringUtils.split(jsonPrice.getAsString(), " ");
                        if (mas.length == 2) {
                            setPrice(ParserUtils.parsePrice(mas[0]));
                            currency = mas[1];
                        }
                    } else {
                        setPrice(ParserUtils.parsePrice(jsonPrice.getAsString()));
                    }
                } else {
                    // Any other type parses the whole string, and currency keeps what the currency
                    // or curr key gave.
                    setPrice(ParserUtils.parsePrice(jsonPrice.getAsString()));
                }
            }
            JsonElement jsonPresence = jsonObject.get("presence");
            if (jsonPresence != null && !jsonPresence.isJsonNull()) {
                this.presence = jsonPresence.getAsString();
            }
            JsonElement jsonPresenceId = jsonObject.get("id_presence");
            if (jsonPresenceId != null && !jsonPresenceId.isJsonNull()) {
                this.presenceId = jsonPresenceId.getAsInt();
            }

            JsonElement jsonUsed = jsonObject.get("used");
            if (jsonUsed != null && !jsonUsed.isJsonNull()) {
                this.used = jsonUsed.getAsInt();
            }

            // Trimmed of surrounding whitespace; unlike sellerName, a missing note stays null.
            JsonElement jsonNote = jsonObject.get("note");
            if (jsonNote != null && !jsonNote.isJsonNull()) {
                this.note = jsonNote.getAsString().trim();
            }

            JsonElement jsonOrigcode = jsonObject.get("origcode");
            if (jsonOrigcode != null && !jsonOrigcode.isJsonNull()) {
                this.origcode = jsonOrigcode.getAsString();
            }

            // place_id is preferred over id_town.
            JsonElement jsonTownId = null;
            String townIdKey = "";
            if (!jsonObject.has("place_id")) {
                townIdKey = "id_town";
            } else {
                townIdKey = "place_id";
            }
            jsonTownId = jsonObject.get(townIdKey);
            if (jsonTownId != null && !jsonTownId.isJsonNull()) {
                this.townId = jsonTownId.getAsLong();
            }
            // place_name is preferred over name_town.
            JsonElement jsonTownName = null;
            String townNameKey = "";
            if (!jsonObject.has("place_name")) {
                townNameKey = "name_town";
            } else {
                townNameKey = "place_name";
            }
            jsonTownName = jsonObject.get(townNameKey);
            if (jsonTownName != null && !jsonTownName.isJsonNull()) {
                this.townName = jsonTownName.getAsString();
            }

            // maincontact is preferred over name_seller. The value is trimmed, and an absent or
            // null one gives "", so for a non-null jsonObject sellerName is never null.
            JsonElement jsonSellerName = null;
            String sellerNameKey = "";
            if (!jsonObject.has("maincontact")) {
                sellerNameKey = "name_seller";
            } else {
                sellerNameKey = "maincontact";
            }
            jsonSellerName = jsonObject.get(sellerNameKey);
            if (jsonSellerName != null && !jsonSellerName.isJsonNull()) {
                this.sellerName = jsonSellerName.getAsString().trim();
            } else {
                this.sellerName = "";
            }

            // resized_photo.small wins when that object and key exist, using the first array
            // element or the primitive itself. If small is an empty array or another JSON type,
            // photo stays null and the plain photo key is not tried.
            JsonElement resizedPhoto = jsonObject.get("resized_photo");
            if (resizedPhoto != null && !resizedPhoto.isJsonNull() && resizedPhoto.isJsonObject()
                    && resizedPhoto.getAsJsonObject().has("small")) {
                JsonElement resizedPhotoSmall = resizedPhoto.getAsJsonObject().get("small");
                if (resizedPhotoSmall.isJsonArray() && resizedPhotoSmall.getAsJsonArray().size() > 0) {
                    photo = resizedPhotoSmall.getAsJsonArray().get(0).getAsJsonPrimitive().getAsString();
                } else if (resizedPhotoSmall.isJsonPrimitive()) {
                    photo = resizedPhotoSmall.getAsJsonPrimitive().getAsString();
                }
            } else if (jsonObject.has("photo")) {
                JsonElement jsonPhotos = jsonObject.get("photo");
                if (jsonPhotos.isJsonArray() && jsonPhotos.getAsJsonArray().size() > 0) {
                    photo = jsonPhotos.getAsJsonArray().get(0).getAsJsonPrimitive().getAsString();
                } else if (jsonPhotos.isJsonPrimitive()) {
                    photo = jsonPhotos.getAsJsonPrimitive().getAsString();
                }
            }

            // photos is filled only when photo is an array, so a single primitive photo sets photo
            // above but leaves photos null.
            JsonElement jsonPhotos = jsonObject.get("photo");
            if (jsonPhotos != null && !jsonPhotos.isJsonNull() && jsonPhotos.isJsonArray()) {
                Type listType = new TypeToken<List<String>>() {
                }.getType();
                photos = new Gson().fromJson(jsonPhotos, listType);
            }

            // Must come after the photos block because of the fallback below. If medium exists but
            // is not an array, photosPreview stays null rather than falling back.
            JsonElement jsonResizedPreview = jsonObject.get("resized_preview");
            if (jsonResizedPreview != null && !jsonResizedPreview.isJsonNull() && jsonResizedPreview.isJsonObject()
                    && jsonResizedPreview.getAsJsonObject().has("medium")) {
                JsonElement resizedPreviewMedium = jsonResizedPreview.getAsJsonObject().get("medium");
                if (resizedPreviewMedium.isJsonArray()) {
                    Type listType = new TypeToken<List<String>>() {
                    }.getType();
                    photosPreview = new Gson().fromJson(resizedPreviewMedium, listType);
                }
            } else {
                // Takes the same list object parsed above; a null photos gives a null
                // photosPreview.
                this.photosPreview = photos;
            }

            JsonElement jsonPhotoForEdit = jsonObject.get("photo_for_edit");
            if (jsonPhotoForEdit != null && !jsonPhotoForEdit.isJsonNull() && jsonPhotoForEdit.isJsonArray()) {
                Type listType = new TypeToken<List<String>>() {
                }.getType();
                photosForEdit = new Gson().fromJson(jsonPhotoForEdit, listType);
            }

            // Taken as sent by the server, not counted from the photo lists.
            JsonElement jsonCountPhotos = jsonObject.get("photos_count");
            if (jsonCountPhotos != null && !jsonCountPhotos.isJsonNull()) {
                photosCount = jsonCountPhotos.getAsInt();
            }

            JsonElement jsonCountComments = jsonObject.get("cnt_comment");
            if (jsonCountComments != null && !jsonCountComments.isJsonNull()) {
                commentsCount = jsonCountComments.getAsInt();
            }

            JsonElement jsonLinkComments = jsonObject.get("link_comment");
            if (jsonLinkComments != null && !jsonLinkComments.isJsonNull()) {
                linkComment = jsonLinkComments.getAsString();
            }

            // Only the value 1 makes isSold true.
            JsonElement jsonSaled = jsonObject.get("saled");
            if (jsonSaled != null && !jsonSaled.isJsonNull()) {
                saled = jsonSaled.getAsInt();
            }

            JsonElement jsonFavType = jsonObject.get("fav_type_id");
            if (jsonFavType != null && !jsonFavType.isJsonNull()) {
                this.idFavType = jsonFavType.getAsInt();
            }

            JsonElement jsonFavCatId = jsonObject.get("fav_category_id");
            if (jsonFavCatId != null && !jsonFavCatId.isJsonNull()) {
                this.idFavCategory = jsonFavCatId.getAsInt();
            }

            // getAsBoolean also parses a string primitive with Boolean.parseBoolean, so "true"
            // gives true, while 1 or "1" gives false; the same holds for vid, glued and up below.
            JsonElement jsonIsFavorites = jsonObject.get("is_favorites");
            if (jsonIsFavorites != null && !jsonIsFavorites.isJsonNull()) {
                this.isFavorites = jsonIsFavorites.getAsBoolean();
            }

            JsonElement jsonNoticeType = jsonObject.get("notice_type");
            if (jsonNoticeType != null && !jsonNoticeType.isJsonNull()) {
                this.noticeType = jsonNoticeType.getAsString();
            }

            JsonElement jsonVid = jsonObject.get("vid");
            if (jsonVid != null && !jsonVid.isJsonNull()) {
                this.vid = jsonVid.getAsBoolean();
            }

            JsonElement jsonGlued = jsonObject.get("glued");
            if (jsonGlued != null && !jsonGlued.isJsonNull()) {
                this.glued = jsonGlued.getAsBoolean();
            }

            JsonElement jsonUp = jsonObject.get("up");
            if (jsonUp != null && !jsonUp.isJsonNull()) {
                this.up = jsonUp.getAsBoolean();
            }

            // formattedDate is derived here once from the timestamp and is not recomputed later,
            // so the two stay paired only as set by this constructor or the parcel.
            JsonElement jsonDate = jsonObject.get("real_datein_t");
            if (jsonDate != null && !jsonDate.isJsonNull()) {
                this.date = jsonDate.getAsLong();
                formattedDate = DateUtils.getDateFromTimestamp(date);
            }

            JsonElement jsonState = jsonObject.get("state");
            if (jsonState != null && !jsonState.isJsonNull()) {
                this.state = jsonState.getAsString();
            }

            JsonElement jsonUrl = jsonObject.get("site_url");
            if (jsonUrl != null && !jsonUrl.isJsonNull()) {
                this.url = jsonUrl.getAsString();
            }

            JsonElement jsonCount = jsonObject.get("count_of_views");
            if (jsonCount != null && !jsonCount.isJsonNull()) {
                this.countViews = jsonCount.getAsInt();
            }

            JsonElement jsonClickParam = jsonObject.get("click_param");
            if (jsonClickParam != null && !jsonClickParam.isJsonNull()) {
                this.clickParam = jsonClickParam.getAsString();
            }

        }

    }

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

    /**
     * Returns the stored list itself, so a caller changing it changes this model, and
     * photosPreview too when that fell back to it.
     */
    public ArrayList<String> getPhotos() {
        return photos;
    }

    public ArrayList<String> getPhotosPreview() {
        return photosPreview;
    }

    public int getPhotosCount() {
        return photosCount;
    }

    public int getCommentsCount() {
        return commentsCount;
    }

    public String getLinkComment() {
        return linkComment;
    }

    public String getSellerName() {
        return sellerName;
    }

    private int getSaled() {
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

    private String getState() {
        return this.state;
    }

    /**
     * state is non-null for objects built from JSON, since it defaults to "actual" and a JSON null
     * is skipped; after parceling it holds whatever was written.
     */
    public boolean isArchive() {
        return this.state.equals("archive");
    }

    /**
     * Compares with 1 only; 0, 2 or any other value means not sold.
     */
    public boolean isSold() {
        return this.saled == 1;
    }

    public String getUrl() {
        return this.url;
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
        return this.countViews;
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
     * String.valueOf turns a null used into the text "null" before ParserUtils sees it; used 2 is
     * passed as "2".
     */
    public String getConditionTranslated() {
        return ParserUtils.getConditionTranslated(String.valueOf(used));
    }

    public String getPresence() {
        return presence;
    }

    public int getPresenceId() {
        return presenceId;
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
     * Reads fields in exactly the order writeToParcel writes them after the superclass data; a
     * marker byte of 0 restores null for used, markId and modelId.
     */
    protected AdDetailModel(Parcel in) {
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
        // createStringArrayList gives null back when a null list was written, so absent photo
        // lists stay null; each list comes back as its own object, so photosPreview no longer
        // shares photos' list after parceling.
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
        presenceId = in.readInt();
        photosCount = in.readInt();
        commentsCount = in.readInt();
        linkComment = in.readString();
    }

    /**
     * After the superclass data, each nullable boxed field gets a marker byte 1 or 0 and its value
     * only when present, and each boolean goes as a byte 1 or 0.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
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
        dest.writeInt(presenceId);
        dest.writeInt(photosCount);
        dest.writeInt(commentsCount);
        dest.writeString(linkComment);
    }
}
