/*
 * Holds the values CanalPopularizeParser fills in through package-private fields; outside the
 * package they can only be read through the getters.
 */
package com.elvazo.integrate.game.method;

/**
 * 智汇推渠道信息
 */
public class CanalPopularizeResult {
    String appId;
    String advertiserId;
    String signKey;
    String encryptKey;

    public String getAppId() {
        return appId;
    }

    public String getAdvertiserId() {
        return advertiserId;
    }

    public String getSignKey() {
        return signKey;
    }

    public String getEncryptKey() {
        return encryptKey;
    }

    @Override
    public String toString() {
        // Only appId and advertiserId go into the text; the sign key and encrypt key are left out.
        return "CanalPopularizeResult{appId='" + appId + "', advertiserId='" + advertiserId + "'}";
    }
}
