/*
 * Computes an MD5 digest of a string and renders it as 32 hex characters in the letter case the
 * caller picks. md5Hex produces uppercase digits through bytesToHex, and md5 then converts the
 * case.
 */
package com.jaltelio.bobhelper.util;

import java.security.MessageDigest;
import java.util.Locale;

/*
 * 描述：MD5类，提供平时生成MD5值时的所有方法。
 */
public final class Md5Util {
    private static final char[] HEX_DIGITS = { '0', '1', '2', '3', '4', '5',
            '6', '7', '8', '9', 'A', 'B', 'C', 'D', 'E', 'F' };

    private static String md5Hex(String content) {
        String result = null;
        try {
            MessageDigest messageDigest = MessageDigest.getInstance("MD5");
            // getBytes uses the platform default charset, so the hash of non-ASCII text depends on
            // that encoding.
            messageDigest.update(content.getBytes());
            result = bytesToHex(messageDigest.digest());
        } catch (Exception e) {
            // Any failure, including a null content, surfaces as an unchecked RuntimeException.
            throw new RuntimeException("md5 for hex error." , e);
        }
        return result;
    }

    /**
     * 获取原始字符串给出的MD5结果。
     * @param content 原始字符串
     * @param letterCase 原始字符串MD5值字母大小写
     * @return MD5值
     */
    public static String md5(String content, LetterCase letterCase) {
        String md5Str = md5Hex(content);
        return (letterCase == LetterCase.LOWER_CASE ? md5Str.toLowerCase(Locale.CHINESE) : md5Str.toUpperCase(Locale.CHINESE));
    }

    private static String bytesToHex(byte[] bytes) {
        StringBuilder builder = new StringBuilder(bytes.length * 2);
        for (int i = 0; i < bytes.length; i++) {
            // Masking removes sign extension: byte 0xA7 gives high nibble 10, written 'A', and low
            // nibble 7, written '7'.
            builder.append(HEX_DIGITS[(bytes[i] & 0xf0) >>> 4]); // 取字节中高4位的数字转换成16进制。
            builder.append(HEX_DIGITS[bytes[i] & 0x0f]); // 取字节中低4位的数字转换成16进制。
        }
        return builder.toString();
    }
}
