/*
 * Lets an object that only implements EventChannelFactoryOperations serve requests: the tie
 * inherits request dispatch from EventChannelFactoryPOA and forwards each of the three operations
 * to the held delegate, which can be replaced at runtime.
 */
package org.omg.CosNotifyChannelAdmin;

import org.omg.CORBA.IntHolder;
import org.omg.CosNotification.Property;
import org.omg.CosNotification.UnsupportedAdmin;
import org.omg.CosNotification.UnsupportedQoS;
import org.omg.PortableServer.POA;

/**
*	Generated from IDL interface "EventChannelFactory"
*/
public class EventChannelFactoryPOATie
	extends EventChannelFactoryPOA
{
	private EventChannelFactoryOperations _delegate;

	private POA _poa;
	public EventChannelFactoryPOATie(EventChannelFactoryOperations delegate) {
		_delegate = delegate;
	}
	public EventChannelFactoryPOATie(EventChannelFactoryOperations delegate, POA poa) {
		_delegate = delegate;
		_poa = poa;
	}
	/**
	 * Returns the POA supplied at construction; with the one-argument constructor _poa stays null
	 * and the inherited default is used.
	 */
	public POA _default_POA() {
		if (_poa != null)
			return _poa;
		else
			return super._default_POA();
	}
	public EventChannelFactoryOperations _delegate() {
		return _delegate;
	}
	public void _delegate(EventChannelFactoryOperations delegate) {
		_delegate = delegate;
	}
	public EventChannel create_channel(Property[] initial_qos,Property[] initial_admin,IntHolder id)
		throws UnsupportedQoS,UnsupportedAdmin  {
		return _delegate.create_channel(initial_qos,initial_admin,id);
	}

	public int[] get_all_channels()  {
		return _delegate.get_all_channels();
	}

	public EventChannel get_event_channel(int id)
		throws ChannelNotFound  {
		return _delegate.get_event_channel(id);
	}

}
