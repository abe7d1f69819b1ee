/*
 * Builds trusted-CA-list policies from two sources and hands out one shared instance per distinct
 * certificate list. get_policy takes the certificates from a caller's Any, while default_policy
 * reads certificate files named in configuration and loads them through the ORB's X509 certificate
 * factory. Both look up the result in a FlyweightMap built with this factory, so equal lists map
 * to one cached policy, and create builds new instances from a lookup key. The single mutable key
 * object is shared by both paths, so setting it and looking it up must happen together under the
 * map's lock.
 */
package com.gallerel.corba.tls.policies;

import com.gallerel.common.flyweight.FlyweightFactory;
import com.gallerel.common.flyweight.FlyweightMap;
import com.gallerel.corba.IT_Certificate.CertError;
import com.gallerel.corba.IT_Certificate.X509Cert;
import com.gallerel.corba.IT_Certificate.X509CertListHelper;
import com.gallerel.corba.IT_Certificate.X509CertificateFactory;
import com.gallerel.corba.IT_Certificate.X509CertificateFactoryOperations;
import com.gallerel.corba.IT_Config.ConfigListHolder;
import com.gallerel.corba.IT_Config.Configuration;
import com.gallerel.corba.IT_Config.ConfigurationPackage.TypeMismatch;
import com.gallerel.corba.IT_Policy.PolicyFactory;
import com.gallerel.corba.IT_TLS_API.TrustedCAListPolicy;
import com.gallerel.corba.tls.TLSExceptionMessages;

import java.util.ArrayList;

import org.omg.CORBA.BAD_TYPECODE;
import org.omg.CORBA.ORB;
import org.omg.CORBA.ORBPackage.InvalidName;

/** 
 *  Factory for the proprietary TrustedCAListPolicy.
 *
 *	This policy allows users to specify a list of trusted CA certificates for use
 *	with the TLS transport.
 */
public class TrustedCAListPolicyFactoryImpl extends org.omg.CORBA.LocalObject implements PolicyFactory, FlyweightFactory
{
	/*
	 *	The ORB instance associated 
	 */
	private ORB   m_orb                  = null;
	/*
	 *	Table containing allocated security policy instances (cache)
	 */
	private FlyweightMap 	 m_policy_table = new FlyweightMap(this);
	/**
	 * One reusable lookup key, reset before every lookup; changing it outside the m_policy_table
	 * lock would let concurrent callers overwrite each other's list before the get.
	 */
	private TrustedCAListPolicyImpl m_policy_key   = new TrustedCAListPolicyImpl();
	/*
	 *	The current TrustedCAListPolicy (for quick reference later)
	 */
	private TrustedCAListPolicy    m_default_policy = null;
	/**
	 * Domain-specific tag, tried before the older domain-less tag; for domain "d1" it becomes
	 * "policies:d1:trusted_ca_list_policy".
	 */
	private String			  m_config_tag = null;
	private String			  m_old_config_tag = null;

	/**
	 * Construct a TrustedCAListPolicyFactoryImpl object.
	 *
	 */
	public TrustedCAListPolicyFactoryImpl(ORB orb, String domain_name)
	{
		m_orb = orb;
		m_config_tag = "policies:"+domain_name+":trusted_ca_list_policy";
		m_old_config_tag = "policies:trusted_ca_list_policy";
	}

	public String toString()
	{
		return "TrustedCAListPolicyFactoryImpl";
	}

	public org.omg.CORBA.Policy get_policy(int policy_type, org.omg.CORBA.Any val) throws org.omg.CORBA.PolicyError
	{
		// Any policy type other than this factory's own number is rejected with BAD_POLICY_TYPE.
		if ( policy_type != 1230266185 )
		{
			throw new org.omg.CORBA.PolicyError(org.omg.CORBA.BAD_POLICY_TYPE.value);
		}

		TrustedCAListPolicyImpl	policy_impl = null;
		X509Cert[] 			 ca_list     = null;

		try
		{
			// An Any that does not hold a certificate list raises BAD_TYPECODE, which is reported
			// to the caller as BAD_POLICY_TYPE as well.
			ca_list = X509CertListHelper.extract(val);
		}
		catch ( BAD_TYPECODE e )
		{
			throw new org.omg.CORBA.PolicyError(org.omg.CORBA.BAD_POLICY_TYPE.value);
		}

		synchronized(m_policy_table)
		{
			// The key just holds the caller's array reference, so the result is whichever cached
			// policy equals it element by element.
			m_policy_key.set(ca_list);
			policy_impl = (TrustedCAListPolicyImpl)m_policy_table.get(m_policy_key);
		}

		return policy_impl;
	}

	public org.omg.CORBA.Policy default_policy(int policy_type, Configuration cfg, ORB orb)
	{
		if ( policy_type != 1230266185 )
		{
			String msg = TLSExceptionMessages.getMessage("INVALID_POLICY_TYPE",
				new Object[]{ "TrustedCAListPolicy",
				new Integer(policy_type),
				"TLS_TRUSTED_CA_LIST_POLICY.value" });
			throw new org.omg.CORBA.INITIALIZE( msg, 1230242058, org.omg.CORBA.CompletionStatus.COMPLETED_NO);
		}

		// The loaded default is kept for later calls; a null result is not kept, so configuration
		// is read again next time.
		if ( m_default_policy == null )
		{
			String[] 	 file_list = null;
			ConfigListHolder holder    = null;
			try
			{
				holder = new ConfigListHolder();
				// get_list reports whether the entry exists; a TypeMismatch is swallowed, leaving
				// file_list null so the method returns null.
				if ( cfg.get_list(m_config_tag, holder) )
				{
			    		file_list = holder.value; 
				}
				else if ( cfg.get_list(m_old_config_tag, holder) )
				{
			    		file_list = holder.value; 
				}
			} 
			catch( TypeMismatch tm )
			{
			}
			if ( (file_list != null) && (file_list.length != 0) )
			{
				X509CertificateFactoryOperations fac       = null;
		    			ArrayList		       ca_list   = new ArrayList(5);
				String			       cert_file = null;

				try
				{
		        			fac = (X509CertificateFactory)m_orb.resolve_initial_references("IT_X509");						
					for ( int i=0; i<file_list.length; i++ )
					{
						// Remembered so the error message can name the file that failed; one bad
						// file aborts loading of all of them.
						cert_file = file_list[i];
						// A file may hold several certificates, and all are appended in file
						// order; files A with 2 certificates and B with 1 give an array of 3, A's
						// first.
						X509Cert[] certs = fac.load_x509_cert_list(file_list[i]);
						for( int j=0; j<certs.length; j++)
						    ca_list.add(certs[j]);

					}
				}
				catch ( InvalidName e )
				{
					String msg = TLSExceptionMessages.getMessage("UNABLE_TO_RESOLVE_INITIAL_REFERENCE",
						new Object[]{ "IT_X509","x509"});
					throw new org.omg.CORBA.INITIALIZE(msg, 1230242072, org.omg.CORBA.CompletionStatus.COMPLETED_NO);
				} 
				catch ( CertError e )
				{
					String msg = TLSExceptionMessages.getMessage("UNABLE_TO_LOAD_TRUSTED_CA",
						new Object[]{ cert_file,
						e.e.error_message});
					throw new org.omg.CORBA.INITIALIZE(msg, 1230242058, org.omg.CORBA.CompletionStatus.COMPLETED_NO);
				}
				X509Cert[] array = new X509Cert[ca_list.size()];
				for ( int i=0; i<ca_list.size(); i++)
				{
					array[i] = (X509Cert)ca_list.get(i);
				}
				// The same shared lookup as get_policy, so a default equal to a caller-supplied
				// list is the same instance.
				synchronized(m_policy_table)
				{
					m_policy_key.set(array);
					m_default_policy = (TrustedCAListPolicyImpl)m_policy_table.get(m_policy_key);
				}
			}
			else
			{
				return null;
			}
		}

		return m_default_policy;
	}

	public Object create(Object key)
	{
		// create an internal instance
		return new TrustedCAListPolicyImpl(key);
	}

}
