/*
 * Code 20, the highest value in the 1 to 20 band.
 */
package com.gallerel.corba.IT_ATLI2_IOP_Logging;

/**	<p>IT_ATLI2_IOP logging information.</p>	
*/

public interface LISTENER_EXCEPTION_CREATING {
	public final static int value = (int)20L;
}
