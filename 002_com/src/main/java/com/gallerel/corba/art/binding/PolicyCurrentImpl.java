/*
 * Keeps policy overrides per thread for the PolicyCurrent interface in one static
 * ThreadContextData that every instance shares, looked up by ORB. Reads return the policies of the
 * requested types from the stored FlyweightPolicySet, or an empty array if none is stored. Writes
 * merge the new policies into the stored set through the binding manager and store the result in
 * its place. The static lookups let other binding code read the same set by ORB or by
 * ThreadContext.
 */
package com.gallerel.corba.art.binding;

import com.gallerel.corba.IT_Binding.ThreadContext;

import org.omg.CORBA.Policy;
import org.omg.CORBA.PolicyCurrent;
import org.omg.CORBA.SetOverrideType;

public class PolicyCurrentImpl extends org.omg.CORBA.LocalObject
    implements PolicyCurrent
{
    private org.omg.CORBA.ORB m_orb;
    private BindingManagerImpl m_binding_manager;
    
    
    PolicyCurrentImpl( BindingManagerImpl binding_manager,
                       org.omg.CORBA.ORB  orb
                 )
    {
        m_binding_manager = binding_manager;
        m_orb             = orb;
    }
    
    //
    // Public interface:
    //

    // Override toString to identify this object for debugging output:
    public String toString()
    {
        return "PolicyCurrentImpl";
    }
    
    //
    // Return the policy overrides held for the current thread:
    //
    
    static FlyweightPolicySet current_thread_policies(ThreadContext      context)
    {
        return (FlyweightPolicySet) sm_thread_policies.get(context);
    }

    static FlyweightPolicySet current_thread_policies(org.omg.CORBA.ORB  orb)
    {
        return (FlyweightPolicySet) sm_thread_policies.get(orb);
    }

    public Policy[] get_policy_overrides(int[] types)
    {
        
        // The shared empty array is what callers get when no overrides are stored for this ORB, so
        // the result is never null.
        Policy[] policies = EMPTY_POLICY_LIST;

        FlyweightPolicySet overrides = 
            (FlyweightPolicySet) sm_thread_policies.get(m_orb);
        
        if (overrides != null)
        {
            policies = overrides.get_policies(types);
        }

        return policies;        
    }

    public void set_policy_overrides(Policy[]        policies,
                                            SetOverrideType override_type)
        throws org.omg.CORBA.InvalidPolicies
    {
        
        FlyweightPolicySet thread_policies =
            (FlyweightPolicySet) sm_thread_policies.get(m_orb);

        // thread_policies is null when nothing has been set yet, and it is passed to
        // combine_policies unchanged.
        FlyweightPolicySet new_thread_policies = 
            m_binding_manager.combine_policies(
                thread_policies, 
                policies, 
                policies.length, 
                override_type);

        sm_thread_policies.set(m_orb, new_thread_policies);
    }
    
    // Thread-specific policy overrides
    private static ThreadContextData sm_thread_policies = 
                                                   new ThreadContextData();

    private static final Policy [] EMPTY_POLICY_LIST = new Policy[0];

}
