/*
 * Carries subscription filter values such as name parts, OEM codes, mark, model, region, town and
 * seller lists, a price map and optional flags. Gson fills it from JSON using the SerializedName
 * keys. The Parcel constructor and writeToParcel move it between Android components in one shared
 * field order. Nullable Integer and Boolean fields are written with a leading marker byte so that
 * null survives the round trip, and toString prints the declared fields by reflection.
 */
package ru.norlemex.android.models.subscriptions;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

public class SubscriptionParams implements Parcelable {

    /**
     * transient keeps Gson from reading or writing this tag; toString still prints it because it
     * lists declared fields regardless of modifiers.
     */
    protected final transient String LOG_TAG = getClass().getSimpleName();

    @SerializedName("name_part")
    private List<String> names;
    @SerializedName("oems")
    private List<String> oems;
    private String mark;
    @SerializedName("models")
    private String model;
    private String body;
    private String engine;
    @SerializedName("use")
    private String condition;

    @SerializedName("region")
    private List<String> regionsIds;
    @SerializedName("region_name")
    private List<String> regionsNames;
    @SerializedName("id_synonym")
    private List<Long> synonymsId;
    @SerializedName("place")
    private List<Long> townsIds;
    @SerializedName("place_name")
    private List<String> townsNames;
    @SerializedName("distance")
    private Integer townDistance;
    @SerializedName("sellers")
    private List<String> sellersId;
    @SerializedName("seller_name")
    private List<String> sellersName;

    @SerializedName("fr")
    private String posFR;
    @SerializedName("rl")
    private String posRL;
    @SerializedName("ud")
    private String posUD;
    /**
     * Filled from a JSON object whose keys and values Gson reads as strings; the keys are whatever
     * the server sends.
     */
    @SerializedName("price")
    private Map<String, String> price;
    private Integer presence;
    @SerializedName("model_n")
    private String modelN;
    private String producer;
    private String note;
    @SerializedName("w_photo")
    private Boolean withPhoto;
    @SerializedName("w_price")
    private Boolean withPrice;

    /**
     * Reads in exactly the order writeToParcel writes. Here townsNames comes before synonymsId and
     * townsIds, unlike the field declaration order, and each nullable Integer is preceded by a 0/1
     * marker byte.
     */
    protected SubscriptionParams(Parcel in) {
        this.names = in.createStringArrayList();
        this.oems = in.createStringArrayList();
        this.mark = in.readString();
        this.model = in.readString();
        this.body = in.readString();
        this.engine = in.readString();
        this.condition = in.readString();
        this.regionsIds = in.createStringArrayList();
        this.regionsNames = in.createStringArrayList();
        this.townsNames = in.createStringArrayList();
        // Restores the list written by writeList; the items come back as the boxed values that
        // were written.
        this.synonymsId = in.readArrayList(Long.class.getClassLoader());
        this.townsIds = in.readArrayList(Long.class.getClassLoader());
        // readHashMap rebuilds the map written by writeMap, and a null map is written and read
        // back as null.
        this.price = in.readHashMap(String.class.getClassLoader());
        if (in.readByte() == 0) {
            this.townDistance = null;
        } else {
            this.townDistance = in.readInt();
        }
        this.sellersId = in.createStringArrayList();
        this.sellersName = in.createStringArrayList();
        this.posFR = in.readString();
        this.posRL = in.readString();
        this.posUD = in.readString();
        if (in.readByte() == 0) {
            this.presence = null;
        } else {
            this.presence = in.readInt();
        }
        this.modelN = in.readString();
        this.producer = in.readString();
        this.note = in.readString();
        // Tri-state byte: 0 restores null, 1 restores true and any other value restores false,
        // matching the 0/1/2 written for null/true/false.
        byte bytes = in.readByte();
        this.withPhoto = bytes == 0 ? null : bytes == 1;
        bytes = in.readByte();
        this.withPrice = bytes == 0 ? null : bytes == 1;
    }

    public List<String> getNames() {
        return names;
    }

    public List<String> getOems() {
        return oems;
    }

    public String getMark() {
        return mark;
    }

    public String getModel() {
        return model;
    }

    public String getBody() {
        return body;
    }

    public String getEngine() {
        return engine;
    }

    public String getCondition() {
        return condition;
    }

    public List<String> getRegionsIds() {
        return regionsIds;
    }

    public List<String> getRegionsNames() {
        return regionsNames;
    }

    public List<Long> getTownsIds() {
        return townsIds;
    }

    public List<String> getTownsNames() {
        return townsNames;
    }

    public Integer getTownDistance() {
        return townDistance;
    }

    public List<String> getSellersId() {
        return sellersId;
    }

    public List<String> getSellersName() {
        return sellersName;
    }

    public String getPosFR() {
        return posFR;
    }

    public String getPosRL() {
        return posRL;
    }

    public String getPosUD() {
        return posUD;
    }

    public Map<String, String> getPrice() {
        return price;
    }

    public Integer getPresence() {
        return presence;
    }

    public String getModelN() {
        return modelN;
    }

    public String getProducer() {
        return producer;
    }

    public String getNote() {
        return note;
    }

    public Boolean getWithPhoto() {
        return withPhoto;
    }

    public Boolean getWithPrice() {
        return withPrice;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public String toString() {
        // Walks the declared fields of the runtime class and of its direct superclass, so static
        // members such as CREATOR and the transient LOG_TAG are printed too; deeper ancestors are
        // not visited.
        StringBuilder sb = new StringBuilder();
        String newLine = System.getProperty("line.separator");

        sb.append(super.toString());
        sb.append(" {");
        sb.append(newLine);

        List<Field> fields = new ArrayList<>();
        if(getClass().getSuperclass() != null) {
            fields.addAll(Arrays.asList(getClass().getSuperclass()
                    .getDeclaredFields()));
        }
        fields.addAll(Arrays.asList(getClass().getDeclaredFields()));
        for (Field field : fields) {
            // setAccessible lets private fields be read; if a read still fails, the stack trace is
            // printed and that output line ends after the name and colon.
            field.setAccessible(true);
            sb.append("  ");
            try {
                sb.append(field.getName());
                sb.append(": ");
                sb.append(field.get(this));
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            }
            sb.append(newLine);
        }

        sb.append("}");

        return sb.toString();
    }

    /**
     * Each nullable Integer gets a 1 marker followed by its value, or a lone 0 for null; for
     * example, townDistance 50 writes byte 1 then int 50, while null writes only byte 0.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeStringList(this.names);
        dest.writeStringList(this.oems);
        dest.writeString(this.mark);
        dest.writeString(this.model);
        dest.writeString(this.body);
        dest.writeString(this.engine);
        dest.writeString(this.condition);
        dest.writeStringList(this.regionsIds);
        dest.writeStringList(this.regionsNames);
        dest.writeStringList(this.townsNames);
        dest.writeList(this.synonymsId);
        dest.writeList(this.townsIds);
        dest.writeMap(this.price);
        if (this.townDistance == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(this.townDistance);
        }
        dest.writeStringList(this.sellersId);
        dest.writeStringList(this.sellersName);
        dest.writeString(this.posFR);
        dest.writeString(this.posRL);
        dest.writeString(this.posUD);
        if (this.presence == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(this.presence);
        }
        dest.writeString(this.modelN);
        dest.writeString(this.producer);
        dest.writeString(this.note);
        // Each Boolean flag is one byte: 0 for null, 1 for true and 2 for false, so all three
        // states stay distinct instead of null merging with false.
        dest.writeByte((byte) (this.withPhoto == null ? 0 : (this.withPhoto ? 1 : 2)));
        dest.writeByte((byte) (this.withPrice == null ? 0 : (this.withPrice ? 1 : 2)));
    }

    /**
     * Parcel.readParcelable finds this field by name to rebuild an instance, as SubscriptionModel
     * does for its params.
     */
    public static final Creator<SubscriptionParams> CREATOR = new Creator<SubscriptionParams>() {
        @Override
        public SubscriptionParams createFromParcel(Parcel source) {
            return new SubscriptionParams(source);
        }

        @Override
        public SubscriptionParams[] newArray(int size) {
            return new SubscriptionParams[size];
        }
    };
}
