package com.gallerel.servlet.policies;

import com.gallerel.servlet.IT_ServletPolicy.FilterDetails;
import com.gallerel.servlet.IT_ServletPolicy.FilterPolicy;

import org.omg.CORBA.LocalObject;
import org.omg.CORBA.Policy;

//============================================
// FilterPolicyImpl implementing IDL interface
//============================================
/**
 * This class provides access to the filter details.
 */


public class FilterPolicyImpl extends LocalObject implements FilterPolicy
{
    /**
     * The array is held and returned as it was passed in, with no copy, so changes made by a
     * caller are seen by this policy.
     */
    protected FilterDetails[] m_filters;

    public FilterPolicyImpl(FilterDetails[] filters)
    {
        m_filters = filters;
    }

    // User methods
    public FilterDetails[] filters()
    {
        return m_filters;
    }
    
    //============================================
    // Purely to satisfy the Policy interface
    //============================================
    
    public int policy_type()
    {
        // This must match the type accepted by FilterPolicyFactory.get_policy.
        return 1230266222;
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

    public void destroy ()
    {
        // No operations to implement
    }
}
