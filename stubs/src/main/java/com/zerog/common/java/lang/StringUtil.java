// Stand-in for a utility class of the installer host (com.zerog), another company's program that
// is not part of the project: only the members its launcher (com.zerog.lax.LAX) calls.
package com.zerog.common.java.lang;

/** String conversions. */
public class StringUtil {
    /** Turns each \\uXXXX escape into its character; other text is kept. */
    public static String convertFromEscapedUnicode(String s) {
        if (s == null || s.indexOf("\\u") < 0) {
            return s;
        }
        StringBuffer sb = new StringBuffer();
        int i = 0;
        while (i < s.length()) {
            char c = s.charAt(i);
            if (c == '\\' && i + 5 < s.length() && s.charAt(i + 1) == 'u') {
                try {
                    sb.append((char)Integer.parseInt(s.substring(i + 2, i + 6), 16));
                    i += 6;
                    continue;
                } catch (NumberFormatException e) {
                    // not an escape: kept as it is
                }
            }
            sb.append(c);
            i++;
        }
        return sb.toString();
    }
}
