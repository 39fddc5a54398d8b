/*
 * Builds the save form of a tuning ad. The constructor copies the tuning type, name and body type
 * from a tuning detail model. getTitle renders them, together with the inherited mark, model,
 * condition, presence and price, as a single capitalized line.
 */
package ru.norlemex.android.models.save;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;

import org.apache.commons.lang.StringUtils;

import ru.norlemex.android.interfaces.AdDetailInterface;
import ru.norlemex.android.models.Contact;
import ru.norlemex.android.models.PairModel;
import ru.norlemex.android.models.view.AdTuningDetailModel;
import ru.norlemex.android.utils.ParserUtils;

public class AdSaveTuningModel extends AdSaveGoodsModel {

    @SerializedName("typetuning")
    private PairModel typeTuning; // тип тюнинга
    /**
     * Neither this field nor body has a SerializedName, so Gson uses the field names themselves as
     * keys.
     */
    private String name; // название тюнинга
    private String body; // тип кузова подходящий для тюнинга

    /**
     * A non-null detail must be an AdTuningDetailModel, or the cast throws ClassCastException. A
     * null detail leaves the three fields null.
     */
    public AdSaveTuningModel(AdDetailInterface detail, Contact contact) {
        super(detail, contact);

        if (detail != null) {
            AdTuningDetailModel tuningDetail = (AdTuningDetailModel) detail;

            this.typeTuning = tuningDetail.getTypeTuning();
            this.name = tuningDetail.getName();
            this.body = tuningDetail.getBody();
        }
    }

    /**
     * The segments go in a fixed order: name, type name, mark and model, body, condition,
     * presence, price. A segment is skipped when its value is empty, and the trailing separator is
     * stripped before capitalizing.
     */
    @Override
    public String getTitle() {
        String title = "";

        title += TextUtils.isEmpty(name) ? "" : name + ", ";
        title += typeTuning == null ? "" : typeTuning.getName() + ", ";
        title += TextUtils.isEmpty(getTech()) ? "" : getTech() + ", ";
        title += TextUtils.isEmpty(body) ? "" : getBody() + ", ";
        title += TextUtils.isEmpty(getUsed()) ? "" : ParserUtils.getConditionTranslated(getUsed()) + ", ";
        title += presence == null ? "" : ParserUtils.getPresenceTranslated(presence) + ", ";
        // A null or non-positive price is omitted together with its currency.
        title += price == null || price <= 0 ? "" : (price + " " + ParserUtils.getCurrencyTranslated(getCurrencyType()) + ", ");

        title = StringUtils.stripEnd(title, ", ");

        return StringUtils.capitalize(title);
    }

    /**
     * Delegates to ParserUtils.getTech with the inherited mark and model names. getTitle calls it
     * twice, once to test for emptiness and once to append.
     */
    public String getTech() {
        return ParserUtils.getTech(getMarkName(), getModelName());
    }

    public String getName() {
        return name;
    }

    public PairModel getTypeTuning() {
        return typeTuning;
    }

    public String getBody() {
        return body;
    }


    public void setTypeTuning(PairModel typeTuning) {
        this.typeTuning = typeTuning;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setBody(String body) {
        this.body = body;
    }

}
