package com.gallerel.corba.trading.trader.IT_TraderReplication;

/**
 * Single-field struct naming a type, held as a public String.
 */
public final class RemoveTypeInfo
	implements org.omg.CORBA.portable.IDLEntity
{
	public String name;

	public RemoveTypeInfo()
	{
	}

	public RemoveTypeInfo(String name)
	{
		this.name = name;
	}

}
