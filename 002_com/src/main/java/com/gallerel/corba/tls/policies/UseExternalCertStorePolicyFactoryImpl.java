/*
 * Builds the UseExternalCertStorePolicy for one fixed policy type number, either from a boolean in
 * an Any or from configuration. Both paths return one of the two shared instances from
 * UseExternalCertStorePolicyImpl.getInstance. The configured default is cached after the first
 * successful call. When the setting is enabled, the cert store protocol and provider entries must
 * both exist, or INITIALIZE is thrown. The constructor ignores domain_name, and the configuration
 * tag is fixed.
 */
package com.gallerel.corba.tls.policies;

import com.gallerel.corba.IT_Config.Configuration;
import com.gallerel.corba.IT_Config.ConfigurationPackage.TypeMismatch;
import com.gallerel.corba.IT_Policy.PolicyFactory;
import com.gallerel.corba.IT_TLS_API.UseExternalCertStorePolicy;
import com.gallerel.corba.tls.TLSExceptionMessages;

import org.omg.CORBA.Any;
import org.omg.CORBA.BAD_OPERATION;
import org.omg.CORBA.BooleanHolder;
import org.omg.CORBA.CompletionStatus;
import org.omg.CORBA.INITIALIZE;
import org.omg.CORBA.LocalObject;
import org.omg.CORBA.ORB;
import org.omg.CORBA.Policy;
import org.omg.CORBA.PolicyError;
import org.omg.CORBA.StringHolder;

public class UseExternalCertStorePolicyFactoryImpl
	extends
		LocalObject
	implements
		PolicyFactory
{
	/**
	 * Used when the Any or the configuration supplies no value.
	 */
	private static boolean USE_EXTERNAL_CERT_STORE_DEFAULT = false;

	private   UseExternalCertStorePolicy	m_default_policy;
	private	  String						m_config_tag =
			"policies:tls:use_external_cert_store";

	public UseExternalCertStorePolicyFactoryImpl(String domain_name)
	{
	} // UseExternalCertStorePolicyFactoryImpl()

	public String toString()
	{
		return "UseExternalCertStorePolicyFactoryImpl";
	}

	public Policy
	get_policy(
		int	type,
		Any	any)
		throws PolicyError
	{
		// This number equals what UseExternalCertStorePolicyImpl.policy_type returns.
		if (type != 1230266246)
			throw new PolicyError((short) 2);

		boolean	use_external_cert_store = USE_EXTERNAL_CERT_STORE_DEFAULT;

		try
		{
			// extract_boolean throws BAD_OPERATION when the Any does not hold a boolean, and that
			// becomes a PolicyError.
			use_external_cert_store = any.extract_boolean();
		}
		catch (BAD_OPERATION e)
		{
			throw new PolicyError((short) 2);
		}

		return (Policy)
			UseExternalCertStorePolicyImpl.getInstance(use_external_cert_store);
	}

	public Policy
	default_policy(
		int					policy_type,
		Configuration		configuration,
		ORB					orb)
	{
        if (policy_type != 1230266246)
		{
			String s =
				TLSExceptionMessages.getMessage(
					"INVALID_POLICY_TYPE",
					new Object[]
					{
						"UseExternalCertStorePolicy",
						new Integer(policy_type),
						"TLS_USE_EXTERNAL_CERT_STORE_POLICY"
							+ ".value"});

			
			throw new INITIALIZE(
				s,
				1230242058,
				CompletionStatus.COMPLETED_NO);
		}

		if (m_default_policy == null)
		{
			boolean use_external_cert_store =
				USE_EXTERNAL_CERT_STORE_DEFAULT;

			try
			{
				BooleanHolder x = new BooleanHolder();

				// An absent entry leaves the default, false.
				if (configuration.get_boolean(m_config_tag, x))
				{
					use_external_cert_store = x.value;
				}

				StringHolder y = new StringHolder();

				// An external cert store needs both protocol and provider configured.
				if (use_external_cert_store)
				{
					// Only presence is checked; the string read into y is discarded.
					if (! configuration.get_string(
						"plugins:atli2_tls:cert_store_protocol",
						y))
					{
						throw new INITIALIZE(
							"Config Entry "
							+ "'plugins:atli2_tls:cert_store_protocol' not "
							+ "specified.",
							1230242048,
							CompletionStatus.COMPLETED_NO);
					}

					if (! configuration.get_string(
						"plugins:atli2_tls:cert_store_provider",
						y))
					{
						throw new INITIALIZE(
							"Config Entry "
							+ "'plugins:atli2_tls:cert_store_provider' not "
							+ "specified.",
							1230242048,
							CompletionStatus.COMPLETED_NO);
					}


				}
			}
			catch (TypeMismatch e)
			{
				// Any type error, including one on the plugin entries, aborts without caching, so
				// the next call retries.
				throw new INITIALIZE(
					e.getMessage(),
					1230242058,
					CompletionStatus.COMPLETED_NO);
			}

			// Cached only after every check above has passed.
			m_default_policy =
					UseExternalCertStorePolicyImpl.getInstance(
						use_external_cert_store);
		}

		return (Policy)m_default_policy;
	}
}; // class UseExternalCertStorePolicyFactoryImpl
