package com.gallerel.corba.atli2;

/**
 * The PoolBase is used to retrieve the PoolExecutor backing an ATLI2 POA.
 **/

public interface PoolBase
{
	/**
	 * The executor whose threads run this POA's tasks.
	 */
	PoolExecutor pool_executor();
}
