package com.gallerel.corba.trading.trader.IT_TraderReplication;

/**
 * Single-field struct carrying one 64-bit id.
 */
public final class NextIdInfo
	implements org.omg.CORBA.portable.IDLEntity
{
	public long id;

	public NextIdInfo()
	{
	}

	public NextIdInfo(long id)
	{
		this.id = id;
	}

}
