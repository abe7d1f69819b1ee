/*
 * Holds a certificate array as a policy and serves as its own flyweight key. set stores the array
 * and precomputes the hash, and equals compares element by element against any
 * TrustedCAListPolicy. This lets the factory's reusable key match cached instances. It is neither
 * client-binding nor interceptor based, and copy and destroy do no work.
 */
package com.gallerel.corba.tls.policies;

import com.gallerel.corba.IT_Certificate.X509Cert;
import com.gallerel.corba.IT_GIOP_Binding.MessageInterceptorPolicyBase;
import com.gallerel.corba.IT_Policy.ClientPolicyBase;
import com.gallerel.corba.IT_TLS_API.TrustedCAListPolicy;
import com.gallerel.corba.tls.cert.CertHelper;

class TrustedCAListPolicyImpl extends org.omg.CORBA.LocalObject implements TrustedCAListPolicy, ClientPolicyBase, MessageInterceptorPolicyBase
{
	private X509Cert[] 	m_trusted_ca_list;
	private int 		m_hashCode;

	/**
	 * Leaves the list null and the hash 0 until set is called; the factory uses such an object as
	 * its lookup key.
	 */
	TrustedCAListPolicyImpl()
	{
	}

	TrustedCAListPolicyImpl(X509Cert[] trusted_cas)
	{
		set(trusted_cas);
	}

	TrustedCAListPolicyImpl(Object object)
	{
		set(((TrustedCAListPolicy)object).trusted_ca_list());
	}

	public String toString()
	{
		StringBuffer str = new StringBuffer(1024);
		
		str.append("Trusted CA List\n{\n  ");
		for ( int i=0; i<m_trusted_ca_list.length; i++ )
		{
			str.append(CertHelper.bytearray_to_cert(m_trusted_ca_list[i].encoded_form()).toString());
			if ( i < (m_trusted_ca_list.length-1) )
			{
				str.append(",\n  ");
			}
		}
		str.append("\n"+"}\n");
		
		return str.toString();
	}

	public int hashCode()
	{
	  	return m_hashCode;
	}

	public boolean equals(Object obj)
	{
		boolean equal = false;
		if ( (obj != null) && (obj instanceof TrustedCAListPolicy) )
		{
			if ( obj != this )
			{
				X509Cert[] ca_list = ((TrustedCAListPolicy)obj).trusted_ca_list();

				// An unset list or a different length means unequal; the entries must then match
				// in the same order.
				if ( m_trusted_ca_list == null || ca_list.length != m_trusted_ca_list.length )
				{
					return false;
				}

				equal = true;				
				for ( int i=0; i<ca_list.length; i++ )
				{
					if ( !m_trusted_ca_list[i].equals(ca_list[i]) )
					{
						return false;
					}
				}
			}
			else
			{
				equal = true;
			}
		}
		
		return equal;
	}

	public X509Cert[] trusted_ca_list()
	{
		return m_trusted_ca_list;
	}

	public boolean client_binding_compatible()
	{
		return false;
	}

	public boolean requires_client_binding_support()
	{
		return false;
	}

	public boolean requires_message_interceptor_support()
	{
		return false;
	}
	
	public int policy_type()
	{
		return 1230266185;
	}

	protected void set(X509Cert[] array)
	{
		m_trusted_ca_list = array;

		// Cached here because the list is only replaced through set; the hash follows element
		// order, matching equals.
		m_hashCode = java.util.Arrays.asList(m_trusted_ca_list).hashCode();
	}

	/**
	 * Returns this policy itself rather than a copy.
	 */
	public org.omg.CORBA.Policy copy()
	{
		// Copies share the same array.
		return this;
	}

	/**
	 * Nothing to release.
	 */
	public void destroy()
	{
	}
}
