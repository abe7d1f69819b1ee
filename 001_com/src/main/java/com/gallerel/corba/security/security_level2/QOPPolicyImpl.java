package com.gallerel.corba.security.security_level2;

import org.omg.Security.QOP;
import org.omg.SecurityLevel2.QOPPolicy;

/**
 * The QOP policy
 */
class QOPPolicyImpl extends org.omg.CORBA.LocalObject
implements org.omg.SecurityLevel2.QOPPolicy,
    com.gallerel.corba.IT_Policy.ClientPolicyBase,
    com.gallerel.corba.IT_GIOP_Binding.MessageInterceptorPolicyBase

{

    /**
     * Instances are only built through the package constructor, which sets all fields.
     */
    private QOPPolicyImpl() {}

    /**
     * Constructor.
     */
    QOPPolicyImpl( QOP qop, String name, int hashCode )
    {
	m_qop = qop;
	m_name = name;
	m_hashCode = hashCode;
    }

    /**
     * Print this object in diag output.
     */
    public String toString()
    {
	return m_name;
    }

    /**
     * Return the hash code for this policy.
     */
    public int hashCode()
    {
	return m_hashCode;
    }

    /**
     * Return true if the specified object is a QOPPolicy
     * with the same protection strategy as <this>.
     */
    public boolean equals( Object other )
    {
	// Any QOPPolicy with the same QOP value counts as equal, even from another implementation,
	// which agrees with the fixed per-QOP hash codes.
	boolean result = false;
	if ( (other != null) && (other instanceof QOPPolicy) )
	{
	    if ( other == this )
	    {
		result = true;
	    }
	    else
	    {
		result =
		    (m_qop.value() == ((org.omg.SecurityLevel2.QOPPolicy)other).qop().value());
	    }
	}
	return result;
    }

    /**
     * Return an int indicating the policy type.
     */
    public int policy_type()
    {
	// Must equal the type the factory checks for in get_policy.
	return 15;
    }

    /**
     * Returns the same policy since the policy is immutable.
     */
    public org.omg.CORBA.Policy copy()
    {
	// Sharing this instance is fine because every field is only set at construction.
	return (org.omg.CORBA.Policy)this;
    }

    /**
     * This operation does not destroy anything since a policy
     * is a locality constrained object.
     */
    public void destroy() {
    }

    /**
     * Return the protection strategy.
     */
    public org.omg.Security.QOP qop()
    {
	return m_qop;
    }

    String name()
    {
	return m_name;
    }

    public boolean client_binding_compatible() {
        // This policy is never compatible with a client binding that already exists.
        return false;
    }

    public boolean requires_client_binding_support() {
        // Only SecQOPNoProtection needs no binding or interceptor support; every other level needs
        // both.
        return m_qop != QOP.SecQOPNoProtection;
    }

    public boolean requires_message_interceptor_support() {
        return m_qop != QOP.SecQOPNoProtection;
    }

    private QOP m_qop = null;
    private String m_name = null;
    private int m_hashCode = 0;
}
