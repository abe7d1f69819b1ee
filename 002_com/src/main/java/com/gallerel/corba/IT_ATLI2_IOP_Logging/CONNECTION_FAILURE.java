/*
 * Code 105, in the middle of the 100 to 109 band.
 */
package com.gallerel.corba.IT_ATLI2_IOP_Logging;

/**	<p>IT_ATLI2_IOP logging information.</p>	
*/

public interface CONNECTION_FAILURE {
	public final static int value = (int)105L;
}
