package com.gallerel.corba.giop;

import com.gallerel.corba.IT_BiDirPolicy.BiDirIdGenerationPolicy;

import org.omg.CORBA.Policy;

/**
 * BiDirIdGenerationPolicy implementation
 * 
 */
class BiDirIdGenerationPolicyImpl extends org.omg.CORBA.LocalObject
		implements BiDirIdGenerationPolicy
{
	/**
	 * Create a bi-directional generation id policy
	 * 
	 * @param value The policy value
	 */
	BiDirIdGenerationPolicyImpl(short value)
	{
		m_value = value;
	}

	/**
	 * Get a string representation of the object
	 * 
	 * @return String representation of the object
	 */
	public String toString()
	{
		return new StringBuffer("BiDirIdGenerationPolicyImpl")
				.append("[")
				.append("value=")
				.append(m_value)
				.append("]")
				.toString();
	}

	/**
	 * Get a hash code for this instance
	 */
	public int hashCode()
	{
		return (int) m_value;
	}

	/**
	 * Test for equivalent instances
	 * 
	 * @param object
	 *            Other object to compare to this one
	 * @return True is the two objects are the same (ie; equivalent)
	 */
	public boolean equals(Object object)
	{
		boolean equal = false;
		// Compares by value so that any implementation with the same value counts as equal.
		if (object != null && object instanceof BiDirIdGenerationPolicy)
			if (object == this)
				equal = true;
			else
				equal = m_value == ((BiDirIdGenerationPolicy) object).value();
		return equal;
	}

	/**
	 * Get the bi-directional id generation policy value
	 * 
	 * @return The policy value
	 */
	public short value()
	{
		return m_value;
	}

	// Inherited from Policy:

	/**
	 * Get the policy type
	 * 
	 * @return The policy type
	 */
	public int policy_type()
	{
		return 1230266239;
	}

	/**
	 * Copy the policy
	 * 
	 * @return A copy of the policy
	 */
	public Policy copy()
	{
		// Instances are immutable and shared, so a copy returns this instance.
		return this;
	}

	/**
	 * Destroy the policy
	 */
	public void destroy()
	{
	}

	// Policy value
	private short m_value;
}
