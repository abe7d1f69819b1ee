package com.gallerel.management.service.security;

/**
 * A simple class to mangle strings and integer arrays.
 *
 */
class Mangler
{
	/**
	 * Convert a String to a mangled array of integers
	 * @param plainText The String value to be converted to mangled values.
	 * @param password A password used to generate the mangling.
	 * @return The mangled String as an array of integers.
	 */
	public static int[] mangle(String plainText, String password)
	{
		// Get the text as an array of ints so that the text bits can be played
		// around with.
		int mangledInts[] = convertStringToIntArray(plainText);
		// Every char is XORed with one 32-bit hash, so mangle then demangle with the same password
		// is an identity. With hash 0x00010003, 'A' (0x41) becomes 0x00010042, and XOR again gives
		// 0x41.
		int passwdHash = password.hashCode();
		
		for (int i = 0; i < mangledInts.length; i++)
		{
			// Swap some bits.
			mangledInts[i] = mangledInts[i] ^ passwdHash;
		}

		return mangledInts;
	}
	
	/**
	 * Return the mangled text as demangled plain text.
	 */
	public static String demangle(int[] mangledText, String password)
	{		
		char textAsChars[] = new char[mangledText.length];
		int passwdHash = password.hashCode();
		
		for (int i = 0; i < mangledText.length; i++)
		{
			// Swap some bits back in the opposite direction.
			textAsChars[i] = (char)(mangledText[i] ^ passwdHash);
		}
		
		return new String(textAsChars);
	}
											 			   
	/**
	 * A convenience method to convert a String to an array of ints. 
	 */
	private static int[] convertStringToIntArray(String str)
	{
		// A null string throws here; an empty string gives an empty array.
		int retval[] = new int[str.length()];
		char charArray[] = str.toCharArray();
		int stringLength = str.length();
		
		for (int i = 0; i < stringLength; i++)
		{
			retval[i] = (int)charArray[i];
		}
		
		return retval;
	}	
}
