/*
 * Models a part ad for power machinery. It copies name, year, completeness, OEM and position codes
 * from a detail model and builds a comma-separated title from them and the inherited fields.
 */
package ru.norlemex.android.models.save;

import android.text.TextUtils;

import org.apache.commons.lang.StringUtils;

import ru.norlemex.android.interfaces.AdDetailInterface;
import ru.norlemex.android.models.Contact;
import ru.norlemex.android.models.view.AdPartsPowerDetailModel;
import ru.norlemex.android.utils.ParserUtils;

public class AdSavePartsPowerModel extends AdSavePartsTechModel {
    private String name;
    protected Integer year;
    private Integer compl;

    /**
     * adModel must be an AdPartsPowerDetailModel or null. The positions are converted to codes
     * through ParserUtils before they are stored, and getTitle later translates those codes back
     * for display.
     */
    public AdSavePartsPowerModel(AdDetailInterface adModel, Contact contact) {
        super(adModel, contact);
        AdPartsPowerDetailModel adPartsDetailModel = (AdPartsPowerDetailModel) adModel;
        if (adPartsDetailModel != null) {
            name = adPartsDetailModel.getName();
            year = adPartsDetailModel.getYear();
            compl = adPartsDetailModel.getCompl();
            oem =  adPartsDetailModel.getOem();
            posFR = ParserUtils.getPosFRCode(adPartsDetailModel.getPosFR());
            posRL = ParserUtils.getPosRLCode(adPartsDetailModel.getPosRL());
            posUD = ParserUtils.getPosUDCode(adPartsDetailModel.getPosUD());
        }
    }

    @Override
    public String getTitle() {
        // Uses the same join as the other titles: each present part is followed by ", ", and the
        // tail is then stripped. The year gets the suffix "г" and completeness the label
        // "Комплектность". For example, year 2010 gives "2010г". The condition comes from the
        // inherited used field.
        String result = !TextUtils.isEmpty(oem) ? "OEM " + oem + ", " : "";
        result += !TextUtils.isEmpty(name) ? name + ", " : "";
        result += !TextUtils.isEmpty(posFR) ? ParserUtils.getPosFRTranslated(posFR) + ", " : "";
        result += !TextUtils.isEmpty(posRL) ? ParserUtils.getPosRLTranslated(posRL) + ", " : "";
        result += !TextUtils.isEmpty(posUD) ? ParserUtils.getPosUDTranslated(posUD) + ", " : "";
        String tech = getTech();
        result += !TextUtils.isEmpty(tech) ? tech + ", " : "";
        result += getYear() != null ? getYear() + "г, " : "";
        result += getCompl() != null ? "Комплектность "+getCompl()+", " : "";
        result += !TextUtils.isEmpty(getUsed()) ? ParserUtils.getConditionTranslated(getUsed()) + ", " : "";
        result += presence != null ? ParserUtils.getPresenceTranslated(presence) + ", " : "";
        result += price != null && price > 0 ? price + " " + ParserUtils.getCurrencyTranslated(getCurrencyType()) + ", " : "";
        return StringUtils.capitalize(StringUtils.stripEnd(result, ", "));
    }

    public String getName() {  return name;   }
    public Integer getYear() { return year;   }
    public Integer getCompl() {   return compl; }
    public void setCompl(Integer compl) {  this.compl = compl; }
    public void setName(String name) {  this.name = name; }
    public void setYear(Integer year) {  this.year = year; }
}
