/*
 * Static helpers that convert between strings, objects, Long, Integer and BigDecimal with fixed
 * fallbacks. They also pad and format numbers, split and join comma-style lists, and test or
 * reshape text. Most converters first call one of the isNullOrEmpty or isNullOrEquals0 overloads,
 * so null and "" (or zero) pick a fallback such as "0", BigDecimal.ZERO, null or an empty list.
 * Other malformed input reaches the parse call and throws NumberFormatException. The class keeps
 * no state, so calls need no order.
 */
package com.talvanix.supersend.utils;

import java.math.BigDecimal;
import java.sql.Timestamp;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class StringJavaUtils {

    /**
     * 获取首字母
     */
    public static String FetchFirstLetter(String name) {
        if (name == null) return "";
        // An empty name has no first letter and maps to "#", as other non-letters do.
        if (name.isEmpty()) return "#";
        // Only the first UTF-16 unit is taken and upper-cased, so "apple" gives "A" and "3d" gives
        // "#".
        String word = name.substring(0, 1).toUpperCase();
        if (!isLetter(word)) {
            word = "#";
        }
        return word;
    }

    public static String emptyToNull(String str) {
        // Only "" becomes null; whitespace such as " " is returned unchanged, and null passes
        // through.
        if ("".equals(str)) {
            return null;
        }
        return str;
    }

    public static String objToStrOrZeroStr(Object obj) {
        // Both null and "" give "0"; any other value, including "0.0", is returned via toString.
        if (isNullOrEmpty(obj)) {
            return "0";
        }
        return obj.toString();
    }

    public static BigDecimal strToBigDecimal(String str) {
        if (isNullOrEmpty(str)) {
            str = "0";
        }
        // Text that is not plain decimal notation, such as "1,000" or " 5", makes the BigDecimal
        // constructor throw NumberFormatException.
        BigDecimal bigDecimal = new BigDecimal(str);
        return bigDecimal;
    }

    /**
     * @param oneNum 数字
     * @param twoNum 数字
     * @return 将两个数字相加
     */
    public static BigDecimal stringAdd(BigDecimal oneNum, String twoNum) {
        // oneNum must be non-null; a null or empty twoNum counts as zero, so adding "" to 10 gives
        // 10.
        return oneNum.add(strToBigDecimal(twoNum));
    }

    /**
     * @param oneNum 数字
     * @param twoNum 数字
     * @return 将两个数字相加
     */
    public static BigDecimal stringAdd(String oneNum, String twoNum) {
        return strToBigDecimal(oneNum).add(strToBigDecimal(twoNum));
    }

    /**
     * @param oneNum 数字
     * @param twoNum 数字
     * @return 将两个数字相乘
     */
    public static BigDecimal stringMultiply(BigDecimal oneNum, String twoNum) {
        // A null or empty twoNum counts as zero, so the product is zero rather than an error.
        return oneNum.multiply(strToBigDecimal(twoNum));
    }

    /**
     * @param oneNum 数字
     * @param twoNum 数字
     * @return 将两个数字相乘
     */
    public static BigDecimal stringMultiply(String oneNum, String twoNum) {
        return strToBigDecimal(oneNum).multiply(strToBigDecimal(twoNum));
    }

    /**
     * @param str 数字
     * @return 两位小数
     */
    public static BigDecimal strToBigDecimalTwoDecimal(String str) {
        if (isNullOrEmpty(str)) {
            return BigDecimal.ZERO;
        }
        BigDecimal bigDecimal = new BigDecimal(str);
        // Rounding works on the exact decimal text, so "1.005" becomes 1.01 and "2" becomes 2.00.
        return bigDecimal.setScale(2, BigDecimal.ROUND_HALF_UP);
    }

    /**
     * @param bigDecimal 数字
     * @return 一位小数
     */
    public static BigDecimal BigDecimalOneDecimal(BigDecimal bigDecimal) {
        if (isNullOrEquals0(bigDecimal)) {
            // Null and any zero value, such as 0.000, both yield 0.0 with scale 1.
            return BigDecimal.ZERO.setScale(1, BigDecimal.ROUND_HALF_UP);
        }
        // Half-up rounding: 2.45 becomes 2.5 and -2.45 becomes -2.5.
        return bigDecimal.setScale(1, BigDecimal.ROUND_HALF_UP);
    }

    /**
     * @param bigDecimal 数字
     * @return 保留dec位小数
     */
    public static BigDecimal BigDecimalToDec(BigDecimal bigDecimal, int dec) {
        if (isNullOrEquals0(bigDecimal)) {
            return BigDecimal.ZERO.setScale(dec, BigDecimal.ROUND_HALF_UP);
        }
        // With dec 3, null becomes 0.000 and 1.23456 becomes 1.235.
        return bigDecimal.setScale(dec, BigDecimal.ROUND_HALF_UP);
    }

    /**
     * @return 将元数据转换成BigDecimal类型
     */
    public static BigDecimal objToBigDecimal(Object obj) {
        if (isNullOrEmpty(obj)) {
            return BigDecimal.ZERO;
        }
        // The value goes through toString and a double, and BigDecimal.valueOf uses the double's
        // shortest text, so "0.1" gives 0.1. Non-numeric text throws NumberFormatException.
        BigDecimal bigDecimal = BigDecimal.valueOf(Double.parseDouble(objToStr(obj)));
        return bigDecimal;
    }

    public static BigDecimal objToBigDecimalOrNull(Object obj) {
        if (isNullOrEmpty(obj)) {
            return null;
        }
        // Same conversion as objToBigDecimal, but null or "" yields null instead of zero.
        BigDecimal bigDecimal = BigDecimal.valueOf(Double.parseDouble(objToStr(obj)));
        return bigDecimal;
    }

    /**
     * @return 将元数据转换成String类型
     */
    public static String objToStr(Object obj) {
        if (isNullOrEmpty(obj)) {
            return null;
        }
        return obj.toString();
    }

    public static String objToStrOrEmpty(Object obj) {
        if (isNullOrEmpty(obj)) {
            return "";
        }
        return obj.toString();
    }

    /**
     * @param str 判断首字母是否为英文字母
     */
    public static Boolean isLetter(String str) {
        Boolean flag = false;
        if (isNullOrEmpty(str)) {
            return false;
        }
        char[] ch = str.toCharArray();
        for (int i = 0; i < str.length(); i++) {
            // flag is reassigned on every pass, so the result reflects only the last character.
            // FetchFirstLetter passes a single character, for which this is the plain ASCII-letter
            // test.
            flag = (ch[i] >= 'a' && ch[i] <= 'z') || (ch[i] >= 'A' && ch[i] <= 'Z');
        }
        return flag;
    }

    /**
     * @return 判断是否不为空字符串
     */
    public static Boolean isEmpty(String str) {
        // Returns true for any value other than "", including null.
        return !"".equals(str);
    }

    /**
     * @return 判断字符串是否为有效数字
     */
    public static boolean isNumeric(String str) {
        if (isNullOrEmpty(str)) {
            return false;
        }
        try {
            // Double.parseDouble accepts forms such as "1e3", "NaN", "Infinity" and surrounding
            // whitespace, so these all count as numeric.
            double v = Double.parseDouble(str);
        } catch (NumberFormatException nfe) {
            return false;
        }
        return true;
    }

    /**
     * @param str 判断字符串能不能都转成double类型
     */
    public static boolean strListIsNumeric(String str) {
        if (isNullOrEmpty(str)) {
            return false;
        }
        try {
            char[] chars = str.toCharArray();
            // The whole string is parsed once per character, so for non-empty input the result
            // matches isNumeric.
            for (int i = 0; i < chars.length; i++) {
                double v = Double.parseDouble(str);
            }
        } catch (NumberFormatException nfe) {
            return false;
        }
        return true;
    }

    /**
     * @return 数字字符串是不是有效的Long类型
     */
    public static boolean strListIsLong(String str) {
        if (isNullOrEmpty(str)) {
            return false;
        }
        try {
            // Only whole numbers within the long range pass: "12" is true, while "1.5" and
            // "9223372036854775808" are false.
            long v = Long.parseLong(str);
        } catch (NumberFormatException nfe) {
            return false;
        }
        return true;
    }

    /**
     * @return 检测String是否包含中文
     */
    public static boolean isContainChinese(String str) {
        // The range covers the CJK Unified Ideographs block; one matching character anywhere is
        // enough.
        Pattern p = Pattern.compile("[\u4e00-\u9fa5]");
        Matcher m = p.matcher(str);
        if (m.find()) {
            return true;
        }
        return false;
    }

    /**
     * @return 将BigDecimal类型换成Integer
     */
    public static Integer bigDecimalToInteger(BigDecimal bigDecimal) {
        // Rounds half-up to a whole number; intValue then keeps only the low 32 bits of values
        // outside the int range.
        return bigDecimal.setScale(0, BigDecimal.ROUND_HALF_UP).intValue();
    }

    /**
     * @return 将Long类型转成String类型
     */
    public static String LongToStringOrNull(Long number) {
        // Zero maps to null just as null does, so 0L and null give the same result.
        if (isNullOrEquals0(number)) {
            return null;
        }
        return number.toString();
    }

    /**
     * @return 将BigDecimal类型转成String类型
     */
    public static String bigDecimalToString(BigDecimal bigDecimal) {
        // compareTo is used, so 0.00 also gives "0"; other values keep their scale, so 1.50 gives
        // "1.50".
        if (isNullOrEquals0(bigDecimal)) {
            return "0";
        }
        return bigDecimal.toString();
    }

    public static String bigDecimalToStringOrNull(BigDecimal bigDecimal) {
        if (isNullOrEquals0(bigDecimal)) {
            return null;
        }
        return bigDecimal.toString();
    }

    /**
     * @return 将Long类型转成String类型
     */
    public static String longToString(Long number) {
        if (isNullOrEquals0(number)) {
            return "0";
        }
        return number.toString();
    }

    /**
     * @return 格式化数字三位数
     */
    public static String formatNumber(Long one) {
        // Pads to at least three digits and never truncates: 7 gives "007", and 1234 gives "1234".
        DecimalFormat df = new DecimalFormat("000");
        String s = df.format(one);
        return s;
    }

    /**
     * @return 格式化数字五位数
     */
    public static String formatNumberFiveZero(Long one) {
        // Same padding with five digits: 42 gives "00042".
        DecimalFormat df = new DecimalFormat("00000");
        String s = df.format(one);
        return s;
    }

    /**
     * @return 格式化数字二位数
     */
    public static String formatNumberTwoZero(Long one) {
        // Two-digit padding: 5 gives "05", and 123 stays "123".
        DecimalFormat df = new DecimalFormat("00");
        String s = df.format(one);
        return s;
    }

    /**
     * @return 格式化为两位小数
     */
    public static String judgeNumber(String name) {
        if (isNullOrEmpty(name)) {
            return null;
        }
        // The pattern "#.00" omits a leading zero and keeps exactly two decimals, so "0.5" gives
        // ".50" and "3" gives "3.00". DecimalFormat rounds half-even by default.
        DecimalFormat df = new DecimalFormat("#.00");
        BigDecimal bigDecimal = BigDecimal.valueOf(Double.parseDouble(name));
        return df.format(bigDecimal);
    }

    public static Boolean isNullOrEmpty(Object str) {
        // Object overload; a call whose static argument type is String or Timestamp binds to the
        // more specific overloads below instead.
        return "".equals(str) || null == str;
    }

    public static Boolean isNotNullAndEmpty(Object str) {
        return !"".equals(str) && null != str;
    }

    public static Timestamp isNullOrEmpty(Timestamp str, Timestamp emptyTemp) {
        // Returns emptyTemp when str is null, otherwise str itself.
        return isNullOrEmpty(str) ? emptyTemp : str;
    }

    public static Long objToLong(Object obj) {
        if (isNullOrEmpty(obj)) {
            return 0L;
        }
        // Rounds half-up to a whole number, so "2.5" gives 3 and "-2.5" gives -3 as a Long.
        return StringJavaUtils.strToBigDecimal(obj.toString()).setScale(0, BigDecimal.ROUND_HALF_UP).longValue();
    }

    public static Long objToLongOrNull(Object obj) {
        if (isNullOrEmpty(obj)) {
            return null;
        }
        // Same half-up rounding as objToLong, but null or "" yields null instead of 0.
        return StringJavaUtils.strToBigDecimal(obj.toString()).setScale(0, BigDecimal.ROUND_HALF_UP).longValue();
    }

    /**
     * @return list转String类型
     */
    public static String listToString(List list, char c) {
        if (list == null || list.size() == 0) {
            return null;
        }
        StringBuilder stringBuilder = new StringBuilder();
        for (int i = 0; i < list.size(); i++) {
            stringBuilder.append(list.get(i)).append(c);
        }
        // Each element is followed by c, and the final c is then cut off, so [1, 2] with ',' gives
        // "1,2". A null element is appended as "null".
        return stringBuilder.toString().substring(0, stringBuilder.toString().length() - 1);
    }

    /**
     * @return String类型转成Long类型
     */
    public static Long strToLong(String string) {
        if (isNullOrEmpty(string)) {
            return null;
        }
        // Null or "" gives null rather than zero; non-integer text throws NumberFormatException.
        return Long.parseLong(string);
    }

    /**
     * @return 将字符串转化成list
     */
    public static List<Long> stringToLongList(String parkIdStr) {
        if (StringJavaUtils.isNullOrEmpty(parkIdStr)) {
            return new ArrayList<>();
        }
        List<String> asList = Arrays.asList(parkIdStr.split(","));
        List<Long> names = new ArrayList<>();
        for (String name : asList) {
            // Empty pieces from doubled or leading commas are skipped, so ",46,,47" gives [46,
            // 47]. A piece with spaces, such as " 46", makes Long.parseLong throw.
            if (isNotNullAndEmpty(name)) {
                names.add(Long.parseLong(name));
            }
        }
        return names;
    }

    /**
     * @return 讲String类型按照String转成list
     */
    public static List<String> stringToStringList(String parkIdStr, String str) {
        if (StringJavaUtils.isNullOrEmpty(parkIdStr)) {
            return new ArrayList<String>();
        }
        // str is a regular expression for split, so separators such as "|" or "." need escaping.
        List<String> asList = Arrays.asList(parkIdStr.split(str));
        List<String> names = new ArrayList<>();
        for (String name : asList) {
            // Empty pieces are dropped here, and split already discards trailing empty strings.
            if (isNotNullAndEmpty(name)) {
                names.add(name);
            }
        }
        return names;
    }

    public static Boolean isNotNullAndGreater0(Long one) {
        return null != one && one > 0;
    }

    public static Boolean isNotNull(Long one) {
        return null != one;
    }

    public static Boolean isNotNull(BigDecimal one) {
        return null != one;
    }

    public static Boolean isNull(BigDecimal one) {
        return null == one;
    }

    public static Boolean isNotNullAndNotEqualsZero(BigDecimal one) {
        return null != one && BigDecimal.ZERO.compareTo(one) != 0;
    }

    public static Boolean isNotNullAndNotEqualsZero(Long one) {
        return null != one && one != 0;
    }

    public static Boolean isNull(Long one) {
        return null == one;
    }

    public static Boolean isNotNullAndGreater0(BigDecimal one) {
        // compareTo returning 1 means strictly positive regardless of scale: 0.01 passes, and 0.00
        // does not.
        return null != one && one.compareTo(BigDecimal.ZERO) == 1;
    }

    public static Boolean isNotNullAndGreater0(Integer one) {
        return null != one && one > 0;
    }

    public static Boolean isNullOrEquals0(Long str) {
        return null == str || 0 == str;
    }

    public static Integer isNullOrEquals0(Integer str, Integer result) {
        // Substitutes result for both null and zero: (0, 5) gives 5, and (3, 5) gives 3.
        return isNullOrEquals0(str) ? result : str;
    }

    public static Boolean isNull(Integer str) {
        return null == str;
    }

    public static Boolean isNullOrEquals0(Integer str) {
        return null == str || 0 == str;
    }

    public static Boolean isNullOrEmpty(String str) {
        return null == str || "".equals(str);
    }

    public static String plusPercent(String str) {
        // "abc" becomes "%abc%"; null or "" becomes "%%".
        return isNullOrEmpty(str) ? "%%" : ("%" + str + "%");
    }

    public static String plusPrePercent(String str) {
        // A present str is returned with no percent signs added; only null or "" becomes "%%".
        return isNullOrEmpty(str) ? "%%" : (str);
    }

    public static Boolean isNullOrEmpty(Timestamp str) {
        return null == str || "".equals(str);
    }

    public static Boolean isNotNullAndEmpty(String str) {
        return null != str && !"".equals(str);
    }

    public static Boolean isNotNullAndEmpty(Timestamp str) {
        return null != str && !"".equals(str);
    }

    public static Boolean isNullOrEquals0(BigDecimal str) {
        // compareTo ignores scale, so 0.00 counts as zero here.
        return null == str || BigDecimal.ZERO.compareTo(str) == 0;
    }

    public static BigDecimal isNullOrEquals0(BigDecimal str, BigDecimal result) {
        return isNullOrEquals0(str) ? result : str;
    }

    public static Long isNullOrEquals0(Long str, Long result) {
        return isNullOrEquals0(str) ? result : str;
    }

    public static String isNullOrEmpty(String str, String result) {
        return isNullOrEmpty(str) ? result : str;
    }

    public static BigDecimal safeNullOrEmpty(String str, String result) {
        // result is parsed too, so it must be valid decimal text; an invalid str or result throws
        // NumberFormatException.
        return isNullOrEmpty(str) ? new BigDecimal(result) : new BigDecimal(str);
    }

    public static String valueOf(Object object) {
        // Unlike objToStr, only null becomes ""; other values use toString.
        return null == object ? "" : object.toString();
    }

    /**
     * @return 将类似 46,47 的解析成这样 ",46,,47,"
     */
    public static String strTostr(String str) {
        // Empty pieces are dropped first, so "46,,47" also yields ",46,,47,", while null or ""
        // yields "".
        List<String> asList = StringJavaUtils.stringToStringList(str, ",");
        StringBuilder stringBuffer = new StringBuilder();
        for (int i = 0; i < asList.size(); i++) {
            // The opening comma is written once, and every element but the last is followed by two
            // commas, so each value ends up wrapped: a single "5" gives ",5,".
            if (i == 0) {
                stringBuffer.append(",");
            }
            if (i == asList.size() - 1) {
                stringBuffer.append(asList.get(i) + ",");
            } else {
                stringBuffer.append(asList.get(i) + ",,");
            }
        }
        return stringBuffer.toString();
    }

    public static List<String> strListToStrList(List<String> stringList) {
        List<String> list = new ArrayList<>();
        // A null element becomes ",null,".
        for (String string : stringList) {
            list.add("," + string + ",");
        }
        return list;
    }

    /**
     * @return 判断是否含有中文
     */
    public static boolean isChinese(String str) {
        // Same test as isContainChinese; the + does not change whether find succeeds.
        Pattern p = Pattern.compile("[\\u4e00-\\u9fa5]+");
        Matcher m = p.matcher(str);
        if (m.find()) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * @return 判断是否是英语
     */
    public static boolean isEnglish(String str) {
        // The * lets the empty string match, so "" counts as English, while any digit, space or
        // accented letter gives false.
        return str.matches("^[a-zA-Z]*");
    }

    public static String Upper1stWord(String name) {
        // Matches the first word character at the start or after whitespace. The match includes
        // that whitespace, which upper-casing leaves unchanged, so "hello big world" becomes
        // "Hello Big World".
        Pattern p = Pattern.compile("(?:^|\\s)(\\w)");
        Matcher matcher = p.matcher(name);
        StringBuffer sb = new StringBuffer();
        while (matcher.find()) matcher.appendReplacement(sb, matcher.group().toUpperCase());
        matcher.appendTail(sb);
        return sb.toString();
    }

    public static String Camelize(String name) {
        // Each run of hyphens, underscores or whitespace, plus the character after it, becomes
        // that character upper-cased. So "user_name-id" becomes "userNameId", and a trailing
        // separator is dropped.
        Pattern p = Pattern.compile("[-_\\s]+(.)?");
        Matcher matcher = p.matcher(name);
        StringBuffer sb = new StringBuffer();
        while (matcher.find()) {
            String word = matcher.group();
            word = word.replace("-", "");
            word = word.replace("_", "");
            word = word.replaceAll("\\s", "");
            matcher.appendReplacement(sb, word.toUpperCase());
        }
        matcher.appendTail(sb);

        return sb.toString();
    }

    public static String getStartDigits(String val) {
        if (isNullOrEmpty(val)) {
            return null;
        }

        int len = val.length(), index;
        for (index = 0; index < len; index++) {
            char charAt = val.charAt(index);
            // 48 to 57 are the codes of '0' to '9', so the loop stops at the first non-digit:
            // "12ab" gives "12", and "ab" gives "".
            if (charAt < 48 || charAt > 57) {
                break;
            }
        }
        // 全部为数字时返回空串
        if (index == len) {
            index = 0;
        }
        return val.substring(0, index);
    }

    public static BigDecimal isNull(BigDecimal str, BigDecimal result) {
        // Unlike the isNullOrEquals0 variant, a zero str is returned as is; only null takes
        // result.
        return isNull(str) ? result : str;
    }
}
