package com.elvinex.jssl.internal;

import java.util.Random;

public class Util {

    public static void clear(byte[] ab)
    {
        // Overwrites every byte with 85 rather than zero; a null array throws
        // NullPointerException.
        for(int i = 0; i < ab.length; i++)
            ab[i] = 85;

    }

    public static void clear(byte[] ab, int i, int j)
    {
        // Fills j bytes starting at offset i; a range past the end throws
        // ArrayIndexOutOfBoundsException.
        for(int k = 0; k < j; k++)
            ab[i + k] = 85;

    }

    public static boolean equals(byte[] ab, byte[] ab1)
    {
        // Arrays of different lengths never match; the loop returns at the first differing byte.
        if(ab.length != ab1.length)
            return false;
        for(int i = 0; i < ab.length; i++)
            if(ab[i] != ab1[i])
                return false;

        return true;
    }

    public static boolean equals(byte[] ab, int i, int j, byte[] ab1, int k, int l)
    {
        // Only the two lengths are compared, so ranges of different length never match even if one
        // is a prefix of the other.
        if(j != l)
            return false;
        for(int i1 = 0; i1 < j; i1++)
            if(ab[i + i1] != ab1[k + i1])
                return false;

        return true;
    }

    public static byte[] join(byte[] ab, byte[] ab1)
    {
        int i = ab.length;
        int j = ab1.length;
        byte joined[] = new byte[i + j];
        System.arraycopy(ab, 0, joined, 0, i);
        System.arraycopy(ab1, 0, joined, i, j);
        return joined;
    }

    public static byte[] join(byte[] ab, byte[] ab1, byte[] ab2)
    {
        int i = ab.length;
        int j = ab1.length;
        int k = ab2.length;
        byte joined[] = new byte[i + j + k];
        System.arraycopy(ab, 0, joined, 0, i);
        System.arraycopy(ab1, 0, joined, i, j);
        System.arraycopy(ab2, 0, joined, i + j, k);
        return joined;
    }

    public static byte[] extract(byte[] ab, int i, int j)
    {
        byte extracted[] = new byte[j];
        System.arraycopy(ab, i, extracted, 0, j);
        return extracted;
    }

    public static String toHexParagraph(byte[] ab)
    {
        StringBuffer stringbuffer = new StringBuffer();
        stringbuffer.append("#").append(ab.length).append("\n");
        for(int i = 0; i < ab.length; i++)
        {
            // Masking gives the unsigned value 0..255, so the byte -1 prints as "ff", not "-1".
            int j = ab[i] & 0xff;
            // Each row of 16 bytes is indented by two spaces; the first line is "#" and the byte
            // count.
            if(i % 16 == 0)
                stringbuffer.append("  ");
            stringbuffer.append(j >= 16 ? "" : "0").append(Integer.toString(j, 16));
            // No separator follows the last byte, so the text never ends in a space or newline.
            if(i + 1 < ab.length)
                if(i % 16 == 15)
                    stringbuffer.append("\n");
                else
                    stringbuffer.append(" ");
        }

        return stringbuffer.toString();
    }

    public static String toHexString(byte[] ab)
    {
        StringBuffer stringbuffer = new StringBuffer();
        for(int i = 0; i < ab.length; i++)
        {
            int j = ab[i] & 0xff;
            stringbuffer.append(j >= 16 ? "" : "0").append(Integer.toString(j, 16));
        }

        return stringbuffer.toString();
    }

    public static byte[] getRandomBytes(Random random, int i)
    {
        byte bytes[] = new byte[i];
        // Zero length skips the generator and returns an empty array.
        if(bytes.length > 0)
            random.nextBytes(bytes);
        return bytes;
    }
}
