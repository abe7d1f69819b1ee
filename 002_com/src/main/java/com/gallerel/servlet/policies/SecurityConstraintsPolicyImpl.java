package com.gallerel.servlet.policies;

import com.gallerel.servlet.IT_ServletPolicy.SecurityConstraint;
import com.gallerel.servlet.IT_ServletPolicy.SecurityConstraintsPolicy;

import java.util.Vector;

import org.omg.CORBA.LocalObject;
import org.omg.CORBA.Policy;

//============================================
// SecurityConstraintsPolicyImpl implementing IDL interface
//============================================
/**
 * This class aggregates and provides access to the security constraints.
 */


public class SecurityConstraintsPolicyImpl extends LocalObject implements SecurityConstraintsPolicy
{
    /**
     * The list starts empty and only grows; nothing removes entries. Vector makes each add and
     * snapshot synchronized.
     */
    protected Vector m_securityConstraints = new Vector();

    //============================================
    // User methods
    //============================================
    public SecurityConstraint[] security_constraints()
    {
        // Returns a fresh array snapshot in insertion order. With no constraints it is a
        // zero-length array, never null.
        return (SecurityConstraint[]) m_securityConstraints.toArray( new SecurityConstraint[m_securityConstraints.size()] );
    }
    
    /**
     * Duplicates and null are accepted, and they show up in later snapshots.
     */
    public void addSecurityConstraint(SecurityConstraint securityConstraint)
    {
        m_securityConstraints.add(securityConstraint);
    }

    //============================================
    // Purely to satisfy Policy interface
    //============================================
    public int policy_type()
    {
        // This must match the type checked by SecurityConstraintsPolicyFactory.get_policy.
        return 76891638;
    }
        
    /*
     * It is possible that this function may have to be updated to
     * be supported. The concept of the C++ copy method is the same
     * as the copy constructor in Java.
     */    
    public Policy copy ()
    {
        // Copying is unsupported, and any caller of copy gets an unchecked exception.
        throw new RuntimeException("NOT IMPLEMENTED");
    }

    public void destroy ()
    {
        // No operations to implement
    }
}
