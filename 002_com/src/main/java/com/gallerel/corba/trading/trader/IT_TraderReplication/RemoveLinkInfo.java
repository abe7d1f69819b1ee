package com.gallerel.corba.trading.trader.IT_TraderReplication;

/**
 * Single-field struct naming a link, held as a public String.
 */
public final class RemoveLinkInfo
	implements org.omg.CORBA.portable.IDLEntity
{
	public String name;

	public RemoveLinkInfo()
	{
	}

	public RemoveLinkInfo(String name)
	{
		this.name = name;
	}

}
