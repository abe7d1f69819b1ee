package com.gallerel.common.misc;

/**
 * Conversions between the signed Java types that carry IDL unsigned values
 * and the wider types that hold their unsigned value. "shift" widens a signed
 * carrier to its unsigned value; "unshift" narrows an unsigned value back to
 * the signed carrier of the same bits.
 */
public final class UnsignedUtility
{
    private UnsignedUtility()
    {
    }

    /** An octet as 0..255. */
    public static int shift_unsigned_byte(byte value)
    {
        // For example, (byte) 0xC8, which is -56, gives 200.
        return value & 0xFF;
    }

    /** An unsigned short as 0..65535, e.g. a port held in a short. */
    public static int shift_unsigned_short(short value)
    {
        // For example, (short) -1 gives 65535.
        return value & 0xFFFF;
    }

    /** An unsigned long (32 bit) as 0..4294967295. */
    public static long shift_unsigned_long(int value)
    {
        // The long mask matters: an int mask would sign-extend again. -1 gives 4294967295.
        return value & 0xFFFFFFFFL;
    }

    /** A value 0..65535 (e.g. a port number) as the short carrying its bits. */
    public static short unshift_signed_int(int value)
    {
        // Keeps the low 16 bits: 65535 gives (short) -1, and larger values wrap.
        return (short) value;
    }
}
