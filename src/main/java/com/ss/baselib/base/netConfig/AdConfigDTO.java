package com.ss.baselib.base.netConfig;

/**
 * One entry of the ad config for an entrance: the media sources it applies to and its action,
 * "off" to close the entrance.
 */
public class AdConfigDTO extends ShotConfigDTO {
}
