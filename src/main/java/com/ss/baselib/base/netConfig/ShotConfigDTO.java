package com.ss.baselib.base.netConfig;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

/**
 * One entry of a remote config key: the media sources it applies to and its action (the value).
 */
public class ShotConfigDTO {
    /**
     * The empty-list defaults survive a missing key; an explicit JSON null still replaces them
     * with null.
     */
    @SerializedName("exclude_medium_activated")
    private List<String> excludeMediumActivated = new ArrayList<>();
    /**
     * A missing key means false, so the entry then applies only through the include list.
     */
    @SerializedName("all_medium_activated")
    private boolean allMediumActivated;
    @SerializedName("include_medium_activated")
    private List<String> includeMediumActivated = new ArrayList<>();
    /**
     * The config value; for ad entries "off" closes the entrance.
     */
    private String action;

    public List<String> getExcludeMediumActivated() {
        return excludeMediumActivated;
    }

    public boolean getAllMediumActivated() {
        return allMediumActivated;
    }

    public List<String> getIncludeMediumActivated() {
        return includeMediumActivated;
    }

    public String getAction() {
        return action;
    }
}
