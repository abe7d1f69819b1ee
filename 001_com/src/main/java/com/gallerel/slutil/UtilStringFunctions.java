package com.gallerel.slutil;

/**
 * String helpers.
 */
public class UtilStringFunctions
	{
	/**
	 * Removes blanks: where 0 from the start, 1 from the end, 2 from both ends.
	 */
	public static String trim( String s, int where)
		{
		if( s == null)
			return null;
		int begin = 0;
		int end = s.length();
		// Only the blank character is removed, not tabs or other whitespace; any other value of
		// where returns s unchanged.
		if( where == 0 || where == 2)
			while( begin < end && s.charAt( begin) == ' ')
				begin++;
		if( where == 1 || where == 2)
			while( end > begin && s.charAt( end - 1) == ' ')
				end--;
		return s.substring( begin, end);
		}
	}
