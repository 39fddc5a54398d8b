/*
 * Builds a sound-equipment ad from a server JSON object on top of AdGoodsModel. It keeps three
 * optional id/name pairs for type, class and size, and builds a display title from the type and
 * size names. The same three pairs also travel through an Android Parcel, so the write order in
 * writeToParcel must match the read order in the Parcel constructor.
 */
package ru.norlemex.android.models.view;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import ru.norlemex.android.models.PairModel;

@Deprecated
public class AdSoundModel extends AdGoodsModel implements Parcelable {

    /**
     * Android uses this creator to rebuild instances from a Parcel through the protected Parcel
     * constructor; being static, Gson does not serialize it.
     */
    public static final transient Creator<AdSoundModel> CREATOR = new Creator<AdSoundModel>() {
        @Override
        public AdSoundModel createFromParcel(Parcel in) {
            return new AdSoundModel(in);
        }

        @Override
        public AdSoundModel[] newArray(int size) {
            return new AdSoundModel[size];
        }
    };
    /**
     * Each pair stays null unless its name key holds a non-null value, while its id falls back to
     * 0 when the id key is absent or JSON null.
     */
    private PairModel classSound;
    protected PairModel typeSound;
    protected PairModel sizeSound;

    public AdSoundModel(JsonObject jsonObject) {
        super(jsonObject);

        if (jsonObject != null) {
            // A name without an id still yields a pair, with id 0; an id without a name yields no
            // pair.
            Long typeSoundId = jsonObject.has("id_sound_type") && !jsonObject.get("id_sound_type").isJsonNull() ?
                    jsonObject.get("id_sound_type").getAsLong() :
                    0L;

            JsonElement typeSoundNameElement = jsonObject.get("type");
            if (typeSoundNameElement != null && !typeSoundNameElement.isJsonNull()) {
                typeSound = new PairModel(
                        typeSoundId,
                        typeSoundNameElement.getAsString()
                );
            }

            Long classSoundId = jsonObject.has("id_sound_class") && !jsonObject.get("id_sound_class").isJsonNull() ?
                    jsonObject.get("id_sound_class").getAsLong() :
                    0L;

            JsonElement classSoundNameElement = jsonObject.get("name_class");
            if (classSoundNameElement != null && !classSoundNameElement.isJsonNull()) {
                classSound = new PairModel(
                        classSoundId,
                        classSoundNameElement.getAsString()
                );
            }

            Long sizeSoundId = jsonObject.has("id_sound_size") && !jsonObject.get("id_sound_size").isJsonNull() ?
                    jsonObject.get("id_sound_size").getAsLong() :
                    0L;

            JsonElement sizeSoundNameElement = jsonObject.get("name_size");
            if (sizeSoundNameElement != null && !sizeSoundNameElement.isJsonNull()) {
                sizeSound = new PairModel(
                        sizeSoundId,
                        sizeSoundNameElement.getAsString()
                );
            }
        }
    }

    @Override
    public String getTitle() {
        // Joins the type name and the size name with one space, skipping any part that is missing
        // or empty; type "Sub" and size "12" give "Sub 12".
        return (typeSound != null && !TextUtils.isEmpty(typeSound.getName()) ? typeSound.getName() : "") +
                (sizeSound != null && !TextUtils.isEmpty(sizeSound.getName()) ? " " + sizeSound.getName() : "");
    }

    @Override
    public String getAdId() {
        return String.valueOf(getId());
    }

    public PairModel getTypeSound() {
        return typeSound;
    }

    public PairModel getSizeSound() {
        return sizeSound;
    }

    public PairModel getClassSound() {
        return classSound;
    }

    protected AdSoundModel(Parcel in) {
        super(in);
        // The read order type, size, class mirrors writeToParcel after the superclass state;
        // swapping any two reads would put values into the wrong fields.
        typeSound = in.readParcelable(PairModel.class.getClassLoader());
        sizeSound = in.readParcelable(PairModel.class.getClassLoader());
        classSound = in.readParcelable(PairModel.class.getClassLoader());
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeParcelable(typeSound, flags);
        dest.writeParcelable(sizeSound, flags);
        dest.writeParcelable(classSound, flags);
    }
}
