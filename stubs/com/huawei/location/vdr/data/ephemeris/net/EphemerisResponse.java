package com.huawei.location.vdr.data.ephemeris.net;

/**
 * Stand-in for the Huawei ephemeris service answer of the dead-reckoning module (not served): the
 * same answer as com.huawei.location.ephemeris.net.EphemerisResponse.
 */
public class EphemerisResponse extends com.huawei.location.ephemeris.net.EphemerisResponse {
}
