/*
 * Static helpers that read device and app state through Android system services: network
 * availability, permission checks, the package version name, telephony and Wi-Fi identifiers, and
 * a corrected clock. Each identifier lookup starts from null and sets a value only when the
 * service and its info object exist. It then turns an empty string back into null, so callers test
 * only for null. getUserAgent builds on getVersionName, and getServerTime applies an offset kept
 * in AppPrefs.
 */
package com.jaltelio.bobhelper.util;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.support.v4.content.ContextCompat;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import com.jaltelio.bobhelper.prefs.AppPrefs;

import java.util.Date;

/*
 * 描述：与当前设备有关的所有功能性方法。
 */
public final class DeviceUtils {
    /**
     * 检查当前网络是否可用。
     *
     * @param context 上下文
     * @return true 可用 false 不可用
     */
    public static boolean isNetworkAvailable (Context context) {
        // Stays false when no network is active, because getActiveNetworkInfo then returns null.
        boolean result = false;
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
        if (networkInfo != null) {
            result = networkInfo.isAvailable();
        }
        return result;
    }

    /**
     * 检查当前上下文是否拥有指定的权限。
     *
     * @param context    上下文
     * @param permission 权限名称
     * @return true 拥有 false 没有
     */
    public static boolean hasPermission (Context context, String permission) {
        // Returns true only when the result equals PERMISSION_GRANTED, so a denied or unknown
        // permission gives false.
        return ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * 获取当前软件版本名称。
     *
     * @param context 上下文
     * @return 版本名称
     */
    public static String getVersionName (Context context) {
        String result = null;
        PackageManager packageManager = context.getPackageManager();
        try {
            // Flag 0 requests no extra package details, and only versionName is read.
            PackageInfo packageInfo = packageManager.getPackageInfo(context.getPackageName(), 0);
            result = packageInfo.versionName;
        } catch (PackageManager.NameNotFoundException ex) {
            // If the lookup of the app's own package name fails, the result is null, which callers
            // such as getUserAgent must tolerate.
            result = null;
        }
        return result;
    }

    /**
     * 获取当前设备的IMEI。
     *
     * @param context 上下文
     * @return IMEI
     */
    public static String getImei (Context context) {
        String result = null;
        TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        if (telephonyManager != null) {
            // getDeviceId and getSubscriberId need the phone-state permission, which hasPermission
            // can check beforehand.
            result = telephonyManager.getDeviceId();
            if (TextUtils.isEmpty(result)) {
                result = null;
            }
        }
        return result;
    }

    /**
     * 获取当前设备的IMSI。
     *
     * @param context 上下文
     * @return IMSI
     */
    public static String getImsi (Context context) {
        String result = null;
        TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        if (telephonyManager != null) {
            result = telephonyManager.getSubscriberId();
            if (TextUtils.isEmpty(result)) {
                result = null;
            }
        }
        return result;
    }

    /**
     * 获取当前设备的MAC地址。
     *
     * @param context 上下文
     * @return MAC地址
     */
    public static String getMacAddress (Context context) {
        String result = null;
        WifiManager wifiManager = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
        if (wifiManager != null) {
            WifiInfo wifiInfo = wifiManager.getConnectionInfo();
            if (wifiInfo != null) {
                // Read from the current connection info, and an empty result collapses to null as
                // in the telephony lookups.
                result = wifiInfo.getMacAddress();
                if (TextUtils.isEmpty(result)) {
                    result = null;
                }
            }
        }
        return result;
    }

    /**
     * 获取当前WIFI的SSID。
     * @param context 上下文
     * @return WIFI SSID
     */
    public static String getWifiSsid(Context context) {
        String result = null;
        WifiManager wifiManager = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
        if(wifiManager != null) {
            WifiInfo wifiInfo = wifiManager.getConnectionInfo();
            if(wifiInfo != null) {
                result = wifiInfo.getSSID();
                if(TextUtils.isEmpty(result)) {
                    result = null;
                }
            }
        }
        return result;
    }

    /**
     * 获取UserAgent。
     * @param context 上下文
     * @return UserAgent
     */
    public static String getUserAgent(Context context) {
        // Example: version 1.2, release 7.0 and model X give bob/1.2/Android/7.0/X, and a null
        // version name appears as the text null.
        String appVersion = "/" + getVersionName(context);
        String androidVersion = "/Android" + "/" + Build.VERSION.RELEASE;
        String deviceModel = "/" + Build.MODEL;
        return "bob" + appVersion + androidVersion + deviceModel;
    }

    /**
     * 根据保存的时间差值计算校正后的当前时间。
     * @param context 上下文
     * @return 校正后的时间
     */
    public static Date getServerTime(Context context) {
        // Adds the stored difference, in milliseconds like Date.getTime, to the device clock: a
        // device time of 1,000,000 with a difference of 5,000 gives 1,005,000.
        return new Date(new Date().getTime() + AppPrefs.getDateDiff(context));
    }
}
