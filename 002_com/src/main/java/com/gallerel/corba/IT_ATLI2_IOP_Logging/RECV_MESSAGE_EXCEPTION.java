/*
 * Code 17, within the 1 to 20 band, used by no other constant.
 */
package com.gallerel.corba.IT_ATLI2_IOP_Logging;

/**	<p>IT_ATLI2_IOP logging information.</p>	
*/

public interface RECV_MESSAGE_EXCEPTION {
	public final static int value = (int)17L;
}
