/*
 * Implements a certificate-constraints policy as an array of constraint strings plus a
 * protocol-specific policy type. It keeps a hash of the strings so that instances can serve as
 * keys in the factory's flyweight map. Stored instances are built through the copy constructor or
 * the array constructor, which both go through initialise. The factory's reusable key is updated
 * through set, which also recomputes the hash. equals and hashCode compare the strings in order
 * and ignore the policy type.
 */
package com.gallerel.corba.tls.policies;

import com.gallerel.corba.IT_GIOP_Binding.MessageInterceptorPolicyBase;
import com.gallerel.corba.IT_Policy.ClientPolicyBase;
import com.gallerel.corba.IT_TLS_API.CertConstraintsPolicy;

import java.util.Arrays;

import org.omg.CORBA.LocalObject;
import org.omg.CORBA.Policy;

/**
 * Implementation of CertConstraintsPolicy.
 */
class CertConstraintsPolicyImpl extends LocalObject
                                implements CertConstraintsPolicy,
                                           ClientPolicyBase,
                                           MessageInterceptorPolicyBase
{
    private int             m_protocol_specific_policy_type;
    private String[]        m_constraints;
    /**
     * Cached list hash of m_constraints, refreshed whenever the constraints are assigned, so
     * hashCode never recomputes it.
     */
    private int             m_hash_code;

    // private constructor.
    private CertConstraintsPolicyImpl()
    {
    }

    // package-private constructor.
    CertConstraintsPolicyImpl(int type)
    {
        // Leaves m_constraints null and the hash 0 until set is called; the factory uses this form
        // as its reusable key.
        m_protocol_specific_policy_type = type;
    }

    /**
     * Constructor from a constraint string array.
     */
    CertConstraintsPolicyImpl(String[] constraint,
                              int type)
    {
        initialise(constraint, type);
    }

    /**
     * Copy constructor
     */
    CertConstraintsPolicyImpl(Object base)
    {
        // Reuses the key's array reference rather than copying its elements.
        CertConstraintsPolicyImpl policy = (CertConstraintsPolicyImpl)base;
        initialise(policy.cert_constraints(), policy.policy_type());
    }

    public String toString()
    {
        // Shows the constraints as a bracketed list, e.g. [a, b].
        return Arrays.asList(m_constraints).toString();
    }

    public int hashCode()
    {
        // For a single constraint "x" the value is 31 + "x".hashCode(), which is 31 + 120 = 151.
        return m_hash_code;
    }

    /**
     * Compares objects of type CertConstraintsPolicy.
     */
    public boolean equals(Object rhs)
    {
        if (rhs == null)
        {
            return false;
        }

        if (! (rhs instanceof CertConstraintsPolicy))
        {
            return false;
        }

        if (rhs == this)
        {
            return true;
        }

        String[] rhs_constraints = ((CertConstraintsPolicy)rhs).cert_constraints();
        // Arrays of different lengths are unequal without comparing any strings.
        boolean rc_equal = ((m_constraints.length == rhs_constraints.length) ? true : false);
        // Comparison is order-sensitive and stops at the first mismatch, so ["a","b"] does not
        // equal ["b","a"].
        for (int i = 0; rc_equal && (i < m_constraints.length); i++)
        {
            if (!m_constraints[i].equals(rhs_constraints[i]))
                rc_equal = false;
        }

        return rc_equal;
    }

    // From CertConstraintsPolicy.
    public String[] cert_constraints()
    {
        // Returns the stored array itself, which is also the array the copy constructor shares.
        return m_constraints;
    }

    // From ClientPolicyBase.
    public boolean client_binding_compatible()
    {
        return (false);
    }

    // From ClientPolicyBase.
    public boolean requires_client_binding_support()
    {
        return false;
    }

    // From ClientPolicyBase.
    public boolean transport_compatible()
    {
        return (true);
    }

    // From MessageInterceptorPolicyBase.
    public boolean requires_message_interceptor_support()
    {
        return (false);
    }

    // From Policy.
    public int policy_type()
    {
        return m_protocol_specific_policy_type;
    }

    public void set(String[] constraints,
                    int protocol_specific_policy_type)
    {
        // Stores the caller's array by reference.
        m_constraints = constraints;
        m_protocol_specific_policy_type = protocol_specific_policy_type;
        // Keep the hash in step with the constraints so lookups by key stay consistent.
        m_hash_code = (m_constraints == null) ? 0 : Arrays.asList(m_constraints).hashCode();
    }


    // From Policy.
    public Policy copy()
    {
        return this;
    }

    public void destroy()
    {
    }

    /**
     * Shared code for the constructors.
     */
    private void initialise(String[] constraint,
                            int protocol_specific_policy_type)
    {
        m_protocol_specific_policy_type = protocol_specific_policy_type;
        m_constraints = constraint;
        // Uses the same list hash as set, so instances built through either path hash alike for
        // equal strings.
        m_hash_code = Arrays.asList(m_constraints).hashCode();
    }

}
