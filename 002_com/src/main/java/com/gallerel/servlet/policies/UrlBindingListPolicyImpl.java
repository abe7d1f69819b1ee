package com.gallerel.servlet.policies;

import com.gallerel.servlet.IT_ServletPolicy.UrlBindingBehaviour;
import com.gallerel.servlet.IT_ServletPolicy.UrlBindingListPolicy;

import org.omg.CORBA.LocalObject;
import org.omg.CORBA.Policy;

//================================================
// UrlBindingListPolicyImpl implementing IDL interface
//================================================
/*
 * This class provides access to the candidate URL bindings
 * and the URL binding behaviour.
 */
 
public class UrlBindingListPolicyImpl extends LocalObject implements UrlBindingListPolicy
{
    protected final UrlBindingBehaviour m_urlBindingBehaviour;
    protected final String[] m_candidateBindings;

    /**
     * The array is kept by reference and not copied, so later changes made by the caller are
     * visible here.
     */
    public UrlBindingListPolicyImpl(String[] candidateBindings, UrlBindingBehaviour ubb)
    {
        m_candidateBindings = candidateBindings;
        m_urlBindingBehaviour = ubb;
    }

    //================================================
    // User methods
    // implementation of the UrlBindingListPolicy
    //================================================
    public String[] url_binding_list()
    {
        // Returns the internal array itself, so callers can change the policy's contents through
        // it.
        return m_candidateBindings;
    }
    
    public UrlBindingBehaviour url_binding_behaviour()
    {
        return m_urlBindingBehaviour;
    }
    
    //================================================
    // Implementation of the Policy interface
    //================================================
    
    public int policy_type()
    {
        // Type id 1230266233. No factory for it is shown here, so instances are built directly.
        return 1230266233;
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
     * Nothing is released here, since the object only holds references.
     */
    public void destroy ()
    {
        // No operations to implement
    }
}
