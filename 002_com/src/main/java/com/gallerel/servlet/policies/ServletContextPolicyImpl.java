package com.gallerel.servlet.policies;

import com.gallerel.servlet.IT_ServletPolicy.ServletContextPolicy;

import org.omg.CORBA.LocalObject;
import org.omg.CORBA.Policy;

//============================================
// ServletContextPolicyImpl implementing IDL interface
//============================================
/**
 * This class provides access to the servlet context root.
 */

public class ServletContextPolicyImpl extends LocalObject implements ServletContextPolicy
{
    // Attributes from ServletPolicy.idl    
    protected final String m_contextRoot;

    // Constructors
    public ServletContextPolicyImpl(String contextRoot)
    {
        // The root is stored as given. The '/' prefix is checked only when the object comes
        // through the factory.
        m_contextRoot = contextRoot;
    }

    //============================================
    // implementation of ServletContextPolicy function
    //============================================
    // User methods
    public String servlet_context_root()
    {
        return m_contextRoot;
    }
        
    public int policy_type()
    {
        // This must match the type checked by ServletContextPolicyFactory.get_policy.
        return 1230266221;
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
     * Nothing is released here, since the object holds only an immutable string.
     */
    public void destroy ()
    {
        // No operations to implement
    }
}
