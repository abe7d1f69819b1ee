/*
 * Static helpers that classify a UTF-16 char against the byte order mark 0xFEFF and its
 * byte-swapped form 0xFFFE. They also decide whether a char is accepted as content for a given
 * byte order.
 */
package com.gallerel.corba.art.cdr;

public class CodeSetUtility {


    private static final char ZERO_WIDTH_NON_BREAKING_SPACE                = (char) 0xFEFF;
    private static final char BIG_ENDIAN_UTF_16_BYTE_ORDER_MARK            = ZERO_WIDTH_NON_BREAKING_SPACE;
    private static final char LITTLE_ENDIAN_UTF_16_BYTE_ORDER_MARK         = (char) 0xFFFE;

    /**
     * The private constructor means the class is only used through its static methods.
     */
    private CodeSetUtility() {
    }

    public String toString() {
	return "CodeSetUtility";
    }

    public static final boolean is_utf16_bom(char c) {
	return (c == BIG_ENDIAN_UTF_16_BYTE_ORDER_MARK || c == LITTLE_ENDIAN_UTF_16_BYTE_ORDER_MARK)
	    ;
    }

    public static final boolean is_big_endian_utf16_bom(char c) {
	return (c == BIG_ENDIAN_UTF_16_BYTE_ORDER_MARK)
	    ;
    }

    public static final boolean requires_utf16_bom(char c) {
	return (c == BIG_ENDIAN_UTF_16_BYTE_ORDER_MARK)
	    ;
    }

    public static final char big_endian_utf16_bom() {
	return BIG_ENDIAN_UTF_16_BYTE_ORDER_MARK;
    }

    /**
     * Rejects 0xFFFF and 0xFFFE for either byte order, and rejects 0xFEFF only when bigendian is
     * false. For example, c = 0xFEFF with bigendian false returns false, while the same char with
     * bigendian true returns true.
     */
    public static final boolean is_valid_utf16(char c, boolean bigendian) {
	if (c == (char) 0xFFFF) {
	    /* ffff is non-char */
	    return false;
	}

	if (c == LITTLE_ENDIAN_UTF_16_BYTE_ORDER_MARK) {
	    /* fffe is non-char */
	    return false;
	}

	if (!bigendian && c == BIG_ENDIAN_UTF_16_BYTE_ORDER_MARK) {
	    return false;
	}

	return true;
    }
}
