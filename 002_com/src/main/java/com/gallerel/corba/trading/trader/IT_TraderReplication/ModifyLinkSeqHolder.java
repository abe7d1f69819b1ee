/*
 * Wraps a ModifyLinkInfo array in a mutable Streamable, so the array can be passed as an out or
 * inout argument. Reading, writing and the TypeCode all come from ModifyLinkSeqHelper.
 */
package com.gallerel.corba.trading.trader.IT_TraderReplication;

public final class ModifyLinkSeqHolder
	implements org.omg.CORBA.portable.Streamable
{
	public com.gallerel.corba.trading.trader.IT_TraderReplication.ModifyLinkInfo[] value;

	public ModifyLinkSeqHolder()
	{
	}

	public ModifyLinkSeqHolder(com.gallerel.corba.trading.trader.IT_TraderReplication.ModifyLinkInfo[] value)
	{
		this.value = value;
	}

	public void _read(org.omg.CORBA.portable.InputStream _stream)
	{
		// Replaces value with a freshly read array and drops the previous reference.
		value = com.gallerel.corba.trading.trader.IT_TraderReplication.ModifyLinkSeqHelper.read(_stream);
	}

	public void _write(org.omg.CORBA.portable.OutputStream _stream)
	{
		com.gallerel.corba.trading.trader.IT_TraderReplication.ModifyLinkSeqHelper.write(_stream, value);
	}

	public org.omg.CORBA.TypeCode _type()
	{
		return com.gallerel.corba.trading.trader.IT_TraderReplication.ModifyLinkSeqHelper.type();
	}

}
