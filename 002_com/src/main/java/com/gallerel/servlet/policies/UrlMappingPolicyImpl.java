package com.gallerel.servlet.policies;

import com.gallerel.servlet.IT_ServletPolicy.UrlMappingPolicy;

import org.omg.CORBA.LocalObject;
import org.omg.CORBA.Policy;

//================================================
// UrlMappingPolicyImpl implementing IDL interface
//================================================
/*
 * This class provides access to the URL pattern.
 */

public class UrlMappingPolicyImpl extends LocalObject implements UrlMappingPolicy
{
    // Attributes from ServletPolicy.idl    
    protected String m_pattern;

    //================================================
    // Constructors
    //================================================
    public UrlMappingPolicyImpl(String pattern)
    {
        m_pattern = pattern;
    }

    //================================================
    // implementation of UrlMappingPolicy function
    //================================================
    // User methods
    
    public String url_pattern()
    {
        // Returns the pattern exactly as it was given to the constructor.
        return m_pattern;
    }
        
    //================================================
    // Implementation of the policy interface
    //================================================
    
    public int policy_type()
    {
        // This must match the type checked by UrlMappingPolicyFactory.get_policy.
        return 1230266224;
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

    /**
     * Nothing is released here, since the object only holds a string.
     */
    public void destroy ()
    {
        // No operations to implement
    }
}
