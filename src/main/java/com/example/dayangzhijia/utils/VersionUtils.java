/*
 * Reads and writes the logged-in user's details in the private "user_info" SharedPreferences file,
 * and gathers device and app version details. Every accessor opens that file through userInfo, so
 * keys written by saveObject are the ones the getters read. A missing key comes back as an empty
 * string.
 */
package com.example.dayangzhijia.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;

import java.util.HashMap;

//版本信息和登录用户的信息
public class VersionUtils {

    private static final String USER_INFO = "user_info";

    private static SharedPreferences userInfo(Context context) {
        return context.getSharedPreferences(USER_INFO, Context.MODE_PRIVATE);
    }

    //登录用户的手机号，没有登录时为空
    public String getUserInfo(Context context) {
        return userInfo(context).getString("telphone", "");
    }

    public String getMemberNum(Context context) {
        return userInfo(context).getString("members_code", "");
    }

    public HashMap<String, String> getUserInfoAll(Context context) {
        SharedPreferences sp = userInfo(context);
        HashMap<String, String> map = new HashMap<>();
        // Each of the five lower-case keys is always put, so a key that was never saved maps to ""
        // rather than being absent.
        for (String key : new String[]{"telphone", "password", "usernum", "username", "appnum"}) {
            map.put(key, sp.getString(key, ""));
        }
        return map;
    }

    //设备型号、系统版本和应用版本
    public HashMap<String, String> obtainSimpleInfo(Context context) {
        HashMap<String, String> map = new HashMap<>();
        try {
            // If the package lookup fails, the exception is only printed and the map lacks
            // versionCode and versionName, but MODEL and VERSION_RELEASE are still added.
            PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            map.put("versionCode", String.valueOf(info.versionCode));
            map.put("versionName", info.versionName);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        map.put("MODEL", Build.MODEL);
        map.put("VERSION_RELEASE", Build.VERSION.RELEASE);
        return map;
    }

    public static void saveObject(Context context, String key, Object value) {
        // Any value is stored as its String.valueOf text, so null is stored as "null" and
        // getObject returns a String whatever type was saved; commit writes synchronously.
        userInfo(context).edit().putString(key, String.valueOf(value)).commit();
    }

    public static Object getObject(Context context, String key) {
        return userInfo(context).getString(key, "");
    }
}
