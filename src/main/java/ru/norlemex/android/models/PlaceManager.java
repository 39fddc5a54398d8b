/*
 * Holds the place filter for a search, which is either a region or a list of towns with an
 * optional distance, and keeps one shared instance per search key. Places come from a selected
 * PlaceModel, from subscription parameters or from saved settings. setRegion and setTowns keep
 * region and towns mutually exclusive. In normal ads mode a PlaceModel selection is also written
 * to the places preferences, so loadPlacesFromSettings can restore it later. getInstance hands the
 * same mutable object to every caller that uses one key.
 */
package ru.norlemex.android.models;

import android.content.SharedPreferences;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.function.Function;

import ru.norlemex.android.annotations.Exclude;
import ru.norlemex.android.annotations.Search;
import ru.norlemex.android.db.entities.handbook.RegionEntity;
import ru.norlemex.android.db.entities.handbook.TownEntity;
import ru.norlemex.android.models.subscriptions.SubscriptionParams;
import ru.norlemex.android.utils.SharedPrefsManager;
import ru.braremex.utils.DLog;

public class PlaceManager {
    @Exclude
    protected static final transient String LOG_TAG = "PlaceManager";

    // хранится несколько объектов PlaceManager в связке с ключом поиска
    @Exclude
    private static transient ConcurrentHashMap<String, PlaceManager> sInstances = new ConcurrentHashMap<>();

    private RegionEntity region;
    private List<TownEntity> towns;
    /**
     * Serialized under the name distance.
     */
    @SerializedName("distance")
    private Integer townDistance;

    /**
     * The plain get is a fast path; computeIfAbsent creates the instance atomically, so two
     * threads racing on a new key still share one instance. A null key throws, because
     * ConcurrentHashMap rejects null keys.
     */
    public static PlaceManager getInstance(final String key) {
        PlaceManager manager = sInstances.get(key);
        if (manager == null) {
            manager = sInstances.computeIfAbsent(key, new Function<String, PlaceManager>() {
                @Override
                public PlaceManager apply(String s) {
                    DLog.d(LOG_TAG, "computeIfAbsent apply");
                    return new PlaceManager();
                }
            });
        }

        return manager;
    }

    protected PlaceManager() {
    }

    private PlaceManager(RegionEntity region, List<TownEntity> towns, Integer townDistance) {
        this.region = region;
        this.towns = towns;
        this.townDistance = townDistance;
    }

    /**
     * An id of -1 means no place: state is cleared and, in normal ads mode, every saved place
     * preference is cleared too. Other ids are handled only for the REGION and TOWN types; any
     * other type changes nothing.
     */
    public void update(PlaceModel placeModel, String searchMode) {
        if (placeModel == null) return;
        if (placeModel.getId() != -1) {
            if (Objects.equals(placeModel.getType(), PlaceModel.PlaceType.REGION.getValue())) {
                DLog.d(LOG_TAG, "placeModel " + placeModel);
                RegionEntity region = new RegionEntity(placeModel.getId(), placeModel.getName());
                setRegion(region);

                if (Search.isNormalAdsMode(searchMode)) {
                    // Saving a region removes the saved towns and distance, so the settings never
                    // hold both; commit writes synchronously.
                    SharedPrefsManager.getPreferencesPlaces()
                            .edit()
                            .putLong("lastRegionId", region.getId())
                            .putString("lastRegionName", region.getName())
                            .remove("lastTowns")
                            .remove("lastTownDistance")
                            .commit();
                }
            } else if (Objects.equals(placeModel.getType(), PlaceModel.PlaceType.TOWN.getValue())) {
                DLog.d(LOG_TAG, "placeModel " + placeModel);
                // A town selection always becomes a one-element list.
                List<TownEntity> towns = new ArrayList<TownEntity>() {{
                    add(new TownEntity(placeModel.getId(), placeModel.getName()));
                }};
                setTowns(towns);

                if (Search.isNormalAdsMode(searchMode)) {
                    // saveTowns returns the editor, so the region and distance keys are removed in
                    // the same commit.
                    SharedPrefsManager.saveTowns(SharedPrefsManager.getPreferencesPlaces().edit(), "lastTowns", towns)
                            .remove("lastRegionId")
                            .remove("lastRegionName")
                            .remove("lastTownDistance")
                            .commit();
                }
            }
        } else {
            reset();
            if (Search.isNormalAdsMode(searchMode)) {
                // Outside normal ads mode, saved places are left untouched.
                SharedPrefsManager.getPreferencesPlaces().edit().clear().commit();
            }
        }
    }

    /**
     * Установить регион или города, дистанцию по городам из параметров подписки.
     *
     * @param subscriptionParams объект параметров подписки
     */
    private PlaceManager update(SubscriptionParams subscriptionParams) {
        // Unlike setRegion and setTowns, this assigns fields directly, so subscription params with
        // both regions and towns set both. Only the first region is used, and its id is parsed
        // with Long.parseLong, which throws on non-numeric text. Town names are looked up by the
        // index of each town id, so the name list must be at least as long as the id list. For
        // non-null params the distance is always copied, even when it is null.
        DLog.d(LOG_TAG, "update");
        if (subscriptionParams != null) {
            if (subscriptionParams.getRegionsIds() != null && !subscriptionParams.getRegionsIds().isEmpty() &&
                    subscriptionParams.getRegionsNames() != null && !subscriptionParams.getRegionsNames().isEmpty()) {
                this.region = new RegionEntity(Long.parseLong(subscriptionParams.getRegionsIds().get(0)), subscriptionParams.getRegionsNames().get(0));
            }

            if (subscriptionParams.getTownsIds() != null && !subscriptionParams.getTownsIds().isEmpty() &&
                    subscriptionParams.getTownsNames() != null && !subscriptionParams.getTownsNames().isEmpty()) {
                this.towns = new ArrayList<>();
                for (int i = 0; i < subscriptionParams.getTownsIds().size(); i++) {
                    this.towns.add(new TownEntity(subscriptionParams.getTownsIds().get(i), subscriptionParams.getTownsNames().get(i)));
                }
            }

            this.townDistance = subscriptionParams.getTownDistance();
        }

        return this;
    }

    /**
     * Clears first so that nothing from the previous selection survives; with null params the
     * instance ends up empty.
     */
    public static PlaceManager resetAndUpdate(String searchMode, SubscriptionParams subscriptionParams) {
        DLog.d(LOG_TAG, "resetAndUpdate");
        return getInstance(searchMode).reset().update(subscriptionParams);
    }

    public PlaceManager reset() {
        this.region = null;
        this.towns = null;
        this.townDistance = null;

        return this;
    }

    public RegionEntity getRegion() {
        return region;
    }

    public List<TownEntity> getTowns() {
        return towns;
    }

    public Integer getTownDistance() {
        return townDistance;
    }

    public void setRegion(RegionEntity region) {
        this.region = region;
        // при установке региона сбрасываем города
        this.towns = null;
        this.townDistance = null;
    }

    public void setTowns(List<TownEntity> towns) {
        this.towns = towns;
        // при установке городов сбрасываем регион
        this.region = null;
        this.townDistance = null;
    }

    /**
     * Must be called after setTowns, because setTowns clears the distance.
     */
    public void setTownDistance(Integer townDistance) {
        this.townDistance = townDistance;
    }

    @Override
    public String toString() {
        return super.toString() + ", region " + region + ", towns " + towns + ", townDistance "  + townDistance;
    }

    private Map<String, String> toMap(String section) {
        return new HashMap<>();
    }

    /**
     * Сохраняет города по умолчанию в настройках, если они ещё не сохранены.
     */
    public void savePlacesInSettingsIfNeeded() {
        // Writes a fixed default set of town ids only when the townsIds key is absent, so this
        // call never overwrites a set that is already saved.
        if (!SharedPrefsManager.getPreferencesTownsDefault().contains("townsIds")) {
            DLog.d(LOG_TAG, "contains false");
            Set<String> townsIds = new HashSet<>();
            townsIds.add("24");
            townsIds.add("31");
            townsIds.add("9");
            SharedPrefsManager.getPreferencesTownsDefault().edit().putStringSet("townsIds", townsIds).commit();
        }
    }

    /**
     * Загружает последний выбранный регион или города с дистанцией из настроек.
     */
    public void loadPlacesFromSettings() {
        DLog.d(LOG_TAG, "loadPlacesFromSettings");
        SharedPreferences preferencesPlaces = SharedPrefsManager.getPreferencesPlaces();
        // With no saved preferences the current state is kept; if both keys exist, the region
        // takes priority over towns.
        if (!preferencesPlaces.getAll().isEmpty()) {
            if (preferencesPlaces.contains("lastRegionId")) {
                // A missing name reads as null; the id default of 0 is never used, because the key
                // was checked first.
                setRegion(new RegionEntity(preferencesPlaces.getLong("lastRegionId", 0L),
                        preferencesPlaces.getString("lastRegionName", null)));
            } else if (preferencesPlaces.contains("lastTowns")) {
                List<TownEntity> towns = SharedPrefsManager.getTowns("lastTowns");
                // A null result from getTowns skips both the towns and the distance.
                if (towns != null) {
                    setTowns(towns);
                    // The distance is restored only after setTowns, which would otherwise clear
                    // it.
                    if (preferencesPlaces.contains("lastTownDistance")) {
                        setTownDistance(preferencesPlaces.getInt("lastTownDistance", 0));
                    }
                }
            }
        }
    }

}
