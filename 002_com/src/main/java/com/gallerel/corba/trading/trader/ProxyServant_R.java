/*
 * Serves the CosTrading Proxy interface as a thin front that forwards each call without checking
 * it. The three proxy-offer operations go straight to the ReplicaSet given at construction, so
 * their results and exceptions are whatever it produces. The interface getters and support flags
 * are answered by the AdminServant_R supplied later through setAdmin.
 */
package com.gallerel.corba.trading.trader;

import org.omg.CosTrading.Admin;
import org.omg.CosTrading.DuplicatePolicyName;
import org.omg.CosTrading.DuplicatePropertyName;
import org.omg.CosTrading.IllegalOfferId;
import org.omg.CosTrading.IllegalPropertyName;
import org.omg.CosTrading.IllegalServiceType;
import org.omg.CosTrading.InvalidLookupRef;
import org.omg.CosTrading.Link;
import org.omg.CosTrading.Lookup;
import org.omg.CosTrading.MissingMandatoryProperty;
import org.omg.CosTrading.Policy;
import org.omg.CosTrading.Property;
import org.omg.CosTrading.PropertyTypeMismatch;
import org.omg.CosTrading.Proxy;
import org.omg.CosTrading.ProxyPOA;
import org.omg.CosTrading.ProxyPackage.IllegalRecipe;
import org.omg.CosTrading.ProxyPackage.ProxyInfo;
import org.omg.CosTrading.ReadonlyDynamicProperty;
import org.omg.CosTrading.Register;
import org.omg.CosTrading.UnknownOfferId;
import org.omg.CosTrading.UnknownServiceType;
import org.omg.PortableServer.POA;

class ProxyServant_R extends ProxyPOA implements ProxyRead, ProxyWrite 
{
	/**
	 * Returned by _default_POA, so the reference built by _this() in proxy_if belongs to this POA.
	 */
	private POA m_poa;
	/**
	 * Null until setAdmin runs, so every getter that reads it throws NullPointerException if
	 * called before then.
	 */
	private AdminServant_R m_admin;
	private ReplicaSet m_replica_set;
	

	public ProxyServant_R(ReplicaSet rs, POA poa)
	{
		m_replica_set = rs;
		m_poa = poa;
	}

	public POA _default_POA()
	{
		return m_poa;
	}

	public void setAdmin(AdminServant_R admin)
	{
		m_admin = admin;
	}

	public Lookup lookup_if()
	{
		return m_admin.lookup_if();
	}

	public Register register_if()
	{
		return m_admin.register_if();
	}

	public Link link_if()
	{
		return m_admin.link_if();
	}

	public Proxy proxy_if()
	{
		// Unlike the other getters this does not go through m_admin, so it works before setAdmin
		// and yields this servant's own reference.
		return _this();
	}

	public Admin admin_if()
	{
		return  m_admin.admin_if();
	}

	public boolean supports_modifiable_properties()
	{
		return m_admin.supports_modifiable_properties();
	}

	public boolean supports_dynamic_properties()
	{
		return m_admin.supports_dynamic_properties();
	}

	public boolean supports_proxy_offers()
	{
		return m_admin.supports_proxy_offers();
	}

	public org.omg.CORBA.Object type_repos()
	{
		return m_admin.type_repos();
	}


	public ProxyInfo describe_proxy(
		String id
	)
		throws
			IllegalOfferId,
		UnknownOfferId,
		org.omg.CosTrading.ProxyPackage.NotProxyOfferId
	{
		// No id checks happen here; IllegalOfferId, UnknownOfferId and NotProxyOfferId can only
		// come from the replica set.
		return m_replica_set.describe_proxy(id);
	}



	public String export_proxy(
		Lookup target,
		String type,
		Property[] properties,
		boolean if_match_all,
		String recipe,
		Policy[] policies_to_pass_on
	)
		throws
			IllegalServiceType,
		UnknownServiceType,
		InvalidLookupRef,
		IllegalPropertyName,
		PropertyTypeMismatch,
		ReadonlyDynamicProperty,
		MissingMandatoryProperty,
		IllegalRecipe,
		DuplicatePropertyName,
		DuplicatePolicyName
	{
		// Arguments pass through unchanged, so checking the type, properties, recipe and policies
		// is left to the replica set.
		return m_replica_set.export_proxy(target, type, properties, if_match_all, recipe, policies_to_pass_on);
	}



	public void withdraw_proxy(
		String id
	)
		throws
			IllegalOfferId,
		UnknownOfferId,
		org.omg.CosTrading.ProxyPackage.NotProxyOfferId
	{
		m_replica_set.withdraw_proxy(id);
	}



}
