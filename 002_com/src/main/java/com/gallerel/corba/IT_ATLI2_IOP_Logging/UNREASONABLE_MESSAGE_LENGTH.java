/*
 * Code 109, the highest of the 100 to 109 band.
 */
package com.gallerel.corba.IT_ATLI2_IOP_Logging;

/**	<p>IT_ATLI2_IOP logging information.</p>	
*/

public interface UNREASONABLE_MESSAGE_LENGTH {
	public final static int value = (int)109L;
}
