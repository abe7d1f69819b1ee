/*
 * Holds the ThreadPolicyValue set at construction, ORB_CTRL_MODEL by default, and reports it under
 * THREAD_POLICY_ID. No method changes the value after construction, so copy hands back this same
 * instance. Equality is decided by the integer form of the policy value, not by the implementing
 * class.
 */
package com.gallerel.corba.poa;

import org.omg.CORBA.LocalObject;
import org.omg.CORBA.Policy;
import org.omg.PortableServer.THREAD_POLICY_ID;
import org.omg.PortableServer.ThreadPolicy;
import org.omg.PortableServer.ThreadPolicyValue;

/**
 * Implementation of the ThreadPolicy interface.
 */

public class ThreadPolicyImpl
    extends LocalObject
    implements ThreadPolicy
{

    /**
     * ThreadPolicyImpl Constructor.
     *
     */

    public ThreadPolicyImpl()
    {
        m_value = ThreadPolicyValue.ORB_CTRL_MODEL;
    }

    /**
     * ThreadPolicyImpl Constructor.
     *
     */

    public ThreadPolicyImpl(ThreadPolicyValue value)
    {
        // The value is stored without a check; a null value makes toString and equals throw
        // NullPointerException.
        m_value = value;
    }

    
    // ================================================================
    // Object implementation
    // ================================================================

    public String toString()
    {
        return "ThreadPolicyImpl[ThreadPolicyValue=" + m_value.value() + "]";
    }
    
    public int hashCode()
    {
        return m_value.hashCode();
    }

    /**
     * Accepts any ThreadPolicy, for example this instance with ORB_CTRL_MODEL equals another
     * implementation whose value() also gives ORB_CTRL_MODEL, because both yield the same int.
     * Null or a non-ThreadPolicy object gives false.
     */
    public boolean equals(Object other)
    {
        boolean equal = false;

        if(other != null && other instanceof ThreadPolicy)
        {
            if (other == this)
            {
                equal = true;
            }
            else
            {
                equal = (m_value.value() == ((ThreadPolicy)other).value().value());
            }
        }
            
        return equal;
    }
    
    // ================================================================
    // Policy Operation Implementations
    // ================================================================

    /**
     * Returns the constant policy type.
     *
     * @post $result == THREAD_POLICY_ID
     */

    public int policy_type()
    {
        return THREAD_POLICY_ID.value;
    }
        
    public Policy copy()
    {
        // Callers share this instance, and destroy releases nothing, so sharing it has no cleanup
        // to conflict with.
        return this;
    }

    public void destroy()
    {
        // No local resources that require cleanup
    }

    // ================================================================
    // ThreadPolicy Attribute Implementation
    // ================================================================
    
    public ThreadPolicyValue value()
    {
        return m_value;
    }

    private ThreadPolicyValue m_value;

}
