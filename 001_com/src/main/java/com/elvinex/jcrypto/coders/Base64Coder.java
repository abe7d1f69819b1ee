package com.elvinex.jcrypto.coders;

import java.io.ByteArrayOutputStream;

/**
 * Base64 (RFC 2045 alphabet). Encoding writes lines of 64 characters ended by
 * CR LF; decoding skips white space and stops at '='.
 */
public class Base64Coder {

    private static final char[] ALPHABET =
        "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789+/".toCharArray();
    /**
     * Indexed by ASCII code; -1 marks every byte that is not a Base64 alphabet character.
     */
    private static final int[] VALUES = new int[128];

    static {
        java.util.Arrays.fill(VALUES, -1);
        for (int i = 0; i < ALPHABET.length; i++)
            VALUES[ALPHABET[i]] = i;
    }

    public Base64Coder() {
    }

    public static byte[] decode(byte[] data) throws CoderException {
        // The coder holds no state, so a fresh instance per call behaves like any other.
        return new Base64Coder().fromBase64Final(data, 0, data.length);
    }

    public static byte[] encode(byte[] data) {
        return new Base64Coder().toBase64Final(data, 0, data.length);
    }

    public byte[] toBase64(byte[] data) {
        return toBase64Final(data, 0, data.length);
    }

    public byte[] fromBase64(byte[] data) throws CoderException {
        return fromBase64Final(data, 0, data.length);
    }

    public byte[] toBase64Final(byte[] data, int off, int len) {
        // Only an initial capacity guess; the stream grows if the output is larger.
        ByteArrayOutputStream out = new ByteArrayOutputStream(len * 4 / 3 + len / 24 + 8);
        int col = 0;
        for (int i = 0; i < len; i += 3) {
            int n = Math.min(3, len - i);
            int v = (data[off + i] & 0xff) << 16;
            if (n > 1)
                v |= (data[off + i + 1] & 0xff) << 8;
            if (n > 2)
                v |= data[off + i + 2] & 0xff;
            out.write(ALPHABET[(v >> 18) & 63]);
            out.write(ALPHABET[(v >> 12) & 63]);
            // A last group of one byte gives two characters plus "==", and two bytes give three
            // plus "=". For example, 0x4D gives "TQ==".
            out.write(n > 1 ? ALPHABET[(v >> 6) & 63] : '=');
            out.write(n > 2 ? ALPHABET[v & 63] : '=');
            col += 4;
            // 64 characters are 16 groups, so each full line carries 48 input bytes.
            if (col == 64) {
                out.write('\r');
                out.write('\n');
                col = 0;
            }
        }
        // A partial last line also ends with CR LF. Empty input gives empty output.
        if (col > 0) {
            out.write('\r');
            out.write('\n');
        }
        return out.toByteArray();
    }

    public byte[] fromBase64Final(byte[] data, int off, int len) throws CoderException {
        ByteArrayOutputStream out = new ByteArrayOutputStream(len * 3 / 4 + 3);
        int bits = 0, n = 0;
        for (int i = off; i < off + len; i++) {
            int c = data[i] & 0xff;
            if (c <= ' ')
                continue;
            // Anything after the first '=' is ignored, including bytes that are not Base64.
            if (c == '=')
                break;
            // The range test must come first, because VALUES has only 128 entries.
            if (c >= 128 || VALUES[c] < 0)
                throw new CoderException("Invalid base64 character '" + (char) c + "'");
            bits = (bits << 6) | VALUES[c];
            n++;
            if (n == 4) {
                out.write((bits >> 16) & 0xff);
                out.write((bits >> 8) & 0xff);
                out.write(bits & 0xff);
                bits = 0;
                n = 0;
            }
        }
        // A single leftover character holds only 6 bits, which is less than one byte.
        if (n == 1)
            throw new CoderException("Truncated base64 data");
        // Two characters hold 12 bits: one byte plus 4 padding bits. Three hold 18 bits: two bytes
        // plus 2 padding bits.
        if (n == 2) {
            out.write((bits >> 4) & 0xff);
        } else if (n == 3) {
            out.write((bits >> 10) & 0xff);
            out.write((bits >> 2) & 0xff);
        }
        return out.toByteArray();
    }
}
