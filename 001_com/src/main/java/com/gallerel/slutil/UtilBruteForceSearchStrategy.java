package com.gallerel.slutil;

/**
 * Tries the pattern at every offset in turn.
 */
public class UtilBruteForceSearchStrategy
	implements UtilSearchStrategy
	{
	/**
	 * @return the index in source where pattern starts, at or after offset, or -1.
	 */
	public int find( byte[] source, byte[] pattern, int offset ) throws UtilException
		{
		// An empty pattern matches at offset itself, unless offset lies past the end of source.
		if( pattern.length == 0)
			return offset <= source.length ? offset : -1;
		// A negative offset starts the search at 0.
		for( int i = Math.max( offset, 0); i <= source.length - pattern.length; i++)
			{
			int j = 0;
			while( j < pattern.length && source[ i + j] == pattern[ j])
				j++;
			if( j == pattern.length)
				return i;
			}
		return -1;
		}
	}
