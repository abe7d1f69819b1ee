/*
 * Code 13; no other constant here carries the same number.
 */
package com.gallerel.corba.IT_ATLI2_IOP_Logging;

/**	<p>IT_ATLI2_IOP logging information.</p>	
*/

public interface SOCKET_ACCEPT_ERROR {
	public final static int value = (int)13L;
}
