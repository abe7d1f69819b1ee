/*
 * Small static string helpers: splitting with StringTokenizer, joining with spaces, padding to a
 * width, printing to a fixed column and comparing strings where either may be null.
 */
package com.gallerel.jms.util;

import java.io.PrintWriter;
import java.util.StringTokenizer;

/**
 * Contains utility methods for strings.
 */

public class StringUtil {

    public static String[] tokens(String str, String delim) {

	String[] ss = null;
	// A null string returns null rather than an empty array; a null delimiter falls back to
	// StringTokenizer's default whitespace delimiters.
	if (str != null) {
	    StringTokenizer st = (delim == null) ?
		new StringTokenizer(str) :
		new StringTokenizer(str, delim);
	    ss = new String[st.countTokens()];
	    int index = 0;
	    while (st.hasMoreTokens()) {
		ss[index++] = st.nextToken();
	    }
	}

	return ss;
    }

    public static String[] tokens(String str) {
	return tokens(str, null);
    }

    public static String flatten(String[] ss) {

	String str = "";
	if (ss != null) {
	    for (int ii = 0; ii < ss.length; ii++) {
		// Joins with single spaces and no trailing space; a null array gives "".
		str = str + ss[ii];
		if (ii != ss.length - 1)
		    str = str + " ";
	    }
	}
	return str;
    }

    public static String pad(String str, int len, char c, boolean end) {
	int sl = str.length();
	// Strings already at or over len are returned unchanged; pad("7", 3, '0', false) gives "007".
	if (sl < len) {
	    StringBuffer buf = new StringBuffer(str);
	    len = len - sl;
	    for (int ii = 0; ii < len; ii++) {
		if (end)
		    buf.append(c);
		else
		    buf.insert(0, c);
	    }
	    str = new String(buf);
	}
	return str;
    }

    public static void print(String str,
			     int max,
			     PrintWriter out) {

	out.print(str);
	int len = str.length();
	// Writes trailing spaces until max characters are printed; longer strings are printed whole.
	while (len < max) {
	    out.print(" ");
	    len++;
	}
    }

    public static boolean equal(String s1, String s2) {
        // Exactly one null gives false; two nulls are equal.
        if ((s1 == null) != (s2 == null))
            return false;
        return s1 == null ? true : s1.equals(s2);
    }
}
