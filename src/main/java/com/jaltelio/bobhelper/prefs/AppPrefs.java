/*
 * Stores app settings as strings in the private preferences file "application.conf" and keeps each
 * typed value in a static field after first use. Each getter loads its key only while its cache
 * field is null: a missing or empty entry becomes 0, or "" for the url, and a present entry is
 * parsed. Each setter updates the cache first and then writes the string form through saveString.
 * The caches are per process and filled lazily, so a value written to the file by other code is
 * not seen once the cache is set.
 */
package com.jaltelio.bobhelper.prefs;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

public final class AppPrefs {

    /**
     * Null means not yet loaded. After the first get or set, later gets return this field without
     * reading the file.
     */
    private static Long dateDiff;
    private static Integer status;
    private static Long userId;
    private static Long inviteId;
    private static Long minId;
    private static Long maxId;
    private static Integer point;
    private static Integer shareCount;
    private static String url;

    public static void saveString(Context context, String key, String value) {
        SharedPreferences sp = context.getSharedPreferences("application.conf",
                Context.MODE_PRIVATE);
        SharedPreferences.Editor spEditor = sp.edit();
        spEditor.putString(key, value);
        // commit writes synchronously and blocks the calling thread until the file is written. Its
        // boolean result is not checked.
        spEditor.commit();
    }

    public static String readString(Context context, String key) {
        SharedPreferences sp = context.getSharedPreferences("application.conf",
                Context.MODE_PRIVATE);
        // Returns null when the key is absent, which the typed getters treat the same as an empty
        // string.
        return sp.getString(key, null);
    }

    public static Integer getStatus(Context context) {
        if (status == null) {
            String result = readString(context, "status");
            // A stored "5" yields 5. A missing key yields 0. Any non-numeric text makes
            // Integer.parseInt throw NumberFormatException.
            status = TextUtils.isEmpty(result) ? 0 : Integer.parseInt(result);
        }
        return status;
    }

    public static void setStatus(Context context, Integer status) {
        // The cache is updated before the write, so later gets in this process see the new value
        // even if the commit fails.
        AppPrefs.status = status;
        saveString(context, "status", String.valueOf(status));
    }

    public static Long getDateDiff(Context context) {
        if (dateDiff == null) {
            String result = readString(context, "date_diff");
            // For a stored "3600", Long.parseLong yields 3600, which is cached and returned. When
            // the key is absent, 0 is used.
            dateDiff = TextUtils.isEmpty(result) ? 0 : Long.parseLong(result);
        }
        return dateDiff;
    }

    public static void setDateDiff(Context context, Long dateDiff) {
        AppPrefs.dateDiff = dateDiff;
        saveString(context, "date_diff", String.valueOf(dateDiff));
    }

    public static Long getUserId(Context context) {
        if (userId == null) {
            String result = readString(context, "user_id");
            // Same load-once rule as the other numeric getters, reading "user_id" and defaulting
            // to 0.
            userId = TextUtils.isEmpty(result) ? 0 : Long.parseLong(result);
        }
        return userId;
    }

    public static void setUserId(Context context, Long userId) {
        AppPrefs.userId = userId;
        saveString(context, "user_id", String.valueOf(userId));
    }

    public static Long getInviteId(Context context) {
        if (inviteId == null) {
            String result = readString(context, "invite_id");
            // Reads "invite_id". An absent or empty entry gives 0, not null.
            inviteId = TextUtils.isEmpty(result) ? 0 : Long.parseLong(result);
        }
        return inviteId;
    }

    public static void setInviteId(Context context, Long inviteId) {
        AppPrefs.inviteId = inviteId;
        saveString(context, "invite_id", String.valueOf(inviteId));
    }

    public static Long getMinId(Context context) {
        if (minId == null) {
            String result = readString(context, "min_id");
            // minId and maxId are loaded and cached independently, and nothing here checks their
            // order.
            minId = TextUtils.isEmpty(result) ? 0 : Long.parseLong(result);
        }
        return minId;
    }

    public static void setMinId(Context context, Long minId) {
        AppPrefs.minId = minId;
        saveString(context, "min_id", String.valueOf(minId));
    }

    public static Long getMaxId(Context context) {
        if (maxId == null) {
            String result = readString(context, "max_id");
            maxId = TextUtils.isEmpty(result) ? 0 : Long.parseLong(result);
        }
        return maxId;
    }

    public static void setMaxId(Context context, Long maxId) {
        AppPrefs.maxId = maxId;
        saveString(context, "max_id", String.valueOf(maxId));
    }

    public static Integer getPoint(Context context) {
        if (point == null) {
            String result = readString(context, "point");
            // Reads "point" and caches it. Later calls skip the file until the process restarts.
            point = TextUtils.isEmpty(result) ? 0 : Integer.parseInt(result);
        }
        return point;
    }

    public static void setPoint(Context context, Integer point) {
        AppPrefs.point = point;
        saveString(context, "point", String.valueOf(point));
    }

    public static Integer getShareCount(Context context) {
        if (shareCount == null) {
            String result = readString(context, "share_count");
            // An absent "share_count" gives 0. A value must be set through setShareCount to
            // persist.
            shareCount = TextUtils.isEmpty(result) ? 0 : Integer.parseInt(result);
        }
        return shareCount;
    }

    public static void setShareCount(Context context, Integer shareCount) {
        AppPrefs.shareCount = shareCount;
        saveString(context, "share_count", String.valueOf(shareCount));
    }

    public static String getUrl(Context context) {
        if (url == null) {
            String result = readString(context, "url");
            // A missing key is cached as "", so later calls return "" without reading the file
            // again.
            url = TextUtils.isEmpty(result) ? "" : result;
        }
        return url;
    }

    public static void setUrl(Context context, String url) {
        AppPrefs.url = url;
        // For a null url, SharedPreferences.Editor.putString removes the key. The cache then also
        // holds null, so the next getUrl reads the file again and returns "".
        saveString(context, "url", url);
    }
}
