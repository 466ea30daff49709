/*
 * Gathers a DeviceInfo snapshot from the manifest, TelephonyManager, Settings.Secure, Build,
 * ConnectivityManager, the default display and the wlan0 interface. The network type is set in
 * several passes, and each later pass overrides the earlier one. It returns null when the context
 * is null or when any step throws.
 */
package com.elvazo.integrate.security;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Proxy;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.view.Display;
import android.view.WindowManager;

import com.elvazo.integrate.activity.view.PermissionChecker;

import java.net.NetworkInterface;
import java.util.Collections;
import java.util.List;

public class DeviceInfoCollector
{
    /**
     * Manifest meta-data key read for packageId, with 0 when absent.
     */
    public static final String PACKAGE_ID_KEY = "ELVAZO_PACKAGE_ID";
    
    public static DeviceInfo collectDeviceInfo(Context context)
    {
        if (context == null)
        {
            return null;
        }
        try
        {
            DeviceInfo deviceInfo = new DeviceInfo();
            // The first step that can throw; any exception from here on is printed and the method
            // returns null.
            deviceInfo.setPackageId(ManifestUtil.getMetaDataInt(context, PACKAGE_ID_KEY, 0));
            deviceInfo.setPlatform(1);
            String mac = getMac();
            deviceInfo.setMac(mac);
            TelephonyManager manager = (TelephonyManager)context.getSystemService(Context.TELEPHONY_SERVICE);
            // Holds only the raw telephony constant for the switch; the stored value is the mapped
            // code.
            int networkType = 0;
            // With no TelephonyManager, the imei, imsi, androidId and serial values and the
            // radio-based network code are all skipped.
            if (manager != null)
            {
                // IMEI and IMSI need READ_PHONE_STATE; androidId and the serial below are read
                // without this check.
                if (PermissionChecker.hasPermission(context, "android.permission.READ_PHONE_STATE"))
                {
                    deviceInfo.setImei(manager.getDeviceId());
                    deviceInfo.setImsi(manager.getSubscriberId());
                }
                String androidId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
                deviceInfo.setAndroidId(androidId);
                deviceInfo.setSerialNumber(Build.SERIAL);
                networkType = manager.getNetworkType();
                // Maps radio classes to codes: UNKNOWN, GPRS, EDGE and similar give 2; UMTS, EVDO
                // and HSPA variants give 3; anything unlisted, such as NETWORK_TYPE_LTE, gives 5.
                switch (networkType)
                {
                    case TelephonyManager.NETWORK_TYPE_UNKNOWN:
                    case TelephonyManager.NETWORK_TYPE_GPRS:
                    case TelephonyManager.NETWORK_TYPE_EDGE:
                    case TelephonyManager.NETWORK_TYPE_CDMA:
                    case TelephonyManager.NETWORK_TYPE_1xRTT:
                    case TelephonyManager.NETWORK_TYPE_IDEN:
                        deviceInfo.setNetworkType(2);
                        break;
                    case TelephonyManager.NETWORK_TYPE_UMTS:
                    case TelephonyManager.NETWORK_TYPE_EVDO_0:
                    case TelephonyManager.NETWORK_TYPE_EVDO_A:
                    case TelephonyManager.NETWORK_TYPE_HSDPA:
                    case TelephonyManager.NETWORK_TYPE_HSUPA:
                    case TelephonyManager.NETWORK_TYPE_HSPA:
                        deviceInfo.setNetworkType(3);
                        break;
                    default:
                        deviceInfo.setNetworkType(5);
                        break;
                }
                String host = Proxy.getDefaultHost();
                // A configured default proxy host overrides the radio code with 4.
                if (host != null)
                {
                    deviceInfo.setNetworkType(4);
                }
            }
            deviceInfo.setModel(Build.MODEL);
            deviceInfo.setOsVersion(android.os.Build.VERSION.SDK_INT);
            ConnectivityManager connectManager = (ConnectivityManager)context.getSystemService(Context.CONNECTIVITY_SERVICE);
            // This pass runs last, so it wins: a missing or disconnected network gives 0 and Wi-Fi
            // gives 1. Any other active network keeps the earlier code, for example 3 on HSPA
            // without a proxy, or 4 with one.
            if (connectManager != null)
            {
                NetworkInfo network = connectManager.getActiveNetworkInfo();
                if (network == null || !network.isConnected())
                {
                    deviceInfo.setNetworkType(0);
                }
                else if (network.getType() == ConnectivityManager.TYPE_WIFI)
                {
                    deviceInfo.setNetworkType(1);
                }
            }
            WindowManager wm = (WindowManager)context.getSystemService(Context.WINDOW_SERVICE);
            if (wm != null)
            {
                Display mDisplay = wm.getDefaultDisplay();
                deviceInfo.setScreenWidth(mDisplay.getWidth());
                deviceInfo.setScreenHeight(mDisplay.getHeight());
            }
            
            return deviceInfo;
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
        return null;
    }
    
    /**
     * Returns the wlan0 hardware address in uppercase colon-separated hex. It returns the
     * placeholder when no wlan0 exists or enumeration throws, and the empty string when wlan0
     * reports no address.
     */
    public static String getMac()
    {
        String macString = "02:00:00:00:00:00";
        try
        {
            List<NetworkInterface> interfaces = Collections.list(NetworkInterface.getNetworkInterfaces());
            for (NetworkInterface nif : interfaces)
            {
                // Interface names are compared without case, and the loop stops at the first
                // match.
                if (nif.getName().equalsIgnoreCase("wlan0"))
                {
                    byte[] macBytes = nif.getHardwareAddress();
                    if (macBytes == null)
                    {
                        return "";
                    }
                    
                    StringBuilder res1 = new StringBuilder();
                    for (byte b : macBytes)
                    {
                        // Formatter treats a negative byte as unsigned for %X, so (byte)0xFF gives
                        // "FF:"; bytes {0x0A, 0xFF} give "0A:FF:", then "0A:FF" once the last
                        // colon is removed.
                        res1.append(String.format("%02X:", b));
                    }
                    
                    if (res1.length() > 0)
                    {
                        res1.deleteCharAt(res1.length() - 1);
                    }
                    macString = res1.toString();
                    break;
                }
            }
        }
        catch (Exception e)
        {
        }
        return macString;
    }
}
