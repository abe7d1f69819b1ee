/*
 * Code 102, within the 100 to 109 band of codes here.
 */
package com.gallerel.corba.IT_ATLI2_IOP_Logging;

/**	<p>IT_ATLI2_IOP logging information.</p>	
*/

public interface HOST_LOOKUP_FAILED {
	public final static int value = (int)102L;
}
