/*
 * Models a machinery ad for saving. It adds power type, engine hours, boom and load figures and
 * weight, copies them from a machinery detail model and builds a comma-separated title from these
 * and the inherited fields.
 */
package ru.norlemex.android.models.save;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;

import org.apache.commons.lang.StringUtils;

import ru.norlemex.android.interfaces.AdDetailInterface;
import ru.norlemex.android.models.Contact;
import ru.norlemex.android.models.PairModel;
import ru.norlemex.android.models.view.AdPowerDetailModel;
import ru.norlemex.android.utils.ParserUtils;

public class AdSavePowerModel extends AdSaveTechModel {

    /**
     * A PairModel, of which the title uses only getName().
     */
    @SerializedName("typepower")
    private PairModel typePower;
    private Integer motores;
    private Double liftalt;
    private Double liftweight;
    private Double tonnage;
    private Double usefulcapacity;
    private Double weight;

    /**
     * The superclass constructor runs first. adModel must be an AdPowerDetailModel or null, and
     * null leaves every field here unset.
     */
    public AdSavePowerModel(AdDetailInterface adModel, Contact contact) {
        super(adModel, contact);
        AdPowerDetailModel adDetailModel = (AdPowerDetailModel) adModel;
        if (adDetailModel != null) {
            typePower = adDetailModel.getTypePower();
            motores = adDetailModel.getMotores();
            liftalt = adDetailModel.getLiftalt();
            liftweight = adDetailModel.getLiftweight();
            tonnage = adDetailModel.getTonnage();
            usefulcapacity = adDetailModel.getUsefulcapacity();
            weight = adDetailModel.getWeight();
        }
    }

    @Override
    public String getTitle() {
        // The power type name comes first, followed by mark/model, volume in "см3", year with "г",
        // and each labelled figure in turn, then condition, availability and price. Doubles print
        // through Java's default conversion, so a weight of 3.0 appears as "Вес 3.0". As in the
        // other titles, the trailing ", " is stripped and the first letter capitalized.
        String result = typePower!= null ? typePower.getName()+", " :"" ;
        String tech = getTech();
        result += !TextUtils.isEmpty(tech) ? tech + ", " : "";
        result += getVolume() != null ? getVolume()+" см3, ": "" ;
        result += getYear() != null ? getYear()+"г, ": "" ;
        result += getMotores() != null ? "Моточасы "+getMotores()+", " : "" ;
        result += getLiftalt() != null ? "Высота стрелы "+getLiftalt()+", ": "" ;
        result += getLiftweight() != null ? "Грузоподъемность стрелы "+getLiftweight()+", ": "" ;
        result += getTonnage() != null ? "Грузоподъемность борта "+getTonnage()+", ": "" ;
        result += getUsefulcapacity() != null ? "Рабочий объем "+getUsefulcapacity()+", ": "" ;
        result += getWeight() != null ? "Вес "+getWeight()+", ": "" ;
        result += !TextUtils.isEmpty(getUsed()) ? ParserUtils.getConditionTranslated(getUsed()) + ", " : "";
        result += presence != null ? ParserUtils.getPresenceTranslated(presence) + ", " : "";
        // A price is added only when present and above zero, so a price of 0 is left out.
        result += price != null && price > 0 ? price + " " + ParserUtils.getCurrencyTranslated(getCurrencyType()) + ", " : "";
        return StringUtils.capitalize(StringUtils.stripEnd(result, ", "));
    }

    public PairModel getTypePower() {   return typePower; }
    public void setTypePower(PairModel typePower) { this.typePower = typePower; }
    public Integer getMotores() { return motores; }
    public void setMotores(Integer motores) { this.motores = motores; }
    public Double getLiftalt() { return liftalt; }
    public void setLiftalt(Double liftalt) { this.liftalt = liftalt; }
    public Double getLiftweight() { return liftweight; }
    public void setLiftweight(Double liftweight) { this.liftweight = liftweight; }
    public Double getTonnage() {  return tonnage; }
    public void setTonnage(Double tonnage) { this.tonnage = tonnage; }
    public Double getUsefulcapacity() { return usefulcapacity; }
    public void setUsefulcapacity(Double usefulcapacity) {  this.usefulcapacity = usefulcapacity; }
    public Double getWeight() { return weight; }
    public void setWeight(Double weight) {  this.weight = weight; }
}
