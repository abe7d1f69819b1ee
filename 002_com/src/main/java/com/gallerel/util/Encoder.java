package com.gallerel.util;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.net.URLEncoder;

/**
 * Encodes strings so that they hold only letters, digits and
 * <code>.-*_%+</code> (URL form encoding of their UTF-8 bytes), for use in
 * delimited lists; decode gives the original back.
 */
public final class Encoder {

    private Encoder() {
    }

    public static String encode(String s) throws UnsupportedEncodingException {
        // Spaces become "+" and other bytes become "%XX", e.g. "a b,c" gives "a+b%2Cc". Every Java
        // platform supports UTF-8.
        return URLEncoder.encode(s, "UTF-8");
    }

    public static String decode(String s) throws UnsupportedEncodingException {
        // Also turns "+" back into a space, so decode(encode(s)) equals s.
        return URLDecoder.decode(s, "UTF-8");
    }
}
