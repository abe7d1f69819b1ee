package com.gallerel.servlet.policies;

import com.gallerel.servlet.IT_ServletPolicy.SessionTimeoutPolicy;

import org.omg.CORBA.LocalObject;
import org.omg.CORBA.Policy;

//================================================
// SessionTimeoutPolicyImpl implementing IDL interface
//================================================
/**
 * This class provides access to the session timeout.
 */

public class SessionTimeoutPolicyImpl extends LocalObject implements SessionTimeoutPolicy
{
    // Attributes from ServletPolicy.idl    
    protected final int m_timeout;

    //============================================
    // Constructors
    //============================================
    public SessionTimeoutPolicyImpl(int timeout)
    {
        m_timeout = timeout;
    }

    //============================================
    // implementation of SessionTimeout Policy function
    //============================================

    /**
     * User method to retrieve the session timeout
     */
    public int timeout()
    {
        // Returns the stored value; the factory default is 30.
        return m_timeout;
    }
        
    //============================================
    // Purely to satisfy the Policy interface
    //============================================
    public int policy_type()
    {
        // This must match the type checked by SessionTimeoutPolicyFactory.get_policy.
        return 1230266225;
    }
        
    /**
     * It is possible that this function may have to be updated to
     * be supported. The concept of the C++ copy method is the same
     * as the copy constructor in Java.
     */    

    public Policy copy ()
    {
        // Copying is unsupported, and any caller of copy gets an unchecked exception.
        throw new RuntimeException("NOT IMPLEMENTED");
    }

    /**
     * Nothing is released here, since the object holds only an immutable int.
     */
    public void destroy ()
    {
        // No operations to implement
    }
}
