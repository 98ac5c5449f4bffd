/*
 * Static helpers for null-or-empty checks, date formatting and parsing with SimpleDateFormat,
 * lenient number parsing with an optional trailing percent sign, splitting file names and
 * extensions on either slash kind, HTML tag stripping, truncation and an eight-digit random code.
 * The methods share no state. Each call builds its own SimpleDateFormat or Random. Several methods
 * build on isEmpty and getFileName, so a change to either of those two reaches the others.
 */
package com.renletix.aixuebentea.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Random;

/**
 * 字符串工具：判空、日期与字符串互转、文件名、百分比等
 */
public class StringUtil {
    /** 默认日期格式 */
    public static final String DEFAULT_DATE_FORMAT = "yyyy-MM-dd HH:mm:ss";

    /**
     * Whitespace-only strings such as " " count as non-empty; only null and length zero return
     * true.
     */
    public static boolean isEmpty(String str) {
        return str == null || str.length() == 0;
    }

    public static boolean isNotEmpty(String str) {
        return !isEmpty(str);
    }

    /** 按默认格式 yyyy-MM-dd HH:mm:ss 输出，date 为 null 时返回空串 */
    public static String dateToString(Date date) {
        return dateToString(date, DEFAULT_DATE_FORMAT);
    }

    public static String dateToString(Date date, String format) {
        if (date == null) {
            return "";
        }
        // A fresh SimpleDateFormat per call, since one shared instance is not thread-safe without
        // locking.
        return new SimpleDateFormat(format).format(date);
    }

    /** 按默认格式 yyyy-MM-dd HH:mm:ss 解析，无法解析时返回 null */
    public static Date stringToDate(String str) {
        return stringToDate(str, DEFAULT_DATE_FORMAT);
    }

    public static Date stringToDate(String str, String format) {
        if (isEmpty(str)) {
            return null;
        }
        try {
            // DateFormat.parse reads from the start and ignores text after a full match; only a
            // ParseException becomes null, and its stack trace is printed first.
            return new SimpleDateFormat(format).parse(str);
        } catch (ParseException e) {
            e.printStackTrace();
            return null;
        }
    }

    /** "45.6%" -> 45；无法解析时为 0 */
    public static int percentToInt(String percent) {
        // The cast truncates toward zero, so "45.6%" gives 45.6f and then 45, and "-2.5%" gives
        // -2.
        return (int) toFloat(percent);
    }

    /** "45.6%" 或 "45.6" -> 45.6f；无法解析时为 0 */
    public static float toFloat(String str) {
        if (isEmpty(str)) {
            return 0;
        }
        // Trim, drop one trailing %, then trim again, so " 45.6 % " parses as 45.6f; "5%%" keeps
        // "5%", fails to parse and gives 0.
        String s = str.trim();
        if (s.endsWith("%")) {
            s = s.substring(0, s.length() - 1).trim();
        }
        try {
            return Float.parseFloat(s);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /** 路径或网址中最后一个 / 之后的文件名 */
    public static String getFileName(String path) {
        if (isEmpty(path)) {
            return "";
        }
        // Whichever separator comes last wins, so "a\\b/c.txt" and "a/b\\c.txt" both give "c.txt";
        // a path ending in a separator gives "".
        int index = Math.max(path.lastIndexOf('/'), path.lastIndexOf('\\'));
        return index >= 0 ? path.substring(index + 1) : path;
    }

    /** 扩展名（不含点），没有扩展名时为空串 */
    public static String getExtensionName(String fileName) {
        if (isEmpty(fileName)) {
            return "";
        }
        String name = getFileName(fileName);
        int dot = name.lastIndexOf('.');
        // A trailing dot as in "file." gives ""; a name that only starts with a dot, such as
        // ".cfg", gives "cfg".
        if (dot >= 0 && dot < name.length() - 1) {
            return name.substring(dot + 1);
        }
        return "";
    }

    /** 去掉扩展名后的文件名 */
    public static String getFileNameWithoutExtension(String fileName) {
        String name = getFileName(fileName);
        int dot = name.lastIndexOf('.');
        // dot > 0 keeps ".cfg" whole here, unlike getExtensionName; null input still works because
        // getFileName returns "".
        return dot > 0 ? name.substring(0, dot) : name;
    }

    /** 去掉 html 标签及常见转义 */
    public static String removeHtmlTag(String html) {
        if (isEmpty(html)) {
            return "";
        }
        // Script and style blocks go first together with their content, matched case-insensitively
        // across lines up to the nearest matching close tag; then every other tag goes; &amp; is
        // decoded last, so "&amp;lt;" ends as "&lt;" and not "<".
        String s = html.replaceAll("(?is)<(script|style)[^>]*>.*?</\\1>", "")
                .replaceAll("(?s)<[^>]*>", "")
                .replace("&nbsp;", " ")
                .replace("&lt;", "<")
                .replace("&gt;", ">")
                .replace("&quot;", "\"")
                .replace("&amp;", "&");
        return s.trim();
    }

    /** 截取前 length 个字符 */
    public static String cusString(String str, int length) {
        if (str == null) {
            return "";
        }
        // Counts UTF-16 chars; a negative length on a non-empty string makes substring throw.
        return str.length() > length ? str.substring(0, length) : str;
    }

    /** 8 位随机数字串（首位不为 0），用于声纹朗读 */
    public static String generateUniqueNumber() {
        Random random = new Random();
        StringBuilder sb = new StringBuilder();
        // nextInt(9) + 1 gives 1..9 and the seven nextInt(10) calls give 0..9, so the result
        // always lies in 10000000..99999999; nothing stops two calls from returning the same
        // value.
        sb.append(random.nextInt(9) + 1);
        for (int i = 1; i < 8; i++) {
            sb.append(random.nextInt(10));
        }
        return sb.toString();
    }
}
