/*
 * Exception that carries the refused QoS codes in denied; its message is the repository id,
 * followed by the reason when one is given.
 */
package org.omg.DsLogAdmin;

final public class UnsupportedQoS
	extends org.omg.CORBA.UserException
{
	public short[] denied;

	public UnsupportedQoS()
	{
		super(UnsupportedQoSHelper.id());
	}

	public UnsupportedQoS(java.lang.String _reason,short[] _denied)
	{
		super(UnsupportedQoSHelper.id()+ " " + _reason);
		this.denied = _denied;
	}

	public UnsupportedQoS(short[] _denied)
	{
		super(UnsupportedQoSHelper.id());
		this.denied = _denied;
	}

}
