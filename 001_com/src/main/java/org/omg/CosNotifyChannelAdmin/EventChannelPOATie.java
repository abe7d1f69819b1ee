/*
 * Delegation-based servant: it inherits the name-based dispatch of EventChannelPOA but implements
 * every operation by forwarding to an EventChannelOperations object, so the implementation need
 * not extend the skeleton. The delegate can be replaced at any time through _delegate, and an
 * optional POA given at construction overrides the default POA.
 */
package org.omg.CosNotifyChannelAdmin;

import org.omg.CORBA.IntHolder;
import org.omg.CosNotification.NamedPropertyRangeSeqHolder;
import org.omg.CosNotification.Property;
import org.omg.CosNotification.UnsupportedAdmin;
import org.omg.CosNotification.UnsupportedQoS;
import org.omg.CosNotifyFilter.FilterFactory;
import org.omg.PortableServer.POA;

public class EventChannelPOATie
	extends EventChannelPOA
{

	/**
	 * Leaves __poa null, so _default_POA falls back to the superclass.
	 */
	public EventChannelPOATie(EventChannelOperations delegate)
	{
		__detail = delegate;
	}

	public EventChannelPOATie(EventChannelOperations delegate, POA poa)
	{
		__detail = delegate;
		__poa = poa;
	}

	/**
	 * Each operation passes its arguments unchanged to __detail and returns or throws whatever the
	 * delegate does; with a null delegate the call fails with NullPointerException.
	 */
	public EventChannelFactory MyFactory()
	{
		return __detail.MyFactory();
	}

	/**
	 * Returns the POA given to the constructor if there was one, otherwise Servant's default.
	 */
	public POA _default_POA()
	{
		if (__poa != null)
		{
			return __poa;
		}
		else
		{
			return super._default_POA();
		}
	}

	public EventChannelOperations _delegate()
	{
		return __detail;
	}

	/**
	 * Replaces the delegate; every later call, including those dispatched through _invoke, goes to
	 * the new object.
	 */
	public void _delegate(EventChannelOperations delegate)
	{
		__detail = delegate;
	}

	public ConsumerAdmin default_consumer_admin()
	{
		return __detail.default_consumer_admin();
	}

	public FilterFactory default_filter_factory()
	{
		return __detail.default_filter_factory();
	}

	public SupplierAdmin default_supplier_admin()
	{
		return __detail.default_supplier_admin();
	}

	public void destroy()
	{
		__detail.destroy();
	}

	public org.omg.CosEventChannelAdmin.ConsumerAdmin for_consumers()
	{
		return __detail.for_consumers();
	}

	public org.omg.CosEventChannelAdmin.SupplierAdmin for_suppliers()
	{
		return __detail.for_suppliers();
	}

	public Property[] get_admin()
	{
		return __detail.get_admin();
	}

	public int[] get_all_consumeradmins()
	{
		return __detail.get_all_consumeradmins();
	}

	public int[] get_all_supplieradmins()
	{
		return __detail.get_all_supplieradmins();
	}

	public ConsumerAdmin get_consumeradmin(int id) throws AdminNotFound
	{
		return __detail.get_consumeradmin(id);
	}

	public Property[] get_qos()
	{
		return __detail.get_qos();
	}

	public SupplierAdmin get_supplieradmin(int id) throws AdminNotFound
	{
		return __detail.get_supplieradmin(id);
	}

	public ConsumerAdmin new_for_consumers(InterFilterGroupOperator op, IntHolder id)
	{
		return __detail.new_for_consumers(op, id);
	}

	public SupplierAdmin new_for_suppliers(InterFilterGroupOperator op, IntHolder id)
	{
		return __detail.new_for_suppliers(op, id);
	}

	public void set_admin(Property[] admin) throws UnsupportedAdmin
	{
		__detail.set_admin(admin);
	}

	public void set_qos(Property[] qos) throws UnsupportedQoS
	{
		__detail.set_qos(qos);
	}

	public void validate_qos(Property[] required_qos, NamedPropertyRangeSeqHolder available_qos) throws UnsupportedQoS
	{
		__detail.validate_qos(required_qos, available_qos);
	}

	/**
	 * Target of every forwarded call, set by either constructor or by
	 * _delegate(EventChannelOperations).
	 */
	private EventChannelOperations __detail;
	private POA __poa;
}
