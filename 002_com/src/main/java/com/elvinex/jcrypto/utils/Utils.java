package com.elvinex.jcrypto.utils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.TimeZone;

/**
 * Small helpers shared by the crypto classes: byte and string conversion,
 * file load and save, date printing.
 */
public class Utils {

    private Utils() {
    }

    /** One byte per character (ISO-8859-1). */
    public static byte[] toBytes(String s) {
        // Characters above U+00FF cannot be encoded and become '?' (0x3F).
        return s.getBytes(java.nio.charset.StandardCharsets.ISO_8859_1);
    }

    /** Two bytes per character, big-endian. */
    public static byte[] toUnicodeBytes(String s) {
        // No byte order mark is written; a character outside the Basic Multilingual Plane takes
        // four bytes as a surrogate pair.
        return s.getBytes(java.nio.charset.StandardCharsets.UTF_16BE);
    }

    /** Reverse of toUnicodeBytes. */
    public static String toUnicodeString(byte[] b) {
        return new String(b, java.nio.charset.StandardCharsets.UTF_16BE);
    }

    /**
     * True when both are null; false when only one is.
     */
    public static boolean cmpByteArrays(byte[] a, byte[] b) {
        return java.util.Arrays.equals(a, b);
    }

    public static String dateToString(Date d) {
        if (d == null)
            return "";
        // A new formatter on each call, as SimpleDateFormat is not thread-safe.
        SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss 'GMT'");
        f.setTimeZone(TimeZone.getTimeZone("GMT"));
        return f.format(d);
    }

    public static byte[] loadMessage(String name) throws IOException {
        File f = new File(name);
        // A file over Integer.MAX_VALUE bytes overflows the cast; a missing file gives length 0
        // and then FileNotFoundException from the stream.
        byte[] b = new byte[(int) f.length()];
        FileInputStream in = new FileInputStream(f);
        try {
            int off = 0;
            while (off < b.length) {
                // read may return fewer bytes than asked, hence the loop; -1 means the file shrank
                // after its length was taken.
                int n = in.read(b, off, b.length - off);
                if (n < 0)
                    throw new IOException("Unexpected end of " + name);
                off += n;
            }
        } finally {
            in.close();
        }
        return b;
    }

    public static void saveMessage(byte[] data, String name) throws IOException {
        FileOutputStream out = new FileOutputStream(name);
        try {
            out.write(data);
        } finally {
            out.close();
        }
    }
}
