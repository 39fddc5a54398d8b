/*
 * Abstract base for part ads. It adds an OEM number and front/rear, right/left and up/down
 * position codes under their JSON keys, copies the OEM from the detail model and offers a combined
 * mark-and-model string for subclass titles.
 */
package ru.norlemex.android.models.save;

import com.google.gson.annotations.SerializedName;

import ru.norlemex.android.interfaces.AdDetailInterface;
import ru.norlemex.android.models.Contact;
import ru.norlemex.android.models.view.AdPartsTechModel;
import ru.norlemex.android.utils.ParserUtils;

public abstract class AdSavePartsTechModel extends AdSaveGoodsModel {
    @SerializedName("oem")
    protected String oem;
    @SerializedName("F_R")
    protected String posFR;
    @SerializedName("R_L")
    protected String posRL;
    @SerializedName("U_D")
    protected String posUD;

    /**
     * adModel must be an AdPartsTechModel or null. Only oem is copied here, and the positions are
     * left for subclasses to fill.
     */
    public AdSavePartsTechModel(AdDetailInterface adModel, Contact contact) {
        super(adModel, contact);
        AdPartsTechModel adPartsTechModel = (AdPartsTechModel) adModel;
        if (adPartsTechModel != null) {
            oem = adPartsTechModel.getOem();
        }
    }

    /**
     * Builds the text through ParserUtils from the mark and model names this class inherits.
     * Subclass titles add it only when it is non-empty.
     */
    public String getTech() {
        return ParserUtils.getTech(getMarkName(), getModelName());
    }

    public void setOem(String oem) { this.oem = oem; }
    public void setPosFR(String posFR) { this.posFR = posFR; }
    public void setPosRL(String posRL) { this.posRL = posRL; }
    public void setPosUD(String posUD) { this.posUD = posUD; }

    public String getOem() { return oem;  }
    public String getPosFR() { return posFR; }
    public String getPosRL() { return posRL; }
    public String getPosUD() { return posUD; }
}
