/*
 * Code 104, in the 100 to 109 band, used once.
 */
package com.gallerel.corba.IT_ATLI2_IOP_Logging;

/**	<p>IT_ATLI2_IOP logging information.</p>	
*/

public interface TIMEOUT_AWAITING_CONNECTION_MUTEX {
	public final static int value = (int)104L;
}
