/*
 * Strips tabs, carriage returns and line feeds, or all whitespace, from a string, and treats null
 * or empty input as "".
 */
package com.calnelor.video.utils;

import android.text.TextUtils;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 常规字符串处理工具
 */

public class StringUtils {
    /**
     * 移除所有回车空格换行
     */
    public static String removeAllWhitespace(String src) {
        if (TextUtils.isEmpty(src)) {
            return "";
        }
        // The \s part also removes spaces, so " a\tb \n" becomes "ab"; the pattern is compiled on
        // each call.
        Pattern p = Pattern.compile("\t|\r|\n|\\s*");
        Matcher m = p.matcher(src);
        return m.replaceAll("");
    }

    /**
     * 移除制表符、回车和换行
     */
    public static String removeLineBreaks(String src) {
        if (TextUtils.isEmpty(src)) {
            return "";
        }
        Pattern p = Pattern.compile("\t|\r|\n");
        Matcher m = p.matcher(src);
        return m.replaceAll("");
    }
}
