/*
 * Adapts any InformationOperations implementation into a servant by inheriting from InformationPOA
 * and forwarding every operation to a held delegate, with arguments and return values untouched.
 * The delegate can be swapped after construction, and an optional POA supplied at construction
 * replaces the inherited default POA. Exceptions thrown by the delegate, including
 * ManagementException, propagate to the caller unchanged.
 */
package com.gallerel.management.IT_ManagementService;

import org.omg.PortableServer.POA;

public class InformationPOATie
	extends InformationPOA
{
	/**
	 * Target of every forwarded call; if it is null, each operation throws NullPointerException
	 * when invoked.
	 */
	private InformationOperations _delegate;

	/**
	 * Stays null when the one-argument constructor is used, which makes _default_POA fall back to
	 * the inherited choice.
	 */
	private POA _poa;
	public InformationPOATie(InformationOperations delegate)
	{
		_delegate = delegate;
	}
	/**
	 * Binds the servant to the given POA; passing null here behaves like the one-argument
	 * constructor.
	 */
	public InformationPOATie(InformationOperations delegate, POA poa)
	{
		_delegate = delegate;
		_poa = poa;
	}
	/**
	 * Returns the current delegate, which may differ from the constructor argument after
	 * _delegate(InformationOperations) has been called.
	 */
	public InformationOperations _delegate()
	{
		return _delegate;
	}
	/**
	 * Replaces the target for every call made afterwards; no other state changes.
	 */
	public void _delegate(InformationOperations delegate)
	{
		_delegate = delegate;
	}
	/**
	 * Prefers the POA given at construction; without one the inherited default is returned, so an
	 * object built with the single-argument constructor always takes the else branch.
	 */
	public POA _default_POA()
	{
		if (_poa != null)
		{
			return _poa;
		}
		else
		{
			return super._default_POA();
		}
	}
	/**
	 * Each method from here on passes its arguments straight to the delegate and returns its
	 * result, adding no checks or conversion of its own.
	 */
	public String[] list_registered_agents()
	{
		return _delegate.list_registered_agents();
	}

	public com.gallerel.management.JMXRemote.Agent get_agent(String agent_name)
	{
		return _delegate.get_agent(agent_name);
	}

	public String default_domain()
	{
		return _delegate.default_domain();
	}

	public String get_domain_info()
	{
		return _delegate.get_domain_info();
	}

	public String get_mbean_info(String obj_name)
	{
		return _delegate.get_mbean_info(obj_name);
	}

	public String get_meta_data(String obj_name)
	{
		return _delegate.get_meta_data(obj_name);
	}

	public String[] get_child_mbeans(String obj_name)
	{
		return _delegate.get_child_mbeans(obj_name);
	}

	public boolean has_child_mbeans(String obj_name)
	{
		return _delegate.has_child_mbeans(obj_name);
	}

	public com.gallerel.management.JMXRemote.NameAttrValue[] get_attributes(String obj_name)
	{
		return _delegate.get_attributes(obj_name);
	}

	public com.gallerel.management.JMXRemote.NameAttrValue[] set_attributes
		(
		String obj_name, 
		com.gallerel.management.JMXRemote.NameAttrValue[] attribute_values
		)
	{
		return _delegate.set_attributes(obj_name, attribute_values);
	}

	public com.gallerel.management.JMXRemote.NameAttrValue get_attribute(String obj_name, String attribute_name)
	{
		return _delegate.get_attribute(obj_name, attribute_name);
	}

	public void set_attribute(String obj_name, com.gallerel.management.JMXRemote.NameAttrValue attribute_value)
	{
		_delegate.set_attribute(obj_name, attribute_value);
	}

	public com.gallerel.management.JMXRemote.AttributeType invoke
		(
		String obj_name, 
		String method_name, 
		com.gallerel.management.JMXRemote.NameAttrValue[] in_parameters
		)
	{
		return _delegate.invoke(obj_name, method_name, in_parameters);
	}

	public String[] query_names(String obj_name, String query)
	{
		return _delegate.query_names(obj_name, query);
	}

	public boolean is_registered(String obj_name)
	{
		return _delegate.is_registered(obj_name);
	}

	public String[] get_filter_names()
	{
		return _delegate.get_filter_names();
	}

	public String create_filter_name()
	{
		return _delegate.create_filter_name();
	}

	public short get_default_event_severity(String filter_name)
	{
		return _delegate.get_default_event_severity(filter_name);
	}

	public void set_default_event_severity(String filter_name, short new_severity)
	{
		_delegate.set_default_event_severity(filter_name, new_severity);
	}

	public short get_filter_threshold(String filter_name)
	{
		return _delegate.get_filter_threshold(filter_name);
	}

	public void set_filter_threshold(String filter_name, short new_threshold)
	{
		_delegate.set_filter_threshold(filter_name, new_threshold);
	}

	public FilterDesc[] list_event_severity(String filter_name)
	{
		return _delegate.list_event_severity(filter_name);
	}

	public short get_event_severity(String filter_name, String event_name)
	{
		return _delegate.get_event_severity(filter_name, event_name);
	}

	public void set_event_severity(String filter_name, String event_name, short severity)
	{
		_delegate.set_event_severity(filter_name, event_name, severity);
	}

	public boolean remove_event_severity(String filter_name, String event_name)
	{
		return _delegate.remove_event_severity(filter_name, event_name);
	}

	/**
	 * The checked ManagementException declared here comes only from the delegate; this class
	 * neither throws nor catches it.
	 */
	public EventWrapper[] get_first_events(String filter_name, short number_of_events) throws com.gallerel.management.JMXRemote.ManagementException
	{
		return _delegate.get_first_events(filter_name, number_of_events);
	}

	public EventWrapper[] get_last_events(String filter_name, short number_of_events) throws com.gallerel.management.JMXRemote.ManagementException
	{
		return _delegate.get_last_events(filter_name, number_of_events);
	}

	public EventWrapper[] get_events_since
		(
		String filter_name, 
		String sequence_base, 
		long sequence_number, 
		short number_of_events
		) throws com.gallerel.management.JMXRemote.ManagementException
	{
		// All four arguments, including the long sequence number, pass through in their original
		// order.
		return _delegate.get_events_since(filter_name, sequence_base, sequence_number, number_of_events);
	}

	public void register_listener(String filter_name, EventListener event_listener) throws com.gallerel.management.JMXRemote.ManagementException
	{
		// The listener reference is handed to the delegate as received; this class keeps no record
		// of registered listeners.
		_delegate.register_listener(filter_name, event_listener);
	}

	public void unregister_listener(String filter_name) throws com.gallerel.management.JMXRemote.ManagementException
	{
		_delegate.unregister_listener(filter_name);
	}

}
