/*
 * Detail view of audio equipment that adds a list of sound options as PairModels plus a base mark
 * id and name, all read from JSON. The title joins the type name and tech text and appends the
 * town, and the condition is translated with the "sound" category. The three fields cross a Parcel
 * after the parent's data; createAdCopy keeps the town, mark, model and base mark.
 */
package ru.norlemex.android.models.view;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang.StringUtils;

import ru.norlemex.android.interfaces.AdDetailInterface;
import ru.norlemex.android.models.PairModel;
import ru.norlemex.android.utils.ParserUtils;

/**
 * Модель, представляющая детальное описание аудиотехники
 */
@Deprecated()
public class AdSoundDetailModel extends AdSoundModel implements AdDetailInterface, Parcelable {

    private List<PairModel> soundOptions;
    @SerializedName("id_mark_base")
    private Long baseMarkId;
    @SerializedName("name_base")
    private String baseMarkName;

    /**
     * Конструктор
     *
     * @param jsonObject данные
     */
    public AdSoundDetailModel(JsonObject jsonObject) {
        super(jsonObject);

        if (jsonObject != null) {
            JsonElement je = jsonObject.get("sound_options");

            // Only a JSON array builds the list, with one PairModel per element; a missing or
            // non-array value leaves soundOptions null, while an empty array gives an empty list.
            if (je != null && !je.isJsonNull() && je.isJsonArray()) {
                soundOptions = new ArrayList<>();

                for (JsonElement optionJsonObj : je.getAsJsonArray()) {
                    soundOptions.add(new PairModel(optionJsonObj));
                }
            }

            je = jsonObject.get("id_mark_base");

            if (je != null && !je.isJsonNull()) {
                // Missing or JSON-null keys leave the base mark id and name null, each checked on
                // its own.
                baseMarkId = je.getAsLong();
            }

            je = jsonObject.get("name_base");

            if (je != null && !je.isJsonNull()) {
                baseMarkName = je.getAsString();
            }
        }
    }

    @Override
    public String getTitle() {
        // typeSound is inherited. Example: type "колонки", tech "Sony X" and town "Казань" give
        // "Колонки Sony X, город Казань"; without a type name the leading space is trimmed, giving
        // "Sony X".
        String title = (new StringBuilder())
                .append((typeSound != null && !TextUtils.isEmpty(typeSound.getName())) ? typeSound.getName() : "")
                .append(" ")
                .append(getTech())
                .toString()
                .trim();

        if (!TextUtils.isEmpty(townName)) {
            title += ", город " + townName;
        }

        return StringUtils.capitalize(title);
    }

    public List<PairModel> getSoundOptions() {
        return soundOptions;
    }

    public String getBaseMarkName() {
        return baseMarkName;
    }

    public Long getBaseMarkId() {
        return baseMarkId;
    }

    @Override
    public String getConditionTranslated() {
        return ParserUtils.getConditionTranslated(String.valueOf(used), "sound");
    }

    @Override
    public String getAdUrl() {
        return getUrl();
    }

    @Override
    public AdDetailInterface createAdCopy() {
        // The cast selects the JSON constructor; soundOptions is not copied, so the copy's list
        // stays null.
        AdSoundDetailModel adSoundDetailModel = new AdSoundDetailModel((JsonObject) null);
        adSoundDetailModel.hash = null;
        adSoundDetailModel.setId(null);

        adSoundDetailModel.townId = townId;
        adSoundDetailModel.townName = townName;
        adSoundDetailModel.markName = markName;
        adSoundDetailModel.setMarkId(getMarkId());
        adSoundDetailModel.modelName = modelName;
        adSoundDetailModel.baseMarkName = baseMarkName;
        adSoundDetailModel.baseMarkId = baseMarkId;

        return adSoundDetailModel;
    }


    //region Parcelable
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        // A null list is written as a null marker, and createTypedArrayList returns null for it,
        // so null survives the round trip.
        dest.writeTypedList(soundOptions);
        dest.writeString(baseMarkName);
        // baseMarkId is a nullable Long, so it goes behind a flag byte, 0 for null or 1 followed
        // by the long.
        if (baseMarkId == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeLong(baseMarkId);
        }
    }

    protected AdSoundDetailModel(Parcel in) {
        super(in);
        // Reads follow the write order exactly: the option list, then the base mark name, then the
        // flag and id.
        soundOptions = in.createTypedArrayList(PairModel.CREATOR);
        baseMarkName= in.readString();
        if (in.readByte() == 0) {
            baseMarkId = null;
        } else {
            baseMarkId = in.readLong();
        }
    }

    public static final transient Creator<AdSoundDetailModel> CREATOR = new Creator<AdSoundDetailModel>() {
        @Override
        public AdSoundDetailModel createFromParcel(Parcel in) {
            return new AdSoundDetailModel(in);
        }

        @Override
        public AdSoundDetailModel[] newArray(int size) {
            return new AdSoundDetailModel[size];
        }
    };
    //endregion
}
