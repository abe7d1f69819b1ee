/*
 * Static byte-array helpers: overwriting with a fixed filler, comparing whole arrays or ranges,
 * concatenating, copying out a slice, hex formatting, and filling a new array from a Random. Each
 * method stands alone and keeps no state. Null arrays and out-of-range offsets surface as the
 * JDK's own exceptions.
 */
package com.elvinex.jssl.internal;

import java.util.Random;

public class Util {

    /**
     * Overwrites every element with 85 rather than zero; a zero-length array is left as is.
     */
    public static void clear(byte[] data)
    {
        for(int i = 0; i < data.length; i++)
            data[i] = 85;

    }

    public static void clear(byte[] data, int offset, int length)
    {
        // Fills length bytes starting at offset; a range past the end throws
        // ArrayIndexOutOfBoundsException.
        for(int k = 0; k < length; k++)
            data[offset + k] = 85;

    }

    /**
     * Returns false at the first differing byte, so the loop stops at the first mismatch; two
     * empty arrays count as equal.
     */
    public static boolean equals(byte[] a, byte[] b)
    {
        if(a.length != b.length)
            return false;
        for(int i = 0; i < a.length; i++)
            if(a[i] != b[i])
                return false;

        return true;
    }

    public static boolean equals(byte[] a, int aOffset, int aLength, byte[] b, int bOffset, int bLength)
    {
        if(aLength != bLength)
            return false;
        for(int i = 0; i < aLength; i++)
            if(a[aOffset + i] != b[bOffset + i])
                return false;

        return true;
    }

    public static byte[] join(byte[] first, byte[] second)
    {
        int firstLength = first.length;
        int secondLength = second.length;
        byte joined[] = new byte[firstLength + secondLength];
        System.arraycopy(first, 0, joined, 0, firstLength);
        System.arraycopy(second, 0, joined, firstLength, secondLength);
        return joined;
    }

    public static byte[] join(byte[] first, byte[] second, byte[] third)
    {
        int firstLength = first.length;
        int secondLength = second.length;
        int thirdLength = third.length;
        byte joined[] = new byte[firstLength + secondLength + thirdLength];
        System.arraycopy(first, 0, joined, 0, firstLength);
        System.arraycopy(second, 0, joined, firstLength, secondLength);
        System.arraycopy(third, 0, joined, firstLength + secondLength, thirdLength);
        return joined;
    }

    /**
     * Returns a new array holding length bytes copied from offset. A negative length fails at
     * allocation, and a range past the end fails in arraycopy.
     */
    public static byte[] extract(byte[] data, int offset, int length)
    {
        byte extracted[] = new byte[length];
        System.arraycopy(data, offset, extracted, 0, length);
        return extracted;
    }

    /**
     * Writes a header "#" plus the byte count, then rows of 16 two-digit hex bytes, each row
     * indented by two spaces. For the 17 bytes 00 to 10, the output is the header, one row 00
     * through 0f, then a row holding only 10.
     */
    public static String toHexParagraph(byte[] data)
    {
        StringBuffer sb = new StringBuffer();
        sb.append("#").append(data.length).append("\n");
        for(int i = 0; i < data.length; i++)
        {
            int value = data[i] & 0xff;
            if(i % 16 == 0)
                sb.append("  ");
            // Masking with 0xff makes negative bytes print as 80 to ff, and values below 16 get a
            // leading 0, so -1 prints as ff and 10 as 0a.
            sb.append(value >= 16 ? "" : "0").append(Integer.toString(value, 16));
            if(i + 1 < data.length)
                if(i % 16 == 15)
                    sb.append("\n");
                else
                    sb.append(" ");
        }

        return sb.toString();
    }

    public static String toHexString(byte[] data)
    {
        StringBuffer sb = new StringBuffer();
        for(int i = 0; i < data.length; i++)
        {
            int value = data[i] & 0xff;
            sb.append(value >= 16 ? "" : "0").append(Integer.toString(value, 16));
        }

        return sb.toString();
    }

    /**
     * A zero length returns an empty array without calling random.
     */
    public static byte[] getRandomBytes(Random random, int length)
    {
        byte bytes[] = new byte[length];
        if(bytes.length > 0)
            random.nextBytes(bytes);
        return bytes;
    }
}
