/*
 * Keeps shared, mutable town-filter objects keyed by string, one per key for the life of the
 * process. Each object holds a region, a list of towns and a distance. resetAndUpdate clears the
 * object for a key and refills it from SubscriptionParams. The region and towns setters keep those
 * two choices mutually exclusive and both clear the distance.
 */
package ru.norlemex.android.models;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;
import java.util.function.Function;

import ru.braremex.utils.DLog;
import ru.norlemex.android.annotations.Exclude;
import ru.norlemex.android.models.handbook.Region;
import ru.norlemex.android.models.handbook.Town;

@SuppressWarnings("WeakerAccess")
public class TownInfo {
    @Exclude
    private static final transient String LOG_TAG = "TownInfo";
    /**
     * This map is the only owner of the instances, and nothing shown removes entries, so state for
     * a key persists until it is reset.
     */
    @Exclude
    private static transient ConcurrentHashMap<String, TownInfo> sInstances
            = new ConcurrentHashMap<>();
    private Region region;
    private List<Town> towns;
    @SerializedName("distance")
    private Integer townDistance;

    /**
     * A plain get serves the common case without locking. computeIfAbsent then ensures that
     * concurrent first callers for the same key all receive the single object it stores.
     */
    public static TownInfo getInstance(String instanceKey) {
        TownInfo instance = sInstances.get(instanceKey);
        if (instance == null) {
            instance = sInstances.computeIfAbsent(instanceKey, new Function<String, TownInfo>() {
                @Override
                public TownInfo apply(String s) {
                    DLog.d(LOG_TAG, "computeIfAbsent apply");
                    return new TownInfo();
                }
            });
        }
        return instance;
    }

    private TownInfo() {
    }

    private TownInfo(Region region, List<Town> towns, Integer townDistance) {
        this.region = region;
        this.towns = towns;
        this.townDistance = townDistance;
    }

    /**
     * Only the first region id and name are used. For example, ids ["5","7"] with names ["A","B"]
     * yield Region(5, "A"). A non-numeric id makes Long.parseLong throw NumberFormatException.
     * Towns are paired by index over the size of the id list. townDistance is overwritten even
     * when params holds null.
     */
    private TownInfo update(SubscriptionParams params) {
        DLog.d(LOG_TAG, "update");
        if (params != null) {
            if (params.getRegionsIds() != null && !params.getRegionsIds().isEmpty()
                    && params.getRegionsNames() != null && !params.getRegionsNames().isEmpty()) {
                this.region = new Region(Long.parseLong(params.getRegionsIds().get(0)),
                        params.getRegionsNames().get(0));
            }

            if (params.getTownsIds() != null && !params.getTownsIds().isEmpty()
                    && params.getTownsNames() != null && !params.getTownsNames().isEmpty()) {
                this.towns = new ArrayList<>();
                for (int i = 0; i < params.getTownsIds().size(); i++) {
                    this.towns.add(new Town(
                            params.getTownsIds().get(i).longValue(), params.getTownsNames().get(i)
                    ));
                }
            }

            this.townDistance = params.getTownDistance();
        }
        return this;
    }

    public static TownInfo resetAndUpdate(String instanceKey, SubscriptionParams params) {
        DLog.d(LOG_TAG, "resetAndUpdate");
        // The reset must run before update because update skips empty lists, so without it a
        // region or towns from an earlier subscription would survive.
        return getInstance(instanceKey).reset().update(params);
    }

    public TownInfo reset() {
        this.region = null;
        this.towns = null;
        this.townDistance = null;
        return this;
    }

    public Region getRegion() {
        return region;
    }

    public List<Town> getTowns() {
        return towns;
    }

    public Integer getTownDistance() {
        return townDistance;
    }

    /**
     * Choosing a region drops any town list and the distance, so at most one of the two is set
     * through these setters.
     */
    public void setRegion(Region region) {
        this.region = region;
        this.towns = null;
        this.townDistance = null;
    }

    public void setTowns(List<Town> towns) {
        this.towns = towns;
        this.region = null;
        this.townDistance = null;
    }

    /**
     * Unlike the other setters, this one leaves region and towns untouched.
     */
    public void setTownDistance(Integer townDistance) {
        this.townDistance = townDistance;
    }

    @Override
    public String toString() {
        return super.toString() +
                ", region " + region +
                ", towns " + towns +
                ", townDistance " + townDistance;
    }
}
