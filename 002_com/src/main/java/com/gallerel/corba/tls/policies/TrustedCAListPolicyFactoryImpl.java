/*
 * Produces TrustedCAListPolicy objects for one protocol-specific policy type, either from an Any
 * holding a certificate list or from the configured list of certificate files. Equal policies are
 * shared through a FlyweightMap keyed by certificate list. A single reusable key object is filled
 * in and looked up while holding the map's lock. create is the map's factory callback and builds a
 * separate policy from a key's list and type. The configured default is built on the first
 * successful call and cached.
 */
package com.gallerel.corba.tls.policies;

import com.gallerel.common.flyweight.FlyweightFactory;
import com.gallerel.common.flyweight.FlyweightMap;
import com.gallerel.corba.IT_Certificate.CertError;
import com.gallerel.corba.IT_Certificate.X509Cert;
import com.gallerel.corba.IT_Certificate.X509CertListHelper;
import com.gallerel.corba.IT_Certificate.X509CertificateFactory;
import com.gallerel.corba.IT_Config.ConfigListHolder;
import com.gallerel.corba.IT_Config.Configuration;
import com.gallerel.corba.IT_Config.ConfigurationPackage.TypeMismatch;
import com.gallerel.corba.IT_Policy.PolicyFactory;
import com.gallerel.corba.IT_TLS_API.TrustedCAListPolicy;
import com.gallerel.corba.tls.TLSExceptionMessages;

import java.util.ArrayList;

import org.omg.CORBA.Any;
import org.omg.CORBA.BAD_TYPECODE;
import org.omg.CORBA.CompletionStatus;
import org.omg.CORBA.INITIALIZE;
import org.omg.CORBA.LocalObject;
import org.omg.CORBA.ORB;
import org.omg.CORBA.ORBPackage.InvalidName;
import org.omg.CORBA.Policy;
import org.omg.CORBA.PolicyError;

public class TrustedCAListPolicyFactoryImpl
	extends
		LocalObject
	implements
		PolicyFactory,
		FlyweightFactory
{
	private ORB					m_orb;
	private FlyweightMap		m_policy_table;
	/**
	 * Mutable lookup key shared by every call; it must only be set and used inside
	 * synchronized(m_policy_table).
	 */
	private TrustedCAListPolicyImpl			m_policy_key;
	/**
	 * Cached result of default_policy; once set, later calls return it without reading
	 * configuration.
	 */
	private TrustedCAListPolicy	m_default_policy;
	private int					m_protocol_specific_policy_type;
	private String				m_config_tag;
	private String				m_old_config_tag;

	public TrustedCAListPolicyFactoryImpl(
		ORB		orb,
		String	domain_name,
		int		protocol_specific_policy_type)
	{
		m_protocol_specific_policy_type = protocol_specific_policy_type;
		m_policy_table = new FlyweightMap(this);
		m_policy_key = new TrustedCAListPolicyImpl(protocol_specific_policy_type);
		m_orb = orb;

		// With domain "tls" the scoped tag is "policies:tls:trusted_ca_list_policy"; the old
		// unscoped tag is tried only if it is absent.
		m_config_tag =
			"policies:" + domain_name + ":trusted_ca_list_policy";
	
		m_old_config_tag =
			"policies:trusted_ca_list_policy";

	} // TrustedCAListPolicyFactoryImpl()

	public String toString()
	{
		return "TrustedCAListPolicyFactoryImpl";
	}

	public Policy
	get_policy(
		int	type,
		Any	any)
		throws PolicyError
	{
		// A wrong policy type and an Any that does not hold a certificate list both raise the same
		// PolicyError.
		if (type != m_protocol_specific_policy_type)
			throw new PolicyError((short) 2);

		X509Cert	a_list[] = null;

		try
		{
			a_list = X509CertListHelper.extract(any);
		}
		catch (BAD_TYPECODE e)
		{
			// Catch unmarshalling error to convert to
			// standard PolicyError exception
			throw new PolicyError((short) 2);
		}

		TrustedCAListPolicyImpl		policy;

		// The lock keeps another thread from overwriting m_policy_key between set and get.
		synchronized(m_policy_table)
		{
			m_policy_key.set(a_list, m_protocol_specific_policy_type);
			policy = (TrustedCAListPolicyImpl)m_policy_table.get(m_policy_key);
		}

		return policy;
	}

	public Policy
	default_policy(
		int					policy_type,
		Configuration		configuration,
		ORB					orb)
	{
        if (policy_type != m_protocol_specific_policy_type)
		{
			String s =
				TLSExceptionMessages.getMessage(
					"INVALID_POLICY_TYPE",
					new Object[]
					{
						"TrustedCAListPolicy",
						new Integer(policy_type),
						"TLS_TRUSTED_CA_LIST_POLICY"
							+ ".value"});
			throw new INITIALIZE(
				s,
				1230242058,
				CompletionStatus.COMPLETED_NO);
		}

		// Only the first call that finds a non-empty entry builds the default; the configuration
		// and orb arguments are ignored after that.
		if (m_default_policy == null)
		{
			String	config_entry[] = null;

			try
			{
				ConfigListHolder x = new ConfigListHolder();

				// A TypeMismatch on the scoped tag leaves the try block, so the old tag is not
				// consulted in that case.
				if (configuration.get_list(m_config_tag, x))
				{
					config_entry = x.value;
				}
				else if (configuration.get_list(m_old_config_tag, x))
				{
					config_entry = x.value;
				}
			}
			catch (TypeMismatch e)
			{
				;; // ignore; config entry is wrong type
			}

			if ((config_entry == null)
				|| (config_entry.length == 0))
			{
				// Nothing is cached here, so a later call reads the configuration again.
				return null;
			}

			X509CertificateFactory x509cert_factory = null;

			ArrayList				list_of_certs = new ArrayList(5);

			String s = null;

			try
			{
				// Resolves through the constructor's ORB, not the orb argument.
				org.omg.CORBA.Object object =
					m_orb.resolve_initial_references("IT_X509");
				x509cert_factory = (X509CertificateFactory)object;

				for (int i = 0; i < config_entry.length; i++)
				{
					// Remembers the current file name so that a CertError message can name the
					// entry that failed.
					s = config_entry[i];

					// One entry can hold several certificates; all of them are appended in
					// configuration order, so two entries of 2 and 3 certificates give a list of
					// 5.
					X509Cert[] a_list =
						x509cert_factory.load_x509_cert_list(config_entry[i]);

					for (int j = 0; j < a_list.length; j++)
						list_of_certs.add(a_list[j]);
				}
			}
			catch (InvalidName e)
			{
				String message =
					TLSExceptionMessages.getMessage(
						"UNABLE_TO_RESOLVE_INITIAL_REFERENCE",
						new Object[]
						{
							"IT_X509",
							"x509"});
				throw new INITIALIZE(
					message,
					1230242072,
					CompletionStatus.COMPLETED_NO);
			}
			catch (CertError e)
			{
				String message =
					TLSExceptionMessages.getMessage(
						"UNABLE_TO_LOAD_TRUSTED_CA",
						new Object[]
						{
							s, e.e.error_message});
				throw new INITIALIZE(
					message,
					1230242058,
					CompletionStatus.COMPLETED_NO);
			}

			X509Cert a_list[] = new X509Cert[list_of_certs.size()];

			for (int i = 0; i < list_of_certs.size(); i++)
				a_list[i] = (X509Cert)list_of_certs.get(i);

			synchronized(m_policy_table)
			{
				m_policy_key.set(a_list, m_protocol_specific_policy_type);
				m_default_policy =
					(TrustedCAListPolicyImpl)m_policy_table.get(m_policy_key);
			}
		}

		return (Policy)m_default_policy;
	}

	//
	// Implementation of FlyweightFactory
	//

	public Object
	create(Object key)
	{
		TrustedCAListPolicy	policy = null;

		// The key must implement TrustedCAListPolicy; the new policy takes the key's list and
		// type, so it is a different object from m_policy_key.
		policy = new TrustedCAListPolicyImpl(key);

		return policy;
	}
};
