/*
 * The only String constant here; every other constant is an int.
 */
package com.gallerel.corba.IT_ATLI2_IOP_Logging;

/**	<p>IT_ATLI2_IOP logging information.</p>	
*/

public interface SUBSYSTEM {
	public final static String value = "IT_ATLI2_IOP";
}
