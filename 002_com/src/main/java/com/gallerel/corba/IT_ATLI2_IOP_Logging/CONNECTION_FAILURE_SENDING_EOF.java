/*
 * Code 107, directly following code 106 within the 100 to 109 band.
 */
package com.gallerel.corba.IT_ATLI2_IOP_Logging;

/**	<p>IT_ATLI2_IOP logging information.</p>	
*/

public interface CONNECTION_FAILURE_SENDING_EOF {
	public final static int value = (int)107L;
}
