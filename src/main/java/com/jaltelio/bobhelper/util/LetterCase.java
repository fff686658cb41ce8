/*
 * Selects whether Md5Util returns its hex digest in lowercase or uppercase letters.
 */
package com.jaltelio.bobhelper.util;

/*
 * 描述：MD5加密密文字母大小写。
 */
public enum LetterCase {
    LOWER_CASE,
    UPPER_CASE
}
