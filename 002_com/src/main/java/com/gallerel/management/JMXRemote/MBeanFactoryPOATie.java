package com.gallerel.management.JMXRemote;

import org.omg.PortableServer.POA;

/**
 * Tie servant for MBeanFactory: every operation, inherited MBean ones included, is forwarded
 * unchanged to the delegate.
 */
public class MBeanFactoryPOATie
	extends MBeanFactoryPOA
{
	//Instance variables

	private MBeanFactoryOperations _delegate;

	/**
	 * Optional POA; when null, the default POA of the base servant is used.
	 */
	private POA _poa;
	// Constructors

	public MBeanFactoryPOATie( MBeanFactoryOperations delegate )
	{
		this._delegate = delegate;
	}

	public MBeanFactoryPOATie( MBeanFactoryOperations delegate, POA poa )
	{
		this._delegate = delegate;
		this._poa = poa;
	}

	public MBeanFactoryOperations _delegate()
	{
		return this._delegate;
	}

	/**
	 * Replacing the delegate retargets calls that come later without reactivating the servant.
	 */
	public void _delegate( MBeanFactoryOperations delegate )
	{
		this._delegate = delegate;
	}

	public POA _default_POA()
	{
		// The POA passed at construction takes precedence over the inherited default.
		if ( _poa != null )
			return _poa;
		else
			return super._default_POA();
	}

	// Implementation of operations from IDL interface

	/**
	 * Get the class of the MBean
	 * @return the class name
	 */
	public String class_name()
	{
		return this._delegate.class_name();
	}

	/**
	 * Get the domain of the MBean
	 * @return a particular domain
	 */
	public String domain()
	{
		return this._delegate.domain();
	}

	/**
	 * The identity of the MBean
	 * @return a string representation of the Mbeans identity
	 */
	public String identity()
	{
		return this._delegate.identity();
	}

	/**
	 * Destroy this Bean
	 */
	public void destroy()
		throws com.gallerel.management.JMXRemote.ManagementException
	{
		// A ManagementException from the delegate goes back to the caller as a user exception.
		this._delegate.destroy();
	}

	/**
	 * Test for "same" object equality - relax the normal concept of equality here
	 * @param other the object to test against 
	 */
	public boolean _equals( com.gallerel.management.JMXRemote.MBean other )
		throws com.gallerel.management.JMXRemote.ManagementException
	{
		// Equality is decided by the delegate, not by comparing references.
		return this._delegate._equals( other );
	}

	/**
	 * Provide a broadcaster for this MBean
	 * @return a broadcaster
	 */
	public com.gallerel.management.JMXRemote.NotificationBroadcaster broadcaster()
	{
		return this._delegate.broadcaster();
	}

	/**
	 * Provide a listener for this bean
	 * @return a listener
	 */
	public com.gallerel.management.JMXRemote.NotificationListener listener()
	{
		return this._delegate.listener();
	}

	/**
	 * Provide a filter for this bean
	 * @return a filter
	 */
	public com.gallerel.management.JMXRemote.NotificationFilter filter()
	{
		return this._delegate.filter();
	}

	/**
	 * return an XML string with the metadata describing this bean
	 * @return the XML describing the bean in ModelMBeanInfoSupport format
	 */
	public String get_XML_description()
		throws com.gallerel.management.JMXRemote.ManagementException
	{
		return this._delegate.get_XML_description();
	}

	/**
	 * Get the names of all attributes
	 * @return an array of strings with the list of attribute names
	 */
	public String[] attribute_list()
	{
		return this._delegate.attribute_list();
	}

	/**
	 * Produce a list of all attributes in a single call
	 * @return a list of attributes
	 */
	public NameAttrValue[] managed_attributes()
	{
		return this._delegate.managed_attributes();
	}

	/**
	 * Get the value of a given attribute by name
	 * @param attr_name the name of the attribute
	 * @return the value of the named attribute
	 */
	public com.gallerel.management.JMXRemote.AttributeType get_managed_attribute( String attr_name )
		throws com.gallerel.management.JMXRemote.ManagementException
	{
		return this._delegate.get_managed_attribute( attr_name );
	}

	/**
	 * Set the value of a given attribute by name
	 * @param attr_name the name of the attribute
	 * @param value the value of the named attribute
	 */
	public void set_managed_attribute(
		String attr_name, 
		com.gallerel.management.JMXRemote.AttributeType value
		)
		throws com.gallerel.management.JMXRemote.ManagementException
	{
		this._delegate.set_managed_attribute( attr_name, value );
	}

	/**
	 * Get the properties of a given attribute by name
	 * @param attr_name the name of the attribute
	 * @return an array of name value pairs describing the attribute
	 */
	public NameAttrValue[] get_attribute_properties( String attr_name )
		throws com.gallerel.management.JMXRemote.ManagementException
	{
		return this._delegate.get_attribute_properties( attr_name );
	}

	/**
	 * Invoke a method on a given bean
	 * @param method_name the name of the method to invoke
	 * @param arguments an array of name/value pair that describe the arguments
	 * @param inOutParams holder for an array of name value pairs representing all inout and out parameters
	 * @return the value returned by the method
	 */
	public com.gallerel.management.JMXRemote.AttributeType invoke_method(
		String method_name, 
		NameAttrValue[] arguments, 
		NAVListHolder inOutParams
		)
		throws com.gallerel.management.JMXRemote.ManagementException
	{
		// Out and inout results come back through the delegate filling inOutParams.
		return this._delegate.invoke_method( method_name, arguments, inOutParams );
	}

	/**
	 * Get the CORBA reference to any adapater implementing an interface with the given class name
	 * @param class_name the name of the class implementing the interface
	 * @return a CORBA reference to the interface
	 */
	public org.omg.CORBA.Object get_named_interface( String class_name )
		throws com.gallerel.management.JMXRemote.ManagementException
	{
		return this._delegate.get_named_interface( class_name );
	}

	/**
	 * @return a factory for creating RefObjAttribute objects
	 */
	public com.gallerel.management.JMXRemote.RefFactory ref_factory()
	{
		return this._delegate.ref_factory();
	}

	/**
	 * @return a factory for creating Map objects
	 */
	public com.gallerel.management.JMXRemote.MapFactory map_factory()
	{
		return this._delegate.map_factory();
	}

	/**
	 * @return a factory for creating Set objects
	 */
	public com.gallerel.management.JMXRemote.SetFactory set_factory()
	{
		return this._delegate.set_factory();
	}

	/**
	 * @return a factory for creating Enumerated objects
	 */
	public com.gallerel.management.JMXRemote.EnumeratedFactory enum_factory()
	{
		return this._delegate.enum_factory();
	}

	/**
	 * @return a factory for creating List objects
	 */
	public com.gallerel.management.JMXRemote.ListFactory list_factory()
	{
		return this._delegate.list_factory();
	}

	/**
	 * Asks the factory to create a new managed bean
	 * @param class_name name of the class to construct
	 * @param domain the domain to constuct the bean in
	 * @param identity an intial identity for the bean - may be an empty string
	 * @param parameters an array of name value pairs with the arguments to the constructor
	 * @return a new bean
	 */
	public com.gallerel.management.JMXRemote.MBean create( 
		String class_name, 
		String domain, 
		String identity, 
		com.gallerel.management.JMXRemote.NameAttrValue[] parameters
		)
		throws com.gallerel.management.JMXRemote.ManagementException
	{
		// Null delegate results are still written as null references in the reply.
		return this._delegate.create( class_name, domain, identity, parameters );
	}

	/**
	 * Asks the factory to create a new managed bean
	 * @param class_name the name of the classs to construct
	 * @param domain the domain to constuct the bean in
	 * @param identity an intial identity for the bean - may be an empty string
	 * @param loader the name from the agent that contains the class loader
	 * @param parameters an array of name value pairs with the arguments to the constructor
	 * @return a new bean
	 */
	public com.gallerel.management.JMXRemote.MBean create_from_loader( 
		String class_name, 
		String domain, 
		String identity, 
		String loader, 
		com.gallerel.management.JMXRemote.NameAttrValue[] parameters
		)
		throws com.gallerel.management.JMXRemote.ManagementException
	{
		return this._delegate.create_from_loader( class_name, domain, identity, loader, parameters );
	}

}
