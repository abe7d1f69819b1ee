package com.gallerel.servlet.policies;

import com.gallerel.servlet.IT_ServletPolicy.ServletAdapterPolicy;

import org.omg.CORBA.LocalObject;
import org.omg.CORBA.Policy;

//============================================
// ServletAdapterPolicyImpl implementing IDL interface
//============================================
/**
 * This class tells whether the servlet adapter is in use.
 */

public class ServletAdapterPolicyImpl extends LocalObject implements ServletAdapterPolicy
{
    // Attributes from ServletPolicy.idl    
    protected boolean m_servletAdapter;

    /**
     * The no-argument form means the adapter is on. This is the opposite of the factory default,
     * which is off.
     */
    public ServletAdapterPolicyImpl()
    {
        m_servletAdapter = true;
    }

    public ServletAdapterPolicyImpl(boolean val)
    {
        m_servletAdapter = val;
    }

    // User methods
    public boolean is_servlet_adapter()
    {
        return m_servletAdapter;
    }
    
    //============================================
    // Purely to satisfy the Policy interface
    //============================================
    public int policy_type()
    {
        // This must match the type checked by ServletAdapterPolicyFactory.get_policy.
        return 1230266220;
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
