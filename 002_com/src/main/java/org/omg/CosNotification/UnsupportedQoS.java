/*
 * User exception that carries the QoS errors for each property in qos_err. The message is the
 * repository id, with a space and the reason added when a reason is given.
 */
package org.omg.CosNotification;

/** 
 * User exception : UnsupportedQoS
 */
public final class UnsupportedQoS
	extends org.omg.CORBA.UserException
{
	public PropertyError[] qos_err;
	public UnsupportedQoS()
	{
		super(UnsupportedQoSHelper.id());		 
	}
	public UnsupportedQoS( PropertyError[] _qos_err )
	{
		super(UnsupportedQoSHelper.id());		 
		qos_err = _qos_err;
	}
	public UnsupportedQoS( String _reason, PropertyError[] _qos_err )
	{
		super(UnsupportedQoSHelper.id() + " " + _reason);
		qos_err = _qos_err;
	}
}
