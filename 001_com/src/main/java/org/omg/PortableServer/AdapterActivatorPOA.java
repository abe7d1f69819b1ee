/*
 * Skeleton base for AdapterActivator servants: a subclass implements unknown_adapter, and _this
 * narrows the servant's reference through AdapterActivatorHelper. _invoke throws MARSHAL for every
 * operation name, so requests reaching this skeleton are never dispatched to unknown_adapter.
 */
package org.omg.PortableServer;

import org.omg.CORBA.MARSHAL;
import org.omg.CORBA.ORB;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.InvokeHandler;
import org.omg.CORBA.portable.OutputStream;
import org.omg.CORBA.portable.ResponseHandler;

public abstract class AdapterActivatorPOA extends Servant
	implements InvokeHandler, AdapterActivatorOperations
{

	public AdapterActivatorPOA()
	{
	}

	public AdapterActivator _this()
	{
		return AdapterActivatorHelper.narrow(_this_object());
	}

	public AdapterActivator _this(ORB orb)
	{
		return AdapterActivatorHelper.narrow(_this_object(orb));
	}

	public OutputStream _invoke(String opName, InputStream in, ResponseHandler rh)
	{
		throw new MARSHAL();
	}

	/**
	 * Reports the single repository id this servant supports, whatever POA and object id are
	 * passed.
	 */
	public String[] _all_interfaces(POA poa, byte objectId[])
	{
		return (new String[] {
			"IDL:omg.org/PortableServer/AdapterActivator:1.0"
		});
	}

	public abstract boolean unknown_adapter(POA poa, String s);
}
