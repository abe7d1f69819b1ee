package com.gallerel.util;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Copies HTTP bodies between streams.
 */
public final class HttpUtil {

    private HttpUtil() {
    }

    /** Copies everything left in <code>in</code> to <code>out</code>. */
    public static void transferData(InputStream in, OutputStream out) throws IOException {
        transferData(in, out, -1);
    }

    /**
     * Copies <code>length</code> bytes (all that is left when negative) from
     * <code>in</code> to <code>out</code>.
     *
     * @throws IOException if the input ends before <code>length</code> bytes
     */
    public static void transferData(InputStream in, OutputStream out, int length) throws IOException {
        byte[] buffer = new byte[8192];
        int left = length;
        // A negative length reads to the end of the input. Zero copies nothing but still flushes.
        while (length < 0 || left > 0) {
            // Never asks for more than is left, so no bytes past length are taken from in.
            int count = in.read(buffer, 0, (length < 0) ? buffer.length : Math.min(buffer.length, left));
            if (count == -1) {
                if (length < 0) {
                    break;
                }
                // For example, length 10000 with 8192 bytes available reports 1808 bytes; the 8192
                // are already written to out.
                throw new IOException("input ended " + left + " bytes early");
            }
            out.write(buffer, 0, count);
            left -= count;
        }
        // Flushed but not closed; closing both streams is up to the caller.
        out.flush();
    }

    /** Self-check for debug runs: copies a known buffer through transferData and prints the outcome. */
    public static void test() {
        byte[] data = new byte[20000];
        for (int i = 0; i < data.length; i++) {
            // Byte values wrap, e.g. (byte) 200 is -56, so every byte value appears many times.
            data[i] = (byte) i;
        }
        java.io.ByteArrayOutputStream out = new java.io.ByteArrayOutputStream();
        try {
            transferData(new java.io.ByteArrayInputStream(data), out, data.length);
            System.out.println("HttpUtil.test: " + (java.util.Arrays.equals(data, out.toByteArray()) ? "ok" : "copy differs"));
        } catch (IOException e) {
            System.out.println("HttpUtil.test: " + e);
        }
    }
}
