/*
 * Code 9; no other constant in this package reuses the value.
 */
package com.gallerel.corba.IT_ATLI2_IOP_Logging;

/**	<p>IT_ATLI2_IOP logging information.</p>	
*/

public interface FAILED_SERVER_BINDING {
	public final static int value = (int)9L;
}
