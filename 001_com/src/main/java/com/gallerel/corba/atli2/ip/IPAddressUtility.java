package com.gallerel.corba.atli2.ip;

import com.gallerel.common.misc.UnsignedUtility;

/**
 * This class provides various utility functions for manipulating IP addresses.
 */
public class IPAddressUtility {

  // *************************************************************************
  // Public Unsafe IP Constants
  // *************************************************************************

  /** Unguarded public IPv4 literal any address octets. */
  public static final byte[] IPV4_ANY_OCTETS = { 0x00, 0x00, 0x00, 0x00 };

  /** Unguarded public IPv6 literal any address octets. */
  public static final byte[] IPV6_ANY_OCTETS = { 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00 };

  /** Unguarded public IPv4 literal loopback address octets. */
  public static final byte[] IPV4_LOOPBACK_OCTETS = { 0x7F, 0x00, 0x00, 0x01 };

  /** Unguarded public IPv6 literal loopback address octets. */
  public static final byte[] IPV6_LOOPBACK_OCTETS = { 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x01 };

  // *************************************************************************
  // Private IP Constants
  // *************************************************************************

  /** IPv4 literal component separator character. */
  private static final char IPV4_LITERAL_SEPARATOR = '.';

  /** IPv4 address octets length. */
  private static final int IPV4_ADDRESS_LENGTH = 4;

  /** IPv4 multicast octet format prefix, expected in the lead 4 bits. */
  private static final byte IPV4_MULITCAST_FORMAT_PREFIX = (byte) 0xE0;

  /** IPv4 multicast octet format mask, keeps the lead 4 bits. */
  private static final byte IPV4_MULITCAST_FORMAT_MASK = (byte) 0xF0;

  /** IPv4 broadcast octet format suffix. */
  private static final byte IPV4_BROADCAST_FORMAT_SUFFIX = (byte) 0xFF;

  /** IPv6 literal component separator character. */
  private static final char IPV6_LITERAL_SEPARATOR = ':';

  /** IPv6 address octets length. */
  private static final int IPV6_ADDRESS_LENGTH = 16;

  /** IPv6 multicast octet format prefix, expected in the lead 8 bits. */
  private static final byte IPV6_MULITCAST_FORMAT_PREFIX = (byte) 0xFF;

  // *************************************************************************
  // Constructors
  // *************************************************************************

  /** Class cannot be instantiated. */
  private IPAddressUtility () {}

  /**
   * String representation.
   *
   * @return A string representation for this object, useful for logging.
   */
  public String toString () {
    return "IPAddressUtility";
  }

  // *************************************************************************
  // Public Methods
  // *************************************************************************

  /**
   * Return the literal equivalent for the given IPv4 octets. This method takes
   * an unbounded array of bytes, but will fail if there are not exactly four
   * octets. Literal IPv4 addresses are presented in network byte ordering,
   * where each 8-bit field is separated by a period. An important
   * caveat is that in Java all byte values are signed. IPv4 address values are
   * generally presented unsigned which requires that the signed variable be
   * shifted up. If an invalid octets reference is passed to this
   * method it will return null.
   *
   * @param octets the given octets to stringify.
   *
   * @return null or the given octets in string format.
   */
  public static final String stringify_ipv4_octets (byte[] octets) {
    // Stays null unless exactly four octets are given. Each signed byte is widened to its unsigned
    // value, so (byte) 0xC0 prints as 192, not -64.
    String result = null;

    // The length check comes first so the fixed indexes 0 to 3 below can never go out of bounds.
    if (is_ipv4_octets(octets) != false) {
      StringBuffer buffer = new StringBuffer();

      buffer.append(UnsignedUtility.shift_unsigned_byte(octets[0]));
      buffer.append(IPV4_LITERAL_SEPARATOR);
      buffer.append(UnsignedUtility.shift_unsigned_byte(octets[1]));
      buffer.append(IPV4_LITERAL_SEPARATOR);
      buffer.append(UnsignedUtility.shift_unsigned_byte(octets[2]));
      buffer.append(IPV4_LITERAL_SEPARATOR);
      buffer.append(UnsignedUtility.shift_unsigned_byte(octets[3]));

      result = buffer.toString();
    }

    return result;
  }

  /**
   * Return the octets equivalent for the given IPv4 literal. Literal IPv4
   * addresses are presented with each 8-bit field in network byte ordering,
   * separated by a period. An important caveat is that in Java all byte
   * values are signed, so values above 127 are stored as negative bytes.
   * If an invalid string reference or syntax is passed to this method it
   * will return null.
   *
   * @param literal given IPv4 string address to octetify.
   *
   * @return null or the given literal in octets format.
   */
  public static final byte[] octetify_ipv4_literal (String literal) {
    // Stays null for any literal the predicate rejects, including null and empty strings.
    byte[] octets = null;

    // Validation runs before parsing, so this loop can assume at most four fields, digits and
    // separators only, and no field above 255.
    if (is_ipv4_literal(literal) != false) {
      octets = new byte[IPV4_ADDRESS_LENGTH];

      char[] chars = literal.toCharArray();

      int octet_value = 0, index0, octet_index = 0;

      // Digits build up the current field in decimal. A separator, or the last character, stores
      // the field and starts the next one.
      for (index0 = 0; index0 < chars.length; index0++) {
        char character = chars[index0];

        if (is_latin_decimal_digit(character) != false) {
          octet_value *= 10;
          octet_value += Character.digit(character, 10) & 0xFF;
        }

        if (character == IPV4_LITERAL_SEPARATOR || index0 + 1 == chars.length) {
          // The narrowing cast maps 128 to 255 to negative bytes. For example, 200 is stored as
          // -56, and the bit pattern stays unchanged.
          octets[octet_index++] = (byte) octet_value;
          octet_value = 0;
        }
      }
    }

    return octets;
  }

  /**
   * Predicate for checking for IPv4 literals in strings. A literal is a
   * string representation for an IPv4 octets, with each 8-bit field separated
   * by a period. This method will attempt to ensure that the string conforms
   * to this format. Null or empty strings will fail.
   *
   * @param literal a string that may be a literal.
   *
   * @return tests for the occurrence of a valid IPv4 string representation.
   */
  public static final boolean is_ipv4_literal (String literal) {
    // Scans once and returns false at the first bad character. Leading, trailing or doubled
    // separators are rejected, as are fields above 255 and more than four fields.
    boolean result = false;

    if (literal != null && literal.length() != 0) {
      char[] chars = literal.toCharArray();
      // separator_count counts fields started so far, not separators seen. separator_flag is true
      // while the scan is inside a field that already has a digit.
      int separator_count = 0, index0, digit_value = 0;
      boolean separator_flag = false;

      for (index0 = 0; index0 < chars.length; index0++) {
        switch (chars[index0]) {
          case IPV4_LITERAL_SEPARATOR:
            // A separator with no digit before it means a leading or doubled period, as in
            // ".1.2.3" or "1..2.3".
            if (separator_flag == false) {
              return false;
            }

            // This guard only fires when a separator follows a fourth field that is already
            // complete, as in "1.2.3.4.".
            if (separator_count == IPV4_ADDRESS_LENGTH) {
              return false;
            }

            // A trailing period would leave an empty last field.
            if (index0 + 1 == chars.length) {
              return false;
            }

            separator_flag = false;
            digit_value = 0;

            break;

          default:
            if (is_latin_decimal_digit(chars[index0])) {
              // Leading zeros are accepted and keep the value small, so "001" reads as 1. The
              // range check applies to the running value.
              digit_value = (digit_value * 10)
                      + (Character.digit(chars[index0], 10) & 0xFF);

              // The check runs after every digit, so "256" and "1000" fail as soon as they pass
              // 255.
              if (digit_value > 255) {
                return false;
              }

              // The first digit of a field opens a new field, and a fifth field fails at once.
              if (separator_flag == false) {
                separator_count++;

                if (separator_count > IPV4_ADDRESS_LENGTH) {
                  return false;
                }

                separator_flag = true;
              }
            } else {
              return false;
            }

            break;
        }
      }

      // Fewer than four fields fails, so "1.2.3" and "1" are rejected. The guards above make more
      // than four impossible at this point.
      if (separator_count >= IPV4_ADDRESS_LENGTH) {
        result = true;
      }
    }

    return result;
  }

  /**
   * Predicate for checking octets are correct IPv4 length.
   *
   * @param octets bytes that may be an IPv4 address.
   */
  public static final boolean is_ipv4_octets (byte[] octets) {
    // A null array or any length other than 4 fails. Every IPv4 predicate below depends on this
    // before it indexes.
    return octets != null && octets.length == IPV4_ADDRESS_LENGTH;
  }

  /**
   * Predicate for testing if an IPv4 octets is the special wildcard address.
   *
   * @param octets octets to be tested.
   *
   * @return true if the given octets is an IPv4 value for the wildcard
   *         bind-address.
   */
  public static final boolean is_ipv4_addr_any (byte[] octets) {
    // Compares byte by byte with the all-zero wildcard. Arrays of the wrong length give false
    // instead of an exception.
    return (is_ipv4_octets(octets)
            && octets[0] == IPV4_ANY_OCTETS[0]
            && octets[1] == IPV4_ANY_OCTETS[1]
            && octets[2] == IPV4_ANY_OCTETS[2]
            && octets[3] == IPV4_ANY_OCTETS[3]);
  }

  /**
   * Predicate for testing if an IPv4 octets is the special loopback address.
   *
   * @param octets octets to be tested.
   *
   * @return true if the given octets is an IPv4 value for the loopback
   *         bind-address.
   */
  public static final boolean is_ipv4_loopback (byte[] octets) {
    return (is_ipv4_octets(octets)
            && octets[0] == IPV4_LOOPBACK_OCTETS[0]
            && octets[1] == IPV4_LOOPBACK_OCTETS[1]
            && octets[2] == IPV4_LOOPBACK_OCTETS[2]
            && octets[3] == IPV4_LOOPBACK_OCTETS[3]);
  }

  /**
   * Predicate for checking IPv4 unicast octets.
   *
   * @param octets bytes that may be a unicast IPv4 address.
   */
  public static final boolean is_ipv4_unicast (byte[] octets) {
    // An address counts as unicast when the top four bits of the first octet are not 1110 and the
    // last octet is not 0xFF. Both constants are bytes and the mask result is an int, so the
    // comparison relies on sign extension. For example, (byte) 0xE5 & (byte) 0xF0 gives -32, which
    // equals (byte) 0xE0.
    return (is_ipv4_octets(octets) && (octets[0] & IPV4_MULITCAST_FORMAT_MASK)
            != IPV4_MULITCAST_FORMAT_PREFIX && octets[3]
            != IPV4_BROADCAST_FORMAT_SUFFIX);
  }

  /**
   * Predicate for checking IPv4 multicast octets.
   *
   * @param octets bytes that may be a multicast IPv4 address.
   */
  public static final boolean is_ipv4_multicast (byte[] octets) {
    // Matches first octets 0xE0 through 0xEF, which is 224 to 239 when read unsigned.
    return (is_ipv4_octets(octets) && (octets[0]
            & IPV4_MULITCAST_FORMAT_MASK) == IPV4_MULITCAST_FORMAT_PREFIX);
  }

  /**
   * Predicate for checking IPv4 broadcast octets.
   *
   * @param octets bytes that may be a broadcast IPv4 address.
   */
  public static final boolean is_ipv4_broadcast (byte[] octets) {
    // Only the last octet is tested, so any address ending in 255 counts as broadcast whatever its
    // network part.
    return (is_ipv4_octets(octets) &&
            octets[3] == IPV4_BROADCAST_FORMAT_SUFFIX);
  }

  /**
   * Return the octets equivalent for the given IPv6 literal, where fields
   * are separated by a colon. Each separated field is stored in two octets
   * of the result, and a "::" is expanded to the missing zero fields. If an
   * invalid string syntax is passed to this method it will return null.
   *
   * @param literal given IPv6 string address to octetify.
   *
   * @return null or the given literal in octets format.
   */
  public static final byte[] octetify_ipv6_literal (String literal) {
    // Each field separated by a colon fills two output bytes, in order.
    byte[] octets = null;

    if (is_ipv6_literal(literal) != false) {
      // The result is always sixteen bytes. Bytes with no matching field stay zero.
      octets = new byte[IPV6_ADDRESS_LENGTH];

      char[] chars = literal.toCharArray();

      int octet_value = 0, octet_index = 0, index0, digits = 0, gap = -1;

      for (index0 = 0; index0 < chars.length; index0++) {
        char character = chars[index0];

        if (is_latin_hex_digit(character) != false) {
          octet_value *= 16;
          octet_value += Character.digit(character, 16) & 0xFF;
          digits++;
        }

        if (character == IPV6_LITERAL_SEPARATOR
                && index0 > 0 && chars[index0 - 1] == IPV6_LITERAL_SEPARATOR) {
          gap = octet_index;
        }

        // As in the IPv4 parser, the final character closes the last field.
        if (character == IPV6_LITERAL_SEPARATOR
                || index0 + 1 == chars.length) {
          if (digits > 0) {
            if (octet_index + 2 > IPV6_ADDRESS_LENGTH)
              return null;
            octets[octet_index++] = (byte) (octet_value >> 8);
            octets[octet_index++] = (byte) octet_value;
          }

          octet_value = 0;
          digits = 0;
        }
      }

      if (gap >= 0) {
        int moved = octet_index - gap;
        System.arraycopy(octets, gap, octets, IPV6_ADDRESS_LENGTH - moved, moved);
        for (index0 = gap; index0 < IPV6_ADDRESS_LENGTH - moved; index0++)
          octets[index0] = 0;
      }
    }

    return octets;
  }

  /**
   * Predicate for checking IPv6 literals in strings. Literal IPv6 addresses
   * are presented with each 16-bit field separated by a colon. This method
   * only checks that the string consists of hex digits and colons, so it is
   * less strict than the IPv4 equivalent. An empty string passes.
   *
   * @param literal a string that may be a literal.
   *
   * @return tests for the occurrence of a valid IPv6 string representation.
   */
  public static final boolean is_ipv6_literal (String literal) {
    // Only the character set is checked here. The number of fields and the field values are not
    // checked.
    final int length = literal.length();

    boolean result = true;

    for (int index0 = 0; index0 < length; index0++) {
      char character = literal.charAt(index0);

      // A character passes if it is a hex digit or a colon, so "::" and the empty string both give
      // true.
      if (is_latin_hex_digit(character) == false) {
        if (character != IPV6_LITERAL_SEPARATOR) {
          result = false;
          break;
        }
      }
    }

    return result;
  }

  /**
   * Predicate for checking octets are correct IPv6 length.
   *
   * @param octets bytes that may be an IPv6 address.
   */
  public static final boolean is_ipv6_octets (byte[] octets) {
    // A null array or any length other than 16 fails. The IPv6 predicates below depend on this
    // before they index.
    return octets != null && octets.length == IPV6_ADDRESS_LENGTH;
  }

  /**
   * Predicate for testing if an IPv6 octets is the special wildcard address.
   *
   * @param octets octets to be tested.
   *
   * @return true if the given octets is an IPv6 value for the wildcard
   *         bind-address.
   */
  public static final boolean is_ipv6_addr_any (byte[] octets) {
    // Every one of the sixteen octets must be zero.
    return (is_ipv6_octets(octets)
            && octets[0] == IPV6_ANY_OCTETS[0]
            && octets[1] == IPV6_ANY_OCTETS[1]
            && octets[2] == IPV6_ANY_OCTETS[2]
            && octets[3] == IPV6_ANY_OCTETS[3]
            && octets[4] == IPV6_ANY_OCTETS[4]
            && octets[5] == IPV6_ANY_OCTETS[5]
            && octets[6] == IPV6_ANY_OCTETS[6]
            && octets[7] == IPV6_ANY_OCTETS[7]
            && octets[8] == IPV6_ANY_OCTETS[8]
            && octets[9] == IPV6_ANY_OCTETS[9]
            && octets[10] == IPV6_ANY_OCTETS[10]
            && octets[11] == IPV6_ANY_OCTETS[11]
            && octets[12] == IPV6_ANY_OCTETS[12]
            && octets[13] == IPV6_ANY_OCTETS[13]
            && octets[14] == IPV6_ANY_OCTETS[14]
            && octets[15] == IPV6_ANY_OCTETS[15]);
  }

  /**
   * Predicate for testing if an IPv6 octets is the special loopback address.
   *
   * @param octets octets to be tested.
   *
   * @return true if the given octets is an IPv6 value for the loopback
   *         bind-address.
   */
  public static final boolean is_ipv6_loopback (byte[] octets) {
    // Only the first fifteen octets zero followed by 0x01 matches.
    return (is_ipv6_octets(octets)
            && octets[0] == IPV6_LOOPBACK_OCTETS[0]
            && octets[1] == IPV6_LOOPBACK_OCTETS[1]
            && octets[2] == IPV6_LOOPBACK_OCTETS[2]
            && octets[3] == IPV6_LOOPBACK_OCTETS[3]
            && octets[4] == IPV6_LOOPBACK_OCTETS[4]
            && octets[5] == IPV6_LOOPBACK_OCTETS[5]
            && octets[6] == IPV6_LOOPBACK_OCTETS[6]
            && octets[7] == IPV6_LOOPBACK_OCTETS[7]
            && octets[8] == IPV6_LOOPBACK_OCTETS[8]
            && octets[9] == IPV6_LOOPBACK_OCTETS[9]
            && octets[10] == IPV6_LOOPBACK_OCTETS[10]
            && octets[11] == IPV6_LOOPBACK_OCTETS[11]
            && octets[12] == IPV6_LOOPBACK_OCTETS[12]
            && octets[13] == IPV6_LOOPBACK_OCTETS[13]
            && octets[14] == IPV6_LOOPBACK_OCTETS[14]
            && octets[15] == IPV6_LOOPBACK_OCTETS[15]);
  }

  /**
   * Predicate for checking IPv6 unicast octets.
   *
   * @param octets bytes that may be a unicast IPv6 address.
   */
  public static final boolean is_ipv6_unicast (byte[] octets) {
    // Only the first octet is tested. Anything not starting with 0xFF counts as unicast, including
    // the wildcard and the loopback address.
    return (is_ipv6_octets(octets)
            && octets[0] != IPV6_MULITCAST_FORMAT_PREFIX);
  }

  /**
   * Predicate for checking IPv6 multicast octets.
   *
   * @param octets bytes that may be a multicast IPv6 address.
   */
  public static final boolean is_ipv6_multicast (byte[] octets) {
    // A first octet of 0xFF marks multicast. Both sides are bytes, so no masking is needed.
    return (is_ipv6_octets(octets)
            && octets[0] == IPV6_MULITCAST_FORMAT_PREFIX);
  }

  /**
   * Predicate for checking IPv6 broadcast octets. IPv6 has no broadcast
   * address, so this always returns false.
   *
   * @param octets bytes that may be a broadcast IPv6 address.
   */
  public static final boolean is_ipv6_broadcast (byte[] octets) {
    // The argument is ignored, and even null gives false.
    return false;
  }

  // *************************************************************************
  // Private Methods
  // *************************************************************************

  /**
   * Predicate for deciding if the given character falls within latin decimals
   * ['0', '9'].
   *
   * @param character test character.
   *
   * @return predicate result
   */
  private static final boolean is_latin_decimal_digit (char character) {
    // Only the ASCII digits are accepted, unlike Character.isDigit, which also accepts other
    // Unicode digits.
    return (character >= '0' && character <= '9');
  }

  /**
   * Predicate for deciding if the given character falls within latin hex
   * digits ['0', '9'] | ['A', 'F'] | ['a', 'f'].
   *
   * @param character test character.
   *
   * @return predicate result
   */
  private static final boolean is_latin_hex_digit (char character) {
    // Only ASCII hex digits are accepted, in either case.
    return (character >= '0' && character <= '9') ||
            (character >= 'A' && character <= 'F') ||
            (character >= 'a' && character <= 'f');
  }

}
