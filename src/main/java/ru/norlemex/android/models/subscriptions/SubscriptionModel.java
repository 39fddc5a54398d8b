/*
 * Holds one subscription record built either from a server JSON object or from an Android Parcel,
 * and exposes it through getters plus a label for its period. JSON input goes through create,
 * which returns null for a null object, into the private constructor. That constructor reads the
 * required keys strictly and the optional ones leniently, and hands the nested param object to
 * Gson as SubscriptionParams. The Parcel path writes and reads the base fields first, then this
 * class's fields in one fixed order, so writeToParcel and the Parcel constructor must change
 * together.
 */
package ru.norlemex.android.models.subscriptions;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import ru.norlemex.android.models.BaseModel;
import ru.braremex.utils.DLog;

public class SubscriptionModel extends BaseModel implements Parcelable {

    private String title;
    private SubscriptionParams params;
    private int period;
    private boolean notify;
    private int countNew;
    private String dateIn;
    private String dateInTime;
    private int dateLastView;
    private int idSubscriptionsType;

    public SubscriptionModel() {
    }

    /**
     * Factory for JSON input; a null object yields null rather than an exception, so callers must
     * check the result.
     */
    public static SubscriptionModel create(JsonObject jo) {
        if(jo != null) {
            return new SubscriptionModel(jo);
        } else {
            return null;
        }
    }

    /**
     * The keys id, period, notify, count_new, datein, datein_time and datelastview_int are
     * required: a missing key makes getAsJsonPrimitive return null and the call after it throws.
     * title, param and id_subscriptions_type may be absent or JSON null, and then they keep their
     * defaults of null, null and 0.
     */
    private SubscriptionModel(JsonObject jo) {
        super();

        setId(jo.getAsJsonPrimitive("id").getAsLong());
        JsonElement joTitle = jo.get("title");
        if(joTitle != null && !joTitle.isJsonNull()) {
            title = joTitle.getAsString();
        }
        JsonElement joParams = jo.get("param");
        // Gson maps the object onto SubscriptionParams through its SerializedName keys; a param
        // that is an array, a string or null leaves params null.
        if(joParams != null && joParams.isJsonObject()) {
            DLog.d(LOG_TAG, "param " + joParams);
            params = new Gson().fromJson(joParams, SubscriptionParams.class);
        }
        period = jo.getAsJsonPrimitive("period").getAsInt();
        // Only the number 1 gives true; 0, 2 or any other value gives false.
        notify = jo.getAsJsonPrimitive("notify").getAsInt() == 1;
        countNew = jo.getAsJsonPrimitive("count_new").getAsInt();
        DLog.d(LOG_TAG, "countNew " + countNew);
        dateIn = jo.getAsJsonPrimitive("datein").getAsString();
        dateInTime = jo.getAsJsonPrimitive("datein_time").getAsString();
        dateLastView = jo.getAsJsonPrimitive("datelastview_int").getAsInt();

        JsonElement joIdSubscriptionsType = jo.get("id_subscriptions_type");
        if (joIdSubscriptionsType != null && !joIdSubscriptionsType.isJsonNull()) {
            idSubscriptionsType = joIdSubscriptionsType.getAsInt();
        }
    }

    @Override
    public String toString() {
        return super.toString()
                + ", title = " + title
                + ", period = " + period
                + ", notify " + notify
                + ", countNew" + countNew
                + ", dateIn " + dateIn
                + ", dateInTime " + dateInTime
                + ", dateLastView " + dateLastView;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public SubscriptionParams getParams() {
        return params;
    }

    public int getPeriod() {
        return period;
    }

    /**
     * Maps the three listed period values to labels. Every other value falls back to the last
     * label, including 0 on a model made with the empty constructor; for example 60 returns "30
     * мин.".
     */
    public String getPeriodString() {
        switch (period) {
            case 1440:
                return "24 часа";
            case 720:
                return "12 часов";
            case 120:
                return "2 часа";
            default:
                return "30 мин.";
        }
    }

    public void setPeriod(int period) {
        this.period = period;
    }

    public boolean isNotify() {
        return notify;
    }

    public void setNotify(boolean notify) {
        this.notify = notify;
    }

    public int getCountNew() {
        return countNew;
    }

    public String getDateIn() {
        return dateIn;
    }

    public String getDateInTime() {
        return dateInTime;
    }

    public int getDateLastView() {
        return dateLastView;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeString(this.title);
        dest.writeParcelable(this.params, flags);
        dest.writeInt(this.period);
        dest.writeByte((byte) (this.notify ? 1 : 0));
        dest.writeInt(this.countNew);
        dest.writeString(this.dateIn);
        dest.writeString(this.dateInTime);
        dest.writeInt(this.dateLastView);
        dest.writeInt(this.idSubscriptionsType);
    }

    protected SubscriptionModel(Parcel in) {
        super(in);
        this.title = in.readString();
        this.params = in.readParcelable(SubscriptionParams.class.getClassLoader());
        this.period = in.readInt();
        // Any nonzero byte restores true, matching the 1 written for true.
        this.notify = in.readByte() != 0;
        this.countNew = in.readInt();
        this.dateIn = in.readString();
        this.dateInTime = in.readString();
        this.dateLastView = in.readInt();
        this.idSubscriptionsType = in.readInt();
    }

    public static final Parcelable.Creator<SubscriptionModel> CREATOR = new Parcelable.Creator<SubscriptionModel>() {
        @Override
        public SubscriptionModel createFromParcel(Parcel source) {
            return new SubscriptionModel(source);
        }

        @Override
        public SubscriptionModel[] newArray(int size) {
            return new SubscriptionModel[size];
        }
    };
}
