package com.gallerel.corba.atli2.ip;

import com.gallerel.common.misc.UnsignedUtility;

public class IPAddressUtility
{
    // Well-known address octets

    public final static byte[] IPV4_ANY_OCTETS = { 0, 0, 0, 0 };
    public final static byte[] IPV6_ANY_OCTETS = { 0, 0, 0, 0,
                                                   0, 0, 0, 0,
                                                   0, 0, 0, 0,
                                                   0, 0, 0, 0 };

    public final static byte[] IPV4_LOOPBACK_OCTETS = { (byte) 127, 0, 0, 1 };
    public final static byte[] IPV6_LOOPBACK_OCTETS = { 0, 0, 0, 0,
                                                        0, 0, 0, 0,
                                                        0, 0, 0, 0,
                                                        0, 0, 0, 1  };

    // IPv4 utility values

    private final static char IPV4_LITERAL_SEPARATOR = '.';
    private final static int  IPV4_ADDRESS_LENGTH = 4;

    // IPv4 multicast format

    private final static byte IPV4_MULITCAST_FORMAT_PREFIX = (byte) 0xe0;
    private final static byte IPV4_MULITCAST_FORMAT_MASK   = (byte) 0xf0;

    // IPv4 braodcast format

    private final static byte IPV4_BROADCAST_FORMAT_SUFFIX = (byte) 0xff;

    // IPv6 utility values

    private final static char IPV6_LITERAL_SEPARATOR = ':';
    private final static int  IPV6_ADDRESS_LENGTH = 16;

    // IPv6 multicast format

    private final static byte IPV6_MULITCAST_FORMAT_PREFIX = (byte) 0xff;

    /**
     * The private constructor means no instance can be created, so every member is reached
     * statically.
     */
    private IPAddressUtility()
    {
    }

    public String toString()
    {
        return "IPAddressUtility";
    }

    //////////////////////////////////////////////////////////////////////
    // IPv4 Methods
    //////////////////////////////////////////////////////////////////////

    /**
     * Returns an IPv4 address stringified to protocol format.
     *
     * @param octets[] An array of octets of length four.
     * @return The structured address as a String or null if octets is invalid.
     */
    public final static String stringify_ipv4_octets(byte octets[])
    {
        String input_octet_string = null;

        // Any array that is null or not exactly four bytes long gives null instead of a string.
        // The byte values are never checked, because every byte has an unsigned form in 0..255.
        if (is_ipv4_octets(octets))
        {
            StringBuffer buffer = new StringBuffer();

            // Java bytes are signed, so each octet goes through shift_unsigned_byte before it is
            // appended. Otherwise an octet of 0xC0 would print as -64 instead of 192.
            buffer.append(UnsignedUtility.shift_unsigned_byte(octets[0]));
            buffer.append(IPV4_LITERAL_SEPARATOR);
            buffer.append(UnsignedUtility.shift_unsigned_byte(octets[1]));
            buffer.append(IPV4_LITERAL_SEPARATOR);
            buffer.append(UnsignedUtility.shift_unsigned_byte(octets[2]));
            buffer.append(IPV4_LITERAL_SEPARATOR);
            buffer.append(UnsignedUtility.shift_unsigned_byte(octets[3]));

            input_octet_string = buffer.toString();
        }

        return input_octet_string;
    }

    /**
     * Returns an IPv4 address octetified from protocol format.
     *
     * @param literal An IPv4 address in dotted quad notation.
     * @return The octetified address as an array of four octets or null if literal is invalid.
     */
    public final static byte[] octetify_ipv4_literal(String literal)
    {
        byte literal_octets[] = null;

        if (is_ipv4_literal(literal))
        {
            literal_octets = new byte[IPV4_ADDRESS_LENGTH];

            char[] snippet = literal.toCharArray();
            int octet = 0;
            int xlate = 0;

            for (int i = 0; i < snippet.length; i++)
            {
                char c = snippet[i];

                if (is_latin_decimal_digit(c))
                {
                    xlate = (xlate * 10) + (Character.digit(c, 10) & 0x000000ff);
                }

                if ((c == IPV4_LITERAL_SEPARATOR) || ((i + 1) == snippet.length))
                {
                    // The cast keeps the low eight bits, so 255 is stored as the signed byte -1.
                    // The stringify methods turn it back into 255 with shift_unsigned_byte.
                    literal_octets[octet++] = (byte) xlate;
                    xlate = 0;
                }
            }
        }

        return literal_octets;
    }

    /**
     * Returns 'true' if 'literal' is a valid IPv4 numeric string. The numeric string is sequence of 4 octets separated by dots (a period). Each octet is in the range of 0 to 255 inclusive.
     * A quad-integer IP can not begin or end in a period.
     *
     * @param literal A string that is tested with the requirements of IPv4 dotted quad specification.
     * @return 'true' if the literal string is a valid IPv4 dotted quad notation integer. 'false' otherwise.
     */
    public final static boolean is_ipv4_literal(String literal)
    {
        // Null and empty input give false. Every other way of failing returns early from inside
        // the loop.
        boolean is_ipv4_literal = true;

        if ((literal == null) || (literal.length() == 0))
        {
            is_ipv4_literal = false;
        }
        else
        {
            char[] snippet = literal.toCharArray();
            int    octet_count = 0;
            int    xlate = 0;
            int    start_of_octet = 0;

            for (int i = 0; i < snippet.length; i++)
            {
                char c = snippet[i];

                if (is_latin_decimal_digit(c))
                {
                    xlate = (xlate * 10) + (Character.digit(c, 10) & 0x000000ff);
                    if (xlate > 255)
                        return false;
                    // start_of_octet is 0 until the first digit after a dot (or at the start of
                    // the string). Only that first digit counts a new octet, which lets a fifth
                    // octet be rejected right away.
                    if (start_of_octet == 0)
                    {
                        if (++octet_count > IPV4_ADDRESS_LENGTH)
                            return false;
                        start_of_octet = 1;
                    }
                }
                else if (c == IPV4_LITERAL_SEPARATOR)
                {
                    // A leading dot or two dots in a row arrive here with start_of_octet still 0.
                    if (start_of_octet == 0) // No separators together
                        return false;
                    if (octet_count == IPV4_ADDRESS_LENGTH) // No separators after 4th quad
                        return false;
                    if ((i + 1) == snippet.length) // Separator can not be last char
                        return false;
                    xlate = 0;
                    start_of_octet = 0;
                }
                else  // Otherwise, it's non-base-10
                    return false;
            }
            // Inputs with too few octets, such as "1.2.3", get through the loop and are caught
            // only here.
            if (octet_count < IPV4_ADDRESS_LENGTH)
                return false;
        }

        return is_ipv4_literal;
    }

    /**
     * Returns 'true' if the given octet array can represent
     * an IPv4 address.
     *
     * @param octets[]
     */
    public final static boolean is_ipv4_octets(byte octets[])
    {
        // This checks only that the array is not null and is four bytes long. Any byte values are
        // accepted.
        return (octets != null) && (octets.length == 4);
    }

    public final static boolean is_ipv4_addr_any(byte address_octets[])
    {
        // The length check runs first and short-circuits, so the index comparisons never run on a
        // null or wrong-length array.
        return  is_ipv4_octets(address_octets)              &&
                address_octets[0] == IPV4_ANY_OCTETS[0]     &&
                address_octets[1] == IPV4_ANY_OCTETS[1]     &&
                address_octets[2] == IPV4_ANY_OCTETS[2]     &&
                address_octets[3] == IPV4_ANY_OCTETS[3];
    }

    /**
    * Returns 'true' if the given octet array is a loopback address.
    *
    * @param address_octets[]
    * @returns true if the address is a loop back address.
    */
    public final static boolean is_ipv4_loopback(byte address_octets[])
    {
        return  is_ipv4_octets(address_octets)              &&
                address_octets[0] == IPV4_LOOPBACK_OCTETS[0]     &&
                address_octets[1] == IPV4_LOOPBACK_OCTETS[1]     &&
                address_octets[2] == IPV4_LOOPBACK_OCTETS[2]     &&
                address_octets[3] == IPV4_LOOPBACK_OCTETS[3];
    }

    public final static boolean is_ipv4_unicast(byte address_octets[])
    {
        boolean is_unicast = is_ipv4_octets(address_octets) &&
                             ((address_octets[0] & IPV4_MULITCAST_FORMAT_MASK) != IPV4_MULITCAST_FORMAT_PREFIX) &&
                             (address_octets[3] != IPV4_BROADCAST_FORMAT_SUFFIX);

        // Can't currently test here for a subnet broadcast address

        return is_unicast;
    }

    public final static boolean is_ipv4_multicast(byte address_octets[])
    {
        // The mask keeps only the high nibble. For example, 239 (0xEF) masks to 0xE0 and matches,
        // while 240 (0xF0) does not.
        return is_ipv4_octets(address_octets) &&
               ((address_octets[0] & IPV4_MULITCAST_FORMAT_MASK) == IPV4_MULITCAST_FORMAT_PREFIX);
    }

    public final static boolean is_ipv4_broadcast(byte address_octets[])
    {
        // Only the final octet is looked at, so any address ending in 255 returns true, whatever
        // the other three octets are.
        return is_ipv4_octets(address_octets) &&
               (address_octets[3] == IPV4_BROADCAST_FORMAT_SUFFIX);
    }

    //////////////////////////////////////////////////////////////////////
    // IPv6 Methods
    //////////////////////////////////////////////////////////////////////

    public final static byte[] octetify_ipv6_literal(String literal)
    {
        byte literal_octets[] = null;

        // When the literal is not accepted the result is null. The accepted form is the
        // character-set test in is_ipv6_literal, with at most eight fields.
        if (is_ipv6_literal(literal))
        {
            literal_octets = new byte[IPV6_ADDRESS_LENGTH];

            char[] snippet = literal.toCharArray();
            int octet = 0;
            int xlate = 0;
            int digits = 0;
            int gap = -1;

            for (int i = 0; i < snippet.length; i++)
            {
                char c = snippet[i];

                if (is_latin_hex_digit(c))
                {
                    xlate = (xlate * 16) + (Character.digit(c, 16) & 0x000000ff);
                    digits++;
                }

                if ((c == IPV6_LITERAL_SEPARATOR) && (i > 0) &&
                    (snippet[i - 1] == IPV6_LITERAL_SEPARATOR))
                {
                    gap = octet;
                }

                if ((c == IPV6_LITERAL_SEPARATOR) || ((i + 1) == snippet.length))
                {
                    if (digits > 0)
                    {
                        if ((octet + 2) > IPV6_ADDRESS_LENGTH)
                            return null;
                        literal_octets[octet++] = (byte) (xlate >> 8);
                        literal_octets[octet++] = (byte) xlate;
                    }
                    xlate = 0;
                    digits = 0;
                }
            }

            if (gap >= 0)
            {
                int moved = octet - gap;
                System.arraycopy(literal_octets, gap,
                                 literal_octets, IPV6_ADDRESS_LENGTH - moved, moved);
                for (int j = gap; j < (IPV6_ADDRESS_LENGTH - moved); j++)
                    literal_octets[j] = 0;
            }
        }

        return literal_octets;
    }

    /**
     * Returns true if every character of the string is a ':' or a hex digit (0-9, a-f, A-F).
     *
     * @parameter literal The string to identify.
     * @return Returns true if the passed string meets the IPv6 address literal format.
     */
    public final static boolean is_ipv6_literal(String literal)
    {
        // There is no null check here, and an empty string returns true. Dots and other characters
        // are rejected, but the count and position of ':' are not checked.
        for(int i = 0; i < literal.length(); i++)
        {
            char c = literal.charAt(i);

            if ((!(is_latin_hex_digit(c))) && (c != IPV6_LITERAL_SEPARATOR))
            {
                return false;
            }
        }

        return true;
    }

    /**
     * Returns 'true' if the given octet array can represent
     * an IPv6 address.
     *
     * @param octets[]
     */
    public final static boolean is_ipv6_octets(byte octets[])
    {
        // This checks only that the array is not null and is sixteen bytes long.
        return (octets != null) && (octets.length == 16);
    }

    public final static boolean is_ipv6_addr_any(byte address_octets[])
    {
        // Every one of the sixteen octets must be zero.
        return  is_ipv6_octets(address_octets)              &&
                address_octets[0] == IPV6_ANY_OCTETS[0]     &&
                address_octets[1] == IPV6_ANY_OCTETS[1]     &&
                address_octets[2] == IPV6_ANY_OCTETS[2]     &&
                address_octets[3] == IPV6_ANY_OCTETS[3]     &&
                address_octets[4] == IPV6_ANY_OCTETS[4]     &&
                address_octets[5] == IPV6_ANY_OCTETS[5]     &&
                address_octets[6] == IPV6_ANY_OCTETS[6]     &&
                address_octets[7] == IPV6_ANY_OCTETS[7]     &&
                address_octets[8] == IPV6_ANY_OCTETS[8]     &&
                address_octets[9] == IPV6_ANY_OCTETS[9]     &&
                address_octets[10] == IPV6_ANY_OCTETS[10]   &&
                address_octets[11] == IPV6_ANY_OCTETS[11]   &&
                address_octets[12] == IPV6_ANY_OCTETS[12]   &&
                address_octets[13] == IPV6_ANY_OCTETS[13]   &&
                address_octets[14] == IPV6_ANY_OCTETS[14]   &&
                address_octets[15] == IPV6_ANY_OCTETS[15];
    }

    /**
    * Returns 'true' if the given octet array is a loopback address.
    *
    * @param address_octets[]
    * @returns true if the address is a loop back address.
    */
    public final static boolean is_ipv6_loopback(byte address_octets[])
    {
        // Only ::1 matches, which is fifteen zero octets followed by 1.
        return  is_ipv6_octets(address_octets)              &&
                address_octets[0] == IPV6_LOOPBACK_OCTETS[0]     &&
                address_octets[1] == IPV6_LOOPBACK_OCTETS[1]     &&
                address_octets[2] == IPV6_LOOPBACK_OCTETS[2]     &&
                address_octets[3] == IPV6_LOOPBACK_OCTETS[3]     &&
                address_octets[4] == IPV6_LOOPBACK_OCTETS[4]     &&
                address_octets[5] == IPV6_LOOPBACK_OCTETS[5]     &&
                address_octets[6] == IPV6_LOOPBACK_OCTETS[6]     &&
                address_octets[7] == IPV6_LOOPBACK_OCTETS[7]     &&
                address_octets[8] == IPV6_LOOPBACK_OCTETS[8]     &&
                address_octets[9] == IPV6_LOOPBACK_OCTETS[9]     &&
                address_octets[10] == IPV6_LOOPBACK_OCTETS[10]   &&
                address_octets[11] == IPV6_LOOPBACK_OCTETS[11]   &&
                address_octets[12] == IPV6_LOOPBACK_OCTETS[12]   &&
                address_octets[13] == IPV6_LOOPBACK_OCTETS[13]   &&
                address_octets[14] == IPV6_LOOPBACK_OCTETS[14]   &&
                address_octets[15] == IPV6_LOOPBACK_OCTETS[15];
    }

    public final static String stringify_ipv6_octets(byte octets[])
    {
        String input_octet_string = null;

        // Any array that is null or not sixteen bytes long gives null.
        if (is_ipv6_octets(octets))
        {
            StringBuffer buffer = new StringBuffer();

            for (int i = 0; i < IPV6_ADDRESS_LENGTH; i += 2)
            {
                if (i > 0)
                    buffer.append(IPV6_LITERAL_SEPARATOR);
                int field = (UnsignedUtility.shift_unsigned_byte(octets[i]) << 8) |
                            UnsignedUtility.shift_unsigned_byte(octets[i + 1]);
                buffer.append(Integer.toHexString(field));
            }

            input_octet_string = buffer.toString();
        }

        return input_octet_string;
    }

    public static final boolean is_ipv6_unicast(byte address_octets[])
    {
        // An IPv6 address counts as multicast exactly when its first octet is 0xFF. Any other
        // sixteen-byte array counts as unicast.
        return is_ipv6_octets(address_octets) &&
                (address_octets[0] != IPV6_MULITCAST_FORMAT_PREFIX);
    }

    public static final boolean is_ipv6_multicast(byte address_octets[])
    {
        return is_ipv6_octets(address_octets) &&
                (address_octets[0] == IPV6_MULITCAST_FORMAT_PREFIX);
    }

    public static final boolean is_ipv6_broadcast(byte address_octets[])
    {
        // Always returns false, whatever the array holds, including null.
        return false;
    }


    //////////////////////////////////////////////////////////////////////
    // Utility Methods
    //////////////////////////////////////////////////////////////////////

    private final static boolean is_latin_decimal_digit(char c)
    {
        // Only ASCII '0'..'9' pass. Other Unicode digits that Character.digit would accept are
        // rejected.
        return ((c >= '0') && (c <= '9'));
    }

    private final static boolean is_latin_hex_digit(char c)
    {
        // Only ASCII hex letters in either case pass.
        return ((c >= '0') && (c <= '9'))
               || ((c >= 'A') && (c <= 'F'))
               || ((c >= 'a') && (c <= 'f'));
    }
}
