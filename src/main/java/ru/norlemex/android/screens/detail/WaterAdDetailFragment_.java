/*
 * Declares a water-ad detail fragment on the shared base fragment, typed to the water item model
 * and the water detail binding. Of its overrides, createAdWithContact builds the contact from the
 * JSON object and sets only mContact.
 */
package ru.norlemex.android.screens.detail;

import com.google.gson.JsonObject;

import ru.norlemex.android.databinding.FragmentAdDetailBinding;
import ru.norlemex.android.databinding.FragmentAdDetailWaterBinding;
import ru.norlemex.android.models.Contact;
import ru.norlemex.android.models.ad.AdModel;
import ru.norlemex.android.models.interfaces.AdGenericWithPhotoI;
import ru.norlemex.android.models.item.ItemWaterModel;

public class WaterAdDetailFragment_ extends BaseAdDetailFragment<ItemWaterModel, AdModel<ItemWaterModel>, FragmentAdDetailWaterBinding> {

    public static final String TAG = "WaterAdDetailFragment_";

    @Override
    protected void updateAdViews(AdGenericWithPhotoI<ItemWaterModel> adModel) {

    }

    @Override
    protected void createAdWithContact(JsonObject jsonObject) {
        mContact = new Contact(jsonObject);
    }

    @Override
    protected FragmentAdDetailWaterBinding createLayoutAdDetailBinding(FragmentAdDetailBinding adDetailBinding) {
        return null;
    }
}
