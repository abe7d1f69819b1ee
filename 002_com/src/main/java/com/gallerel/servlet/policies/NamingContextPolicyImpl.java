package com.gallerel.servlet.policies;

import com.gallerel.servlet.IT_ServletPolicy.NamingContextPolicy;

import org.omg.CORBA.LocalObject;
import org.omg.CORBA.Policy;

//================================================
// NamingContextPolicyImpl implementing IDL interface
//================================================
/**
 * This class provides access to the root of the naming context.
 */

public class NamingContextPolicyImpl extends LocalObject implements NamingContextPolicy
{
    // Attributes from ServletPolicy.idl    
    protected final String m_contextRoot;

    //============================================
    // Constructors
    //============================================
    public NamingContextPolicyImpl(String contextRoot)
    {
        m_contextRoot = contextRoot;
    }

    //============================================
    // implementation of NamingContextPolicy function
    //============================================
    /**
     * User method to retrieve the root of the Naming Context
     */
    public String naming_context_root()
    {
        // Returns the string exactly as it was given to the constructor.
        return m_contextRoot;
    }
        
    //============================================
    // Purely to satisfy the Policy interface
    //============================================
    
    public int policy_type()
    {
        // Type id 1230266228. No factory for it is shown here, so instances are built directly.
        return 1230266228;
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
