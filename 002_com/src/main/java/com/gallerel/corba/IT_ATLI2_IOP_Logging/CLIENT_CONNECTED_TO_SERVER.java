/*
 * Code 202, in the band of seven codes from 200 to 206.
 */
package com.gallerel.corba.IT_ATLI2_IOP_Logging;

/**	<p>IT_ATLI2_IOP logging information.</p>	
*/

public interface CLIENT_CONNECTED_TO_SERVER {
	public final static int value = (int)202L;
}
