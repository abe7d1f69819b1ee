/*
 * Code 11, unique across all numeric constants in this package.
 */
package com.gallerel.corba.IT_ATLI2_IOP_Logging;

/**	<p>IT_ATLI2_IOP logging information.</p>	
*/

public interface PORT_ALLOCATION_FAILED {
	public final static int value = (int)11L;
}
