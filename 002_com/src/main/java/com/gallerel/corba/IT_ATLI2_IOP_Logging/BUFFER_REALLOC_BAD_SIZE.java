/*
 * Code 7; narrowing the long literal 7L to int leaves it unchanged.
 */
package com.gallerel.corba.IT_ATLI2_IOP_Logging;

/**	<p>IT_ATLI2_IOP logging information.</p>	
*/

public interface BUFFER_REALLOC_BAD_SIZE {
	public final static int value = (int)7L;
}
