package com.gallerel.util;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.StringTokenizer;

/**
 * String helpers.
 */
public final class StringHelper {

    private StringHelper() {
    }

    /**
     * Everything left in the stream, read as UTF-8 text; the stream is not
     * closed.
     */
    public static String dumpInputStream(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // Reads in 8 KB chunks and stops only at end of stream.
        byte[] buffer = new byte[8192];
        int count;
        while ((count = in.read(buffer)) != -1) {
            out.write(buffer, 0, count);
        }
        // Decoding happens once at the end, so a UTF-8 character split across two reads still
        // decodes right.
        return out.toString("UTF-8");
    }

    /**
     * The tokens of <code>s</code> separated by any of the <code>delimiters</code>
     * characters; null gives an empty array.
     */
    public static String[] toStringArray(String s, String delimiters) {
        if (s == null) {
            return new String[0];
        }
        List tokens = new ArrayList();
        // Delimiters are not returned and runs of them give no empty tokens: "a,,b" with "," gives
        // "a" and "b".
        StringTokenizer st = new StringTokenizer(s, delimiters);
        while (st.hasMoreTokens()) {
            tokens.add(st.nextToken());
        }
        return (String[]) tokens.toArray(new String[tokens.size()]);
    }

    /** <code>s</code> with every occurrence of <code>from</code> replaced by <code>to</code>. */
    public static String replaceAll(String s, String from, String to) {
        return com.gallerel.common.misc.Text.replace(s, from, to);
    }
}
