/*
 * Mutable holder for device identifiers, network, screen and channel values, which
 * DeviceInfoCollector fills and toJson flattens into one JSON string. Int fields stay 0 and String
 * fields stay null until a setter runs.
 */
package com.elvazo.integrate.security;

import org.json.JSONException;
import org.json.JSONObject;

public class DeviceInfo
{
    /**
     * collectDeviceInfo never sets this, so collected objects keep 0 unless a caller sets it.
     */
    private int    gameId;
    private int    packageId;
    /**
     * DeviceInfoCollector always sets 1.
     */
    private int    platform;
    /**
     * Either a colon-separated hex address, the fixed placeholder from getMac, or the empty string
     * when wlan0 has no hardware address.
     */
    private String mac;
    private String androidId;
    private String serialNumber;
    /**
     * Together with imsi, set only when READ_PHONE_STATE is granted, so otherwise it stays null.
     */
    private String imei;
    private String uuid;
    
    private String imsi;
    private String model;
    /**
     * Holds Build.VERSION.SDK_INT, the API level, rather than a version name.
     */
    private int    osVersion;
    /**
     * Codes set by the collector: 0 not connected, 1 Wi-Fi, 2 and 3 by mobile radio type, 4 proxy
     * configured, 5 any other radio type.
     */
    private int    networkType;
    /**
     * Raw pixel size of the default display, left at 0 when no WindowManager is available.
     */
    private int    screenWidth;
    private int    screenHeight;
    /**
     * collectDeviceInfo fills none of the channel fields, so callers must set them before
     * serializing.
     */
    private String channelId;
    
    public int getGameId()
    {
        return gameId;
    }
    
    public void setGameId(int gameId)
    {
        this.gameId = gameId;
    }
    
    public int getPackageId()
    {
        return packageId;
    }
    
    public void setPackageId(int packageId)
    {
        this.packageId = packageId;
    }
    
    public int getPlatform()
    {
        return platform;
    }
    
    public void setPlatform(int platform)
    {
        this.platform = platform;
    }
    
    public String getMac()
    {
        return mac;
    }
    
    public void setMac(String mac)
    {
        this.mac = mac;
    }
    
    public String getImei()
    {
        return imei;
    }
    
    public void setImei(String imei)
    {
        this.imei = imei;
    }
    
    public String getImsi()
    {
        return imsi;
    }
    
    public void setImsi(String imsi)
    {
        this.imsi = imsi;
    }
    
    public String getModel()
    {
        return model;
    }
    
    public void setModel(String model)
    {
        this.model = model;
    }
    
    public int getOsVersion()
    {
        return osVersion;
    }
    
    public void setOsVersion(int osVersion)
    {
        this.osVersion = osVersion;
    }
    
    public int getNetworkType()
    {
        return networkType;
    }
    
    public void setNetworkType(int networkType)
    {
        this.networkType = networkType;
    }
    
    public int getScreenWidth()
    {
        return screenWidth;
    }
    
    public void setScreenWidth(int screenWidth)
    {
        this.screenWidth = screenWidth;
    }
    
    public int getScreenHeight()
    {
        return screenHeight;
    }
    
    public void setScreenHeight(int screenHeight)
    {
        this.screenHeight = screenHeight;
    }
    
    public String getChannelId()
    {
        return channelId;
    }
    
    public void setChannelId(String channelId)
    {
        this.channelId = channelId;
    }
    
    private String channelParam1;
    private String channelParam2;
    private String channelParam3;
    private String channelParam4;
    
    public String getChannelParam1()
    {
        return channelParam1;
    }
    
    public void setChannelParam1(String channelParam1)
    {
        this.channelParam1 = channelParam1;
    }
    
    public String getChannelParam2()
    {
        return channelParam2;
    }
    
    public void setChannelParam2(String channelParam2)
    {
        this.channelParam2 = channelParam2;
    }
    
    public String getChannelParam3()
    {
        return channelParam3;
    }
    
    public void setChannelParam3(String channelParam3)
    {
        this.channelParam3 = channelParam3;
    }
    
    public String getChannelParam4()
    {
        return channelParam4;
    }
    
    public void setChannelParam4(String channelParam4)
    {
        this.channelParam4 = channelParam4;
    }
    
    /**
     * Builds a fresh JSONObject on each call. With org.json, putting a null value removes that
     * key, so unset String fields such as imei or the channel params are left out rather than
     * written as null.
     */
    public String toJson()
    {
        JSONObject jso = new JSONObject();
        // The catch is empty, so a JSONException would return whatever keys were added before it.
        try
        {
            jso.put("gameId", gameId);
            jso.put("packageId", packageId);
            jso.put("platform", platform);
            jso.put("mac", mac);
            jso.put("imei", imei);
            jso.put("imsi", imsi);
            jso.put("model", model);
            jso.put("osVersion", osVersion);
            jso.put("networkType", networkType);
            jso.put("screenWidth", screenWidth);
            jso.put("screenHeight", screenHeight);
            jso.put("channelId", channelId);
            jso.put("channelParam1", channelParam1);
            jso.put("channelParam2", channelParam2);
            jso.put("channelParam3", channelParam3);
            jso.put("channelParam4", channelParam4);
            jso.put("androidId", androidId);
            jso.put("serialNumber", serialNumber);
            jso.put("uuid", uuid);
        }
        catch (JSONException e)
        {
        }
        // Written only while Logger.debugEnabled is true, and the logged text contains every
        // identifier above.
        Logger.debug("deviceInfo to json=" + jso.toString());
        return jso.toString();
    }
    
    public String getAndroidId()
    {
        return androidId;
    }
    
    public void setAndroidId(String androidId)
    {
        this.androidId = androidId;
    }
    
    public String getSerialNumber()
    {
        return serialNumber;
    }
    
    public void setSerialNumber(String serialNumber)
    {
        this.serialNumber = serialNumber;
    }
    
    public String getUuid()
    {
        return uuid;
    }
    
    public void setUuid(String uuid)
    {
        this.uuid = uuid;
    }
}
