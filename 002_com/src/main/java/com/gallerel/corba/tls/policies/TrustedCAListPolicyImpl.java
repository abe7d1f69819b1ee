/*
 * A trusted CA list policy that also serves as the lookup key in its factory's flyweight table.
 * set stores the certificate array and policy type and caches a hash of the list. equals compares
 * certificate lists element by element, in order, and does not compare policy types. copy returns
 * the same object, so every holder shares one instance.
 */
package com.gallerel.corba.tls.policies;

import com.gallerel.corba.IT_Certificate.X509Cert;
import com.gallerel.corba.IT_GIOP_Binding.MessageInterceptorPolicyBase;
import com.gallerel.corba.IT_Policy.ClientPolicyBase;
import com.gallerel.corba.IT_TLS_API.TrustedCAListPolicy;
import com.gallerel.corba.tls.cert.CertHelper;

import java.util.Arrays;

import org.omg.CORBA.LocalObject;
import org.omg.CORBA.Policy;

class TrustedCAListPolicyImpl
	extends
		LocalObject
	implements
		TrustedCAListPolicy,
		ClientPolicyBase,
		MessageInterceptorPolicyBase
{
	private int				m_protocol_specific_policy_type;
	private X509Cert		m_trusted_ca_list[];
	/**
	 * Derived from m_trusted_ca_list; set updates both together, and hashCode relies on this.
	 */
	private int				m_hashCode;

	private TrustedCAListPolicyImpl()
	{
	}

	// Used by factory to initialize flyweight key.
	// The key is later completed by calling set().
	TrustedCAListPolicyImpl(int protocol_specific_policy_type)
	{
		m_protocol_specific_policy_type = protocol_specific_policy_type;
	}

	TrustedCAListPolicyImpl(X509Cert a_list[], int protocol_specific_policy_type)
	{
		set(a_list, protocol_specific_policy_type);
	}

	/**
	 * Used by the factory's create; a key that is not a TrustedCAListPolicy raises
	 * ClassCastException.
	 */
	TrustedCAListPolicyImpl(Object key)
	{
		set(
			((TrustedCAListPolicy)key).trusted_ca_list(),
			((TrustedCAListPolicy)key).policy_type());
	}

	public String
	toString()
	{
		StringBuffer s = new StringBuffer(1024);
		s.append("Trusted CA List\n{\n  ");

		for (int i = 0; i < m_trusted_ca_list.length; i++)
		{
			s.append(
				CertHelper.bytearray_to_cert(
				m_trusted_ca_list[i].encoded_form()).toString());

			if (i < (m_trusted_ca_list.length - 1))
				s.append(",\n  ");
		}

		s.append("\n}\n");
		return s.toString();
	}

	//
	// Key behaviour for the factory's flyweight table
	//

	public int
	hashCode()
	{
		return m_hashCode;
	}

	public boolean
	equals(Object o)
	{
		boolean                    result = false;

		if ((o != null) && (o instanceof TrustedCAListPolicy))
		{
			if (o != this)
			{
				X509Cert    list[] = ((TrustedCAListPolicy)o).trusted_ca_list();

				result = true;

				// The lengths are checked first so the element loop can't index past either array.
				if (list.length != m_trusted_ca_list.length)
				{
					return false;
				}

				for (int i = 0; i < list.length; i++)
				{
					// Order matters: the same certificates in a different order are unequal, which
					// matches the order-sensitive hash.
					if (! m_trusted_ca_list[i].equals(list[i]))
					{
						return false;
					}
				}
			}
			else
			{
				result = true;
			}
		}

		return(result);
	}

	public boolean
	client_binding_compatible()
	{
		return false;
	}

	public boolean
	requires_client_binding_support()
	{
		return false;
	}

	public boolean
	transport_compatible()
	{
		return true;
	}

	public boolean
	requires_message_interceptor_support()
	{
		return false;
	}

	//
	// Implementation of Policy 
	//

	public int
	policy_type()
	{
		return m_protocol_specific_policy_type;
	}

	protected void set(X509Cert a_list[], int protocol_specific_policy_type)
	{
		m_protocol_specific_policy_type = protocol_specific_policy_type;
		m_trusted_ca_list = a_list;
		// List.hashCode folds as 31*h + element hash starting from 1, so an empty array hashes to
		// 1.
		m_hashCode = (Arrays.asList(m_trusted_ca_list)).hashCode();
	}

	public Policy
	copy()
	{
		// Returns this instance, not a duplicate.
		return (Policy)this;
	}

	public void
	destroy()
	{
	}

	//
	// Implementation of TrustedCAListPolicy
	//

	public X509Cert[]
	trusted_ca_list()
	{
		// Returns the stored array itself, not a copy.
		return m_trusted_ca_list;
	}
};
