/*
 * Models a car-part ad for saving. It adds the part name, body, engine, model, producer and a
 * condition code, copies them from a car-part detail model after the superclass constructors run,
 * and builds a comma-separated title.
 */
package ru.norlemex.android.models.save;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;

import org.apache.commons.lang.StringUtils;

import ru.norlemex.android.interfaces.AdDetailInterface;
import ru.norlemex.android.models.Contact;
import ru.norlemex.android.models.view.AdPartsCarDetailModel;
import ru.norlemex.android.utils.ParserUtils;

public class AdSavePartsCarModel extends AdSavePartsTechModel {
    @SerializedName("name_part")
    private String name;
    /**
     * This is a separate condition field from the inherited used, and getTitle reads this one.
     */
    @SerializedName("O_N")
    protected String usedON;
    @SerializedName("bodyN")
    private String body;
    @SerializedName("engineN")
    private String engine;
    @SerializedName("modelN")
    private String modelN;
    @SerializedName("producer")
    private String producer;

    /**
     * The superclass constructors run first and also cast adModel to AdPartsTechModel and
     * AdDetailModel. The object must therefore be an AdPartsCarDetailModel, or null, which leaves
     * these fields unset. The position values are copied unchanged.
     */
    public AdSavePartsCarModel(AdDetailInterface adModel, Contact contact) {
        super(adModel, contact);
        AdPartsCarDetailModel adPartsCarDetailModel = (AdPartsCarDetailModel) adModel;
        if (adPartsCarDetailModel != null) {
            name = adPartsCarDetailModel.getName();
            body = adPartsCarDetailModel.getBody();
            engine = adPartsCarDetailModel.getEngine();
            modelN = adPartsCarDetailModel.getModelN();
            producer = adPartsCarDetailModel.getProducer();
            usedON = adPartsCarDetailModel.getUsedON();
            posFR = adPartsCarDetailModel.getPosFR();
            posRL = adPartsCarDetailModel.getPosRL();
            posUD = adPartsCarDetailModel.getPosUD();
        }
    }

    @Override
    public String getTitle() {
        String result = !TextUtils.isEmpty(oem)? "OEM "+ oem +", ": "";
        result += !TextUtils.isEmpty(name) ? name+", ": "";
        result += !TextUtils.isEmpty(posFR) ? ParserUtils.getPosFRTranslated(posFR)+", ": "";
        result += !TextUtils.isEmpty(posRL) ? ParserUtils.getPosRLTranslated(posRL)+", ": "";
        result += !TextUtils.isEmpty(posUD) ? ParserUtils.getPosUDTranslated(posUD)+", ": "";
        String tech = getTech();
        result += !TextUtils.isEmpty(tech) ? tech+", ": "";
        result += !TextUtils.isEmpty(body)? body +", ": "";
        result += !TextUtils.isEmpty(engine)? engine+", ": "";
        result += !TextUtils.isEmpty(usedON) ? ParserUtils.getConditionTranslated(usedON)+", ": "" ;
        result += presence != null ? ParserUtils.getPresenceTranslated(presence)+", ": "";
        result += price != null && price >0 ? price +" "+ParserUtils.getCurrencyTranslated(getCurrencyType()) +", ": "";
        return StringUtils.capitalize(StringUtils.stripEnd(result, ", "));
    }

    public void setName(String name) { this.name = name; }
    public void setUsedON(String used_o) { this.usedON = used_o; }
    public void setBody(String body) { this.body = body; }
    public void setEngine(String engine) { this.engine = engine; }
    public void setModelN(String modelN) { this.modelN = modelN; }
    public void setProducer(String producer) { this.producer = producer; }

    public String getName() { return name; }
    public String getUsedON() {  return usedON; }
    public String getBody() {  return body; }
    public String getEngine() {  return engine; }
    public String getModelN() {  return modelN; }
    public String getProducer() {  return producer; }
}
