/*
 * Code 100, the lowest of ten codes numbered 100 through 109.
 */
package com.gallerel.corba.IT_ATLI2_IOP_Logging;

/**	<p>IT_ATLI2_IOP logging information.</p>	
*/

public interface CONFIG_VALUE_IGNORED {
	public final static int value = (int)100L;
}
