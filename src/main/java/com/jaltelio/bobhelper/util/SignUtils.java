/*
 * Produces request signatures by joining APP_KEY and the given values with ## and taking the
 * uppercase MD5 through Md5Util. The methods differ only in which values follow the key, and the
 * order of the values changes the result.
 */
package com.jaltelio.bobhelper.util;

import android.text.TextUtils;

/*
 * 描述：所有签名算法。
 */
public final class SignUtils {
    private static final String APP_KEY = "YOUR_SIGN_KEY";

    /**
     * Example: id 7 and time 1000 hash the string APP_KEY##7##1000, which gives 32 uppercase hex
     * characters.
     */
    public static String signWithIdAndTime(int id, long time) {
        return Md5Util.md5(TextUtils.join("##", new String[] {
                APP_KEY,
                String.valueOf(id),
                String.valueOf(time)
        }), LetterCase.UPPER_CASE);
    }

    public static String signWithTime(long time) {
        return Md5Util.md5(TextUtils.join("##", new String[] {
                APP_KEY,
                String.valueOf(time)
        }), LetterCase.UPPER_CASE);
    }

    /**
     * The key sits between APP_KEY and the id.
     */
    public static String signWithKeyIdAndTime(String key, int id, long time) {
        return Md5Util.md5(TextUtils.join("##", new String[] {
                APP_KEY,
                key, String.valueOf(id),
                String.valueOf(time)
        }), LetterCase.UPPER_CASE);
    }

    /**
     * signWithKey, signWithToken and signWithSecret build the same string, so equal arguments give
     * equal signatures.
     */
    public static String signWithKey(String key, long time) {
        return Md5Util.md5(TextUtils.join("##", new String[] {
                APP_KEY, key, String.valueOf(time)
        }), LetterCase.UPPER_CASE);
    }

    public static String signWithToken(String token, long time) {
        return Md5Util.md5(TextUtils.join("##", new String[] {
                APP_KEY, token, String.valueOf(time)
        }), LetterCase.UPPER_CASE);
    }

    public static String signWithSecret(String secret, long time) {
        return Md5Util.md5(TextUtils.join("##", new String[] {
                APP_KEY, secret, String.valueOf(time)
        }), LetterCase.UPPER_CASE);
    }
}
