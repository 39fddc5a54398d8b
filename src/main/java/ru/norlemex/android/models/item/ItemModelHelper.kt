/*
 * Maps a section key to its concrete item model type, either as a Gson TypeToken for an AdModel or
 * AdSave wrapper, or as the bare item Class. All three functions are lookups over section names
 * and throw IllegalArgumentException for any key they do not list.
 */
package ru.norlemex.android.models.item

import com.google.gson.reflect.TypeToken
import ru.norlemex.android.models.ad.AdModel
import ru.norlemex.android.models.ad.AdSave
import ru.norlemex.android.models.interfaces.AdGenericI
import ru.norlemex.android.models.interfaces.AdSaveI
import ru.norlemex.android.models.interfaces.ItemI

/**
 * Covers the casts at the end of each when, which are unchecked because generic arguments are
 * erased at runtime.
 */
@Suppress("UNCHECKED_CAST")
abstract class ItemModelHelper {
    companion object {

        /**
         * Each anonymous subclass keeps the full generic type, such as AdModel<ItemMotoModel> for
         * "moto", so Gson can build the nested item. U is not checked against the section, so the
         * caller must pick the one that matches.
         */
        fun <T : ItemI, U : AdGenericI<T>> getTypeToken(section: String): TypeToken<U> {
            // Ten keys are accepted here; "partsoem" and "partsoem_producers" reach the else
            // branch and throw.
            return when (section) {
                "cars" -> object : TypeToken<AdModel<ItemCarModel>>() {}
                "auto2parts" -> object : TypeToken<AdModel<ItemCarForPartsModel>>() {}
                "moto" -> object : TypeToken<AdModel<ItemMotoModel>>() {}
                "tyre" -> object : TypeToken<AdModel<ItemTyreModel>>() {}
                "sound" -> object : TypeToken<AdModel<ItemSoundModel>>() {}
                "tuning" -> object : TypeToken<AdModel<ItemTuningModel>>() {}
                "pts" -> object : TypeToken<AdModel<ItemPtsModel>>() {}
                "power" -> object : TypeToken<AdModel<ItemPowerModel>>() {}
                "parts_auto" -> object : TypeToken<AdModel<ItemPartsCarModel>>() {}
                "partspower" -> object : TypeToken<AdModel<ItemPartsPowerModel>>() {}
                else -> throw IllegalArgumentException("Unknown ItemModel class")
            } as TypeToken<U>
        }

        /**
         * Uses the same ten keys as getTypeToken, but wraps the item in AdSave rather than
         * AdModel.
         */
        fun <T : ItemI, U : AdSaveI<T>> getTypeToken_(section: String): TypeToken<U> {
            return when (section) {
                "cars" -> object : TypeToken<AdSave<ItemCarModel>>() {}
                "auto2parts" -> object : TypeToken<AdSave<ItemCarForPartsModel>>() {}
                "moto" -> object : TypeToken<AdSave<ItemMotoModel>>() {}
                "tyre" -> object : TypeToken<AdSave<ItemTyreModel>>() {}
                "sound" -> object : TypeToken<AdSave<ItemSoundModel>>() {}
                "tuning" -> object : TypeToken<AdSave<ItemTuningModel>>() {}
                "pts" -> object : TypeToken<AdSave<ItemPtsModel>>() {}
                "power" -> object : TypeToken<AdSave<ItemPowerModel>>() {}
                "parts_auto" -> object : TypeToken<AdSave<ItemPartsCarModel>>() {}
                "partspower" -> object : TypeToken<AdSave<ItemPartsPowerModel>>() {}
                else -> throw IllegalArgumentException("Unknown ItemModel class")
            } as TypeToken<U>
        }

        /**
         * Accepts twelve keys: "partsoem" and "partsoem_producers" also resolve to
         * ItemPartsCarModel, so they work here but not in either token lookup.
         */
        fun getItemClassType(section: String): Class<ItemI> {
            return when (section) {
                "cars" -> ItemCarModel::class.java
                "auto2parts" -> ItemCarForPartsModel::class.java
                "moto" -> ItemMotoModel::class.java
                "tyre" -> ItemTyreModel::class.java
                "sound" -> ItemSoundModel::class.java
                "tuning" -> ItemTuningModel::class.java
                "pts" -> ItemPtsModel::class.java
                "power" -> ItemPowerModel::class.java
                "parts_auto" -> ItemPartsCarModel::class.java
                "partspower" -> ItemPartsPowerModel::class.java
                "partsoem" -> ItemPartsCarModel::class.java
                "partsoem_producers" -> ItemPartsCarModel::class.java
                else -> throw IllegalArgumentException("Unknown ItemModel class")
            } as Class<ItemI>
        }

    }
}
