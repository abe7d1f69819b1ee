/*
 * Code 204; distinct from every other numeric code in this package.
 */
package com.gallerel.corba.IT_ATLI2_IOP_Logging;

/**	<p>IT_ATLI2_IOP logging information.</p>	
*/

public interface CONNECTION_CLOSED {
	public final static int value = (int)204L;
}
