/*
 * Serves as the Gson target for a subscription's search filter and exposes each parsed value
 * through a getter, with no setters. Keys named by @SerializedName map to differently named
 * fields, and unannotated fields such as mark, body, engine, presence, producer and note use their
 * own names as keys. Boxed and collection fields stay null when the key is absent, so callers must
 * tell "not set" apart from empty or false. toString uses reflection to dump every declared field
 * for logging.
 */
package ru.norlemex.android.models;

import com.google.gson.annotations.SerializedName;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

@SuppressWarnings("unused")
public class SubscriptionParams {
    /**
     * Each list field holds the values of one JSON array. A scalar in its place would make Gson
     * fail to parse the whole object.
     */
    @SerializedName("name_part")
    private List<String> names;
    @SerializedName("oems")
    private List<String> oems;
    @SerializedName("id_synonym")
    private List<Long> synonymsId;
    private String mark;
    @SerializedName("models")
    private String model;
    private String body;
    private String engine;
    @SerializedName("use")
    private String condition;
    /**
     * Region ids arrive as strings while town ids under place are numbers, so callers that need
     * numeric region ids have to parse them.
     */
    @SerializedName("region")
    private List<String> regionsIds;
    @SerializedName("region_name")
    private List<String> regionsNames;
    @SerializedName("place")
    private List<Long> townsIds;
    @SerializedName("place_name")
    private List<String> townsNames;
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
     * The price key is read as a map of string keys to string values, so its JSON must be an
     * object with string-compatible values.
     */
    @SerializedName("price")
    private Map<String, String> price;
    private Integer presence;
    @SerializedName("model_n")
    private String modelN;
    private String producer;
    private String note;
    /**
     * Boxed Booleans keep three states: true, false, and null when the key is absent.
     */
    @SerializedName("w_photo")
    private Boolean withPhoto;
    @SerializedName("w_price")
    private Boolean withPrice;
    @SerializedName("distance")
    private Integer townDistance;
    /**
     * Marking the field transient keeps Gson from reading or writing it. It is still picked up by
     * the reflective toString below.
     */
    protected final transient String LOG_TAG = this.getClass().getSimpleName();

    @SuppressWarnings("unused")
    public SubscriptionParams() {
    }

    public List<String> getNames(){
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

    /**
     * Prints Object's default identity string, then one "name: value" line per declared field of
     * the runtime class and of its direct superclass. Static and transient fields such as LOG_TAG
     * are included.
     */
    @Override
    public String toString() {
        StringBuilder result = new StringBuilder();
        String newLine = System.getProperty("line.separator");

        result.append( super.toString() );
        result.append( " {" );
        result.append(newLine);

        //collect fields declared in the direct superclass and in this class
        List<Field> fields = new ArrayList<Field>();
        // getSuperclass returns null for Object itself, so the check guards the call that lists
        // the superclass's fields.
        if(this.getClass().getSuperclass() != null) {
            Field[] superClassFields = this.getClass().getSuperclass()
                    .getDeclaredFields();
            fields.addAll(Arrays.asList(superClassFields));
        }
        Field[] thisClassFields = this.getClass().getDeclaredFields();
        fields.addAll(Arrays.asList(thisClassFields));

        //print field names paired with their values
        for ( Field field : fields  ) {
            // Without this, field.get on the private fields would throw IllegalAccessException. If
            // it still throws, the stack trace is printed and the line ends after "name: " with no
            // value.
            field.setAccessible(true);
            result.append("  ");
            try {
                result.append( field.getName() );
                result.append(": ");
                //requires access to private field:
                result.append( field.get(this) );
            } catch ( IllegalAccessException ex ) {
                ex.printStackTrace();
            }
            result.append(newLine);
        }
        result.append("}");
        return result.toString();
    }
}
