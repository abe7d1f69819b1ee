/*
 * A policy with two instances, ALLOW and DO_NOT_ALLOW, chosen by getInstance; the private
 * constructors keep other instances from being made in other classes. equals matches any
 * UseExternalCertStorePolicy with the same flag, and copy returns the shared instance itself.
 */
package com.gallerel.corba.tls.policies;

import com.gallerel.corba.IT_TLS_API.UseExternalCertStorePolicy;

import org.omg.CORBA.LocalObject;
import org.omg.CORBA.Policy;

class UseExternalCertStorePolicyImpl
	extends
		LocalObject
	implements
		UseExternalCertStorePolicy
{
	public static final UseExternalCertStorePolicy ALLOW =
		new UseExternalCertStorePolicyImpl(true);

	public static final UseExternalCertStorePolicy DO_NOT_ALLOW =
		new UseExternalCertStorePolicyImpl(false);

	static UseExternalCertStorePolicy getInstance(boolean use)
	{
		if (use)
			return ALLOW;
		else
			return DO_NOT_ALLOW;
	}

	private boolean	m_use;

	private UseExternalCertStorePolicyImpl(boolean use)
	{
		m_use = use;
	}

	private UseExternalCertStorePolicyImpl()
	{
	}

	public String
	toString()
	{
		String	s;

		if (m_use)
			s = "UseExternalCertStore: Yes";
		else
			s = "UseExternalCertStore: No";

		return s;
	}

	public int
	hashCode()
	{
		// Gives true 4 and false 2, so values that are equal by flag hash alike.
		return (m_use ? 4 : 2);
	}

	public boolean
	equals(Object o)
	{
		boolean result = false;

		if ((o != null) && (o instanceof UseExternalCertStorePolicy))
		{
			if (o == this)
			{
				result = true;
			}
			else
			{
				UseExternalCertStorePolicy p = (UseExternalCertStorePolicy)o;
				
				// Compares through the interface, so an implementation from another class with the
				// same flag is equal.
				if (m_use == p.use_external_cert_store())
				{
					result = true;
				}
			}
		}

		return (result);
	}

	//
	// Implementation of UseExternalCertStorePolicy
	//

	public boolean
	use_external_cert_store()
	{
		return m_use;
	}


	//
	// Implementation of Policy
	//

	public int
	policy_type()
	{
		// Fixed type number that the factory checks in both get_policy and default_policy.
		return 1230266246;
	}

	public Policy
	copy()
	{
		return (Policy)this;
	}

	public void
	destroy()
	{
	}
};
