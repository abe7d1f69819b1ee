/*
 * Lets any MapOperations object act as a Map servant without extending MapPOA. Each method,
 * including associated_attribute_name, associated_mbean, container and release, forwards its
 * arguments unchanged to the current delegate. Exceptions from the delegate pass straight through.
 */
package com.gallerel.management.JMXRemote;

import org.omg.PortableServer.POA;

public class MapPOATie
	extends MapPOA
{

	/**
	 * Replaceable through _delegate(MapOperations); calls made after a swap go to the new object.
	 */
	private MapOperations _delegate;

	/**
	 * Null when the one-argument constructor is used, which makes _default_POA fall back to the
	 * inherited choice.
	 */
	private POA _poa;
	public MapPOATie(MapOperations delegate)
	{
		_delegate = delegate;
	}
	public MapPOATie (MapOperations delegate, POA poa)
	{
		_delegate = delegate;
		_poa = poa;
	}
	public MapOperations _delegate()
	{
		return this._delegate;
	}
	public void _delegate(MapOperations delegate)
	{
		this._delegate = delegate;
	}
	public POA _default_POA()
	{
		if (_poa != null)
			return _poa;
		else
			return super._default_POA();
	}
			
	public String associated_attribute_name()
	{
		return _delegate.associated_attribute_name();
	}
			
	public MBean associated_mbean()
	{
		return _delegate.associated_mbean();
	}
			
	public ConstructedAttributeType container()
	{
		return _delegate.container();
	}
			
	public void release()
		throws
			ManagementException
	{
		_delegate.release();
	}
			
	public AttributeCollectionI get_keys()
	{
		return _delegate.get_keys();
	}
			
	public AttributeCollectionI get_values()
	{
		return _delegate.get_values();
	}
			
	public AttributeType get_element (
							AttributeType key)
		throws
			ManagementException
	{
		return _delegate.get_element (
						key);
	}
			
	public void add_element (
							AttributeType key, 
							AttributeType value)
		throws
			ManagementException
	{
		_delegate.add_element (
						key, 
						value);
	}
			
	public void remove_element (
							AttributeType key)
		throws
			ManagementException
	{
		_delegate.remove_element (
						key);
	}
			
}
