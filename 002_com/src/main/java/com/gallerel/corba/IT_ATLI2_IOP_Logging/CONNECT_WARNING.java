/*
 * Code 101, second of the ten codes from 100 to 109.
 */
package com.gallerel.corba.IT_ATLI2_IOP_Logging;

/**	<p>IT_ATLI2_IOP logging information.</p>	
*/

public interface CONNECT_WARNING {
	public final static int value = (int)101L;
}
