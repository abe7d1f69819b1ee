/*
 * Plain data struct that pairs a 64-bit timestamp with a name string, usable as an IDL struct
 * value.
 */
package com.gallerel.corba.trading.trader.IT_TraderReplication;

public final class MaskTypeInfo
	 implements org.omg.CORBA.portable.IDLEntity
{
	public long	timestamp;
	public String	name;


	public MaskTypeInfo()
	{
	}

	public MaskTypeInfo(
				long	timestamp,
				String	name)
	{
		this.timestamp	= timestamp;
		this.name	= name;
	}
}
