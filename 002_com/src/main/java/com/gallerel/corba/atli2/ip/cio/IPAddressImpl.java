/*
 * Gives the IP address a host name by reverse-resolving its wrapped inet address; the pool and
 * time arguments are not used.
 */
package com.gallerel.corba.atli2.ip.cio;

import com.gallerel.corba.IT_ATLI2.Failure;
import com.gallerel.corba.IT_ATLI2.Pool;
import com.gallerel.corba.atli2.ip.IPAddressImplBase;

import org.omg.TimeBase.UtcT;

public class IPAddressImpl extends IPAddressImplBase
{
	public IPAddressImpl()
	{
	}

	public IPAddressImpl(Object o)
	{
		super(o);
	}

	protected String resolve_inet_hostname(Pool tsp, UtcT time) throws Failure
	{
		return inet_address().getHostName();
	}
}
