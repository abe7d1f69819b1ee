/*
 * Code 10, near the middle of the 1 to 20 band.
 */
package com.gallerel.corba.IT_ATLI2_IOP_Logging;

/**	<p>IT_ATLI2_IOP logging information.</p>	
*/

public interface INCOMING_MESSAGE_TOO_LARGE {
	public final static int value = (int)10L;
}
