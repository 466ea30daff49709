/*
 * Serializable holder for a response that carries a code, a message and a nested DeviceInfo with
 * six device identifiers. Both classes are plain getters and setters with no checks, so every
 * field stays null until it is set. DeviceInfo.toString prints all six identifiers on one line for
 * logging.
 */
package com.elvazo.integrate.model;

import java.io.Serializable;

public class DeviceInfoResult implements Serializable {
    /**
     * Kept as text, so callers compare codes with string equality, not numerically.
     */
    private String code;
    private String message;
    /**
     * Nothing in this class creates the nested object, so it may be null.
     */
    private DeviceInfo resultData;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public DeviceInfo getResultData() {
        return resultData;
    }

    public void setResultData(DeviceInfo resultData) {
        this.resultData = resultData;
    }

    /**
     * Static nested, so it holds no reference to an outer DeviceInfoResult and serializes on its
     * own.
     */
    public static class DeviceInfo implements Serializable {
        private String mac;
        private String imei;
        private String imsi;
        private String androidId;
        private String serialNumber;
        private String uuid;

        public String getMac() {
            return mac;
        }

        public void setMac(String mac) {
            this.mac = mac;
        }

        public String getImei() {
            return imei;
        }

        public void setImei(String imei) {
            this.imei = imei;
        }

        public String getImsi() {
            return imsi;
        }

        public void setImsi(String imsi) {
            this.imsi = imsi;
        }

        public String getAndroidId() {
            return androidId;
        }

        public void setAndroidId(String androidId) {
            this.androidId = androidId;
        }

        public String getSerialNumber() {
            return serialNumber;
        }

        public void setSerialNumber(String serialNumber) {
            this.serialNumber = serialNumber;
        }

        public String getUuid() {
            return uuid;
        }

        public void setUuid(String uuid) {
            this.uuid = uuid;
        }

        /**
         * The label reads ResultData, not DeviceInfo. Null fields print as the word null inside
         * quotes.
         */
        @Override
        public String toString() {
            return "ResultData{" +
                    "mac='" + mac + '\'' +
                    ", imei='" + imei + '\'' +
                    ", imsi='" + imsi + '\'' +
                    ", androidId='" + androidId + '\'' +
                    ", serialNumber='" + serialNumber + '\'' +
                    ", uuid='" + uuid + '\'' +
                    '}';
        }
    }
}
