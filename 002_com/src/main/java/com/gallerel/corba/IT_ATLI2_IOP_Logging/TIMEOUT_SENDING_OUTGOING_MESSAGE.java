/*
 * Code 103, one of ten codes numbered 100 through 109.
 */
package com.gallerel.corba.IT_ATLI2_IOP_Logging;

/**	<p>IT_ATLI2_IOP logging information.</p>	
*/

public interface TIMEOUT_SENDING_OUTGOING_MESSAGE {
	public final static int value = (int)103L;
}
