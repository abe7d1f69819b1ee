package com.elvinex.jssl.internal;

import java.util.Random;

/**
 * Static byte-array helpers. None checks for null, and bounds are enforced only by array indexing
 * and System.arraycopy.
 */
public class Util {
	/**
	 * Utility method for sanitizing memory containing security-relevant data
	 */
	public static void clear(byte[] array) {
		for (int i = 0; i < array.length; i++) {
			// Every byte becomes 0x55. A zero-length array is left as is, and a null array throws
			// NullPointerException.
			array[i] = (byte) 0x55;
		}
	}

	/**
	 * Utility method for sanitizing memory containing security-relevant data
	 */
	public static void clear(byte[] array, int offset, int len) {
		for (int i = 0; i < len; i++) {
			// The slice must lie inside the array. An index out of range throws only after the
			// earlier bytes have already been overwritten.
			array[(offset) + i] = (byte) 0x55;
		}
	}

	/**
	 * Utility method to compare two byte arrays
	 *
	 * @return true if the two provided byte arrays (or slices thereof) match
	 */
	public static boolean equals(byte[] one, int offsetOne, int lengthOne,
			byte[] two, int offsetTwo, int lengthTwo) {
		// Slices of different length return false before any index is read.
		if (lengthOne != lengthTwo)
			return false;
		for (int i = 0; i < lengthOne; i++) {
			if (one[offsetOne + i] != two[offsetTwo + i])
				return false;
		}
		return true;
	}

	/**
	 * Utility method to compare two byte arrays
	 *
	 * @return true if the two provided byte arrays do match
	 */
	public static boolean equals(byte[] one, byte[] two) {
		if (one.length != two.length) {
			return false;
		}
		for (int i = 0; i < one.length; i++) {
			if (one[i] != two[i])
				return false;
		}
		return true;
	}

	/** Extracts a portion of the provided byte[] as a standalone byte[] */
	public static byte[] extract(byte[] source, int offset, int length) {
		byte[] out = new byte[length];
		System.arraycopy(source, offset, out, 0, length);
		return out;
	}

	public static byte[] getRandomBytes(Random rng, int length) {
		byte[] b = new byte[length];
		// The RNG is not called for zero length. A negative length throws
		// NegativeArraySizeException from the allocation.
		if (b.length > 0) {
			rng.nextBytes(b);
		}
		return b;
	}

	public static byte[] join(byte[] a, byte[] b) {
		// Builds a new array with a first and b after it. For example, {1,2} and {3} give {1,2,3}.
		byte[] out = new byte[a.length + b.length];
		System.arraycopy(a, 0, out, 0, a.length);
		System.arraycopy(b, 0, out, a.length, b.length);
		return out;
	}

	public static byte[] join(byte[] a, byte[] b, byte[] c) {
		byte[] out = new byte[a.length + b.length + c.length];
		System.arraycopy(a, 0, out, 0, a.length);
		System.arraycopy(b, 0, out, a.length, b.length);
		System.arraycopy(c, 0, out, a.length + b.length, c.length);
		return out;
	}

	/**
	 * Creates a traditional 16-bytes-per-line hex paragraph
	 *
	 * @param s
	 *            the byte array to format
	 */
	public static String toHexParagraph(byte[] s) {
		StringBuffer blob = new StringBuffer();
		// The output is a "#" and the byte count, then lines of 16 bytes, each indented by two
		// spaces. For example, 17 bytes give "#17", one full line, and a line with one byte.
		blob.append("#").append(s.length).append("\n");
		for (int i = 0; i < s.length; i++) {
			// The mask maps the signed byte into 0..255, so -1 becomes 255 and prints as "ff".
			int b = s[i] & 0xFF;
			if (i % 16 == 0) {
				blob.append("  ");
			}
			// Values below 0x10 get a leading zero, so each byte is always two lowercase hex
			// digits.
			blob.append(b < 0x10 ? "0" : "")
					.append(Integer.toString(b, 0x10));
			// No separator follows the last byte, so there is no trailing space or newline.
			if ((i + 1) < s.length) {
				if ((i % 16) == 15) {
					blob.append("\n");
				} else {
					blob.append(" ");
				}
			}
		}
		String out = blob.toString();
		return out;
	}

	/**
	 * Converts the provided byte[] into a straight hex string
	 *
	 * @param s
	 *            the byte array to format
	 */
	public static String toHexString(byte[] s) {
		StringBuffer blob = new StringBuffer();
		for (int i = 0; i < s.length; i++) {
			int b = s[i] & 0xFF;
			blob.append(b < 0x10 ? "0" : "")
					.append(Integer.toString(b, 0x10));
		}
		String out = blob.toString();
		return out;
	}
}
