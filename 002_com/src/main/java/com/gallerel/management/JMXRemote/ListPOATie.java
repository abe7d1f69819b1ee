/*
 * Tie servant that exports any ListOperations implementation through ListPOA's dispatch. Each
 * operation here forwards unchanged to the held delegate.
 */
package com.gallerel.management.JMXRemote;

import org.omg.PortableServer.POA;

public class ListPOATie extends ListPOA
{
	// delegate
	private ListOperations _delegate;

	private POA _poa;
	public ListPOATie(ListOperations delegate)
	{
		_delegate = delegate;
	}
	public ListPOATie(ListOperations delegate, POA poa)
	{
		_delegate = delegate;
		_poa = poa;
	}
	public ListOperations _delegate()
	{
		return _delegate;
	}
	/**
	 * A replacement delegate is used from the next dispatched call on. With a null delegate, every
	 * forwarded call throws NullPointerException.
	 */
	public void _delegate(ListOperations delegate)
	{
		_delegate = delegate;
	}
	/**
	 * The POA given to the constructor wins; without one, the servant default from the base class
	 * is used.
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
	public java.lang.String associated_attribute_name()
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

	public void release() throws ManagementException
	{
		_delegate.release();
	}

	public AttributeCollectionI list_elements() throws ManagementException
	{
		return _delegate.list_elements();
	}

	public int get_length()
	{
		return _delegate.get_length();
	}

	public void insert_at_index(int index, AttributeType new_elt) throws ManagementException
	{
		_delegate.insert_at_index(index,new_elt);
	}

	public void remove_from_index(int index) throws ManagementException
	{
		_delegate.remove_from_index(index);
	}

} // class ListPOATie
