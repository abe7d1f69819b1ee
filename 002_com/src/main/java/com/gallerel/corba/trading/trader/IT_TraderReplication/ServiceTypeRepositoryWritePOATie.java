/*
 * Tie servant that lets an object which does not extend the skeleton serve requests. The inherited
 * dispatch calls the four operations here, and each forwards its arguments unchanged to the held
 * delegate, returning or throwing whatever the delegate does. An optional POA given at
 * construction overrides the default POA.
 */
package com.gallerel.corba.trading.trader.IT_TraderReplication;

import org.omg.CosTrading.DuplicatePropertyName;
import org.omg.CosTrading.IllegalPropertyName;
import org.omg.CosTrading.IllegalServiceType;
import org.omg.CosTrading.UnknownServiceType;
import org.omg.CosTradingRepos.ServiceTypeRepositoryPackage.AlreadyMasked;
import org.omg.CosTradingRepos.ServiceTypeRepositoryPackage.DuplicateServiceTypeName;
import org.omg.CosTradingRepos.ServiceTypeRepositoryPackage.HasSubTypes;
import org.omg.CosTradingRepos.ServiceTypeRepositoryPackage.IncarnationNumber;
import org.omg.CosTradingRepos.ServiceTypeRepositoryPackage.InterfaceTypeMismatch;
import org.omg.CosTradingRepos.ServiceTypeRepositoryPackage.NotMasked;
import org.omg.CosTradingRepos.ServiceTypeRepositoryPackage.PropStruct;
import org.omg.CosTradingRepos.ServiceTypeRepositoryPackage.ServiceTypeExists;
import org.omg.CosTradingRepos.ServiceTypeRepositoryPackage.ValueTypeRedefinition;

public class ServiceTypeRepositoryWritePOATie extends ServiceTypeRepositoryWritePOA
{
	// Constructor
	public ServiceTypeRepositoryWritePOATie(
		ServiceTypeRepositoryWriteOperations delegate)
	{
		_delegate = delegate;
	}

	// Constructor
	public ServiceTypeRepositoryWritePOATie(
		ServiceTypeRepositoryWriteOperations delegate, org.omg.PortableServer.POA poa)
	{
		// Stores the POA that _default_POA returns instead of the inherited default.
		_delegate = delegate;
		_poa = poa;
	}

	public ServiceTypeRepositoryWriteOperations _delegate()
	{
		return _delegate;
	}

	/**
	 * Replaces the target for all later requests; a delegate must be set before any operation
	 * arrives, since each forwarding method dereferences it.
	 */
	public void _delegate(ServiceTypeRepositoryWriteOperations delegate)
	{
		_delegate = delegate;
	}

	public org.omg.PortableServer.POA _default_POA()
	{
		if (_poa != null)
		{
			return _poa;
		}
		else
		{
			// With no POA supplied, falls back to the Servant base's default.
			return super._default_POA();
		}
	}

	public IncarnationNumber add_type(String name, String if_name, PropStruct[] props,
		String[] super_types) throws IllegalServiceType, ServiceTypeExists, InterfaceTypeMismatch,
		IllegalPropertyName, DuplicatePropertyName, ValueTypeRedefinition, UnknownServiceType,
		DuplicateServiceTypeName
	{
		return _delegate.add_type(name, if_name, props, super_types);
	}

	public void remove_type(String name) throws IllegalServiceType, UnknownServiceType,
		HasSubTypes
	{
		_delegate.remove_type(name);
	}

	public void mask_type(String name) throws IllegalServiceType, UnknownServiceType,
		AlreadyMasked
	{
		_delegate.mask_type(name);
	}

	public void unmask_type(String name) throws IllegalServiceType, UnknownServiceType, NotMasked
	{
		_delegate.unmask_type(name);
	}

	// Class Fields
	private ServiceTypeRepositoryWriteOperations _delegate;

	private org.omg.PortableServer.POA _poa;
}
