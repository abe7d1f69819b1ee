package com.gallerel.corba.poa;

import org.omg.CORBA.LocalObject;
import org.omg.CORBA.Policy;
import org.omg.PortableServer.RequestProcessingPolicy;
import org.omg.PortableServer.RequestProcessingPolicyValue;

/**
 * implementation of RequestProcessingPolicy POA policy.
 */
public class RequestProcessingPolicyImpl  
	extends		LocalObject
	implements	RequestProcessingPolicy
{
	/**
	 * The type of policy.
	 */
	private RequestProcessingPolicyValue	m_value;

	/**
	 * Create a new RequestProcessingPolicyImpl value. (USE_ACTIVE_OBJECT_MAP_ONLY)
	 */
	public RequestProcessingPolicyImpl()	{	m_value = RequestProcessingPolicyValue.USE_ACTIVE_OBJECT_MAP_ONLY;	}

	/**
	 * Create a new RequestProcessingPolicyImpl value. 
	 */
	public RequestProcessingPolicyImpl(RequestProcessingPolicyValue value)	{	m_value = value;	}

	/**
	 * Return Java String representation of policy type.
	 * @return the java.lang.String value
	 */
	public String toString()	{	return "RequestProcessingPolicyImpl[RequestProcessingPolicyValue=" + m_value.value() + "]";	}

	/**
	 * The hashCode method.
	 */
	public int hashCode()			{	return m_value.hashCode();	}

	/**
	 * The equals method.
	 */
	public boolean equals(Object other)
	{
		// Two policies are equal when both carry the same integer value, so instances from
		// different implementations of RequestProcessingPolicy can compare equal.
		boolean equal = false;

		// The instanceof test is false for null, so the null check only makes the intent explicit;
		// a non-policy argument yields false.
		if (other != null && other instanceof RequestProcessingPolicy)
		{
			if (other == this)	equal = true;
			else				equal = (this.m_value.value() == ((RequestProcessingPolicy) other).value().value());
		}

		// hashCode uses the value object itself while equals compares its integer, so equal
		// policies hash alike only if the library returns shared value instances for each integer.
		return equal;
    }

	//	methods implementing the Policy interface

	/**
	 * Returns the constant value representing the policy type.  These can
	 * be used in a switch statement to quickly determine the concrete type.
	 * @return the request processing policy type (22).
	 */
	public int policy_type()	{	return 22;									}


	/**
	 * Method from interface Policy.  This Policy is immutable so just
	 * returns itself.
	 * @return the same object as is was being invoked on.
	 */
	public Policy copy()		{	return this;	}

	/**
	 * Method from interface Policy.  This Policy is immutable so
	 * destroy is a no-op.
	 */
	public void destroy()		{}

	//	the ability to declare the value getter for concrete type

	/**
	 * Access the RequestProcessingPolicyValue value.
	 * @return the org.omg.PortableServer.RequestProcessingPolicyValue instance
	 * @see org.omg.PortableServer.RequestProcessingPolicyValue
	 */
	public RequestProcessingPolicyValue value()				{	return m_value;	}
};
