/*
 * Adapts a portable-interceptor PolicyFactory to the IT_Policy.PolicyFactory interface for the
 * single policy type given at construction.
 */
package com.gallerel.corba.portable_interceptor;

class PIWrapperPolicyFactoryImpl
    extends org.omg.CORBA.LocalObject
    implements com.gallerel.corba.IT_Policy.PolicyFactory
{

    //
    // Constructor
    //
    PIWrapperPolicyFactoryImpl(int i, org.omg.PortableInterceptor.PolicyFactory w)
    {
        m_policy_type = i;
        m_wrapped_factory = w;
    }

    //
    // Stringify
    //
    public String toString()
    {
        return "PIWrapperPolicyFactoryImpl";
    }

    //
    // IT_Policy::PolicyFactory::get_policy
    //
    public org.omg.CORBA.Policy get_policy(int type, org.omg.CORBA.Any any)
        throws org.omg.CORBA.PolicyError
    {
        // Only the wrapped type is served: with m_policy_type 100, get_policy(100, a) returns the
        // wrapped factory's create_policy result, and any other type raises PolicyError with
        // reason 0.
        org.omg.CORBA.Policy ret_pol = null;

        //
        // If we have a hit on the type, then pass on the call
        // to the wrapped factory, else raise PolicyError.
        //
        if (type == m_policy_type)
            ret_pol = m_wrapped_factory.create_policy(type,
                                                          any);
        else
            throw new org.omg.CORBA.PolicyError((short)0);

        return ret_pol;
    }

    //
    // IT_Policy::PolicyFactory::default_policy
    //
    public org.omg.CORBA.Policy default_policy(int i,
                                               com.gallerel.corba.IT_Config.Configuration config,
                                               org.omg.CORBA.ORB orb)
    {
        // No default policy is supplied for the wrapped type; callers receive null.
        return null;
    }

    //
    // Instance members.
    //
    private org.omg.PortableInterceptor.PolicyFactory m_wrapped_factory;
    /**
     * The one policy type this wrapper answers for.
     */
    private int m_policy_type;

}; // End class PIWrapperPolicyFactoryImpl.
