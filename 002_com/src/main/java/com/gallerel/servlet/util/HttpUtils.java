package com.gallerel.servlet.util;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.Hashtable;
import java.util.StringTokenizer;
import java.util.Vector;

import javax.servlet.ServletInputStream;
import javax.servlet.http.HttpServletRequest;

/**
 * This class is a patch for javax.servlet.http.HttpUtils that supports
 * parameters encoded in charsets other than ISO-8859-1.
 * 
 */

public class HttpUtils {

    /**
     * Parse a query string containing possibly i18n characters.
     * 
     * Example: "param1=value&param2=%E8%B0%9C%E9%9B%AFa"
     * 
     * 
     * @param s
     *            String The query String
     * @return Hashtable parameter and value pair hashtable.
     */
    public static Hashtable parseQueryString(String s) {

        // Tries the standard parser first; the lenient parser below runs only when that one
        // rejects the string.
        String valArray[] = null;

        if (s == null) {
            throw new IllegalArgumentException();
        }
        try {
            return javax.servlet.http.HttpUtils.parseQueryString(s);
        } catch (IllegalArgumentException e) {
            // fall back to the lenient parser below
        }
        Hashtable ht = new Hashtable();
        StringBuffer sb = new StringBuffer();
        StringTokenizer st = new StringTokenizer(s, "&");
        while (st.hasMoreTokens()) {
            String pair = st.nextToken();
            int pos = pair.indexOf('=');
            // A key with no '=' is stored with an empty value and is not decoded.
            if (pos == -1) {
                String key = pair;
                String val = "";
                // Repeated keys collect their values in order; for example, "a=1&a=2" gives a ->
                // ["1","2"].
                if (ht.containsKey(key)) {
                    String oldVals[] = (String[]) ht.get(key);
                    valArray = new String[oldVals.length + 1];
                    for (int i = 0; i < oldVals.length; i++)
                        valArray[i] = oldVals[i];
                    valArray[oldVals.length] = val;
                } else {
                    valArray = new String[1];
                    valArray[0] = val;
                }
                ht.put(key, valArray);

            } else {
                // parseName decodes each %XX escape as a single char, so multibyte sequences come
                // out as one char per byte rather than being decoded with a charset.
                String key = parseName(pair.substring(0, pos), sb);
                String val = parseName(pair.substring(pos + 1, pair.length()),
                        sb);
                if (ht.containsKey(key)) {
                    String oldVals[] = (String[]) ht.get(key);
                    valArray = new String[oldVals.length + 1];
                    for (int i = 0; i < oldVals.length; i++)
                        valArray[i] = oldVals[i];
                    valArray[oldVals.length] = val;
                } else {
                    valArray = new String[1];
                    valArray[0] = val;
                }
                ht.put(key, valArray);
            }
        }
        return ht;
    }

    /**
     * Parse a query string containing i18n characters encoded in "UTF-8"
     * charset encoding
     * 
     * Example: query string: "param1=value&param2=%E8%B0%9C%E9%9B%AFa"
     * encodeing: "UTF-8".
     * 
     * 
     * @param s
     *            String The query String
     * @param encoding
     *            String The charset encoding of the query String parameters.
     * @return Hashtable parameter and value pair hashtable.
     */
    public static Hashtable parseQueryString(String s, String encoding)
            throws UnsupportedEncodingException {
        // if encoding not set then use the default one.
        if (encoding == null) {
            // With a null encoding this falls back to the lenient one-argument parser.
            return parseQueryString(s);
        }

        String valArray[] = null;

        Hashtable ht = new Hashtable();
        StringTokenizer st = new StringTokenizer(s, "&");
        while (st.hasMoreTokens()) {
            String pair = st.nextToken();
            int pos = pair.indexOf('=');
            if (pos == -1) {
                String key = pair;
                String val = "";
                if (ht.containsKey(key)) {
                    String oldVals[] = (String[]) ht.get(key);
                    valArray = new String[oldVals.length + 1];
                    for (int i = 0; i < oldVals.length; i++)
                        valArray[i] = oldVals[i];
                    valArray[oldVals.length] = val;
                } else {
                    valArray = new String[1];
                    valArray[0] = val;
                }
                ht.put(key, valArray);

            } else {
                // URLDecoder also turns '+' into a space and throws IllegalArgumentException on a
                // malformed escape.
                String key = URLDecoder.decode(pair.substring(0, pos), encoding);
                String val = URLDecoder.decode(
                        pair.substring(pos + 1, pair.length()), encoding);

                if (ht.containsKey(key)) {
                    String oldVals[] = (String[]) ht.get(key);
                    valArray = new String[oldVals.length + 1];
                    for (int i = 0; i < oldVals.length; i++)
                        valArray[i] = oldVals[i];
                    valArray[oldVals.length] = val;
                } else {
                    valArray = new String[1];
                    valArray[0] = val;
                }
                ht.put(key, valArray);
            }
        }

        return ht;
    }

    /**
     * Parse a name in the query string.
     */
    private static String parseName(String s, StringBuffer sb) {

        sb.setLength(0);
        for (int i = 0; i < s.length(); i++) {
            char c = s.charAt(i);
            switch (c) {
            case '+':
                sb.append(' ');
                break;
            case '%':
                try {
                    // Two hex digits become one char; i skips past them.
                    sb.append((char) Integer.parseInt(s.substring(i + 1,
                            i + 3), 16));
                    i += 2;
                } catch (NumberFormatException e) {
                    throw new IllegalArgumentException();
                } catch (StringIndexOutOfBoundsException e) {
                    String rest = s.substring(i);
                    sb.append(rest);
                    if (rest.length() == 2)
                        i++;
                }

                break;
            default:
                sb.append(c);
                break;
            }
        }
        return sb.toString();
    }

    /**
     * Parse a form post request.
     * 
     * @param len
     *            int content length
     * @param in
     *            ServletInputStream input stream for post data.
     * 
     * @return Hashtable parameter and value pair hashtable.
     */
    public static Hashtable parsePostData(int len, ServletInputStream in) {
        return javax.servlet.http.HttpUtils.parsePostData(len, in);
    }

    /**
     * Parse a form post request.
     * 
     * @param len
     *            int content length
     * @param in
     *            ServletInputStream input stream for query string.
     * @param encoding
     *            charset encoding. If null, javax.servlet.http.HttpUtils is
     *            used.
     * 
     * @return Hashtable parameter and value pair hashtable.
     */
    public static Hashtable parsePostData(int len, ServletInputStream in,
            String encoding) {

        String valArray[] = null;
        int offset = 0;
        int inputLen;
        Hashtable ht = new Hashtable();

        Vector names = new Vector(10);

        StringBuffer sb = new StringBuffer();

        // if encoding is not set then use the default one
        if (encoding == null) {
            return javax.servlet.http.HttpUtils.parsePostData(len, in);
        }

        // Unlike the standard parser, a non-positive length returns null instead of throwing.
        if (len <= 0) {
            return null;
        }

        boolean notDone = true;
        byte buf[] = new byte[len];

        try {
            while (notDone) {
                // Reads until exactly len bytes have arrived; a short stream or a read error
                // returns null.
                inputLen = in.read(buf, offset, len - offset);
                if (inputLen <= 0) {
                    throw new IOException("read error");
                }
                offset = offset + inputLen;
                if (len - offset == 0) {
                    notDone = false;
                }

            }
        } catch (IOException e) {
            return null;
        }

        // The bytes are turned into a String with the platform default charset; escapes are only
        // decoded with the given encoding afterwards.
        String qString = new String(buf);
        StringTokenizer st = new StringTokenizer(qString, "&");
        String pair = null, key = null, val = null;
        int pos = 0;
        while (st.hasMoreTokens()) {
            pair = st.nextToken();
            pos = pair.indexOf('=');
            // A pair without '=' is rejected here, unlike in parseQueryString.
            if (pos == -1) {
                throw new IllegalArgumentException();
            }
            try {
                key = URLDecoder.decode(pair.substring(0, pos), encoding);
                val = URLDecoder.decode(pair.substring(pos + 1, pair.length()),
                        encoding);
            } catch (Exception e) {
                throw new IllegalArgumentException();
            }

            if (ht.containsKey(key)) {
                String oldVals[] = (String[]) ht.get(key);
                valArray = new String[oldVals.length + 1];
                for (int i = 0; i < oldVals.length; i++)
                    valArray[i] = oldVals[i];
                valArray[oldVals.length] = val;
            } else {
                valArray = new String[1];
                valArray[0] = val;
            }

            ht.put(key, valArray);
            // names is filled but never read.
            names.addElement(key);
        }

        return ht;
    }

    /*
     * Reconstruct the URL the client used to make the request. The returned URL
     * contains a protocol, server name, port number, and server path, but it
     * does not include query string parameters.
     * <p> Because this method returns a <code>StringBuffer</code>, not a string,
     * you can modify the URL easily, for example, to append query parameters.
     * <p> This method is useful for creating redirect messages and for
     * reporting errors.
     */
    public static StringBuffer getRequestURL(HttpServletRequest req) {
        return javax.servlet.http.HttpUtils.getRequestURL(req);
    }

    /**
     * This is a helper function to Parse a string representing a delimited set
     * of name/value pair lists and return a particular element of the e.g.
     * "name1=value|name2=value|name3=value|name4=value"
     * 
     * @param value
     *            String The string containing the list of delimited name/value
     *            pairs.
     * @param name
     *            String The name whose value we're interested in
     * @param delim1
     *            char The first or "outside" delimiter (pipe in field above).
     * @param delim2
     *            char the second of inside delimiter (equal sign in field
     *            above).
     * 
     * @return String the value for the named field. Returns null if not found.
     */
    public static String getValueFromList(String value, String name,
            char delim1, char delim2) {

        // Consecutive delimiters are skipped as empty tokens. A matching field with no inner value
        // gives an empty string.
        StringTokenizer st1 = new StringTokenizer(value, "" + delim1);

        if (st1.countTokens() == 0) {
            return null;
        }

        while (st1.hasMoreTokens()) {
            String field1 = st1.nextToken();
            StringTokenizer st2 = new StringTokenizer(field1, "" + delim2);
            String thisName = st2.nextToken();
            // Only the name is trimmed; the value is returned as it stands.
            if (thisName.trim().equals(name)) {
                String fld = st2.hasMoreTokens() ? st2.nextToken() : "";
                return fld;
            }
        }
        return null;
    }
}
