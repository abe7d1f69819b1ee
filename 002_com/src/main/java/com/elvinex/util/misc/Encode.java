package com.elvinex.util.misc;

import com.elvinex.jcrypto.coders.Base64Coder;

/**
 * Text encodings of binary data.
 */
public class Encode {

    private Encode() {
    }

    /** Base64 text on one line (no line breaks). */
    public static String toBase64String(byte[] data) {
        byte[] b = Base64Coder.encode(data);
        StringBuffer sb = new StringBuffer(b.length);
        // Drops CR, LF, space and every other byte at or below ' ', so the text has no line
        // breaks.
        for (int i = 0; i < b.length; i++)
            if (b[i] > ' ')
                sb.append((char) b[i]);
        return sb.toString();
    }
}
