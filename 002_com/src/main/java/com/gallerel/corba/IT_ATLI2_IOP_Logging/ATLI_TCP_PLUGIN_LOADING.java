/*
 * Code 205, one of seven codes numbered 200 through 206 here.
 */
package com.gallerel.corba.IT_ATLI2_IOP_Logging;

/**	<p>IT_ATLI2_IOP logging information.</p>	
*/

public interface ATLI_TCP_PLUGIN_LOADING {
	public final static int value = (int)205L;
}
