/*
 * Code 18; distinct from every other numeric code in this package.
 */
package com.gallerel.corba.IT_ATLI2_IOP_Logging;

/**	<p>IT_ATLI2_IOP logging information.</p>	
*/

public interface LISTENER_FAILURE {
	public final static int value = (int)18L;
}
