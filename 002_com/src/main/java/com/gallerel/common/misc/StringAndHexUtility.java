package com.gallerel.common.misc;

/**
 * Conversion between byte arrays and strings of hexadecimal digits, two
 * digits per byte, high nybble first.
 */
public final class StringAndHexUtility
{
    private static final char[] HEX_DIGITS = "0123456789abcdef".toCharArray();

    private StringAndHexUtility()
    {
    }

    /**
     * The value of one hex digit (either case).
     *
     * @throws IllegalArgumentException if <code>c</code> is not a hex digit
     */
    public static int hex2Nybble(char c)
    {
        int value = Character.digit(c, 16);
        if (value < 0)
        {
            throw new IllegalArgumentException("not a hex digit: '" + c + "'");
        }
        return value;
    }

    /**
     * The bytes written by a string of hex digits; a trailing odd digit is
     * ignored.
     *
     * @throws IllegalArgumentException on a character that is not a hex digit
     */
    public static byte[] hexString2Bytes(String hex)
    {
        // Integer division drops an odd trailing digit: "abc" gives one byte, 0xab, and 'c' is
        // never checked.
        byte[] result = new byte[hex.length() / 2];
        for (int i = 0; i < result.length; i++)
        {
            result[i] = (byte) ((hex2Nybble(hex.charAt(2 * i)) << 4)
                                | hex2Nybble(hex.charAt(2 * i + 1)));
        }
        return result;
    }

    /** The first <code>length</code> bytes as lower case hex digits. */
    public static String bytes2HexString(byte[] bytes, int length)
    {
        return bytes2HexString(bytes, 0, length);
    }

    /** The bytes from index <code>begin</code> up to (not including) <code>end</code> as lower case hex digits. */
    public static String bytes2HexString(byte[] bytes, int begin, int end)
    {
        // The capacity is exact at two characters per byte; end below begin gives a negative
        // capacity, which throws.
        StringBuffer buffer = new StringBuffer(2 * (end - begin));
        for (int i = begin; i < end; i++)
        {
            // The mask undoes sign extension: byte 0xF3 is -13, shifting gives -1, and masking
            // gives 15, so 'f'.
            buffer.append(HEX_DIGITS[(bytes[i] >> 4) & 0x0F]);
            buffer.append(HEX_DIGITS[bytes[i] & 0x0F]);
        }
        return buffer.toString();
    }
}
