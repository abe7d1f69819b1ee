package com.gallerel.slutil;

/**
	 * An interface implemented to define strategies for searching the buffer.
	 */
public interface UtilSearchStrategy
	{

	/**
	 * Find location of pattern in source.
	 *
	 * @param source  Contains the values to search.
	 * @param pattern  Contains the values to search for.
	 * @param offset  Start offset within source.
	 * @return the starting location of pattern in source.
	 * @exception UtilException
	 */
	int find( byte[] source, byte[] pattern, int offset ) throws UtilException;
	}
