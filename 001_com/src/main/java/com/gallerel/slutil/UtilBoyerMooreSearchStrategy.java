package com.gallerel.slutil;

/**
 * Boyer-Moore search with the bad character rule: the pattern is compared from its end, and on
 * a mismatch it is moved so that the mismatched source byte lines up with its last occurrence in
 * the pattern.
 */
public class UtilBoyerMooreSearchStrategy
	implements UtilSearchStrategy
	{
	/**
	 * @return the index in source where pattern starts, at or after offset, or -1.
	 */
	public int find( byte[] source, byte[] pattern, int offset ) throws UtilException
		{
		int m = pattern.length;
		// An empty pattern matches at offset itself, unless offset lies past the end of source.
		if( m == 0)
			return offset <= source.length ? offset : -1;
		int [] last = new int[ 256];
		java.util.Arrays.fill( last, -1);
		for( int i = 0; i < m; i++)
			last[ pattern[ i] & 0xFF] = i;
		int s = Math.max( offset, 0);
		while( s <= source.length - m)
			{
			int j = m - 1;
			while( j >= 0 && pattern[ j] == source[ s + j])
				j--;
			if( j < 0)
				return s;
			// Example: a mismatch at j=3 on a byte last seen at 1 shifts by 2; a shift of 0 or
			// less becomes 1.
			s += Math.max( 1, j - last[ source[ s + j] & 0xFF]);
			}
		return -1;
		}
	}
