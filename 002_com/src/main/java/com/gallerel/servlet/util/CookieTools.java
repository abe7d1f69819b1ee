package com.gallerel.servlet.util;

import com.gallerel.protocol.util.DateTool;

import java.text.FieldPosition;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;
import java.util.StringTokenizer;

import javax.servlet.http.Cookie;

/**
 * A collection of helper methods for Cookie functionality.
 * 
 * 
 */

public class CookieTools {

    public static final String COOKIE_REQUEST_HEADER_STRING = "Cookie";

    /**
     * The header name to be used (if the cookie is version 0 or Set-Cookie2 (if
     * the cookie is version 1).
     */
    public static final String COOKIE_RESPONSE_HEADER_STRING = "Set-Cookie";

    /** Prefix marking a cookie attribute rather than a cookie */
    public static final String COOKIE_SPECIAL = "$";

    /** The "$Version" attribute for cookies. */
    public static final String COOKIE_VERSION = "Version";

    /** The "$Path" attribute for cookies. */
    public static final String COOKIE_PATH = "Path";

    /** The "$Domain" attribute for cookies. */
    public static final String COOKIE_DOMAIN = "Domain";

    /** The "$Max-Age" attribute for cookies. */
    public static final String COOKIE_AGE = "Max-Age";

    /** The "$Comment" attribute for cookies. */
    public static final String COOKIE_COMMENT = "Comment";

    /** The "$Secure" attribute for cookies. */
    public static final String COOKIE_SECURE = "Secure";

    /**
     * Default comment to use for the server session cookie
     */
    public static final String COOKIE_SESSION_COMMENT = "Orbix E2A Application Server Session Cookie";

    /** Version of the session cookie */
    public static final int COOKIE_SESSION_VERSION = 1;

    /** Characters which force a cookie value to be quoted. */
    static private final String tspecials = "()<>@,;:\\\"/[]?={} \t";

    /**
     * This helper method parsers the given CookieHeader and creates a HashMap
     * populated with new Cookie objects. The key of the Map is the name of the
     * cookie and the value is the instance of the cookie itself.
     * 
     * @param cookieHeader
     *            The Cookie Header string.
     * 
     * @exception InvalidCookieHeader
     *                Throws this exception if the Cookie Header string being
     *                parse was invalid.
     * 
     * @return A Map of the Cookies and their respective key's.
     */
    // In the API the following names have the characters listed as there
    // respective meaning. The $ character represents an attribute for a
    // cookie and not the cookie itself. The cookie itself is denoted by any
    // other character.
    public static Map getCookies(String cookieHeader)
            throws InvalidCookieHeader {
        // cookieHeader is assumed to have the following format according to
        // rfc 2965
        // cookie-header = "Cookie:" cookie-version 1*((";" | ",") cookie-value)
        // cookie-value = NAME "=" VALUE [";" path ] [";" domain ]
        // cookie-version = "$Version" "=" value
        // NAME = attr
        // VALUE = value
        // path = "$Path" "=" value
        // domain = "$Domain" "=" value
        // seperated names and values
        Map cookies = new HashMap();
        // Attributes such as $Version seen before the first cookie apply to every cookie in the
        // header, not only the first.
        Map leadingAttributes = new HashMap();
        // Both ';' and ',' separate pairs, so a quoted value that contains either character is
        // split apart.
        StringTokenizer nvPairs = new StringTokenizer(cookieHeader, ";,");
        String nvPairString = null;
        NVPair nvPair = null;
        Cookie cookie = null;

        // The non-short-circuit '&' does no harm because both sides are plain checks. The loop
        // ends at the first pair that is not an attribute.
        while ((cookie == null) & nvPairs.hasMoreTokens()) {
            /* Grab the next NV pair from the cookie header field */
            nvPairString = nvPairs.nextToken();
            // Any pair without '=', or with an empty name, raises InvalidCookieHeader and aborts
            // the whole header.
            nvPair = parseCookie(nvPairString);

            // Check that the cookie key is not a cookie attribute. The
            // attribute leading a cookie should be the cookie version.
            if (nvPair.name.startsWith(COOKIE_SPECIAL)) {
                leadingAttributes.put(nvPair.name, trimQuotes(nvPair.value));
                continue;
            } else {
                cookie = new Cookie(nvPair.name, trimQuotes(nvPair.value));
            }
        }

        Map trailingAttributes = new HashMap();

        while (nvPairs.hasMoreTokens()) {
            /* Grab the next NV pair from the cookie header field */
            nvPairString = nvPairs.nextToken();
            nvPair = parseCookie(nvPairString);
            // Check that the cookie key is not a cookie attribute. The
            // attribute leading a cookie should be the cookie version.
            if (nvPair.name.startsWith(COOKIE_SPECIAL)) {
                // An attribute after a cookie belongs to the last cookie seen, until the next
                // cookie name appears.
                trailingAttributes.put(nvPair.name, trimQuotes(nvPair.value));
                continue;
            }

            // Add attributes for the current cookie objects
            addAttributes(cookie, leadingAttributes, trailingAttributes);

            // A repeated cookie name overwrites the earlier one, so the last occurrence wins.
            cookies.put(cookie.getName(), cookie);

            cookie = new Cookie(nvPair.name, trimQuotes(nvPair.value));
            trailingAttributes = new HashMap();
        }
        // Add last cookie seen with its attributes along with it.
        if (cookie != null) {
            addAttributes(cookie, leadingAttributes, trailingAttributes);
            cookies.put(cookie.getName(), cookie);
        }
        return cookies;
    }

    /**
     * This method adds the given values in the parameter leadingAttributes and
     * trailingAttributes to the Cookie.
     * 
     * @param cookie
     *            The Cookie which we are going to add the attributes to.
     * 
     * @param leadingAttributes
     *            A Map of all the attributes that appear before the name value
     *            pair of the current cookie.
     * 
     * @param trailingAttributes
     *            A Map of the trailing attributes which appear behind the name
     *            value pair of the Cookie.
     * 
     */
    private static void addAttributes(Cookie cookie, Map leadingAttributes,
            Map trailingAttributes) {
        // Leading attributes are applied first and trailing ones second, so a trailing $Path or
        // $Domain overrides the leading one.
        if (leadingAttributes.get(COOKIE_SPECIAL + COOKIE_PATH) != null) {
            cookie.setPath((String) leadingAttributes.get(COOKIE_SPECIAL
                    + COOKIE_PATH));
        }
        if (leadingAttributes.get(COOKIE_SPECIAL + COOKIE_DOMAIN) != null) {
            cookie.setDomain((String) leadingAttributes.get(COOKIE_SPECIAL
                    + COOKIE_DOMAIN));
        }
        if (leadingAttributes.get(COOKIE_SPECIAL + COOKIE_SECURE) != null) {
            cookie.setSecure(Boolean.valueOf((String) leadingAttributes.get(COOKIE_SPECIAL
                    + COOKIE_SECURE)).booleanValue());
        }
        // A missing or non-numeric value makes parseInt throw NumberFormatException, which is
        // ignored, so the cookie keeps its default.
        try {
            cookie.setVersion(Integer.parseInt((String) leadingAttributes.get(
                    COOKIE_SPECIAL + COOKIE_VERSION)));
        } catch (NumberFormatException nfe) {
        }
        try {
            cookie.setMaxAge(Integer.parseInt((String) leadingAttributes.get(
                    COOKIE_SPECIAL + COOKIE_AGE)));
        } catch (NumberFormatException nfe) {
        }

        if (trailingAttributes.get(COOKIE_SPECIAL + COOKIE_PATH) != null) {
            cookie.setPath((String) trailingAttributes.get(COOKIE_SPECIAL
                    + COOKIE_PATH));
        }
        if (trailingAttributes.get(COOKIE_SPECIAL + COOKIE_DOMAIN) != null) {
            cookie.setDomain((String) trailingAttributes.get(COOKIE_SPECIAL
                    + COOKIE_DOMAIN));
        }
        if (trailingAttributes.get(COOKIE_SPECIAL + COOKIE_SECURE) != null) {
            cookie.setSecure(Boolean.valueOf((String) trailingAttributes.get(COOKIE_SPECIAL
                    + COOKIE_SECURE)).booleanValue());
        }
        try {
            cookie.setVersion(Integer.parseInt((String) trailingAttributes
                    .get(COOKIE_SPECIAL + COOKIE_VERSION)));
        } catch (NumberFormatException nfe) {
        }
        try {
            cookie.setMaxAge(Integer.parseInt((String) trailingAttributes
                    .get(COOKIE_SPECIAL + COOKIE_AGE)));
        } catch (NumberFormatException nfe) {
        }
    }

    /**
     * Strips one pair of surrounding quotes. A lone '"' passes both checks and becomes an empty
     * string.
     */
    protected static String trimQuotes(String val) {
        if (val.startsWith("\"") && val.endsWith("\""))
            return val.length() < 2 ? "" : val.substring(1, val.length() - 1);
        return val;
    }

    /**
     * This method returns the proper header name for a Cookie.
     * 
     * @param cookie
     *            The Cookie the header string is to be used for.
     * 
     * @return The proper header string.
     */

    public static String getCookieHeaderName(Cookie cookie) {
        // Only version 1 uses Set-Cookie2; every other version uses Set-Cookie.
        if (cookie.getVersion() == 1)
            return "Set-Cookie2";
        return COOKIE_RESPONSE_HEADER_STRING;
    }

    /**
     * This method returns the Cookie header value for the give Cookie.
     * 
     * @param cookie
     *            The Cookie the header value is to be used for.
     * 
     * @return A String which represents the value part of the Cookie Header
     *         Name/Value pair.
     */

    public static String getCookieHeaderValue(Cookie cookie) {
        StringBuffer buff = new StringBuffer();
        getCookieHeaderValue(cookie, buff);
        return buff.toString();
    }

    /**
     * Attributes are written in a fixed order: value, Version and Comment (version 1 only),
     * Domain, expiry, Path, Secure.
     */
    public static void getCookieHeaderValue(Cookie cookie, StringBuffer buff) {
        int cookieVersion = cookie.getVersion();

        buff.append(cookie.getName());
        buff.append("=");
        maybeQuote(cookieVersion, buff, cookie.getValue());
        // Version 1
        if (cookieVersion == 1) {
            buff.append(";Version=1");
            if (cookie.getComment() != null) {
                buff.append(";Comment=");
                maybeQuote(cookieVersion, buff, cookie.getComment());
            }
        }

        // Domain, supported in version 0 and version 1
        if (cookie.getDomain() != null) {
            buff.append(";Domain=");
            maybeQuote(cookieVersion, buff, cookie.getDomain());
        }

        if (cookie.getMaxAge() >= 0) {
            // Version 0 has no Max-Age, so an absolute Expires date is computed; for example, a
            // max age of 60 gives the current time plus 60000 ms. The 1000L keeps the
            // multiplication from overflowing int.
            if (cookieVersion == 0) {
                buff.append(";Expires=");
                DateTool.oldCookieFormat.format(
                        new Date(System.currentTimeMillis()
                                + cookie.getMaxAge() * 1000L), buff,
                        new FieldPosition(0));
            } else {
                buff.append(";Max-Age=");
                buff.append(cookie.getMaxAge());
            }
        } else {
            // A negative max age means the cookie lasts only for the session; version 1 says so
            // with Discard, and version 0 simply omits an expiry.
            if (cookieVersion == 1)
                buff.append(";Discard");
        }

        // Path, supported in all versions
        if (cookie.getPath() != null) {
            buff.append(";Path=");
            maybeQuote(cookieVersion, buff, cookie.getPath());
        }

        // Secure, if present
        if (cookie.getSecure()) {
            buff.append(";Secure");
        }

    }

    /**
     * Version 0 values are never quoted. Version 1 values are quoted when they contain a control
     * character, a non-ASCII character or a tspecial; embedded quotes are not escaped.
     */
    static void maybeQuote(int version, StringBuffer sb, String value) {
        if (version == 0 || isToken(value)) {
            sb.append(value);
        } else {
            sb.append('"');
            sb.append(value);
            sb.append('"');
        }
    }

    private static boolean isToken(String value) {
        int len = value.length();

        for (int i = 0; i < len; i++) {
            char c = value.charAt(i);

            if ((c < 0x20) || (c >= 0x7f) || (tspecials.indexOf(c) != -1))
                return false;
        }
        return true;
    }

    /**
     * This helper method parses an individual NV pair of a Cookie Header.
     * 
     * @param nvPairString
     *            The name value pair as a String.
     * 
     * @exception InvalidCookieHeader
     *                Thrown when the NV pair is not in a valid simple cookie
     *                name format.
     * 
     * @return The NVPair class associated with the give nvPair string.
     */

    private static NVPair parseCookie(String nvPairString)
            throws InvalidCookieHeader {
        NVPair nvPair = null;
        String name = null;
        String value = null;

        // The split happens at the first '=', so a value may itself contain '='. An index of 0
        // (empty name) counts as invalid, as does -1.
        int indexOf = nvPairString.indexOf("=");

        try {
            if (indexOf > 0) {
                name = nvPairString.substring(0, indexOf).trim();
                value = nvPairString.substring(indexOf + 1).trim();
            } else {
                throw new InvalidCookieHeader(
                        "Cookie contains invalid characters" + nvPairString);
            }
            nvPair = new NVPair(name, value);
        } catch (InvalidNVPair nvp) {
            // Turns an NVPair rejection into the header-level exception.
            throw new InvalidCookieHeader(
                    " Cookie Header contains invalid characters");
        }
        return nvPair;
    }
}
