package com.gallerel.corba.trading.trader.IT_TraderReplication;

/**
 * Mutable Streamable box for a RemoveLinkInfo array, passed as an out or inout argument;
 * RemoveLinkSeqHelper does all stream work and supplies the TypeCode.
 */
public final class RemoveLinkSeqHolder
	implements org.omg.CORBA.portable.Streamable
{
	public com.gallerel.corba.trading.trader.IT_TraderReplication.RemoveLinkInfo[] value;

	public RemoveLinkSeqHolder()
	{
	}

	public RemoveLinkSeqHolder(com.gallerel.corba.trading.trader.IT_TraderReplication.RemoveLinkInfo[] value)
	{
		this.value = value;
	}

	public void _read(org.omg.CORBA.portable.InputStream _stream)
	{
		value = com.gallerel.corba.trading.trader.IT_TraderReplication.RemoveLinkSeqHelper.read(_stream);
	}

	public void _write(org.omg.CORBA.portable.OutputStream _stream)
	{
		// value must be set first; the no-arg constructor leaves it null, and the helper reads its
		// length.
		com.gallerel.corba.trading.trader.IT_TraderReplication.RemoveLinkSeqHelper.write(_stream, value);
	}

	public org.omg.CORBA.TypeCode _type()
	{
		return com.gallerel.corba.trading.trader.IT_TraderReplication.RemoveLinkSeqHelper.type();
	}

}
