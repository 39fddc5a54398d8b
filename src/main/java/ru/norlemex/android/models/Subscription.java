/*
 * Builds a subscription from a server JSON object and exposes its fields, including the nested
 * search filter parsed into SubscriptionParams. The constructor fills every field in one pass. The
 * title and param keys are optional; the other keys read through getAsJsonPrimitive must be
 * present. getPeriodString turns the stored minute count into a display label.
 */
package ru.norlemex.android.models;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import ru.braremex.utils.DLog;

@SuppressWarnings("unused")
public class Subscription extends BaseModel{
    private String title;
    private SubscriptionParams params;
    private int period;
    private boolean notify;
    private int countNew;
    private String dateIn;
    private String dateInTime;
    private int dateLastView;

    public Subscription() {
    }

    /**
     * A null object leaves every field at its default and the id unset. A missing id, period,
     * notify, count_new, datein, datein_time or datelastview_int key gives a null primitive, and
     * the chained getter then throws.
     */
    public Subscription(JsonObject obj){
        if (obj != null) {
            setId(obj.getAsJsonPrimitive("id").getAsLong());

            JsonElement elemTitle = obj.get("title");
            if (elemTitle != null && !elemTitle.isJsonNull()) {
                title = elemTitle.getAsString();
            }

            JsonElement elemParam = obj.get("param");
            // Only a JSON object under param is mapped, with Gson matching keys by
            // SubscriptionParams' @SerializedName names. Any other value leaves params null, so
            // callers of getParams must handle null.
            if (elemParam != null && elemParam.isJsonObject()) {
                DLog.d(LOG_TAG, "param " + elemParam);

                Gson gson = new Gson();
                params = gson.fromJson(elemParam, SubscriptionParams.class);
            }

            period = obj.getAsJsonPrimitive("period").getAsInt();
            // The flag comes as an integer and only 1 counts as on, so 0 or 2 both give false.
            notify = obj.getAsJsonPrimitive("notify").getAsInt() == 1;
            countNew = obj.getAsJsonPrimitive("count_new").getAsInt();
            DLog.d(LOG_TAG, "countNew " + countNew);
            dateIn = obj.getAsJsonPrimitive("datein").getAsString();
            dateInTime = obj.getAsJsonPrimitive("datein_time").getAsString();
            dateLastView = obj.getAsJsonPrimitive("datelastview_int").getAsInt();
        }
    }

    @Override
    public String toString() {
        return super.toString() +
                ", title = " + title +
                ", period = " + period +
                ", notify " + notify +
                ", countNew" + countNew +
                ", dateIn " + dateIn +
                ", dateInTime " + dateInTime +
                ", dateLastView " + dateLastView;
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
     * Maps the period in minutes to a fixed label, for example 120 gives "2 часа". Any value not
     * listed, such as 60 or 0, falls to the default and shows the 30-minute label.
     */
    public String getPeriodString(){
        String periodStr;
        switch (period){
            case 30:
                periodStr = "30 мин.";
                break;
            case 120:
                periodStr = "2 часа";
                break;
            case 720:
                periodStr = "12 часов";
                break;
            case 1440:
                periodStr = "24 часа";
                break;
            default:
                periodStr = "30 мин.";
        }
        return periodStr;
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
}
