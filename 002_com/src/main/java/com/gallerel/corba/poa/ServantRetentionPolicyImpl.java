package com.gallerel.corba.poa;

import org.omg.CORBA.LocalObject;
import org.omg.CORBA.Policy;
import org.omg.PortableServer.ServantRetentionPolicy;
import org.omg.PortableServer.ServantRetentionPolicyValue;

/**
 * implementation of ServantRetentionPolicy POA policy.
 */
public class ServantRetentionPolicyImpl  
	extends		LocalObject
	implements	ServantRetentionPolicy
{
	/**
	 * The type of policy.
	 */
	private ServantRetentionPolicyValue	m_value;

	/**
	 * Create a new ServantRetentionPolicyImpl value. (RETAIN)
	 * @see com.gallerel.corba.poa.POAImpl
	 * @see com.gallerel.corba.poa.ActiveObjectMap
	 */
	public ServantRetentionPolicyImpl()										{	m_value = ServantRetentionPolicyValue.RETAIN;	}

	/**
	 * Create a new ServantRetentionPolicyImpl value.
	 * @see com.gallerel.corba.poa.POAImpl
	 * @see com.gallerel.corba.poa.ActiveObjectMap
	 */
	public ServantRetentionPolicyImpl(ServantRetentionPolicyValue value)	{	m_value = value;			}

	/**
	 * Return Java String representation of policy type.
	 * @return the java.lang.String value
	 */
	public String toString()												{	return "ServantRetentionPolicyImpl[ServantRetentionPolicyValue=" + m_value.value() + "]";	}

	/**
	 * The hashCode method.
	 */
	public int hashCode()														{	return m_value.hashCode();								}

	/**
	 * The equals method.
	 */
	public boolean equals(Object other)
	{
		// Two policies are equal when both carry the same integer value, regardless of which
		// ServantRetentionPolicy implementation holds it.
		boolean equal = false;

		// A null or foreign argument falls through and the method returns false.
		if (other != null && other instanceof ServantRetentionPolicy)
		{
			if (other == this)	equal = true;
			else				equal = (this.m_value.value() == ((ServantRetentionPolicy) other).value().value());
		}

		// hashCode hashes the value object while equality uses its integer, so consistency depends
		// on the library sharing value instances for each integer.
		return equal;
    }

	//	methods implementing the Policy interface

	/**
	 * Returns the constant value representing the policy type.  These can
	 * be used in a switch statement to quickly determine the concrete type.
	 * @return the servant retention policy type (21).
	 */
	public int policy_type()	{	return 21;									}

	/**
	 * Method from interface Policy.  This Policy is immutable so just
	 * returns itself.
	 * @return the same object as is was being invoked on.
	 */
	public Policy copy()												{	return this;	}

	/**
	 * Method from interface Policy.  This Policy is immutable so
	 * destroy is a no-op.
	 */
	public void destroy()												{	}

	//	the ability to declare the value getter for concrete type

	/**
	 * Access the ServantRetentionPolicyValue value.
	 * @return the org.omg.PortableServer.ServantRetentionPolicyValue instance
	 * @see org.omg.PortableServer.ServantRetentionPolicyValue
	 */
	public ServantRetentionPolicyValue value()							{	return m_value;		}
};
